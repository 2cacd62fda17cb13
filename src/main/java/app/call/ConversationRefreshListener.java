/*
 * Registers as the IM SDK refresh listener, but neither callback does any work, so conversation
 * refreshes cause nothing here.
 */
package app.call;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMRefreshListener;

import java.util.List;

public class ConversationRefreshListener implements TIMRefreshListener {
    public ConversationRefreshListener(ImMessageHandler handler) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onRefreshConversation(List<TIMConversation> conversations) {
    }
}
