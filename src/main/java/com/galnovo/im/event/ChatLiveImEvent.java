package com.galnovo.im.event;

/**
 * A call signal received over IM (CallSignaling.dispatchImMessage), posted on the event bus. action is the
 * signal's action number (1 cancel, 3 host cancel, 4 host stream, 5 decline, 6 answer, 7 refuse with a
 * message, 8/9 entered the stream, 10/11 stream ready, 14 match room, 100 camera switch); senderId is the
 * IM peer who sent it.
 */
public class ChatLiveImEvent {
    private final byte action;
    private final String senderId;
    private final String systemLanguage;
    private String anchorPlayUrl;
    private String audiencePlayUrl;
    private String message;
    private String roomId;
    private String platform;
    private String version;
    private boolean mustTimeCharge;
    private boolean audienceCameraOpen;

    public ChatLiveImEvent(byte action, String senderId) {
        this(action, senderId, "");
    }

    public ChatLiveImEvent(byte action, String senderId, String systemLanguage) {
        this.action = action;
        this.senderId = senderId;
        this.systemLanguage = systemLanguage == null ? "" : systemLanguage;
    }

    public byte getAction() {
        return action;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSystemLanguage() {
        return systemLanguage;
    }

    public String getAnchorPlayUrl() {
        return anchorPlayUrl;
    }

    public void setAnchorPlayUrl(String anchorPlayUrl) {
        this.anchorPlayUrl = anchorPlayUrl;
    }

    public String getAudiencePlayUrl() {
        return audiencePlayUrl;
    }

    public void setAudiencePlayUrl(String audiencePlayUrl) {
        this.audiencePlayUrl = audiencePlayUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isMustTimeCharge() {
        return mustTimeCharge;
    }

    public void setMustTimeCharge(boolean mustTimeCharge) {
        this.mustTimeCharge = mustTimeCharge;
    }

    public boolean isAudienceCameraOpen() {
        return audienceCameraOpen;
    }

    public void setAudienceCameraOpen(boolean audienceCameraOpen) {
        this.audienceCameraOpen = audienceCameraOpen;
    }
}
