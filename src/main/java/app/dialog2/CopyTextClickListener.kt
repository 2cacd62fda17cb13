package app.dialog2

import android.view.View
import android.widget.TextView

/**
 * A quick-word chip of the comment box: tapping it appends the chip's text to the input.
 */
class CopyTextClickListener(private val dialog: CommentInputDialog, private val chip: TextView) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        CommentInputDialog.appendText(dialog, chip.text.toString())
    }
}
