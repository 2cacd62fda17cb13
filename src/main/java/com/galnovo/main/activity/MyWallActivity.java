/*
 * Fills a three-column grid from the current user's home data. processData always puts an add
 * entry first, then the WallBean list parsed from the first info string's photos_list. The list
 * loads in onResume, not in main, so the first display and every return to the screen run the same
 * fetch. On destroy the pending home request is cancelled by its tag.
 */
package com.galnovo.main.activity;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.custom.CommonRefreshView;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;
import com.galnovo.main.R;
import com.galnovo.main.adapter.MyWallAdapter;
import com.galnovo.main.bean.WallBean;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.api.ServerApi;
import app.res5.UserSession;

/**
 * The current user's photo wall, read from the "photos_list" of the user's home data, with the
 * add entry first. It reloads on every resume, so a change made from a chooser shows on return.
 */
public class MyWallActivity extends AbsActivity implements MyWallAdapter.WallHost {

    public MyWallAdapter adapter;
    public CommonRefreshView refreshView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wall;
    }

    @Override
    public void main() {
        adapter = new MyWallAdapter(mContext);
        adapter.host = this;
        refreshView = findViewById(R.id.refreshView);
        // Three tiles per row, the add entry taking the first cell.
        refreshView.setLayoutManager(new GridLayoutManager(mContext, 3));
        refreshView.setLoadMoreEnable(false);
        refreshView.setDataHelper(new CommonRefreshView.ListHelper<WallBean>(adapter, WallBean.class) {
            @Override
            public void loadData(int p, HttpCallback callback) {
                // The wall has no list call of its own here; it is read out of the user's full
                // home data.
                ServerApi.getUserHome(UserSession.getInstance().getUid(), callback);
            }

            @Override
            public List<WallBean> processData(String[] info) {
                List<WallBean> list = new ArrayList<>();
                // Added before any parsing, so with no data or no photos the grid still shows the
                // add entry alone.
                WallBean add = new WallBean();
                add.setAdd(true);
                list.add(add);
                if (info != null && info.length > 0) {
                    // Only info[0] is read, e.g. an object whose photos_list holds two photos
                    // gives a list of three: add, then both photos.
                    List<WallBean> walls = JSON.parseArray(JSON.parseObject(info[0]).getString("photos_list"), WallBean.class);
                    // The null check keeps the add-only list when parsing yields no array.
                    if (walls != null) {
                        list.addAll(walls);
                    }
                }
                return list;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check covers a resume that runs before main has set up the list view.
        if (refreshView != null) {
            refreshView.initData();
        }
    }

    @Override
    protected void onDestroy() {
        HttpClient.getInstance().cancel("getUserHome");
        super.onDestroy();
    }
}
