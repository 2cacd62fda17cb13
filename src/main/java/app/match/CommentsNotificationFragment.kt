/*
 * Shows the list of unhandled comments. onViewCreated builds a vlayout DelegateAdapter that holds
 * one CommentsNotificationAdapter. onResume then fetches the comments only while that adapter is
 * empty and no fetch is pending. The fetch is handed to CommentsNotificationCallback with this
 * fragment, which reaches back through the public adapter and requested fields. onDestroy cancels
 * the request by the same name string that the fetch used.
 */
package app.match

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.galnovo.common.http.HttpClient
import app.res3.LayoutRes
import app.res3.ViewIds
import app.callback.ClickListener
import app.callback.ItemActionCallback
import app.feed.ui.CommentsNotificationAdapter
import app.api.ServerApi
import app.res5.UserSession
import java.util.LinkedList

/**
 * 评论通知界面
 */
class CommentsNotificationFragment : Fragment() {
    /**
     * Public so the response callback can fill it; stays null if the fragment had no activity in
     * onViewCreated.
     */
    var adapter: CommentsNotificationAdapter? = null
    /**
     * Guards against issuing a second fetch while one is in flight; set here before the request
     * starts.
     */
    var requested = false

    companion object {
        /**
         * Item-count threshold: at or below it the list counts as empty and needs loading.
         */
        const val initialCount = 0
    }

    override fun onResume() {
        super.onResume()
        // A null adapter falls back to 0 and counts as empty, so the request is still sent; a list
        // that already has items is not reloaded on each resume.
        if ((adapter?.itemCount ?: initialCount) <= initialCount && !requested) {
            requested = true
            // The second argument "getUnhandledComments" is the same string onDestroy passes to
            // ServerApi.cancelRequest; keep the two in step.
            HttpClient.getInstance()
                .get("Dynamic.GetUnhandledComments", "getUnhandledComments")
                .params("uid", UserSession.getInstance().uid)
                .params("token", UserSession.getInstance().token)
                .execute(CommentsNotificationCallback(this))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            LayoutRes.fragment_comments_notification_comments,
            container,
            false
        )
    }

    override fun onDestroy() {
        // Cancel before super so a late response does not reach this fragment as it is destroyed.
        ServerApi.cancelRequest("getUnhandledComments")
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built from the activity; if there is none, the RecyclerView gets a null layout manager.
        val virtualLayoutManager = activity?.let { VirtualLayoutManager(it) }
        requireView().findViewById<RecyclerView>(ViewIds.comments_notification_comments_fragment_recyclerView).layoutManager =
            virtualLayoutManager
        // This local adapter shadows the field: it is the outer DelegateAdapter, while
        // this.adapter is the comments adapter inside it.
        val adapter = com.alibaba.android.vlayout.DelegateAdapter(virtualLayoutManager, true)
        requireView().findViewById<RecyclerView>(ViewIds.comments_notification_comments_fragment_recyclerView).adapter =
            adapter
        val delegates = LinkedList<com.alibaba.android.vlayout.DelegateAdapter.Adapter<*>>()
        this.adapter =
            activity?.let { CommentsNotificationAdapter(it, false, ItemActionCallback(this)) }
        this.adapter?.apply {
            delegates.add(this)
        }
        // Registers the comments adapter as the only delegate; if it was null the delegate list
        // stays empty.
        adapter.setAdapters(delegates)
        requireView().findViewById<TextView>(ViewIds.comments_notification_comments_fragment_invite_match_tips)
            .setOnClickListener(ClickListener(this))
    }
}
