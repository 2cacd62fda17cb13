/*
 * Lists the fans of the uid passed in the intent, all in one load with load-more off. This screen
 * takes the chat button clicks from each row as the adapter's listener. On destroy it cancels the
 * follow list request by tag.
 */
package com.galnovo.main.activity;

import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.bean.UserBean;
import com.galnovo.common.custom.CommonRefreshView;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;
import com.galnovo.main.R;
import com.galnovo.main.adapter.FansAdapter;

import app.api.ServerApi;
import app.res3.StringIds;
import app.util2.StringResolver;

/**
 * The users following toUid (extra "toUid"); a row's chat button opens a chat with that user.
 */
public class FansActivity extends AbsActivity implements FansAdapter.FansListener {

    public FansAdapter adapter;
    public CommonRefreshView refreshView;
    public String toUid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow;
    }

    @Override
    public void main() {
        setTitle(StringResolver.resolve(StringIds.fans));
        // Null when the intent lacks the extra; it is passed on to the request unchanged.
        toUid = getIntent().getStringExtra("toUid");
        adapter = new FansAdapter(mContext);
        // Set before the list loads so rows bound from the first page already report clicks here.
        adapter.listener = this;
        refreshView = findViewById(R.id.refreshView);
        refreshView.setLoadMoreEnable(false);
        refreshView.setDataHelper(new CommonRefreshView.ListHelper<UserBean>(adapter, UserBean.class) {
            @Override
            public void loadData(int p, HttpCallback callback) {
                // 1 asks for the fans of toUid (0 would be the users it follows).
                ServerApi.getFollowList(toUid, 1, callback);
            }
        });
        refreshView.initData();
    }

    @Override
    protected void onDestroy() {
        // Cancels a request still pending under the getFollowList tag, so its callback does not
        // reach a destroyed screen.
        HttpClient.getInstance().cancel("getFollowList");
        super.onDestroy();
    }
}
