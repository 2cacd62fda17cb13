/*
 * Uploads the two files of a FileUploadBody to Qiniu in sequence, one task at a time. upload
 * claims the idle flag and requests a token. TokenCallback stores the token and puts the first
 * file, FirstFileHandler puts the second, and SecondFileHandler reports success and frees the
 * uploader. Failures also set idle back to true.
 */
package app.upload;

import android.text.TextUtils;

import com.galnovo.common.http.HttpClient;
import com.galnovo.common.upload.UploadQnImpl;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;

import app.http.HttpRequestManager;
import app.model.FileUploadBody;

public class SingleUploader implements SingleUploadService {
    public String token;
    public UpCompletionHandler firstFileHandler;
    public UpCompletionHandler secondFileHandler;
    public UploadManager uploadManager;
    public FileUploadBody uploadTask;
    public SingleUploadCallback callback;

    /**
     * True when no task runs; it is written under the instance lock and is volatile so reads
     * elsewhere see the latest value.
     */
    public volatile boolean idle;

    public SingleUploader() {
        firstFileHandler = new FirstFileHandler(this);
        secondFileHandler = new SecondFileHandler(this);
        setIdle(true);
    }

    public final synchronized void setIdle(boolean idle) {
        this.idle = idle;
    }

    @Override
    public void upload(FileUploadBody uploadTask, SingleUploadCallback callback) {
        // Checking and claiming idle under one lock lets only one of two concurrent calls start a
        // task; the other gets onFailure at once.
        synchronized (this) {
            if (!idle) {
                callback.onFailure();
                return;
            }
            setIdle(false);
            this.uploadTask = uploadTask;
            this.callback = callback;
        }

        // 获取七牛 token
        HttpClient.getInstance().get("Upload.GetQiniuToken", "getQiNiuToken")
                .execute(new TokenCallback(this));
    }

    @Override
    public void cancel(){
        HttpRequestManager.cancel("getQiNiuToken");
        // Clearing the callback keeps a late second-file completion from reporting success, and
        // new handlers keep the cancelled task's late completions off a later task.
        this.callback = null;
        // The handlers compare themselves by identity with these fields, so replacing them makes
        // completions from the cancelled task return early.
        firstFileHandler = new FirstFileHandler(this);
        secondFileHandler = new SecondFileHandler(this);
        setIdle(true);
    }

    public static void setIdleFlag(SingleUploader uploader, boolean idle) {
        synchronized (uploader) {
            uploader.idle = idle;
        }
    }

    /**
     * Puts one file with its own name as the key, and the token is checked again before each file.
     */
    public static void putFile(SingleUploader uploader, File file, UpCompletionHandler completionHandler) {
        // Without a token the uploader is freed, the caller is told of the failure and nothing is uploaded.
        if (TextUtils.isEmpty(uploader.token)) {
            SingleUploadCallback cb = uploader.callback;
            uploader.setIdle(true);
            if (cb != null) {
                cb.onFailure();
            }
            return;
        }

        // Built once from the first token and reused for later files and tasks.
        if (uploader.uploadManager == null) {
            Configuration c = UploadQnImpl.configuration(uploader.token);
            uploader.uploadManager = new UploadManager(c);
        }
        uploader.uploadManager.put(file, file.getName(), uploader.token,
                completionHandler, null);
    }
}
