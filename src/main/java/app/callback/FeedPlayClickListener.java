/*
 * Opens the video player for the current feed, passing the first video's URL and cover through the
 * intent extras.
 */
package app.callback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util2.DebouncedClickListener;

import com.galnovo.main.activity.FeedDetailActivity;
import com.galnovo.main.activity.FeedVideoPlayActivity;
import com.galnovo.main.bean.FeedInfo;

import org.jetbrains.annotations.Nullable;

public final class FeedPlayClickListener extends DebouncedClickListener
{
    public final FeedDetailActivity activity;

    @Override
    public void onNoDoubleClick(@Nullable View v)
    {
        FeedInfo info;
        // Nothing happens until feedInfo is set.
        if ((info = activity.feedInfo) != null)
        {
            Intent intent = new Intent(activity, FeedVideoPlayActivity.class);
            Bundle bundle = new Bundle();
            // Reads videos at index 0, so the feed must carry at least one video; BUNDLE_VIDEO_URL
            // and BUNDLE_THUMB_URL are the extras FeedVideoPlayActivity is started with.
            bundle.putString("BUNDLE_VIDEO_URL", info.getVideos().get(0).getUrl());
            bundle.putString("BUNDLE_THUMB_URL", info.getVideos().get(0).getCover());
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    public FeedPlayClickListener(FeedDetailActivity activity)
    {
        super();
        this.activity = activity;
    }
}
