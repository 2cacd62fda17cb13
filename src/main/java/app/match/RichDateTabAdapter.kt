/*
 * Builds the date tab strip from the host's dateTitles and marks the selected title with a
 * rounded, almost full-height block in the global colour.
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

class RichDateTabAdapter(private val host: RankingFragment) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return host.dateTitles.size
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val lpi = LinePagerIndicator(context)
        val height = context.resources.getDimension(DimenRes.ranking_navigator_height)
        val dp3 = DimenUtils.dp(3).toFloat()
        // The line fills the navigator height less 3dp above and below: a 30dp navigator gives a
        // 24dp line.
        lpi.setLineHeight(height - 2 * dp3)
        lpi.setRoundRadius(DimenUtils.dp(3).toFloat())
        // Insets of 3dp on each side and at the bottom, with a 3dp corner radius, turn the line
        // into a rounded block behind the title.
        lpi.setXOffset(dp3)
        lpi.setYOffset(dp3)
        lpi.setColors(context.getColor(ColorRes.global))
        return lpi
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = SimplePagerTitleView(context).apply {
            // Selected text is white over the block; unselected text uses the global colour so it
            // stays visible off the block.
            selectedColor = context.getColor(ColorRes.white)
            normalColor = context.getColor(ColorRes.global)
            text = host.dateTitles[index]
            textSize = 14f
            setPadding(DimenUtils.dp(20), 0, DimenUtils.dp(20), 0)
            setOnClickListener (ActionClickListener(host, index,2))
        }
        return simplePagerTitleView
    }

}
