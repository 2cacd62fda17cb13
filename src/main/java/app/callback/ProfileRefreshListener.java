/*
 * Load-more hook for the user home screen: each trigger asks the activity to load feeds for the
 * page number held in its feedPage field.
 */
package app.callback;

import app.base.LoadMoreListener;
import com.galnovo.main.activity.UserHomeActivityV3;

public final class ProfileRefreshListener implements LoadMoreListener {
    public final UserHomeActivityV3 activity;

    public ProfileRefreshListener(UserHomeActivityV3 userHomeActivityV3) {
        this.activity = userHomeActivityV3;
    }

    @Override
    public void onLoadMore() {
        this.activity.loadFeeds(this.activity.feedPage);
    }
}
