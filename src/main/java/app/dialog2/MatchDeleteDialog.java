/*
 * Confirmation dialog that holds the uid of one target user and wires its cancel and confirm
 * buttons to MatchDeleteClickListener, which either closes it or sends the delete request. Any
 * listener must be assigned before a delete response arrives, since DeleteRecordCallback reads it
 * at that point.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import app.dialog.BaseDialog;
import app.res3.LayoutRes;
import app.res3.StyleRes;
import app.res3.ViewIds;
import app.util2.DimenUtils;

public class MatchDeleteDialog extends BaseDialog {

    /**
     * May stay null; DeleteRecordCallback casts a non-null value to MatchRecordItemListener.
     */
    public DeleteResultListener listener;
    public String targetUid;
    /**
     * Both buttons stay null until onActivityCreated runs.
     */
    public Button cancelButton;
    public Button confirmButton;

    public MatchDeleteDialog(String targetUid) {
        this.targetUid = targetUid;
    }

    @Override
    public boolean canCancel() {
        // Cancelable, unlike RetryNetworkDialog.
        return true;
    }

    @Override
    public int getDialogStyle() {
        return StyleRes.dialog;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.dialog_match_delete;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        cancelButton = (Button) findViewById(ViewIds.bt_md_cancel);
        confirmButton = (Button) findViewById(ViewIds.bt_md_confirm);
        cancelButton.setOnClickListener(new MatchDeleteClickListener(this, 0));
        // Index 0 makes the listener dismiss; 1 makes it call the delete endpoint.
        confirmButton.setOnClickListener(new MatchDeleteClickListener(this, 1));
    }

    @Override
    public void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Full screen width, a fixed 218 dp height converted to pixels by DimenUtils, and
        // centered.
        params.height = DimenUtils.dp2px(218);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }


    /**
     * Empty marker type; the only use shown is DeleteRecordCallback casting it to
     * MatchRecordItemListener.
     */
    public interface DeleteResultListener {
    }
}
