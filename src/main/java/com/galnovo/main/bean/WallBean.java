package com.galnovo.main.bean;

/**
 * One item of a photo wall: a photo, or a video (type 1) with its thumbnail. add marks the local
 * "add" entry of the wall editor, which no server item has.
 */
public class WallBean {

    private String id;
    private String thumb;
    private String href;
    private int type;
    private boolean add;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isVideo() {
        return type == 1;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
