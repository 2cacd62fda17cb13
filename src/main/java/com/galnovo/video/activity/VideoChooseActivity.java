/*
 * Lists the device's videos in a four-column grid and returns the tapped one to the calling screen
 * as an activity result. MediaLoader supplies the list through a callback: an empty result shows
 * the no-data view, otherwise an adapter forwards taps to onSelected. onDestroy releases the
 * loader and nulls the views that the callback checks.
 */
package com.galnovo.video.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.custom.ItemDecoration;
import com.galnovo.video.bean.VideoChooseBean;

import java.util.List;

import adapter.VideoChooseAdapter;
import app.base.ResultCallback;
import app.base.SelectionListener;
import drawable.LayoutIds;
import app.drawable.StringRes;
import app.drawable.ViewIds;
import app.faq.MediaLoader;
import app.util2.StringResolver;

/**
 * 选择视频
 */
public class VideoChooseActivity extends AbsActivity implements SelectionListener {

    public RecyclerView recyclerView;
    public View emptyView;
    public MediaLoader videoLoader;

    @Override
    public void onSelected(Object item, int position) {
        // The item is cast to VideoChooseBean, the type of the list given to the adapter.
        VideoChooseBean bean = (VideoChooseBean) item;
        Intent intent = new Intent();
        intent.putExtra("videoPath", bean.getVideoPath());
        intent.putExtra("videoDuration", bean.getDuration());
        // The caller receives RESULT_OK with the "videoPath" and "videoDuration" extras.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_video_choose;
    }

    @Override
    public void main() {
        setTitle(StringResolver.getString(StringRes.video_local));
        Intent intent = getIntent();
        long maxDuration = intent.getLongExtra("videoDuration", 15000);
        emptyView = findViewById(ViewIds.no_data);
        recyclerView = (RecyclerView) findViewById(ViewIds.recyclerView);
        recyclerView.setHasFixedSize(true);
        // Four columns, scrolling vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        ItemDecoration itemDecoration = new ItemDecoration(mContext, 0, 1f, 1f);
        // Only spacing offsets are applied; no dividers are drawn.
        itemDecoration.setOnlySetItemOffsetsButNoDraw(true);
        recyclerView.addItemDecoration(itemDecoration);
        videoLoader = new MediaLoader();
        videoLoader.load(new ResultCallback() {
            @Override
            public void onResult(Object result) {
                List<VideoChooseBean> list = (List<VideoChooseBean>) result;
                // A null list and an empty list both show the no-data view and leave the grid
                // without an adapter.
                if (list == null || list.size() == 0) {
                    if (emptyView != null && emptyView.getVisibility() != View.VISIBLE) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (recyclerView != null) {
                        VideoChooseAdapter adapter = new VideoChooseAdapter(mContext, list);
                        // Taps on grid items come back to onSelected through this listener.
                        adapter.listener = VideoChooseActivity.this;
                        recyclerView.setAdapter(adapter);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The loader is released before its reference and the views are cleared.
        if (videoLoader != null) {
            videoLoader.release();
        }
        videoLoader = null;
        recyclerView = null;
        emptyView = null;
        super.onDestroy();
    }
}
