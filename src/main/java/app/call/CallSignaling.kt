/*
 * Builds, sends and parses the JSON call signals that travel as custom IM messages between the two
 * sides of a one-to-one call and of the matchV2, matchV3 and matchV4 flows. Each outgoing helper
 * fills a JSON object in which "method" and a numeric "action" select the receiver's branch,
 * records a tracking event where it has one, and hands the string to
 * TimChatManager.sendCustomMessage. dispatchImMessage is the entry point for incoming signals: it
 * maps "method" to a local code, reads "action", and turns each signal into an EventBus event, a
 * page launch or an incoming-call notification. State shared with the rest of the app lives in
 * UserSession, IncomingCallNotifier.roomParam and CallRecordCache. The notifier's pending call is
 * set by the two incoming-call paths and cleared by the cancel branches.
 */
package app.call

import android.app.KeyguardManager
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.galnovo.common.CommonAppContext
import com.galnovo.common.bean.ChargeSuccessBean
import com.galnovo.common.bean.ChatV2AnchorParam
import com.galnovo.common.bean.ChatV2AudienceParam
import com.galnovo.common.bean.MatchV2AnchorParam
import com.galnovo.common.event.LaunchCallPage
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.common.http.HttpClient
import com.galnovo.im.event.ChatLiveImEvent
import com.galnovo.im.event.MatchV2ImEvent
import com.galnovo.im.event.MatchV3ImEvent
import com.galnovo.im.event.MatchV4ImEvent
import com.galnovo.im.event.SystemMsgEvent
import org.greenrobot.eventbus.EventBus
import app.report.EventTracker
import app.event2.ActivityEvent
import app.event2.CallEvent
import app.event2.ChatEvent
import app.event2.UserBehaviorEvent
import router.ArouterNavigator
import app.res.IncomingCallNotifier
import app.res.StringRes
import app.chatroom.AuthChecker
import app.gift.JsonBuilder
import app.listener.CallResultListener
import message.ChatMessage
import app.res5.UserSession
import app.util2.AppPrefs
import app.util2.Md5Util
import app.util2.RouteNavigator
import app.util2.StringUtils
import java.util.Locale

/**
 * 通话信令类 - 处理通话相关的信令
 */
object CallSignaling {

    /**
     * 发起通话
     * @param targetUid 目标用户ID
     * @param roomId 直播间ID
     * @param callType 通话类型
     * @param price 通话价格
     * @param matchV2 是否是 MatchV2 通话
     * @param zegoStreamId Zego 视频流ID
     * @param moduleSource 模块来源
     * @param token 用户Token
     * @param resultListener 结果监听器
     */
    @JvmStatic
    fun startCall(
        targetUid: String?,
        roomId: String?,
        callType: Int,
        price: String?,
        matchV2: Boolean,
        zegoStreamId: String?,
        moduleSource: Int,
        token: String?,
        resultListener: CallResultListener?
    ) {
        // Everything below runs only when a session user exists. With a null user, no signal is
        // sent, nothing is tracked and resultListener is not invoked here, so a caller waiting on
        // the listener gets no result.
        val userInfo = UserSession.getInstance().user
        userInfo?.apply {
            // 构建通话数据
            val callJson = JsonBuilder.singleJson("method", "call")
            // Action 0 is handled by the ACTION_CALL branch of dispatchImMessage on the receiving
            // side. That branch reads id, avatar, user_nickname, system_language, is_fast_match,
            // showid, zego_stream_id, platform, version, must_time_charge and module_Source back
            // from these keys, so renaming a key here changes what the receiver sees.
            callJson.put("action", 0.toByte())
            // The receiver acts only when this id equals the uid it was given, so it must be the
            // sending user's own id.
            callJson.put("id", this.id)
            callJson.put("user_nickname", this.userNiceName)
            callJson.put("avatar", this.avatar)
            callJson.put("showid", roomId)
            callJson.put("zego_stream_id", zegoStreamId)
            callJson.put("type", callType)
            // The price string is passed through unchanged; the receiver's anchor-call path stores
            // it as ChatV2AudienceParam.price.
            callJson.put("total", price)
            // Only the language code of the default locale is sent, e.g. "en" for an en_US device.
            callJson.put("system_language", Locale.getDefault().language)
            callJson.put("token", token)
            callJson.put("is_match_v2", matchV2)
            // This helper always sends false here; the receiver copies the flag into
            // ChatV2AnchorParam.isFastMatch.
            callJson.put("is_fast_match", false)
            callJson.put("platform", "Android")
            callJson.put("must_time_charge", true)
            // The key is spelled module_Source with a capital S, and the receiver reads the same
            // spelling. The receiver ignores values of 0 or less and keeps its own default in that
            // case.
            callJson.put("module_Source", moduleSource)
            callJson.put("version", UserSession.getInstance().version)

            // 事件埋点
            try {
                // Tracking is wrapped so that an exception from it is only printed and the signal
                // below is still sent. A null targetUid is tracked as an empty string.
                val activityEvent = ActivityEvent(
                    "01010000000",
                    targetUid ?: "",
                    "",
                    "",
                    roomId,
                    14
                )
                EventTracker.recordEvent(activityEvent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Sent with false as the third argument, as the matchV3 and matchV4 senders do, while
            // the cancel, decline, accept and message helpers pass true. resultListener is handed
            // on as given.
            TimChatManager.getInstance().sendCustomMessage(targetUid, callJson.toJSONString(), false, resultListener)
        }
    }

    /**
     * 处理收到主播通话请求的情况
     * @param msg IM消息
     * @param senderUid 发送者用户ID
     * @param version 版本号
     */
    @JvmStatic
    fun handleAnchorCall(
        msg: JSONObject,
        senderUid: String?,
        version: Long
    ) {
        // 记录版本号
        val recordCache = CallRecordCache.Holder.INSTANCE
        // The version is stored as a string in recordIds at most once; the contains check keeps
        // repeated deliveries of the same version from adding duplicates. The record happens
        // before any other check, so calls that are dropped below are still recorded.
        val versionStr = version.toString()
        if (!recordCache.recordIds.contains(versionStr)) {
            recordCache.recordIds.add(versionStr)
        }

        val anchorId = msg.getString("id")
        // Proceeds only when the payload's id is non-empty and equals senderUid. A signal whose
        // claimed id differs from the sender's uid, or that has no id, is dropped here.
        if (!TextUtils.isEmpty(anchorId) && anchorId == senderUid) {
            // A busy user gets nothing at all: no tracking, no notification, no hang-up and no
            // reply to the caller.
            val isCalling = UserSession.getInstance().isBusy
            if (!isCalling) {
                // 事件埋点：收到主播通话请求
                EventTracker.recordEvent(
                    ActivityEvent(
                        "01010000000",
                        senderUid,
                        "",
                        "video",
                        9
                    )
                )

                // 构建聊天页面参数
                val chatParam = ChatV2AudienceParam().apply {
                    // Copied from the caller's JSON. getString yields null for a missing key,
                    // while getIntValue and getBooleanValue yield 0 and false, so a payload
                    // without level_anchor gives level 0 and one without is_robot gives false.
                    this.anchorId = anchorId
                    this.anchorAvatar = msg.getString("avatar")
                    this.anchorName = msg.getString("user_nickname")
                    this.anchorLevel = msg.getIntValue("level_anchor")
                    this.systemLanguage = msg.getString("system_language")
                    this.price = msg.getString("total")
                    this.isActive = false
                    this.isMatchV2 = msg.getBooleanValue("is_match_v2")
                    this.isRobot = msg.getBooleanValue("is_robot")
                    this.roomId = msg.getString("showid")
                    this.playStreamId = msg.getString("zego_stream_id")
                    this.oppositeSidePlatform = msg.getString("platform")
                    this.oppositeSideVersion = msg.getString("version")
                    this.videoUrl = msg.getString("video")
                    this.videoBanner = msg.getString("cover")
                }

                // 隐藏键盘
                hideKeyboard()

                // The lock-screen state and the notifier's foreground check together choose
                // between a system notification and an in-app response.
                val notifier = IncomingCallNotifier.getInstance()
                val keyguardManager = CommonAppContext.sInstance.getSystemService(
                    Context.KEYGUARD_SERVICE
                ) as KeyguardManager

                // 如果处于锁屏状态或App不在前台，显示通知
                if (keyguardManager.inKeyguardRestrictedInputMode() || !notifier.isAppInForeground()) {
                    // Locked screen or background app: the param is stored on the notifier so that
                    // the ACTION_ANCHOR_CANCEL branch can later match it by anchorId.
                    // needPlayCallRing is cleared on the same object, which the notifier now
                    // holds, while playRingtone is called directly below.
                    notifier.roomParam = chatParam
                    chatParam.needPlayCallRing = false
                    // 弹出通知
                    notifier.showIncomingCallNotification(
                        chatParam.roomId ?: "",
                        chatParam.anchorName ?: "",
                        chatParam
                    )
                    // The ringtone starts after the notification is shown; it is stopped by the
                    // cancel branch in dispatchImMessage when the matching anchor cancels.
                    notifier.playRingtone()
                    // 60秒后发送带房间ID的延时消息
                    val msg = Message.obtain()
                    // A Message with no "what" and a CALL_ROOM_ID extra holding the room id is
                    // delivered to the notifier's handler after 60000 ms, that is 60 seconds. How
                    // that handler reacts is decided by the notifier.
                    val bundle = Bundle()
                    bundle.putString("CALL_ROOM_ID", chatParam.roomId)
                    msg.data = bundle
                    notifier.handler.sendMessageDelayed(msg, 60000)
                } else {
                    // 如果是主播端，挂断并发送拒绝消息
                    if (UserSession.getInstance().isAnchor) {
                        // Foreground anchor receiving an anchor call: it does not open a page.
                        // Instead it reports a hang-up to the server and then sends a text signal
                        // back to the caller.
                        val anchorParam = chatParam.anchorId
                        val roomIdParam = chatParam.roomId
                        val currentUid = UserSession.getInstance().uid
                        val currentToken = UserSession.getInstance().token
                        // The signature input is the four values in alphabetical key order, joined
                        // as a query string and followed by "&" and a fixed trailing constant,
                        // then MD5-hashed. With liveuid 7, showid r1, token t and uid 3 the input
                        // starts liveuid=7&showid=r1&token=t&uid=3& and ends with the constant.
                        // The same four values are sent as params below.
                        val signStr = StringUtils.concat(
                            "liveuid=", anchorParam,
                            "&showid=", roomIdParam,
                            "&token=", currentToken,
                            "&uid=", currentUid, "&",
                            "SIGN_SALT_PLACEHOLDER"
                        )
                        val sign = Md5Util.md5(signStr)

                        // The request is fire-and-forget with hangtype "0". NO_CALLBACK discards
                        // the result, so the reply signal below is sent whether or not this
                        // request succeeds.
                        HttpClient.getInstance()["Live.UserHang", "chatAudienceHangUp"]
                            .params("uid", currentUid)
                            .params("token", currentToken)
                            .params("liveuid", anchorParam)
                            .params("showid", roomIdParam)
                            .params("hangtype", "0")
                            .params("sign", sign)
                            .execute(CommonHttpUtil.NO_CALLBACK)

                        // 发送拒绝消息
                        sendCallMessage(
                            chatParam.anchorId,
                            1,
                            CommonAppContext.sInstance.getString(
                                StringRes.can_not_answer_tips,
                                UserSession.getInstance().user!!.userNiceName
                            ),
                            ChatMessage(
                                chatParam.anchorId,
                                "action:7",
                                "用户收到主播的来电，拒接通话。主播向观众发起通话，观众拒绝通话"
                            )
                        )
                    } else {
                        // 观众端跳转到聊天页面
                        RouteNavigator.openChatAudience(chatParam)
                    }
                }
            }
        }
    }

    /**
     * 分发IM消息到具体的处理逻辑
     * @param msg IM消息数据
     * @param uid 用户ID
     * @param version 版本号
     */
    @JvmStatic
    fun dispatchImMessage(
        msg: JSONObject?,
        uid: String?,
        version: Long
    ) {
        // A null payload is dropped before any tracking.
        if (msg == null) {
            return
        }
        // 事件埋点
        try {
            // Every non-null signal is tracked with its full JSON before dispatch. A tracking
            // failure is only printed, so dispatch still happens.
            val callEvent = CallEvent("01010000000", msg.toJSONString(), 5)
            EventTracker.recordEvent(callEvent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val method = msg.getString("method")

        // 定义消息方法常量
        val METHOD_CHARGE = 0
        val METHOD_CALL = 1
        val METHOD_MATCH_V2 = 2
        val METHOD_MATCH_V3 = 3
        val METHOD_MATCH_V4 = 4
        val METHOD_SYSNOTICE = 5
        val METHOD_LIVEHANDLE = 6

        // Method names map to local codes. An unknown or missing method gives -1, which matches no
        // branch of the when below, so the signal is ignored after tracking.
        val methodType = when (method) {
            "charge" -> METHOD_CHARGE
            "call" -> METHOD_CALL
            "matchV2" -> METHOD_MATCH_V2
            "matchV3" -> METHOD_MATCH_V3
            "matchV4" -> METHOD_MATCH_V4
            "sysnotice" -> METHOD_SYSNOTICE
            "livehandle" -> METHOD_LIVEHANDLE
            else -> -1
        }

        when (methodType) {
            METHOD_CHARGE -> {
                // 充值成功信令
                if (UserSession.getInstance().isChargeNotify) {
                    // Posted only while charge notifications are enabled in the session. The whole
                    // payload is converted to ChargeSuccessBean by matching field names, so keys
                    // the bean does not declare are dropped.
                    EventBus.getDefault().post(msg.toJavaObject(ChargeSuccessBean::class.java))
                }
            }

            METHOD_CALL -> {
                // These local codes match the action bytes that the send helpers below put on the
                // wire: startCall sends 0, cancelCall 3, declineCall 5 and sendCallMessage 7. Any
                // action value not listed in the when matches nothing and is ignored.
                val ACTION_CALL = 0
                val ACTION_CANCEL = 1
                val ACTION_ANCHOR_CALL = 2
                val ACTION_ANCHOR_CANCEL = 3
                val ACTION_ANCHOR_PULL = 4
                val ACTION_DECLINE = 5
                val ACTION_ANSWER = 6
                val ACTION_CALL_MESSAGE = 7
                val ACTION_AUDIENCE_ENTER_STREAM = 8
                val ACTION_ANCHOR_ENTER_STREAM = 9
                val ACTION_UPDATE_OPPOSITE_PULL = 10
                val ACTION_UPDATE_ANCHOR_PULL = 11
                val ACTION_MATCH_ENTER_ROOM = 14

                // A missing or non-numeric-null action reads as 0 through getIntValue, which
                // selects ACTION_CALL.
                when (msg.getIntValue("action")) {
                    ACTION_CALL -> {
                        // For an authenticated user, action 0 means an audience member is calling
                        // in. Otherwise the same signal goes through handleAnchorCall, with its
                        // version record and its busy check.
                        if (AuthChecker.isAuthenticated()) {
                            // 收到观众的通话请求
                            val audienceId = msg.getString("id")
                            // Acts only when id is non-empty and equals uid. Unlike
                            // handleAnchorCall, there is no busy check and no version record on
                            // this path.
                            if (!TextUtils.isEmpty(audienceId) && audienceId == uid) {
                                // 事件埋点
                                try {
                                    EventTracker.recordEvent(
                                        ActivityEvent(
                                            "01010000000",
                                            uid,
                                            "",
                                            "",
                                            9
                                        )
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                // The param collects the caller's details from the payload built
                                // by startCall; missing string keys stay null.
                                val anchorParam = ChatV2AnchorParam()
                                anchorParam.audienceId = audienceId
                                anchorParam.audienceAvatar = msg.getString("avatar")
                                anchorParam.systemLanguage = msg.getString("system_language")
                                anchorParam.audienceName = msg.getString("user_nickname")
                                anchorParam.isActive = false
                                anchorParam.isFastMatch = msg.getBooleanValue("is_fast_match")
                                anchorParam.roomId = msg.getString("showid")
                                anchorParam.playStreamId = msg.getString("zego_stream_id")
                                anchorParam.oppositeSidePlatform = msg.getString("platform")
                                anchorParam.oppositeSideVersion = msg.getString("version")
                                anchorParam.mustTimeCharge = msg.getBooleanValue("must_time_charge")
                                val moduleSource = msg.getIntValue("module_Source")
                                // module_Source is copied only when positive, so a missing field,
                                // read as 0, keeps ChatV2AnchorParam's own default. A payload
                                // value of 3 sets 3; a value of 0 or -1 leaves the default.
                                if (moduleSource > 0) {
                                    anchorParam.moduleSource = moduleSource
                                }

                                // 隐藏键盘
                                hideKeyboard()

                                val notifier = IncomingCallNotifier.getInstance()
                                val keyguardManager = CommonAppContext.sInstance.getSystemService(
                                    Context.KEYGUARD_SERVICE
                                ) as KeyguardManager

                                // Unlocked and in the foreground: LaunchCallPage(true) is posted
                                // before any page opens, so its listeners run first.
                                if (!keyguardManager.inKeyguardRestrictedInputMode() && notifier.isAppInForeground()) {
                                    EventBus.getDefault().post(LaunchCallPage(true))
                                    // A user who is neither an anchor nor occupied gets the chat
                                    // page. An anchor or an occupied user gets
                                    // TransparentDialogActivity instead, with the same param under
                                    // the key fastMatchParam.
                                    if (!UserSession.getInstance().isAnchor && !UserSession.getInstance().isOccupied) {
                                        RouteNavigator.openChatAnchor(anchorParam)
                                    } else {
                                        ArouterNavigator.getInstance().build("/main/TransparentDialogActivity")
                                            .withParcelable("fastMatchParam", anchorParam)
                                            .navigation()
                                    }
                                } else {
                                    // 锁屏或App不在前台时显示通知
                                    notifier.roomParam = anchorParam
                                    // Background or locked: same parking on the notifier as in
                                    // handleAnchorCall. The audience name is the notification
                                    // title, the ringtone starts, and a CALL_ROOM_ID message
                                    // follows after 60000 ms.
                                    anchorParam.needPlayCallRing = false
                                    notifier.showIncomingCallNotification(
                                        anchorParam.roomId ?: "",
                                        anchorParam.audienceName ?: "",
                                        anchorParam
                                    )
                                    notifier.playRingtone()
                                    val message = Message.obtain()
                                    val bundle = Bundle()
                                    bundle.putString("CALL_ROOM_ID", anchorParam.roomId)
                                    message.data = bundle
                                    notifier.handler.sendMessageDelayed(message, 60000)
                                }
                            }
                        } else {
                            // Unauthenticated receivers pass this action-0 signal to
                            // handleAnchorCall with the same uid and version.
                            handleAnchorCall(msg, uid, version)
                        }
                    }

                    ACTION_ANCHOR_CALL -> { // 收到主播通话请求
                        // Action 2 always goes to handleAnchorCall, whatever the authentication
                        // state.
                        handleAnchorCall(msg, uid, version)
                    }

                    ACTION_CANCEL -> { // 观众取消通话
                        // 事件埋点
                        try {
                            // Tracking for the cancel; a null uid is tracked as an empty string.
                            val callEvent = CallEvent("01010000000", uid ?: "", "")
                            EventTracker.recordEvent(callEvent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // 如果收到来电通知且是取消来电的用户，则取消来电通知
                        val notifier = IncomingCallNotifier.getInstance()
                        val roomParamObj = notifier.roomParam
                        // The pending notification is cleared only if it was shown for an audience
                        // call (ChatV2AnchorParam) from this same uid. A pending anchor call, or
                        // one from another user, keeps ringing.
                        if (roomParamObj is ChatV2AnchorParam) {
                            val audienceId = roomParamObj.audienceId
                            // A null audienceId is compared as "", so it never equals a non-empty
                            // uid.
                            if ((audienceId ?: "") == uid) {
                                notifier.stopRingtone()
                                notifier.cancelNotification(roomParamObj.roomId ?: "")
                                notifier.roomParam = null
                            }
                        }

                        // Event code 1 mirrors the action and is posted in every case, whether or
                        // not a notification was cleared.
                        val chatLiveEvent = ChatLiveImEvent(1.toByte(), uid)
                        EventBus.getDefault().post(chatLiveEvent)
                    }

                    ACTION_ANCHOR_CANCEL -> { // 主播取消通话
                        // 事件埋点
                        try {
                            val callEvent = CallEvent("01010000000", uid ?: "", "")
                            EventTracker.recordEvent(callEvent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // 如果收到来电通知且是取消来电的主播，则取消来电通知
                        val notifier = IncomingCallNotifier.getInstance()
                        val roomParamObj = notifier.roomParam
                        // Mirror of the audience-cancel case: the notification is cleared only
                        // when the pending param is a ChatV2AudienceParam whose anchorId equals
                        // uid.
                        if (roomParamObj is ChatV2AudienceParam) {
                            val anchorId = roomParamObj.anchorId
                            if ((anchorId ?: "") == uid) {
                                notifier.stopRingtone()
                                notifier.cancelNotification(roomParamObj.roomId ?: "")
                                notifier.roomParam = null
                            }
                        }

                        // Event code 3 mirrors the action and is posted even when no notification
                        // matched.
                        val chatLiveEvent = ChatLiveImEvent(3.toByte(), uid)
                        EventBus.getDefault().post(chatLiveEvent)
                    }

                    ACTION_ANCHOR_PULL -> { // 主播拉流地址
                        // The pull URL is null when the key is absent and is passed on as is.
                        val anchorPlayUrl = msg.getString("pull")

                        // 事件埋点
                        try {
                            EventTracker.recordEvent(
                                ChatEvent(
                                    "01010000000",
                                    uid ?: "",
                                    "",
                                    "",
                                    6
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Event code 4 mirrors the action; listeners read the URL from
                        // anchorPlayUrl.
                        val pullEvent = ChatLiveImEvent(4.toByte(), uid)
                        pullEvent.anchorPlayUrl = anchorPlayUrl
                        EventBus.getDefault().post(pullEvent)
                    }

                    ACTION_DECLINE -> { // 拒接通话
                        // 事件埋点
                        try {
                            EventTracker.recordEvent(
                                CallEvent(
                                    "01010000000",
                                    uid ?: "",
                                    "",
                                    "",
                                    9
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Event code 5 mirrors the action. Unlike the cancel branches, a decline
                        // does not touch the notifier.
                        EventBus.getDefault().post(ChatLiveImEvent(5.toByte(), uid))
                    }

                    ACTION_ANSWER -> {
                        // 事件埋点
                        try {
                            EventTracker.recordEvent(
                                ChatEvent(
                                    "01010000000",
                                    uid ?: "",
                                    "",
                                    "",
                                    6
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Event code 6 mirrors the action and carries only the uid.
                        EventBus.getDefault().post(ChatLiveImEvent(6.toByte(), uid))
                    }

                    ACTION_CALL_MESSAGE -> { // 带消息的通话信令
                        // 事件埋点
                        try {
                            EventTracker.recordEvent(
                                CallEvent(
                                    "01010000000",
                                    uid ?: "",
                                    "",
                                    "",
                                    9
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Event code 7 mirrors the action. The message text, e.g. the tip that
                        // handleAnchorCall's reject path sends, is copied onto the event and is
                        // null if the key is absent.
                        val event = ChatLiveImEvent(7.toByte(), uid)
                        event.message = msg.getString("message")
                        EventBus.getDefault().post(event)
                    }

                    ACTION_MATCH_ENTER_ROOM -> {
                        // Event code 14 mirrors the action and carries zego_room_id as roomId.
                        val matchRoomId = msg.getString("zego_room_id")

                        // 事件埋点
                        EventTracker.recordEvent(
                            ChatEvent(
                                "01010000000",
                                uid ?: "",
                                "",
                                "",
                                7
                            )
                        )

                        val matchEvent = ChatLiveImEvent(14.toByte(), uid)
                        matchEvent.roomId = matchRoomId
                        EventBus.getDefault().post(matchEvent)
                    }

                    ACTION_AUDIENCE_ENTER_STREAM -> {
                        val audienceZegoRoomId = msg.getString("zego_room_id")

                        // 事件埋点
                        EventTracker.recordEvent(
                            ChatEvent(
                                "01010000000",
                                uid ?: "",
                                "",
                                "",
                                7
                            )
                        )

                        // Event code 8 mirrors the action and carries the audience's zego_room_id
                        // as roomId.
                        val audienceEvent = ChatLiveImEvent(8.toByte(), uid)
                        audienceEvent.roomId = audienceZegoRoomId
                        EventBus.getDefault().post(audienceEvent)
                    }

                    ACTION_ANCHOR_ENTER_STREAM -> {
                        val anchorZegoRoomId = msg.getString("zego_room_id")

                        // 事件埋点
                        try {
                            EventTracker.recordEvent(
                                ChatEvent(
                                    "01010000000",
                                    uid ?: "",
                                    "",
                                    "",
                                    7
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Event code 9 mirrors the action and carries the anchor's zego_room_id as
                        // roomId.
                        val anchorEvent = ChatLiveImEvent(9.toByte(), uid)
                        anchorEvent.roomId = anchorZegoRoomId
                        EventBus.getDefault().post(anchorEvent)
                    }

                    ACTION_UPDATE_OPPOSITE_PULL -> { // 观众拉流地址
                        val audiencePlayUrl = msg.getString("pull")
                        val systemLang = msg.getString("system_language")
                        val platform = msg.getString("platform")
                        val versionStr = msg.getString("version")
                        val mustTimeCharge = msg.getBooleanValue("must_time_charge")

                        // This constructor also takes the sender's system language. The event is
                        // posted before the tracking call, so a tracking failure cannot keep it
                        // from being posted.
                        val pullEvent = ChatLiveImEvent(
                            10.toByte(),
                            uid,
                            systemLang
                        )
                        pullEvent.audiencePlayUrl = audiencePlayUrl
                        pullEvent.platform = platform
                        pullEvent.version = versionStr
                        // must_time_charge reads as false when absent.
                        pullEvent.isMustTimeCharge = mustTimeCharge
                        EventBus.getDefault().post(pullEvent)

                        // 事件埋点
                        try {
                            EventTracker.recordEvent(
                                CallEvent(
                                    "01010000000",
                                    uid ?: "",
                                    "",
                                    "",
                                    10
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    ACTION_UPDATE_ANCHOR_PULL -> { // 主播拉流地址
                        val anchorPlayUrl = msg.getString("pull")
                        val anchorSystemLang = msg.getString("system_language")
                        val anchorPlatform = msg.getString("platform")
                        val anchorVersion = msg.getString("version")

                        // Same shape as the code-10 branch but with code 11; the URL goes to
                        // anchorPlayUrl and there is no must_time_charge.
                        val anchorPullEvent = ChatLiveImEvent(
                            11.toByte(),
                            uid,
                            anchorSystemLang
                        )
                        anchorPullEvent.anchorPlayUrl = anchorPlayUrl
                        anchorPullEvent.platform = anchorPlatform
                        anchorPullEvent.version = anchorVersion
                        EventBus.getDefault().post(anchorPullEvent)

                        // 事件埋点
                        try {
                            EventTracker.recordEvent(
                                CallEvent(
                                    "01010000000",
                                    uid ?: "",
                                    "",
                                    "",
                                    10
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            METHOD_MATCH_V2 -> {
                // MatchV2快刷命令
                val ACTION_MATCH_START = 20
                val ACTION_MATCH_SUCCESS = 21
                val ACTION_LEAVE_ROOM = 22

                when (msg.getIntValue("action")) {
                    ACTION_MATCH_START -> { // 推送快刷观众到快刷主播页面
                        // A match start is ignored while this user is already matching. It is also
                        // ignored when id is empty or differs from uid.
                        if (!UserSession.getInstance().isMatching) {
                            val audienceId = msg.getString("id")
                            if (!TextUtils.isEmpty(audienceId) && audienceId == uid) {
                                // 观众信息
                                val param = MatchV2AnchorParam()
                                param.audienceId = audienceId
                                param.audienceAvatar = msg.getString("avatar")
                                param.audienceName = msg.getString("user_nickname")
                                // Gender and age read as 0 when absent.
                                param.audienceGender = msg.getIntValue("user_gender")
                                param.audienceAge = msg.getIntValue("user_age")

                                // 跳转到MatchV2页面
                                ArouterNavigator.getInstance().build("/main/MatchV2AnchorActivity")
                                    .withParcelable(
                                        "matchV2ParamAnc",
                                        param
                                    )
                                    .navigation()
                            }
                        }
                    }

                    ACTION_MATCH_SUCCESS -> {
                        val matchId = msg.getString("id")
                        if (!TextUtils.isEmpty(matchId) && matchId == uid) {
                            // Code 21 is posted only for a matching id and carries only the uid.
                            val matchV2Event =
                                MatchV2ImEvent(21.toByte(), uid)
                            EventBus.getDefault().post(matchV2Event)
                        }
                    }

                    ACTION_LEAVE_ROOM -> {
                        val leaveId = msg.getString("id")
                        if (!TextUtils.isEmpty(leaveId) && leaveId == uid) {
                            // Code 22 is posted only for a matching id and carries only the uid.
                            val matchV2Event =
                                MatchV2ImEvent(22.toByte(), uid)
                            EventBus.getDefault().post(matchV2Event)
                        }
                    }

                    else -> {
                    }
                }
            }

            METHOD_MATCH_V3 -> {
                // MatchV3语音快刷
                val ACTION_PREPARE_SUCCESS = 34
                val ACTION_ANCHOR_REFUSE_NORMAL = 35
                val ACTION_PREPARE_MATCH = 36
                val ACTION_ANCHOR_REFUSE_AUTO = 37
                val ACTION_ANCHOR_AGREE_AUTO = 38
                val ACTION_AUDIENCE_PREPARE_MATCH = 39
                val ACTION_ANCHOR_PASS = 40
                val ACTION_MATCH_SUCCESS = 41
                val ACTION_AUDIENCE_AUTH = 52
                val ACTION_ANCHOR_AUTH = 53
                val ACTION_MATCH_ROOM_CLOSE = 42

                // Declared without a value; Kotlin accepts this because each branch assigns it at
                // most once and it is read only inside that branch.
                val matchV3Event: MatchV3ImEvent
                when (msg.getIntValue("action")) {
                    ACTION_PREPARE_MATCH -> {
                        val matchId = msg.getString("id")
                        if (!TextUtils.isEmpty(matchId) && matchId == uid) {
                            // 36 is the action that sendMatchAnchorState sends, so its payload
                            // carries is_anchor.
                            matchV3Event = MatchV3ImEvent(36.toByte(), msg.toJSONString())
                            EventBus.getDefault().post(matchV3Event)
                        }
                    }

                    ACTION_AUDIENCE_PREPARE_MATCH -> {
                        val uid2 = msg.getString("id")
                        if (!TextUtils.isEmpty(uid2) && uid2 == uid) {
                            // 39 is the action that sendMatchRoomInfo sends, so its payload
                            // carries zego_room_id and match_real_zego_room_id.
                            matchV3Event = MatchV3ImEvent(39.toByte(), msg.toJSONString())
                            EventBus.getDefault().post(matchV3Event)
                        }
                    }

                    ACTION_ANCHOR_REFUSE_NORMAL -> {
                        val matchId = msg.getString("id")
                        if (!TextUtils.isEmpty(matchId) && matchId == uid) {
                            // 35 is the action that sendMatchRoomReady sends.
                            matchV3Event = MatchV3ImEvent(35.toByte(), msg.toJSONString())
                            EventBus.getDefault().post(matchV3Event)
                        }
                    }

                    ACTION_ANCHOR_REFUSE_AUTO -> {
                        val matchId = msg.getString("id")
                        if (!TextUtils.isEmpty(matchId) && matchId == uid) {
                            matchV3Event = MatchV3ImEvent(37.toByte(), msg.toJSONString())
                            EventBus.getDefault().post(matchV3Event)
                        }
                    }

                    ACTION_ANCHOR_AGREE_AUTO -> {
                        val matchId = msg.getString("id")
                        if (!TextUtils.isEmpty(matchId) && matchId == uid) {
                            matchV3Event = MatchV3ImEvent(38.toByte(), msg.toJSONString())
                            EventBus.getDefault().post(matchV3Event)
                        }
                    }

                    ACTION_ANCHOR_PASS -> {
                        val matchId = msg.getString("id")
                        if (!TextUtils.isEmpty(matchId) && matchId == uid) {
                            matchV3Event = MatchV3ImEvent(40.toByte(), msg.toJSONString())
                            EventBus.getDefault().post(matchV3Event)
                        }
                    }

                    ACTION_MATCH_SUCCESS -> {
                        val matchId = msg.getString("id")
                        if (!TextUtils.isEmpty(matchId) && matchId == uid) {
                            matchV3Event = MatchV3ImEvent(41.toByte(), msg.toJSONString())
                            EventBus.getDefault().post(matchV3Event)
                        }
                    }

                    ACTION_ANCHOR_AUTH -> {
                        val matchId = msg.getString("id")
                        if (!TextUtils.isEmpty(matchId) && matchId == uid) {
                            matchV3Event = MatchV3ImEvent(53.toByte(), msg.toJSONString())
                            EventBus.getDefault().post(matchV3Event)
                        }
                    }

                    ACTION_AUDIENCE_AUTH -> {
                        val matchId = msg.getString("id")
                        if (!TextUtils.isEmpty(matchId) && matchId == uid) {
                            matchV3Event = MatchV3ImEvent(52.toByte(), msg.toJSONString())
                            EventBus.getDefault().post(matchV3Event)
                        }
                    }

                    ACTION_MATCH_ROOM_CLOSE -> {
                        val matchId = msg.getString("id")
                        if (!TextUtils.isEmpty(matchId) && matchId == uid) {
                            // 42 is the action that sendMatchRoomClose sends.
                            matchV3Event = MatchV3ImEvent(42.toByte(), msg.toJSONString())
                            EventBus.getDefault().post(matchV3Event)
                        }
                    }

                    ACTION_PREPARE_SUCCESS -> {
                        val matchId = msg.getString("id")
                        if (!TextUtils.isEmpty(matchId) && matchId == uid) {
                            matchV3Event = MatchV3ImEvent(34.toByte(), msg.toJSONString())
                            EventBus.getDefault().post(matchV3Event)
                        }
                    }

                    else -> {
                    }
                }
            }

            METHOD_MATCH_V4 -> {
                val ACTION_PUSH_V4_CANCEL_MATCH = 70

                when (msg.getIntValue("action")) {
                    // 70 is the action that sendMatchV4Request sends. It is the only MatchV4
                    // action handled; any other value is ignored.
                    ACTION_PUSH_V4_CANCEL_MATCH -> {
                        val matchId = msg.getString("id")
                        if (!TextUtils.isEmpty(matchId) && matchId == uid) {
                            val matchV4Event =
                                MatchV4ImEvent(70.toByte(), msg.toJSONString())
                            EventBus.getDefault().post(matchV4Event)
                        }
                    }
                }
            }

            METHOD_SYSNOTICE -> { // 系统消息
                // Sets hasSystemMsg to true in the app preferences and then posts SystemMsgEvent;
                // the payload itself is not read.
                val preferences = AppPrefs.getInstance().preferences
                val editor = preferences.edit()
                editor.putBoolean("hasSystemMsg", true)
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so listeners of the event below already read the new flag.
                editor.apply()
                EventBus.getDefault().post(SystemMsgEvent())
            }

            METHOD_LIVEHANDLE -> { // 摄像头开关命令，action 为 2 时表示开启
                // The action is read as a byte: 2 means the camera is on, and any other value,
                // including a missing one read as 0, means off.
                val audienceCameraOpen = msg.getByteValue("action") == 2.toByte()
                val forbiddenRoomId = msg.getString("zego_room_id")
                // Code 100 is fixed here and not taken from the action value.
                val forbiddenSystemCameraEvent = ChatLiveImEvent(
                    100.toByte(), uid
                )
                forbiddenSystemCameraEvent.setAudienceCameraOpen(audienceCameraOpen)
                forbiddenSystemCameraEvent.roomId = forbiddenRoomId
                EventBus.getDefault().post(forbiddenSystemCameraEvent)
            }
        }
    }

    /**
     * 取消通话
     * @param targetUid 目标用户ID
     * @param callType 通话类型
     * @param resultListener 结果监听器
     */
    @JvmStatic
    fun cancelCall(targetUid: String?, callType: Int, resultListener: CallResultListener?) {
        val cancelJson = JsonBuilder.singleJson("method", "call")
        // Action 3 is handled by the receiver's ACTION_ANCHOR_CANCEL branch, which clears its
        // pending notification only if that notification was for an anchor call whose anchorId
        // equals the uid it was given. No user id is put in this payload.
        cancelJson.put("action", 3.toByte())
        cancelJson.put("type", callType)
        cancelJson.put("platform", "Android")
        cancelJson.put("version", UserSession.getInstance().version)

        // 事件埋点
        try {
            // Tracking failures are only printed, so the cancel is still sent.
            val callEvent = CallEvent(
                "01010000000",
                targetUid ?: "",
                "",
                "",
                11
            )
            EventTracker.recordEvent(callEvent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Sent with true as the third argument, like the decline, accept and message helpers.
        TimChatManager.getInstance().sendCustomMessage(targetUid, cancelJson.toJSONString(), true, resultListener)
    }

    /**
     * 拒绝接听来电
     * @param targetUid 目标用户ID
     * @param channelId 通道ID
     * @param resultListener 结果监听器
     */
    @JvmStatic
    fun declineCall(targetUid: String?, channelId: Int, resultListener: CallResultListener?) {
        val declineJson = JsonBuilder.singleJson("method", "call")
        // Action 5 reaches the receiver's ACTION_DECLINE branch, which only posts an event.
        // channelId goes out under the key type.
        declineJson.put("action", 5.toByte())
        declineJson.put("type", channelId)
        declineJson.put("platform", "Android")
        declineJson.put("version", UserSession.getInstance().version)

        // 事件埋点
        try {
            // Decline is tracked as a user-behaviour event; a failure is only printed.
            val userEvent = UserBehaviorEvent(
                "01010000000",
                targetUid ?: "",
                "",
                "",
                15
            )
            EventTracker.recordEvent(userEvent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        TimChatManager.getInstance().sendCustomMessage(targetUid, declineJson.toJSONString(), true, resultListener)
    }

    /**
     * 发送 action 为 1 的通话信令
     * @param targetUid 目标用户ID
     * @param channelId 通道ID
     * @param resultListener 结果监听器
     */
    @JvmStatic
    fun acceptCall(targetUid: String?, channelId: Int, resultListener: CallResultListener?) {
        val acceptJson = JsonBuilder.singleJson("method", "call")
        // Sends action 1 with channelId under the key type and no user id or message.
        acceptJson.put("action", 1.toByte())
        acceptJson.put("type", channelId)
        acceptJson.put("platform", "Android")
        acceptJson.put("version", UserSession.getInstance().version)

        // 事件埋点
        try {
            val callEvent = CallEvent(
                "01010000000",
                targetUid ?: "",
                "",
                "",
                11
            )
            EventTracker.recordEvent(callEvent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        TimChatManager.getInstance().sendCustomMessage(targetUid, acceptJson.toJSONString(), true, resultListener)
    }

    /**
     * 发送通话消息
     * @param targetUid 目标用户ID
     * @param callType 通话类型
     * @param message 消息内容
     * @param resultListener 结果监听器
     */
    @JvmStatic
    fun sendCallMessage(targetUid: String?, callType: Int, message: String?, resultListener: CallResultListener?) {
        val messageJson = JsonBuilder.singleJson("method", "call")
        // Action 7 carries the message text; the receiver's ACTION_CALL_MESSAGE branch copies it
        // onto its event. A null message is passed on as given.
        messageJson.put("action", 7.toByte())
        messageJson.put("type", callType)
        messageJson.put("platform", "Android")
        messageJson.put("version", UserSession.getInstance().version)
        messageJson.put("message", message)

        // 事件埋点
        try {
            val userEvent = UserBehaviorEvent(
                "01010000000",
                targetUid ?: "",
                "",
                "",
                15
            )
            EventTracker.recordEvent(userEvent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        TimChatManager.getInstance().sendCustomMessage(targetUid, messageJson.toJSONString(), true, resultListener)
    }

    /**
     * 强制隐藏当前软键盘
     */
    @JvmStatic
    fun hideKeyboard() {
        try {
            // The keyboard is hidden only when the input method reports it is accepting text and a
            // current activity exists. If that activity has no focused view, the !! throws, the
            // catch swallows it, and the keyboard stays as it was.
            val imm = CommonAppContext.sInstance.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            val activity = CommonAppContext.sInstance.getCurrentActivity()
            if (imm != null && imm.isAcceptingText && activity != null) {
                imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 发送匹配房间信息
     * @param targetUid 目标用户ID
     * @param anchorRoomId 主播房间ID
     * @param roomId 实际匹配房间ID
     * @param resultListener 结果监听器
     */
    @JvmStatic
    fun sendMatchRoomInfo(targetUid: String?, anchorRoomId: String?, roomId: String?, resultListener: CallResultListener?) {
        // Returns without sending and without calling resultListener when no user is logged in;
        // the other matchV3 senders below open with the same guard.
        val userInfo = UserSession.getInstance().user ?: return
        val json = JsonBuilder.singleJson("method", "matchV3")
        json.put("action", 39.toByte())
        json.put("id", userInfo.id)
        json.put("zego_room_id", anchorRoomId)
        // zego_room_id carries the anchor's room and match_real_zego_room_id the room actually
        // matched, as two separate values.
        json.put("match_real_zego_room_id", roomId)
        json.put("platform", "Android")
        json.put("version", UserSession.getInstance().version)

        TimChatManager.getInstance().sendCustomMessage(targetUid, json.toJSONString(), false, resultListener)
    }

    /**
     * 发送主播状态信令
     * @param targetUid 目标用户ID
     * @param roomId 房间ID
     * @param resultListener 结果监听器
     */
    @JvmStatic
    fun sendMatchAnchorState(targetUid: String?, roomId: String?, resultListener: CallResultListener?) {
        val userInfo = UserSession.getInstance().user ?: return

        val json = JsonBuilder.singleJson("method", "matchV3")
        json.put("action", 36.toByte())
        json.put("id", userInfo.id)
        json.put("zego_room_id", roomId)
        // is_anchor is true only when the user's auth equals 1; any other value, including 0,
        // sends false.
        json.put("is_anchor", 1 == userInfo.auth)  // 是否是主播
        json.put("platform", "Android")
        json.put("version", UserSession.getInstance().version)

        TimChatManager.getInstance().sendCustomMessage(targetUid, json.toJSONString(), false, resultListener)
    }

    /**
     * 发送 action 为 35 的 MatchV3 信令
     * @param targetUid 目标用户ID
     * @param roomId 房间ID
     * @param resultListener 结果监听器
     */
    @JvmStatic
    fun sendMatchRoomReady(targetUid: String?, roomId: String?, resultListener: CallResultListener?) {
        val userInfo = UserSession.getInstance().user ?: return

        val json = JsonBuilder.singleJson("method", "matchV3")
        // Action 35 with the user's id and room, picked up by the receiver's
        // ACTION_ANCHOR_REFUSE_NORMAL branch.
        json.put("action", 35.toByte())
        json.put("id", userInfo.id)
        json.put("zego_room_id", roomId)
        json.put("platform", "Android")
        json.put("version", UserSession.getInstance().version)

        TimChatManager.getInstance().sendCustomMessage(targetUid, json.toJSONString(), false, resultListener)
    }

    /**
     * 通知关闭当前房间
     * @param targetUid 目标用户ID
     * @param roomId 房间ID
     * @param resultListener 结果监听器
     */
    @JvmStatic
    fun sendMatchRoomClose(targetUid: String?, roomId: String?, resultListener: CallResultListener?) {
        val userInfo = UserSession.getInstance().user ?: return

        val json = JsonBuilder.singleJson("method", "matchV3")
        // Action 42 with the user's id and room, picked up by the receiver's
        // ACTION_MATCH_ROOM_CLOSE branch.
        json.put("action", 42.toByte())
        json.put("id", userInfo.id)
        json.put("zego_room_id", roomId)
        json.put("platform", "Android")
        json.put("version", UserSession.getInstance().version)

        TimChatManager.getInstance().sendCustomMessage(targetUid, json.toJSONString(), false, resultListener)
    }

    /**
     * 发送 MatchV4 信令（不回调结果监听器）
     * @param targetUid 目标用户ID
     * @param momentsContent 信令 JSON 内容
     * @param freeCount 免费秒数
     * @param incentiveStatus 是否免费
     * @param resultListener 结果监听器
     */
    @JvmStatic
    fun sendMatchV4Request(targetUid: String?, momentsContent: String?,
                          freeCount: Int, incentiveStatus: Int,
                          resultListener: CallResultListener?) {
        // The given JSON text is the base object. The keys set below overwrite any same-named keys
        // it already has, so a content value for method or action never reaches the receiver.
        val json = JSON.parseObject(momentsContent)
        json["method"] = "matchV4"
        json["action"] = 70.toByte()
        json["free_seconds"] = freeCount
        // incentiveStatus is sent as an Int under is_free, and freeCount under free_seconds.
        json["is_free"] = incentiveStatus
        json["platform"] = "Android"
        json["version"] = UserSession.getInstance().version
        json.toJSONString()
        // Always sends with a null listener, so the resultListener argument is never called; there
        // is also no user-session guard or tracking here.
        TimChatManager.getInstance().sendCustomMessage(targetUid, json.toJSONString(), false, null)
    }
}
