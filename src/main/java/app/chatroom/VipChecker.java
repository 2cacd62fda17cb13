/*
 * Reads the VIP flag of the session user; isVip2 returns the same value.
 */
package app.chatroom;

import app.res5.UserSession;

public final class VipChecker {
    public static boolean isVip() {
        return UserSession.getInstance().getUserBean().isVip();
    }

    public static boolean isVip2() {
        return isVip();
    }
}
