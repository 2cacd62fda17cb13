package app.upload2;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.dynamic.upload.UploadQnImpl;

public class TokenCallback extends HttpCallback {
    public final UploadQnImpl uploader;

    public TokenCallback(UploadQnImpl uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        // A nonzero code or an empty info array starts no upload, and the batch ends as failed.
        if (code == 0 && info != null && info.length > 0) {
            // Store the upload token, then continue with the upload
            this.uploader.uploadToken = JSON.parseObject(info[0]).getString("token");
            UploadQnImpl.startUpload(this.uploader);
        } else {
            this.uploader.finish(false);
        }
    }

    @Override
    public void onError(String msg) {
        // A failed token request also ends the batch as failed.
        this.uploader.finish(false);
    }
}
