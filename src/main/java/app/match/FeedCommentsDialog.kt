/*
 * A bottom-sheet dialog that lists a feed's comments, lets the user write a comment or reply, and
 * opens a per-comment action menu. The feed arrives as a Parcelable argument and is read in
 * onCreate, before onCreateDialog builds the views that depend on it. Loading goes through
 * loadComments, which the adapter's reload and load-more hooks share. The compose box is only a
 * preview: tapping it opens CommentInputDialog, whose callbacks write the draft back through
 * refreshCommentContent or post it through sendComment. When the sheet closes, the feed's comment
 * count is handed to the caller's callback.
 */
package app.match

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ServerApi
import app.base.LoadMoreListener
import app.callback.AuthUtil
import app.callback.CommentMenuListener
import app.dialog.ReportOptionsDialog
import app.dialog2.CommentInputDialog
import app.feed.ui.FullPageCommentAdapter
import app.res3.R
import app.res5.UserSession
import app.util2.AppPrefs
import app.util2.DebouncedClickListener
import app.util2.RouteNavigator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galnovo.common.utils.DialogUitl
import com.galnovo.im.custom.SendCircleView
import com.galnovo.main.bean.FeedCommentInfo
import com.galnovo.main.bean.FeedInfo

class FeedCommentsDialog : BottomSheetDialogFragment() {

    var uploadTask: ReportOptionsDialog? = null
    var commentInputDialog: CommentInputDialog? = null
    var onDismissCallback: ((Int) -> Unit)? = null
    /**
     * Guards loadComments against overlapping requests.
     */
    var commentsRequested = false
    var firstTimeComment = false
    /**
     * Tells a real draft in commentContent apart from the placeholder hint shown when it is empty.
     */
    var hasCommentText = false
    lateinit var commentContent: TextView
    lateinit var commentAdapter: FullPageCommentAdapter
    lateinit var sendCommentButton: SendCircleView
    lateinit var commentNumberView: TextView
    var isOwnFeed = false
    var hasMoreComments = false
    var page = 1
    /**
     * Read once when the instance is constructed; when it is false, isOwnFeed stays false.
     */
    val ownerCheckEnabled = AuthUtil.isAuthorized()
    var feedInfo: FeedInfo? = null
    /**
     * Once the flag is set, later calls do nothing until something resets it to false. The page
     * number is sent as it stands; nothing here advances it.
     */
    private fun loadComments() {
        if (!commentsRequested) {
            ServerApi.getFeedCommentaries(feedInfo?.id, page, CommentLoadCallback(this))
            commentsRequested = true
        }
    }

    /**
     * Null or empty text shows the grey placeholder and deselects the send button. Any other text
     * shows it in black and selects the button. Colours change only while an activity is attached.
     */
    fun refreshCommentContent(text: String?) {
        if (TextUtils.isEmpty(text)) {
            commentContent.text = getString(R.string.feed_comment_tips)
            activity?.let { context ->
                commentContent.setTextColor(context.getColor(R.color.color_bfbfbf))
            }
            hasCommentText = false
            sendCommentButton.setSelected(false)
        } else {
            commentContent.text = text
            activity?.let { context ->
                commentContent.setTextColor(context.getColor(R.color.black))
            }
            hasCommentText = true
            sendCommentButton.setSelected(true)
        }
    }

    /**
     * An empty replyToId posts a top-level comment; a comment id posts a reply to that comment.
     */
    private fun sendComment(content: String, replyToId: String) {
        ServerApi.addFeedComment(
            feedInfo?.id,
            replyToId,
            content,
            PostCommentCallback(this, requireActivity())
        )
    }

    /**
     * A null comment means a top-level comment. Only then is the current draft carried into the
     * input and quick words shown. A reply starts empty, with a hint built from "reply" plus the
     * commenter's nickname.
     */
    fun showReplyDialog(comment: FeedCommentInfo?) {
        var currentText: String? = null
        if (comment == null && hasCommentText) {
            currentText = commentContent.text.toString()
        }

        val hint = comment?.let { "${getString(R.string.video_comment_reply)} ${it.user.nickname}" }
        val inputDialog = CommentInputDialog()
        val args = Bundle()
        args.putBoolean("needShowQuickWords", comment == null)
        args.putString("currentContent", currentText)
        args.putString("hint", hint)
        inputDialog.setArguments(args)
        commentInputDialog = inputDialog
        inputDialog.show(childFragmentManager, "FeedComment")
        // The callback is attached right after show() through the stored field.
        commentInputDialog?.callback = object : CommentInputDialog.CommentInputCallback {
            // Whatever text the input held on dismiss, including a reply, becomes the box's draft.
            override fun onDismissWithContent(dialog: DialogInterface, content: String) {
                refreshCommentContent(content)
                commentInputDialog = null
            }

            override fun onSend(content: String) {
                val replyId = comment?.id ?: ""
                sendComment(content, replyId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        feedInfo = arguments?.getParcelable("feedInfo")
        if (ownerCheckEnabled) {
            // If feedInfo or its user is missing, the left side is null, so this is false unless
            // the session id is also null.
            isOwnFeed = feedInfo?.user?.id == UserSession.getInstance()
                .userInfo.id
        }
        // Defaults to true when the preference has never been written.
        firstTimeComment = AppPrefs.getInstance().preferences.getBoolean("first_time_comment_feed", true)
    }

    fun setCommentCount(count: Int) {
        commentNumberView.text = activity?.getString(
            R.string.feed_commentary_total_number,
            count.toString()
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With an activity, the sheet uses the comment bottom-sheet style. Otherwise the
        // superclass dialog is cast, and that cast assumes it returns a BottomSheetDialog.
        val dialog = if (activity != null) {
            BottomSheetDialog(requireActivity(), R.style.CommentBottomSheetStyle)
        } else {
            super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        }
        val view = View.inflate(context, R.layout.dialog_feed_full_page_comments, null)
        commentNumberView = view.findViewById(R.id.comments_number)
        // Seeds the header from the feed's review_num, or 0 when no feed was passed.
        setCommentCount(if (feedInfo == null) 0 else feedInfo!!.review_num)
        view.findViewById<View>(R.id.close_button).setOnClickListener(object :
            DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismiss()
            }
        })
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val adapterListener = object : FullPageCommentAdapter.OnReloadClickListener {
            override fun onCommentClick(comment: FeedCommentInfo, position: Int) {
                showReplyDialog(comment)
            }

            override fun onMoreClick(comment: FeedCommentInfo, position: Int) {
                // The user's own comment is checked first. It gets reply and delete even if the
                // user also owns the feed. The feed owner can also delete and report others'
                // comments. Anyone else gets reply and report.
                val options = if (UserSession.getInstance().userId == comment.user.id) {
                    arrayOf(R.string.video_comment_reply, R.string.delete)
                } else if (isOwnFeed) {
                    arrayOf(R.string.video_comment_reply, R.string.delete, R.string.report)
                } else {
                    arrayOf(R.string.video_comment_reply, R.string.report)
                }
                DialogUitl.showStringArrayDialog(
                    activity,
                    options,
                    true,
                    CommentMenuListener(this@FeedCommentsDialog, comment, position)
                )
            }

            override fun onReload() {
                loadComments()
                // Starts a new load, then sets the adapter's loadState and redraws the whole list
                // so the adapter can show that state.
                commentAdapter.loadState = 1
                commentAdapter.notifyDataSetChanged()
            }

            override fun onAvatarClick(comment: FeedCommentInfo, position: Int) {
                RouteNavigator.openUserHome(comment.user.id, false, "FeedFullPageCommentsFragment")
            }
        }
        val loadMoreListener = object : LoadMoreListener {
            override fun onLoadMore() {
                loadComments()
            }
        }
        commentAdapter =
            FullPageCommentAdapter(requireActivity(), true, adapterListener, loadMoreListener)
        recyclerView.setLayoutManager(LinearLayoutManager(activity))
        recyclerView.setAdapter(commentAdapter)
        val commentBox = view.findViewById<Group>(R.id.bottom_comment_group)
        commentContent = view.findViewById(R.id.comment_content)
        sendCommentButton = view.findViewById(R.id.send_comment_button)
        commentBox.setVisibility(View.VISIBLE)
        commentContent.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                showReplyDialog(null)
            }
        })
        sendCommentButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Sends only a real draft, trimmed. A draft that is nothing but whitespace sends
                // nothing. This path always posts a top-level comment.
                if (hasCommentText) {
                    val content = commentContent.text.trim().toString()
                    if (!TextUtils.isEmpty(content)) {
                        sendComment(content, "")
                    }
                }
            }
        })
        dialog.setContentView(view)
        (view.parent as View).setBackgroundColor(resources.getColor(android.R.color.transparent))
        return dialog
    }

    /**
     * Reports the feed's review_num at dismiss time to the caller. Nothing is reported when there
     * is no feed or no callback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (feedInfo != null && onDismissCallback != null) {
            onDismissCallback!!.invoke(feedInfo!!.review_num)
        }
    }

    override fun onStart() {
        super.onStart()
        val dialogView =
            (dialog as BottomSheetDialog).delegate.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
        if (dialogView != null) {
            // Opens the sheet fully expanded (STATE_EXPANDED) instead of at its peek height each
            // time it starts.
            BottomSheetBehavior.from(dialogView).setState(3)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun newInstance(
            feedInfo: FeedInfo?,
            currentContent: String?,
            dismissCallback: (Int) -> Unit
        ): FeedCommentsDialog {
            val dialog = FeedCommentsDialog()
            val args = Bundle()
            args.putParcelable("feedInfo", feedInfo)
            args.putString("currentContent", currentContent)
            dialog.setArguments(args)
            // The callback is kept in a field, not in the arguments Bundle. An instance the system
            // recreates from its arguments therefore has none, and onDismiss skips it.
            dialog.onDismissCallback = dismissCallback
            return dialog
        }
    }
}
