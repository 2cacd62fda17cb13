/*
 * Relays a send result to an optional CallResultListener and records a ChatEvent with the time
 * elapsed since startTime. Failures record the error code and description, with an empty string
 * for a null description. Successes record the user id, the source, the message timestamp, the
 * locator fields and the first element's custom data. The silent flag only decides whether the
 * owner reference is null-checked after tracking; that check throws NullPointerException when
 * owner is null.
 */
package app.call;

import android.text.TextUtils;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.Objects;

import app.event2.ChatEvent;
import app.listener.CallResultListener;
import app.report.EventTracker;
import app.res5.UserSession;

public class SilentSendCallback implements TIMValueCallBack {
    public final ImMessageHandler owner;
    public final CallResultListener callback;
    public final long startTime;
    public final boolean silent;
    public final String source;

    @Override
    public void onError(int code, String desc) {
        if (callback != null) {
            callback.onResult(false);
        }
        ChatEvent customEvent;
        // The two branches differ only in the description they pass, so the event never receives
        // null.
        if (desc == null) {
            customEvent = new ChatEvent("01010000000",
                    -1,
                    System.currentTimeMillis() - startTime,
                    code,
                    "");
        } else {
            customEvent = new ChatEvent("01010000000",
                    -1,
                    System.currentTimeMillis() - startTime,
                    code,
                    desc);
        }
        EventTracker.recordEvent(customEvent);
        if (!silent) {
            Objects.requireNonNull(owner);
        }
    }

    @Override
    public void onSuccess(Object data) {
        TIMMessage msg = (TIMMessage) data;
        if (callback != null) {
            callback.onResult(true);
        }
        try {
            // custom ends up empty when there are no elements, when the first element is not
            // custom, or when its data decodes to an empty string.
            String custom = null;
            if (msg.getElementCount() > 0) {
                if (msg.getElement(0).getType() == TIMElemType.Custom) {
                    custom = new String(((TIMCustomElem) msg.getElement(0)).getData());
                }
            }
            if (TextUtils.isEmpty(custom)) {
                custom = "";
            }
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
                    custom));
        } catch (Exception e) {
            // Any exception from reading the locator or recording the event is printed, and the
            // silent check below still runs.
            e.printStackTrace();
        }
        if (!silent) {
            Objects.requireNonNull(owner);
        }
    }

    public SilentSendCallback(ImMessageHandler handler, CallResultListener resultListener, long start,
                              boolean isSilent, TIMMessage msg, String src) {
        owner = handler;
        callback = resultListener;
        startTime = start;
        silent = isSilent;
        source = src;
    }
}
