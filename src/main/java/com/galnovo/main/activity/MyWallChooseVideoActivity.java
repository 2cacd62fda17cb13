/*
 * Lets the user choose one of their own videos for the wall and submits it. main reads the extras
 * and fills the adapter from Video.GetMyVideo pages. onClick checks adapter.checkedPosition and
 * opens a confirm dialog with WallVideoChooseListener. onVideoChosen calls ServerApi.setWall and,
 * on code 0, opens MyWallActivity and finishes this screen. The button's clickable state is shared
 * between the send and the callback's onFinish.
 */
package com.galnovo.main.activity;

import android.content.Intent;
import android.view.View;

import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.bean.VideoBean;
import com.galnovo.common.custom.CommonRefreshView;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;
import com.galnovo.common.utils.DialogUitl;
import com.galnovo.main.R;
import com.galnovo.main.adapter.MyWallChooseVideoAdapter;

import java.util.List;

import app.api.ServerApi;
import app.callback.WallVideoChooseListener;
import app.res3.StringIds;
import app.res5.UserSession;
import app.util2.StringResolver;
import app.util2.ToastUtil;

/**
 * Picks one of the user's videos for the wall. Extras as for MyWallChooseImageActivity:
 * "wallAction" (0 add, 1 replace) and "wallOldId". Confirming asks once more, then
 * onVideoChosen sends the choice and opens the wall on success.
 */
public class MyWallChooseVideoActivity extends AbsActivity implements View.OnClickListener {

    public MyWallChooseVideoAdapter adapter;
    public CommonRefreshView refreshView;
    public View confirmButton;
    public int wallAction;
    public String wallOldId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wall_choose;
    }

    @Override
    public void main() {
        wallAction = getIntent().getIntExtra("wallAction", 0);
        wallOldId = getIntent().getStringExtra("wallOldId");
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        adapter = new MyWallChooseVideoAdapter(mContext);
        refreshView = findViewById(R.id.refreshView);
        refreshView.setDataHelper(new CommonRefreshView.ListHelper<VideoBean>(adapter, VideoBean.class) {
            @Override
            public void loadData(int p, HttpCallback callback) {
                // Each page request carries the session uid and token plus page p; the second
                // argument is the same string onDestroy passes to cancel.
                HttpClient.getInstance().get("Video.GetMyVideo", "getMyVideo")
                        .params("uid", UserSession.getInstance().getUid())
                        .params("token", UserSession.getInstance().getToken())
                        .params("p", p)
                        .execute(callback);
            }

            @Override
            public void onRefreshSuccess(List<VideoBean> list, int listCount) {
                // After a reload the old index would point at whatever video now sits there, so -1
                // clears the choice.
                adapter.checkedPosition = -1;
            }
        });
        refreshView.initData();
    }

    @Override
    public void onClick(View v) {
        int position = adapter.checkedPosition;
        // Rejects -1 and any index past the loaded rows, for example checkedPosition 4 with two
        // videos loaded.
        if (position < 0 || position >= adapter.mList.size()) {
            return;
        }
        // wallAction 1 shows the replace question; any other value shows the add question.
        DialogUitl.showConfirmDialog(mContext,
                StringResolver.resolve(wallAction == 1 ? StringIds.wall_replace_video : StringIds.wall_add_video),
                new WallVideoChooseListener(this, adapter.mList.get(position)));
    }

    /**
     * Puts video id on the wall (type 1), replacing wallOldId when set. The button stays
     * unclickable while the request runs.
     */
    public void onVideoChosen(String id) {
        confirmButton.setClickable(false);
        ServerApi.setWall(wallAction, 1, wallOldId, id, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only code 0 leaves the picker; any other code keeps it open so another video can
                // be tried.
                if (code == 0) {
                    startActivity(new Intent(mContext, MyWallActivity.class));
                    finish();
                }
                // Shown for success and failure alike, after finish() when the request worked.
                ToastUtil.show(msg);
            }

            @Override
            public void onFinish() {
                // Undoes setClickable(false) from onVideoChosen, so after a non-zero code the user
                // can confirm again.
                confirmButton.setClickable(true);
                super.onFinish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        HttpClient.getInstance().cancel("getMyVideo");
        // Cancels a page load or wall update that is still running when the screen goes away.
        HttpClient.getInstance().cancel("setWall");
        super.onDestroy();
    }
}
