/*
 * Carries one match V2 signal. Action and sender are fixed at construction, and userId and the
 * anchor flag are optional extras that default to null and false.
 */
package com.galnovo.im.event;

/** A match V2 signal from the IM (21 host answered, 22 host refused) sent by senderId. */
public class MatchV2ImEvent {

    private final byte action;
    private final String senderId;
    /**
     * userId is separate from senderId and stays null unless a setter fills it.
     */
    private String userId;
    private boolean anchor;

    public MatchV2ImEvent(byte action, String senderId) {
        this.action = action;
        this.senderId = senderId;
    }

    public byte getAction() {
        return action;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }
}
