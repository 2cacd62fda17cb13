/*
 * Receives each Qiniu upload result for a BatchUploader and moves the batch on. A success copies
 * the item's key into its name and uploads the item at the next shared index. After the last item
 * the whole list goes to onSuccess, and a failure stops the chain.
 */
package app.upload;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.util.Objects;

import org.json.JSONObject;

/**
 * 批量上传的文件上传处理
 */
public class BatchUploadCompletion implements UpCompletionHandler {
    public final BatchUploader uploader;

    public BatchUploadCompletion(BatchUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // Completions that arrive once the index is past the end are ignored, for example index 3
        // with 3 items.
        if (uploader.index > uploader.items.size() - 1) {
            return;
        }
        // A failed item ends the batch, and the caller is told of the failure.
        if (!info.isOK()) {
            if (uploader.callback != null) {
                uploader.callback.onFailure();
            }
            return;
        }

        UploadItem item = uploader.items.get(uploader.index);
        Objects.requireNonNull(item).name = item.key;

        uploader.index++;
        if (uploader.index < uploader.items.size()) {
            BatchUploader.uploadItem(uploader, uploader.items.get(uploader.index));
        } else if (uploader.callback != null) {
            uploader.callback.onSuccess(uploader.items);
        }
    }
}
