package com.galnovo.main.bean;

import java.util.ArrayList;

/**
 * Event: asks the home page to open the choice dialog, of languages (type 0) or body shapes
 * (type 1), with the given choices and the one selected.
 */
public class OpenDialogBean {

    private final int type;
    private final ArrayList<String> list;
    private final int position;

    public OpenDialogBean(int type, ArrayList<String> list, int position) {
        this.type = type;
        this.list = list;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public ArrayList<String> getList() {
        return list;
    }

    public int getPosition() {
        return position;
    }
}
