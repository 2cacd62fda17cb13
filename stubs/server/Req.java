// Part of the stand-in for the app's HTTP backend (see BackendServer): one request's parameters and caller.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class Req {
    final String method;     // "getUserHome" of "User.getUserHome", or the REST path
    final Map<String, String> p;
    final String base;       // http://host:port/ as the client sees it

    Req(String method, Map<String, String> p, String base) {
        this.method = method;
        this.p = p;
        this.base = base;
    }

    String s(String k) {
        String v = p.get(k);
        return v == null ? "" : v;
    }

    String s(String k, String def) {
        String v = p.get(k);
        return v == null || v.isEmpty() ? def : v;
    }

    int i(String k, int def) {
        try {
            return Integer.parseInt(s(k).trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(s(k).trim());
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    int page() {
        return Math.max(1, i("p", i("page", 1)));
    }

    int size(int def) {
        return Math.max(1, i("size", def));
    }

    /** The caller, whose uid and token must match; otherwise code 700. */
    JSONObject me() {
        JSONObject u = Db.userByToken(s("token"));
        if (u == null || (!s("uid").isEmpty() && !s("uid").equals(u.getString("id")))) throw ApiError.login();
        return u;
    }

    /** The caller when the call carries a valid login, else null (calls that also work logged out). */
    JSONObject meOrNull() {
        return Db.userByToken(s("token"));
    }

    /** Another user named by one of the keys; code 1001 when unknown. */
    JSONObject other(String... keys) {
        for (String k : keys) {
            JSONObject u = Db.user(s(k));
            if (u != null) return u;
        }
        throw new ApiError(1001, "User does not exist");
    }

    /** A file name or URL sent by the app, as a URL served here. */
    String url(String k) {
        return Db.fileUrl(base, s(k));
    }
}
