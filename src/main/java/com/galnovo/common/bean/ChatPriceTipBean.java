/*
 * Plain holder for a charge icon, an int level and a display text, each read and written through
 * getters and setters without checks.
 */
package com.galnovo.common.bean;

public class ChatPriceTipBean {

    private String thumb; //收费图标
    /**
     * Defaults to 0 when never set, while the String fields default to null.
     */
    private int level;
    private String coin; //显示收费文案s

    public String getCoin() {
        return coin;
    }

    public int getLevel() {
        return level;
    }

    public String getThumb() {
        return thumb;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
