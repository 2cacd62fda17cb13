/*
 * Custom RelativeLayout that hosts a looping feed video. After inflation it builds an AliPlayer,
 * sets its caching and buffering, and attaches listener objects that each receive this view. It
 * also binds the player to a SurfaceView while that surface exists. The player is created only in
 * onFinishInflate, so play and setPlayerMute do nothing before then.
 */
package com.galnovo.dynamic.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.dynamic.voice.PlayerCompletionListener;
import app.dynamic.voice.PlayerErrorListener;
import app.dynamic.voice.PlayerInfoListener;
import app.dynamic.voice.PlayerLoadingListener;
import app.dynamic.voice.PlayerPauseClickListener;
import app.dynamic.voice.PlayerPreparedListener;
import app.dynamic.voice.PlayerResumeClickListener;
import app.dynamic.voice.PlayerStateListener;
import app.dynamic.voice.PlayerVideoSizeListener;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;

import app.res2.LayoutRes;
import app.res2.ViewIds;
import player.video.PlayerUtil;

public class FeedPlayView extends RelativeLayout {

    public SurfaceView surfaceView;
    /**
     * Stored by setPlayerUrl and read by FeedPlayRenderingStartListener for its report.
     */
    public String url;
    public RelativeLayout rootLayout;
    public ImageView pauseIcon;
    /**
     * FeedPlayRenderingStartListener calls this when the first frame renders; it may be null.
     */
    public FeedListener feedListener;
    public AliPlayer player;
    /**
     * Never set in this class; FeedPlayRenderingStartListener subtracts it from the current time
     * to report startup delay.
     */
    public long playStartTime;
    public boolean playing = false;
    /**
     * Kept from the constructor because onFinishInflate needs it to inflate the layout and create
     * the player.
     */
    public Context context;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Inflated with attachToRoot false and then added explicitly, so the layout's root becomes
        // a single child of this view.
        View rootView = LayoutInflater.from(context).inflate(LayoutRes.item_video_play_feed, this, false);
        addView(rootView);

        rootLayout = rootView.findViewById(ViewIds.feed_root);
        pauseIcon = rootView.findViewById(ViewIds.feed_pause);

        surfaceView = rootView.findViewById(ViewIds.feed_surface);
        player = AliPlayerFactory.createAliPlayer(context);
        // With autoplay off, playback begins only through play(); looping restarts the video when
        // it ends.
        player.setAutoPlay(false);
        player.setLoop(true);
        player.setVolume(1.0f);

        CacheConfig cacheConfig = PlayerUtil.createCacheConfig(player, IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        cacheConfig.mEnable = true;
        // The cache holds up to 100 seconds of media and 200 MB in the app's cache directory.
        cacheConfig.mMaxDurationS = 100;
        cacheConfig.mDir = context.getCacheDir().getAbsolutePath();
        cacheConfig.mMaxSizeMB = 200;
        player.setCacheConfig(cacheConfig);

        PlayerConfig config = player.getConfig();
        // 网络超时时间
        config.mNetworkTimeout = 5000;
        // 网络超时重试次数
        config.mNetworkRetryCount = 2;
        // 最大延迟
        config.mMaxDelayTime = 5000;
        // 最大缓冲区时长，单位ms
        config.mMaxBufferDuration = 50000;
        // 高缓冲时长，单位ms
        config.mHighBufferDuration = 3000;
        // 起播缓冲区时长
        config.mStartBufferDuration = 500;

        player.setConfig(config);

        // Each listener gets this view so it can reach the player and the public fields.
        player.setOnErrorListener(new PlayerErrorListener(this));
        player.setOnCompletionListener(new PlayerCompletionListener(this));
        player.setOnPreparedListener(new PlayerPreparedListener(this));
        player.setOnVideoSizeChangedListener(new PlayerVideoSizeListener(this));
        player.setOnRenderingStartListener(new FeedPlayRenderingStartListener(this));
        player.setOnInfoListener(new PlayerInfoListener(this));
        player.setOnLoadingStatusListener(new PlayerLoadingListener(this));
        player.setOnStateChangedListener(new PlayerStateListener(this));

        // The root layout and the pause icon each get a click handler built around this view.
        rootLayout.setOnClickListener(new PlayerResumeClickListener(this));
        pauseIcon.setOnClickListener(new PlayerPauseClickListener(this));

        // The player draws only while a surface exists. It attaches on creation, detaches on
        // destruction, and redraws after a size or format change.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                player.redraw();
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                player.setDisplay(holder);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                player.setDisplay(null);
            }
        });
        // Makes the surface fill this view whatever size the layout gives it; the cast needs the
        // surface's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
        videoParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        videoParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        surfaceView.setLayoutParams(videoParams);
    }

    public FeedPlayView(Context context) {
        this(context, null);
    }

    public FeedPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public FeedPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    /**
     * When continkePlay is false, playback restarts from position 0; when true, it continues from
     * the current position. The pause icon is hidden in both cases.
     */
    public void play(boolean continkePlay) {
        if (player != null) {
            pauseIcon.setVisibility(GONE);
            if(!continkePlay)  player.seekTo(0);
            player.start();
        }
    }

    public void setFeedListener(FeedListener feedListener) {
        this.feedListener = feedListener;
    }

    public interface FeedListener {
        void onStart();
    }

    //设置静音
    public void setPlayerMute(boolean mute) {
        if (player != null) {
            player.setMute(mute);
        }
    }


    /**
     * Only stores the path; nothing here passes it to the player.
     */
    public void setPlayerUrl(String localPath) {
        this.url = localPath;
    }
}
