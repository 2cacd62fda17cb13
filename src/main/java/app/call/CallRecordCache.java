package app.call;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.galnovo.common.CommonAppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.res5.UserSession;

/**
 * What the IM side remembers between messages: the call-signal versions already handled, the user
 * whose chat is open, the messages already notified, and the notifications it shows (one per chat
 * partner, plus the server's foreground notice). Cleared when the user logs out or is logged out.
 */
public class CallRecordCache {

    public static final class Holder {
        public static final CallRecordCache INSTANCE = new CallRecordCache();
        public static final CallRecordCache instance = INSTANCE;
    }

    public static final class CallRecordCacheHolder {
        public static final CallRecordCache INSTANCE = Holder.INSTANCE;
    }

    public static final String CHANNEL_ID = "chatMessage";
    public static final int FOREGROUND_ID = 1;
    /** How many notified message ids are remembered. */
    public static final int MAX_NOTIFIED = 200;

    /** Versions of the call signals already handled. */
    public final List<String> recordIds = new ArrayList<>();
    /** The user whose chat room is open, or null. */
    public String currentUid;
    private final Set<String> notifiedIds = new LinkedHashSet<>();
    /** Notification id of each chat partner's notification. */
    private final Map<String, Integer> userNotificationIds = new HashMap<>();
    private int nextNotificationId = 100;

    public synchronized void setCurrentUid(String uid) {
        currentUid = uid;
        remove(uid);
    }

    public boolean isNotifyEnabled() {
        return NotificationManagerCompat.from(CommonAppContext.instance).areNotificationsEnabled();
    }

    /** A call or a match is on: message notifications stay quiet. */
    public boolean isCallActive() {
        UserSession session = UserSession.getInstance();
        return session.inCall || session.inMatch;
    }

    public synchronized boolean isRecentlyNotified(String msgId) {
        return notifiedIds.contains(msgId);
    }

    /**
     * Shows (or replaces) the notification of uid's messages; a tap opens the app with the extras
     * "type" and "uid" that the launcher reads, plus extras.
     */
    public synchronized void showNotification(Context context, String uid, String nickName, String text, String avatar,
                                              String type, String msgId, Bundle extras) {
        if (msgId != null) {
            notifiedIds.add(msgId);
            if (notifiedIds.size() > MAX_NOTIFIED) {
                notifiedIds.remove(notifiedIds.iterator().next());
            }
        }
        Integer id = userNotificationIds.get(uid);
        if (id == null) {
            id = nextNotificationId++;
            userNotificationIds.put(uid, id);
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent();
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("type", type);
        intent.putExtra("uid", uid);
        intent.putExtra("avatar", avatar);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel(context))
                .setSmallIcon(smallIcon(context))
                .setContentTitle(nickName)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager(context).notify(id, builder.build());
    }

    /** The server's ongoing notice (title and description), until cancelled or flushed. */
    public void showForegroundNotification(Context context, String title, String desc) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel(context))
                .setSmallIcon(smallIcon(context))
                .setContentTitle(title)
                .setContentText(desc)
                .setOngoing(true);
        manager(context).notify(FOREGROUND_ID, builder.build());
    }

    public void cancelForegroundNotification() {
        manager(CommonAppContext.instance).cancel(FOREGROUND_ID);
    }

    public void cancelForeground() {
        cancelForegroundNotification();
    }

    /** The delayed end of the foreground notice. */
    public void flush() {
        cancelForegroundNotification();
    }

    /** Drops uid's message notification. */
    public synchronized void remove(String uid) {
        Integer id = userNotificationIds.remove(uid);
        if (id != null) {
            manager(CommonAppContext.instance).cancel(id);
        }
    }

    /** Logout: every notification and record goes. */
    public synchronized void clear() {
        manager(CommonAppContext.instance).cancelAll();
        recordIds.clear();
        notifiedIds.clear();
        userNotificationIds.clear();
        currentUid = null;
    }

    /** This account was logged out elsewhere or its session was lost. */
    public void onReceiveMyOffline() {
        clear();
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static String channel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager(context).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        }
        return CHANNEL_ID;
    }

    private static int smallIcon(Context context) {
        int icon = context.getApplicationInfo().icon;
        return icon != 0 ? icon : android.R.drawable.stat_notify_chat;
    }
}
