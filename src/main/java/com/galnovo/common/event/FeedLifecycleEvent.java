/*
 * Carries one flag for the feed's state, where true means paused.
 */
package com.galnovo.common.event;

public class FeedLifecycleEvent {
    private boolean isPause;

    public FeedLifecycleEvent(boolean isPause) {
        this.isPause = isPause;
    }

    public boolean isPause() {
        return isPause;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }
}
