/*
 * Receives the uploaded item list, or a failure, for a batch.
 */
package app.upload;

import java.util.List;

public interface UploadCallback {
    void onSuccess(List<UploadItem> result);

    void onFailure();
}
