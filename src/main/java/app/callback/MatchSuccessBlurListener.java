/*
 * Blurs the match success screen's background. Once the image loads, it is set on the view, and
 * after 50 ms that same view is captured and the blurred result replaces its content. A failed
 * load changes nothing.
 */
package app.callback;

import android.graphics.drawable.Drawable;

import com.galnovo.common.custom.blurry.Blurry;
import com.galnovo.main.activity.MatchV2SuccessActivity;

import image.glide.ImageLoader2;

public class MatchSuccessBlurListener implements ImageLoader2.ImageCallback {

    private final MatchV2SuccessActivity activity;

    public MatchSuccessBlurListener(MatchV2SuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadSucceeded(Drawable drawable) {
        activity.backgroundImage.setImageDrawable(drawable);
        // Posting through the view defers the capture until the freshly set drawable has had a
        // chance to draw.
        activity.backgroundImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                //使用模糊效果
                Blurry.with(activity) //上下文
                        .radius(10) //模糊的半径
                        .sampling(8)
                        .async()//是否异步执行
                        .capture(activity.backgroundImage)
                        .into(activity.backgroundImage);
            }
        }, 50);
    }

    @Override
    public void onLoadFailed() {
        //nothing
    }
}
