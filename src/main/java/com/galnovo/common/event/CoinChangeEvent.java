package com.galnovo.common.event;

/**
 * Posted when the coin balance changed; coin is the new balance as shown.
 */
public class CoinChangeEvent {
    private final String coin;
    private final boolean changed;

    public CoinChangeEvent(String coin, boolean changed) {
        this.coin = coin;
        this.changed = changed;
    }
}
