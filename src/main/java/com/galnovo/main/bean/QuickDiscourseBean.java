/*
 * Holds one text entry with id, node and type strings and a boolean flag, through plain getters
 * and setters. Nothing validates or defaults a value, so any string may read null and the flag
 * reads false until set.
 */
package com.galnovo.main.bean;

public class QuickDiscourseBean{
    private String content;
    private String id;
    private String node;
    private String type;
    private boolean isCustomer;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getNode() {
        return node;
    }

    public String getType() {
        return type;
    }

    public boolean isCustomer() {
        return isCustomer;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCustomer(boolean customer) {
        isCustomer = customer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public void setType(String type) {
        this.type = type;
    }
}
