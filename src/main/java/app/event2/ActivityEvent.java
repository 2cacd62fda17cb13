/*
 * Builds analytics events whose action label and key-value fields are chosen from constructor
 * arguments, and in most overloads a trailing screen code selects the layout. Each constructor
 * first hands an event name to the parent constructor, then sets biz_action and fills the
 * inherited data fields. The overloads differ only in argument count and types, so a caller picks
 * a layout by how many strings it passes and which screen code follows. Any screen code that a
 * branch does not match falls through to a default action, so an unlisted code still produces an
 * event rather than an error.
 */
package app.event2;

public class ActivityEvent extends AnalyticsEvent {
    // screen picks which action is recorded
    public ActivityEvent(String eventName, int screen) {
        // The caller's event name goes to the parent unchanged; no branch adds fields, so only
        // biz_action differs between screens.
        super(eventName);
        if (screen == 21) {
            this.biz_action = "ShowH5CoinRechargePage";
        } else if (screen == 23) {
            this.biz_action = "SignUpSuccess";
        } else if (screen == 24) {
            this.biz_action = "SystemMatchContinueFail";
        } else {
            this.biz_action = "RechargeCoin";
        }
    }

    // for screens 1 and 20 the first argument is the opposite id and a fixed event name is used
    public ActivityEvent(String data1, String data2, int screen) {
        // The name is chosen inside the super call because that call must be the first statement.
        // Every code except 1 and 20, such as 2 or 19, passes data1 through as the event name and
        // stores only data2.
        super(screen == 1 ? "01010300301" : screen == 20 ? "01010310101" : data1);
        if (screen == 1) {
            this.biz_action = "ClickAnchor";
            this.data.put("opposite_id", data1);
            this.data.put("story_id", data2);
        } else if (screen == 2) {
            this.biz_action = "MatchPlayError";
            this.data.put("opposite_id", data2);
        } else if (screen == 10) {
            this.biz_action = "ReceiveCallHeartbeat";
            this.data.put("opposite_id", data2);
        } else if (screen == 11) {
            this.biz_action = "ReceiveFastMatch";
            this.data.put("opposite_id", data2);
        } else if (screen == 13) {
            this.biz_action = "RejectFastMatch";
            this.data.put("opposite_id", data2);
        } else if (screen == 15) {
            this.biz_action = "SendFastMatch";
            this.data.put("opposite_id", data2);
        } else if (screen == 19) {
            this.biz_action = "ShowChatPage";
            this.data.put("anchor_id", data2);
        } else if (screen == 20) {
            this.biz_action = "ShowStoryDetailPage";
            this.data.put("opposite_id", data1);
            this.data.put("story_id", data2);
        } else {
            this.biz_action = "LoginFail";
            this.data.put("login_channel", data2);
        }
    }

    /**
     * Takes the event name plus four field values whose keys depend on screen: codes 5, 14 and 22
     * have their own layouts, and every other code records MatchSuccess. In each branch data2 to
     * data5 are stored in argument order under that branch's keys.
     */
    public ActivityEvent(String data1, String data2, String data3, String data4, String data5, int screen) {
        super(data1);
        if (screen == 5) {
            this.biz_action = "PayEndCode";
            this.data.put("purchase_type", data2);
            this.data.put("order_id", data3);
            this.data.put("code", data4);
            this.data.put("uid", data5);
        } else if (screen == 14) {
            this.biz_action = "SendCall";
            this.data.put("opposite_id", data2);
            this.data.put("call_initiator", data3);
            this.data.put("call_mean", data4);
            this.data.put("call_room_id", data5);
        } else if (screen == 22) {
            this.biz_action = "ShowSPM";
            this.data.put("event_type", data2);
            this.data.put("page_name", data3);
            this.data.put("is_back", data4);
            this.data.put("page_duration", data5);
        } else {
            this.biz_action = "MatchSuccess";
            this.data.put("match_initiator", data2);
            this.data.put("match_prefer_gender", data3);
            this.data.put("match_waiting_period", data4);
            this.data.put("coin_amount", data5);
        }
    }

    public ActivityEvent(String eventName, String data2, String data3, String data4, int screen) {
        super(eventName);
        // Each case returns right after its puts, so exactly one layout is written; case 8 and the
        // default both set purchase_type but differ in their other keys.
        switch (screen) {
            case 8:
                this.biz_action = "PaymentSuccess";
                this.data.put("purchase_type", data2);
                this.data.put("payment_method", data4);
                // A null order id is stored as an empty string, so this key always holds a string,
                // while purchase_type and payment_method are stored as given.
                this.data.put("order_id", data3 == null ? "" : data3);
                return;
            case 9:
                this.biz_action = "PopUpCall";
                this.data.put("opposite_id", data2);
                this.data.put("call_initiator", data3);
                this.data.put("call_mean", data4);
                return;
            case 17:
                this.biz_action = "ShowAnchor";
                this.data.put("anchor_id", data2);
                this.data.put("anchor_language", data3);
                this.data.put("filter_anchor_detail", data4);
                return;
            case 18:
                this.biz_action = "ShowAnchorItem";
                this.data.put("anchor_id", data2);
                this.data.put("number", data3);
                this.data.put("tab", data4);
                return;
            // Cases 27, 28 and 29 store the same three fields in the same order and differ only in
            // biz_action.
            case 27:
                this.biz_action = "VideoPlayBufferEnd";
                this.data.put("point_time", data2);
                this.data.put("anchor_id", data3);
                this.data.put("video_url", data4);
                return;
            case 28:
                this.biz_action = "VideoPlayComplete";
                this.data.put("point_time", data2);
                this.data.put("anchor_id", data3);
                this.data.put("video_url", data4);
                return;
            case 29:
                this.biz_action = "VideoPlayFinish";
                this.data.put("point_time", data2);
                this.data.put("anchor_id", data3);
                this.data.put("video_url", data4);
                return;
            // The default covers every unlisted code, for example 0 or 10, and records
            // NotifySuccess with data4 as uid.
            default:
                this.biz_action = "NotifySuccess";
                this.data.put("purchase_type", data2);
                this.data.put("order_id", data3);
                this.data.put("uid", data4);
                return;
        }
    }

    /**
     * Screen 16, 25 or 26 picks its own two-field layout, and any other code records PaymentFail.
     */
    public ActivityEvent(String eventName, String data2, String data3, int screen) {
        super(eventName);
        if (screen == 16) {
            this.biz_action = "SendMessage";
            this.data.put("message_type", data2);
            this.data.put("opposite_id", data3);
        } else if (screen == 25) {
            this.biz_action = "UpgradeVIP";
            this.data.put("pkg_selected_item", data2);
            this.data.put("is_back", data3);
        } else if (screen == 26) {
            this.biz_action = "VideoChatMethod";
            this.data.put("chat_type", data2);
            this.data.put("method_mean", data3);
        } else {
            this.biz_action = "PaymentFail";
            this.data.put("purchase_type", data2);
            // As with PaymentSuccess, a null order id becomes an empty string so the key is never
            // given null.
            this.data.put("order_id", data3 == null ? "" : data3);
        }
    }

    /**
     * This overload has no screen code, so six strings always produce PaymentDecline, with each
     * value stored under its own parameter name. It is the one chosen when exactly six strings are
     * passed; five strings followed by an int select the coded overload above instead.
     */
    public ActivityEvent(String eventName, String payment_method, String order_id, String purchase_type, String decline_reason, String uid) {
        super(eventName);
        this.biz_action = "PaymentDecline";
        this.data.put("payment_method", payment_method);
        this.data.put("order_id", order_id);
        this.data.put("purchase_type", purchase_type);
        this.data.put("decline_reason", decline_reason);
        this.data.put("uid", uid);
    }
}
