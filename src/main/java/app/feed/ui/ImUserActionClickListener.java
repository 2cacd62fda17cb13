/*
 * Handles a debounced tap on one message-list row. It drops the user's id from the call record
 * cache, removes the row at the position captured at construction from the adapter, then reports
 * the user to the adapter's listener through onLikeClick with 0. A null user makes the tap do
 * nothing.
 */
package app.feed.ui;

import android.view.View;

import com.galnovo.im.bean.ImUserBean;

import org.jetbrains.annotations.Nullable;

import app.call.CallRecordCache;
import app.util2.DebouncedClickListener;

public final class ImUserActionClickListener extends DebouncedClickListener {
    public final ImUserBean user;
    public final MessageListAdapter adapter;
    public final int position;

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        ImUserBean chatUserBean = this.user;
        if (chatUserBean != null) {
            CallRecordCache.Holder.INSTANCE.remove(chatUserBean.getId());
            this.adapter.removeItem(this.position);
            this.adapter.listener.onLikeClick(chatUserBean, 0);
        }
    }

    public ImUserActionClickListener(ImUserBean user, MessageListAdapter adapter, int position) {
        this.user = user;
        this.adapter = adapter;
        this.position = position;
    }
}
