package com.galnovo.common.http;

/**
 * Answer of a REST path: {"statusCode":200,"message":"...","data":<json>}; data is kept as its JSON text.
 */
public class JsonRef {
    private int statusCode;
    private String message;
    private String data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
