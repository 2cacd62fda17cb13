/*
 * Reports the result of resending an ImMessageBean. Each SDK callback passes true or false to the
 * owner's notifyMessage listener and records a ChatEvent with the time elapsed since startTime. It
 * then clears notifyMessage. Events are recorded only while a listener is set, so a later callback
 * that finds notifyMessage null records nothing.
 */
package app.call;

import com.galnovo.im.bean.ImMessageBean;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import app.event2.ChatEvent;
import app.report.EventTracker;
import app.res5.UserSession;

public class ImMessageResendCallback implements TIMValueCallBack<TIMMessage> {
    public final ImMessageHandler owner;
    public final ImMessageBean message;
    public final long startTime;
    public final String source;

    public ImMessageResendCallback(ImMessageHandler handler, ImMessageBean bean, long start, String src) {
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
                // Failure events carry the bean type, elapsed milliseconds, the SDK error code and
                // the description. An exception while tracking is printed and ignored.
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
    public void onSuccess(TIMMessage data) {
        TIMMessage msg = data;
        if (owner.notifyMessage != null) {
            owner.notifyMessage.onResult(true);
            try {
                // Success events add the user id, the source, the message timestamp, and the
                // locator's seq, rand, timestamp and self flag as text.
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
