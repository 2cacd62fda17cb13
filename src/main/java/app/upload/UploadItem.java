/*
 * Holds a file and its upload key, which is copied into name on success.
 */
package app.upload;

import java.io.File;

public class UploadItem {
    public File file;
    public String key;
    public String name;

    public UploadItem() {
    }

    public UploadItem(File f) {
        this.file = f;
    }
}
