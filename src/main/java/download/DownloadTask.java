package download;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import app.moreapps.MoreAppsUtils;
import logging.DebugLogger;

/**
 * Copies the content at url into outputFile. After a complete copy it records the url when
 * markDownloaded is set (so MoreAppsUtils.downloadFile skips it later) and runs onComplete. A
 * failed copy deletes the partial file, records nothing and does not run onComplete.
 */
public final class DownloadTask implements Runnable {
    public final URL url;
    public final File outputFile;
    public final Runnable onComplete;
    public final boolean markDownloaded;
    public final Context context;

    public DownloadTask(URL url, File outputFile, Runnable onComplete, boolean markDownloaded, Context context) {
        this.url = url;
        this.outputFile = outputFile;
        this.onComplete = onComplete;
        this.markDownloaded = markDownloaded;
        this.context = context;
    }

    @Override
    public void run() {
        // Both streams are closed before the success steps below run, so the file is complete on
        // disk when the url is recorded.
        try (InputStream in = open(); OutputStream out = new FileOutputStream(outputFile)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            DebugLogger.error(url, e.getMessage());
            // Removes the truncated file. The url stays unrecorded, so a later download is not
            // skipped.
            outputFile.delete();
            return;
        }
        DebugLogger.debug(url, outputFile.length());
        // Recording happens only after a complete copy; without the flag, the same url is fetched
        // again next time.
        if (markDownloaded) {
            MoreAppsUtils.markDownloaded(context, url.toString());
        }
        if (onComplete != null) {
            onComplete.run();
        }
    }

    /** A stalled server fails the copy after 30 s instead of holding a pool thread for good. */
    private InputStream open() throws IOException {
        URLConnection connection = url.openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        return connection.getInputStream();
    }
}
