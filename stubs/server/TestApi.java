// Part of the stand-in for the app's HTTP backend (see BackendServer): the Test module, for tests only:
// the explicit steps a real backend takes outside the app (a payment provider confirming an order,
// a reviewer deciding a host verification, an admin making an agent or changing the config, the support chat's
// broker being set up).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

final class TestApi {
    static Object call(Req r) {
        switch (r.method) {
            case "markorderpaid": {
                JSONObject o = TradeApi.markPaid(TradeApi.findOrder(null, r.s("order_id")));
                JSONObject u = Db.user(o.getString("uid"));
                JSONObject a = new JSONObject(true);
                a.put("order_id", o.getString("order_id"));
                a.put("status", o.getIntValue("status"));
                a.put("coin", u.getLongValue("coin"));
                a.put("vip_endtime", u.getLongValue("vip_endtime"));
                return UserApi.one(a);
            }
            case "reviewauth": {
                JSONObject u = r.other("touid", "uid");
                boolean pass = r.i("pass", 1) == 1;
                u.put("isauth", pass ? 1 : 0);
                u.put("auth", pass ? 2 : 3);
                return UserApi.one(Db.self(u, r.base));
            }
            case "setagent": {
                JSONObject u = r.other("touid", "uid");
                u.put("agentstatus", r.i("agentstatus", 1));
                return UserApi.one(Db.self(u, r.base));
            }
            case "setonline": {
                JSONObject u = r.other("touid", "uid");
                u.put("online", r.i("online", 3));
                return UserApi.one(Db.self(u, r.base));
            }
            case "setconfig": {
                JSONObject c = HomeApi.settings();
                c.put(r.s("key"), JSON.parse(r.s("value")));
                return UserApi.one(c);
            }
            case "device": {
                // the push token a notice to this user goes out to (what the FCM sender reads)
                JSONObject a = new JSONObject(true);
                a.put("pushtoken", r.other("touid", "uid").getString("pushtoken"));
                return UserApi.one(a);
            }
            case "lastcode": {
                JSONObject c = Db.map("codes").getJSONObject(LoginApi.phoneKey(r));
                if (c == null) throw new ApiError(1001, "No code sent");
                return UserApi.one(c);
            }
            case "supportbroker": {
                // the MQTT broker the support relay uses and init names to the app (port 0: relay off)
                SupportRelay.stop();
                JSONObject a = new JSONObject(true);
                if (r.i("port", 0) > 0) {
                    System.setProperty("mqtt.port", String.valueOf(r.i("port", 0)));
                    a.put("relay", SupportRelay.start());
                } else {
                    System.clearProperty("mqtt.port");
                    a.put("relay", false);
                }
                return UserApi.one(a);
            }
            default: throw new ApiError(404, "Unknown service Test." + r.method);
        }
    }
}
