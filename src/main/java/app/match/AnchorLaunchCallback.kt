/*
 * Reacts to the server's answer after a call is launched toward an anchor. On code 0 with a
 * non-empty payload it parses the first array element as JSON, fills a ChatV2AnchorParam from the
 * anchor bean and that JSON, opens the anchor chat screen and records a success. Codes 1201 and
 * 1202 show the same CallTooMuchDialog with the server message. Any other result shows a toast and
 * records a failure, as does a transport error. onFinish resets the fragment's loaded flag.
 */
package app.match

import app.dialog.CallTooMuchDialog
import app.event2.CallEvent
import app.http.BaseHttpCallback
import app.report.EventTracker
import app.util2.CommonUtils
import app.util2.RouteNavigator
import app.util2.ToastUtil
import com.alibaba.fastjson.JSON
import com.galnovo.common.bean.ChatV2AnchorParam
import com.galnovo.main.bean.MainPageBean

/** Handles the response to a call launched from the anchor side. */
internal class AnchorLaunchCallback(private val fragment: HomeVideoFragment, private val anchor: MainPageBean) : BaseHttpCallback() {

    override fun onSuccess(code: Int, msg: String?, arr: Array<String>?) {
        // Drops the response if the host activity is finishing or the fragment has saved its
        // state, because opening a screen or a dialog then would act on a UI that is going away. A
        // null activity alone does not return here.
        if (fragment.activity?.isFinishing == true || fragment.isStateSaved) {
            return
        }
        if (code == 0 && !arr.isNullOrEmpty()) {
            super.onSuccess(code, msg, arr)
            // arr is non-empty here, so arr[0] exists. The room id, push stream id and price come
            // from its "showid", "zego_stream_id" and "total" keys.
            val result = JSON.parseObject(arr[0])
            val anchorParam: ChatV2AnchorParam = ChatV2AnchorParam()
            anchorParam.audienceId = anchor.id
            anchorParam.audienceAvatar = anchor.avatar
            anchorParam.audienceName = anchor.userNickname
            anchorParam.isActive = true
            anchorParam.mustTimeCharge = true

            anchorParam.roomId = result.getString("showid")
            anchorParam.pushStreamId = result.getString("zego_stream_id")
            anchorParam.price = result.getString("total")
            RouteNavigator.openChatAnchor(anchorParam)
            EventTracker.recordEvent(CallEvent("01010060503", anchor.id, 14))
            EventTracker.recordResult(
                true,
                "Live.AnchorLaunch",
                anchor.id,
                AnchorLaunchCallback::class.java.name + "--code--->" + code + "--msg--->" + msg
            )
        } else {
            if (1201 == code) {
                // Unlike the guard at the top, a null activity counts as finishing here (null !=
                // false is true), so no dialog is shown.
                if (fragment.activity?.isFinishing != false) {
                    return
                }
                // The dialog is shown only when CommonUtils reports this activity as the current
                // one. A null message becomes an empty string.
                if (fragment.activity?.let { CommonUtils.isCurrentActivity(it) } == true) {
                    CallTooMuchDialog.newInstance(msg ?: "")
                        .show(fragment.childFragmentManager, "AnchorCallTooMuchDialog")
                }
            } else if (1202 == code) {
                // Same handling as code 1201, with the same dialog tag.
                if (fragment.activity?.isFinishing != false) {
                    return
                }
                if (fragment.activity?.let { CommonUtils.isCurrentActivity(it) } == true) {
                    CallTooMuchDialog.newInstance(msg ?: "")
                        .show(fragment.childFragmentManager, "AnchorCallTooMuchDialog")
                }
            } else {
                // Code 0 with a null or empty array also ends here, because it fails the first
                // check and matches neither 1201 nor 1202.
                ToastUtil.show(msg)
                EventTracker.recordResult(
                    false,
                    "Live.AnchorLaunch",
                    anchor.id,
                    AnchorLaunchCallback::class.java.name + "--code--->" + code + "--msg--->" + msg
                )
            }
        }
    }

    /**
     * Only the message is logged on this path, since there is no server code.
     */
    override fun onError(msg: String?) {
        super.onError(msg)
        EventTracker.recordResult(
            false,
            "Live.AnchorLaunch",
            anchor.id,
            AnchorLaunchCallback::class.java.name + "-->" + msg
        )
    }

    override fun onFinish() {
        super.onFinish()
        // Lets the fragment launch again once this request has ended.
        fragment.loaded = false
    }
}
