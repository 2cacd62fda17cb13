/*
 * Supplies a ViewPager with one or two inflated album-add pages, and the page count depends on the
 * current session user's sex value. Each page view is added to the container and also returned as
 * its key. isViewFromObject then matches that key by equality, and destroyItem removes it.
 */
package app.feed.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.res3.DrawableIds
import app.res3.LayoutRes
import app.res3.ViewIds
import app.res5.UserSession

class AlbumAddPagerAdapter : PagerAdapter() {
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        // The second page is only shown when the user's sex is 2
        val sex = UserSession.getInstance().user?.sex
        // A missing user or a null sex also yields 1, so only the fire page appears in those
        // cases.
        return if (sex != 2) 1 else 2
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * Position 0 gets the fire logo and burn text, and position 1 gets the coin logo and coins
     * text. Both use the same inflated layout.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(LayoutRes.item_main_me_v2_album_add_pager, container, false)
        val logo = view.findViewById<ImageView>(ViewIds.main_me_v2_album_add_pager_item_logo)
        val desc = view.findViewById<TextView>(ViewIds.main_me_v2_album_add_pager_item_desc)
        when (position) {
            0 -> {
                logo.setImageResource(DrawableIds.main_me_v2_album_add_fire_logo_black)
                desc.text = "Burn after reading"
            }
            1 -> {
                logo.setImageResource(DrawableIds.main_me_v2_album_add_coin_logo_black)
                desc.text = "Get coins"
            }
        }
        // The page must be added to the container here because PagerAdapter leaves attaching the
        // view to instantiateItem.
        container.addView(view)
        return view
    }


}
