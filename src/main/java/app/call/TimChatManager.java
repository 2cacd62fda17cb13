/*
 * Wraps one Object target whose meaning depends on kind. The kind 0 singleton, and any int kind
 * other than 2 or 10, hold a new ImMessageHandler. Kind 10 holds a string list filled by
 * appendValue and appendPair and printed by toString, and the other constructors store a Task,
 * remote config, CountDownLatch or Context. The IM methods cast target to ImMessageHandler and
 * call the Tencent IM SDK through TIMManager, so they suit only handler-holding instances; with a
 * null target they do nothing or return a default. onComplete counts down the latch, so it needs a
 * kind 5 instance.
 */
package app.call;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.galnovo.im.bean.ImMessageBean;
import com.galnovo.im.bean.ImUserBean;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.util2.AppPrefs;
import util.DownloadCallback;
import app.util2.FileDownloader;

import app.res5.UserSession;
import app.base.ResultCallback;

import app.listener.CallResultListener;

public class TimChatManager implements OnCompleteListener {
    /**
     * Created lazily by getInstance; volatile so the double-checked locking there never hands
     * another thread a partly built instance.
     */
    public static volatile TimChatManager instance;

    public static TimChatManager getInstance(){
        if (instance == null){
            synchronized (TimChatManager.class){
                if(instance == null){
                    // Kind 0 falls through to the handler branch of the constructor, so the shared
                    // instance holds an ImMessageHandler in both target and imService.
                    instance = new TimChatManager(0);
                }
            }
        }
        return instance;
    }

    /**
     * 按 kind 保存的目标对象
     */
    public Object target;

    /**
     * Fixed at construction; toString and the cast each method makes depend on it.
     */
    public final int kind;

    /** The IM side of a handler-holding instance (the kind 0 singleton): target seen as the service. */
    public app.im.ImConversationService imService;

    public TimChatManager(int kind) {
        this.kind = kind;
        // Kind 2 leaves target and imService null, so every IM method here becomes a no-op or
        // returns its default.
        if (kind == 2) {
            return;
        }
        if (kind != 10) {
            target = new ImMessageHandler();
            imService = (ImMessageHandler) target;
            return;
        }
        // Kind 10 gets a raw list that appendValue and appendPair fill with strings; imService
        // stays null.
        target = new ArrayList();
    }

    /**
     * Works only on kind 10 instances, since any other target fails the cast. String.valueOf turns
     * a null value into the text "null". Returns this for chaining.
     */
    public TimChatManager appendValue(Object value) {
        ((ArrayList<String>) target).add(String.valueOf(value));
        return this;
    }

    /**
     * Adds key=value as one entry. Example: appendValue("a").appendPair("id", 7) gives a list that
     * toString prints as [a, id=7].
     */
    public TimChatManager appendPair(String key, Object value) {
        ((ArrayList<String>) target).add(key + "=" + value);
        return this;
    }

    public TimChatManager(Task task) {
        kind = 6;
        this.target = task;
    }

    public TimChatManager(FirebaseRemoteConfig remoteConfig) {
        kind = 9;
        this.target = remoteConfig;
    }

    /**
     * Pairs with onComplete: once this object is registered on a Task, each completion counts the
     * latch down by one.
     */
    public TimChatManager(CountDownLatch countDownLatch) {
        this.kind = 5;
        this.target = countDownLatch;
    }

    public TimChatManager(Context context) {
        this.kind = 4;
        this.target = context;
    }

    /**
     * 登录IM
     *
     * @param userId 用户Id
     */
    public void login(String userId) {
        if (target != null) {
            ImMessageHandler handler = (ImMessageHandler) target;
            // Reads the user signature stored in shared preferences under txImUserSign. Without a
            // stored value the login is skipped and no callback fires.
            String txImUserSign = AppPrefs.getInstance().prefs.getString("txImUserSign", "");

            // 首先要检查UserSign是否已经获取，如果已经获取再登录IM
            if (!TextUtils.isEmpty(txImUserSign)) {
                // The result arrives asynchronously in LoginCallback, which is given the handler.
                TIMManager.getInstance().login(userId, txImUserSign, new LoginCallback(handler));
            }
        }
    }

    /**
     * 退出IM
     */
    public void logout() {
        if (target != null) {
            ImMessageHandler handler = (ImMessageHandler) target;
            // No callback is passed, so the SDK logout result is not observed; the session flag
            // below is cleared at once regardless.
            TIMManager.getInstance().logout(null);
            // IM状态置为false
            UserSession.getInstance().imLoggedIn = false;
        }
    }

    /**
     * 获取IMId
     */
    public String getImId() {
        if (target != null) {
            ImMessageHandler handler = (ImMessageHandler) target;
            return handler.getImUid();
        }
        // "0" is the fallback id when this instance holds no target.
        return "0";
    }

    /**
     * 设置指定用户的会话flag
     *
     * @param peer 聊天对象ID
     */
    public void setConversationFlag(String peer, boolean flag) {
        if (target != null) {
            ImMessageHandler handler = (ImMessageHandler) target;
            handler.markConversationRead(peer, flag);
        }
    }

    /**
     * 填充会话列表信息
     */
    public List<ImUserBean> fillConversationInfo(List<ImUserBean> list) {
        if (target != null) {
            ImMessageHandler handler = (ImMessageHandler) target;
            if (list != null) {
                TIMManager timManager = TIMManager.getInstance();
                for (ImUserBean bean : list) {
                    // Each bean's user id is mapped to the SDK conversation id through the handler
                    // before the C2C lookup.
                    TIMConversation conversation = timManager.getConversation(TIMConversationType.C2C, handler.toConversationId(bean.getId()));
                    if (conversation != null) {
                        bean.setHasConversation(true);
                        TIMMessage last = conversation.getLastMsg();
                        // If a conversation has no last message, its bean keeps its earlier time,
                        // count and text; only hasConversation is updated.
                        if (last != null) {
                            bean.setLastTime(handler.formatTime(last));
                            bean.setLastTimeStamp(last.timestamp());
                            // The SDK's unread count is narrowed to int.
                            bean.setUnReadCount((int) conversation.getUnreadMessageNum());
                            bean.setLastMessage(handler.getLastMessageText(last));
                        }
                    } else {
                        bean.setHasConversation(false);
                    }
                }
            }
            // The same list is filled in place and returned; a null list comes back as null.
            return list;
        }
        return null;
    }

    /**
     * Takes the first element as the message text. Later text elements tagged type: and nickName:
     * set a type and a nick, and for type user_online_reminder the nick is put in front. Example:
     * elements hi, type:user_online_reminder, nickName:Ann give "Ann hi". Returns "" when the
     * message is missing, has no elements, or starts with a non-text element.
     */
    public String getTextContent(ImMessageBean imMessageBean) {
        if (this.target != null) {
            ImMessageHandler imMessageHandler = (ImMessageHandler) this.target;
            String content = "";
            if (imMessageBean != null) {
                String type = null;
                String nick = null;
                TIMMessage tIMMessage = imMessageBean.getTimRawMessage();
                if (tIMMessage != null && tIMMessage.getElementCount() > 0) {
                    TIMElem tIMElem = tIMMessage.getElement(0);
                    if (tIMElem != null && tIMElem.getType() == TIMElemType.Text) {
                        TIMTextElem e = (TIMTextElem)tIMElem;
                        content = e.getText();
                        for (int i = 1; i < tIMMessage.getElementCount(); i ++){
                            TIMElem elem = tIMMessage.getElement(i);
                            if (elem != null && elem.getType() == TIMElemType.Text) {
                                TIMTextElem t = (TIMTextElem)elem;
                                String temps = t.getText();
                                // Tags are found with contains and removed with replaceAll, which
                                // strips every occurrence. A later element with the same tag
                                // overwrites an earlier value.
                                if (temps.contains("type:")){
                                    type = ((TIMTextElem)tIMMessage.getElement(i)).getText().replaceAll("type:","");
                                }else if (temps.contains("nickName:")){
                                    nick = ((TIMTextElem)tIMMessage.getElement(i)).getText().replaceAll("nickName:","");
                                }

                            }
                        }

                        if ("user_online_reminder".equals(type)){
                            content= ""+nick+" "+content;
                        }

                    }
                }
            }
            return content;
        }
        return "";
    }

    /**
     * 创建文本消息
     *
     * @param text   文本内容
     */
    public ImMessageBean createTextMessage(String sender, String text, boolean withType) {
        ImMessageBean bean = null;
        if (target != null) {
            ImMessageHandler handler = (ImMessageHandler) target;
            TIMMessage message = new TIMMessage();
            TIMTextElem elem = new TIMTextElem();
            elem.setText(text);
            // A return of 0 from addElement is taken as success. If the first text element fails,
            // no bean is built and null is returned.
            if (message.addElement(elem) == 0) {
                // With withType, an element holding "1" follows the text, so the element order is:
                // text, optional type, nickName:, avatar:, sender:norobot.
                if (withType) {
                    TIMTextElem typeElem = new TIMTextElem();
                    typeElem.setText("1");
                    message.addElement(typeElem);
                }
                TIMTextElem nickElem = new TIMTextElem();
                nickElem.setText("nickName:" + UserSession.getInstance().getUserBean().getUserNiceName());
                message.addElement(nickElem);
                TIMTextElem avatarElem = new TIMTextElem();
                avatarElem.setText("avatar:" + UserSession.getInstance().getUserBean().getAvatarThumb());
                message.addElement(avatarElem);
                TIMTextElem senderElem = new TIMTextElem();
                senderElem.setText("sender:norobot");
                message.addElement(senderElem);
                // The owner uid, nick and avatar all come from UserSession, whose user bean must
                // be set.
                bean = new ImMessageBean(UserSession.getInstance().getUid(), message, 1, true);
            }
        }
        return bean;
    }

    /** The text message the call and match chats send: createTextMessage, with the translate flag as its type element. */
    public ImMessageBean buildRobotMessage(String toUid, String text, boolean needTranslate) {
        // needTranslate becomes withType, so true adds the "1" element after the text.
        return createTextMessage(toUid, text, needTranslate);
    }

    /**
     * 发送自定义消息
     *
     * @param sender 发送者ID
     * @param text   文本内容
     */
    public void sendCustomMessage(String sender, String text, boolean isOnline, CallResultListener listener) {
        // When isOnline is true, the message is sent through the SDK's sendMessage. When it is
        // false, the call is handed to sendOnlineMessage, which uses the SDK's online send.
        if (isOnline) {
            // As in sendOnlineMessage, this early return reports failure to the listener.
            if (!UserSession.getInstance().imLoggedIn){
                if (listener != null){
                    listener.onResult(false);
                }
                return;
            }
            if (target != null) {
                ImMessageHandler handler = (ImMessageHandler) target;
                TIMMessage timMessage = new TIMMessage();
                TIMCustomElem elem = new TIMCustomElem();
                // The payload is the string's bytes in the platform default charset.
                elem.setData(text.getBytes());
                if (timMessage.addElement(elem) != 0) {
                    if (listener != null){
                        listener.onResult(false);
                    }
                }else {
                    TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C,  handler.toConversationId(sender));
                    // If target is null or no conversation is returned, nothing is sent and the
                    // listener gets no result.
                    if (conversation != null) {
                        long start = System.currentTimeMillis();
                        // Each send creates its own callback, with the listener, start time,
                        // message and sender of this call.
                        conversation.sendMessage(timMessage, new SilentSendCallback(handler,listener,start,true,timMessage,sender));
                    }
                }
            }
        } else {
            sendOnlineMessage(sender, text, listener);
        }
    }


    /**
     * 发送在线自定义消息
     *
     * @param sender 发送者ID
     * @param text   文本内容
     */
    public void sendOnlineMessage(String sender, String text, CallResultListener listener) {
        if (!UserSession.getInstance().imLoggedIn){
            if (listener != null){
                listener.onResult(false);
            }
            return;
        }
        if (target != null) {
            ImMessageHandler handler = (ImMessageHandler) target;
            TIMMessage timMessage = new TIMMessage();
            TIMCustomElem elem = new TIMCustomElem();
            elem.setData(text.getBytes());
            if (timMessage.addElement(elem) != 0) {
                if (listener != null){
                    listener.onResult(false);
                }
            }else {
                TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, handler.toConversationId(sender));
                if (conversation != null) {
                    long start = System.currentTimeMillis();
                    // The SDK's sendOnlineMessage is used here. SendMessageCallback receives the
                    // handler, listener, start time and sender.
                    conversation.sendOnlineMessage(timMessage, new SendMessageCallback(handler,listener, start, sender ));
                }
            }
        }
    }

    public void setLoggedIn(boolean enabled) {
        // Sets the handler's enabled field, and does nothing without a target.
        if (target != null) {
            ((ImMessageHandler) target).enabled = enabled;
        }
    }

    public void setCustomFlag(ImMessageBean msgBean, Runnable runnable) {
        if (target != null) {
            ImMessageHandler handler = (ImMessageHandler) target;
            if (msgBean != null) {
                TIMMessage tIMMessage = msgBean.getTimRawMessage();
                if (tIMMessage != null) {
                    // Marks the raw SDK message with custom int 1, then runs the runnable on the
                    // calling thread. A missing bean or raw message skips both steps.
                    tIMMessage.setCustomInt(1);
                    runnable.run();
                }
            }
        }
    }

    /**
     * 删除指定用户的会话
     *
     * @param peer 聊天对象ID
     */
    public void deleteConversation(String peer, boolean clearType) {
        if (target != null) {
            ImMessageHandler handler = (ImMessageHandler) target;
            // An empty or null peer is ignored. Otherwise the read mark is applied first, and then
            // the conversation and its local messages are deleted.
            if (!TextUtils.isEmpty(peer)) {
                handler.markConversationRead(peer, clearType);
                TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.C2C, handler.toConversationId(peer));
            }
        }
    }

    /**
     * 获取音频消息本地文件路径
     *
     * @param imMessageBean 消息Bean实例
     * @param callback      文件准备就绪回调
     */
    public void getVoiceFile(ImMessageBean imMessageBean, ResultCallback<File> callback) {
        if (target != null) {
            ImMessageHandler handler = (ImMessageHandler) target;
            if (imMessageBean != null && callback != null) {
                TIMMessage tIMMessage = imMessageBean.getTimRawMessage();
                if (tIMMessage != null && tIMMessage.getElementCount() > 0) {
                    TIMElem tIMElem = tIMMessage.getElement(0);
                    // Only a message whose first element is a sound element is handled. The
                    // callback runs when a file is found, or later through FileReadyCallback.
                    if (tIMElem != null && tIMElem.getType() == TIMElemType.Sound) {
                        TIMSoundElem timSoundElem = (TIMSoundElem) tIMElem;
                        String filePath = timSoundElem.getPath();
                        if (!TextUtils.isEmpty(filePath)) {
                            File file = new File(filePath);
                            // If the local path is non-empty but its file is missing, the method
                            // ends here without a callback; the download branch runs only when the
                            // path is empty.
                            if (file.exists()) {
                                //如果文件存在，则直接返回文件
                                callback.onResult(file);
                            }
                        } else {
                            //先检查语音是否已经下载到本地，
                            // 如果已经下载到本地，则直接返回下载后文件，否则从网络获取
                            File soundFile = new File(UserSession.voiceDir);
                            if (!soundFile.exists()) {
                                soundFile.mkdirs();
                            }
                            // Downloaded sounds are cached under UserSession.voiceDir by the
                            // element's uuid, so a repeat request returns the cached file.
                            File file = new File(soundFile, timSoundElem.getUuid());
                            if (file.exists()) {
                                callback.onResult(file);
                            } else {
                                // getSoundToFile writes to this path; FileReadyCallback gets the
                                // handler, target file and callback.
                                timSoundElem.getSoundToFile(file.getAbsolutePath(), new FileReadyCallback(handler,file, callback));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取图片消息本地文件路径
     *
     * @param imMessageBean 消息Bean实例
     * @param callback      文件准备就绪回调
     */
    public void getImageFile(Context context, ImMessageBean imMessageBean, ResultCallback<File> callback) {
        if (target != null) {
            ImMessageHandler handler = (ImMessageHandler) target;
            // Only callback is null-checked here, so imMessageBean must be non-null.
            if (callback != null) {
                TIMMessage tIMMessage = imMessageBean.getTimRawMessage();
                if (tIMMessage != null && tIMMessage.getElementCount() > 0) {
                    TIMElem tIMElem = tIMMessage.getElement(0);
                    if (tIMElem != null && tIMElem.getType() == TIMElemType.Image) {
                        TIMImageElem tIMImageElem = (TIMImageElem) tIMElem;
                        String filePath = tIMImageElem.getPath();
                        if (!TextUtils.isEmpty(filePath)) {
                            // 如果文件存在，则直接返回文件
                            File file = new File(filePath);
                            if (file.exists()) {
                                callback.onResult(file);
                            }
                        } else {
                            // 从TIMImageList找出原图，
                            // 本地没有时再单独下载
                            List<TIMImage> timImageList = tIMImageElem.getImageList();
                            if (timImageList == null || timImageList.size() == 0) {
                                // A missing or empty image list ends the method without a
                                // callback.
                                return;
                            }
                            TIMImage  tIMImage  = null;
                            for (TIMImage image : timImageList) {
                                // Only the Original-type image is used; if the list has none, no
                                // callback runs.
                                if (image.getType() == TIMImageType.Original) {
                                    tIMImage = image;
                                    break;
                                }
                            }

                            if (tIMImage != null) {
                                String sImagePath = tIMImage.getUuid();
                                String url = tIMImage.getUrl();
                                File dirFile = new File(UserSession.imageDir);
                                if (!dirFile.exists()) {
                                    dirFile.mkdirs();
                                }
                                // Images are cached under UserSession.imageDir by their uuid, so
                                // repeat requests reuse the file.
                                File file = new File(dirFile, sImagePath);
                                if (file.exists()) {
                                    // 如果文件存在就直接返回
                                    callback.onResult(file);
                                } else {
                                    //下载
                                    FileDownloader downloader = new FileDownloader();
                                    // FileDownloader fetches url into dirFile under the uuid name,
                                    // tagged downTxImImage; DownloadCallback receives the caller's
                                    // callback.
                                    downloader.download("downTxImImage", dirFile, sImagePath, url, new DownloadCallback(callback));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        // Only kind 10 prints its list, e.g. [a, id=7]; other kinds use Object.toString.
        switch (this.kind) {
            case 10:
                return ((ArrayList) this.target).toString();
        }

        return super.toString();
    }

    @Override
    public void onComplete(Task task) {
        // Assumes a kind 5 instance. The Task's result is ignored; only its completion is counted.
        CountDownLatch latch = (CountDownLatch) this.target;
        latch.countDown();
    }

}
