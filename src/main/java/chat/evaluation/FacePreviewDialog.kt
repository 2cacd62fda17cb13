package chat.evaluation

import android.view.View
import app.util2.DebouncedClickListener

/**
 * 关闭按钮: asks before leaving the rating form
 */
internal class FacePreviewDialog(private val owner: ChatEndEvaluationView) : DebouncedClickListener() {
    override fun onNoDoubleClick(v: View?) {
        owner.showExitConfirmDialog()
    }
}
