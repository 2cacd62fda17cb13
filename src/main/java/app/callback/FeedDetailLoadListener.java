/*
 * On a load-more request from the feed detail list, fetches the feed's comments once and hands the
 * reply to FeedCommentCallback. A null id is passed when feedInfo is absent.
 */
package app.callback;

import com.galnovo.main.activity.FeedDetailActivity;

import app.api.ServerApi;
import app.base.LoadMoreListener;

/**
 * activity callback listener
 * load more
 */
public final class FeedDetailLoadListener implements LoadMoreListener {

    public final FeedDetailActivity activity;

    public FeedDetailLoadListener(FeedDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (!activity.hasShownHint) {
            ServerApi.getFeedCommentaries(activity.feedInfo == null ? null : activity.feedInfo.getId(),
                    activity.mediaType, new FeedCommentCallback(activity));
            // The flag is set right after the request is sent, not in the callback, so later
            // load-more calls do nothing even before a reply arrives.
            activity.hasShownHint = true;
        }
    }

}
