/*
 * A wall item passed between screens as a Parcelable. Its fields are written in the fixed order
 * id, thumb, href, type, add, and the Parcel constructor reads them in that same order. The add
 * flag travels as one byte, and isVideo is derived from type.
 */
package com.galnovo.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of a photo wall: a photo, or a video (type 1) with its thumbnail. add marks the local
 * "add" entry of the wall editor, which no server item has.
 */
public class WallBean implements Parcelable {

    private String id;
    private String thumb;
    private String href;
    private int type;
    private boolean add;

    public WallBean() {
    }

    protected WallBean(Parcel in) {
        id = in.readString();
        thumb = in.readString();
        href = in.readString();
        type = in.readInt();
        // add is read from a byte, so any non-zero value comes back true; the writer uses 1 for
        // true and 0 for false.
        add = in.readByte() != 0;
    }

    public static final Creator<WallBean> CREATOR = new Creator<WallBean>() {
        @Override
        public WallBean createFromParcel(Parcel in) {
            return new WallBean(in);
        }

        @Override
        public WallBean[] newArray(int size) {
            return new WallBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(thumb);
        dest.writeString(href);
        dest.writeInt(type);
        dest.writeByte((byte) (add ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isVideo() {
        // Only type 1 counts as a video; every other value, 0 included, is treated as a photo.
        return type == 1;
    }

    public boolean isAdd() {
        return add;
    }

    /**
     * An add entry is still parceled with its other fields, and writeString accepts the nulls they
     * may hold.
     */
    public void setAdd(boolean add) {
        this.add = add;
    }
}
