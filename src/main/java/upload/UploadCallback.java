/*
 * Single-method callback that receives the item list and a success flag.
 */
package upload;

import java.util.List;

public interface UploadCallback {
    void onFinish(List<UploadItem> result, boolean success);
}
