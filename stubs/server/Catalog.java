// Part of the stand-in for the app's HTTP backend (see BackendServer): the server's configuration
// tables (gift catalogue, coin and VIP products, report reasons, tags, languages, prices).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class Catalog {
    // id, name, price in coins
    static final Object[][] GIFTS = {{1, "Rose", 10}, {2, "Kiss", 50}, {3, "Heart", 99}, {4, "Teddy", 199},
            {5, "Ring", 520}, {6, "Crown", 999}, {7, "Sports car", 1999}, {8, "Castle", 5200}};
    // id, coins, extra coins, price in USD cents, Google product id
    static final Object[][] COIN_SKUS = {{1, 100, 0, 99, "coin_100"}, {2, 550, 50, 499, "coin_550"},
            {3, 1200, 150, 999, "coin_1200"}, {4, 2600, 400, 1999, "coin_2600"}, {5, 7000, 1500, 4999, "coin_7000"}};
    // id, months, price in USD cents, Google product id
    static final Object[][] VIP_SKUS = {{101, 1, 999, "vip_1m"}, {102, 3, 2499, "vip_3m"}, {103, 12, 7999, "vip_12m"}};
    static final String[] REPORTS = {"Pornography", "Violence", "Harassment", "Fraud", "Fake profile", "Other"};
    static final String[] TAGS = {"Music", "Travel", "Movies", "Sports", "Games", "Cooking", "Reading", "Dance", "Pets", "Fashion"};
    static final String[][] LANGUAGES = {{"en", "English"}, {"es", "Español"}, {"pt", "Português"}, {"ar", "العربية"},
            {"hi", "हिन्दी"}, {"id", "Bahasa Indonesia"}, {"tl", "Filipino"}, {"vi", "Tiếng Việt"}, {"th", "ไทย"},
            {"ru", "Русский"}, {"tr", "Türkçe"}, {"fr", "Français"}};
    // per-minute call prices a host may choose, and the level needed
    static final int[] CALL_PRICES = {30, 60, 90, 120, 180};
    // private album prices (coins) and unlock lengths (hours), with the host level needed
    static final int[] MEDIA_PRICES = {10, 20, 50, 100, 200};
    static final int[] MEDIA_TIMES = {24, 72, 168, 720};

    static JSONObject gift(int id) {
        for (Object[] g : GIFTS) if ((int) g[0] == id) return giftJson(g);
        return null;
    }

    static JSONObject giftJson(Object[] g) {
        JSONObject o = new JSONObject(true);
        o.put("id", g[0]);
        o.put("name", g[1]);
        o.put("giftname", g[1]);
        o.put("price", g[2]);
        o.put("needcoin", g[2]);
        o.put("coin", g[2]);
        o.put("type", 0);
        o.put("icon", "");
        o.put("thumb", "");
        return o;
    }

    static JSONArray gifts() {
        JSONArray a = new JSONArray();
        for (Object[] g : GIFTS) a.add(giftJson(g));
        return a;
    }

    static JSONArray named(String[] names) {
        JSONArray a = new JSONArray();
        for (int i = 0; i < names.length; i++) {
            JSONObject o = new JSONObject(true);
            o.put("id", i + 1);
            o.put("name", names[i]);
            a.add(o);
        }
        return a;
    }

    static JSONArray languages(String codes) {
        JSONArray a = new JSONArray();
        for (String[] l : LANGUAGES) {
            if (codes != null && !("," + codes + ",").contains("," + l[0] + ",")) continue;
            JSONObject o = new JSONObject(true);
            o.put("id", l[0]);
            o.put("code", l[0]);
            o.put("name", l[1]);
            a.add(o);
        }
        return a;
    }

    /** Home list language tabs for Home.getConfig: numeric ids (0 = all, n = LANGUAGES[n-1]), as Home.GetNewHot takes. */
    static JSONArray homeLanguages() {
        JSONArray a = new JSONArray();
        for (int i = 0; i <= LANGUAGES.length; i++) {
            JSONObject o = new JSONObject(true);
            o.put("id", String.valueOf(i));
            o.put("code", i == 0 ? "all" : LANGUAGES[i - 1][0]);
            o.put("name", i == 0 ? "All" : LANGUAGES[i - 1][1]);
            a.add(o);
        }
        return a;
    }

    /** The language code of a home tab id ("3" -> "pt"); codes and "all" pass through, 0 is all. */
    static String languageCode(String id) {
        if (id.matches("\\d+")) {
            int n = Integer.parseInt(id);
            return n > 0 && n <= LANGUAGES.length ? LANGUAGES[n - 1][0] : "all";
        }
        return id;
    }
}
