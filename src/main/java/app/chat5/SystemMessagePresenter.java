/*
 * Supplies a CommonRefreshView with pages of system notices. The refresh view asks loadData for a
 * page, hands the raw response strings to processData, and shows the parsed beans through the
 * SystemMessageAdapter. initView must run first, because it creates the adapter and registers this
 * presenter as the data helper. destroy passes the request name to CallRequestUtil.trace, drops
 * the listener and releases the page.
 */
package app.chat5;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.adapter.RefreshAdapter;
import com.galnovo.common.custom.CommonRefreshView;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.im.adapter.SystemMessageAdapter;
import com.galnovo.im.bean.SystemMessageBean;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePage;
import app.http.CallRequestUtil;
import app.res.ImLayouts;
import app.res.R;

/**
 * The system notice list (SystemMessageActivity): pages of Im.GetSystemMessageList in a
 * CommonRefreshView, pull to refresh and load more.
 */
public class SystemMessagePresenter extends BasePage implements CommonRefreshView.DataHelper<SystemMessageBean> {

    /** The screen hosting the list. */
    public interface MessageListener {
    }

    public MessageListener messageListener;
    public CommonRefreshView refreshView;
    public SystemMessageAdapter adapter;

    public SystemMessagePresenter(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public int getLayoutId() {
        return ImLayouts.view_sys_msg;
    }

    @Override
    public void initView() {
        attach();
        refreshView = (CommonRefreshView) findView(R.id.refreshView);
        adapter = new SystemMessageAdapter(context);
        refreshView.setDataHelper(this);
    }

    public void destroy() {
        CallRequestUtil.trace("getSystemMessageList");
        messageListener = null;
        release();
    }

    @Override
    public RefreshAdapter<SystemMessageBean> getAdapter() {
        // Null until initView has created the adapter.
        return adapter;
    }

    @Override
    public void loadData(int p, HttpCallback callback) {
        // The page number p and the refresh view's callback go straight to the request.
        CallRequestUtil.getSystemMessageList(p, callback);
    }

    @Override
    public List<SystemMessageBean> processData(String[] info) {
        // Example: info ["{...}", "[{...},{...}]"] yields three beans. Null elements are skipped,
        // and null info gives an empty list.
        List<SystemMessageBean> list = new ArrayList<>();
        if (info != null) {
            // Each element is one notice, or one array of notices.
            for (String item : info) {
                // Leading whitespace is trimmed only for this check; the element is parsed as it
                // stands.
                if (item != null && item.trim().startsWith("[")) {
                    list.addAll(JSON.parseArray(item, SystemMessageBean.class));
                } else if (item != null) {
                    list.add(JSON.parseObject(item, SystemMessageBean.class));
                }
            }
        }
        return list;
    }

    /**
     * These success and failure hooks do nothing here.
     */
    @Override
    public void onRefreshSuccess(List<SystemMessageBean> list, int listCount) {
    }

    @Override
    public void onRefreshFailure() {
    }

    @Override
    public void onLoadMoreSuccess(List<SystemMessageBean> loadItemList, int loadItemCount) {
    }

    @Override
    public void onLoadMoreFailure() {
    }
}
