/*
 * Plain mutable holder for avatar, coin and nickname strings; nothing is validated or defaulted,
 * so each field stays null until its setter runs.
 */
package com.galnovo.common.bean;

public class ChargeSuccessBean {

    private String avatar;
    private String coin;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public String getCoin() {
        return coin;
    }

    public String getNickname() {
        return nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
