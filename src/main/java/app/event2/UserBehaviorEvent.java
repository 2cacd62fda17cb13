/*
 * Builds user-behaviour analytics events for stories, logins, messages, payments, calls, rooms and
 * video-chat quality. Each constructor passes an event name to the parent, then sets biz_action
 * and string fields in the inherited data. Several overloads take a trailing screen code to pick a
 * layout, and each of them falls back to a default action for codes it does not list. Overloads
 * without a code have one fixed action each and are chosen purely by how many strings they
 * receive. The no-argument constructor and screen 3 supply their own fixed event names instead of
 * taking one from the caller.
 */
package app.event2;

public class UserBehaviorEvent extends AnalyticsEvent {
    public UserBehaviorEvent() {
        super("01010300101");
        // Records ShowStoryPage under a fixed event name with no fields.
        this.biz_action = "ShowStoryPage";
    }

    // screen picks which action is recorded
    public UserBehaviorEvent(String eventName, int screen) {
        super(eventName);
        if (screen == 11) {
            this.biz_action = "PlayNoPermission";
        } else if (screen == 26) {
            this.biz_action = "SubscribeMatch";
        } else if (screen == 27) {
            this.biz_action = "SystemMatchTimeOut";
        } else {
            // Any code other than 11, 26 and 27 records OpenAnchorBoard without fields.
            this.biz_action = "OpenAnchorBoard";
        }
    }

    public UserBehaviorEvent(String eventName, long process_time, String image_url, String error_message) {
        super(eventName);
        this.biz_action = "ImageLoadFailed";
        // The long is turned into decimal text by concatenating it with an empty string, e.g. 1200
        // becomes "1200".
        this.data.put("process_time", process_time + "");
        this.data.put("image_url", image_url);
        this.data.put("error_message", error_message);
    }

    // for screen 3 the first argument is the opposite id and a fixed event name is used
    public UserBehaviorEvent(String data1, String data2, int screen) {
        // The name is chosen inside the super call because that call must come first. For every
        // code except 3, data1 is the event name and only data2 is stored.
        super(screen == 3 ? "01010300102" : data1);
        if (screen == 3) {
            this.biz_action = "ShowStory";
            this.data.put("opposite_id", data1);
            this.data.put("story_id", data2);
        } else if (screen == 4) {
            this.biz_action = "MakeAppointment";
            this.data.put("anchor_id", data2);
        } else if (screen == 5) {
            this.biz_action = "MatchPushError";
            this.data.put("opposite_id", data2);
        } else if (screen == 12) {
            this.biz_action = "ReadMessage";
            this.data.put("rand", data2);
        } else if (screen == 17) {
            this.biz_action = "SendCallHeartbeat";
            this.data.put("opposite_id", data2);
        } else if (screen == 19) {
            this.biz_action = "ShieldAnchor";
            this.data.put("anchor_id", data2);
        } else if (screen == 28) {
            this.biz_action = "ShowAnchorStory";
            this.data.put("anchor_id", data2);
        } else {
            // Any unlisted code, for example 0 or 6, records Login with data2 as login_channel.
            this.biz_action = "Login";
            this.data.put("login_channel", data2);
        }
    }

    public UserBehaviorEvent(String data1, String data2, String data3, int screen) {
        super(data1);
        // Each case returns right after its puts, so exactly one layout is written. Cases 22 and
        // 25 use the same pre_page_block and is_back keys and differ only in their action.
        switch (screen) {
            case 9:
                this.biz_action = "PaymentCancel";
                this.data.put("purchase_type", data2);
                // A null order id is stored as an empty string, while purchase_type is stored as
                // passed.
                this.data.put("order_id", data3 == null ? "" : data3);
                return;
            case 13:
                this.biz_action = "ReceiveDeepChatInvite";
                this.data.put("opposite_id", data2);
                this.data.put("video_id", data3);
                return;
            case 14:
                this.biz_action = "ReceiveMessage";
                this.data.put("opposite_id", data2);
                this.data.put("message_type", data3);
                return;
            case 18:
                this.biz_action = "SendGift";
                this.data.put("coin_amount", data2);
                // In SendGift it is the opposite id, not the coin amount, that falls back to an
                // empty string when null.
                this.data.put("opposite_id", data3 == null ? "" : data3);
                return;
            case 20:
                this.biz_action = "ShowAnchorAuthvideo";
                this.data.put("anchor_id", data2);
                this.data.put("video_id", data3);
                return;
            case 21:
                this.biz_action = "ShowAnchorPage";
                this.data.put("anchor_id", data2);
                this.data.put("exposure_source", data3);
                return;
            case 22:
                this.biz_action = "ShowCoinPurchasePage";
                this.data.put("pre_page_block", data2);
                this.data.put("is_back", data3);
                return;
            case 23:
                this.biz_action = "ShowFeedView";
                this.data.put("anchor_id", data2);
                this.data.put("type", data3);
                return;
            case 25:
                this.biz_action = "ShowVIPPurchasePage";
                this.data.put("pre_page_block", data2);
                this.data.put("is_back", data3);
                return;
            default:
                // Every code not listed above, for example 0 or 10, records LoginSuccess with
                // data3 as if_first.
                this.biz_action = "LoginSuccess";
                this.data.put("login_channel", data2);
                this.data.put("if_first", data3);
                return;
        }
    }

    public UserBehaviorEvent(String eventName, String purchase_type, String order_id, String payment_method, int screen) {
        super(eventName);
        // The parameter names follow the PaymentStart layout. Only screen 15 reuses the same three
        // strings as opposite_id, call_initiator and call_mean for RejectCall, and every other
        // code records PaymentStart.
        if (screen != 15) {
            this.biz_action = "PaymentStart";
            this.data.put("purchase_type", purchase_type);
            // A null order id is stored as an empty string so the key always holds a string.
            this.data.put("order_id", order_id == null ? "" : order_id);
            this.data.put("payment_method", payment_method);
            // Returning here keeps the RejectCall fields below from being added to a payment
            // event.
            return;
        }
        this.biz_action = "RejectCall";
        this.data.put("opposite_id", purchase_type);
        this.data.put("call_initiator", order_id);
        this.data.put("call_mean", payment_method);
    }

    /**
     * Five strings with no trailing int select this fixed PayPopState layout; when a screen code
     * follows four strings, the overload above is chosen instead.
     */
    public UserBehaviorEvent(String eventType, String purchase_type, String order_id, String google_product_id, String uid) {
        super(eventType);
        this.biz_action = "PayPopState";
        this.data.put("purchase_type", purchase_type);
        this.data.put("order_id", order_id);
        this.data.put("google_product_id", google_product_id);
        this.data.put("uid", uid);
    }

    /**
     * Six strings select RoomObserve, and each value is stored as passed under its parameter name,
     * with no empty-string default for null.
     */
    public UserBehaviorEvent(String eventName, String room_state, String room_result, String room_callback_code, String time_different, String extra_info) {
        super(eventName);
        this.biz_action = "RoomObserve";
        this.data.put("room_state", room_state);
        this.data.put("room_result", room_result);
        this.data.put("room_callback_code", room_callback_code);
        this.data.put("time_different", time_different);
        this.data.put("extra_info", extra_info);
    }

    /**
     * Seven strings select NotifyFail. code and retry_time arrive as strings, so any number must
     * be formatted by the caller before it is passed.
     */
    public UserBehaviorEvent(String eventName, String purchase_type, String order_id, String google_order_id, String uid, String code, String retry_time) {
        super(eventName);
        this.biz_action = "NotifyFail";
        this.data.put("purchase_type", purchase_type);
        this.data.put("order_id", order_id);
        this.data.put("google_order_id", google_order_id);
        this.data.put("uid", uid);
        this.data.put("code", code);
        this.data.put("retry_time", retry_time);
    }

    /**
     * Eleven strings after the event name select VideoChatQuality. Several keys are shorter than
     * their parameters, such as rtt for rtt_time, video_kbps for video_send_kilo_bit and
     * packet_lostrate for the loss rate, so readers of the data see only the short keys.
     */
    public UserBehaviorEvent(String eventName, String chat_type, String method_mean, String rtt_time, String video_recv_frame_per_second, String video_decode_frame_per_second, String video_render_frame_per_second, String video_capture_frame_per_second, String video_encode_frame_per_second, String video_send_frame_per_second, String video_send_kilo_bit, String video_send_packet_lost_rate) {
        super(eventName);
        this.biz_action = "VideoChatQuality";
        this.data.put("chat_type", chat_type);
        this.data.put("method_mean", method_mean);
        this.data.put("rtt", rtt_time);
        this.data.put("video_recv_fps", video_recv_frame_per_second);
        this.data.put("video_decode_fps", video_decode_frame_per_second);
        this.data.put("video_render_fps", video_render_frame_per_second);
        this.data.put("video_capture_fps", video_capture_frame_per_second);
        this.data.put("video_encode_fps", video_encode_frame_per_second);
        this.data.put("video_send_fps", video_send_frame_per_second);
        this.data.put("video_kbps", video_send_kilo_bit);
        this.data.put("packet_lostrate", video_send_packet_lost_rate);
    }
}
