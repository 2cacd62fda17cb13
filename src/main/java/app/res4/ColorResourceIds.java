package app.res4;

/** Colour resource ids, taken from R so that they match the linked resources. */
public final class ColorResourceIds {
    public static final int color_8018191A = R.color.color_8018191A;
}
