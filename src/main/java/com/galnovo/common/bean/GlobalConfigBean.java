package com.galnovo.common.bean;

/**
 * App-wide settings sent with the ads config; link is the third-party payment page.
 */
public class GlobalConfigBean {
    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
