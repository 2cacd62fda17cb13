/*
 * A photo record mapped to and from JSON through getter and setter pairs. isCanSee gives a boolean
 * view of the int cansee. checked is a local flag kept out of JSON in both directions.
 */
package com.galnovo.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A photo of a user's wall or one sent in a chat; a private one costs coin to see unless cansee is 1.
 */
public class PhotoBean {
    private String id;
    private String uid;
    private String thumb;
    /**
     * coin and views are strings, so any arithmetic on them needs the caller to parse them first.
     */
    private String coin;
    private int duration;
    /**
     * cansee, isprivate and status are int flags stored unchecked; only cansee gets a derived test
     * in this class.
     */
    private int cansee;
    private int isprivate;
    private int status;
    private String views;
    private boolean checked;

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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getCansee() {
        return cansee;
    }

    public void setCansee(int cansee) {
        this.cansee = cansee;
    }

    public int getIsprivate() {
        return isprivate;
    }

    public void setIsprivate(int isprivate) {
        this.isprivate = isprivate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    /**
     * Only serialize is turned off, so written JSON never gets an extra key from this getter, and
     * with no matching setter nothing is read into it. The test is strict: cansee 1 gives true,
     * while 0, 2 or a missing key (which leaves 0) give false.
     */
    @JSONField(serialize = false)
    public boolean isCanSee() {
        return cansee == 1;
    }

    /**
     * checked is off in both directions, so a parsed photo always starts unchecked.
     */
    @JSONField(serialize = false, deserialize = false)
    public boolean isChecked() {
        return checked;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
