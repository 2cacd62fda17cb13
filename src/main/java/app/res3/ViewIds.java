package app.res3;

/**
 * Constants naming view ids in the Android resource id layout 0xPPTTEEEE: the top byte is the
 * package (0x7f), the next byte is the resource type (0x08 throughout this class), and the low 16
 * bits are the entry index. Callers pass these to view lookups, so each value must match the id
 * that the matching resource carries at run time. Each value must also stay unique within the
 * class, or two names would find the same view.
 */
public final class ViewIds {
    /**
     * Worked number for the trailing decimal comments: 0x7f080001 = 0x7f000000 (2130706432) +
     * 0x00080000 (524288) + 0x0001 (1) = 2131230721. A changed hex value must come with a new
     * decimal comment, or the two will disagree. Because 0x7f is below 0x80, every value here
     * stays positive as a signed int.
     */
    public static final int BOTTOM = 0x7f080001; //2131230721
    public static final int BOTTOM_END = 0x7f080002; //2131230722
    public static final int BOTTOM_START = 0x7f080003; //2131230723
    /**
     * Entries run in ASCII name order, so upper-case names all come before lower-case ones. The
     * ids rise in the same order, which is why Backward (0x7f080004) is far from backward
     * (0x7f08013f).
     */
    public static final int Backward = 0x7f080004; //2131230724
    public static final int CENTER = 0x7f080005; //2131230725
    public static final int FixedBehind = 0x7f080008; //2131230728
    public static final int FixedFront = 0x7f080009; //2131230729
    public static final int Forward = 0x7f08000a; //2131230730
    public static final int LEFT = 0x7f08000b; //2131230731
    public static final int MatchLayout = 0x7f08000d; //2131230733
    public static final int NO_DEBUG = 0x7f08000e; //2131230734
    public static final int RIGHT = 0x7f08000f; //2131230735
    public static final int SHOW_ALL = 0x7f080011; //2131230737
    public static final int SHOW_PATH = 0x7f080012; //2131230738
    public static final int SHOW_PROGRESS = 0x7f080013; //2131230739
    public static final int Scale = 0x7f080015; //2131230741
    public static final int TOP = 0x7f080016; //2131230742
    public static final int TOP_END = 0x7f080017; //2131230743
    public static final int TOP_START = 0x7f080018; //2131230744
    public static final int Translate = 0x7f080019; //2131230745
    public static final int accelerate = 0x7f08001a; //2131230746
    public static final int accessibility_action_clickable_span = 0x7f08001b; //2131230747
    public static final int accessibility_custom_action_0 = 0x7f08001c; //2131230748
    public static final int accessibility_custom_action_1 = 0x7f08001d; //2131230749
    /**
     * The sort is by string, not by number, so _10 through _19 follow _1 and come before _2. Do
     * not assume accessibility_custom_action_N equals a base plus N: _2 is 0x7f080028 while _10 is
     * 0x7f08001e.
     */
    public static final int accessibility_custom_action_10 = 0x7f08001e; //2131230750
    public static final int accessibility_custom_action_11 = 0x7f08001f; //2131230751
    public static final int accessibility_custom_action_12 = 0x7f080020; //2131230752
    public static final int accessibility_custom_action_13 = 0x7f080021; //2131230753
    public static final int accessibility_custom_action_14 = 0x7f080022; //2131230754
    public static final int accessibility_custom_action_15 = 0x7f080023; //2131230755
    public static final int accessibility_custom_action_16 = 0x7f080024; //2131230756
    public static final int accessibility_custom_action_17 = 0x7f080025; //2131230757
    public static final int accessibility_custom_action_18 = 0x7f080026; //2131230758
    public static final int accessibility_custom_action_19 = 0x7f080027; //2131230759
    public static final int accessibility_custom_action_2 = 0x7f080028; //2131230760
    public static final int accessibility_custom_action_20 = 0x7f080029; //2131230761
    public static final int accessibility_custom_action_21 = 0x7f08002a; //2131230762
    public static final int accessibility_custom_action_22 = 0x7f08002b; //2131230763
    public static final int accessibility_custom_action_23 = 0x7f08002c; //2131230764
    public static final int accessibility_custom_action_24 = 0x7f08002d; //2131230765
    public static final int accessibility_custom_action_25 = 0x7f08002e; //2131230766
    public static final int accessibility_custom_action_26 = 0x7f08002f; //2131230767
    public static final int accessibility_custom_action_27 = 0x7f080030; //2131230768
    public static final int accessibility_custom_action_28 = 0x7f080031; //2131230769
    public static final int accessibility_custom_action_29 = 0x7f080032; //2131230770
    public static final int accessibility_custom_action_3 = 0x7f080033; //2131230771
    public static final int accessibility_custom_action_30 = 0x7f080034; //2131230772
    public static final int accessibility_custom_action_31 = 0x7f080035; //2131230773
    public static final int accessibility_custom_action_4 = 0x7f080036; //2131230774
    public static final int accessibility_custom_action_5 = 0x7f080037; //2131230775
    public static final int accessibility_custom_action_6 = 0x7f080038; //2131230776
    public static final int accessibility_custom_action_7 = 0x7f080039; //2131230777
    public static final int accessibility_custom_action_8 = 0x7f08003a; //2131230778
    public static final int accessibility_custom_action_9 = 0x7f08003b; //2131230779
    /**
     * A field declared without a value is not a constant expression in Java. Unlike the
     * initialised fields, it cannot serve as a switch case label. It is also read at run time
     * instead of being copied into the calling class.
     */
    public static final int account;
    public static final int account_edit;
    public static final int account_group;
    public static final int account_icon;
    public static final int account_img;
    /**
     * Initialised fields are compile-time constants, so callers compiled against them hold their
     * own copy of the number. Changing a value here does not reach those callers until they are
     * recompiled.
     */
    public static final int account_tv = 0x7f080041; //2131230785
    public static final int action0 = 0x7f080042; //2131230786
    public static final int action_bar = 0x7f080043; //2131230787
    public static final int action_bar_activity_content = 0x7f080044; //2131230788
    public static final int action_bar_container = 0x7f080045; //2131230789
    public static final int action_bar_root = 0x7f080046; //2131230790
    public static final int action_bar_spinner = 0x7f080047; //2131230791
    public static final int action_bar_subtitle = 0x7f080048; //2131230792
    public static final int action_bar_title = 0x7f080049; //2131230793
    public static final int action_container = 0x7f08004a; //2131230794
    public static final int action_context_bar = 0x7f08004b; //2131230795
    public static final int action_divider = 0x7f08004c; //2131230796
    public static final int action_image = 0x7f08004d; //2131230797
    public static final int action_menu_divider = 0x7f08004e; //2131230798
    public static final int action_menu_presenter = 0x7f08004f; //2131230799
    public static final int action_mode_bar = 0x7f080050; //2131230800
    public static final int action_mode_bar_stub = 0x7f080051; //2131230801
    public static final int action_mode_close_button = 0x7f080052; //2131230802
    public static final int action_text = 0x7f080053; //2131230803
    public static final int actions = 0x7f080054; //2131230804
    public static final int activity_chooser_view_content = 0x7f080055; //2131230805
    public static final int add = 0x7f080056; //2131230806
    public static final int add_icon;
    public static final int add_img;
    public static final int add_item_bg = 0x7f080059; //2131230809
    public static final int add_tips;
    public static final int add_video_area;
    public static final int add_video_group;
    public static final int add_video_icon = 0x7f08005d; //2131230813
    public static final int add_video_tips = 0x7f08005e; //2131230814
    public static final int address = 0x7f08005f; //2131230815
    public static final int adjust_height = 0x7f080060; //2131230816
    public static final int adjust_width = 0x7f080061; //2131230817
    public static final int age;
    public static final int age_area;
    public static final int age_gender_logo;
    public static final int age_range_tv = 0x7f080065; //2131230821
    public static final int age_seekbar = 0x7f080066; //2131230822
    public static final int age_tv;
    public static final int garrimex_alert_faq = 0x7f080068; //2131230824
    public static final int garrimex_bot_faq_progressbar = 0x7f080069; //2131230825
    public static final int garrimex_bot_faq_web_main = 0x7f08006a; //2131230826
    public static final int garrimex_bottom_area = 0x7f08006b; //2131230827
    public static final int garrimex_btn_back = 0x7f08006c; //2131230828
    public static final int garrimex_btn_conversation = 0x7f08006d; //2131230829
    public static final int garrimex_critic_bad = 0x7f08006e; //2131230830
    public static final int garrimex_critic_good = 0x7f08006f; //2131230831
    public static final int garrimex_critic_result = 0x7f080070; //2131230832
    public static final int garrimex_critic_result2 = 0x7f080071; //2131230833
    public static final int garrimex_ctv_evaluation_suggest_eight = 0x7f080072; //2131230834
    public static final int garrimex_ctv_evaluation_suggest_five = 0x7f080073; //2131230835
    public static final int garrimex_ctv_evaluation_suggest_four = 0x7f080074; //2131230836
    public static final int garrimex_ctv_evaluation_suggest_nine = 0x7f080075; //2131230837
    public static final int garrimex_ctv_evaluation_suggest_one = 0x7f080076; //2131230838
    public static final int garrimex_ctv_evaluation_suggest_seven = 0x7f080077; //2131230839
    public static final int garrimex_ctv_evaluation_suggest_six = 0x7f080078; //2131230840
    public static final int garrimex_ctv_evaluation_suggest_ten = 0x7f080079; //2131230841
    public static final int garrimex_ctv_evaluation_suggest_three = 0x7f08007a; //2131230842
    public static final int garrimex_ctv_evaluation_suggest_two = 0x7f08007b; //2131230843
    public static final int garrimex_elva_card_date = 0x7f08007c; //2131230844
    public static final int garrimex_elva_card_img = 0x7f08007d; //2131230845
    public static final int garrimex_elva_card_title = 0x7f08007e; //2131230846
    public static final int garrimex_et_evaluation_suggest = 0x7f08007f; //2131230847
    public static final int garrimex_et_faq_search = 0x7f080080; //2131230848
    public static final int garrimex_et_feedback_msg = 0x7f080081; //2131230849
    public static final int garrimex_faq_bottom_area = 0x7f080082; //2131230850
    public static final int garrimex_faq_helpful_button = 0x7f080083; //2131230851
    public static final int garrimex_faq_list = 0x7f080084; //2131230852
    public static final int garrimex_faq_list_container = 0x7f080085; //2131230853
    public static final int garrimex_faq_list_ll = 0x7f080086; //2131230854
    public static final int garrimex_faq_list_rl = 0x7f080087; //2131230855
    public static final int garrimex_faq_list_tv = 0x7f080088; //2131230856
    public static final int garrimex_faq_progressbar = 0x7f080089; //2131230857
    public static final int garrimex_faq_question_footer = 0x7f08008a; //2131230858
    public static final int garrimex_faq_question_footer_message = 0x7f08008b; //2131230859
    public static final int garrimex_faq_unhelpful_button = 0x7f08008c; //2131230860
    public static final int garrimex_faq_web_main = 0x7f08008d; //2131230861
    public static final int garrimex_fl_op_vg_layout = 0x7f08008e; //2131230862
    public static final int garrimex_ib_op_faqlist = 0x7f08008f; //2131230863
    public static final int garrimex_imageBotView = 0x7f080090; //2131230864
    public static final int garrimex_imageView = 0x7f080091; //2131230865
    public static final int garrimex_imageView1 = 0x7f080092; //2131230866
    public static final int garrimex_imageView1Parent = 0x7f080093; //2131230867
    public static final int garrimex_imageView2 = 0x7f080094; //2131230868
    public static final int garrimex_imageViewFull = 0x7f080095; //2131230869
    public static final int garrimex_indicateId = 0x7f080096; //2131230870
    public static final int garrimex_input_edit = 0x7f080097; //2131230871
    public static final int garrimex_input_send_btn = 0x7f080098; //2131230872
    public static final int garrimex_input_send_btnParent = 0x7f080099; //2131230873
    public static final int garrimex_iv_faq_reddot_alert = 0x7f08009a; //2131230874
    public static final int garrimex_iv_faq_search_clear = 0x7f08009b; //2131230875
    public static final int garrimex_iv_gantanhao_content = 0x7f08009c; //2131230876
    public static final int garrimex_iv_op_reddot_alert = 0x7f08009d; //2131230877
    public static final int garrimex_iv_reddot_alert = 0x7f08009e; //2131230878
    public static final int garrimex_iv_webfaq_reddot_alert = 0x7f08009f; //2131230879
    public static final int garrimex_layout_btn_conversation = 0x7f0800a0; //2131230880
    public static final int garrimex_line_shadow = 0x7f0800a1; //2131230881
    public static final int garrimex_ll_ab_faq_webview_close = 0x7f0800a2; //2131230882
    public static final int garrimex_ll_bot_faq_web_close = 0x7f0800a3; //2131230883
    public static final int garrimex_ll_bot_faq_web_net_err = 0x7f0800a4; //2131230884
    public static final int garrimex_ll_chatmain_layout = 0x7f0800a5; //2131230885
    public static final int garrimex_ll_evaluation_feedback = 0x7f0800a6; //2131230886
    public static final int garrimex_ll_evaluation_tv = 0x7f0800a7; //2131230887
    public static final int garrimex_ll_faq_help_left = 0x7f0800a8; //2131230888
    public static final int garrimex_ll_faq_help_right = 0x7f0800a9; //2131230889
    public static final int garrimex_ll_faq_layout = 0x7f0800aa; //2131230890
    public static final int garrimex_ll_faq_net_err = 0x7f0800ab; //2131230891
    public static final int garrimex_ll_faq_search_icon = 0x7f0800ac; //2131230892
    public static final int garrimex_ll_msg_server_nickname = 0x7f0800ad; //2131230893
    public static final int garrimex_ll_op_listview_item = 0x7f0800ae; //2131230894
    public static final int garrimex_ll_web_layout = 0x7f0800af; //2131230895
    public static final int garrimex_ll_webfaq_net_err = 0x7f0800b0; //2131230896
    public static final int garrimex_load_vedio_anim = 0x7f0800b1; //2131230897
    public static final int garrimex_lv_op_list_faq = 0x7f0800b2; //2131230898
    public static final int garrimex_mRadioGroup_content_IntegralShop = 0x7f0800b3; //2131230899
    public static final int garrimex_mRadioGroup_content_ll = 0x7f0800b4; //2131230900
    public static final int garrimex_mViewPager_IntegralShop = 0x7f0800b5; //2131230901
    public static final int garrimex_main_title = 0x7f0800b6; //2131230902
    public static final int garrimex_msg_action_area = 0x7f0800b7; //2131230903
    public static final int garrimex_msg_critic = 0x7f0800b8; //2131230904
    public static final int garrimex_msg_critic_main = 0x7f0800b9; //2131230905
    public static final int garrimex_msg_critic_result = 0x7f0800ba; //2131230906
    public static final int garrimex_msg_critic_result2 = 0x7f0800bb; //2131230907
    public static final int garrimex_msg_left_area = 0x7f0800bc; //2131230908
    public static final int garrimex_msg_left_content = 0x7f0800bd; //2131230909
    public static final int garrimex_msg_left_main = 0x7f0800be; //2131230910
    public static final int garrimex_msg_left_time_layout = 0x7f0800bf; //2131230911
    public static final int garrimex_msg_left_timestr = 0x7f0800c0; //2131230912
    public static final int garrimex_msg_left_url = 0x7f0800c1; //2131230913
    public static final int garrimex_msg_left_url2 = 0x7f0800c2; //2131230914
    public static final int garrimex_msg_list = 0x7f0800c3; //2131230915
    public static final int garrimex_msg_list_container = 0x7f0800c4; //2131230916
    public static final int garrimex_msg_ll = 0x7f0800c5; //2131230917
    public static final int garrimex_msg_middle_main = 0x7f0800c6; //2131230918
    public static final int garrimex_msg_middle_text = 0x7f0800c7; //2131230919
    public static final int garrimex_msg_right_area = 0x7f0800c8; //2131230920
    public static final int garrimex_msg_right_content = 0x7f0800c9; //2131230921
    public static final int garrimex_msg_store_review = 0x7f0800ca; //2131230922
    public static final int garrimex_op_power = 0x7f0800cb; //2131230923
    public static final int garrimex_op_textView = 0x7f0800cc; //2131230924
    public static final int garrimex_open_album = 0x7f0800cd; //2131230925
    public static final int garrimex_open_albumParent = 0x7f0800ce; //2131230926
    public static final int garrimex_pb_loading = 0x7f0800cf; //2131230927
    public static final int garrimex_pb_loading_content = 0x7f0800d0; //2131230928
    public static final int garrimex_pb_loading_op = 0x7f0800d1; //2131230929
    public static final int garrimex_power = 0x7f0800d2; //2131230930
    public static final int garrimex_ratingBar1 = 0x7f0800d3; //2131230931
    public static final int garrimex_rl__msg_up = 0x7f0800d4; //2131230932
    public static final int garrimex_rl_ab_faq_back = 0x7f0800d5; //2131230933
    public static final int garrimex_rl_ab_webfaq_back = 0x7f0800d6; //2131230934
    public static final int garrimex_rl_back = 0x7f0800d7; //2131230935
    public static final int garrimex_rl_bot_faq_web = 0x7f0800d8; //2131230936
    public static final int garrimex_rl_bot_faq_web_close = 0x7f0800d9; //2131230937
    public static final int garrimex_rl_bot_faq_web_layout = 0x7f0800da; //2131230938
    public static final int garrimex_rl_bot_faq_webview = 0x7f0800db; //2131230939
    public static final int garrimex_rl_btn_evaluation = 0x7f0800dc; //2131230940
    public static final int garrimex_rl_btn_store_review = 0x7f0800dd; //2131230941
    public static final int garrimex_rl_evaluation = 0x7f0800de; //2131230942
    public static final int garrimex_rl_evaluation2 = 0x7f0800df; //2131230943
    public static final int garrimex_rl_faq_search = 0x7f0800e0; //2131230944
    public static final int garrimex_rl_id1 = 0x7f0800e1; //2131230945
    public static final int garrimex_rl_id2 = 0x7f0800e2; //2131230946
    public static final int garrimex_rl_id3 = 0x7f0800e3; //2131230947
    public static final int garrimex_rl_line_shadow2 = 0x7f0800e4; //2131230948
    public static final int garrimex_rl_op_back = 0x7f0800e5; //2131230949
    public static final int garrimex_rl_op_layout = 0x7f0800e6; //2131230950
    public static final int garrimex_rl_op_title_bar = 0x7f0800e7; //2131230951
    public static final int garrimex_rl_power = 0x7f0800e8; //2131230952
    public static final int garrimex_rl_webview = 0x7f0800e9; //2131230953
    public static final int garrimex_store_review = 0x7f0800ea; //2131230954
    public static final int garrimex_textView = 0x7f0800eb; //2131230955
    public static final int garrimex_textView2 = 0x7f0800ec; //2131230956
    public static final int garrimex_title = 0x7f0800ed; //2131230957
    public static final int garrimex_tv_alert_faq_item = 0x7f0800ee; //2131230958
    public static final int garrimex_tv_bot_faq_web_net_retry = 0x7f0800ef; //2131230959
    public static final int garrimex_tv_evaluation = 0x7f0800f0; //2131230960
    public static final int garrimex_tv_evaluation_hated = 0x7f0800f1; //2131230961
    public static final int garrimex_tv_evaluation_loved = 0x7f0800f2; //2131230962
    public static final int garrimex_tv_faq_conversation = 0x7f0800f3; //2131230963
    public static final int garrimex_tv_faq_helpful_r = 0x7f0800f4; //2131230964
    public static final int garrimex_tv_faq_question_message_r = 0x7f0800f5; //2131230965
    public static final int garrimex_tv_faq_title = 0x7f0800f6; //2131230966
    public static final int garrimex_tv_faq_unhelpful_r = 0x7f0800f7; //2131230967
    public static final int garrimex_tv_feedback_no = 0x7f0800f8; //2131230968
    public static final int garrimex_tv_feedback_yes = 0x7f0800f9; //2131230969
    public static final int garrimex_tv_msg_server_nickname = 0x7f0800fa; //2131230970
    public static final int garrimex_tv_net_retry = 0x7f0800fb; //2131230971
    public static final int garrimex_tv_op_conversation = 0x7f0800fc; //2131230972
    public static final int garrimex_tv_op_title = 0x7f0800fd; //2131230973
    public static final int garrimex_tv_search_faq_not_found = 0x7f0800fe; //2131230974
    public static final int garrimex_tv_title = 0x7f0800ff; //2131230975
    /**
     * Crossing 0xff into 0x100 carries only within the 16-bit entry field. 0x7f0800ff is
     * 2131230720 + 255 = 2131230975, and 0x7f080100 is 2131230720 + 256 = 2131230976, so the type
     * byte is untouched.
     */
    public static final int garrimex_tv_webfaq_conversation = 0x7f080100; //2131230976
    public static final int garrimex_tv_webfaq_net_retry = 0x7f080101; //2131230977
    public static final int garrimex_tv_webfaq_title = 0x7f080102; //2131230978
    public static final int garrimex_upload_image_prog = 0x7f080103; //2131230979
    public static final int garrimex_upload_img = 0x7f080104; //2131230980
    public static final int garrimex_videoView = 0x7f080105; //2131230981
    public static final int garrimex_xzspfw = 0x7f080106; //2131230982
    public static final int garrimex_xzspfw_content = 0x7f080107; //2131230983
    public static final int garrimex_xzspfw_parent = 0x7f080108; //2131230984
    public static final int garrimex_xzspfw_title = 0x7f080109; //2131230985
    public static final int album_cover = 0x7f08010a; //2131230986
    public static final int album_media_count = 0x7f08010b; //2131230987
    public static final int album_name = 0x7f08010c; //2131230988
    public static final int alertTitle = 0x7f08010d; //2131230989
    public static final int aligned = 0x7f08010e; //2131230990
    public static final int all;
    public static final int all_name;
    public static final int always = 0x7f080111; //2131230993
    public static final int anchor_call_too_much_dialog_confirm_button = 0x7f080112; //2131230994
    public static final int anchor_call_too_much_dialog_desc = 0x7f080113; //2131230995
    public static final int animateToEnd = 0x7f080114; //2131230996
    public static final int animateToStart = 0x7f080115; //2131230997
    public static final int animationView = 0x7f080116; //2131230998
    public static final int animationViewMatchSuccess;
    public static final int animation_view;
    public static final int anonymous_tips = 0x7f080119; //2131231001
    public static final int appBarLayout;
    public static final int appointment_fragment_invite_match_tips;
    public static final int appointment_fragment_no_appointment_icon = 0x7f08011c; //2131231004
    public static final int appointment_fragment_no_appointment_tips = 0x7f08011d; //2131231005
    public static final int appointment_fragment_no_data_group;
    public static final int appointment_fragment_recyclerView;
    public static final int appointment_fragment_top_line = 0x7f080120; //2131231008
    public static final int appointment_item_avatar;
    public static final int appointment_item_coin_icon;
    public static final int appointment_item_nickName;
    public static final int appointment_item_online_state_icon;
    public static final int appointment_item_time;
    public static final int appointment_item_user_age;
    public static final int appointment_item_user_coin_number;
    public static final int appointment_item_user_info_area = 0x7f080128; //2131231016
    public static final int appointment_item_video_button;
    public static final int arrow = 0x7f08012a; //2131231018
    public static final int asConfigured = 0x7f08012b; //2131231019
    public static final int async = 0x7f08012c; //2131231020
    public static final int attitude_info_tv = 0x7f08012d; //2131231021
    public static final int attitude_progressbar;
    public static final int author = 0x7f08012f; //2131231023
    public static final int auto = 0x7f080130; //2131231024
    public static final int autoComplete = 0x7f080131; //2131231025
    public static final int autoCompleteToEnd = 0x7f080132; //2131231026
    public static final int autoCompleteToStart = 0x7f080133; //2131231027
    public static final int automatic = 0x7f080134; //2131231028
    public static final int avatar;
    public static final int avatar1 = 0x7f080136; //2131231030
    public static final int avatar2 = 0x7f080137; //2131231031
    public static final int avatar3 = 0x7f080138; //2131231032
    public static final int avatar_charge_success = 0x7f080139; //2131231033
    public static final int avatar_edit_button;
    public static final int avatar_under_review_tips;
    public static final int back_button;
    public static final int back_door_button;
    public static final int back_door_key;
    /**
     * Java names are case-sensitive, so backward and Backward are separate constants with separate
     * ids. Passing one in place of the other finds a different view, or none.
     */
    public static final int backward = 0x7f08013f; //2131231039
    public static final int banner;
    public static final int banner_body = 0x7f080141; //2131231041
    public static final int banner_content_root = 0x7f080142; //2131231042
    public static final int banner_image = 0x7f080143; //2131231043
    public static final int banner_root = 0x7f080144; //2131231044
    public static final int banner_title = 0x7f080145; //2131231045
    public static final int banner_vip;
    public static final int banner_wv;
    public static final int barrier = 0x7f080148; //2131231048
    public static final int baseline = 0x7f080149; //2131231049
    public static final int beauty_box_blur_level = 0x7f08014a; //2131231050
    public static final int beauty_box_cheek_narrow = 0x7f08014b; //2131231051
    public static final int beauty_box_cheek_small = 0x7f08014c; //2131231052
    public static final int beauty_box_cheek_thinning = 0x7f08014d; //2131231053
    public static final int beauty_box_cheek_v = 0x7f08014e; //2131231054
    public static final int beauty_box_color_level = 0x7f08014f; //2131231055
    public static final int beauty_box_eye_bright = 0x7f080150; //2131231056
    public static final int beauty_box_eye_enlarge = 0x7f080151; //2131231057
    public static final int beauty_box_heavy_blur = 0x7f080152; //2131231058
    public static final int beauty_box_img = 0x7f080153; //2131231059
    public static final int beauty_box_intensity_chin = 0x7f080154; //2131231060
    public static final int beauty_box_intensity_forehead = 0x7f080155; //2131231061
    public static final int beauty_box_intensity_mouth = 0x7f080156; //2131231062
    public static final int beauty_box_intensity_nose = 0x7f080157; //2131231063
    public static final int beauty_box_red_level = 0x7f080158; //2131231064
    public static final int beauty_box_skin_detect = 0x7f080159; //2131231065
    public static final int beauty_box_text = 0x7f08015a; //2131231066
    public static final int beauty_box_tooth_whiten = 0x7f08015b; //2131231067
    public static final int beauty_face_shape_line = 0x7f08015c; //2131231068
    public static final int beauty_group_face_shape = 0x7f08015d; //2131231069
    public static final int beauty_group_skin_beauty = 0x7f08015e; //2131231070
    public static final int beauty_line = 0x7f08015f; //2131231071
    public static final int beauty_radio_face_shape = 0x7f080160; //2131231072
    public static final int beauty_radio_filter = 0x7f080161; //2131231073
    public static final int beauty_radio_group = 0x7f080162; //2131231074
    public static final int beauty_radio_skin_beauty = 0x7f080163; //2131231075
    public static final int beauty_radio_stickers = 0x7f080164; //2131231076
    public static final int beauty_seek_bar = 0x7f080165; //2131231077
    public static final int beauty_single_face_effect_dialog_recyclerView = 0x7f080166; //2131231078
    public static final int beauty_tab_item_bg = 0x7f080167; //2131231079
    public static final int beauty_tab_item_icon = 0x7f080168; //2131231080
    public static final int become_vip_tv = 0x7f080169; //2131231081
    /**
     * Ids are not guaranteed to be consecutive: bg and beginning skip from 0x7f080169 to
     * 0x7f08016b. No id should be computed from its neighbour's value.
     */
    public static final int beginning = 0x7f08016b; //2131231083
    public static final int bg = 0x7f08016c; //2131231084
    public static final int birthday;
    public static final int birthday_info_tv = 0x7f08016e; //2131231086
    public static final int birthday_next_tv;
    public static final int birthday_progressbar;
    public static final int birthday_tv = 0x7f080171; //2131231089
    public static final int blocking = 0x7f080172; //2131231090
    public static final int body_scroll = 0x7f080173; //2131231091
    public static final int body_tag;
    public static final int body_type_flowlayout = 0x7f080175; //2131231093
    public static final int body_type_tv = 0x7f080176; //2131231094
    /**
     * Separate from BOTTOM (0x7f080001) despite the same letters, for the same case-sensitivity
     * reason as backward.
     */
    public static final int bottom;
    public static final int bottom_bg;
    public static final int bottom_camera_img = 0x7f080179; //2131231097
    public static final int bottom_comment_area;
    public static final int bottom_comment_group;
    public static final int bottom_layout;
    public static final int bottom_line = 0x7f08017d; //2131231101
    public static final int bottom_menu_layout = 0x7f08017e; //2131231102
    public static final int bottom_picture_img = 0x7f08017f; //2131231103
    public static final int bottom_present_img = 0x7f080180; //2131231104
    public static final int bottom_toolbar = 0x7f080181; //2131231105
    public static final int bottom_top_top = 0x7f080182; //2131231106
    public static final int bottom_tristaleView = 0x7f080183; //2131231107
    public static final int bottom_video_img = 0x7f080184; //2131231108
    public static final int bounce = 0x7f080185; //2131231109
    public static final int box_count = 0x7f080186; //2131231110
    public static final int browser_actions_header_text = 0x7f080187; //2131231111
    public static final int browser_actions_menu_item_icon = 0x7f080188; //2131231112
    public static final int browser_actions_menu_item_text = 0x7f080189; //2131231113
    public static final int browser_actions_menu_items = 0x7f08018a; //2131231114
    public static final int browser_actions_menu_view = 0x7f08018b; //2131231115
    public static final int bt_bad_quality_exit = 0x7f08018c; //2131231116
    public static final int bt_bad_quality_wait = 0x7f08018d; //2131231117
    public static final int bt_lost_quit;
    public static final int bt_match_invite_accept = 0x7f08018f; //2131231119
    public static final int bt_match_invite_refuse = 0x7f080190; //2131231120
    public static final int bt_match_invited_accept = 0x7f080191; //2131231121
    public static final int bt_match_invited_refuse = 0x7f080192; //2131231122
    public static final int bt_md_cancel;
    public static final int bt_md_confirm;
    public static final int bt_me_cancel;
    public static final int bt_me_confirm;
    public static final int bt_net_quit;
    public static final int bt_net_refresh;
    public static final int bt_top_up = 0x7f080199; //2131231129
    /**
     * The entry index here is 0x019a (410), well inside the 16-bit field's limit of 0xffff per
     * type. New names added in sorted order shift the indexes of every later name, so their values
     * must be refreshed together with the decimal comments.
     */
    public static final int btnAdd = 0x7f08019a; //2131231130
}
