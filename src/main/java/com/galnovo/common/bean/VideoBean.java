/*
 * Holds one video post as it comes from a JSON API through fastjson, and carries it between
 * Android components as a Parcelable. fastjson maps server keys onto fields through the @JSONField
 * names on getter and setter pairs, for example "likes" onto likeNum and "userinfo" onto the
 * nested UserBean. The Parcel constructor must read values in exactly the order writeToParcel
 * writes them, and CREATOR sends unparceling to that constructor. Several int flags count as true
 * only when equal to 1, as isCanSee and isPrivate show.
 */
package com.galnovo.common.bean;

import app.chatroom.LogBuilder;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

public class VideoBean implements Parcelable {

    private String addtime;      // 发布时间
    /**
     * Read and written under the JSON key "isattent" through its annotated accessors.
     */
    private int attent;          // 当前用户是否已关注
    private String city;         // 发布时所在城市
    private String coin;
    private String commentNum;  // 评论数
    private String datetime;     // 发布时间
    private String distance;    // 当前位置距离用户位置的距离
    private String href;         // 视频地址
    private String id;           // 视频id
    private int isprivate;       // 是否私密视频：1是
    private String lat;          // 纬度值
    private int like;            // 当前用户是否已赞
    private String likeNum;     // 点赞数
    private String lng;          // 经度值
    private int musicId;    // 音乐id
    private String shareNum;    // 分享数
    private String stepNum;     // 踩数
    private String thumb;       // 视频截图地址
    private String thumbs;      // 截图缩率图地址
    private String title;        // 视频标题
    private String uid;          // 用户id
    private String viewNum;     // 浏览数
    private UserBean userBean;   // 发表该动态用户信息
    private int cansee; // 是否可见：1是
    private int status; // 状态

    /**
     * Selection state for the UI only; its accessors are excluded from JSON output and it is never
     * parceled, so a parceled copy always starts unchecked.
     */
    private boolean mChecked; //是否选中

    /**
     * Whether the current user has stepped on the video, mapped to the JSON key "isstep" by its
     * accessors.
     */
    private int step;
    /**
     * Mapped to the JSON key "duration" by getDuration and setDuration.
     */
    private int mDuration;   // 时长
    /**
     * Not written to the Parcel, so it resets to false on the receiving side.
     */
    private boolean showInteractiveIcons;

    public VideoBean() {}

    /**
     * Reads 27 values in the same sequence writeToParcel writes them: 16 strings, then a mix of
     * ints, strings and the nested UserBean. Any field added or moved must change both methods in
     * the same place, or every later value is read into the wrong field.
     */
    public VideoBean(Parcel in) {
        id = in.readString();
        uid = in.readString();
        title = in.readString();
        thumb = in.readString();
        thumbs = in.readString();
        href = in.readString();
        likeNum = in.readString();
        viewNum = in.readString();
        commentNum = in.readString();
        stepNum = in.readString();
        shareNum = in.readString();
        addtime = in.readString();
        lat = in.readString();
        lng = in.readString();
        city = in.readString();
        datetime = in.readString();
        like = in.readInt();
        attent = in.readInt();
        distance = in.readString();
        step = in.readInt();
        // Passes UserBean's class loader so the nested object can be rebuilt; a null written on
        // the other side comes back as null.
        userBean = in.readParcelable(UserBean.class.getClassLoader());
        status = in.readInt();
        musicId = in.readInt();
        coin = in.readString();
        isprivate = in.readInt();
        cansee = in.readInt();
        mDuration = in.readInt();
    }

    /**
     * The Android Parcelable mechanism looks up this static field by name to rebuild instances, so
     * it must stay public, static and named CREATOR.
     */
    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel in) {
            return new VideoBean(in);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };

    /**
     * serialize = false keeps the selection flag out of any JSON built from this bean.
     */
    @JSONField(serialize = false)
    public boolean isChecked() {
        return mChecked;
    }

    @JSONField(serialize = false)
    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    /**
     * Appends the id and then hashCode; hashCode is not overridden in this class, so two instances
     * with the same id still give different tags.
     */
    public String getTag() {
        return LogBuilder.create("VideoBean")
                    .append(getId())
                    .append(hashCode())
                    .toString();
    }

    public String getAddtime() {
        return addtime;
    }

    /**
     * 当前用户是否已关注
     */
    @JSONField(name = "isattent")
    public int getAttent() {
        return attent;
    }

    public int getCansee() {
        return cansee;
    }

    public String getCity() {
        return city;
    }

    public String getCoin() {
        return coin;
    }

    /**
     * 评论数
     */
    @JSONField(name = "comments")
    public String getCommentNum() {
        return commentNum;
    }

    public String getDatetime() {
        return datetime;
    }

    /**
     * 当前位置距离用户位置的距离
     */
    public String getDistance() {
        return distance;
    }

    /**
     * 时长
     */
    @JSONField(name = "duration")
    public int getDuration() {
        return mDuration;
    }

    public String getHref() {
        return href;
    }

    public String getId() {
        return id;
    }

    public int getIsprivate() {
        return isprivate;
    }

    /**
     * 纬度值
     */
    public String getLat() {
        return lat;
    }

    /**
     * 当前用户是否已赞
     */
    @JSONField(name = "islike")
    public int getLike() {
        return like;
    }

    /**
     * 点赞数
     */
    @JSONField(name = "likes")
    public String getLikeNum() {
        return likeNum;
    }

    /**
     * 经度值
     */
    public String getLng() {
        return lng;
    }

    /**
     * 音乐id
     */
    @JSONField(name = "music_id")
    public int getMusicId() {
        return musicId;
    }

    /**
     * 分享数
     */
    @JSONField(name = "shares")
    public String getShareNum() {
        return shareNum;
    }

    public int getStatus() {
        return status;
    }

    /**
     * 当前用户是否已踩
     */
    @JSONField(name = "isstep")
    public int getStep() {
        return step;
    }

    /**
     * 踩数
     */
    @JSONField(name = "steps")
    public String getStepNum() {
        return stepNum;
    }

    /**
     * 视频截图地址
     */
    public String getThumb() {
        return thumb;
    }

    /**
     * 截图缩率图地址
     * 为空时返回用户头像缩略图
     */
    @JSONField(name = "thumb_s")
    public String getThumbs() {
        // Falls back to the poster's avatar thumbnail when thumbs is null or empty and a UserBean
        // is set. With thumbs "" and userBean present the avatar is returned; with userBean null
        // the raw "" or null is returned. writeToParcel still writes the raw field, not this
        // fallback.
        if (TextUtils.isEmpty(thumbs) && userBean != null) {
            return userBean.getAvatarThumb();
        }
        return thumbs;
    }

    /**
     * 视频标题
     */
    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    /**
     * 发表该动态用户信息
     */
    @JSONField(name = "userinfo")
    public UserBean getUserBean() {
        return userBean;
    }

    /**
     * 浏览数
     */
    @JSONField(name = "views")
    public String getViewNum() {
        return viewNum;
    }

    public boolean isCanSee() {
        // Only the exact value 1 counts as visible; 0, 2 or any other value gives false.
        return cansee == 1;
    }

    public boolean isPrivate() {
        // As with isCanSee, only isprivate equal to 1 marks the video private.
        return isprivate == 1;
    }

    public boolean isShowInteractiveIcons() {
        return showInteractiveIcons;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    /**
     * The setter carries the same key as getAttent so that parsing and serializing use one JSON
     * name; each annotated setter below pairs with its getter in this way.
     */
    @JSONField(name = "isattent")
    public void setAttent(int attent) {
        this.attent = attent;
    }

    public void setCansee(int cansee) {
        this.cansee = cansee;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    /**
     * Parsing fills commentNum from the "comments" key because of this name.
     */
    @JSONField(name = "comments")
    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    /**
     * 当前位置距离用户位置的距离
     */
    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * 时长
     */
    @JSONField(name = "duration")
    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsprivate(int isprivate) {
        this.isprivate = isprivate;
    }

    /**
     * 纬度值
     */
    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * 当前用户是否已赞
     */
    @JSONField(name = "islike")
    public void setLike(int like) {
        this.like = like;
    }

    /**
     * 点赞数
     */
    @JSONField(name = "likes")
    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    /**
     * 经度值
     */
    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * 音乐id
     */
    @JSONField(name = "music_id")
    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    /**
     * 分享数
     */
    @JSONField(name = "shares")
    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public void setShowInteractiveIcons(boolean showInteractiveIcons) {
        this.showInteractiveIcons = showInteractiveIcons;
    }


    /**
     * status has no JSON name override, so it maps to the key "status".
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 当前用户是否已踩
     */
    @JSONField(name = "isstep")
    public void setStep(int step) {
        this.step = step;
    }

    /**
     * 踩数
     */
    @JSONField(name = "steps")
    public void setStepNum(String stepNum) {
        this.stepNum = stepNum;
    }

    /**
     * 视频截图地址
     */
    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * 截图缩率图地址
     */
    @JSONField(name = "thumb_s")
    public void setThumbs(String thumbs) {
        this.thumbs = thumbs;
    }

    /**
     * 视频标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * 发表该动态用户信息
     */
    @JSONField(name = "userinfo")
    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    /**
     * 浏览数
     */
    @JSONField(name = "views")
    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    @Override
    public String toString() {
        return  "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(uid);
        dest.writeString(title);
        dest.writeString(thumb);
        dest.writeString(thumbs);
        dest.writeString(href);
        dest.writeString(likeNum);
        dest.writeString(viewNum);
        dest.writeString(commentNum);
        dest.writeString(stepNum);
        dest.writeString(shareNum);
        dest.writeString(addtime);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeString(city);
        dest.writeString(datetime);
        dest.writeInt(like);
        dest.writeInt(attent);
        dest.writeString(distance);
        dest.writeInt(step);
        // Writes the UserBean's class name and then its contents, which readParcelable needs to
        // find and rebuild the type; the flags are passed on to the nested object.
        dest.writeParcelable(userBean, flags);
        dest.writeInt(status);
        dest.writeInt(musicId);
        dest.writeString(coin);
        dest.writeInt(isprivate);
        dest.writeInt(cansee);
        // mDuration is the last value, and the constructor likewise reads it last.
        dest.writeInt(mDuration);
    }
}
