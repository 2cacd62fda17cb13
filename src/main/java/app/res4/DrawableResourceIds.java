package app.res4;

/** Drawable resource ids, taken from R so that they match the linked resources. */
public final class DrawableResourceIds {
    public static final int o_chat_mute_0 = R.mipmap.o_chat_mute_0;
    public static final int o_chat_mute_1 = R.mipmap.o_chat_mute_1;
}
