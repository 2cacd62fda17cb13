/*
 * Holds a second table of fifteen named int compile-time constants, whose values ascend in the
 * same order as the names sort.
 */
package app.res;

public final class MiscRes {
    /**
     * This pair is adjacent (2131689475, 2131689476). Later values skip by up to four, as from
     * loading_circle to match_finding_friends.
     */
    public static final int fast_match_connecting_night = 2131689475;
    public static final int fast_match_connecting_not_night = 2131689476;
    public static final int feed_full_page_like3 = 2131689477;
    public static final int follow_success = 2131689479;
    public static final int incoming_call = 2131689480;
    public static final int loading_circle = 2131689482;
    public static final int match_finding_friends = 2131689486;
    public static final int match_tab = 2131689489;
    public static final int match_tap_guide = 2131689490;
    public static final int match_v3_daily_gift_star = 2131689491;
    public static final int message_ring = 2131689492;
    public static final int msg_ring = 2131689493;
    public static final int outgoing_call = 2131689494;
    public static final int ring = 2131689496;
    public static final int search = 2131689497;
}
