/*
 * Holds one user's public profile as parsed by Gson: identity, avatar, country, counters, call
 * values and flags, each field bound to a JSON key by SerializedName. Most getters return the
 * stored value as it is. Several replace null with an empty string or an empty list, and the
 * anchor level getter replaces 0 with 1, so callers of those getters can skip null checks while
 * callers of the others cannot. Counts such as fans, coin, goodnums and badnums arrive as strings
 * and must be parsed before arithmetic. The class and its nested list element are Serializable, so
 * the whole object can travel through Java serialization.
 */
package com.galnovo.main.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MainPageBean implements Serializable {
    @SerializedName("id")
    private String id;

    @SerializedName("user_nickname")
    private String userNickname;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("isvip")
    private int isvip;

    @SerializedName("video_banner")
    private String videoBanner;

    @SerializedName("goodnums")
    private String goodnums;
    @SerializedName("badnums")
    private String badnums;
    @SerializedName("signature")
    private String signature;
    @SerializedName("tag")
    private String tag;


    @SerializedName("level_anchor")
    private int levelAnchor;

    @SerializedName("sex")
    private String sex;
    /**
     * Online state and sex are strings here, unlike the int online of
     * MatchRecordBean.MatchUserBean, so values must be converted when copied between the two.
     */
    @SerializedName("online")
    private String online;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("country_flag")
    private String countryFlag;
    @SerializedName("country_name")
    private String countryName;
    /**
     * This is the only field here without a SerializedName key.
     */
    private String isattent;
    @SerializedName("coin")
    private String coin;
    @SerializedName("fans")
    private String fans;

    @SerializedName("icon")
    private String icon;
    /**
     * Both lists hold CharacterinfoBean items, each carrying only a name; only the JSON key tells
     * character entries apart from language entries.
     */
    @SerializedName("characterinfo")
    private List<CharacterinfoBean> characterinfo;
    @SerializedName("langinfo")
    private List<CharacterinfoBean> langinfo;
    @SerializedName("intrinfo")
    private String intrinfo;


    @SerializedName("isvoice")
    private String isvoice;
    @SerializedName("isvideo")
    private String isvideo;

    @SerializedName("video_value")
    private String videoValue;
    @SerializedName("voice_value")
    private String voiceValue;

    @SerializedName("marketing_channel")
    private String marketingChannel;
    /**
     * These authentication and do-not-disturb flags are strings, so compare them with equals, not
     * ==.
     */
    @SerializedName("isauth")
    private String isauth;
    @SerializedName("video_auth")
    private String videoAuth;
    @SerializedName("isdisturb")
    private String isdisturb;
    @SerializedName("relationinfo")
    private String relationinfo;
    /**
     * Stays 0 when the key is absent, since Gson leaves unset primitive fields at their default.
     */
    @SerializedName("anchor_profit")
    private int anchorProfit;

    public int getAnchorProfit() {
        return anchorProfit;
    }

    public void setAnchorProfit(int anchorProfit) {
        this.anchorProfit = anchorProfit;
    }

    public String getRelationinfo() {
        return relationinfo;
    }

    public void setRelationinfo(String relationinfo) {
        this.relationinfo = relationinfo;
    }

    public String getMarketingChannel() {
        return marketingChannel;
    }

    public void setMarketingChannel(String marketingChannel) {
        this.marketingChannel = marketingChannel;
    }

    public String getVideoAuth() {
        return videoAuth;
    }

    public void setVideoAuth(String videoAuth) {
        this.videoAuth = videoAuth;
    }

    public String getIsauth() {
        return isauth;
    }

    public void setIsauth(String isauth) {
        this.isauth = isauth;
    }

    public String getVideoBanner() {
        return videoBanner;
    }

    public void setVideoBanner(String videoBanner) {
        this.videoBanner = videoBanner;
    }

    public String getIsdisturb() {
        return isdisturb;
    }

    public void setIsdisturb(String isdisturb) {
        this.isdisturb = isdisturb;
    }

    public String getVideoValue() {
        return videoValue;
    }

    public void setVideoValue(String videoValue) {
        this.videoValue = videoValue;
    }

    public String getVoiceValue() {
        return voiceValue;
    }

    public void setVoiceValue(String voiceValue) {
        this.voiceValue = voiceValue;
    }

    public String getIsvoice() {
        return isvoice;
    }

    public void setIsvoice(String isvoice) {
        this.isvoice = isvoice;
    }

    public String getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(String isvideo) {
        this.isvideo = isvideo;
    }

    public String getIntrinfo() {
        return intrinfo;
    }

    public void setIntrinfo(String intrinfo) {
        this.intrinfo = intrinfo;
    }

    /**
     * A null list yields a fresh empty list that is not stored, so items added to the result are
     * lost; use setLanginfo to keep them. getCharacterinfo has no such guard and can return null.
     */
    public List<CharacterinfoBean> getLanginfo() {
        return langinfo == null ? new ArrayList<CharacterinfoBean>() : langinfo;
    }

    public void setLanginfo(List<CharacterinfoBean> langinfo) {
        this.langinfo = langinfo;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<CharacterinfoBean> getCharacterinfo() {
        return characterinfo;
    }

    public void setCharacterinfo(List<CharacterinfoBean> characterinfo) {
        this.characterinfo = characterinfo;
    }

    public String getIsattent() {
        return isattent;
    }

    public void setIsattent(String isattent) {
        this.isattent = isattent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Null becomes an empty string here, so callers that parse the balance with Integer.parseInt
     * still fail on that empty value and must check for it.
     */
    public String getCoin() {
        return coin == null ? "" : coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getGoodnums() {
        return goodnums;
    }

    public void setGoodnums(String goodnums) {
        this.goodnums = goodnums;
    }

    public String getBadnums() {
        return badnums;
    }

    public void setBadnums(String badnums) {
        this.badnums = badnums;
    }

    /**
     * Returns an empty string for a missing tag, so callers can test isEmpty without a null check.
     */
    public String getTag() {
        return tag == null ? "" : tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getBirthday() {
        return birthday;

    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Like getCountryName, this turns null into an empty string; getCountryCode does not and can
     * return null.
     */
    public String getCountryFlag() {
        return countryFlag == null ? "" : countryFlag;
    }

    public void setCountryFlag(String countryFlag) {
        this.countryFlag = countryFlag;
    }

    public String getCountryName() {
        return countryName == null ? "" : countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /**
     * True only when isvip is exactly 1; 0, 2 or any other value gives false.
     */
    public boolean isVip() {
        return isvip == 1;
    }

    public int getIsvip() {
        return isvip;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

    // An unset level is stored as 1
    public int getLevelAnchor() {
        // The getter writes 1 back into the field, so after one call the 0 is gone for good and
        // later serialization sends 1. A negative level is returned unchanged.
        if (levelAnchor == 0) {
            levelAnchor = 1;
        }
        return levelAnchor;
    }

    /**
     * Setting 0 is allowed, but the next getLevelAnchor call turns it back into 1.
     */
    public void setLevelAnchor(int levelAnchor) {
        this.levelAnchor = levelAnchor;
    }

    /**
     * Element type for characterinfo and langinfo. It must stay Serializable, or Java
     * serialization of the outer object's lists throws NotSerializableException.
     */
    public static class CharacterinfoBean implements Serializable {

        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
