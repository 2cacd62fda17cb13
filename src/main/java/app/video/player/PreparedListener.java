/*
 * Marks the session prepared once the player finishes preparing and turns off the loading bar on
 * the host, which is cast to VideoPlayViewHolder.
 */
package app.video.player;

import com.aliyun.player.IPlayer;
import com.galnovo.video.custom.VideoLoadingBar;

public class PreparedListener implements IPlayer.OnPreparedListener {
    public final PlayerSession session;

    public PreparedListener(PlayerSession playerSession) {
        this.session = playerSession;
    }

    @Override
    public void onPrepared() {
        session.prepared = true;
        PlayerSession.Host host = session.host;
        if (host != null) {
            VideoLoadingBar loadingBar = ((VideoPlayViewHolder) host).loadingBar;
            if (loadingBar != null) {
                loadingBar.setLoading(false);
            }
        }

    }
}
