package app.res4;

/** Colour resource ids, taken from R so that they match the linked resources. */
public final class ColorRes {
    public static final int color_EDEFF2 = R.color.color_EDEFF2;
    public static final int recharge_item_text_color = R.color.recharge_item_text_color;
}
