/*
 * Holds a photo auth flag and a speed value, both plain ints that can be replaced through setters.
 */
package com.galnovo.common.event;

public class EditPhotoEvent {
    /**
     * Stored as given, and the class attaches no meaning or range to it.
     */
    private int is_photo_auth;
    private int speed;

    public EditPhotoEvent(int is_photo_auth, int speed) {
        this.is_photo_auth = is_photo_auth;
        this.speed = speed;
    }

    public int getIs_photo_auth() {
        return is_photo_auth;
    }

    public int getSpeed() {
        return speed;
    }

    public void setIs_photo_auth(int is_photo_auth) {
        this.is_photo_auth = is_photo_auth;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
