/*
 * Function extending LazyCallback; apply takes three objects and returns one.
 */
package app.functions;

import app.util.lazy.LazyCallback;

public interface Function2 extends LazyCallback {

  Object apply(Object p0, Object p1, Object p2);
}
