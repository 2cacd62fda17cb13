package event;

import app.chat7.ChatClient;
import app.request.ApiRequest;

/**
 * Sends one support-chat request: its handler waits in ChatClient.callbacksByCmd for the answer
 * whose cmd is the request's route, and the request is published on the chat connection.
 */
public class EventMessage implements Runnable {
    public final ApiRequest request;

    public EventMessage(ApiRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        ChatClient.callbacksByCmd.put(request.route, request);
        ChatClient.getInstance().publish(request);
    }
}
