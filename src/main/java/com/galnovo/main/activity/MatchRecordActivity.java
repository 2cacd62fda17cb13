/*
 * Shows the user's match history as two horizontal lists filled from one server response: a top
 * strip with a highlighted item, and a bottom pager. main() binds the views, wires both
 * RecyclerViews and makes the first loadMatchRecord(false) call, and onResume calls it again. Each
 * load fires a VIP check, then fills both adapters' users with the same parsed list, so an index
 * in one list names the same user in the other. currentPosition is the shared cursor: onItemClick
 * sets it, and a reload with backLoad true steps it back one and scrolls both lists there.
 */
package com.galnovo.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.http.CommonHttpUtil;
import com.galnovo.common.http.HttpClient;
import com.galnovo.common.http.NoArrayDataHttpCallback;
import com.galnovo.main.adapter.MatchRecordAdapter;
import com.galnovo.main.adapter.MatchRecordBottomAdapter;
import com.galnovo.main.bean.MatchRecordBean;
import com.yc.pagerlib.recycler.PagerLayoutManager;

import app.dialog.ReportOptionsDialog;
import click.ActionClickListener;
import faq.FaqStore;
import mainres.ViewIds;
import mainres.LayoutRes;
import app.res5.UserSession;
import app.util2.ToastUtil;
import app.callback.CameraPermissionClick;
import app.callback.MatchRecordItemListener;
import app.callback.MatchRecordScrollListener;
import app.callback.MatchRecordVipCallback;
import app.chat4.LiveCallManager;

import java.util.List;

public class MatchRecordActivity extends AbsActivity implements MatchRecordAdapter.OnItemClickListener, MatchRecordBottomAdapter.BottomAdapterHost {

    public static final int initialPosition = 0;

    public ImageView   backButton;
    public RecyclerView topRecyclerView;
    public MatchRecordAdapter topAdapter;
    public RecyclerView bottomRecyclerView;
    public MatchRecordBottomAdapter bottomAdapter;
    public LinearLayout contentContainer;
    public Group emptyGroup;

    public int currentPosition = 0;
    public FaqStore loadingDialog;
    public ReportOptionsDialog shareHelper;
    public LiveCallManager dataHelper;
    public boolean isProcessing;
    public boolean hasLoaded;
    public boolean pendingRefresh;

    /**
     * 打开本应用的系统设置页面
     */
    public static void openAppSettings(MatchRecordActivity activity) {
        // Builds the system application-details intent; the data URI has the form package:<this
        // app's package name>, which selects which app's settings page opens.
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_match_record;
    }

    @Override
    public boolean isStatusBarWhite() {
        return true;
    }

    @Override
    public void main() {
        super.main();
        loadingDialog = new FaqStore(this);
        backButton = findViewById(ViewIds.iv_mr_back);
        topRecyclerView = findViewById(ViewIds.rv_record_top);
        bottomRecyclerView = findViewById(ViewIds.rv_record_bottom);
        contentContainer = findViewById(ViewIds.ll_container);
        emptyGroup = findViewById(ViewIds.group_empty);

        findViewById(ViewIds.cl_bt).setOnClickListener(new CameraPermissionClick(this));

        backButton.setOnClickListener(new ActionClickListener(this));


        // Top rv
        topRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, /** reverseLayout*/ false));
        topAdapter = new MatchRecordAdapter(mContext);
        topAdapter.listener = new MatchRecordItemListener(this, 0);
        topRecyclerView.setAdapter(topAdapter);

        // Bottom rv
        PagerLayoutManager bottomLayoutManager = new PagerLayoutManager(mContext, LinearLayoutManager.HORIZONTAL);
        // The bottom list uses PagerLayoutManager and is horizontal like the top strip, so both
        // lists can be scrolled to the same index.
        bottomRecyclerView.setLayoutManager(bottomLayoutManager);
        bottomAdapter = new MatchRecordBottomAdapter(mContext);
        // The activity implements BottomAdapterHost, so it acts as the bottom adapter's host.
        bottomAdapter.host = this;
        bottomRecyclerView.setAdapter(bottomAdapter);
        bottomRecyclerView.addOnScrollListener(new MatchRecordScrollListener(this));

        // The initial load passes false, so the lists are filled without changing currentPosition
        // and without scrolling.
        loadMatchRecord(false);
    }

    /**
     * With backLoad true, a successful reply moves currentPosition back by one (never below zero),
     * sets the top selection to it and scrolls both lists there; with false, only the data is
     * replaced. The VIP check and the record request run independently, and neither waits for the
     * other.
     */
    public final void loadMatchRecord(final boolean backLoad) {
        CommonHttpUtil.checkNeedVip(3, new MatchRecordVipCallback(this));
        NoArrayDataHttpCallback callback = new NoArrayDataHttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                // Replies that arrive after the activity has started finishing are dropped, so the
                // views of a closing screen are not updated.
                if (MatchRecordActivity.this.isFinishing()) return;
                if (code == 0) {
                    List<MatchRecordBean.MatchUserBean> userBeans;
                    // The info payload is parsed as an object and its items field as a list of
                    // MatchUserBean; when there is no items field, parseArray gets null text and
                    // returns null.
                    userBeans = JSON.parseArray(JSON.parseObject(info).getString("items"), MatchRecordBean.MatchUserBean.class);
                    // A null list shows the empty state and returns before the adapters are
                    // touched, so their previous users stay in place but hidden.
                    if (userBeans == null) {
                        contentContainer.setVisibility(View.GONE);
                        emptyGroup.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (backLoad) {
                        // Steps back by one with a floor of zero: 3 becomes 2 and 0 stays 0; a
                        // negative value matches neither branch and is left unchanged.
                        if (currentPosition > 0) {
                            currentPosition--;
                        } else if (currentPosition == 0) {
                            currentPosition = 0;
                        }
                        // Both adapters get the same list in the same order, which keeps each top
                        // index aligned with the matching bottom page.
                        topAdapter.users.clear();
                        topAdapter.users.addAll(userBeans);
                        topAdapter.selectedPosition = currentPosition;
                        topAdapter.notifyDataSetChanged();
                        bottomAdapter.users.clear();
                        bottomAdapter.users.addAll(userBeans);
                        bottomAdapter.notifyDataSetChanged();
                        // Scrolling comes after notifyDataSetChanged, so the target index exists
                        // in the new data.
                        topRecyclerView.scrollToPosition(currentPosition);
                        bottomRecyclerView.scrollToPosition(currentPosition);
                    } else {
                        // On a plain reload, the selection and currentPosition keep their old
                        // values, even when the new list is shorter.
                        topAdapter.users.clear();
                        topAdapter.users.addAll(userBeans);
                        topAdapter.notifyDataSetChanged();
                        bottomAdapter.users.clear();
                        bottomAdapter.users.addAll(userBeans);
                        bottomAdapter.notifyDataSetChanged();
                    }
                    // An empty but non-null list also shows the empty state; the adapters have
                    // already been cleared by this point.
                    if (userBeans.size() > 0) {
                        contentContainer.setVisibility(View.VISIBLE);
                        emptyGroup.setVisibility(View.GONE);
                    } else {
                        contentContainer.setVisibility(View.GONE);
                        emptyGroup.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A non-zero code only shows the server message; the lists and their
                    // visibility stay as they were.
                    ToastUtil.show(msg);
                }
            }
        };
        // Requests Match.MatchLog/matchRecord with the session uid and token; the anonymous
        // callback above handles the reply.
        HttpClient.getInstance().getNoArrayData("Match.MatchLog", "matchRecord")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .execute(callback);
    }

    @Override
    public void onResume() {
        // Runs every time the screen returns, with backLoad false, so the position and scroll are
        // kept.
        super.onResume();
        // 页面恢复时重新加载匹配记录
        loadMatchRecord(false);
    }

    @Override
    public void onItemClick(MatchRecordBean.MatchUserBean userBean, int position) {
        // 当上方项目被点击时，滚动下方列表到对应位置
        bottomRecyclerView.scrollToPosition(position);
        // Only the bottom list is scrolled here and the top adapter's selectedPosition is left
        // unchanged; the stored index is what a later backLoad reload steps back from.
        currentPosition = position;
    }

}
