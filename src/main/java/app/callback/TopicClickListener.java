/*
 * Debounced click handler that opens TopicStoryActivity for the topic of the feed shown in
 * FeedDetailActivity.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.galnovo.main.activity.FeedDetailActivity;
import com.galnovo.main.activity.TopicStoryActivity;

import org.jetbrains.annotations.Nullable;

import app.util2.DebouncedClickListener;

public final class TopicClickListener extends DebouncedClickListener {

    public final FeedDetailActivity activity;

    public TopicClickListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(@Nullable View view) {
        Intent intent = new Intent(activity, TopicStoryActivity.class);
        // The whole feed goes into the intent together with the topic name and topic id, so the
        // topic screen can read either one.
        intent.putExtra("BUNDLE_FEED_INFO", activity.feedInfo);
        // When feedInfo is null, both topic extras are null and the topic screen opens with no
        // topic.
        intent.putExtra("topicName", activity.feedInfo == null ? null : activity.feedInfo.getTopicname());
        intent.putExtra("topicId", activity.feedInfo == null ? null : activity.feedInfo.getTopic());
        activity.startActivity(intent);
        
    }
}
