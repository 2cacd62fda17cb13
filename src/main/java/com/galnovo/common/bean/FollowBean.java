package com.galnovo.common.bean;

/**
 * A user in the follow list: the user's fields plus the country's name and u2u (1 when both
 * follow each other).
 */
public class FollowBean extends UserBean {
    private String country_name;
    private int u2u;

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public int getU2u() {
        return u2u;
    }

    public void setU2u(int u2u) {
        this.u2u = u2u;
    }
}
