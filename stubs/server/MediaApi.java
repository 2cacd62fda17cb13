// Part of the stand-in for the app's HTTP backend (see BackendServer): the Photo, Video, Wall and Music
// modules (photo wall, private album with prices and timed unlocks, short videos, likes, voice comments).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class MediaApi {
    static final int WALL_MAX = 9;

    static Object call(String module, Req r) {
        JSONObject me = r.me();
        switch (module + "." + r.method) {
            case "photo.myphoto": case "photo.getmyprivate": return album(r, me, me, 1, false);
            case "photo.gethomeprivate": return album(r, r.other("liveuid", "touid"), me, 0, r.i("is_preview", 0) == 1);
            case "photo.getfee": case "video.getfee": return prices(me, Catalog.MEDIA_PRICES, "coin");
            case "photo.gettime": case "video.gettime": return prices(me, Catalog.MEDIA_TIMES, "time");
            case "photo.setphoto": return addMedia(r, me, 1);
            case "video.setvideo": return addMedia(r, me, 2);
            case "photo.delphoto": case "video.delvideo": case "video.deletevideo": {
                JSONObject m = Db.byId("album", r.s("photoid", r.s("videoid", r.s("id"))));
                if (m == null || !me.getString("id").equals(m.getString("uid"))) throw new ApiError(1001, "The item does not exist");
                Db.list("album").remove(m);
                Db.remove("unlocks", u -> m.getString("id").equals(u.getString("mediaid")));
                return null;
            }
            case "photo.buyphoto": case "video.videocharge": case "photo.buy": return unlock(r, me);
            case "photo.checkcansee": case "video.checkcansee": {
                JSONObject o = media(item(r), me, r.base);
                o.put("cansee", o.getIntValue("cansee") == 2 ? 1 : 0); // the chat's check reads 1 = visible, 0 = locked
                return UserApi.one(o);
            }
            case "video.addlike": {
                JSONObject m = item(r);
                String id = m.getString("id");
                boolean liked = Db.remove("medialikes", l -> id.equals(l.getString("mediaid")) && me.getString("id").equals(l.getString("uid"))) > 0;
                if (!liked) {
                    JSONObject l = new JSONObject();
                    l.put("mediaid", id);
                    l.put("uid", me.getString("id"));
                    Db.add("medialikes", l);
                }
                JSONObject o = new JSONObject();
                o.put("islike", liked ? 0 : 1);
                o.put("nums", String.valueOf(Db.count("medialikes", "mediaid", id)));
                return UserApi.one(o);
            }
            case "video.setpublic": {
                JSONObject m = item(r);
                if (!me.getString("id").equals(m.getString("uid"))) throw new ApiError(1002, "Not your video");
                m.put("isprivate", 0);
                m.put("coin", 0);
                return UserApi.one(media(m, me, r.base));
            }
            case "video.getreport": return Catalog.named(Catalog.REPORTS);
            case "video.setreport": {
                JSONObject m = item(r);
                if (r.s("content").trim().isEmpty()) throw new ApiError(1001, "Please choose a reason");
                return ImApi.report(me, m.getString("uid"), "video", m.getString("id"), r.s("content"));
            }
            case "video.setcomment": {
                JSONObject m = item(r);
                JSONObject c = new JSONObject();
                c.put("mediaid", m.getString("id"));
                c.put("uid", me.getString("id"));
                c.put("touid", r.s("touid", m.getString("uid")));
                c.put("commentid", r.s("commentid", "0"));
                c.put("content", r.s("content"));
                c.put("voice", r.s("voice"));
                c.put("length", r.i("length", 0));
                Db.add("mediacomments", c);
                JSONObject o = new JSONObject();
                o.put("id", c.getString("id"));
                o.put("comments", Db.count("mediacomments", "mediaid", m.getString("id")));
                return UserApi.one(o);
            }
            case "music.setcollection": {
                JSONArray fav = me.getJSONArray("music");
                if (fav == null) me.put("music", fav = new JSONArray());
                String id = r.s("musicid");
                boolean had = fav.remove(id);
                if (!had) fav.add(id);
                JSONObject o = new JSONObject();
                o.put("iscollection", had ? 0 : 1);
                return UserApi.one(o);
            }
            case "wall.setwall": return setWall(r, me);
            case "wall.seteditwall": case "wall.seteditwallv2": return addWall(r, me, r.s("thumb"), r.i("type", 0));
            case "wall.deleditwall": case "wall.deleditwallv2": case "wall.delwall": {
                if (Db.remove("walls", w -> me.getString("id").equals(w.getString("uid")) && r.s("wallid").equals(w.getString("id"))) == 0)
                    throw new ApiError(1001, "The photo does not exist");
                return wall(me, r.base);
            }
            case "wall.setcover": {
                if (r.s("thumb").isEmpty()) throw new ApiError(1001, "No photo chosen");
                me.put("cover", r.s("thumb"));
                return wall(me, r.base);
            }
            default: throw new ApiError(404, "Unknown service " + module + "." + r.method);
        }
    }

    static JSONObject item(Req r) {
        JSONObject m = Db.byId("album", r.s("videoid", r.s("photoid", r.s("id"))));
        if (m == null) throw new ApiError(1001, "The item does not exist");
        return m;
    }

    static boolean canSee(JSONObject m, JSONObject viewer) {
        if (m.getIntValue("isprivate") == 0 || m.getIntValue("coin") == 0) return true;
        if (viewer == null) return false;
        String vid = viewer.getString("id");
        if (vid.equals(m.getString("uid"))) return true;
        return Db.first("unlocks", u -> vid.equals(u.getString("uid")) && m.getString("id").equals(u.getString("mediaid"))
                && (u.getLongValue("until") == 0 || u.getLongValue("until") > Db.now())) != null;
    }

    /** An album item; cansee 2 = the viewer has it unlocked (the app reads 2 as seen: burned), 1 = not yet (a priced one
     *  unlocks for coin). */
    static JSONObject media(JSONObject m, JSONObject viewer, String base) {
        JSONObject o = new JSONObject(true);
        boolean see = canSee(m, viewer);
        o.put("id", m.getString("id"));
        o.put("uid", m.getString("uid"));
        o.put("type", m.getIntValue("type"));
        o.put("title", m.getString("title"));
        o.put("thumb", Db.fileUrl(base, m.getString("thumb")));
        o.put("thumb_s", Db.fileUrl(base, m.getString("thumb")));
        o.put("href", see ? Db.fileUrl(base, m.getString("href")) : "");
        o.put("isprivate", m.getIntValue("isprivate"));
        o.put("coin", m.getIntValue("coin"));
        o.put("duration", m.getIntValue("time"));
        o.put("cansee", see ? 2 : 1);
        o.put("likes", Db.count("medialikes", "mediaid", m.getString("id")));
        o.put("views", m.getIntValue("views"));
        o.put("shares", 0);
        o.put("status", 1);
        o.put("reason", "");
        o.put("addtime", m.getLongValue("addtime"));
        return o;
    }

    static JSONArray album(Req r, JSONObject owner, JSONObject viewer, int unused, boolean preview) {
        JSONArray a = new JSONArray();
        for (JSONObject m : Db.page(Db.newestFirst(Db.find("album", m -> owner.getString("id").equals(m.getString("uid")))), r.page(), 20)) {
            if (!preview && viewer != owner) m.put("views", m.getIntValue("views") + 1);
            a.add(media(m, viewer, r.base));
        }
        return a;
    }

    /** Prices or unlock lengths, as {list:[...]} (what the album editor reads); higher ones need a higher host level. */
    static JSONArray prices(JSONObject me, int[] values, String key) {
        int level = Db.level(me.getLongValue("votes"));
        JSONArray a = new JSONArray();
        for (int i = 0; i < values.length; i++) {
            JSONObject o = new JSONObject(true);
            o.put(key, values[i]);
            o.put("level", i + 1);
            o.put("canselect", level >= i + 1 ? 1 : 0);
            a.add(o);
        }
        JSONObject list = new JSONObject();
        list.put("list", a);
        return UserApi.one(list);
    }

    static Object addMedia(Req r, JSONObject me, int type) {
        String thumb = r.s("thumb"), href = r.s("href");
        if (thumb.isEmpty() && href.isEmpty()) throw new ApiError(1001, "Nothing was uploaded");
        int coin = r.i("coin", 0);
        if (coin > 0) {
            int level = Db.level(me.getLongValue("votes"));
            boolean allowed = false;
            for (int i = 0; i < Catalog.MEDIA_PRICES.length; i++) if (Catalog.MEDIA_PRICES[i] == coin && level >= i + 1) allowed = true;
            if (!allowed) throw new ApiError(1002, "This price needs a higher level");
        }
        JSONObject m = new JSONObject();
        m.put("uid", me.getString("id"));
        m.put("type", type);
        m.put("title", r.s("title"));
        m.put("thumb", thumb.isEmpty() ? href : thumb);
        m.put("href", href.isEmpty() ? thumb : href);
        m.put("isprivate", r.i("isprivate", coin > 0 ? 1 : 0));
        m.put("coin", coin);
        m.put("time", r.i("time", 0));
        m.put("musicid", r.s("musicid"));
        Db.add("album", m);
        return UserApi.one(media(m, me, r.base));
    }

    /** Pays the owner's price to see a private photo or video for its unlock time. */
    static Object unlock(Req r, JSONObject me) {
        JSONObject m = item(r);
        if (!canSee(m, me)) {
            JSONObject owner = Db.user(m.getString("uid"));
            if (me.getLongValue("coin") < m.getIntValue("coin")) throw new ApiError(1005, "Insufficient balance, please recharge");
            Db.pay(me, owner, m.getIntValue("coin"), (m.getIntValue("type") == 2 ? "video:" : "photo:") + m.getString("id"));
            JSONObject u = new JSONObject();
            u.put("uid", me.getString("id"));
            u.put("mediaid", m.getString("id"));
            u.put("until", m.getIntValue("time") > 0 ? Db.now() + m.getIntValue("time") * 3600L : 0);
            Db.add("unlocks", u);
        }
        JSONObject o = media(m, me, r.base);
        o.put("mycoin", me.getLongValue("coin"));
        return UserApi.one(o);
    }

    static JSONArray wall(JSONObject u, String base) {
        JSONArray a = new JSONArray();
        String cover = u.getString("cover");
        for (JSONObject w : Db.find("walls", w -> u.getString("id").equals(w.getString("uid")))) {
            JSONObject o = new JSONObject(true);
            o.put("id", w.getString("id"));
            o.put("thumb", Db.fileUrl(base, w.getString("thumb")));
            o.put("type", w.getIntValue("type"));
            o.put("href", Db.fileUrl(base, w.getString("href")));
            o.put("video", w.getIntValue("type") == 1 ? o.getString("href") : "");
            if (w.getString("thumb").equals(cover)) a.add(0, o);
            else a.add(o);
        }
        return a;
    }

    static Object addWall(Req r, JSONObject me, String thumb, int type) {
        if (thumb.isEmpty()) throw new ApiError(1001, "Nothing was uploaded");
        if (Db.count("walls", "uid", me.getString("id")) >= WALL_MAX) throw new ApiError(1002, "The photo wall is full");
        JSONObject w = new JSONObject();
        w.put("uid", me.getString("id"));
        w.put("thumb", thumb);
        w.put("type", type == 1 ? 1 : 0);
        w.put("href", r.s("href", thumb));
        Db.add("walls", w);
        JSONArray a = wall(me, r.base);
        for (int i = 0; i < a.size(); i++) // the new photo first: the callers read its id from info[0]
            if (w.getString("id").equals(a.getJSONObject(i).getString("id"))) a.add(0, a.remove(i));
        return a;
    }

    /** action 0 add newid, 1 replace oldid by newid, 2 delete oldid. */
    static Object setWall(Req r, JSONObject me) {
        int action = r.i("action", 0);
        String old = r.s("oldid");
        if (action != 0) {
            JSONObject w = Db.first("walls", x -> me.getString("id").equals(x.getString("uid")) && (old.equals(x.getString("id")) || old.equals(x.getString("thumb"))));
            if (w == null) throw new ApiError(1001, "The photo does not exist");
            if (action == 2) Db.list("walls").remove(w);
            else w.put("thumb", r.s("newid"));
            return wall(me, r.base);
        }
        return addWall(r, me, r.s("newid"), r.i("type", 0));
    }
}
