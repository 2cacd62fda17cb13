// Stand-in for the ljoy / ELVA support-chat SDK (com.ljoy.chatbot), which no registry serves. Only what the app uses,
// under the names the app uses (the minified names of the SDK build the app was made from are its API here).
package com.ljoy.chatbot.core.sfsapi;

import android.content.Context;

/**
 * Retries the SDK's init request through the vendor's proxy after the direct request failed. The proxy has no
 * stand-in here, so the retry ends at once and the chat keeps its defaults.
 */
public class SendRequestProxyTask implements Runnable {
    private final Context context;

    public SendRequestProxyTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
    }
}
