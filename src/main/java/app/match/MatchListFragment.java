/*
 * Shows a two-column staggered grid of user cards for one language, loaded page by page from the
 * Home.GetNewHot endpoint through a CommonRefreshView. initView reads the language and its tab
 * position from the arguments. The position feeds the tracking codes and the language id feeds the
 * requests. When scrolling settles, one exposure event is logged per visible card, and the start
 * and stop of scrolling are posted as HomeScrollEvent. Tapping a card logs the click and opens the
 * user's video page or home page. The fragment is registered on the event bus from initView to
 * onDestroyView, and it updates follow state on FollowEvent.
 */
package app.match;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.appsflyer.AppsFlyerLib;
import com.galnovo.common.CommonAppContext;
import com.galnovo.common.adapter.RefreshAdapter;
import com.galnovo.common.bean.ConfigBean;
import com.galnovo.common.custom.CommonRefreshView;
import com.galnovo.common.event.FollowEvent;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;
import com.galnovo.main.activity.UserVideoActivity;
import com.galnovo.main.bean.MainPageBean;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.base.SelectionListener;
import core.ChatHolder;
import org.greenrobot.eventbus.EventBus;
import app.event2.ActivityEvent;
import app.event2.ButtonClickEvent;
import app.event2.ChatEvent;
import app.event3.HomeScrollEvent;
import app.feed.ui.UserCardAdapter;
import app.report.EventTracker;
import app.res3.LayoutRes;
import app.res3.ViewIds;
import app.res5.UserSession;
import app.util2.AppPrefs;
import app.util2.RouteNavigator;

public class MatchListFragment extends LazyFragment {
    /**
     * The grid, the data helper and the follow handler all share this adapter. Its mList holds the
     * loaded cards.
     */
    public UserCardAdapter adapter;
    public boolean firstLoad=true;
    public ConfigBean.LanguagesBean language;
    /**
     * Zero-based tab position taken from the arguments. Plus one, capped at 99, it becomes two
     * digits of the tracking code.
     */
    public int languagePosition = 0;
    /**
     * Holds 0 while idle, otherwise the state that ended idleness. Start and stop events are
     * posted only when the value crosses 0, not on every state change.
     */
    public int lastScrollState = 0;
    public CommonRefreshView refreshView;

    @Override
    public void loadData() {
        // firstLoad is never set false here, so every call to loadData re-fetches the list.
        if (this.firstLoad) {
            // initData starts the fetch through the data helper set in initView. LazyFragment runs
            // initView in onCreateView before any onResume, so the helper is ready.
            this.refreshView.initData();
        }
        this.firstLoad = true;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.main_home_fragment_layout;
    }

    @Override
    public void initView(View view) {
        // Registered here and unregistered in onDestroyView, so each new view registers once
        // again.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // language has to come from LANGUAGE_KEY, because it is dereferenced below for the
            // adapter and later for the request id.
            this.language = (ConfigBean.LanguagesBean) arguments.get("LANGUAGE_KEY");
            this.languagePosition = arguments.getInt("language_position");
        }
        this.refreshView = view.findViewById(ViewIds.refreshView);
        // Two spans with orientation 1, which is StaggeredGridLayoutManager.VERTICAL.
        this.refreshView.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        this.adapter = new UserCardAdapter(getContext(), this.language.getName());
        // The scroll listener captures this copy once, while the click listener reads the field on
        // each tap.
        final int tempLanguagePosition = this.languagePosition;
        this.refreshView.mRecyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // State 0 is RecyclerView.SCROLL_STATE_IDLE.
                        if (newState == 0) {
                            // The stop event is posted only on the move from non-idle to idle, so
                            // repeated idle callbacks post nothing.
                            if (MatchListFragment.this.lastScrollState != 0) {
                                MatchListFragment.this.lastScrollState = 0;
                                EventBus.getDefault().post(new HomeScrollEvent(false));
                            }
                            try {
                                // Passing null makes the layout manager allocate one slot per
                                // span.
                                int[] startPositions =
                                        ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPositions(
                                                null);
                                int[] endPositions =
                                        ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPositions(
                                                null);
                                // Logging only goes ahead when both arrays have exactly two
                                // entries, one per span.
                                if (startPositions.length == 2 && endPositions.length == 2) {
                                    // Takes the lowest first position and the highest last
                                    // position across both columns. For example, firsts [4,3] and
                                    // lasts [9,10] cover cards 3 to 10.
                                    int start = Math.min(startPositions[0], startPositions[1]);
                                    int end = Math.max(endPositions[0], endPositions[1]);
                                    // Spans with no visible item report -1, so clamping to 0 keeps
                                    // the range usable. If both sides are -1, only index 0 is
                                    // visited.
                                    int start2 = Math.max(start, 0);
                                    int end2 = Math.max(end, 0);
                                    while (start2 <= end2) {
                                        Object[] spmArgs =
                                                new Object[]{Integer.valueOf(Math.min(
                                                        tempLanguagePosition + 1, 99)),
                                                        Integer.valueOf(Math.min(start2 + 1, 99))};
                                        // Each part is capped at 99 to stay two digits. Language
                                        // position 0 and card index 4 give "01010010105".
                                        String spm = String.format("0101001%02d%02d", spmArgs);
                                        // Nothing is logged while the list is null or empty. A
                                        // null card is reported with an empty id.
                                        if (MatchListFragment.this.adapter.mList != null && !MatchListFragment.this.adapter.mList.isEmpty()) {
                                            EventTracker.recordEvent(new ActivityEvent(spm,
                                                    MatchListFragment.this.adapter.mList.get(start2) !=
                                                    null ?
                                                    MatchListFragment.this.adapter.mList.get(start2).getId() :
                                                    "", "", "",
                                                    17));
                                        }
                                        start2++;
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception, such as a failed cast or an index past the end of
                                // mList, ends logging for this idle event without affecting
                                // scrolling.
                                if (e.getMessage() != null) {
                                    e.getMessage();
                                }
                            }
                        } else if (MatchListFragment.this.lastScrollState == 0) {
                            MatchListFragment.this.lastScrollState = newState;
                            EventBus.getDefault().post(new HomeScrollEvent(true));
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
        this.adapter.selectionListener = new SelectionListener() {

            @Override
            public void onSelected(Object obj, int position) {
                MainPageBean bean = (MainPageBean) obj;
                try {
                    // Same code format as the exposure events, using the card position and the
                    // current languagePosition field.
                    String spm = String.format("0101001%02d%02d",
                            Integer.valueOf(Math.min(MatchListFragment.this.languagePosition + 1, 99)),
                            Integer.valueOf(Math.min(position + 1, 99)));
                    // Both tracking events are skipped when the bean, its id or its isauth is
                    // null.
                    if (!(bean == null || bean.getId() == null || bean.getIsauth() == null)) {
                        String authId = "";
                        // The id is reported only for cards whose isauth is "1". All other cards
                        // report an empty id.
                        if ("1".equals(bean.getIsauth())) {
                            authId = bean.getId();
                        }
                        EventTracker.recordEvent(new ChatEvent(spm, authId, 14));
                        EventTracker.recordEvent(
                                new ButtonClickEvent("01010010101", authId, String.valueOf(position + 1),
                                        MatchListFragment.this.language.getName()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cards with a non-empty video-auth value open the video page with the whole bean
                // as an extra. All other cards open the user's home by id.
                if (!TextUtils.isEmpty(bean.getVideoAuth())) {
                    try {
                        Intent intent = new Intent(MatchListFragment.this.getActivity(),
                                UserVideoActivity.class);
                        intent.putExtra("UserVideoActivity_key", bean);
                        MatchListFragment.this.startActivity(intent);
                    } catch (Exception e2) {
                        e2.toString();
                    }
                } else {
                    RouteNavigator.openUserHome(bean.getId(), false, "MainHomeFragment");
                }
            }
        };
        this.refreshView.setRecyclerViewAdapter(this.adapter);
        this.refreshView.setDataHelper(new CommonRefreshView.DataHelper<MainPageBean>() {

            @Override // com.galnovo.common.custom.CommonRefreshView.DataHelper
            public RefreshAdapter<MainPageBean> getAdapter() {
                return MatchListFragment.this.adapter;
            }

            @Override // com.galnovo.common.custom.CommonRefreshView.DataHelper
            public void loadData(int p, HttpCallback callback) {
                String channel = ChatHolder.getChannel(MatchListFragment.this.getActivity().getApplicationContext(), "google-pro");
                String country = AppPrefs.getInstance().prefs.getString("country_code", "");
                // The id is held as a string and parsed here, so a non-numeric id throws
                // NumberFormatException.
                int languageId = Integer.parseInt(MatchListFragment.this.language.getId());
                // The age and body-type filters are always sent as 0. p is the page index passed
                // in by the refresh view.
                HttpClient.getInstance()
                        .post("Home.GetNewHot", "getNewHot")
                        .params("uid", UserSession.getInstance().getUid(), new boolean[0])
                        .params("p", p, new boolean[0])
                        .params("country_code", country, new boolean[0])
                        .params("channel", channel, new boolean[0])
                        .params("language", languageId, new boolean[0])
                        .params("minage", 0, new boolean[0])
                        .params("maxage", 0, new boolean[0])
                        .params("bodytype", 0, new boolean[0])
                        .params("appsflyer_id", AppsFlyerLib.getInstance().getAppsFlyerUID(CommonAppContext.instance), new boolean[0])
                        .params("idfa", UserSession.idfa, new boolean[0])
                        .params("packageName", CommonAppContext.instance.getPackageName(), new boolean[0])
                        .execute(callback);
            }

            @Override
            public List<MainPageBean> processData(String[] info) {
                // Arrays.toString joins the entries as "[a, b]", which parses as a JSON array when
                // each entry is a JSON object.
                return JSON.parseArray(Arrays.toString(info), MainPageBean.class);
            }

            // All four result hooks are empty, so success and failure trigger no work beyond what
            // the refresh view itself does.
            @Override
            public void onRefreshSuccess(List<MainPageBean> list, int count) {
            }

            @Override
            public void onRefreshFailure() {
            }

            @Override
            public void onLoadMoreSuccess(List<MainPageBean> list, int count) {
            }

            @Override
            public void onLoadMoreFailure() {
            }
        });
    }

    /**
     * Runs on the main thread. It stores the new follow state, as a string, on the first card
     * whose id matches the target user, then stops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        for (MainPageBean user : this.adapter.mList) {
            if (user.getId().equals(event.getToUid())) {
                user.setIsattent(String.valueOf(event.getIsAttention()));
                return;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
