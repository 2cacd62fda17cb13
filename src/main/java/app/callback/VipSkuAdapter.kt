/*
 * Binds the VIP product rows of VipDialogActivityV2 and highlights the row whose position equals
 * the activity's selectedIndex. Each bind sets the name, the price, and the optional hot and sale
 * notes, then repaints the round container's fill and stroke. Because rows are recycled, both
 * branches set every colour, so a row that loses the selection is repainted when it is bound
 * again.
 */
package app.callback

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import app.res3.ColorRes
import app.res3.ViewIds
import app.util2.StringUtils
import adapter2.DelegateAdapter
import adapter2.CommonViewHolder
import com.galnovo.common.widget.roundwidget.OhRoundConstraintLayout
import com.galnovo.common.widget.roundwidget.OhRoundViewDrawable
import com.galnovo.main.activity.VipDialogActivityV2
import com.galnovo.main.bean.VipPayProductBean

/**
 * VIP SKU 套餐选择适配器。
 * 绑定 holder: 设置 name/coinMoney/tips，根据 selectedIndex 切换背景和文字颜色。
 */
class VipSkuAdapter(
    private val activity: VipDialogActivityV2,
    layoutId: Int,
) : DelegateAdapter<VipPayProductBean>(activity, layoutId) {
    /**
     * Holders need no one-time setup, since convert does all the work on each bind.
     */
    override fun onViewHolderCreated(
        holder: CommonViewHolder,
        view: View?,
    ) {
    }

    override fun convert(
        holder: CommonViewHolder,
        item: VipPayProductBean?,
        position: Int,
    ) {
        // The cast requires a non-null item.
        val data = item as VipPayProductBean
        val container =
            holder.getView(
                ViewIds.vip_dialog_v2_sku_item_container,
            ) as OhRoundConstraintLayout
        val tvName = holder.getView(ViewIds.vip_dialog_v2_sku_item_duration) as TextView
        val tvPrice = holder.getView(ViewIds.vip_dialog_v2_sku_item_price) as TextView
        val tvTips = holder.getView(ViewIds.vip_dialog_v2_sku_item_discount) as TextView
        tvName.setText(data.name)
        // USD prices show coinMoney as it is, while other prefixes format it first, e.g. "USD
        // 4.99".
        tvPrice.setText(
            (if (data.payPrefix == "USD") data.payPrefix + " " + data.coinMoney else data.payPrefix + " " + StringUtils.formatPrice(
                data.coinMoney,
            )),
        )
        // The top tip and discount views are visible only when their note is non-empty, and their
        // text is still assigned afterwards.
        holder.setVisible(
            ViewIds.vip_dialog_v2_sku_item_top_tips,
            !data.hotNote.isNullOrEmpty(),
        )
        holder.setVisible(ViewIds.vip_dialog_v2_sku_item_discount, !data.saleNote.isNullOrEmpty())

        holder.setText2(ViewIds.vip_dialog_v2_sku_item_top_tips, data.hotNote)
        tvTips.setText(data.saleNote)
        // Because selectedIndex is read on each bind, a change of selection appears only on rows
        // that are bound again; the selected row gets the pale fill and stroke, and the container
        // background is cast to OhRoundViewDrawable in both branches.
        if (position == activity.selectedIndex) {
            (container.background as OhRoundViewDrawable).setBgData(
                ColorStateList.valueOf(context.getColor(ColorRes.color_FFEDBE)),
            )
            (container.background as OhRoundViewDrawable).setStrokeColors(
                ColorStateList.valueOf(context.getColor(ColorRes.color_FFEDBE)),
            )
            // Dark text: white would not read on the pale selected background.
            tvName.setTextColor(context.getColor(ColorRes.black))
            tvPrice.setTextColor(context.getColor(ColorRes.black))
            // The discount text uses the same gold colour in both states.
            tvTips.setTextColor(context.getColor(ColorRes.color_CD9200))
        } else {
            (container.background as OhRoundViewDrawable).setBgData(
                ColorStateList.valueOf(
                    context.getColor(ColorRes.white),
                ),
            )
            (container.background as OhRoundViewDrawable).setStrokeColors(
                ColorStateList.valueOf(context.getColor(ColorRes.color_DADADA)),
            )
            // Unselected rows get a white fill and grey stroke; the text colours are set here too,
            // so a recycled row does not keep the colours of its last bind.
            tvName.setTextColor(context.getColor(ColorRes.black))
            tvPrice.setTextColor(context.getColor(ColorRes.black))
            tvTips.setTextColor(context.getColor(ColorRes.color_CD9200))
        }
    }
}
