/*
 * Builds the MQTT topic strings for one user of one app: publishes go under
 * rootTopic/appId/userId, and the subscription adds a prefix and a multi-level wildcard.
 */
package app.chat7;

import app.chatroom.LogBuilder;

public class MqttTopic {
    public static String rootTopic = "topic";
    public String appId;
    public String userId;

    public MqttTopic(String userId, String appId) {
        this.appId = appId;
        this.userId = userId;
    }

    public String getBaseTopic() {
        return rootTopic + "/" + this.appId + "/" + this.userId;
    }

    public String getSubscribeTopic() {
        return LogBuilder.start("elva/").append(this.getBaseTopic()).append("/#").toString();
    }
}
