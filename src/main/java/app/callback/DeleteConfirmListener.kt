/*
 * Calls onDelete when the clicked index equals the confirm string id; every mode value takes the
 * same path.
 */
package app.callback

import app.res3.StringIds
import com.galnovo.common.utils.DialogUitl

class DeleteConfirmListener(private val onDelete: () -> Unit, private val mode: Int) :
    DialogUitl.OnItemClickListener {
    override fun onItemClick(sender: String?, index: Int) {
        when (mode) {
            0 -> if (index == StringIds.confirm) onDelete()
            1 -> if (index == StringIds.confirm) onDelete()
            else -> if (index == StringIds.confirm) onDelete()
        }
    }

}
