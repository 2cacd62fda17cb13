/*
 * Reacts to a tap on an FAQ entry while an FAQ screen is registered in ChatHolder; with none
 * registered, the tap is ignored. A PlainItem either runs a FaqQueryRunnable on the UI thread or
 * opens its path directly, depending on its flag. An ItemDetail launches WebViewActivity with user
 * and server identity from the SdkConfig singleton, a URL that ChatClient builds from the item id,
 * and the FAQ screen's display flags. An item of any other type does nothing.
 */
package garrimex.chat;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ljoy.chatbot.FAQActivity;
import com.ljoy.chatbot.WebViewActivity;

import app.chat.callbacks.FaqQueryRunnable;
import app.chat7.ChatClient;
import app.chat6.SdkConfig;
import core.ChatHolder;
import app.model.BaseItem;
import app.model.ItemDetail;
import app.model.PlainItem;
import app.chat.util.MessageUtils;

public class FaqClickListener implements View.OnClickListener {

    public final ChatParams holder;

    public FaqClickListener(ChatParams holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        FAQActivity faqActivity = ChatHolder.faqActivity;
        if (faqActivity == null) {
            return;
        }

        BaseItem config = holder.config;

        if (config instanceof PlainItem) {
            PlainItem plainItem = (PlainItem) config;

            // A flagged item goes through FaqQueryRunnable on the UI thread, while an unflagged
            // one calls openFaq with the same path directly.
            if (plainItem.flagged) {
                String path = plainItem.path;
                faqActivity.runOnUiThread(
                        new FaqQueryRunnable(
                                faqActivity,
                                path
                        )
                );
            } else {
                String path = plainItem.path;
                faqActivity.openFaq(path);
            }

        } else if (config instanceof ItemDetail) {
            ItemDetail faqItem = (ItemDetail) config;

            // Basic identifiers
            String faqId = faqItem.author;


            // Each identity field falls back when blank: the user id to the configured default
            // user id, the name to anonymous, the server id to -1 and the parse id to 0. As a
            // result, none of these extras is blank.
            String safeUserId = MessageUtils.isBlank(
                    SdkConfig.SingletonHolder.INSTANCE.eventQueue.welcomeText
            ) ? SdkConfig.SingletonHolder.INSTANCE.valueMap.defaultUserId : SdkConfig.SingletonHolder.INSTANCE.eventQueue.welcomeText;

            String safeUserName = MessageUtils.isBlank(
                    SdkConfig.SingletonHolder.INSTANCE.eventQueue.id
            ) ? "anonymous" : SdkConfig.SingletonHolder.INSTANCE.eventQueue.id;

            String safeServerId = MessageUtils.isBlank(
                    SdkConfig.SingletonHolder.INSTANCE.eventQueue.title
            ) ? "-1" : SdkConfig.SingletonHolder.INSTANCE.eventQueue.title;

            String safeParseId = MessageUtils.isBlank(
                    SdkConfig.SingletonHolder.INSTANCE.eventQueue.url
            ) ? "0" : SdkConfig.SingletonHolder.INSTANCE.eventQueue.url;

            // Launch WebViewActivity
            Context context = faqActivity;
            Intent intent = new Intent(context, WebViewActivity.class);

            intent.putExtra("userName", safeUserName);
            intent.putExtra("userPic", "garrimex_default_player_elva");
            intent.putExtra("userId", safeUserId);
            intent.putExtra("serverId", safeServerId);
            intent.putExtra("parseId", safeParseId);
            // customData and isFromOP are copied from the FAQ screen, so the web page gets the
            // same values that screen holds.
            intent.putExtra("customData", faqActivity.customData);

            intent.putExtra("openElvaFaq", true);
            intent.putExtra("showType", 1);

            // Build faq URL
            String resolvedFaqUrl = ChatClient.buildFaqUrlForId(faqId);
            // The URL is built from the item's author field, the same value that is sent as the
            // faqId extra.
            intent.putExtra("url", resolvedFaqUrl);

            intent.putExtra("faqId", faqId);
            intent.putExtra("reqType", 0);
            intent.putExtra("sourceType", 2);
            intent.putExtra("isFromOP", faqActivity.fromOp);

            // Optional UI flags
            if (faqActivity.showContactButton) {
                // Each display flag is added only when it is set on the FAQ screen. A false flag
                // is therefore absent from the intent rather than stored as false.
                intent.putExtra("showContactButtonFlag", true);
            }
            if (faqActivity.hideContactButton) {
                intent.putExtra("hideContactButtonFlag", true);
            }
            if (faqActivity.showConversation) {
                intent.putExtra("showConversationFlag", true);
            }
            if (faqActivity.directConversation) {
                intent.putExtra("directConversation", true);
            }

            // Started from the FAQ activity itself, so the intent needs no new-task flag.
            faqActivity.startActivity(intent);
        }
    }
}
