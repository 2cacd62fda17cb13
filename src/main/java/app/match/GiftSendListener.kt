/*
 * Handles a gift sent from the feed detail's GiftDialog. It closes that dialog, adds the gift
 * count to the feed's gift_num and posts a FeedInfoUpdateEvent. It then shows a success dialog
 * that cannot be cancelled, and a runnable posted for 1.5 seconds later dismisses it. The success
 * dialog is stored in fragment.chatDialog, so any dialog held there is dismissed first. The
 * delayed runnable closes whatever chatDialog holds when it runs.
 */
package app.match

import androidx.appcompat.app.AppCompatDialog
import android.widget.ImageView
import android.widget.TextView
import org.greenrobot.eventbus.EventBus
import app.gift.GiftDialog
import app.res3.LayoutRes
import app.res3.StyleRes
import app.res3.ViewIds
import app.res5.UserSession
import app.util2.RouteNavigator
import com.galnovo.common.bean.ChatGiftBean
import com.galnovo.common.event.FeedInfoUpdateEvent
import com.galnovo.main.bean.FeedCommentInfo
import com.galnovo.main.bean.FeedGiftInfo
import image.glide.ImageLoader2

class GiftSendListener(val fragment: FeedDetailFragment, val dialog: GiftDialog) : GiftDialog.GiftListener {
    override fun onGiftSent(giftBean: ChatGiftBean, count: Int, balance: String) {
        if (fragment.activity?.isFinishing == false) {
            dialog.dismissAllowingStateLoss()
            showSuccessDialog(giftBean, count)
        }
    }

    override fun onClose() {
        // Closing the gift dialog opens the recharge dialog with "feedDetail" as its source.
        RouteNavigator.openRechargeDialog(null, "feedDetail", "feedDetail", true)
    }

    private fun showSuccessDialog(giftBean: ChatGiftBean, count: Int) {
        val bean = UserSession.getInstance().user
        val info = FeedGiftInfo()
        val user = FeedCommentInfo.FeedCommentUser()
        user.nickname = bean.userNiceName
        user.avatar = bean.avatar
        user.id = bean.id
        val gift = FeedGiftInfo.FeedGift()
        gift.thumb = giftBean.icon
        gift.id = giftBean.id.toString()
        gift.name = giftBean.name
        info.user = user
        info.gift = gift
        info.num = count

        fragment.feedInfo?.apply {
            // With gift_num 5 and count 3, giftNumberView shows 8.
            gift_num += count
            fragment.giftNumberView.text = gift_num.toString()
        }

        fragment.feedInfo?.apply {
            EventBus.getDefault().post(FeedInfoUpdateEvent(id, like_num, review_num, gift_num, is_like, this.user.attention))
        }

        fragment.chatDialog?.dismiss()

        val successDialog = AppCompatDialog(fragment.requireActivity(), StyleRes.dialog)
        successDialog.setContentView(LayoutRes.dialog_feed_send_gift_success)
        ImageLoader2.loadUrl(fragment.activity, giftBean.icon, successDialog.findViewById<ImageView>(ViewIds.gift_icon))
        successDialog.findViewById<TextView>(ViewIds.gift_number)?.apply {
            text = count.toString()
        }
        // Neither the back key nor an outside tap closes it; only chatDialog.dismiss does.
        successDialog.setCancelable(false)
        successDialog.setCanceledOnTouchOutside(false)
        fragment.chatDialog = successDialog
        successDialog.show()
        // The delay runs on giftNumberView's handler, 1500 ms after the dialog is shown.
        fragment.giftNumberView.postDelayed(PlayerSession(fragment), 1500)

    }

    /**
     * Builds the runnable that dismisses fragment.chatDialog while the activity is not finishing.
     */
    private fun PlayerSession(fragment: FeedDetailFragment): Runnable {
        return Runnable {
            if (fragment.activity?.isFinishing == false) {
                fragment.chatDialog?.dismiss()
            }
        }
    }
}
