/*
 * Posts one similar-answer match event to the support server as JSON when run. The action and
 * message are fixed at construction. The message text must parse as a JSON object, otherwise the
 * JSONException is caught and nothing is sent. The host is taken from ChatClient.sessionId, or a
 * fixed host when that is blank, and app and device ids come from SdkConfig.
 */
package app.chat.util;

import app.chat6.SdkConfig;
import app.chat7.ChatClient;

import org.json.JSONObject;

/**
 * 相似问答匹配统计
 */
public final class SimilarMatchStatsTask implements Runnable {

    public final String action;

    public final String message;

    public SimilarMatchStatsTask(String action, String message) {
        this.action = action;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            String domain = ChatClient.sessionId;
            if (StringUtils.isBlank(domain)) domain = "service.example";
            JSONObject jsonObject = new JSONObject();
            SdkConfig sdkConfig= SdkConfig.SingletonHolder.INSTANCE;
            jsonObject.put("appId",sdkConfig.requestCache.getAppId());
            jsonObject.put("deviceId",sdkConfig.valueMap.deviceId);
            jsonObject.put("sdkVersion", "1.7.4");
            jsonObject.put("sdkVersionDetail", "1.7.4.5");
            jsonObject.put("action",action);
            // The message is embedded as a nested object, not as a string.
            jsonObject.put("message",new JSONObject(message));
            StringBuilder uriBuilder = new StringBuilder();
            uriBuilder.append(ChatClient.supportScheme);
            uriBuilder.append(domain);
            uriBuilder.append("/elva/api/sdktrack/SimilarAnswerStats");
            LogRecorder.logError("Elva", "statisticsIsSimilarMatchNum req:"+jsonObject + "req:"+uriBuilder.toString());
            HttpRequester mHttpRequester = new HttpRequester(uriBuilder.toString());
            mHttpRequester.postJsonAndCheck(jsonObject);
            LogRecorder.logError("Elva", "statisticsIsSimilarMatchNum result:"+mHttpRequester.readResponse());
        } catch (Exception e) {
            // Errors are only printed, and the event is not retried.
            e.printStackTrace();
        }
    }

}
