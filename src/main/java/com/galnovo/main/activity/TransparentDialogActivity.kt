/*
 * Runs a fast match on a dialog-like screen. It reads a ChatV2AnchorParam from the
 * "fastMatchParam" extra, shows the audience avatar and name, and sends a fast-match request whose
 * FastMatchCallback receives this activity. Taps on accept and refuse go to
 * CameraPermissionClickListener and TransparentDialogClick, and the companion's startCountDown and
 * rejectCall are static entry points that take the activity. The screen closes with a toast when a
 * ChatLiveImEvent with action 1 arrives from the same audience id. onDestroy posts
 * FinishCallEvent(true), unregisters from EventBus and cancels any running countdown.
 */
package com.galnovo.main.activity

import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import app.welsario.MultiCallback
import app.call.CallSignaling
import app.callback.CameraPermissionClickListener
import app.callback.FastMatchCallback
import app.callback.ProgressCountDownTimer
import app.callback.TransparentDialogClick
import org.greenrobot.eventbus.EventBus
import app.event2.ActivityEvent
import faq.FaqStore
import app.http.response.MatchApi
import com.bumptech.glide.Glide
import message.ChatMessage
import app.report.EventTracker
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import app.res4.StringResourceIds
import app.util2.ToastUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.makeramen.roundedimageview.RoundedImageView
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.common.bean.ChatV2AnchorParam
import com.galnovo.common.custom.EdithProgressBar
import com.galnovo.common.event.FinishCallEvent
import com.galnovo.im.event.ChatLiveImEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 透明Dialog
 *
 */
@Route(path = "/main/TransparentDialogActivity")
class TransparentDialogActivity : CommonBaseActivity() {
    private var countDownTimer: CountDownTimer? = null
    @JvmField var anchorParam: ChatV2AnchorParam? = null
    lateinit var fastMatchHelper: FaqStore

    override fun getLayoutId(): Int {
        return LayoutRes.activity_transparent_dialog
    }

    override fun main() {
        super.main()

        anchorParam = intent.getParcelableExtra("fastMatchParam")

        EventBus.getDefault().register(this)

        findViewById<EdithProgressBar>(ViewIds.fm_progress_bar).setEdithProgressBarTextGenerator(
            MultiCallback(MultiCallback.KIND_9)
        )
        findViewById<TextView>(ViewIds.tv_fm_text).setText(getString(StringIds.fast_match_earn_describe))

        fastMatchHelper = FaqStore(this)
        Glide.with(this).load(anchorParam?.audienceAvatar)
            .into(findViewById<RoundedImageView>(ViewIds.riv_fm_head))
        findViewById<TextView>(ViewIds.tv_fm_name).text = anchorParam?.audienceName

        findViewById<ImageView>(ViewIds.iv_fm_accept).setOnClickListener(
            CameraPermissionClickListener(
                this
            )
        )
        findViewById<ImageView>(ViewIds.iv_fm_refuse).setOnClickListener(
            TransparentDialogClick(
                this
            )
        )

        MatchApi.requestFastMatch(FastMatchCallback(this))

        EventTracker.recordEvent(ActivityEvent("01010110700", anchorParam?.audienceId, 11))

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatLiveImEvent(event: ChatLiveImEvent) {
        if (isFinishing) {
            return
        }
        // Only action 1 from this match's audience id ends the screen; events with an empty sender
        // id, or arriving while anchorParam or its audienceId is null, are ignored.
        if (event.getAction().toInt() == 1) {
            val senderId = event.getSenderId()
            if (!TextUtils.isEmpty(senderId)) {
                anchorParam?.audienceId?.let {
                    if (senderId == it) {
                        ToastUtil.showToast(StringResourceIds.chat_to_cancel)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * The empty override keeps the Back key from closing the screen; only finish() calls, such as
     * the one in onChatLiveImEvent, close it.
     */
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted on every destruction, whatever caused it.
        EventBus.getDefault().post(FinishCallEvent(true))
        EventBus.getDefault().unregister(this)
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        @JvmStatic
        fun startCountDown(c: TransparentDialogActivity, totalDate: Long) {
            // The timer receives totalDate and totalDate * 1000, e.g. 30 and 30000, so the second
            // value reads as milliseconds if totalDate counts seconds.
            c.countDownTimer =
                ProgressCountDownTimer(c, totalDate, totalDate * 1000).apply { start() }
        }

        @JvmStatic
        fun rejectCall(c: TransparentDialogActivity) {
            // Tells the server about the rejection and then signals the caller; both calls use
            // audienceId, which may be null.
            MatchApi.rejectMatch(
                c.anchorParam?.audienceId, c.anchorParam?.roomId, null
            )

            //通知用户主播拒绝通话
            CallSignaling.declineCall(
                c.anchorParam?.audienceId,
                1,
                ChatMessage(
                    c.anchorParam?.audienceId,
                    "action:" + 5,
                    "主播在匹配过程中，收到了用户的来电，拒接通话。观众向主播发起通话，主播拒绝通话"
                )
            )
        }
    }
}
