/*
 * Builds analytics events for failed translations, video playback failures and progress, and
 * free-content views. Each constructor hands the event name to the parent, then sets biz_action
 * and stores string values in the inherited data fields. Only the constructor with three video
 * fields takes a type code, and any code other than 2 or 3 yields the buffering-start action.
 */
package app.event2;

public class PlaybackEvent extends AnalyticsEvent {
    public PlaybackEvent(String eventName, long processTime, String originalLanguage, String targetLanguage, String errorMessage) {
        super(eventName);
        this.biz_action = "WordTranslateFailed";
        // The long process time is converted to decimal text, e.g. 1500 becomes "1500", to match
        // the other string values.
        this.data.put("process_time", String.valueOf(processTime));
        this.data.put("original_language", originalLanguage);
        this.data.put("target_language", targetLanguage);
        this.data.put("error_message", errorMessage);
    }

    public PlaybackEvent(String eventName, String anchor_id, String video_id, int error_code, String error_extra, String error_message, String point_time) {
        super(eventName);
        this.biz_action = "VideoPlayFail";
        this.data.put("anchor_id", anchor_id);
        this.data.put("video_id", video_id);
        // Concatenating with an empty string turns the int error code into decimal text, e.g. -1
        // becomes "-1".
        this.data.put("code", error_code + "");
        this.data.put("extra", error_extra);
        this.data.put("message", error_message);
        this.data.put("point_time", point_time);
    }

    /**
     * The trailing int separates this overload from the others; all three branches store the same
     * three fields, so type changes only biz_action, and for example 0 or 1 gives
     * VideoPlayBufferStart.
     */
    public PlaybackEvent(String name, String point_time, String anchor_id, String video_url, int type) {
        super(name);
        if (type == 2) {
            this.biz_action = "VideoPlayLoop";
            this.data.put("point_time", point_time);
            this.data.put("anchor_id", anchor_id);
            this.data.put("video_url", video_url);
        } else if (type == 3) {
            this.biz_action = "VideoPlayStart";
            this.data.put("point_time", point_time);
            this.data.put("anchor_id", anchor_id);
            this.data.put("video_url", video_url);
        } else {
            this.biz_action = "VideoPlayBufferStart";
            this.data.put("point_time", point_time);
            this.data.put("anchor_id", anchor_id);
            this.data.put("video_url", video_url);
        }
    }

    /**
     * Twelve content values are stored in argument order starting at data1, and there is no coin
     * amount, whereas ViewPrivateContent takes the coin amount first.
     */
    public PlaybackEvent(String eventName, String data1, String data2, String data3, String data4, String data5, String data6, String data7, String data8, String data9, String data10, String data11, String data12) {
        super(eventName);
        this.biz_action = "ViewFreeContent";
        this.data.put("content_place", data1);
        this.data.put("content_type", data2);
        this.data.put("exposure_source", data3);
        this.data.put("photo_id", data4);
        this.data.put("video_id", data5);
        this.data.put("audio_id", data6);
        this.data.put("play_duration", data7);
        this.data.put("play_complete", data8);
        this.data.put("delay_time", data9);
        this.data.put("buffer_time", data10);
        this.data.put("buffer_count", data11);
        this.data.put("cdn_host", data12);
    }
}
