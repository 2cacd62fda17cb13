/*
 * Reports a player error as a PlaybackEvent with the error code value, extra text and message, the
 * time since playback was initialized and the publish activity's track id. Any exception while
 * building or recording the report is caught and printed.
 */
package app.dynamic.voice2;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.galnovo.dynamic.activity.DynamicPublishActivity;

import app.event2.PlaybackEvent;
import app.report.EventTracker;

public class VideoErrorListener implements IPlayer.OnErrorListener{
    public final ConfigStore player;

    public VideoErrorListener(ConfigStore session) {
        this.player=session;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        //上报播放失败事件
        try{
            // The player session's context must be a DynamicPublishActivity; a null trackId is
            // sent as an empty string.
            String trackId = ((DynamicPublishActivity)player.mContext).trackId != null ? ((DynamicPublishActivity)player.mContext).trackId : "";
            int errorId = errorInfo.getCode().getValue();
            String errorTip = errorInfo.getExtra();
            String errorDesc = errorInfo.getMsg();
            // startTime is set when VideoStateListener sees state 1, so this is the elapsed
            // playing time in milliseconds.
            String playerRunTime= String.valueOf((System.currentTimeMillis() - player.startTime));
            EventTracker.recordEvent(new PlaybackEvent("01010000000", "" ,trackId,errorId, errorTip, errorDesc,playerRunTime ));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
