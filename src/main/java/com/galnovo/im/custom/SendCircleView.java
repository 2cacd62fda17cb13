package com.galnovo.im.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round send button of a chat input: grey while there is nothing to send, coloured when selected
 * (text entered), with a paper-plane arrow.
 */
public class SendCircleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrow = new Path();

    public SendCircleView(Context context) {
        this(context, null);
    }

    public SendCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isSelected() && isEnabled() ? Color.rgb(255, 64, 129) : Color.rgb(200, 200, 200));
        canvas.drawCircle(w / 2, h / 2, r, paint);
        arrow.reset();
        arrow.moveTo(w / 2 - r * 0.45f, h / 2 - r * 0.4f);
        arrow.lineTo(w / 2 + r * 0.5f, h / 2);
        arrow.lineTo(w / 2 - r * 0.45f, h / 2 + r * 0.4f);
        arrow.lineTo(w / 2 - r * 0.25f, h / 2);
        arrow.close();
        paint.setColor(Color.WHITE);
        canvas.drawPath(arrow, paint);
    }
}
