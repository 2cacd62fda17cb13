package com.galnovo.im.event;

/** The total unread count of all C2C conversations changed ("99+" above 99). */
public class ImUnReadCountEvent {

    private final String unReadCount;

    public ImUnReadCountEvent(String unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getUnReadCount() {
        return unReadCount;
    }
}
