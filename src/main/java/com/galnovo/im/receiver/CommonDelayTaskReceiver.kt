/*
 * Broadcast receiver that picks a delayed task from the intent's task_type extra; type 1 flushes
 * the call record cache.
 */
package com.galnovo.im.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.call.CallRecordCache

class CommonDelayTaskReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or an absent extra gives 0, so nothing runs.
        val taskType: Int = intent?.getIntExtra("task_type", 0) ?: 0
        if (taskType == 1) {
            CallRecordCache.Holder.INSTANCE.flush()
        }
    }

}
