package text;

/** Builds file paths and URLs piece by piece. */
public final class TextUtil {

    /** A builder holding base followed by path, to append more parts to. */
    public static StringBuilder concatPath(String base, String path) {
        return new StringBuilder(base).append(path);
    }

    /** A builder holding text followed by separator (CommentAdapter's count label). */
    public static StringBuilder newBuilder(String text, String separator) {
        return new StringBuilder(text).append(separator);
    }
}
