package app.text;

/**
 * Appends the parts to the builder and returns its text.
 */
public final class StringConcat {

    private StringConcat() {
    }

    public static String append(StringBuilder sb, String... parts) {
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
