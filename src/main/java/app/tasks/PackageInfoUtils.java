/*
 * Fetches this app's own PackageInfo with no extra flags through the PackageInfoFlags overload,
 * which needs API 33. An unknown package name throws NameNotFoundException.
 */
package app.tasks;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public abstract class PackageInfoUtils {
  public static PackageInfo getPackageInfo(PackageManager packageManager, Context context) throws android.content.pm.PackageManager.NameNotFoundException {
    return packageManager.getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0L));
  }
}
