/*
 * Provides a bottom-sheet comment editor capped at 140 characters, with an optional row of
 * quick-word and emoji chips. The chips and the static appendText helper insert text into
 * editText. A text watcher trims overflow, updates the counter, and recolours the send button
 * through setSendEnabled. Sending passes the trimmed text to callback without closing the sheet.
 * Dismissal hands the remaining text to callback. contentLength and sendButton must be assigned
 * before any text change or setSendEnabled call reaches them.
 */
package app.dialog2

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.dynamic.TextViewUtil
import app.res3.ColorRes
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.StyleRes
import app.res3.ViewIds
import app.util2.DebouncedClickListener
import app.util2.TouchAreaHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galnovo.common.widget.roundwidget.OhRoundViewDrawable

/**
 * 发布评论的输入框bottom
 */
class CommentInputDialog : BottomSheetDialogFragment() {

    interface CommentInputCallback {
        /**
         * 发送，不关闭输入框
         */
        fun onSend(content: String)

        /**
         * 结束输入时的回调
         */
        fun onDismissWithContent(dialog: DialogInterface, content: String)

    }

    companion object {

        /**
         * Used for the counter and the watcher's overflow check. appendText applies its own
         * literal 140.
         */
        private const val COMMENT_CONTENT_MAX_LENGTH = 140


        fun newInstance(
            needShowQuickWords: Boolean, currentContent: String?, hint: String?
        ): CommentInputDialog {
            val fragment = CommentInputDialog()
            val bundle = Bundle();
            bundle.putBoolean("needShowQuickWords", needShowQuickWords)
            bundle.putString("currentContent", currentContent)
            bundle.putString("hint", hint)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Appends only when the combined length stays within 140. For example, 130 existing
         * characters plus 15 new ones gives 145, and nothing is changed. setText also fires the
         * watcher, and the counter and send state set below then replace what it wrote.
         */
        fun appendText(dialog: CommentInputDialog, content: String) {
            val oldLen = dialog.editText.text.length
            val newLen = content.length + oldLen
            if (140 >= newLen) {
                dialog.editText.setText(StringBuilder()
                    .append(dialog.editText.text)
                    .append(content)
                    .toString())
                val text = dialog.editText.text
                dialog.editText.setSelection(text?.length ?: 0)
                dialog.contentLength.text = "$newLen/${COMMENT_CONTENT_MAX_LENGTH}"
                dialog.setSendEnabled(true)
            }

        }

    }

    var callback: CommentInputCallback? = null

    lateinit var editText: EditText

    private lateinit var contentLength: TextView

    private lateinit var sendButton: TextView

    /**
     * Null until the first setSendEnabled call, so that first call always applies a colour.
     */
    private var lastSendEnabled : Boolean? = null

    private var hasHint: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the comment sheet style when attached to an activity, and falls back to the default
        // sheet otherwise.
        val dialog = when (val context = activity) {
            null -> {
                super.onCreateDialog(savedInstanceState) as BottomSheetDialog
            }
            else -> {
                BottomSheetDialog(context, StyleRes.CommentBottomSheetStyle)
            }
        }

        val view = View.inflate(context, LayoutRes.dialog_feed_comment_input, null)

        val quickWordsArea = view.findViewById<View>(ViewIds.quick_words_area)
        (arguments?.getBoolean("needShowQuickWords", false) ?: false).let { needShowQuickWords ->
            if (needShowQuickWords) {
                quickWordsArea.visibility = View.VISIBLE

                ((view.findViewById(ViewIds.quick_words_container)) as LinearLayout).let { container ->
                    activity?.let {
                        val contentChipBinder = ContentChipBinder(it, container, this)
                        val emojiBinder = EmojiChipBinder(it, container, this)

                        contentChipBinder(getString(StringIds.feed_comment_quick_word_awesome))
                        contentChipBinder(getString(StringIds.feed_comment_quick_word_good))
                        emojiBinder("")
                        contentChipBinder(getString(StringIds.feed_comment_quick_word_wow))
                        emojiBinder("")
                        emojiBinder("")
                        contentChipBinder(getString(StringIds.feed_comment_quick_word_attractive))
                        emojiBinder("")
                        emojiBinder("")
                        emojiBinder("")
                    }
                }
            } else {
                quickWordsArea.visibility = View.GONE
            }
        }

        editText = view.findViewById(ViewIds.editText)

        (arguments?.getString("currentContent") ?: "").let { currentContent ->
            editText.setText(currentContent)
            editText.setSelection(editText.text?.length ?: 0)
        }

        editText.requestFocus()

        arguments?.getString("hint")?.let {
            if (!TextUtils.isEmpty(it)) {
                editText.hint = it
                hasHint = true
            }
        }

        editText.addTextChangedListener(object : TextWatcher {

            private var editStart = 0

            private var editEnd = 0

            // When the text exceeds 140, it deletes from the character before the cursor to the
            // selection end. For example, a 141st character typed at the end gives delete(140,
            // 141). Writing the text back re-runs this watcher. The counter then shows the trimmed
            // length, so "  hi " reads 2/140.
            override fun afterTextChanged(s: Editable) {
               editStart = editText.selectionStart
               editEnd = editText.selectionEnd
                if (s.length > COMMENT_CONTENT_MAX_LENGTH){
                    if (editStart > 0) {
                        s.delete(editStart - 1, editEnd);
                        editText.setText(s);
                        editText.setSelection(s.length);
                    }
                }
                val str = s.toString().trim()
                contentLength.text = "${str.length}/${COMMENT_CONTENT_MAX_LENGTH}"

                setSendEnabled(str.isNotEmpty())

            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int, before: Int, count: Int
            ) {
            }
        })

        contentLength = view.findViewById(ViewIds.content_length)

        val length = arguments?.getString("currentContent")?.let { it.length } ?: 0
        // Initialises the counter from the untrimmed length of the prefilled text.
        TextViewUtil.appendAndSet(StringBuilder(), length, "", contentLength)

        sendButton = view.findViewById(ViewIds.send_button)
        TouchAreaHelper.expandTouchArea(sendButton, 20)
        // Sending checks for empty text itself, because setSendEnabled only changes the button
        // colour and never disables clicks.
        sendButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val send = editText.text.toString().trim()
                if (!TextUtils.isEmpty(send)) {
                    callback?.onSend(send)
                }
            }
        })

        // The initial send colour follows the raw prefilled text, so a non-empty prefill shows the
        // enabled colour.
        setSendEnabled(!arguments?.getString("currentContent").isNullOrEmpty())

        dialog.setContentView(view)
        (view.parent as View).setBackgroundColor(resources.getColor(android.R.color.transparent))
        return dialog
    }

    /** Closes the input (the video screens call it before switching to a voice reply). */
    fun close() = dismissAllowingStateLoss()

    /**
     * Swaps the send button's background colour only when the state changes. The background must
     * be an OhRoundViewDrawable, or the cast throws.
     */
    fun setSendEnabled(enable: Boolean) {
        if (lastSendEnabled != enable){
            val bgDrawable = sendButton.background as OhRoundViewDrawable
            if (enable){
                bgDrawable.setBgData(ColorStateList.valueOf(activity!!.getColor(ColorRes.common_dialog_confirm_button_bg_color)))
            }else{
                bgDrawable.setBgData(ColorStateList.valueOf(activity!!.getColor(ColorRes.color_DDDDDD)))
            }
            lastSendEnabled = enable
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val callback1 = callback ?: return
        // When a hint was supplied, the callback receives an empty string rather than the typed
        // text.
        val content = if (hasHint) "" else editText.text.toString()
        callback1.onDismissWithContent(dialog, content)
    }

    /**
     * Finds the sheet's container in the dialog and forces its behavior into the expanded state
     * each time the fragment starts. If the view is missing, nothing happens.
     */
    override fun onStart() {
        super.onStart()
        val dialog = getDialog() as BottomSheetDialog
        val bottomSheetInternal = dialog.delegate
            .findViewById<View>(ViewIds.design_bottom_sheet) as FrameLayout?
        if (bottomSheetInternal != null) {
            val behavior = BottomSheetBehavior.from(bottomSheetInternal)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

}
