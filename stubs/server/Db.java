// Part of the stand-in for the app's HTTP backend (see BackendServer): the state kept while it runs,
// in memory as fastjson objects, optionally saved to the JSON file given by --data.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

final class Db {
    static JSONObject root = new JSONObject();
    static Path file;
    static volatile boolean dirty;

    static synchronized void load(Path f) throws IOException {
        file = f;
        if (f != null && Files.exists(f)) {
            root = JSON.parseObject(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
        }
    }

    static synchronized void save() {
        if (file == null || !dirty) return;
        try {
            Path tmp = file.resolveSibling(file.getFileName() + ".tmp");
            Files.write(tmp, JSON.toJSONString(root, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
            Files.move(tmp, file, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            dirty = false;
        } catch (IOException e) {
            System.err.println("[backend] cannot save " + file + ": " + e);
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static synchronized long nextId() {
        long id = root.getLongValue("nextId");
        if (id < 100000) id = 100000; // ids of six digits and more: the app lists only such IM peers
        root.put("nextId", id + 1);
        return id + 1;
    }

    static JSONObject map(String name) {
        JSONObject m = root.getJSONObject(name);
        if (m == null) root.put(name, m = new JSONObject());
        return m;
    }

    static JSONArray list(String name) {
        JSONArray a = root.getJSONArray(name);
        if (a == null) root.put(name, a = new JSONArray());
        return a;
    }

    static List<JSONObject> find(String name, Predicate<JSONObject> f) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : list(name)) if (f.test((JSONObject) o)) out.add((JSONObject) o);
        return out;
    }

    static JSONObject first(String name, Predicate<JSONObject> f) {
        for (Object o : list(name)) if (f.test((JSONObject) o)) return (JSONObject) o;
        return null;
    }

    static int remove(String name, Predicate<JSONObject> f) {
        int n = list(name).size();
        list(name).removeIf(o -> f.test((JSONObject) o));
        return n - list(name).size();
    }

    /** Adds a record with a fresh id and time; returns it. */
    static JSONObject add(String name, JSONObject o) {
        o.put("id", String.valueOf(nextId()));
        if (!o.containsKey("addtime")) o.put("addtime", now());
        list(name).add(o);
        return o;
    }

    static JSONObject byId(String name, String id) {
        return first(name, o -> id.equals(o.getString("id")));
    }

    /** Newest first, one page. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static List<JSONObject> newestFirst(List<JSONObject> l) {
        l.sort((a, b) -> Long.compare(b.getLongValue("addtime"), a.getLongValue("addtime")) != 0
                ? Long.compare(b.getLongValue("addtime"), a.getLongValue("addtime"))
                : Long.compare(b.getLongValue("id"), a.getLongValue("id")));
        return l;
    }

    // ---- users ----

    static JSONObject user(String uid) {
        return uid == null || uid.isEmpty() ? null : map("users").getJSONObject(uid);
    }

    static JSONObject userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        return user(map("tokens").getString(token));
    }

    static List<JSONObject> users() {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : map("users").values()) l.add((JSONObject) o);
        return l;
    }

    static JSONObject newUser(String name) {
        JSONObject u = new JSONObject();
        String id = String.valueOf(nextId());
        u.put("id", id);
        u.put("user_nicename", name == null || name.isEmpty() ? "User" + id : name);
        u.put("avatar", "");
        u.put("sex", 0);
        u.put("coin", 0);
        u.put("votes", 0);
        u.put("consumption", 0);
        u.put("vip_endtime", 0);
        u.put("video_value", 60);
        u.put("voice_value", 30);
        u.put("isvideo", 1);
        u.put("isvoice", 1);
        u.put("isdisturb", 0);
        u.put("online", 3);
        u.put("isauth", 0);
        u.put("auth_status", 0);
        u.put("signature", "");
        u.put("birthday", "");
        u.put("country_code", "US");
        u.put("language", "en");
        u.put("addtime", now());
        map("users").put(id, u);
        return u;
    }

    static String newToken(JSONObject u) {
        String old = u.getString("token");
        if (old != null) map("tokens").remove(old);
        String t = UUID.randomUUID().toString().replace("-", "");
        u.put("token", t);
        map("tokens").put(t, u.getString("id"));
        return t;
    }

    static boolean isVip(JSONObject u) {
        return u.getLongValue("vip_endtime") > now();
    }

    static int age(JSONObject u) {
        try {
            return Period.between(LocalDate.parse(u.getString("birthday")), LocalDate.now()).getYears();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Level from coins spent (users) and from coins earned (hosts). */
    static int level(long coins) {
        return 1 + (int) Math.sqrt(coins / 100.0);
    }

    static boolean follows(String uid, String touid) {
        return first("follows", f -> uid.equals(f.getString("uid")) && touid.equals(f.getString("touid"))) != null;
    }

    static boolean blacks(String uid, String touid) {
        return first("blacks", f -> uid.equals(f.getString("uid")) && touid.equals(f.getString("touid"))) != null;
    }

    static int count(String name, String key, String value) {
        return find(name, o -> value.equals(o.getString(key))).size();
    }

    static String fileUrl(String base, String name) {
        if (name == null || name.isEmpty() || name.startsWith("http://") || name.startsWith("https://")) return name == null ? "" : name;
        return base + "files/" + name.replaceFirst("^/+", "");
    }

    /** The public picture of a user, seen by viewer (may be null), with the keys the app's beans read. */
    static JSONObject view(JSONObject u, JSONObject viewer, String base) {
        String id = u.getString("id");
        JSONObject v = new JSONObject(true);
        String avatar = fileUrl(base, u.getString("avatar"));
        v.put("id", id);
        v.put("uid", id);
        v.put("user_nicename", u.getString("user_nicename"));
        v.put("user_nickname", u.getString("user_nicename"));
        v.put("nickname", u.getString("user_nicename"));
        v.put("avatar", avatar);
        v.put("avatar_thumb", avatar);
        v.put("sex", u.getIntValue("sex"));
        v.put("gender", u.getIntValue("sex"));
        v.put("signature", u.getString("signature"));
        v.put("birthday", u.getString("birthday"));
        v.put("age", age(u));
        v.put("level", level(u.getLongValue("consumption")));
        v.put("level_anchor", level(u.getLongValue("votes")));
        v.put("isvip", isVip(u) ? 1 : 0);
        v.put("is_vip", isVip(u) ? 1 : 0);
        v.put("isauth", u.getIntValue("isauth"));
        v.put("is_auth", u.getIntValue("isauth"));
        v.put("isAnchor", u.getIntValue("isauth") == 1);
        v.put("online", u.getIntValue("online"));
        v.put("onLineStatus", u.getIntValue("online"));
        v.put("video_value", u.getIntValue("video_value"));
        v.put("voice_value", u.getIntValue("voice_value"));
        v.put("isvideo", u.getIntValue("isvideo"));
        v.put("isvoice", u.getIntValue("isvoice"));
        v.put("isdisturb", u.getIntValue("isdisturb"));
        v.put("video_auth", fileUrl(base, u.getString("auth_video")));
        v.put("video_banner", fileUrl(base, u.getString("auth_cover")));
        String cc = u.getString("country_code");
        JSONObject country = new JSONObject();
        String countryName = cc;
        for (String[] c : LoginApi.COUNTRIES) if (c[0].equals(cc)) countryName = c[2];
        country.put("code", cc);
        country.put("name", countryName);
        country.put("country_code", cc); // the keys CountryInfoBean reads
        country.put("country_name", countryName);
        country.put("country_icon", "");
        v.put("country_code", cc);
        v.put("country_name", countryName);
        v.put("country_info", country);
        v.put("system_language", u.getString("language"));
        v.put("follows", count("follows", "uid", id));
        v.put("fans", count("follows", "touid", id));
        v.put("tweet_num", count("tweets", "uid", id));
        if (viewer != null) {
            String me = viewer.getString("id");
            boolean f = follows(me, id);
            v.put("isattent", f ? 1 : 0);
            v.put("isattention", f ? 1 : 0);
            v.put("is_attention", f ? 1 : 0);
            v.put("attent", f ? 1 : 0);
            v.put("following", f);
            v.put("blacking", blacks(me, id));
            v.put("likeEachOther", f && follows(id, me));
        }
        return v;
    }

    /** The caller's own picture: the public one plus balance, VIP and settings. */
    static JSONObject self(JSONObject u, String base) {
        JSONObject v = view(u, null, base);
        v.put("coin", u.getLongValue("coin"));
        v.put("votes", u.getLongValue("votes"));
        v.put("consumption", u.getLongValue("consumption"));
        v.put("vip_endtime", u.getLongValue("vip_endtime"));
        // auth: 0 none, 1 under review, 2 certified host, 3 refused; auth_status "1" = certified
        boolean submitted = u.containsKey("auth_video") || u.containsKey("authform") || u.containsKey("photo_auth");
        v.put("auth", u.getIntValue("isauth") == 1 ? 2 : u.getIntValue("auth"));
        v.put("auth_status", u.getIntValue("isauth") == 1 ? "1" : "0");
        v.put("contain_auth_info", submitted ? "1" : "0");
        v.put("isAlAuth", u.getIntValue("isauth") == 1);
        v.put("isUserauth", u.containsKey("auth_video") ? 1 : 0); // a verification video handed in
        v.put("fill_invitation_code", u.getString("family") == null ? 0 : 1);
        v.put("isShowRegGuide", u.getIntValue("sex") == 0 ? 1 : 0);
        v.put("showSignIn", isVip(u) ? 1 : 0); // the daily VIP sign-in entry (VipSign.GetData show_access)
        v.put("mobile", u.getString("mobile"));
        v.put("anchorProfit", u.getLongValue("votes"));
        v.put("visited", count("visits", "touid", u.getString("id")));
        return v;
    }

    // ---- coins ----

    /** Moves coins from a user to another (a host earns them as votes); code 1008 when the balance is short. */
    static void pay(JSONObject from, JSONObject to, long coin, String what) {
        if (coin <= 0) return;
        if (from.getLongValue("coin") < coin) throw new ApiError(1008, "Insufficient balance, please recharge");
        from.put("coin", from.getLongValue("coin") - coin);
        from.put("consumption", from.getLongValue("consumption") + coin);
        ledger(from, "expend", -coin, what, to);
        if (to != null) {
            to.put("votes", to.getLongValue("votes") + coin);
            ledger(to, "income", coin, what, from);
        }
    }

    static void ledger(JSONObject u, String kind, long coin, String what, JSONObject other) {
        JSONObject e = new JSONObject();
        e.put("uid", u.getString("id"));
        e.put("kind", kind);
        e.put("coin", coin);
        e.put("action", what);
        e.put("touid", other == null ? "" : other.getString("id"));
        add("ledger", e);
    }
}
