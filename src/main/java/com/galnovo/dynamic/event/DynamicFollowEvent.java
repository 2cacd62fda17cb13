package com.galnovo.dynamic.event;

/** The follow state of a moment's author changed (isatten 1 = followed). */
public class DynamicFollowEvent {
    private final String uid;
    private final int isatten;

    public DynamicFollowEvent(String uid, int isatten) {
        this.uid = uid;
        this.isatten = isatten;
    }

    public String getUid() {
        return uid;
    }

    public int getIsatten() {
        return isatten;
    }
}
