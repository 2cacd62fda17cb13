/*
 * Shows three wallet pages in a ViewPager under a tab strip. main builds one full-size FrameLayout
 * per page and wires the pager to a MagicIndicator navigator whose titles come from string
 * resources. It binds the two so that swipes and tab taps stay in step. Each page's content is a
 * WebViewPage controller that selectPage creates lazily on first selection and caches in
 * pageControllers. Pages 0 and 2 use TypedFeedCell with types 0 and 1, and page 1 uses
 * TitleBarView.
 */
package com.galnovo.main.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.chat.TitleBarView;
import app.chat.TypedFeedCell;
import app.chat.WebViewPage;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovo.common.arch.AbsActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import adapter.PagerViewAdapter;

import app.res3.ColorRes;
import app.res3.LayoutRes;
import app.res3.StringIds;
import app.res3.ViewIds;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import app.util2.DimenUtils;
import app.util2.StringResolver;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

@Route(path = "/main/WalletDetailActivity")
public class WalletDetailActivity extends AbsActivity {

    public ViewPager viewPager;
    public MagicIndicator indicator;

    /**
     * Indexed by page number. A null slot means that page's controller has not been created yet.
     */
    public WebViewPage[] pageControllers;
    /**
     * One container per page, handed to PagerViewAdapter. Controllers later draw into the
     * container at their own index.
     */
    public List<FrameLayout> pageLayouts;

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_wallet_detail;
    }

    @Override
    public void main() {

        // The three containers must exist before the adapter is set, because the adapter takes the
        // list as its fixed set of pages.
        pageLayouts = new ArrayList<>();
        for (int j = 0; j < 3; j++) {
            FrameLayout layout = new FrameLayout(mContext);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageLayouts.add(layout);
        }

        viewPager = findViewById(ViewIds.viewPager);
        // With three pages and a limit of 2, every page stays attached once created, so a
        // controller's views survive moving to the far tab and back.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new PagerViewAdapter(pageLayouts));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and tab taps both end up here, so a page change from either one creates
                // or reloads its controller.
                selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // selectPage returns early while this array is null, so it must be allocated before the
        // selectPage(0) call at the end of main.
        pageControllers = new WebViewPage[3];
        indicator = (MagicIndicator) findViewById(ViewIds.indicator);

        // The title order must match the page indices 0 to 2 that selectPage maps to controllers.
        final String[] titles = {StringResolver.resolve(StringIds.charge), StringResolver.resolve(StringIds.wallet_expand), StringResolver.resolve(StringIds.wallet_income)};
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // With adjust mode off, tabs keep their natural width instead of splitting the strip
        // evenly, and the spacing comes from the divider set below.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                // The underline is inset 2dp on each side and rounded with the same 2dp radius.
                indicator.setXOffset(DimenUtils.dpToPx(2));
                indicator.setRoundRadius(DimenUtils.dpToPx(2));
                indicator.setColors(mContext.getColor(ColorRes.global));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(mContext.getColor(ColorRes.gray1));
                colorTransitionPagerTitleView.setSelectedColor(mContext.getColor(ColorRes.textColor));
                colorTransitionPagerTitleView.setText(titles[position]);
                colorTransitionPagerTitleView.setTextSize(12);
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured per title view, so tapping the third title selects
                        // page 2 and the page listener then runs selectPage(2).
                        if (viewPager != null) {
                            viewPager.setCurrentItem(position);
                        }
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        indicator.setNavigator(commonNavigator);
        // The divider is a transparent ColorDrawable that reports a 16dp intrinsic width.
        // SHOW_DIVIDER_MIDDLE therefore puts 16dp of empty space between tabs, but none at the
        // ends.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return DimenUtils.dpToPx(16);
            }
        });
        // Forwards pager scroll and selection to the indicator, so the underline and title colours
        // follow the current page.
        ViewPagerHelper.bind(indicator, viewPager);
        // Setting the adapter does not deliver onPageSelected for the first page, so page 0's
        // controller is created here by hand.
        selectPage(0);
    }

    /**
     * Creates a page's controller on its first selection and runs init and attach once. After that,
     * only loadPage runs on each selection. The page value must be 0 to 2, because larger values
     * overflow pageControllers.
     */
    public final void selectPage(int page) {
        if (pageControllers == null) {
            return;
        }
        WebViewPage controller = pageControllers[page];
        if (controller == null) {
            // page must also fall within pageLayouts. Otherwise controller stays null and the
            // method returns below.
            if (pageLayouts != null && page < pageLayouts.size()) {
                FrameLayout layout = pageLayouts.get(page);
                if (layout == null) {
                    return;
                }
                if (page == 0) {
                    controller = new TypedFeedCell(mContext, layout, 0);
                } else if (page == 1) {
                    controller = new TitleBarView(mContext,layout);
                }else if (page == 2) {
                    controller = new TypedFeedCell(mContext,layout,1);
                }
            }
            // Nothing is cached when no controller was built, so a later selection of the same
            // page tries again.
            if (controller == null) {
                return;
            }
            pageControllers[page] = controller;
            controller.init();
            controller.attach();
        }
        // For a cached controller this is the only call. For example, returning to page 1 reloads
        // the existing TitleBarView without creating it again.
        if (controller != null) {
            controller.loadPage();
        }
    }
}
