/*
 * Carries a profile plus a media entry with its video URL, thumb, duration, coin amount and
 * privacy flags, mapped to JSON through its getters and setters. Every String getter turns null
 * into an empty string. setIsPrivate also derives canSee, so the two visibility ints stay linked
 * unless setCanSee is called afterwards.
 */
package com.galnovo.im.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class RobotInfoBean {

    private String avatar;
    private String userNiceName;
    private String userAge;
    private String videoUrl;//视频链接  播放用
    private int mDuration;
    private int isPrivate;// 0 1
    private int canSee;//0 1 是否可以看到
    /**
     * Kept as a string, so an absent amount reads as an empty string rather than 0.
     */
    private String coin;//金币数量
    private int action;
    private String mediaId;
    private boolean isFromSelf;
    private String thumb;
    private String selfIntroduce;

    public int getAction() {
        return action;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public int getCanSee() {
        return canSee;
    }

    public String getCoin() {
        return coin == null ? "" : coin;
    }

    /**
     * The annotation fixes the JSON key as duration instead of leaving it to the mDuration field
     * name.
     */
    @JSONField(name = "duration")
    public int getDuration() {
        return mDuration;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public String getMediaId() {
        return mediaId == null ? "" : mediaId;
    }

    public String getSelfIntroduce() {
        return selfIntroduce == null ? "" : selfIntroduce;
    }

    public String getThumb() {
        return thumb == null ? "" : thumb;
    }

    @JSONField(name = "user_age")
    public String getUserAge() {
        return userAge == null ? "" : userAge;
    }

    /**
     * Maps the property to the JSON key user_nickname instead of userNiceName.
     */
    @JSONField(name = "user_nickname")
    public String getUserNiceName() {
        return userNiceName == null ? "" : userNiceName;
    }

    public String getVideoUrl() {
        return videoUrl == null ? "" : videoUrl;
    }

    public boolean isFromSelf() {
        return isFromSelf;
    }

    /**
     * True only when the value is exactly 1; 0 or any other number counts as not private.
     */
    public boolean isPrivate() {
        return isPrivate == 1;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCanSee(int canSee) {
        this.canSee = canSee;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    @JSONField(name = "duration")
    public void setDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    public void setFromSelf(boolean fromSelf) {
        isFromSelf = fromSelf;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
        // A private value of 0 gives canSee 1, while 1 or any other number gives canSee 0. A later
        // setCanSee call overrides this, and a later setIsPrivate call resets it.
        this.canSee = isPrivate == 0 ? 1 : 0;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setSelfIntroduce(String selfIntroduce) {
        this.selfIntroduce = selfIntroduce;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @JSONField(name = "user_age")
    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    @JSONField(name = "user_nickname")
    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
