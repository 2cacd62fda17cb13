/*
 * Shows a video from the "url" intent extra in a SurfaceView, using an AliPlayer set up with an
 * on-disk cache and network and buffering limits. Each playback listener is built with this
 * activity, so it can reach the public fields such as loadingView and loaded. Output is bound to
 * the surface only while it exists and is detached when it is destroyed. Tapping the video closes
 * the screen, and a button toggles mute. The player is stopped and released when the activity is
 * destroyed.
 */
package com.galnovo.dynamic.activity;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.galnovo.common.arch.AbsActivity;

import app.event2.PlaybackEvent;
import app.report.EventTracker;
import app.res2.DrawableIds;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.dynamic.LoadingStatsListener;
import app.dynamic.PlayerStateListener;
import app.dynamic.PlayerErrorListener;
import app.dynamic.PlayerInfoListener;
import app.dynamic.PlaybackCompletionListener;
import app.dynamic.RenderingStartListener;
import player.video.PlayerUtil;

@Route(path = "/dynamic/DynamicVideoPlayActivity")
public class DynamicVideoPlayActivity extends AbsActivity {
    public String videoUrl;
    public AliPlayer player;
    public SurfaceView videoView;
    public ProgressBar loadingView;
    public long elapsedTime;
    public ImageView muteButton;
    public boolean muted;
    public boolean loaded = false;
    public int pageType;

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_dynamic_video_play;
    }

    @Override
    public void main() {
        super.main();
        // When the extra is absent, pageType falls back to -1.
        pageType = getIntent().getIntExtra("pageType", -1);
        videoUrl = getIntent().getStringExtra("url");
        videoView = findViewById(ViewIds.dynamic_video_play_activity_video_view);
        loadingView = findViewById(ViewIds.dynamic_video_play_activity_loading_view);
        muteButton = findViewById(ViewIds.dynamic_video_play_activity_mute_button);

        player = AliPlayerFactory.createAliPlayer(mContext);
        player.setAutoPlay(true);
        player.setVolume(1.0f);
        // The helper builds a cache config from the player and aspect-fill scale mode, and the
        // fields set below are changed before setCacheConfig applies it.
        CacheConfig cacheConfig = PlayerUtil.createCacheConfig(player, IPlayer.ScaleMode.SCALE_ASPECT_FILL);

        // 提前缓存视频
        cacheConfig.mEnable = true;
        // Cached data is limited to 100 seconds of video and 200 MB, kept in the app's private
        // cache directory.
        cacheConfig.mMaxDurationS = 100L;
        cacheConfig.mDir = mContext.getCacheDir().getAbsolutePath();
        cacheConfig.mMaxSizeMB = 200;

        player.setCacheConfig(cacheConfig);
        PlayerConfig config = player.getConfig();
        // The network timeout is 5000 ms with 2 retries; playback may begin after 500 ms is
        // buffered, 3000 ms is the high mark and 50000 ms the cap.
        config.mNetworkTimeout = 5000;
        config.mNetworkRetryCount = 2;
        config.mMaxDelayTime = 5000;
        config.mMaxBufferDuration = 50000;
        config.mHighBufferDuration = 3000;
        config.mStartBufferDuration = 500;
        // The edited config is written back, because changing the fetched object alone is not
        // applied.
        player.setConfig(config);


        player.setOnLoadingStatusListener(new LoadingStatsListener(this));
        player.setOnStateChangedListener(new PlayerStateListener(this));
        player.setOnErrorListener(new PlayerErrorListener(this));
        player.setOnInfoListener(new PlayerInfoListener(this));
        player.setOnCompletionListener(new PlaybackCompletionListener(this));
        player.setOnRenderingStartListener(new RenderingStartListener(this));

        videoView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
                // The surface can be recreated, for example after returning from the background,
                // so the display is rebound each time and the tracking event below is sent again.
                player.setDisplay(surfaceHolder);
                EventTracker.recordEvent(new PlaybackEvent("01010070401", "", "", "", "", "", "", "", "", "", "", "", ""));
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int format, int width, int height) {
                // Asks the player to redraw when the surface's size or format changes.
                player.redraw();
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
                // Detaches the player so it does not draw into a surface that is gone.
                player.setDisplay(null);
            }
        });
        // Any exception from setting the source, preparing or starting is ignored, and the screen
        // stays open.
        try {
            // 创建 url 视窗源, 设置播放源
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(videoUrl);
            player.setDataSource(urlSource);
            player.prepare();
            player.start();
        } catch (Exception ignored) {

        }
        videoView.setOnClickListener(view -> finish());
        // 默认 loadingView 为显示状态, 等待 videoView 加载完成
        loadingView.setVisibility(View.VISIBLE);
        // 禁言/
        muteButton.setOnClickListener(view -> {
            // muted starts false, so the first tap mutes and shows the quiet icon, and the next
            // tap unmutes and shows the noise icon.
            if (muted) {
                // 取消静音
                player.setMute(false);
                muted = false;
                muteButton.setImageResource(DrawableIds.icon_dynamic_noise);
            } else {
                // 静音
                player.setMute(true);
                muted = true;
                muteButton.setImageResource(DrawableIds.icon_dynamic_quiet);
            }
        });
    }

    @Override
    public void onDestroy() {
        // stop comes before release, and the player is not used after release.
        if (player != null) {
            player.stop();
            player.release();
        }
        super.onDestroy();
    }
}
