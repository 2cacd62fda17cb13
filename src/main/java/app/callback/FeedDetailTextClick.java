/*
 * Debounced click that appends the text of a view to the comment being written in
 * FeedDetailActivity.
 */
package app.callback;

import android.view.View;

import com.galnovo.common.widget.roundwidget.OhRoundTextView;
import com.galnovo.main.activity.FeedDetailActivity;

import org.jetbrains.annotations.Nullable;

import app.util2.DebouncedClickListener;

public final class FeedDetailTextClick extends DebouncedClickListener {
    public final FeedDetailActivity activity;
    public final OhRoundTextView textView;

    public FeedDetailTextClick(FeedDetailActivity activity, OhRoundTextView OhRoundTextView) {
        this.activity = activity;
        this.textView = OhRoundTextView;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        // The view's text is read at click time, so it appends whatever the view shows then.
        FeedDetailActivity.appendCommentText(activity, textView.getText().toString());
    }
}
