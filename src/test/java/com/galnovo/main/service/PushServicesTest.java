/*
 * Starts the app from LauncherActivity into MainActivity with a signed-in, IM-connected user. It
 * then checks the background work that follows by reading what Robolectric recorded: started
 * service intents, scheduled alarms and posted notifications. Every test calls startMain first.
 * startedServices drains the recorded starts, so a second call sees only the starts made since the
 * first. dropIm takes the IM session down so that the push alarm and the heartbeat can be seen
 * bringing it back. The tests advance the main looper's clock to reach delayed work and fire
 * alarms by hand instead of waiting real time.
 */
package com.galnovo.main.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.galnovo.fliptalk.activity.LauncherActivity;
import com.galnovo.im.receiver.CommonDelayTaskReceiver;
import com.galnovo.main.activity.MainActivity;
import com.galnovo.main.receiver.MessagePushAlarmReceiver;
import com.galnovo.main.utils.dns.DnsUpdateIntentService;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testing.AppTest;
import testing.AppTestSupport;

/** What the main screen starts in the background: the services of initSdks, the push alarm, the IM heartbeat and the
 *  end of the server's foreground notice. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushServicesTest extends AppTest {
    /** A signed-in user (with the IM signature the login screen keeps) who finished the guide: launcher, then main
     *  screen, with IM joined. */
    static JSONObject startMain(String mobile) throws Exception {
        JSONObject me = AppTestSupport.login(mobile);
        // The backend profile gets sex and a birthday, and the prefs mark the guide finished, so
        // the launcher goes to MainActivity rather than the guide; the assertion below relies on
        // that.
        AppTestSupport.call("User.SetUserRegExtra", "uid", me.getString("id"), "token", me.getString("token"),
                "sex", "1", "birthday", "1990-01-01");
        // commit() writes synchronously, so the launcher built next reads these values.
        app.util2.AppPrefs.getInstance().prefs.edit().putBoolean("is_finish_guide", true)
                .putString("txImUserSign", me.getString("usersig")).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent main = AppTestSupport.nextStartedActivity(15000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // Returns only after both the IM SDK and the app's imLoggedIn flag show this user logged
        // in, waiting up to 10 s.
        AppTestSupport.idleUntil(() -> me.getString("id").equals(TIMManager.getInstance().getLoginUser())
                && app.res5.UserSession.getInstance().imLoggedIn, 10000);
        return me;
    }

    /** The services the app asked the system to start, by class name. */
    static List<Intent> startedServices() {
        List<Intent> list = new ArrayList<>();
        // Each getNextStartedService call removes one recorded intent, so the loop empties the
        // record; the list is in start order and is empty if nothing was started.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) list.add(i);
        return list;
    }

    static Intent started(List<Intent> services, Class<?> cls) {
        // Returns the first intent whose component is cls and throws AssertionError, listing all
        // the intents, when none matches.
        for (Intent i : services) if (cls.getName().equals(i.getComponent().getClassName())) return i;
        throw new AssertionError(cls.getSimpleName() + " not started: " + services);
    }

    static ShadowAlarmManager.ScheduledAlarm alarmFor(Class<?> receiver) {
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            // Compares the component of the intent saved in each alarm's PendingIntent and returns
            // the first match.
            if (receiver.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())) return a;
        }
        throw new AssertionError("no alarm for " + receiver.getSimpleName());
    }

    static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The connection to IM is gone (the SDK logged out, the app's flag cleared as a failed login leaves it). */
    static void dropIm() {
        TIMManager.getInstance().logout(null);
        app.res5.UserSession.getInstance().imLoggedIn = false;
        // Idles the looper so the logout's callbacks run before the status is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TIMManager.TIM_STATUS_LOGOUT, TIMManager.getInstance().getLoginStatus());
    }

    @Test
    public void tenSecondsAfterTheMainScreenTheMessagePushServiceShowsItsOngoingNotification() throws Exception {
        startMain("5550207001");
        // Ten seconds of looper time runs the delayed service starts that the main screen posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent start = started(startedServices(), MessagePushService.class);
        MessagePushService service = Robolectric.buildService(MessagePushService.class, start).create().get();
        // START_STICKY tells the system to recreate the service after it is killed.
        assertEquals(android.app.Service.START_STICKY, service.onStartCommand(start, 0, 1));

        Notification shown = shadowOf(notifications()).getNotification(MessagePushService.NOTIFICATION_ID);
        assertNotNull(shown);
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(RuntimeEnvironment.getApplication().getString(app.res.StringRes.app_name),
                shadowOf(shown).getContentTitle());
        // a tap opens the app at its launcher
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void tenSecondsAfterTheMainScreenTheBackendHostIsLookedUp() throws Exception {
        startMain("5550207002");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent start = started(startedServices(), DnsUpdateIntentService.class);
        String host = android.net.Uri.parse(app.res5.UserSession.BASE_URL).getHost();
        // Removing the cached entry first means the wait below passes only if this run resolved
        // the host again.
        DnsUpdateIntentService.hostAddresses.remove(host);
        Robolectric.buildService(DnsUpdateIntentService.class, start).create().startCommand(0, 1);
        AppTestSupport.idleUntil(() -> DnsUpdateIntentService.hostAddresses.containsKey(host), 10000);
        // the stand-in's host: this machine
        for (InetAddress a : DnsUpdateIntentService.hostAddresses.get(host)) assertTrue(a.isLoopbackAddress());
    }

    @Test
    public void thePushAlarmFiveMinutesOnBringsADroppedImSessionBack() throws Exception {
        JSONObject me = startMain("5550207003");
        ShadowAlarmManager.ScheduledAlarm alarm = alarmFor(MessagePushAlarmReceiver.class);
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
        // The trigger must lie more than 4 minutes ahead on the elapsed-realtime clock, leaving
        // slack below five minutes for the time spent starting main.
        assertTrue(alarm.triggerAtTime - android.os.SystemClock.elapsedRealtime() > 4 * 60 * 1000);
        // Drains the starts made so far, so the final check counts only the MessagePushService
        // start caused by the alarm.
        startedServices();
        dropIm();

        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Firing the alarm by hand runs its receiver now; the idle that follows lets the IM
        // re-login finish.
        shadowOf(am).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(me.getString("id"), TIMManager.getInstance().getLoginUser());
        assertTrue(app.res5.UserSession.getInstance().imLoggedIn);
        started(startedServices(), MessagePushService.class);
    }

    @Test
    public void theImHeartbeatLogsADroppedSessionBackInWithinAMinute() throws Exception {
        JSONObject me = startMain("5550207004");
        dropIm();
        // After 30 s the session is still down, and by 61 s it is back, so the heartbeat's
        // re-login lands between those two points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(TIMManager.TIM_STATUS_LOGOUT, TIMManager.getInstance().getLoginStatus());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(me.getString("id"), TIMManager.getInstance().getLoginUser());
        assertTrue(app.res5.UserSession.getInstance().imLoggedIn);
    }

    @Test
    public void theServersForegroundNoticeGoesWhenItsTimeIsOver() throws Exception {
        // The visitor is a second account; its visit gives this user the one new notice counted in
        // the title below.
        JSONObject visitor = AppTestSupport.signIn("5550207005");
        JSONObject me = AppTestSupport.signIn("5550207006");
        AppTestSupport.call("Visitor.AddVisit", "uid", visitor.getString("id"), "token", visitor.getString("token"),
                "visitedid", me.getString("id"));
        startMain("5550207006");
        // Waits up to 10 s for the notice with that id to be posted once main has started.
        AppTestSupport.idleUntil(() -> shadowOf(notifications()).getNotification(0x7f00f0) != null, 10000);
        assertEquals("You have 1 new notifications",
                shadowOf(shadowOf(notifications()).getNotification(0x7f00f0)).getContentTitle());

        // The notice is removed by an alarm for CommonDelayTaskReceiver; firing it and idling runs
        // the removal without waiting its real delay.
        ShadowAlarmManager.ScheduledAlarm alarm = alarmFor(CommonDelayTaskReceiver.class);
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        shadowOf(am).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(notifications()).getNotification(0x7f00f0));
    }
}
