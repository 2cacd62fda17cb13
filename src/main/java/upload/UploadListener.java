package upload;

import java.util.List;

import app.upload2.UploadItem;

/**
 * Told once a batch of com.galnovo.dynamic.upload.UploadQnImpl ends; each item then carries the
 * name it was stored under.
 */
public interface UploadListener {
    void onUploadFinished(List<UploadItem> items, boolean success);
}
