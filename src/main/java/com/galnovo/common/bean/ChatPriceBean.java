package com.galnovo.common.bean;

/**
 * One price of the chat price list, in coins.
 */
public class ChatPriceBean {
    private String coin;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }
}
