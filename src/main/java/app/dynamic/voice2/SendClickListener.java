package app.dynamic.voice2;

import android.view.View;

import app.dialog2.CommentDialog;

public class SendClickListener implements View.OnClickListener{
    public final CommentInputDialog owner;

    public SendClickListener(CommentInputDialog dialog) {
        this.owner=dialog;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            CommentInputDialog outerDialog = ((CommentDialog.ListenerImpl) owner.listener).outer.inputDialog;
            if(outerDialog!=null) {
                outerDialog.sendComment();
            }
        }
    }
}
