package app.res;

/** Colour resource ids, taken from R so that they match the linked resources. */
public final class ColorIds {
    public static final int colorPrimary = R.color.colorPrimary;
}
