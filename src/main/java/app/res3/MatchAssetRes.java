/*
 * Holds int identifiers for raw resources as compile-time constants. The 29 values fill 2131689472
 * to 2131689500 with no gaps, and they rise in the alphabetical order of the names rather than in
 * the order declared here, so code that needs them in order must sort by value.
 */
package app.res3;

/**
 * Raw resource identifiers for the app.
 */
public final class MatchAssetRes {
    public static final int reservation_double_heart = 2131689495;
    public static final int video_chat = 2131689500;
    public static final int outgoing_call = 2131689494;
    public static final int incoming_call = 2131689480;
    public static final int message_ring = 2131689492;
    public static final int msg_ring = 2131689493;
    public static final int slidematch = 2131689498;
    public static final int like = 2131689481;
    public static final int click_match = 2131689472;
    public static final int finger = 2131689478;
    public static final int loading_circle = 2131689482;
    public static final int match_tab = 2131689489;

    /**
     * clicked_match is one above click_match, at 2131689473 against 2131689472, matching
     * alphabetical order; message_ring and msg_ring likewise take the adjacent values 2131689492
     * and 2131689493.
     */
    public static final int clicked_match = 2131689473;
    public static final int search = 2131689497;
    public static final int match_v3_daily_gift_star = 2131689491;
    public static final int follow_success = 2131689479;
    public static final int thumb = 2131689499;
    public static final int feed_full_page_like3 = 2131689477;
    public static final int exclusive_chat = 2131689474;
    public static final int match_male = 2131689487;
    public static final int match_finding_friends = 2131689486;
    public static final int fast_match_connecting_night = 2131689475;
    public static final int ring = 2131689496;
    public static final int fast_match_connecting_not_night = 2131689476;
    public static final int match_female = 2131689485;
    public static final int match = 2131689484;
    public static final int match_success = 2131689488;
    public static final int login = 2131689483;
    public static final int match_tap_guide = 2131689490;
}
