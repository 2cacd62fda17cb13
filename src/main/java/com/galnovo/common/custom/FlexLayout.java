/*
 * Lays out child views left to right, wrapping to a new line when the next child would overflow
 * the available width, and treats the text children as a single-choice group of tags. setData
 * builds one CheckedTextView per string, styled from the attributes read in the constructor.
 * Clicking a tag checks it, unchecks the other CheckedTextViews and reports its child index to
 * FlexItemListener. onMeasure stores each child's rectangle in childPosList and sizes the whole
 * group, and onLayout places children from that list, so a measure pass must come before layout
 * for the same children. inertImage can add an icon among the tags whose clicks go to
 * MoreBottonListener instead.
 */
package com.galnovo.common.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.galnovo.common.CommonAppContext;

import java.util.ArrayList;
import java.util.List;

import app.res5.DrawableIds;
import app.res5.StyleableIds;
import app.util2.DimenUtils;

public class FlexLayout extends ViewGroup {

    /**
     * Receives the child index of a tag after the click has already updated the checked states;
     * stays null until setItemListener is called.
     */
    private FlexItemListener itemListener;

    public interface FlexItemListener {
        void flexItemClick(int position);
    }

    //文字大小
    private float textSize;
    //文字颜色
    private int tvColor;
    //选中的文字颜色
    private int tvCheckedColor;
    //标签背景颜色
    private int tagBg;
    //选中标签的颜色
    private int checkTagBg;
    //圆角半径
    private float tagRadius;
    //水平方向Padding
    private int horPadding;
    //垂直方向Padding
    private int verPadding;
    //横向间隔
    private int wGap;
    //纵向间隔
    private int hGap;
    //最后一行高度
    private int lastLineHeight;

    /**
     * Filled by onMeasure in child order and read by index in onLayout, so its entries match
     * getChildAt positions only while the children are the ones last measured.
     */
    private List<ChildPos> childPosList = new ArrayList<>();
    /**
     * Child index of the last clicked tag, -1 before any click; setItemSelect changes checked
     * states without touching this value.
     */
    private int curClickPosition=-1;

    /**
     * Rectangle of one child in this layout's coordinates, with the layout's left and top padding
     * already added.
     */
    public class ChildPos {
        public int left;
        public int top;
        public int right;
        public int bottom;

        public ChildPos(int left, int top, int right, int bottom ) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;

        }
    }

    /**
     * Appends one tag per string after any existing children; earlier tags are not removed, so
     * calling it twice shows both sets, and an empty list adds nothing.
     */
    public void setData(List<String> data){
        for (int i=0;i<data.size();i++){
            String text = data.get(i);

            CheckedTextView textView = new CheckedTextView(getContext());
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // setTextSize takes sp while textSize holds pixels from getDimension, so dividing by
            // scaledDensity converts back: 36 px at a scaledDensity of 3 gives 12 sp.
            textView.setTextSize(textSize/CommonAppContext.instance.getResources().getDisplayMetrics().scaledDensity );
            textView.setText(text);
            textView.setPadding(horPadding, verPadding,horPadding, verPadding);

            textView.setTextColor(createColorState(tvColor, tvCheckedColor));

            GradientDrawable uncheckbgDrawble = new GradientDrawable();
            uncheckbgDrawble.setColor(tagBg);
            uncheckbgDrawble.setCornerRadius(tagRadius);

            GradientDrawable checkbgDrawble = new GradientDrawable();
            checkbgDrawble.setColor(checkTagBg);
            checkbgDrawble.setCornerRadius(tagRadius);

            StateListDrawable stateListDrawable = new StateListDrawable();
            // 非选中状态
            stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, uncheckbgDrawble);
            // 选中状态
            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checkbgDrawble);

            textView.setBackground(stateListDrawable);
            // updateTag runs before the listener so the listener sees the new checked state; the
            // reported position is the child index, which also counts any icon inserted with
            // inertImage.
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(v instanceof CheckedTextView){
                        CheckedTextView textView=(CheckedTextView)v;
                        curClickPosition=updateTag(textView);
                        if(itemListener!=null){
                            itemListener.flexItemClick(curClickPosition);
                        }
                    }
                }
            });
            addView(textView);
        }
    }

    /**
     * Attribute defaults are raw pixel values because getDimension returns its default unchanged,
     * and every colour defaults to white, so checked and unchecked tags look alike unless the XML
     * sets them.
     */
    public FlexLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        TypedArray tArray = context.obtainStyledAttributes(attrs, StyleableIds.FlexLayout);
        textSize = tArray.getDimension(StyleableIds.FlexLayout_flexTextSize, 12);
        tvColor = tArray.getColor(StyleableIds.FlexLayout_flexTextColor, Color.WHITE);
        tvCheckedColor= tArray.getColor(StyleableIds.FlexLayout_tagCheckedTextColor, Color.WHITE);
        tagBg = tArray.getColor(StyleableIds.FlexLayout_tagBg, Color.WHITE);
        checkTagBg = tArray.getColor(StyleableIds.FlexLayout_tagCheckedBg,Color.WHITE);
        tagRadius = tArray.getDimension(StyleableIds.FlexLayout_flexRadius, 10);
        horPadding = (int) tArray.getDimension(StyleableIds.FlexLayout_flexHorizontalPadding, 0);
        verPadding = (int) tArray.getDimension(StyleableIds.FlexLayout_flexVerticalPadding, 0);
        wGap = (int) tArray.getDimension(StyleableIds.FlexLayout_flexGap, 10);
        hGap = (int) tArray.getDimension(StyleableIds.FlexLayout_flexlineGap, 10);

        tArray.recycle();

    }

    private ColorStateList createColorState(int textColor, int textCheckedColor) {
        // ColorStateList picks the first entry whose states match and the empty state set matches
        // everything, so the checked entry must come first or checked tags would never change
        // colour.
        int[][] states = new int[][] {new int[] { android.R.attr.state_checked } ,new int[] { } };
        int[] textColors = new int[] { textCheckedColor,textColor };
        return new ColorStateList(states, textColors);
    }

    /**
     * Returns the clicked view's child index; if the view were not a child it would return 0 with
     * every tag unchecked.
     */
    private int updateTag(CheckedTextView textView){
        int position=0;
        for (int i=0;i<getChildCount();i++){
            View child = getChildAt(i);
            if(child instanceof CheckedTextView){
                if(child==textView){
                    textView.setChecked(true);
                    position=i;
                }else{
                    ((CheckedTextView)child).setChecked(false);
                }
            }
        }
        return position;
    }

    public int getCurClickPosition(){
        return curClickPosition;
    }

    /**
     * Inserts a fixed 31 x 21 dp icon at the given child index; every tag after it moves up by one
     * index, which is the value click callbacks and setItemSelect use.
     */
    public void inertImage(int index){
        ImageView tagImageView=new ImageView(getContext());
        tagImageView.setLayoutParams(new ViewGroup.LayoutParams(DimenUtils.dp(31), DimenUtils.dp(21)));
        tagImageView.setPadding(DimenUtils.dp(10),DimenUtils.dp(3),DimenUtils.dp(10),DimenUtils.dp(3));
        tagImageView.setImageResource(DrawableIds.more_icon);
        tagImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(moreListener!=null){
                    moreListener.moreClick();
                }
            }
        });
        addView(tagImageView, index);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            ChildPos childPos = childPosList.get(i);
            View child = getChildAt(i);
            if(i==count-1){
                //最后一个子view在最后一行中垂直居中
                int hg=lastLineHeight-child.getMeasuredHeight();
                child.layout(childPos.left, childPos.top+hg/2, childPos.right, childPos.bottom+hg/2);
            }else{
                child.layout(childPos.left, childPos.top, childPos.right, childPos.bottom);
            }
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode=MeasureSpec.getMode(widthMeasureSpec);
        int widthSize=MeasureSpec.getSize(widthMeasureSpec);
        int heightMode=MeasureSpec.getMode(heightMeasureSpec);
        int heightSize=MeasureSpec.getSize(heightMeasureSpec);

        int destWidth = 0;
        int destHeight = 0;
        //自定义viewGroup的布局大小 matchparent 和精确值设置 固定宽高 都是sizemode=exactly
        int lineHeight = 0;
        int lineWidth=0;
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;

        int maxWidth = 0;

        int count = getChildCount();
        // Rebuilt from scratch on every pass so rectangles from an earlier measure cannot reach
        // layout.
        childPosList.clear();
        for (int i=0;i<count;i++){
            View child=getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();

            // lineWidth carries a trailing wGap after each child already on the line. Example with
            // width 300, no padding and wGap 10: widths 100, 100, 100 give lineWidth 110, then
            // 220, and the third child wraps since 220 + 100 > 300.
            if(lineWidth + childW + getPaddingLeft() + getPaddingRight() > widthSize){
                // Drops the trailing gap so maxWidth holds the widest finished line, 210 in the
                // example above.
                maxWidth = Math.max(maxWidth, lineWidth-wGap);
                // top excludes the top padding, which is added only when the rectangle is stored.
                top += lineHeight+hGap;
                left = getPaddingLeft();
                right = getPaddingLeft()+childW;
                bottom = getPaddingTop()+top+childH;
                childPosList.add(new ChildPos(left, top+getPaddingTop(), right, bottom));

                lineWidth = childW+wGap;
                lineHeight = childH;

                //对最后一个字view的超出处理
                if(i == count-1){
                    lastLineHeight = childH;
                    destWidth = Math.max(lineWidth-wGap, maxWidth)+getPaddingLeft() + getPaddingRight();
                    destHeight = top+childH+getPaddingTop()+getPaddingBottom();
                }

            }else{
                left = lineWidth+getPaddingLeft();
                right = lineWidth+getPaddingLeft()+childW;
                bottom = top + childH + getPaddingTop();
                childPosList.add(new ChildPos(left, top+getPaddingTop(), right, bottom));
                lineWidth += wGap+childW;
                // A line is as tall as its tallest child; the wrap branch resets this for each new
                // line.
                lineHeight = Math.max(lineHeight, childH);

                //对最后一个字view的正常处理
                if(i == count-1){
                    lastLineHeight = lineHeight;
                    destWidth = Math.max(lineWidth-wGap, maxWidth)+getPaddingLeft() + getPaddingRight();
                    destHeight = top+lineHeight+getPaddingTop()+getPaddingBottom();
                }
            }
        }


        // An EXACTLY spec (fixed size or match_parent) wins; otherwise the computed content size
        // is used, which stays 0 by 0 with no children.
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? widthSize : destWidth,
                (heightMode== MeasureSpec.EXACTLY) ? heightSize : destHeight);
        
    }

    public void setItemListener(FlexItemListener listener){
        itemListener=listener;
    }

    /**
     * 设置指定位置为选中状态
     * @param selectPosition 选中的位置
     */
    public void setItemSelect(int selectPosition){
        // Visits every child by child index and skips any that is not a CheckedTextView.
        for(int i = 0;i<getChildCount();i++) {
            if (!(getChildAt(i) instanceof CheckedTextView)) {
                continue;
            }
            CheckedTextView tv = (CheckedTextView) getChildAt(i);
            // Compares against the child index, so positions count inserted icons too; it neither
            // updates curClickPosition nor calls the item listener.
            if (i != selectPosition) {
                tv.setChecked(false);
            }else{
                tv.setChecked(true);
            }
        }
    }

    /**
     * Notified when the icon added by inertImage is clicked; stays null until setMoreListener is
     * called.
     */
    private MoreBottonListener moreListener;

    public interface MoreBottonListener {
        void moreClick();
    }

    public  void setMoreListener(MoreBottonListener listener){
        moreListener=listener;
    }
}
