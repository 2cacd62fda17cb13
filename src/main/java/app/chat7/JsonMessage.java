/*
 * Wraps a JSONObject so that lookups never throw: each getter checks the key with hasKey first. A
 * missing key or a value of the wrong type gives null, or an empty list from getList, and errors
 * are printed as stack traces.
 */
package app.chat7;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对 JSONObject 的包装，读取出错时不抛异常
 */
public class JsonMessage {
    public JSONObject json;
    public String rawJson;

    /**
     * json must not be null, because toString is called on it. rawJson is a snapshot taken here
     * and does not follow later changes to json.
     */
    public JsonMessage(JSONObject json) {
        this.json = json;
        this.rawJson = json.toString();//return a compact JSON string
    }

    public boolean hasKey(String key) {
        try {
            return this.json.has(key);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * org.json's getInt also coerces numbers and numeric strings, so only non-numeric values make
     * this return null.
     */
    public Integer getInteger(String key) {
        if (!this.hasKey(key)) {
            return null;
        } else {
            try {
                return this.json.getInt(key);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Never returns null. An element that is not an object makes getJSONObject throw and stops the
     * loop, keeping the wrappers built so far, e.g. [{}, {}, 5] gives two.
     */
    public List<JsonMessage> getList(String key) {
        ArrayList<JsonMessage> messages = new ArrayList();
        if (!this.hasKey(key)) {
            return messages;
        } else {
            try {
                JSONArray array = this.json.getJSONArray(key);
                if (array != null) {
                    for (int i = 0; i < array.length(); ++i) {
                        messages.add(new JsonMessage(array.getJSONObject(i)));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return messages;
        }
    }

    public JsonMessage getObject(String key) {
        if (!this.hasKey(key)) {
            return null;
        } else {
            try {
                JSONObject object = this.json.getJSONObject(key);
                return new JsonMessage(object);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public Long getLong(String key) {
        if (!this.hasKey(key)) {
            return null;
        } else {
            try {
                return this.json.getLong(key);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public String getString(String key) {
        if (!this.hasKey(key)) {
            return null;
        } else {
            try {
                return this.json.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
