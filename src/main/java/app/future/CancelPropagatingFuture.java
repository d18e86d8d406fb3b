/*
 * Wraps a DelegateFuture and hands every get, isDone, toString and listener call to it. The
 * completer is held only through a WeakReference, so this future does not keep it alive. When a
 * cancel succeeds, the completer's tag and future fields are cleared and its cancellationFuture is
 * set to null, which tells that side about the cancellation.
 */
package app.future;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Future backed by a delegate that holds its completer only weakly. When the
 * future is cancelled, the completer's references are cleared and its
 * cancellation future is resolved.
 */
public final class CancelPropagatingFuture implements concurrent.ObservableFuture {
    public final WeakReference owner; public final DelegateFuture delegate = new DelegateFuture(this);

    public CancelPropagatingFuture(final FutureCompleter completer) {
        this.owner = new WeakReference(completer);
    }

    @Override
    public final boolean cancel(final boolean mayInterruptIfRunning) {
        // The referent is read before the delegate is cancelled, so one local value is used for
        // both the check and the clearing below.
        final FutureCompleter referent = (FutureCompleter) this.owner.get();
        final boolean cancelResult = this.delegate.cancel(mayInterruptIfRunning);
        // Clearing happens only when the delegate itself reports a successful cancel and the
        // completer has not been collected.
        if (cancelResult && referent != null) {
            referent.tag = null;
            referent.future = null;
            referent.cancellationFuture.set(null);
        }
        return cancelResult;
    }

    /**
     * Cancellation is judged by the type of the delegate's stored value, a CancellationValue, and
     * not by asking the delegate.
     */
    @Override public final boolean isCancelled() { return this.delegate.value instanceof CancellationValue; }
    @Override
    public final boolean isDone() { return this.delegate.isDone(); }

    @Override public final Object get() throws InterruptedException { return this.delegate.get(); }
    @Override
    public final Object get(final long timeout, final TimeUnit timeUnit) throws InterruptedException, TimeoutException
    { return this.delegate.get(timeout, timeUnit); }

    @Override
    public final String toString() { return this.delegate.toString(); }

    @Override
    public final void addListener(final Runnable listener, final Executor executor)
    { this.delegate.addListener(listener,executor); }
}
