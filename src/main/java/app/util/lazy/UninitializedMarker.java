/*
 * Shared sentinel compared by identity, which SynchronizedLazy reads as no value stored yet.
 */
package app.util.lazy;

public final class UninitializedMarker {

    public static final UninitializedMarker INSTANCE = new UninitializedMarker();
}
