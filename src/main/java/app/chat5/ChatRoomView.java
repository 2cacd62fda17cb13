/*
 * Runs the chat page with one partner. initView builds the input bar, the emoticon and
 * common-phrase panels and the message list. Typed text, picked images and held-to-record voice
 * become IM message beans, and each one goes through checkAndSend, whose server check result lands
 * in sendCallback. sendCallback adds the bean to the adapter and, for messages flagged for
 * translation, translates the text before handing off to SendResultCallback. Sending is gated by
 * sendLimited and the VIP check: a blocked send opens the VIP page and sets pendingSend, which
 * onResume turns into a one-second VIP polling loop run by VipCheckHandler and refreshVipStatus.
 * EventBus subscriptions, registered in initView and removed in release, feed in incoming
 * messages, history clears, block changes and common-phrase updates.
 */
package app.chat5;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.bean.ChatReceiveGiftBean;
import com.galnovo.common.bean.CommonWordsBean;
import com.galnovo.common.bean.ConfigBean;
import com.galnovo.common.bean.PhotoBean;
import com.galnovo.common.bean.ReportOptionsBeanV2;
import com.galnovo.common.bean.UserBean;
import com.galnovo.common.bean.VideoBean;
import com.galnovo.common.event.BlackEvent;
import com.galnovo.common.event.ChatPlayVideoEvent;
import com.galnovo.common.event.FollowEvent;
import com.galnovo.common.http.CommonHttpUtil;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;
import com.galnovo.common.utils.DialogUitl;
import com.galnovo.im.activity.ChatRoomActivity;
import com.galnovo.im.bean.ImMessageBean;
import com.galnovo.im.bean.RobotInfoBean;
import com.galnovo.im.custom.ChatVoiceLayout;
import com.galnovo.im.custom.SendCircleView;
import com.galnovo.im.custom.VoiceCircleView;
import com.galnovo.im.event.CommonWordsAddEvent;
import com.galnovo.im.event.CommonWordsListEvent;
import com.galnovo.im.event.ImRemoveAllMsgEvent;
import com.galnovo.im.utils.VoiceMediaPlayerUtil;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;

import app.dialog.VipRechargeSuccessDialog;
import app.dialog.ReportOptionsDialog;
import app.gift.GiftDialog;
import app.gift.ChatPopupWindow;
import app.base.TaskListener;
import app.chat3.ChatMessageAdapter;
import app.chat3.SendResultCallback;
import app.chat3.TranslateResultCallback;
import app.chat4.ChatMediaHelper;
import app.chat4.PhotoBuyCallback;
import app.chat4.VideoBuyCallback;
import app.chat.util.SharedPrefsWriter;
import app.call.TimChatManager;
import app.call.VoiceRecorder;
import app.call.ImMessageHandler;
import app.call.EmoticonSpans;
import app.event2.AnalyticsEvent;
import app.event2.ChatEvent;
import app.event2.UserBehaviorEvent;
import app.event2.ActivityEvent;
import app.event2.ReportEvent;
import app.report.EventTracker;
import app.adapter.CommentTracker;
import app.chatroom.PhotoToggleCallback;
import app.chatroom.RoomPresenterListener;
import app.chatroom.ImagePermissionCallback;
import app.chatroom.AuthChecker;
import app.chatroom.VipChecker;
import app.dynamic.CurrentUserUtil;
import app.dynamic.TextInputUtil;
import app.res.ViewIds;
import app.res.ImLayouts;
import app.res.StringRes;
import app.res.DrawableResources;
import app.res5.UserSession;
import app.util2.TouchAreaHelper;
import app.util2.DebouncedClickListener;
import app.util2.TimeUtil;
import app.util2.PhotoPicker;
import app.util2.AppPrefs;
import app.util2.ToastUtil;
import app.util2.RouteNavigator;
import app.util2.StringResolver;
import adapter.FacePagerAdapter;
import adapter2.DelegateAdapter;
import giftanim.GiftAnimationController;
import app.http.CallRequestUtil;
import app.im.ChatPresenter;
import app.im.ImConversationService;
import app.base.BasePage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides view clicks, this class receives the message adapter's action callbacks for voice and
 * robot-media taps. It also acts as the TaskListener handed to FacePagerAdapter: its onFailure and
 * onComplete insert an emoticon into the input or delete text before the cursor.
 */
public class ChatRoomView extends BasePage implements View.OnClickListener, TaskListener, ChatMessageAdapter.OnMessageActionListener  {
    public ReportOptionsDialog reportDialog;
    public ReportOptionsBeanV2 reportOptions;
    public boolean reportEnabled;
    public InputMethodManager inputMethodManager;
    public View faceView;
    public View wordsView;
    public ViewGroup faceContainer;
    public ViewGroup wordsContainer;
    public ImageView faceButton;
    public ImageView wordsButton;
    public EditText inputEdit;
    /**
     * Hold-to-talk button. initView wires its touch handling only when the layout contains it, and
     * finishVoiceRecord checks it for null before touching it.
     */
    public TextView voiceRecordButton;
    //录制完成状态
    public String pressSayText;
    /**
     * Label shown while the record button is held. finishVoiceRecord puts pressSayText back when
     * the finger lifts.
     */
    public String unpressStopText;
    public Drawable recordBgNormal;
    public Drawable recordBgPressed;
    public SendCircleView sendCircleView;
    public VoiceCircleView voiceCircleView;
    public ConstraintLayout tipBecomeVipLayout;
    /**
     * Main-thread handler created near the end of initView. It carries the 60-second recording
     * runnable and the delayed panel-show runnables, and finishVoiceRecord clears all of them in
     * one call. release sets it to null, so every post is guarded by a null check.
     */
    public Handler handler;
    /**
     * Chooses between the black and black_ing labels in the more-options menu. It is set from
     * setArgs and updated by onBlackEvent for this partner.
     */
    public boolean isBlack;
    public UserBean userBean;

    public TextView userNameText;
    public TextView userStateText;
    public ImageView userRoleImg;
    public ImageView userVipImg;
    public ImageView userStateImg;
    public ImageView certificationIcon;
    public ImageView translateButton;

    public VoiceMediaPlayerUtil voiceMediaPlayer;
    public ChatMessageAdapter messageAdapter;
    public ChatMediaHelper robotMediaHelper;
    public ChatPopupWindow popupWindow;

    /**
     * Local copy of the common phrases. A list event replaces it, and an added phrase goes in at
     * index 0 so it stays in the same order as wordsAdapter.
     */
    public List<CommonWordsBean> commonWords;
    public Group wordsBodyGroup;
    public Group noWordsGroup;
    public RecyclerView wordsRecyclerView;
    public DelegateAdapter<CommonWordsBean> wordsAdapter;

    /**
     * 录音相关
     */
    public VoiceRecorder recorder;
    /**
     * Length in milliseconds of the last finished recording. resetVoiceRecord sets it back to 0.
     */
    public long recordDuration;
    /**
     * Output file of the current recording, named by timestamp. resetVoiceRecord deletes it unless
     * finishVoiceRecord handed the voice message to checkAndSend.
     */
    public File audioFile;

    public RecyclerView recyclerView;
    /**
     * Cast to RoomPresenterListener wherever the page needs the hosting activity. release sets it
     * to null, so every click path checks it first.
     */
    public ChatPresenter presenter;
    public String targetUid;
    /**
     * Set when a blocked send or translate tap opens the VIP page. onResume consumes it once to
     * start VIP polling.
     */
    public boolean pendingSend;

    /**
     * Starts from VipChecker.isVip2 in setArgs. The translate button flips it and copies the new
     * value into the message adapter.
     */
    public boolean translateEnabled;
    /**
     * When true, users who are not VIP cannot send or toggle translation. initView clears it for
     * specialMode and for the admin and administrator conversations.
     */
    public boolean sendLimited;

    /**
     * One callback is shared by text, image and voice sends. It reads pendingMessage when the
     * response arrives, not when the request was made, so the bean added is whichever one is
     * pending at that moment.
     */
    public HttpCallback sendCallback;
    /**
     * The bean built by the last send attempt. sendCallback adds it to the adapter once the server
     * check returns code 0.
     */
    public ImMessageBean pendingMessage;
    public VipCheckHandler vipCheckHandler;
    /**
     * Counts how many times refreshVipStatus has reposted a poll, from 0 to 9. It is reset when
     * polling ends or when VIP is detected.
     */
    public int vipCheckCount;
    public LinearLayout voiceRightLayout;
    /**
     * Read once when the page object is constructed. If true, initView lifts the send limit.
     */
    public boolean specialMode = AuthChecker.isAuthenticated();

    public ChatRoomView(Context context, ViewGroup parentView, UserBean model, boolean isBindWechat, boolean isBlack, boolean isFollow) {
        super(context, parentView, model, isBindWechat, isBlack, isFollow);
    }

    @Override
    public int getLayoutId() {
        return ImLayouts.view_chat_room1;
    }

    @Override
    public void setArgs(Object... args){
        // Expects a UserBean in args[0] and a boolean in args[2]. args[1] is not read. A missing
        // argument throws ArrayIndexOutOfBoundsException, and a value of the wrong type throws
        // ClassCastException.
        userBean = (UserBean) args[0];
        translateEnabled  = VipChecker.isVip2();
        targetUid = userBean.getId();
        isBlack = (boolean)args[2];
    }

    @Override
    public void initView() {
        // The send limit is on by default and is switched off a few steps below for specialMode or
        // the two admin ids.
        sendLimited = true;
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        faceContainer = (ViewGroup) findView(ViewIds.face_container);
        wordsContainer = (ViewGroup) findView(ViewIds.words_container);

        recyclerView = (RecyclerView) findView(ViewIds.recyclerView);
        recyclerView.setHasFixedSize(true);
        // Vertical list in normal order, not reversed, so new messages are appended at the bottom
        // by the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        userRoleImg = (ImageView) findView(ViewIds.user_role_img);
        certificationIcon = (ImageView) findView(ViewIds.certification_icon);
        userVipImg = (ImageView) findView(ViewIds.user_vip_img);
        userStateImg = (ImageView) findView(ViewIds.user_state_img);
        userNameText = (TextView) findView(ViewIds.user_name_tv);
        userStateText = (TextView) findView(ViewIds.user_state_tv);
        faceButton = (ImageView) findView(ViewIds.btn_face);
        wordsButton = (ImageView) findView(ViewIds.iv_words);
        voiceCircleView = (VoiceCircleView) findView(ViewIds.voice_circle_view);
        ConstraintLayout bottomMenuLayout = (ConstraintLayout) findView(ViewIds.bottom_menu_layout);
        voiceRightLayout = (LinearLayout) findView(ViewIds.voice_right_layout);

        tipBecomeVipLayout = (ConstraintLayout) findView(ViewIds.tip_become_vip_layout);
        findView(ViewIds.btn_close_follow).setOnClickListener(this);
        findView(ViewIds.become_vip_tv).setOnClickListener(this);

        // The admin and administrator conversations, and authenticated users in specialMode, are
        // never send-limited.
        if (specialMode || "admin".equals(targetUid) || "administrator".equals(targetUid)) {
            sendLimited = false;
        }

        // Enlarges the avatar's tap area by 20 through TouchAreaHelper, so taps just outside the
        // small icon still count.
        TouchAreaHelper.expandTouchArea(userRoleImg, 20);
        userRoleImg.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Taps on the admin and administrator accounts do nothing. Any other partner's
                // home page is opened with this page named as the source.
                if("administrator".equals(targetUid) || "admin".equals(targetUid)){

                }else{
                    RouteNavigator.openUserHome(targetUid, false, "ChatRoomViewHolder");
                }
            }
        });

        translateButton = (ImageView) findView(ViewIds.iv_translate);
        // The button starts selected to match translateEnabled.
        translateButton.setSelected(translateEnabled);
        translateButton.setOnClickListener(this);

        inputEdit = (EditText) findView(ViewIds.edit);
        ConfigBean configBean = UserSession.getInstance().getConfig();
        inputEdit.requestFocus();
        // The hint text comes from the server config held in the user session.
        inputEdit.setHint(configBean.getImTip());
        inputEdit.setHorizontallyScrolling(false);
        // Turning off horizontal scrolling and lifting the line limit makes long input wrap onto
        // more lines instead of scrolling sideways.
        inputEdit.setMaxLines(Integer.MAX_VALUE);
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // The send button looks active whenever the raw text is non-empty. sendText still
                // trims, so input made only of spaces lights the button but is rejected with the
                // content_empty toast.
                sendCircleView.setSelected(!TextUtils.isEmpty(content));
            }
        });
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action goes through the same sendText path as the send
                // button. Other editor actions are not consumed.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendText();
                    return true;
                }
                return false;
            }
        });
        inputEdit.setOnClickListener(this);

        voiceRecordButton = (TextView) findView(ViewIds.btn_voice_record_edit);
        if (voiceRecordButton != null) {
            recordBgNormal = context.getDrawable(DrawableResources.bg_chat_voice_record_0);
            recordBgPressed = context.getDrawable(DrawableResources.bg_chat_voice_record_1);
            pressSayText = StringResolver.resolve(StringRes.im_press_say);
            unpressStopText = StringResolver.resolve(StringRes.im_unpress_stop);

            voiceRecordButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true for every event keeps this listener receiving the UP or
                    // CANCEL that follows a DOWN.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (voiceRecordButton != null) {
                                voiceRecordButton.setBackground(recordBgPressed);
                                voiceRecordButton.setText(unpressStopText);
                                // The recorder is created on the first press and reused. release
                                // stops it and sets it to null.
                                if (recorder == null) {
                                    recorder = new VoiceRecorder();
                                }

                                File audioDir = new File(UserSession.audioDir);
                                // Creates the audio directory from the session path on demand,
                                // because the recording file is written inside it.
                                if(!audioDir.exists()){
                                    audioDir.mkdirs();
                                }
                                /**
                                 * 文件名使用时间是为了防止文件名重复
                                 */
                                audioFile = new File(audioDir, TimeUtil.nowTimestamp() + ".m4a");
                                // 在录音线程中开始录制
                                recorder.outputPath = audioFile.getAbsolutePath();
                                // The output path is set before the record task is submitted to
                                // the recorder's executor, so the path is in place when the task
                                // runs on that thread.
                                recorder.executor.submit(recorder.recordTask);
                                if (handler != null) {
                                    // A runnable is scheduled 60 seconds after the press. If the
                                    // finger lifts earlier, finishVoiceRecord removes it along
                                    // with everything else on the handler.
                                    handler.postDelayed(new UpdateHostRunnable(ChatRoomView.this), 60 * 1000);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // UP and CANCEL take the same path, so a gesture taken over by a
                            // parent view still stops and processes the recording.
                            finishVoiceRecord(ChatRoomView.this);
                            break;
                    }
                    return true;
                }
            });
        }

        findView(ViewIds.btn_back).setOnClickListener(this);
        faceButton.setOnClickListener(this);
        // The common-phrase button is wired only for users whose isAlAuth is true. For everyone
        // else tapping it does nothing.
        if(UserSession.getInstance().getUser().isAlAuth()){
            wordsButton.setOnClickListener(this);
        }

        sendCircleView = (SendCircleView) findView(ViewIds.view_chat_room_btn_send);
        // The debounced listener drops rapid repeat taps, so one press cannot launch two server
        // checks for the same text.
        sendCircleView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommentTracker.report("01010060404",19);
                sendText();
            }
        });

        voiceCircleView.setOnClickListener(this);
        findView(ViewIds.bottom_picture_img).setOnClickListener(this);
        findView(ViewIds.bottom_camera_img).setOnClickListener(this);
        findView(ViewIds.bottom_present_img).setOnClickListener(this);
        // The video-call button has its own CallClickListener and does not go through onClick.
        findView(ViewIds.bottom_video_img).setOnClickListener(new CallClickListener(this));

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a touch-down is handled. hideKeyboard returns true whenever the input
                // manager and the edit exist, so the down is then consumed. Both are evaluated,
                // so hideFacePanel still runs.
                return event.getAction() == MotionEvent.ACTION_DOWN && (hideKeyboard() | hideFacePanel());
            }
        });

        sendCallback = new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Code 0 means the server check passed. Only then does the pending bean enter the
                // list.
                if (code == 0) {
                    if (pendingMessage != null) {
                        // Type 1 is the text type built by sendText, so only a text send clears
                        // the input. Image and voice sends leave any typed text in place.
                        if (pendingMessage.getType() == 1) {
                            inputEdit.setText("");
                        }
                        if (messageAdapter != null) {
                            ImMessageBean message = pendingMessage;
                            // The bean enters the list marked as loading. Later translation or
                            // refresh work updates the same item by its index.
                            message.setLoading(true);
                            int index = messageAdapter.addMessage(message);
                            // addMessage reports -1 when the bean was not placed in the list. In
                            // that case no translation or refresh is attempted.
                            if (index != -1) {
                                if (message.isNeedTranslate()) {
                                    SendResultCallback sendCallback = new SendResultCallback(messageAdapter, message, index);
                                    // Element 0 is the message content, because sendText adds the
                                    // text element first and the nickName, avatar and sender
                                    // elements after it.
                                    TIMElem timElem = message.getTimRawMessage().getElement(0);
                                    String sourceText = null;
                                    if (timElem instanceof TIMTextElem) {
                                        sourceText = ((TIMTextElem) timElem).getText();
                                    }
                                    if (!TextUtils.isEmpty(sourceText)) {
                                        // Bracketed tokens made of CJK ideographs or word
                                        // characters are removed before translating. For example,
                                        // "ok [smile] thanks" becomes "ok  thanks". If only tokens
                                        // were present the text is empty and SendResultCallback
                                        // gets false.
                                        sourceText = sourceText.replaceAll("\\[([\u4e00-\u9fa5\\w])+\\]", "");
                                        long requestTime = System.currentTimeMillis();
                                        // The request time is passed into TranslateResultCallback
                                        // together with the original bean and index, so the result
                                        // can be applied to the right list item.
                                        CommonHttpUtil.translateText(new String[]{sourceText}, message.getTargetLanguage(),
                                                new TranslateResultCallback(messageAdapter, sourceText, message, requestTime,
                                                        sendCallback));
                                    } else {
                                        sendCallback.onResult(false);
                                    }
                                } else {
                                    // A message not flagged for translation just has its item
                                    // refreshed at the index addMessage returned.
                                    messageAdapter.refreshItem(message, index);
                                }
                            }
                        }
                    }else{
                        // A successful check that finds no pending bean shows the send-failed
                        // toast.
                        ToastUtil.showText(StringResolver.resolve(StringRes.im_msg_send_failed));
                    }
                } else if (code == 900) {
                    // Code 900 opens the recharge dialog with these source tags and hides the
                    // keyboard. The pending bean is not added.
                    RouteNavigator.openRechargeDialog("screen_chat_room_send_message",
                            "recharge", "message_M", false);
                    hideKeyboard();
                } else if (code == 1003) {
                    // 消息限制
                    RouteNavigator.openVip("message_M_SendM", 1);
                    // Setting pendingSend makes onResume start VIP polling once the user comes
                    // back from the VIP page.
                    pendingSend = true;
                    hideKeyboard();
                } else {
                    // Any other code shows the server's message text as a toast.
                    ToastUtil.showText(msg);
                }
            }
        };

        // Registered here and unregistered in release. Every @Subscribe method below depends on
        // this pairing.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        handler = new Handler();

        // Admin conversations hide the more-options button and remove the whole bottom input area.
        // INVISIBLE keeps the button's space in the layout, while GONE collapses the input area.
        if ("admin".equals(targetUid)||"administrator".equals(targetUid)){
            findView(ViewIds.btn_option_more).setVisibility(View.INVISIBLE);
            findView(ViewIds.bottom).setVisibility(View.GONE);
        }else{
            findView(ViewIds.btn_option_more).setOnClickListener(this);
        }
        // 初始化表情
        if (faceView == null) {
            // The null guard means the emoticon panel is inflated and attached at most once per
            // page object.
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(ImLayouts.view_chat_face, faceContainer, false);
            RadioGroup radioGroup = (RadioGroup) view.findViewById(ViewIds.radio_group);
            ViewPager viewPager = (ViewPager) view.findViewById(ViewIds.viewPager);
            // Keeps up to ten pages alive on each side of the current one, so flipping between
            // emoticon pages does not rebuild them.
            viewPager.setOffscreenPageLimit(10);
            FacePagerAdapter adapter = new FacePagerAdapter(context, this);
            viewPager.setAdapter(adapter);
            // The page-change listener is given the radio group, so the indicator row can follow
            // the pager.
            viewPager.addOnPageChangeListener(new FacePageChangeListener(this, radioGroup));

            final int c = adapter.getCount();
            for (int i = 0; i < c; i++) {
                RadioButton button = (RadioButton) inflater.inflate(ImLayouts.view_chat_indicator, radioGroup, false);
                // Indicator ids run from 10000 upward, one per adapter page, and only the first
                // one starts checked.
                button.setId(i + 10000);

                if (i == 0) {
                    button.setChecked(true);
                }

                radioGroup.addView(button);
            }

            faceView = view;
            // Whether the panel counts as shown depends on faceContainer's visibility, as
            // isFacePanelShown checks.
            faceContainer.addView(view);
        }

        // Like the emoticon panel, the common-phrase panel is inflated at most once per page
        // object.
        if (wordsView == null) {
            View view = LayoutInflater.from(context).inflate(ImLayouts.view_chat_words, wordsContainer, false);
            wordsRecyclerView = (RecyclerView) view.findViewById(ViewIds.recyclerView);
            wordsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            wordsAdapter = new WordsAdapter(this, context, ImLayouts.item_chat_words);
            // Taps on a phrase item are handled by WordsItemClickListener.
            wordsAdapter.onItemClickListener = new WordsItemClickListener(this);
            wordsRecyclerView.setAdapter(wordsAdapter);

            View addCommonWords = view.findViewById(ViewIds.view_add);
            View manageCommonWords = view.findViewById(ViewIds.view_manage);
            Button addWordsBtn = (Button) view.findViewById(ViewIds.btnAdd);
            // One listener instance serves both the add row and the add button in the empty state.
            WordsAddListener addListener = new WordsAddListener(this);
            addCommonWords.setOnClickListener(addListener);
            addWordsBtn.setOnClickListener(addListener);
            manageCommonWords.setOnClickListener(new WordsManageListener(this));
            wordsBodyGroup = (Group) view.findViewById(ViewIds.group_body);
            // These two groups are switched by updateCommonWordsVisibility depending on whether
            // any phrases exist.
            noWordsGroup = (Group) view.findViewById(ViewIds.group_no_words);

            wordsView = view;
            wordsContainer.addView(view);
        }

        // Requests the phrase list from the server. WordsCallback receives the result with a
        // reference to this page.
        CommonHttpUtil.getCommonWordsList(new WordsCallback(this));
    }

    // 隐藏键盘
    public final boolean hideKeyboard() {
        // Returns true as soon as the hide request is made, not whether a keyboard was actually
        // open. The list's touch handler relies on this to consume touch-downs.
        if (inputMethodManager != null && inputEdit != null) {
            inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
            return true;
        }
        return false;
    }

    // 隐藏
    public final boolean hideFacePanel() {
        // Returns true only when the panel was visible and has now been hidden. The same holds for
        // hideWordsPanel.
        if (isFacePanelShown()) {
            faceContainer.setVisibility(View.GONE);
            faceButton.setSelected(false);
            return true;
        }
        return false;
    }

    public final boolean hideWordsPanel() {
        if (isWordsPanelShown()) {
            wordsContainer.setVisibility(View.GONE);
            wordsButton.setSelected(false);
            return true;
        }
        return false;
    }

    public final boolean isFacePanelShown() {
        // Only GONE counts as hidden, so an INVISIBLE container is still reported as shown.
        return faceContainer != null && faceContainer.getVisibility() != View.GONE;
    }

    public final boolean isWordsPanelShown() {
        return wordsContainer != null && wordsContainer.getVisibility() != View.GONE;
    }

    // 在光标处插入表情
    @Override
    public void onFailure(String faceText, int faceImageRes) {
        if (inputEdit != null) {
            // The emoticon span goes in at the selection start. When text is selected, the
            // selection is not replaced.
            inputEdit.getText().insert(inputEdit.getSelectionStart(), EmoticonSpans.spanWithIcon(faceText, faceImageRes));
        }
    }

    // 删除光标前的表情或字符
    @Override
    public void onComplete() {
        if (inputEdit != null) {
            // Example: for "hi[smile]" with the cursor at 9, the character before the cursor is
            // "]" and lastIndexOf finds "[" at 2, so 2 to 9 is deleted and "hi" remains. Without a
            // matching "[", only one character is removed.
            int selectionStart = inputEdit.getSelectionStart();
            String text = inputEdit.getText().toString();
            if (selectionStart > 0) {
                int start = selectionStart - 1;
                if ("]".equals(text.substring(start, selectionStart))) {
                    int lastIndexOf = text.lastIndexOf("[", selectionStart - 1);
                    if (lastIndexOf >= 0) {
                        inputEdit.getText().delete(lastIndexOf, selectionStart);
                        return;
                    }
                }
                inputEdit.getText().delete(start, selectionStart);
            }
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks are dispatched by view id. The video button and the send circle use their own
        // listeners and do not arrive here.
        if (id == ViewIds.btn_back) {
            //返回
            EventTracker.recordEvent(new ChatEvent("01010060101", 19));
            // The keyboard is hidden before the activity's exitChat runs.
            hideKeyboard();
            if (presenter != null) {
                ((RoomPresenterListener) presenter).activity.exitChat();
            }
        } else if (id == ViewIds.btn_send) {
            //发送
            sendText();
        } else if (id == ViewIds.btn_face) {
            // The face button's selection is flipped first, and the new state decides whether the
            // panel opens or closes.
            faceButton.setSelected(!faceButton.isSelected());
            if (faceButton.isSelected()) {
                AnalyticsEvent faceEvent = new ReportEvent("01010060403", null);
                faceEvent.biz_action = "ClickSPM";
                EventTracker.recordEvent(faceEvent);
                // When the phrase panel is open, the two panels swap at once and the message
                // adapter is reset. Otherwise the face panel appears after 200 ms through
                // ShowSecondViewRunnable on the handler, while the keyboard is hidden right away.
                if (isWordsPanelShown()) {
                    if (!isFacePanelShown()) {
                        faceContainer.setVisibility(View.VISIBLE);
                        resetMessageAdapter();
                    }
                    hideWordsPanel();
                } else {
                    if (handler != null) {
                        handler.postDelayed(new ShowSecondViewRunnable(this), 200);
                    }
                }

                hideKeyboard();

                // Opening emoticons leaves voice mode: the text input comes back with focus and
                // the hold-to-talk button is hidden.
                if (voiceCircleView.isSelected()) {
                    voiceCircleView.setSelected(false);
                    if(inputEdit.getVisibility() != View.VISIBLE){
                        inputEdit.setVisibility(View.VISIBLE);
                        inputEdit.requestFocus();
                    }

                    if (voiceRecordButton.getVisibility() == View.VISIBLE) {
                        voiceRecordButton.setVisibility(View.GONE);
                    }
                }
            } else {
                hideFacePanel();

                // Closing the panel forces the soft keyboard up on the input so typing can
                // continue.
                if (inputMethodManager != null && inputEdit != null) {
                    inputEdit.requestFocus();
                    inputMethodManager.showSoftInput(inputEdit, InputMethodManager.SHOW_FORCED);
                }
            }
        } else if (id == ViewIds.edit) {
            // 点击编辑框，收起表情或者常用语面板
            hideFacePanel();
            hideWordsPanel();
        } else if (id == ViewIds.voice_circle_view) {
            CommentTracker.report("01010060401",19);
            //语音切换键盘
            voiceCircleView.setSelected(!voiceCircleView.isSelected());
            voiceCircleView.setCurState(!voiceCircleView.getCurState());

            if (presenter != null) {
                // 申请权限
                RoomPresenterListener roomListener = (RoomPresenterListener) presenter;
                ChatRoomActivity activity = roomListener.activity;
                PhotoToggleCallback callback = new PhotoToggleCallback(roomListener);
                // The request covers storage and RECORD_AUDIO. PhotoToggleCallback handles the
                // result. Nothing happens when the activity has no messageLoader.
                PhotoPicker photoPicker = activity.messageLoader;
                if (photoPicker != null) {
                    photoPicker.requestPermissionsIfNeeded(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"}, callback);
                }
            }
        } else if (id == ViewIds.bottom_picture_img) {
            if (presenter != null) {
                CommentTracker.report("01010060502",19);
                ChatRoomActivity activity = ((RoomPresenterListener) presenter).activity;
                PhotoPicker photoPicker = activity.messageLoader;
                if (photoPicker != null) {
                    // Picking a picture first needs the storage permissions, and the outcome is
                    // handed to ImagePermissionCallback with the activity.
                    photoPicker.requestPermissionsIfNeeded(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"}, new ImagePermissionCallback(activity));
                }
            }
        } else if (id == ViewIds.bottom_camera_img) {
            if (presenter != null) {
                CommentTracker.report("01010060501",19);
                PhotoPicker photoPicker = ((RoomPresenterListener) presenter).activity.messageLoader;
                if (photoPicker != null) {
                    // The camera is opened through the activity's PhotoPicker with false as its
                    // only argument.
                    photoPicker.openCamera(false);
                }
            }
        } else if (id == ViewIds.btn_close_follow) {
            CommentTracker.report("01010060105",19);
            // Closing the VIP tip only hides the layout. Nothing else is reset.
            tipBecomeVipLayout.setVisibility(View.GONE);
        } else if (id == ViewIds.become_vip_tv) {
            EventTracker.recordEvent(new ChatEvent("01010060201",19));
            RouteNavigator.openVip("message_M_Popup",0);
        } else if (id == ViewIds.btn_option_more) {
            List<Integer> menuList = new ArrayList<>();
            // The menu has two entries, in order: the block label chosen by isBlack, then report.
            // ChatMenuClickListener handles the choice.
            menuList.add(isBlack ? StringRes.black_ing : StringRes.black);
            menuList.add(StringRes.report);
            Integer[] option_subs = menuList.toArray(new Integer[menuList.size()]);
            DialogUitl.getStringArrayDialog(context, option_subs, true, false, new ChatMenuClickListener(this)).show();
        } else if (id == ViewIds.bottom_present_img) {
            CommentTracker.report("01010060504", 19);
            if (presenter != null) {
                RoomPresenterListener roomListener = (RoomPresenterListener) presenter;
                UserBean user = roomListener.activity.user;
                if (user != null) {
                    // A null partner id is logged as an empty string so the event can still be
                    // built.
                    EventTracker.recordEvent(new UserBehaviorEvent("01010060504", "", user.getId()!=null?user.getId():"",18));

                    GiftDialog giftDialog = new GiftDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("liveUid", roomListener.activity.user.getId());
                    // The gift dialog is configured for chat: the partner id as liveUid, a fixed
                    // session id of "0", and the chat param type.
                    bundle.putString("chatSessionId", "0");
                    bundle.putString("chatParamType", "chat");
                    bundle.putString("firebase_type", "screen_message_send_gift");
                    giftDialog.setArguments(bundle);
                    ChatRoomActivity activity = roomListener.activity;
                    // The activity is set as the gift dialog's listener before the dialog is
                    // shown.
                    giftDialog.listener = activity;
                    giftDialog.show(activity.getSupportFragmentManager(), "ChatGiftDialogFragment");
                }
            }
        } else if (id == ViewIds.iv_translate) {
            // 消息翻译
            if (sendLimited && !VipChecker.isVip2()) {
                RouteNavigator.openVip("message_M_SendM", 3);
                pendingSend = true;
            } else {
                translateButton.setSelected(!translateButton.isSelected());
                translateEnabled = !translateEnabled;
                messageAdapter.translateEnabled = translateEnabled;
                // Every item is rebound after the toggle, because the adapter's translateEnabled
                // flag affects how items render.
                messageAdapter.notifyDataSetChanged();
            }
        } else if (id == ViewIds.iv_words) {
            wordsButton.setSelected(!wordsButton.isSelected());
            // Mirrors the face-button branch: the panels swap at once when the emoticon panel is
            // open, otherwise ShowFirstViewRunnable shows the phrase panel after 200 ms.
            if (wordsButton.isSelected()) {
                if (isFacePanelShown()) {
                    if (!isWordsPanelShown()) {
                        wordsContainer.setVisibility(View.VISIBLE);
                        resetMessageAdapter();
                    }
                    hideFacePanel();
                } else {
                    if (handler != null) {
                        handler.postDelayed(new ShowFirstViewRunnable(this), 200);
                    }
                }

                hideKeyboard();
            } else {
                hideWordsPanel();

                if (inputMethodManager != null && inputEdit != null) {
                    inputEdit.requestFocus();
                    inputMethodManager.showSoftInput(inputEdit, InputMethodManager.SHOW_FORCED);
                }
            }
        }
    }

    @Override
    public void onResume() {
        // pendingSend is cleared right after scheduling, so each return from the VIP page starts
        // at most one polling run. The first check comes one second later.
        if (pendingSend) {
            if (vipCheckHandler == null) {
                vipCheckHandler = new VipCheckHandler(this);
            }
            vipCheckHandler.sendEmptyMessageDelayed(0, 1000);
            pendingSend = false;
        }

        // Voice playback paused in onPause is resumed here.
        if(voiceMediaPlayer != null){
            voiceMediaPlayer.resume();
        }
    }

    @Override
    public void onPause() {
        if(voiceMediaPlayer != null){
            voiceMediaPlayer.pause();
        }
    }

    /**
     * Holds the page through a WeakReference, so queued poll messages do not keep the page
     * reachable.
     */
    public static class VipCheckHandler extends Handler {
        public WeakReference<ChatRoomView> chatRoomRef;

        public VipCheckHandler(ChatRoomView chatRoomView) {
            chatRoomRef = new WeakReference<>(chatRoomView);
        }

        @Override
        public void handleMessage(Message msg) {
            ChatRoomView chatRoomView = chatRoomRef.get();
            if (chatRoomView != null) {
                // 进行Vip状态检测
                if (chatRoomView.context == null ||
                        ((Activity) chatRoomView.context).isFinishing()) {
                    return;
                }

                // Polling ends without another request once the VIP check passes.
                if (VipChecker.isVip2()) {
                    return;
                }

                // Each poll fetches VIP state and, through refreshVipStatus, schedules the next
                // one.
                chatRoomView.refreshVipStatus(true);
            }
        }
    }

    /**
     * 结束录音
     */
    public static void finishVoiceRecord(ChatRoomView chatRoomView) {
        // Clearing the handler removes the 60-second recording runnable as well as any pending
        // panel-show runnable.
        Handler handler = chatRoomView.handler;
        ImMessageBean voiceMessage = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        TextView recordButton = chatRoomView.voiceRecordButton;
        if (recordButton != null) {
            recordButton.setBackground(chatRoomView.recordBgNormal);
            chatRoomView.voiceRecordButton.setText(chatRoomView.pressSayText);
            VoiceRecorder recorder = chatRoomView.recorder;
            long duration;
            // The recorder is stopped only if it is still recording. Exceptions from stop are
            // caught and logged so the button still resets. Without an active recording the
            // duration counts as 0.
            if (recorder.recording) {
                recorder.recording = false;
                try {
                    recorder.recorder.setOnErrorListener(null);
                    recorder.recorder.setOnInfoListener(null);
                    recorder.recorder.setPreviewDisplay(null);
                    recorder.recorder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                duration = System.currentTimeMillis() - recorder.recordStartTime;
            } else {
                duration = 0L;
            }
            chatRoomView.recordDuration = duration;
            // Recordings shorter than 2000 ms are rejected. For example, a 1500 ms press shows the
            // too-short toast, and resetVoiceRecord then deletes the file.
            if (duration < 2000) {
                // 录音时间过短
                ToastUtil.showText(StringResolver.resolve(StringRes.im_record_audio_too_short));
            } else {
                File file = chatRoomView.audioFile;
                ImConversationService service = TimChatManager.getInstance().imService;
                if (service != null) {
                    TIMMessage message = new TIMMessage();
                    TIMSoundElem soundElem = new TIMSoundElem();
                    soundElem.setPath(file.getAbsolutePath());
                    // The SDK duration is in whole seconds: 5400 ms becomes 5.
                    soundElem.setDuration(duration / 1000L);
                    if (message.addElement(soundElem) == 0) {
                        // A type 3 bean is built only when the IM service exists and addElement
                        // returns 0.
                        voiceMessage = new ImMessageBean(UserSession.getInstance().getUserId(), message, 3, true);
                    }
                }
                chatRoomView.pendingMessage = voiceMessage;
                if (voiceMessage != null) {
                    // On a send, the early return skips resetVoiceRecord, so the audio file stays
                    // on disk.
                    if (!chatRoomView.sendLimited || VipChecker.isVip2()) {
                        chatRoomView.checkAndSend("voice");
                        return;
                    }
                    // 消息限制
                    RouteNavigator.openVip("message_M_SendM", 1);
                    // A blocked send arms pendingSend and then falls through to resetVoiceRecord,
                    // which deletes the recording.
                    chatRoomView.pendingSend = true;
                }
            }
            chatRoomView.resetVoiceRecord();
        }
    }

    /**
     * 重置录音
     */
    public final void resetVoiceRecord() {
        // Deletes any recording file and clears the duration. It runs after a rejected or blocked
        // voice send.
        if (audioFile != null && audioFile.exists()) {
            audioFile.delete();
        }
        audioFile = null;
        recordDuration = 0;
    }

    // 发送文本消息
    public final void sendText() {
        // The input is trimmed, so whitespace-only text counts as empty and is rejected with a
        // toast.
        String content = TextInputUtil.getTrimmedText(inputEdit);

        if (TextUtils.isEmpty(content)) {
            ToastUtil.showRes(StringRes.content_empty);
            return;
        }

        if (sendLimited && !VipChecker.isVip2()) {
            // 消息限制
            RouteNavigator.openVip("message_M_SendM", 1);
            pendingSend = true;
            return;
        }

        boolean translateMessage = false;
        // Translation needs text left after emoticon tokens are removed. For example,
        // "[smile][cry]" leaves nothing, so the message is not flagged.
        String sourceText = content.replaceAll("\\[([\u4e00-\u9fa5\\w])+\\]", "");
        if (!TextUtils.isEmpty(sourceText)) {
            // The target language comes from the partner's profile. An empty value disables
            // translation.
            String targetLanguage = userBean.getSystemLanguage();
            if (!TextUtils.isEmpty(targetLanguage)) {
                String curLanguage = Locale.getDefault().getLanguage();
                // 对方是Vip且对方的语言与本机语言不同时，才进行翻译
                if (userBean.isVip() && !targetLanguage.equals(curLanguage)) {
                    translateMessage = true;
                }
            }
        }

        ImMessageBean textMessage = null;
        ImConversationService service = TimChatManager.getInstance().imService;
        if (service != null) {
            TIMMessage message = new TIMMessage();
            TIMTextElem textElem = new TIMTextElem();
            textElem.setText(content);
            // After the content element, three tagged text elements follow: nickName, avatar and
            // sender. Only element 0 is read back in sendCallback.
            if (message.addElement(textElem) == 0) {
                TIMTextElem nameElem = new TIMTextElem();
                nameElem.setText("nickName:" + UserSession.getInstance().getUser().getUserNiceName());
                message.addElement(nameElem);
                TIMTextElem avatarElem = new TIMTextElem();
                avatarElem.setText("avatar:" + UserSession.getInstance().getUser().getAvatarThumb());
                message.addElement(avatarElem);
                TIMTextElem senderElem = new TIMTextElem();
                senderElem.setText("sender:norobot");
                message.addElement(senderElem);
                // Type 1 marks a text bean, which sendCallback uses to decide whether to clear the
                // input.
                textMessage = new ImMessageBean(UserSession.getInstance().getUserId(), message, 1, true);
            }
        }
        if (textMessage != null) {
            // Both flags are read later in sendCallback after the server check passes.
            textMessage.setNeedTranslate(translateMessage);
            textMessage.setTargetLanguage(userBean.getSystemLanguage());
            pendingMessage = textMessage;
            checkAndSend("text");
        } else {
            // Reached when the IM service is absent or the first element could not be added.
            ToastUtil.showRes(StringRes.im_msg_send_failed);
        }
    }

    /**
     * 发送图片
     */
    public void sendImage(String imagePath) {
        // An empty path is ignored with no toast.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }

        if (sendLimited && !VipChecker.isVip2()) {
            // 消息限制
            RouteNavigator.openVip("message_M_SendM", 1);
            pendingSend = true;
            return;
        }

        ImMessageBean imageMessage = null;
        ImConversationService service = TimChatManager.getInstance().imService;
        if (service != null) {
            TIMMessage message = new TIMMessage();
            TIMImageElem imageElem = new TIMImageElem();
            imageElem.setPath(imagePath);
            // Image beans carry nickName and avatar elements but no sender element, and use type
            // 2.
            if (message.addElement(imageElem) == 0) {
                TIMTextElem nameElem = new TIMTextElem();
                nameElem.setText("nickName:" + UserSession.getInstance().getUser().getUserNiceName());
                message.addElement(nameElem);
                TIMTextElem avatarElem = new TIMTextElem();
                avatarElem.setText("avatar:" + UserSession.getInstance().getUser().getAvatarThumb());
                message.addElement(avatarElem);
                imageMessage = new ImMessageBean(UserSession.getInstance().getUserId(), message, 2, true);
            }
        }
        if (imageMessage == null) {
            ToastUtil.showRes(StringRes.im_msg_send_failed);
            return;
        }
        pendingMessage = imageMessage;
        checkAndSend("image");
    }

    /**
     * 检测Im是否可用
     */
    public final void checkAndSend(String msgType) {
        String imError = null;
        // When the session reports IM as not logged in, a toast is shown and no request is made.
        if (!UserSession.getInstance().imLoggedIn) {
            imError = "IM暂未接入，无法使用";
        }

        if (!TextUtils.isEmpty(imError)) {
            ToastUtil.showText(imError);
            return;
        }

        if (pendingMessage != null) {
            // The analytics call is wrapped so that a failure there cannot block the send check.
            try {
                ActivityEvent sendMsgEvent = new ActivityEvent("01010060000", msgType, targetUid, 16);
                EventTracker.recordEvent(sendMsgEvent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String uid = UserSession.getInstance().getUserId();
            String token = UserSession.getInstance().getToken();
            // The server check sends uid, token and the partner id, and its result goes to
            // sendCallback. The checkIm tag is one of the names release passes to
            // CallRequestUtil.trace.
            HttpClient.getInstance().get("Im.Check", "checkIm")
                    .params("uid", uid)
                    .params("token", token)
                    .params("touid", targetUid)
                    .execute(sendCallback);
        } else {
            ToastUtil.showRes(StringRes.im_msg_send_failed);
        }
    }

    /**
     * {@link org.greenrobot.eventbus.Subscribe}：注册当前接收事件的方法
     * {@link ThreadMode}：
     *     MAIN
     *          如果在主线程发布，则直接调用处理事件的方法
     *          如果在子线程发布，事件将被加入消息队列，并且发送到主线程，并在主线程中调用方法
     *     BACKGROUND
     *          如果在主线程发布，将创建或复用一个子线程，在该子线程中调用方法
     *          如果在发布线程发布，直接在发布线程中调用方法
     *     POSTING:事件处理函数的线程跟发布事件的线程在同一个线程
     *     ASYNC:无论事件在那个线程发布，都会创建新的子线程在执行方法
     *
     *
     * ThreadMode.MAIN
     *     {@link ImMessageBean}：收到或者发送消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImMessageBean(ImMessageBean message) {
        // Only messages from this partner are handled, and only while the session is neither muted
        // nor hidden.
        if (message.getUid().equals(targetUid)
                && (!UserSession.getInstance().muted)
                && (!UserSession.getInstance().hidden)) {

            if (messageAdapter != null) {
                try {
                    UserBehaviorEvent sendMsgEvent = new UserBehaviorEvent("01010060000",
                            message.getUid()!=null?message.getUid():"",
                            String.valueOf(message.getType()),
                            14);
                    EventTracker.recordEvent(sendMsgEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                messageAdapter.addMessage(message);
                // After the message is added, the conversation flag for this partner is set to
                // false.
                TimChatManager.getInstance().setConversationFlag(targetUid,false);
            }

            if (context instanceof ChatRoomActivity){
                if(message.getGiftBean() != null){
                    ChatRoomActivity activity = (ChatRoomActivity) context;
                    ChatReceiveGiftBean giftBean = message.getGiftBean();
                    // A gift animation plays only while the activity is not paused. Its controller
                    // is created and initialised on first use and then kept on the activity.
                    if (!activity.isPaused) {
                        if (activity.giftAnimationController == null) {
                            activity.giftAnimationController = new GiftAnimationController(activity.mContext, activity.rootLayout);
                            activity.giftAnimationController.init();
                        }
                        activity.giftAnimationController.showGift(giftBean);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImRemoveAllMsgEvent(ImRemoveAllMsgEvent event) {
        if (event.getToUid().equals(targetUid)) {
            if (messageAdapter != null) {
                // The adapter's own list is cleared in place and then fully refreshed, so the list
                // on screen empties right away.
                List<ImMessageBean> messages = messageAdapter.messageList;
                if (messages != null) {
                    messages.clear();
                }
                messageAdapter.notifyDataSetChanged();
            }
        }
    }

    public final void initMediaHelper() {
        // The media helper is created on the first robot-media tap and reused after that.
        if (robotMediaHelper == null) {
            robotMediaHelper = new ChatMediaHelper(context, userBean);
            robotMediaHelper.listener = new ChatMediaActions.Listener() {
                @Override
                public void onMediaUnlocked(String mediaId, int canSee) {
                    ChatMessageAdapter adapter = messageAdapter;
                    if (!TextUtils.isEmpty(mediaId)) {
                        int size = adapter.messageList.size();
                        for (int i = 0; i < size; i++) {
                            ImMessageBean bean = adapter.messageList.get(i);
                            // Only the first type-8 bean with a matching media id is updated. The
                            // adapter is not refreshed here.
                            if (8 == bean.getType() && mediaId.equals(bean.getRobotInfoBean().getMediaId())) {
                                bean.getRobotInfoBean().setCanSee(canSee);
                                return;
                            }
                        }
                    }
                }
            };
        }
    }

    public void onRobotPhotoClick(RobotInfoBean robotInfoBean) {
        initMediaHelper();
        PhotoBean photo = new PhotoBean();
        // Media sent by the user counts as viewable and belongs to the user. Media from the
        // partner keeps its canSee value and logs a Firebase event whose name depends on whether
        // action is 30 or 31. Other actions log nothing.
        if (robotInfoBean.isFromSelf()) {
            photo.setCansee(1);
            photo.setUid(UserSession.getInstance().getUserId());
        } else {
            photo.setCansee(robotInfoBean.getCanSee());
            photo.setUid(targetUid);
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, robotInfoBean.getMediaId());
            if (30 == robotInfoBean.getAction()) {
                FirebaseAnalytics.getInstance(context).logEvent("fire_message_click_rb_free_photo", bundle);
            } else if (31 == robotInfoBean.getAction()) {
                FirebaseAnalytics.getInstance(context).logEvent("fire_message_click_rb_private_photo", bundle);
            }
        }

        photo.setCoin(robotInfoBean.getCoin());
        photo.setId(robotInfoBean.getMediaId());
        photo.setIsprivate(robotInfoBean.getIsPrivate());
        photo.setThumb(robotInfoBean.getThumb());
        photo.setDuration(robotInfoBean.getDuration());
        // The user's own photos, or photos already viewable, open at once. Any other photo is
        // first checked with the server, and PhotoBuyCallback handles the result.
        if (CurrentUserUtil.isCurrentUser(photo.getUid()) || photo.isCanSee()) {
            robotMediaHelper.viewPhoto(photo);
        } else {
            CommonHttpUtil.checkPhotoCanSee(photo.getId(), photo.getUid(), new PhotoBuyCallback(robotMediaHelper, photo));
        }
    }

    public void onRobotVideoClick(RobotInfoBean robotInfoBean) {
        initMediaHelper();
        VideoBean video = new VideoBean();
        if (robotInfoBean.isFromSelf()) {
            video.setCansee(1);
            video.setUid(UserSession.getInstance().getUserId());
        } else {
            video.setCansee(robotInfoBean.getCanSee());
            video.setUid(targetUid);

            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, robotInfoBean.getMediaId());
            if (32 == robotInfoBean.getAction()) {
                FirebaseAnalytics.getInstance(context).logEvent("fire_message_click_rb_free_video", bundle);
            } else if (33 == robotInfoBean.getAction()) {
                FirebaseAnalytics.getInstance(context).logEvent("fire_message_click_rb_private_video", bundle);
            }
        }

        video.setCoin(robotInfoBean.getCoin());
        video.setId(robotInfoBean.getMediaId());
        video.setThumb(robotInfoBean.getThumb());
        video.setIsprivate(robotInfoBean.getIsPrivate());
        video.setHref(robotInfoBean.getVideoUrl());
        video.setDuration(robotInfoBean.getDuration());
        // The user's own videos are posted as a ChatPlayVideoEvent carrying the session user.
        // Viewable ones play through the helper, and the rest go through the server check.
        if (CurrentUserUtil.isCurrentUser(video.getUid())) {
            video.setUserBean(UserSession.getInstance().getUser());
            org.greenrobot.eventbus.EventBus.getDefault().post(new ChatPlayVideoEvent(video));
        } else if (video.isCanSee()) {
            robotMediaHelper.playVideo(video);
        } else {
            CommonHttpUtil.checkVideoCanSee(video.getId(), video.getUid(), new VideoBuyCallback(robotMediaHelper, video));
        }
    }

    public void release() {
        // The request tags passed here include checkIm, the tag checkAndSend uses.
        CallRequestUtil.trace("checkIm");
        CallRequestUtil.trace("chargeSendIm");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Clearing and nulling the handler stops the recording and panel runnables, and the null
        // checks elsewhere then skip new posts.
        handler = null;
        if (recorder != null) {
            MediaRecorder mediaRecorder = recorder.recorder;
            if (mediaRecorder != null) {
                // Stop and release are each attempted, and exceptions are logged. shutdownNow then
                // interrupts the record task.
                try {
                    mediaRecorder.setOnErrorListener(null);
                    recorder.recorder.setOnInfoListener(null);
                    recorder.recorder.setPreviewDisplay(null);
                    recorder.recorder.stop();
                    recorder.recorder.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ExecutorService executor = recorder.executor;
            if (executor != null) {
                executor.shutdownNow();
            }
        }
        recorder = null;
        if (voiceMediaPlayer != null) {
            voiceMediaPlayer.release();
        }
        voiceMediaPlayer = null;
        if (messageAdapter != null) {
            // The adapter's animator is cancelled and its listeners are dropped before the
            // reference is cleared.
            ValueAnimator animator = messageAdapter.animator;
            if (animator != null) {
                animator.cancel();
            }
            messageAdapter.actionListener = null;
            messageAdapter.longClickListener = null;
            messageAdapter.voiceListener = null;
            messageAdapter.robotListener = null;
        }
        messageAdapter = null;
        ImConversationService service = TimChatManager.getInstance().imService;
        if (service != null) {
            ((ImMessageHandler) service).postUnreadCount();
        }
        // Pairs with the registration in initView, so no more events reach this page.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        presenter = null;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

    // 刷新Vip状态
    public final void refreshVipStatus(boolean checkVipResult) {
        // The VIP request is asynchronous. When checkVipResult is true, the next poll is scheduled
        // below right away, before any response arrives.
        CommonHttpUtil.getMyVip(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null && info.length > 0) {
                    // info[0] is parsed as JSON, and its isvip field gives the server's VIP state.
                    JSONObject obj = JSON.parseObject(info[0]);
                    int isVip = obj.getIntValue("isvip");
                    if (context != null && !((Activity) context).isFinishing()) {
                        if (checkVipResult) {

                            // The success dialog shows only when the server reports VIP while the
                            // local check still does not. The check happens before setIsvip below
                            // updates the session user, and it cancels any further polling.
                            if (1 == isVip && !VipChecker.isVip2()) {
                                VipRechargeSuccessDialog dialog = new VipRechargeSuccessDialog();
                                dialog.show(((AbsActivity) context).getSupportFragmentManager(), "VipRechargeSuccessDialog");
                                if (vipCheckHandler != null) {
                                    vipCheckHandler.removeCallbacksAndMessages(null);
                                }
                                vipCheckCount = 0;
                            }
                        }
                    }

                    UserSession.getInstance().getUser().setIsvip(obj.getIntValue("isvip"));
                    AppPrefs appPrefs = AppPrefs.getInstance();
                    String userJson = JSON.toJSONString(UserSession.getInstance().getUser());
                    // The updated user is saved as JSON under userInfo in the app preferences, so
                    // the new VIP state outlasts this page.
                    SharedPrefsWriter.putString(appPrefs.preferences, "userInfo", userJson);
                }
            }

            @Override
            public void onFinish() {
            }
        });

        if (checkVipResult) {
            // Reposts while the count is below 9, then resets it. Counting the first poll from
            // onResume, a run makes at most ten checks about one second apart.
            if (vipCheckCount < 9) {
                if (vipCheckHandler != null) {
                    vipCheckHandler.sendEmptyMessageDelayed(0, 1000);
                }
                vipCheckCount++;
            } else {
                vipCheckCount = 0;
            }
        }
    }

    /** The partner's profile is being fetched while loading; once it is there the page is shown. */
    public void setLoading(boolean loading) {
        if (loading) {
            detach();
        } else {
            attach();
        }
    }

    /**
     * A tap on a voice message: a second tap on the playing one stops it; otherwise the clip (sent
     * file, or the one fetched into the voice cache) plays while its bubble blinks, and the list
     * holds still until VoicePlayEndListener runs.
     */
    @Override
    public void onVoiceClick(final ChatVoiceLayout voiceLayout, ImMessageBean message) {
        if (messageAdapter == null) {
            return;
        }
        if (voiceMediaPlayer == null) {
            voiceMediaPlayer = new VoiceMediaPlayerUtil(context);
            voiceMediaPlayer.onPlayEndListener = new VoicePlayEndListener(this);
        }
        // Whatever voice is playing is stopped first. A tap on the same layout ends there, so a
        // second tap acts as stop.
        boolean same = messageAdapter.playingVoiceLayout == voiceLayout;
        if (messageAdapter.playingVoiceLayout != null) {
            voiceMediaPlayer.stop();
            voiceMediaPlayer.onPlayEndListener.onPlayEnd();
        }
        if (same) {
            return;
        }
        TimChatManager.getInstance().getVoiceFile(message, new app.base.ResultCallback<File>() {
            @Override
            public void onResult(File file) {
                // The file callback can arrive after release has cleared the adapter or the
                // player, in which case it is ignored.
                if (messageAdapter == null || voiceMediaPlayer == null) {
                    return;
                }
                messageAdapter.playingVoiceLayout = voiceLayout;
                voiceLayout.startAnim();
                if (messageAdapter.recyclerView != null) {
                    // The list's layout is frozen while the clip plays, so the blinking bubble
                    // keeps its place.
                    messageAdapter.recyclerView.setLayoutFrozen(true);
                }
                voiceMediaPlayer.play(file.getAbsolutePath());
            }
        });
    }

    public void resetMessageAdapter() {
        if (messageAdapter != null) {
            // Called when one panel replaces the other at once, so the message adapter is reset
            // for the new layout.
            messageAdapter.reset();
        }
    }

    public void updateCommonWordsVisibility(boolean exist) {
        // An empty list hides the phrase body with INVISIBLE, keeping its space, and shows the
        // no-phrases group.
        wordsBodyGroup.setVisibility(exist ? View.VISIBLE : View.INVISIBLE);
        noWordsGroup.setVisibility(exist ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Stops any pending VIP polling and drops the handler.
        if (vipCheckHandler != null) {
            vipCheckHandler.removeCallbacksAndMessages(null);
            vipCheckHandler = null;
        }

        CommonHttpUtil.cancel("getAnchorCheck");
    }

    /**
     * {@link org.greenrobot.eventbus.Subscribe}：注册当前接收事件的方法
     * {@link ThreadMode}：
     *     MAIN
     *          如果在主线程发布，则直接调用处理事件的方法
     *          如果在子线程发布，事件将被加入消息队列，并且发送到主线程，并在主线程中调用方法
     *     BACKGROUND
     *          如果在主线程发布，将创建或复用一个子线程，在该子线程中调用方法
     *          如果在发布线程发布，直接在发布线程中调用方法
     *     POSTING:事件处理函数的线程跟发布事件的线程在同一个线程
     *     ASYNC:无论事件在那个线程发布，都会创建新的子线程在执行方法
     *
     *
     * ThreadMode.MAIN
     *     {@link BlackEvent}:拉黑成功后的事件通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlackEvent(BlackEvent e) {
        if (e.getToUid().equals(targetUid)) {
            // Only an isBlack of 1 counts as blocked. The value changes the label in the
            // more-options menu.
            isBlack = e.getIsBlack() == 1;
        }
    }

    /**
     * {@link org.greenrobot.eventbus.Subscribe}：注册当前接收事件的方法
     * {@link ThreadMode}：
     *     MAIN
     *          如果在主线程发布，则直接调用处理事件的方法
     *          如果在子线程发布，事件将被加入消息队列，并且发送到主线程，并在主线程中调用方法
     *     BACKGROUND
     *          如果在主线程发布，将创建或复用一个子线程，在该子线程中调用方法
     *          如果在发布线程发布，直接在发布线程中调用方法
     *     POSTING:事件处理函数的线程跟发布事件的线程在同一个线程
     *     ASYNC:无论事件在那个线程发布，都会创建新的子线程在执行方法
     *
     *
     * ThreadMode.MAIN
     *     {@link CommonWordsListEvent}
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatCommonWordsEventEvent(CommonWordsListEvent e) {
        commonWords = e.getList();
        // The local list is replaced and handed to the adapter, and the empty state follows its
        // size.
        wordsAdapter.setItems(commonWords);
        updateCommonWordsVisibility(commonWords.size() > 0);
    }

    /**
     * {@link org.greenrobot.eventbus.Subscribe}：注册当前接收事件的方法
     * {@link ThreadMode}：
     *     MAIN
     *          如果在主线程发布，则直接调用处理事件的方法
     *          如果在子线程发布，事件将被加入消息队列，并且发送到主线程，并在主线程中调用方法
     *     BACKGROUND
     *          如果在主线程发布，将创建或复用一个子线程，在该子线程中调用方法
     *          如果在发布线程发布，直接在发布线程中调用方法
     *     POSTING:事件处理函数的线程跟发布事件的线程在同一个线程
     *     ASYNC:无论事件在那个线程发布，都会创建新的子线程在执行方法
     *
     *
     * ThreadMode.MAIN
     *     {@link CommonWordsAddEvent}
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonWordsAddEvent(CommonWordsAddEvent e) {
        if (commonWords == null) {
            commonWords = new ArrayList<>();
        }

        // A new phrase means the list is no longer empty, so the body group is shown before the
        // phrase is added at the top.
        updateCommonWordsVisibility(true);
        commonWords.add(0, e.getBean());
        wordsAdapter.addItem(0, e.getBean());
        // Scrolls to the top so the phrase just added, at position 0, is visible.
        wordsRecyclerView.scrollToPosition(0);
    }

    /**
     * {@link org.greenrobot.eventbus.Subscribe}：注册当前接收事件的方法
     * {@link ThreadMode}：
     *     MAIN
     *          如果在主线程发布，则直接调用处理事件的方法
     *          如果在子线程发布，事件将被加入消息队列，并且发送到主线程，并在主线程中调用方法
     *     BACKGROUND
     *          如果在主线程发布，将创建或复用一个子线程，在该子线程中调用方法
     *          如果在发布线程发布，直接在发布线程中调用方法
     *     POSTING:事件处理函数的线程跟发布事件的线程在同一个线程
     *     ASYNC:无论事件在那个线程发布，都会创建新的子线程在执行方法
     *
     *
     * ThreadMode.MAIN
     *     {@link FollowEvent}:关注用户成功后的事件通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent e) {
        if (e.getToUid().equals(targetUid)) {
            e.getIsAttention();
        }
    }

}
