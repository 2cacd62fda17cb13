/*
 * Records a PlaybackEvent only for the LoopingStart info code, with the page code chosen by
 * pageType, the milliseconds since elapsedTime, and the video URL. Every other info code is
 * ignored.
 */
package app.dynamic;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.galnovo.dynamic.activity.DynamicVideoPlayActivity;

import app.report.EventTracker;
import app.event2.PlaybackEvent;

public class PlayerInfoListener implements IPlayer.OnInfoListener {
    public final DynamicVideoPlayActivity activity;

    public PlayerInfoListener(DynamicVideoPlayActivity activity) { this.activity = activity; }

    @Override
    public void onInfo(InfoBean infoBean) {
        if (infoBean.getCode() == InfoCode.LoopingStart) {
            PlaybackEvent event = new PlaybackEvent(this.activity.pageType == -1 ? "01010020000" : "01010070401", String.valueOf(System.currentTimeMillis() - activity.elapsedTime), "", activity.videoUrl, 2);
            EventTracker.recordEvent(event);
        }
    }
}
