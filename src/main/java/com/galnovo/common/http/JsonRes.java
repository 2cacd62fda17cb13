package com.galnovo.common.http;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Answer of a REST path read as code/msg/data; the REST names statusCode/message are read too.
 * data is kept as its JSON text.
 */
public class JsonRes {
    @JSONField(alternateNames = {"code", "statusCode"})
    private int code;
    @JSONField(alternateNames = {"msg", "message"})
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
