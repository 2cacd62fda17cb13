/*
 * Shows a vertically paged list of posts, one row per screen, and plays each row's video in a
 * single play view that moves from row to row. Posts come from one of two list endpoints, chosen
 * by feedType. A refresh (loadDynamics) replaces the posts, the adapter data and the parallel urls
 * list. Load-more (onNetworkLoadMore) appends to all three. When scrolling stops,
 * switchToVisibleItem reads the row position stored in the visible row's foot layout and rotates
 * three AliPlayer instances so they hold the previous, current and next URLs; PreparePlayersTask
 * then starts and preloads them. EventBus events patch like, comment and follow state in rows and
 * pause or resume playback, and onDestroy stops and releases every player.
 */
package app.chat;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;
import com.galnovo.common.custom.CommonRefreshView;
import com.galnovo.common.http.CommonHttpUtil;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;
import com.galnovo.dynamic.bean.DynamicBean;
import com.galnovo.dynamic.event.DynamicCommentEvent;
import com.galnovo.dynamic.event.DynamicFollowEvent;
import com.galnovo.dynamic.event.DynamicLikeEvent;
import com.galnovo.dynamic.event.FeedPauseEvent;
import com.galnovo.dynamic.event.FeedResumeEvent;
import com.galnovo.dynamic.views.FeedPlayView;
import com.galnovo.main.activity.MainActivity;
import com.yc.pagerlib.recycler.PagerLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.adapter.DynamicFeedAdapter;
import app.api.ServerApi;
import app.welsario.MultiCallback;
import app.callback.MultiPurposeCallback;
import app.callback2.RequestCanceller;
import app.chat.util.SharedPrefsWriter;
import app.event2.CallEvent;
import faq.FaqStore;
import app.report.EventTracker;
import app.res3.ColorRes;
import app.res3.LayoutRes;
import app.res3.ViewIds;
import app.res5.StringResources;
import app.res5.UserSession;
import app.util2.AppPrefs;
import app.util2.DimenUtils;
import app.util2.ToastUtil;
import feed.DataTaskHandler;
import feed.DelegatingCallback;
import com.yc.pagerlib.inter.OnPagerListener;

/**
 * A tab page whose feedType decides both the endpoint and several branches below: 1 uses the hot
 * list and stops DataTaskHandler's player, while any other value uses the attention list and stops
 * DelegatingCallback's player. initView has to run before the other methods, because it creates
 * the players, the play view and the adapter that they all use without null checks.
 */
public class DynamicFeed extends BaseTabPage implements DynamicFeedAdapter.FeedActionListener, CommonRefreshView.ILatestListener, DynamicFeedAdapter.VipJoinListener {

    public CommonRefreshView refreshView;
    public DynamicFeedAdapter adapter;
    /**
     * Posts in feed order, replaced by each successful refresh and extended by load-more.
     * Load-more appends only if a refresh has already set the list. getCurrentUid and
     * getCurrentHref index it by currentPosition.
     */
    public List<DynamicBean> dynamics;
    public boolean hasLoaded = false;
    public int feedType; //1 热门推荐  其他 心动关注
    public LottieAnimationView animationView;
    /**
     * Read once by onPrepare, which clears it and schedules a reload.
     */
    public boolean mNeedRefresh;
    public ImageView emptyView;
    public RelativeLayout rootLayout;
    public FaqStore presenter;
    /**
     * Only the value "1" lets load-more in the hot list fetch the next page; any other value turns
     * load-more into a full reload.
     */
    public String currentTab = "0";
    public RelativeLayout videoCallLayout;
    /**
     * Last page requested. Load-more increments it before the request and its callback decrements
     * it on a null, empty or failed response, so the next attempt asks for the same page again.
     */
    public int page = 1;
    public PagerLayoutManager pagerLayoutManager;

    @Override
    public void initView() {
        // presenter stays null unless the context is a MainActivity.
        if (mContext instanceof MainActivity) {
            presenter = new FaqStore((MainActivity) mContext);
        }

        refreshView = (CommonRefreshView) findViewById(ViewIds.refreshView);
        refreshView.isOrigin = false;
        // The hot list starts its refresh animation at once; the attention list does not.
        if (feedType == 1) {
            refreshView.mSmartRefreshLayout.autoRefresh();
        }
        animationView = (LottieAnimationView) findViewById(ViewIds.animation_view);
        emptyView = (ImageView) findViewById(ViewIds.iv_feed_empty);
        rootLayout = (RelativeLayout) findViewById(ViewIds.rl_root);
        refreshView.setEmptyLayoutId(LayoutRes.view_feed_empty);
        refreshView.setFooterColor(Color.parseColor("#000000"));
        // Each row takes the full height and the pager snaps to one row at a time, which is why
        // getChildAt(0) in switchToVisibleItem can be taken as the visible row.
        pagerLayoutManager = new PagerLayoutManager(mContext, OrientationHelper.VERTICAL);
        refreshView.setLayoutManager(pagerLayoutManager);
        // currentPosition is updated here on every page change, before any scroll-idle event. The
        // idle handler compares it with the range recorded by the last switch, and
        // getCurrentUid/getCurrentHref read it.
        pagerLayoutManager.setOnViewPagerListener(new OnPagerListener() {
            @Override
            public void onPageChanged(boolean isBottom, int position) {
                currentPosition = position;
                // Any ExpandTask still queued on handler belongs to the row being left, so it is
                // dropped before it can run.
                if (expandTask != null) {
                    handler.removeCallbacks(expandTask);
                    expandTask = null;
                }
            }

        });
        // With a null item animator, the notifyItemChanged calls from the event handlers redraw
        // rows without a change animation.
        refreshView.mRecyclerView.setItemAnimator(null);
        refreshView.mRecyclerView.setHasFixedSize(true);
        refreshView.mRecyclerView.setItemViewCacheSize(3);
        refreshView.setLatestListener(this);
        adapter = new DynamicFeedAdapter(mContext, "");
        adapter.actionListener = this;
        adapter.vipListener = this;
        refreshView.mRecyclerView.setAdapter(adapter);//设置适配器

        // One cache configuration, stored in the app cache directory, is shared by all four
        // players created below.
        CacheConfig config = new CacheConfig();
        config.mEnable = true;
        config.mMaxDurationS = 100;
        config.mDir = mContext.getCacheDir().getAbsolutePath();
        config.mMaxSizeMB = 200;

        // All players are built the same way. With auto-play off, prepare() only buffers, and
        // playback begins when PreparePlayersTask calls start(); looping keeps a short clip
        // replaying while its row stays on screen.
        playerOne = AliPlayerFactory.createAliPlayer(mContext);
        playerOne.setAutoPlay(false);
        playerOne.setLoop(true);
        playerOne.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        playerOne.setCacheConfig(config);

        // This fourth instance is only a placeholder. The first switchToVisibleItem that has URLs
        // releases it, since it is not one of the three ring players, and from then on
        // currentPlayer always points at playerOne, playerTwo or playerThree.
        currentPlayer = AliPlayerFactory.createAliPlayer(mContext);
        currentPlayer.setAutoPlay(false);
        currentPlayer.setLoop(true);
        currentPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        currentPlayer.setCacheConfig(config);

        playerThree = AliPlayerFactory.createAliPlayer(mContext);
        playerThree.setAutoPlay(false);
        playerThree.setLoop(true);
        playerThree.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        playerThree.setCacheConfig(config);

        playerTwo = AliPlayerFactory.createAliPlayer(mContext);
        playerTwo.setAutoPlay(false);
        playerTwo.setLoop(true);
        playerTwo.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        playerTwo.setCacheConfig(config);
        //播放监听器设置
        playerTwo.setOnLoadingStatusListener(new FeedLoadingReporter(this));
        playerTwo.setOnStateChangedListener(new PlayerStateListener(this));
        playerTwo.setOnErrorListener(new VideoErrorListener(this));
        playerTwo.setOnInfoListener(new VideoLoopListener(this));

        playerTwo.setOnCompletionListener(new VideoCompletionListener(this));
        playerTwo.setOnRenderingStartListener(new VideoRenderStartListener(this));

        // The play view is inflated once and is never duplicated; switchToVisibleItem detaches it
        // from the previous row and inserts it into the new row's foot layout.
        playView = View.inflate(mContext, LayoutRes.layout_aly_play, null);

        pauseView = playView.findViewById(ViewIds.feed_aly_pause);
        textureView = playView.findViewById(ViewIds.feed_aly_texture);
        aliContainer = playView.findViewById(ViewIds.fl_aly);

        textureView.setSurfaceTextureListener(new VideoTextureListener(this));

        // A tap on the video container goes to PauseClickListener, and a tap on the pause icon
        // goes to PlayClickListener.
        aliContainer.setOnClickListener(new PauseClickListener(this));
        pauseView.setOnClickListener(new PlayClickListener(this));
        refreshView.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState){
                    case RecyclerView.SCROLL_STATE_IDLE://0 = SCROLL_STATE_IDLE
                        // The switch runs only when the settled page lies outside the range
                        // recorded by the last switch. For example, after a switch on row 4 (first
                        // = last = 4), settling on row 5 switches, while settling back on row 4
                        // does not.
                        if (currentPosition != firstVisiblePosition && currentPosition != lastVisiblePosition){
                            switchToVisibleItem(DynamicFeed.this, recyclerView);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://1 = SCROLL_STATE_DRAGGING
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://2 = SCROLL_STATE_SETTLING
                        //惯性滑动
                        long now = System.currentTimeMillis();
                        // Two SETTLING starts less than 420 ms apart count as a fast scroll. For
                        // example, settles starting at 1000 ms and 1300 ms give 300 < 420, so it
                        // is true. The flag makes the next switch rebuild all three players around
                        // the current row instead of rotating them.
                        if(now - lastScrollTime < 420){
                            isFastScroll = true;
                        } else {
                            isFastScroll = false;
                        }
                        lastScrollTime = now;
                        break;
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        });

        // Each recycled row records one exposure event. Both feed types build the same event.
        refreshView.mRecyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {

                CallEvent event;
                if (feedType == 1) {
                    //热门推荐曝光
                    event = new CallEvent("01010020100", "", "", "", "", "", "", 17);
                } else {
                    //心动关注曝光
                    event = new CallEvent("01010020100", "", "", "", "", "", "", 17);
                }
                EventTracker.recordEvent(event);
            }
        });
        // The @Subscribe methods below only receive events while this registration is active;
        // onDestroy removes it.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        refreshView.showLoading();
        // The guide animation plays until the "isFirstFeed" preference holds "first". The
        // preference is written 500 ms later, before playback starts, so the guide is not shown
        // again even if the page closes during the animation.
        String tag_view = AppPrefs.getInstance().prefs.getString("isFirstFeed", "");
        if("first".equals(tag_view)) {
            animationView.setVisibility(View.GONE);
        } else {
            animationView.setVisibility(View.VISIBLE);
            animationView.postDelayed( new Runnable(){
                public void run(){
                    //第一次自动展示引导页
                    SharedPrefsWriter.writeString(AppPrefs.getInstance().prefs, "isFirstFeed", "first");
                    animationView.addAnimatorListener(new LottieAnimatorListener(DynamicFeed.this));
                    animationView.playAnimation();
                }
            }, 500 );
        }
        // Both the first show and loadOnShow fetch the history record for the hot list only, while
        // every feed type runs the VIP check.
        if (feedType == 1) {
            ServerApi.getHistoryRecord(new VipStatusCallback(this));
        }
        CommonHttpUtil.checkNeedVip(1, new VipStatusCallback2(this));
    }
    @Override
    public void onNetworkRefresh() {
        // A refresh always starts again from page 1.
        page = 1;
        if (feedType == 1) {
            // hot list
            DataTaskHandler.getInstance().stopPlayer();
        } else {
            // attention list
            DelegatingCallback instance = DelegatingCallback.getInstance();
            // For the attention list, the player of DelegatingCallback's current FeedPlayView is
            // stopped (not released), and the target is cleared so it is not stopped again.
            FeedPlayView view = (FeedPlayView) instance.target;
            if (view != null) {
                IPlayer player = view.player;
                if (player != null) {
                    player.stop();
                }
                instance.target = null;
            }
        }
        // With playingIndex at -1, the next switch treats any row, row 0 included, as a new row
        // scrolled down to. With isFastScroll set, that switch takes the full-reset path and
        // rebuilds all three players from the new urls.
        isFastScroll = true;
        playingIndex = -1;
        loadDynamics(true);
    }

    @Override
    public void onNetworkLoadMore() {
        // In the hot list, unless currentTab is "1", load-more acts as a refresh: back to page 1,
        // scroll to the top and reload. refreshPending makes loadDynamics' onFinish also call
        // finishLoadMore(true) once.
        if (feedType == 1 && !"1".equals(currentTab)) {
            page = 1;
            DataTaskHandler.getInstance().stopPlayer();

            refreshView.mRecyclerView.scrollToPosition(0);
            refreshPending = true;
            isFastScroll = true;
            playingIndex = -1;
            loadDynamics(true);
            return;
        }
        // The page number is advanced before the request is sent; each failure path in the
        // callback moves it back.
        page++;
        requestDynamics(page, new HttpCallback() {
            // Stays 0 unless a non-null list is parsed. Empty pages therefore end up in the
            // count < mItemCount branch of onFinish; errors end load-more as failed.
            int count;
            boolean failed;
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    View emptyView = refreshView.mLoadFailureView;
                    // The server answered, so any failure view left from an earlier error is
                    // hidden.
                    if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                        refreshView.mLoadFailureView.setVisibility(View.INVISIBLE);
                    }
                    // A null payload rolls the page back and leaves count at 0, so onFinish
                    // reports that there is no more data.
                    if (info == null) {
                        page--;
                        return;
                    }
                    // Arrays.toString wraps the strings in brackets and joins them with ", ". When
                    // each string is one JSON object, this gives JSON array text such as [{...},
                    // {...}] that fastjson can parse into beans.
                    List<DynamicBean> list = JSON.parseArray(Arrays.toString(info), DynamicBean.class);
                    if (list != null) {
                        try {
                            if (dynamics != null && list.size() > 0) {
                                dynamics.addAll(list);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (list != null) {
                        count = list.size();
                        if (count > 0) {
                            if (adapter != null) {
                                // Rows and URLs are appended in the same order, so urls.get(i)
                                // stays the video of adapter row i and of the position tag
                                // switchToVisibleItem reads. urlCount is not changed here; it
                                // keeps the size from the last full load.
                                adapter.insertList(list);
                                //更新视频素材
                                for (int i = 0; i < count; i++) {
                                    urls.add(list.get(i).getHref());
                                }
                            }
                        } else {
                            // An empty page leaves the page number where it was before this
                            // load-more.
                            page--;
                        }
                    } else {
                        page--;
                    }
                } else {
                    // A non-zero code shows the server message, rolls the page back and ends
                    // load-more as failed.
                    ToastUtil.showText(msg);
                    page--;
                    failed = true;
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                page--;
                failed = true;
            }
            @Override
            public void onFinish() {
                if (refreshView.mSmartRefreshLayout != null) {
                    //如果返回的数据小于每页需要加载的数据,则已经是最后一页,不再加载
                    if (failed) {
                        refreshView.mSmartRefreshLayout.finishLoadMore(false);
                    } else if (count < refreshView.mItemCount) {
                        refreshView.mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshView.mSmartRefreshLayout.finishLoadMore(true);
                    }
                }
                View view = refreshView;
                if (view != null) {
                    // 800 ms after the load finishes, the list smooth-scrolls towards
                    // footPosition, the row of the last switch. With footPosition at -1 no scroll
                    // is started.
                    view.postDelayed(new Runnable() {
                       @Override
                       public void run() {
                           RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(mContext);
                           if (footPosition != -1) {
                               smoothScroller.setTargetPosition(footPosition);
                           }
                           if (footPosition != -1 && pagerLayoutManager != null) {
                               pagerLayoutManager.startSmoothScroll(smoothScroller);
                           }
                       }
                   }, 800);
                }
            }
        });

    }

    @Override
    public void loadOnShow() {
        // Runs each time the page is shown; the VIP check from initView is not repeated here.
        if (feedType == 1) {
            ServerApi.getHistoryRecord(new VipStatusCallback(this));
        }
    }

    public DynamicFeed(Context context, ViewGroup parentView, int feedType) {
        // The base class receives the feed type; feedType itself is set only through setArgs.
        super(context, parentView, feedType);
    }

    /**
     * Short aliases that return the same values as the two getters below.
     */
    public final String currentUid() { return getCurrentUid(); }

    public final String currentHref() { return getCurrentHref(); }

    /**
     * Returns "" when the list is null or empty, when currentPosition is outside 0..size-1, or
     * when the bean or its uid is null. Any exception is swallowed and also gives "".
     */
    public final String getCurrentUid() {
        String uid = "";
        try {
            List<DynamicBean> list = dynamics;
            if (list != null && !list.isEmpty()) {
                int position = currentPosition;
                if (position > -1 && position < dynamics.size() && dynamics.get(currentPosition) != null && dynamics.get(currentPosition).getUid() != null) {
                    uid = dynamics.get(currentPosition).getUid();
                }
            }
        } catch (Exception e) {
        }
        return uid;
    }

    /**
     * Same checks as getCurrentUid, applied to the video URL of the row at currentPosition.
     */
    public final String getCurrentHref() {
        String href = "";
        try {
            List<DynamicBean> list = dynamics;
            if (list != null && !list.isEmpty()) {
                int position = currentPosition;
                if (position > -1 && position < dynamics.size() && dynamics.get(currentPosition) != null && dynamics.get(currentPosition).getHref() != null) {
                    href = dynamics.get(currentPosition).getHref();
                }
            }
        } catch (Exception e) {
        }
        return href;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.view_main_item_dynamic;
    }

    @Override
    public void setArgs(Object... objs) {
        // The first argument has to be an Integer. Anything else throws ClassCastException at the
        // cast, and an empty array throws ArrayIndexOutOfBoundsException.
        feedType = (int) objs[0];
    }

    /**
     * 获取动态列表
     */
    public final void requestDynamics(int p, final HttpCallback callback) {
        // Each request is tagged with the name of its endpoint, the same string that onDestroy
        // passes to RequestCanceller.cancel. The attention list also sends the session token.
        if (feedType == 1) {
            HttpClient.getInstance().get("Dynamic.getDynamicList", "Dynamic.getDynamicList")
                    .params("uid", UserSession.getInstance().getUid())
                    .params("p", p)
                    .params("type", 1)
                    .execute(callback);
        } else {
            HttpClient.getInstance().get("Dynamic.getAttentionDynamic", "Dynamic.getAttentionDynamic")
                    .params("uid", UserSession.getInstance().getUid())
                    .params("token", UserSession.getInstance().getToken())
                    .params("p", p)
                    .params("type", 1)
                    .execute(callback);
        }

    }

    public void loadDynamics(final boolean autoPlay) {
        // Always requests page 1. It does not set page itself except on an error code, so callers
        // reset page before or after calling it.
        requestDynamics(1, new HttpCallback() {
            int count;
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                View loadFailureView = refreshView.mLoadFailureView;
                if (loadFailureView != null && loadFailureView.getVisibility() == View.VISIBLE) {
                    refreshView.mLoadFailureView.setVisibility(View.INVISIBLE);
                }
                // Without an adapter the response is dropped and the views are left unchanged.
                if (adapter == null) {
                    return;
                }
                if (code != 0) {
                    // A server-side failure resets page to 1 but keeps the current rows and
                    // dynamics.
                    page = 1;   //失败的话,页码复位成第一页
                    ToastUtil.showText(msg);
                    return;
                }
                if (info != null) {
                    List<DynamicBean> list = JSON.parseArray(Arrays.toString(info), DynamicBean.class);
                    if (list != null) {
                        dynamics = list;
                    }
                    // A payload that fails to parse shows the empty image over a black background.
                    // Unlike the other two empty cases, the adapter data is left as it was.
                    if (list == null) {
                        refreshView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        rootLayout.setBackgroundColor(mContext.getResources().getColor(ColorRes.black));
                        return;
                    }
                    count = list.size();
                    if (count > 0) {
                        refreshView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        // The adapter data, dynamics and urls are all replaced from the same list,
                        // which keeps row positions and URL indexes aligned. urlCount is captured
                        // here and later used by the modulo test in switchToVisibleItem.
                        adapter.refreshData(list);
                        //更新视频素材
                        urls.clear();
                        for (int i = 0; i < count; i++) {
                            urls.add(list.get(i).getHref());
                        }
                        urlCount = urls.size();
                        if (autoPlay) {
                            // The switch runs at once, on the rows the layout manager has attached
                            // at that moment. If the first child has no foot layout, it returns
                            // without starting playback.
                            DynamicFeed.switchToVisibleItem(DynamicFeed.this, refreshView.mRecyclerView);
                        }
                    } else {
                        // An empty page clears the adapter but keeps the old urls.
                        adapter.clearData();
                        refreshView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        rootLayout.setBackgroundColor(mContext.getResources().getColor(ColorRes.black));
                    }
                } else {
                    adapter.clearData();
                    refreshView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    rootLayout.setBackgroundColor(mContext.getResources().getColor(ColorRes.black));
                }
            }

            @Override
            public void onError(String error) {
                // On a network error, the empty layout is hidden first so it cannot show together
                // with the failure view.
                View emptyView = refreshView.mEmptyLayout;
                if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                    refreshView.mEmptyLayout.setVisibility(View.INVISIBLE);
                }
                View loadFailureView = refreshView.mLoadFailureView;
                if (loadFailureView != null) {
                    // If rows are still displayed, only a toast appears and the old content stays;
                    // the full failure view appears only when there is nothing to show. When the
                    // failure view is already visible, a toast is shown instead.
                    if (loadFailureView.getVisibility() != View.VISIBLE) {
                        if (refreshView.mRecyclerView != null) {
                            RecyclerView.Adapter adapter = refreshView.mRecyclerView.getAdapter();
                            if (adapter != null && adapter.getItemCount() > 0) {
                                ToastUtil.showRes(StringResources.load_failure);
                            } else {
                                refreshView.mLoadFailureView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            refreshView.mLoadFailureView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil.showRes(StringResources.load_failure);
                    }
                }
                CommonRefreshView.DataHelper helper = refreshView.mDataHelper;
                if (helper != null) {
                    helper.onRefreshFailure();
                }
            }

            @Override
            public void onFinish() {
                // Calls finishRefresh(true), plus finishLoadMore(true) if refreshPending is set. After 800 ms the list
                // smooth-scrolls back to row 0.
                if (refreshView.mSmartRefreshLayout != null) {
                    refreshView.mSmartRefreshLayout.finishRefresh(true);
                    if (refreshPending) {
                        refreshView.mSmartRefreshLayout.finishLoadMore(true);
                        refreshPending = false;
                    }
                    View view = refreshView;
                    if (view != null) {
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(mContext);
                                smoothScroller.setTargetPosition(0);
                                if (pagerLayoutManager != null) {
                                    pagerLayoutManager.startSmoothScroll(smoothScroller);
                                }
                            }
                        }, 800);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels both list requests by tag. Stops and releases the players held by
        // DataTaskHandler, DelegatingCallback and this page, and clears the singletons'
        // references afterwards.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        RequestCanceller.cancel("Dynamic.getDynamicList");
        RequestCanceller.cancel("Dynamic.getAttentionDynamic");
        DataTaskHandler dataHandler = DataTaskHandler.getInstance();
        FeedPlayView feedPlayView = (FeedPlayView) dataHandler.target;
        if (feedPlayView != null) {
            IPlayer player = feedPlayView.player;
            if (player != null) {
                player.stop();
                player.release();
            }
            dataHandler.target = null;
        }
        DelegatingCallback instance = DelegatingCallback.getInstance();
        FeedPlayView view = (FeedPlayView) instance.target;
        if (view != null) {
            IPlayer player = view.player;
            if (player != null) {
                player.stop();
                player.release();
            }
            instance.target = null;
        }

        // The placeholder player is released here only while it is still separate from the ring,
        // which happens when no switch with URLs has run. Otherwise currentPlayer is one of the
        // three and is released just below; releasing it here too would release it twice.
        if (currentPlayer != null && currentPlayer != playerOne && currentPlayer != playerTwo && currentPlayer != playerThree) {
            currentPlayer.stop();
            currentPlayer.release();
        }
        if (playerOne != null) {
            playerOne.stop();
            playerOne.release();
        }
        if (playerTwo != null) {
            playerTwo.stop();
            playerTwo.release();
        }
        if (playerThree != null) {
            playerThree.stop();
            playerThree.release();
        }
    }

    /**
     * 动态评论变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicComment(DynamicCommentEvent e) {
        // Every row whose id matches gets the new comment count. The "likeOrFollow" payload asks
        // the adapter for a partial rebind of that row instead of a full redraw.
        if (adapter != null) {
            String comments = e.getComments();
            String dynamicId = e.getDynamicId();
            if (adapter.mList != null) {
                for (int i = 0; i < adapter.mList.size(); i++) {
                    if (dynamicId.equals(adapter.mList.get(i).getId())) {
                        adapter.mList.get(i).setComments(comments);
                        adapter.notifyItemChanged(i, "likeOrFollow");
                    }
                }
            }
        }
    }

    /**
     * 动态关注变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicFollow(DynamicFollowEvent e) {
        if (adapter == null || e == null) {
            return;
        }
        // One user can own several posts, so the loop updates the follow state on every matching
        // row that has user info.
        String uid = e.getUid();
        int isAttent = e.getIsatten();
        if (adapter.mList != null) {
            for (int i = 0; i < adapter.mList.size(); i++) {
                if (uid.equals(adapter.mList.get(i).getUid()) && adapter.mList.get(i).getUserinfo() != null) {
                    adapter.mList.get(i).getUserinfo().setAttent2(isAttent);
                    adapter.notifyItemChanged(i, "likeOrFollow");
                }
            }
        }
    }

    /**
     * 动态点赞变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicLike(DynamicLikeEvent e) {
        if (adapter == null || e == null) {
            return;
        }
        // Like state and like count are written into every row with the same post id before the
        // row is rebound.
        String dynamicId = e.getDynamicId();
        int isLike = e.getIsLike();
        String likes = e.getLikes();
        if (adapter.mList != null) {
            for (int i = 0; i < adapter.mList.size(); i++) {
                if (dynamicId.equals(adapter.mList.get(i).getId())) {
                    adapter.mList.get(i).setLikes(likes);
                    adapter.mList.get(i).setIslike(isLike);
                    adapter.notifyItemChanged(i, "likeOrFollow");
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedPauseEvent(FeedPauseEvent e) {
        boolean isPause = e.isPause();
        // paused2 keeps the pause flag for PreparePlayersTask, which checks it before calling
        // start(). A false flag only clears it; playback is not resumed here.
        paused2 = e.isPause();
        if (isPause) {
            pausePlayer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedResumeEvent(FeedResumeEvent e) {
        boolean isPlaying = e.isPlay();
        paused2 = false;
        // The meaning of isPlay depends on the feed type. The hot list resumes when it is true,
        // while the attention list resumes when it is false and pauses when it is true.
        if (feedType == 1) {
            if (!isPlaying) {
                pausePlayer();
            } else {
                if (pauseView != null) {
                    pauseView.setVisibility(View.GONE);
                }
                if (currentPlayer != null) {
                    currentPlayer.start();
                }
            }
        } else {
            if (isPlaying) {
                pausePlayer();
            } else {
                if (pauseView != null) {
                    pauseView.setVisibility(View.GONE);
                }
                if (currentPlayer != null) {
                    currentPlayer.start();
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Pauses the players held by both singletons and this page's current player. The preloaded
        // neighbour players are already stopped or only prepared, so they are left alone.
        DataTaskHandler.getInstance().pausePlayer();
        DelegatingCallback.getInstance().pausePlayer();
        pausePlayer();
    }

    @Override
    public void onPrepare() {
        // The flag is consumed at once, so a second onPrepare before the reload runs does not
        // schedule another reload. The reload is delayed by 200 ms and page is reset right after
        // the reload is started.
        if (mNeedRefresh) {
            mNeedRefresh = false;
            if (refreshView != null) {
                refreshView.postDelayed(new Runnable(){
                    public void run(){
                        loadDynamics(true);
                        page = 1;
                    }
                }, 200);
            }
        }
    }

    /**
     * 切换到当前可见的条目：三个播放器轮换，分别承载当前、上一个和下一个视频
     */
    public static void switchToVisibleItem(DynamicFeed dynamicFeed, RecyclerView recyclerView) {
        // Static helper that receives the page explicitly. It finds the visible row's foot layout,
        // works out the scroll direction from the row position, rotates or rebuilds the three
        // players, moves the play view into that row and queues PreparePlayersTask.
        dynamicFeed.isReady = true;
        RelativeLayout footLayout = null;

        PagerLayoutManager layoutManager = (PagerLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
            int lastVisiblePos  = layoutManager.findLastVisibleItemPosition();

            dynamicFeed.firstVisiblePosition = firstVisiblePos;
            dynamicFeed.lastVisiblePosition  = lastVisiblePos;

            // Only the first attached child is inspected. The ll_foot tag has to hold the row
            // position as an Integer, and the row's thumbnail, VIP and video-call views are stored
            // for other code to use.
            if (layoutManager.getChildAt(0) != null) {
                View item = layoutManager.getChildAt(0);
                if (item.findViewById(ViewIds.ll_foot) != null) {
                    footLayout = (RelativeLayout) item.findViewById(ViewIds.ll_foot);
                    dynamicFeed.footPosition = (Integer) footLayout.getTag();
                    ImageView thumbView = (ImageView) item.findViewById(ViewIds.iv_feed_thumb);
                    LinearLayout vipLayout = (LinearLayout) item.findViewById(ViewIds.ll_feed_vip);
                    dynamicFeed.videoCallLayout = (RelativeLayout) item.findViewById(ViewIds.rl_video_call);
                    dynamicFeed.vipLayout = vipLayout;
                    dynamicFeed.thumbView = thumbView;
                }
            }
        }
        // Rows without a foot layout are ignored and playingIndex is left unchanged.
        if (footLayout == null) {
            return;
        }
        int position = (Integer) footLayout.getTag();

        // The direction is taken relative to the row played last. The same row returns at once, so
        // repeated idle events on one row do not restart playback.
        if (position > dynamicFeed.playingIndex) {
            dynamicFeed.scrollingDown = true;
        } else if (position < dynamicFeed.playingIndex) {
            dynamicFeed.scrollingDown = false;
        } else if (position == dynamicFeed.playingIndex){
            return;
        }
        dynamicFeed.playingIndex = position;
        // playingIndex is already updated even when urls is empty, but no player is touched in
        // that case.
        int urlSize = dynamicFeed.urls.size();

        if(urlSize != 0){
            // Releases the placeholder created in initView the first time this runs with URLs.
            if (dynamicFeed.currentPlayer != null && dynamicFeed.currentPlayer != dynamicFeed.playerOne
                    && dynamicFeed.currentPlayer != dynamicFeed.playerTwo && dynamicFeed.currentPlayer != dynamicFeed.playerThree) {
                dynamicFeed.currentPlayer.release();
            }
            try {
                // This is playingIndex >= urlSize - 1. For example, with 5 URLs, row 4 is the last
                // item and row 3 is not. When it is true, no next source is loaded.
                if(dynamicFeed.playingIndex + 1 > urlSize - 1) {
                    dynamicFeed.isLastItem=true;
                } else {
                    dynamicFeed.isLastItem=false;
                }

            }catch(Exception e){
                dynamicFeed.isLastItem=false;
                e.printStackTrace();
            }
            // Row 0 sets up the ring in its starting layout: playerTwo holds row 0 and is prepared
            // now, and playerThree receives row 1, which PreparePlayersTask prepares later.
            // playerOne stays empty because row 0 has no previous row.
            if (dynamicFeed.playingIndex == 0) {
                dynamicFeed.currentUrl = dynamicFeed.urls.get(dynamicFeed.playingIndex);
                // 配置当前播放
                UrlSource urlSource = new UrlSource();
                urlSource.setUri(dynamicFeed.currentUrl);

                dynamicFeed.playerTwo.setDataSource(urlSource);
                dynamicFeed.playerTwo.prepare();

                dynamicFeed.activePlayerIndex = 2;
                dynamicFeed.currentPlayer = dynamicFeed.playerTwo;
                // 配置下一个player待播放
                if (urlSize > 1) {
                    String path = dynamicFeed.urls.get(dynamicFeed.playingIndex + 1);
                    UrlSource source = new UrlSource();
                    source.setUri(path);
                    dynamicFeed.playerThree.setDataSource(source);
                }

            } else if (dynamicFeed.playingIndex > 0) {
                if (dynamicFeed.scrollingDown) {
                    UrlSource urlSource = new UrlSource();

                    //快速滚动
                    if (dynamicFeed.playingIndex % dynamicFeed.urlCount == 0) {
                        dynamicFeed.isFastScroll = true;
                        String path = dynamicFeed.urls.get(dynamicFeed.playingIndex);
                    }
                    if (!dynamicFeed.isLastItem) {
                        urlSource.setUri(dynamicFeed.urls.get(dynamicFeed.playingIndex + 1));
                    }
                    // Moving down turns the ring one step: 2→3, 3→1, 1→2. The new current player
                    // already holds this row from the previous preload, the old current one is
                    // stopped but keeps its URL as the previous row, and the third player, which
                    // held the row before that, is loaded with the next row. For example, at row 5
                    // with active 2, playerThree (row 5) becomes current, playerTwo keeps row 4
                    // and playerOne gets row 6.
                    if (dynamicFeed.activePlayerIndex == 2){
                        dynamicFeed.activePlayerIndex = 3;
                        dynamicFeed.playerTwo.stop();
                        if (!dynamicFeed.isLastItem) {
                            dynamicFeed.playerOne.setDataSource(urlSource);
                        }
                        dynamicFeed.currentPlayer = dynamicFeed.playerThree;
                    } else if(dynamicFeed.activePlayerIndex == 3) {
                        dynamicFeed.activePlayerIndex = 1;
                        dynamicFeed.playerThree.stop();
                        if (!dynamicFeed.isLastItem) {
                            dynamicFeed.playerTwo.setDataSource(urlSource);
                        }
                        dynamicFeed.currentPlayer = dynamicFeed.playerOne;
                    } else if(dynamicFeed.activePlayerIndex == 1) {
                        dynamicFeed.activePlayerIndex = 2;
                        dynamicFeed.playerOne.stop();
                        if (!dynamicFeed.isLastItem) {
                            dynamicFeed.playerThree.setDataSource(urlSource);
                        }
                        dynamicFeed.currentPlayer = dynamicFeed.playerTwo;
                    }
                } else {
                    // 视频url
                    String path = dynamicFeed.urls.get(dynamicFeed.playingIndex - 1);
                    UrlSource source = new UrlSource();
                    source.setUri(path);
                    if (dynamicFeed.activePlayerIndex == 3) {
                        dynamicFeed.activePlayerIndex = 2;
                        dynamicFeed.playerThree.stop();
                        dynamicFeed.playerOne.setDataSource(source);
                        dynamicFeed.currentPlayer = dynamicFeed.playerTwo;
                    } else if(dynamicFeed.activePlayerIndex == 1) {
                        dynamicFeed.activePlayerIndex = 3;
                        dynamicFeed.playerOne.stop();
                        dynamicFeed.playerTwo.setDataSource(source);
                        dynamicFeed.currentPlayer = dynamicFeed.playerThree;
                    } else if (dynamicFeed.activePlayerIndex == 2) {
                        dynamicFeed.activePlayerIndex = 1;
                        dynamicFeed.playerTwo.stop();
                        dynamicFeed.playerThree.setDataSource(source);
                        dynamicFeed.currentPlayer = dynamicFeed.playerOne;
                    }
                }
            }
            // A fast scroll throws away the rotation done above. All three players are stopped and
            // reset, then rebuilt in the starting layout around this row: playerOne gets the
            // previous row, playerTwo the current one (prepared now) and playerThree the next one.
            // The flag is not cleared here; it keeps its value until the next SETTLING event
            // recalculates it.
            if (dynamicFeed.isFastScroll) {
                dynamicFeed.playerOne.stop();
                dynamicFeed.playerTwo.stop();
                dynamicFeed.playerThree.stop();

                dynamicFeed.playerOne.reset();
                dynamicFeed.playerTwo.reset();
                dynamicFeed.playerThree.reset();
                dynamicFeed.currentUrl = dynamicFeed.urls.get(dynamicFeed.playingIndex);

                UrlSource source = new UrlSource();
                source.setUri(dynamicFeed.currentUrl);

                dynamicFeed.playerTwo.setDataSource(source);
                dynamicFeed.playerTwo.prepare();

                dynamicFeed.activePlayerIndex = 2;
                dynamicFeed.currentPlayer = dynamicFeed.playerTwo;

                if (dynamicFeed.playingIndex > 0) {
                    String path = dynamicFeed.urls.get(dynamicFeed.playingIndex - 1);
                    UrlSource source1 = new UrlSource();
                    source1.setUri(path);
                    dynamicFeed.playerOne.setDataSource(source1);
                }
                if (!dynamicFeed.isLastItem) {
                    String path = dynamicFeed.urls.get(dynamicFeed.playingIndex + 1);
                    UrlSource source2 = new UrlSource();
                    source2.setUri(path);
                    dynamicFeed.playerThree.setDataSource(source2);
                }
            }
            // The rendering-start listener is attached to whichever player is current after this
            // switch, so it follows the ring.
            dynamicFeed.currentPlayer.setOnRenderingStartListener(new VideoRenderInfoListener(dynamicFeed, 0));

            //stream 信息回调
            dynamicFeed.playerOne.setOnInfoListener(MultiCallback.infoListener);
            dynamicFeed.playerTwo.setOnInfoListener(new VideoRenderInfoListener(dynamicFeed, 1));
            dynamicFeed.playerThree.setOnInfoListener(MultiPurposeCallback.loginVerifyCallback);
            //清除之前的view
            ViewParent parent = dynamicFeed.playView.getParent();
            if (parent instanceof RelativeLayout) {
                ((RelativeLayout) parent).removeView(dynamicFeed.playView);
            }
            //加到底部
            footLayout.addView(dynamicFeed.playView, 0);
            dynamicFeed.pauseView.setVisibility(View.GONE);

            // Only the latest switch's task is allowed to run; a quick series of switches leaves
            // just one start and preload, 50 ms after the last one.
            if (dynamicFeed.prepareTask != null) {
                dynamicFeed.handler.removeCallbacks(dynamicFeed.prepareTask);
                dynamicFeed.prepareTask = null;
            }
            dynamicFeed.prepareTask = dynamicFeed.new PreparePlayersTask();
            dynamicFeed.handler.postDelayed(dynamicFeed.prepareTask, 50);
        }
    }

    /**
     * Shows its container and grows its height from 0 to 75 dp over one second. The container must
     * already have layout params when run() executes.
     */
    public class ExpandTask implements Runnable {

        public LinearLayout container;
        public ExpandTask(LinearLayout container) {
           this.container = container;
        }
        @Override
        public void run() {
            if (container != null) {
                container.setVisibility(View.VISIBLE);
                int position = playingIndex;

                ValueAnimator expandAnimator = ValueAnimator.ofFloat(0f, 1.0f);
                expandAnimator.setDuration(1000);
                expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                        // The height follows the animated fraction. For example, at 0.5 the height
                        // is half of 75 dp converted to pixels.
                        layoutParams.height = (int) (DimenUtils.dpToPx(75) * value);
                        container.setLayoutParams(layoutParams);
                    }
                });
                expandAnimator.start();
            }
        }
    }
    /**
     * Row position of the last row switchToVisibleItem handled. It stays -1 until the first
     * successful switch, and load-more scrolls back to it 800 ms after finishing.
     */
    public int footPosition = -1;

    /**
     * Pauses only the current player; the neighbour players are stopped or only prepared and are
     * left as they are.
     */
    public void pausePlayer() {
        if (currentPlayer != null) {
            currentPlayer.pause();
        }
    }
    /**
     * 预播放
     */
    private class PreparePlayersTask implements Runnable {
        @Override
        public void run() {
            // Starts the current player unless a pause event arrived. It then prepares the players
            // that switchToVisibleItem loaded with neighbour URLs. On row 0 only playerThree (row
            // 1) is prepared; on later rows the two players other than currentPlayer are prepared
            // in each branch, so both neighbours are buffered before the user reaches them.
            if (!paused2) {
                currentPlayer.start();
            }
            if (playingIndex == 0) {
                playerThree.prepare();
                playerThree.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared() {
                        switch(activePlayerIndex){
                            case 1:
                                break;
                            case 2:
                                break;
                            case 3:
                                break;
                        }
                    }
                });
            } else if (playingIndex > 0) {
                if (scrollingDown) {
                    switch(activePlayerIndex){
                        case 1:
                            playerThree.prepare();
                            playerThree.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared() {
                                    switch(activePlayerIndex){
                                        case 1:
                                            break;
                                        case 2:
                                            break;
                                        case 3:
                                            break;
                                    }
                                }
                            });
                            playerTwo.prepare();
                            playerTwo.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared() {
                                    switch(activePlayerIndex){
                                        case 1:
                                            break;
                                        case 2:
                                            break;
                                        case 3:
                                            break;
                                    }
                                }
                            });
                            break;
                        case 2:
                            playerOne.prepare();
                            playerOne.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared() {
                                    switch(activePlayerIndex){
                                        case 1:
                                            break;
                                        case 2:
                                            break;
                                        case 3:
                                            break;
                                    }
                                }
                            });
                            playerThree.prepare();
                            playerThree.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared() {
                                    switch(activePlayerIndex){
                                        case 1:
                                            break;
                                        case 2:
                                            break;
                                        case 3:
                                            break;
                                    }
                                }
                            });
                            break;
                        case 3:
                            playerTwo.prepare();
                            playerTwo.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared() {
                                    switch(activePlayerIndex){
                                        case 1:
                                            break;
                                        case 2:
                                            break;
                                        case 3:
                                            break;
                                    }
                                }
                            });
                            playerOne.prepare();
                            playerOne.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared() {
                                    switch(activePlayerIndex){
                                        case 1:
                                            break;
                                        case 2:
                                            break;
                                        case 3:
                                            break;
                                    }
                                }
                            });
                            break;
                    }
                } else {
                    switch(activePlayerIndex){
                        case 1:
                            playerTwo.prepare();
                            playerTwo.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared() {
                                    switch(activePlayerIndex){
                                        case 1:
                                            break;
                                        case 2:
                                            break;
                                        case 3:
                                            break;
                                    }
                                }
                            });
                            playerThree.prepare();
                            playerThree.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared() {
                                    switch(activePlayerIndex){
                                        case 1:
                                            break;
                                        case 2:
                                            break;
                                        case 3:
                                            break;
                                    }
                                }
                            });

                            break;
                        case 2:
                            playerThree.prepare();
                            playerThree.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared() {
                                    switch(activePlayerIndex){
                                        case 1:
                                            break;
                                        case 2:
                                            break;
                                        case 3:
                                            break;
                                    }
                                }
                            });
                            playerOne.prepare();
                            playerOne.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared() {
                                    switch(activePlayerIndex){
                                        case 1:
                                            break;
                                        case 2:
                                            break;
                                        case 3:
                                            break;
                                    }
                                }
                            });

                            break;
                        case 3:
                            playerOne.prepare();
                            playerOne.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared() {
                                    switch(activePlayerIndex){
                                        case 1:
                                            break;
                                        case 2:
                                            break;
                                        case 3:
                                            break;
                                    }
                                }
                            });
                            playerTwo.prepare();
                            playerTwo.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared() {
                                    switch(activePlayerIndex){
                                        case 1:
                                            break;
                                        case 2:
                                            break;
                                        case 3:
                                            break;
                                    }
                                }
                            });
                            break;
                    }
                }
            }
        }
    }

    /**
     * The three-player ring; activePlayerIndex (1, 2 or 3) tells which of them is currentPlayer
     * once the first switch has run.
     */
    public AliPlayer playerOne;
    public AliPlayer currentPlayer;
    public AliPlayer playerThree;
    public AliPlayer playerTwo;
    public View playView;
    public ImageView pauseView;
    public TextureView textureView;
    public FrameLayout aliContainer;
    public boolean isLastItem = false;
    public String currentUrl;
    /**
     * Row position of the video being played. -1 means none, and it makes the next switch treat
     * any row as a new one.
     */
    public int playingIndex = -1;
    /**
     * Video URL for each row, in adapter order, so index i matches row i and the position tags
     * read from the foot layouts.
     */
    public List<String> urls = new ArrayList<>();
    /**
     * Size of urls after the last full load; load-more does not change it. It is the divisor of
     * the fast-scroll modulo test.
     */
    public int urlCount;
    public boolean scrollingDown = true;
    public int currentPosition = 0;
    /**
     * Range recorded by the last switch. The scroll-idle check skips switching while
     * currentPosition is still inside it.
     */
    public int firstVisiblePosition = -1;
    public int lastVisiblePosition = -1;

    /**
     * The no-argument constructor binds to the Looper of the thread that builds the page.
     * prepareTask and expandTask are queued here, so callbacks are only removed from this handler.
     */
    public Handler handler = new Handler();
    public long lastScrollTime = 0L;
    public boolean isFastScroll = false;
    public ExpandTask expandTask;
    public PreparePlayersTask prepareTask;
    public int activePlayerIndex = 2;
    public boolean unusedFlag = false;
    public boolean isReady = true;

    /**
     * Written by the pause and resume event handlers and read when PreparePlayersTask runs. While
     * it is true, a queued task preloads but does not start playback.
     */
    public volatile boolean paused2 = false;
    /**
     * Views of the row last switched to, captured from its layout.
     */
    public LinearLayout vipLayout = null;
    public ImageView thumbView;
    public long timestamp;
    public DynamicBean currentDynamic;
    /**
     * Set when hot-list load-more falls back to a reload, so the reload's onFinish also closes the
     * pending load-more once and then clears the flag.
     */
    public boolean refreshPending = false;
}
