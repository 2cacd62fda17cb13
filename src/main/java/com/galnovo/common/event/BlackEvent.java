/*
 * Carries a target uid and an int block flag, both of which can be replaced after construction.
 */
package com.galnovo.common.event;

public class BlackEvent {
    private String mToUid;
    /**
     * Stored as passed, with no range check.
     */
    private int mIsBlack;
    public BlackEvent(String uid, int isBlack) {
        mToUid = uid;
        mIsBlack = isBlack;
    }

    public int getIsBlack() {
        return mIsBlack;
    }

    public String getToUid() {
        return mToUid;
    }

    public void setIsBlack(int mIsBlack) {
        this.mIsBlack = mIsBlack;
    }

    public void setToUid(String mToUid) {
        this.mToUid = mToUid;
    }
}
