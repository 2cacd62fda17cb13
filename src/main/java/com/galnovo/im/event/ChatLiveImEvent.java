/*
 * Carries one 1:1 call signal from the IM layer to its listeners. Action and sender are fixed at
 * construction. The stream URLs, client platform and version, charge and camera flags, room and
 * message are optional extras set through setters, and they stay null or false unless the sender's
 * action supplied them.
 */
package com.galnovo.im.event;

/**
 * A 1:1 call signal from the IM: the action code (as CallSignaling posts it), the sender, and the
 * stream, language and client details that some actions carry.
 */
public class ChatLiveImEvent {

    /**
     * Final with no setter, so a listener cannot re-label the event after it is posted.
     */
    private final byte action;
    private final String senderId;
    /**
     * Starts as the empty string, not null, so readers can use it without a null check.
     */
    private String systemLanguage = "";
    /**
     * The fields from here down have no constructor argument and stay at their Java defaults (null
     * or false) until a setter runs.
     */
    private String audiencePlayUrl;
    private String anchorPlayUrl;
    private String platform;
    private String version;
    private boolean mustTimeCharge;
    private boolean audienceCameraOpen;
    private String roomId;
    private String message;

    public ChatLiveImEvent(byte action, String senderId) {
        this.action = action;
        this.senderId = senderId;
    }

    /**
     * A null language becomes the empty string here as well, keeping the getter non-null for both
     * constructors.
     */
    public ChatLiveImEvent(byte action, String senderId, String systemLanguage) {
        this(action, senderId);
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

    public String getAudiencePlayUrl() {
        return audiencePlayUrl;
    }

    public void setAudiencePlayUrl(String audiencePlayUrl) {
        this.audiencePlayUrl = audiencePlayUrl;
    }

    public String getAnchorPlayUrl() {
        return anchorPlayUrl;
    }

    public void setAnchorPlayUrl(String anchorPlayUrl) {
        this.anchorPlayUrl = anchorPlayUrl;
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

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
