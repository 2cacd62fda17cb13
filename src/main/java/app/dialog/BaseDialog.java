package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the layout dialogs: inflates getLayoutId into a dialog of getDialogStyle, cancelable as
 * canCancel says, and lets the subclass size its window in setWindowAttributes.
 */
public abstract class BaseDialog extends DialogFragment {

    public Context mContext;
    public View mRootView;

    public abstract int getDialogStyle();

    public abstract int getLayoutId();

    public abstract boolean canCancel();

    public abstract void setWindowAttributes(Window window);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();
        mRootView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        Dialog dialog = new Dialog(mContext, getDialogStyle());
        dialog.setContentView(mRootView);
        dialog.setCancelable(canCancel());
        dialog.setCanceledOnTouchOutside(canCancel());
        setWindowAttributes(dialog.getWindow());
        return dialog;
    }

    public View findViewById(int id) {
        return mRootView.findViewById(id);
    }
}
