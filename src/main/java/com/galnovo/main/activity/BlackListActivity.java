/*
 * Shows the blocked users in one refresh list with load-more off, fetching page p from
 * User.getBlackList with the session uid and token. The screen subscribes to BlackEvent before the
 * first load and drops the matching row when an event reports a user unblocked. On destroy it
 * unsubscribes and cancels the pending list request by its tag.
 */
package com.galnovo.main.activity;

import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.bean.UserBean;
import com.galnovo.common.custom.CommonRefreshView;
import com.galnovo.common.event.BlackEvent;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;
import com.galnovo.main.R;
import com.galnovo.main.adapter.BlackAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.res3.StringIds;
import app.res5.UserSession;
import app.util2.StringResolver;

/**
 * The users I have blocked (Settings, blacklist). Each row's cancel button unblocks the user
 * through CommonHttpUtil.setBlack; the row goes once the server reports the user unblocked.
 */
public class BlackListActivity extends AbsActivity {

    public BlackAdapter adapter;
    public CommonRefreshView refreshView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    public void main() {
        setTitle(StringResolver.resolve(StringIds.black_list));
        adapter = new BlackAdapter(mContext);
        refreshView = findViewById(R.id.refreshView);
        refreshView.setNoDataText(StringResolver.resolve(StringIds.black_list_no_data));
        // The whole list arrives with the first page, so no further pages are requested.
        refreshView.setLoadMoreEnable(false);
        refreshView.setDataHelper(new CommonRefreshView.ListHelper<UserBean>(adapter, UserBean.class) {
            @Override
            public void loadData(int p, HttpCallback callback) {
                // The second argument is the request tag, the same one onDestroy cancels.
                HttpClient.getInstance().get("User.getBlackList", "getBlackList")
                        .params("uid", UserSession.getInstance().getUid())
                        .params("token", UserSession.getInstance().getToken())
                        .params("p", p)
                        .execute(callback);
            }
        });
        // Registered before initData so an unblock that arrives while the list loads is still
        // delivered.
        EventBus.getDefault().register(this);
        refreshView.initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlackEvent(BlackEvent event) {
        // Only unblock events (isBlack 0) remove a row; a block event is ignored here.
        if (event.getIsBlack() != 0) {
            return;
        }
        for (int i = 0; i < adapter.mList.size(); i++) {
            // Compares the row's id with the event's toUid; a uid missing from the list changes
            // nothing.
            if (adapter.mList.get(i).getId().equals(event.getToUid())) {
                adapter.mList.remove(i);
                // Row 0 is the adapter's header, so user i sits at row i + 1.
                adapter.notifyItemRemoved(i + 1);
                // Stops at the first match, since each user appears once in the list.
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        HttpClient.getInstance().cancel("getBlackList");
        super.onDestroy();
    }
}
