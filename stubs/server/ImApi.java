// Part of the stand-in for the app's HTTP backend (see BackendServer): the Im, System, Subscribe and
// Visitor modules (message gate, message-centre counts, visitors, appointments, reports, common words).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.List;

final class ImApi {
    static final int FREE_MESSAGES_PER_DAY = 5;

    static Object call(String module, Req r) {
        JSONObject me = r.me();
        switch (module + "." + r.method) {
            case "im.check": return check(r, me);
            case "im.getmessageinfo": return UserApi.one(counts(me));
            case "im.updatemessagehandletime": {
                for (String k : r.p.keySet()) if (k.endsWith("_handle_time")) {
                    me.put(k + "_before", me.getLongValue(k));
                    me.put(k, Db.now());
                }
                return null;
            }
            case "im.getunhandledvisitors": return UserApi.one(visitors(r, me, since(me, "visitor_handle_time"), true));
            case "im.getunhandledconversalog": return UserApi.one(callLog(r, me));
            case "im.messagepush": return push(r, me);
            case "im.getimuserinfo": case "im.getusers": return users(r, me);
            case "im.getsystemmessagelist": return system(r, me);
            case "im.getcommonwords": return words(me);
            case "im.addcommonwords": case "im.editcommonwords": return saveWord(r, me);
            case "im.delcommonwords": case "im.deletecommonwords": {
                Db.remove("words", w -> me.getString("id").equals(w.getString("uid")) && r.s("id").equals(w.getString("id")));
                return words(me);
            }
            case "im.savewordlistorder": {
                String[] ids = r.s("ids").split(",");
                for (int i = 0; i < ids.length; i++) {
                    JSONObject w = Db.byId("words", ids[i].trim());
                    if (w != null && me.getString("id").equals(w.getString("uid"))) w.put("order_num", i + 1);
                }
                return words(me);
            }
            case "im.translate": return translate(r, me);
            case "im.report": case "im.setreport":
                return report(me, r.other("touid", "liveuid").getString("id"), r.s("type", "user"), r.s("targetid"), r.s("content", r.s("reason")));
            case "system.notificationinfo": return notification(me);
            case "subscribe.setsubscribe": return subscribe(r, me);
            case "subscribe.gettome": return appointments(r, me, "liveuid", "uid");
            case "subscribe.getmeto": return appointments(r, me, "uid", "liveuid");
            case "visitor.addvisit": return visit(r, me);
            case "visitor.myvisithistory": {
                JSONObject o = new JSONObject();
                o.put("visit", Db.isVip(me) || me.getIntValue("isauth") == 1 ? visitsByDay(r, me) : new JSONArray());
                o.put("total", Db.count("visits", "touid", me.getString("id")));
                o.put("needVip", !Db.isVip(me) && me.getIntValue("isauth") != 1);
                return o;
            }
            default: throw new ApiError(404, "Unknown service " + module + "." + r.method);
        }
    }

    /** The per-message gate: blocked users may not write; users without VIP have a few free messages a day. */
    static Object check(Req r, JSONObject me) {
        JSONObject to = r.other("touid");
        String a = me.getString("id"), b = to.getString("id");
        if (Db.blacks(b, a)) throw new ApiError(1002, "You have been blocked by this user");
        if (Db.blacks(a, b)) throw new ApiError(1002, "You have blocked this user");
        String today = LocalDate.now().toString();
        if (!today.equals(me.getString("msg_day"))) {
            me.put("msg_day", today);
            me.put("msg_count", 0);
        }
        boolean free = me.getIntValue("isauth") == 1 || Db.isVip(me);
        if (!free && me.getIntValue("msg_count") >= FREE_MESSAGES_PER_DAY)
            throw new ApiError(1003, "Become VIP to send more messages");
        me.put("msg_count", me.getIntValue("msg_count") + 1);
        JSONObject m = new JSONObject();
        m.put("uid", a);
        m.put("touid", b);
        Db.add("messages", m);
        JSONObject o = new JSONObject();
        o.put("left", free ? -1 : FREE_MESSAGES_PER_DAY - me.getIntValue("msg_count"));
        return UserApi.one(o);
    }

    /** Texts (a JSON array) translated from the caller's language into lang by Apertium (Debian's apertium and its
     *  language pairs, installed by CI): {code, result}. A pair that isn't installed is refused. */
    static Object translate(Req r, JSONObject me) {
        String from = me.getString("language") == null ? "en" : me.getString("language").split(",")[0].trim();
        String to = r.s("lang").trim();
        if (to.isEmpty()) throw new ApiError(1001, "No target language");
        JSONArray result = new JSONArray();
        for (Object text : com.alibaba.fastjson.JSON.parseArray(r.s("text", "[]")))
            result.add(from.equalsIgnoreCase(to) ? text : apertium(new java.util.Locale(from).getISO3Language()
                    + "-" + new java.util.Locale(to).getISO3Language(), String.valueOf(text)));
        JSONObject o = new JSONObject();
        o.put("code", 0);
        o.put("result", result);
        return o;
    }

    static String apertium(String mode, String text) {
        try {
            Process p = new ProcessBuilder("apertium", "-u", mode).redirectErrorStream(true).start();
            try (java.io.OutputStream in = p.getOutputStream()) {
                in.write(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            String out = new String(p.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).trim();
            if (!p.waitFor(20, java.util.concurrent.TimeUnit.SECONDS) || p.exitValue() != 0)
                throw new ApiError(1001, "No translator for " + mode);
            return out;
        } catch (java.io.IOException e) {
            throw new ApiError(1001, "No translator for " + mode);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new ApiError(1001, "Translation interrupted");
        }
    }

    static JSONObject counts(JSONObject me) {
        String id = me.getString("id");
        JSONObject o = new JSONObject(true);
        long ch = me.getLongValue("comment_handle_time"), vh = me.getLongValue("visitor_handle_time"),
                vc = me.getLongValue("video_call_handle_time"), ah = me.getLongValue("appointment_handle_time");
        o.put("comment_count", Db.find("dcomments", c -> id.equals(c.getString("touid")) && !id.equals(c.getString("uid")) && c.getLongValue("addtime") > ch).size()
                + Db.find("dlikes", c -> id.equals(c.getString("touid")) && !id.equals(c.getString("uid")) && c.getLongValue("addtime") > ch).size());
        o.put("visitor_count", Db.find("visits", v -> id.equals(v.getString("touid")) && v.getLongValue("addtime") > vh).size());
        o.put("video_call_count", Db.find("calllogs", c -> id.equals(c.getString("anchorid")) && c.getLongValue("length") == 0 && c.getLongValue("addtime") > vc).size());
        o.put("appointment_count", Db.find("appointments", s -> id.equals(s.getString("liveuid")) && s.getLongValue("addtime") > ah).size());
        o.put("teach_count", 0);
        return o;
    }

    static JSONArray visitors(Req r, JSONObject me, long since, boolean unhandledOnly) {
        String id = me.getString("id");
        JSONArray a = new JSONArray();
        List<JSONObject> l = Db.newestFirst(Db.find("visits", v -> id.equals(v.getString("touid")) && v.getLongValue("addtime") >= since)); // a visit in the second the list was marked read is still shown: the app marks it while loading it
        for (JSONObject v : unhandledOnly ? l : Db.page(l, r.page(), r.size(50))) {
            JSONObject u = Db.user(v.getString("uid"));
            if (u == null) continue;
            JSONObject o = new JSONObject(true);
            o.put("uid", u.getString("id"));
            o.put("userinfo", Db.view(u, me, r.base));
            o.put("user", Db.view(u, me, r.base));
            o.put("datetime", DynamicApi.ago(v.getLongValue("addtime")));
            o.put("addtime", v.getLongValue("addtime"));
            o.put("hasLike", Db.follows(id, u.getString("id")));
            a.add(o);
        }
        return a;
    }

    /** One page of my visitors grouped by day: [{date, data:[{uid, username, avatar_thumb, ..., visit_time}]}]. */
    static JSONArray visitsByDay(Req r, JSONObject me) {
        String id = me.getString("id");
        JSONArray a = new JSONArray();
        JSONObject day = null;
        for (JSONObject v : Db.page(Db.newestFirst(Db.find("visits", v -> id.equals(v.getString("touid")))), r.page(), r.size(50))) {
            JSONObject u = Db.user(v.getString("uid"));
            if (u == null) continue;
            String date = java.time.Instant.ofEpochSecond(v.getLongValue("addtime")).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString();
            if (day == null || !date.equals(day.getString("date"))) {
                day = new JSONObject(true);
                day.put("date", date);
                day.put("data", new JSONArray());
                a.add(day);
            }
            JSONObject o = new JSONObject(true);
            o.put("uid", u.getString("id"));
            o.put("username", u.getString("user_nicename"));
            o.put("avatar_thumb", Db.fileUrl(r.base, u.getString("avatar")));
            o.put("online", u.getIntValue("online"));
            o.put("isauth", u.getIntValue("isauth"));
            o.put("isvip", Db.isVip(u) ? 1 : 0);
            o.put("country", u.getString("country_code"));
            o.put("birthday", u.getString("birthday"));
            o.put("gender", u.getIntValue("sex"));
            o.put("visit_time", v.getLongValue("addtime"));
            day.getJSONArray("data").add(o);
        }
        return a;
    }

    static Object visit(Req r, JSONObject me) {
        JSONObject to = r.other("visitedid", "touid", "liveuid");
        if (to.getString("id").equals(me.getString("id"))) return null;
        Db.remove("visits", v -> me.getString("id").equals(v.getString("uid")) && to.getString("id").equals(v.getString("touid")));
        JSONObject v = new JSONObject();
        v.put("uid", me.getString("id"));
        v.put("touid", to.getString("id"));
        Db.add("visits", v);
        return null;
    }

    /** The handle time that an unhandled list reads. A screen sends its mark alongside its load, so a mark that lands
     *  first (within a few seconds) leaves the list as it stood before the mark. */
    static long since(JSONObject me, String key) {
        return Db.now() - me.getLongValue(key) <= 3 ? me.getLongValue(key + "_before") : me.getLongValue(key);
    }

    /** Calls to me (a host) since I last looked, with their length. */
    static JSONArray callLog(Req r, JSONObject me) {
        String id = me.getString("id");
        long since = since(me, "video_call_handle_time");
        JSONArray a = new JSONArray();
        for (JSONObject c : Db.newestFirst(Db.find("calllogs", c -> id.equals(c.getString("anchorid")) && c.getLongValue("addtime") >= since))) { // as for visitors: the screen marks the log read while loading it
            JSONObject u = Db.user(c.getString("uid"));
            if (u == null) continue;
            JSONObject o = new JSONObject(true);
            o.put("userinfo", Db.view(u, me, r.base));
            o.put("length", c.getLongValue("length"));
            o.put("datetime", DynamicApi.ago(c.getLongValue("addtime")));
            o.put("country_name", u.getString("country_code"));
            o.put("country_icon", "");
            a.add(o);
        }
        return a;
    }

    static Object push(Req r, JSONObject me) {
        JSONObject to = r.other("touid", "liveuid");
        JSONObject n = new JSONObject();
        n.put("uid", me.getString("id"));
        n.put("touid", to.getString("id"));
        n.put("type", r.s("type"));
        n.put("content", r.s("content", r.s("msg")));
        Db.add("notices", n);
        return null;
    }

    static Object users(Req r, JSONObject me) {
        JSONArray a = new JSONArray();
        for (String id : r.s("uids", r.s("touids")).split(",")) {
            JSONObject u = Db.user(id.trim());
            if (u != null) a.add(Db.view(u, me, r.base));
        }
        return a;
    }

    /** Notices addressed to me (messagePush), newest first. */
    static Object system(Req r, JSONObject me) {
        JSONArray a = new JSONArray();
        for (JSONObject n : Db.page(Db.newestFirst(Db.find("notices", n -> me.getString("id").equals(n.getString("touid")))), r.page(), 20)) {
            JSONObject o = new JSONObject(true);
            o.put("id", n.getString("id"));
            o.put("content", n.getString("content"));
            o.put("addtime", DynamicApi.ago(n.getLongValue("addtime")));
            a.add(o);
        }
        return a;
    }

    static Object notification(JSONObject me) {
        JSONObject c = counts(me);
        int total = c.getIntValue("comment_count") + c.getIntValue("visitor_count") + c.getIntValue("video_call_count") + c.getIntValue("appointment_count");
        JSONObject o = new JSONObject(true);
        o.put("foreground_notification_title", total == 0 ? "" : "You have " + total + " new notifications");
        o.put("foreground_notification_desc", total == 0 ? "" : c.getIntValue("visitor_count") + " visitors, " + c.getIntValue("comment_count") + " comments");
        o.put("duration", total == 0 ? 0 : 5);
        return o;
    }

    static JSONArray words(JSONObject me) {
        List<JSONObject> l = Db.find("words", w -> me.getString("id").equals(w.getString("uid")));
        l.sort((a, b) -> Integer.compare(a.getIntValue("order_num"), b.getIntValue("order_num")));
        JSONArray a = new JSONArray();
        for (JSONObject w : l) {
            JSONObject o = new JSONObject(true);
            o.put("id", w.getString("id"));
            o.put("content", w.getString("content"));
            o.put("order_num", w.getIntValue("order_num"));
            a.add(o);
        }
        return a;
    }

    static Object saveWord(Req r, JSONObject me) {
        String content = r.s("content").trim();
        if (content.isEmpty()) throw new ApiError(1001, "Please enter a phrase");
        JSONObject w = r.s("id").isEmpty() ? null : Db.byId("words", r.s("id"));
        if (w != null && !me.getString("id").equals(w.getString("uid"))) throw new ApiError(1002, "Not your phrase");
        if (w == null) {
            w = new JSONObject();
            w.put("uid", me.getString("id"));
            w.put("order_num", Db.count("words", "uid", me.getString("id")) + 1);
            Db.add("words", w);
        }
        w.put("content", content);
        return words(me);
    }

    static Object report(JSONObject me, String touid, String type, String targetId, String content) {
        JSONObject rep = new JSONObject();
        rep.put("uid", me.getString("id"));
        rep.put("touid", touid);
        rep.put("type", type);
        rep.put("targetid", targetId);
        rep.put("content", content);
        Db.add("reports", rep);
        return new BackendServer.Msg("Thank you, your report has been received", new JSONArray());
    }

    /** A user books a busy or offline host (type 1 = book, 0 = cancel). */
    static Object subscribe(Req r, JSONObject me) {
        JSONObject host = r.other("liveuid");
        if (host.getIntValue("isauth") != 1) throw new ApiError(1002, "Only hosts can be booked");
        Db.remove("appointments", s -> me.getString("id").equals(s.getString("uid")) && host.getString("id").equals(s.getString("liveuid")));
        if (r.i("type", 1) == 1) {
            JSONObject s = new JSONObject();
            s.put("uid", me.getString("id"));
            s.put("liveuid", host.getString("id"));
            Db.add("appointments", s);
            return new BackendServer.Msg("Appointment made", new JSONArray());
        }
        return new BackendServer.Msg("Appointment cancelled", new JSONArray());
    }

    static JSONArray appointments(Req r, JSONObject me, String mine, String other) {
        JSONArray a = new JSONArray();
        for (JSONObject s : Db.page(Db.newestFirst(Db.find("appointments", s -> me.getString("id").equals(s.getString(mine)))), r.page(), 20)) {
            JSONObject u = Db.user(s.getString(other));
            if (u == null) continue;
            JSONObject o = Db.view(u, me, r.base);
            o.put("coin", u.getIntValue("video_value"));
            o.put("datetime", DynamicApi.ago(s.getLongValue("addtime")));
            a.add(o);
        }
        return a;
    }
}
