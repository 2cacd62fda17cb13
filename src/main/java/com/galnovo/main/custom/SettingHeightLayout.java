/*
 * Horizontal drag control that maps a touch's x position to an integer between a configured
 * minimum and maximum. The ProgressBar's max is set to the content width in pixels, so its
 * progress is a pixel offset, and a divider view is moved by its left margin to mark that offset.
 * Touches update both and report the mapped value through ProgressCallback. setCurValue goes the
 * other way, turning a value into a pixel offset once setMaxValue has given the range.
 */
package com.galnovo.main.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import app.res3.ColorRes;
import app.res3.ViewIds;
import app.res3.LayoutRes;

import app.util2.CommonUtils;
import app.util2.DimenUtils;

public class SettingHeightLayout extends FrameLayout {

    private int maxUserValue;//最大值

    private int realUserValue;//实际值

    private int minUserValue;//最小值

    public interface  ProgressCallback{
        void getRealValue(int realValue);
    }


    private FrameLayout rootLayout;

    private ProgressBar progressBar;
    private View divideView;

    /**
     * Width of rootLayout's content area in pixels, set in onSizeChanged. It stays 0 until the
     * first size change.
     */
    private int mWidthWithoutPading;

    /**
     * False from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. A parent reads it through isParentCanDrag to leave
     * the gesture to this view.
     */
    private boolean parentCanDrag = true;


    public boolean isParentCanDrag() {
        return parentCanDrag;
    }

    public SettingHeightLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SettingHeightLayout(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingHeightLayout(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.view_user_home_seting_height, this);
        rootLayout = view.findViewById(ViewIds.height_root_layout);
        progressBar = view.findViewById(ViewIds.progressbar);
        divideView = view.findViewById(ViewIds.divide_line);
        CommonUtils.setRoundedStrokeBackground(rootLayout, DimenUtils.dp2px(8),
                context.getColor(ColorRes.color_212324), DimenUtils.dp2px(1),
                context.getColor(ColorRes.color_4b4c4f));
        CommonUtils.setRoundedBackground(divideView, DimenUtils.dp2px(4), context.getColor(ColorRes.color_74777D));
    }

    /**
     * Centers the divider on progress by subtracting half its measured width, then clamps the
     * margin to [0, width - divider]. For example, with width 300 and divider 8, progress 2 gives
     * -2, clamped to 0, and progress 298 gives 294, clamped to 292.
     */
    private void updateProgress(int progress) {
        progressBar.setProgress(progress);
        MarginLayoutParams slideLayoutParams = (MarginLayoutParams) divideView.getLayoutParams();
        slideLayoutParams.leftMargin = progress - divideView.getMeasuredWidth() / 2;
        if (slideLayoutParams.leftMargin <= 0) {
            slideLayoutParams.leftMargin = 0;
        } else if (slideLayoutParams.leftMargin >= (mWidthWithoutPading - divideView.getMeasuredWidth())) {
            slideLayoutParams.leftMargin = mWidthWithoutPading - divideView.getMeasuredWidth();
        }
        divideView.setLayoutParams(slideLayoutParams);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Subtracts rootLayout's padding from this view's own width w.
        mWidthWithoutPading = w - rootLayout.getPaddingLeft() - rootLayout.getPaddingRight();
        progressBar.setMax(mWidthWithoutPading);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int value = (int) event.getX() - rootLayout.getPaddingLeft();
        updateProgress(value);
        float percent = value / (float) mWidthWithoutPading;
        // For example, with min 100, max 250 and width 300, a touch at 150px gives percent 0.5,
        // and 0.5 * 150 + 100 = 175. Touches outside the content fall outside 0..1 and are clamped
        // to the bounds.
        int realValue = (int) (percent * (maxUserValue - minUserValue)) + minUserValue;
        if (realValue <= minUserValue) realValue = minUserValue;
        else if (realValue >= maxUserValue) realValue = maxUserValue;
        // Called for every event, DOWN, MOVE and UP alike, so setProgressCallback must be called
        // before any touch reaches the view.
        progressCallback.getRealValue(realValue);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                parentCanDrag = false;
                // Returning true on DOWN is what routes the rest of the gesture's events to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                parentCanDrag = true;
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setCurValue(int value){
        realUserValue = value;
        // Requires setMaxValue first. Without a valid range the value is stored but the divider
        // does not move.
        if (maxUserValue == 0 || maxUserValue <= minUserValue) return;
        // Posted so the conversion runs later on the UI thread, using mWidthWithoutPading as it is
        // then. For example, with min 100, max 250, value 175 and width 300, percent is 0.5 and
        // progress is 150.
        post(new Runnable() {
            @Override
            public void run() {
                float percent = (realUserValue - minUserValue) / (float) (maxUserValue - minUserValue);
                int progress = (int) (percent * (mWidthWithoutPading));
                updateProgress(progress);
            }
        });
    }


    public void setMaxValue(int minValue, int maxValue) {
        minUserValue = minValue;
        maxUserValue = maxValue;
    }

    private ProgressCallback progressCallback;

    public void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }


}
