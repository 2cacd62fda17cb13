package com.galnovo.im.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round send button of the chat inputs: a filled circle with an arrow, in the accent colour
 * while selected (there is text to send) and grey otherwise.
 */
public class SendCircleView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path arrow = new Path();

    public SendCircleView(Context context) {
        this(context, null);
    }

    public SendCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = Math.min(w, h) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isSelected() ? Color.parseColor("#FF4F7B") : Color.parseColor("#CCCCCC"));
        canvas.drawCircle(w / 2f, h / 2f, r, paint);
        arrow.reset();
        arrow.moveTo(w / 2f - r * 0.4f, h / 2f - r * 0.45f);
        arrow.lineTo(w / 2f + r * 0.5f, h / 2f);
        arrow.lineTo(w / 2f - r * 0.4f, h / 2f + r * 0.45f);
        arrow.close();
        paint.setColor(Color.WHITE);
        canvas.drawPath(arrow, paint);
    }
}
