/*
 * Holds one int constant per drawable name in app.res2, giving other code a fixed number to pass
 * wherever a drawable must be named. There are no methods and no state beyond these constants, so
 * call order plays no part. Values rise with the declaration order except for the icon_checked
 * pair, and no two constants share a value. Several names form numbered runs whose values are
 * consecutive, so within a run any member equals its first member plus its index distance.
 */
package app.res2;

/**
 * Only static final int fields initialised with literals live here, so each is a compile-time
 * constant: javac copies the number into every class that reads it, and a changed value reaches
 * those classes only when they are recompiled as well; the same property lets these names serve as
 * switch case labels.
 */
public final class DrawableResources {
    /**
     * Values are not contiguous across the file: add_img is 2131558400, the next entry jumps by
     * two, and bg_text to face_pressed_icon then runs without a break, so one constant's value
     * cannot be derived from an unrelated neighbour.
     */
    public static final int add_img = 2131558400;
    public static final int bg_load_failure = 2131558402;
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
     * The 103 face_ constants from face_001 to face_103 take consecutive values, so face_n equals
     * face_001 plus n minus one; for example face_050 is 2131558414 plus 49, giving 2131558463 as
     * declared below.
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
    public static final int face_100 = 2131558513;
    public static final int face_101 = 2131558514;
    public static final int face_102 = 2131558515;
    public static final int face_103 = 2131558516;
    /**
     * face_pressed_icon continues the face run at face_103 plus one, 2131558517, after which the
     * values skip to 2131558522, so this entry is the last one reachable by adding an offset to
     * face_001.
     */
    public static final int face_pressed_icon = 2131558517;
    public static final int ic_launcher_sys_msg = 2131558522;
    public static final int icon_arrow_right = 2131558523;
    public static final int icon_avatar_placeholder = 2131558526;
    public static final int icon_back = 2131558527;
    public static final int icon_back_w = 2131558528;
    public static final int icon_bg_gift = 2131558529;
    /**
     * The radio pair differs only in its trailing digit and its values are adjacent, 2131558530
     * and 2131558531, so the suffix 0 or 1 added to icon_btn_radio_0 gives the matching value.
     */
    public static final int icon_btn_radio_0 = 2131558530;
    public static final int icon_btn_radio_1 = 2131558531;
    /**
     * This pair is declared ahead of the icon_chat_ entries yet holds higher values, 2131558557
     * and 2131558558, than every one of them; declaration order has no effect on the values, so
     * entries may be moved within the class without changing any number.
     */
    public static final int icon_checked = 2131558557;
    public static final int icon_checked_none = 2131558558;
    /**
     * icon_chat_add at 2131558539 is followed by a gap of three to icon_chat_face, and from there
     * the icon_chat_ entries run consecutively up to icon_chat_words at 2131558556.
     */
    public static final int icon_chat_add = 2131558539;
    public static final int icon_chat_face = 2131558542;
    public static final int icon_chat_follow_close = 2131558543;
    public static final int icon_chat_gift_arrow = 2131558544;
    public static final int icon_chat_gift_arrow_2 = 2131558545;
    public static final int icon_chat_gift_lian = 2131558546;
    public static final int icon_chat_keyboard = 2131558547;
    public static final int icon_chat_msg_warn = 2131558548;
    public static final int icon_chat_option_more = 2131558549;
    public static final int icon_chat_room_back = 2131558550;
    public static final int icon_chat_video_1 = 2131558551;
    public static final int icon_chat_video_2 = 2131558552;
    public static final int icon_chat_voice = 2131558553;
    public static final int icon_chat_voice_1 = 2131558554;
    public static final int icon_chat_voice_2 = 2131558555;
    public static final int icon_chat_words = 2131558556;
    public static final int icon_coin = 2131558559;
    public static final int icon_comment_collapsed = 2131558560;
    public static final int icon_comment_expand = 2131558561;
    /**
     * The two numbered icon_comment_voice_ entries are adjacent, 2131558562 and 2131558563, with
     * the gif variant directly after at 2131558564.
     */
    public static final int icon_comment_voice_0 = 2131558562;
    public static final int icon_comment_voice_1 = 2131558563;
    public static final int icon_comment_voice_gif = 2131558564;
    public static final int icon_edit_edit = 2131558568;
    public static final int icon_face_delete = 2131558569;
    public static final int icon_goto = 2131558570;
    /**
     * icon_live_gift_3 sits directly before the anim_3 to anim_5 run, whose values 2131558575 to
     * 2131558577 track the trailing digit, so anim_n is anim_3 plus n minus three.
     */
    public static final int icon_live_gift_3 = 2131558574;
    public static final int icon_live_gift_anim_3 = 2131558575;
    public static final int icon_live_gift_anim_4 = 2131558576;
    public static final int icon_live_gift_anim_5 = 2131558577;
    /**
     * The ten icon_live_gift_count_ constants cover the digits 0 through 9 in order, so count_d
     * equals icon_live_gift_count_0 plus d; tracing d equal to 7 gives 2131558578 plus 7, which is
     * 2131558585, the value of icon_live_gift_count_7.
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
    public static final int icon_location = 2131558592;
    public static final int icon_location_marker = 2131558593;
    public static final int icon_main_search = 2131558603;
    public static final int icon_no_data = 2131558609;
    public static final int icon_price_close = 2131558610;
    public static final int icon_price_tip = 2131558611;
    public static final int icon_search_clear = 2131558613;
    /**
     * The two icon_sex_ entries are adjacent, female at 2131558614 and male one higher.
     */
    public static final int icon_sex_female_1 = 2131558614;
    public static final int icon_sex_male_1 = 2131558615;
    public static final int icon_translate_close = 2131558617;
    public static final int icon_translate_open = 2131558618;
    public static final int icon_user_home_video = 2131558619;
    public static final int icon_user_home_voice = 2131558620;
    public static final int icon_video_at = 2131558621;
    /**
     * icon_video_chat_0 to icon_video_chat_2 run consecutively from 2131558622, so the suffix
     * added to the first value gives each member.
     */
    public static final int icon_video_chat_0 = 2131558622;
    public static final int icon_video_chat_1 = 2131558623;
    public static final int icon_video_chat_2 = 2131558624;
    public static final int icon_video_comment_close = 2131558625;
    public static final int icon_video_comment_like_1 = 2131558626;
    public static final int icon_video_comment_voice_0 = 2131558627;
    public static final int icon_video_comment_voice_1 = 2131558628;
    /**
     * The follow_2 pair keeps the same 0 and 1 suffix scheme with adjacent values, 2131558629 and
     * 2131558630.
     */
    public static final int icon_video_follow_2_0 = 2131558629;
    public static final int icon_video_follow_2_1 = 2131558630;
    public static final int icon_video_gift = 2131558631;
    public static final int icon_video_music_back = 2131558633;
    public static final int icon_video_music_close = 2131558634;
    /**
     * collect_0 and collect_1 are adjacent and are followed directly by pause and play, so the
     * icon_video_music_ entries from back to wave fill 2131558633 to 2131558640 without a gap.
     */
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
     * The fifteen icon_video_zan_ constants run consecutively from 2131558648, so zan_n equals
     * icon_video_zan_01 plus n minus one; for n equal to 10 that is 2131558648 plus 9, or
     * 2131558657, matching icon_video_zan_10, and zan_15 ends the run at 2131558662.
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
     * The left, play and right voice entries come in three runs of three that follow one another
     * without gaps from 2131558665 to 2131558673, so within a run the suffix minus one added to
     * the _1 value gives each member; icon_voice_right_3 is 2131558671 plus 2, or 2131558673.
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
    /**
     * From here the values thin out again, with gaps between most neighbours up to o_chat_voice,
     * so these entries carry no offset relation to one another.
     */
    public static final int im_face_icon = 2131558679;
    public static final int loading = 2131558680;
    /**
     * The o_chat_ entries are spaced irregularly, 2131558683, 2131558690, 2131558692, 2131558695
     * and 2131558696, so none of them can be reached from another by its name.
     */
    public static final int o_chat_camera = 2131558683;
    public static final int o_chat_gift_2 = 2131558690;
    public static final int o_chat_img = 2131558692;
    public static final int o_chat_video = 2131558695;
    public static final int o_chat_voice = 2131558696;
    /**
     * The four o_user_line_ entries are consecutive from 2131558710 to 2131558713, and o_vip_icon
     * takes the next value after them.
     */
    public static final int o_user_line_chat = 2131558710;
    public static final int o_user_line_disturb = 2131558711;
    public static final int o_user_line_off = 2131558712;
    public static final int o_user_line_on = 2131558713;
    public static final int o_vip_icon = 2131558714;
    public static final int progress_white = 2131558716;
    public static final int three_point_icon = 2131558717;
    /**
     * The three type_ constants run consecutively from 2131558718, in the declared order img,
     * video, voice.
     */
    public static final int type_img = 2131558718;
    public static final int type_video = 2131558719;
    public static final int type_voice = 2131558720;
    /**
     * The five voice_ constants run consecutively from 2131558721, and voice_play at 2131558725 is
     * the highest value in the class; a new constant given a value above it would keep the file's
     * ordering intact.
     */
    public static final int voice_cancel = 2131558721;
    public static final int voice_confirm = 2131558722;
    public static final int voice_del = 2131558723;
    public static final int voice_pause = 2131558724;
    public static final int voice_play = 2131558725;
}
