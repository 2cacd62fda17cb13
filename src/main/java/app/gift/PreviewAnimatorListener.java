/*
 * Fills the preview's list once the opening animation ends: it sets an ImageMessageAdapter over
 * the messages, scrolls to the chosen position, then hides the cover shortly after.
 */
package app.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.chat3.ImageMessageAdapter;

public class PreviewAnimatorListener extends AnimatorListenerAdapter {

    public final ImagePreviewPopup preview;

    public PreviewAnimatorListener(ImagePreviewPopup preview) {
        this.preview = preview;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Skipped after dismissal, which nulls recyclerView, and when there are no messages.
        if (preview.recyclerView != null) {
            if (preview.messages != null && preview.messages.size() > 0) {
                ImageMessageAdapter adapter = new ImageMessageAdapter(preview.context, preview.messages);
                // Its getPreviewDialog returns this preview.
                adapter.dismissListener = new ImagePreviewPopup.ImageClickHandler() {
                    @Override
                    public ImagePreviewPopup getPreviewDialog() {
                        return preview;
                    }
                };
                preview.recyclerView.setAdapter(adapter);
                // Out-of-range positions are ignored: with 2 messages, position 2 leaves the list
                // at its start.
                if (preview.position >= 0 && preview.position < preview.messages.size()) {
                    preview.recyclerView.scrollToPosition(preview.position);
                }
                if (preview.cover != null) {
                    // The cover stays over the new list for 300 ms before it is hidden.
                    preview.cover.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (preview.cover != null) {
                                preview.cover.setVisibility(View.INVISIBLE);
                            }
                        }
                    }, 300);
                }
            }
        }
    }
}
