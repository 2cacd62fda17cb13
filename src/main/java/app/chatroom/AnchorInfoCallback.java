/*
 * Handles the peer user's profile reply for the chat room screen. It parses the first payload
 * entry into a user bean and stores it on the activity, then records an event. It builds the chat
 * view, fills its header, attaches the message adapter, loads recent history from the IM
 * conversation and requests report options. It then sets up the photo picker and the keyboard
 * height listener, which ImagePermissionCallback and TabSelectListener later depend on.
 */
package app.chatroom;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.http.CommonHttpUtil;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.im.activity.ChatRoomActivity;
import com.galnovo.im.bean.ImUserBean;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import app.call.HistoryMessageCallback;
import app.call.ImMessageHandler;
import app.call.TimChatManager;
import app.chat3.ChatMessageAdapter;
import app.chat5.ChatRoomView;
import app.chat5.MessageListCallback;
import app.chat5.ReportOptionsCallback;
import app.im.ImConversationService;
import app.res.ViewIds;
import app.util2.CommonUtils;
import app.util2.DialogHelper;
import app.util2.PhotoPicker;
import image.glide.CircleCropTransformation;

public class AnchorInfoCallback extends HttpCallback {
    public final ChatRoomActivity activity;

    public AnchorInfoCallback(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        // A nonzero code, an empty payload or a finishing activity skips everything below, so this
        // callback builds no chat view.
        if (code == 0 && info != null && info.length > 0 && !activity.isFinishing()) {
            ImUserBean bean = JSON.parseObject(info[0], ImUserBean.class);
            // This is stored before the null check, so a payload that parses to null still
            // replaces activity.user with null.
            activity.user = bean;
            if (null != bean) {
                // A missing user id is reported as an empty string rather than null.
                app.event2.ActivityEvent event = new app.event2.ActivityEvent("01010060000", bean.getId() != null ? bean.getId() : "", 19);
                app.report.EventTracker.recordEvent(event);
                if (!activity.isFinishing()) {
                    ChatRoomActivity chatActivity = activity;
                    final ImUserBean mUserBean = bean;
                    final boolean hasFollow = bean.isFollowing();
                    final boolean isBlock = bean.isBlacking();
                    // Only an auth value of exactly 1 counts as certified; the header icon below
                    // uses the same test.
                    final boolean effectiveCertificating = bean.getAuth() == 1;
                    if (chatActivity.mContext != null) {
                        chatActivity.rootLayout = chatActivity.findViewById(ViewIds.root);
                        ViewGroup container = chatActivity.findViewById(ViewIds.container);
                        chatActivity.chatPresenter = new ChatRoomView(chatActivity.mContext, container, mUserBean, hasFollow, isBlock, effectiveCertificating);
                        // RoomPresenterListener carries the activity so the view's callbacks, such
                        // as PhotoToggleCallback, can reach it.
                        chatActivity.chatPresenter.presenter = new RoomPresenterListener(chatActivity);
                        chatActivity.chatPresenter.initView();
                        ChatRoomView chatView = chatActivity.chatPresenter;
                        // Fills the chat header and loads the message history; stops early if the avatar cannot be loaded
                        loadConversation:
                        {
                            // Breaking out of the labelled block skips only the rest of the header
                            // and history work. The picker and keyboard setup after the block
                            // still run, as they also do when the target id is empty.
                            if (!TextUtils.isEmpty(chatView.targetUid)) {
                                Context viewContext = chatView.context;
                                // The view's context is cast to Activity here and below, so the
                                // view must be created with an Activity context.
                                if (viewContext != null && !((Activity) viewContext).isFinishing()) {
                                    chatView.setLoading(false);
                                    chatView.userNameText.setText(chatView.userBean.getUserNiceName());
                                    try {
                                        // Glide rejects a load for a destroyed activity with
                                        // IllegalArgumentException; this check and the catch both
                                        // end the block in that case.
                                        if (((Activity) chatView.context).isDestroyed()) {
                                            break loadConversation;
                                        }
                                        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(chatView.context).load(chatView.userBean.getAvatar())
                                                .transform(new CircleCropTransformation(0.0F, 0))).into(chatView.userRoleImg);
                                    } catch (IllegalArgumentException e) {
                                        e.toString();
                                        break loadConversation;
                                    }
                                    CommonUtils.setOnlineStatus(chatView.userStateImg, chatView.userStateText, chatView.userBean.getOnLineStatus());
                                    if (1 == chatView.userBean.getAuth()) {
                                        chatView.certificationIcon.setVisibility(View.VISIBLE);
                                    }
                                    if (chatView.userBean.isVip()) {
                                        chatView.userVipImg.setVisibility(View.VISIBLE);
                                    }
                                    // Item actions from the adapter go back to the chat view
                                    // through actionListener.
                                    ChatMessageAdapter adapter = new ChatMessageAdapter(chatView.context, chatView.targetUid, chatView.userBean, chatView.translateEnabled);
                                    chatView.messageAdapter = adapter;
                                    adapter.actionListener = chatView;
                                    chatView.recyclerView.setAdapter(adapter);
                                    TimChatManager chatManager = TimChatManager.getInstance();
                                    String peerId = chatView.targetUid;
                                    MessageListCallback messageCallback = new MessageListCallback(chatView);
                                    ImConversationService service = chatManager.imService;
                                    // With no IM service, no history is requested, but report
                                    // options are still fetched.
                                    if (service != null) {
                                        // The service must be an ImMessageHandler; it turns the
                                        // peer uid into the conversation id.
                                        ImMessageHandler handler = (ImMessageHandler) service;
                                        // Asks the one-to-one conversation for up to 50 messages
                                        // with no starting message; the reply goes to
                                        // HistoryMessageCallback, which is built with the handler
                                        // and a MessageListCallback for this view.
                                        TIMManager.getInstance().getConversation(TIMConversationType.C2C, handler.toConversationId(peerId))
                                                .getMessage(50, null, new HistoryMessageCallback(handler, messageCallback));
                                    }
                                    // reportEnabled makes sure report options are requested at
                                    // most once per view.
                                    if (!chatView.reportEnabled) {
                                        CommonHttpUtil.getReportOptionsV2(4, new ReportOptionsCallback(chatView));
                                        chatView.reportEnabled = true;
                                    }
                                }
                            }
                        }
                        // The picker becomes activity.messageLoader, which ImagePermissionCallback
                        // uses to open the image chooser; camera results come back through
                        // CaptureResultCallback.
                        PhotoPicker photoPicker = new PhotoPicker(chatActivity);
                        chatActivity.messageLoader = photoPicker;
                        photoPicker.photoCallback = new CaptureResultCallback(chatActivity);
                        // TabSelectListener turns keyboard height changes into the activity's
                        // bottom margin.
                        DialogHelper keyboardStateListener = new DialogHelper(chatActivity);
                        keyboardStateListener.setCallback(new TabSelectListener(chatActivity));
                    }
                }
            }
        }
    }
}
