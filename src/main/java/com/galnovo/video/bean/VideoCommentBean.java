/*
 * Fastjson fills the server fields through the key names on the accessors. childPage,
 * parentNodeBean and position are kept out of JSON in both directions and hold only local tree
 * state. That state lets a reply reach its top comment and lets the top comment page through more
 * replies.
 */
package com.galnovo.video.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.galnovo.common.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment on a short video. A top comment holds the replies loaded so far in childList (childPage
 * is the next page of replies to ask for); each reply points back to it through parentNodeBean.
 */
public class VideoCommentBean {
    private String id;
    private String uid;
    private String content;
    private String datetime;
    private UserBean userBean;
    private int replyNum;
    /**
     * Starts as an empty list, so replies can be appended without a null check unless setChildList
     * passes null.
     */
    private List<VideoCommentBean> childList = new ArrayList<>();
    /**
     * Starts at 1, the first page, and nothing in this class moves it on.
     */
    private int childPage = 1;
    private VideoCommentBean parentNodeBean;
    private int position;
    private String commentid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** The top comment a reply belongs to ("0" for a top comment). */
    @JSONField(name = "commentid")
    public String getCommentId() {
        return commentid;
    }

    @JSONField(name = "commentid")
    public void setCommentId(String commentid) {
        this.commentid = commentid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    @JSONField(name = "userinfo")
    public UserBean getUserBean() {
        return userBean;
    }

    @JSONField(name = "userinfo")
    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    /**
     * The reply total the server sends under "replys"; it can be larger than the number of replies
     * held in childList so far.
     */
    @JSONField(name = "replys")
    public int getReplyNum() {
        return replyNum;
    }

    @JSONField(name = "replys")
    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public List<VideoCommentBean> getChildList() {
        return childList;
    }

    public void setChildList(List<VideoCommentBean> childList) {
        this.childList = childList;
    }

    /**
     * Excluded in both directions, so a parsed comment starts at page 1 whatever the JSON holds.
     */
    @JSONField(serialize = false, deserialize = false)
    public int getChildPage() {
        return childPage;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setChildPage(int childPage) {
        this.childPage = childPage;
    }

    /**
     * A reply's parent holds that reply in its childList, so writing this link out would form a
     * cycle; the annotation keeps it out of JSON.
     */
    @JSONField(serialize = false, deserialize = false)
    public VideoCommentBean getParentNodeBean() {
        return parentNodeBean;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setParentNodeBean(VideoCommentBean parentNodeBean) {
        this.parentNodeBean = parentNodeBean;
    }

    /**
     * Also excluded from JSON, so it holds only what local code sets and defaults to 0.
     */
    @JSONField(serialize = false, deserialize = false)
    public int getPosition() {
        return position;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setPosition(int position) {
        this.position = position;
    }
}
