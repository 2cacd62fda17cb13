/*
 * Clickable text span that opens its stored text as a URL in a web view and draws it in the fixed
 * colour #2960d9. A tap first runs the connection check and stops if it fails. Otherwise it sets
 * NetworkProbe's pingState to 7 and opens the page once through ChatLauncher when a chat activity
 * or fragment is registered.
 */
package garrimex.chat;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import core.ChatHolder;
import chatbot.ui.ChatLauncher;
import app.chat.util.ChatConnectionHelper;
import app.chat.util.NetworkProbe;

public class TextClickSpan extends ClickableSpan {
	
	public final LeftMessageView target;
	public final String text;

	public TextClickSpan(LeftMessageView target, String text) {
		this.target = target;
		this.text = text;
	}
	
	@Override
	public void onClick(View v) {
        // 1. Check connection before doing WebView operation
        if (!ChatConnectionHelper.checkConnectionAndReconnect(
                (Activity) target.context)) {
            return;
        }

        // This is set only after the connection check passes, unlike the tap listeners that set it
        // on every tap.
        NetworkProbe.pingState = "7";

        // 2. Chat activity
        if (ChatHolder.chatActivity != null) {
            System.out.println("Elva setShowTextClick result:" + text);
            ChatLauncher.openWebView(
                    text,
                    null,
                    "",
                    "",
                    0,
                    1
            );
        }

        // 3. Chat fragment
        if (ChatHolder.chatActivity == null && ChatHolder.chatFragment != null) {
            // Reached only when no chat activity is registered.
            System.out.println("Elva setShowTextClick result:" + text);
            // Skipped when the activity is registered too, so the page opens once.
            ChatLauncher.openWebView(
                    text,
                    null,
                    "",
                    "",
                    0,
                    1
            );
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The superclass is not called, so this span sets only the text colour and adds no
        // underline.
        ds.setColor(Color.parseColor("#2960d9"));
    }
}
