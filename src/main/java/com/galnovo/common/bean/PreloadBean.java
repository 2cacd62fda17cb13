package com.galnovo.common.bean;

/**
 * An H5 page loaded ahead into a web view: its name and address.
 */
public class PreloadBean {
    private String pageName;
    private String pageUrl;

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }
}
