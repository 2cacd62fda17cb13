/*
 * Builds analytics events for app lifecycle, clicks, IM send results, call states, follows and
 * purchase handling. As with the sibling call events, each constructor picks biz_action from a
 * type code or from the overload, then adds matching data keys; ButtonClickEvent builds on the
 * (spm, type) form. Numbers are stored as strings, either by appending "" or through
 * putConcatenated with an empty suffix, so data holds only strings.
 */
package app.event2;

public class ChatEvent extends AnalyticsEvent {

    public ChatEvent(String spm, int type) {
        // Type 16 swaps in a fixed spm code, different from the one CallEvent uses, and keeps the
        // caller's spm as opposite_id.
        super(type == 16 ? "01010310301" : spm);
        if (type == 4) {
            biz_action = "AppFirstActive";//首次激活
        } else if (type == 5) {
            biz_action = "AppOpen";//app 打开
        } else if (type == 15) {
            biz_action = "ClickFastMatch";//点击快速匹配按钮
        } else if (type == 16) {
            biz_action = "ClickAnchor";//点击主播头像
            data.put("opposite_id", spm);
        } else if (type == 19) {
            biz_action = "ClickSPM";//点击页面上配置了spm 的button点击事件
        } else {
            // Any type not matched above becomes APPWakeup.
            biz_action = "APPWakeup";//唤醒App
        }
    }

    /**
     * This overload and the longer one below both report IMMessageSuccess; the longer one differs
     * only by also storing objText as content.
     */
    public ChatEvent(String spm, int type, long processTime, String senderId, String receiveId,
                    long serverMessageNo, long messageSeq, long clientMsgNo, long timestamp, String isSelf) {
        super(spm);
        biz_action = "IMMessageSuccess";//发送成功的IM消息
        EventUtil.putConcatenated(processTime, "", data, "process_time");
        data.put("message_type", type + "");
        data.put("senderId", senderId);
        data.put("receiveId", receiveId);
        // The keys do not echo the parameter names: serverMessageNo goes to server_time,
        // messageSeq to seq, clientMsgNo to rand and timestamp to param_time. For example,
        // messageSeq 7 is stored as "7".
        EventUtil.putConcatenated(serverMessageNo, "", data, "server_time");
        EventUtil.putConcatenated(messageSeq, "", data, "seq");
        EventUtil.putConcatenated(clientMsgNo, "", data, "rand");
        EventUtil.putConcatenated(timestamp, "", data, "param_time");
        data.put("isSelf", isSelf);
    }

    public ChatEvent(String spm, int type, long processTime, int errorCode, String errorDesc) {
        super(spm);
        biz_action = "IMMessageFailed";//发送失败的IM消息
        EventUtil.putConcatenated(processTime, "", data, "process_time");
        data.put("error_message", errorDesc);
        // The error code and message type are stored as decimal strings next to the error text.
        data.put("code", errorCode + "");
        data.put("message_type", type + "");
    }

    public ChatEvent(String spm, int type, long processTime, String senderId,
                     String receiveId, long serverMessageNo, long messageSeq, long clientMsgNo, long timestamp,
                     String isSelf, String objText) {
        super(spm);
        biz_action = "IMMessageSuccess";//发送成功的IM消息
        EventUtil.putConcatenated(processTime, "", data, "process_time");
        data.put("message_type", type + "");
        data.put("senderId", senderId);
        data.put("receiveId", receiveId);
        EventUtil.putConcatenated(serverMessageNo, "", data, "server_time");
        EventUtil.putConcatenated(messageSeq, "", data, "seq");
        EventUtil.putConcatenated(clientMsgNo, "", data, "rand");
        EventUtil.putConcatenated(timestamp, "", data, "param_time");
        data.put("isSelf", isSelf);
        data.put("content", objText);
    }

    /**
     * The key depends on type: anchor_id for 17, 11 and 14; country for 13; condition for the
     * fallback; opposite_id for the rest.
     */
    public ChatEvent(String spm, String counterpartId, int type) {
        super(spm);
        if (type == 2) {
            biz_action = "AcceptFastMatch";//接受fastmatch
            data.put("opposite_id", counterpartId);
        } else if (type == 8) {
            biz_action = "CallHeartBeatLost";//闲聊中断
            data.put("opposite_id", counterpartId);
        } else if (type == 17) {
            biz_action = "ClickFollow";//点击关注
            data.put("anchor_id", counterpartId);
        } else if (type == 25) {
            biz_action = "FinishFastMatch";//结束通话
            data.put("opposite_id", counterpartId);
        } else if (type == 11) {
            biz_action = "CancelAttention";//关注取消
            data.put("anchor_id", counterpartId);
        } else if (type == 12) {
            biz_action = "CancelFastMatch";
            data.put("opposite_id", counterpartId);
        } else if (type == 13) {
            biz_action = "ChangeCountry";//切换国家
            data.put("country", counterpartId);
        } else if (type == 14) {
            biz_action = "ClickAnchorProfile";//点击视频查看用户信息
            data.put("anchor_id", counterpartId);
        } else if (type == 21) {
            biz_action = "DeepChatAccepted";//接受深度聊天
            data.put("opposite_id", counterpartId);
        } else if (type == 22) {
            biz_action = "FastMatchAccepted";//接受fastmatch
            data.put("opposite_id", counterpartId);
        } else if (type == 23) {
            biz_action = "FastMatchRejected";//拒接fastmatch
            data.put("opposite_id", counterpartId);
        } else {
            // Every unmatched type, including 0, becomes APICondition, with the id stored as
            // condition.
            biz_action = "APICondition";
            data.put("condition", counterpartId);
        }
    }

    /**
     * The meaning of the last two strings changes per branch. For type 18, devicePlatform is
     * stored as video_id and roomId as like_status; for type 10 they become content and desc; for
     * type 24, roomId becomes finish_type.
     */
    public ChatEvent(String spm, String counterpartId, String devicePlatform, String roomId, int type) {
        super(spm);
        if (type == 6) {
            biz_action = "CallAnswered";//通话开始
            data.put("opposite_id", counterpartId);
            data.put("call_mean", devicePlatform);
            data.put("call_waiting_time",roomId);
        } else if (type == 7) {
            biz_action = "CallFinished";//通话结束
            data.put("opposite_id", counterpartId);
            data.put("call_mean", devicePlatform);
            data.put("call_waiting_time",roomId);
        } else if (type == 10) {
            biz_action = "CallSpecialEvent";
            data.put("opposite_id", counterpartId);
            data.put("content", devicePlatform);
            data.put("desc",roomId);
        } else if (type == 18) {
            biz_action = "ClickLike";//点击Like
            data.put("like_status", roomId);
            data.put("anchor_id", counterpartId);
            data.put("video_id", devicePlatform);
        } else if (type == 24) {
            biz_action = "FinishCall";//接线中结束通话
            data.put("opposite_id", counterpartId);
            data.put("call_mean", devicePlatform);
            data.put("finish_type",roomId);
        } else {
            // Any type other than 6, 7, 10, 18 or 24 becomes AnswerCall, with devicePlatform
            // stored as call_initiator and roomId as call_mean.
            biz_action = "AnswerCall";//接电话
            data.put("opposite_id", counterpartId);
            data.put("call_initiator", devicePlatform);
            data.put("call_mean",roomId);
        }
    }

    public ChatEvent(String spm, int code, String desc) {
        super(spm);
        // Distinct from CallEvent's (spm, code, desc) form, this reports IMSessionFailed and
        // stores the code as a decimal string.
        biz_action = "IMSessionFailed";
        data.put("code", code + "");
        data.put("desc", desc);
    }

    public ChatEvent(String spm, String purchaseType, String orderId, String purchaseState,
                     String purchaseToken, String isAcknowledged, String sku,String googleOrderId,String uid) {
        // All eight values are stored as given under purchase keys, with no conversion.
        super(spm);
        biz_action = "HandlePurchaseState";
        data.put("purchase_type", purchaseType);
        data.put("order_id", orderId);
        data.put("purchase_state", purchaseState);
        data.put("purchase_token", purchaseToken);
        data.put("is_acknowledged", isAcknowledged);
        data.put("sku",sku);
        data.put("google_order_id",googleOrderId);
        data.put("uid",uid);
    }

    public ChatEvent(String spm,String purchaseType, String orderId, String googleOrderId,String uid,String responseCode,int type) {
        super(spm);
        // Type 20 records a consume failure. Any other type reuses the same five strings for a
        // call request result: purchaseType becomes opposite_id, orderId becomes state,
        // googleOrderId becomes type, uid becomes content and responseCode becomes desc.
        if (type==20) {
            biz_action = "ConsumeFail";
            data.put("purchase_type", purchaseType);
            data.put("order_id", orderId);
            data.put("google_order_id", googleOrderId);
            data.put("uid", uid);
            data.put("response_code", responseCode);
        } else {
            biz_action = "CallProcessRequestResult";
            data.put("opposite_id", purchaseType);
            data.put("state", orderId);
            data.put("type", googleOrderId);
            data.put("content", uid);
            data.put("desc", responseCode);
        }
    }

}
