/*
 * A debounced click opens FeedPhotoPagersActivity with a copy of the feed's image list and a start
 * position. FeedImageClickListener reuses it by passing each image's own index.
 */
package app.callback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import app.util2.DebouncedClickListener;

import com.galnovo.main.activity.FeedDetailActivity;
import com.galnovo.main.activity.FeedPhotoPagersActivity;
import com.galnovo.main.bean.FeedInfo;

import org.jetbrains.annotations.Nullable;

/**
 * Debounced click on the single image of a feed: opens the photo pager at the given position
 * (0 here). Does nothing while feedInfo or its images are null.
 */
public class FeedDetailClickListener extends DebouncedClickListener
{
    public final FeedDetailActivity activity;
    public final int position;

    public FeedDetailClickListener(FeedDetailActivity activity)
    {
        // Single-image feeds start the pager at the first image.
        this(activity, 0);
    }

    public FeedDetailClickListener(FeedDetailActivity activity, int position)
    {
        super();
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v)
    {
        FeedInfo info = activity.feedInfo;
        if (info == null || info.getImages() == null)
        {
            return;
        }
        Intent intent = new Intent(activity, FeedPhotoPagersActivity.class);
        Bundle bundle = new Bundle();
        // The images are copied into an ArrayList because putParcelableArrayList accepts only that
        // type.
        bundle.putParcelableArrayList("BUNDLE_PHOTO_URLS", new ArrayList<FeedInfo.FeedPhotoInfo>(info.getImages()));
        // Sent under BUNDLE_CURRENT_POSITION; the one-argument constructor gives 0, the first
        // image.
        bundle.putInt("BUNDLE_CURRENT_POSITION", position);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
