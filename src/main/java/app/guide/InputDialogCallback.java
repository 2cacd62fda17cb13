/*
 * Receives a dialog's confirmed non-null text and its dismissal.
 */
package app.guide;

import android.content.DialogInterface;

import org.jetbrains.annotations.NotNull;

public interface InputDialogCallback {

    void onTextConfirmed(@NotNull String text);

    void onDismiss(@NotNull DialogInterface dialog);

}
