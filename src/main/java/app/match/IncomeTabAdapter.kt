/*
 * Builds the indicator and title views of a magic-indicator tab strip whose entries come from the
 * host's incomeTitles list, with a 3dp white underline.
 */
package app.match

import android.content.Context
import app.res3.ColorRes
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import app.util2.DimenUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * One tab per entry in host.incomeTitles. Each tab's click reports its index with type 1.
 */
class IncomeTabAdapter(private val host: RankingFragment) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return host.incomeTitles.size
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val lpi = LinePagerIndicator(context)
        lpi.setLineHeight(DimenUtils.dp(3).toFloat())
        // The line is inset 24dp from each tab edge, matching the title's 24dp side padding, so it
        // spans only the text area.
        lpi.setXOffset(DimenUtils.dp(24).toFloat())
        lpi.setColors(context.getColor(ColorRes.white))
        return lpi
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = SimplePagerTitleView(context).apply {
            selectedColor = context.getColor(ColorRes.white)
            // Selected and normal text colours are both white, so only the underline shows which
            // tab is selected.
            normalColor = context.getColor(ColorRes.white)
            text = host.incomeTitles[index]
            textSize = 12f
            setPadding(DimenUtils.dp(24), 0, DimenUtils.dp(24), 0)
            // ActionClickListener is shared with RichDateTabAdapter and tells the two strips apart
            // by this type: 1 here, 2 there.
            setOnClickListener (ActionClickListener(host,index,1))
        }
        return simplePagerTitleView
    }

}
