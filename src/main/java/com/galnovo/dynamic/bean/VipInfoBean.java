/*
 * Carries a title, an image string, a button string and an integer flag, and converts them to and
 * from an Android Parcel so instances can be passed between components.
 */
package com.galnovo.dynamic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VipInfoBean implements Parcelable {
    private String viptitle;
    private String vipimg;
    private String btn;
    private int is_show;

    public VipInfoBean() {
    }

    /**
     * Must read in the same order writeToParcel writes, three strings then one int; reordering one
     * side alone shifts values into the wrong fields.
     */
    public VipInfoBean(Parcel in) {
        this.viptitle = in.readString();
        this.vipimg = in.readString();
        this.btn = in.readString();
        this.is_show = in.readInt();
    }

    /**
     * Android rebuilds instances from a parcel through this static field; newArray returns an
     * array filled with nulls.
     */
    public static final Creator<VipInfoBean> CREATOR = new Creator<VipInfoBean>() {
        @Override
        public VipInfoBean createFromParcel(Parcel in) {
            return new VipInfoBean(in);
        }

        @Override
        public VipInfoBean[] newArray(int size) {
            return new VipInfoBean[size];
        }
    };

    public String getBtn() {
        return btn;
    }

    public int getIs_show() {
        return is_show;
    }

    public String getVipimg() {
        return vipimg;
    }

    public String getViptitle() {
        return viptitle;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public void setVipimg(String vipimg) {
        this.vipimg = vipimg;
    }

    public void setViptitle(String viptitle) {
        this.viptitle = viptitle;
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings survive the round trip, because readString returns null for them.
        dest.writeString(this.viptitle);
        dest.writeString(this.vipimg);
        dest.writeString(this.btn);
        dest.writeInt(this.is_show);
    }
}
