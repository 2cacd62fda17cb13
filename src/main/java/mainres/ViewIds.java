/*
 * Gathers view ids for the match loading, anchor and success screens, the two record lists and a
 * few generic containers and buttons into one class of static int fields. Each field copies the
 * R.id entry of the same name from com.galnovo.fliptalk.R, so callers outside that package can use
 * short names, and a removed or renamed id fails compilation here rather than at a later view
 * lookup.
 */
package mainres;

import com.galnovo.fliptalk.R;

/** View id resource ids, taken from R so that they match the linked resources. */
public final class ViewIds {
    /**
     * Fields are kept in alphabetical order of their resource names, and each field name equals
     * its R.id name; keep both rules when adding an id.
     */
    public static final int btn_add = R.id.btn_add;
    public static final int cl_bt = R.id.cl_bt;
    public static final int container = R.id.container;
    public static final int group_empty = R.id.group_empty;
    public static final int iv_mr_back = R.id.iv_mr_back;
    public static final int ll_container = R.id.ll_container;
    /**
     * An id is a plain int assigned by the resource linker and can differ between builds, so use
     * these only for lookups in the running app and never store them.
     */
    public static final int match_loading_activity_fl = R.id.match_loading_activity_fl;
    public static final int match_loading_activity_loading_avatar = R.id.match_loading_activity_loading_avatar;
    public static final int match_loading_activity_loading_bg_image = R.id.match_loading_activity_loading_bg_image;
    public static final int match_loading_activity_loading_progressbar = R.id.match_loading_activity_loading_progressbar;
    public static final int match_loading_activity_user_age = R.id.match_loading_activity_user_age;
    public static final int match_loading_activity_user_country = R.id.match_loading_activity_user_country;
    public static final int match_loading_activity_user_introduce = R.id.match_loading_activity_user_introduce;
    public static final int match_loading_activity_user_nickname = R.id.match_loading_activity_user_nickname;
    /**
     * A lookup by one of these ids finds a view only inside the hierarchy it searches; the same id
     * in another layout belongs to a different view.
     */
    public static final int match_v2_anchor_activity_bg_imageView = R.id.match_v2_anchor_activity_bg_imageView;
    public static final int match_v2_anchor_activity_close_button = R.id.match_v2_anchor_activity_close_button;
    public static final int match_v2_anchor_activity_like_button = R.id.match_v2_anchor_activity_like_button;
    public static final int match_v2_anchor_activity_root_view = R.id.match_v2_anchor_activity_root_view;
    public static final int match_v2_anchor_activity_start_video_button = R.id.match_v2_anchor_activity_start_video_button;
    public static final int match_v2_anchor_activity_time_progressbar = R.id.match_v2_anchor_activity_time_progressbar;
    public static final int match_v2_anchor_activity_top_banner_content = R.id.match_v2_anchor_activity_top_banner_content;
    public static final int match_v2_anchor_activity_top_image = R.id.match_v2_anchor_activity_top_image;
    public static final int match_v2_anchor_activity_user_age = R.id.match_v2_anchor_activity_user_age;
    public static final int match_v2_anchor_activity_user_nickname = R.id.match_v2_anchor_activity_user_nickname;
    public static final int match_v2_success_activity_anchor_avatar = R.id.match_v2_success_activity_anchor_avatar;
    public static final int match_v2_success_activity_bg_imageView = R.id.match_v2_success_activity_bg_imageView;
    public static final int match_v2_success_activity_match_continue_button = R.id.match_v2_success_activity_match_continue_button;
    public static final int match_v2_success_activity_match_tips = R.id.match_v2_success_activity_match_tips;
    public static final int match_v2_success_activity_own_avatar = R.id.match_v2_success_activity_own_avatar;
    public static final int match_v2_success_activity_say_hi_button = R.id.match_v2_success_activity_say_hi_button;
    public static final int match_v2_success_activity_top_banner_content = R.id.match_v2_success_activity_top_banner_content;
    public static final int match_v2_success_activity_video_call_button = R.id.match_v2_success_activity_video_call_button;
    /**
     * rv_record_bottom and rv_record_top sort after the match_ group, which is why they close the
     * list.
     */
    public static final int rv_record_bottom = R.id.rv_record_bottom;
    public static final int rv_record_top = R.id.rv_record_top;
}
