package com.galnovo.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * An impression or interest label: its id, name and how many times it was given. checked is the
 * chooser's selection state.
 */
public class ImpressBean {
    private int id;
    private String name;
    private int count;
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @JSONField(serialize = false, deserialize = false)
    public boolean isChecked() {
        return checked;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
