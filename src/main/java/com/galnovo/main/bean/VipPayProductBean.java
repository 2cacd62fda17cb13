package com.galnovo.main.bean;

/**
 * One VIP product of a pay way in Vip.GetMyGlobalVip's paylist: id (the vipid of the order), name,
 * months, price (coinMoney with payPrefix), Google Play product id and the two labels.
 */
public class VipPayProductBean {
    private String id;
    private String name;
    private int month;
    private String coinMoney;
    private String payPrefix;
    private String google_product_id;
    private String hotNote;
    private String saleNote;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public String getCoinMoney() { return coinMoney; }
    public void setCoinMoney(String coinMoney) { this.coinMoney = coinMoney; }
    public String getPayPrefix() { return payPrefix; }
    public void setPayPrefix(String payPrefix) { this.payPrefix = payPrefix; }
    public String getGoogle_product_id() { return google_product_id; }
    public void setGoogle_product_id(String google_product_id) { this.google_product_id = google_product_id; }
    /** Same as getGoogle_product_id (the name the order callbacks use). */
    public String getGoogleProductId() { return google_product_id; }
    public String getHotNote() { return hotNote; }
    public void setHotNote(String hotNote) { this.hotNote = hotNote; }
    public String getSaleNote() { return saleNote; }
    public void setSaleNote(String saleNote) { this.saleNote = saleNote; }
}
