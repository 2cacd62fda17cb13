package com.galnovo.dynamic.event;

/** The moments page switched to the tab at position (0 following, 1 newest). */
public class DynamicTabChangeEvent {
    private final int position;

    public DynamicTabChangeEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
