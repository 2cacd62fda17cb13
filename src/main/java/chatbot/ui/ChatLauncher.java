/*
 * Starts WebViewActivity from the static activity field and passes the URL, ids and request types
 * as intent extras. Caller params are split in two. extractFlags turns recognised flag keys into
 * boolean extras, and whatever remains is run through the SDK config and sent as one JSON string.
 * The intent is built and started on the UI thread, and nothing is launched while activity is
 * null.
 */
package chatbot.ui;

import android.app.Activity;
import android.content.Intent;

import com.ljoy.chatbot.WebViewActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.logconfig.LogConfig;

import org.json.JSONObject;

import app.chat6.SdkConfig;
import history.ChatHistory;

public class ChatLauncher {

    /**
     * Must be set by the host before any launch, because openWebView and FaqLauncherTask read it
     * at run time.
     */
    public static Activity activity;
    /**
     * Built when ChatLauncher is initialised, so LifecycleTracker's constructor and its class
     * probes run at that point.
     */
    public static final LifecycleTracker tracker = new LifecycleTracker();

    static {
        LogConfig.sink = new LogConfig.LogSink() {};
    }

    /**
     * Keys must be Strings and values Serializable, or the casts throw. A null or empty map adds
     * nothing.
     */
    public static void putExtras(Map extras, Intent intent) {
        if(extras != null && extras.size() != 0) {
            for (Map.Entry entry : (Set<Map.Entry>) extras.entrySet())
                intent.putExtra((String) entry.getKey(), (Serializable) entry.getValue());
        }
    }

    public static void openWebView(final String url, HashMap params, final String faqId, final String args,
                                   final int source, final int type) {
        // When history is enabled but the SDK singleton is not yet initialised, the call returns
        // without launching anything.
        if(ChatHistory.isEnabled() && !SdkConfig.SingletonHolder.INSTANCE.initialized)
            return;
        else {
            // This runs before the size check below because it removes flag keys from params. For
            // {directConversation=false, level=3}, extras becomes {directConversation=true} and
            // only {level=3} reaches customData. If params held only flag keys, hasCustomData ends
            // up false.
            final Map<String,Boolean> extras = extractFlags(params);
            final boolean hasCustomData;
            final String customData;
            if(params != null && params.size() > 0) {
                hasCustomData = true;
                HashMap extraApp = SdkConfig.SingletonHolder.INSTANCE.processMetadata(params);
                customData = (new JSONObject(extraApp)).toString();
            } else {
                hasCustomData = false;
                customData = "";
            }

            if(activity != null) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            Intent intent = new Intent(ChatLauncher.activity, WebViewActivity.class);
                            intent.putExtra("showType", 1);
                            intent.putExtra("url", url);
                            intent.putExtra("faqId", faqId != null?faqId:"");
                            intent.putExtra("args", args != null?args:"");
                            intent.putExtra("reqType", source);
                            intent.putExtra("sourceType", type);
                            if(hasCustomData) {
                                intent.putExtra("customData", customData);
                            }

                            ChatLauncher.putExtras(extras, intent);
                            ChatLauncher.activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        }
    }

    public static final String[] specialKeys = new String[]{"hideSelferviceInterface", "hideContactCustomer",
            "showConversationFlag", "directConversation", "showContactButtonFlag", "hideContactButtonFlag"};

    /**
     * Any non-null value, even false, maps to true. Returns null for null or empty params, which
     * putExtras accepts.
     */
    public static Map<String,Boolean> extractFlags(HashMap params) {
        if(params != null && params.size() != 0) {
            HashMap<String,Boolean> extras = new HashMap<String,Boolean>();
            for (String key : specialKeys) {
                Object value = params.get(key);
                if(value != null) {
                    extras.put(key, Boolean.valueOf(true));
                    params.remove(key);
                }
            }
            return extras;
        }
        return null;
    }
}
