/*
 * Receives the non-null indices chosen in a selection dialog and the dialog's dismissal.
 */
package app.guide;

import android.content.DialogInterface;

import org.jetbrains.annotations.NotNull;

public interface SelectionDialogCallback {

    void onIndexesSelected(@NotNull Integer[] indices);

    void onDismiss(@NotNull DialogInterface dialog);

}
