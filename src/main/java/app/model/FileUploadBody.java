package app.model;

/**
 * The two files of a SingleUploader task (a video and its cover) and, once uploaded, the names
 * they were stored under.
 */
public class FileUploadBody {
    public Object firstFile;
    public Object secondFile;
    public Object firstFileName;
    public Object secondFileName;

    public FileUploadBody(Object firstFile, Object secondFile) {
        this.firstFile = firstFile;
        this.secondFile = secondFile;
    }

    /** The uploaded video's name. */
    public String getPath() {
        return (String) firstFileName;
    }

    /** The uploaded cover's name. */
    public String getExtra() {
        return (String) secondFileName;
    }

    public String getResultVideoUrl() {
        return (String) firstFileName;
    }

    public String getResultImageUrl() {
        return (String) secondFileName;
    }
}
