/*
 * Builds one ViewPager page per VipPrivilegeBean in the list given at construction. Each page
 * shows the icon, title and description from the bean at its position.
 */
package app.feed.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import app.res3.LayoutRes
import app.res3.ViewIds
import com.galnovo.main.bean.VipPrivilegeBean

class VipPrivilegePagerAdapter(val arr: List<VipPrivilegeBean>): PagerAdapter(){
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        // The page count follows the list size directly, so an empty list shows no pages.
        return arr.size
    }

    /**
     * The inflated root is added to the container and returned as the page key. isViewFromObject
     * matches that key by equality, and destroyItem removes it.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val root = LayoutInflater.from(container.context).inflate(LayoutRes.vip_dialog_privilege_item, container, false) as ConstraintLayout
        val bean = arr[position]
        root.findViewById<ImageView>(ViewIds.imageView).setImageResource(bean.iconResId)
        root.findViewById<TextView>(ViewIds.tvTitle).text = bean.itemTitle
        root.findViewById<TextView>(ViewIds.tvContent).text = bean.itemDesc
        container.addView(root)
        return root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }


}
