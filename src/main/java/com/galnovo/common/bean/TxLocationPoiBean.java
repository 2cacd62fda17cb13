package com.galnovo.common.bean;

/**
 * A place (point of interest) near the user, one row of LocationAdapter: title, address and whether
 * the row is the chosen one.
 */
public class TxLocationPoiBean {
    private String title;
    private String address;
    private boolean checked;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
