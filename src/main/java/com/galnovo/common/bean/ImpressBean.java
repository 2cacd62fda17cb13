/*
 * A label record handled both by a JSON parser and by Android parcelling. id, name and count go
 * through plain accessors, and through the Parcel as an int, a string and an int. checked is kept
 * out of JSON by @JSONField on both of its accessors.
 */
package com.galnovo.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * An impression or interest label: its id, name and how many times it was given. checked is the
 * chooser's selection state.
 */
public class ImpressBean implements Parcelable {
    private int id;
    private String name;
    private int count;
    /**
     * checked is lost both when the bean is parcelled and when it is parsed, so a restored or
     * parsed bean always comes back unchecked.
     */
    private boolean checked;

    public ImpressBean() {
    }

    /** Parcel layout: id, name, count; the selection state is not parcelled. */
    protected ImpressBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        count = in.readInt();
    }

    /**
     * The factory delegates to the protected Parcel constructor, which code outside this package
     * and its subclasses cannot call directly.
     */
    public static final Creator<ImpressBean> CREATOR = new Creator<ImpressBean>() {
        @Override
        public ImpressBean createFromParcel(Parcel in) {
            return new ImpressBean(in);
        }

        @Override
        public ImpressBean[] newArray(int size) {
            return new ImpressBean[size];
        }
    };

    /**
     * Must write in the order the Parcel constructor reads: an int, a string, then an int. A
     * change to one method needs the same change in the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(count);
    }

    @Override
    public int describeContents() {
        return 0;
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @JSONField(serialize = false, deserialize = false)
    public boolean isChecked() {
        return checked;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
