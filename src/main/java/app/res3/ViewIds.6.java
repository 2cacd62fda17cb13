package app.res3;

/**
 * View identifier constants.
 */
public final class ViewIds {
    /**
     * Names are in character-code order, so every upper-case name sorts before every underscore
     * name and every lower-case name. Read a name's position by that rule, not by alphabetical
     * order ignoring case.
     */
    public final static int tvAgeTwo;

    public final static int tvAudienceName;

    public final static int tvCoinNum;

    public final static int tvContent;

    public final static int tvCountdown;

    public final static int tvCountryName;

    /**
     * This is the lowest value given in the class. The six names above it come before it in the
     * same one-step sequence.
     */
    public final static int tvCurrentCount = 2131233005;

    public final static int tvDiscounts;

    public final static int tvLikeOne;

    public final static int tvLikeTwo;

    /**
     * Worked check of the one-step rule. There are four names from tvCurrentCount (2131233005) to
     * this one, so 2131233005 + 4 = 2131233009.
     */
    public final static int tvManage = 2131233009;

    public final static int tvNameOne;

    public final static int tvNameTwo;

    public final static int tvNowPrice;

    public final static int tvNumOneCoin;

    public final static int tvNumOneName;

    public final static int tvNumThreeCoin;

    public final static int tvNumThreeName;

    public final static int tvNumTwoCoin;

    public final static int tvNumTwoName;

    public final static int tvOldPrice;

    public final static int tvPeriod;

    public final static int tvPriceOne;

    public final static int tvPriceTwo;

    public final static int tvTime;

    public final static int tvTitle;

    /**
     * Sixteen names after tvManage (2131233009) gives 2131233009 + 16 = 2131233025. This id and
     * tv_title_bar are separate identifiers with different values, not two spellings of one.
     */
    public final static int tvTitleBar = 2131233025;

    public final static int tvUserStatusOne;

    public final static int tvUserStatusTwo;

    public final static int tvVipInfo;

    /**
     * This name follows tvVipInfo because the underscore's character code is above every
     * upper-case letter. Placing a new camel-case name after this line would break the ordering
     * the values follow.
     */
    public final static int tv_about_me;

    public final static int tv_add_word_length;

    public final static int tv_age;

    public final static int tv_anchor_ask_fpr_gift_tip;

    /**
     * Eight names after tvTitleBar (2131233025) gives 2131233033. The sequence has no gap where
     * the camel-case names end and the underscore names begin.
     */
    public final static int tv_anchor_connecting = 2131233033;

    public final static int tv_audience_connecting = 2131233034;

    public final static int tv_become = 2131233035;

    public final static int tv_birthday;

    public final static int tv_bottom_country_name = 2131233037;

    public final static int tv_boy;

    public final static int tv_button_confirm = 2131233039;

    public final static int tv_camera = 2131233040;

    public final static int tv_character_four = 2131233041;

    public final static int tv_character_one = 2131233042;

    public final static int tv_character_three = 2131233043;

    public final static int tv_character_two = 2131233044;

    public final static int tv_chat_content = 2131233045;

    public final static int tv_chat_time = 2131233046;

    public final static int tv_check;

    public final static int tv_code1;

    public final static int tv_code2;

    public final static int tv_code3;

    public final static int tv_code4;

    public final static int tv_code5;

    public final static int tv_code6;

    public final static int tv_coin;

    public final static int tv_coin_after_free;

    public final static int tv_coin_discounts;

    public final static int tv_coin_info;

    public final static int tv_coin_num;

    public final static int tv_coin_numbers;

    public final static int tv_coin_price;

    public final static int tv_coin_show = 2131233061;

    public final static int tv_coins;

    public final static int tv_comment = 2131233063;

    public final static int tv_comment_number;

    public final static int tv_consume_coins;

    /**
     * tvContent and this field are distinct identifiers. Code that looks up one does not find a
     * view tagged with the other.
     */
    public final static int tv_content;

    public final static int tv_continue_tip = 2131233067;

    public final static int tv_count;

    public final static int tv_country;

    public final static int tv_country_name;

    public final static int tv_date = 2131233071;

    public final static int tv_deep_chat_animation_content;

    public final static int tv_deep_chat_animation_title;

    public final static int tv_deep_chat_continued_time;

    public final static int tv_deep_chat_continued_time_container;

    public final static int tv_deep_chat_time = 2131233076;

    public final static int tv_desc = 2131233077;

    public final static int tv_describe;

    public final static int tv_dialog_content = 2131233079;

    public final static int tv_dialog_title = 2131233080;

    public final static int tv_discounts;

    public final static int tv_discourse_name = 2131233082;

    public final static int tv_distance_flag_end = 2131233083;

    public final static int tv_distance_flag_start = 2131233084;

    public final static int tv_dot = 2131233085;

    public final static int tv_duration;

    public final static int tv_dynamic_text = 2131233087;

    public final static int tv_edit = 2131233088;

    public final static int tv_end = 2131233089;

    public final static int tv_everyday = 2131233090;

    public final static int tv_fans = 2131233091;

    public final static int tv_feed_age = 2131233092;

    public final static int tv_feed_comment = 2131233093;

    public final static int tv_feed_content = 2131233094;

    public final static int tv_feed_nick = 2131233095;

    public final static int tv_feed_nums = 2131233096;

    public final static int tv_feed_video_price = 2131233097;

    public final static int tv_feed_zan = 2131233098;

    public final static int tv_firstLetter;

    public final static int tv_first_off;

    public final static int tv_fm_name;

    public final static int tv_fm_text;

    public final static int tv_follow = 2131233103;

    public final static int tv_follow_red_point;

    public final static int tv_free_count;

    public final static int tv_free_time;

    public final static int tv_get;

    public final static int tv_get_code;

    public final static int tv_gift;

    public final static int tv_gift_name = 2131233110;

    public final static int tv_gift_number;

    public final static int tv_girl;

    public final static int tv_gold;

    public final static int tv_gold_distance;

    public final static int tv_got;

    public final static int tv_ht = 2131233116;

    public final static int tv_img_num = 2131233117;

    public final static int tv_info;

    public final static int tv_language_one;

    public final static int tv_language_two;

    public final static int tv_languages;

    public final static int tv_like = 2131233122;

    public final static int tv_like_number;

    public final static int tv_location;

    public final static int tv_makeup = 2131233125;

    public final static int tv_match_coin;

    public final static int tv_match_invite_content = 2131233127;

    public final static int tv_match_invite_time = 2131233128;

    public final static int tv_match_invited_name = 2131233129;

    public final static int tv_match_invited_now_price = 2131233130;

    public final static int tv_match_invited_origin_price = 2131233131;

    public final static int tv_match_invited_time = 2131233132;

    public final static int tv_match_record_title = 2131233133;

    public final static int tv_match_reply_invite_time = 2131233134;

    public final static int tv_me_content;

    public final static int tv_me_title;

    public final static int tv_microphone = 2131233137;

    public final static int tv_minute_one = 2131233138;

    public final static int tv_minute_two = 2131233139;

    public final static int tv_money;

    public final static int tv_money_unit = 2131233141;

    public final static int tv_more;

    public final static int tv_mr_name;

    public final static int tv_multi_tip = 2131233144;

    public final static int tv_my_impression;

    public final static int tv_name;

    public final static int tv_name_data;

    public final static int tv_name_number;

    public final static int tv_nickname = 2131233149;

    /**
     * Here and at tv_nodata below are two separate identifiers that differ only by an underscore.
     * Each has its own value, 2131233152 for tv_nodata, so they are not interchangeable.
     */
    public final static int tv_no_data;

    public final static int tv_no_words = 2131233151;

    public final static int tv_nodata = 2131233152;

    public final static int tv_off;

    public final static int tv_opening_time = 2131233154;

    public final static int tv_order;

    public final static int tv_page = 2131233156;

    public final static int tv_pay_prefix = 2131233157;

    public final static int tv_percent;

    public final static int tv_percent_flag_end = 2131233159;

    public final static int tv_percent_flag_start = 2131233160;

    public final static int tv_phone_area_code;

    public final static int tv_photo = 2131233162;

    public final static int tv_present;

    public final static int tv_price;

    public final static int tv_private_title;

    public final static int tv_pro = 2131233166;

    public final static int tv_profit_price;

    public final static int tv_promote_note = 2131233168;

    public final static int tv_rank;

    public final static int tv_rank_flag = 2131233170;

    public final static int tv_rematch_tip = 2131233171;

    public final static int tv_save;

    public final static int tv_second;

    public final static int tv_selfIntroduce = 2131233174;

    public final static int tv_send;

    public final static int tv_show = 2131233176;

    public final static int tv_show_photo_items;

    public final static int tv_sku_coin;

    public final static int tv_speak_languages;

    public final static int tv_start;

    public final static int tv_step;

    public final static int tv_subscribed = 2131233182;

    public final static int tv_subtitle = 2131233183;

    public final static int tv_success = 2131233184;

    public final static int tv_tag;

    public final static int tv_text_log = 2131233186;

    public final static int tv_text_price;

    public final static int tv_text_time;

    public final static int tv_time;

    public final static int tv_tip;

    public final static int tv_tip_attent;

    public final static int tv_tip_content = 2131233192;

    public final static int tv_title;

    /**
     * At 2131233194 this is not tvTitleBar (2131233025). Similar names in this class never share a
     * value where both are given.
     */
    public final static int tv_title_bar = 2131233194;

    public final static int tv_title_content;

    /**
     * The two-step jump from tv_title_bar (2131233194) to 2131233196 counts tv_title_content
     * between them. That keeps the rule of one value per name.
     */
    public final static int tv_title_one = 2131233196;

    public final static int tv_title_two = 2131233197;

    public final static int tv_to_match;

    public final static int tv_top = 2131233199;

    public final static int tv_topic;

    public final static int tv_total_count = 2131233201;

    public final static int tv_translate = 2131233202;

    public final static int tv_type;

    public final static int tv_up = 2131233204;

    public final static int tv_user_id;

    public final static int tv_vip_text = 2131233206;

    public final static int tv_vip_tip = 2131233207;

    public final static int tv_welfare;

    public final static int tv_welfare2;

    public final static int tv_words = 2131233210;

    public final static int tv_xh = 2131233211;

    public final static int txc_video;

    public final static int type_circle = 2131233213;

    public final static int type_rect = 2131233214;

    public final static int ucrop = 2131233215;

    public final static int ucrop_frame = 2131233216;

    public final static int ucrop_photobox = 2131233217;

    public final static int ultraViewPager;

    public final static int unchecked = 2131233219;

    public final static int under_review_tips;

    public final static int uniform = 2131233221;

    public final static int unit_tv;

    public final static int unknown = 2131233223;

    public final static int unlabeled = 2131233224;

    public final static int unlock_message_dialog_close_button = 2131233225;

    public final static int unlock_message_dialog_tips = 2131233226;

    public final static int unlock_message_dialog_yes_button = 2131233227;

    public final static int unlock_message_ok = 2131233228;

    public final static int unlock_message_tips = 2131233229;

    public final static int up = 2131233230;

    public final static int upMarqueeView = 2131233231;

    public final static int update_button;

    public final static int upload_failure_img = 2131233233;

    public final static int upload_success_img = 2131233234;

    public final static int useLogo = 2131233235;

    public final static int user_age_tv;

    public final static int user_avatar;

    public final static int user_cover_img;

    public final static int user_flag_img = 2131233239;

    /**
     * The upper-case V sorts before every lower-case letter, so these names come ahead of
     * user_home_base_info_item_content. Their values rise by one in that order: 2131233240 here,
     * 2131233253 for the base_info content.
     */
    public final static int user_home_V3_bottom_view_country = 2131233240;

    public final static int user_home_V3_bottom_view_header_age = 2131233241;

    public final static int user_home_V3_bottom_view_header_copy_id_button = 2131233242;

    public final static int user_home_V3_bottom_view_header_country_flag = 2131233243;

    public final static int user_home_V3_bottom_view_header_follow_number = 2131233244;

    public final static int user_home_V3_bottom_view_header_follow_number_area = 2131233245;

    public final static int user_home_V3_bottom_view_header_id = 2131233246;

    public final static int user_home_V3_bottom_view_header_indicator = 2131233247;

    public final static int user_home_V3_bottom_view_header_nickname = 2131233248;

    public final static int user_home_V3_bottom_view_header_score = 2131233249;

    public final static int user_home_V3_bottom_view_header_score_area = 2131233250;

    public final static int user_home_V3_bottom_view_header_signature = 2131233251;

    public final static int user_home_V3_bottom_view_header_vip = 2131233252;

    public final static int user_home_base_info_item_content = 2131233253;

    public final static int user_home_base_info_item_logo = 2131233254;

    public final static int user_home_gift_item_count;

    public final static int user_home_gift_item_icon;

    public final static int user_home_info_content_evaluation_item_answer_rate = 2131233257;

    public final static int user_home_info_content_evaluation_item_flow_layout = 2131233258;

    public final static int user_home_info_content_evaluation_item_score = 2131233259;

    public final static int user_home_info_content_evaluation_item_score_content = 2131233260;

    public final static int user_home_info_content_flow_content_item_flow_layout = 2131233261;

    public final static int user_home_info_content_flow_content_item_title = 2131233262;

    public final static int user_home_info_content_list_content_item_recyclerView = 2131233263;

    public final static int user_home_info_content_list_content_item_title = 2131233264;

    public final static int user_home_info_content_text_content_item_content = 2131233265;

    public final static int user_home_info_content_text_content_item_title = 2131233266;

    public final static int user_home_info_content_user_info_item_age = 2131233267;

    public final static int user_home_info_content_user_info_item_country_flag = 2131233268;

    public final static int user_home_info_content_user_info_item_follow_button = 2131233269;

    public final static int user_home_info_content_user_info_item_nick_name = 2131233270;

    public final static int user_home_info_content_user_info_item_vip_state = 2131233271;

    public final static int user_home_info_content_voice_item_length = 2131233272;

    public final static int user_home_info_content_voice_item_play_button = 2131233273;

    public final static int user_home_loadingView;

    public final static int user_home_private_album_item_fire_icon;

    public final static int user_home_private_album_item_image;

    public final static int user_home_private_album_item_video_icon;

    public final static int user_home_social_account_item_account = 2131233278;

    public final static int user_home_social_account_item_logo = 2131233279;

    public final static int user_home_social_account_item_middle_line = 2131233280;

    public final static int user_home_social_account_item_name = 2131233281;

    public final static int user_home_top_photo_preview_item_border;

    public final static int user_home_top_photo_preview_item_photo;

    public final static int user_home_v3_activity_bottom_button_area;

    public final static int user_home_v3_activity_coordinator;

    public final static int user_home_v3_activity_follow_animation_view = 2131233286;

    public final static int user_home_v3_activity_follow_button;

    public final static int user_home_v3_activity_message_button;

    public final static int user_home_v3_activity_top_bar;

    public final static int user_home_v3_activity_top_bar_back_button;

    public final static int user_home_v3_activity_top_bar_more_button;

    public final static int user_home_v3_activity_top_bar_nickname;

    public final static int user_home_v3_activity_video_call_button;

    public final static int user_home_v3_activity_video_call_button_animation_view;

    public final static int user_home_v3_activity_video_call_coin_icon;

    public final static int user_home_v3_activity_video_call_group = 2131233296;

    public final static int user_home_v3_activity_video_call_icon = 2131233297;

    public final static int user_home_v3_activity_video_call_pre_minute;

    public final static int user_home_v3_activity_video_call_price;

    public final static int user_home_v3_activity_video_call_title = 2131233300;

    public final static int user_home_v3_dynamic_video_item_thumb = 2131233301;

    public final static int user_home_v3_top_layout_back_button;

    public final static int user_home_v3_top_layout_more_button;

    public final static int user_home_v3_top_layout_online_state;

    public final static int user_home_v3_top_layout_online_state_area;

    public final static int user_home_v3_top_layout_online_state_icon;

    public final static int user_home_v3_top_layout_voice_show_play_logo = 2131233307;

    /**
     * The v4 names sort after the v3 ones by the same character-code rule.
     * user_home_v4_bottom_view_header_middle_line at 2131233317 is ten positions after
     * user_home_v3_top_layout_voice_show_play_logo at 2131233307.
     */
    public final static int user_home_v4_bottom_view_header_age;

    public final static int user_home_v4_bottom_view_header_age_area;

    public final static int user_home_v4_bottom_view_header_age_logo;

    public final static int user_home_v4_bottom_view_header_certification_icon;

    public final static int user_home_v4_bottom_view_header_copy_id_button;

    public final static int user_home_v4_bottom_view_header_fans_number;

    public final static int user_home_v4_bottom_view_header_follow_number;

    public final static int user_home_v4_bottom_view_header_id;

    public final static int user_home_v4_bottom_view_header_indicator;

    public final static int user_home_v4_bottom_view_header_middle_line = 2131233317;

    public final static int user_home_v4_bottom_view_header_nickname;

    public final static int user_home_v4_bottom_view_header_signature;

    public final static int user_home_v4_bottom_view_header_vip;

    public final static int user_info_tv;

    public final static int user_message_view;

    public final static int user_name_tv;

    public final static int user_nickname;

    public final static int user_phone_image = 2131233325;

    public final static int user_pic = 2131233326;

    public final static int user_portrait;

    public final static int user_role_img = 2131233328;

    public final static int user_state_img = 2131233329;

    public final static int user_state_layout = 2131233330;

    public final static int user_state_tv = 2131233331;

    public final static int user_status_circle_view;

    public final static int user_status_layout;

    public final static int user_status_tv;

    public final static int user_video_group;

    public final static int user_video_phone_animation_view;

    public final static int user_video_phone_view;

    public final static int user_video_price_area = 2131233338;

    public final static int user_vip_img = 2131233339;

    /**
     * v_line, viewLine and view_line are three separate identifiers. They sort apart: v_line ahead
     * of all the camel-case view names and view_line after them. Each keeps its own slot in the
     * sequence.
     */
    public final static int v_line;

    public final static int v_red_point;

    public final static int verify_code_view = 2131233342;

    public final static int version;

    public final static int version_update_dialog_v2_close_button = 2131233344;

    public final static int version_update_dialog_v2_desc = 2131233345;

    public final static int version_update_dialog_v2_update_button = 2131233346;

    public final static int vertical = 2131233347;

    public final static int video;

    public final static int video_container = 2131233349;

    public final static int video_cover = 2131233350;

    public final static int video_duration = 2131233351;

    public final static int video_group = 2131233352;

    public final static int video_icon;

    public final static int video_loading = 2131233354;

    public final static int video_play_button;

    public final static int video_play_icon = 2131233356;

    public final static int video_review_status;

    public final static int video_thumb;

    public final static int video_view;

    public final static int view;

    public final static int view2 = 2131233361;

    public final static int view3 = 2131233362;

    public final static int view4 = 2131233363;

    public final static int viewCallOne;

    /**
     * viewCallTwo is declared after viewCallOne, and the values count upward across both at one
     * per name. Renaming one so that it sorts elsewhere would move it out of step with its
     * neighbours' numbers.
     */
    public final static int viewCallTwo;

    public final static int viewLine;

    public final static int viewPager;

    public final static int viewUserOne;

    public final static int viewUserStatusOne;

    public final static int viewUserStatusTwo;

    public final static int viewUserTwo;

    public final static int view_add = 2131233372;

    public final static int view_bottom = 2131233373;

    public final static int view_chat_room_btn_send;

    public final static int view_gradient;

    public final static int view_line;

    public final static int view_line_one = 2131233377;

    public final static int view_line_two = 2131233378;

    public final static int view_main_match_v2_RecyclerView = 2131233379;

    public final static int view_main_match_v2_first_guide_close = 2131233380;

    public final static int view_main_match_v2_first_guide_heart = 2131233381;

    public final static int view_main_match_v2_first_guide_homePage = 2131233382;

    public final static int view_main_match_v2_first_guide_page = 2131233383;

    public final static int view_main_match_v2_loading_page = 2131233384;

    public final static int view_main_match_v2_refresh_button = 2131233385;

    public final static int view_main_match_v2_retry_page = 2131233386;

    public final static int view_main_match_v2_title = 2131233387;

    public final static int view_main_match_v2_top_more_button = 2131233388;

    public final static int view_manage = 2131233389;

    public final static int view_masking_one = 2131233390;

    public final static int view_masking_two = 2131233391;

    public final static int view_offset_helper = 2131233392;

    public final static int view_overlay = 2131233393;

    public final static int view_split_line = 2131233394;

    public final static int view_top;

    public final static int view_user_status;

    public final static int viewpager2;

    public final static int vip;

    public final static int vip_dialog_activity_v2_cancel_button;

    public final static int vip_dialog_activity_v2_content_area;

    public final static int vip_dialog_activity_v2_coordinator = 2131233401;

    public final static int vip_dialog_activity_v2_pay_button;

    public final static int vip_dialog_activity_v2_recyclerView;

    public final static int vip_dialog_activity_v2_subscription;

    public final static int vip_dialog_activity_v2_title = 2131233405;

    public final static int vip_dialog_activity_v2_title_viewPager;

    public final static int vip_dialog_activity_v2_ultraViewPager;

    public final static int vip_dialog_banner_title_v2_item_desc;

    public final static int vip_dialog_banner_title_v2_item_title;

    public final static int vip_dialog_banner_v2_item_image = 2131233410;

    public final static int vip_dialog_v2_sku_item_container;

    public final static int vip_dialog_v2_sku_item_discount;

    public final static int vip_dialog_v2_sku_item_duration;

    public final static int vip_dialog_v2_sku_item_price;

    public final static int vip_dialog_v2_sku_item_top_tips;

    public final static int vip_icon;

    public final static int vip_new_activity_top_bar_bg = 2131233417;

    public final static int vip_recharge_success_dialog_spread_light = 2131233418;

    public final static int vip_recharge_success_dialog_vip_icon = 2131233419;

    public final static int vip_right_1 = 2131233420;

    public final static int vip_title_viewPager;

    public final static int visible = 2131233422;

    public final static int visit_time;

    public final static int visitor_appointment_activity_indicator;

    public final static int visitor_appointment_activity_viewPager;

    public final static int visitor_history_item_avatar;

    public final static int visitor_history_item_call_state;

    public final static int visitor_history_item_country;

    public final static int visitor_history_item_national_flag;

    public final static int visitor_history_item_nickName;

    public final static int visitor_history_item_onLine_state;

    public final static int visitor_history_item_time;

    public final static int visitor_history_item_user_age;

    public final static int visitor_history_item_video_icon;

    public final static int visitor_item_avatar;

    public final static int visitor_item_new_visitor_tips;

    public final static int visitor_item_nickName;

    public final static int visitor_item_online_state_icon;

    public final static int visitor_item_say_hi_button;

    public final static int visitor_item_time;

    public final static int visitor_item_user_age;

    public final static int visitor_item_user_info_area = 2131233442;

    public final static int visitor_item_user_wants_to_chat_tips;

    public final static int voice;

    public final static int voice_circle_view = 2131233445;

    public final static int voice_duration = 2131233446;

    public final static int voice_info_tv = 2131233447;

    public final static int voice_play = 2131233448;

    public final static int voice_progressbar;

    public final static int voice_right_layout = 2131233450;

    public final static int voice_time = 2131233451;

    public final static int voice_tv = 2131233452;

    public final static int voice_view;

    public final static int vp2_loading_and_show;

    public final static int vp_match;

    public final static int vs_gift;

    public final static int vs_rank;

    public final static int watch_num;

    public final static int weight;

    public final static int wheelView = 2131233460;

    public final static int wide = 2131233461;

    public final static int withText = 2131233462;

    public final static int withinBounds = 2131233463;

    public final static int woman_tv;

    public final static int words_container = 2131233465;

    public final static int wrap = 2131233466;

    public final static int wrap_content = 2131233467;

    public final static int wrap_reverse = 2131233468;

    public final static int wrapper_controls = 2131233469;

    public final static int wrapper_reset_rotate = 2131233470;

    public final static int wrapper_rotate_by_angle = 2131233471;

    public final static int wrapper_states = 2131233472;

    public final static int wv;

    public final static int wv_third_payment_container;

    public final static int yes_tv;

    /**
     * This is the highest value given in the class. It lies 471 above tvCurrentCount (2131233476 -
     * 2131233005), which matches the 471 names declared after tvCurrentCount.
     */
    public final static int zero_corner_chip = 2131233476;
}
