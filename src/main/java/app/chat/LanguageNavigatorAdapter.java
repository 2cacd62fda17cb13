/*
 * Supplies the MagicIndicator tab strip with one title per ConfigBean.LanguagesBean in a list,
 * plus a single-color underline. The library calls getCount, then getTitleView for each index and
 * getIndicator for the underline. Each title gets a TabClickListener that moves MainHomePage's
 * ViewPager to that language and bolds only the chosen tab.
 */
package app.chat;

import android.content.Context;
import android.graphics.Typeface;

import com.galnovo.common.bean.ConfigBean;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import app.res3.ColorRes;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class LanguageNavigatorAdapter extends CommonNavigatorAdapter {


    /**
     * A raw list whose elements must be ConfigBean.LanguagesBean; any other element type makes
     * getTitleView throw ClassCastException.
     */
    public final List languages;
    public final CommonNavigator navigator;
    public final MainHomePage holder;

    public LanguageNavigatorAdapter(MainHomePage mainHomePage, List list, CommonNavigator commonNavigator) {
        this.holder = mainHomePage;
        this.languages = list;
        this.navigator = commonNavigator;
    }

    @Override
    public int getCount() {
        return this.languages.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // MODE_MATCH_EDGE stretches the underline across the full width of each title view.
        linePagerIndicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
        Integer[] numArr = new Integer[1];
        // The color comes from the holder's context, not the one the library passes in, and the
        // array has one entry, so every tab shares it.
        numArr[0] = Integer.valueOf(this.holder.context.getColor(ColorRes.color_FE3052));
        linePagerIndicator.setColors(numArr);
        return linePagerIndicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
        simplePagerTitleView.setNormalColor(this.holder.context.getColor(ColorRes.color_AEB8C2));
        simplePagerTitleView.setSelectedColor(this.holder.context.getColor(ColorRes.black));
        simplePagerTitleView.setText(((ConfigBean.LanguagesBean) this.languages.get(index)).getName());
        simplePagerTitleView.setTextSize(17.0f);
        // Only index 0 starts bold, matching the pager's initial page; after that TabClickListener
        // moves the bold style.
        if (index == 0) {
            simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        simplePagerTitleView.setOnClickListener(new TabClickListener(this, index, this.languages, this.navigator));
        return simplePagerTitleView;
    }


}
