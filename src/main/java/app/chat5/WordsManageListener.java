/*
 * On click, opens the phrase management screen and passes a copy of the host's commonWords as a
 * parcelable list under "commonWordsBeanList".
 */
package app.chat5;

import android.content.Intent;
import android.view.View;

import com.galnovo.common.bean.CommonWordsBean;
import com.galnovo.im.activity.ChatManageCommonWordsActivity;

import java.util.ArrayList;

/**
 * Opens the phrase management screen with the chat's current phrases.
 */
public class WordsManageListener implements View.OnClickListener {
    public final ChatRoomView host;

    public WordsManageListener(ChatRoomView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.context, ChatManageCommonWordsActivity.class);
        // A null phrase list is sent as an empty one, so the screen always receives the extra.
        ArrayList<CommonWordsBean> list = host.commonWords == null ? new ArrayList<>() : new ArrayList<>(host.commonWords);
        intent.putParcelableArrayListExtra("commonWordsBeanList", list);
        host.context.startActivity(intent);
    }
}
