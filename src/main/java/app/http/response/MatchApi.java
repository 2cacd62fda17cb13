package app.http.response;

import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;
import com.galnovo.common.http.NoArrayDataHttpCallback;

/**
 * Requests of a running call or match: answer, charge, hang up, the fast-match config, the deep-chat
 * invitation, and the rating after a call. touid is the other side, showid the call's room.
 */
public class MatchApi {

    public static void cancel(String tag) {
        HttpClient.getInstance().cancel(tag);
    }

    public static void cancelRequest(String tag) {
        cancel(tag);
    }

    /** A GET of action, cancelled by tag, with the two parameters key1 = value1 and key2 = value2. */
    public static void get(String action, String tag, String key1, String value1, String key2, String value2, HttpCallback callback) {
        HttpClient.getInstance().get(action, tag).params(key1, value1).params(key2, value2).execute(callback);
    }

    /** Fast-match settings: wait times and the latest hosts' avatars. */
    public static void getMatchConfig(HttpCallback callback) {
        HttpClient.getInstance().get("Match.GetMatchConfig", "getMatchConfig")
                .execute(callback);
    }

    public static void preloadAvatar(HttpCallback callback) {
        getMatchConfig(callback);
    }

    public static void requestFastMatch(HttpCallback callback) {
        getMatchConfig(callback);
    }

    /** The host answers touid's call in room showid. */
    public static void answerCall(String touid, String showid, HttpCallback callback) {
        get("Live.AnchorAnswer", "anchorAnswer", "touid", touid, "showid", showid, callback);
    }

    public static void anchorAnswer(String touid, String showid, HttpCallback callback) {
        answerCall(touid, showid, callback);
    }

    /** The host turns down touid's call or match in room showid. */
    public static void anchorRefuse(String touid, String showid, HttpCallback callback) {
        get("Live.AnchorRefuse", "anchorRefuse", "touid", touid, "showid", showid, callback);
    }

    public static void rejectMatch(String touid, String showid, HttpCallback callback) {
        anchorRefuse(touid, showid, callback);
    }

    /** The viewer answers the host liveuid's call: info[0] has the host's zego_stream_id. */
    public static void checkStream(String liveuid, String showid, HttpCallback callback) {
        get("Live.UserAnswer", "userAnswer", "liveuid", liveuid, "showid", showid, callback);
    }

    /** Charges the viewer for the next minute of the call with liveuid. */
    public static void timeCharge(String liveuid, String showid, HttpCallback callback) {
        get("Live.TimeCharge", "timeCharge", "liveuid", liveuid, "showid", showid, callback);
    }

    public static void checkCharge(String liveuid, String showid, HttpCallback callback) {
        timeCharge(liveuid, showid, callback);
    }

    /** The host hangs up the call with touid. */
    public static void hangUp(String touid, String showid, HttpCallback callback) {
        get("Live.AnchorHang", "anchorHang", "touid", touid, "showid", showid, callback);
    }

    /** The viewer hangs up the call with liveuid; reason "0" before connecting, "2" during the call. */
    public static void hangUp(String liveuid, String showid, String reason, HttpCallback callback) {
        HttpClient.getInstance().get("Live.UserHang", "userHang")
                .params("liveuid", liveuid)
                .params("showid", showid)
                .params("reason", reason)
                .execute(callback);
    }

    public static void reportMatchState(String liveuid, String showid, String reason, HttpCallback callback) {
        hangUp(liveuid, showid, reason, callback);
    }

    public static void reportMatchEnd(String liveuid, String showid, String reason, HttpCallback callback) {
        hangUp(liveuid, showid, reason, callback);
    }

    public static void reportChatEnd(String liveuid, String showid, String reason, HttpCallback callback) {
        hangUp(liveuid, showid, reason, callback);
    }

    /** The viewer confirms the matched user's invitation to a deeper chat in roomid. */
    public static void confirmMatch(String touid, String roomid, HttpCallback callback) {
        get("Match.ConfirmMatch", "confirmMatch", "touid", touid, "roomid", roomid, callback);
    }

    public static void acceptDeepChatInvite(String touid, String roomid, HttpCallback callback) {
        confirmMatch(touid, roomid, callback);
    }

    /** Keeps the deep chat with touid alive. */
    public static void sendHeartbeat(String touid, String showid, HttpCallback callback) {
        get("Match.Heartbeat", "matchHeartbeat", "touid", touid, "showid", showid, callback);
    }

    /** Leaves the match with touid; type "2" = the viewer left. */
    public static void exitMatch(String touid, String showid, String type, HttpCallback callback) {
        HttpClient.getInstance().get("Match.ExitMatch", "exitMatch")
                .params("touid", touid)
                .params("showid", showid)
                .params("type", type)
                .execute(callback);
    }

    /** Both sides moved from the match room to the call room showid. */
    public static void joinRealRoom(String touid, String showid, HttpCallback callback) {
        get("Match.JoinRealRoom", "joinRealRoom", "touid", touid, "showid", showid, callback);
    }

    /** How long the call with touid in room showid lasted: info[0].length. */
    public static void getCallDuration(String touid, String showid, HttpCallback callback) {
        get("Live.GetCallDuration", "getCallDuration", "touid", touid, "showid", showid, callback);
    }

    /** Claims the reward for rating the call session sessionId. */
    public static void getEvaluateAward(String sessionId, NoArrayDataHttpCallback callback) {
        HttpClient.getInstance().getNoArrayData("Label.GetEvaluateAward", "getEvaluateAward")
                .params("session_id", sessionId)
                .execute(callback);
    }

    /** The rating options: info has items. */
    public static void getEvaluateOptions(NoArrayDataHttpCallback callback) {
        HttpClient.getInstance().getNoArrayData("Label.GetEvaluateOptions", "getEvaluateOptions")
                .execute(callback);
    }

    /** Rates touid after the call sessionId: score, chosen option ids (comma separated), a message. */
    public static void setEvaluate(String touid, String sessionId, int score, String options, String message, NoArrayDataHttpCallback callback) {
        HttpClient.getInstance().noArrayDataPost("Label.SetEvaluate", "setEvaluate")
                .params("touid", touid)
                .params("session_id", sessionId)
                .params("score", score)
                .params("options", options)
                .params("content", message)
                .execute(callback);
    }
}
