/*
 * Wraps one IM message for the chat list. The constructor fixes the peer uid, raw message, display
 * type and sender side, which have getters only. The list flags (loading, send failure,
 * translation) and the per-type payloads are filled in afterwards through setters. The copy
 * constructor carries every field over, while time and locator are read live from the raw message
 * and fall back to 0 and null when there is none.
 */
package com.galnovo.im.bean;

import com.galnovo.common.bean.ChatReceiveGiftBean;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.io.File;

/**
 * One chat message as the chat screens show it: the raw IM message, the peer uid, the display type
 * (1 text, 2 image, 3 voice, 4 location, 5 gift, 6 call, 7 push, 8 robot media, 9 chat tips,
 * 11 business push) and whether the current user sent it, plus the state the list adds to it.
 */
public class ImMessageBean {

    /**
     * Uid of the other side of the conversation, whichever side sent the message.
     */
    private String uid;
    private TIMMessage timRawMessage;
    /**
     * Display type code as listed above, and it picks which payload field below the rows read.
     */
    private int type;
    private boolean isSelf;
    /**
     * Row state added by the list (in flight, failed), not taken from the raw message.
     */
    private boolean loading;
    private boolean sendFail;
    /**
     * Translation state: needTranslate marks a row to translate, and translated with
     * translateContent holds the result for targetLanguage.
     */
    private boolean needTranslate;
    private boolean translated;
    private String translateContent;
    private String targetLanguage;
    private File imageFile;
    private ChatReceiveGiftBean giftBean;
    /**
     * chatInfoBean and chatTipsInfo share the ChatInfoBean type but are set separately, so a
     * reader must take the one that matches type.
     */
    private ChatInfoBean chatInfoBean;
    private PushMessageInfo pushMessageInfo;
    private RobotInfoBean robotInfoBean;
    private ChatInfoBean chatTipsInfo;

    public ImMessageBean() {
    }

    public ImMessageBean(String uid, TIMMessage timRawMessage, int type, boolean isSelf) {
        this.uid = uid;
        this.timRawMessage = timRawMessage;
        this.type = type;
        this.isSelf = isSelf;
    }

    /**
     * Copies field by field, so the raw message, file and payload objects are shared with the
     * source bean, not duplicated, and a change to a shared payload shows in both.
     */
    public ImMessageBean(ImMessageBean bean) {
        this(bean.uid, bean.timRawMessage, bean.type, bean.isSelf);
        loading = bean.loading;
        sendFail = bean.sendFail;
        needTranslate = bean.needTranslate;
        translated = bean.translated;
        translateContent = bean.translateContent;
        targetLanguage = bean.targetLanguage;
        imageFile = bean.imageFile;
        giftBean = bean.giftBean;
        chatInfoBean = bean.chatInfoBean;
        pushMessageInfo = bean.pushMessageInfo;
        robotInfoBean = bean.robotInfoBean;
        chatTipsInfo = bean.chatTipsInfo;
    }

    public String getUid() {
        return uid;
    }

    public TIMMessage getTimRawMessage() {
        return timRawMessage;
    }

    public int getType() {
        return type;
    }

    public boolean isSelf() {
        return isSelf;
    }

    /** The message's locator (seq, rand, time, sender side), or null without a raw message. */
    public TIMMessageLocator getMessageLocator() {
        return timRawMessage != null ? timRawMessage.getMessageLocator() : null;
    }

    /**
     * Gives 0 for a bean built with the empty constructor, so such rows sort as oldest by time.
     */
    public long getTime() {
        return timRawMessage != null ? timRawMessage.timestamp() : 0;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isSendFail() {
        return sendFail;
    }

    public void setSendFail(boolean sendFail) {
        this.sendFail = sendFail;
    }

    public boolean isNeedTranslate() {
        return needTranslate;
    }

    public void setNeedTranslate(boolean needTranslate) {
        this.needTranslate = needTranslate;
    }

    public boolean isTranslated() {
        return translated;
    }

    public void setTranslated(boolean translated) {
        this.translated = translated;
    }

    public String getTranslateContent() {
        return translateContent;
    }

    public void setTranslateContent(String translateContent) {
        this.translateContent = translateContent;
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }

    public void setTargetLanguage(String targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public ChatReceiveGiftBean getGiftBean() {
        return giftBean;
    }

    public void setGiftBean(ChatReceiveGiftBean giftBean) {
        this.giftBean = giftBean;
    }

    public ChatInfoBean getChatInfoBean() {
        return chatInfoBean;
    }

    public void setChatInfoBean(ChatInfoBean chatInfoBean) {
        this.chatInfoBean = chatInfoBean;
    }

    public PushMessageInfo getPushMessageInfo() {
        return pushMessageInfo;
    }

    public void setPushMessageInfo(PushMessageInfo pushMessageInfo) {
        this.pushMessageInfo = pushMessageInfo;
    }

    public RobotInfoBean getRobotInfoBean() {
        return robotInfoBean;
    }

    public void setRobotInfoBean(RobotInfoBean robotInfoBean) {
        this.robotInfoBean = robotInfoBean;
    }

    public ChatInfoBean getChatTipsInfo() {
        return chatTipsInfo;
    }

    public void setChatTipsInfo(ChatInfoBean chatTipsInfo) {
        this.chatTipsInfo = chatTipsInfo;
    }
}
