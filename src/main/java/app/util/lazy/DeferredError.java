/*
 * Unchecked error carrying only a message, handed straight to Error.
 */
package app.util.lazy;

public final class DeferredError extends Error {

    public DeferredError(String str) {
        super(str);
    }
}
