package app.upload;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;

import org.json.JSONObject;

/**
 * 上传第一张文件的回调
 */
public class FirstFileHandler implements UpCompletionHandler {
    public final SingleUploader uploader;

    public FirstFileHandler(SingleUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // A cancelled task's handler has been replaced; its completion is dropped.
        if (uploader.firstFileHandler != this) {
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
        // Records the first file name, then starts the second file, so the two uploads run
        // strictly in sequence.
        String name = ((File)uploader.uploadTask.firstFile).getName();
        uploader.uploadTask.firstFileName = name;

        SingleUploader.putFile(uploader, (File) uploader.uploadTask.secondFile, uploader.secondFileHandler);
    }
}
