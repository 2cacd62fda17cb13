/*
 * Click handler for the send button in the emoji panel; it sends through the outer
 * FeedCommentDialog's inputFragment, reached via the owner's listener, and does nothing when the
 * listener or that fragment is null.
 */
package app.dynamic.voice2;

import android.view.View;

import app.dialog2.FeedCommentDialog;

public class SendClickListener implements View.OnClickListener{
    public final CommentInputDialog owner;

    public SendClickListener(CommentInputDialog dialog) {
        this.owner=dialog;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            CommentInputDialog outerDialog = ((FeedCommentDialog.ListenerImpl) owner.listener).outer.inputFragment;
            if(outerDialog!=null) {
                outerDialog.sendComment();
            }
        }
    }
}
