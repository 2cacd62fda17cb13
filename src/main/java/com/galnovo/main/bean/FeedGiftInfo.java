/*
 * Holds one gift a post received: the sender, the gift and its count. The sender reuses
 * FeedCommentInfo.FeedCommentUser. This class and FeedGift each parcel as one JSON string, written
 * by writeToParcel and parsed back by CREATOR, so the two sides must stay paired.
 */
package com.galnovo.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/** A gift sent to a post (Tweet.GetGifts). */
public class FeedGiftInfo implements Parcelable {
    private String id;
    /**
     * Shares the comment writer type, so a change to FeedCommentUser changes what this field reads
     * and writes.
     */
    private FeedCommentInfo.FeedCommentUser user;
    private FeedGift gift;
    /**
     * 0 when the response has no num key.
     */
    private int num;
    private long addtime;

    public FeedGiftInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public FeedCommentInfo.FeedCommentUser getUser() {
        return user;
    }

    public void setUser(FeedCommentInfo.FeedCommentUser user) {
        this.user = user;
    }

    public FeedGift getGift() {
        return gift;
    }

    public void setGift(FeedGift gift) {
        this.gift = gift;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    /** Parcelled as its JSON text, so nested lists and users travel whole. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is unused; the nested user and gift go inside this one string, not as separate
        // parcel entries.
        dest.writeString(JSON.toJSONString(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FeedGiftInfo> CREATOR = new Creator<FeedGiftInfo>() {
        @Override
        public FeedGiftInfo createFromParcel(Parcel in) {
            // Rebuilds the outer object, its user and its gift from that one string.
            return JSON.parseObject(in.readString(), FeedGiftInfo.class);
        }

        @Override
        public FeedGiftInfo[] newArray(int size) {
            return new FeedGiftInfo[size];
        }
    };

    /** The gift that was sent. */
    public static class FeedGift implements Parcelable {
        private String id;
        private String name;
        private String thumb;

        /**
         * Used by fastjson when it builds the nested gift.
         */
        public FeedGift() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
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

        /** Parcelled as its JSON text, so nested lists and users travel whole. */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Lets a FeedGift travel on its own in the same one-string format.
            dest.writeString(JSON.toJSONString(this));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FeedGift> CREATOR = new Creator<FeedGift>() {
            @Override
            public FeedGift createFromParcel(Parcel in) {
                // Reads back the string written above; keys missing from it leave fields null.
                return JSON.parseObject(in.readString(), FeedGift.class);
            }

            @Override
            public FeedGift[] newArray(int size) {
                return new FeedGift[size];
            }
        };
    }
}
