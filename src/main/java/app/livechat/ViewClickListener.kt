/*
 * Click handler for BasePlayAndPushFragment, chosen by op. Op 0 flips the translate icon's
 * selection and allowTranslate together. Any other op, when the face panel was visible, hides the
 * keyboard and face panel and shows the play group.
 */
package app.livechat

import android.view.View

internal class ViewClickListener(val owner: BasePlayAndPushFragment, val op: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (op) {
            0 -> { // 翻译
                owner.ivTranslate.isSelected = !owner.ivTranslate.isSelected
                owner.allowTranslate = !owner.allowTranslate
            }
            else -> // 隐藏表情
                if (owner.lastFaceVisible) {
                    owner.hideKeyboard()
                    owner.hideFaceView()
                    owner.showPlayGroup()
                }
        }
    }
}
