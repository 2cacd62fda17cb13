// Part of the stand-in for the app's HTTP backend (see BackendServer): the REST paths posted as JSON
// (eas/... match subscription, likes, say-hi, pairing; ref/activity free trial).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Dispatches a REST path to a handler, and every handler first resolves the caller with Req.me;
 * unknown paths raise 404. Match subscription adds at most one matchsubs row per user, and say-hi
 * and pairing store notices and pairs rows. The free-trial list returns up to six hosts from
 * HomeApi.onlineHosts whose online state is 3, and only while canFreeTrial holds;
 * activateFreeTrail ends that by setting free_trial_used. likes counts followers newer than
 * likes_seen, and likeMe, for VIP users only, moves likes_seen to now before paging the followers.
 */
final class RestApi {
    static Object call(Req r) {
        switch (r.method) {
            case "eas/fcm/match/subscribeCheck": {
                JSONObject me = r.me();
                JSONObject o = new JSONObject();
                o.put("isSubscribe", Db.first("matchsubs", s -> me.getString("id").equals(s.getString("uid"))) != null);
                o.put("subState", o.getBooleanValue("isSubscribe") ? 1 : 0);
                return o;
            }
            case "eas/fcm/match/subscribe/match": {
                JSONObject me = r.me();
                if (Db.first("matchsubs", s -> me.getString("id").equals(s.getString("uid"))) == null) {
                    JSONObject s = new JSONObject();
                    s.put("uid", me.getString("id"));
                    s.put("pushtoken", me.getString("pushtoken"));
                    Db.add("matchsubs", s);
                }
                JSONObject o = new JSONObject();
                o.put("isSubscribe", true);
                o.put("subState", 1);
                return o;
            }
            case "eas/messages/like/list": return likes(r, r.me());
            case "eas/messages/likeme/page/list": return likeMe(r, r.me());
            case "eas/message/send": {
                JSONObject me = r.me();
                JSONObject to = r.other("toAccount");
                JSONObject m = new JSONObject();
                m.put("uid", me.getString("id"));
                m.put("touid", to.getString("id"));
                m.put("type", "sayhi");
                m.put("content", r.s("params"));
                Db.add("notices", m);
                return null;
            }
            case "eas/pair/pair": {
                JSONObject me = r.me();
                JSONObject to = r.other("toAccount");
                JSONObject p = new JSONObject();
                p.put("uid", me.getString("id"));
                p.put("touid", to.getString("id"));
                p.put("status", r.i("status", 0));
                Db.add("pairs", p);
                return p;
            }
            case "ref/activity/freeTrail/v2": {
                JSONObject me = r.me();
                // the hosts a user who may still take a free trial call can pick (empty list: none)
                JSONArray a = new JSONArray();
                if (canFreeTrial(me)) for (JSONObject u : HomeApi.onlineHosts(me)) {
                    if (u.getIntValue("online") != 3 || a.size() == 6) continue;
                    JSONObject o = new JSONObject(true);
                    o.put("id", u.getString("id"));
                    o.put("userNickname", u.getString("user_nicename"));
                    o.put("avatar", Db.fileUrl(r.base, u.getString("avatar")));
                    o.put("sex", String.valueOf(u.getIntValue("sex")));
                    o.put("countryCode", u.getString("country_code"));
                    o.put("systemLanguage", u.getString("language"));
                    o.put("online", u.getIntValue("online"));
                    o.put("fans", Db.count("follows", "touid", u.getString("id")));
                    o.put("coin", String.valueOf(u.getIntValue("video_value")));
                    o.put("totalPoints", u.getLongValue("votes"));
                    o.put("videoAuth", Db.fileUrl(r.base, u.getString("auth_video")));
                    o.put("videoBanner", Db.fileUrl(r.base, u.getString("auth_cover")));
                    a.add(o);
                }
                return a;
            }
            case "ref/activity/activateFreeTrail/v2": {
                JSONObject me = r.me();
                if (me.getBooleanValue("free_trial_used")) throw new ApiError(1002, "The free trial has been used");
                me.put("free_trial_used", true);
                return new JSONObject();
            }
            default: throw new ApiError(404, "Unknown path /" + r.method);
        }
    }

    /** A user (not a host) who has never paid for a call has one free trial. */
    static boolean canFreeTrial(JSONObject me) {
        return me.getIntValue("isauth") != 1 && !me.getBooleanValue("free_trial_used")
                && Db.find("calllogs", l -> me.getString("id").equals(l.getString("uid")) && l.getLongValue("coin") > 0).isEmpty();
    }

    static JSONObject liker(JSONObject u, String base) {
        JSONObject o = new JSONObject(true);
        o.put("uid", u.getString("id"));
        o.put("nickname", u.getString("user_nicename"));
        o.put("avatar", Db.fileUrl(base, u.getString("avatar")));
        o.put("onLine", u.getIntValue("online"));
        o.put("online", u.getIntValue("online"));
        o.put("isAnchor", u.getIntValue("isauth") == 1);
        return o;
    }

    /** Who likes (follows) me: count, new since last look, and mutual likes. */
    static Object likes(Req r, JSONObject me) {
        String id = me.getString("id");
        List<JSONObject> fans = Db.newestFirst(Db.find("follows", f -> id.equals(f.getString("touid"))));
        long seen = me.getLongValue("likes_seen");
        JSONArray mutual = new JSONArray();
        for (JSONObject f : fans) {
            JSONObject u = Db.user(f.getString("uid"));
            if (u != null && Db.follows(id, u.getString("id"))) mutual.add(liker(u, r.base));
        }
        JSONObject o = new JSONObject(true);
        o.put("likeMeCount", fans.size());
        o.put("newFansCount", fans.stream().filter(f -> f.getLongValue("addtime") > seen).count());
        o.put("mutualLike", mutual);
        return o;
    }

    /** The full list of who likes me, for VIP members only (code 1003 otherwise). */
    static Object likeMe(Req r, JSONObject me) {
        if (!Db.isVip(me)) throw new ApiError(1003, "Become VIP to see who likes you");
        String id = me.getString("id");
        me.put("likes_seen", Db.now());
        List<JSONObject> fans = Db.newestFirst(Db.find("follows", f -> id.equals(f.getString("touid"))));
        JSONArray a = new JSONArray();
        for (JSONObject f : Db.page(fans, Math.max(1, r.i("pageNum", 1)), Math.max(1, r.i("pageSize", 10)))) {
            JSONObject u = Db.user(f.getString("uid"));
            if (u == null) continue;
            JSONObject o = liker(u, r.base);
            o.put("gender", u.getIntValue("sex"));
            o.put("age", Db.age(u));
            o.put("isvip", Db.isVip(u) ? 1 : 0);
            o.put("fans", Db.count("follows", "touid", u.getString("id")));
            o.put("likeEachOther", Db.follows(id, u.getString("id")));
            o.put("countryInfo", Db.view(u, me, r.base).get("country_info"));
            a.add(o);
        }
        JSONObject o = new JSONObject();
        o.put("data", a);
        o.put("total", fans.size());
        return o;
    }
}
