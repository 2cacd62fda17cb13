/*
 * Relays the result of a message send to an optional CallResultListener and records a ChatEvent
 * timed from startTime. On success the event also carries the message's locator fields. When the
 * first element is a custom element, it also carries that element's data decoded as a string;
 * otherwise the payload stays empty.
 */
package app.call;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import app.event2.ChatEvent;
import app.listener.CallResultListener;
import app.report.EventTracker;
import app.res5.UserSession;

public class SendMessageCallback implements TIMValueCallBack {
    public final CallResultListener callback;
    public final long startTime;
    public final String source;

    @Override
    public void onSuccess(Object data) {
        TIMMessage msg = (TIMMessage) data;
        // A null listener is allowed, and tracking still runs.
        if (callback != null) {
            callback.onResult(true);
        }
        String payload = "";
        // Only the first element is checked, so a custom element in a later position leaves the
        // payload empty. The bytes are decoded with the platform default charset.
        if (msg.getElementCount() > 0) {
            if (msg.getElement(0).getType() == TIMElemType.Custom) {
                payload = new String(((TIMCustomElem) msg.getElement(0)).getData());
            }
        }
        try {
            EventTracker.recordEvent(new ChatEvent("01010000000",
                    -1,
                    System.currentTimeMillis() - startTime,
                    UserSession.getInstance().getUserId(),
                    source,
                    msg.timestamp(),
                    msg.getMessageLocator().getSeq(),
                    msg.getMessageLocator().getRand(),
                    msg.getMessageLocator().getTimestamp(),
                    msg.getMessageLocator().isSelf() + "",
                    payload));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SendMessageCallback(ImMessageHandler handler, CallResultListener listener,
                               long start, String src) {
        callback = listener;
        startTime = start;
        source = src;
    }

    @Override
    public void onError(int code, String desc) {
        if (callback != null) {
            callback.onResult(false);
        }
        try {
            // Failure events carry the error code and description. Exceptions while tracking are
            // printed and ignored.
            EventTracker.recordEvent(new ChatEvent("01010000000",
                    -1,
                    System.currentTimeMillis() - startTime,
                    code,
                    desc));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
