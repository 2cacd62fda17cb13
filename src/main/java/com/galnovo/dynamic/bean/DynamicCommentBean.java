/*
 * Holds one comment or reply as fastjson parses it and as it travels between screens in a Parcel.
 * The reply tree is held together by links: setChildList and the Parcel constructor both point
 * each child's parentNodeBean at the bean that holds the list, so a reply can reach the top
 * comment's loaded list and its replyNum. needShowExpand and needShowCollapsed compare the loaded
 * count with replyNum to choose which footer the last loaded reply shows, and removeChild folds
 * the list back to one reply. voicePlaying and position are kept out of JSON in both directions
 * but still travel in the Parcel.
 */
package com.galnovo.dynamic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.galnovo.common.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment on a moment (Dynamic.getComments, Dynamic.getReplys). A top comment (parent node) holds
 * the replies loaded so far in childList; each reply points back to it through parentNodeBean.
 * commentid is the top comment a reply belongs to ("0" for a top comment); type 1 is a voice
 * comment (voice link and length in seconds).
 */
public class DynamicCommentBean implements Parcelable {
    private String id;
    private String uid;
    private String dynamicid;
    private String commentid;
    private String parentid;
    private String content;
    private String datetime;
    private UserBean userBean;
    private UserBean toUserBean;
    private String voiceLink;
    private String voiceDuration;
    private int type;
    private String likeNum;
    private int isLike;
    private String replyNum;
    private String comments;
    /**
     * Replies loaded so far, in display order. Only the last element can show a footer. Stays null
     * until setChildList or the Parcel sets it.
     */
    private List<DynamicCommentBean> childList;
    /**
     * Starts at 1 and changes only through setChildPage. It is parcelled, so it survives a trip
     * through a Parcel.
     */
    private int childPage = 1;
    private boolean parentNode;
    private DynamicCommentBean parentNodeBean;
    private boolean voicePlaying;
    private int position;

    public DynamicCommentBean() {
    }

    /** The parent node is not parcelled (it holds this bean in its childList); the children read back point to this one. */
    protected DynamicCommentBean(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them, so a field added,
        // removed or moved on one side must be changed on the other too.
        id = in.readString();
        uid = in.readString();
        dynamicid = in.readString();
        commentid = in.readString();
        parentid = in.readString();
        content = in.readString();
        datetime = in.readString();
        userBean = in.readParcelable(UserBean.class.getClassLoader());
        toUserBean = in.readParcelable(UserBean.class.getClassLoader());
        voiceLink = in.readString();
        voiceDuration = in.readString();
        type = in.readInt();
        likeNum = in.readString();
        isLike = in.readInt();
        replyNum = in.readString();
        comments = in.readString();
        // createTypedArrayList calls CREATOR for each element, so the whole reply subtree is
        // rebuilt recursively. A list written as null comes back as null.
        childList = in.createTypedArrayList(CREATOR);
        if (childList != null) {
            for (DynamicCommentBean child : childList) {
                child.parentNodeBean = this;
            }
        }
        childPage = in.readInt();
        // Booleans travel as ints, 1 for true and 0 for false.
        parentNode = in.readInt() != 0;
        voicePlaying = in.readInt() != 0;
        position = in.readInt();
    }

    public static final Creator<DynamicCommentBean> CREATOR = new Creator<DynamicCommentBean>() {
        @Override
        public DynamicCommentBean createFromParcel(Parcel in) {
            return new DynamicCommentBean(in);
        }

        @Override
        public DynamicCommentBean[] newArray(int size) {
            return new DynamicCommentBean[size];
        }
    };

    /**
     * userBean and toUserBean go through writeParcelable, which also stores the class, so either
     * may be null and reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(uid);
        dest.writeString(dynamicid);
        dest.writeString(commentid);
        dest.writeString(parentid);
        dest.writeString(content);
        dest.writeString(datetime);
        dest.writeParcelable(userBean, flags);
        dest.writeParcelable(toUserBean, flags);
        dest.writeString(voiceLink);
        dest.writeString(voiceDuration);
        dest.writeInt(type);
        dest.writeString(likeNum);
        dest.writeInt(isLike);
        dest.writeString(replyNum);
        dest.writeString(comments);
        // Writing parentNodeBean as well would loop, because the parent's childList holds this
        // bean again.
        dest.writeTypedList(childList);
        dest.writeInt(childPage);
        dest.writeInt(parentNode ? 1 : 0);
        dest.writeInt(voicePlaying ? 1 : 0);
        dest.writeInt(position);
    }

    @Override
    public int describeContents() {
        return 0;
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

    public String getDynamicid() {
        return dynamicid;
    }

    public void setDynamicid(String dynamicid) {
        this.dynamicid = dynamicid;
    }

    public String getCommentId() {
        return commentid;
    }

    /**
     * The JSONField name binds this setter to the response key "commentid"; the other annotated
     * setters below map keys such as "userinfo", "voice" and "length" the same way.
     */
    @JSONField(name = "commentid")
    public void setCommentId(String commentid) {
        this.commentid = commentid;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    @JSONField(name = "userinfo")
    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public UserBean getToUserBean() {
        return toUserBean;
    }

    @JSONField(name = "touserinfo")
    public void setToUserBean(UserBean toUserBean) {
        this.toUserBean = toUserBean;
    }

    public String getVoiceLink() {
        return voiceLink;
    }

    @JSONField(name = "voice")
    public void setVoiceLink(String voiceLink) {
        this.voiceLink = voiceLink;
    }

    /** Voice length in whole seconds, as text. */
    public String getVoiceDuration() {
        return voiceDuration;
    }

    @JSONField(name = "length")
    public void setVoiceDuration(String voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Only type 1 counts as voice; every other value, including the default 0, is treated as text.
     */
    public boolean isVoice() {
        return type == 1;
    }

    public String getLikeNum() {
        return likeNum;
    }

    @JSONField(name = "likes")
    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public int getIsLike() {
        return isLike;
    }

    @JSONField(name = "islike")
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    /** How many replies the top comment has on the server. */
    public String getReplyNum() {
        return replyNum;
    }

    /**
     * Kept as text; the footer checks turn it into a number through toInt.
     */
    @JSONField(name = "replys")
    public void setReplyNum(String replyNum) {
        this.replyNum = replyNum;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public List<DynamicCommentBean> getChildList() {
        return childList;
    }

    /** The first replies the server sends with a top comment; each is linked back to it. */
    @JSONField(name = "replylist")
    public void setChildList(List<DynamicCommentBean> childList) {
        // The caller's list is stored, not copied, so later changes to it show here. A null list
        // leaves childList null and links nothing.
        this.childList = childList;
        if (childList != null) {
            for (DynamicCommentBean child : childList) {
                child.setParentNodeBean(this);
            }
        }
    }

    /** Drops every loaded reply but the first, as when the replies are folded up. */
    public void removeChild() {
        // With zero or one reply nothing changes. Otherwise a new one-element list replaces the
        // old one, so anyone still holding the old list keeps all its replies. Example: 5 replies
        // loaded with replyNum "5" fold to 1; needShowExpand then returns true for that one, since
        // 1 < 5.
        if (childList != null && childList.size() > 1) {
            DynamicCommentBean first = childList.get(0);
            childList = new ArrayList<>();
            childList.add(first);
        }
    }

    public int getChildPage() {
        return childPage;
    }

    public void setChildPage(int childPage) {
        this.childPage = childPage;
    }

    public boolean isParentNode() {
        return parentNode;
    }

    public void setParentNode(boolean parentNode) {
        this.parentNode = parentNode;
    }

    public DynamicCommentBean getParentNodeBean() {
        return parentNodeBean;
    }

    public void setParentNodeBean(DynamicCommentBean parentNodeBean) {
        this.parentNodeBean = parentNodeBean;
    }

    /** True for the last reply loaded when the top comment has more replies than are loaded. */
    public boolean needShowExpand(DynamicCommentBean parent) {
        // Uses identity (==) rather than equals on the last element. Example: replyNum "8" with 3
        // loaded, called on the third reply, gives 3 < 8, so true. An unparsable replyNum becomes
        // 0, so this never expands.
        if (parent == null || parent.childList == null || parent.childList.isEmpty()) {
            return false;
        }
        List<DynamicCommentBean> list = parent.childList;
        return list.get(list.size() - 1) == this && list.size() < toInt(parent.replyNum);
    }

    /** True for the last reply when all replies are loaded and there is more than one. */
    public boolean needShowCollapsed(DynamicCommentBean parent) {
        // Fewer than two loaded replies never collapse. Example: replyNum "3" with 3 loaded,
        // called on the last reply, gives 3 >= 3, so true. This and needShowExpand can never both
        // be true for the same parent, because one needs size < n and the other size >= n.
        if (parent == null || parent.childList == null || parent.childList.size() < 2) {
            return false;
        }
        List<DynamicCommentBean> list = parent.childList;
        return list.get(list.size() - 1) == this && list.size() >= toInt(parent.replyNum);
    }

    /**
     * Null or non-numeric text gives 0 instead of throwing, which makes an unknown reply count
     * read as zero.
     */
    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Excluded from fastjson in both directions, yet written to and read from the Parcel like the
     * other fields.
     */
    @JSONField(serialize = false, deserialize = false)
    public boolean isVoicePlaying() {
        return voicePlaying;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setVoicePlaying(boolean voicePlaying) {
        this.voicePlaying = voicePlaying;
    }

    @JSONField(serialize = false, deserialize = false)
    public int getPosition() {
        return position;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setPosition(int position) {
        this.position = position;
    }
}
