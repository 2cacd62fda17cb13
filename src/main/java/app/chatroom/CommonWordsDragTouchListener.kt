/*
 * Starts dragging this row through the activity's helper as soon as a finger touches down.
 * Returning false leaves the event unconsumed, so the view still handles it normally.
 */
package app.chatroom

import android.view.MotionEvent
import android.view.View
import adapter2.CommonViewHolder
import com.galnovo.im.activity.ChatManageCommonWordsActivity

class CommonWordsDragTouchListener(
    val activity: ChatManageCommonWordsActivity,
    val holder: CommonViewHolder,
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> activity.helper.startDrag(holder)
        }
        return false
    }
}
