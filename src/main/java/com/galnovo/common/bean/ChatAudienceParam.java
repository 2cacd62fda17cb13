/*
 * Mirrors the host-side holder from the viewer's side. Each of its eleven private fields is
 * written only through its setter, which stores the value unchecked. The host's level is the one
 * field with no counterpart in ChatAnchorParam.
 */
package com.galnovo.common.bean;

/**
 * Viewer-side setup of a call (Live.Checklive answer): the host, session, stream URLs and price.
 */
public class ChatAudienceParam {
    private String anchorID;
    private String anchorName;
    private String anchorAvatar;
    /**
     * An int that stays 0 until setAnchorLevel runs, so a level of 0 cannot be told apart from one
     * that was never set.
     */
    private int anchorLevel;
    private String sessionId;
    private String audiencePlayUrl;
    private String audiencePushUrl;
    /**
     * Held as a String, like the host-side price; nothing in this class turns it into a number.
     */
    private String anchorPrice;
    private int chatType;
    private boolean audienceActive;
    private boolean matchV2;

    public void setAnchorID(String anchorID) {
        this.anchorID = anchorID;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setAudiencePlayUrl(String audiencePlayUrl) {
        this.audiencePlayUrl = audiencePlayUrl;
    }

    public void setAudiencePushUrl(String audiencePushUrl) {
        this.audiencePushUrl = audiencePushUrl;
    }

    public void setAnchorPrice(String anchorPrice) {
        this.anchorPrice = anchorPrice;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setAudienceActive(boolean audienceActive) {
        this.audienceActive = audienceActive;
    }

    public void setMatchV2(boolean matchV2) {
        this.matchV2 = matchV2;
    }
}
