/*
 * Builds a JSONObject that holds one string name and its value.
 */
package app.gift;

import com.alibaba.fastjson.JSONObject;

public final class JsonBuilder {

    public static JSONObject singleJson(String name, String value) {
        JSONObject json = new JSONObject();
        json.put(name, value);
        return json;
    }
}
