/*
 * Dismisses the dialog, allowing state loss, and then asks the server to delete the feed by id.
 * The position and the owner's activity at that moment are passed to DeleteFeedCallback.
 */
package app.match

import androidx.fragment.app.FragmentActivity
import app.api.ServerApi
import app.fragment.AppDialogFragment

class FeedDismissAction(private val owner: MyFeedsFragment, private val position: Int, private val feedId: String?) : Function1<AppDialogFragment, Unit> {

    override fun invoke(dialog: AppDialogFragment) {
        dialog.dismissAllowingStateLoss()
        val activity: FragmentActivity? = owner.activity
        ServerApi.deleteFeed(feedId, DeleteFeedCallback(owner, position, activity))
    }
}
