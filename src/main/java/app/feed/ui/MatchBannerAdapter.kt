/*
 * Supplies pages for a youth Banner, each showing the title and content of one CommonBannerBean.
 * onCreateHolder inflates item_match_banner, and onBindView copies the two text fields into the
 * cached views.
 */
package app.feed.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res3.LayoutRes
import app.res3.ViewIds
import com.galnovo.main.bean.CommonBannerBean
import com.youth.banner.adapter.BannerAdapter

class MatchBannerAdapter(
    private val context: Context,
    data: List<CommonBannerBean>
) : BannerAdapter<CommonBannerBean, MatchBannerAdapter.BannerViewHolder>(data) {

    override fun onBindView(
        holder: BannerViewHolder?,
        data: CommonBannerBean?,
        position: Int,
        size: Int
    ) {
        // A null holder skips binding. A null data leaves both text views blank, since TextView
        // shows null text as empty.
        holder?.apply {
            title.text = data?.title
            content.text = data?.content
        }
    }

    override fun onCreateHolder(group: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(context).inflate(LayoutRes.item_match_banner, group, false)
        // Replacing the inflated params with MATCH_PARENT in both dimensions makes each page fill
        // the banner.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return BannerViewHolder(view)
    }

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(ViewIds.tv_title)
        val content: TextView = view.findViewById(ViewIds.tv_content)
    }
}
