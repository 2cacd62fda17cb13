/*
 * Shows a list from the Subscribe.GetTome endpoint in a RecyclerView that uses a
 * VirtualLayoutManager and a DelegateAdapter wrapping one AppointmentAdapter. onViewCreated wires
 * the views. onResume then fetches the first page once, using the session uid and token, and hands
 * the response to AppointmentCallback. The requested flag makes sure that fetch is sent only once
 * per fragment instance, and onDestroy cancels the tagged requests.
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
import app.feed.ui.AppointmentAdapter
import app.http.response.MatchApi
import app.res5.UserSession
import java.util.LinkedList

class AppointmentFragment : Fragment() {
    /**
     * Null if the fragment had no activity when its view was created; onResume then treats the
     * item count as 0.
     */
    var adapter: AppointmentAdapter? = null
    /**
     * Set before the request is sent, so later resumes with an empty list do not request again;
     * nothing here resets it.
     */
    var requested = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes.fragment_appointment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when no activity is attached; the DelegateAdapter below receives it either way.
        val layoutManager: VirtualLayoutManager? =
            getActivity()?.let { VirtualLayoutManager(it) }
        requireView().findViewById<RecyclerView>(ViewIds.appointment_fragment_recyclerView)
            .setLayoutManager(layoutManager)
        val delegateAdapter: com.alibaba.android.vlayout.DelegateAdapter = com.alibaba.android.vlayout.DelegateAdapter(layoutManager, true)
        requireView().findViewById<RecyclerView>(ViewIds.appointment_fragment_recyclerView)
            .setAdapter(delegateAdapter)
        // The delegate adapter renders a list of sub-adapters; here the list holds at most the one
        // AppointmentAdapter.
        val adapters: LinkedList<com.alibaba.android.vlayout.DelegateAdapter.Adapter<*>> =
            LinkedList<com.alibaba.android.vlayout.DelegateAdapter.Adapter<*>>()
        adapter = activity?.let {
            AppointmentAdapter(
                it,
                ItemActionCallback(
                    this@AppointmentFragment
                )
            )
        }
        adapter?.let { adapters.add(it) }
        delegateAdapter.setAdapters(adapters)
        // Taps on the invite tips text go to ClickListener, built with this fragment.
        requireView().findViewById<TextView>(ViewIds.appointment_fragment_invite_match_tips)
            .setOnClickListener(ClickListener(this@AppointmentFragment))
    }

    override fun onResume() {
        super.onResume()
        // Load the first page only while the list is empty and no request has been made
        if (0 < adapter?.getItemCount() ?: 0) {
        } else if (!requested) {
            requested = true
            // Asks for page 1 under the tag "getSubcribeMeList"; AppointmentCallback receives the
            // result along with this fragment.
            HttpClient.getInstance()["Subscribe.GetTome", "getSubcribeMeList"]
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params(
                    "p",
                    1
                )
                .execute(AppointmentCallback(this))
        }
    }

    override fun onDestroy() {
        // Cancels requests by tag: the one used in onResume, plus "chatAncToAudStart".
        MatchApi.cancel("getSubcribeMeList")
        MatchApi.cancel("chatAncToAudStart")
        super.onDestroy()
    }
}
