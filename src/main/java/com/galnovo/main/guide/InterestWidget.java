/*
 * A circular interest bubble: a rounded background in the given colour sits under a text label,
 * with an image layer drawn on top to show the checked state. setStateChecked paints a white ring
 * and a scaled check icon onto that layer. recover paints a plain disc of the bubble colour over
 * it. toggelet picks between them by the isChecked flag, which these two methods keep in step with
 * the picture.
 */
package com.galnovo.main.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.res3.DrawableIds;
import app.res3.ViewIds;
import app.res3.LayoutRes;

import app.util2.DimenUtils;

public class InterestWidget extends FrameLayout {

    private boolean isChecked = false;
    private ImageView img;
    private TextView tv;
    private int mColor;

    public InterestWidget(Context context,int color,int size,String text) {
        super(context);
        init(context,color,size, text);
    }

    public InterestWidget(Context context, AttributeSet attrs,int color,int size, String text ) {
        super(context, attrs);
        init(context,color,size,text);
    }

    private void init(Context context,int color,int size, String text) {
        mColor = color;
        // Inflating with this as root attaches the layout's views to the widget itself.
        View inflate = LayoutInflater.from(context).inflate(LayoutRes.interest_widget_layout, this);
        img = inflate.findViewById(ViewIds.interest_widget_bg);
        tv = inflate.findViewById(ViewIds.interest_widget_tv);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // Half the size as corner radius turns a size-wide square background into a circle.
        drawable.setCornerRadius(size/2);
        img.setBackground(drawable);
        tv.setText(text);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void recover(){
        // Needs the image laid out first: a zero width makes createBitmap throw.
        int width = img.getWidth();

        Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(mColor);
        canvas.drawCircle(width/2,width/2,width/2,paint);

        img.setImageBitmap(bitmap);
        isChecked = false;
    }

    public void setStateChecked() {
        Bitmap bitmap = Bitmap.createBitmap(img.getWidth(), img.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int radius = img.getWidth()/2;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(DimenUtils.dpToPx(6));
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);


        // The ring is drawn half a stroke inside the edge so the stroke is not clipped: a 100 px
        // image with an 18 px stroke gives radius 50 and a circle of radius 41.
        int padding = (int) (radius - paint.getStrokeWidth() / 2);

        canvas.drawCircle(radius, radius, padding, paint);

        int bg = DrawableIds.interest_check_icon;
        Bitmap checkIcon = BitmapFactory.decodeResource(getResources(),bg);

        // Scales the icon to 27 by 21 dp whatever its source size.
        float scaleWidth = ((float) DimenUtils.dpToPx(27) / checkIcon.getWidth());
        float scaleHeight = ((float) DimenUtils.dpToPx(21) / checkIcon.getHeight());

        Matrix matrix = new Matrix();
        matrix.setScale(scaleWidth,scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(checkIcon, 0, 0, checkIcon.getWidth(), checkIcon.getHeight(), matrix, true);

        Paint iconPaint = new Paint();
        // Centres the icon horizontally and puts its bottom 14 dp above the image bottom.
        canvas.drawBitmap(resizedBitmap,radius-DimenUtils.dpToPx(27)/2,img.getHeight()-DimenUtils.dpToPx(14)-DimenUtils.dpToPx(21),iconPaint);
        img.setImageBitmap(bitmap);

        isChecked = true;
    }


    public void toggelet() {
        if (this.isChecked()){
            recover();
        }else{
            setStateChecked();
        }
    }
}
