/*
 * Lists like notifications through a vlayout DelegateAdapter holding one
 * CommentsNotificationAdapter. On a resume with an empty adapter it requests unhandled likes under
 * the tag getUnhandledLikes and passes results to LikesNotificationCallback. onDestroy cancels
 * requests with that same tag.
 */
package app.match

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.api.ServerApi
import app.callback.ClickListener
import app.callback.ItemActionCallback
import app.feed.ui.CommentsNotificationAdapter
import app.res3.LayoutRes
import app.res3.ViewIds
import app.res5.UserSession
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.galnovo.common.http.HttpClient
import com.alibaba.android.vlayout.DelegateAdapter
import java.util.LinkedList

/**
 * 被点赞的通知消息
 */
class NotificationLikesFragment : Fragment() {
    /**
     * 是否获取过一次，用于控制只在第一次获取
     */
    var likesRequested = false
    var adapter: CommentsNotificationAdapter? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes.fragment_comments_notification_likes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = activity?.let { VirtualLayoutManager(it) }
        this.view?.findViewById<RecyclerView>(ViewIds.comments_notification_likes_fragment_recyclerView)!!
            .setLayoutManager(layoutManager)
        val delegateAdapter = DelegateAdapter(layoutManager, true)
        this.view?.findViewById<RecyclerView>(ViewIds.comments_notification_likes_fragment_recyclerView)!!
            .setAdapter(delegateAdapter)
        val adapters: MutableList<DelegateAdapter.Adapter<*>> = LinkedList()
        // With no activity attached, adapter stays null and the delegate receives an empty adapter
        // list.
        adapter = activity?.let { CommentsNotificationAdapter(it, true, ItemActionCallback(this)) }
        if (adapter != null) {
            adapters.add(adapter!!)
        }
        delegateAdapter.setAdapters(adapters)


        // Taps on the invite tips text go to ClickListener bound to this fragment.
        this.view?.findViewById<TextView>(ViewIds.comments_notification_likes_fragment_invite_match_tips)!!
            .setOnClickListener(ClickListener(this))
    }

    override fun onDestroy() {
        // Must equal the tag given in onResume for the cancel to reach that request.
        val mTag = "getUnhandledLikes"
        ServerApi.cancelRequest(mTag)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // The flag is set before the request, so this fragment instance requests at most once,
        // even if the response fails or brings no items.
        if ((adapter?.itemCount ?: 0) <= ZERO && !likesRequested) {
            likesRequested = true
            val likesCallback = LikesNotificationCallback(this)
            HttpClient.getInstance().get("Dynamic.GetUnhandledLikes", "getUnhandledLikes")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .execute(likesCallback)
        }
    }

    companion object {
        /**
         * 最小数值
         */
        const val ZERO = 0
    }
}
