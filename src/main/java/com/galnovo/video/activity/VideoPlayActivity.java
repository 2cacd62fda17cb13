/*
 * Plays videos from a list kept in FaqStore's shared map under a key passed in the intent. start()
 * stores a one-item list under "videoSingle" and launches with position 0 and page 1. main() reads
 * those extras and builds the VideoPlayer. Both back press and destroy run the inherited
 * release(), which removes that key's list from the map.
 */
package com.galnovo.video.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.galnovo.common.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import drawable.LayoutIds;
import app.drawable.ViewIds;
import faq.FaqStore;
import app.video.player.VideoPlayer;

/**
 * 视频播放页
 */
public class VideoPlayActivity extends AbsVideoPlayActivity {

    /**
     * A null bean launches nothing.
     */
    public static void start(Context context, VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        List<VideoBean> list = new ArrayList<>();
        list.add(videoBean);
        Map videoListMap = (Map) FaqStore.getInstance().primary;
        // If the shared map is null, the list is not stored but the screen is still launched.
        if (videoListMap != null) {
            videoListMap.put("videoSingle", list);
        }
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("videoPosition", defaultPosition);
        intent.putExtra("videoKey", "videoSingle");
        intent.putExtra("videoPage", 1);
        context.startActivity(intent);
    }

    @Override
    public boolean isStatusBarWhite() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_video_play;
    }

    @Override
    public void main() {
        super.main();
        Intent intent = getIntent();
        videoKey = intent.getStringExtra("videoKey");
        // Without a key no player is built; setMuted and release() skip a null player.
        if (TextUtils.isEmpty(videoKey)) {
            return;
        }
        int position = intent.getIntExtra("videoPosition", defaultPosition);
        int page = intent.getIntExtra("videoPage", 1);
        // The player draws into the container view and starts at the given position and page.
        player = new VideoPlayer(mContext, (ViewGroup) findViewById(ViewIds.container), position, videoKey, page);
        player.init();
        player.start();
    }

    @Override
    public void onBackPressed() {
        // Resources are freed before the back press is handled. Destroy calls release() again and
        // finds the fields already null.
        release();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }
}
