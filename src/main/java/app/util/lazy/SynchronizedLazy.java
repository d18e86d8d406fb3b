/*
 * Computes a value on demand and caches it in b, using compare-and-set on b instead of a lock. The
 * marker object in b means no value is stored yet.
 */
package app.util.lazy;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import D4.a_2;

public final class SynchronizedLazy implements Lazy, Serializable {

    // Updates the field "b" by name, so that field must keep its name
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SynchronizedLazy.class, Object.class, "b");

    public volatile a_2 initializer;

    public volatile Object b;

    @Override
    public final Object getValue() {
        boolean stored;
        Object current = this.b;
        UninitializedMarker uninitializedMarker = UninitializedMarker.INSTANCE;
        if (current != uninitializedMarker) {
            return current;
        }
        a_2 init = this.initializer;
        if (init != null) {
            // Racing threads may each run the initializer, but only the first compare-and-set
            // stores its result. The loop retries until it either wins or sees another thread's
            // value, and losing threads return that stored value.
            Object computed = init.invoke();
            while (true) {
                if (VALUE_UPDATER.compareAndSet(this, uninitializedMarker, computed)) {
                    stored = true;
                    break;
                } else if (this.b != uninitializedMarker) {
                    stored = false;
                    break;
                }
            }
            if (stored) {
                this.initializer = null;
                return computed;
            }
        }
        return this.b;
    }

    @Override
    public final String toString() {
        // Checks b directly so that printing never triggers the initializer.
        return this.b != UninitializedMarker.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
