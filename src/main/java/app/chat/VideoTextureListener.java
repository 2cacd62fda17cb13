/*
 * Keeps one Surface built from the TextureView's SurfaceTexture and hands it to the owner's
 * current player. The surface is replaced and released as the texture appears and goes away.
 */
package app.chat;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

public class VideoTextureListener implements TextureView.SurfaceTextureListener {
   public final DynamicFeed owner;
   private Surface surface;
   public VideoTextureListener(DynamicFeed owner) {
      this.owner = owner;
   }

   @Override
   public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
      // The new surface is attached before the old one is released, so the player never holds a
      // released surface.
      Surface previous = surface;
      surface = new Surface(surfaceTexture);
      if (owner.currentPlayer != null) {
         owner.currentPlayer.setSurface(surface);
      }
      if (previous != null) {
         previous.release();
      }
   }

   @Override
   public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
      if (owner.currentPlayer != null) {
         owner.currentPlayer.redraw();
      }
   }

   @Override
   public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
      // The player is detached first for the same reason; returning true tells the TextureView to
      // release the SurfaceTexture itself.
      if (owner.currentPlayer != null) {
         owner.currentPlayer.setSurface(null);
      }
      if (surface != null) {
         surface.release();
         surface = null;
      }
      return true;
   }

   @Override
   public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
      // No-op
   }
}
