/*
 * Binds one privilege entry into a banner page of an EdithViewPager, with position indexing
 * privilegeList directly. The type given at construction chooses between showing the entry's icon
 * and its title and description.
 */
package app.callback

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.res3.ViewIds
import com.galnovo.common.custom.edithviewpager.EdithViewPager
import com.galnovo.main.bean.VipPrivilegeBean

/**
 * type 为 0 时加载特权图标，否则加载特权标题与描述
 */
class VipPrivilegeBannerAdapter(
    val privilegeList: ArrayList<VipPrivilegeBean>,
    val type: Int
) : EdithViewPager.EdithBannerAdapter {

    override fun loadBanner(viewPager: EdithViewPager?, data: Any?, view: View?, position: Int) {
        when (type) {
            0 -> {
                // Type 0 expects the page to be a ViewGroup whose first child is an ImageView; any
                // other shape leaves the page unchanged.
                if (view is ViewGroup) {
                    val iconImageView = view.getChildAt(0)
                    if (iconImageView is ImageView) {
                        iconImageView.setImageResource(privilegeList[position].iconResId)
                    }
                }
            }
            else -> {
                // Other types find the title and description TextViews by id and set them from the
                // entry's itemTitle and itemDesc.
                if (view is ViewGroup) {
                    val titleView = view.findViewById<TextView>(ViewIds.vip_dialog_banner_title_v2_item_title)
                    val descView = view.findViewById<TextView>(ViewIds.vip_dialog_banner_title_v2_item_desc)
                    titleView.text = privilegeList[position].itemTitle
                    descView.text = privilegeList[position].itemDesc
                }
            }
        }
    }
}
