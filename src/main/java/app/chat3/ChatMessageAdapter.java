/*
 * Keeps the messages of one private chat in an insertion-ordered list and draws each one as a row
 * of the same layout, showing or hiding its avatar, spinner, failure mark, text, translation,
 * image and voice parts by message type. addMessage appends a message and returns its index.
 * refreshItem redraws that row and passes it to send, which looks up the C2C conversation for
 * targetUid through the shared IM service. The outcome goes to onSent, which clears the loading
 * flag, sets the failure flag and redraws the row it finds by identity. Taps the adapter cannot
 * handle go to the listeners the page sets.
 */
package app.chat3;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galnovo.common.bean.ChatReceiveGiftBean;
import com.galnovo.common.bean.UserBean;
import com.galnovo.im.bean.ImMessageBean;
import com.galnovo.im.bean.RobotInfoBean;
import com.galnovo.im.custom.ChatVoiceLayout;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.base.ResultCallback;
import app.call.EmoticonSpans;
import app.call.ImMessageHandler;
import app.call.ImMessageResendCallback;
import app.call.ImMessageSendCallback;
import app.call.TimChatManager;
import app.listener.CallResultListener;
import app.res.ImLayouts;
import app.res.R;
import app.res5.UserSession;

/**
 * The rows of a private chat: text (with its translation while translateEnabled), image, voice,
 * gift, paid robot photo/video, and call / tip lines. Own messages sit on the right with the
 * sending spinner or the failure mark; a tap on the failure mark sends the message again.
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.MessageHolder> {

    /** What the chat page does for taps the adapter cannot serve itself. */
    public interface OnMessageActionListener {
        void onRobotPhotoClick(RobotInfoBean robotInfoBean);

        void onRobotVideoClick(RobotInfoBean robotInfoBean);

        void onVoiceClick(ChatVoiceLayout voiceLayout, ImMessageBean message);
    }

    public interface OnMessageLongClickListener {
        void onMessageLongClick(View view, ImMessageBean message);
    }

    public final Context context;
    public final LayoutInflater inflater;
    public final String targetUid;
    public final UserBean targetUser;
    /**
     * Backs every row, and a message's index here is its adapter position, so changes made to it
     * directly need a matching notify call before the list is drawn again.
     */
    public final List<ImMessageBean> messageList = new ArrayList<>();
    /**
     * Read only at bind time, so changing it affects only rows bound or redrawn afterwards.
     */
    public boolean translateEnabled;
    /**
     * Null until the adapter is attached; scrollToBottom and reset do nothing while it is null.
     */
    public RecyclerView recyclerView;
    /** The voice bubble whose clip is playing, if any. */
    public ChatVoiceLayout playingVoiceLayout;
    /** Scrolls the list to the bottom after a layout change (see reset). */
    public ValueAnimator animator;

    /**
     * Fallback for voice and robot taps when the specific listener is null; with both null the tap
     * is ignored.
     */
    public OnMessageActionListener actionListener;
    /**
     * Only text rows (type 1) report long clicks to it.
     */
    public OnMessageLongClickListener longClickListener;
    /** Voice taps go here when set, else to actionListener. */
    public OnMessageActionListener voiceListener;
    /** Robot photo / video taps go here when set, else to actionListener. */
    public OnMessageActionListener robotListener;

    /**
     * targetUser may be null, in which case the peer avatar view is shown but no image is loaded
     * into it.
     */
    public ChatMessageAdapter(Context context, String targetUid, UserBean targetUser, boolean translateEnabled) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.targetUid = targetUid;
        this.targetUser = targetUser;
        this.translateEnabled = translateEnabled;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so that scrollToBottom and reset can scroll the list.
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout whatever viewType is; bind decides which parts are
        // visible.
        return new MessageHolder(inflater.inflate(ImLayouts.item_chat_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        // The position is passed on because the failure mark's resend tap keeps it for its
        // immediate redraw.
        holder.bind(messageList.get(position), position);
    }

    /** Appends the message and scrolls to it; the index it got, or -1 for null. */
    public int addMessage(ImMessageBean message) {
        if (message == null) {
            return -1;
        }
        messageList.add(message);
        // Example: with 4 messages in the list, the new one gets index 4, notifyItemInserted(4)
        // runs, and the list scrolls to position 4.
        int index = messageList.size() - 1;
        notifyItemInserted(index);
        scrollToBottom();
        return index;
    }

    /** Redraws the row of a message that passed the send check and sends it through IM. */
    public void refreshItem(ImMessageBean message, int index) {
        // A targeted redraw happens only when the index still holds this same object. An index out
        // of range or holding another message falls back to a full redraw. Sending goes ahead in
        // both cases with the given index. The payload form of onBindViewHolder is not overridden,
        // so a payload change still rebinds the whole row.
        if (index >= 0 && index < messageList.size() && messageList.get(index) == message) {
            notifyItemChanged(index, "payload");
        } else {
            notifyDataSetChanged();
        }
        sendMessage(message, index);
    }

    public void scrollToBottom() {
        // Jumps to the last index without animation; with an empty list nothing happens.
        if (recyclerView != null && messageList.size() > 0) {
            recyclerView.scrollToPosition(messageList.size() - 1);
        }
    }

    /** The list area changed size (keyboard, face or phrase panel): keep the newest message shown. */
    public void reset() {
        if (recyclerView == null) {
            return;
        }
        // Cancelling the previous animator means only one keeps scrolling when reset is called
        // several times in a row.
        if (animator != null) {
            animator.cancel();
        }
        // For 150 ms, every animation frame scrolls to the bottom again, so the newest row stays
        // in view while the list area is still resizing.
        animator = ValueAnimator.ofInt(0, 1);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollToBottom();
            }
        });
        animator.start();
    }

    /** Sends the message through IM; the row shows the spinner until the result and then ok or failed. */
    public void sendMessage(ImMessageBean message, int position) {
        send(message, position, false);
    }

    public void resendMessage(ImMessageBean message, int position) {
        // The flags are changed and the row redrawn before sending, so the spinner replaces the
        // failure mark at once.
        message.setSendFail(false);
        message.setLoading(true);
        notifyItemChanged(position, "payload");
        send(message, position, true);
    }

    public final void send(final ImMessageBean message, final int position, boolean resend) {
        ImMessageHandler handler = (ImMessageHandler) TimChatManager.getInstance().imService;
        // Without the IM service or a conversation for the peer, the send fails at once through
        // onSent, and the row shows the failure mark.
        TIMConversation conversation = handler == null ? null
                : TIMManager.getInstance().getConversation(TIMConversationType.C2C, handler.toConversationId(targetUid));
        if (conversation == null) {
            onSent(message, false);
            return;
        }
        // notifyMessage is a single field on the shared IM service, so setting it here replaces
        // any listener an earlier send installed.
        handler.notifyMessage = new CallResultListener() {
            @Override
            public void onResult(boolean success) {
                onSent(message, success);
            }
        };
        // The send start time goes to the callback along with the "chat" tag.
        long start = System.currentTimeMillis();
        // A resend uses ImMessageResendCallback, and a first send uses ImMessageSendCallback.
        if (resend) {
            conversation.sendMessage(message.getTimRawMessage(), new ImMessageResendCallback(handler, message, start, "chat"));
        } else {
            conversation.sendMessage(message.getTimRawMessage(), new ImMessageSendCallback(handler, message, start, "chat"));
        }
    }

    public final void onSent(ImMessageBean message, boolean success) {
        message.setLoading(false);
        message.setSendFail(!success);
        // The row is found by identity rather than by the send position, so the right row is
        // redrawn even if the list has shifted. A message no longer in the list only has its flags
        // updated.
        int index = messageList.indexOf(message);
        if (index >= 0) {
            notifyItemChanged(index, "payload");
        }
    }

    /** The translation carried by a text message: a later text element that is no marker. */
    public static String getTranslation(TIMMessage message) {
        String translation = null;
        // Element 0 is skipped. When several text elements qualify, the last one wins, and null is
        // returned when none do. Example: elements [text "hi", text "type:1", text
        // "[translate]hola"] give "hola": the marker element is passed over, and "translate", "["
        // and "]" are removed wherever they occur.
        for (int i = 1; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem != null && elem.getType() == TIMElemType.Text) {
                String text = ((TIMTextElem) elem).getText();
                // Any text that contains one of these marker keys, or is exactly "1", is not
                // treated as a translation.
                if (!text.contains("type:") && !text.contains("nickName:") && !text.contains("avatar:")
                        && !text.contains("sender:") && !"1".equals(text)) {
                    translation = text.replace("translate", "").replace("[", "").replace("]", "");
                }
            }
        }
        return translation;
    }

    public class MessageHolder extends RecyclerView.ViewHolder {
        public final TextView timeText;
        public final LinearLayout row;
        public final ImageView peerAvatar;
        public final ImageView selfAvatar;
        public final View loading;
        public final View failMark;
        public final LinearLayout body;
        public final TextView text;
        public final TextView translateText;
        public final ImageView image;
        public final ChatVoiceLayout voice;
        public final TextView duration;

        /**
         * All part views are looked up once here; bind only switches their visibility and
         * listeners.
         */
        public MessageHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.time);
            row = itemView.findViewById(R.id.chat_msg_row);
            peerAvatar = itemView.findViewById(R.id.avatar);
            selfAvatar = itemView.findViewById(R.id.iv_avatar);
            loading = itemView.findViewById(R.id.loading);
            failMark = itemView.findViewById(R.id.chat_msg_fail);
            body = itemView.findViewById(R.id.chat_msg_body);
            text = itemView.findViewById(R.id.text);
            translateText = itemView.findViewById(R.id.tv_translate);
            image = itemView.findViewById(R.id.image);
            voice = itemView.findViewById(R.id.voice);
            duration = itemView.findViewById(R.id.duration);
        }

        public void bind(final ImMessageBean message, final int position) {
            final TIMMessage raw = message.getTimRawMessage();
            ImMessageHandler handler = (ImMessageHandler) TimChatManager.getInstance().imService;
            // The time is left empty when the raw message or the IM service is missing.
            timeText.setText(raw != null && handler != null ? handler.formatTime(raw) : "");
            boolean self = message.isSelf();
            int type = message.getType();
            // Call records, pushes and tips are centred lines without avatars.
            boolean line = type == 6 || type == 7 || type == 9 || type == 11;
            // Example: an own text message (type 1) sits on the right with the own avatar, while a
            // type 7 line is centred with both avatars hidden, whoever sent it.
            row.setGravity(line ? Gravity.CENTER_HORIZONTAL : self ? Gravity.END : Gravity.START);
            peerAvatar.setVisibility(!line && !self ? View.VISIBLE : View.GONE);
            selfAvatar.setVisibility(!line && self ? View.VISIBLE : View.GONE);
            if (!line && !self && targetUser != null) {
                Glide.with(context).load(targetUser.getAvatar()).into(peerAvatar);
            } else if (!line && self) {
                Glide.with(context).load(UserSession.getInstance().getUser().getAvatarThumb()).into(selfAvatar);
            }
            // The spinner and failure mark appear only on own messages, whatever flags a received
            // message carries.
            loading.setVisibility(self && message.isLoading() ? View.VISIBLE : View.GONE);
            failMark.setVisibility(self && message.isSendFail() ? View.VISIBLE : View.GONE);
            // The listener keeps this bind's position, which resendMessage uses only for its
            // immediate redraw; the send result finds the row by identity.
            failMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resendMessage(message, position);
                }
            });

            // Holders are reused, so every part and tap handler is reset before the type branch.
            // Without this, a recycled row would keep the parts or taps of the message it showed
            // before.
            text.setVisibility(View.GONE);
            translateText.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
            voice.setVisibility(View.GONE);
            body.setOnClickListener(null);
            body.setOnLongClickListener(null);

            if (type == 1) {
                text.setVisibility(View.VISIBLE);
                text.setText(EmoticonSpans.replaceEmoticons(TimChatManager.getInstance().getTextContent(message)));
                // The translation shows only when translation is enabled and the raw message
                // carries a non-empty one.
                String translation = raw != null ? getTranslation(raw) : null;
                if (translateEnabled && !TextUtils.isEmpty(translation)) {
                    translateText.setVisibility(View.VISIBLE);
                    translateText.setText(translation);
                }
                body.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The long click is consumed only when a listener handled it; otherwise it
                        // returns false and default handling proceeds.
                        if (longClickListener != null) {
                            longClickListener.onMessageLongClick(v, message);
                            return true;
                        }
                        return false;
                    }
                });
            } else if (type == 2) {
                image.setVisibility(View.VISIBLE);
                // Cleared first so that a recycled row shows no old picture while the new one
                // loads.
                image.setImageDrawable(null);
                TIMElem elem = raw != null && raw.getElementCount() > 0 ? raw.getElement(0) : null;
                // Sources are tried in order: the image element's local path if that file exists,
                // then a file already stored on the message, then a fetch. The fetch stores its
                // file on the message and redraws the row, which then takes the second branch.
                if (elem instanceof TIMImageElem && !TextUtils.isEmpty(((TIMImageElem) elem).getPath())
                        && new File(((TIMImageElem) elem).getPath()).exists()) {
                    Glide.with(context).load(new File(((TIMImageElem) elem).getPath())).into(image);
                } else if (message.getImageFile() != null) {
                    Glide.with(context).load(message.getImageFile()).into(image);
                } else {
                    TimChatManager.getInstance().getImageFile(context, message, new ResultCallback<File>() {
                        @Override
                        public void onResult(File file) {
                            message.setImageFile(file);
                            // Looked up by identity, because the row may have moved or been
                            // recycled by the time the file arrives.
                            int index = messageList.indexOf(message);
                            if (index >= 0) {
                                notifyItemChanged(index, "payload");
                            }
                        }
                    });
                }
            } else if (type == 3) {
                voice.setVisibility(View.VISIBLE);
                voice.setGravity(self ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.START | Gravity.CENTER_VERTICAL);
                TIMElem elem = raw != null && raw.getElementCount() > 0 ? raw.getElement(0) : null;
                // The duration is 0 when the first element is not a sound element; a 7-second clip
                // shows 7".
                long seconds = elem instanceof TIMSoundElem ? ((TIMSoundElem) elem).getDuration() : 0;
                duration.setText(seconds + "\"");
                // Any bubble other than the one recorded as playing has its animation cancelled,
                // so a reused view does not keep animating for another message.
                if (voice != playingVoiceLayout) {
                    voice.cancelAnim();
                }
                body.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // voiceListener takes precedence over actionListener.
                        OnMessageActionListener listener = voiceListener != null ? voiceListener : actionListener;
                        if (listener != null) {
                            listener.onVoiceClick(voice, message);
                        }
                    }
                });
            } else if (type == 5) {
                text.setVisibility(View.VISIBLE);
                ChatReceiveGiftBean gift = message.getGiftBean();
                // Example: gift name Rose with count 3 shows "Rose x3"; without a gift bean the
                // text is empty.
                text.setText(gift != null ? gift.getGiftname() + " x" + gift.getGiftcount() : "");
                // The gift icon appears only when its URL is not empty; otherwise the image stays
                // hidden from the reset above.
                if (gift != null && !TextUtils.isEmpty(gift.getGifticon())) {
                    image.setVisibility(View.VISIBLE);
                    Glide.with(context).load(gift.getGifticon()).into(image);
                }
            } else if (type == 8 && message.getRobotInfoBean() != null) {
                final RobotInfoBean robot = message.getRobotInfoBean();
                image.setVisibility(View.VISIBLE);
                Glide.with(context).load(robot.getThumb()).into(image);
                body.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // robotListener takes precedence over actionListener.
                        OnMessageActionListener listener = robotListener != null ? robotListener : actionListener;
                        if (listener == null) {
                            return;
                        }
                        // Actions 32 and 33 are videos (free, private); the others photos.
                        if (robot.getAction() == 32 || robot.getAction() == 33) {
                            listener.onRobotVideoClick(robot);
                        } else {
                            listener.onRobotPhotoClick(robot);
                        }
                    }
                });
            } else {
                // Covers the centred line types 6, 7, 9 and 11, any other type, and type 8 without
                // robot info. The text comes from the first non-null of chat info, tips info and
                // push info, or is empty when all three are null.
                String content = null;
                if (message.getChatInfoBean() != null) {
                    content = message.getChatInfoBean().getContent();
                } else if (message.getChatTipsInfo() != null) {
                    content = message.getChatTipsInfo().getContent();
                } else if (message.getPushMessageInfo() != null) {
                    content = message.getPushMessageInfo().getContent();
                }
                text.setVisibility(View.VISIBLE);
                text.setText(content != null ? content : "");
            }
        }
    }
}
