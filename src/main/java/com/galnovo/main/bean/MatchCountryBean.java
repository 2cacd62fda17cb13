/*
 * Carries one country's code, name, language and flag URL, and passes them between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the four strings in
 * the same order, and the two must stay aligned.
 */
package com.galnovo.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchCountryBean implements Parcelable {

    public static final Creator<MatchCountryBean> CREATOR = new Creator<MatchCountryBean>() {
        @Override
        public MatchCountryBean createFromParcel(Parcel in) {
            return new MatchCountryBean(in);
        }

        @Override
        public MatchCountryBean[] newArray(int size) {
            return new MatchCountryBean[size];
        }
    };
    private String code;
    private String name;
    private String language;
    private String nationalFlagUrl;

    /**
     * Used when no parcel exists, for example by getCountryInfo in MatchV2InfoBean, and every
     * getter on such an instance returns an empty string.
     */
    public MatchCountryBean() {
    }

    public MatchCountryBean(Parcel in) {
        code = in.readString();
        name = in.readString();
        language = in.readString();
        nationalFlagUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each getter turns null into an empty string, but the parcel carries the raw field. A null
     * code written by writeToParcel is read back as null and still reads as "" here.
     */
    public String getCode() {
        return code == null ? "" : code;
    }

    public String getLanguage() {
        return language == null ? "" : language;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getNationalFlagUrl() {
        return nationalFlagUrl == null ? "" : nationalFlagUrl;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationalFlagUrl(String nationalFlagUrl) {
        this.nationalFlagUrl = nationalFlagUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(language);
        dest.writeString(nationalFlagUrl);
    }
}
