/*
 * Shows an alert dialog whose title and message come from the fragment's arguments, with one OK
 * button that dismisses it. Build it through newInstance, which stores both strings under the keys
 * that onCreateDialog reads; without arguments, getArguments() returns null and onCreateDialog
 * throws.
 */
package matisse.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import app.ids.StringIds;

import app.fragment.AppDialogFragment;

/**
 * 确定对话框片段
 */
public class ConfirmDialogFragment extends AppDialogFragment {

    /**
     * The framework re-creates fragments through a public no-argument constructor, which is why
     * the text travels in the arguments bundle rather than through constructor parameters.
     */
    public ConfirmDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getArguments().getString("extra_title");
        String message = getArguments().getString("extra_message");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // A null or empty title or message is left off the dialog instead of showing as blank.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        //提供默认的确定按钮
        builder.setPositiveButton(StringIds.button_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.create();
    }

    public static ConfirmDialogFragment newInstance(String title, String message) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_title", title);
        bundle.putString("extra_message", message);
        fragment.setArguments(bundle);
        return fragment;
    }
}
