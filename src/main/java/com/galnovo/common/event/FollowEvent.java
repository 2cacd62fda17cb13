/*
 * Carries a target uid and an int follow flag, both of which can be replaced through setters after
 * construction.
 */
package com.galnovo.common.event;

public class FollowEvent {
    private String mToUid;
    /**
     * Stored as passed, with no range check.
     */
    private int mIsAttention;

    public FollowEvent(String toUid, int isAttention) {
        mToUid = toUid;
        mIsAttention = isAttention;
    }

    public int getIsAttention() {
        return mIsAttention;
    }

    public String getToUid() {
        return mToUid;
    }

    public void setIsAttention(int mIsAttention) {
        this.mIsAttention = mIsAttention;
    }

    public void setToUid(String mToUid) {
        this.mToUid = mToUid;
    }
}
