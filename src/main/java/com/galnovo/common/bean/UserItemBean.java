/*
 * Holds one menu entry that the "me" page can get from JSON or pass through a Parcel. Only id,
 * name, thumb and href go into the parcel. radioBtnChecked and priceText are set only through
 * their setters, so a copy rebuilt from a parcel has false and null for them.
 */
package com.galnovo.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the "me" page's menu: an id that picks the screen, or an href to open.
 */
public class UserItemBean implements Parcelable {

    public static final Creator<UserItemBean> CREATOR = new Creator<UserItemBean>() {
        @Override
        public UserItemBean createFromParcel(Parcel in) {
            return new UserItemBean(in);
        }

        @Override
        public UserItemBean[] newArray(int size) {
            return new UserItemBean[size];
        }
    };
    /**
     * The number that selects which screen the entry opens. It is written first and read first in
     * the parcel.
     */
    private int id;
    private String name;
    private String thumb;
    private String href;
    /**
     * Stays false until setRadioBtnChecked is called with Boolean.TRUE.
     */
    private boolean radioBtnChecked;
    private String priceText;

    public UserItemBean() {
    }

    /**
     * Reads the four parcelled fields in the order writeToParcel writes them, and the two orders
     * must stay matched.
     */
    public UserItemBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        thumb = in.readString();
        href = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(thumb);
        dest.writeString(href);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setRadioBtnChecked(Boolean radioBtnChecked) {
        // A null Boolean counts as false, so the unboxing never throws a NullPointerException.
        this.radioBtnChecked = radioBtnChecked != null && radioBtnChecked;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }
}
