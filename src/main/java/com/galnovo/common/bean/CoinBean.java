/*
 * Holds ten fields (id, amount and promotion strings, image URLs, an int first-charge value, a
 * checked flag and a product id) and makes them Parcelable so instances can pass between Android
 * components. The Parcel constructor and writeToParcel form a matched pair that write and read the
 * same fields in the same order. CREATOR lets the platform rebuild single instances or arrays from
 * a Parcel.
 */
package com.galnovo.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CoinBean implements Parcelable {
    
    private String id;
    private String coin;
    private String money;
    private String give;
    private String promote_note;
    private String promote_image_url;
    private String hot_image_url;
    private int first_charge;
    private boolean checked;
    private String google_product_id;

    /**
     * Leaves every String null, first_charge 0 and checked false until the setters run.
     */
    public CoinBean() {
    }
    
    public String getCoin() {
        return coin;
    }
    
    public int getFirst_charge() {
        return first_charge;
    }
    
    public String getGive() {
        return give;
    }
    
    public String getHot_image_url() {
        return hot_image_url;
    }
    
    public String getId() {
        return id;
    }
    
    public String getMoney() {
        return money;
    }
    
    public String getPromote_image_url() {
        return promote_image_url;
    }
    
    public String getPromote_note() {
        return promote_note;
    }
    
    public boolean isChecked() {
        return checked;
    }
    
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
    
    public void setCoin(String coin) {
        this.coin = coin;
    }
    
    public void setFirst_charge(int first_charge) {
        this.first_charge = first_charge;
    }
    
    public void setGive(String give) {
        this.give = give;
    }
    
    public void setHot_image_url(String hot_image_url) {
        this.hot_image_url = hot_image_url;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public void setMoney(String money) {
        this.money = money;
    }
    
    public void setPromote_image_url(String promote_image_url) {
        this.promote_image_url = promote_image_url;
    }
    
    public void setPromote_note(String promote_note) {
        this.promote_note = promote_note;
    }
    
    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other shifts every later read onto the wrong value.
     */
    public CoinBean(Parcel in) {
        id = in.readString();
        coin = in.readString();
        money = in.readString();
        give = in.readString();
        promote_note = in.readString();
        promote_image_url = in.readString();
        hot_image_url = in.readString();
        first_charge = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false, so any nonzero byte reads
        // back as true.
        checked = in.readByte() != 0;
        google_product_id = in.readString();
    }

    public String getGoogle_product_id() {
        return google_product_id;
    }

    public void setGoogle_product_id(String google_product_id) {
        this.google_product_id = google_product_id;
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcelled content holds no special objects such as file
        // descriptors.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(coin);
        dest.writeString(money);
        dest.writeString(give);
        dest.writeString(promote_note);
        dest.writeString(promote_image_url);
        dest.writeString(hot_image_url);
        dest.writeInt(first_charge);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeString(google_product_id);
    }

    /**
     * Parcelable requires this public static field. createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Creator<CoinBean> CREATOR = new Creator<CoinBean>() {
        @Override
        public CoinBean createFromParcel(Parcel in) {
            return new CoinBean(in);
        }
        
        @Override
        public CoinBean[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new CoinBean[size];
        }
    };
}
