/*
 * Handles taps in the match record list on MatchRecordActivity. A tap scrolls the activity's
 * bottom list to the tapped position and stores that position as currentPosition, so both stay on
 * the same adapter index.
 */
package app.callback;

import com.galnovo.main.activity.MatchRecordActivity;
import com.galnovo.main.adapter.MatchRecordAdapter;
import com.galnovo.main.bean.MatchRecordBean;

import app.dialog2.MatchDeleteDialog;

public final class MatchRecordItemListener implements MatchRecordAdapter.OnItemClickListener, MatchDeleteDialog.DeleteResultListener {
    public final MatchRecordActivity activity;

    public MatchRecordItemListener(MatchRecordActivity activity, int i) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(MatchRecordBean.MatchUserBean matchUserBean, int position) {
        this.activity.bottomRecyclerView.scrollToPosition(position);
        this.activity.currentPosition = position;
    }
}
