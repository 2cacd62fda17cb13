/*
 * Holds one received-gift message as a parser fills it. Every field is a plain property with a
 * getter and setter named after the message's keys, such as user_nickname and giftid. giftcount is
 * the only numeric field; the ids, including uid and touid, arrive as strings.
 */
package com.galnovo.common.bean;

/**
 * Payload of a "sendgift" IM message: who sent which gift, how many, and the sender's profile for
 * the gift animation.
 */
public class ChatReceiveGiftBean {

    /**
     * The message's method name, stored without any check of its value.
     */
    private String method;
    private String uid;
    /**
     * Id of the receiver; together with uid it tells who sent the gift to whom, both as text.
     */
    private String touid;
    private String avatar;
    private String user_nickname;
    private String giftid;
    private String giftname;
    private String gifticon;
    private String swf;
    /**
     * An int count that stays 0 when the key is absent from the message.
     */
    private int giftcount;
    private String sessionId;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTouid() {
        return touid;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getGiftid() {
        return giftid;
    }

    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public String getGifticon() {
        return gifticon;
    }

    public void setGifticon(String gifticon) {
        this.gifticon = gifticon;
    }

    public String getSwf() {
        return swf;
    }

    public void setSwf(String swf) {
        this.swf = swf;
    }

    public int getGiftcount() {
        return giftcount;
    }

    public void setGiftcount(int giftcount) {
        this.giftcount = giftcount;
    }

    /** The call (its showid) or chat the gift was sent in. */
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
