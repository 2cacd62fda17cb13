/*
 * Read-only result flag, set once in the constructor and with no setter.
 */
package com.galnovo.common.event;

/**
 * Description:充值结果
 */
public class RechargeResultEvent {
    /**
     * The false initializer is always replaced by the constructor argument.
     */
    private boolean mRechargeSuccess = false;

    public RechargeResultEvent(boolean rechargeSuccess) {
        mRechargeSuccess = rechargeSuccess;
    }

    public boolean getRechargeResult() {
        return mRechargeSuccess;
    }
}
