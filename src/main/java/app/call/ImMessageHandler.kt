package app.call

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import app.dialog.TaskRunnable
import app.event2.CallEvent
import app.listener.CallResultListener
import app.im.ImConversationService
import app.report.EventTracker
import app.res.ColorIds
import app.res.DrawableResources
import app.res.MiscRes
import app.res.StringRes
import app.res5.StringResources
import app.res5.UserSession
import app.util2.AppPrefs
import app.util2.StringResolver
import app.util2.StringUtils
import app.util2.ToastUtil
import org.greenrobot.eventbus.EventBus
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.galnovo.common.CommonAppContext
import com.galnovo.common.bean.ChatReceiveGiftBean
import com.galnovo.im.activity.ChatRoomActivity
import com.galnovo.im.bean.ChatInfoBean
import com.galnovo.im.bean.ImMessageBean
import com.galnovo.im.bean.PushMessageInfo
import com.galnovo.im.bean.RobotInfoBean
import com.galnovo.im.event.CallConnectionHeartBeatEvent
import com.galnovo.im.event.ImUnReadCountEvent
import com.galnovo.im.event.ImUserMsgEvent
import com.galnovo.im.receiver.CommonDelayTaskReceiver
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMElemType
import com.tencent.imsdk.TIMGroupSystemElem
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMMessageListener
import com.tencent.imsdk.TIMOfflinePushListener
import com.tencent.imsdk.TIMOfflinePushNotification
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.TIMValueCallBack
import java.text.SimpleDateFormat
import java.util.Date

open class ImMessageHandler : ImConversationService, TIMMessageListener, TIMOfflinePushListener {

    @JvmField
    var notifyMessage: CallResultListener? = null
    @JvmField
    var sendCallback: TIMValueCallBack<TIMMessage>? = null
    /** Set while a chat screen is open (TimChatManager.setLoggedIn). */
    @JvmField
    var enabled = false
    var pendingMessageCallback: TIMValueCallBack<TIMMessage>? = null
    @JvmField
    var groupId: String? = null
    var textBuffer = StringBuilder()

    companion object {
        @JvmStatic
        fun getCustomData(timMessage: TIMMessage?): String? {
            if (timMessage != null) {
                if (timMessage.getElementCount() > 0) {
                    val elem = timMessage.getElement(0)
                    if (elem.type != TIMElemType.Custom) {
                        return null
                    }
                    val timCustomElem = elem as TIMCustomElem
                    return timCustomElem.data.toString(charset("UTF-8"))
                }
                return null
            }
            return null
        }
    }

    override fun onNewMessages(list: List<TIMMessage?>?): Boolean {
        if (list != null && list.isNotEmpty()) {
            for (message in list) {
                if (message != null) {
                    val handleSingleMessage = handleSingleMessage(message)
                    handleSingleMessage?.printStackTrace()
                }
            }
        }
        return true
    }

    // Returns the exception to be printed, or null when the message was handled or skipped.
    private fun handleSingleMessage(timMessage: TIMMessage): Exception? {
        val sender = timMessage.sender
        if ("@TIM#SYSTEM" == sender) {
            if (timMessage.timestamp() < UserSession.getInstance().sessionStartTime) {
                return null
            }
            if (timMessage.getElementCount() > 0) {
                val element = timMessage.getElement(0)
                if (element is TIMGroupSystemElem && element.groupId == groupId) {
                    val userData = element.userData.toString(charset("UTF-8"))
                    return try {
                        CallSignaling.dispatchImMessage(JSON.parseObject(userData), null, timMessage.rand)
                        null
                    } catch (e: Exception) {
                        e
                    }
                }
            }
        }
        val peerId = getPeerId(timMessage)
        if (TextUtils.isEmpty(peerId)) {
            return null
        }
        val messageType = getMessageType(timMessage)
        if (messageType == 0) {
            val customData = getCustomData(timMessage)
            if (!TextUtils.isEmpty(customData)) {
                return try {
                    val jsonObject = JSON.parseObject(customData) ?: return null
                    val method = jsonObject.getString("method")
                    when {
                        "sendgift" == method -> {
                            notifyMessage(peerId, timMessage, 5, timMessage.rand, jsonObject.toJavaObject(ChatReceiveGiftBean::class.java), null, null, null)
                            return null
                        }
                        "call" == method -> {
                            CallSignaling.dispatchImMessage(jsonObject, peerId, timMessage.rand)
                            val bean = jsonObject.toJavaObject(ChatInfoBean::class.java)
                            val action = bean.getAction()
                            if (action == 0.toByte() || action == 2.toByte() || action == 4.toByte() || action == 6.toByte() ||
                                action == 10.toByte() || action == 11.toByte() || action == 12.toByte() || action == 14.toByte()) {
                                // 不需要通知
                                return null
                            } else if (action == 1.toByte() || action == 3.toByte()) {
                                bean.setContent(chatCancelByPeer)
                            } else if (action == 5.toByte() || action == 7.toByte()) {
                                bean.setContent(chatRefuseByPeer)
                            }
                            notifyMessage(peerId, timMessage, 6, timMessage.rand, null, bean, null, null)
                            return null
                        }
                        "livehandle" == method || "matchV2" == method || "matchV3" == method || "matchV4" == method -> {
                            CallSignaling.dispatchImMessage(jsonObject, peerId, timMessage.rand)
                            return null
                        }
                        "message_push" == method -> {
                            val pushInfo = jsonObject.toJavaObject(PushMessageInfo::class.java)
                            showPushNotification(peerId, pushInfo.getContent())
                            notifyMessage(peerId, timMessage, 7, timMessage.rand, null, null, pushInfo, null)
                            return null
                        }
                        "robot" == method -> {
                            notifyMessage(peerId, timMessage, 8, timMessage.rand, null, null, null, jsonObject.toJavaObject(RobotInfoBean::class.java))
                            return null
                        }
                        "call_connection_check" == method -> {
                            if (jsonObject.getIntValue("action") == 50) {
                                EventBus.getDefault().post(CallConnectionHeartBeatEvent(peerId, jsonObject.getLongValue("heart_beat_interval")))
                            }
                            return null
                        }
                        "normal_system_business_push" != method -> return null
                        71 == jsonObject.toJavaObject(ChatInfoBean::class.java).getAction().toInt() -> {
                            notifyMessage(peerId, timMessage, 11, timMessage.rand, null, null, null, null)
                            return null
                        }
                        jsonObject.getIntValue("action") != 60 -> return null
                        else -> {
                            val title = jsonObject.getString("foreground_notification_title")
                            val desc = jsonObject.getString("foreground_notification_desc")
                            val callRecordCache = CallRecordCache.Holder.INSTANCE
                            callRecordCache.showForegroundNotification(CommonAppContext.instance, title, desc)
                            val duration = jsonObject.getLongValue("duration")
                            if (duration < 0) {
                                callRecordCache.cancelForegroundNotification()
                                return null
                            }
                            duration.toString()
                            val alarmManager = CommonAppContext.instance.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                            val elapsedRealtime = SystemClock.elapsedRealtime() + duration
                            val intent = Intent(CommonAppContext.instance, CommonDelayTaskReceiver::class.java)
                            intent.putExtra("task_type", 1)
                            val broadcast = PendingIntent.getBroadcast(CommonAppContext.instance, 0, intent, PendingIntent.FLAG_IMMUTABLE)
                            try {
                                alarmManager.set(2, elapsedRealtime, broadcast)
                                return null
                            } catch (e2: Exception) {
                                return null
                            }
                        }
                    }
                } catch (e3: Exception) {
                    e3
                }
            }
        }
        when (messageType) {
            0 -> return null
            else -> {
                notifyMessage(peerId, timMessage, messageType, timMessage.rand, null, null, null, null)
                return null
            }
        }
    }

    fun notifyMessage(uid: String, timMessage: TIMMessage, chatType: Int, msgId: Long, giftBean: ChatReceiveGiftBean?, chatInfoBean: ChatInfoBean?, pushMessageInfo: PushMessageInfo?, robotInfoBean: RobotInfoBean?) {
        val bean = ImMessageBean(uid, timMessage, chatType, timMessage.isSelf)
        bean.setGiftBean(giftBean)
        bean.setChatInfoBean(chatInfoBean)
        bean.setPushMessageInfo(pushMessageInfo)
        bean.setRobotInfoBean(robotInfoBean)
        EventBus.getDefault().post(bean)
        val userMsgEvent = ImUserMsgEvent()
        userMsgEvent.setUid(uid)
        userMsgEvent.setLastMessage(getLastMessageText(timMessage))
        userMsgEvent.setUnReadCount(getUnreadCount(uid) + 1)
        userMsgEvent.setLastTime(formatTime(timMessage))
        userMsgEvent.setLastTimestamp(timMessage.timestamp())
        EventBus.getDefault().post(userMsgEvent)
        networkHandler.postDelayed(TaskRunnable(this), 800)
        if (chatType == 8) {
            val callRecordCache = CallRecordCache.Holder.INSTANCE
            if (callRecordCache.isNotifyEnabled() && !callRecordCache.isCallActive()) {
                val parseObject = JSON.parseObject(String(timMessage.getElement(0).let { it as TIMCustomElem }.data), JSONObject::class.java)
                val avatar = parseObject.getString("avatar")
                val nickName = parseObject.getString("user_nickname")
                val intValue = parseObject.getIntValue("action")
                var tipText: String? = null
                if (intValue == 30) {
                    tipText = CommonAppContext.instance.resources.getString(StringResources.notification_image_tips)
                } else if (intValue == 32) {
                    tipText = CommonAppContext.instance.resources.getString(StringResources.notification_video_tips)
                }
                if (tipText != null && nickName != null && avatar != null && CommonAppContext.instance.currentActivity !is ChatRoomActivity && !callRecordCache.isRecentlyNotified(msgId.toString())) {
                    callRecordCache.showNotification(CommonAppContext.instance, parseSenderId(uid), nickName.replace("nickName:", ""), tipText, avatar.replace("avatar:", ""), "chat", msgId.toString(), null)
                }
                playRingtone()
            }
            val callEvent = CallEvent("01010000000", chatType, uid, true)
            EventTracker.recordEvent(callEvent)
            return
        } else if (chatType == 1) {
            val elementCount = timMessage.getElementCount()
            var textMsg: String? = null
            if (chatType != 1) { // This check is always false given chatType is 1 in this block
            } else {
                textMsg = if (elementCount < 5) {
                    (timMessage.getElement(0) as TIMTextElem).text
                } else {
                    var contentElem: TIMTextElem? = null
                    for (i in 1 until elementCount) {
                        val timElem = timMessage.getElement(i)
                        if (timElem != null && timElem.getType() == TIMElemType.Text) {
                            val elem = timElem as TIMTextElem
                            val text = elem.text
                            if (!text.contains("type:") && !text.contains("nickName:") && !text.contains("avatar:") && !text.contains("sender:")) {
                                contentElem = elem
                            }
                        }
                    }
                    contentElem?.text?.replace("translate", "")?.replace("[", "")?.replace("]", "")
                }
            }
            var msgType: String? = null
            var nickName: String? = null
            var senderType: String? = null
            var avatar: String? = null
            for (i in 1 until elementCount) {
                val timElem = timMessage.getElement(i)
                if (timElem != null && timElem.getType() == TIMElemType.Text) {
                    val text = (timElem as TIMTextElem).text
                    if (text.contains("avatar:")) {
                        avatar = (timMessage.getElement(i) as TIMTextElem).text.replace("avatar:", "")
                    } else if (text.contains("nickName:")) {
                        nickName = (timMessage.getElement(i) as TIMTextElem).text.replace("nickName:", "")
                    } else if (text.contains("sender:")) {
                        senderType = (timMessage.getElement(i) as TIMTextElem).text.replace("sender:", "")
                    } else if (text.contains("type:")) {
                        msgType = (timMessage.getElement(i) as TIMTextElem).text.replace("type:", "")
                    }
                }
            }
            if ("robot" == senderType) {
                val callEvent = CallEvent("01010000000", chatType, uid, true)
                EventTracker.recordEvent(callEvent)
            }
            if ("user_online_reminder" == msgType && nickName != null && avatar != null) {
                textMsg = textMsg ?: (timMessage.getElement(0) as TIMTextElem).text
                val callRecordCache = CallRecordCache.Holder.INSTANCE
                if (callRecordCache.isNotifyEnabled() && !callRecordCache.isCallActive() && CommonAppContext.instance.currentActivity !is ChatRoomActivity && !callRecordCache.isRecentlyNotified(msgId.toString())) {
                    callRecordCache.showNotification(CommonAppContext.instance, parseSenderId(uid), nickName, textMsg, avatar, "user_online_reminder", msgId.toString(), null)
                    playRingtone()
                }
                return
            }
            if (textMsg == null || nickName == null || avatar == null) {
                return
            }
            if ("robot" == senderType) {
                val callRecordCache = CallRecordCache.Holder.INSTANCE
                if (!callRecordCache.isNotifyEnabled() || callRecordCache.isCallActive() || CommonAppContext.instance.currentActivity is ChatRoomActivity || callRecordCache.isRecentlyNotified(msgId.toString())) {
                    return
                }
                callRecordCache.showNotification(CommonAppContext.instance, parseSenderId(uid), nickName, textMsg, avatar, "chat", msgId.toString(), null)
            } else {
                val callRecordCache = CallRecordCache.Holder.INSTANCE
                if (!callRecordCache.isNotifyEnabled() || callRecordCache.isCallActive() || CommonAppContext.instance.currentActivity !is ChatRoomActivity && !UserSession.getInstance().isInCall && !UserSession.getInstance().isInVideo && !UserSession.getInstance().isInVoice && !callRecordCache.isRecentlyNotified(msgId.toString())) {
                    callRecordCache.showNotification(CommonAppContext.instance, parseSenderId(uid), nickName, textMsg, avatar, "chat", msgId.toString(), null)
                }
            }
        } else {
            if (chatType != 2) {
                if (chatType != 5 || timMessage.isSelf()) {
                    return
                }
            }
            var tipText: String? = null
            if (chatType == 2) {
                tipText = CommonAppContext.instance.resources.getString(StringResources.notification_image_tips)
            }
            var nickName: String? = null
            var avatar: String? = null
            for (i in 1 until 4) {
                val timElem = timMessage.getElement(i)
                if (timElem != null && timElem.getType() == TIMElemType.Text) {
                    val text = (timElem as TIMTextElem).text
                    if (text.contains("avatar:")) {
                        avatar = (timMessage.getElement(i) as TIMTextElem).text.replace("avatar:", "")
                    } else if (text.contains("nickName:")) {
                        nickName = (timMessage.getElement(i) as TIMTextElem).text.replace("nickName:", "")
                    }
                }
            }
            if (tipText != null && nickName != null && avatar != null && CommonAppContext.instance.currentActivity !is ChatRoomActivity) {
                val callRecordCache = CallRecordCache.Holder.INSTANCE
                if (!callRecordCache.isRecentlyNotified(msgId.toString())) {
                    callRecordCache.showNotification(CommonAppContext.instance, parseSenderId(uid), nickName, tipText, avatar, "chat", msgId.toString(), null)
                }
            }
        }
        playRingtone()
    }

    var notificationId = 0

    fun showPushNotification(uid: String, content: String?) {
        val intent = Intent(CommonAppContext.instance, ChatRoomActivity::class.java)
        intent.putExtra("toUid", uid)
        intent.putExtra("imFromNotification", true)
        val pendingIntent = PendingIntent.getActivity(CommonAppContext.instance, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        val manager = CommonAppContext.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder = NotificationCompat.Builder(CommonAppContext.instance, "pushMessage")
        builder.setContentTitle("Sample Messenger")
        builder.setContentText(content)
        val currentTimeMillis = System.currentTimeMillis()
        builder.setWhen(currentTimeMillis)

        builder.setSmallIcon(DrawableResources.notification_logo)

        builder.setContentIntent(pendingIntent)

        builder.setAutoCancel(true)
        builder.setSound(ringUri)

        val build = builder.build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel("pushMessage", "Sample", NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = CommonAppContext.instance.getColor(ColorIds.colorPrimary)
            notificationChannel.setShowBadge(false)
            notificationChannel.setSound(ringUri, audioAttributes)
            manager.createNotificationChannel(notificationChannel)
        }
        manager.notify(notificationId++, build)
    }

    /** The user came in through a message notification: the shown notifications are cleared. */
    fun onNotificationOpened() {
        val manager = CommonAppContext.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancelAll()
        notificationId = 0
    }

    val unreadRefreshCallback = object : TIMCallBack {
        override fun onError(code: Int, desc: String?) {
        }

        override fun onSuccess() {
            postUnreadCount()
        }
    }

    val emptyCallback = object : TIMCallBack {
        override fun onError(code: Int, desc: String?) {
        }

        override fun onSuccess() {
        }
    }

    @JvmField
    val networkHandler = object : Handler() {
        override fun handleMessage(message: Message) {
            if (UserSession.getInstance().isNetworkBroken) {
                ToastUtil.show(StringResolver.resolve(StringRes.net_work_broken))
            }
        }
    }

    val audioAttributes = AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT).build()

    var isPlaying = false
    @JvmField
    var soundId = -1
    var soundPool: SoundPool? = null
    var chatMusicClosed = AppPrefs.getInstance().prefs.getBoolean("chatMusicClose", false)
    val ringUri = Uri.parse("android.resource://" + CommonAppContext.instance.getPackageName() + "/" + MiscRes.message_ring)

    fun playRingtone() {
        if (!chatMusicClosed && !isPlaying) {
            try {
                var sp = soundPool
                if (sp == null) {
                    val builder = SoundPool.Builder()
                    builder.setMaxStreams(1)
                    val audioAttributes = AudioAttributes.Builder()
                    audioAttributes.setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    builder.setAudioAttributes(audioAttributes.build())
                    sp = builder.build()
                    soundPool = sp
                    sp.setOnLoadCompleteListener(SoundLoadListener(this))
                }
                if (soundId == -1) {
                    soundId = sp.load(CommonAppContext.instance, MiscRes.message_ring, 1)
                } else {
                    sp.play(soundId, 1f, 1f, 1, 0, 1.0f)
                }
            } catch (e: Exception) {
            }
        }
    }

    fun parseSenderId(uid: String): Int {
        if (StringUtils.isNumeric(uid)) {
            return Integer.parseInt(uid)
        }
        if ("admin" == uid) {
            return -1
        }
        return if ("administrator" == uid) {
            -2
        } else -1000
    }

    override fun getUnreadCountText(): String {
        val conversationList = TIMManager.getInstance().getConversationList()
        var total = 0
        if (conversationList != null) {
            for (timConversation in conversationList) {
                if (timConversation != null && timConversation.getType() == TIMConversationType.C2C) {
                    val peerId = timConversation.getPeer()
                    if (!TextUtils.isEmpty(peerId)) {
                        if (!TextUtils.isEmpty(stripPeerPrefix(peerId))) {
                            total += timConversation.getUnreadMessageNum().toInt()
                        }
                    }
                }
            }
        }
        return when {
            total > 99 -> "99+"
            total < 0 -> 0.toString()
            else -> total.toString()
        }
    }

    fun getPeerId(timMessage: TIMMessage?): String {
        if (timMessage == null) {
            return ""
        }
        val conversation = timMessage.getConversation()
        val peer = conversation.getPeer()
        if (TextUtils.isEmpty(peer)) {
            return ""
        }
        val stripPeerPrefix = stripPeerPrefix(peer)
        if (stripPeerPrefix != "") {
            return stripPeerPrefix
        }
        return ""
    }

    fun stripPeerPrefix(peer: String?): String {
        if (!TextUtils.isEmpty(peer) && peer!!.isNotEmpty() && peer.startsWith("")) {
            return peer.substring(0)
        }
        return ""
    }

    val imageText = StringResolver.resolve(StringRes.im_type_image)
    val voiceText = StringResolver.resolve(StringRes.im_type_voide)
    val locationText = StringResolver.resolve(StringRes.im_type_location)
    val customText = StringResolver.resolve(StringRes.im_type_custom)

    val chatText = StringResolver.resolve(StringRes.im_type_chat)
    @JvmField
    val chatCancelBySelf = StringResolver.resolve(StringRes.im_type_chat_cancel_1)
    @JvmField
    val chatCancelByPeer = StringResolver.resolve(StringRes.im_type_chat_cancel_2)
    @JvmField
    val chatRefuseBySelf = StringResolver.resolve(StringRes.im_type_chat_refuse_1)
    @JvmField
    val chatRefuseByPeer = StringResolver.resolve(StringRes.im_type_chat_refuse_2)
    val videoText = StringResolver.resolve(StringRes.im_type_video)

    fun getLastMessageText(timMessage: TIMMessage): String? {
        var lastMessage: String? = ""
        if (timMessage.getElementCount() > 0) {
            val element = timMessage.getElement(0) ?: return ""
            val type = element.getType()
            when (type) {
                TIMElemType.Text -> {
                    val elem = timMessage.getElement(0) as TIMTextElem
                    var content = elem.getText()
                    var type: String? = null
                    var userNickName: String? = null
                    for (i in 1 until timMessage.getElementCount()) {
                        val timElem = timMessage.getElement(i)
                        if (timElem != null && timElem.getType() == TIMElemType.Text) {
                            val textElem = timElem as TIMTextElem
                            val contentTemp = textElem.getText()
                            if (contentTemp.contains("type:")) {
                                type = timMessage.getElement(i).let { it as TIMTextElem }.getText().replace("type:", "")
                            } else if (contentTemp.contains("nickName:")) {
                                userNickName = timMessage.getElement(i).let { it as TIMTextElem }.getText().replace("nickName:", "")
                            }
                        }
                    }
                    if ("user_online_reminder" == type) {
                        content = "$userNickName $content"
                    }
                    lastMessage = content
                }
                TIMElemType.Image -> {
                    lastMessage = imageText
                }
                TIMElemType.Sound -> {
                    lastMessage = voiceText
                }
                TIMElemType.Location -> {
                    lastMessage = locationText
                }
                TIMElemType.Custom -> {
                    val customData = getCustomData(timMessage)
                    if (!TextUtils.isEmpty(customData)) {
                        try {
                            val jsonObject = JSON.parseObject(customData) ?: return lastMessage
                            val method = jsonObject.getString("method")
                            when {
                                "sendgift" == method -> {
                                    lastMessage = String.format(customText, jsonObject.getString("giftname"))
                                }
                                "call" == method -> {
                                    lastMessage = chatText
                                }
                                "message_push" == method -> {
                                    lastMessage = jsonObject.getString("content")
                                }
                                "robot" == method -> {
                                    val action = jsonObject.getIntValue("action")
                                    if (action == 30) {
                                        lastMessage = imageText
                                    } else if (action == 32) {
                                        lastMessage = videoText
                                    }
                                }
                                "normal_system_business_push" == method -> if (71 == jsonObject.getIntValue("action")) {
                                    lastMessage = StringResolver.resolve(StringRes.special_offer)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                else -> {
                }
            }
        }
        return lastMessage
    }

    val timeFormat = SimpleDateFormat("MM-dd HH:mm")

    fun formatTime(timMessage: TIMMessage): String {
        return timeFormat.format(Date(timMessage.timestamp() * 1000))
    }

    override fun handleNotification(notification: TIMOfflinePushNotification?) {
    }

    fun getMessageType(timMessage: TIMMessage?): Int {
        var chatType = 0
        if (timMessage != null) {
            if (timMessage.getElementCount() > 0) {
                val element = timMessage.getElement(0) ?: return 0
                when (element.getType()) {
                    TIMElemType.Text -> {
                        chatType = 1
                    }
                    TIMElemType.Image -> {
                        chatType = 2
                    }
                    TIMElemType.Sound -> {
                        chatType = 3
                    }
                    TIMElemType.Location -> {
                        chatType = 4
                    }
                    else -> {
                    }
                }
            }
        }
        return chatType
    }

    override fun getUnreadCount(uid: String): Int {
        val conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, toConversationId(uid))
        if (conversation != null) {
            return conversation.getUnreadMessageNum().toInt()
        }
        return 0
    }

    /** The IM user id of this client: the app uid it logged in with. */
    fun getImUid(): String = TIMManager.getInstance().loginUser

    fun toConversationId(uid: String): String {
        return "" + uid
    }

    override fun markConversationRead(peerId: String?, refreshList: Boolean) {
        if (!TextUtils.isEmpty(peerId)) {
            val conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, toConversationId(peerId.toString()))
            conversation?.setReadMessage(null, if (refreshList) unreadRefreshCallback else emptyCallback)
        }
    }

    override fun postUnreadCount() {
        EventBus.getDefault().post(ImUnReadCountEvent(getUnreadCountText()))
    }

}
