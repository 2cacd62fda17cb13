// Stand-in for the ljoy / ELVA support-chat SDK (com.ljoy.chatbot), which no registry serves. Only what the app uses,
// under the names the app uses (the minified names of the SDK build the app was made from are its API here).
package com.ljoy.chatbot.core.http;

import android.content.Context;

import java.util.TimerTask;

/**
 * The periodic daily-active-user report to the vendor's statistics server. No such server exists here, so each
 * run only counts itself.
 */
public class SendDauStatTask extends TimerTask {
    public static int runs;
    private final Context context;

    public SendDauStatTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        runs++;
    }
}
