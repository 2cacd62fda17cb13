// Stand-in for the ljoy / ELVA support-chat SDK (com.ljoy.chatbot), which no registry serves. Only what the app uses,
// under the names the app uses (the minified names of the SDK build the app was made from are its API here).
package com.ljoy.chatbot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.ljoy.chatbot.PhotoView.PhotoView;
import com.ljoy.chatbot.adapter.ABFaqAdapter;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import app.chat6.SdkConfig;
import app.support2.ElvaInitTask;
import core.ChatHolder;

import app.model.ItemDetail;
import app.model2.ChatMessage;

/**
 * The support chat screen. The bot side keeps its messages in c (cached for the logout report in d), the agent
 * side in h (also read as chatMessages, messageList and items); the app's classes send and receive them and
 * set the list adapter of itemList, which the refresh methods here notify.
 */
public class ChatMainActivity extends AppCompatActivity {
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
    /** Picks an image (or a video, when the support backend allows them) to send. */
    public ImageView albumButton;
    /** The header's FAQ button: the FAQ screen. */
    public ImageView faqButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mainLayout = new RelativeLayout(this);
        itemList = new ListView(this);
        mainLayout.addView(itemList);
        secondaryLayout = new RelativeLayout(this);
        fullImageView = new PhotoView(this);
        secondaryLayout.addView(fullImageView);
        emptyLayout = new FrameLayout(this);
        videoView = new VideoView(this);
        loadingVideoAnim = new ImageView(this);
        emptyLayout.addView(videoView);
        emptyLayout.addView(loadingVideoAnim);
        loadingView = new ProgressBar(this);
        panel = new ProgressBar(this);
        menuView = new LinearLayout(this);
        mediaView = new VideoView(this);
        suggestionList = new ListView(this);
        suggestionAdapter = new ABFaqAdapter(this);
        inputField = new EditText(this);
        albumButton = new ImageView(this);
        albumButton.setOnClickListener(v -> pickMedia());
        faqButton = new ImageView(this);
        faqButton.setOnClickListener(v -> openFaqList());
        for (View v : new View[]{faqButton, loadingView, panel, mainLayout, secondaryLayout, emptyLayout, menuView, mediaView,
                suggestionList, inputField, albumButton}) {
            root.addView(v);
        }
        setContentView(root);
        secondaryLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        panel.setVisibility(View.GONE);
        menuView.setVisibility(View.GONE);
        mediaView.setVisibility(View.GONE);
        suggestionList.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        // The SDK's session start: the holder's screen and context, the cache root the downloads and the bot read
        // (under both its names), the device id (the FAQ store's UUID), then the support init on its own thread.
        ChatHolder.context = getApplicationContext();
        ChatHolder.chatActivity = this;
        ChatHolder.currentActivity = this;
        SdkConfig config = SdkConfig.Holder.INSTANCE;
        if (config.requestCache.cacheDir.isEmpty()) {
            config.requestCache.cacheDir = getFilesDir().getAbsolutePath() + "/";
            config.requestCache.initMethodName = config.requestCache.cacheDir;
        }
        if (config.valueMap.deviceId == null || config.valueMap.deviceId.isEmpty()) {
            config.valueMap.deviceId = app.faq2.FaqStore.getDefaultInstance().getOrCreateUuid();
        }
        // After the init (which names the broker), the chat connection opens as the app's chat fragment opens it in
        // its bot mode (ActivityToggleTask 0): MQTT login, and the agent side when the support backend answers so.
        // The user the app names (its uid and name), and the chat client marked running, as the chat fragment does.
        if (getIntent().getExtras() != null) {
            app.chat.util.PushUserConfig.SharedInstanceHolder.INSTANCE.applyUserInfo(getIntent().getExtras(),
                    getIntent().getIntExtra("showType", 0));
        }
        app.chat7.ChatClient.getInstance().isRunning = true;
        ElvaInitTask init = new ElvaInitTask(getApplicationContext(), new Timer());
        new Thread(() -> {
            init.run();
            new app.support2.ActivityToggleTask(0).run();
        }, "elva-init").start();
    }

    /** The FAQ screen (showType 2), opened by the app's launcher task for the chat's user. */
    public void openFaqList() {
        chatbot.ui.ChatLauncher.activity = this;
        new chatbot.ui.FaqLauncherTask(getIntent().getStringExtra("userName"), getIntent().getStringExtra("userId"),
                new java.util.HashMap(), false, "", null).run();
    }

    /** The picker, with request 1, as the app's chat fragment starts it. */
    public void pickMedia() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        String[] types = app.chat.util.MediaUploader.isUploadAllowed() ? new String[]{"image/*", "video/*"} : new String[]{"image/*"};
        intent.setType(android.text.TextUtils.join(", ", types));
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        startActivityForResult(intent, 1);
    }

    /** The picked file is uploaded and sent by the app's helper, as the chat fragment does. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            app.chat.util.ActivityUtils.handleUploadResult(this, data, 3, requestCode, resultCode);
        }
    }

    @Override
    protected void onDestroy() {
        if (ChatHolder.chatActivity == this) {
            ChatHolder.chatActivity = null;
        }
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
            runOnUiThread(() -> notifyList(h));
        }
    }

    public void refreshMessageList() {
        h();
    }

    /** Redraws the list after messages were flagged. */
    public void refreshList() {
        runOnUiThread(() -> notifyList(I ? h : c));
    }

    public void refreshMessages() {
        h();
    }

    /** Redraws the bot-side list (only while not connected to an agent). */
    public void i() {
        if (!I) {
            runOnUiThread(() -> notifyList(c));
        }
    }

    /** The list shows the side's messages through the app's row adapter (as the app's chat fragment sets it). */
    private void notifyList(ArrayList<ChatMessage> messages) {
        if (itemList == null) {
            return;
        }
        ListAdapter adapter = itemList.getAdapter();
        if (adapter instanceof app.ui.ItemAdapter && ((app.ui.ItemAdapter) adapter).items == messages) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        } else {
            adapter = new app.ui.ItemAdapter(this, messages);
            itemList.setAdapter(adapter);
        }
        itemList.setSelection(adapter.getCount() - 1);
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
            // a reply tagged for the network check starts the probe, as the app's chat fragment does
            app.chat.util.NetworkProbe.checkMessageNetworkTags(this, replies);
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
            // To the agent, as the app's chat fragment sends it: kept in the history, then chat.private on the broker.
            java.util.HashMap<String, String> map = new java.util.HashMap<>();
            map.put("timeStamp", m.timeStamp);
            map.put("msg", text);
            history.ChatHistory.save(map, this);
            ChatHolder.updateTimeStamp(m.timeStamp);
            app.faq2.TaskRunner.post(new event.EventMessage(new app.chat2.ChatRequest(text, "0", Long.parseLong(m.timeStamp))),
                    "\u7a97\u53e3\u4e00");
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

    /** The user's rating of the session goes to the support backend (alice.chat.evaluate), as the app's chat
     *  fragment sends it; later messages count as new. */
    public void sendJsonMessage(int rating, JSONArray choices, String text) {
        garrimex.chat.EvaluationView.reset();
        app.faq2.TaskRunner.start(new event.EventMessage(new app.chat2.FeedbackRequest(rating, choices, text)),
                "\u7a97\u53e3\u4e00");
        lastMessageCount = h.size();
        FAQActivity.H = 2;
        WebViewActivity.X = 2;
        SdkConfig.Holder.INSTANCE.chatReady = false;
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
