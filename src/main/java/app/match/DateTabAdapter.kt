/*
 * Supplies the MagicIndicator navigator for the ranking date tabs. It makes one white title per
 * entry of the RankingFragment's dateTitles, and each title gets an ActionClickListener with its
 * own index. A rounded line indicator marks the selected tab, and its color follows the fragment's
 * rankType.
 */
package app.match

import android.content.Context
import app.res3.ColorRes
import app.res3.DimenRes
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import app.util2.DimenUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class DateTabAdapter(private val dateSource: RankingFragment) : CommonNavigatorAdapter() {

    /**
     * getTitleView indexes dateTitles, so the count must match its size.
     */
    override fun getCount(): Int {
        return dateSource.dateTitles.size
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)

        // The line fills the navigator height minus a 3dp inset at top and bottom, offset 3dp on
        // both axes. For example, where 3dp is 9px, a 40px navigator gives a 22px line.
        val navigatorH = context.resources.getDimension(DimenRes.ranking_navigator_height)
        val spec = DimenUtils.dp2px(3).toFloat()
        indicator.lineHeight = navigatorH - 2 * spec
        indicator.roundRadius = DimenUtils.dp2px(2).toFloat()
        indicator.xOffset = spec
        indicator.yOffset = spec

        // Only "charm_ranking" gets the charm color. Any other rankType, including null, uses the
        // rich color.
        if ("charm_ranking" == dateSource.rankType) {
            indicator.setColors(context.getColor(ColorRes.magicIndicator_select_charm))
        } else {
            indicator.setColors(context.getColor(ColorRes.magicIndicator_select_rich))
        }
        return indicator
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView: SimplePagerTitleView = SimplePagerTitleView(context)
        val fontColor = context.getColor(ColorRes.white)
        // Selected and normal colors are both white, so only the indicator shows which tab is
        // selected.
        titleView.selectedColor = fontColor
        titleView.normalColor = fontColor

        val dateTitles = dateSource.dateTitles
        titleView.text = dateTitles[index]
        titleView.textSize = 14f
        titleView.setPadding(DimenUtils.dp2px(20), 0, DimenUtils.dp2px(20), 0)
        titleView.setOnClickListener(ActionClickListener(dateSource, index, 0))
        return titleView
    }
}
