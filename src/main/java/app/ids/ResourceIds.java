/*
 * Holds a flat table of named int constants and nothing else: there are no methods and no mutable
 * state, so other code simply reads the fields. Every value shares the high 16 bits 0x7f08 and has
 * its own low half, running from 0x0001 up to 0x0ac4. Values rise strictly in declaration order,
 * so no two constants are equal. Names mostly follow ASCII order, where uppercase letters and
 * digits sort before '_', and '_' sorts before lowercase letters; the one exception is the
 * garrimex_ run, which sits between adjust_width and album_cover. Each field is a static final int
 * set from a literal, which makes it a compile-time constant: the compiler copies the value into
 * every class that refers to it.
 */
package app.ids;

/**
 * Declared final, so no subtype can add or hide fields. Because each value is inlined into the
 * classes that use it, changing a number here only takes effect in those classes once they are
 * recompiled. Being constant expressions, the fields can also serve as case labels in a switch.
 */
public final class ResourceIds {

    /**
     * Lowest value in the table; no constant here has low half 0x0000. Java identifiers are
     * case-sensitive, so this is a separate constant from lowercase bottom (0x7f080177), and code
     * that tests one will never match the other.
     */
    public static final int BOTTOM = 0x7f080001;

    public static final int BOTTOM_END = 0x7f080002;

    public static final int BOTTOM_START = 0x7f080003;

    /**
     * Distinct from lowercase backward (0x7f08013f); the two names differ only in the case of the
     * first letter.
     */
    public static final int Backward = 0x7f080004;

    /**
     * Distinct from lowercase center (0x7f08024e).
     */
    public static final int CENTER = 0x7f080005;

    /**
     * The values jump from 0x7f080005 to 0x7f080008, so low halves 0x0006 and 0x0007 are not
     * declared here. Neighbouring names therefore cannot be found by adding 1 to a value.
     */
    public static final int FixedBehind = 0x7f080008;

    public static final int FixedFront = 0x7f080009;

    /**
     * Distinct from lowercase forward (0x7f0803f3).
     */
    public static final int Forward = 0x7f08000a;

    /**
     * Distinct from lowercase left (0x7f080583). LEFT sits at 0x000b and MatchLayout at 0x000d, so
     * 0x000c is skipped.
     */
    public static final int LEFT = 0x7f08000b;

    public static final int MatchLayout = 0x7f08000d;

    /**
     * Low halves 0x000e and 0x000f are taken by this constant and RIGHT, SHOW_ALL follows at
     * 0x0011, and 0x0010 is not declared.
     */
    public static final int NO_DEBUG = 0x7f08000e;

    /**
     * Distinct from lowercase right (0x7f0807d4).
     */
    public static final int RIGHT = 0x7f08000f;

    /**
     * The three SHOW_ names are consecutive (0x0011 to 0x0013), since they share a prefix and sort
     * together.
     */
    public static final int SHOW_ALL = 0x7f080011;

    public static final int SHOW_PATH = 0x7f080012;

    public static final int SHOW_PROGRESS = 0x7f080013;

    /**
     * Distinct from lowercase scale (0x7f080811).
     */
    public static final int Scale = 0x7f080015;

    /**
     * Distinct from lowercase top (0x7f0808c4). TOP, TOP_END and TOP_START take consecutive low
     * halves 0x0016 to 0x0018.
     */
    public static final int TOP = 0x7f080016;

    public static final int TOP_END = 0x7f080017;

    public static final int TOP_START = 0x7f080018;

    public static final int Translate = 0x7f080019;

    /**
     * First lowercase name. The uppercase and mixed-case names above sort ahead of it because
     * ASCII capitals come before small letters, and the values keep rising across that boundary,
     * from Translate at 0x7f080019 to this one at 0x7f08001a.
     */
    public static final int accelerate = 0x7f08001a;

    public static final int accessibility_action_clickable_span = 0x7f08001b;

    /**
     * The accessibility_custom_action_ suffixes are ordered as text, not as numbers: _0 is 0x1c,
     * _1 is 0x1d, and then _10 through _19 take 0x1e to 0x27 before _2 appears at 0x28. The value
     * for suffix N is therefore not 0x7f08001c + N. For example, N = 2 by that sum gives
     * 0x7f08001e, which is actually _10.
     */
    public static final int accessibility_custom_action_0 = 0x7f08001c;

    public static final int accessibility_custom_action_1 = 0x7f08001d;

    public static final int accessibility_custom_action_10 = 0x7f08001e;

    public static final int accessibility_custom_action_11 = 0x7f08001f;

    public static final int accessibility_custom_action_12 = 0x7f080020;

    public static final int accessibility_custom_action_13 = 0x7f080021;

    public static final int accessibility_custom_action_14 = 0x7f080022;

    public static final int accessibility_custom_action_15 = 0x7f080023;

    public static final int accessibility_custom_action_16 = 0x7f080024;

    public static final int accessibility_custom_action_17 = 0x7f080025;

    public static final int accessibility_custom_action_18 = 0x7f080026;

    public static final int accessibility_custom_action_19 = 0x7f080027;

    /**
     * Suffix _2 comes after _19 (0x7f080027) and is followed by _20 at 0x7f080029, which is the
     * text ordering of the suffixes at work.
     */
    public static final int accessibility_custom_action_2 = 0x7f080028;

    public static final int accessibility_custom_action_20 = 0x7f080029;

    public static final int accessibility_custom_action_21 = 0x7f08002a;

    public static final int accessibility_custom_action_22 = 0x7f08002b;

    public static final int accessibility_custom_action_23 = 0x7f08002c;

    public static final int accessibility_custom_action_24 = 0x7f08002d;

    public static final int accessibility_custom_action_25 = 0x7f08002e;

    public static final int accessibility_custom_action_26 = 0x7f08002f;

    public static final int accessibility_custom_action_27 = 0x7f080030;

    public static final int accessibility_custom_action_28 = 0x7f080031;

    public static final int accessibility_custom_action_29 = 0x7f080032;

    /**
     * Suffix _3 lands at 0x33, right after _29 at 0x32. _30 and _31 follow before _4 at 0x36.
     */
    public static final int accessibility_custom_action_3 = 0x7f080033;

    public static final int accessibility_custom_action_30 = 0x7f080034;

    public static final int accessibility_custom_action_31 = 0x7f080035;

    public static final int accessibility_custom_action_4 = 0x7f080036;

    public static final int accessibility_custom_action_5 = 0x7f080037;

    public static final int accessibility_custom_action_6 = 0x7f080038;

    public static final int accessibility_custom_action_7 = 0x7f080039;

    public static final int accessibility_custom_action_8 = 0x7f08003a;

    /**
     * Last of the 32 accessibility_custom_action_ constants; together they fill 0x1c to 0x3b with
     * no gap. The next value, action0 at 0x42, skips 0x3c to 0x41.
     */
    public static final int accessibility_custom_action_9 = 0x7f08003b;

    /**
     * The digit '0' (0x30) sorts before '_' (0x5f), so action0 comes ahead of every action_ name.
     */
    public static final int action0 = 0x7f080042;

    public static final int action_bar = 0x7f080043;

    public static final int action_bar_activity_content = 0x7f080044;

    public static final int action_bar_container = 0x7f080045;

    public static final int action_bar_root = 0x7f080046;

    public static final int action_bar_spinner = 0x7f080047;

    public static final int action_bar_subtitle = 0x7f080048;

    public static final int action_bar_title = 0x7f080049;

    public static final int action_container = 0x7f08004a;

    public static final int action_context_bar = 0x7f08004b;

    public static final int action_divider = 0x7f08004c;

    public static final int action_image = 0x7f08004d;

    public static final int action_menu_divider = 0x7f08004e;

    public static final int action_menu_presenter = 0x7f08004f;

    public static final int action_mode_bar = 0x7f080050;

    public static final int action_mode_bar_stub = 0x7f080051;

    public static final int action_mode_close_button = 0x7f080052;

    public static final int action_text = 0x7f080053;

    /**
     * 's' (0x73) sorts after '_', so actions (0x54) follows action_text (0x53) rather than
     * preceding the action_ names.
     */
    public static final int actions = 0x7f080054;

    public static final int activity_chooser_view_content = 0x7f080055;

    public static final int add = 0x7f080056;

    /**
     * add sits at 0x56 and adjust_height at 0x60, so the nine low halves 0x57 to 0x5f are not
     * declared.
     */
    public static final int adjust_height = 0x7f080060;

    public static final int adjust_width = 0x7f080061;

    /**
     * Opens the garrimex_ run. It runs unbroken from 0x7f080068 to 0x7f080109, 162 constants each
     * one above the last. By name these would sort among the other g entries, but they are placed
     * here, so the file cannot be searched as if it were sorted purely by name.
     */
    public static final int garrimex_alert_faq = 0x7f080068;

    public static final int garrimex_bot_faq_progressbar = 0x7f080069;

    public static final int garrimex_bot_faq_web_main = 0x7f08006a;

    public static final int garrimex_bottom_area = 0x7f08006b;

    public static final int garrimex_btn_back = 0x7f08006c;

    public static final int garrimex_btn_conversation = 0x7f08006d;

    public static final int garrimex_critic_bad = 0x7f08006e;

    public static final int garrimex_critic_good = 0x7f08006f;

    public static final int garrimex_critic_result = 0x7f080070;

    /**
     * A trailing digit after an otherwise equal name sorts later, so result2 (0x71) follows result
     * (0x70). The msg_critic_result pair at 0x7f0800ba and 0x7f0800bb behaves the same way.
     */
    public static final int garrimex_critic_result2 = 0x7f080071;

    /**
     * The ten evaluation_suggest suffixes are number words ordered alphabetically: eight 0x72,
     * five 0x73, four 0x74, nine 0x75, one 0x76, seven 0x77, six 0x78, ten 0x79, three 0x7a, two
     * 0x7b. A lower value does not mean a lower numeral; for instance, one is 0x76 while eight is
     * 0x72.
     */
    public static final int garrimex_ctv_evaluation_suggest_eight = 0x7f080072;

    public static final int garrimex_ctv_evaluation_suggest_five = 0x7f080073;

    public static final int garrimex_ctv_evaluation_suggest_four = 0x7f080074;

    public static final int garrimex_ctv_evaluation_suggest_nine = 0x7f080075;

    public static final int garrimex_ctv_evaluation_suggest_one = 0x7f080076;

    public static final int garrimex_ctv_evaluation_suggest_seven = 0x7f080077;

    public static final int garrimex_ctv_evaluation_suggest_six = 0x7f080078;

    public static final int garrimex_ctv_evaluation_suggest_ten = 0x7f080079;

    public static final int garrimex_ctv_evaluation_suggest_three = 0x7f08007a;

    public static final int garrimex_ctv_evaluation_suggest_two = 0x7f08007b;

    public static final int garrimex_elva_card_date = 0x7f08007c;

    public static final int garrimex_elva_card_img = 0x7f08007d;

    public static final int garrimex_elva_card_title = 0x7f08007e;

    public static final int garrimex_et_evaluation_suggest = 0x7f08007f;

    public static final int garrimex_et_faq_search = 0x7f080080;

    public static final int garrimex_et_feedback_msg = 0x7f080081;

    public static final int garrimex_faq_bottom_area = 0x7f080082;

    public static final int garrimex_faq_helpful_button = 0x7f080083;

    public static final int garrimex_faq_list = 0x7f080084;

    public static final int garrimex_faq_list_container = 0x7f080085;

    public static final int garrimex_faq_list_ll = 0x7f080086;

    public static final int garrimex_faq_list_rl = 0x7f080087;

    public static final int garrimex_faq_list_tv = 0x7f080088;

    public static final int garrimex_faq_progressbar = 0x7f080089;

    public static final int garrimex_faq_question_footer = 0x7f08008a;

    public static final int garrimex_faq_question_footer_message = 0x7f08008b;

    public static final int garrimex_faq_unhelpful_button = 0x7f08008c;

    public static final int garrimex_faq_web_main = 0x7f08008d;

    public static final int garrimex_fl_op_vg_layout = 0x7f08008e;

    public static final int garrimex_ib_op_faqlist = 0x7f08008f;

    /**
     * 'B' (0x42) sorts before 'V' (0x56), so imageBotView (0x90) precedes imageView (0x91).
     */
    public static final int garrimex_imageBotView = 0x7f080090;

    public static final int garrimex_imageView = 0x7f080091;

    /**
     * imageView1 (0x92), imageView1Parent (0x93) and imageView2 (0x94) show that a longer name
     * sharing a prefix sorts right after the shorter one, ahead of the next digit.
     */
    public static final int garrimex_imageView1 = 0x7f080092;

    public static final int garrimex_imageView1Parent = 0x7f080093;

    public static final int garrimex_imageView2 = 0x7f080094;

    public static final int garrimex_imageViewFull = 0x7f080095;

    public static final int garrimex_indicateId = 0x7f080096;

    public static final int garrimex_input_edit = 0x7f080097;

    public static final int garrimex_input_send_btn = 0x7f080098;

    public static final int garrimex_input_send_btnParent = 0x7f080099;

    public static final int garrimex_iv_faq_reddot_alert = 0x7f08009a;

    public static final int garrimex_iv_faq_search_clear = 0x7f08009b;

    public static final int garrimex_iv_gantanhao_content = 0x7f08009c;

    public static final int garrimex_iv_op_reddot_alert = 0x7f08009d;

    public static final int garrimex_iv_reddot_alert = 0x7f08009e;

    public static final int garrimex_iv_webfaq_reddot_alert = 0x7f08009f;

    public static final int garrimex_layout_btn_conversation = 0x7f0800a0;

    public static final int garrimex_line_shadow = 0x7f0800a1;

    public static final int garrimex_ll_ab_faq_webview_close = 0x7f0800a2;

    public static final int garrimex_ll_bot_faq_web_close = 0x7f0800a3;

    public static final int garrimex_ll_bot_faq_web_net_err = 0x7f0800a4;

    public static final int garrimex_ll_chatmain_layout = 0x7f0800a5;

    public static final int garrimex_ll_evaluation_feedback = 0x7f0800a6;

    public static final int garrimex_ll_evaluation_tv = 0x7f0800a7;

    public static final int garrimex_ll_faq_help_left = 0x7f0800a8;

    public static final int garrimex_ll_faq_help_right = 0x7f0800a9;

    public static final int garrimex_ll_faq_layout = 0x7f0800aa;

    public static final int garrimex_ll_faq_net_err = 0x7f0800ab;

    public static final int garrimex_ll_faq_search_icon = 0x7f0800ac;

    public static final int garrimex_ll_msg_server_nickname = 0x7f0800ad;

    public static final int garrimex_ll_op_listview_item = 0x7f0800ae;

    public static final int garrimex_ll_web_layout = 0x7f0800af;

    public static final int garrimex_ll_webfaq_net_err = 0x7f0800b0;

    public static final int garrimex_load_vedio_anim = 0x7f0800b1;

    public static final int garrimex_lv_op_list_faq = 0x7f0800b2;

    /**
     * The capital letters in mRadioGroup and mViewPager sort before 'a', so these three (0xb3 to
     * 0xb5) come ahead of garrimex_main_title at 0xb6.
     */
    public static final int garrimex_mRadioGroup_content_IntegralShop = 0x7f0800b3;

    public static final int garrimex_mRadioGroup_content_ll = 0x7f0800b4;

    public static final int garrimex_mViewPager_IntegralShop = 0x7f0800b5;

    public static final int garrimex_main_title = 0x7f0800b6;

    public static final int garrimex_msg_action_area = 0x7f0800b7;

    public static final int garrimex_msg_critic = 0x7f0800b8;

    public static final int garrimex_msg_critic_main = 0x7f0800b9;

    public static final int garrimex_msg_critic_result = 0x7f0800ba;

    public static final int garrimex_msg_critic_result2 = 0x7f0800bb;

    public static final int garrimex_msg_left_area = 0x7f0800bc;

    public static final int garrimex_msg_left_content = 0x7f0800bd;

    public static final int garrimex_msg_left_main = 0x7f0800be;

    public static final int garrimex_msg_left_time_layout = 0x7f0800bf;

    public static final int garrimex_msg_left_timestr = 0x7f0800c0;

    public static final int garrimex_msg_left_url = 0x7f0800c1;

    public static final int garrimex_msg_left_url2 = 0x7f0800c2;

    public static final int garrimex_msg_list = 0x7f0800c3;

    public static final int garrimex_msg_list_container = 0x7f0800c4;

    public static final int garrimex_msg_ll = 0x7f0800c5;

    public static final int garrimex_msg_middle_main = 0x7f0800c6;

    public static final int garrimex_msg_middle_text = 0x7f0800c7;

    public static final int garrimex_msg_right_area = 0x7f0800c8;

    public static final int garrimex_msg_right_content = 0x7f0800c9;

    public static final int garrimex_msg_store_review = 0x7f0800ca;

    public static final int garrimex_op_power = 0x7f0800cb;

    public static final int garrimex_op_textView = 0x7f0800cc;

    public static final int garrimex_open_album = 0x7f0800cd;

    public static final int garrimex_open_albumParent = 0x7f0800ce;

    public static final int garrimex_pb_loading = 0x7f0800cf;

    public static final int garrimex_pb_loading_content = 0x7f0800d0;

    public static final int garrimex_pb_loading_op = 0x7f0800d1;

    public static final int garrimex_power = 0x7f0800d2;

    public static final int garrimex_ratingBar1 = 0x7f0800d3;

    /**
     * The doubled underscore puts this name before rl_ab_faq_back (0xd5), since a second '_' sorts
     * before 'a'.
     */
    public static final int garrimex_rl__msg_up = 0x7f0800d4;

    public static final int garrimex_rl_ab_faq_back = 0x7f0800d5;

    public static final int garrimex_rl_ab_webfaq_back = 0x7f0800d6;

    public static final int garrimex_rl_back = 0x7f0800d7;

    public static final int garrimex_rl_bot_faq_web = 0x7f0800d8;

    public static final int garrimex_rl_bot_faq_web_close = 0x7f0800d9;

    public static final int garrimex_rl_bot_faq_web_layout = 0x7f0800da;

    public static final int garrimex_rl_bot_faq_webview = 0x7f0800db;

    public static final int garrimex_rl_btn_evaluation = 0x7f0800dc;

    public static final int garrimex_rl_btn_store_review = 0x7f0800dd;

    public static final int garrimex_rl_evaluation = 0x7f0800de;

    public static final int garrimex_rl_evaluation2 = 0x7f0800df;

    public static final int garrimex_rl_faq_search = 0x7f0800e0;

    /**
     * rl_id1 to rl_id3 take consecutive values 0xe1 to 0xe3.
     */
    public static final int garrimex_rl_id1 = 0x7f0800e1;

    public static final int garrimex_rl_id2 = 0x7f0800e2;

    public static final int garrimex_rl_id3 = 0x7f0800e3;

    public static final int garrimex_rl_line_shadow2 = 0x7f0800e4;

    public static final int garrimex_rl_op_back = 0x7f0800e5;

    public static final int garrimex_rl_op_layout = 0x7f0800e6;

    public static final int garrimex_rl_op_title_bar = 0x7f0800e7;

    public static final int garrimex_rl_power = 0x7f0800e8;

    public static final int garrimex_rl_webview = 0x7f0800e9;

    public static final int garrimex_store_review = 0x7f0800ea;

    public static final int garrimex_textView = 0x7f0800eb;

    public static final int garrimex_textView2 = 0x7f0800ec;

    public static final int garrimex_title = 0x7f0800ed;

    public static final int garrimex_tv_alert_faq_item = 0x7f0800ee;

    public static final int garrimex_tv_bot_faq_web_net_retry = 0x7f0800ef;

    public static final int garrimex_tv_evaluation = 0x7f0800f0;

    public static final int garrimex_tv_evaluation_hated = 0x7f0800f1;

    public static final int garrimex_tv_evaluation_loved = 0x7f0800f2;

    public static final int garrimex_tv_faq_conversation = 0x7f0800f3;

    public static final int garrimex_tv_faq_helpful_r = 0x7f0800f4;

    public static final int garrimex_tv_faq_question_message_r = 0x7f0800f5;

    public static final int garrimex_tv_faq_title = 0x7f0800f6;

    public static final int garrimex_tv_faq_unhelpful_r = 0x7f0800f7;

    public static final int garrimex_tv_feedback_no = 0x7f0800f8;

    public static final int garrimex_tv_feedback_yes = 0x7f0800f9;

    public static final int garrimex_tv_msg_server_nickname = 0x7f0800fa;

    public static final int garrimex_tv_net_retry = 0x7f0800fb;

    public static final int garrimex_tv_op_conversation = 0x7f0800fc;

    public static final int garrimex_tv_op_title = 0x7f0800fd;

    public static final int garrimex_tv_search_faq_not_found = 0x7f0800fe;

    public static final int garrimex_tv_title = 0x7f0800ff;

    public static final int garrimex_tv_webfaq_conversation = 0x7f080100;

    public static final int garrimex_tv_webfaq_net_retry = 0x7f080101;

    public static final int garrimex_tv_webfaq_title = 0x7f080102;

    public static final int garrimex_upload_image_prog = 0x7f080103;

    public static final int garrimex_upload_img = 0x7f080104;

    public static final int garrimex_videoView = 0x7f080105;

    public static final int garrimex_xzspfw = 0x7f080106;

    public static final int garrimex_xzspfw_content = 0x7f080107;

    public static final int garrimex_xzspfw_parent = 0x7f080108;

    /**
     * Closes the garrimex_ run at 0x7f080109. The next constant, album_cover, is 0x7f08010a, so
     * values keep rising across the run even though the names jump from x back to a.
     */
    public static final int garrimex_xzspfw_title = 0x7f080109;

    /**
     * From here on, names resume ASCII order from al onward, and values keep rising.
     */
    public static final int album_cover = 0x7f08010a;

    public static final int album_media_count = 0x7f08010b;

    public static final int album_name = 0x7f08010c;

    public static final int alertTitle = 0x7f08010d;

    public static final int aligned = 0x7f08010e;

    public static final int all = 0x7f08010f;

    /**
     * all is 0x10f and always is 0x111, so 0x110 is not declared.
     */
    public static final int always = 0x7f080111;

    public static final int anchor_call_too_much_dialog_confirm_button = 0x7f080112;

    public static final int anchor_call_too_much_dialog_desc = 0x7f080113;

    public static final int animateToEnd = 0x7f080114;

    public static final int animateToStart = 0x7f080115;

    /**
     * animateToStart is 0x115 and asConfigured is 0x12b, so the 21 low halves from 0x116 to 0x12a
     * are not declared.
     */
    public static final int asConfigured = 0x7f08012b;

    public static final int async = 0x7f08012c;

    public static final int auto = 0x7f080130;

    public static final int autoComplete = 0x7f080131;

    public static final int autoCompleteToEnd = 0x7f080132;

    public static final int autoCompleteToStart = 0x7f080133;

    public static final int automatic = 0x7f080134;

    public static final int avatar = 0x7f080135;

    /**
     * Distinct from Backward (0x7f080004).
     */
    public static final int backward = 0x7f08013f;

    public static final int banner_body = 0x7f080141;

    public static final int banner_content_root = 0x7f080142;

    public static final int banner_image = 0x7f080143;

    public static final int banner_root = 0x7f080144;

    public static final int banner_title = 0x7f080145;

    public static final int barrier = 0x7f080148;

    public static final int baseline = 0x7f080149;

    public static final int beauty_tab_item_bg = 0x7f080167;

    public static final int beauty_tab_item_icon = 0x7f080168;

    public static final int beginning = 0x7f08016b;

    public static final int bg = 0x7f08016c;

    public static final int blocking = 0x7f080172;

    public static final int body_scroll = 0x7f080173;

    /**
     * Distinct from BOTTOM (0x7f080001); this one comes 0x176 higher.
     */
    public static final int bottom = 0x7f080177;

    public static final int bottom_toolbar = 0x7f080181;

    public static final int bottom_top_top = 0x7f080182;

    public static final int bottom_tristaleView = 0x7f080183;

    public static final int bounce = 0x7f080185;

    public static final int box_count = 0x7f080186;

    public static final int browser_actions_header_text = 0x7f080187;

    public static final int browser_actions_menu_item_icon = 0x7f080188;

    public static final int browser_actions_menu_item_text = 0x7f080189;

    public static final int browser_actions_menu_items = 0x7f08018a;

    public static final int browser_actions_menu_view = 0x7f08018b;

    /**
     * bt_ names precede the btn names because '_' (0x5f) sorts before 'n' (0x6e).
     */
    public static final int bt_bad_quality_exit = 0x7f08018c;

    public static final int bt_bad_quality_wait = 0x7f08018d;

    public static final int bt_match_invite_accept = 0x7f08018f;

    public static final int bt_match_invite_refuse = 0x7f080190;

    public static final int bt_match_invited_accept = 0x7f080191;

    public static final int bt_match_invited_refuse = 0x7f080192;

    /**
     * The capitals in btnAdd, btnCancel, btnQuit and btnRecharge sort before '_', so these come
     * ahead of btn_action at 0x1a5 even though this one is 0x19a.
     */
    public static final int btnAdd = 0x7f08019a;

    public static final int btnCancel = 0x7f08019b;

    public static final int btnQuit = 0x7f08019f;

    public static final int btnRecharge = 0x7f0801a0;

    public static final int btn_action = 0x7f0801a5;

    public static final int btn_back = 0x7f0801b1;

    public static final int btn_cancel = 0x7f0801b4;

    public static final int btn_close = 0x7f0801c2;

    public static final int btn_confirm = 0x7f0801c7;

    public static final int btn_dialog_accept = 0x7f0801cf;

    public static final int btn_dialog_confirm = 0x7f0801d0;

    public static final int btn_dialog_later = 0x7f0801d1;

    public static final int btn_dialog_other = 0x7f0801d2;

    public static final int btn_dialog_send = 0x7f0801d3;

    public static final int btn_not_update = 0x7f0801f3;

    public static final int btn_ok = 0x7f0801f4;

    public static final int btn_price_tip = 0x7f0801f9;

    public static final int btn_recharge_guide_both = 0x7f0801fe;

    public static final int btn_reload = 0x7f080200;

    public static final int btn_send = 0x7f080206;

    public static final int btn_update = 0x7f080219;

    public static final int btn_video = 0x7f08021d;

    public static final int btn_voice = 0x7f08021e;

    /**
     * The photo group spans 0x226 to 0x231 (12 constants) and the video group spans 0x232 to 0x23e
     * (13 constants), and their suffixes do not pair one to one. Photo has time_progress and
     * time_progress_bg, while video has time_progress_bg, video_icon and video_view but no
     * time_progress. Adding the offset 0xc to a photo value gives the same-named video value only
     * up to tap_to_read_tips. After that it breaks: photo time_progress (0x230) + 0xc = 0x23c,
     * which is video time_progress_bg.
     */
    public static final int burn_after_reading_photo_activity_blur_bg = 0x7f080226;

    public static final int burn_after_reading_photo_activity_burn_tips = 0x7f080227;

    public static final int burn_after_reading_photo_activity_close_button = 0x7f080228;

    public static final int burn_after_reading_photo_activity_coin_area = 0x7f080229;

    public static final int burn_after_reading_photo_activity_fire_icon = 0x7f08022a;

    public static final int burn_after_reading_photo_activity_image = 0x7f08022b;

    public static final int burn_after_reading_photo_activity_image_content_group = 0x7f08022c;

    public static final int burn_after_reading_photo_activity_price = 0x7f08022d;

    public static final int burn_after_reading_photo_activity_report_button = 0x7f08022e;

    public static final int burn_after_reading_photo_activity_tap_to_read_tips = 0x7f08022f;

    public static final int burn_after_reading_photo_activity_time_progress = 0x7f080230;

    public static final int burn_after_reading_photo_activity_time_progress_bg = 0x7f080231;

    /**
     * First of the 13 video constants. Its value follows the last photo value directly, 0x231 then
     * 0x232.
     */
    public static final int burn_after_reading_video_activity_blur_bg = 0x7f080232;

    public static final int burn_after_reading_video_activity_burn_tips = 0x7f080233;

    public static final int burn_after_reading_video_activity_close_button = 0x7f080234;

    public static final int burn_after_reading_video_activity_coin_area = 0x7f080235;

    public static final int burn_after_reading_video_activity_fire_icon = 0x7f080236;

    public static final int burn_after_reading_video_activity_image = 0x7f080237;

    public static final int burn_after_reading_video_activity_image_content_group = 0x7f080238;

    public static final int burn_after_reading_video_activity_price = 0x7f080239;

    public static final int burn_after_reading_video_activity_report_button = 0x7f08023a;

    public static final int burn_after_reading_video_activity_tap_to_read_tips = 0x7f08023b;

    public static final int burn_after_reading_video_activity_time_progress_bg = 0x7f08023c;

    public static final int burn_after_reading_video_activity_video_icon = 0x7f08023d;

    public static final int burn_after_reading_video_activity_video_view = 0x7f08023e;

    /**
     * button takes 0x23f, immediately after the last video constant at 0x23e.
     */
    public static final int button = 0x7f08023f;

    public static final int buttonPanel = 0x7f080240;

    public static final int button_apply = 0x7f080241;

    public static final int button_back = 0x7f080242;

    public static final int button_preview = 0x7f080243;

    public static final int cancel_action = 0x7f080248;

    public static final int cancel_button = 0x7f080249;

    public static final int card_content_root = 0x7f08024b;

    public static final int card_root = 0x7f08024c;

    /**
     * Distinct from CENTER (0x7f080005).
     */
    public static final int center = 0x7f08024e;

    public static final int center_horizontal = 0x7f08024f;

    public static final int center_img = 0x7f080251;

    public static final int center_vertical = 0x7f080252;

    public static final int chain = 0x7f080255;

    /**
     * chain is 0x255 and check_view is 0x2c2, so a wide stretch of low halves between them is not
     * declared.
     */
    public static final int check_view = 0x7f0802c2;

    public static final int checkbox = 0x7f0802c3;

    public static final int checked = 0x7f0802c7;

    public static final int chip = 0x7f0802c8;

    /**
     * chip1 to chip3 are consecutive (0x2c9 to 0x2cb), between chip (0x2c8) and chip_group
     * (0x2cc).
     */
    public static final int chip1 = 0x7f0802c9;

    public static final int chip2 = 0x7f0802ca;

    public static final int chip3 = 0x7f0802cb;

    public static final int chip_group = 0x7f0802cc;

    public static final int chronometer = 0x7f0802ce;

    public static final int circle_center = 0x7f0802cf;

    public static final int cl_body = 0x7f0802dc;

    public static final int clamp = 0x7f0802ee;

    public static final int clear_text = 0x7f0802ef;

    public static final int clip_horizontal = 0x7f0802f0;

    public static final int clip_vertical = 0x7f0802f1;

    public static final int clockwise = 0x7f0802f2;

    public static final int coin = 0x7f0802f4;

    public static final int coin_name = 0x7f0802f6;

    public static final int collapseActionView = 0x7f0802f8;

    public static final int collapse_button = 0x7f0802f9;

    public static final int column = 0x7f0802fa;

    public static final int column_reverse = 0x7f0802fb;

    public static final int com_facebook_body_frame = 0x7f0802fc;

    public static final int com_facebook_button_xout = 0x7f0802fd;

    public static final int com_facebook_device_auth_instructions = 0x7f0802fe;

    public static final int com_facebook_fragment_container = 0x7f0802ff;

    public static final int com_facebook_login_fragment_progress_bar = 0x7f080300;

    public static final int com_facebook_smart_instructions_0 = 0x7f080301;

    public static final int com_facebook_smart_instructions_or = 0x7f080302;

    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f080303;

    public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f080304;

    public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f080305;

    public static final int common_layout_recyclerView = 0x7f08031f;

    public static final int confirm_button = 0x7f080321;

    public static final int confirmation_code = 0x7f080323;

    public static final int container = 0x7f080325;

    public static final int content = 0x7f080328;

    public static final int contentPanel = 0x7f080329;

    public static final int contiguous = 0x7f08032f;

    public static final int coordinator = 0x7f080332;

    public static final int cos = 0x7f080333;

    public static final int counterclockwise = 0x7f080335;

    public static final int custom = 0x7f08033b;

    public static final int customPanel = 0x7f08033c;

    public static final int cut = 0x7f08033d;

    public static final int dark = 0x7f08033f;

    public static final int datePicker = 0x7f080341;

    public static final int date_picker_actions = 0x7f080342;

    public static final int decelerate = 0x7f080343;

    public static final int decelerateAndComplete = 0x7f080344;

    public static final int decor_content_parent = 0x7f080345;

    public static final int default_activity_button = 0x7f080346;

    public static final int deltaRelative = 0x7f080348;

    public static final int desc = 0x7f08034a;

    public static final int design_bottom_sheet = 0x7f08034f;

    public static final int design_menu_item_action_area = 0x7f080350;

    public static final int design_menu_item_action_area_stub = 0x7f080351;

    public static final int design_menu_item_text = 0x7f080352;

    public static final int design_navigation_view = 0x7f080353;

    public static final int dialog_button = 0x7f080354;

    public static final int disableHome = 0x7f080358;

    public static final int disjoint = 0x7f08035b;

    public static final int display_always = 0x7f08035c;

    public static final int disposable = 0x7f08035d;

    /**
     * The six drag names take consecutive values 0x363 to 0x368, ordered by their direction words:
     * Down, End, Left, Right, Start, Up.
     */
    public static final int dragDown = 0x7f080363;

    public static final int dragEnd = 0x7f080364;

    public static final int dragLeft = 0x7f080365;

    public static final int dragRight = 0x7f080366;

    public static final int dragStart = 0x7f080367;

    public static final int dragUp = 0x7f080368;

    public static final int dropdown_menu = 0x7f08036a;

    public static final int easeIn = 0x7f08036f;

    public static final int easeInOut = 0x7f080370;

    public static final int easeOut = 0x7f080371;

    /**
     * edge_bottom, edge_left, edge_right and edge_top are consecutive, 0x372 to 0x375.
     */
    public static final int edge_bottom = 0x7f080372;

    public static final int edge_left = 0x7f080373;

    public static final int edge_right = 0x7f080374;

    public static final int edge_top = 0x7f080375;

    public static final int edit_query = 0x7f080380;

    public static final int edith_viewPager_pointId = 0x7f080381;

    public static final int elastic = 0x7f080382;

    public static final int empty_view = 0x7f080383;

    public static final int empty_view_content = 0x7f080384;

    public static final int end = 0x7f080385;

    public static final int endToStart = 0x7f080386;

    public static final int end_padder = 0x7f080387;

    public static final int expand_activities_button = 0x7f080398;

    public static final int expanded_menu = 0x7f080399;

    public static final int fade = 0x7f08039c;

    public static final int fill = 0x7f0803d5;

    public static final int fill_horizontal = 0x7f0803d6;

    public static final int fill_vertical = 0x7f0803d7;

    public static final int filled = 0x7f0803d8;

    public static final int fixed = 0x7f0803de;

    public static final int fl_delete = 0x7f0803e0;

    public static final int fl_no_title = 0x7f0803e2;

    public static final int fl_title = 0x7f0803e6;

    public static final int flex_end = 0x7f0803e8;

    public static final int flex_start = 0x7f0803e9;

    public static final int flip = 0x7f0803ea;

    public static final int floating = 0x7f0803eb;

    public static final int footer = 0x7f0803ef;

    public static final int forever = 0x7f0803f2;

    /**
     * Distinct from Forward (0x7f08000a).
     */
    public static final int forward = 0x7f0803f3;

    public static final int free_video_activity_close_button = 0x7f0803f6;

    public static final int free_video_activity_thumb_bg = 0x7f0803f7;

    public static final int free_video_activity_video_bg = 0x7f0803f8;

    public static final int free_video_activity_video_icon = 0x7f0803f9;

    public static final int ghost_view = 0x7f080405;

    public static final int ghost_view_holder = 0x7f080406;

    public static final int gif = 0x7f080407;

    public static final int gif_gift_tip = 0x7f080408;

    public static final int gif_gift_tip_group = 0x7f080409;

    public static final int gift_count = 0x7f08040c;

    public static final int gift_gif = 0x7f08040d;

    public static final int gift_group_1 = 0x7f08040e;

    public static final int gift_group_2 = 0x7f08040f;

    public static final int gift_group_count = 0x7f080410;

    public static final int gift_icon = 0x7f080411;

    public static final int gift_svga = 0x7f080414;

    public static final int give = 0x7f080415;

    public static final int give_group = 0x7f080416;

    public static final int glide_custom_view_target_tag = 0x7f080417;

    public static final int glide_tag = 0x7f080418;

    public static final int gone = 0x7f08041a;

    public static final int group = 0x7f08041d;

    public static final int group_anchor = 0x7f080425;

    public static final int group_body = 0x7f080426;

    public static final int group_divider = 0x7f08042a;

    public static final int group_no_words = 0x7f08042f;

    public static final int guideline = 0x7f080440;

    public static final int hardware = 0x7f080441;

    public static final int header = 0x7f080443;

    public static final int header_title = 0x7f080446;

    public static final int hint = 0x7f08044e;

    public static final int home = 0x7f08044f;

    public static final int homeAsUp = 0x7f080450;

    public static final int honorRequest = 0x7f080451;

    public static final int horizontal = 0x7f080452;

    public static final int icon = 0x7f080454;

    public static final int icon_group = 0x7f080456;

    public static final int icon_only = 0x7f080457;

    public static final int ifRoom = 0x7f08045a;

    public static final int ignore = 0x7f08045b;

    public static final int ignoreRequest = 0x7f08045c;

    public static final int image = 0x7f080460;

    /**
     * Not the same as image_view (0x7f08046b); the spellings differ and so do the values.
     */
    public static final int imageView = 0x7f080467;

    public static final int image_content_root = 0x7f080469;

    public static final int image_root = 0x7f08046a;

    public static final int image_view = 0x7f08046b;

    public static final int image_view_crop = 0x7f08046c;

    public static final int image_view_logo = 0x7f08046d;

    public static final int image_view_state_aspect_ratio = 0x7f08046f;

    public static final int image_view_state_rotate = 0x7f080470;

    public static final int image_view_state_scale = 0x7f080471;

    public static final int incompressible = 0x7f08047c;

    public static final int indicator_container = 0x7f080481;

    public static final int info = 0x7f080482;

    public static final int inline = 0x7f080483;

    public static final int invisible = 0x7f08049c;

    public static final int inward = 0x7f08049d;

    public static final int italic = 0x7f08049e;

    public static final int item_check = 0x7f08049f;

    public static final int item_root = 0x7f0804b7;

    public static final int item_touch_helper_previous_elevation = 0x7f0804b8;

    public static final int ivClose = 0x7f0804c3;

    public static final int iv_add = 0x7f0804d3;

    public static final int iv_close = 0x7f0804ec;

    public static final int iv_empty = 0x7f0804fc;

    public static final int iv_icon = 0x7f080527;

    public static final int iv_manage = 0x7f080531;

    public static final int iv_match_invited_avatar = 0x7f080532;

    public static final int iv_no_words = 0x7f080539;

    public static final int iv_photo = 0x7f080540;

    public static final int iv_recharge_guide_icon = 0x7f080549;

    public static final int iv_sort = 0x7f080552;

    public static final int iv_tip = 0x7f08055a;

    public static final int iv_title = 0x7f08055b;

    public static final int jumpToEnd = 0x7f08056b;

    public static final int jumpToStart = 0x7f08056c;

    public static final int labelGroup = 0x7f08056d;

    public static final int labeled = 0x7f08056e;

    public static final int large = 0x7f080578;

    public static final int largeLabel = 0x7f080579;

    public static final int layout = 0x7f08057f;

    public static final int layout_aspect_ratio = 0x7f080580;

    public static final int layout_rotate_wheel = 0x7f080581;

    public static final int layout_scale_wheel = 0x7f080582;

    /**
     * Distinct from LEFT (0x7f08000b). leftToRight (0x584) and left_to_right (0x585) are also two
     * separate constants.
     */
    public static final int left = 0x7f080583;

    public static final int leftToRight = 0x7f080584;

    public static final int left_to_right = 0x7f080585;

    public static final int left_tristaleView = 0x7f080586;

    public static final int level = 0x7f080588;

    public static final int lib_error_view_tips = 0x7f08058b;

    public static final int lib_header_divider = 0x7f08058c;

    public static final int lib_iv_right_img = 0x7f08058d;

    public static final int lib_layout_header = 0x7f08058e;

    public static final int lib_layout_network_error = 0x7f08058f;

    public static final int lib_nested_content = 0x7f080590;

    public static final int lib_rl_header_with_bar = 0x7f080591;

    public static final int lib_tv_back = 0x7f080592;

    public static final int lib_tv_header_title = 0x7f080593;

    public static final int light = 0x7f080594;

    public static final int line = 0x7f0805a5;

    /**
     * line1 is 0x5a6 and line3 is 0x5a8, and no line2 is declared at 0x5a7.
     */
    public static final int line1 = 0x7f0805a6;

    public static final int line3 = 0x7f0805a8;

    public static final int linear = 0x7f0805ad;

    public static final int listMode = 0x7f0805af;

    public static final int list_item = 0x7f0805b0;

    public static final int ll_content = 0x7f0805be;

    public static final int ll_name = 0x7f0805cd;

    public static final int ll_sign = 0x7f0805d7;

    public static final int load_failure = 0x7f0805db;

    public static final int lottie_layer_name = 0x7f0805e8;

    public static final int lottie_story = 0x7f0805ea;

    public static final int masked = 0x7f08064b;

    public static final int match_v3_daily_gift_dialog_root = 0x7f080677;

    /**
     * The material_ names form an unbroken run of 19 values, 0x6a4 to 0x6b6.
     */
    public static final int material_clock_display = 0x7f0806a4;

    public static final int material_clock_face = 0x7f0806a5;

    public static final int material_clock_hand = 0x7f0806a6;

    public static final int material_clock_period_am_button = 0x7f0806a7;

    public static final int material_clock_period_pm_button = 0x7f0806a8;

    public static final int material_clock_period_toggle = 0x7f0806a9;

    public static final int material_hour_text_input = 0x7f0806aa;

    public static final int material_hour_tv = 0x7f0806ab;

    public static final int material_label = 0x7f0806ac;

    public static final int material_minute_text_input = 0x7f0806ad;

    public static final int material_minute_tv = 0x7f0806ae;

    public static final int material_textinput_timepicker = 0x7f0806af;

    public static final int material_timepicker_cancel_button = 0x7f0806b0;

    public static final int material_timepicker_container = 0x7f0806b1;

    public static final int material_timepicker_edit_text = 0x7f0806b2;

    public static final int material_timepicker_mode_button = 0x7f0806b3;

    public static final int material_timepicker_ok_button = 0x7f0806b4;

    public static final int material_timepicker_view = 0x7f0806b5;

    public static final int material_value_index = 0x7f0806b6;

    public static final int media_actions = 0x7f0806b7;

    public static final int media_thumbnail = 0x7f0806b8;

    public static final int menu_crop = 0x7f0806ba;

    public static final int menu_loader = 0x7f0806bb;

    public static final int message = 0x7f0806bd;

    public static final int message_body = 0x7f0806be;

    public static final int message_title = 0x7f0806bf;

    public static final int middle = 0x7f0806c0;

    public static final int mini = 0x7f0806c3;

    public static final int mini_content_protection = 0x7f0806c4;

    public static final int mirror = 0x7f0806c5;

    public static final int modal_content_root = 0x7f0806c6;

    public static final int modal_root = 0x7f0806c7;

    public static final int money = 0x7f0806c8;

    public static final int month_grid = 0x7f0806c9;

    public static final int month_navigation_bar = 0x7f0806ca;

    public static final int month_navigation_fragment_toggle = 0x7f0806cb;

    public static final int month_navigation_next = 0x7f0806cc;

    public static final int month_navigation_previous = 0x7f0806cd;

    public static final int month_title = 0x7f0806ce;

    public static final int motion_base = 0x7f0806d1;

    /**
     * The mtrl_ names form an unbroken run of 23 values, 0x6d2 to 0x6e8. mul_sign follows at
     * 0x6e9.
     */
    public static final int mtrl_anchor_parent = 0x7f0806d2;

    public static final int mtrl_calendar_day_selector_frame = 0x7f0806d3;

    public static final int mtrl_calendar_days_of_week = 0x7f0806d4;

    public static final int mtrl_calendar_frame = 0x7f0806d5;

    public static final int mtrl_calendar_main_pane = 0x7f0806d6;

    public static final int mtrl_calendar_months = 0x7f0806d7;

    public static final int mtrl_calendar_selection_frame = 0x7f0806d8;

    public static final int mtrl_calendar_text_input_frame = 0x7f0806d9;

    public static final int mtrl_calendar_year_selector_frame = 0x7f0806da;

    public static final int mtrl_card_checked_layer_id = 0x7f0806db;

    public static final int mtrl_child_content_container = 0x7f0806dc;

    public static final int mtrl_internal_children_alpha_tag = 0x7f0806dd;

    public static final int mtrl_motion_snapshot_view = 0x7f0806de;

    public static final int mtrl_picker_fullscreen = 0x7f0806df;

    public static final int mtrl_picker_header = 0x7f0806e0;

    public static final int mtrl_picker_header_selection_text = 0x7f0806e1;

    public static final int mtrl_picker_header_title_and_selection = 0x7f0806e2;

    public static final int mtrl_picker_header_toggle = 0x7f0806e3;

    public static final int mtrl_picker_text_input_date = 0x7f0806e4;

    public static final int mtrl_picker_text_input_range_end = 0x7f0806e5;

    public static final int mtrl_picker_text_input_range_start = 0x7f0806e6;

    public static final int mtrl_picker_title_text = 0x7f0806e7;

    public static final int mtrl_view_tag_bottom_padding = 0x7f0806e8;

    public static final int mul_sign = 0x7f0806e9;

    public static final int multiply = 0x7f0806eb;

    public static final int name = 0x7f08072e;

    public static final int navigation_header_container = 0x7f080737;

    public static final int never = 0x7f080739;

    public static final int never_display = 0x7f08073a;

    public static final int no_data_container = 0x7f080741;

    public static final int none = 0x7f080743;

    public static final int normal = 0x7f080744;

    public static final int notification_background = 0x7f080745;

    public static final int notification_main_column = 0x7f080747;

    public static final int notification_main_column_container = 0x7f080748;

    public static final int nowrap = 0x7f080749;

    public static final int off = 0x7f08074c;

    public static final int oh_arch_swipe_layout_in_back = 0x7f08074d;

    public static final int oh_arch_swipe_offset_helper = 0x7f08074e;

    public static final int oh_do_not_intercept_keyboard_inset = 0x7f08074f;

    public static final int oh_view_offset_helper = 0x7f080750;

    public static final int oh_window_inset_keyboard_area_consumer = 0x7f080751;

    public static final int on = 0x7f080753;

    public static final int open_graph = 0x7f080758;

    public static final int original = 0x7f08075a;

    public static final int originalLayout = 0x7f08075b;

    public static final int outline = 0x7f08075e;

    public static final int outward = 0x7f08075f;

    public static final int packed = 0x7f080762;

    public static final int page = 0x7f080763;

    public static final int pager = 0x7f080765;

    public static final int parallax = 0x7f080766;

    public static final int parent = 0x7f080767;

    public static final int parentPanel = 0x7f080768;

    public static final int parentRelative = 0x7f080769;

    public static final int parent_matrix = 0x7f08076a;

    public static final int password_toggle = 0x7f08076c;

    public static final int path = 0x7f08076d;

    public static final int pathRelative = 0x7f08076e;

    public static final int percent = 0x7f080772;

    public static final int pin = 0x7f080789;

    public static final int position = 0x7f080791;

    public static final int postLayout = 0x7f080792;

    public static final int price = 0x7f080793;

    public static final int price_video = 0x7f080796;

    public static final int price_voice = 0x7f080797;

    public static final int primary_button = 0x7f080798;

    public static final int progress_bar = 0x7f08079b;

    public static final int progress_circular = 0x7f08079c;

    public static final int progress_horizontal = 0x7f08079d;

    public static final int progress_tips_tv = 0x7f08079e;

    public static final int progressbar = 0x7f0807a0;

    public static final int radio = 0x7f0807ab;

    public static final int radio_group = 0x7f0807ae;

    public static final int rectangles = 0x7f0807b7;

    /**
     * recyclerView (0x7b8) and recyclerview (0x7b9) differ only in the case of one letter and hold
     * different values.
     */
    public static final int recyclerView = 0x7f0807b8;

    public static final int recyclerview = 0x7f0807b9;

    public static final int red_point = 0x7f0807ba;

    public static final int refreshLayout = 0x7f0807bb;

    public static final int repeat = 0x7f0807c2;

    public static final int report_option_content = 0x7f0807c4;

    /**
     * The report_v2_ and report_v3_ names are adjacent, 0x7c5 to 0x7cf. The v2 names are ordered
     * before the v3 names because '2' sorts before '3'.
     */
    public static final int report_option_item_v2_checkBox = 0x7f0807c5;

    public static final int report_option_item_v2_content = 0x7f0807c6;

    public static final int report_v2_dialog_cancel_button = 0x7f0807c7;

    public static final int report_v2_dialog_confirm_button = 0x7f0807c8;

    public static final int report_v2_dialog_loadingView = 0x7f0807c9;

    public static final int report_v2_dialog_options_container = 0x7f0807ca;

    public static final int report_v2_dialog_options_content_group = 0x7f0807cb;

    public static final int report_v3_dialog_cancel_button = 0x7f0807cc;

    public static final int report_v3_dialog_content_area = 0x7f0807cd;

    public static final int report_v3_dialog_loadingView = 0x7f0807ce;

    public static final int report_v3_dialog_report_options_container = 0x7f0807cf;

    public static final int restart = 0x7f0807d0;

    public static final int reverse = 0x7f0807d1;

    public static final int reverseSawtooth = 0x7f0807d2;

    /**
     * Distinct from RIGHT (0x7f08000f). rightToLeft (0x7d5) and right_to_left (0x7d8) are also
     * separate constants.
     */
    public static final int right = 0x7f0807d4;

    public static final int rightToLeft = 0x7f0807d5;

    public static final int right_icon = 0x7f0807d6;

    public static final int right_side = 0x7f0807d7;

    public static final int right_to_left = 0x7f0807d8;

    public static final int right_tristaleView = 0x7f0807d9;

    /**
     * root, rootView and rootlayout take 0x7f4 to 0x7f6; 'V' sorts before 'l', which puts rootView
     * between the other two.
     */
    public static final int root = 0x7f0807f4;

    public static final int rootView = 0x7f0807f5;

    public static final int rootlayout = 0x7f0807f6;

    public static final int rotate_scroll_wheel = 0x7f0807f7;

    public static final int rounded = 0x7f0807f8;

    public static final int row = 0x7f0807f9;

    public static final int row_index_key = 0x7f0807fa;

    public static final int row_reverse = 0x7f0807fb;

    public static final int rv_share_platforms = 0x7f080805;

    public static final int save_non_transition_alpha = 0x7f08080d;

    public static final int save_overlay_view = 0x7f08080e;

    public static final int sawtooth = 0x7f08080f;

    /**
     * Distinct from Scale (0x7f080015).
     */
    public static final int scale = 0x7f080811;

    public static final int scale_scroll_wheel = 0x7f080812;

    public static final int screen = 0x7f080817;

    public static final int scrollIndicatorDown = 0x7f080819;

    public static final int scrollIndicatorUp = 0x7f08081a;

    /**
     * scrollView (0x81b) and scroll_view (0x81c) are two constants with adjacent values.
     */
    public static final int scrollView = 0x7f08081b;

    public static final int scroll_view = 0x7f08081c;

    public static final int scrollable = 0x7f08081d;

    public static final int search_badge = 0x7f08081e;

    public static final int search_bar = 0x7f08081f;

    public static final int search_button = 0x7f080821;

    public static final int search_close_btn = 0x7f080822;

    public static final int search_edit_frame = 0x7f080823;

    public static final int search_go_btn = 0x7f080824;

    public static final int search_mag_icon = 0x7f080826;

    public static final int search_plate = 0x7f080827;

    public static final int search_src_text = 0x7f080828;

    public static final int search_voice_btn = 0x7f080829;

    public static final int secondary_button = 0x7f08082c;

    public static final int select_dialog_listview = 0x7f08082d;

    public static final int selected = 0x7f080832;

    public static final int selected_album = 0x7f080833;

    public static final int selection_type = 0x7f080835;

    public static final int shortcut = 0x7f080842;

    public static final int showCustom = 0x7f080843;

    public static final int showHome = 0x7f080844;

    public static final int showTitle = 0x7f080845;

    public static final int sin = 0x7f08084b;

    public static final int size = 0x7f080850;

    public static final int slide = 0x7f080857;

    public static final int small = 0x7f080858;

    public static final int smallLabel = 0x7f080859;

    public static final int snackbar_action = 0x7f08085b;

    public static final int snackbar_text = 0x7f08085c;

    public static final int software = 0x7f08085f;

    public static final int space = 0x7f080860;

    public static final int space_around = 0x7f080861;

    public static final int space_between = 0x7f080862;

    public static final int spacer = 0x7f080864;

    public static final int spline = 0x7f080865;

    public static final int split_action_bar = 0x7f080866;

    public static final int spread = 0x7f080867;

    public static final int spread_inside = 0x7f080868;

    public static final int square = 0x7f080869;

    public static final int src_atop = 0x7f08086a;

    public static final int src_in = 0x7f08086b;

    public static final int src_over = 0x7f08086c;

    public static final int standard = 0x7f08086d;

    public static final int star = 0x7f08086e;

    public static final int start = 0x7f08086f;

    public static final int startHorizontal = 0x7f080870;

    public static final int startToEnd = 0x7f080871;

    public static final int startVertical = 0x7f080872;

    public static final int state_aspect_ratio = 0x7f080875;

    public static final int state_rotate = 0x7f080876;

    public static final int state_scale = 0x7f080877;

    public static final int staticLayout = 0x7f080878;

    public static final int staticPostLayout = 0x7f080879;

    public static final int status_bar_latest_event_content = 0x7f08087b;

    public static final int stop = 0x7f08087d;

    public static final int stretch = 0x7f08087e;

    public static final int submenuarrow = 0x7f08087f;

    public static final int submit_area = 0x7f080880;

    public static final int surface_view = 0x7f080885;

    public static final int tabMode = 0x7f080887;

    public static final int tag_accessibility_actions = 0x7f080888;

    public static final int tag_accessibility_clickable_spans = 0x7f080889;

    public static final int tag_accessibility_heading = 0x7f08088a;

    public static final int tag_accessibility_pane_title = 0x7f08088b;

    public static final int tag_layout_helper_bg = 0x7f08088d;

    public static final int tag_screen_reader_focusable = 0x7f08088e;

    public static final int tag_transition_group = 0x7f08088f;

    public static final int tag_unhandled_key_event_manager = 0x7f080890;

    public static final int tag_unhandled_key_listeners = 0x7f080891;

    /**
     * The four test_ names are consecutive, 0x892 to 0x895, followed directly by text at 0x896.
     */
    public static final int test_checkbox_android_button_tint = 0x7f080892;

    public static final int test_checkbox_app_button_tint = 0x7f080893;

    public static final int test_radiobutton_android_button_tint = 0x7f080894;

    public static final int test_radiobutton_app_button_tint = 0x7f080895;

    public static final int text = 0x7f080896;

    public static final int text2 = 0x7f080897;

    public static final int textSpacerNoButtons = 0x7f08089a;

    public static final int textSpacerNoTitle = 0x7f08089b;

    public static final int text_input_end_icon = 0x7f08089e;

    public static final int text_input_error_icon = 0x7f08089f;

    public static final int text_input_start_icon = 0x7f0808a0;

    public static final int text_view_rotate = 0x7f0808a1;

    public static final int text_view_scale = 0x7f0808a2;

    public static final int textinput_counter = 0x7f0808a3;

    public static final int textinput_error = 0x7f0808a4;

    public static final int textinput_helper_text = 0x7f0808a5;

    public static final int textinput_placeholder = 0x7f0808a6;

    public static final int textinput_prefix_text = 0x7f0808a7;

    public static final int textinput_suffix_text = 0x7f0808a8;

    public static final int time = 0x7f0808ac;

    public static final int title = 0x7f0808b3;

    public static final int titleDividerNoCustom = 0x7f0808b4;

    public static final int titleView = 0x7f0808b5;

    public static final int title_container = 0x7f0808b8;

    public static final int title_template = 0x7f0808be;

    public static final int toolbar = 0x7f0808c2;

    public static final int toolbar_title = 0x7f0808c3;

    /**
     * Distinct from TOP (0x7f080016).
     */
    public static final int top = 0x7f0808c4;

    public static final int topPanel = 0x7f0808c5;

    /**
     * topPanel is 0x8c5 and top_to_bottom is 0x8d5, so the 15 low halves between them are not
     * declared.
     */
    public static final int top_to_bottom = 0x7f0808d5;

    public static final int top_toolbar = 0x7f0808d6;

    public static final int touch_outside = 0x7f0808db;

    public static final int transition_current_scene = 0x7f0808de;

    public static final int transition_layout_save = 0x7f0808df;

    public static final int transition_position = 0x7f0808e0;

    public static final int transition_scene_layoutid_cache = 0x7f0808e1;

    public static final int transition_transform = 0x7f0808e2;

    public static final int triangle = 0x7f0808e3;

    /**
     * tvAdd, tvContent and tvManage (0x8e5 to 0x8f1) come before every tv_ name because capitals
     * sort before '_'.
     */
    public static final int tvAdd = 0x7f0808e5;

    public static final int tvContent = 0x7f0808ea;

    public static final int tvManage = 0x7f0808f1;

    public static final int tv_button_confirm = 0x7f08090f;

    /**
     * Distinct from tvContent (0x7f0808ea); only the separator differs.
     */
    public static final int tv_content = 0x7f08092a;

    public static final int tv_dialog_content = 0x7f080937;

    public static final int tv_dialog_title = 0x7f080938;

    public static final int tv_edit = 0x7f080940;

    public static final int tv_match_invite_content = 0x7f080967;

    public static final int tv_match_invite_time = 0x7f080968;

    public static final int tv_match_invited_name = 0x7f080969;

    public static final int tv_match_invited_now_price = 0x7f08096a;

    public static final int tv_match_invited_origin_price = 0x7f08096b;

    public static final int tv_match_invited_time = 0x7f08096c;

    public static final int tv_match_reply_invite_time = 0x7f08096e;

    public static final int tv_name = 0x7f08097a;

    public static final int tv_no_words = 0x7f08097f;

    public static final int tv_nodata = 0x7f080980;

    public static final int tv_subtitle = 0x7f08099f;

    public static final int tv_tip = 0x7f0809a6;

    public static final int tv_tip_content = 0x7f0809a8;

    public static final int tv_title = 0x7f0809a9;

    public static final int tv_words = 0x7f0809ba;

    public static final int type_circle = 0x7f0809bd;

    public static final int type_rect = 0x7f0809be;

    public static final int ucrop = 0x7f0809bf;

    public static final int ucrop_frame = 0x7f0809c0;

    public static final int ucrop_photobox = 0x7f0809c1;

    public static final int unchecked = 0x7f0809c3;

    public static final int uniform = 0x7f0809c5;

    public static final int unknown = 0x7f0809c7;

    public static final int unlabeled = 0x7f0809c8;

    public static final int up = 0x7f0809ce;

    public static final int useLogo = 0x7f0809d3;

    /**
     * The three version_update_dialog_v2_ constants are consecutive, 0xa40 to 0xa42. They follow
     * useLogo at 0x9d3 after a gap.
     */
    public static final int version_update_dialog_v2_close_button = 0x7f080a40;

    public static final int version_update_dialog_v2_desc = 0x7f080a41;

    public static final int version_update_dialog_v2_update_button = 0x7f080a42;

    public static final int vertical = 0x7f080a43;

    public static final int video_duration = 0x7f080a47;

    public static final int video_play_button = 0x7f080a4b;

    public static final int view = 0x7f080a50;

    /**
     * Distinct from the longer edith_viewPager_pointId (0x7f080381) and from the
     * garrimex_mViewPager name (0x7f0800b5).
     */
    public static final int viewPager = 0x7f080a57;

    public static final int view_add = 0x7f080a5c;

    public static final int view_line = 0x7f080a60;

    public static final int view_manage = 0x7f080a6d;

    public static final int view_offset_helper = 0x7f080a70;

    public static final int view_overlay = 0x7f080a71;

    public static final int view_split_line = 0x7f080a72;

    public static final int vip_recharge_success_dialog_spread_light = 0x7f080a8a;

    public static final int vip_recharge_success_dialog_vip_icon = 0x7f080a8b;

    /**
     * visible is 0xa8e and wheelView is 0xab4; the values between them are not declared.
     */
    public static final int visible = 0x7f080a8e;

    public static final int wheelView = 0x7f080ab4;

    public static final int wide = 0x7f080ab5;

    public static final int withText = 0x7f080ab6;

    public static final int withinBounds = 0x7f080ab7;

    /**
     * wrap, wrap_content and wrap_reverse take 0xaba to 0xabc. The wrapper_ names follow through
     * 0xac0 because '_' sorts before 'p'.
     */
    public static final int wrap = 0x7f080aba;

    public static final int wrap_content = 0x7f080abb;

    public static final int wrap_reverse = 0x7f080abc;

    public static final int wrapper_controls = 0x7f080abd;

    public static final int wrapper_reset_rotate = 0x7f080abe;

    public static final int wrapper_rotate_by_angle = 0x7f080abf;

    public static final int wrapper_states = 0x7f080ac0;

    /**
     * Highest value in the table, 0x7f080ac4, so the low halves span 0x0001 to 0x0ac4. Many values
     * within that span are not declared, as the gaps noted above show. Keeping values strictly
     * rising down the file is what keeps every constant distinct.
     */
    public static final int zero_corner_chip = 0x7f080ac4;
}
