// Part of the stand-in for the app's HTTP backend (see BackendServer): the Match module
// (random video match queue for users and hosts, fast match, ongoing check, hang-up, match history).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

final class MatchApi {
    static final int MATCH_COIN = 60;

    static Object call(Req r) {
        JSONObject me = r.me();
        String id = me.getString("id");
        switch (r.method) {
            case "getmatchsetings": case "getmatchsettings": case "getmatchconfig": return UserApi.one(settings(me, r));
            case "usermatch": return match(r, me, false);
            case "anchormatch": return match(r, me, true);
            case "usercancel": case "anchorcancel": case "stopusermatch": case "stopanchormatch":
                Db.remove("matchqueue", q -> id.equals(q.getString("uid")));
                return null;
            case "hangup": case "exitmatch": case "leavematchroom": {
                JSONObject c = LiveApi.session(r, me);
                LiveApi.end(c);
                JSONObject o = new JSONObject();
                o.put("roomId", c.getString("showid"));
                return o;
            }
            case "matchongoing": case "entermatchroom": {
                // both sides are in the match room: the match is on
                JSONObject c = LiveApi.session(r, me);
                if (c.getIntValue("status") == 2) throw new ApiError(1005, "The match has ended");
                if (c.getIntValue("status") == 0) {
                    c.put("status", 1);
                    c.put("start", Db.now());
                }
                JSONObject o = new JSONObject();
                o.put("roomId", c.getString("showid"));
                o.put("status", c.getIntValue("status"));
                return UserApi.one(o);
            }
            case "operate": return invite(r, me);
            case "confirmmatch": case "joinrealroom": {
                JSONObject c = deepChat(r, me);
                if (c.getIntValue("status") == 2) throw new ApiError(1005, "The call has ended");
                if (c.getIntValue("status") == 0) {
                    c.put("status", 1);
                    c.put("start", Db.now());
                }
                return UserApi.one(LiveApi.answerOf(c, id));
            }
            case "heartbeat": {
                JSONObject c = deepChat(r, me);
                c.put("beat_" + id, Db.now());
                JSONObject o = new JSONObject();
                o.put("showid", c.getString("showid"));
                o.put("status", c.getIntValue("status"));
                return UserApi.one(o);
            }
            case "userfastmatch": return fast(r, me);
            case "matchlog": return log(r, me);
            case "deletelog": {
                String touid = r.s("touid");
                JSONArray hidden = me.getJSONArray("hidden_matches");
                if (hidden == null) me.put("hidden_matches", hidden = new JSONArray());
                if (!hidden.contains(touid)) hidden.add(touid);
                return null;
            }
            default: throw new ApiError(404, "Unknown service Match." + r.method);
        }
    }

    static JSONObject settings(JSONObject me, Req r) {
        JSONObject o = new JSONObject(true);
        // open unless the config (Test.SetConfig "match_is_open") closes the match hours
        o.put("is_open", HomeApi.settings().containsKey("match_is_open") ? HomeApi.settings().getIntValue("match_is_open") : 1);
        o.put("match_coin", MATCH_COIN);
        o.put("need_charge", me.getIntValue("isauth") == 1 || Db.isVip(me) ? 0 : 1);
        o.put("is_subscibe", Db.first("matchsubs", s -> me.getString("id").equals(s.getString("uid"))) != null ? 1 : 0);
        o.put("is_hint", 0);
        o.put("odd_match_times", 0);
        o.put("open_time_desc", "");
        o.put("timer_left_seconds", 0);
        o.put("waiting_seconds_per_match", 10);
        o.put("waiting_seconds_for_normal_call", 30);
        o.put("exit_waiting_seconds", 3);
        o.put("duration_seconds", 60);
        o.put("tips_waiting_seconds", 15);
        o.put("anchor_answer_waiting_seconds", 15);
        o.put("deep_chat_waiting_seconds", 15);
        o.put("match_type_failure_delay_seconds", 5);
        int waiting = Db.find("matchqueue", q -> Db.now() - q.getLongValue("addtime") < 120).size();
        o.put("matching_user_count", waiting);
        o.put("matchingUserCount", waiting);
        JSONArray avatars = new JSONArray();
        for (JSONObject h : HomeApi.onlineHosts(me)) if (avatars.size() < 5) avatars.add(Db.fileUrl(r.base, h.getString("avatar")));
        o.put("anchor_random_avatars", avatars);
        o.put("latest_anchor_avatar", avatars);
        return o;
    }

    static JSONObject info(JSONObject u, JSONObject viewer, JSONObject c, String base) {
        JSONObject v = Db.view(u, viewer, base);
        String other = u.getString("id").equals(c.getString("uid")) ? c.getString("anchorid") : c.getString("uid");
        v.put("roomId", c.getString("showid"));
        // the streams as the other side (the one this info is for) uses them: it pushes its own, plays u's
        v.put("pushStreamId", "stream_" + c.getString("showid") + "_" + other);
        v.put("playStreamId", "stream_" + c.getString("showid") + "_" + u.getString("id"));
        v.put("chat_coins", c.getIntValue("price"));
        v.put("countryName", u.getString("country_code"));
        v.put("systemLanguage", u.getString("language"));
        v.put("platform", "Android");
        v.put("video_url", Db.fileUrl(base, u.getString("auth_video")));
        return v;
    }

    static JSONObject answer(JSONObject c, JSONObject me, String base) {
        JSONObject opp = Db.user(me.getString("id").equals(c.getString("uid")) ? c.getString("anchorid") : c.getString("uid"));
        JSONObject o = new JSONObject(true);
        o.put("mine", info(me, opp, c, base));
        o.put("opp", info(opp, me, c, base));
        o.put("is_free", c.getIntValue("free"));
        o.put("free_seconds", c.getIntValue("free") == 1 ? 60 : 0);
        return o;
    }

    /** Joins the queue; pairs with the oldest fitting waiter of the other side, else 1009 (keep waiting). */
    static Object match(Req r, JSONObject me, boolean anchor) {
        String id = me.getString("id");
        if (anchor && me.getIntValue("isauth") != 1) throw new ApiError(1001, "Only certified hosts can match");
        JSONObject paired = Db.first("calls", c -> "match".equals(c.getString("kind")) && c.getIntValue("status") == 0
                && c.getIntValue("seen") == 0 && id.equals(c.getString("waiter")));
        if (paired != null) {
            paired.put("seen", 1);
            return answer(paired, me, r.base);
        }
        if (!anchor && !Db.isVip(me) && me.getLongValue("coin") < MATCH_COIN) throw new ApiError(1008, "Insufficient balance, please recharge");
        int sex = r.i("sex", 0);
        Db.remove("matchqueue", q -> id.equals(q.getString("uid")) || Db.now() - q.getLongValue("addtime") > 120);
        List<JSONObject> waiting = Db.find("matchqueue", q -> q.getBooleanValue("anchor") != anchor);
        for (JSONObject q : waiting) {
            JSONObject other = Db.user(q.getString("uid"));
            if (other == null || Db.blacks(id, other.getString("id")) || Db.blacks(other.getString("id"), id)) continue;
            int wanted = anchor ? q.getIntValue("sex") : sex;
            JSONObject host = anchor ? me : other, user = anchor ? other : me;
            if (wanted != 0 && host.getIntValue("sex") != wanted) continue;
            Db.list("matchqueue").remove(q);
            JSONObject c = LiveApi.open(user, host, "match", null);
            c.put("price", MATCH_COIN);
            c.put("free", Db.isVip(user) ? 1 : 0);
            c.put("waiter", other.getString("id")); // the waiter learns of it on its next poll
            return answer(c, me, r.base);
        }
        JSONObject q = new JSONObject();
        q.put("uid", id);
        q.put("anchor", anchor);
        q.put("sex", sex);
        Db.add("matchqueue", q);
        throw new ApiError(1009, "Matching...");
    }

    /** Operate 2: the user invites the matched host from match room roomid to a paid call; the match room closes. */
    static Object invite(Req r, JSONObject me) {
        if (r.i("operate", 2) != 2) return null;
        JSONObject m = LiveApi.session(r, me);
        if (!"match".equals(m.getString("kind"))) throw new ApiError(1004, "Not a match");
        JSONObject user = Db.user(m.getString("uid")), host = Db.user(m.getString("anchorid"));
        if (user.getLongValue("coin") < host.getIntValue("video_value")) throw new ApiError(1008, "Insufficient balance, please recharge");
        LiveApi.end(m);
        JSONObject c = LiveApi.open(user, host, "deepchat", null);
        c.put("matchroom", m.getString("showid"));
        JSONObject o = LiveApi.answerOf(c, me.getString("id"));
        o.put("zego_room_id", m.getString("showid"));
        return UserApi.one(o);
    }

    /** The paid call made from a match: by its showid, or by the match room (roomid) it came from. */
    static JSONObject deepChat(Req r, JSONObject me) {
        String showid = r.s("showid"), room = r.s("roomid", r.s("roomId"));
        String id = me.getString("id");
        JSONObject c = Db.first("calls", x -> "deepchat".equals(x.getString("kind"))
                && (!showid.isEmpty() ? showid.equals(x.getString("showid")) : room.equals(x.getString("matchroom")))
                && (id.equals(x.getString("uid")) || id.equals(x.getString("anchorid"))));
        if (c == null) throw new ApiError(1004, "The call does not exist");
        return c;
    }

    /** One tap: an online, free host picked for the user. */
    static Object fast(Req r, JSONObject me) {
        for (JSONObject h : HomeApi.onlineHosts(me)) {
            if (h.getIntValue("online") != 3 || h.getIntValue("isdisturb") == 1 || LiveApi.busy(h.getString("id"))) continue;
            JSONObject o = Db.view(h, me, r.base);
            o.put("countryIcon", "");
            return UserApi.one(o);
        }
        throw new ApiError(1009, "No host is free now, please try again later");
    }

    /** The match history, newest first, as {items:[the other side of each match]} (read as one object). */
    static Object log(Req r, JSONObject me) {
        String id = me.getString("id");
        JSONArray hidden = me.getJSONArray("hidden_matches");
        JSONArray a = new JSONArray();
        for (JSONObject l : Db.page(Db.newestFirst(Db.find("calllogs", l -> "match".equals(l.getString("kind"))
                && (id.equals(l.getString("uid")) || id.equals(l.getString("anchorid"))))), r.page(), 50)) {
            String other = id.equals(l.getString("uid")) ? l.getString("anchorid") : l.getString("uid");
            JSONObject u = Db.user(other);
            if (u == null || (hidden != null && hidden.contains(other))) continue;
            JSONObject mu = Db.view(u, me, r.base);
            mu.put("room_id", l.getString("showid"));
            mu.put("is_robot", 0);
            mu.put("countryName", u.getString("country_code"));
            mu.put("countryIcon", "");
            a.add(mu);
        }
        JSONObject o = new JSONObject();
        o.put("items", a);
        return o;
    }
}

