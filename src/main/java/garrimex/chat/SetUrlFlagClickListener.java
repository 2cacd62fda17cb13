/*
 * Opens a link from a bot message in a web view after tagging the URL with the SDK version, user
 * id and server id. The user id comes from SdkConfig, falling back to the default user id, and
 * both ids are also stored on the message view. The page opens once when a chat activity or
 * fragment is registered in ChatHolder.
 */
package garrimex.chat;

import android.view.View;

import app.chat6.SdkConfig;
import core.ChatHolder;
import chatbot.ui.ChatLauncher;
import app.chat.util.MessageUtils;
import app.chat.util.NetworkProbe;

public class SetUrlFlagClickListener implements View.OnClickListener {

    public final LeftMessageView target;
    public final String baseUrl;

    public SetUrlFlagClickListener(LeftMessageView target, String baseUrl) {
        this.target = target;
        this.baseUrl = baseUrl;
    }

    @Override
    public void onClick(View v) {
        NetworkProbe.pingState = "7";

        String finalUrl = baseUrl;

        // Append SDK version params
        String separator = finalUrl.contains("?") ? "&" : "?";
        finalUrl += separator + "sdkVersion=" + "1.7.4";
        finalUrl += "&sdkVersionDetail=" + "1.7.4.5";

        // Resolve user identity
        target.uid = SdkConfig.SingletonHolder.INSTANCE.eventQueue.welcomeText;
        if (MessageUtils.isBlank(target.uid)) {
            target.uid = SdkConfig.SingletonHolder.INSTANCE.valueMap.defaultUserId;
        }

        // The server id is taken as is, with no fallback like the one the user id has.
        target.serverId = SdkConfig.SingletonHolder.INSTANCE.eventQueue.title;

        finalUrl +=
                "&userId=" + target.uid +
                        "&serverId=" + target.serverId;

        // Chat activity
        if (ChatHolder.chatActivity != null) {
        	// The activity check takes precedence, so with both registered the page opens once.
        	System.out.println("Elva setUrlFlag linkText result:" + finalUrl);
            ChatLauncher.openWebView(
                    finalUrl,
                    null,
                    "",
                    "",
                    1,
                    1
            );
        }

        // Chat fragment
        if (ChatHolder.chatActivity == null && ChatHolder.chatFragment != null) {
        	// Reached only when no chat activity is registered.
        	System.out.println("Elva setUrlFlag linkText result:" + finalUrl);
            ChatLauncher.openWebView(
                    finalUrl,
                    null,
                    "",
                    "",
                    1,
                    1
            );
        }
    }
}
