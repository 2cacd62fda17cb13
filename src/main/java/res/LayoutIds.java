/*
 * Collects layout ids for chat, video report, feed comment header, follow, album, music and
 * comment voice views as static ints; R is not imported, so it resolves to the R class of this res
 * package.
 */
package res;

/** Layout resource ids, taken from R so that they match the linked resources. */
public final class LayoutIds {
    /**
     * Keep fields alphabetical and named as in R.layout.
     */
    public static final int activity_chat_v2 = R.layout.activity_chat_v2;
    public static final int activity_video_report = R.layout.activity_video_report;
    public static final int item_feed_detail_comment_header = R.layout.item_feed_detail_comment_header;
    public static final int item_follow = R.layout.item_follow;
    public static final int item_main_me_v2_album_add = R.layout.item_main_me_v2_album_add;
    public static final int item_main_me_v2_album_normal = R.layout.item_main_me_v2_album_normal;
    public static final int item_music = R.layout.item_music;
    public static final int item_music_head = R.layout.item_music_head;
    public static final int view_comment_voice = R.layout.view_comment_voice;
}
