/*
 * Shows the current user's appointment list in a RecyclerView driven by a VirtualLayoutManager and
 * a DelegateAdapter that wraps a single MyAppointmentAdapter. onViewCreated wires the list and the
 * tips click handler. onResume then asks for the first page of getMySubcribeList, but only when
 * the adapter holds no items and no request is pending. MyAppointmentListCallback receives that
 * response, and onDestroy cancels by the same request name.
 */
package app.match

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickListener
import app.feed.ui.MyAppointmentAdapter
import app.http.response.MatchApi
import app.res3.LayoutRes
import app.res3.ViewIds
import app.res5.UserSession
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.galnovo.common.http.HttpClient
import com.alibaba.android.vlayout.DelegateAdapter
import java.util.LinkedList

class MyAppointmentFragment : Fragment() {

    /**
     * 这个接口数据是分页数据,一开始第一次请求接口是1
     */
    companion object {
        /**
         * Zero-based base page; the request sends INITIAL_PAGE + 1, so p is 1 on the first call.
         */
        const val INITIAL_PAGE = 0
    }

    /**
     * Set to true just before the request so that repeated onResume calls do not start a second
     * first-page load.
     */
    var loading = false
    /**
     * Stays null if the fragment had no activity in onViewCreated; onResume treats a null adapter
     * as zero items.
     */
    var adapter: MyAppointmentAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            LayoutRes.fragment_my_appointment,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager and the adapter below are both built only when activity is non-null.
        val layoutManager = activity?.run {
            VirtualLayoutManager(this)
        }
        requireView().findViewById<RecyclerView>(ViewIds.my_appointment_fragment_recyclerView).layoutManager = layoutManager
        val delegateAdapter = DelegateAdapter(layoutManager, true)
        requireView().findViewById<RecyclerView>(ViewIds.my_appointment_fragment_recyclerView).adapter = delegateAdapter
        // DelegateAdapter takes its sub-adapters as a list, and here that list holds only the
        // appointment adapter.
        val adapterList = LinkedList<DelegateAdapter.Adapter<*>>()
        adapter = activity?.run {
            MyAppointmentAdapter(this, AppointmentMode.MY_APPOINTMENT)
        }
        adapter?.let { adapterList.add(it) }
        delegateAdapter.setAdapters(adapterList)
        requireView().findViewById<TextView>(ViewIds.my_appointment_fragment_invite_match_tips).setOnClickListener(ClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Example: itemCount 0 with loading false fires the request; once rows exist, returning to
        // the screen does not reload.
        if ((adapter?.itemCount ?: 0) <= 0 && !loading){
            loading = true
            HttpClient.getInstance()["Subscribe.GetMeto", "getMySubcribeList"]
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("p", INITIAL_PAGE + 1)
                .execute(MyAppointmentListCallback(this))
        }
    }

    override fun onDestroy() {
        // Uses the same request name that onResume passes to the client.
        MatchApi.cancelRequest("getMySubcribeList")
        super.onDestroy()
    }
}
