package com.galnovo.common.bean;

/**
 * App-wide settings sent with the ads config; link is the third-party payment page. is_show 1
 * turns on the promotion: the banner image of the recharge dialog (message_img) and the discount
 * dialog image of the VIP page (vip_img).
 */
public class GlobalConfigBean {
    private String link;
    private int is_show;
    private String message_img;
    private String vip_img;

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public String getMessage_img() {
        return message_img;
    }

    public void setMessage_img(String message_img) {
        this.message_img = message_img;
    }

    public String getVip_img() {
        return vip_img;
    }

    public void setVip_img(String vip_img) {
        this.vip_img = vip_img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
