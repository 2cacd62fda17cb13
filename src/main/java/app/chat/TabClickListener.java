/*
 * Handles a click on a tab title from any of three navigator adapters, picking the behavior by the
 * kind field that each constructor sets. Every branch moves the owner's ViewPager to the clicked
 * index, then bolds only that tab's title. The StoryTabFragment branch also hides the follow red
 * point. Nothing changes when the owner's ViewPager is null.
 */
package app.chat;

import android.graphics.Typeface;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public final class TabClickListener implements View.OnClickListener {
    /**
     * Stored as Object so that one listener type serves all three adapters; onClick casts it back
     * by kind, and each constructor pairs the owner type with its matching kind.
     */
    public final Object owner;
    /**
     * Position of this tab, used both as the page to show and as the title to bold.
     */
    public final int index;
    /**
     * The adapter's own title list; only its size is read, to bound the restyling loop.
     */
    public final List titles;
    public final CommonNavigator navigator;
    public final int kind; // 0=LanguageNavigatorAdapter, 1=ModeNavigatorAdapter, 2=TitleNavigatorAdapter

    public TabClickListener(LanguageNavigatorAdapter owner, int index, List titles, CommonNavigator navigator) {
        this.kind = 0;
        this.owner = owner;
        this.index = index;
        this.titles = titles;
        this.navigator = navigator;
    }

    public TabClickListener(ModeNavigatorAdapter owner, int index, List titles, CommonNavigator navigator) {
        this.kind = 1;
        this.owner = owner;
        this.index = index;
        this.titles = titles;
        this.navigator = navigator;
    }

    public TabClickListener(TitleNavigatorAdapter owner, int index, List titles, CommonNavigator navigator) {
        this.kind = 2;
        this.owner = owner;
        this.index = index;
        this.titles = titles;
        this.navigator = navigator;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 or 1 falls to the default branch, which treats the owner as a
        // TitleNavigatorAdapter.
        switch (kind) {
            case 0: {
                LanguageNavigatorAdapter adapter = (LanguageNavigatorAdapter) owner;
                int index = this.index;
                List titles = this.titles;
                CommonNavigator navigator = this.navigator;
                ViewPager viewPager = adapter.holder.viewPager;
                if (viewPager != null) {
                    // setCurrentItem also notifies the pager's page-change listeners when the page
                    // actually changes.
                    viewPager.setCurrentItem(index);
                    // Every title is restyled, and the navigator must hold a SimplePagerTitleView
                    // at each index; with three tabs and index 1 clicked, tabs 0 and 2 turn normal
                    // and tab 1 turns bold.
                    for (int i = 0; i < titles.size(); i++) {
                        SimplePagerTitleView titleView = (SimplePagerTitleView) navigator.getPagerTitleView(i);
                        titleView.setTypeface(i == index ? Typeface.DEFAULT_BOLD : Typeface.defaultFromStyle(0));
                    }
                }
                return;
            }
            case 1: {
                ModeNavigatorAdapter adapter = (ModeNavigatorAdapter) owner;
                int index = this.index;
                List titles = this.titles;
                CommonNavigator navigator = this.navigator;
                ViewPager viewPager = adapter.holder.viewPager;
                if (viewPager != null) {
                    // Same steps as the language branch; only the owner type differs.
                    viewPager.setCurrentItem(index);
                    for (int i = 0; i < titles.size(); i++) {
                        SimplePagerTitleView titleView = (SimplePagerTitleView) navigator.getPagerTitleView(i);
                        titleView.setTypeface(i == index ? Typeface.DEFAULT_BOLD : Typeface.defaultFromStyle(0));
                    }
                }
                return;
            }
            default: {
                TitleNavigatorAdapter adapter = (TitleNavigatorAdapter) owner;
                int index = this.index;
                List titles = this.titles;
                CommonNavigator navigator = this.navigator;
                ViewPager viewPager = adapter.holder.viewPager;
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                    StoryTabFragment holder = adapter.holder;
                    // Once `attentionChanged` is set, any tab click hides the follow red point, as
                    // `HostPageListener` does on page change.
                    if (holder.attentionChanged && holder.followRedPoint.getVisibility() != View.GONE) {
                        holder.followRedPoint.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < titles.size(); i++) {
                        SimplePagerTitleView titleView = (SimplePagerTitleView) navigator.getPagerTitleView(i);
                        titleView.setTypeface(i == index ? Typeface.DEFAULT_BOLD : Typeface.defaultFromStyle(0));
                    }
                }
            }
        }
    }
}
