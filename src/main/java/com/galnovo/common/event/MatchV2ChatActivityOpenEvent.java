/*
 * Pairs a role flag with a user id, both mutable and stored by the constructor without checks.
 */
package com.galnovo.common.event;

public class MatchV2ChatActivityOpenEvent {
    private boolean mIsAnchor;
    /**
     * May be null, since nothing here rejects it.
     */
    private String mUserId;

    public MatchV2ChatActivityOpenEvent(boolean isAnchor, String userId) {
        mIsAnchor = isAnchor;
        mUserId = userId;
    }

    public String getUserId() {
        return mUserId;
    }

    public boolean isAnchor() {
        return mIsAnchor;
    }

    public void setAnchor(boolean anchor) {
        mIsAnchor = anchor;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }
}
