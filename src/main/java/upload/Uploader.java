/*
 * Declares one upload operation taking items, a compression switch and a result callback.
 */
package upload;

import java.util.List;

public interface Uploader {
    void upload(List<UploadItem> items, boolean autoCompression, UploadCallback uploadCallback);
}
