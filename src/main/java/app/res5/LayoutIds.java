/*
 * Names layout ids for this package, one constant per layout, each copied from the field of the
 * same name in the app's R class imported above. The constants are sorted alphabetically by
 * prefix. A layout that is renamed or removed in the resources must be changed here as well, or
 * this class will not compile. Resource ids can change from one build to the next, so code should
 * read them from these constants and never store the numbers.
 */
package app.res5;

import com.galnovo.fliptalk.R;

/** Layout resource ids, taken from R so that they match the linked resources. */
public final class LayoutIds {
    public static final int activity_burn_after_reading_video = R.layout.activity_burn_after_reading_video;
    public static final int activity_free_video = R.layout.activity_free_video;
    /**
     * dialog_ layouts start here, followed by item_ layouts from item_beauty_tab onward.
     */
    public static final int dialog_anchor_call_too_much = R.layout.dialog_anchor_call_too_much;
    public static final int dialog_common_confirm = R.layout.dialog_common_confirm;
    public static final int dialog_common_out_tip = R.layout.dialog_common_out_tip;
    public static final int dialog_common_sheet = R.layout.dialog_common_sheet;
    public static final int dialog_common_single_button = R.layout.dialog_common_single_button;
    public static final int dialog_loading = R.layout.dialog_loading;
    public static final int dialog_progress_before_paying = R.layout.dialog_progress_before_paying;
    public static final int dialog_report_v3 = R.layout.dialog_report_v3;
    public static final int dialog_unfollow_tip = R.layout.dialog_unfollow_tip;
    public static final int dialog_version_update_v2 = R.layout.dialog_version_update_v2;
    public static final int dialog_vip_recharge_success = R.layout.dialog_vip_recharge_success;
    public static final int item_beauty_tab = R.layout.item_beauty_tab;
    public static final int item_common_load_more = R.layout.item_common_load_more;
    public static final int item_list_face = R.layout.item_list_face;
    public static final int item_price_tip = R.layout.item_price_tip;
    public static final int item_report_option_v3 = R.layout.item_report_option_v3;
    public static final int item_share = R.layout.item_share;
    /**
     * The remaining layouts are lib_, text_ and view_ entries, still in alphabetical order.
     */
    public static final int lib_default_title_bar = R.layout.lib_default_title_bar;
    public static final int lib_view_network_error = R.layout.lib_view_network_error;
    public static final int text_tips_layout = R.layout.text_tips_layout;
    public static final int view_chat_face_page = R.layout.view_chat_face_page;
}
