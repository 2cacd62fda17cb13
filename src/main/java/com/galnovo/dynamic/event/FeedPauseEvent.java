package com.galnovo.dynamic.event;

/** The feed's video players are to pause. */
public class FeedPauseEvent {
    private final boolean pause;

    public FeedPauseEvent(boolean pause) {
        this.pause = pause;
    }

    public boolean isPause() {
        return pause;
    }
}
