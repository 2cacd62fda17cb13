/*
 * Builds the tab strip for StoryTabFragment: one title per Integer string resource id, and a
 * rounded, single-color underline. Titles are at least 100dp wide with no horizontal padding. Each
 * title gets a TabClickListener that switches the fragment's ViewPager, bolds only the chosen tab
 * and may hide the follow red point.
 */
package app.chat;

import android.content.Context;
import android.graphics.Typeface;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import app.res3.ColorRes;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import app.util2.DimenUtils;

public class TitleNavigatorAdapter extends CommonNavigatorAdapter {

    public final List titles;
    public final CommonNavigator navigator;
    public final StoryTabFragment holder;

    public TitleNavigatorAdapter(StoryTabFragment storyTabFragment, List list, CommonNavigator commonNavigator) {
        this.holder = storyTabFragment;
        this.titles = list;
        this.navigator = commonNavigator;
    }

    @Override
    public int getCount() {
        return this.titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // MODE_MATCH_EDGE spans the underline across the whole tab, and the 2dp radius rounds its
        // ends.
        linePagerIndicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
        linePagerIndicator.setRoundRadius(DimenUtils.dpToPx(2));
        Integer[] numArr = new Integer[1];
        // One color from the holder's context, shared by every tab.
        numArr[0] = Integer.valueOf(this.holder.context.getColor(ColorRes.color_FE3052));
        linePagerIndicator.setColors(numArr);
        return linePagerIndicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
        simplePagerTitleView.setNormalColor(this.holder.context.getColor(ColorRes.color_AEB8C2));
        simplePagerTitleView.setSelectedColor(this.holder.context.getColor(ColorRes.black));
        // The 100dp floor keeps tabs with short titles from becoming narrow.
        simplePagerTitleView.setMinimumWidth(DimenUtils.dpToPx(100));
        simplePagerTitleView.setText(((Integer) this.titles.get(index)).intValue());
        simplePagerTitleView.setTextSize(17.0f);
        // Horizontal padding is zero on both sides, so each tab is as wide as its text or the
        // 100dp minimum, whichever is larger.
        simplePagerTitleView.setPadding(DimenUtils.dpToPx(0), 0, DimenUtils.dpToPx(0), 0);
        // Tab 0 starts bold as the initial page; later clicks restyle the tabs through
        // TabClickListener.
        if (index == 0) {
            simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        simplePagerTitleView.setOnClickListener(new TabClickListener(this, index, this.titles, this.navigator));
        return simplePagerTitleView;
    }

}
