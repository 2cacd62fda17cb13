package com.galnovo.video.custom;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

/**
 * The spinner over a video page while its player prepares.
 */
public class VideoLoadingBar extends ProgressBar {

    public VideoLoadingBar(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public void setLoading(boolean loading) {
        setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
