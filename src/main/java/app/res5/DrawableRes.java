/*
 * Declares named int constants for drawable images, with no methods or instance state. Every value
 * has the high half 0x7f0d, and the values rise in the alphabetical order of the names, but they
 * skip numbers at several points, so a field's position in the list gives no exact value. The
 * face_001 to face_103 run is the longest unbroken stretch, 103 consecutive values. As static
 * final ints with literal initializers, the fields are compile-time constants that Java copies
 * into each class that reads them.
 */
package app.res5;

/**
 * Final with only static members; no two fields share a value, so any value here maps back to
 * exactly one name.
 */
public final class DrawableRes {
    /**
     * bg_load_failure at 0x7f0d0002 and btn_to_publish at 0x7f0d0009 leave 0x7f0d0003 through
     * 0x7f0d0008 unused in this class.
     */
    public static final int bg_load_failure = 0x7f0d0002;
    public static final int btn_to_publish = 0x7f0d0009;
    /**
     * face_N equals 0x7f0d000d + N for each N from 1 to 103, e.g. face_050 is 0x7f0d000d + 50 =
     * 0x7f0d003f. The three-digit zero padding makes alphabetical order agree with numeric order,
     * so face_100 sorts after face_099 and the values keep ascending.
     */
    public static final int face_001 = 0x7f0d000e;
    public static final int face_002 = 0x7f0d000f;
    public static final int face_003 = 0x7f0d0010;
    public static final int face_004 = 0x7f0d0011;
    public static final int face_005 = 0x7f0d0012;
    public static final int face_006 = 0x7f0d0013;
    public static final int face_007 = 0x7f0d0014;
    public static final int face_008 = 0x7f0d0015;
    public static final int face_009 = 0x7f0d0016;
    public static final int face_010 = 0x7f0d0017;
    public static final int face_011 = 0x7f0d0018;
    public static final int face_012 = 0x7f0d0019;
    public static final int face_013 = 0x7f0d001a;
    public static final int face_014 = 0x7f0d001b;
    public static final int face_015 = 0x7f0d001c;
    public static final int face_016 = 0x7f0d001d;
    public static final int face_017 = 0x7f0d001e;
    public static final int face_018 = 0x7f0d001f;
    public static final int face_019 = 0x7f0d0020;
    public static final int face_020 = 0x7f0d0021;
    public static final int face_021 = 0x7f0d0022;
    public static final int face_022 = 0x7f0d0023;
    public static final int face_023 = 0x7f0d0024;
    public static final int face_024 = 0x7f0d0025;
    public static final int face_025 = 0x7f0d0026;
    public static final int face_026 = 0x7f0d0027;
    public static final int face_027 = 0x7f0d0028;
    public static final int face_028 = 0x7f0d0029;
    public static final int face_029 = 0x7f0d002a;
    public static final int face_030 = 0x7f0d002b;
    public static final int face_031 = 0x7f0d002c;
    public static final int face_032 = 0x7f0d002d;
    public static final int face_033 = 0x7f0d002e;
    public static final int face_034 = 0x7f0d002f;
    public static final int face_035 = 0x7f0d0030;
    public static final int face_036 = 0x7f0d0031;
    public static final int face_037 = 0x7f0d0032;
    public static final int face_038 = 0x7f0d0033;
    public static final int face_039 = 0x7f0d0034;
    public static final int face_040 = 0x7f0d0035;
    public static final int face_041 = 0x7f0d0036;
    public static final int face_042 = 0x7f0d0037;
    public static final int face_043 = 0x7f0d0038;
    public static final int face_044 = 0x7f0d0039;
    public static final int face_045 = 0x7f0d003a;
    public static final int face_046 = 0x7f0d003b;
    public static final int face_047 = 0x7f0d003c;
    public static final int face_048 = 0x7f0d003d;
    public static final int face_049 = 0x7f0d003e;
    public static final int face_050 = 0x7f0d003f;
    public static final int face_051 = 0x7f0d0040;
    public static final int face_052 = 0x7f0d0041;
    public static final int face_053 = 0x7f0d0042;
    public static final int face_054 = 0x7f0d0043;
    public static final int face_055 = 0x7f0d0044;
    public static final int face_056 = 0x7f0d0045;
    public static final int face_057 = 0x7f0d0046;
    public static final int face_058 = 0x7f0d0047;
    public static final int face_059 = 0x7f0d0048;
    public static final int face_060 = 0x7f0d0049;
    public static final int face_061 = 0x7f0d004a;
    public static final int face_062 = 0x7f0d004b;
    public static final int face_063 = 0x7f0d004c;
    public static final int face_064 = 0x7f0d004d;
    public static final int face_065 = 0x7f0d004e;
    public static final int face_066 = 0x7f0d004f;
    public static final int face_067 = 0x7f0d0050;
    public static final int face_068 = 0x7f0d0051;
    public static final int face_069 = 0x7f0d0052;
    public static final int face_070 = 0x7f0d0053;
    public static final int face_071 = 0x7f0d0054;
    public static final int face_072 = 0x7f0d0055;
    public static final int face_073 = 0x7f0d0056;
    public static final int face_074 = 0x7f0d0057;
    public static final int face_075 = 0x7f0d0058;
    public static final int face_076 = 0x7f0d0059;
    public static final int face_077 = 0x7f0d005a;
    public static final int face_078 = 0x7f0d005b;
    public static final int face_079 = 0x7f0d005c;
    public static final int face_080 = 0x7f0d005d;
    public static final int face_081 = 0x7f0d005e;
    public static final int face_082 = 0x7f0d005f;
    public static final int face_083 = 0x7f0d0060;
    public static final int face_084 = 0x7f0d0061;
    public static final int face_085 = 0x7f0d0062;
    public static final int face_086 = 0x7f0d0063;
    public static final int face_087 = 0x7f0d0064;
    public static final int face_088 = 0x7f0d0065;
    public static final int face_089 = 0x7f0d0066;
    public static final int face_090 = 0x7f0d0067;
    public static final int face_091 = 0x7f0d0068;
    public static final int face_092 = 0x7f0d0069;
    public static final int face_093 = 0x7f0d006a;
    public static final int face_094 = 0x7f0d006b;
    public static final int face_095 = 0x7f0d006c;
    public static final int face_096 = 0x7f0d006d;
    public static final int face_097 = 0x7f0d006e;
    public static final int face_098 = 0x7f0d006f;
    public static final int face_099 = 0x7f0d0070;
    public static final int face_100 = 0x7f0d0071;
    public static final int face_101 = 0x7f0d0072;
    public static final int face_102 = 0x7f0d0073;
    /**
     * face_103 ends the run at 0x7f0d0074; icon_avatar_placeholder jumps to 0x7f0d007e, leaving
     * the nine values 0x7f0d0075 through 0x7f0d007d unused here.
     */
    public static final int face_103 = 0x7f0d0074;
    public static final int icon_avatar_placeholder = 0x7f0d007e;
    public static final int icon_back = 0x7f0d007f;
    public static final int icon_back_w = 0x7f0d0080;
    /**
     * The three icon_chat constants are not adjacent in value, 0x7f0d008e, 0x7f0d0093 and
     * 0x7f0d0096, even though they sit next to each other in the list.
     */
    public static final int icon_chat_face = 0x7f0d008e;
    public static final int icon_chat_keyboard = 0x7f0d0093;
    public static final int icon_chat_room_back = 0x7f0d0096;
    public static final int icon_checked = 0x7f0d009d;
    public static final int icon_checked_none = 0x7f0d009e;
    public static final int icon_coin = 0x7f0d009f;
    public static final int icon_edit_edit = 0x7f0d00a8;
    public static final int icon_face_delete = 0x7f0d00a9;
    public static final int icon_goto = 0x7f0d00aa;
    /**
     * icon_live_gift_3 through icon_live_gift_count_9 form one unbroken run from 0x7f0d00ae to
     * 0x7f0d00bb; the digit 3 sorts before the letter a, so icon_live_gift_3 comes ahead of the
     * anim names.
     */
    public static final int icon_live_gift_3 = 0x7f0d00ae;
    public static final int icon_live_gift_anim_3 = 0x7f0d00af;
    public static final int icon_live_gift_anim_4 = 0x7f0d00b0;
    public static final int icon_live_gift_anim_5 = 0x7f0d00b1;
    /**
     * icon_live_gift_count_D equals 0x7f0d00b2 + D for each digit D from 0 to 9, e.g.
     * icon_live_gift_count_7 is 0x7f0d00b2 + 7 = 0x7f0d00b9.
     */
    public static final int icon_live_gift_count_0 = 0x7f0d00b2;
    public static final int icon_live_gift_count_1 = 0x7f0d00b3;
    public static final int icon_live_gift_count_2 = 0x7f0d00b4;
    public static final int icon_live_gift_count_3 = 0x7f0d00b5;
    public static final int icon_live_gift_count_4 = 0x7f0d00b6;
    public static final int icon_live_gift_count_5 = 0x7f0d00b7;
    public static final int icon_live_gift_count_6 = 0x7f0d00b8;
    public static final int icon_live_gift_count_7 = 0x7f0d00b9;
    public static final int icon_live_gift_count_8 = 0x7f0d00ba;
    public static final int icon_live_gift_count_9 = 0x7f0d00bb;
    /**
     * icon_no_data, icon_price_close and icon_price_tip take consecutive values 0x7f0d00d1 to
     * 0x7f0d00d3, after 21 unused values following icon_live_gift_count_9.
     */
    public static final int icon_no_data = 0x7f0d00d1;
    public static final int icon_price_close = 0x7f0d00d2;
    public static final int icon_price_tip = 0x7f0d00d3;
    public static final int icon_search_clear = 0x7f0d00d5;
    public static final int icon_sex_female_1 = 0x7f0d00d6;
    public static final int icon_sex_male_1 = 0x7f0d00d7;
    public static final int icon_user_home_video = 0x7f0d00db;
    public static final int icon_user_home_voice = 0x7f0d00dc;
    /**
     * loading at 0x7f0d0118 is 0x118 - 0xdc = 60 above icon_user_home_voice at 0x7f0d00dc, the
     * widest jump between neighbours in this class.
     */
    public static final int loading = 0x7f0d0118;
    /**
     * The four o_user_line constants run consecutively from 0x7f0d0136 to 0x7f0d0139, and
     * o_vip_icon follows at 0x7f0d013a, the largest value declared here.
     */
    public static final int o_user_line_chat = 0x7f0d0136;
    public static final int o_user_line_disturb = 0x7f0d0137;
    public static final int o_user_line_off = 0x7f0d0138;
    public static final int o_user_line_on = 0x7f0d0139;
    public static final int o_vip_icon = 0x7f0d013a;
}
