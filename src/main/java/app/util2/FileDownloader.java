/*
 * Fetches a URL over HttpURLConnection on a new thread per call, named from tag, and streams it
 * into dir/fileName in 8 KB reads. Every callback is posted to one main-looper Handler, so
 * progress calls arrive before onSuccess or onError and all of them run on the main thread. Both
 * string-dir overloads only wrap dir in a File.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into dir/fileName on a background thread. The callback hears, on the main
 * thread, the progress in percent, then the file or the error.
 */
public class FileDownloader {

    /**
     * Each method is called on the main thread, and a download ends in either onSuccess or
     * onError.
     */
    public interface Callback {
        void onProgress(int percent);

        void onSuccess(File file);

        void onError(Throwable e);
    }

    /**
     * Adds nothing to Callback; either type can be passed.
     */
    public interface DownloadCallback extends Callback {
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void download(String tag, String dir, String fileName, String url, Callback callback) {
        download(tag, new File(dir), fileName, url, callback);
    }

    public void request(String tag, String dir, String fileName, String url, Callback callback) {
        download(tag, new File(dir), fileName, url, callback);
    }

    public void download(String tag, final File dir, final String fileName, final String url, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The result is not checked; a folder that cannot be made shows up as the
                    // FileOutputStream's exception, reported through onError.
                    dir.mkdirs();
                    File file = new File(dir, fileName);
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        // getResponseCode performs the request; any status outside 200-299 becomes
                        // an IOException and so goes to onError.
                        if (conn.getResponseCode() / 100 != 2) {
                            throw new java.io.IOException("HTTP " + conn.getResponseCode() + " for " + url);
                        }
                        // This is -1 when the server sends no length, which turns progress off
                        // below.
                        long total = conn.getContentLength();
                        long done = 0;
                        int lastPercent = -1;
                        byte[] buf = new byte[8192];
                        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                            int n;
                            while ((n = in.read(buf)) != -1) {
                                out.write(buf, 0, n);
                                done += n;
                                if (total > 0) {
                                    // Computed in long, so done * 100 cannot overflow int; 4096 of
                                    // 10000 bytes gives 40.
                                    final int percent = (int) (done * 100 / total);
                                    // Posts only when the whole percent changes, so there is one
                                    // post per percent step, not one per 8 KB read.
                                    if (percent != lastPercent) {
                                        lastPercent = percent;
                                        MAIN.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                callback.onProgress(percent);
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    } finally {
                        // Runs after the streams have closed, on success or failure.
                        conn.disconnect();
                    }
                    final File result = file;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }
        }, "download-" + tag).start();
    }
}
