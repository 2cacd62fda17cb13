package com.galnovo.common.event;

/**
 * Result of a free-trial recharge made during a call.
 */
public class FreeTrialRechargeResultEvent {
    private final boolean isPaySuccess;

    public FreeTrialRechargeResultEvent(boolean isPaySuccess) {
        this.isPaySuccess = isPaySuccess;
    }

    public boolean isPaySuccess() {
        return isPaySuccess;
    }
}
