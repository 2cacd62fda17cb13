/*
 * Lets the user choose one album photo for the wall. main reads the session uid and the two
 * extras, then builds a three-column grid whose pages come from ServerApi.getMyAlbum. The
 * adapter's selectedPosition links the parts: onRefreshSuccess resets it to -1, and onClick reads
 * it, opening a confirm dialog only for an index inside the current rows. Requests tagged
 * getMyAlbum and setWall are cancelled on destroy.
 */
package com.galnovo.main.activity;

import android.view.View;

import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.bean.PhotoBean;
import com.galnovo.common.custom.CommonRefreshView;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;
import com.galnovo.common.utils.DialogUitl;
import com.galnovo.main.R;
import com.galnovo.main.adapter.MyWallChooseImageAdapter;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.List;

import app.api.ServerApi;
import app.callback.WallPhotoConfirmListener;
import app.res3.StringIds;
import app.res5.UserSession;
import app.util2.StringResolver;

/**
 * Picks one photo of the user's album for the wall. Extras: "wallAction" (0 add, 1 replace) and
 * "wallOldId", the wall item being replaced (null when adding). Confirming asks once more and
 * then WallPhotoConfirmListener sends the choice.
 */
public class MyWallChooseImageActivity extends AbsActivity implements View.OnClickListener {

    public MyWallChooseImageAdapter adapter;
    public CommonRefreshView refreshView;
    public View confirmButton;
    public String userId;
    public String wallToken;
    public int wallAction;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wall_choose;
    }

    @Override
    public void main() {
        userId = UserSession.getInstance().getUid();
        // A missing extra gives 0, the add case; only the value 1 later picks the replace wording.
        wallAction = getIntent().getIntExtra("wallAction", 0);
        wallToken = getIntent().getStringExtra("wallOldId");
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        adapter = new MyWallChooseImageAdapter(mContext);
        refreshView = findViewById(R.id.refreshView);
        refreshView.setLayoutManager(new GridLayoutManager(mContext, 3));
        refreshView.setDataHelper(new CommonRefreshView.ListHelper<PhotoBean>(adapter, PhotoBean.class) {
            @Override
            public void loadData(int p, HttpCallback callback) {
                // p is the page CommonRefreshView asks for, and its callback goes straight to the
                // request, so the refresh view receives the response.
                ServerApi.getMyAlbum(p, callback);
            }

            @Override
            public void onRefreshSuccess(List<PhotoBean> list, int listCount) {
                // A reload drops the old selection together with the old rows.
                adapter.selectedPosition = -1;
            }
        });
        refreshView.initData();
    }

    @Override
    public void onClick(View v) {
        int position = adapter.selectedPosition;
        // Covers both no selection (-1) and a stale index: selectedPosition 5 with three rows
        // loaded returns without a dialog.
        if (position < 0 || position >= adapter.mList.size()) {
            return;
        }
        // The listener gets this activity and the PhotoBean at the selected index, read at the
        // moment of the tap.
        DialogUitl.showConfirmDialog(mContext,
                StringResolver.resolve(wallAction == 1 ? StringIds.wall_replace_img : StringIds.wall_add_img),
                new WallPhotoConfirmListener(this, adapter.mList.get(position)));
    }

    @Override
    protected void onDestroy() {
        // Cancelling by tag drops a page load or wall update still running once the screen goes
        // away, before the base class runs its own teardown.
        HttpClient.getInstance().cancel("getMyAlbum");
        HttpClient.getInstance().cancel("setWall");
        super.onDestroy();
    }
}
