package com.galnovo.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * One country of the phone login picker (Login.getCountryList): ISO code, dialling prefix, name, flag.
 * Sorted by name.
 */
public class CountryBean implements Serializable, Comparable<CountryBean> {
    public String country_code;
    public String name;
    public String phone_prefix;
    public String pay_prefix;
    public String icon;
    public boolean isSuggest;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    @JSONField(serialize = false)
    public String getCountryCode() {
        return country_code;
    }

    /** The prefix as shown and sent, with a leading "+". */
    @JSONField(serialize = false)
    public String getPhonePrefix() {
        if (phone_prefix == null || phone_prefix.isEmpty() || phone_prefix.startsWith("+")) {
            return phone_prefix;
        }
        return "+" + phone_prefix;
    }

    public boolean isSuggest() {
        return isSuggest;
    }

    public void setSuggest(boolean suggest) {
        isSuggest = suggest;
    }

    @Override
    public int compareTo(CountryBean o) {
        String a = name == null ? "" : name;
        String b = o.name == null ? "" : o.name;
        return a.compareToIgnoreCase(b);
    }
}
