/*
 * Size-change listener that discards the view it is given and ignores every width and height it
 * receives.
 */
package app.dynamic.voice;

import com.aliyun.player.IPlayer;
import com.galnovo.dynamic.views.FeedPlayView;

public class PlayerVideoSizeListener implements IPlayer.OnVideoSizeChangedListener {

    public PlayerVideoSizeListener(FeedPlayView playView) {
    }
    @Override
    public void onVideoSizeChanged(int width, int height) {

    }
}
