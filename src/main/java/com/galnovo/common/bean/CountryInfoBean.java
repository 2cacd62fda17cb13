/*
 * Holds three country strings and can travel through a Parcel. writeToParcel writes code, name and
 * icon in that order, and the Parcel constructor reads them back in the same order. The setters
 * and the empty constructor serve code that builds the bean field by field.
 */
package com.galnovo.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's country as the server sends it (country_info).
 */
public class CountryInfoBean implements Parcelable {

    /**
     * Android looks this factory up by the name CREATOR to rebuild instances, so it must stay
     * public, static and final under that name.
     */
    public static final Creator<CountryInfoBean> CREATOR = new Creator<CountryInfoBean>() {
        @Override
        public CountryInfoBean createFromParcel(Parcel in) {
            return new CountryInfoBean(in);
        }

        @Override
        public CountryInfoBean[] newArray(int size) {
            return new CountryInfoBean[size];
        }
    };
    private String country_code;
    private String country_name;
    private String country_icon;

    /**
     * Leaves all three fields null, for code such as a parser that builds the bean first and then
     * calls the setters.
     */
    public CountryInfoBean() {
    }

    /**
     * The reads must follow writeToParcel's order exactly. A new field has to go at the same
     * position in both methods, or the values shift into the wrong fields.
     */
    public CountryInfoBean(Parcel in) {
        country_code = in.readString();
        country_name = in.readString();
        country_icon = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(country_code);
        dest.writeString(country_name);
        dest.writeString(country_icon);
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public String getCountry_icon() {
        return country_icon;
    }

    public void setCountry_icon(String country_icon) {
        this.country_icon = country_icon;
    }
}
