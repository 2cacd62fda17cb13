/*
 * Shows a full-width, bottom-anchored, cancelable sheet of payment channels for a Rule read from
 * the "rule_bean" argument, with the rule's coin amount and icon at the top. onActivityCreated
 * takes the items from the rule and binds each PayItem into an item_recharge row through an
 * anonymous DelegateAdapter. Row clicks go to a CallbackDispatcher built with the dialog, and the
 * close view goes to a ClickListener. selectedIndex decides which row is drawn selected. listener
 * holds the PayItemListener meant to receive a chosen PayItem.
 */
package app.dialog2

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.beauty3.CallbackDispatcher
import app.callback.ClickListener
import app.dialog.BaseDialog
import app.res3.LayoutRes
import app.res3.StyleRes
import app.res3.ViewIds
import app.util2.FontUtils
import app.util2.StringUtils
import adapter2.CommonViewHolder
import adapter2.DelegateAdapter
import com.galnovo.main.bean.PayItem
import com.galnovo.main.bean.Rule
import image.glide.ImageLoader2

class PayChannelDialog : BaseDialog() {

    private var rule: Rule? = null
    /**
     * Public so callers can preset the rows, but onActivityCreated replaces it with the rule's
     * items whenever the rule has any.
     */
    var items: ArrayList<PayItem> = arrayListOf()

    /**
     * The adapter position drawn as selected. It starts at -1, which matches no row, so every row
     * first appears unselected.
     */
    private var selectedIndex = -1
    @JvmField var listener: PayItemListener? = null


    private lateinit var coinText: TextView
    private lateinit var closeView: ImageView
    private lateinit var coinIcon: ImageView
    private lateinit var channelList: RecyclerView
    private lateinit var channelAdapter: DelegateAdapter<PayItem>

    override fun getLayoutId(): Int = LayoutRes.dialog_fragment_pay_channel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rule = arguments?.getParcelable("rule_bean")

        // Keeps the current list when the rule or its items are null.
        items = rule?.items ?: items
        coinText = findViewById(ViewIds.tv_coin) as TextView
        closeView = findViewById(ViewIds.iv_close) as ImageView
        coinIcon = findViewById(ViewIds.iv_coin) as ImageView
        channelList = findViewById(ViewIds.rv_pay_channel) as RecyclerView

        coinText.text = rule?.coin.toString()
        ImageLoader2.loadUrl(mContext, rule?.icon, coinIcon)
        closeView.setOnClickListener(ClickListener(this))

        val pagerLayoutManager = LinearLayoutManager(context)
        channelList.layoutManager = pagerLayoutManager
        // Turns off nested scrolling for the list, so it does not dispatch nested scroll events to
        // a scrolling parent.
        channelList.isNestedScrollingEnabled = false
        channelAdapter = object : DelegateAdapter<PayItem>(
            context,
            LayoutRes.item_recharge
        ) {
            override fun convert(holder: CommonViewHolder, t: PayItem, position: Int) {
                holder.setImageUrl(ViewIds.iv_coin, t.payment?.icon)
                holder.setText(ViewIds.tv_coin_num, t.payment?.name)
                // USD amounts print money as it is, and any other prefix formats the string form
                // through formatAmount. For example, prefix "USD" with money 9.99 shows "USD
                // 9.99".
                val selectSymbol = if (t.pay_prefix == "USD") {
                    "${t.pay_prefix} ${t.money}"
                } else {
                    "${t.pay_prefix} ${StringUtils.formatAmount(t.money.toString())}"
                }
                holder.setText(ViewIds.tv_coin_price, selectSymbol)
                // Elvis binds tighter than >, so each check reads as (length ?: 0) > 0, and a null
                // or empty text hides its view.
                holder.setVisible(ViewIds.tv_welfare, t.text_3?.length ?: 0 > 0)
                holder.setVisible(ViewIds.tv_welfare2, t.text_4?.length ?: 0 > 0)
                holder.setVisible(ViewIds.tv_describe, t.text_1?.length ?: 0 > 0)
                holder.setVisible(ViewIds.tv_coin_discounts, t.text_2?.length ?: 0 > 0)
                // The bottom discount image uses the same text_2 check, so it shows and hides
                // together with tv_coin_discounts.
                holder.setVisible(ViewIds.iv_coin_discounts_bottom, t.text_2?.length ?: 0 > 0)

                holder.setText(ViewIds.tv_welfare, t.text_3)
                holder.setText(ViewIds.tv_welfare2, t.text_4)
                holder.setText(ViewIds.tv_describe, t.text_1)
                holder.setText(ViewIds.tv_coin_discounts, t.text_2)
                // Only the row whose position equals selectedIndex is marked selected.
                holder.setSelected(ViewIds.item_root, position == selectedIndex)
            }

            // Fonts are applied once per created holder, not on every bind.
            override fun onViewHolderCreated(holder: CommonViewHolder, itemView: View?) {
                FontUtils.applyFont(holder.getView<TextView>(ViewIds.tv_coin_num))
                FontUtils.applyFont(holder.getView<TextView>(ViewIds.tv_coin_price))
                FontUtils.applyFont(holder.getView<TextView>(ViewIds.tv_welfare))
                FontUtils.applyFont(holder.getView<TextView>(ViewIds.tv_coin_discounts))
            }
        }

        channelAdapter.onItemClickListener = CallbackDispatcher(this)
        channelList.adapter = channelAdapter

        // Items are handed over after the adapter is attached, so this call fills the list.
        channelAdapter.setItems(items)
    }

    override fun canCancel(): Boolean = true

    fun setListener(listener: PayItemListener) {
        this.listener = listener
    }

    interface PayItemListener {
        fun onPayItemSelected(payItem: PayItem)
    }

    override fun getDialogStyle(): Int = StyleRes.payDialog
    override fun setWindowAttributes(window: Window?) {
        window?.let {
            it.setWindowAnimations(StyleRes.bottomToTopAnim)

            val layoutParams = it.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            it.attributes = layoutParams
        }
    }
}
