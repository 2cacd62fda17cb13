// Part of the stand-in for the app's HTTP backend (see BackendServer): the smaller modules
// Ads, Auth, AuthVideo, Cash, Family and Label (attribution config, host verification forms,
// withdrawal accounts, agency invitation codes, interest tags and call evaluations).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Dispatches a "module.method" key to a handler that reads parameters through Req, changes the
 * user records returned by Req.me or Req.other in place, and stores new rows through Db; unknown
 * keys raise ApiError 404. Host verification keeps a copy of the AUTH_FIELDS form on the user, and
 * getAuth turns its stored file names into URLs. Rating a call goes through rateCall, which needs
 * a calls record with that showid naming the caller. getevaluateaward then pays that rating's
 * award_coin once, marking it awarded and writing a ledger entry. Evaluation tag ids are star*100
 * plus the catalog id, so getevaluatecount matches its counts against evaluateOptions.
 */
final class MiscApi {
    static final String[] AUTH_FIELDS = {"thumb", "photos", "name", "mobile", "sex", "height", "weight", "constellation", "label", "province",
            "city", "district", "intr", "signature", "interest_label", "birthday", "smoking_situation", "marriage_situation",
            "drinking_situation", "voice_introduction", "length"};

    static Object call(String module, Req r) {
        switch (module + "." + r.method) {
            case "ads.getads": {
                JSONObject me = r.meOrNull();
                if (me != null) {
                    me.put("media_source", r.s("media_source"));
                    me.put("campaign", r.s("campaign"));
                }
                JSONObject o = new JSONObject();
                // organic installs get no landing link; attributed ones land on their campaign's page
                o.put("link", "true".equals(r.s("isOrganic")) || r.s("media_source").isEmpty() ? "" : r.base + "pay?campaign=" + r.s("campaign"));
                o.put("media_source", r.s("media_source"));
                return UserApi.one(o);
            }
            case "auth.getauth": return getAuth(r, r.me());
            case "auth.setauth": return setAuth(r, r.me());
            case "authvideo.edit": {
                JSONObject me = r.me();
                JSONObject o = new JSONObject();
                boolean has = me.getString("auth_video") != null;
                int auth = me.getIntValue("auth");
                o.put("status", !has ? "none" : me.getIntValue("isauth") == 1 ? "publish" : auth == 3 ? "reject" : "draft");
                o.put("video_auth", Db.fileUrl(r.base, me.getString("auth_video")));
                o.put("video_banner", Db.fileUrl(r.base, me.getString("auth_cover")));
                return o;
            }
            case "authvideo.submit": {
                JSONObject me = r.me();
                if (r.s("video").isEmpty()) throw new ApiError(1001, "Please upload a video");
                me.put("auth_video", r.s("video"));
                me.put("auth_cover", r.s("cover"));
                UserApi.submitted(me);
                return new BackendServer.Msg("Submitted, please wait for the review", new JSONObject());
            }
            case "cash.getuseraccountlist": return accounts(r.me());
            case "cash.setuseraccount": {
                JSONObject me = r.me();
                if (r.s("account").trim().isEmpty()) throw new ApiError(1001, "Please enter the account");
                int type = r.i("type", 1);
                if (type == 3 && r.s("account_bank").trim().isEmpty()) throw new ApiError(1001, "Please enter the bank name");
                JSONObject a = new JSONObject();
                a.put("uid", me.getString("id"));
                a.put("type", type);
                a.put("account", r.s("account").trim());
                a.put("name", r.s("name").trim());
                a.put("account_bank", r.s("account_bank").trim());
                Db.add("cashaccounts", a);
                JSONArray all = accounts(me); // the new account first, as the app reads it
                all.add(0, all.remove(all.size() - 1));
                return all;
            }
            case "cash.deluseraccount": {
                JSONObject me = r.me();
                if (Db.remove("cashaccounts", a -> me.getString("id").equals(a.getString("uid")) && r.s("id").equals(a.getString("id"))) == 0)
                    throw new ApiError(1001, "The account does not exist");
                return accounts(me);
            }
            case "family.setfamily": {
                JSONObject me = r.me();
                JSONObject agent = Db.user(r.s("code").trim());
                if (agent == null || agent.getIntValue("agentstatus") != 1) throw new ApiError(1001, "Invalid invitation code");
                me.put("family", agent.getString("id"));
                return null;
            }
            case "label.getinteresttagslist": {
                String chosen = "," + r.s("tags_of_interest") + ",";
                JSONArray a = Catalog.named(Catalog.TAGS);
                for (Object o : a) ((JSONObject) o).put("checked", chosen.contains("," + ((JSONObject) o).getString("id") + ","));
                return a;
            }
            case "label.setevaluate": {
                JSONObject me = r.me();
                JSONObject host = r.other("liveuid", "touid");
                String session = r.s("session_id");
                for (String id : r.s("labelid", r.s("label", r.s("options"))).split(",")) {
                    if (id.trim().isEmpty()) continue;
                    JSONObject e = new JSONObject();
                    e.put("uid", me.getString("id"));
                    e.put("touid", host.getString("id"));
                    e.put("labelid", id.trim());
                    e.put("session_id", session);
                    Db.add("evaluations", e);
                }
                if (session.isEmpty()) return new JSONObject(); // read as one object
                return rateCall(r, me, host, session);
            }
            case "label.getevaluateoptions": {
                JSONObject o = new JSONObject();
                o.put("items", evaluateOptions());
                return o;
            }
            case "label.getevaluateaward": {
                // pays the award that rating this call earned, once
                JSONObject me = r.me();
                JSONObject rating = Db.first("ratings", x -> me.getString("id").equals(x.getString("uid")) && r.s("session_id").equals(x.getString("session_id")));
                if (rating == null || rating.getIntValue("award_coin") <= 0) throw new ApiError(1001, "No award for this call");
                if (rating.getBooleanValue("awarded")) throw new ApiError(1002, "The award has been received");
                rating.put("awarded", true);
                me.put("coin", me.getLongValue("coin") + rating.getIntValue("award_coin"));
                Db.ledger(me, "income", rating.getIntValue("award_coin"), "evaluate:" + rating.getString("session_id"), null);
                JSONObject o = new JSONObject();
                o.put("coin", String.valueOf(me.getLongValue("coin")));
                return o;
            }
            case "label.getevaluatecount": {
                JSONObject host = r.other("liveuid", "touid", "uid");
                Map<String, Integer> n = new LinkedHashMap<>();
                for (JSONObject e : Db.find("evaluations", e -> host.getString("id").equals(e.getString("touid")))) n.merge(e.getString("labelid"), 1, Integer::sum);
                JSONArray a = new JSONArray(); // the labels SetEvaluate stored, named as GetEvaluateOptions offered them
                for (Object item : evaluateOptions()) for (Object o : ((JSONObject) item).getJSONArray("labels")) {
                    JSONObject t = (JSONObject) o;
                    Integer c = n.get(t.getString("id"));
                    if (c == null) continue;
                    t.put("count", c);
                    a.add(t);
                }
                return a;
            }
            default: throw new ApiError(404, "Unknown service " + module + "." + r.method);
        }
    }

    /** The tags offered after a call, per star count (the low stars get the complaints); a tag's id is star*100+n. */
    static JSONArray evaluateOptions() {
        JSONArray items = new JSONArray();
        for (int star = 1; star <= 5; star++) {
            JSONObject item = new JSONObject(true);
            item.put("star", star);
            JSONArray labels = Catalog.named(star <= 2 ? EVALUATE_BAD : star == 3 ? EVALUATE_MID : EVALUATE_GOOD);
            for (Object l : labels) ((JSONObject) l).put("id", String.valueOf(star * 100 + ((JSONObject) l).getIntValue("id")));
            item.put("labels", labels);
            items.add(item);
        }
        return items;
    }

    static JSONArray accounts(JSONObject me) {
        JSONArray a = new JSONArray();
        for (JSONObject x : Db.find("cashaccounts", x -> me.getString("id").equals(x.getString("uid")))) {
            JSONObject o = x.clone();
            o.remove("uid");
            a.add(o);
        }
        return a;
    }

    static Object getAuth(Req r, JSONObject me) {
        JSONObject form = me.getJSONObject("authform");
        if (form == null) throw new ApiError(1001, "No verification submitted");
        JSONObject o = form.clone();
        o.put("thumb", Db.fileUrl(r.base, form.getString("thumb")));
        JSONArray photos = new JSONArray();
        for (String p : form.getString("photos").split(",")) if (!p.isEmpty()) photos.add(Db.fileUrl(r.base, p));
        o.put("photos_list", photos);
        o.put("voice_introduction", Db.fileUrl(r.base, form.getString("voice_introduction")));
        o.put("label_list", pick(form.getString("label")));
        o.put("interest_label_list", pick(form.getString("interest_label")));
        o.put("status", me.getIntValue("auth"));
        return UserApi.one(o);
    }

    static JSONArray pick(String ids) {
        JSONArray a = new JSONArray();
        for (Object o : Catalog.named(Catalog.TAGS)) if (("," + ids + ",").contains("," + ((JSONObject) o).getString("id") + ",")) a.add(o);
        return a;
    }

    static Object setAuth(Req r, JSONObject me) {
        if (r.s("thumb").isEmpty() || r.s("name").trim().isEmpty()) throw new ApiError(1001, "Please complete the form");
        JSONObject form = new JSONObject(true);
        for (String k : AUTH_FIELDS) form.put(k, r.s(k));
        me.put("authform", JSON.parseObject(form.toJSONString()));
        UserApi.submitted(me);
        return new BackendServer.Msg("Submitted, please wait for the review", new JSONArray());
    }

    static final String[] EVALUATE_BAD = {"Rude", "Camera off", "Bad network", "Not as pictured", "Hung up early"};
    static final String[] EVALUATE_MID = {"Quiet", "Bad network", "Short call"};
    static final String[] EVALUATE_GOOD = {"Friendly", "Beautiful", "Funny", "Good listener", "Great voice"};
    static final int EVALUATE_AWARD_COIN = 10;

    /** Rates the other side of one's own ended call once; a first rating of a call that lasted earns an award. */
    static JSONObject rateCall(Req r, JSONObject me, JSONObject other, String session) {
        JSONObject call = Db.first("calls", c -> session.equals(c.getString("showid")));
        if (call == null || !(me.getString("id").equals(call.getString("uid")) || me.getString("id").equals(call.getString("anchorid"))))
            throw new ApiError(1004, "The call does not exist");
        if (Db.first("ratings", x -> me.getString("id").equals(x.getString("uid")) && session.equals(x.getString("session_id"))) != null)
            throw new ApiError(1002, "You have rated this call");
        boolean lasted = call.getLongValue("start") > 0 && call.getLongValue("end") > call.getLongValue("start");
        JSONObject rating = new JSONObject();
        rating.put("uid", me.getString("id"));
        rating.put("touid", other.getString("id"));
        rating.put("session_id", session);
        rating.put("score", r.i("score", 0));
        rating.put("content", r.s("content"));
        rating.put("award_coin", lasted ? EVALUATE_AWARD_COIN : 0);
        Db.add("ratings", rating);
        JSONObject o = new JSONObject();
        o.put("award_switch", lasted ? 1 : 0);
        o.put("award_coin", lasted ? EVALUATE_AWARD_COIN : 0);
        return o;
    }
}
