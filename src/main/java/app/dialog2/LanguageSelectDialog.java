package app.dialog2;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

/**
 * The home page's choice dialog (languages or body shapes). Arguments: "data" the choices,
 * "position" the one checked, "type" 0 language / 1 shape, "title". Tapping a choice closes it.
 */
public class LanguageSelectDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        ArrayList<String> data = args.getStringArrayList("data");
        String[] items = data != null ? data.toArray(new String[0]) : new String[0];
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setSingleChoiceItems(items, args.getInt("position"), (dialog, which) -> dismiss())
                .create();
    }
}
