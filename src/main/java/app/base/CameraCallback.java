/*
 * Callback pair: one call before the camera step, one with the resulting file.
 */
package app.base;

import java.io.File;

public interface CameraCallback {
    void beforeCamera();

    void onSuccess(File file);
}
