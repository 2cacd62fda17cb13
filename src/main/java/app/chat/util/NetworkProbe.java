/*
 * Decides when to run network diagnostics for the chat and what to do with their results.
 * applyConfig fills ChatClient's traceroute and ping tag lists from a JSON string.
 * checkNetworkTags and checkMessageNetworkTags compare those lists, ignoring case, with the
 * current tags and start a traceroute or, failing that, a ping. A traceroute result goes to
 * showPingDialog, which posts a NetworkPromptTask to the UI thread. The static fields here,
 * dialogShowing included, are shared across these calls and with NetworkPromptTask.
 */
package app.chat.util;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONObject;

import app.chat6.SdkConfig;
import app.chat7.ChatClient;
import app.model2.ChatMessage;
import app.netdiag.PingRunnable;
import app.netdiag.PingTask;
import app.netdiag.TraceRunnable;
import app.netdiag.TraceTask;
import app.support.TaskConfig;

public class NetworkProbe {
    /**
     * NetworkPromptTask sets this while its dialog is open and clears it on dismiss, so only one
     * prompt shows at a time.
     */
    public static boolean dialogShowing = false;

    /**
     * String codes read by resolveNetworkType: tracerouteState "3" ends it at once, while
     * networkType "8" and pingState "7" select the branches below.
     */
    public static String tracerouteState = "0";
    public static String pingState = "0";
    public static String networkType = "0";
    /**
     * Returns tracerouteState when that is "3" or the list has at most one entry. If any message
     * has sourceType 1 to 3, the result follows this order: any 3 gives "2"; networkType "8" gives
     * "8"; a pingState other than "7" gives "1" when a sourceType 2 exists and "5" when none does;
     * otherwise "7". With no such message, networkType "8" gives "8" and pingState "7" gives "7".
     * Any other state gives "4" for an actionType 1, then "6" for a statusType 1, else "0".
     */
    public static String resolveNetworkType(ArrayList<ChatMessage> msgList)
    {
        if(tracerouteState.equals("3"))
        {
            return tracerouteState;
        }
        if(null == msgList || msgList.size() <= 1)
        {
            return tracerouteState;
        }
        //先判断sourcetype，然后判断actiontype，最后判断statustype
        boolean hasSourceType = false;
        for(int i = 0, length = msgList.size(); i < length; i++)
        {
            ChatMessage msg = msgList.get(i);
            if(1 == msg.sourceType || 2 == msg.sourceType || 3 == msg.sourceType)
            {
                hasSourceType = true;
                break;
            }
        }
        String type = "7";
        if(hasSourceType)
        {
            boolean hasTraceroute = false;
            for(int i = 0, length = msgList.size(); i < length; i++)
            {
                ChatMessage msg = msgList.get(i);
                if(3 == msg.sourceType)
                {
                    hasTraceroute = true;
                    break;
                }
            }
            if(hasTraceroute)
            {
                type = "2";
            }
            else if(networkType.equals("8"))
            {
                type = "8";
            }
            else if(!pingState.equals("7"))
            {
                // E.g. sourceTypes 1 and 2, networkType "0" and pingState "0": there is no type 3,
                // so this loop finds the type 2 and the method returns "1".
                boolean hasHTTP = false;
                for(int i = 0, length = msgList.size(); i < length; i++)
                {
                    ChatMessage msg = msgList.get(i);
                    if(2 == msg.sourceType)
                    {
                        hasHTTP = true;
                        break;
                    }
                }
                if(hasHTTP)
                {
                    return "1";
                }
                return "5";
            }
            return type;
        }
        if(networkType.equals("8"))
        {
            type = "8";
        }
        else if(!pingState.equals("7"))
        {
            boolean hasActionType = false;
            for(int i = 0, length = msgList.size(); i < length; i++)
            {
                ChatMessage msg = msgList.get(i);
                if(1 == msg.actionType)
                {
                    hasActionType = true;
                    break;
                }
            }
            if(hasActionType)
            {
                return "4";
            }
            boolean hasStatusType = false;
            for(int i = 0, length = msgList.size(); i < length; i++)
            {
                ChatMessage msg = msgList.get(i);
                if(1 == msg.statusType)
                {
                    hasStatusType = true;
                    break;
                }
            }
            if(hasStatusType)
            {
                return "6";
            }
            return "0";
        }

        return type;
    }

    /**
     * A missing or empty field leaves that list as it was, because optString yields an empty
     * string. Invalid JSON is printed and changes nothing.
     */
    public static void applyConfig(String networkConfig) {
        if (!StringUtils.isEmpty(networkConfig)) {
            JSONObject config;
            try {
                config = new JSONObject(networkConfig);
                String traceroute = config.optString("traceroute");
                String ping = config.optString("ping");
                if (!StringUtils.isEmpty(traceroute)) {
                    ChatClient.chatCmds = StringUtils.split(traceroute);
                }
                if (!StringUtils.isEmpty(ping)) {
                    ChatClient.pushCmds = StringUtils.split(ping);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks for a ChatClient.cmdList entry equal to a traceroute tag, ignoring case; the labelled
     * break leaves both loops at the first hit. A match starts a traceroute only while
     * reconnectEnabled is false. Otherwise, including a match that this flag blocked, the ping
     * tags are checked the same way, and a match there starts a ping only while pollEnabled is
     * false. At most one probe starts per call.
     */
    public static void checkNetworkTags(Activity activity) {
        boolean exist = false;
        if (ChatClient.chatCmds != null && ChatClient.chatCmds.size() > 0 && ChatClient.cmdList != null
                && ChatClient.cmdList.size() > 0) {
            tag:
            for (int j = 0, len2 = ChatClient.cmdList.size(); j < len2; j++) {
                String cmd = ChatClient.cmdList.get(j);
                if (!StringUtils.isEmpty(cmd)) {
                    for (int i = 0, len1 = ChatClient.chatCmds.size(); i < len1; i++) {
                        String chat = ChatClient.chatCmds.get(i);
                        if (!StringUtils.isEmpty(chat)) {
                            if (chat.equalsIgnoreCase(cmd)) {
                                exist = true;
                                break tag;
                            }
                        }
                    }
                }
            }
        }
        if (exist && !ChatClient.reconnectEnabled) {
            System.out.println("network++ 存在网络标签和从未发送过客诉是 请求init_traceroute");
            startTraceroute(activity);
        } else {
            // Reset so the ping search starts clean even after a traceroute match that
            // reconnectEnabled suppressed.
            exist = false;
            if (ChatClient.pushCmds != null && ChatClient.pushCmds.size() > 0 && ChatClient.cmdList != null
                    && ChatClient.cmdList.size() > 0) {
                tag:
                for (int j = 0, len2 = ChatClient.cmdList.size(); j < len2; j++) {
                    String cmd = ChatClient.cmdList.get(j);
                    if (!StringUtils.isEmpty(cmd)) {
                        for (int i = 0, len1 = ChatClient.pushCmds.size(); i < len1; i++) {
                            String push = ChatClient.pushCmds.get(i);
                            if (!StringUtils.isEmpty(push)) {
                                if (push.equalsIgnoreCase(cmd)) {
                                    exist = true;
                                    break tag;
                                }
                            }
                        }
                    }
                }
            }
            if (exist && !ChatClient.pollEnabled) {
                System.out.println("network++ 存在网络标签和从未发送过客诉是 请求init_Ping");
                startPing(activity);
            }
        }

    }

    /**
     * Same rules as checkNetworkTags, but tags come from each message's tag name. msgList must
     * not be null; null entries are skipped.
     */
    public static void checkMessageNetworkTags(Activity activity, ArrayList<ChatMessage> msgList) {
        boolean exist = false;
        if (ChatClient.chatCmds != null && ChatClient.chatCmds.size() > 0 && msgList.size() > 0) {
            tag:
            for (int j = 0, len2 = msgList.size(); j < len2; j++) {
                ChatMessage msg = msgList.get(j);
                // Messages with an empty tagName are skipped as well as null ones; a list with no
                // tagged messages starts no probe.
                if (msg != null && !StringUtils.isEmpty(msg.tagName)) {
                    String cmd = msg.tagName;
                    for (int i = 0, len1 = ChatClient.chatCmds.size(); i < len1; i++) {
                        String chat = ChatClient.chatCmds.get(i);
                        if (!StringUtils.isEmpty(chat)) {
                            if (chat.equalsIgnoreCase(cmd)) {
                                exist = true;
                                break tag;
                            }
                        }
                    }
                }
            }
        }
        if (exist && !ChatClient.reconnectEnabled) {
            System.out.println("network++ 存在网络标签和从未发送过客诉是 请求traceroute");
            startTraceroute(activity);
        } else {
            exist = false;
            if (ChatClient.pushCmds != null && ChatClient.pushCmds.size() > 0 && msgList.size() > 0) {
                tag:
                for (int j = 0, len2 = msgList.size(); j < len2; j++) {
                    ChatMessage msg = msgList.get(j);
                    if (msg != null && !StringUtils.isEmpty(msg.tagName)) {
                        String cmd = msg.tagName;
                        for (int i = 0, len1 = ChatClient.pushCmds.size(); i < len1; i++) {
                            String push = ChatClient.pushCmds.get(i);
                            if (!StringUtils.isEmpty(push)) {
                                if (push.equalsIgnoreCase(cmd)) {
                                    exist = true;
                                    break tag;
                                }
                            }
                        }
                    }
                }
            }
            if (exist && !ChatClient.pollEnabled) {
                System.out.println("network++ 存在网络标签和从未发送过客诉是 请求Ping");
                startPing(activity);
            }
        }
    }

    /**
     * Pings the app id with http and https schemes removed, and does nothing when that leaves an
     * empty string. The task runs through AsyncTask.execute, and its empty callback discards the
     * result.
     */
    public static void startPing(Activity activity) {
        String address = stripScheme(SdkConfig.Holder.instance.appId);
        if (!StringUtils.isEmpty(address)) {
            try {
                // Ping results are not handled here
                PingTask.Callback callback = new PingTask.Callback() {};
                PingTask task = new PingTask(address, 5, new TaskConfig(21), callback);
                AsyncTask.execute(new PingRunnable(task));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Traces the same stripped address on a new thread. On a non-null result, the callback stores
     * network,traceroute and traceroute as ChatClient's last message and topic. It fills
     * result.text from the route when text is null, then offers the text through showPingDialog
     * with an error count of 1.
     */
    public static void startTraceroute(Activity activity) {
        String address = stripScheme(SdkConfig.Holder.instance.appId);
        if (!StringUtils.isEmpty(address)) {
            try {
                TraceTask.Callback callback = new TraceTask.Callback() {
                    @Override
                    public void onResult(TraceTask.Result result) {
                        System.out.println("network++ TraceRoute类型");
                        ChatClient.lastMessage = "network,traceroute";
                        ChatClient.lastTopic = "traceroute";
                        if (result != null) {
                            String traceroute = result.text;
                            if (traceroute == null) {
                                traceroute = result.route.toString();
                                result.text = traceroute;
                            }
                            showPingDialog(activity, traceroute, 1);
                        }
                    }
                };
                TraceTask task = new TraceTask(address, new TaskConfig(21), callback);
                new Thread(new TraceRunnable(task)).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static String stripScheme(String address) {
        if (!StringUtils.isEmpty(address)) {
            if (address.contains("https://")) {
                address = address.replace("https://", "");
            }
            if (address.contains("http://")) {
                address = address.replace("http://", "");
            }
        }
        return address;
    }

    /**
     * runOnUiThread lets this be called off the UI thread; any exception from posting is printed
     * and swallowed.
     */
    public static void showPingDialog(Activity activity, String msg, int errorCount) {
        try {
            activity.runOnUiThread(new NetworkPromptTask(activity, msg, errorCount));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
