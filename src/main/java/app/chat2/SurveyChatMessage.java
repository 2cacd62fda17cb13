package app.chat2;

import java.util.HashMap;

import app.chat7.JsonMessage;
import app.request.ApiRequest;

/**
 * Sends the user's answer to a survey message of the support chat.
 */
public final class SurveyChatMessage extends ApiRequest {

    public SurveyChatMessage(String userId, String message, long messageId) {
        params = new HashMap<>();
        params.put("uid", userId);
        params.put("msg", message);
        params.put("timeMillis", messageId);
        route = "alice.chat.survey";
    }

    @Override
    public void handle(JsonMessage params) {
    }
}
