package app.chat5;

import android.content.Intent;
import android.view.View;

import com.galnovo.im.activity.ChatAddCommonWordsActivity;

/**
 * Opens the screen for adding a common phrase from the chat's phrase panel.
 */
public class WordsAddListener implements View.OnClickListener {
    public final ChatRoomView host;

    public WordsAddListener(ChatRoomView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.context.startActivity(new Intent(host.context, ChatAddCommonWordsActivity.class));
    }
}
