/*
 * Builds a vertical, page-snapping RecyclerView over the video list cached in FaqStore's primary
 * map under videoKey, adds it to parent and holds at most one PlayerSession, for the page at
 * position. The calls go init(), then start(), then release(). init() builds the pager and scrolls
 * to position. start() posts play() so it runs after layout, and a scroll that comes to rest on a
 * new page also calls play(). play() releases the previous session before it looks up the holder,
 * so two videos do not play at once.
 */
package app.video.player;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.common.bean.VideoBean;

import java.util.List;
import java.util.Map;

import app.video3.VideoAdapter;
import faq.FaqStore;

/**
 * The vertical video pager of the video screens: the videos stored under videoKey, one page each,
 * the current page playing.
 */
public class VideoPlayer implements VideoAdapter.RemoveListener {
    public final Context activity;
    public final ViewGroup parent;
    public final String videoKey;
    public final int page;
    public int position;
    public VideoAdapter adapter;
    public PlayerSession playerSession;
    public RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    public VideoPlayer(Context context, ViewGroup parent, int position, String videoKey, int page) {
        this.activity = context;
        this.parent = parent;
        this.position = position;
        this.videoKey = videoKey;
        this.page = page;
    }

    /** Builds the pager over the list stored under videoKey and shows the page at position. */
    @SuppressWarnings("unchecked")
    public void init() {
        // A missing map or key leaves videos null, which VideoAdapter turns into an empty list.
        List<VideoBean> videos = null;
        Map cacheMap = (Map) FaqStore.getInstance().primary;
        if (cacheMap != null) {
            videos = (List<VideoBean>) cacheMap.get(videoKey);
        }
        adapter = new VideoAdapter(activity, videos, this);
        recyclerView = new RecyclerView(activity);
        layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The snap helper settles each fling on a single page, so at rest one page fills the
        // pager.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // The page is judged only once scrolling settles. NO_POSITION means no page fills
                // the view yet. The same position as before means the user came back to the
                // playing page, and that session keeps playing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int current = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (current != RecyclerView.NO_POSITION && current != position) {
                        position = current;
                        play();
                    }
                }
            }
        });
        parent.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // An out-of-range position is not scrolled to. play() then finds no holder for it, and
        // nothing plays.
        if (position >= 0 && position < adapter.getItemCount()) {
            recyclerView.scrollToPosition(position);
        }
    }

    /** Plays the current page once the pager has laid it out. */
    public void start() {
        if (recyclerView != null) {
            // Posting defers play() until the pager has laid out its pages after init(); before
            // that, no holder exists for position.
            recyclerView.post(this::play);
        }
    }

    private void play() {
        if (playerSession != null) {
            playerSession.release();
            playerSession = null;
        }
        if (recyclerView == null) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        // Only a bound page with a video gets a session; otherwise playerSession stays null until
        // the next settled scroll.
        if (holder instanceof VideoPlayViewHolder && ((VideoPlayViewHolder) holder).videoItem.video != null) {
            playerSession = ((VideoPlayViewHolder) holder).play();
        }
    }

    /** Stops playback and takes the pager off the screen. */
    public void release() {
        if (playerSession != null) {
            playerSession.release();
            playerSession = null;
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            parent.removeView(recyclerView);
            // With recyclerView null, a later start() or play() returns without doing anything.
            recyclerView = null;
        }
    }
}
