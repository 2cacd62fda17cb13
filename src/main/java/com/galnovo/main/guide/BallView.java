package com.galnovo.main.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/**
 * Moves the children of a pool view like loose balls: they start scattered over the pool, and
 * rockBallByImpulse (the device tilt) pushes every ball the same way, each rebounding from the
 * pool's edges. Positions are kept as view translations on top of the layout.
 */
public class BallView {
    private final ViewGroup pool;
    private final Random random = new Random();
    private final Set<View> placed = new HashSet<>();
    private int width;
    private int height;

    public BallView(Context context, ViewGroup pool) {
        this.pool = pool;
    }

    public void onDraw(Canvas canvas) {
    }

    /** New children are dropped at a random place inside the pool. */
    public void onLayout(boolean changed) {
        for (int i = 0; i < pool.getChildCount(); i++) {
            View ball = pool.getChildAt(i);
            if (!placed.contains(ball) && width > ball.getWidth() && height > ball.getHeight()) {
                placed.add(ball);
                ball.setTranslationX(random.nextInt(width - ball.getWidth()) - ball.getLeft());
                ball.setTranslationY(random.nextInt(height - ball.getHeight()) - ball.getTop());
            }
        }
    }

    public void onSizeChanged(int w, int h) {
        width = w;
        height = h;
    }

    /** x and y are the push along each axis; a ball that would leave the pool bounces back. */
    public void rockBallByImpulse(float x, float y) {
        for (int i = 0; i < pool.getChildCount(); i++) {
            View ball = pool.getChildAt(i);
            ball.animate()
                    .translationX(bounce(ball.getTranslationX() - x, ball.getLeft(), ball.getWidth(), width))
                    .translationY(bounce(ball.getTranslationY() + y, ball.getTop(), ball.getHeight(), height))
                    .setDuration(300)
                    .start();
        }
    }

    private static float bounce(float translation, int start, int size, int limit) {
        float pos = start + translation;
        float max = Math.max(0, limit - size);
        if (pos < 0) {
            pos = Math.min(-pos, max);
        } else if (pos > max) {
            pos = Math.max(2 * max - pos, 0);
        }
        return pos - start;
    }
}
