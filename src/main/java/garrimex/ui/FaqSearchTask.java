/*
 * Runnable that looks up FAQ entries matching the typed text and shows them in the chat's
 * suggestion list. The query is stored in the static ABFaqAdapter.searchText and searched through
 * faqModel. MessageUtils then removes duplicates and limits the results, which are copied into the
 * shared adapter; an empty result hides the list.
 */
package garrimex.ui;

import android.view.View;

import com.ljoy.chatbot.adapter.ABFaqAdapter;

import java.util.List;

import app.model.ItemDetail;
import app.chat.util.MessageUtils;

/**
 * Task to perform FAQ search
 */
public class FaqSearchTask implements Runnable {
    public final ChatFragment chat;
    public final String query;

    public FaqSearchTask(ChatFragment chat, String query) {
        this.chat = chat;
        this.query = query;
    }

    @Override
    public void run() {
        try {
            // A blank query hides the list, and so does a query whose length equals retryCount,
            // which FaqItemClickListener sets. Example: after "refund" (6 characters) is picked,
            // any 6-character text is not searched.
            if (MessageUtils.isBlank(query) || query.length() == chat.retryCount) {
                chat.faqAlertList.setVisibility(View.GONE);
                return;
            }
            ABFaqAdapter.searchText = query;

            chat.faqItems = chat.faqModel.searchList(ABFaqAdapter.searchText);
            if (chat.faqItems != null && chat.faqItems.size() > 0) {
                chat.faqAlertList.setVisibility(View.VISIBLE);
                MessageUtils.removeDuplicateGroups(chat.faqItems);
                chat.faqItems = MessageUtils.limitItems(chat.faqItems);
                ABFaqAdapter adapter = chat.faqAdapter;
                List<ItemDetail> items = chat.faqItems;
                if (items != null && items.size() > 0) {
                    // The adapter's own list is cleared and refilled, so the same adapter instance
                    // shows the new items.
                    adapter.items.clear();
                    adapter.items.addAll(items);
                    adapter.notifyDataSetChanged();
                }
                chat.faqAlertList.setAdapter(chat.faqAdapter);
            } else {
                chat.faqAlertList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, and the list is left in whatever state it
            // had reached.
            e.printStackTrace();
        }
    }
}
