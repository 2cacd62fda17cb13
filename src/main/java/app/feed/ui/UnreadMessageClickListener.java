/*
 * Handles a debounced tap on a message-list row. It posts an EventBus event asking subscribers to
 * subtract the row's unread count, clears that count on the row, then opens the item through the
 * adapter's listener. A null user makes the tap do nothing.
 */
package app.feed.ui;

import android.view.View;

import com.galnovo.common.bean.OfficialMessageUnReadCountChangeEvent;
import com.galnovo.im.bean.ImUserBean;

import org.jetbrains.annotations.Nullable;

import app.util2.DebouncedClickListener;

public final class UnreadMessageClickListener extends DebouncedClickListener {
    public final ImUserBean user;
    public final MessageListAdapter adapter;
    public final int position;

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        ImUserBean chatBean = this.user;
        if (chatBean != null) {
            OfficialMessageUnReadCountChangeEvent msgCountChangeBean = new OfficialMessageUnReadCountChangeEvent();
            // Read before clearing. With 5 unread, the event carries 5 with subtract set to true;
            // with 0 unread, the event is still posted, carrying 0.
            msgCountChangeBean.mCount = chatBean.getUnReadCount();
            msgCountChangeBean.mIsSubtract = true;
            org.greenrobot.eventbus.EventBus.getDefault().post(msgCountChangeBean);

            // Refreshes the row only when the count actually changed.
            if (chatBean.getUnReadCount() != 0) {
                chatBean.setUnReadCount(0);
                this.adapter.notifyItemChanged(this.position);
            }
            this.adapter.listener.onItemClick(chatBean, this.position);
        }
    }

    public UnreadMessageClickListener(ImUserBean user, MessageListAdapter adapter, int position) {
        this.user = user;
        this.adapter = adapter;
        this.position = position;
    }
}
