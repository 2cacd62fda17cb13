package app.fragment;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Base of the app's dialog fragments; each subclass builds its own dialog in onCreateDialog.
 */
public class AppDialogFragment extends AppCompatDialogFragment {
}
