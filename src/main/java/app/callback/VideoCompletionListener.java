/*
 * When playback completes, records an ActivityEvent with a fixed code, the milliseconds since the
 * activity's startTime and the video auth value, which is empty when null.
 */
package app.callback;

import app.event2.ActivityEvent;
import app.report.EventTracker;

import com.aliyun.player.IPlayer;
import com.galnovo.main.activity.UserVideoActivity;

public class VideoCompletionListener implements IPlayer.OnCompletionListener
{
    public final UserVideoActivity activity;

    @Override
    public void onCompletion()
    {
        // For example, startTime 10000 and a completion at 13500 give the string "3500".
        ActivityEvent event = new ActivityEvent("01010160000", String.valueOf(System.currentTimeMillis() - this.activity.startTime), "", this.activity.pageBean.getVideoAuth() == null ? "" : this.activity.pageBean.getVideoAuth(), 28);
        EventTracker.recordEvent(event);
    }

    public VideoCompletionListener(UserVideoActivity activity)
    {
        this.activity = activity;
    }
}
