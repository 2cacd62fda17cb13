/*
 * Reports whether the session user's bean has its isAlAuth flag set.
 */
package app.chatroom;

import app.res5.UserSession;

public final class AuthChecker {
    public static boolean isAuthenticated() {
        return UserSession.getInstance().getUserBean().isAlAuth();
    }
}
