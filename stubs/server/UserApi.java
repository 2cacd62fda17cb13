// Part of the stand-in for the app's HTTP backend (see BackendServer): the User module
// (own profile and menu, another user's home, edits, registration guide, follows, blacklist, settings).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Routes each User call by its method name. Many answers go through one(), which wraps a single
 * object in a one-element array. The setter calls change the caller's user object from r.me() in
 * place, and several then answer a fresh Db.self view of it. base builds the profile menu from
 * isauth, agentstatus, sex and the auth state. Follows and blocks are uid/touid rows in "follows"
 * and "blacks". Following someone removes the caller's block on that user, and blocking removes
 * the caller's follow. editBase turns stored comma-separated option ids into {id,name} entries
 * through chosen. Birthdays that give an age under 18 are rejected. imStatus saves the online
 * value before going offline and restores it afterwards, using 3 if no value was saved.
 */
final class UserApi {
    static Object call(Req r) {
        switch (r.method) {
            case "getbaseinfo": return one(base(r.me(), r));
            case "getnewbaseinfo": return one(base(r.me(), r));
            case "getuserhome": return one(home(r));
            case "getusereditbase": return one(editBase(r.me(), r));
            case "getusereditbasephoto": return editPhotos(r.me(), r);
            case "setauthinfo": return setAuthInfo(r);
            case "setuserinfo": return setUserInfo(r);
            case "upuserinfo": return upUserInfo(r);
            case "setuserregextra": return regExtra(r);
            case "setpushtoken": r.me().put("pushtoken", r.s("pushtoken")); return null;
            case "settimezone": r.me().put("timezone", r.s("offset")); return null;
            case "switchdisturb": r.me().put("isdisturb", r.i("isdisturb", 0) == 1 ? 1 : 0); return one(base(r.me(), r));
            case "setonlinestatus": case "updateonlinestatus": r.me().put("online", r.i("status", r.i("online", 3))); return null;
            case "setlocation": case "uploadlocation": return location(r);
            case "getfollowslist": return follows(r);
            case "setattent": case "setattention": return attent(r);
            case "setblack": return black(r);
            case "getblacklist": return blackList(r);
            case "getgiftbaginfo": return TradeApi.giftBag(r);
            case "getgiftcab": return one(giftCab(r.other("touid", "liveuid", "uid"), r.base));
            case "ifbanner": return ifBanner(r);
            case "search": return search(r);
            case "getreportoptionsv2": return reportOptions(r);
            case "reportsubmitv2": return reportSubmit(r);
            case "setimstatus": return imStatus(r);
            case "findbanner": {
                r.me();
                JSONArray banners = new JSONArray(); // set by an admin: Test.SetConfig key "banners"
                JSONArray all = HomeApi.settings().getJSONArray("banners");
                if (all != null) for (Object b : all) if (r.s("place").equals(((JSONObject) b).getString("place"))) banners.add(b);
                JSONObject o = new JSONObject();
                o.put("bannerStatus", banners.isEmpty() ? 0 : 1);
                o.put("banner", banners);
                return o;
            }
            default: throw new ApiError(404, "Unknown service User." + r.method);
        }
    }

    static JSONArray one(Object o) {
        JSONArray a = new JSONArray();
        a.add(o);
        return a;
    }

    /** The caller's own data: profile, balance, VIP, menu (list) and private album (private_info). */
    static JSONObject base(JSONObject u, Req r) {
        JSONObject o = Db.self(u, r.base);
        boolean host = u.getIntValue("isauth") == 1;
        JSONArray menu = new JSONArray();
        if (!host) menu.add(item(1, "Recharge", ""));
        if (!host) menu.add(item(2, Db.isVip(u) ? "VIP member" : "Become VIP", ""));
        if (host) menu.add(item(3, "My income", ""));
        if (host) menu.add(item(9, "Task center", ""));
        // agentstatus 1: an agent (Settings offers applying to the others); the app preloads the agent centre for hosts only
        if (host && u.getIntValue("agentstatus") == 1) menu.add(item(10, "Agent center", ""));
        menu.add(item(4, "Private album", ""));
        if (host) menu.add(item(8, "Verification video", "")); // the app opens the host verification video for item 8
        menu.add(item(11, "My posts", ""));
        menu.add(item(12, "Beauty settings", ""));
        if (u.getIntValue("sex") == 2) menu.add(item(14, host ? "Certified" : "Certification", ""));
        if (u.getIntValue("sex") == 2 && o.getIntValue("auth") != 0) menu.add(item(13, "Certification video", "")); // under review, certified or refused
        menu.add(item(15, "Visitors", ""));
        menu.add(item(6, "Settings", ""));
        o.put("list", menu);
        JSONArray priv = new JSONArray();
        for (JSONObject m : Db.newestFirst(Db.find("album", a -> u.getString("id").equals(a.getString("uid")))))
            priv.add(MediaApi.media(m, u, r.base));
        o.put("private_info", priv);
        o.put("agentstatus", u.getIntValue("agentstatus"));
        o.put("avatarReviewStatus", 0);
        o.put("speed", 0);
        return o;
    }

    static JSONObject item(int id, String name, String href) {
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("name", name);
        o.put("thumb", "");
        o.put("href", href);
        o.put("type", 0);
        return o;
    }

    static JSONObject home(Req r) {
        JSONObject viewer = r.meOrNull();
        JSONObject u = r.other("liveuid", "touid");
        JSONObject o = Db.view(u, viewer, r.base);
        JSONArray langs = Catalog.languages(u.getString("language")); // read as ImpressBean: numeric id
        for (Object l : langs) for (int i = 0; i < Catalog.LANGUAGES.length; i++)
            if (Catalog.LANGUAGES[i][0].equals(((JSONObject) l).getString("code"))) ((JSONObject) l).put("id", i + 1);
        o.put("language", langs);
        o.put("gift_list", giftCab(u, r.base).getJSONArray("list"));
        o.put("photos_list", MediaApi.wall(u, r.base));
        o.put("isblack", viewer != null && Db.blacks(viewer.getString("id"), u.getString("id")) ? 1 : 0);
        o.put("isauth", u.getIntValue("isauth"));
        for (String k : new String[]{"height", "weight", "occupation", "education", "relationship_kind", "body_type", "intr", "character", "hobby"})
            if (u.containsKey(k)) o.put(k, u.get(k));
        return o;
    }

    static JSONObject giftCab(JSONObject u, String base) {
        JSONObject counts = new JSONObject(true);
        int total = 0;
        for (JSONObject g : Db.find("giftlog", g -> u.getString("id").equals(g.getString("touid")))) {
            JSONObject gift = Catalog.gift(g.getIntValue("giftid"));
            if (gift == null) continue;
            JSONObject c = counts.getJSONObject(gift.getString("id"));
            if (c == null) counts.put(gift.getString("id"), c = gift);
            c.put("num", c.getIntValue("num") + g.getIntValue("num"));
            total += g.getIntValue("num");
        }
        JSONObject o = new JSONObject();
        o.put("nums", total);
        o.put("list", new JSONArray(new java.util.ArrayList<>(counts.values())));
        return o;
    }

    static final String[] MARRIAGES = {"Single", "In a relationship", "Married", "Divorced", "Widowed"};

    /** The edit-profile screen's data (MyInfoEditBean): chosen options as {id,name}, the wall, and the option lists. */
    static JSONObject editBase(JSONObject u, Req r) {
        JSONObject v = Db.view(u, null, r.base);
        JSONObject g = HomeApi.guide();
        JSONObject opts = new JSONObject(true);
        opts.put("relationships", g.get("relationships"));
        opts.put("bodytypes", g.get(u.getIntValue("sex") == 2 ? "femaleFigures" : "maleFigures"));
        opts.put("languages", Catalog.languages(null));
        opts.put("sexways", g.get("sexways"));
        opts.put("smokings", g.get("smokings"));
        opts.put("drinkings", g.get("drinkings"));
        opts.put("occupations", g.get("occupations"));
        opts.put("educations", g.get("educations"));
        opts.put("religions", g.get("religions"));
        opts.put("marriages", Catalog.named(MARRIAGES));
        opts.put("characters", g.get("characters"));
        opts.put("malehobbys", Catalog.named(Catalog.TAGS));
        opts.put("femalehobbys", Catalog.named(Catalog.TAGS));
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"id", "user_nickname", "country_info", "sex", "birthday"}) o.put(k, v.get(k));
        JSONObject wall = new JSONObject(true);
        wall.put("thumb", v.getString("avatar"));
        wall.put("photos", MediaApi.wall(u, r.base));
        o.put("wall", wall);
        String[][] single = {{"relationship_kind", "relationships"}, {"body_type", "bodytypes"}, {"sex_way", "sexways"},
                {"drinking_situation", "drinkings"}, {"smoking_situation", "smokings"}, {"occupation", "occupations"},
                {"education", "educations"}, {"religion", "religions"}, {"marriage_situation", "marriages"}};
        for (String[] k : single) {
            JSONArray chosen = chosen(opts.getJSONArray(k[1]), u.getString(k[0]));
            o.put(k[0], chosen.isEmpty() ? null : chosen.get(0));
        }
        o.put("voice_introduction", Db.fileUrl(r.base, u.getString("voice_introduction")));
        o.put("voice_length", u.getIntValue("voice_length"));
        o.put("intr", u.getString("intr") != null ? u.getString("intr") : u.getString("signature"));
        o.put("height", u.getIntValue("height"));
        o.put("language", chosen(opts.getJSONArray("languages"), u.getString("language")));
        o.put("character", chosen(opts.getJSONArray("characters"), u.getString("character")));
        o.put("hobby", chosen(opts.getJSONArray("malehobbys"), u.getString(u.containsKey("hobby") ? "hobby" : "tags_of_interest")));
        JSONObject social = new JSONObject(true);
        String[] acc = u.getString("social_info") == null ? new String[0] : u.getString("social_info").split("&");
        social.put("social_account", acc.length > 0 ? acc[0] : "");
        social.put("social_type", acc.length > 1 && acc[1].matches("\\d+") ? Integer.parseInt(acc[1]) : 0);
        o.put("social_info", social);
        o.put("is_photo_auth", u.containsKey("photo_auth") ? 1 : 0);
        o.put("is_video_auth", u.containsKey("auth_video") ? 1 : 0);
        o.put("list", opts);
        return o;
    }

    /** The options whose ids are in the comma list ids. */
    static JSONArray chosen(JSONArray options, String ids) {
        JSONArray a = new JSONArray();
        if (ids == null || options == null) return a;
        for (Object x : options) if (("," + ids + ",").contains("," + ((JSONObject) x).getString("id") + ",")) a.add(x);
        return a;
    }

    static Object editPhotos(JSONObject u, Req r) {
        JSONObject o = new JSONObject();
        JSONObject thumb = new JSONObject(true); // the avatar, as the photos: url, status (1 reviewed), id
        thumb.put("url", Db.fileUrl(r.base, u.getString("avatar")));
        thumb.put("status", 1);
        thumb.put("id", "");
        o.put("thumb", thumb);
        JSONArray photos = new JSONArray();
        for (Object w : MediaApi.wall(u, r.base)) {
            JSONObject p = new JSONObject(true);
            p.put("id", ((JSONObject) w).getString("id"));
            p.put("url", ((JSONObject) w).getString("thumb"));
            p.put("status", 1);
            photos.add(p);
        }
        o.put("photos", photos);
        return o;
    }

    /** Profile details by type: 1 name, 2 voice intro ("file&seconds"), 3 signature, 17 gesture photo, 18 "video&cover" for host verification; others kept by number. */
    static Object setAuthInfo(Req r) {
        JSONObject u = r.me();
        int type = r.i("type", 0);
        String v = r.s("value");
        JSONObject info = u.getJSONObject("authinfo");
        if (info == null) u.put("authinfo", info = new JSONObject());
        info.put(String.valueOf(type), v);
        switch (type) {
            case 1: if (!v.trim().isEmpty()) u.put("user_nicename", v.trim()); break;
            case 2: {
                String[] s = v.split("&");
                u.put("voice_introduction", s[0]);
                u.put("voice_length", s.length > 1 ? s[1] : "0");
                break;
            }
            case 3: u.put("signature", v); u.put("intr", v); break;
            case 6: u.put("language", v); break;
            case 17: u.put("photo_auth", v); submitted(u); break;
            case 18: {
                String[] s = v.split("&");
                u.put("auth_video", s[0]);
                if (s.length > 1) u.put("auth_cover", s[1]);
                submitted(u);
                break;
            }
            default: break;
        }
        // the screens that hand in the gesture photo and the video read whether each is now on file
        JSONObject o = Db.self(u, r.base);
        o.put("is_photo_auth", u.containsKey("photo_auth") ? 1 : 0);
        o.put("is_video_auth", u.containsKey("auth_video") ? 1 : 0);
        return one(o);
    }

    /** Verification material handed in: under review until a reviewer (Test.ReviewAuth) decides. */
    static void submitted(JSONObject u) {
        if (u.getIntValue("isauth") != 1) u.put("auth", 1);
    }

    /**
     * By type: 1 nickname, 2 birthday, then the edit-profile screen's fields: 3 about me, 4 height, 5 body type,
     * 6 languages, 7 sex way, 8 smoking, 9 drinking, 10 occupation, 11 education, 12 religion, 13 marriage,
     * 14 character, 15 hobbies, 16 social account ("account&type"); option fields hold option ids.
     */
    static Object setUserInfo(Req r) {
        JSONObject u = r.me();
        String v = r.s("value");
        String[] keys = {null, "user_nicename", "birthday", "intr", "height", "body_type", "language", "sex_way", "smoking_situation",
                "drinking_situation", "occupation", "education", "religion", "marriage_situation", "character", "hobby", "social_info"};
        int type = r.i("type", 0);
        if (type <= 0 || type >= keys.length) throw new ApiError(1001, "Unknown field");
        if (type == 1 && v.trim().isEmpty()) throw new ApiError(1002, "The nickname cannot be empty");
        if (type == 2 && Db.age(withBirthday(v)) < 18) throw new ApiError(1003, "You must be at least 18");
        u.put(keys[type], v.trim());
        if (type == 3) u.put("signature", v.trim());
        return one(Db.self(u, r.base));
    }

    static JSONObject withBirthday(String b) {
        JSONObject o = new JSONObject();
        o.put("birthday", b);
        return o;
    }

    static Object upUserInfo(Req r) {
        JSONObject u = r.me();
        if (!r.s("avatar").isEmpty()) u.put("avatar", r.s("avatar"));
        if (!r.s("name").trim().isEmpty()) u.put("user_nicename", r.s("name").trim());
        return one(Db.self(u, r.base));
    }

    /** The registration guide's answers. */
    static Object regExtra(Req r) {
        JSONObject u = r.me();
        int sex = r.i("sex", 0);
        if (sex == 1 || sex == 2) u.put("sex", sex);
        if (!r.s("user_nickname").trim().isEmpty()) u.put("user_nicename", r.s("user_nickname").trim());
        if (!r.s("birthday").isEmpty()) {
            if (Db.age(withBirthday(r.s("birthday"))) < 18) throw new ApiError(1003, "You must be at least 18");
            u.put("birthday", r.s("birthday"));
        }
        if (!r.s("avatar").isEmpty()) u.put("avatar", r.s("avatar"));
        for (String k : new String[]{"language", "tags_of_interest", "relationship_kind", "religion", "smoking_situation", "drinking_situation",
                "education", "occupation", "height", "labelid", "character", "is_kiss", "is_role", "is_careful", "platform", "version"})
            if (!r.s(k).isEmpty()) u.put(k, r.s(k));
        if (!r.s("voice_introduction").isEmpty()) {
            u.put("voice_introduction", r.s("voice_introduction"));
            u.put("voice_length", r.i("length", 0));
        }
        return one(Db.self(u, r.base));
    }

    static Object location(Req r) {
        JSONObject u = r.me();
        u.put("lat", r.s("lat"));
        u.put("lng", r.s("lng"));
        if (!r.s("city").isEmpty()) u.put("city", r.s("city"));
        if (!r.s("country_code").isEmpty()) u.put("country_code", r.s("country_code"));
        return null;
    }

    /** p=0: whom touid follows, p=1: touid's fans. */
    static Object follows(Req r) {
        JSONObject me = r.me();
        String touid = r.s("touid", me.getString("id"));
        boolean fans = r.i("p", 0) == 1;
        JSONArray a = new JSONArray();
        for (JSONObject f : Db.newestFirst(Db.find("follows", f -> touid.equals(f.getString(fans ? "touid" : "uid"))))) {
            JSONObject other = Db.user(f.getString(fans ? "uid" : "touid"));
            if (other != null) a.add(Db.view(other, me, r.base));
        }
        return a;
    }

    /** Follow or unfollow touid (toggles unless "type" says 1 = follow, 0 = unfollow); answers isattent. */
    static Object attent(Req r) {
        JSONObject me = r.me();
        JSONObject to = r.other("touid", "liveuid");
        String a = me.getString("id"), b = to.getString("id");
        if (a.equals(b)) throw new ApiError(1002, "You cannot follow yourself");
        boolean now = Db.follows(a, b);
        boolean want = r.p.containsKey("type") ? r.i("type", 1) == 1 : !now;
        if (want && !now) {
            JSONObject f = new JSONObject();
            f.put("uid", a);
            f.put("touid", b);
            Db.add("follows", f);
            Db.remove("blacks", x -> a.equals(x.getString("uid")) && b.equals(x.getString("touid")));
        } else if (!want && now) {
            Db.remove("follows", x -> a.equals(x.getString("uid")) && b.equals(x.getString("touid")));
        }
        JSONObject o = new JSONObject();
        o.put("isattent", want ? 1 : 0);
        o.put("fans", Db.count("follows", "touid", b));
        return one(o);
    }

    static Object black(Req r) {
        JSONObject me = r.me();
        JSONObject to = r.other("touid", "liveuid");
        String a = me.getString("id"), b = to.getString("id");
        boolean now = Db.blacks(a, b);
        boolean want = r.p.containsKey("type") ? r.i("type", 1) == 1 : !now;
        if (want && !now) {
            JSONObject f = new JSONObject();
            f.put("uid", a);
            f.put("touid", b);
            Db.add("blacks", f);
            Db.remove("follows", x -> a.equals(x.getString("uid")) && b.equals(x.getString("touid")));
        } else if (!want && now) {
            Db.remove("blacks", x -> a.equals(x.getString("uid")) && b.equals(x.getString("touid")));
        }
        JSONObject o = new JSONObject();
        o.put("isblack", want ? 1 : 0);
        return one(o);
    }

    static Object blackList(Req r) {
        JSONObject me = r.me();
        JSONArray a = new JSONArray();
        for (JSONObject f : Db.find("blacks", f -> me.getString("id").equals(f.getString("uid")))) {
            JSONObject other = Db.user(f.getString("touid"));
            if (other != null) a.add(Db.view(other, me, r.base));
        }
        return a;
    }

    /** The messages tab's payment banner: shown while the caller has an order left unpaid. */
    static Object ifBanner(Req r) {
        JSONObject me = r.me();
        List<JSONObject> open = Db.find("orders", o -> me.getString("id").equals(o.getString("uid")) && o.getIntValue("status") == 0);
        JSONObject o = new JSONObject(true);
        o.put("bannerStatus", open.isEmpty() ? 0 : 1);
        o.put("bannerImg", "");
        o.put("bannerUrl", open.isEmpty() ? "" : r.base + "pay?order_id=" + open.get(0).getString("order_id"));
        o.put("msg", open.isEmpty() ? "" : "You have " + open.size() + " unpaid order(s)");
        return o;
    }

    static Object search(Req r) {
        JSONObject me = r.meOrNull();
        String key = r.s("key", r.s("keyword")).toLowerCase();
        JSONArray a = new JSONArray();
        if (key.isEmpty()) return a;
        for (JSONObject u : Db.users())
            if (u.getString("id").equals(key) || u.getString("user_nicename").toLowerCase().contains(key)) a.add(Db.view(u, me, r.base));
        return a;
    }

    /** Report reasons for a place (1 profile, 2 call, 3 private media, 4 chat, 6 post, 7 comment, 8 match): {options:[{id,name}]}. */
    static Object reportOptions(Req r) {
        r.me();
        JSONObject o = new JSONObject();
        o.put("options", Catalog.named(Catalog.REPORTS));
        return o;
    }

    /** A report of touid from a place, with the chosen reason (option_id) and the place's extra content. */
    static Object reportSubmit(Req r) {
        JSONObject me = r.me();
        JSONObject to = r.other("touid");
        int option = r.i("option_id", 0);
        if (option < 1 || option > Catalog.REPORTS.length) throw new ApiError(1001, "Please choose a reason");
        JSONObject rep = new JSONObject();
        rep.put("uid", me.getString("id"));
        rep.put("touid", to.getString("id"));
        rep.put("type", r.s("type"));
        rep.put("option_id", option);
        rep.put("reason", Catalog.REPORTS[option - 1]);
        rep.put("content", r.s("content"));
        Db.add("reports", rep);
        return new BackendServer.Msg("Thank you, your report has been received", new JSONObject());
    }

    /** IM connection state: offline=1 takes the user off the call list (online 0) until IM logs in again. */
    static Object imStatus(Req r) {
        JSONObject me = r.me();
        if (r.i("offline", 0) == 1) {
            if (me.getIntValue("online") != 0) me.put("online_before", me.getIntValue("online"));
            me.put("online", 0);
        } else if (me.getIntValue("online") == 0) {
            me.put("online", me.containsKey("online_before") ? me.getIntValue("online_before") : 3);
        }
        return null;
    }
}
