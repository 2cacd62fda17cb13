/*
 * Opens the feed detail screen's comment dialog on click, passing null as its argument; the work
 * runs in onNoDoubleClick of the DebouncedClickListener base.
 */
package app.callback;

import android.view.View;

import app.util2.DebouncedClickListener;

import com.galnovo.main.activity.FeedDetailActivity;

import org.jetbrains.annotations.Nullable;

public final class CommentDialogClickListener extends DebouncedClickListener
{
    public final FeedDetailActivity activity;

    @Override
    public void onNoDoubleClick(@Nullable View v)
    {
        activity.showCommentDialog(null);
    }

    public CommentDialogClickListener(FeedDetailActivity activity)
    {
        super();
        this.activity = activity;
    }
}
