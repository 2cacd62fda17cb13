/*
 * Opens VideoReportActivity for the item's video, passing the video id as the videoId extra, when
 * the report entry of the non-owner menu is chosen.
 */
package app.video.player;

import android.content.Context;
import android.content.Intent;

import com.galnovo.common.utils.DialogUitl;
import com.galnovo.video.activity.VideoReportActivity;

public class ReportItemListener implements DialogUitl.ItemClickListener {
    public final VideoItemView item;

    public ReportItemListener(VideoItemView videoItemView) {
        this.item = videoItemView;
    }

    @Override
    public void onItemClick(String item, int resId) {
        // The menu VideoItemView builds for other users' videos holds only this entry.
        if (resId == app.drawable.StringRes.report) {
            Context context = this.item.context;
            String videoId = this.item.video.getId();
            Intent intent = new Intent(context, VideoReportActivity.class);
            intent.putExtra("videoId", videoId);
            context.startActivity(intent);
        }
    }
}
