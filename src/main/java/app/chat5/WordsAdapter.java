/*
 * Binds each common-words item into a list row by putting the bean's content into the tv_words
 * text view.
 */
package app.chat5;

import android.content.Context;

import com.galnovo.common.bean.CommonWordsBean;

import adapter2.DelegateAdapter;
import adapter2.CommonViewHolder;
import app.res.ViewIds;

public class WordsAdapter extends DelegateAdapter {
    @Override
    public void convert(CommonViewHolder holder, Object item, final int position) {
        // Items must be CommonWordsBean; any other type fails this cast.
        final CommonWordsBean bean = (CommonWordsBean) item;
        holder.setText(ViewIds.tv_words, bean.getContent());
    }

    public WordsAdapter(ChatRoomView chatRoomView, Context context, int layoutId) {
        super(context, layoutId);
    }
}
