/*
 * Drives the user's own profile page: it binds header views from the adapter's head view, wires
 * their click handlers, and redraws everything from a fetched MainMeUserBean. Control runs from
 * initView (setup, EventBus registration and cache lookup) to onPrepare, which fetches base info
 * asynchronously and, on a non-null result, stores it in userBean, updates the header, reorders
 * the item list and hands it to the adapter. Click handlers read userBean, so they act on the last
 * fetched data or on null before the first fetch. Refetches happen on a GuideBaseInfo event and on
 * resume after a pause, and onDestroy cancels the fetch and releases references.
 */
package app.chat

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CommentTracker
import app.api.ServerApi
import app.base.CameraCallback
import app.base.ResultCallback
import app.chatroom.AuthChecker
import app.chatroom.VipChecker
import app.event2.ActivityEvent
import app.event2.ChatEvent
import faq.FaqStore
import app.report.EventTracker
import app.res3.ColorRes
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import app.res5.UserSession
import app.util2.DebouncedClickListener
import app.util2.PhotoPicker
import app.util2.RouteNavigator
import app.util2.StringResolver
import app.util2.TouchAreaHelper
import org.greenrobot.eventbus.EventBus
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnovo.common.bean.UserItemBean
import com.galnovo.common.custom.TextTipLayout
import com.galnovo.common.upload.UploadQnImpl
import com.galnovo.common.utils.DialogUitl
import com.galnovo.common.webview.WebViewActivity
import com.galnovo.main.activity.AlbumDetailActivity
import com.galnovo.main.activity.AlbumVideoActivity
import com.galnovo.main.activity.CrmPreloadActivity
import com.galnovo.main.activity.HostVerifyBeforeActivity
import com.galnovo.main.activity.MainActivity
import com.galnovo.main.activity.MyPostsActivity
import com.galnovo.main.activity.PersonalInformationActivityV2
import com.galnovo.main.activity.PrivateAlbumActivity
import com.galnovo.main.activity.SettingActivity
import com.galnovo.main.activity.VisitorsActivityV2
import com.galnovo.main.activity.VisitorsV2VipRechargeActivity
import com.galnovo.main.adapter.MainMeV3Adapter
import com.galnovo.main.bean.MainMeCommonDisplayInfoBean
import com.galnovo.main.bean.MainMeUserBean
import com.galnovo.main.custom.BananaView
import com.galnovo.main.custom.MainMeItemDecorationV2
import com.galnovo.main.guide.GuideBaseInfo
import com.galnovo.main.guide.SuccessRetakeVideoEvent
import image.glide.ImageLoader2
import java.io.File
import java.util.ArrayList
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import upload.UploadItem
import upload.Uploader

/**
 * The "me" page. Header views are bound once in initView, and every fetch of the user's base info
 * (onPrepare) redraws the header and rebuilds the item list.
 */
class MainMeViewHolder(
    context: Context,
    parentView: ViewGroup,
) : PausablePage(context, parentView) {
    val mContext: Context get() = context
    val rootView: View get() = contentView
    /**
     * Set on every pause and cleared on every resume; onResume refetches only when this flag and
     * the inherited paused state are both true.
     */
    var pendingRefresh = false
    /**
     * Null until the first non-null fetch result. Handlers that read it before then fall back: the
     * avatar tap proceeds, item 8 does nothing, and item 15 opens the recharge page.
     */
    var userBean: MainMeUserBean? = null
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: MainMeV3Adapter
    /**
     * Kept so onPrepare can remove the previous decoration before adding a new one; without the
     * removal each fetch would stack another decoration on the list.
     */
    var itemDecoration: MainMeItemDecorationV2? = null

    lateinit var avatar: ImageView
    lateinit var avatarBlurBg: ImageView
    val mAvatarBlurBg: ImageView get() = avatarBlurBg
    lateinit var avatarUnderReviewTips: TextView
    lateinit var infoCompletionProgressBar: BananaView
    lateinit var tipsLayout: TextTipLayout
    lateinit var nickName: TextView
    lateinit var ageArea: LinearLayout
    lateinit var ageLogo: ImageView
    lateinit var age: TextView
    lateinit var editButton: ImageView
    lateinit var previewButton: ImageView
    lateinit var idText: TextView
    lateinit var copyButton: ImageView
    lateinit var signatureText: TextView
    lateinit var vipArea: LinearLayout
    lateinit var vipAreaIcon: ImageView
    lateinit var vipAreaTitle: TextView
    lateinit var certificationIcon: ImageView
    lateinit var onlineArea: FrameLayout
    lateinit var llShowOnline: LinearLayout
    lateinit var llCloseOnline: LinearLayout
    lateinit var ivCloseOnline: ImageView
    lateinit var ivShowOnline: ImageView

    /**
     * Created in initView; its photo callback uploads whatever file the picker returns.
     */
    var resultHelper: PhotoPicker? = null

    /**
     * A new dialog is created and shown for each picked photo, overwriting any earlier reference.
     */
    var loadingDialog: Dialog? = null
    /**
     * Created lazily on the first picked photo and reused for later uploads.
     */
    var uploader: Uploader? = null

    /**
     * Assigned at the end of initView from the hosting MainActivity's cacheManager. Items 4, 12,
     * 13 and 14 call it, and onDestroy checks isInitialized before touching it.
     */
    lateinit var processResultUtil: FaqStore

    override fun getLayoutId(): Int {
        return LayoutRes.view_main_me
    }

    /**
     * Order matters here: the adapter must exist before any header lookup, because every header
     * view is found in adapter.mHeadView rather than in rootView.
     */
    override fun initView() {
        rootView.isFocusableInTouchMode = true

        // The context is cast to FragmentActivity, so building this page with any other kind of
        // context throws ClassCastException.
        resultHelper = PhotoPicker(mContext as FragmentActivity)
        resultHelper!!.photoCallback = object : CameraCallback {
            override fun beforeCamera() {
            }

            override fun onSuccess(file: File?) {
                loadingDialog = DialogUitl.createLoadingDialog(mContext)
                loadingDialog!!.show()
                if (uploader == null) {
                    uploader = UploadQnImpl(mContext)
                }
                // The picked file is wrapped as a single upload item; a null file is passed
                // through unchanged.
                val scaledList = arrayListOf(UploadItem(file))

                // The callback is built with 1 here, while the avatar tap builds the same callback
                // type with 0, so the two uses are told apart by that argument.
                uploader?.upload(
                    scaledList,
                    true,
                    AvatarPickCallback(this@MainMeViewHolder, 1)
                )
            }
        }
        recyclerView = findViewById(ViewIds.recyclerView) as RecyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        adapter = MainMeV3Adapter(mContext)
        recyclerView.adapter = adapter

        // Built with a count of 0 until the first fetch; onPrepare replaces it with one sized from
        // the fetched list.
        itemDecoration = MainMeItemDecorationV2(
            mContext,
            RecyclerView.VERTICAL,
            mContext.getColor(ColorRes.color_313334),
            0
        )
        recyclerView.addItemDecoration(itemDecoration!!)

        // Every header view comes from the adapter's head view, so these lookups depend on
        // MainMeV3Adapter having inflated mHeadView in its constructor.
        avatar = adapter.mHeadView.findViewById(ViewIds.main_me_v4_top_avatar_item_avatar)
        avatarBlurBg =
            adapter.mHeadView.findViewById(ViewIds.main_me_v4_top_avatar_item_avatar_blur_bg)
        avatarUnderReviewTips =
            adapter.mHeadView.findViewById(ViewIds.avatar_under_review_tips)
        infoCompletionProgressBar =
            adapter.mHeadView.findViewById(ViewIds.main_me_v4_top_avatar_item_info_completion_progressBar)
        tipsLayout = adapter.mHeadView.findViewById(ViewIds.tipslayout)
        nickName = adapter.mHeadView.findViewById(ViewIds.main_me_v4_top_avatar_item_nick_name)
        ageArea = adapter.mHeadView.findViewById(ViewIds.main_me_v4_top_avatar_item_age_area)
        ageLogo = adapter.mHeadView.findViewById(ViewIds.main_me_v4_top_avatar_item_age_logo)
        age = adapter.mHeadView.findViewById(ViewIds.main_me_v4_top_avatar_item_age)
        editButton =
            adapter.mHeadView.findViewById(ViewIds.main_me_v4_top_avatar_item_info_edit_button)
        previewButton =
            adapter.mHeadView.findViewById(ViewIds.main_me_v4_top_avatar_item_info_preview_button)
        idText = adapter.mHeadView.findViewById(ViewIds.main_me_v4_top_avatar_item_id)
        copyButton = adapter.mHeadView.findViewById(ViewIds.main_me_v4_top_avatar_item_copy)
        signatureText =
            adapter.mHeadView.findViewById(ViewIds.main_me_v4_top_avatar_item_signature)
        vipArea = adapter.mHeadView.findViewById(ViewIds.main_me_v4_top_avatar_item_vip_area)
        vipAreaIcon =
            adapter.mHeadView.findViewById(ViewIds.main_me_v4_top_avatar_item_vip_area_icon)
        vipAreaTitle =
            adapter.mHeadView.findViewById(ViewIds.main_me_v4_top_avatar_item_vip_area_title)
        certificationIcon =
            adapter.mHeadView.findViewById(ViewIds.main_me_v4_top_avatar_item_certification_icon)

        onlineArea = adapter.mHeadView.findViewById(ViewIds.online_status_container)
        llShowOnline = adapter.mHeadView.findViewById(ViewIds.ll_show_online)
        llCloseOnline = adapter.mHeadView.findViewById(ViewIds.ll_close_online)
        ivCloseOnline = adapter.mHeadView.findViewById(ViewIds.iv_close_online)
        ivShowOnline = adapter.mHeadView.findViewById(ViewIds.iv_show_online)

        // Both online rows start hidden, so nothing shows until a fetch reports status 3 or 0.
        llShowOnline.visibility = View.GONE
        llCloseOnline.visibility = View.GONE

        // The same listener class serves both online toggles and the copy button, told apart by
        // the codes 0, 1 and 2.
        ivShowOnline.setOnClickListener(OptionClickListener(this, 0))
        ivCloseOnline.setOnClickListener(OptionClickListener(this, 1))

        avatar.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val avatarReviewStatus = userBean?.avatarReviewStatus
                // Review status 1 makes the tap do nothing; null or any other value continues. For
                // example, status 0 with a VIP user opens the camera or album choice, and a
                // non-VIP user is sent to the VIP page with 4.
                if (avatarReviewStatus == null || 1 != avatarReviewStatus) {
                    if (VipChecker.isVip2()) {
                        DialogUitl.showPhotoOptions(
                            mContext, arrayOf(StringIds.camera, StringIds.alumb),
                            true,
                            AvatarPickCallback(this@MainMeViewHolder, 0)
                        )
                    } else {
                        RouteNavigator.openVip("me_BecomeVIP", 4)
                    }
                }
            }
        })
        // The copy button's touch target is widened by 20 before its listener is attached.
        TouchAreaHelper.expandTouchArea(copyButton, 20)
        copyButton.setOnClickListener(OptionClickListener(this, 2))
        editButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The report and the analytics event are sent before the edit screen starts.
                CommentTracker.report("01010050201", 19)
                FirebaseAnalytics.getInstance(mContext).logEvent("fire_person_click_edit", null)
                val intent = Intent(mContext, PersonalInformationActivityV2::class.java)
                mContext.startActivity(intent)
            }
        })
        previewButton.setOnClickListener(PreviewClickListener())

        adapter.listener = object : MainMeV3Adapter.OnItemActionListener {
            override fun onTopAvatarClick() {
                mContext.startActivity(Intent(mContext, PrivateAlbumActivity::class.java))
            }

            override fun onCommonInfoClick(data: MainMeCommonDisplayInfoBean) {
                // Only types 1 and 2 are handled; any other type is ignored. Type 1 passes the
                // thumbnail path and id, and type 2 passes id, uid and href.
                when (data.getType()) {
                    1 -> {
                        val intent = Intent(mContext, AlbumDetailActivity::class.java)
                        intent.putExtra("imgPath", data.getThumb())
                        intent.putExtra("id", data.getId())
                        mContext.startActivity(intent)
                    }

                    2 -> {
                        val intent1 = Intent(mContext, AlbumVideoActivity::class.java)
                        intent1.putExtra("id", data.getId())
                        intent1.putExtra("uid", data.getUid())
                        intent1.putExtra("href", data.getHref())
                        mContext.startActivity(intent1)
                    }
                }
            }

            override fun onItemClick(data: UserItemBean) {
                // A non-empty href always wins over the id, so any item carrying a link opens the
                // web view, without a title bar, whatever its id.
                if (!TextUtils.isEmpty(data.getHref())) {
                    val webIntent = Intent(mContext, WebViewActivity::class.java)
                    webIntent.putExtra("url", data.getHref())
                    webIntent.putExtra("hasTitle", false)
                    mContext.startActivity(webIntent)
                } else {
                    // Ids with no branch below, such as 5 or 7, do nothing.
                    when (data.getId()) {
                        1 -> {
                            CommentTracker.report("01010050301", 19)
                            FirebaseAnalytics.getInstance(mContext).logEvent("fire_mine_recharge", null)
                            RouteNavigator.openCoinCharge("me_AddCoins")
                            return
                        }

                        2 -> {
                            CommentTracker.report("01010050401", 19)
                            FirebaseAnalytics.getInstance(mContext).logEvent("fire_mine_vip", null)
                            RouteNavigator.openVip("me_BecomeVIP", 0)
                            return
                        }

                        3 -> {
                            val intent3 =
                                Intent(mContext, CrmPreloadActivity::class.java)
                            intent3.putExtra("type", "crm_profit")
                            mContext.startActivity(intent3)
                        }

                        9 -> {
                            val intent5 =
                                Intent(mContext, CrmPreloadActivity::class.java)
                            intent5.putExtra("type", "crm_task")
                            mContext.startActivity(intent5)
                        }

                        10 -> {
                            val intent6 =
                                Intent(mContext, CrmPreloadActivity::class.java)
                            intent6.putExtra("type", "crm_proxy")
                            mContext.startActivity(intent6)
                        }

                        // These four ids share one path: the four permissions are requested, and
                        // the navigator receives the id so it can choose what to open afterwards.
                        4, 12, 13, 14 -> {
                            processResultUtil.requestPermissionsIfNeeded(
                                arrayOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.RECORD_AUDIO,
                                ), PermissionNavigator(data.getId(), this@MainMeViewHolder)
                            )
                            return
                        }

                        6 -> {
                            EventTracker.recordEvent(
                                ChatEvent(
                                    "01010050102", 19
                                )
                            )
                            val settingsIntent = Intent(mContext, SettingActivity::class.java)
                            // Passes whatever getAgentstatus returns, or null if no fetch has
                            // succeeded yet.
                            settingsIntent.putExtra("isApplyAgentShow", userBean?.getAgentstatus())
                            mContext.startActivity(settingsIntent)
                        }

                        11 -> {
                            mContext.startActivity(Intent(mContext, MyPostsActivity::class.java))
                        }

                        8 -> {
                            // Only isUserauth equal to 1 acts; any other value or a null bean
                            // leaves the tap with no effect. The event is posted before the
                            // verification screen starts.
                            if (userBean?.isUserauth == 1) {
                                EventBus.getDefault().post(SuccessRetakeVideoEvent())
                                val intent = Intent(mContext, HostVerifyBeforeActivity::class.java)
                                val bundle = Bundle()
                                // The status is stored as the string "2" in a bundle, not as an
                                // int extra.
                                bundle.putString(
                                    "verifyStatus",
                                    "2"
                                )
                                intent.putExtras(bundle)
                                mContext.startActivity(intent)
                            }
                        }

                        15 -> {
                            val intent: Intent =
                                if (true == userBean?.isVip) {
                                    Intent(mContext, VisitorsActivityV2::class.java)
                                } else {
                                    Intent(
                                        mContext,
                                        VisitorsV2VipRechargeActivity::class.java
                                    )
                                }
                            mContext.startActivity(intent)
                        }
                    }
                }
            }
        }

        // Guarded so that running initView again does not register this page with the bus twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registration is what lets loadNewData receive GuideBaseInfo events.
            EventBus.getDefault().register(this)
        }
        // The context must be a MainActivity, and cacheManager must be non-null, or this line
        // throws; processResultUtil stays uninitialized if initView fails before reaching here.
        mContext?.let {
            processResultUtil = (it as MainActivity).cacheManager!!
        }
        // Recorded each time initView runs.
        EventTracker.recordEvent(
            ActivityEvent(
                "01010050000",
                "",
                "",
                "",
                "",
                22
            )
        )
    }

    /**
     * The pending base-info request is cancelled by its tag so its callback does not run against a
     * destroyed page. The isInitialized check covers a destroy that comes before initView assigned
     * processResultUtil, where reading it would throw.
     */
    override fun onDestroy() {
        ServerApi.cancelRequest("getNewBaseInfo")
        EventBus.getDefault().unregister(this)
        if (this::processResultUtil.isInitialized) {
            processResultUtil.clearRef()
        }
        resultHelper?.clearRef()
    }

    /**
     * Delivered on the main thread because onPrepare's result touches views. The event payload is
     * ignored; any GuideBaseInfo post only triggers a full refetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadNewData(info: GuideBaseInfo) {
        onPrepare()
    }

    /**
     * Marks the data as possibly stale so the next resume can refresh it.
     */
    override fun onPause() {
        pendingRefresh = true
    }

    override fun onResume() {
        // A resume with no preceding pause, or with paused false, does not refetch; the flag is
        // cleared either way so one pause yields at most one refresh.
        if (paused && pendingRefresh) {
            onPrepare()
        }
        pendingRefresh = false
    }

    override fun onPrepare() {
        // The request is asynchronous, and a null result leaves every view and userBean as they
        // were.
        ServerApi.fetchNewBaseInfo(object : ResultCallback<MainMeUserBean?>() {
            override fun onResult(t: MainMeUserBean?) {
                val bean = t as MainMeUserBean?
                if (bean != null) {
                    userBean = bean

                    // 设置在线状态相关信息
                    if (AuthChecker.isAuthenticated()) {
                        onlineArea.visibility = View.VISIBLE
                        val onlineStatus = bean.onLineStatus
                        // Only status 3 or 0 changes the two rows. Any other value leaves
                        // whichever row was shown before, or neither on first load, since
                        // initView hides both.
                        if (3 == onlineStatus) {
                            llShowOnline.visibility = View.VISIBLE
                            llCloseOnline.visibility = View.GONE
                        } else if (0 == onlineStatus) {
                            llShowOnline.visibility = View.GONE
                            llCloseOnline.visibility = View.VISIBLE
                        }
                    } else {
                        onlineArea.visibility = View.GONE
                        llShowOnline.visibility = View.GONE
                        llCloseOnline.visibility = View.GONE
                    }

                    // Status 1 shows the review tip and prefers the under-review image, falling
                    // back to avatarThumb when it is empty. Each source uses its own blur callback
                    // type, so the blurred background follows the same image as the avatar.
                    if (1 == bean.avatarReviewStatus) {
                        avatarUnderReviewTips.visibility = View.VISIBLE
                        if (!TextUtils.isEmpty(bean.getUnderReviewAvatar())) {
                            ImageLoader2.loadWithDefaultPlaceholder(
                                mContext, bean.getUnderReviewAvatar(), avatar
                            )
                            ImageLoader2.loadDrawable(
                                mContext, bean.getUnderReviewAvatar(),
                                ReviewAvatarBlurCallback(this@MainMeViewHolder)
                            )
                        } else {
                            ImageLoader2.loadWithDefaultPlaceholder(
                                mContext, bean.avatarThumb, avatar
                            )
                            ImageLoader2.loadDrawable(
                                mContext, bean.avatarThumb,
                                ReviewThumbBlurCallback(this@MainMeViewHolder)
                            )
                        }
                    } else {
                        avatarUnderReviewTips.visibility = View.GONE
                        ImageLoader2.loadWithDefaultPlaceholder(mContext, bean.avatarThumb, avatar)
                        ImageLoader2.loadDrawable(
                            mContext,
                            bean.avatarThumb,
                            ThumbBlurCallback(this@MainMeViewHolder)
                        )
                    }
                    // speed is treated as a percentage. For example, 75 sets the bar to 0.75 and
                    // the tip text to "75%".
                    infoCompletionProgressBar.setProgress(bean.speed / 100f)
                    tipsLayout.setProgressTips(bean.speed.toString() + "%")
                    tipsLayout.updateDirection("left")
                    val birthday = bean.birthday
                    // A null birthday is passed as an empty string, and an age of 0 hides the
                    // whole age area.
                    val ageValue = UserSession.calculateAge(if (birthday != null) birthday else "")
                    nickName.text = bean.getUserNiceName()
                    // Both views are selected only when getSex returns 2, so their selector
                    // backgrounds switch together.
                    ageArea.isSelected = 2 == bean.getSex()
                    ageLogo.isSelected = 2 == bean.getSex()
                    if (ageValue != 0) {
                        ageArea.visibility = View.VISIBLE
                        age.text = ageValue.toString()
                    } else {
                        ageArea.visibility = View.GONE
                    }
                    signatureText.text = if (!TextUtils.isEmpty(bean.signature)) {
                        bean.signature
                    } else {
                        StringResolver.resolve(StringIds.empty_signature_tips)
                    }
                    idText.text = "ID: " + bean.id
                    vipAreaIcon.isSelected = bean.isVip
                    vipArea.isSelected = bean.isVip
                    vipAreaTitle.text = StringResolver.resolve(
                        if (bean.isVip) StringIds.noble_vip else StringIds.become_vip
                    )
                    // A new handler is set on every fetch and replaces the previous one.
                    vipArea.setOnClickListener(VipClickHandler(this@MainMeViewHolder))
                    // The certification icon shows only when auth equals 2; any other value hides
                    // it.
                    certificationIcon.visibility =
                        if (2 == bean.auth) View.VISIBLE else View.GONE

                    // Move the proxy (10) and task (9) entries right after the profit (3) entry
                    var index = 0
                    // Indices are found in one pass before anything moves, so they are positions
                    // in the server order, and a repeated id keeps its last position. Each moved
                    // item goes right after the last profit entry as it stands after the removal,
                    // task after proxy, so task ends up first. For example, [3, X, 9, 10] becomes
                    // [3, 10, X, 9] and then [3, 9, 10, X].
                    var proxyIndex = -1
                    var taskIndex = -1
                    var profitIndex = -1
                    val iterator = bean.getList().iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (item.getId() == 3) {
                            profitIndex = index
                        }
                        if (item.getId() == 9) {
                            taskIndex = index
                        }
                        if (item.getId() == 10) {
                            proxyIndex = index
                        }
                        index++
                    }
                    // The items are captured by index before either removal, so the later moves
                    // act on the right objects even after positions shift.
                    val proxyItem = if (proxyIndex != -1) bean.getList()[proxyIndex] else null
                    val taskItem = if (taskIndex != -1) bean.getList()[taskIndex] else null
                    // Without a profit entry neither move happens, and proxy and task stay where
                    // the server put them.
                    if (proxyItem != null && profitIndex != -1) {
                        bean.getList().remove(proxyItem)
                        bean.getList().add(bean.getList().indexOfLast { it.getId() == 3 } + 1, proxyItem)
                    }
                    if (taskItem != null && profitIndex != -1) {
                        bean.getList().remove(taskItem)
                        bean.getList().add(bean.getList().indexOfLast { it.getId() == 3 } + 1, taskItem)
                    }
                    // The adapter keeps the full bean, while its list omits ids 2 and 7. The
                    // filter runs after the reorder, so positions follow the moved order and
                    // bean's own list still holds those two ids.
                    adapter.userInfo = bean
                    val list = ArrayList(
                        bean.getList().filter { proxyItem: UserItemBean ->
                            proxyItem.getId() != 2 && proxyItem.getId() != 7
                        }.toList()
                    )
                    adapter.items = list
                    adapter.notifyDataSetChanged()
                    // The old decoration is removed first so only one is attached. The new one
                    // gets bean.list.size, the count of the server list before the filter above.
                    itemDecoration?.let { recyclerView.removeItemDecoration(it) }
                    itemDecoration = MainMeItemDecorationV2(
                        mContext,
                        RecyclerView.VERTICAL,
                        mContext.getColor(ColorRes.color_313334),
                        bean.list.size
                    )
                    recyclerView.addItemDecoration(itemDecoration!!)
                }
            }
        })
    }

    /**
     * Opens the current user's own home page with true and a fixed source tag, and does not depend
     * on userBean.
     */
    class PreviewClickListener : DebouncedClickListener() {
        override fun onNoDoubleClick(v: View?) {
            RouteNavigator.openUserHome(
                UserSession.getInstance().getUserId(),
                true, "MainMeViewHolderV3"
            )
        }
    }
}
