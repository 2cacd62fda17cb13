/*
 * Ties the player's video output to the SurfaceHolder lifecycle: the surface is attached when it
 * is created, the player redraws when its format or size changes, and the display is cleared when
 * the surface is destroyed, so the player does not keep drawing to a surface that no longer
 * exists.
 */
package app.dynamic.voice2;

import android.view.SurfaceHolder;

public class VideoSurfaceCallback implements SurfaceHolder.Callback{
    public final ConfigStore player;

    public VideoSurfaceCallback(ConfigStore session) {
        this.player=session;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        //设置surface
        player.player.setDisplay(surfaceHolder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        player.player.redraw();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        player.player.setDisplay(null);
    }
}
