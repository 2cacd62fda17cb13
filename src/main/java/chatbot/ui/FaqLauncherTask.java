/*
 * Runnable that opens FAQActivity from ChatLauncher.activity, passing the user identity, optional
 * custom data and the flag extras prepared by the caller. All fields are fixed at construction and
 * read once in run.
 */
package chatbot.ui;

import android.app.Activity;
import android.content.Intent;

import com.ljoy.chatbot.FAQActivity;

import java.util.HashMap;
import java.util.Map;

public final class FaqLauncherTask implements Runnable {

    public final Map extras;
    public final String userId;
    public final String userName;
    public final HashMap params;
    public final String customData;
    public final boolean hasCustomData;

    public FaqLauncherTask(String userName, String userId, HashMap params, boolean hasCustomData, String customData, Map extras) {
        this.userName = userName;
        this.userId = userId;
        this.params = params;
        this.hasCustomData = hasCustomData;
        this.customData = customData;
        this.extras = extras;
    }

    @Override
    public void run() {
        try {
            Activity activity = ChatLauncher.activity;
            Intent intent = new Intent(activity, FAQActivity.class);
            intent.putExtra("showType", 2);
            intent.putExtra("userName", this.userName);
            intent.putExtra("userId", this.userId);
            // isFromOP is forwarded only when present. params must be non-null and the value a
            // Boolean, since any exception here aborts the launch in the catch below.
            Boolean isFromOP = (Boolean) this.params.get("isFromOP");
            if (isFromOP != null) {
                intent.putExtra("isFromOP", isFromOP.booleanValue());
            }

            if (this.hasCustomData) {
                intent.putExtra("customData", this.customData);
            }

            // Flag extras are added last, and a null map is skipped by putExtras.
            ChatLauncher.putExtras(this.extras, intent);
            activity = ChatLauncher.activity;
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
