/*
 * Builds the tab strip for MainHomePage's mode pager: one title per Integer string resource id in
 * a list, and a single-color underline. Each title gets a TabClickListener that switches
 * MainHomePage's ViewPager and bolds only the chosen tab.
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

public class ModeNavigatorAdapter extends CommonNavigatorAdapter {
    /**
     * Elements must be Integer resource ids; they go to setText(int), which looks them up as
     * string resources.
     */
    public final List titles;
    public final CommonNavigator navigator;
    public final MainHomePage holder;

    public ModeNavigatorAdapter(MainHomePage mainHomePage, List list, CommonNavigator commonNavigator) {
        this.holder = mainHomePage;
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
        // MODE_WRAP_CONTENT sizes the underline to the title text rather than the whole tab,
        // unlike the language adapter.
        linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        Integer[] numArr = new Integer[1];
        // One color only, resolved from the holder's context, so every tab shares the same
        // underline color.
        numArr[0] = Integer.valueOf(this.holder.context.getColor(ColorRes.color_FE3052));
        linePagerIndicator.setColors(numArr);
        return linePagerIndicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
        simplePagerTitleView.setNormalColor(this.holder.context.getColor(ColorRes.color_AEB8C2));
        simplePagerTitleView.setSelectedColor(this.holder.context.getColor(ColorRes.black));
        simplePagerTitleView.setText(((Integer) this.titles.get(index)).intValue());
        simplePagerTitleView.setTextSize(17.0f);
        // Index 0 is bold up front because it is the pager's initial page; TabClickListener moves
        // the bold style on clicks.
        if (index == 0) {
            simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        simplePagerTitleView.setOnClickListener(new TabClickListener(this, index, this.titles, this.navigator));
        return simplePagerTitleView;
    }


}
