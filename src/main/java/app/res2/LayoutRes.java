/*
 * Names layout ids for the code of this package, one constant per layout. Each equals the R.layout
 * field of the same name, and the constants are sorted alphabetically. A layout that is renamed or
 * removed in the resources must be changed here too, or this class will not compile.
 */
package app.res2;

/** Layout resource ids, taken from R so that they match the linked resources. */
public final class LayoutRes {
    /**
     * The constants are grouped by prefix, in this order: activity_, dialog_, item_ and view_.
     */
    public static final int activity_dynamic_video_play = R.layout.activity_dynamic_video_play;
    public static final int dialog_dynamic_input_light = R.layout.dialog_dynamic_input_light;
    public static final int dialog_voice_record = R.layout.dialog_voice_record;
    public static final int item_chat_choose_img = R.layout.item_chat_choose_img;
    public static final int item_dynamic_comment_child = R.layout.item_dynamic_comment_child;
    public static final int item_dynamic_comment_child_voice = R.layout.item_dynamic_comment_child_voice;
    public static final int item_dynamic_comment_parent = R.layout.item_dynamic_comment_parent;
    public static final int item_dynamic_comment_parent_voice = R.layout.item_dynamic_comment_parent_voice;
    public static final int item_dynamic_img2 = R.layout.item_dynamic_img2;
    public static final int item_dynamic_report = R.layout.item_dynamic_report;
    public static final int item_dynamic_report_2 = R.layout.item_dynamic_report_2;
    public static final int item_dynamic_report_foot = R.layout.item_dynamic_report_foot;
    public static final int item_dynamic_report_head = R.layout.item_dynamic_report_head;
    public static final int item_feed_dynamic = R.layout.item_feed_dynamic;
    public static final int item_video_play_feed = R.layout.item_video_play_feed;
    public static final int view_chat_face = R.layout.view_chat_face;
    public static final int view_chat_indicator = R.layout.view_chat_indicator;
    public static final int view_dynamic_top = R.layout.view_dynamic_top;
    public static final int view_dynamic_voice = R.layout.view_dynamic_voice;
}
