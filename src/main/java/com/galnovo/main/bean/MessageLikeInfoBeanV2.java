/*
 * Holds one user entry's uid, nickname and avatar with two int flags, through plain getters and
 * setters and no defaults, so the strings read null and the flags read 0 until set.
 */
package com.galnovo.main.bean;

public class MessageLikeInfoBeanV2 {

    private int isAnchor;
    /**
     * onLine is an int here, not a string as in MainPageBean.
     */
    private int onLine;
    private String avatar;
    private String uid;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public int getIsAnchor() {
        return isAnchor;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOnLine() {
        return onLine;
    }

    public String getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIsAnchor(int isAnchor) {
        this.isAnchor = isAnchor;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOnLine(int onLine) {
        this.onLine = onLine;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
