/*
 * Holds one post with its author, its media lists and its counters, plus the nested author, image
 * and video types. Every class here parcels itself the same way: writeToParcel writes one fastjson
 * string of the object's getters, and CREATOR parses it back. What crosses the Parcel is therefore
 * exactly the JSON view of the bean. The post keeps both an images list and a videos list, and
 * type tells which kind it is. Alternate key names on the author and image types let one bean read
 * several response shapes while writing a single name back.
 */
package com.galnovo.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/** A post (story) of the Tweet module: Tweet.Flow, Tweet.Attention, Tweet.my, Tweet.topicList. type is "image" or "video". */
public class FeedInfo implements Parcelable {
    private String id;
    private String uid;
    /**
     * Both uid and the nested user are kept; they come from separate keys, and nothing here ties
     * them together.
     */
    private FeedUserInfo user;
    private String content;
    private String type;
    /**
     * null when the response has no images key; nothing here creates an empty list.
     */
    private List<FeedPhotoInfo> images;
    /**
     * Likewise null when there is no videos key.
     */
    private List<FeedVideoInfo> videos;
    private String topic;
    private String topicname;
    /**
     * The counters default to 0 when their keys are missing.
     */
    private int like_num;
    private int review_num;
    private int gift_num;
    /**
     * An int flag kept as sent, not converted to a boolean.
     */
    private int is_like;
    private String status;
    /**
     * Stored as the raw long from the response; this class never converts it.
     */
    private long addtime;

    /**
     * Needed by fastjson to build the post in createFromParcel.
     */
    public FeedInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public FeedUserInfo getUser() {
        return user;
    }

    public void setUser(FeedUserInfo user) {
        this.user = user;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this post.
     */
    public List<FeedPhotoInfo> getImages() {
        return images;
    }

    public void setImages(List<FeedPhotoInfo> images) {
        this.images = images;
    }

    /**
     * Also returns the stored video list itself.
     */
    public List<FeedVideoInfo> getVideos() {
        return videos;
    }

    public void setVideos(List<FeedVideoInfo> videos) {
        this.videos = videos;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getTopicname() {
        return topicname;
    }

    public void setTopicname(String topicname) {
        this.topicname = topicname;
    }

    /**
     * The underscore in the accessor names keeps the JSON property like_num, so a parcel round
     * trip writes and reads the same key.
     */
    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getReview_num() {
        return review_num;
    }

    public void setReview_num(int review_num) {
        this.review_num = review_num;
    }

    public int getGift_num() {
        return gift_num;
    }

    public void setGift_num(int gift_num) {
        this.gift_num = gift_num;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    /**
     * status is kept as a string and is not interpreted here.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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
        // flags is unused; the author and both media lists go inside this one string.
        dest.writeString(JSON.toJSONString(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FeedInfo> CREATOR = new Creator<FeedInfo>() {
        @Override
        public FeedInfo createFromParcel(Parcel in) {
            // Rebuilds the whole tree, author and media included, from that one string.
            return JSON.parseObject(in.readString(), FeedInfo.class);
        }

        @Override
        public FeedInfo[] newArray(int size) {
            return new FeedInfo[size];
        }
    };

    /** The author of a post as the Tweet lists send it. */
    public static class FeedUserInfo implements Parcelable {
        private String id;
        private String nickname;
        private String avatar;
        private String avatar_thumb;
        /**
         * Reads the follow flag from any of attention, is_attention, isattention or isattent, so
         * lists that name it differently fill the same field. getAttention makes fastjson write it
         * back as attention, which this field then reads again.
         */
        @JSONField(alternateNames = {"is_attention", "isattention", "isattent"})
        private int attention;
        /**
         * These int fields default to 0 when their key is absent.
         */
        private int online;
        private int isauth;
        private int is_vip;
        private int sex;
        private String birthday;
        private String signature;
        private int isblack;
        private int follows;

        public FeedUserInfo() {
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

        public String getAvatar_thumb() {
            return avatar_thumb;
        }

        public void setAvatar_thumb(String avatar_thumb) {
            this.avatar_thumb = avatar_thumb;
        }

        public int getAttention() {
            return attention;
        }

        public void setAttention(int attention) {
            this.attention = attention;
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

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getIsblack() {
            return isblack;
        }

        public void setIsblack(int isblack) {
            this.isblack = isblack;
        }

        public int getFollows() {
            return follows;
        }

        public void setFollows(int follows) {
            this.follows = follows;
        }

        /** Parcelled as its JSON text, so nested lists and users travel whole. */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Lets the author parcel on its own in the same one-string format as the post.
            dest.writeString(JSON.toJSONString(this));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FeedUserInfo> CREATOR = new Creator<FeedUserInfo>() {
            @Override
            public FeedUserInfo createFromParcel(Parcel in) {
                // Keys missing from the string leave string fields null and int fields 0.
                return JSON.parseObject(in.readString(), FeedUserInfo.class);
            }

            @Override
            public FeedUserInfo[] newArray(int size) {
                return new FeedUserInfo[size];
            }
        };
    }

    /** One image of a post: small for lists, large for full screen. */
    public static class FeedPhotoInfo implements Parcelable {
        private String small;
        /**
         * Also filled from an "original" key: {"small":"s","original":"o"} gives large "o".
         * Writing it back emits "large":"o", which reads back the same.
         */
        @JSONField(alternateNames = {"original"})
        private String large;

        public FeedPhotoInfo() {
        }

        public String getSmall() {
            return small;
        }

        public void setSmall(String small) {
            this.small = small;
        }

        public String getLarge() {
            return large;
        }

        public void setLarge(String large) {
            this.large = large;
        }

        /** Parcelled as its JSON text, so nested lists and users travel whole. */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Uses the same one-string format, so an image can be parcelled alone.
            dest.writeString(JSON.toJSONString(this));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FeedPhotoInfo> CREATOR = new Creator<FeedPhotoInfo>() {
            @Override
            public FeedPhotoInfo createFromParcel(Parcel in) {
                // Reads small and large; large was written under its own name, so the alternate
                // key is not needed on this path.
                return JSON.parseObject(in.readString(), FeedPhotoInfo.class);
            }

            @Override
            public FeedPhotoInfo[] newArray(int size) {
                return new FeedPhotoInfo[size];
            }
        };
    }

    /** One video of a post and its cover. */
    public static class FeedVideoInfo implements Parcelable {
        private String url;
        private String cover;

        public FeedVideoInfo() {
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        /** Parcelled as its JSON text, so nested lists and users travel whole. */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Uses the same scheme: url and cover go out as one string.
            dest.writeString(JSON.toJSONString(this));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FeedVideoInfo> CREATOR = new Creator<FeedVideoInfo>() {
            @Override
            public FeedVideoInfo createFromParcel(Parcel in) {
                // Keys missing from the string leave url or cover null.
                return JSON.parseObject(in.readString(), FeedVideoInfo.class);
            }

            @Override
            public FeedVideoInfo[] newArray(int size) {
                // The array form that Parcelable.Creator requires; its slots start null.
                return new FeedVideoInfo[size];
            }
        };
    }
}
