/*
 * Holds one user's profile as fastjson fills it and as Android hands it between components through
 * a Parcel. Data comes in two ways. fastjson uses the no-arg constructor plus the setters and
 * @JSONField keys, or the Parcel constructor reads the fields back in the exact order
 * writeToParcel wrote them. Integer flags from the server become booleans only in the isX, hasX
 * and openX helpers, and each helper tests for one exact value. A few getters expose a field a
 * second time under another name, or read through the nested CountryInfoBean.
 */
package com.galnovo.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The signed-in user or another user, as the server sends it (User.getBaseInfo and the user lists).
 * Parsed by fastjson; the JSON keys are the field names or the names on @JSONField.
 */
public class UserBean implements Parcelable {

    /**
     * Android finds this object by the name CREATOR when it unparcels a UserBean, so it must stay
     * public and static. createFromParcel hands the parcel to the Parcel constructor, and newArray
     * only allocates an array of nulls of the given size.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    /**
     * The user id, kept as the string the server sends. getId and getUid both return it.
     */
    private String id;
    /**
     * The JSON key user_nickname maps to this field both when reading and when fastjson writes the
     * bean back.
     */
    @JSONField(name = "user_nickname")
    private String userNiceName;
    private String avatar;
    @JSONField(name = "avatar_thumb")
    private String avatarThumb;
    private int sex;
    private String signature;
    private String birthday;
    /**
     * The coin balance stays a string exactly as sent. Nothing here converts it to a number.
     */
    private String coin;
    private int level;
    @JSONField(name = "level_anchor")
    private int levelAnchor;
    /**
     * hasAuth and isAlAuth read only this integer. auth_status and contain_auth_info are separate
     * strings that neither helper consults.
     */
    private int auth;
    private String auth_status;
    private String contain_auth_info;
    private int isUserauth;
    /**
     * isVip, isFollowing and isBlacking each compare isvip, attent and isblack with exactly 1, so
     * 0, 2 or -1 all read as false.
     */
    private int isvip;
    private int attent;
    private int isblack;
    @JSONField(name = "online")
    private int onLineStatus;
    private int fans;
    private int follows;
    /**
     * Stays null when the JSON has no country_info object. getCountry_flag and writeToParcel both
     * accept null here.
     */
    @JSONField(name = "country_info")
    private CountryInfoBean countryInfo;
    @JSONField(name = "system_language")
    private String systemLanguage;
    /** The country the user's IP address is in (e.g. "IN"). */
    @JSONField(name = "ip_country_code")
    private String ipCountryCode;
    private int isShowRegGuide;
    private String fill_invitation_code;
    private String videoAuth;
    private String videoBanner;
    private int showSignIn;
    /**
     * Both prices stay strings from video_value and voice_value, with no numeric parsing in this
     * class.
     */
    @JSONField(name = "video_value")
    private String videoPrice;
    @JSONField(name = "voice_value")
    private String voicePrice;
    /**
     * openVideo and openVoice turn these flags into booleans, and only the value 1 yields true.
     */
    private int isvideo;
    private int isvoice;

    /**
     * fastjson needs this no-arg constructor to create the bean before it applies the setters.
     * Removing it would break parsing of user JSON.
     */
    public UserBean() {
    }

    /**
     * Reads every field in the same order and with the same type that writeToParcel wrote it. If
     * one read is moved or changed, every later field is read from the wrong slot. For example,
     * swapping the reads of sex and signature would read an int slot as a string.
     */
    public UserBean(Parcel in) {
        id = in.readString();
        userNiceName = in.readString();
        avatar = in.readString();
        avatarThumb = in.readString();
        sex = in.readInt();
        signature = in.readString();
        birthday = in.readString();
        coin = in.readString();
        level = in.readInt();
        levelAnchor = in.readInt();
        auth = in.readInt();
        auth_status = in.readString();
        contain_auth_info = in.readString();
        isUserauth = in.readInt();
        isvip = in.readInt();
        attent = in.readInt();
        isblack = in.readInt();
        onLineStatus = in.readInt();
        fans = in.readInt();
        follows = in.readInt();
        // The nested bean is read with CountryInfoBean's own class loader so that its CREATOR can
        // be found. A null written by writeParcelable comes back as null.
        countryInfo = in.readParcelable(CountryInfoBean.class.getClassLoader());
        systemLanguage = in.readString();
        ipCountryCode = in.readString();
        isShowRegGuide = in.readInt();
        fill_invitation_code = in.readString();
        videoAuth = in.readString();
        videoBanner = in.readString();
        showSignIn = in.readInt();
        videoPrice = in.readString();
        voicePrice = in.readString();
        isvideo = in.readInt();
        isvoice = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor. A new field must be added
        // at the same position in both, or older fields will be misread.
        dest.writeString(id);
        dest.writeString(userNiceName);
        dest.writeString(avatar);
        dest.writeString(avatarThumb);
        dest.writeInt(sex);
        dest.writeString(signature);
        dest.writeString(birthday);
        dest.writeString(coin);
        dest.writeInt(level);
        dest.writeInt(levelAnchor);
        dest.writeInt(auth);
        dest.writeString(auth_status);
        dest.writeString(contain_auth_info);
        dest.writeInt(isUserauth);
        dest.writeInt(isvip);
        dest.writeInt(attent);
        dest.writeInt(isblack);
        dest.writeInt(onLineStatus);
        dest.writeInt(fans);
        dest.writeInt(follows);
        // writeParcelable stores the class name before the contents, and it accepts null, which is
        // how a missing countryInfo travels.
        dest.writeParcelable(countryInfo, flags);
        dest.writeString(systemLanguage);
        dest.writeString(ipCountryCode);
        dest.writeInt(isShowRegGuide);
        dest.writeString(fill_invitation_code);
        dest.writeString(videoAuth);
        dest.writeString(videoBanner);
        dest.writeInt(showSignIn);
        dest.writeString(videoPrice);
        dest.writeString(voicePrice);
        dest.writeInt(isvideo);
        dest.writeInt(isvoice);
    }

    /** The user id, under the name the feed listeners read. */
    @JSONField(serialize = false)
    public String getUid() {
        // serialize = false stops fastjson from writing the id a second time under a uid key when
        // the bean is turned back into JSON.
        return id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarThumb() {
        return avatarThumb;
    }

    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevelAnchor() {
        return levelAnchor;
    }

    public void setLevelAnchor(int levelAnchor) {
        this.levelAnchor = levelAnchor;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public String getAuth_status() {
        return auth_status;
    }

    public void setAuth_status(String auth_status) {
        this.auth_status = auth_status;
    }

    public String getContain_auth_info() {
        return contain_auth_info;
    }

    public void setContain_auth_info(String contain_auth_info) {
        this.contain_auth_info = contain_auth_info;
    }

    public int getIsUserauth() {
        return isUserauth;
    }

    public void setIsUserauth(int isUserauth) {
        this.isUserauth = isUserauth;
    }

    public int getIsvip() {
        return isvip;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

    public int getAttent() {
        return attent;
    }

    public void setAttent(int attent) {
        this.attent = attent;
    }

    /** The follow flag under the name the moments rows read. */
    public int getAttent2() {
        // This is the same attent field that getAttent and isFollowing read. setAttent2 writes it
        // too, so a JSON key attent2 would also land here when the bean is parsed.
        return attent;
    }

    public void setAttent2(int attent) {
        this.attent = attent;
    }

    /** The flag picture of the user's country. */
    public String getCountry_flag() {
        // Returns null instead of throwing when the user has no country info. Otherwise it returns
        // the country icon from CountryInfoBean.
        return countryInfo == null ? null : countryInfo.getCountry_icon();
    }

    public int getIsblack() {
        return isblack;
    }

    public void setIsblack(int isblack) {
        this.isblack = isblack;
    }

    public int getOnLineStatus() {
        return onLineStatus;
    }

    public void setOnLineStatus(int onLineStatus) {
        this.onLineStatus = onLineStatus;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getFollows() {
        return follows;
    }

    public void setFollows(int follows) {
        this.follows = follows;
    }

    public String getIpCountryCode() {
        return ipCountryCode;
    }

    public void setIpCountryCode(String ipCountryCode) {
        this.ipCountryCode = ipCountryCode;
    }

    public CountryInfoBean getCountryInfo() {
        return countryInfo;
    }

    public void setCountryInfo(CountryInfoBean countryInfo) {
        this.countryInfo = countryInfo;
    }

    public String getSystemLanguage() {
        return systemLanguage;
    }

    public void setSystemLanguage(String systemLanguage) {
        this.systemLanguage = systemLanguage;
    }

    public int getIsShowRegGuide() {
        return isShowRegGuide;
    }

    public void setIsShowRegGuide(int isShowRegGuide) {
        this.isShowRegGuide = isShowRegGuide;
    }

    public String getFill_invitation_code() {
        return fill_invitation_code;
    }

    public void setFill_invitation_code(String fill_invitation_code) {
        this.fill_invitation_code = fill_invitation_code;
    }

    public String getVideoAuth() {
        return videoAuth;
    }

    public void setVideoAuth(String videoAuth) {
        this.videoAuth = videoAuth;
    }

    public String getVideoBanner() {
        return videoBanner;
    }

    public void setVideoBanner(String videoBanner) {
        this.videoBanner = videoBanner;
    }

    public int getShowSignIn() {
        return showSignIn;
    }

    public void setShowSignIn(int showSignIn) {
        this.showSignIn = showSignIn;
    }

    public String getVideoPrice() {
        return videoPrice;
    }

    public void setVideoPrice(String videoPrice) {
        this.videoPrice = videoPrice;
    }

    public String getVoicePrice() {
        return voicePrice;
    }

    public void setVoicePrice(String voicePrice) {
        this.voicePrice = voicePrice;
    }

    public int getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(int isvideo) {
        this.isvideo = isvideo;
    }

    public int getIsvoice() {
        return isvoice;
    }

    public void setIsvoice(int isvoice) {
        this.isvoice = isvoice;
    }

    @JSONField(serialize = false)
    public boolean isVip() {
        return isvip == 1;
    }

    @JSONField(serialize = false)
    public boolean isFollowing() {
        return attent == 1;
    }

    @JSONField(serialize = false)
    public boolean isBlacking() {
        return isblack == 1;
    }

    /** auth 2: certification passed (0/3 failed, 1 pending). */
    @JSONField(serialize = false)
    public boolean hasAuth() {
        return auth == 2;
    }

    @JSONField(serialize = false)
    public boolean isAlAuth() {
        // Delegates to hasAuth, so both names always give the same answer for the same auth value.
        return hasAuth();
    }

    public boolean openVideo() {
        // Only isvideo == 1 returns true. The method is named outside the get/is pattern, so
        // fastjson does not treat it as a property.
        return isvideo == 1;
    }

    public boolean openVoice() {
        return isvoice == 1;
    }
}
