/*
 * Main-tab page for matching. It fetches the match settings from the server and fills its
 * container frame with a countdown fragment when matching is closed, or with a settings fragment
 * when it is open. A state field follows each load, and setPaused(true) or the parent's ready
 * event starts a new load only when nothing is in flight and the settings fragment is not already
 * in place. EventBus events are received between initView and release.
 */
package app.chat

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSON
import com.galnovo.common.custom.EdithLoadingView
import com.galnovo.common.event.MainActivityReadyEvent
import com.galnovo.common.event.MainMatchShow
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.bean.MatchV3SettingBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.api.ServerApi
import app.bundle.BundleBuilder
import org.greenrobot.eventbus.EventBus
import app.event2.ActivityEvent
import app.match.MatchSettingFragment
import app.match.MatchSubscribeFragment
import app.report.EventTracker
import app.res3.LayoutRes
import app.res3.ViewIds
import app.util2.CommonUtils

class MainMatchV3View(context: Context, parentView: ViewGroup, isShowed: Boolean):
        PausablePage(context, parentView) {


    override fun getLayoutId(): Int {
        return LayoutRes.view_main_match_v3
    }

    /**
     * Stays visible until a non-empty settings reply arrives, then is hidden.
     */
    private lateinit var mLoadingView: EdithLoadingView
    /**
     * Kept so that a repeat load reuses an added fragment instead of replacing it. Both fragments
     * share one container.
     */
    private var settingFragment: MatchSettingFragment ?= null
    private var timerFragment: MatchSubscribeFragment ?= null
    /**
     * -1 means never loaded, 0 a request in flight, 1 a usable reply received, and 2 an error or
     * empty reply. Only -1, 2, or 1 without a settings fragment allow a new load.
     */
    private var state = -1
    /**
     * Starts from the constructor flag and is set to true by MainActivityReadyEvent. While false,
     * setPaused never loads.
     */
    private var loadOnShow = isShowed

    override fun initView() {
        // Registered here and unregistered in release, so events reach this page only between
        // those two calls.
        EventBus.getDefault().register(this)
        EventTracker.recordEvent(ActivityEvent("01010110000", "", "", "", "", 22))
        mLoadingView = findView(ViewIds.main_match_v3_view_loadingView) as EdithLoadingView
        if (loadOnShow) {
            loadMatchSetting()
        }
    }

    override fun setPaused(paused:Boolean) {
        super.setPaused(paused)
        // Posted on every call, before the reload check, and carries the raw paused flag.
        EventBus.getDefault().post(MainMatchShow(paused))
        if (paused && loadOnShow) {
            // Example: with state 1 and the countdown shown, settingFragment is null, so a load
            // runs again and can switch to settings if matching has opened. State 0 blocks a
            // duplicate request.
            if (-1 == state || 2 == state || (1 == state && null == settingFragment)) {
                loadMatchSetting()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onParentPageReady(event: MainActivityReadyEvent) {
        loadOnShow = true
        // Same reload rule as in setPaused, but it reads the inherited paused field because no
        // flag comes with the event.
        if (paused && (-1 == state || 2 == state || (1 == state && null == settingFragment))) {
            loadMatchSetting()
        }
    }

    /**
     * Only stops events. A request already in flight still calls back later.
     */
    override fun release() {
        EventBus.getDefault().unregister(this)
    }

    private fun loadMatchSetting() {
        // Set before the request so that other triggers see 0 and do not start a second load.
        state = 0
        ServerApi.getMatchSetting(object: HttpCallback() {

            override fun onError(result: String?) {
                super.onError(result)
                // Marks the load as failed so that the next show or ready event retries.
                state = 2
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                if ((context as AppCompatActivity).isFinishing) {
                    return
                }

                // A non-zero code or an empty first entry sets state to 2, so a later show reloads.
                state = 2
                if(code == 0) {
                    if (info != null && info.isNotEmpty() && !TextUtils.isEmpty(info[0])) {
                        state = 1
                        // Only the first info entry is parsed.
                        val matchSettingBean = JSON.parseObject(info[0], MatchV3SettingBean::class.java)
                        mLoadingView.visibility = View.GONE

                        // Any value other than 1, null included, counts as closed. For example,
                        // is_open = 0 shows the countdown.
                        if (matchSettingBean.is_open == null || 1 != matchSettingBean.is_open) {
                            //如果不是开启，显示定时器的状态
                            //显示定时器倒计时
                            if (timerFragment == null || false == timerFragment?.isAdded) {

                                // Missing values become "" and "0". The numbers are passed to the
                                // fragment as strings.
                                val startTime = matchSettingBean.open_time_desc?:""
                                val timerLeft = (matchSettingBean.timer_left_seconds?:0L).toString()
                                val durationStr = (matchSettingBean.duration_seconds?:0L).toString()
                                val bundle = BundleBuilder.build("startTime", startTime, "countDownTime", timerLeft)
                                bundle.putString("durationSeconds", durationStr)
                                val fragment = MatchSubscribeFragment()
                                fragment.arguments = bundle
                                // Replaces whatever occupies the container frame, so a settings
                                // fragment shown earlier is removed.
                                CommonUtils.replaceFragment(context as AppCompatActivity, fragment, ViewIds.main_match_v3_view_container_frame)
                                timerFragment = fragment
                            }

                        } else {
                            // Same reuse check as the countdown. A settings fragment that is still
                            // added is kept, with no new arguments.
                            if (null == settingFragment || false == settingFragment?.isAdded) {
                                val fragment = MatchSettingFragment()
                                val bundle = Bundle()
                                bundle.putParcelable("MATCH_SETTING", matchSettingBean)
                                fragment.arguments = bundle
                                CommonUtils.replaceFragment(context as AppCompatActivity, fragment, ViewIds.main_match_v3_view_container_frame)
                                settingFragment = fragment
                            }
                        }
                    }
                }
            }
        })
    }
}
