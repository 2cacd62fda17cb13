package garrimex.ui;

import app.ui.ItemAdapter;

/**
 * Rebuilds the bot-side list from sessionMessages and selects its last row. Errors are printed,
 * not thrown.
 */
public class MessageListUpdater implements Runnable {
     public final ChatFragment fragment;

     public MessageListUpdater(ChatFragment fragment) {
          this.fragment = fragment;
     }

     @Override
     public void run() {
          try {
               this.fragment.messageList.setAdapter(new ItemAdapter(this.fragment.getActivity(), this.fragment.sessionMessages));
               this.fragment.messageList.setSelection(this.fragment.sessionMessages.size() - 1);
          } catch (Exception e) {
               e.printStackTrace();
          }

     }
}
