package com.galnovo.common.bean;

/**
 * A gift received over IM (custom message with method "sendgift"), shown by the gift animation of the
 * chat room and the match screen: who sent it, which gift and how many.
 */
public class ChatReceiveGiftBean {
    private String uid;
    private int giftid;
    private String giftname;
    private String gifticon;
    private int giftcount;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getGiftid() {
        return giftid;
    }

    public void setGiftid(int giftid) {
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

    public int getGiftcount() {
        return giftcount;
    }

    public void setGiftcount(int giftcount) {
        this.giftcount = giftcount;
    }
}
