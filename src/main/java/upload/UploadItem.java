/*
 * Carries one upload's local file, remote name and remote key, plus a priority that defaults to 1.
 */
package upload;

import java.io.File;

public class UploadItem {
    public File file;
    public String remoteName;
    public String remoteKey;
    public int priority = 1;

    public UploadItem() {
    }

    public UploadItem(File file) {
        this.file = file;
    }

    /**
     * True only when all three references are null; priority is ignored.
     */
    public boolean isEmpty() {
        return file == null && remoteName == null && remoteKey == null;
    }

    /**
     * Priority keeps its value, so a cleared item still reports its old priority.
     */
    public void clear() {
        file = null;
        remoteName = null;
        remoteKey = null;
    }

}
