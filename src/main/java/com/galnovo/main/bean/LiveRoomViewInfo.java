package com.galnovo.main.bean;

import android.view.View;

/** One video view slot (small or big) of a match room; the screens hold a pair of them. */
public class LiveRoomViewInfo {
    private View view;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
