package app.res5;

import com.galnovo.fliptalk.R;

/** Style resource ids, taken from R so that they match the linked resources. */
public final class R_style {
    public static final int bottomToTopAnim = R.style.bottomToTopAnim;
    public static final int bottomToTopAnim2 = R.style.bottomToTopAnim2;
    public static final int dialog = R.style.dialog;
}
