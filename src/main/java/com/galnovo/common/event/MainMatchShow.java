package com.galnovo.common.event;

/**
 * Posted when the match tab is shown or paused.
 */
public class MainMatchShow {
    private final boolean isPaused;

    public MainMatchShow(boolean isPaused) {
        this.isPaused = isPaused;
    }
}
