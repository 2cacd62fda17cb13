/*
 * Toggles a post's voice clip from its play button while keeping a single adapter-wide
 * playingBean. Tapping the current post pauses or resumes it. Tapping another post stops the
 * current clip and starts the new one. Every tap ends with a partial "payload" redraw of the
 * tapped row.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.chat.VoicePlayCallback;

import com.galnovo.dynamic.activity.AbsDynamicActivity;
import com.galnovo.dynamic.bean.DynamicBean;

public class VoicePlayClickListener implements View.OnClickListener {

  public final DynamicFeedAdapter2 adapter;

  public VoicePlayClickListener(DynamicFeedAdapter2 adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    DynamicBean bean = (DynamicBean) v.getTag();
    // No clip chosen yet: the tapped post becomes playingBean, and the listener is told to stop
    // and then to start with this row's duration label.
    if (adapter.playingBean == null) {
      // The tapped view must be a ViewGroup whose second child is the duration TextView.
      TextView durationLabel = (TextView) ((ViewGroup) v).getChildAt(1);
      bean.setVoicePlaying(true);
      adapter.playingBean = bean;

      if (adapter.playStateListener != null) {
        ((VoicePlayCallback) adapter.playStateListener).onPlayStopped(null);
        ((VoicePlayCallback) adapter.playStateListener).onPlayStarted(bean, durationLabel);
      }
    } else {
      // Posts are matched by id, so a rebuilt bean for the same post still counts as the playing
      // one.
      if (adapter.playingBean.getId().equals(bean.getId())) {
        if (bean.isVoicePlaying()) {
          bean.setVoicePlaying(false);
          if (adapter.playStateListener != null) {
            ((VoicePlayCallback) adapter.playStateListener).onPlayStopped(adapter.playingBean);
          }
        } else {
          // Resuming plays the voice through the activity directly, without calling onPlayStarted.
          bean.setVoicePlaying(true);

          if (adapter.playStateListener != null) {
            AbsDynamicActivity activity =
              (AbsDynamicActivity) ((VoicePlayCallback) adapter.playStateListener).getContext();
            activity.playVoice(adapter.playingBean.getVoice());
          }
        }
      } else {
        TextView durationLabel = (TextView) ((ViewGroup) v).getChildAt(1);
        // The old row is redrawn only if its clip was still marked as playing.
        if (adapter.playingBean.isVoicePlaying()) {
          adapter.playingBean.setVoicePlaying(false);
          adapter.notifyItemChanged(adapter.playingBean.getPosition(), "payload");
        }
        if (adapter.playStateListener != null) {
          AbsDynamicActivity activity =
            (AbsDynamicActivity) ((VoicePlayCallback) adapter.playStateListener).getContext();
          activity.stopVoice();
        }
        if (adapter.playStateListener != null) {
          ((VoicePlayCallback) adapter.playStateListener).onPlayStarted(bean, durationLabel);
        }
        bean.setVoicePlaying(true);
        adapter.playingBean = bean;
      }
    }
    // Redraws only the tapped row, at the position stored in its bean.
    adapter.notifyItemChanged(bean.getPosition(), "payload");
  }
}
