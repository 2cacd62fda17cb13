package app.chat5;

import android.content.Intent;
import android.view.View;

import com.galnovo.im.activity.ChatManageCommonWordsActivity;

import java.util.ArrayList;

/** The manage button of the common-phrases panel: opens the phrase list for editing and ordering. */
public class WordsManageListener implements View.OnClickListener {
    public final ChatRoomView host;

    public WordsManageListener(ChatRoomView chatRoomView) {
        this.host = chatRoomView;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.context, ChatManageCommonWordsActivity.class);
        if (host.commonWords != null) {
            intent.putParcelableArrayListExtra("commonWordsBeanList", new ArrayList<>(host.commonWords));
        }
        host.context.startActivity(intent);
    }
}
