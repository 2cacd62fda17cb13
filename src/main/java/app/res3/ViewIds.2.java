package app.res3;

// View resource id constants used by the app's screens.
public final class ViewIds {
    /**
     * The literal values rise with declaration order, mostly one per field, and the fields without
     * an initializer still take up a slot. For example, btnCancel is 2131231131 and btnQuit, four
     * fields later, is 2131231135. Each field with a literal is a compile-time constant, so Java
     * copies its value into every class that uses it. Changing a number here has no effect on
     * those classes until they are recompiled as well.
     */
    public static final int btnCancel = 2131231131;
    /**
     * A field with no initializer is not a constant expression in Java. Unlike its literal
     * neighbours, it cannot be a case label in a switch, and callers read it at run time instead
     * of having it copied in.
     */
    public static final int btnConfirm;
    public static final int btnContinue;
    public static final int btnNext;
    public static final int btnQuit = 2131231135;
    public static final int btnRecharge = 2131231136;
    public static final int btnSubscribe;
    public static final int btn_1;
    public static final int btn_2;
    public static final int btn_about_us;
    public static final int btn_action = 2131231141;
    public static final int btn_add;
    public static final int btn_add_media;
    public static final int btn_addimg = 2131231144;
    public static final int btn_ai_sdk;
    public static final int btn_allow = 2131231146;
    public static final int btn_apply_agent;
    public static final int btn_at = 2131231148;
    public static final int btn_atten = 2131231149;
    public static final int btn_auth_retake_video;
    public static final int btn_auth_success;
    public static final int btn_avatar;
    public static final int btn_back;
    public static final int btn_birthday;
    public static final int btn_black_list;
    /**
     * btn_cancel is a separate field from btnCancel, not an alias. The same holds for btn_confirm,
     * btn_continue and btn_next against their camel-case forms. Merging or renaming either
     * spelling leaves every reference to it without a target.
     */
    public static final int btn_cancel;
    public static final int btn_cash;
    public static final int btn_cash_record;
    public static final int btn_charge;
    public static final int btn_chat = 2131231160;
    public static final int btn_check_permission;
    public static final int btn_check_update;
    public static final int btn_choose = 2131231163;
    public static final int btn_choose_account;
    public static final int btn_choose_type;
    public static final int btn_city = 2131231166;
    public static final int btn_clear;
    public static final int btn_clear_cache;
    public static final int btn_clear_chat_record = 2131231169;
    public static final int btn_close = 2131231170;
    public static final int btn_close_follow = 2131231171;
    public static final int btn_close_unlock_message = 2131231172;
    public static final int btn_collapsed = 2131231173;
    public static final int btn_collect = 2131231174;
    public static final int btn_confirm;
    public static final int btn_confirm_video;
    public static final int btn_continue;
    public static final int btn_del;
    public static final int btn_del_img = 2131231179;
    public static final int btn_del_video = 2131231180;
    public static final int btn_delete;
    public static final int btn_detail;
    public static final int btn_dialog_accept = 2131231183;
    public static final int btn_dialog_confirm = 2131231184;
    public static final int btn_dialog_later = 2131231185;
    public static final int btn_dialog_other = 2131231186;
    public static final int btn_dialog_send = 2131231187;
    public static final int btn_drink;
    public static final int btn_expand = 2131231189;
    public static final int btn_face;
    public static final int btn_favorite = 2131231191;
    public static final int btn_female_cancel;
    public static final int btn_female_commit;
    public static final int btn_female_next;
    public static final int btn_follow;
    public static final int btn_follow_group = 2131231196;
    public static final int btn_gesture_cancel;
    public static final int btn_gesture_retake;
    public static final int btn_get_code;
    public static final int btn_gift = 2131231200;
    public static final int btn_got_it;
    public static final int btn_group = 2131231202;
    public static final int btn_hide = 2131231203;
    public static final int btn_home = 2131231204;
    public static final int btn_hot = 2131231205;
    public static final int btn_id_copy;
    public static final int btn_img = 2131231207;
    public static final int btn_impression;
    public static final int btn_interest;
    public static final int btn_join_vip = 2131231210;
    public static final int btn_like = 2131231211;
    public static final int btn_live = 2131231212;
    public static final int btn_login;
    public static final int btn_logout;
    public static final int btn_merry;
    public static final int btn_more;
    public static final int btn_new = 2131231217;
    public static final int btn_next;
    public static final int btn_not_update = 2131231219;
    public static final int btn_ok = 2131231220;
    public static final int btn_option_more = 2131231221;
    public static final int btn_play;
    public static final int btn_pri_msg;
    public static final int btn_price;
    public static final int btn_price_tip = 2131231225;
    public static final int btn_profit;
    public static final int btn_pub = 2131231227;
    public static final int btn_publish = 2131231228;
    public static final int btn_radio_chat_music;
    public static final int btn_recharge_guide_both = 2131231230;
    public static final int btn_record;
    public static final int btn_reload;
    public static final int btn_report = 2131231233;
    public static final int btn_retake_photo;
    public static final int btn_retake_video;
    public static final int btn_save;
    public static final int btn_search;
    public static final int btn_send = 2131231238;
    public static final int btn_send_group = 2131231239;
    public static final int btn_send_lian = 2131231240;
    public static final int btn_service;
    public static final int btn_set_dark_mode;
    public static final int btn_sex;
    /**
     * These three occupy 2131231244 to 2131231246 in declaration order. Code that tells them apart
     * must compare against each constant, not against a position in the group.
     */
    public static final int btn_sex_all = 2131231244;
    /**
     * Refer to this field by exactly this spelling. A name differing by one letter is a different
     * field, or none at all.
     */
    public static final int btn_sex_famale = 2131231245;
    public static final int btn_sex_male = 2131231246;
    public static final int btn_share = 2131231247;
    public static final int btn_smoke;
    public static final int btn_star;
    public static final int btn_submit;
    public static final int btn_take_video;
    public static final int btn_tip;
    public static final int btn_to_publish;
    /**
     * These three occupy 2131231254 to 2131231256. The same rule applies: compare against the
     * constants, because their spacing comes only from where they are declared.
     */
    public static final int btn_type_all = 2131231254;
    public static final int btn_type_video = 2131231255;
    public static final int btn_type_voice = 2131231256;
    public static final int btn_update = 2131231257;
    public static final int btn_upload;
    public static final int btn_upload_type = 2131231259;
    public static final int btn_use = 2131231260;
    public static final int btn_video = 2131231261;
    public static final int btn_voice;
    public static final int btn_voice_del;
    public static final int btn_voice_input = 2131231264;
    public static final int btn_voice_record = 2131231265;
    public static final int btn_voice_record_edit = 2131231266;
    public static final int btn_watch = 2131231267;
    public static final int bubble = 2131231268;
    public static final int bubbleLayout = 2131231269;
    public static final int burn_after_reading_photo_activity_blur_bg = 2131231270;
    public static final int burn_after_reading_photo_activity_burn_tips = 2131231271;
    public static final int burn_after_reading_photo_activity_close_button = 2131231272;
    public static final int burn_after_reading_photo_activity_coin_area = 2131231273;
    public static final int burn_after_reading_photo_activity_fire_icon = 2131231274;
    public static final int burn_after_reading_photo_activity_image = 2131231275;
    public static final int burn_after_reading_photo_activity_image_content_group = 2131231276;
    public static final int burn_after_reading_photo_activity_price = 2131231277;
    public static final int burn_after_reading_photo_activity_report_button = 2131231278;
    public static final int burn_after_reading_photo_activity_tap_to_read_tips = 2131231279;
    public static final int burn_after_reading_photo_activity_time_progress = 2131231280;
    public static final int burn_after_reading_photo_activity_time_progress_bg = 2131231281;
    /**
     * Matching photo and video ids differ by 12 up to tap_to_read_tips (2131231279 and
     * 2131231291). time_progress_bg differs by only 11 (2131231281 and 2131231292) because this
     * group has no time_progress. One group's id can never be found from the other by a fixed
     * offset.
     */
    public static final int burn_after_reading_video_activity_blur_bg = 2131231282;
    public static final int burn_after_reading_video_activity_burn_tips = 2131231283;
    public static final int burn_after_reading_video_activity_close_button = 2131231284;
    public static final int burn_after_reading_video_activity_coin_area = 2131231285;
    public static final int burn_after_reading_video_activity_fire_icon = 2131231286;
    public static final int burn_after_reading_video_activity_image = 2131231287;
    public static final int burn_after_reading_video_activity_image_content_group = 2131231288;
    public static final int burn_after_reading_video_activity_price = 2131231289;
    public static final int burn_after_reading_video_activity_report_button = 2131231290;
    public static final int burn_after_reading_video_activity_tap_to_read_tips = 2131231291;
    public static final int burn_after_reading_video_activity_time_progress_bg = 2131231292;
    public static final int burn_after_reading_video_activity_video_icon = 2131231293;
    public static final int burn_after_reading_video_activity_video_view = 2131231294;
    public static final int button = 2131231295;
    public static final int buttonPanel = 2131231296;
    public static final int button_apply = 2131231297;
    public static final int button_back = 2131231298;
    public static final int button_preview = 2131231299;
    /**
     * The sequence skips a value here. button_preview is 2131231299 and cancel_action, four fields
     * later, is 2131231304, so cache_size, can and can_name cannot fill every number in between.
     */
    public static final int cache_size;
    public static final int can;
    public static final int can_name;
    public static final int cancel_action = 2131231304;
    public static final int cancel_button = 2131231305;
    public static final int cancel_tv = 2131231306;
    public static final int card_content_root = 2131231307;
    public static final int card_root = 2131231308;
    public static final int cb_location = 2131231309;
    public static final int center = 2131231310;
    public static final int center_horizontal = 2131231311;
    public static final int center_icon;
    public static final int center_img = 2131231313;
    public static final int center_vertical = 2131231314;
    public static final int certification_icon;
    public static final int certification_success_tips = 2131231316;
    public static final int chain = 2131231317;
    /**
     * A second skip: chain is 2131231317 and the next literal, two fields later, is 2131231320.
     * Ids therefore cannot be counted from a field's position in this list.
     */
    public static final int character_tv;
    public static final int chat_end_anchor_view_v3_avatar = 2131231320;
    public static final int chat_end_anchor_view_v3_back_button = 2131231321;
    public static final int chat_end_anchor_view_v3_bottom_line = 2131231322;
    public static final int chat_end_anchor_view_v3_call_length = 2131231323;
    public static final int chat_end_anchor_view_v3_call_length_title = 2131231324;
    public static final int chat_end_anchor_view_v3_cancel_button = 2131231325;
    public static final int chat_end_anchor_view_v3_chat_income = 2131231326;
    public static final int chat_end_anchor_view_v3_chat_income_coin_logo = 2131231327;
    public static final int chat_end_anchor_view_v3_chat_income_title = 2131231328;
    public static final int chat_end_anchor_view_v3_gift_income = 2131231329;
    public static final int chat_end_anchor_view_v3_gift_income_coin_logo = 2131231330;
    public static final int chat_end_anchor_view_v3_gift_income_title = 2131231331;
    public static final int chat_end_anchor_view_v3_score_content_group = 2131231332;
    public static final int chat_end_anchor_view_v3_score_options = 2131231333;
    public static final int chat_end_anchor_view_v3_score_rating_star_view = 2131231334;
    public static final int chat_end_anchor_view_v3_score_tips = 2131231335;
    public static final int chat_end_anchor_view_v3_score_type = 2131231336;
    public static final int chat_end_anchor_view_v3_top_line = 2131231337;
    public static final int chat_end_anchor_view_v3_video_end_area = 2131231338;
    /**
     * This group does not mirror the v3 anchor group above. It has income_group but no top_line or
     * bottom_line. The avatars are 19 apart (2131231320 and 2131231339), while video_end_area is
     * 18 apart (2131231338 and 2131231356).
     */
    public static final int chat_end_audience_view_v2_avatar = 2131231339;
    public static final int chat_end_audience_view_v2_back_button = 2131231340;
    public static final int chat_end_audience_view_v2_call_length = 2131231341;
    public static final int chat_end_audience_view_v2_call_length_title = 2131231342;
    public static final int chat_end_audience_view_v2_cancel_button = 2131231343;
    public static final int chat_end_audience_view_v2_chat_income = 2131231344;
    public static final int chat_end_audience_view_v2_chat_income_coin_logo = 2131231345;
    public static final int chat_end_audience_view_v2_chat_income_title = 2131231346;
    public static final int chat_end_audience_view_v2_gift_income = 2131231347;
    public static final int chat_end_audience_view_v2_gift_income_coin_logo = 2131231348;
    public static final int chat_end_audience_view_v2_gift_income_title = 2131231349;
    public static final int chat_end_audience_view_v2_income_group = 2131231350;
    public static final int chat_end_audience_view_v2_score_content_group = 2131231351;
    public static final int chat_end_audience_view_v2_score_options = 2131231352;
    public static final int chat_end_audience_view_v2_score_rating_star_view = 2131231353;
    public static final int chat_end_audience_view_v2_score_tips = 2131231354;
    public static final int chat_end_audience_view_v2_score_type = 2131231355;
    public static final int chat_end_audience_view_v2_video_end_area = 2131231356;
    public static final int chat_img = 2131231357;
    public static final int chat_info_tv = 2131231358;
    public static final int chat_tips_item_tips = 2131231359;
    public static final int chat_v2_activity_content_frame = 2131231360;
    public static final int chat_v2_anchor_incoming_call_fragment_accept_button = 2131231361;
    public static final int chat_v2_anchor_incoming_call_fragment_accept_button_animation_view = 2131231362;
    public static final int chat_v2_anchor_incoming_call_fragment_accept_group = 2131231363;
    public static final int chat_v2_anchor_incoming_call_fragment_avatar = 2131231364;
    public static final int chat_v2_anchor_incoming_call_fragment_cancel_button = 2131231365;
    public static final int chat_v2_anchor_incoming_call_fragment_name = 2131231366;
    public static final int chat_v2_anchor_incoming_call_fragment_root_bg = 2131231367;
    public static final int chat_v2_anchor_incoming_call_fragment_tips = 2131231368;
    public static final int chat_v2_anchor_play_and_push_fragment_avatar = 2131231369;
    public static final int chat_v2_anchor_play_and_push_fragment_bottom_button_container = 2131231370;
    public static final int chat_v2_anchor_play_and_push_fragment_camera_switch_button = 2131231371;
    public static final int chat_v2_anchor_play_and_push_fragment_chat_button = 2131231372;
    public static final int chat_v2_anchor_play_and_push_fragment_content_frame = 2131231373;
    public static final int chat_v2_anchor_play_and_push_fragment_front_window_container = 2131231374;
    public static final int chat_v2_anchor_play_and_push_fragment_gift_button = 2131231375;
    public static final int chat_v2_anchor_play_and_push_fragment_hang_up_button = 2131231376;
    public static final int chat_v2_anchor_play_and_push_fragment_live_action_group = 2131231377;
    public static final int chat_v2_anchor_play_and_push_fragment_mute_button = 2131231378;
    public static final int chat_v2_anchor_play_and_push_fragment_mute_icon = 2131231379;
    public static final int chat_v2_anchor_play_and_push_fragment_name = 2131231380;
    public static final int chat_v2_anchor_play_and_push_fragment_play = 2131231381;
    public static final int chat_v2_anchor_play_and_push_fragment_play_group = 2131231382;
    public static final int chat_v2_anchor_play_and_push_fragment_push = 2131231383;
    public static final int chat_v2_anchor_play_and_push_fragment_report_button = 2131231384;
    public static final int chat_v2_anchor_play_and_push_fragment_root = 2131231385;
    public static final int chat_v2_anchor_play_and_push_fragment_small_window_container = 2131231386;
    public static final int chat_v2_anchor_play_and_push_fragment_time = 2131231387;
    public static final int chat_v2_anchor_play_and_push_fragment_timer_group = 2131231388;
    /**
     * The anchor and audience incoming-call sets hold different members. Only this set has
     * reject_button, price and name_area, and only the anchor set has cancel_button. Code shared
     * between the two roles must check that each id it needs exists in both sets.
     */
    public static final int chat_v2_audience_incoming_call_fragment_accept_button = 2131231389;
    public static final int chat_v2_audience_incoming_call_fragment_accept_button_animation_view = 2131231390;
    public static final int chat_v2_audience_incoming_call_fragment_accept_group = 2131231391;
    public static final int chat_v2_audience_incoming_call_fragment_avatar = 2131231392;
    public static final int chat_v2_audience_incoming_call_fragment_name = 2131231393;
    public static final int chat_v2_audience_incoming_call_fragment_name_area = 2131231394;
    public static final int chat_v2_audience_incoming_call_fragment_price = 2131231395;
    public static final int chat_v2_audience_incoming_call_fragment_price_area = 2131231396;
    public static final int chat_v2_audience_incoming_call_fragment_reject_button = 2131231397;
    public static final int chat_v2_audience_incoming_call_fragment_root_bg = 2131231398;
    public static final int chat_v2_audience_incoming_call_fragment_root_video_bg = 2131231399;
    public static final int chat_v2_audience_incoming_call_fragment_tips = 2131231400;
    /**
     * The audience play-and-push set adds camera_icon, close_camera_button, push_cover and
     * push_group, while the anchor set has play_group instead. So the distance between matching
     * ids changes: avatar is 32 apart (2131231369 and 2131231401), and hang_up_button is 34 apart
     * (2131231376 and 2131231410).
     */
    public static final int chat_v2_audience_play_and_push_fragment_avatar = 2131231401;
    public static final int chat_v2_audience_play_and_push_fragment_bottom_button_container = 2131231402;
    public static final int chat_v2_audience_play_and_push_fragment_camera_icon = 2131231403;
    public static final int chat_v2_audience_play_and_push_fragment_camera_switch_button = 2131231404;
    public static final int chat_v2_audience_play_and_push_fragment_chat_button = 2131231405;
    public static final int chat_v2_audience_play_and_push_fragment_close_camera_button = 2131231406;
    public static final int chat_v2_audience_play_and_push_fragment_content_frame = 2131231407;
    public static final int chat_v2_audience_play_and_push_fragment_front_window_container = 2131231408;
    public static final int chat_v2_audience_play_and_push_fragment_gift_button = 2131231409;
    public static final int chat_v2_audience_play_and_push_fragment_hang_up_button = 2131231410;
    public static final int chat_v2_audience_play_and_push_fragment_live_action_group = 2131231411;
    public static final int chat_v2_audience_play_and_push_fragment_mute_button = 2131231412;
    public static final int chat_v2_audience_play_and_push_fragment_mute_icon = 2131231413;
    public static final int chat_v2_audience_play_and_push_fragment_name = 2131231414;
    public static final int chat_v2_audience_play_and_push_fragment_play = 2131231415;
    public static final int chat_v2_audience_play_and_push_fragment_push = 2131231416;
    public static final int chat_v2_audience_play_and_push_fragment_push_cover = 2131231417;
    public static final int chat_v2_audience_play_and_push_fragment_push_group = 2131231418;
    public static final int chat_v2_audience_play_and_push_fragment_report_button = 2131231419;
    public static final int chat_v2_audience_play_and_push_fragment_root = 2131231420;
    public static final int chat_v2_audience_play_and_push_fragment_small_window_container = 2131231421;
    public static final int chat_v2_audience_play_and_push_fragment_time = 2131231422;
    public static final int chat_v2_audience_play_and_push_fragment_timer_group = 2131231423;
    public static final int chat_v2_end_price = 2131231424;
    public static final int check;
    public static final int check_view = 2131231426;
    public static final int checkbox;
    public static final int checkbox_1;
    public static final int checkbox_2;
    public static final int checkbox_3;
    public static final int checked = 2131231431;
    public static final int chip = 2131231432;
    public static final int chip1 = 2131231433;
    public static final int chip2 = 2131231434;
    public static final int chip3 = 2131231435;
    public static final int chip_group = 2131231436;
    public static final int choose_tip;
    public static final int chronometer = 2131231438;
    public static final int circle_center = 2131231439;
    public static final int circle_tag;
    public static final int city;
    /**
     * clBar and cl_bar are distinct fields, and so are clTop and cl_top. cl_bar is 2131231451, so
     * any code that tests for that value matches only cl_bar.
     */
    public static final int clBar;
    public static final int clContent = 2131231443;
    public static final int clCountdown;
    public static final int clOnlineOne;
    public static final int clOnlineThree;
    public static final int clOnlineTwo;
    public static final int clTop;
    public static final int cl_add_coin;
    public static final int cl_audience_info = 2131231450;
    public static final int cl_bar = 2131231451;
    public static final int cl_body = 2131231452;
    public static final int cl_bt;
    public static final int cl_fb_address;
    public static final int cl_free_time = 2131231455;
    public static final int cl_free_tip;
    public static final int cl_gender;
    public static final int cl_loading;
    public static final int cl_online;
    public static final int cl_pay;
    public static final int cl_root = 2131231461;
    public static final int cl_tap_to_chose_topic;
    public static final int cl_to_match;
    public static final int cl_top;
    public static final int cl_user = 2131231465;
    /**
     * Refer to this field by exactly this spelling. Any other spelling names a different field or
     * none.
     */
    public static final int cl_user_message_payment_contaienr;
    public static final int cl_user_rank;
    public static final int cl_vip;
    public static final int claim_button;
    public static final int clamp = 2131231470;
    public static final int clear_text = 2131231471;
    public static final int clip_horizontal = 2131231472;
    public static final int clip_vertical = 2131231473;
    public static final int clockwise = 2131231474;
    public static final int close_button;
    public static final int coin;
    public static final int coin_img;
    public static final int coin_name = 2131231478;
    public static final int coin_num_tv;
    public static final int collapseActionView = 2131231480;
    public static final int collapse_button = 2131231481;
    public static final int column = 2131231482;
    public static final int column_reverse = 2131231483;
    /**
     * These ten run with no gap from 2131231484 to 2131231493. They sit inside the same sequence
     * as the app's own ids, so their values follow the same ordering as everything else here.
     */
    public static final int com_facebook_body_frame = 2131231484;
    public static final int com_facebook_button_xout = 2131231485;
    public static final int com_facebook_device_auth_instructions = 2131231486;
    public static final int com_facebook_fragment_container = 2131231487;
    public static final int com_facebook_login_fragment_progress_bar = 2131231488;
    public static final int com_facebook_smart_instructions_0 = 2131231489;
    public static final int com_facebook_smart_instructions_or = 2131231490;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131231491;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131231492;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131231493;
    public static final int comment_button;
    public static final int comment_content;
    public static final int comment_num = 2131231496;
    public static final int comment_number;
    public static final int comment_tips;
    public static final int commenter_avatar;
    public static final int commenter_nickname;
    public static final int comments_notification_comments_fragment_invite_match_tips;
    public static final int comments_notification_comments_fragment_no_appointment_icon = 2131231502;
    public static final int comments_notification_comments_fragment_no_appointment_tips = 2131231503;
    public static final int comments_notification_comments_fragment_no_data_group;
    public static final int comments_notification_comments_fragment_recyclerView;
    public static final int comments_notification_item_age;
    public static final int comments_notification_item_avatar;
    public static final int comments_notification_item_comments_content;
    public static final int comments_notification_item_moment_content_image;
    public static final int comments_notification_item_moment_content_text;
    public static final int comments_notification_item_nickName;
    public static final int comments_notification_item_time;
    public static final int comments_notification_likes_fragment_invite_match_tips;
    public static final int comments_notification_likes_fragment_no_appointment_icon = 2131231514;
    public static final int comments_notification_likes_fragment_no_appointment_tips = 2131231515;
    public static final int comments_notification_likes_fragment_no_data_group;
    public static final int comments_notification_likes_fragment_recyclerView;
    public static final int comments_number;
    public static final int common_layout_recyclerView;
    public static final int complete_button;
    public static final int confirm_button;
    public static final int confirm_tv = 2131231522;
    public static final int confirmation_code = 2131231523;
    public static final int constraint = 2131231524;
    public static final int container;
    public static final int container_1 = 2131231526;
    public static final int container_2 = 2131231527;
    public static final int content;
    public static final int contentPanel = 2131231529;
    public static final int content_charge_success = 2131231530;
    public static final int content_image = 2131231531;
    public static final int content_layout;
    public static final int content_length;
    public static final int content_view_bg;
    public static final int contiguous = 2131231535;
    public static final int control_recycler_img = 2131231536;
    public static final int control_recycler_text = 2131231537;
    public static final int coordinator;
    public static final int cos = 2131231539;
    public static final int count_down_time = 2131231540;
    public static final int counterclockwise = 2131231541;
    public static final int country;
    public static final int cover;
}
