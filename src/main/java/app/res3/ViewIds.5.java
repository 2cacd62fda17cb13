package app.res3;

// Integer identifiers of view resources. Fields declared here without a value are assigned
// elsewhere in the class.
public final class ViewIds {
  /**
   * Fields given a literal are constant variables, so the compiler copies the number into every
   * class that reads them. A changed value here takes effect only in callers recompiled against
   * this class.
   */
  public static final int mtrl_picker_text_input_range_start = 2131232486;
  public static final int mtrl_picker_title_text = 2131232487;
  public static final int mtrl_view_tag_bottom_padding = 2131232488;
  /**
   * Assigned values rise down the list and none repeats: mul_sign is 2131232489,
   * multi_layer_circle 2131232490 and multiply 2131232491. Names follow character-code order,
   * where capitals sort before the underscore and the underscore before lowercase letters, as with
   * rightToLeft before right_icon and nick_name before nickname.
   */
  public static final int mul_sign = 2131232489;
  public static final int multi_layer_circle = 2131232490;
  public static final int multiply = 2131232491;
  public static final int music_class_recyclerView = 2131232492;
  /**
   * Fields with no initializer here are blank finals, not constant variables. Their values are
   * read from this class at run time rather than copied into callers, and they cannot serve as
   * case labels in a switch. Until the assignment runs during class initialization they read as 0,
   * so code reached through circular static initialization can see 0 instead of an id.
   */
  public static final int my_appointment_fragment_invite_match_tips;
  public static final int my_appointment_fragment_no_appointment_icon = 2131232494;
  public static final int my_appointment_fragment_no_appointment_tips = 2131232495;
  public static final int my_appointment_fragment_no_data_group;
  public static final int my_appointment_fragment_recyclerView;
  public static final int my_info_edit_about_me_dialog_editText;
  public static final int my_info_edit_about_me_dialog_submit_button;
  public static final int my_info_edit_about_me_dialog_title = 2131232500;
  public static final int my_info_edit_activity_recyclerView;
  public static final int my_info_edit_check_box_list_dialog_check_box_items_container;
  public static final int my_info_edit_check_box_list_dialog_submit_button;
  public static final int my_info_edit_check_box_list_dialog_title;
  public static final int my_info_edit_half_width_expandable_item_arrow;
  public static final int my_info_edit_half_width_expandable_item_bg;
  public static final int my_info_edit_half_width_expandable_item_content;
  public static final int my_info_edit_half_width_expandable_item_red_dot;
  public static final int my_info_edit_half_width_expandable_item_title;
  /**
   * Each of the six photo slots has an add icon and an image. Only slot 1 has an edit icon, and
   * only slots 2 to 6 have a close icon, so there is no close icon field for slot 1 and no edit
   * icon field for slots 2 to 6.
   */
  public static final int my_info_edit_photo_item_add_icon_1;
  public static final int my_info_edit_photo_item_add_icon_2;
  public static final int my_info_edit_photo_item_add_icon_3;
  public static final int my_info_edit_photo_item_add_icon_4;
  public static final int my_info_edit_photo_item_add_icon_5;
  public static final int my_info_edit_photo_item_add_icon_6;
  public static final int my_info_edit_photo_item_close_icon_2;
  public static final int my_info_edit_photo_item_close_icon_3;
  public static final int my_info_edit_photo_item_close_icon_4;
  public static final int my_info_edit_photo_item_close_icon_5;
  public static final int my_info_edit_photo_item_close_icon_6;
  public static final int my_info_edit_photo_item_edit_icon_1;
  public static final int my_info_edit_photo_item_image_1;
  public static final int my_info_edit_photo_item_image_2;
  public static final int my_info_edit_photo_item_image_3;
  public static final int my_info_edit_photo_item_image_4;
  public static final int my_info_edit_photo_item_image_5;
  public static final int my_info_edit_photo_item_image_6;
  public static final int my_info_edit_tag_flow_dialog_tagFlowLayout = 2131232528;
  public static final int my_info_edit_title_view_back_button;
  public static final int my_info_edit_title_view_preview_button;
  public static final int my_info_edit_title_view_title;
  public static final int my_info_edit_voice_show_dialog_record_button = 2131232532;
  public static final int my_info_edit_voice_show_dialog_submit_button = 2131232533;
  public static final int my_info_edit_voice_show_dialog_tips = 2131232534;
  public static final int my_info_edit_voice_show_dialog_title = 2131232535;
  public static final int my_info_edit_voice_show_dialog_voice_play_area_bg = 2131232536;
  public static final int my_info_edit_voice_show_dialog_voice_play_area_close_button = 2131232537;
  public static final int my_info_edit_voice_show_dialog_voice_play_area_display_icon = 2131232538;
  public static final int my_info_edit_voice_show_dialog_voice_play_area_voice_length = 2131232539;
  public static final int my_info_edit_voice_show_dialog_voice_play_group = 2131232540;
  /**
   * The v2 voice show dialog has only a submit button and a title here. None of the play area,
   * record button or tips fields of the first voice show dialog have a v2 counterpart.
   */
  public static final int my_info_edit_voice_show_v2_dialog_submit_button;
  public static final int my_info_edit_voice_show_v2_dialog_title = 2131232542;
  public static final int my_info_edit_whole_width_expandable_item_arrow;
  public static final int my_info_edit_whole_width_expandable_item_bg;
  public static final int my_info_edit_whole_width_expandable_item_content;
  public static final int my_info_edit_whole_width_expandable_item_content_area;
  public static final int my_info_edit_whole_width_expandable_item_content_icon;
  public static final int my_info_edit_whole_width_expandable_item_red_dot;
  public static final int my_info_edit_whole_width_expandable_item_title;
  public static final int my_info_edit_whole_width_options_item_root;
  public static final int my_info_edit_whole_width_un_expandable_item_bottom_line;
  public static final int my_info_edit_whole_width_un_expandable_item_content;
  public static final int my_info_edit_whole_width_un_expandable_item_red_dot;
  public static final int my_info_edit_whole_width_un_expandable_item_title;
  public static final int my_posts_activity_indicator;
  public static final int my_posts_activity_top_line = 2131232556;
  public static final int my_posts_activity_viewPager;
  public static final int name;
  public static final int name_charge_success = 2131232559;
  public static final int name_edit_activity_back_button;
  public static final int name_edit_activity_name_editText;
  public static final int name_edit_tv;
  public static final int name_group = 2131232563;
  public static final int name_next_tv;
  public static final int name_progressbar;
  public static final int name_tv;
  public static final int navigation_header_container = 2131232567;
  public static final int nestedScrollView;
  public static final int never = 2131232569;
  public static final int never_display = 2131232570;
  public static final int next_button;
  public static final int nick_name;
  public static final int nickname;
  public static final int no_account;
  public static final int no_data = 2131232576;
  public static final int no_data_container;
  public static final int no_tv;
  public static final int none = 2131232579;
  public static final int normal = 2131232580;
  public static final int notification_background = 2131232581;
  public static final int notification_content;
  public static final int notification_main_column = 2131232583;
  public static final int notification_main_column_container = 2131232584;
  public static final int nowrap = 2131232585;
  public static final int num;
  public static final int number;
  public static final int off = 2131232588;
  public static final int oh_arch_swipe_layout_in_back = 2131232589;
  public static final int oh_arch_swipe_offset_helper = 2131232590;
  public static final int oh_do_not_intercept_keyboard_inset = 2131232591;
  public static final int oh_view_offset_helper = 2131232592;
  public static final int oh_window_inset_keyboard_area_consumer = 2131232593;
  public static final int ok_button;
  public static final int on = 2131232595;
  /**
   * A blank field's value cannot be inferred from its neighbours. The field on is 2131232595 and
   * open_graph is 2131232600, which leaves four numbers between them for only two fields, on_line
   * and online_status_container.
   */
  public static final int on_line;
  public static final int online_status_container;
  public static final int open_graph = 2131232600;
  public static final int or_search = 2131232601;
  public static final int original = 2131232602;
  public static final int originalLayout = 2131232603;
  public static final int original_commenter_nickname;
  public static final int other_group = 2131232605;
  public static final int outline = 2131232606;
  public static final int outward = 2131232607;
  public static final int own_avatar = 2131232608;
  public static final int own_avatar_2 = 2131232609;
  public static final int packed = 2131232610;
  public static final int page = 2131232611;
  public static final int page_index;
  public static final int pager;
  public static final int parallax = 2131232614;
  /**
   * parent, parentPanel and parentRelative hold three consecutive values, 2131232615 to
   * 2131232617, and are not interchangeable despite the shared prefix.
   */
  public static final int parent = 2131232615;
  public static final int parentPanel = 2131232616;
  public static final int parentRelative = 2131232617;
  public static final int parent_matrix = 2131232618;
  public static final int passion_tv;
  public static final int password_toggle = 2131232620;
  public static final int path = 2131232621;
  public static final int pathRelative = 2131232622;
  public static final int pay_wv;
  public static final int pb_female;
  public static final int percent = 2131232626;
  public static final int personal_information_activity_age;
  public static final int personal_information_activity_age_item;
  public static final int personal_information_activity_country = 2131232629;
  public static final int personal_information_activity_country_item = 2131232630;
  public static final int personal_information_activity_gender;
  public static final int personal_information_activity_gender_item = 2131232632;
  public static final int personal_information_activity_line_1 = 2131232633;
  public static final int personal_information_activity_line_2 = 2131232634;
  public static final int personal_information_activity_line_3 = 2131232635;
  public static final int personal_information_activity_line_4 = 2131232636;
  public static final int personal_information_activity_name;
  public static final int personal_information_activity_name_item;
  public static final int ph_bottom = 2131232639;
  public static final int phone_call_tv;
  public static final int phone_num;
  public static final int photo_group;
  public static final int photo_imageView;
  public static final int photo_img;
  public static final int photo_info_tv = 2131232645;
  public static final int photo_next_tv;
  public static final int photo_progressbar;
  public static final int photo_tv = 2131232648;
  public static final int pin = 2131232649;
  public static final int playViewContainer = 2131232650;
  public static final int play_container = 2131232651;
  public static final int play_gif = 2131232652;
  public static final int play_img = 2131232653;
  public static final int player = 2131232654;
  public static final int player_control_view;
  public static final int pool_ball;
  public static final int position = 2131232657;
  public static final int postLayout = 2131232658;
  public static final int price;
  public static final int price_group = 2131232660;
  public static final int price_icon;
  public static final int price_video = 2131232662;
  public static final int price_voice = 2131232663;
  public static final int primary_button = 2131232664;
  public static final int proactive_tv;
  public static final int progress;
  public static final int progress_bar;
  public static final int progress_circular = 2131232668;
  public static final int progress_horizontal = 2131232669;
  public static final int progress_tips_tv = 2131232670;
  public static final int progress_upload;
  public static final int progressbar;
  public static final int publish_button;
  public static final int publisher_avatar;
  public static final int publisher_nickname;
  public static final int quick_words_area;
  public static final int quick_words_container;
  public static final int quit_button_container = 2131232678;
  public static final int quit_waiting_progressBar;
  public static final int quit_waiting_progressBar_bg;
  public static final int radar = 2131232681;
  public static final int radar_container = 2131232682;
  public static final int radio = 2131232683;
  public static final int radioButton;
  /**
   * radioGroup and radio_group are separate fields, as are scrollView and scroll_view, and
   * surfaceView and surface_view. Using one name for its look-alike refers to a different entry.
   */
  public static final int radioGroup;
  public static final int radio_group;
  public static final int rank_fragment;
  public static final int rank_img;
  public static final int rank_type = 2131232689;
  public static final int rank_view = 2131232690;
  public static final int rcl_user_free_tip;
  public static final int receive_button = 2131232693;
  public static final int record_tip;
  public static final int rectangles = 2131232695;
  /**
   * recyclerView and recyclerview differ only in letter case yet are separate fields. recyclerview
   * holds 2131232697 while recyclerView has no value here, so one cannot stand in for the other.
   */
  public static final int recyclerView;
  public static final int recyclerview = 2131232697;
  public static final int red_point = 2131232698;
  public static final int refreshLayout;
  public static final int refreshMedia;
  public static final int refreshView;
  /**
   * refreshView, refreshView1 and refreshView2 are three distinct fields. The unsuffixed name is
   * not an alias for either numbered one.
   */
  public static final int refreshView1;
  public static final int refreshView2;
  public static final int reload_button;
  public static final int reload_group;
  public static final int repeat = 2131232706;
  public static final int reply;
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
  public static final int review_status;
  public static final int right = 2131232724;
  public static final int rightToLeft = 2131232725;
  public static final int right_icon = 2131232726;
  public static final int right_side = 2131232727;
  public static final int right_to_left = 2131232728;
  public static final int right_tristaleView = 2131232729;
  public static final int riv_avatar;
  public static final int riv_fm_head;
  public static final int riv_head;
  public static final int riv_mr_head;
  /**
   * These ids end in number words, so the sorted order here is five, four, one, six, three, two
   * rather than numeric order. Declaration order is not slot order.
   */
  public static final int riv_photo_five;
  public static final int riv_photo_four;
  public static final int riv_photo_one;
  public static final int riv_photo_six;
  public static final int riv_photo_three;
  public static final int riv_photo_two;
  public static final int rl_avatar;
  public static final int rl_camera = 2131232741;
  public static final int rl_cancel;
  public static final int rl_comment_empty;
  public static final int rl_deep_chat_container;
  public static final int rl_dynamic_head = 2131232745;
  public static final int rl_location = 2131232746;
  public static final int rl_microphone = 2131232747;
  public static final int rl_new_message;
  public static final int rl_photo = 2131232749;
  public static final int rl_record;
  public static final int rl_root;
  public static final int rl_sure;
  public static final int rl_video_call;
  public static final int rl_video_show = 2131232754;
  public static final int rl_voice_view;
  /**
   * root, rootView and rootlayout are separate fields. rootView holds 2131232757, while the other
   * two have no value here.
   */
  public static final int root;
  public static final int rootView = 2131232757;
  public static final int rootlayout;
  public static final int rotate_scroll_wheel = 2131232759;
  public static final int rounded = 2131232760;
  public static final int row = 2131232761;
  public static final int row_index_key = 2131232762;
  public static final int row_reverse = 2131232763;
  public static final int rv;
  public static final int rv_end_present;
  public static final int rv_free;
  public static final int rv_gift;
  public static final int rv_info;
  public static final int rv_pay_channel;
  public static final int rv_record_bottom;
  public static final int rv_record_top;
  public static final int rv_search;
  public static final int rv_share_platforms = 2131232773;
  public static final int rv_start_present;
  public static final int rv_topic;
  public static final int rv_video_thumbnail = 2131232776;
  /**
   * satellite_1 to satellite_4 hold four consecutive values, 2131232777 through 2131232780, so
   * within this group satellite_n is 2131232776 + n.
   */
  public static final int satellite_1 = 2131232777;
  public static final int satellite_2 = 2131232778;
  public static final int satellite_3 = 2131232779;
  public static final int satellite_4 = 2131232780;
  public static final int save_non_transition_alpha = 2131232781;
  public static final int save_overlay_view = 2131232782;
  public static final int sawtooth = 2131232783;
  public static final int sbv_view;
  public static final int scale = 2131232785;
  public static final int scale_scroll_wheel = 2131232786;
  public static final int score_content_group = 2131232787;
  public static final int score_options = 2131232788;
  public static final int score_rating_star_view = 2131232789;
  public static final int score_type = 2131232790;
  public static final int screen = 2131232791;
  /**
   * No field here is given 2131232792, which falls between screen at 2131232791 and
   * scrollIndicatorDown at 2131232793. A number in such a gap matches none of these names.
   */
  public static final int scrollIndicatorDown = 2131232793;
  public static final int scrollIndicatorUp = 2131232794;
  public static final int scrollView = 2131232795;
  public static final int scroll_view = 2131232796;
  public static final int scrollable = 2131232797;
  public static final int search_badge = 2131232798;
  public static final int search_bar = 2131232799;
  public static final int search_bg_img = 2131232800;
  public static final int search_button = 2131232801;
  public static final int search_close_btn = 2131232802;
  public static final int search_edit_frame = 2131232803;
  public static final int search_go_btn = 2131232804;
  public static final int search_group;
  public static final int search_mag_icon = 2131232806;
  public static final int search_plate = 2131232807;
  public static final int search_src_text = 2131232808;
  public static final int search_voice_btn = 2131232809;
  public static final int second = 2131232810;
  public static final int second_line = 2131232811;
  public static final int secondary_button = 2131232812;
  public static final int select_dialog_listview = 2131232813;
  public static final int select_gender_female_icon;
  public static final int select_gender_female_title;
  public static final int select_gender_male_icon;
  public static final int select_gender_male_title;
  public static final int selected = 2131232818;
  public static final int selected_album = 2131232819;
  public static final int selected_gender_tips;
  public static final int selection_type = 2131232821;
  public static final int self_introduce_tv;
  public static final int send_button;
  public static final int send_comment_button;
  public static final int send_root_layout = 2131232825;
  public static final int service_img = 2131232826;
  public static final int set_height_layout;
  public static final int setheight_root_layout;
  public static final int setting_img = 2131232829;
  public static final int sex;
  public static final int sex_progressbar;
  public static final int sex_tv = 2131232832;
  public static final int share_num = 2131232833;
  public static final int shortcut = 2131232834;
  public static final int showCustom = 2131232835;
  public static final int showHome = 2131232836;
  public static final int showTitle = 2131232837;
  public static final int sign;
  public static final int sign_num;
  public static final int sign_up_button;
  public static final int signature;
  public static final int signature_length;
  public static final int sin = 2131232843;
  public static final int single_check_box_item_checkBox;
  public static final int single_check_box_item_title;
  public static final int siv;
  public static final int siv_cover;
  public static final int size = 2131232848;
  public static final int skin_beauty_select_block = 2131232849;
  public static final int skip_tv;
  public static final int sku_discount;
  public static final int sku_name;
  public static final int sku_price;
  public static final int slide = 2131232855;
  public static final int small = 2131232856;
  public static final int smallLabel = 2131232857;
  public static final int smoke;
  public static final int snackbar_action = 2131232859;
  public static final int snackbar_text = 2131232860;
  /**
   * Likewise 2131232861 and 2131232862 lie between snackbar_text and software, and no field here
   * holds them.
   */
  public static final int software = 2131232863;
  public static final int space = 2131232864;
  public static final int space_around = 2131232865;
  public static final int space_between = 2131232866;
  public static final int space_bottom = 2131232867;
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
  public static final int star;
  public static final int start = 2131232879;
  public static final int startHorizontal = 2131232880;
  public static final int startToEnd = 2131232881;
  public static final int startVertical = 2131232882;
  public static final int start_play_img;
  public static final int start_tv;
  public static final int state_aspect_ratio = 2131232885;
  public static final int state_rotate = 2131232886;
  public static final int state_scale = 2131232887;
  public static final int staticLayout = 2131232888;
  public static final int staticPostLayout = 2131232889;
  public static final int status;
  public static final int status_bar_latest_event_content = 2131232891;
  public static final int status_icon;
  public static final int stop = 2131232893;
  public static final int stretch = 2131232894;
  public static final int submenuarrow = 2131232895;
  public static final int submit_area = 2131232896;
  public static final int sumit_btn;
  public static final int surfaceView;
  public static final int surfaceViewOne = 2131232899;
  public static final int surfaceViewTwo = 2131232900;
  public static final int surface_view;
  public static final int swipeRefreshLayout;
  public static final int tabMode = 2131232903;
  public static final int tag_accessibility_actions = 2131232904;
  public static final int tag_accessibility_clickable_spans = 2131232905;
  public static final int tag_accessibility_heading = 2131232906;
  public static final int tag_accessibility_pane_title = 2131232907;
  public static final int tag_layout;
  public static final int tag_layout_helper_bg = 2131232909;
  public static final int tag_screen_reader_focusable = 2131232910;
  public static final int tag_transition_group = 2131232911;
  public static final int tag_unhandled_key_event_manager = 2131232912;
  public static final int tag_unhandled_key_listeners = 2131232913;
  public static final int test_checkbox_android_button_tint = 2131232914;
  public static final int test_checkbox_app_button_tint = 2131232915;
  public static final int test_radiobutton_android_button_tint = 2131232916;
  public static final int test_radiobutton_app_button_tint = 2131232917;
  public static final int text;
  /**
   * The field text has no value here, while text2 and text3 are 2131232919 and 2131232920. No
   * field here is given 2131232921, between text3 and textSpacerNoButtons.
   */
  public static final int text2 = 2131232919;
  public static final int text3 = 2131232920;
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
  public static final int textureViewPush;
  public static final int third_line = 2131232938;
  public static final int thumb = 2131232939;
  public static final int time;
  public static final int tip;
  public static final int tip_become_vip_layout = 2131232942;
  public static final int tip_group = 2131232943;
  public static final int tip_unlock_message_layout = 2131232944;
  public static final int tips;
  public static final int tipslayout;
  public static final int title;
  public static final int titleDividerNoCustom = 2131232948;
  public static final int titleView = 2131232949;
  public static final int title_age = 2131232950;
  public static final int title_avatar = 2131232951;
  public static final int title_container = 2131232952;
  public static final int title_country = 2131232953;
  public static final int title_language = 2131232954;
  public static final int title_nick_name = 2131232955;
  public static final int title_photo = 2131232956;
  public static final int title_signature = 2131232957;
  public static final int title_template = 2131232958;
  public static final int title_tv;
  public static final int tiv_free_anchor;
  public static final int toolbar = 2131232962;
  public static final int toolbar_title = 2131232963;
  public static final int top = 2131232964;
  public static final int topPanel = 2131232965;
  /**
   * top_blur_avatar_1 to top_blur_avatar_4 have no values here. Unlike the satellite entries,
   * nothing shown fixes them as consecutive.
   */
  public static final int top_blur_avatar_1;
  public static final int top_blur_avatar_2;
  public static final int top_blur_avatar_3;
  public static final int top_blur_avatar_4;
  public static final int top_comment_button;
  public static final int top_icon = 2131232971;
  public static final int top_img = 2131232972;
  public static final int top_line_view;
  public static final int top_progressbar;
  public static final int top_right_button;
  public static final int top_status_area;
  public static final int top_tag;
  public static final int top_tips_container = 2131232978;
  public static final int top_title_layout = 2131232979;
  public static final int top_title_tv;
  public static final int top_to_bottom = 2131232981;
  public static final int top_toolbar = 2131232982;
  public static final int top_up_area = 2131232983;
  public static final int top_up_balance = 2131232984;
  public static final int top_up_button = 2131232985;
  public static final int top_up_progressBar = 2131232986;
  public static final int touch_outside = 2131232987;
  public static final int transition_current_scene = 2131232990;
  public static final int transition_layout_save = 2131232991;
  public static final int transition_position = 2131232992;
  public static final int transition_scene_layoutid_cache = 2131232993;
  public static final int transition_transform = 2131232994;
  public static final int triangle = 2131232995;
  public static final int ttv_beauty_set;
  public static final int tvAdd = 2131232997;
  public static final int tvAgeOne;
}
