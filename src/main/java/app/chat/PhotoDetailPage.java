/*
 * Shows one photo at full width with an optional "more" button. The photo URL and button flag are
 * set in setArgs. initView returns early when the URL is empty; otherwise it loads the drawable
 * asynchronously and sizes the image view to the photo's aspect ratio. onDestroy sets released and
 * drops the more listener, so a load that finishes afterwards changes nothing and later button
 * taps do nothing.
 */
package app.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.base.BasePage;
import app.res3.LayoutRes;
import app.res3.ViewIds;
import app.util2.ScreenUtils;
import image.glide.ImageLoader2;

@Deprecated
public class PhotoDetailPage extends BasePage implements View.OnClickListener {
    public ImageView photoView;
    public String photoUrl;
    public boolean showMoreButton;
    public PhotoMoreListener moreListener;
    public boolean released;

    public PhotoDetailPage(Context context, ViewGroup parent, String photoUrl, boolean showMoreButton) {
        super(context, parent, photoUrl, showMoreButton);
    }

    @Override
    public void onDestroy() {
        released = true;
        moreListener = null;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.view_photo_detail;
    }

    @Override
    public void initView() {
        if (TextUtils.isEmpty(photoUrl)) {
            return;
        }
        photoView = (ImageView) findView(ViewIds.img);
        View btnMore = findView(ViewIds.btn_more);
        if (showMoreButton) {
            btnMore.setOnClickListener(this);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            btnMore.setVisibility(View.INVISIBLE);
        }
        ImageLoader2.loadDrawable(context, photoUrl, new ImageLoader2.ImageCallback() {
            @Override
            public void onLoadSucceeded(Drawable d) {
                if (!released && photoView != null && d != null) {
                    float width = d.getIntrinsicWidth();
                    float height = d.getIntrinsicHeight();
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) photoView.getLayoutParams();
                    int expectHeight;
                    // Wide images get an explicit height, e.g. a 1000x800 image on a 1080-wide
                    // screen: 1000/800 = 1.25 > 0.5625, so the height becomes 1080 / 1000 * 800 =
                    // 864; taller images fill the parent instead.
                    if (width / height > 0.5625f) {
                        // scale the height so the image fills the screen width
                        expectHeight = (int) (ScreenUtils.getInstance().screenWidth / width * height);
                    } else {
                        expectHeight = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    // Layout is requested only when the height actually changes, which avoids an
                    // extra pass on repeated loads.
                    if (expectHeight != params.height) {
                        params.height = expectHeight;
                        params.gravity = Gravity.CENTER;
                        photoView.requestLayout();
                    }
                    photoView.setImageDrawable(d);
                }
            }

            @Override
            public void onLoadFailed() {

            }
        });
    }

    @Override
    public void setArgs(Object... args) {
        // Expects a String then a Boolean; other types, or fewer than two args, throw here.
        photoUrl = (String) args[0];
        showMoreButton = (Boolean) args[1];
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.btn_more) {
            // Copied to a local so the null check and the call see the same reference.
            PhotoMoreListener moreListener = this.moreListener;
            if (moreListener != null) {
                moreListener.onMoreClick();
            }
        }
    }

    public interface PhotoMoreListener {
        void onMoreClick();
    }
}
