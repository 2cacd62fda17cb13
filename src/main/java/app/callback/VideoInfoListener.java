/*
 * Records a PlaybackEvent each time the player reports a loop start. It carries the same fixed
 * code and elapsed-time string as the other video listeners, plus the page's video auth value.
 */
package app.callback;

import app.event2.PlaybackEvent;
import app.report.EventTracker;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.galnovo.main.activity.UserVideoActivity;

public class VideoInfoListener implements IPlayer.OnInfoListener
{
    public final UserVideoActivity activity;

    @Override
    public void onInfo(InfoBean infoBean)
    {
        if (infoBean.getCode() == InfoCode.LoopingStart)
        {
            try
            {
                // Elapsed time is measured from the activity's startTime, not from the previous
                // loop, so the value grows with every loop.
                PlaybackEvent event = new PlaybackEvent("01010160000", String.valueOf(System.currentTimeMillis() - this.activity.startTime), "", ((this.activity.pageBean != null) && (this.activity.pageBean.getVideoAuth() == null)) ? "" : this.activity.pageBean.getVideoAuth(), 2);
                EventTracker.recordEvent(event);
            } catch (Exception e)
            {
                // Any exception from building or recording the event is printed and not rethrown.
                e.printStackTrace();
            }
        }
    }

    public VideoInfoListener(UserVideoActivity activity)
    {
        this.activity = activity;
    }
}
