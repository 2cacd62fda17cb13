/*
 * Shows one feed post from the FeedInfo passed in the intent. initContent reads that post and
 * picks one of three top layouts: a single image, a multi-image grid, or a video cover. It then
 * fills in the publisher, counters and topic, and attaches a top media area and a comment/gift
 * bottom view to a continuous nested-scroll layout. The bottom comment field is a read-only
 * TextView whose state is tracked by commentEdited; the companion helpers, the input dialog and
 * the send button all read or write it. Click handling is mostly delegated to listener objects
 * built with this activity, which reach back into its public fields.
 */
package com.galnovo.main.activity

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf

import app.feed.ui.FeedCommentAdapter
import app.feed.ui.GiftAdapter
import app.api.ServerApi
import org.greenrobot.eventbus.EventBus
import click.ActionClickListener
import app.dialog2.CommentInputDialog
import app.dialog.ReportOptionsDialog
import app.gift.GiftDialog
import image.glide.ImageLoader2
import app.beauty3.CallbackDispatcher
import app.res5.UserSession
import app.event2.ActivityEvent as TrackEvent
import app.report.EventTracker
import app.util2.AppPrefs
import app.util2.DebouncedClickListener
import app.util2.RouteNavigator
import app.util2.TouchAreaHelper

import app.callback.AttentionUpdateCallback
import app.callback.AuthUtil
import app.callback.AddTagLambda
import app.callback.CommentSubmitCallback
import app.callback.EmojiViewAdder
import app.callback.FeedActionClickListener
import app.callback.FeedCommentListener
import app.callback.FeedDetailBackListener
import app.callback.FeedDetailClickListener
import app.callback.CommentDialogClickListener
import app.callback.GiftDialogClickListener
import app.callback.FeedDetailLoadListener
import app.callback.FeedDetailRunnable
import app.callback.FeedGiftHistoryLoader
import app.callback.FeedImageClickListener
import app.callback.FeedLikeClickListener
import app.callback.FeedPlayClickListener
import app.callback.FeedUserClickListener
import app.callback.ReportOptionsCallback
import app.callback.TopicClickListener

import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.common.bean.ChatGiftBean
import com.galnovo.common.custom.nestedscroll.OhContinuousNestedBottomAreaBehavior
import com.galnovo.common.custom.nestedscroll.OhContinuousNestedScrollLayout
import com.galnovo.common.custom.nestedscroll.OhContinuousNestedTopAreaBehavior
import com.galnovo.common.custom.nestedscroll.OhContinuousNestedTopConstraintLayout
import com.galnovo.common.event.FeedInfoUpdateEvent
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.common.utils.DialogUitl
import com.galnovo.im.custom.SendCircleView
import com.galnovo.main.R
import com.galnovo.main.bean.FeedCommentInfo
import com.galnovo.main.bean.FeedGiftInfo
import com.galnovo.main.bean.FeedInfo
import com.galnovo.main.views.FeedDetailContinuousBottomView
import com.galnovo.main.views.MultipleCountImagesView

/**
 * description 动态详情的页面展示，主要展示动态的图片或者视频，动态的信息（发布人，点赞，评论，礼物），评论的内容和评论/礼物/点赞操作
 */
class FeedDetailActivity : CommonBaseActivity() {

    /**
     * True once the comment TextView holds user text rather than the grey hint. appendCommentText,
     * refreshCommentText, showCommentDialog and the send button all branch on it.
     */
    var commentEdited = false

    /**
     * One dialog slot per report-option set, matching the normal and review cases that
     * loadReportOptions distinguishes.
     */
    var reportOptionsNormal: ReportOptionsDialog? = null
    var reportOptionsReview: ReportOptionsDialog? = null

    /**
     * Holds the open input dialog; onDismissWithContent sets it back to null.
     */
    var commentDialog: CommentInputDialog? = null
    /**
     * At most one success dialog is kept: a new gift dismisses the previous one, and onDestroy
     * dismisses the current one.
     */
    var giftSuccessDialog: AppCompatDialog? = null

    /**
     * Hosts the top media area and the bottom comment/gift view, each attached with its own
     * nested-scroll behavior in initContent.
     */
    lateinit var coordinator: OhContinuousNestedScrollLayout

    lateinit var likeIcon: ImageView
    lateinit var likeNumberView: TextView

    lateinit var followButton: TextView

    /**
     * Top-area counters. The bottom view keeps its own copies in mTitleNumbers[0] for comments and
     * [1] for gifts, and both sets are updated together.
     */
    lateinit var topCommentNumber: TextView
    lateinit var giftNumber: TextView


    lateinit var bottomCommentArea: View
    lateinit var commentContent: TextView

    lateinit var sendCommentButton: SendCircleView

    lateinit var commentAdapter: FeedCommentAdapter
    lateinit var giftAdapter: GiftAdapter

    lateinit var bottomView: FeedDetailContinuousBottomView

    /**
     * Post read from the BUNDLE_FEED_INFO extra. It may be null, so every access uses safe calls.
     * Its counters are changed in place when comments or gifts change.
     */
    @JvmField var feedInfo: FeedInfo? = null

    /**
     * True when the post author's id equals the session user's id. If feedInfo or its user is
     * missing, the left side is null, so this is false unless the session id is also null.
     */
    var isSelfFeed = false
    @JvmField var hasShownHint = false
    @JvmField var hasShownTips = false
    @JvmField var hasShownGuide = false

    @JvmField var imageIndex = 1
    @JvmField var mediaType = 1
    /**
     * 1 = single image or fallback, 2 = more than one image, 3 = video. It selects the top layout
     * and how media is bound.
     */
    var layoutType = 1
    /**
     * Read from preferences at the end of initContent, defaulting to true when the key is absent.
     */
    var firstTimeComment = false
    /**
     * Set as soon as the matching report request is sent, so each option set is requested at most
     * once per activity.
     */
    var reportNormalLoaded = false
    var reportReviewLoaded = false
    /**
     * Evaluated once when the activity object is constructed, not re-read later.
     */
    var isLoggedIn = AuthUtil.isAuthorized()
    /**
     * From the BUNDLE_FROM_USER_HOME extra, false when absent.
     */
    @JvmField var fromUserHome = false

    companion object {

        const val DEFAULT_INDEX = 0

        // 快捷词/表情填入评论框，已有内容时追加，总长度不超过 140
        @JvmStatic
        fun appendCommentText(activity: FeedDetailActivity, text: String) {
            // On the first insertion the grey hint is replaced outright and the text turns black;
            // later insertions are appended only if the result stays within the limit. Otherwise
            // the new text is dropped whole, not cut. Example: 135 existing characters plus a
            // 6-character word gives 141, so nothing is added.
            if (!activity.commentEdited) {
                activity.commentContent.text = text
                activity.commentContent.setTextColor(activity.getColor(R.color.black))
                activity.commentEdited = true
                activity.setSendButtonSelected(true)
            } else {
                val length = activity.commentContent.text.length
                if (140 >= text.length + length) {
                    activity.commentContent.text = "${activity.commentContent.text}$text"
                }
            }
        }

        @JvmStatic
        fun followPublisher(activity: FeedDetailActivity) {
            // The publisher id goes straight from feedInfo. The outcome is handled by
            // AttentionUpdateCallback, which receives this activity.
            CommonHttpUtil.setAttention(activity.feedInfo?.user?.id, AttentionUpdateCallback(activity))
        }

        // 举报选项每种类型只加载一次
        @JvmStatic
        fun loadReportOptions(activity: FeedDetailActivity, forReview: Boolean) {
            // Option type 7 is requested for review and 6 for normal. The flag is set right after
            // sending rather than in the callback, so a failed request is not repeated for that
            // type.
            if ((!forReview && !activity.reportNormalLoaded) || (forReview && !activity.reportReviewLoaded)) {
                CommonHttpUtil.getReportOptionsV2(if (forReview) 7 else 6, ReportOptionsCallback(forReview, activity))
                if (forReview) {
                    activity.reportReviewLoaded = true
                } else {
                    activity.reportNormalLoaded = true
                }
            }
        }

        // 评论输入框关闭后回填内容，为空时显示提示文字
        @JvmStatic
        fun refreshCommentText(activity: FeedDetailActivity, text: String) {
            // Uses TextUtils.isEmpty, so only a zero-length string restores the hint. A
            // whitespace-only string such as two spaces is shown as edited text in black. The send
            // button's selected state always follows the same flag.
            val edited: Boolean
            if (TextUtils.isEmpty(text)) {
                activity.commentContent.text = activity.getString(R.string.feed_comment_tips)
                activity.commentContent.setTextColor(activity.getColor(R.color.color_bfbfbf))
                edited = false
            } else {
                activity.commentContent.text = text
                activity.commentContent.setTextColor(activity.getColor(R.color.black))
                edited = true
            }
            activity.commentEdited = edited
            activity.setSendButtonSelected(edited)
        }

        @JvmStatic
        fun updateCommentCount(activity: FeedDetailActivity, count: Int) {
            // Does nothing when feedInfo is null. Otherwise it writes the count into the model
            // first, then mirrors the model value into the top counter and the bottom view's first
            // title.
            activity.feedInfo?.let {
                it.review_num = count
                activity.topCommentNumber.text = it.review_num.toString()
                activity.bottomView.mTitleNumbers[0]?.text = it.review_num.toString()
            }
        }
    }

    override fun initContent() {
        super.initContent()
        // Read first because almost every later step in this method depends on feedInfo.
        feedInfo = intent.getParcelableExtra("BUNDLE_FEED_INFO")
        // Example: type "image" with 3 images gives 2, and with 1 image gives 1. "video" gives 3.
        // Any other or missing type, including "image" with no images, falls back to 1.
        layoutType = if ("image" == feedInfo?.type) {
            (if ((feedInfo?.images?.size ?: 0) > 1) 2 else 1)
        } else if ("video" == feedInfo?.type) {
            3
        } else {
            1
        }
        isSelfFeed = feedInfo?.user?.id == UserSession.instance().user.id
        fromUserHome = intent.getBooleanExtra("BUNDLE_FROM_USER_HOME", false)
        findViewById<View>(R.id.back_button).setOnClickListener(ActionClickListener(this))
        val moreButton = findViewById<View>(R.id.more_button)
        // Debounced so a quick double tap opens the options sheet once. The sheet has only the
        // report entry, and its result goes to CallbackDispatcher with this activity.
        moreButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                DialogUitl.showOptions(
                    this@FeedDetailActivity,
                    arrayOf(R.string.report),
                    true,
                    CallbackDispatcher(this@FeedDetailActivity)
                )
            }
        })
        coordinator = findViewById(R.id.coordinator)
        // 加载上半部分的含图片和视频的区域
        val topAreaView = layoutInflater.inflate(
            if (2 == layoutType) R.layout.feed_detail_top_layout_multiple_item else R.layout.feed_detail_top_layout_single_item,
            coordinator,
            false
        ) as OhContinuousNestedTopConstraintLayout
        val topAreaParams =
            CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.WRAP_CONTENT
            )
        // The top area wraps its content and carries a behavior bound to this activity. The bottom
        // area added later fills the parent with its own behavior, and the scroll layout
        // coordinates the two.
        topAreaParams.behavior = OhContinuousNestedTopAreaBehavior(this);
        coordinator.setTopAreaView(topAreaView, topAreaParams)

        val publisherAvatar = findViewById<ImageView>(R.id.publisher_avatar)
        val publisherNickname = findViewById<TextView>(R.id.publisher_nickname)
        followButton = findViewById(R.id.follow_button)
        val reviewStatus = findViewById<TextView>(R.id.review_status)
        val content = findViewById<TextView>(R.id.content)

        ImageLoader2.loadWithDefaultPlaceholder(
            this,
            feedInfo?.user?.avatar_thumb,
            publisherAvatar
        )
        publisherAvatar.setOnClickListener(
            FeedUserClickListener(this)
        )

        publisherNickname.text = feedInfo?.user?.nickname
        // Review status is set only on the author's own post: "draft" shows the pending text,
        // "reject" the failure text, and any other status hides it. On others' posts the view
        // keeps its layout visibility.
        if (isSelfFeed) {
            val statusSelf = feedInfo?.status
            if ("draft" == statusSelf) {
                reviewStatus.visibility = View.VISIBLE// 需要审核
                reviewStatus.text = getString(R.string.my_info_edit_verify_in_pending_tips)
            } else if ("reject" == statusSelf) {
                reviewStatus.visibility = View.VISIBLE // 审核未通过
                reviewStatus.text = getString(R.string.my_info_edit_verify_fail_tips)
            } else {
                reviewStatus.visibility = View.GONE
            }
        }
        // Follow is hidden on the author's own post or when attention is 1. When attention is 0 it
        // gets a click handler. Any other value, including null, leaves it as laid out with no
        // handler.
        if (isSelfFeed || (feedInfo?.user?.attention != null && 1 == feedInfo?.user?.attention)) {
            followButton.visibility = View.GONE;
        } else if (feedInfo?.user?.attention != null && 0 == feedInfo?.user?.attention) {
            followButton.setOnClickListener(FeedActionClickListener(this))
        }
        if (!TextUtils.isEmpty(feedInfo?.content)) {
            content.visibility = View.VISIBLE;
            content.text = feedInfo?.content
        } else {
            content.visibility = View.GONE;
        }
        when (layoutType) {
            1 -> {
                // Only the first image's small URL is loaded. getOrNull passes null instead of
                // throwing when the list is empty.
                val imageView = findViewById<ImageView>(R.id.imageView)
                ImageLoader2.loadWithColorPlaceholder(
                    this,
                    feedInfo?.images?.getOrNull(0)?.small,
                    imageView
                )
                imageView.setOnClickListener(
                    FeedDetailClickListener(this)
                )
            }
            2 -> {
                val multipleImages = findViewById<MultipleCountImagesView>(R.id.imagesView)
                // Each child view at index i loads images[i] and gets a listener carrying that
                // indexed entry. The loop relies on childImageViewList being no longer than the
                // images list.
                multipleImages.setImageCount(feedInfo?.images?.size ?: 0)
                for (item in multipleImages.childImageViewList.withIndex()) {
                    ImageLoader2.loadWithColorPlaceholder(
                        this,
                        feedInfo?.images?.get(item.index)?.small,
                        item.value
                    )
                    item.value.setOnClickListener(
                        FeedImageClickListener(this, item)
                    )
                }
            }
            3 -> {
                // Video posts reuse the single-item imageView for the first video's cover and make
                // the play button visible.
                val videoView = findViewById<ImageView>(R.id.imageView)
                val playButton = findViewById<View>(R.id.video_play_button)
                playButton.visibility = View.VISIBLE
                ImageLoader2.loadWithColorPlaceholder(
                    this,
                    feedInfo?.videos?.get(0)?.cover,
                    videoView
                )
                videoView.setOnClickListener(
                    FeedPlayClickListener(this)
                )
            }
        }
        likeIcon = findViewById(R.id.like_button)
        likeNumberView = findViewById(R.id.like_number)
        // The like label is written only when the count is above zero, so 0 or a missing count
        // leaves the layout's text in place.
        val likeCount = feedInfo?.like_num ?: 0
        if (likeCount > 0) {
            likeNumberView.text = likeCount.toString()
        }
        // Selected only when is_like is exactly 1.
        likeIcon.isSelected = feedInfo?.is_like != null && 1 == feedInfo?.is_like
        // Enlarges the tap area by 20 through TouchAreaHelper. The comment button, gift button and
        // gift count get the same treatment below.
        TouchAreaHelper.expandTouchArea(likeIcon, 20)
        likeIcon.setOnClickListener(
            FeedLikeClickListener(this)
        )
        val commentButton = findViewById<View>(R.id.top_comment_button)
        TouchAreaHelper.expandTouchArea(commentButton, 20)
        commentButton.setOnClickListener(
            CommentDialogClickListener(this)
        )
        topCommentNumber = findViewById(R.id.comment_number)
        // Unlike likes, the comment and gift counters always show a number, defaulting to 0.
        topCommentNumber.text = (feedInfo?.review_num ?: 0).toString()

        val giftButton = findViewById<View>(R.id.gift_button)
        TouchAreaHelper.expandTouchArea(giftButton, 20)
        giftButton.setOnClickListener(
            FeedDetailBackListener(this)
        )
        giftNumber = findViewById(R.id.gift_number)
        TouchAreaHelper.expandTouchArea(giftNumber, 20)
        giftNumber.setOnClickListener(
            GiftDialogClickListener(this)
        )
        giftNumber.text = (feedInfo?.gift_num ?: 0).toString()

        val tvTopic = findViewById<TextView>(R.id.tv_topic)
        // The topic view needs both topic and topicname. If either is null or empty, it is hidden
        // and gets no click handler.
        if (TextUtils.isEmpty(feedInfo?.topic) || TextUtils.isEmpty(feedInfo?.topicname)) {
            tvTopic.visibility = View.GONE
        } else {
            tvTopic.visibility = View.VISIBLE
            tvTopic.text = feedInfo?.topicname
            tvTopic.setOnClickListener(TopicClickListener(this))
        }
        val userStatusView = findViewById<View>(R.id.view_user_status)
        // Online value 2 uses the talking background and 3 the online background. Any other or
        // null value hides the indicator.
        when (feedInfo?.user?.online) {
            2 -> {
                userStatusView.background = getDrawable(R.drawable.user_state_taliking_bg)
                userStatusView.visibility = View.VISIBLE
            }
            3 -> {
                userStatusView.background = getDrawable(R.drawable.user_state_online_bg)
                userStatusView.visibility = View.VISIBLE
            }
            else -> userStatusView.visibility = View.GONE
        }
        val certificationIcon = findViewById<View>(R.id.certification_icon)
        val vipIcon = findViewById<View>(R.id.vip_icon)
        // Each badge shows only when its field is exactly 1; null or any other value hides it.
        certificationIcon.visibility =
            if (feedInfo?.user?.isauth != null && 1 == feedInfo?.user?.isauth) View.VISIBLE else View.GONE
        vipIcon.visibility =
            if (feedInfo?.user?.is_vip != null && 1 == feedInfo?.user?.is_vip) View.VISIBLE else View.GONE
        // The bottom view is built in code and receives both adapters before FeedDetailRunnable
        // with code 3 is posted. The posted runnable therefore runs later with both adapters in
        // place.
        bottomView = FeedDetailContinuousBottomView(this)
        val bottomAreaParams =
            CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.MATCH_PARENT
            )
        bottomAreaParams.behavior = OhContinuousNestedBottomAreaBehavior()
        coordinator.setBottomAreaView(bottomView, bottomAreaParams)
        val feedCommentListener =
            FeedCommentListener(this)
        val feedDetailLoadListener =
            FeedDetailLoadListener(this)
        // Both adapters get listener objects built with this activity for item actions and
        // loading.
        commentAdapter = FeedCommentAdapter(this, true, feedCommentListener, feedDetailLoadListener)
        val feedGiftHistoryLoader =
            FeedGiftHistoryLoader(this)
        giftAdapter = GiftAdapter(this, feedGiftHistoryLoader)
        bottomView.mCommentAdapter = commentAdapter
        bottomView.mGiftAdapter = giftAdapter
        bottomView.post(FeedDetailRunnable(this, 3))

        bottomCommentArea = findViewById(R.id.bottom_comment_area)
        commentContent = findViewById(R.id.comment_content)
        sendCommentButton = findViewById(R.id.send_comment_button)
        // Quick words and emoji are added in this fixed order, and both adders put their items
        // into the same container.
        val quickWordsContainer = findViewById<LinearLayout>(R.id.quick_words_container)
        val addTagLambda =
            AddTagLambda(
                this,
                quickWordsContainer
            )
        val emojiViewAdder =
            EmojiViewAdder(
                this,
                quickWordsContainer
            )
        addTagLambda(getString(R.string.feed_comment_quick_word_awesome))
        addTagLambda(getString(R.string.feed_comment_quick_word_good))
        emojiViewAdder("\uD83D\uDC4D")
        addTagLambda(getString(R.string.feed_comment_quick_word_wow))
        emojiViewAdder("\u2764\uFE0F")
        emojiViewAdder("\uD83D\uDE0D")
        addTagLambda(getString(R.string.feed_comment_quick_word_attractive))
        emojiViewAdder("\uD83D\uDE18")
        emojiViewAdder("\uD83D\uDE02")
        emojiViewAdder("\uD83D\uDE1D")
        // Tapping the read-only text opens the input dialog in new-comment mode, with a null
        // target.
        commentContent.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                showCommentDialog(null)
            }
        })
        sendCommentButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Sends only when the field holds user text, and drops it if trimming leaves
                // nothing. The parent id is empty because this path always posts a top-level
                // comment.
                if (commentEdited) {
                    val content = commentContent.text.toString().trim()
                    if (TextUtils.isEmpty(content)) return
                    ServerApi.addFeedComment(
                        feedInfo?.id,
                        "",
                        content,
                        CommentSubmitCallback(this@FeedDetailActivity)
                    )
                }
            }
        })
        // Posts in "draft" or "reject" status lose the options button, the comment bar and the
        // like controls. The comment and gift counters stay.
        if ("draft" == feedInfo?.status || "reject" == feedInfo?.status) {
            moreButton.visibility = View.GONE
            bottomCommentArea.visibility = View.GONE
            likeIcon.visibility = View.GONE
            likeNumberView.visibility = View.GONE
        }
        // The intent can ask for an action on open. Value 1 posts runnable code 0 on the like
        // icon. Value 2 posts code 1 on the bottom view and opens the gift dialog at once. 0 or
        // any other value does nothing.
        when (intent.getIntExtra("BUNDLE_INTENT_WITH", 0)) {
            1 -> likeIcon.post(FeedDetailRunnable(this, 0))
            2 -> {
                bottomView.post(FeedDetailRunnable(this, 1))
                showGiftDialog()
            }
        }
        firstTimeComment = AppPrefs.instance().prefs.getBoolean("first_time_comment_feed", true)
        // Reports a TrackEvent with the author id, the post id and code 20 each time initContent
        // runs.
        EventTracker.report(TrackEvent(feedInfo?.user?.id, feedInfo?.id, 20))
    }

    fun showGiftDialog() {
        // Opens the gift sheet aimed at this post and its author, with a flag asking it to close
        // after a successful send.
        val giftDialog = GiftDialog().apply {
            arguments = bundleOf(
                "liveUid" to feedInfo?.user?.id,
                "chatParamType" to "feed",
                "chatTargetId" to feedInfo?.id,
                "needCloseAfterSuccess" to true
            )
            listener = object : GiftDialog.GiftListener {
                override fun onClose() {
                    // Closing the sheet opens the recharge dialog, tagged with "feedDetail" as its
                    // source values.
                    RouteNavigator.openRechargeDialog(null, "feedDetail", "feedDetail", true)
                }

                override fun onGiftSent(giftBean: ChatGiftBean, num: Int, balance: String) {
                    // A result that arrives after the activity has started finishing is ignored,
                    // so no views or dialogs are touched.
                    if (isFinishing) {
                        return
                    }
                    // dismissAllowingStateLoss lets the sheet close even if the activity state has
                    // already been saved.
                    dismissAllowingStateLoss()
                    val currentUser = UserSession.instance().user
                    // Builds a local gift record from the session user and the sent gift. It is
                    // inserted at index 0, so the list shows it first without a reload.
                    val giftInfo = FeedGiftInfo().apply {
                        this.user = FeedCommentInfo.FeedCommentUser().apply {
                            id = currentUser.id
                            nickname = currentUser.userNiceName
                            avatar = currentUser.avatar
                        }
                        this.gift = FeedGiftInfo.FeedGift().apply {
                            id = giftBean.id.toString()
                            name = giftBean.name
                            thumb = giftBean.icon
                        }
                        this.num = num
                    }
                    this@FeedDetailActivity.giftAdapter.gifts.add(0, giftInfo)
                    // loadState 2 becomes 3 once a local entry exists; other states are left
                    // unchanged.
                    if (2 == this@FeedDetailActivity.giftAdapter.loadState) {
                        this@FeedDetailActivity.giftAdapter.loadState = 3
                    }
                    this@FeedDetailActivity.giftAdapter.notifyDataSetChanged()
                    // Example: gift_num 5 and num 3 give 8. That value is written to the model,
                    // the top gift counter and the bottom view's second title.
                    val updatedCount = (feedInfo?.gift_num ?: 0) + num
                    feedInfo?.apply {
                        this.gift_num = updatedCount
                        giftNumber.text = this.gift_num.toString()
                        bottomView.mTitleNumbers[1]?.text =
                            this.gift_num.toString()
                    }
                    feedInfo?.apply {
                        // Posts the post's id, its three counters, its like flag and the author's
                        // attention value on the default EventBus.
                        EventBus.getDefault().post(
                            FeedInfoUpdateEvent(
                                this.id,
                                this.like_num,
                                this.review_num,
                                this.gift_num,
                                this.is_like,
                                this.user.attention
                            )
                        )
                    }
                    // Any earlier success dialog is dismissed before the field is replaced, so the
                    // old one is never left showing without a reference.
                    giftSuccessDialog?.dismiss()
                    giftSuccessDialog =
                        AppCompatDialog(
                            this@FeedDetailActivity,
                            R.style.dialog
                        ).apply {
                            setContentView(R.layout.dialog_feed_send_gift_success)
                            ImageLoader2.loadUrl(
                                this@FeedDetailActivity,
                                giftBean.icon,
                                findViewById<ImageView>(R.id.gift_icon)
                            )
                            findViewById<TextView>(R.id.gift_number)?.text = num.toString()
                            // Back presses and outside taps do not close this dialog. A
                            // FeedDetailRunnable with code 2 is queued on likeIcon 1500 ms later.
                            setCancelable(false)
                            setCanceledOnTouchOutside(false)
                            show()
                        }
                    likeIcon.postDelayed(
                        FeedDetailRunnable(
                            this@FeedDetailActivity,
                            2
                        ), 1500
                    )
                }
            }
        }
        giftDialog.show(supportFragmentManager, "ChatGiftDialogFragment")
    }

    fun showCommentDialog(comment: FeedCommentInfo?) {
        // A null comment means a new top-level comment, prefilled with the field text only when
        // commentEdited. A non-null comment means a reply: there is no prefill, the hint is the
        // reply string plus the author's nickname, and the comment's id becomes the parent id on
        // send.
        commentDialog = CommentInputDialog.newInstance(
            comment == null,
            if (comment == null) if (commentEdited) commentContent.text.toString() else null else null,
            if (comment != null) getString(R.string.video_comment_reply) + " " + comment.user.nickname else null
        )
        commentDialog?.show(supportFragmentManager, "FeedComment")
        // The callback is assigned right after show is requested. Each send posts a separate
        // request through CommentSubmitCallback.
        commentDialog?.callback = object : CommentInputDialog.CommentInputCallback {
            override fun onSend(content: String) {
                ServerApi.addFeedComment(
                    feedInfo?.id,
                    comment?.id ?: "",
                    content,
                    CommentSubmitCallback(this@FeedDetailActivity)
                )
            }

            override fun onDismissWithContent(dialog: DialogInterface, content: String) {
                // On dismissal the bottom field is synced to whatever the dialog held, so an empty
                // dialog restores the hint. The reference is then dropped.
                refreshCommentText(this@FeedDetailActivity, content)
                commentDialog = null
            }
        }
    }

    override fun shouldSkipSystemInsets() = true

    override fun getLayoutId() = R.layout.activity_feed_detail

    override fun isStatusBarWhite() = true

    /**
     * The selected state marks the send button active and is kept in step with commentEdited by
     * the companion helpers.
     */
    fun setSendButtonSelected(selected: Boolean) {
        sendCommentButton.isSelected = selected
    }

    override fun onDestroy() {
        // Runs before super.onDestroy so the success dialog is dismissed while the activity window
        // still exists.
        giftSuccessDialog?.dismiss()
        giftSuccessDialog = null
        super.onDestroy()
    }
}
