/*
 * Builds the tab strip for a ranking fragment, with one title per entry in the fragment's
 * dateTitles and a rounded line indicator. The colour depends on the ranking type, and each tab
 * routes its clicks through TabSwitchClickListener.
 */
package app.match

import android.content.Context
import app.res3.R
import app.util2.DimenUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class RankingTitleAdapter(private val mFragment: RankingFragment2) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return mFragment.dateTitles.size
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // The line fills the navigator's height minus 3dp above and below. It is offset 3dp on
        // each axis to match. With a 40dp navigator, the line is 34dp tall.
        indicator.setLineHeight(
            context.getResources().getDimension(R.dimen.ranking_navigator_height)
                    - DimenUtils.dp(3) * 2
        )
        indicator.setRoundRadius(DimenUtils.dp(2).toFloat())
        indicator.setXOffset(DimenUtils.dp(3).toFloat())
        indicator.setYOffset(DimenUtils.dp(3).toFloat())
        // Only "charm_ranking" uses the charm colour; any other type, including null, uses the
        // rich colour.
        if ("charm_ranking" == mFragment.rankingType) {
            indicator.setColors(
                context.getColor(
                    R.color.magicIndicator_select_charm
                )
            )
        } else {
            indicator.setColors(
                context.getColor(
                    R.color.magicIndicator_select_rich
                )
            )
        }
        return indicator
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = SimplePagerTitleView(context)
        // Selected and normal text are both white, so only the indicator marks the current tab.
        simplePagerTitleView.setSelectedColor(context.getColor(R.color.white))
        simplePagerTitleView.setNormalColor(context.getColor(R.color.white))
        simplePagerTitleView.setText(mFragment.dateTitles[index])
        simplePagerTitleView.setTextSize(14f)
        simplePagerTitleView.setPadding(
            DimenUtils.dp(20), 0,
            DimenUtils.dp(20), 0
        )
        // Each tab passes its own index, plus a constant 0, to the click listener.
        simplePagerTitleView.setOnClickListener(TabSwitchClickListener(mFragment, index, 0))
        return simplePagerTitleView
    }
}
