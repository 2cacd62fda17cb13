package app.model;

/**
 * A video and its cover for SingleUploader: the two files going up and, once uploaded, the names
 * (upload keys) they were stored under.
 */
public class FileUploadBody {
    public Object firstFile;
    public Object secondFile;
    public String firstFileName;
    public String secondFileName;

    public FileUploadBody(Object firstFile, Object secondFile) {
        this.firstFile = firstFile;
        this.secondFile = secondFile;
    }

    /** The uploaded video's name. */
    public String getPath() {
        return firstFileName;
    }

    /** The uploaded cover's name. */
    public String getExtra() {
        return secondFileName;
    }

    public String getResultVideoUrl() {
        return firstFileName;
    }

    public String getResultImageUrl() {
        return secondFileName;
    }
}
