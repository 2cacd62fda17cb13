package app.chat.util;

import app.chat6.SdkConfig;
import app.chat7.ChatClient;
import app.model2.WelcomeConfig;
import app.support2.CrmPushRegisterTask;

/** Registers the device's push token with the support backend's CRM, once init allowed it. */
public final class CrmPushUploader {
    private CrmPushUploader() {
    }

    /**
     * Posts the push token (of the chat's user, else the device) when init said the CRM takes tokens
     * (ChatClient.dispatching) and the token or user differs from the one registered last.
     */
    public static void uploadCrmPushInfo() {
        if (!ChatClient.dispatching) {
            return;
        }
        SdkConfig config = SdkConfig.SingletonHolder.INSTANCE;
        WelcomeConfig user = config.eventQueue;
        String token = user != null && !MessageUtils.isBlank(user.label) ? user.label : ChatPrefs.getStringPref("set_mqtt_push_token");
        int platform = user != null && user.version != 0 ? user.version : ChatPrefs.getIntPref("set_mqtt_push_platform");
        String playerId = user != null && !MessageUtils.isBlank(user.welcomeText) ? user.welcomeText : config.valueMap.deviceId;
        if (MessageUtils.isBlank(token) || MessageUtils.isBlank(playerId)) {
            return;
        }
        if (token.equals(ChatPrefs.getStringPref("set_crm_push_token")) && playerId.equals(ChatPrefs.getStringPref("set_crm_push_uid"))) {
            return;
        }
        new Thread(new CrmPushRegisterTask(playerId, token, platform), "crm-push").start();
    }
}
