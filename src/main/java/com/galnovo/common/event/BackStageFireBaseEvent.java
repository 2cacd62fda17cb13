/*
 * Mutable holder pairing a message type with a uid, both filled through setters after the
 * no-argument constructor.
 */
package com.galnovo.common.event;

/**
 * Description:后台接收到了fireBase消息的通知事件
 */
public class BackStageFireBaseEvent {
    /**
     * Takes one of the FireBaseEventType constants, and left unset it is 0, the chat-room value.
     */
    private int type;
    private String notifyUid;

    public interface FireBaseEventType {
        int TYPE_CHAT_ROOM_MESSAGE = 0;
        int TYPE_COIN_RECHARGE = 1;
    }

    public BackStageFireBaseEvent() {
    }

    public int getType() {
        return type;
    }

    public String getNotifyUid() {
        return notifyUid;
    }

    public void setNotifyUid(String notifyUid) {
        this.notifyUid = notifyUid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
