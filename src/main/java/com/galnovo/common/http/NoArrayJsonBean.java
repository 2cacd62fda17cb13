package com.galnovo.common.http;

/**
 * Envelope of a service call answer whose data.info is one JSON value rather than an array.
 */
public class NoArrayJsonBean {
    private int ret;
    private String msg;
    private NoArrayData data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public NoArrayData getData() {
        return data;
    }

    public void setData(NoArrayData data) {
        this.data = data;
    }
}
