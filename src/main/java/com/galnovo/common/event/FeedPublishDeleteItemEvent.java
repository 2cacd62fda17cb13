package com.galnovo.common.event;

/**
 * Asks the publish page to remove the chosen media at position.
 */
public class FeedPublishDeleteItemEvent {
    private final int position;

    public FeedPublishDeleteItemEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
