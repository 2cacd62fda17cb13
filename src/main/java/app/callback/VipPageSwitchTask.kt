/*
 * Runnable that finds the activity's UltraViewPager by id and moves it to the stored position when
 * run.
 */
package app.callback

import app.res3.ViewIds
import com.galnovo.common.custom.ultraviewpager.UltraViewPager
import com.galnovo.main.activity.VipDialogActivity

class VipPageSwitchTask(val activity: VipDialogActivity, private val position: Int) : Runnable {

    override fun run() {
        val ultraViewPager = activity.findViewById<UltraViewPager>(ViewIds.ultraViewPager)
        ultraViewPager.currentItem = position
    }
}
