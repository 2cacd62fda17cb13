/*
 * Extends the shared user record with profile-page data: counters, two typed lists, agent and
 * avatar-review states, and a pending avatar. It moves through Android Parcels by writing the
 * parent's fields first and then its own in one fixed order, and the Parcel constructor reads them
 * back in that same order. A change to one side must be mirrored on the other, or every later
 * field is read from the wrong bytes. fastjson fills it through the no-argument constructor and
 * setters, with two properties renamed to their JSON keys.
 */
package com.galnovo.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.galnovo.common.bean.UserBean;
import com.galnovo.common.bean.UserItemBean;

import java.util.ArrayList;

public class MainMeUserBean extends UserBean {

    /**
     * Declared here so that unparcelling yields a MainMeUserBean with its extra fields, not only
     * the parent type.
     */
    public static final Creator<MainMeUserBean> CREATOR = new Creator<MainMeUserBean>() {
        @Override
        public MainMeUserBean createFromParcel(Parcel in) {
            return new MainMeUserBean(in);
        }

        @Override
        public MainMeUserBean[] newArray(int size) {
            return new MainMeUserBean[size];
        }
    };
    private int speed;
    private ArrayList<UserItemBean> list;
    private ArrayList<MainMeCommonDisplayInfoBean> private_info;
    private int agentstatus;
    /**
     * The key on this field must match the key on its getter and setter, or reading and writing
     * JSON may use different names.
     */
    @JSONField(name = "avatar_status")
    private int avatarReviewStatus;
    @JSONField(name = "auditingAvatar")
    private String underReviewAvatar;
    private int tweet_num;
    private int visited;

    public MainMeUserBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A null list written by writeTypedList comes
     * back null from createTypedArrayList, not empty.
     */
    public MainMeUserBean(Parcel in) {
        super(in);
        speed = in.readInt();
        list = in.createTypedArrayList(UserItemBean.CREATOR);
        private_info = in.createTypedArrayList(MainMeCommonDisplayInfoBean.CREATOR);
        agentstatus = in.readInt();
        avatarReviewStatus = in.readInt();
        underReviewAvatar = in.readString();
        tweet_num = in.readInt();
        visited = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAgentstatus() {
        return agentstatus;
    }

    @JSONField(name = "avatar_status")
    public int getAvatarReviewStatus() {
        return avatarReviewStatus;
    }

    @JSONField(name = "auditingAvatar")
    public String getUnderReviewAvatar() {
        return underReviewAvatar;
    }

    public ArrayList<UserItemBean> getList() {
        return list;
    }

    public ArrayList<MainMeCommonDisplayInfoBean> getPrivate_info() {
        return private_info;
    }

    public int getSpeed() {
        return speed;
    }

    public int getTweet_num() {
        return tweet_num;
    }

    public int getVisited() {
        return visited;
    }

    public void setAgentstatus(int agentstatus) {
        this.agentstatus = agentstatus;
    }

    @JSONField(name = "avatar_status")
    public void setAvatarReviewStatus(int avatarReviewStatus) {
        this.avatarReviewStatus = avatarReviewStatus;
    }

    @JSONField(name = "auditingAvatar")
    public void setUnderReviewAvatar(String underReviewAvatar) {
        this.underReviewAvatar = underReviewAvatar;
    }

    public void setList(ArrayList<UserItemBean> list) {
        this.list = list;
    }

    public void setPrivate_info(ArrayList<MainMeCommonDisplayInfoBean> private_info) {
        this.private_info = private_info;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setTweet_num(int tweet_num) {
        this.tweet_num = tweet_num;
    }

    public void setVisited(int visited) {
        this.visited = visited;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first because the Parcel constructor calls super(in) before it reads
        // anything else.
        super.writeToParcel(dest, flags);
        dest.writeInt(speed);
        dest.writeTypedList(list);
        dest.writeTypedList(private_info);
        dest.writeInt(agentstatus);
        dest.writeInt(avatarReviewStatus);
        dest.writeString(underReviewAvatar);
        dest.writeInt(tweet_num);
        dest.writeInt(visited);
    }
}
