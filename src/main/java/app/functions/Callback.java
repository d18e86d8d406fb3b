/*
 * Single-argument callback extending LazyCallback; invoke maps one object to another.
 */
package app.functions;

import app.util.lazy.LazyCallback;

public interface Callback extends LazyCallback {

  Object invoke(Object p0);
}
