/*
 * Receives the result of one translation request started by MatchChatAdapter.convert and passes
 * the translated text, or null, to the row callback. It also records a timing event. sourceText
 * holds the stripped text the adapter sent, and startTime gives the elapsed time reported in each
 * event.
 */
package app.chat3

import android.text.TextUtils
import app.base.ResultCallback
import app.event2.ContentViewEvent
import app.event2.PlaybackEvent
import app.report.EventTracker
import com.galnovo.common.http.TranslateCallback
import com.galnovo.im.bean.ImMessageBean
import java.util.Locale
import kotlin.jvm.internal.Ref

class MatchChatTranslateCallback(
    private val sourceText: Ref.ObjectRef<String>,
    private val message: ImMessageBean,
    private val callback: ResultCallback<String?>,
    private val startTime: Long
) : TranslateCallback() {

    /**
     * The row callback is told first, and the tracking call is wrapped so that a failure there
     * cannot escape the error path.
     */
    override fun onError(e: String?) {
        callback.onResult(null)

        try {
            EventTracker.recordEvent(
                PlaybackEvent(
                    "01010000000",
                    System.currentTimeMillis() - startTime,
                    Locale.getDefault().language,
                    message.getTargetLanguage(),
                    e
                )
            )
        } catch (e2: Exception) { e2.printStackTrace() }
    }

    override fun onSuccess(list: List<String?>?) {
        // A null or empty result list reports null and records no event.
        if (list.isNullOrEmpty()) {
            callback.onResult(null)
        } else {
            val string = list.get(0)
            // A result equal to the text that was sent counts as no translation, so it is neither
            // stored nor shown, though the event is still recorded.
            if (!TextUtils.isEmpty(string) && string != sourceText.element) {
                message.setTranslateContent(string)
                callback.onResult(string)
            } else {
                callback.onResult(null)
            }
            EventTracker.recordEvent(
                ContentViewEvent(
                    "01010000000",
                    System.currentTimeMillis() - startTime,
                    Locale.getDefault().language,
                    message.getTargetLanguage()
                )
            )
        }
    }
}
