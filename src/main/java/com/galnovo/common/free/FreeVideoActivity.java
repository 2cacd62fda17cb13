/*
 * Plays a video from a URL passed in the intent through an AliPlayer that draws into a
 * SurfaceView. main finds the views, builds the player with cache and buffer settings, binds it to
 * the surface through a holder callback, and then prepares the source. The player is created in
 * main and stopped and released in onDestroy.
 */
package com.galnovo.common.free;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.galnovo.common.arch.CommonBaseActivity;

import app.util2.DebouncedClickListener;

import app.res5.ResourceIds;
import app.res5.LayoutIds;

import player.video.PlayerUtil;
import player.video.VideoRenderingListener;

/**
 * ARouter path under which other screens open this activity.
 */
@Route(path = "/common/FreeVideoActivity")
public class FreeVideoActivity extends CommonBaseActivity {

    public AliPlayer player;
    public SurfaceView videoSurface;
    public ImageView thumbView;

    @Override
    public void main() {
        super.main();
        // Stays null when there is no intent or no videoUrl extra, and then no source is prepared
        // below.
        String video_url = null;
        if (getIntent() != null) {
            video_url = getIntent().getStringExtra("videoUrl");
            String thumb_url = getIntent().getStringExtra("thumbUrl");
        }

        videoSurface = findViewById(ResourceIds.free_video_activity_video_bg);
        thumbView = findViewById(ResourceIds.free_video_activity_thumb_bg);
        ImageView freeIconView = findViewById(ResourceIds.free_video_activity_video_icon);

        ImageView close = findViewById(ResourceIds.free_video_activity_close_button);

        close.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                FreeVideoActivity.this.finish();
            }
        });

        videoSurface.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }
        });

        player = AliPlayerFactory.createAliPlayer(this);
        // With autoplay on, playback starts once prepare completes, with no separate start call.
        player.setAutoPlay(true);
        player.setVolume(1f);

        // Starts from the cache config built by the helper, then turns caching on in the app cache
        // directory, capped at 100 for duration and 200 MB for size.
        CacheConfig cacheConfig = PlayerUtil.createCacheConfig(player, IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        cacheConfig.mEnable = true;
        cacheConfig.mMaxDurationS = 100;
        cacheConfig.mDir = getCacheDir().getAbsolutePath();
        cacheConfig.mMaxSizeMB = 200;
        player.setCacheConfig(cacheConfig);

        // Reads the player's current config, adjusts network and buffer settings, and writes it
        // back with setConfig, keeping the start buffer of 500 below the high buffer of 3000,
        // which is below the maximum of 50000.
        PlayerConfig config = player.getConfig();
        config.mNetworkTimeout = 5000;
        config.mNetworkRetryCount = 2;
        config.mMaxDelayTime = 5000;
        config.mMaxBufferDuration = 50000;
        config.mHighBufferDuration = 3000;
        config.mStartBufferDuration = 500;
        player.setConfig(config);
        player.setOnRenderingStartListener(new VideoRenderingListener(this));

        // Attaches the player to the surface when the surface is created and detaches it when the
        // surface is destroyed, so output goes only to a live surface, and a size change triggers
        // a redraw.
        videoSurface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                player.setSurface(holder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                player.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                player.setSurface(null);
            }
        });

        // Only a non-null URL is prepared, and with no URL the player stays idle.
        if (video_url != null) {
            UrlSource source = new UrlSource();
            source.setUri(video_url);
            player.setDataSource(source);
            player.prepare();
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_free_video;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers a player that was never created, and stops playback before release.
        if (player != null) {
            player.stop();
            player.release();
        }
    }
}
