// Stand-in for the Tencent IM SDK (com.tencent.imsdk, legacy TIM API): the served AAR needs its native core,
// which cannot load here. Only what the app uses; messages stay in this process.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A client of the IM service. The service itself lives in this process: each user's conversations are kept
 * here, and a message sent to a user is stored in that user's conversation and handed to the message
 * listeners of every client logged in as that user. getInstance() is the app's client; another
 * {@code new TIMManager()} is a second client in this process (e.g. the other party). Callbacks and listeners
 * run on the main looper.
 */
public class TIMManager {
    public static final int TIM_STATUS_LOGINED = 1;
    public static final int TIM_STATUS_LOGINING = 2;
    public static final int TIM_STATUS_LOGOUT = 3;

    /** Error codes given to callbacks. */
    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_INVALID_CONVERSATION = 6004;
    public static final int ERR_FILE_NOT_FOUND = 6008;

    static final Object LOCK = new Object();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final AtomicLong SEQ = new AtomicLong();
    private static final Random RANDOM = new Random();
    /** user -> (type:peer -> conversation): every user's conversations. */
    private static final Map<String, Map<String, TIMConversation>> STORES = new HashMap<>();
    /** user -> clients logged in as that user. */
    private static final Map<String, List<TIMManager>> ONLINE = new HashMap<>();
    /** group -> members. */
    static final Map<String, List<String>> GROUPS = new HashMap<>();
    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMMessageListener> messageListeners = new ArrayList<>();
    private TIMUserConfig userConfig = new TIMUserConfig();
    private TIMOfflinePushListener offlinePushListener;
    private TIMSdkConfig sdkConfig;
    private boolean inited;
    private String loginUser = "";

    public TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * The context is ignored and init always returns true, only recording the config, whereas the
     * SDK starts its native core here and can fail.
     */
    public boolean init(Context context, TIMSdkConfig config) {
        sdkConfig = config;
        inited = true;
        return true;
    }

    public boolean isInited() {
        return inited;
    }

    public TIMSdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config != null ? config : new TIMUserConfig();
    }

    public TIMUserConfig getUserConfig() {
        return userConfig;
    }

    public void addMessageListener(TIMMessageListener listener) {
        synchronized (LOCK) {
            if (listener != null && !messageListeners.contains(listener)) {
                messageListeners.add(listener);
            }
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        synchronized (LOCK) {
            messageListeners.remove(listener);
        }
    }

    /**
     * The listener is only stored and never called in this stub, since no offline push happens in
     * this process.
     */
    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        offlinePushListener = listener;
    }

    /**
     * Logs in (the signature is not checked here, only that it is given). Another client logged in as the same
     * user is put offline (onForceOffline). The listeners then get onConnected and onRefresh with the
     * conversations kept for the user.
     */
    public void login(String userId, String userSig, TIMCallBack callback) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            if (callback != null) {
                post(() -> callback.onError(ERR_INVALID_PARAMETERS, "userID or userSig is empty"));
            }
            return;
        }
        List<TIMManager> kicked = new ArrayList<>();
        synchronized (LOCK) {
            if (!loginUser.isEmpty()) {
                goOffline();
            }
            List<TIMManager> clients = ONLINE.get(userId);
            if (clients == null) {
                clients = new ArrayList<>();
                ONLINE.put(userId, clients);
            }
            kicked.addAll(clients);
            clients.clear();
            clients.add(this);
            loginUser = userId;
            storeOf(userId);
        }
        for (TIMManager other : kicked) {
            other.loginUser = "";
            TIMUserStatusListener status = other.userConfig.getUserStatusListener();
            if (status != null) {
                post(status::onForceOffline);
            }
        }
        if (callback != null) {
            post(callback::onSuccess);
        }
        TIMConnListener conn = userConfig.getConnectionListener();
        if (conn != null) {
            post(conn::onConnected);
        }
        TIMRefreshListener refresh = userConfig.getRefreshListener();
        if (refresh != null) {
            List<TIMConversation> list = getConversationList();
            post(() -> {
                refresh.onRefresh();
                refresh.onRefreshConversation(list);
            });
        }
    }

    public void logout(TIMCallBack callback) {
        synchronized (LOCK) {
            goOffline();
        }
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    private void goOffline() {
        List<TIMManager> clients = ONLINE.get(loginUser);
        if (clients != null) {
            clients.remove(this);
            if (clients.isEmpty()) {
                ONLINE.remove(loginUser);
            }
        }
        loginUser = "";
    }

    /**
     * Only logged in or logged out is reported in this stub; TIM_STATUS_LOGINING is never
     * returned, because login finishes at once under the lock.
     */
    public int getLoginStatus() {
        return loginUser.isEmpty() ? TIM_STATUS_LOGOUT : TIM_STATUS_LOGINED;
    }

    public String getLoginUser() {
        return loginUser;
    }

    /**
     * The network status follows the login state alone in this stub, not a real connection.
     */
    public TIMNetworkStatus getNetworkStatus() {
        return loginUser.isEmpty() ? TIMNetworkStatus.TIM_NETWORK_STATUS_DISCONNECTED
                : TIMNetworkStatus.TIM_NETWORK_STATUS_CONNECTED;
    }

    /** The conversations of the logged-in user that hold messages, the latest first. */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        synchronized (LOCK) {
            if (loginUser.isEmpty()) {
                return list;
            }
            for (TIMConversation c : storeOf(loginUser).values()) {
                if (!c.messages.isEmpty()) {
                    list.add(c);
                }
            }
        }
        list.sort((a, b) -> Long.compare(b.getLastMsg().timestamp(), a.getLastMsg().timestamp()));
        return list;
    }

    /** The logged-in user's conversation with peer, made if there is none yet; null when logged out. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        synchronized (LOCK) {
            if (loginUser.isEmpty() || peer == null) {
                return null;
            }
            return conversationOf(loginUser, type, peer);
        }
    }

    public boolean deleteConversation(TIMConversationType type, String peer) {
        return deleteConversationAndLocalMsgs(type, peer);
    }

    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        synchronized (LOCK) {
            if (loginUser.isEmpty()) {
                return false;
            }
            return storeOf(loginUser).remove(type.name() + ":" + peer) != null;
        }
    }

    // ---- the service ----

    private static Map<String, TIMConversation> storeOf(String user) {
        Map<String, TIMConversation> store = STORES.get(user);
        if (store == null) {
            store = new LinkedHashMap<>();
            STORES.put(user, store);
        }
        return store;
    }

    private static TIMConversation conversationOf(String owner, TIMConversationType type, String peer) {
        Map<String, TIMConversation> store = storeOf(owner);
        String key = type.name() + ":" + peer;
        TIMConversation c = store.get(key);
        if (c == null) {
            c = new TIMConversation(type, peer, owner);
            store.put(key, c);
        }
        return c;
    }

    static void send(TIMConversation from, TIMMessage msg, boolean keep, TIMValueCallBack<TIMMessage> callback) {
        String sender = from.owner;
        List<TIMManager> receivers = new ArrayList<>();
        TIMMessage copy;
        synchronized (LOCK) {
            if (!ONLINE.containsKey(sender)) {
                msg.status = TIMMessageStatus.SendFail;
                if (callback != null) {
                    post(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
                }
                return;
            }
            // Only C2C conversations can send in this stub: a group conversation fails with
            // ERR_INVALID_CONVERSATION, unlike the SDK, which delivers group messages to the
            // group.
            if (from.getType() != TIMConversationType.C2C) {
                msg.status = TIMMessageStatus.SendFail;
                if (callback != null) {
                    post(() -> callback.onError(ERR_INVALID_CONVERSATION, "only C2C conversations here"));
                }
                return;
            }
            msg.sender = sender;
            msg.self = true;
            msg.read = true;
            msg.timestamp = System.currentTimeMillis() / 1000;
            msg.seq = SEQ.incrementAndGet();
            msg.rand = RANDOM.nextInt() & 0x7fffffffL;
            msg.msgId = msg.seq + "-" + msg.rand;
            msg.status = TIMMessageStatus.SendSucc;
            msg.conversation = from;
            TIMConversation to = keep ? conversationOf(from.getPeer(), TIMConversationType.C2C, sender)
                    : new TIMConversation(TIMConversationType.C2C, sender, from.getPeer());
            copy = msg.received(to);
            if (keep) {
                if (!from.messages.contains(msg)) {
                    from.messages.add(msg);
                }
                to.messages.add(copy);
                to.unread++;
            }
            List<TIMManager> clients = ONLINE.get(from.getPeer());
            if (clients != null) {
                receivers.addAll(clients);
            }
        }
        if (callback != null) {
            post(() -> callback.onSuccess(msg));
        }
        for (TIMManager receiver : receivers) {
            receiver.deliver(copy);
        }
    }

    private void deliver(TIMMessage msg) {
        List<TIMMessageListener> listeners;
        synchronized (LOCK) {
            listeners = new ArrayList<>(messageListeners);
        }
        List<TIMMessage> msgs = new ArrayList<>();
        msgs.add(msg);
        for (TIMMessageListener l : listeners) {
            post(() -> l.onNewMessages(msgs));
        }
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static String newId() {
        return Long.toHexString(System.currentTimeMillis()) + Long.toHexString(SEQ.incrementAndGet());
    }

    static void copyFile(String from, String to, TIMCallBack callback) {
        File src = new File(from == null ? "" : from);
        if (!src.isFile()) {
            if (callback != null) {
                post(() -> callback.onError(ERR_FILE_NOT_FOUND, "file not found"));
            }
            return;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            if (callback != null) {
                post(() -> callback.onError(ERR_FILE_NOT_FOUND, String.valueOf(e.getMessage())));
            }
            return;
        }
        if (callback != null) {
            post(callback::onSuccess);
        }
    }
}
