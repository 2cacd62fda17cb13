/*
 * Fills the chat input with the tapped common phrase and puts the cursor at its end.
 */
package app.chat5;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.common.bean.CommonWordsBean;
import com.galnovo.common.recycleview.MultiItemTypeAdapter;

public class WordsItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // position indexes host.commonWords, the same list WordsCallback gave the adapter, so the
        // two must stay in step.
        CommonWordsBean bean = host.commonWords.get(position);
        host.inputEdit.setText(bean.getContent());
        host.inputEdit.setSelection(bean.getContent().length());
    }

    public WordsItemClickListener(ChatRoomView chatRoomView) {
        this.host = chatRoomView;
    }

    public final ChatRoomView host;
}
