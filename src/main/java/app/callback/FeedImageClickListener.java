package app.callback;

import android.widget.ImageView;

import com.galnovo.main.activity.FeedDetailActivity;

import kotlin.collections.IndexedValue;

/**
 * Click on one image of a multi-image feed: opens the photo pager at that image's index.
 */
public final class FeedImageClickListener extends FeedDetailClickListener
{
    public FeedImageClickListener(FeedDetailActivity activity, IndexedValue<? extends ImageView> item)
    {
        super(activity, item.getIndex());
    }
}
