/*
 * Runs the audience side of a one-on-one call. It builds an AudiencePlayAndPushFragment from the
 * "chatParamAud" extra and shows a UserEvaluationDialog with the call length once qualityCallback
 * fires. The activity registers on EventBus in main. A successful FreeTrialRechargeResultEvent
 * sets paySuccess. After that, a ChatAudienceEndClickEvent asks for storage, camera and audio
 * permissions and, once they are granted, sends a call request to the same anchor. Without
 * paySuccess, the same event opens the free-trial recharge dialog instead. onDestroy releases the
 * permission helper, clears audienceChatOpen, posts FinishCallEvent(false) and unregisters from
 * EventBus.
 */
package com.galnovo.one.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import app.base.ResultCallback
import app.dialog.CommonConfirmDialog
import faq.FaqStore
import app.livechat.AudiencePlayAndPushFragment
import res.LayoutIds
import app.res4.ResourceIds
import app.res4.StringResourceIds
import app.res5.UserSession
import app.util2.CommonUtils
import app.util2.PermissionMessages
import app.util2.RouteNavigator
import app.util2.StringResolver
import app.util2.StringUtils
import app.util2.ToastUtil
import chat.evaluation.UserEvaluationDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnovo.common.bean.ChatV2AudienceParam
import com.galnovo.common.bean.UserBean
import com.galnovo.common.event.ChatAudienceEndClickEvent
import com.galnovo.common.event.FinishCallEvent
import com.galnovo.common.event.FreeTrialRechargeResultEvent
import app.http.CallRequestUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import config.RemoteConfig

@Route(path = "/oneonone/ChatV2AudienceActivity")
class ChatV2AudienceActivity : ChatV2BaseActivity() {
    var audienceParam: ChatV2AudienceParam? = null
    /**
     * This is created only when the call ends with the nologin flag set. While it is null, the
     * paid branch of onCallOrPay does nothing.
     */
    var permissionRequester: FaqStore? = null
    /**
     * Only onSwitchToMatchEvent sets this, and only to true. It selects between requesting a call
     * and opening the recharge dialog.
     */
    var paySuccess = false
    /** Set while a call request is pending; AudienceCallback clears it when the request finishes. */
    var isProcessing = false

    override fun getLayoutId(): Int = LayoutIds.activity_chat_v2

    override fun main() {
        super.main()
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        UserSession.getInstance().audienceChatOpen = true
        initChatFragment()
    }

    fun initChatFragment() {
        audienceParam = intent.getParcelableExtra("chatParamAud")
        // The inherited roomId field gets the anchor id. The local roomId below shadows it and
        // carries the param's roomId into the Bundle.
        roomId = audienceParam?.anchorId
        val networkQuality = audienceParam?.moduleSource
        val price = audienceParam?.price
        val isActive = audienceParam?.isActive ?: false
        val roomId = audienceParam?.roomId
        val pushStreamId = audienceParam?.pushStreamId
        val playStreamId = audienceParam?.playStreamId
        val uid = audienceParam?.anchorId
        val avatar = audienceParam?.anchorAvatar ?: ""
        val name = audienceParam?.anchorName ?: ""
        val sysLangue = audienceParam?.systemLanguage
        // Anchor level defaults to 1 here, but the UserBean built in onCallOrPay falls back to 0
        // for the same field.
        val level = audienceParam?.anchorLevel ?: 1
        val isRobot = audienceParam?.isRobot ?: false
        val playCallRing = audienceParam?.needPlayCallRing ?: true
        val isSkipInComingCallPage = audienceParam?.isSkipInComingCallPage ?: false
        // A missing request result is passed on as 0. A missing token, video URL or cover is
        // passed on as an empty string.
        val chatRequestResult = audienceParam?.chatRequestResult ?: 0
        val targetPlatform = audienceParam?.oppositeSidePlatform ?: ""
        val targetVersion = audienceParam?.oppositeSideVersion ?: ""
        val token = audienceParam?.token ?: ""
        val videoUrl = audienceParam?.videoUrl ?: ""
        val videoBanner = audienceParam?.videoBanner ?: ""
        val module_source = audienceParam?.moduleSource ?: 1
        val fragment = AudiencePlayAndPushFragment()
        val chatParams = Bundle()
        chatParams.putBoolean("IS_ACTIVE", isActive)
        chatParams.putString("ROOM_ID", roomId)
        chatParams.putString("PUSH_STREAM_ID", pushStreamId)
        chatParams.putString("PLAY_STREAM_ID", playStreamId)
        chatParams.putString("UID", uid)
        chatParams.putString("AVATAR", avatar)
        chatParams.putString("NAME", name)
        chatParams.putString("PRICE", price)
        chatParams.putInt("ANCHOR_LEVEL", level)
        chatParams.putBoolean("IS_ROBOT", isRobot)
        chatParams.putBoolean("NEED_PLAY_CALL_RING", playCallRing)
        chatParams.putString("SYSTEM_LANGUAGE", sysLangue)
        chatParams.putBoolean("IS_SKIP_INCOMING_CALL_PAGE", isSkipInComingCallPage)
        chatParams.putInt("CHAT_REQUEST_RESULT", chatRequestResult)
        chatParams.putString("OPPOSITE_SIDE_PLATFORM", targetPlatform)
        chatParams.putString("OPPOSITE_SIDE_VERSION", targetVersion)
        chatParams.putString("CHAT_TOKEN", token)
        chatParams.putString("VIDEO_URL", videoUrl)
        chatParams.putString("VIDEO_COVER", videoBanner)
        chatParams.putInt("module_Source", module_source)
        fragment.arguments = chatParams
        if (!fragment.isAdded) {
            CommonUtils.replaceFragment(this, fragment, ResourceIds.chat_v2_activity_content_frame)
        }
        // Call finished: drop the call fragment and show the evaluation panel with the call duration
        fragment.qualityCallback = { second: Long, nologin: Boolean ->
            fragment.releaseEngine()
            if (fragment.isAdded) {
                CommonUtils.addFragment(this@ChatV2AudienceActivity, fragment)
            }
            chatSession = null
            val parent = findViewById<FrameLayout>(ResourceIds.chat_v2_activity_content_frame)
            val durationText: String = if (second.toInt() == 1) {
                "0"
            } else {
                // The duration in seconds is turned into milliseconds before formatting. For
                // example, 90 seconds becomes 90000. A value of exactly 1 shows "0" instead.
                StringUtils.formatDuration(second * 1000)
            }
            audienceSession = UserEvaluationDialog(
                mContext, parent,
                audienceParam?.anchorId ?: "",
                audienceParam?.roomId ?: "",
                audienceParam?.anchorName ?: "",
                audienceParam?.anchorAvatar ?: "",
                durationText
            )
            audienceSession!!.show()
            if (nologin) {
                // This helper is what enables the follow-up call path in onCallOrPay. It exists
                // only after a call that ended with nologin set.
                permissionRequester = FaqStore(this@ChatV2AudienceActivity)
            }
        }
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
        // The new intent must be stored first, because initChatFragment reads its extras from the
        // activity's intent.
        setIntent(intent)
        initChatFragment()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallOrPay(event: ChatAudienceEndClickEvent) {
        if (paySuccess) {
            if (permissionRequester != null) {
                permissionRequester!!.requestPermissionsIfNeeded(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                    ),
                    object : ResultCallback<Any?>() {
                        // The handler does nothing once the activity is finishing. When
                        // permissions are refused and the first denied list is not empty, a
                        // confirm dialog explains what is missing and offers cancel or a jump to
                        // app settings. Index 0 is read without a check, so deniedPermission must
                        // hold at least one list.
                        override fun onDetails(granted: Any?, deniedPermission: List<List<String>>) {
                            if (isFinishing) return
                            // granted is cast straight to Boolean, so the helper must pass a
                            // non-null Boolean here.
                            if (!(granted as Boolean)) {
                                if ((deniedPermission[0] as Collection<*>).isNotEmpty()) {
                                    val message = PermissionMessages.buildPermissionMessage(deniedPermission)
                                    CommonConfirmDialog.newInstance(
                                        getString(StringResourceIds.permission_setting_tip),
                                        message,
                                        getString(StringResourceIds.cancel),
                                        getString(StringResourceIds.main_me_v2_item_title_setting),
                                        DismissDialogLambda.instance,
                                        OpenAppSettingsLambda(this@ChatV2AudienceActivity)
                                    ).show(supportFragmentManager, "ShowPhoto")
                                }
                            }
                        }

                        override fun onResult(data: Any?) {
                            // The result must be a Boolean. The call is attempted only when it is
                            // true and the activity is still running.
                            if (data as Boolean && !isFinishing) {
                                val uer = UserBean()
                                uer.id = audienceParam?.anchorId
                                uer.userNiceName = audienceParam?.anchorName
                                uer.avatar = audienceParam?.anchorAvatar
                                // The UserBean copies the anchor's id, name, avatar and level from
                                // the same param that built the call fragment.
                                uer.levelAnchor = (audienceParam?.anchorLevel ?: 0)
                                // A second grant while a request is still pending shows a "don't
                                // repeat" toast instead of sending a duplicate request.
                                if (isProcessing) {
                                    ToastUtil.show(StringResolver.getString(StringResourceIds.please_dont_repeat_your_action))
                                } else {
                                    isProcessing = true
                                    RemoteConfig.getInstance().getLong("fire_popup_vip_for_call")
                                    val callback = AudienceCallback(this@ChatV2AudienceActivity, uer)
                                    // The callback receives this activity and the UserBean, so it
                                    // can finish the flow and reset isProcessing.
                                    CallRequestUtil.requestCall(uer.id, 1, callback)
                                }
                            }
                        }
                    }
                )
            }
        } else {
            // Without a successful free-trial payment, the click opens the recharge dialog with
            // "call_free_trial" as its source.
            RouteNavigator.openRechargeDialog(
                null, "call_free_trial",
                "call_free_trial", true
            )
        }
    }


    override fun onDestroy() {
        // clearRef is called only when a requester was created, which means only after a nologin
        // call end.
        if (permissionRequester != null) {
            permissionRequester!!.clearRef()
        }
        UserSession.getInstance().audienceChatOpen = false
        org.greenrobot.eventbus.EventBus.getDefault().post(FinishCallEvent(false))
        // The activity unregisters after posting, so no further events reach it during
        // destruction.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchToMatchEvent(event: FreeTrialRechargeResultEvent) {
        // Only a successful payment changes the flag. A failed result leaves paySuccess as it was.
        if (event.isPaySuccess) {
            paySuccess = true
        }
    }
}
