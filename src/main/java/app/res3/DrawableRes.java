/*
 * Holds int identifiers for images and icons as compile-time constants, so javac copies each value
 * into the code that reads it, and a changed value here takes effect only where those callers are
 * recompiled. The values are unique and rise by one in the alphabetical order of the names.
 * Several name families, such as the numbered faces, the digits and the zan series, form unbroken
 * runs, so an index can be turned into an identifier by adding it to a base value.
 */
package app.res3;

/**
 * File: DrawableRes.java<br/><br/>
 * <b>Summary</b>: Drawable Resources (Images and Icons) for the app. <br/>
 */
public final class DrawableRes {

    /**
     * add_img holds the lowest value in this class, 2131558400, and voice_play holds the highest,
     * 2131558725; the 325 constants fill that range with 2131558521 as the one unused value.
     */
    public static final int add_img = 2131558400;
    public static final int bg_live_tx_pause = 2131558401;
    public static final int bg_load_failure = 2131558402;
    public static final int bg_main_item_bottom = 2131558403;
    public static final int bg_text = 2131558404;
    public static final int bg_video_bottom = 2131558405;
    public static final int btn_close = 2131558406;
    public static final int btn_del = 2131558407;
    public static final int btn_open = 2131558408;
    public static final int btn_to_publish = 2131558409;
    public static final int del_img = 2131558410;
    public static final int dynamic_like = 2131558411;
    public static final int dynamic_s = 2131558412;
    public static final int dynamic_un = 2131558413;
    /**
     * face_001 through face_103 form an unbroken run, so face_NNN equals 2131558413 plus NNN. For
     * example, face_050 gives 2131558413 + 50 = 2131558463, and face_103 gives 2131558516. The
     * zero-padded names sort alphabetically in the same order as their numbers, which matches the
     * rising values.
     */
    public static final int face_001 = 2131558414;
    public static final int face_002 = 2131558415;
    public static final int face_003 = 2131558416;
    public static final int face_004 = 2131558417;
    public static final int face_005 = 2131558418;
    public static final int face_006 = 2131558419;
    public static final int face_007 = 2131558420;
    public static final int face_008 = 2131558421;
    public static final int face_009 = 2131558422;
    public static final int face_010 = 2131558423;
    public static final int face_011 = 2131558424;
    public static final int face_012 = 2131558425;
    public static final int face_013 = 2131558426;
    public static final int face_014 = 2131558427;
    public static final int face_015 = 2131558428;
    public static final int face_016 = 2131558429;
    public static final int face_017 = 2131558430;
    public static final int face_018 = 2131558431;
    public static final int face_019 = 2131558432;
    public static final int face_020 = 2131558433;
    public static final int face_021 = 2131558434;
    public static final int face_022 = 2131558435;
    public static final int face_023 = 2131558436;
    public static final int face_024 = 2131558437;
    public static final int face_025 = 2131558438;
    public static final int face_026 = 2131558439;
    public static final int face_027 = 2131558440;
    public static final int face_028 = 2131558441;
    public static final int face_029 = 2131558442;
    public static final int face_030 = 2131558443;
    public static final int face_031 = 2131558444;
    public static final int face_032 = 2131558445;
    public static final int face_033 = 2131558446;
    public static final int face_034 = 2131558447;
    public static final int face_035 = 2131558448;
    public static final int face_036 = 2131558449;
    public static final int face_037 = 2131558450;
    public static final int face_038 = 2131558451;
    public static final int face_039 = 2131558452;
    public static final int face_040 = 2131558453;
    public static final int face_041 = 2131558454;
    public static final int face_042 = 2131558455;
    public static final int face_043 = 2131558456;
    public static final int face_044 = 2131558457;
    public static final int face_045 = 2131558458;
    public static final int face_046 = 2131558459;
    public static final int face_047 = 2131558460;
    public static final int face_048 = 2131558461;
    public static final int face_049 = 2131558462;
    public static final int face_050 = 2131558463;
    public static final int face_051 = 2131558464;
    public static final int face_052 = 2131558465;
    public static final int face_053 = 2131558466;
    public static final int face_054 = 2131558467;
    public static final int face_055 = 2131558468;
    public static final int face_056 = 2131558469;
    public static final int face_057 = 2131558470;
    public static final int face_058 = 2131558471;
    public static final int face_059 = 2131558472;
    public static final int face_060 = 2131558473;
    public static final int face_061 = 2131558474;
    public static final int face_062 = 2131558475;
    public static final int face_063 = 2131558476;
    public static final int face_064 = 2131558477;
    public static final int face_065 = 2131558478;
    public static final int face_066 = 2131558479;
    public static final int face_067 = 2131558480;
    public static final int face_068 = 2131558481;
    public static final int face_069 = 2131558482;
    public static final int face_070 = 2131558483;
    public static final int face_071 = 2131558484;
    public static final int face_072 = 2131558485;
    public static final int face_073 = 2131558486;
    public static final int face_074 = 2131558487;
    public static final int face_075 = 2131558488;
    public static final int face_076 = 2131558489;
    public static final int face_077 = 2131558490;
    public static final int face_078 = 2131558491;
    public static final int face_079 = 2131558492;
    public static final int face_080 = 2131558493;
    public static final int face_081 = 2131558494;
    public static final int face_082 = 2131558495;
    public static final int face_083 = 2131558496;
    public static final int face_084 = 2131558497;
    public static final int face_085 = 2131558498;
    public static final int face_086 = 2131558499;
    public static final int face_087 = 2131558500;
    public static final int face_088 = 2131558501;
    public static final int face_089 = 2131558502;
    public static final int face_090 = 2131558503;
    public static final int face_091 = 2131558504;
    public static final int face_092 = 2131558505;
    public static final int face_093 = 2131558506;
    public static final int face_094 = 2131558507;
    public static final int face_095 = 2131558508;
    public static final int face_096 = 2131558509;
    public static final int face_097 = 2131558510;
    public static final int face_098 = 2131558511;
    public static final int face_099 = 2131558512;
    /**
     * The run continues past two digits: face_100 is 2131558513, one above face_099 at 2131558512,
     * so an index above 99 needs no special handling in the base-plus-index sum.
     */
    public static final int face_100 = 2131558513;
    public static final int face_101 = 2131558514;
    public static final int face_102 = 2131558515;
    public static final int face_103 = 2131558516;
    /**
     * face_pressed_icon comes directly after face_103 at 2131558517, so an index of 104 in the
     * face sum lands on this icon rather than on a face. An index of 0 lands on dynamic_un at
     * 2131558413, so indexes must stay within 1 to 103.
     */
    public static final int face_pressed_icon = 2131558517;
    /**
     * head_1 to head_3 are consecutive, so head_n is 2131558517 plus n; for example, head_2 is
     * 2131558519.
     */
    public static final int head_1 = 2131558518;
    public static final int head_2 = 2131558519;
    public static final int head_3 = 2131558520;
    /**
     * No constant in this class holds 2131558521, so the value steps by two from head_3 to
     * ic_launcher_sys_msg. Arithmetic that runs from the head series into the icon series
     * therefore does not land on a declared name.
     */
    public static final int ic_launcher_sys_msg = 2131558522;
    public static final int icon_arrow_right = 2131558523;
    public static final int icon_auth_add = 2131558524;
    public static final int icon_auth_del = 2131558525;
    public static final int icon_avatar_placeholder = 2131558526;
    public static final int icon_back = 2131558527;
    public static final int icon_back_w = 2131558528;
    public static final int icon_bg_gift = 2131558529;
    /**
     * icon_btn_radio_1 is declared before icon_btn_radio_0 but holds the larger value. In every _0
     * and _1 pair in this class, including icon_cash_radio_0 and icon_cash_radio_1, the _1 value
     * is the _0 value plus one, so a 0 or 1 flag can be added to the _0 constant.
     */
    public static final int icon_btn_radio_1 = 2131558531;
    public static final int icon_btn_radio_0 = 2131558530;
    public static final int icon_cash_ali = 2131558532;
    public static final int icon_cash_bank = 2131558533;
    public static final int icon_cash_delete = 2131558534;
    public static final int icon_cash_radio_0 = 2131558535;
    public static final int icon_cash_radio_1 = 2131558536;
    public static final int icon_cash_wx = 2131558537;
    public static final int icon_charge_success_laba = 2131558538;
    public static final int icon_chat_add = 2131558539;
    public static final int icon_chat_avatar_wrap = 2131558540;
    public static final int icon_chat_charge_pay_1 = 2131558541;
    public static final int icon_chat_face = 2131558542;
    public static final int icon_chat_follow_close = 2131558543;
    public static final int icon_chat_gift_arrow = 2131558544;
    public static final int icon_chat_gift_arrow_2 = 2131558545;
    public static final int icon_chat_gift_lian = 2131558546;
    public static final int icon_chat_keyboard = 2131558547;
    public static final int icon_chat_msg_warn = 2131558548;
    public static final int icon_chat_option_more = 2131558549;
    public static final int icon_chat_room_back = 2131558550;
    /**
     * icon_chat_video_1 and icon_chat_video_2 are adjacent, but icon_chat_voice sits between the
     * video pair and icon_chat_voice_1. As a result, icon_chat_voice_1 is 2131558554, one above
     * the bare icon_chat_voice at 2131558553.
     */
    public static final int icon_chat_video_1 = 2131558551;
    public static final int icon_chat_video_2 = 2131558552;
    public static final int icon_chat_voice = 2131558553;
    public static final int icon_chat_voice_1 = 2131558554;
    public static final int icon_chat_voice_2 = 2131558555;
    public static final int icon_chat_words = 2131558556;
    public static final int icon_checked = 2131558557;
    public static final int icon_checked_none = 2131558558;
    public static final int icon_coin = 2131558559;
    public static final int icon_comment_collapsed = 2131558560;
    public static final int icon_comment_expand = 2131558561;
    /**
     * icon_comment_voice_0, icon_comment_voice_1 and icon_comment_voice_gif are consecutive; the
     * _gif name sorts after the digits and takes the next value, 2131558564.
     */
    public static final int icon_comment_voice_0 = 2131558562;
    public static final int icon_comment_voice_1 = 2131558563;
    public static final int icon_comment_voice_gif = 2131558564;
    public static final int icon_cup = 2131558565;
    public static final int icon_discount_close = 2131558566;
    public static final int icon_discount_dialog_close = 2131558567;
    public static final int icon_edit_edit = 2131558568;
    public static final int icon_face_delete = 2131558569;
    public static final int icon_goto = 2131558570;
    public static final int icon_live_close_2 = 2131558571;
    public static final int icon_live_danmu_0 = 2131558572;
    public static final int icon_live_danmu_1 = 2131558573;
    /**
     * icon_live_gift_3 sorts before icon_live_gift_anim_3 because a digit comes before a letter,
     * so it takes the lower value, 2131558574, and the three anim variants follow at 2131558575 to
     * 2131558577.
     */
    public static final int icon_live_gift_3 = 2131558574;
    public static final int icon_live_gift_anim_3 = 2131558575;
    public static final int icon_live_gift_anim_4 = 2131558576;
    public static final int icon_live_gift_anim_5 = 2131558577;
    /**
     * icon_live_gift_count_0 through icon_live_gift_count_9 run unbroken from 2131558578 to
     * 2131558587, so a single decimal digit d maps to 2131558578 plus d; for example, digit 7
     * gives 2131558585. A multi-digit number must be split into digits first. A value outside 0 to
     * 9 leaves the run and reaches icon_live_gift_anim_5 below it or icon_live_icon_bg_loading
     * above it.
     */
    public static final int icon_live_gift_count_0 = 2131558578;
    public static final int icon_live_gift_count_1 = 2131558579;
    public static final int icon_live_gift_count_2 = 2131558580;
    public static final int icon_live_gift_count_3 = 2131558581;
    public static final int icon_live_gift_count_4 = 2131558582;
    public static final int icon_live_gift_count_5 = 2131558583;
    public static final int icon_live_gift_count_6 = 2131558584;
    public static final int icon_live_gift_count_7 = 2131558585;
    public static final int icon_live_gift_count_8 = 2131558586;
    public static final int icon_live_gift_count_9 = 2131558587;
    public static final int icon_live_icon_bg_loading = 2131558588;
    public static final int icon_live_send_0 = 2131558589;
    public static final int icon_live_send_1 = 2131558590;
    public static final int icon_live_star = 2131558591;
    public static final int icon_location = 2131558592;
    public static final int icon_location_marker = 2131558593;
    public static final int icon_login_down = 2131558594;
    /**
     * Declared before icon_main_filter_sex_all_0 yet holds the larger value, 2131558596, so code
     * must not assume that declaration order matches value order. The six filter icons form three
     * pairs, for all, famale and male, and each pair has its _0 and _1 values one apart.
     */
    public static final int icon_main_filter_sex_all_1 = 2131558596;
    public static final int icon_main_filter_sex_all_0 = 2131558595;
    public static final int icon_main_filter_sex_famale_0 = 2131558597;
    public static final int icon_main_filter_sex_famale_1 = 2131558598;
    public static final int icon_main_filter_sex_male_0 = 2131558599;
    public static final int icon_main_filter_sex_male_1 = 2131558600;
    public static final int icon_main_list_no_data = 2131558601;
    public static final int icon_main_near_location = 2131558602;
    public static final int icon_main_search = 2131558603;
    public static final int icon_main_start_close = 2131558604;
    public static final int icon_main_start_live = 2131558605;
    public static final int icon_main_start_video = 2131558606;
    public static final int icon_main_video_num = 2131558607;
    public static final int icon_match_2 = 2131558608;
    public static final int icon_no_data = 2131558609;
    public static final int icon_price_close = 2131558610;
    public static final int icon_price_tip = 2131558611;
    public static final int icon_profit_1 = 2131558612;
    public static final int icon_search_clear = 2131558613;
    public static final int icon_sex_female_1 = 2131558614;
    public static final int icon_sex_male_1 = 2131558615;
    public static final int icon_subcribe = 2131558616;
    public static final int icon_translate_close = 2131558617;
    public static final int icon_translate_open = 2131558618;
    public static final int icon_user_home_video = 2131558619;
    public static final int icon_user_home_voice = 2131558620;
    public static final int icon_video_at = 2131558621;
    /**
     * icon_video_chat_0, icon_video_chat_1 and icon_video_chat_2 are consecutive, so an index n
     * from 0 to 2 gives 2131558622 plus n.
     */
    public static final int icon_video_chat_0 = 2131558622;
    public static final int icon_video_chat_1 = 2131558623;
    public static final int icon_video_chat_2 = 2131558624;
    public static final int icon_video_comment_close = 2131558625;
    public static final int icon_video_comment_like_1 = 2131558626;
    public static final int icon_video_comment_voice_0 = 2131558627;
    public static final int icon_video_comment_voice_1 = 2131558628;
    public static final int icon_video_follow_2_0 = 2131558629;
    public static final int icon_video_follow_2_1 = 2131558630;
    public static final int icon_video_gift = 2131558631;
    public static final int icon_video_home_bottom = 2131558632;
    public static final int icon_video_music_back = 2131558633;
    public static final int icon_video_music_close = 2131558634;
    public static final int icon_video_music_collect_0 = 2131558635;
    public static final int icon_video_music_collect_1 = 2131558636;
    public static final int icon_video_music_pause = 2131558637;
    public static final int icon_video_music_play = 2131558638;
    public static final int icon_video_music_use = 2131558639;
    public static final int icon_video_music_wave = 2131558640;
    public static final int icon_video_play = 2131558641;
    public static final int icon_video_process_close = 2131558642;
    public static final int icon_video_report_checked = 2131558643;
    public static final int icon_video_search = 2131558644;
    public static final int icon_video_share = 2131558645;
    public static final int icon_video_voice = 2131558646;
    public static final int icon_video_watch = 2131558647;
    /**
     * icon_video_zan_01 through icon_video_zan_15 run unbroken, so zan_NN is 2131558647 plus NN;
     * for example, zan_08 gives 2131558655. An index of 0 yields 2131558647, which is
     * icon_video_watch, and 16 yields icon_voice_comment, so a looping index must wrap within 1 to
     * 15.
     */
    public static final int icon_video_zan_01 = 2131558648;
    public static final int icon_video_zan_02 = 2131558649;
    public static final int icon_video_zan_03 = 2131558650;
    public static final int icon_video_zan_04 = 2131558651;
    public static final int icon_video_zan_05 = 2131558652;
    public static final int icon_video_zan_06 = 2131558653;
    public static final int icon_video_zan_07 = 2131558654;
    public static final int icon_video_zan_08 = 2131558655;
    public static final int icon_video_zan_09 = 2131558656;
    public static final int icon_video_zan_10 = 2131558657;
    public static final int icon_video_zan_11 = 2131558658;
    public static final int icon_video_zan_12 = 2131558659;
    public static final int icon_video_zan_13 = 2131558660;
    public static final int icon_video_zan_14 = 2131558661;
    public static final int icon_video_zan_15 = 2131558662;
    public static final int icon_voice_comment = 2131558663;
    public static final int icon_voice_del = 2131558664;
    /**
     * The left, play and right voice series each hold three consecutive values, and each starts
     * three above the one before: left_1 is 2131558665, play_1 is 2131558668 and right_1 is
     * 2131558671. An index n from 1 to 3 therefore adds n minus 1 to its series start.
     */
    public static final int icon_voice_left_1 = 2131558665;
    public static final int icon_voice_left_2 = 2131558666;
    public static final int icon_voice_left_3 = 2131558667;
    public static final int icon_voice_play_1 = 2131558668;
    public static final int icon_voice_play_2 = 2131558669;
    public static final int icon_voice_play_3 = 2131558670;
    public static final int icon_voice_right_1 = 2131558671;
    public static final int icon_voice_right_2 = 2131558672;
    public static final int icon_voice_right_3 = 2131558673;
    public static final int icon_voice_s = 2131558674;
    public static final int icon_wallet_bg = 2131558675;
    public static final int icon_wallet_charge = 2131558676;
    public static final int icon_wallet_detail = 2131558677;
    public static final int icon_wallet_profit = 2131558678;
    public static final int im_face_icon = 2131558679;
    public static final int loading = 2131558680;
    public static final int login_with_facebook_icon = 2131558681;
    public static final int o_chat_beauty = 2131558682;
    public static final int o_chat_camera = 2131558683;
    /**
     * o_chat_camera, o_chat_camera_0, o_chat_camera_1 and o_chat_camera_switch are consecutive,
     * with the bare name first and _switch last, so the bare constant sits one below the _0
     * variant.
     */
    public static final int o_chat_camera_0 = 2131558684;
    public static final int o_chat_camera_1 = 2131558685;
    public static final int o_chat_camera_switch = 2131558686;
    public static final int o_chat_charge = 2131558687;
    public static final int o_chat_chat = 2131558688;
    public static final int o_chat_gift = 2131558689;
    public static final int o_chat_gift_2 = 2131558690;
    public static final int o_chat_hang_up = 2131558691;
    public static final int o_chat_img = 2131558692;
    public static final int o_chat_mute_0 = 2131558693;
    public static final int o_chat_mute_1 = 2131558694;
    public static final int o_chat_video = 2131558695;
    public static final int o_chat_voice = 2131558696;
    public static final int o_checked_0 = 2131558697;
    public static final int o_checked_1 = 2131558698;
    public static final int o_find_match_1 = 2131558699;
    public static final int o_find_match_2 = 2131558700;
    /**
     * The four o_main_line constants are consecutive but ordered alphabetically as chat_ing,
     * not_disturb, off and on. An integer code can be added to 2131558701 only if its order
     * matches that alphabetical one; otherwise each code needs an explicit mapping.
     */
    public static final int o_main_line_chat_ing = 2131558701;
    public static final int o_main_line_not_disturb = 2131558702;
    public static final int o_main_line_off = 2131558703;
    public static final int o_main_line_on = 2131558704;
    public static final int o_main_price_video = 2131558705;
    public static final int o_main_price_voice = 2131558706;
    public static final int o_main_use_video = 2131558707;
    public static final int o_main_use_voice = 2131558708;
    public static final int o_my_video_add = 2131558709;
    /**
     * The o_user_line constants follow the same alphabetical order, chat, disturb, off and on, at
     * 2131558710 to 2131558713, four below o_vip_icon's run.
     */
    public static final int o_user_line_chat = 2131558710;
    public static final int o_user_line_disturb = 2131558711;
    public static final int o_user_line_off = 2131558712;
    public static final int o_user_line_on = 2131558713;
    public static final int o_vip_icon = 2131558714;
    public static final int o_wall_play = 2131558715;
    public static final int progress_white = 2131558716;
    public static final int three_point_icon = 2131558717;
    public static final int type_img = 2131558718;
    public static final int type_video = 2131558719;
    public static final int type_voice = 2131558720;
    public static final int voice_cancel = 2131558721;
    public static final int voice_confirm = 2131558722;
    public static final int voice_del = 2131558723;
    public static final int voice_pause = 2131558724;
    /**
     * voice_play sorts after voice_pause and holds the top value, 2131558725; a new name that
     * sorts before it would not keep this range.
     */
    public static final int voice_play = 2131558725;
}
