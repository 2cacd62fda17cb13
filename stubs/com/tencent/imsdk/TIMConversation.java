// Stand-in for the Tencent IM SDK (com.tencent.imsdk, legacy TIM API): the served AAR needs its native core,
// which cannot load here. Only what the app uses; messages stay in this process.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** One user's conversation with a peer: its messages (oldest first) and unread count. */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    /** The user this conversation belongs to. */
    final String owner;
    final List<TIMMessage> messages = new ArrayList<>();
    long unread;

    TIMConversation(TIMConversationType type, String peer, String owner) {
        this.type = type;
        this.peer = peer;
        this.owner = owner;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** Sends and keeps the message; the peer gets it stored, unread, and delivered to its listeners if online. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        TIMManager.send(this, msg, true, callback);
    }

    /** Sends only to a peer online now; nothing is kept or counted unread. */
    public void sendOnlineMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        TIMManager.send(this, msg, false, callback);
    }

    /** Up to count messages older than lastMsg (the newest when null), newest first. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        List<TIMMessage> page = new ArrayList<>();
        synchronized (TIMManager.LOCK) {
            int end = lastMsg == null ? messages.size() : messages.indexOf(lastMsg);
            if (end < 0) {
                end = messages.size();
            }
            for (int i = end - 1; i >= 0 && page.size() < count; i--) {
                page.add(messages.get(i));
            }
        }
        if (callback != null) {
            TIMManager.post(() -> callback.onSuccess(page));
        }
    }

    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        getMessage(count, lastMsg, callback);
    }

    public TIMMessage getLastMsg() {
        synchronized (TIMManager.LOCK) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    public long getUnreadMessageNum() {
        synchronized (TIMManager.LOCK) {
            return unread;
        }
    }

    /** Marks the messages up to lastReadMsg (all when null) read. */
    public void setReadMessage(TIMMessage lastReadMsg, TIMCallBack callback) {
        synchronized (TIMManager.LOCK) {
            int end = lastReadMsg == null ? messages.size() : messages.indexOf(lastReadMsg) + 1;
            for (int i = 0; i < end; i++) {
                messages.get(i).read = true;
            }
            long count = 0;
            for (TIMMessage m : messages) {
                if (!m.self && !m.read) {
                    count++;
                }
            }
            unread = count;
        }
        if (callback != null) {
            TIMManager.post(callback::onSuccess);
        }
    }

    public void deleteMessages(List<TIMMessage> msgs, TIMCallBack callback) {
        synchronized (TIMManager.LOCK) {
            for (TIMMessage m : msgs) {
                removeMessage(m);
            }
        }
        if (callback != null) {
            TIMManager.post(callback::onSuccess);
        }
    }

    boolean removeMessage(TIMMessage msg) {
        synchronized (TIMManager.LOCK) {
            boolean removed = messages.remove(msg);
            if (removed && !msg.self && !msg.read) {
                unread--;
            }
            return removed;
        }
    }
}
