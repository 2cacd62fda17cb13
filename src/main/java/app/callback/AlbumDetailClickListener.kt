package app.callback

import android.view.View
import app.beauty3.CallbackDispatcher
import app.res3.StringIds
import com.galnovo.common.utils.DialogUitl
import com.galnovo.main.activity.AlbumDetailActivity

/**
 * Clicks of the private-album photo page, as AlbumClickListener does for the video page:
 * 0 closes the page; 1 opens the delete option list (built once and kept on the activity).
 */
class AlbumDetailClickListener(
    private val activity: AlbumDetailActivity,
    private val actionType: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> activity.finish()
            else -> {
                if (activity.dialog == null) {
                    activity.dialog = DialogUitl.createStringIdDialog(
                        activity.mContext,
                        arrayOf(StringIds.delete),
                        true,
                        CallbackDispatcher(activity),
                    )
                }
                activity.dialog?.show()
            }
        }
    }
}
