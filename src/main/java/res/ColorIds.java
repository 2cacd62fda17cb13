package res;

/** Colour resource ids, taken from R so that they match the linked resources. */
public final class ColorIds {
    public static final int color_FE3052 = R.color.color_FE3052;
    public static final int color_FEFFFF = R.color.color_FEFFFF;
    public static final int white = R.color.white;
}
