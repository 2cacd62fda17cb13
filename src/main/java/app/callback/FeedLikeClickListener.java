/*
 * Toggles the like on the feed shown by FeedDetailActivity. An unliked or unknown state sends a
 * like request and a liked state sends a cancel, each with its own response callback.
 */
package app.callback;

import android.view.View;

import app.api.ServerApi;
import app.util2.DebouncedClickListener;

import com.galnovo.main.activity.FeedDetailActivity;
import com.galnovo.main.bean.FeedInfo;

import org.jetbrains.annotations.Nullable;

public final class FeedLikeClickListener extends DebouncedClickListener
{
    public final FeedDetailActivity activity;

    @Override
    public void onNoDoubleClick(@Nullable View v)
    {
        FeedDetailActivity activity1 = activity;
        Integer likeStatus;
        // Once hasShownGuide is true, later clicks do nothing here; the flag is set right after
        // the first request is sent.
        if (!activity1.hasShownGuide)
        {
            FeedInfo info = activity.feedInfo;
            likeStatus = (info == null) ? null : info.getIs_like();
            // A null feed or an is_like other than 1 counts as not liked and sends a like; is_like
            // 1 sends a cancel.
            if ((likeStatus == null) || (1 != likeStatus.intValue()))
            {
                // With no feedInfo the id passed is null.
                ServerApi.likeFeed((activity.feedInfo == null) ? null : activity.feedInfo.getId(), new FeedLikeCallback(activity));
            }
            else
            {
                ServerApi.cancelFeedLike((activity.feedInfo == null) ? null : activity.feedInfo.getId(), new FeedUnlikeCallback(activity));
            }
            activity.hasShownGuide = true;
        }
    }

    public FeedLikeClickListener(FeedDetailActivity activity)
    {
        super();
        this.activity = activity;
    }
}
