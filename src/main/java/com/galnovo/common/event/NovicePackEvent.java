package com.galnovo.common.event;

/**
 * Newcomer pack state: true once it was bought, false when its offer ran out.
 */
public class NovicePackEvent {
    private final boolean isPaySuccess;

    public NovicePackEvent(boolean isPaySuccess) {
        this.isPaySuccess = isPaySuccess;
    }

    public boolean isPaySuccess() {
        return isPaySuccess;
    }
}
