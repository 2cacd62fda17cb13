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
    // Appends a type 10 message on side 1, then refreshes so the list shows it.
    ChatMessage correctMessage = new ChatMessage();
    correctMessage.type = 10;
    correctMessage.side = 1;
    activity.messageList.add(correctMessage);
    activity.refreshMessages();
  }
}
