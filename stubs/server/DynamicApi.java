// Part of the stand-in for the app's HTTP backend (see BackendServer): the Dynamic module
// (moments feed: publish, lists, likes, text and voice comments, comment likes, reports, notices).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.function.Predicate;

final class DynamicApi {
    static Object call(Req r) {
        switch (r.method) {
            case "getdynamiclist": {
                JSONObject me = r.meOrNull();
                return list(r, me, d -> me == null || !Db.blacks(me.getString("id"), d.getString("uid")));
            }
            case "getattentiondynamic": {
                JSONObject me = r.me();
                return list(r, me, d -> Db.follows(me.getString("id"), d.getString("uid")));
            }
            case "getuserdynamic": case "getmydynamic": {
                JSONObject me = r.me();
                String who = r.s("touid", me.getString("id"));
                return list(r, me, d -> who.equals(d.getString("uid")));
            }
            case "setdynamic": return create(r, r.me());
            case "deldynamic": {
                JSONObject me = r.me();
                JSONObject d = dynamic(r);
                if (!me.getString("id").equals(d.getString("uid"))) throw new ApiError(1002, "This is not your post");
                Db.list("dynamics").remove(d);
                Db.remove("dcomments", c -> d.getString("id").equals(c.getString("dynamicid")));
                return new JSONArray();
            }
            case "addlike": return like(r, r.me());
            case "setcomment": return comment(r, r.me());
            case "getcomments": return comments(r, r.meOrNull());
            case "getreplys": case "getreplies": return replies(r, r.meOrNull());
            case "addcommentlike": return commentLike(r, r.me());
            case "getreport": return Catalog.named(Catalog.REPORTS);
            case "setreport": {
                JSONObject me = r.me();
                JSONObject d = dynamic(r);
                if (r.s("content").trim().isEmpty()) throw new ApiError(1001, "Please choose a reason");
                return ImApi.report(me, d.getString("uid"), "dynamic", d.getString("id"), r.s("content"));
            }
            case "getunhandledcomments": return notices(r, r.me(), "dcomments");
            case "getunhandledlikes": return notices(r, r.me(), "dlikes");
            default: throw new ApiError(404, "Unknown service Dynamic." + r.method);
        }
    }

    static JSONObject dynamic(Req r) {
        JSONObject d = Db.byId("dynamics", r.s("dynamicid", r.s("id")));
        if (d == null) throw new ApiError(1001, "The post does not exist");
        return d;
    }

    static JSONArray list(Req r, JSONObject me, Predicate<JSONObject> f) {
        JSONArray a = new JSONArray();
        for (JSONObject d : Db.page(Db.newestFirst(Db.find("dynamics", f)), r.page(), 20)) a.add(json(d, me, r.base));
        return a;
    }

    static JSONObject json(JSONObject d, JSONObject me, String base) {
        String id = d.getString("id");
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("uid", d.getString("uid"));
        JSONObject u = Db.user(d.getString("uid"));
        o.put("userinfo", u == null ? new JSONObject() : Db.view(u, me, base));
        o.put("title", d.getString("title"));
        o.put("type", d.getIntValue("type"));
        JSONArray thumbs = new JSONArray();
        for (String t : d.getString("thumb").split(";")) if (!t.isEmpty()) thumbs.add(Db.fileUrl(base, t));
        o.put("thumbs", thumbs);
        o.put("thumb", thumbs.isEmpty() ? "" : thumbs.get(0));
        o.put("video_thumb", Db.fileUrl(base, d.getString("video_thumb")));
        o.put("href", Db.fileUrl(base, d.getString("href")));
        o.put("voice", Db.fileUrl(base, d.getString("voice")));
        o.put("length", d.getIntValue("length"));
        o.put("city", d.getString("city"));
        o.put("likes", Db.count("dlikes", "dynamicid", id));
        o.put("comments", Db.count("dcomments", "dynamicid", id));
        o.put("islike", me != null && Db.first("dlikes", l -> id.equals(l.getString("dynamicid")) && me.getString("id").equals(l.getString("uid"))) != null ? 1 : 0);
        o.put("datetime", ago(d.getLongValue("addtime")));
        o.put("addtime", d.getLongValue("addtime"));
        JSONObject vip = new JSONObject();
        vip.put("is_show", u != null && Db.isVip(u) ? 1 : 0);
        o.put("vipinfo", vip);
        return o;
    }

    static String ago(long t) {
        long s = Math.max(0, Db.now() - t);
        return s < 60 ? "just now" : s < 3600 ? s / 60 + " min ago" : s < 86400 ? s / 3600 + " h ago" : s / 86400 + " d ago";
    }

    /** type 0 text, 1 photos (thumb "a;b;c"), 2 video (href + video_thumb), 3 voice. */
    static Object create(Req r, JSONObject me) {
        JSONObject d = new JSONObject();
        d.put("uid", me.getString("id"));
        d.put("title", r.s("title").trim());
        d.put("thumb", r.s("thumb"));
        d.put("video_thumb", r.s("video_thumb"));
        // the app names a moment's uploaded video under the feeds/ folder; uploads are kept at their key
        d.put("href", r.s("href").replaceFirst("^feeds/", ""));
        d.put("voice", r.s("voice"));
        d.put("length", r.i("length", 0));
        d.put("type", r.i("type", 0));
        d.put("city", r.s("city"));
        d.put("lat", r.s("lat"));
        d.put("lng", r.s("lng"));
        if (d.getString("title").isEmpty() && d.getString("thumb").isEmpty() && d.getString("href").isEmpty() && d.getString("voice").isEmpty())
            throw new ApiError(1001, "The post is empty");
        Db.add("dynamics", d);
        return UserApi.one(json(d, me, r.base));
    }

    static Object like(Req r, JSONObject me) {
        JSONObject d = dynamic(r);
        String id = d.getString("id"), uid = me.getString("id");
        boolean liked = Db.remove("dlikes", l -> id.equals(l.getString("dynamicid")) && uid.equals(l.getString("uid"))) > 0;
        if (!liked) {
            JSONObject l = new JSONObject();
            l.put("dynamicid", id);
            l.put("uid", uid);
            l.put("touid", d.getString("uid"));
            Db.add("dlikes", l);
        }
        JSONObject o = new JSONObject();
        o.put("islike", liked ? 0 : 1);
        o.put("nums", Db.count("dlikes", "dynamicid", id));
        return UserApi.one(o);
    }

    static Object comment(Req r, JSONObject me) {
        JSONObject d = dynamic(r);
        boolean voice = !r.s("voice").isEmpty();
        if (!voice && r.s("content").trim().isEmpty()) throw new ApiError(1001, "Please enter a comment");
        JSONObject c = new JSONObject();
        c.put("dynamicid", d.getString("id"));
        c.put("uid", me.getString("id"));
        c.put("touid", r.s("touid", d.getString("uid")));
        // A reply to a top comment names it as parentid with commentid "0": the top comment is its root.
        String root = r.s("commentid", "0"), parentId = r.s("parentid", "0");
        c.put("commentid", "0".equals(root) && !"0".equals(parentId) ? parentId : root);
        c.put("parentid", r.s("parentid", "0"));
        c.put("content", r.s("content").trim());
        c.put("at_info", r.s("at_info"));
        c.put("voice", r.s("voice"));
        c.put("length", r.i("length", 0));
        c.put("type", voice ? 1 : 0);
        Db.add("dcomments", c);
        JSONObject o = commentJson(c, me, r.base);
        o.put("comments", Db.count("dcomments", "dynamicid", d.getString("id")));
        return UserApi.one(o);
    }

    static JSONObject commentJson(JSONObject c, JSONObject me, String base) {
        String id = c.getString("id");
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("uid", c.getString("uid"));
        o.put("dynamicid", c.getString("dynamicid"));
        o.put("commentid", c.getString("commentid"));
        o.put("parentid", c.getString("parentid"));
        o.put("content", c.getString("content"));
        JSONObject u = Db.user(c.getString("uid"));
        o.put("userinfo", u == null ? new JSONObject() : Db.view(u, me, base));
        JSONObject to = Db.user(c.getString("touid"));
        o.put("touserinfo", to == null ? new JSONObject() : Db.view(to, me, base));
        o.put("voice", Db.fileUrl(base, c.getString("voice")));
        o.put("length", c.getIntValue("length"));
        o.put("type", c.getIntValue("type"));
        o.put("likes", Db.count("clikes", "commentid", id));
        o.put("islike", me != null && Db.first("clikes", l -> id.equals(l.getString("commentid")) && me.getString("id").equals(l.getString("uid"))) != null ? 1 : 0);
        o.put("replys", Db.count("dcomments", "commentid", id));
        o.put("datetime", ago(c.getLongValue("addtime")));
        if ("0".equals(c.getString("commentid"))) {
            // A top comment carries its first reply; the others come from getReplys.
            JSONArray first = new JSONArray();
            for (JSONObject x : Db.page(oldestFirst(Db.find("dcomments", x -> id.equals(x.getString("commentid")))), 1, 1)) first.add(commentJson(x, me, base));
            o.put("replylist", first);
        }
        return o;
    }

    static List<JSONObject> oldestFirst(List<JSONObject> l) {
        l.sort((a, b) -> Long.compare(a.getLongValue("id"), b.getLongValue("id")));
        return l;
    }

    /** Top-level comments: {comments: count, commentlist: [...]}. */
    static Object comments(Req r, JSONObject me) {
        String id = dynamic(r).getString("id");
        List<JSONObject> top = Db.newestFirst(Db.find("dcomments", c -> id.equals(c.getString("dynamicid")) && "0".equals(c.getString("commentid"))));
        JSONArray a = new JSONArray();
        for (JSONObject c : Db.page(top, r.page(), 20)) a.add(commentJson(c, me, r.base));
        JSONObject o = new JSONObject();
        o.put("comments", Db.count("dcomments", "dynamicid", id));
        o.put("commentlist", a);
        return UserApi.one(o);
    }

    /** Replies under one comment: {lists: [...]}. */
    static Object replies(Req r, JSONObject me) {
        String cid = r.s("commentid");
        // last_replyid: the last reply the app shows; only later ones are sent
        long after = r.i("last_replyid", 0);
        List<JSONObject> l = oldestFirst(Db.find("dcomments", c -> cid.equals(c.getString("commentid")) && c.getLongValue("id") > after));
        JSONArray a = new JSONArray();
        for (JSONObject c : Db.page(l, r.page(), 20)) a.add(commentJson(c, me, r.base));
        JSONObject o = new JSONObject();
        o.put("lists", a);
        return UserApi.one(o);
    }

    static Object commentLike(Req r, JSONObject me) {
        JSONObject c = Db.byId("dcomments", r.s("commentid"));
        if (c == null) throw new ApiError(1001, "The comment does not exist");
        String id = c.getString("id"), uid = me.getString("id");
        boolean liked = Db.remove("clikes", l -> id.equals(l.getString("commentid")) && uid.equals(l.getString("uid"))) > 0;
        if (!liked) {
            JSONObject l = new JSONObject();
            l.put("commentid", id);
            l.put("uid", uid);
            l.put("touid", c.getString("uid"));
            Db.add("clikes", l);
        }
        JSONObject o = new JSONObject();
        o.put("islike", liked ? 0 : 1);
        o.put("likes", Db.count("clikes", "commentid", id));
        o.put("nums", o.getIntValue("likes"));
        return UserApi.one(o);
    }

    /** Comments or likes others left on my moments: info = [[{userinfo, dynamicinfo, datetime, content}]]. */
    static Object notices(Req r, JSONObject me, String from) {
        String uid = me.getString("id");
        JSONArray a = new JSONArray();
        for (JSONObject x : Db.newestFirst(Db.find(from, x -> !uid.equals(x.getString("uid")) && ownerOf(x, uid)))) {
            JSONObject u = Db.user(x.getString("uid"));
            JSONObject d = Db.byId("dynamics", x.getString("dynamicid"));
            if (u == null || d == null) continue;
            JSONObject o = new JSONObject(true);
            o.put("userinfo", Db.view(u, me, r.base));
            o.put("dynamicinfo", json(d, me, r.base));
            o.put("datetime", ago(x.getLongValue("addtime")));
            o.put("content", x.getString("content"));
            a.add(o);
        }
        me.put("dyn_" + from + "_seen", Db.now());
        return UserApi.one(a);
    }

    static boolean ownerOf(JSONObject x, String uid) {
        JSONObject d = Db.byId("dynamics", x.getString("dynamicid"));
        return d != null && (uid.equals(d.getString("uid")) || uid.equals(x.getString("touid")));
    }
}
