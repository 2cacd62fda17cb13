package page;

import android.view.View;

/**
 * The page a CommonBaseActivity shows in place of its content when loading failed; tapping it asks
 * for a reload.
 */
public interface ErrorPageView {
    View getView();

    void setErrorCode(int code);

    void setOnRefreshListener(OnRefreshListener listener);

    interface OnRefreshListener {
        void onRefresh();
    }
}
