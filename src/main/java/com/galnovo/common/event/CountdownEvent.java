/*
 * Immutable pair of a count and a reset flag, both set once in the constructor and with no
 * setters.
 */
package com.galnovo.common.event;

public class CountdownEvent {
    private int count;
    private boolean isReseted;
    public CountdownEvent(int count, boolean isReseted) {
        this.count = count;
        this.isReseted = isReseted;
    }

    public int getCount() {
        return count;
    }

    public boolean isReseted() {
        return isReseted;
    }
}
