/*
 * Runs the anchor side of a one-on-one call. It reads a ChatV2AnchorParam from the "chatParamAnc"
 * extra, copies its fields into a Bundle and installs a ChatV2AnchorPlayAndPushFragment in the
 * content frame. When the fragment reports the end of the call through qualityCallback, the engine
 * is released, chatSession is cleared and an AudienceEvaluationDialog opens over the same frame,
 * showing the call length. UserSession.anchorChatOpen is true from main until onDestroy.
 * onNewIntent tears down the current fragment and dialog before building new ones from the new
 * intent.
 */
package com.galnovo.one.activity

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import app.livechat.ChatV2AnchorPlayAndPushFragment
import res.LayoutIds
import app.res4.ResourceIds
import app.res5.UserSession
import app.util2.CommonUtils
import app.util2.StringUtils
import chat.evaluation.AudienceEvaluationDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnovo.common.bean.ChatV2AnchorParam
import com.galnovo.common.event.FinishCallEvent

@Route(path = "/oneonone/ChatV2AnchorActivity")
class ChatV2AnchorActivity : ChatV2BaseActivity() {
    var anchorParam: ChatV2AnchorParam? = null
    var fromMatch = false

    override fun getLayoutId(): Int = LayoutIds.activity_chat_v2

    override fun main() {
        super.main()
        // This flag is cleared again in onDestroy, so it stays true for as long as this activity
        // is alive.
        UserSession.getInstance().anchorChatOpen = true
        initChatFragment()
    }

    fun initChatFragment() {
        anchorParam = intent.getParcelableExtra("chatParamAnc")
        // The inherited roomId field gets the audience id. The local roomId declared below shadows
        // it, and that local carries the param's own roomId into the Bundle.
        roomId = anchorParam?.audienceId
        val moduleSource = anchorParam?.moduleSource
        fromMatch = intent.getBooleanExtra("isFromMatch", false)
        val isActive = anchorParam?.isActive ?: false
        val roomId = anchorParam?.roomId
        val pushStreamId = anchorParam?.pushStreamId
        val playStreamId = anchorParam?.playStreamId
        val uid = anchorParam?.audienceId
        // A missing param or field falls back to defaults: empty avatar and name, ringing on, no
        // forced time charge, and module source 1.
        val avatar = anchorParam?.audienceAvatar ?: ""
        val name = anchorParam?.audienceName ?: ""
        val price = anchorParam?.price
        val sysLangue = anchorParam?.systemLanguage
        val playCallRing = anchorParam?.needPlayCallRing ?: true
        val targetPlatform = anchorParam?.oppositeSidePlatform ?: ""
        val targetVersion = anchorParam?.oppositeSideVersion ?: ""
        val mustTimeCharge = anchorParam?.mustTimeCharge ?: false
        val module_source = anchorParam?.moduleSource ?: 1
        val fragment = ChatV2AnchorPlayAndPushFragment()
        val chatParams = Bundle()
        chatParams.putBoolean("IS_ACTIVE", isActive)
        chatParams.putString("ROOM_ID", roomId)
        chatParams.putString("PUSH_STREAM_ID", pushStreamId)
        chatParams.putString("PLAY_STREAM_ID", playStreamId)
        chatParams.putString("UID", uid)
        chatParams.putString("AVATAR", avatar)
        chatParams.putString("NAME", name)
        chatParams.putString("PRICE", price)
        chatParams.putBoolean("NEED_PLAY_CALL_RING", playCallRing)
        chatParams.putString("SYSTEM_LANGUAGE", sysLangue)
        chatParams.putBoolean("IS_MATCH", fromMatch)
        chatParams.putString("OPPOSITE_SIDE_PLATFORM", targetPlatform)
        chatParams.putString("OPPOSITE_SIDE_VERSION", targetVersion)
        chatParams.putBoolean("must_time_charge", mustTimeCharge)
        chatParams.putInt("module_Source", module_source)
        fragment.arguments = chatParams
        if (!fragment.isAdded) {
            CommonUtils.replaceFragment(this, fragment, ResourceIds.chat_v2_activity_content_frame)
        }
        // Call finished: drop the call fragment and show the evaluation panel with the call duration
        fragment.qualityCallback = { second: Long, _: Boolean ->
            fragment.releaseEngine()
            if (fragment.isAdded) {
                CommonUtils.addFragment(this@ChatV2AnchorActivity, fragment)
            }
            chatSession = null
            val parent = findViewById<FrameLayout>(ResourceIds.chat_v2_activity_content_frame)
            val level: String = if (second.toInt() == 1) {
                "0"
            } else {
                // The duration arrives in seconds and is converted to milliseconds for formatting.
                // For example, 65 seconds becomes 65000 before it is formatted. A value of exactly
                // 1 skips formatting and shows "0".
                StringUtils.formatDuration(second * 1000)
            }
            audienceSession = AudienceEvaluationDialog(
                mContext, parent,
                anchorParam?.audienceId ?: "",
                anchorParam?.roomId ?: "",
                anchorParam?.audienceName ?: "",
                anchorParam?.audienceAvatar ?: "",
                level
            )
            audienceSession!!.show()
        }
        // chatSession keeps the live fragment so that onNewIntent can tear it down. The callback
        // above sets it back to null when the call ends.
        chatSession = fragment
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (chatSession != null) {
            if (chatSession!!.isAdded) {
                CommonUtils.addFragment(this, chatSession!!)
            }
            chatSession = null
        }
        if (audienceSession != null) {
            audienceSession!!.dismiss()
            audienceSession = null
        }
        // initChatFragment reads the activity's intent. Without setIntent here, it would rebuild
        // the call from the old extras.
        setIntent(intent)
        initChatFragment()
    }

    override fun onDestroy() {
        UserSession.getInstance().anchorChatOpen = false
        // Listeners are told the call screen is gone before the superclass destroys the activity.
        org.greenrobot.eventbus.EventBus.getDefault().post(FinishCallEvent(false))
        super.onDestroy()
    }
}
