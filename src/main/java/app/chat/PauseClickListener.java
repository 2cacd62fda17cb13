/*
 * Pauses the owner's current player and shows the pause overlay; with no player set, the click
 * changes nothing, the overlay included.
 */
package app.chat;

import android.view.View;

public class PauseClickListener implements View.OnClickListener {
   public final DynamicFeed owner;
   public PauseClickListener(DynamicFeed owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      if (owner.currentPlayer != null) {
         owner.currentPlayer.pause();
         owner.pauseView.setVisibility(View.VISIBLE);
      }
   }
}
