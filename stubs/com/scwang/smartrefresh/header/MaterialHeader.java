// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.header.MaterialHeader, not served by
// any registry): a round progress ring in the Material style. Pulling grows the ring's arc;
// while refreshing it spins, taking the colours of setColorSchemeColors in turn.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Draws its own backing circle and ring as a plain View, unlike the library's MaterialHeader,
 * which is a view group holding a circle image view with a progress drawable, so its layout,
 * shadow and scale-on-pull behaviour differ from the library's header.
 */
public class MaterialHeader extends View implements RefreshHeader {
    private static final long TURN_MS = 1000L;
    private int[] mColors = {Color.BLACK};
    private int mColorIndex;
    private float mPercent;
    private boolean mSpinning;
    private long mSpinStart;
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArc = new RectF();

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mRingPaint.setStrokeWidth(3 * density);
        mCirclePaint.setColor(0xFFFAFAFA);
    }

    /** The ring's colours, used in turn, one per spin; the ring starts from the first. */
    public MaterialHeader setColorSchemeColors(int... colors) {
        if (colors != null && colors.length > 0) {
            mColors = colors.clone();
            mColorIndex = 0;
            invalidate();
        }
        return this;
    }

    public int getColorIndex() {
        return mColorIndex;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height) {
        mPercent = percent;
        invalidate();
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height) {
        mSpinning = true;
        mSpinStart = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        mSpinning = false;
        mColorIndex = 0;
        invalidate();
        return 0;
    }

    public boolean isSpinning() {
        return mSpinning;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPercent <= 0f && !mSpinning) {
            return;
        }
        float size = Math.min(getWidth(), getHeight()) * 0.6f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, size / 2f, mCirclePaint);
        float inset = size / 4f;
        mArc.set(cx - size / 2f + inset, cy - size / 2f + inset, cx + size / 2f - inset, cy + size / 2f - inset);
        float start = -90f;
        float sweep = Math.min(1f, mPercent) * 270f;
        if (mSpinning) {
            long elapsed = SystemClock.uptimeMillis() - mSpinStart;
            mColorIndex = (int) ((elapsed / TURN_MS) % mColors.length);
            start += (elapsed % TURN_MS) * 360f / TURN_MS;
            sweep = 270f;
            postInvalidateOnAnimation();
        }
        mRingPaint.setColor(mColors[mColorIndex]);
        canvas.drawArc(mArc, start, sweep, false, mRingPaint);
    }
}
