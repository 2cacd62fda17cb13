// Part of the stand-in for the app's backends (see BackendServer, SupportApi): the agent side of the support
// chat. An MQTT client (fusesource mqtt-client) on the broker of this machine (Debian's mosquitto; host and port
// from the system properties mqtt.host / mqtt.port, default localhost:1883). The app publishes its requests to
// "topic/<appId>/<user>/<route>" (JSON of the request's params) and reads the answers on
// "elva/topic/<appId>/<user>/#" as {"cmd": <route>, "params": {...}}. Kept here: the conversation of each user
// (support_messages), the session's rating (support_ratings), the answer feedback (support_likes).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.fusesource.mqtt.client.BlockingConnection;
import org.fusesource.mqtt.client.MQTT;
import org.fusesource.mqtt.client.Message;
import org.fusesource.mqtt.client.QoS;
import org.fusesource.mqtt.client.Topic;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

public final class SupportRelay {
    static volatile BlockingConnection connection;
    static volatile Thread thread;

    static String host() {
        return System.getProperty("mqtt.host", "localhost");
    }

    static int port() {
        return Integer.getInteger("mqtt.port", 1883);
    }

    /** Connects to the broker and answers the app's requests until stop(); false when no broker answers. */
    public static synchronized boolean start() {
        if (connection != null) return true;
        try {
            MQTT mqtt = new MQTT();
            mqtt.setHost(host(), port());
            mqtt.setClientId("support-agent-" + ProcessHandle.current().pid());
            mqtt.setCleanSession(true);
            mqtt.setReconnectAttemptsMax(0);
            mqtt.setConnectAttemptsMax(1);
            BlockingConnection c = mqtt.blockingConnection();
            c.connect();
            c.subscribe(new Topic[]{new Topic(SupportApi.TOPIC + "/#", QoS.AT_LEAST_ONCE)});
            connection = c;
            thread = new Thread(SupportRelay::loop, "support-relay");
            thread.setDaemon(true);
            thread.start();
            System.out.println("[backend] support chat relay on mqtt://" + host() + ":" + port());
            return true;
        } catch (Exception e) {
            System.err.println("[backend] no MQTT broker at " + host() + ":" + port() + " (" + e + "); agent chat is off");
            return false;
        }
    }

    public static synchronized void stop() {
        BlockingConnection c = connection;
        connection = null;
        if (c != null) {
            try {
                c.disconnect();
            } catch (Exception ignored) {
            }
        }
    }

    static void loop() {
        while (connection != null) {
            try {
                Message m = connection.receive(500, TimeUnit.MILLISECONDS);
                if (m == null) continue;
                m.ack();
                handle(m.getTopic(), new String(m.getPayload(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                if (connection != null) System.err.println("[backend] support relay: " + e);
            }
        }
    }

    /** One request of the app: topic/<appId>/<user>/<route>. */
    static void handle(String topic, String payload) throws Exception {
        String[] parts = topic.split("/", 4);
        if (parts.length < 4) return;
        String appId = parts[1], user = parts[2], route = parts[3];
        JSONObject req = payload.startsWith("{") ? JSON.parseObject(payload) : new JSONObject();
        JSONObject answer;
        synchronized (Db.class) {
            SupportApi.seed();
            answer = answer(user, route, req);
            Db.dirty = true;
        }
        System.out.println("[backend] mqtt " + route + " from " + user);
        if (answer != null) publish(appId, user, route, answer);
    }

    static JSONObject answer(String user, String route, JSONObject req) {
        JSONObject s = SupportApi.session(user);
        JSONArray conv = SupportApi.messages(user);
        JSONObject a = new JSONObject(true);
        switch (route) {
            case "login": {
                s.put("appId", req.getString("appId"));
                s.put("online", true);
                s.put("loginType", req.getIntValue("type"));
                a.put("re_type", 2);
                JSONObject history = new JSONObject(true);
                for (Object o : conv) {
                    JSONObject m = (JSONObject) o;
                    String key = m.getString("timeStamp") + ("user".equals(m.getString("from")) ? "" : "|" + m.getString("agent"));
                    history.put(key, m.getString("msg"));
                }
                JSONArray agents = new JSONArray();
                JSONObject agent = new JSONObject();
                agent.put("username", "agent");
                agent.put("nickname", "Agent");
                agents.add(agent);
                history.put("assigneeinfo", agents.toJSONString());
                a.put("chat_private", history.toJSONString());
                a.put("evaluation", evaluationSetup());
                return a;
            }
            case "chat.private": {
                String ts = String.valueOf(req.getLongValue("timeStamp") != 0 ? req.getLongValue("timeStamp") : System.currentTimeMillis());
                JSONObject m = new JSONObject(true);
                m.put("from", "user");
                m.put("msg", req.getString("msg"));
                m.put("imgFlag", req.getString("imgFlag"));
                m.put("timeStamp", ts);
                conv.add(m);
                a.put("flag", true);
                a.put("state", "");
                a.put("timeStamp", ts);
                return a;
            }
            case "alice.chat.read":
                s.put("readUpTo", req.getString("time"));
                return a;
            case "alice.chat.evaluate": {
                JSONObject r = new JSONObject(true);
                r.put("star", req.getIntValue("star_index"));
                r.put("choices", req.get("choose_list"));
                r.put("text", req.getString("else_msg"));
                r.put("time", Db.now());
                Db.map("support_ratings").put(user, r);
                a.put("rateStore", req.getIntValue("star_index") >= 4 ? "yes" : "");
                return a;
            }
            case "alice.faq.like": {
                String id = req.getString("timeMillis");
                JSONObject votes = Db.map("support_answer_likes");
                votes.put(user + ":" + id, req.getString("isLike"));
                a.put("timeMillis", req.getLongValue("timeMillis"));
                a.put("isLike", req.getString("isLike"));
                a.put("ticketId", s.getString("sessionId"));
                return a;
            }
            case "logout":
                s.put("online", false);
                s.put("lastFeedback", req.getString("feedback"));
                return a;
            default:
                return null;
        }
    }

    static void publish(String appId, String user, String cmd, JSONObject params) throws Exception {
        JSONObject out = new JSONObject(true);
        out.put("cmd", cmd);
        out.put("params", params);
        BlockingConnection c = connection;
        if (c != null) {
            c.publish("elva/" + SupportApi.TOPIC + "/" + appId + "/" + user + "/" + cmd,
                    out.toJSONString().getBytes(StandardCharsets.UTF_8), QoS.AT_LEAST_ONCE, false);
        }
    }

    /** The rating card the app shows when an agent ends the conversation: stars up to detailStar ask for reasons. */
    static JSONObject evaluationSetup() {
        JSONObject e = new JSONObject(true);
        e.put("detailStar", 3);
        e.put("tip", "How did we do?");
        e.put("dislike", "Poor");
        e.put("like", "Great");
        e.put("new_cov", "");
        JSONArray detail = new JSONArray();
        String[] reasons = {"The answer was slow", "My problem is not solved", "The agent was unfriendly"};
        for (int i = 0; i < reasons.length; i++) {
            JSONObject r = new JSONObject(true);
            r.put("id", i + 1);
            r.put("msg", reasons[i]);
            detail.add(r);
        }
        e.put("detail", detail);
        return e;
    }

    /** The agent closes the conversation: the app is told (pushOverflagChat) and shows the rating card. */
    static JSONObject agentEnd(String user) {
        JSONObject o = SupportApi.ok();
        JSONObject s = Db.map("support_sessions").getJSONObject(user);
        if (s == null) {
            o.put("code", 404);
            o.put("msg", "no such user");
            return o;
        }
        s.put("ended", Db.now());
        JSONObject params = new JSONObject(true);
        params.put("storeReview", "");
        try {
            publish(s.getString("appId") == null ? SupportApi.APP_ID : s.getString("appId"), user, "pushOverflagChat", params);
            o.put("delivered", connection != null);
        } catch (Exception e) {
            o.put("delivered", false);
        }
        return o;
    }

    /** The agent's answer: kept in the conversation and pushed to the user's app ("pushChat"). */
    static JSONObject agentReply(String user, String msg, String nickname) {
        JSONObject o = SupportApi.ok();
        JSONObject s = Db.map("support_sessions").getJSONObject(user);
        if (s == null || msg.isEmpty()) {
            o.put("code", 404);
            o.put("msg", s == null ? "no such user" : "empty message");
            return o;
        }
        long ts = System.currentTimeMillis();
        JSONObject m = new JSONObject(true);
        m.put("from", "agent");
        m.put("agent", "agent");
        m.put("msg", msg);
        m.put("timeStamp", String.valueOf(ts));
        SupportApi.messages(user).add(m);
        JSONObject params = new JSONObject(true);
        params.put("msg", msg);
        params.put("nickname", nickname);
        params.put("time", ts);
        try {
            publish(s.getString("appId") == null ? SupportApi.APP_ID : s.getString("appId"), user, "pushChat", params);
            o.put("delivered", connection != null);
        } catch (Exception e) {
            o.put("delivered", false);
        }
        return o;
    }
}
