/*
 * Gathers style resource ids as int constants, one per style name, for notification text
 * appearances and compat widget styles.
 */
package app.resids;

public final class StyleIds {

    /**
     * Ids ascend down the list but with gaps, so they cannot be derived by adding offsets to the
     * first.
     */
    public static final int TextAppearance_Compat_Notification = 2131820926;
    public static final int TextAppearance_Compat_Notification_Info = 2131820927;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131820929;
    public static final int TextAppearance_Compat_Notification_Time = 2131820932;
    public static final int TextAppearance_Compat_Notification_Title = 2131820934;
    public static final int Widget_Compat_NotificationActionContainer = 2131821172;
    public static final int Widget_Compat_NotificationActionText = 2131821173;
    public static final int Widget_Support_CoordinatorLayout = 2131821302;
}
