package com.galnovo.im.event;

/** Every message of the conversation with toUid was removed. */
public class ImRemoveAllMsgEvent {

    private final String toUid;

    public ImRemoveAllMsgEvent(String toUid) {
        this.toUid = toUid;
    }

    public String getToUid() {
        return toUid;
    }
}
