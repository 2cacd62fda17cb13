package com.galnovo.common.event;

/**
 * Posted when a call page opens (true from the IM signal, false from the call page itself).
 */
public class LaunchCallPage {
    private final boolean isLaunched;

    public LaunchCallPage(boolean isLaunched) {
        this.isLaunched = isLaunched;
    }
}
