/*
 * Builds the evaluation view in two modes chosen by kind. Kind 0 binds every owner view field,
 * wires the close, star, text, submit, reload and cancel listeners, starts with submit disabled
 * and then requests the options. Any other kind scrolls the scroll view to its bottom, which needs
 * mScrollView assigned by an earlier kind 0 run.
 */
package chat.evaluation

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import app.match.CallbackAdapter
import app.res4.ResourceIds
import app.util2.DialogHelper
import com.google.android.flexbox.FlexboxLayout
import com.galnovo.common.custom.ratingstar.RatingStarView
import image.glide.ImageLoader2

/**
 * 初始化任务，可以是界面初始化
 */
internal class ViewInitTask(private val owner: ChatEndEvaluationView, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                owner.closeButton = owner.findViewById(ResourceIds.close_button) as ImageView
                owner.closeButton.setOnClickListener(FacePreviewDialog(owner))
                owner.mScrollView = owner.findViewById(ResourceIds.scrollView) as NestedScrollView

                val userAvatarView = owner.findViewById(ResourceIds.avatar) as ImageView
                ImageLoader2.loadWithDefaultPlaceholder(owner.context, owner.avatar, userAvatarView)
                (owner.findViewById(ResourceIds.nickname) as TextView).text = owner.userName
                owner.mDuration = owner.findViewById(ResourceIds.duration) as TextView
                owner.mDuration.text = owner.chatDurationString

                // 星星评价
                owner.ratingStarView = owner.findViewById(ResourceIds.score_rating_star_view) as RatingStarView
                owner.ratingStarView.setOnStarNumberChangeListener(CallbackAdapter(owner))

                owner.contentGroup = owner.findViewById(ResourceIds.score_content_group) as Group
                owner.scoreTypeView = owner.findViewById(ResourceIds.score_type) as TextView
                owner.tagsLayout = owner.findViewById(ResourceIds.score_options) as FlexboxLayout

                owner.mEditText = owner.findViewById(ResourceIds.editText) as EditText
                // Attaching LengthLimitWatcher is the only place here that re-enables submit, once
                // text or an option exists.
                owner.mEditText.addTextChangedListener(LengthLimitWatcher(owner))

                owner.mEditContentLength = owner.findViewById(ResourceIds.edit_content_length) as TextView
                owner.submitButton = owner.findViewById(ResourceIds.btn_confirm) as TextView
                owner.submitButton.setOnClickListener { owner.submit() }
                owner.mReloadButton = owner.findViewById(ResourceIds.reload_button) as TextView
                owner.mReloadButton.setOnClickListener(ReloadClickListener(owner))

                // The cast requires owner.context to be an Activity; any other context throws
                // here.
                owner.pendingRequest = DialogHelper(owner.context as Activity)
                owner.pendingRequest?.setOnCancelListener(ChatRoomFragment(owner))

                // Submit starts disabled until the comment watcher finds text or a selected
                // option.
                owner.setSubmitButtonEnabled(false)

                // Called last, so every field, including mReloadButton, is assigned before any
                // reply arrives.
                owner.onEvaluationLoaded()
            }
            else -> {
                // Jumps the scroll view to its bottom; mScrollView must already have been set by
                // kind 0.
                owner.mScrollView.fullScroll(View.FOCUS_DOWN)
            }
        }
    }
}
