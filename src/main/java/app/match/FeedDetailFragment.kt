/*
 * Shows the detail screen for one feed post. initView binds the publisher's avatar, online badge,
 * nickname and follow button, plus the topic, the expandable content and the like, comment and
 * gift counts from feedInfo, and wires clicks to listener objects that receive this fragment.
 * onCreate must run first, because it fills feedInfo and isFromUserHome from the arguments and
 * derives isOwnFeed. toggleLike sends a like or unlike request, updates feedInfo and the views,
 * and posts FeedInfoUpdateEvent. onFollowEvent receives events through the EventBus registration
 * made in onCreate and removed in onDestroy.
 */
package app.match

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import app.api.ServerApi
import app.callback.ClickListener
import app.gift.GiftDialog
import app.res3.DrawableIds
import app.res3.StringIds
import app.res3.ViewIds
import app.res5.UserSession
import app.util2.AppPrefs
import app.util2.ToastUtil
import app.util2.TouchAreaHelper
import org.greenrobot.eventbus.EventBus
import com.airbnb.lottie.LottieAnimationView
import com.galnovo.common.custom.expandableTextView.EdithExpandableTextView
import com.galnovo.common.event.FeedInfoUpdateEvent
import com.galnovo.common.event.FollowEvent
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.bean.FeedInfo
import image.glide.ImageLoader2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class FeedDetailFragment : LazyFragment() {
    /**
     * Set in onCreate. It is true when the publisher's id equals the session user's id. It hides
     * the follow button and enables the review-status banner.
     */
    var isOwnFeed = false
    @JvmField var feedInfo: FeedInfo? = null
    @JvmField var isFromUserHome = false
    /**
     * Stops like requests from overlapping. toggleLike sets it after sending a request, and each
     * callback's onFinish clears it.
     */
    var isLikeRequesting: Boolean = false

    init {
        UserSession.getInstance().getUserBean().hasAuth()
    }

    /**
     * If it is set, onDestroy dismisses it and drops the reference.
     */
    var chatDialog: AppCompatDialog? = null

    // UI
    lateinit var followButton: TextView
    /**
     * followButton and these views are lateinit. initView assigns them, and toggleLike and
     * onFollowEvent read them, so calling either of those before initView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var likeButton: ImageView
    lateinit var likeNumberView: TextView
    lateinit var commentNumberView: TextView
    lateinit var giftNumberView: TextView
    lateinit var likeAnimationView: LottieAnimationView

    override fun initView(view: View) {
        view.findViewById<View>(ViewIds.btn_back).setOnClickListener(ClickListener(this))
        val reviewStatus: TextView = view.findViewById(ViewIds.review_status)
        likeAnimationView = view.findViewById(ViewIds.like_animation_view)

        // The banner is only driven for the viewer's own feed. "draft" shows the pending tip,
        // "reject" shows the failure tip, and any other status, including a null feedInfo, hides
        // it. On other users' feeds it keeps the layout's visibility.
        if (isOwnFeed) {
            when (feedInfo?.status) {
                "draft" -> {
                    reviewStatus.visibility = View.VISIBLE
                    reviewStatus.text =
                        getString(StringIds.my_info_edit_verify_in_pending_tips)
                }

                "reject" -> {
                    reviewStatus.visibility = View.VISIBLE
                    reviewStatus.text = getString(StringIds.my_info_edit_verify_fail_tips)
                }

                else -> {
                    reviewStatus.visibility = View.GONE
                }
            }
        }

        // 发帖人信息
        val publisherAvatar: ImageView = view.findViewById(ViewIds.publisher_avatar)
        // 用户状态不同上面有icon标志
        val viewUserStatus: View = view.findViewById(ViewIds.view_user_status)
        val publisherNickname: TextView = view.findViewById(ViewIds.publisher_nickname)
        followButton = view.findViewById(ViewIds.follow_button)
        val tv_topic: TextView = view.findViewById(ViewIds.tv_topic)
        //  内容
        val content: EdithExpandableTextView = view.findViewById(ViewIds.content)
        // 发帖人头像
        ImageLoader2.loadWithDefaultPlaceholder(
            activity,
            feedInfo?.user?.getAvatar_thumb(),
            publisherAvatar
        )

        publisherAvatar.setOnClickListener(StoryInfoClickListener(this))

        val activity = activity

        // The badge comes from getOnline(): 2 uses the talking background, 3 the online
        // background, and any other value, including a missing user, hides it. The whole step is
        // skipped while the fragment has no activity.
        if (activity != null) {
            if (feedInfo?.user?.getOnline() == 2) {
                viewUserStatus.background = activity.getDrawable(
                    DrawableIds.user_state_taliking_bg
                )
                viewUserStatus.visibility = View.VISIBLE
            } else if (feedInfo?.user?.getOnline() == 3) {
                viewUserStatus.background = activity.getDrawable(DrawableIds.user_state_online_bg)
                viewUserStatus.visibility = View.VISIBLE
            } else {
                viewUserStatus.visibility = View.GONE
            }
        }
        // 发布人昵称
        publisherNickname.text = feedInfo?.user?.nickname

        // 关注
        if (isOwnFeed || (feedInfo?.user?.attention == 1)) {
            // An own feed or an already followed publisher (attention 1) hides the button.
            // attention 0 shows it and attaches the listener. Any other value, such as a missing
            // user, leaves the layout default and attaches no listener.
            followButton.visibility = View.GONE
        } else if (feedInfo?.user?.attention == 0) {
            followButton.visibility = View.VISIBLE
            followButton.setOnClickListener(FollowClickListener(this))
        }

        // 话题
        if (!TextUtils.isEmpty(feedInfo?.topic)) {
            // The label needs both fields non-empty: topic only gates it, and the text shown is
            // topicname.
            if (!TextUtils.isEmpty(feedInfo?.topicname)) {
                tv_topic.visibility = View.VISIBLE
                tv_topic.text = feedInfo?.topicname
                tv_topic.setOnClickListener(TopicClickListener(this))
            } else {
                tv_topic.visibility = View.GONE
            }
        } else {
            tv_topic.visibility = View.GONE
        }

        // 故事内容
        if (!TextUtils.isEmpty(feedInfo?.content)) {
            content.visibility = View.VISIBLE
            content.bind(feedInfo)
            content.setContent(feedInfo?.content)
        } else {
            content.visibility = View.GONE
        }

        // 喜欢按钮
        likeButton = view.findViewById(ViewIds.like_button)
        likeNumberView = view.findViewById(ViewIds.like_number)
        // Each count falls back to DEFAULT_VALUE when feedInfo is null, so a missing post shows
        // "0" for likes, comments and gifts.
        likeNumberView.text = (feedInfo?.like_num ?: DEFAULT_VALUE).toString()
        // The selected state mirrors is_like == 1. toggleLike uses the same test to decide between
        // liking and unliking.
        likeButton.isSelected = (feedInfo?.is_like == 1)
        // Every action button gets its touch area enlarged by 20, as TouchAreaHelper measures it,
        // so it is easier to hit than its drawn size.
        TouchAreaHelper.expandTouchArea(likeButton, 20)
        likeButton.setOnClickListener(HideClickListener(this))
        likeNumberView.setOnClickListener(DismissClickListener(this))

        val commentButton = view.findViewById<View>(ViewIds.comment_button)
        TouchAreaHelper.expandTouchArea(commentButton, 20)
        commentButton.setOnClickListener(CommentsClickListener(this))


        commentNumberView = view.findViewById(ViewIds.comment_number)
        commentNumberView.setOnClickListener(CommentClickListener(this))
        commentNumberView.text = ((feedInfo?.review_num ?: DEFAULT_VALUE).toString())

        val giftButton = view.findViewById<View>(ViewIds.gift_button)
        TouchAreaHelper.expandTouchArea(giftButton, 20)
        giftButton.setOnClickListener(ShareClickListener(this))
        giftNumberView = view.findViewById(ViewIds.gift_number)
        giftNumberView.setOnClickListener(ProfileClickListener(this))
        giftNumberView.text = (feedInfo?.gift_num ?: DEFAULT_VALUE).toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

        // Reads the post under "FEED_INFO_BEAN" and the origin flag under "IS_FROM_USER_HOME".
        // Without arguments both keep their defaults, null and false.
        val intent: Bundle? = arguments
        if (intent != null) {
            feedInfo = intent.getParcelable<FeedInfo?>("FEED_INFO_BEAN")
            this.isFromUserHome = intent.getBoolean("IS_FROM_USER_HOME")
        }

        // When feedInfo or its user is missing, the left side is null, so isOwnFeed is true only
        // if the session id is also null.
        isOwnFeed = (feedInfo?.user?.id == UserSession.getInstance().getUserBean().getId())

        AppPrefs.getInstance().preferences
            .getBoolean("first_time_comment_feed", true)
    }

    /**
     * The request type depends on the current is_like, not on needLike. needLike only adds the
     * animation after a successful like. For example, toggleLike(true) on a post already liked
     * sends an unlike.
     */
    fun toggleLike(needLike: Boolean) {
        // Taps that arrive while a request is in flight are dropped.
        if (isLikeRequesting) {
            return
        }
        if (feedInfo?.is_like != 1) {
            // 增加点赞
            ServerApi.likeFeed(feedInfo?.id, object : NoArrayDataHttpCallback() {
                override fun onSuccess(code: Int, message: String?, result: String?) {
                    // If the activity is null or finishing, the result is ignored, but onFinish
                    // still clears the in-flight flag.
                    if (activity?.isFinishing == false) {
                        if (code == 0) {
                            // 更新点赞
                            if (feedInfo != null) {
                                // Example: like_num 5 with is_like 0 becomes 6 with is_like 1, and
                                // the button turns selected.
                                feedInfo!!.like_num = (feedInfo!!.like_num + 1)
                                feedInfo!!.is_like = 1

                                likeButton.isSelected = true
                                likeNumberView.text = feedInfo!!.like_num.toString()

                                // Subscribers receive the new like count and state together with
                                // the unchanged review count, gift count and attention. Attention
                                // falls back to 0 when the user is missing.
                                EventBus.getDefault().post(
                                    FeedInfoUpdateEvent(
                                        feedInfo!!.id,
                                        feedInfo!!.like_num,
                                        feedInfo!!.review_num,
                                        feedInfo!!.gift_num,
                                        feedInfo!!.is_like,
                                        feedInfo!!.user?.attention ?: DEFAULT_VALUE
                                    )
                                )
                            }
                            // This only runs after a successful like. The Lottie view is shown and
                            // played, and 1500 ms later UiCleanupRunnable, built with this
                            // fragment and 1, is posted on that view.
                            if (needLike) {
                                likeAnimationView.visibility = View.VISIBLE
                                likeAnimationView.playAnimation()
                                likeAnimationView.postDelayed(
                                    UiCleanupRunnable(this@FeedDetailFragment, 1),
                                    1500
                                )
                            }
                        } else if (!TextUtils.isEmpty(message)) {
                            ToastUtil.show(message)
                        }
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                    // Runs after success or failure, so toggleLike accepts the next tap.
                    this@FeedDetailFragment.isLikeRequesting = false
                }
            })
        } else {
            // 取消点赞
            ServerApi.cancelFeedLike(
                feedInfo?.id,
                object : NoArrayDataHttpCallback() {
                    override fun onFinish() {
                        super.onFinish()
                        this@FeedDetailFragment.isLikeRequesting = false
                    }

                    override fun onSuccess(code: Int, message: String?, result: String?) {
                        if (activity?.isFinishing == false) {
                            if (code == 0) {
                                // 更新点赞
                                if (feedInfo != null) {
                                    // Example: like_num 6 becomes 5, and is_like is reset to
                                    // DEFAULT_VALUE (0). Unliking never plays the animation.
                                    feedInfo!!.like_num = (feedInfo!!.like_num - 1)
                                    feedInfo!!.is_like = (DEFAULT_VALUE)
                                    likeButton.isSelected = false
                                    likeNumberView.text = feedInfo!!.like_num.toString()

                                    EventBus.getDefault().post(
                                        FeedInfoUpdateEvent(
                                            feedInfo!!.id,
                                            feedInfo!!.like_num,
                                            feedInfo!!.review_num,
                                            feedInfo!!.gift_num,
                                            feedInfo!!.is_like,
                                            feedInfo!!.user?.attention ?: DEFAULT_VALUE
                                        )
                                    )
                                }
                            } else if (!TextUtils.isEmpty(message)) {
                                ToastUtil.show(message)
                            }
                        }
                    }
                })
        }
        // The flag is set after the request is dispatched and stays true until that request's
        // onFinish runs.
        isLikeRequesting = true
    }

    override fun onDestroy() {
        if (chatDialog != null) {
            chatDialog!!.dismiss()
            chatDialog = null
        }

        // Pairs with the registration in onCreate. Without it, EventBus keeps the destroyed
        // fragment and keeps calling onFollowEvent on it.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread because the handler changes followButton's visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        // Only events whose toUid matches this post's publisher are handled, and only while the
        // activity is alive. The stored attention is updated before the button is changed.
        if (activity?.isFinishing == false && feedInfo?.user?.id == event.toUid) {
            feedInfo?.user?.attention = event.isAttention
            if (feedInfo?.user?.attention == 1) {
                followButton.visibility = View.GONE
            } else if (feedInfo?.user?.attention == 0) {
                // An own feed never shows the follow button, which matches initView.
                if (isOwnFeed) {
                    return
                }
                followButton.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * The fallback for counts and attention, and the value stored in is_like after an unlike.
         */
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun showChatGiftDialog(target: FeedDetailFragment) {
            val dialog = GiftDialog()

            val args = Bundle()
            args.putString("liveUid", target.feedInfo?.user?.id)
            args.putString("chatParamType", "feed")
            args.putString(
                "chatTargetId",
                target.feedInfo?.id
            )
            args.putBoolean("needCloseAfterSuccess", true)

            dialog.arguments = args

            dialog.listener = GiftSendListener(target, dialog)

            dialog.show(target.childFragmentManager, "ChatGiftDialogFragment")
        }
    }
}
