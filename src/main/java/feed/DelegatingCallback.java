package feed;

import com.aliyun.player.IPlayer;
import com.galnovo.dynamic.views.FeedPlayView;

import java.util.ArrayList;

/**
 * One class serves several roles. The constructor fixes type and target, and each method casts
 * target to what its matching constructor stored. The roles that need Firebase, GMS, Lottie and
 * transition internals are kept, not compiled, in DelegatingCallback.firebase.java.
 */
public class DelegatingCallback {

    public Object target;
    public final int type;

    public static volatile DelegatingCallback sInstance;

    /**
     * Double-checked lazy singleton; volatile makes the fully built instance visible to other
     * threads. It is type 0 with a null target.
     */
    public static DelegatingCallback getInstance() {
        if (sInstance == null)
            synchronized (DelegatingCallback.class) {
                if (sInstance == null)
                    sInstance = new DelegatingCallback(0);
            }
        return sInstance;
    }

    /**
     * Only type 2 gets a target: an empty list, the one drawPathSegments reads. Types 0, 1 and any
     * other value leave target null.
     */
    public DelegatingCallback(int type) {
        this.type = type;
        switch (type) {
            default: {
                return;
            }
            case 2: {
                this.target = new ArrayList();
            }
            case 0:
            case 1:
        }
    }

    /**
     * Does nothing when target is null.
     */
    public void setPlaybackEnabled(boolean playing) {
        FeedPlayView feedPlayView = (FeedPlayView) this.target;
        if (feedPlayView != null) {
            feedPlayView.play(playing);
        }
    }

    public void pausePlayer() {
        FeedPlayView feedPlayView = (FeedPlayView) this.target;
        if (feedPlayView != null) {
            IPlayer aliPlayer = feedPlayView.player;
            if (aliPlayer != null) {
                aliPlayer.pause();
            }
        }
    }
}
