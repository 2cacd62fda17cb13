/*
 * Builds a tabbed FAQ screen with one tab per section from SourceSelector and a final help tab,
 * each backed by a ViewPager page; the last page is a ChatFragment. onCreateView first copies
 * launch arguments into the shared SdkConfig welcome configuration, then builds the titles, tab
 * views and pages, and selects the start tab. Page scrolls and configuration changes become
 * messages to TabHandler, which moves the underline indicator through its margins and rebuilds the
 * tab row after a configuration change. Every tab change passes through setActiveTab, which sets
 * the static sortAscending flag and updates the ChatFragment held by ChatHolder.
 */
package garrimex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.chat6.SdkConfig;
import app.faq2.FaqStore;
import app.model.PlainItem;
import app.model2.WelcomeConfig;
import app.source.SourceSelector;
import core.ChatHolder;
import app.chat.util.ActivityUtils;
import app.chat.util.MessageUtils;
import app.chat.util.NotchUtils;
import app.chat.util.ResourceUtils;

/**
 * Main tab page controller of custom FAQs
 */
public class ClassifyFragment extends Fragment {
    /**
     * Titles in display order: one per section, then the help title last. Its size sets the tab
     * width and decides which position counts as the help tab.
     */
    public ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Sections from SourceSelector. Index i here matches tab i and page i.
     */
    public List<PlainItem> sections = new ArrayList<>();
    /**
     * Last scroll fraction reported by the pager, replayed to the indicator after a configuration
     * change.
     */
    public float pageOffset;

    /**
     * Host activity, held weakly and set in onAttach. buildTabs and onCreateView dereference it
     * and expect the fragment to be attached.
     */
    public WeakReference<Activity> hostActivity;
    public LinearLayout tabContainer;
    public TextView indicator;
    public ViewPager viewPager;
    /**
     * Created with the fragment, so it delivers messages on the looper of the thread that
     * constructs this fragment.
     */
    public TabHandler handler = new TabHandler(this);
    /**
     * Pages in tab order: an OpListFragment per section, then the ChatFragment. highlightTab and
     * updateIndicator treat an empty list as nothing to show.
     */
    public ArrayList<Fragment> fragments;
    /**
     * Selected tab index. It is written by scrolling, clicks, selection and the handler, and read
     * when the tab views are rebuilt.
     */
    public int currentTab = 0;
    /**
     * Usable row width in pixels: the screen width, minus the notch margin in landscape.
     */
    public int tabWidth = 0;
    /**
     * Width of one tab, tabWidth divided by the tab count and rounded down. selectTab also uses it
     * as the indicator width.
     */
    public int tabItemWidth = 0;
    /**
     * The indicator's own LayoutParams, changed in place and reapplied. The margins position it
     * and the width equals one tab.
     */
    public LinearLayout.LayoutParams indicatorParams;
    /**
     * Requested start tab from the arguments, clamped to the last tab when it is too large.
     */
    public int defaultTabIndex;
    /**
     * True only when showType is 0 and the arguments contain showConversationFlag; it is forwarded
     * to the chat page.
     */
    public boolean showConversation;
    /**
     * Read from the arguments, 0 when absent. Only 0 and 3 copy arguments into the welcome
     * configuration.
     */
    public int showType;
    /**
     * Static, so all instances share it. It is true while the last (help) tab is active or is the
     * only tab, and false otherwise.
     */
    public static boolean sortAscending = false;
    /**
     * The customData argument, or the config metadata when the argument is blank. It keeps its
     * earlier value, possibly null, when both are blank, and is passed to the chat page as is.
     */
    public String customData;
    /**
     * Kept so the next onCreateView can remove the previous adapter's pages from its fragment
     * manager.
     */
    public FragmentListPagerAdapter pagerAdapter;

    /**
     * Holds the fragment only through a weak reference, so a queued message whose fragment has
     * been collected is dropped.
     */
    public static class TabHandler extends Handler {
        public final WeakReference<Fragment> fragmentRef;

        public TabHandler(Fragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Message 0 comes from onConfigurationChanged and rebuilds the tab row before restoring
         * the selection and the indicator. Message 1 comes from page scrolling and only moves the
         * indicator. arg1 carries the position and obj carries a boxed Float offset, which the
         * cast unboxes, so obj must be non-null for both codes.
         */
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Read once: the fragment may be collected between two get() calls.
            ClassifyFragment fragment = (ClassifyFragment) fragmentRef.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    fragment.buildTabs();
                    fragment.selectTab(fragment.currentTab);
                    updateIndicator(fragment, msg.arg1, (Float) msg.obj);
                    break;
                case 1:
                    updateIndicator(fragment, msg.arg1, (Float) msg.obj);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Also records the position as the current tab and runs setActiveTab, so every scroll frame
     * updates the chat state as well. The indicator gets a leading margin of (position + offset)
     * tab widths, or a trailing margin in right-to-left mode. Example: width 270, position 1,
     * offset 0.4 gives a margin of 378; offset 0 gives 1 × 270 = 270. The width must already be
     * one tab, as set by selectTab.
     */
    public static void updateIndicator(ClassifyFragment fragment, int position, float offset) {
        fragment.currentTab = position;
        fragment.setActiveTab(position);
        if (fragment.fragments.isEmpty()) {
            fragment.indicator.setVisibility(View.GONE);
        } else {
            fragment.indicator.setVisibility(View.VISIBLE);
        }
        // Calculate the location
        int scrollScopeStart;
        int originStart;
        int scrollScopeEnd;
        int originEnd;
        // Right-to-left is decided only by the default locale's language code being "ar", not by
        // the view's layout direction.
        String language = Locale.getDefault().getLanguage();
        boolean isRightToLeft = language.trim().equals("ar");
        if (!isRightToLeft) {
            scrollScopeStart = (int) ((position + offset) * fragment.indicatorParams.width);
            originStart = position * fragment.indicatorParams.width;
            scrollScopeEnd = 0;
            originEnd = 0;
        } else {
            scrollScopeStart = 0;
            originStart = 0;
            scrollScopeEnd = (int) ((position + offset) * fragment.indicatorParams.width);
            originEnd = position * fragment.indicatorParams.width;
        }
        // At rest (offset 0) the margin is the whole-tab integer product, with no float
        // conversion.
        if (offset == 0) {
            fragment.indicatorParams.setMargins(originStart, 0, originEnd, 0);
        } else {
            fragment.indicatorParams.setMargins(scrollScopeStart, 0, scrollScopeEnd, 0);
        }
        fragment.indicator.setLayoutParams(fragment.indicatorParams);
    }

    /**
     * Update tabs views
     */
    public final void buildTabs() {
        // Needs at least one title, because tabItemWidth divides by this count. onCreateView
        // always adds the help title before calling here.
        int tabCount = tabTitles.size();
        tabWidth = ChatHolder.getScreenWidth(hostActivity.get());
        Display display = hostActivity.get().getWindowManager().getDefaultDisplay();
        // Landscape: leave room for the notch
        if (display.getWidth() > display.getHeight()) {
            NotchUtils.measure(hostActivity.get());
            tabWidth -= NotchUtils.notchMargin;
        }
        // Integer division: 1080 px over 7 tabs gives 154 px each. The container below then
        // becomes 154 × 7 = 1078 px, so the 2 px remainder is dropped.
        tabItemWidth = tabWidth / tabCount;
        // The row is rebuilt from scratch, so calling this again after a rotation replaces the
        // views instead of adding more.
        tabContainer.removeAllViews();
        for (int i = 0; i < tabCount; i++) {
            LinearLayout.LayoutParams rbLP = new LinearLayout.LayoutParams(tabItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

            TextView tabText = new TextView(getContext());
            tabText.setGravity(Gravity.CENTER);
            tabText.setText(tabTitles.get(i));
            tabText.setTextColor(Color.GRAY);
            // Only the current tab starts black; highlightTab repaints later selections the same
            // way.
            if (currentTab == i) {
                tabText.setTextColor(Color.BLACK);
            }
            tabContainer.addView(tabText, i, rbLP);
        }

        // set container width
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabContainer.getLayoutParams();
        // The container width is set to the exact sum of the tab widths, not the full usable
        // width.
        params.width = tabItemWidth * tabCount;
        tabContainer.setLayoutParams(params);

        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView childAt = (TextView) tabContainer.getChildAt(i);
            // The tag holds the tab index, which TabClickListener reads back as an Integer to
            // choose the page.
            childAt.setTag(i);
            childAt.setOnClickListener(new TabClickListener(this));
        }
    }

    /**
     * Tab selected event
     */
    public final void setActiveTab(int position) {
        // Does nothing when ChatHolder has no ChatFragment. Each task runs on the chat's activity
        // UI thread and is skipped while that fragment has no activity.
        ChatFragment chat = ChatHolder.chatFragment;
        if (chat != null) {
            int secondToLastFragment = tabTitles.size();
            // The last index is the help/chat tab. With 4 titles, position 3 takes this branch and
            // positions 0–2 take the else branch; a single title always counts as the help tab.
            if (secondToLastFragment == 1 || position == (secondToLastFragment - 1)) {
                // Last (help) tab
                sortAscending = true;
                // On the help tab, RefreshChatTask with true may show the conversation hint, and
                // ShowProgressTask with false hides the FAQ list button.
                if (chat.getActivity() != null) {
                    chat.getActivity().runOnUiThread(new RefreshChatTask(chat, true));
                }
                if (chat.getActivity() != null) {
                    chat.getActivity().runOnUiThread(new ShowProgressTask(chat, false));
                }
            } else {
                // On section tabs, RefreshChatTask with false always hides the conversation hint,
                // and ShowProgressTask with true shows the FAQ list button.
                sortAscending = false;
                if (chat.getActivity() != null) {
                    chat.getActivity().runOnUiThread(new RefreshChatTask(chat, false));
                }
                if (chat.getActivity() != null) {
                    chat.getActivity().runOnUiThread(new ShowProgressTask(chat, true));
                }
            }
        }
    }

    /**
     * Create fragment view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments the welcome configuration is left untouched, and showType,
        // defaultTabIndex and showConversation keep their field values.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Applies the FAQ store language to the host activity before any view is inflated.
            if (hostActivity.get() != null) {
                String lc = FaqStore.getDefaultInstance().getLanguage();
                lc = ActivityUtils.normalizeInLocale(lc);
                ResourceUtils.applyLocale(hostActivity.get(), lc);
            }
            if (bundle.containsKey("showType")) {
                showType = bundle.getInt("showType");
            } else {
                showType = 0;
            }
            // The fallbacks are computed before any argument overwrites conf. A config value is
            // used only when it is non-null and non-empty; otherwise the welcome text falls back
            // to valueMap.gmKey, the title to "-1", the id to "anonymous" and the server metadata
            // to an empty string.
            SdkConfig sdkConfig = SdkConfig.Companion.instance;
            WelcomeConfig conf = sdkConfig.eventQueue;
            String sdkWelcome;
            String sdkTitle;
            String sdkId;
            String sdkServer;
            if ((conf != null) && (conf.welcomeText != null) && (!conf.welcomeText.equals(""))) {
                sdkWelcome = conf.welcomeText;
            } else {
                sdkWelcome = sdkConfig.valueMap.gmKey;
            }
            if ((conf != null) && (conf.title != null) && (!conf.title.equals(""))) {
                sdkTitle = conf.title;
            } else {
                sdkTitle = "-1";
            }
            if ((conf != null) && (conf.id != null) && (!conf.id.equals(""))) {
                sdkId = conf.id;
            } else {
                sdkId = "anonymous";
            }
            if ((sdkConfig.eventQueue.metadata != null) && (!sdkConfig.eventQueue.metadata.equals(""))) {
                sdkServer = sdkConfig.eventQueue.metadata;
            } else {
                sdkServer = "";
            }
            // Only showType 0 and 3 write arguments into conf, the eventQueue object of the
            // SdkConfig singleton, so every reader of that config sees the writes. Each argument
            // wins when present and not blank per MessageUtils.isBlank; otherwise the fallback
            // computed above is stored.
            if (3 == showType
                    || 0 == showType) {
                if ((conf != null)) {
                    conf.type = "garrimex_default_player_elva";
                    if (bundle.containsKey("userName")) {
                        String userName = bundle.getString("userName");
                        if (!MessageUtils.isBlank(userName)) {
                            conf.id = userName;
                        } else {
                            conf.id = sdkId;
                        }
                    } else {
                        conf.id = sdkId;
                    }
                    if (bundle.containsKey("userId")) {
                        String userId = bundle.getString("userId");
                        if (!MessageUtils.isBlank(userId)) {
                            conf.setWelcomeText(userId);
                        } else {
                            conf.setWelcomeText(sdkWelcome);
                        }
                    } else {
                        conf.setWelcomeText(sdkWelcome);
                    }
                    if (bundle.containsKey("serverId")) {
                        String serverId = bundle.getString("serverId");
                        if (!MessageUtils.isBlank(serverId)) {
                            conf.title = serverId;
                        } else {
                            conf.title = sdkTitle;
                        }
                    } else {
                        conf.title = sdkTitle;
                    }
                    // customData is kept on this fragment, not in conf.
                    if (bundle.containsKey("customData")) {
                        String customData = bundle.getString("customData");
                        if (!MessageUtils.isBlank(customData)) {
                            this.customData = customData;
                        } else {
                            if (!MessageUtils.isBlank(sdkServer)) {
                                this.customData = sdkServer;
                            }
                        }
                    } else {
                        if (!MessageUtils.isBlank(sdkServer)) {
                            this.customData = sdkServer;
                        }
                    }
                    if (bundle.containsKey("parseId")) {
                        String parseId = bundle.getString("parseId");
                        if (!MessageUtils.isBlank(parseId)) {
                            conf.url = parseId;
                        } else {
                            conf.url = "0";
                        }
                    } else {
                        conf.url = "0";
                    }
                    // defaultTabIndex is read only on this path; for other show types it keeps its
                    // earlier value.
                    if (bundle.containsKey("defaultTabIndex")) {
                        defaultTabIndex = bundle.getInt("defaultTabIndex");
                    }
                    // Only showType 0 reads showConversationFlag. Its presence alone turns
                    // showConversation on, while its value goes into conf.icon.
                    if (showType == 0) {
                        if (bundle.containsKey("showConversationFlag")) {
                            showConversation = true;
                            conf.icon = bundle.getString("showConversationFlag");
                        } else {
                            showConversation = false;
                            conf.icon = "0";
                        }
                    }
                }
            }
        }
        // The layout and view ids are looked up by resource name through ResourceUtils.
        View tabView = inflater.inflate(ResourceUtils.getResourceId((hostActivity.get()), "layout", "garrimex_op_fragment_classify"), container, false);
        tabContainer = tabView.findViewById(ResourceUtils.getResourceId((hostActivity.get()), "id", "garrimex_mRadioGroup_content_IntegralShop"));
        viewPager = tabView.findViewById(ResourceUtils.getResourceId((hostActivity.get()), "id", "garrimex_mViewPager_IntegralShop"));
        indicator = tabView.findViewById(ResourceUtils.getResourceId((hostActivity.get()), "id", "garrimex_indicateId"));
        indicatorParams = (LinearLayout.LayoutParams) indicator.getLayoutParams();
        SourceSelector selector = new SourceSelector(2);
        // Cleared first because the title list is a field that survives view recreation; without
        // this, a second onCreateView would duplicate the tabs.
        tabTitles.clear();
        // When this is null or empty, the screen has only the help tab and the chat page.
        sections = selector.listAll();
        if (sections != null && sections.size() > 0) {
            for (PlainItem section : sections) {
                tabTitles.add(section.name);
            }
        }
        // Help tab, titled in the SDK language
        Context context = hostActivity.get();
        // The help title is resolved through a Resources object built for the FAQ store language,
        // so it can differ from the device language.
        String language = FaqStore.getDefaultInstance().getLanguage();
        int helpId = ResourceUtils.getResourceId(hostActivity.get(), "string", "garrimex_op_help");
        Resources resources = context.getResources();
        String helpTitle;
        if (resources != null) {
            Configuration localized = new Configuration(resources.getConfiguration());
            Locale locale = ResourceUtils.toLocale(language);
            localized.locale = locale;
            Configuration updated = new Configuration(resources.getConfiguration());
            updated.locale = locale;
            // This also switches the activity's own Resources to that locale, not only the copy
            // used for the lookup.
            resources.updateConfiguration(updated, null);
            helpTitle = new Resources(resources.getAssets(), resources.getDisplayMetrics(), localized).getString(helpId);
        } else {
            // Fallback title used when the activity returns no Resources.
            helpTitle = "Can't get string!";
        }
        tabTitles.add(helpTitle);
        // Maximum index exception
        if (defaultTabIndex >= tabTitles.size()) {
            // Example: 3 sections plus help give 4 titles, so defaultTabIndex 7 selects index 3,
            // the help tab.
            currentTab = tabTitles.size() - 1;
        } else {
            currentTab = defaultTabIndex;
        }
        // Fill in the tabs
        buildTabs();
        // Add Fragment data
        fragments = new ArrayList<>();
        // One list page per section, in the same order as the titles, each given its section path
        // under sectionID.
        if (sections != null && sections.size() > 0) {
            for (int i = 0; i < sections.size(); i++) {
                Bundle args = new Bundle();
                args.putString("sectionID", sections.get(i).path);
                Fragment list = new OpListFragment();
                list.setArguments(args);
                fragments.add(list);
            }
        }
        // The chat page is added last so that its index matches the help title's index.
        Fragment chatFragment = new ChatFragment();
        // The chat arguments are read back from conf after the writes above, so launch arguments
        // reach the chat page through the shared config. Blank values fall back again, and url
        // falls back to "0".
        SdkConfig sdkConfig = SdkConfig.Companion.instance;
        String sdkWelcome = sdkConfig.eventQueue.welcomeText;
        if (MessageUtils.isBlank(sdkWelcome)) {
            sdkWelcome = sdkConfig.valueMap.gmKey;
        }
        String sdkId = sdkConfig.eventQueue.id;
        if (MessageUtils.isBlank(sdkId)) {
            sdkId = "anonymous";
        }
        String sdkTitle = sdkConfig.eventQueue.title;
        if (MessageUtils.isBlank(sdkTitle)) {
            sdkTitle = "-1";
        }
        String sdkUrl = sdkConfig.eventQueue.url;
        if (MessageUtils.isBlank(sdkUrl)) {
            sdkUrl = "0";
        }
        Bundle args = new Bundle();
        args.putInt("showType", showType);
        args.putString("userName", sdkId);
        args.putString("userPic", "garrimex_default_player_elva");
        args.putString("userId", sdkWelcome);
        args.putString("serverId", sdkTitle);
        // The flag is added only when showConversation is set, always with the value "1".
        if (showConversation) {
            args.putString("showConversationFlag", "1");
        }
        args.putString("parseId", sdkUrl);
        args.putString("customData", customData);
        chatFragment.setArguments(args);
        fragments.add(chatFragment);
        viewPager.removeAllViews();
        int pageWindow = tabTitles.size();
        // The limit equals the page count, so the pager keeps every page alive rather than
        // destroying distant ones.
        viewPager.setOffscreenPageLimit(pageWindow);
        // Drop the pages of the previous adapter
        if (pagerAdapter != null) {
            if (pagerAdapter.fragments != null) {
                FragmentTransaction transaction = pagerAdapter.fragmentManager.beginTransaction();
                for (Fragment page : pagerAdapter.fragments) {
                    transaction.remove(page);
                }
                transaction.commitAllowingStateLoss();
                pagerAdapter.fragmentManager.executePendingTransactions();
            }
            pagerAdapter.fragments = null;
            pagerAdapter.notifyDataSetChanged();
        }
        // The adapter uses the child fragment manager, which ties page lifetimes to this fragment.
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The pager was just inflated, so each view gets exactly one listener.
        viewPager.addOnPageChangeListener(new TabPageChangeListener());
        // Highlights the clamped start tab, updates the chat state, resets the indicator and moves
        // the pager to that tab.
        selectTab(currentTab);
        return tabView;
    }

    /**
     * Page switching monitoring
     */
    public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        // Invoked while the current page is being scrolled.
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Position - current page subscript, positionOffset - the percentage of swipe distance, positionOffsetPixels - swipe distance
            currentTab = position;
            // Saved so that onConfigurationChanged can replay the offset.
            pageOffset = positionOffset;
            // Update indicator
            Message msg = Message.obtain();
            // The indicator is moved through the handler, not directly: message 1 carries the
            // position and the boxed offset.
            msg.what = 1;
            msg.arg1 = position;
            msg.obj = positionOffset;
            handler.sendMessage(msg);
        }

        // This method will be invoked when a new page becomes selected. Animation is not necessarily complete.
        @Override
        public void onPageSelected(int position) {
            // Selection does not move the indicator; the onPageScrolled messages do that.
            currentTab = position;
            setActiveTab(position);
            // Highlighting
            highlightTab(position);
        }

        /**
         * Scroll state changes are ignored.
         */
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Select a specific tab
     */
    public final void selectTab(int position) {
        // Title and tab highlight
        highlightTab(position);
        // Update the chat views for this tab
        setActiveTab(position);
        // Move the tab line segment to the current position
        indicatorParams.width = tabItemWidth;
        // The width is reset to one tab because updateIndicator multiplies by it. The zero margins
        // leave the indicator at the first tab until a scroll message moves it.
        indicatorParams.setMargins(0, 0, 0, 0);
        indicator.setLayoutParams(indicatorParams);
        // Switch to current position
        viewPager.setCurrentItem(position);
    }

    /**
     * Highlight the specified card
     */
    public final void highlightTab(int position) {
        // Skipped while there are no pages, and currentTab is then left unchanged as well.
        if (fragments.isEmpty()) {
            return;
        }
        currentTab = position;
        // Repaints every tab gray and only the one at position black; a position outside the range
        // leaves all of them gray.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView v = (TextView) tabContainer.getChildAt(i);
            v.setTextColor(Color.GRAY);
            if (i == position) {
                v.setTextColor(Color.BLACK);
            }
        }
    }

    /**
     * Keeps an existing reference and only fills it when none is held yet.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (hostActivity == null) {
            hostActivity = new WeakReference<Activity>(activity);
        }
    }

    /**
     * Always replaces the reference. The cast throws ClassCastException if the host context is not
     * an Activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = (Activity) context;
        hostActivity = new WeakReference<Activity>(activity);
    }

    /**
     * A rotation changes the screen width, so the tab row is rebuilt. Message 0, carrying the
     * current tab and the last scroll offset, reaches TabHandler 300 ms later, and TabHandler then
     * calls buildTabs, selectTab and updateIndicator.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Message msg = Message.obtain();
        msg.what = 0;
        msg.arg1 = currentTab;
        msg.obj = pageOffset;
        handler.sendMessageDelayed(msg, 300);
    }
}
