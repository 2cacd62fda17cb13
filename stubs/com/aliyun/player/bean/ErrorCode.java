// Stand-in for the Aliyun player SDK (com.aliyun.player.bean.ErrorCode, not served by any
// registry): the errors the stand-in player can report.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN(1),
    ERROR_DATASOURCE_EMPTY(2),
    ERROR_FILE_NOT_FOUND(3);

    private final int mValue;

    ErrorCode(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
