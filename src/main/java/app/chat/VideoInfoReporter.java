/*
 * Reacts only to the LoopingStart info code and ignores every other code. Each time looped
 * playback restarts, it records a PlaybackEvent with the milliseconds since the view's
 * prepareStartTime.
 */
package app.chat;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;

import app.event2.PlaybackEvent;
import app.report.EventTracker;

public class VideoInfoReporter implements IPlayer.OnInfoListener {

      public final FeedVideoPlayerView owner;

      public VideoInfoReporter(FeedVideoPlayerView owner) {
         this.owner = owner;
      }

      @Override
      public void onInfo(InfoBean infoBean) {
         if (infoBean.getCode() == InfoCode.LoopingStart) {
            // Recording failures are printed, not propagated to the player.
            try {
               EventTracker.recordEvent(new PlaybackEvent("01010000000", String.valueOf(System.currentTimeMillis() - owner.prepareStartTime), "", "", 2));
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }
   }
