/*
 * Forwards a follow-list row click to the owner adapter's listener, either as a follow click or as
 * an avatar click, depending on which constructor built it.
 */
package app.feed.ui

import android.view.View
import com.galnovo.main.bean.LikesMeInfoBean

class LikeMeClickListener : View.OnClickListener {
    val type: Int // 0 = follow button, 1 = avatar
    val owner: FollowListAdapter
    val bean: LikesMeInfoBean?
    val pos: Int

    /**
     * Putting the bean first selects the avatar action (type 1).
     */
    constructor(bean: LikesMeInfoBean?, owner: FollowListAdapter, pos: Int) {
        type = 1
        this.owner = owner
        this.pos = pos
        this.bean = bean
    }

    /**
     * Putting the owner first selects the follow action (type 0).
     */
    constructor(owner: FollowListAdapter, pos: Int, bean: LikesMeInfoBean?) {
        type = 0
        this.owner = owner
        this.pos = pos
        this.bean = bean
    }

    override fun onClick(v: View?) {
        when (type) {
            0 -> owner.listener.onFollowClick(pos, bean)
            else -> if (bean != null) {
                owner.listener.onAvatarClick(v!!, pos, bean)
            }
        }
    }
}
