/*
 * Builds record endpoint URLs once, at class load, by appending paths to UserSession.BASE_URL. The
 * anchor-online URL uses an index.php query form, so further parameters are joined with &.
 */
package app.res5;

public class ApiUrls {
    public static final String CHARGE_URL = UserSession.BASE_URL + "appapi/record/charge";
    public static final String EXPEND_URL = UserSession.BASE_URL + "appapi/record/expend";
    public static final String INCOME_URL = UserSession.BASE_URL + "appapi/record/income";
    public static final String ANCHOR_ONLINE_URL = UserSession.BASE_URL + "index.php?s=appapi/record/anchoronline";
    /** url 后面拼 uid 和 token (the signed-in user's, read on each call) */
    public static String anchorOnlineWithTokenUrl() {
        return ANCHOR_ONLINE_URL + "&uid=" + UserSession.getInstance().getUid() + "&token=" + UserSession.getInstance().getToken();
    }
}
