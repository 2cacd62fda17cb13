/*
 * HTTP callback for the anchor match screen. Its success handler does nothing, its error handler
 * defers to the base class, and the activity passed in is not kept.
 */
package app.callback;

import com.galnovo.common.http.HttpCallback;
import com.galnovo.main.activity.MatchV2AnchorActivity;

public class MatchAnchorHttpCallback extends HttpCallback {

    public MatchAnchorHttpCallback(MatchV2AnchorActivity activity) {

    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {

    }

    @Override
    public void onError(String result) {
        super.onError(result);
    }
}
