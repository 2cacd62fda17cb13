/*
 * Bottom-anchored dialog for picking and sending chat gifts. On creation it reads its arguments,
 * binds its views and requests the gift list; GiftListCallback then fills the ViewPager and its
 * radio indicators and shows the coin balance. A send tap either posts a custom IM message asking
 * the peer for the gift (ask mode) or calls CallRequestUtil.sendGift with a reused
 * GiftSendCallback. After a successful send of a type 0 gift, that callback and timerHandler share
 * countdown, countdownStarted and MESSAGE_TYPE to show a repeat-send button for a few seconds, and
 * resetState swaps the buttons back. onDestroy cancels both requests and drops references to the
 * dialog.
 */
package app.gift;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.bean.ChatGiftBean;
import com.galnovo.common.bean.UserBean;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.im.adapter.ChatGiftCountAdapter;

import app.base.SelectionListener;
import app.http.CallRequestUtil;
import app.chat3.GiftAdapter;
import app.chat3.GiftPagerAdapter;
import app.dialog.BaseDialog;
import app.dynamic.TextViewUtil;
import app.call.TimChatManager;
import message.ChatMessage;
import app.res.DrawableResources;
import app.res.ImLayouts;
import app.res.StringRes;
import app.res.StyleRes;
import app.res.ViewIds;
import app.res5.UserSession;
import app.util2.DimenUtils;
import app.util2.ToastUtil;

import java.util.List;
import java.util.Locale;

public class GiftDialog extends BaseDialog
        implements View.OnClickListener, SelectionListener, GiftPagerAdapter.PageListener {

    /**
     * The what code of the once-per-second countdown messages; GiftSendCallback posts and removes
     * the same code.
     */
    static final int MESSAGE_TYPE = 100;
    public View sendGroupButton;
    public View sendLianButton;
    public TextView topText;

    /**
     * Seconds left in the repeat-send window: GiftSendCallback sets it to 5, and each timerHandler
     * tick lowers it by one.
     */
    public int countdown;
    public ViewPager viewPager;
    public View arrowView;
    public View sendButton;
    public TextView chooseButton;
    public View loadingView;
    public TextView coinView;
    public RadioGroup radioGroup;
    public GiftPagerAdapter giftAdapter;
    public ChatGiftBean gift;
    /**
     * Chosen quantity as text, set from the count popup; GiftSendCallback parses it as an int and
     * falls back to 1.
     */
    public String giftCount = "1";
    public GiftListener listener;
    public PopupWindow giftPopup;
    /**
     * Cleared before each sendGift request and set again by GiftSendCallback on failure or error;
     * onClick checks it only when needCloseAfterSuccess is set.
     */
    public boolean canSend = true;
    /**
     * Guards the one-time button swap: true from the first successful type 0 send until resetState
     * runs.
     */
    public boolean countdownStarted;
    public Drawable bgDrawable;
    public Drawable bgDrawableAlt;
    public TextView lianText;
    /**
     * Created on the first paid send and reused afterwards, so the context it was built with stays
     * fixed from that point.
     */
    public HttpCallback callback;
    public Handler timerHandler;
    public boolean needCloseAfterSuccess;

    public String liveUid;
    public String chatSessionId;
    public String chatParamType;
    public String chatTargetId;
    public String firebaseType;
    public boolean isAsk;

    @Override
    public void onSelected(Object t, int pos) {
        this.giftCount = (String) t;
        chooseButton.setText(giftCount);
        if (giftPopup != null) {
            giftPopup.dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments every field keeps its default: liveUid stays null, so send taps do
        // nothing.
        if (args != null) {
            liveUid = args.getString("liveUid");
            chatSessionId = args.getString("chatSessionId");
            chatParamType = args.getString("chatParamType");
            chatTargetId = args.getString("chatTargetId");
            firebaseType = args.getString("firebase_type");
            isAsk = args.getBoolean("chatisask");
            needCloseAfterSuccess = args.getBoolean("needCloseAfterSuccess");
        }
        coinView = mRootView.findViewById(ViewIds.coin);
        loadingView = mRootView.findViewById(ViewIds.loading);
        arrowView = mRootView.findViewById(ViewIds.arrow);
        sendButton = mRootView.findViewById(ViewIds.btn_send);
        sendGroupButton = mRootView.findViewById(ViewIds.btn_send_group);
        sendLianButton = mRootView.findViewById(ViewIds.btn_send_lian);
        chooseButton = mRootView.findViewById(ViewIds.btn_choose);
        lianText = mRootView.findViewById(ViewIds.lian_text);
        bgDrawable = mContext.getDrawable(DrawableResources.bg_chat_gift_send);
        bgDrawableAlt = mContext.getDrawable(DrawableResources.bg_chat_gift_send_2);
        topText = mRootView.findViewById(ViewIds.tv_top);
        // Ask mode hides the balance; its send path spends nothing and only sends a request
        // message.
        if (isAsk) {
            coinView.setVisibility(View.GONE);
            topText.setText(StringRes.ask_for_gift);
        }
        viewPager = mRootView.findViewById(ViewIds.viewPager);
        // Keeps up to five pages on each side of the current one alive, so gift pages are not
        // rebuilt while swiping.
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // radioGroup is assigned only after this listener is added, and GiftListCallback
                // adds one button per page, so the child index matches the page position.
                if (radioGroup != null) {
                    RadioButton radio =
                            (RadioButton) radioGroup.getChildAt(position);
                    radio.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }
        });

        radioGroup = mRootView.findViewById(ViewIds.radio_group);
        sendButton.setOnClickListener(this);
        sendLianButton.setOnClickListener(this);
        chooseButton.setOnClickListener(this);
        coinView.setOnClickListener(this);
        // Handler on the creating thread's looper; each MESSAGE_TYPE message is one countdown
        // tick.
        timerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Example: with countdown set to 5, successive ticks show 4, 3, 2 and 1, and the
                // fifth tick reaches 0 and calls resetState, about five seconds after the last
                // send.
                if (--countdown == 0) {
                    // do not send message any more.
                    resetState();
                } else {
                    // If lianText is null, no next tick is posted, so the countdown stops where it
                    // is.
                    if (lianText != null) {
                        TextViewUtil.appendAndSet(new StringBuilder(), countdown, "", lianText);
                        if (timerHandler != null) {
                            // schedule the next tick
                            timerHandler.sendEmptyMessageDelayed(MESSAGE_TYPE, 1000);
                        }
                    }
                }
            }
        };
        // Requested last, once every view the callback writes into (viewPager, radioGroup,
        // coinView, loadingView) has been found.
        GiftListCallback callback = new GiftListCallback(this);
        CallRequestUtil.requestGiftList(callback);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.btn_send || id == ViewIds.btn_send_lian) {
            // Only in close-after-success mode: ignores taps while a send is pending, and also
            // after one has succeeded.
            if (needCloseAfterSuccess && !canSend) {
                return;
            }
            // Both a target uid and a selected gift are required; without them the tap is ignored.
            if (!TextUtils.isEmpty(liveUid) && gift != null) {
                // Ask mode also needs chatSessionId; if it is empty, the paid send path below runs
                // instead.
                if (isAsk && !TextUtils.isEmpty(chatSessionId)) {
                    int giftId = gift.getId();
                    String giftCount = this.giftCount;
                    // giftName holds chatSessionId and giftCoin holds liveUid: the message goes to
                    // liveUid, and the session id travels as the room id field.
                    String giftName = chatSessionId;
                    String giftCoin = liveUid;
                    ChatMessage msg = new ChatMessage(giftCoin, "action:53",
                            "未知在那个界面，此处为礼物对话框请求对方赠送礼物消息");
                    UserBean userBean = UserSession.getInstance().getUser();
                    // With no logged-in user no message is sent, but the waiting toast below still
                    // shows.
                    if (userBean != null) {
                        JSONObject json = JsonBuilder.singleJson("method", "matchV3");
                        json.put("action", (byte) 53);
                        json.put("", userBean.getId());
                        json.put("zego_room_id", giftName);
                        json.put("gift_id", giftId);
                        json.put("gift_count", giftCount);
                        json.put("platform", "Android");
                        json.put("version", UserSession.getInstance().getVersion());
                        TimChatManager.getInstance().sendCustomMessage(giftCoin,
                                json.toJSONString(), false, msg);
                    }
                    ToastUtil.show(getString(StringRes.ask_for_gift_wait_for_reaponse));
                } else {
                    // Cleared before the request so that close-after-success mode drops repeat
                    // taps until GiftSendCallback answers.
                    canSend = false;
                    if (callback == null) {
                        // The callback gets the dialog's context only in close-after-success mode;
                        // otherwise it gets null.
                        callback = new GiftSendCallback(this,
                                needCloseAfterSuccess ? mContext : null);
                    }
                    CallRequestUtil.sendGift(liveUid, chatSessionId, chatParamType, chatTargetId,
                            gift.getId(), giftCount, callback);
                }
            }
        } else if (id == ViewIds.btn_choose) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(ImLayouts.view_gift_count, null);
            RecyclerView recyclerView = view.findViewById(ViewIds.recyclerView);
            recyclerView.setHasFixedSize(true);
            // The third argument, true, reverses the layout so the counts stack upward from the
            // bottom of the list.
            LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView
                    .VERTICAL, true);
            recyclerView.setLayoutManager(manager);
            ChatGiftCountAdapter adapter = new ChatGiftCountAdapter(mContext);
            adapter.listener = this;
            recyclerView.setAdapter(adapter);
            // Focusable popup, 70dp wide and as tall as its list.
            giftPopup = new PopupWindow(view, DimenUtils.dp(70), ViewGroup.LayoutParams
                    .WRAP_CONTENT, true);
            // used with background drawable, so can dismiss if user clicked outer touchable area
            giftPopup.setBackgroundDrawable(new ColorDrawable());
            giftPopup.setOutsideTouchable(true);
            // Right-to-left locales mirror the anchor corner, so the popup goes to the bottom-left
            // instead of the bottom-right.
            int gravity;
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View
                    .LAYOUT_DIRECTION_RTL) {
                gravity = Gravity.LEFT | Gravity.BOTTOM;
            } else {
                gravity = Gravity.RIGHT | Gravity.BOTTOM;
            }
            // With a gravity set, showAtLocation measures its offsets from that screen edge: a
            // 100px send button puts the popup 10dp + 100px in from the side and 40dp up from the
            // bottom.
            giftPopup.showAtLocation(this.chooseButton, gravity, DimenUtils.dp(10) + sendButton
                    .getWidth(), DimenUtils.dp(40));
        } else if (id == ViewIds.coin) {
            // Tapping the balance closes the dialog and reports onClose to the host.
            dismiss();
            if (listener != null) {
                listener.onClose();
            }

        }
    }

    @Override
    public boolean canCancel() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Resets the send flag and drops the listener, so GiftSendCallback has no listener to call
        // after destroy.
        canSend = true;
        listener = null;
        // Pending ticks are removed before the handler is nulled, so no tick runs against a
        // destroyed dialog.
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        timerHandler = null;
        if (giftPopup != null) {
            giftPopup.dismiss();
        }
        // Cancels the in-flight list and send requests by their tags; both callbacks also check
        // isAdded and mContext.
        CallRequestUtil.cancelRequest("getGiftList");
        CallRequestUtil.cancelRequest("sendGift");
        // Each page adapter holds gifts, a possibly animating selected view and listeners that
        // point back here; clearing them stops the animation and releases those references.
        if (giftAdapter != null) {
            List<RecyclerView> views = giftAdapter.pageViews;
            if (views != null) {
                for (RecyclerView view : views) {
                    GiftAdapter adapter = (GiftAdapter) view.getAdapter();
                    if (adapter != null) {
                        View selectedView = adapter.selectedView;
                        if (selectedView != null) {
                            selectedView.clearAnimation();
                        }
                        List<ChatGiftBean> list = adapter.gifts;
                        if (list != null) {
                            list.clear();
                        }
                        adapter.itemClickListener = null;
                        adapter.pageListener = null;
                    }
                }
            }
        }
        // Nulled last; GiftListCallback and GiftSendCallback skip their work when mContext is
        // null.
        mContext = null;
        super.onDestroy();
    }

    /**
     * Ends the repeat-send window: stops the ticks and swaps the repeat button back for the normal
     * send group. Runs when the countdown reaches 0 and when a send returns a non-zero code.
     */
    public final void resetState() {
        countdownStarted = false;
        if (timerHandler != null) {
            timerHandler.removeMessages(MESSAGE_TYPE);
        }
        if (sendLianButton != null && sendLianButton.getVisibility() == View.VISIBLE) {
            sendLianButton.setVisibility(View.INVISIBLE);
        }
        if (sendGroupButton != null && sendGroupButton.getVisibility() != View.VISIBLE) {
            sendGroupButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getDialogStyle() {
        return StyleRes.dialog2;
    }

    @Override
    public int getLayoutId() {
        return ImLayouts.dialog_chat_gift;
    }

    @Override
    public void setWindowAttributes(Window window) {
        // Full-width window pinned to the bottom of the screen, with the bottom-to-top animation.
        window.setWindowAnimations(StyleRes.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * Host callbacks; GiftSendCallback calls onGiftSent after a successful send, passing the
     * parsed count and the new coin string.
     */
    public interface GiftListener {

        void onClose();

        void onGiftSent(ChatGiftBean gift, int ticketCount, String coin);

        /** Whether the listener takes over sending; the match screens answer false. */
        default boolean isInterceptGiftSend() {
            return false;
        }
    }
}
