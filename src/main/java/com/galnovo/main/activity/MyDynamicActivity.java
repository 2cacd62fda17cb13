/*
 * Lists the current user's dynamics through a DynamicHelper placed in the container view, and
 * offers a button that opens DynamicPublishActivity. main() creates the helper for the session
 * uid, attaches and initialises it, then triggers the first data load once. Pressing back first
 * hides the panel if one is showing.
 */
package com.galnovo.main.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import pages.DynamicHelper;

import com.galnovo.common.custom.CommonRefreshView;
import com.galnovo.dynamic.activity.AbsDynamicActivity;
import com.galnovo.dynamic.activity.DynamicPublishActivity;

import dynamicres.ViewIds;
import dynamicres.LayoutRes;
import app.util2.DimenUtils;
import app.res5.UserSession;

@Deprecated
public class MyDynamicActivity extends AbsDynamicActivity implements View.OnClickListener {

    public DynamicHelper dynamicHelper;

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_my_dynamic;
    }

    @Override
    public void main() {
        super.main();
        findViewById(ViewIds.btn_to_publish).setOnClickListener(this);
        dynamicHelper = new DynamicHelper(mContext, (ViewGroup) findViewById(ViewIds.container), UserSession.getInstance().getUid(), DimenUtils.dp2px(65), 0);
        dynamicHelper.addToParent();
        dynamicHelper.init();
        // 首次进入时加载数据
        if (dynamicHelper.firstLoad) {
            // firstLoad is cleared before loading, so this initial fetch runs only once per
            // helper; if refreshView is null, nothing is loaded.
            dynamicHelper.firstLoad = false;
            CommonRefreshView refreshView = dynamicHelper.refreshView;
            if (refreshView != null) {
                refreshView.initData();
            }
        }
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(mContext, DynamicPublishActivity.class));
    }

    @Override
    public void onBackPressed() {
        // An open panel is closed first; back leaves the screen only when no panel is showing.
        if (isPanelShowing()) {
            hidePanel();
        } else {
            super.onBackPressed();
        }
    }
}
