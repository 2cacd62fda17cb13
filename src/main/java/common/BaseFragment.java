package common;

import androidx.fragment.app.Fragment;

/**
 * Base of the support chat's fragments: a Fragment that the host activity can ask to handle the back key.
 */
public class BaseFragment extends Fragment {
    /** The kind of page (the chat screen passes 1). */
    public int pageType;

    public BaseFragment() {
    }

    public BaseFragment(int pageType) {
        this.pageType = pageType;
    }

    /** True when the host should go on with its own back handling. */
    public boolean onBackPressed() {
        return true;
    }
}
