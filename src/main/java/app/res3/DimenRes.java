package app.res3;

/** Dimension resource ids, taken from R so that they match the linked resources. */
public final class DimenRes {
    public static final int dp_118 = R.dimen.dp_118;
    public static final int ranking_navigator_height = R.dimen.ranking_navigator_height;
    public static final int ranking_title_bar = R.dimen.ranking_title_bar;
}
