/*
 * Runs one of two jobs, picked by action. Action 0 posts the app, device, player, language and
 * last topic as JSON to the chatnetwork endpoint and prints any reply. Every other action tries to
 * connect the push client, but only while an activity is held and the network is available.
 */
package app.chatbot;

import android.app.Activity;
import android.text.TextUtils;

import core.ChatHolder;

import app.chat.util.ChatConnectionHelper;
import app.chat.util.HttpRequester;
import app.chat.util.MessageUtils;

import app.chat6.SdkConfig;

import app.chat7.ChatClient;
import app.chat7.MqttPushClient;

import app.faq2.FaqStore;

import app.text.UrlBuilder;

import org.json.JSONObject;

public class SendChatMsgTask implements Runnable {
  private static final int MSG_RESULT_REPORT = 0;

  public final int action;

  public SendChatMsgTask(int action) {
    this.action = action;
  }

  /**
   * Builds the host the same way as the chatbot request: sessionId, or supportHost when blank.
   * Returns the body, or "" if anything throws.
   */
  public String requestChatMsg() {
    String base = ChatClient.sessionId;
    if (MessageUtils.isBlank(base)) {
      base = ChatClient.supportHost;
    }

    StringBuilder reportUrl = UrlBuilder.join(ChatClient.supportScheme, base, "/elva/api/sdk/chatnetwork");
    SdkConfig config = SdkConfig.SingletonHolder.INSTANCE;
    String playerId = config.eventQueue.welcomeText;
    if (MessageUtils.isBlank(playerId)) {
      playerId = config.valueMap.deviceId;
    }

    try {
      JSONObject payload = new JSONObject();
      payload.put("appId", config.requestCache.getAppId());
      payload.put("deviceId", config.valueMap.deviceId);
      payload.put("lan", FaqStore.getDefaultInstance().getLanguage());
      payload.put("playerId", playerId);
      payload.put("sdkVersion", "1.7.4");
      payload.put("sdkVersionDetail", "1.7.4.5");
      // Sends the topic that ChatClient last recorded.
      payload.put("type", ChatClient.lastTopic);
      payload.put("platform", 2);
      HttpRequester requester = new HttpRequester(reportUrl.toString());
      requester.postJson(payload);
      return requester.readResponse();
    } catch (Exception throwable) {
      throwable.printStackTrace();
      return "";
    }
  }

  @Override
  public void run() {
    switch (this.action) {
      case MSG_RESULT_REPORT:
        try {
          String resp = this.requestChatMsg();
          if (!TextUtils.isEmpty(resp)) {
            System.out.println("Elva SendChatMsgNetworkTask responseStr:" + resp);
          }
        } catch (Exception throwable) {
          throwable.printStackTrace();
        }
        break;
      // Catches Throwable, so errors raised while connecting are printed here as well.
      default:
        try {
          MqttPushClient.getInstance();
          MqttPushClient client = MqttPushClient.Holder.INSTANCE;
          Activity activity = ChatHolder.currentActivity;
          // With no current activity the network can't be checked, so no connection is attempted.
          if (activity != null && ChatConnectionHelper.isNetworkAvailable(activity)) {
            client.connect(false);
          }
        } catch (Throwable ignored) {
          ignored.printStackTrace();
        }
    }
  }
}
