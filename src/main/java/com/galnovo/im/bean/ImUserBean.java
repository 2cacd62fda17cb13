package com.galnovo.im.bean;

import com.galnovo.common.bean.UserBean;

/**
 * A conversation row: the peer's profile plus the last message, its time and the unread count
 * taken from the IM conversation.
 */
public class ImUserBean extends UserBean {

    private boolean hasConversation;
    private String lastMessage;
    private String lastTime;
    private long lastTimeStamp;
    private int unReadCount;
    private int isAnchor;

    public boolean isHasConversation() {
        return hasConversation;
    }

    public void setHasConversation(boolean hasConversation) {
        this.hasConversation = hasConversation;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public long getLastTimeStamp() {
        return lastTimeStamp;
    }

    public void setLastTimeStamp(long lastTimeStamp) {
        this.lastTimeStamp = lastTimeStamp;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public int getIsAnchor() {
        return isAnchor;
    }

    public void setIsAnchor(int isAnchor) {
        this.isAnchor = isAnchor;
    }

    /** Whether the current user follows this peer (attent 1). */
    public boolean isFollowing() {
        return getAttent() == 1;
    }

    /** Whether the current user has blocked this peer (isblack 1). */
    public boolean isBlacking() {
        return getIsblack() == 1;
    }
}
