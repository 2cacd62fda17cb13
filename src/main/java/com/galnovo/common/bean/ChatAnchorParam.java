/*
 * A plain holder for the host side of a call. Each of its ten private fields gets its value only
 * through its own setter, which stores the argument as given, with no checks.
 */
package com.galnovo.common.bean;

/**
 * Host-side setup of a launched call (Live.AnchorLaunch answer): the audience, session, stream URLs and price.
 */
public class ChatAnchorParam {
    private String audienceID;
    private String audienceName;
    private String audienceAvatar;
    private String sessionId;
    private String anchorPlayUrl;
    private String anchorPushUrl;
    /**
     * The price is kept as text, unlike the int chatType. Nothing here parses it as a number, so
     * any string, null included, is stored as is.
     */
    private String price;
    /**
     * chatType stays 0 and both flags stay false until their setters run, since the fields keep
     * Java's defaults.
     */
    private int chatType;
    private boolean anchorActive;
    private boolean matchV2;

    public void setAudienceID(String audienceID) {
        this.audienceID = audienceID;
    }

    public void setAudienceName(String audienceName) {
        this.audienceName = audienceName;
    }

    public void setAudienceAvatar(String audienceAvatar) {
        this.audienceAvatar = audienceAvatar;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setAnchorPlayUrl(String anchorPlayUrl) {
        this.anchorPlayUrl = anchorPlayUrl;
    }

    public void setAnchorPushUrl(String anchorPushUrl) {
        this.anchorPushUrl = anchorPushUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setAnchorActive(boolean anchorActive) {
        this.anchorActive = anchorActive;
    }

    public void setMatchV2(boolean matchV2) {
        this.matchV2 = matchV2;
    }
}
