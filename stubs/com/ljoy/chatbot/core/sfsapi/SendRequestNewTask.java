// Stand-in for the ljoy / ELVA support-chat SDK (com.ljoy.chatbot), which no registry serves. Only what the app uses,
// under the names the app uses (the minified names of the SDK build the app was made from are its API here).
package com.ljoy.chatbot.core.sfsapi;

import java.util.regex.Pattern;

public class SendRequestNewTask {
    private static final Pattern HOST = Pattern.compile(
            "^(?=.{1,253}(:|$))([A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?)(\\.[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?)*(:[0-9]{1,5})?$");

    /** Whether host is a usable host name (with an optional port) to build request URLs on. */
    public static boolean b(String host) {
        return host != null && HOST.matcher(host.trim()).matches();
    }
}
