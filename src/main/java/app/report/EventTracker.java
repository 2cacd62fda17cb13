/*
 * Collects analytics events in one static, process-wide tracker. init stores the context,
 * serializer, sink, AppsFlyer template and app identity in static fields and sets up the
 * uploader's HTTP client. recordEvent stamps each event with app, device and attribution fields,
 * most of them read from shared preferences. Then, depending on two flags, it queues the event's
 * string form in pendingEvents and forwards its JSON to AppsFlyer. FlushWorker later drains the
 * queue in batches into the sink. init must run before any recording, because recordEvent reads
 * context and the queue; an earlier call fails inside its catch and the event is dropped.
 */
package app.report;

import android.content.Context;
import android.provider.Settings;

import app.event2.AnalyticsEvent;
import app.event2.ChatEvent;
import app.prefs.SpUtils;
import com.appsflyer.AppsFlyerLib;
import com.galnovo.filppark.statisticslib.AfTemplateImpl;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class EventTracker {

    /**
     * Runs once: if context, serializer, uploader, template or appChannel is already set, it
     * throws, so a second call leaves the first setup in place. The sink must be an EventUploader,
     * because it is cast to one. The cast lets it receive an OkHttp client with 12-second connect
     * and read timeouts and an UploadInterceptor, plus a fresh lost-event set. Any other sink type
     * throws ClassCastException after the static fields have already been assigned.
     */
    public static  void init(
            Context context,
            Serializer serializer,
            EventSink sink,
            AfTemplateImpl af,
            String an,
            String av,
            Integer ac,
            String url) throws Exception{
        if(EventTracker.context != null || EventTracker.serializer != null || uploader != null || template != null || appChannel != null){
            throw new Exception("Non-repeatable initialization");
        }
        EventTracker.context = context;
        // The queue is created without a capacity bound, so buffered events stay until the flush
        // worker polls them.
        pendingEvents = new LinkedBlockingDeque();
        EventTracker.serializer = serializer;
        uploader = sink;
        template = af;
        appName = an;
        appVersion = av;
        appChannel = ac;
        uploadUrl = url;

        EventUploader eventUploader = (EventUploader) sink;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        eventUploader.httpClient = builder.connectTimeout(12L, unit).readTimeout(12L, unit)
                .addInterceptor(new UploadInterceptor(eventUploader)).build();
        eventUploader.lostEvents = new CopyOnWriteArraySet<>();
    }

    @SuppressWarnings("unchecked")
    public static void logAppsFlyerEvent(String eventName, String eventJson) {
        AfTemplateImpl template = EventTracker.template;
        JsonSerializer serializer = (JsonSerializer) EventTracker.serializer;
        Objects.requireNonNull(serializer);
        Map<String, Object> map = (Map<String, Object>) new com.google.gson.Gson().fromJson(eventJson, new MapTypeToken(serializer).getType());
        Objects.requireNonNull(template);
        AppsFlyerLib.getInstance().logEvent(template.context,eventName, map);
    }

    /**
     * @param eventName 事件名
     */
    public static void recordResult(boolean status, String eventName, String extendJson, String message) {
        ChatEvent event = new ChatEvent("01010000000", eventName, status ? "success" : "failed", "network", extendJson, message, 9);
        recordEvent(event);
    }

    /**
     * Fills the common fields on the given event in place, overwriting any values the caller set,
     * then dispatches it. Any exception along the way, such as a null context before init, is
     * caught and ignored, so a failed event is silently dropped.
     */
    public static void recordEvent(AnalyticsEvent event) {
        try {
            Locale systemLanguage = context.getResources().getConfiguration().locale;

            String appName = EventTracker.appName;
            String appVersion = EventTracker.appVersion;
            String macAddress = "";
            String userId = EventTracker.userId;
            // A null ID is replaced by an empty string so the field is never null.
            String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId == null) {
                androidId = "";
            }
            Integer appChannel = EventTracker.appChannel;

            // Attribution values come from shared preferences under the af: keys and
            // googleAdvertisingId; a missing key falls back to the given default.
            String afCampaign = SpUtils.get(context,"af:af_campaign","").toString();
            String afStatus = SpUtils.get(context,"af:af_status","").toString();
            String afMediaSource = SpUtils.get(context,"af:media_source","").toString();
            String advertisingId = SpUtils.get(context,"googleAdvertisingId","").toString();
            String installTime = SpUtils.get(context,"af:install_time","").toString();

            // Despite the variable name, the locale's country code goes into country; for example,
            // a locale en_US gives "US".
            String language = systemLanguage != null ? systemLanguage.getCountry() : "";

            event.app_name = appName;
            event.app_version = appVersion;
            event.user_id = userId;
            event.mac = macAddress;
            event.android_id = androidId;
            event.app_channel = appChannel;
            event.af_campaign = afCampaign;
            event.af_status = afStatus;
            event.af_media_source = afMediaSource;
            event.advertising_id = advertisingId;
            event.install_time = installTime;
            event.country = language;

            // With bufferEnabled, the event's toString form is queued for the flush worker. With
            // appsFlyerEnabled, its toJson form also goes to AppsFlyer under its biz_action. Both
            // flags start as true, so by default each event takes both paths.
            if (bufferEnabled)
                pendingEvents.add(event.toString());
            if (appsFlyerEnabled)
                logAppsFlyerEvent(event.biz_action, event.toJson());

        } catch (Exception e) {
        }
    }

    /** Same as recordEvent (the name some callers use). */
    public static void track(AnalyticsEvent event) {
        recordEvent(event);
    }

    /** Same as recordEvent (the name some callers use). */
    public static void report(AnalyticsEvent event) {
        recordEvent(event);
    }


    /**
     * Static state set by init and read by recordEvent, FlushWorker and EventUploader.
     */
    public static Serializer serializer;
    public static AfTemplateImpl template;
    public static Context context;
    public static String appName = "";
    public static String appVersion = "";
    /**
     * Nothing in this class assigns userId, so events carry its initial value unless another class
     * sets it.
     */
    public static String userId = "";
    public static Integer appChannel;
    public static String uploadUrl = "";
    public static EventSink uploader;
    public static LinkedBlockingDeque<String> pendingEvents;

    /* this indicates whether our app uses AppsFlyer to collect event */
    public static boolean appsFlyerEnabled = true;
    /* this indicates whether our app caches event in `pendingEvents` */
    public static boolean bufferEnabled = true;
    /* maximum number of events to flush to network */
    public static int batchSize = 100;
    /* flush interval in milliseconds */
    public static long flushIntervalMs = 2500;

    static {
        new ArrayList<String>() {{
            add("ShowVIPPurchasePage");
            add("ShowCoinPurchasePage");
            add("PaymentStart");
            add("PaymentCancel");
            add("ClickCall");
            add("SendCall");
            add("FinishCall");
            add("StartMatch");
            add("ClickAnchorProfile");
        }};
    }
}
