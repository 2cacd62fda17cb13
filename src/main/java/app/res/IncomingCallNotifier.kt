/*
 * Posts incoming-call notifications, plays a looping ringtone and cancels both for a room. Each
 * notification takes the next id from a counter and is remembered by room id, so
 * cancelNotification can remove it later. The handler passes its messages to
 * MessageDispatchCallback. When a message's CALL_ROOM_ID matches the room of roomParam, that
 * callback cancels the room's notification, clears roomParam and stops the ringtone. One shared
 * instance comes from getInstance.
 */
package app.res

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.Parcelable
import androidx.core.app.NotificationCompat
import com.galnovo.common.CommonAppContext
import com.galnovo.im.InComingCallNotificationActionReceiver

/**
 * 来电通知管理
 */
class IncomingCallNotifier private constructor() {
    /**
     * At most one player is held here, because playRingtone releases the old one before creating a
     * new one.
     */
    private var ringtonePlayer: MediaPlayer? = null
    private var notificationId = 0
    /**
     * Maps room id to notification id. A second notification for the same room overwrites the
     * entry, leaving only the newest id cancellable by room.
     */
    private val roomNotificationIds: HashMap<String?, Int> = HashMap(8)
    /**
     * Created with no looper argument, so it is bound to the looper of the thread that first calls
     * getInstance.
     */
    val handler: Handler = Handler(MessageDispatchCallback(this))
    /**
     * The dispatch callback matches only ChatV2AnchorParam or ChatV2AudienceParam values; any
     * other value makes it ignore messages.
     */
    var roomParam: Any? = null

    /**
     * Builds one notification per call on every API level with the same title, text naming
     * callerName, logo icons, auto-cancel and a full-screen intent that broadcasts data to
     * InComingCallNotificationActionReceiver.
     */
    @SuppressLint("UseRequiresApi", "LaunchActivityFromNotification")
    fun showIncomingCallNotification(roomId: String?, callerName: String?, data: Parcelable?) {
        val intent = Intent(CommonAppContext.instance, InComingCallNotificationActionReceiver::class.java)
        intent.putExtra("CALL_NOTIFICATION_DATE", data)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so every notification still shown fires the latest data.
        val pendingIntent = PendingIntent.getBroadcast(
            CommonAppContext.instance,
            0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notificationManager = CommonAppContext.instance.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "call"
            // On Android 8 and above a channel is required; creating one again with an existing id
            // does not make a second channel.
            val channel = NotificationChannel(
                channelId, "Oye-call",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = "oye call"
            channel.enableVibration(true)
            notificationManager.createNotificationChannel(channel)
            val builder =
                Notification.Builder(CommonAppContext.instance, channelId)
            //标题
            builder.setContentTitle(CommonAppContext.instance.getString(StringRes.app_name))
                .setContentText(
                    CommonAppContext.instance.getString(
                        StringRes.in_coming_call_notification_content,
                        callerName
                    )
                )
                .setSmallIcon(DrawableResources.notification_logo)
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        CommonAppContext.instance.resources,
                        DrawableResources.notification_logo
                    )
                )
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setFullScreenIntent(pendingIntent, true)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
            val notification = builder.build()
            notificationManager.notify(notificationId, notification)
            roomNotificationIds[roomId] = notificationId
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val channelId = "call"
            // Below Android 8 channels do not exist, so priority and DEFAULT_ALL take the
            // channel's role.
            val builder = NotificationCompat.Builder(CommonAppContext.instance, channelId)
            //标题
            builder.setContentTitle(CommonAppContext.instance.getString(StringRes.app_name))
            //内容
            builder.setContentText(
                CommonAppContext.instance.getString(
                    StringRes.in_coming_call_notification_content,
                    callerName
                )
            )
            builder.setSmallIcon(DrawableResources.notification_logo)
            builder.setLargeIcon(
                BitmapFactory.decodeResource(
                    CommonAppContext.instance.resources,
                    DrawableResources.notification_logo
                )
            )
            builder.setAutoCancel(true)
            builder.setDefaults(NotificationCompat.DEFAULT_ALL)
            //点击跳转的intent
            builder.setContentIntent(pendingIntent)
            builder.setPriority(4)
            builder.setFullScreenIntent(pendingIntent, true)
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            val notification = builder.build()
            notificationManager.notify(notificationId, notification)
            roomNotificationIds[roomId] = notificationId
        } else {
            val channelId = "call"
            val builder = NotificationCompat.Builder(CommonAppContext.instance, channelId)
            //标题
            builder.setContentTitle(CommonAppContext.instance.getString(StringRes.app_name))
            //内容
            builder.setContentText(
                CommonAppContext.instance.getString(
                    StringRes.in_coming_call_notification_content,
                    callerName
                )
            )
            builder.setSmallIcon(DrawableResources.notification_logo)
            builder.setLargeIcon(
                BitmapFactory.decodeResource(
                    CommonAppContext.instance.resources,
                    DrawableResources.notification_logo
                )
            )
            builder.setAutoCancel(true)
            builder.setDefaults(NotificationCompat.DEFAULT_ALL)
            //点击跳转的intent
            builder.setContentIntent(pendingIntent)
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            builder.setFullScreenIntent(pendingIntent, true)
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            val notification = builder.build()
            notificationManager.notify(notificationId, notification)
            roomNotificationIds[roomId] = notificationId
        }
        // Advanced after notify, so the first notification gets id 0, the next gets 1, and so on.
        ++notificationId
    }

    fun isAppInForeground(): Boolean {
        val am = CommonAppContext.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null process list is treated as background.
        val appProcesses = am.runningAppProcesses ?: return false
        for (appProcess in appProcesses) {
            // Returns true only when this app's process, matched by applicationInfo.processName,
            // reports IMPORTANCE_FOREGROUND.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                && CommonAppContext.instance.applicationInfo.processName == appProcess.processName
            ) {
                return true
            }
        }
        return false
    }

    fun playRingtone() {
        // Stopping first releases any player that is still ringing, so two ringtones never
        // overlap.
        stopRingtone()
        try {
            // MediaPlayer.create returns null on failure, which the safe calls below turn into
            // silence; other errors are printed and swallowed.
            ringtonePlayer = MediaPlayer.create(CommonAppContext.instance, MiscRes.incoming_call)
            ringtonePlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            ringtonePlayer?.setVolume(1.0f, 1.0f)
            // Loops until stopRingtone runs.
            ringtonePlayer?.isLooping = true
            ringtonePlayer?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun cancelNotification(roomId: String) {
        val nId = roomNotificationIds[roomId]
        if (nId != null) {
            val notificationManager = CommonAppContext.instance.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            // An unknown room id does nothing; after cancelling, the entry is removed, so a second
            // call for the same room is a no-op.
            notificationManager.cancel(nId)
            roomNotificationIds.remove(roomId)
        }
    }

    fun stopRingtone() {
        ringtonePlayer?.run {
            // Calls stop() only while playing, then releases the player in every state and drops
            // the reference so playRingtone starts fresh.
            if (isPlaying) ringtonePlayer?.stop()
            release()
            ringtonePlayer = null
        }
    }

    companion object {
        private var instance: IncomingCallNotifier? = null
        @Synchronized
        fun getInstance(): IncomingCallNotifier {
            if (instance == null) {
                instance = IncomingCallNotifier()
            }
            return instance!!
        }
    }
}
