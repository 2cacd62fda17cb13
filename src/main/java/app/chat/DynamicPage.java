package app.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.galnovo.common.event.FeedLifecycleEvent;
import com.galnovo.dynamic.event.DynamicTabChangeEvent;
import com.galnovo.dynamic.event.FeedPauseEvent;
import com.galnovo.dynamic.event.FeedResumeEvent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import adapter.PagerViewAdapter;
import app.chatroom.AuthChecker;
import app.event2.ActivityEvent;
import feed.DataTaskHandler;
import feed.DelegatingCallback;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import app.report.EventTracker;
import app.res3.ColorRes;
import app.res3.LayoutRes;
import app.res3.StringIds;
import app.res3.ViewIds;
import app.util2.DimenUtils;
import app.util2.StringResolver;

/**
 * Two-tab page (positions 0 and 1). Each tab's page is built lazily in activateTab. Tab 1's
 * playback goes through DataTaskHandler and tab 0's through DelegatingCallback.
 */
public class DynamicPage extends PausablePage {
    public ViewPager viewPager;
    public View publishButton;
    public List<FrameLayout> pageLayouts;
    public PausablePage[] pages;
    public MagicIndicator indicator;
    /**
     * Starts at 1 to match the tab that initView selects after layout.
     */
    public int selectedTab = 1;
    /**
     * Cleared the first time tab 0 is selected, so its forced loadDynamics(true) runs only once.
     */
    public boolean firstSelect = true;
    /**
     * Changed only by FeedLifecycleEvent, so onResume does nothing until a non-pause lifecycle
     * event has arrived.
     */
    public boolean resumed = false;
    public int lastPosition;

    public DynamicPage(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
        PausablePage[] target = this.pages;
        // getCurrentItem() indexes pages directly, so it must stay below pages.length. Pages are
        // built lazily, so the current one may not exist yet.
        if (target != null && this.viewPager != null && target.length > 1 && target[this.viewPager.getCurrentItem()] != null) {
            // Forward the state to the currently selected page
            target[this.viewPager.getCurrentItem()].setPaused(paused);
        }
        // Show the publish button depending on the authentication state
        if (paused && AuthChecker.isAuthenticated() && this.publishButton != null) {
            // The button is only ever shown here, and only on pause for an authenticated user.
            this.publishButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        if (resumed) {  // Ensuring the component is considered to be resumed
            // Only the selected tab's player is restarted; the other tab's player is left as is.
            if (selectedTab == 1) {
                // Update the player state and notify about the resume event
                DataTaskHandler.getInstance().setPlaying(true);
                org.greenrobot.eventbus.EventBus.getDefault().post(new FeedResumeEvent(true));
            } else if (selectedTab == 0) {
                // Similarly, update the state and notify about the resume event for another tab
                DelegatingCallback.getInstance().setPlaybackEnabled(true);
                org.greenrobot.eventbus.EventBus.getDefault().post(new FeedResumeEvent(false));
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedLifecycleEvent(FeedLifecycleEvent event) {
        // A pause stops both tabs' players whichever tab is selected. A resume restarts only the
        // selected one.
        if (event.isPause()) {
            // If the event indicates pause, pause feed playing and update relevant flags/events
            DataTaskHandler.getInstance().pausePlayer();
            DelegatingCallback.getInstance().pausePlayer();
            org.greenrobot.eventbus.EventBus.getDefault().post(new FeedPauseEvent(true));
            resumed = false;  // Reset the resumed flag to indicate the not-resumed state
        } else {
            resumed = true;  // Set the resumed flag to indicate the component is now resumed
            if (selectedTab == 1) {
                // Update player state and notify about the resume event
                DataTaskHandler.getInstance().setPlaying(true);
                org.greenrobot.eventbus.EventBus.getDefault().post(new FeedResumeEvent(true));
            } else if (selectedTab == 0) {
                // Similarly, update state and notify about the resume event for another tab
                DelegatingCallback.getInstance().setPlaybackEnabled(true);
                org.greenrobot.eventbus.EventBus.getDefault().post(new FeedResumeEvent(false));
            }
        }
    }

    @Override
    public void release() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.view_main_dynamic;
    }

    @Override
    public void initView() {
        // Initialize a list to hold layouts for each page
        pageLayouts = new ArrayList<>();
        // Exactly one container per tab. The pages array below and the titles list must have the
        // same count.
        for (int i = 0; i < 2; i++) {
            FrameLayout page = new FrameLayout(context);
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageLayouts.add(page);
        }

        // Initialize the array to hold the pages
        pages = new PausablePage[2];

        // Setup the view pager
        viewPager = (ViewPager) findView(ViewIds.viewPager);
        publishButton = findView(ViewIds.btn_to_publish);
        // With two tabs, a limit of 1 keeps both containers attached.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new PagerViewAdapter(pageLayouts));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Update selected tab and activate the corresponding tab
                selectedTab = position;
                activateTab(position);

                // Mark only the page at the selected position
                int pageCount = pages.length;
                for (int i = 0; i < pageCount; i++) {
                    PausablePage currentPage = pages[i];
                    if (currentPage != null) {
                        // The selected page receives true and every other built page false. Pages
                        // not yet built are skipped.
                        currentPage.setPaused(position == i);
                    }
                }

                // Update the last position and stop playback for the leaving tab
                if (selectedTab == 0) {
                    // With two tabs the leaving tab is always the other one. Example: selecting 0
                    // sets lastPosition 1, which pauses DataTaskHandler.
                    lastPosition = 1;
                } else if (selectedTab == 1) {
                    lastPosition = 0;
                }

                // The leaving tab's player is paused before the entering tab's player is enabled.
                if (lastPosition == 1) {
                    DataTaskHandler.getInstance().pausePlayer();
                } else if (lastPosition == 0) {
                    DelegatingCallback.getInstance().pausePlayer();
                }

                int selected = selectedTab;
                if (selected == 1) {
                    DataTaskHandler.getInstance().setPlaying(true);
                } else if (selected == 0) {
                    DelegatingCallback.getInstance().setPlaybackEnabled(true);
                }

                selected = selectedTab;
                if (selected == 1) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new FeedResumeEvent(true));
                } else if (selected == 0) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new FeedResumeEvent(false));
                }

                // Handle the first selection logic
                if (firstSelect && position == 0) {
                    if (pages[position] instanceof DynamicFeed) {
                        DynamicFeed feed = (DynamicFeed) pages[position];
                        feed.loadDynamics(true);
                    }
                    firstSelect = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Initialize and setup MagicIndicator
        indicator = (MagicIndicator) findView(ViewIds.indicator);
        // Order must match the page containers: index 0 is atten, index 1 is newest.
        String[] titles = new String[]{
                StringResolver.resolve(StringIds.atten),
                StringResolver.resolve(StringIds.newest)
        };

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator pagerIndicator = new LinePagerIndicator(context);
                pagerIndicator.setMode(2);
                pagerIndicator.setLineWidth(DimenUtils.dpToPx(15));
                pagerIndicator.setLineHeight(DimenUtils.dpToPx(3));
                pagerIndicator.setRoundRadius(DimenUtils.dpToPx(2));
                pagerIndicator.setColors(new Integer[]{
                        DynamicPage.this.context.getColor(ColorRes.white)
                });
                return pagerIndicator;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(DynamicPage.this.context.getColor(ColorRes.white));
                titleView.setSelectedColor(DynamicPage.this.context.getColor(ColorRes.white));
                titleView.setText(titles[index]);
                titleView.setTextSize(20.0f);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewPager != null) {
                            // Goes through the pager, so onPageSelected does all of the tab
                            // switching.
                            viewPager.setCurrentItem(index);
                        }
                    }
                });
                return titleView;
            }
        });

        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);

        // Select the second tab once the pager is laid out
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(1);
            }
        });

        // Paired with the removal in release.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        EventTracker.recordEvent(new ActivityEvent("01010020000", "", "", "", "", 22));
    }

    @Override
    public void onPrepare() {
        if (viewPager != null) {
            activateTab(viewPager.getCurrentItem());
        }
    }

    /**
     * Builds and caches the page for position on first use, then posts the tab change and prepares
     * the page. position must be 0 or 1, or it overruns pages.
     */
    public final void activateTab(int position) {
        // This should activate and start presenting the selected tab's content.
        if (pages == null) {
            return;
        }
        // This is the current view in the tab.
        PausablePage currentPage = pages[position];
        if (currentPage == null) {
            // Build the view in here
            List<FrameLayout> pageLayouts = this.pageLayouts;
            // If no container exists, nothing is built, but the tab-change event is still posted.
            if (pageLayouts != null && position < pageLayouts.size()) {
                FrameLayout childView = this.pageLayouts.get(position);
                if (childView == null) {
                    return;
                }
                if (position == 0) {
                    currentPage = new DynamicFeed(context, childView, 0);
                } else if (position == 1) {
                    currentPage = new DynamicFeed(context, childView, 1);
                }
                // No page for this position
                if (currentPage == null) {
                    return;
                }
                // Cache this view
                pages[position] = currentPage;
                // Init and load this view's data here
                currentPage.init();
                currentPage.loadData();
            }
        }
        // Posted even when no page could be built for this position.
        org.greenrobot.eventbus.EventBus.getDefault().post(new DynamicTabChangeEvent(position));
        if (currentPage != null) {
            currentPage.onPrepare();
        }
    }
}
