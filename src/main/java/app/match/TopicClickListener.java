/*
 * Debounced topic click on a feed detail. When the host is the full-screen story activity and has
 * no topic id of its own, it opens the topic story screen with the feed, its topic name and its
 * topic id. Any other case does nothing.
 */
package app.match;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.galnovo.main.activity.StoryFullPictureAndVideoActivity;
import com.galnovo.main.activity.TopicStoryActivity;
import com.galnovo.main.bean.FeedInfo;

import app.util2.DebouncedClickListener;

import org.jetbrains.annotations.Nullable;

public final class TopicClickListener extends DebouncedClickListener {
    public final FeedDetailFragment fragment;

    public TopicClickListener(FeedDetailFragment feedDetailFragment) {
        this.fragment = feedDetailFragment;
    }

    @Override
    public void onNoDoubleClick(@Nullable View view) {
        FragmentActivity act = this.fragment.getActivity();
        if (act != null) {
            FeedDetailFragment feedDetailFragment = this.fragment;
            // Another host activity, or one that already has a topic id, ignores the click.
            if ((act instanceof StoryFullPictureAndVideoActivity) &&
                    TextUtils.isEmpty(((StoryFullPictureAndVideoActivity) act).topicId)) {
                Intent i = new Intent(act, TopicStoryActivity.class);
                i.putExtra("BUNDLE_FEED_INFO", feedDetailFragment.feedInfo);
                FeedInfo feedInfo = feedDetailFragment.feedInfo;
                // If the feed is null, both the topic name and the topic id extras are null.
                i.putExtra("topicName", feedInfo != null ? feedInfo.getTopicname() : null);
                FeedInfo feedInfo2 = feedDetailFragment.feedInfo;
                i.putExtra("topicId", feedInfo2 != null ? feedInfo2.getTopic() : null);
                // The activity is started through the fragment, which launches it from the
                // fragment's activity.
                feedDetailFragment.startActivity(i);
            }
        }
    }
}
