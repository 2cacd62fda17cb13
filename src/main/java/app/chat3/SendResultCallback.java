/*
 * Acts on a boolean result for one chat message at a list position fixed at construction. True
 * passes the message and position to the adapter's sendMessage. False clears the loading state,
 * flags the send as failed, shows a toast and refreshes only that row.
 */
package app.chat3;

import app.res.StringRes;
import app.util2.StringResolver;
import app.util2.ToastUtil;

import com.galnovo.im.bean.ImMessageBean;

import app.listener.CallResultListener;

public class SendResultCallback implements CallResultListener {
    public final ChatMessageAdapter adapter;
    public final ImMessageBean message;
    public final int position;

    @Override
    public void onResult(boolean success) {
        if (success) {
            adapter.sendMessage(message, position);
            return;
        }
        message.setLoading(false);
        message.setSendFail(true);
        ToastUtil.show(StringResolver.getString(StringRes.im_msg_send_failed));
        adapter.notifyItemChanged(position, "payload");
    }

    public SendResultCallback(ChatMessageAdapter adapter, ImMessageBean imMessageBean, int position) {
        this.adapter = adapter;
        this.message = imMessageBean;
        this.position = position;
    }
}
