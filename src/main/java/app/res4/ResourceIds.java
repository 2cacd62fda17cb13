/*
 * Gives each of a long list of names a fixed int, so other code can refer to a number through a
 * name instead of a bare literal. The class holds nothing but public static final int fields set
 * from literals, with no methods and no state that changes at run time. The fields form two runs:
 * the first goes from BOTTOM to zero_corner_chip and the second from avatar to
 * view_chat_room_btn_send. Within each run the names follow character-code order and the values
 * rise with them. Values in the second run fall into gaps left by the first, so fields that are
 * neighbours by value are often far apart in the text, and no two fields share a value.
 */
package app.res4;

/**
 * The class is final and all its members are static constants, so an instance would carry no state
 * and no subclass can be made. Each field is a constant variable in the Java sense: the compiler
 * copies its literal into every class that reads it. Editing a value here therefore changes
 * nothing in a caller until that caller is compiled again. Such fields also work as switch case
 * labels and annotation values, and because no two fields share a value, any mix of them can
 * appear in one switch without a duplicate-label error.
 */
public final class ResourceIds {
  /**
   * BOTTOM and bottom are different fields because Java names are case-sensitive. BOTTOM is
   * 2131230721, the lowest value in the class, while bottom is 2131231095 and sits in the second
   * run. Typing the wrong case still compiles and quietly yields the other number.
   */
  public static final int BOTTOM = 2131230721;

  public static final int BOTTOM_END = 2131230722;

  public static final int BOTTOM_START = 2131230723;

  /**
   * Backward holds 2131230724 and backward holds 2131231039. The same case rule applies to Forward
   * (2131230730) and forward (2131231731), so these are four separate values, not two names for
   * two values.
   */
  public static final int Backward = 2131230724;

  /**
   * After CENTER at 2131230725 the next value is 2131230728, for FixedBehind, and neither run
   * holds 2131230726 or 2131230727. The values are not a dense sequence, so a field's number
   * cannot be worked out by counting lines. CENTER also differs from center, which is 2131231310.
   */
  public static final int CENTER = 2131230725;

  public static final int FixedBehind = 2131230728;

  public static final int FixedFront = 2131230729;

  public static final int Forward = 2131230730;

  /**
   * Upper-case letters come before lower-case ones in character-code order. That is why LEFT,
   * RIGHT and TOP sit near the start with low values, while left (2131232131), right (2131232724)
   * and top (2131232964) come much later in the same run.
   */
  public static final int LEFT = 2131230731;

  public static final int MatchLayout = 2131230733;

  public static final int NO_DEBUG = 2131230734;

  public static final int RIGHT = 2131230735;

  /**
   * SHOW_ALL at 2131230737 follows RIGHT at 2131230735, so 2131230736 is held by no field. The
   * same holds for 2131230732, between LEFT and MatchLayout, and for 2131230740, between
   * SHOW_PROGRESS and Scale.
   */
  public static final int SHOW_ALL = 2131230737;

  public static final int SHOW_PATH = 2131230738;

  public static final int SHOW_PROGRESS = 2131230739;

  /**
   * Scale comes after SHOW_PROGRESS because an upper-case H sorts before a lower-case c. Its
   * value, 2131230741, has no link to scale, which is 2131232785.
   */
  public static final int Scale = 2131230741;

  public static final int TOP = 2131230742;

  public static final int TOP_END = 2131230743;

  public static final int TOP_START = 2131230744;

  /**
   * Translate, at 2131230745, is the last upper-case name. accelerate follows at 2131230746 with
   * no gap, so the step from upper-case to lower-case names costs no value.
   */
  public static final int Translate = 2131230745;

  public static final int accelerate = 2131230746;

  public static final int accessibility_action_clickable_span = 2131230747;

  /**
   * The custom action fields are ordered by their names as text, not as numbers, and take the 32
   * values from 2131230748 to 2131230779 with no gap. So _0 is 2131230748 and _1 is 2131230749,
   * but _10 is 2131230750 and _2 is 2131230760. Adding an index N to the value of _0 finds the
   * right field only when N is 0 or 1. For N = 2 it yields 2131230750, which belongs to _10.
   */
  public static final int accessibility_custom_action_0 = 2131230748;

  public static final int accessibility_custom_action_1 = 2131230749;

  public static final int accessibility_custom_action_10 = 2131230750;

  public static final int accessibility_custom_action_11 = 2131230751;

  public static final int accessibility_custom_action_12 = 2131230752;

  public static final int accessibility_custom_action_13 = 2131230753;

  public static final int accessibility_custom_action_14 = 2131230754;

  public static final int accessibility_custom_action_15 = 2131230755;

  public static final int accessibility_custom_action_16 = 2131230756;

  public static final int accessibility_custom_action_17 = 2131230757;

  public static final int accessibility_custom_action_18 = 2131230758;

  public static final int accessibility_custom_action_19 = 2131230759;

  /**
   * _2 follows _19, not _1. The character after the underscore decides first, so the ten names _10
   * to _19, which start with 1, all come before it.
   */
  public static final int accessibility_custom_action_2 = 2131230760;

  public static final int accessibility_custom_action_20 = 2131230761;

  public static final int accessibility_custom_action_21 = 2131230762;

  public static final int accessibility_custom_action_22 = 2131230763;

  public static final int accessibility_custom_action_23 = 2131230764;

  public static final int accessibility_custom_action_24 = 2131230765;

  public static final int accessibility_custom_action_25 = 2131230766;

  public static final int accessibility_custom_action_26 = 2131230767;

  public static final int accessibility_custom_action_27 = 2131230768;

  public static final int accessibility_custom_action_28 = 2131230769;

  public static final int accessibility_custom_action_29 = 2131230770;

  public static final int accessibility_custom_action_3 = 2131230771;

  public static final int accessibility_custom_action_30 = 2131230772;

  public static final int accessibility_custom_action_31 = 2131230773;

  public static final int accessibility_custom_action_4 = 2131230774;

  public static final int accessibility_custom_action_5 = 2131230775;

  public static final int accessibility_custom_action_6 = 2131230776;

  public static final int accessibility_custom_action_7 = 2131230777;

  public static final int accessibility_custom_action_8 = 2131230778;

  /**
   * _9 closes the run at 2131230779. The next value is 2131230786, for action0, so 2131230780 to
   * 2131230785 are held by no field in either run.
   */
  public static final int accessibility_custom_action_9 = 2131230779;

  public static final int action0 = 2131230786;

  public static final int action_bar = 2131230787;

  public static final int action_bar_activity_content = 2131230788;

  public static final int action_bar_container = 2131230789;

  public static final int action_bar_root = 2131230790;

  public static final int action_bar_spinner = 2131230791;

  public static final int action_bar_subtitle = 2131230792;

  public static final int action_bar_title = 2131230793;

  public static final int action_container = 2131230794;

  public static final int action_context_bar = 2131230795;

  public static final int action_divider = 2131230796;

  public static final int action_image = 2131230797;

  public static final int action_menu_divider = 2131230798;

  public static final int action_menu_presenter = 2131230799;

  public static final int action_mode_bar = 2131230800;

  public static final int action_mode_bar_stub = 2131230801;

  public static final int action_mode_close_button = 2131230802;

  public static final int action_text = 2131230803;

  public static final int actions = 2131230804;

  public static final int activity_chooser_view_content = 2131230805;

  public static final int add = 2131230806;

  public static final int address = 2131230815;

  public static final int adjust_height = 2131230816;

  /**
   * adjust_width is 2131230817 and the next field in the text, garrimex_alert_faq, is 2131230824,
   * so 2131230818 to 2131230823 are held by no field.
   */
  public static final int adjust_width = 2131230817;

  /**
   * The garrimex fields fill every value from 2131230824 to 2131230985, one value per field. By
   * name they would sort after fu_effect_recycler, yet here they sit between adjust_width and
   * alertTitle, so name order and value order disagree across this block. When looking for the
   * field next to a value, search by value rather than by alphabetical position.
   */
  public static final int garrimex_alert_faq = 2131230824;

  public static final int garrimex_bot_faq_progressbar = 2131230825;

  public static final int garrimex_bot_faq_web_main = 2131230826;

  public static final int garrimex_bottom_area = 2131230827;

  public static final int garrimex_btn_back = 2131230828;

  public static final int garrimex_btn_conversation = 2131230829;

  public static final int garrimex_critic_bad = 2131230830;

  public static final int garrimex_critic_good = 2131230831;

  /**
   * garrimex_critic_result and garrimex_msg_critic_result each have a variant ending in 2 that is
   * exactly one higher: 2131230832 and 2131230833, then 2131230906 and 2131230907. The bare name
   * sorts first because a shorter name comes before any longer name that begins with it.
   */
  public static final int garrimex_critic_result = 2131230832;

  public static final int garrimex_critic_result2 = 2131230833;

  /**
   * These ten fields are ordered by the spelling of the number words, so their values do not
   * follow counting order. eight is 2131230834, one is 2131230838, ten is 2131230841 and two is
   * 2131230843. Code that maps a rating n to one of these fields has to name each field, not add n
   * to a base value.
   */
  public static final int garrimex_ctv_evaluation_suggest_eight = 2131230834;

  public static final int garrimex_ctv_evaluation_suggest_five = 2131230835;

  public static final int garrimex_ctv_evaluation_suggest_four = 2131230836;

  public static final int garrimex_ctv_evaluation_suggest_nine = 2131230837;

  public static final int garrimex_ctv_evaluation_suggest_one = 2131230838;

  public static final int garrimex_ctv_evaluation_suggest_seven = 2131230839;

  public static final int garrimex_ctv_evaluation_suggest_six = 2131230840;

  public static final int garrimex_ctv_evaluation_suggest_ten = 2131230841;

  public static final int garrimex_ctv_evaluation_suggest_three = 2131230842;

  public static final int garrimex_ctv_evaluation_suggest_two = 2131230843;

  public static final int garrimex_elva_card_date = 2131230844;

  public static final int garrimex_elva_card_img = 2131230845;

  public static final int garrimex_elva_card_title = 2131230846;

  public static final int garrimex_et_evaluation_suggest = 2131230847;

  public static final int garrimex_et_faq_search = 2131230848;

  public static final int garrimex_et_feedback_msg = 2131230849;

  public static final int garrimex_faq_bottom_area = 2131230850;

  public static final int garrimex_faq_helpful_button = 2131230851;

  public static final int garrimex_faq_list = 2131230852;

  public static final int garrimex_faq_list_container = 2131230853;

  public static final int garrimex_faq_list_ll = 2131230854;

  public static final int garrimex_faq_list_rl = 2131230855;

  public static final int garrimex_faq_list_tv = 2131230856;

  public static final int garrimex_faq_progressbar = 2131230857;

  public static final int garrimex_faq_question_footer = 2131230858;

  public static final int garrimex_faq_question_footer_message = 2131230859;

  public static final int garrimex_faq_unhelpful_button = 2131230860;

  public static final int garrimex_faq_web_main = 2131230861;

  public static final int garrimex_fl_op_vg_layout = 2131230862;

  public static final int garrimex_ib_op_faqlist = 2131230863;

  public static final int garrimex_imageBotView = 2131230864;

  public static final int garrimex_imageView = 2131230865;

  /**
   * garrimex_imageView1 is 2131230866 and garrimex_imageView1Parent is 2131230867, ahead of
   * garrimex_imageView2 at 2131230868, because the digit is compared before the added suffix. Each
   * of the three Parent fields in this block is one above its base name. The other two pairs are
   * input_send_btn (2131230872 and 2131230873) and open_album (2131230925 and 2131230926).
   */
  public static final int garrimex_imageView1 = 2131230866;

  public static final int garrimex_imageView1Parent = 2131230867;

  public static final int garrimex_imageView2 = 2131230868;

  public static final int garrimex_imageViewFull = 2131230869;

  public static final int garrimex_indicateId = 2131230870;

  public static final int garrimex_input_edit = 2131230871;

  public static final int garrimex_input_send_btn = 2131230872;

  public static final int garrimex_input_send_btnParent = 2131230873;

  public static final int garrimex_iv_faq_reddot_alert = 2131230874;

  public static final int garrimex_iv_faq_search_clear = 2131230875;

  public static final int garrimex_iv_gantanhao_content = 2131230876;

  public static final int garrimex_iv_op_reddot_alert = 2131230877;

  public static final int garrimex_iv_reddot_alert = 2131230878;

  public static final int garrimex_iv_webfaq_reddot_alert = 2131230879;

  public static final int garrimex_layout_btn_conversation = 2131230880;

  public static final int garrimex_line_shadow = 2131230881;

  public static final int garrimex_ll_ab_faq_webview_close = 2131230882;

  public static final int garrimex_ll_bot_faq_web_close = 2131230883;

  public static final int garrimex_ll_bot_faq_web_net_err = 2131230884;

  public static final int garrimex_ll_chatmain_layout = 2131230885;

  public static final int garrimex_ll_evaluation_feedback = 2131230886;

  public static final int garrimex_ll_evaluation_tv = 2131230887;

  public static final int garrimex_ll_faq_help_left = 2131230888;

  public static final int garrimex_ll_faq_help_right = 2131230889;

  public static final int garrimex_ll_faq_layout = 2131230890;

  public static final int garrimex_ll_faq_net_err = 2131230891;

  public static final int garrimex_ll_faq_search_icon = 2131230892;

  public static final int garrimex_ll_msg_server_nickname = 2131230893;

  public static final int garrimex_ll_op_listview_item = 2131230894;

  public static final int garrimex_ll_web_layout = 2131230895;

  public static final int garrimex_ll_webfaq_net_err = 2131230896;

  public static final int garrimex_load_vedio_anim = 2131230897;

  public static final int garrimex_lv_op_list_faq = 2131230898;

  public static final int garrimex_mRadioGroup_content_IntegralShop = 2131230899;

  public static final int garrimex_mRadioGroup_content_ll = 2131230900;

  public static final int garrimex_mViewPager_IntegralShop = 2131230901;

  public static final int garrimex_main_title = 2131230902;

  public static final int garrimex_msg_action_area = 2131230903;

  public static final int garrimex_msg_critic = 2131230904;

  public static final int garrimex_msg_critic_main = 2131230905;

  public static final int garrimex_msg_critic_result = 2131230906;

  public static final int garrimex_msg_critic_result2 = 2131230907;

  public static final int garrimex_msg_left_area = 2131230908;

  public static final int garrimex_msg_left_content = 2131230909;

  public static final int garrimex_msg_left_main = 2131230910;

  public static final int garrimex_msg_left_time_layout = 2131230911;

  public static final int garrimex_msg_left_timestr = 2131230912;

  public static final int garrimex_msg_left_url = 2131230913;

  public static final int garrimex_msg_left_url2 = 2131230914;

  public static final int garrimex_msg_list = 2131230915;

  public static final int garrimex_msg_list_container = 2131230916;

  public static final int garrimex_msg_ll = 2131230917;

  public static final int garrimex_msg_middle_main = 2131230918;

  public static final int garrimex_msg_middle_text = 2131230919;

  public static final int garrimex_msg_right_area = 2131230920;

  public static final int garrimex_msg_right_content = 2131230921;

  public static final int garrimex_msg_store_review = 2131230922;

  public static final int garrimex_op_power = 2131230923;

  public static final int garrimex_op_textView = 2131230924;

  public static final int garrimex_open_album = 2131230925;

  public static final int garrimex_open_albumParent = 2131230926;

  public static final int garrimex_pb_loading = 2131230927;

  public static final int garrimex_pb_loading_content = 2131230928;

  public static final int garrimex_pb_loading_op = 2131230929;

  public static final int garrimex_power = 2131230930;

  public static final int garrimex_ratingBar1 = 2131230931;

  /**
   * The double underscore is part of the name. It makes this field sort before
   * garrimex_rl_ab_faq_back, because the underscore precedes a lowercase letter.
   */
  public static final int garrimex_rl__msg_up = 2131230932;

  public static final int garrimex_rl_ab_faq_back = 2131230933;

  public static final int garrimex_rl_ab_webfaq_back = 2131230934;

  public static final int garrimex_rl_back = 2131230935;

  public static final int garrimex_rl_bot_faq_web = 2131230936;

  public static final int garrimex_rl_bot_faq_web_close = 2131230937;

  public static final int garrimex_rl_bot_faq_web_layout = 2131230938;

  public static final int garrimex_rl_bot_faq_webview = 2131230939;

  public static final int garrimex_rl_btn_evaluation = 2131230940;

  public static final int garrimex_rl_btn_store_review = 2131230941;

  public static final int garrimex_rl_evaluation = 2131230942;

  public static final int garrimex_rl_evaluation2 = 2131230943;

  public static final int garrimex_rl_faq_search = 2131230944;

  /**
   * garrimex_rl_id1, _id2 and _id3 hold 2131230945, 2131230946 and 2131230947. With single-digit
   * suffixes, text order and counting order agree, unlike the custom action fields near the top.
   */
  public static final int garrimex_rl_id1 = 2131230945;

  public static final int garrimex_rl_id2 = 2131230946;

  public static final int garrimex_rl_id3 = 2131230947;

  public static final int garrimex_rl_line_shadow2 = 2131230948;

  public static final int garrimex_rl_op_back = 2131230949;

  public static final int garrimex_rl_op_layout = 2131230950;

  public static final int garrimex_rl_op_title_bar = 2131230951;

  public static final int garrimex_rl_power = 2131230952;

  public static final int garrimex_rl_webview = 2131230953;

  public static final int garrimex_store_review = 2131230954;

  public static final int garrimex_textView = 2131230955;

  public static final int garrimex_textView2 = 2131230956;

  public static final int garrimex_title = 2131230957;

  public static final int garrimex_tv_alert_faq_item = 2131230958;

  public static final int garrimex_tv_bot_faq_web_net_retry = 2131230959;

  public static final int garrimex_tv_evaluation = 2131230960;

  public static final int garrimex_tv_evaluation_hated = 2131230961;

  public static final int garrimex_tv_evaluation_loved = 2131230962;

  public static final int garrimex_tv_faq_conversation = 2131230963;

  public static final int garrimex_tv_faq_helpful_r = 2131230964;

  public static final int garrimex_tv_faq_question_message_r = 2131230965;

  public static final int garrimex_tv_faq_title = 2131230966;

  public static final int garrimex_tv_faq_unhelpful_r = 2131230967;

  public static final int garrimex_tv_feedback_no = 2131230968;

  public static final int garrimex_tv_feedback_yes = 2131230969;

  public static final int garrimex_tv_msg_server_nickname = 2131230970;

  public static final int garrimex_tv_net_retry = 2131230971;

  public static final int garrimex_tv_op_conversation = 2131230972;

  public static final int garrimex_tv_op_title = 2131230973;

  public static final int garrimex_tv_search_faq_not_found = 2131230974;

  public static final int garrimex_tv_title = 2131230975;

  public static final int garrimex_tv_webfaq_conversation = 2131230976;

  public static final int garrimex_tv_webfaq_net_retry = 2131230977;

  public static final int garrimex_tv_webfaq_title = 2131230978;

  public static final int garrimex_upload_image_prog = 2131230979;

  public static final int garrimex_upload_img = 2131230980;

  public static final int garrimex_videoView = 2131230981;

  /**
   * The four xzspfw fields close the garrimex block, holding 2131230982 to 2131230985, and the
   * bare name comes first because it is a prefix of the other three.
   */
  public static final int garrimex_xzspfw = 2131230982;

  public static final int garrimex_xzspfw_content = 2131230983;

  public static final int garrimex_xzspfw_parent = 2131230984;

  public static final int garrimex_xzspfw_title = 2131230985;

  /**
   * alertTitle restarts the ordinary lower-case sequence at 2131230989, after the garrimex block
   * ends at 2131230985. That leaves 2131230986 to 2131230988 held by no field.
   */
  public static final int alertTitle = 2131230989;

  public static final int aligned = 2131230990;

  public static final int all = 2131230991;

  public static final int always = 2131230993;

  public static final int anchor_call_too_much_dialog_confirm_button = 2131230994;

  public static final int anchor_call_too_much_dialog_desc = 2131230995;

  public static final int animateToEnd = 2131230996;

  public static final int animateToStart = 2131230997;

  public static final int anonymous_tips = 2131231001;

  public static final int arrow = 2131231018;

  public static final int asConfigured = 2131231019;

  public static final int async = 2131231020;

  public static final int auto = 2131231024;

  public static final int autoComplete = 2131231025;

  public static final int autoCompleteToEnd = 2131231026;

  public static final int autoCompleteToStart = 2131231027;

  /**
   * automatic (2131231028) and backward (2131231039) bracket avatar, which is 2131231029 and is
   * listed in the second run. Scanning only this run for the value after automatic would miss it.
   */
  public static final int automatic = 2131231028;

  public static final int backward = 2131231039;

  public static final int banner_body = 2131231041;

  public static final int banner_content_root = 2131231042;

  public static final int banner_image = 2131231043;

  public static final int banner_root = 2131231044;

  public static final int banner_title = 2131231045;

  public static final int barrier = 2131231048;

  public static final int baseline = 2131231049;

  /**
   * The beauty fields run without a gap from 2131231050 here to 2131231080 for
   * beauty_tab_item_icon, and become_vip_tv takes 2131231081. Inside the group, the spelling of
   * each suffix alone decides the order, so blur_level, cheek_narrow and cheek_small take
   * 2131231050 to 2131231052.
   */
  public static final int beauty_box_blur_level = 2131231050;

  public static final int beauty_box_cheek_narrow = 2131231051;

  public static final int beauty_box_cheek_small = 2131231052;

  public static final int beauty_box_cheek_thinning = 2131231053;

  public static final int beauty_box_cheek_v = 2131231054;

  public static final int beauty_box_color_level = 2131231055;

  public static final int beauty_box_eye_bright = 2131231056;

  public static final int beauty_box_eye_enlarge = 2131231057;

  public static final int beauty_box_heavy_blur = 2131231058;

  public static final int beauty_box_img = 2131231059;

  public static final int beauty_box_intensity_chin = 2131231060;

  public static final int beauty_box_intensity_forehead = 2131231061;

  public static final int beauty_box_intensity_mouth = 2131231062;

  public static final int beauty_box_intensity_nose = 2131231063;

  public static final int beauty_box_red_level = 2131231064;

  public static final int beauty_box_skin_detect = 2131231065;

  public static final int beauty_box_text = 2131231066;

  public static final int beauty_box_tooth_whiten = 2131231067;

  public static final int beauty_face_shape_line = 2131231068;

  public static final int beauty_group_face_shape = 2131231069;

  public static final int beauty_group_skin_beauty = 2131231070;

  public static final int beauty_line = 2131231071;

  public static final int beauty_radio_face_shape = 2131231072;

  public static final int beauty_radio_filter = 2131231073;

  public static final int beauty_radio_group = 2131231074;

  public static final int beauty_radio_skin_beauty = 2131231075;

  public static final int beauty_radio_stickers = 2131231076;

  public static final int beauty_seek_bar = 2131231077;

  public static final int beauty_single_face_effect_dialog_recyclerView = 2131231078;

  public static final int beauty_tab_item_bg = 2131231079;

  public static final int beauty_tab_item_icon = 2131231080;

  public static final int become_vip_tv = 2131231081;

  /**
   * beginning is 2131231083, which leaves 2131231082, just after become_vip_tv, held by no field
   * in either run.
   */
  public static final int beginning = 2131231083;

  public static final int bg = 2131231084;

  public static final int blocking = 2131231090;

  public static final int body_scroll = 2131231091;

  /**
   * bottom_camera_img is 2131231097. The lower-case bottom, from the second run, is 2131231095 and
   * falls between body_scroll at 2131231091 and this field.
   */
  public static final int bottom_camera_img = 2131231097;

  public static final int bottom_menu_layout = 2131231102;

  public static final int bottom_picture_img = 2131231103;

  public static final int bottom_present_img = 2131231104;

  public static final int bottom_top_top = 2131231106;

  public static final int bottom_tristaleView = 2131231107;

  public static final int bottom_video_img = 2131231108;

  public static final int bounce = 2131231109;

  public static final int box_count = 2131231110;

  public static final int browser_actions_header_text = 2131231111;

  public static final int browser_actions_menu_item_icon = 2131231112;

  public static final int browser_actions_menu_item_text = 2131231113;

  public static final int browser_actions_menu_items = 2131231114;

  public static final int browser_actions_menu_view = 2131231115;

  public static final int bt_bad_quality_exit = 2131231116;

  public static final int bt_bad_quality_wait = 2131231117;

  public static final int bt_match_invite_accept = 2131231119;

  public static final int bt_match_invite_refuse = 2131231120;

  public static final int bt_match_invited_accept = 2131231121;

  public static final int bt_match_invited_refuse = 2131231122;

  /**
   * btnAdd and btn_add are separate fields, 2131231130 and 2131231142. Likewise btnCancel is
   * 2131231131 while btn_cancel is 2131231156. Capital letters sort before the underscore, so
   * every btnX name here comes before every btn_x name.
   */
  public static final int btnAdd = 2131231130;

  public static final int btnCancel = 2131231131;

  public static final int btnQuit = 2131231135;

  public static final int btnRecharge = 2131231136;

  public static final int btn_action = 2131231141;

  /**
   * Between btn_add at 2131231142 and btn_choose at 2131231163 this run holds nothing. btn_back
   * (2131231153) and btn_cancel (2131231156) from the second run sit in that gap.
   */
  public static final int btn_add = 2131231142;

  public static final int btn_choose = 2131231163;

  public static final int btn_clear_chat_record = 2131231169;

  public static final int btn_close = 2131231170;

  public static final int btn_close_follow = 2131231171;

  public static final int btn_close_unlock_message = 2131231172;

  public static final int btn_dialog_accept = 2131231183;

  public static final int btn_dialog_confirm = 2131231184;

  public static final int btn_dialog_later = 2131231185;

  public static final int btn_dialog_other = 2131231186;

  public static final int btn_dialog_send = 2131231187;

  public static final int btn_follow = 2131231195;

  public static final int btn_follow_group = 2131231196;

  public static final int btn_home = 2131231204;

  public static final int btn_not_update = 2131231219;

  public static final int btn_option_more = 2131231221;

  public static final int btn_price_tip = 2131231225;

  public static final int btn_recharge_guide_both = 2131231230;

  public static final int btn_reload = 2131231232;

  public static final int btn_send = 2131231238;

  public static final int btn_send_group = 2131231239;

  public static final int btn_send_lian = 2131231240;

  public static final int btn_update = 2131231257;

  public static final int btn_video = 2131231261;

  public static final int btn_voice = 2131231262;

  public static final int btn_voice_record = 2131231265;

  public static final int btn_voice_record_edit = 2131231266;

  public static final int bubble = 2131231268;

  public static final int bubbleLayout = 2131231269;

  /**
   * The photo fields take 2131231270 to 2131231281 and the video fields continue from 2131231282
   * to 2131231294. The two sets do not have the same suffixes: in this class time_progress exists
   * only for photo, and video_icon and video_view only for video. As a result the distance between
   * matching fields changes. blur_bg is 12 apart, but time_progress_bg is 2131231281 for photo and
   * 2131231292 for video, only 11 apart.
   */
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

  public static final int cancel_action = 2131231304;

  public static final int cancel_button = 2131231305;

  public static final int card_content_root = 2131231307;

  public static final int card_root = 2131231308;

  public static final int center = 2131231310;

  public static final int center_horizontal = 2131231311;

  public static final int center_img = 2131231313;

  public static final int center_vertical = 2131231314;

  public static final int certification_icon = 2131231315;

  public static final int chain = 2131231317;

  /**
   * The anchor fields fill 2131231320 to 2131231338 and the audience fields 2131231339 to
   * 2131231356. Their suffix lists differ (bottom_line and top_line here, income_group there), so
   * the offset between matching suffixes shifts. avatar is 19 apart (2131231320 against
   * 2131231339), but video_end_area is 18 apart (2131231338 against 2131231356).
   */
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

  /**
   * chat_info_tv is 2131231358. The value just below it, 2131231357, which comes right after the
   * audience video_end_area, is held by no field.
   */
  public static final int chat_info_tv = 2131231358;

  public static final int chat_tips_item_tips = 2131231359;

  /**
   * This field, 2131231370, is the only anchor play-and-push field in this run. Its neighbours by
   * value, avatar at 2131231369 and camera_switch_button at 2131231371, are in the second run. The
   * four chat_v2 fields below are split the same way, so the chat_v2 range from 2131231360 to
   * 2131231424 is complete only when both runs are read together.
   */
  public static final int chat_v2_anchor_play_and_push_fragment_bottom_button_container = 2131231370;

  /**
   * name_area is 2131231394. It lies between chat_v2_audience_incoming_call_fragment_name
   * (2131231393) and _price (2131231395), both in the second run, and the two name fields differ
   * only by the _area suffix.
   */
  public static final int chat_v2_audience_incoming_call_fragment_name_area = 2131231394;

  public static final int chat_v2_audience_play_and_push_fragment_bottom_button_container = 2131231402;

  /**
   * push_cover is 2131231417, wedged between _push (2131231416) and _push_group (2131231418),
   * which are both in the second run.
   */
  public static final int chat_v2_audience_play_and_push_fragment_push_cover = 2131231417;

  /**
   * chat_v2_end_price, 2131231424, is the top of the chat_v2 range and comes right after the
   * audience timer_group, 2131231423, in the second run.
   */
  public static final int chat_v2_end_price = 2131231424;

  public static final int checkbox = 2131231427;

  public static final int checked = 2131231431;

  /**
   * chip, chip1, chip2, chip3 and chip_group take 2131231432 to 2131231436 in that order. A name
   * that is a prefix of another comes first, and digits sort before the underscore.
   */
  public static final int chip = 2131231432;

  public static final int chip1 = 2131231433;

  public static final int chip2 = 2131231434;

  public static final int chip3 = 2131231435;

  public static final int chip_group = 2131231436;

  public static final int chronometer = 2131231438;

  public static final int circle_center = 2131231439;

  public static final int cl_bar = 2131231451;

  public static final int cl_body = 2131231452;

  public static final int cl_user = 2131231465;

  public static final int clamp = 2131231470;

  public static final int clear_text = 2131231471;

  public static final int clip_horizontal = 2131231472;

  public static final int clip_vertical = 2131231473;

  /**
   * clockwise is 2131231474 and coin is 2131231476. The value between them, 2131231475, belongs to
   * close_button in the second run. close_button is also a different field from btn_close
   * (2131231170) and iv_close (2131231980).
   */
  public static final int clockwise = 2131231474;

  public static final int coin = 2131231476;

  public static final int coin_name = 2131231478;

  public static final int collapseActionView = 2131231480;

  public static final int collapse_button = 2131231481;

  public static final int column = 2131231482;

  public static final int column_reverse = 2131231483;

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

  /**
   * common_layout_recyclerView (2131231519) and recyclerView (2131232696) are unrelated values
   * despite sharing a suffix, so choosing a field by its ending alone can pick the wrong number.
   */
  public static final int common_layout_recyclerView = 2131231519;

  public static final int confirm_button = 2131231521;

  public static final int confirmation_code = 2131231523;

  /**
   * content is 2131231528. container, at 2131231525, lies just below it but is listed in the
   * second run, while contentPanel and content_image follow at 2131231529 and 2131231531.
   */
  public static final int content = 2131231528;

  public static final int contentPanel = 2131231529;

  public static final int content_image = 2131231531;

  public static final int contiguous = 2131231535;

  public static final int control_recycler_img = 2131231536;

  public static final int control_recycler_text = 2131231537;

  public static final int coordinator = 2131231538;

  public static final int cos = 2131231539;

  public static final int count_down_time = 2131231540;

  public static final int counterclockwise = 2131231541;

  public static final int cover = 2131231543;

  public static final int custom = 2131231547;

  public static final int customPanel = 2131231548;

  public static final int cut = 2131231549;

  public static final int danmu = 2131231550;

  public static final int dark = 2131231551;

  public static final int datePicker = 2131231553;

  public static final int date_picker_actions = 2131231554;

  public static final int decelerate = 2131231555;

  public static final int decelerateAndComplete = 2131231556;

  public static final int decor_content_parent = 2131231557;

  public static final int default_activity_button = 2131231558;

  public static final int deltaRelative = 2131231560;

  public static final int design_bottom_sheet = 2131231567;

  public static final int design_menu_item_action_area = 2131231568;

  public static final int design_menu_item_action_area_stub = 2131231569;

  public static final int design_menu_item_text = 2131231570;

  public static final int design_navigation_view = 2131231571;

  public static final int dialog_button = 2131231572;

  public static final int disableHome = 2131231576;

  public static final int disjoint = 2131231579;

  public static final int display_always = 2131231580;

  public static final int disposable = 2131231581;

  public static final int dot_loading = 2131231584;

  public static final int dragDown = 2131231587;

  public static final int dragEnd = 2131231588;

  public static final int dragLeft = 2131231589;

  public static final int dragRight = 2131231590;

  public static final int dragStart = 2131231591;

  public static final int dragUp = 2131231592;

  public static final int dropdown_menu = 2131231594;

  public static final int easeIn = 2131231599;

  public static final int easeInOut = 2131231600;

  public static final int easeOut = 2131231601;

  public static final int edge_bottom = 2131231602;

  public static final int edge_left = 2131231603;

  public static final int edge_right = 2131231604;

  public static final int edge_top = 2131231605;

  public static final int edit_content_length = 2131231610;

  public static final int edit_layout = 2131231614;

  public static final int edit_query = 2131231616;

  public static final int edith_viewPager_pointId = 2131231617;

  public static final int elastic = 2131231618;

  public static final int end = 2131231621;

  public static final int endToStart = 2131231622;

  public static final int end_padder = 2131231623;

  public static final int etCommonWords = 2131231628;

  public static final int evaluation_tips = 2131231638;

  public static final int expand_activities_button = 2131231640;

  public static final int expanded_menu = 2131231641;

  public static final int face_shape_radio_layout = 2131231643;

  public static final int fade = 2131231644;

  public static final int fill = 2131231701;

  public static final int fill_horizontal = 2131231702;

  public static final int fill_vertical = 2131231703;

  public static final int filled = 2131231704;

  public static final int filter_recycle_view = 2131231706;

  public static final int fixed = 2131231710;

  public static final int fl_delete = 2131231712;

  public static final int fl_face_shape_items = 2131231713;

  public static final int fl_no_title = 2131231714;

  public static final int fl_title = 2131231718;

  public static final int flex_end = 2131231720;

  public static final int flex_start = 2131231721;

  public static final int flip = 2131231722;

  public static final int floating = 2131231723;

  public static final int flow_layout = 2131231724;

  public static final int footer = 2131231727;

  public static final int foreground_notification_content = 2131231728;

  public static final int foreground_notification_title = 2131231729;

  public static final int forever = 2131231730;

  public static final int forward = 2131231731;

  public static final int free_video_activity_close_button = 2131231734;

  public static final int free_video_activity_thumb_bg = 2131231735;

  public static final int free_video_activity_video_bg = 2131231736;

  public static final int free_video_activity_video_icon = 2131231737;

  public static final int fu_anchor_effect_recycler = 2131231738;

  public static final int fu_effect_recycler = 2131231739;

  public static final int ghost_view = 2131231749;

  public static final int ghost_view_holder = 2131231750;

  public static final int gif_gift_tip = 2131231752;

  public static final int gif_gift_tip_group = 2131231753;

  public static final int gift_count = 2131231756;

  public static final int gift_gif = 2131231757;

  /**
   * gift_group_1 and gift_group_2 are 2131231758 and 2131231759, and gift_group_count follows at
   * 2131231760 because digits sort before letters.
   */
  public static final int gift_group_1 = 2131231758;

  public static final int gift_group_2 = 2131231759;

  public static final int gift_group_count = 2131231760;

  public static final int gift_icon = 2131231761;

  public static final int gift_name = 2131231762;

  public static final int gift_svga = 2131231764;

  public static final int give = 2131231765;

  public static final int give_group = 2131231766;

  public static final int glide_custom_view_target_tag = 2131231767;

  public static final int glide_tag = 2131231768;

  public static final int gone = 2131231770;

  /**
   * groupBtn, at 2131231774, follows gone at 2131231770. group itself, 2131231773, is in the
   * second run. A capital B sorts before the underscore, so groupBtn comes before group_anchor at
   * 2131231781.
   */
  public static final int groupBtn = 2131231774;

  public static final int group_anchor = 2131231781;

  public static final int group_body = 2131231782;

  public static final int group_divider = 2131231786;

  public static final int group_no_words = 2131231791;

  public static final int guideline = 2131231808;

  public static final int hardware = 2131231809;

  public static final int header = 2131231811;

  public static final int header_title = 2131231814;

  public static final int home = 2131231823;

  public static final int homeAsUp = 2131231824;

  public static final int honorRequest = 2131231825;

  public static final int horizontal = 2131231826;

  public static final int icon = 2131231828;

  public static final int icon_fail = 2131231829;

  public static final int icon_group = 2131231830;

  public static final int icon_only = 2131231831;

  public static final int ifRoom = 2131231834;

  public static final int ignore = 2131231835;

  public static final int ignoreRequest = 2131231836;

  public static final int im_offline_tips_dialog_content = 2131231838;

  public static final int im_offline_tips_dialog_go_online_button = 2131231839;

  /**
   * image, imageView, image_view and img are four separate values: 2131231840, 2131231847,
   * 2131231851 and 2131231860. The camelCase and underscore spellings of the same words never
   * share a value in this class, so a spelling slip silently selects another number.
   */
  public static final int image = 2131231840;

  public static final int imageView = 2131231847;

  public static final int image_content_root = 2131231849;

  public static final int image_root = 2131231850;

  public static final int image_view = 2131231851;

  public static final int image_view_crop = 2131231852;

  public static final int image_view_logo = 2131231853;

  public static final int image_view_state_aspect_ratio = 2131231855;

  public static final int image_view_state_rotate = 2131231856;

  public static final int image_view_state_scale = 2131231857;

  public static final int img = 2131231860;

  /**
   * The in_chatting_top_up_success_dialog fields are bg at 2131231865, icon at 2131231866 and root
   * at 2131231867, and root is listed in the second run. impress, at 2131231862, also comes from
   * the second run and sits just above img.
   */
  public static final int in_chatting_top_up_success_dialog_bg = 2131231865;

  public static final int in_chatting_top_up_success_dialog_icon = 2131231866;

  public static final int incompressible = 2131231868;

  public static final int indicator_container = 2131231873;

  public static final int info = 2131231874;

  public static final int inline = 2131231875;

  public static final int inner_img = 2131231876;

  public static final int input = 2131231877;

  /**
   * invisible is 2131231900. interest, at 2131231888 in the second run, falls between input
   * (2131231877) and this field.
   */
  public static final int invisible = 2131231900;

  public static final int inward = 2131231901;

  public static final int italic = 2131231902;

  public static final int item_check = 2131231903;

  public static final int item_root = 2131231927;

  public static final int item_touch_helper_previous_elevation = 2131231928;

  /**
   * ivBack, ivClose and ivSort use camelCase and come before every iv_ name. ivClose (2131231939)
   * and iv_close (2131231980) differ, as do ivSort (2131231954) and iv_sort (2131232082).
   */
  public static final int ivBack = 2131231934;

  public static final int ivClose = 2131231939;

  public static final int ivCommit = 2131231941;

  public static final int ivSort = 2131231954;

  public static final int iv_add = 2131231955;

  public static final int iv_avatar = 2131231961;

  public static final int iv_close = 2131231980;

  public static final int iv_coin = 2131231982;

  public static final int iv_empty = 2131231996;

  public static final int iv_icon = 2131232039;

  public static final int iv_lock = 2131232046;

  public static final int iv_makeup = 2131232048;

  public static final int iv_manage = 2131232049;

  public static final int iv_match_invited_avatar = 2131232050;

  public static final int iv_no_words = 2131232057;

  public static final int iv_photo = 2131232064;

  public static final int iv_play = 2131232065;

  public static final int iv_recharge_guide_icon = 2131232073;

  public static final int iv_recover_face_shape = 2131232074;

  public static final int iv_sort = 2131232082;

  /**
   * iv_tip and iv_title are 2131232090 and 2131232091. iv_translate, at 2131232093, belongs
   * between iv_title and iv_words by value but is listed in the second run, and 2131232092 is held
   * by no field.
   */
  public static final int iv_tip = 2131232090;

  public static final int iv_title = 2131232091;

  public static final int iv_words = 2131232105;

  public static final int jumpToEnd = 2131232107;

  public static final int jumpToStart = 2131232108;

  public static final int labelGroup = 2131232109;

  public static final int labeled = 2131232110;

  public static final int large = 2131232120;

  public static final int largeLabel = 2131232121;

  public static final int layout = 2131232127;

  public static final int layout_aspect_ratio = 2131232128;

  public static final int layout_rotate_wheel = 2131232129;

  public static final int layout_scale_wheel = 2131232130;

  public static final int left = 2131232131;

  /**
   * leftToRight (2131232132) and left_to_right (2131232133) have near-identical names and adjacent
   * values. rightToLeft (2131232725) and right_to_left (2131232728) are not adjacent, because
   * right_icon and right_side lie between them.
   */
  public static final int leftToRight = 2131232132;

  public static final int left_to_right = 2131232133;

  public static final int left_tristaleView = 2131232134;

  public static final int level = 2131232136;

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

  /**
   * line, line1 and line3 are 2131232165, 2131232166 and 2131232168, and no field in either run
   * holds 2131232167.
   */
  public static final int line = 2131232165;

  public static final int line1 = 2131232166;

  public static final int line3 = 2131232168;

  public static final int linear = 2131232173;

  public static final int linearLayout = 2131232174;

  public static final int listMode = 2131232175;

  public static final int list_item = 2131232176;

  public static final int ll_confirm = 2131232188;

  public static final int ll_content = 2131232190;

  public static final int ll_name = 2131232205;

  /**
   * ll_name is 2131232205 and ll_sign is 2131232215. ll_receive_ask_message, at 2131232210 in the
   * second run, lies between them.
   */
  public static final int ll_sign = 2131232215;

  public static final int load_failure = 2131232219;

  public static final int loading = 2131232221;

  public static final int lottie_layer_name = 2131232232;

  public static final int lottie_story = 2131232234;

  public static final int map = 2131232330;

  public static final int masked = 2131232331;

  public static final int match_v3_daily_gift_dialog_root = 2131232375;

  public static final int match_v3_gender_select_dialog_bottom_area_guide_line = 2131232393;

  /**
   * The material fields and media_actions take every value from 2131232420 to 2131232439. The
   * clock and timepicker names interleave by spelling, so material_hour_tv (2131232427) is
   * followed by material_label (2131232428) and only then by material_minute_text_input
   * (2131232429).
   */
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

  public static final int menu_crop = 2131232442;

  public static final int menu_loader = 2131232443;

  public static final int message = 2131232445;

  public static final int message_body = 2131232446;

  public static final int message_title = 2131232447;

  public static final int middle = 2131232448;

  public static final int middle_line = 2131232449;

  public static final int mini = 2131232451;

  public static final int mini_content_protection = 2131232452;

  public static final int mirror = 2131232453;

  public static final int modal_content_root = 2131232454;

  public static final int modal_root = 2131232455;

  public static final int money = 2131232456;

  public static final int month_grid = 2131232457;

  public static final int month_navigation_bar = 2131232458;

  public static final int month_navigation_fragment_toggle = 2131232459;

  public static final int month_navigation_next = 2131232460;

  public static final int month_navigation_previous = 2131232461;

  public static final int month_title = 2131232462;

  public static final int more_container = 2131232464;

  public static final int motion_base = 2131232465;

  /**
   * The mtrl fields take 2131232466 to 2131232488 with no gap. mul_sign is 2131232489 and multiply
   * is 2131232491, so 2131232490 is held by no field.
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

  public static final int mtrl_picker_text_input_range_start = 2131232486;

  public static final int mtrl_picker_title_text = 2131232487;

  public static final int mtrl_view_tag_bottom_padding = 2131232488;

  public static final int mul_sign = 2131232489;

  public static final int multiply = 2131232491;

  public static final int name = 2131232558;

  public static final int navigation_header_container = 2131232567;

  public static final int never = 2131232569;

  public static final int never_display = 2131232570;

  public static final int no_data = 2131232576;

  public static final int no_data_container = 2131232577;

  public static final int none = 2131232579;

  public static final int normal = 2131232580;

  public static final int notification_background = 2131232581;

  public static final int notification_main_column = 2131232583;

  public static final int notification_main_column_container = 2131232584;

  public static final int nowrap = 2131232585;

  public static final int off = 2131232588;

  /**
   * The five oh fields take 2131232589 to 2131232593. on follows at 2131232595, so 2131232594 is
   * held by no field in either run.
   */
  public static final int oh_arch_swipe_layout_in_back = 2131232589;

  public static final int oh_arch_swipe_offset_helper = 2131232590;

  public static final int oh_do_not_intercept_keyboard_inset = 2131232591;

  public static final int oh_view_offset_helper = 2131232592;

  public static final int oh_window_inset_keyboard_area_consumer = 2131232593;

  public static final int on = 2131232595;

  public static final int open_graph = 2131232600;

  public static final int outline = 2131232606;

  public static final int outward = 2131232607;

  public static final int packed = 2131232610;

  public static final int page = 2131232611;

  public static final int parallax = 2131232614;

  public static final int parent = 2131232615;

  public static final int parentPanel = 2131232616;

  public static final int parentRelative = 2131232617;

  public static final int parent_matrix = 2131232618;

  public static final int password_toggle = 2131232620;

  public static final int path = 2131232621;

  public static final int pathRelative = 2131232622;

  public static final int percent = 2131232626;

  public static final int pin = 2131232649;

  public static final int position = 2131232657;

  public static final int postLayout = 2131232658;

  public static final int price = 2131232659;

  public static final int price_video = 2131232662;

  public static final int price_voice = 2131232663;

  public static final int primary_button = 2131232664;

  public static final int progress_bar = 2131232667;

  public static final int progress_circular = 2131232668;

  public static final int progress_horizontal = 2131232669;

  public static final int progress_tips_tv = 2131232670;

  public static final int progressbar = 2131232672;

  /**
   * radio and radioButton are 2131232683 and 2131232684, and radio_group, 2131232686, is in the
   * second run. receive_button (2131232693) and recyclerView (2131232696), also from the second
   * run, fall around rectangles (2131232695) and before red_point (2131232698).
   */
  public static final int radio = 2131232683;

  public static final int radioButton = 2131232684;

  public static final int rectangles = 2131232695;

  public static final int red_point = 2131232698;

  public static final int refreshLayout = 2131232699;

  public static final int refreshView = 2131232701;

  public static final int repeat = 2131232706;

  /**
   * The report fields run from 2131232708 to 2131232719 without a gap, with the option, v2 dialog
   * and v3 dialog names grouped by spelling, and restart follows at 2131232720. The v2 and v3
   * dialogs have different suffix sets, so cancel_button is 2131232711 in one and 2131232716 in
   * the other.
   */
  public static final int report_option_content = 2131232708;

  public static final int report_option_item_v2_checkBox = 2131232709;

  public static final int report_option_item_v2_content = 2131232710;

  public static final int report_v2_dialog_cancel_button = 2131232711;

  public static final int report_v2_dialog_confirm_button = 2131232712;

  public static final int report_v2_dialog_loadingView = 2131232713;

  public static final int report_v2_dialog_options_container = 2131232714;

  public static final int report_v2_dialog_options_content_group = 2131232715;

  public static final int report_v3_dialog_cancel_button = 2131232716;

  public static final int report_v3_dialog_content_area = 2131232717;

  public static final int report_v3_dialog_loadingView = 2131232718;

  public static final int report_v3_dialog_report_options_container = 2131232719;

  public static final int restart = 2131232720;

  public static final int reverse = 2131232721;

  public static final int reverseSawtooth = 2131232722;

  public static final int right = 2131232724;

  public static final int rightToLeft = 2131232725;

  public static final int right_icon = 2131232726;

  public static final int right_side = 2131232727;

  public static final int right_to_left = 2131232728;

  public static final int right_tristaleView = 2131232729;

  public static final int root = 2131232756;

  public static final int rootView = 2131232757;

  public static final int rootlayout = 2131232758;

  public static final int rotate_scroll_wheel = 2131232759;

  public static final int rounded = 2131232760;

  public static final int row = 2131232761;

  public static final int row_index_key = 2131232762;

  public static final int row_reverse = 2131232763;

  public static final int rv_share_platforms = 2131232773;

  public static final int save_non_transition_alpha = 2131232781;

  public static final int save_overlay_view = 2131232782;

  public static final int sawtooth = 2131232783;

  /**
   * scale (2131232785) and scale_scroll_wheel (2131232786) come just before the four score fields
   * of the second run, 2131232787 to 2131232790, and screen resumes this run at 2131232791. The
   * score suffixes match names used by the chat_end fields, yet each full name has its own value.
   */
  public static final int scale = 2131232785;

  public static final int scale_scroll_wheel = 2131232786;

  public static final int screen = 2131232791;

  public static final int scrollIndicatorDown = 2131232793;

  public static final int scrollIndicatorUp = 2131232794;

  /**
   * scroll_view is 2131232796, and scrollView, one lower at 2131232795, is in the second run.
   * scrollIndicatorUp at 2131232794 sits just below both. Either spelling compiles, but the two
   * select different numbers.
   */
  public static final int scroll_view = 2131232796;

  public static final int scrollable = 2131232797;

  public static final int search_badge = 2131232798;

  public static final int search_bar = 2131232799;

  /**
   * The search fields span 2131232798 to 2131232809, but 2131232800 (between search_bar and
   * search_button) and 2131232805 (between search_go_btn and search_mag_icon) are held by no
   * field. So there are fewer fields in the group than values in its span.
   */
  public static final int search_button = 2131232801;

  public static final int search_close_btn = 2131232802;

  public static final int search_edit_frame = 2131232803;

  public static final int search_go_btn = 2131232804;

  public static final int search_mag_icon = 2131232806;

  public static final int search_plate = 2131232807;

  public static final int search_src_text = 2131232808;

  public static final int search_voice_btn = 2131232809;

  public static final int second = 2131232810;

  public static final int secondary_button = 2131232812;

  public static final int select_dialog_listview = 2131232813;

  public static final int selected = 2131232818;

  public static final int selection_type = 2131232821;

  public static final int send_root_layout = 2131232825;

  public static final int shortcut = 2131232834;

  public static final int showCustom = 2131232835;

  public static final int showHome = 2131232836;

  public static final int showTitle = 2131232837;

  public static final int sin = 2131232843;

  public static final int skin_beauty_select_block = 2131232849;

  public static final int slide = 2131232855;

  public static final int small = 2131232856;

  public static final int smallLabel = 2131232857;

  public static final int snackbar_action = 2131232859;

  public static final int snackbar_text = 2131232860;

  public static final int software = 2131232863;

  public static final int space = 2131232864;

  public static final int space_around = 2131232865;

  public static final int space_between = 2131232866;

  public static final int spacer = 2131232868;

  public static final int spline = 2131232869;

  public static final int split_action_bar = 2131232870;

  public static final int spread = 2131232871;

  public static final int spread_inside = 2131232872;

  public static final int square = 2131232873;

  public static final int src_atop = 2131232874;

  public static final int src_in = 2131232875;

  public static final int src_over = 2131232876;

  public static final int standard = 2131232877;

  public static final int star = 2131232878;

  public static final int start = 2131232879;

  public static final int startHorizontal = 2131232880;

  public static final int startToEnd = 2131232881;

  public static final int startVertical = 2131232882;

  public static final int state_aspect_ratio = 2131232885;

  public static final int state_rotate = 2131232886;

  public static final int state_scale = 2131232887;

  public static final int staticLayout = 2131232888;

  public static final int staticPostLayout = 2131232889;

  public static final int status_bar_latest_event_content = 2131232891;

  public static final int stop = 2131232893;

  public static final int stretch = 2131232894;

  public static final int submenuarrow = 2131232895;

  public static final int submit_area = 2131232896;

  public static final int surface_view = 2131232901;

  public static final int tabMode = 2131232903;

  public static final int tag_accessibility_actions = 2131232904;

  public static final int tag_accessibility_clickable_spans = 2131232905;

  public static final int tag_accessibility_heading = 2131232906;

  public static final int tag_accessibility_pane_title = 2131232907;

  /**
   * tag_layout_helper_bg is 2131232909 and tag_accessibility_pane_title is 2131232907, so
   * 2131232908 is held by no field within the tag range.
   */
  public static final int tag_layout_helper_bg = 2131232909;

  public static final int tag_screen_reader_focusable = 2131232910;

  public static final int tag_transition_group = 2131232911;

  public static final int tag_unhandled_key_event_manager = 2131232912;

  public static final int tag_unhandled_key_listeners = 2131232913;

  /**
   * The four test fields are consecutive, 2131232914 to 2131232917. The checkbox names sort before
   * the radiobutton names, and within each pair android comes before app.
   */
  public static final int test_checkbox_android_button_tint = 2131232914;

  public static final int test_checkbox_app_button_tint = 2131232915;

  public static final int test_radiobutton_android_button_tint = 2131232916;

  public static final int test_radiobutton_app_button_tint = 2131232917;

  /**
   * text and text2 are 2131232918 and 2131232919. textSpacerNoButtons follows at 2131232922, so
   * 2131232920 and 2131232921 are held by no field.
   */
  public static final int text = 2131232918;

  public static final int text2 = 2131232919;

  public static final int textSpacerNoButtons = 2131232922;

  public static final int textSpacerNoTitle = 2131232923;

  public static final int text_input_end_icon = 2131232926;

  public static final int text_input_error_icon = 2131232927;

  public static final int text_input_start_icon = 2131232928;

  public static final int text_view_rotate = 2131232929;

  public static final int text_view_scale = 2131232930;

  public static final int textinput_counter = 2131232931;

  public static final int textinput_error = 2131232932;

  public static final int textinput_helper_text = 2131232933;

  public static final int textinput_placeholder = 2131232934;

  public static final int textinput_prefix_text = 2131232935;

  public static final int textinput_suffix_text = 2131232936;

  /**
   * thumb is 2131232939. time, at 2131232940, is in the second run, and tip_become_vip_layout
   * follows at 2131232942.
   */
  public static final int thumb = 2131232939;

  public static final int tip_become_vip_layout = 2131232942;

  public static final int tip_unlock_message_layout = 2131232944;

  /**
   * titleDividerNoCustom, at 2131232948, directly follows title (2131232947) from the second run.
   * title, tvTitle (2131233024), tv_title (2131233193) and garrimex_title (2131230957) are four
   * distinct values.
   */
  public static final int titleDividerNoCustom = 2131232948;

  public static final int titleView = 2131232949;

  public static final int title_container = 2131232952;

  public static final int title_template = 2131232958;

  public static final int toolbar = 2131232962;

  public static final int toolbar_title = 2131232963;

  public static final int top = 2131232964;

  public static final int topPanel = 2131232965;

  public static final int top_title_layout = 2131232979;

  public static final int top_to_bottom = 2131232981;

  /**
   * top_up_button, 2131232985, is the only top_up field in this run. top_up_area (2131232983),
   * top_up_balance (2131232984) and top_up_progressBar (2131232986) are in the second run, so the
   * group reads in value order only when the two runs are merged.
   */
  public static final int top_up_button = 2131232985;

  public static final int touch_outside = 2131232987;

  public static final int transition_current_scene = 2131232990;

  public static final int transition_layout_save = 2131232991;

  public static final int transition_position = 2131232992;

  public static final int transition_scene_layoutid_cache = 2131232993;

  public static final int transition_transform = 2131232994;

  public static final int triangle = 2131232995;

  /**
   * tvAdd, tvContent, tvCurrentCount, tvManage and tvTitle use camelCase and come before every tv_
   * name. tvContent (2131233002) is not the same value as tv_content (2131233066).
   */
  public static final int tvAdd = 2131232997;

  public static final int tvContent = 2131233002;

  public static final int tvCurrentCount = 2131233005;

  public static final int tvManage = 2131233009;

  public static final int tvTitle = 2131233024;

  /**
   * tv_age is 2131233031 and tv_button_confirm is 2131233039. tv_anchor_connecting and
   * tv_audience_connecting, at 2131233033 and 2131233034, come from the second run.
   */
  public static final int tv_age = 2131233031;

  public static final int tv_button_confirm = 2131233039;

  /**
   * tv_continue_tip, at 2131233067, lies between tv_content (2131233066) and tv_count
   * (2131233068), which are both listed in the second run.
   */
  public static final int tv_continue_tip = 2131233067;

  public static final int tv_desc = 2131233077;

  public static final int tv_dialog_content = 2131233079;

  public static final int tv_dialog_title = 2131233080;

  public static final int tv_edit = 2131233088;

  public static final int tv_gift_name = 2131233110;

  public static final int tv_makeup = 2131233125;

  public static final int tv_match_invite_content = 2131233127;

  public static final int tv_match_invite_time = 2131233128;

  public static final int tv_match_invited_name = 2131233129;

  public static final int tv_match_invited_now_price = 2131233130;

  public static final int tv_match_invited_origin_price = 2131233131;

  public static final int tv_match_invited_time = 2131233132;

  public static final int tv_match_reply_invite_time = 2131233134;

  public static final int tv_name = 2131233146;

  public static final int tv_no_words = 2131233151;

  public static final int tv_nodata = 2131233152;

  /**
   * tv_selfIntroduce is 2131233174, and tv_send follows at 2131233175 in the second run. An l
   * sorts before an n, which is why tv_selfIntroduce comes before tv_send.
   */
  public static final int tv_selfIntroduce = 2131233174;

  public static final int tv_subtitle = 2131233183;

  public static final int tv_time = 2131233189;

  public static final int tv_tip = 2131233190;

  public static final int tv_tip_content = 2131233192;

  public static final int tv_title = 2131233193;

  public static final int tv_top = 2131233199;

  public static final int tv_total_count = 2131233201;

  public static final int tv_translate = 2131233202;

  public static final int tv_words = 2131233210;

  public static final int type_circle = 2131233213;

  public static final int type_rect = 2131233214;

  public static final int ucrop = 2131233215;

  public static final int ucrop_frame = 2131233216;

  public static final int ucrop_photobox = 2131233217;

  public static final int unchecked = 2131233219;

  public static final int uniform = 2131233221;

  public static final int unknown = 2131233223;

  public static final int unlabeled = 2131233224;

  /**
   * The unlock_message fields take 2131233225 to 2131233229. btn_close_unlock_message (2131231172)
   * and tip_unlock_message_layout (2131232944) share words with them but sit far away, because the
   * order is set by the first characters of each name.
   */
  public static final int unlock_message_dialog_close_button = 2131233225;

  public static final int unlock_message_dialog_tips = 2131233226;

  public static final int unlock_message_dialog_yes_button = 2131233227;

  public static final int unlock_message_ok = 2131233228;

  public static final int unlock_message_tips = 2131233229;

  public static final int up = 2131233230;

  public static final int useLogo = 2131233235;

  /**
   * user_name_tv is 2131233323 and useLogo comes before it at 2131233235, a jump of 88 with no
   * field in either run in between.
   */
  public static final int user_name_tv = 2131233323;

  public static final int user_role_img = 2131233328;

  public static final int user_state_img = 2131233329;

  public static final int user_state_layout = 2131233330;

  public static final int user_state_tv = 2131233331;

  public static final int user_vip_img = 2131233339;

  /**
   * The three version_update_dialog_v2 fields are consecutive, 2131233344 to 2131233346, and
   * vertical follows at 2131233347.
   */
  public static final int version_update_dialog_v2_close_button = 2131233344;

  public static final int version_update_dialog_v2_desc = 2131233345;

  public static final int version_update_dialog_v2_update_button = 2131233346;

  public static final int vertical = 2131233347;

  /**
   * view is 2131233360 and view_add is 2131233372. viewPager (2131233367) and
   * view_chat_room_btn_send (2131233374) are in the second run, which leaves 2131233373 and
   * 2131233375 held by no field before view_line at 2131233376.
   */
  public static final int view = 2131233360;

  public static final int view_add = 2131233372;

  public static final int view_line = 2131233376;

  public static final int view_manage = 2131233389;

  public static final int view_offset_helper = 2131233392;

  public static final int view_overlay = 2131233393;

  public static final int view_split_line = 2131233394;

  public static final int vip = 2131233398;

  public static final int vip_recharge_success_dialog_spread_light = 2131233418;

  public static final int vip_recharge_success_dialog_vip_icon = 2131233419;

  public static final int visible = 2131233422;

  public static final int voice = 2131233444;

  public static final int voice_circle_view = 2131233445;

  public static final int voice_right_layout = 2131233450;

  public static final int wheelView = 2131233460;

  public static final int wide = 2131233461;

  public static final int withText = 2131233462;

  public static final int withinBounds = 2131233463;

  public static final int words_container = 2131233465;

  public static final int wrap = 2131233466;

  public static final int wrap_content = 2131233467;

  public static final int wrap_reverse = 2131233468;

  public static final int wrapper_controls = 2131233469;

  public static final int wrapper_reset_rotate = 2131233470;

  public static final int wrapper_rotate_by_angle = 2131233471;

  public static final int wrapper_states = 2131233472;

  /**
   * zero_corner_chip closes the first run with 2131233476, the highest value in the class. Every
   * value lies between 2131230721 and this one, well below the int maximum, so all values are
   * positive.
   */
  public static final int zero_corner_chip = 2131233476;

  /**
   * The second run starts here and drops back to a low value: avatar is 2131231029, which falls
   * between automatic (2131231028) and backward (2131231039) in the first run. From here on, names
   * rise in character order and values rise with them. None of these values repeats one from the
   * first run, so across both runs each field has its own number.
   */
  public static final int avatar = 2131231029;

  public static final int bottom = 2131231095;

  public static final int btn_back = 2131231153;

  public static final int btn_cancel = 2131231156;

  /**
   * btn_confirm (2131231175), btn_face (2131231190), btn_ok (2131231220) and btn_save (2131231236)
   * each fill a gap in the first run, right after btn_close_unlock_message, btn_dialog_send,
   * btn_not_update and btn_reload. btn_confirm also differs from btn_dialog_confirm (2131231184),
   * confirm_button (2131231521) and tv_button_confirm (2131233039).
   */
  public static final int btn_confirm = 2131231175;

  public static final int btn_face = 2131231190;

  public static final int btn_ok = 2131231220;

  public static final int btn_save = 2131231236;

  /**
   * chat_v2_activity_content_frame, 2131231360, is the lowest chat_v2 value and follows
   * chat_tips_item_tips (2131231359) in the first run.
   */
  public static final int chat_v2_activity_content_frame = 2131231360;

  /**
   * The anchor incoming-call fields take 2131231361 to 2131231368 with no gap, and the anchor
   * play-and-push fields begin right after, at 2131231369.
   */
  public static final int chat_v2_anchor_incoming_call_fragment_accept_button = 2131231361;

  public static final int chat_v2_anchor_incoming_call_fragment_accept_button_animation_view = 2131231362;

  public static final int chat_v2_anchor_incoming_call_fragment_accept_group = 2131231363;

  public static final int chat_v2_anchor_incoming_call_fragment_avatar = 2131231364;

  public static final int chat_v2_anchor_incoming_call_fragment_cancel_button = 2131231365;

  public static final int chat_v2_anchor_incoming_call_fragment_name = 2131231366;

  public static final int chat_v2_anchor_incoming_call_fragment_root_bg = 2131231367;

  public static final int chat_v2_anchor_incoming_call_fragment_tips = 2131231368;

  /**
   * avatar is 2131231369 and camera_switch_button is 2131231371. The value between them,
   * 2131231370, is bottom_button_container in the first run. From camera_switch_button to
   * timer_group (2131231388) the values continue without a gap.
   */
  public static final int chat_v2_anchor_play_and_push_fragment_avatar = 2131231369;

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
   * The audience incoming-call fields take 2131231389 to 2131231400 except 2131231394, which is
   * name_area in the first run. Reading only this run, name (2131231393) is followed directly by
   * price (2131231395).
   */
  public static final int chat_v2_audience_incoming_call_fragment_accept_button = 2131231389;

  public static final int chat_v2_audience_incoming_call_fragment_accept_button_animation_view = 2131231390;

  public static final int chat_v2_audience_incoming_call_fragment_accept_group = 2131231391;

  public static final int chat_v2_audience_incoming_call_fragment_avatar = 2131231392;

  public static final int chat_v2_audience_incoming_call_fragment_name = 2131231393;

  public static final int chat_v2_audience_incoming_call_fragment_price = 2131231395;

  public static final int chat_v2_audience_incoming_call_fragment_price_area = 2131231396;

  public static final int chat_v2_audience_incoming_call_fragment_reject_button = 2131231397;

  public static final int chat_v2_audience_incoming_call_fragment_root_bg = 2131231398;

  public static final int chat_v2_audience_incoming_call_fragment_root_video_bg = 2131231399;

  public static final int chat_v2_audience_incoming_call_fragment_tips = 2131231400;

  /**
   * The audience play-and-push fields span 2131231401 to 2131231423 but skip 2131231402 and
   * 2131231417, which hold bottom_button_container and push_cover in the first run. The anchor set
   * has play_group where this set has push_group, and only this set has camera_icon and
   * close_camera_button. So the two sets are not suffix-for-suffix copies, and the offset between
   * them varies.
   */
  public static final int chat_v2_audience_play_and_push_fragment_avatar = 2131231401;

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

  public static final int chat_v2_audience_play_and_push_fragment_push_group = 2131231418;

  public static final int chat_v2_audience_play_and_push_fragment_report_button = 2131231419;

  public static final int chat_v2_audience_play_and_push_fragment_root = 2131231420;

  public static final int chat_v2_audience_play_and_push_fragment_small_window_container = 2131231421;

  public static final int chat_v2_audience_play_and_push_fragment_time = 2131231422;

  public static final int chat_v2_audience_play_and_push_fragment_timer_group = 2131231423;

  /**
   * cl_free_time, 2131231455, sits between cl_body (2131231452) and cl_user (2131231465) of the
   * first run. tv_free_time (2131233106) and iv_chat_v2_anchor_income_fragment_free (2131231972)
   * share the word free but have unrelated values.
   */
  public static final int cl_free_time = 2131231455;

  public static final int close_button = 2131231475;

  public static final int container = 2131231525;

  public static final int desc = 2131231562;

  public static final int duration = 2131231595;

  /**
   * edit and editText are 2131231606 and 2131231607, squeezed between edge_top (2131231605) and
   * edit_content_length (2131231610) of the first run. edit_layout and edit_query follow at
   * 2131231614 and 2131231616.
   */
  public static final int edit = 2131231606;

  public static final int editText = 2131231607;

  public static final int face_container = 2131231642;

  /**
   * group is 2131231773, one below groupBtn (2131231774) in the first run. group_body and
   * group_divider in that run are separate values, not offsets from this one.
   */
  public static final int group = 2131231773;

  public static final int impress = 2131231862;

  public static final int in_chatting_top_up_success_dialog_root = 2131231867;

  public static final int interest = 2131231888;

  public static final int iv_chat_v2_anchor_income_fragment_free = 2131231972;

  public static final int iv_gift = 2131232011;

  public static final int iv_translate = 2131232093;

  public static final int ll_receive_ask_message = 2131232210;

  /**
   * nickname is 2131232573, between never_display (2131232570) and no_data (2131232576). name
   * (2131232558), tv_name (2131233146), user_name_tv (2131233323) and
   * garrimex_tv_msg_server_nickname (2131230970) are all distinct values.
   */
  public static final int nickname = 2131232573;

  /**
   * num, 2131232586, lies between nowrap (2131232585) and off (2131232588) of the first run.
   */
  public static final int num = 2131232586;

  public static final int radio_group = 2131232686;

  public static final int receive_button = 2131232693;

  public static final int recyclerView = 2131232696;

  public static final int reload_button = 2131232704;

  public static final int score_content_group = 2131232787;

  public static final int score_options = 2131232788;

  public static final int score_rating_star_view = 2131232789;

  public static final int score_type = 2131232790;

  public static final int scrollView = 2131232795;

  /**
   * time is 2131232940, one above thumb. tv_time (2131233189) and count_down_time (2131231540) are
   * other values.
   */
  public static final int time = 2131232940;

  public static final int title = 2131232947;

  public static final int top_up_area = 2131232983;

  public static final int top_up_balance = 2131232984;

  public static final int top_up_progressBar = 2131232986;

  public static final int tv_anchor_connecting = 2131233033;

  public static final int tv_audience_connecting = 2131233034;

  public static final int tv_content = 2131233066;

  public static final int tv_count = 2131233068;

  public static final int tv_free_time = 2131233106;

  /**
   * tv_price is 2131233164. price is 2131232659, price_video and price_voice are 2131232662 and
   * 2131232663, and chat_v2_end_price is 2131231424, so each price-named field has its own value.
   */
  public static final int tv_price = 2131233164;

  public static final int tv_send = 2131233175;

  /**
   * viewPager, 2131233367, falls between view (2131233360) and view_add (2131233372) of the first
   * run. garrimex_mViewPager_IntegralShop (2131230901) and edith_viewPager_pointId (2131231617)
   * are different values.
   */
  public static final int viewPager = 2131233367;

  /**
   * view_chat_room_btn_send closes the second run at 2131233374, below zero_corner_chip, so the
   * highest value in the class is still the last field of the first run. btn_send (2131231238),
   * tv_send (2131233175) and garrimex_input_send_btn (2131230872) are separate values.
   */
  public static final int view_chat_room_btn_send = 2131233374;
}
