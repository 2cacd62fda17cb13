/*
 * Lists the device's videos in a four-column grid. A tapped video's path is either posted over
 * EventBus or handed to the publish screen, and then this screen finishes. MediaLoader delivers
 * the list through a callback: an empty result shows the no-data view, otherwise an adapter
 * reports taps back to onSelected. onDestroy releases the loader and nulls the views, which is why
 * the callback checks each view for null before using it.
 */
package com.galnovo.video.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.custom.ItemDecoration;
import com.galnovo.video.bean.VideoChooseBean;
import com.galnovo.video.event.ChooseVideoEvent;

import java.util.List;

import adapter.VideoChooseAdapter;
import app.base.ResultCallback;
import app.base.SelectionListener;
import drawable.LayoutIds;
import app.drawable.StringRes;
import app.drawable.ViewIds;
import org.greenrobot.eventbus.EventBus;
import app.faq.MediaLoader;
import app.res5.UserSession;
import app.util2.StringResolver;

/**
 * 选择视频
 */
public class LocalVideoChooseActivity extends AbsActivity implements SelectionListener {

    public RecyclerView recyclerView;
    public View emptyView;
    public MediaLoader videoLoader;

    /**
     * UserSession's videoChooseMode selects the route. Mode 1 posts a ChooseVideoEvent carrying
     * the path; any other value opens VideoPublishActivity with the path and the fixed arguments 1
     * and 0.
     */
    @Override
    public void onSelected(Object item, int position) {
        VideoChooseBean bean = (VideoChooseBean) item;
        if (UserSession.getInstance().videoChooseMode == 1) {
            EventBus.getDefault().post(new ChooseVideoEvent(bean.getVideoPath()));
        } else {
            VideoPublishActivity.forward(mContext, bean.getVideoPath(), 1, 0);
        }
        // The screen closes after either route.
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
        // Four columns, scrolling vertically, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        // The decoration gives only 1f spacing between cells; no dividers are drawn.
        ItemDecoration itemDecoration = new ItemDecoration(mContext, 0, 1f, 1f);
        itemDecoration.setOnlySetItemOffsetsButNoDraw(true);
        recyclerView.addItemDecoration(itemDecoration);
        videoLoader = new MediaLoader();
        videoLoader.load(new ResultCallback() {
            @Override
            public void onResult(Object result) {
                List<VideoChooseBean> list = (List<VideoChooseBean>) result;
                // A null list and an empty list are treated the same way: the no-data view is
                // shown and no adapter is set.
                if (list == null || list.size() == 0) {
                    if (emptyView != null && emptyView.getVisibility() != View.VISIBLE) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (recyclerView != null) {
                        VideoChooseAdapter adapter = new VideoChooseAdapter(mContext, list);
                        // Setting the listener to this activity routes taps on grid items back to
                        // onSelected.
                        adapter.listener = LocalVideoChooseActivity.this;
                        recyclerView.setAdapter(adapter);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The loader is released before its field is nulled. Nulling the views lets a late
        // callback skip them.
        if (videoLoader != null) {
            videoLoader.release();
        }
        videoLoader = null;
        recyclerView = null;
        emptyView = null;
        super.onDestroy();
    }
}
