/*
 * Holds a translation response: a status code and a list of result strings.
 */
package com.galnovo.common.http;

import java.util.ArrayList;
import java.util.List;

public class TranslateRes {
    private int code;
    private List<String> result;

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Never returns null; an absent result yields a new empty list, so additions to that list are
     * not kept.
     */
    public List<String> getResult() {
        if (this.result == null) {
            return new ArrayList();
        }
        return this.result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}
