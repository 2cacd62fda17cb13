/*
 * Supplies slides to the banner library's adapter base. onCreateHolder inflates banner_image into
 * a holder that wraps one ImageView, and onBindView loads each BannerBean's bannerImg URL into
 * that view through ImageLoader2, using the context given at construction.
 */
package app.feed.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.res3.LayoutRes
import app.res3.ViewIds
import com.galnovo.main.bean.BannerBean
import com.youth.banner.adapter.BannerAdapter
import image.glide.ImageLoader2

class BannerImageAdapter(
    val context: Context,
    data: List<BannerBean>
) : BannerAdapter<BannerBean, BannerImageAdapter.BannerViewHolder>(data) {
    override fun onBindView(holder: BannerViewHolder?, data: BannerBean?, position: Int, size: Int) {
        // Both data and holder are nullable here, and the safe calls pass null on to ImageLoader2
        // rather than failing at this line.
        ImageLoader2.loadUrl(context, data?.bannerImg, holder?.image)
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val itemView = LayoutInflater.from(context).inflate(LayoutRes.banner_image, parent, false)
        return BannerViewHolder(itemView)
    }

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var image: ImageView = view.findViewById(ViewIds.image)
    }
}
