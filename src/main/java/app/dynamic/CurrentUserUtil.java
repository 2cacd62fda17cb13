package app.dynamic;

import app.res5.UserSession;

/**
 * Compares uids with the logged-in user's uid.
 */
public final class CurrentUserUtil {
    
    /**
     * True if the supplied uid matches the current user.
     */
    public static boolean isCurrentUser(String uid) {
        // uid must not be null, since equals is called on it. A null session uid simply gives
        // false.
        return uid.equals(UserSession.getInstance().getUid());
    }
}
