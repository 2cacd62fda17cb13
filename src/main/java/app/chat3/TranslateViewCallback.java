/*
 * Shows a finished translation in a chat row: it marks the message translated, hides the loading
 * dots, and shows the translation text and divider line only when the text is non-empty.
 */
package app.chat3;

import com.galnovo.im.bean.ImMessageBean;

import adapter2.CommonViewHolder;
import app.base.ResultCallback;
import app.res.ViewIds;

public final class TranslateViewCallback extends ResultCallback<String> {
    public final CommonViewHolder viewHolder;
    public final ImMessageBean message;

    @Override
    public void onResult(String translation) {
        message.setTranslated(true);
        viewHolder.setVisible(ViewIds.tv_translate, !(translation == null || translation.length() == 0));
        viewHolder.setVisible(ViewIds.view_line, !(translation == null || translation.length() == 0));
        viewHolder.setVisible(ViewIds.dot_loading, false);
        // The text is set even when it is null or empty, while its view stays hidden.
        viewHolder.setText2(ViewIds.tv_translate, translation);
    }

    public TranslateViewCallback(ImMessageBean message, CommonViewHolder viewHolder) {
        this.message = message;
        this.viewHolder = viewHolder;
    }
}
