package app.dialog2;

import android.view.View;

/**
 * Send key of FeedCommentDialog's face panel: sends the comment of the open input fragment.
 */
public class ActionClickListener implements View.OnClickListener {
    public final FeedCommentDialog dialog;

    public ActionClickListener(FeedCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.inputFragment != null) {
            dialog.inputFragment.sendComment();
        }
    }
}
