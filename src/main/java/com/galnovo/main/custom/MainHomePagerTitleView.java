/*
 * A tab title for a MagicIndicator common navigator. The navigator calls onSelected and
 * onDeselected to switch between two stored styles, and the indicator reads the getContent bounds
 * to place itself around the text. Colours, sizes, the bold flag and the left icon are plain
 * fields set through setters, and they take effect only at the next selection change. The swipe
 * progress callbacks do nothing, so the style switches at once instead of fading.
 */
package com.galnovo.main.custom;

import app.util2.DensityUtils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.util2.DimenUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 *
 * 主界面tabItem视图
 */
public class MainHomePagerTitleView extends AppCompatTextView implements IMeasurablePagerTitleView {

    private int mSelectedColor;   // 选中颜色
    private int mNormalColor;
    private int mSelectedTextSize;
    private int mNormalTextSize;

    private int mDrawableLeft;
    private boolean mSelectedBold;

    public MainHomePagerTitleView( Context context) {
        super(context);
        init(context);
    }

    public MainHomePagerTitleView( Context context,
                                   @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MainHomePagerTitleView( Context context,
                                   @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * A single line with an end ellipsis keeps long titles from wrapping, and 10dp of padding goes
     * on each side of the text.
     */
    private void init( Context context) {
        setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(context,10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
        // setTextSize with one argument takes sp, so the stored sizes are sp values.
        setTextSize(mSelectedTextSize);
        // Bold is applied here only when the flag is enabled. onDeselected always resets the
        // typeface to normal, so the weight does not carry over.
        if (mSelectedBold) {
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // A resource id above zero means an icon was set. With none set, the compound drawables
        // are left as they are.
        if (mDrawableLeft > 0) {
            Drawable drawable = getResources().getDrawable(mDrawableLeft);
            float mscale = 1.6f;
            // The icon size follows the text size. For size 16, width is (int)(16 × 1.6 × 0.8) =
            // 20dp and height is (int)(16 × 0.8) = 12dp, truncated before the dp conversion.
            drawable.setBounds(0, 0, DimenUtils.dp2px((int) (mSelectedTextSize * mscale * 0.8f)), DimenUtils.dp2px((int) (mSelectedTextSize * 0.8f)));
           setCompoundDrawables(drawable, null, null, null);
        setCompoundDrawablePadding(DimenUtils.dp2px(3));
    }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
        setTextSize(mNormalTextSize);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        if (mDrawableLeft > 0) {
            Drawable drawable = getResources().getDrawable(mDrawableLeft);
            float mscale = 1.6f;
            // This uses the same sizing as onSelected but from the normal size, so the icon grows
            // or shrinks with the text.
            drawable.setBounds(0, 0, DimenUtils.dp2px((int) (mNormalTextSize * mscale * 0.8f)), DimenUtils.dp2px((int) (mNormalTextSize * 0.8f)));
            setCompoundDrawables(drawable, null, null, null);
            setCompoundDrawablePadding(DimenUtils.dp2px(3));
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public int getContentLeft() {
        // Left and right are in the parent's coordinates: the view's horizontal centre, which is
        // getLeft() plus half the width, minus or plus half the measured text width.
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        return getLeft() + getWidth() / 2 - bound.width() / 2;
    }


    @Override
    public int getContentTop() {
        // Top and bottom are centred on the view's own height using the font's full top-to-bottom
        // extent, not the text's own bounds, and they do not add getTop().
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        return getLeft() + getWidth() / 2 + bound.width() / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public int getSelectedTextSize() {
        return mSelectedTextSize;
    }

    public void setSelectedTextSize(int selectedTextSize) {
        mSelectedTextSize = selectedTextSize;
    }

    public int getNormalTextSize() {
        return mNormalTextSize;
    }

    public void setNormalTextSize(int normalTextSize) {
        mNormalTextSize = normalTextSize;
    }

    public void setLeftDrawable(int drawable) {
        mDrawableLeft = drawable;
    }

    public boolean isSelectedBold() {
        return mSelectedBold;
    }

    public void setSelectedBold(boolean selectedBold) {
        mSelectedBold = selectedBold;
    }
}
