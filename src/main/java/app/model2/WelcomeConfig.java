/*
 * Welcome message configuration. The setter replaces blank text with a fallback and then triggers
 * an upload; isEmpty reads back the stored text, and hasAnotherWelcome inspects the JSON metadata
 * string.
 */
package app.model2;

import app.chat.util.CrmPushUploader;
import app.chat.util.MessageUtils;
import app.chat6.SdkConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeConfig {

    public String id;
    public String type;
    public String label;
    public String welcomeText;
    public String title;
    public String tag;
    public String url;
    public String icon;
    public String metadata;
    public int version;
    public String language;

    public void setWelcomeText(String welcomeText) {
        boolean isEmpty = MessageUtils.isBlank(welcomeText);
        // Blank input is replaced by the user id from the SDK config singleton, so isEmpty then
        // returns false unless that id is blank as well.
        this.welcomeText = isEmpty ? SdkConfig.Holder.instance.valueMap.userId
                : welcomeText;
        // The upload runs on every call, whether or not the input was blank.
        CrmPushUploader.uploadCrmPushInfo();
    }

    /** True until the user's info (its user id) was set. */
    public boolean isEmpty() {
        return MessageUtils.isBlank(welcomeText);
    }

    // metadata is a JSON object; checks for "hs-custom-metadata" containing "anotherWelcomeText"
    public boolean hasAnotherWelcome() {
        if (MessageUtils.isBlank(metadata)) {
            return false;
        }
        // Malformed JSON is caught, printed and reported as false. A missing or non-object
        // "hs-custom-metadata" makes optJSONObject return null, which also gives false.
        try {
            JSONObject json = new JSONObject(metadata);
            JSONObject customs = json.optJSONObject("hs-custom-metadata");
            return customs != null && customs.has("anotherWelcomeText");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}
