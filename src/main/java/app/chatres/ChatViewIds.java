package app.chatres;

import com.galnovo.fliptalk.R;

/** View id resource ids, taken from R so that they match the linked resources. */
public final class ChatViewIds {
    public static final int btn_send = R.id.btn_send;
    public static final int radio_group = R.id.radio_group;
    public static final int viewPager = R.id.viewPager;
}
