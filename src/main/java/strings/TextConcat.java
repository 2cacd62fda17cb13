package strings;

/** Joins the string forms of its parts, as a string template does. */
public final class TextConcat {

    private TextConcat() {
    }

    public static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
