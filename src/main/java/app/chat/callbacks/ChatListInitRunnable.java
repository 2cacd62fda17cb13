/*
 * Binds a fresh ItemAdapter over the activity's items to the item list and scrolls to the last
 * entry, logging any exception instead of throwing.
 */
package app.chat.callbacks;

import app.ui.ItemAdapter;

import com.ljoy.chatbot.ChatMainActivity;

public class ChatListInitRunnable  implements Runnable {
  private final ChatMainActivity activity;

  public ChatListInitRunnable(ChatMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    try {
      activity.itemList.setAdapter(new ItemAdapter(activity, activity.items));
      // With an empty items list, the index passed here is -1.
      activity.itemList.setSelection(activity.items.size() - 1);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
