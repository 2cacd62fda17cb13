/*
 * Holds one system notice as plain getters and setters for id, title, content and addtime, all
 * strings with no parsing or checks.
 */
package com.galnovo.im.bean;

/** One system notice (Im.GetSystemMessageList). */
public class SystemMessageBean {

    private String id;
    private String title;
    private String content;
    /**
     * Kept exactly as received; nothing here turns it into a date.
     */
    private String addtime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
