/*
 * Holds one post comment with its writer and the user it answers. Both the outer class and
 * FeedCommentUser pass through a Parcel as a single JSON string: writeToParcel writes fastjson's
 * text of the getters, and CREATOR parses it back into a new instance. Only what fastjson
 * serialises survives the trip, so every field here keeps a getter and setter.
 */
package com.galnovo.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/** A comment on a post (Tweet.GetReviews, Tweet.AddReview); reply_user is the user it answers. */
public class FeedCommentInfo implements Parcelable {
    private String id;
    private String tweet_id;
    private String review_id;
    private String content;
    private FeedCommentUser user;
    private FeedCommentUser reply_user;
    private long addtime;

    /**
     * The no-argument constructor is what fastjson uses when CREATOR rebuilds a comment.
     */
    public FeedCommentInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTweet_id() {
        return tweet_id;
    }

    public void setTweet_id(String tweet_id) {
        this.tweet_id = tweet_id;
    }

    /**
     * The accessors keep the underscore, so the JSON property stays review_id when written and
     * when read back.
     */
    public String getReview_id() {
        return review_id;
    }

    public void setReview_id(String review_id) {
        this.review_id = review_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public FeedCommentUser getUser() {
        return user;
    }

    public void setUser(FeedCommentUser user) {
        this.user = user;
    }

    public FeedCommentUser getReply_user() {
        return reply_user;
    }

    public void setReply_user(FeedCommentUser reply_user) {
        this.reply_user = reply_user;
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
        // flags is ignored and only one string is written, so createFromParcel has to read exactly
        // one string back.
        dest.writeString(JSON.toJSONString(this));
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    public static final Creator<FeedCommentInfo> CREATOR = new Creator<FeedCommentInfo>() {
        @Override
        public FeedCommentInfo createFromParcel(Parcel in) {
            // Reads the one string written by writeToParcel and builds a fresh object, nested
            // users included, through the no-argument constructors and setters.
            return JSON.parseObject(in.readString(), FeedCommentInfo.class);
        }

        @Override
        public FeedCommentInfo[] newArray(int size) {
            // The array form that Parcelable.Creator requires; its slots start null.
            return new FeedCommentInfo[size];
        }
    };

    /** The writer of a comment or the sender of a gift. */
    public static class FeedCommentUser implements Parcelable {
        private String id;
        private String nickname;
        private String avatar;
        private int online;
        private int isauth;
        private int is_vip;
        private int sex;

        /**
         * Used by fastjson when it builds the user of a comment or a reply.
         */
        public FeedCommentUser() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public int getIsauth() {
            return isauth;
        }

        public void setIsauth(int isauth) {
            this.isauth = isauth;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        /** Parcelled as its JSON text, so nested lists and users travel whole. */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Uses the same single-string scheme as the outer class, so a comment's user can also
            // travel on its own.
            dest.writeString(JSON.toJSONString(this));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FeedCommentUser> CREATOR = new Creator<FeedCommentUser>() {
            @Override
            public FeedCommentUser createFromParcel(Parcel in) {
                // Counterpart of the write above; the int fields default to 0 for keys missing
                // from the text.
                return JSON.parseObject(in.readString(), FeedCommentUser.class);
            }

            @Override
            public FeedCommentUser[] newArray(int size) {
                return new FeedCommentUser[size];
            }
        };
    }
}
