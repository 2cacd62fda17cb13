/*
 * Handles the result of translating a message's text. A non-empty first result that differs from
 * the original is appended to the raw TIM message as an extra text element; otherwise the message
 * is marked as not needing translation. Both success and error report true to the callback. Both
 * also record a tracking event with the time elapsed since startTime, the device language and the
 * target user's system language, and any exception from the tracking is caught and printed.
 */
package app.chat3;

import android.text.TextUtils;

import com.galnovo.common.bean.UserBean;
import com.galnovo.common.http.TranslateCallback;
import com.galnovo.im.bean.ImMessageBean;
import com.tencent.imsdk.TIMTextElem;

import app.event2.ContentViewEvent;
import app.event2.PlaybackEvent;
import app.report.EventTracker;
import app.listener.CallResultListener;

import java.util.List;
import java.util.Locale;

public class TranslateResultCallback extends TranslateCallback {

    public final ChatMessageAdapter adapter;
    public final String originalText;
    public final ImMessageBean message;
    public final long startTime;
    public final CallResultListener callback;

    public TranslateResultCallback(ChatMessageAdapter adapter, String originalText, ImMessageBean message, long startTime, CallResultListener callback) {
        this.adapter = adapter;
        this.originalText = originalText;
        this.message = message;
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<String> list) {
        if (list != null && list.size() > 0) {
            String translatedText = list.get(0);
            // Example: "hello" coming back as "hello" adds nothing and only clears the translate
            // flag.
            if (TextUtils.isEmpty(translatedText) || originalText.equals(translatedText)) {
                message.setNeedTranslate(false);
            } else {
                TIMTextElem translatedElem = new TIMTextElem();
                translatedElem.setText(translatedText);
                message.getTimRawMessage().addElement(translatedElem);
            }
            try {
                UserBean userBean = adapter.targetUser;
                // An empty string is used when the target user or its language is missing.
                String language = userBean != null && userBean.getSystemLanguage() != null ? adapter.targetUser.getSystemLanguage() : "";
                ContentViewEvent event = new ContentViewEvent("01010000000",
                        (System.currentTimeMillis() - startTime), Locale.getDefault().getLanguage(), language);
                EventTracker.recordEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached on every success path, including a null or empty list, which adds no element and
        // records no event.
        callback.onResult(true);
    }

    @Override
    public void onError(String message) {
        this.message.setNeedTranslate(false);
        this.callback.onResult(true);
        try {
            PlaybackEvent event = new PlaybackEvent("01010000000", (System.currentTimeMillis() - startTime),
                    Locale.getDefault().getLanguage(), adapter.targetUser.getSystemLanguage(), message);
            EventTracker.recordEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
