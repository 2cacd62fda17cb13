/*
 * Registers a player's push token with the support server's /api/crmtoken endpoint. run() calls
 * postCrmToken(), which builds the URL and JSON body and returns the raw reply, or an empty string
 * on any error. The player id, token and push type are saved to preferences only when the reply
 * parses and its flag is true. An empty reply, a false or missing flag, or a parse error leaves
 * preferences untouched.
 */
package app.support2;

import android.text.TextUtils;

import app.chat.util.ChatPrefs;
import app.chat.util.HttpRequester;
import app.chat.util.StringUtils;

import app.chat6.SdkConfig;

import app.chat7.ChatClient;

import app.faq2.FaqStore;

import org.json.JSONObject;

public class CrmPushRegisterTask implements Runnable {
    public String playerId;
    public String token;
    public int pushTypeId;

    public CrmPushRegisterTask(String playerId, String token, int pushTypeId) {
        this.playerId = playerId;
        this.token = token;
        this.pushTypeId = pushTypeId;
    }

    @Override
    public void run() {
        try {
            String response = postCrmToken();
            if (TextUtils.isEmpty(response)) {
                return;
            }
            JSONObject responseObj = new JSONObject(response);
            // optBoolean treats a missing flag as false, so only a positive reply saves the
            // registration.
            if (responseObj.optBoolean("flag")) {
                ChatPrefs.putStringPref("set_crm_push_uid", playerId);
                ChatPrefs.putStringPref("set_crm_push_token", token);
                ChatPrefs.putIntPref("set_crm_push_platform", pushTypeId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String postCrmToken() {
        String sessionId = ChatClient.sessionId;
        // The host comes from ChatClient.sessionId, which applyConfig sets from apiDomain. It
        // falls back to the support host setting while blank.
        StringBuilder builder = new StringBuilder(ChatClient.supportScheme);
        builder.append(StringUtils.isBlank(sessionId) ?
                ChatClient.supportHost : sessionId).append("/api/crmtoken");
        SdkConfig config = SdkConfig.Holder.INSTANCE;
        String playerName = config.eventQueue.id;
        // A blank player name is sent as "anonymous" instead of being left empty.
        if (StringUtils.isBlank(playerName)) {
            playerName = "anonymous";
        }
        try {
            JSONObject body = new JSONObject();
            body.put("token", token);
            body.put("pushTypeId", pushTypeId);
            body.put("playerId", playerId);
            body.put("playerName", playerName);
            body.put("sdkVersion", "1.7.4");
            body.put("sdkVersionDetail", "1.7.4.5");
            body.put("language", FaqStore.getDefaultInstance().getLanguage());
            // platform is sent as the fixed value 2 on every request.
            body.put("platform", 2);
            body.put("deviceId", config.valueMap.deviceId);
            body.put("appId", config.requestCache.getAppId());

            HttpRequester requester = new HttpRequester(builder.toString());
            requester.postJson(body);
            return requester.readResponse();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


}
