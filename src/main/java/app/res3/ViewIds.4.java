package app.res3;

/**
 * Static view resource identifiers, used to look up views by ID.
 */
public final class ViewIds {

    /**
     * View resource IDs
     */
    public static final int iv_recover_face_shape = 2131232074;
    /**
     * Only names given a value where they are declared are constant variables. Java inlines those
     * values into every class that reads them at compile time, so changing one here does not reach
     * callers until they are recompiled. Names declared without a value here, like this one, are
     * not constant variables: they cannot be used as switch case labels, and they are read from
     * this class at run time.
     */
    public static final int iv_report;
    public static final int iv_rz;
    /**
     * Values are meant to be unique. Lookups by ID cannot tell apart two views that share a
     * number, so a reused value silently returns the wrong view.
     */
    public static final int iv_say_hi = 2131232077;
    public static final int iv_select_status = 2131232078;
    public static final int iv_show = 2131232079;
    public static final int iv_show_online;
    public static final int iv_slider = 2131232081;
    public static final int iv_sort = 2131232082;
    public static final int iv_star_end;
    public static final int iv_star_start;
    public static final int iv_start_view = 2131232085;
    public static final int iv_success = 2131232086;
    public static final int iv_switch_camera;
    public static final int iv_test = 2131232088;
    public static final int iv_timer = 2131232089;
    public static final int iv_tip = 2131232090;
    public static final int iv_title = 2131232091;
    public static final int iv_top_free;
    public static final int iv_translate;
    public static final int iv_two_left = 2131232094;
    public static final int iv_two_right = 2131232095;
    public static final int iv_user_country;
    public static final int iv_user_message_payment_banner;
    public static final int iv_video;
    public static final int iv_video_back;
    public static final int iv_video_cover = 2131232100;
    public static final int iv_video_media;
    public static final int iv_video_thumb;
    public static final int iv_videos_back;
    public static final int iv_vip;
    public static final int iv_words = 2131232105;
    public static final int iv_zhuyi = 2131232106;
    /**
     * Names run in ASCII order and values rise in the same order. Inserting a new name in the
     * middle would renumber every later entry, so new values should not be derived by counting
     * lines.
     */
    public static final int jumpToEnd = 2131232107;
    public static final int jumpToStart = 2131232108;
    /**
     * ASCII order puts capitals before lowercase, so labelGroup (2131232109) comes before labeled
     * (2131232110).
     */
    public static final int labelGroup = 2131232109;
    public static final int labeled = 2131232110;
    public static final int language;
    public static final int language_check_tv;
    public static final int language_flexlayout = 2131232113;
    public static final int language_info_tv = 2131232114;
    public static final int language_item_view;
    public static final int language_next_tv;
    public static final int language_progressbar;
    public static final int language_recyclerview;
    public static final int language_tv;
    public static final int large = 2131232120;
    public static final int largeLabel = 2131232121;
    public static final int last_img = 2131232122;
    public static final int lav_deep_chat_animation;
    public static final int lav_gender;
    public static final int lav_rematch_tip = 2131232125;
    public static final int lav_sign_in;
    public static final int layout = 2131232127;
    public static final int layout_aspect_ratio = 2131232128;
    public static final int layout_rotate_wheel = 2131232129;
    public static final int layout_scale_wheel = 2131232130;
    public static final int left = 2131232131;
    /**
     * leftToRight (2131232132) sorts before left_to_right (2131232133) because 'T' is below '_' in
     * ASCII. The two are separate IDs, so matching must use the exact spelling.
     */
    public static final int leftToRight = 2131232132;
    public static final int left_to_right = 2131232133;
    public static final int left_tristaleView = 2131232134;
    public static final int length = 2131232135;
    public static final int level;
    public static final int level_anchor;
    public static final int lian_text = 2131232138;
    public static final int lib_error_view_tips = 2131232139;
    public static final int lib_header_divider = 2131232140;
    public static final int lib_iv_right_img = 2131232141;
    public static final int lib_layout_header = 2131232142;
    public static final int lib_layout_network_error = 2131232143;
    public static final int lib_nested_content = 2131232144;
    public static final int lib_rl_header_with_bar = 2131232145;
    public static final int lib_tv_back = 2131232146;
    public static final int lib_tv_header_title = 2131232147;
    public static final int light = 2131232148;
    public static final int like_and_comment;
    public static final int like_animation_view;
    public static final int like_button;
    public static final int like_img;
    public static final int like_num = 2131232153;
    public static final int like_num_tv = 2131232154;
    public static final int like_number;
    public static final int likes_me_item_avatar = 2131232156;
    public static final int likes_me_item_close_button = 2131232157;
    public static final int likes_me_item_country = 2131232158;
    public static final int likes_me_item_evaluation_container = 2131232159;
    public static final int likes_me_item_gender = 2131232160;
    public static final int likes_me_item_like_button = 2131232161;
    public static final int likes_me_item_national_flag = 2131232162;
    public static final int likes_me_item_nickName = 2131232163;
    public static final int likes_me_item_onLine_state = 2131232164;
    public static final int line;
    /**
     * line1 to line3 (2131232166 to 2131232168) come before line_1 to line_4 (2131232169 to
     * 2131232172) because digits sort below '_'. The two groups are distinct IDs and are not
     * interchangeable.
     */
    public static final int line1 = 2131232166;
    public static final int line2 = 2131232167;
    public static final int line3 = 2131232168;
    public static final int line_1 = 2131232169;
    public static final int line_2 = 2131232170;
    public static final int line_3 = 2131232171;
    public static final int line_4 = 2131232172;
    public static final int linear = 2131232173;
    public static final int linearLayout = 2131232174;
    public static final int listMode = 2131232175;
    public static final int list_item = 2131232176;
    public static final int live_beauty_control_view;
    /**
     * llUserStatusOne and llUserStatusTwo sort ahead of ll_basic for the same reason: 'U' is below
     * '_'.
     */
    public static final int llUserStatusOne;
    public static final int llUserStatusTwo;
    public static final int ll_basic;
    public static final int ll_bot = 2131232181;
    public static final int ll_bottom = 2131232182;
    public static final int ll_boy;
    public static final int ll_character = 2131232184;
    public static final int ll_choice_gender;
    public static final int ll_close_online;
    public static final int ll_comment;
    public static final int ll_confirm = 2131232188;
    public static final int ll_container;
    public static final int ll_content = 2131232190;
    public static final int ll_fee;
    public static final int ll_feed_vip;
    public static final int ll_first;
    public static final int ll_foot;
    public static final int ll_free_call;
    public static final int ll_free_change;
    public static final int ll_gift;
    public static final int ll_girl;
    public static final int ll_host_status_fail;
    public static final int ll_host_status_progress;
    public static final int ll_host_status_success;
    public static final int ll_left = 2131232202;
    public static final int ll_like;
    public static final int ll_login_google;
    public static final int ll_name = 2131232205;
    public static final int ll_off;
    public static final int ll_play;
    public static final int ll_present;
    public static final int ll_price;
    public static final int ll_receive_ask_message;
    public static final int ll_select_country;
    public static final int ll_show_img = 2131232212;
    public static final int ll_show_online;
    public static final int ll_show_voice = 2131232214;
    public static final int ll_sign = 2131232215;
    public static final int ll_time;
    public static final int ll_top_info = 2131232217;
    public static final int ll_two = 2131232218;
    public static final int load_failure;
    public static final int load_failure_tips = 2131232220;
    public static final int loading;
    public static final int loadingView;
    public static final int location = 2131232223;
    public static final int login_activity_v2_facebook_login_button;
    public static final int login_activity_v2_phone_login_button;
    public static final int login_activity_v2_root = 2131232226;
    public static final int login_activity_v2_viewPager;
    public static final int login_introduce_item_image;
    public static final int looking_for_title_tv;
    public static final int looking_for_tv = 2131232230;
    public static final int lot_attention = 2131232231;
    public static final int lottie_layer_name = 2131232232;
    public static final int lottie_loading;
    public static final int lottie_story = 2131232234;
    public static final int lottie_zan = 2131232235;
    public static final int main_home_all_viewpager;
    public static final int main_match_v3_prepare_fragment_bottom_options_area;
    /**
     * The sequence is not always one number per name. lottie_zan is 2131232235 and this entry is
     * 2131232239, leaving three numbers for the two names between them. A value cannot be worked
     * out from its neighbours alone.
     */
    public static final int main_match_v3_prepare_fragment_coin_icon = 2131232239;
    public static final int main_match_v3_prepare_fragment_coin_number;
    public static final int main_match_v3_prepare_fragment_preview_container;
    public static final int main_match_v3_prepare_fragment_recently_matched_icon;
    public static final int main_match_v3_prepare_fragment_start_matching_guide_image = 2131232243;
    public static final int main_match_v3_prepare_fragment_start_matching_tips;
    public static final int main_match_v3_prepare_fragment_switch_camera;
    public static final int main_match_v3_prepare_fragment_switch_to_main_tab_button;
    public static final int main_match_v3_prepare_fragment_user_avatar;
    public static final int main_match_v3_view_container_frame;
    public static final int main_match_v3_view_loadingView;
    public static final int main_me_v2_album_add_item_avatar;
    public static final int main_me_v2_album_add_item_viewPager;
    public static final int main_me_v2_album_add_pager_item_desc;
    public static final int main_me_v2_album_add_pager_item_logo;
    public static final int main_me_v2_album_normal_item_coin_bg = 2131232254;
    public static final int main_me_v2_album_normal_item_coin_group;
    public static final int main_me_v2_album_normal_item_coin_icon = 2131232256;
    public static final int main_me_v2_album_normal_item_image;
    public static final int main_me_v2_album_normal_item_video_icon;
    public static final int main_me_v3_album_item_album_recyclerView;
    public static final int main_me_v3_album_item_icon;
    public static final int main_me_v3_album_item_title;
    public static final int main_me_v3_my_certification_item_icon;
    public static final int main_me_v3_my_certification_item_status;
    public static final int main_me_v3_my_certification_item_title;
    public static final int main_me_v3_normal_item_coin_icon;
    public static final int main_me_v3_normal_item_coin_number;
    public static final int main_me_v3_normal_item_icon;
    public static final int main_me_v3_normal_item_title;
    public static final int main_me_v3_normal_item_vip_status_icon;
    public static final int main_me_v3_top_avatar_copy = 2131232270;
    public static final int main_me_v3_top_avatar_item_avatar = 2131232271;
    public static final int main_me_v3_top_avatar_item_id = 2131232272;
    public static final int main_me_v3_top_avatar_item_info_completion_progressBar = 2131232273;
    public static final int main_me_v3_top_avatar_item_info_edit_button = 2131232274;
    public static final int main_me_v3_top_avatar_item_nick_name_and_age = 2131232275;
    public static final int main_me_v3_top_avatar_rl_copy = 2131232276;
    public static final int main_me_v4_top_avatar_item_age;
    public static final int main_me_v4_top_avatar_item_age_area;
    public static final int main_me_v4_top_avatar_item_age_logo;
    public static final int main_me_v4_top_avatar_item_avatar;
    public static final int main_me_v4_top_avatar_item_avatar_blur_bg;
    public static final int main_me_v4_top_avatar_item_certification_icon;
    public static final int main_me_v4_top_avatar_item_copy;
    public static final int main_me_v4_top_avatar_item_id;
    public static final int main_me_v4_top_avatar_item_info_completion_progressBar;
    public static final int main_me_v4_top_avatar_item_info_edit_button;
    public static final int main_me_v4_top_avatar_item_info_preview_button;
    public static final int main_me_v4_top_avatar_item_nick_name;
    public static final int main_me_v4_top_avatar_item_signature;
    public static final int main_me_v4_top_avatar_item_vip_area;
    public static final int main_me_v4_top_avatar_item_vip_area_icon;
    public static final int main_me_v4_top_avatar_item_vip_area_title;
    public static final int main_message_v2_cs_item_icon = 2131232293;
    public static final int main_message_v2_cs_unread_message_number;
    public static final int main_message_v2_customer_service_button = 2131232295;
    public static final int main_message_v2_im_message_item_certification_icon;
    public static final int main_message_v2_im_message_item_content_area;
    public static final int main_message_v2_im_message_item_delete_button;
    public static final int main_message_v2_im_message_item_desc;
    public static final int main_message_v2_im_message_item_icon;
    public static final int main_message_v2_im_message_item_online_state_icon;
    public static final int main_message_v2_im_message_item_time;
    public static final int main_message_v2_im_message_item_title;
    public static final int main_message_v2_im_message_item_top_area = 2131232304;
    public static final int main_message_v2_im_message_item_unread_message_number;
    public static final int main_message_v2_im_message_item_vip_icon;
    public static final int main_message_v2_like_tile_tv;
    public static final int main_message_v2_title = 2131232308;
    /**
     * The double underscore is part of the name, and code must spell it exactly. It also places
     * this entry ahead of the top_match_head_view names, because '_' is below 'h'.
     */
    public static final int main_message_v2_top_match__new_fans_count;
    public static final int main_message_v2_top_match_head_view_avatar = 2131232310;
    public static final int main_message_v2_top_match_head_view_likes_me_number;
    public static final int main_message_v2_top_match_head_view_nickName = 2131232312;
    public static final int main_message_v2_top_match_info_view_avatar;
    public static final int main_message_v2_top_match_info_view_nickName;
    public static final int main_message_v2_top_match_item_empty_group;
    public static final int main_message_v2_top_match_item_empty_match_icon = 2131232316;
    public static final int main_message_v2_top_match_item_empty_match_tips = 2131232317;
    public static final int main_message_v2_top_match_item_likes_me_view_avatar;
    public static final int main_message_v2_top_match_item_likes_me_view_number;
    public static final int main_message_v2_top_match_item_likes_me_view_tips = 2131232320;
    public static final int main_message_v2_top_match_item_match_info_group;
    public static final int main_message_v2_top_match_item_match_info_recyclerView;
    public static final int main_message_v2_top_match_item_white_gradient = 2131232323;
    public static final int main_message_view_v2_recyclerView;
    public static final int main_story_add_icon;
    public static final int main_story_viewpager;
    public static final int male_area;
    public static final int male_item_bottom;
    public static final int man_tv;
    public static final int map = 2131232330;
    public static final int masked = 2131232331;
    public static final int matchAudienceRoot;
    public static final int match_loading_activity_bottom_area = 2131232333;
    public static final int match_loading_activity_fl;
    public static final int match_loading_activity_i_icon = 2131232335;
    public static final int match_loading_activity_loading_avatar;
    public static final int match_loading_activity_loading_bg_image;
    public static final int match_loading_activity_loading_dialog_bg = 2131232338;
    public static final int match_loading_activity_loading_progressbar;
    public static final int match_loading_activity_user_age;
    public static final int match_loading_activity_user_country;
    public static final int match_loading_activity_user_introduce;
    public static final int match_loading_activity_user_nickname;
    public static final int match_record_bottom_item_price;
    public static final int match_record_bottom_item_price_area;
    public static final int match_record_bottom_item_video_call_button;
    public static final int match_record_bottom_item_video_call_icon;
    public static final int match_record_bottom_item_video_call_title;
    public static final int match_v2_anchor_activity_bg_imageView;
    public static final int match_v2_anchor_activity_bottom_area = 2131232350;
    public static final int match_v2_anchor_activity_close_button;
    public static final int match_v2_anchor_activity_like_button;
    public static final int match_v2_anchor_activity_root_view;
    public static final int match_v2_anchor_activity_start_video_button;
    public static final int match_v2_anchor_activity_time_progressbar;
    public static final int match_v2_anchor_activity_title = 2131232356;
    public static final int match_v2_anchor_activity_top_banner_content;
    public static final int match_v2_anchor_activity_top_image;
    public static final int match_v2_anchor_activity_user_age;
    public static final int match_v2_anchor_activity_user_nickname;
    public static final int match_v2_success_activity_anchor_avatar;
    public static final int match_v2_success_activity_bg_imageView;
    public static final int match_v2_success_activity_match_continue_button;
    public static final int match_v2_success_activity_match_tips;
    public static final int match_v2_success_activity_own_avatar;
    public static final int match_v2_success_activity_say_hi_button;
    public static final int match_v2_success_activity_title = 2131232367;
    public static final int match_v2_success_activity_top_banner_content;
    public static final int match_v2_success_activity_video_call_button;
    public static final int match_v3_daily_gift_dialog_bg = 2131232370;
    public static final int match_v3_daily_gift_dialog_coin_bg_star = 2131232371;
    public static final int match_v3_daily_gift_dialog_coin_count = 2131232372;
    public static final int match_v3_daily_gift_dialog_coin_count_area = 2131232373;
    public static final int match_v3_daily_gift_dialog_receive_button = 2131232374;
    public static final int match_v3_daily_gift_dialog_root = 2131232375;
    public static final int match_v3_daily_gift_dialog_spread_light = 2131232376;
    public static final int match_v3_daily_gift_dialog_tips = 2131232377;
    public static final int match_v3_first_match_gift_dialog_coin_count = 2131232378;
    public static final int match_v3_first_match_gift_dialog_image_bg = 2131232379;
    public static final int match_v3_first_match_gift_dialog_receive_button = 2131232380;
    public static final int match_v3_first_match_guide_select_gender_dialog_confirm_button = 2131232381;
    public static final int match_v3_first_match_guide_select_gender_dialog_female_item = 2131232382;
    public static final int match_v3_first_match_guide_select_gender_dialog_female_item_checkbox = 2131232383;
    public static final int match_v3_first_match_guide_select_gender_dialog_female_item_price = 2131232384;
    public static final int match_v3_first_match_guide_select_gender_dialog_male_item = 2131232385;
    public static final int match_v3_first_match_guide_select_gender_dialog_male_item_checkbox = 2131232386;
    public static final int match_v3_first_match_guide_select_gender_dialog_male_item_price = 2131232387;
    public static final int match_v3_first_match_guide_select_gender_dialog_my_coin_icon = 2131232388;
    public static final int match_v3_first_match_guide_select_gender_dialog_my_coin_number = 2131232389;
    public static final int match_v3_gender_select_dialog_all_item = 2131232390;
    public static final int match_v3_gender_select_dialog_all_item_checkBox = 2131232391;
    public static final int match_v3_gender_select_dialog_all_item_price = 2131232392;
    public static final int match_v3_gender_select_dialog_bottom_area_guide_line = 2131232393;
    public static final int match_v3_gender_select_dialog_female_item = 2131232394;
    public static final int match_v3_gender_select_dialog_female_item_checkBox = 2131232395;
    public static final int match_v3_gender_select_dialog_female_item_price = 2131232396;
    public static final int match_v3_gender_select_dialog_male_item = 2131232397;
    public static final int match_v3_gender_select_dialog_male_item_checkBox = 2131232398;
    public static final int match_v3_gender_select_dialog_male_item_price = 2131232399;
    public static final int match_v3_gender_select_dialog_my_coin_logo = 2131232400;
    public static final int match_v3_gender_select_dialog_my_coin_number = 2131232401;
    public static final int match_v3_gender_select_dialog_recharge_button = 2131232402;
    public static final int match_v3_loading_fragment_avatar = 2131232403;
    public static final int match_v3_loading_fragment_back_button = 2131232404;
    public static final int match_v3_loading_fragment_loadingView = 2131232405;
    public static final int match_v3_loading_fragment_loading_guide = 2131232406;
    public static final int match_v3_loading_fragment_loading_tips = 2131232407;
    public static final int match_v3_loading_fragment_match_hit_loading_group = 2131232408;
    public static final int match_v3_loading_fragment_matching_loading_group = 2131232409;
    public static final int match_v3_loading_fragment_user_country_flag = 2131232410;
    public static final int match_v3_loading_fragment_user_country_name = 2131232411;
    public static final int match_v3_loading_fragment_user_follow_number = 2131232412;
    public static final int match_v3_loading_fragment_user_follow_number_area = 2131232413;
    public static final int match_v3_loading_fragment_user_name = 2131232414;
    public static final int match_v3_loading_fragment_user_tag_flow_layout = 2131232415;
    public static final int match_v4_loading_fragment_back_button;
    public static final int match_v4_loading_fragment_loading_guide;
    public static final int match_v4_loading_fragment_loading_tips;
    public static final int matched_user_avatar = 2131232419;
    public static final int material_clock_display = 2131232420;
    public static final int material_clock_face = 2131232421;
    public static final int material_clock_hand = 2131232422;
    public static final int material_clock_period_am_button = 2131232423;
    public static final int material_clock_period_pm_button = 2131232424;
    public static final int material_clock_period_toggle = 2131232425;
    public static final int material_hour_text_input = 2131232426;
    public static final int material_hour_tv = 2131232427;
    public static final int material_label = 2131232428;
    public static final int material_minute_text_input = 2131232429;
    public static final int material_minute_tv = 2131232430;
    public static final int material_textinput_timepicker = 2131232431;
    public static final int material_timepicker_cancel_button = 2131232432;
    public static final int material_timepicker_container = 2131232433;
    public static final int material_timepicker_edit_text = 2131232434;
    public static final int material_timepicker_mode_button = 2131232435;
    public static final int material_timepicker_ok_button = 2131232436;
    public static final int material_timepicker_view = 2131232437;
    public static final int material_value_index = 2131232438;
    public static final int media_actions = 2131232439;
    public static final int media_thumbnail = 2131232440;
    /**
     * No name in this table takes 2131232441, the number between media_thumbnail (2131232440) and
     * menu_crop (2131232442). Gaps like this are expected, and code should not rely on the values
     * being dense.
     */
    public static final int menu_crop = 2131232442;
    public static final int menu_loader = 2131232443;
    public static final int merry;
    public static final int message = 2131232445;
    public static final int message_body = 2131232446;
    public static final int message_title = 2131232447;
    public static final int middle = 2131232448;
    public static final int middle_line = 2131232449;
    public static final int middle_view = 2131232450;
    public static final int mini = 2131232451;
    public static final int mini_content_protection = 2131232452;
    public static final int mirror = 2131232453;
    public static final int modal_content_root = 2131232454;
    public static final int modal_root = 2131232455;
    public static final int money;
    public static final int month_grid = 2131232457;
    public static final int month_navigation_bar = 2131232458;
    public static final int month_navigation_fragment_toggle = 2131232459;
    public static final int month_navigation_next = 2131232460;
    public static final int month_navigation_previous = 2131232461;
    public static final int month_title = 2131232462;
    public static final int more_button;
    public static final int more_container = 2131232464;
    public static final int motion_base = 2131232465;
    /**
     * The mtrl_ and material_ names follow the same ASCII ordering and numbering as the rest.
     * Their values are exact, so a single off-by-one edit would point lookups at a neighbouring
     * view.
     */
    public static final int mtrl_anchor_parent = 2131232466;
    public static final int mtrl_calendar_day_selector_frame = 2131232467;
    public static final int mtrl_calendar_days_of_week = 2131232468;
    public static final int mtrl_calendar_frame = 2131232469;
    public static final int mtrl_calendar_main_pane = 2131232470;
    public static final int mtrl_calendar_months = 2131232471;
    public static final int mtrl_calendar_selection_frame = 2131232472;
    public static final int mtrl_calendar_text_input_frame = 2131232473;
    public static final int mtrl_calendar_year_selector_frame = 2131232474;
    public static final int mtrl_card_checked_layer_id = 2131232475;
    public static final int mtrl_child_content_container = 2131232476;
    public static final int mtrl_internal_children_alpha_tag = 2131232477;
    public static final int mtrl_motion_snapshot_view = 2131232478;
    public static final int mtrl_picker_fullscreen = 2131232479;
    public static final int mtrl_picker_header = 2131232480;
    public static final int mtrl_picker_header_selection_text = 2131232481;
    public static final int mtrl_picker_header_title_and_selection = 2131232482;
    public static final int mtrl_picker_header_toggle = 2131232483;
    public static final int mtrl_picker_text_input_date = 2131232484;
    public static final int mtrl_picker_text_input_range_end = 2131232485;
}
