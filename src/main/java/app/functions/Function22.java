/*
 * Function extending LazyCallback; invoke takes two objects and returns one.
 */
package app.functions;

import app.util.lazy.LazyCallback;

public interface Function22 extends LazyCallback {

  Object invoke(Object p0, Object p1);
}
