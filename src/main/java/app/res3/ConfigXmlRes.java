/*
 * Holds int identifiers for XML resources as compile-time constants. The values run without gaps
 * from 2131951616 to 2131951623, and they rise in the alphabetical order of the names rather than
 * in declaration order.
 */
package app.res3;

/**
 * XML resource identifiers for the app.
 */
public final class ConfigXmlRes {
    public static final int remote_config_defaults = 2131951618;
    public static final int standalone_badge = 2131951619;
    public static final int standalone_badge_gravity_bottom_end = 2131951620;
    public static final int standalone_badge_gravity_bottom_start = 2131951621;
    public static final int standalone_badge_gravity_top_start = 2131951622;
    public static final int standalone_badge_offset = 2131951623;
    public static final int file_paths = 2131951617;
    public static final int appsflyer_backup_rules = 2131951616;
}
