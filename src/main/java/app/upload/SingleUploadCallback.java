/*
 * Receives the finished two-file upload body, or a failure.
 */
package app.upload;

import app.model.FileUploadBody;

public interface SingleUploadCallback {
    void onSuccess(FileUploadBody result);

    void onFailure();
}
