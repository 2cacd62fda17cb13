/*
 * Video counterpart of the photo event, holding an auth flag and a speed value as plain mutable
 * ints.
 */
package com.galnovo.common.event;

public class EditVideoEvent {
    /**
     * Kept exactly as passed to the constructor or setter, with no validation.
     */
    private int is_video_auth;
    private int speed;

    public EditVideoEvent(int is_video_auth, int speed) {
        this.is_video_auth = is_video_auth;
        this.speed = speed;
    }

    public int getIs_video_auth() {
        return is_video_auth;
    }

    public int getSpeed() {
        return speed;
    }

    public void setIs_video_auth(int is_video_auth) {
        this.is_video_auth = is_video_auth;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
