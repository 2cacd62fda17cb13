/*
 * Base for analytics events. The constructor stamps a random UUID and a UTC creation time, and
 * seeds the data map with the spm value; subclass constructors then set biz_action and add their
 * own entries to data. toJson and toString each build a fresh map and serialize it through one
 * static serializer, which is created on first use. toJson writes a smaller key set, while
 * toString adds biz_action plus app, country, advertising, install and attribution fields.
 */
package app.event2;

import app.report.EventTracker;
import app.report.JsonSerializer;
import app.report.Serializer;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Base class to encapsulate an analytics event.
 */
public abstract class AnalyticsEvent implements Serializable {
    private String uuid;
    public String user_id = "";
    public String biz_action;
    public String spm;
    public Map<String, String> data;
    public String android_id = "";
    public String mac = "";
    public Integer app_channel = 1;
    public String created_time;
    public String ab_test ="";
    public String app_name ="";
    public String app_version ="";
    public String country ="";
    public String advertising_id ="";
    public String af_media_source ="";
    public String af_status ="";
    public String af_campaign ="";

    public String install_time ="";
    /**
     * Shared by every event and filled in lazily by toJson and toString. Both methods cast it to
     * JsonSerializer, so any value stored here must be one.
     */
    public static Serializer client;
    /**
     * Serialize the event into its JSON representation.
     */
    public String toJson() {
        Map<String, Object> map = new HashMap<>();
        // Subclass entries in data, including spm, are nested under biz_params rather than written
        // at top level.
        map.put("biz_params", data);
        map.put("event_uuid", uuid);
        map.put("android_id", android_id);
        map.put("user_id", user_id);
        map.put("created_time", created_time);
        map.put("mac", mac);
        map.put("app_channel", app_channel);
        map.put("ab_test",ab_test);

        if (null == client) {
            client = new JsonSerializer();
        }
        return ((JsonSerializer) client).toJson(map);
    }

    @Override
    public String toString() {
        Map<String, Object> map = new HashMap<>();
        map.put("biz_action", biz_action);
        map.put("biz_params", data);
        map.put("app_name", app_name);
        map.put("app_version", app_version);
        map.put("advertising_id", advertising_id);
        map.put("country", country);
        map.put("event_uuid", uuid);
        map.put("android_id", android_id);
        map.put("user_id", user_id);
        map.put("created_time", created_time);
        map.put("mac", mac);
        map.put("app_channel", app_channel);
        map.put("app_install_time",install_time);
        map.put("af_campaign",af_campaign);
        map.put("af_status", af_status);
        map.put("af_media_source", af_media_source);
        map.put("ab_test",ab_test);

        if (null == client) {
            client = new JsonSerializer();
        }
        return ((JsonSerializer) client).toJson(map);
    }

    /**
     * Creates a new AnalyticsEvent. Generates a unique UUID for the event.
     *
     * @param spm track data
     */
    public AnalyticsEvent(String spm) {
        this.spm = spm;
        uuid = UUID.randomUUID().toString();
        Serializer serializer = EventTracker.serializer;
        ab_test = "";
        // The 'Z' in the pattern is literal text, so the formatter must be set to UTC for that
        // suffix to be true; without it, local time would be printed followed by Z.
        TimeZone tz = TimeZone.getTimeZone("UTC");
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        df.setTimeZone(tz);
        created_time = df.format(new Date());

        // data is created before subclass constructors run, so they can put entries into it right
        // away.
        data = new HashMap<>();
        data.put("spm", spm);
    }
}
