package app.dynamic.voice2;

import app.base.TaskListener;
import app.dialog2.FeedCommentDialog;

/**
 * onFailure carries a face to insert (text, resource) and onComplete means backspace. Both go to
 * the outer FeedCommentDialog's input dialog.
 */
public class FaceInsertListener implements TaskListener{
    public final CommentInputDialog owner;

    public FaceInsertListener(CommentInputDialog dialog) {
        this.owner=dialog;
    }

    @Override
    public void onFailure(String errorMessage, int errorCode) {
        //处理插入表情
        if (owner.listener != null) {
            CommentInputDialog outerDialog = ((FeedCommentDialog.ListenerImpl) owner.listener).outer.inputFragment;
            if(outerDialog!=null) {
                outerDialog.insertFace(errorMessage, errorCode);
            }
        }
    }

    @Override
    public void onComplete() {
        //删除
        if (owner.listener != null) {
            CommentInputDialog outerDialog = ((FeedCommentDialog.ListenerImpl) owner.listener).outer.inputFragment;
            if(outerDialog!=null) {
                outerDialog.deleteFace();
            }
        }
    }
}
