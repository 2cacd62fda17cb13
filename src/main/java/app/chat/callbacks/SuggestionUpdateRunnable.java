/*
 * Refreshes the chat suggestion dropdown for the typed text. It searches with the activity's
 * searcher, removes duplicates and keeps the first three matches, then loads them into the shared
 * adapter. The list is hidden when there is nothing to show.
 */
package app.chat.callbacks;

import android.view.View;

import app.chat.util.MessageUtils;
import app.model.ItemDetail;

import com.ljoy.chatbot.ChatMainActivity;
import com.ljoy.chatbot.adapter.ABFaqAdapter;

import java.util.List;

public class SuggestionUpdateRunnable implements Runnable {
    private final ChatMainActivity activity;
    private final String text;

    public SuggestionUpdateRunnable(ChatMainActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        try {
            // Blank text, or text whose length equals inputLength, hides the list; for example,
            // after a 12-character suggestion is picked, text of length 12 is skipped.
            if (!MessageUtils.isBlank((text)) && text.length() != activity.inputLength) {
                ABFaqAdapter.lastQuery = text;
                activity.suggestions = activity.searcher.searchList(text);
                if (activity.suggestions != null && activity.suggestions.size() > 0) {
                    activity.suggestionList.setVisibility(View.VISIBLE);
                    List<ItemDetail> suggestions = activity.suggestions;
                    // Duplicates are removed in place before trimming, so they cannot take up the
                    // three kept slots.
                    MessageUtils.removeDuplicateGroups(suggestions);
                    activity.suggestions = suggestions;
                    activity.suggestions = MessageUtils.firstThree(activity.suggestions);
                    ABFaqAdapter adapter = activity.suggestionAdapter;
                    List<ItemDetail> newItems = activity.suggestions;
                    // The existing adapter's dataList is replaced and notified instead of a new
                    // adapter being built, and that same adapter is then set on the list again.
                    if (newItems != null && newItems.size() > 0) {
                        adapter.dataList.clear();
                        adapter.dataList.addAll(newItems);
                        adapter.notifyDataSetChanged();
                    }
                    activity.suggestionList.setAdapter(activity.suggestionAdapter);
                } else {
                    activity.suggestionList.setVisibility(View.GONE);
                }
            } else {
                activity.suggestionList.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
