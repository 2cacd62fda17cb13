package app.res4;

/** Layout resource ids, taken from R so that they match the linked resources. */
public final class LayoutIds {
    public static final int fragment_chat_v2_anchor_incoming_call = R.layout.fragment_chat_v2_anchor_incoming_call;
    public static final int fragment_chat_v2_audience_incoming_call = R.layout.fragment_chat_v2_audience_incoming_call;
}
