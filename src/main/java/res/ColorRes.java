package res;

/** Colour resource ids, taken from R so that they match the linked resources. */
public final class ColorRes {
    public static final int color_FE3052 = R.color.color_FE3052;
}
