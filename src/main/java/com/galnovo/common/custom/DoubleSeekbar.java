/*
 * A horizontal range selector with two thumbs: it draws a background track, a highlighted segment
 * between the thumbs, and two ringed circles, and it reports the selected range to a SeekListener.
 * setLimit stores the numeric range and posts the mapping of min and max to pixel offsets. The
 * post is needed because the track ends, bgStartX and bgEndX, are only set in onMeasure.
 * onTouchEvent moves the two offsets, minProgressX and maxProgressX, and converts them back to
 * values with progressMapWorkData. The listener is called without a null check, so setSeekListener
 * must run before the user touches the track.
 */
package com.galnovo.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util2.DimenUtils;

import res.ColorIds;
import app.res5.DrawableIds;
import app.res5.StyleableIds;

/**
 * 双向拖动的seek bar
 */

public class DoubleSeekbar extends View {

    /**
     * Receives (low, high) after every thumb jump or drag step that changes a position.
     */
    private SeekListener seekListener;

    //区间底色
    private Paint bgPaint;
    private int bgPaintStrokeWidth;

    //区间前景色
    private Paint progressPaint;
    private int progressStrokeWidth;
    //圆点
    private Paint pointOutPaint;
    /**
     * The thumb's outer diameter, 18dp for both width and height, set in init.
     */
    private int pointWidth;
    private int pointHeight;
    private Paint pointInnerPaint;
    /**
     * The white inner disc is 2dp smaller on each side, so the pink outer paint shows as a 2dp
     * ring.
     */
    private int pointInnerWidth;
    //游标 背景色
    private Paint cursorPaint;
    private Bitmap cursorBmp;
    /**
     * These end up as zero in init, so the cursor bitmap adds nothing to the measured height or
     * the track insets.
     */
    private int cursorWidth;
    private int cursorHeight;
    private int offsetFromCursorToPoint;
    private Paint textPaint;

    //进度条 可设置拖动最大最小值
    private int min;//最小值
    private int max;//最大值

    //记录最大值 最小值经映射转换后的绘制坐标 (进行边界判定时 需要转换为数值进行判断)
    private int minProgressX;
    private int maxProgressX;


    //画笔点偏移值
    private int bgStartX;
    private int bgStartY;

    private int bgEndX;
    private int bgEndY;


    //当前是否正在拖动最小值点 / 最大值点
    private boolean isTouchLow;
    private boolean isTouchHigh;

    public DoubleSeekbar(Context context) {
        this(context, null);
    }

    public DoubleSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.DoubleSeekbar, defStyleAttr, 0);

        int bgColor = a.getColor(StyleableIds.DoubleSeekbar_bgColor, Color.BLACK);

        int progressColor = a.getColor(StyleableIds.DoubleSeekbar_progressColor, Color.BLUE);

        int cursorWidth = (int) a.getDimension(StyleableIds.DoubleSeekbar_cursorWidth, 10);

        int cursorHeight = (int) a.getDimension(StyleableIds.DoubleSeekbar_cursorHeight, 20);

        bgPaintStrokeWidth = (int) a.getDimension(StyleableIds.DoubleSeekbar_bgLineHeight, 2);

        progressStrokeWidth = (int) a.getDimension(StyleableIds.DoubleSeekbar_progressLineHeight, 4);

        // The recycle call comes after all attribute reads, because the TypedArray must not be
        // used once it is recycled.
        a.recycle();
        //游标背景图
        cursorBmp = BitmapFactory.decodeResource(getResources(), DrawableIds.main_home_progress_text_bg);
        this.cursorWidth = cursorBmp.getWidth();
        this.cursorHeight = cursorBmp.getHeight();
        //缩放
        //压缩时scalex 的scaley
        float scalex = cursorWidth / (float) this.cursorWidth;
        float scaley = cursorHeight / (float) this.cursorHeight;

        Matrix matrix = new Matrix();
        matrix.postScale(scalex, scaley);
        cursorBmp = Bitmap.createBitmap(cursorBmp, 0, 0, this.cursorWidth, this.cursorHeight, matrix, true);

        this.cursorWidth = cursorBmp.getWidth();
        this.cursorHeight = cursorBmp.getHeight();

        //游标不参与布局
        this.cursorWidth = 0;
        this.cursorHeight = 0;
        cursorPaint = new Paint();
        textPaint = new Paint();
        textPaint.setTextSize(20);
        textPaint.setAntiAlias(true);
        textPaint.setColor(context.getColor(ColorIds.white));
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);


        bgPaint = new Paint();
        progressPaint = new Paint();
        pointOutPaint = new Paint();
        pointInnerPaint = new Paint();
        pointOutPaint.setStyle(Paint.Style.FILL);
        pointInnerPaint.setStyle(Paint.Style.FILL);
        initPaint(bgPaint, bgPaintStrokeWidth, bgColor);
        initPaint(progressPaint, progressStrokeWidth, progressColor);
        initPaint(pointOutPaint, 0, context.getColor(ColorIds.color_FE3052));
        initPaint(pointInnerPaint, 0, context.getColor(ColorIds.white));
        pointHeight = pointWidth = DimenUtils.dp(18);
        pointInnerWidth = pointWidth - DimenUtils.dp(2)*2;

    }

    private void initPaint(Paint paint, int strokeWidth, int color) {
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
    }

    //进度映射数据
    private int progressMapWorkData(int progress) {
        // Turns a pixel offset into a value. The ends map exactly to min and max, and other
        // offsets are truncated then raised by 1. With min 0, max 100 and a 500px track, 0→0,
        // 500→100 and 250→51.
        float progressPercent = progress / (float) (bgEndX - bgStartX);
        return progressPercent == 0.0f || progressPercent == 1.0f ? (int) ((max - min) * progressPercent + min) : (int) ((max - min) * progressPercent + min) + 1;
    }

    //把数据 映射成进度
    private int workDataMapProgress(int workData) {
        // The inverse of progressMapWorkData, truncated to whole pixels, and it expects max
        // greater than min. With min 18, max 60 and a 500px track, 39 gives 0.5 and then 250.
        float workPercent = (workData - min) / (float) (max - min);
        return (int) ((bgEndX - bgStartX) * workPercent);
    }

    private int curMax;
    private int curMin;

    public int getCurMax() {
        // Computed from the current pixel offset on each call, not read from a stored field.
        return progressMapWorkData(maxProgressX);
    }

    public int getCurMin() {
        return progressMapWorkData(minProgressX);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is drawn first, then the highlighted segment. Each outer circle comes before
        // its inner disc so the inner disc paints over the centre.
        canvas.drawLine(bgStartX, bgStartY, bgEndX, bgEndY, bgPaint);
        canvas.drawLine(bgStartX + minProgressX, bgStartY, bgStartX + maxProgressX, bgEndY, progressPaint);
        canvas.drawCircle(bgStartX + minProgressX, bgEndY, pointWidth / 2, pointOutPaint);
        canvas.drawCircle(bgStartX + minProgressX, bgEndY, pointInnerWidth / 2, pointInnerPaint);
        canvas.drawCircle(bgStartX + maxProgressX, bgEndY, pointWidth / 2, pointOutPaint);
        canvas.drawCircle(bgStartX + maxProgressX, bgEndY, pointInnerWidth / 2, pointInnerPaint);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // When the height is not fixed by the parent, it is sized to the padding plus the 5dp gap
        // plus one thumb height, and cursorHeight is zero here. The width stays whatever the
        // parent gives.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            offsetFromCursorToPoint = DimenUtils.dp(5);
            int need = getPaddingTop()+cursorHeight+offsetFromCursorToPoint+pointHeight+getPaddingBottom();
            setMeasuredDimension(widthSize, need);
        }
        //对初始化位置 进行设定
        bgStartX = getPaddingLeft() + Math.max(cursorWidth, pointWidth) / 2;
        bgEndX = getMeasuredWidth() - getPaddingRight() - Math.max(cursorWidth, pointWidth) / 2;

        // The thumb centre sits half a thumb above the bottom padding.
        bgStartY = bgEndY = getMeasuredHeight() - getPaddingBottom()-pointHeight/2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int curX = ((int) event.getX()) - bgStartX;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Stops a scrolling parent from taking over the gesture once a press starts on
                // this view.
                getParent().requestDisallowInterceptTouchEvent(true);

                // The order of these checks matters: a press left of the low thumb jumps it there.
                // Where the two thumbs' hit areas overlap, the low thumb wins because it is tested
                // first.
                if (curX < minProgressX - pointWidth / 2 && curX >= 0) {
                    //说明按下了最小点左侧的空白处
                    minProgressX = curX;
                    isTouchLow = true;
                    seekListener.getAge(progressMapWorkData(minProgressX), progressMapWorkData(maxProgressX));
                } else if (curX >= minProgressX - pointWidth / 2 && curX <= minProgressX + pointWidth / 2) {
                    //触摸最小点
                    isTouchLow = true;
                    return true;
                } else if (curX >= maxProgressX - pointWidth / 2 && curX <= maxProgressX + pointWidth / 2) {
                    //触摸最大点
                    isTouchHigh = true;
                    return true;
                } else if (curX > maxProgressX + pointWidth / 2 && curX <= bgEndX - bgStartX) {
                    //触摸最大点右侧的空白区域
                    maxProgressX = curX;
                    isTouchHigh = true;
                    seekListener.getAge(progressMapWorkData(minProgressX), progressMapWorkData(maxProgressX));
                } else {
                    // Presses between the thumbs or outside the track are consumed but change
                    // nothing.
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                    isTouchLow=false;
                    isTouchHigh=false;
                return true;

            case MotionEvent.ACTION_MOVE:
                //移动
                //移动 最小游标
                if (isTouchLow) {
                    // Keeps at least one thumb diameter between the thumbs; a drag that would
                    // close the gap further is ignored.
                    if (curX + pointWidth > maxProgressX) {
                        return true;
                    }
                    minProgressX = curX;
                    // Clamps the low thumb at the track start when the finger moves past the left
                    // end.
                    if (curX <= 0) {
                        minProgressX = 0;
                    }
                    seekListener.getAge(progressMapWorkData(minProgressX), progressMapWorkData(maxProgressX));

                } else if (isTouchHigh) {
                    // This is the mirror of the low-thumb gap rule. The high thumb is clamped at
                    // the track's full length.
                    if (curX - pointWidth < minProgressX) {
                        break;
                    }
                    maxProgressX = curX;
                    if (curX >= bgEndX - bgStartX) {
                        maxProgressX = bgEndX - bgStartX;
                    }
                    seekListener.getAge(progressMapWorkData(minProgressX), progressMapWorkData(maxProgressX));
                } else {
                    return true;
                }
                break;

            default:
                return true;
        }
        invalidate();
        return true;
    }

    public interface SeekListener {
        /**
         * The low and high values are already mapped from pixels into the min..max range.
         */
        void getAge(int low, int high);
    }

    public void setLimit(int min, int max) {
        this.min = min;
        this.max = max;
        // This is deferred with post so that the mapping uses track ends set by layout. The low
        // thumb starts at offset 0 and the high thumb at the full track length.
        this.post(new Runnable() {
            @Override
            public void run() {
                minProgressX = workDataMapProgress(min);
                maxProgressX = workDataMapProgress(max);
                invalidate();
            }
        });

    }

    public void setSeekListener(SeekListener seekListener) {
        this.seekListener = seekListener;
    }
}
