/*
 * Clickable span that opens the message's own text as a URL in a web view and draws it in the
 * fixed colour #2960d9. The URL is read from target.data.msg at tap time rather than when the span
 * is created, so a message whose data changes later opens its new text. A failed connection check
 * ends the tap before pingState is set. Otherwise the page opens once through ChatLauncher when a
 * chat activity or fragment is registered.
 */
package garrimex.chat;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import core.ChatHolder;
import chatbot.ui.ChatLauncher;
import app.chatroom.LogBuilder;
import app.model2.ChatMessage;
import app.chat.util.ChatConnectionHelper;
import app.chat.util.NetworkProbe;

public class TitleTextClickSpan extends ClickableSpan {

    public final LeftMessageView target;

    public TitleTextClickSpan(LeftMessageView target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Ensure connection before opening web view
        if (!ChatConnectionHelper.checkConnectionAndReconnect(
                (android.app.Activity) target.context)) {
            return;
        }

        NetworkProbe.pingState = "7";

        // Chat activity
        if (ChatHolder.chatActivity != null) {
            System.out.println(
                    LogBuilder.of("Elva setShowTitleTextClick result:")
                            .append(target.data.msg)
                            .toString()
            );

            // The fifth argument is 0, as in TextClickSpan, whereas SetUrlFlagClickListener passes
            // 1.
            ChatLauncher.openWebView(
                    target.data.msg,
                    null,
                    "",       // no explicit title
                    "",       // no source
                    0,
                    1
            );
        }

        // Chat fragment
        if (ChatHolder.chatActivity == null && ChatHolder.chatFragment != null) {
            // Reached only when no chat activity is registered.
            System.out.println(
                    LogBuilder.of("Elva setShowTitleTextClick result:")
                            .append(target.data.msg)
                            .toString()
            );

            // Skipped when the activity is registered too, so the page opens once.
            ChatLauncher.openWebView(
                    target.data.msg,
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
