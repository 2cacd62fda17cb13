package com.galnovo.common.event;

/**
 * Asks the match pages to change the wanted gender.
 */
public class ChangeMatchGenderEvent {
    private final int gender;

    public ChangeMatchGenderEvent(int gender) {
        this.gender = gender;
    }
}
