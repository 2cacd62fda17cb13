// Stand-in for ChatterBean's JSON classes (bitoflife.chatterbean.json.JSONException; ChatterBean has
// no Maven coordinates): a JSON syntax or type error.
package bitoflife.chatterbean.json;

public class JSONException extends RuntimeException {
    public JSONException(String message) {
        super(message);
    }

    public JSONException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
