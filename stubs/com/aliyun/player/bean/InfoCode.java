// Stand-in for the Aliyun player SDK (com.aliyun.player.bean.InfoCode, not served by any
// registry): the kinds of information passed to OnInfoListener.
package com.aliyun.player.bean;

public enum InfoCode {
    Unknown(-1),
    LoopingStart(0),
    BufferedPosition(1),
    CurrentPosition(2),
    AutoPlayStart(3),
    CacheSuccess(4),
    CacheError(5);

    private final int mValue;

    InfoCode(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
