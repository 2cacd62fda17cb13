/*
 * Opens a one-to-one chat with a target user and ties it to the IM session state. The static
 * starters pack either a parcelled UserBean or a bare uid into the intent. main reads that
 * identity, clears the conversation flag, fetches anchor info by uid, records the uid in
 * CallRecordCache, marks TimChatManager as logged in and checks VIP status. The chatPresenter
 * drives the message list. reportUserInfo posts a last-message summary and releases the presenter
 * on the back path, exitChat and onDestroy, and every exit sets the logged-in flag back to false.
 */
package com.galnovo.im.activity;

import app.chatroom.LogBuilder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.bean.ChatGiftBean;
import com.galnovo.common.bean.UserBean;
import com.galnovo.common.http.CommonHttpUtil;
import com.galnovo.im.bean.ImMessageBean;
import com.galnovo.im.event.ImUserMsgEvent;
import com.galnovo.im.utils.VoiceMediaPlayerUtil;
import com.tencent.imsdk.TIMMessage;

import app.chatroom.AnchorInfoCallback;
import app.chatroom.RoomPresenterListener;
import app.chatroom.VipInfoCallback;

import app.base.SizeListener;
import app.gift.GiftDialog;

import app.chat3.ChatMessageAdapter;
import app.chat5.ChatRoomView;

import app.util2.PhotoPicker;
import app.util2.RouteNavigator;

import app.call.CallRecordCache;
import app.call.TimChatManager;
import app.call.ImMessageHandler;

import app.res.ImLayouts;

import java.util.List;

import giftanim.GiftAnimationController;
import app.http.CallRequestUtil;
import app.im.ChatPresenter;
import app.im.ImConversationService;
import app.base.BasePage;

public class ChatRoomActivity extends AbsActivity implements SizeListener, GiftDialog.GiftListener {

  public ChatRoomView chatPresenter;
  public boolean isPaused;
  public int scrollOffset = 0;
  public PhotoPicker messageLoader;
  public ViewGroup rootLayout;

  public boolean isLoading = false;
  /** Set while a call request from this chat is under way, so repeated taps are refused. */
  public boolean isProcessing;
  /** What the pending permission request is for: 1 = a video call. */
  public int requestType;
  public GiftAnimationController giftAnimationController;



  @Override
  public int getLayoutId() {
    return ImLayouts.activity_chat_room;
  }

  @Override
  public boolean isStatusBarWhite() {
    return true;
  }

  public UserBean user;

  /**
   * Opens the system app-details settings screen for this app, using a "package:" URI built from
   * the activity's package name.
   */
  public static void openAppSettings(ChatRoomActivity activity) {
    Intent intent = new Intent();
    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
    intent.setData(Uri.parse(LogBuilder.start("package:").append(activity.getPackageName()).toString()));
    activity.startActivity(intent);
  }

  public static void startWithUser(Context context, UserBean user, boolean isFollow, boolean isBlack, boolean authStatus, boolean fromAnchorHome) {
    Intent intent = new Intent(context, ChatRoomActivity.class);
    // main reads only "userBean" from these extras. The follow, black, authStatus and
    // imFromUserHome values are carried in the intent for any other reader.
    intent.putExtra("userBean", user);
    intent.putExtra("follow", isFollow);
    intent.putExtra("black", isBlack);
    intent.putExtra("authStatus", authStatus);
    intent.putExtra("imFromUserHome", fromAnchorHome);
    context.startActivity(intent);
  }

  public static void startFromNotification(Context context, String fromUid) {
    Intent intent = new Intent(context, ChatRoomActivity.class);
    intent.putExtra("imFromNotification", true);
    intent.putExtra("toUid", fromUid);
    // NEW_TASK is required by Android when starting an activity from a non-Activity context, such
    // as a notification handler.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);

  }

  /**
   * Like the notification start, but without the new-task flag or the analytics event. main still
   * takes the uid-only path.
   */
  public static void startNeedUserInfo(Context context, String fromUid) {
    Intent intent = new Intent(context, ChatRoomActivity.class);
    intent.putExtra("toUid", fromUid);
    intent.putExtra("inNeedGetUserInfoFirst", true);
    context.startActivity(intent);
  }


  @Override
  public void main() {
    Intent intent = getIntent();
    boolean isFromNotification = intent.getBooleanExtra("imFromNotification", false);

    boolean isFromLeaderBoard = intent.getBooleanExtra("imFromLeaderBoard", false);

    boolean needGetUserInfoFirst = intent.getBooleanExtra("inNeedGetUserInfoFirst", false);
    if (isFromNotification) {
      FirebaseAnalytics.getInstance(this).logEvent("fire_notification_open", null);
    }
    // Each of the three flags means only a uid is known, so anchor info is fetched by uid. An
    // empty uid returns before the logged-in flag and the VIP check are set.
    if (isFromNotification || isFromLeaderBoard || needGetUserInfoFirst) {
      String toUid = intent.getStringExtra("toUid");
      if (TextUtils.isEmpty(toUid)) {
        return;
      }
      TimChatManager.getInstance().setConversationFlag(toUid, false);
      CallRequestUtil.fetchAnchorInfo(toUid, new AnchorInfoCallback(this));
      CallRecordCache.Holder.INSTANCE.setCurrentUid(toUid);
    } else {
      UserBean userBean = intent.getParcelableExtra("userBean");
      // A missing userBean also returns early, leaving the screen without any of the fetches
      // below.
      if (userBean == null) {
        return;
      }
      CallRecordCache.Holder.INSTANCE.setCurrentUid(userBean.getId());
      TimChatManager.getInstance().setConversationFlag(userBean.getId(), false);
      CallRequestUtil.fetchAnchorInfo(userBean.getId(), new AnchorInfoCallback(this));
    }

    // This line is reached only when a uid was found. onBackPressed and onDestroy set the flag
    // back to false.
    TimChatManager.getInstance().setLoggedIn(true);
    CommonHttpUtil.checkNeedVip(1, new VipInfoCallback(this));//获取VIP信息
  }

  @Override
  public void onBackPressed() {
    // With a presenter, leaving goes through the listener's activity and its exitChat, which
    // reports and then finishes. The listener must be a RoomPresenterListener or the cast throws.
    // If the listener is null, back only clears the logged-in flag.
    if (chatPresenter != null){
      ChatPresenter listener = chatPresenter.presenter;
      if (listener != null) {
        ChatRoomActivity activity = ((RoomPresenterListener) listener).activity;
        activity.exitChat();
      }
    } else {
      reportUserInfo();
      super.onBackPressed();
    }
    TimChatManager.getInstance().setLoggedIn(false);
  }

  /**
   * Sends a summary of this chat, then releases the presenter and the message loader. Example:
   * with 5 messages the fifth is used. The event carries the presenter's targetUid, that message's
   * text, the unread count, the formatted time and the raw timestamp, and it is posted on the
   * default EventBus. Any missing piece skips the event, but release still runs. Both the back
   * path and onDestroy call this, so it can run twice for one screen.
   */
  public final void reportUserInfo() {
    CallRequestUtil.trace("getImUserInfo");
    if (chatPresenter != null) {
      ChatMessageAdapter adapter = chatPresenter.messageAdapter;
      if (adapter != null) {
        ImMessageBean lastMsg = null;
        List<ImMessageBean> msgList = adapter.messageList;
        if (msgList != null && msgList.size() != 0) {
          lastMsg = msgList.get(msgList.size() - 1);
        }
        if (lastMsg != null) {
          TimChatManager manager = TimChatManager.getInstance();
          String lastMsgUid = chatPresenter.targetUid;
          ImConversationService service = manager.imService;
          if (service != null) {
            ImMessageHandler timService = (ImMessageHandler) service;
            if (!TextUtils.isEmpty(lastMsgUid)) {
              TIMMessage timMessage = lastMsg.getTimRawMessage();
              if (timMessage != null) {
                ImUserMsgEvent msgEvent = new ImUserMsgEvent();
                msgEvent.setUid(lastMsgUid);
                msgEvent.setLastMessage(timService.getLastMessageText(timMessage));
                msgEvent.setUnReadCount(timService.getUnreadCount(lastMsgUid));
                msgEvent.setLastTime(timService.formatTime(timMessage));
                msgEvent.setLastTimestamp(timMessage.timestamp());
                org.greenrobot.eventbus.EventBus.getDefault().post(msgEvent);
              }
            }
          }
        }
      }
      chatPresenter.release();
    }
    if (messageLoader != null) {
      messageLoader.clearRef();
    }
    messageLoader = null;
  }

  @Override
  public void onDestroy() {
    reportUserInfo();
    TimChatManager.getInstance().setLoggedIn(false);
    // 关闭vipCheckHandler回调
    if (chatPresenter != null){
      // Pending VIP-check callbacks are removed so none fires after destruction. The
      // "getAnchorCheck" request is cancelled by its tag.
      Handler vipCheckHandler = chatPresenter.vipCheckHandler;
      if (vipCheckHandler != null) {
        vipCheckHandler.removeCallbacksAndMessages(null);
        chatPresenter.vipCheckHandler = null;
      }
      CommonHttpUtil.cancel("getAnchorCheck");
      chatPresenter = null;
    }
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    // isPaused makes onSizeChanged ignore size reports while the screen is in the background.
    isPaused = true;
    if(chatPresenter !=null){
      VoiceMediaPlayerUtil voiceMediaPlayer = chatPresenter.voiceMediaPlayer;
      if (voiceMediaPlayer != null) {
        voiceMediaPlayer.pause();
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    isPaused = false;
    if (chatPresenter != null) {
      chatPresenter.onResume();
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent must come first so that main, rerun below, reads the new extras. The old presenter
    // is detached and released before that happens.
    setIntent(intent);
    BasePage page = chatPresenter;
    if (page != null) {
      page.detach();
      chatPresenter.release();
    }
    main();
  }

  @Override
  public void onSizeChanged(int w, int h) {
    if (isPaused) {
      return;
    }
    // The reported height h becomes the root's bottom margin; for example, h = 600 gives
    // bottomMargin 600.
    updateBottomMargin(h);
  }

  public final void updateBottomMargin(int margin) {
    if (rootLayout != null) {
      // The cast requires the root's parent to be a FrameLayout. When the margin is unchanged, the
      // relayout and the adapter reset are skipped.
      FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
      if (lp.bottomMargin != margin) {
        lp.bottomMargin = margin;
        rootLayout.setLayoutParams(lp);
        if (chatPresenter != null) {
          chatPresenter.resetMessageAdapter();
        }
      }
    }
  }

  /**
   * Reached through the presenter's listener from onBackPressed. It calls super directly, so the
   * override's presenter branch is not entered again.
   */
  public void exitChat() {
    reportUserInfo();
    super.onBackPressed();
  }


  @Override
  public void onClose() {
    // Closing the gift dialog sends the user to coin recharge, tagged with the source
    // "message_M_GiftRecharge".
    RouteNavigator.openCoinCharge("message_M_GiftRecharge");
  }

  @Override
  public void onGiftSent(ChatGiftBean giftBean, int coin, String to) {
  }



}
