/*
 * Supplies the match page's tab strip with one white clip-style title per entry in titles and a
 * single rounded pill indicator. Each title is appended to the owner's titleViews and reports its
 * position to the owner on click.
 */
package app.match

import android.content.Context
import android.graphics.Color
import net.lucode.hackware.magicindicator.buildins.UIUtil as DensityUtil
import com.galnovo.main.views.ChoiceGenderLinePagerIndicator
import com.galnovo.main.views.MatchClipPagerTitleView
import app.chatroom.ActionClickListener

/**
 * 匹配页 - 标题导航适配器
 */
class ClipTitleNavigatorAdapter internal constructor(
    private val titles: Array<String>,
    private val owner: MainMatchV3PrepareFragment
) : net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

    override fun getCount(): Int = titles.size

    override fun getIndicator(context: Context): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {
        val view = ChoiceGenderLinePagerIndicator(context)
        // With a 52dp bar and a 2dp gap the pill is 48dp tall. A 24dp radius makes its ends fully
        // round, and a 2dp y offset leaves equal space above and below.
        val indicatorSize = DensityUtil.dip2px(context, 52.0)
        val gap = DensityUtil.dip2px(context, 2.0).toFloat()
        view.setLineHeight(indicatorSize - 2 * gap) // 高度
        view.setRoundRadius((indicatorSize - 2 * gap) / 2)
        view.setYOffset(gap) // 上下间距相等
        return view
    }

    override fun getTitleView(
        context: Context,
        position: Int
    ): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {
        val tv = MatchClipPagerTitleView(context)

        owner.titleViews.add(tv)

        tv.text = titles[position]
        tv.setTextColor(Color.WHITE)
        tv.clipColor = Color.WHITE

        tv.setOnClickListener(ActionClickListener(position, owner))
        return tv
    }

}
