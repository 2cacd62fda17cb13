/*
 * Holds one moment as fastjson parses it from the server's JSON and passes it between screens as a
 * Parcelable. The protected constructor reads the parcel and writeToParcel writes it field by
 * field in the same order, and that order is the whole format. A field added to one must go in at
 * the same place in the other. voicePlaying and position are left out of the parcel and hidden
 * from fastjson, so they reset after a parcel round trip.
 */
package com.galnovo.dynamic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.galnovo.common.bean.UserBean;

import java.util.ArrayList;

/**
 * One moment of the feed (Dynamic.getDynamicList and the other Dynamic lists): its author, text,
 * images, video or voice, and its counters. type: 1 images, 2 video, 3 voice, else text only.
 * voicePlaying and position are kept on the client only.
 */
public class DynamicBean implements Parcelable {
    private String id;
    private String uid;
    private UserBean userinfo;
    private String title;
    private int type;
    private ArrayList<String> thumbs;
    private String thumb;
    private String video_thumb;
    private String href;
    private String voice;
    private int length;
    private String city;
    /**
     * Counts are kept as strings; onLikeClick stores the server's "nums" here unchanged.
     */
    private String likes;
    private String comments;
    /**
     * Set from the server's "islike" after each like or unlike.
     */
    private int islike;
    private String datetime;
    private VipInfoBean vipinfo;
    private int sayHi;
    /**
     * Client-only flags that are not parcelled, so a bean read back from a parcel has false and 0
     * here.
     */
    private boolean voicePlaying;
    private int position;

    public DynamicBean() {
    }

    /**
     * Reads in exactly the order that writeToParcel writes; any mismatch shifts every later field
     * and corrupts the bean.
     */
    protected DynamicBean(Parcel in) {
        id = in.readString();
        uid = in.readString();
        // Nested beans are rebuilt with their own class loader; a null written by writeParcelable
        // reads back as null.
        userinfo = in.readParcelable(UserBean.class.getClassLoader());
        title = in.readString();
        type = in.readInt();
        // createStringArrayList returns null when a null list was written, so thumbs may be null
        // after unparcelling.
        thumbs = in.createStringArrayList();
        thumb = in.readString();
        video_thumb = in.readString();
        href = in.readString();
        voice = in.readString();
        length = in.readInt();
        city = in.readString();
        likes = in.readString();
        comments = in.readString();
        islike = in.readInt();
        datetime = in.readString();
        vipinfo = in.readParcelable(VipInfoBean.class.getClassLoader());
        sayHi = in.readInt();
    }

    /**
     * Parcelable requires CREATOR so that intents and bundles can rebuild the bean and arrays of
     * it.
     */
    public static final Creator<DynamicBean> CREATOR = new Creator<DynamicBean>() {
        @Override
        public DynamicBean createFromParcel(Parcel in) {
            return new DynamicBean(in);
        }

        @Override
        public DynamicBean[] newArray(int size) {
            return new DynamicBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the parcel format: keep it identical to the reading constructor.
        dest.writeString(id);
        dest.writeString(uid);
        dest.writeParcelable(userinfo, flags);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeStringList(thumbs);
        dest.writeString(thumb);
        dest.writeString(video_thumb);
        dest.writeString(href);
        dest.writeString(voice);
        dest.writeInt(length);
        dest.writeString(city);
        dest.writeString(likes);
        dest.writeString(comments);
        dest.writeInt(islike);
        dest.writeString(datetime);
        // userinfo and vipinfo may be null; writeParcelable writes a null marker for them.
        dest.writeParcelable(vipinfo, flags);
        dest.writeInt(sayHi);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so the contents flags are 0.
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public UserBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserBean userinfo) {
        this.userinfo = userinfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<String> getThumbs() {
        return thumbs;
    }

    public void setThumbs(ArrayList<String> thumbs) {
        this.thumbs = thumbs;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getVideo_thumb() {
        return video_thumb;
    }

    public void setVideo_thumb(String video_thumb) {
        this.video_thumb = video_thumb;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    /** Voice length in seconds. */
    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getIslike() {
        return islike;
    }

    public void setIslike(int islike) {
        this.islike = islike;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public VipInfoBean getVipinfo() {
        return vipinfo;
    }

    public void setVipinfo(VipInfoBean vipinfo) {
        this.vipinfo = vipinfo;
    }

    /** Above 0 once the current user said hi to the author. */
    public int getSayHi() {
        return sayHi;
    }

    public void setSayHi(int sayHi) {
        this.sayHi = sayHi;
    }

    /**
     * With serialize and deserialize both false, fastjson neither writes nor reads these
     * properties, so a JSON field of the same name is ignored.
     */
    @JSONField(serialize = false, deserialize = false)
    public boolean isVoicePlaying() {
        return voicePlaying;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setVoicePlaying(boolean voicePlaying) {
        this.voicePlaying = voicePlaying;
    }

    /**
     * position is likewise client-only and is never filled from JSON.
     */
    @JSONField(serialize = false, deserialize = false)
    public int getPosition() {
        return position;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setPosition(int position) {
        this.position = position;
    }
}
