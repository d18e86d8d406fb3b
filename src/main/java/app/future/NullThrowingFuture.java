package app.future;

/**
 * Subclass of {@link SettableFutureBase} whose exception setter always throws.
 */
public final class NullThrowingFuture extends SettableFutureBase {
    @Override
    public final boolean trySetException(final Throwable throwable) {
        // Throwing null raises a NullPointerException, so every call fails before any state
        // changes.
        throw null;
    }
}
