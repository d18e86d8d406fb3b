package app.tasks;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

/**
 * Opens assets and reports results to a listener through an executor.
 */
public final class CompressedAssetLoader {

  public final Executor executor;

  public final LoaderListener listener;

  public final String name;

  public final File file;

  /**
   * Null on SDK levels outside 28 to 34.
   */
  public final byte[] keyBytes;

  public AssetEntry[] entries;

  public byte[] buffer;

  /**
   * Starts false and is not set by any code in this class.
   */
  public boolean loaded;

  /**
   * @param assets not used by the constructor
   * @param executor the executor that runs listener notifications
   * @param listener a callback used to notify the caller of loading results
   */
  public CompressedAssetLoader(
      AssetManager assets,
      Executor executor,
      LoaderListener listener,
      String name,
      File file) {
    this.loaded = false;
    this.executor = executor;
    this.listener = listener;
    this.name = name;
    this.file = file;

    // Pick the byte set for the running SDK level; other levels get null.
    int sdk = Build.VERSION.SDK_INT;
    byte[] bytes = null;
    // Levels above 34 skip the switch and keep null.
    if (sdk <= 34) {
      switch (sdk) {
        case 28:
        case 29:
        case 30:
          bytes = KeyProvider.keyApi28;
          break;
        case 31:
        case 32:
        case 33:
        case 34:
          bytes = KeyProvider.keyApi31;
          break;
        default:
          break;
      }
    }
    this.keyBytes = bytes;
  }

  /**
   * Returns null when the asset is missing or stored compressed. Callers must check for null.
   * Other IOExceptions are passed on.
   */
  public final FileInputStream openAsset(AssetManager assets, String asset) throws IOException {
    try {
      // openFd only works on uncompressed assets. A compressed asset makes it throw
      // FileNotFoundException.
      return assets.openFd(asset).createInputStream();
    } catch (FileNotFoundException e) {
      String msg = e.getMessage();

      // The exception message is the only sign of compression. A plain missing asset returns null
      // silently.
      if (msg != null && msg.contains("compressed")) {
        this.listener.onCompressedAsset();
      }

      return null;
    }
  }

  /**
   * Notification runs on the executor, not on the calling thread.
   */
  public final void notifyListener(int result, Serializable data) {
    this.executor.execute(new ListenerNotifier(this, result, 0, data));
  }
}
