package com.galnovo.dynamic.custorm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.galnovo.dynamic.bean.DynamicBean;

/**
 * Holder of a feed row's video: the shared VideoPlayView is added here while this row plays, and
 * reports its playback events to this container's PlayEventListener.
 */
public class DynamicVideoViewContainer extends FrameLayout {

    public interface PlayEventListener {
        void onVideoSize(int width, int height, boolean landscape);

        void onFirstFrame();

        void onStartPlay();

        void onResumePlay();

        void onPausePlay();

        void onStopPlay();

        void onRemoveView();
    }

    public PlayEventListener playEventListener;
    public DynamicBean dynamicBean;

    public DynamicVideoViewContainer(Context context) {
        super(context);
    }

    public DynamicVideoViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayEventListener(PlayEventListener playEventListener) {
        this.playEventListener = playEventListener;
    }

    public void setDynamicBean(DynamicBean dynamicBean) {
        this.dynamicBean = dynamicBean;
    }
}
