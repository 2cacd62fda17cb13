// Part of the stand-in for the app's HTTP backend (see BackendServer): the Home and Rank modules
// (launcher config, guide options, lists of hosts and users, rankings computed from coins moved).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class HomeApi {
    static Object call(Req r) {
        switch (r.method) {
            case "getconfig": return UserApi.one(config(r));
            case "getguideconfig": return UserApi.one(guide());
            case "getnewhot": return hosts(r, r.meOrNull(), r.page(), 20, null);
            case "gethotanchor": return hosts(r, r.meOrNull(), 1, 2, r.s("liveid"));
            case "getmalelist": return males(r);
            case "profitlist": return ranking(r, "income");
            case "anchor": return anchorRanking(r);
            case "consumelist": return ranking(r, "expend");
            case "checkupdate": case "checkupdatev2": {
                // upgrade: 0 none, 1 forced, 2 optional, against the versions an admin set (Test.SetConfig)
                int version = r.i("version", r.i("versionCode", 0));
                JSONObject o = new JSONObject(true);
                int latest = settings().getIntValue("latest_version"), min = settings().getIntValue("min_version");
                o.put("upgrade", version < min ? 1 : version < latest ? 2 : 0);
                o.put("version", latest);
                o.put("upgrade_url", settings().getString("download_url"));
                o.put("content", settings().getString("update_note"));
                return "checkupdatev2".equals(r.method) ? o : UserApi.one(o); // V2 is read as one object (NoArrayData)
            }
            default: throw new ApiError(404, "Unknown service Home." + r.method);
        }
    }

    /** Server settings, changeable with Test.SetConfig. */
    static JSONObject settings() {
        JSONObject c = Db.map("config");
        if (c.isEmpty()) {
            JSONArray tabs = new JSONArray();
            int[][] t = {{1001, 1, 1}, {1002, 0, 0}, {1003, 1, 0}, {1006, 0, 0}, {1008, 1, 0}, {1004, 1, 0}, {1005, 1, 0}};
            for (int[] x : t) {
                JSONObject o = new JSONObject(true);
                o.put("tabId", x[0]);
                o.put("showState", x[1]);
                o.put("isDefaultShow", x[2] == 1);
                tabs.add(o);
            }
            c.put("tabInfoList", tabs);
            c.put("dpcAudienceWaitTime", 30);
            c.put("dpcAnchorReplyTime", 30);
            c.put("videoPushPreset", 0);
            c.put("videoPushFps", 15);
            c.put("videoPushBitrate", 1200);
            c.put("minVideoPushBitrate", 300);
            c.put("isCloseSVC", true);
            c.put("trafficControlAlsoFocusOnRemote", false);
            c.put("qualityDialogIsOpen", 1);
            c.put("qualityDialogDetectTime", 10);
            c.put("minGoodQualityRenderFps", 10);
            c.put("minGoodQualityRecvFps", 10);
            c.put("heartDetectIsOpen", 1);
            c.put("anchorOfflineCountDownTime", 30);
            c.put("audienceOfflineCountDownTime", 30);
            JSONObject range = new JSONObject();
            range.put("min", 5);
            range.put("max", 15);
            c.put("mobileLengthRange", range);
            c.put("videoCloudType", 1);
            c.put("txImGroupId", "");
            c.put("imTip", "Say something...");
            c.put("pushPlatform", 1);
        }
        return c;
    }

    static JSONObject config(Req r) {
        JSONObject c = settings().clone();
        c.put("channel", r.s("channel"));
        c.put("packageName", r.s("packageName"));
        c.put("languages", Catalog.homeLanguages());
        JSONArray levels = new JSONArray(), anchorLevels = new JSONArray();
        for (int i = 1; i <= 10; i++) {
            JSONObject l = new JSONObject(true);
            l.put("levelid", i);
            l.put("level_up", (i - 1) * (i - 1) * 100);
            l.put("thumb", "");
            levels.add(l);
            anchorLevels.add(l);
        }
        c.put("levellist", levels);
        c.put("levelanchorlist", anchorLevels);
        c.put("latest_anchor_avatar", latestHostAvatars(r.base));
        return c;
    }

    static JSONArray latestHostAvatars(String base) {
        JSONArray a = new JSONArray();
        List<JSONObject> hosts = onlineHosts(null);
        for (int i = 0; i < Math.min(5, hosts.size()); i++) a.add(Db.fileUrl(base, hosts.get(i).getString("avatar")));
        return a;
    }

    static JSONObject guide() {
        JSONObject g = new JSONObject(true);
        g.put("languages", Catalog.languages(null));
        String[][] lists = {
                {"occupations", "Student", "Office worker", "Self-employed", "Artist", "Other"},
                {"educations", "High school", "College", "Bachelor", "Master", "Doctor"},
                {"relationships", "Friendship", "Chat", "Dating", "Long-term"},
                {"sexways", "Men", "Women", "Both"},
                {"smokings", "Never", "Sometimes", "Often"},
                {"drinkings", "Never", "Sometimes", "Often"},
                {"religions", "None", "Christian", "Muslim", "Buddhist", "Hindu", "Other"},
                {"characters", "Cheerful", "Gentle", "Humorous", "Shy", "Outgoing"},
                {"maleFigures", "Slim", "Average", "Athletic", "Muscular", "Large"},
                {"femaleFigures", "Slim", "Average", "Curvy", "Athletic", "Full-figured"}};
        for (String[] l : lists) g.put(l[0], Catalog.named(java.util.Arrays.copyOfRange(l, 1, l.length)));
        g.put("labels", Catalog.named(Catalog.TAGS));
        String[] colours = {"#FF6B81", "#7B61FF", "#2EC4B6", "#FF9F1C", "#3A86FF"};
        JSONArray interests = Catalog.named(Catalog.TAGS);
        for (Object o : interests) ((JSONObject) o).put("colour", colours[((JSONObject) o).getIntValue("id") % colours.length]);
        g.put("maleInterests", interests);
        g.put("femaleInterests", interests);
        return g;
    }

    /** Certified hosts, online first, then by coins earned. */
    static List<JSONObject> onlineHosts(JSONObject viewer) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject u : Db.users()) {
            if (u.getIntValue("isauth") != 1) continue;
            if (viewer != null && (viewer.getString("id").equals(u.getString("id")) || Db.blacks(viewer.getString("id"), u.getString("id")))) continue;
            l.add(u);
        }
        l.sort(Comparator.comparingInt((JSONObject u) -> u.getIntValue("online") == 3 ? 0 : 1)
                .thenComparing(u -> -u.getLongValue("votes")));
        return l;
    }

    static JSONArray hosts(Req r, JSONObject viewer, int page, int size, String exclude) {
        List<JSONObject> l = new ArrayList<>();
        String cc = r.s("country_code"), lang = Catalog.languageCode(r.s("language"));
        int minAge = r.i("minage", 0), maxAge = r.i("maxage", 0);
        if (maxAge <= 0) maxAge = 200; // 0: no upper bound
        for (JSONObject u : onlineHosts(viewer)) {
            if (exclude != null && exclude.equals(u.getString("id"))) continue;
            if (!cc.isEmpty() && !cc.equalsIgnoreCase("all") && exclude == null && !cc.equalsIgnoreCase(u.getString("country_code"))) continue;
            if (!lang.isEmpty() && !lang.equalsIgnoreCase("all") && !("," + u.getString("language") + ",").contains("," + lang + ",")) continue;
            int age = Db.age(u);
            if (age > 0 && (age < minAge || age > maxAge)) continue;
            l.add(u);
        }
        JSONArray a = new JSONArray();
        for (JSONObject u : Db.page(l, page, size)) a.add(listItem(u, viewer, r.base));
        return a;
    }

    static JSONObject listItem(JSONObject u, JSONObject viewer, String base) {
        JSONObject o = Db.view(u, viewer, base);
        o.put("icon", o.getString("avatar"));
        o.put("anchorProfit", u.getLongValue("votes"));
        o.put("intrinfo", u.getString("signature"));
        return o;
    }

    /** For hosts: showtype 1 = users who called me, else male users, online first. */
    static JSONArray males(Req r) {
        JSONObject me = r.me();
        String id = me.getString("id");
        List<JSONObject> l = new ArrayList<>();
        if (r.i("showtype", 0) == 1) {
            for (JSONObject c : Db.newestFirst(Db.find("calllogs", c -> id.equals(c.getString("anchorid"))))) {
                JSONObject u = Db.user(c.getString("uid"));
                if (u != null && !l.contains(u)) l.add(u);
            }
        } else {
            for (JSONObject u : Db.users())
                if (u.getIntValue("sex") == 1 && !Db.blacks(id, u.getString("id"))) l.add(u);
            l.sort(Comparator.comparingInt((JSONObject u) -> u.getIntValue("online") == 3 ? 0 : 1)
                    .thenComparing(u -> -u.getLongValue("last_login")));
        }
        JSONArray a = new JSONArray();
        for (JSONObject u : Db.page(l, r.page(), 20)) {
            JSONObject o = listItem(u, me, r.base);
            o.put("coin", u.getLongValue("coin")); // the host's rows show each man's balance
            a.add(o);
        }
        return a;
    }

    /** Coins earned (income) or spent (expend) in the day / week / month, from the ledger. */
    static JSONArray ranking(Req r, String kind) {
        String type = r.s("type", "day");
        long since = Db.now() - ("week".equals(type) ? 7 : "month".equals(type) ? 30 : "day".equals(type) ? 1 : 36500) * 86400L;
        String income = r.s("incomeType");
        Map<String, Long> sum = new HashMap<>();
        for (JSONObject e : Db.find("ledger", e -> kind.equals(e.getString("kind")) && e.getLongValue("addtime") >= since)) {
            if ("gift".equals(income) && !e.getString("action").startsWith("gift")) continue;
            if ("answer_call".equals(income) && !e.getString("action").startsWith("call")) continue;
            sum.merge(e.getString("uid"), Math.abs(e.getLongValue("coin")), Long::sum);
        }
        List<Map.Entry<String, Long>> l = new ArrayList<>(sum.entrySet());
        l.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JSONObject viewer = r.meOrNull();
        JSONArray out = new JSONArray();
        int page = r.page(), rank = (page - 1) * 20;
        for (Map.Entry<String, Long> e : Db.page(l, page, 20)) {
            JSONObject u = Db.user(e.getKey());
            if (u == null) continue;
            JSONObject o = Db.view(u, viewer, r.base);
            o.put("rank", ++rank);
            o.put("score", e.getValue());
            o.put("totalcoin", e.getValue());
            o.put("totalCoinFormat", String.valueOf(e.getValue()));
            o.put("user", Db.view(u, viewer, r.base));
            out.add(o);
        }
        return out;
    }

    /** Rank.Anchor: the hosts' income ranking as {list, mine}; mine is the viewer's own rank, the
     *  coins short of the next place (step_coin) and the share of ranked users behind (beat_percent). */
    static JSONObject anchorRanking(Req r) {
        JSONObject o = new JSONObject(true);
        o.put("list", ranking(r, "income"));
        JSONObject viewer = r.meOrNull();
        JSONObject mine = null;
        if (viewer != null) {
            String type = r.s("type", "day");
            long since = Db.now() - ("week".equals(type) ? 7 : "month".equals(type) ? 30 : 1) * 86400L;
            Map<String, Long> sum = new HashMap<>();
            for (JSONObject e : Db.find("ledger", e -> "income".equals(e.getString("kind")) && e.getLongValue("addtime") >= since))
                sum.merge(e.getString("uid"), Math.abs(e.getLongValue("coin")), Long::sum);
            Long score = sum.get(viewer.getString("id"));
            if (score != null) {
                int above = 0, below = 0;
                long next = -1;
                for (long v : sum.values()) {
                    if (v > score) { above++; next = next < 0 ? v : Math.min(next, v); }
                    else if (v < score) below++;
                }
                mine = new JSONObject(true);
                mine.put("rank", above + 1);
                mine.put("score", String.valueOf(score));
                mine.put("user", Db.view(viewer, viewer, r.base));
                mine.put("step_coin", next < 0 ? 0 : next - score);
                mine.put("beat_percent", sum.size() <= 1 ? 100 : below * 100 / (sum.size() - 1));
            }
        }
        o.put("mine", mine);
        return o;
    }
}
