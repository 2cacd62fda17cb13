package com.galnovo.main.activity;

import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.bean.FollowBean;
import com.galnovo.common.custom.CommonRefreshView;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;
import com.galnovo.dynamic.event.DynamicFollowEvent;
import com.galnovo.main.R;
import com.galnovo.main.adapter.FollowAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.api.ServerApi;
import app.res3.StringIds;
import app.util2.StringResolver;

/**
 * The users that toUid follows (extra "toUid"). A row opens the user's home; its button follows
 * back at once or, for someone already followed, asks first and then unfollows. A follow change
 * anywhere (DynamicFollowEvent) redraws that user's button.
 */
public class FollowActivity extends AbsActivity implements FollowAdapter.FollowListener {

    public FollowAdapter adapter;
    public CommonRefreshView refreshView;
    public String toUid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow;
    }

    @Override
    public void main() {
        setTitle(StringResolver.resolve(StringIds.following));
        toUid = getIntent().getStringExtra("toUid");
        adapter = new FollowAdapter(mContext);
        adapter.setListener(this);
        refreshView = findViewById(R.id.refreshView);
        refreshView.setLoadMoreEnable(false);
        refreshView.setDataHelper(new CommonRefreshView.ListHelper<FollowBean>(adapter, FollowBean.class) {
            @Override
            public void loadData(int p, HttpCallback callback) {
                // p 0 asks for the users toUid follows (1 would be its fans).
                ServerApi.getFollowList(toUid, 0, callback);
            }
        });
        EventBus.getDefault().register(this);
        refreshView.initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicFollowEvent(DynamicFollowEvent event) {
        for (int i = 0; i < adapter.mList.size(); i++) {
            FollowBean bean = adapter.mList.get(i);
            if (bean.getId().equals(event.getUid())) {
                bean.setAttent(event.getIsatten());
                // A payload rebinds only the follow state, not the avatar and name.
                adapter.notifyItemChanged(i, "attent");
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        HttpClient.getInstance().cancel("getFollowList");
        super.onDestroy();
    }
}
