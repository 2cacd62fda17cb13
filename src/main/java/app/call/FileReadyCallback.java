/*
 * Completes a file download from the IM SDK. On success it hands the File to the ResultCallback,
 * but only if the file exists on disk. The error callback is empty.
 */
package app.call;

import com.tencent.imsdk.TIMCallBack;

import java.io.File;

import app.base.ResultCallback;

public class FileReadyCallback implements TIMCallBack {
    public final ResultCallback listener;
    public final File file;

    public FileReadyCallback(ImMessageHandler handler, File file, ResultCallback callBack) {
        this.file = file;
        listener = callBack;
    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onSuccess() {
        if (file.exists()) {
            listener.onResult(file);
        }
    }
}
