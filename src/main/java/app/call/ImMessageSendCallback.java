/*
 * Reports the result of sending an ImMessageBean to the owner's notifyMessage listener and records
 * a ChatEvent timed from startTime. Each callback clears notifyMessage afterwards, so the listener
 * hears a single result, and no event is recorded once it is gone.
 */
package app.call;

import com.galnovo.im.bean.ImMessageBean;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import app.event2.ChatEvent;
import app.report.EventTracker;
import app.res5.UserSession;

public class ImMessageSendCallback implements TIMValueCallBack {
    public final ImMessageHandler owner;
    public final ImMessageBean message;
    public final long startTime;
    public final String source;

    public ImMessageSendCallback(ImMessageHandler handler, ImMessageBean bean, long start, String src) {
        owner = handler;
        message = bean;
        startTime = start;
        source = src;
    }

    @Override
    public void onError(int code, String desc) {
        if (owner.notifyMessage != null) {
            owner.notifyMessage.onResult(false);
            try {
                // Errors are tracked with the bean type, elapsed time, error code and description.
                // Exceptions from building or recording the event are only printed.
                EventTracker.recordEvent(new ChatEvent("01010000000",
                        message.getType(),
                        System.currentTimeMillis() - startTime,
                        code,
                        desc));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        owner.notifyMessage = null;
    }

    @Override
    public void onSuccess(Object data) {
        // The SDK passes the sent message as an untyped object, which is cast to TIMMessage to
        // read its timestamp and locator.
        TIMMessage msg = (TIMMessage) data;
        if (owner.notifyMessage != null) {
            owner.notifyMessage.onResult(true);
            try {
                EventTracker.recordEvent(new ChatEvent("01010000000",
                        message.getType(),
                        System.currentTimeMillis() - startTime,
                        UserSession.getInstance().getUserId(),
                        source,
                        msg.timestamp(),
                        msg.getMessageLocator().getSeq(),
                        msg.getMessageLocator().getRand(),
                        msg.getMessageLocator().getTimestamp(),
                        msg.getMessageLocator().isSelf() + ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        owner.notifyMessage = null;
    }
}
