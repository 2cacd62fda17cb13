/*
 * Handles the yes button of the network prompt by sending the prompt's message into the chat as
 * the user. The held activity and the held fragment are handled separately. With a network, each
 * copy is saved to history and posted as a ChatRequest event; without one, it is shown as a user
 * message with msgStatus 2.
 */
package app.chat.util;

import android.content.DialogInterface;

import com.ljoy.chatbot.ChatMainActivity;

import java.util.HashMap;

import app.chat2.ChatRequest;
import app.chat6.SdkConfig;
import app.chat7.ChatClient;
import app.chatbot.SendChatMsgTask;
import history.ChatHistory;
import app.util.MapUtils;
import event.EventMessage;
import app.faq2.TaskRunner;
import app.model2.WelcomeConfig;
import core.ChatHolder;
import garrimex.ui.ChatFragment;

public class SendMessageClickListener implements DialogInterface.OnClickListener {
  public final NetworkPromptTask task;

  public SendMessageClickListener(NetworkPromptTask task) {
    this.task = task;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    String message = task.message;
    int errorCount = task.errorCount;
    ChatMainActivity activity = ChatHolder.chatActivity;
    ChatFragment fragment = ChatHolder.chatFragment;
    if (activity != null || fragment != null) {
      //在此处发送一个消息给机器人
      if(activity != null) {
        String timeStamp = String.valueOf(System.currentTimeMillis());
        ChatClient.errorCount = errorCount;
        HashMap<String, String> map = new HashMap<>();
        map.put("timeStamp", timeStamp);
        map.put("msg", message);
        ActivityUtils.hideKeyboard(activity);
        if (ActivityUtils.isNetworkAvailable(activity)) {
            ChatHistory.saveMessage(map, activity);
            // The request carries the same timestamp as the saved history entry, with the second
            // argument fixed at "0".
            ChatRequest chatRequest = new ChatRequest(message, "0", Long.valueOf(timeStamp));
            EventMessage message1 = new EventMessage(chatRequest);
            TaskRunner.post(message1, "窗口一");
        }else {
          map.put("msgStatus", String.valueOf(2));
          WelcomeConfig event = SdkConfig.Holder.instance.eventQueue;
          activity.addUserMessage(event.id, event.type, map, 0);
        }
        // Started whether or not the network was available.
        new Thread(new SendChatMsgTask(0)).start();
      }

      if(fragment != null) {
        String timeStamp = String.valueOf(System.currentTimeMillis());
        ChatClient.errorCount = errorCount;
        HashMap<String, String> map = MapUtils.of("timeStamp", timeStamp, "msg", message);
        if(fragment.getActivity() != null){
          ActivityUtils.hideKeyboard(fragment.getActivity());
        }
        if (ActivityUtils.isNetworkAvailable(fragment.getActivity())) {
          ChatHistory.saveMessage(map, fragment.getActivity());
          ChatRequest chatRequest = new ChatRequest(message, "0", Long.valueOf(timeStamp));
          EventMessage message1 = new EventMessage(chatRequest);
          TaskRunner.post(message1, "窗口一");
        }else {
          map.put("msgStatus", String.valueOf(2));
          WelcomeConfig event = SdkConfig.Holder.instance.eventQueue;
          fragment.addUserMessage(event.id, event.type, map, 0);
        }
        new Thread(new SendChatMsgTask(0)).start();
      }
    }
    // Dismissing fires the prompt's dismiss listener, which clears NetworkProbe.dialogShowing so
    // the next prompt can open.
    dialog.dismiss();
  }
}
