/*
 * Caps the comment field at 30 characters, updates the visible count and re-evaluates whether
 * submit is enabled after every edit.
 */
package chat.evaluation

import android.text.Editable
import android.text.TextWatcher

/**
 * 文字长度限制
 */
internal class LengthLimitWatcher(private val owner: ChatEndEvaluationView) : TextWatcher {

    private var selectionStart = 0
    private var selectionEnd = 0

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        selectionStart = owner.mEditText.selectionStart
        selectionEnd = owner.mEditText.selectionEnd

        val length = s.length
        // limit
        if (length > 30) {
            if (selectionStart > 0) {
                s.delete(selectionStart - 1, selectionEnd)
                owner.mEditText.text = s
                owner.mEditText.setSelection(s.length)
            }
        }

        val text = s.toString().trim()
        // Counts the trimmed text, so "  hi " shows "2/30".
        owner.mEditContentLength.text = text.length.toString() + "/30"

        // selectOptions
        owner.setSubmitButtonEnabled(owner.selectedOptionIds.isNotEmpty() || text.isNotEmpty())
    }
}
