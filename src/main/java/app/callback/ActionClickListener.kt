/*
 * Serves as one click listener for four unrelated screens, choosing its action by a type code that
 * the matching public constructor fixes. The three fields are set once and read only in onClick,
 * which casts item and owner back to the types that constructor took. The actions are copying a
 * user id to the clipboard, counting rapid taps to reveal a hidden settings entry, and forwarding
 * an item to an adapter's listener.
 */
package app.callback

import android.content.ClipData
import android.content.ClipboardManager
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import app.feed.ui.TopMatchInfoAdapter
import app.res3.StringIds
import app.util2.StringResolver
import app.util2.ToastUtil
import com.galnovo.common.arch.AbsActivity
import com.galnovo.common.bean.UserBean
import com.galnovo.common.bean.UserItemBean
import com.galnovo.main.activity.HostAuthStatusActivity
import com.galnovo.main.activity.SettingActivity
import com.galnovo.main.adapter.MainMeV3Adapter
import com.galnovo.main.bean.MainMeUserBean
import com.galnovo.main.bean.MessageLikeInfoBeanV2

class ActionClickListener : View.OnClickListener {

    val item: Any?
    val owner: Any?
    val type: Int

    /**
     * Private so that only the four typed constructors below can pick a type, which keeps each
     * type code paired with the item and owner classes its branch casts to.
     */
    private constructor(type: Int, item: Any?, owner: Any?) {
        this.type = type
        this.item = item
        this.owner = owner
    }

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val userBean: UserBean = item as MainMeUserBean
                val activity: AbsActivity = owner as HostAuthStatusActivity
                // Copies the user id to the clipboard
                val id = userBean.id
                val systemService = activity.mContext.getSystemService("clipboard")
                // The type check skips both the copy and the toast if the service lookup returns
                // anything other than a clipboard manager.
                if (systemService is ClipboardManager) {
                    val data = ClipData.newPlainText(null, id)
                    systemService.setPrimaryClip(data)
                    ToastUtil.show(StringResolver.getString(StringIds.copy_success))
                }
            }
            1 -> {
                val activity = item as SettingActivity
                val likeV3Tip = owner as TextView
                // Shifts the tap history one slot left and stores now in the last slot, so mHits
                // holds the latest taps oldest first. For example, with three slots and taps at 0,
                // 1000 and 2500 ms, mHits[0] is 0, which is within 3000 of 2500, so the tip is
                // shown.
                System.arraycopy(activity.mHits, 1, activity.mHits, 0, activity.mHits.size - 1)
                activity.mHits[activity.mHits.size - 1] = SystemClock.uptimeMillis()
                if (activity.mHits[0] >= SystemClock.uptimeMillis() - 3000) {
                    likeV3Tip.visibility = View.VISIBLE
                    likeV3Tip.setOnClickListener(SettingBackDoorClickListener(activity))
                }
            }
            2 -> {
                val userItemBean = item as UserItemBean?
                val adapter = owner as MainMeV3Adapter
                // A null item is ignored, and the adapter's listener may also be absent, in which
                // case nothing happens.
                if (userItemBean != null) {
                    adapter.listener?.onItemClick(userItemBean)
                }
            }
            else -> {
                val bean = item as MessageLikeInfoBeanV2?
                val adapter = owner as TopMatchInfoAdapter
                if (bean != null) {
                    adapter.listener.onItemClick(bean)
                }
            }
        }
    }

    constructor(userItemBean: UserItemBean?, adapter: MainMeV3Adapter) : this(2, userItemBean, adapter)

    constructor(activity: SettingActivity, likeV3Tip: TextView) : this(1, activity, likeV3Tip)

    constructor(userBean: MainMeUserBean, activity: HostAuthStatusActivity) : this(0, userBean, activity)

    constructor(bean: MessageLikeInfoBeanV2?, adapter: TopMatchInfoAdapter) : this(3, bean, adapter)

}
