// Part of the stand-in for the app's HTTP backend (see BackendServer): the Login module
// (SMS code written to this server's log, phone login, third-party login, country list).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

final class LoginApi {
    static final String SIGN_KEY = System.getProperty("backend.sign_key", "YOUR_SIGN_KEY");
    static final SecureRandom RANDOM = new SecureRandom();
    // ISO code, dialling prefix, name: reference data for the country picker
    static final String[][] COUNTRIES = {
            {"US", "1", "United States"}, {"GB", "44", "United Kingdom"}, {"IN", "91", "India"},
            {"PH", "63", "Philippines"}, {"ID", "62", "Indonesia"}, {"VN", "84", "Vietnam"},
            {"TH", "66", "Thailand"}, {"MY", "60", "Malaysia"}, {"BR", "55", "Brazil"},
            {"MX", "52", "Mexico"}, {"CO", "57", "Colombia"}, {"AR", "54", "Argentina"},
            {"RU", "7", "Russia"}, {"UA", "380", "Ukraine"}, {"TR", "90", "Turkey"},
            {"EG", "20", "Egypt"}, {"SA", "966", "Saudi Arabia"}, {"AE", "971", "United Arab Emirates"},
            {"PK", "92", "Pakistan"}, {"BD", "880", "Bangladesh"}, {"NG", "234", "Nigeria"},
            {"DE", "49", "Germany"}, {"FR", "33", "France"}, {"ES", "34", "Spain"}, {"IT", "39", "Italy"},
            {"JP", "81", "Japan"}, {"KR", "82", "South Korea"}, {"CN", "86", "China"}};

    static Object call(Req r) {
        switch (r.method) {
            case "getcode": return getCode(r);
            case "userlogin": case "userloginbycode": case "setlogininfo": return loginByCode(r);
            case "userloginbythird": return loginByThird(r);
            case "getcountrylist": return countries(r);
            default: throw new ApiError(404, "Unknown service Login." + r.method);
        }
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void checkSign(Req r, String field) {
        String sign = r.s("sign");
        if (!sign.isEmpty() && !sign.equalsIgnoreCase(md5(field + "=" + r.s(field) + "&" + SIGN_KEY)))
            throw new ApiError(1001, "Bad signature");
    }

    static String phoneKey(Req r) {
        String country = r.s("country_code", r.s("zone")).replace("+", "");
        // the phone screens send the country's ISO code ("US"), others the dialling prefix ("1")
        for (String[] c : COUNTRIES) if (c[0].equalsIgnoreCase(country)) country = c[1];
        return country + "-" + r.s("mobile").replaceAll("\\D", "");
    }

    static Object getCode(Req r) {
        if (r.s("mobile").replaceAll("\\D", "").length() < 5) throw new ApiError(1001, "Please enter a valid phone number");
        checkSign(r, "mobile");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JSONObject c = new JSONObject();
        c.put("code", code);
        c.put("time", Db.now());
        Db.map("codes").put(phoneKey(r), c);
        System.out.println("[backend] SMS code for +" + phoneKey(r) + ": " + code);
        return new BackendServer.Msg("The verification code has been sent", new JSONArray());
    }

    static Object loginByCode(Req r) {
        String key = phoneKey(r);
        JSONObject c = Db.map("codes").getJSONObject(key);
        String code = r.s("code", r.s("verify_code"));
        if (c == null || !c.getString("code").equals(code) || Db.now() - c.getLongValue("time") > 600)
            throw new ApiError(1002, "Wrong verification code");
        Db.map("codes").remove(key);
        JSONObject u = Db.user(Db.map("phones").getString(key));
        boolean isNew = u == null;
        if (isNew) {
            u = Db.newUser(null);
            u.put("mobile", r.s("mobile"));
            Db.map("phones").put(key, u.getString("id"));
        }
        return login(r, u, isNew);
    }

    static Object loginByThird(Req r) {
        if (r.s("openid").isEmpty()) throw new ApiError(1001, "Missing account id");
        checkSign(r, "openid");
        String key = r.i("type", 0) + ":" + r.s("openid");
        JSONObject u = Db.user(Db.map("thirds").getString(key));
        boolean isNew = u == null;
        if (isNew) {
            u = Db.newUser(r.s("nicename"));
            u.put("avatar", r.s("avatar"));
            if (!r.s("country_code").isEmpty()) u.put("country_code", r.s("country_code"));
            u.put("login_type", r.i("type", 0));
            u.put("channel", r.s("marketing_channel"));
            Db.map("thirds").put(key, u.getString("id"));
        }
        return login(r, u, isNew);
    }

    static Object login(Req r, JSONObject u, boolean isNew) {
        if (u.getIntValue("banned") == 1) throw new ApiError(1003, "This account has been banned");
        JSONObject o = Db.self(u, r.base);
        o.put("token", Db.newToken(u));
        o.put("isreg", isNew ? 1 : 0);
        o.put("usersig", md5("im:" + u.getString("id") + ":" + u.getString("token")));
        u.put("last_login", Db.now());
        JSONArray a = new JSONArray();
        a.add(o);
        return a;
    }

    static Object countries(Req r) {
        JSONArray a = new JSONArray();
        for (String[] c : COUNTRIES) {
            JSONObject o = new JSONObject(true);
            o.put("country_code", c[0]);
            o.put("name", c[2]);
            o.put("phone_prefix", c[1]);
            o.put("pay_prefix", c[0]);
            o.put("icon", "");
            a.add(o);
        }
        return a;
    }
}
