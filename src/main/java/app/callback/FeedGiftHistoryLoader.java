/*
 * On load-more, posts one Tweet.GetGifts request for the current feed's gift history and hands the
 * reply to FeedGiftCallback. The request carries the session uid and token, the feed id (null
 * without feedInfo), page activity.imageIndex and size 20. hasShownTips guards the request, so
 * only the first load-more sends anything.
 */
package app.callback;

import com.lzy.okgo.request.PostRequest;
import com.galnovo.common.http.HttpClient;
import com.galnovo.main.activity.FeedDetailActivity;

import app.base.LoadMoreListener;
import app.res5.UserSession;

/**
 * activity callback listener
 *
 */
public final class FeedGiftHistoryLoader implements LoadMoreListener
{
    public final FeedDetailActivity activity;

    public FeedGiftHistoryLoader(FeedDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (!activity.hasShownTips) {
            ((PostRequest)((PostRequest)((PostRequest)((PostRequest)((PostRequest) HttpClient.getInstance()
                    .noArrayDataPost("Tweet.GetGifts", "getFeedGiftHistory")
                    .params("uid", UserSession.getInstance().getUid()))
                    .params("token", UserSession.getInstance().getToken()))
                    .params("tweet_id", activity.feedInfo == null ? null : activity.feedInfo.getId()))
                    .params("page", activity.imageIndex))
                    .params("size", 20))
                    .execute(new FeedGiftCallback(activity));
            // The flag is set as soon as the request is issued, so repeats are blocked even if
            // that request fails.
            activity.hasShownTips = true;
        }
    }
}
