/*
 * Closes the match screen. When an audience user is set, it first sends pair status 0, the
 * counterpart of the like button's status 1.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.galnovo.main.activity.MatchV2AnchorActivity;

public class MatchV2CloseListener implements View.OnClickListener {
  public final MatchV2AnchorActivity activity;

  public MatchV2CloseListener(MatchV2AnchorActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    if (!TextUtils.isEmpty((CharSequence)activity.audienceId))
      activity.sendPairStatus(0); 
    activity.finish();
  }
}
