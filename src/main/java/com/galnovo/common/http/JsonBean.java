/*
 * Plain holder, with a getter and setter for each field, for the three top-level fields of a
 * service answer: ret and msg are the outer status, and data holds the nested part as a Data
 * object, null until set.
 */
package com.galnovo.common.http;

/**
 * Envelope of a service call answer: {"ret":200,"msg":"","data":{"code":0,"msg":"","info":[...]}}.
 */
public class JsonBean {
    private int ret;
    private String msg;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
