/*
 * No-argument function extending LazyCallback; invoke returns one object.
 */
package app.functions;

import app.util.lazy.LazyCallback;

public interface Function0 extends LazyCallback {

  Object invoke();
}
