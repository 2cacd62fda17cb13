package app.res;

/** Drawable resource ids, taken from R so that they match the linked resources. */
public final class DrawableIds {
    public static final int icon_cash_ali = R.mipmap.icon_cash_ali;
    public static final int icon_cash_bank = R.mipmap.icon_cash_bank;
    public static final int icon_cash_wx = R.mipmap.icon_cash_wx;
    public static final int o_main_line_chat_ing = R.mipmap.o_main_line_chat_ing;
    public static final int o_main_line_not_disturb = R.mipmap.o_main_line_not_disturb;
    public static final int o_main_line_off = R.mipmap.o_main_line_off;
    public static final int o_main_line_on = R.mipmap.o_main_line_on;
}
