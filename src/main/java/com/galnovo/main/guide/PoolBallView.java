/*
 * Frame layout that hosts a BallView helper and forwards its draw, layout and size-change
 * callbacks to it, so the helper paints onto this view's canvas.
 */
package com.galnovo.main.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PoolBallView extends FrameLayout {


    private BallView ballView;


    public PoolBallView(Context context) {
        this(context, null);
    }

    public PoolBallView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PoolBallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // FrameLayout skips onDraw by default. Clearing this flag lets onDraw, and so the BallView
        // drawing, run.
        setWillNotDraw(false);
        ballView = new BallView(context, this);

    }

    /**
     * 获取 {@link BallView}
     */
    public BallView getBallView() {
        return ballView;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // onDraw runs before the children are dispatched, so whatever BallView paints lies beneath
        // any child views.
        ballView.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        ballView.onLayout(changed);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The new width and height are passed on so the helper can size itself to this view.
        ballView.onSizeChanged(w, h);
    }


}
