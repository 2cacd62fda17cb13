package text;

/** Builds file paths and URLs piece by piece. */
public final class TextUtil {

    /** A builder holding base followed by path, to append more parts to. */
    public static StringBuilder concatPath(String base, String path) {
        return new StringBuilder(base).append(path);
    }
}
