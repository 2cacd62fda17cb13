/*
 * Builds analytics events for calls, IM sessions, image loads, purchases, content clicks and OTP
 * requests. Each constructor picks biz_action from an int type code, or from the overload alone,
 * and fills data with keys specific to that action. In each branching constructor, an unmatched
 * type falls into its final else, so any code still yields an event with that default action.
 */
package app.event2;

public class CallEvent extends AnalyticsEvent {
    public CallEvent(String spm, int type) {
        // Type 16 replaces the spm passed up with a fixed code, and the caller's spm is stored as
        // opposite_id instead. For example, new CallEvent("u42", 16) gives data spm "01010310302"
        // and opposite_id "u42".
        super(type == 16 ? "01010310302" : spm);
        if (type == 2) {
            biz_action = "AppPrivatePhoto";
        } else if (type == 3) {
            biz_action = "AppActive";//从激活状态恢复
        } else if (type == 4) {
            biz_action = "AppLaunch";//app启动
        } else if (type == 16) {
            biz_action = "ClickFocus";//点击头像
            data.put("opposite_id", spm);
        } else if (type == 27) {
            biz_action = "IMSessionConnect";
        } else {
            biz_action = "APPBackstage";
        }
    }

    /**
     * This overload differs from (spm, String, int) only by parameter order, so the argument types
     * chosen decide which event is built.
     */
    public CallEvent(String spm, int code, String desc) {
        super(spm);
        biz_action = "IMSessionFinish";
        // Appending "" turns the int into its decimal string, for example 4001 becomes "4001",
        // because data holds only strings.
        data.put("im_code", code + "");
        data.put("im_desc", desc);
    }

    public CallEvent(String spm, int type, String counterpartId, boolean isRobot) {
        super(spm);
        biz_action = "IMMessageReceiveSuccess";//收到IM消息
        data.put("senderID", counterpartId);
        data.put("is_Robot", String.valueOf(isRobot));
        data.put("message_type", type + "");
    }

    public CallEvent(String spm, long downloadTime, String imgUrl) {
        super(spm);
        biz_action = "ImageLoadSuccess";//图片加载成功
        // With an empty suffix, process_time is simply downloadTime as text, for example 350
        // becomes "350".
        EventUtil.putConcatenated(downloadTime, "", data, "process_time");
        data.put("image_url", imgUrl);
    }

    public CallEvent(String spm, String obj, int type) {
        super(spm);
        if (type == 5) {
            biz_action = "BaseIMMessage";//基础信息的IM消息
            data.put("message_body", obj);
        } else if (type == 7) {
            biz_action = "CallHeartbeatInterrupt";//双方接通后，心跳中断
            data.put("opposite_id", obj);
        } else if (type == 8) {
            biz_action = "CallNoHeartBeatAtWholeTime";//双方接通后，全程无心跳
            data.put("opposite_id", obj);
        } else if (type == 12) {
            biz_action = "ChangeAnchorGroup";
            data.put("anchor_group", obj);
        } else if (type == 13) {
            biz_action = "ChoosePaymentMethod";//支付方式
            data.put("payment_method", obj);
        } else if (type == 14) {
            biz_action = "ClickCall";//点击拨打电话
            // Only this branch replaces a null obj with an empty string; the other branches store
            // obj as given.
            data.put("opposite_id", obj == null ? "" : obj);
        } else if (type == 15) {
            biz_action = "ClickFastMatchChat";//点击FastMatch Chat
            data.put("opposite_id", obj);
        } else if (type == 21) {
            biz_action = "DeepChatFinished";//深度聊天结束
            data.put("opposite_id", obj);
        } else if (type == 22) {
            biz_action = "FastMatchFinished";//Fast Match结束
            data.put("opposite_id", obj);
        } else if (type == 23) {
            biz_action = "FastMatchTimeout";//Fast Match倒计时为0自动结束
            data.put("opposite_id", obj);
        } else if (type == 24) {
            biz_action = "FinishDeepChat";//点击结束深度聊天
            data.put("opposite_id", obj);
        } else {
            biz_action = "AcceptDeepChat";//接收深度聊天的邀请
            data.put("opposite_id", obj);
        }
    }

    public CallEvent(String spm, String devicePlatform, String roomId) {
        super(spm);
        biz_action = "CallCancelled";//拨打中取消
        // The values are stored by position: the second argument goes to opposite_id and the third
        // to call_mean.
        data.put("opposite_id", devicePlatform);
        data.put("call_mean", roomId);
    }

    public CallEvent(String spm, String counterpartId, String roomId, String callInitiator, int type) {
        super(spm);
        if (type == 10) {
            biz_action = "CallStreamed";//拨打中底层处于流状态
            data.put("opposite_id", counterpartId);
            data.put("call_mean", roomId);
            data.put("call_waiting_time", callInitiator);
        } else if (type == 11) {
            biz_action = "CancelCall";//取消通话
            data.put("opposite_id", counterpartId);
            data.put("call_initiator", roomId);
            data.put("call_mean", callInitiator);
        } else {
            biz_action = "CallRejected";//被拒绝
            data.put("opposite_id", counterpartId);
            data.put("call_mean", roomId);
            data.put("call_waiting_time", callInitiator);
        }
    }

    public CallEvent(String spm, String purchaseType, String orderId, String googleOrderId, String productId, int type) {
        super(spm);
        // Both branches write the same four keys, with productId stored under uid. Only biz_action
        // differs: ConsumeSuccess for type 20, ConsumeAcknowledged for any other type.
        if (type == 20) {
            biz_action = "ConsumeSuccess";
            data.put("purchase_type", purchaseType);
            data.put("order_id", orderId);
            data.put("google_order_id", googleOrderId);
            data.put("uid",productId);
        } else {
            biz_action = "ConsumeAcknowledged";
            data.put("purchase_type", purchaseType);
            data.put("order_id", orderId);
            data.put("google_order_id", googleOrderId);
            data.put("uid",productId);
        }
    }


    public CallEvent(String spm, String contentPlace, String contentType, String exposureSource, String photoId,
                     String videoId, String audioId, int type) {
        super(spm);
        // Type 18 gives ClickPrivateContent and any other type gives ClickFreeContent. The six
        // content keys are identical in both branches.
        if (type == 18) {
            biz_action = "ClickPrivateContent";//私密图片文本或视频的点击事件
            data.put("content_place", contentPlace);
            data.put("content_type", contentType);
            data.put("exposure_source", exposureSource);
            data.put("photo_id", photoId);
            data.put("video_id", videoId);
            data.put("audio_id", audioId);
        } else {
            biz_action = "ClickFreeContent";//免费图片文本或视频的点击事件
            data.put("content_place", contentPlace);
            data.put("content_type", contentType);
            data.put("exposure_source", exposureSource);
            data.put("photo_id", photoId);
            data.put("video_id", videoId);
            data.put("audio_id", audioId);
        }
    }

    public CallEvent(String spm, String phone, String countryCode, boolean isSend) {
        super(spm);
        biz_action = "GetOTP";
        data.put("telephone", phone);
        data.put("country_code", countryCode);
        // phone_verify holds "success" when isSend is true and "false" otherwise.
        data.put("phone_verify", isSend ? "success" : "false");
    }
}
