/*
 * Prepared-event listener whose constructor ignores the view and whose onPrepared does nothing.
 */
package app.dynamic.voice;

import com.aliyun.player.IPlayer;
import com.galnovo.dynamic.views.FeedPlayView;

public class PlayerPreparedListener implements IPlayer.OnPreparedListener {
    public PlayerPreparedListener(FeedPlayView playView){
    }
    @Override
    public void onPrepared() {

    }
}
