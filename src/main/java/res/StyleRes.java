package res;

/** Style resource ids, taken from R so that they match the linked resources. */
public final class StyleRes {
    public static final int dialog = R.style.dialog;
}
