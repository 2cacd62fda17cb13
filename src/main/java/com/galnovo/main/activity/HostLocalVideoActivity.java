/*
 * Shows a four-column grid of video choices from the list handed to a MediaLoader result callback,
 * or a no-data view when that list is null or empty. The activity sets itself as the adapter's
 * selection listener. Picking an item opens HostVerifyActivity with the item's video path and this
 * activity's own extras, then closes this screen. onDestroy releases the loader and clears the
 * view fields, so a result that arrives later finds null views and does nothing.
 */
package com.galnovo.main.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.custom.ItemDecoration;
import com.galnovo.video.bean.VideoChooseBean;

import java.util.List;

import adapter.VideoChooseAdapter;
import app.base.ResultCallback;
import app.base.SelectionListener;
import app.drawable.LayoutIds;
import app.drawable.StringRes;
import app.drawable.ViewIds;
import app.faq.MediaLoader;
import app.util2.StringResolver;

public class HostLocalVideoActivity extends AbsActivity implements SelectionListener {

    public RecyclerView recyclerView;
    public View noDataView;
    /**
     * Created in main and released and cleared in onDestroy; its callback is the only place the
     * grid's adapter is set.
     */
    public MediaLoader localVideoLoader;

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_video_choose;
    }

    @Override
    public boolean isStatusBarWhite() {
        return true;
    }

    @Override
    public void main() {
        setTitle(StringResolver.getString(StringRes.video_local));
        getIntent().getLongExtra("videoDuration", 15000L);
        getIntent().getIntExtra("hostSelectLocalVideo", 0);
        noDataView = findViewById(ViewIds.no_data);
        recyclerView = findViewById(ViewIds.recyclerView);
        recyclerView.setHasFixedSize(true);
        // Four spans, vertical scrolling, not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4,
                OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        ItemDecoration decoration = new ItemDecoration(mContext, 0, 3, 3);
        decoration.setOnlySetItemOffsetsButNoDraw(true);
        recyclerView.addItemDecoration(decoration);

        localVideoLoader = new MediaLoader();
        localVideoLoader.setResultCallback(new ResultCallback() {
            @Override
            public void onResult(Object result) {
                List<VideoChooseBean> list = (List<VideoChooseBean>) (result);
                // A null or empty result only shows the no-data view and never sets an adapter.
                if (list == null || list.size() == 0) {
                    if (noDataView != null && noDataView.getVisibility() != View.VISIBLE) {
                        noDataView.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                // The field is null after onDestroy, so a late result is dropped here.
                if (recyclerView != null) {
                    VideoChooseAdapter adapter = new VideoChooseAdapter(mContext, list);
                    // Without this, taps on grid items never reach onSelected.
                    adapter.listener = HostLocalVideoActivity.this;
                    recyclerView.setAdapter(adapter);
                }
            }
        });
    }

    @Override
    public void onSelected(Object object, int pos) {
        VideoChooseBean videoChooseBean = (VideoChooseBean) object;
        Intent intent = new Intent(mContext, HostVerifyActivity.class);
        intent.putExtra("isHostVideoPath", videoChooseBean.getVideoPath());
        // Extras are copied after the path is set, so an incoming "isHostVideoPath" extra would
        // replace the chosen path.
        if(getIntent().getExtras()!=null){
            intent.putExtras(getIntent().getExtras());
        }
        mContext.startActivity(intent);
        // Finishing removes this screen from the back stack, so going back from the verify screen
        // skips it.
        finish();
    }

    @Override
    public void onDestroy() {
        if (localVideoLoader != null) {
            localVideoLoader.release();
        }
        localVideoLoader = null;
        recyclerView = null;
        noDataView = null;
        super.onDestroy();
    }
}
