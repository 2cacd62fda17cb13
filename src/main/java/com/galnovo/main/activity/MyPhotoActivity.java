/*
 * Shows the user's album through an AlbumHelper attached to the container view, with an add button
 * that opens MyPhotoPubActivity. main() sets the title and builds the helper, and onResume reloads
 * the list each time the screen comes back.
 */
package com.galnovo.main.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import pages.AlbumHelper;

import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.custom.CommonRefreshView;

import mainres.ViewIds;
import mainres.LayoutRes;
import app.res3.StringIds;
import app.util2.StringResolver;

@Deprecated
public class MyPhotoActivity extends AbsActivity implements View.OnClickListener {

    public AlbumHelper albumHelper;

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_my_album;
    }

    @Override
    public void main() {
        setTitle(StringResolver.getString(StringIds.video_my_album));
        findViewById(ViewIds.btn_add).setOnClickListener(this);
        albumHelper = new AlbumHelper(mContext, (ViewGroup) findViewById(ViewIds.container));
        albumHelper.addToParent();
        albumHelper.init();
    }

    @Override
    public void onClick(View v) {
        mContext.startActivity(new Intent(mContext, MyPhotoPubActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The helper and its refresh view are checked before reloading, so a resume with either
        // one unset does nothing; every other resume reloads, including after returning from the
        // add screen.
        if (albumHelper != null) {
            CommonRefreshView mRefreshView = albumHelper.refreshView;
            if (mRefreshView != null) {
                mRefreshView.initData();
            }
        }
    }
}
