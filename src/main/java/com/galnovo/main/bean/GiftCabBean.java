package com.galnovo.main.bean;

/**
 * One gift of a user's gift cabinet: the gift and how many of it the user has received.
 */
public class GiftCabBean {

    private String id;
    private String name;
    private String thumb;
    private String num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
