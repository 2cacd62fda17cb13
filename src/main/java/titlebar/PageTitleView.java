package titlebar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The title bar a CommonBaseActivity puts in its header: inflated into the header container, with
 * a title text and a back button (either may be absent).
 */
public interface PageTitleView {
    void inflateView(ViewGroup parent);

    View getView();

    TextView getTitleTextView();

    View getBackView();
}
