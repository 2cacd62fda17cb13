// Stand-in for the Tencent IM SDK (com.tencent.imsdk, legacy TIM API): the served AAR needs its native core,
// which cannot load here. Only what the app uses; messages stay in this process.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.ArrayList;
import java.util.List;

/** A message: its elements, sender, time (seconds) and state. */
public class TIMMessage {
    final List<TIMElem> elements = new ArrayList<>();
    String sender = "";
    boolean self;
    long timestamp;
    long seq;
    long rand;
    String msgId = "";
    TIMMessageStatus status = TIMMessageStatus.Sending;
    boolean read;
    TIMConversation conversation;
    private int customInt;
    private String customStr = "";

    /** Adds an element; 0 on success. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMMessageStatus status() {
        return status;
    }

    public boolean isSelf() {
        return self;
    }

    public String getSender() {
        return sender;
    }

    public String getMsgId() {
        return msgId;
    }

    public long timestamp() {
        return timestamp;
    }

    public boolean isRead() {
        return read;
    }

    public long getSeq() {
        return seq;
    }

    public long getRand() {
        return rand;
    }

    /** Where the message sits: its sequence number, random part, time and side. */
    public TIMMessageLocator getMessageLocator() {
        return new TIMMessageLocator().setSeq(seq).setRand(rand).setTimestamp(timestamp).setSelf(self);
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public int getCustomInt() {
        return customInt;
    }

    public void setCustomInt(int value) {
        customInt = value;
    }

    public String getCustomStr() {
        return customStr;
    }

    public void setCustomStr(String value) {
        customStr = value;
    }

    /** Removes the message from its conversation. */
    public boolean remove() {
        return conversation != null && conversation.removeMessage(this);
    }

    /** The receiver's copy of a sent message. */
    TIMMessage received(TIMConversation to) {
        TIMMessage copy = new TIMMessage();
        for (TIMElem e : elements) {
            if (e instanceof TIMImageElem) {
                copy.elements.add(((TIMImageElem) e).received());
            } else if (e instanceof TIMSoundElem) {
                copy.elements.add(((TIMSoundElem) e).received());
            } else {
                copy.elements.add(e);
            }
        }
        copy.sender = sender;
        copy.self = false;
        copy.timestamp = timestamp;
        copy.seq = seq;
        copy.rand = rand;
        copy.msgId = msgId;
        copy.status = TIMMessageStatus.SendSucc;
        copy.conversation = to;
        copy.customStr = customStr;
        return copy;
    }
}
