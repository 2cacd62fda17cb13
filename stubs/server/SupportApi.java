// Part of the stand-in for the app's backends (see BackendServer): the support-chat backend ("ELVA": init,
// FAQ lists, answer feedback, CRM push token, uploads, the CDN of AIML/FAQ files, the web FAQ) and the agent
// side of the chat, which the app reaches over MQTT through a real broker (SupportRelay). State lives in Db:
// support_sessions (device -> session), support_messages (device -> [messages]), support_faq (sections with
// their FAQ entries), support_likes, support_ratings, support_tokens, support_files (name -> text for the CDN).
// Paths, under {BASE}:
//   POST elva/api/init                      -> {svrip, svrport, faqdata, show_url, upload, cdnUrl, topic, ...}
//   POST elva/api/faqs | faqs1 | faqs2       -> {faqkey, faqlist:[sections with faqs], msgs:[]}
//   POST elva/api/faqfeedback/like           (faqId|kmContentId, isLike, deviceid) -> {code:0, likes, dislikes}
//   POST elva/api/sdk/chatbot, sdk/chatnetwork, sdktrack/* -> {code:0} (recorded)
//   POST elva/api/uploadapi[/video]          (multipart "file") -> {code:0, url}
//   POST api/crmtoken                        (deviceid|playerId, token, platform) -> {code:0}
//   GET  elva/cdn/<name>                     -> an AIML or FAQ file
//   GET  elva/mFAQ/show                      (type, faqid, l, appid) -> the web FAQ page
//   Admin (tests, an agent's console): elva/admin/faq (sectionId, sectionName, faqId, question, content) adds an
//   entry; elva/admin/reply (deviceid, msg[, nickname]) answers as the agent over MQTT; elva/admin/messages
//   (deviceid) lists the conversation; elva/admin/end (deviceid) closes it (the app shows its rating card);
//   elva/admin/rating (deviceid) gives the session's rating; elva/admin/file (name, content) puts a file on the CDN.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;

/**
 * Answers the support-chat paths while holding a lock on Db.class, seeding the FAQ sections and
 * CDN files on first use, and returns null for paths it does not serve. init creates a device's
 * session once and points the app at this server and at the relay's MQTT host and port. faqs
 * derives faqkey from the hash of the section list's JSON, so isrefresh is "0" only when the app
 * sends back the same key. Likes keep one vote per device and FAQ, and every vote is counted again
 * on each call. Admin paths add FAQ entries and CDN files, and they pass agent replies and endings
 * to SupportRelay.
 */
final class SupportApi {
    static final String APP_ID = "galnovo_support";
    static final String TOPIC = "topic";

    /** The JSON answer (or page) for a support path; null when the path is not one of them. */
    static String call(String path, Map<String, String> p, Map<String, byte[]> uploads, String base) throws IOException {
        synchronized (Db.class) {
            seed();
            switch (path) {
                case "elva/api/init":
                case "elva/api/initget":
                    return JSON.toJSONString(init(p, base));
                case "elva/api/faqs":
                case "elva/api/faqs1":
                case "elva/api/faqs2":
                    return JSON.toJSONString(faqs(p));
                case "elva/api/faqfeedback/like":
                    return JSON.toJSONString(like(p));
                case "api/crmtoken":
                    return JSON.toJSONString(crmToken(p));
                case "elva/api/uploadapi":
                case "elva/api/uploadapi/video":
                    return JSON.toJSONString(upload(p, uploads, base));
                case "elva/mFAQ/show":
                case "elva/mFAQ/show.aspx":
                    return faqPage(p);
                case "elva/admin/faq":
                    return JSON.toJSONString(addFaq(p));
                case "elva/admin/file":
                    Db.map("support_files").put(p.getOrDefault("name", ""), p.getOrDefault("content", ""));
                    return ok().toJSONString();
                case "elva/admin/messages":
                    return JSON.toJSONString(messages(p.getOrDefault("deviceid", "")));
                case "elva/admin/end":
                    return JSON.toJSONString(SupportRelay.agentEnd(p.getOrDefault("deviceid", "")));
                case "elva/admin/rating": {
                    JSONObject r = Db.map("support_ratings").getJSONObject(p.getOrDefault("deviceid", ""));
                    return (r == null ? new JSONObject() : r).toJSONString();
                }
                case "elva/admin/reply":
                    return JSON.toJSONString(SupportRelay.agentReply(p.getOrDefault("deviceid", ""), p.getOrDefault("msg", ""),
                            p.getOrDefault("nickname", "Agent")));
                default:
                    if (path.startsWith("elva/api/sdk") || path.startsWith("elva/api/sdktrack/")) {
                        JSONObject rec = new JSONObject(true);
                        rec.put("path", path);
                        rec.putAll(p);
                        rec.put("time", Db.now());
                        Db.add("support_stats", rec);
                        return ok().toJSONString();
                    }
                    if (path.startsWith("elva/cdn/")) {
                        return Db.map("support_files").getString(path.substring(path.lastIndexOf('/') + 1));
                    }
                    return null;
            }
        }
    }

    static JSONObject ok() {
        JSONObject o = new JSONObject(true);
        o.put("code", 0);
        o.put("msg", "");
        return o;
    }

    /** The session of a device (made on first init). */
    static JSONObject session(String device) {
        JSONObject s = Db.map("support_sessions").getJSONObject(device);
        if (s == null) {
            s = new JSONObject(true);
            s.put("deviceid", device);
            s.put("sessionId", UUID.randomUUID().toString().replace("-", ""));
            s.put("created", Db.now());
            Db.map("support_sessions").put(device, s);
        }
        return s;
    }

    static JSONObject init(Map<String, String> p, String base) {
        String device = p.getOrDefault("deviceid", "");
        JSONObject s = session(device);
        s.put("appId", p.getOrDefault("appId", APP_ID));
        s.put("language", p.getOrDefault("lan", "en"));
        s.put("gameInfo", p.getOrDefault("gameInfo", ""));
        s.put("lastInit", Db.now());
        JSONObject o = new JSONObject(true);
        o.put("svrip", SupportRelay.host());
        o.put("svrport", String.valueOf(SupportRelay.port()));
        o.put("topic", TOPIC);
        o.put("faqdata", base + "elva/api/faqs");
        o.put("faqYYdata", base + "elva/api/faqs1");
        o.put("faqdataForm", base + "elva/api/faqs2");
        o.put("upload", base + "elva/api/uploadapi");
        o.put("show_url", base + "elva/mFAQ/show");
        o.put("point", base + "elva/api/sdktrack/detail");
        o.put("apiDomain", base.replaceFirst("^https?://", "").replaceAll("/$", ""));
        o.put("vipChatDomain", java.net.URI.create(base).getHost());
        o.put("cdnUrl", base + "elva/cdn");
        o.put("faqFileName", "faq_" + APP_ID + ".json");
        o.put("OperFileName", "oper_" + APP_ID + ".json");
        o.put("storyAimlFileName", "story_" + APP_ID + ".aiml");
        o.put("faqAimlFileName", "faq_" + APP_ID + ".aiml");
        o.put("isSetCrmToken", true);
        o.put("initPeriod", 0);
        // answers tagged "network" start the app's route probe, to the host named in vipChatDomain (this machine)
        o.put("networkCheckSetting", "{\"traceroute\":\"network\"}");
        o.put("isOpenUploadLogFile", false);
        o.put("pushServer", SupportRelay.host() + ":" + SupportRelay.port());
        o.put("isOpenPushServer", false);
        o.put("isOpenVideoUpload", true);
        o.put("videoUploadSizeLimit", 20);
        o.put("sessionId", s.getString("sessionId"));
        return o;
    }

    static JSONObject faqs(Map<String, String> p) {
        JSONObject o = new JSONObject(true);
        JSONArray sections = Db.root.getJSONArray("support_faq");
        String key = String.valueOf(sections.toJSONString().hashCode());
        o.put("faqkey", key);
        o.put("isrefresh", key.equals(p.get("faqkey")) ? "0" : "1");
        o.put("faqlist", sections);
        o.put("msgs", new JSONArray());
        return o;
    }

    static JSONObject findFaq(String id) {
        for (Object s : Db.root.getJSONArray("support_faq")) {
            for (Object f : ((JSONObject) s).getJSONArray("faqs")) {
                JSONObject faq = (JSONObject) f;
                if (faq.getString("kmContentId").equals(id) || faq.getString("kmMainid").equals(id)) return faq;
            }
        }
        return null;
    }

    static JSONObject like(Map<String, String> p) {
        String id = p.getOrDefault("faqId", p.getOrDefault("kmContentId", p.getOrDefault("id", "")));
        JSONObject faq = findFaq(id);
        JSONObject o = ok();
        if (faq == null) {
            o.put("code", 404);
            o.put("msg", "no such FAQ");
            return o;
        }
        String device = p.getOrDefault("deviceid", p.getOrDefault("deviceId", ""));
        JSONObject votes = Db.map("support_likes");
        JSONObject byFaq = votes.getJSONObject(id);
        if (byFaq == null) votes.put(id, byFaq = new JSONObject());
        String isLike = p.getOrDefault("isLike", p.getOrDefault("type", "1"));
        byFaq.put(device, "1".equals(isLike) ? 1 : 2);
        int likes = 0, dislikes = 0;
        for (Object v : byFaq.values()) {
            if (((Number) v).intValue() == 1) likes++;
            else dislikes++;
        }
        o.put("likes", likes);
        o.put("dislikes", dislikes);
        return o;
    }

    static JSONObject crmToken(Map<String, String> p) {
        String device = p.getOrDefault("deviceid", p.getOrDefault("playerId", p.getOrDefault("uid", "")));
        JSONObject t = new JSONObject(true);
        t.put("token", p.getOrDefault("token", p.getOrDefault("deviceToken", "")));
        t.put("platform", p.getOrDefault("platform", ""));
        t.put("time", Db.now());
        Db.map("support_tokens").put(device, t);
        JSONObject o = ok();
        o.put("flag", true);
        return o;
    }

    static JSONObject upload(Map<String, String> p, Map<String, byte[]> uploads, String base) throws IOException {
        byte[] data = uploads.isEmpty() ? null : uploads.values().iterator().next();
        JSONObject o = ok();
        if (data == null) {
            o.put("code", 400);
            o.put("msg", "no file");
            return o;
        }
        String field = uploads.keySet().iterator().next();
        String name = p.getOrDefault(field + ".filename", p.getOrDefault("file.filename", "upload"));
        String key = "support_" + UUID.randomUUID().toString().replace("-", "") + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(BackendServer.files.resolve(key), data);
        o.put("url", Db.fileUrl(base, key));
        o.put("data", Db.fileUrl(base, key));
        return o;
    }

    static String faqPage(Map<String, String> p) {
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>FAQ</title></head><body>");
        String id = p.getOrDefault("faqid", "");
        for (Object s : Db.root.getJSONArray("support_faq")) {
            JSONObject sec = (JSONObject) s;
            StringBuilder items = new StringBuilder();
            for (Object f : sec.getJSONArray("faqs")) {
                JSONObject faq = (JSONObject) f;
                if (!id.isEmpty() && !id.equals(faq.getString("kmContentId"))) continue;
                items.append("<h3>").append(escape(faq.getString("question"))).append("</h3><p>")
                        .append(escape(faq.getString("content"))).append("</p>");
            }
            if (items.length() > 0) b.append("<h2>").append(escape(sec.getString("sectionName"))).append("</h2>").append(items);
        }
        return b.append("</body></html>").toString();
    }

    static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static JSONObject addFaq(Map<String, String> p) {
        JSONArray sections = Db.root.getJSONArray("support_faq");
        String sectionId = p.getOrDefault("sectionId", "1");
        JSONObject sec = null;
        for (Object s : sections) if (((JSONObject) s).getString("sectionId").equals(sectionId)) sec = (JSONObject) s;
        if (sec == null) {
            sec = section(sectionId, p.getOrDefault("sectionName", "FAQ"), sections.size() + 1);
            sections.add(sec);
        }
        String faqId = p.getOrDefault("faqId", String.valueOf(Db.nextId()));
        sec.getJSONArray("faqs").add(faq(faqId, p.getOrDefault("question", ""), p.getOrDefault("content", "")));
        JSONObject o = ok();
        o.put("faqId", faqId);
        return o;
    }

    static JSONArray messages(String device) {
        JSONArray m = Db.map("support_messages").getJSONArray(device);
        if (m == null) Db.map("support_messages").put(device, m = new JSONArray());
        return m;
    }

    static JSONObject section(String id, String name, int order) {
        JSONObject s = new JSONObject(true);
        s.put("sectionId", id);
        s.put("sectionName", name);
        s.put("isValid", 1);
        s.put("orderNo", String.valueOf(order));
        s.put("faqs", new JSONArray());
        return s;
    }

    static JSONObject faq(String id, String question, String content) {
        JSONObject f = new JSONObject(true);
        f.put("kmContentId", id);
        f.put("kmMainid", id);
        f.put("question", question);
        f.put("content", content);
        f.put("isValid", 1);
        return f;
    }

    /** The FAQ entries and the AIML files a fresh backend serves, so that the screens have something to show. */
    static void seed() {
        if (Db.root.getJSONArray("support_faq") != null) return;
        JSONArray sections = new JSONArray();
        JSONObject account = section("1", "Account", 1);
        account.getJSONArray("faqs").add(faq("101", "How do I change my avatar?",
                "Open Me, tap your avatar and pick a new photo."));
        account.getJSONArray("faqs").add(faq("102", "How do I delete my account?",
                "Open Settings, then Account, then Delete account."));
        JSONObject coins = section("2", "Coins and VIP", 2);
        coins.getJSONArray("faqs").add(faq("201", "I paid but got no coins",
                "Coins arrive once Google Play confirms the payment. Contact us with your order id if they do not."));
        coins.getJSONArray("faqs").add(faq("202", "What does VIP give me?",
                "VIP unlocks private chat, photo albums and a discount on calls."));
        sections.add(account);
        sections.add(coins);
        Db.root.put("support_faq", sections);
        JSONObject files = Db.map("support_files");
        files.put("faq_" + APP_ID + ".json", sections.toJSONString());
        files.put("oper_" + APP_ID + ".json", new JSONArray().toJSONString());
        StringBuilder aiml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<aiml version=\"1.0\">\n");
        aiml.append(category("DEFAULTWELCOMETEXT", answer("Hi, I am the support bot. Ask me a question, or ask for an agent.", "welcome", "0")));
        for (Object s : sections) {
            for (Object f : ((JSONObject) s).getJSONArray("faqs")) {
                JSONObject faq = (JSONObject) f;
                String pattern = faq.getString("question").toUpperCase().replaceAll("[^A-Z0-9 ]", "").trim();
                aiml.append(category(pattern, answer(faq.getString("content"), "faq", faq.getString("faqId"))));
            }
        }
        JSONObject network = new JSONObject(true);
        network.put("tag", new JSONArray().fluentAdd(new JSONObject().fluentPut("tag", new JSONObject().fluentPut("name", "network"))));
        aiml.append(category("MY CALLS KEEP DROPPING", answer("That looks like a network problem. Let us check your connection.",
                "network", "0", network)));
        aiml.append(category("*", answer("Sorry, I have no answer to that. Tap Contact us to talk to an agent.", "wildcard", "0")));
        files.put("faq_" + APP_ID + ".aiml", aiml + "</aiml>\n");
        // The app loads the bot from whichever file arrives last, so the story file holds the FAQ answers too.
        files.put("story_" + APP_ID + ".aiml", aiml + category("HELLO", answer("Hello! How can I help?", "story", "0"))
                + "</aiml>\n");
        Db.dirty = true;
    }

    /** A template as the app's bot reads it: the answer as JSON text, with the kind of match (alicekm). */
    static String answer(String msg, String type, String id) {
        return answer(msg, type, id, null);
    }

    /** The same, with the reply's tags ({"tag":[{"tag":{"name":..}}]}) that the app's network check matches. */
    static String answer(String msg, String type, String id, JSONObject tags) {
        JSONObject km = new JSONObject(true);
        km.put("type", type);
        km.put("id", id);
        JSONObject a = new JSONObject(true);
        a.put("msg", msg);
        a.put("alicekm", km);
        if (tags != null) a.put("tags", tags);
        return a.toJSONString();
    }

    static String category(String pattern, String template) {
        return "<category><pattern>" + escape(pattern) + "</pattern><template>" + escape(template) + "</template></category>\n";
    }

    static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
