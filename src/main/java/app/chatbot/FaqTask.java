/*
 * Runs one network job picked by requestType: posting a chatbot message, or downloading one of
 * three FAQ lists. For the FAQ jobs, run builds form parameters with buildParams and sends them
 * through postRequest, which passes the reply to parseResponse. parseResponse stores the list
 * through a SourceSelector and saves the reply's faqkey in preferences for the next request. While
 * a list is stored, parseResponse clears one SdkConfig flag, and run sets it back to true in a
 * finally block. When a download returns false, run tries once more with language "en".
 */
package app.chatbot;

import android.content.SharedPreferences;
import android.text.TextUtils;

import core.ChatHolder;

import bitoflife.chatterbean.AliceBotMother;

import com.ljoy.chatbot.FAQActivity;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;

import app.chat.callbacks.FaqResetRunnable;

import app.chat.util.ActivityUtils;
import app.chat.util.ChatConnectionHelper;
import app.chat.util.ChatPrefs;
import app.chat.util.HttpRequester;
import app.chat.util.LogRecorder;
import app.chat.util.MessageUtils;

import app.chat6.SdkConfig;

import app.chat7.ChatClient;

import app.faq2.FaqStore;

import app.source.SourceSelector;

import app.text.UrlBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaqTask implements Runnable {
  /**
   * In run, 0 posts a chatbot message and 1 and 2 fetch the two named FAQ lists. Any other value
   * takes the default branches, which use the faqs1 endpoint and the "faqYYDbKey" preference.
   */
  private static final int FAQ_IVR_CYCLE_REQUEST = 0;
  private static final int FAQ_PRIMARY_REQUEST = 1;
  private static final int FAQ_SECONDARY_REQUEST = 2;

  public final int requestType;
  /**
   * For the String constructor this holds JSON object text, sent as the "message" field. For FAQ
   * requests buildParams overwrites it with the FaqStore language, and run may rewrite it through
   * getLanguageCode.
   */
  public String language;

  public FaqTask(int requestType) {
    this.requestType = requestType;
  }

  public FaqTask(String language) {
    this.requestType = FAQ_IVR_CYCLE_REQUEST;
    this.language = language;
  }

  /**
   * Called when the primary reply is blank. It does nothing unless an FAQ activity is currently
   * held.
   */
  public void refreshFaq() {
    FAQActivity activity = ChatHolder.faqActivity;
    if (activity != null) {
      activity.d();
    }
  }

  /**
   * The URL host is sessionId, or supportHost when sessionId is blank. Returns the response body,
   * or "" when building or sending the request throws.
   */
  public String requestChatbot() {
    String base = ChatClient.sessionId;
    if (MessageUtils.isBlank(base)) {
      base = ChatClient.supportHost;
    }

    StringBuilder endpoint = UrlBuilder.join(ChatClient.supportScheme, base, "/elva/api/sdk/chatbot");
    SdkConfig config = SdkConfig.SingletonHolder.INSTANCE;
    // welcomeText is used as the player id when it is set; otherwise the device id is sent in both
    // fields.
    String playerId = config.eventQueue.welcomeText;
    if (MessageUtils.isBlank(playerId)) {
      playerId = config.valueMap.deviceId;
    }

    try {
      JSONObject payload = new JSONObject();
      payload.put("appId", config.requestCache.getAppId());
      payload.put("language", FaqStore.getDefaultInstance().getLanguage());
      payload.put("deviceId", config.valueMap.deviceId);
      payload.put("playerId", playerId);
      payload.put("platform", 2);
      payload.put("sdkVersion", "1.7.4");
      payload.put("sdkVersionDetail", "1.7.4.5");
      // language must parse as a JSON object. If it doesn't, the JSONException is caught below and
      // "" is returned.
      payload.put("message", new JSONObject(this.language));
      HttpRequester requester = new HttpRequester(endpoint.toString());
      requester.postJson(payload);
      return requester.readResponse();
    } catch (Exception ignored) {
      ignored.printStackTrace();
      return "";
    }
  }

  /**
   * Every branch sends the same appid, language and version fields; only faqkey differs. The
   * primary request always sends "0". The other two send the key that the last successful
   * parseResponse saved, which lets the server answer isrefresh "0" when nothing changed. Each
   * call also resets the language field.
   */
  public Map buildParams() {
    Map params = new HashMap<>();
    String defaultKey;
    SharedPreferences prefs;
    switch (this.requestType) {
      case FAQ_PRIMARY_REQUEST:
        this.language = FaqStore.getDefaultInstance().getLanguage();
        params.put("appid", SdkConfig.SingletonHolder.INSTANCE.requestCache.getAppId());
        params.put("l", this.language);
        params.put("faqkey", "0");
        params.put("sdkVersion", "1.7.4");
        params.put("sdkVersionDetail", "1.7.4.5");
        break;
      case FAQ_SECONDARY_REQUEST:
        this.language = FaqStore.getDefaultInstance().getLanguage();
        params.put("appid", SdkConfig.SingletonHolder.INSTANCE.requestCache.getAppId());
        params.put("l", this.language);
        prefs = ChatPrefs.prefs;
        // If the preferences are not loaded yet, faqkey is "" rather than the "0" default used
        // inside getString.
        defaultKey = "";
        if (prefs != null) {
          defaultKey = prefs.getString("faqDbKeyForm", "0");
        }

        params.put("faqkey", defaultKey);
        params.put("sdkVersion", "1.7.4");
        params.put("sdkVersionDetail", "1.7.4.5");
        break;
      default:
        this.language = FaqStore.getDefaultInstance().getLanguage();
        params.put("appid", SdkConfig.SingletonHolder.INSTANCE.requestCache.getAppId());
        params.put("l", this.language);
        prefs = ChatPrefs.prefs;
        defaultKey = "";
        if (prefs != null) {
          defaultKey = prefs.getString("faqYYDbKey", "0");
        }

        params.put("faqkey", defaultKey);
        params.put("sdkVersion", "1.7.4");
        params.put("sdkVersionDetail", "1.7.4.5");
    }

    return params;
  }

  /**
   * Returns the SourceSelector submit result, or true when the server reports no refresh.
   * getJSONArray and getString throw JSONException when a key is missing; run catches it.
   */
  public boolean parseResponse(String input) throws JSONException {
    boolean result = false;
    switch (this.requestType) {
      case FAQ_PRIMARY_REQUEST:
        if (!MessageUtils.isBlank(input)) {
          JSONObject jsonObject = new JSONObject(input);
          if (jsonObject.has("msgs")) {
            JSONArray msgArray = jsonObject.optJSONArray("msgs");
            // An empty "msgs" array keeps whatever message JSON was cached before.
            if (msgArray.length() > 0) {
              ChatConnectionHelper.cachedMessageJson = msgArray.toString();
            }

            LinkedList<HashMap> history = LogRecorder.logHistory;
            LogRecorder recorder = LogRecorder.InstanceHolder.INSTANCE;
            msgArray.toString();
            Objects.requireNonNull(recorder);
          }

          // A missing "faqlist" throws here, so updateFaqView below runs only after a list was
          // stored.
          JSONArray faqArray = jsonObject.getJSONArray("faqlist");
          if (faqArray != null) {
            SdkConfig config = SdkConfig.SingletonHolder.INSTANCE;
            // Stays false until run's finally block sets it back to true, whether the store
            // succeeded or not.
            config.voiceEnabled = false;
            AliceBotMother motherFactory = AliceBotManager.motherFactory;
            result = new SourceSelector(0).submitArray(faqArray);
            FaqStore store = FaqStore.getDefaultInstance();
            String faqKey = jsonObject.getString("faqkey");
            Objects.requireNonNull(store);
            // Saves the returned key along with the language the list was stored for.
            ChatPrefs.putStringPref("faqDbKey", faqKey);
            String lang = config.eventQueue.language;
            ChatPrefs.putBooleanPref("isFirstinit", true);
            ChatPrefs.putStringPref("sqliteFaqLanguage", lang);
          }

          this.updateFaqView();
        } else {
          // result stays false, so run retries in English when the language is not already "en".
          this.refreshFaq();
        }
        return result;
      case FAQ_SECONDARY_REQUEST:
        if (!MessageUtils.isBlank(input)) {
          JSONObject response = new JSONObject(input);
          // "isrefresh" of "0" means the stored FAQs are current
          if (MessageUtils.equalsSafe("0", response.getString("isrefresh"))) {
            return true;
          }

          // Only reached when isrefresh is not "0", for example "1", so the list is replaced and
          // its new key saved.
          JSONArray arr = response.getJSONArray("faqlist");
          if (arr != null) {
            // run's finally block sets this back to true.
            SdkConfig.SingletonHolder.INSTANCE.loggingEnabled = false;
            boolean ok = new SourceSelector(1).submitArray(arr);
            FaqStore store = FaqStore.getDefaultInstance();
            String faqKey = response.getString("faqkey");
            Objects.requireNonNull(store);
            ChatPrefs.putStringPref("faqDbKeyForm", faqKey);
            return ok;
          }
        }
        return false;
      default:
        if (!MessageUtils.isBlank(input)) {
          JSONObject response = new JSONObject(input);
          // Same rule as the secondary branch: "0" returns true without touching the store.
          if (MessageUtils.equalsSafe("0", response.getString("isrefresh"))) {
            return true;
          }

          JSONArray arr = response.getJSONArray("faqlist");
          if (arr != null) {
            SdkConfig config = SdkConfig.SingletonHolder.INSTANCE;
            // run's finally block sets this back to true.
            config.uploadEnabled = false;
            boolean ok = new SourceSelector(2).submitArray(arr);
            FaqStore store = FaqStore.getDefaultInstance();
            String faqKey = response.getString("faqkey");
            Objects.requireNonNull(store);
            ChatPrefs.putStringPref("faqYYDbKey", faqKey);
            ChatPrefs.putStringPref(
                    "sqliteFaqOPLanguage", config.eventQueue.language
            );
            return ok;
          }

          // Reached only when no list was taken. The secondary store of source 2 is cleared if the
          // selector is enabled.
          SourceSelector selector = new SourceSelector(2);
          if (selector.isEnabled()) {
            selector.secondary.clearCache();
          }
        }
        return false;
    }
  }

  /**
   * Each type reads its own ChatClient URL field and falls back to supportUrl plus a path when
   * that field is blank. For example, a blank region gives supportUrl + "elva/api/faqs2". No
   * separator is inserted, so supportUrl must already end with a slash.
   */
  public boolean postRequest(Map params) throws JSONException {
    boolean result;
    String verifyUrl;
    HttpRequester requester;
    switch (this.requestType) {
      case FAQ_PRIMARY_REQUEST:
        verifyUrl = ChatClient.appKey;
        if (MessageUtils.isBlank(verifyUrl)) {
          verifyUrl = ChatClient.supportUrl + "elva/api/faqs";
        }
        requester = new HttpRequester(verifyUrl);
        requester.postForm(params);
        result = this.parseResponse(requester.readResponse());
        break;
      case FAQ_SECONDARY_REQUEST:
        verifyUrl = ChatClient.region;
        if (MessageUtils.isBlank(verifyUrl)) {
          verifyUrl = ChatClient.supportUrl + "elva/api/faqs2";
        }
        requester = new HttpRequester(verifyUrl);
        requester.postForm(params);
        result = this.parseResponse(requester.readResponse());
        break;
      default:
        verifyUrl = ChatClient.serverTag;
        if (MessageUtils.isBlank(verifyUrl)) {
          verifyUrl = ChatClient.supportUrl + "elva/api/faqs1";
        }
        requester = new HttpRequester(verifyUrl);
        requester.postForm(params);
        result = this.parseResponse(requester.readResponse());
    }
    return result;
  }

  /**
   * Uses runOnUiThread so the reset runs on the activity's UI thread, whatever thread calls this.
   */
  public void updateFaqView() {
    FAQActivity activity = ChatHolder.faqActivity;
    if (activity != null) {
      activity.runOnUiThread(
              new FaqResetRunnable(activity)
      );
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public void run() {
    Map faqItem;
    String fallbackLanguage;
    switch (this.requestType) {
      case FAQ_IVR_CYCLE_REQUEST:
        try {
          // The reply is only printed; a blank one means the request failed or returned nothing.
          String resp = this.requestChatbot();
          if (!TextUtils.isEmpty(resp)) {
            System.out.println("Elva SendChatbotMsgTask responseStr:" + resp);
          }
        } catch (Exception throwable) {
          throwable.printStackTrace();
        }
        break;
      case FAQ_PRIMARY_REQUEST:
        try {
          faqItem = this.buildParams();
          // If the language is, say, "fr" and the first request returns false, "l" is set to "en"
          // and the request is sent once more. The second result is ignored.
          if (!this.postRequest(faqItem)) {
            fallbackLanguage = this.language = ActivityUtils.getLanguageCode(this.language);
            if (!fallbackLanguage.toLowerCase().equals("en")) {
              faqItem.put("l", "en");
              this.postRequest(faqItem);
            }
          }
        } catch (Exception ignored) {
          ignored.printStackTrace();
        } finally {
          // Runs even when the request throws, so the flag cleared in parseResponse is always set
          // back.
          SdkConfig.SingletonHolder.INSTANCE.voiceEnabled = true;
        }
        break;
      case FAQ_SECONDARY_REQUEST:
        try {
          faqItem = this.buildParams();
          if (!this.postRequest(faqItem)) {
            fallbackLanguage = this.language = ActivityUtils.getLanguageCode(this.language);
            if (!fallbackLanguage.toLowerCase().equals("en")) {
              faqItem.put("l", "en");
              this.postRequest(faqItem);
            }
          }
        } catch (Exception ignored) {
          ignored.printStackTrace();
        } finally {
          SdkConfig.SingletonHolder.INSTANCE.loggingEnabled = true;
        }
        break;
      default:
        try {
          faqItem = this.buildParams();
          if (!this.postRequest(faqItem)) {
            fallbackLanguage = this.language = ActivityUtils.getLanguageCode(this.language);
            if (!fallbackLanguage.toLowerCase().equals("en")) {
              faqItem.put("l", "en");
              this.postRequest(faqItem);
            }
          }
        } catch (Exception ignored) {
          ignored.printStackTrace();
        } finally {
          SdkConfig.SingletonHolder.INSTANCE.uploadEnabled = true;
        }
        break;
    }
  }
}
