/*
 * Subclasses supply the layout id, the view setup and the loading. The needsLoad flag limits
 * loadData to one call per view lifetime.
 */
package app.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Inflates and sets up the view, then calls loadData on the first resume of each view.
 */
public abstract class LazyFragment extends Fragment {
    public boolean needsLoad = true;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    public abstract void loadData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.needsLoad) {
            loadData();
            // The flag is cleared after loadData, so later resumes of the same view skip loading.
            this.needsLoad = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flag is set again here, so a fragment whose view is recreated, such as one returning
        // from the back stack, loads again on its next resume.
        this.needsLoad = true;
    }
}
