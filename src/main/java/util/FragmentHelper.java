package util;

import androidx.fragment.app.Fragment;

/** Child fragment transactions. */
public final class FragmentHelper {
    private FragmentHelper() {
    }

    /** Hides child, a child fragment of parent; a video frame may arrive after the state is saved. */
    public static void hide(Fragment parent, Fragment child) {
        parent.getChildFragmentManager().beginTransaction().hide(child).commitAllowingStateLoss();
    }
}
