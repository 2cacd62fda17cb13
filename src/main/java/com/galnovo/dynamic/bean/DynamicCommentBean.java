package com.galnovo.dynamic.bean;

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
public class DynamicCommentBean {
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
    private List<DynamicCommentBean> childList;
    private int childPage = 1;
    private boolean parentNode;
    private DynamicCommentBean parentNodeBean;
    private boolean voicePlaying;
    private int position;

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
        this.childList = childList;
        if (childList != null) {
            for (DynamicCommentBean child : childList) {
                child.setParentNodeBean(this);
            }
        }
    }

    /** Drops every loaded reply but the first, as when the replies are folded up. */
    public void removeChild() {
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
        if (parent == null || parent.childList == null || parent.childList.isEmpty()) {
            return false;
        }
        List<DynamicCommentBean> list = parent.childList;
        return list.get(list.size() - 1) == this && list.size() < toInt(parent.replyNum);
    }

    /** True for the last reply when all replies are loaded and there is more than one. */
    public boolean needShowCollapsed(DynamicCommentBean parent) {
        if (parent == null || parent.childList == null || parent.childList.size() < 2) {
            return false;
        }
        List<DynamicCommentBean> list = parent.childList;
        return list.get(list.size() - 1) == this && list.size() >= toInt(parent.replyNum);
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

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
