/*
 * Click handler for one option in EditAlbumActivity's two selection rows. Mode 0 stores value in
 * mCount and refreshes ll_time; any other mode stores it in mIndex and refreshes ll_price, with
 * range passed to updateSelection.
 */
package app.callback

import android.view.View
import android.widget.LinearLayout
import com.galnovo.main.activity.EditAlbumActivity
import kotlin.ranges.IntRange
import app.res3.ViewIds

class EditAlbumOptionClickListener(val activity: EditAlbumActivity,val value:Int, val range: IntRange, val mode:Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode){
            0->activity.run {
                mCount = value
                updateSelection(value, findViewById<LinearLayout>(ViewIds.ll_time), range)
            }
            else->activity.run {
                mIndex = value
                updateSelection(value, findViewById<LinearLayout>(ViewIds.ll_price), range)
            }
        }
    }
}
