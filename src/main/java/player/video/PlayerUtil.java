package player.video;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.CacheConfig;

/**
 * This is a static helper only. It keeps no state between calls.
 */
public final class PlayerUtil {
    // Applies the scale mode to the player and returns a fresh cache config.
    public static CacheConfig createCacheConfig(
        final AliPlayer player, final IPlayer.ScaleMode mode
    ) {
        player.setScaleMode(mode);
        return new CacheConfig();
    }
}
