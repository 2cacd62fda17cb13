/*
 * Shows the match subscription screen. It has a looping raw video played by a MediaPlayer onto a
 * SurfaceView, a four-item banner, the match time period, an optional countdown and a subscribe
 * button. onViewCreated builds the player and the views, and onResume restarts playback and asks
 * the server for the subscription state. onPause pauses the player, and onDestroy stops and
 * releases it and cancels the timer. Both server requests send the same JSON shape: token, version
 * and bizParams holding the uid.
 */
package app.match

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.api.SubscribeCheckHttpCallback
import app.api.SubscribeUpdateHttpCallback
import app.callback.MediaPrepareListener
import app.event2.ActivityEvent
import app.event2.UserBehaviorEvent
import app.feed.ui.MatchBannerAdapter
import app.report.EventTracker
import app.res3.LayoutRes
import app.res3.MatchAssetRes
import app.res3.StringIds
import app.res3.ViewIds
import app.res5.UserSession
import app.util2.DebouncedClickListener
import app.util2.FontUtils
import app.util2.StringResolver
import app.util2.TimeUtil
import com.galnovo.common.http.HttpClient
import com.galnovo.common.widget.roundwidget.OhRoundConstraintLayout
import com.galnovo.common.widget.roundwidget.OhRoundTextView
import com.galnovo.main.bean.CommonBannerBean
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class MatchSubscribeFragment : Fragment(), SurfaceHolder.Callback {

    /**
     * Created in onViewCreated, so the lifecycle methods below need the view to exist first. The
     * surface is attached later, in surfaceCreated.
     */
    lateinit var player: MediaPlayer
    /**
     * Stays null unless a non-empty countDownTime argument starts a timer.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onDestroy() {
        super.onDestroy()
        // Stops the player only when it is playing, then releases it. The player cannot be used
        // after release.
        if (player.isPlaying) {
            player.stop()
        }
        player.release()
        countDownTimer?.cancel()
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so playback restarts and the subscription state is fetched again
        // each time the screen returns.
        if (!player.isPlaying) {
            player.start()
        }
        checkSubscribeState()
    }

    /**
     * 检查订阅状态
     */
    private fun checkSubscribeState() {
        // Builds {token, version, bizParams: {uid}}. A JSONException is only printed, and the
        // request is still sent with whatever was filled in.
        val callback = SubStateCallback(this);
        val httpInfo = JSONObject()
        try {
            val body = JSONObject()
            body.put("uid", UserSession.getInstance().uid)
            httpInfo.put("token", UserSession.getInstance().token)
            httpInfo.put("version", UserSession.getInstance().version)
            httpInfo.put("bizParams", body)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        HttpClient.getInstance().postJson("eas/fcm/match/subscribeCheck", httpInfo).execute(
            SubscribeCheckHttpCallback(
                callback
            )
        )
    }

    /**
     * 更新订阅状态
     */
    fun updateSubscribeState(subscribed: Boolean) {
        // When subscribed, the countdown box shows and the button is removed. When not subscribed,
        // the countdown is hidden but keeps its space (INVISIBLE) and the button shows.
        requireView().findViewById<OhRoundConstraintLayout>(ViewIds.clCountdown)
            .visibility = if (subscribed) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<Button>(ViewIds.btnSubscribe)
            .visibility = if (subscribed) View.GONE else View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        EventTracker.recordEvent(ActivityEvent("01010130000", "", "", "", "", 22))
        return inflater.inflate(LayoutRes.fragment_match_subscribe, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registering this fragment as the holder callback lets surfaceCreated hand the surface to
        // the player once the surface exists.
        val sh: SurfaceHolder = requireView().findViewById<SurfaceView>(ViewIds.surfaceView).holder
        sh.addCallback(this)
        sh.setKeepScreenOn(true)

        player = MediaPlayer()
        player.setAudioStreamType(AudioManager.STREAM_MUSIC)
        // The prepared listener is set before prepare() so that it is in place when preparation
        // completes.
        player.setOnPreparedListener(MediaPrepareListener(this))
        try {
            val afd = resources.openRawResourceFd(MatchAssetRes.match)
            // use closes the AssetFileDescriptor after setDataSource. An IOException here is only
            // printed.
            afd.use { player.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
            player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
            player.isLooping = true
            player.prepare()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // banner init
        val data: MutableList<CommonBannerBean> = ArrayList<CommonBannerBean>()
        // Each banner item pairs a title string with a content string from resources, in order 0
        // to 3.
        data.add(StringResolver.getString(StringIds.match_item_0_1).let { title -> StringResolver.getString(StringIds.match_item_0_2).let { content -> CommonBannerBean(title, content) } })
        data.add(StringResolver.getString(StringIds.match_item_1_1).let { title -> StringResolver.getString(StringIds.match_item_1_2).let { content -> CommonBannerBean(title, content) } }
        )
        data.add(StringResolver.getString(StringIds.match_item_2_1).let { title -> StringResolver.getString(StringIds.match_item_2_2).let { content -> CommonBannerBean(title, content) } }
        )
        data.add(StringResolver.getString(StringIds.match_item_3_1).let { title -> StringResolver.getString(StringIds.match_item_3_2).let { content -> CommonBannerBean(title, content) } }
        )

        // adapter is null when the fragment has no context.
        val adapter = context?.let { MatchBannerAdapter(it, data) }
        requireView().findViewById<Banner<CommonBannerBean, MatchBannerAdapter>>(ViewIds.banner)
            .setIndicator(CircleIndicator(context))
        requireView().findViewById<Banner<CommonBannerBean, MatchBannerAdapter>>(ViewIds.banner)
            .setAdapter(adapter)
        requireView().findViewById<Banner<CommonBannerBean, MatchBannerAdapter>>(ViewIds.banner)
            .addBannerLifecycleObserver(this)
        requireView().findViewById<Banner<CommonBannerBean, MatchBannerAdapter>>(ViewIds.banner)
            .start()

        // period text
        val startTime = arguments?.getString("startTime", "19 : 00  -  24 : 00")
        // Both values are seconds given as strings. The period is computed only when both are
        // non-empty; otherwise a fixed period text is shown.
        val countDownTime = arguments?.getString("countDownTime", null)
        val durationSeconds = arguments?.getString("durationSeconds", null)
        val dateFormat = TimeUtil.millisFormat
        if (!TextUtils.isEmpty(countDownTime) && !TextUtils.isEmpty(durationSeconds)) {
            val simpleDateFormat =
                SimpleDateFormat("HH:mm:ss")
            // The current wall-clock time is formatted as HH:mm:ss and split at the colons into
            // seconds since midnight. For example, 18:30:15 gives 64800 + 1800 + 15 = 66615.
            val nowTime = simpleDateFormat.format(Date())
            val index1 = nowTime.indexOf(":")
            val index2 = nowTime.indexOf(":", index1 + 1)
            val cH =
                nowTime.substring(0, index1).toInt()
            val cM = nowTime.substring(index1 + 1, index2).toInt()
            val cS = nowTime.substring(index2 + 1).toInt()
            val currentTime = (cH * 3600 + cM * 60 + cS).toLong()
            // Start is now plus the countdown, and end is start plus the duration, both in seconds
            // since midnight. For example, now 66615 with countDownTime "1800" and durationSeconds
            // "3600" gives 68415 and 72015, which TimeUtil.formatHourMinute turns into the shown
            // text.
            val startTimeInt = (countDownTime!!.toInt() + currentTime).toInt()
            val endTimeInt = startTimeInt + durationSeconds!!.toInt()
            val startTimeText = TimeUtil.formatHourMinute(startTimeInt)
            val endTimeText = TimeUtil.formatHourMinute(endTimeInt)
            requireView().findViewById<OhRoundTextView>(ViewIds.tvPeriod).text =
                "$startTimeText - $endTimeText"
        } else {
            requireView().findViewById<OhRoundTextView>(ViewIds.tvPeriod).text = "19 : 00  -  24 : 00"
        }

        // countdown
        if (!countDownTime.isNullOrEmpty()) {
            // The countdown seconds are turned into milliseconds; for example, "90" becomes 90000
            // ms. The timer starts at once and is kept so that onDestroy can cancel it.
            this.countDownTimer =
                MatchCountdownTimer(
                    this,
                    (countDownTime.toInt() * 1000).toLong()
                ).start()
        }

        FontUtils.applyFont(requireView().findViewById<TextView>(ViewIds.tvPeriod))

        requireView().findViewById<Button>(ViewIds.btnSubscribe)
            .setOnClickListener(object : DebouncedClickListener() {
                // This is the debounced hook. It records a behavior event, then posts the
                // subscribe request.
                override fun onNoDoubleClick(v: View?) {
                    EventTracker.recordEvent(UserBehaviorEvent("01010130201", 26))
                    subscribed()
                }
            })
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * 订阅
     */
    private fun subscribed() {
        // Sends the same request body as checkSubscribeState to the subscribe endpoint. The answer
        // goes to SubscribeCallback, wrapped in SubscribeUpdateHttpCallback.
        val callback = SubscribeCallback(this);
        val httpInfo = JSONObject()
        try {
            val body = JSONObject()
            body.put("uid", UserSession.getInstance().uid)
            httpInfo.put("token", UserSession.getInstance().token)
            httpInfo.put("version", UserSession.getInstance().version)
            httpInfo.put("bizParams", body)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        HttpClient.getInstance().postJson("eas/fcm/match/subscribe/match", httpInfo).execute(
            SubscribeUpdateHttpCallback(
                callback
            )
        )
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Points the player's video output at the surface once it exists. The other two surface
        // callbacks do nothing.
        player.setDisplay(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }

}
