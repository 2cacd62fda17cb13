/*
 * Callback that receives the resulting File when an operation succeeds.
 */
package app.base;

import java.io.File;

public interface FileListener {

    void onSuccess(File file);

}
