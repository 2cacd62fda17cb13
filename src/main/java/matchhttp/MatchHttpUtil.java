package matchhttp;

import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;
import com.galnovo.common.http.NoArrayDataHttpCallback;

/**
 * Match room reports of the random match: entering and leaving the room, and stopping the search.
 */
public class MatchHttpUtil {

    /** Both sides are in match room roomid; the match has started. */
    public static void reportMatchStart(String roomid, HttpCallback callback) {
        // the app's own request, as MatchBaseActivity sends it at the same point
        app.api.ServerApi.getMatchOnGoing(roomid, callback);
    }

    /** Hangs up the match call in room roomid (MatchBaseActivity.requestRoomClose's request). */
    public static void leaveMatchRoom(String roomid, NoArrayDataHttpCallback callback) {
        app.api.ServerApi.hangUpMatch(roomid, callback);
    }

    public static void stopAnchorMatch(HttpCallback callback) {
        HttpClient.getInstance().get("Match.AnchorCancel", "matchV3AnchorCancel")
                .execute(callback);
    }

    public static void stopUserMatch(HttpCallback callback) {
        HttpClient.getInstance().get("Match.UserCancel", "matchV3AudienceCancel")
                .execute(callback);
    }
}
