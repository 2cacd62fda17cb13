/*
 * Uploads a list of items and reports the outcome through a callback.
 */
package app.upload;

import java.util.List;

public interface BatchUploadService {
    void upload(List<UploadItem> items, UploadCallback callback);
}
