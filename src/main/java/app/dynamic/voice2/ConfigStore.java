package app.dynamic.voice2;

import android.app.Dialog;
import android.content.Context;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;

/**
 * Video preview dialog of DynamicPublishActivity. The player listeners of this package read its
 * player, its context (the activity, for the report tag and track id) and the play start time.
 */
public class ConfigStore extends Dialog {

    public Context mContext;
    public AliPlayer player;
    public long startTime;
    public boolean startReported;

    public ConfigStore(Context context) {
        super(context);
        mContext = context;
        player = AliPlayerFactory.createAliPlayer(context);
    }
}
