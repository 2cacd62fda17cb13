/*
 * Holds a flat table of named int constants and nothing else: there are no methods, no instance
 * state, and nothing here reads or combines the values. Each of the 1781 fields is public, static
 * and final with a literal initializer, so each is a compile-time constant that other classes copy
 * into their own compiled code. The values rise by one per declaration from 2131755008 to
 * 2131756798, except at seven places where ten values in that span are skipped, so no two fields
 * share a value. Callers only read these fields, so there is no shared mutable state or required
 * call order.
 */
package app.res3;

/**
 * Declared final, so no subclass can add or shadow constants under this type's name. Each field is
 * a constant variable, so a reference such as StringIds.accept in another class compiles to the
 * literal 2131755036, and the JVM need not initialize this class to supply it. As a result,
 * editing a value here has no effect on classes already compiled against the old table until they
 * are rebuilt, so a changed value and the code that uses it must be compiled together.
 */
public final class StringIds {
    /**
     * Holds the lowest value in the table, 2131755008, and is the only all-capitals name. It comes
     * first because the names are ordered by character code, and 'F' (70) is below every lowercase
     * letter such as 'a' (97). If that order is kept, any new name starting with a capital letter
     * would also sort ahead of the lowercase ones.
     */
    public static final int FILE_PROVIDER = 2131755008;
    /**
     * Starts a run of 27 abc_ entries from 2131755009 to 2131755035. The difference, 2131755035 −
     * 2131755009 = 26 steps, matches 27 consecutive fields with no gap. Inside the run,
     * abc_action_mode_done comes before abc_activity_chooser_view_see_all because, after 'act',
     * 'i' and 'i' tie and then 'o' (111) is below 'v' (118).
     */
    public static final int abc_action_bar_home_description = 2131755009;
    public static final int abc_action_bar_up_description = 2131755010;
    public static final int abc_action_menu_overflow_description = 2131755011;
    public static final int abc_action_mode_done = 2131755012;
    /**
     * abc_activity_chooser_view_see_all (2131755013) sorts just before
     * abc_activitychooserview_choose_application (2131755014). Both names begin with abc_activity,
     * and at the next character '_' (95) is below 'c' (99). The two have adjacent values only
     * because of this text comparison.
     */
    public static final int abc_activity_chooser_view_see_all = 2131755013;
    public static final int abc_activitychooserview_choose_application = 2131755014;
    /**
     * abc_capital_off (2131755015) and abc_capital_on (2131755016) are one apart only because 'f'
     * sorts before 'n' after the shared 'o'. Any code that gets one from the other by adding 1
     * depends on no new name being inserted between them.
     */
    public static final int abc_capital_off = 2131755015;
    public static final int abc_capital_on = 2131755016;
    /**
     * The nine abc_menu_*_shortcut_label fields run alt, ctrl, delete, enter, function, meta,
     * shift, space, sym, with consecutive values 2131755017 through 2131755025.
     * abc_prepend_shortcut_label (2131755026) comes next because 'p' follows 'm'.
     */
    public static final int abc_menu_alt_shortcut_label = 2131755017;
    public static final int abc_menu_ctrl_shortcut_label = 2131755018;
    public static final int abc_menu_delete_shortcut_label = 2131755019;
    public static final int abc_menu_enter_shortcut_label = 2131755020;
    public static final int abc_menu_function_shortcut_label = 2131755021;
    public static final int abc_menu_meta_shortcut_label = 2131755022;
    public static final int abc_menu_shift_shortcut_label = 2131755023;
    public static final int abc_menu_space_shortcut_label = 2131755024;
    public static final int abc_menu_sym_shortcut_label = 2131755025;
    public static final int abc_prepend_shortcut_label = 2131755026;
    public static final int abc_search_hint = 2131755027;
    public static final int abc_searchview_description_clear = 2131755028;
    public static final int abc_searchview_description_query = 2131755029;
    public static final int abc_searchview_description_search = 2131755030;
    public static final int abc_searchview_description_submit = 2131755031;
    public static final int abc_searchview_description_voice = 2131755032;
    public static final int abc_shareactionprovider_share_with = 2131755033;
    public static final int abc_shareactionprovider_share_with_application = 2131755034;
    public static final int abc_toolbar_collapse_description = 2131755035;
    /**
     * accept follows the whole abc_ run because the comparison is settled at the second letter:
     * 'b' (98) is below 'c' (99). Its value, 2131755036, is exactly one more than
     * abc_toolbar_collapse_description.
     */
    public static final int accept = 2131755036;
    public static final int active = 2131755037;
    public static final int add = 2131755038;
    /**
     * age_limit_tips (2131755039) is followed by the garrimex_ block, not by album_name_all. At
     * this point value order and name order diverge: values keep rising by one, while the names
     * jump ahead to 'g' and then come back to 'al'.
     */
    public static final int age_limit_tips = 2131755039;
    /**
     * Starts 35 garrimex_ entries, 2131755040 to 2131755074, placed between 'age' and 'album'
     * outside the file-wide name order. Their values are still contiguous and part of the rising
     * sequence, so only the prefix sets them apart. Any lookup that assumes the declarations are
     * sorted by name, such as a binary search over names in declaration order, would fail to find
     * these entries.
     */
    public static final int garrimex_alert_fail = 2131755040;
    public static final int garrimex_alert_success = 2131755041;
    public static final int garrimex_break_off_remind = 2131755042;
    public static final int garrimex_faq_detail = 2131755043;
    public static final int garrimex_faq_need_more_help = 2131755044;
    public static final int garrimex_faq_useful = 2131755045;
    public static final int garrimex_faq_useless = 2131755046;
    public static final int garrimex_feedback_title = 2131755047;
    /**
     * This name has an upper-case letter in the middle. Java identifiers are case-sensitive, so a
     * reference spelled with a lowercase e would not compile. Within the block, 'goto' still sorts
     * after 'feedback' and before 'hate', so the block is in name order internally.
     */
    public static final int garrimex_goto_Elva = 2131755048;
    public static final int garrimex_hate_it = 2131755049;
    public static final int garrimex_like_it = 2131755050;
    public static final int garrimex_main_title = 2131755051;
    public static final int garrimex_mark_helpful_toast = 2131755052;
    public static final int garrimex_mark_no = 2131755053;
    public static final int garrimex_mark_unhelpful_toast = 2131755054;
    public static final int garrimex_mark_yes = 2131755055;
    public static final int garrimex_mark_yes_no_question = 2131755056;
    public static final int garrimex_media_upload_err_format = 2131755057;
    public static final int garrimex_media_upload_err_net = 2131755058;
    public static final int garrimex_media_upload_err_size = 2131755059;
    /**
     * garrimex_net_retry (2131755062) comes before garrimex_network_ping (2131755063) because,
     * after 'net', '_' (95) is below 'w' (119). garrimex_network_ping_ok then follows its own
     * prefix.
     */
    public static final int garrimex_net_desc = 2131755060;
    public static final int garrimex_net_loading = 2131755061;
    public static final int garrimex_net_retry = 2131755062;
    public static final int garrimex_network_ping = 2131755063;
    public static final int garrimex_network_ping_ok = 2131755064;
    public static final int garrimex_no_more_than_chars = 2131755065;
    public static final int garrimex_no_png_upload = 2131755066;
    public static final int garrimex_op_help = 2131755067;
    public static final int garrimex_permission_denied_message = 2131755068;
    public static final int garrimex_question = 2131755069;
    public static final int garrimex_search_faq_no_found = 2131755070;
    public static final int garrimex_self_service_interface = 2131755071;
    public static final int garrimex_send_fail_need_evaluate = 2131755072;
    /**
     * garrimex_setting (2131755073) comes before garrimex_settings_enable_storage (2131755074)
     * because a name that is a prefix of another sorts first. This entry ends the block.
     */
    public static final int garrimex_setting = 2131755073;
    public static final int garrimex_settings_enable_storage = 2131755074;
    /**
     * album_name_all picks up the file-wide name order where age_limit_tips stopped ('ag' is below
     * 'al'). Its value, 2131755075, is one more than the last garrimex_ entry, so the out-of-order
     * block left no gap in the numbering.
     */
    public static final int album_name_all = 2131755075;
    public static final int album_pub = 2131755076;
    public static final int album_upload_empty = 2131755077;
    /**
     * all (2131755078) comes before all_comments because a prefix sorts first. all_comments comes
     * before all_comments_replays for the same reason, and
     * all_pornographic_actions_are_forbidden_in_matching follows because 'c' is below 'p'.
     */
    public static final int all = 2131755078;
    public static final int all_comments = 2131755079;
    public static final int all_comments_replays = 2131755080;
    public static final int all_pornographic_actions_are_forbidden_in_matching = 2131755081;
    public static final int allow_permissions = 2131755082;
    public static final int almost_done = 2131755083;
    /**
     * alumb sorts after almost_done because at the third letter 'm' (109) is below 'u' (117).
     * Callers must use this spelling exactly as declared.
     */
    public static final int alumb = 2131755084;
    public static final int android_animations_lib_name = 2131755085;
    public static final int anonymous = 2131755086;
    public static final int app_name = 2131755087;
    public static final int appbar_scrolling_view_behavior = 2131755088;
    public static final int appointment = 2131755089;
    public static final int appointment_activity_page_name = 2131755090;
    public static final int appointment_invite_match_tips = 2131755091;
    public static final int appointment_no_data_tips = 2131755092;
    public static final int ask_for_gift = 2131755093;
    public static final int ask_for_gift_wait_for_reaponse = 2131755094;
    public static final int at_mars = 2131755095;
    public static final int atten = 2131755096;
    public static final int auth_my_auth = 2131755097;
    public static final int auth_submit = 2131755098;
    /**
     * Starts 56 auth_tip_ entries whose numeric suffixes are ordered as text, not as numbers.
     * After auth_tip_1 come auth_tip_10 through auth_tip_19, and only then auth_tip_2. For
     * example, auth_tip_19 is 2131755109 and auth_tip_2 is 2131755110, and auth_tip_1 + 1 equals
     * auth_tip_10, not auth_tip_2. Comparing two of these values therefore says nothing about
     * which suffix is numerically larger.
     */
    public static final int auth_tip_1 = 2131755099;
    public static final int auth_tip_10 = 2131755100;
    public static final int auth_tip_11 = 2131755101;
    public static final int auth_tip_12 = 2131755102;
    public static final int auth_tip_13 = 2131755103;
    public static final int auth_tip_14 = 2131755104;
    public static final int auth_tip_15 = 2131755105;
    public static final int auth_tip_16 = 2131755106;
    public static final int auth_tip_17 = 2131755107;
    public static final int auth_tip_18 = 2131755108;
    public static final int auth_tip_19 = 2131755109;
    public static final int auth_tip_2 = 2131755110;
    public static final int auth_tip_20 = 2131755111;
    public static final int auth_tip_21 = 2131755112;
    public static final int auth_tip_22 = 2131755113;
    public static final int auth_tip_23 = 2131755114;
    public static final int auth_tip_24 = 2131755115;
    public static final int auth_tip_25 = 2131755116;
    public static final int auth_tip_26 = 2131755117;
    public static final int auth_tip_27 = 2131755118;
    public static final int auth_tip_28 = 2131755119;
    public static final int auth_tip_29 = 2131755120;
    /**
     * The same text ordering applies to each leading digit. auth_tip_3 (2131755121) sits between
     * auth_tip_29 and auth_tip_30, and auth_tip_4 (2131755132) sits between auth_tip_39 and
     * auth_tip_40.
     */
    public static final int auth_tip_3 = 2131755121;
    public static final int auth_tip_30 = 2131755122;
    public static final int auth_tip_31 = 2131755123;
    public static final int auth_tip_32 = 2131755124;
    public static final int auth_tip_33 = 2131755125;
    public static final int auth_tip_34 = 2131755126;
    public static final int auth_tip_35 = 2131755127;
    public static final int auth_tip_36 = 2131755128;
    public static final int auth_tip_37 = 2131755129;
    public static final int auth_tip_38 = 2131755130;
    public static final int auth_tip_39 = 2131755131;
    public static final int auth_tip_4 = 2131755132;
    public static final int auth_tip_40 = 2131755133;
    public static final int auth_tip_41 = 2131755134;
    public static final int auth_tip_42 = 2131755135;
    public static final int auth_tip_43 = 2131755136;
    public static final int auth_tip_44 = 2131755137;
    public static final int auth_tip_45 = 2131755138;
    public static final int auth_tip_46 = 2131755139;
    public static final int auth_tip_47 = 2131755140;
    public static final int auth_tip_48 = 2131755141;
    public static final int auth_tip_49 = 2131755142;
    /**
     * No auth_tip_50 is declared. auth_tip_49 (2131755142), auth_tip_5 (2131755143) and
     * auth_tip_51 (2131755144) are consecutive, and the suffixes run from 1 to 57 with only 50
     * missing, giving 56 fields. Code that builds these names from a counter would find no field
     * for 50.
     */
    public static final int auth_tip_5 = 2131755143;
    public static final int auth_tip_51 = 2131755144;
    public static final int auth_tip_52 = 2131755145;
    public static final int auth_tip_53 = 2131755146;
    public static final int auth_tip_54 = 2131755147;
    public static final int auth_tip_55 = 2131755148;
    public static final int auth_tip_56 = 2131755149;
    public static final int auth_tip_57 = 2131755150;
    /**
     * auth_tip_6 through auth_tip_9 end the run with consecutive values 2131755151 to 2131755154.
     * No suffix of 60 or above exists, so nothing falls between them, unlike the digits 1 through
     * 5.
     */
    public static final int auth_tip_6 = 2131755151;
    public static final int auth_tip_7 = 2131755152;
    public static final int auth_tip_8 = 2131755153;
    public static final int auth_tip_9 = 2131755154;
    public static final int available_coins = 2131755155;
    /**
     * avatar (2131755156) comes before the 21 avatar_ entries as the shorter prefix. Entries are
     * grouped only by shared text: avatar_face_width (2131755171) is followed by avatar_lip_width,
     * not by another avatar_face_ name, because 'f' sorts before 'l'.
     */
    public static final int avatar = 2131755156;
    public static final int avatar_chin_height = 2131755157;
    public static final int avatar_chin_width = 2131755158;
    public static final int avatar_down_lip_thickness = 2131755159;
    public static final int avatar_eye_corner_height = 2131755160;
    public static final int avatar_eye_height = 2131755161;
    public static final int avatar_eye_position = 2131755162;
    public static final int avatar_eye_width = 2131755163;
    public static final int avatar_face_eye = 2131755164;
    public static final int avatar_face_eyebrow = 2131755165;
    public static final int avatar_face_eyelash = 2131755166;
    public static final int avatar_face_face = 2131755167;
    public static final int avatar_face_length = 2131755168;
    public static final int avatar_face_lip = 2131755169;
    public static final int avatar_face_nose = 2131755170;
    public static final int avatar_face_width = 2131755171;
    public static final int avatar_lip_width = 2131755172;
    public static final int avatar_mouth_position = 2131755173;
    public static final int avatar_nose_height = 2131755174;
    public static final int avatar_nose_position = 2131755175;
    public static final int avatar_nose_width = 2131755176;
    public static final int avatar_up_lip_thickness = 2131755177;
    public static final int back = 2131755178;
    public static final int bailiang = 2131755179;
    /**
     * banner_adapter_null_error (2131755180) comes before banner_adapter_use_error (2131755181)
     * because 'n' is below 'u'. Apart from the shared prefix, their adjacency comes only from
     * sorting.
     */
    public static final int banner_adapter_null_error = 2131755180;
    public static final int banner_adapter_use_error = 2131755181;
    public static final int basic = 2131755182;
    /**
     * Starts 23 beauty_box_ entries, 2131755183 to 2131755205. The five cheek_ names are
     * consecutive from 2131755184 to 2131755188. Each heavy_blur value is followed by its _text
     * partner, so beauty_box_heavy_blur_double_text equals the double value plus one. That holds
     * only as long as no name that sorts between them is added.
     */
    public static final int beauty_box_blur_level = 2131755183;
    public static final int beauty_box_cheek_narrow = 2131755184;
    public static final int beauty_box_cheek_oval = 2131755185;
    public static final int beauty_box_cheek_small = 2131755186;
    public static final int beauty_box_cheek_thinning = 2131755187;
    public static final int beauty_box_cheek_v = 2131755188;
    public static final int beauty_box_color_level = 2131755189;
    public static final int beauty_box_eye_bright = 2131755190;
    public static final int beauty_box_eye_enlarge = 2131755191;
    public static final int beauty_box_face_shape = 2131755192;
    public static final int beauty_box_heavy_blur_double = 2131755193;
    public static final int beauty_box_heavy_blur_double_text = 2131755194;
    public static final int beauty_box_heavy_blur_normal = 2131755195;
    public static final int beauty_box_heavy_blur_normal_text = 2131755196;
    public static final int beauty_box_intensity_chin = 2131755197;
    public static final int beauty_box_intensity_forehead = 2131755198;
    public static final int beauty_box_intensity_mouth = 2131755199;
    public static final int beauty_box_intensity_nose = 2131755200;
    public static final int beauty_box_red_level = 2131755201;
    public static final int beauty_box_skin_detect = 2131755202;
    public static final int beauty_box_skin_detect_close = 2131755203;
    public static final int beauty_box_skin_detect_open = 2131755204;
    public static final int beauty_box_tooth_whiten = 2131755205;
    /**
     * beauty_init_error sorts after every beauty_box_ name because, after the shared 'beauty_',
     * 'i' is above 'b'. It sorts before the six beauty_radio_ entries (2131755207 to 2131755212)
     * because 'i' is below 'r', so it sits between the two groups.
     */
    public static final int beauty_init_error = 2131755206;
    public static final int beauty_radio_beauty = 2131755207;
    public static final int beauty_radio_beauty_filter = 2131755208;
    public static final int beauty_radio_face_shape = 2131755209;
    public static final int beauty_radio_filter = 2131755210;
    public static final int beauty_radio_skin_beauty = 2131755211;
    public static final int beauty_radio_stickers = 2131755212;
    public static final int beauty_setting_out_tip = 2131755213;
    public static final int become_oye = 2131755214;
    public static final int become_oye_text = 2131755215;
    public static final int become_vip = 2131755216;
    public static final int become_vip_now = 2131755217;
    public static final int become_vip_to_view_visitor_history = 2131755218;
    /**
     * black, black_ing, black_list and black_list_no_data are consecutive from 2131755219 to
     * 2131755222. Each name extends or shares the prefix of the one before, so the shortest comes
     * first.
     */
    public static final int black = 2131755219;
    public static final int black_ing = 2131755220;
    public static final int black_list = 2131755221;
    public static final int black_list_no_data = 2131755222;
    public static final int bonus_day = 2131755223;
    public static final int bonus_sign = 2131755224;
    /**
     * bonus_sign_1 (2131755225) directly follows bonus_sign (2131755224). There is no bonus_sign_0
     * or bonus_sign_2, so the suffix here is just part of a separate name, not a position in a
     * series.
     */
    public static final int bonus_sign_1 = 2131755225;
    public static final int bottom_sheet_behavior = 2131755226;
    public static final int bottomsheet_action_expand_halfway = 2131755227;
    /**
     * The five burn_after_reading_ entries run from 2131755228 to 2131755232. tap_to_read comes
     * before tips because 'a' is below 'i' at the second letter.
     */
    public static final int burn_after_reading_photo_burned = 2131755228;
    public static final int burn_after_reading_price_tips = 2131755229;
    public static final int burn_after_reading_tap_to_read = 2131755230;
    public static final int burn_after_reading_tips = 2131755231;
    public static final int burn_after_reading_video_burned = 2131755232;
    /**
     * Eight button_ entries run from 2131755233 to 2131755240. Each _default variant directly
     * follows its base name (apply then apply_default, sure then sure_default) because a prefix
     * sorts first.
     */
    public static final int button_apply = 2131755233;
    public static final int button_apply_default = 2131755234;
    public static final int button_back = 2131755235;
    public static final int button_ok = 2131755236;
    public static final int button_original = 2131755237;
    public static final int button_preview = 2131755238;
    public static final int button_sure = 2131755239;
    public static final int button_sure_default = 2131755240;
    public static final int buy_coins = 2131755241;
    public static final int call_failed = 2131755242;
    public static final int call_poor_signal = 2131755243;
    public static final int camera = 2131755244;
    public static final int cameras = 2131755245;
    public static final int can_not_answer_tips = 2131755246;
    public static final int can_you_send_me_this_gift = 2131755247;
    public static final int cancel = 2131755248;
    public static final int cannot_follow_self = 2131755249;
    public static final int card_content_descriptor = 2131755250;
    public static final int carefor_money = 2131755251;
    /**
     * cash (2131755252) is followed by 14 cash_ entries up to 2131755266. The cash_input_ fields
     * are grouped together, and the three cash_type_ fields take the last three values, 2131755264
     * to 2131755266.
     */
    public static final int cash = 2131755252;
    public static final int cash_account_empty = 2131755253;
    public static final int cash_account_type = 2131755254;
    public static final int cash_add_account = 2131755255;
    public static final int cash_delete = 2131755256;
    public static final int cash_input_ali_account = 2131755257;
    public static final int cash_input_ali_name = 2131755258;
    public static final int cash_input_bank_account = 2131755259;
    public static final int cash_input_bank_name = 2131755260;
    public static final int cash_input_bank_user_name = 2131755261;
    public static final int cash_input_wx_account = 2131755262;
    public static final int cash_record = 2131755263;
    public static final int cash_type_ali = 2131755264;
    public static final int cash_type_bank = 2131755265;
    public static final int cash_type_wx = 2131755266;
    /**
     * The seven certification_ entries run from 2131755267 to 2131755273. certification_success
     * comes before certification_video because 's' is below 'v'.
     */
    public static final int certification_success = 2131755267;
    public static final int certification_video = 2131755268;
    public static final int certification_video_over_size_tips = 2131755269;
    public static final int certification_video_under_review = 2131755270;
    public static final int certification_video_upload = 2131755271;
    public static final int certification_video_upload_guide = 2131755272;
    public static final int certification_video_upload_tips = 2131755273;
    public static final int character_counter_content_description = 2131755274;
    public static final int character_counter_overflowed_content_description = 2131755275;
    public static final int character_counter_pattern = 2131755276;
    public static final int charge = 2131755277;
    public static final int charge_after_free_time_tips = 2131755278;
    /**
     * chat (2131755279) heads 52 chat_ entries, ending with chat_with_female_only at 2131755331.
     * The difference, 2131755331 − 2131755279 = 52, means exactly one step per entry after the
     * bare name.
     */
    public static final int chat = 2131755279;
    public static final int chat_charge_pay = 2131755280;
    public static final int chat_charge_pay_type = 2131755281;
    public static final int chat_charge_tip = 2131755282;
    public static final int chat_coin_not_enough = 2131755283;
    public static final int chat_coin_not_enough_2 = 2131755284;
    public static final int chat_duration = 2131755285;
    public static final int chat_duration_2 = 2131755286;
    public static final int chat_end = 2131755287;
    public static final int chat_end_duration = 2131755288;
    public static final int chat_end_evaluate_reviews = 2131755289;
    public static final int chat_end_evaluate_tips = 2131755290;
    public static final int chat_end_evaluate_type_bad = 2131755291;
    public static final int chat_end_evaluate_type_good = 2131755292;
    /**
     * The chat_eva_ entries (2131755293 to 2131755299) sort after all chat_end_ entries because
     * 'n' (110) is below 'v' (118) at the sixth character. As a result, the two groups are not
     * interleaved.
     */
    public static final int chat_eva_add_max = 2131755293;
    public static final int chat_eva_bad = 2131755294;
    public static final int chat_eva_good = 2131755295;
    public static final int chat_eva_success = 2131755296;
    public static final int chat_eva_tip_1 = 2131755297;
    public static final int chat_eva_tip_2 = 2131755298;
    public static final int chat_eva_tips = 2131755299;
    public static final int chat_gift_user_not_auth = 2131755300;
    public static final int chat_hang_up_tip_video = 2131755301;
    public static final int chat_hang_up_tip_voice = 2131755302;
    public static final int chat_income = 2131755303;
    public static final int chat_income_gift = 2131755304;
    public static final int chat_invite_accpet = 2131755305;
    public static final int chat_invite_cancel = 2131755306;
    /**
     * chat_invite_tip_1 through chat_invite_tip_4 are consecutive from 2131755307 to 2131755310,
     * so tip_n = 2131755306 + n for n from 1 to 4. With only single-digit suffixes, text order and
     * numeric order agree here, unlike the auth_tip_ run.
     */
    public static final int chat_invite_tip_1 = 2131755307;
    public static final int chat_invite_tip_2 = 2131755308;
    public static final int chat_invite_tip_3 = 2131755309;
    public static final int chat_invite_tip_4 = 2131755310;
    public static final int chat_live_beauty = 2131755311;
    public static final int chat_live_camera_close = 2131755312;
    public static final int chat_live_camera_open = 2131755313;
    public static final int chat_live_camera_switch = 2131755314;
    public static final int chat_live_hang_up = 2131755315;
    public static final int chat_live_mute = 2131755316;
    public static final int chat_live_price = 2131755317;
    /**
     * chat_not_respone (2131755318) and chat_not_response (2131755319) are separate fields that
     * differ by one letter. They hold different values, so a switch can list both as separate
     * cases, and a reference to one never resolves to the other.
     */
    public static final int chat_not_respone = 2131755318;
    public static final int chat_not_response = 2131755319;
    /**
     * chat_subcribe and its seven chat_subcribe_ extensions run from 2131755320 to 2131755327.
     * chat_subcribe_me comes before chat_subcribe_me_2 as its prefix, and chat_subcribe_to follows
     * chat_subcribe_success because 't' is above 's'.
     */
    public static final int chat_subcribe = 2131755320;
    public static final int chat_subcribe_count = 2131755321;
    public static final int chat_subcribe_me = 2131755322;
    public static final int chat_subcribe_me_2 = 2131755323;
    public static final int chat_subcribe_no_data_1 = 2131755324;
    public static final int chat_subcribe_no_data_2 = 2131755325;
    public static final int chat_subcribe_success = 2131755326;
    public static final int chat_subcribe_to = 2131755327;
    public static final int chat_to_cancel = 2131755328;
    public static final int chat_to_refuse = 2131755329;
    public static final int chat_with_a_different_person = 2131755330;
    public static final int chat_with_female_only = 2131755331;
    /**
     * chatroom_info sorts after every chat_ name because at the fifth character 'r' (114) is above
     * '_' (95).
     */
    public static final int chatroom_info = 2131755332;
    public static final int check_upload = 2131755333;
    public static final int chip_text = 2131755334;
    public static final int choose = 2131755335;
    public static final int choose_flie = 2131755336;
    public static final int choose_image_max = 2131755337;
    public static final int choose_media = 2131755338;
    public static final int choose_price = 2131755339;
    public static final int claim = 2131755340;
    public static final int claim_fail = 2131755341;
    public static final int clear_text_end_icon_content_description = 2131755342;
    public static final int click_pause = 2131755343;
    public static final int click_record = 2131755344;
    public static final int click_star_to_evaluate = 2131755345;
    public static final int click_the_avatar_and_start_chatting = 2131755346;
    public static final int click_to_allow = 2131755347;
    public static final int close = 2131755348;
    public static final int close_online_content = 2131755349;
    public static final int close_online_title = 2131755350;
    public static final int code_error = 2131755351;
    /**
     * The coin_ entries (2131755352 to 2131755362) come before coins (2131755363) because '_' (95)
     * is below 's' (115). coins then comes before coins_per_match as its prefix.
     */
    public static final int coin_ali_not_install = 2131755352;
    public static final int coin_balance = 2131755353;
    public static final int coin_balance_2 = 2131755354;
    public static final int coin_charge_failed = 2131755355;
    public static final int coin_charge_success = 2131755356;
    public static final int coin_give = 2131755357;
    public static final int coin_no_data_list = 2131755358;
    public static final int coin_pay_ali = 2131755359;
    public static final int coin_pay_wx = 2131755360;
    public static final int coin_profit = 2131755361;
    public static final int coin_wx_not_install = 2131755362;
    public static final int coins = 2131755363;
    public static final int coins_per_match = 2131755364;
    /**
     * Starts 23 entries with the com_ prefix, 2131755365 to 2131755387. They come before
     * comments_notification_comments because at the fourth character '_' (95) is below 'm' (109).
     * comments_ then precedes committing_ ('e' below 'i'), and committing_ precedes common_ ('i'
     * below 'o'), so these blocks are ordered by name, not by topic.
     */
    public static final int com_facebook_device_auth_instructions = 2131755365;
    public static final int com_facebook_image_download_unknown_error = 2131755366;
    public static final int com_facebook_internet_permission_error_message = 2131755367;
    public static final int com_facebook_internet_permission_error_title = 2131755368;
    public static final int com_facebook_like_button_liked = 2131755369;
    public static final int com_facebook_like_button_not_liked = 2131755370;
    public static final int com_facebook_loading = 2131755371;
    public static final int com_facebook_loginview_cancel_action = 2131755372;
    public static final int com_facebook_loginview_log_in_button = 2131755373;
    public static final int com_facebook_loginview_log_in_button_continue = 2131755374;
    public static final int com_facebook_loginview_log_in_button_long = 2131755375;
    public static final int com_facebook_loginview_log_out_action = 2131755376;
    public static final int com_facebook_loginview_log_out_button = 2131755377;
    public static final int com_facebook_loginview_logged_in_as = 2131755378;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131755379;
    public static final int com_facebook_send_button_text = 2131755380;
    public static final int com_facebook_share_button_text = 2131755381;
    public static final int com_facebook_smart_device_instructions = 2131755382;
    public static final int com_facebook_smart_device_instructions_or = 2131755383;
    public static final int com_facebook_smart_login_confirmation_cancel = 2131755384;
    public static final int com_facebook_smart_login_confirmation_continue_as = 2131755385;
    public static final int com_facebook_smart_login_confirmation_title = 2131755386;
    public static final int com_facebook_tooltip_default = 2131755387;
    /**
     * The six comments_notification_ entries are consecutive from 2131755388 to 2131755393.
     */
    public static final int comments_notification_comments = 2131755388;
    public static final int comments_notification_invite_post_moments_tips = 2131755389;
    public static final int comments_notification_likes = 2131755390;
    public static final int comments_notification_no_comments_tips = 2131755391;
    public static final int comments_notification_no_likes_tips = 2131755392;
    public static final int comments_notification_page_name = 2131755393;
    public static final int committing_sexually_harassing_behavior = 2131755394;
    public static final int committing_violent_behavior = 2131755395;
    /**
     * Starts 15 common_ entries, 2131755396 to 2131755410. common_open_on_phone and the two
     * common_signin_button_text fields then continue the numbering to 2131755413 without a gap.
     */
    public static final int common_google_play_services_enable_button = 2131755396;
    public static final int common_google_play_services_enable_text = 2131755397;
    public static final int common_google_play_services_enable_title = 2131755398;
    public static final int common_google_play_services_install_button = 2131755399;
    public static final int common_google_play_services_install_text = 2131755400;
    public static final int common_google_play_services_install_title = 2131755401;
    public static final int common_google_play_services_notification_channel_name = 2131755402;
    public static final int common_google_play_services_notification_ticker = 2131755403;
    public static final int common_google_play_services_unknown_issue = 2131755404;
    public static final int common_google_play_services_unsupported_text = 2131755405;
    public static final int common_google_play_services_update_button = 2131755406;
    public static final int common_google_play_services_update_text = 2131755407;
    public static final int common_google_play_services_update_title = 2131755408;
    public static final int common_google_play_services_updating_text = 2131755409;
    public static final int common_google_play_services_wear_update_text = 2131755410;
    public static final int common_open_on_phone = 2131755411;
    public static final int common_signin_button_text = 2131755412;
    public static final int common_signin_button_text_long = 2131755413;
    public static final int complete = 2131755414;
    public static final int complete_base_info = 2131755415;
    public static final int confirm = 2131755416;
    public static final int confirm_photo = 2131755417;
    public static final int connecting = 2131755418;
    public static final int connection_failed = 2131755419;
    public static final int consume_rank = 2131755420;
    public static final int contact_customer_service = 2131755421;
    public static final int contacts_choose = 2131755422;
    public static final int contacts_following = 2131755423;
    public static final int content_empty = 2131755424;
    public static final int continue_pay = 2131755425;
    public static final int continue_sliding_to_load_more = 2131755426;
    public static final int continue_the_chat = 2131755427;
    public static final int copy_link = 2131755428;
    public static final int copy_link_tips = 2131755429;
    public static final int copy_success = 2131755430;
    public static final int count = 2131755431;
    public static final int country_list = 2131755432;
    public static final int coupon_used = 2131755433;
    public static final int current_matching_gender = 2131755434;
    public static final int current_position = 2131755435;
    public static final int custom_service_title = 2131755436;
    public static final int danya = 2131755437;
    public static final int dating_attitude = 2131755438;
    public static final int day_rank = 2131755439;
    /**
     * Starts seven deep_chat_ entries, ending with deep_chat_system_message at 2131755446. The
     * next field holds 2131755448, so no field uses 2131755447. Values are unique and ascending
     * but not gap-free, and adding 1 to a value at this point does not give its neighbour.
     */
    public static final int deep_chat_anchor_count_down = 2131755440;
    public static final int deep_chat_animation_anchor_content = 2131755441;
    public static final int deep_chat_animation_anchor_title = 2131755442;
    public static final int deep_chat_animation_audience_content = 2131755443;
    public static final int deep_chat_animation_audience_title = 2131755444;
    public static final int deep_chat_audience_out_of_coin = 2131755445;
    public static final int deep_chat_system_message = 2131755446;
    /**
     * define_roundedimageview sorts among the d names, separate from the nine
     * library_roundedimageview_ entries under 'l' (2131755752 to 2131755760). A search for the
     * shared roundedimageview text has to look in both places.
     */
    public static final int define_roundedimageview = 2131755448;
    /**
     * del_dynamic_tip2 is a separate field, not part of a numbered series. There is no
     * del_dynamic_tip1, and the 2 is not preceded by an underscore as in names like auth_tip_2.
     */
    public static final int del_dynamic_tip = 2131755449;
    public static final int del_dynamic_tip2 = 2131755450;
    public static final int delete = 2131755451;
    public static final int delta = 2131755452;
    public static final int detail_info_match_price = 2131755453;
    public static final int dialog_got = 2131755454;
    public static final int dialog_tip = 2131755455;
    public static final int download = 2131755456;
    /**
     * drink_01 through drink_04 are consecutive from 2131755457 to 2131755460. Their zero-padded
     * suffixes keep text order and numeric order the same, so drink_0n = 2131755456 + n for n from
     * 1 to 4.
     */
    public static final int drink_01 = 2131755457;
    public static final int drink_02 = 2131755458;
    public static final int drink_03 = 2131755459;
    public static final int drink_04 = 2131755460;
    /**
     * dynamic (2131755461) comes before its 12 dynamic_ entries, which run to dynamic_voice at
     * 2131755473. dynamic_video comes before dynamic_video_del_tip as its prefix, and both come
     * before dynamic_voice because 'i' is below 'o'.
     */
    public static final int dynamic = 2131755461;
    public static final int dynamic_del_all_tip = 2131755462;
    public static final int dynamic_del_tip = 2131755463;
    public static final int dynamic_details = 2131755464;
    public static final int dynamic_img = 2131755465;
    public static final int dynamic_my = 2131755466;
    public static final int dynamic_null = 2131755467;
    public static final int dynamic_publish = 2131755468;
    public static final int dynamic_publish_tip = 2131755469;
    public static final int dynamic_say_something = 2131755470;
    public static final int dynamic_video = 2131755471;
    public static final int dynamic_video_del_tip = 2131755472;
    public static final int dynamic_voice = 2131755473;
    public static final int edit_cancel = 2131755474;
    public static final int edit_coins = 2131755475;
    public static final int edit_personal_info = 2131755476;
    /**
     * edit_profile (2131755477) heads 17 edit_profile_ entries, ending at edit_profile_update_sign
     * (2131755494). edit_time then follows because 't' is above 'p'.
     */
    public static final int edit_profile = 2131755477;
    public static final int edit_profile_avatar = 2131755478;
    public static final int edit_profile_birthday = 2131755479;
    public static final int edit_profile_impression = 2131755480;
    public static final int edit_profile_name_empty = 2131755481;
    public static final int edit_profile_name_hint = 2131755482;
    public static final int edit_profile_name_max = 2131755483;
    public static final int edit_profile_nickname = 2131755484;
    public static final int edit_profile_not_update = 2131755485;
    public static final int edit_profile_right_date = 2131755486;
    public static final int edit_profile_sex = 2131755487;
    public static final int edit_profile_sign = 2131755488;
    public static final int edit_profile_sign_empty = 2131755489;
    public static final int edit_profile_sign_hint = 2131755490;
    public static final int edit_profile_sign_max = 2131755491;
    public static final int edit_profile_update_avatar_success = 2131755492;
    public static final int edit_profile_update_nickname = 2131755493;
    public static final int edit_profile_update_sign = 2131755494;
    public static final int edit_time = 2131755495;
    public static final int electric = 2131755496;
    public static final int empty_signature_tips = 2131755497;
    public static final int empty_text = 2131755498;
    public static final int end = 2131755499;
    public static final int enter_invitation_code = 2131755500;
    public static final int enter_sms_phone_tip = 2131755501;
    /**
     * The nine error_ entries run from 2131755502 to 2131755510. error_over_count,
     * error_over_count_default and error_over_original_count are adjacent because 'c' sorts before
     * 'o' after 'error_over_'.
     */
    public static final int error_file_type = 2131755502;
    public static final int error_icon_content_description = 2131755503;
    public static final int error_or_empty_no_data_tips = 2131755504;
    public static final int error_or_empty_try_again = 2131755505;
    public static final int error_over_count = 2131755506;
    public static final int error_over_count_default = 2131755507;
    public static final int error_over_original_count = 2131755508;
    public static final int error_over_original_size = 2131755509;
    public static final int error_type_conflict = 2131755510;
    public static final int evaluate_other = 2131755511;
    /**
     * evaluate_star_1 through evaluate_star_5 hold 2131755512 to 2131755516, so in this table
     * evaluate_star_n = 2131755511 + n. For a star count of 3 that gives 2131755514, which is
     * evaluate_star_3. Any caller using this arithmetic depends on no name being inserted among
     * these five.
     */
    public static final int evaluate_star_1 = 2131755512;
    public static final int evaluate_star_2 = 2131755513;
    public static final int evaluate_star_3 = 2131755514;
    public static final int evaluate_star_4 = 2131755515;
    public static final int evaluate_star_5 = 2131755516;
    /**
     * evaluation_finish follows evaluate_star_5 because, after the shared 'evaluat', the next
     * letters are 'e' (101) and 'i' (105).
     */
    public static final int evaluation_finish = 2131755517;
    public static final int evaluation_success_tips = 2131755518;
    public static final int evaluation_this_call = 2131755519;
    public static final int exit_evaluation_confirm_tips = 2131755520;
    public static final int expand = 2131755521;
    public static final int exposed_dropdown_menu_content_description = 2131755522;
    public static final int fab_transformation_scrim_behavior = 2131755523;
    public static final int fab_transformation_sheet_behavior = 2131755524;
    /**
     * face_shape_0_nvshen through face_shape_4 take 2131755525 to 2131755529. The digit after
     * face_shape_ alone fixes their order, since the names already differ at that digit.
     */
    public static final int face_shape_0_nvshen = 2131755525;
    public static final int face_shape_1_wanghong = 2131755526;
    public static final int face_shape_2_ziran = 2131755527;
    public static final int face_shape_3_default = 2131755528;
    public static final int face_shape_4 = 2131755529;
    /**
     * fans holds 2131755531, two more than face_shape_4 (2131755529), so 2131755530 is unused.
     * fans is the shortest of six fans names, and the group runs to fans_no_fans_2 at 2131755535.
     */
    public static final int fans = 2131755531;
    public static final int fans_do_fans = 2131755532;
    public static final int fans_my_fans = 2131755533;
    public static final int fans_no_fans = 2131755534;
    public static final int fans_no_fans_2 = 2131755535;
    public static final int fast_match = 2131755536;
    public static final int fast_match_earn_describe = 2131755537;
    public static final int fast_matching_recommend = 2131755538;
    public static final int fast_matching_tips = 2131755539;
    /**
     * This field holds 2131755541, while fast_matching_tips just before it holds 2131755539. That
     * leaves 2131755540 unused, the third skipped value so far.
     */
    public static final int fcm_fallback_notification_channel_label = 2131755541;
    /**
     * Starts 20 feed_ entries, 2131755542 to 2131755561. The four feed_comment_quick_word_ names
     * (attractive, awesome, good, wow) are consecutive from 2131755544 to 2131755547.
     * feed_commentary_total_number comes after feed_comment_tips because '_' (95) is below 'a'
     * (97).
     */
    public static final int feed_after_comment_guide = 2131755542;
    public static final int feed_call_video = 2131755543;
    public static final int feed_comment_quick_word_attractive = 2131755544;
    public static final int feed_comment_quick_word_awesome = 2131755545;
    public static final int feed_comment_quick_word_good = 2131755546;
    public static final int feed_comment_quick_word_wow = 2131755547;
    public static final int feed_comment_tips = 2131755548;
    public static final int feed_commentary_total_number = 2131755549;
    public static final int feed_invite_comment_guide = 2131755550;
    public static final int feed_notification_like_your_feed = 2131755551;
    public static final int feed_notification_page_name = 2131755552;
    public static final int feed_publish_content_hint = 2131755553;
    public static final int feed_publish_exit_confirm_tips_desc = 2131755554;
    public static final int feed_publish_exit_confirm_tips_title = 2131755555;
    public static final int feed_publish_fail_tips = 2131755556;
    public static final int feed_publish_success_tips = 2131755557;
    public static final int feed_publish_video_invalidate_tips = 2131755558;
    public static final int feed_publishing_tips = 2131755559;
    public static final int feed_send_gift_success = 2131755560;
    public static final int feed_send_gift_tips = 2131755561;
    public static final int fennen = 2131755562;
    /**
     * The seven fgh_ entries run from 2131755563 to 2131755569. The mask_top_pull and
     * mask_top_release pair comes before the text_ names because 'm' is below 't'.
     */
    public static final int fgh_mask_bottom = 2131755563;
    public static final int fgh_mask_top_pull = 2131755564;
    public static final int fgh_mask_top_release = 2131755565;
    public static final int fgh_text_game_over = 2131755566;
    public static final int fgh_text_loading = 2131755567;
    public static final int fgh_text_loading_failed = 2131755568;
    public static final int fgh_text_loading_finish = 2131755569;
    public static final int find_pwd_find = 2131755570;
    public static final int find_pwd_forget = 2131755571;
    /**
     * first_sale holds 2131755573, after find_pwd_forget at 2131755571, so 2131755572 is skipped.
     * Together with 2131755447, 2131755530 and 2131755540, that makes four unused values before
     * this point.
     */
    public static final int first_sale = 2131755573;
    public static final int flip_camera = 2131755574;
    public static final int fold = 2131755575;
    /**
     * follow (2131755576) comes before follow_cancel through follow_no_follow_2 (2131755581).
     * following (2131755582) comes after all of them because '_' (95) is below 'i' (105).
     */
    public static final int follow = 2131755576;
    public static final int follow_cancel = 2131755577;
    public static final int follow_do_follow = 2131755578;
    public static final int follow_my_follow = 2131755579;
    public static final int follow_no_follow = 2131755580;
    public static final int follow_no_follow_2 = 2131755581;
    public static final int following = 2131755582;
    public static final int forbidden_case_1 = 2131755583;
    public static final int forbidden_case_2 = 2131755584;
    public static final int forbidden_case_3 = 2131755585;
    public static final int forbidden_case_in_match = 2131755586;
    public static final int free_call_will_end_in_s = 2131755587;
    public static final int free_match = 2131755588;
    public static final int free_match_chance = 2131755589;
    public static final int free_match_chance_remaining = 2131755590;
    /**
     * This name has a capital S after count_. It does not affect its position, because it already
     * differs from free_match_chance_remaining earlier ('h' is below 'o' after 'free_match_c').
     */
    public static final int free_match_count_String = 2131755591;
    public static final int free_trial = 2131755592;
    public static final int free_trial_anchor_tip = 2131755593;
    public static final int free_trial_refresh = 2131755594;
    public static final int free_vip_right_translate = 2131755595;
    public static final int free_vip_right_unlimited_chat = 2131755596;
    public static final int from_album = 2131755597;
    public static final int ft_pay_time = 2131755598;
    /**
     * ge takes 2131755600, while ft_pay_time holds 2131755598, so 2131755599 is skipped. ge comes
     * before ges_text because a prefix sorts first, and ges_text comes before gesture_title
     * because '_' is below 't'.
     */
    public static final int ge = 2131755600;
    public static final int ges_text = 2131755601;
    public static final int gesture_title = 2131755602;
    public static final int get_coin_after_evaluation = 2131755603;
    public static final int get_free_match_chance = 2131755604;
    public static final int get_online_earn_free_match_chance = 2131755605;
    public static final int get_sms_eror_try_again = 2131755606;
    public static final int gift_all_count = 2131755607;
    public static final int gift_all_value = 2131755608;
    public static final int gift_cab = 2131755609;
    public static final int gift_cab_no_data = 2131755610;
    public static final int gift_income = 2131755611;
    public static final int give_vip = 2131755612;
    public static final int give_vip_btn = 2131755613;
    public static final int go = 2131755614;
    public static final int go_it = 2131755615;
    public static final int go_recharge = 2131755616;
    /**
     * gold_coin, gold_coin_not_enough and gold_coin_recharge are consecutive up to 2131755619. The
     * next field jumps to 2131755624.
     */
    public static final int gold_coin = 2131755617;
    public static final int gold_coin_not_enough = 2131755618;
    public static final int gold_coin_recharge = 2131755619;
    /**
     * guide_add_photo starts at 2131755624, five more than gold_coin_recharge (2131755619), so no
     * field uses 2131755620 through 2131755623; this is the widest break in the table. It starts
     * 20 guide_ entries ending at guide_username (2131755643). The difference, 2131755643 −
     * 2131755624 = 19 steps for 20 fields, shows the run itself has no gap.
     */
    public static final int guide_add_photo = 2131755624;
    public static final int guide_add_photo_info = 2131755625;
    public static final int guide_age_title = 2131755626;
    public static final int guide_birthday = 2131755627;
    public static final int guide_birthday_info = 2131755628;
    public static final int guide_body_type_title = 2131755629;
    public static final int guide_continue = 2131755630;
    public static final int guide_figures = 2131755631;
    public static final int guide_gender_title = 2131755632;
    public static final int guide_interest = 2131755633;
    public static final int guide_interest_pick = 2131755634;
    public static final int guide_language = 2131755635;
    public static final int guide_name = 2131755636;
    public static final int guide_open_title = 2131755637;
    public static final int guide_relation = 2131755638;
    public static final int guide_relationship_title = 2131755639;
    public static final int guide_sex = 2131755640;
    public static final int guide_start_info = 2131755641;
    public static final int guide_user_upload_photo_info = 2131755642;
    public static final int guide_username = 2131755643;
    public static final int havent_posted_photo_yet = 2131755644;
    public static final int havent_posted_story_yet = 2131755645;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755646;
    public static final int history_online_time = 2131755647;
    public static final int home_page = 2131755648;
    public static final int hongrun = 2131755649;
    public static final int host_bind_hint = 2131755650;
    public static final int host_bind_tip = 2131755651;
    public static final int host_bind_title = 2131755652;
    public static final int host_title = 2131755653;
    public static final int hot = 2131755654;
    public static final int hour = 2131755655;
    public static final int i_know = 2131755656;
    public static final int icon_content_description = 2131755657;
    /**
     * Starts the 54 im_ entries, 2131755658 to 2131755711. im_meaasge_anchor_guide sorts just
     * before im_msg because 'e' is below 's' at the fifth character, so references must use the
     * name as spelled. im_msg (2131755680) then comes before its _ignore_unread and _send_failed
     * extensions.
     */
    public static final int im_address_failed = 2131755658;
    public static final int im_appointment = 2131755659;
    public static final int im_charge_send = 2131755660;
    public static final int im_chat_room_like_each_other_tips = 2131755661;
    public static final int im_chat_room_unlock_message_success_tips = 2131755662;
    public static final int im_chat_room_unlock_message_tips = 2131755663;
    public static final int im_choose_image = 2131755664;
    public static final int im_clear_chat_record = 2131755665;
    public static final int im_follow_tip = 2131755666;
    public static final int im_forward_ta_home = 2131755667;
    public static final int im_get_location_failed = 2131755668;
    public static final int im_go_online = 2131755669;
    public static final int im_input_camera = 2131755670;
    public static final int im_input_gift = 2131755671;
    public static final int im_input_img = 2131755672;
    public static final int im_input_location = 2131755673;
    public static final int im_input_video = 2131755674;
    public static final int im_input_voice = 2131755675;
    public static final int im_live_anchor_msg = 2131755676;
    public static final int im_location_failed = 2131755677;
    public static final int im_map_not_loaded = 2131755678;
    public static final int im_meaasge_anchor_guide = 2131755679;
    public static final int im_msg = 2131755680;
    public static final int im_msg_ignore_unread = 2131755681;
    public static final int im_msg_ignore_unread_2 = 2131755682;
    public static final int im_msg_send_failed = 2131755683;
    public static final int im_no_image = 2131755684;
    public static final int im_no_msg = 2131755685;
    public static final int im_no_sys_msg = 2131755686;
    public static final int im_offline_tips = 2131755687;
    public static final int im_please_choose_image = 2131755688;
    public static final int im_please_say = 2131755689;
    public static final int im_press_say = 2131755690;
    public static final int im_pri_chat = 2131755691;
    public static final int im_pri_msg = 2131755692;
    public static final int im_record_audio_too_short = 2131755693;
    public static final int im_search_location = 2131755694;
    public static final int im_send_msg = 2131755695;
    public static final int im_send_too_fast = 2131755696;
    public static final int im_system_msg = 2131755697;
    /**
     * im_type_chat is followed by its _cancel_1, _cancel_2, _refuse_1 and _refuse_2 variants, and
     * then by custom, image, location, video and voide. Together they fill 2131755698 to
     * 2131755707 with no gap.
     */
    public static final int im_type_chat = 2131755698;
    public static final int im_type_chat_cancel_1 = 2131755699;
    public static final int im_type_chat_cancel_2 = 2131755700;
    public static final int im_type_chat_refuse_1 = 2131755701;
    public static final int im_type_chat_refuse_2 = 2131755702;
    public static final int im_type_custom = 2131755703;
    public static final int im_type_image = 2131755704;
    public static final int im_type_location = 2131755705;
    public static final int im_type_video = 2131755706;
    public static final int im_type_voide = 2131755707;
    public static final int im_unlock_message_tips = 2131755708;
    public static final int im_unpress_stop = 2131755709;
    public static final int im_view_user_home_page = 2131755710;
    public static final int im_you_are_blacked = 2131755711;
    /**
     * The img_ names follow every im_ name because at the third character '_' (95) is below 'g'
     * (103). impress (2131755717) comes after the img_ names because 'g' is below 'p'.
     */
    public static final int img_alumb_cancel = 2131755712;
    public static final int img_camera_cancel = 2131755713;
    public static final int img_crop_cancel = 2131755714;
    public static final int img_num_tip = 2131755715;
    public static final int img_select_tip = 2131755716;
    /**
     * impress and its nine impress_ extensions fill 2131755717 to 2131755726. impress_tip comes
     * before impress_tip_2 and impress_tip_3 as their prefix, and there is no impress_tip_1.
     */
    public static final int impress = 2131755717;
    public static final int impress_add = 2131755718;
    public static final int impress_add_max = 2131755719;
    public static final int impress_add_max_2 = 2131755720;
    public static final int impress_label_add_max = 2131755721;
    public static final int impress_not_changed = 2131755722;
    public static final int impress_please_choose = 2131755723;
    public static final int impress_tip = 2131755724;
    public static final int impress_tip_2 = 2131755725;
    public static final int impress_tip_3 = 2131755726;
    public static final int in_coming_call_notification_content = 2131755727;
    public static final int in_the_matching = 2131755728;
    public static final int indicator_color_error = 2131755729;
    public static final int indicator_null_error = 2131755730;
    public static final int input_tip_email = 2131755731;
    public static final int input_tip_email_wrong = 2131755732;
    public static final int input_tip_name = 2131755733;
    public static final int input_tip_name_wrong = 2131755734;
    /**
     * interest_add_max, interest_add_max_5 and interest_label_add_max (2131755735 to 2131755737)
     * are named like the impress_ limit fields but hold unrelated values. Each set must be
     * referenced separately.
     */
    public static final int interest_add_max = 2131755735;
    public static final int interest_add_max_5 = 2131755736;
    public static final int interest_label_add_max = 2131755737;
    public static final int invalid_phone_number = 2131755738;
    public static final int is_del_video = 2131755739;
    public static final int is_del_voice = 2131755740;
    public static final int is_giveup_edit = 2131755741;
    public static final int item_view_role_description = 2131755742;
    /**
     * keep_pay (2131755743) and keep_pay1 (2131755744) are two fields. The 1 is attached directly,
     * with no underscore, so keep_pay_1 would not compile.
     */
    public static final int keep_pay = 2131755743;
    public static final int keep_pay1 = 2131755744;
    public static final int kiss_info = 2131755745;
    public static final int labels_reload_tips = 2131755746;
    public static final int language_i_can_speak = 2131755747;
    public static final int later = 2131755748;
    public static final int launch_quit = 2131755749;
    public static final int launch_refresh = 2131755750;
    public static final int lengsediao = 2131755751;
    /**
     * The nine library_roundedimageview_ entries run from 2131755752 to 2131755760. The capital
     * letters inside their names sort only against each other: libraryDescription, libraryName,
     * libraryVersion and libraryWebsite follow D, N, V, W. licenseId comes last because 'b' is
     * below 'c' after 'li'.
     */
    public static final int library_roundedimageview_author = 2131755752;
    public static final int library_roundedimageview_authorWebsite = 2131755753;
    public static final int library_roundedimageview_isOpenSource = 2131755754;
    public static final int library_roundedimageview_libraryDescription = 2131755755;
    public static final int library_roundedimageview_libraryName = 2131755756;
    public static final int library_roundedimageview_libraryVersion = 2131755757;
    public static final int library_roundedimageview_libraryWebsite = 2131755758;
    public static final int library_roundedimageview_licenseId = 2131755759;
    public static final int library_roundedimageview_repositoryLink = 2131755760;
    /**
     * The 23 link_mic_ entries run from 2131755761 to 2131755783. The plain, _2 and _pk variants
     * of each base name are adjacent, for example link_mic_refuse, link_mic_refuse_2 and
     * link_mic_refuse_pk.
     */
    public static final int link_mic_anchor_accept = 2131755761;
    public static final int link_mic_anchor_accept_2 = 2131755762;
    public static final int link_mic_anchor_accept_pk = 2131755763;
    public static final int link_mic_anchor_busy = 2131755764;
    public static final int link_mic_anchor_busy_2 = 2131755765;
    public static final int link_mic_anchor_close = 2131755766;
    public static final int link_mic_anchor_not_response = 2131755767;
    public static final int link_mic_anchor_not_response_2 = 2131755768;
    public static final int link_mic_apply = 2131755769;
    public static final int link_mic_apply_pk = 2131755770;
    public static final int link_mic_apply_waiting = 2131755771;
    public static final int link_mic_close_bgm = 2131755772;
    public static final int link_mic_exit = 2131755773;
    public static final int link_mic_failed_2 = 2131755774;
    public static final int link_mic_not_bgm = 2131755775;
    public static final int link_mic_pk_accpet = 2131755776;
    public static final int link_mic_pk_wait = 2131755777;
    public static final int link_mic_pk_wait_2 = 2131755778;
    public static final int link_mic_play_game = 2131755779;
    public static final int link_mic_refuse = 2131755780;
    public static final int link_mic_refuse_2 = 2131755781;
    public static final int link_mic_refuse_pk = 2131755782;
    public static final int link_mic_wait = 2131755783;
    /**
     * live (2131755784) is followed by 113 live_ entries ending at live_zego_room_join_error_tips
     * (2131755897), since 2131755897 − 2131755784 = 113. That is more than the 103 video_ entries
     * later in the table.
     */
    public static final int live = 2131755784;
    public static final int live_admin_count = 2131755785;
    public static final int live_anchor = 2131755786;
    public static final int live_anchor_come_back = 2131755787;
    public static final int live_anchor_leave = 2131755788;
    public static final int live_back = 2131755789;
    public static final int live_beauty = 2131755790;
    public static final int live_camera = 2131755791;
    public static final int live_choose_charge = 2131755792;
    public static final int live_choose_live_class = 2131755793;
    public static final int live_class = 2131755794;
    public static final int live_class_choose = 2131755795;
    public static final int live_class_tip = 2131755796;
    public static final int live_coin_not_enough = 2131755797;
    public static final int live_contribute = 2131755798;
    public static final int live_cover = 2131755799;
    public static final int live_cover_2 = 2131755800;
    public static final int live_duration = 2131755801;
    public static final int live_end = 2131755802;
    public static final int live_end_ing = 2131755803;
    public static final int live_end_live = 2131755804;
    public static final int live_enter_room = 2131755805;
    public static final int live_flash = 2131755806;
    public static final int live_follow_anchor = 2131755807;
    public static final int live_game = 2131755808;
    public static final int live_game_cannot_link_mic = 2131755809;
    /**
     * live_gift_send_lian is followed by live_gift_send_lian_2 and live_gift_send_lian_3. There is
     * no _1, so the bare name comes first in the series.
     */
    public static final int live_gift_send = 2131755810;
    public static final int live_gift_send_lian = 2131755811;
    public static final int live_gift_send_lian_2 = 2131755812;
    public static final int live_gift_send_lian_3 = 2131755813;
    public static final int live_guard = 2131755814;
    public static final int live_illegal = 2131755815;
    public static final int live_input_password = 2131755816;
    public static final int live_kicked = 2131755817;
    public static final int live_kicked_2 = 2131755818;
    public static final int live_liang = 2131755819;
    public static final int live_lighted = 2131755820;
    public static final int live_link_mic = 2131755821;
    public static final int live_link_mic_2 = 2131755822;
    public static final int live_link_mic_3 = 2131755823;
    public static final int live_link_mic_4 = 2131755824;
    public static final int live_link_mic_5 = 2131755825;
    public static final int live_link_mic_cannot_game = 2131755826;
    public static final int live_link_mic_cannot_link = 2131755827;
    public static final int live_link_mic_cannot_link_2 = 2131755828;
    public static final int live_link_mic_cannot_pk = 2131755829;
    public static final int live_link_mic_pk_1 = 2131755830;
    public static final int live_link_mic_pk_2 = 2131755831;
    public static final int live_music = 2131755832;
    /**
     * live_no_data, _2, _3, _5, _6 and _7 are consecutive from 2131755833 to 2131755838, and there
     * is no _4. As a result, live_no_data + 3 is 2131755836, which is live_no_data_5, so a suffix
     * cannot be used as an offset.
     */
    public static final int live_no_data = 2131755833;
    public static final int live_no_data_2 = 2131755834;
    public static final int live_no_data_3 = 2131755835;
    public static final int live_no_data_5 = 2131755836;
    public static final int live_no_data_6 = 2131755837;
    public static final int live_no_data_7 = 2131755838;
    public static final int live_no_live_pk = 2131755839;
    public static final int live_no_live_record_1 = 2131755840;
    public static final int live_no_live_record_2 = 2131755841;
    public static final int live_online_anchor = 2131755842;
    public static final int live_open_alba = 2131755843;
    public static final int live_open_flash = 2131755844;
    public static final int live_open_flash_error = 2131755845;
    public static final int live_password_error = 2131755846;
    public static final int live_pk_invite = 2131755847;
    public static final int live_pk_invite_2 = 2131755848;
    public static final int live_pk_search_hint = 2131755849;
    public static final int live_pk_time_1 = 2131755850;
    public static final int live_pk_time_2 = 2131755851;
    public static final int live_play_error = 2131755852;
    public static final int live_play_error_2 = 2131755853;
    /**
     * live_push_failed (2131755854) comes before live_push_failed_1 and live_push_failed_2. Unlike
     * the lian series, this one includes a _1 after the bare name.
     */
    public static final int live_push_failed = 2131755854;
    public static final int live_push_failed_1 = 2131755855;
    public static final int live_push_failed_2 = 2131755856;
    public static final int live_record = 2131755857;
    public static final int live_record_no_title = 2131755858;
    public static final int live_record_watch = 2131755859;
    public static final int live_red_pack = 2131755860;
    public static final int live_report = 2131755861;
    public static final int live_room_type = 2131755862;
    public static final int live_say_something = 2131755863;
    public static final int live_send_gift = 2131755864;
    public static final int live_send_gift_1 = 2131755865;
    public static final int live_send_gift_2 = 2131755866;
    public static final int live_send_gift_3 = 2131755867;
    public static final int live_set_admin = 2131755868;
    public static final int live_set_admin_cancel = 2131755869;
    public static final int live_set_fee = 2131755870;
    public static final int live_set_fee_empty = 2131755871;
    public static final int live_set_pwd = 2131755872;
    public static final int live_set_pwd_empty = 2131755873;
    public static final int live_setting_admin = 2131755874;
    public static final int live_setting_admin_cancel = 2131755875;
    public static final int live_setting_admin_list = 2131755876;
    public static final int live_setting_close_live = 2131755877;
    public static final int live_setting_forbid_account = 2131755878;
    public static final int live_setting_gap = 2131755879;
    public static final int live_setting_kick = 2131755880;
    public static final int live_share = 2131755881;
    public static final int live_share_to = 2131755882;
    public static final int live_shut = 2131755883;
    public static final int live_start = 2131755884;
    public static final int live_tiao = 2131755885;
    public static final int live_time_fee = 2131755886;
    public static final int live_title = 2131755887;
    public static final int live_title_hint = 2131755888;
    public static final int live_url_contain_zh = 2131755889;
    public static final int live_user_city_empty = 2131755890;
    public static final int live_user_get = 2131755891;
    public static final int live_user_home_con = 2131755892;
    public static final int live_user_send = 2131755893;
    public static final int live_votes = 2131755894;
    public static final int live_watch_num = 2131755895;
    public static final int live_you_are_shut = 2131755896;
    public static final int live_zego_room_join_error_tips = 2131755897;
    public static final int load_failure = 2131755898;
    public static final int load_failure_2 = 2131755899;
    public static final int loading = 2131755900;
    public static final int location = 2131755901;
    /**
     * login (2131755902) heads 28 login_ entries, ending at login_with_phone (2131755930). The
     * five login_tip_ fields are consecutive from 2131755923 to 2131755927.
     */
    public static final int login = 2131755902;
    public static final int login_auth_cancle = 2131755903;
    public static final int login_auth_failure = 2131755904;
    public static final int login_auth_ing = 2131755905;
    public static final int login_auth_success = 2131755906;
    public static final int login_failed_tip = 2131755907;
    public static final int login_forget_pwd = 2131755908;
    public static final int login_get_code = 2131755909;
    public static final int login_get_code_again = 2131755910;
    public static final int login_get_code_please = 2131755911;
    public static final int login_immediately_login = 2131755912;
    public static final int login_immediately_register = 2131755913;
    public static final int login_ing = 2131755914;
    public static final int login_input_code = 2131755915;
    public static final int login_input_phone = 2131755916;
    public static final int login_other_type = 2131755917;
    public static final int login_phone_error = 2131755918;
    public static final int login_phone_hint = 2131755919;
    public static final int login_phone_subtitle = 2131755920;
    public static final int login_phone_title = 2131755921;
    /**
     * login_status_Invalid has a capital I, and references must match that case exactly. It comes
     * before login_tip_1 because 's' is below 't'.
     */
    public static final int login_status_Invalid = 2131755922;
    public static final int login_tip_1 = 2131755923;
    public static final int login_tip_2 = 2131755924;
    public static final int login_tip_3 = 2131755925;
    public static final int login_tip_4 = 2131755926;
    public static final int login_tip_5 = 2131755927;
    public static final int login_with_facebook = 2131755928;
    public static final int login_with_google = 2131755929;
    public static final int login_with_phone = 2131755930;
    public static final int lucky_user = 2131755931;
    /**
     * Starts 41 main_ entries, 2131755932 to 2131755972. The five main_me_v2_item_title_ fields
     * are consecutive from 2131755950 to 2131755954.
     */
    public static final int main_all = 2131755932;
    public static final int main_charge_gongxi = 2131755933;
    public static final int main_charge_tip = 2131755934;
    public static final int main_click_next_exit = 2131755935;
    public static final int main_filter_tip_1 = 2131755936;
    public static final int main_filter_tip_2 = 2131755937;
    public static final int main_find = 2131755938;
    public static final int main_home = 2131755939;
    public static final int main_home_age_range = 2131755940;
    public static final int main_home_appearance = 2131755941;
    public static final int main_home_filter = 2131755942;
    public static final int main_home_filter_looking_for = 2131755943;
    public static final int main_home_years = 2131755944;
    public static final int main_list = 2131755945;
    public static final int main_list_no_data = 2131755946;
    public static final int main_list_no_data_2 = 2131755947;
    public static final int main_maintain_notice = 2131755948;
    public static final int main_me = 2131755949;
    public static final int main_me_v2_item_title_add_coin = 2131755950;
    public static final int main_me_v2_item_title_become_vip = 2131755951;
    public static final int main_me_v2_item_title_my_profit = 2131755952;
    public static final int main_me_v2_item_title_private_album = 2131755953;
    public static final int main_me_v2_item_title_setting = 2131755954;
    public static final int main_my_contact = 2131755955;
    public static final int main_near = 2131755956;
    public static final int main_new_users = 2131755957;
    public static final int main_online = 2131755958;
    /**
     * main_price (2131755959) is directly followed by main_price_tip_1 through main_price_tip_7.
     * So main_price_tip_n = 2131755959 + n for n from 1 to 7, which means main_price plus n.
     */
    public static final int main_price = 2131755959;
    public static final int main_price_tip_1 = 2131755960;
    public static final int main_price_tip_2 = 2131755961;
    public static final int main_price_tip_3 = 2131755962;
    public static final int main_price_tip_4 = 2131755963;
    public static final int main_price_tip_5 = 2131755964;
    public static final int main_price_tip_6 = 2131755965;
    public static final int main_price_tip_7 = 2131755966;
    public static final int main_start_live = 2131755967;
    public static final int main_start_video = 2131755968;
    public static final int main_tip = 2131755969;
    public static final int main_tip_agree = 2131755970;
    public static final int main_tip_disagree = 2131755971;
    public static final int main_tip_service = 2131755972;
    public static final int make_appointment = 2131755973;
    /**
     * Starts 21 makeup_ entries, 2131755974 to 2131755994. Eleven of them are makeup_radio_ fields
     * from 2131755982 to 2131755992. The named looks that sort after 'radio' (red_tea, winter)
     * come after that group.
     */
    public static final int makeup_boyfriend = 2131755974;
    public static final int makeup_clear = 2131755975;
    public static final int makeup_cream = 2131755976;
    public static final int makeup_customize = 2131755977;
    public static final int makeup_freckles = 2131755978;
    public static final int makeup_grapefruit = 2131755979;
    public static final int makeup_peach_blossom = 2131755980;
    public static final int makeup_punk = 2131755981;
    public static final int makeup_radio_blusher = 2131755982;
    public static final int makeup_radio_contact_lens = 2131755983;
    public static final int makeup_radio_eye_liner = 2131755984;
    public static final int makeup_radio_eye_shadow = 2131755985;
    public static final int makeup_radio_eyebrow = 2131755986;
    public static final int makeup_radio_eyelash = 2131755987;
    public static final int makeup_radio_foundation = 2131755988;
    public static final int makeup_radio_highlight = 2131755989;
    public static final int makeup_radio_lipstick = 2131755990;
    public static final int makeup_radio_remove = 2131755991;
    public static final int makeup_radio_shadow = 2131755992;
    public static final int makeup_red_tea = 2131755993;
    public static final int makeup_winter = 2131755994;
    public static final int man_role_info = 2131755995;
    public static final int manage = 2131755996;
    /**
     * match (2131755997) heads 72 match_ entries, ending at match_vip_tip (2131756069). matching
     * (2131756070) comes after all of them because '_' (95) is below 'i' (105).
     */
    public static final int match = 2131755997;
    public static final int match_accept_invitation = 2131755998;
    public static final int match_accepted_invitation = 2131755999;
    public static final int match_charge_tips = 2131756000;
    public static final int match_chat_warning = 2131756001;
    public static final int match_continue = 2131756002;
    public static final int match_coupon = 2131756003;
    public static final int match_deep_chat = 2131756004;
    public static final int match_deep_chat_accept_invited = 2131756005;
    public static final int match_deep_chat_anchor = 2131756006;
    public static final int match_deep_chat_audience = 2131756007;
    public static final int match_deep_chat_desc_invited = 2131756008;
    public static final int match_deep_chat_enter_chat_tips_invite = 2131756009;
    public static final int match_deep_chat_invite_invite = 2131756010;
    public static final int match_deep_chat_name_invited = 2131756011;
    public static final int match_deep_chat_now_price_invited = 2131756012;
    public static final int match_deep_chat_origin_price_invited = 2131756013;
    public static final int match_deep_chat_ready_enter_chat_tips_invite = 2131756014;
    public static final int match_deep_chat_refuse_invited = 2131756015;
    public static final int match_deep_chat_start_invite_content = 2131756016;
    public static final int match_deep_chat_start_invite_title = 2131756017;
    public static final int match_everyday = 2131756018;
    public static final int match_follow_tips = 2131756019;
    public static final int match_invitation_send = 2131756020;
    public static final int match_invited_again = 2131756021;
    /**
     * match_item_k_1 and match_item_k_2 interleave for k from 0 to 3, with match_item_k_1 =
     * 2131756022 + 2k and match_item_k_2 = 2131756023 + 2k. For k = 2 this gives 2131756026 and
     * 2131756027, which are match_item_2_1 and match_item_2_2.
     */
    public static final int match_item_0_1 = 2131756022;
    public static final int match_item_0_2 = 2131756023;
    public static final int match_item_1_1 = 2131756024;
    public static final int match_item_1_2 = 2131756025;
    public static final int match_item_2_1 = 2131756026;
    public static final int match_item_2_2 = 2131756027;
    public static final int match_item_3_1 = 2131756028;
    public static final int match_item_3_2 = 2131756029;
    /**
     * match_like_tip_Female (2131756030) comes before match_like_tip_male (2131756031) because 'F'
     * (70) is below 'm' (109). The two names differ in case as well as in letters, and each must
     * be written exactly as declared.
     */
    public static final int match_like_tip_Female = 2131756030;
    public static final int match_like_tip_male = 2131756031;
    public static final int match_one_key = 2131756032;
    public static final int match_opening_time = 2131756033;
    public static final int match_price = 2131756034;
    public static final int match_price_vip = 2131756035;
    public static final int match_queue_count = 2131756036;
    public static final int match_quit = 2131756037;
    public static final int match_refuse_invitation = 2131756038;
    public static final int match_send_invitation = 2131756039;
    public static final int match_subscribed = 2131756040;
    public static final int match_subscribed_content = 2131756041;
    public static final int match_subscribed_title = 2131756042;
    public static final int match_successfully_subscribed = 2131756043;
    public static final int match_tip = 2131756044;
    public static final int match_tip_1 = 2131756045;
    public static final int match_tip_2 = 2131756046;
    public static final int match_title = 2131756047;
    public static final int match_type_failure = 2131756048;
    /**
     * The seven match_v2_ entries (2131756049 to 2131756055) come before the 13 match_v3_ entries
     * (2131756056 to 2131756068) because of the digit. Both groups sort after match_type_failure
     * because 'v' is above 't'.
     */
    public static final int match_v2_match_calling_tips = 2131756049;
    public static final int match_v2_match_loading_tips = 2131756050;
    public static final int match_v2_match_other_online_tips = 2131756051;
    public static final int match_v2_match_success_tips = 2131756052;
    public static final int match_v2_match_waiting_for_reply_tips = 2131756053;
    public static final int match_v2_message_template_anchor_answer = 2131756054;
    public static final int match_v2_message_template_invite_chat = 2131756055;
    public static final int match_v3_daily_gift_tips = 2131756056;
    public static final int match_v3_gender_select_all = 2131756057;
    public static final int match_v3_gender_select_dialog_title = 2131756058;
    public static final int match_v3_history_delete_content = 2131756059;
    public static final int match_v3_history_report_success = 2131756060;
    public static final int match_v3_history_report_title = 2131756061;
    public static final int match_v3_history_title = 2131756062;
    public static final int match_v3_match_loading_tips = 2131756063;
    public static final int match_v3_match_user_exit_tips = 2131756064;
    public static final int match_v3_option_price_free = 2131756065;
    public static final int match_v3_start_matching_tips = 2131756066;
    public static final int match_v3_start_to_match = 2131756067;
    public static final int match_v3_welcome_gift = 2131756068;
    public static final int match_vip_tip = 2131756069;
    public static final int matching = 2131756070;
    /**
     * The 15 material_ entries run from 2131756071 to 2131756085, and the last seven are
     * material_timepicker_ fields. material_ sorts before matching-related names such as
     * me_setting_height_title because 't' is above 'c' ... wait; rather, material_ follows
     * matching because 'e' after 'mat' ...
     */
    public static final int material_clock_display_divider = 2131756071;
    public static final int material_clock_toggle_content_description = 2131756072;
    public static final int material_hour_selection = 2131756073;
    public static final int material_hour_suffix = 2131756074;
    public static final int material_minute_selection = 2131756075;
    public static final int material_minute_suffix = 2131756076;
    public static final int material_slider_range_end = 2131756077;
    public static final int material_slider_range_start = 2131756078;
    public static final int material_timepicker_am = 2131756079;
    public static final int material_timepicker_clock_mode_description = 2131756080;
    public static final int material_timepicker_hour = 2131756081;
    public static final int material_timepicker_minute = 2131756082;
    public static final int material_timepicker_pm = 2131756083;
    public static final int material_timepicker_select_time = 2131756084;
    public static final int material_timepicker_text_input_mode_description = 2131756085;
    public static final int me_setting_height_title = 2131756086;
    public static final int media = 2131756087;
    public static final int meet_new_friends_now = 2131756088;
    /**
     * merry_01 through merry_07 are consecutive from 2131756089 to 2131756095. Their padded
     * suffixes keep text order and numeric order the same, so merry_0n = 2131756088 + n.
     */
    public static final int merry_01 = 2131756089;
    public static final int merry_02 = 2131756090;
    public static final int merry_03 = 2131756091;
    public static final int merry_04 = 2131756092;
    public static final int merry_05 = 2131756093;
    public static final int merry_06 = 2131756094;
    public static final int merry_07 = 2131756095;
    public static final int message_add_common_edit = 2131756096;
    public static final int message_add_common_words_hint = 2131756097;
    public static final int message_add_common_words_quit_tip = 2131756098;
    public static final int message_add_common_words_title = 2131756099;
    public static final int message_add_words = 2131756100;
    public static final int message_add_words_tip = 2131756101;
    public static final int message_edit_common_words_title = 2131756102;
    public static final int message_manage_common_words_title = 2131756103;
    /**
     * The twelve message_v2_ entries run from 2131756104 to 2131756115. They follow the
     * message_add_, message_edit_ and message_manage_ names because 'v' is above 'a', 'e' and 'm'.
     */
    public static final int message_v2_comments_notification_default_tips = 2131756104;
    public static final int message_v2_comments_notification_tips = 2131756105;
    public static final int message_v2_invite_to_match = 2131756106;
    public static final int message_v2_like_title = 2131756107;
    public static final int message_v2_page_name_likes_me = 2131756108;
    public static final int message_v2_top_new_matches_tips = 2131756109;
    public static final int message_v2_video_history_default_tips = 2131756110;
    public static final int message_v2_video_history_tips = 2131756111;
    public static final int message_v2_visitor_appointment_default_tips = 2131756112;
    public static final int message_v2_visitor_appointment_tips = 2131756113;
    public static final int message_v2_visitors_default_tips = 2131756114;
    public static final int message_v2_visitors_tips = 2131756115;
    public static final int microphone = 2131756116;
    public static final int min = 2131756117;
    /**
     * The seven mob_ entries are consecutive from 2131756118 to 2131756124. mob_wx comes before
     * mob_wx_pyq as its prefix.
     */
    public static final int mob_fb = 2131756118;
    public static final int mob_phone = 2131756119;
    public static final int mob_qq = 2131756120;
    public static final int mob_qzone = 2131756121;
    public static final int mob_tt = 2131756122;
    public static final int mob_wx = 2131756123;
    public static final int mob_wx_pyq = 2131756124;
    public static final int mobile_storage = 2131756125;
    public static final int modal_content_descriptor = 2131756126;
    public static final int modal_inner_content_descriptor = 2131756127;
    public static final int month_rank = 2131756128;
    public static final int more = 2131756129;
    public static final int motto_tips = 2131756130;
    public static final int mp4_error = 2131756131;
    /**
     * Starts 35 mtrl_ entries, 2131756132 to 2131756166. Thirty-one of them share the mtrl_picker_
     * prefix and take the values from 2131756136 on.
     */
    public static final int mtrl_badge_numberless_content_description = 2131756132;
    public static final int mtrl_chip_close_icon_content_description = 2131756133;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131756134;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131756135;
    public static final int mtrl_picker_a11y_next_month = 2131756136;
    public static final int mtrl_picker_a11y_prev_month = 2131756137;
    public static final int mtrl_picker_announce_current_selection = 2131756138;
    public static final int mtrl_picker_cancel = 2131756139;
    public static final int mtrl_picker_confirm = 2131756140;
    public static final int mtrl_picker_date_header_selected = 2131756141;
    public static final int mtrl_picker_date_header_title = 2131756142;
    public static final int mtrl_picker_date_header_unselected = 2131756143;
    public static final int mtrl_picker_day_of_week_column_header = 2131756144;
    public static final int mtrl_picker_invalid_format = 2131756145;
    public static final int mtrl_picker_invalid_format_example = 2131756146;
    public static final int mtrl_picker_invalid_format_use = 2131756147;
    public static final int mtrl_picker_invalid_range = 2131756148;
    public static final int mtrl_picker_navigate_to_year_description = 2131756149;
    public static final int mtrl_picker_out_of_range = 2131756150;
    public static final int mtrl_picker_range_header_only_end_selected = 2131756151;
    public static final int mtrl_picker_range_header_only_start_selected = 2131756152;
    public static final int mtrl_picker_range_header_selected = 2131756153;
    public static final int mtrl_picker_range_header_title = 2131756154;
    public static final int mtrl_picker_range_header_unselected = 2131756155;
    public static final int mtrl_picker_save = 2131756156;
    public static final int mtrl_picker_text_input_date_hint = 2131756157;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131756158;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131756159;
    public static final int mtrl_picker_text_input_day_abbr = 2131756160;
    public static final int mtrl_picker_text_input_month_abbr = 2131756161;
    public static final int mtrl_picker_text_input_year_abbr = 2131756162;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131756163;
    public static final int mtrl_picker_toggle_to_day_selection = 2131756164;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131756165;
    public static final int mtrl_picker_toggle_to_year_selection = 2131756166;
    public static final int multiple_choices = 2131756167;
    /**
     * music (2131756168) is followed by ten music_ entries up to music_volume (2131756178). The
     * three music_no_data_ variants come right after music_no_data.
     */
    public static final int music = 2131756168;
    public static final int music_lrc_not_found = 2131756169;
    public static final int music_no_data = 2131756170;
    public static final int music_no_data_class_1 = 2131756171;
    public static final int music_no_data_class_2 = 2131756172;
    public static final int music_no_data_collect = 2131756173;
    public static final int music_no_local_music = 2131756174;
    public static final int music_not_found = 2131756175;
    public static final int music_search = 2131756176;
    public static final int music_url_empty = 2131756177;
    public static final int music_volume = 2131756178;
    public static final int my_certification_no_verified_tips = 2131756179;
    public static final int my_coins = 2131756180;
    public static final int my_feed_delete_confirm_tips_desc = 2131756181;
    public static final int my_feed_delete_confirm_tips_title = 2131756182;
    public static final int my_impression = 2131756183;
    /**
     * Starts 30 my_info_edit_ entries, 2131756184 to 2131756213. The eighteen
     * my_info_edit_item_title_ fields are consecutive in the middle, from 2131756187 to
     * 2131756204.
     */
    public static final int my_info_edit_authentication_fail_tips = 2131756184;
    public static final int my_info_edit_authentication_success_tips = 2131756185;
    public static final int my_info_edit_empty_tips = 2131756186;
    public static final int my_info_edit_item_title_about_me = 2131756187;
    public static final int my_info_edit_item_title_become_anchor = 2131756188;
    public static final int my_info_edit_item_title_drinking = 2131756189;
    public static final int my_info_edit_item_title_education = 2131756190;
    public static final int my_info_edit_item_title_height = 2131756191;
    public static final int my_info_edit_item_title_language = 2131756192;
    public static final int my_info_edit_item_title_live_photo_authentication = 2131756193;
    public static final int my_info_edit_item_title_marry_state = 2131756194;
    public static final int my_info_edit_item_title_my_interest = 2131756195;
    public static final int my_info_edit_item_title_my_special = 2131756196;
    public static final int my_info_edit_item_title_occupation = 2131756197;
    public static final int my_info_edit_item_title_relationship = 2131756198;
    public static final int my_info_edit_item_title_religion = 2131756199;
    public static final int my_info_edit_item_title_sex_way = 2131756200;
    public static final int my_info_edit_item_title_shape = 2131756201;
    public static final int my_info_edit_item_title_smoking = 2131756202;
    public static final int my_info_edit_item_title_social_account = 2131756203;
    public static final int my_info_edit_item_title_voice_show = 2131756204;
    public static final int my_info_edit_preview = 2131756205;
    public static final int my_info_edit_title_default = 2131756206;
    public static final int my_info_edit_title_degree = 2131756207;
    public static final int my_info_edit_un_authentication_tips = 2131756208;
    public static final int my_info_edit_un_verify_tips = 2131756209;
    public static final int my_info_edit_unset_tips = 2131756210;
    public static final int my_info_edit_verify_fail_tips = 2131756211;
    public static final int my_info_edit_verify_in_pending_tips = 2131756212;
    public static final int my_info_edit_verify_success_tips = 2131756213;
    public static final int my_present = 2131756214;
    public static final int my_profit = 2131756215;
    public static final int near = 2131756216;
    public static final int need_open_vip = 2131756217;
    public static final int net_work_broken = 2131756218;
    public static final int new_certification_video_upload_guide = 2131756219;
    public static final int newcomer_pack = 2131756220;
    public static final int newest = 2131756221;
    public static final int next = 2131756222;
    /**
     * no (2131756223) comes before every no_ name, and noble_vip (2131756231) comes after them all
     * because '_' (95) is below 'b' (98).
     */
    public static final int no = 2131756223;
    public static final int no_data = 2131756224;
    /**
     * no_dynamic, no_dynamic2 and no_dynamic3 (2131756225 to 2131756227) attach their digits with
     * no underscore, as del_dynamic_tip2 does. There is no no_dynamic1.
     */
    public static final int no_dynamic = 2131756225;
    public static final int no_dynamic2 = 2131756226;
    public static final int no_dynamic3 = 2131756227;
    public static final int no_gojek = 2131756228;
    public static final int no_more_data = 2131756229;
    public static final int no_more_free_match = 2131756230;
    public static final int noble_vip = 2131756231;
    /**
     * The eight notification_ entries run from 2131756232 to 2131756239. The limited_time_offer
     * desc and title pair comes before the normal pair because 'l' is below 'n'.
     */
    public static final int notification_app_name = 2131756232;
    public static final int notification_call_tips = 2131756233;
    public static final int notification_image_tips = 2131756234;
    public static final int notification_limited_time_offer_desc = 2131756235;
    public static final int notification_limited_time_offer_title = 2131756236;
    public static final int notification_normal_desc = 2131756237;
    public static final int notification_normal_title = 2131756238;
    public static final int notification_video_tips = 2131756239;
    public static final int now = 2131756240;
    public static final int nuansediao = 2131756241;
    public static final int num_wan = 2131756242;
    public static final int ok = 2131756243;
    public static final int online_time = 2131756244;
    public static final int open_vip = 2131756245;
    public static final int open_vip_ispending = 2131756246;
    public static final int or_call_will_be_shut_down = 2131756247;
    public static final int origin = 2131756248;
    public static final int origin_price = 2131756249;
    public static final int other_left = 2131756250;
    public static final int other_pay_way = 2131756251;
    public static final int out_of_coins = 2131756252;
    public static final int out_of_coins_end_chat_tips = 2131756253;
    public static final int outgoing_call_income = 2131756254;
    public static final int ovo_pay_phone_num = 2131756255;
    public static final int ovo_pay_phone_num_v = 2131756256;
    public static final int passion = 2131756257;
    public static final int password_toggle_content_description = 2131756258;
    public static final int path_password_eye = 2131756259;
    public static final int path_password_eye_mask_strike_through = 2131756260;
    public static final int path_password_eye_mask_visible = 2131756261;
    public static final int path_password_strike_through = 2131756262;
    public static final int pay_guide_title = 2131756263;
    public static final int pay_now = 2131756264;
    /**
     * pay_success_String has a capital S and comes before pay_success_tip because 'S' (83) is
     * below 't' (116).
     */
    public static final int pay_success_String = 2131756265;
    public static final int pay_success_tip = 2131756266;
    public static final int payment_error = 2131756267;
    public static final int percent = 2131756268;
    /**
     * The six permission_ entries run from 2131756269 to 2131756274. read_phone_state comes before
     * record_audio because, after 're', 'a' is below 'c'. setting_tip comes before storage because
     * 'e' is below 't'.
     */
    public static final int permission_camera_refused = 2131756269;
    public static final int permission_location_refused = 2131756270;
    public static final int permission_read_phone_state_refused = 2131756271;
    public static final int permission_record_audio_refused = 2131756272;
    public static final int permission_setting_tip = 2131756273;
    public static final int permission_storage_refused = 2131756274;
    public static final int personal_information_activity_item_age = 2131756275;
    public static final int personal_information_activity_item_country = 2131756276;
    public static final int personal_information_activity_item_gender = 2131756277;
    public static final int personal_information_activity_item_name = 2131756278;
    public static final int personal_information_activity_page_name = 2131756279;
    public static final int phone_search_hint_text = 2131756280;
    public static final int photo = 2131756281;
    public static final int photo_grid_capture = 2131756282;
    public static final int photo_privte_tip = 2131756283;
    public static final int photo_privte_vip_tip = 2131756284;
    public static final int photo_public_tip = 2131756285;
    public static final int photo_set_cover = 2131756286;
    public static final int photo_set_cover_failed = 2131756287;
    public static final int photo_set_public = 2131756288;
    public static final int please_dont_repeat_your_action = 2131756289;
    public static final int please_refrain_from_the_follow_actions_or_we_will_terminate_your_match_session_immediately = 2131756290;
    public static final int please_select_a_topic = 2131756291;
    public static final int please_set_beauty = 2131756292;
    public static final int please_upload_a_short_video_of_yourself = 2131756293;
    public static final int please_wait = 2131756294;
    public static final int poor_signal = 2131756295;
    public static final int pri_msg = 2131756296;
    public static final int pri_setting = 2131756297;
    public static final int private_album = 2131756298;
    public static final int private_content = 2131756299;
    public static final int proactive = 2131756300;
    /**
     * profit (2131756301) heads eight profit_ entries, ending at profit_withdrawal_num
     * (2131756309). profit_withdrawal comes before profit_withdrawal_num as its prefix.
     */
    public static final int profit = 2131756301;
    public static final int profit_cash = 2131756302;
    public static final int profit_choose_account = 2131756303;
    public static final int profit_get_money = 2131756304;
    public static final int profit_input_votes = 2131756305;
    public static final int profit_rank = 2131756306;
    public static final int profit_total = 2131756307;
    public static final int profit_withdrawal = 2131756308;
    public static final int profit_withdrawal_num = 2131756309;
    /**
     * promotion_price holds 2131756311, after profit_withdrawal_num at 2131756309, so 2131756310
     * is unused; it is the last of the ten skipped values. From here to the end the values have no
     * break: 2131756798 − 2131756311 = 487 steps over 488 fields.
     */
    public static final int promotion_price = 2131756311;
    public static final int publish = 2131756312;
    public static final int qingxin = 2131756313;
    public static final int queue_up = 2131756314;
    public static final int quit = 2131756315;
    public static final int quit_pay = 2131756316;
    public static final int rank_auth_tip = 2131756317;
    public static final int re_consider = 2131756318;
    public static final int receive = 2131756319;
    public static final int received_coin_tips = 2131756320;
    public static final int received_success = 2131756321;
    /**
     * recharge (2131756322) comes before its nine recharge_ extensions up to 2131756331. The five
     * recharge_guide_content_ variants are consecutive from 2131756325 to 2131756329.
     */
    public static final int recharge = 2131756322;
    public static final int recharge_cancel = 2131756323;
    public static final int recharge_failed = 2131756324;
    public static final int recharge_guide_content_both = 2131756325;
    public static final int recharge_guide_content_chat_with_girls = 2131756326;
    public static final int recharge_guide_content_continue_chat_with_girls = 2131756327;
    public static final int recharge_guide_content_female = 2131756328;
    public static final int recharge_guide_content_male = 2131756329;
    public static final int recharge_is_confirming_please_try_later = 2131756330;
    public static final int recharge_success = 2131756331;
    public static final int recommend = 2131756332;
    public static final int recommend_enter = 2131756333;
    public static final int recommend_skip = 2131756334;
    public static final int recommended_girls = 2131756335;
    public static final int recomment_to_you = 2131756336;
    public static final int record = 2131756337;
    /**
     * refresh_footer_ (7 entries, 2131756338 to 2131756344) uses the same suffixes as srl_footer_
     * (2131756454 to 2131756460), in the same order. Every pair differs by 116, for example failed
     * is 2131756338 and 2131756454. Matching suffixes never share a value.
     */
    public static final int refresh_footer_failed = 2131756338;
    public static final int refresh_footer_finish = 2131756339;
    public static final int refresh_footer_loading = 2131756340;
    public static final int refresh_footer_nothing = 2131756341;
    public static final int refresh_footer_pulling = 2131756342;
    public static final int refresh_footer_refreshing = 2131756343;
    public static final int refresh_footer_release = 2131756344;
    /**
     * refresh_header_ has 7 entries (2131756345 to 2131756351), while srl_header_ has 8 because of
     * srl_header_secondary. Pairs from failed through release differ by 116, but update differs by
     * 117 (2131756351 against 2131756468), so no single offset maps one group onto the other.
     */
    public static final int refresh_header_failed = 2131756345;
    public static final int refresh_header_finish = 2131756346;
    public static final int refresh_header_loading = 2131756347;
    public static final int refresh_header_pulling = 2131756348;
    public static final int refresh_header_refreshing = 2131756349;
    public static final int refresh_header_release = 2131756350;
    public static final int refresh_header_update = 2131756351;
    public static final int refuse = 2131756352;
    /**
     * Starts 20 reg_auth_ entries, 2131756353 to 2131756372, and then ten more reg_ names up to
     * reg_register_ing (2131756382). reg_input_pwd_1 and reg_input_pwd_2 are adjacent at
     * 2131756377 and 2131756378.
     */
    public static final int reg_auth_bengin = 2131756353;
    public static final int reg_auth_cannot_modify = 2131756354;
    public static final int reg_auth_copy = 2131756355;
    public static final int reg_auth_media_tip_text = 2131756356;
    public static final int reg_auth_save_continue = 2131756357;
    public static final int reg_auth_select_female = 2131756358;
    public static final int reg_auth_status_failed = 2131756359;
    public static final int reg_auth_status_failed_tip = 2131756360;
    public static final int reg_auth_status_success = 2131756361;
    public static final int reg_auth_status_under_review = 2131756362;
    public static final int reg_auth_status_under_review_tip = 2131756363;
    public static final int reg_auth_tip_front = 2131756364;
    public static final int reg_auth_tip_gesture_text = 2131756365;
    public static final int reg_auth_tip_no_back = 2131756366;
    public static final int reg_auth_tip_no_hat = 2131756367;
    public static final int reg_auth_tip_no_side_face = 2131756368;
    public static final int reg_auth_upload_flag = 2131756369;
    public static final int reg_auth_upload_photo_text = 2131756370;
    public static final int reg_auth_upload_progress = 2131756371;
    public static final int reg_auth_warning = 2131756372;
    public static final int reg_get_code = 2131756373;
    public static final int reg_get_code_again = 2131756374;
    public static final int reg_input_code = 2131756375;
    public static final int reg_input_phone = 2131756376;
    public static final int reg_input_pwd_1 = 2131756377;
    public static final int reg_input_pwd_2 = 2131756378;
    public static final int reg_pwd_error = 2131756379;
    public static final int reg_register = 2131756380;
    public static final int reg_register_and_login = 2131756381;
    public static final int reg_register_ing = 2131756382;
    public static final int reload = 2131756383;
    public static final int remain_anchor_tip_content = 2131756384;
    public static final int remain_audience_tip_content = 2131756385;
    public static final int remained_coins = 2131756386;
    public static final int ren = 2131756387;
    public static final int replace = 2131756388;
    public static final int report = 2131756389;
    public static final int report_success_tips = 2131756390;
    public static final int reproduce_gesture = 2131756391;
    public static final int reproduce_text = 2131756392;
    public static final int retake_photo = 2131756393;
    public static final int retake_video = 2131756394;
    public static final int rules = 2131756395;
    public static final int save = 2131756396;
    public static final int say_info = 2131756397;
    public static final int say_something = 2131756398;
    public static final int search = 2131756399;
    public static final int search_both = 2131756400;
    public static final int search_fans = 2131756401;
    public static final int search_hint = 2131756402;
    public static final int search_id = 2131756403;
    public static final int search_menu_title = 2131756404;
    public static final int search_no_data = 2131756405;
    public static final int search_user_name = 2131756406;
    public static final int select_country = 2131756407;
    public static final int select_gender = 2131756408;
    public static final int select_gender_tips = 2131756409;
    public static final int select_payment_method = 2131756410;
    /**
     * select_up_to_3 comes before select_up_to_five and select_up_to_max because the digit '3'
     * (51) is below any letter. The three limits are therefore not ordered by size.
     */
    public static final int select_up_to_3 = 2131756411;
    public static final int select_up_to_five = 2131756412;
    public static final int select_up_to_max = 2131756413;
    public static final int send = 2131756414;
    /**
     * setting (2131756415) is followed by ten setting_ entries up to setting_exit (2131756425).
     * setting_clear_cache, setting_clear_cache_2 and setting_clear_cache_ing are adjacent because
     * '2' (50) is below 'i' (105).
     */
    public static final int setting = 2131756415;
    public static final int setting_about_us = 2131756416;
    public static final int setting_apply_agent = 2131756417;
    public static final int setting_black_list = 2131756418;
    public static final int setting_chat_music = 2131756419;
    public static final int setting_check_update = 2131756420;
    public static final int setting_clear_cache = 2131756421;
    public static final int setting_clear_cache_2 = 2131756422;
    public static final int setting_clear_cache_ing = 2131756423;
    public static final int setting_dark_mode = 2131756424;
    public static final int setting_exit = 2131756425;
    public static final int sex_female = 2131756426;
    public static final int sex_male = 2131756427;
    public static final int share = 2131756428;
    public static final int share_cancel = 2131756429;
    public static final int share_failed = 2131756430;
    public static final int share_success = 2131756431;
    /**
     * The six share_type_ entries run from 2131756432 to 2131756437. share_type_wx comes before
     * share_type_wxpyq as its prefix.
     */
    public static final int share_type_facebook = 2131756432;
    public static final int share_type_qq = 2131756433;
    public static final int share_type_qzone = 2131756434;
    public static final int share_type_twitter = 2131756435;
    public static final int share_type_wx = 2131756436;
    public static final int share_type_wxpyq = 2131756437;
    public static final int show_more = 2131756438;
    public static final int show_online_content = 2131756439;
    public static final int show_online_title = 2131756440;
    public static final int sign_in = 2131756441;
    public static final int slowlived = 2131756442;
    /**
     * smoke_01 through smoke_04 are consecutive from 2131756443 to 2131756446, so smoke_0n =
     * 2131756442 + n, the same pattern as the drink_ fields.
     */
    public static final int smoke_01 = 2131756443;
    public static final int smoke_02 = 2131756444;
    public static final int smoke_03 = 2131756445;
    public static final int smoke_04 = 2131756446;
    public static final int smoking_or_taking_drugs = 2131756447;
    public static final int something_wrong = 2131756448;
    public static final int sorry = 2131756449;
    public static final int special_offer = 2131756450;
    public static final int special_promotion = 2131756451;
    /**
     * srl_component_falsify and srl_content_empty (2131756452 and 2131756453) come before the
     * footer and header groups because 'c' is below 'f' and 'h'. The srl_ names together fill
     * 2131756452 to 2131756468.
     */
    public static final int srl_component_falsify = 2131756452;
    public static final int srl_content_empty = 2131756453;
    public static final int srl_footer_failed = 2131756454;
    public static final int srl_footer_finish = 2131756455;
    public static final int srl_footer_loading = 2131756456;
    public static final int srl_footer_nothing = 2131756457;
    public static final int srl_footer_pulling = 2131756458;
    public static final int srl_footer_refreshing = 2131756459;
    public static final int srl_footer_release = 2131756460;
    public static final int srl_header_failed = 2131756461;
    public static final int srl_header_finish = 2131756462;
    public static final int srl_header_loading = 2131756463;
    public static final int srl_header_pulling = 2131756464;
    public static final int srl_header_refreshing = 2131756465;
    public static final int srl_header_release = 2131756466;
    public static final int srl_header_secondary = 2131756467;
    public static final int srl_header_update = 2131756468;
    public static final int start_birthday = 2131756469;
    public static final int start_boy = 2131756470;
    public static final int start_girl = 2131756471;
    public static final int start_let_start = 2131756472;
    public static final int start_matching = 2131756473;
    public static final int start_nickname = 2131756474;
    public static final int start_sex_tip = 2131756475;
    public static final int status_bar_notification_info_overflow = 2131756476;
    public static final int stay = 2131756477;
    /**
     * The eleven string_ entries run from 2131756478 to 2131756488. In each flag pair, _end comes
     * before _start because 'e' is below 's', so string_coin_flag_end is the smaller value.
     */
    public static final int string_coin_flag_end = 2131756478;
    public static final int string_coin_flag_start = 2131756479;
    public static final int string_come_have_a_look = 2131756480;
    public static final int string_match_time_coin = 2131756481;
    public static final int string_new_message = 2131756482;
    public static final int string_no_call = 2131756483;
    public static final int string_ok = 2131756484;
    public static final int string_percent_flag_end = 2131756485;
    public static final int string_percent_flag_start = 2131756486;
    public static final int string_topic = 2131756487;
    public static final int string_topic_tip = 2131756488;
    public static final int sum_rank = 2131756489;
    public static final int sure_upload = 2131756490;
    public static final int swipe_to_match = 2131756491;
    public static final int take_ai_photo = 2131756492;
    public static final int take_photo = 2131756493;
    public static final int take_video = 2131756494;
    public static final int tap_to_try_again = 2131756495;
    public static final int there_s_no_history_let_s_make_a_new_friend = 2131756496;
    /**
     * time_hour (2131756497), time_limited_event (2131756498), time_minute (2131756499) and
     * time_second (2131756500) are consecutive. Because time_limited_event sorts between 'h' and
     * 'm', time_minute − time_hour = 2, while time_second − time_minute = 1.
     */
    public static final int time_hour = 2131756497;
    public static final int time_limited_event = 2131756498;
    public static final int time_minute = 2131756499;
    public static final int time_second = 2131756500;
    public static final int tip_match_live_free = 2131756501;
    public static final int tip_start_time_charge = 2131756502;
    public static final int today_online_time = 2131756503;
    public static final int tokyo = 2131756504;
    public static final int top_up = 2131756505;
    public static final int try_now = 2131756506;
    public static final int ucrop_error_input_data_is_absent = 2131756507;
    public static final int ucrop_label_edit_photo = 2131756508;
    public static final int ucrop_label_original = 2131756509;
    public static final int ucrop_menu_crop = 2131756510;
    public static final int ucrop_mutate_exception_hint = 2131756511;
    public static final int unfollow_tip = 2131756512;
    public static final int unlimited_access_to_back_camera = 2131756513;
    public static final int up_to_latters = 2131756514;
    public static final int upload = 2131756515;
    public static final int upload_certification_photo_tips = 2131756516;
    public static final int upload_certification_video = 2131756517;
    public static final int upload_fail = 2131756518;
    public static final int upload_give_up = 2131756519;
    /**
     * Starts 43 user_ entries, 2131756520 to 2131756562, before users (2131756563), which comes
     * after them because '_' (95) is below 's' (115). The 31 user_home_ fields sit in the middle,
     * from 2131756527 to 2131756557.
     */
    public static final int user_anchor_impress = 2131756520;
    public static final int user_anchor_interest = 2131756521;
    public static final int user_detail = 2131756522;
    public static final int user_detail_2 = 2131756523;
    public static final int user_evaluation = 2131756524;
    public static final int user_gift_box = 2131756525;
    public static final int user_gift_count = 2131756526;
    public static final int user_home_answer_rate = 2131756527;
    public static final int user_home_base_info = 2131756528;
    public static final int user_home_birthday = 2131756529;
    public static final int user_home_city = 2131756530;
    public static final int user_home_close_all = 2131756531;
    public static final int user_home_disturb = 2131756532;
    public static final int user_home_drinking_status = 2131756533;
    public static final int user_home_evaluation = 2131756534;
    public static final int user_home_fans = 2131756535;
    public static final int user_home_height = 2131756536;
    public static final int user_home_i_am_looking_for = 2131756537;
    public static final int user_home_i_speak = 2131756538;
    public static final int user_home_image = 2131756539;
    public static final int user_home_listen_rate = 2131756540;
    public static final int user_home_marital_status = 2131756541;
    public static final int user_home_my_social_account = 2131756542;
    public static final int user_home_no_impress_2 = 2131756543;
    public static final int user_home_online = 2131756544;
    /**
     * The three user_home_online_state_ fields (offline, online, talking) are consecutive from
     * 2131756545 to 2131756547, in text order of their last word.
     */
    public static final int user_home_online_state_offline = 2131756545;
    public static final int user_home_online_state_online = 2131756546;
    public static final int user_home_online_state_talking = 2131756547;
    public static final int user_home_price_close_video = 2131756548;
    public static final int user_home_price_close_voice = 2131756549;
    public static final int user_home_price_video = 2131756550;
    public static final int user_home_price_voice = 2131756551;
    public static final int user_home_privacy_album = 2131756552;
    public static final int user_home_smoking_status = 2131756553;
    public static final int user_home_star = 2131756554;
    public static final int user_home_video_price = 2131756555;
    public static final int user_home_voice_price = 2131756556;
    public static final int user_home_weight = 2131756557;
    public static final int user_impress_calc = 2131756558;
    public static final int user_intro = 2131756559;
    public static final int user_sign = 2131756560;
    public static final int user_up_tip = 2131756561;
    public static final int user_user_impress = 2131756562;
    public static final int users = 2131756563;
    public static final int verify_phone_get_again = 2131756564;
    public static final int verify_phone_subtitle = 2131756565;
    public static final int verify_phone_title = 2131756566;
    public static final int version_download_url_error = 2131756567;
    public static final int version_immediate_use = 2131756568;
    public static final int version_latest = 2131756569;
    public static final int version_new = 2131756570;
    public static final int version_not_update = 2131756571;
    public static final int version_update = 2131756572;
    /**
     * video (2131756573) heads 103 video_ entries, ending at video_watch_charge (2131756676).
     * Within them, video_comment_ comes before video_cover_img_failed because 'm' is below 'v'
     * after 'co'.
     */
    public static final int video = 2131756573;
    public static final int video_at_friend = 2131756574;
    public static final int video_at_tip_1 = 2131756575;
    public static final int video_at_tip_2 = 2131756576;
    public static final int video_call_income = 2131756577;
    public static final int video_choose_music = 2131756578;
    public static final int video_comment = 2131756579;
    public static final int video_comment_author = 2131756580;
    public static final int video_comment_cannot_self = 2131756581;
    public static final int video_comment_collapsed = 2131756582;
    public static final int video_comment_expand = 2131756583;
    public static final int video_comment_reply = 2131756584;
    public static final int video_comment_reply_2 = 2131756585;
    public static final int video_comment_voice_tip = 2131756586;
    public static final int video_comment_voice_tip_1 = 2131756587;
    public static final int video_comment_zero = 2131756588;
    public static final int video_cover_img_failed = 2131756589;
    public static final int video_cut_tip = 2131756590;
    public static final int video_download_failed = 2131756591;
    public static final int video_download_success = 2131756592;
    public static final int video_duration_error = 2131756593;
    public static final int video_edit_cut = 2131756594;
    public static final int video_edit_cut_tip = 2131756595;
    public static final int video_edit_cut_tip_2 = 2131756596;
    public static final int video_edit_exit = 2131756597;
    public static final int video_edit_filter = 2131756598;
    public static final int video_edit_origin = 2131756599;
    public static final int video_edit_special = 2131756600;
    public static final int video_edit_status_error = 2131756601;
    public static final int video_exit = 2131756602;
    public static final int video_generate_failed = 2131756603;
    public static final int video_generate_success = 2131756604;
    public static final int video_give_up_pub = 2131756605;
    public static final int video_local = 2131756606;
    public static final int video_music_favorite = 2131756607;
    public static final int video_music_hot = 2131756608;
    public static final int video_my_album = 2131756609;
    public static final int video_my_private_album = 2131756610;
    public static final int video_my_private_video = 2131756611;
    public static final int video_my_video = 2131756612;
    public static final int video_no_album_home_1 = 2131756613;
    public static final int video_no_album_home_2 = 2131756614;
    public static final int video_no_comment = 2131756615;
    public static final int video_no_local = 2131756616;
    public static final int video_no_more_video = 2131756617;
    public static final int video_no_video_home_1 = 2131756618;
    public static final int video_play_error = 2131756619;
    public static final int video_poor_quality_ask = 2131756620;
    public static final int video_poor_quality_exit = 2131756621;
    public static final int video_poor_quality_reconnect = 2131756622;
    public static final int video_poor_quality_wait = 2131756623;
    public static final int video_privte_tip = 2131756624;
    public static final int video_privte_vip_tip = 2131756625;
    public static final int video_process_1 = 2131756626;
    public static final int video_process_2 = 2131756627;
    public static final int video_process_cancel = 2131756628;
    public static final int video_process_failed = 2131756629;
    public static final int video_processing = 2131756630;
    public static final int video_pub = 2131756631;
    public static final int video_pub_des_tip = 2131756632;
    public static final int video_pub_failed = 2131756633;
    public static final int video_pub_ing = 2131756634;
    public static final int video_pub_pub = 2131756635;
    public static final int video_pub_success = 2131756636;
    public static final int video_pub_success_2 = 2131756637;
    public static final int video_public_tip = 2131756638;
    public static final int video_re_record = 2131756639;
    public static final int video_record = 2131756640;
    public static final int video_record_audio_failed = 2131756641;
    public static final int video_record_camera = 2131756642;
    public static final int video_record_camera_failed = 2131756643;
    public static final int video_record_delete_last = 2131756644;
    public static final int video_record_failed = 2131756645;
    public static final int video_record_flash = 2131756646;
    /**
     * video_record_speed_1 through _5 hold 2131756647 to 2131756651, and video_record_tip_1
     * through _5 follow directly at 2131756652 to 2131756656. So speed_n = 2131756646 + n and
     * tip_n = 2131756651 + n.
     */
    public static final int video_record_speed_1 = 2131756647;
    public static final int video_record_speed_2 = 2131756648;
    public static final int video_record_speed_3 = 2131756649;
    public static final int video_record_speed_4 = 2131756650;
    public static final int video_record_speed_5 = 2131756651;
    public static final int video_record_tip_1 = 2131756652;
    public static final int video_record_tip_2 = 2131756653;
    public static final int video_record_tip_3 = 2131756654;
    public static final int video_record_tip_4 = 2131756655;
    public static final int video_record_tip_5 = 2131756656;
    public static final int video_report_submit = 2131756657;
    /**
     * video_report_tip_1 through video_report_tip_4 are consecutive from 2131756658 to 2131756661,
     * right after video_report_submit (2131756657), which equals video_report_submit + n.
     */
    public static final int video_report_tip_1 = 2131756658;
    public static final int video_report_tip_2 = 2131756659;
    public static final int video_report_tip_3 = 2131756660;
    public static final int video_report_tip_4 = 2131756661;
    public static final int video_save_pub = 2131756662;
    public static final int video_save_save = 2131756663;
    public static final int video_save_save_and_pub = 2131756664;
    public static final int video_say_something = 2131756665;
    public static final int video_scroll_top = 2131756666;
    public static final int video_search_music = 2131756667;
    public static final int video_set_public = 2131756668;
    public static final int video_status_reject = 2131756669;
    public static final int video_status_verify = 2131756670;
    public static final int video_title_empty = 2131756671;
    public static final int video_user_album = 2131756672;
    public static final int video_user_private_album = 2131756673;
    public static final int video_user_private_video = 2131756674;
    public static final int video_user_video = 2131756675;
    public static final int video_watch_charge = 2131756676;
    public static final int violation_warning = 2131756677;
    /**
     * vip (2131756678) heads 67 vip_ entries, ending at vip_v2_start_sign_in (2131756745). The
     * visitor_ names come after them because 'p' is below 's' at the third letter.
     */
    public static final int vip = 2131756678;
    public static final int vip_center = 2131756679;
    public static final int vip_email = 2131756680;
    public static final int vip_email_hint = 2131756681;
    /**
     * vip_item_k_1 and vip_item_k_2 interleave for k from 0 to 9, with vip_item_k_1 = 2131756682 +
     * 2k and vip_item_k_2 = 2131756683 + 2k. For k = 9 this gives 2131756700 and 2131756701, the
     * last pair.
     */
    public static final int vip_item_0_1 = 2131756682;
    public static final int vip_item_0_2 = 2131756683;
    public static final int vip_item_1_1 = 2131756684;
    public static final int vip_item_1_2 = 2131756685;
    public static final int vip_item_2_1 = 2131756686;
    public static final int vip_item_2_2 = 2131756687;
    public static final int vip_item_3_1 = 2131756688;
    public static final int vip_item_3_2 = 2131756689;
    public static final int vip_item_4_1 = 2131756690;
    public static final int vip_item_4_2 = 2131756691;
    public static final int vip_item_5_1 = 2131756692;
    public static final int vip_item_5_2 = 2131756693;
    public static final int vip_item_6_1 = 2131756694;
    public static final int vip_item_6_2 = 2131756695;
    public static final int vip_item_7_1 = 2131756696;
    public static final int vip_item_7_2 = 2131756697;
    public static final int vip_item_8_1 = 2131756698;
    public static final int vip_item_8_2 = 2131756699;
    public static final int vip_item_9_1 = 2131756700;
    public static final int vip_item_9_2 = 2131756701;
    public static final int vip_merchant_name = 2131756702;
    public static final int vip_name = 2131756703;
    public static final int vip_name_hint = 2131756704;
    public static final int vip_new = 2131756705;
    public static final int vip_pay_code = 2131756706;
    public static final int vip_pay_time = 2131756707;
    public static final int vip_per_week = 2131756708;
    public static final int vip_recharge_success_tips = 2131756709;
    public static final int vip_subscribe_tip = 2131756710;
    /**
     * The 17 vip_tip_ entries are ordered as text: vip_tip_1, 10, 11, 111, 12 through 16, and then
     * 2 through 9. vip_tip_111 (2131756714) sits between vip_tip_11 and vip_tip_12, and vip_tip_2
     * (2131756720) is larger than vip_tip_16 (2131756719).
     */
    public static final int vip_tip_1 = 2131756711;
    public static final int vip_tip_10 = 2131756712;
    public static final int vip_tip_11 = 2131756713;
    public static final int vip_tip_111 = 2131756714;
    public static final int vip_tip_12 = 2131756715;
    public static final int vip_tip_13 = 2131756716;
    public static final int vip_tip_14 = 2131756717;
    public static final int vip_tip_15 = 2131756718;
    public static final int vip_tip_16 = 2131756719;
    public static final int vip_tip_2 = 2131756720;
    public static final int vip_tip_3 = 2131756721;
    public static final int vip_tip_4 = 2131756722;
    public static final int vip_tip_5 = 2131756723;
    public static final int vip_tip_6 = 2131756724;
    public static final int vip_tip_7 = 2131756725;
    public static final int vip_tip_8 = 2131756726;
    public static final int vip_tip_9 = 2131756727;
    /**
     * vip_tip_unlock_social_account comes after vip_tip_9 because any letter, here 'u' (117), is
     * above any digit. It therefore ends the vip_tip_ group.
     */
    public static final int vip_tip_unlock_social_account = 2131756728;
    public static final int vip_v2_dialog_next_time = 2131756729;
    /**
     * vip_v2_item_k_1 and vip_v2_item_k_2 interleave for k from 0 to 6, with vip_v2_item_k_1 =
     * 2131756730 + 2k. For k = 6 this gives 2131756742, and its _2 partner is 2131756743.
     */
    public static final int vip_v2_item_0_1 = 2131756730;
    public static final int vip_v2_item_0_2 = 2131756731;
    public static final int vip_v2_item_1_1 = 2131756732;
    public static final int vip_v2_item_1_2 = 2131756733;
    public static final int vip_v2_item_2_1 = 2131756734;
    public static final int vip_v2_item_2_2 = 2131756735;
    public static final int vip_v2_item_3_1 = 2131756736;
    public static final int vip_v2_item_3_2 = 2131756737;
    public static final int vip_v2_item_4_1 = 2131756738;
    public static final int vip_v2_item_4_2 = 2131756739;
    public static final int vip_v2_item_5_1 = 2131756740;
    public static final int vip_v2_item_5_2 = 2131756741;
    public static final int vip_v2_item_6_1 = 2131756742;
    public static final int vip_v2_item_6_2 = 2131756743;
    public static final int vip_v2_start_buy_vip = 2131756744;
    public static final int vip_v2_start_sign_in = 2131756745;
    public static final int visitor_activity_page_name = 2131756746;
    public static final int visitor_activity_wants_to_chat = 2131756747;
    public static final int visitor_history_activity_page_name = 2131756748;
    public static final int visitor_history_call_length = 2131756749;
    public static final int visitor_history_no_connected = 2131756750;
    public static final int voice = 2131756751;
    public static final int voice_audition = 2131756752;
    public static final int voice_pause = 2131756753;
    public static final int wait = 2131756754;
    /**
     * wall (2131756755) is followed by nine wall_ entries up to 2131756764. wallet comes after
     * them because '_' (95) is below 'e' (101).
     */
    public static final int wall = 2131756755;
    public static final int wall_add_img = 2131756756;
    public static final int wall_add_video = 2131756757;
    public static final int wall_delete_tip = 2131756758;
    public static final int wall_has_video = 2131756759;
    public static final int wall_img_tip = 2131756760;
    public static final int wall_replace_img = 2131756761;
    public static final int wall_replace_video = 2131756762;
    public static final int wall_tip = 2131756763;
    public static final int wall_video_tip = 2131756764;
    public static final int wallet = 2131756765;
    public static final int wallet_coin_name = 2131756766;
    public static final int wallet_expand = 2131756767;
    public static final int wallet_income = 2131756768;
    public static final int wallet_my_charge = 2131756769;
    public static final int wallet_my_detail = 2131756770;
    public static final int wallet_my_profit = 2131756771;
    /**
     * wallet_tip_1 through wallet_tip_5 are consecutive from 2131756772 to 2131756776, so
     * wallet_tip_n = 2131756771 + n.
     */
    public static final int wallet_tip_1 = 2131756772;
    public static final int wallet_tip_2 = 2131756773;
    public static final int wallet_tip_3 = 2131756774;
    public static final int wallet_tip_4 = 2131756775;
    public static final int wallet_tip_5 = 2131756776;
    public static final int warm = 2131756777;
    public static final int webview_ssl_error = 2131756778;
    public static final int week_rank = 2131756779;
    public static final int who_visited_my_profile = 2131756780;
    public static final int within_15_letters = 2131756781;
    /**
     * Twelve fields from 2131756782 to 2131756793 have two-digit suffixes 00 to 11, so text order
     * and numeric order agree and each value is 2131756782 plus its suffix. For 07 this gives
     * 2131756789.
     */
    public static final int xingzuo_00 = 2131756782;
    public static final int xingzuo_01 = 2131756783;
    public static final int xingzuo_02 = 2131756784;
    public static final int xingzuo_03 = 2131756785;
    public static final int xingzuo_04 = 2131756786;
    public static final int xingzuo_05 = 2131756787;
    public static final int xingzuo_06 = 2131756788;
    public static final int xingzuo_07 = 2131756789;
    public static final int xingzuo_08 = 2131756790;
    public static final int xingzuo_09 = 2131756791;
    public static final int xingzuo_10 = 2131756792;
    public static final int xingzuo_11 = 2131756793;
    public static final int yes = 2131756794;
    public static final int you_dont_have_enough_coins = 2131756795;
    public static final int you_have_violated_our_content_rule_for_match = 2131756796;
    public static final int you_will_be_charged_coins_everything_you_select_a_gender = 2131756797;
    /**
     * Holds the largest value, 2131756798. Integer.MAX_VALUE is 2147483647, so 15726849 more
     * values fit above it before int overflow. Adding two of these values overflows: 2131755008 +
     * 2131755008 wraps to −31457280. Differences stay small, at most 2131756798 − 2131755008 =
     * 1790.
     */
    public static final int ziran = 2131756798;
}
