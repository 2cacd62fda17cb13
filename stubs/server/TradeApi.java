// Part of the stand-in for the app's HTTP backend (see BackendServer): the Trade, Vip, VipSign and Kit
// modules (coin products, orders that stay unpaid until Test.MarkOrderPaid, VIP state, new-user gifts).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;

final class TradeApi {
    static final int REGISTER_GIFT_VIP_DAYS = 3;
    static final int SIGN_COIN = 10;

    static Object call(String module, Req r) {
        JSONObject me = r.me();
        switch (module + "." + r.method) {
            case "trade.getskulist": return skus(me);
            case "trade.createorder": return createOrder(r, me, "coin", r.s("charge_id"));
            case "trade.getorder": return order(r, me);
            case "trade.getenjoyspecial": {
                JSONObject o = new JSONObject();
                o.put("is_enjoy_special", Db.find("orders", x -> me.getString("id").equals(x.getString("uid")) && x.getIntValue("status") == 1).isEmpty() ? 1 : 0);
                return UserApi.one(o);
            }
            case "trade.finishgoogle": return finishGoogle(r, me);
            case "vip.notifygooglevip": { // the same report for a VIP purchase, answered as an array
                BackendServer.Msg m = (BackendServer.Msg) finishGoogle(r, me);
                return new BackendServer.Msg(m.msg, UserApi.one(m.info));
            }
            case "vip.myvip": case "vip.getmyvip": return UserApi.one(vip(me, r));
            case "vip.getmyglobalvip": case "vip.getglobalvip": return UserApi.one(vip(me, r));
            case "vip.checkneedvip": {
                JSONObject o = new JSONObject();
                o.put("needVip", me.getIntValue("isauth") != 1 && !Db.isVip(me));
                o.put("type", r.i("type", 0));
                return UserApi.one(o);
            }
            case "vip.createorder": case "vip.getgoogleplayviporder": {
                JSONObject o = (JSONObject) createOrder(r, me, "vip", r.s("vipid"));
                o.put("orderid", o.getString("order_id"));
                return UserApi.one(o);
            }
            case "vipsign.getmodal": {
                JSONObject o = new JSONObject();
                o.put("modal", !Db.isVip(me) && me.getIntValue("isauth") != 1 && me.getLongValue("vip_endtime") == 0 ? 1 : 0);
                return o;
            }
            case "vipsign.getdata": return signData(me);
            case "vipsign.sign": return sign(me);
            case "kit.getdata": {
                JSONObject o = new JSONObject();
                JSONObject gift = new JSONObject();
                gift.put("receive_access", !me.getBooleanValue("register_gift") && me.getIntValue("isauth") != 1);
                gift.put("vip_days", REGISTER_GIFT_VIP_DAYS);
                o.put("register_gift", gift);
                return o;
            }
            case "kit.drawregistergift": {
                if (me.getBooleanValue("register_gift") || me.getIntValue("isauth") == 1) throw new ApiError(1002, "The gift has already been received");
                me.put("register_gift", true);
                me.put("vip_endtime", Math.max(Db.now(), me.getLongValue("vip_endtime")) + REGISTER_GIFT_VIP_DAYS * 86400L);
                return vip(me, r);
            }
            default: throw new ApiError(404, "Unknown service " + module + "." + r.method);
        }
    }

    static JSONArray payments() {
        JSONArray a = new JSONArray();
        String[][] p = {{"1", "Google Play", "GOOGLEPAY"}, {"2", "Card", "WEBPAY"}};
        for (String[] x : p) {
            JSONObject o = new JSONObject(true);
            o.put("id", x[0]);
            o.put("name", x[1]);
            o.put("code", x[2]);
            o.put("icon", "");
            o.put("sort", Integer.parseInt(x[0]));
            a.add(o);
        }
        return a;
    }

    /** Coin products; a first purchase gets the bonus coins (is_new). */
    static Object skus(JSONObject me) {
        boolean first = Db.find("orders", o -> me.getString("id").equals(o.getString("uid")) && o.getIntValue("status") == 1).isEmpty();
        JSONArray rules = new JSONArray();
        for (Object[] s : Catalog.COIN_SKUS) {
            JSONObject item = new JSONObject(true);
            item.put("id", String.valueOf(s[0]));
            item.put("money", String.format("%.2f", (int) s[3] / 100.0));
            item.put("original_money", item.getString("money"));
            item.put("give_coin", first ? s[2] : 0);
            item.put("give_vip", 0);
            item.put("is_default", (int) s[0] == 2 ? 1 : 0);
            item.put("pay_prefix", "$");
            item.put("text_1", (int) s[0] == 3 ? "Hot" : "");
            item.put("payment", payments().get(0));
            JSONArray items = new JSONArray();
            for (Object p : payments()) {
                JSONObject i = item.clone();
                i.put("payment", p);
                items.add(i);
            }
            JSONObject rule = new JSONObject(true);
            rule.put("id", String.valueOf(s[0]));
            rule.put("coin", s[1]);
            rule.put("is_new", first ? 1 : 0);
            rule.put("product_id", s[4]);
            rule.put("icon", "");
            rule.put("current", item);
            rule.put("items", items);
            rules.add(rule);
        }
        JSONObject o = new JSONObject(true);
        o.put("coin", me.getLongValue("coin"));
        // the new-user offer (first purchase) runs for new_user_package_seconds (Test.SetConfig) from registration
        long window = HomeApi.settings().getLongValue("new_user_package_seconds");
        o.put("timer_left_seconds", first && window > 0 ? Math.max(0, me.getLongValue("addtime") + window - Db.now()) : 0);
        o.put("rules", rules);
        return o;
    }

    /** An order for coins (charge_id) or VIP (vipid); it stays unpaid (status 0) until Test.MarkOrderPaid. */
    static Object createOrder(Req r, JSONObject me, String kind, String productId) {
        Object[] product = null;
        for (Object[] s : "coin".equals(kind) ? Catalog.COIN_SKUS : Catalog.VIP_SKUS) if (String.valueOf(s[0]).equals(productId)) product = s;
        if (product == null) throw new ApiError(1001, "The product does not exist");
        JSONObject o = new JSONObject();
        o.put("uid", me.getString("id"));
        o.put("kind", kind);
        o.put("product", productId);
        o.put("google_product_id", "coin".equals(kind) ? product[4] : product[3]);
        o.put("money", "coin".equals(kind) ? product[3] : product[2]);
        o.put("paymethod", r.s("paymethod", "GOOGLEPAY"));
        o.put("status", 0);
        Db.add("orders", o);
        o.put("order_id", "O" + o.getString("id"));
        JSONObject a = new JSONObject(true);
        a.put("order_id", o.getString("order_id"));
        boolean h5 = !"GOOGLEPAY".equalsIgnoreCase(o.getString("paymethod")) && !"1".equals(o.getString("paymethod"));
        a.put("is_h5", h5);
        a.put("payment_link", h5 ? r.base + "pay?order_id=" + o.getString("order_id") : "");
        a.put("product_id", o.get("google_product_id"));
        return a;
    }

    static JSONObject findOrder(JSONObject me, String orderId) {
        JSONObject o = Db.first("orders", x -> orderId.equals(x.getString("order_id")));
        if (o == null || (me != null && !me.getString("id").equals(o.getString("uid")))) throw new ApiError(1001, "The order does not exist");
        return o;
    }

    static Object order(Req r, JSONObject me) {
        JSONObject o = findOrder(me, r.s("order_id", r.s("orderid")));
        JSONObject a = new JSONObject(true);
        a.put("order_id", o.getString("order_id"));
        a.put("status", o.getIntValue("status"));
        a.put("coin", me.getLongValue("coin"));
        a.put("purchase_reported", o.getString("purchaseToken") != null);
        a.put("purchase_reports", o.getIntValue("reports"));
        return UserApi.one(a);
    }

    /** Marks an order paid (only Test.MarkOrderPaid calls this) and delivers coins or VIP time. */
    static JSONObject markPaid(JSONObject o) {
        if (o.getIntValue("status") == 1) return o;
        JSONObject u = Db.user(o.getString("uid"));
        o.put("status", 1);
        o.put("paidtime", Db.now());
        if ("coin".equals(o.getString("kind"))) {
            for (Object[] s : Catalog.COIN_SKUS) if (String.valueOf(s[0]).equals(o.getString("product"))) {
                boolean first = Db.find("orders", x -> u.getString("id").equals(x.getString("uid")) && x.getIntValue("status") == 1 && x != o).isEmpty();
                long coins = (int) s[1] + (first ? (int) s[2] : 0);
                u.put("coin", u.getLongValue("coin") + coins);
                Db.ledger(u, "charge", coins, "order:" + o.getString("order_id"), null);
            }
        } else {
            for (Object[] s : Catalog.VIP_SKUS) if (String.valueOf(s[0]).equals(o.getString("product"))) {
                u.put("vip_endtime", Math.max(Db.now(), u.getLongValue("vip_endtime")) + (int) s[1] * 30 * 86400L);
                Db.ledger(u, "charge", 0, "vip:" + o.getString("order_id"), null);
            }
        }
        return o;
    }

    static JSONObject vip(JSONObject me, Req r) {
        JSONObject o = new JSONObject(true);
        boolean vip = Db.isVip(me);
        o.put("isvip", vip ? 1 : 0);
        o.put("isVip", vip);
        o.put("endtime", vip ? me.getLongValue("vip_endtime") : 0);
        o.put("vip_endtime", me.getLongValue("vip_endtime"));
        boolean pending = !Db.find("orders", x -> me.getString("id").equals(x.getString("uid")) && "vip".equals(x.getString("kind")) && x.getIntValue("status") == 0).isEmpty();
        o.put("pending_order", pending);
        o.put("ispending", pending ? 1 : 0);
        JSONArray ways = new JSONArray();
        for (Object p : payments()) {
            JSONArray products = new JSONArray();
            for (Object[] s : Catalog.VIP_SKUS) {
                JSONObject v = new JSONObject(true);
                v.put("id", String.valueOf(s[0]));
                v.put("name", s[1] + (((int) s[1]) == 1 ? " month" : " months"));
                v.put("month", s[1]);
                v.put("coinMoney", String.format("%.2f", (int) s[2] / 100.0));
                v.put("payPrefix", "$");
                v.put("google_product_id", s[3]);
                v.put("hotNote", ((int) s[1]) == 3 ? "Hot" : "");
                v.put("saleNote", "");
                products.add(v);
            }
            JSONObject w = new JSONObject(true);
            w.put("name", ((JSONObject) p).getString("name"));
            w.put("code", ((JSONObject) p).getString("code"));
            w.put("list", products);
            ways.add(w);
        }
        o.put("paylist", ways);
        return o;
    }

    /** VIP daily sign-in: a VIP member may sign once a day for a few coins. */
    static Object signData(JSONObject me) {
        JSONObject o = new JSONObject(true);
        boolean signed = LocalDate.now().toString().equals(me.getString("sign_day"));
        o.put("show_access", Db.isVip(me));
        o.put("gain_access", Db.isVip(me) && !signed);
        o.put("success_modal", signed);
        o.put("intro", "VIP members get " + SIGN_COIN + " coins each day they sign in");
        JSONArray items = new JSONArray(); // what signing in every day of each VIP length earns
        for (Object[] s : Catalog.VIP_SKUS) {
            JSONObject i = new JSONObject(true);
            i.put("month", s[1]);
            i.put("title", s[1] + (((int) s[1]) == 1 ? " month" : " months") + " of daily sign-in");
            i.put("content", SIGN_COIN + " coins a day");
            i.put("total", String.valueOf(SIGN_COIN * 30 * (int) s[1]));
            items.add(i);
        }
        o.put("items", items);
        o.put("days", me.getIntValue("sign_days"));
        return o;
    }

    static Object sign(JSONObject me) {
        if (!Db.isVip(me)) throw new ApiError(1003, "Only VIP members can sign in");
        String today = LocalDate.now().toString();
        if (today.equals(me.getString("sign_day"))) throw new ApiError(1002, "Already signed in today");
        me.put("sign_day", today);
        me.put("sign_days", me.getIntValue("sign_days") + 1);
        me.put("coin", me.getLongValue("coin") + SIGN_COIN);
        Db.ledger(me, "charge", SIGN_COIN, "vipsign", null);
        return signData(me);
    }

    /** The new-user pack is offered until the first paid order. */
    static Object giftBag(Req r) {
        JSONObject me = r.me();
        JSONObject o = new JSONObject();
        boolean paid = !Db.find("orders", x -> me.getString("id").equals(x.getString("uid")) && x.getIntValue("status") == 1).isEmpty();
        o.put("is_show_new_user_giftbag", paid || me.getIntValue("isauth") == 1 ? 0 : 1);
        return UserApi.one(o);
    }

    /** Google Play purchase report: kept with its order, which stays unpaid (verification needs Google). */
    static Object finishGoogle(Req r, JSONObject me) {
        JSONObject o = TradeApi.findOrder(me, r.s("order_id"));
        o.put("purchaseToken", r.s("purchaseToken"));
        o.put("googleOrderId", r.s("orderId"));
        o.put("productId", r.s("productId"));
        o.put("reports", o.getIntValue("reports") + 1);
        JSONObject a = new JSONObject(true);
        a.put("order_id", o.getString("order_id"));
        a.put("status", o.getIntValue("status"));
        a.put("coin", me.getLongValue("coin"));
        a.put("isvip", Db.isVip(me) ? 1 : 0);
        return new BackendServer.Msg(o.getIntValue("status") == 1 ? "Payment confirmed" : "Payment not confirmed", a);
    }
}
