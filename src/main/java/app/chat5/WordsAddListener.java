package app.chat5;

import android.content.Intent;
import android.view.View;

import com.galnovo.im.activity.ChatAddCommonWordsActivity;

/** The add buttons of the common-phrases panel: opens the screen that writes a new phrase. */
public class WordsAddListener implements View.OnClickListener {
    public final ChatRoomView host;

    public WordsAddListener(ChatRoomView chatRoomView) {
        this.host = chatRoomView;
    }

    @Override
    public void onClick(View v) {
        host.context.startActivity(new Intent(host.context, ChatAddCommonWordsActivity.class));
    }
}
