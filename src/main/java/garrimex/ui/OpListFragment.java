/*
 * Shows the list of entries for one section. onCreate reads the section id from the fragment
 * arguments. onCreateView inflates a layout found by name the first time and returns the stored
 * view afterwards. onActivityCreated finds the ListView in that view and attaches an OpListAdapter
 * built for the section. The order matters: onActivityCreated reads rootView, which is set only in
 * onViewCreated, and the framework calls onViewCreated after onCreateView and before
 * onActivityCreated.
 */
package garrimex.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.chat.util.ResourceUtils;
import app.ui.OpListAdapter;

public class OpListFragment extends Fragment {

    public String sectionId;

    public View rootView;

    @Override
    public View onCreateView(
        final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState
    ) {
        // Resets the static ResourceUtils.cache on every call, before the name-based id lookup
        // below runs.
        ResourceUtils.cache = null;
        return (rootView == null) ? inflater.inflate(
            ResourceUtils.getResourceId(getContext(), "layout", "garrimex_op_list_fragment"), container, false
        ) : rootView;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final ListView faqList = (ListView) rootView.findViewById(
            ResourceUtils.getResourceId(getActivity(), "id", "garrimex_lv_op_list_faq")
        );

        final OpListAdapter adapter = new OpListAdapter(getActivity(), sectionId, this);
        faqList.setAdapter(adapter);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle = getArguments();
        // If the arguments are missing or lack "sectionID", sectionId stays null, and null is what
        // reaches the adapter.
        if (bundle != null && bundle.containsKey("sectionID")) {
            sectionId = bundle.getString("sectionID");
        }
    }

    // Keeps the first created view so it is reused on later onCreateView calls.
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (rootView != null) {
            return;
        }
        rootView = view;
    }

}
