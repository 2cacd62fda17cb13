package app.call;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.galnovo.im.activity.ChatRoomActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.res.DrawableResources;
import app.res5.UserSession;

/**
 * What the IM side remembers between messages: the call signal versions already handled, the peer
 * whose chat is open, and the message notifications shown (one per sender, each message at most
 * once), plus the foreground notice the server asks for.
 */
public final class CallRecordCache {

    public static final class Holder {
        public static final CallRecordCache INSTANCE = new CallRecordCache();
    }

    static final String CHANNEL_ID = "pushMessage";
    static final int FOREGROUND_ID = 0x7f00f0;

    /** Versions of the call signals already handled. */
    public final List<String> recordIds = new ArrayList<>();
    private final Set<String> notifiedIds = new HashSet<>();
    private final Set<Integer> shownSenders = new HashSet<>();
    private String currentUid;
    private Context appContext;

    public String getCurrentUid() {
        return currentUid;
    }

    /** The peer whose chat screen is open. */
    public void setCurrentUid(String uid) {
        currentUid = uid;
    }

    /** Whether the user lets the app show notifications. */
    public boolean isNotifyEnabled() {
        return appContext == null || NotificationManagerCompat.from(appContext).areNotificationsEnabled();
    }

    /** Whether a call (video or voice) is going on. */
    public boolean isCallActive() {
        UserSession session = UserSession.getInstance();
        return session.isInCall() || session.isInVideo() || session.isInVoice();
    }

    /** True when the message was already notified; otherwise remembers it and gives false. */
    public synchronized boolean isRecentlyNotified(String msgId) {
        return !notifiedIds.add(msgId);
    }

    /**
     * Shows a message notification for the sender (uid, or -1 admin / -2 administrator); a tap opens the
     * chat with that sender.
     */
    public void showNotification(Context context, int senderId, String nickName, String text, String avatar,
                                 String type, String msgId, String extra) {
        appContext = context.getApplicationContext();
        String toUid = senderId >= 0 ? String.valueOf(senderId) : senderId == -2 ? "administrator" : "admin";
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra("toUid", toUid);
        intent.putExtra("imFromNotification", true);
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, senderId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(DrawableResources.notification_logo)
                .setContentTitle(nickName)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        NotificationManager manager = channel(context);
        synchronized (this) {
            shownSenders.add(senderId);
        }
        manager.notify(senderId, builder.build());
    }

    /** The notice the server asks to keep shown (System.NotificationInfo, push action 60). */
    public void showForegroundNotification(Context context, String title, String desc) {
        appContext = context.getApplicationContext();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(DrawableResources.notification_logo)
                .setContentTitle(title)
                .setContentText(desc)
                .setOngoing(true);
        channel(context).notify(FOREGROUND_ID, builder.build());
    }

    public void cancelForegroundNotification() {
        if (appContext != null) {
            NotificationManagerCompat.from(appContext).cancel(FOREGROUND_ID);
        }
    }

    /** The delayed task (CommonDelayTaskReceiver type 1): the foreground notice's time is over. */
    public void flush() {
        cancelForegroundNotification();
    }

    /** Forgets a conversation that was deleted: its notification goes away. */
    public synchronized void remove(String uid) {
        if (uid == null) {
            return;
        }
        int senderId = "admin".equals(uid) ? -1 : "administrator".equals(uid) ? -2 : parse(uid);
        shownSenders.remove(senderId);
        if (appContext != null) {
            NotificationManagerCompat.from(appContext).cancel(senderId);
        }
    }

    /** Logout: everything kept for the user goes, and the notifications with it. */
    public synchronized void clear() {
        recordIds.clear();
        notifiedIds.clear();
        currentUid = null;
        if (appContext != null) {
            NotificationManagerCompat manager = NotificationManagerCompat.from(appContext);
            for (Integer id : shownSenders) {
                manager.cancel(id);
            }
            manager.cancel(FOREGROUND_ID);
        }
        shownSenders.clear();
    }

    /** This account went offline (logged in elsewhere or the session is no longer valid). */
    public void onReceiveMyOffline() {
        clear();
    }

    private static int parse(String uid) {
        try {
            return Integer.parseInt(uid);
        } catch (NumberFormatException e) {
            return -1000;
        }
    }

    private NotificationManager channel(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        }
        return manager;
    }
}
