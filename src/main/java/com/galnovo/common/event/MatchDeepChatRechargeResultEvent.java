package com.galnovo.common.event;

/**
 * Result of a recharge made during a deep chat after a match.
 */
public class MatchDeepChatRechargeResultEvent {
    private final boolean isPaySuccess;
    private final boolean errorDialogShown;

    public MatchDeepChatRechargeResultEvent(boolean isPaySuccess, boolean errorDialogShown) {
        this.isPaySuccess = isPaySuccess;
        this.errorDialogShown = errorDialogShown;
    }

    public boolean isPaySuccess() {
        return isPaySuccess;
    }
}
