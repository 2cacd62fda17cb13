/*
 * A vertical strip of index letters that splits its height evenly among the 27 entries of LETTERS.
 * onDraw draws each letter centred in its slot, red if it is currCharacter and grey otherwise. A
 * down or move touch maps its y to a slot, highlights it, and tells the listener only when the
 * letter changes. setCurrCharacter lets the list update the highlight from outside as it scrolls.
 */
package com.galnovo.main.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter index beside the country list: "#" (the suggestions) and A to Z, top to bottom.
 * Touching or dragging over a letter tells the listener; the current letter is drawn highlighted.
 */
public class SideBarView extends View {
    /**
     * The order here is both the drawing order and the touch mapping, so any change moves both.
     */
    public static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    private OnLetterChangedListener listener;
    /**
     * An empty string matches no letter, so at first none is highlighted.
     */
    private String currCharacter = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBarView(Context context) {
        this(context, null);
    }

    public SideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setCurrCharacter(String character) {
        // Null is ignored, and an unchanged letter skips the redraw.
        if (character != null && !character.equals(currCharacter)) {
            currCharacter = character;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal slot: a 540px tall view gives 20px per letter.
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(LETTERS[i].equals(currCharacter) ? Color.RED : Color.GRAY);
            // The baseline sits at the slot's bottom less half the space left after the text size.
            // With 20px slots and 12px text, slot 0 draws at 20 − 4 = 16.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - (itemHeight - paint.getTextSize()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Scales y to a slot index. With y = 45 in a 540px view: 45 / 540 × 27 = 2.25, which
            // truncates to 2, giving "B". A touch just above the top truncates to 0, while a drag
            // below the bottom gives 27 or more.
            int index = (int) (event.getY() / getHeight() * LETTERS.length);
            // Out-of-range indexes are dropped, and the listener is not called again while the
            // finger stays on the same letter.
            if (index >= 0 && index < LETTERS.length && !LETTERS[index].equals(currCharacter)) {
                setCurrCharacter(LETTERS[index]);
                if (listener != null) {
                    listener.onLetterChanged(LETTERS[index]);
                }
            }
            // Claiming the down event is what keeps the move events coming; other actions, such as
            // up, go to the default handling.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
