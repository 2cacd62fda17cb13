/*
 * Holds the SDK's process-wide settings and runtime flags in one instance, reached through several
 * nested holder classes that all return the same object. processMetadata normalizes custom
 * metadata in a context map. markInitialized, sendInitDone and sendUnityMessage notify a Unity
 * game object, but only when Unity was detected and a target name is set.
 */
package app.chat6;

import app.model2.ResultGroup;
import app.model2.WelcomeConfig;
import app.chat.util.MessageUtils;
import app.chat7.ChatClient;
import events.FaqStore;
import app.identity.Identity;
import chatbot.ui.LifecycleTracker;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public final class SdkConfig {
    public boolean initialized = false;
    public static boolean sdkInitialized = false;
    public WelcomeConfig eventQueue = new WelcomeConfig();
    public FaqStore valueMap = new FaqStore(16);
    public Identity requestCache = new Identity();
    public String tag = "";
    public String initObjectName = "";
    public String messageObjectName = "";
    public String initMethodName = "";
    public String messageMethodName = "";

    public String appId = "";
    public boolean chatEnabled = true;
    public boolean voiceEnabled = true;
    public boolean uploadEnabled = true;
    public boolean loggingEnabled = true;

    public boolean uploading = false;
    public int progress = 0;
    public ResultGroup session;
    public boolean chatReady = false;
    public boolean elvaReady = false;
    public boolean loggedIn = false;
    public boolean humanChatEnabled = false;
    public boolean isLoggingIn = false;

    private SdkConfig() {
    }

    /**
     * Adds to the running total instead of replacing it, so a negative argument lowers the total.
     */
    public void addProgress(int progress) {
        this.progress += progress;
    }

    /**
     * Prefers the hs-custom-metadata map over elva-custom-metadata. Within the chosen map it
     * prefers a non-empty elva-tags list over hs-tags. The chosen tags go into ChatClient.cmdList
     * and are replaced in the map by one lowercased, comma-joined string, so [VIP, Pay] becomes
     * "vip,pay". The map is then wrapped as a JSONObject under hs-custom-metadata. The context map
     * is changed in place and returned. If neither metadata key is present, context comes back
     * unchanged.
     */
    public HashMap processMetadata(HashMap context) {
        HashMap cusData = new HashMap();
        HashMap hsData = (HashMap) context.get("hs-custom-metadata");
        HashMap elvaData = (HashMap) context.get("elva-custom-metadata");
        if (hsData != null) {
            cusData = hsData;
        } else {
            cusData = elvaData;
        }
        if (cusData != null) {
            ArrayList<String> firstTag = (ArrayList<String>) cusData.get("hs-tags");
            ArrayList<String> thirdTag = (ArrayList<String>) cusData.get("elva-tags");
            ArrayList<String> cmdArray = null;
            // An empty elva-tags list counts as absent, so hs-tags is used instead.
            if (thirdTag != null && thirdTag.size() != 0) {
                cmdArray = thirdTag;
            } else {
                cmdArray = firstTag;
            }

            if (cmdArray != null && cmdArray.size() > 0) {
                ChatClient.cmdList = cmdArray;
                String[] cmdTemp = new String[cmdArray.size()];
                cmdTemp = cmdArray.toArray(cmdTemp);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < cmdTemp.length; i++) {
                    if (i > 0) {
                        sb.append(",");
                    }
                    sb.append(cmdTemp[i].toLowerCase());
                }

                // From this point hs-tags holds a String, not a list.
                cusData.put("hs-tags", sb.toString());
            }

            JSONObject jsonObject = new JSONObject(cusData);
            context.put("hs-custom-metadata", jsonObject);
        }

        return context;
    }

    public void markInitialized() {
        initialized = true;

        // The flag is set before Unity is notified, so a Unity callback that reads initialized
        // sees true.
        sendInitDone();
    }

    public final void sendInitDone() {
        // Sends only when Unity was detected and an init object name is set. Any exception from
        // the Unity call is printed and swallowed.
        if (LifecycleTracker.unityDetected && !MessageUtils.isBlank(initObjectName)) {
            try {
                UnityPlayer.UnitySendMessage(initObjectName, initMethodName, "InitDone");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void sendUnityMessage(String message) {
        if (LifecycleTracker.unityDetected && !MessageUtils.isBlank(messageObjectName)) {
            try {
                UnityPlayer.UnitySendMessage(messageObjectName, messageMethodName, message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 内部静态类
     */
    public static class SingletonHolder {

        /**
         * 单例对象在静态内部类中维持 优点: 延迟加载机制 保证 单例 在多线程环境下线程安全
         **/
        public static final SdkConfig INSTANCE = new SdkConfig();
        public static final SdkConfig instance = INSTANCE;
    }

    /** The same instance, under the other names the callers use. */
    public static class Holder {
        /**
         * SingletonHolder creates the single instance. Holder, InstanceHolder and Companion only
         * alias it, so every one of these names refers to the same object.
         */
        public static final SdkConfig INSTANCE = SingletonHolder.INSTANCE;
        public static final SdkConfig instance = INSTANCE;
    }

    public static class InstanceHolder {
        public static final SdkConfig INSTANCE = SingletonHolder.INSTANCE;
    }

    public static class Companion {
        public static final SdkConfig instance = SingletonHolder.INSTANCE;
    }
}
