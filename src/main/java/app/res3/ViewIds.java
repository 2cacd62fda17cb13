/*
 * Holds named int constants and nothing else. A caller gets a number by field name:
 * ViewIds.btn_back is 2131231153 and ViewIds.BOTTOM is 0x7f080001. Up to btnAdd the values are
 * written in hex, each with its decimal form in a trailing comment. From btnCancel on they are
 * written as decimal literals. The two notations join without a break: btnAdd, 0x7f08019a, is
 * 2131231130, and btnCancel is 2131231131. Nothing here is computed at run time, no state is
 * shared beyond the constants, and there is no call order to keep.
 */
package app.res3;

/**
 * The class declares no constructor, so Java gives it an implicit public no-argument one. An
 * instance would carry no state, because every member shown is static. The final modifier stops
 * any subclass from being declared.
 */
public final class ViewIds {
    /**
     * A hex literal here is an ordinary int. 0x7f080001 is 2131230720 plus 1, which matches the
     * trailing comment. The trailing comment is only text, so a changed literal would leave it
     * stale. The value is below 0x80000000, so it stays positive. BOTTOM and the lowercase bottom
     * (2131231095) are separate fields with different values.
     */
    public static final int BOTTOM = 0x7f080001; //2131230721
    public static final int BOTTOM_END = 0x7f080002; //2131230722
    public static final int BOTTOM_START = 0x7f080003; //2131230723
    /**
     * Backward (0x7f080004, 2131230724) and backward (0x7f08013f, 2131231039) differ only in the
     * case of one letter. They hold unrelated values, so code must use the exact spelling it
     * means.
     */
    public static final int Backward = 0x7f080004; //2131230724
    /**
     * CENTER is 2131230725 and the lowercase center is 2131231310. As with every case-only pair in
     * this class, the two cannot be swapped for each other.
     */
    public static final int CENTER = 0x7f080005; //2131230725
    /**
     * FixedBehind jumps from CENTER's 0x7f080005 to 0x7f080008. No field in this class holds
     * 0x7f080006 or 0x7f080007.
     */
    public static final int FixedBehind = 0x7f080008; //2131230728
    public static final int FixedFront = 0x7f080009; //2131230729
    /**
     * Forward (0x7f08000a, 2131230730) is distinct from forward (2131231731), which lies 1001
     * higher.
     */
    public static final int Forward = 0x7f08000a; //2131230730
    /**
     * LEFT is 0x7f08000b, which is 2131230720 + 11 = 2131230731. The lowercase left is 2131232131,
     * exactly 1400 higher. The two are unrelated fields.
     */
    public static final int LEFT = 0x7f08000b; //2131230731
    /**
     * MatchLayout is 0x7f08000d, so the value 0x7f08000c between LEFT and MatchLayout is held by
     * no field here.
     */
    public static final int MatchLayout = 0x7f08000d; //2131230733
    public static final int NO_DEBUG = 0x7f08000e; //2131230734
    public static final int RIGHT = 0x7f08000f; //2131230735
    /**
     * SHOW_ALL is 0x7f080011, one step past the skipped 0x7f080010 after RIGHT at 0x7f08000f.
     * SHOW_PATH and SHOW_PROGRESS follow at +1 each.
     */
    public static final int SHOW_ALL = 0x7f080011; //2131230737
    public static final int SHOW_PATH = 0x7f080012; //2131230738
    public static final int SHOW_PROGRESS = 0x7f080013; //2131230739
    /**
     * Scale is 0x7f080015 (2131230741) after SHOW_PROGRESS at 0x7f080013. It is a different field
     * from the lowercase scale, 2131232785.
     */
    public static final int Scale = 0x7f080015; //2131230741
    /**
     * TOP (0x7f080016, 2131230742) and top (2131232964) are separate. TOP_END and TOP_START take
     * the next two values.
     */
    public static final int TOP = 0x7f080016; //2131230742
    public static final int TOP_END = 0x7f080017; //2131230743
    public static final int TOP_START = 0x7f080018; //2131230744
    public static final int Translate = 0x7f080019; //2131230745
    /**
     * accelerate is the first all-lowercase name after the uppercase and mixed-case block. Its hex
     * 0x7f08001a has low part 0x1a = 26, so it is 2131230720 + 26 = 2131230746, as the trailing
     * comment says.
     */
    public static final int accelerate = 0x7f08001a; //2131230746
    public static final int accessibility_action_clickable_span = 0x7f08001b; //2131230747
    /**
     * The accessibility_custom_action_ fields follow the spelling of their suffixes, not their
     * numeric value. They run _0, _1, _10 … _19, _2, _20 … _29, _3, _30, _31, _4 … _9. So _0 + 2
     * gives 0x7f08001e, which is _10, not _2. _2 itself is 0x7f080028 (2131230760). A value for
     * suffix n cannot be derived by adding n to _0.
     */
    public static final int accessibility_custom_action_0 = 0x7f08001c; //2131230748
    public static final int accessibility_custom_action_1 = 0x7f08001d; //2131230749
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
    /**
     * accessibility_custom_action_2 comes right after _19 (0x7f080027), at 0x7f080028. This is ten
     * steps past _1 rather than one.
     */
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
    /**
     * accessibility_custom_action_3 (0x7f080033) sits between _29 (0x7f080032) and _30
     * (0x7f080034), again ordered by spelling.
     */
    public static final int accessibility_custom_action_3 = 0x7f080033; //2131230771
    public static final int accessibility_custom_action_30 = 0x7f080034; //2131230772
    public static final int accessibility_custom_action_31 = 0x7f080035; //2131230773
    /**
     * From _4 to _9 the suffixes run in numeric order with one value each. So within that run the
     * value is 0x7f080032 + n: _4 is 0x7f080036 and _9 is 0x7f08003b. This holds for no other part
     * of the _0.._31 series.
     */
    public static final int accessibility_custom_action_4 = 0x7f080036; //2131230774
    public static final int accessibility_custom_action_5 = 0x7f080037; //2131230775
    public static final int accessibility_custom_action_6 = 0x7f080038; //2131230776
    public static final int accessibility_custom_action_7 = 0x7f080039; //2131230777
    public static final int accessibility_custom_action_8 = 0x7f08003a; //2131230778
    public static final int accessibility_custom_action_9 = 0x7f08003b; //2131230779
    /**
     * account through account_tv take six consecutive values, 0x7f08003c to 0x7f080041 (2131230780
     * to 2131230785).
     */
    public static final int account = 0x7f08003c; //2131230780
    public static final int account_edit = 0x7f08003d; //2131230781
    public static final int account_group = 0x7f08003e; //2131230782
    public static final int account_icon = 0x7f08003f; //2131230783
    public static final int account_img = 0x7f080040; //2131230784
    public static final int account_tv = 0x7f080041; //2131230785
    /**
     * action0 precedes action_bar because the digit 0 has a lower character code than the
     * underscore. action0 is 0x7f080042 and action_bar is 0x7f080043.
     */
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
    /**
     * add through add_video_tips run consecutively from 0x7f080056 to 0x7f08005e. The add_video_
     * names come after add_tips because "t" sorts before "v".
     */
    public static final int add = 0x7f080056; //2131230806
    public static final int add_icon = 0x7f080057; //2131230807
    public static final int add_img = 0x7f080058; //2131230808
    public static final int add_item_bg = 0x7f080059; //2131230809
    public static final int add_tips = 0x7f08005a; //2131230810
    public static final int add_video_area = 0x7f08005b; //2131230811
    public static final int add_video_group = 0x7f08005c; //2131230812
    public static final int add_video_icon = 0x7f08005d; //2131230813
    public static final int add_video_tips = 0x7f08005e; //2131230814
    public static final int address = 0x7f08005f; //2131230815
    /**
     * adjust_height (0x7f080060) and adjust_width (0x7f080061) are a consecutive pair. Neither can
     * be reached from the other except by reading its own literal.
     */
    public static final int adjust_height = 0x7f080060; //2131230816
    public static final int adjust_width = 0x7f080061; //2131230817
    /**
     * age through age_tv hold 0x7f080062 to 0x7f080067. age_tv is the last value before the
     * garrimex_ block takes over at 0x7f080068.
     */
    public static final int age = 0x7f080062; //2131230818
    public static final int age_area = 0x7f080063; //2131230819
    public static final int age_gender_logo = 0x7f080064; //2131230820
    public static final int age_range_tv = 0x7f080065; //2131230821
    public static final int age_seekbar = 0x7f080066; //2131230822
    public static final int age_tv = 0x7f080067; //2131230823
    /**
     * The garrimex_ block sits between age_tv and album_cover, which is not where its names would
     * fall alphabetically. Its values still continue the +1 run from age_tv, 162 of them from
     * 0x7f080068 to 0x7f080109. The ascending values therefore follow the order of declaration,
     * not the alphabet, across this block.
     */
    public static final int garrimex_alert_faq = 0x7f080068; //2131230824
    public static final int garrimex_bot_faq_progressbar = 0x7f080069; //2131230825
    public static final int garrimex_bot_faq_web_main = 0x7f08006a; //2131230826
    public static final int garrimex_bottom_area = 0x7f08006b; //2131230827
    public static final int garrimex_btn_back = 0x7f08006c; //2131230828
    public static final int garrimex_btn_conversation = 0x7f08006d; //2131230829
    public static final int garrimex_critic_bad = 0x7f08006e; //2131230830
    public static final int garrimex_critic_good = 0x7f08006f; //2131230831
    /**
     * garrimex_critic_result (0x7f080070) and garrimex_critic_result2 (0x7f080071) are adjacent.
     * The unsuffixed name comes first because it is a prefix of the other.
     */
    public static final int garrimex_critic_result = 0x7f080070; //2131230832
    public static final int garrimex_critic_result2 = 0x7f080071; //2131230833
    /**
     * The ten garrimex_ctv_evaluation_suggest_ fields are ordered by the spelling of their number
     * words: eight, five, four, nine, one, seven, six, ten, three, two. That gives one =
     * 0x7f080076, two = 0x7f08007b and ten = 0x7f080079, so a word's numeric meaning says nothing
     * about its value.
     */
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
    /**
     * garrimex_imageBotView (0x7f080090) comes before garrimex_imageView (0x7f080091) because
     * uppercase B sorts before uppercase V. imageView1, imageView1Parent, imageView2 and
     * imageViewFull follow at +1 each.
     */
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
    /**
     * garrimex_rl__msg_up with its doubled underscore (0x7f0800d4) sorts ahead of
     * garrimex_rl_ab_faq_back (0x7f0800d5). This is because an underscore has a lower character
     * code than any lowercase letter.
     */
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
    /**
     * garrimex_rl_id1, _id2 and _id3 are consecutive, 0x7f0800e1 to 0x7f0800e3. Within this run id
     * n is 0x7f0800e0 + n.
     */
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
    /**
     * album_cover (0x7f08010a, 2131230986) resumes the lowercase names right after the garrimex_
     * block ended at 0x7f080109.
     */
    public static final int album_cover = 0x7f08010a; //2131230986
    public static final int album_media_count = 0x7f08010b; //2131230987
    public static final int album_name = 0x7f08010c; //2131230988
    public static final int alertTitle = 0x7f08010d; //2131230989
    public static final int aligned = 0x7f08010e; //2131230990
    public static final int all = 0x7f08010f; //2131230991
    public static final int all_name = 0x7f080110; //2131230992
    public static final int always = 0x7f080111; //2131230993
    public static final int anchor_call_too_much_dialog_confirm_button = 0x7f080112; //2131230994
    public static final int anchor_call_too_much_dialog_desc = 0x7f080113; //2131230995
    public static final int animateToEnd = 0x7f080114; //2131230996
    public static final int animateToStart = 0x7f080115; //2131230997
    public static final int animationView = 0x7f080116; //2131230998
    public static final int animationViewMatchSuccess = 0x7f080117; //2131230999
    public static final int animation_view = 0x7f080118; //2131231000
    public static final int anonymous_tips = 0x7f080119; //2131231001
    /**
     * appBarLayout (0x7f08011a) comes before the appointment_ names because uppercase B sorts
     * before lowercase p.
     */
    public static final int appBarLayout = 0x7f08011a; //2131231002
    /**
     * The six appointment_fragment_ names take 0x7f08011b to 0x7f080120. The first five end in the
     * same suffixes as the my_appointment_fragment_ and comments_notification_*_fragment_ groups
     * further down: invite_match_tips, no_appointment_icon, no_appointment_tips, no_data_group and
     * recyclerView. Each group has values of its own.
     */
    public static final int appointment_fragment_invite_match_tips = 0x7f08011b; //2131231003
    public static final int appointment_fragment_no_appointment_icon = 0x7f08011c; //2131231004
    public static final int appointment_fragment_no_appointment_tips = 0x7f08011d; //2131231005
    public static final int appointment_fragment_no_data_group = 0x7f08011e; //2131231006
    public static final int appointment_fragment_recyclerView = 0x7f08011f; //2131231007
    public static final int appointment_fragment_top_line = 0x7f080120; //2131231008
    /**
     * The nine appointment_item_ fields run from 0x7f080121 to 0x7f080129 in spelling order, so
     * user_age, user_coin_number and user_info_area sit after time.
     */
    public static final int appointment_item_avatar = 0x7f080121; //2131231009
    public static final int appointment_item_coin_icon = 0x7f080122; //2131231010
    public static final int appointment_item_nickName = 0x7f080123; //2131231011
    public static final int appointment_item_online_state_icon = 0x7f080124; //2131231012
    public static final int appointment_item_time = 0x7f080125; //2131231013
    public static final int appointment_item_user_age = 0x7f080126; //2131231014
    public static final int appointment_item_user_coin_number = 0x7f080127; //2131231015
    public static final int appointment_item_user_info_area = 0x7f080128; //2131231016
    public static final int appointment_item_video_button = 0x7f080129; //2131231017
    public static final int arrow = 0x7f08012a; //2131231018
    public static final int asConfigured = 0x7f08012b; //2131231019
    public static final int async = 0x7f08012c; //2131231020
    public static final int attitude_info_tv = 0x7f08012d; //2131231021
    public static final int attitude_progressbar = 0x7f08012e; //2131231022
    public static final int author = 0x7f08012f; //2131231023
    public static final int auto = 0x7f080130; //2131231024
    public static final int autoComplete = 0x7f080131; //2131231025
    public static final int autoCompleteToEnd = 0x7f080132; //2131231026
    public static final int autoCompleteToStart = 0x7f080133; //2131231027
    public static final int automatic = 0x7f080134; //2131231028
    /**
     * avatar is 0x7f080135 and avatar1 to avatar3 follow at 0x7f080136 to 0x7f080138. So avatarN
     * is 0x7f080135 + N for N 1 to 3.
     */
    public static final int avatar = 0x7f080135; //2131231029
    public static final int avatar1 = 0x7f080136; //2131231030
    public static final int avatar2 = 0x7f080137; //2131231031
    public static final int avatar3 = 0x7f080138; //2131231032
    public static final int avatar_charge_success = 0x7f080139; //2131231033
    public static final int avatar_edit_button = 0x7f08013a; //2131231034
    public static final int avatar_under_review_tips = 0x7f08013b; //2131231035
    public static final int back_button = 0x7f08013c; //2131231036
    public static final int back_door_button = 0x7f08013d; //2131231037
    public static final int back_door_key = 0x7f08013e; //2131231038
    /**
     * backward (0x7f08013f, 2131231039) is the lowercase counterpart of Backward (2131230724).
     * They are 315 apart and unrelated.
     */
    public static final int backward = 0x7f08013f; //2131231039
    public static final int banner = 0x7f080140; //2131231040
    public static final int banner_body = 0x7f080141; //2131231041
    public static final int banner_content_root = 0x7f080142; //2131231042
    public static final int banner_image = 0x7f080143; //2131231043
    public static final int banner_root = 0x7f080144; //2131231044
    public static final int banner_title = 0x7f080145; //2131231045
    public static final int banner_vip = 0x7f080146; //2131231046
    public static final int banner_wv = 0x7f080147; //2131231047
    public static final int barrier = 0x7f080148; //2131231048
    public static final int baseline = 0x7f080149; //2131231049
    /**
     * The beauty_box_ fields run without a break from 0x7f08014a to 0x7f08015b, eighteen values in
     * spelling order.
     */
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
     * Ids are not guaranteed to be consecutive: become_vip_tv and beginning skip from 0x7f080169 to
     * 0x7f08016b. No id should be computed from its neighbour's value.
     */
    public static final int beginning = 0x7f08016b; //2131231083
    /**
     * bg (0x7f08016c, 2131231084) continues at +1 from beginning, 0x7f08016b.
     */
    public static final int bg = 0x7f08016c; //2131231084
    public static final int birthday = 0x7f08016d; //2131231085
    public static final int birthday_info_tv = 0x7f08016e; //2131231086
    public static final int birthday_next_tv = 0x7f08016f; //2131231087
    public static final int birthday_progressbar = 0x7f080170; //2131231088
    public static final int birthday_tv = 0x7f080171; //2131231089
    public static final int blocking = 0x7f080172; //2131231090
    public static final int body_scroll = 0x7f080173; //2131231091
    public static final int body_tag = 0x7f080174; //2131231092
    public static final int body_type_flowlayout = 0x7f080175; //2131231093
    public static final int body_type_tv = 0x7f080176; //2131231094
    /**
     * bottom (2131231095) is not BOTTOM (2131230721); the two are 374 apart.
     */
    public static final int bottom = 0x7f080177; //2131231095
    public static final int bottom_bg = 0x7f080178; //2131231096
    public static final int bottom_camera_img = 0x7f080179; //2131231097
    public static final int bottom_comment_area = 0x7f08017a; //2131231098
    public static final int bottom_comment_group = 0x7f08017b; //2131231099
    public static final int bottom_layout = 0x7f08017c; //2131231100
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
    /**
     * The bt_ names (0x7f08018c to 0x7f080199) sort before btnAdd because the underscore in "bt_"
     * comes before the "n" of "btn".
     */
    public static final int bt_bad_quality_exit = 0x7f08018c; //2131231116
    public static final int bt_bad_quality_wait = 0x7f08018d; //2131231117
    public static final int bt_lost_quit = 0x7f08018e; //2131231118
    public static final int bt_match_invite_accept = 0x7f08018f; //2131231119
    public static final int bt_match_invite_refuse = 0x7f080190; //2131231120
    public static final int bt_match_invited_accept = 0x7f080191; //2131231121
    public static final int bt_match_invited_refuse = 0x7f080192; //2131231122
    public static final int bt_md_cancel = 0x7f080193; //2131231123
    public static final int bt_md_confirm = 0x7f080194; //2131231124
    public static final int bt_me_cancel = 0x7f080195; //2131231125
    public static final int bt_me_confirm = 0x7f080196; //2131231126
    public static final int bt_net_quit = 0x7f080197; //2131231127
    public static final int bt_net_refresh = 0x7f080198; //2131231128
    public static final int bt_top_up = 0x7f080199; //2131231129
    /**
     * btnAdd is the last hex literal. 0x7f08019a is 2131230720 + 410 = 2131231130, exactly one
     * below btnCancel's decimal 2131231131. A value compared across the two notations behaves as
     * one continuous sequence.
     */
    public static final int btnAdd = 0x7f08019a; //2131231130

    /**
     * The literal values rise with declaration order, mostly one per field. For example, btnCancel is 2131231131 and btnQuit, four
     * fields later, is 2131231135. Each field with a literal is a compile-time constant, so Java
     * copies its value into every class that uses it. Changing a number here has no effect on
     * those classes until they are recompiled as well.
     */
    public static final int btnCancel = 2131231131;
    public static final int btnConfirm = 2131231132;
    public static final int btnContinue = 2131231133;
    public static final int btnNext = 2131231134;
    public static final int btnQuit = 2131231135;
    public static final int btnRecharge = 2131231136;
    public static final int btnSubscribe = 2131231137;
    /**
     * btn_1 (2131231138) follows btnSubscribe (2131231137), since every btnX name sorts before any
     * btn_ name. btn_2 is 2131231139.
     */
    public static final int btn_1 = 2131231138;
    public static final int btn_2 = 2131231139;
    public static final int btn_about_us = 2131231140;
    public static final int btn_action = 2131231141;
    public static final int btn_add = 2131231142;
    public static final int btn_add_media = 2131231143;
    public static final int btn_addimg = 2131231144;
    public static final int btn_ai_sdk = 2131231145;
    public static final int btn_allow = 2131231146;
    public static final int btn_apply_agent = 2131231147;
    public static final int btn_at = 2131231148;
    public static final int btn_atten = 2131231149;
    public static final int btn_auth_retake_video = 2131231150;
    public static final int btn_auth_success = 2131231151;
    public static final int btn_avatar = 2131231152;
    public static final int btn_back = 2131231153;
    public static final int btn_birthday = 2131231154;
    public static final int btn_black_list = 2131231155;
    /**
     * btn_cancel (2131231156) and btnCancel (2131231131) are different fields, 25 apart. A lookup
     * must use the exact name.
     */
    public static final int btn_cancel = 2131231156;
    public static final int btn_cash = 2131231157;
    public static final int btn_cash_record = 2131231158;
    public static final int btn_charge = 2131231159;
    public static final int btn_chat = 2131231160;
    public static final int btn_check_permission = 2131231161;
    public static final int btn_check_update = 2131231162;
    public static final int btn_choose = 2131231163;
    public static final int btn_choose_account = 2131231164;
    public static final int btn_choose_type = 2131231165;
    public static final int btn_city = 2131231166;
    public static final int btn_clear = 2131231167;
    public static final int btn_clear_cache = 2131231168;
    public static final int btn_clear_chat_record = 2131231169;
    public static final int btn_close = 2131231170;
    public static final int btn_close_follow = 2131231171;
    public static final int btn_close_unlock_message = 2131231172;
    public static final int btn_collapsed = 2131231173;
    public static final int btn_collect = 2131231174;
    /**
     * btn_confirm is 2131231175, while btnConfirm is 2131231132. Despite the similar names, the
     * two do not share a value.
     */
    public static final int btn_confirm = 2131231175;
    public static final int btn_confirm_video = 2131231176;
    /**
     * btn_continue (2131231177) is distinct from btnContinue (2131231133).
     */
    public static final int btn_continue = 2131231177;
    public static final int btn_del = 2131231178;
    public static final int btn_del_img = 2131231179;
    public static final int btn_del_video = 2131231180;
    public static final int btn_delete = 2131231181;
    public static final int btn_detail = 2131231182;
    public static final int btn_dialog_accept = 2131231183;
    public static final int btn_dialog_confirm = 2131231184;
    public static final int btn_dialog_later = 2131231185;
    public static final int btn_dialog_other = 2131231186;
    public static final int btn_dialog_send = 2131231187;
    public static final int btn_drink = 2131231188;
    public static final int btn_expand = 2131231189;
    public static final int btn_face = 2131231190;
    public static final int btn_favorite = 2131231191;
    public static final int btn_female_cancel = 2131231192;
    public static final int btn_female_commit = 2131231193;
    public static final int btn_female_next = 2131231194;
    public static final int btn_follow = 2131231195;
    public static final int btn_follow_group = 2131231196;
    public static final int btn_gesture_cancel = 2131231197;
    public static final int btn_gesture_retake = 2131231198;
    public static final int btn_get_code = 2131231199;
    public static final int btn_gift = 2131231200;
    public static final int btn_got_it = 2131231201;
    public static final int btn_group = 2131231202;
    public static final int btn_hide = 2131231203;
    public static final int btn_home = 2131231204;
    public static final int btn_hot = 2131231205;
    public static final int btn_id_copy = 2131231206;
    public static final int btn_img = 2131231207;
    public static final int btn_impression = 2131231208;
    public static final int btn_interest = 2131231209;
    public static final int btn_join_vip = 2131231210;
    public static final int btn_like = 2131231211;
    public static final int btn_live = 2131231212;
    public static final int btn_login = 2131231213;
    public static final int btn_logout = 2131231214;
    public static final int btn_merry = 2131231215;
    public static final int btn_more = 2131231216;
    public static final int btn_new = 2131231217;
    /**
     * btn_next is 2131231218 and btnNext is 2131231134, 84 apart.
     */
    public static final int btn_next = 2131231218;
    public static final int btn_not_update = 2131231219;
    public static final int btn_ok = 2131231220;
    public static final int btn_option_more = 2131231221;
    public static final int btn_play = 2131231222;
    public static final int btn_pri_msg = 2131231223;
    public static final int btn_price = 2131231224;
    public static final int btn_price_tip = 2131231225;
    public static final int btn_profit = 2131231226;
    public static final int btn_pub = 2131231227;
    public static final int btn_publish = 2131231228;
    public static final int btn_radio_chat_music = 2131231229;
    public static final int btn_recharge_guide_both = 2131231230;
    public static final int btn_record = 2131231231;
    public static final int btn_reload = 2131231232;
    public static final int btn_report = 2131231233;
    public static final int btn_retake_photo = 2131231234;
    public static final int btn_retake_video = 2131231235;
    public static final int btn_save = 2131231236;
    public static final int btn_search = 2131231237;
    public static final int btn_send = 2131231238;
    public static final int btn_send_group = 2131231239;
    public static final int btn_send_lian = 2131231240;
    public static final int btn_service = 2131231241;
    public static final int btn_set_dark_mode = 2131231242;
    public static final int btn_sex = 2131231243;
    /**
     * btn_sex_all, btn_sex_famale and btn_sex_male hold 2131231244 to 2131231246. Each name must
     * be used with its exact spelling.
     */
    public static final int btn_sex_all = 2131231244;
    public static final int btn_sex_famale = 2131231245;
    public static final int btn_sex_male = 2131231246;
    public static final int btn_share = 2131231247;
    public static final int btn_smoke = 2131231248;
    public static final int btn_star = 2131231249;
    public static final int btn_submit = 2131231250;
    public static final int btn_take_video = 2131231251;
    public static final int btn_tip = 2131231252;
    public static final int btn_to_publish = 2131231253;
    public static final int btn_type_all = 2131231254;
    public static final int btn_type_video = 2131231255;
    public static final int btn_type_voice = 2131231256;
    public static final int btn_update = 2131231257;
    public static final int btn_upload = 2131231258;
    public static final int btn_upload_type = 2131231259;
    public static final int btn_use = 2131231260;
    public static final int btn_video = 2131231261;
    public static final int btn_voice = 2131231262;
    public static final int btn_voice_del = 2131231263;
    public static final int btn_voice_input = 2131231264;
    public static final int btn_voice_record = 2131231265;
    public static final int btn_voice_record_edit = 2131231266;
    public static final int btn_watch = 2131231267;
    public static final int bubble = 2131231268;
    public static final int bubbleLayout = 2131231269;
    /**
     * There are twelve burn_after_reading_photo_activity_ fields (2131231270 to 2131231281) and
     * thirteen video ones (2131231282 to 2131231294). Matching suffixes are 12 apart from blur_bg
     * through tap_to_read_tips. The offset breaks at time_progress_bg: photo 2131231281 against
     * video 2131231292, only 11, because only the photo group has time_progress.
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
    /**
     * The video group's blur_bg is 2131231282, twelve above photo blur_bg, 2131231270. Its extra
     * video_icon and video_view names fall after time_progress_bg in spelling order.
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
    /**
     * button through button_preview run 2131231295 to 2131231299. The next field, cache_size, is
     * 2131231301, so 2131231300 is held by no field here.
     */
    public static final int button = 2131231295;
    public static final int buttonPanel = 2131231296;
    public static final int button_apply = 2131231297;
    public static final int button_back = 2131231298;
    public static final int button_preview = 2131231299;
    public static final int cache_size = 2131231301;
    public static final int can = 2131231302;
    public static final int can_name = 2131231303;
    public static final int cancel_action = 2131231304;
    public static final int cancel_button = 2131231305;
    public static final int cancel_tv = 2131231306;
    public static final int card_content_root = 2131231307;
    public static final int card_root = 2131231308;
    public static final int cb_location = 2131231309;
    public static final int center = 2131231310;
    public static final int center_horizontal = 2131231311;
    public static final int center_icon = 2131231312;
    public static final int center_img = 2131231313;
    public static final int center_vertical = 2131231314;
    public static final int certification_icon = 2131231315;
    public static final int certification_success_tips = 2131231316;
    /**
     * chain is 2131231317 and character_tv is 2131231319, skipping 2131231318.
     */
    public static final int chain = 2131231317;
    public static final int character_tv = 2131231319;
    /**
     * The nineteen chat_end_anchor_view_v3_ fields run 2131231320 to 2131231338. The
     * audience_view_v2 group that follows has eighteen. Equal suffixes are 19 apart at the start
     * (avatar 2131231320 vs 2131231339) but only 18 at the end (video_end_area 2131231338 vs
     * 2131231356). The anchor group has bottom_line and top_line; the audience group has
     * income_group.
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
    /**
     * chat_end_audience_view_v2_avatar is 2131231339, the next value after the anchor group's last
     * field.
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
    /**
     * The chat_v2_anchor_incoming_call_fragment_ names take eight values, 2131231361 to
     * 2131231368. The audience_incoming_call_fragment_ names take twelve, 2131231389 to
     * 2131231400. So no fixed offset links the two groups.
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
     * chat_v2_anchor_play_and_push_fragment_ spans twenty values, 2131231369 to 2131231388. The
     * audience counterpart spans twenty-three, 2131231401 to 2131231423, with extra names such as
     * camera_icon, close_camera_button, push_cover and push_group.
     */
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
    public static final int check = 2131231425;
    public static final int check_view = 2131231426;
    public static final int checkbox = 2131231427;
    /**
     * checkbox_1 to checkbox_3 are 2131231428 to 2131231430, right after the unsuffixed checkbox
     * at 2131231427.
     */
    public static final int checkbox_1 = 2131231428;
    public static final int checkbox_2 = 2131231429;
    public static final int checkbox_3 = 2131231430;
    public static final int checked = 2131231431;
    public static final int chip = 2131231432;
    /**
     * chip1 to chip3 (2131231433 to 2131231435) sit between chip and chip_group. The digit
     * suffixes sort ahead of the underscore.
     */
    public static final int chip1 = 2131231433;
    public static final int chip2 = 2131231434;
    public static final int chip3 = 2131231435;
    public static final int chip_group = 2131231436;
    public static final int choose_tip = 2131231437;
    public static final int chronometer = 2131231438;
    public static final int circle_center = 2131231439;
    public static final int circle_tag = 2131231440;
    public static final int city = 2131231441;
    /**
     * The clX names and cl_x names are separate fields. clBar is 2131231442 while cl_bar is
     * 2131231451, and clTop is 2131231448 while cl_top is 2131231464.
     */
    public static final int clBar = 2131231442;
    public static final int clContent = 2131231443;
    public static final int clCountdown = 2131231444;
    /**
     * clOnlineOne, clOnlineThree and clOnlineTwo are 2131231445, 2131231446 and 2131231447. They
     * are ordered by spelling, so Three precedes Two.
     */
    public static final int clOnlineOne = 2131231445;
    public static final int clOnlineThree = 2131231446;
    public static final int clOnlineTwo = 2131231447;
    public static final int clTop = 2131231448;
    public static final int cl_add_coin = 2131231449;
    public static final int cl_audience_info = 2131231450;
    public static final int cl_bar = 2131231451;
    public static final int cl_body = 2131231452;
    public static final int cl_bt = 2131231453;
    public static final int cl_fb_address = 2131231454;
    public static final int cl_free_time = 2131231455;
    public static final int cl_free_tip = 2131231456;
    public static final int cl_gender = 2131231457;
    public static final int cl_loading = 2131231458;
    public static final int cl_online = 2131231459;
    public static final int cl_pay = 2131231460;
    public static final int cl_root = 2131231461;
    public static final int cl_tap_to_chose_topic = 2131231462;
    public static final int cl_to_match = 2131231463;
    public static final int cl_top = 2131231464;
    public static final int cl_user = 2131231465;
    public static final int cl_user_message_payment_contaienr = 2131231466;
    public static final int cl_user_rank = 2131231467;
    public static final int cl_vip = 2131231468;
    public static final int claim_button = 2131231469;
    public static final int clamp = 2131231470;
    public static final int clear_text = 2131231471;
    public static final int clip_horizontal = 2131231472;
    public static final int clip_vertical = 2131231473;
    public static final int clockwise = 2131231474;
    public static final int close_button = 2131231475;
    public static final int coin = 2131231476;
    public static final int coin_img = 2131231477;
    public static final int coin_name = 2131231478;
    public static final int coin_num_tv = 2131231479;
    public static final int collapseActionView = 2131231480;
    public static final int collapse_button = 2131231481;
    public static final int column = 2131231482;
    public static final int column_reverse = 2131231483;
    /**
     * The ten com_facebook_ fields are consecutive, 2131231484 to 2131231493.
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
    public static final int comment_button = 2131231494;
    public static final int comment_content = 2131231495;
    public static final int comment_num = 2131231496;
    public static final int comment_number = 2131231497;
    public static final int comment_tips = 2131231498;
    public static final int commenter_avatar = 2131231499;
    public static final int commenter_nickname = 2131231500;
    /**
     * The comments_notification_comments_fragment_ five (2131231501 to 2131231505) and the
     * likes_fragment_ five (2131231513 to 2131231517) share suffixes 12 apart. For example,
     * recyclerView is 2131231505 in one and 2131231517 in the other.
     */
    public static final int comments_notification_comments_fragment_invite_match_tips = 2131231501;
    public static final int comments_notification_comments_fragment_no_appointment_icon = 2131231502;
    public static final int comments_notification_comments_fragment_no_appointment_tips = 2131231503;
    public static final int comments_notification_comments_fragment_no_data_group = 2131231504;
    public static final int comments_notification_comments_fragment_recyclerView = 2131231505;
    public static final int comments_notification_item_age = 2131231506;
    public static final int comments_notification_item_avatar = 2131231507;
    public static final int comments_notification_item_comments_content = 2131231508;
    public static final int comments_notification_item_moment_content_image = 2131231509;
    public static final int comments_notification_item_moment_content_text = 2131231510;
    public static final int comments_notification_item_nickName = 2131231511;
    public static final int comments_notification_item_time = 2131231512;
    /**
     * comments_notification_likes_fragment_invite_match_tips is 2131231513, twelve above its
     * counterpart in the comments_fragment group.
     */
    public static final int comments_notification_likes_fragment_invite_match_tips = 2131231513;
    public static final int comments_notification_likes_fragment_no_appointment_icon = 2131231514;
    public static final int comments_notification_likes_fragment_no_appointment_tips = 2131231515;
    public static final int comments_notification_likes_fragment_no_data_group = 2131231516;
    public static final int comments_notification_likes_fragment_recyclerView = 2131231517;
    public static final int comments_number = 2131231518;
    public static final int common_layout_recyclerView = 2131231519;
    public static final int complete_button = 2131231520;
    public static final int confirm_button = 2131231521;
    public static final int confirm_tv = 2131231522;
    public static final int confirmation_code = 2131231523;
    public static final int constraint = 2131231524;
    public static final int container = 2131231525;
    /**
     * container_1 and container_2 are 2131231526 and 2131231527, directly after container at
     * 2131231525.
     */
    public static final int container_1 = 2131231526;
    public static final int container_2 = 2131231527;
    public static final int content = 2131231528;
    public static final int contentPanel = 2131231529;
    public static final int content_charge_success = 2131231530;
    public static final int content_image = 2131231531;
    public static final int content_layout = 2131231532;
    public static final int content_length = 2131231533;
    public static final int content_view_bg = 2131231534;
    public static final int contiguous = 2131231535;
    public static final int control_recycler_img = 2131231536;
    public static final int control_recycler_text = 2131231537;
    public static final int coordinator = 2131231538;
    public static final int cos = 2131231539;
    public static final int count_down_time = 2131231540;
    public static final int counterclockwise = 2131231541;
    public static final int country = 2131231542;
    public static final int cover = 2131231543;

    /**
     * This class holds only static int fields and has no methods. Names are in ASCII order, so
     * uppercase letters sort before the underscore: datePicker comes before date_picker_actions, and
     * ivSort comes before iv_add. Every value given in place grows down the file in that same order.
     * "final static" and "static final" both appear in this class and mean the same thing, since
     * the order of modifiers has no effect.
     */
    public final static int crm_proxy_container = 2131231544;
    public final static int crv = 2131231545;
    public final static int cur_video_group = 2131231546;
    public final static int custom = 2131231547;
    public final static int customPanel = 2131231548;
    public final static int cut = 2131231549;
    public static final int danmu = 2131231550;
    public final static int dark = 2131231551;
    public final static int date = 2131231552;
    public final static int datePicker = 2131231553;
    public static final int date_picker_actions = 2131231554;
    public final static int decelerate = 2131231555;
    public final static int decelerateAndComplete = 2131231556;
    public static final int decor_content_parent = 2131231557;
    public final static int default_activity_button = 2131231558;
    public final static int delete_button = 2131231559;
    public final static int deltaRelative = 2131231560;
    /**
     * The numbers are not always consecutive. deltaRelative is 2131231560 and desc is 2131231562,
     * so no field in this class holds 2131231561. Because of gaps like this, a
     * field's value cannot be worked out from its position. Read it from the field's own
     * initializer.
     */
    public final static int desc = 2131231562;
    public final static int descripte_progressbar = 2131231563;
    public final static int descripte_tv = 2131231564;
    public final static int descrite_recycle = 2131231565;
    public final static int descrite_title_img = 2131231566;
    /**
     * The five design_ names are consecutive, 2131231567 to 2131231571.
     */
    public static final int design_bottom_sheet = 2131231567;
    public static final int design_menu_item_action_area = 2131231568;
    public static final int design_menu_item_action_area_stub = 2131231569;
    public static final int design_menu_item_text = 2131231570;
    public static final int design_navigation_view = 2131231571;
    public static final int dialog_button = 2131231572;
    public static final int dialog_root_layout = 2131231573;
    /**
     * disableHome is 2131231576, three above dialog_root_layout at 2131231573. The next field,
     * disjoint, is 2131231579, three higher again. Two separate pairs of values,
     * 2131231574–2131231575 and 2131231577–2131231578, are held by no field.
     */
    public static final int disableHome = 2131231576;
    public static final int disjoint = 2131231579;
    public static final int display_always = 2131231580;
    public static final int disposable = 2131231581;
    public static final int distance = 2131231582;
    public final static int divide_line = 2131231583;
    public static final int dot_loading = 2131231584;
    public static final int dot_loading_view = 2131231585;
    public static final int download_tips = 2131231586;
    /**
     * The six drag names are in spelling order, Down 2131231587 to Up 2131231592. Directional
     * order plays no part in their values.
     */
    public static final int dragDown = 2131231587;
    public static final int dragEnd = 2131231588;
    public static final int dragLeft = 2131231589;
    public static final int dragRight = 2131231590;
    public static final int dragStart = 2131231591;
    public static final int dragUp = 2131231592;
    public static final int drink = 2131231593;
    public static final int dropdown_menu = 2131231594;
    public static final int duration = 2131231595;
    public static final int dynamic_video_play_activity_loading_view = 2131231596;
    public static final int dynamic_video_play_activity_mute_button = 2131231597;
    public static final int dynamic_video_play_activity_video_view = 2131231598;
    /**
     * easeIn (2131231599) precedes easeInOut (2131231600) because a name that is a prefix of
     * another sorts first. easeOut follows at 2131231601.
     */
    public static final int easeIn = 2131231599;
    public static final int easeInOut = 2131231600;
    public static final int easeOut = 2131231601;
    /**
     * edge_bottom, edge_left, edge_right and edge_top run 2131231602 to 2131231605 in spelling
     * order.
     */
    public static final int edge_bottom = 2131231602;
    public static final int edge_left = 2131231603;
    public static final int edge_right = 2131231604;
    public static final int edge_top = 2131231605;
    public static final int edit = 2131231606;
    public final static int editText = 2131231607;
    public static final int edit_button = 2131231608;
    public static final int edit_code = 2131231609;
    public static final int edit_content_length = 2131231610;
    public static final int edit_group = 2131231611;
    public static final int edit_img = 2131231612;
    public static final int edit_img_bg = 2131231613;
    public static final int edit_layout = 2131231614;
    public static final int edit_phone = 2131231615;
    public static final int edit_query = 2131231616;
    public static final int edith_viewPager_pointId = 2131231617;
    public static final int elastic = 2131231618;
    public static final int empty_view = 2131231619;
    public static final int empty_view_content = 2131231620;
    /**
     * end (2131231621), endToStart (2131231622) and end_padder (2131231623) follow the order where
     * a name sorts before its extensions. An uppercase T there sorts before an underscore.
     */
    public static final int end = 2131231621;
    public static final int endToStart = 2131231622;
    public static final int end_padder = 2131231623;
    public static final int end_time = 2131231624;
    /**
     * epb_free_time is 2131231627, three above end_time at 2131231624.
     */
    public static final int epb_free_time = 2131231627;
    public static final int etCommonWords = 2131231628;
    public static final int etInvitationCode = 2131231629;
    public static final int et_add_word_input = 2131231630;
    public static final int et_code = 2131231631;
    public static final int et_content = 2131231632;
    public static final int et_invite_code = 2131231633;
    public static final int et_nick_name = 2131231634;
    public static final int et_phone_num = 2131231635;
    public static final int et_search_phone = 2131231636;
    public static final int et_verify_code = 2131231637;
    public static final int evaluation_tips = 2131231638;
    /**
     * expand_activities_button is 2131231640, skipping 2131231639 after evaluation_tips.
     */
    public static final int expand_activities_button = 2131231640;
    public static final int expanded_menu = 2131231641;
    public static final int face_container = 2131231642;
    public static final int face_shape_radio_layout = 2131231643;
    public static final int fade = 2131231644;
    public static final int fans = 2131231645;
    /**
     * fast_match_activity_ has ten fields (2131231646 to 2131231655), and
     * fast_match_enter_fragment_ has thirty-four (2131231656 to 2131231689).
     */
    public static final int fast_match_activity_break_button = 2131231646;
    public static final int fast_match_activity_continue_button = 2131231647;
    public static final int fast_match_activity_loading_animation_view = 2131231648;
    public static final int fast_match_activity_loading_group = 2131231649;
    public static final int fast_match_activity_loading_tips = 2131231650;
    public static final int fast_match_activity_start_fast_match_group = 2131231651;
    public static final int fast_match_activity_start_fast_match_tips = 2131231652;
    public static final int fast_match_activity_video_call_coin_icon = 2131231653;
    public static final int fast_match_activity_video_call_pre_minute = 2131231654;
    public static final int fast_match_activity_video_call_price = 2131231655;
    public static final int fast_match_enter_fragment_back_button = 2131231656;
    public static final int fast_match_enter_fragment_bottom_button_group = 2131231657;
    public static final int fast_match_enter_fragment_break_button = 2131231658;
    public static final int fast_match_enter_fragment_call_dismiss_tips_avatar = 2131231659;
    public static final int fast_match_enter_fragment_call_dismiss_tips_group = 2131231660;
    public static final int fast_match_enter_fragment_call_dismiss_tips_title = 2131231661;
    public static final int fast_match_enter_fragment_continue_button = 2131231662;
    public static final int fast_match_enter_fragment_guide_line = 2131231663;
    public static final int fast_match_enter_fragment_loading_animation_view = 2131231664;
    public static final int fast_match_enter_fragment_loading_avatar = 2131231665;
    public static final int fast_match_enter_fragment_loading_group = 2131231666;
    public static final int fast_match_enter_fragment_loading_tips = 2131231667;
    public static final int fast_match_enter_fragment_match_connecting_animation_view = 2131231668;
    public static final int fast_match_enter_fragment_match_connecting_group = 2131231669;
    public static final int fast_match_enter_fragment_match_connecting_tips = 2131231670;
    public static final int fast_match_enter_fragment_match_start_popup_bubble_view = 2131231671;
    public static final int fast_match_enter_fragment_match_user_number = 2131231672;
    public static final int fast_match_enter_fragment_match_users = 2131231673;
    public static final int fast_match_enter_fragment_matched_anchor_avatar = 2131231674;
    public static final int fast_match_enter_fragment_matched_anchor_country_flag = 2131231675;
    public static final int fast_match_enter_fragment_matched_anchor_display_border = 2131231676;
    public static final int fast_match_enter_fragment_matched_anchor_display_container = 2131231677;
    public static final int fast_match_enter_fragment_matched_anchor_follow_heart_logo = 2131231678;
    public static final int fast_match_enter_fragment_matched_anchor_follows_number = 2131231679;
    public static final int fast_match_enter_fragment_matched_anchor_image = 2131231680;
    public static final int fast_match_enter_fragment_matched_anchor_info_group = 2131231681;
    public static final int fast_match_enter_fragment_matched_anchor_name = 2131231682;
    public static final int fast_match_enter_fragment_matched_anchor_video = 2131231683;
    public static final int fast_match_enter_fragment_start_fast_match_group = 2131231684;
    public static final int fast_match_enter_fragment_start_fast_match_tips = 2131231685;
    public static final int fast_match_enter_fragment_top_logo = 2131231686;
    /**
     * The three video_call_ suffixes sit 34 apart between the two fast_match groups. For example,
     * coin_icon is 2131231653 in the activity group and 2131231687 in the enter_fragment group.
     */
    public static final int fast_match_enter_fragment_video_call_coin_icon = 2131231687;
    public static final int fast_match_enter_fragment_video_call_pre_minute = 2131231688;
    public static final int fast_match_enter_fragment_video_call_price = 2131231689;
    public static final int feed_aly_pause = 2131231690;
    public static final int feed_aly_texture = 2131231691;
    public static final int feed_head = 2131231692;
    public static final int feed_image = 2131231693;
    public static final int feed_pause = 2131231694;
    public static final int feed_root = 2131231695;
    public static final int feed_sign_in = 2131231696;
    public static final int feed_surface = 2131231697;
    public static final int feed_view = 2131231698;
    public static final int female_area = 2131231699;
    public static final int female_item_bottom = 2131231700;
    public static final int fill = 2131231701;
    public static final int fill_horizontal = 2131231702;
    public static final int fill_vertical = 2131231703;
    public static final int filled = 2131231704;
    public final static int filter_img = 2131231705;
    public static final int filter_recycle_view = 2131231706;
    public static final int filter_tv = 2131231707;
    public final static int first_line = 2131231708;
    /**
     * fixed is 2131231710, skipping 2131231709 after first_line.
     */
    public static final int fixed = 2131231710;
    public static final int fl_aly = 2131231711;
    public static final int fl_delete = 2131231712;
    public static final int fl_face_shape_items = 2131231713;
    public static final int fl_no_title = 2131231714;
    public static final int fl_record = 2131231715;
    public static final int fl_recyclerView = 2131231716;
    public static final int fl_root = 2131231717;
    public static final int fl_title = 2131231718;
    public static final int fl_top = 2131231719;
    /**
     * flex_end (2131231720) precedes flex_start (2131231721) alphabetically.
     */
    public static final int flex_end = 2131231720;
    public static final int flex_start = 2131231721;
    public static final int flip = 2131231722;
    public static final int floating = 2131231723;
    public static final int flow_layout = 2131231724;
    public static final int fm_progress_bar = 2131231725;
    public static final int follow_button = 2131231726;
    public static final int footer = 2131231727;
    public static final int foreground_notification_content = 2131231728;
    public static final int foreground_notification_title = 2131231729;
    public static final int forever = 2131231730;
    public static final int forward = 2131231731;
    public static final int frameLayout = 2131231732;
    public static final int free_time = 2131231733;
    public static final int free_video_activity_close_button = 2131231734;
    public static final int free_video_activity_thumb_bg = 2131231735;
    public static final int free_video_activity_video_bg = 2131231736;
    public static final int free_video_activity_video_icon = 2131231737;
    public static final int fu_anchor_effect_recycler = 2131231738;
    public static final int fu_effect_recycler = 2131231739;
    public static final int gender_icon = 2131231740;
    public static final int gender_indicator = 2131231741;
    public static final int gender_logo = 2131231742;
    public static final int get_free_coin_group = 2131231743;
    public static final int get_free_coin_icon = 2131231744;
    public static final int get_free_coin_question_button = 2131231745;
    public static final int get_free_coin_rules = 2131231746;
    public static final int get_free_coin_title = 2131231747;
    public static final int get_name = 2131231748;
    public static final int ghost_view = 2131231749;
    public static final int ghost_view_holder = 2131231750;
    public static final int gif = 2131231751;
    public static final int gif_gift_tip = 2131231752;
    public static final int gif_gift_tip_group = 2131231753;
    public static final int gift_bag = 2131231754;
    public static final int gift_button = 2131231755;
    public static final int gift_count = 2131231756;
    public static final int gift_gif = 2131231757;
    public static final int gift_group_1 = 2131231758;
    public static final int gift_group_2 = 2131231759;
    public static final int gift_group_count = 2131231760;
    public static final int gift_icon = 2131231761;
    public static final int gift_name = 2131231762;
    public static final int gift_number = 2131231763;
    public static final int gift_svga = 2131231764;
    public static final int give = 2131231765;
    public static final int give_group = 2131231766;
    public static final int glide_custom_view_target_tag = 2131231767;
    public static final int glide_tag = 2131231768;
    public static final int go_it_tv = 2131231769;
    public static final int gone = 2131231770;
    /**
     * group is 2131231773, three above gone at 2131231770.
     */
    public static final int group = 2131231773;
    public static final int groupBtn = 2131231774;
    /**
     * groupOne, groupThree and groupTwo are 2131231775, 2131231776 and 2131231777, so Three lies
     * between One and Two.
     */
    public static final int groupOne = 2131231775;
    public static final int groupThree = 2131231776;
    public static final int groupTwo = 2131231777;
    /**
     * group_1 to group_3 (2131231778 to 2131231780) come after the groupX names because uppercase
     * letters sort before the underscore.
     */
    public static final int group_1 = 2131231778;
    public static final int group_2 = 2131231779;
    public static final int group_3 = 2131231780;
    public static final int group_anchor = 2131231781;
    public static final int group_body = 2131231782;
    public static final int group_bottom_btn = 2131231783;
    public static final int group_charge_success = 2131231784;
    public static final int group_coins = 2131231785;
    public static final int group_divider = 2131231786;
    public static final int group_empty = 2131231787;
    public static final int group_info = 2131231788;
    public static final int group_language_one = 2131231789;
    public static final int group_language_two = 2131231790;
    public static final int group_no_words = 2131231791;
    public static final int group_rematch_tip = 2131231792;
    public static final int group_tip = 2131231793;
    public static final int group_top_free = 2131231794;
    /**
     * guide_image_1 is 2131231797, three above group_top_free at 2131231794. guide_image_1 to _4
     * then run consecutively, so guide_image_N is 2131231796 + N.
     */
    public static final int guide_image_1 = 2131231797;
    public static final int guide_image_2 = 2131231798;
    public static final int guide_image_3 = 2131231799;
    public static final int guide_image_4 = 2131231800;
    public static final int guide_info_tv = 2131231801;
    /**
     * guide_item_1 to guide_item_4 are 2131231802 to 2131231805. guide_item_N is 2131231801 + N.
     */
    public static final int guide_item_1 = 2131231802;
    public static final int guide_item_2 = 2131231803;
    public static final int guide_item_3 = 2131231804;
    public static final int guide_item_4 = 2131231805;
    public static final int guide_line = 2131231806;
    public static final int guide_recyclerview = 2131231807;
    public static final int guideline = 2131231808;
    public static final int hardware = 2131231809;
    public static final int head_view_user_status = 2131231810;
    public static final int header = 2131231811;
    public static final int header_layout = 2131231812;
    public static final int header_line = 2131231813;
    public final static int header_title = 2131231814;
    public static final int height = 2131231815;
    public static final int height_edittext = 2131231816;
    public static final int height_next_tv = 2131231817;
    public static final int height_root_layout = 2131231818;
    public static final int height_title_img = 2131231819;
    public static final int height_unit_tv = 2131231820;
    /**
     * hint is 2131231822, skipping 2131231821 after height_unit_tv.
     */
    public static final int hint = 2131231822;
    public final static int home = 2131231823;
    public static final int homeAsUp = 2131231824;
    public static final int honorRequest = 2131231825;
    public static final int horizontal = 2131231826;
    public static final int hsv_info = 2131231827;
    public static final int icon = 2131231828;
    public static final int icon_fail = 2131231829;
    public static final int icon_group = 2131231830;
    public static final int icon_only = 2131231831;
    public static final int icon_play = 2131231832;
    public final static int id_val = 2131231833;
    public static final int ifRoom = 2131231834;
    public static final int ignore = 2131231835;
    public static final int ignoreRequest = 2131231836;
    public static final int il_title = 2131231837;
    public static final int im_offline_tips_dialog_content = 2131231838;
    public static final int im_offline_tips_dialog_go_online_button = 2131231839;
    public final static int image = 2131231840;
    /**
     * image1 to image6 run without a break from 2131231841 to 2131231846. So imageN is 2131231840
     * + N, where 2131231840 is the value of image itself.
     */
    public static final int image1 = 2131231841;
    public static final int image2 = 2131231842;
    public static final int image3 = 2131231843;
    public static final int image4 = 2131231844;
    public static final int image5 = 2131231845;
    public static final int image6 = 2131231846;
    public static final int imageView = 2131231847;
    public static final int imageView_coin = 2131231848;
    public static final int image_content_root = 2131231849;
    public static final int image_root = 2131231850;
    public static final int image_view = 2131231851;
    public static final int image_view_crop = 2131231852;
    public static final int image_view_logo = 2131231853;
    /**
     * image_view_one (2131231854) and image_view_two (2131231858) are four apart. The three
     * image_view_state_ names sort between "one" and "two".
     */
    public static final int image_view_one = 2131231854;
    public static final int image_view_state_aspect_ratio = 2131231855;
    public static final int image_view_state_rotate = 2131231856;
    public static final int image_view_state_scale = 2131231857;
    public static final int image_view_two = 2131231858;
    public static final int imagesView = 2131231859;
    public static final int img = 2131231860;
    public static final int img_upload = 2131231861;
    public static final int impress = 2131231862;
    public static final int impress_group = 2131231863;
    public static final int impress_tip = 2131231864;
    public static final int in_chatting_top_up_success_dialog_bg = 2131231865;
    public static final int in_chatting_top_up_success_dialog_icon = 2131231866;
    public static final int in_chatting_top_up_success_dialog_root = 2131231867;
    public static final int incompressible = 2131231868;
    public final static int indicator = 2131231869;
    public static final int indicatorDateTypeCharm = 2131231870;
    public static final int indicatorDateTypeRick = 2131231871;
    public final static int indicatorType = 2131231872;
    public static final int indicator_container = 2131231873;
    public static final int info = 2131231874;
    public static final int inline = 2131231875;
    public static final int inner_img = 2131231876;
    public static final int input = 2131231877;
    public static final int input_ali_account = 2131231878;
    public static final int input_ali_name = 2131231879;
    public static final int input_bank_account = 2131231880;
    public static final int input_bank_name = 2131231881;
    public static final int input_bank_user_name = 2131231882;
    /**
     * input_group_1 to input_group_3 are consecutive, 2131231883 to 2131231885.
     */
    public static final int input_group_1 = 2131231883;
    public static final int input_group_2 = 2131231884;
    public static final int input_group_3 = 2131231885;
    public static final int input_tip = 2131231886;
    public static final int input_wx_account = 2131231887;
    public static final int interest = 2131231888;
    public static final int interest_group = 2131231889;
    public static final int interest_info_tv = 2131231890;
    public static final int interest_next_tv = 2131231891;
    public static final int interest_progressbar = 2131231892;
    public static final int interest_recyclerview = 2131231893;
    public static final int interest_tip = 2131231894;
    public static final int interest_widget_bg = 2131231895;
    public static final int interest_widget_tv = 2131231896;
    public static final int interset_tv = 2131231897;
    public static final int intro = 2131231898;
    public static final int intro_num = 2131231899;
    public static final int invisible = 2131231900;
    public static final int inward = 2131231901;
    public static final int italic = 2131231902;
    public static final int item_check = 2131231903;
    public static final int item_dynamic_load_more_loading = 2131231904;
    public static final int item_dynamic_load_more_tips = 2131231905;
    public static final int item_guide_list_content = 2131231906;
    public static final int item_guide_list_selected_icon = 2131231907;
    public static final int item_match_bottom_area = 2131231908;
    public static final int item_match_bottom_user_avatar = 2131231909;
    public static final int item_match_close_button = 2131231910;
    public static final int item_match_dislike_mask = 2131231911;
    public static final int item_match_fl = 2131231912;
    public static final int item_match_i_icon = 2131231913;
    public static final int item_match_like_button = 2131231914;
    public static final int item_match_like_mask = 2131231915;
    public static final int item_match_matching_loading_avatar = 2131231916;
    public static final int item_match_matching_loading_dialog = 2131231917;
    public static final int item_match_matching_loading_group = 2131231918;
    public static final int item_match_matching_loading_progressbar = 2131231919;
    public static final int item_match_time_progressbar = 2131231920;
    public static final int item_match_top_area = 2131231921;
    public static final int item_match_top_image = 2131231922;
    public static final int item_match_user_age = 2131231923;
    public static final int item_match_user_country = 2131231924;
    public static final int item_match_user_introduce = 2131231925;
    public static final int item_match_user_nickname = 2131231926;
    public static final int item_root = 2131231927;
    public static final int item_touch_helper_previous_elevation = 2131231928;
    public static final int item_user_home_private_album_load_more_loading = 2131231929;
    public static final int item_user_home_private_album_load_more_tips = 2131231930;
    /**
     * iv is 2131231931, and the ivX names start right after it at 2131231932 with
     * ivAudienceAvatar.
     */
    public static final int iv = 2131231931;
    public static final int ivAudienceAvatar = 2131231932;
    public static final int ivAudienceCountry = 2131231933;
    public static final int ivBack = 2131231934;
    public static final int ivBackBar = 2131231935;
    public static final int ivBanner = 2131231936;
    public static final int ivChat = 2131231937;
    public static final int ivClean = 2131231938;
    public static final int ivClose = 2131231939;
    public static final int ivCoin = 2131231940;
    /**
     * Within this long run of iv names, ivCommit (2131231941) and, further on, ivSort
     * (2131231954) are 13 apart. That gap covers the fields declared between them. Any value
     * given to one of those fields must stay inside that range to keep the class's ordering.
     */
    public static final int ivCommit = 2131231941;
    public static final int ivCountryOne = 2131231942;
    public static final int ivCountryTwo = 2131231943;
    public static final int ivCoverOne = 2131231944;
    public static final int ivCoverTwo = 2131231945;
    public static final int ivGift = 2131231946;
    public static final int ivMoveTop = 2131231947;
    /**
     * ivNumOne (2131231948) and ivNumOneBg (2131231949) come before ivNumThree (2131231950) and
     * ivNumTwo (2131231951), following spelling rather than number.
     */
    public static final int ivNumOne = 2131231948;
    public static final int ivNumOneBg = 2131231949;
    public static final int ivNumThree = 2131231950;
    public static final int ivNumTwo = 2131231951;
    public static final int ivPodium = 2131231952;
    public static final int ivQuit = 2131231953;
    public static final int ivSort = 2131231954;
    public static final int iv_add = 2131231955;
    public static final int iv_add_album = 2131231956;
    public static final int iv_add_word_back = 2131231957;
    public static final int iv_add_word_sure = 2131231958;
    public static final int iv_album = 2131231959;
    public static final int iv_attention = 2131231960;
    public static final int iv_avatar = 2131231961;
    public static final int iv_back = 2131231962;
    public static final int iv_beauty_back = 2131231963;
    public static final int iv_before_back = 2131231964;
    public static final int iv_bg = 2131231965;
    public static final int iv_boy = 2131231966;
    public static final int iv_call_one = 2131231967;
    public static final int iv_call_two = 2131231968;
    public static final int iv_call_white = 2131231969;
    public static final int iv_camera = 2131231970;
    public static final int iv_center = 2131231971;
    public static final int iv_chat_v2_anchor_income_fragment_free = 2131231972;
    public static final int iv_checked = 2131231973;
    public static final int iv_checked_camera = 2131231974;
    public static final int iv_checked_location = 2131231975;
    public static final int iv_checked_microphone = 2131231976;
    public static final int iv_checked_photo = 2131231977;
    public static final int iv_clean_ht = 2131231978;
    public static final int iv_clock = 2131231979;
    public static final int iv_close = 2131231980;
    public static final int iv_close_online = 2131231981;
    public static final int iv_coin = 2131231982;
    public static final int iv_coin_discounts_bottom = 2131231983;
    public static final int iv_coin_icon = 2131231984;
    public static final int iv_coin_one = 2131231985;
    public static final int iv_coin_two = 2131231986;
    public static final int iv_coins = 2131231987;
    public static final int iv_comment = 2131231988;
    public static final int iv_country = 2131231989;
    public static final int iv_country_flag = 2131231990;
    public static final int iv_discount_dialog = 2131231991;
    public static final int iv_discount_dialog_close = 2131231992;
    public static final int iv_dot = 2131231993;
    public static final int iv_edit = 2131231994;
    public static final int iv_edit_video = 2131231995;
    public static final int iv_empty = 2131231996;
    public static final int iv_end = 2131231997;
    public static final int iv_end_view = 2131231998;
    public static final int iv_feed_comment = 2131231999;
    public static final int iv_feed_county = 2131232000;
    public static final int iv_feed_empty = 2131232001;
    public static final int iv_feed_thumb = 2131232002;
    public static final int iv_flag_call = 2131232003;
    public static final int iv_fm_accept = 2131232004;
    public static final int iv_fm_refuse = 2131232005;
    public static final int iv_free = 2131232006;
    public static final int iv_free_right = 2131232007;
    public static final int iv_free_time = 2131232008;
    public static final int iv_gender = 2131232009;
    public static final int iv_gesture_back = 2131232010;
    public static final int iv_gift = 2131232011;
    public static final int iv_gift_bag = 2131232012;
    public static final int iv_girl = 2131232013;
    public static final int iv_go = 2131232014;
    /**
     * The six iv_guide_add_ fields run five, four, one, six, three, two from 2131232015 to
     * 2131232020. The iv_guide_close_ and iv_guide_edit_ groups repeat that order at +6 and +12.
     * So iv_guide_add_one is 2131232017, close_one 2131232023 and edit_one 2131232029.
     */
    public static final int iv_guide_add_five = 2131232015;
    public static final int iv_guide_add_four = 2131232016;
    public static final int iv_guide_add_one = 2131232017;
    public static final int iv_guide_add_six = 2131232018;
    public static final int iv_guide_add_three = 2131232019;
    public static final int iv_guide_add_two = 2131232020;
    /**
     * iv_guide_close_five is 2131232021, six above iv_guide_add_five at 2131232015.
     */
    public static final int iv_guide_close_five = 2131232021;
    public static final int iv_guide_close_four = 2131232022;
    public static final int iv_guide_close_one = 2131232023;
    public static final int iv_guide_close_six = 2131232024;
    public static final int iv_guide_close_three = 2131232025;
    public static final int iv_guide_close_two = 2131232026;
    /**
     * iv_guide_edit_five is 2131232027, twelve above iv_guide_add_five.
     */
    public static final int iv_guide_edit_five = 2131232027;
    public static final int iv_guide_edit_four = 2131232028;
    public static final int iv_guide_edit_one = 2131232029;
    public static final int iv_guide_edit_six = 2131232030;
    public static final int iv_guide_edit_three = 2131232031;
    public static final int iv_guide_edit_two = 2131232032;
    public static final int iv_head = 2131232033;
    public static final int iv_header = 2131232034;
    public static final int iv_home_call = 2131232035;
    public static final int iv_home_message = 2131232036;
    public static final int iv_home_top_bg = 2131232037;
    public static final int iv_hot = 2131232038;
    public static final int iv_icon = 2131232039;
    public static final int iv_join_vip = 2131232040;
    public static final int iv_like = 2131232041;
    public static final int iv_like_each_other = 2131232042;
    public static final int iv_like_one = 2131232043;
    public static final int iv_like_two = 2131232044;
    public static final int iv_location = 2131232045;
    public static final int iv_lock = 2131232046;
    public static final int iv_main_free_all = 2131232047;
    public static final int iv_makeup = 2131232048;
    public static final int iv_manage = 2131232049;
    public static final int iv_match_invited_avatar = 2131232050;
    public static final int iv_microphone = 2131232051;
    public static final int iv_more = 2131232052;
    public static final int iv_mr_back = 2131232053;
    public static final int iv_mr_delete = 2131232054;
    public static final int iv_mr_msg = 2131232055;
    public static final int iv_mr_report = 2131232056;
    public static final int iv_no_words = 2131232057;
    public static final int iv_noti = 2131232058;
    public static final int iv_one = 2131232059;
    /**
     * iv_online_1 to iv_online_3 are 2131232060 to 2131232062.
     */
    public static final int iv_online_1 = 2131232060;
    public static final int iv_online_2 = 2131232061;
    public static final int iv_online_3 = 2131232062;
    public static final int iv_phone_close = 2131232063;
    public static final int iv_photo = 2131232064;
    public static final int iv_play = 2131232065;
    public static final int iv_pre = 2131232066;
    public static final int iv_pre_upload = 2131232067;
    public static final int iv_present = 2131232068;
    public static final int iv_press = 2131232069;
    public static final int iv_privacy = 2131232070;
    public static final int iv_quan = 2131232071;
    public static final int iv_quiet = 2131232072;
    public static final int iv_recharge_guide_icon = 2131232073;


    /**
     * View resource IDs
     */
    public static final int iv_recover_face_shape = 2131232074;
    /**
     * Names given a value where they are declared are constant variables. Java inlines those
     * values into every class that reads them at compile time, so changing one here does not reach
     * callers until they are recompiled.
     */
    public static final int iv_report = 2131232075;
    public static final int iv_rz = 2131232076;
    public static final int iv_say_hi = 2131232077;
    public static final int iv_select_status = 2131232078;
    public static final int iv_show = 2131232079;
    public static final int iv_show_online = 2131232080;
    public static final int iv_slider = 2131232081;
    public static final int iv_sort = 2131232082;
    public static final int iv_star_end = 2131232083;
    public static final int iv_star_start = 2131232084;
    public static final int iv_start_view = 2131232085;
    public static final int iv_success = 2131232086;
    public static final int iv_switch_camera = 2131232087;
    public static final int iv_test = 2131232088;
    public static final int iv_timer = 2131232089;
    public static final int iv_tip = 2131232090;
    public static final int iv_title = 2131232091;
    public static final int iv_top_free = 2131232092;
    public static final int iv_translate = 2131232093;
    /**
     * iv_two_left (2131232094) and iv_two_right (2131232095) are adjacent.
     */
    public static final int iv_two_left = 2131232094;
    public static final int iv_two_right = 2131232095;
    public static final int iv_user_country = 2131232096;
    public static final int iv_user_message_payment_banner = 2131232097;
    public static final int iv_video = 2131232098;
    public static final int iv_video_back = 2131232099;
    public static final int iv_video_cover = 2131232100;
    public static final int iv_video_media = 2131232101;
    public static final int iv_video_thumb = 2131232102;
    public static final int iv_videos_back = 2131232103;
    public static final int iv_vip = 2131232104;
    public static final int iv_words = 2131232105;
    public static final int iv_zhuyi = 2131232106;
    public static final int jumpToEnd = 2131232107;
    public static final int jumpToStart = 2131232108;
    public static final int labelGroup = 2131232109;
    public static final int labeled = 2131232110;
    public static final int language = 2131232111;
    public static final int language_check_tv = 2131232112;
    public static final int language_flexlayout = 2131232113;
    public static final int language_info_tv = 2131232114;
    public static final int language_item_view = 2131232115;
    public static final int language_next_tv = 2131232116;
    public static final int language_progressbar = 2131232117;
    public static final int language_recyclerview = 2131232118;
    public static final int language_tv = 2131232119;
    public static final int large = 2131232120;
    public static final int largeLabel = 2131232121;
    public static final int last_img = 2131232122;
    public static final int lav_deep_chat_animation = 2131232123;
    public static final int lav_gender = 2131232124;
    public static final int lav_rematch_tip = 2131232125;
    public static final int lav_sign_in = 2131232126;
    public static final int layout = 2131232127;
    public static final int layout_aspect_ratio = 2131232128;
    public static final int layout_rotate_wheel = 2131232129;
    public static final int layout_scale_wheel = 2131232130;
    /**
     * left (2131232131), leftToRight (2131232132) and left_to_right (2131232133) are three
     * different fields. The two spellings of the direction hold different values.
     */
    public static final int left = 2131232131;
    public static final int leftToRight = 2131232132;
    public static final int left_to_right = 2131232133;
    public static final int left_tristaleView = 2131232134;
    public static final int length = 2131232135;
    public static final int level = 2131232136;
    public static final int level_anchor = 2131232137;
    public static final int lian_text = 2131232138;
    /**
     * The nine lib_ names run 2131232139 to 2131232147 in spelling order.
     */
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
    public static final int like_and_comment = 2131232149;
    public static final int like_animation_view = 2131232150;
    public static final int like_button = 2131232151;
    public static final int like_img = 2131232152;
    public static final int like_num = 2131232153;
    public static final int like_num_tv = 2131232154;
    public static final int like_number = 2131232155;
    /**
     * The nine likes_me_item_ fields run 2131232156 to 2131232164.
     */
    public static final int likes_me_item_avatar = 2131232156;
    public static final int likes_me_item_close_button = 2131232157;
    public static final int likes_me_item_country = 2131232158;
    public static final int likes_me_item_evaluation_container = 2131232159;
    public static final int likes_me_item_gender = 2131232160;
    public static final int likes_me_item_like_button = 2131232161;
    public static final int likes_me_item_national_flag = 2131232162;
    public static final int likes_me_item_nickName = 2131232163;
    public static final int likes_me_item_onLine_state = 2131232164;
    /**
     * line (2131232165) and line1 to line3 (2131232166 to 2131232168) are separate from line_1 to
     * line_4 (2131232169 to 2131232172). line1 and line_1 differ by 3.
     */
    public static final int line = 2131232165;
    public static final int line1 = 2131232166;
    public static final int line2 = 2131232167;
    public static final int line3 = 2131232168;
    public static final int line_1 = 2131232169;
    public static final int line_2 = 2131232170;
    public static final int line_3 = 2131232171;
    public static final int line_4 = 2131232172;
    public static final int linear = 2131232173;
    public static final int linearLayout = 2131232174;
    public static final int listMode = 2131232175;
    public static final int list_item = 2131232176;
    public static final int live_beauty_control_view = 2131232177;
    /**
     * llUserStatusOne and llUserStatusTwo (2131232178, 2131232179) sort before ll_basic because
     * uppercase U precedes the underscore.
     */
    public static final int llUserStatusOne = 2131232178;
    public static final int llUserStatusTwo = 2131232179;
    public static final int ll_basic = 2131232180;
    public static final int ll_bot = 2131232181;
    public static final int ll_bottom = 2131232182;
    public static final int ll_boy = 2131232183;
    public static final int ll_character = 2131232184;
    public static final int ll_choice_gender = 2131232185;
    public static final int ll_close_online = 2131232186;
    public static final int ll_comment = 2131232187;
    public static final int ll_confirm = 2131232188;
    public static final int ll_container = 2131232189;
    public static final int ll_content = 2131232190;
    public static final int ll_fee = 2131232191;
    public static final int ll_feed_vip = 2131232192;
    public static final int ll_first = 2131232193;
    public static final int ll_foot = 2131232194;
    public static final int ll_free_call = 2131232195;
    public static final int ll_free_change = 2131232196;
    public static final int ll_gift = 2131232197;
    public static final int ll_girl = 2131232198;
    public static final int ll_host_status_fail = 2131232199;
    public static final int ll_host_status_progress = 2131232200;
    public static final int ll_host_status_success = 2131232201;
    public static final int ll_left = 2131232202;
    public static final int ll_like = 2131232203;
    public static final int ll_login_google = 2131232204;
    public static final int ll_name = 2131232205;
    public static final int ll_off = 2131232206;
    public static final int ll_play = 2131232207;
    public static final int ll_present = 2131232208;
    public static final int ll_price = 2131232209;
    public static final int ll_receive_ask_message = 2131232210;
    public static final int ll_select_country = 2131232211;
    public static final int ll_show_img = 2131232212;
    public static final int ll_show_online = 2131232213;
    public static final int ll_show_voice = 2131232214;
    public static final int ll_sign = 2131232215;
    public static final int ll_time = 2131232216;
    public static final int ll_top_info = 2131232217;
    public static final int ll_two = 2131232218;
    public static final int load_failure = 2131232219;
    public static final int load_failure_tips = 2131232220;
    public static final int loading = 2131232221;
    public static final int loadingView = 2131232222;
    public static final int location = 2131232223;
    /**
     * The four login_activity_v2_ fields take 2131232224 to 2131232227.
     */
    public static final int login_activity_v2_facebook_login_button = 2131232224;
    public static final int login_activity_v2_phone_login_button = 2131232225;
    public static final int login_activity_v2_root = 2131232226;
    public static final int login_activity_v2_viewPager = 2131232227;
    public static final int login_introduce_item_image = 2131232228;
    public static final int looking_for_title_tv = 2131232229;
    public static final int looking_for_tv = 2131232230;
    public static final int lot_attention = 2131232231;
    public static final int lottie_layer_name = 2131232232;
    public static final int lottie_loading = 2131232233;
    public static final int lottie_story = 2131232234;
    public static final int lottie_zan = 2131232235;
    /**
     * main_home_all_viewpager is 2131232237, skipping 2131232236 after lottie_zan.
     */
    public static final int main_home_all_viewpager = 2131232237;
    public static final int main_match_v3_prepare_fragment_bottom_options_area = 2131232238;
    public static final int main_match_v3_prepare_fragment_coin_icon = 2131232239;
    public static final int main_match_v3_prepare_fragment_coin_number = 2131232240;
    public static final int main_match_v3_prepare_fragment_preview_container = 2131232241;
    public static final int main_match_v3_prepare_fragment_recently_matched_icon = 2131232242;
    public static final int main_match_v3_prepare_fragment_start_matching_guide_image = 2131232243;
    public static final int main_match_v3_prepare_fragment_start_matching_tips = 2131232244;
    public static final int main_match_v3_prepare_fragment_switch_camera = 2131232245;
    public static final int main_match_v3_prepare_fragment_switch_to_main_tab_button = 2131232246;
    public static final int main_match_v3_prepare_fragment_user_avatar = 2131232247;
    public static final int main_match_v3_view_container_frame = 2131232248;
    public static final int main_match_v3_view_loadingView = 2131232249;
    /**
     * The main_me_v2_, main_me_v3_ and main_me_v4_ groups follow one another, each under its own
     * version string.
     */
    public static final int main_me_v2_album_add_item_avatar = 2131232250;
    public static final int main_me_v2_album_add_item_viewPager = 2131232251;
    public static final int main_me_v2_album_add_pager_item_desc = 2131232252;
    public static final int main_me_v2_album_add_pager_item_logo = 2131232253;
    public static final int main_me_v2_album_normal_item_coin_bg = 2131232254;
    public static final int main_me_v2_album_normal_item_coin_group = 2131232255;
    public static final int main_me_v2_album_normal_item_coin_icon = 2131232256;
    public static final int main_me_v2_album_normal_item_image = 2131232257;
    public static final int main_me_v2_album_normal_item_video_icon = 2131232258;
    public static final int main_me_v3_album_item_album_recyclerView = 2131232259;
    public static final int main_me_v3_album_item_icon = 2131232260;
    public static final int main_me_v3_album_item_title = 2131232261;
    public static final int main_me_v3_my_certification_item_icon = 2131232262;
    public static final int main_me_v3_my_certification_item_status = 2131232263;
    public static final int main_me_v3_my_certification_item_title = 2131232264;
    public static final int main_me_v3_normal_item_coin_icon = 2131232265;
    public static final int main_me_v3_normal_item_coin_number = 2131232266;
    public static final int main_me_v3_normal_item_icon = 2131232267;
    public static final int main_me_v3_normal_item_title = 2131232268;
    public static final int main_me_v3_normal_item_vip_status_icon = 2131232269;
    public static final int main_me_v3_top_avatar_copy = 2131232270;
    public static final int main_me_v3_top_avatar_item_avatar = 2131232271;
    public static final int main_me_v3_top_avatar_item_id = 2131232272;
    public static final int main_me_v3_top_avatar_item_info_completion_progressBar = 2131232273;
    public static final int main_me_v3_top_avatar_item_info_edit_button = 2131232274;
    public static final int main_me_v3_top_avatar_item_nick_name_and_age = 2131232275;
    public static final int main_me_v3_top_avatar_rl_copy = 2131232276;
    /**
     * main_me_v4_top_avatar_item_avatar (2131232280) and main_me_v3_top_avatar_item_avatar
     * (2131232271) are 9 apart. The v4 group adds names such as age_area and vip_area, so suffixes
     * do not line up at a fixed offset.
     */
    public static final int main_me_v4_top_avatar_item_age = 2131232277;
    public static final int main_me_v4_top_avatar_item_age_area = 2131232278;
    public static final int main_me_v4_top_avatar_item_age_logo = 2131232279;
    public static final int main_me_v4_top_avatar_item_avatar = 2131232280;
    public static final int main_me_v4_top_avatar_item_avatar_blur_bg = 2131232281;
    public static final int main_me_v4_top_avatar_item_certification_icon = 2131232282;
    public static final int main_me_v4_top_avatar_item_copy = 2131232283;
    public static final int main_me_v4_top_avatar_item_id = 2131232284;
    public static final int main_me_v4_top_avatar_item_info_completion_progressBar = 2131232285;
    public static final int main_me_v4_top_avatar_item_info_edit_button = 2131232286;
    public static final int main_me_v4_top_avatar_item_info_preview_button = 2131232287;
    public static final int main_me_v4_top_avatar_item_nick_name = 2131232288;
    public static final int main_me_v4_top_avatar_item_signature = 2131232289;
    public static final int main_me_v4_top_avatar_item_vip_area = 2131232290;
    public static final int main_me_v4_top_avatar_item_vip_area_icon = 2131232291;
    public static final int main_me_v4_top_avatar_item_vip_area_title = 2131232292;
    public static final int main_message_v2_cs_item_icon = 2131232293;
    public static final int main_message_v2_cs_unread_message_number = 2131232294;
    public static final int main_message_v2_customer_service_button = 2131232295;
    public static final int main_message_v2_im_message_item_certification_icon = 2131232296;
    public static final int main_message_v2_im_message_item_content_area = 2131232297;
    public static final int main_message_v2_im_message_item_delete_button = 2131232298;
    public static final int main_message_v2_im_message_item_desc = 2131232299;
    public static final int main_message_v2_im_message_item_icon = 2131232300;
    public static final int main_message_v2_im_message_item_online_state_icon = 2131232301;
    public static final int main_message_v2_im_message_item_time = 2131232302;
    public static final int main_message_v2_im_message_item_title = 2131232303;
    public static final int main_message_v2_im_message_item_top_area = 2131232304;
    public static final int main_message_v2_im_message_item_unread_message_number = 2131232305;
    public static final int main_message_v2_im_message_item_vip_icon = 2131232306;
    public static final int main_message_v2_like_tile_tv = 2131232307;
    public static final int main_message_v2_title = 2131232308;
    /**
     * main_message_v2_top_match__new_fans_count, with a doubled underscore, is 2131232309. It
     * precedes top_match_head_view_avatar (2131232310) because an underscore sorts before "h".
     */
    public static final int main_message_v2_top_match__new_fans_count = 2131232309;
    public static final int main_message_v2_top_match_head_view_avatar = 2131232310;
    public static final int main_message_v2_top_match_head_view_likes_me_number = 2131232311;
    public static final int main_message_v2_top_match_head_view_nickName = 2131232312;
    public static final int main_message_v2_top_match_info_view_avatar = 2131232313;
    public static final int main_message_v2_top_match_info_view_nickName = 2131232314;
    public static final int main_message_v2_top_match_item_empty_group = 2131232315;
    public static final int main_message_v2_top_match_item_empty_match_icon = 2131232316;
    public static final int main_message_v2_top_match_item_empty_match_tips = 2131232317;
    public static final int main_message_v2_top_match_item_likes_me_view_avatar = 2131232318;
    public static final int main_message_v2_top_match_item_likes_me_view_number = 2131232319;
    public static final int main_message_v2_top_match_item_likes_me_view_tips = 2131232320;
    public static final int main_message_v2_top_match_item_match_info_group = 2131232321;
    public static final int main_message_v2_top_match_item_match_info_recyclerView = 2131232322;
    public static final int main_message_v2_top_match_item_white_gradient = 2131232323;
    public static final int main_message_view_v2_recyclerView = 2131232324;
    public static final int main_story_add_icon = 2131232325;
    public static final int main_story_viewpager = 2131232326;
    public static final int male_area = 2131232327;
    public static final int male_item_bottom = 2131232328;
    public static final int man_tv = 2131232329;
    public static final int map = 2131232330;
    public static final int masked = 2131232331;
    public static final int matchAudienceRoot = 2131232332;
    /**
     * The eleven match_loading_activity_ fields are consecutive, 2131232333 to 2131232343.
     */
    public static final int match_loading_activity_bottom_area = 2131232333;
    public static final int match_loading_activity_fl = 2131232334;
    public static final int match_loading_activity_i_icon = 2131232335;
    public static final int match_loading_activity_loading_avatar = 2131232336;
    public static final int match_loading_activity_loading_bg_image = 2131232337;
    public static final int match_loading_activity_loading_dialog_bg = 2131232338;
    public static final int match_loading_activity_loading_progressbar = 2131232339;
    public static final int match_loading_activity_user_age = 2131232340;
    public static final int match_loading_activity_user_country = 2131232341;
    public static final int match_loading_activity_user_introduce = 2131232342;
    public static final int match_loading_activity_user_nickname = 2131232343;
    public static final int match_record_bottom_item_price = 2131232344;
    public static final int match_record_bottom_item_price_area = 2131232345;
    public static final int match_record_bottom_item_video_call_button = 2131232346;
    public static final int match_record_bottom_item_video_call_icon = 2131232347;
    public static final int match_record_bottom_item_video_call_title = 2131232348;
    /**
     * match_v2_anchor_activity_ covers 2131232349 to 2131232360, and match_v2_success_activity_
     * continues from 2131232361 to 2131232369.
     */
    public static final int match_v2_anchor_activity_bg_imageView = 2131232349;
    public static final int match_v2_anchor_activity_bottom_area = 2131232350;
    public static final int match_v2_anchor_activity_close_button = 2131232351;
    public static final int match_v2_anchor_activity_like_button = 2131232352;
    public static final int match_v2_anchor_activity_root_view = 2131232353;
    public static final int match_v2_anchor_activity_start_video_button = 2131232354;
    public static final int match_v2_anchor_activity_time_progressbar = 2131232355;
    public static final int match_v2_anchor_activity_title = 2131232356;
    public static final int match_v2_anchor_activity_top_banner_content = 2131232357;
    public static final int match_v2_anchor_activity_top_image = 2131232358;
    public static final int match_v2_anchor_activity_user_age = 2131232359;
    public static final int match_v2_anchor_activity_user_nickname = 2131232360;
    public static final int match_v2_success_activity_anchor_avatar = 2131232361;
    public static final int match_v2_success_activity_bg_imageView = 2131232362;
    public static final int match_v2_success_activity_match_continue_button = 2131232363;
    public static final int match_v2_success_activity_match_tips = 2131232364;
    public static final int match_v2_success_activity_own_avatar = 2131232365;
    public static final int match_v2_success_activity_say_hi_button = 2131232366;
    public static final int match_v2_success_activity_title = 2131232367;
    public static final int match_v2_success_activity_top_banner_content = 2131232368;
    public static final int match_v2_success_activity_video_call_button = 2131232369;
    /**
     * The eight match_v3_daily_gift_dialog_ fields are 2131232370 to 2131232377.
     */
    public static final int match_v3_daily_gift_dialog_bg = 2131232370;
    public static final int match_v3_daily_gift_dialog_coin_bg_star = 2131232371;
    public static final int match_v3_daily_gift_dialog_coin_count = 2131232372;
    public static final int match_v3_daily_gift_dialog_coin_count_area = 2131232373;
    public static final int match_v3_daily_gift_dialog_receive_button = 2131232374;
    public static final int match_v3_daily_gift_dialog_root = 2131232375;
    public static final int match_v3_daily_gift_dialog_spread_light = 2131232376;
    public static final int match_v3_daily_gift_dialog_tips = 2131232377;
    public static final int match_v3_first_match_gift_dialog_coin_count = 2131232378;
    public static final int match_v3_first_match_gift_dialog_image_bg = 2131232379;
    public static final int match_v3_first_match_gift_dialog_receive_button = 2131232380;
    /**
     * In match_v3_first_match_guide_select_gender_dialog_ the item suffix is spelled "checkbox",
     * for example female_item_checkbox at 2131232383. The match_v3_gender_select_dialog_ group
     * spells it "checkBox". References must match each group's exact case.
     */
    public static final int match_v3_first_match_guide_select_gender_dialog_confirm_button = 2131232381;
    public static final int match_v3_first_match_guide_select_gender_dialog_female_item = 2131232382;
    public static final int match_v3_first_match_guide_select_gender_dialog_female_item_checkbox = 2131232383;
    public static final int match_v3_first_match_guide_select_gender_dialog_female_item_price = 2131232384;
    public static final int match_v3_first_match_guide_select_gender_dialog_male_item = 2131232385;
    public static final int match_v3_first_match_guide_select_gender_dialog_male_item_checkbox = 2131232386;
    public static final int match_v3_first_match_guide_select_gender_dialog_male_item_price = 2131232387;
    public static final int match_v3_first_match_guide_select_gender_dialog_my_coin_icon = 2131232388;
    public static final int match_v3_first_match_guide_select_gender_dialog_my_coin_number = 2131232389;
    /**
     * The all, female and male items are not evenly spaced. all_item is 2131232390, female_item
     * 2131232394 (+4, with bottom_area_guide_line in between) and male_item 2131232397 (+3).
     */
    public static final int match_v3_gender_select_dialog_all_item = 2131232390;
    public static final int match_v3_gender_select_dialog_all_item_checkBox = 2131232391;
    public static final int match_v3_gender_select_dialog_all_item_price = 2131232392;
    public static final int match_v3_gender_select_dialog_bottom_area_guide_line = 2131232393;
    public static final int match_v3_gender_select_dialog_female_item = 2131232394;
    public static final int match_v3_gender_select_dialog_female_item_checkBox = 2131232395;
    public static final int match_v3_gender_select_dialog_female_item_price = 2131232396;
    public static final int match_v3_gender_select_dialog_male_item = 2131232397;
    public static final int match_v3_gender_select_dialog_male_item_checkBox = 2131232398;
    public static final int match_v3_gender_select_dialog_male_item_price = 2131232399;
    public static final int match_v3_gender_select_dialog_my_coin_logo = 2131232400;
    public static final int match_v3_gender_select_dialog_my_coin_number = 2131232401;
    public static final int match_v3_gender_select_dialog_recharge_button = 2131232402;
    /**
     * match_v3_loading_fragment_ fills 2131232403 to 2131232415. match_v4_loading_fragment_
     * follows with only three names, 2131232416 to 2131232418.
     */
    public static final int match_v3_loading_fragment_avatar = 2131232403;
    public static final int match_v3_loading_fragment_back_button = 2131232404;
    public static final int match_v3_loading_fragment_loadingView = 2131232405;
    public static final int match_v3_loading_fragment_loading_guide = 2131232406;
    public static final int match_v3_loading_fragment_loading_tips = 2131232407;
    public static final int match_v3_loading_fragment_match_hit_loading_group = 2131232408;
    public static final int match_v3_loading_fragment_matching_loading_group = 2131232409;
    public static final int match_v3_loading_fragment_user_country_flag = 2131232410;
    public static final int match_v3_loading_fragment_user_country_name = 2131232411;
    public static final int match_v3_loading_fragment_user_follow_number = 2131232412;
    public static final int match_v3_loading_fragment_user_follow_number_area = 2131232413;
    public static final int match_v3_loading_fragment_user_name = 2131232414;
    public static final int match_v3_loading_fragment_user_tag_flow_layout = 2131232415;
    public static final int match_v4_loading_fragment_back_button = 2131232416;
    public static final int match_v4_loading_fragment_loading_guide = 2131232417;
    public static final int match_v4_loading_fragment_loading_tips = 2131232418;
    public static final int matched_user_avatar = 2131232419;
    /**
     * The material_ names run 2131232420 to 2131232438 in spelling order.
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
    public static final int media_thumbnail = 2131232440;
    /**
     * menu_crop is 2131232442, skipping 2131232441 after media_thumbnail.
     */
    public static final int menu_crop = 2131232442;
    public static final int menu_loader = 2131232443;
    public static final int merry = 2131232444;
    public static final int message = 2131232445;
    public static final int message_body = 2131232446;
    public static final int message_title = 2131232447;
    public static final int middle = 2131232448;
    public static final int middle_line = 2131232449;
    public static final int middle_view = 2131232450;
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
    public static final int more_button = 2131232463;
    public static final int more_container = 2131232464;
    public static final int motion_base = 2131232465;
    /**
     * The mtrl_ names run consecutively from 2131232466 up to mtrl_view_tag_bottom_padding at
     * 2131232488.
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

    /**
     * mtrl_picker_text_input_range_start (2131232486) is one above range_end (2131232485). Blank
     * lines between declarations do not affect the values.
     */
    public static final int mtrl_picker_text_input_range_start = 2131232486;
    public static final int mtrl_picker_title_text = 2131232487;
    public static final int mtrl_view_tag_bottom_padding = 2131232488;
    public static final int mul_sign = 2131232489;
    public static final int multi_layer_circle = 2131232490;
    public static final int multiply = 2131232491;
    public static final int music_class_recyclerView = 2131232492;
    /**
     * my_appointment_fragment_ takes 2131232493 to 2131232497 for the same five suffixes as the
     * appointment_fragment_ group, whose values are in the hex range.
     */
    public static final int my_appointment_fragment_invite_match_tips = 2131232493;
    public static final int my_appointment_fragment_no_appointment_icon = 2131232494;
    public static final int my_appointment_fragment_no_appointment_tips = 2131232495;
    public static final int my_appointment_fragment_no_data_group = 2131232496;
    public static final int my_appointment_fragment_recyclerView = 2131232497;
    public static final int my_info_edit_about_me_dialog_editText = 2131232498;
    public static final int my_info_edit_about_me_dialog_submit_button = 2131232499;
    public static final int my_info_edit_about_me_dialog_title = 2131232500;
    public static final int my_info_edit_activity_recyclerView = 2131232501;
    public static final int my_info_edit_check_box_list_dialog_check_box_items_container = 2131232502;
    public static final int my_info_edit_check_box_list_dialog_submit_button = 2131232503;
    public static final int my_info_edit_check_box_list_dialog_title = 2131232504;
    public static final int my_info_edit_half_width_expandable_item_arrow = 2131232505;
    public static final int my_info_edit_half_width_expandable_item_bg = 2131232506;
    public static final int my_info_edit_half_width_expandable_item_content = 2131232507;
    public static final int my_info_edit_half_width_expandable_item_red_dot = 2131232508;
    public static final int my_info_edit_half_width_expandable_item_title = 2131232509;
    /**
     * my_info_edit_photo_item_add_icon_1 to _6 are consecutive, so add_icon_N is 2131232509 + N.
     */
    public static final int my_info_edit_photo_item_add_icon_1 = 2131232510;
    public static final int my_info_edit_photo_item_add_icon_2 = 2131232511;
    public static final int my_info_edit_photo_item_add_icon_3 = 2131232512;
    public static final int my_info_edit_photo_item_add_icon_4 = 2131232513;
    public static final int my_info_edit_photo_item_add_icon_5 = 2131232514;
    public static final int my_info_edit_photo_item_add_icon_6 = 2131232515;
    /**
     * The close_icon_ numbering starts at 2 and runs to 6 (2131232516 to 2131232520), giving
     * close_icon_N as 2131232514 + N.
     */
    public static final int my_info_edit_photo_item_close_icon_2 = 2131232516;
    public static final int my_info_edit_photo_item_close_icon_3 = 2131232517;
    public static final int my_info_edit_photo_item_close_icon_4 = 2131232518;
    public static final int my_info_edit_photo_item_close_icon_5 = 2131232519;
    public static final int my_info_edit_photo_item_close_icon_6 = 2131232520;
    /**
     * my_info_edit_photo_item_edit_icon_1 (2131232521) sits between the close icons and the
     * images.
     */
    public static final int my_info_edit_photo_item_edit_icon_1 = 2131232521;
    /**
     * my_info_edit_photo_item_image_1 to _6 run from 2131232522 to 2131232527. So image_N is
     * 2131232521 + N.
     */
    public static final int my_info_edit_photo_item_image_1 = 2131232522;
    public static final int my_info_edit_photo_item_image_2 = 2131232523;
    public static final int my_info_edit_photo_item_image_3 = 2131232524;
    public static final int my_info_edit_photo_item_image_4 = 2131232525;
    public static final int my_info_edit_photo_item_image_5 = 2131232526;
    public static final int my_info_edit_photo_item_image_6 = 2131232527;
    public static final int my_info_edit_tag_flow_dialog_tagFlowLayout = 2131232528;
    public static final int my_info_edit_title_view_back_button = 2131232529;
    public static final int my_info_edit_title_view_preview_button = 2131232530;
    public static final int my_info_edit_title_view_title = 2131232531;
    public static final int my_info_edit_voice_show_dialog_record_button = 2131232532;
    public static final int my_info_edit_voice_show_dialog_submit_button = 2131232533;
    public static final int my_info_edit_voice_show_dialog_tips = 2131232534;
    public static final int my_info_edit_voice_show_dialog_title = 2131232535;
    public static final int my_info_edit_voice_show_dialog_voice_play_area_bg = 2131232536;
    public static final int my_info_edit_voice_show_dialog_voice_play_area_close_button = 2131232537;
    public static final int my_info_edit_voice_show_dialog_voice_play_area_display_icon = 2131232538;
    public static final int my_info_edit_voice_show_dialog_voice_play_area_voice_length = 2131232539;
    public static final int my_info_edit_voice_show_dialog_voice_play_group = 2131232540;
    public static final int my_info_edit_voice_show_v2_dialog_submit_button = 2131232541;
    public static final int my_info_edit_voice_show_v2_dialog_title = 2131232542;
    public static final int my_info_edit_whole_width_expandable_item_arrow = 2131232543;
    public static final int my_info_edit_whole_width_expandable_item_bg = 2131232544;
    public static final int my_info_edit_whole_width_expandable_item_content = 2131232545;
    public static final int my_info_edit_whole_width_expandable_item_content_area = 2131232546;
    public static final int my_info_edit_whole_width_expandable_item_content_icon = 2131232547;
    public static final int my_info_edit_whole_width_expandable_item_red_dot = 2131232548;
    public static final int my_info_edit_whole_width_expandable_item_title = 2131232549;
    public static final int my_info_edit_whole_width_options_item_root = 2131232550;
    public static final int my_info_edit_whole_width_un_expandable_item_bottom_line = 2131232551;
    public static final int my_info_edit_whole_width_un_expandable_item_content = 2131232552;
    public static final int my_info_edit_whole_width_un_expandable_item_red_dot = 2131232553;
    public static final int my_info_edit_whole_width_un_expandable_item_title = 2131232554;
    /**
     * my_posts_activity_indicator, top_line and viewPager are consecutive, 2131232555 to
     * 2131232557.
     */
    public static final int my_posts_activity_indicator = 2131232555;
    public static final int my_posts_activity_top_line = 2131232556;
    public static final int my_posts_activity_viewPager = 2131232557;
    public static final int name = 2131232558;
    public static final int name_charge_success = 2131232559;
    public static final int name_edit_activity_back_button = 2131232560;
    public static final int name_edit_activity_name_editText = 2131232561;
    public static final int name_edit_tv = 2131232562;
    public static final int name_group = 2131232563;
    public static final int name_next_tv = 2131232564;
    public static final int name_progressbar = 2131232565;
    public static final int name_tv = 2131232566;
    public static final int navigation_header_container = 2131232567;
    public static final int nestedScrollView = 2131232568;
    public static final int never = 2131232569;
    public static final int never_display = 2131232570;
    public static final int next_button = 2131232571;
    /**
     * nick_name (2131232572) and nickname (2131232573) are two fields. Choosing the wrong one
     * gives the neighbouring value.
     */
    public static final int nick_name = 2131232572;
    public static final int nickname = 2131232573;
    /**
     * no_account is 2131232575, skipping 2131232574 after nickname.
     */
    public static final int no_account = 2131232575;
    public static final int no_data = 2131232576;
    public static final int no_data_container = 2131232577;
    public static final int no_tv = 2131232578;
    public static final int none = 2131232579;
    public static final int normal = 2131232580;
    public static final int notification_background = 2131232581;
    public static final int notification_content = 2131232582;
    public static final int notification_main_column = 2131232583;
    public static final int notification_main_column_container = 2131232584;
    public static final int nowrap = 2131232585;
    public static final int num = 2131232586;
    public static final int number = 2131232587;
    public static final int off = 2131232588;
    /**
     * The five oh_ names are consecutive, 2131232589 to 2131232593.
     */
    public static final int oh_arch_swipe_layout_in_back = 2131232589;
    public static final int oh_arch_swipe_offset_helper = 2131232590;
    public static final int oh_do_not_intercept_keyboard_inset = 2131232591;
    public static final int oh_view_offset_helper = 2131232592;
    public static final int oh_window_inset_keyboard_area_consumer = 2131232593;
    public static final int ok_button = 2131232594;
    public static final int on = 2131232595;
    /**
     * A field's value cannot be inferred from its neighbours. The field on is 2131232595 and
     * open_graph is 2131232600, which leaves four numbers between them for only two fields, on_line
     * and online_status_container.
     */
    public static final int on_line = 2131232596;
    public static final int online_status_container = 2131232597;
    public static final int open_graph = 2131232600;
    public static final int or_search = 2131232601;
    public static final int original = 2131232602;
    public static final int originalLayout = 2131232603;
    public static final int original_commenter_nickname = 2131232604;
    public static final int other_group = 2131232605;
    public static final int outline = 2131232606;
    public static final int outward = 2131232607;
    public static final int own_avatar = 2131232608;
    public static final int own_avatar_2 = 2131232609;
    public static final int packed = 2131232610;
    public static final int page = 2131232611;
    public static final int page_index = 2131232612;
    public static final int pager = 2131232613;
    public static final int parallax = 2131232614;
    public static final int parent = 2131232615;
    public static final int parentPanel = 2131232616;
    public static final int parentRelative = 2131232617;
    public static final int parent_matrix = 2131232618;
    public static final int passion_tv = 2131232619;
    public static final int password_toggle = 2131232620;
    public static final int path = 2131232621;
    public static final int pathRelative = 2131232622;
    public static final int pay_wv = 2131232623;
    public static final int pb_female = 2131232624;
    /**
     * percent is 2131232626, skipping 2131232625 after pb_female.
     */
    public static final int percent = 2131232626;
    /**
     * The twelve personal_information_activity_ fields span 2131232627 to 2131232638. line_1 to
     * line_4 are 2131232633 to 2131232636.
     */
    public static final int personal_information_activity_age = 2131232627;
    public static final int personal_information_activity_age_item = 2131232628;
    public static final int personal_information_activity_country = 2131232629;
    public static final int personal_information_activity_country_item = 2131232630;
    public static final int personal_information_activity_gender = 2131232631;
    public static final int personal_information_activity_gender_item = 2131232632;
    public static final int personal_information_activity_line_1 = 2131232633;
    public static final int personal_information_activity_line_2 = 2131232634;
    public static final int personal_information_activity_line_3 = 2131232635;
    public static final int personal_information_activity_line_4 = 2131232636;
    public static final int personal_information_activity_name = 2131232637;
    public static final int personal_information_activity_name_item = 2131232638;
    public static final int ph_bottom = 2131232639;
    public static final int phone_call_tv = 2131232640;
    public static final int phone_num = 2131232641;
    public static final int photo_group = 2131232642;
    public static final int photo_imageView = 2131232643;
    public static final int photo_img = 2131232644;
    public static final int photo_info_tv = 2131232645;
    public static final int photo_next_tv = 2131232646;
    public static final int photo_progressbar = 2131232647;
    public static final int photo_tv = 2131232648;
    public static final int pin = 2131232649;
    public static final int playViewContainer = 2131232650;
    public static final int play_container = 2131232651;
    public static final int play_gif = 2131232652;
    public static final int play_img = 2131232653;
    public static final int player = 2131232654;
    public static final int player_control_view = 2131232655;
    public static final int pool_ball = 2131232656;
    public static final int position = 2131232657;
    public static final int postLayout = 2131232658;
    public static final int price = 2131232659;
    public static final int price_group = 2131232660;
    public static final int price_icon = 2131232661;
    public static final int price_video = 2131232662;
    public static final int price_voice = 2131232663;
    public static final int primary_button = 2131232664;
    public static final int proactive_tv = 2131232665;
    public static final int progress = 2131232666;
    public static final int progress_bar = 2131232667;
    public static final int progress_circular = 2131232668;
    public static final int progress_horizontal = 2131232669;
    public static final int progress_tips_tv = 2131232670;
    public static final int progress_upload = 2131232671;
    public static final int progressbar = 2131232672;
    public static final int publish_button = 2131232673;
    public static final int publisher_avatar = 2131232674;
    public static final int publisher_nickname = 2131232675;
    public static final int quick_words_area = 2131232676;
    public static final int quick_words_container = 2131232677;
    public static final int quit_button_container = 2131232678;
    public static final int quit_waiting_progressBar = 2131232679;
    public static final int quit_waiting_progressBar_bg = 2131232680;
    public static final int radar = 2131232681;
    public static final int radar_container = 2131232682;
    public static final int radio = 2131232683;
    public static final int radioButton = 2131232684;
    public static final int radioGroup = 2131232685;
    public static final int radio_group = 2131232686;
    public static final int rank_fragment = 2131232687;
    public static final int rank_img = 2131232688;
    public static final int rank_type = 2131232689;
    public static final int rank_view = 2131232690;
    /**
     * rcl_user_free_tip is 2131232692, skipping 2131232691 after rank_view.
     */
    public static final int rcl_user_free_tip = 2131232692;
    public static final int receive_button = 2131232693;
    public static final int record_tip = 2131232694;
    public static final int rectangles = 2131232695;
    /**
     * recyclerView and recyclerview differ only in letter case yet are separate fields. recyclerview
     * holds 2131232697 while recyclerView holds 2131232696, so one cannot stand in for the other.
     */
    public static final int recyclerView = 2131232696;
    public static final int recyclerview = 2131232697;
    public static final int red_point = 2131232698;
    public static final int refreshLayout = 2131232699;
    public static final int refreshMedia = 2131232700;
    public static final int refreshView = 2131232701;
    public static final int refreshView1 = 2131232702;
    public static final int refreshView2 = 2131232703;
    public static final int reload_button = 2131232704;
    public static final int reload_group = 2131232705;
    public static final int repeat = 2131232706;
    public static final int reply = 2131232707;
    public static final int report_option_content = 2131232708;
    /**
     * report_option_item_v2_ has two fields, report_v2_dialog_ five and report_v3_dialog_ four.
     * Together they run 2131232709 to 2131232719.
     */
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
    public static final int review_status = 2131232723;
    public static final int right = 2131232724;
    /**
     * right (2131232724), rightToLeft (2131232725) and right_to_left (2131232728) are separate.
     * right_icon and right_side sort between the two direction spellings, so those two values are
     * 3 apart, not 1 as with left.
     */
    public static final int rightToLeft = 2131232725;
    public static final int right_icon = 2131232726;
    public static final int right_side = 2131232727;
    public static final int right_to_left = 2131232728;
    public static final int right_tristaleView = 2131232729;
    public static final int riv_avatar = 2131232730;
    public static final int riv_fm_head = 2131232731;
    public static final int riv_head = 2131232732;
    public static final int riv_mr_head = 2131232733;
    /**
     * The riv_photo_ names follow spelling, with five at 2131232734 and two at 2131232739. So
     * riv_photo_one is 2131232736, not the lowest value.
     */
    public static final int riv_photo_five = 2131232734;
    public static final int riv_photo_four = 2131232735;
    public static final int riv_photo_one = 2131232736;
    public static final int riv_photo_six = 2131232737;
    public static final int riv_photo_three = 2131232738;
    public static final int riv_photo_two = 2131232739;
    public static final int rl_avatar = 2131232740;
    public static final int rl_camera = 2131232741;
    public static final int rl_cancel = 2131232742;
    public static final int rl_comment_empty = 2131232743;
    public static final int rl_deep_chat_container = 2131232744;
    public static final int rl_dynamic_head = 2131232745;
    public static final int rl_location = 2131232746;
    public static final int rl_microphone = 2131232747;
    public static final int rl_new_message = 2131232748;
    public static final int rl_photo = 2131232749;
    public static final int rl_record = 2131232750;
    public static final int rl_root = 2131232751;
    public static final int rl_sure = 2131232752;
    public static final int rl_video_call = 2131232753;
    public static final int rl_video_show = 2131232754;
    public static final int rl_voice_view = 2131232755;
    /**
     * root, rootView and rootlayout are separate fields. rootView holds 2131232757, while root holds
     * 2131232756 and rootlayout 2131232758.
     */
    public static final int root = 2131232756;
    public static final int rootView = 2131232757;
    public static final int rootlayout = 2131232758;
    public static final int rotate_scroll_wheel = 2131232759;
    public static final int rounded = 2131232760;
    public static final int row = 2131232761;
    public static final int row_index_key = 2131232762;
    public static final int row_reverse = 2131232763;
    public static final int rv = 2131232764;
    public static final int rv_end_present = 2131232765;
    public static final int rv_free = 2131232766;
    public static final int rv_gift = 2131232767;
    public static final int rv_info = 2131232768;
    public static final int rv_pay_channel = 2131232769;
    public static final int rv_record_bottom = 2131232770;
    public static final int rv_record_top = 2131232771;
    public static final int rv_search = 2131232772;
    public static final int rv_share_platforms = 2131232773;
    public static final int rv_start_present = 2131232774;
    public static final int rv_topic = 2131232775;
    public static final int rv_video_thumbnail = 2131232776;
    /**
     * satellite_1 to satellite_4 are 2131232777 to 2131232780, so satellite_N is 2131232776 + N.
     */
    public static final int satellite_1 = 2131232777;
    public static final int satellite_2 = 2131232778;
    public static final int satellite_3 = 2131232779;
    public static final int satellite_4 = 2131232780;
    public static final int save_non_transition_alpha = 2131232781;
    public static final int save_overlay_view = 2131232782;
    public static final int sawtooth = 2131232783;
    public static final int sbv_view = 2131232784;
    public static final int scale = 2131232785;
    public static final int scale_scroll_wheel = 2131232786;
    public static final int score_content_group = 2131232787;
    public static final int score_options = 2131232788;
    public static final int score_rating_star_view = 2131232789;
    public static final int score_type = 2131232790;
    public static final int screen = 2131232791;
    /**
     * scrollIndicatorDown is 2131232793, skipping 2131232792 after screen.
     */
    public static final int scrollIndicatorDown = 2131232793;
    public static final int scrollIndicatorUp = 2131232794;
    /**
     * scrollView (2131232795) and scroll_view (2131232796) are distinct, one value apart.
     */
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
    public static final int search_group = 2131232805;
    public static final int search_mag_icon = 2131232806;
    public static final int search_plate = 2131232807;
    public static final int search_src_text = 2131232808;
    public static final int search_voice_btn = 2131232809;
    public static final int second = 2131232810;
    public static final int second_line = 2131232811;
    public static final int secondary_button = 2131232812;
    public static final int select_dialog_listview = 2131232813;
    public static final int select_gender_female_icon = 2131232814;
    public static final int select_gender_female_title = 2131232815;
    public static final int select_gender_male_icon = 2131232816;
    public static final int select_gender_male_title = 2131232817;
    public static final int selected = 2131232818;
    public static final int selected_album = 2131232819;
    public static final int selected_gender_tips = 2131232820;
    public static final int selection_type = 2131232821;
    public static final int self_introduce_tv = 2131232822;
    public static final int send_button = 2131232823;
    public static final int send_comment_button = 2131232824;
    public static final int send_root_layout = 2131232825;
    public static final int service_img = 2131232826;
    public static final int set_height_layout = 2131232827;
    public static final int setheight_root_layout = 2131232828;
    public static final int setting_img = 2131232829;
    public static final int sex = 2131232830;
    public static final int sex_progressbar = 2131232831;
    public static final int sex_tv = 2131232832;
    public static final int share_num = 2131232833;
    public static final int shortcut = 2131232834;
    public static final int showCustom = 2131232835;
    public static final int showHome = 2131232836;
    public static final int showTitle = 2131232837;
    public static final int sign = 2131232838;
    public static final int sign_num = 2131232839;
    public static final int sign_up_button = 2131232840;
    public static final int signature = 2131232841;
    public static final int signature_length = 2131232842;
    public static final int sin = 2131232843;
    public static final int single_check_box_item_checkBox = 2131232844;
    public static final int single_check_box_item_title = 2131232845;
    public static final int siv = 2131232846;
    public static final int siv_cover = 2131232847;
    public static final int size = 2131232848;
    public static final int skin_beauty_select_block = 2131232849;
    /**
     * skip_tv is 2131232851, skipping 2131232850 after skin_beauty_select_block.
     */
    public static final int skip_tv = 2131232851;
    public static final int sku_discount = 2131232852;
    public static final int sku_name = 2131232853;
    public static final int sku_price = 2131232854;
    public static final int slide = 2131232855;
    public static final int small = 2131232856;
    public static final int smallLabel = 2131232857;
    public static final int smoke = 2131232858;
    public static final int snackbar_action = 2131232859;
    public static final int snackbar_text = 2131232860;
    /**
     * software is 2131232863, three above snackbar_text at 2131232860.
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
    public static final int star = 2131232878;
    public static final int start = 2131232879;
    public static final int startHorizontal = 2131232880;
    public static final int startToEnd = 2131232881;
    public static final int startVertical = 2131232882;
    public static final int start_play_img = 2131232883;
    public static final int start_tv = 2131232884;
    public static final int state_aspect_ratio = 2131232885;
    public static final int state_rotate = 2131232886;
    public static final int state_scale = 2131232887;
    public static final int staticLayout = 2131232888;
    public static final int staticPostLayout = 2131232889;
    public static final int status = 2131232890;
    public static final int status_bar_latest_event_content = 2131232891;
    public static final int status_icon = 2131232892;
    public static final int stop = 2131232893;
    public static final int stretch = 2131232894;
    public static final int submenuarrow = 2131232895;
    public static final int submit_area = 2131232896;
    public static final int sumit_btn = 2131232897;
    public static final int surfaceView = 2131232898;
    /**
     * surfaceView (2131232898), surfaceViewOne (2131232899), surfaceViewTwo (2131232900) and
     * surface_view (2131232901) are four distinct fields.
     */
    public static final int surfaceViewOne = 2131232899;
    public static final int surfaceViewTwo = 2131232900;
    public static final int surface_view = 2131232901;
    public static final int swipeRefreshLayout = 2131232902;
    public static final int tabMode = 2131232903;
    /**
     * The ten tag_ names run 2131232904 to 2131232913.
     */
    public static final int tag_accessibility_actions = 2131232904;
    public static final int tag_accessibility_clickable_spans = 2131232905;
    public static final int tag_accessibility_heading = 2131232906;
    public static final int tag_accessibility_pane_title = 2131232907;
    public static final int tag_layout = 2131232908;
    public static final int tag_layout_helper_bg = 2131232909;
    public static final int tag_screen_reader_focusable = 2131232910;
    public static final int tag_transition_group = 2131232911;
    public static final int tag_unhandled_key_event_manager = 2131232912;
    public static final int tag_unhandled_key_listeners = 2131232913;
    /**
     * The four test_ names are consecutive, 2131232914 to 2131232917.
     */
    public static final int test_checkbox_android_button_tint = 2131232914;
    public static final int test_checkbox_app_button_tint = 2131232915;
    public static final int test_radiobutton_android_button_tint = 2131232916;
    public static final int test_radiobutton_app_button_tint = 2131232917;
    public static final int text = 2131232918;
    /**
     * The field text is 2131232918, while text2 and text3 are 2131232919 and 2131232920. No
     * field here is given 2131232921, between text3 and textSpacerNoButtons.
     */
    public static final int text2 = 2131232919;
    public static final int text3 = 2131232920;
    public static final int textSpacerNoButtons = 2131232922;
    public static final int textSpacerNoTitle = 2131232923;
    /**
     * text_input_end_icon is 2131232926, three above textSpacerNoTitle at 2131232923.
     */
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
    public static final int textureViewPush = 2131232937;
    public static final int third_line = 2131232938;
    public static final int thumb = 2131232939;
    public static final int time = 2131232940;
    public static final int tip = 2131232941;
    public static final int tip_become_vip_layout = 2131232942;
    public static final int tip_group = 2131232943;
    public static final int tip_unlock_message_layout = 2131232944;
    public static final int tips = 2131232945;
    public static final int tipslayout = 2131232946;
    public static final int title = 2131232947;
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
    public static final int title_tv = 2131232959;
    public static final int tiv_free_anchor = 2131232960;
    /**
     * toolbar is 2131232962, skipping 2131232961 after tiv_free_anchor.
     */
    public static final int toolbar = 2131232962;
    public static final int toolbar_title = 2131232963;
    public static final int top = 2131232964;
    public static final int topPanel = 2131232965;
    /**
     * top_blur_avatar_1 to top_blur_avatar_4 hold four consecutive values, 2131232966 through
     * 2131232969, like the satellite entries.
     */
    public static final int top_blur_avatar_1 = 2131232966;
    public static final int top_blur_avatar_2 = 2131232967;
    public static final int top_blur_avatar_3 = 2131232968;
    public static final int top_blur_avatar_4 = 2131232969;
    public static final int top_comment_button = 2131232970;
    public static final int top_icon = 2131232971;
    public static final int top_img = 2131232972;
    public static final int top_line_view = 2131232973;
    public static final int top_progressbar = 2131232974;
    public static final int top_right_button = 2131232975;
    public static final int top_status_area = 2131232976;
    public static final int top_tag = 2131232977;
    public static final int top_tips_container = 2131232978;
    public static final int top_title_layout = 2131232979;
    public static final int top_title_tv = 2131232980;
    public static final int top_to_bottom = 2131232981;
    public static final int top_toolbar = 2131232982;
    public static final int top_up_area = 2131232983;
    public static final int top_up_balance = 2131232984;
    public static final int top_up_button = 2131232985;
    public static final int top_up_progressBar = 2131232986;
    public static final int touch_outside = 2131232987;
    /**
     * transition_current_scene is 2131232990, three above touch_outside at 2131232987.
     */
    public static final int transition_current_scene = 2131232990;
    public static final int transition_layout_save = 2131232991;
    public static final int transition_position = 2131232992;
    public static final int transition_scene_layoutid_cache = 2131232993;
    public static final int transition_transform = 2131232994;
    public static final int triangle = 2131232995;
    public static final int ttv_beauty_set = 2131232996;
    public static final int tvAdd = 2131232997;
    public static final int tvAgeOne = 2131232998;

    public final static int tvAgeTwo = 2131232999;

    public final static int tvAudienceName = 2131233000;

    public final static int tvCoinNum = 2131233001;

    public final static int tvContent = 2131233002;

    public final static int tvCountdown = 2131233003;

    public final static int tvCountryName = 2131233004;

    /**
     * The six names above it come before it in the same one-step sequence.
     */
    public final static int tvCurrentCount = 2131233005;

    public final static int tvDiscounts = 2131233006;

    public final static int tvLikeOne = 2131233007;

    public final static int tvLikeTwo = 2131233008;

    public final static int tvManage = 2131233009;

    public final static int tvNameOne = 2131233010;

    public final static int tvNameTwo = 2131233011;

    public final static int tvNowPrice = 2131233012;

    /**
     * tvNumOneCoin and tvNumOneName (2131233013, 2131233014) come before the Three pair
     * (2131233015, 2131233016) and the Two pair (2131233017, 2131233018). Each pair keeps Coin
     * before Name.
     */
    public final static int tvNumOneCoin = 2131233013;

    public final static int tvNumOneName = 2131233014;

    public final static int tvNumThreeCoin = 2131233015;

    public final static int tvNumThreeName = 2131233016;

    public final static int tvNumTwoCoin = 2131233017;

    public final static int tvNumTwoName = 2131233018;

    public final static int tvOldPrice = 2131233019;

    public final static int tvPeriod = 2131233020;

    public final static int tvPriceOne = 2131233021;

    public final static int tvPriceTwo = 2131233022;

    public final static int tvTime = 2131233023;

    public final static int tvTitle = 2131233024;

    public final static int tvTitleBar = 2131233025;

    public final static int tvUserStatusOne = 2131233026;

    public final static int tvUserStatusTwo = 2131233027;

    public final static int tvVipInfo = 2131233028;

    public final static int tv_about_me = 2131233029;

    public final static int tv_add_word_length = 2131233030;

    public final static int tv_age = 2131233031;

    public final static int tv_anchor_ask_fpr_gift_tip = 2131233032;

    public final static int tv_anchor_connecting = 2131233033;

    public final static int tv_audience_connecting = 2131233034;

    public final static int tv_become = 2131233035;

    public final static int tv_birthday = 2131233036;

    public final static int tv_bottom_country_name = 2131233037;

    public final static int tv_boy = 2131233038;

    public final static int tv_button_confirm = 2131233039;

    public final static int tv_camera = 2131233040;

    /**
     * The tv_character_ names run four, one, three, two, from 2131233041 to 2131233044.
     */
    public final static int tv_character_four = 2131233041;

    public final static int tv_character_one = 2131233042;

    public final static int tv_character_three = 2131233043;

    public final static int tv_character_two = 2131233044;

    public final static int tv_chat_content = 2131233045;

    public final static int tv_chat_time = 2131233046;

    public final static int tv_check = 2131233047;

    /**
     * tv_code1 to tv_code6 hold 2131233048 to 2131233053, so tv_codeN is 2131233047 + N.
     */
    public final static int tv_code1 = 2131233048;

    public final static int tv_code2 = 2131233049;

    public final static int tv_code3 = 2131233050;

    public final static int tv_code4 = 2131233051;

    public final static int tv_code5 = 2131233052;

    public final static int tv_code6 = 2131233053;

    public final static int tv_coin = 2131233054;

    public final static int tv_coin_after_free = 2131233055;

    public final static int tv_coin_discounts = 2131233056;

    public final static int tv_coin_info = 2131233057;

    public final static int tv_coin_num = 2131233058;

    public final static int tv_coin_numbers = 2131233059;

    public final static int tv_coin_price = 2131233060;

    public final static int tv_coin_show = 2131233061;

    public final static int tv_coins = 2131233062;

    public final static int tv_comment = 2131233063;

    public final static int tv_comment_number = 2131233064;

    public final static int tv_consume_coins = 2131233065;

    public final static int tv_content = 2131233066;

    public final static int tv_continue_tip = 2131233067;

    public final static int tv_count = 2131233068;

    public final static int tv_country = 2131233069;

    public final static int tv_country_name = 2131233070;

    public final static int tv_date = 2131233071;

    public final static int tv_deep_chat_animation_content = 2131233072;

    public final static int tv_deep_chat_animation_title = 2131233073;

    public final static int tv_deep_chat_continued_time = 2131233074;

    public final static int tv_deep_chat_continued_time_container = 2131233075;

    public final static int tv_deep_chat_time = 2131233076;

    public final static int tv_desc = 2131233077;

    public final static int tv_describe = 2131233078;

    public final static int tv_dialog_content = 2131233079;

    public final static int tv_dialog_title = 2131233080;

    public final static int tv_discounts = 2131233081;

    public final static int tv_discourse_name = 2131233082;

    public final static int tv_distance_flag_end = 2131233083;

    public final static int tv_distance_flag_start = 2131233084;

    public final static int tv_dot = 2131233085;

    public final static int tv_duration = 2131233086;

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

    public final static int tv_firstLetter = 2131233099;

    public final static int tv_first_off = 2131233100;

    public final static int tv_fm_name = 2131233101;

    public final static int tv_fm_text = 2131233102;

    public final static int tv_follow = 2131233103;

    public final static int tv_follow_red_point = 2131233104;

    public final static int tv_free_count = 2131233105;

    public final static int tv_free_time = 2131233106;

    public final static int tv_get = 2131233107;

    public final static int tv_get_code = 2131233108;

    public final static int tv_gift = 2131233109;

    public final static int tv_gift_name = 2131233110;

    public final static int tv_gift_number = 2131233111;

    public final static int tv_girl = 2131233112;

    public final static int tv_gold = 2131233113;

    public final static int tv_gold_distance = 2131233114;

    public final static int tv_got = 2131233115;

    public final static int tv_ht = 2131233116;

    public final static int tv_img_num = 2131233117;

    public final static int tv_info = 2131233118;

    /**
     * tv_language_one (2131233119) and tv_language_two (2131233120) are adjacent. tv_languages
     * follows at 2131233121.
     */
    public final static int tv_language_one = 2131233119;

    public final static int tv_language_two = 2131233120;

    public final static int tv_languages = 2131233121;

    public final static int tv_like = 2131233122;

    public final static int tv_like_number = 2131233123;

    public final static int tv_location = 2131233124;

    public final static int tv_makeup = 2131233125;

    public final static int tv_match_coin = 2131233126;

    public final static int tv_match_invite_content = 2131233127;

    public final static int tv_match_invite_time = 2131233128;

    public final static int tv_match_invited_name = 2131233129;

    public final static int tv_match_invited_now_price = 2131233130;

    public final static int tv_match_invited_origin_price = 2131233131;

    public final static int tv_match_invited_time = 2131233132;

    public final static int tv_match_record_title = 2131233133;

    public final static int tv_match_reply_invite_time = 2131233134;

    public final static int tv_me_content = 2131233135;

    public final static int tv_me_title = 2131233136;

    public final static int tv_microphone = 2131233137;

    /**
     * tv_minute_one and tv_minute_two are 2131233138 and 2131233139.
     */
    public final static int tv_minute_one = 2131233138;

    public final static int tv_minute_two = 2131233139;

    public final static int tv_money = 2131233140;

    public final static int tv_money_unit = 2131233141;

    public final static int tv_more = 2131233142;

    public final static int tv_mr_name = 2131233143;

    public final static int tv_multi_tip = 2131233144;

    public final static int tv_my_impression = 2131233145;

    public final static int tv_name = 2131233146;

    public final static int tv_name_data = 2131233147;

    public final static int tv_name_number = 2131233148;

    public final static int tv_nickname = 2131233149;

    public final static int tv_no_data = 2131233150;

    public final static int tv_no_words = 2131233151;

    public final static int tv_nodata = 2131233152;

    public final static int tv_off = 2131233153;

    public final static int tv_opening_time = 2131233154;

    public final static int tv_order = 2131233155;

    public final static int tv_page = 2131233156;

    public final static int tv_pay_prefix = 2131233157;

    public final static int tv_percent = 2131233158;

    public final static int tv_percent_flag_end = 2131233159;

    public final static int tv_percent_flag_start = 2131233160;

    public final static int tv_phone_area_code = 2131233161;

    public final static int tv_photo = 2131233162;

    public final static int tv_present = 2131233163;

    public final static int tv_price = 2131233164;

    public final static int tv_private_title = 2131233165;

    public final static int tv_pro = 2131233166;

    public final static int tv_profit_price = 2131233167;

    public final static int tv_promote_note = 2131233168;

    public final static int tv_rank = 2131233169;

    public final static int tv_rank_flag = 2131233170;

    public final static int tv_rematch_tip = 2131233171;

    public final static int tv_save = 2131233172;

    public final static int tv_second = 2131233173;

    public final static int tv_selfIntroduce = 2131233174;

    public final static int tv_send = 2131233175;

    public final static int tv_show = 2131233176;

    public final static int tv_show_photo_items = 2131233177;

    public final static int tv_sku_coin = 2131233178;

    public final static int tv_speak_languages = 2131233179;

    public final static int tv_start = 2131233180;

    public final static int tv_step = 2131233181;

    public final static int tv_subscribed = 2131233182;

    public final static int tv_subtitle = 2131233183;

    public final static int tv_success = 2131233184;

    public final static int tv_tag = 2131233185;

    public final static int tv_text_log = 2131233186;

    public final static int tv_text_price = 2131233187;

    public final static int tv_text_time = 2131233188;

    public final static int tv_time = 2131233189;

    public final static int tv_tip = 2131233190;

    public final static int tv_tip_attent = 2131233191;

    public final static int tv_tip_content = 2131233192;

    public final static int tv_title = 2131233193;

    public final static int tv_title_bar = 2131233194;

    public final static int tv_title_content = 2131233195;

    /**
     * tv_title_one (2131233196) and tv_title_two (2131233197) follow tv_title_content in spelling
     * order.
     */
    public final static int tv_title_one = 2131233196;

    public final static int tv_title_two = 2131233197;

    public final static int tv_to_match = 2131233198;

    public final static int tv_top = 2131233199;

    public final static int tv_topic = 2131233200;

    public final static int tv_total_count = 2131233201;

    public final static int tv_translate = 2131233202;

    public final static int tv_type = 2131233203;

    public final static int tv_up = 2131233204;

    public final static int tv_user_id = 2131233205;

    public final static int tv_vip_text = 2131233206;

    public final static int tv_vip_tip = 2131233207;

    public final static int tv_welfare = 2131233208;

    /**
     * tv_welfare2 (2131233209) is one above tv_welfare (2131233208).
     */
    public final static int tv_welfare2 = 2131233209;

    public final static int tv_words = 2131233210;

    public final static int tv_xh = 2131233211;

    public final static int txc_video = 2131233212;

    public final static int type_circle = 2131233213;

    public final static int type_rect = 2131233214;

    public final static int ucrop = 2131233215;

    public final static int ucrop_frame = 2131233216;

    public final static int ucrop_photobox = 2131233217;

    public final static int ultraViewPager = 2131233218;

    public final static int unchecked = 2131233219;

    public final static int under_review_tips = 2131233220;

    public final static int uniform = 2131233221;

    public final static int unit_tv = 2131233222;

    public final static int unknown = 2131233223;

    public final static int unlabeled = 2131233224;

    public final static int unlock_message_dialog_close_button = 2131233225;

    public final static int unlock_message_dialog_tips = 2131233226;

    public final static int unlock_message_dialog_yes_button = 2131233227;

    public final static int unlock_message_ok = 2131233228;

    public final static int unlock_message_tips = 2131233229;

    public final static int up = 2131233230;

    public final static int upMarqueeView = 2131233231;

    public final static int update_button = 2131233232;

    public final static int upload_failure_img = 2131233233;

    public final static int upload_success_img = 2131233234;

    public final static int useLogo = 2131233235;

    public final static int user_age_tv = 2131233236;

    public final static int user_avatar = 2131233237;

    public final static int user_cover_img = 2131233238;

    public final static int user_flag_img = 2131233239;

    /**
     * user_home_V3_ with an uppercase V (2131233240 to 2131233252) is a separate group from
     * user_home_v3_. It sorts before user_home_base_info_ because uppercase V precedes lowercase
     * b. Its first field is 44 below the first user_home_v3_ field at 2131233284.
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

    public final static int user_home_gift_item_count = 2131233255;

    public final static int user_home_gift_item_icon = 2131233256;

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

    public final static int user_home_loadingView = 2131233274;

    public final static int user_home_private_album_item_fire_icon = 2131233275;

    public final static int user_home_private_album_item_image = 2131233276;

    public final static int user_home_private_album_item_video_icon = 2131233277;

    public final static int user_home_social_account_item_account = 2131233278;

    public final static int user_home_social_account_item_logo = 2131233279;

    public final static int user_home_social_account_item_middle_line = 2131233280;

    public final static int user_home_social_account_item_name = 2131233281;

    public final static int user_home_top_photo_preview_item_border = 2131233282;

    public final static int user_home_top_photo_preview_item_photo = 2131233283;

    /**
     * user_home_v3_activity_bottom_button_area starts the lowercase v3 run at 2131233284.
     */
    public final static int user_home_v3_activity_bottom_button_area = 2131233284;

    public final static int user_home_v3_activity_coordinator = 2131233285;

    public final static int user_home_v3_activity_follow_animation_view = 2131233286;

    public final static int user_home_v3_activity_follow_button = 2131233287;

    public final static int user_home_v3_activity_message_button = 2131233288;

    public final static int user_home_v3_activity_top_bar = 2131233289;

    public final static int user_home_v3_activity_top_bar_back_button = 2131233290;

    public final static int user_home_v3_activity_top_bar_more_button = 2131233291;

    public final static int user_home_v3_activity_top_bar_nickname = 2131233292;

    public final static int user_home_v3_activity_video_call_button = 2131233293;

    public final static int user_home_v3_activity_video_call_button_animation_view = 2131233294;

    public final static int user_home_v3_activity_video_call_coin_icon = 2131233295;

    public final static int user_home_v3_activity_video_call_group = 2131233296;

    public final static int user_home_v3_activity_video_call_icon = 2131233297;

    public final static int user_home_v3_activity_video_call_pre_minute = 2131233298;

    public final static int user_home_v3_activity_video_call_price = 2131233299;

    public final static int user_home_v3_activity_video_call_title = 2131233300;

    public final static int user_home_v3_dynamic_video_item_thumb = 2131233301;

    public final static int user_home_v3_top_layout_back_button = 2131233302;

    public final static int user_home_v3_top_layout_more_button = 2131233303;

    public final static int user_home_v3_top_layout_online_state = 2131233304;

    public final static int user_home_v3_top_layout_online_state_area = 2131233305;

    public final static int user_home_v3_top_layout_online_state_icon = 2131233306;

    public final static int user_home_v3_top_layout_voice_show_play_logo = 2131233307;

    /**
     * user_home_v4_bottom_view_header_nickname is 2131233318, while
     * user_home_V3_bottom_view_header_nickname is 2131233248. Matching suffixes across the two
     * versions do not share a value.
     */
    public final static int user_home_v4_bottom_view_header_age = 2131233308;

    public final static int user_home_v4_bottom_view_header_age_area = 2131233309;

    public final static int user_home_v4_bottom_view_header_age_logo = 2131233310;

    public final static int user_home_v4_bottom_view_header_certification_icon = 2131233311;

    public final static int user_home_v4_bottom_view_header_copy_id_button = 2131233312;

    public final static int user_home_v4_bottom_view_header_fans_number = 2131233313;

    public final static int user_home_v4_bottom_view_header_follow_number = 2131233314;

    public final static int user_home_v4_bottom_view_header_id = 2131233315;

    public final static int user_home_v4_bottom_view_header_indicator = 2131233316;

    public final static int user_home_v4_bottom_view_header_middle_line = 2131233317;

    public final static int user_home_v4_bottom_view_header_nickname = 2131233318;

    public final static int user_home_v4_bottom_view_header_signature = 2131233319;

    public final static int user_home_v4_bottom_view_header_vip = 2131233320;

    public final static int user_info_tv = 2131233321;

    public final static int user_message_view = 2131233322;

    public final static int user_name_tv = 2131233323;

    public final static int user_nickname = 2131233324;

    public final static int user_phone_image = 2131233325;

    public final static int user_pic = 2131233326;

    public final static int user_portrait = 2131233327;

    public final static int user_role_img = 2131233328;

    public final static int user_state_img = 2131233329;

    public final static int user_state_layout = 2131233330;

    public final static int user_state_tv = 2131233331;

    public final static int user_status_circle_view = 2131233332;

    public final static int user_status_layout = 2131233333;

    public final static int user_status_tv = 2131233334;

    public final static int user_video_group = 2131233335;

    public final static int user_video_phone_animation_view = 2131233336;

    public final static int user_video_phone_view = 2131233337;

    public final static int user_video_price_area = 2131233338;

    public final static int user_vip_img = 2131233339;

    public final static int v_line = 2131233340;

    public final static int v_red_point = 2131233341;

    public final static int verify_code_view = 2131233342;

    public final static int version = 2131233343;

    public final static int version_update_dialog_v2_close_button = 2131233344;

    public final static int version_update_dialog_v2_desc = 2131233345;

    public final static int version_update_dialog_v2_update_button = 2131233346;

    public final static int vertical = 2131233347;

    public final static int video = 2131233348;

    public final static int video_container = 2131233349;

    public final static int video_cover = 2131233350;

    public final static int video_duration = 2131233351;

    public final static int video_group = 2131233352;

    public final static int video_icon = 2131233353;

    public final static int video_loading = 2131233354;

    public final static int video_play_button = 2131233355;

    public final static int video_play_icon = 2131233356;

    public final static int video_review_status = 2131233357;

    public final static int video_thumb = 2131233358;

    public final static int video_view = 2131233359;

    /**
     * view is 2131233360, and view2 to view4 follow at 2131233361 to 2131233363.
     */
    public final static int view = 2131233360;

    public final static int view2 = 2131233361;

    public final static int view3 = 2131233362;

    public final static int view4 = 2131233363;

    /**
     * viewCallOne and viewCallTwo are 2131233364 and 2131233365.
     */
    public final static int viewCallOne = 2131233364;

    public final static int viewCallTwo = 2131233365;

    public final static int viewLine = 2131233366;

    public final static int viewPager = 2131233367;

    /**
     * viewUserOne (2131233368) is followed by viewUserStatusOne and viewUserStatusTwo before
     * viewUserTwo (2131233371). This is because "Status" sorts between "One" and "Two".
     */
    public final static int viewUserOne = 2131233368;

    public final static int viewUserStatusOne = 2131233369;

    public final static int viewUserStatusTwo = 2131233370;

    public final static int viewUserTwo = 2131233371;

    public final static int view_add = 2131233372;

    public final static int view_bottom = 2131233373;

    public final static int view_chat_room_btn_send = 2131233374;

    public final static int view_gradient = 2131233375;

    public final static int view_line = 2131233376;

    public final static int view_line_one = 2131233377;

    public final static int view_line_two = 2131233378;

    /**
     * view_main_match_v2_RecyclerView (2131233379) leads its group because uppercase R sorts
     * before the lowercase first letters of the other nine suffixes.
     */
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

    public final static int view_top = 2131233395;

    public final static int view_user_status = 2131233396;

    public final static int viewpager2 = 2131233397;

    public final static int vip = 2131233398;

    /**
     * vip_dialog_activity_v2_ covers nine values, 2131233399 to 2131233407.
     */
    public final static int vip_dialog_activity_v2_cancel_button = 2131233399;

    public final static int vip_dialog_activity_v2_content_area = 2131233400;

    public final static int vip_dialog_activity_v2_coordinator = 2131233401;

    public final static int vip_dialog_activity_v2_pay_button = 2131233402;

    public final static int vip_dialog_activity_v2_recyclerView = 2131233403;

    public final static int vip_dialog_activity_v2_subscription = 2131233404;

    public final static int vip_dialog_activity_v2_title = 2131233405;

    public final static int vip_dialog_activity_v2_title_viewPager = 2131233406;

    public final static int vip_dialog_activity_v2_ultraViewPager = 2131233407;

    public final static int vip_dialog_banner_title_v2_item_desc = 2131233408;

    public final static int vip_dialog_banner_title_v2_item_title = 2131233409;

    public final static int vip_dialog_banner_v2_item_image = 2131233410;

    /**
     * The five vip_dialog_v2_sku_item_ fields run 2131233411 to 2131233415.
     */
    public final static int vip_dialog_v2_sku_item_container = 2131233411;

    public final static int vip_dialog_v2_sku_item_discount = 2131233412;

    public final static int vip_dialog_v2_sku_item_duration = 2131233413;

    public final static int vip_dialog_v2_sku_item_price = 2131233414;

    public final static int vip_dialog_v2_sku_item_top_tips = 2131233415;

    public final static int vip_icon = 2131233416;

    public final static int vip_new_activity_top_bar_bg = 2131233417;

    public final static int vip_recharge_success_dialog_spread_light = 2131233418;

    public final static int vip_recharge_success_dialog_vip_icon = 2131233419;

    public final static int vip_right_1 = 2131233420;

    public final static int vip_title_viewPager = 2131233421;

    public final static int visible = 2131233422;

    public final static int visit_time = 2131233423;

    /**
     * visitor_appointment_activity_ (two fields), visitor_history_item_ (nine) and visitor_item_
     * (nine) run back to back from 2131233424 to 2131233443.
     */
    public final static int visitor_appointment_activity_indicator = 2131233424;

    public final static int visitor_appointment_activity_viewPager = 2131233425;

    public final static int visitor_history_item_avatar = 2131233426;

    public final static int visitor_history_item_call_state = 2131233427;

    public final static int visitor_history_item_country = 2131233428;

    public final static int visitor_history_item_national_flag = 2131233429;

    public final static int visitor_history_item_nickName = 2131233430;

    public final static int visitor_history_item_onLine_state = 2131233431;

    public final static int visitor_history_item_time = 2131233432;

    public final static int visitor_history_item_user_age = 2131233433;

    public final static int visitor_history_item_video_icon = 2131233434;

    public final static int visitor_item_avatar = 2131233435;

    public final static int visitor_item_new_visitor_tips = 2131233436;

    public final static int visitor_item_nickName = 2131233437;

    public final static int visitor_item_online_state_icon = 2131233438;

    public final static int visitor_item_say_hi_button = 2131233439;

    public final static int visitor_item_time = 2131233440;

    public final static int visitor_item_user_age = 2131233441;

    public final static int visitor_item_user_info_area = 2131233442;

    public final static int visitor_item_user_wants_to_chat_tips = 2131233443;

    public final static int voice = 2131233444;

    public final static int voice_circle_view = 2131233445;

    public final static int voice_duration = 2131233446;

    public final static int voice_info_tv = 2131233447;

    public final static int voice_play = 2131233448;

    public final static int voice_progressbar = 2131233449;

    public final static int voice_right_layout = 2131233450;

    public final static int voice_time = 2131233451;

    public final static int voice_tv = 2131233452;

    public final static int voice_view = 2131233453;

    public final static int vp2_loading_and_show = 2131233454;

    public final static int vp_match = 2131233455;

    public final static int vs_gift = 2131233456;

    public final static int vs_rank = 2131233457;

    public final static int watch_num = 2131233458;

    public final static int weight = 2131233459;

    public final static int wheelView = 2131233460;

    public final static int wide = 2131233461;

    public final static int withText = 2131233462;

    public final static int withinBounds = 2131233463;

    public final static int woman_tv = 2131233464;

    public final static int words_container = 2131233465;

    /**
     * wrap, wrap_content and wrap_reverse are 2131233466 to 2131233468.
     */
    public final static int wrap = 2131233466;

    public final static int wrap_content = 2131233467;

    public final static int wrap_reverse = 2131233468;

    public final static int wrapper_controls = 2131233469;

    public final static int wrapper_reset_rotate = 2131233470;

    public final static int wrapper_rotate_by_angle = 2131233471;

    public final static int wrapper_states = 2131233472;

    public final static int wv = 2131233473;

    public final static int wv_third_payment_container = 2131233474;

    public final static int yes_tv = 2131233475;

    /**
     * zero_corner_chip, at 2131233476, is the highest value in the class. It is 2755 above
     * BOTTOM's 2131230721 and 16250171 below Integer.MAX_VALUE (2147483647). An int sum that adds
     * that much to it would overflow to a negative number.
     */
    public final static int zero_corner_chip = 2131233476;
}
