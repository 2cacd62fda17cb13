/*
 * Renders a chat list where each row is a colored sender prefix followed by the message text, and
 * appends outgoing messages to it. sendMessage marks the bean loading and calls addMessage, which
 * appends the bean and scrolls to it. The returned index goes to a MatchChatSendResultCallback,
 * which later redraws that row through convert. convert may also start a translation request whose
 * result is stored on the message. mRecyclerView and mLayoutManager are set in
 * onAttachedToRecyclerView, and that must run before addMessage or scrollToBottom is called.
 */
package app.chat3

import adapter2.CommonViewHolder
import adapter2.DelegateAdapter
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.call.EmoticonSpans
import app.call.ImMessageHandler
import app.call.ImMessageResendCallback
import app.call.TimChatManager
import app.res.ImLayouts
import app.res.StringRes
import app.res.ViewIds
import app.res5.UserSession
import app.util2.StringResolver
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.im.bean.ImMessageBean
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMElemType
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.TIMValueCallBack
import java.util.Locale
import kotlin.jvm.internal.Ref

class MatchChatAdapter(context: Context, val toUid: String, toUserName: String) :
    DelegateAdapter<ImMessageBean>(context, ImLayouts.item_match_chat) {

    /**
     * Both are assigned only in onAttachedToRecyclerView, so addMessage and scrollToBottom throw
     * if they run before the adapter is attached.
     */
    lateinit var mRecyclerView: RecyclerView
    lateinit var mLayoutManager: LinearLayoutManager

    /**
     * Built once at construction, with the trailing ": " included so that the span length also
     * covers the separator.
     */
    var selfNamePrefix: String = UserSession.getInstance().userBean.userNiceName + ": "
    var otherNamePrefix: String = "$toUserName: "
    val otherNameSpan = ForegroundColorSpan(Color.parseColor("#F93B8E"))
    val selfNameSpan = ForegroundColorSpan(Color.parseColor("#2DE79E"))
    val warningSpan = ForegroundColorSpan(Color.parseColor("#68DCFC"))

    override fun convert(holder: CommonViewHolder, message: ImMessageBean, position: Int) {
        val textView = holder.getView<TextView>(ViewIds.text)

        val builder = SpannableStringBuilder()

        // Row 0 always shows the warning text, whatever message sits at index 0, and it skips the
        // send-state icons set at the end of the other branch.
        if (position == 0) {
            val warningText = StringResolver.get(StringRes.match_chat_warning)
            builder.append(warningText)
            builder.setSpan(warningSpan, 0, warningText.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = builder
        } else {
            val originalContent = TimChatManager.getInstance().getTextContent(message)
            val content = EmoticonSpans.replaceEmoticons(originalContent)
            if (message.isSelf) {
                // Messages with type 10 get no sender prefix; instead their whole text is colored
                // with warningSpan below.
                if (message.type != 10) {
                    builder.append(selfNamePrefix)
                    builder.setSpan(selfNameSpan, 0, selfNamePrefix.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else {
                if (message.type != 10) {
                    builder.append(otherNamePrefix)
                    builder.setSpan(otherNameSpan, 0, otherNamePrefix.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            builder.append(content)
            if (message.type == 10) {
                // No prefix was appended for type 10, so the content starts at offset 0 and the
                // range 0..content.length covers exactly the content.
                builder.setSpan(warningSpan, 0, content.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            textView.text = builder

            // mustWatching is true only when a handler exists and the raw message has a second
            // element that is a text element equal to "1"; only those rows show the translation
            // views.
            val imHandler = TimChatManager.getInstance().target as ImMessageHandler?
            var mustWatching = false
            if (imHandler != null && message.timRawMessage != null && message.timRawMessage.elementCount > 1) {
                val ele = message.timRawMessage.getElement(1)
                if (ele != null && ele.type == TIMElemType.Text) {
                    mustWatching = "1" == (ele as TIMTextElem).text
                }
            }

            val translateContent = message.translateContent
            // These are reset first because holders are recycled, so a reused row must not keep
            // the previous message's translation visible.
            holder.setVisible(ViewIds.tv_translate, false)
            holder.setVisible(ViewIds.view_line, mustWatching)
            holder.setVisible(ViewIds.dot_loading, mustWatching)
            if (mustWatching) {
                // A stored translation is shown directly and no request is made.
                if (translateContent.isNotEmpty()) {
                    holder.setVisible(ViewIds.tv_translate, true)
                    holder.setVisible(ViewIds.view_line, true)
                    holder.setVisible(ViewIds.dot_loading, false)
                    holder.setText2(ViewIds.tv_translate, translateContent)
                } else {
                    // When the message is not yet translated, the text of element 0 is sent for
                    // translation; empty text reports null at once, without a network call.
                    if (!message.isTranslated) {
                        val callback = TranslateViewCallback(message, holder)
                        val element = message.timRawMessage.getElement(0)
                        val response = Ref.ObjectRef<String>()
                        if (element is TIMTextElem) {
                            response.element = element.text
                        }
                        if (response.element.isNullOrEmpty()) {
                            callback.onResult(null)
                        } else {
                            // Strips every bracketed run of word or CJK characters before
                            // translating, e.g. "hi[ab]" becomes "hi". MatchChatTranslateCallback
                            // later compares its result against this stripped text.
                            response.element = response.element!!.replace(Regex("\\[([\u4e00-\u9fa5\\w])+\\]"), "")
                            val startTime = System.currentTimeMillis()
                            // Outgoing messages are translated into message.targetLanguage, and
                            // incoming ones into the device language.
                            CommonHttpUtil.translateText(
                                arrayOf(response.element ?: ""),
                                if (message.isSelf) message.targetLanguage else Locale.getDefault().language,
                                MatchChatTranslateCallback(response, message, callback, startTime)
                            )
                        }
                    } else {
                        // The message is marked translated but has no stored translation, so all
                        // three translation views stay hidden.
                        holder.setVisible(ViewIds.tv_translate, false)
                        holder.setVisible(ViewIds.view_line, false)
                        holder.setVisible(ViewIds.dot_loading, false)
                    }
                }
            }
            // These reflect the flags that MatchChatSendResultCallback updates before it calls
            // notifyItemChanged.
            holder.setInvisible(ViewIds.icon_fail, message.isSendFail)
            holder.setInvisible(ViewIds.loading, message.isLoading)
        }
    }

    /**
     * The bean is added to the list even if it is never sent. It reaches the C2C conversation only
     * when the IM session is logged in, a handler exists, toUid is non-empty, and both the raw
     * message and the conversation are non-null.
     */
    fun sendMessage(bean: ImMessageBean) {
        bean.isLoading = true
        val index = addMessage(bean)
        // -1 means items was null and nothing was added, so no callback is created.
        if (index != -1) {
            val manager = TimChatManager.getInstance()
            val callback = MatchChatSendResultCallback(bean, this@MatchChatAdapter, index)
            if (UserSession.getInstance().imLoggedIn) {
                val handler = manager.target as ImMessageHandler?
                if (handler != null) {
                    if (!TextUtils.isEmpty(toUid)) {
                        val timRawMessage = bean.timRawMessage
                        if (timRawMessage != null) {
                            val conversation = TIMManager.getInstance()
                                .getConversation(TIMConversationType.C2C, handler.toConversationId(toUid))
                            if (conversation != null) {
                                // This is overwritten on every send, so the handler holds only the
                                // latest message's result callback.
                                handler.notifyMessage = callback
                                // The send callback is created once and reused for later messages
                                if (handler.sendCallback == null) {
                                    val currentTimeMillis = System.currentTimeMillis()
                                    handler.sendCallback = ImMessageResendCallback(handler, bean, currentTimeMillis, toUid) as TIMValueCallBack<TIMMessage>
                                }
                                conversation.sendOnlineMessage(timRawMessage, handler.sendCallback)
                            }
                        }
                    }
                }
                if (bean.timRawMessage.getElement(0) is TIMTextElem) {
                    val message = (bean.timRawMessage.getElement(0) as TIMTextElem).text
                }
            }
        }
    }

    /**
     * Returns the new item's index, which is the old size, or -1 when items is null. If the last
     * completely visible row is not the former last row, the list scrolls smoothly; otherwise it
     * jumps. For example, with 5 items and row 4 fully visible, the list jumps to the new row 5.
     */
    fun addMessage(bean: ImMessageBean?): Int {
        val items = this.items
        return if (items != null) {
            val size = items.size
            items.add(bean)
            notifyItemInserted(size)
            if (mLayoutManager.findLastCompletelyVisibleItemPosition() != size - 1) {
                mRecyclerView.smoothScrollToPosition(size)
            } else {
                mRecyclerView.scrollToPosition(size)
            }
            size
        } else {
            -1
        }
    }

    /** 滚动列表到最底部 */
    fun scrollToBottom() {
        // Guards the empty list, where items.size - 1 would be -1.
        if (items.size > 0) {
            mLayoutManager.scrollToPosition(items.size - 1)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        mRecyclerView = recyclerView
        // The cast is unchecked, so attaching to a RecyclerView with any other layout manager
        // throws ClassCastException.
        mLayoutManager = recyclerView.layoutManager as LinearLayoutManager
    }
}
