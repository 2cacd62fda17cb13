/*
 * A plain record of a picked place: its title, its address, the lat and lng pair, and a checked
 * flag, each behind a getter and setter.
 */
package com.galnovo.common.bean;

/** A place picked for a location message: its name, address and position. */
public class TxLocationPoiBean {

    private String title;
    private String address;
    /**
     * lat and lng are doubles with no range check; a pair that was never set reads as 0, 0.
     */
    private double lat;
    private double lng;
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

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
