/*
 * Display data for one privilege page, built by chaining setters. iconResId is an Android resource
 * id, so its default of 0 means no icon was set.
 */
package com.galnovo.main.bean;

/** One VIP privilege page: title, description and icon; the setters chain. */
public class VipPrivilegeBean {
    private String itemTitle;
    private String itemDesc;
    private int iconResId;

    public String getItemTitle() { return itemTitle; }
    /**
     * Returning this lets the calls chain.
     */
    public VipPrivilegeBean setItemTitle(String itemTitle) { this.itemTitle = itemTitle; return this; }
    public String getItemDesc() { return itemDesc; }
    public VipPrivilegeBean setItemDesc(String itemDesc) { this.itemDesc = itemDesc; return this; }
    public int getIconResId() { return iconResId; }
    public VipPrivilegeBean setIconResId(int iconResId) { this.iconResId = iconResId; return this; }
}
