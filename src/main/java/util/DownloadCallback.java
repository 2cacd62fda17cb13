/*
 * Adapts a download's outcome to a ResultCallback. It ignores progress updates and does nothing
 * when callback is null.
 */
package util;

import java.io.File;

import app.base.ResultCallback;
import app.util2.FileDownloader;

/**
 * Passes a finished download on to a ResultCallback: the file, or the error.
 */
public class DownloadCallback implements FileDownloader.Callback {

    public final ResultCallback<File> callback;

    public DownloadCallback(ResultCallback<File> callback) {
        this.callback = callback;
    }

    @Override
    public void onProgress(int percent) {
    }

    @Override
    public void onSuccess(File file) {
        if (callback != null) {
            callback.onResult(file);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (callback != null) {
            // The error's message is passed along with the throwable itself, and that message may
            // be null.
            callback.onError(e.getMessage(), e);
        }
    }
}
