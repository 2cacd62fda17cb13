package app.http;

import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;

import app.http.response.MatchApi;

/**
 * Requests around 1:1 calls, match invitations, gifts and the IM user list. A viewer calling a host
 * goes through Live.Checklive (tag chatAudToAncStart), a host calling a user through Live.AnchorLaunch
 * (tag chatAncToAudStart2).
 */
public class CallRequestUtil {

    /** Cancels the pending requests made with this tag. */
    public static void cancel(String tag) {
        HttpClient.getInstance().cancel(tag);
    }

    public static void cancelRequest(String tag) {
        cancel(tag);
    }

    public static void clearState(String tag) {
        cancel(tag);
    }

    public static void trace(String tag) {
        cancel(tag);
    }

    /** A viewer asks to call host liveuid; source tells the entry point. */
    public static void checkLive(String liveuid, int source, HttpCallback callback) {
        HttpClient.getInstance().get("Live.Checklive", "chatAudToAncStart")
                .params("liveuid", liveuid)
                .params("source", source)
                .execute(callback);
    }

    public static void checkAudienceCall(String liveuid, int source, HttpCallback callback) {
        checkLive(liveuid, source, callback);
    }

    public static void requestCall(String liveuid, int source, HttpCallback callback) {
        checkLive(liveuid, source, callback);
    }

    /** A viewer calls the host found by a match, in the match's room showid. */
    public static void requestCall(String liveuid, String showid, HttpCallback callback) {
        request(liveuid, 3, showid, callback);
    }

    public static void request(String liveuid, int source, String showid, HttpCallback callback) {
        HttpClient.getInstance().get("Live.Checklive", "chatAudToAncStart")
                .params("liveuid", liveuid)
                .params("source", source)
                .params("showid", showid)
                .execute(callback);
    }

    /** A host calls user touid. */
    public static void launchAnchorCall(String touid, HttpCallback callback) {
        HttpClient.getInstance().get("Live.AnchorLaunch", "chatAncToAudStart2")
                .params("touid", touid)
                .execute(callback);
    }

    public static void anchorLaunch(String touid, HttpCallback callback) {
        launchAnchorCall(touid, callback);
    }

    public static void requestCall(String touid, HttpCallback callback) {
        launchAnchorCall(touid, callback);
    }

    public static void request(String touid, HttpCallback callback) {
        launchAnchorCall(touid, callback);
    }

    /** Ends a call that was set up but could not connect. */
    public static void cancelCall(String touid, String showid, HttpCallback callback) {
        MatchApi.get("Live.CancelCall", "cancelCall", "touid", touid, "showid", showid, callback);
    }

    /** An action on the matched user in room roomid (operate 2 = invite to a deeper chat). */
    public static void requestOperate(String touid, int operate, String roomid, HttpCallback callback) {
        HttpClient.getInstance().get("Match.Operate", "matchOperate")
                .params("touid", touid)
                .params("operate", operate)
                .params("roomid", roomid)
                .execute(callback);
    }

    public static void inviteMatch(String touid, int operate, String roomid, HttpCallback callback) {
        requestOperate(touid, operate, roomid, callback);
    }

    public static void requestGiftList(HttpCallback callback) {
        HttpClient.getInstance().get("Live.GetGiftList", "getGiftList")
                .execute(callback);
    }

    public static void getGiftList(HttpCallback callback) {
        requestGiftList(callback);
    }

    /**
     * Sends giftCount of gift giftId to liveuid; type is the place ("live", "match" or the chat's
     * type), sessionId and targetId the call or room it happens in.
     */
    public static void sendGift(String liveuid, String sessionId, String type, String targetId, int giftId,
                                String giftCount, HttpCallback callback) {
        HttpClient.getInstance().post("Live.SendGift", "sendGift")
                .params("liveuid", liveuid)
                .params("sessionid", sessionId)
                .params("type", type)
                .params("targetid", targetId)
                .params("giftid", giftId)
                .params("giftcount", giftCount)
                .execute(callback);
    }

    /** The IM profile of one user (the chat peer). */
    public static void fetchAnchorInfo(String uid, HttpCallback callback) {
        fetchUsers(uid, "getImUserInfo", callback);
    }

    public static void getImUserInfo(String uid, HttpCallback callback) {
        fetchUsers(uid, "getImUserInfo", callback);
    }

    /** The IM profiles of the users in uids (comma separated). */
    public static void fetchUsers(String uids, HttpCallback callback) {
        fetchUsers(uids, "getImUserList", callback);
    }

    private static void fetchUsers(String uids, String tag, HttpCallback callback) {
        HttpClient.getInstance().post("Im.GetImUserInfo", tag)
                .params("uids", uids)
                .execute(callback);
    }

    public static void getSystemMessageList(int page, HttpCallback callback) {
        HttpClient.getInstance().get("Im.GetSystemMessageList", "getSystemMessageList")
                .params("p", page)
                .execute(callback);
    }

    /** Tells the backend the IM connection is gone (offline true) so no call is routed here. */
    public static void notifyLogout(boolean offline, HttpCallback callback) {
        setCallEnabled(offline, callback);
    }

    /** offline: false once IM is logged in, so calls can reach this user again. */
    public static void setCallEnabled(boolean offline, HttpCallback callback) {
        HttpClient.getInstance().get("User.SetImStatus", "setImStatus")
                .params("offline", offline ? 1 : 0)
                .execute(callback);
    }
}
