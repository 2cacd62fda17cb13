package app.upload;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;

import org.json.JSONObject;

public class SecondFileHandler implements UpCompletionHandler {
    public final SingleUploader uploader;

    public SecondFileHandler(SingleUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // A cancelled task's handler has been replaced; its completion is dropped.
        if (uploader.secondFileHandler != this) {
            return;
        }
        // A failed upload frees the uploader, and the caller is told of the failure.
        if (!info.isOK()) {
            SingleUploadCallback callback = uploader.callback;
            SingleUploader.setIdleFlag(uploader, true);
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        String name = ((File)uploader.uploadTask.secondFile).getName();
        uploader.uploadTask.secondFileName = name;
        // Callback is read only now, so once cancel has cleared it, no success is reported.
        SingleUploadCallback callback = uploader.callback;
        if (callback != null) {
            callback.onSuccess(uploader.uploadTask);
        }

        // Idle is restored after reporting, letting the next upload start.
        SingleUploader.setIdleFlag(uploader, true);
    }
}
