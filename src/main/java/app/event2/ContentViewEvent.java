/*
 * Builds analytics events for translation success, video rendering and playback state, and
 * private-content views. Each constructor passes the event name to the parent and then sets one
 * fixed biz_action and its data fields. There are no screen codes here, so the overload picked by
 * argument count and types alone decides the action.
 */
package app.event2;

public class ContentViewEvent extends AnalyticsEvent {
    public ContentViewEvent(String eventName, long processTime, String originalLanguage, String targetLanguage) {
        super(eventName);
        this.biz_action = "WordTranslateSuccess";
        // The numeric process time is stored as its decimal text, e.g. 250 becomes "250", so every
        // stored value is a string.
        this.data.put("process_time", String.valueOf(processTime));
        this.data.put("original_language", originalLanguage);
        this.data.put("target_language", targetLanguage);
    }

    public ContentViewEvent(String eventName, String point_time, String anchor_id, String video_url) {
        super(eventName);
        this.biz_action = "VideoPlayRender";
        this.data.put("point_time", point_time);
        this.data.put("anchor_id", anchor_id);
        this.data.put("video_url", video_url);
    }

    /**
     * Stores the same three video fields as the four-argument overload plus state, and the extra
     * trailing string is what selects VideoPlayState.
     */
    public ContentViewEvent(String eventName, String point_time, String anchor_id, String video_url, String state) {
        super(eventName);
        this.biz_action = "VideoPlayState";
        this.data.put("state", state);
        this.data.put("point_time", point_time);
        this.data.put("anchor_id", anchor_id);
        this.data.put("video_url", video_url);
    }

    public ContentViewEvent(String eventName, String data1, String data2, String data3, String data4, String data5, String data6, String data7, String data8, String data9, String data10, String data11, String data12, String data13) {
        super(eventName);
        this.biz_action = "ViewPrivateContent";
        this.data.put("content_place", data2);
        this.data.put("content_type", data3);
        this.data.put("exposure_source", data4);
        this.data.put("photo_id", data5);
        this.data.put("video_id", data6);
        this.data.put("audio_id", data7);
        this.data.put("play_duration", data8);
        this.data.put("play_complete", data9);
        this.data.put("delay_time", data10);
        this.data.put("buffer_time", data11);
        this.data.put("buffer_count", data12);
        this.data.put("cdn_host", data13);
        // Unlike ViewFreeContent in PlaybackEvent, data1 here is the coin amount and the content
        // fields start at data2, so every argument sits one position later.
        this.data.put("coin_amount", data1);
    }
}
