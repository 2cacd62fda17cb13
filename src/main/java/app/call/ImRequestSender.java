package app.call;

import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.bean.ChatGiftBean;
import com.galnovo.common.bean.UserBean;

import app.listener.CallResultListener;
import app.res5.UserSession;

/**
 * Sends call and match signalling (a JSON "method"/"action" payload) to a peer as an IM custom message.
 */
public class ImRequestSender {
    private static final ImRequestSender INSTANCE = new ImRequestSender();

    public static ImRequestSender getInstance() {
        return INSTANCE;
    }

    /**
     * @param stored true: a stored C2C message (the peer gets it when it logs in); false: an online-only one
     */
    public void send(String targetUid, String json, boolean stored, CallResultListener listener) {
        TimChatManager.getInstance().sendCustomMessage(targetUid, json, stored, listener);
    }

    /**
     * After Live.SendGift succeeded: the "sendgift" message that the receiver's chat and call screens
     * animate (ChatReceiveGiftBean), kept in both sides' conversation. sessionId is the call's showid.
     */
    public void sendGift(String toUid, String sessionId, ChatGiftBean gift, String giftCount) {
        UserBean user = UserSession.getInstance().getUserBean();
        if (user == null || gift == null || toUid == null) {
            return;
        }
        JSONObject json = new JSONObject();
        json.put("method", "sendgift");
        json.put("uid", user.getId());
        json.put("touid", toUid);
        json.put("avatar", user.getAvatar());
        json.put("user_nickname", user.getUserNiceName());
        json.put("giftid", String.valueOf(gift.getId()));
        json.put("giftname", gift.getName());
        json.put("gifticon", gift.getIcon());
        json.put("giftcount", giftCount);
        json.put("sessionId", sessionId);
        send(toUid, json.toJSONString(), true, null);
    }
}
