/*
 * Lays out tag strings as single-line, padded, rounded TextViews that flow left to right and wrap
 * into rows, with an optional cap on the number of rows. setTag rebuilds the children from a
 * string list and styles each one from attributes read once in the constructor. onMeasure splits
 * the children into rows and stores each row's child count in mLineChildCounts. onLayout then
 * places children using only that list, so it depends on a measure pass having run with the
 * current children. Children that fall beyond the row cap get an empty frame and so take no space.
 */
package com.galnovo.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.util2.DebouncedClickListener;
import app.util2.DensityUtils;

import app.res5.StyleableIds;

public class TagFlowLayout extends ViewGroup {
    //最大行数（默认无限大）
    private int mMaxLines;
    //各行子控件数量
    private List<Integer> mLineChildCounts;
    //标签的横向默认间隔是0
    private float mTagGap;
    //行之间默认无空隙
    private float mLineGap;
    //标签文字大小
    private float mTagTextSize;
    //标签文字颜色
    private int mTagTextColor;
    //热门标签的名额（默认没有热门标签）
    private int mHotTagNumber;
    //热门标签文字颜色
    private int mHotTagTextColor;
    //标签背景颜色
    private int mTagBgColor;
    //标签背景圆角
    private float mTagBgRadius;
    //标签描边宽度
    private float mTagBgStrokeWidth;
    //标签描边颜色
    private int mTagBgStrokeColor;
    //标签水平内边距
    private float mTagHorizontalPadding;
    //标签垂直内边距
    private float mTagVerticalPadding;
    /**
     * Read when a tag is clicked rather than when it is created, so it may be set before or after
     * setTag.
     */
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        void onTagClick(View v, String content);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    /**
     * Overloads View.setTag(Object) for List<String> arguments and replaces all current children,
     * so a second call leaves only the second list's tags. A null or empty list leaves the layout
     * empty.
     */
    public void setTag(List<String> tags) {
        removeAllViews();
        if (tags != null && tags.size() > 0) {
            int size = tags.size();
            int hotTagIndex = 0;
            for (int i = 0; i < size; i++) {
                String content = tags.get(i);
                // Null or empty strings are skipped before hotTagIndex advances, so hot colouring
                // counts only real tags: with mHotTagNumber 2 and tags a, an empty string, b and
                // c, the tags a and b are hot and c is not.
                if (TextUtils.isEmpty(content)) {
                    continue;
                }
                TextView textView = new TextView(getContext());
                textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                textView.setText(content);
                textView.setMaxLines(1);
                textView.setTextColor(hotTagIndex++ < mHotTagNumber ? mHotTagTextColor : mTagTextColor);
                // mTagTextSize is in pixels and setTextSize(float) takes sp, so the value is
                // divided by the screen density and rounded: 36 px at density 3 gives 12.5, which
                // becomes 12 sp.
                textView.setTextSize((int) ((int) mTagTextSize / getContext().getResources().getDisplayMetrics().density + 0.5));
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setIncludeFontPadding(false);
                textView.setPadding((int) mTagHorizontalPadding, (int) mTagVerticalPadding
                        , (int) mTagHorizontalPadding, (int) mTagVerticalPadding);
                // Each tag gets a new GradientDrawable, so changing one tag's background does not
                // affect the others.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(mTagBgColor);
                gradientDrawable.setCornerRadius(mTagBgRadius);
                gradientDrawable.setStroke((int) mTagBgStrokeWidth, mTagBgStrokeColor);
                textView.setBackground(gradientDrawable);

                addView(textView);
                textView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (mOnTagClickListener != null) {
                            // content is captured per tag, so each click reports the text of the
                            // tag that was clicked.
                            mOnTagClickListener.onTagClick(v, content);
                        }
                    }
                });
            }
        }
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run before any measure pass because onMeasure clears and refills
        // mLineChildCounts.
        init();
        initView(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
        initView(context, attrs);
    }

    private void init() {
        mLineChildCounts = new ArrayList<>();
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.TagFlowLayout);
        mTagGap = typedArray.getDimension(StyleableIds.TagFlowLayout_tagGap, 0);
        mLineGap = typedArray.getDimension(StyleableIds.TagFlowLayout_lineGap, 0);
        mTagTextSize = typedArray.getDimension(StyleableIds.TagFlowLayout_tagTextSize, DensityUtils.sp2px(context, 12));
        mTagTextColor = typedArray.getColor(StyleableIds.TagFlowLayout_tagTextColor, Color.parseColor("#222222"));
        mHotTagNumber = typedArray.getInt(StyleableIds.TagFlowLayout_hotTagNumber, 0);
        // The hot colour falls back to the normal text colour, and the stroke colour to the
        // background colour, so these reads must come after the reads they fall back on.
        mHotTagTextColor = typedArray.getColor(StyleableIds.TagFlowLayout_hotTagTextColor, mTagTextColor);
        mTagBgColor = typedArray.getColor(StyleableIds.TagFlowLayout_tagBgColor, Color.WHITE);
        mTagBgRadius = typedArray.getDimension(StyleableIds.TagFlowLayout_tagBgRadius, 0);
        // Stroke width defaults to 1 px; when the stroke colour is left unset it equals the
        // background colour, so the border blends into the fill.
        mTagBgStrokeWidth = typedArray.getDimension(StyleableIds.TagFlowLayout_tagBgStrokeWidth, 1);
        mTagBgStrokeColor = typedArray.getColor(StyleableIds.TagFlowLayout_tagBgStrokeColor, mTagBgColor);
        mTagHorizontalPadding = typedArray.getDimension(StyleableIds.TagFlowLayout_tagHorizontalPadding, 0);
        mTagVerticalPadding = typedArray.getDimension(StyleableIds.TagFlowLayout_tagVerticalPadding, 0);
        // Integer.MAX_VALUE means no row cap; zero or less hides every tag.
        mMaxLines = typedArray.getInt(StyleableIds.TagFlowLayout_maxLines, Integer.MAX_VALUE);
        typedArray.recycle();
    }

    /**
     * 清除所有标签
     */
    public void clearAllTag() {
        removeAllViews();
    }

    /**
     * 支持margin属性
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get MarginLayoutParams, while tags created in setTag use
        // plain LayoutParams.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Positions come from mLineChildCounts of the last measure pass. Children cut off by
        // mMaxLines are not in it and get an empty frame here.
        int start = getPaddingLeft();
        int lineTop = getPaddingTop();
        //行数
        int lines = mLineChildCounts.size();
        //计算标签用的索引
        int tagIndex = 0;
        //遍历所有行
        for (int i = 0; i < lines; i++) {
            //行高
            int lineHeight = 0;
            //此行子控件数量
            int childCount = mLineChildCounts.get(i);
            //子控件布局
            for (int j = 0; j < childCount; j++) {
                // tagIndex walks the children in order across rows, so each entry of
                // mLineChildCounts consumes the next that many children.
                View child = getChildAt(tagIndex++);
                // Every child in a row is top-aligned at lineTop, and the tallest child decides
                // where the next row starts.
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
                child.layout(start, lineTop, start + child.getMeasuredWidth(), lineTop + child.getMeasuredHeight());
                // start is an int, so the float gap is truncated after each addition.
                start += child.getMeasuredWidth() + mTagGap;
            }
            start = getPaddingStart();
            lineTop += lineHeight + mLineGap;
        }
        for (int i = tagIndex; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, 0, 0);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size set here is replaced by the setMeasuredDimension calls at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //行保护 每当宽高发生改变重新计算行
        mLineChildCounts.clear();
        //控件的实际宽度
        int width = 0;
        //控件的实际高度
        int height = 0;
        //当前行宽度
        int lineWidth = 0;
        //当前行高度
        int lineHeight = 0;
        //当前行子控件数量
        int lineChildCount = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // lineWidth starts one gap below the padding, so adding the first child's width plus a gap
        // gives padding plus width. After that, a row's lineWidth is the padding plus its child
        // widths plus the gaps between them.
        int horizontalPadding = getPaddingStart() + getPaddingEnd();
        //当前行最大宽度
        lineWidth = horizontalPadding - (int) mTagGap;
        /**
         * 默认行都没有子控件
         * 所以占用宽度和高度都是0
         */
        int childCount = getChildCount();
        //最大行数不大于0时不摆放任何标签
        if (mMaxLines > 0) {
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                //测量子控件，不计margin
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                int childWidth = child.getMeasuredWidth();
                // Example: padding 20, gap 10, available width 200, each tag 80 wide. The first
                // tag brings lineWidth to 100 and the second to 190. The third fails the check
                // below because 190 + 10 + 80 = 280 > 200, so it starts a second row with
                // lineWidth 100. A child wider than the whole row still gets a row to itself,
                // because wrapping needs lineChildCount > 0.
                int childHeight = child.getMeasuredHeight();
                //如果控件不是空的
                //且当前行的宽度 + 标签的间距gap + 当前子控件的宽度 > 控件支持的最大宽度
                if (lineChildCount > 0 && lineWidth + mTagGap + childWidth > widthSize) {
                    //将此行子控件数量加入到行保护
                    mLineChildCounts.add(lineChildCount);
                    // A row's width counts toward the measured width only when the row is closed,
                    // either here or at the last child.
                    width = Math.max(lineWidth, width);
                    //如果达到最大行数 中断
                    if (mLineChildCounts.size() >= mMaxLines) {
                        // The child that caused the wrap is not counted and the last-child step
                        // below is skipped, so exactly mMaxLines rows are stored and the rest are
                        // left for onLayout to collapse. The float line gap is truncated when
                        // added to the int height.
                        height += lineHeight;
                        break;
                    }
                    //控件总高度加上此行高度
                    height += lineHeight;
                    //换行添加高度加上行间距
                    height += mLineGap;
                    //换行添加宽度默认的paddingStart paddingEnd
                    lineWidth = horizontalPadding + childWidth;
                    //添加到第二行(下一行)
                    lineChildCount = 1;
                    //重新计算下本行高度
                    lineHeight = childHeight;
                } else {
                    //此行子控件数量自增
                    lineChildCount++;
                    //别忘了加上标签间距
                    lineWidth += childWidth + mTagGap;
                    //计算本行最大高度
                    lineHeight = Math.max(lineHeight, childHeight);
                }
                //最后一个子控件，结算最后一行
                if (i == childCount - 1) {
                    // Closes the open row for the last child, whether that child was appended to
                    // the row or started a new one; it never runs when the loop breaks early.
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                    mLineChildCounts.add(lineChildCount);
                }
            }
        }
        // Vertical padding is added here, while horizontal padding is already inside width through
        // lineWidth. With no children, or with mMaxLines of zero or less, the content size is just
        // the padding.
        height += getPaddingTop() + getPaddingBottom();
        // Spec sizes are used for each dimension whose mode is EXACTLY. Otherwise the computed
        // content size is used as is.
        if (MeasureSpec.EXACTLY == widthMode && MeasureSpec.EXACTLY == heightMode) {
            setMeasuredDimension(widthSize, heightSize);
        } else {
            setMeasuredDimension(MeasureSpec.EXACTLY == widthMode ? widthSize : width,
                    MeasureSpec.EXACTLY == heightMode ? heightSize : height);
        }
    }
}
