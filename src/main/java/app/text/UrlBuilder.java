package app.text;

/** Joins the parts of the support chat's URLs. */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    /** prefix + value + key + value2, e.g. "...&l=" + "en" + "&appid=" + "42". */
    public static String build(StringBuilder prefix, String value, String key, String value2) {
        return prefix.append(value).append(key).append(value2).toString();
    }

    /** scheme + host + path, left open for more parts. */
    public static StringBuilder join(String scheme, String host, String path) {
        return new StringBuilder().append(scheme).append(host).append(path);
    }
}
