package com.galnovo.dynamic.views;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.util2.DimenUtils;

/**
 * The poster's head on a feed card: the avatar in a big circle, with a small circle (the follow
 * mark) at its lower right. Tapping the avatar opens the poster's page through clickListener.
 */
public class FeedHeadView extends FrameLayout {
    public HeadViewListener clickListener;
    private final ImageView bigCircleImageView;
    private final ImageView smallCircleImageView;

    public FeedHeadView(Context context) {
        this(context, null);
    }

    public FeedHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bigCircleImageView = circle(new ImageView(context));
        addView(bigCircleImageView, new LayoutParams(DimenUtils.dpToPx(48), DimenUtils.dpToPx(48)));
        smallCircleImageView = circle(new ImageView(context));
        addView(smallCircleImageView, new LayoutParams(DimenUtils.dpToPx(16), DimenUtils.dpToPx(16), Gravity.BOTTOM | Gravity.END));
        bigCircleImageView.setOnClickListener(new FeedHeadUserClickListener(this));
        smallCircleImageView.setOnClickListener(new FeedHeadEmptyClickListener(this));
    }

    private static ImageView circle(ImageView view) {
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setOval(0, 0, v.getWidth(), v.getHeight());
            }
        });
        view.setClipToOutline(true);
        return view;
    }

    public ImageView getBigCircleImageView() {
        return bigCircleImageView;
    }

    public ImageView getSmallCircleImageView() {
        return smallCircleImageView;
    }

    public void setListener(HeadViewListener listener) {
        clickListener = listener;
    }

    /** Whom a tap on the head concerns (see DynamicFeedAdapter.HeadListener). */
    public interface HeadViewListener {
    }
}
