package com.tortalor.baselayer;

public final class R {
    public R() {
    }

    public static final class array {
        public static final int mtk_type = 2131755011;

        public array() {
        }
    }

    public static final class anim {
        public static final int base_slide_bottom_in = 2131034125;
        public static final int base_slide_bottom_out = 2131034126;
        public static final int base_slide_left_in = 2131034127;
        public static final int base_slide_left_out = 2131034128;
        public static final int base_slide_right_in = 2131034129;
        public static final int base_slide_right_out = 2131034130;
        public static final int base_slide_top_in = 2131034131;
        public static final int base_slide_top_out = 2131034132;
        public static final int dialog_enter = 2131034139;
        public static final int dialog_enter_up = 2131034140;
        public static final int dialog_exit = 2131034141;
        public static final int dialog_exit_up = 2131034142;

        public anim() {
        }
    }

    public static final class color {
        public static final int base_btn_cancel_normal = 2131558417;
        public static final int base_btn_cancel_press = 2131558418;
        public static final int base_btn_confirm_normal = 2131558419;
        public static final int base_btn_confirm_press = 2131558420;
        public static final int base_btn_disable = 2131558421;
        public static final int base_btn_gray_normal = 2131558422;
        public static final int base_btn_gray_pressed = 2131558423;
        public static final int base_btn_normal = 2131558424;
        public static final int base_btn_pressed = 2131558425;
        public static final int base_item_create_normal = 2131558426;
        public static final int base_item_create_pressed = 2131558427;
        public static final int base_item_normal = 2131558428;
        public static final int base_item_pressed = 2131558429;
        public static final int black = 2131558431;
        public static final int colorAccent = 2131558469;
        public static final int colorPrimary = 2131558477;
        public static final int colorPrimaryBlue = 2131558478;
        public static final int colorPrimaryDark = 2131558480;
        public static final int colorPrimary_88 = 2131558485;
        public static final int countdown_enable_false = 2131558557;
        public static final int countdown_enable_true = 2131558558;
        public static final int dialog_bg_black = 2131558569;
        public static final int font_999 = 2131558595;
        public static final int gray = 2131558600;
        public static final int has_sign = 2131558609;
        public static final int login_text = 2131558618;
        public static final int mask_translucent = 2131558619;
        public static final int notification_action_color_filter = 2131558400;
        public static final int notification_icon_bg_color = 2131558634;
        public static final int notification_material_background_media_default_color = 2131558635;
        public static final int primary_text_default_material_dark = 2131558650;
        public static final int radio_button_selected_color = 2131558655;
        public static final int radio_button_unselected_color = 2131558656;
        public static final int ripple_material_light = 2131558671;
        public static final int secondary_text_default_material_dark = 2131558678;
        public static final int secondary_text_default_material_light = 2131558679;
        public static final int sign = 2131558683;
        public static final int tab_divider = 2131558690;
        public static final int textColorPrimary = 2131558691;
        public static final int toast_background = 2131558694;
        public static final int transparent = 2131558699;
        public static final int umeng_socialize_color_group = 2131558700;
        public static final int umeng_socialize_comments_bg = 2131558701;
        public static final int umeng_socialize_divider = 2131558702;
        public static final int umeng_socialize_edit_bg = 2131558703;
        public static final int umeng_socialize_grid_divider_line = 2131558704;
        public static final int umeng_socialize_list_item_bgcolor = 2131558705;
        public static final int umeng_socialize_list_item_textcolor = 2131558706;
        public static final int umeng_socialize_shareactivity = 2131558707;
        public static final int umeng_socialize_shareactivitydefault = 2131558708;
        public static final int umeng_socialize_text_friends_list = 2131558709;
        public static final int umeng_socialize_text_share_content = 2131558710;
        public static final int umeng_socialize_text_time = 2131558711;
        public static final int umeng_socialize_text_title = 2131558712;
        public static final int umeng_socialize_text_ucenter = 2131558713;
        public static final int umeng_socialize_ucenter_bg = 2131558714;
        public static final int umeng_socialize_web_bg = 2131558715;
        public static final int white = 2131558721;

        public color() {
        }
    }

    public static final class dimen {
        public static final int alphabet_size = 2131232892;
        public static final int compat_button_inset_horizontal_material = 2131232896;
        public static final int compat_button_inset_vertical_material = 2131232897;
        public static final int compat_button_padding_horizontal_material = 2131232898;
        public static final int compat_button_padding_vertical_material = 2131232899;
        public static final int compat_control_corner_material = 2131232900;
        public static final int notification_action_icon_size = 2131232951;
        public static final int notification_action_text_size = 2131232952;
        public static final int notification_big_circle_margin = 2131232953;
        public static final int notification_content_margin_start = 2131232830;
        public static final int notification_large_icon_height = 2131232954;
        public static final int notification_large_icon_width = 2131232955;
        public static final int notification_main_column_padding_top = 2131232831;
        public static final int notification_media_narrow_margin = 2131232832;
        public static final int notification_right_icon_size = 2131232956;
        public static final int notification_right_side_padding_top = 2131232828;
        public static final int notification_small_icon_background_padding = 2131232957;
        public static final int notification_small_icon_size_as_large = 2131232958;
        public static final int notification_subtext_size = 2131232959;
        public static final int notification_top_pad = 2131232960;
        public static final int notification_top_pad_large_text = 2131232961;
        public static final int radio_button_conner_radius = 2131232970;
        public static final int radio_button_stroke_border = 2131232971;
        public static final int space_0 = 2131232975;
        public static final int space_0_5 = 2131232976;
        public static final int space_1 = 2131232977;
        public static final int space_10 = 2131232978;
        public static final int space_100 = 2131232979;
        public static final int space_101 = 2131232980;
        public static final int space_102 = 2131232981;
        public static final int space_103 = 2131232982;
        public static final int space_104 = 2131232983;
        public static final int space_105 = 2131232984;
        public static final int space_106 = 2131232985;
        public static final int space_107 = 2131232986;
        public static final int space_108 = 2131232987;
        public static final int space_109 = 2131232988;
        public static final int space_11 = 2131232989;
        public static final int space_110 = 2131232990;
        public static final int space_111 = 2131232991;
        public static final int space_112 = 2131232992;
        public static final int space_113 = 2131232993;
        public static final int space_114 = 2131232994;
        public static final int space_115 = 2131232995;
        public static final int space_116 = 2131232996;
        public static final int space_117 = 2131232997;
        public static final int space_118 = 2131232998;
        public static final int space_119 = 2131232999;
        public static final int space_12 = 2131233000;
        public static final int space_120 = 2131233001;
        public static final int space_121 = 2131233002;
        public static final int space_122 = 2131233003;
        public static final int space_123 = 2131233004;
        public static final int space_124 = 2131233005;
        public static final int space_125 = 2131233006;
        public static final int space_126 = 2131233007;
        public static final int space_127 = 2131233008;
        public static final int space_128 = 2131233009;
        public static final int space_129 = 2131233010;
        public static final int space_13 = 2131233011;
        public static final int space_130 = 2131233012;
        public static final int space_131 = 2131233013;
        public static final int space_132 = 2131233014;
        public static final int space_133 = 2131233015;
        public static final int space_134 = 2131233016;
        public static final int space_135 = 2131233017;
        public static final int space_136 = 2131233018;
        public static final int space_137 = 2131233019;
        public static final int space_138 = 2131233020;
        public static final int space_139 = 2131233021;
        public static final int space_14 = 2131233022;
        public static final int space_140 = 2131233023;
        public static final int space_141 = 2131233024;
        public static final int space_142 = 2131233025;
        public static final int space_143 = 2131233026;
        public static final int space_144 = 2131233027;
        public static final int space_145 = 2131233028;
        public static final int space_146 = 2131233029;
        public static final int space_147 = 2131233030;
        public static final int space_148 = 2131233031;
        public static final int space_149 = 2131233032;
        public static final int space_15 = 2131233033;
        public static final int space_150 = 2131233034;
        public static final int space_16 = 2131233035;
        public static final int space_160 = 2131233036;
        public static final int space_168 = 2131233037;
        public static final int space_17 = 2131233038;
        public static final int space_170 = 2131233039;
        public static final int space_172 = 2131233040;
        public static final int space_175 = 2131233041;
        public static final int space_18 = 2131233042;
        public static final int space_180 = 2131233043;
        public static final int space_181 = 2131233044;
        public static final int space_182 = 2131233045;
        public static final int space_183 = 2131233046;
        public static final int space_184 = 2131233047;
        public static final int space_185 = 2131233048;
        public static final int space_186 = 2131233049;
        public static final int space_187 = 2131233050;
        public static final int space_188 = 2131233051;
        public static final int space_189 = 2131233052;
        public static final int space_19 = 2131233053;
        public static final int space_190 = 2131233054;
        public static final int space_192 = 2131233055;
        public static final int space_195 = 2131233056;
        public static final int space_2 = 2131233057;
        public static final int space_20 = 2131233058;
        public static final int space_200 = 2131233059;
        public static final int space_21 = 2131233060;
        public static final int space_210 = 2131233061;
        public static final int space_22 = 2131233062;
        public static final int space_223 = 2131233063;
        public static final int space_23 = 2131233064;
        public static final int space_230 = 2131233065;
        public static final int space_24 = 2131233066;
        public static final int space_240 = 2131233067;
        public static final int space_25 = 2131233068;
        public static final int space_250 = 2131233069;
        public static final int space_26 = 2131233070;
        public static final int space_265 = 2131233071;
        public static final int space_268 = 2131233072;
        public static final int space_27 = 2131233073;
        public static final int space_275 = 2131233074;
        public static final int space_28 = 2131233075;
        public static final int space_280 = 2131233076;
        public static final int space_284 = 2131233077;
        public static final int space_29 = 2131233078;
        public static final int space_293 = 2131233079;
        public static final int space_3 = 2131233080;
        public static final int space_30 = 2131233081;
        public static final int space_300 = 2131233082;
        public static final int space_31 = 2131233083;
        public static final int space_32 = 2131233084;
        public static final int space_33 = 2131233085;
        public static final int space_34 = 2131233086;
        public static final int space_35 = 2131233087;
        public static final int space_36 = 2131233088;
        public static final int space_367 = 2131233089;
        public static final int space_37 = 2131233090;
        public static final int space_38 = 2131233091;
        public static final int space_39 = 2131233092;
        public static final int space_4 = 2131233093;
        public static final int space_40 = 2131233094;
        public static final int space_41 = 2131233095;
        public static final int space_42 = 2131233096;
        public static final int space_43 = 2131233097;
        public static final int space_44 = 2131233098;
        public static final int space_45 = 2131233099;
        public static final int space_46 = 2131233100;
        public static final int space_47 = 2131233101;
        public static final int space_48 = 2131233102;
        public static final int space_49 = 2131233103;
        public static final int space_5 = 2131233104;
        public static final int space_50 = 2131233105;
        public static final int space_51 = 2131233106;
        public static final int space_52 = 2131233107;
        public static final int space_53 = 2131233108;
        public static final int space_54 = 2131233109;
        public static final int space_55 = 2131233110;
        public static final int space_56 = 2131233111;
        public static final int space_57 = 2131233112;
        public static final int space_58 = 2131233113;
        public static final int space_59 = 2131233114;
        public static final int space_6 = 2131233115;
        public static final int space_60 = 2131233116;
        public static final int space_61 = 2131233117;
        public static final int space_62 = 2131233118;
        public static final int space_63 = 2131233119;
        public static final int space_64 = 2131233120;
        public static final int space_65 = 2131233121;
        public static final int space_66 = 2131233122;
        public static final int space_67 = 2131233123;
        public static final int space_68 = 2131233124;
        public static final int space_69 = 2131233125;
        public static final int space_7 = 2131233126;
        public static final int space_70 = 2131233127;
        public static final int space_71 = 2131233128;
        public static final int space_72 = 2131233129;
        public static final int space_73 = 2131233130;
        public static final int space_74 = 2131233131;
        public static final int space_75 = 2131233132;
        public static final int space_76 = 2131233133;
        public static final int space_77 = 2131233134;
        public static final int space_78 = 2131233135;
        public static final int space_79 = 2131233136;
        public static final int space_8 = 2131233137;
        public static final int space_80 = 2131233138;
        public static final int space_81 = 2131233139;
        public static final int space_82 = 2131233140;
        public static final int space_83 = 2131233141;
        public static final int space_84 = 2131233142;
        public static final int space_85 = 2131233143;
        public static final int space_86 = 2131233144;
        public static final int space_87 = 2131233145;
        public static final int space_88 = 2131233146;
        public static final int space_89 = 2131233147;
        public static final int space_9 = 2131233148;
        public static final int space_90 = 2131233149;
        public static final int space_91 = 2131233150;
        public static final int space_92 = 2131233151;
        public static final int space_93 = 2131233152;
        public static final int space_94 = 2131233153;
        public static final int space_95 = 2131233154;
        public static final int space_96 = 2131233155;
        public static final int space_97 = 2131233156;
        public static final int space_98 = 2131233157;
        public static final int space_99 = 2131233158;
        public static final int text_size_1 = 2131233159;
        public static final int text_size_10 = 2131233160;
        public static final int text_size_11 = 2131233161;
        public static final int text_size_12 = 2131233162;
        public static final int text_size_13 = 2131233163;
        public static final int text_size_14 = 2131233164;
        public static final int text_size_15 = 2131233165;
        public static final int text_size_16 = 2131233166;
        public static final int text_size_17 = 2131233167;
        public static final int text_size_18 = 2131233168;
        public static final int text_size_19 = 2131233169;
        public static final int text_size_2 = 2131233170;
        public static final int text_size_20 = 2131233171;
        public static final int text_size_21 = 2131233172;
        public static final int text_size_22 = 2131233173;
        public static final int text_size_23 = 2131233174;
        public static final int text_size_24 = 2131233175;
        public static final int text_size_25 = 2131233176;
        public static final int text_size_26 = 2131233177;
        public static final int text_size_27 = 2131233178;
        public static final int text_size_28 = 2131233179;
        public static final int text_size_29 = 2131233180;
        public static final int text_size_3 = 2131233181;
        public static final int text_size_30 = 2131233182;
        public static final int text_size_31 = 2131233183;
        public static final int text_size_32 = 2131233184;
        public static final int text_size_33 = 2131233185;
        public static final int text_size_34 = 2131233186;
        public static final int text_size_35 = 2131233187;
        public static final int text_size_36 = 2131233188;
        public static final int text_size_37 = 2131233189;
        public static final int text_size_38 = 2131233190;
        public static final int text_size_39 = 2131233191;
        public static final int text_size_4 = 2131233192;
        public static final int text_size_40 = 2131233193;
        public static final int text_size_41 = 2131233194;
        public static final int text_size_42 = 2131233195;
        public static final int text_size_43 = 2131233196;
        public static final int text_size_44 = 2131233197;
        public static final int text_size_45 = 2131233198;
        public static final int text_size_46 = 2131233199;
        public static final int text_size_47 = 2131233200;
        public static final int text_size_48 = 2131233201;
        public static final int text_size_49 = 2131233202;
        public static final int text_size_5 = 2131233203;
        public static final int text_size_50 = 2131233204;
        public static final int text_size_6 = 2131233205;
        public static final int text_size_7 = 2131233206;
        public static final int text_size_8 = 2131233207;
        public static final int text_size_9 = 2131233208;
        public static final int umeng_socialize_pad_window_height = 2131233217;
        public static final int umeng_socialize_pad_window_width = 2131233218;

        public dimen() {
        }
    }

    public static final class drawable {
        public static final int base_btn_enable_radius_false_selector = 2130837622;
        public static final int base_btn_enable_radius_ture_selector = 2130837623;
        public static final int base_btn_loading = 2130837624;
        public static final int base_btn_radius_false_selector = 2130837625;
        public static final int base_btn_radius_ture_selector = 2130837626;
        public static final int base_btn_radius_ture_selector_dark = 2130837627;
        public static final int base_btn_radius_ture_selector_gray = 2130837628;
        public static final int base_btn_radius_ture_selector_orange = 2130837629;
        public static final int base_btn_radius_ture_selector_white = 2130837630;
        public static final int base_btn_radius_ture_selector_yellow = 2130837631;
        public static final int base_dialog_bg_radius_false_selector_black = 2130837634;
        public static final int base_dialog_bg_radius_false_selector_white = 2130837635;
        public static final int base_dialog_bg_radius_ture_selector_black = 2130837636;
        public static final int base_dialog_bg_radius_ture_selector_white = 2130837637;
        public static final int base_item_feedback_selector = 2130837639;
        public static final int base_item_radius_false_selector = 2130837640;
        public static final int base_item_radius_ture_selector = 2130837641;
        public static final int base_radio_button_selector = 2130837642;
        public static final int button_text_color = 2130837706;
        public static final int cancel_btn_radius_false_selector = 2130837707;
        public static final int cancel_btn_radius_true_selector = 2130837708;
        public static final int cancel_btn_textcolor_selector = 2130837709;
        public static final int chat_give_reward_cancel = 2130837720;
        public static final int chat_give_reward_fail = 2130837721;
        public static final int chat_give_reward_ok = 2130837722;
        public static final int chat_give_reward_succeed = 2130837723;
        public static final int confirm_btn_radius_false_selector = 2130837735;
        public static final int confirm_btn_radius_true_selector = 2130837736;
        public static final int confirm_btn_textcolor_selector = 2130837737;
        public static final int countdown_finish_shape = 2130837739;
        public static final int countdown_start_shape = 2130837740;
        public static final int edit_bg_selector = 2130837754;
        public static final int ic_category_checked = 2130837785;
        public static final int icon_deposit_ali = 2130837869;
        public static final int icon_deposit_qq = 2130837870;
        public static final int icon_deposit_wx = 2130837871;
        public static final int jpush_ic_richpush_actionbar_back = 2130837983;
        public static final int jpush_ic_richpush_actionbar_divider = 2130837984;
        public static final int jpush_richpush_btn_selector = 2130837985;
        public static final int jpush_richpush_progressbar = 2130837986;
        public static final int mark_bg = 2130837994;
        public static final int mask_book_detail_add_shelf = 2130837995;
        public static final int mask_book_detail_share = 2130837996;
        public static final int mask_book_detail_shelf = 2130837997;
        public static final int mask_book_detail_top_share = 2130837998;
        public static final int mask_book_shelf_go_sign = 2130837999;
        public static final int mask_book_shelf_sign = 2130838000;
        public static final int mask_book_shelf_skid = 2130838001;
        public static final int mask_bookshelf_sliding_delete = 2130838002;
        public static final int mask_btn_book_read_night = 2130838003;
        public static final int mask_change_img_text = 2130838004;
        public static final int mask_login_bind = 2130838005;
        public static final int mask_my_contact_us = 2130838006;
        public static final int mask_my_contact_us_bg = 2130838007;
        public static final int mask_my_contact_us_icon = 2130838008;
        public static final int mask_my_login = 2130838009;
        public static final int mask_my_login_bg = 2130838010;
        public static final int mask_my_login_head = 2130838011;
        public static final int mask_my_wallet = 2130838012;
        public static final int mask_my_wallet_bg = 2130838013;
        public static final int mask_my_wallet_icon = 2130838014;
        public static final int mask_read_day_night = 2130838015;
        public static final int mask_read_gesture_guide = 2130838016;
        public static final int mask_read_setting = 2130838017;
        public static final int mask_readactivity_day_night_light = 2130838018;
        public static final int mask_readactivity_setting_light = 2130838019;
        public static final int mask_role_manager_img = 2130838020;
        public static final int mask_role_manager_ok = 2130838021;
        public static final int mask_web_view_exchange = 2130838022;
        public static final int mask_web_view_exchange_sex = 2130838023;
        public static final int mask_web_view_search = 2130838024;
        public static final int mask_web_view_top_search = 2130838025;
        public static final int notification_action_background = 2130838037;
        public static final int notification_bg = 2130838038;
        public static final int notification_bg_low = 2130838039;
        public static final int notification_bg_low_normal = 2130838040;
        public static final int notification_bg_low_pressed = 2130838041;
        public static final int notification_bg_normal = 2130838042;
        public static final int notification_bg_normal_pressed = 2130838043;
        public static final int notification_icon_background = 2130838044;
        public static final int notification_template_icon_bg = 2130838288;
        public static final int notification_template_icon_low_bg = 2130838289;
        public static final int notification_tile_bg = 2130838045;
        public static final int notify_panel_notification_icon_bg = 2130838046;
        public static final int radio_checked = 2130838064;
        public static final int radio_unchecked = 2130838065;
        public static final int red_point = 2130838077;
        public static final int share_pyq = 2130838209;
        public static final int share_qq = 2130838210;
        public static final int share_qqkj = 2130838212;
        public static final int share_wb = 2130838216;
        public static final int share_wx = 2130838219;
        public static final int toast_bg_radius_false_selector = 2130838257;
        public static final int toast_bg_radius_ture_selector = 2130838258;
        public static final int umeng_socialize_back_icon = 2130838263;
        public static final int umeng_socialize_btn_bg = 2130838264;
        public static final int umeng_socialize_copy = 2130838265;
        public static final int umeng_socialize_copyurl = 2130838266;
        public static final int umeng_socialize_delete = 2130838267;
        public static final int umeng_socialize_edit_bg = 2130838268;
        public static final int umeng_socialize_fav = 2130838269;
        public static final int umeng_socialize_menu_default = 2130838270;
        public static final int umeng_socialize_more = 2130838271;
        public static final int umeng_socialize_qq = 2130838272;
        public static final int umeng_socialize_qzone = 2130838273;
        public static final int umeng_socialize_share_music = 2130838274;
        public static final int umeng_socialize_share_video = 2130838275;
        public static final int umeng_socialize_share_web = 2130838276;
        public static final int umeng_socialize_sina = 2130838277;
        public static final int umeng_socialize_wechat = 2130838278;
        public static final int umeng_socialize_wxcircle = 2130838279;

        public drawable() {
        }
    }

    public static final class id {
        public static final int Neutral = 2131690199;
        public static final int action0 = 2131690706;
        public static final int action_container = 2131690703;
        public static final int action_divider = 2131690710;
        public static final int action_image = 2131690704;
        public static final int action_text = 2131690705;
        public static final int actionbarLayoutId = 2131690585;
        public static final int actions = 2131690718;
        public static final int async = 2131689591;
        public static final int base_btn_icon = 2131690594;
        public static final int base_btn_layout = 2131690592;
        public static final int base_btn_txt = 2131690593;
        public static final int blocking = 2131689592;
        public static final int bottom = 2131689524;
        public static final int btn_independent = 2131690201;
        public static final int cancel = 2131690200;
        public static final int cancel_action = 2131690707;
        public static final int chat_cancel = 2131690206;
        public static final int chat_sure = 2131690207;
        public static final int chronometer = 2131690714;
        public static final int custom_view = 2131690192;
        public static final int desc = 2131690189;
        public static final int edit_box_content = 2131690194;
        public static final int edit_box_hint = 2131690195;
        public static final int end = 2131689525;
        public static final int end_padder = 2131690720;
        public static final int extend = 2131690197;
        public static final int forever = 2131689593;
        public static final int fullWebView = 2131690591;
        public static final int ic_pyq = 2131690559;
        public static final int ic_qq = 2131690560;
        public static final int ic_qqkj = 2131690562;
        public static final int ic_wb = 2131690564;
        public static final int ic_wx = 2131690557;
        public static final int icon = 2131689634;
        public static final int icon_group = 2131690719;
        public static final int imageView = 2131690536;
        public static final int imageView2 = 2131690698;
        public static final int imgRichpushBtnBack = 2131690587;
        public static final int imgUserCover = 2131690307;
        public static final int imgView = 2131690588;
        public static final int img_toast_picture = 2131690790;
        public static final int info = 2131690715;
        public static final int italic = 2131689594;
        public static final int item_connectUs = 2131690697;
        public static final int item_news = 2131690359;
        public static final int item_wallet = 2131690696;
        public static final int layoutContainer = 2131690193;
        public static final int layoutLogin = 2131690306;
        public static final int layout_chat_btn = 2131690205;
        public static final int layout_dialog_base = 2131690186;
        public static final int layout_guide = 2131690700;
        public static final int layout_pyq = 2131690558;
        public static final int layout_qq = 2131690100;
        public static final int layout_qqkj = 2131690561;
        public static final int layout_simple_btn = 2131690202;
        public static final int layout_toast = 2131690787;
        public static final int layout_wb = 2131690563;
        public static final int layout_wx = 2131690556;
        public static final int left = 2131689526;
        public static final int line = 2131689608;
        public static final int line1 = 2131689495;
        public static final int line3 = 2131689496;
        public static final int listview = 2131690190;
        public static final int loginGuide = 2131690695;
        public static final int max = 2131690191;
        public static final int media_actions = 2131690709;
        public static final int none = 2131689542;
        public static final int normal = 2131689550;
        public static final int notification_background = 2131690716;
        public static final int notification_main_column = 2131690712;
        public static final int notification_main_column_container = 2131690711;
        public static final int popLayoutId = 2131690583;
        public static final int progress_bar_parent = 2131690797;
        public static final int pushPrograssBar = 2131690590;
        public static final int read_day_night = 2131690699;
        public static final int right = 2131689527;
        public static final int right_icon = 2131690717;
        public static final int right_side = 2131690713;
        public static final int rlRichpushTitleBar = 2131690586;
        public static final int role_manager_img = 2131690702;
        public static final int root = 2131689865;
        public static final int setting_img = 2131690701;
        public static final int simple_cancel = 2131690203;
        public static final int simple_sure = 2131690204;
        public static final int start = 2131689528;
        public static final int status_bar_latest_event_content = 2131690708;
        public static final int sure = 2131690198;
        public static final int sureOrNeutralLayout = 2131690196;
        public static final int tag_transition_group = 2131689511;
        public static final int text = 2131689512;
        public static final int text2 = 2131689513;
        public static final int textView = 2131690535;
        public static final int time = 2131690168;
        public static final int title = 2131689516;
        public static final int top = 2131689529;
        public static final int topIcon = 2131690188;
        public static final int topmargin = 2131690187;
        public static final int tvRichpushTitle = 2131690589;
        public static final int txt_toast_descrip = 2131690789;
        public static final int txt_toast_title = 2131690788;
        public static final int umeng_back = 2131690793;
        public static final int umeng_del = 2131690805;
        public static final int umeng_image_edge = 2131690802;
        public static final int umeng_share_btn = 2131690794;
        public static final int umeng_share_icon = 2131690803;
        public static final int umeng_socialize_follow = 2131690795;
        public static final int umeng_socialize_follow_check = 2131690796;
        public static final int umeng_socialize_share_bottom_area = 2131690801;
        public static final int umeng_socialize_share_edittext = 2131690799;
        public static final int umeng_socialize_share_titlebar = 2131690798;
        public static final int umeng_socialize_share_word_num = 2131690800;
        public static final int umeng_socialize_titlebar = 2131690791;
        public static final int umeng_title = 2131690792;
        public static final int umeng_web_title = 2131690804;
        public static final int webView = 2131690123;
        public static final int wvPopwin = 2131690584;

        public id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131492870;
        public static final int status_bar_notification_info_maxnum = 2131492874;

        public integer() {
        }
    }

    public static final class layout {
        public static final int dialog_base_layout = 2130968720;
        public static final int item_radio_list = 2130968839;
        public static final int item_report_type = 2130968847;
        public static final int jpush_popwin_layout = 2130968868;
        public static final int jpush_webview_layout = 2130968869;
        public static final int layout_base_button = 2130968870;
        public static final int mask_book_detail_share = 2130968909;
        public static final int mask_book_detail_shelf = 2130968910;
        public static final int mask_book_shelf_sign = 2130968911;
        public static final int mask_book_shelf_skid = 2130968912;
        public static final int mask_login_bind = 2130968913;
        public static final int mask_my_contact_us = 2130968914;
        public static final int mask_my_login = 2130968915;
        public static final int mask_my_wallet = 2130968916;
        public static final int mask_read_day_night = 2130968917;
        public static final int mask_read_gesture_guide = 2130968918;
        public static final int mask_read_setting = 2130968919;
        public static final int mask_role_manager = 2130968920;
        public static final int mask_web_view_exchange = 2130968921;
        public static final int mask_web_view_search = 2130968922;
        public static final int notification_action = 2130968923;
        public static final int notification_action_tombstone = 2130968924;
        public static final int notification_media_action = 2130968925;
        public static final int notification_media_cancel_action = 2130968926;
        public static final int notification_template_big_media = 2130968927;
        public static final int notification_template_big_media_custom = 2130968928;
        public static final int notification_template_big_media_narrow = 2130968929;
        public static final int notification_template_big_media_narrow_custom = 2130968930;
        public static final int notification_template_custom_big = 2130968931;
        public static final int notification_template_icon_group = 2130968932;
        public static final int notification_template_lines_media = 2130968933;
        public static final int notification_template_media = 2130968934;
        public static final int notification_template_media_custom = 2130968935;
        public static final int notification_template_part_chronometer = 2130968936;
        public static final int notification_template_part_time = 2130968937;
        public static final int share_base_layout = 2130968957;
        public static final int share_news_detail_layout = 2130968958;
        public static final int toast_base_layout = 2130968962;
        public static final int umeng_socialize_oauth_dialog = 2130968964;
        public static final int umeng_socialize_share = 2130968965;

        public layout() {
        }
    }

    public static final class mipmap {
        public static final int share_chat_default_icon = 2130903041;

        public mipmap() {
        }
    }

    public static final class string {
        public static final int again_obtain = 2131296457;
        public static final int app_name = 2131296465;
        public static final int base_btn_title = 2131296480;
        public static final int go_login = 2131296670;
        public static final int news_detail_share_title = 2131296775;
        public static final int queding = 2131296850;
        public static final int quxiao = 2131296851;
        public static final int seconds_later_retry = 2131296913;
        public static final int share_qq = 2131296944;
        public static final int share_qqkj = 2131296945;
        public static final int share_wb = 2131296947;
        public static final int share_wx = 2131296948;
        public static final int share_ypq = 2131296949;
        public static final int status_bar_notification_info_overflow = 2131296274;
        public static final int umeng_example_home_btn_plus = 2131297025;
        public static final int umeng_socialize_cancel_btn_str = 2131297026;
        public static final int umeng_socialize_content_hint = 2131297027;
        public static final int umeng_socialize_female = 2131297028;
        public static final int umeng_socialize_mail = 2131297029;
        public static final int umeng_socialize_male = 2131297030;
        public static final int umeng_socialize_send_btn_str = 2131297031;
        public static final int umeng_socialize_share = 2131297032;
        public static final int umeng_socialize_sina = 2131297033;
        public static final int umeng_socialize_sms = 2131297034;
        public static final int umeng_socialize_text_add_custom_platform = 2131297035;
        public static final int umeng_socialize_text_alipay_key = 2131297036;
        public static final int umeng_socialize_text_dingding_key = 2131297037;
        public static final int umeng_socialize_text_douban_key = 2131297038;
        public static final int umeng_socialize_text_dropbox_key = 2131297039;
        public static final int umeng_socialize_text_evernote_key = 2131297040;
        public static final int umeng_socialize_text_facebook_key = 2131297041;
        public static final int umeng_socialize_text_facebookmessager_key = 2131297042;
        public static final int umeng_socialize_text_flickr_key = 2131297043;
        public static final int umeng_socialize_text_foursquare_key = 2131297044;
        public static final int umeng_socialize_text_googleplus_key = 2131297045;
        public static final int umeng_socialize_text_instagram_key = 2131297046;
        public static final int umeng_socialize_text_kakao_key = 2131297047;
        public static final int umeng_socialize_text_laiwangdynamic_key = 2131297048;
        public static final int umeng_socialize_text_line_key = 2131297049;
        public static final int umeng_socialize_text_linkedin_key = 2131297050;
        public static final int umeng_socialize_text_more_key = 2131297051;
        public static final int umeng_socialize_text_pinterest_key = 2131297052;
        public static final int umeng_socialize_text_pocket_key = 2131297053;
        public static final int umeng_socialize_text_qq_key = 2131297054;
        public static final int umeng_socialize_text_qq_zone_key = 2131297055;
        public static final int umeng_socialize_text_renren_key = 2131297056;
        public static final int umeng_socialize_text_sina_key = 2131297057;
        public static final int umeng_socialize_text_tencent_key = 2131297058;
        public static final int umeng_socialize_text_tumblr_key = 2131297059;
        public static final int umeng_socialize_text_twitter_key = 2131297060;
        public static final int umeng_socialize_text_vkontakte_key = 2131297061;
        public static final int umeng_socialize_text_waitting_share = 2131297062;
        public static final int umeng_socialize_text_weixin_circle_key = 2131297063;
        public static final int umeng_socialize_text_weixin_fav_key = 2131297064;
        public static final int umeng_socialize_text_weixin_key = 2131297065;
        public static final int umeng_socialize_text_wenxin_fav = 2131297066;
        public static final int umeng_socialize_text_whatsapp_key = 2131297067;
        public static final int umeng_socialize_text_ydnote_key = 2131297068;
        public static final int umeng_socialize_text_yixin_key = 2131297069;
        public static final int umeng_socialize_text_yixincircle_key = 2131297070;

        public string() {
        }
    }

    public static final class style {
        public static final int ACPLDialog = 2131361940;
        public static final int Mask_Dialog_Fullscreen = 2131362016;
        public static final int MyDialogStyle = 2131362019;
        public static final int RadioButton = 2131362023;
        public static final int TextAppearance_Compat_Notification = 2131361910;
        public static final int TextAppearance_Compat_Notification_Info = 2131361911;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131361912;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131362072;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131362073;
        public static final int TextAppearance_Compat_Notification_Media = 2131361913;
        public static final int TextAppearance_Compat_Notification_Time = 2131361914;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131361915;
        public static final int TextAppearance_Compat_Notification_Title = 2131361916;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131361917;
        public static final int Theme_UMDefault = 2131362104;
        public static final int Theme_UMDialog = 2131362105;
        public static final int Widget_Compat_NotificationActionContainer = 2131361918;
        public static final int Widget_Compat_NotificationActionText = 2131361919;
        public static final int Widget_Support_CoordinatorLayout = 2131362201;
        public static final int blue_btn_radius_false_style = 2131362202;
        public static final int blue_btn_radius_true_style = 2131362203;
        public static final int down_enter_down_exit_anim = 2131362208;
        public static final int left_enter_left_exit_anim = 2131362210;
        public static final int right_enter_right_exit_anim = 2131362212;
        public static final int umeng_socialize_action_bar_item_im = 2131362216;
        public static final int umeng_socialize_action_bar_item_tv = 2131362217;
        public static final int umeng_socialize_action_bar_itemlayout = 2131362218;
        public static final int umeng_socialize_divider = 2131362219;
        public static final int umeng_socialize_edit_padding = 2131362220;
        public static final int umeng_socialize_list_item = 2131362221;
        public static final int umeng_socialize_popup_dialog = 2131362222;
        public static final int up_enter_up_exit_anim = 2131362223;
        public static final int white_btn_radius_false_style = 2131362224;
        public static final int white_btn_radius_true_style = 2131362225;
        public static final int white_edittext_style = 2131362226;

        public style() {
        }
    }

    public static final class attr {
        public static final int coordinatorLayoutStyle = 2130771985;
        public static final int font = 2130772414;
        public static final int fontProviderAuthority = 2130772407;
        public static final int fontProviderCerts = 2130772410;
        public static final int fontProviderFetchStrategy = 2130772411;
        public static final int fontProviderFetchTimeout = 2130772412;
        public static final int fontProviderPackage = 2130772408;
        public static final int fontProviderQuery = 2130772409;
        public static final int fontStyle = 2130772413;
        public static final int fontWeight = 2130772415;
        public static final int gif = 2130772417;
        public static final int gifViewStyle = 2130772388;
        public static final int keylines = 2130772380;
        public static final int layout_anchor = 2130772383;
        public static final int layout_anchorGravity = 2130772385;
        public static final int layout_behavior = 2130772382;
        public static final int layout_dodgeInsetEdges = 2130772387;
        public static final int layout_insetEdge = 2130772386;
        public static final int layout_keyline = 2130772384;
        public static final int paused = 2130772418;
        public static final int sc_border_width = 2130772469;
        public static final int sc_checked_text_color = 2130772471;
        public static final int sc_corner_radius = 2130772468;
        public static final int sc_tint_color = 2130772470;
        public static final int statusBarBackground = 2130772381;

        public attr() {
        }
    }

    public static final class styleable {
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 2;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 4;
        public static final int CoordinatorLayout_Layout_layout_behavior = 1;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 3;
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int[] CoordinatorLayout = { 2130772380, 2130772381 };
        public static final int[] CoordinatorLayout_Layout = { android.R.attr.layout_gravity, 2130772382, 2130772383, 2130772384, 2130772385, 2130772386,
                2130772387 };
        public static final int CustomTheme_gifViewStyle = 0;
        public static final int[] CustomTheme = { 2130772388 };
        public static final int[] FontFamily = { 2130772407, 2130772408, 2130772409, 2130772410, 2130772411, 2130772412 };
        public static final int[] FontFamilyFont = { android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, 2130772413, 2130772414,
                2130772415 };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 4;
        public static final int FontFamilyFont_fontStyle = 3;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int GifView_gif = 0;
        public static final int GifView_paused = 1;
        public static final int[] GifView = { 2130772417, 2130772418 };
        public static final int[] SegmentedGroup = { 2130772468, 2130772469, 2130772470, 2130772471 };
        public static final int SegmentedGroup_sc_border_width = 1;
        public static final int SegmentedGroup_sc_checked_text_color = 3;
        public static final int SegmentedGroup_sc_corner_radius = 0;
        public static final int SegmentedGroup_sc_tint_color = 2;

        public styleable() {
        }
    }
}
