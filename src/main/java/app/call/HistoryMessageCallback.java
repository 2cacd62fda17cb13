/*
 * Turns a list of messages loaded from IM history into ImMessageBean objects and passes them to
 * the ResultCallback. Messages are visited from the last index to the first, so the output order
 * is the reverse of the input. Custom messages (type 0 from owner.getMessageType) are parsed as
 * JSON. Their method field maps them to bean types 5 to 9 or 11, or drops them. Any other type
 * becomes a bean of that same type when a peer id is present. A null or empty list produces no
 * callback. A non-empty list reaches the listener, when one is set, even if every message was
 * dropped.
 */
package app.call;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.bean.ChatReceiveGiftBean;
import com.galnovo.im.bean.ChatInfoBean;
import com.galnovo.im.bean.ImMessageBean;
import com.galnovo.im.bean.PushMessageInfo;
import com.galnovo.im.bean.RobotInfoBean;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

import app.base.ResultCallback;
import app.res.StringRes;
import app.util2.StringResolver;

public class HistoryMessageCallback implements TIMValueCallBack {
    public final ImMessageHandler owner;
    public final ResultCallback listener;

    public HistoryMessageCallback(ImMessageHandler handler, ResultCallback callBack) {
        owner = handler;
        listener = callBack;
    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onSuccess(Object data) {
        // The SDK passes an untyped object, which is treated as a list of TIMMessage.
        List<TIMMessage> messageList = (List<TIMMessage>) data;
        if (messageList != null && messageList.size() > 0) {
            List<ImMessageBean> result = new ArrayList<>();
            // Walk from the newest message back to the oldest.
            for (int i = messageList.size() - 1; i >= 0; i--) {
                TIMMessage msg = messageList.get(i);
                // The owner resolves the peer id for each message; most branches below drop the
                // message when it is empty.
                String peer = owner.getPeerId(msg);
                int type = owner.getMessageType(msg);
                // Type 0 marks a custom message whose payload must be inspected; any other type is
                // kept as it is.
                if (type == 0) {
                    String custom = ImMessageHandler.getCustomData(msg);
                    if (!TextUtils.isEmpty(custom)) {
                        try {
                            // A payload that is not valid JSON throws, and the catch below prints
                            // it and skips the message; a null parse result also skips it.
                            JSONObject json = JSON.parseObject(custom);
                            if (json != null) {
                                String method = json.getString("method");
                                // Messages with the livehandle method never appear in the history
                                // result.
                                if ("livehandle".equals(method)) {
                                    continue;
                                }
                                ImMessageBean msgBean;
                                // Gift messages become type 5 beans carrying the gift fields
                                // parsed from the same JSON.
                                if ("sendgift".equals(method)) {
                                    if (TextUtils.isEmpty(peer)) {
                                        continue;
                                    }
                                    boolean isSelf = msg.isSelf();
                                    msgBean = new ImMessageBean(peer, msg, 5, isSelf);
                                    msgBean.setGiftBean(json.toJavaObject(ChatReceiveGiftBean.class));
                                    // A message sent by this user that the SDK reports as SendFail
                                    // is flagged on the bean; messages from the peer are never
                                    // flagged.
                                    if (isSelf && msg.status() == TIMMessageStatus.SendFail) {
                                        msgBean.setSendFail(true);
                                    }
                                } else if ("call".equals(method)) {
                                    if (TextUtils.isEmpty(peer)) {
                                        continue;
                                    }
                                    boolean isSelf = msg.isSelf();
                                    msgBean = new ImMessageBean(peer, msg, 6, isSelf);
                                    ChatInfoBean chatInfoBean = json.toJavaObject(ChatInfoBean.class);
                                    byte action = chatInfoBean.getAction();
                                    // These seven action codes are dropped from the history
                                    // entirely.
                                    if (action == 0
                                            || action == 2
                                            || action == 4
                                            || action == 6
                                            || action == 10
                                            || action == 11
                                            || action == 12) {
                                        continue;
                                    } else if (action == 1 || action == 3) {
                                        // Actions 1 and 3 get the owner's cancel text, with isSelf
                                        // picking the self or peer variant; 5 and 7 below do the
                                        // same with the refuse text.
                                        chatInfoBean.setContent(isSelf ? owner.chatCancelBySelf : owner.chatCancelByPeer);
                                    } else if (action == 5 || action == 7) {
                                        chatInfoBean.setContent(isSelf ? owner.chatRefuseBySelf : owner.chatRefuseByPeer);
                                    } else if (action == 8 || action == 9) {
                                        // For actions 8 and 9 the stored content is a duration. If
                                        // it lacks a call-duration label in every listed language,
                                        // it is wrapped with the chat_duration_2 format, so a raw
                                        // value such as 05:12 becomes that format applied to
                                        // 05:12. Content that already carries a label is left as
                                        // is, so it does not get a second label.
                                        String duration = chatInfoBean.getContent();
                                        if (!(
                                                (
                                                        duration.contains("Call duration") ||
                                                                duration.contains("Duración de la llamada") ||
                                                                duration.contains("कॉल अवधि") ||
                                                                duration.contains("Durasi panggilan") ||
                                                                duration.contains("Tempoh panggilan") ||
                                                                duration.contains("Duração da chamada") ||
                                                                duration.contains("ระยะเวลาการโทร") ||
                                                                duration.contains("Arama süresi") ||
                                                                duration.contains("通话时长")))) {
                                            chatInfoBean.setContent(String.format(StringResolver.resolve(StringRes.chat_duration_2),
                                                    duration));
                                        }
                                    }
                                    // Action codes not matched above keep their original content.
                                    msgBean.setChatInfoBean(chatInfoBean);
                                    if (isSelf && msg.status() == TIMMessageStatus.SendFail) {
                                        msgBean.setSendFail(true);
                                    }
                                } else if ("message_push".equals(method)) {
                                    if (TextUtils.isEmpty(peer)) {
                                        continue;
                                    }
                                    boolean isSelf = msg.isSelf();
                                    msgBean = new ImMessageBean(peer, msg, 7, isSelf);
                                    msgBean.setPushMessageInfo(json.toJavaObject(PushMessageInfo.class));
                                    if (isSelf && msg.status() == TIMMessageStatus.SendFail) {
                                        msgBean.setSendFail(true);
                                    }
                                } else if ("robot".equals(method)) {
                                    if (TextUtils.isEmpty(peer)) {
                                        continue;
                                    }
                                    boolean isSelf = msg.isSelf();
                                    msgBean = new ImMessageBean(peer, msg, 8, isSelf);
                                    msgBean.setRobotInfoBean(json.toJavaObject(RobotInfoBean.class));
                                } else if ("chat_tips".equals(method)) {
                                    boolean isSelf = msg.isSelf();
                                    msgBean = new ImMessageBean(peer, msg, 9, isSelf);
                                    msgBean.setChatTipsInfo(json.toJavaObject(ChatInfoBean.class));
                                } else if ("normal_system_business_push".equals(method)) {
                                    if (TextUtils.isEmpty(peer)) {
                                        continue;
                                    }
                                    ChatInfoBean chatInfoBean = json.toJavaObject(ChatInfoBean.class);
                                    if (71 != chatInfoBean.getAction()) {
                                        continue;
                                    }
                                    boolean isSelf = msg.isSelf();
                                    msgBean = new ImMessageBean(peer, msg, 11, isSelf);
                                } else {
                                    // Any other method, including a missing one (getString returns
                                    // null), is skipped.
                                    continue;
                                }
                                // Only branches that did not continue reach this point, so each
                                // added bean stands for one accepted message.
                                result.add(msgBean);
                            }
                        } catch (Exception e) {
                            // A parse or mapping failure drops only this message, and the loop
                            // moves on to the next one.
                            e.printStackTrace();
                        }
                    }
                } else if (!TextUtils.isEmpty(peer)) {
                    boolean isSelf = msg.isSelf();
                    ImMessageBean msgBean = new ImMessageBean(peer, msg, type, isSelf);
                    if (isSelf && msg.status() == TIMMessageStatus.SendFail) {
                        msgBean.setSendFail(true);
                    }
                    result.add(msgBean);
                }
            }
            // The result may be empty when every message was filtered out; it is still delivered.
            if (listener != null) {
                listener.onResult(result);
            }
        }
    }
}
