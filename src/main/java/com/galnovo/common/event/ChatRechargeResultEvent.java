package com.galnovo.common.event;

/**
 * Result of a recharge made during a chat or match.
 */
public class ChatRechargeResultEvent {
    private final boolean isPaySuccess;

    public ChatRechargeResultEvent(boolean isPaySuccess) {
        this.isPaySuccess = isPaySuccess;
    }

    public boolean isPaySuccess() {
        return isPaySuccess;
    }
}
