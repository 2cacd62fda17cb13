package core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import com.ljoy.chatbot.ChatMainActivity;
import com.ljoy.chatbot.FAQActivity;

import java.util.HashSet;
import java.util.Set;

import garrimex.ui.ChatFragment;

/**
 * State of the support chat shared by its helpers: the open chat activity and fragment, the
 * current activity, the session's user and message ids, and the timestamps of messages whose
 * sending failed. Also the app's channel and the screen sizes the chat views use.
 */
public final class ChatHolder {
    private static final String TAG = "ChatHolder";

    public static ChatMainActivity chatActivity;
    public static ChatFragment chatFragment;
    public static FAQActivity faqActivity;
    public static Activity currentActivity;
    public static Context context;

    public static String userId;
    public static String messageId;
    public static String timeStamp;
    public static final Set<String> failedTimestamps = new HashSet<>();

    private ChatHolder() {
    }

    public static Context getContext() {
        return chatActivity != null ? chatActivity : context;
    }

    public static Context get() {
        return getContext();
    }

    public static void setCurrentFragment(ChatFragment fragment) {
        chatFragment = fragment;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getCurrentUser() {
        return userId;
    }

    public static void setMessageId(String id) {
        messageId = id;
    }

    public static void updateTimeStamp(String ts) {
        timeStamp = ts;
    }

    /** The message sent at ts got no answer: it is kept as failed and the chat redrawn. */
    public static void onUploadFailed(String ts) {
        failedTimestamps.add(ts);
        if (chatFragment != null) {
            chatFragment.refreshConversationState();
        }
    }

    public static void handleTimeout(String ts) {
        onUploadFailed(ts);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    /** The channel in the manifest meta-data "CHANNEL", else def. */
    public static String getChannel(Context ctx, String def) {
        try {
            ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            String channel = meta == null ? null : meta.getString("CHANNEL");
            return channel == null || channel.isEmpty() ? def : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return def;
        }
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int dip2px(Context ctx, float dp) {
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }
}
