/*
 * A ranking row filled by fastjson from the server's JSON. The JSONField annotations map the
 * snake_case and lowercase keys onto the camel-case fields, so a renamed field keeps parsing only
 * while its annotation stays.
 */
package com.galnovo.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

/** One row of Home.profitList / Home.consumeList: the user and the coins counted for the ranking. */
public class ListBean {
    private String uid;
    /**
     * The annotation names the JSON key, so the Java field name plays no part in parsing.
     */
    @JSONField(name = "avatar_thumb")
    private String avatarThumb;
    @JSONField(name = "user_nicename")
    private String userNiceName;
    private String online;
    private String totalCoinFormat;
    /**
     * Mapped from isattention and kept as an int, so callers compare values instead of testing a
     * boolean.
     */
    @JSONField(name = "isattention")
    private int isAttention;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getAvatarThumb() { return avatarThumb; }
    public void setAvatarThumb(String avatarThumb) { this.avatarThumb = avatarThumb; }
    public String getUserNiceName() { return userNiceName; }
    public void setUserNiceName(String userNiceName) { this.userNiceName = userNiceName; }
    public String getOnline() { return online; }
    public void setOnline(String online) { this.online = online; }
    public String getTotalCoinFormat() { return totalCoinFormat; }
    public void setTotalCoinFormat(String totalCoinFormat) { this.totalCoinFormat = totalCoinFormat; }
    public int getIsAttention() { return isAttention; }
    public void setIsAttention(int isAttention) { this.isAttention = isAttention; }
}
