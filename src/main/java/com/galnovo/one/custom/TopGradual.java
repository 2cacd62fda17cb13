package com.galnovo.one.custom;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fades out the top of a list (the in-call chat): the items are drawn into a layer whose top part is then
 * masked by a transparent-to-opaque gradient.
 */
public class TopGradual extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private int layer;
    private LinearGradient gradient;
    private int gradientHeight = -1;

    public TopGradual() {
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        layer = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), null);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int height = Math.max(1, parent.getHeight() / 4);
        if (gradient == null || gradientHeight != height) {
            gradient = new LinearGradient(0, 0, 0, height, 0x00000000, 0xFF000000, Shader.TileMode.CLAMP);
            gradientHeight = height;
        }
        paint.setShader(gradient);
        c.drawRect(0, 0, parent.getWidth(), height, paint);
        paint.setShader(null);
        c.restoreToCount(layer);
    }
}
