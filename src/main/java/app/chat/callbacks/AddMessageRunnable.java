package app.chat.callbacks;

import app.model2.ChatMessage;

import com.ljoy.chatbot.ChatMainActivity;

public class AddMessageRunnable implements Runnable {
  private final ChatMainActivity activity;

  public AddMessageRunnable(ChatMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Appends the evaluation row (view type 10, shown), then refreshes so the list shows it.
    ChatMessage correctMessage = new ChatMessage();
    correctMessage.who = 10;
    correctMessage.displayFlag = 1;
    activity.messageList.add(correctMessage);
    activity.refreshMessages();
  }
}
