/*
 * An album item carried between screens as a Parcelable, written and read by hand. writeToParcel
 * and the Parcel constructor both use the fixed order id, uid, type, thumb, href, coin, cansee,
 * duration, and the two must change together. The empty constructor and the setters let callers
 * build an item field by field.
 */
package com.galnovo.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of a private album as the me page and the profile show it: a photo (type 1) or a video
 * (type 2) with its price in coins, its viewing time in seconds and whether the viewer may see it
 * (cansee 2).
 */
public class MainMeCommonDisplayInfoBean implements Parcelable {

    private String id;
    private String uid;
    private int type;
    private String thumb;
    private String href;
    /**
     * The price is a string, so any arithmetic on it needs parsing first.
     */
    private String coin;
    private int cansee;
    private int duration;

    /**
     * Lets an item be built empty and filled through the setters.
     */
    public MainMeCommonDisplayInfoBean() {
    }

    /**
     * Mirrors writeToParcel. A mismatch in order or in read type shifts every later field, for
     * example an int read where a string was written.
     */
    protected MainMeCommonDisplayInfoBean(Parcel in) {
        id = in.readString();
        uid = in.readString();
        type = in.readInt();
        thumb = in.readString();
        href = in.readString();
        coin = in.readString();
        cansee = in.readInt();
        duration = in.readInt();
    }

    public static final Creator<MainMeCommonDisplayInfoBean> CREATOR = new Creator<MainMeCommonDisplayInfoBean>() {
        @Override
        public MainMeCommonDisplayInfoBean createFromParcel(Parcel in) {
            return new MainMeCommonDisplayInfoBean(in);
        }

        @Override
        public MainMeCommonDisplayInfoBean[] newArray(int size) {
            return new MainMeCommonDisplayInfoBean[size];
        }
    };

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(uid);
        // type and cansee go out as ints, so a reader gets back the same number that was set.
        dest.writeInt(type);
        dest.writeString(thumb);
        dest.writeString(href);
        dest.writeString(coin);
        dest.writeInt(cansee);
        dest.writeInt(duration);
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public int getCansee() {
        return cansee;
    }

    public void setCansee(int cansee) {
        this.cansee = cansee;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
