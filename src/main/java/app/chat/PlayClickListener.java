/*
 * Always hides the owner's pause overlay, then resumes the current player only if one is set.
 */
package app.chat;

import android.view.View;

public class PlayClickListener implements View.OnClickListener {
   public final DynamicFeed owner;
   public PlayClickListener(DynamicFeed owner) {
      this.owner = owner;
   }
   @Override
   public void onClick(View view) {
      owner.pauseView.setVisibility(View.GONE);
      if (owner.currentPlayer != null) {
         owner.currentPlayer.start();
      }
   }
}
