/*
 * Shows the system message list through a SystemMessagePresenter. main builds the presenter on the
 * root view group, registers this activity as its message listener, and calls init. It then starts
 * the refresh view's first data load, if a refresh view exists. onDestroy hands teardown to the
 * presenter.
 */
package com.galnovo.im.activity;

import android.view.ViewGroup;

import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.custom.CommonRefreshView;

import app.res.ImLayouts;
import app.res.ViewIds;

import app.chat5.SystemMessagePresenter;

public class SystemMessageActivity extends AbsActivity implements  SystemMessagePresenter.MessageListener {

    public SystemMessagePresenter presenter;

    @Override
    public void main() {
        presenter = new SystemMessagePresenter(mContext, (ViewGroup) findViewById(ViewIds.root));
        presenter.messageListener = this;
        presenter.init();
        CommonRefreshView refreshView = presenter.refreshView;
        if (refreshView != null) {
            refreshView.initData();
        }
    }

    @Override
    public int getLayoutId() {
        return ImLayouts.activity_sys_msg;
    }

    @Override
    public boolean isStatusBarWhite() {
        return true;
    }

    @Override
    public void onDestroy() {
        // presenter is assigned only in main, so it is null here only if main never ran.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

}
