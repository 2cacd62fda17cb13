/*
 * Dialog-style screen that recommends two users and lets the viewer start a video call with
 * either. initContent styles the two user slots and wires the close and call taps. It posts
 * Home.GetHotAnchor with the user id, the liveUid extra and the stored country code, calls
 * checkNeedVip, and both answers go to callbacks that are given this activity. The call buttons
 * and requestVideoCall read hotAnchors by slot index, checking its size first. The permission
 * request continues in RecommendCheckCallback with that index.
 */
package com.galnovo.main.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.common.bean.UserBean
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.common.http.HttpClient
import com.galnovo.main.bean.MainPageBean
import app.chat4.LiveCallManager
import faq.FaqStore
import app.util2.AppPrefs
import app.util2.DebouncedClickListener
import app.util2.DimenUtils
import app.util2.FontUtils
import app.util2.RouteNavigator
import app.util2.CommonUtils.setRoundedBackground
import app.callback.RecommendCheckCallback
import app.callback.RecommendUsersCallback
import app.callback.RecommendVipCallback
import app.res3.ColorRes
import app.res3.LayoutRes
import app.res3.ViewIds
import app.res5.UserSession
import app.report.EventTracker
import app.event2.ActivityEvent
import app.event2.CallEvent

@Route(path = "/main/RecommendDialogActivity")
class RecommendDialogActivity : CommonBaseActivity() {

    var liveUid: String? = null
    lateinit var video_call: LiveCallManager
    lateinit var mProcessResultUtil: FaqStore
    var isFirst: Boolean = false
    @JvmField var needVip = false
    override fun initContent() {
        super.initContent()
        mProcessResultUtil = FaqStore(this)
        video_call = LiveCallManager(this, "screen_profile_video_call", "recommend_Popup")
        FontUtils.setFont(findViewById<TextView>(ViewIds.tvNameOne), 2)
        FontUtils.setFont(findViewById<TextView>(ViewIds.tvNameTwo), 2)
        setRoundedBackground(
            findViewById<LinearLayout>(ViewIds.llUserStatusOne), DimenUtils.dpToPx(10),
            getColor(ColorRes.oye_black_bg_33)
        )
        setRoundedBackground(
            findViewById<LinearLayout>(ViewIds.llUserStatusTwo), DimenUtils.dpToPx(10),
            getColor(ColorRes.oye_black_bg_33)
        )
        // Both the close icon and the view tap area finish the activity.
        findViewById<ImageView>(ViewIds.ivClose).setOnClickListener { finish() }
        findViewById<View>(ViewIds.view).setOnClickListener { finish() }

        // requestVideoCall makes its own bounds check, so the size check here only guards the
        // event. Example: with one anchor in the list, a tap on the second slot returns from
        // requestVideoCall because 1 + 1 > 1 and records no event.
        findViewById<View>(ViewIds.viewCallOne).setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                requestVideoCall(ZERO)
                if (1 > hotAnchors.size) {
                    return
                }
                val event = CallEvent(
                    "01010180102", hotAnchors[ZERO].id,
                    14
                )
                EventTracker.recordEvent(event)
            }
        })
        findViewById<View>(ViewIds.viewCallTwo).setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                requestVideoCall(1)
                if (2 > hotAnchors.size) {
                    return
                }
                val event = CallEvent(
                    "01010180202", hotAnchors[1].id,
                    14
                )
                EventTracker.recordEvent(event)
            }
        })
        // Null when the extra is absent, and sent as the liveid parameter either way.
        liveUid = intent.getStringExtra("liveUid")
        val countryCode = AppPrefs.getInstance().prefs.getString("country_code", "")
        HttpClient.getInstance().post("Home.GetHotAnchor", "getHotAnchor")
            .params("uid", UserSession.getInstance().getUid())
            .params("liveid", liveUid)
            .params("country_code", countryCode)
            .execute(RecommendUsersCallback(this))
        CommonHttpUtil.checkNeedVip(1, RecommendVipCallback(this))
        val event = ActivityEvent(
            "01010180000",
            "","","", "", 22
        )
        EventTracker.recordEvent(event)
    }

    /**
     * Logs the tap to Firebase before asking, so the event counts even if the permissions are then
     * refused. The storage, camera and microphone permissions go to FaqStore together with a
     * RecommendCheckCallback holding the slot position.
     */
    private fun requestVideoCall(position: Int) {
        if (position + 1 > hotAnchors.size) {
            return
        }

        FirebaseAnalytics.getInstance(this).logEvent("fire_profile_click_video", null)

        val permissions = arrayOf(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO"
        )
        mProcessResultUtil.requestPermissionsIfNeeded(permissions,
            RecommendCheckCallback(this, position))
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun getLayoutId(): Int {
        return LayoutRes.activity_recommend_dialog
    }

    override fun canSwipeBack(): Boolean {
        return false
    }

    override fun shouldSkipSystemInsets(): Boolean {
        return true
    }

    /**
     * No method in this class adds to it. Slot one reads index ZERO and slot two reads index 1,
     * each after a size check.
     */
    val hotAnchors = arrayListOf<UserBean>()
     /**
      * A null or empty videoAuth opens the user page with source "RecommendDialogActivity".
      * Otherwise UserVideoActivity receives the bean itself under "UserVideoActivity_key".
      */
     fun openVideoProfile(bean: MainPageBean) {
         if (bean.videoAuth.isNullOrEmpty()) {
             RouteNavigator.openUserPage(bean.id, false, "RecommendDialogActivity")
         } else {
             val intent = Intent(this, UserVideoActivity::class.java)
             intent.putExtra("UserVideoActivity_key", bean)
             startActivity(intent)

         }
    }
    companion object {
        const val ZERO: Int = 0
    }
}
