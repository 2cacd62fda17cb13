package im

import app.call.ConnectionListener
import app.call.ConversationRefreshListener
import app.call.ImMessageHandler
import app.call.TimChatManager
import app.call.UserStatusListener
import com.galnovo.common.CommonAppContext
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMSdkConfig
import com.tencent.imsdk.TIMUserConfig

/**
 * The IM session of the logged-in user: initUser sets up the SDK with the connection, kick-out and
 * refresh listeners and the message handler of TimChatManager, then logs in with the saved
 * signature (pref txImUserSign); logout leaves the IM.
 */
class ImManager private constructor() {

    /** The handler the IM events go to: the TimChatManager singleton's ImMessageHandler. */
    val eventHandler: ImMessageHandler?
        get() = TimChatManager.getInstance().target as ImMessageHandler?

    fun initUser(uid: String?) {
        if (uid.isNullOrEmpty()) {
            return
        }
        val handler = eventHandler ?: return
        val manager = TIMManager.getInstance()
        if (!manager.isInited) {
            manager.init(CommonAppContext.instance, TIMSdkConfig(SDK_APP_ID))
        }
        manager.setUserConfig(
            TIMUserConfig()
                .setConnectionListener(ConnectionListener(handler))
                .setUserStatusListener(UserStatusListener(handler))
                .setRefreshListener(ConversationRefreshListener(handler))
        )
        manager.addMessageListener(handler)
        manager.setOfflinePushListener(handler)
        TimChatManager.getInstance().login(uid)
    }

    /** Total unread count of the C2C conversations, "99+" above 99. */
    fun getUnreadCount(): String {
        return eventHandler?.getUnreadCountText() ?: "0"
    }

    fun logout() {
        eventHandler?.let { TIMManager.getInstance().removeMessageListener(it) }
        TimChatManager.getInstance().logout()
    }

    companion object {
        /** The SDKAppID is not in the app's sources; the in-process IM stand-in does not check it. */
        const val SDK_APP_ID = 0

        private val INSTANCE = ImManager()

        @JvmStatic
        fun getInstance(): ImManager = INSTANCE
    }
}
