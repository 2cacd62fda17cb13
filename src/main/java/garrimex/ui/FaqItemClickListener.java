/*
 * Fills the chat input with the clicked FAQ suggestion's name and closes the suggestion list.
 */
package garrimex.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles FAQ item clicks in ChatFragment.
 */
public class FaqItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    public final ChatFragment chat;

    public FaqItemClickListener(ChatFragment chat) {
        this.chat = chat;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (chat.faqItems != null && chat.faqItems.size() > 0) {
            String keyword = chat.faqItems.get(position).name;
            // Recording the keyword length makes FaqSearchTask skip the search that this setText
            // triggers through DraftTextWatcher, so the list is not reopened. setSelection then
            // puts the cursor after the text.
            chat.retryCount = keyword.length();
            chat.inputEdit.setText(keyword);
            chat.inputEdit.setSelection(chat.retryCount);
            chat.faqAlertList.setVisibility(View.GONE);
            chat.faqItems.clear();
        }
    }
}
