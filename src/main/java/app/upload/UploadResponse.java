package app.upload;

/**
 * An upload's answer: the stored file, with the URL it can be fetched from.
 */
public class UploadResponse {
    public FileInfo file;

    public static class FileInfo {
        public String url;
    }
}
