/*
 * Carries the new last-message details of one conversation as a plain mutable holder. Every field
 * starts empty and is filled through setters before posting, and the uid tells receivers which row
 * to update.
 */
package com.galnovo.im.event;

/** A conversation's last message changed: the row for uid shows the new text, time and unread count. */
public class ImUserMsgEvent {

    private String uid;
    private String lastMessage;
    private int unReadCount;
    /**
     * lastTime is the text to show, and lastTimestamp is the numeric value kept alongside it for
     * ordering.
     */
    private String lastTime;
    private long lastTimestamp;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public long getLastTimestamp() {
        return lastTimestamp;
    }

    public void setLastTimestamp(long lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }
}
