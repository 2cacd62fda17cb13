/*
 * Pager scroll listener for MatchRecordActivity. When scrolling stops, it takes the first visible
 * page and copies that position into the activity and the top adapter's selection, then scrolls
 * the top list to it.
 */
package app.callback;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.main.activity.MatchRecordActivity;
import com.yc.pagerlib.recycler.PagerLayoutManager;

/**
 * Syncs the selection of the top list with the pager once scrolling stops.
 */
public class MatchRecordScrollListener extends RecyclerView.OnScrollListener {

    public final MatchRecordActivity activity;

    public MatchRecordScrollListener(MatchRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Only the idle state is handled, so dragging and settling never change the selection.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int currentPosition;

            // The cast requires the RecyclerView to use a PagerLayoutManager; any other manager
            // throws a ClassCastException.
            PagerLayoutManager layoutManager = (PagerLayoutManager) recyclerView.getLayoutManager();
            if(layoutManager != null){
                // With one page per screen, the first visible item is the page that is showing.
                currentPosition = layoutManager.findFirstVisibleItemPosition();
                activity.currentPosition = currentPosition;
                activity.topAdapter.selectedPosition = currentPosition;
                // The whole adapter is refreshed so that both the old and the new highlighted
                // items redraw.
                activity.topAdapter.notifyDataSetChanged();
                activity.topRecyclerView.scrollToPosition(currentPosition);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only delegates to the superclass; scroll distances are ignored.
        super.onScrolled(recyclerView, dx, dy);
    }
}
