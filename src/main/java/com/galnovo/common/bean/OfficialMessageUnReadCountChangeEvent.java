package com.galnovo.common.bean;

/**
 * Change of the official helper's unread count: subtracted when mIsSubtract, else set.
 */
public class OfficialMessageUnReadCountChangeEvent {
    public int mCount;
    public boolean mIsSubtract;
}
