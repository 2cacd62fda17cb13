/*
 * Draws the switch itself in onDraw: a dark outlined circle, then either a keyboard grid or a
 * microphone filled inside it. All sizes scale from r, half the shorter side, so the icon fits any
 * view size. setCurState stores the state and invalidates, which is the only thing that triggers a
 * redraw with the other icon.
 */
package com.galnovo.im.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round voice / keyboard switch of the chat input. curState true means voice input is on, and
 * the circle then shows a keyboard (three key rows) to switch back; false shows a microphone.
 */
public class VoiceCircleView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public boolean curState;

    public VoiceCircleView(Context context) {
        this(context, null);
    }

    public VoiceCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getCurState() {
        return curState;
    }

    public void setCurState(boolean curState) {
        this.curState = curState;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = Math.min(w, h) / 2f;
        float cx = w / 2f;
        float cy = h / 2f;
        paint.setStyle(Paint.Style.STROKE);
        // Stroke is r/12 but at least 2px, e.g. a 96px view gives r 48 and stroke 4, while a 12px
        // view still gets 2.
        paint.setStrokeWidth(Math.max(2f, r / 12f));
        paint.setColor(Color.parseColor("#333333"));
        // The radius shrinks by the stroke width so the outline stays inside the view's bounds (44
        // for r 48).
        canvas.drawCircle(cx, cy, r - paint.getStrokeWidth(), paint);
        paint.setStyle(Paint.Style.FILL);
        if (curState) {
            // Each key is r/6 square, spaced 1.6 keys apart, which gives 5 columns by 3 rows, 15
            // squares in all, e.g. r 48 gives 8px keys 12.8px apart.
            float key = r / 6f;
            for (int row = -1; row <= 1; row++) {
                for (int col = -2; col <= 2; col++) {
                    float x = cx + col * key * 1.6f;
                    float y = cy + row * key * 1.6f;
                    canvas.drawRect(x - key / 2f, y - key / 2f, x + key / 2f, y + key / 2f, paint);
                }
            }
        } else {
            // Mic body: a capsule 2r/5 wide, from r/2 above the centre down to r/5 below it.
            rect.set(cx - r / 5f, cy - r / 2f, cx + r / 5f, cy + r / 5f);
            canvas.drawRoundRect(rect, r / 5f, r / 5f, paint);
            paint.setStyle(Paint.Style.STROKE);
            rect.set(cx - r / 3f, cy - r / 3f, cx + r / 3f, cy + r / 3f);
            // A 180° sweep from 0° runs clockwise through the bottom, so this draws the cup under
            // the mic body.
            canvas.drawArc(rect, 0, 180, false, paint);
            // Stem from the bottom of the cup (cy + r/3) to the stand at cy + r/2.
            canvas.drawLine(cx, cy + r / 3f, cx, cy + r / 2f, paint);
        }
    }
}
