/*
 * Marker interface extending LazyCallback that adds no methods of its own.
 */
package app.functions;

import app.util.lazy.LazyCallback;

public interface CallbackV extends LazyCallback {
}
