/*
 * Hosts a support chat screen with two views: a bot and FAQ view drawn from sessionMessages, and
 * an agent chat drawn from chatMessages, chosen by displayMode and isConnectedToAgent.
 * setViewState is the main switch: it sets the mode flags and posts a ButtonStateUpdater.
 * switchToHumanChat moves into the agent view, and back press or endSession leave it. Incoming
 * data arrives through addBotReplies, addNicknameMessage, addSystemMessage and showUserMessage,
 * which post their view work to the UI thread. Outgoing text, feedback, surveys and logouts are
 * wrapped in EventMessage and run on background threads. Much state is shared through static flags
 * on SdkConfig, ChatClient, ChatConnectionHelper, NetworkProbe and AliceBotManager, which the
 * lifecycle methods reset.
 */
package garrimex.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.ljoy.chatbot.FAQActivity;
import com.ljoy.chatbot.OPActivity;
import com.ljoy.chatbot.PhotoView.PhotoView;
import com.ljoy.chatbot.WebViewActivity;
import com.ljoy.chatbot.adapter.ABFaqAdapter;
import com.ljoy.chatbot.utils.NetWorkStateReceiver;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import app.chat.util.ActivityUtils;
import app.chat.util.ChatConnectionHelper;
import app.chat.util.ChatPrefs;
import app.chat.util.MessageUtils;
import app.chat.util.NetworkProbe;
import app.chat.util.PushUserConfig;
import app.chat.util.ResourceUtils;
import app.chat2.ChatMessageRequest;
import app.chat2.FeedbackRequest;
import app.chat2.LogoutRequest;
import app.chat2.SurveyChatMessage;
import app.chat6.SdkConfig;
import app.chat7.ChatClient;
import app.chatbot.AliceBotManager;
import app.faq2.FaqStore;
import app.faq2.TaskRunner;
import app.model.ItemDetail;
import app.model2.ChatMessage;
import app.model2.WelcomeConfig;
import app.source.SourceSelector;
import app.support2.ActivityToggleTask;
import app.ui.ItemAdapter;
import garrimex.chat.EvaluationView;
import common.BaseFragment;
import app.identity.Identity;
import event.EventMessage;
import core.ChatHolder;

public class ChatFragment extends BaseFragment {
    /**
     * 0 for the bot and FAQ view, 3 for agent chat. restoreDraft, showConversationHint and
     * refreshMessageList act only in the matching mode, and onCreate seeds it from the showType
     * argument.
     */
    public int displayMode;
    public ListView messageList;
    public ImageButton sendButton;
    public ImageButton faqListButton;
    public EditText inputEdit;
    /**
     * Static, so it is shared by every instance; onBackPressed clears it when leaving agent chat.
     */
    public static boolean isSessionOpen;
    public ImageButton albumButton;
    public TextView titleText;
    public TextView conversationText;
    public ImageView redDotImage;
    public RelativeLayout mainLayout;
    public RelativeLayout secondaryLayout;
    public FrameLayout emptyLayout;
    public VideoView videoView;
    public PhotoView fullImageView;
    public ImageView loadingVideoAnim;
    public ABFaqAdapter faqAdapter;
    public View rootView;
    /**
     * Last state passed to setViewState; updateConversationHint never shows the hint while it is
     * 2, the state switchToHumanChat enters.
     */
    public int viewState;
    /**
     * Set on entering state 3 and cleared by switchToHumanChat. showConversationHint needs it,
     * plus a positive SdkConfig progress, before it shows the red dot.
     */
    public boolean hasUnread;
    /**
     * While false, ButtonStateUpdater shows the hint as soon as the FAQ, list button and stop
     * conditions hold.
     */
    public boolean isAlertShown = false;
    public ListView faqAlertList;
    public ProgressBar loadingProgress;
    public NetWorkStateReceiver networkReceiver;
    /**
     * Selects which list gets redrawn: updateMessageList acts only while this is false,
     * refreshMessageList only while it is true.
     */
    public boolean isConnectedToAgent;
    /**
     * Set by switchToHumanChat. While set, a back press in agent chat returns to the bot view
     * instead of logging out.
     */
    public boolean isPendingConversation;
    /**
     * Set when entering agent chat from onViewCreated or the hint click, and cleared when back
     * returns to the bot view.
     */
    public boolean isInputLocked;
    /**
     * True in states 1 and 3; ButtonStateUpdater and refreshConversationState use it to decide
     * whether the hint may show.
     */
    public boolean isFaqShown;
    public int retryCount = 0;
    public boolean isWaitingReply;
    /**
     * Bot-side messages shown by MessageListUpdater. They are also the input for the network tag
     * that endSession sends.
     */
    public ArrayList<ChatMessage> sessionMessages = new ArrayList<>();
    /**
     * Filled alongside sessionMessages by addBotMessage; endSession sends it with the logout only
     * while AliceBotManager.isBusy.
     */
    public ArrayList<ChatMessage> cachedMessages = new ArrayList<>();
    /**
     * Replies collected by addBotReplies; their name ids go with the logouts sent from
     * onBackPressed and endSession.
     */
    public ArrayList<ChatMessage> botReplies = new ArrayList<>();
    /**
     * Agent-side messages shown by refreshMessageList, counted by hasNewMessages and by the stored
     * unread count.
     */
    public ArrayList<ChatMessage> chatMessages = new ArrayList<>();
    public SourceSelector faqModel;
    /**
     * Filled by parseKeywords and cleared, together with subKeywords, on each sent text message.
     */
    public ArrayList<String> keywords = new ArrayList<>();
    public ArrayList<String> subKeywords = new ArrayList<>();
    public List<ItemDetail> faqItems = new ArrayList<>();
    /**
     * Size of chatMessages when feedback was last sent. hasNewMessages and the unread count
     * compare against it, and 0 means there is no baseline yet.
     */
    public int lastMessageCount;
    public boolean isBotActive;
    public boolean hasSuggestion;
    public LinearLayout albumParentLayout;
    /** Set once the agent chat was rated. */
    public boolean evaluated;
    /** The list is rebuilt after the rating when set. */
    public boolean reloadPending;
    public boolean shouldKeepPending;
    /** While set, a login answer leaves the fragment's state as it is. */
    public static boolean blockStateRefresh;
    /**
     * Kept in a field so onDestroyView can remove the same instance that onCreateView added.
     */
    private OPActivity.c_2 touchListener;

    public ChatFragment() {
        super(1);
    }

    /**
     * Applies the stored language, then sets the mode and flags for the state: 0 is the plain bot
     * view, 1 the FAQ, and 3 the FAQ with unread and suggestion. 4 defers to
     * switchToHumanChatAsync, and any other value, such as the 2 that switchToHumanChat passes,
     * enters agent chat.
     */
    public void setViewState(final int targetState) {
        if (getActivity() != null) {
            ResourceUtils.applyLanguage(getActivity(), ActivityUtils.normalizeInLocale(FaqStore.getDefaultInstance().getLanguage()));
        }

        this.viewState = targetState;
        if (this.viewState == 0) {
            this.displayMode = 0;
            this.isConnectedToAgent = false;
            this.isFaqShown = false;
        } else if (this.viewState == 1) {
            this.displayMode = 0;
            SdkConfig config = SdkConfig.SingletonHolder.INSTANCE;
            // Once chatReady is set by addSystemMessage, state 1 is replaced by state 3. Example:
            // progress 0 becomes 1 so the red dot can show, the recursion posts an updater for 3,
            // and the return stops a second one for 1.
            if (config.chatReady) {
                if (config.progress == 0) {
                    config.progress = 1;
                }
                this.setViewState(3);
                return;
            }

            this.isConnectedToAgent = false;
            this.isFaqShown = true;
        } else if (this.viewState == 3) {
            this.displayMode = 0;
            this.isConnectedToAgent = false;
            this.isFaqShown = true;
            this.hasUnread = true;
            this.hasSuggestion = true;
        } else {
            // State 4 returns before any updater is posted; switchToHumanChat then calls back here
            // with 2, which posts its own.
            if (this.viewState == 4) {
                this.switchToHumanChatAsync();
                return;
            }

            this.displayMode = 3;
            this.isConnectedToAgent = true;
            this.isFaqShown = false;
            // Zero progress keeps showConversationHint from turning on the red dot.
            SdkConfig.SingletonHolder.INSTANCE.progress = 0;
        }

        // ButtonStateUpdater touches views, so it runs on the UI thread and only while attached to
        // an activity.
        if (this.getActivity() != null) {
            this.getActivity().runOnUiThread(new ButtonStateUpdater(this, targetState));
        }

    }

    /**
     * Static helper used by ButtonStateUpdater and the UI-thread tasks. It hides both the hint
     * text and the red dot without checking the mode.
     */
    public static void hideConversationHint(ChatFragment fragment) {
        fragment.conversationText.setVisibility(View.GONE);
        fragment.redDotImage.setVisibility(View.GONE);
    }

    /**
     * Acts only in the bot view (displayMode 0). It may turn the red dot on but never off, so
     * callers rely on hideConversationHint or ButtonStateUpdater to clear it.
     */
    public final void showConversationHint() {
        if (this.displayMode == 0) {
            this.conversationText.setVisibility(View.VISIBLE);
            this.conversationText.setText(ResourceUtils.getResourceId(this.getContext(), "string", "garrimex_goto_Elva"));
            if (this.hasUnread && SdkConfig.SingletonHolder.INSTANCE.progress > 0) {
                this.redDotImage.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public boolean onBackPressed() {
        if (this.getActivity() != null) {
            boolean handled = true;
            if (this.videoView != null && this.videoView.getVisibility() == View.VISIBLE) {
                // False here means the press only closed an overlay and the chat stays open.
                handled = false;
                if (this.videoView.isPlaying()) {
                    this.videoView.stopPlayback();
                }

                this.hideMainLayouts();
            } else if (this.fullImageView != null && this.fullImageView.getVisibility() == View.VISIBLE) {
                handled = false;
                this.hideMainLayouts();
            }

            if (handled) {
                // In agent chat with ClassifyFragment.sortAscending set, a pending conversation
                // returns to the bot view; otherwise the screen sends a type 2 logout and closes.
                // Every other case goes through endSession.
                if (this.isConnectedToAgent) {
                    EvaluationView.reset();
                    if (ClassifyFragment.sortAscending) {
                        isSessionOpen = false;
                        this.isWaitingReply = false;
                        if (this.isPendingConversation) {
                            this.isInputLocked = false;
                            this.inputEdit.setText("");
                            this.displayMode = 0;
                            // Order matters: setViewState(1) clears isConnectedToAgent, which
                            // updateMessageList needs before it will redraw the bot list.
                            this.setViewState(1);
                            this.updateMessageList();
                            this.setInputVisible(true);
                            this.showConversationHint();
                            return true;
                        }

                        LogoutRequest logoutRequest = new LogoutRequest(2, "", null, MessageUtils.toJsonNameIds(this.botReplies));
                        EventMessage prioritizedLogout = new EventMessage(logoutRequest);
                        Thread logoutThread = new Thread(prioritizedLogout, "窗口一");
                        logoutThread.start();
                        ChatHolder.setCurrentFragment(null);
                        this.getActivity().finish();
                        return true;
                    }
                }

                this.endSession();
            }

            return true;
        } else {
            return true;
        }
    }

    /**
     * Sends a type 1 logout tagged with the network type found in sessionMessages and the bot
     * reply ids, then closes the activity. The cached bot messages go along only while
     * AliceBotManager.isBusy; otherwise that slot is null. Both branches call finish on
     * getActivity(), so this must run while attached.
     */
    public final void endSession() {
        this.isWaitingReply = false;
        String networkTag = NetworkProbe.resolveNetworkType(this.sessionMessages);
        LogoutRequest logoutRequest;
        EventMessage prioritizedLogout;
        Thread logoutThread;
        if (AliceBotManager.isBusy) {
            logoutRequest = new LogoutRequest(1, networkTag, MessageUtils.toJsonMessages(this.cachedMessages), MessageUtils.toJsonNameIds(this.botReplies));
            prioritizedLogout = new EventMessage(logoutRequest);
            logoutThread = new Thread(prioritizedLogout, "窗口一");
            logoutThread.start();
            ChatHolder.setCurrentFragment(null);
            this.getActivity().finish();
        } else {
            logoutRequest = new LogoutRequest(1, networkTag, null, MessageUtils.toJsonNameIds(this.botReplies));
            prioritizedLogout = new EventMessage(logoutRequest);
            logoutThread = new Thread(prioritizedLogout, "窗口一");
            logoutThread.start();
            ChatHolder.setCurrentFragment(null);
            this.getActivity().finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        // Without arguments nothing is set and displayMode keeps its default 0. A missing showType
        // also means 0, and the mode and arguments go to PushUserConfig together.
        if (args != null) {
            if (this.getActivity() != null) {
                ResourceUtils.applyLanguage(this.getActivity(), ActivityUtils.normalizeInLocale(FaqStore.getDefaultInstance().getLanguage()));
            }

            int mode = 0;
            if (args.containsKey("showType")) {
                mode = args.getInt("showType");
            }

            this.displayMode = mode;
            PushUserConfig.SharedInstanceHolder.INSTANCE.applyUserInfo(args, mode);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.touchListener = new OPActivity.c_2() {
            @Override
            public void a(MotionEvent event) {
                // A touch that starts outside the focused edit text hides the keyboard.
                if (event.getAction() == MotionEvent.ACTION_DOWN && ChatFragment.this.getActivity() != null && ActivityUtils.isOutsideEditText(ChatFragment.this.getActivity().getCurrentFocus(), event)) {
                    ActivityUtils.hideKeyboard(ChatFragment.this.getActivity());
                }

            }
        };
        // The host must be an OPActivity; the cast throws ClassCastException otherwise.
        if (this.getActivity() != null) {
            ((OPActivity) this.getActivity()).c.add(touchListener);
        }

        // A saved rootView is returned as is, so the one-time setup in onViewCreated is skipped
        // when the view is recreated.
        return this.rootView == null ? inflater.inflate(ResourceUtils.getResourceId(this.getActivity(), "layout", "garrimex_op_main_message"), container, false) : this.rootView;
    }

    @Override
    public void onDestroy() {
        // Resets the shared static state this screen set and sends a type 2 logout with no
        // payload. It also empties all four message lists and the cached message JSON.
        super.onDestroy();
        SdkConfig config = SdkConfig.SingletonHolder.INSTANCE;
        config.progress = 0;
        this.videoView.stopPlayback();
        ChatClient.stopRequested = false;
        ChatConnectionHelper.localSendDone = false;
        AliceBotManager.isRunning = false;
        LogoutRequest logoutRequest = new LogoutRequest(2, "", null, (JSONArray) null);
        EventMessage prioritizedLogout = new EventMessage(logoutRequest);
        TaskRunner.start(prioritizedLogout, "窗口一");
        config.elvaReady = false;
        this.botReplies.clear();
        this.chatMessages.clear();
        this.sessionMessages.clear();
        this.cachedMessages.clear();
        ChatConnectionHelper.cachedMessageJson = "";
        // The probe states return to "0", the same values onDestroyView writes.
        NetworkProbe.tracerouteState = "0";
        NetworkProbe.pingState = "0";
        NetworkProbe.networkType = "0";
    }

    @Override
    public void onDestroyView() {
        // Removes the touch listener added in onCreateView and resets the readiness flag and probe
        // states; the message lists survive until onDestroy.
        super.onDestroyView();
        if (this.getActivity() != null && this.touchListener != null) {
            ((OPActivity) this.getActivity()).c.remove(this.touchListener);
        }

        SdkConfig.SingletonHolder.INSTANCE.elvaReady = false;
        NetworkProbe.tracerouteState = "0";
        NetworkProbe.pingState = "0";
        NetworkProbe.networkType = "0";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // All setup runs only on the first view, while rootView is still null. It clears the
        // message lists and shared flags, finds the views, wires the listeners and then starts the
        // flow for displayMode.
        super.onViewCreated(view, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = view;
            SdkConfig.SingletonHolder.INSTANCE.elvaReady = !ChatConnectionHelper.isNetworkAvailable(this.getActivity());
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this.getActivity()));
            ChatHolder.setCurrentFragment(this);
            ChatClient client = ChatClient.getInstance();
            client.isRunning = true;
            this.botReplies.clear();
            this.chatMessages.clear();
            this.sessionMessages.clear();
            this.cachedMessages.clear();
            ChatConnectionHelper.cachedMessageJson = "";
            ChatConnectionHelper.localSendDone = false;
            AliceBotManager.isRunning = false;
            NetworkProbe.dialogShowing = false;
            this.faqModel = new SourceSelector(0);
            this.faqAdapter = new ABFaqAdapter(this.getActivity());
            // These five views belong to the activity layout rather than rootView, so they are
            // looked up through the activity.
            if (this.getActivity() != null) {
                this.titleText = (TextView) this.getActivity().findViewById(ResourceUtils.getResourceId(this.getActivity(), "id", "garrimex_tv_op_title"));
                this.conversationText = (TextView) this.getActivity().findViewById(ResourceUtils.getResourceId(this.getActivity(), "id", "garrimex_tv_op_conversation"));
                this.redDotImage = (ImageView) this.getActivity().findViewById(ResourceUtils.getResourceId(this.getActivity(), "id", "garrimex_iv_op_reddot_alert"));
                this.faqListButton = (ImageButton) this.getActivity().findViewById(ResourceUtils.getResourceId(this.getActivity(), "id", "garrimex_ib_op_faqlist"));
                this.loadingProgress = (ProgressBar) this.getActivity().findViewById(ResourceUtils.getResourceId(this.getActivity(), "id", "garrimex_pb_loading_op"));
            }

            this.albumParentLayout = (LinearLayout) ChatViewFinder.findChildView(this, "id", "garrimex_open_albumParent", this.rootView);
            this.messageList = (ListView) ChatViewFinder.findChildView(this, "id", "garrimex_msg_list", this.rootView);
            this.sendButton = (ImageButton) ChatViewFinder.findChildView(this, "id", "garrimex_input_send_btn", this.rootView);
            this.albumButton = (ImageButton) ChatViewFinder.findChildView(this, "id", "garrimex_open_album", this.rootView);
            this.inputEdit = (EditText) ChatViewFinder.findChildView(this, "id", "garrimex_input_edit", this.rootView);
            this.mainLayout = (RelativeLayout) ChatViewFinder.findChildView(this, "id", "garrimex_rl_id1", this.rootView);
            this.secondaryLayout = (RelativeLayout) ChatViewFinder.findChildView(this, "id", "garrimex_rl_id2", this.rootView);
            this.emptyLayout = (FrameLayout) ChatViewFinder.findChildView(this, "id", "garrimex_rl_id3", this.rootView);
            this.videoView = (VideoView) ChatViewFinder.findChildView(this, "id", "garrimex_videoView", this.rootView);
            this.loadingVideoAnim = (ImageView) ChatViewFinder.findChildView(this, "id", "garrimex_load_vedio_anim", this.rootView);
            this.fullImageView = (PhotoView) ChatViewFinder.findChildView(this, "id", "garrimex_imageViewFull", this.rootView);
            this.faqAlertList = (ListView) ChatViewFinder.findChildView(this, "id", "garrimex_alert_faq", this.rootView);
            // A null title falls back to the default title from the shared request cache.
            Identity requestCache = SdkConfig.SingletonHolder.INSTANCE.requestCache;
            String title = requestCache.title;
            if (title != null) {
                this.titleText.setText(title);
            } else {
                this.titleText.setText(requestCache.defaultTitle);
            }

            this.sendButton.setOnClickListener(new SendClickListener(this));
            this.albumButton.setOnClickListener(new PickImageClickListener(this));
            this.fullImageView.L = true;
            this.fullImageView.setOnClickListener(new ShowMenuClickListener(this));
            this.faqAlertList.setOnItemClickListener(new FaqItemClickListener(this));
            this.emptyLayout.setOnClickListener(new StopPlaybackClickListener(this));
            this.inputEdit.addTextChangedListener(new DraftTextWatcher(this));
            // restoreDraft runs before updateSendButton so the button's enabled state reflects a
            // restored draft.
            this.restoreDraft();
            this.updateSendButton();
            // Mode 0 sends the welcome when the bot is busy and starts ActivityToggleTask(0). Mode
            // 3 opens straight into agent chat with the album button, locked input and a stored
            // unread count. Other modes start nothing.
            switch (this.displayMode) {
                case 0:
                    this.displayMode = 0;
                    if (AliceBotManager.isBusy) {
                        AliceBotManager.sendWelcomeAsync();
                    }

                    ActivityToggleTask resetTask = new ActivityToggleTask(0);
                    Thread resetThread = new Thread(resetTask, "窗口一");
                    resetThread.start();
                    break;
                case 3:
                    this.displayMode = 3;
                    this.showAlbumButton();
                    this.isInputLocked = true;
                    ChatPrefs.putIntPref("unreadCount", ChatConnectionHelper.countUnreadMessages(this.chatMessages, this.lastMessageCount));
                    ActivityToggleTask task = new ActivityToggleTask(3);
                    Thread thread = new Thread(task, "窗口一");
                    thread.start();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Whitespace-only input counts as empty. Example: "  " trims to length 0, so the button is
     * disabled with background alpha 80 of 255; any other character enables it at full alpha.
     */
    public final void updateSendButton() {
        if (this.inputEdit.getText().toString().trim().length() == 0) {
            this.sendButton.setEnabled(false);
            this.sendButton.getBackground().setAlpha(80);
        } else {
            this.sendButton.setEnabled(true);
            this.sendButton.getBackground().setAlpha(255);
        }
    }

    /**
     * Acts only in agent chat (mode 3): it puts the saved draftTxt back and moves the cursor after
     * its last character.
     */
    public final void restoreDraft() {
        if (this.displayMode == 3) {
            String savedText = ChatPrefs.getStringPref("draftTxt");
            this.inputEdit.setText(savedText);
            this.inputEdit.setSelection(savedText.length());
        }
    }

    /**
     * Restores the normal screen: the main layout becomes visible, and the secondary layout, empty
     * layout, full image and video are hidden.
     */
    public final void hideMainLayouts() {
        this.mainLayout.setVisibility(View.VISIBLE);
        this.secondaryLayout.setVisibility(View.GONE);
        this.emptyLayout.setVisibility(View.GONE);
        this.fullImageView.setVisibility(View.GONE);
        this.videoView.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        // Unregisters the receiver that onResume registers on the application context. The two
        // calls must stay paired, as Android throws when unregistering a receiver that is not
        // registered.
        super.onPause();
        this.hideMainLayouts();
        if (this.getActivity() != null) {
            this.getActivity().getApplicationContext().unregisterReceiver(this.networkReceiver);
        }

    }

    @Override
    public void onResume() {
        // Becomes the current fragment again and refreshes the hint before listening for
        // connectivity changes. The receiver is created once and reused across resumes.
        super.onResume();
        this.hideMainLayouts();
        ChatHolder.setCurrentFragment(this);
        this.refreshConversationState();
        if (this.networkReceiver == null) {
            this.networkReceiver = new NetWorkStateReceiver();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        if (this.getActivity() != null) {
            this.getActivity().getApplicationContext().registerReceiver(this.networkReceiver, filter);
        }

    }

    // A single system or own message does not count as a new conversation.
    public final boolean hasNewMessages() {
        // Example: lastMessageCount 3 with 5 messages gives true. With no baseline, two or more
        // messages give true. A single message counts only if its sender is not "System" in any
        // case and its who is not 1, and a null single message counts. An empty list gives false.
        if (this.chatMessages != null && this.chatMessages.size() > 0) {
            if (this.lastMessageCount > 0) {
                return this.chatMessages.size() > this.lastMessageCount;
            } else if (this.chatMessages.size() == 1) {
                ChatMessage onlyMsg = this.chatMessages.get(0);
                if (onlyMsg != null) {
                    int msgWho = onlyMsg.who;
                    String senderName = onlyMsg.senderName;
                    if (senderName == null) {
                        senderName = "";
                    }

                    return !senderName.equalsIgnoreCase("System") && 1 != msgWho;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Posts the decision to the UI thread. The hint shows only when asked, viewState is not 2 and
     * ChatClient.stopRequested is set; otherwise both the hint and the red dot are hidden.
     */
    public void updateConversationHint(final boolean showHint) {
        if (this.getActivity() != null) {
            this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (showHint && viewState != 2 && ChatClient.stopRequested) {
                            showConversationHint();
                        } else {
                            hideConversationHint(ChatFragment.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }

    }

    /**
     * Asks for the hint only when ClassifyFragment.sortAscending and ChatClient.stopRequested are
     * set and, in addition, the FAQ is shown, the message flag is on or new messages exist.
     */
    public final void refreshConversationState() {
        if (ClassifyFragment.sortAscending && (this.isFaqShown || MessageUtils.isFlagOn() || this.hasNewMessages()) && ChatClient.stopRequested) {
            this.updateConversationHint(true);
        } else {
            this.updateConversationHint(false);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Request 1 forwards the picked data to the upload helper, and
        // request 2 appends the first speech result to the current input. Example: input "hi " and
        // result "there" give "hi there", with the cursor at the end.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                ActivityUtils.handleUploadResult(this.getActivity(), data, 3, requestCode, resultCode);
            } else if (requestCode == 2) {
                ArrayList<String> results = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                if (results != null && results.size() > 0) {
                    StringBuffer buffer = new StringBuffer(this.inputEdit.getText().toString());
                    buffer.append(results.get(0));
                    this.inputEdit.setText(buffer.toString());
                    this.inputEdit.setSelection(buffer.length());
                }
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Reapplies the stored FAQ language after each configuration change, as onCreate and
        // setViewState do.
        if (this.getActivity() != null) {
            ResourceUtils.applyLanguage(this.getActivity(), ActivityUtils.normalizeInLocale(FaqStore.getDefaultInstance().getLanguage()));
        }

    }

    public void sendJsonMessage(int what, JSONArray messages, String domain) {
        // Does nothing when the connection check fails. Otherwise it sends the feedback and
        // records the current chatMessages size as lastMessageCount, so only later messages count
        // as new. It also clears chatReady, so state 1 no longer jumps to state 3.
        if (ChatConnectionHelper.checkConnectionAndReconnect(this.getActivity())) {
            EvaluationView.reset();
            FeedbackRequest feedbackRequest = new FeedbackRequest(what, messages, domain);
            EventMessage prioritizedFeedback = new EventMessage(feedbackRequest);
            TaskRunner.start(prioritizedFeedback, "窗口一");
            this.lastMessageCount = this.chatMessages.size();
            FAQActivity.H = 2;
            WebViewActivity.X = 2;
            SdkConfig.SingletonHolder.INSTANCE.chatReady = false;
        }

    }

    public void sendTextMessage(String text) {
        // The text is passed in, so clearing the input first does not lose it. A null inputEdit,
        // before the view exists, sends nothing, and keywords from the previous reply are dropped
        // before the request starts.
        if (ChatConnectionHelper.checkConnectionAndReconnect(this.getActivity())) {
            if (this.inputEdit == null) {
                return;
            }

            this.inputEdit.setText("");
            this.keywords.clear();
            this.subKeywords.clear();
            if (this.getActivity() != null) {
                ActivityUtils.hideKeyboard(this.getActivity());
            }

            ChatMessageRequest chatMsgRequest = new ChatMessageRequest(text, "0", true);
            EventMessage prioritizedChat = new EventMessage(chatMsgRequest);
            TaskRunner.start(prioritizedChat, "窗口一");
        }

    }

    public void setInputVisible(final boolean visible) {
        // Runs on the UI thread. Showing reveals the input and send button, plus the album button
        // only in agent chat. Hiding also closes the keyboard and hides all of them, album parent
        // included.
        if (this.getActivity() != null) {
            this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (visible) {
                        if (ChatFragment.this.isConnectedToAgent) {
                            ChatFragment.this.showAlbumButton();
                        } else {
                            ChatFragment.this.albumParentLayout.setVisibility(View.GONE);
                            if (ChatFragment.this.albumButton.getVisibility() != View.GONE) {
                                ChatFragment.this.albumButton.setVisibility(View.GONE);
                            }
                        }

                        if (ChatFragment.this.inputEdit.getVisibility() != View.VISIBLE) {
                            ChatFragment.this.inputEdit.setVisibility(View.VISIBLE);
                        }

                        if (ChatFragment.this.sendButton.getVisibility() != View.VISIBLE) {
                            ChatFragment.this.sendButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ActivityUtils.hideKeyboard(ChatFragment.this.getActivity());
                        if (ChatFragment.this.inputEdit.getVisibility() != View.GONE) {
                            ChatFragment.this.inputEdit.setVisibility(View.GONE);
                        }

                        ChatFragment.this.albumParentLayout.setVisibility(View.GONE);
                        if (ChatFragment.this.albumButton.getVisibility() != View.GONE) {
                            ChatFragment.this.albumButton.setVisibility(View.GONE);
                        }

                        if (ChatFragment.this.sendButton.getVisibility() != View.GONE) {
                            ChatFragment.this.sendButton.setVisibility(View.GONE);
                        }
                    }

                }
            });
        }

    }

    /**
     * The message id must be a decimal number, since Long.valueOf throws NumberFormatException
     * otherwise. It is stored in ChatHolder before sending, and second goes before first into
     * SurveyChatMessage.
     */
    public static void submitSurvey(ChatFragment fragment, String first, String second, String messageId) {
        if (fragment.getActivity() != null) {
            ActivityUtils.hideKeyboard(fragment.getActivity());
            if (ChatConnectionHelper.checkConnectionAndReconnect(fragment.getActivity())) {
                ChatHolder.setMessageId(messageId);
                SurveyChatMessage surveyMsg = new SurveyChatMessage(second, first, Long.valueOf(messageId).longValue());
                EventMessage prioritizedSurvey = new EventMessage(surveyMsg);
                TaskRunner.start(prioritizedSurvey, "窗口一");
            }
        }

    }

    /**
     * Touches views, so it must run on the UI thread; switchToHumanChatAsync wraps it. Order
     * matters: displayMode 3 is set first so restoreDraft acts, and setViewState(2) sets
     * isConnectedToAgent before refreshMessageList, which otherwise would not redraw.
     */
    public final void switchToHumanChat() {
        this.displayMode = 3;
        // Saves the timestamp of the last message; an empty list saves nothing.
        if (this.chatMessages.size() > 0) {
            FaqStore.getDefaultInstance().saveChatTimeStamp(this.chatMessages.get(this.chatMessages.size() - 1).timeStamp);
        }

        ChatPrefs.putIntPref("unreadCount", ChatConnectionHelper.countUnreadMessages(this.chatMessages, this.lastMessageCount));
        // isBotActive mirrors AliceBotManager.isBusy at the moment of switching.
        if (AliceBotManager.isBusy) {
            this.isBotActive = true;
        } else {
            this.isBotActive = false;
        }

        this.isWaitingReply = true;
        this.restoreDraft();
        this.showAlbumButton();
        this.setViewState(2);
        this.refreshMessageList();
        this.isPendingConversation = true;
        this.hasUnread = false;
    }

    /**
     * Click handler for the conversation hint. Besides switching, it stops the clicked view's
     * animation, hides the FAQ alert list, locks the input and restores the draft again.
     */
    public void onConversationShowClick(View view) {
        this.displayMode = 3;
        this.switchToHumanChat();
        if (view != null) {
            view.clearAnimation();
        }

        this.faqAlertList.setVisibility(View.GONE);
        this.isInputLocked = true;
        this.restoreDraft();
    }

    /**
     * Lets ButtonStateUpdater and setViewState(4) switch from any thread. Exceptions are printed,
     * and nothing happens while detached.
     */
    public void switchToHumanChatAsync() {
        if (this.getActivity() != null) {
            this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ChatFragment.this.switchToHumanChat();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }

    }

    /**
     * Non-empty replies are kept for the logout payload and checked for network tags on the
     * calling thread. A bot message built from data is added on the UI thread even when replies is
     * null or empty.
     */
    public void addBotReplies(final Map<String, String> data, ArrayList<ChatMessage> replies) {
        if (replies != null && replies.size() > 0) {
            this.botReplies.addAll(replies);
            NetworkProbe.checkMessageNetworkTags(this.getActivity(), replies);
        }

        if (this.getActivity() != null) {
            this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ChatFragment.this.addBotMessage("Bot", "", data, 1);
                }
            });
        }

    }

    /**
     * The sender comes from the nickname key, or is empty when that key is absent; the message
     * goes to the agent-side list.
     */
    public void addNicknameMessage(final Map<String, String> data) {
        if (this.getActivity() != null) {
            this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String senderName = "";
                    if (data.containsKey("nickname")) {
                        senderName = data.get("nickname");
                    }

                    ChatFragment.this.addUserMessage(senderName, "", data, 1);
                }
            });
        }

    }

    // Both lists arrive as pipe-separated strings.
    public void parseKeywords(String keywords, String subKeywords) {
        int i;
        // Each list is replaced only when its string is non-empty; null or "" keeps the old
        // entries. Example: "a||b" gives a, an empty entry and b, while "a||" gives only a,
        // because split drops trailing empty parts.
        if (keywords != null && !keywords.equals("")) {
            String[] key = keywords.split("\\|");
            this.keywords.clear();

            for (i = 0; i < key.length; ++i) {
                this.keywords.add(key[i]);
            }
        }

        if (subKeywords != null && !subKeywords.equals("")) {
            String[] sub = subKeywords.split("\\|");
            this.subKeywords.clear();

            for (i = 0; i < sub.length; ++i) {
                this.subKeywords.add(sub[i]);
            }
        }

    }

    /**
     * Sets chatReady first, so a later setViewState(1) goes to state 3. It then appends a message
     * with who 10 and display flag 1 to chatMessages on the UI thread.
     */
    public void addSystemMessage() {
        SdkConfig.SingletonHolder.INSTANCE.chatReady = true;
        this.isWaitingReply = true;
        if (this.getActivity() != null) {
            this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ChatMessage sysMsg = new ChatMessage();
                    sysMsg.who = 10;
                    sysMsg.displayFlag = 1;
                    ChatFragment.this.chatMessages.add(sysMsg);
                    ChatFragment.this.refreshMessageList();
                }
            });
        }

    }

    /**
     * Reads the pending WelcomeConfig from SdkConfig: its id becomes the sender and its type the
     * content of a user message added on the UI thread.
     */
    public void showUserMessage(final Map data) {
        WelcomeConfig pendingMessage = SdkConfig.SingletonHolder.INSTANCE.eventQueue;
        String messageType = pendingMessage.id;
        String content = pendingMessage.type;
        if (this.getActivity() != null) {
            this.getActivity().runOnUiThread(new UserMessageTask(this, messageType, content, data));
        }

    }

    /**
     * Builds the reply twice, once for each bot-side list, passing the style through. It then
     * redraws the bot list, which only happens outside agent chat.
     */
    public void addBotMessage(String sender, String content, Map<String, String> data, int style) {
        this.sessionMessages.add(MessageUtils.buildReply(sender, content, data, style));
        this.cachedMessages.add(MessageUtils.buildReply(sender, content, data, style));
        this.updateMessageList();
    }

    /**
     * Appends to chatMessages, then rechecks the hint, since a new message can make hasNewMessages
     * true. Last it redraws, which only happens in agent chat.
     */
    public void addUserMessage(String sender, String content, Map<String, String> data, int style) {
        this.chatMessages.add(MessageUtils.buildLocalMessage(sender, content, data, style));
        this.refreshConversationState();
        this.refreshMessageList();
    }

    /**
     * Redraws the bot list only outside agent chat and only while attached; the redraw itself runs
     * on the UI thread.
     */
    public final void updateMessageList() {
        if (!this.isConnectedToAgent) {
            if (this.getActivity() != null) {
                this.getActivity().runOnUiThread(new MessageListUpdater(this));
            }

        }
    }

    /**
     * Agent-side counterpart of updateMessageList. On the UI thread it hides the hint and, in mode
     * 3, stores the unread count. It then rebuilds the adapter with the last row selected; an
     * empty list keeps the old adapter.
     */
    public void refreshMessageList() {
        if (this.isConnectedToAgent) {
            if (this.getActivity() != null) {
                this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            hideConversationHint(ChatFragment.this);
                            if (displayMode == 3) {
                                ChatPrefs.putIntPref("unreadCount", ChatConnectionHelper.countUnreadMessages(chatMessages, lastMessageCount));
                            }

                            if (chatMessages != null && chatMessages.size() > 0) {
                                EvaluationView.initialized = false;
                                messageList.setAdapter(new ItemAdapter(getActivity(), chatMessages));
                                messageList.setSelection(chatMessages.size() - 1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

        }
    }

    /**
     * Needs the views found in onViewCreated; used when entering agent chat and by
     * setInputVisible.
     */
    public final void showAlbumButton() {
        this.albumParentLayout.setVisibility(View.VISIBLE);
        if (this.albumButton.getVisibility() != View.VISIBLE) {
            this.albumButton.setVisibility(View.VISIBLE);
        }

    }
}
