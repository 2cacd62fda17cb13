/*
 * When rendering starts, updates the play button through setPlayButtonVisible(2) and hides the
 * thumbnail. It also records a ContentViewEvent with the elapsed time since startTime and the
 * video auth value, which is empty when null.
 */
package app.callback;

import android.view.View;

import app.event2.ContentViewEvent;
import app.report.EventTracker;

import com.aliyun.player.IPlayer;
import com.galnovo.main.activity.UserVideoActivity;

public class VideoRenderStartListener implements IPlayer.OnRenderingStartListener
{
    public final UserVideoActivity activity;

    @Override
    public void onRenderingStart()
    {
        this.activity.setPlayButtonVisible(2);
        // thumbView may be null, and only then is the hide skipped.
        if (this.activity.thumbView != null)
        {
            this.activity.thumbView.setVisibility(View.GONE);
        }
        EventTracker.recordEvent(new ContentViewEvent("01010160000", String.valueOf(System.currentTimeMillis() - this.activity.startTime), "", this.activity.pageBean.getVideoAuth() == null ? "" : this.activity.pageBean.getVideoAuth()));
    }

    public VideoRenderStartListener(UserVideoActivity activity)
    {
        this.activity = activity;
    }
}
