/*
 * Plain data holder for one host row, filled by fastjson. Fields whose JSON keys differ from their
 * names carry @JSONField names, and the rest match their keys by field name. The two boolean
 * helpers at the end turn the numeric call flags into yes or no answers for the list.
 */
package com.galnovo.one.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One host in the home lists (recommended, new, near, follow): cover, name, level, online state,
 * country, distance and the video/voice call prices.
 */
public class ChatLiveBean {
    /**
     * Cover image address as sent, mapped by its own name "thumb".
     */
    private String thumb;
    @JSONField(name = "user_nickname")
    private String userNiceName;
    @JSONField(name = "level_anchor")
    private int levelAnchor;
    /**
     * Kept as the raw integer the server sends; a missing key leaves the Java default 0.
     */
    @JSONField(name = "online")
    private int onLineStatus;
    @JSONField(name = "country_icon")
    private String countryIcon;
    @JSONField(name = "country_name")
    private String countryName;
    /**
     * Distance stays text as sent, so any unit or formatting comes from the server.
     */
    private String distance;
    /**
     * Read through isOpenVideo, where only the value 1 opens video calls; 0, a missing key or any
     * other number counts as closed. isvoice works the same way for isOpenVoice.
     */
    private int isvideo;
    private int isvoice;
    /**
     * Both prices are kept as strings and never parsed here, so the value reaches the display
     * exactly as the server sent it.
     */
    @JSONField(name = "video_value")
    private String priceVideo;
    @JSONField(name = "voice_value")
    private String priceVoice;

    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public String getUserNiceName() { return userNiceName; }
    public void setUserNiceName(String userNiceName) { this.userNiceName = userNiceName; }
    public int getLevelAnchor() { return levelAnchor; }
    public void setLevelAnchor(int levelAnchor) { this.levelAnchor = levelAnchor; }
    public int getOnLineStatus() { return onLineStatus; }
    public void setOnLineStatus(int onLineStatus) { this.onLineStatus = onLineStatus; }
    public String getCountryIcon() { return countryIcon; }
    public void setCountryIcon(String countryIcon) { this.countryIcon = countryIcon; }
    public String getCountryName() { return countryName; }
    public void setCountryName(String countryName) { this.countryName = countryName; }
    public String getDistance() { return distance; }
    public void setDistance(String distance) { this.distance = distance; }
    public int getIsvideo() { return isvideo; }
    public void setIsvideo(int isvideo) { this.isvideo = isvideo; }
    public int getIsvoice() { return isvoice; }
    public void setIsvoice(int isvoice) { this.isvoice = isvoice; }
    public String getPriceVideo() { return priceVideo; }
    public void setPriceVideo(String priceVideo) { this.priceVideo = priceVideo; }
    public String getPriceVoice() { return priceVoice; }
    public void setPriceVoice(String priceVoice) { this.priceVoice = priceVoice; }

    /** Video calls are open when isvideo is 1. */
    public boolean isOpenVideo() { return isvideo == 1; }

    /** Voice calls are open when isvoice is 1. */
    public boolean isOpenVoice() { return isvoice == 1; }
}
