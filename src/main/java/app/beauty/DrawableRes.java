/*
 * Holds named int ids as static fields of one final class with no methods, so callers read values
 * straight from the fields and nothing here computes, checks or looks anything up. Most fields are
 * constant variables whose values sit in their declarations. Sixteen are blank finals that the
 * static block at the end assigns. The two kinds reach callers differently: constant values are
 * copied into callers when those callers compile, while the sixteen are fetched from this class at
 * run time, and the first such fetch runs the class's static initialization. Values rise from the
 * first field to the last, in runs of step one broken by skipped numbers.
 */
package app.beauty;

/**
 * Final, so no subclass can declare fields that hide these ids. No constructor is written, so Java
 * supplies a public no-argument one, yet an instance would carry no state because every field is
 * static.
 */
public final class DrawableRes {
    /**
     * A field declared with a literal is a constant variable. Code in other classes compiled
     * against it holds the number itself, so a new value here reaches them only when they are
     * recompiled, and reading it never triggers initialization of this class. Such fields may also
     * serve as switch case labels and annotation values; for example, case
     * DrawableRes.abc_vector_test compiles.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    /**
     * Starting from the previous field's 2131165190, the values run in step one up to 2131165275
     * at abc_vector_test, 86 fields in all, so within this stretch each field's value is the one
     * before it plus one.
     */
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    public static final int abc_btn_check_material_anim = 2131165194;
    /**
     * The suffixes 000 and 015 belong to the names only: the two values differ by one, 2131165195
     * and 2131165196, so a suffix cannot stand in for an offset from the first value.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_colored_material = 2131165197;
    public static final int abc_btn_default_mtrl_shape = 2131165198;
    public static final int abc_btn_radio_material = 2131165199;
    public static final int abc_btn_radio_material_anim = 2131165200;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    /**
     * As with the pair above, the suffixes 00001 and 00012 sit on adjacent values, 2131165203 and
     * 2131165204.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public static final int abc_cab_background_internal_bg = 2131165205;
    public static final int abc_cab_background_top_material = 2131165206;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
    public static final int abc_control_background_material = 2131165208;
    public static final int abc_dialog_material_background = 2131165209;
    public static final int abc_edit_text_material = 2131165210;
    public static final int abc_ic_ab_back_material = 2131165211;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public static final int abc_ic_clear_material = 2131165213;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
    public static final int abc_ic_go_search_api_material = 2131165215;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
    public static final int abc_ic_menu_overflow_material = 2131165218;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
    public static final int abc_ic_search_api_material = 2131165222;
    public static final int abc_ic_star_black_16dp = 2131165223;
    public static final int abc_ic_star_black_36dp = 2131165224;
    public static final int abc_ic_star_black_48dp = 2131165225;
    public static final int abc_ic_star_half_black_16dp = 2131165226;
    public static final int abc_ic_star_half_black_36dp = 2131165227;
    public static final int abc_ic_star_half_black_48dp = 2131165228;
    public static final int abc_ic_voice_search_api_material = 2131165229;
    public static final int abc_item_background_holo_dark = 2131165230;
    public static final int abc_item_background_holo_light = 2131165231;
    public static final int abc_list_divider_material = 2131165232;
    public static final int abc_list_divider_mtrl_alpha = 2131165233;
    public static final int abc_list_focused_holo = 2131165234;
    public static final int abc_list_longpressed_holo = 2131165235;
    public static final int abc_list_pressed_holo_dark = 2131165236;
    public static final int abc_list_pressed_holo_light = 2131165237;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165238;
    public static final int abc_list_selector_background_transition_holo_light = 2131165239;
    public static final int abc_list_selector_disabled_holo_dark = 2131165240;
    public static final int abc_list_selector_disabled_holo_light = 2131165241;
    public static final int abc_list_selector_holo_dark = 2131165242;
    public static final int abc_list_selector_holo_light = 2131165243;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;
    public static final int abc_popup_background_mtrl_mult = 2131165245;
    public static final int abc_ratingbar_indicator_material = 2131165246;
    public static final int abc_ratingbar_material = 2131165247;
    public static final int abc_ratingbar_small_material = 2131165248;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;
    /**
     * Suffixes 000 and 005 again map to adjacent values, 2131165250 and 2131165251, not to values
     * five apart.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165253;
    public static final int abc_seekbar_thumb_material = 2131165254;
    public static final int abc_seekbar_tick_mark_material = 2131165255;
    public static final int abc_seekbar_track_material = 2131165256;
    public static final int abc_spinner_mtrl_am_alpha = 2131165257;
    public static final int abc_spinner_textfield_background_material = 2131165258;
    public static final int abc_switch_thumb_material = 2131165259;
    public static final int abc_switch_track_mtrl_alpha = 2131165260;
    public static final int abc_tab_indicator_material = 2131165261;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165262;
    public static final int abc_text_cursor_material = 2131165263;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165265;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165269;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165270;
    public static final int abc_textfield_default_mtrl_alpha = 2131165271;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;
    public static final int abc_textfield_search_material = 2131165274;
    public static final int abc_vector_test = 2131165275;
    /**
     * The values jump from 2131165275 to 2131165277 here, so 2131165276 matches no field in this
     * class, and any mapping from value back to name over these fields finds nothing for it.
     */
    public static final int garrimex_amin_pgbar = 2131165277;
    public static final int garrimex_backrow_auto_mirrored = 2131165278;
    public static final int garrimex_bg_progress_loading = 2131165279;
    public static final int garrimex_bg_progress_loading_net = 2131165280;
    public static final int garrimex_bg_send_bubble = 2131165281;
    public static final int garrimex_bot_guide_elva = 2131165282;
    public static final int garrimex_btn_black_shape = 2131165283;
    public static final int garrimex_btn_blue_shape = 2131165284;
    public static final int garrimex_btn_red_shape = 2131165285;
    public static final int garrimex_btn_white_shape = 2131165286;
    public static final int garrimex_button_border = 2131165287;
    public static final int garrimex_cai_has_clicked = 2131165288;
    public static final int garrimex_chat_bot_addpic = 2131165289;
    public static final int garrimex_chat_bot_head_faqlist = 2131165290;
    public static final int garrimex_chat_bot_msg_bg_left = 2131165291;
    public static final int garrimex_chat_bot_msg_bg_left_ar = 2131165292;
    public static final int garrimex_chat_bot_msg_bg_right = 2131165293;
    public static final int garrimex_chat_bot_msg_bg_right_ar = 2131165294;
    public static final int garrimex_chat_bot_send = 2131165295;
    public static final int garrimex_clear = 2131165296;
    public static final int garrimex_close = 2131165297;
    public static final int garrimex_default_guide_elva = 2131165298;
    public static final int garrimex_default_player_elva = 2131165299;
    public static final int garrimex_ding_has_clicked = 2131165300;
    public static final int garrimex_ecs_backarrow = 2131165301;
    public static final int garrimex_ecs_text_bg_1 = 2131165302;
    public static final int garrimex_eval_video_play_btn = 2131165303;
    public static final int garrimex_evaluate_submit = 2131165304;
    public static final int garrimex_gantanhao = 2131165305;
    public static final int garrimex_loading = 2131165306;
    /**
     * garrimex_loading_01 to garrimex_loading_12 hold twelve values in step one, 2131165307
     * through 2131165318, so frame n equals 2131165307 + (n − 1) for n from 1 to 12; for n = 5
     * that gives 2131165311, the value of garrimex_loading_05.
     */
    public static final int garrimex_loading_01 = 2131165307;
    public static final int garrimex_loading_02 = 2131165308;
    public static final int garrimex_loading_03 = 2131165309;
    public static final int garrimex_loading_04 = 2131165310;
    public static final int garrimex_loading_05 = 2131165311;
    public static final int garrimex_loading_06 = 2131165312;
    public static final int garrimex_loading_07 = 2131165313;
    public static final int garrimex_loading_08 = 2131165314;
    public static final int garrimex_loading_09 = 2131165315;
    public static final int garrimex_loading_10 = 2131165316;
    public static final int garrimex_loading_11 = 2131165317;
    public static final int garrimex_loading_12 = 2131165318;
    /**
     * This value directly follows garrimex_loading_12: 2131165307 + 12 = 2131165319, so an offset
     * of 12 from garrimex_loading_01 lands on this field rather than on a thirteenth frame.
     */
    public static final int garrimex_loading_err = 2131165319;
    public static final int garrimex_loading_net = 2131165320;
    public static final int garrimex_net_progress_loading = 2131165321;
    public static final int garrimex_ok_button = 2131165322;
    public static final int garrimex_op_list_ltem_bg = 2131165323;
    public static final int garrimex_progress_loading = 2131165324;
    public static final int garrimex_progress_loading_shape = 2131165325;
    public static final int garrimex_reddot_alert = 2131165326;
    public static final int garrimex_search = 2131165327;
    public static final int garrimex_shadow_line = 2131165328;
    public static final int garrimex_zfcg = 2131165329;
    /**
     * Values carry on in step one from garrimex_zfcg's 2131165329, so the change of prefix does
     * not change the numbering.
     */
    public static final int anim_loading = 2131165330;
    public static final int appointment_coin_logo = 2131165331;
    /**
     * Blank final with no value in its declaration, so it is not a constant variable. Callers read
     * it from this class at run time, the first such read from another class triggers this class's
     * static initialization, and it cannot be a switch case label. The static block gives it
     * 2131165333, between its neighbours 2131165331 and 2131165334.
     */
    public static final int arale_hat;
    public static final int avd_hide_password = 2131165334;
    public static final int avd_show_password = 2131165335;
    /**
     * Assigned 2131165336 in the static block, which fills the place between 2131165335 and
     * 2131165337 in the rising order.
     */
    public static final int bailiang2;
    /**
     * The four icon values, 2131165337 to 2131165340, are adjacent.
     */
    public static final int beauty_icon_beauty_face = 2131165337;
    public static final int beauty_icon_beauty_skin = 2131165338;
    public static final int beauty_icon_filters = 2131165339;
    public static final int beauty_icon_stickers = 2131165340;
    /**
     * From here the skin-control ids come in sets of four per feature. Each set is ordered
     * close_checked, close_normal, open_checked, open_normal with step one, so one set occupies
     * base to base + 3; this all_blur set spans 2131165341 to 2131165344.
     */
    public static final int beauty_skin_control_all_blur_close_checked = 2131165341;
    public static final int beauty_skin_control_all_blur_close_normal = 2131165342;
    public static final int beauty_skin_control_all_blur_open_checked = 2131165343;
    public static final int beauty_skin_control_all_blur_open_normal = 2131165344;
    public static final int beauty_skin_control_blur_close_checked = 2131165345;
    public static final int beauty_skin_control_blur_close_normal = 2131165346;
    public static final int beauty_skin_control_blur_open_checked = 2131165347;
    public static final int beauty_skin_control_blur_open_normal = 2131165348;
    /**
     * Worked through the set rule: bright_eyes starts at 2131165349, so its open_normal is
     * 2131165349 + 3 = 2131165352, and the next set, color, starts at 2131165353.
     */
    public static final int beauty_skin_control_bright_eyes_close_checked = 2131165349;
    public static final int beauty_skin_control_bright_eyes_close_normal = 2131165350;
    public static final int beauty_skin_control_bright_eyes_open_checked = 2131165351;
    public static final int beauty_skin_control_bright_eyes_open_normal = 2131165352;
    public static final int beauty_skin_control_color_close_checked = 2131165353;
    public static final int beauty_skin_control_color_close_normal = 2131165354;
    public static final int beauty_skin_control_color_open_checked = 2131165355;
    public static final int beauty_skin_control_color_open_normal = 2131165356;
    public static final int beauty_skin_control_red_close_checked = 2131165357;
    public static final int beauty_skin_control_red_close_normal = 2131165358;
    public static final int beauty_skin_control_red_open_checked = 2131165359;
    public static final int beauty_skin_control_red_open_normal = 2131165360;
    public static final int beauty_skin_control_teeth_close_checked = 2131165361;
    public static final int beauty_skin_control_teeth_close_normal = 2131165362;
    public static final int beauty_skin_control_teeth_open_checked = 2131165363;
    public static final int beauty_skin_control_teeth_open_normal = 2131165364;
    public static final int beauty_skin_control_type_close_checked = 2131165365;
    public static final int beauty_skin_control_type_close_normal = 2131165366;
    public static final int beauty_skin_control_type_open_checked = 2131165367;
    public static final int beauty_skin_control_type_open_normal = 2131165368;
    /**
     * The face-type sets follow the same four-member order: cheekthin spans 2131165369 to
     * 2131165372, and chin starts at 2131165373.
     */
    public static final int beauty_type_control_cheekthin_level_close_checked = 2131165369;
    public static final int beauty_type_control_cheekthin_level_close_normal = 2131165370;
    public static final int beauty_type_control_cheekthin_level_open_checked = 2131165371;
    public static final int beauty_type_control_cheekthin_level_open_normal = 2131165372;
    public static final int beauty_type_control_chin_level_close_checked = 2131165373;
    public static final int beauty_type_control_chin_level_close_normal = 2131165374;
    public static final int beauty_type_control_chin_level_open_checked = 2131165375;
    public static final int beauty_type_control_chin_level_open_normal = 2131165376;
    public static final int beauty_type_control_enlarge_eye_level_close_checked = 2131165377;
    public static final int beauty_type_control_enlarge_eye_level_close_normal = 2131165378;
    public static final int beauty_type_control_enlarge_eye_level_open_checked = 2131165379;
    public static final int beauty_type_control_enlarge_eye_level_open_normal = 2131165380;
    /**
     * face_shape has only checked and normal, 2131165381 and 2131165382, so counting four per set
     * breaks here: forehead starts at 2131165383, two after face_shape's first value rather than
     * four.
     */
    public static final int beauty_type_control_face_shape_checked = 2131165381;
    public static final int beauty_type_control_face_shape_normal = 2131165382;
    public static final int beauty_type_control_forehead_level_close_checked = 2131165383;
    public static final int beauty_type_control_forehead_level_close_normal = 2131165384;
    public static final int beauty_type_control_forehead_level_open_checked = 2131165385;
    public static final int beauty_type_control_forehead_level_open_normal = 2131165386;
    public static final int beauty_type_control_mouth_shape_close_checked = 2131165387;
    public static final int beauty_type_control_mouth_shape_close_normal = 2131165388;
    public static final int beauty_type_control_mouth_shape_open_checked = 2131165389;
    public static final int beauty_type_control_mouth_shape_open_normal = 2131165390;
    /**
     * thin_nose ends at 2131165394, the last value of the beauty-control sets.
     */
    public static final int beauty_type_control_thin_nose_level_close_checked = 2131165391;
    public static final int beauty_type_control_thin_nose_level_close_normal = 2131165392;
    public static final int beauty_type_control_thin_nose_level_open_checked = 2131165393;
    public static final int beauty_type_control_thin_nose_level_open_normal = 2131165394;
    /**
     * The value here, 2131165397, skips 2131165395 and 2131165396. Among the bg_ fields below the
     * steps widen, for example from 2131165398 to 2131165401 at the next line, so adjacent names
     * are not adjacent values.
     */
    public static final int bg_bad_video_quality_wait = 2131165397;
    public static final int bg_become_vip = 2131165398;
    public static final int bg_btn_common_small = 2131165401;
    public static final int bg_btn_follow = 2131165405;
    public static final int bg_chat_btn_face = 2131165416;
    public static final int bg_chat_face_item = 2131165421;
    public static final int bg_chat_gift_tip = 2131165426;
    public static final int bg_check_box_item_icon = 2131165433;
    /**
     * bg_coin_item_0 and bg_coin_item_1 are adjacent, 2131165436 and 2131165437, so an index i of
     * 0 or 1 maps to 2131165436 + i; index 1 gives 2131165437.
     */
    public static final int bg_coin_item_0 = 2131165436;
    public static final int bg_coin_item_1 = 2131165437;
    public static final int bg_deep_chat_tip_top = 2131165440;
    public static final int bg_dialog = 2131165443;
    public static final int bg_dialog_2 = 2131165444;
    public static final int bg_dialog_agree = 2131165445;
    public static final int bg_dialog_common = 2131165447;
    public static final int bg_dialog_disagree = 2131165448;
    public static final int bg_dialog_input = 2131165450;
    public static final int bg_dialog_pay_code = 2131165451;
    public static final int bg_girl_age = 2131165455;
    public static final int bg_horizontal_progressbar = 2131165463;
    public static final int bg_indicator_charm = 2131165464;
    public static final int bg_indicator_rich = 2131165465;
    public static final int bg_live_chat_indicator = 2131165474;
    public static final int bg_loading_dialog = 2131165477;
    public static final int bg_match_invite = 2131165494;
    public static final int bg_match_invite_btn = 2131165495;
    public static final int bg_match_invite_counttime = 2131165496;
    public static final int bg_match_report = 2131165498;
    public static final int bg_match_report_btn = 2131165499;
    public static final int bg_multi_check_box_item_icon = 2131165505;
    public static final int bg_novice_price_discount = 2131165507;
    public static final int bg_novice_vip_discount = 2131165509;
    public static final int bg_online_status = 2131165510;
    public static final int bg_red_point = 2131165522;
    public static final int bg_shape_video_green = 2131165536;
    public static final int bg_shape_video_red = 2131165537;
    public static final int bg_shape_video_yellow = 2131165538;
    public static final int bg_share = 2131165539;
    public static final int bg_start_avatar = 2131165540;
    public static final int bg_toast = 2131165546;
    public static final int bg_vip_button = 2131165559;
    public static final int bg_white_10dp = 2131165574;
    public static final int bg_white_5dp = 2131165575;
    /**
     * Blank final set in the static block to 2131165577, between bg_white_5dp's 2131165575 and the
     * 2131165578 that follows.
     */
    public static final int bluebird;
    /**
     * The four checkbox values, 2131165578 to 2131165581, are adjacent. The radio values below run
     * from 2131165585 to 2131165588, and btn_clear at 2131165582 sits between the two runs.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165578;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165579;
    public static final int btn_checkbox_unchecked_mtrl = 2131165580;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165581;
    public static final int btn_clear = 2131165582;
    public static final int btn_radio_off_mtrl = 2131165585;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165586;
    public static final int btn_radio_on_mtrl = 2131165587;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165588;
    public static final int btn_reload = 2131165589;
    public static final int call_income_bg = 2131165591;
    /**
     * Blank final given 2131165593 in the static block; the value before it is 2131165591 and the
     * one after is 2131165595.
     */
    public static final int chmaomi_ztt_fu;
    public static final int collapse = 2131165595;
    /**
     * The 23 fields from here to com_facebook_tooltip_blue_xout run in step one from 2131165596 to
     * 2131165618.
     */
    public static final int com_facebook_auth_dialog_background = 2131165596;
    public static final int com_facebook_auth_dialog_cancel_background = 2131165597;
    public static final int com_facebook_auth_dialog_header_background = 2131165598;
    public static final int com_facebook_button_background = 2131165599;
    public static final int com_facebook_button_icon = 2131165600;
    public static final int com_facebook_button_like_background = 2131165601;
    public static final int com_facebook_button_like_icon_selected = 2131165602;
    public static final int com_facebook_button_send_background = 2131165603;
    public static final int com_facebook_button_send_icon_blue = 2131165604;
    public static final int com_facebook_button_send_icon_white = 2131165605;
    public static final int com_facebook_close = 2131165606;
    public static final int com_facebook_favicon_blue = 2131165607;
    public static final int com_facebook_profile_picture_blank_portrait = 2131165608;
    public static final int com_facebook_profile_picture_blank_square = 2131165609;
    public static final int com_facebook_send_button_icon = 2131165610;
    public static final int com_facebook_tooltip_black_background = 2131165611;
    public static final int com_facebook_tooltip_black_bottomnub = 2131165612;
    public static final int com_facebook_tooltip_black_topnub = 2131165613;
    public static final int com_facebook_tooltip_black_xout = 2131165614;
    public static final int com_facebook_tooltip_blue_background = 2131165615;
    public static final int com_facebook_tooltip_blue_bottomnub = 2131165616;
    public static final int com_facebook_tooltip_blue_topnub = 2131165617;
    public static final int com_facebook_tooltip_blue_xout = 2131165618;
    /**
     * The common_ fields from here to common_white_bg_bottom_8dp form one run of 69 values in step
     * one, 2131165621 to 2131165689.
     */
    public static final int common_arrow_icon_black = 2131165621;
    public static final int common_back_icon_with_shadow_bg = 2131165622;
    public static final int common_big_portrait_place_holder = 2131165623;
    public static final int common_black_back_icon = 2131165624;
    public static final int common_black_caution_icon = 2131165625;
    public static final int common_black_close_icon = 2131165626;
    public static final int common_black_more_icon = 2131165627;
    public static final int common_bottom_dialog_corner_bg = 2131165628;
    public static final int common_bottom_dialog_corner_bg_black = 2131165629;
    public static final int common_btn_cancel_bg = 2131165630;
    public static final int common_call_accept_icon = 2131165631;
    public static final int common_call_reject_icon = 2131165632;
    public static final int common_certification_success_icon = 2131165633;
    public static final int common_close_icon_with_shadow_bg = 2131165634;
    public static final int common_coins_logo = 2131165635;
    public static final int common_corner_shadow_line = 2131165636;
    public static final int common_corner_shadow_line_black = 2131165637;
    public static final int common_crown_large = 2131165638;
    public static final int common_crown_small = 2131165639;
    public static final int common_crown_small_gray = 2131165640;
    public static final int common_down_arrow_icon_black = 2131165641;
    public static final int common_edit_round_icon = 2131165642;
    public static final int common_error_tips_icon = 2131165643;
    public static final int common_eye_round_icon = 2131165644;
    public static final int common_facebook_logo_white = 2131165645;
    public static final int common_full_open_on_phone = 2131165646;
    public static final int common_gender_logo_round_bg = 2131165647;
    public static final int common_global_bg_8dp = 2131165648;
    /**
     * Each sign-in variant holds a base, focused, normal and normal_background value in step one,
     * and a disabled value follows the dark group. The icon ones run from 2131165649 to
     * 2131165657, with icon_disabled at 2131165653. The text ones repeat the layout from
     * 2131165658 to 2131165666.
     */
    public static final int common_google_signin_btn_icon_dark = 2131165649;
    public static final int common_google_signin_btn_icon_dark_focused = 2131165650;
    public static final int common_google_signin_btn_icon_dark_normal = 2131165651;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131165652;
    public static final int common_google_signin_btn_icon_disabled = 2131165653;
    public static final int common_google_signin_btn_icon_light = 2131165654;
    public static final int common_google_signin_btn_icon_light_focused = 2131165655;
    public static final int common_google_signin_btn_icon_light_normal = 2131165656;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131165657;
    public static final int common_google_signin_btn_text_dark = 2131165658;
    public static final int common_google_signin_btn_text_dark_focused = 2131165659;
    public static final int common_google_signin_btn_text_dark_normal = 2131165660;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131165661;
    public static final int common_google_signin_btn_text_disabled = 2131165662;
    public static final int common_google_signin_btn_text_light = 2131165663;
    public static final int common_google_signin_btn_text_light_focused = 2131165664;
    public static final int common_google_signin_btn_text_light_normal = 2131165665;
    public static final int common_google_signin_btn_text_light_normal_background = 2131165666;
    public static final int common_icon_gold_pile = 2131165667;
    public static final int common_orange_bg_10dp = 2131165668;
    public static final int common_pay_btn_bg = 2131165669;
    public static final int common_pay_dialog_bg = 2131165670;
    public static final int common_purple_add_icon = 2131165671;
    public static final int common_purple_back_icon = 2131165672;
    public static final int common_purple_bg_10dp = 2131165673;
    public static final int common_purple_bg_15dp = 2131165674;
    public static final int common_purple_upload_add_icon = 2131165675;
    public static final int common_recharge_dialog_bg = 2131165676;
    public static final int common_report_icon = 2131165677;
    public static final int common_round_close_icon = 2131165678;
    public static final int common_round_gradient_bg = 2131165679;
    public static final int common_shape_point_normal = 2131165680;
    public static final int common_shape_point_selected = 2131165681;
    public static final int common_upload_add_icon = 2131165682;
    public static final int common_upload_avatar_icon = 2131165683;
    public static final int common_version_update_banner = 2131165684;
    public static final int common_video_icon = 2131165685;
    public static final int common_voice_display_icon = 2131165686;
    public static final int common_whatsapp_logo_white = 2131165687;
    public static final int common_white_back_icon = 2131165688;
    public static final int common_white_bg_bottom_8dp = 2131165689;
    /**
     * The demo_icon values run in step one from 2131165691 to 2131165703, thirteen fields.
     */
    public static final int demo_icon_little_face_nor = 2131165691;
    public static final int demo_icon_little_face_nor_open = 2131165692;
    public static final int demo_icon_little_face_sel = 2131165693;
    public static final int demo_icon_little_face_sel_open = 2131165694;
    public static final int demo_icon_narrow_face_nor = 2131165695;
    public static final int demo_icon_narrow_face_nor_open = 2131165696;
    public static final int demo_icon_narrow_face_sel = 2131165697;
    public static final int demo_icon_narrow_face_sel_open = 2131165698;
    public static final int demo_icon_recover_open = 2131165699;
    public static final int demo_icon_v_nor = 2131165700;
    public static final int demo_icon_v_nor_open = 2131165701;
    public static final int demo_icon_v_sel = 2131165702;
    public static final int demo_icon_v_sel_open = 2131165703;
    public static final int design_bottom_navigation_item_background = 2131165704;
    public static final int design_fab_background = 2131165705;
    public static final int design_ic_visibility = 2131165706;
    public static final int design_ic_visibility_off = 2131165707;
    public static final int design_password_eye = 2131165708;
    public static final int design_snackbar_background = 2131165709;
    public static final int edit_img_circle_bg = 2131165710;
    /**
     * evil, fenhudie, fennen1 and ffmao_zh_fu are blank finals. The static block assigns them
     * 2131165712, 2131165729, 2131165730 and 2131165731, which keeps them in the rising order
     * between 2131165710 and 2131165740.
     */
    public static final int evil;
    public static final int fenhudie;
    public static final int fennen1;
    public static final int ffmao_zh_fu;
    /**
     * Distinct from garrimex_gantanhao, which holds 2131165305; the two fields hold different
     * values and one cannot stand for the other.
     */
    public static final int gantanhao = 2131165740;
    public static final int googleg_disabled_color_18 = 2131165741;
    public static final int googleg_standard_color_18 = 2131165742;
    public static final int ic_bad_video_quality = 2131165756;
    public static final int ic_clock_black_24dp = 2131165758;
    /**
     * Blank final set to 2131165763 in the static block, between 2131165758 and 2131165784.
     */
    public static final int ic_delete_all;
    public static final int ic_keyboard_black_24dp = 2131165784;
    public static final int ic_mr_msg = 2131165789;
    public static final int ic_mtrl_checked_circle = 2131165791;
    public static final int ic_mtrl_chip_checked_black = 2131165792;
    public static final int ic_mtrl_chip_checked_circle = 2131165793;
    public static final int ic_mtrl_chip_close_circle = 2131165794;
    public static final int icon_back_ranking = 2131165806;
    public static final int icon_bg_update = 2131165808;
    public static final int icon_call_green = 2131165810;
    public static final int icon_call_white = 2131165811;
    public static final int icon_camera = 2131165812;
    public static final int icon_chat_gift_coin = 2131165814;
    public static final int icon_chat_no_words = 2131165815;
    public static final int icon_chat_words_add = 2131165816;
    public static final int icon_chat_words_enabled = 2131165817;
    public static final int icon_chat_words_manage = 2131165818;
    public static final int icon_chat_words_normal = 2131165819;
    public static final int icon_circle_close = 2131165823;
    public static final int icon_circle_success = 2131165824;
    public static final int icon_close = 2131165825;
    public static final int icon_close_permission = 2131165828;
    public static final int icon_coin_large = 2131165831;
    public static final int icon_common_words_delete = 2131165835;
    public static final int icon_common_words_edit = 2131165836;
    public static final int icon_common_words_sort = 2131165837;
    public static final int icon_common_words_sort_item = 2131165838;
    public static final int icon_deep_chat_tip = 2131165843;
    public static final int icon_deep_chat_tip_send = 2131165844;
    public static final int icon_face_mask = 2131165860;
    public static final int icon_flip_camera = 2131165863;
    public static final int icon_free_answer_call = 2131165864;
    public static final int icon_free_call_change = 2131165865;
    public static final int icon_free_card = 2131165866;
    public static final int icon_free_qipao = 2131165867;
    public static final int icon_free_shouqi = 2131165868;
    public static final int icon_give_vip = 2131165874;
    public static final int icon_gold = 2131165875;
    public static final int icon_heart = 2131165878;
    public static final int icon_location = 2131165884;
    public static final int icon_location_gray = 2131165885;
    public static final int icon_lock = 2131165886;
    public static final int icon_login_app = 2131165887;
    /**
     * banner1 and banner3 are adjacent values, 2131165888 and 2131165889, so the digit in the name
     * is not an offset from a common base.
     */
    public static final int icon_login_banner1 = 2131165888;
    public static final int icon_login_banner3 = 2131165889;
    public static final int icon_match_beauty = 2131165892;
    public static final int icon_match_gift = 2131165899;
    public static final int icon_match_like_animate = 2131165902;
    public static final int icon_match_switch_camera = 2131165911;
    public static final int icon_match_type_failure = 2131165912;
    public static final int icon_match_unattention = 2131165913;
    public static final int icon_newcomer_pack = 2131165930;
    public static final int icon_novice_bottom = 2131165931;
    public static final int icon_novice_clock = 2131165932;
    public static final int icon_online_ranking = 2131165933;
    public static final int icon_pay_guide = 2131165934;
    public static final int icon_point = 2131165937;
    public static final int icon_ranking_move_top = 2131165944;
    public static final int icon_recharge_guide = 2131165947;
    /**
     * The three recharge-guide backgrounds are adjacent: 2131165948 for the unsuffixed one, then
     * 2131165949 and 2131165950. Suffix n therefore gives 2131165948 + n for n of 1 or 2, and n =
     * 2 gives 2131165950.
     */
    public static final int icon_recharge_guide_bg = 2131165948;
    public static final int icon_recharge_guide_bg1 = 2131165949;
    public static final int icon_recharge_guide_bg2 = 2131165950;
    public static final int icon_ristale = 2131165954;
    public static final int icon_share_facebook = 2131165957;
    public static final int icon_star = 2131165958;
    public static final int icon_story_ld = 2131165966;
    public static final int icon_system_message = 2131165970;
    public static final int icon_video_more = 2131165972;
    public static final int icon_video_more_black = 2131165973;
    public static final int icon_video_play = 2131165976;
    public static final int icon_vip_charge_success = 2131165979;
    public static final int icon_vip_dialog_close = 2131165982;
    /**
     * The value jumps here from the previous field's 2131165982 to 2131166010.
     */
    public static final int icon_xhgz = 2131166010;
    public static final int image_chat_free_time = 2131166021;
    public static final int image_match_search_bg = 2131166028;
    public static final int image_place_holder_big = 2131166033;
    public static final int image_place_holder_middle = 2131166034;
    public static final int image_placeholder = 2131166035;
    public static final int image_user_home_empty = 2131166037;
    public static final int in_chat_top_up_tips_bg = 2131166040;
    public static final int iv_consume_coins = 2131166043;
    /**
     * juanhuzi_lm_fu, kulou_lm_fu and lengsediao1 are blank finals. The static block assigns them
     * 2131166044, 2131166046 and 2131166050, which places them between iv_consume_coins at
     * 2131166043 and login_btn at 2131166052.
     */
    public static final int juanhuzi_lm_fu;
    public static final int kulou_lm_fu;
    public static final int lengsediao1;
    public static final int login_btn = 2131166052;
    public static final int main_home_progress_text_bg = 2131166065;
    public static final int main_sign_in_icon = 2131166092;
    public static final int makeup_none_normal = 2131166095;
    public static final int match_v2_no_data_banner = 2131166117;
    public static final int match_v2_show_love_logo = 2131166118;
    public static final int match_v2_success_middle_love_icon = 2131166120;
    public static final int match_v3_gift_spread_light = 2131166139;
    /**
     * From here to multi_check_box_unselected_logo_black the values form one run of 22 in step
     * one, 2131166146 to 2131166167.
     */
    public static final int material_cursor_drawable = 2131166146;
    public static final int material_ic_calendar_black_24dp = 2131166147;
    public static final int material_ic_clear_black_24dp = 2131166148;
    public static final int material_ic_edit_black_24dp = 2131166149;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131166150;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131166151;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131166152;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131166153;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131166154;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131166155;
    public static final int more_icon = 2131166156;
    public static final int mtrl_dialog_background = 2131166157;
    public static final int mtrl_dropdown_arrow = 2131166158;
    public static final int mtrl_ic_arrow_drop_down = 2131166159;
    public static final int mtrl_ic_arrow_drop_up = 2131166160;
    public static final int mtrl_ic_cancel = 2131166161;
    public static final int mtrl_ic_error = 2131166162;
    public static final int mtrl_popupmenu_background = 2131166163;
    public static final int mtrl_popupmenu_background_dark = 2131166164;
    public static final int mtrl_tabs_default_indicator = 2131166165;
    public static final int multi_check_box_selected_logo = 2131166166;
    public static final int multi_check_box_unselected_logo_black = 2131166167;
    /**
     * Blank final set to 2131166175, one below navigation_empty_icon's 2131166176.
     */
    public static final int nature;
    public static final int navigation_empty_icon = 2131166176;
    /**
     * The 14 notification fields run in step one from 2131166177 to 2131166190.
     */
    public static final int notification_action_background = 2131166177;
    public static final int notification_bg = 2131166178;
    public static final int notification_bg_low = 2131166179;
    public static final int notification_bg_low_normal = 2131166180;
    public static final int notification_bg_low_pressed = 2131166181;
    public static final int notification_bg_normal = 2131166182;
    public static final int notification_bg_normal_pressed = 2131166183;
    public static final int notification_icon_background = 2131166184;
    public static final int notification_logo = 2131166185;
    public static final int notification_service_logo = 2131166186;
    public static final int notification_template_icon_bg = 2131166187;
    public static final int notification_template_icon_low_bg = 2131166188;
    public static final int notification_tile_bg = 2131166189;
    public static final int notify_panel_notification_icon_bg = 2131166190;
    /**
     * Blank final set to 2131166191, one above notify_panel_notification_icon_bg's 2131166190.
     */
    public static final int nuansediao1;
    public static final int private_album_fire_logo = 2131166198;
    public static final int private_album_fire_logo_selected = 2131166199;
    public static final int private_album_fire_logo_unselected = 2131166200;
    public static final int rounded_layout = 2131166206;
    public static final int selector_button_save = 2131166211;
    public static final int shadow_bottom = 2131166218;
    public static final int shadow_left = 2131166219;
    public static final int shadow_right = 2131166220;
    public static final int shadow_top = 2131166221;
    public static final int shape_bg_light_green = 2131166223;
    public static final int shape_color6000_corner_23 = 2131166226;
    public static final int shape_color900_corner_29 = 2131166227;
    public static final int shape_corner8_white = 2131166228;
    public static final int shape_gray_d2 = 2131166234;
    public static final int shape_green_c5 = 2131166235;
    public static final int shape_green_free_chat = 2131166236;
    public static final int shape_green_free_chat_30 = 2131166237;
    public static final int shape_stroke_white_one_point_five = 2131166243;
    public static final int single_check_box_selected_logo_black = 2131166251;
    public static final int single_check_box_unselected_logo_black = 2131166252;
    public static final int test_custom_background = 2131166254;
    /**
     * Blank final set to 2131166255, between 2131166254 and 2131166256.
     */
    public static final int tiger_huang;
    public static final int tip_cancel_layout_bg = 2131166256;
    public static final int tooltip_frame_dark = 2131166257;
    public static final int tooltip_frame_light = 2131166258;
    /**
     * The twelve ucrop fields run in step one from 2131166259 to 2131166270.
     */
    public static final int ucrop_ic_angle = 2131166259;
    public static final int ucrop_ic_crop = 2131166260;
    public static final int ucrop_ic_cross = 2131166261;
    public static final int ucrop_ic_done = 2131166262;
    public static final int ucrop_ic_next = 2131166263;
    public static final int ucrop_ic_reset = 2131166264;
    public static final int ucrop_ic_rotate = 2131166265;
    public static final int ucrop_ic_scale = 2131166266;
    public static final int ucrop_shadow_upside = 2131166267;
    public static final int ucrop_vector_ic_crop = 2131166268;
    public static final int ucrop_vector_loader = 2131166269;
    public static final int ucrop_vector_loader_animated = 2131166270;
    /**
     * The three user-state backgrounds are adjacent, 2131166286 to 2131166288.
     */
    public static final int user_state_offline_bg = 2131166286;
    public static final int user_state_online_bg = 2131166287;
    public static final int user_state_taliking_bg = 2131166288;
    public static final int white_back_icon = 2131166300;
    /**
     * Blank final set to 2131166310, the largest value in the class. It still fits in an int:
     * 2147483647 − 2131166310 leaves 16317337 of headroom, so adding a small offset to any id here
     * stays positive.
     */
    public static final int xiaoqingxin6;

    // These ids are assigned at class initialization rather than inlined as compile-time constants.
    static {
        // Each right side is a literal and names no other class, so running this block has no side
        // effects and the order of its sixteen lines does not matter. Java's definite-assignment
        // rule requires every blank final above to be assigned here exactly once; leaving one
        // unassigned or assigning one twice stops the class from compiling.
        arale_hat = 2131165333;
        bailiang2 = 2131165336;
        bluebird = 2131165577;
        chmaomi_ztt_fu = 2131165593;
        evil = 2131165712;
        fenhudie = 2131165729;
        fennen1 = 2131165730;
        ffmao_zh_fu = 2131165731;
        // Because these sixteen values are read at run time, changing one here reaches callers
        // without recompiling them, unlike the fields declared with a literal.
        ic_delete_all = 2131165763;
        juanhuzi_lm_fu = 2131166044;
        kulou_lm_fu = 2131166046;
        lengsediao1 = 2131166050;
        nature = 2131166175;
        nuansediao1 = 2131166191;
        tiger_huang = 2131166255;
        xiaoqingxin6 = 2131166310;
    }
}
