/*
 * Creates Handlers whose messages are asynchronous, bypassing looper sync barriers.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerUtils {
  public static Handler createHandler(Looper looper) {
    return Handler.createAsync(looper);
  }
}
