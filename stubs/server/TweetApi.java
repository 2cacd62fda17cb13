// Part of the stand-in for the app's HTTP backend (see BackendServer): the Tweet module
// (stories: publish, lists, likes, comments, gifts received, notifications, topics).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.function.Predicate;

/**
 * Routes each Tweet call by its method name to handlers that work on the shared Db lists "tweets",
 * "reviews", "tweetlikes" and "giftlog", and throws ApiError 404 for any other name. The list
 * methods differ only in the predicate they pass to list. list keeps tweets with status 1 or the
 * caller's own tweets, sorts them newest first and returns one page, 20 by default. json renders
 * each tweet with its author view, file URLs, like, comment and gift counts, and the caller's like
 * flag. like deletes the caller's like before it adds one again, so repeated likes are not stored
 * twice. destroy also deletes the tweet's comments and likes. events merges likes, comments and
 * post gifts aimed at the caller. messageNum counts events newer than tweet_msg_seen, and followed
 * users' posts newer than attention_seen. Those two timestamps are set by the messagelist and
 * attention calls.
 */
final class TweetApi {
    static final String[] TOPICS = {"Daily life", "Selfie", "Travel", "Food", "Music", "Pets"};

    static Object call(Req r) {
        JSONObject me = r.me();
        String uid = me.getString("id");
        switch (r.method) {
            case "flow": return list(r, me, t -> !Db.blacks(uid, t.getString("uid")));
            case "attention": me.put("attention_seen", Db.now()); return list(r, me, t -> Db.follows(uid, t.getString("uid")));
            case "my": return list(r, me, t -> uid.equals(t.getString("uid")));
            case "zone": {
                String who = r.s("anchor_id", r.s("touid"));
                return list(r, me, t -> who.equals(t.getString("uid")));
            }
            case "topiclist": {
                String topic = r.s("topic"), name = r.s("topicname");
                return list(r, me, t -> (!topic.isEmpty() && topic.equals(t.getString("topic"))) || (topic.isEmpty() && name.equals(t.getString("topicname"))));
            }
            case "create": return create(r, me);
            case "destroy": {
                JSONObject t = own(r, me);
                Db.list("tweets").remove(t);
                Db.remove("reviews", x -> t.getString("id").equals(x.getString("tweet_id")));
                Db.remove("tweetlikes", x -> t.getString("id").equals(x.getString("tweet_id")));
                return new JSONObject();
            }
            case "like": case "cancellike": return like(r, me, "like".equals(r.method));
            case "getreviews": return reviews(r, me);
            case "addreview": return addReview(r, me);
            case "deletereview": {
                JSONObject c = Db.byId("reviews", r.s("id"));
                if (c == null) throw new ApiError(1001, "The comment does not exist");
                JSONObject t = Db.byId("tweets", c.getString("tweet_id"));
                if (!uid.equals(c.getString("uid")) && (t == null || !uid.equals(t.getString("uid")))) throw new ApiError(1002, "You cannot delete this comment");
                Db.remove("reviews", x -> x.getString("id").equals(c.getString("id")) || c.getString("id").equals(x.getString("review_id")));
                return new JSONObject();
            }
            case "getgifts": return gifts(r, me);
            case "messagenum": return messageNum(me);
            case "messagelist": me.put("tweet_msg_seen", Db.now()); return messages(r, me);
            default: throw new ApiError(404, "Unknown service Tweet." + r.method);
        }
    }

    static JSONObject list(Req r, JSONObject me, Predicate<JSONObject> f) {
        List<JSONObject> all = Db.newestFirst(Db.find("tweets", t -> f.test(t) && (t.getIntValue("status") == 1 || me.getString("id").equals(t.getString("uid")))));
        JSONArray a = new JSONArray();
        for (JSONObject t : Db.page(all, r.page(), r.size(20))) a.add(json(t, me, r.base));
        JSONObject o = new JSONObject();
        o.put("tweets", a);
        o.put("total", all.size());
        return o;
    }

    static JSONObject json(JSONObject t, JSONObject me, String base) {
        String id = t.getString("id");
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("uid", t.getString("uid"));
        JSONObject author = Db.user(t.getString("uid"));
        o.put("user", author == null ? new JSONObject() : Db.view(author, me, base));
        o.put("content", t.getString("content"));
        o.put("type", t.getString("type"));
        JSONArray images = new JSONArray(), videos = new JSONArray();
        for (Object m : t.getJSONArray("images")) {
            JSONObject i = new JSONObject();
            i.put("small", Db.fileUrl(base, (String) m));
            i.put("original", Db.fileUrl(base, (String) m));
            i.put("large", Db.fileUrl(base, (String) m));
            images.add(i);
        }
        for (Object m : t.getJSONArray("videos")) {
            JSONObject v = new JSONObject();
            v.put("url", Db.fileUrl(base, (String) m));
            v.put("cover", images.isEmpty() ? "" : images.getJSONObject(0).getString("original"));
            videos.add(v);
        }
        o.put("images", images);
        o.put("videos", videos);
        o.put("topic", t.getString("topic"));
        o.put("topicname", t.getString("topicname"));
        o.put("like_num", Db.count("tweetlikes", "tweet_id", id));
        o.put("review_num", Db.count("reviews", "tweet_id", id));
        int gifts = 0;
        for (JSONObject g : Db.find("giftlog", g -> id.equals(g.getString("tweet_id")))) gifts += g.getIntValue("num");
        o.put("gift_num", gifts);
        o.put("is_like", me != null && Db.first("tweetlikes", l -> id.equals(l.getString("tweet_id")) && me.getString("id").equals(l.getString("uid"))) != null ? 1 : 0);
        // 0 waits for review, 1 is public, 2 was rejected: the app reads the review state by name
        o.put("status", new String[]{"draft", "publish", "reject"}[Math.max(0, Math.min(2, t.getIntValue("status")))]);
        o.put("addtime", t.getLongValue("addtime"));
        o.put("created_at", t.getLongValue("addtime"));
        return o;
    }

    static JSONObject own(Req r, JSONObject me) {
        JSONObject t = Db.byId("tweets", r.s("id", r.s("tweet_id")));
        if (t == null) throw new ApiError(1001, "The post does not exist");
        if (!me.getString("id").equals(t.getString("uid"))) throw new ApiError(1002, "This is not your post");
        return t;
    }

    static Object create(Req r, JSONObject me) {
        JSONArray medias = r.s("medias").isEmpty() ? new JSONArray() : JSON.parseArray(r.s("medias"));
        String content = r.s("content").trim();
        if (content.isEmpty() && medias.isEmpty()) throw new ApiError(1001, "Write something or add a photo");
        JSONObject t = new JSONObject();
        t.put("uid", me.getString("id"));
        t.put("content", content);
        t.put("type", r.s("type", "image"));
        JSONArray images = new JSONArray(), videos = new JSONArray();
        // a video post's media is its video, whatever the uploaded name ends with
        boolean video = "video".equals(r.s("type"));
        for (Object m : medias) ((video || String.valueOf(m).matches("(?i).*\\.(mp4|mov|3gp|webm|mkv)$")) ? videos : images).add(String.valueOf(m));
        t.put("images", images);
        t.put("videos", videos);
        String topic = r.s("topic");
        t.put("topic", topic);
        t.put("topicname", topicName(topic));
        t.put("status", 1);
        Db.add("tweets", t);
        return json(t, me, r.base);
    }

    static String topicName(String id) {
        try {
            return TOPICS[Integer.parseInt(id) - 1];
        } catch (RuntimeException e) {
            return "";
        }
    }

    static JSONArray topics() {
        JSONArray a = Catalog.named(TOPICS);
        for (Object o : a) ((JSONObject) o).put("trans", ((JSONObject) o).getString("name"));
        return a;
    }

    static JSONObject tweet(Req r, String key) {
        JSONObject t = Db.byId("tweets", r.s(key));
        if (t == null) throw new ApiError(1001, "The post does not exist");
        return t;
    }

    static Object like(Req r, JSONObject me, boolean like) {
        JSONObject t = tweet(r, "id");
        String id = t.getString("id"), uid = me.getString("id");
        Db.remove("tweetlikes", l -> id.equals(l.getString("tweet_id")) && uid.equals(l.getString("uid")));
        if (like) {
            JSONObject l = new JSONObject();
            l.put("tweet_id", id);
            l.put("uid", uid);
            l.put("touid", t.getString("uid"));
            Db.add("tweetlikes", l);
        }
        JSONObject o = new JSONObject();
        o.put("is_like", like ? 1 : 0);
        o.put("like_num", Db.count("tweetlikes", "tweet_id", id));
        return o;
    }

    static JSONObject review(JSONObject c, JSONObject me, String base) {
        JSONObject o = new JSONObject(true);
        o.put("id", c.getString("id"));
        o.put("tweet_id", c.getString("tweet_id"));
        o.put("review_id", c.getString("review_id"));
        o.put("content", c.getString("content"));
        JSONObject u = Db.user(c.getString("uid"));
        o.put("user", u == null ? new JSONObject() : Db.view(u, me, base));
        JSONObject to = Db.user(c.getString("touid"));
        if (to != null) o.put("to_user", Db.view(to, me, base));
        // reply_user: the writer of the comment this one answers (none for a comment on the post)
        JSONObject parent = c.getString("review_id").isEmpty() ? null : Db.byId("reviews", c.getString("review_id"));
        JSONObject replied = parent == null ? null : Db.user(parent.getString("uid"));
        if (replied != null) o.put("reply_user", Db.view(replied, me, base));
        o.put("addtime", c.getLongValue("addtime"));
        o.put("created_at", c.getLongValue("addtime"));
        return o;
    }

    static Object reviews(Req r, JSONObject me) {
        String id = tweet(r, "tweet_id").getString("id");
        List<JSONObject> all = Db.newestFirst(Db.find("reviews", c -> id.equals(c.getString("tweet_id"))));
        JSONArray a = new JSONArray();
        for (JSONObject c : Db.page(all, r.page(), r.size(20))) a.add(review(c, me, r.base));
        JSONObject o = new JSONObject();
        o.put("review", a);
        o.put("total", all.size());
        return o;
    }

    static Object addReview(Req r, JSONObject me) {
        JSONObject t = tweet(r, "tweet_id");
        String content = r.s("content").trim();
        if (content.isEmpty()) throw new ApiError(1001, "Please enter a comment");
        JSONObject c = new JSONObject();
        c.put("tweet_id", t.getString("id"));
        c.put("uid", me.getString("id"));
        c.put("content", content);
        JSONObject parent = r.s("review_id").isEmpty() ? null : Db.byId("reviews", r.s("review_id"));
        c.put("review_id", parent == null ? "" : parent.getString("id"));
        c.put("touid", parent == null ? t.getString("uid") : parent.getString("uid"));
        Db.add("reviews", c);
        JSONObject o = new JSONObject();
        o.put("review", review(c, me, r.base)); // callers read the new comment from "review"
        return o;
    }

    static Object gifts(Req r, JSONObject me) {
        String id = tweet(r, "tweet_id").getString("id");
        JSONArray a = new JSONArray();
        for (JSONObject g : Db.page(Db.newestFirst(Db.find("giftlog", g -> id.equals(g.getString("tweet_id")))), r.page(), r.size(20))) {
            JSONObject gift = Catalog.gift(g.getIntValue("giftid"));
            JSONObject o = new JSONObject(true);
            o.put("id", g.getString("id"));
            JSONObject u = Db.user(g.getString("uid"));
            o.put("user", u == null ? new JSONObject() : Db.view(u, me, r.base));
            o.put("gift_id", g.getIntValue("giftid"));
            o.put("gift_name", gift == null ? "" : gift.getString("name"));
            o.put("thumb", gift == null ? "" : gift.getString("thumb"));
            JSONObject gi = new JSONObject(true);
            gi.put("id", String.valueOf(g.getIntValue("giftid")));
            gi.put("name", o.getString("gift_name"));
            gi.put("thumb", o.getString("thumb"));
            o.put("gift", gi);
            o.put("num", g.getIntValue("num"));
            o.put("coin", g.getLongValue("coin"));
            o.put("addtime", g.getLongValue("addtime"));
            a.add(o);
        }
        JSONObject o = new JSONObject();
        o.put("items", a);
        return o;
    }

    /** Likes, comments and gifts others gave to my posts, newest first. */
    static List<JSONObject> events(JSONObject me) {
        String uid = me.getString("id");
        List<JSONObject> l = Db.find("tweetlikes", x -> uid.equals(x.getString("touid")) && !uid.equals(x.getString("uid")));
        l.addAll(Db.find("reviews", x -> uid.equals(x.getString("touid")) && !uid.equals(x.getString("uid"))));
        l.addAll(Db.find("giftlog", x -> uid.equals(x.getString("touid")) && !x.getString("tweet_id").isEmpty()));
        return Db.newestFirst(l);
    }

    static Object messageNum(JSONObject me) {
        long seen = me.getLongValue("tweet_msg_seen"), attSeen = me.getLongValue("attention_seen");
        String uid = me.getString("id");
        JSONObject o = new JSONObject();
        o.put("num", events(me).stream().filter(e -> e.getLongValue("addtime") > seen).count());
        o.put("like_num", Db.find("tweets", t -> t.getLongValue("addtime") > attSeen && Db.follows(uid, t.getString("uid"))).size());
        return o;
    }

    static Object messages(Req r, JSONObject me) {
        JSONArray a = new JSONArray();
        for (JSONObject e : Db.page(events(me), r.page(), r.size(20))) {
            JSONObject o = new JSONObject(true);
            JSONObject u = Db.user(e.getString("uid"));
            o.put("id", e.getString("id"));
            // like, review (on the post), reply (to a comment), gift
            o.put("type", e.containsKey("giftid") ? "gift" : !e.containsKey("content") ? "like" : e.getString("review_id").isEmpty() ? "review" : "reply");
            o.put("uid", e.getString("uid"));
            o.put("nickname", u == null ? "" : u.getString("user_nicename"));
            o.put("avatar", u == null ? "" : Db.fileUrl(r.base, u.getString("avatar")));
            o.put("user", u == null ? new JSONObject() : Db.view(u, me, r.base));
            o.put("content", e.getString("content"));
            o.put("tweet_id", e.getString("tweet_id"));
            JSONObject t = Db.byId("tweets", e.getString("tweet_id"));
            if (t != null) o.put("tweet", json(t, me, r.base));
            if (t != null) o.put("feedInfo", o.get("tweet"));
            o.put("addtime", e.getLongValue("addtime"));
            a.add(o);
        }
        JSONObject o = new JSONObject();
        o.put("messages", a);
        return o;
    }
}
