package com.galnovo.im.bean;

/**
 * Payload of a "call" IM message: the call action (0 request, 1/3 cancelled, 5/7 refused,
 * 8/9 ended with a duration, ...) and the text shown for it.
 */
public class ChatInfoBean {

    private String method;
    private byte action;
    private String content;
    private String showid;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public byte getAction() {
        return action;
    }

    public void setAction(byte action) {
        this.action = action;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShowid() {
        return showid;
    }

    public void setShowid(String showid) {
        this.showid = showid;
    }
}
