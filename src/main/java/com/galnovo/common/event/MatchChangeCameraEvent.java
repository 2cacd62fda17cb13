package com.galnovo.common.event;

/**
 * Posted when the match camera switches between front and back.
 */
public class MatchChangeCameraEvent {
    private final boolean isFrontCamera;

    public MatchChangeCameraEvent(boolean isFrontCamera) {
        this.isFrontCamera = isFrontCamera;
    }

    public boolean isFrontCamera() {
        return isFrontCamera;
    }
}
