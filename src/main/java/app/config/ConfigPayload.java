package app.config;

import org.json.JSONObject;

/**
 * One fetched remote configuration: its key/value pairs as JSON.
 */
public class ConfigPayload {
    public final JSONObject json;

    public ConfigPayload(JSONObject json) {
        this.json = json;
    }
}
