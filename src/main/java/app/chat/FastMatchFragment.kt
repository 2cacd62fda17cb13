/*
 * Hosts the fast-match page inside the main screen. It fetches the match config once the parent
 * activity is ready and the page is shown, preloads the recent anchor avatars, then installs the
 * match-entry fragment in the container frame. Readiness comes from the constructor flag or a
 * MainActivityReadyEvent, so initView, setPaused or the event handler starts the request,
 * whichever sees both conditions last. loadState is -1 when never started, 0 when in flight or
 * succeeded, and 1 when failed; only -1 or 1 allows a new request.
 */
package app.chat

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.http.response.MatchApi
import app.match.FastMatchEnterFragment
import app.res3.R
import app.util2.CommonUtils
import com.alibaba.fastjson.JSON
import com.galnovo.common.bean.FastMatchConfigBean
import com.galnovo.common.custom.EdithLoadingView
import com.galnovo.common.event.MainActivityReadyEvent
import com.galnovo.common.http.HttpCallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FastMatchFragment(context: Context, parentView: ViewGroup, var parentReady: Boolean) : PausablePage(context, parentView) {

    lateinit var loadingView: EdithLoadingView
    /**
     * Read by all three callers; success leaves it at 0, so later visibility changes don't fetch
     * again.
     */
    var loadState: Int = -1
    var matchFragment: FastMatchEnterFragment? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onParentPageReady(event: MainActivityReadyEvent) {
        "onParentPageReady isShowed=$paused"
        this.parentReady = true
        if (paused && (-1 == loadState || 1 == loadState)) {
            loadMatchConfig()
        }
    }

    override fun setPaused(showed: Boolean) {
        // paused carries the shown flag passed in, and the match fragment, once created, is kept
        // told of every change.
        this.paused = showed
        "setShowed:$showed"
        matchFragment?.updateUserVisible(showed)
        if (showed && parentReady) {
            if (-1 == loadState || 1 == loadState) {
                loadMatchConfig()
            }
        }
    }

    override fun release() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.view_main_match_v3
    }

    override fun initView() {
        // Paired with the unregister call in release.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        loadingView = findView(R.id.main_match_v3_view_loadingView) as EdithLoadingView
        if (parentReady && paused) {
            loadMatchConfig()
        }
    }

    fun loadMatchConfig() {
        loadState = 0
        MatchApi.getMatchConfig(object : HttpCallback() {
            override fun onError(err: String?) {
                super.onError(err)
                loadState = 1
            }

            override fun onSuccess(code: Int, msg: String?, ss: Array<out String>?) {
                // Returns on a non-zero code, an empty payload or a context that is not a live
                // AppCompatActivity, since Glide and the fragment transaction need one; the
                // loading view then stays visible.
                if (code != 0 || ss.isNullOrEmpty()) return
                val context = context
                if (context !is AppCompatActivity || context.isFinishing) return

                loadingView.visibility = View.GONE
                val matchConfig: FastMatchConfigBean = JSON.parseObject(ss!![0], FastMatchConfigBean::class.java)
                if (matchConfig.latest_anchor_avatar.isNullOrEmpty().not()) {
                    for (index in 0 until (matchConfig.latest_anchor_avatar?.size ?: 0)) {
                        // preload each recent anchor avatar at its original size
                        val request = com.bumptech.glide.Glide.with(context as AppCompatActivity)
                            .load(matchConfig.latest_anchor_avatar?.get(index))
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                        request.preload(Int.MIN_VALUE, Int.MIN_VALUE)
                    }
                }
                // Comparing with true makes a null fragment count as not added, so only one entry
                // fragment is installed even if the config loads twice.
                if (true != matchFragment?.isAdded) {
                    val fragment = FastMatchEnterFragment.newInstance("", "", matchConfig, true)
                    CommonUtils.replaceFragment(
                        context as AppCompatActivity,
                        fragment,
                        R.id.main_match_v3_view_container_frame
                    )
                    // The new fragment gets the current shown flag at once, because later changes
                    // reach it only through setPaused.
                    fragment.updateUserVisible(paused)
                    matchFragment = fragment
                }
            }
        })
    }
}
