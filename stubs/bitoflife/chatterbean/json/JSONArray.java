// Stand-in for ChatterBean's JSON classes (bitoflife.chatterbean.json.JSONArray; ChatterBean has no
// Maven coordinates): a JSON array, kept in the platform's org.json.JSONArray.
package bitoflife.chatterbean.json;

public class JSONArray {
    final org.json.JSONArray inner;

    public JSONArray() {
        inner = new org.json.JSONArray();
    }

    public JSONArray(String source) throws JSONException {
        try {
            inner = new org.json.JSONArray(source);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public int length() {
        return inner.length();
    }

    public JSONArray put(Object value) {
        inner.put(JSONObject.unwrap(value));
        return this;
    }

    /** Sets the value at index, padding with nulls when the index is past the end. */
    public JSONArray put(int index, Object value) throws JSONException {
        try {
            inner.put(index, JSONObject.unwrap(value));
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
        return this;
    }

    public JSONObject getJSONObject(int index) throws JSONException {
        try {
            return new JSONObject(inner.getJSONObject(index));
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    @Override
    public String toString() {
        return inner.toString();
    }
}
