/*
 * Base screen for video playback that holds the player, call manager, gift animation helper and a
 * FaqStore, and tears them down together in release(). main() creates the store, keeps the screen
 * on and finds the root view; subclasses call super.main() first and then build the VideoPlayer.
 * onPause and onResume keep the paused flag in step with the lifecycle, and startVideoCall creates
 * a LiveCallManager on first use and reuses it for later calls.
 */
package com.galnovo.video.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;

import com.aliyun.player.IPlayer;
import com.galnovo.common.bean.ChatGiftBean;
import com.galnovo.common.bean.ConfigBean;
import com.galnovo.common.bean.UserBean;

import giftanim.GiftAnimationController;
import app.base.ResultCallback;
import app.chat4.LiveCallManager;
import app.drawable.ViewIds;
import faq.FaqStore;
import app.gift.GiftDialog;
import app.http.HttpRequestManager;
import app.res5.UserSession;
import app.util2.RouteNavigator;
import app.video.player.PlayerSession;
import app.video.player.VideoPlayer;

import java.util.Map;

/**
 * 视频播放页
 */
public abstract class AbsVideoPlayActivity extends AbsVideoCommentActivity implements GiftDialog.GiftListener {

    public static final int defaultPosition = 0;
    public String videoKey;
    public VideoPlayer player;
    public PopupWindow chooseCallPopup;
    public LiveCallManager videoCallManager;
    public boolean paused;
    public View chooseCallView;
    public GiftAnimationController commentHelper;
    public ViewGroup rootView;
    public FaqStore faqStore;
    public Object commentData;

    /**
     * Each step checks or nulls its field, so a second call finds nothing to release and only
     * cancels the three tagged requests again. VideoPlayActivity relies on this because it calls
     * release() from both back press and destroy.
     */
    public void release() {
        FaqStore store = faqStore;
        if (store != null) {
            store.clearRef();
        }
        commentData = null;
        faqStore = null;
        // Pending requests are cancelled by tag so their callbacks do not reach a screen that is
        // going away.
        HttpRequestManager.cancel("setVideoShare");
        HttpRequestManager.cancel("videoDelete");
        HttpRequestManager.cancel("videoPublic");
        if (player != null) {
            player.release();
        }
        // The list stored under videoKey by the launcher is dropped from the shared map, so it
        // does not outlive the screen.
        Map cacheMap = (Map) FaqStore.getInstance().primary;
        if (cacheMap != null) {
            cacheMap.remove(videoKey);
        }
        player = null;
        if (commentHelper != null) {
            commentHelper.release();
        }
        commentHelper = null;
    }

    /**
     * Walks player, then session, then the underlying IPlayer, and does nothing if any link is
     * null, for example before a subclass builds the player or after release().
     */
    public void setMuted(boolean b) {
        if (player != null) {
            PlayerSession playerSession = player.playerSession;
            if (playerSession != null) {
                IPlayer aliPlayer = playerSession.player;
                if (aliPlayer != null) {
                    aliPlayer.setMute(b);
                }
            }
        }
    }

    @Override
    public void main() {
        faqStore = new FaqStore(this);
        // Playback should not be interrupted by the display timing out.
        getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
        rootView = (ViewGroup) findViewById(ViewIds.root);

        UserSession.getInstance().getConfig(new ResultCallback() {
            @Override
            public void onResult(Object result) {
                ConfigBean configBean = (ConfigBean) result;
            }
        });
    }

    @Override
    public void onGiftSent(ChatGiftBean giftBean, int giftCount, String type) {
    }

    /**
     * A null user starts no call. The manager is built once with a fixed source tag and kept in
     * the field for later calls.
     */
    public final void startVideoCall(UserBean u, int price) {
        if (u == null) {
            return;
        }
        if (videoCallManager == null) {
            videoCallManager = new LiveCallManager(mContext, "screen_profile_video_call", "");
        }
        videoCallManager.startAudienceCall(u.getId(), price, u);
    }

    @Override
    public void onPause() {
        // The flag is set before the superclass handles the pause.
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared only after the superclass has resumed.
        paused = false;
    }

    @Override
    public void onClose() {
       // Opens the coin charge screen with a fixed source tag.
       RouteNavigator.openCoinCharge("videoplayap_Call");
    }


}
