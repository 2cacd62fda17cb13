/*
 * One upload entry with public mutable fields: file, fileName, finished flag and index.
 */
package app.upload2;

import java.io.File;

public class UploadItem {
    public File file;
    public String fileName;
    public boolean finished;
    public int index;

    public UploadItem(File f) {
        this.file = f;
    }

    public UploadItem() {
    }
}
