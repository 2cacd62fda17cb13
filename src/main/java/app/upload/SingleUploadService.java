/*
 * Uploads a two-file task, with a way to cancel it.
 */
package app.upload;

import app.model.FileUploadBody;

public interface SingleUploadService {
    void upload(FileUploadBody uploadTask, SingleUploadCallback callback);
    void cancel();
}
