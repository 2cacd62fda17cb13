/*
 * Describes one entry in a match list, with profile text, media resource, labels and country, and
 * carries it between Android components as a Parcelable. writeToParcel writes fourteen values in a
 * fixed order that the Parcel constructor reads back one to one. The two booleans travel as single
 * bytes, the label lists as typed lists and the country as a nested Parcelable. The getters for
 * the lists and the country never return null and produce fresh empty objects instead.
 */
package com.galnovo.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.galnovo.common.bean.ImpressBean;

import java.util.ArrayList;

public class MatchV2InfoBean implements Parcelable {
    public static final Creator<MatchV2InfoBean> CREATOR = new Creator<MatchV2InfoBean>() {
        @Override
        public MatchV2InfoBean createFromParcel(Parcel in) {
            return new MatchV2InfoBean(in);
        }

        @Override
        public MatchV2InfoBean[] newArray(int size) {
            return new MatchV2InfoBean[size];
        }
    };
    private String anchorId;
    private String resource;
    private String avatar;
    private int type;
    private int gender;
    private String name;
    private int age;
    private String addr;
    private String intr;
    private boolean isCurrentItem;
    private boolean isMatching;
    private ArrayList<ImpressBean> labels;
    private ArrayList<ImpressBean> interestLabels;
    private MatchCountryBean countryInfo;

    /**
     * Starts both label lists empty, so a bean built here can take labels at once.
     */
    public MatchV2InfoBean() {
        labels = new ArrayList<>();
        interestLabels = new ArrayList<>();
    }

    public MatchV2InfoBean(Parcel in) {
        // These empty lists are replaced a few lines below by createTypedArrayList, which returns
        // null when null was written, so the getters' null guards still matter.
        labels = new ArrayList<>();
        interestLabels = new ArrayList<>();
        anchorId = in.readString();
        resource = in.readString();
        avatar = in.readString();
        type = in.readInt();
        gender = in.readInt();
        name = in.readString();
        age = in.readInt();
        addr = in.readString();
        intr = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written in writeToParcel.
        isCurrentItem = in.readByte() != 0;
        isMatching = in.readByte() != 0;
        labels = in.createTypedArrayList(ImpressBean.CREATOR);
        interestLabels = in.createTypedArrayList(ImpressBean.CREATOR);
        // Uses MatchCountryBean's class loader so its CREATOR can be found. A null written by
        // writeParcelable comes back null.
        countryInfo = in.readParcelable(MatchCountryBean.class.getClassLoader());

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddr() {
        return addr;
    }

    public int getAge() {
        return age;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAvatar() {
        return avatar;
    }

    public MatchCountryBean getCountryInfo() {
        // A missing country yields a fresh, unstored MatchCountryBean whose getters all return "",
        // so changes to it are lost; call setCountryInfo to keep one.
        return countryInfo == null ? new MatchCountryBean() : countryInfo;
    }

    public int getGender() {
        return gender;
    }

    public ArrayList<ImpressBean> getInterestLabels() {
        // When the field is null, a fresh empty list is returned but not stored, so adding to it
        // has no effect on the bean.
        return interestLabels == null ? new ArrayList<>() : interestLabels;
    }

    public String getIntr() {
        return intr;
    }

    public ArrayList<ImpressBean> getLabels() {
        return labels == null ? new ArrayList<>() : labels;
    }

    public String getName() {
        return name;
    }

    public String getResource() {
        return resource;
    }

    public int getType() {
        return type;
    }

    public boolean isCurrentItem() {
        return isCurrentItem;
    }

    public boolean isMatching() {
        return isMatching;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCountryInfo(MatchCountryBean countryInfo) {
        this.countryInfo = countryInfo;
    }

    public void setCurrentItem(boolean currentItem) {
        isCurrentItem = currentItem;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setInterestLabels(ArrayList<ImpressBean> interestLabels) {
        this.interestLabels = interestLabels;
    }

    public void setIntr(String intr) {
        this.intr = intr;
    }

    public void setLabels(ArrayList<ImpressBean> labels) {
        this.labels = labels;
    }

    public void setMatching(boolean matching) {
        isMatching = matching;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(anchorId);
        dest.writeString(resource);
        dest.writeString(avatar);
        dest.writeInt(type);
        dest.writeInt(gender);
        dest.writeString(name);
        dest.writeInt(age);
        dest.writeString(addr);
        dest.writeString(intr);
        dest.writeByte((byte) (isCurrentItem ? 1 : 0));
        dest.writeByte((byte) (isMatching ? 1 : 0));
        dest.writeTypedList(labels);
        dest.writeTypedList(interestLabels);
        // The nested object must come last to match the read order; flags are passed through to
        // it.
        dest.writeParcelable(countryInfo, flags);
    }

    /**
     * Int codes 1, 2 and 3 named for voice, image and video; nothing in this class checks type
     * against them.
     */
    public interface MatchInfoType {
        int MATCH_INFO_TYPE_VOICE = 1;
        int MATCH_INFO_TYPE_IMAGE = 2;
        int MATCH_INFO_TYPE_VIDEO = 3;
    }
}
