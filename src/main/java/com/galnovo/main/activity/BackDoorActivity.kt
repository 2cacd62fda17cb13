/*
 * Debug-only screen with three checkboxes for picking a back-door host, which closes at once in
 * production builds. Each box gets a BackDoorClickListener with its own index. On open, the box
 * that matches the stored "back_door_host" value is checked.
 */
package com.galnovo.main.activity

import android.os.Bundle
import android.widget.CheckBox
import app.callback.BackDoorClickListener
import app.res3.LayoutRes
import app.res3.ViewIds
import app.util2.AppPrefs
import com.galnovo.common.arch.CommonBaseActivity
import app.res5.UserSession

class BackDoorActivity : CommonBaseActivity() {

    companion object {
        /**
         * Fallback when "back_door_host" has never been written; 0 matches no case below, so no
         * box starts checked.
         */
        const val DEFAULT_HOST_INDEX = 0
    }

    override fun getLayoutId(): Int {
        return LayoutRes.activity_back_door
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Not available in production builds
        if (UserSession.gIsPrd) {
            finish()
            // finish only schedules the close, so this return is what stops the view setup from
            // running.
            return
        }
        val checkBox1 = findViewById<CheckBox>(ViewIds.checkbox_1)
        val checkBox2 = findViewById<CheckBox>(ViewIds.checkbox_2)
        val checkBox3 = findViewById<CheckBox>(ViewIds.checkbox_3)
        checkBox1.setOnClickListener(BackDoorClickListener(this, 0))
        checkBox2.setOnClickListener(BackDoorClickListener(this, 1))
        checkBox3.setOnClickListener(BackDoorClickListener(this, 2))
        // Example: a stored 2 checks checkBox2, while 0 or any value outside 1..3 leaves every box
        // unchecked.
        when (AppPrefs.getInstance().prefs.getInt("back_door_host", DEFAULT_HOST_INDEX)) {
            1 -> {
                checkBox1.isChecked = true
            }

            2 -> {
                checkBox2.isChecked = true
            }

            3 -> {
                checkBox3.isChecked = true
            }
        }
    }
}
