/*
 * Carries one notification about a post between screens by round-tripping through fastjson.
 * writeToParcel stores the whole object as a single JSON string, and CREATOR parses that string
 * back into a new instance. The getter and setter pairs therefore decide which fields survive a
 * parcel, and a field added without both is silently dropped on the way through.
 */
package com.galnovo.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/** A like, comment (review/reply) or gift on one of my posts (Tweet.MessageList). */
public class FeedNotificationInfo implements Parcelable {
    private String id;
    private String type;
    private String content;
    /**
     * The acting user reuses the comment user type, so it parses from the same JSON shape as a
     * comment author.
     */
    private FeedCommentInfo.FeedCommentUser user;
    private FeedInfo feedInfo;
    private long addtime;

    /**
     * fastjson builds the object in CREATOR through this public no-argument constructor and then
     * the setters.
     */
    public FeedNotificationInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public FeedCommentInfo.FeedCommentUser getUser() {
        return user;
    }

    public void setUser(FeedCommentInfo.FeedCommentUser user) {
        this.user = user;
    }

    public FeedInfo getFeedInfo() {
        return feedInfo;
    }

    public void setFeedInfo(FeedInfo feedInfo) {
        this.feedInfo = feedInfo;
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
        dest.writeString(JSON.toJSONString(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FeedNotificationInfo> CREATOR = new Creator<FeedNotificationInfo>() {
        @Override
        public FeedNotificationInfo createFromParcel(Parcel in) {
            // Reads back the one string written in writeToParcel, so write and read stay a
            // single-field pair.
            return JSON.parseObject(in.readString(), FeedNotificationInfo.class);
        }

        @Override
        public FeedNotificationInfo[] newArray(int size) {
            return new FeedNotificationInfo[size];
        }
    };
}
