/*
 * Drives a paged list. refresh asks the DataHelper for page 1 and replaces the adapter's rows,
 * while loadMore asks for mPage + 1 and appends the rows. Each HttpCallback then updates the empty
 * view, the failure view and the no-more-data state of the SmartRefreshLayout. Pull gestures enter
 * through onRefresh and onLoadMore, which run that path or, when isOrigin is false, only notify
 * the ILatestListener. A DataHelper must be set before either load does anything, and its adapter
 * is attached to the RecyclerView on the first refresh if none was set.
 */
package com.galnovo.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.R;
import com.galnovo.common.adapter.RefreshAdapter;
import com.galnovo.common.http.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Arrays;
import java.util.List;

/**
 * A pull-to-refresh list: a RecyclerView inside a SmartRefreshLayout, with an empty view and a
 * load-failure view. Pages are numbered from 1 and fetched through the DataHelper; a page shorter
 * than mItemCount ends load-more. With isOrigin false, refresh and load-more are handed to the
 * ILatestListener instead.
 */
public class CommonRefreshView extends FrameLayout implements OnRefreshListener, OnLoadMoreListener {

    /**
     * The contract a list owner supplies. loadData fetches page p, counted from 1, and reports to
     * the given callback. processData turns the callback's info strings into rows, and the four
     * hooks run after the view has already updated itself.
     */
    public interface DataHelper<T> {
        RefreshAdapter<T> getAdapter();

        void loadData(int p, HttpCallback callback);

        List<T> processData(String[] info);

        void onRefreshSuccess(List<T> list, int listCount);

        void onRefreshFailure();

        void onLoadMoreSuccess(List<T> loadItemList, int loadItemCount);

        void onLoadMoreFailure();
    }

    /** A DataHelper for a JSON array of T over the given adapter that does nothing more on refresh or load-more. */
    public abstract static class ListHelper<T> implements DataHelper<T> {
        public final RefreshAdapter<T> listAdapter;
        public final Class<T> itemType;

        public ListHelper(RefreshAdapter<T> adapter, Class<T> type) {
            this.listAdapter = adapter;
            this.itemType = type;
        }

        @Override
        public RefreshAdapter<T> getAdapter() {
            return listAdapter;
        }

        @Override
        public List<T> processData(String[] info) {
            // Arrays.toString joins the strings as "[a, b]". Two object strings such as {"id":1}
            // and {"id":2} therefore become the JSON array [{"id":1}, {"id":2}], and an empty info
            // array becomes "[]", which parses to an empty list.
            return JSON.parseArray(Arrays.toString(info), itemType);
        }

        @Override
        public void onRefreshSuccess(List<T> list, int listCount) {
        }

        @Override
        public void onRefreshFailure() {
        }

        @Override
        public void onLoadMoreSuccess(List<T> loadItemList, int loadItemCount) {
        }

        @Override
        public void onLoadMoreFailure() {
        }
    }

    /**
     * Receives refresh and load-more instead of the built-in paging when isOrigin is false. In
     * that mode, nothing in this class finishes the refresh or load-more animation.
     */
    public interface ILatestListener {
        void onNetworkRefresh();

        void onNetworkLoadMore();
    }

    public SmartRefreshLayout mSmartRefreshLayout;
    public RecyclerView mRecyclerView;
    public View mEmptyLayout;
    public View mLoadFailureView;
    public DataHelper mDataHelper;
    public ILatestListener latestListener;
    /** Rows a full page holds; fewer means the last page. */
    public int mItemCount = 20;
    /**
     * The number of the last page loaded. Refresh resets it to 1, and loadMore raises it only when
     * a page brings back rows.
     */
    public int mPage = 1;
    public boolean isOrigin = true;
    /**
     * 0 means no custom layout, and then showEmpty builds a centred TextView instead.
     */
    public int emptyLayoutId;
    public String noDataText;

    public CommonRefreshView(Context context) {
        this(context, null);
    }

    public CommonRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Builds the view tree. The refresh layout, holding a full-size RecyclerView with a
        // vertical LinearLayoutManager, goes at the bottom. The failure view is added next, so it
        // draws on top of the list.
        mSmartRefreshLayout = new SmartRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mSmartRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        addView(mSmartRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView failure = new TextView(context);
        failure.setGravity(Gravity.CENTER);
        failure.setText(R.string.load_failure);
        // Tapping the failure text goes through initData, so it respects isOrigin just as a pull
        // does.
        failure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        mLoadFailureView = failure;
        mLoadFailureView.setVisibility(INVISIBLE);
        addView(mLoadFailureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setRecyclerViewAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setDataHelper(DataHelper dataHelper) {
        mDataHelper = dataHelper;
    }

    public void setLatestListener(ILatestListener listener) {
        latestListener = listener;
    }

    public void setLoadMoreEnable(boolean enable) {
        mSmartRefreshLayout.setEnableLoadMore(enable);
    }

    public void setEmptyLayoutId(int layoutId) {
        emptyLayoutId = layoutId;
    }

    public void setNoDataText(String text) {
        noDataText = text;
        // This updates text only on an empty view that has already been created as a TextView. A
        // view not created yet picks up noDataText when showEmpty builds it.
        if (mEmptyLayout instanceof TextView) {
            ((TextView) mEmptyLayout).setText(text);
        }
    }

    public void setFooterColor(int color) {
        // This colours the whole refresh layout's background, not only its footer.
        mSmartRefreshLayout.setBackgroundColor(color);
    }

    /** Shows the refresh header while the first page loads. */
    public void showLoading() {
        // autoRefresh shows the header and makes the layout call onRefresh, which then loads the
        // data.
        mSmartRefreshLayout.autoRefresh();
    }

    /** Loads the first page again. */
    public void initData() {
        if (!isOrigin) {
            if (latestListener != null) {
                latestListener.onNetworkRefresh();
            }
            return;
        }
        refresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (!isOrigin) {
            if (latestListener != null) {
                latestListener.onNetworkLoadMore();
            }
            return;
        }
        loadMore();
    }

    void showEmpty(boolean show) {
        // The empty view is created only once, the first time it must be shown. A later
        // setEmptyLayoutId has no effect after that. Added last, it sits above both the list and
        // the failure view.
        if (show && mEmptyLayout == null) {
            if (emptyLayoutId != 0) {
                mEmptyLayout = LayoutInflater.from(getContext()).inflate(emptyLayoutId, this, false);
            } else {
                TextView empty = new TextView(getContext());
                empty.setGravity(Gravity.CENTER);
                empty.setText(noDataText != null ? noDataText : getContext().getString(R.string.content_empty));
                mEmptyLayout = empty;
            }
            addView(mEmptyLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mEmptyLayout != null) {
            mEmptyLayout.setVisibility(show ? VISIBLE : INVISIBLE);
        }
    }

    public void refresh() {
        // The helper is captured in a final local so the callback reports to the helper that
        // started this request, even if setDataHelper replaces it meanwhile.
        final DataHelper helper = mDataHelper;
        if (helper == null) {
            return;
        }
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setAdapter(helper.getAdapter());
        }
        helper.loadData(1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Any answer from the server hides the failure view first. A non-zero code shows
                // the failure view again through showFailure.
                mLoadFailureView.setVisibility(INVISIBLE);
                if (code != 0) {
                    showFailure();
                    helper.onRefreshFailure();
                    return;
                }
                List list = helper.processData(info);
                RefreshAdapter adapter = helper.getAdapter();
                adapter.refreshData(list);
                mPage = 1;
                int count = list != null ? list.size() : 0;
                showEmpty(count == 0);
                // A short first page turns load-more off. With mItemCount 20, 15 rows set
                // no-more-data. Exactly 20 rows leave load-more on even if page 2 turns out empty.
                mSmartRefreshLayout.setNoMoreData(count < mItemCount);
                helper.onRefreshSuccess(list, count);
            }

            @Override
            public void onError(String error) {
                showFailure();
                helper.onRefreshFailure();
            }

            @Override
            public void onFinish() {
                mSmartRefreshLayout.finishRefresh();
            }
        });
    }

    void showFailure() {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        // The failure view appears only when the list has no rows. If a refresh fails over rows
        // already shown, those rows stay visible and the failure view stays hidden. The empty view
        // is hidden first so the two never overlap.
        if (adapter == null || adapter.getItemCount() == 0) {
            showEmpty(false);
            mLoadFailureView.setVisibility(VISIBLE);
        }
    }

    public void loadMore() {
        final DataHelper helper = mDataHelper;
        if (helper == null) {
            return;
        }
        helper.loadData(mPage + 1, new HttpCallback() {
            // count starts at mItemCount, so if the request fails, onFinish still calls
            // finishLoadMore and load-more stays available. On success, the real row count
            // replaces it.
            int count = mItemCount;

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0) {
                    helper.onLoadMoreFailure();
                    return;
                }
                List list = helper.processData(info);
                count = list != null ? list.size() : 0;
                // An empty page leaves mPage unchanged. For example, if page 3 returns 7 rows with
                // mItemCount 20, mPage moves from 2 to 3, the rows are appended, and onFinish ends
                // load-more for good.
                if (count > 0) {
                    mPage++;
                    helper.getAdapter().insertList(list);
                }
                helper.onLoadMoreSuccess(list, count);
            }

            @Override
            public void onError(String error) {
                helper.onLoadMoreFailure();
            }

            @Override
            public void onFinish() {
                if (count < mItemCount) {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        });
    }
}
