/*
 * Builds the MagicIndicator tab bar for CommentsNotificationActivity, with one title view for each
 * entry of titles and one shared line indicator. Titles shift between the normal and selected
 * colors as the pager scrolls. Each title's click goes to an ActionClickListener holding the
 * activity and that tab's index.
 */
package com.galnovo.main.activity

import android.content.Context
import app.chatroom.ActionClickListener
import app.res3.ColorRes
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import app.util2.DimenUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class CommentsNotificationTitleAdapter(
    private val titles: Array<String?>,
    private val activity: CommentsNotificationActivity
) :
    CommonNavigatorAdapter() {
    /**
     * The tab count follows the titles array, which has two entries in
     * CommentsNotificationActivity.
     */
    override fun getCount(): Int = titles.size

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY draws the line at the fixed 18 dp width set below, not at the title's
        // width, with ends rounded by 2 dp.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
        indicator.setLineWidth(DimenUtils.dpToPx(18).toFloat())
        indicator.setRoundRadius(DimenUtils.dpToPx(2).toFloat())
        indicator.setColors(activity.getColor(ColorRes.color_FE3052))
        return indicator
    }

    /**
     * index runs from 0 to getCount() minus 1, so titles[index] stays in range; a null entry shows
     * an empty title.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = ColorTransitionPagerTitleView(context)
        simplePagerTitleView.setNormalColor(activity.getColor(ColorRes.color_74777D))
        simplePagerTitleView.setSelectedColor(activity.getColor(ColorRes.oye_blank))
        simplePagerTitleView.setText(titles[index])
        simplePagerTitleView.setTextSize(12f)
        // Fake bold thickens the strokes through the paint, without needing a bold font.
        simplePagerTitleView.getPaint().setFakeBoldText(true)
        simplePagerTitleView.setOnClickListener(
            ActionClickListener(
                activity,
                index
            )
        )
        return simplePagerTitleView
    }
}
