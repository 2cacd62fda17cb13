/*
 * Shows a list of report options for an item whose id arrives in the launching intent. main
 * fetches the options over HTTP and binds them to a vertical RecyclerView, then attaches a layout
 * helper that reports height changes back through onSizeChanged. Back press and destroy both run
 * release, which cancels the report requests and drops the adapter and helper links.
 * submitCallback handles a report submission by closing the screen on success.
 */
package com.galnovo.dynamic.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;
import com.galnovo.dynamic.bean.DynamicReportBean;

import java.util.Arrays;
import java.util.List;

import app.base.SizeListener;

import app.util2.ToastUtil;
import app.util2.StringResolver;
import app.util2.ReportLayoutHelper;

import app.adapter.DynamicReportAdapter;

import app.callback2.RequestCanceller;

import app.drawable.ViewIds;
import res.LayoutIds;
import app.drawable.StringRes;

public class DynamicReportActivity extends AbsActivity implements DynamicReportAdapter.ReportListener, SizeListener {

    public String dynamicId;
    public DynamicReportAdapter adapter;
    public RecyclerView recyclerView;
    public ReportLayoutHelper layoutHelper;
    /**
     * Both callbacks treat only this server code as success, so any other code leaves the list
     * empty or the screen open.
     */
    public static final int SUCCESS_CODE = 0;

    @Override
    public void main() {
        setTitle(StringResolver.getString(StringRes.report));
        dynamicId = getIntent().getStringExtra("dynamicId");
        recyclerView = (RecyclerView) findViewById(ViewIds.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        layoutHelper = new ReportLayoutHelper(findViewById(android.R.id.content), this);
        HttpCallback httpCallback = new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == SUCCESS_CODE) {
                    // Arrays.toString joins the entries as "[a, b]", so each entry must itself be
                    // a JSON object string; two entries {"{..}","{..}"} become "[{..}, {..}]" and
                    // parse into two beans.
                    List<DynamicReportBean> list = JSON.parseArray(Arrays.toString(info), DynamicReportBean.class);
                    adapter = new DynamicReportAdapter(mContext, list);
                    adapter.listener = DynamicReportActivity.this;
                    if (recyclerView != null) {
                        recyclerView.setAdapter(adapter);
                    }
                    // release sets layoutHelper to null, so this check keeps a response that lands
                    // after release from attaching a listener.
                    if (layoutHelper != null) {
                        View rootView = layoutHelper.rootView;
                        if (rootView != null) {
                            // Start watching layout changes of the content view
                            rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutHelper);
                        }
                    }
                }
            }
        };
       // The second argument is the same name release passes to RequestCanceller.cancel, which
       // lets a pending fetch be cancelled.
       HttpClient.getInstance().get("Dynamic.getReport", "Dynamic.getReport").execute(httpCallback);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_video_report;
    }

    // Shifts the list up by the given height and scrolls to the last item when it is positive
    @Override
    public void onSizeChanged(int h, int oldH) {
        if (recyclerView != null) {
            recyclerView.setTranslationY(-oldH);
        }
        // With oldH 300 the list moves to translationY -300 and, with five items, scrolls to index
        // 4; with oldH 0 it resets to 0 and does not scroll.
        if (oldH > 0) {
            if (adapter != null) {
                recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Running release before super cancels requests while the activity is still live;
        // onDestroy calls it again, which the null checks allow.
        release();
        super.onBackPressed();
    }

    // Cancels pending report requests and detaches the layout helper and adapter listener
    public final void release() {
        RequestCanceller.cancel("Dynamic.getReport");
        RequestCanceller.cancel("Dynamic.setReport");
        if (layoutHelper != null) {
            layoutHelper.release();
        }
        layoutHelper = null;
        if (adapter != null) {
            adapter.listener = null;
        }
        adapter = null;
    }


    public HttpCallback submitCallback = new HttpCallback() {
        @Override
        public void onSuccess(int code, String msg, String[] info) {
            // A successful submit leaves through onBackPressed, so release runs there too, and the
            // server message is shown whatever the code.
            if (code == SUCCESS_CODE) {
                DynamicReportActivity.this.onBackPressed();
            }
            ToastUtil.show(msg);
        }
    };


    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }
}
