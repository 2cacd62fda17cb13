package proxy;

/**
 * Joins a folder (a local cache root or a remote prefix such as "feeds/") and a name into one path.
 */
public final class ProxyUrlBuilder {

    /** "feeds/" and "a.mp4" give "feeds/a.mp4"; "/cache" and "video" give "/cache/video". */
    public static String build(String root, String name) {
        if (root == null || root.isEmpty()) {
            return name;
        }
        return root.endsWith("/") ? root + name : root + "/" + name;
    }

    /** The name with its extension replaced by (or given) extension, e.g. "a.jpg", ".png" give "a.png". */
    public static String withExtension(String name, String extension) {
        int dot = name.lastIndexOf('.');
        return (dot > name.lastIndexOf('/') && dot >= 0 ? name.substring(0, dot) : name) + extension;
    }
}
