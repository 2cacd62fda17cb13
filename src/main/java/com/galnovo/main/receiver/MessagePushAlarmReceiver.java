package com.galnovo.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.galnovo.main.service.MessagePushService;

import app.res5.UserSession;
import im.ImManager;

/**
 * The message push check MainActivity schedules 5 minutes after start: while a user is logged in,
 * the IM session is brought back if it dropped (so messages and their notifications arrive again),
 * and the foreground MessagePushService that keeps the process alive is (re)started.
 */
public class MessagePushAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        UserSession session = UserSession.getInstance();
        String uid = session.getUid();
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(session.getToken())) {
            return;
        }
        if (!session.imLoggedIn) {
            ImManager.getInstance().initUser(uid);
        }
        Intent service = new Intent(context, MessagePushService.class);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(service);
            } else {
                context.startService(service);
            }
        } catch (Exception e) {
            // Starting a service from the background can be refused; the next start of the app
            // starts it again.
            e.printStackTrace();
        }
    }
}
