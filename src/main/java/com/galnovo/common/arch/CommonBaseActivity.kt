/*
 * Adds swipe-to-go-back to every activity that extends it, plus an optional title header and error
 * page around the page content. setContentView(Int) inflates the layout and wraps it in a
 * SwipeBackLayout through wrapWithSwipeBack. It then runs setupHeader and initContent, which look
 * views up inside mRootLayout and so need it assigned first. During a swipe, the callback decides
 * whether the gesture may start, and the listener fills a SwipeBackgroundView at the bottom of the
 * decor view with the previous activity's windows, taken from OhSwipeBackActivityManager's stack.
 * mSwipeBackgroundView is the state shared by swipe begin, progress and end.
 */
package com.galnovo.common.arch

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.galnovo.common.R
import com.galnovo.common.welsario.WelsaRioPhotoActivity
import com.galnovo.common.views.impl.DefaultTitleView
import com.galnovo.main.activity.LikesMeActivity
import kotlin.math.abs
import page.ErrorPageView
import titlebar.PageTitleView
import reload.ReloadListener
import swipeback.BackClickListener
import swipeback.OhSwipeBackActivityManager
import app.util2.DensityUtils

/**
 * Base activity that wraps its content in a swipe-back layout and, when a title is set,
 * adds a header and a network error page around the content.
 */
abstract class CommonBaseActivity : AbsActivity() {

    /**
     * Background placed under this activity's content during a swipe. It is set in
     * onSwipeBackBegin, dropped when a swipe is cancelled, and kept after a completed swipe.
     */
    var mSwipeBackgroundView: SwipeBackgroundView? = null

    /**
     * Root view inflated by setContentView(Int). findViewCompat searches in it, so it throws for
     * an unassigned property if used earlier; the View and params overloads never assign it.
     */
    lateinit var mRootLayout: View
    /**
     * Holds the page layout inside the titled base layout; it is assigned only by initContent when
     * hasTitle() is true.
     */
    lateinit var mNestedContainer: FrameLayout
    /**
     * The header, title and error fields stay null unless setupHeader and initContent ran with a
     * title.
     */
    var mHeaderContainer: FrameLayout? = null
    var mTitleView: PageTitleView? = null
    val titleView: PageTitleView? get() = mTitleView
    /**
     * Hosts the view of mNetworkErrorView; showContent and showNetworkError toggle it against
     * mNestedContainer.
     */
    var mNetworkErrorContainer: FrameLayout? = null
    var mNetworkErrorView: ErrorPageView? = null

    companion object {
        /**
         * Passed through abs() to SwipeBackLayout.offsetBackground as the background offset when a
         * swipe starts, and scaled by the part not yet swiped during progress.
         */
        const val DEFAULT_FLAG = 0
    }

    /**
     * Gate checked by isSwipeEnabled; it returns false for WelsaRioPhotoActivity, so that page
     * never starts a swipe-back.
     */
    open fun canSwipeBack(): Boolean =
        this !is WelsaRioPhotoActivity

    // 滑动回退监听
    private val mSwipeListener: SwipeBackLayout.SwipeListener = object : SwipeBackLayout.SwipeListener {

        // Only acts once onSwipeBackBegin has set mSwipeBackgroundView.
        override fun onSwipeProgress(edge: Int, moveEdge: Int, percent: Float) {
            if (mSwipeBackgroundView != null) {
                // 内容偏移距离
                val offset = percent.coerceAtMost(1f).coerceAtLeast(0f)
                // percent is clamped to 0..1 first, so 1.3 counts as 1 and -0.2 as 0. The offset
                // handed over is abs(DEFAULT_FLAG) times the fraction still left, truncated to
                // Int; e.g. 0.25 swiped keeps 75 percent of it.
                SwipeBackLayout.offsetBackground(
                    mSwipeBackgroundView,
                    moveEdge, (abs(DEFAULT_FLAG) * (1 - offset)).toInt()
                )
            }
        }

        /**
         * 滑动状态改变
         */
        override fun onSwipeStateChanged(newState: Int, percent: Float) {
            // Only state 0 is handled. A percent at or below 0 means the content came back, so the
            // captured items and the reference are released. A percent at or above 1 means the
            // swipe completed, so the activity finishes.
            if (newState == 0) {
                val swipeBackgroundView = mSwipeBackgroundView
                if (swipeBackgroundView != null) {
                    if (percent <= 0f) {
                        swipeBackgroundView.mItems?.clear()
                        swipeBackgroundView.mItems = null
                        swipeBackgroundView.mOrientationChanged = false
                        mSwipeBackgroundView = null
                    } else if (percent >= 1.0f) {
                        // overridePendingTransition right after finish() sets the animation used
                        // for this close.
                        finish()
                        var replaceAnimateAfterBack = true
                        val items = mSwipeBackgroundView?.mItems
                        // More than one captured item means the previous activity had extra
                        // windows above its own, so the still exit animation replaces
                        // swipe_back_exit.
                        if (items != null && items.size > 1) {
                            // 有半透Activity占位动画，避免动画失误
                            replaceAnimateAfterBack = false
                        }
                        overridePendingTransition(
                            R.anim.swipe_back_enter,
                            if (replaceAnimateAfterBack) R.anim.swipe_back_exit else R.anim.swipe_back_exit_still
                        )
                    }
                }
            }
        }

        override fun onSwipeBackEnd() {}

        /**
         * 视图分层
         */
        override fun onSwipeBackBegin(edge: Int, moveEdge: Int) {
            // Runs when a swipe starts: it finds the previous activity, puts a SwipeBackgroundView
            // at decor index 0, fills it with that activity's windows, and applies the starting
            // offset.
            val decorView = window.decorView as ViewGroup?
            if (decorView != null) {
                val activityManager = OhSwipeBackActivityManager.sInstance
                // Without an initialized manager there is no activity stack, so the swipe fails
                // with IllegalAccessError; isSwipeEnabled makes the same check.
                if (activityManager == null) {
                    throw IllegalAccessError("the OhSwipeBackActivityManager is not initialized; please call OhSwipeBackActivityManager.init(Application) in your application.")
                }
                // 上一个Activity,取自OhSwipeBackActivityManager管理的堆栈
                var latestActivity: Activity? = null
                try {
                    // The second-to-last entry is normally the activity below. If that entry is
                    // this activity itself, the entry left of this one is used instead. For
                    // example, stack [A, B, C] with this = B gives A, and stack [B, C] with this =
                    // B at index 0 gives the last element, C.
                    if (activityManager.mActivityStack.size > 1) { // 堆栈结构
                        latestActivity = activityManager.mActivityStack.get(
                            activityManager.mActivityStack.size - 2
                        ) //前一个activity
                        try {
                            if (this@CommonBaseActivity == latestActivity) {
                                // 尝试左移获取
                                val currentIndex = activityManager.mActivityStack.indexOf(this@CommonBaseActivity)
                                if (currentIndex > 0) {
                                    latestActivity =
                                        activityManager.mActivityStack.get(currentIndex - 1)
                                } else if (activityManager.mActivityStack.size == 2) {
                                    latestActivity = activityManager.mActivityStack.lastElement()
                                }
                            }
                        } catch (ignored: Exception) {
                        }
                    }
                } catch (ignored: Exception) {
                    // 突发异常情况,保持相对稳定
                }
                // Child 0 is reused when it is already a SwipeBackgroundView from an earlier
                // swipe, so repeated swipes do not stack backgrounds. Otherwise a new one is added
                // at index 0, below the content.
                val backgroundView = decorView.getChildAt(0)
                // 创建当前Activity下层的背景
                if (backgroundView is SwipeBackgroundView) {
                    mSwipeBackgroundView = backgroundView
                } else {
                    // 创建背景样式
                    mSwipeBackgroundView = SwipeBackgroundView(this@CommonBaseActivity)
                    decorView.addView(
                        mSwipeBackgroundView,
                        0,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    )
                }
                val swipeBackgroundView = mSwipeBackgroundView
                if (swipeBackgroundView != null) {
                    // Per-swipe reset: the orientation flag is cleared and old items are removed
                    // before new ones are collected.
                    swipeBackgroundView.mOrientationChanged = false
                    swipeBackgroundView.mItems?.clear()
                    val finalLatestActivity: Activity? = latestActivity
                    // Turns false only in the orientation case below, where the real window
                    // underneath is shown instead of copied views.
                    var collectBehindViews = true
                    // 转屏特例
                    if (finalLatestActivity!!.resources.configuration.orientation
                        != swipeBackgroundView.resources.configuration.orientation
                    ) {
                        // 不屏幕方向指定
                        val topActivityRequestedOrientation = finalLatestActivity.requestedOrientation
                        // The previous activity has a different orientation. If it locks neither
                        // landscape nor portrait, this window goes translucent with a transparent
                        // decor background so the real window below shows through. If it locks
                        // one, views are still collected and mOrientationChanged records the
                        // mismatch.
                        if (topActivityRequestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            &&
                            topActivityRequestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        ) {
                            window.decorView.setBackgroundColor(Color.TRANSPARENT)
                            convertToTranslucentCauseOrientationChanged()
                            collectBehindViews = false
                        } else swipeBackgroundView.mOrientationChanged = true
                    }
                    if (collectBehindViews) {
                        // Reads the WindowManager's mGlobal object and its mViews and mParams
                        // lists by reflection. Both lists are read at the same index, so a view
                        // and its layout params belong to the same window.
                        try {
                            // 通过反射读取WindowManagerGlobal中的窗口,收集上一个Activity的窗口视图
                            val binder = finalLatestActivity.getWindow().getDecorView()
                                .getWindowToken()
                            val windowManager =
                                finalLatestActivity.getWindowManager()
                            val fieldGlobal =
                                windowManager.javaClass.getDeclaredField("mGlobal")
                            fieldGlobal.isAccessible = true
                            val global = fieldGlobal[finalLatestActivity.getWindowManager()]
                            if (global != null) {
                                val fieldViews = global.javaClass.getDeclaredField("mViews")
                                fieldViews.isAccessible = true
                                val fieldWindowParams = global.javaClass.getDeclaredField("mParams")
                                fieldWindowParams.isAccessible = true
                                val windowParams =
                                    fieldWindowParams[global] as MutableList<WindowManager.LayoutParams>
                                val views = fieldViews[global] as MutableList<View>
                                var i = windowParams.size - 1
                                var statusWindowToken: IBinder? = null
                                // Scans from the newest window back to find the previous
                                // activity's decor window, which has the same window token, and
                                // keeps that window's params.token. If no window matches, nothing
                                // is collected here.
                                while (i >= 0) {
                                    val params = windowParams[i]
                                    val view = views[i]
                                    i--
                                    if (view.getWindowToken() === binder) {
                                        statusWindowToken = params.token
                                        break
                                    }
                                }
                                if (statusWindowToken != null) {
                                    // The second pass keeps, from top to bottom, the activity's
                                    // own window and any window whose params token equals that
                                    // token or the activity's binder. Each keeps its
                                    // android.R.id.content child when it has one, otherwise the
                                    // whole window view.
                                    for (j in windowParams.size - 1 downTo 0) {
                                        val params = windowParams[j]
                                        val view = views[j]
                                        val isActivityView = view.windowToken === binder
                                        // 是否是Activity自身的那一层,或与其关联的窗口
                                        if (isActivityView
                                            || params.token === statusWindowToken || params.token === binder
                                        ) {
                                            val v: View? = view.findViewById(android.R.id.content)

                                            if (swipeBackgroundView.mItems == null) swipeBackgroundView.mItems =
                                                ArrayList()
                                            // 对于不含ID_CONTENTS的view可能也可以侧滑,这里增强处理
                                            if (v != null)
                                                swipeBackgroundView.mItems!!.add(
                                                    SwipeBackgroundView.Item(v, params, isActivityView)
                                                )
                                            else
                                                swipeBackgroundView.mItems!!
                                                    .add(SwipeBackgroundView.Item(view, params, isActivityView))
                                        }
                                    }
                                }
                            }
                        } catch (ignored: Exception) {
                        } finally {
                            // Runs even when the reflection throws. If nothing was collected, the
                            // previous activity's content view becomes the only item, with null
                            // params and marked as the activity view.
                            if (swipeBackgroundView.mItems == null ||
                                swipeBackgroundView.mItems!!.isEmpty()
                            ) {
                                val activityRoot = finalLatestActivity.findViewById<View>(
                                    android.R.id.content
                                )
                                if (swipeBackgroundView.mItems == null) swipeBackgroundView.mItems =
                                    ArrayList()
                                swipeBackgroundView.mItems!!
                                    .add(SwipeBackgroundView.Item(activityRoot, null, true))
                            }
                        }
                    }
                    // Redraws with the new items before the initial offset is applied.
                    swipeBackgroundView.invalidate()
                }
                SwipeBackLayout.offsetBackground(
                    mSwipeBackgroundView, moveEdge, abs(DEFAULT_FLAG)
                )
            }
        }
    }

    // 滑动手势判定
    private val mSwipeCallback: SwipeBackLayout.SwipeCallback = object : SwipeBackLayout.SwipeCallback {
        // A swipe may start only when the manager's stack holds more than one activity and
        // canSwipeBack() allows it; a missing manager throws, as in onSwipeBackBegin.
        override fun isSwipeEnabled(layout: SwipeBackLayout, edge: Int, moveEdge: Int): Boolean {
            val activityManager = OhSwipeBackActivityManager.sInstance
            if (activityManager == null) {
                throw IllegalAccessError("the OhSwipeBackActivityManager is not initialized; please call OhSwipeBackActivityManager.init(Application) in your application.")
            }
            return activityManager.mActivityStack.size > 1 && canSwipeBack()
        }

        // 触摸点是否落在对应边缘的可滑动区域内
        override fun isInSwipeEdge(swipeBackLayout: SwipeBackLayout, x: Float, y: Float, edge: Int): Boolean {
            // Edge codes are 1 left, 2 right, 3 top and 4 bottom. A touch counts when it lies
            // within edgeSize of that side; e.g. with edgeSize 60 and width 1080, edge 2 accepts x
            // above 1020. Any other code accepts every point.
            val edgeSize = DensityUtils.dp2px(swipeBackLayout.context, 20)
            return when (edge) {
                1 -> x < edgeSize
                2 -> x > swipeBackLayout.width - edgeSize
                3 -> y < edgeSize
                4 -> y > swipeBackLayout.height - edgeSize
                else -> true
            }
        }
    }

    // 方向不同的上层页面:窗口转为半透明,直接露出下层页面
    fun convertToTranslucentCauseOrientationChanged() {
        // Called from onSwipeBackBegin; the platform's setTranslucent lets the activity below be
        // drawn directly instead of through copied views.
        setTranslucent(true)
    }

    /**
     * -1 means no title; hasTitle() and setupHeader both test for this value.
     */
    open fun getTitleRes(): Int = -1

    /**
     * showContent and showNetworkError do nothing unless this returns true.
     */
    open fun isLikesMePage(): Boolean = this is LikesMeActivity

    open fun initContent() {
        // Only the titled base layout has lib_nested_content. The page layout is inflated with the
        // container as parent for its layout params, then added explicitly. The error container is
        // emptied first so repeated calls keep one error view; with the default null
        // createErrorPageView, nothing is added and no refresh listener is set.
        if (!hasTitle()) return
        mNestedContainer = findViewCompat(R.id.lib_nested_content)
        val rootView = LayoutInflater.from(this)
            .inflate(layoutId, mNestedContainer, false)
        mNestedContainer.addView(rootView)
        mNetworkErrorView = createErrorPageView()
        mNetworkErrorContainer = findViewCompat(R.id.lib_layout_network_error)
        mNetworkErrorContainer?.removeAllViews()
        mNetworkErrorView?.view?.let { errorView ->
            mNetworkErrorContainer?.addView(errorView)
        }
        mNetworkErrorView?.setOnRefreshListener(ReloadListener(this))
    }

    fun wrapWithSwipeBack(contentView: View?): View {
        // fitsSystemWindows is turned off for pages that skip insets. The listener list is created
        // lazily, and each call adds mSwipeListener to the container it returns.
        contentView?.fitsSystemWindows = !shouldSkipSystemInsets()
        // 1: 左侧边缘
        val container = SwipeBackLayout.wrap(
            contentView,
            1, SwipeBackLayout.MOVE_VIEW_AUTO, mSwipeCallback
        )
        if (container.mSwipeListeners == null) {
            container.mSwipeListeners = ArrayList()
        }
        container.mSwipeListeners.add(mSwipeListener)
        return container
    }

    override fun setContentView(layoutResID: Int) {
        // Inflates layoutId, or lib_activity_base when a title is set. mRootLayout must be
        // assigned before setupHeader and initContent, since both search it through
        // findViewCompat.
        val target = LayoutInflater.from(this).inflate(
            if (hasTitle()) R.layout.lib_activity_base else layoutId,
            null
        )
        mRootLayout = target
        super.setContentView(wrapWithSwipeBack(mRootLayout))
        setupHeader()
        initContent()
    }

    /**
     * Subclasses may override this, so setupHeader still checks getTitleRes() before setting text.
     */
    open fun hasTitle(): Boolean = getTitleRes() != -1

    /**
     * True for WelsaRioPhotoActivity, whose content then gets fitsSystemWindows false in
     * wrapWithSwipeBack.
     */
    open fun shouldSkipSystemInsets(): Boolean =
        this is WelsaRioPhotoActivity

    /**
     * The header container is shown and cleared before the title view inflates into it, so a
     * second call does not duplicate the header. The back view gets a BackClickListener.
     */
    open fun setupHeader() {
        if (!hasTitle()) return
        mTitleView = createTitleView()
        mHeaderContainer = findViewCompat(R.id.lib_layout_header)
        mHeaderContainer?.visibility = View.VISIBLE
        mHeaderContainer?.removeAllViews()
        mTitleView?.inflateView(mHeaderContainer)
        val titleTextView = mTitleView?.getTitleTextView()
        mTitleView?.getBackView()?.setOnClickListener(BackClickListener(this))
        if (getTitleRes() != -1 && titleTextView != null) {
            titleTextView.setText(getTitleRes())
        }
    }

    /**
     * Default header used by setupHeader; override to supply another PageTitleView.
     */
    open fun createTitleView(): PageTitleView = DefaultTitleView(this)

    /**
     * No error page by default, which leaves the error container empty.
     */
    open fun createErrorPageView(): ErrorPageView? = null

    open fun onContentReady() {}

    fun showContent() {
        // Shows the page and hides the error container, only on likes-me pages.
        if (!isLikesMePage()) return
        mNetworkErrorContainer?.visibility = View.GONE
        mNestedContainer.visibility = View.VISIBLE
    }

    /**
     * Does the opposite swap and passes errorCode to the error view, when one exists.
     */
    fun showNetworkError(errorCode: Int) {
        if (!isLikesMePage()) return
        mNetworkErrorContainer?.visibility = View.VISIBLE
        mNestedContainer.visibility = View.GONE
        mNetworkErrorView?.setErrorCode(errorCode)
    }

    /**
     * The caller picks T; the lookup always goes through mRootLayout.
     */
    open fun <T : View> findViewCompat(id: Int): T {
        return mRootLayout.findViewById(id)
    }

    /**
     * The plain view overloads only wrap for swipe-back; they set up no header, content container
     * or mRootLayout.
     */
    override fun setContentView(view: View?) {
        super.setContentView(wrapWithSwipeBack(view))
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(wrapWithSwipeBack(view), params)
    }
}
