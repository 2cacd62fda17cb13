// Stand-in for ChatterBean's JSON classes (bitoflife.chatterbean.json.JSONObject; ChatterBean has no
// Maven coordinates): a JSON object, kept in the platform's org.json.JSONObject.
package bitoflife.chatterbean.json;

public class JSONObject {
    final org.json.JSONObject inner;

    public JSONObject() {
        inner = new org.json.JSONObject();
    }

    public JSONObject(String source) throws JSONException {
        try {
            inner = new org.json.JSONObject(source);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    JSONObject(org.json.JSONObject inner) {
        this.inner = inner;
    }

    /** The value as a string (objects and arrays as their JSON text), or "" when absent. */
    public String optString(String key) {
        return inner.optString(key);
    }

    public JSONObject put(String key, Object value) throws JSONException {
        try {
            inner.put(key, unwrap(value));
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
        return this;
    }

    static Object unwrap(Object value) {
        if (value instanceof JSONObject) {
            return ((JSONObject) value).inner;
        }
        if (value instanceof JSONArray) {
            return ((JSONArray) value).inner;
        }
        return value;
    }

    @Override
    public String toString() {
        return inner.toString();
    }
}
