/*
 * Reports one FAQ read to the support server as a JSON POST, and is run as a Runnable. The three
 * ids are fixed at construction, and the rest of the payload is gathered at run time from
 * SdkConfig, FaqStore and fixed values. The host comes from ChatClient.sessionId, falling back to
 * a fixed host when that is blank, and is prefixed with ChatClient.supportScheme.
 */
package app.chat.util;

import app.chat6.SdkConfig;
import app.chat7.ChatClient;
import app.faq2.FaqStore;

import org.json.JSONObject;

/**
 * FAQ阅读统计
 */
public final class FaqReadStatsTask implements Runnable {

    public final int publishId;

    public final int type;

    public final int source;

    public FaqReadStatsTask(int publishId, int type, int source) {
        this.publishId = publishId;
        this.type = type;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            String domain = ChatClient.sessionId;
            // Any exception, whether from JSON, the network or configuration, is only printed, so
            // a failed report is dropped without retry.
            if (StringUtils.isBlank(domain)) domain = "service.example";
            JSONObject jsonObject = new JSONObject();
            SdkConfig sdkConfig = SdkConfig.SingletonHolder.INSTANCE;
            jsonObject.put("publishId", publishId);
            jsonObject.put("type", type);
            jsonObject.put("source", source);
            jsonObject.put("appId", sdkConfig.requestCache.getAppId());
            jsonObject.put("platform", 2);
            jsonObject.put("language", FaqStore.getDefaultInstance().getLanguage());
            jsonObject.put("sdkVersion", "1.7.4");
            jsonObject.put("sdkVersionDetail", "1.7.4.5");
            // The player id sent is eventQueue.welcomeText, the same value used to name uploaded
            // images.
            jsonObject.put("playerId", sdkConfig.eventQueue.welcomeText);
            jsonObject.put("deviceId", sdkConfig.valueMap.deviceId);
            StringBuilder uriBuilder = new StringBuilder();
            uriBuilder.append(ChatClient.supportScheme);
            uriBuilder.append(domain);
            uriBuilder.append("/elva/api/sdktrack/detail");
            LogRecorder.logError("Elva", "statisticsFaqReadedNum req:" + jsonObject + "req:" + uriBuilder.toString());
            HttpRequester mHttpRequester = new HttpRequester(uriBuilder.toString());
            mHttpRequester.postJsonAndCheck(jsonObject);
            // The request and the response are both written through LogRecorder.logError.
            LogRecorder.logError("Elva", "statisticsFaqReadedNum result:" + mHttpRequester.readResponse());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
