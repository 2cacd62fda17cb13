/*
 * Reads foreground notification settings from the server and shows the notification with the
 * returned title and description. It then either schedules a delayed broadcast to
 * CommonDelayTaskReceiver or cancels the notification, depending on the returned duration. The
 * MainActivity passed in is not kept.
 */
package app.callback;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.CommonAppContext;
import com.galnovo.common.http.NoArrayDataHttpCallback;
import com.galnovo.im.receiver.CommonDelayTaskReceiver;
import com.galnovo.main.activity.MainActivity;

import app.call.CallRecordCache;

public class ForegroundNotificationCallback extends NoArrayDataHttpCallback {

    public ForegroundNotificationCallback(MainActivity activity) {
    }

    @Override
    public void onSuccess(int code, String msg, String dataStr) {

        // Nothing happens unless the code is 0 and the data string is non-empty.
        if (code == 0 && !TextUtils.isEmpty(dataStr)) {
            JSONObject dataJson = JSON.parseObject(dataStr);

            String content = dataJson.getString("foreground_notification_title");
            String desc = dataJson.getString("foreground_notification_desc");
            CallRecordCache.Holder.INSTANCE.showForegroundNotification(CommonAppContext.instance, content, desc);

            // fastjson's getLongValue yields 0 when the key is missing, which takes the scheduling
            // branch and fires almost at once.
            long duration = dataJson.getLongValue("duration");

            if (duration >= 0) {
                //值不小于0时，通过AlarmManager延迟发送广播
                AlarmManager alarmManager = (AlarmManager) CommonAppContext.instance.getSystemService(Context.ALARM_SERVICE);
                // The delay counts from elapsedRealtime, including deep sleep; for example, a
                // duration of 60000 fires one minute later.
                long triggerAtMillis = SystemClock.elapsedRealtime() + duration;
                Intent intent = new Intent(CommonAppContext.instance, CommonDelayTaskReceiver.class);
                intent.putExtra("task_type", 1);
                // Request code 0 and an intent that matches earlier ones apart from extras give
                // the same PendingIntent, so scheduling again replaces an alarm that is still
                // pending.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(CommonAppContext.instance, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                try {
                    // AlarmManager failures are swallowed, which leaves the notification shown
                    // with no alarm set.
                    alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis, pendingIntent);
                } catch (Exception e) {
                    //ignore
                }
            } else {
                CallRecordCache.Holder.INSTANCE.cancelForegroundNotification();
            }
        }
    }
}
