package app.res2;

/** Style resource ids, taken from R so that they match the linked resources. */
public final class WindowRes {
    public static final int bottomToTopAnim = R.style.bottomToTopAnim;
    public static final int dialog2 = R.style.dialog2;
}
