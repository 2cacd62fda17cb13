/*
 * Records each player error as a PlaybackEvent with the numeric value of the error code, the extra
 * data, the message and the milliseconds since the view's prepareStartTime. Exceptions while
 * recording are printed and swallowed, so the error callback never throws.
 */
package app.chat;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;

import app.event2.PlaybackEvent;
import app.report.EventTracker;

public class VideoErrorReporter implements IPlayer.OnErrorListener {
      public final FeedVideoPlayerView owner;
      public VideoErrorReporter(FeedVideoPlayerView owner) {
         this.owner = owner;
      }

      @Override
      public void onError(ErrorInfo errorInfo) {
         try {
            EventTracker.recordEvent(new PlaybackEvent("01010000000", "", "", errorInfo.getCode().getValue(), errorInfo.getExtra(), errorInfo.getMsg(), String.valueOf(System.currentTimeMillis() - owner.prepareStartTime)));
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }
