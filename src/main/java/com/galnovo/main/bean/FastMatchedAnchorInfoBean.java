/*
 * Public fields are filled from the match response; only levelAnchor is renamed, and it is read
 * from the JSON key level_anchor.
 */
package com.galnovo.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

/** The host found by Match.UserFastMatch. */
public class FastMatchedAnchorInfoBean {
    public String uid;
    public String user_nickname;
    public String avatar;
    public String countryIcon;
    public Integer fans;
    public String video_auth;
    public String video_banner;
    @JSONField(name = "level_anchor")
    public Integer levelAnchor;
}
