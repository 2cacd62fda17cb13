package app.request;

import java.util.Map;

import app.chat7.JsonMessage;

/**
 * One request of the support chat over MQTT: its params go out as JSON on the topic
 * "<base topic>/<route>", and the answer whose cmd equals the route comes back to handle.
 */
public abstract class ApiRequest {
    public Map<String, Object> params;
    public String route;

    public abstract void handle(JsonMessage params);
}
