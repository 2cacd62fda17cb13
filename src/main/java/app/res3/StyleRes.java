package app.res3;

/** Style resource ids, taken from R so that they match the linked resources. */
public final class StyleRes {
    public static final int CommentBottomSheetStyle = R.style.CommentBottomSheetStyle;
    public static final int Dialog_FullScreen = R.style.Dialog_FullScreen;
    public static final int bottomToTopAnim = R.style.bottomToTopAnim;
    public static final int dialog = R.style.dialog;
    public static final int payDialog = R.style.payDialog;
}
