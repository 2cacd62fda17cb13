package app.dialog2;

import app.base.TaskListener;

/**
 * Face panel of FeedCommentDialog: onFailure carries a face to insert (text, resource) and
 * onComplete means backspace; both go to the dialog's open input fragment.
 */
public class ForwardingListener implements TaskListener {
    public final FeedCommentDialog dialog;

    public ForwardingListener(FeedCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(String content, int res) {
        if (dialog.inputFragment != null) {
            dialog.inputFragment.insertFace(content, res);
        }
    }

    @Override
    public void onComplete() {
        if (dialog.inputFragment != null) {
            dialog.inputFragment.deleteFace();
        }
    }
}
