/*
 * Collects the layout ids used by the IM screens as named constants. Each one equals the R.layout
 * field of the same name, so a layout that is renamed or removed must be changed here as well, or
 * this class will not compile.
 */
package app.res;

/** Layout resource ids of the IM screens, taken from R so that they match the linked resources. */
public final class ImLayouts {
    /**
     * The constants are sorted by name, so the activity_, dialog_, item_ and view_ groups each sit
     * together.
     */
    public static final int activity_chat_add_common_words = R.layout.activity_chat_add_common_words;
    public static final int activity_chat_choose_img = R.layout.activity_chat_choose_img;
    public static final int activity_chat_room = R.layout.activity_chat_room;
    public static final int activity_sys_msg = R.layout.activity_sys_msg;
    public static final int dialog_chat_gift = R.layout.dialog_chat_gift;
    public static final int dialog_im_offline_tips = R.layout.dialog_im_offline_tips;
    public static final int item_chat_choose_img = R.layout.item_chat_choose_img;
    public static final int item_chat_gift = R.layout.item_chat_gift;
    public static final int item_chat_gift_count = R.layout.item_chat_gift_count;
    public static final int item_chat_msg = R.layout.item_chat_msg;
    public static final int item_chat_words = R.layout.item_chat_words;
    public static final int item_im_chat_img = R.layout.item_im_chat_img;
    public static final int item_location = R.layout.item_location;
    public static final int item_match_chat = R.layout.item_match_chat;
    public static final int item_sys_msg = R.layout.item_sys_msg;
    public static final int view_chat_face = R.layout.view_chat_face;
    public static final int view_chat_image = R.layout.view_chat_image;
    public static final int view_chat_indicator = R.layout.view_chat_indicator;
    public static final int view_chat_room1 = R.layout.view_chat_room1;
    public static final int view_chat_words = R.layout.view_chat_words;
    public static final int view_gift_count = R.layout.view_gift_count;
    public static final int view_gift_page = R.layout.view_gift_page;
    public static final int view_sys_msg = R.layout.view_sys_msg;
}
