/*
 * Answers whether the current session user has authorization, through the shared UserSession.
 */
package app.callback;

import app.res5.UserSession;

public final class AuthUtil {

    public static boolean isAuthorized() {
        return UserSession.getInstance().getUser()
                .hasAuth();
    }

}
