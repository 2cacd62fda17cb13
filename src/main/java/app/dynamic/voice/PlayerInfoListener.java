/*
 * Reacts to player info codes, but only the looping-start code produces output. That code records
 * a PlaybackEvent with code 2, the url and the milliseconds since playStartTime, once each time a
 * loop starts. The auto-play, cache-success and cache-error branches are empty.
 */
package app.dynamic.voice;

import android.text.TextUtils;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.galnovo.dynamic.views.FeedPlayView;

import app.event2.PlaybackEvent;
import app.report.EventTracker;

public class PlayerInfoListener implements IPlayer.OnInfoListener {

    public final FeedPlayView playView;
    public PlayerInfoListener(FeedPlayView playView){
        this.playView=playView;
    }
    @Override
    public void onInfo(InfoBean infoBean) {
        InfoCode infoCode = infoBean.getCode();
        if (infoCode == InfoCode.AutoPlayStart) {
            //自动播放启动播放
        } else if (infoCode == InfoCode.LoopingStart) {
            //循环播放开始
            try{
                // Failures while building or recording the event are printed and swallowed.
                PlaybackEvent playbackEvent=new PlaybackEvent("01010000000",String.valueOf(System.currentTimeMillis()-playView.playStartTime),"",(TextUtils.isEmpty(playView.url)?"":playView.url),2);
                EventTracker.recordEvent(playbackEvent);
            }catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The code is read again for a second, independent check, so a bean is tested against both
        // chains.
        InfoCode errorCode = infoBean.getCode();
        if (errorCode == InfoCode.CacheSuccess) {
            //预加载成功
        } else if (errorCode == InfoCode.CacheError) {
            //预加载失败
        }
    }
}
