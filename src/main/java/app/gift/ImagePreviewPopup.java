/*
 * Full-screen popup that previews chat images with an opening animation. The constructor builds a
 * background, a horizontal RecyclerView and a cover image, plus a 300 ms ValueAnimator running
 * from 0 to 1. On each frame PreviewUpdateListener moves and scales the cover and fades in the
 * background; when the animation ends, PreviewAnimatorListener fills the list from messages.
 * Dismissing the popup cancels the animator, notifies dismissListener and drops the list.
 */
package app.gift;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.im.bean.ImMessageBean;

import app.res.ImLayouts;
import app.res.ViewIds;
import app.util2.ScreenUtils;

import java.util.List;

public class ImagePreviewPopup extends PopupWindow {

     /**
      * Index of the image to show first; PreviewAnimatorListener scrolls to it only if it falls
      * within messages.
      */
     public int position;
     public View anchor;
     /**
      * The cover's scale at the end of the animation; the cover starts at scale 1.
      */
     public float scaleFactor;
     /**
      * Cover translation at the start of the animation; endX and endY are added in full at the
      * end, so they act as offsets.
      */
     public int startX;
     public int startY;
     public int endX;
     public int endY;
     public int screenHeight;
     public int screenWidth;
     public View background;
     public ImageView cover;
     public List<ImMessageBean> messages;
     public RecyclerView recyclerView;
     public DismissListener dismissListener;
     public Context context;
     public ValueAnimator animator;

     public ImagePreviewPopup(Context context, View anchor) {
         this.context = context;
         this.anchor = anchor;
         ScreenUtils screenUtils = ScreenUtils.getInstance();
         // The screen size is read once, here, from ScreenUtils.
         this.screenWidth = screenUtils.width;
         this.screenHeight = screenUtils.height;

         View contentView = LayoutInflater.from(this.context).inflate(ImLayouts.view_chat_image, null);
         final View bg = contentView.findViewById(ViewIds.bg);
         this.background = bg;
         this.recyclerView = contentView.findViewById(ViewIds.recyclerView);
         this.recyclerView.setHasFixedSize(true);
         LinearLayoutManager layoutManager =
                 new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false);
         recyclerView.setLayoutManager(layoutManager);
         this.cover = contentView.findViewById(ViewIds.cover);
         animator = ValueAnimator.ofFloat(0f, 1f);
         animator.setDuration(300);
         animator.setInterpolator(new AccelerateDecelerateInterpolator());
         animator.addUpdateListener(new PreviewUpdateListener(this));
         animator.addListener(new PreviewAnimatorListener(this));
         setContentView(contentView);
         setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
         setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
         // used with background drawable, so can dismiss if user clicked outer touchable area
         setBackgroundDrawable(new ColorDrawable());
         setOutsideTouchable(true);
         // With clipping disabled, the popup window may extend past the screen bounds.
         setClippingEnabled(false);
         setFocusable(true);
         setOnDismissListener(new PopupWindow.OnDismissListener() {
             @Override
             public void onDismiss() {
                 // Cancelling the animator keeps frames from updating a closed popup.
                 if (animator != null) {
                     animator.cancel();
                 }
                 if (dismissListener != null) {
                     dismissListener.onDismissed();
                 }
                 // The listener fires for this dismissal; nulling recyclerView makes any later
                 // onAnimationEnd skip filling the list.
                 dismissListener = null;
                 recyclerView = null;
             }
         });
     }

    public interface DismissListener {
        void onDismissed();
    }

    /** The preview rows' tap handler: it closes this preview. */
    public interface ImageClickHandler extends app.chat3.ImageMessageAdapter.DismissCallback {
        ImagePreviewPopup getPreviewDialog();
    }
}
