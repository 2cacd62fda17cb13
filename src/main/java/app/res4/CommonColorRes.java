package app.res4;

/** Colour resource ids, taken from R so that they match the linked resources. */
public final class CommonColorRes {
    public static final int common_dialog_confirm_button_bg_color = R.color.common_dialog_confirm_button_bg_color;
}
