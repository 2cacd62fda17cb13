/*
 * Holds one payment option with id, name, pay type code and thumb. Fastjson annotations on its
 * accessors map these to snake_case JSON keys, while a checked flag is kept out of serialized
 * output.
 */
package com.galnovo.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class CoinPayBean {


    private String mId;
    private String mName;
    /**
     * Starts as an empty string, not null, so reading it before the setter runs never returns
     * null.
     */
    private String mPayTypeCode = "";
    private String mThumb;
    private boolean mChecked;

    @JSONField(name = "id")
    public String getId() {
        return mId;
    }

    @JSONField(name = "name")
    public String getName() {
        return mName;
    }

    @JSONField(name = "pay_type_code")
    public String getPayTypeCode() {
        return mPayTypeCode;
    }

    @JSONField(name = "thumb")
    public String getThumb() {
        return mThumb;
    }

    /**
     * serialize = false leaves this flag out of any JSON written from the bean.
     */
    @JSONField(serialize = false)
    public boolean isChecked() {
        return mChecked;
    }

    @JSONField(serialize = false)
    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        mId = id;
    }

    @JSONField(name = "name")
    public void setName(String name) {
        mName = name;
    }

    @JSONField(name = "pay_type_code")
    public void setPayTypeCode(String payTypeCode) {
        mPayTypeCode = payTypeCode;
    }

    @JSONField(name = "thumb")
    public void setThumb(String thumb) {
        mThumb = thumb;
    }
}
