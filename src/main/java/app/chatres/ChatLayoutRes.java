package app.chatres;

import com.galnovo.fliptalk.R;

/** Layout resource ids, taken from R so that they match the linked resources. */
public final class ChatLayoutRes {
    public static final int view_chat_face = R.layout.view_chat_face;
    public static final int view_chat_indicator = R.layout.view_chat_indicator;
}
