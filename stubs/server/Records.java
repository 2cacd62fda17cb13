// Part of the stand-in for the app's HTTP backend (see BackendServer): the small web pages the app opens
// in a WebView (coin charge / expense / income records, host online time, and an order's pay page).
package server;

import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.util.List;
import java.util.Map;

final class Records {
    static String page(String kind, Map<String, String> p, String base) {
        synchronized (Db.class) {
            JSONObject u = Db.userByToken(p.get("token"));
            if (u == null) return html("Records", "<p>Please log in again.</p>");
            String id = u.getString("id");
            StringBuilder b = new StringBuilder("<table><tr><th>Time</th><th>Item</th><th>Coins</th></tr>");
            if ("anchoronline".equals(kind)) {
                b = new StringBuilder("<table><tr><th>Time</th><th>Call</th><th>Seconds</th></tr>");
                for (JSONObject l : Db.newestFirst(Db.find("calllogs", l -> id.equals(l.getString("anchorid")))))
                    b.append(row(l.getLongValue("addtime"), l.getString("kind") + " " + l.getString("showid"), l.getLongValue("length")));
            } else {
                List<JSONObject> l = Db.newestFirst(Db.find("ledger", e -> id.equals(e.getString("uid")) && kind.equals(e.getString("kind"))));
                for (JSONObject e : l) b.append(row(e.getLongValue("addtime"), e.getString("action"), e.getLongValue("coin")));
            }
            return html(kind, b.append("</table>").toString());
        }
    }

    /** The H5 pay page of an order: shows its state; paying needs a payment provider this stand-in lacks. */
    static String pay(Map<String, String> p) {
        synchronized (Db.class) {
            String orderId = String.valueOf(p.get("order_id"));
            JSONObject o = Db.first("orders", x -> orderId.equals(x.getString("order_id")));
            if (o == null) return html("Payment", "<p>Unknown order.</p>");
            return html("Payment", "<p>Order " + esc(orderId) + ": " + esc(o.getString("kind")) + " product " + esc(o.getString("product"))
                    + ", USD " + String.format("%.2f", o.getIntValue("money") / 100.0) + "</p><p>Status: "
                    + (o.getIntValue("status") == 1 ? "paid" : "waiting for payment") + "</p>");
        }
    }

    static String row(long time, String what, long n) {
        return "<tr><td>" + Instant.ofEpochSecond(time) + "</td><td>" + esc(what) + "</td><td>" + n + "</td></tr>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
    }
}
