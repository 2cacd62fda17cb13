package com.galnovo.common.event;

/**
 * New count of unread story messages, for the tab's red point.
 */
public class StoryMessageNumberUpdateEvent {
    private final int num;

    public StoryMessageNumberUpdateEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
