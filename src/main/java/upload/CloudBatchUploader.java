/*
 * Uploads a list of files on one background thread, one request per item in list order. It reports
 * the whole batch once to the callback through a handler on the main looper. Each item gets a key
 * before its request and a name from the server's answer. The first failure stops the loop and
 * leaves the later items untouched.
 */
package upload;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.bean.ConfigBean;
import com.galnovo.common.http.HttpClient;

import java.io.IOException;
import java.util.List;

import app.res5.UserSession;
import app.upload.BatchUploadService;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The batch uploader of the configs whose video cloud is not Qiniu (type other than 1): posts each
 * item's file to the storage of the API host, one after another, and names each item by the key the
 * storage answers. The callback hears once, on the main thread.
 */
public class CloudBatchUploader implements BatchUploadService {
    public final ConfigBean config;
    private final OkHttpClient client = new OkHttpClient();

    public CloudBatchUploader(ConfigBean config) {
        this.config = config;
    }

    @Override
    public void upload(final List<app.upload.UploadItem> items, final app.upload.UploadCallback callback) {
        // A null or empty list returns at once, and the callback is never called.
        if (items == null || items.isEmpty()) {
            return;
        }
        // Host, token and uid are read once on the calling thread, so every item of the batch uses
        // the same values.
        final String url = HttpClient.getInstance().getHost() + "upload";
        final String token = UserSession.getInstance().getToken();
        final String uid = UserSession.getInstance().getUid();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean success = true;
            try {
                for (app.upload.UploadItem item : items) {
                    // The key joins the uid, the current milliseconds and the file name, as in
                    // android_<uid>_<millis>_a.jpg.
                    item.key = "android_" + uid + "_" + System.currentTimeMillis() + "_" + item.file.getName();
                    RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("token", token == null ? "" : token)
                            .addFormDataPart("key", item.key)
                            .addFormDataPart("file", item.file.getName(),
                                    RequestBody.create(MediaType.parse("application/octet-stream"), item.file))
                            .build();
                    try (Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
                        JSONObject result = response.body() == null ? null : JSON.parseObject(response.body().string());
                        // An HTTP error, an empty body or a JSON answer with an error field fails
                        // the batch. Items named before the failure keep their names.
                        if (!response.isSuccessful() || result == null || result.containsKey("error")) {
                            success = false;
                            break;
                        }
                        item.name = result.getString("key");
                    }
                }
            } catch (IOException | RuntimeException e) {
                // Network errors and runtime errors such as a body that won't parse also end the
                // batch as failed.
                success = false;
            }
            final boolean done = success;
            // The result is posted to the main thread and the null check happens there, so the
            // upload still runs with no callback to tell.
            mainHandler.post(() -> {
                if (callback == null) {
                    return;
                }
                if (done) {
                    callback.onSuccess(items);
                } else {
                    callback.onFailure();
                }
            });
        }).start();
    }
}
