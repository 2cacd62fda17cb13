// Part of the stand-in for the app's HTTP backend (see BackendServer): the Live module
// (1:1 paid video calls: call checks, host launch and answer, per-minute charges, hang-up, gifts).
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

final class LiveApi {
    static final int CALLS_PER_DAY = 50;

    static Object call(Req r) {
        JSONObject me = r.me();
        switch (r.method) {
            case "checklive": case "requestcall": case "checkaudiencecall": return checkLive(r, me);
            case "anchorlaunch": case "launchanchorcall": return anchorLaunch(r, me);
            case "anchoranswer": case "answercall": case "useranswer": return answer(r, me);
            case "getcallduration": return UserApi.one(duration(session(r, me)));
            case "timecharge": case "anchorcharge": return charge(r, me);
            case "userhang": case "anchorhang": case "hangup": case "cancelcall": case "anchorrefuse": case "refuse":
                return hang(r, me);
            case "getgiftlist": case "giftlist": {
                JSONObject o = new JSONObject();
                o.put("list", Catalog.gifts());
                o.put("coin", me.getLongValue("coin"));
                return UserApi.one(o);
            }
            case "sendgift": return sendGift(r, me);
            default: throw new ApiError(404, "Unknown service Live." + r.method);
        }
    }

    static boolean busy(String uid) {
        return Db.first("calls", c -> c.getIntValue("status") < 2 && (uid.equals(c.getString("uid")) || uid.equals(c.getString("anchorid")))
                && Db.now() - c.getLongValue("addtime") < 3600) != null;
    }

    /** A new call session between a paying user and a host; showid is its room. */
    static JSONObject open(JSONObject payer, JSONObject host, String kind, String showid) {
        JSONObject c = new JSONObject();
        c.put("showid", showid == null ? String.valueOf(Db.nextId()) : showid);
        c.put("uid", payer.getString("id"));
        c.put("anchorid", host.getString("id"));
        c.put("price", host.getIntValue("video_value"));
        c.put("status", 0);
        c.put("kind", kind);
        c.put("chat_token", UUID.randomUUID().toString().replace("-", ""));
        return Db.add("calls", c);
    }

    static JSONObject answerOf(JSONObject c, String forUid) {
        JSONObject o = new JSONObject(true);
        o.put("showid", c.getString("showid"));
        o.put("chat_token", c.getString("chat_token"));
        o.put("zego_stream_id", "stream_" + c.getString("showid") + "_" + forUid);
        // the same stream ids as push (this side's stream) and pull (the other side's)
        o.put("push", o.getString("zego_stream_id"));
        o.put("zego_room_id", c.getString("showid"));
        o.put("match_real_zego_room_id", c.getString("showid"));
        o.put("total", String.valueOf(c.getIntValue("price")));
        o.put("touid", forUid.equals(c.getString("uid")) ? c.getString("anchorid") : c.getString("uid"));
        o.put("pull", "stream_" + c.getString("showid") + "_" + o.getString("touid"));
        return o;
    }

    /** A user asks to call a host: 1001 not a host, 800 host unavailable (book instead), 1008 too few coins. */
    static Object checkLive(Req r, JSONObject me) {
        JSONObject host = r.other("liveuid", "touid", "anchorid");
        if (host.getIntValue("isauth") != 1) throw new ApiError(1001, "This user cannot take calls");
        if (Db.blacks(host.getString("id"), me.getString("id"))) throw new ApiError(1001, "You cannot call this user");
        if (host.getIntValue("isdisturb") == 1 || host.getIntValue("online") != 3 || busy(host.getString("id")))
            throw new ApiError(800, "The host is busy now, make an appointment?");
        // source 4: a host picked from the free-trial list; a user who may still take the free trial gets the first minute free
        boolean trial = r.i("source", 0) == 4 && RestApi.canFreeTrial(me);
        if (!trial && me.getLongValue("coin") < host.getIntValue("video_value")) throw new ApiError(1008, "Insufficient balance, please recharge");
        JSONObject c = open(me, host, "call", null);
        if (trial) c.put("free", 1);
        return UserApi.one(answerOf(c, me.getString("id")));
    }

    /** A host calls a user, who pays: 1201 too many calls today, 1202 the user is busy. */
    static Object anchorLaunch(Req r, JSONObject me) {
        if (me.getIntValue("isauth") != 1) throw new ApiError(1001, "Only certified hosts can call users");
        JSONObject user = r.other("touid", "liveuid", "uid2");
        String today = java.time.LocalDate.now().toString();
        long since = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        if (Db.find("calls", c -> me.getString("id").equals(c.getString("anchorid")) && "launch".equals(c.getString("kind")) && c.getLongValue("addtime") >= since).size() >= CALLS_PER_DAY)
            throw new ApiError(1201, "You have made too many calls today (" + today + ")");
        if (busy(user.getString("id"))) throw new ApiError(1202, "The user is in another call");
        return UserApi.one(answerOf(open(user, me, "launch", null), me.getString("id")));
    }

    static JSONObject session(Req r, JSONObject me) {
        String showid = r.s("showid", r.s("roomId", r.s("roomid")));
        JSONObject c = showid.isEmpty()
                ? Db.first("calls", x -> x.getIntValue("status") < 2 && (me.getString("id").equals(x.getString("anchorid")) || me.getString("id").equals(x.getString("uid"))))
                : Db.first("calls", x -> showid.equals(x.getString("showid")));
        if (c == null) throw new ApiError(1004, "The call does not exist");
        if (!me.getString("id").equals(c.getString("uid")) && !me.getString("id").equals(c.getString("anchorid")))
            throw new ApiError(1004, "Not your call");
        return c;
    }

    /** The callee answers (action 1) or refuses (action 0). */
    static Object answer(Req r, JSONObject me) {
        JSONObject c = session(r, me);
        if (c.getIntValue("status") == 2) throw new ApiError(1005, "The call has ended");
        if (r.i("action", 1) == 0) {
            end(c);
            return null;
        }
        if (c.getIntValue("status") == 0) {
            c.put("status", 1);
            c.put("start", Db.now());
        }
        return UserApi.one(answerOf(c, me.getString("id")));
    }

    /** Charges the payer one minute each started minute (idempotent within a minute); the host earns it; coin: what was paid. */
    static Object charge(Req r, JSONObject me) {
        JSONObject c = session(r, me);
        if (c.getIntValue("status") == 2) throw new ApiError(1005, "The call has ended");
        if (c.getIntValue("status") == 0) {
            c.put("status", 1);
            c.put("start", Db.now());
        }
        JSONObject payer = Db.user(c.getString("uid")), host = Db.user(c.getString("anchorid"));
        long due = (Db.now() - c.getLongValue("start")) / 60 + 1;
        int price = c.getIntValue("price");
        boolean free = c.getIntValue("free") == 1 && due == 1;
        if (c.getLongValue("charged") < due && !free) {
            try {
                Db.pay(payer, host, price, "call:" + c.getString("showid"));
            } catch (ApiError e) {
                end(c);
                throw e;
            }
            c.put("charged", c.getLongValue("charged") + 1);
            c.put("coin", c.getLongValue("coin") + price);
        } else if (free) {
            c.put("charged", Math.max(1, c.getLongValue("charged")));
        }
        long left = price <= 0 ? 999 : payer.getLongValue("coin") / price;
        JSONObject o = new JSONObject(true);
        o.put("coin", String.valueOf(payer.getLongValue("coin")));
        o.put("level", Db.level(payer.getLongValue("consumption")));
        o.put("votes", host.getLongValue("votes"));
        o.put("istips", left <= 1 ? 1 : 0);
        o.put("tips", left <= 1 ? "The balance is enough for " + left + " more minute(s)" : "");
        o.put("left_chat_minutes", left);
        o.put("minutes", c.getLongValue("charged"));
        return UserApi.one(o);
    }

    static void end(JSONObject c) {
        if (c.getIntValue("status") == 2) return;
        long length = c.getIntValue("status") == 1 ? Db.now() - c.getLongValue("start") : 0;
        c.put("status", 2);
        c.put("end", Db.now());
        JSONObject log = new JSONObject();
        log.put("uid", c.getString("uid"));
        log.put("anchorid", c.getString("anchorid"));
        log.put("showid", c.getString("showid"));
        log.put("kind", c.getString("kind"));
        log.put("length", length);
        log.put("coin", c.getLongValue("coin"));
        Db.add("calllogs", log);
    }

    static Object hang(Req r, JSONObject me) {
        JSONObject c = session(r, me);
        end(c);
        c.put("hangtype", r.s("hangtype", r.s("reason")));
        c.put("hangby", me.getString("id"));
        JSONObject o = new JSONObject();
        o.put("length", c.getLongValue("end") - (c.getLongValue("start") == 0 ? c.getLongValue("end") : c.getLongValue("start")));
        o.put("coin", c.getLongValue("coin"));
        return UserApi.one(o);
    }

    /** A gift to a user, in a call, chat or on a post: the sender pays, the receiver earns. */
    static Object sendGift(Req r, JSONObject me) {
        JSONObject gift = Catalog.gift(r.i("giftid", r.i("gift_id", -1)));
        if (gift == null) throw new ApiError(1001, "The gift does not exist");
        int num = Math.max(1, r.i("giftcount", r.i("gift_count", r.i("num", 1))));
        JSONObject to;
        String tweet = r.s("tweet_id", "feed".equals(r.s("type")) ? r.s("targetid") : ""); // the app sends type "feed" + targetid
        if (!tweet.isEmpty()) {
            JSONObject t = Db.byId("tweets", tweet);
            if (t == null) throw new ApiError(1001, "The post does not exist");
            to = Db.user(t.getString("uid"));
        } else {
            to = r.other("touid", "liveuid");
        }
        if (to.getString("id").equals(me.getString("id"))) throw new ApiError(1002, "You cannot send a gift to yourself");
        long coin = (long) gift.getIntValue("price") * num;
        Db.pay(me, to, coin, "gift:" + gift.getString("id"));
        JSONObject g = new JSONObject();
        g.put("uid", me.getString("id"));
        g.put("touid", to.getString("id"));
        g.put("giftid", gift.getIntValue("id"));
        g.put("num", num);
        g.put("coin", coin);
        g.put("tweet_id", tweet);
        g.put("showid", r.s("showid", r.s("liveid", r.s("sessionid"))));
        Db.add("giftlog", g);
        JSONObject o = new JSONObject(true);
        o.put("coin", String.valueOf(me.getLongValue("coin")));
        o.put("level", Db.level(me.getLongValue("consumption")));
        o.put("giftid", gift.getIntValue("id"));
        o.put("gift_count", num);
        o.put("total", coin);
        return UserApi.one(o);
    }

    /** How long the call has lasted (till its end, or now), as "mm:ss", and in seconds. */
    static JSONObject duration(JSONObject c) {
        long start = c.getLongValue("start");
        long seconds = start == 0 ? 0 : (c.getIntValue("status") == 2 ? c.getLongValue("end") : Db.now()) - start;
        JSONObject o = new JSONObject();
        o.put("length", String.format("%02d:%02d", seconds / 60, seconds % 60));
        o.put("seconds", seconds);
        return o;
    }
}
