/*
 * A JSON-mapped gift record. Five fields map through plain getter and setter pairs. For the other
 * three, both accessors carry @JSONField with serialize and deserialize off, so fastjson neither
 * writes nor reads them.
 */
package com.galnovo.common.bean;

import android.view.View;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A gift of the gift list (the "list" of the gift-list answer). checked, page and view are the
 * gift panel's state and are not part of the JSON.
 */
public class ChatGiftBean {
    private int id;
    private int type;
    private String name;
    private String icon;
    /**
     * An int here, unlike the String prices of the call-setup holders; a missing JSON value leaves
     * it 0.
     */
    private int price;
    private boolean checked;
    private int page;
    /**
     * Parsed beans start with this field null, checked false and page 0, until the panel code sets
     * them through the setters.
     */
    private View view;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Annotating both the getter and the setter is what keeps fastjson from using this property in
     * either direction; dropping one of the annotations would let it through on that side.
     */
    @JSONField(serialize = false, deserialize = false)
    public boolean isChecked() {
        return checked;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @JSONField(serialize = false, deserialize = false)
    public int getPage() {
        return page;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setPage(int page) {
        this.page = page;
    }

    @JSONField(serialize = false, deserialize = false)
    public View getView() {
        return view;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setView(View view) {
        this.view = view;
    }
}
