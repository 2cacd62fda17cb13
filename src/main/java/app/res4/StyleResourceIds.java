package app.res4;

/** Style resource ids, taken from R so that they match the linked resources. */
public final class StyleResourceIds {
    public static final int dialog = R.style.dialog;
}
