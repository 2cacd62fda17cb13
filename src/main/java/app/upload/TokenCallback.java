package app.upload;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.http.HttpCallback;

import java.io.File;

public class TokenCallback extends HttpCallback {
    public final SingleUploader uploader;

    public TokenCallback(SingleUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        // Request errors free the uploader so later uploads are not rejected, and the caller is
        // told of the failure.
        SingleUploadCallback callback = uploader.callback;
        SingleUploader.setIdleFlag(uploader, true);
        if (callback != null) {
            callback.onFailure();
        }
    }

    @Override
    public void onSuccess(int ret, String msg, String[] info) {
        if (ret == 0 && info != null && info.length > 0) {
            JSONObject json = JSON.parseObject(info[0]);
            // Kept on the uploader so the second file reuses it.
            uploader.token = json.getString("token");
            String currentToken = uploader.token;
            SingleUploader.putFile(uploader, (File) uploader.uploadTask.firstFile, uploader.firstFileHandler);
        } else {
            // A nonzero ret or an empty response also frees the uploader, and the caller is told
            // of the failure.
            SingleUploadCallback callback = uploader.callback;
            SingleUploader.setIdleFlag(uploader, true);
            if (callback != null) {
                callback.onFailure();
            }
        }
    }
}
