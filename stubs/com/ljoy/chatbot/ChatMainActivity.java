// Stand-in for the ljoy / ELVA support-chat SDK (com.ljoy.chatbot), which no registry serves. Only what the app uses,
// under the names the app uses (the minified names of the SDK build the app was made from are its API here).
package com.ljoy.chatbot;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.ljoy.chatbot.PhotoView.PhotoView;
import com.ljoy.chatbot.adapter.ABFaqAdapter;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import app.chat.util.ResourceUtils;
import app.chat6.SdkConfig;
import app.support2.ElvaInitTask;
import core.ChatHolder;
import garrimex.ui.ChatFragment;

import app.model.ItemDetail;
import app.model2.ChatMessage;

/**
 * The support chat screen: the SDK's header (title, conversation hint, FAQ button) over the app's ChatFragment.
 * The members below are the SDK's own activity chat, which the app's helpers reach through ChatHolder.chatActivity;
 * this screen leaves that unset, so the helpers drive the fragment. That chat keeps the bot side's messages in c
 * (cached for the logout report in d), the agent side in h (also read as chatMessages, messageList and items).
 */
public class ChatMainActivity extends OPActivity {
    /** While true, a login reply does not switch the view state. */
    public static boolean blockStateRefresh;

    /** The agent-side messages. */
    public ArrayList<ChatMessage> h = new ArrayList<>();
    public ArrayList<ChatMessage> chatMessages = h;
    public ArrayList<ChatMessage> messageList = h;
    public ArrayList<ChatMessage> items = h;
    /** The bot-side messages. */
    public ArrayList<ChatMessage> c = new ArrayList<>();
    /** The bot-side messages kept for the logout report. */
    public ArrayList<ChatMessage> d = new ArrayList<>();
    private final ArrayList<ChatMessage> botReplies = new ArrayList<>();
    public ArrayList<String> keywords = new ArrayList<>();
    public ArrayList<String> subKeywords = new ArrayList<>();
    public List<ItemDetail> suggestions = new ArrayList<>();
    /** The app's FAQ store the typed-text suggestions are searched in (the FAQ list, as ChatFragment.faqModel). */
    public app.source.SourceSelector searcher = new app.source.SourceSelector(0);

    /** Connected to an agent (also read as isConnectedToAgent). */
    public boolean I;
    public boolean isConnectedToAgent;
    /** A reload of the list waits for the evaluation answer. */
    public boolean H;
    /** The user asked to leave while the evaluation was open (any of the three ends the screen). */
    public boolean M;
    public boolean O;
    public boolean P;
    /** The session was evaluated. */
    public boolean Q;
    public boolean chatActive;
    public boolean sessionReady;
    public boolean draftEnabled;
    public boolean evaluationFlag;
    public boolean hasUnread;
    public boolean isPendingConversation;
    public boolean isWaitingReply;
    public boolean shouldKeepPending;
    public boolean conversationHintShown;
    public boolean sendEnabled;
    public int viewState;
    public int inputMode;
    public int inputLength;
    public int lastMessageCount;

    public View loadingView;
    public View panel;
    public View menuView;
    public VideoView mediaView;
    public ListView itemList;
    public EditText inputField;
    public ListView suggestionList;
    public ABFaqAdapter suggestionAdapter;
    public RelativeLayout mainLayout;
    public RelativeLayout secondaryLayout;
    public FrameLayout emptyLayout;
    public VideoView videoView;
    public PhotoView fullImageView;
    public ImageView loadingVideoAnim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "garrimex_op_chat_main"));
        // The SDK's session start: the holder's context and current activity, the cache root the downloads and the
        // bot read (under both its names), the device id (the FAQ store's UUID), then the support init on its own
        // thread. The chat itself is the app's ChatFragment, shown after the init with the extras the app passed.
        ChatHolder.context = getApplicationContext();
        ChatHolder.currentActivity = this;
        SdkConfig config = SdkConfig.Holder.INSTANCE;
        if (config.requestCache.cacheDir.isEmpty()) {
            config.requestCache.cacheDir = getFilesDir().getAbsolutePath() + "/";
            config.requestCache.initMethodName = config.requestCache.cacheDir;
        }
        if (config.valueMap.deviceId == null || config.valueMap.deviceId.isEmpty()) {
            config.valueMap.deviceId = app.faq2.FaqStore.getDefaultInstance().getOrCreateUuid();
        }
        ElvaInitTask init = new ElvaInitTask(getApplicationContext(), new Timer());
        new Thread(() -> {
            init.run();
            runOnUiThread(this::showChat);
        }, "elva-init").start();
    }

    private void showChat() {
        if (isDestroyed()) {
            return; // left before the init ended
        }
        ChatFragment chat = new ChatFragment();
        chat.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .add(ResourceUtils.getResourceId(this, "id", "garrimex_op_content"), chat).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        if (ChatHolder.currentActivity == this) {
            ChatHolder.currentActivity = null;
        }
        super.onDestroy();
    }

    // ---- view state ----

    /** 0, 1, 3: the bot side; 4: switch to the agent; anything else: the agent side. */
    public void setViewState(int state) {
        viewState = state;
        if (state == 4) {
            switchToHumanChatAsync();
            return;
        }
        boolean agent = state != 0 && state != 1 && state != 3;
        I = agent;
        isConnectedToAgent = agent;
        if (state == 3) {
            hasUnread = true;
        }
    }

    public void j(int state) {
        setViewState(state);
    }

    public void switchToHumanChatAsync() {
        runOnUiThread(() -> {
            setViewState(2);
            isWaitingReply = true;
            h();
            isPendingConversation = true;
            hasUnread = false;
        });
    }

    public static void reload(ChatMainActivity activity) {
        activity.resetView();
        activity.i();
        activity.h();
    }

    public boolean hasPending() {
        return H;
    }

    public void onRefresh() {
        i();
        h();
    }

    /** Shows the message list and closes the media overlays and the loading view. */
    public void resetView() {
        loadingView.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        secondaryLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        fullImageView.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
    }

    public void hidePanel() {
        panel.setVisibility(View.GONE);
        menuView.setVisibility(View.GONE);
        mediaView.setVisibility(View.GONE);
        resetView();
    }

    public void setInputVisible(boolean visible) {
        runOnUiThread(() -> inputField.setVisibility(visible ? View.VISIBLE : View.GONE));
    }

    /** Shows or hides the hint that an agent conversation is open. */
    public void q(boolean show) {
        conversationHintShown = show && viewState != 2;
    }

    public void updateInputState() {
        sendEnabled = inputField.getText().toString().trim().length() > 0;
    }

    // ---- messages ----

    /** Redraws the agent-side list (only while connected to an agent). */
    public void h() {
        if (I) {
            runOnUiThread(this::notifyList);
        }
    }

    public void refreshMessageList() {
        h();
    }

    /** Redraws the list after messages were flagged. */
    public void refreshList() {
        runOnUiThread(this::notifyList);
    }

    public void refreshMessages() {
        h();
    }

    /** Redraws the bot-side list (only while not connected to an agent). */
    public void i() {
        if (!I) {
            runOnUiThread(this::notifyList);
        }
    }

    private void notifyList() {
        ListAdapter adapter = itemList == null ? null : itemList.getAdapter();
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
            itemList.setSelection(adapter.getCount() - 1);
        }
    }

    public void addBotMessage(String sender, String content, Map data, int style) {
        c.add(message(sender, content, data, style));
        d.add(message(sender, content, data, style));
        i();
    }

    public void addUserMessage(String sender, String content, Map data, int style) {
        h.add(message(sender, content, data, style));
        h();
    }

    public void sendMessage(String sender, String content, Map data, int style) {
        addUserMessage(sender, content, data, style);
    }

    public void sendMessageWithTitle(String sender, String title, Map data, int style) {
        addUserMessage(sender, title, data, style);
    }

    public void addBotReplies(Map data, ArrayList<ChatMessage> replies) {
        if (replies != null && !replies.isEmpty()) {
            botReplies.addAll(replies);
        }
        runOnUiThread(() -> addBotMessage("Bot", "", data, 1));
    }

    public void l(Map data, ArrayList<ChatMessage> replies) {
        addBotReplies(data, replies);
    }

    /** The user's text: the input is cleared and the text kept in the list of the side in use. */
    public void sendTextMessage(String text) {
        if (inputField != null) {
            inputField.setText("");
        }
        keywords.clear();
        subKeywords.clear();
        ChatMessage m = new ChatMessage();
        m.msg = text;
        m.timeStamp = String.valueOf(System.currentTimeMillis());
        if (I) {
            h.add(m);
            h();
        } else {
            c.add(m);
            i();
        }
    }

    /** An action button of a bot reply: its reply text is sent as the user's message. */
    public void handleActionReply(String action, String reply) {
        if (reply != null && !reply.trim().isEmpty()) {
            sendTextMessage(reply);
        } else if (action != null && !action.trim().isEmpty()) {
            sendTextMessage(action);
        }
    }

    /** The evaluation of the session is under way: later messages count as new. */
    public void sendJsonMessage(int rating, JSONArray choices, String text) {
        lastMessageCount = h.size();
        FAQActivity.H = 2;
        WebViewActivity.X = 2;
    }

    /** Ends the screen after the evaluation when the user asked to leave. */
    public void e() {
        isWaitingReply = false;
        finish();
    }

    private static ChatMessage message(String sender, String content, Map data, int style) {
        ChatMessage m = new ChatMessage();
        m.sender = sender;
        m.id = content;
        m.who = style;
        if (data != null) {
            m.msg = text(data.get("msg"));
            m.timeStamp = text(data.get("timeStamp"));
            m.senderName = text(data.get("nickname"));
        }
        return m;
    }

    private static String text(Object value) {
        return value == null ? null : value.toString();
    }
}
