/*
 * Builds the home page around a ViewPager whose tabs depend on a flag read once in initView: three
 * HomeVideoFragment tabs when the flag is set, otherwise one MatchListFragment per configured
 * language with a tappable match banner. Three EventBus handlers then act on that pager:
 * refreshing the current tab, opening a selection dialog, and loading filtered results into a
 * language tab. initView registers this page on the bus and release unregisters it, so the
 * handlers run only between those two calls. They read viewPager and pagerAdapter, which initView
 * sets, and each handler casts fragments to the type the chosen branch created.
 */
package app.chat;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnovo.common.bean.ConfigBean;
import com.galnovo.common.custom.CommonRefreshView;
import com.galnovo.common.event.HomeRefreshEvent;
import com.galnovo.main.activity.MainActivity;
import com.galnovo.main.activity.RankingActivity;
import com.galnovo.main.bean.FilterWrapData;
import com.galnovo.main.bean.MainPageBean;
import com.galnovo.main.bean.OpenDialogBean;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

import app.bundle.BundleBuilder;
import app.dialog2.LanguageSelectDialog;
import app.event2.ActivityEvent;
import app.event2.AnalyticsEvent;
import app.event2.CallEvent;
import app.event2.ReportEvent;
import app.event2.UserBehaviorEvent;
import app.feed.ui.HomeTabPagerAdapter;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import app.match.HomeVideoFragment;
import app.match.LazyFragment;
import app.match.MatchListFragment;
import app.report.EventTracker;
import app.res3.ColorRes;
import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.StringIds;
import app.res3.ViewIds;
import app.res5.UserSession;
import app.util2.DebouncedClickListener;
import app.util2.DensityUtils;
import app.util2.StatusBarHeight;

public class MainHomePage extends PausablePage implements View.OnClickListener {

    public MagicIndicator indicator;
    public ViewPager viewPager;
    /**
     * Holds either HomeVideoFragment or MatchListFragment instances, never a mix. Callers cast by
     * pager position, so the page index and the fragment list order must match.
     */
    public HomeTabPagerAdapter pagerAdapter;
    public AppBarLayout appBar;
    public ConstraintLayout matchLayout;
    public ImageView starStart;
    public ImageView starEnd;
    /**
     * Read once in initView. The event handlers cast fragments according to this flag, so it must
     * keep agreeing with the adapter built then.
     */
    public boolean alAuthenticated;

    public MainHomePage(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void release() {
        // Undoes the registration made at the start of initView. After this no subscriber method
        // on this page is called again.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(HomeRefreshEvent event) {
        // Expands the app bar first, so the header is fully shown when the list jumps back to its
        // first item.
        appBar.setExpanded(true);
        int currentItem = viewPager.getCurrentItem();
        if (alAuthenticated) {
            // The cast holds only because initView fills the adapter with HomeVideoFragment alone
            // when alAuthenticated is true.
            HomeVideoFragment currentFragment = (HomeVideoFragment) pagerAdapter.getFragment(currentItem);
            // An unattached fragment has no view, so getView and the findViewById chain below
            // would fail. A hidden tab is left alone.
            if (currentFragment.isAdded() && !currentFragment.isHidden()) {
                ((CommonRefreshView) currentFragment.getView().findViewById(ViewIds.refreshView)).mRecyclerView.scrollToPosition(0);
                ((CommonRefreshView) currentFragment.getView().findViewById(ViewIds.refreshView)).mSmartRefreshLayout.autoRefresh();
            }
        } else {
            // In this branch every fragment was created as a MatchListFragment, one per language,
            // so the current pager index picks the visible language list.
            MatchListFragment currentFragment = (MatchListFragment) pagerAdapter.getFragment(currentItem);
            if (currentFragment.isAdded() && !currentFragment.isHidden()) {
                currentFragment.refreshView.mRecyclerView.scrollToPosition(0);
                currentFragment.refreshView.mSmartRefreshLayout.autoRefresh();
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void openLanguageOrBodyTypeDialog(OpenDialogBean openDialogBean) {
        String filter;
        // Type 1 gets the shape title and type 0 the language title. Any other type opens the
        // dialog with an empty title.
        if (1 == openDialogBean.getType()) {
            Resources resources = context.getResources();
            int languageResId = StringIds.my_info_edit_item_title_shape;
            filter = resources.getString(languageResId);
        } else if (openDialogBean.getType() == 0) {
            Resources resources = context.getResources();
            int languageResId = StringIds.my_info_edit_item_title_language;
            filter = resources.getString(languageResId);
        } else {
            filter = "";
        }
        ArrayList<String> dataList = openDialogBean.getList();
        int position = openDialogBean.getPosition();
        // The raw type is passed on unchanged, next to the title already resolved from it.
        int type = openDialogBean.getType();

        LanguageSelectDialog languageSelectDialog = new LanguageSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("data", dataList);
        bundle.putInt("position", position);
        bundle.putInt("type", type);
        bundle.putString("title", filter);
        languageSelectDialog.setArguments(bundle);
        // The context must be an AppCompatActivity, or this cast throws a ClassCastException
        // before the dialog is shown.
        languageSelectDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "LangDialogFragment");
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveFilterData(FilterWrapData filterWrapData) {
        int languagePosition = filterWrapData.getLanguagePosition();

        // The language position doubles as the pager index, because initView adds fragments in
        // language list order and stores each index as language_position. The cast assumes the
        // non-authenticated layout.
        MatchListFragment fragment = (MatchListFragment) pagerAdapter.getFragment(languagePosition);
        // Cleared before the page switch, so the flag is already false when this fragment becomes
        // the current page.
        fragment.firstLoad = false;
        viewPager.setCurrentItem(languagePosition);

        List<MainPageBean> dataList = filterWrapData.getDataList();
        app.feed.ui.UserCardAdapter adapter = fragment.adapter;
        // The existing list is cleared and refilled in place, then the whole adapter is notified.
        // The filtered data replaces everything shown, and nothing is appended.
        adapter.mList.clear();
        adapter.mList.addAll(dataList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.main_home_all_viewholder;
    }

    @Override
    public void initView() {
        // Registered before any view setup. Paired with the removal in release.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        indicator = (MagicIndicator) findView(ViewIds.indicator);
        viewPager = (ViewPager) findView(ViewIds.main_home_all_viewpager);
        appBar = (AppBarLayout) findView(ViewIds.appBarLayout);
        matchLayout = (ConstraintLayout) findView(ViewIds.cl_to_match);
        starStart = (ImageView) findView(ViewIds.iv_star_start);
        starEnd = (ImageView) findView(ViewIds.iv_star_end);

        matchLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // A tap does something only when the page is hosted by MainActivity. It records a
                // click event and then asks the activity to switch to its match tab.
                if (MainHomePage.this.context instanceof MainActivity) {
                    AnalyticsEvent ev = new ReportEvent("01010010401", null);
                    ev.biz_action = "ClickSPM";
                    ev.data.put("button_name", "match");
                    EventTracker.recordEvent(ev);
                    ((MainActivity) MainHomePage.this.context).switchToMatchTab();
                }
            }
        });

        ImageView titleImageView = (ImageView) findView(ViewIds.rank_img);
        // Outside dark mode the rank icon is tinted black. In dark mode it keeps its drawable
        // colours.
        if (!DensityUtils.isDarkMode(context)) {
            titleImageView.setColorFilter(context.getColor(ColorRes.black));
        }
        titleImageView.setOnClickListener(this);

        ViewGroup.LayoutParams layoutParams = findView(ViewIds.top_status_area).getLayoutParams();
        // The spacer takes the status bar height, so the content below it starts under the system
        // bar.
        layoutParams.height = StatusBarHeight.getStatusBarHeight(context);

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            }
        });

        // With a limit of 2, both neighbours of the current page stay alive. In the three-tab
        // layout all three fragments stay resident.
        viewPager.setOffscreenPageLimit(2);

        // Read only here. A later change in auth state does not rebuild the tabs until initView
        // runs again.
        alAuthenticated = UserSession.getInstance().getUserBean().isAlAuth();

        if (alAuthenticated) {
            matchLayout.setVisibility(View.GONE);
            indicator.setVisibility(View.VISIBLE);

            CommonNavigator commonNavigator = new CommonNavigator(context);
            commonNavigator.setAdjustMode(true);

            ArrayList<LazyFragment> fragments = new ArrayList<>();
            ArrayList<Integer> titles = new ArrayList<>();
            titles.add(StringIds.main_my_contact);
            titles.add(StringIds.main_online);
            titles.add(StringIds.main_new_users);

            for (int i = 0; i < titles.size(); i++) {
                // show_type runs from 1 to 3, one value per title in the order contact, online,
                // new users.
                Bundle bundle = BundleBuilder.of("show_type", i + 1);
                HomeVideoFragment fragment = new HomeVideoFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            // The context must be a MainActivity, because its fragment manager hosts the pager's
            // fragments.
            pagerAdapter = new HomeTabPagerAdapter(((MainActivity) context).getSupportFragmentManager(),
                    1, fragments);
            viewPager.setAdapter(pagerAdapter);
            commonNavigator.setAdapter(new ModeNavigatorAdapter(this, titles, commonNavigator));
            indicator.setNavigator(commonNavigator);

            ViewPagerHelper.bind(indicator, viewPager);
        } else {
            // The two animated stars are loaded only in this branch, since the match banner is
            // visible only here.
            com.bumptech.glide.RequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> gifRequest = com.bumptech.glide.Glide.with(context).asGif();
            int whiteStar = DrawableIds.g_white_star;
            gifRequest.load(whiteStar).into(starStart);
            com.bumptech.glide.Glide.with(context).asGif().load(whiteStar).into(starEnd);
            matchLayout.setVisibility(View.VISIBLE);

            CommonNavigator commonNavigator = new CommonNavigator(context);
            commonNavigator.setAdjustMode(true);

            ArrayList<LazyFragment> fragments = new ArrayList<>();

            ArrayList<ConfigBean.LanguagesBean> languages = UserSession.getInstance().getConfigBean().getLanguages();
            // With no configured languages, a single "All" entry with id "0" is used, so the pager
            // always has at least one tab.
            if (languages == null || languages.isEmpty()) {
                languages = new ArrayList<>();
                ConfigBean.LanguagesBean bean = new ConfigBean.LanguagesBean();
                bean.setId("0");
                bean.setName("All");
                languages.add(bean);
            }
            ArrayList<ConfigBean.LanguagesBean> finalLanguages = languages;
            // This is always true after the fallback above, so the setup below always runs.
            if (finalLanguages.size() > 0) {
                for (int i = 0; i < finalLanguages.size(); i++) {
                    Bundle bundle = new Bundle();
                    // Directly pass the LanguagesBean as a serializable object.
                    bundle.putSerializable("LANGUAGE_KEY", finalLanguages.get(i));
                    // Tab i stores i here, the same index receiveFilterData later uses to find
                    // this fragment.
                    bundle.putInt("language_position", i);
                    MatchListFragment fragment = new MatchListFragment();
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                }

                pagerAdapter = new HomeTabPagerAdapter(((MainActivity) context).getSupportFragmentManager(),
                        1, fragments);
                viewPager.setAdapter(pagerAdapter);
                commonNavigator.setAdapter(new LanguageNavigatorAdapter(this, finalLanguages, commonNavigator));
                indicator.setNavigator(commonNavigator);

                ViewPagerHelper.bind(indicator, viewPager);

                // Report the first language
                if (finalLanguages.size() > 0) {
                    try {
                        // The first entry's name, not its id, is what gets reported.
                        String languageId = finalLanguages.get(0).getName();
                        // The argument is fixed at 20, so the format always yields "01010012001".
                        String spm = String.format("0101001%02d01", 20);
                        CallEvent callEvent = new CallEvent(spm, languageId, 12);
                        EventTracker.recordEvent(callEvent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The listener gets the same list that was used to build the tabs, so page
                // positions map to the same languages.
                viewPager.addOnPageChangeListener(new LanguagePageListener(this, finalLanguages));
                // The tab strip is shown only when there is more than one language. A single "All"
                // tab hides it.
                if (finalLanguages.size() > 1) {
                    indicator.setVisibility(View.VISIBLE);
                } else {
                    indicator.setVisibility(View.GONE);
                }
            }
        }

        // Recorded on every initView, whichever branch was taken.
        EventTracker.recordEvent(new ActivityEvent("01010010000", "", "", "", "", 22));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the rank image is handled. It records an internal event and a Firebase event, then
        // opens RankingActivity.
        if (id != ViewIds.filter_img && id == ViewIds.rank_img) {
            AnalyticsEvent ev = new UserBehaviorEvent("01010010002", 7);
            EventTracker.recordEvent(ev);
            // Trigger a Firebase event for ranking click
            FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(context);
            firebase.logEvent("fire_main_click_board", null);
            // The cast requires the host context to be an AppCompatActivity.
            Intent intent = new Intent((AppCompatActivity) context, RankingActivity.class);
            context.startActivity(intent);
        }
    }
}
