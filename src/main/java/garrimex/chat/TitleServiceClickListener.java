/*
 * Opens a bot-supplied service URL in a web view when the title view is tapped, titled with the
 * given title and tagged FromBot. It sets NetworkProbe's pingState to 7 and, when a chat activity
 * or chat fragment is registered in ChatHolder, logs the URL and opens the page once through
 * ChatLauncher. With neither registered, only the ping state changes.
 */
package garrimex.chat;

import android.view.View;

import core.ChatHolder;
import chatbot.ui.ChatLauncher;
import app.chatroom.LogBuilder;
import app.chat.util.NetworkProbe;

public class TitleServiceClickListener implements View.OnClickListener {

    public final String url;
    public final String title;

    public TitleServiceClickListener(
            LeftMessageView target,
            String url,
            String title
    ) {
        this.url = url;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        // This is set ahead of both registration checks.
        NetworkProbe.pingState = "7";

        // Chat activity
        if (ChatHolder.chatActivity != null) {
            System.out.println(
                    LogBuilder.of("Elva setUrlFlag xzspfwTitle result:")
                            .append(url)
                            .toString()
            );

            // The activity check takes precedence, so with both registered the page
            // opens only once.
            ChatLauncher.openWebView(
                    url,
                    null,
                    title,
                    "FromBot",
                    0,
                    1
            );
        }

        // Chat fragment
        if (ChatHolder.chatActivity == null && ChatHolder.chatFragment != null) {
            // Reached only when no chat activity is registered, so this branch serves a chat
            // hosted as a fragment alone.
            System.out.println(
                    LogBuilder.of("Elva setUrlFlag xzspfwTitle result:")
                            .append(url)
                            .toString()
            );

            ChatLauncher.openWebView(
                    url,
                    null,
                    title,
                    "FromBot",
                    0,
                    1
            );
        }
    }
}
