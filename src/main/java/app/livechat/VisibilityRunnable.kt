/*
 * Task that reveals one view of BasePlayAndPushFragment, chosen by op: 0 shows the base info, 1
 * shows the face container only if it is GONE, and any other op shows the bottom chat bar.
 */
package app.livechat

import android.view.View

class VisibilityRunnable(val owner: BasePlayAndPushFragment, val op: Int) : Runnable {
    override fun run() {
        when (op) {
            0 -> owner.llBaseInfo.visibility = View.VISIBLE
            1 -> if (owner.faceContainer.visibility == View.GONE) {
                owner.faceContainer.visibility = View.VISIBLE
            }
            else -> owner.bottomChat.visibility = View.VISIBLE
        }
    }
}
