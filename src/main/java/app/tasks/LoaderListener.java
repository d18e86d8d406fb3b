package app.tasks;

import java.io.Serializable;

/** Receives results of asset loading. */
public interface LoaderListener {
  /**
   * Reports a result code together with optional data.
   *
   * @param result the result code
   * @param data optional data for the result
   */
  void onResult(int result, Serializable data);

  /**
   * Called when an asset could not be opened because it is stored compressed.
   */
  void onCompressedAsset();
}
