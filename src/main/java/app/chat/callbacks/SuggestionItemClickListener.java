/*
 * Fills the chat input with the tapped suggestion's name, puts the cursor at its end and closes
 * the suggestion list.
 */
package app.chat.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.ljoy.chatbot.ChatMainActivity;

public class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
  private final ChatMainActivity activity;

  public SuggestionItemClickListener(ChatMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                          final long id) {
    if (activity.suggestions != null && activity.suggestions.size() > 0) {
      final String text = activity.suggestions.get(position).name;
      // inputLength is set to the chosen text's length; SuggestionUpdateRunnable skips text of
      // exactly that length, so the setText below does not reopen the suggestions.
      activity.inputLength = text.length();
      activity.inputField.setText(text);
      activity.inputField.setSelection(activity.inputLength);
      activity.suggestionList.setVisibility(View.GONE);
      activity.suggestions.clear();
    }
  }
}
