package com.galnovo.main.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.res5.UserSession

/**
 * The message push check MainActivity schedules 5 minutes after start: while someone is logged in, it (re)starts
 * the foreground MessagePushService, which keeps message notifications coming.
 */
class MessagePushAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (TextUtils.isEmpty(UserSession.getInstance().uid)) return
        val service = Intent().setClassName(context, "com.galnovo.main.service.MessagePushService")
        if (context.packageManager.resolveService(service, 0) == null) return
        try {
            androidx.core.content.ContextCompat.startForegroundService(context, service)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
