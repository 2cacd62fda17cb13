/*
 * Debounced reload tap: hides the reload button and requests the evaluation options again.
 */
package chat.evaluation

import android.view.View
import app.util2.DebouncedClickListener

/**
 * 重新加载点击
 */
internal class ReloadClickListener(private val owner: ChatEndEvaluationView) : DebouncedClickListener() {
    override fun onNoDoubleClick(v: View?) {
        owner.mReloadButton.visibility = View.GONE
        owner.onEvaluationLoaded()
    }
}
