/*
 * Toggles the audience camera when the button is clicked, after debouncing. It flips the
 * fragment's isCameraOn flag, applies it to the ZEGO engine and refreshes the icon. It then
 * announces the new state twice: as an IM "livehandle" message to the opposite user, and as a ZEGO
 * custom command in the room. That command's result goes to IMCommandCallback.
 */
package app.livechat

import android.view.View
import app.gift.JsonBuilder
import app.call.TimChatManager
import app.res5.UserSession
import app.util2.DebouncedClickListener
import im.zego.zegoexpress.entity.ZegoUser

class CameraToggleListener(private val fragment: AudiencePlayAndPushFragment) : DebouncedClickListener() {

    override fun onNoDoubleClick(view: View?) {
        // 切换摄像头开关
        with(fragment) {
            // The flag flips and the icon refreshes even when zegoEngine is null. In that case no
            // camera change or custom command happens.
            isCameraOn = !isCameraOn
            val shouldEnable = isCameraOn
            zegoEngine?.enableCamera(shouldEnable)
            refreshCameraIcon()

            // The action is 2 when the camera is now on and 1 when it is off.
            val action = if (isCameraOn) 2 else 1
            val zegoRoomId = showId ?: ""

            // 通过 IM 消息发送 livehandle 指令
            val gsonJson = JsonBuilder.singleJson("method", "livehandle").apply {
                put("action", action)
                put("platform", "Android")
                put("zego_room_id", zegoRoomId)
                put("version", UserSession.getInstance().appVersion)
            }.toJSONString()
            TimChatManager.getInstance().sendOnlineMessage(oppositeUid, gsonJson, null)

            // Fastjson 方式发送 ZEGO 自定义命令
            if (zegoUserList == null) {
                zegoUserList = arrayListOf<ZegoUser>().apply {
                    add(ZegoUser(oppositeUid, oppositeUid))
                }
            }
            val fastJson = com.alibaba.fastjson.JSONObject().apply {
                put("action", "audience_camera_enable")
                // A null room id is sent as "" in the payload, but the command itself is still
                // sent with showId.
                put("zego_room_id", showId ?: "")
                put("platform", "Android")
                put("sendUId", UserSession.getInstance().uid)
                put("app_chanel", "google-pro")
                put("cameraOpen", isCameraOn)
                put("version", UserSession.getInstance().appVersion)
            }.toJSONString()
            zegoEngine?.sendCustomCommand(
                showId, fastJson, zegoUserList,
                IMCommandCallback(fragment, 3)
            )
        }
    }
}
