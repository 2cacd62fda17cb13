/*
 * Uploads a list of files to Qiniu one after another. upload stores the list and callback, resets
 * the shared index and requests a token. The token answer starts the first item through
 * uploadItem, and BatchUploadCompletion then advances index and uploads each following item until
 * onSuccess or onFailure. The token, manager, list, callback and index are public fields shared
 * with the completion handler.
 */
package app.upload;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;
import com.galnovo.common.upload.UploadQnImpl;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Objects;

import app.res5.UserSession;
import app.util2.StringUtils;
import app.util2.TimeUtil;

/**
 * 上传器
 */
public class BatchUploader implements BatchUploadService {
    public UpCompletionHandler completionHandler;

    public HttpCallback tokenCallback;

    public UploadManager uploadManager;
    public List<UploadItem> items;
    public UploadCallback callback;
    public String token;
    /**
     * Position of the item in flight; only the completion handler advances it.
     */
    public int index;

    public BatchUploader() {
        completionHandler = new BatchUploadCompletion(this);
    }

    @Override
    public void upload(List<UploadItem> items, UploadCallback callback) {
        // A null or empty list returns without calling the callback at all.
        if (items == null || items.size() == 0) {
            return;
        }

        this.items = items;
        this.callback = callback;
        index = 0;

        // Built once and reused, it reads items, callback and index from the fields when it runs,
        // so it serves the latest batch.
        if(tokenCallback == null){
            tokenCallback = new HttpCallback() {
                @Override
                public void onSuccess(int ret, String msg, String[] info) {
                    if (ret == 0 && info != null && info.length > 0) {
                        // The first info string is parsed as JSON, and its token field is used for
                        // every item of the batch.
                        token = JSON.parseObject(info[0]).getString("token");
                        String currentToken = token;
                        // Without a token nothing is uploaded, and the caller is told of the failure.
                        if (TextUtils.isEmpty(token)) {
                            if (BatchUploader.this.callback != null) {
                                BatchUploader.this.callback.onFailure();
                            }
                            return;
                        }
                        // Starts with the item at index, which upload set to 0.
                        uploadItem(BatchUploader.this, BatchUploader.this.items.get(index));
                    } else if (BatchUploader.this.callback != null) {
                        // A nonzero ret or an empty answer also ends the batch with a failure.
                        BatchUploader.this.callback.onFailure();
                    }
                }

                @Override
                public void onError(String msg) {
                    // So does a failed token request.
                    if (BatchUploader.this.callback != null) {
                        BatchUploader.this.callback.onFailure();
                    }
                }
            };
        }
        // 获取七牛 token
        HttpClient.getInstance().get("Upload.GetQiniuToken", "getQiNiuToken")
                    .execute(tokenCallback);
    }

    public static void uploadItem(BatchUploader uploader, UploadItem item) {
        Objects.requireNonNull(uploader);
        // 上传文件
        if (item != null && !TextUtils.isEmpty(uploader.token) && uploader.completionHandler != null) {
            DecimalFormat decimalFormat = StringUtils.DECIMAL_FORMAT;
            // The timestamp text has a random number from 0 to 9998 appended, for example 42,
            // which makes the key unique within the user's uploads.
            String s = TimeUtil.nowTimestamp() + StringUtils.RANDOM.nextInt(9999);
            item.key = "android_" + UserSession.getInstance().getUid() + "_" + s;

            // Created on first use with the current token, then reused for later items and
            // batches.
            if (uploader.uploadManager == null) {
                Configuration configuration = UploadQnImpl.configuration(uploader.token);
                uploader.uploadManager = new UploadManager(configuration);
            }

            // The completion handler receives this result and chains the next item.
            uploader.uploadManager.put(item.file, item.key, uploader.token,
                uploader.completionHandler, null);
        }
    }
}
