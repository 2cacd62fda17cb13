/*
 * Supplies the posts tab strip: one title view per entry in titles, plus a single line indicator.
 * Each title shifts between its normal and selected color as the pager scrolls. Tapping a title
 * hands the pager and that title's index to a click listener. The pager given here should be the
 * one bound to the indicator, so taps and highlights agree.
 */
package com.galnovo.main.activity

import android.content.Context
import androidx.viewpager.widget.ViewPager
import app.chatroom.ActionClickListener
import app.res3.ColorRes
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import app.util2.DensityUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class MyPostsTitleAdapter(
    private val titles: Array<String>,
    private val pager: ViewPager
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = titles.size

    override fun getIndicator(context: Context): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            // MODE_EXACTLY makes the line take lineWidth as a fixed 54dp instead of matching the
            // title or text width.
            setMode(LinePagerIndicator.MODE_EXACTLY)
            lineWidth = DensityUtils.dpToPx(context, 54).toFloat()
            // The line is 3dp thick. The dp values are converted to pixels and then to Float
            // because the indicator takes float sizes.
            lineHeight = DensityUtils.dpToPx(context, 3).toFloat()
            setColors(context.getColor(ColorRes.color_8456FC))
        }
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return ColorTransitionPagerTitleView(context).apply {
            normalColor = context.getColor(ColorRes.color_AEB8C2)
            selectedColor = context.getColor(ColorRes.recharge_item_text_color)
            text = titles[index]
            textSize = 16f
            // Fake bold thickens the glyphs through the paint, so no bold typeface is needed.
            paint.isFakeBoldText = true
            setOnClickListener(ActionClickListener(pager, index))
        }
    }
}
