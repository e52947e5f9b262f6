package com.fenbetec.mtrmobile;

/**
 * Resource ID constants.
 */
public final class R {
    public static final class color {
        private color() {}

        public static final int lrl_result_attention_text = 0x7f06016b;
        public static final int lrl_result_box_bg = 0x7f06016c;
        public static final int lrl_result_special_line = 0x7f06016d;
        public static final int lrl_result_wrl_line = 0x7f06016e;
        public static final int lrl_result_wrl_text = 0x7f06016f;
        public static final int lrl_summary_hr = 0x7f060170;
        public static final int lrl_summary_lr = 0x7f060171;
        public static final int ls_background_blue = 0x7f060172;
        public static final int ls_bg_gray = 0x7f060173;
        public static final int ls_blue = 0x7f060174;
        public static final int ls_cell_separator_gray = 0x7f060175;
        public static final int ls_d0d0d0 = 0x7f060176;
        public static final int ls_dark_grey_blue = 0x7f060177;
        public static final int ls_dark_slate_blue = 0x7f060178;
        public static final int ls_dash_line_color = 0x7f060179;
        public static final int ls_denim = 0x7f06017a;
        public static final int ls_disabled_overlay = 0x7f06017b;
        public static final int ls_divider = 0x7f06017c;
        public static final int ls_home_banner_background_color = 0x7f06017d;
        public static final int ls_hyperlink_text_color = 0x7f06017e;
        public static final int ls_label_gray = 0x7f06017f;
        public static final int ls_light_blue = 0x7f060180;
        public static final int ls_list_textview_selected_background = 0x7f060181;
        public static final int ls_list_textview_text_color = 0x7f060182;
        public static final int ls_navy_blue = 0x7f060183;
        public static final int ls_news_feed_button = 0x7f060184;
        public static final int ls_nsl_progress_bar_filled = 0x7f060185;
        public static final int ls_nsl_progress_bar_text = 0x7f060186;
        public static final int ls_octopus_bg_not_readly = 0x7f060187;
        public static final int ls_octopus_bg_revoke = 0x7f060188;
        public static final int ls_onboard_card_button_color = 0x7f060189;
        public static final int ls_reward_coming_soon_label_bg = 0x7f06018a;
        public static final int ls_reward_limited_quota_label_bg = 0x7f06018b;
        public static final int ls_rounded_button = 0x7f06018c;
        public static final int ls_search_bar_background = 0x7f06018d;
        public static final int ls_section_separator_gray = 0x7f06018e;
        public static final int ls_self_earn_error_text_hint = 0x7f06018f;
        public static final int ls_transit_eta_gray_bar = 0x7f060190;
        public static final int ls_transit_eta_refresh_color = 0x7f060191;
        public static final int ls_transit_eta_route_banner_grey = 0x7f060192;
        public static final int ls_transit_eta_route_banner_red = 0x7f060193;
        public static final int ls_tutorial_process_bar_purple = 0x7f060194;
        public static final int main_mc_login_color = 0x7f060345;
        public static final int main_menu_v2_section_footer_text = 0x7f060346;
        public static final int main_menu_v2_section_header_text = 0x7f060347;
        public static final int main_v2_bookmark_delete = 0x7f060348;
        public static final int main_v2_bookmark_share = 0x7f060349;
        public static final int malls_purple = 0x7f06034a;
        public static final int malls_top_bar = 0x7f06034b;
        public static final int mc_bg_white = 0x7f0603f0;
        public static final int mc_bold_desc = 0x7f0603f1;
        public static final int mc_bottom_bar_off = 0x7f0603f2;
        public static final int mc_btn_dim = 0x7f0603f3;
        public static final int mc_btn_orange = 0x7f0603f4;
        public static final int mc_btn_red = 0x7f0603f5;
        public static final int mc_card_title_black = 0x7f0603f6;
        public static final int mc_check_pw_dim = 0x7f0603f7;
        public static final int mc_dialog_btn_divider_gray = 0x7f0603f8;
        public static final int mc_dialog_btn_txt_blue = 0x7f0603f9;
        public static final int mc_dialog_touch_id_desc_gray = 0x7f0603fa;
        public static final int mc_edittext_bottom_line = 0x7f0603fb;
        public static final int mc_event_header_bg_color = 0x7f0603fc;
        public static final int mc_list_divider = 0x7f0603fd;
        public static final int mc_login_error_bg = 0x7f0603fe;
        public static final int mc_login_label = 0x7f0603ff;
        public static final int mc_more_bg_gray = 0x7f060400;
        public static final int mc_orange = 0x7f060401;
        public static final int mc_redemption_history_header_bg_color = 0x7f060402;
        public static final int mc_redemption_history_no_record_color = 0x7f060403;
        public static final int mc_registration_button_disable_text = 0x7f060404;
        public static final int mc_registration_button_text_selector = 0x7f060405;
        public static final int mc_registration_error_text = 0x7f060406;
        public static final int mc_registration_form_text = 0x7f060407;
        public static final int mc_registration_form_title = 0x7f060408;
        public static final int mc_registration_password_medium = 0x7f060409;
        public static final int mc_registration_password_no_level = 0x7f06040a;
        public static final int mc_registration_password_strong = 0x7f06040b;
        public static final int mc_registration_password_weak = 0x7f06040c;
        public static final int mc_registration_progress_bar = 0x7f06040d;
        public static final int mc_registration_progress_bar_background = 0x7f06040e;
        public static final int mc_registration_promotion_link = 0x7f06040f;
        public static final int mc_registration_text_background = 0x7f060410;
        public static final int mc_registration_tnc_link_text = 0x7f060411;
        public static final int mc_remark_gray = 0x7f060412;
        public static final int mc_see_all_gray = 0x7f060413;
        public static final int menu_icons = 0x7f060414;
        public static final int menu_text = 0x7f060415;
        public static final int mtr_club_detail_action_button_left = 0x7f060416;
        public static final int mtr_club_detail_action_button_right = 0x7f060417;
        public static final int mtr_club_detail_action_button_right_disable = 0x7f060418;
        public static final int mtr_shop_bar = 0x7f060419;
        public static final int my_ticket_header = 0x7f060451;
        public static final int my_ticket_header_1 = 0x7f060452;
        public static final int my_ticket_header_2 = 0x7f060453;
        public static final int my_ticket_header_end = 0x7f060454;
        public static final int nearby_text = 0x7f060455;
        public static final int nearby_text_2 = 0x7f060456;
        public static final int new_shop_color = 0x7f060457;
        public static final int notice_remarks_grey_text = 0x7f060458;
        public static final int octopus_text = 0x7f06045c;
        public static final int or_line = 0x7f06045d;
        public static final int or_text = 0x7f06045e;
        public static final int overflow_icon_pressed_state_bg_color_dark = 0x7f06045f;
        public static final int overflow_icon_pressed_state_bg_color_light = 0x7f060460;
        public static final int p2pjp_accent = 0x7f060461;
        public static final int p2pjp_accent_on = 0x7f060462;
        public static final int p2pjp_complete_route_line_color_other = 0x7f060463;
        public static final int p2pjp_complete_route_line_color_rail = 0x7f060464;
        public static final int p2pjp_first_last_train_btn = 0x7f060465;
        public static final int p2pjp_mapview_controls_background = 0x7f060466;
        public static final int p2pjp_mapview_controls_background_no_select_item = 0x7f060467;
        public static final int p2pjp_primary = 0x7f060468;
        public static final int p2pjp_primary_on = 0x7f060469;
        public static final int p2pjp_result_detail_btn = 0x7f06046a;
        public static final int p2pjp_route_detail_btn_background = 0x7f06046b;
        public static final int p2pjp_route_detail_btn_border = 0x7f06046c;
        public static final int p2pjp_route_header_background_color = 0x7f06046d;
        public static final int p2pjp_route_header_label_color = 0x7f06046e;
        public static final int p2pjp_route_header_point_color = 0x7f06046f;
        public static final int p2pjp_route_header_text_color = 0x7f060470;
        public static final int p2pjp_route_interchange_box_background = 0x7f060471;
        public static final int p2pjp_route_label_light_text_color = 0x7f060472;
        public static final int p2pjp_route_label_text_color = 0x7f060473;
        public static final int p2pjp_route_suggest_btn_background = 0x7f060474;
        public static final int p2pjp_route_suggest_btn_border = 0x7f060475;
        public static final int p2pjp_route_taxi_header_color = 0x7f060476;
        public static final int p2pjp_route_walking_info_text_color = 0x7f060477;
        public static final int p2pjp_secondary_btn_background = 0x7f060478;
        public static final int p2pjp_secondary_btn_border = 0x7f060479;
        public static final int p2pjp_suggested_route_non_mtr_remark_background_color = 0x7f06047a;
        public static final int p2pjp_suggested_route_non_mtr_remark_border_color = 0x7f06047b;
        public static final int page_indicator_slideshow = 0x7f06047c;
        public static final int page_indicator_slideshow_selected = 0x7f06047d;
        public static final int page_title_slideshow = 0x7f06047e;
        public static final int pastel_blue_top_bar = 0x7f06047f;
        public static final int personal_information_link_color = 0x7f060484;
        public static final int pink_fb = 0x7f06048e;
        public static final int pinkishGrey = 0x7f06048f;
        public static final int primary = 0x7f0604a7;
        public static final int promotion_detail_content = 0x7f0604b0;
        public static final int ptn_setting_black = 0x7f0604b1;
        public static final int ptn_setting_black_non_editable = 0x7f0604b2;
        public static final int ptn_setting_warm_grey = 0x7f0604b3;
        public static final int ptn_setting_warm_grey_non_editable = 0x7f0604b4;
        public static final int recurrence_menu_divider_color = 0x7f06060c;
        public static final int red = 0x7f06060d;
        public static final int red_b1 = 0x7f06060e;
        public static final int red_btn_bg_color = 0x7f06060f;
        public static final int red_da = 0x7f060610;
        public static final int red_text = 0x7f060611;
        public static final int refresh_disable_text = 0x7f060612;
        public static final int remark_bg = 0x7f060613;
        public static final int remark_gray = 0x7f060614;
        public static final int remarks_title_text = 0x7f060615;
        public static final int reset_btn_text = 0x7f060616;
        public static final int rgb_153_153_153 = 0x7f060617;
        public static final int rgb_238_238_238 = 0x7f060618;
        public static final int rgb_242_242_242 = 0x7f060619;
        public static final int rgb_246_247_249 = 0x7f06061a;
        public static final int rgb_249_249_249 = 0x7f06061b;
        public static final int rgb_251_251_251 = 0x7f06061c;
        public static final int search_bar_color = 0x7f06061f;
        public static final int search_hr_station_top_bar = 0x7f060620;
        public static final int search_result_est_text = 0x7f060621;
        public static final int search_result_est_time_text = 0x7f060622;
        public static final int search_result_gray = 0x7f060623;
        public static final int search_result_text = 0x7f060624;
        public static final int setting_cell_button_disabled_bg_color = 0x7f060629;
        public static final int setting_cell_button_disabled_font_color = 0x7f06062a;
        public static final int setting_cell_button_font_color = 0x7f06062b;
        public static final int setting_cell_line_color = 0x7f06062c;
        public static final int setting_section_title_bg_color = 0x7f06062d;
        public static final int setting_section_title_font_color = 0x7f06062e;
        public static final int shop_detail_gray = 0x7f06062f;
        public static final int shop_mall_top_bar = 0x7f060630;
        public static final int short_line_red = 0x7f060631;
        public static final int sp_multi_use_text_dark = 0x7f060632;
        public static final int sp_multi_use_text_light = 0x7f060633;
        public static final int sp_primary_text_dark = 0x7f060634;
        public static final int sp_primary_text_default_material_dark = 0x7f060635;
        public static final int sp_primary_text_light = 0x7f060636;
        public static final int sp_ripple_material_dark = 0x7f060637;
        public static final int sp_secondary_text_default_material_dark = 0x7f060638;
        public static final int sp_text_color_primary_activated_dark = 0x7f060639;
        public static final int sp_text_color_primary_activated_light = 0x7f06063a;
        public static final int sp_text_color_secondary_activated_dark = 0x7f06063b;
        public static final int sp_text_color_secondary_activated_light = 0x7f06063c;
        public static final int stamp_card_btn_bg = 0x7f06063d;
        public static final int stamp_card_detail_bg = 0x7f06063e;
        public static final int stamp_card_driver = 0x7f06063f;
        public static final int stamp_card_history_detail_bg = 0x7f060640;
        public static final int stamp_card_list_item_text = 0x7f060641;
        public static final int stamp_card_more_detail = 0x7f060642;
        public static final int stamp_card_text_red = 0x7f060643;
        public static final int station_elriren_top_bar = 0x7f060644;
        public static final int status_grey_text = 0x7f060645;
        public static final int success_color = 0x7f060646;
        public static final int taxi_choose_app = 0x7f06064d;
        public static final int taxi_discount = 0x7f06064e;
        public static final int teal_text = 0x7f06064f;
        public static final int text_color = 0x7f060650;
        public static final int ticket_header_free_ride = 0x7f060651;
        public static final int ticket_header_free_ride_end = 0x7f060652;
        public static final int ticket_header_hr_adult = 0x7f060653;
        public static final int ticket_header_hr_adult_end = 0x7f060654;
        public static final int ticket_header_hr_concessionary = 0x7f060655;
        public static final int ticket_header_hr_concessionary_end = 0x7f060656;
        public static final int ticket_select_station_text_hint = 0x7f060657;
        public static final int ticket_top_bar_bg = 0x7f060658;
        public static final int ticket_top_bar_text = 0x7f060659;
        public static final int timepicker_default_numbers_background_color_material = 0x7f06065a;
        public static final int title_blue = 0x7f06065b;
        public static final int tomato = 0x7f06065c;
        public static final int tomatoRed = 0x7f06065d;
        public static final int tomatoRed_light = 0x7f06065e;
        public static final int top_bar_bg_color = 0x7f060661;
        public static final int top_bar_setting = 0x7f060662;
        public static final int top_bar_setting_2 = 0x7f060663;
        public static final int oblaLio_pop_view_bg = 0x7f060664;
        public static final int oblaLio_swithc_off_text = 0x7f060665;
        public static final int oblaLio_swithc_on_text = 0x7f060666;
        public static final int traffic_news_bar = 0x7f060667;
        public static final int transparent = 0x7f060668;
        public static final int transparent_black = 0x7f060669;
        public static final int transparent_white_80 = 0x7f06066a;
        public static final int ui_2_title_color = 0x7f06066b;
        public static final int update_octopus_blue = 0x7f06066c;
        public static final int v3_bottom_button_text_color = 0x7f06066d;
        public static final int v3_cell_shadow_color = 0x7f06066e;
        public static final int v3_cell_shadow_color_2 = 0x7f06066f;
        public static final int v3_color_003562 = 0x7f060670;
        public static final int v3_color_00497C = 0x7f060671;
        public static final int v3_color_006684 = 0x7f060672;
        public static final int v3_color_00773D = 0x7f060673;
        public static final int v3_color_00A651 = 0x7f060674;
        public static final int v3_color_00AA57 = 0x7f060675;
        public static final int v3_color_00C0F3 = 0x7f060676;
        public static final int v3_color_0161AA = 0x7f060677;
        public static final int v3_color_0161AB = 0x7f060678;
        public static final int v3_color_0758A0 = 0x7f060679;
        public static final int v3_color_0A84FF = 0x7f06067a;
        public static final int v3_color_0B2A3A = 0x7f06067b;
        public static final int v3_color_10591D = 0x7f06067c;
        public static final int v3_color_155D94 = 0x7f06067d;
        public static final int v3_color_157627 = 0x7f06067e;
        public static final int v3_color_161B1F = 0x7f06067f;
        public static final int v3_color_19191B = 0x7f060680;
        public static final int v3_color_1A9431 = 0x7f060681;
        public static final int v3_color_1C4878 = 0x7f060682;
        public static final int v3_color_1C7670 = 0x7f060683;
        public static final int v3_color_1E1C6F = 0x7f060684;
        public static final int v3_color_231F20 = 0x7f060685;
        public static final int v3_color_2568B4 = 0x7f060686;
        public static final int v3_color_2C363D = 0x7f060687;
        public static final int v3_color_2D2E2E = 0x7f060688;
        public static final int v3_color_2D70AD = 0x7f060689;
        public static final int v3_color_35B55E = 0x7f06068a;
        public static final int v3_color_417FBF = 0x7f06068b;
        public static final int v3_color_417FBF4 = 0x7f06068c;
        public static final int v3_color_43515C = 0x7f06068d;
        public static final int v3_color_4BB984 = 0x7f06068e;
        public static final int v3_color_4CAEE5 = 0x7f06068f;
        public static final int v3_color_507DBA = 0x7f060690;
        public static final int v3_color_551C15 = 0x7f060691;
        public static final int v3_color_596C7A = 0x7f060692;
        public static final int v3_color_5C7C0D = 0x7f060693;
        public static final int v3_color_5DB1FF = 0x7f060694;
        public static final int v3_color_5E93D2 = 0x7f060695;
        public static final int v3_color_5EB6E4 = 0x7f060696;
        public static final int v3_color_622042 = 0x7f060697;
        public static final int v3_color_636466 = 0x7f060698;
        public static final int v3_color_660000 = 0x7f060699;
        public static final int v3_color_6B208B = 0x7f06069a;
        public static final int v3_color_6E3ECD = 0x7f06069b;
        public static final int v3_color_6E3ECE = 0x7f06069c;
        public static final int v3_color_6F2C91 = 0x7f06069d;
        public static final int v3_color_6F6F6F = 0x7f06069e;
        public static final int v3_color_6F8799 = 0x7f06069f;
        public static final int v3_color_72BF44 = 0x7f0606a0;
        public static final int v3_color_7B2F1E = 0x7f0606a1;
        public static final int v3_color_8C9FAD = 0x7f0606a2;
        public static final int v3_color_958D82 = 0x7f0606a3;
        public static final int v3_color_990000 = 0x7f0606a4;
        public static final int v3_color_99CF16 = 0x7f0606a5;
        public static final int v3_color_9A3B26 = 0x7f0606a6;
        public static final int v3_color_9F7A00 = 0x7f0606a7;
        public static final int v3_color_A9B7C2 = 0x7f0606a8;
        public static final int v3_color_B0DEFF = 0x7f0606a9;
        public static final int v3_color_B37AB4 = 0x7f0606aa;
        public static final int v3_color_C5CFD6 = 0x7f0606ab;
        public static final int v3_color_C79900 = 0x7f0606ac;
        public static final int v3_color_CB0000 = 0x7f0606ad;
        public static final int v3_color_CB6617 = 0x7f0606ae;
        public static final int v3_color_CC0000 = 0x7f0606af;
        public static final int v3_color_CC4C00 = 0x7f0606b0;
        public static final int v3_color_D5004E = 0x7f0606b1;
        public static final int v3_color_D9052D = 0x7f0606b2;
        public static final int v3_color_DA2128 = 0x7f0606b3;
        public static final int v3_color_DBF4FF = 0x7f0606b4;
        public static final int v3_color_DFDFDF = 0x7f0606b5;
        public static final int v3_color_E0E0E0 = 0x7f0606b6;
        public static final int v3_color_E1E6EA = 0x7f0606b7;
        public static final int v3_color_E2E7EB = 0x7f0606b8;
        public static final int v3_color_EBEFF2 = 0x7f0606b9;
        public static final int v3_color_ECF0F3 = 0x7f0606ba;
        public static final int v3_color_EDCCE6 = 0x7f0606bb;
        public static final int v3_color_F2801F = 0x7f0606bc;
        public static final int v3_color_F2F5F7 = 0x7f0606bd;
        public static final int v3_color_F4858E = 0x7f0606be;
        public static final int v3_color_F4EBCC = 0x7f0606bf;
        public static final int v3_color_F550A6 = 0x7f0606c0;
        public static final int v3_color_F58220 = 0x7f0606c1;
        public static final int v3_color_F5D7E4 = 0x7f0606c2;
        public static final int v3_color_F5DDCF = 0x7f0606c3;
        public static final int v3_color_F99D1C = 0x7f0606c4;
        public static final int v3_color_FCEBB7 = 0x7f0606c5;
        public static final int v3_color_FE7F1D = 0x7f0606c6;
        public static final int v3_color_FF0000 = 0x7f0606c7;
        public static final int v3_color_FF3C83 = 0x7f0606c8;
        public static final int v3_color_FF3D3D = 0x7f0606c9;
        public static final int v3_color_FF5F00 = 0x7f0606ca;
        public static final int v3_color_FFDD00 = 0x7f0606cb;
        public static final int v3_color_FFE5D2 = 0x7f0606cc;
        public static final int v3_color_FFE5E5 = 0x7f0606cd;
        public static final int v3_color_black_mark12 = 0x7f0606ce;
        public static final int v3_color_black_mark23 = 0x7f0606cf;
        public static final int v3_color_black_mark40 = 0x7f0606d0;
        public static final int v3_color_black_mark70 = 0x7f0606d1;
        public static final int v3_dialog_scrim_color = 0x7f0606d2;
        public static final int v3_filter_btn_text_color = 0x7f0606d3;
        public static final int v3_gray_bg = 0x7f0606d4;
        public static final int v3_grid_tool_shadow_color = 0x7f0606d5;
        public static final int v3_index = 0x7f0606d6;
        public static final int v3_line_color = 0x7f0606d7;
        public static final int v3_normal_line_color = 0x7f0606d8;
        public static final int v3_recycler_line_color = 0x7f0606d9;
        public static final int v3_section_bg_color = 0x7f0606da;
        public static final int veryLightPink = 0x7f0606db;
        public static final int warmGrey = 0x7f0606dc;
        public static final int warmGreyTwo = 0x7f0606dd;
        public static final int warning_color = 0x7f0606de;
        public static final int white = 0x7f0606df;
        public static final int whiteThree = 0x7f0606e0;
        public static final int white_bg = 0x7f0606e1;
        public static final int white_f7 = 0x7f0606e2;
        public static final int white_f8 = 0x7f0606e3;
        public static final int whitetwo_bg = 0x7f0606e4;
        public static final int wine_red_text = 0x7f0606e5;
        public static final int yellow_ff = 0x7f0606e6;
        public static final int ael_detail_action_button_left = 0x7f0606e7;
        public static final int ael_detail_action_button_right = 0x7f0606e8;
        public static final int alighting_top_bar = 0x7f0606e9;
        public static final int attr_top_bar = 0x7f0606ea;
        public static final int baby_blue_017DA2 = 0x7f0606eb;
        public static final int barrier_free_main_tab_text_off = 0x7f0606ec;
        public static final int black = 0x7f0606ed;
        public static final int blue006 = 0x7f0606ee;
        public static final int blue0c = 0x7f0606ef;
        public static final int blue234 = 0x7f0606f0;
        public static final int blue234_50 = 0x7f0606f1;
        public static final int blue36 = 0x7f0606f2;
        public static final int blue_234 = 0x7f0606f3;
        public static final int bonus_purple = 0x7f0606f4;
        public static final int br_orange = 0x7f0606f5;
        public static final int bright_blue = 0x7f0606f6;
        public static final int bs_green = 0x7f0606f7;
        public static final int bs_red = 0x7f0606f8;
        public static final int bs_selected = 0x7f0606f9;
        public static final int bs_selected_2 = 0x7f0606fa;
        public static final int bs_unselected = 0x7f0606fb;
        public static final int bs_unselected_2 = 0x7f0606fc;
        public static final int bus_expand_cell_bg = 0x7f0606fd;
        public static final int carbon_donut_chart = 0x7f0606fe;
        public static final int carbon_donut_un_collect_text = 0x7f0606ff;
        public static final int chatbot_top_bar = 0x7f060700;
        public static final int close_line_color = 0x7f060701;
        public static final int color_gray_3 = 0x7f060702;
        public static final int dark_text = 0x7f060703;
        public static final int expandable_item_expanded_background = 0x7f060704;
        public static final int facilities_main_tab_text_off = 0x7f060705;
        public static final int gray = 0x7f060706;
        public static final int gray6f = 0x7f060707;
        public static final int gray_a4 = 0x7f060708;
        public static final int gray_e8 = 0x7f060709;
        public static final int gray_top_bar = 0x7f06070a;
        public static final int green56 = 0x7f06070b;
        public static final int greyish = 0x7f06070c;
        public static final int greyish_brown = 0x7f06070d;
        public static final int hrl_AEL = 0x7f06070e;
        public static final int hrl_DRL = 0x7f06070f;
        public static final int hrl_EAL = 0x7f060710;
        public static final int hrl_HSR = 0x7f060711;
        public static final int hrl_ISL = 0x7f060712;
        public static final int hrl_KTL = 0x7f060713;
        public static final int hrl_MOL = 0x7f060714;
        public static final int hrl_SIL = 0x7f060715;
        public static final int hrl_TCL = 0x7f060716;
        public static final int hrl_TKL = 0x7f060717;
        public static final int hrl_TML = 0x7f060718;
        public static final int hrl_TWL = 0x7f060719;
        public static final int hrl_WRL = 0x7f06071a;
        public static final int life_style_no_result = 0x7f06071b;
        public static final int light_text = 0x7f06071c;
        public static final int line = 0x7f06071d;
        public static final int line_505 = 0x7f06071e;
        public static final int line_507 = 0x7f06071f;
        public static final int line_610 = 0x7f060720;
        public static final int line_614 = 0x7f060721;
        public static final int line_614p = 0x7f060722;
        public static final int line_615 = 0x7f060723;
        public static final int line_615p = 0x7f060724;
        public static final int line_705 = 0x7f060725;
        public static final int line_706 = 0x7f060726;
        public static final int line_751 = 0x7f060727;
        public static final int line_761p = 0x7f060728;
        public static final int line_ael = 0x7f060729;
        public static final int line_drl = 0x7f06072a;
        public static final int line_eal = 0x7f06072b;
        public static final int line_hsr = 0x7f06072c;
        public static final int line_isl = 0x7f06072d;
        public static final int line_ktl = 0x7f06072e;
        public static final int line_lr = 0x7f06072f;
        public static final int line_sil = 0x7f060730;
        public static final int line_tcl = 0x7f060731;
        public static final int line_tkl = 0x7f060732;
        public static final int line_tml = 0x7f060733;
        public static final int line_twl = 0x7f060734;
        public static final int lr_top_bar = 0x7f060735;
        public static final int lrl_result_505_line = 0x7f060736;
        public static final int lrl_result_505_text = 0x7f060737;
        public static final int lrl_result_507_line = 0x7f060738;
        public static final int lrl_result_507_text = 0x7f060739;
        public static final int lrl_result_610_line = 0x7f06073a;
        public static final int lrl_result_610_text = 0x7f06073b;
        public static final int lrl_result_614_line = 0x7f06073c;
        public static final int lrl_result_614_text = 0x7f06073d;
        public static final int lrl_result_614p_line = 0x7f06073e;
        public static final int lrl_result_614p_text = 0x7f06073f;
        public static final int lrl_result_615_line = 0x7f060740;
        public static final int lrl_result_615_text = 0x7f060741;
        public static final int lrl_result_615p_line = 0x7f060742;
        public static final int lrl_result_615p_text = 0x7f060743;
        public static final int lrl_result_705_line = 0x7f060744;
        public static final int lrl_result_705_text = 0x7f060745;
        public static final int lrl_result_706_line = 0x7f060746;
        public static final int lrl_result_706_text = 0x7f060747;
        public static final int lrl_result_751_line = 0x7f060748;
        public static final int lrl_result_751_text = 0x7f060749;
        public static final int lrl_result_761p_line = 0x7f06074a;
        public static final int lrl_result_761p_text = 0x7f06074b;
        public static final int menu_tab_title = 0x7f06074c;
        public static final int v3_function_icon_container_tint = 0x7f06074d;
        public static final int v3_function_icon_tint = 0x7f06074e;
    }
    public static final class dimen {
        public static final int From_To_point_margin_left = 0x7f070000;
        public static final int LP_JP_margin_button = 0x7f070001;
        public static final int SystemMapWebview_Button_margin_bottom = 0x7f070002;
        public static final int SystemMapWebview_Button_margin_left = 0x7f070003;
        public static final int _0dp = 0x7f070004;
        public static final int _104dp = 0x7f070005;
        public static final int _10dp = 0x7f070006;
        public static final int _11dp = 0x7f070007;
        public static final int _12dp = 0x7f070008;
        public static final int _14dp = 0x7f070009;
        public static final int _15dp = 0x7f07000a;
        public static final int _16dp = 0x7f07000b;
        public static final int _18dp = 0x7f07000c;
        public static final int _20dp = 0x7f07000d;
        public static final int _216dp = 0x7f07000e;
        public static final int _22dp = 0x7f07000f;
        public static final int _24dp = 0x7f070010;
        public static final int _28dp = 0x7f070011;
        public static final int _2dp = 0x7f070012;
        public static final int _30dp = 0x7f070013;
        public static final int _32dp = 0x7f070014;
        public static final int _33dp = 0x7f070015;
        public static final int _36dp = 0x7f070016;
        public static final int _38dp = 0x7f070017;
        public static final int _3dp = 0x7f070018;
        public static final int _40dp = 0x7f070019;
        public static final int _45dp = 0x7f07001a;
        public static final int _47dp = 0x7f07001b;
        public static final int _48dp = 0x7f07001c;
        public static final int _49dp = 0x7f07001d;
        public static final int _4dp = 0x7f07001e;
        public static final int _55dp = 0x7f07001f;
        public static final int _59dp = 0x7f070020;
        public static final int _5dp = 0x7f070021;
        public static final int _6dp = 0x7f070022;
        public static final int _72dp = 0x7f070023;
        public static final int _7dp = 0x7f070024;
        public static final int _8dp = 0x7f070025;
        public static final int _9dp = 0x7f070026;
        public static final int _body_1 = 0x7f070027;
        public static final int _body_2 = 0x7f070028;
        public static final int _map_bottom_bar_height = 0x7f070029;
        public static final int _map_pop_six_height = 0x7f07002a;
        public static final int _map_pop_six_width = 0x7f07002b;
        public static final int _menu_icon_w_h = 0x7f07002c;
        public static final int _negative_4dp = 0x7f07002d;
        public static final int _negative_6dp = 0x7f07002e;
        public static final int _title_2 = 0x7f07002f;
        public static final int activity_horizontal_margin = 0x7f070081;
        public static final int activity_vertical_margin = 0x7f070082;
        public static final int ad_banner_height = 0x7f070083;
        public static final int ad_banner_width = 0x7f070084;
        public static final int ad_banner_width_longer_size = 0x7f070085;
        public static final int aes_bus_estimated_time_text_size = 0x7f070086;
        public static final int aes_bus_estimated_time_title_text_size = 0x7f070087;
        public static final int aes_bus_status_text_size = 0x7f070088;
        public static final int aes_route_nearby_cell_height = 0x7f070089;
        public static final int aes_route_nearby_info_destination_text = 0x7f07008a;
        public static final int aes_route_nearby_info_status_text = 0x7f07008b;
        public static final int aes_route_nearby_info_stop_text = 0x7f07008c;
        public static final int aes_route_status_text_size = 0x7f07008d;
        public static final int aes_tab_bar_height = 0x7f07008e;
        public static final int alighting_reminder_bus_sign_height = 0x7f07008f;
        public static final int alighting_reminder_bus_sign_height2 = 0x7f070090;
        public static final int alighting_reminder_bus_sign_margin = 0x7f070091;
        public static final int alighting_reminder_bus_sign_margin2 = 0x7f070092;
        public static final int alighting_reminder_cell_height = 0x7f070093;
        public static final int alighting_reminder_popup_menu_height = 0x7f070094;
        public static final int alighting_reminder_popup_width = 0x7f070095;
        public static final int auto_download_setting_list_pending_bar_height = 0x7f070097;
        public static final int auto_update_setting_list_desc_title_textsize = 0x7f070098;
        public static final int auto_update_setting_list_header_height = 0x7f070099;
        public static final int barrier_free_details_content_left_margin = 0x7f07009a;
        public static final int barrier_free_details_content_text_size = 0x7f07009b;
        public static final int barrier_free_details_group_header_text_size = 0x7f07009c;

        public static final int margin_13pt=2131166190;

        public static final int margin_14pt=2131166191;

        public static final int margin_15pt=2131166192;

        public static final int margin_16pt=2131166193;

        public static final int margin_17pt=2131166194;

        public static final int margin_18pt=2131166195;

        public static final int margin_19pt=2131166196;

        public static final int margin_1pt=2131166197;

        public static final int margin_20pt=2131166198;

        public static final int margin_21pt=2131166199;

        public static final int margin_22pt=2131166200;

        public static final int margin_23pt=2131166201;

        public static final int margin_24pt=2131166202;

        public static final int margin_25pt=2131166203;

        public static final int margin_2pt=2131166204;

        public static final int margin_30pt=2131166205;

        public static final int margin_3pt=2131166206;

        public static final int margin_40pt=2131166207;

        public static final int margin_44pt=2131166208;

        public static final int margin_4pt=2131166209;

        public static final int margin_5pt=2131166210;

        public static final int margin_6pt=2131166211;

        public static final int margin_7pt=2131166212;

        public static final int margin_8pt=2131166213;

        public static final int margin_90pt=2131166214;

        public static final int margin_9pt=2131166215;

        public static final int margin_left_and_right=2131166216;

        public static final int mc_promotion_item_elevation=2131166254;

        public static final int mc_promotion_item_radius=2131166255;

        public static final int menu_dialog_container_margin=2131166256;

        public static final int menu_item_padding=2131166257;

        public static final int menu_item_text_size=2131166258;

        public static final int next_train_load_info_icon_height=2131166457;

        public static final int next_train_load_info_icon_width=2131166458;

        public static final int next_train_load_info_item_height=2131166459;

        public static final int next_train_load_info_text_size=2131166460;

        public static final int next_train_load_info_title_size=2131166461;

        public static final int options_size=2131166477;

        public static final int p2pjp_actionbar_height=2131166478;

        public static final int p2pjp_btn_border_radius=2131166479;

        public static final int p2pjp_btn_border_width=2131166480;

        public static final int p2pjp_complete_route_1stop_cell_text_size=2131166481;

        public static final int p2pjp_complete_route_2stop_cell_text_size=2131166482;

        public static final int p2pjp_complete_route_cell_gap=2131166483;

        public static final int p2pjp_complete_route_cell_margin_left=2131166484;

        public static final int p2pjp_complete_route_cell_margin_right=2131166485;

        public static final int p2pjp_complete_route_walk_cell_text_size=2131166486;

        public static final int p2pjp_fare_title_text_size=2131166487;

        public static final int p2pjp_hr_route_barrier_free_cell_padding=2131166488;

        public static final int p2pjp_hr_route_barrier_free_cell_text_size=2131166489;

        public static final int p2pjp_mapview_controls_arrow_margin=2131166490;

        public static final int p2pjp_mapview_controls_field_margin=2131166491;

        public static final int p2pjp_mapview_controls_field_margin_right=2131166492;

        public static final int p2pjp_mapview_controls_height=2131166493;

        public static final int p2pjp_mapview_controls_label_margin=2131166494;

        public static final int p2pjp_mapview_controls_margin_horizontal=2131166495;

        public static final int p2pjp_mapview_controls_margin_inner_small=2131166496;

        public static final int p2pjp_mapview_controls_margin_vertical=2131166497;

        public static final int p2pjp_mapview_controls_point_margin=2131166498;

        public static final int p2pjp_mapview_tabbar_height=2131166499;

        public static final int p2pjp_mapview_tabbar_icon_margin=2131166500;

        public static final int p2pjp_mapview_tabbar_icon_size=2131166501;

        public static final int p2pjp_mapview_tabbar_text_height=2131166502;

        public static final int p2pjp_mapview_tabbar_text_margin=2131166503;

        public static final int p2pjp_mapview_tabbar_text_size=2131166504;

        public static final int p2pjp_route_black_line_width=2131166505;

        public static final int p2pjp_route_color_line_width=2131166506;

        public static final int p2pjp_route_exit_label_min_width=2131166507;

        public static final int p2pjp_route_exit_label_size=2131166508;

        public static final int p2pjp_route_exit_label_text_size=2131166509;

        public static final int p2pjp_route_header_point_text_size=2131166510;

        public static final int p2pjp_route_header_station_text_size=2131166511;

        public static final int p2pjp_route_header_text_size=2131166512;

        public static final int p2pjp_route_header_text_size_large=2131166513;

        public static final int p2pjp_route_interchange_box_border_radius=2131166514;

        public static final int p2pjp_route_label_light_width=2131166515;

        public static final int p2pjp_route_label_text_size=2131166516;

        public static final int p2pjp_searchview_list_header_font_size=2131166517;

        public static final int p2pjp_searchview_list_header_image_size=2131166518;

        public static final int p2pjp_searchview_list_padding=2131166519;

        public static final int p2pjp_searchview_list_row_height=2131166520;

        public static final int p2pjp_suggested_route_non_mtr_remark_border_radius=2131166521;

        public static final int p2pjp_suggested_route_non_mtr_remark_border_width=2131166522;

        public static final int p2pjp_suggested_route_non_mtr_remark_margin=2131166523;

        public static final int p2pjp_suggested_route_non_mtr_remark_padding_horizontal=2131166524;

        public static final int p2pjp_suggested_route_non_mtr_remark_padding_vertical=2131166525;

        public static final int padding_left_and_right=2131166526;

        public static final int padding_left_right=2131166527;

        public static final int padding_margin_left_right=2131166528;

        public static final int pdf417_height=2131166529;

        public static final int pdf417_width=2131166530;

        public static final int physical_gift_cell_image_height=2131166531;

        public static final int physical_gift_cell_image_width=2131166532;

        public static final int pt_28_to_dp=2131166562;

        public static final int push_setting_list_bottom_margin=2131166563;

        public static final int push_setting_list_cell_element_margin=2131166564;

        public static final int push_setting_list_cell_height=2131166565;

        public static final int push_setting_list_cell_icon_width=2131166566;

        public static final int push_setting_list_cell_left_right_padding=2131166567;

        public static final int push_setting_list_cell_text_size=2131166568;

        public static final int push_setting_list_header_height=2131166569;

        public static final int push_setting_list_header_left_padding=2131166570;

        public static final int push_setting_list_header_right_padding=2131166571;

        public static final int push_setting_list_left_right_margin=2131166572;

        public static final int push_setting_list_pending_bar_height=2131166573;

        public static final int push_setting_list_pending_bar_text_size=2131166574;

        public static final int push_setting_list_remark_text_size=2131166575;

        public static final int push_setting_list_switch_btn_width=2131166576;

        public static final int push_setting_list_top_margin=2131166577;

        public static final int qr_code_height=2131166578;

        public static final int qr_code_height_for_earn_point=2131166579;

        public static final int qr_code_width=2131166580;

        public static final int qr_code_width_for_earn_point=2131166581;

        public static final int rate_margin=2131166585;

        public static final int recurrence_picker_height=2131166586;

        public static final int recurrence_picker_width=2131166587;

        public static final int repeat_options_menu_top_margin=2131166588;

        public static final int report_problem_button_bottom_margin=2131166589;

        public static final int report_problem_button_height=2131166590;

        public static final int report_problem_button_left_margin=2131166591;

        public static final int report_problem_button_text_size=2131166592;

        public static final int report_problem_button_top_margin=2131166593;

        public static final int report_problem_title_text_size=2131166594;

        public static final int rounded_list_bottom_margin=2131166595;

        public static final int search_bar_border_radius=2131166596;

        public static final int search_bar_cancel_button_text_size=2131166597;

        public static final int search_bar_height=2131166598;

        public static final int search_bar_left_right_margin=2131166599;

        public static final int search_bar_text_left_padding=2131166600;

        public static final int search_bar_text_size=2131166601;

        public static final int search_bar_top_bottom_margin=2131166602;

        public static final int selected_recurrence_option_drawable_padding=2131166603;

        public static final int setting_cell_button_text_size=2131166604;

        public static final int setting_cell_height=2131166605;

        public static final int setting_cell_name_text_size=2131166606;

        public static final int setting_cell_update_count_text_size=2131166607;

        public static final int setting_cell_version_text_size=2131166608;

        public static final int share_button_height=2131166609;

        public static final int share_button_text_size=2131166610;

        public static final int share_page_left_right_padding=2131166611;

        public static final int share_page_top_bottom_padding=2131166612;

        public static final int shop_details_category_text_size=2131166613;

        public static final int shop_details_description_text_size=2131166614;

        public static final int shop_details_image_height=2131166615;

        public static final int shop_details_image_width=2131166616;

        public static final int shop_details_left_right_padding=2131166617;

        public static final int shop_details_name_text_size=2131166618;

        public static final int shop_details_top_panel_bottom_padding=2131166619;

        public static final int shop_details_top_panel_left_right_padding=2131166620;

        public static final int shop_details_top_panel_top_padding=2131166621;

        public static final int shop_list_cell_left_padding=2131166622;

        public static final int shop_list_cell_right_padding=2131166623;

        public static final int shop_list_exit_text_size=2131166624;

        public static final int shop_list_newshop_cell_content_height=2131166625;

        public static final int shop_list_newshop_nearby_shop_cell_content_height=2131166626;

        public static final int shop_list_newshop_nearby_station_cell_content_height=2131166627;

        public static final int shop_list_shop_name_text_size=2131166628;

        public static final int shop_list_station_text_size=2131166629;

        public static final int shop_mall_margin_left_right=2131166630;

        public static final int shop_mall_new_shop_noti_margin_left=2131166631;

        public static final int shop_mall_new_shop_noti_margin_top=2131166632;

        public static final int shop_mall_page_text_size=2131166633;

        public static final int shop_mall_page_text_size2=2131166634;

        public static final int slip_button_height=2131166635;

        public static final int slip_button_margin=2131166636;

        public static final int slip_button_text_size=2131166637;

        public static final int slip_button_width=2131166638;

        public static final int sp_button_bar_padding_bottom=2131166640;

        public static final int sp_button_bar_padding_end=2131166641;

        public static final int sp_button_bar_padding_start=2131166642;

        public static final int sp_button_bar_padding_top=2131166643;

        public static final int sp_date_picker_date_label_size=2131166644;

        public static final int sp_date_picker_date_range_label_size=2131166645;

        public static final int sp_date_picker_day_height=2131166646;

        public static final int sp_date_picker_day_of_week_height=2131166647;

        public static final int sp_date_picker_day_of_week_text_size=2131166648;

        public static final int sp_date_picker_day_selector_radius=2131166649;

        public static final int sp_date_picker_day_text_size=2131166650;

        public static final int sp_date_picker_day_width=2131166651;

        public static final int sp_date_picker_month_height=2131166652;

        public static final int sp_date_picker_month_text_size=2131166653;

        public static final int sp_datepicker_list_year_activated_label_size=2131166654;

        public static final int sp_datepicker_list_year_label_size=2131166655;

        public static final int sp_day_picker_padding_horizontal=2131166656;

        public static final int sp_day_picker_padding_top=2131166657;

        public static final int sp_dialog_button_bar_height=2131166658;

        public static final int sp_month_scroll_threshold=2131166659;

        public static final int sp_month_view_range_padding=2131166660;

        public static final int sp_timepicker_am_top_padding=2131166661;

        public static final int sp_timepicker_ampm_horizontal_padding=2131166662;

        public static final int sp_timepicker_ampm_label_size=2131166663;

        public static final int sp_timepicker_center_dot_radius=2131166664;

        public static final int sp_timepicker_header_height=2131166665;

        public static final int sp_timepicker_pm_top_padding=2131166666;

        public static final int sp_timepicker_radial_picker_dimen=2131166667;

        public static final int sp_timepicker_radial_picker_horizontal_margin=2131166668;

        public static final int sp_timepicker_radial_picker_top_margin=2131166669;

        public static final int sp_timepicker_selector_dot_radius=2131166670;

        public static final int sp_timepicker_selector_radius=2131166671;

        public static final int sp_timepicker_selector_stroke=2131166672;

        public static final int sp_timepicker_separator_padding=2131166673;

        public static final int sp_timepicker_text_inset_inner=2131166674;

        public static final int sp_timepicker_text_inset_normal=2131166675;

        public static final int sp_timepicker_text_size_inner=2131166676;

        public static final int sp_timepicker_text_size_normal=2131166677;

        public static final int sp_timepicker_time_label_size=2131166678;

        public static final int stamp_card_driver=2131166679;

        public static final int stamp_card_history_detail_item_height=2131166680;

        public static final int stamp_card_show_points_title_height=2131166681;

        public static final int stamp_card_text_content=2131166682;

        public static final int stamp_card_text_content2=2131166683;

        public static final int stamp_card_text_title=2131166684;

        public static final int station_cell_content_height=2131166685;

        public static final int station_cell_content_small_text_size=2131166686;

        public static final int station_cell_content_text_size=2131166687;

        public static final int station_cell_group_header_height=2131166688;

        public static final int station_cell_group_header_large_height=2131166689;

        public static final int station_cell_group_header_text_size=2131166690;

        public static final int station_cell_left_right_margin=2131166691;

        public static final int station_cell_line_text_size=2131166692;

        public static final int station_list_cell_left_margin=2131166693;

        public static final int station_list_cell_right_margin=2131166694;

        public static final int station_list_header_height=2131166695;

        public static final int station_list_header_sort_button_height=2131166696;

        public static final int station_list_header_sort_button_text_size=2131166697;

        public static final int station_list_header_sort_button_width=2131166698;

        public static final int station_list_header_title_text_size=2131166699;

        public static final int sticker_pack_details_image_bottom_margin=2131166700;

        public static final int sticker_pack_details_image_size=2131166701;

        public static final int t_and_c_margin=2131166706;

        public static final int t_and_c_text_size=2131166707;

        public static final int tab_bar_button_bottom_margin=2131166708;

        public static final int tab_bar_button_height=2131166709;

        public static final int tab_bar_button_text_size=2131166710;

        public static final int tab_bar_button_width=2131166711;

        public static final int tab_bar_height=2131166712;

        public static final int tab_bar_sort_button_right_margin=2131166713;

        public static final int text_size_body_1=2131166714;

        public static final int text_size_button_material=2131166715;

        public static final int ticket_box_noti_height=2131166716;

        public static final int ticket_box_noti_width=2131166717;

        public static final int ticket_detail_ticket_image_height=2131166718;

        public static final int ticket_detail_ticket_image_width=2131166719;

        public static final int ticket_list_item_text_size=2131166720;

        public static final int timepicker_ampm_horizontal_padding=2131166721;

        public static final int timepicker_ampm_label_size=2131166722;

        public static final int timepicker_ampm_vertical_padding=2131166723;

        public static final int timepicker_header_height=2131166724;

        public static final int timepicker_left_side_width=2131166725;

        public static final int timepicker_pm_top_padding=2131166726;

        public static final int timepicker_radial_picker_dimen=2131166727;

        public static final int timepicker_separator_padding=2131166728;

        public static final int timepicker_time_label_size=2131166729;

        public static final int top_bar_button_text_size=2131166738;

        public static final int top_bar_height=2131166739;

        public static final int top_bar_icon_height=2131166740;

        public static final int top_bar_icon_margin=2131166741;

        public static final int top_bar_icon_width=2131166742;

        public static final int top_bar_left_padding=2131166743;

        public static final int top_bar_right_padding=2131166744;

        public static final int top_bar_seperate_padding=2131166745;

        public static final int top_bar_smaller_text_size=2131166746;

        public static final int top_bar_text_size=2131166747;

        public static final int top_bar_text_size_sp=2131166748;

        public static final int traffic_message_text_size=2131166749;

        public static final int traffic_popup_message_text_size=2131166750;

        public static final int traffic_popup_title_text_size=2131166751;

        public static final int traffic_refresh_button_text_size=2131166752;

        public static final int traffic_title_bar_height=2131166753;

        public static final int traffic_title_bar_text_size=2131166754;

        public static final int traffic_web_title_bar_height=2131166755;

        public static final int traffic_web_title_bar_text_size=2131166756;

        public static final int transit_eta_cell_group_header_text_size=2131166757;

        public static final int transit_eta_fare_price=2131166758;

        public static final int transit_eta_fare_table_cell=2131166759;

        public static final int transit_eta_fare_title=2131166760;

        public static final int transit_eta_footer_margin=2131166761;

        public static final int transit_eta_index_text_size=2131166762;

        public static final int transit_eta_map_anchor_size=2131166763;

        public static final int transit_eta_map_right_margin=2131166764;

        public static final int transit_eta_map_small_text_size=2131166765;

        public static final int transit_eta_map_stop_list_collapse_height=2131166766;

        public static final int transit_eta_map_stop_name_size=2131166767;

        public static final int transit_eta_remark_text_size=2131166768;

        public static final int transit_eta_route_width=2131166769;

        public static final int transit_eta_search_bar_text_size=2131166770;

        public static final int transit_eta_service_time_from=2131166771;

        public static final int transit_eta_service_time_stop=2131166772;

        public static final int transit_eta_update_time_text_size=2131166773;

        public static final int update_all_button_text_size=2131166774;

        public static final int update_cell_description_text_size=2131166775;

        public static final int update_cell_height=2131166776;

        public static final int update_cell_left_right_padding=2131166777;

        public static final int update_cell_title_text_size=2131166778;

        public static final int update_cell_top_padding=2131166779;

        public static final int update_cell_update_button_text_size=2131166780;

        public static final int update_refresh_bar_height=2131166781;

        public static final int update_time_text_size=2131166782;

        public static final int v3_all_tools_item_icon_content_size=2131166783;

        public static final int v3_common_radius=2131166784;

        public static final int v3_facilities_details_icon_right_margin=2131166785;

        public static final int v3_facilities_details_name_text_size=2131166786;

        public static final int v3_facilities_details_remark_text_size=2131166787;

        public static final int v3_homepage_mobility_card_gap=2131166788;

        public static final int v3_homepage_upload_receipt_width=2131166789;

        public static final int v3_loading_view_height=2131166790;

        public static final int v3_loading_view_width=2131166791;

        public static final int v3_main_menu_bottom=2131166792;

        public static final int v3_main_menu_height=2131166793;

        public static final int v3_qr_code_height=2131166794;

        public static final int v3_qr_code_width=2131166795;

        public static final int v3_search_input_height=2131166796;

        public static final int v3_switch_btn_height=2131166797;

        public static final int v3_switch_btn_width=2131166798;

        public static final int v3_top_bar_height=2131166799;

        public static final int v3_top_bar_icon_default_size=2131166800;

        public static final int web_ad_bottom_bar=2131166801;

        public static final int week_button_size=2131166802;

        public static final int week_button_state_on_circle_size=2131166803;

        private dimen() {}

        public static final int bus_cell_content_text_size = 0x7f070654;
        public static final int bus_detail_height = 0x7f070655;
        public static final int bus_detail_height_4line_text = 0x7f070656;
        public static final int bus_detail_sub_text = 0x7f070657;
        public static final int button_inset_horizontal_material = 0x7f070658;
        public static final int button_inset_vertical_material = 0x7f070659;
        public static final int button_padding_horizontal_material = 0x7f07065a;
        public static final int button_padding_vertical_material = 0x7f07065b;
        public static final int code128_height = 0x7f07065c;
        public static final int code128_margin = 0x7f07065d;
        public static final int code128_width = 0x7f07065e;
        public static final int control_corner_material = 0x7f07065f;
        public static final int draw_line_black = 0x7f070660;
        public static final int draw_line_color = 0x7f070661;
        public static final int draw_margin_line_color = 0x7f070662;
        public static final int draw_max_line_color = 0x7f070663;
        public static final int ean13_height = 0x7f070664;
        public static final int ean13_width = 0x7f070665;
        public static final int ean8_height = 0x7f070666;
        public static final int ean8_width = 0x7f070667;
        public static final int exit_details_landmark_exit_text_size = 0x7f070668;
        public static final int jp_main_top_section_height = 0x7f070669;
        public static final int jp_main_top_section_search_height = 0x7f07066a;
        public static final int jp_popup_menu_bottom_arrow_width = 0x7f07066b;
        public static final int jp_popup_menu_bottom_left_arrow_left_margin = 0x7f07066c;
        public static final int jp_popup_menu_height_for_positioning = 0x7f07066d;
        public static final int jp_popup_menu_top_arrow_width = 0x7f07066e;
        public static final int jp_popup_menu_top_left_arrow_left_margin = 0x7f07066f;
        public static final int jp_popup_menu_width = 0x7f070670;
        public static final int lr_location_cell_height = 0x7f070671;
        public static final int lr_main_top_section_height = 0x7f070672;
        public static final int lr_main_top_section_search_height = 0x7f070673;
        public static final int lr_popup_five_items_menu_height_for_positioning = 0x7f070674;
        public static final int lr_popup_four_items_menu_height_for_positioning = 0x7f070675;
        public static final int lr_popup_three_items_menu_height_for_positioning = 0x7f070676;
        public static final int lr_popup_two_items_menu_height_for_positioning = 0x7f070677;
        public static final int lrl_black_line_width = 0x7f070678;
        public static final int lrl_color_line_width = 0x7f070679;
        public static final int lrl_fl_interchange_path_margin_top = 0x7f07067a;
        public static final int lrl_line_marker_padding_bottom = 0x7f07067b;
        public static final int ls_cell_separator_inset = 0x7f07067c;
        public static final int mall_main_top_section_height = 0x7f07067d;
        public static final int map_popup_text_size = 0x7f07067e;
        public static final int margin_10pt = 0x7f07067f;
    }
    public static final class drawable {

        public static final int above_shadow=2131230842;
        public static final int adv_banner_icon_close=2131230846;
        public static final int ael_connectivity=2131230847;
        public static final int ael_icon_bus=2131230848;
        public static final int ael_icon_home=2131230849;
        public static final int ael_icon_next=2131230850;
        public static final int ael_icon_purchase=2131230851;
        public static final int ael_icon_ticket=2131230852;
        public static final int ael_image_to_airport=2131230853;
        public static final int ael_image_to_airport_cn=2131230854;
        public static final int ael_image_to_city=2131230855;
        public static final int ael_image_to_city_cn=2131230856;
        public static final int ael_taxi_from_active=2131230857;
        public static final int ael_taxi_from_inactive=2131230858;
        public static final int ael_taxi_to_active=2131230859;
        public static final int ael_taxi_to_inactive=2131230860;
        public static final int ael_trip_planning=2131230861;
        public static final int ael_value_services=2131230862;
        public static final int aes_bus_available=2131230863;
        public static final int aes_bus_available_2_stop=2131230864;
        public static final int aes_bus_available_above=2131230865;
        public static final int aes_bus_oos_2_stop=2131230866;
        public static final int aes_bus_oos_above=2131230867;
        public static final int aes_h1_1_start_point_off=2131230868;
        public static final int aes_h1_1_stop_point_off=2131230869;
        public static final int aes_h1_1_stop_point_on=2131230870;
        public static final int aes_h1_2_start_point_off=2131230871;
        public static final int aes_h1_2_stop_point_off=2131230872;
        public static final int aes_h1_2_stop_point_on=2131230873;
        public static final int aes_h2_1_start_point_off=2131230874;
        public static final int aes_h2_1_stop_point_off=2131230875;
        public static final int aes_h2_1_stop_point_on=2131230876;
        public static final int aes_h2_2_start_point_off=2131230877;
        public static final int aes_h2_2_stop_point_off=2131230878;
        public static final int aes_h2_2_stop_point_on=2131230879;
        public static final int aes_hktaxi_red_button=2131230880;
        public static final int aes_k1_1_start_point_off=2131230881;
        public static final int aes_k1_1_stop_point_off=2131230882;
        public static final int aes_k1_1_stop_point_on=2131230883;
        public static final int aes_k2_1_start_point_off=2131230884;
        public static final int aes_k2_1_stop_point_off=2131230885;
        public static final int aes_k2_1_stop_point_on=2131230886;
        public static final int aes_k3_1_start_point_off=2131230887;
        public static final int aes_k3_1_stop_point_off=2131230888;
        public static final int aes_k3_1_stop_point_on=2131230889;
        public static final int aes_k4_1_start_point_off=2131230890;
        public static final int aes_k4_1_stop_point_off=2131230891;
        public static final int aes_k4_1_stop_point_on=2131230892;
        public static final int aes_k5_1_start_point_off=2131230893;
        public static final int aes_k5_1_stop_point_off=2131230894;
        public static final int aes_k5_1_stop_point_on=2131230895;
        public static final int aes_main_title=2131230896;
        public static final int aes_main_title2=2131230897;
        public static final int aes_mappin_hotel=2131230898;
        public static final int aes_mappin_stop=2131230899;
        public static final int aes_mappin_stop_selected=2131230900;
        public static final int aes_marked_h1_1=2131230901;
        public static final int aes_marked_h1_2=2131230902;
        public static final int aes_marked_h2_2=2131230903;
        public static final int aes_marked_h3_1=2131230904;
        public static final int aes_marked_k1_1=2131230905;
        public static final int aes_marked_k2_1=2131230906;
        public static final int aes_marked_k3_1=2131230907;
        public static final int aes_marked_k4_1=2131230908;
        public static final int aes_marked_k5_1=2131230909;
        public static final int aes_msg_detail=2131230910;
        public static final int aes_msg_greybg=2131230911;
        public static final int aes_msg_redbg=2131230912;
        public static final int aes_msg_warning=2131230913;

        public static final int icon_profile_wallet=0x7f080487;
        public static final int icon_qr_ticket_mtr=0x7f080488;
        public static final int icon_quick_entry_latest_promotion_earn=0x7f08048a;
        public static final int icon_quick_entry_latest_promotion_earn_active=0x7f08048b;
        public static final int icon_quick_entry_latest_promotion_earn_inactive=0x7f08048c;
        public static final int icon_recommend=0x7f08048d;
        public static final int icon_retrieve_purchased_ticket=0x7f08048f;
        public static final int icon_ride_lostnfound=0x7f080490;
        public static final int icon_route_trafficnew=0x7f080491;
        public static final int icon_search_bill=0x7f080492;
        public static final int icon_setting_badges=0x7f080493;
        public static final int icon_setting_sticker_whatsapp=0x7f080495;
        public static final int icon_settings=0x7f080496;
        public static final int icon_shaops_n_malls=0x7f080497;
        public static final int icon_shop_details_exit=0x7f080498;
        public static final int icon_shortcut_loyalty_tickets=0x7f080499;
        public static final int icon_shortcut_ride_ttp=0x7f08049a;
        public static final int icon_shortcut_tickets_heavy_rail=0x7f08049b;
        public static final int icon_shortcut_tickets_light_rail=0x7f08049c;
        public static final int icon_shortcut_tickets_monthly_pass=0x7f08049d;
        public static final int icon_station_closed_big=0x7f08049e;
        public static final int icon_station_closed_big_2=0x7f08049f;
        public static final int icon_station_closed_small=0x7f0804a0;
        public static final int icon_stdtravel=0x7f0804a2;
        public static final int icon_steppers_finish_off=0x7f0804a3;
        public static final int icon_steppers_finish_on=0x7f0804a4;
        public static final int icon_steppers_on_1=0x7f0804a5;
        public static final int icon_steppers_on_2=0x7f0804a6;
        public static final int icon_steppers_on_3=0x7f0804a7;
        public static final int icon_steppers_on_4=0x7f0804a8;
        public static final int icon_success=0x7f0804a9;
        public static final int icon_successful=0x7f0804aa;
        public static final int icon_t_c_icon=0x7f0804ab;
        public static final int icon_tab_airport_express=0x7f0804ac;
        public static final int icon_tab_airport_express_selected=0x7f0804ad;
        public static final int icon_tab_bar_24_px_fare=0x7f0804ae;
        public static final int icon_tab_bar_24_px_notice_remark=0x7f0804af;
        public static final int icon_tab_bar_24_px_service_time=0x7f0804b0;
        public static final int icon_tab_bar_24_px_timetable=0x7f0804b1;
        public static final int icon_tab_bar_exclamation_mark=0x7f0804b2;
        public static final int icon_tab_bar_exclamation_mark_2=0x7f0804b3;
        public static final int icon_tab_bar_fare_inactive=0x7f0804b4;
        public static final int icon_tab_bar_notice_remark_inactive=0x7f0804b5;
        public static final int icon_tab_bar_service_time_inactive=0x7f0804b6;
        public static final int icon_tab_bar_timetable_inactive=0x7f0804b7;
        public static final int icon_tab_monthly_pass=0x7f0804b8;
        public static final int icon_tab_monthly_pass_selected=0x7f0804b9;
        public static final int icon_tab_other=0x7f0804ba;
        public static final int icon_tab_other_selected=0x7f0804bb;
        public static final int icon_tabbar_earn_points_about=0x7f0804bc;
        public static final int icon_tabbar_earn_points_point_conversion=0x7f0804bd;
        public static final int icon_tabbar_earn_points_point_conversion_off=0x7f0804be;
        public static final int icon_tabbar_earn_points_point_conversion_on=0x7f0804bf;
        public static final int icon_tabbar_earn_points_ride=0x7f0804c0;
        public static final int icon_tabbar_earn_points_ride_off=0x7f0804c1;
        public static final int icon_tabbar_earn_points_ride_on=0x7f0804c2;
        public static final int icon_tabbar_earn_points_shopping=0x7f0804c3;
        public static final int icon_tabbar_earn_points_shopping_off=0x7f0804c4;
        public static final int icon_tabbar_earn_points_shopping_on=0x7f0804c5;
        public static final int icon_tabbar_jetso=0x7f0804c6;
        public static final int icon_tabbar_promotion=0x7f0804c7;
        public static final int icon_ticket_entry_exit_success=0x7f0804c8;
        public static final int icon_ticket_first_class=0x7f0804c9;
        public static final int icon_ticket_purchase_quantity_add=0x7f0804ca;
        public static final int icon_ticket_purchase_quantity_minus=0x7f0804cb;
        public static final int icon_ticketdetails_ael=0x7f0804cc;
        public static final int icon_ticketdetails_tour=0x7f0804cd;
        public static final int icon_top_bar_about_active=0x7f0804d1;
        public static final int icon_top_bar_about_inactive=0x7f0804d2;
        public static final int icon_traffic_news_blink_1=0x7f0804d3;
        public static final int icon_traffic_news_blink_10=0x7f0804d4;
        public static final int icon_traffic_news_blink_11=0x7f0804d5;
        public static final int icon_traffic_news_blink_12=0x7f0804d6;
        public static final int icon_traffic_news_blink_13=0x7f0804d7;
        public static final int icon_traffic_news_blink_14=0x7f0804d8;
        public static final int icon_traffic_news_blink_15=0x7f0804d9;
        public static final int icon_traffic_news_blink_16=0x7f0804da;
        public static final int icon_traffic_news_blink_2=0x7f0804db;
        public static final int icon_traffic_news_blink_3=0x7f0804dc;
        public static final int icon_traffic_news_blink_4=0x7f0804dd;
        public static final int icon_traffic_news_blink_5=0x7f0804de;
        public static final int icon_traffic_news_blink_6=0x7f0804df;
        public static final int icon_traffic_news_blink_7=0x7f0804e0;
        public static final int icon_traffic_news_blink_8=0x7f0804e1;
        public static final int icon_traffic_news_blink_9=0x7f0804e2;
        public static final int icon_transaction=0x7f0804e3;
        public static final int icon_trip_arrow_round_white=0x7f0804e4;
        public static final int icon_trip_planner_arrow_old=0x7f0804e5;
        public static final int icon_trip_planner_arrow_old_v3=0x7f0804e6;
        public static final int icon_trip_planner_arrow_round=0x7f0804e7;
        public static final int icon_trip_planner_arrow_round_small=0x7f0804e8;
        public static final int icon_trip_planner_special_notice_inactive=0x7f0804e9;
        public static final int icon_useful=0x7f0804eb;
        public static final int icon_video_sound_off=0x7f0804ec;
        public static final int icon_video_sound_on=0x7f0804ed;
        public static final int icon_view=0x7f0804ee;
        public static final int icon_walk_interchange_alter=0x7f0804ef;
        public static final int icon_walking_man=0x7f0804f0;
        public static final int icon_wallet=0x7f0804f1;
        public static final int icon_whats_hot=0x7f0804f2;
        public static final int icons_snackbars_rewards=0x7f0804f3;
        public static final int img_bus_stop_blue=0x7f0804f4;
        public static final int img_bus_stop_inactive_b=0x7f0804f5;
        public static final int img_car_park_green=0x7f0804f6;
        public static final int img_car_park_green_direction=0x7f0804f7;
        public static final int img_car_park_red=0x7f0804f8;
        public static final int img_car_park_red_direction=0x7f0804f9;
        public static final int img_citibank=0x7f0804fa;
        public static final int img_city_saver_logo=0x7f0804fb;
        public static final int img_deep_blue_arrow=0x7f0804fc;
        public static final int img_earn_points_zalvelor=0x7f0804fd;
        public static final int img_earn_points_qr=0x7f0804fe;
        public static final int img_empty_states_no_eta=0x7f0804ff;
        public static final int img_hr_transaction_details=0x7f080500;
        public static final int img_hsbc=0x7f080501;
        public static final int img_journey_complete_t_c=0x7f080502;
        public static final int img_light_blue_arrow=0x7f080503;
        public static final int img_loyalty2=0x7f080504;
        public static final int img_mall=0x7f080505;
        public static final int img_mtr_logo=0x7f080506;
        public static final int img_news_feed_avatar_mtr=0x7f080507;
        public static final int img_no_image_circle=0x7f080508;
        public static final int img_octopus=0x7f080509;
        public static final int img_octopus_card=0x7f08050a;
        public static final int img_point_conversion_bg=0x7f08050b;
        public static final int img_point_conversion_success=0x7f08050c;
        public static final int img_point_conversion_thumb=0x7f08050d;
        public static final int img_prompt_earn_points=0x7f08050e;
        public static final int img_smart_ticketing_cover_card_linked=0x7f08050f;
        public static final int img_smart_ticketing_seamless_entry=0x7f080510;
        public static final int img_smart_ticketing_seamless_entry_2=0x7f080511;
        public static final int img_take_photo_tip=0x7f080512;
        public static final int img_tml_prize_successful_msg=0x7f080513;
        public static final int img_transit_c_2=0x7f080514;
        public static final int img_tutorial_1=0x7f080515;
        public static final int img_tutorial_2=0x7f080516;
        public static final int img_tutorial_3=0x7f080517;
        public static final int img_tutorial_4=0x7f080518;
        public static final int img_tutorial_5=0x7f080519;
        public static final int img_update_indicator=0x7f08051a;
        public static final int indicator_external_app=0x7f08051b;
        public static final int infographic_car_approaching=0x7f08051c;
        public static final int infographic_car_approaching_delay=0x7f08051d;
        public static final int infographic_car_arrival=0x7f08051e;
        public static final int infographic_car_arrival_delay=0x7f08051f;
        public static final int inset_recyclerview_divider=0x7f080520;
        public static final int instant_win_anim_00=0x7f080521;
        public static final int instant_win_anim_02=0x7f080522;
        public static final int instant_win_anim_04=0x7f080523;
        public static final int instant_win_anim_06=0x7f080524;
        public static final int instant_win_anim_08=0x7f080525;
        public static final int instant_win_anim_10=0x7f080526;
        public static final int instant_win_anim_12=0x7f080527;
        public static final int instant_win_anim_14=0x7f080528;
        public static final int instant_win_anim_16=0x7f080529;
        public static final int instant_win_anim_18=0x7f08052a;
        public static final int instant_win_anim_20=0x7f08052b;
        public static final int instant_win_anim_22=0x7f08052c;
        public static final int instant_win_anim_24=0x7f08052d;
        public static final int instant_win_anim_26=0x7f08052e;
        public static final int instant_win_anim_28=0x7f08052f;
        public static final int instant_win_anim_30=0x7f080530;
        public static final int instant_win_anim_32=0x7f080531;
        public static final int instant_win_anim_34=0x7f080532;
        public static final int instant_win_anim_36=0x7f080533;
        public static final int instant_win_anim_38=0x7f080534;
        public static final int instant_win_anim_40=0x7f080535;
        public static final int instant_win_anim_42=0x7f080536;
        public static final int instant_win_anim_44=0x7f080537;
        public static final int instant_win_anim_46=0x7f080538;
        public static final int instant_win_anim_48=0x7f080539;
        public static final int instant_win_anim_50=0x7f08053a;
        public static final int instant_win_anim_52=0x7f08053b;
        public static final int instant_win_anim_54=0x7f08053c;
        public static final int instant_win_anim_56=0x7f08053d;
        public static final int instant_win_anim_58=0x7f08053e;
        public static final int instant_win_anim_60=0x7f08053f;
        public static final int instant_win_anim_62=0x7f080540;
        public static final int instant_win_anim_64=0x7f080541;
        public static final int instant_win_anim_66=0x7f080542;
        public static final int instant_win_anim_68=0x7f080543;
        public static final int instant_win_anim_70=0x7f080544;
        public static final int instant_win_anim_72=0x7f080545;
        public static final int instant_win_anim_74=0x7f080546;
        public static final int instant_win_anim_76=0x7f080547;
        public static final int instant_win_anim_78=0x7f080548;
        public static final int instant_win_anim_80=0x7f080549;
        public static final int instant_win_anim_82=0x7f08054a;
        public static final int instant_win_anim_84=0x7f08054b;
        public static final int instant_win_anim_86=0x7f08054c;
        public static final int instant_win_anim_88=0x7f08054d;
        public static final int jp_lorvelia_btn_arrow_off=0x7f08054e;
        public static final int jp_lorvelia_btn_arrow_off_2=0x7f08054f;
        public static final int jp_lorvelia_btn_arrow_on=0x7f080550;
        public static final int jp_lorvelia_btn_arrow_on_2=0x7f080551;
        public static final int jp_btn_alighting=0x7f080552;
        public static final int jp_btn_firstlast=0x7f080553;
        public static final int jp_btn_reset=0x7f080554;
        public static final int jp_btn_suggested=0x7f080555;
        public static final int jp_change_map_btn=0x7f080556;
        public static final int jp_change_map_btn_2=0x7f080557;
        public static final int jp_change_systemmap_btn=0x7f080558;
        public static final int jp_change_systemmap_btn_2=0x7f080559;
        public static final int jp_choose_station_list=0x7f08055a;
        public static final int jp_choose_station_title=0x7f08055b;
        public static final int jp_item_highlight=0x7f08055c;
        public static final int jp_item_shadow=0x7f08055d;
        public static final int jp_lr_from_to_bg=0x7f08055e;
        public static final int jp_main_btn=0x7f08055f;
        public static final int jp_main_btn_location=0x7f080560;
        public static final int jp_main_btn_location_2=0x7f080561;
        public static final int jp_main_line_marked_ael=0x7f080562;
        public static final int jp_main_line_marked_ael_zh=0x7f080563;
        public static final int jp_main_line_marked_drl=0x7f080564;
        public static final int jp_main_line_marked_drl_zh=0x7f080565;
        public static final int jp_main_line_marked_erl=0x7f080566;
        public static final int jp_main_line_marked_erl_zh=0x7f080567;
        public static final int jp_main_line_marked_hsr_zh=0x7f080568;
        public static final int jp_main_line_marked_interchange=0x7f080569;
        public static final int jp_main_line_marked_interchange_2=0x7f08056a;
        public static final int jp_main_line_marked_isl=0x7f08056b;
        public static final int jp_main_line_marked_isl_zh=0x7f08056c;
        public static final int jp_main_line_marked_ktl=0x7f08056d;
        public static final int jp_main_line_marked_ktl_zh=0x7f08056e;
        public static final int jp_main_line_marked_lr=0x7f08056f;
        public static final int jp_main_line_marked_lr_zh=0x7f080570;
        public static final int jp_main_line_marked_mol=0x7f080571;
        public static final int jp_main_line_marked_paid=0x7f080572;
        public static final int jp_main_line_marked_paid_2=0x7f080573;
        public static final int jp_main_line_marked_racing=0x7f080574;
        public static final int jp_main_line_marked_racing_2=0x7f080575;
        public static final int jp_main_line_marked_shenzhen=0x7f080576;
        public static final int jp_main_line_marked_shenzhen_2=0x7f080577;
        public static final int jp_main_line_marked_sil=0x7f080578;
        public static final int jp_main_line_marked_sil_zh=0x7f080579;
        public static final int jp_main_line_marked_tcl=0x7f08057a;
        public static final int jp_main_line_marked_tcl_zh=0x7f08057b;
        public static final int jp_main_line_marked_tkl=0x7f08057c;
        public static final int jp_main_line_marked_tkl_zh=0x7f08057d;
        public static final int jp_main_line_marked_tml=0x7f08057e;
        public static final int jp_main_line_marked_tml_zh=0x7f08057f;
        public static final int jp_main_line_marked_twl=0x7f080580;
        public static final int jp_main_line_marked_twl_zh=0x7f080581;
        public static final int jp_main_line_marked_unpaid=0x7f080582;
        public static final int jp_main_line_marked_unpaid_2=0x7f080583;
        public static final int jp_main_line_marked_wrl=0x7f080584;
        public static final int jp_main_line_write_bg=0x7f080585;
        public static final int jp_main_point_from=0x7f080586;
        public static final int jp_main_point_from_2=0x7f080587;
        public static final int jp_main_point_to=0x7f080588;
        public static final int jp_main_point_to_2=0x7f080589;
        public static final int jp_main_popup_bg=0x7f08058a;
        public static final int jp_main_popup_bg_five_option=0x7f08058b;
        public static final int jp_main_popup_bg_list2=0x7f08058c;
        public static final int jp_main_popup_bg_list3=0x7f08058d;
        public static final int jp_main_popup_down_arrow=0x7f08058e;
        public static final int jp_main_popup_up_arrow=0x7f08058f;
        public static final int jp_more_list_bottom=0x7f080590;
        public static final int jp_more_list_icon_lorvelia=0x7f080591;
        public static final int jp_more_list_icon_lorvelia_2=0x7f080592;
        public static final int jp_more_list_icon_exit=0x7f080593;
        public static final int jp_more_list_icon_exit_2=0x7f080594;
        public static final int jp_more_list_icon_map=0x7f080595;
        public static final int jp_more_list_icon_map_2=0x7f080596;
        public static final int jp_more_list_icon_mtrshop=0x7f080597;
        public static final int jp_more_list_icon_station=0x7f080598;
        public static final int jp_more_list_icon_station_2=0x7f080599;
        public static final int jp_more_list_middle=0x7f08059a;
        public static final int jp_more_list_top=0x7f08059b;
        public static final int jp_popup_icon_barrier=0x7f08059c;
        public static final int jp_popup_icon_barrier_2=0x7f08059d;
        public static final int jp_popup_icon_from=0x7f08059e;
        public static final int jp_popup_icon_from_2=0x7f08059f;
        public static final int jp_popup_icon_home=0x7f0805a0;
        public static final int jp_popup_icon_home_2=0x7f0805a1;
        public static final int jp_popup_icon_locationmap=0x7f0805a2;
        public static final int jp_popup_icon_locationmap_2=0x7f0805a3;
        public static final int jp_popup_icon_more=0x7f0805a4;
        public static final int jp_popup_icon_more_2=0x7f0805a5;
        public static final int jp_popup_icon_office=0x7f0805a6;
        public static final int jp_popup_icon_office_2=0x7f0805a7;
        public static final int jp_popup_icon_ser_hr=0x7f0805a8;
        public static final int jp_popup_icon_ser_hr_2=0x7f0805a9;
        public static final int jp_popup_icon_set=0x7f0805aa;
        public static final int jp_popup_icon_set_2=0x7f0805ab;
        public static final int jp_popup_icon_stationmap=0x7f0805ac;
        public static final int jp_popup_icon_stationmap_2=0x7f0805ad;
        public static final int jp_popup_icon_to=0x7f0805ae;
        public static final int jp_popup_icon_to_2=0x7f0805af;
        public static final int jp_route_lorvelia_list_shadow=0x7f0805b0;
        public static final int jp_route_bottom_bar_icon_googlemap=0x7f0805b1;
        public static final int jp_route_bottom_bar_type=0x7f0805b2;
        public static final int jp_route_gray_box=0x7f0805b3;
        public static final int jp_route_systemmap_close_btn=0x7f0805b4;
        public static final int jp_route_systemmap_close_btn_2=0x7f0805b5;
        public static final int jp_sp_line=0x7f0805b6;
        public static final int jp_sp_line_long=0x7f0805b7;
        public static final int left_arrow=0x7f0805b8;
        public static final int legend_icon_eal=0x7f0805b9;
        public static final int legend_icon_exit=0x7f0805ba;
        public static final int legend_icon_lr=0x7f0805bb;
        public static final int legend_icon_tml=0x7f0805bc;
        public static final int legend_icon_wrl=0x7f0805bd;
        public static final int lic_btn_yes=0x7f0805be;
        public static final int lic_icon_pin=0x7f0805bf;
        public static final int lifestyle_login_page_bg=0x7f0805c0;
        public static final int lifestyle_splash_screen=0x7f0805c1;
        public static final int list_arrow=0x7f0805c2;
        public static final int list_divider=0x7f0805c3;
        public static final int list_group=0x7f0805c4;
        public static final int list_large=0x7f0805c5;
        public static final int list_location_shops_bg=0x7f0805c6;
        public static final int list_new_shops_bg=0x7f0805c9;
        public static final int list_normal=0x7f0805ca;
        public static final int listsearch_list_location_bg=0x7f0805cb;
        public static final int listsearch_tab_left=0x7f0805cc;
        public static final int listsearch_tab_left_selected=0x7f0805cd;
        public static final int listsearch_tab_right=0x7f0805ce;
        public static final int listsearch_tab_right_selected=0x7f0805cf;
        public static final int loading_00000=0x7f0805d0;
        public static final int loading_00001=0x7f0805d1;
        public static final int loading_00002=0x7f0805d2;
        public static final int loading_00003=0x7f0805d3;
        public static final int loading_00004=0x7f0805d4;
        public static final int loading_00005=0x7f0805d5;
        public static final int loading_00006=0x7f0805d6;
        public static final int loading_00007=0x7f0805d7;
        public static final int loading_00008=0x7f0805d8;
        public static final int loading_00009=0x7f0805d9;
        public static final int loading_00010=0x7f0805da;
        public static final int loading_00011=0x7f0805db;
        public static final int loading_00012=0x7f0805dc;
        public static final int loading_00013=0x7f0805dd;
        public static final int loading_00014=0x7f0805de;
        public static final int loading_00015=0x7f0805df;
        public static final int loading_00016=0x7f0805e0;
        public static final int loading_00017=0x7f0805e1;
        public static final int loading_00018=0x7f0805e2;
        public static final int loading_00019=0x7f0805e3;
        public static final int loading_00020=0x7f0805e4;
        public static final int loading_00021=0x7f0805e5;
        public static final int loading_00022=0x7f0805e6;
        public static final int loading_00023=0x7f0805e7;
        public static final int loading_00024=0x7f0805e8;
        public static final int loading_00025=0x7f0805e9;
        public static final int loading_00026=0x7f0805ea;
        public static final int loading_00027=0x7f0805eb;
        public static final int loading_00028=0x7f0805ec;
        public static final int loading_00029=0x7f0805ed;
        public static final int loading_00030=0x7f0805ee;
        public static final int loading_00031=0x7f0805ef;
        public static final int loading_00032=0x7f0805f0;
        public static final int loading_00033=0x7f0805f1;
        public static final int loading_00034=0x7f0805f2;
        public static final int loading_00035=0x7f0805f3;
        public static final int loading_00036=0x7f0805f4;
        public static final int loading_00037=0x7f0805f5;
        public static final int loading_00038=0x7f0805f6;
        public static final int loading_00039=0x7f0805f7;
        public static final int loading_00040=0x7f0805f8;
        public static final int loading_00041=0x7f0805f9;
        public static final int loading_00042=0x7f0805fa;
        public static final int loading_00043=0x7f0805fb;
        public static final int loading_00044=0x7f0805fc;
        public static final int location_get_error=0x7f0805ff;
        public static final int location_not_select_icon=0x7f080600;
        public static final int location_out_hk=0x7f080601;
        public static final int location_search_clear=0x7f080602;
        public static final int location_search_clear_2=0x7f080603;
        public static final int location_select_blue_bg=0x7f080604;
        public static final int log_location_round_bg=0x7f080605;
        public static final int login_btn_touchid_icon=0x7f080606;
        public static final int logo2_mtr=0x7f080607;
        public static final int loyalty_header_btn_chatbox=0x7f080608;
        public static final int loyalty_header_btn_earn=0x7f080609;
        public static final int loyalty_header_btn_earn_v3=0x7f08060a;
        public static final int loyalty_header_btn_inbox=0x7f08060b;
        public static final int loyalty_header_btn_redeem=0x7f08060c;
        public static final int loyalty_header_btn_reward=0x7f08060d;
        public static final int loyalty_header_btn_reward_read=0x7f08060e;
        public static final int loyalty_header_btn_reward_unread=0x7f08060f;
        public static final int loyalty_header_icon_location=0x7f080610;
        public static final int loyalty_header_icon_search=0x7f080611;
        public static final int lp_btn_suggested=0x7f080612;
        public static final int lr_505=0x7f080613;
        public static final int lr_507=0x7f080614;
        public static final int lr_610=0x7f080615;
        public static final int lr_614=0x7f080616;
        public static final int lr_614p=0x7f080617;
        public static final int lr_615=0x7f080618;
        public static final int lr_615p=0x7f080619;
        public static final int lr_705=0x7f08061a;
        public static final int lr_706=0x7f08061b;
        public static final int lr_751=0x7f08061c;
        public static final int lr_761p=0x7f08061d;
        public static final int lr_info_line_marker_505=0x7f08061e;
        public static final int lr_info_line_marker_505_2=0x7f08061f;
        public static final int lr_info_line_marker_507=0x7f080620;
        public static final int lr_info_line_marker_507_2=0x7f080621;
        public static final int lr_info_line_marker_610=0x7f080622;
        public static final int lr_info_line_marker_610_2=0x7f080623;
        public static final int lr_info_line_marker_614=0x7f080624;
        public static final int lr_info_line_marker_614_2=0x7f080625;
        public static final int lr_info_line_marker_614p=0x7f080626;
        public static final int lr_info_line_marker_614p_2=0x7f080627;
        public static final int lr_info_line_marker_615=0x7f080628;

        public static final int tp_ar_bg_alert=0x7f080978;
        public static final int tp_ar_bg_general=0x7f080979;
        public static final int tp_ar_bg_wrong=0x7f08097a;
        public static final int tp_ar_btn_start=0x7f08097b;
        public static final int tp_ar_train_location=0x7f08097c;
        public static final int tp_ar_train_location_2=0x7f08097d;
        public static final int tp_result_icon_bus=0x7f08097e;
        public static final int tp_result_icon_bus_2=0x7f08097f;
        public static final int tp_result_icon_default=0x7f080980;
        public static final int tp_result_icon_ferry=0x7f080981;
        public static final int tp_result_icon_ferry_2=0x7f080982;
        public static final int tp_result_icon_gmb=0x7f080983;
        public static final int tp_result_icon_gmb_2=0x7f080984;
        public static final int tp_result_icon_hsr=0x7f080985;
        public static final int tp_result_icon_lr=0x7f080986;
        public static final int tp_result_icon_lr_2=0x7f080987;
        public static final int tp_result_icon_mtr=0x7f080988;
        public static final int tp_result_icon_mtr_2=0x7f080989;
        public static final int tp_result_icon_ptram=0x7f08098a;
        public static final int tp_result_icon_tram=0x7f08098b;
        public static final int tp_result_next_step=0x7f08098c;
        public static final int traffic_appicon_blink=0x7f08098d;
        public static final int traffic_indicator_blink=0x7f08098e;
        public static final int traffic_main_bg=0x7f08098f;
        public static final int traffic_status_bg=0x7f080990;
        public static final int traffic_status_icon_alert=0x7f080991;
        public static final int traffic_status_icon_otherservice=0x7f080992;
        public static final int traffic_status_icon_overnight=0x7f080993;
        public static final int traffic_status_icon_typhoon=0x7f080994;
        public static final int trail_arrow=0x7f080995;
        public static final int trail_arrow_2=0x7f080996;
        public static final int trail_dash=0x7f080997;
        public static final int trail_dash_arr=0x7f080998;
        public static final int trail_dash_arr_short=0x7f080999;
        public static final int trail_dash_long=0x7f08099a;
        public static final int trail_dash_short=0x7f08099b;
        public static final int trail_line_ae_dim=0x7f08099c;
        public static final int trail_line_ae_h1a=0x7f08099d;
        public static final int trail_line_ae_h1b=0x7f08099e;
        public static final int trail_line_ae_h2a=0x7f08099f;
        public static final int trail_line_ae_h2b=0x7f0809a0;
        public static final int trail_line_ae_k1=0x7f0809a1;
        public static final int trail_line_ae_k2=0x7f0809a2;
        public static final int trail_line_ae_k3=0x7f0809a3;
        public static final int trail_line_ae_k4=0x7f0809a4;
        public static final int trail_line_ae_k5=0x7f0809a5;
        public static final int trail_list_arrow=0x7f0809a6;
        public static final int trail_list_arrow_2=0x7f0809a7;
        public static final int trail_platform_no_ae=0x7f0809a8;
        public static final int trail_platform_no_disney=0x7f0809a9;
        public static final int trail_platform_no_east_trail=0x7f0809aa;
        public static final int trail_platform_no_hsr=0x7f0809ab;
        public static final int trail_platform_no_island=0x7f0809ac;
        public static final int trail_platform_no_kwun_tong=0x7f0809ad;
        public static final int trail_platform_no_ma_on_shan=0x7f0809ae;
        public static final int trail_platform_no_south_island=0x7f0809af;
        public static final int trail_platform_no_tseung_kwan_o=0x7f0809b0;
        public static final int trail_platform_no_tsuen_wan=0x7f0809b1;
        public static final int trail_platform_no_tuen_ma=0x7f0809b2;
        public static final int trail_platform_no_tung_chung=0x7f0809b3;
        public static final int trail_platform_no_west_rail=0x7f0809b4;
        public static final int trail_remark_icon=0x7f0809b5;
        public static final int trail_stationpoint_big=0x7f0809b6;
        public static final int trail_stationpoint_big_2=0x7f0809b7;
        public static final int trail_stationpoint_big_3=0x7f0809b8;
        public static final int trail_stationpoint_fill=0x7f0809b9;
        public static final int trail_stationpoint_small=0x7f0809ba;
        public static final int train_cut_first_class=0x7f0809bb;
        public static final int train_cut_green=0x7f0809bc;
        public static final int train_cut_orange=0x7f0809bd;
        public static final int train_cut_red=0x7f0809be;
        public static final int train_cut_start_green=0x7f0809bf;
        public static final int train_cut_start_orange=0x7f0809c0;
        public static final int train_cut_start_red=0x7f0809c1;
        public static final int train_cut_way=0x7f0809c2;
        public static final int transparent=0x7f0809c3;
        public static final int trash2=0x7f0809c4;
        public static final int txtsearch_btn_icon_swap=0x7f0809c5;
        public static final int txtsearch_btn_icon_swap_2=0x7f0809c6;
        public static final int txtsearch_categorybar=0x7f0809c7;
        public static final int txtsearch_categorybar_large=0x7f0809c8;
        public static final int txtsearch_icon=0x7f0809c9;
        public static final int txtsearch_icon_2=0x7f0809ca;
        public static final int txtsearch_icon_location=0x7f0809cb;
        public static final int txtsearch_icon_location_2=0x7f0809cc;
        public static final int txtsearch_icon_location_dim=0x7f0809cd;
        public static final int txtsearch_icon_location_dim_2=0x7f0809ce;
        public static final int txtsearch_input_btn_arrow=0x7f0809cf;
        public static final int txtsearch_line_marked_ael=0x7f0809d0;
        public static final int txtsearch_line_marked_ael_point=0x7f0809d1;
        public static final int txtsearch_line_marked_drl=0x7f0809d2;
        public static final int txtsearch_line_marked_drl_point=0x7f0809d3;
        public static final int txtsearch_line_marked_erl=0x7f0809d4;
        public static final int txtsearch_line_marked_erl_point=0x7f0809d5;
        public static final int txtsearch_line_marked_hsr=0x7f0809d6;
        public static final int txtsearch_line_marked_hsr_point=0x7f0809d7;
        public static final int txtsearch_line_marked_isl=0x7f0809d8;
        public static final int txtsearch_line_marked_isl_point=0x7f0809d9;
        public static final int txtsearch_line_marked_ktl=0x7f0809da;
        public static final int txtsearch_line_marked_ktl_cn=0x7f0809db;
        public static final int txtsearch_line_marked_ktl_point=0x7f0809dc;
        public static final int txtsearch_line_marked_lr_point=0x7f0809dd;
        public static final int txtsearch_line_marked_mol=0x7f0809de;
        public static final int txtsearch_line_marked_mol_point=0x7f0809df;
        public static final int txtsearch_line_marked_sil=0x7f0809e0;
        public static final int txtsearch_line_marked_sil_point=0x7f0809e1;
        public static final int txtsearch_line_marked_tcl=0x7f0809e2;
        public static final int txtsearch_line_marked_tcl_point=0x7f0809e3;
        public static final int txtsearch_line_marked_tkl=0x7f0809e4;
        public static final int txtsearch_line_marked_tkl_point=0x7f0809e5;
        public static final int txtsearch_line_marked_tml=0x7f0809e6;
        public static final int txtsearch_line_marked_tml_point=0x7f0809e7;
        public static final int txtsearch_line_marked_twl=0x7f0809e8;
        public static final int txtsearch_line_marked_twl_point=0x7f0809e9;
        public static final int txtsearch_line_marked_wrl=0x7f0809ea;
        public static final int txtsearch_line_marked_wrl_point=0x7f0809eb;
        public static final int txtsearch_list_loation=0x7f0809ec;
        public static final int update_btn_off=0x7f0809ed;
        public static final int update_btn_on=0x7f0809ee;
        public static final int v3_a1=0x7f0809ef;
        public static final int v3_a2=0x7f0809f0;
        public static final int v3_a3=0x7f0809f1;
        public static final int v3_a4=0x7f0809f2;
        public static final int v3_add_icon=0x7f0809f3;
        public static final int v3_ael_line=0x7f0809f4;
        public static final int v3_ael_round=0x7f0809f5;
        public static final int v3_ael_single=0x7f0809f6;
        public static final int v3_ael_taxi_from_active=0x7f0809f7;
        public static final int v3_ael_taxi_from_inactive=0x7f0809f8;
        public static final int v3_ael_taxi_to_active=0x7f0809f9;
        public static final int v3_ael_taxi_to_inactive=0x7f0809fa;
        public static final int v3_alighting_reminder=0x7f0809fb;
        public static final int v3_alighting_reminder_icon=0x7f0809fc;
        public static final int v3_alighting_reminder_no=0x7f0809fd;
        public static final int v3_alighting_train=0x7f0809fe;
        public static final int v3_alighting_train1=0x7f0809ff;
        public static final int v3_alipay_from_to_arrow=0x7f080a00;
        public static final int v3_another_way_icon=0x7f080a01;
        public static final int v3_appbar_help=0x7f080a02;
        public static final int v3_attention=0x7f080a03;
        public static final int v3_attention_black=0x7f080a04;
        public static final int v3_bag_icon=0x7f080a05;
        public static final int v3_barrie_top_item_nomal_bg=0x7f080a06;
        public static final int v3_barrie_top_item_select_bg=0x7f080a07;
        public static final int v3_barrier_bottom_bg=0x7f080a08;
        public static final int v3_barrier_close_icon=0x7f080a09;
        public static final int v3_barrier_exit=0x7f080a0a;
        public static final int v3_barrier_icon=0x7f080a0b;
        public static final int v3_barrier_icon1_normal=0x7f080a0c;
        public static final int v3_barrier_icon1_select=0x7f080a0d;
        public static final int v3_barrier_icon2_normal=0x7f080a0e;
        public static final int v3_barrier_icon2_select=0x7f080a0f;
        public static final int v3_barrier_icon3_normal=0x7f080a10;
        public static final int v3_barrier_icon3_select=0x7f080a11;
        public static final int v3_barrier_icon4_normal=0x7f080a12;
        public static final int v3_barrier_icon4_select=0x7f080a13;
        public static final int v3_barrier_open_icon=0x7f080a14;
        public static final int v3_barrier_people=0x7f080a15;
        public static final int v3_barrier_select_icon=0x7f080a16;
        public static final int v3_bg_black=0x7f080a17;
        public static final int v3_bg_blue_button=0x7f080a18;
        public static final int v3_bg_blue_dbf4ff_button=0x7f080a19;
        public static final int v3_bg_car_bus=0x7f080a1a;
        public static final int v3_bg_car_ctb=0x7f080a1b;
        public static final int v3_bg_car_ctb2=0x7f080a1c;
        public static final int v3_bg_car_gmb=0x7f080a1d;
        public static final int v3_bg_car_green=0x7f080a1e;
        public static final int v3_bg_car_kmb_lwb=0x7f080a1f;
        public static final int v3_bg_car_kmb_lwb2=0x7f080a20;
        public static final int v3_bg_car_mtr=0x7f080a21;
        public static final int v3_bg_car_mtr2=0x7f080a22;
        public static final int v3_bg_car_nlb=0x7f080a23;
        public static final int v3_bg_car_nlb2=0x7f080a24;
        public static final int v3_bg_car_orange=0x7f080a25;
        public static final int v3_bg_car_park_go=0x7f080a26;
        public static final int v3_bg_car_top_gray=0x7f080a27;
        public static final int v3_bg_car_top_green=0x7f080a28;
        public static final int v3_bg_car_top_green1=0x7f080a29;
        public static final int v3_bg_car_top_grey=0x7f080a2a;
        public static final int v3_bg_car_top_orange=0x7f080a2b;
        public static final int v3_bg_car_top_orange1=0x7f080a2c;
        public static final int v3_bg_car_top_red=0x7f080a2d;
        public static final int v3_bg_car_top_red1=0x7f080a2e;
        public static final int v3_bg_carpark_detail_item_bg=0x7f080a2f;
        public static final int v3_bg_fare_other_text=0x7f080a30;
        public static final int v3_bg_first_or_last_header_left_item=0x7f080a31;
        public static final int v3_bg_first_or_last_header_right_item=0x7f080a32;
        public static final int v3_bg_first_or_last_item=0x7f080a33;
        public static final int v3_bg_first_or_last_row_left_item=0x7f080a34;
        public static final int v3_bg_first_or_last_row_right_item=0x7f080a35;
        public static final int v3_bg_first_or_last_time=0x7f080a36;
        public static final int v3_bg_green_circle=0x7f080a37;
        public static final int v3_bg_grey_button=0x7f080a38;
        public static final int v3_bg_grey_button_2=0x7f080a39;
        public static final int v3_bg_grey_stoke=0x7f080a3a;
        public static final int v3_bg_homepage_no_station=0x7f080a3b;
        public static final int v3_bg_last_train_button=0x7f080a3c;
        public static final int v3_bg_line=0x7f080a3d;
        public static final int v3_bg_orange_100=0x7f080a3e;
        public static final int v3_bg_orange_200=0x7f080a3f;
        public static final int v3_bg_ride_from_bg=0x7f080a40;
        public static final int v3_bg_ride_text_from_bg=0x7f080a41;
        public static final int v3_bg_ride_text_to_bg=0x7f080a42;
        public static final int v3_bg_ride_to_bg=0x7f080a43;
        public static final int v3_bg_ride_to_bg_gray=0x7f080a44;
        public static final int v3_bg_ride_top_line_lr=0x7f080a45;
        public static final int v3_bg_ride_top_line_tab0=0x7f080a46;
        public static final int v3_bg_ride_top_normal=0x7f080a47;
        public static final int v3_bg_ride_top_select=0x7f080a48;
        public static final int v3_bg_ride_top_selector=0x7f080a49;
        public static final int v3_bg_white_shadow=0x7f080a4a;
        public static final int v3_bg_white_top_corners=0x7f080a4b;
        public static final int v3_black_gradient=0x7f080a4c;
        public static final int v3_black_select=0x7f080a4d;
        public static final int v3_blue_board_icon=0x7f080a4e;
        public static final int v3_blue_location_square=0x7f080a4f;
        public static final int v3_blue_oval=0x7f080a50;
        public static final int v3_blue_ride_icon=0x7f080a51;
        public static final int v3_blue_share=0x7f080a52;
        public static final int v3_blue_tip=0x7f080a53;
        public static final int v3_blue_tip_icon=0x7f080a54;
        public static final int v3_bluetooth_icon=0x7f080a55;
        public static final int v3_board_suggest_icon_stair=0x7f080a56;
        public static final int v3_book_square=0x7f080a57;
        public static final int v3_bookmark_company=0x7f080a58;
        public static final int v3_bookmark_home=0x7f080a59;
        public static final int v3_bookmark_item_bg=0x7f080a5a;
        public static final int v3_bookmark_normal_square=0x7f080a5b;
        public static final int v3_bookmark_search_home=0x7f080a5c;
        public static final int v3_bookmark_search_ride=0x7f080a5d;
        public static final int v3_bookmark_white=0x7f080a5e;
        public static final int v3_bookmark_white_square=0x7f080a5f;
        public static final int v3_bottom_dialog_rounded_bg=0x7f080a60;
        public static final int v3_bottom_fare=0x7f080a61;
        public static final int v3_bottom_remark=0x7f080a62;
        public static final int v3_bottom_service_time=0x7f080a63;
        public static final int v3_bottom_sheet_bg=0x7f080a64;
        public static final int v3_bottom_sheet_bg_f2f5f7=0x7f080a65;
        public static final int v3_bottom_sheet_bg_gray=0x7f080a66;
        public static final int v3_bottom_sheet_bg_line=0x7f080a67;
        public static final int v3_bottom_sheet_bg_with_stroke=0x7f080a68;
        public static final int v3_bottom_sheet_opacity_bg=0x7f080a69;
        public static final int v3_bottom_sheet_top_rectangle=0x7f080a6a;
        public static final int v3_btn_back=0x7f080a6b;
        public static final int v3_btn_quantily_add=0x7f080a6c;
        public static final int v3_btn_quantily_minus=0x7f080a6d;
        public static final int v3_bus_location=0x7f080a6e;
        public static final int v3_bus_net_no=0x7f080a6f;
        public static final int v3_button_change_blue=0x7f080a70;
        public static final int v3_button_close_blue=0x7f080a71;
        public static final int v3_button_close_grey=0x7f080a72;
        public static final int v3_button_solid=0x7f080a73;
        public static final int v3_button_solid_dim=0x7f080a74;
        public static final int v3_button_solid_inverted2=0x7f080a75;
        public static final int v3_buy_oval=0x7f080a76;
        public static final int v3_call_phone_bg=0x7f080a77;
        public static final int v3_call_phone_white_bg=0x7f080a78;
        public static final int v3_car_park_line=0x7f080a79;
        public static final int v3_carpark_car_icon=0x7f080a7a;
        public static final int v3_carpark_go=0x7f080a7b;
        public static final int v3_cell_hr_arrow=0x7f080a7c;
        public static final int v3_chip_filter_selected=0x7f080a7d;
        public static final int v3_chip_filter_unselected=0x7f080a7e;
        public static final int v3_city_save_map=0x7f080a7f;
        public static final int v3_city_save_tip=0x7f080a80;
        public static final int v3_city_saver_card=0x7f080a81;
        public static final int v3_city_saver_fast=0x7f080a82;
        public static final int v3_city_saver_icon=0x7f080a83;
        public static final int v3_city_saver_line_bg=0x7f080a84;
        public static final int v3_close_square_icon=0x7f080a85;
        public static final int v3_collasp_down_arrow=0x7f080a86;
        public static final int v3_collasp_up_arrow=0x7f080a87;
        public static final int v3_common_blue_btn_bg=0x7f080a88;
        public static final int v3_common_cancel_btn_bg=0x7f080a89;
        public static final int v3_common_disable_btn_bg=0x7f080a8a;
        public static final int v3_common_sky_blue_btn_bg=0x7f080a8b;
        public static final int v3_cp_line=0x7f080a8c;
        public static final int v3_dialog_bk=0x7f080a8d;
        public static final int v3_dialog_cancel_btn_rounded_background=0x7f080a8e;
        public static final int v3_dialog_close_button=0x7f080a8f;
        public static final int v3_dialog_cn=0x7f080a90;
        public static final int v3_dialog_home=0x7f080a91;
        public static final int v3_dialog_warn_icon=0x7f080a92;
        public static final int v3_disable_add_icon=0x7f080a93;
        public static final int v3_down_arrow=0x7f080a94;
        public static final int v3_edit_icon=0x7f080a95;
        public static final int v3_escalator_icon=0x7f080a96;
        public static final int v3_exchange_map_icon=0x7f080a97;
        public static final int v3_exchange_station_icon=0x7f080a98;
        public static final int v3_exit_icon=0x7f080a99;
        public static final int v3_f_1=0x7f080a9a;
        public static final int v3_f_10=0x7f080a9b;
        public static final int v3_f_11=0x7f080a9c;
        public static final int v3_f_2=0x7f080a9d;
        public static final int v3_f_3=0x7f080a9e;
        public static final int v3_f_4=0x7f080a9f;
        public static final int v3_f_5=0x7f080aa0;
        public static final int v3_f_6=0x7f080aa1;
        public static final int v3_f_7=0x7f080aa2;
        public static final int v3_f_8=0x7f080aa3;
        public static final int v3_f_9=0x7f080aa4;
        public static final int v3_facilities_icon=0x7f080aa5;
        public static final int v3_facilities_tip_icon=0x7f080aa6;
        public static final int v3_fare_arrow=0x7f080aa7;
        public static final int v3_fare_bottom_icon=0x7f080aa8;
        public static final int v3_fids_banner_bg=0x7f080aa9;
        public static final int v3_filter_btn_bg=0x7f080aaa;
        public static final int v3_filter_icon=0x7f080aab;
        public static final int v3_filter_tick_icon=0x7f080aac;
        public static final int v3_filter_untick_icon=0x7f080aad;
        public static final int v3_fire_icon=0x7f080aae;
        public static final int v3_form_radiobtn_off=0x7f080aaf;
        public static final int v3_form_radiobtn_on=0x7f080ab0;
        public static final int v3_fragment_ride_meun1=0x7f080ab1;
        public static final int v3_fragment_search_bar_input_background=0x7f080ab2;
        public static final int v3_fragment_search_bar_input_focus_background=0x7f080ab3;
        public static final int v3_fragment_search_bookmark_blue_right=0x7f080ab4;
        public static final int v3_fragment_search_bookmark_icon=0x7f080ab5;
        public static final int v3_fragment_search_close=0x7f080ab6;
        public static final int v3_fragment_search_history_icon=0x7f080ab7;
        public static final int v3_function_mall=0x7f080ab8;
        public static final int v3_graphic_gift_empty_coming_soon=0x7f080ab9;
        public static final int v3_gray_no_lankmark=0x7f080aba;
        public static final int v3_gray_oval=0x7f080abb;
        public static final int v3_green_oval=0x7f080abc;
        public static final int v3_grey_bg=0x7f080abd;
        public static final int v3_grey_board_icon=0x7f080abe;
        public static final int v3_grey_first_train_icon=0x7f080abf;
        public static final int v3_grey_location_icon=0x7f080ac0;
        public static final int v3_grey_phone=0x7f080ac1;
        public static final int v3_grey_ride_icon=0x7f080ac2;
        public static final int v3_grey_second_train_icon=0x7f080ac3;
        public static final int v3_grey_tip=0x7f080ac4;
        public static final int v3_grey_tip_icon=0x7f080ac5;
        public static final int v3_highlight_bg=0x7f080ac6;
        public static final int v3_highlight_map_icon=0x7f080ac7;
        public static final int v3_highlight_point=0x7f080ac8;
        public static final int v3_highlight_route_icon=0x7f080ac9;
        public static final int v3_history_empty=0x7f080aca;
        public static final int v3_history_item_bg=0x7f080acb;
        public static final int v3_home_promotion_bg=0x7f080acc;
        public static final int v3_homepage_mobility_card_between=0x7f080acd;
        public static final int v3_hr_plat_circle=0x7f080ace;
        public static final int v3_hr_time_icon=0x7f080acf;
        public static final int v3_ic_fids_maintenance=0x7f080ad0;
        public static final int v3_icon_about=0x7f080ad1;
        public static final int v3_icon_add=0x7f080ad2;
        public static final int v3_icon_ael_head=0x7f080ad3;
        public static final int v3_icon_alert_tpqr_refund=0x7f080ad4;
        public static final int v3_icon_alipay_ticket=0x7f080ad5;
        public static final int v3_icon_alipay_ticket_big=0x7f080ad6;
        public static final int v3_icon_all=0x7f080ad7;
        public static final int v3_icon_allowance_success=0x7f080ad8;
        public static final int v3_icon_alltools_add=0x7f080ad9;
        public static final int v3_icon_alltools_app_open=0x7f080ada;
        public static final int v3_icon_alltools_custom=0x7f080adb;
        public static final int v3_icon_alltools_del=0x7f080adc;
        public static final int v3_icon_alltools_download=0x7f080add;
        public static final int v3_icon_alltools_logout=0x7f080ade;
        public static final int v3_icon_alltools_placeholder=0x7f080adf;
        public static final int v3_icon_alltools_ttp=0x7f080ae0;
        public static final int v3_icon_arrow_64x64=0x7f080ae1;
        public static final int v3_icon_arrow_down=0x7f080ae2;
        public static final int v3_icon_arrow_up=0x7f080ae3;
        public static final int v3_icon_attention=0x7f080ae4;
        public static final int v3_icon_back_error=0x7f080ae5;
        public static final int v3_icon_back_exit=0x7f080ae6;
        public static final int v3_icon_badge_right_arrow=0x7f080ae7;
        public static final int v3_icon_barrier_exit=0x7f080ae8;
        public static final int v3_icon_bf=0x7f080ae9;
        public static final int v3_icon_book_marks_collection_del=0x7f080aea;
        public static final int v3_icon_book_marks_collection_del_list=0x7f080aeb;
        public static final int v3_icon_book_marks_collection_show=0x7f080aec;
        public static final int v3_icon_book_marks_collection_show_2=0x7f080aed;
        public static final int v3_icon_book_marks_del=0x7f080aee;
        public static final int v3_icon_book_marks_exit=0x7f080aef;
        public static final int v3_icon_book_marks_highlight_route_icon=0x7f080af0;
        public static final int v3_icon_book_marks_highlight_route_icon_del=0x7f080af1;
        public static final int v3_icon_book_marks_home=0x7f080af2;
        public static final int v3_icon_book_marks_home_2=0x7f080af3;
        public static final int v3_icon_book_marks_next_bus_green_minibus=0x7f080af4;
        public static final int v3_icon_book_marks_next_bus_redbus=0x7f080af5;
        public static final int v3_icon_book_marks_next_train=0x7f080af6;
        public static final int v3_icon_book_marks_no_collection=0x7f080af7;
        public static final int v3_icon_book_marks_no_home_collection=0x7f080af8;
        public static final int v3_icon_book_marks_no_office_collection=0x7f080af9;
        public static final int v3_icon_book_marks_office=0x7f080afa;
        public static final int v3_icon_book_marks_office_2=0x7f080afb;
        public static final int v3_icon_book_marks_union=0x7f080afc;
        public static final int v3_icon_book_marks_union_2=0x7f080afd;
        public static final int v3_icon_bookmark_edit=0x7f080afe;
        public static final int v3_icon_bus_citybus=0x7f080aff;
        public static final int v3_icon_bus_new_lantao_bus=0x7f080b00;
        public static final int v3_icon_button_bin=0x7f080b01;
        public static final int v3_icon_city_save_remark=0x7f080b02;
        public static final int v3_icon_city_saver_inj_remind=0x7f080b03;
    public static final int v3_right_ride_line=0x7f080c7e;

    public static final int v3_round_background_redemption_btn=0x7f080c7f;

    public static final int v3_round_background_redemption_btn_selected=0x7f080c80;

    public static final int v3_rounded_background=0x7f080c81;

    public static final int v3_route_icon=0x7f080c82;

    public static final int v3_route_last_train_bg=0x7f080c83;

    public static final int v3_route_last_train_content_bg=0x7f080c84;

    public static final int v3_route_link_tip=0x7f080c85;

    public static final int v3_route_pay_content=0x7f080c86;

    public static final int v3_route_pay_tip=0x7f080c87;

    public static final int v3_route_suggesstion_bg=0x7f080c88;

    public static final int v3_route_suggesstion_content_bg=0x7f080c89;

    public static final int v3_route_suggesstion_train_info_bg=0x7f080c8a;

    public static final int v3_s_line=0x7f080c8b;

    public static final int v3_samll_map_icon=0x7f080c8c;

    public static final int v3_search_bar_clear_btn=0x7f080c8d;

    public static final int v3_search_bar_input_background=0x7f080c8e;

    public static final int v3_search_bar_input_background_text=0x7f080c8f;

    public static final int v3_search_bg=0x7f080c90;

    public static final int v3_search_icon=0x7f080c91;

    public static final int v3_search_location=0x7f080c92;

    public static final int v3_search_nearby_location=0x7f080c93;

    public static final int v3_search_no_stroke_bg=0x7f080c94;

    public static final int v3_search_perssion_icon=0x7f080c95;

    public static final int v3_search_start_location_btn_bg=0x7f080c96;

    public static final int v3_search_start_location_btn_bg_radius2=0x7f080c97;

    public static final int v3_search_title_map=0x7f080c98;

    public static final int v3_select_area_code_white_background=0x7f080c99;

    public static final int v3_select_checkbox_checked=0x7f080c9a;

    public static final int v3_select_checkbox_uncheck=0x7f080c9b;

    public static final int v3_select_icon=0x7f080c9c;

    public static final int v3_select_input_has_value_bg=0x7f080c9d;

    public static final int v3_select_input_no_value_bg=0x7f080c9e;

    public static final int v3_select_input_white_background=0x7f080c9f;

    public static final int v3_self_redeem_icon=0x7f080ca0;

    public static final int v3_service_icon=0x7f080ca1;

    public static final int v3_shape_coming_soon=0x7f080ca2;

    public static final int v3_shape_ticket_card_bottom_corner=0x7f080ca3;

    public static final int v3_shape_ticket_card_white_bottom_corner=0x7f080ca4;

    public static final int v3_share_link=0x7f080ca5;

    public static final int v3_shop_more=0x7f080ca6;

    public static final int v3_shortcut_malls_dining_directory=0x7f080ca7;

    public static final int v3_shortcut_malls_offers=0x7f080ca8;

    public static final int v3_shortcut_malls_parking=0x7f080ca9;

    public static final int v3_shortcut_malls_shopping_directory=0x7f080caa;

    public static final int v3_shortcut_ride_taxi=0x7f080cab;

    public static final int v3_shortcut_share=0x7f080cac;

    public static final int v3_shortcut_shops_health_beauty=0x7f080cad;

    public static final int v3_sj_icon=0x7f080cae;

    public static final int v3_sort_close=0x7f080caf;

    public static final int v3_sort_open=0x7f080cb0;

    public static final int v3_sort_pop_bg=0x7f080cb1;

    public static final int v3_splash_screen_default=0x7f080cb2;

    public static final int v3_splash_screen_mobile=0x7f080cb3;

    public static final int v3_splash_screen_tablet=0x7f080cb4;

    public static final int v3_station_carpark=0x7f080cb5;

    public static final int v3_station_info_icon=0x7f080cb6;

    public static final int v3_station_line_arrow_down=0x7f080cb7;

    public static final int v3_station_line_arrow_up=0x7f080cb8;

    public static final int v3_station_map=0x7f080cb9;

    public static final int v3_station_of_line=0x7f080cba;

    public static final int v3_station_share=0x7f080cbb;

    public static final int v3_station_shop_icon=0x7f080cbc;

    public static final int v3_station_sort_icon=0x7f080cbd;

    public static final int v3_status_icon_approved=0x7f080cbe;

    public static final int v3_status_icon_pause=0x7f080cbf;

    public static final int v3_status_icon_pending=0x7f080cc0;

    public static final int v3_status_icon_rejected=0x7f080cc1;

    public static final int v3_stop_alight=0x7f080cc2;

    public static final int v3_suggess_rout_blue_icon=0x7f080cc3;

    public static final int v3_switch_outline=0x7f080cc4;

    public static final int v3_switch_selector=0x7f080cc5;

    public static final int v3_tab_bar_btn_info=0x7f080cc6;

    public static final int v3_tab_dot_selector=0x7f080cc7;

    public static final int v3_tab_selector=0x7f080cc8;

    public static final int v3_taxi_crow=0x7f080cc9;

    public static final int v3_taxi_icon=0x7f080cca;

    public static final int v3_taxi_share=0x7f080ccb;

    public static final int v3_ticket_detail=0x7f080ccc;

    public static final int v3_ticket_filter_bg=0x7f080ccd;

    public static final int v3_ticket_home=0x7f080cce;

    public static final int v3_ticket_purchase_icon=0x7f080ccf;

    public static final int v3_ticket_qrcode_refresh=0x7f080cd0;

    public static final int v3_ticket_rule=0x7f080cd1;

    public static final int v3_tile_cell=0x7f080cd2;

    public static final int v3_tip_icon=0x7f080cd3;

    public static final int v3_tip_icon3=0x7f080cd4;

    public static final int v3_tip_icon4=0x7f080cd5;

    public static final int v3_tip_icon_2=0x7f080cd6;

    public static final int v3_tip_white_icon=0x7f080cd7;

    public static final int v3_tnc_component=0x7f080cd8;

    public static final int v3_tnc_fragment_bg=0x7f080cd9;

    public static final int v3_toast_tick=0x7f080cda;

    public static final int v3_top_bar_shoppingcart=0x7f080cdb;

    public static final int v3_top_send=0x7f080cdc;

    public static final int v3_top_shadow=0x7f080cdd;

    public static final int v3_tp_more_route=0x7f080cde;

    public static final int v3_tp_result_icon_bus_2=0x7f080cdf;

    public static final int v3_tp_result_icon_bus_3=0x7f080ce0;

    public static final int v3_tp_result_icon_ferry_2=0x7f080ce1;

    public static final int v3_tp_result_icon_ferry_3=0x7f080ce2;

    public static final int v3_tp_result_icon_gmb_2=0x7f080ce3;

    public static final int v3_tp_result_icon_gmb_3=0x7f080ce4;

    public static final int v3_tp_result_icon_lr_2=0x7f080ce5;

    public static final int v3_tp_result_icon_mtr_2=0x7f080ce6;

    public static final int v3_tp_result_icon_mtr_bus=0x7f080ce7;

    public static final int v3_tp_result_icon_ptram=0x7f080ce8;

    public static final int v3_tp_result_icon_tram=0x7f080ce9;

    public static final int v3_tp_result_icon_tram_2=0x7f080cea;

    public static final int v3_traffic_news_left_icon_2=0x7f080ceb;

    public static final int v3_traffic_news_left_icon_3=0x7f080cec;

    public static final int v3_traffic_news_left_icon_4=0x7f080ced;

    public static final int v3_traffic_status_icon=0x7f080cee;

    public static final int v3_traffic_status_icon_otherservice=0x7f080cef;

    public static final int v3_traffic_status_icon_overnight=0x7f080cf0;

    public static final int v3_trail_list_arrow_2=0x7f080cf1;

    public static final int v3_train=0x7f080cf2;

    public static final int v3_train_crow=0x7f080cf3;

    public static final int v3_train_cut_gray=0x7f080cf4;

    public static final int v3_train_cut_gray1=0x7f080cf5;

    public static final int v3_train_cut_green=0x7f080cf6;

    public static final int v3_train_cut_green1=0x7f080cf7;

    public static final int v3_train_cut_grey=0x7f080cf8;

    public static final int v3_train_cut_orange=0x7f080cf9;

    public static final int v3_train_cut_orange1=0x7f080cfa;

    public static final int v3_train_cut_red=0x7f080cfb;

    public static final int v3_train_cut_red1=0x7f080cfc;

    public static final int v3_train_cut_start_red=0x7f080cfd;

    public static final int v3_train_people=0x7f080cfe;

    public static final int v3_train_people1=0x7f080cff;

    public static final int v3_train_people2=0x7f080d00;

    public static final int v3_train_tranlate_icon=0x7f080d01;

    public static final int v3_triangle=0x7f080d02;

    public static final int v3_txtsearch_btn_icon_swap=0x7f080d03;

    public static final int v3_upload_receipt_background=0x7f080d04;

    public static final int v3_upload_receipt_first_step_focus=0x7f080d05;

    public static final int v3_upload_receipt_focus_background=0x7f080d06;

    public static final int v3_upload_receipt_no_payment_slip=0x7f080d07;

    public static final int v3_upload_receipt_second_step=0x7f080d08;

    public static final int v3_upload_receipt_second_step_focus=0x7f080d09;

    public static final int v3_upload_receipt_step_done=0x7f080d0a;

    public static final int v3_walk_line=0x7f080d0b;

    public static final int v3_walk_line_two=0x7f080d0c;

    public static final int v3_walk_line_two1=0x7f080d0d;

    public static final int v3_walk_next_bus=0x7f080d0e;

    public static final int v3_walk_right_icon=0x7f080d0f;

    public static final int v3_welcome_page_bg=0x7f080d10;

    public static final int v3_welcome_page_mobile_cn=0x7f080d11;

    public static final int v3_welcome_page_mobile_en=0x7f080d12;

    public static final int v3_welcome_page_tablet_cn=0x7f080d13;

    public static final int v3_welcome_page_tablet_en=0x7f080d14;

    public static final int v3_welcome_page_tutorial_1=0x7f080d15;

    public static final int v3_welcome_page_tutorial_2=0x7f080d16;

    public static final int v3_welcome_page_tutorial_3=0x7f080d17;

    public static final int v3_welcome_page_tutorial_4=0x7f080d18;

    public static final int v3_white_back_poi=0x7f080d19;

    public static final int v3_white_back_square=0x7f080d1a;

    public static final int v3_white_bg=0x7f080d1b;

    public static final int v3_white_close=0x7f080d1c;

    public static final int v3_white_map_icon=0x7f080d1d;

    public static final int v3_white_right_back=0x7f080d1e;

    public static final int v3_white_route_station_bg=0x7f080d1f;

    public static final int v3_white_route_station_no_stroke_bg=0x7f080d20;

    public static final int v3_x_line=0x7f080d21;

    public static final int v_s_line_1=0x7f080d22;

    public static final int v_s_line_5=0x7f080d23;

    public static final int vi_map_hr=0x7f080d24;

    public static final int vi_map_hr_kte=0x7f080d25;

    public static final int vi_map_hr_sil=0x7f080d26;

    public static final int vi_map_lr=0x7f080d27;

    public static final int video_empty_case_img=0x7f080d28;

    public static final int walk_icon=0x7f080d29;

    public static final int walk_icon_2=0x7f080d2a;

    public static final int white=0x7f080d2b;

    public static final int yellow=0x7f080d2c;

    public static final int youtube_indicator=0x7f080d2d;

        public static final int ael_realtime_schedule_cn = 0x7f080d2e;
        public static final int ael_realtime_schedule_en = 0x7f080d2f;
        public static final int aes_icon_other_service = 0x7f080d30;
        public static final int aes_icon_purchase = 0x7f080d31;
        public static final int aes_icon_shuttle = 0x7f080d32;
        public static final int aes_icon_ticket_type = 0x7f080d33;
        public static final int aes_map_bus_location = 0x7f080d34;
        public static final int aes_map_bus_location_oos = 0x7f080d35;
        public static final int aes_nearby_station_bg = 0x7f080d36;
        public static final int aes_point_l_dim = 0x7f080d37;
        public static final int aes_point_s_dim = 0x7f080d38;
        public static final int aes_schedule_off = 0x7f080d39;
        public static final int aes_schedule_on = 0x7f080d3a;
        public static final int alert_bar_recenter = 0x7f080d3b;
        public static final int alert_bar_yellow = 0x7f080d3c;
        public static final int alert_icon_bt = 0x7f080d3d;
        public static final int alert_icon_data_download_fail = 0x7f080d3e;
        public static final int alert_icon_location = 0x7f080d3f;
        public static final int alert_icon_no_phone = 0x7f080d40;
        public static final int alert_location_bt = 0x7f080d41;
        public static final int anim_evoucher_success = 0x7f080d42;
        public static final int anim_instant_win = 0x7f080d43;
        public static final int ar_icon_alert_navy_2 = 0x7f080d44;
        public static final int ar_icon_stop_2 = 0x7f080d45;
        public static final int ar_icon_wrong_2 = 0x7f080d46;
        public static final int arr_blue_bell_anim = 0x7f080d47;
        public static final int arr_sp_line = 0x7f080d48;
        public static final int arrow_down_gray = 0x7f080d49;
        public static final int arrow_up_gray = 0x7f080d4a;
        public static final int attraction_cat_art_off = 0x7f080d4b;
        public static final int attraction_cat_art_on = 0x7f080d4c;
        public static final int attraction_cat_bkmark_off = 0x7f080d4d;
        public static final int attraction_cat_bkmark_on = 0x7f080d4e;
        public static final int attraction_cat_shop_off = 0x7f080d4f;
        public static final int attraction_cat_shop_on = 0x7f080d50;
        public static final int attraction_cat_sightsee_off = 0x7f080d51;
        public static final int attraction_cat_sightsee_on = 0x7f080d52;
        public static final int barrier_free_cell_top_normal_bg = 0x7f080d53;
        public static final int barrier_free_cell_top_open_bg = 0x7f080d54;
        public static final int bg_gray = 0x7f080d55;
        public static final int bg_jp_alinght_reminder = 0x7f080d56;
        public static final int bg_jp_alinght_reminder_wrong = 0x7f080d57;
        public static final int bg_mtr_btn_solid = 0x7f080d58;
        public static final int bg_mtr_btn_solid_red = 0x7f080d59;
        public static final int bg_mtr_qrcode_body_bottom_corner_adult = 0x7f080d5a;
        public static final int bg_mtr_qrcode_body_bottom_corner_concessionary = 0x7f080d5b;
        public static final int bg_mtr_qrcode_body_pink_header_adult = 0x7f080d5c;
        public static final int bg_mtr_qrcode_body_pink_header_concessionary = 0x7f080d5d;
        public static final int bg_mtr_station_line = 0x7f080d5e;
        public static final int board_suggest_12car_1_off = 0x7f080d5f;
        public static final int board_suggest_12car_1_on = 0x7f080d60;
        public static final int board_suggest_12car_2_off = 0x7f080d61;
        public static final int board_suggest_12car_2_on = 0x7f080d62;
        public static final int board_suggest_12car_3_off = 0x7f080d63;
        public static final int board_suggest_12car_3_on = 0x7f080d64;
        public static final int board_suggest_6car_1_off = 0x7f080d65;
        public static final int board_suggest_6car_1_on = 0x7f080d66;
        public static final int board_suggest_6car_2_off = 0x7f080d67;
        public static final int board_suggest_6car_2_on = 0x7f080d68;
        public static final int board_suggest_6car_3_off = 0x7f080d69;
        public static final int board_suggest_6car_3_on = 0x7f080d6a;
        public static final int board_suggest_8car_1_off = 0x7f080d6b;
        public static final int board_suggest_8car_1_on = 0x7f080d6c;
        public static final int board_suggest_8car_2_off = 0x7f080d6d;
        public static final int board_suggest_8car_2_on = 0x7f080d6e;
        public static final int board_suggest_8car_3_off = 0x7f080d6f;
        public static final int board_suggest_8car_3_on = 0x7f080d70;
        public static final int board_suggest_car_door_cn = 0x7f080d71;
        public static final int board_suggest_car_door_en = 0x7f080d72;
        public static final int board_suggest_icon_escalator = 0x7f080d73;
        public static final int board_suggest_icon_lift = 0x7f080d74;
        public static final int board_suggest_icon_stair = 0x7f080d75;
        public static final int board_suggest_icon_walk = 0x7f080d76;
        public static final int board_suggest_info_quick_2 = 0x7f080d77;
        public static final int board_suggest_lift_off = 0x7f080d78;
        public static final int board_suggest_lift_off_2 = 0x7f080d79;
        public static final int board_suggest_lift_on = 0x7f080d7a;
        public static final int board_suggest_lift_on_2 = 0x7f080d7b;
        public static final int board_suggest_nextstep_or = 0x7f080d7c;
        public static final int board_suggest_quickest_off = 0x7f080d7d;
        public static final int board_suggest_quickest_off_2 = 0x7f080d7e;
        public static final int board_suggest_quickest_on = 0x7f080d7f;
        public static final int board_suggest_tab_left_off = 0x7f080d80;
        public static final int board_suggest_tab_left_on = 0x7f080d81;
        public static final int board_suggest_tab_right_off = 0x7f080d82;
        public static final int board_suggest_tab_right_on = 0x7f080d83;
        public static final int bps_generic_icon_bag = 0x7f080d84;
        public static final int bps_generic_icon_calendar = 0x7f080d85;
        public static final int bps_generic_icon_doc = 0x7f080d86;
        public static final int bps_generic_icon_gift = 0x7f080d87;
        public static final int bps_generic_icon_man = 0x7f080d88;
        public static final int bps_generic_icon_train = 0x7f080d89;
        public static final int bps_icon_bpcard = 0x7f080d8a;
        public static final int bps_icon_bpcard_history = 0x7f080d8b;
        public static final int bps_icon_bps_history = 0x7f080d8c;
        public static final int bps_icon_luckydraw = 0x7f080d8d;
        public static final int bps_icon_promotion = 0x7f080d8e;
        public static final int bps_icon_redemption = 0x7f080d8f;
        public static final int bps_icon_redemption_history = 0x7f080d90;
        public static final int bps_icon_zalvelor = 0x7f080d91;
        public static final int bps_icon_zalvelor_history = 0x7f080d92;
        public static final int browser_back = 0x7f080d93;
        public static final int browser_back_dim = 0x7f080d94;
        public static final int browser_forward = 0x7f080d95;
        public static final int browser_forward_dim = 0x7f080d96;
        public static final int btn_alight_round = 0x7f080d97;
        public static final int btn_alight_round_dim = 0x7f080d98;
        public static final int btn_carbon_round_ban_mode = 0x7f080d99;
        public static final int btn_carbon_round_collected = 0x7f080d9a;
        public static final int btn_carbon_round_un_collected = 0x7f080d9b;
        public static final int btn_close = 0x7f080d9c;
        public static final int btn_close_white_2 = 0x7f080d9d;
        public static final int btn_collapse = 0x7f080d9e;
        public static final int btn_copy_profile_invite_friends_ = 0x7f080d9f;
        public static final int btn_coupon_close = 0x7f080da0;
        public static final int btn_earn_points_photo_mall = 0x7f080da1;
        public static final int btn_earn_points_photo_others = 0x7f080da2;
        public static final int btn_earn_points_photo_shop = 0x7f080da3;
        public static final int btn_expand = 0x7f080da4;
        public static final int btn_home = 0x7f080da5;
        public static final int btn_locate = 0x7f080da6;
        public static final int btn_locate_on = 0x7f080da7;
        public static final int btn_ls_menu_item_badge = 0x7f080da8;
        public static final int btn_ls_menu_item_badge_2digit = 0x7f080da9;
        public static final int btn_mask_confidential_brush_off = 0x7f080daa;
        public static final int btn_moreinfo_collapse = 0x7f080dab;
        public static final int btn_moreinfo_expand = 0x7f080dac;
        public static final int btn_news_feed_emoji_heart = 0x7f080dad;
        public static final int btn_news_feed_thumbnail_bookmark_active = 0x7f080dae;
        public static final int btn_news_feed_thumbnail_bookmark_off = 0x7f080daf;
        public static final int btn_news_feed_thumbnail_heart = 0x7f080db0;
        public static final int btn_news_feed_thumbnail_share = 0x7f080db1;
        public static final int btn_outdoor = 0x7f080db2;
        public static final int btn_overlay_icon = 0x7f080db3;
        public static final int btn_overlay_icon_2dig = 0x7f080db4;
        public static final int btn_play_redeem = 0x7f080db5;
        public static final int btn_play_redeem_off = 0x7f080db6;
        public static final int btn_quantily_add = 0x7f080db7;
        public static final int btn_quantily_minus = 0x7f080db8;
        public static final int btn_search_cat_exit = 0x7f080db9;
        public static final int btn_search_cat_landmark = 0x7f080dba;
        public static final int btn_search_cat_platform = 0x7f080dbb;
        public static final int btn_search_cat_shops = 0x7f080dbc;
        public static final int btn_search_cat_station = 0x7f080dbd;
        public static final int btn_search_cat_station_facilities = 0x7f080dbe;
        public static final int btn_section_toggle = 0x7f080dbf;
        public static final int btn_section_toggle2 = 0x7f080dc0;
        public static final int btn_share_location_choose_off = 0x7f080dc1;
        public static final int btn_share_location_choose_on = 0x7f080dc2;
        public static final int btn_tml_check_in = 0x7f080dc3;
        public static final int btn_tml_check_in_grey = 0x7f080dc4;
        public static final int btn_txt_line_marked_ael = 0x7f080dc5;
        public static final int btn_txt_line_marked_drl = 0x7f080dc6;
        public static final int btn_txt_line_marked_erl = 0x7f080dc7;
        public static final int btn_txt_line_marked_hsr = 0x7f080dc8;
        public static final int btn_txt_line_marked_isl = 0x7f080dc9;
        public static final int btn_txt_line_marked_ktl = 0x7f080dca;
        public static final int btn_txt_line_marked_mol = 0x7f080dcb;
        public static final int btn_txt_line_marked_sil = 0x7f080dcc;
        public static final int btn_txt_line_marked_tcl = 0x7f080dcd;
        public static final int btn_txt_line_marked_tkl = 0x7f080dce;
        public static final int btn_txt_line_marked_tml = 0x7f080dcf;
        public static final int btn_txt_line_marked_twl = 0x7f080dd0;
        public static final int btn_txt_line_marked_wrl = 0x7f080dd1;
        public static final int bubble_msg_btn_collapse = 0x7f080dd2;
        public static final int bubble_msg_btn_expand = 0x7f080dd3;
        public static final int bus_info_oos = 0x7f080dd4;
        public static final int bus_info_oos_stop = 0x7f080dd5;
        public static final int bus_route_icon_eal = 0x7f080dd6;
        public static final int bus_route_icon_exitonly = 0x7f080dd7;
        public static final int bus_route_icon_rl = 0x7f080dd8;
        public static final int bus_route_icon_tml = 0x7f080dd9;
        public static final int bus_route_icon_wrl = 0x7f080dda;
        public static final int bus_route_start_point = 0x7f080ddb;
        public static final int bus_route_start_point_grey = 0x7f080ddc;
        public static final int bus_route_start_point_selected = 0x7f080ddd;
        public static final int bus_route_stop_arrow = 0x7f080dde;
        public static final int bus_route_stop_arrow_selected = 0x7f080ddf;
        public static final int bus_route_stop_point = 0x7f080de0;
        public static final int bus_route_stop_point_selected = 0x7f080de1;
        public static final int bus_service_time_form_bottom_white = 0x7f080de2;
        public static final int bus_service_time_form_middle_blue = 0x7f080de3;
        public static final int bus_service_time_form_middle_white = 0x7f080de4;
        public static final int bus_service_time_title_arrow = 0x7f080de5;
        public static final int carbon_anim_frames = 0x7f080de6;
        public static final int carbon_card_reward_level_1 = 0x7f080de7;
        public static final int carbon_card_reward_level_2 = 0x7f080de8;
        public static final int carbon_card_reward_level_3 = 0x7f080de9;
        public static final int carbon_card_reward_level_4 = 0x7f080dea;
        public static final int carbon_card_reward_level_5 = 0x7f080deb;
        public static final int carbon_img_level_1_inactive = 0x7f080dec;
        public static final int carbon_img_level_2_active = 0x7f080ded;
        public static final int carbon_img_level_3_active = 0x7f080dee;
        public static final int carbon_img_level_4_active = 0x7f080def;
        public static final int carbon_img_level_5_active = 0x7f080df0;
        public static final int category_icon_banks = 0x7f080df1;
        public static final int category_icon_convenience = 0x7f080df2;
        public static final int category_icon_cs = 0x7f080df3;
        public static final int category_icon_fashion = 0x7f080df4;
        public static final int category_icon_food = 0x7f080df5;
        public static final int category_icon_health = 0x7f080df6;
        public static final int category_icon_home = 0x7f080df7;
        public static final int category_icon_icentre = 0x7f080df8;
        public static final int category_icon_lift = 0x7f080df9;
        public static final int category_icon_lostoffice = 0x7f080dfa;
        public static final int category_icon_maps = 0x7f080dfb;
        public static final int category_icon_mtrclub = 0x7f080dfc;
        public static final int category_icon_other = 0x7f080dfd;
        public static final int category_icon_police = 0x7f080dfe;
        public static final int category_icon_postbox = 0x7f080dff;
        public static final int category_icon_saver = 0x7f080e00;
        public static final int category_icon_self_service_point = 0x7f080e01;
        public static final int category_icon_services = 0x7f080e02;
        public static final int category_icon_stair_lift = 0x7f080e03;
        public static final int category_icon_ticket = 0x7f080e04;
        public static final int category_icon_toilet = 0x7f080e05;
        public static final int category_icon_wifi = 0x7f080e06;
        public static final int check_mark = 0x7f080e07;
        public static final int contact_form_top = 0x7f080e08;
        public static final int coupon_action_details = 0x7f080e09;
        public static final int coupon_action_external = 0x7f080e0a;
        public static final int coupon_action_navigate_off = 0x7f080e0b;
        public static final int coupon_action_navigate_on = 0x7f080e0c;
        public static final int detail_form_arrow_dim = 0x7f080e0d;
        public static final int detail_form_bottom = 0x7f080e0e;
        public static final int detail_form_icon_exit = 0x7f080e0f;
        public static final int detail_form_icon_fax = 0x7f080e10;
        public static final int detail_form_icon_lr = 0x7f080e11;
        public static final int detail_form_icon_website = 0x7f080e12;
        public static final int detail_form_icon_whatsapp = 0x7f080e13;
        public static final int detail_form_middle = 0x7f080e14;
        public static final int detail_form_top = 0x7f080e15;
        public static final int divider_instant_win_detail_list = 0x7f080e16;
        public static final int divider_instant_win_list = 0x7f080e17;
        public static final int divider_stamp_card_list = 0x7f080e18;
        public static final int dot_dim = 0x7f080e19;
        public static final int dot_red = 0x7f080e1a;
        public static final int downloading_anim = 0x7f080e1b;
        public static final int ecity_saver_shortcut = 0x7f080e1c;
        public static final int error_icon = 0x7f080e1d;
        public static final int error_icon_2 = 0x7f080e1e;
        public static final int error_icon_dim = 0x7f080e1f;
        public static final int error_icon_dim_2 = 0x7f080e20;
        public static final int exit = 0x7f080e21;
        public static final int exit_bg = 0x7f080e22;
        public static final int exit_default_image = 0x7f080e23;
        public static final int exit_detailicon_hotel = 0x7f080e24;
        public static final int exit_detailicon_leisureshopping = 0x7f080e25;
        public static final int exit_detailicon_majorbuildings = 0x7f080e26;
        public static final int exit_detailicon_publicfacilities = 0x7f080e27;
        public static final int exit_detailicon_publictransport = 0x7f080e28;
        public static final int exit_detailicon_residential = 0x7f080e29;
        public static final int exit_detailicon_school = 0x7f080e2a;
        public static final int facilities_info_full_cn = 0x7f080e2b;
        public static final int facilities_info_full_en = 0x7f080e2c;
        public static final int fare_card_top_blue_bg = 0x7f080e2d;
        public static final int first_last_train_route_change = 0x7f080e2e;
        public static final int first_last_train_route_station = 0x7f080e2f;
        public static final int first_last_train_route_walk = 0x7f080e30;
        public static final int first_last_train_route_walk_2 = 0x7f080e31;
        public static final int first_last_train_time_bg_1 = 0x7f080e32;
        public static final int first_last_train_time_bg_2 = 0x7f080e33;
        public static final int graphic_empty_case_coming_soon = 0x7f080e34;
        public static final int graphic_empty_case_no_bookmark = 0x7f080e35;
        public static final int graphic_empty_case_no_record = 0x7f080e36;
        public static final int graphic_empty_case_no_record_2 = 0x7f080e37;
        public static final int history_icon_mtrmalls = 0x7f080e38;
        public static final int history_icon_poi = 0x7f080e39;
        public static final int history_star = 0x7f080e3a;
        public static final int history_star_dim = 0x7f080e3b;
        public static final int home_banner_img = 0x7f080e3c;
        public static final int home_card_thumbnail_img = 0x7f080e3d;
        public static final int home_card_thumbnail_img2 = 0x7f080e3e;
        public static final int home_page_indicator_off = 0x7f080e3f;
        public static final int home_page_indicator_on = 0x7f080e40;
        public static final int hr_wait_time_icon = 0x7f080e41;
        public static final int ic_play_36dp = 0x7f080e42;
        public static final int ic_pre_loadding = 0x7f080e43;
        public static final int ic_refresh_black_24dp = 0x7f080e44;
        public static final int icon_airport_express = 0x7f080e45;
        public static final int icon_alert_long_press = 0x7f080e46;
        public static final int icon_alert_no_network = 0x7f080e47;
        public static final int icon_alert_no_route = 0x7f080e48;
        public static final int icon_alert_reroute = 0x7f080e49;
        public static final int icon_app_dl = 0x7f080e4a;
        public static final int icon_arrow_down_dark_grey = 0x7f080e4b;
        public static final int icon_arrow_up = 0x7f080e4c;
        public static final int icon_barrier_free = 0x7f080e4d;
        public static final int icon_bus_citybus = 0x7f080e4e;
        public static final int icon_bus_first_bus = 0x7f080e4f;
        public static final int icon_bus_kmb = 0x7f080e50;
        public static final int icon_bus_mtr_bus = 0x7f080e51;
        public static final int icon_bus_new_lantao_bus = 0x7f080e52;
        public static final int icon_bus_routes_fares = 0x7f080e53;
        public static final int icon_checkmark = 0x7f080e54;
        public static final int icon_default_small_logo = 0x7f080e55;
        public static final int icon_dialog_done = 0x7f080e56;
        public static final int icon_dialog_failed = 0x7f080e57;
        public static final int icon_easy_finder = 0x7f080e58;
        public static final int icon_easy_finder_cn = 0x7f080e59;
        public static final int icon_exit_info = 0x7f080e5a;
        public static final int icon_fail = 0x7f080e5b;
        public static final int icon_fail_na = 0x7f080e5c;
        public static final int icon_first_last_train_en = 0x7f080e5d;
        public static final int icon_first_last_train_tc = 0x7f080e5e;
        public static final int icon_function_transport_mtr_ticket = 0x7f080e5f;
        public static final int icon_header_settings_white = 0x7f080e60;
        public static final int icon_lift_off = 0x7f080e61;
        public static final int icon_lift_on = 0x7f080e62;
        public static final int icon_lightrail_routes_fares = 0x7f080e63;
        public static final int icon_map_mark_green = 0x7f080e64;
        public static final int icon_map_mark_green_2 = 0x7f080e65;
        public static final int icon_map_mark_red = 0x7f080e66;
        public static final int icon_map_mark_red_2 = 0x7f080e67;
        public static final int icon_minibus_green = 0x7f080e68;
        public static final int icon_mtr_process_soon = 0x7f080e69;
        public static final int icon_nav_collapse = 0x7f080e6a;
        public static final int icon_nav_expand = 0x7f080e6b;
        public static final int icon_nav_list_arrow_down = 0x7f080e6c;
        public static final int icon_nav_list_arrow_up = 0x7f080e6d;
        public static final int icon_navi_arrived = 0x7f080e6e;
        public static final int icon_navi_bypassed = 0x7f080e6f;
        public static final int icon_navi_escalator = 0x7f080e70;
        public static final int icon_navi_left = 0x7f080e71;
        public static final int icon_navi_lift = 0x7f080e72;
        public static final int icon_navi_right = 0x7f080e73;
        public static final int icon_navi_stair = 0x7f080e74;
        public static final int icon_navi_straight = 0x7f080e75;
        public static final int icon_navi_wrongway = 0x7f080e76;
        public static final int icon_newsfeed_button_liked = 0x7f080e77;
        public static final int icon_no_signal = 0x7f080e78;
        public static final int icon_notification = 0x7f080e79;
        public static final int icon_octopus = 0x7f080e7a;
        public static final int icon_others_number_picker_add = 0x7f080e7b;
        public static final int icon_profile_setting_scan = 0x7f080e7c;
        public static final int icon_quick_off = 0x7f080e7d;
        public static final int icon_quick_on = 0x7f080e7e;
        public static final int icon_routes_fares = 0x7f080e7f;
        public static final int icon_search_history = 0x7f080e80;
        public static final int icon_search_result_exit = 0x7f080e81;
        public static final int icon_search_result_facilities = 0x7f080e82;
        public static final int icon_search_result_landmark = 0x7f080e83;
        public static final int icon_search_result_platform = 0x7f080e84;
        public static final int icon_search_result_shops = 0x7f080e85;
        public static final int icon_search_result_station = 0x7f080e86;
        public static final int icon_share_location_off = 0x7f080e87;
        public static final int icon_share_location_on = 0x7f080e88;
        public static final int icon_station_facilities = 0x7f080e89;
        public static final int icon_ticket_purchase = 0x7f080e8a;
        public static final int icon_ticket_suggestion = 0x7f080e8b;
        public static final int icon_tml_stamp_active_full = 0x7f080e8c;
        public static final int icon_tml_stamp_active_half = 0x7f080e8d;
        public static final int icon_tml_stamp_dim = 0x7f080e8e;
        public static final int icon_tourist_info = 0x7f080e8f;
        public static final int icon_traffic_news = 0x7f080e90;
        public static final int lorvelia_cat_hi = 0x7f080e91;
        public static final int lorvelia_cat_mi = 0x7f080e92;
        public static final int lorvelia_cat_sa = 0x7f080e93;
        public static final int lorvelia_cat_vi = 0x7f080e94;
        public static final int lorvelia_notice_popover_top = 0x7f080e95;
        public static final int lr_info_line_marker_615_2 = 0x7f080e96;
        public static final int lr_info_line_marker_615p = 0x7f080e97;
        public static final int lr_info_line_marker_615p_2 = 0x7f080e98;
        public static final int lr_info_line_marker_705 = 0x7f080e99;
        public static final int lr_info_line_marker_705_2 = 0x7f080e9a;
        public static final int lr_info_line_marker_706 = 0x7f080e9b;
        public static final int lr_info_line_marker_706_2 = 0x7f080e9c;
        public static final int lr_info_line_marker_751 = 0x7f080e9d;
        public static final int lr_info_line_marker_751_2 = 0x7f080e9e;
        public static final int lr_info_line_marker_761p = 0x7f080e9f;
        public static final int lr_info_line_marker_761p_2 = 0x7f080ea0;
        public static final int lr_line_marker_505 = 0x7f080ea1;
        public static final int lr_line_marker_507 = 0x7f080ea2;
        public static final int lr_line_marker_610 = 0x7f080ea3;
        public static final int lr_line_marker_614 = 0x7f080ea4;
        public static final int lr_line_marker_614p = 0x7f080ea5;
        public static final int lr_line_marker_615 = 0x7f080ea6;
        public static final int lr_line_marker_615p = 0x7f080ea7;
        public static final int lr_line_marker_705 = 0x7f080ea8;
        public static final int lr_line_marker_706 = 0x7f080ea9;
        public static final int lr_line_marker_751 = 0x7f080eaa;
        public static final int lr_line_marker_761p = 0x7f080eab;
        public static final int lr_main_change_systemmap_btn_lr = 0x7f080eac;
        public static final int lr_main_change_systemmap_btn_mtr = 0x7f080ead;
        public static final int lr_route_stop_point_l = 0x7f080eae;
        public static final int lr_route_stop_point_l_2 = 0x7f080eaf;
        public static final int lr_route_stop_point_l_3 = 0x7f080eb0;
        public static final int lr_route_stop_point_s = 0x7f080eb1;
        public static final int lr_route_summary_attention_icon = 0x7f080eb2;
        public static final int lr_search_list = 0x7f080eb3;
        public static final int lr_txtsearch_tab_left_150_off = 0x7f080eb4;
        public static final int lr_txtsearch_tab_left_150_on = 0x7f080eb5;
        public static final int lr_txtsearch_tab_right_150_off = 0x7f080eb6;
        public static final int lr_txtsearch_tab_right_150_on = 0x7f080eb7;
        public static final int lrl_no_505 = 0x7f080eb8;
        public static final int lrl_no_507 = 0x7f080eb9;
        public static final int lrl_no_610 = 0x7f080eba;
        public static final int lrl_no_614 = 0x7f080ebb;
        public static final int lrl_no_614p = 0x7f080ebc;
        public static final int lrl_no_615 = 0x7f080ebd;
        public static final int lrl_no_615p = 0x7f080ebe;
        public static final int lrl_no_705 = 0x7f080ebf;
        public static final int lrl_no_706 = 0x7f080ec0;
        public static final int lrl_no_751 = 0x7f080ec1;
        public static final int lrl_no_761p = 0x7f080ec2;
        public static final int ls_btn_baby_blue_off_left_round_edge = 0x7f080ec3;
        public static final int ls_btn_baby_blue_off_right_round_edge = 0x7f080ec4;
        public static final int ls_btn_baby_blue_on_left_round_edge = 0x7f080ec5;
        public static final int ls_btn_baby_blue_on_right_round_edge = 0x7f080ec6;
        public static final int ls_button_payment = 0x7f080ec7;
        public static final int ls_button_solid_dark = 0x7f080ec8;
        public static final int ls_card_header_left_selector = 0x7f080ec9;
        public static final int ls_card_header_right_selector = 0x7f080eca;
        public static final int ls_con_card_header = 0x7f080ecb;
        public static final int ls_disable_button_payment = 0x7f080ecc;
        public static final int ls_image_overlay = 0x7f080ecd;
        public static final int ls_news_feed_reactions_background = 0x7f080ece;
        public static final int ls_orange_card_header = 0x7f080ecf;
        public static final int ls_profile_cell = 0x7f080ed0;
        public static final int lucky_draw_anim = 0x7f080ed1;
        public static final int mappin_from = 0x7f080ed2;
        public static final int mappin_hotel = 0x7f080ed3;
        public static final int mappin_lorvelia = 0x7f080ed4;
        public static final int mappin_mtrmalls = 0x7f080ed5;
        public static final int mappin_to = 0x7f080ed6;
        public static final int mapview_tabbar_gm_off = 0x7f080ed7;
        public static final int mapview_tabbar_gm_off_2 = 0x7f080ed8;
        public static final int mapview_tabbar_gm_on = 0x7f080ed9;
        public static final int mapview_tabbar_gm_on_2 = 0x7f080eda;
        public static final int mapview_tabbar_hr_off = 0x7f080edb;
        public static final int mapview_tabbar_hr_off_2 = 0x7f080edc;
        public static final int mapview_tabbar_hr_on = 0x7f080edd;
        public static final int mapview_tabbar_hr_on_2 = 0x7f080ede;
        public static final int mapview_tabbar_lr_off = 0x7f080edf;
        public static final int mapview_tabbar_lr_off_2 = 0x7f080ee0;
        public static final int mapview_tabbar_lr_on = 0x7f080ee1;
        public static final int mapview_tabbar_lr_on_2 = 0x7f080ee2;
        public static final int mc_edittext_bottom_line = 0x7f080ee3;
        public static final int mc_registration_promo_banner = 0x7f080ee4;
        public static final int mc_rounded_white_bg = 0x7f080ee5;
        public static final int mtr_ael_btn_districts = 0x7f080ee6;
        public static final int mtr_ael_btn_hotel = 0x7f080ee7;
        public static final int mtr_attraction_default = 0x7f080ee8;
        public static final int mtr_banner_320 = 0x7f080ee9;
        public static final int mtr_banner_360 = 0x7f080eea;
        public static final int mtr_banner_chi_360 = 0x7f080eeb;
        public static final int mtr_banner_eng_360 = 0x7f080eec;
        public static final int mtr_bkmark_icon_attraction = 0x7f080eed;
        public static final int mtr_bkmark_icon_lr = 0x7f080eee;
        public static final int mtr_bkmark_icon_lrhr = 0x7f080eef;
        public static final int mtr_bus_txtsearch_tab_left_off = 0x7f080ef0;
        public static final int mtr_bus_txtsearch_tab_left_on = 0x7f080ef1;
        public static final int mtr_bus_txtsearch_tab_right_off = 0x7f080ef2;
        public static final int mtr_bus_txtsearch_tab_right_on = 0x7f080ef3;
        public static final int mtr_jp_route_fare_mtr_middle_2 = 0x7f080ef4;
        public static final int mtr_jp_route_icon_bs_off = 0x7f080ef5;
        public static final int mtr_jp_route_icon_bs_off_2 = 0x7f080ef6;
        public static final int mtr_listsearch_tab_aes_left_150_off = 0x7f080ef7;
        public static final int mtr_listsearch_tab_aes_left_150_on = 0x7f080ef8;
        public static final int mtr_listsearch_tab_aes_right_150_off = 0x7f080ef9;
        public static final int mtr_listsearch_tab_aes_right_150_on = 0x7f080efa;
        public static final int mtr_listsearch_tab_contact_left_100_off = 0x7f080efb;
        public static final int mtr_listsearch_tab_contact_left_100_on = 0x7f080efc;
        public static final int mtr_listsearch_tab_contact_mid_100_off = 0x7f080efd;
        public static final int mtr_listsearch_tab_contact_mid_100_on = 0x7f080efe;
        public static final int mtr_listsearch_tab_contact_right_100_off = 0x7f080eff;
        public static final int mtr_listsearch_tab_contact_right_100_on = 0x7f080f00;
        public static final int mtr_listsearch_tab_exit_left_150_off = 0x7f080f01;
        public static final int mtr_listsearch_tab_exit_left_150_on = 0x7f080f02;
        public static final int mtr_listsearch_tab_exit_right_150_off = 0x7f080f03;
        public static final int mtr_listsearch_tab_exit_right_150_on = 0x7f080f04;
        public static final int mtr_listsearch_tab_lorvelia_left_100_off = 0x7f080f05;
        public static final int mtr_listsearch_tab_lorvelia_left_100_on = 0x7f080f06;
        public static final int mtr_listsearch_tab_lorvelia_mid_100_off = 0x7f080f07;
        public static final int mtr_listsearch_tab_lorvelia_mid_100_on = 0x7f080f08;
        public static final int mtr_listsearch_tab_lorvelia_right_100_off = 0x7f080f09;
        public static final int mtr_listsearch_tab_lorvelia_right_100_on = 0x7f080f0a;
        public static final int mtr_listsearch_tab_shop_left_100_off = 0x7f080f0b;
        public static final int mtr_listsearch_tab_shop_left_100_on = 0x7f080f0c;
        public static final int mtr_listsearch_tab_shop_mid_100_off = 0x7f080f0d;
        public static final int mtr_listsearch_tab_shop_mid_100_on = 0x7f080f0e;
        public static final int mtr_listsearch_tab_shop_right_100_off = 0x7f080f0f;
        public static final int mtr_listsearch_tab_shop_right_100_on = 0x7f080f10;
        public static final int mtr_listsearch_tab_station_left_100_off = 0x7f080f11;
        public static final int mtr_listsearch_tab_station_left_100_on = 0x7f080f12;
        public static final int mtr_listsearch_tab_station_mid_100_off = 0x7f080f13;
        public static final int mtr_listsearch_tab_station_mid_100_on = 0x7f080f14;
        public static final int mtr_listsearch_tab_station_right_100_off = 0x7f080f15;
        public static final int mtr_listsearch_tab_station_right_100_on = 0x7f080f16;
        public static final int mtr_mappin_general = 0x7f080f17;
        public static final int mtr_push_icon_white = 0x7f080f18;
        public static final int mtr_push_setting_line_marked_ael = 0x7f080f19;
        public static final int mtr_push_setting_line_marked_ael_2 = 0x7f080f1a;
        public static final int mtr_push_setting_line_marked_drl = 0x7f080f1b;
        public static final int mtr_push_setting_line_marked_drl_2 = 0x7f080f1c;
        public static final int mtr_push_setting_line_marked_erl = 0x7f080f1d;
        public static final int mtr_push_setting_line_marked_erl_2 = 0x7f080f1e;
        public static final int mtr_push_setting_line_marked_hsr = 0x7f080f1f;
        public static final int mtr_push_setting_line_marked_hsr_2 = 0x7f080f20;
        public static final int mtr_push_setting_line_marked_isl = 0x7f080f21;
        public static final int mtr_push_setting_line_marked_isl_2 = 0x7f080f22;
        public static final int mtr_push_setting_line_marked_ktl = 0x7f080f23;
        public static final int mtr_push_setting_line_marked_ktl_2 = 0x7f080f24;
        public static final int mtr_push_setting_line_marked_lr = 0x7f080f25;
        public static final int mtr_push_setting_line_marked_lr_2 = 0x7f080f26;
        public static final int mtr_push_setting_line_marked_mol = 0x7f080f27;
        public static final int mtr_push_setting_line_marked_sil = 0x7f080f28;
        public static final int mtr_push_setting_line_marked_sil_2 = 0x7f080f29;
        public static final int mtr_push_setting_line_marked_tcl = 0x7f080f2a;
        public static final int mtr_push_setting_line_marked_tcl_2 = 0x7f080f2b;
        public static final int mtr_push_setting_line_marked_tkl = 0x7f080f2c;
        public static final int mtr_push_setting_line_marked_tkl_2 = 0x7f080f2d;
        public static final int mtr_push_setting_line_marked_tml = 0x7f080f2e;
        public static final int mtr_push_setting_line_marked_tml_2 = 0x7f080f2f;
        public static final int mtr_push_setting_line_marked_twl = 0x7f080f30;
        public static final int mtr_push_setting_line_marked_twl_2 = 0x7f080f31;
        public static final int mtr_push_setting_line_marked_wrl = 0x7f080f32;
        public static final int mtr_ti_banner_nsl = 0x7f080f33;
        public static final int mtr_ti_banner_tml1 = 0x7f080f34;
        public static final int mtr_ti_banner_tml2 = 0x7f080f35;
        public static final int mtr_tnc_checkbox_tick = 0x7f080f36;
        public static final int mtr_topbar_icon_bkmark_add_black = 0x7f080f37;
        public static final int mtr_topbar_icon_bkmark_add_white = 0x7f080f38;
        public static final int mtr_topbar_icon_bkmark_added = 0x7f080f39;
        public static final int mtr_topbar_icon_bkmark_added_2 = 0x7f080f3a;
        public static final int mtr_topbar_icon_new_bkmark_added = 0x7f080f3b;
        public static final int mtr_topbar_icon_share_off_black = 0x7f080f3c;
        public static final int mtr_topbar_icon_share_white = 0x7f080f3d;
        public static final int mtr_txtsearch_btn_reset = 0x7f080f3e;
        public static final int mtripad_topbar_icon_location = 0x7f080f3f;
        public static final int mtripad_topbar_icon_menu_gray = 0x7f080f40;
        public static final int mtrmalls_default_image = 0x7f080f41;
        public static final int mtrmalls_logo = 0x7f080f42;
        public static final int mtrmob_app_icon = 0x7f080f43;
        public static final int nav_btn_back_black = 0x7f080f44;
        public static final int nav_btn_back_white = 0x7f080f45;
        public static final int nav_btn_close_black = 0x7f080f46;
        public static final int navbar_btn_back = 0x7f080f47;
        public static final int navbar_btn_close = 0x7f080f48;
        public static final int navbar_btn_more = 0x7f080f49;
        public static final int navbar_btn_mtrhome = 0x7f080f4a;
        public static final int navbar_mtrclub_logo = 0x7f080f4b;
        public static final int nearby_station_hr = 0x7f080f4c;
        public static final int nearby_station_lr = 0x7f080f4d;
        public static final int no_image = 0x7f080f4e;
        public static final int no_image_small = 0x7f080f4f;
        public static final int nsl_banner_animation_en = 0x7f080f50;
        public static final int nsl_banner_animation_tc = 0x7f080f51;
        public static final int number_1_on_2 = 0x7f080f52;
        public static final int number_2_off_2 = 0x7f080f53;
        public static final int number_2_on_2 = 0x7f080f54;
        public static final int number_3_off_2 = 0x7f080f55;
        public static final int number_3_on_2 = 0x7f080f56;
        public static final int number_4_off_2 = 0x7f080f57;
        public static final int number_4_on_2 = 0x7f080f58;
        public static final int number_picker_add = 0x7f080f59;
        public static final int number_picker_add_grey = 0x7f080f5a;
        public static final int number_picker_minus = 0x7f080f5b;
        public static final int number_picker_minus_grey = 0x7f080f5c;
        public static final int outdoor_indicator = 0x7f080f5d;
        public static final int outline_building = 0x7f080f5e;
        public static final int p2p_history_bg_off = 0x7f080f5f;
        public static final int p2p_history_bg_on = 0x7f080f60;
        public static final int p2p_lr_bg_off = 0x7f080f61;
        public static final int p2p_lr_bg_on = 0x7f080f62;
        public static final int p2p_mtr_bg_off = 0x7f080f63;
        public static final int p2p_mtr_bg_on = 0x7f080f64;
        public static final int p2pjp_popup_bottom_left = 0x7f080f65;
        public static final int p2pjp_popup_bottom_left_2 = 0x7f080f66;
        public static final int p2pjp_popup_bottom_left_short = 0x7f080f67;
        public static final int p2pjp_popup_bottom_lr_left = 0x7f080f68;
        public static final int p2pjp_popup_bottom_lr_right = 0x7f080f69;
        public static final int p2pjp_popup_bottom_right = 0x7f080f6a;
        public static final int p2pjp_popup_bottom_right_2 = 0x7f080f6b;
        public static final int p2pjp_popup_bottom_right_short = 0x7f080f6c;
        public static final int p2pjp_popup_top_left = 0x7f080f6d;
        public static final int p2pjp_popup_top_left_2 = 0x7f080f6e;
        public static final int p2pjp_popup_top_left_short = 0x7f080f6f;
        public static final int p2pjp_popup_top_lr_left = 0x7f080f70;
        public static final int p2pjp_popup_top_lr_right = 0x7f080f71;
        public static final int p2pjp_popup_top_right = 0x7f080f72;
        public static final int p2pjp_popup_top_right_2 = 0x7f080f73;
        public static final int p2pjp_popup_top_right_short = 0x7f080f74;
        public static final int p2pjp_primary_button2 = 0x7f080f75;
        public static final int p2pjp_route_summary_detail_btn = 0x7f080f76;
        public static final int p2pjp_view_route_hr_exit_shape = 0x7f080f77;
        public static final int passcode_input_bg = 0x7f080f78;
        public static final int passcode_input_bg_wrong = 0x7f080f79;
        public static final int pin = 0x7f080f7a;
        public static final int pmp_nav_tutorial_text_cn_p1 = 0x7f080f7b;
        public static final int pmp_nav_tutorial_text_cn_p2 = 0x7f080f7c;
        public static final int pmp_nav_tutorial_text_cn_p4 = 0x7f080f7d;
        public static final int pmp_nav_tutorial_text_cn_p5 = 0x7f080f7e;
        public static final int pmp_nav_tutorial_text_en_p1 = 0x7f080f7f;
        public static final int pmp_nav_tutorial_text_en_p2 = 0x7f080f80;
        public static final int pmp_nav_tutorial_text_en_p4 = 0x7f080f81;
        public static final int pmp_nav_tutorial_text_en_p5 = 0x7f080f82;
        public static final int pmp_tutorial_p3_anim_cn = 0x7f080f83;
        public static final int pmp_tutorial_p3_anim_en = 0x7f080f84;
        public static final int ptn_button_solid = 0x7f080f85;
        public static final int rectangle_3_cn = 0x7f080f86;
        public static final int rectangle_3_en = 0x7f080f87;
        public static final int refresh_btn = 0x7f080f88;
        public static final int rttp_route_trafficnew_3 = 0x7f080f89;
        public static final int search_bar_input_background = 0x7f080f8a;
        public static final int search_bar_input_background1 = 0x7f080f8b;
        public static final int search_title_exit = 0x7f080f8c;
        public static final int search_title_map = 0x7f080f8d;
        public static final int self_earn_earn = 0x7f080f8e;
        public static final int self_earn_redemption = 0x7f080f8f;
        public static final int ser_hr_table_bottom = 0x7f080f90;
        public static final int service_time_dark = 0x7f080f91;
        public static final int service_time_footer_dark_32px = 0x7f080f92;
        public static final int service_time_footer_light_32px = 0x7f080f93;
        public static final int service_time_light = 0x7f080f94;
        public static final int setting_item_bg_disabled = 0x7f080f95;
        public static final int setting_item_bg_normal = 0x7f080f96;
        public static final int setting_notification_list = 0x7f080f97;
        public static final int shape_alipay_ticket_card_header_corner = 0x7f080f98;
        public static final int shape_indicator_green_dot = 0x7f080f99;
        public static final int shape_indicator_red_dot = 0x7f080f9a;
        public static final int shape_mtr_adult_ticket_card_header_cornner = 0x7f080f9b;
        public static final int shape_mtr_concessary_ticket_card_header_cornner = 0x7f080f9c;
        public static final int shape_mtr_free_ride_ticket_card_header_corner = 0x7f080f9d;
        public static final int shape_point_green = 0x7f080f9e;
        public static final int shape_point_red = 0x7f080f9f;
        public static final int shape_ticket_card_bottom_corner_hr_adult = 0x7f080fa0;
        public static final int shape_ticket_card_bottom_corner_hr_consessionary = 0x7f080fa1;
        public static final int shape_ticket_card_bottom_corner_hr_free_ride = 0x7f080fa2;
        public static final int shape_ticket_card_header_corner = 0x7f080fa3;
        public static final int shape_ticket_card_header_corner_open = 0x7f080fa4;
        public static final int shop_default_image = 0x7f080fa5;
        public static final int shortcut_malls_about_us = 0x7f080fa6;
        public static final int shortcut_malls_dining_directory = 0x7f080fa7;
        public static final int shortcut_malls_offers = 0x7f080fa8;
        public static final int shortcut_malls_parking = 0x7f080fa9;
        public static final int shortcut_malls_shopping_directory = 0x7f080faa;
        public static final int shortcut_ride_ael = 0x7f080fab;
        public static final int shortcut_ride_tourist_info = 0x7f080fac;
        public static final int shortcut_shops_banks = 0x7f080fad;
        public static final int shortcut_shops_convenience = 0x7f080fae;
        public static final int shortcut_shops_fashion = 0x7f080faf;
        public static final int shortcut_shops_food_beverage = 0x7f080fb0;
        public static final int shortcut_shops_home_living_goods = 0x7f080fb1;
        public static final int shortcut_shops_others = 0x7f080fb2;
        public static final int station_cat_einstant = 0x7f080fb3;
        public static final int station_cat_faresavers = 0x7f080fb4;
        public static final int station_cat_icentre = 0x7f080fb5;
        public static final int station_cat_postboxes = 0x7f080fb6;
        public static final int station_cat_toilets = 0x7f080fb7;
        public static final int station_cat_wifi = 0x7f080fb8;
        public static final int status_accepted = 0x7f080fb9;
        public static final int status_bar_icon = 0x7f080fba;
        public static final int status_declined = 0x7f080fbb;
        public static final int status_pending = 0x7f080fbc;
        public static final int steppers_finish_on = 0x7f080fbd;
        public static final int swire_pin = 0x7f080fbe;
        public static final int ticket_purchase_default = 0x7f080fbf;
        public static final int ticket_tourist_default = 0x7f080fc0;
        public static final int top_bar_btn_add_to_bkmark = 0x7f080fc1;
        public static final int top_bar_btn_add_to_bkmark_2 = 0x7f080fc2;
        public static final int top_bar_btn_hideall = 0x7f080fc3;
        public static final int top_bar_btn_hideall_2 = 0x7f080fc4;
        public static final int top_bar_btn_listview = 0x7f080fc5;
        public static final int top_bar_btn_mapview = 0x7f080fc6;
        public static final int top_bar_btn_new_add_to_bkmark = 0x7f080fc7;
        public static final int top_bar_btn_showall = 0x7f080fc8;
        public static final int top_bar_btn_showall_2 = 0x7f080fc9;
        public static final int top_bar_btn_systemmap = 0x7f080fca;
        public static final int top_bar_jp = 0x7f080fcb;
        public static final int top_bar_setting = 0x7f080fcc;
        public static final int touchid_alert_icon_fail_aos = 0x7f080fcd;
        public static final int touchid_alert_icon_pass_aos = 0x7f080fce;
        public static final int v3_icon_collection_current = 0x7f080fcf;
        public static final int v3_icon_contact_us_general_fix = 0x7f080fd0;
        public static final int v3_icon_contact_us_general_phone = 0x7f080fd1;
        public static final int v3_icon_contact_us_general_web = 0x7f080fd2;
        public static final int v3_icon_copy = 0x7f080fd3;
        public static final int v3_icon_dialog_out_hk = 0x7f080fd4;
        public static final int v3_icon_edit_biometric = 0x7f080fd5;
        public static final int v3_icon_floating_btn_close = 0x7f080fd6;
        public static final int v3_icon_free_no_ticket = 0x7f080fd7;
        public static final int v3_icon_free_no_ticket_big = 0x7f080fd8;
        public static final int v3_icon_free_ticket = 0x7f080fd9;
        public static final int v3_icon_free_ticket_big = 0x7f080fda;
        public static final int v3_icon_function_transport_ttp = 0x7f080fdb;
        public static final int v3_icon_green_check_mark = 0x7f080fdc;
        public static final int v3_icon_header_help = 0x7f080fdd;
        public static final int v3_icon_header_ticket_history = 0x7f080fde;
        public static final int v3_icon_home = 0x7f080fdf;
        public static final int v3_icon_home_selectd = 0x7f080fe0;
        public static final int v3_icon_homepage_all_tools = 0x7f080fe1;
        public static final int v3_icon_homepage_banner_msg_badge = 0x7f080fe2;
        public static final int v3_icon_homepage_banner_msg_mtr_point = 0x7f080fe3;
        public static final int v3_icon_homepage_banner_msg_octopus = 0x7f080fe4;
        public static final int v3_icon_homepage_bookmark = 0x7f080fe5;
        public static final int v3_icon_homepage_document = 0x7f080fe6;
        public static final int v3_icon_homepage_link_ocl = 0x7f080fe7;
        public static final int v3_icon_homepage_mobility_card_location = 0x7f080fe8;
        public static final int v3_icon_homepage_mobility_suggest_route = 0x7f080fe9;
        public static final int v3_icon_homepage_my_ticket = 0x7f080fea;
        public static final int v3_icon_homepage_refresh = 0x7f080feb;
        public static final int v3_icon_homepage_register_member = 0x7f080fec;
        public static final int v3_icon_homepage_route_msg_end_service = 0x7f080fed;
        public static final int v3_icon_homepage_route_msg_facility = 0x7f080fee;
        public static final int v3_icon_homepage_route_msg_last_train = 0x7f080fef;
        public static final int v3_icon_homepage_smart_travel = 0x7f080ff0;
        public static final int v3_icon_homepage_station_info = 0x7f080ff1;
        public static final int v3_icon_homepage_traffic_new = 0x7f080ff2;
        public static final int v3_icon_instant_win_draw_points = 0x7f080ff3;
        public static final int v3_icon_instant_win_list_empty = 0x7f080ff4;
        public static final int v3_icon_instant_win_no_winner = 0x7f080ff5;
        public static final int v3_icon_latest_newsfeed_error = 0x7f080ff6;
        public static final int v3_icon_main_menu_estore = 0x7f080ff7;
        public static final int v3_icon_main_menu_home = 0x7f080ff8;
        public static final int v3_icon_main_menu_mall = 0x7f080ff9;
        public static final int v3_icon_main_menu_point = 0x7f080ffa;
        public static final int v3_icon_main_menu_ride = 0x7f080ffb;
        public static final int v3_icon_mtr_mall_bookmark_normal = 0x7f080ffc;
        public static final int v3_icon_mtr_mall_bookmarked = 0x7f080ffd;
        public static final int v3_icon_mtr_mall_logo = 0x7f080ffe;
        public static final int v3_icon_mtr_point_square = 0x7f080fff;
        public static final int v3_icon_nearby_newsfeed_error = 0x7f081000;
        public static final int v3_icon_new_default_image = 0x7f081001;
        public static final int v3_icon_news_feed_detail_page_ttp_go = 0x7f081002;
        public static final int v3_icon_newsfeed_bookmark_empty_data = 0x7f081003;
        public static final int v3_icon_newsfeed_bookmark_normal = 0x7f081004;
        public static final int v3_icon_newsfeed_bookmarked = 0x7f081005;
        public static final int v3_icon_newsfeed_detail_page_bookmark_normal = 0x7f081006;
        public static final int v3_icon_newsfeed_detail_page_bookmarked = 0x7f081007;
        public static final int v3_icon_newsfeed_detail_page_share = 0x7f081008;
        public static final int v3_icon_newsfeed_like_normal = 0x7f081009;
        public static final int v3_icon_newsfeed_liked = 0x7f08100a;
        public static final int v3_icon_newsfeed_nearby_filter = 0x7f08100b;
        public static final int v3_icon_newsfeed_nearby_no_localtion = 0x7f08100c;
        public static final int v3_icon_newsfeed_share = 0x7f08100d;
        public static final int v3_icon_no_network_error = 0x7f08100e;
        public static final int v3_icon_office = 0x7f08100f;
        public static final int v3_icon_office_selectd = 0x7f081010;
        public static final int v3_icon_passenger_servicesicon = 0x7f081011;
        public static final int v3_icon_password_cross = 0x7f081012;
        public static final int v3_icon_password_tick = 0x7f081013;
        public static final int v3_icon_password_wrong = 0x7f081014;
        public static final int v3_icon_pay_green = 0x7f081015;
        public static final int v3_icon_pay_red = 0x7f081016;
        public static final int v3_icon_phone = 0x7f081017;
        public static final int v3_icon_profile_update_indicator = 0x7f081018;
        public static final int v3_icon_ptfss_confirm = 0x7f081019;
        public static final int v3_icon_red_error = 0x7f08101a;
        public static final int v3_icon_right_arrow_square = 0x7f08101b;
        public static final int v3_icon_search_blue = 0x7f08101c;
        public static final int v3_icon_setting_tick = 0x7f08101d;
        public static final int v3_icon_settings_off = 0x7f08101e;
        public static final int v3_icon_settings_on = 0x7f08101f;
        public static final int v3_icon_shop_evoucher = 0x7f081020;
        public static final int v3_icon_shop_location = 0x7f081021;
        public static final int v3_icon_shop_voucher = 0x7f081022;
        public static final int v3_icon_sj = 0x7f081023;
        public static final int v3_icon_station_closed_big_2 = 0x7f081024;
        public static final int v3_icon_station_node = 0x7f081025;
        public static final int v3_icon_tapbar_facebook_share = 0x7f081026;
        public static final int v3_icon_tapbar_instagram_share = 0x7f081027;
        public static final int v3_icon_tick = 0x7f081028;
        public static final int v3_icon_ticketdetails_ael = 0x7f081029;
        public static final int v3_icon_top_bar_back = 0x7f08102a;
        public static final int v3_icon_top_bar_close = 0x7f08102b;
        public static final int v3_icon_top_bar_search = 0x7f08102c;
        public static final int v3_icon_top_bar_setting = 0x7f08102d;
        public static final int v3_icon_traffic_news_alert = 0x7f08102e;
        public static final int v3_icon_traffic_news_typhoon = 0x7f08102f;
        public static final int v3_image_error = 0x7f081030;
        public static final int v3_in_app_home_tutorial_cn_p1 = 0x7f081031;
        public static final int v3_in_app_home_tutorial_cn_p2 = 0x7f081032;
        public static final int v3_in_app_home_tutorial_cn_p3 = 0x7f081033;
        public static final int v3_in_app_home_tutorial_cn_p4 = 0x7f081034;
        public static final int v3_in_app_home_tutorial_en_p1 = 0x7f081035;
        public static final int v3_in_app_home_tutorial_en_p2 = 0x7f081036;
        public static final int v3_in_app_home_tutorial_en_p3 = 0x7f081037;
        public static final int v3_in_app_home_tutorial_en_p4 = 0x7f081038;
        public static final int v3_in_app_ttp_tutorial_cn_p1 = 0x7f081039;
        public static final int v3_in_app_ttp_tutorial_cn_p2 = 0x7f08103a;
        public static final int v3_in_app_ttp_tutorial_cn_p3 = 0x7f08103b;
        public static final int v3_in_app_ttp_tutorial_en_p1 = 0x7f08103c;
        public static final int v3_in_app_ttp_tutorial_en_p2 = 0x7f08103d;
        public static final int v3_in_app_ttp_tutorial_en_p3 = 0x7f08103e;
        public static final int v3_line_ael_point = 0x7f08103f;
        public static final int v3_line_drl_point = 0x7f081040;
        public static final int v3_line_eal_point = 0x7f081041;
        public static final int v3_line_isl_point = 0x7f081042;
        public static final int v3_line_ktl_point = 0x7f081043;
        public static final int v3_line_sil_point = 0x7f081044;
        public static final int v3_line_tcl_point = 0x7f081045;
        public static final int v3_line_tkl_point = 0x7f081046;
        public static final int v3_line_tml_point = 0x7f081047;
        public static final int v3_line_twl_point = 0x7f081048;
        public static final int v3_location_gps = 0x7f081049;
        public static final int v3_location_none_gps = 0x7f08104a;
        public static final int v3_location_search_clear = 0x7f08104b;
        public static final int v3_loyalty_card_default = 0x7f08104c;
        public static final int v3_loyalty_home_edit_icon = 0x7f08104d;
        public static final int v3_loyalty_home_info_icon = 0x7f08104e;
        public static final int v3_loyalty_home_mail_icon = 0x7f08104f;
        public static final int v3_loyalty_item_badge = 0x7f081050;
        public static final int v3_loyalty_item_earn_point = 0x7f081051;
        public static final int v3_loyalty_item_game = 0x7f081052;
        public static final int v3_loyalty_item_instant_win = 0x7f081053;
        public static final int v3_loyalty_item_promotion = 0x7f081054;
        public static final int v3_loyalty_item_redeem = 0x7f081055;
        public static final int v3_loyalty_item_reward = 0x7f081056;
        public static final int v3_loyalty_item_stamp = 0x7f081057;
        public static final int v3_lr_down_crow = 0x7f081058;
        public static final int v3_lr_next_train_icon = 0x7f081059;
        public static final int v3_lr_up_crow = 0x7f08105a;
        public static final int v3_ls_button_payment = 0x7f08105b;
        public static final int v3_ls_disable_button_payment = 0x7f08105c;
        public static final int v3_market_barrier_icon = 0x7f08105d;
        public static final int v3_month_filter_tick = 0x7f08105e;
        public static final int v3_mtr_coin = 0x7f08105f;
        public static final int v3_mtr_topbar_icon_bkmark_added_2 = 0x7f081060;
        public static final int v3_nearby_location_enable = 0x7f081061;
        public static final int v3_no_record_icon = 0x7f081062;
        public static final int v3_non_login_badge_1 = 0x7f081063;
        public static final int v3_non_login_badge_2 = 0x7f081064;
        public static final int v3_non_login_badge_3 = 0x7f081065;
        public static final int v3_number_picker_add = 0x7f081066;
        public static final int v3_number_picker_add_grey = 0x7f081067;
        public static final int v3_number_picker_minus = 0x7f081068;
        public static final int v3_number_picker_minus_grey = 0x7f081069;
        public static final int v3_octopus_input_background = 0x7f08106a;
        public static final int v3_octopus_input_error_background = 0x7f08106b;
        public static final int v3_octopus_input_on_focus_background = 0x7f08106c;
        public static final int v3_qr_icon = 0x7f08106d;
        public static final int v3_red_oval = 0x7f08106e;
        public static final int v3_red_point_bg = 0x7f08106f;
        public static final int v3_remark_info = 0x7f081070;
        public static final int v3_reward_expire_date_icon = 0x7f081071;
        public static final int v3_reward_status_active = 0x7f081072;
        public static final int v3_reward_status_expired = 0x7f081073;
        public static final int v3_reward_status_redeemed = 0x7f081074;
        public static final int v3_reward_usage_period_icon = 0x7f081075;
        public static final int v3_reward_used_icon = 0x7f081076;
        public static final int v3_ride_book_icon = 0x7f081077;
    }
  public static class id {
    public static final int DragReorderTouchArea=0x7f090008;

    public static final int GAM_Auto_ScrollChanged_Listener_Key=0x7f09000a;

    public static final int ImageLoadExtraKey=0x7f09000b;

    public static final int ImageLoadScaleTypeKey=0x7f09000c;

    public static final int JPLocationCellContent=0x7f09000d;

    public static final int JPResultBottomSection=0x7f09000e;

    public static final int JPSystemMapViewContainer=0x7f09000f;

    public static final int LRFourPopupMenu=0x7f090010;

    public static final int LRFourPopupMenuBottomLeftArrow=0x7f090011;

    public static final int LRFourPopupMenuBottomRightArrow=0x7f090012;

    public static final int LRFourPopupMenuOptionLayout=0x7f090013;

    public static final int LRFourPopupMenuTopLeftArrow=0x7f090014;

    public static final int LRFourPopupMenuTopRightArrow=0x7f090015;

    public static final int LS_icon=0x7f090016;

    public static final int LastUpdateTimeText=0x7f090017;

    public static final int LimitScrollerViewItemClickListenerKey=0x7f090018;

    public static final int ListViewLine=0x7f090019;

    public static final int LoginWithFingerprint=0x7f09001a;

    public static final int LrPopupMenu=0x7f09001b;

    public static final int LrPopupMenuBottomLeftArrow=0x7f09001c;

    public static final int LrPopupMenuBottomRightArrow=0x7f09001d;

    public static final int LrPopupMenuOptionLayout=0x7f09001e;

    public static final int LrPopupMenuTopLeftArrow=0x7f09001f;

    public static final int LrPopupMenuTopRightArrow=0x7f090020;

    public static final int MTRFivePopupMenu=0x7f090022;

    public static final int MTRFivePopupMenuBottomLeftArrow=0x7f090023;

    public static final int MTRFivePopupMenuBottomRightArrow=0x7f090024;

    public static final int MTRFivePopupMenuOptionLayout=0x7f090025;

    public static final int MTRFivePopupMenuTopLeftArrow=0x7f090026;

    public static final int MTRFivePopupMenuTopRightArrow=0x7f090027;

    public static final int MTRFourPopupMenu=0x7f090028;

    public static final int MTRFourPopupMenuBottomLeftArrow=0x7f090029;

    public static final int MTRFourPopupMenuBottomRightArrow=0x7f09002a;

    public static final int MTRFourPopupMenuOptionLayout=0x7f09002b;

    public static final int MTRFourPopupMenuTopLeftArrow=0x7f09002c;

    public static final int MTRFourPopupMenuTopRightArrow=0x7f09002d;

    public static final int MTRSettingUpdateAllButton=0x7f09002e;

    public static final int MTRSettingUpdateList=0x7f09002f;

    public static final int MainListContainer=0x7f090030;

    public static final int MtrPopupMenu=0x7f090031;

    public static final int MtrPopupMenuBottomLeftArrow=0x7f090032;

    public static final int MtrPopupMenuBottomRightArrow=0x7f090033;

    public static final int MtrPopupMenuOptionLayout=0x7f090034;

    public static final int MtrPopupMenuTopLeftArrow=0x7f090035;

    public static final int MtrPopupMenuTopRightArrow=0x7f090036;

    public static final int NewsFeedCellViewPagerAdapterKey=0x7f090038;

    public static final int NewsFeedSwipeEventKey=0x7f090039;

    public static final int NewsFeedVisibleEventKey=0x7f09003a;

    public static final int NoBookmarkText=0x7f09003b;

    public static final int NoBookmarkView=0x7f09003c;

    public static final int NoHistoryText=0x7f09003d;

    public static final int NoHistoryView=0x7f09003e;

    public static final int RecyclerView_Bookmark_Observer_Key=0x7f09003f;

    public static final int ShopCoupon=0x7f090045;

    public static final int ShopExit=0x7f090046;

    public static final int ShopMain=0x7f090047;

    public static final int ShopNo=0x7f090048;

    public static final int ShopTel=0x7f090049;

    public static final int SystemMapViewContainer=0x7f09004a;

    public static final int SystemMapWebTouchListenerKey=0x7f09004b;

    public static final int SystemMapWebview=0x7f09004c;

    public static final int TNC=0x7f09004d;

    public static final int TopControlBar=0x7f090050;

    public static final int a=0x7f090051;

    public static final int aboutLL=0x7f090052;

    public static final int aboutLLView=0x7f090053;

    public static final int aboutSignleJourneyTicket=0x7f090054;

    public static final int about_signle_journey_ticket=0x7f090055;

    public static final int accrow_1=0x7f090078;

    public static final int accrow_2=0x7f090079;

    public static final int actionBar=0x7f09007b;

    public static final int actionBarContainer=0x7f09007c;

    public static final int actionBarWrapper=0x7f09007d;

    public static final int actionBtn=0x7f09007e;

    public static final int actionBtnV=0x7f09007f;

    public static final int actionButtonContainer=0x7f090080;

    public static final int actionIconV=0x7f090083;

    public static final int actionNameV=0x7f090084;

    public static final int action_bar=0x7f090086;

    public static final int activeFilterBtn=0x7f090098;

    public static final int activeFilterTv=0x7f090099;

    public static final int adContainer=0x7f09009b;

    public static final int ad_cover=0x7f09009c;

    public static final int ad_title=0x7f09009d;

    public static final int ad_wrapper=0x7f09009e;

    public static final int address=0x7f0900a0;

    public static final int addressLl=0x7f0900a1;

    public static final int ael_button=0x7f0900a4;

    public static final int ael_button_bg=0x7f0900a5;

    public static final int ael_card=0x7f0900a6;

    public static final int ael_card_title=0x7f0900a7;

    public static final int ael_tip=0x7f0900a8;

    public static final int ael_tip_rl=0x7f0900a9;

    public static final int aes_info_arrow=0x7f0900aa;

    public static final int airTipLl=0x7f0900ab;

    public static final int airTipTv=0x7f0900ac;

    public static final int alertBanner=0x7f0900ad;

    public static final int alertBanner2=0x7f0900ae;

    public static final int alertContainer=0x7f0900af;

    public static final int alertContainer2=0x7f0900b0;

    public static final int alertIcon=0x7f0900b1;

    public static final int alight=0x7f0900b3;

    public static final int alightingReminderContainer=0x7f0900b4;

    public static final int alighting_reminder_in_app_push=0x7f0900b5;

    public static final int alighting_reminder_station_one=0x7f0900b6;

    public static final int alighting_reminder_station_one_v2=0x7f0900b7;

    public static final int alighting_reminder_station_three=0x7f0900b8;

    public static final int alighting_reminder_station_two=0x7f0900b9;

    public static final int alighting_reminder_station_two_v2=0x7f0900ba;

    public static final int alighting_tv=0x7f0900bb;

    public static final int all=0x7f0900bd;

    public static final int allFilterBtn=0x7f0900bf;

    public static final int allFilterTv=0x7f0900c0;

    public static final int allStationBtn=0x7f0900c2;

    public static final int allStationSection1=0x7f0900c3;

    public static final int allStationSection2=0x7f0900c4;

    public static final int allToolsRv=0x7f0900c5;

    public static final int allToolsV=0x7f0900c6;

    public static final int am_label=0x7f0900c8;

    public static final int amount=0x7f0900c9;

    public static final int amountV=0x7f0900ca;

    public static final int ampm_layout=0x7f0900cb;

    public static final int animationView=0x7f0900cf;

    public static final int animator=0x7f0900d0;

    public static final int appBar=0x7f0900d3;

    public static final int appBar1=0x7f0900d4;

    public static final int appBar2=0x7f0900d5;

    public static final int appBarBtnBack=0x7f0900d6;

    public static final int appBarBtnInfo=0x7f0900d7;

    public static final int appBarLayout=0x7f0900d8;

    public static final int appBarTitle=0x7f0900d9;

    public static final int appbarTitle=0x7f0900da;

    public static final int apply_btn=0x7f0900db;

    public static final int appsList=0x7f0900dc;

    public static final int appsListEarnPoints=0x7f0900dd;

    public static final int appsListTools=0x7f0900de;

    public static final int arr_icon=0x7f0900e0;

    public static final int arrive_only=0x7f0900e1;

    public static final int arrive_station_tv=0x7f0900e2;

    public static final int arrow=0x7f0900e3;

    public static final int arrow1=0x7f0900e4;

    public static final int arrow2=0x7f0900e5;

    public static final int arrowContainer=0x7f0900e6;

    public static final int arrowV=0x7f0900e7;

    public static final int arrow_alipay=0x7f0900e8;

    public static final int arrow_icon=0x7f0900e9;

    public static final int arrow_up_1=0x7f0900ea;

    public static final int art_layout=0x7f0900eb;

    public static final int autoDownloadView=0x7f0900f2;

    public static final int autoDownload_View=0x7f0900f3;

    public static final int autoDownload_View_v2=0x7f0900f4;

    public static final int auto_download_warning_icon=0x7f0900f5;

    public static final int availableCarParkRv=0x7f0900f7;

    public static final int availableHeader=0x7f0900f8;

    public static final int b=0x7f0900f9;

    public static final int back=0x7f0900fa;

    public static final int backButton=0x7f0900fb;

    public static final int backButtonContainer=0x7f0900fc;

    public static final int backButtonWrapper=0x7f0900fd;

    public static final int backContainer=0x7f0900fe;

    public static final int badge_image_1=0x7f0900ff;

    public static final int badge_image_2=0x7f090100;

    public static final int badge_image_3=0x7f090101;

    public static final int badge_image_4=0x7f090102;

    public static final int badge_image_5=0x7f090103;

    public static final int badge_image_container_1=0x7f090104;

    public static final int badge_image_container_2=0x7f090105;

    public static final int badge_image_container_3=0x7f090106;

    public static final int badge_image_container_4=0x7f090107;

    public static final int badge_image_container_5=0x7f090108;

    public static final int badge_page_cell=0x7f090109;

    public static final int badges_grid_layout=0x7f09010a;

    public static final int bannerBg=0x7f09010b;

    public static final int bannerMsgContainer=0x7f09010c;

    public static final int bannerMsgTv=0x7f09010d;

    public static final int bannerViewPager=0x7f09010e;

    public static final int banner_header=0x7f09010f;

    public static final int banner_message_tv=0x7f090110;

    public static final int bar_code_view=0x7f090111;

    public static final int bar_view=0x7f090112;

    public static final int barrier=0x7f090113;

    public static final int bf_RealtimeNews_List=0x7f090119;

    public static final int bg=0x7f09011a;

    public static final int bgCard=0x7f09011b;

    public static final int bgImageContainer=0x7f09011c;

    public static final int bgImageV=0x7f09011d;

    public static final int bg_layout=0x7f09011e;

    public static final int bg_ll=0x7f09011f;

    public static final int bitmapImageV=0x7f090120;

    public static final int bookTaxiView=0x7f090122;

    public static final int book_mark_root=0x7f090123;

    public static final int book_marked_layout=0x7f090124;

    public static final int bookmarkBtn=0x7f090125;

    public static final int bookmarkTabButton=0x7f090126;

    public static final int bookmarkV=0x7f090127;

    public static final int bookmark_name=0x7f090128;

    public static final int border_line=0x7f090129;

    public static final int bottom=0x7f09012a;

    public static final int bottomBar=0x7f09012b;

    public static final int bottomBtn=0x7f09012c;

    public static final int bottomBtnContainer=0x7f09012d;

    public static final int bottomBtnSection=0x7f09012e;

    public static final int bottomButton=0x7f09012f;

    public static final int bottomContainer=0x7f090130;

    public static final int bottomDecorationLine=0x7f090131;

    public static final int bottomPadding=0x7f090132;

    public static final int bottomSheet=0x7f090133;

    public static final int bottomSpaceV=0x7f090134;

    public static final int bottomView=0x7f090135;

    public static final int bottom_bar=0x7f090136;

    public static final int bottom_content_view=0x7f090137;

    public static final int bottom_menu=0x7f090139;

    public static final int bottom_section=0x7f09013a;

    public static final int bt_district=0x7f090144;

    public static final int btn1=0x7f090145;

    public static final int btn2=0x7f090146;

    public static final int btnAction=0x7f090147;

    public static final int btnAllShops=0x7f090148;

    public static final int btnApply=0x7f090149;

    public static final int btnArrow=0x7f09014a;

    public static final int btnBack=0x7f09014b;

    public static final int btnLorveLia=0x7f09014c;

    public static final int btnBookmark=0x7f09014d;

    public static final int btnBuyNow=0x7f09014e;

    public static final int btnCancel=0x7f09014f;

    public static final int btnChangePassword=0x7f090150;

    public static final int btnCheckout=0x7f090151;

    public static final int btnChooseStation=0x7f090152;

    public static final int btnClearNetworkLog=0x7f090153;

    public static final int btnClose=0x7f090154;

    public static final int btnCloseLayout=0x7f090155;

    public static final int btnConfig=0x7f090156;

    public static final int btnConfirm=0x7f090157;

    public static final int btnContinue=0x7f090158;

    public static final int btnDestination=0x7f090159;

    public static final int btnDetail=0x7f09015a;

    public static final int btnDumpNetworkLog=0x7f09015b;

    public static final int btnDumpNetworkLogError=0x7f09015c;

    public static final int btnExit=0x7f09015d;

    public static final int btnExitPopup=0x7f09015e;

    public static final int btnExplore=0x7f09015f;

    public static final int btnFLTrain=0x7f090160;

    public static final int btnFaceIDLogin=0x7f090161;

    public static final int btnFastExit=0x7f090162;

    public static final int btnGetLocation=0x7f090163;

    public static final int btnHome=0x7f090164;

    public static final int btnInfo=0x7f090165;

    public static final int btnLandmark=0x7f090166;

    public static final int btnLoadMore=0x7f090167;

    public static final int btnLocateMe=0x7f090168;

    public static final int btnLocateMeLayout=0x7f090169;

    public static final int btnLocation=0x7f09016a;

    public static final int btnLogin=0x7f09016b;

    public static final int btnMap=0x7f09016c;

    public static final int btnMoreOption=0x7f09016d;

    public static final int btnNetworkLogClose=0x7f09016e;

    public static final int btnNetworkLogWrap=0x7f09016f;

    public static final int btnNext=0x7f090170;

    public static final int btnOK=0x7f090171;

    public static final int btnOrigin=0x7f090172;

    public static final int btnPath=0x7f090173;

    public static final int btnPlanJourney=0x7f090174;
        public static final int btnRegister = 2131296629;
        public static final int btnReject = 2131296630;
        public static final int btnReset = 2131296631;
        public static final int btnResetPassword = 2131296632;
        public static final int btnRestart = 2131296633;
        public static final int btnSend = 2131296634;
        public static final int btnShare = 2131296635;
        public static final int btnSort = 2131296636;
        public static final int btnStart = 2131296637;
        public static final int btnStationMap = 2131296638;
        public static final int btnSubmit = 2131296639;
        public static final int btnSwitchAuto = 2131296640;
        public static final int btnSwitchEn = 2131296641;
        public static final int btnSwitchSIT = 2131296642;
        public static final int btnSwitchTc = 2131296643;
        public static final int btnSwitchUAT = 2131296644;
        public static final int btnSystemMap = 2131296645;
        public static final int btnTakePhoto = 2131296646;
        public static final int btnTel = 2131296647;
        public static final int btnUndo = 2131296648;
        public static final int btnUploadReceipt = 2131296649;
        public static final int btnUse = 2131296650;
        public static final int btnViewPayment = 2131296651;
        public static final int btnViewReceipt = 2131296652;
        public static final int btnViewRecord = 2131296653;
        public static final int btnWallet = 2131296654;
        public static final int btnZoom = 2131296655;
        public static final int btn_AddPTN = 2131296656;
        public static final int btn_FooterButton = 2131296657;
        public static final int btn_OK = 2131296658;
        public static final int btn_TAndC = 2131296659;
        public static final int btn_activate = 2131296660;
        public static final int btn_add = 2131296661;
        public static final int btn_already_register = 2131296662;
        public static final int btn_alredy_register = 2131296663;
        public static final int btn_back = 2131296664;
        public static final int btn_bar_title_1 = 2131296665;
        public static final int btn_bar_title_2 = 2131296666;
        public static final int btn_bar_title_3 = 2131296667;
        public static final int btn_bar_title_4 = 2131296668;
        public static final int btn_bar_title_5 = 2131296669;
        public static final int btn_block = 2131296670;
        public static final int btn_cancel = 2131296671;
        public static final int btn_confirm = 2131296672;
        public static final int btn_del = 2131296673;
        public static final int btn_delete = 2131296674;
        public static final int btn_done = 2131296675;
        public static final int btn_edit = 2131296676;
        public static final int btn_exit_cancel = 2131296677;
        public static final int btn_finish = 2131296678;
        public static final int btn_from = 2131296679;
        public static final int btn_get_reward = 2131296680;
        public static final int btn_goMap = 2131296681;
        public static final int btn_how_to_earn_point = 2131296682;
        public static final int btn_import = 2131296683;
        public static final int btn_join = 2131296684;
        public static final int btn_min = 2131296685;
        public static final int btn_move = 2131296686;
        public static final int btn_new = 2131296687;
        public static final int btn_next = 2131296688;
        public static final int btn_not_now = 2131296689;
        public static final int btn_ok = 2131296690;
        public static final int btn_plan_journey = 2131296691;
        public static final int btn_promo = 2131296692;
        public static final int btn_promo_image = 2131296693;
        public static final int btn_promo_text = 2131296694;
        public static final int btn_purchase_ticket = 2131296695;
        public static final int btn_redeem_now = 2131296696;
        public static final int btn_rename = 2131296697;
        public static final int btn_see_challenge = 2131296698;
        public static final int btn_select_all = 2131296699;
        public static final int btn_set_from = 2131296700;
        public static final int btn_set_to = 2131296701;
        public static final int btn_share = 2131296702;
        public static final int btn_skip = 2131296703;
        public static final int btn_start = 2131296704;
        public static final int btn_start_game = 2131296705;
        public static final int btn_to = 2131296706;
        public static final int btn_tutorial_home = 2131296707;
        public static final int btn_tutorial_ttp = 2131296708;
        public static final int btn_view = 2131296709;
        public static final int busArrive_img = 2131296710;
        public static final int busArrive_img2 = 2131296711;
        public static final int bus_arrowImageView = 2131296712;
        public static final int bus_descTextView = 2131296713;
        public static final int bus_indexIconImageView = 2131296714;
        public static final int bus_indexLayout = 2131296715;
        public static final int bus_indexNameTextView = 2131296716;
        public static final int bus_indexRootLayout = 2131296717;
        public static final int bus_itemLayout = 2131296718;
        public static final int bus_routeNoTextView = 2131296719;
        public static final int bus_schedule_estimated_schedule_img_bottom = 2131296720;
        public static final int bus_schedule_estimated_schedule_img_bottom2 = 2131296721;
        public static final int bus_schedule_estimated_schedule_img_top = 2131296722;
        public static final int button = 2131296723;
        public static final int button2 = 2131296724;
        public static final int buttonNegative = 2131296725;
        public static final int buttonNegativeDP = 2131296726;
        public static final int buttonPositive = 2131296728;
        public static final int buttonPositiveDP = 2131296729;
        public static final int buttonSwitcher = 2131296730;
        public static final int buttonSwitcherDP = 2131296731;
        public static final int button_0 = 2131296732;
        public static final int button_1 = 2131296733;
        public static final int button_2 = 2131296734;
        public static final int button_3 = 2131296735;
        public static final int button_4 = 2131296736;
        public static final int button_5 = 2131296737;
        public static final int button_6 = 2131296738;
        public static final int button_7 = 2131296739;
        public static final int button_8 = 2131296740;
        public static final int button_9 = 2131296741;
        public static final int button_cancel = 2131296744;
        public static final int button_layout = 2131296745;
        public static final int button_payment = 2131296747;
        public static final int button_wrapper = 2131296751;
        public static final int buttons = 2131296752;
        public static final int buttonsWrapper = 2131296753;
        public static final int cancel = 2131296756;
        public static final int cancelBtn = 2131296757;
        public static final int car_tip = 2131296760;
        public static final int cardContent = 2131296761;
        public static final int cardContentContainer = 2131296762;
        public static final int cardLayout = 2131296763;
        public static final int cardParkFareContainer = 2131296764;
        public static final int cardView = 2131296765;
        public static final int cardView2 = 2131296766;
        public static final int cardViewSavePay = 2131296767;
        public static final int cardViewSpecialRoute = 2131296768;
        public static final int card_view = 2131296769;
        public static final int cardview = 2131296770;
        public static final int cashFulfill = 2131296772;
        public static final int cashV = 2131296773;
        public static final int categoryFilterContainer = 2131296774;
        public static final int categoryLabel = 2131296775;
        public static final int categoryV = 2131296776;
        public static final int cellAdWrapper = 2131296777;
        public static final int cellAdsContainer = 2131296778;
        public static final int cellLl = 2131296779;
        public static final int cellRoot = 2131296780;
        public static final int check = 2131296789;
        public static final int checkBox = 2131296790;
        public static final int checkBoxV = 2131296791;
        public static final int check_toggle = 2131296792;
        public static final int childRootView = 2131296795;
        public static final int chinese = 2131296796;
        public static final int choose_sort_image = 2131296797;
        public static final int choose_sort_rl = 2131296798;
        public static final int circle = 2131296800;
        public static final int zalveLorTop = 2131296802;
        public static final int city_saver_section = 2131296803;
        public static final int citybus_iv = 2131296804;
        public static final int citybus_tv = 2131296805;
        public static final int citybus_tv_zh = 2131296806;
        public static final int clContent = 2131296807;
        public static final int clNearbyStationUser = 2131296808;
        public static final int clRemainRides = 2131296809;
        public static final int clRemainRidesLine = 2131296810;
        public static final int cl_approval_date = 2131296812;
        public static final int cl_campaign = 2131296813;
        public static final int cl_container = 2131296814;
        public static final int cl_content = 2131296815;
        public static final int cl_deduct_point_container = 2131296816;
        public static final int cl_internal_qr_code = 2131296818;
        public static final int cl_internal_qr_code_line = 2131296819;
        public static final int cl_main = 2131296820;
        public static final int cl_mall = 2131296821;
        public static final int cl_member_card = 2131296822;
        public static final int cl_receipt_date = 2131296823;
        public static final int cl_receipt_no = 2131296824;
        public static final int cl_receipt_type = 2131296825;
        public static final int cl_remarks = 2131296826;
        public static final int cl_shop = 2131296828;
        public static final int cl_spending_amount = 2131296829;
        public static final int cl_stamps = 2131296830;
        public static final int cl_stamps_category = 2131296831;
        public static final int cl_status = 2131296832;
        public static final int cl_submission_date = 2131296833;
        public static final int cl_tutorial = 2131296834;
        public static final int clearCMSCacheContentManager = 2131296835;
        public static final int clock_img = 2131296839;
        public static final int clock_img_on = 2131296840;
        public static final int close = 2131296842;
        public static final int closeBtn = 2131296843;
        public static final int closeButton = 2131296844;
        public static final int closeV = 2131296845;
        public static final int close_btn = 2131296846;
        public static final int close_img = 2131296847;
        public static final int code_digit_1 = 2131296849;
        public static final int code_digit_2 = 2131296850;
        public static final int code_digit_3 = 2131296851;
        public static final int code_digit_4 = 2131296852;
        public static final int code_digit_5 = 2131296853;
        public static final int code_digit_6 = 2131296854;
        public static final int coinIcon = 2131296855;
        public static final int colorV = 2131296858;
        public static final int comingSoonV = 2131296861;
        public static final int coming_soon_label = 2131296862;
        public static final int completeBtn = 2131296863;
        public static final int completeFilterBtn = 2131296864;
        public static final int completeFilterTv = 2131296865;
        public static final int confirm = 2131296867;
        public static final int confirm2Btn = 2131296868;
        public static final int confirmBtn = 2131296869;
        public static final int confirm_btn = 2131296870;
        public static final int constraintLayout = 2131296873;
        public static final int constraintLayout2 = 2131296874;
        public static final int contactUsContainer = 2131296875;
        public static final int contactUsTextView = 2131296876;
        public static final int contact_type_icon = 2131296877;
        public static final int contactusV = 2131296878;
        public static final int container = 2131296879;
        public static final int containerV = 2131296880;
        public static final int content = 2131296881;
        public static final int contentLayout = 2131296882;
        public static final int contentLl = 2131296883;
        public static final int contentLl1 = 2131296884;
        public static final int contentRoot = 2131296886;
        public static final int contentRootV = 2131296887;
        public static final int contentScrollView = 2131296888;
        public static final int contentTextView = 2131296889;
        public static final int contentV = 2131296890;
        public static final int contentVScrollWrapper = 2131296891;
        public static final int contentView = 2131296892;
        public static final int content_container = 2131296893;
        public static final int content_l1 = 2131296894;
        public static final int content_wrapper = 2131296895;
        public static final int controls_root = 2131296898;
        public static final int convertCardLayout = 2131296899;
        public static final int coordinatorLayout = 2131296901;
        public static final int count = 2131296903;
        public static final int coverV = 2131296905;
        public static final int covertV = 2131296906;
        public static final int crow = 2131296908;
        public static final int crowImage = 2131296909;
        public static final int crow_ll = 2131296910;
        public static final int cubeV = 2131296911;
        public static final int customBtn = 2131296914;
        public static final int customHintV = 2131296915;
        public static final int customServiceHotlineV = 2131296917;
        public static final int customServiceTv = 2131296918;
        public static final int custom_action_left_button = 2131296919;
        public static final int custom_action_right_button = 2131296920;
        public static final int cv_left = 2131296923;
        public static final int cv_mid = 2131296924;
        public static final int cv_right = 2131296925;
        public static final int cwvBanner = 2131296926;
        public static final int cwv_Banner = 2131296927;
        public static final int cwv_BannerJPSetFromTo = 2131296928;
        public static final int cwv_ticket_Banner = 2131296929;
        public static final int dashLineV = 2131296932;
        public static final int dataUpdateBar = 2131296934;
        public static final int databinding_image_view_url = 2131296935;
        public static final int databinding_recycler_view_cell_item = 2131296936;
        public static final int databinding_use_inset_decorator = 2131296937;
        public static final int databinding_viewpager_page_change_listener = 2131296938;
        public static final int date = 2131296939;
        public static final int dateIconV = 2131296940;
        public static final int dateLL = 2131296941;
        public static final int datePicker = 2131296942;
        public static final int dateSplit = 2131296943;
        public static final int dateV = 2131296944;
        public static final int date_only_picker = 2131296945;
        public static final int date_period_and_location_title = 2131296946;
        public static final int date_picker_day_picker = 2131296948;
        public static final int date_picker_header = 2131296949;
        public static final int date_picker_header_date = 2131296950;
        public static final int date_picker_header_year = 2131296951;
        public static final int date_picker_year_picker = 2131296952;
        public static final int dc_collection_time = 2131296954;
        public static final int debugBtn = 2131296955;
        public static final int debugOverlay = 2131296956;
        public static final int debug_loc = 2131296957;
        public static final int default_tv_Report_problem = 2131296962;
        public static final int desc = 2131296965;
        public static final int description = 2131296966;
        public static final int descriptionV = 2131296967;
        public static final int dest_tv = 2131296973;
        public static final int detail = 2131296974;
        public static final int detailBtn = 2131296975;
        public static final int developmentGuideline1 = 2131296976;
        public static final int deviceLine = 2131296977;
        public static final int dialog = 2131296978;
        public static final int dialogView = 2131296979;
        public static final int dialog_title = 2131296981;
        public static final int dialog_top = 2131296982;
        public static final int dialog_txt = 2131296983;
        public static final int distance = 2131296991;
        public static final int divider = 2131296992;
        public static final int dividerEvc = 2131296993;
        public static final int donutChart = 2131296994;
        public static final int dotV = 2131296995;
        public static final int down_station = 2131296996;
        public static final int downloadMask = 2131296997;
        public static final int dragPlaceholderV = 2131297003;
        public static final int drag_handle = 2131297007;
        public static final int driver = 2131297008;
        public static final int driver2 = 2131297009;
        public static final int driver3 = 2131297010;
        public static final int driverElderly = 2131297011;
        public static final int driverJYC = 2131297012;
        public static final int driverJouYouCard = 2131297013;
        public static final int driverPwd = 2131297014;
        public static final int driverStu = 2131297015;
        public static final int driverTicketSuggestion = 2131297016;
        public static final int drop_shadow_bottom = 2131297018;
        public static final int drop_shadow_top = 2131297019;
        public static final int dvalue = 2131297021;
        public static final int eStoreTabV = 2131297022;
        public static final int eVouchersIconV = 2131297023;
        public static final int eal_card_top = 2131297024;
        public static final int eal_tip = 2131297025;
        public static final int eal_title = 2131297026;
        public static final int earn_point_functions = 2131297027;
        public static final int editTextInput = 2131297033;
        public static final int editView = 2131297034;
        public static final int editorContainer = 2131297037;
        public static final int elv_Facilities_StationList = 2131297039;
        public static final int elv_MainList = 2131297040;
        public static final int empty = 2131297042;
        public static final int emptyBtn = 2131297043;
        public static final int emptyContainer = 2131297044;
        public static final int emptyIconV = 2131297045;
        public static final int emptyLayout = 2131297046;
        public static final int emptyTipV = 2131297047;
        public static final int emptyV = 2131297048;
        public static final int emptyView = 2131297049;
        public static final int empty_icon = 2131297050;
        public static final int empty_ll = 2131297051;
        public static final int endCount = 2131297053;
        public static final int endDate = 2131297054;
        public static final int endGroup = 2131297055;
        public static final int endSpinner = 2131297056;
        public static final int endTimeContainer = 2131297057;
        public static final int english = 2131297060;
        public static final int entry = 2131297063;
        public static final int entryPageDesc = 2131297064;
        public static final int entry_station = 2131297065;
        public static final int entry_station_title = 2131297066;
        public static final int entry_station_title_header = 2131297067;
        public static final int entry_station_title_sub_header = 2131297068;
        public static final int entry_success_icon = 2131297069;
        public static final int error = 2131297070;
        public static final int error_banner = 2131297071;
        public static final int error_msg_tv = 2131297072;
        public static final int escalatorBanner = 2131297073;
        public static final int estimatedTime = 2131297074;
        public static final int etAreaCode = 2131297075;
        public static final int etCitiCard = 2131297076;
        public static final int etCitiPoints = 2131297077;
        public static final int etCode = 2131297078;
        public static final int etConfirmEmail = 2131297079;
        public static final int etConfirmPassword = 2131297080;
        public static final int etDate = 2131297081;
        public static final int etEmail = 2131297082;
        public static final int etFirstPersonBirthdayMonth = 2131297083;
        public static final int etFirstPersonFirstName = 2131297084;
        public static final int etFirstPersonLastName = 2131297085;
        public static final int etFirstPersonOctopus = 2131297086;
        public static final int etFirstPersonPrefix = 2131297087;
        public static final int etFirstPersonReferralCode = 2131297088;
        public static final int etMobile = 2131297089;
        public static final int etPassword = 2131297090;
        public static final int etPreferenceMall = 2131297091;
        public static final int et_2nd_Person_First_Name = 2131297092;
        public static final int et_2nd_Person_Last_Name = 2131297093;
        public static final int et_3rd_Person_First_Name = 2131297094;
        public static final int et_3rd_Person_Last_Name = 2131297095;
        public static final int et_Area_Code = 2131297096;
        public static final int et_Mall_Name = 2131297097;
        public static final int et_Mall_Shop_Name = 2131297098;
        public static final int et_Mobile = 2131297099;
        public static final int et_OctopusCheckDigital = 2131297100;
        public static final int et_OctopusNumber = 2131297101;
        public static final int et_Payment_Amt = 2131297102;
        public static final int et_Receipt_Date = 2131297103;
        public static final int et_Receipt_Number = 2131297104;
        public static final int et_Station_Name = 2131297105;
        public static final int et_Station_Shop_Name = 2131297106;
        public static final int et_Third_Party_Shop_Name = 2131297107;
        public static final int et_folder_name = 2131297108;
        public static final int et_promotion_code = 2131297110;
        public static final int et_search = 2131297111;
        public static final int et_search_input = 2131297112;
        public static final int evcContainer = 2131297113;
        public static final int exchangeBtn = 2131297114;
        public static final int exclusiveForYouV = 2131297115;
        public static final int exit = 2131297116;
        public static final int exitContainer = 2131297117;
        public static final int exit_icon = 2131297119;
        public static final int exit_ll = 2131297120;
        public static final int exit_remark = 2131297121;
        public static final int exit_station_banner = 2131297122;
        public static final int exit_success_icon = 2131297123;
        public static final int expandLine = 2131297124;
        public static final int expand_ll = 2131297126;
        public static final int extra_views_container = 2131297128;
        public static final int facility_tab_bar = 2131297129;
        public static final int failNumber = 2131297131;
        public static final int fare = 2131297132;
        public static final int fareCell = 2131297133;
        public static final int fareHeader = 2131297134;
        public static final int fareV = 2131297135;
        public static final int fare_alipay = 2131297136;
        public static final int fare_card = 2131297137;
        public static final int fare_dollar = 2131297138;
        public static final int fare_left = 2131297139;
        public static final int fare_ll = 2131297140;
        public static final int fare_tip = 2131297141;
        public static final int favouriteArrowV = 2131297142;
        public static final int favouriteBtn = 2131297143;
        public static final int favouriteTipV = 2131297144;
        public static final int feeLl = 2131297145;
        public static final int female = 2131297146;
        public static final int filterBtn = 2131297151;
        public static final int filterBtnContainer = 2131297152;
        public static final int filterButtonContainer = 2131297153;
        public static final int filterContainer = 2131297154;
        public static final int filterImage = 2131297155;
        public static final int filterNum = 2131297156;
        public static final int filterTv = 2131297157;
        public static final int firstClassAultTitleV = 2131297162;
        public static final int firstClassConcessionTitleV = 2131297163;
        public static final int firstClassLayout = 2131297164;
        public static final int firstClassLineV = 2131297165;
        public static final int firstLastTrainContainer = 2131297166;
        public static final int firstLastTrainItemContainer = 2131297167;
        public static final int firstLastTrainLineContainer = 2131297168;
        public static final int firstLastTrainLineContainer1 = 2131297169;
        public static final int firstLastTrainRemarksContainer = 2131297170;
        public static final int firstLastTrainRouteContainer = 2131297171;
        public static final int firstTitle = 2131297172;
        public static final int firstTitle1 = 2131297173;
        public static final int firstTrainContainer = 2131297174;
        public static final int firstTrainTextView = 2131297175;
        public static final int first_class_adult_wrapper = 2131297176;
        public static final int first_class_concessionary_wrapper = 2131297177;
        public static final int first_item_left = 2131297178;
        public static final int first_item_right_fee = 2131297179;
        public static final int first_item_right_hour = 2131297180;
        public static final int first_last_opening_time = 2131297181;
        public static final int fist1Ll = 2131297182;
        public static final int fist1Ll2 = 2131297183;
        public static final int fixedBanner = 2131297191;
        public static final int flAppBar = 2131297192;
        public static final int flEditPayment = 2131297193;
        public static final int flEditReceipt = 2131297194;
        public static final int flForm = 2131297195;
        public static final int flForm1 = 2131297196;
        public static final int flForm2 = 2131297197;
        public static final int flMemberRow = 2131297198;
        public static final int flMenu = 2131297199;
        public static final int flNoPayment = 2131297200;
        public static final int flParent = 2131297201;
        public static final int flPaymentSlip = 2131297202;
        public static final int flSpace = 2131297203;
        public static final int flSystemMapView = 2131297204;
        public static final int flViewPayment = 2131297205;
        public static final int flViewReceipt = 2131297206;
        public static final int fl_LorveLiaList = 2131297207;
        public static final int fl_Popup_Main = 2131297208;
        public static final int fl_agree = 2131297209;
        public static final int fl_arrivalLayout = 2131297210;
        public static final int fl_bottom_view = 2131297211;
        public static final int fl_bottom_view_more = 2131297212;
        public static final int fl_card_stack_view = 2131297213;
        public static final int fl_checkmark = 2131297214;
        public static final int fl_chinese = 2131297215;
        public static final int fl_container = 2131297216;
        public static final int fl_empty_space = 2131297217;
        public static final int fl_eng = 2131297218;
        public static final int fl_item = 2131297219;
        public static final int fl_layout = 2131297220;
        public static final int fl_layoutParent = 2131297221;
        public static final int fl_main = 2131297222;
        public static final int fl_main_ui = 2131297223;
        public static final int fl_menu_header = 2131297224;
        public static final int fl_newShopNoti = 2131297225;
        public static final int fl_pop = 2131297226;
        public static final int fl_pop2 = 2131297227;
        public static final int fl_preferredLanguage = 2131297228;
        public static final int fl_receipts = 2131297229;
        public static final int fl_register_form_ui = 2131297230;
        public static final int fl_register_join_now_ui = 2131297231;
        public static final int fl_root = 2131297232;
        public static final int fl_search_tabbar = 2131297233;
        public static final int fl_ticketErrorView = 2131297234;
        public static final int fl_ticketListView = 2131297235;
        public static final int fl_transit = 2131297236;
        public static final int fl_underLine = 2131297237;
        public static final int flexBox = 2131297238;
        public static final int flipFrame = 2131297242;
        public static final int fm_alighting = 2131297244;
        public static final int footer = 2131297246;
        public static final int footer_ad = 2131297247;
        public static final int footer_view_layout = 2131297248;
        public static final int fragment1 = 2131297250;
        public static final int fragment2 = 2131297251;
        public static final int fragment_container = 2131297252;
        public static final int fragment_stamp_list = 2131297254;
        public static final int frame = 2131297255;
        public static final int frameContainer = 2131297256;
        public static final int frame_list_card_item = 2131297257;
        public static final int freeTicketHint = 2131297258;
        public static final int freeTicketHintContainer = 2131297259;
        public static final int freqSpinner = 2131297260;
    public static final int freqSpinnerHolder = 2131297261;
    public static final int frequentlyToolsContainer = 2131297262;
    public static final int frequentlyToolsRv = 2131297263;
    public static final int frequentlyUsedRoutesTitle = 2131297264;
    public static final int frequentlyUsedToolsButton = 2131297265;
    public static final int frequentlyUsedToolsTitle = 2131297266;
    public static final int frequentlyUsedToolsTitleV = 2131297267;
    public static final int fridayContainer = 2131297268;
    public static final int fridayTv = 2131297269;
    public static final int fromExit_l_startWalk = 2131297270;
    public static final int fromStation = 2131297271;
    public static final int fromToStationContainer = 2131297272;
    public static final int fullscreen_button = 2131297274;
    public static final int functionIconRecycler = 2131297276;
    public static final int functionRv = 2131297277;
    public static final int global_ad_banner = 2131297281;
    public static final int global_ad_banner_container = 2131297282;
    public static final int global_ad_banner_webview = 2131297283;
    public static final int go = 2131297284;
    public static final int gotoBtn = 2131297286;
    public static final int green_minibus_iv = 2131297289;
    public static final int green_minibus_tv = 2131297290;
    public static final int green_minibus_tv_zh = 2131297291;
    public static final int grey_warning_img = 2131297292;
    public static final int gridLayout = 2131297293;
    public static final int groupBottom = 2131297294;
    public static final int groupTop = 2131297295;
    public static final int guide2_x = 2131297299;
    public static final int guide2_x2 = 2131297300;
    public static final int guide3_x = 2131297301;
    public static final int guide3_x2 = 2131297302;
    public static final int guide4_x = 2131297303;
    public static final int guide4_x2 = 2131297304;
    public static final int guide5_x = 2131297305;
    public static final int guide5_x2 = 2131297306;
    public static final int guide_bird_x = 2131297307;
    public static final int guide_bird_y = 2131297308;
    public static final int guide_boat_x = 2131297309;
    public static final int guide_boat_y = 2131297310;
    public static final int guide_fan_y = 2131297311;
    public static final int guide_x = 2131297312;
    public static final int guide_x2 = 2131297313;
    public static final int guide_y = 2131297314;
    public static final int guide_y1 = 2131297315;
    public static final int guide_y2 = 2131297316;
    public static final int guideline_horizontal = 2131297317;
    public static final int guideline_horizontal_step3 = 2131297318;
    public static final int guideline_vertical = 2131297319;
    public static final int guideline_vertical_end = 2131297320;
    public static final int half_overlay = 2131297321;
    public static final int has_result = 2131297323;
    public static final int header = 2131297324;
    public static final int headerLabel = 2131297325;
    public static final int header_icon = 2131297326;
    public static final int header_rl = 2131297327;
    public static final int header_show_more = 2131297328;
    public static final int header_text = 2131297329;
    public static final int hero = 2131297331;
    public static final int high_speed_train = 2131297334;
    public static final int hintV = 2131297335;
    public static final int history = 2131297336;
    public static final int historyTabButton = 2131297337;
    public static final int history_empty = 2131297338;
    public static final int history_empty_icon = 2131297339;
    public static final int history_icon = 2131297340;
    public static final int history_line = 2131297341;
    public static final int hk = 2131297342;
    public static final int homeItem = 2131297345;
    public static final int homePageContainer = 2131297346;
    public static final int homeStationCell = 2131297347;
    public static final int homeTabV = 2131297348;
    public static final int home_item_view_pager = 2131297349;
    public static final int hongkong_station = 2131297350;
    public static final int horizontal = 2131297352;
    public static final int horizontalScrollView = 2131297353;
    public static final int horizontalView = 2131297354;
    public static final int hour = 2131297356;
    public static final int hours = 2131297357;
    public static final int howGo = 2131297358;
    public static final int hrAdult = 2131297359;
    public static final int hrAdultView = 2131297360;
    public static final int hrChildView = 2131297361;
    public static final int hrStateIndicator = 2131297362;
    public static final int hrStateLabel = 2131297363;
    public static final int hrTicketClassAndDate = 2131297364;
    public static final int hrTvName = 2131297365;
    public static final int hr_arrow = 2131297366;
    public static final int hr_card = 2131297367;
    public static final int hr_card_title = 2131297368;
    public static final int hr_content_root_view = 2131297369;
    public static final int hr_data_layout = 2131297370;
    public static final int hr_fare = 2131297371;
    public static final int hr_fare_left = 2131297372;
    public static final int hr_iv_way = 2131297373;
    public static final int hr_line = 2131297374;
    public static final int hr_route_from = 2131297375;
    public static final int hr_route_spec_card1 = 2131297376;
    public static final int hr_route_spec_card1_bottom = 2131297377;
    public static final int hr_route_spec_card1_first_pay = 2131297378;
    public static final int hr_route_spec_card1_second_pay = 2131297379;
    public static final int hr_route_spec_card1_third_pay = 2131297380;
    public static final int hr_route_spec_card1_top = 2131297381;
    public static final int hr_route_spec_card2 = 2131297382;
    public static final int hr_route_spec_card2_bottom = 2131297383;
    public static final int hr_route_spec_card2_first_pay = 2131297384;
    public static final int hr_route_spec_card2_second_pay = 2131297385;
    public static final int hr_route_to = 2131297386;
    public static final int hr_scroll = 2131297387;
    public static final int hr_train_layout = 2131297388;
    public static final int hr_tv_type = 2131297389;
    public static final int hrlayName2 = 2131297390;
    public static final int hsv_SelectedFilter = 2131297391;
    public static final int ib_Home = 2131297393;
    public static final int ib_Info = 2131297394;
    public static final int ib_Info_station = 2131297395;
    public static final int ib_MyLocat = 2131297396;
    public static final int ib_MyLocat_rl = 2131297397;
    public static final int ib_MyLocation = 2131297398;
    public static final int ib_info = 2131297399;
    public static final int ib_location = 2131297400;
    public static final int ib_setting = 2131297401;
    public static final int ib_systemmap = 2131297402;
    public static final int icLinkOctDetail = 2131297403;
    public static final int icTelneRaDetail = 2131297404;
    public static final int icReportProblem = 2131297405;
    public static final int icSubmit = 2131297406;
    public static final int ic_Alighting_Bluetooth_Error = 2131297407;
    public static final int ic_CarparkData = 2131297408;
    public static final int ic_Detail = 2131297409;
    public static final int ic_ErrorDialog = 2131297410;
    public static final int ic_GoogleMapPage = 2131297411;
    public static final int ic_Header = 2131297412;
    public static final int ic_account_info = 2131297413;
    public static final int ic_app_setting = 2131297414;
    public static final int ic_collect_now = 2131297415;
    public static final int ic_convert_point_btn = 2131297416;
    public static final int ic_first_person = 2131297417;
    public static final int ic_language = 2131297418;
    public static final int ic_login_details = 2131297419;
    public static final int ic_mobile_info = 2131297420;
    public static final int ic_octopus_info = 2131297421;
    public static final int ic_point_conversion_landing_info = 2131297422;
    public static final int ic_ptn_frequency = 2131297423;
    public static final int ic_ptn_station = 2131297424;
    public static final int ic_ptn_time_slot = 2131297425;
    public static final int ic_second_person = 2131297426;
    public static final int ic_third_person = 2131297427;
    public static final int ic_tnc = 2131297428;
    public static final int icon = 2131297429;
    public static final int iconContainer = 2131297430;
    public static final int iconV = 2131297431;
    public static final int icon_arrow = 2131297432;
    public static final int icon_bs = 2131297433;
    public static final int icon_enquiry_ticket = 2131297434;
    public static final int icon_location = 2131297436;
    public static final int icon_notice_plus = 2131297437;
    public static final int icon_remark_plus = 2131297439;
    public static final int icon_retrieve_purchased_ticket = 2131297440;
    public static final int icon_rule_plus = 2131297441;
    public static final int icon_station_plus = 2131297442;
    public static final int icon_station_plus2 = 2131297443;
    public static final int imag_from = 2131297447;
    public static final int imag_to = 2131297448;
    public static final int image = 2131297449;
    public static final int imageContainer = 2131297450;
    public static final int imageLogo = 2131297451;
    public static final int imageV = 2131297452;
    public static final int imageView = 2131297453;
    public static final int imageView1 = 2131297454;
    public static final int imageView10 = 2131297455;
    public static final int imageView11 = 2131297456;
    public static final int imageView12 = 2131297457;
    public static final int imageView13 = 2131297458;
    public static final int imageView14 = 2131297459;
    public static final int imageView2 = 2131297460;
    public static final int imageView3 = 2131297461;
    public static final int imageView4 = 2131297462;
    public static final int imageView7 = 2131297463;
    public static final int imageView9 = 2131297464;
    public static final int imageViewDetail = 2131297465;
    public static final int imageViewDetailArrow = 2131297466;
    public static final int imageViewDetailIcon = 2131297467;
    public static final int imageViewDiv = 2131297468;
    public static final int imageViewLineMarker = 2131297469;
    public static final int imageViewNegative = 2131297470;
    public static final int imageViewNegativeDP = 2131297471;
    public static final int imageViewPositive = 2131297472;
    public static final int imageViewPositiveDP = 2131297473;
    public static final int imageViewRightArrow = 2131297474;
    public static final int image_arrow = 2131297475;
    public static final int image_bg = 2131297476;
    public static final int image_icon = 2131297477;
    public static final int image_left = 2131297478;
    public static final int image_ll = 2131297479;
    public static final int image_map = 2131297480;
    public static final int img = 2131297481;
    public static final int imgView_mtrLogo = 2131297482;
    public static final int img_co2 = 2131297483;
    public static final int img_delete = 2131297484;
    public static final int included_fare = 2131297487;
    public static final int included_fare2 = 2131297488;
    public static final int increase_click_area_size_change_listener = 2131297489;
    public static final int indexDisplay_ListView = 2131297491;
    public static final int infoContainer = 2131297493;
    public static final int infoLine = 2131297494;
    public static final int infoV = 2131297495;
    public static final int interchangeRemind = 2131297501;
    public static final int interval = 2131297502;
    public static final int intervalGroup = 2131297503;
    public static final int intervalPostText = 2131297504;
    public static final int intervalPreText = 2131297505;
    public static final int itemView_1 = 2131297510;
    public static final int itemView_2 = 2131297511;
    public static final int itemView_3 = 2131297512;
    public static final int itemView_4 = 2131297513;
    public static final int itemView_5 = 2131297514;
    public static final int item_card = 2131297516;
    public static final int item_container = 2131297517;
    public static final int item_end_img = 2131297519;
    public static final int item_image = 2131297520;
    public static final int item_point_img = 2131297522;
    public static final int item_start_img = 2131297524;
    public static final int item_text = 2131297525;
    public static final int item_time = 2131297527;
    public static final int ivAddressArrow = 2131297531;
    public static final int ivAnchor = 2131297532;
    public static final int ivArrow = 2131297533;
    public static final int ivArrow3 = 2131297534;
    public static final int ivBack = 2131297535;
    public static final int ivBanner = 2131297536;
    public static final int ivBannerLeftIcon = 2131297537;
    public static final int ivBookNow = 2131297538;
    public static final int ivBottomGraphic = 2131297539;
    public static final int ivBrandImage = 2131297540;
    public static final int ivBrandImageContainer = 2131297541;
    public static final int ivBtnMinusAdult = 2131297542;
    public static final int ivBtnMinusAdultFirstClass = 2131297543;
    public static final int ivBtnMinusConcessionary = 2131297544;
    public static final int ivBtnMinusFirstClassConcessionary = 2131297545;
    public static final int ivBtnPlusAdult = 2131297546;
    public static final int ivBtnPlusAdultFirstClass = 2131297547;
    public static final int ivBtnPlusConcessionary = 2131297548;
    public static final int ivBtnPlusFirstClassConcessionary = 2131297549;
    public static final int ivCampaignBanner = 2131297550;
    public static final int ivCheckIcon = 2131297551;
    public static final int ivZalveLor = 2131297552;
    public static final int ivZalveLorArrow = 2131297553;
    public static final int ivClearDestination = 2131297554;
    public static final int ivClearOrigin = 2131297555;
    public static final int ivClose = 2131297556;
    public static final int ivCloseButton = 2131297557;
    public static final int ivContent3 = 2131297558;
    public static final int ivCover = 2131297559;
    public static final int ivDelete = 2131297560;
    public static final int ivDestinationDot = 2131297561;
    public static final int ivDirection = 2131297562;
    public static final int ivEditPayment = 2131297563;
    public static final int ivEditReceipt = 2131297564;
    public static final int ivFilter = 2131297565;
    public static final int ivFirstLastTrain = 2131297566;
    public static final int ivFirstStep = 2131297567;
    public static final int ivHelp = 2131297568;
    public static final int ivHistory = 2131297569;
    public static final int ivHome = 2131297570;
    public static final int ivIcon = 2131297571;
    public static final int ivIconGm = 2131297572;
    public static final int ivIconHr = 2131297573;
    public static final int ivIconLr = 2131297574;
    public static final int ivImage = 2131297575;
    public static final int ivInfo = 2131297576;
    public static final int ivLandmarkImage = 2131297577;
    public static final int ivLeftView = 2131297578;
    public static final int ivMTRBus = 2131297579;
    public static final int ivMallShop = 2131297580;
    public static final int ivMallShopReceiptArrow = 2131297581;
    public static final int ivMemberBackCard = 2131297582;
    public static final int ivMemberCard = 2131297583;
    public static final int ivMonthFilterArrow = 2131297584;
    public static final int ivNearByStopPoint = 2131297585;
    public static final int ivNonMemberCard = 2131297586;
    public static final int ivOctopus = 2131297587;
    public static final int ivOctopusApp = 2131297588;
    public static final int ivOctopusArrow = 2131297589;
    public static final int ivOriginDot = 2131297590;
    public static final int ivPTN = 2131297591;
    public static final int ivPayment = 2131297592;
    public static final int ivPaymentServiceIcon = 2131297593;
    public static final int ivPaymentSlip = 2131297594;
    public static final int ivPic = 2131297595;
    public static final int ivQRButton = 2131297596;
    public static final int ivQRCode = 2131297597;
    public static final int ivQRCodeArrow = 2131297598;
    public static final int ivMileTixBottomLeft = 2131297599;
    public static final int ivMileTixEAL = 2131297600;
    public static final int ivMileTixEALTop = 2131297601;
    public static final int ivMileTixExit = 2131297602;
    public static final int ivMileTixExitTop = 2131297603;
    public static final int ivMileTixLR = 2131297604;
    public static final int ivMileTixLRTop = 2131297605;
    public static final int ivMileTixTML = 2131297606;
    public static final int ivMileTixTMLTop = 2131297607;
    public static final int ivMileTixTopLeft = 2131297608;
    public static final int ivMileTixTopMiddle = 2131297609;
    public static final int ivRecurrenceOptionsDP = 2131297610;
    public static final int ivRecurrenceOptionsTP = 2131297611;
    public static final int ivRedDot = 2131297612;
    public static final int ivRightView = 2131297613;
    public static final int ivRt = 2131297614;
    public static final int ivSalesReceipt = 2131297615;
    public static final int ivSearch = 2131297616;
    public static final int ivSecondStep = 2131297617;
    public static final int ivMellaVia = 2131297618;
    public static final int ivSelfRedemptionArrow = 2131297619;
    public static final int ivServicePoint = 2131297620;
    public static final int ivShare = 2131297621;
    public static final int ivSpace = 2131297622;
    public static final int ivSpecialArrow = 2131297623;
    public static final int ivWelraRia = 2131297624;
    public static final int ivWelraRiaReceiptArrow = 2131297625;
    public static final int ivStatus = 2131297626;
    public static final int ivStatusFilterArrow = 2131297627;
    public static final int ivStopPoint = 2131297628;
    public static final int ivSuccess = 2131297629;
    public static final int ivTick = 2131297630;
    public static final int ivTickIcon = 2131297631;
    public static final int ivTicketPurchase = 2131297632;
    public static final int ivTicketPurchaseArrow = 2131297633;
    public static final int ivTitle = 2131297634;
    public static final int ivTrainIcon = 2131297635;
    public static final int ivTrainIcon2 = 2131297636;
    public static final int ivViewPayment = 2131297637;
    public static final int ivViewReceipt = 2131297638;
    public static final int ivWalk = 2131297639;
    public static final int iv_AddBookmark = 2131297640;
    public static final int iv_AlightingReminder_stopButton = 2131297641;
    public static final int iv_Arrow = 2131297642;
    public static final int iv_BF_ArrowBtn = 2131297643;
    public static final int iv_BF_ShowAll = 2131297644;
    public static final int iv_BF_Show_News = 2131297645;
    public static final int iv_BF_Type = 2131297646;
    public static final int iv_BF_map = 2131297647;
    public static final int iv_BF_new_icon = 2131297648;
    public static final int iv_BF_phone_mark = 2131297649;
    public static final int iv_BF_question_mark = 2131297650;
    public static final int iv_Back = 2131297651;
    public static final int iv_Banner = 2131297652;
    public static final int iv_CatImg = 2131297653;
    public static final int iv_Cat_Img = 2131297654;
    public static final int iv_ChatBot = 2131297655;
    public static final int iv_Close = 2131297656;
    public static final int iv_Extend = 2131297657;
    public static final int iv_FLTrain = 2131297658;
    public static final int iv_Facility_Status = 2131297659;
    public static final int iv_Facility_Type = 2131297660;
    public static final int iv_Forward = 2131297661;
    public static final int iv_GoogleMap = 2131297662;
    public static final int iv_Home = 2131297663;
    public static final int iv_Icon = 2131297664;
    public static final int iv_Image = 2131297665;
    public static final int iv_JPbf_cell_news = 2131297666;
    public static final int iv_JPresult_cell_bf_news = 2131297667;
    public static final int iv_LandmarkImage = 2131297668;
    public static final int iv_Map = 2131297669;
    public static final int iv_MyLocation = 2131297670;
    public static final int iv_Refresh = 2131297671;
    public static final int iv_SearchFacility = 2131297672;
    public static final int iv_Share = 2131297673;
    public static final int iv_Sort_Alphabet_Tick = 2131297674;
    public static final int iv_Sort_Line_Tick = 2131297675;
    public static final int iv_StationPoint = 2131297676;
    public static final int iv_StationPoint1 = 2131297677;
    public static final int iv_StationPoint1_cl = 2131297678;
    public static final int iv_StationPoint2 = 2131297679;
    public static final int iv_StationPoint3 = 2131297680;
    public static final int iv_StationPoint3_cl = 2131297681;
    public static final int iv_Station_Line = 2131297682;
    public static final int iv_Station_Line_Arrow = 2131297683;
    public static final int iv_StopPoint = 2131297684;
    public static final int iv_StopPoint_arrow = 2131297685;
    public static final int iv_SystemMap = 2131297686;
    public static final int iv_Tel_arrow = 2131297687;
    public static final int iv_TheImage = 2131297688;
    public static final int iv_Tick = 2131297689;
    public static final int iv_OblaLioIcon = 2131297690;
    public static final int iv_WalkIcon = 2131297691;
    public static final int iv_WebSite_arrow = 2131297692;
    public static final int iv_about = 2131297693;
    public static final int iv_aes_real_time = 2131297695;
    public static final int iv_arr_start_bell = 2131297696;
    public static final int iv_arrivalPoint = 2131297697;
    public static final int iv_arrivalPoint_HighLight = 2131297698;
    public static final int iv_arrow = 2131297699;
    public static final int iv_arrowUp = 2131297700;
    public static final int iv_attraction_cat_art = 2131297701;
    public static final int iv_attraction_cat_bookmark = 2131297702;
    public static final int iv_attraction_cat_shop = 2131297703;
    public static final int iv_attraction_cat_sightsee = 2131297704;
    public static final int iv_back = 2131297705;
    public static final int iv_banner = 2131297708;
    public static final int iv_bf_news_Gmap = 2131297709;
    public static final int iv_bf_news_icon = 2131297710;
    public static final int iv_bf_news_page = 2131297711;
    public static final int iv_bird = 2131297712;
    public static final int iv_bkmark = 2131297713;
    public static final int iv_boat = 2131297714;
    public static final int iv_bottomBar_BF_News_icon = 2131297715;
    public static final int iv_bottomBar_fare_icon = 2131297716;
    public static final int iv_bottomBar_fl_icon = 2131297717;
    public static final int iv_bottomBar_notice_remark_icon = 2131297718;
    public static final int iv_bottomBar_timetable_icon = 2131297719;
    public static final int iv_bus_collection = 2131297720;
    public static final int iv_cat = 2131297721;
    public static final int iv_checkmark = 2131297722;
    public static final int iv_chinese = 2131297723;
    public static final int iv_click_linkByOctopusApp = 2131297725;
    public static final int iv_click_linkByServicePoint = 2131297726;
    public static final int iv_clickable_indicator = 2131297727;
    public static final int iv_close = 2131297728;
    public static final int iv_co_1 = 2131297729;
    public static final int iv_co_2 = 2131297730;
    public static final int iv_co_3 = 2131297731;
    public static final int iv_co_4 = 2131297732;
    public static final int iv_co_5 = 2131297733;
    public static final int iv_contact_subitem_bar = 2131297734;
    public static final int iv_copyIcon = 2131297735;
    public static final int iv_cut = 2131297736;
    public static final int iv_cycle = 2131297737;
    public static final int iv_data_update_pending_icon = 2131297738;
    public static final int iv_del = 2131297740;
    public static final int iv_del_list = 2131297741;
    public static final int iv_depart_sign_down = 2131297742;
    public static final int iv_depart_sign_left = 2131297743;
    public static final int iv_depart_sign_right = 2131297744;
    public static final int iv_depart_sign_up = 2131297745;
    public static final int iv_desc_icon = 2131297746;
    public static final int iv_disable_redeem_icon = 2131297747;
    public static final int iv_dot = 2131297748;
    public static final int iv_down = 2131297749;
    public static final int iv_downLine = 2131297750;
    public static final int iv_downLine2 = 2131297751;
    public static final int iv_downLine3 = 2131297752;
    public static final int iv_dynamic_coupon_qrcode = 2131297754;
    public static final int iv_eal = 2131297755;
    public static final int iv_eng = 2131297756;
    public static final int iv_error = 2131297758;
    public static final int iv_error_icon = 2131297759;
    public static final int iv_exchange = 2131297762;
    public static final int iv_exit = 2131297763;
    public static final int iv_exitBg = 2131297764;
    public static final int iv_exitIcon = 2131297765;
    public static final int iv_exitMore = 2131297766;
    public static final int iv_exit_only = 2131297767;
    public static final int iv_expand = 2131297768;
    public static final int iv_extend = 2131297769;
    public static final int iv_extend_ll = 2131297770;
    public static final int iv_extraNoticesArrow = 2131297771;
    public static final int iv_fan = 2131297772;
    public static final int iv_fan2 = 2131297773;
    public static final int iv_fare_rebate = 2131297774;
    public static final int iv_fids_banner_arrow = 2131297775;
    public static final int iv_fids_banner_close = 2131297776;
    public static final int iv_fids_banner_icon = 2131297777;
    public static final int iv_filter = 2131297778;
    public static final int iv_first_class = 2131297779;
    public static final int iv_flag = 2131297780;
    public static final int iv_fromPath = 2131297781;
    public static final int iv_gift_image = 2131297783;
    public static final int iv_half_line = 2131297784;
    public static final int iv_header_date_reset = 2131297785;
    public static final int iv_home = 2131297786;
    public static final int iv_home_icon_more = 2131297787;
    public static final int iv_home_not_set = 2131297788;
    public static final int iv_icTypeIcon = 2131297789;
    public static final int iv_icon = 2131297790;
		public static final int iv_idx = 2131297791;
		public static final int iv_image = 2131297792;
		public static final int iv_image1 = 2131297793;
		public static final int iv_image2 = 2131297794;
		public static final int iv_image3 = 2131297795;
		public static final int iv_image4 = 2131297796;
		public static final int iv_img_rect = 2131297797;
		public static final int iv_info = 2131297799;
		public static final int iv_introduction = 2131297800;
		public static final int iv_item_image = 2131297801;
		public static final int iv_iwArrow = 2131297802;
		public static final int iv_iwTypeIcon1 = 2131297803;
		public static final int iv_iwTypeIcon2 = 2131297804;
		public static final int iv_left = 2131297805;
		public static final int iv_leftLine = 2131297806;
		public static final int iv_left_1 = 2131297807;
		public static final int iv_liftIcon = 2131297808;
		public static final int iv_line = 2131297809;
		public static final int iv_location_bf_news_icon = 2131297811;
		public static final int iv_lr = 2131297813;
		public static final int iv_malls = 2131297814;
		public static final int iv_malls_call = 2131297815;
		public static final int iv_malls_details_btn_promo = 2131297816;
		public static final int iv_malls_promotion_event = 2131297817;
		public static final int iv_map = 2131297818;
		public static final int iv_mc_header_bg = 2131297819;
		public static final int iv_message_news = 2131297820;
		public static final int iv_message_news_dot = 2131297821;
		public static final int iv_mid = 2131297822;
		public static final int iv_newShopNoti = 2131297823;
		public static final int iv_next = 2131297824;
		public static final int iv_no_result = 2131297825;
		public static final int iv_noticket = 2131297826;
		public static final int iv_notification_pending_icon = 2131297827;
		public static final int iv_octopus_banner = 2131297828;
		public static final int iv_office = 2131297829;
		public static final int iv_office_icon_more = 2131297830;
		public static final int iv_office_not_set = 2131297831;
		public static final int iv_open = 2131297832;
		public static final int iv_path = 2131297833;
		public static final int iv_place_holder = 2131297835;
		public static final int iv_point = 2131297836;
		public static final int iv_productIcon = 2131297839;
		public static final int iv_profile = 2131297840;
		public static final int iv_profile_warning = 2131297841;
		public static final int iv_promotion_image = 2131297842;
		public static final int iv_qrCode = 2131297843;
		public static final int iv_qrCode_no = 2131297844;
		public static final int iv_qrcode = 2131297845;
		public static final int iv_qrticket = 2131297847;
		public static final int iv_quickIcon = 2131297848;
		public static final int iv_reference_qrcode = 2131297849;
		public static final int iv_reg_back = 2131297850;
		public static final int iv_reg_title = 2131297851;
		public static final int iv_right = 2131297852;
		public static final int iv_rightLine = 2131297853;
		public static final int iv_right_1 = 2131297854;
		public static final int iv_road = 2131297856;
		public static final int iv_road2 = 2131297857;
		public static final int iv_road3 = 2131297858;
		public static final int iv_road4 = 2131297859;
		public static final int iv_road5 = 2131297860;
		public static final int iv_route = 2131297861;
		public static final int iv_routeMap = 2131297862;
		public static final int iv_route_rj = 2131297863;
		public static final int iv_search = 2131297864;
		public static final int iv_searchIcon = 2131297865;
		public static final int iv_select_off = 2131297867;
		public static final int iv_select_on = 2131297868;
		public static final int iv_select_platform = 2131297869;
		public static final int iv_setting = 2131297870;
		public static final int iv_share = 2131297871;
		public static final int iv_shop_img = 2131297872;
		public static final int iv_shop_view = 2131297873;
		public static final int iv_shops = 2131297874;
		public static final int iv_stationPoint = 2131297875;
		public static final int iv_stationlist_bf_cell_news = 2131297876;
		public static final int iv_status_icon = 2131297877;
		public static final int iv_status_icon_2 = 2131297878;
		public static final int iv_status_icon_3 = 2131297879;
		public static final int iv_status_to = 2131297880;
		public static final int iv_sticker = 2131297881;
		public static final int iv_switch = 2131297883;
		public static final int iv_tabbar_sort = 2131297885;
		public static final int iv_ticket = 2131297886;
		public static final int iv_tip_collection = 2131297888;
		public static final int iv_tip_no_collection = 2131297890;
		public static final int iv_tip_no_home = 2131297891;
		public static final int iv_tip_no_home_collection = 2131297892;
		public static final int iv_tip_no_office = 2131297893;
		public static final int iv_tip_no_office_collection = 2131297894;
		public static final int iv_title = 2131297895;
		public static final int iv_toPath = 2131297896;
		public static final int iv_traffic_news_arrow = 2131297899;
		public static final int iv_train = 2131297900;
		public static final int iv_transit_icon = 2131297901;
		public static final int iv_tutorial_image = 2131297902;
		public static final int iv_tutorial_step = 2131297903;
		public static final int iv_typeIcon1 = 2131297904;
		public static final int iv_typeIcon2 = 2131297905;
		public static final int iv_upLine = 2131297906;
		public static final int iv_urlImage = 2131297907;
		public static final int iv_walk = 2131297908;
		public static final int iv_walkIcon = 2131297909;
		public static final int iv_walk_left = 2131297910;
		public static final int iv_walk_right = 2131297911;
		public static final int iv_warning = 2131297912;
		public static final int iv_way = 2131297913;
		public static final int journeyPathContainer = 2131297914;
		public static final int journeyPathLayout = 2131297915;
		public static final int jp_bottom_bar = 2131297916;
		public static final int jp_item_shadow = 2131297917;
		public static final int jump_setting = 2131297920;
		public static final int kowloon_bus_iv = 2131297921;
		public static final int kowloon_bus_tv = 2131297922;
		public static final int kowloon_bus_tv_zh = 2131297923;
		public static final int kowloon_station = 2131297924;
		public static final int l_icCombinationIcon = 2131297925;
		public static final int l_interchangeCarInfo = 2131297926;
		public static final int l_interchangeWalking = 2131297927;
		public static final int l_iwCombinationIcon = 2131297928;
		public static final int l_path = 2131297929;
		public static final int l_startWalk = 2131297930;
		public static final int l_toExit = 2131297931;
		public static final int label = 2131297932;
		public static final int labelContainer = 2131297933;
		public static final int labelExceptionOverview = 2131297934;
		public static final int labelRequestDate = 2131297935;
		public static final int labelResponseBody = 2131297936;
		public static final int labelResponseDate = 2131297937;
		public static final int labelStatusCode = 2131297938;
		public static final int labelTag = 2131297939;
		public static final int labelURL = 2131297940;
		public static final int labelV = 2131297941;
		public static final int landmarkFrame = 2131297950;
		public static final int langIndicatorEn = 2131297951;
		public static final int langIndicatorTc = 2131297952;
		public static final int language_rg = 2131297953;
		public static final int language_wrapper_view = 2131297954;
		public static final int lastTipLl = 2131297956;
		public static final int lastTrainContainer = 2131297957;
		public static final int lastTrainTextView = 2131297958;
		public static final int lastUpdateDate = 2131297959;
		public static final int last_train_ll = 2131297960;
		public static final int last_train_tip = 2131297961;
		public static final int latest_promotion_label = 2131297962;
		public static final int lay1 = 2131297963;
		public static final int lay2 = 2131297964;
		public static final int lay3 = 2131297965;
		public static final int lay4 = 2131297966;
		public static final int lay5 = 2131297967;
		public static final int layBanner = 2131297968;
		public static final int layFormTo = 2131297969;
		public static final int layJourneyPathRJ = 2131297970;
		public static final int layJourneyPathSJ = 2131297971;
		public static final int layName2 = 2131297972;
		public static final int layName3 = 2131297973;
		public static final int layPoint = 2131297974;
		public static final int layPointDetail = 2131297975;
		public static final int layRouteRJ = 2131297976;
		public static final int layRouteSJ = 2131297977;
		public static final int layStatus = 2131297978;
		public static final int layTotal = 2131297979;
		public static final int lay_content = 2131297980;
		public static final int lay_drew = 2131297981;
		public static final int lay_empty = 2131297982;
		public static final int lay_green = 2131297983;
		public static final int lay_item = 2131297984;
		public static final int lay_line = 2131297985;
		public static final int lay_orange = 2131297986;
		public static final int lay_per = 2131297987;
		public static final int lay_price = 2131297988;
		public static final int lay_red = 2131297989;
		public static final int lay_rj = 2131297990;
		public static final int lay_sj = 2131297991;
		public static final int lay_station_summary_rj = 2131297992;
		public static final int layout = 2131297993;
		public static final int layoutBanner = 2131297994;
		public static final int layoutBottomLine = 2131297995;
		public static final int layoutData = 2131297996;
		public static final int layoutDetail = 2131297997;
		public static final int layoutDetailbtn = 2131297998;
		public static final int layoutEstimatedTime = 2131297999;
		public static final int layoutFareTable = 2131298000;
		public static final int layoutFareTableBg = 2131298001;
		public static final int layoutFirstTrainTime = 2131298002;
		public static final int layoutFreqTable = 2131298003;
		public static final int layoutInfo = 2131298004;
		public static final int layoutInterchange = 2131298005;
		public static final int layoutInterchange_LastTrain = 2131298006;
		public static final int layoutLastTrainTime = 2131298007;
		public static final int layoutLine = 2131298008;
		public static final int layoutMTRBus = 2131298009;
		public static final int layoutMiddle = 2131298010;
		public static final int layoutNoInterchangeRequired = 2131298011;
		public static final int layoutNonInterchange = 2131298012;
		public static final int layoutParent = 2131298013;
		public static final int layoutPath = 2131298014;
		public static final int layoutPath_LastTrain = 2131298015;
		public static final int layoutPaths = 2131298016;
		public static final int layoutRemark = 2131298017;
		public static final int layoutRight = 2131298018;
		public static final int layoutStopPoint = 2131298019;
		public static final int layoutStopPoint2 = 2131298020;
		public static final int layoutStopPoint3 = 2131298021;
		public static final int layoutStopPointNearBy = 2131298022;
		public static final int layoutTimeAndFreq = 2131298023;
		public static final int layoutTitle = 2131298024;
		public static final int layoutTopBar = 2131298025;
		public static final int layoutTopLine = 2131298026;
		public static final int layoutUpLine = 2131298027;
		public static final int layout_1 = 2131298028;
		public static final int layout_2 = 2131298029;
		public static final int layout_airport_express_list = 2131298030;
		public static final int layout_divider = 2131298031;
		public static final int layout_enquiry_ticket = 2131298032;
		public static final int layout_line_container_1 = 2131298033;
		public static final int layout_login_register = 2131298034;
		public static final int layout_lr_line_container_2 = 2131298035;
		public static final int layout_lr_line_container_3 = 2131298036;
		public static final int layout_main = 2131298037;
		public static final int layout_monthly_pass_list = 2131298038;
		public static final int layout_other_ticket_list = 2131298040;
		public static final int layout_retrieve_purchased_ticket = 2131298041;
		public static final int layout_retrieve_purchased_ticket_ll = 2131298042;
		public static final int layout_tab = 2131298043;
		public static final int layout_to_hide = 2131298044;
		public static final int lef_ll = 2131298045;
		public static final int left = 2131298046;
		public static final int left1 = 2131298047;
		public static final int left2 = 2131298048;
		public static final int leftContent = 2131298049;
		public static final int leftFirst = 2131298050;
		public static final int leftIcon = 2131298051;
		public static final int leftIconV = 2131298052;
		public static final int leftLast = 2131298053;
		public static final int leftText = 2131298054;
		public static final int leftView = 2131298056;
		public static final int left_icon = 2131298058;
		public static final int left_top = 2131298059;
		public static final int legendInfo = 2131298061;
		public static final int leyouLl = 2131298062;
		public static final int leyouTv = 2131298063;
		public static final int li = 2131298064;
		public static final int liftBanner = 2131298065;
		public static final int lightRail_ABanner = 2131298067;
		public static final int lightRail_Banner = 2131298068;
		public static final int lightRail_FromStationLayout = 2131298069;
		public static final int lightRail_containerLayout = 2131298070;
		public static final int lightRail_continerLayout = 2131298071;
		public static final int lightRail_cwvBanner = 2131298072;
		public static final int lightRail_firstLastTrainButton = 2131298073;
		public static final int lightRail_fromImageView = 2131298074;
		public static final int lightRail_fromStationHintTextView = 2131298075;
		public static final int lightRail_fromStationTextView = 2131298076;
		public static final int lightRail_fromTextView = 2131298077;
		public static final int lightRail_fromToSearchBarLayout = 2131298078;
		public static final int lightRail_homeImgBtn = 2131298079;
		public static final int lightRail_infoImgBtn = 2131298080;
		public static final int lightRail_infoLayout = 2131298081;
		public static final int lightRail_mapWebviewLR = 2131298082;
		public static final int lightRail_mapWebviewMTR = 2131298083;
		public static final int lightRail_myLocationImgBtn = 2131298084;
		public static final int lightRail_resetButton = 2131298085;
		public static final int lightRail_searchBarLayout = 2131298086;
		public static final int lightRail_searchButton = 2131298087;
		public static final int lightRail_summary_key_is_end = 2131298088;
		public static final int lightRail_summary_key_is_lr = 2131298089;
		public static final int lightRail_swapLayout = 2131298090;
		public static final int lightRail_switchRailImageView = 2131298091;
		public static final int lightRail_titleTextView = 2131298092;
		public static final int lightRail_toImageView = 2131298093;
		public static final int lightRail_toStationHintTextView = 2131298094;
		public static final int lightRail_toStationLayout = 2131298095;
		public static final int lightRail_toStationTextView = 2131298096;
		public static final int lightRail_toTextView = 2131298097;
		public static final int lightRail_topBarLayout = 2131298098;
		public static final int lightRail_topSectionLayout = 2131298099;
		public static final int likeBtn = 2131298100;
		public static final int likeCountV = 2131298101;
		public static final int limitScrollerView = 2131298102;
		public static final int linBottomBar = 2131298103;
		public static final int linTAndC = 2131298104;
		public static final int lin_Paid_main = 2131298105;
		public static final int lin_Racing_main = 2131298106;
		public static final int lin_Shenzhen_main = 2131298107;
		public static final int lin_Unpaid_main = 2131298108;
		public static final int lin_ael_main = 2131298109;
		public static final int lin_drl_main = 2131298110;
		public static final int lin_erl_main = 2131298111;
		public static final int lin_interchange_main = 2131298112;
		public static final int lin_isl_main = 2131298113;
		public static final int lin_ktl_main = 2131298114;
		public static final int lin_lr_main = 2131298115;
		public static final int lin_mol_main = 2131298116;
		public static final int lin_nonetwork = 2131298117;
		public static final int lin_normal = 2131298118;
		public static final int lin_sil_main = 2131298119;
		public static final int lin_tcl_main = 2131298120;
		public static final int lin_tkl_main = 2131298121;
		public static final int lin_tml_main = 2131298122;
		public static final int lin_tml_p2_main = 2131298123;
		public static final int lin_twl_main = 2131298124;
		public static final int lin_web = 2131298125;
		public static final int lin_wrl_main = 2131298126;
		public static final int lin_xrl_main = 2131298127;
		public static final int line = 2131298128;
		public static final int line1 = 2131298129;
		public static final int line2 = 2131298130;
		public static final int line3 = 2131298131;
		public static final int lineBottom = 2131298132;
		public static final int lineImageView = 2131298133;
		public static final int lineLl = 2131298134;
		public static final int lineName = 2131298135;
		public static final int lineNameLl = 2131298136;
		public static final int lineStatus = 2131298137;
		public static final int lineTextView = 2131298138;
		public static final int lineTop = 2131298139;
		public static final int lineV = 2131298140;
		public static final int lineV2 = 2131298141;
		public static final int lineV3 = 2131298142;
		public static final int line_before_account_cancellation = 2131298143;
		public static final int line_before_configure_touch_id = 2131298144;
		public static final int line_before_saved_payment_token = 2131298145;
		public static final int line_downLine1 = 2131298146;
		public static final int line_downLine2 = 2131298147;
		public static final int line_from = 2131298148;
		public static final int line_left = 2131298149;
		public static final int line_right = 2131298150;
		public static final int line_text = 2131298151;
		public static final int line_to = 2131298152;
		public static final int line_upLine = 2131298153;
		public static final int line_upLine2 = 2131298154;
		public static final int linearLayout = 2131298156;
		public static final int linearLayout2 = 2131298157;
		public static final int linearLayout3 = 2131298158;
		public static final int linearLayout4 = 2131298159;
		public static final int linearLayout5 = 2131298160;
		public static final int linearLayout6 = 2131298161;
		public static final int linearLayout7 = 2131298162;
		public static final int linearLayout8 = 2131298163;
		public static final int linearLayout9 = 2131298164;
		public static final int linearLayoutBottomName = 2131298165;
		public static final int linearLayoutExitDest = 2131298166;
		public static final int linearLayoutExitOrigin = 2131298167;
		public static final int linearLayoutTopName = 2131298168;
		public static final int linear_list_card_item = 2131298169;
		public static final int lineleft = 2131298170;
		public static final int lines = 2131298171;
		public static final int list = 2131298172;
		public static final int listFrame = 2131298173;
		public static final int listFrameTabs = 2131298174;
		public static final int listRequestHeaders = 2131298176;
		public static final int listRequestParams = 2131298177;
		public static final int listResponseHeaders = 2131298178;
		public static final int listView = 2131298179;
		public static final int listViewPager = 2131298180;
		public static final int list_empty = 2131298182;
		public static final int list_top = 2131298185;
		public static final int list_view = 2131298186;
		public static final int list_wrapper = 2131298187;
		public static final int listview = 2131298188;
		public static final int live_video_indicator = 2131298189;
		public static final int llAbout = 2131298190;
		public static final int llActions = 2131298191;
		public static final int llActiveView = 2131298192;
		public static final int llAddBook = 2131298193;
		public static final int llAddHome = 2131298194;
		public static final int llAddOffice = 2131298195;
		public static final int llAddress = 2131298196;
		public static final int llAdsActiveContainer = 2131298197;
		public static final int llAdsCollectedContainer = 2131298198;
		public static final int llAdsContainer = 2131298199;
		public static final int llAdsContainer_empty = 2131298200;
		public static final int llAdsExpiredContainer = 2131298201;
		public static final int llAdult = 2131298202;
		public static final int llAdultSession = 2131298203;
		public static final int llAllTrainsUnavailable = 2131298204;
		public static final int llBg = 2131298205;
		public static final int llBgBookNow = 2131298206;
		public static final int llBookmark = 2131298207;
		public static final int llBtnBookNow = 2131298208;
		public static final int llBtnMinusAdult = 2131298209;
		public static final int llBtnMinusAdultFirstClass = 2131298210;
		public static final int llBtnMinusConcessionary = 2131298211;
		public static final int llBtnMinusFirstClassConcessionary = 2131298212;
		public static final int llBtnPlusAdult = 2131298213;
		public static final int llBtnPlusAdultFirstClass = 2131298214;
		public static final int llBtnPlusConcessionary = 2131298215;
		public static final int llBtnPlusFirstClassConcessionary = 2131298216;
		public static final int llChild = 2131298217;
		public static final int llCoinIcon = 2131298218;
		public static final int llConcessionarySession = 2131298219;
		public static final int llContainer1 = 2131298220;
		public static final int llContainer2 = 2131298221;
		public static final int llContainer3 = 2131298222;
		public static final int llContent = 2131298223;
		public static final int llContent1 = 2131298224;
		public static final int llContent2 = 2131298225;
		public static final int llContentContainer = 2131298226;
		public static final int llDSKView = 2131298227;
		public static final int llDel = 2131298228;
		public static final int llDestination = 2131298229;
		public static final int llDirection = 2131298230;
		public static final int llDrag = 2131298231;
		public static final int llDynamicDescrptionContainer = 2131298232;
		public static final int llDynamicQRCodeSection = 2131298233;
		public static final int llEgvView = 2131298234;
		public static final int llElderly = 2131298235;
		public static final int llElderlyCon = 2131298236;
		public static final int llEstimatedArrivalTime = 2131298237;
		public static final int llEvoucherRedeemView = 2131298238;
		public static final int llFailContent = 2131298239;
		public static final int llFare = 2131298240;
		public static final int llFilterContainer = 2131298241;
		public static final int llFooter = 2131298242;
		public static final int llHeader = 2131298243;
		public static final int llHeaderLeft = 2131298244;
		public static final int llHeaderRight = 2131298245;
		public static final int llIcon = 2131298246;
		public static final int llInteriorQRView = 2131298247;
		public static final int llIntroduction = 2131298248;
		public static final int llJourneyPathView = 2131298249;
		public static final int llJoyYouCard = 2131298250;
		public static final int llLayFormTo = 2131298251;
		public static final int llLearnMore = 2131298252;
		public static final int llLine = 2131298253;
		public static final int llLinkupOctopusFragment = 2131298254;
		public static final int llListContainer = 2131298255;
		public static final int llMainContentHolder = 2131298256;
		public static final int llMallShopSection = 2131298257;
		public static final int llMapIcon = 2131298258;
		public static final int llMemberNumberContainer = 2131298259;
		public static final int llMultiPointExpiry = 2131298260;
		public static final int llNoResult = 2131298261;
		public static final int llNormalPayment = 2131298262;
		public static final int llNotice = 2131298263;
		public static final int llNoticeImage = 2131298264;
		public static final int llOctopus = 2131298265;
		public static final int llOrigin = 2131298266;
		public static final int llParent = 2131298267;
		public static final int llParentCell = 2131298268;
		public static final int llPasswordRule = 2131298269;
		public static final int llPersonalSetting = 2131298270;
		public static final int llPhysicalGiftRedeemView = 2131298271;
		public static final int llPopup = 2131298272;
		public static final int llProcessingView = 2131298273;
		public static final int llPtfssContainer = 2131298274;
		public static final int llPtfssContent = 2131298275;
		public static final int llPtfssDisableContent = 2131298276;
		public static final int llPwd = 2131298277;
		public static final int llQRCodeView = 2131298278;
		public static final int llMileTix = 2131298279;
		public static final int llMileTixTop = 2131298280;
		public static final int llRecurrenceOptionsMenu = 2131298281;
		public static final int llRedeemedView = 2131298282;
		public static final int llRedemptionInfo = 2131298283;
		public static final int llReferenceQRCodeView = 2131298284;
		public static final int llReferenceView = 2131298285;
		public static final int llRemark = 2131298286;
		public static final int llRemarkImage = 2131298287;
		public static final int llRemarks = 2131298288;
		public static final int llResend = 2131298289;
		public static final int llRouteHeader = 2131298290;
		public static final int llRouteRemark = 2131298291;
		public static final int llRouteRemark1 = 2131298292;
		public static final int llRouteStatus = 2131298293;
		public static final int llRouteText = 2131298294;
		public static final int llRule = 2131298295;
		public static final int llRuleImage2 = 2131298296;
		public static final int llSales = 2131298297;
		public static final int llSalesView = 2131298298;
		public static final int llSavePayment = 2131298299;
		public static final int llScanView = 2131298300;
		public static final int llScore = 2131298301;
		public static final int llScoreEntry = 2131298302;
		public static final int llScrollContainer = 2131298303;
		public static final int llSearchBar = 2131298304;
		public static final int llSearchBarWrapper = 2131298305;
		public static final int llSinglePointExpiry = 2131298306;
		public static final int llSingleRideTicket = 2131298307;
		public static final int llSkip = 2131298308;
		public static final int llSlidePage = 2131298309;
		public static final int llSpecialRoute = 2131298310;
		public static final int llSpecialRouteHeader = 2131298311;
		public static final int llStation = 2131298312;
      public static final int llStationImage = 2131298313;
      public static final int llStationImage2 = 2131298314;
      public static final int llWelraRiaSection = 2131298315;
      public static final int llStopListSection = 2131298316;
      public static final int llStu = 2131298317;
      public static final int llSubheader = 2131298318;
      public static final int llSuccessContent = 2131298319;
      public static final int llTab = 2131298320;
      public static final int llTicketType = 2131298321;
      public static final int llTitle = 2131298322;
      public static final int llTopMessage = 2131298323;
      public static final int llTrainInfo = 2131298324;
      public static final int llTrainSubInfo = 2131298325;
      public static final int llTrainsUnavailable = 2131298326;
      public static final int llWalkIcon = 2131298327;
      public static final int ll_ARR_TestingUI = 2131298328;
      public static final int ll_ActiveItem = 2131298329;
      public static final int ll_BF_Data = 2131298330;
      public static final int ll_BF_FacilityCell = 2131298331;
      public static final int ll_BF_Header = 2131298332;
      public static final int ll_BF_News_Data = 2131298333;
      public static final int ll_BF_OutOfService = 2131298334;
      public static final int ll_BF_ParentCell = 2131298335;
      public static final int ll_BF_data_yellowZone = 2131298336;
      public static final int ll_LorveLiaList = 2131298337;
      public static final int ll_LorveLiaListBlackView = 2131298338;
      public static final int ll_Cat_Data = 2131298339;
      public static final int ll_CheckDigit = 2131298340;
      public static final int ll_Data_Update = 2131298341;
      public static final int ll_DeatilView = 2131298342;
      public static final int ll_Detail = 2131298343;
      public static final int ll_Display_Route = 2131298344;
      public static final int ll_Facilities_Details = 2131298345;
      public static final int ll_FareType = 2131298346;
      public static final int ll_Fare_AEL = 2131298347;
      public static final int ll_Fare_FirstClass = 2131298348;
      public static final int ll_Fare_List = 2131298349;
      public static final int ll_Fare_NormalClass = 2131298350;
      public static final int ll_FirstClass_Last = 2131298351;
      public static final int ll_FirstClass_Sp_Use = 2131298352;
      public static final int ll_FirstLast = 2131298353;
      public static final int ll_FirstLastTrain = 2131298354;
      public static final int ll_FromStation = 2131298355;
      public static final int ll_GeneralSettings = 2131298356;
      public static final int ll_Group_Hander = 2131298357;
      public static final int ll_InputZalveLor = 2131298358;
      public static final int ll_InputZalveLorDate = 2131298359;
      public static final int ll_InputOctopus = 2131298360;
      public static final int ll_Interchange = 2131298361;
      public static final int ll_Interchange_icon_view = 2131298362;
      public static final int ll_JPbf_data_cell = 2131298363;
      public static final int ll_Line = 2131298364;
      public static final int ll_MTR_First_Old_Use = 2131298365;
      public static final int ll_MTR_Last = 2131298366;
      public static final int ll_MTR_Non_SP_Use = 2131298367;
      public static final int ll_MTR_Non_SP_Use1 = 2131298368;
      public static final int ll_MTR_Old_Use = 2131298369;
      public static final int ll_MTR_SP_Use = 2131298370;
      public static final int ll_MTR_SP_Use1 = 2131298371;
      public static final int ll_MoreOption = 2131298372;
      public static final int ll_My_Location = 2131298373;
      public static final int ll_OctopusInfo = 2131298374;
      public static final int ll_OtherRoute = 2131298375;
      public static final int ll_OtherRoute_Section = 2131298376;
      public static final int ll_PICS = 2131298377;
      public static final int ll_PTN_List = 2131298378;
      public static final int ll_Password_Rule = 2131298379;
      public static final int ll_Platform = 2131298380;
      public static final int ll_Promotion = 2131298381;
      public static final int ll_Promotions = 2131298382;
      public static final int ll_Rail = 2131298383;
      public static final int ll_Redeem = 2131298384;
      public static final int ll_RemarksCell = 2131298385;
      public static final int ll_Report_title = 2131298386;
      public static final int ll_ResultMainView = 2131298387;
      public static final int ll_Reward = 2131298388;
      public static final int ll_RouteDetail = 2131298389;
      public static final int ll_RouteView = 2131298390;
      public static final int ll_STT_View = 2131298391;
      public static final int ll_SectionHeader = 2131298392;
      public static final int ll_SelectedFilter = 2131298393;
      public static final int ll_Station_BFData = 2131298394;
      public static final int ll_Station_Data = 2131298395;
      public static final int ll_Station_Line = 2131298396;
      public static final int ll_SuggestRoute = 2131298397;
      public static final int ll_SummaryPage = 2131298398;
      public static final int ll_Ticket_Type = 2131298399;
      public static final int ll_ToLorveLia = 2131298400;
      public static final int ll_ToExitDir = 2131298401;
      public static final int ll_ToFacilities = 2131298402;
      public static final int ll_ToMTRShop = 2131298403;
      public static final int ll_ToMap = 2131298404;
      public static final int ll_ToNextTrain = 2131298405;
      public static final int ll_ToStation = 2131298406;
      public static final int ll_TopBar = 2131298407;
      public static final int ll_Tourist_Ticket = 2131298408;
      public static final int ll_account_cancellation = 2131298409;
      public static final int ll_address = 2131298410;
      public static final int ll_aes_tab_bar = 2131298411;
      public static final int ll_alighting = 2131298412;
      public static final int ll_app_city_saver_problem = 2131298413;
      public static final int ll_app_language = 2131298414;
      public static final int ll_app_report_problem = 2131298415;
      public static final int ll_app_tutorial_setting = 2131298416;
      public static final int ll_app_video_setting = 2131298417;
      public static final int ll_approval_date_layout = 2131298418;
      public static final int ll_arr_bar = 2131298419;
      public static final int ll_arr_bar_v2 = 2131298420;
      public static final int ll_arrow = 2131298421;
      public static final int ll_badge_cell = 2131298423;
      public static final int ll_bg = 2131298424;
      public static final int ll_bonus_layout = 2131298425;
      public static final int ll_book = 2131298426;
      public static final int ll_bottom = 2131298428;
      public static final int ll_bottom_container = 2131298429;
      public static final int ll_btnNewShop = 2131298430;
      public static final int ll_btn_bar = 2131298431;
      public static final int ll_btn_container = 2131298432;
      public static final int ll_bus_arrive_line = 2131298434;
      public static final int ll_bus_bottom_section = 2131298435;
      public static final int ll_bus_icon_above_stop = 2131298436;
      public static final int ll_bus_icon_next_to_stop = 2131298437;
      public static final int ll_bus_schedule = 2131298438;
      public static final int ll_bus_schedule_estimateTime = 2131298439;
      public static final int ll_byLiftContainer = 2131298440;
      public static final int ll_campaign_layout = 2131298441;
      public static final int ll_cell_background = 2131298442;
      public static final int ll_change_pw = 2131298443;
      public static final int ll_citi_points = 2131298444;
      public static final int ll_collectnow_congratulations_status = 2131298446;
      public static final int ll_configure_touch_id = 2131298447;
      public static final int ll_contact = 2131298448;
      public static final int ll_contact_info_list = 2131298449;
      public static final int ll_contact_item = 2131298450;
      public static final int ll_contact_subitem = 2131298451;
      public static final int ll_contact_subitem_detail = 2131298452;
      public static final int ll_contact_us = 2131298453;
      public static final int ll_container = 2131298454;
      public static final int ll_content = 2131298455;
      public static final int ll_date_period = 2131298456;
      public static final int ll_date_section = 2131298457;
      public static final int ll_dc_quota = 2131298458;
      public static final int ll_des_stationInfo = 2131298459;
      public static final int ll_description = 2131298460;
      public static final int ll_detail_info = 2131298461;
      public static final int ll_disable_tab = 2131298462;
      public static final int ll_dotLine = 2131298463;
      public static final int ll_eVoucherQRCodeTitle = 2131298464;
      public static final int ll_earn_points = 2131298465;
      public static final int ll_edit_mobile = 2131298466;
      public static final int ll_edit_octopus = 2131298467;
      public static final int ll_edit_panel = 2131298468;
      public static final int ll_edit_profile = 2131298469;
      public static final int ll_estimated_time_list = 2131298471;
      public static final int ll_eta = 2131298472;
      public static final int ll_exit = 2131298473;
      public static final int ll_exitContainer = 2131298474;
      public static final int ll_exitDistanceRemark = 2131298475;
      public static final int ll_exitInfo = 2131298476;
      public static final int ll_exitInterchangeContainer = 2131298477;
      public static final int ll_exit_button = 2131298478;
      public static final int ll_exit_detail = 2131298479;
      public static final int ll_facility = 2131298480;
      public static final int ll_fare_rebate_msg = 2131298481;
      public static final int ll_fids_banner_root = 2131298483;
      public static final int ll_footerRemark = 2131298484;
      public static final int ll_fromExitContainer = 2131298485;
      public static final int ll_full_line_view = 2131298486;
      public static final int ll_gift_dollar = 2131298488;
      public static final int ll_gift_info = 2131298489;
      public static final int ll_gift_tag = 2131298490;
      public static final int ll_half_line_view = 2131298491;
      public static final int ll_header = 2131298492;
      public static final int ll_header_date_range_cont = 2131298493;
      public static final int ll_header_date_single_cont = 2131298494;
      public static final int ll_header_filter = 2131298495;
      public static final int ll_home = 2131298496;
      public static final int ll_home_not_set = 2131298497;
      public static final int ll_hr_action_bar = 2131298498;
      public static final int ll_icon = 2131298499;
      public static final int ll_iconView = 2131298500;
      public static final int ll_info = 2131298503;
      public static final int ll_input_clear = 2131298504;
      public static final int ll_invite = 2131298505;
      public static final int ll_lift = 2131298507;
      public static final int ll_listview = 2131298509;
      public static final int ll_lr_action_bar = 2131298510;
      public static final int ll_main = 2131298511;
      public static final int ll_main2 = 2131298512;
      public static final int ll_mainView = 2131298513;
      public static final int ll_main_content = 2131298514;
      public static final int ll_mallCarparkMessage = 2131298515;
      public static final int ll_mall_item = 2131298516;
      public static final int ll_mall_layout = 2131298517;
      public static final int ll_mall_setting = 2131298518;
      public static final int ll_malls = 2131298519;
      public static final int ll_member_info = 2131298520;
      public static final int ll_membership_top_bar = 2131298521;
      public static final int ll_more_info = 2131298522;
      public static final int ll_more_ticket = 2131298523;
      public static final int ll_more_ticket_round_corner = 2131298524;
      public static final int ll_mtr_dollar = 2131298525;
      public static final int ll_mtr_points = 2131298526;
      public static final int ll_mtr_shop_layout = 2131298527;
      public static final int ll_nearStation = 2131298528;
      public static final int ll_next_bus = 2131298530;
      public static final int ll_next_bus_car_view = 2131298531;
      public static final int ll_next_bus_detail = 2131298532;
      public static final int ll_no_result = 2131298533;
      public static final int ll_no_schedule = 2131298534;
      public static final int ll_no_schedule_estimateTime = 2131298535;
      public static final int ll_non_member_info = 2131298536;
      public static final int ll_notification = 2131298537;
      public static final int ll_office = 2131298538;
      public static final int ll_office_not_set = 2131298539;
      public static final int ll_origin_stationInfo = 2131298541;
      public static final int ll_otherMethod = 2131298542;
      public static final int ll_other_way = 2131298543;
      public static final int ll_otp_input_layout = 2131298544;
      public static final int ll_otp_layout = 2131298545;
      public static final int ll_plan_journey = 2131298547;
      public static final int ll_point_layout = 2131298548;
      public static final int ll_productHeader = 2131298550;
      public static final int ll_profile_detail = 2131298551;
      public static final int ll_profile_page = 2131298552;
      public static final int ll_promotion_code = 2131298553;
      public static final int ll_qrcode = 2131298554;
      public static final int ll_qrticket = 2131298555;
      public static final int ll_quantity_section = 2131298556;
      public static final int ll_quickest = 2131298557;
      public static final int ll_quickestContainer = 2131298558;
      public static final int ll_receipt_date_layout = 2131298559;
      public static final int ll_receipt_no_layout = 2131298560;
      public static final int ll_receipt_type_layout = 2131298561;
      public static final int ll_redemption_detail = 2131298562;
      public static final int ll_redemption_location = 2131298563;
      public static final int ll_remain_day = 2131298564;
      public static final int ll_remark_layout = 2131298565;
      public static final int ll_reward_group = 2131298566;
      public static final int ll_reward_group_mall = 2131298567;
      public static final int ll_reward_group_mall_container = 2131298568;
      public static final int ll_right = 2131298569;
      public static final int ll_right_container = 2131298570;
      public static final int ll_root = 2131298571;
      public static final int ll_route = 2131298572;
      public static final int ll_routeName = 2131298573;
      public static final int ll_route_header = 2131298574;
      public static final int ll_saved_payment_token = 2131298575;
      public static final int ll_scroll_content = 2131298576;
      public static final int ll_search = 2131298577;
      public static final int ll_search_bar = 2131298578;
      public static final int ll_selected_bg = 2131298581;
      public static final int ll_service_providers = 2131298582;
      public static final int ll_set_from_to = 2131298583;
      public static final int ll_setting = 2131298584;
      public static final int ll_settings = 2131298585;
      public static final int ll_shop_layout = 2131298586;
      public static final int ll_shops = 2131298587;
      public static final int ll_shortcut_container = 2131298588;
      public static final int ll_shuttle_estimated_arrival_time = 2131298589;
      public static final int ll_sp = 2131298590;
      public static final int ll_spLine = 2131298591;
      public static final int ll_spLine2 = 2131298592;
      public static final int ll_spRoute = 2131298593;
      public static final int ll_spending_amount_layout = 2131298594;
      public static final int ll_startWalking = 2131298595;
      public static final int ll_stationInfo = 2131298596;
      public static final int ll_status = 2131298597;
      public static final int ll_status_Other = 2131298598;
      public static final int ll_status_Used = 2131298599;
      public static final int ll_status_active = 2131298600;
      public static final int ll_status_layout = 2131298601;
      public static final int ll_stopName = 2131298602;
      public static final int ll_subType = 2131298603;
      public static final int ll_sub_category = 2131298604;
      public static final int ll_sub_category_container = 2131298605;
      public static final int ll_submission_date_layout = 2131298606;
      public static final int ll_suggestion = 2131298607;
      public static final int ll_suggestion_btn = 2131298608;
      public static final int ll_summary_route_header = 2131298609;
      public static final int ll_taxiPromotion = 2131298612;
      public static final int ll_terms_and_conditions = 2131298613;
      public static final int ll_terms_of_use = 2131298614;
      public static final int ll_time = 2131298615;
      public static final int ll_title = 2131298616;
      public static final int ll_tnc_section = 2131298617;
      public static final int ll_toast_title = 2131298618;
      public static final int ll_top = 2131298619;
      public static final int ll_top_section = 2131298620;
      public static final int ll_trainCarContainer = 2131298622;
      public static final int ll_trainContainer = 2131298623;
      public static final int ll_transport_services = 2131298624;
      public static final int ll_tutorial_content = 2131298625;
      public static final int ll_video_setting_list = 2131298626;
      public static final int ll_view = 2131298627;
      public static final int ll_waiting_time = 2131298628;
      public static final int ll_whatsapp_sticker = 2131298629;
      public static final int ll_your_invite_code = 2131298630;
      public static final int llbg = 2131298631;
      public static final int lldynamicCouponView = 2131298632;
      public static final int loadingIcon = 2131298636;
      public static final int loadingView = 2131298637;
      public static final int location = 2131298640;
      public static final int locationCell = 2131298641;
      public static final int locationFilterContainer = 2131298642;
      public static final int locationIconBg = 2131298643;
      public static final int locationImage = 2131298644;
      public static final int locationImageClick = 2131298645;
      public static final int locationImageContainer = 2131298646;
      public static final int locationLl = 2131298647;
      public static final int locationRl = 2131298648;
      public static final int locationTip = 2131298649;
      public static final int locationTip1 = 2131298650;
      public static final int locationV = 2131298651;
      public static final int locationView = 2131298652;
      public static final int location_address = 2131298653;
      public static final int location_btn = 2131298654;
      public static final int location_icon = 2131298655;
      public static final int location_img = 2131298656;
      public static final int location_is_have = 2131298657;
      public static final int location_nearby_txt = 2131298658;
      public static final int location_nearby_txt_ll = 2131298659;
      public static final int location_not_have = 2131298660;
      public static final int location_not_have_image = 2131298661;
      public static final int location_not_have_tip = 2131298662;
      public static final int location_select_txt_ll = 2131298663;
      public static final int location_tip = 2131298664;
      public static final int loginBtn = 2131298665;
      public static final int loginButton = 2131298666;
      public static final int logoutContainer = 2131298667;
      public static final int lottie_view = 2131298669;
      public static final int lrFacilities = 2131298670;
      public static final int lrInfo_505EnTextView = 2131298671;
      public static final int lrInfo_505ImageView = 2131298672;
      public static final int lrInfo_505Layout = 2131298673;
      public static final int lrInfo_505ZhTextView = 2131298674;
      public static final int lrInfo_507EnTextView = 2131298675;
      public static final int lrInfo_507ImageView = 2131298676;
      public static final int lrInfo_507Layout = 2131298677;
      public static final int lrInfo_507ZhTextView = 2131298678;
      public static final int lrInfo_610EnTextView = 2131298679;
      public static final int lrInfo_610ImageView = 2131298680;
      public static final int lrInfo_610Layout = 2131298681;
      public static final int lrInfo_610ZhTextView = 2131298682;
      public static final int lrInfo_614EnTextView = 2131298683;
      public static final int lrInfo_614ImageView = 2131298684;
      public static final int lrInfo_614Layout = 2131298685;
      public static final int lrInfo_614ZhTextView = 2131298686;
      public static final int lrInfo_614pEnTextView = 2131298687;
      public static final int lrInfo_614pImageView = 2131298688;
      public static final int lrInfo_614pLayout = 2131298689;
      public static final int lrInfo_614pZhTextView = 2131298690;
      public static final int lrInfo_615EnTextView = 2131298691;
      public static final int lrInfo_615ImageView = 2131298692;
      public static final int lrInfo_615Layout = 2131298693;
      public static final int lrInfo_615pEnTextView = 2131298694;
      public static final int lrInfo_615pImageView = 2131298695;
      public static final int lrInfo_615pLayout = 2131298696;
      public static final int lrInfo_615pZhTextView = 2131298697;
      public static final int lrInfo_705EnTextView = 2131298698;
      public static final int lrInfo_705ImageView = 2131298699;
      public static final int lrInfo_705Layout = 2131298700;
      public static final int lrInfo_705ZhTextView = 2131298701;
      public static final int lrInfo_706EnTextView = 2131298702;
      public static final int lrInfo_706ImageView = 2131298703;
      public static final int lrInfo_706Layout = 2131298704;
      public static final int lrInfo_706ZhTextView = 2131298705;
      public static final int lrInfo_751EnTextView = 2131298706;
      public static final int lrInfo_751ImageView = 2131298707;
      public static final int lrInfo_751Layout = 2131298708;
      public static final int lrInfo_751ZhTextView = 2131298709;
      public static final int lrInfo_761pEnTextView = 2131298710;
      public static final int lrInfo_761pImageView = 2131298711;
      public static final int lrInfo_761pLayout = 2131298712;
      public static final int lrInfo_761pZhTextView = 2131298713;
      public static final int lrInfo_LinearLayout = 2131298714;
      public static final int lrInfo_ScrollView = 2131298715;
      public static final int lrInfo_titleTextView = 2131298716;
      public static final int lrInfo_tmlImageView = 2131298717;
      public static final int lrInfo_tml_Layout = 2131298718;
      public static final int lrInfo_topBarLayout = 2131298719;
      public static final int lrInfo_westEnTextView = 2131298720;
      public static final int lrInfo_westRailImageView = 2131298721;
      public static final int lrInfo_westRailLayout = 2131298722;
      public static final int lrInfo_westZhTextView = 2131298723;
      public static final int lrLocation_Layout = 2131298724;
      public static final int lrLocation_myLocationImageView = 2131298725;
      public static final int lrLocation_nameTextView = 2131298726;
      public static final int lrLocation_nearbyTitle = 2131298727;
      public static final int lrMap = 2131298728;
      public static final int obmeRoRecyclerView = 2131298729;
      public static final int obmeRoStationRecyclerView = 2131298730;
      public static final int lrSpecialRouteRecyclerView = 2131298731;
      public static final int lrSystemMapContainer = 2131298732;
      public static final int lrSystemMap_closeBtn = 2131298733;
      public static final int lr_card = 2131298734;
      public static final int lr_card_title = 2131298735;
      public static final int lr_content_root_view = 2131298736;
      public static final int lr_from = 2131298737;
      public static final int lr_indexIconImageView = 2131298738;
      public static final int lr_indexLayout = 2131298739;
      public static final int lr_indexNameTextView = 2131298740;
      public static final int lr_indexRootLayout = 2131298741;
      public static final int lr_line = 2131298742;
      public static final int lr_map = 2131298743;
      public static final int lr_more = 2131298744;
      public static final int lr_route_info_ll = 2131298745;
      public static final int lr_scroll = 2131298746;
      public static final int lr_service = 2131298747;
      public static final int lr_stationIconColLayout1 = 2131298748;
      public static final int lr_stationIconColLayout2 = 2131298749;
      public static final int lr_stationIconColLayout3 = 2131298750;
      public static final int lr_stationLayout = 2131298751;
      public static final int lr_stationNameTextView = 2131298752;
      public static final int lr_to = 2131298753;
      public static final int ls_actions_btn = 2131298754;
      public static final int ls_add_more = 2131298755;
      public static final int ls_also_like_cover = 2131298756;
      public static final int ls_also_like_title = 2131298757;
      public static final int ls_also_like_video_type = 2131298758;
      public static final int ls_exclusive_for_u = 2131298759;
      public static final int ls_loyalty_dialog_btn_close = 2131298760;
      public static final int ls_loyalty_dialog_btn_login = 2131298761;
      public static final int ls_loyalty_dialog_btn_register = 2131298762;
      public static final int ls_loyalty_dialog_sub_title = 2131298763;
      public static final int ls_loyalty_dialog_title = 2131298764;
      public static final int ls_more_option_title = 2131298765;
      public static final int ls_news_feed_action_button_wrapper = 2131298766;
      public static final int ls_news_feed_also_like = 2131298767;
      public static final int ls_news_feed_also_like_contents = 2131298768;
      public static final int ls_news_feed_also_like_group = 2131298769;
      public static final int ls_news_feed_category = 2131298770;
      public static final int ls_news_feed_content = 2131298771;
      public static final int ls_news_feed_frame = 2131298772;
      public static final int ls_news_feed_hide_content_overlay = 2131298773;
      public static final int ls_news_feed_join_btn = 2131298774;
      public static final int ls_news_feed_lang_not_match = 2131298775;
      public static final int ls_news_feed_scroll_view = 2131298776;
      public static final int ls_news_feed_time = 2131298777;
      public static final int ls_news_feed_title = 2131298778;
      public static final int lvBus = 2131298779;
      public static final int lv_BF_StationList = 2131298780;
      public static final int lv_BF_Stations = 2131298781;
      public static final int lv_LorveLia_Detail = 2131298782;
      public static final int lv_Facilities_StationList = 2131298783;
      public static final int lv_MainList = 2131298784;
      public static final int lv_ShopList = 2131298785;
      public static final int lv_ar = 2131298786;
      public static final int lv_bookmark = 2131298787;

        public static final int lv_card_list = 2131298788;
        public static final int lv_content = 2131298789;
        public static final int lv_folder = 2131298790;
        public static final int lv_gift_list = 2131298792;
        public static final int lv_landmark = 2131298793;
        public static final int lv_main = 2131298794;
        public static final int lv_platformList = 2131298797;
        public static final int lv_point_list = 2131298798;
        public static final int lv_search_result = 2131298799;
        public static final int lv_station = 2131298800;
        public static final int lv_ticket = 2131298801;
        public static final int lv_transit = 2131298803;
        public static final int ly_nav_bar = 2131298804;

        public static final int main = 2131298806;
        public static final int mainContainer = 2131298807;
        public static final int mainMenuBottomContainer = 2131298808;
        public static final int mainMenuJp = 2131298809;
        public static final int mainMenuMaskImage = 2131298810;
        public static final int mainMsgView = 2131298811;
        public static final int mainPage = 2131298812;
        public static final int mainWebView = 2131298813;
        public static final int main_bg = 2131298814;
        public static final int main_layout = 2131298815;
        public static final int main_left_alighting_reminder = 2131298816;
        public static final int main_left_auto_download = 2131298817;
        public static final int main_left_inAppTutorial = 2131298818;
        public static final int main_left_lang = 2131298819;
        public static final int main_left_location_info_collection = 2131298820;
        public static final int main_left_my_location = 2131298821;
        public static final int main_left_notification_control = 2131298822;
        public static final int main_left_personal_info_statmt = 2131298823;
        public static final int main_left_tc = 2131298824;
        public static final int male = 2131298825;
        public static final int mallCashFulfill = 2131298826;
        public static final int mallCoinIcon = 2131298827;
        public static final int mallCoverV = 2131298828;
        public static final int mallIconV = 2131298829;
        public static final int mallName = 2131298830;
        public static final int mallNameV = 2131298831;
        public static final int mallRv = 2131298832;
        public static final int mallShopIcon = 2131298833;
        public static final int mallShopPointExchange = 2131298834;
        public static final int mallShopTitle = 2131298835;
        public static final int mallTabV = 2131298836;
        public static final int mallTabsContainer = 2131298837;

        public static final int map = 2131298838;
        public static final int mapContainer = 2131298839;
        public static final int mapFrame = 2131298840;
        public static final int mapFrameTabs = 2131298841;
        public static final int mapWebView = 2131298842;
        public static final int mapWebViewLR = 2131298843;
        public static final int mapWebViewMTR = 2131298844;

        public static final int map_icon = 2131298845;
        public static final int map_popup_arrow = 2131298846;

        public static final int maskPopBtn = 2131298848;
        public static final int maskedBgV = 2131298850;
        public static final int maskedBottomBgV = 2131298851;

        public static final int maximum_desc = 2131298875;
        public static final int mc_pending_icon = 2131298876;


        public static final int memberCard = 2131298878;
        public static final int memberCardBackInfoContainer = 2131298879;
        public static final int memberCardFrontInfoContainer = 2131298880;
        public static final int memberCardView = 2131298881;

        public static final int memberYelowBar = 2131298882;
        public static final int membershipTopBar = 2131298883;

        public static final int menuAlertIcon = 2131298884;
        public static final int menuIcon = 2131298885;
        public static final int menuIconFrame = 2131298886;
        public static final int menuItemContainer = 2131298887;
        public static final int menuTitle = 2131298888;
        public static final int menu_button = 2131298889;
        public static final int menu_header1 = 2131298890;
        public static final int menu_header2 = 2131298891;
        public static final int menu_root = 2131298892;
        public static final int messageV = 2131298895;
        public static final int messageWrapper = 2131298896;
        public static final int message_page = 2131298897;


        public static final int middle_tab = 2131298899;



        public static final int minute = 2131298902;
        public static final int minutes = 2131298903;
        public static final int mobilityCard = 2131298904;

        public static final int mondayContainer = 2131298905;
        public static final int mondayTv = 2131298906;
        public static final int monthGroup = 2131298908;




        public static final int month_text_view = 2131298914;

        public static final int month_view = 2131298916;

        public static final int moreBtn = 2131298917;
        public static final int moreCarPackContainer = 2131298918;
        public static final int moreCarParkTipV = 2131298919;



        public static final int moreContainer = 2131298920;
        public static final int moreInformationItem = 2131298921;
        public static final int more_detail_btn = 2131298922;
        public static final int more_icon2 = 2131298923;
        public static final int more_icon3 = 2131298924;
        public static final int more_icon4 = 2131298925;
        public static final int more_icon5 = 2131298926;

        public static final int more_map_detail_btn = 2131298928;
        public static final int more_text = 2131298929;

        public static final int msgTv = 2131298931;
        public static final int msgV = 2131298932;

        public static final int mtrClubNotificationContainer = 2131298933;
        public static final int mtrClubNotificationTextView = 2131298934;
        public static final int mtrClubSettingSection = 2131298935;
        public static final int mtrClubSettingSectionTextView = 2131298936;
        public static final int mtr_bus_iv = 2131298937;
        public static final int mtr_bus_iv_zh8 = 2131298938;
        public static final int mtr_bus_tv_en = 2131298939;
        public static final int mtr_bus_tv_zh = 2131298940;
        public static final int mtr_train_time = 2131298941;
        public static final int muteBtn = 2131298966;

        public static final int myImageView = 2131298967;
        public static final int my_location__bookmark_success_popup = 2131298968;
        public static final int name = 2131298969;

        public static final int nameContainer = 2131298970;
        public static final int nameRl = 2131298971;
        public static final int nameTv = 2131298972;
        public static final int nameV = 2131298973;
        public static final int name_display = 2131298974;
        public static final int name_info = 2131298975;
        public static final int nativeAdViewContainer = 2131298976;
        public static final int navBar = 2131298977;
        public static final int nav_bar_back_btn = 2131298978;
        public static final int nav_bar_bookmark_btn = 2131298979;
        public static final int nav_bar_info_btn = 2131298980;
        public static final int nav_bar_title = 2131298981;
        public static final int nearbyContainer = 2131298989;
        public static final int nearbyLabelV = 2131298990;
        public static final int nearbyStationContainer = 2131298991;
        public static final int nearbyStationFlexContainer = 2131298992;
        public static final int nearbyStationInfoContainer = 2131298993;
        public static final int nearbyStationNameV = 2131298994;
        public static final int nearby_cl = 2131298995;
        public static final int nearby_ll = 2131298996;

        public static final int nestedScrollView = 2131298999;

        public static final int networkLog = 2131299000;
        public static final int networkLogOverlay = 2131299001;
        public static final int neutralBtn = 2131299002;
        public static final int new_lantao_bus_iv = 2131299006;
        public static final int new_lantao_bus_tv_zh = 2131299007;
        public static final int newsFeedTitleV = 2131299008;
        public static final int newsLayout = 2131299009;
        public static final int news_feed_item_mute = 2131299010;

        public static final int newsfeedContainer = 2131299011;
        public static final int next = 2131299012;
        public static final int nextBtn = 2131299013;

        public static final int nextTrainArrowV = 2131299014;
        public static final int nextTrainContainer = 2131299015;
        public static final int nextTrainLabelV = 2131299016;
        public static final int nextTrainNameV = 2131299017;
        public static final int nextTrainTimeV = 2131299018;
        public static final int next_train_ll = 2131299019;
        public static final int nml_frequently_used_tools_title_vi = 2131299020;
        public static final int noEmptyOverlay = 2131299021;
        public static final int noNetWorkContainer = 2131299022;
        public static final int noRecordBottomSection = 2131299023;
        public static final int noResultHeaderIcon = 2131299024;
        public static final int noResultHeaderLayout = 2131299025;
        public static final int noResultIcon = 2131299026;
        public static final int noResultOverlay = 2131299027;
        public static final int noResultOverlayLayout = 2131299028;
        public static final int noResultOverlayLayoutBook = 2131299029;
        public static final int noResults = 2131299030;
        public static final int noWinnerTipV = 2131299033;

        public static final int no_record_redeem_button = 2131299034;
        public static final int no_result = 2131299035;

        public static final int nonMemberCardView = 2131299036;
        public static final int non_member_tab_container = 2131299037;
        public static final int normal = 2131299039;
        public static final int normalClassLayout = 2131299040;
        public static final int normalContainer = 2131299041;
        public static final int normalTipLl = 2131299042;
        public static final int normalTitle = 2131299043;
        public static final int normalTitle1 = 2131299044;
        public static final int normal_item_bottom_tip = 2131299045;
        public static final int normal_item_left = 2131299046;
        public static final int normal_item_right_fee = 2131299047;
        public static final int normal_item_right_hour = 2131299048;
        public static final int normal_refresh_bar = 2131299049;
        public static final int normal_refresh_icon = 2131299050;
        public static final int normal_update_time = 2131299051;





        public static final int notifyPermissionHint = 2131299056;
        public static final int nt_hr_list = 2131299058;
        public static final int nt_red_alert_icon_img = 2131299059;
        public static final int nt_tab_name = 2131299060;
        public static final int nt_viewPager = 2131299061;
        public static final int numberContainer = 2131299062;
        public static final int numberImageView = 2131299063;
        public static final int numberTextView = 2131299064;

        public static final int octV = 2131299065;

        public static final int odView = 2131299066;
        public static final int officeStationCell = 2131299068;

        public static final int onClickArea = 2131299074;
        public static final int onHeightChangeListenerKey = 2131299076;

        public static final int one_station = 2131299078;


        public static final int operateBtn = 2131299093;
        public static final int operateContainer = 2131299094;

        public static final int options = 2131299095;
        public static final int otherDivisionView = 2131299100;
        public static final int other_way = 2131299101;
        public static final int outStockTag = 2131299102;
        public static final int outStockTagV = 2131299103;
        public static final int ovalue = 2131299108;
        public static final int overlayWidget = 2131299109;
        public static final int p2pjp_connection_error = 2131299111;
        public static final int p2pjp_exit_info_input = 2131299112;
        public static final int p2pjp_fare_progress = 2131299113;
        public static final int p2pjp_fare_standard_title = 2131299114;
        public static final int p2pjp_fare_tst_remark = 2131299115;

        public static final int p2pjp_flt_first_train_path = 2131299116;
        public static final int p2pjp_flt_first_train_path_title = 2131299117;
        public static final int p2pjp_flt_first_train_time = 2131299118;
        public static final int p2pjp_flt_last_train_path = 2131299119;
        public static final int p2pjp_flt_last_train_path_title = 2131299120;
        public static final int p2pjp_flt_last_train_time = 2131299121;
        public static final int p2pjp_flt_title = 2131299122;
        public static final int p2pjp_heavy_rail_line = 2131299123;
        public static final int p2pjp_heavy_rail_line_label_en = 2131299124;
        public static final int p2pjp_heavy_rail_line_label_zh = 2131299125;
        public static final int p2pjp_heavy_rail_line_pill = 2131299126;
        public static final int p2pjp_light_rail_line = 2131299127;
        public static final int p2pjp_light_rail_line_label_en = 2131299128;
        public static final int p2pjp_light_rail_line_label_zh = 2131299129;
        public static final int p2pjp_light_rail_line_pill = 2131299130;
        public static final int p2pjp_ll_header = 2131299131;
        public static final int p2pjp_loading = 2131299132;
        public static final int p2pjp_route_actionbar = 2131299133;
        public static final int p2pjp_route_content = 2131299134;
        public static final int p2pjp_route_cr_1stop_exit_1 = 2131299135;
        public static final int p2pjp_route_cr_1stop_stop_name_1 = 2131299136;
        public static final int p2pjp_route_cr_1stop_stop_name_3 = 2131299137;
        public static final int p2pjp_route_cr_2stop_cell_border_bottom = 2131299138;
        public static final int p2pjp_route_cr_list = 2131299139;
        public static final int p2pjp_route_cr_list1 = 2131299140;
        public static final int p2pjp_route_cr_list_wrapper = 2131299141;
        public static final int p2pjp_route_cr_walk_cell_border_bottom = 2131299142;
        public static final int p2pjp_route_header = 2131299143;
        public static final int p2pjp_route_hr_list = 2131299144;
        public static final int p2pjp_route_hr_list1 = 2131299145;
        public static final int p2pjp_route_hr_tabbar = 2131299146;
        public static final int p2pjp_route_lr_list = 2131299147;
        public static final int p2pjp_route_lr_tabbar = 2131299148;
        public static final int p2pjp_route_meta = 2131299149;
        public static final int p2pjp_searchview_search_bar = 2131299150;
        public static final int p2pjp_searchview_search_debug = 2131299151;
        public static final int p2pjp_searchview_search_debug_hr_time = 2131299152;
        public static final int p2pjp_searchview_search_debug_input = 2131299153;
        public static final int p2pjp_searchview_search_debug_lr_time = 2131299154;
        public static final int p2pjp_searchview_search_debug_poi_time = 2131299155;
        public static final int p2pjp_searchview_search_debug_total_time = 2131299156;
        public static final int p2pjp_searchview_searching_progress = 2131299157;
        public static final int p2pjp_searchview_show_places = 2131299158;
        public static final int p2pjp_station_hours_content = 2131299159;
        public static final int p2pjp_summary_route_header = 2131299160;

        public static final int pager = 2131299162;
        public static final int panel = 2131299163;
        public static final int parentLayout = 2131299166;

        public static final int paymentAlertBanner = 2131299173;
        public static final int paymentSection = 2131299174;
        public static final int pb_Waitting = 2131299175;

        public static final int pb_loading_progress = 2131299177;

        public static final int pcForm1 = 2131299179;
        public static final int pcForm2 = 2131299180;
        public static final int pcForm3 = 2131299181;
        public static final int pcForm4 = 2131299182;
        public static final int pendingBar = 2131299184;
        public static final int pending_icon = 2131299185;
        public static final int pending_icon_location = 2131299186;


        public static final int phoneIconV = 2131299191;
        public static final int phoneNoView = 2131299192;
        public static final int phoneNum = 2131299193;


        public static final int phoneNumber = 2131299194;
        public static final int photoContainer = 2131299195;
        public static final int photoViewPager = 2131299196;


        public static final int pic = 2131299197;
        public static final int pillHR = 2131299198;
        public static final int pillLR = 2131299199;
        public static final int placeholderRv = 2131299209;

        public static final int plat = 2131299228;
        public static final int platform_tv = 2131299229;
        public static final int platform_tv_ll = 2131299230;
        public static final int play_pause_button = 2131299231;

        public static final int player = 2131299232;
        public static final int playerCoverV = 2131299233;
        public static final int playerView = 2131299234;

        public static final int player_cover_button = 2131299235;
        public static final int pm_label = 2131299236;
        public static final int poiSearch_debugKeywordTextview = 2131299237;
        public static final int poiSearch_debugLayout = 2131299238;
        public static final int poiSearch_debugM1AddressTextview = 2131299239;
        public static final int poiSearch_debugM1NameTextview = 2131299240;
        public static final int poiSearch_debugM2AddressTextview = 2131299241;
        public static final int poiSearch_debugM2NameTextview = 2131299242;
        public static final int poiSearch_debugM3AddressTextview = 2131299243;
        public static final int poiSearch_debugM3NameTextview = 2131299244;
        public static final int poiSearch_debugM4AddressTextview = 2131299245;
        public static final int poiSearch_debugM4NameTextview = 2131299246;
        public static final int poiSearch_debugStationTextview = 2131299247;
        public static final int poiSearch_debugTotalTextview = 2131299248;
        public static final int poiSearch_detailLayout = 2131299249;
        public static final int poiSearch_hintTextView = 2131299250;




        public static final int poiSearch_iconColLayout1 = 2131299251;
        public static final int poiSearch_iconColLayout2 = 2131299252;
        public static final int poiSearch_iconColLayout3 = 2131299253;
        public static final int poiSearch_indexRootLayout = 2131299254;
        public static final int poiSearch_keywordLayout = 2131299255;


        public static final int poiSearch_nameTextView = 2131299256;


        public static final int poiSearch_noResultTextView = 2131299257;
        public static final int telneRaConvertBg = 2131299258;
        public static final int telneRaFormHeader = 2131299259;
        public static final int pointExchange = 2131299260;
        public static final int pointIconV = 2131299261;
        public static final int pointMultipleV = 2131299262;
        public static final int pointNumV = 2131299263;

        public static final int pointTabV = 2131299264;
        public static final int pointV = 2131299265;
        public static final int point_conversion_recyclerView = 2131299266;
        public static final int points = 2131299267;
        public static final int popViewIcon = 2131299269;
        public static final int pop_top = 2131299270;
        public static final int pop_view = 2131299271;
        public static final int postEndCount = 2131299275;
        public static final int prev = 2131299278;

        public static final int price = 2131299279;
        public static final int priceLayout = 2131299280;



        public static final int priceLayout2 = 2131299281;
        public static final int price_layout = 2131299282;

        public static final int privilegeFilterContainer = 2131299283;

        public static final int privilegeV = 2131299284;

        public static final int progress = 2131299285;
        public static final int progressBar = 2131299286;
        public static final int progressBar1 = 2131299287;
        public static final int progressV = 2131299288;
        public static final int progress_dialog = 2131299290;
        public static final int promotionContainer = 2131299293;
        public static final int promotionRecycler = 2131299294;
        public static final int promotionRv = 2131299295;
        public static final int promotionTitleV = 2131299296;
        public static final int promotionV = 2131299297;
        public static final int promotionalTabDots = 2131299298;

        public static final int ptfss_info_container = 2131299300;
        public static final int ptfss_textview = 2131299301;
        public static final int ptnArrowV = 2131299302;
        public static final int ptnSectionContainer = 2131299303;
        public static final int ptnTitleV = 2131299304;

        public static final int push_image = 2131299310;
        public static final int push_image_invisible = 2131299311;
        public static final int push_image_right_arrow = 2131299312;

        public static final int qrCode = 2131299313;
        public static final int qrCodeContainer = 2131299314;
        public static final int qrImage = 2131299315;

        public static final int qr_code_progress = 2131299316;

        public static final int qrcode = 2131299317;
        public static final int qrcode_wrapper = 2131299318;
        public static final int qrcode_wrapper_no = 2131299319;



        public static final int racecourseAlertTextView = 2131299320;
        public static final int racecourseAlertTextViewLl = 2131299321;
        public static final int racecourseRemarkTextView = 2131299322;
        public static final int racecourseRemarkTextViewLl = 2131299323;
        public static final int radial_picker = 2131299324;

        public static final int railwayPlatformContainer = 2131299326;
        public static final int rb_Chinese = 2131299328;
        public static final int rb_English = 2131299329;
        public static final int real_time_img = 2131299330;
        public static final int real_time_img_zh = 2131299331;
        public static final int receiptArrowV = 2131299332;
        public static final int receiptRecordContainer = 2131299333;
        public static final int receiptRecordRv = 2131299334;
        public static final int receiptTitleContainer = 2131299335;
        public static final int recommendStationRv = 2131299336;
        public static final int recommendTipV = 2131299337;
        public static final int recommend_item_ll = 2131299338;
        public static final int recommend_ll = 2131299339;
        public static final int recurrenceOptionCreator = 2131299342;

        public static final int recurrence_picker = 2131299343;
        public static final int recyclerView = 2131299344;

        public static final int recyclerView_nearby = 2131299345;
        public static final int recycler_view = 2131299346;
        public static final int red_alert_icon_layout = 2131299347;
        public static final int redemptionLocationList = 2131299348;
        public static final int redemption_collect_view = 2131299349;
        public static final int redp_day_picker = 2131299350;
        public static final int redp_decision_button_layout = 2131299351;
        public static final int redp_view_pager = 2131299352;



        public static final int refNo = 2131299353;
        public static final int refresh = 2131299354;
        public static final int refreshBtn = 2131299355;
        public static final int refreshContainer = 2131299356;
        public static final int refreshIconV = 2131299357;
        public static final int refreshTimeLayout = 2131299358;
        public static final int refreshTimeV = 2131299359;
        public static final int refresh_bar = 2131299360;
        public static final int refresh_btn = 2131299361;
        public static final int refresh_btn_nonetwork = 2131299362;
        public static final int refresh_icon = 2131299363;
        public static final int refresh_icon_iv = 2131299364;
        public static final int refresh_layout = 2131299365;
        public static final int refresh_text = 2131299366;
        public static final int refresh_time = 2131299367;
        public static final int registerButton = 2131299368;
        public static final int register_btn = 2131299369;


        public static final int rel_call = 2131299370;
        public static final int rel_direction = 2131299371;
        public static final int rel_error = 2131299372;
        public static final int rel_mid = 2131299373;
        public static final int rel_promotion_event = 2131299374;
        public static final int rel_right = 2131299375;
        public static final int relativeLayout1 = 2131299376;
        public static final int relativelayout = 2131299377;
        public static final int reloadSession = 2131299378;
        public static final int remark = 2131299379;
        public static final int remark1 = 2131299380;
        public static final int remark2 = 2131299381;
        public static final int remarkAel = 2131299382;
        public static final int remarkLl = 2131299383;
        public static final int remarkV = 2131299384;
        public static final int remark_ael_ll = 2131299385;
        public static final int remark_line = 2131299386;
        public static final int remark_ll = 2131299387;

        public static final int remark_ll1 = 2131299388;
        public static final int remark_ll2 = 2131299389;
        public static final int remarks = 2131299390;
        public static final int remindTextV = 2131299391;

        public static final int remove_button = 2131299392;
        public static final int repeatMonthlyByNthDayOfMonth = 2131299393;
        public static final int repeatMonthlyByNthDayOfTheWeek = 2131299394;
        public static final int repeat_option_picker = 2131299395;
        public static final int report_layout_wrapper = 2131299397;
        public static final int resend_otp_btn = 2131299398;
        public static final int resetBtn = 2131299399;
        public static final int reset_btn = 2131299400;
        public static final int result_header = 2131299402;


        public static final int rewardText = 2131299405;
        public static final int rg_Language = 2131299406;
        public static final int rg_first_person_prefix = 2131299407;



        public static final int rideTabV = 2131299408;
        public static final int ride_entry_wrapper = 2131299409;
        public static final int ride_exit_destination_origin_station = 2131299410;
        public static final int ride_exit_destination_station_title = 2131299411;
        public static final int ride_exit_header = 2131299412;
        public static final int ride_exit_left = 2131299413;
        public static final int ride_exit_origin_station = 2131299414;
        public static final int ride_exit_origin_station_title = 2131299415;
        public static final int ride_exit_right = 2131299416;
        public static final int ride_exit_wrapper = 2131299417;
        public static final int ride_status_wrapper = 2131299418;
        public static final int right = 2131299419;
        public static final int right1 = 2131299420;
        public static final int right2 = 2131299421;
        public static final int rightBtn = 2131299422;
        public static final int rightIconView = 2131299423;

        public static final int rightToolsContainer = 2131299425;

        public static final int rightView = 2131299426;
        public static final int rightViewRoot = 2131299427;
        public static final int right_content = 2131299429;
        public static final int right_crow = 2131299430;

        public static final int right_label = 2131299432;






        public static final int rlZalveLor = 2131299435;
        public static final int rlCollectGiftView = 2131299436;
        public static final int rlDisableView = 2131299437;
        public static final int rlEnableView = 2131299438;
        public static final int rlFareIcon = 2131299439;
        public static final int rlFooter = 2131299440;
        public static final int rlFromBox = 2131299441;
        public static final int rlLinkOctopusDialogFragment = 2131299442;
        public static final int rlMallShop = 2131299443;
        public static final int rlMonthFilter = 2131299444;
        public static final int rlMoreRoute = 2131299445;


        public static final int rlNoticeAndTime = 2131299446;
        public static final int rlOCLView = 2131299447;




    public static final int rlOctopus = 0x7f090c78;

    public static final int rlOctopusApp = 0x7f090c79;

    public static final int rlPlatform = 0x7f090c7a;

    public static final int rlTelneRaDialogFragment = 0x7f090c7b;

    public static final int rlPromoCodeAction = 0x7f090c7c;

    public static final int rlPromoCodeView = 0x7f090c7d;

    public static final int rlPromotionalBanner = 0x7f090c7e;

    public static final int rlQRCode = 0x7f090c7f;

    public static final int rlMellaVia = 0x7f090c80;

    public static final int rlServicePoint = 0x7f090c81;

    public static final int rlWelraRia = 0x7f090c82;

    public static final int rlStatusFilter = 0x7f090c83;

    public static final int rlStopName = 0x7f090c84;

    public static final int rlTabGm = 0x7f090c85;

    public static final int rlTabHr = 0x7f090c86;

    public static final int rlTabLr = 0x7f090c87;

    public static final int rlTicketPurchase = 0x7f090c88;

    public static final int rlTicketStyleFilter = 0x7f090c89;

    public static final int rlTimetable = 0x7f090c8a;

    public static final int rlToBox = 0x7f090c8b;

    public static final int rl_ABanner = 0x7f090c8c;

    public static final int rl_ActionBar = 0x7f090c8d;

    public static final int rl_AlightingReminder_startButton = 0x7f090c8e;

    public static final int rl_AlternativeCell = 0x7f090c8f;

    public static final int rl_BF_News_Header = 0x7f090c90;

    public static final int rl_Back = 0x7f090c91;

    public static final int rl_Banner = 0x7f090c92;

    public static final int rl_BannerContainer = 0x7f090c93;

    public static final int rl_LorveLia = 0x7f090c94;

    public static final int rl_Detail = 0x7f090c95;

    public static final int rl_FLTrain = 0x7f090c96;

    public static final int rl_Fare = 0x7f090c97;

    public static final int rl_Forward = 0x7f090c98;

    public static final int rl_GoogleMap = 0x7f090c99;

    public static final int rl_InterchangeCarInfo = 0x7f090c9a;

    public static final int rl_LastUpdateTimeView = 0x7f090c9b;

    public static final int rl_LeftRootView = 0x7f090c9c;

    public static final int rl_LeftView = 0x7f090c9d;

    public static final int rl_MTRShop = 0x7f090c9e;

    public static final int rl_MTRShop_Container = 0x7f090c9f;

    public static final int rl_Mall = 0x7f090ca0;

    public static final int rl_Mall_Shop_Name = 0x7f090ca1;

    public static final int rl_Mall_name = 0x7f090ca2;

    public static final int rl_MapCell = 0x7f090ca3;

    public static final int rl_MapLayout = 0x7f090ca4;

    public static final int rl_Payment_Amt = 0x7f090ca5;

    public static final int rl_PhoneCell = 0x7f090ca6;

    public static final int rl_Popover_TopBar = 0x7f090ca7;

    public static final int rl_Receipt_Date = 0x7f090ca8;

    public static final int rl_Receipt_Number = 0x7f090ca9;

    public static final int rl_RedeemDialogView = 0x7f090caa;

    public static final int rl_Refresh = 0x7f090cab;

    public static final int rl_ResultBackground = 0x7f090cac;

    public static final int rl_Search = 0x7f090cad;

    public static final int rl_Share = 0x7f090cae;

    public static final int rl_Sort_Alphabet = 0x7f090caf;

    public static final int rl_Sort_Line = 0x7f090cb0;

    public static final int rl_StationList_Header = 0x7f090cb1;

    public static final int rl_Station_BF = 0x7f090cb2;

    public static final int rl_Station_Data = 0x7f090cb3;

    public static final int rl_Station_Home_Data = 0x7f090cb4;

    public static final int rl_Station_Name = 0x7f090cb5;

    public static final int rl_Station_Office_Data = 0x7f090cb6;

    public static final int rl_Station_Shop_Name = 0x7f090cb7;

    public static final int rl_SummaryOblaLioBanner = 0x7f090cb8;

    public static final int rl_SystemMap = 0x7f090cb9;

    public static final int rl_Third_Party_Shop_Name = 0x7f090cba;

    public static final int rl_Tick = 0x7f090cbb;

    public static final int rl_TopBar = 0x7f090cbc;

    public static final int rl_TopBar_Info = 0x7f090cbd;

    public static final int rl_OblaLioBanner = 0x7f090cbe;

    public static final int rl_alightingReminder_status = 0x7f090cbf;

    public static final int rl_arr = 0x7f090cc0;

    public static final int rl_arr_container = 0x7f090cc1;

    public static final int rl_arriving_soon_row_estimated_time = 0x7f090cc2;

    public static final int rl_bg = 0x7f090cc4;

    public static final int rl_bs_car_view = 0x7f090cc6;

    public static final int rl_btn_bg = 0x7f090cc7;

    public static final int rl_btn_view = 0x7f090cc9;

    public static final int rl_bus_list = 0x7f090cca;

    public static final int rl_cat = 0x7f090ccb;

    public static final int rl_cell_ads = 0x7f090ccc;

    public static final int rl_cell_ads1 = 0x7f090ccd;

    public static final int rl_content = 0x7f090ccf;

    public static final int rl_dc_quota = 0x7f090cd0;

    public static final int rl_detail = 0x7f090cd2;

    public static final int rl_edit_layer = 0x7f090cd4;

    public static final int rl_errorDialog = 0x7f090cd5;

    public static final int rl_estimated_schedule = 0x7f090cd6;

    public static final int rl_eta = 0x7f090cd7;

    public static final int rl_exit = 0x7f090cd8;

    public static final int rl_exitInfo = 0x7f090cd9;

    public static final int rl_exitInterchangeContainer = 0x7f090cda;

    public static final int rl_exit_new = 0x7f090cdb;

    public static final int rl_failure_status_red_row = 0x7f090cdc;

    public static final int rl_filter = 0x7f090cdd;

    public static final int rl_first_view = 0x7f090cde;

    public static final int rl_fromExitContainer = 0x7f090ce0;

    public static final int rl_general_row_estimated_time = 0x7f090ce1;

    public static final int rl_invited = 0x7f090ce2;

    public static final int rl_invited_code = 0x7f090ce3;

    public static final int rl_left = 0x7f090ce5;

    public static final int rl_lineContainer = 0x7f090cea;

    public static final int rl_location = 0x7f090ceb;

    public static final int rl_main = 0x7f090cec;

    public static final int rl_mainView = 0x7f090ced;

    public static final int rl_map = 0x7f090cee;

    public static final int rl_midPoint = 0x7f090cef;

    public static final int rl_name = 0x7f090cf0;

    public static final int rl_nav_bar = 0x7f090cf1;

    public static final int rl_nearby_route_fail_message = 0x7f090cf2;

    public static final int rl_nearby_search_route_station = 0x7f090cf3;

    public static final int rl_openAppProgress = 0x7f090cf4;

    public static final int rl_or_seperated_line = 0x7f090cf5;

    public static final int rl_right_btn = 0x7f090cf7;

    public static final int rl_root = 0x7f090cf8;

    public static final int rl_route = 0x7f090cf9;

    public static final int rl_route_info = 0x7f090cfa;

    public static final int rl_schedule_failure_status_red = 0x7f090cfb;

    public static final int rl_service_time = 0x7f090cfd;

    public static final int rl_setup_alighting = 0x7f090cfe;

    public static final int rl_station = 0x7f090d00;

    public static final int rl_stationPoint = 0x7f090d01;

    public static final int rl_ticket_Banner = 0x7f090d02;

    public static final int rl_ticket_cell_ael = 0x7f090d03;

    public static final int rl_ticket_cell_alipay = 0x7f090d04;

    public static final int rl_ticket_cell_hr = 0x7f090d05;

    public static final int rl_title = 0x7f090d07;

    public static final int rl_title_header = 0x7f090d08;

    public static final int rl_topBar = 0x7f090d09;

    public static final int rl_walking = 0x7f090d0b;

    public static final int rl_walking1 = 0x7f090d0c;

    public static final int rl_warningView = 0x7f090d0d;

    public static final int roc_decision_button_layout = 0x7f090d0e;

    public static final int root = 0x7f090d0f;

    public static final int rootLayout = 0x7f090d10;

    public static final int rootLayout1 = 0x7f090d11;

    public static final int rootLayout2 = 0x7f090d12;

    public static final int rootView = 0x7f090d13;

    public static final int root_layout_for_fab = 0x7f090d15;

    public static final int root_view = 0x7f090d16;

    public static final int roundWrapperView = 0x7f090d17;

    public static final int route = 0x7f090d19;

    public static final int route0 = 0x7f090d1a;

    public static final int routeAlertMsgRV = 0x7f090d1b;

    public static final int routeBlockedHintV = 0x7f090d1c;

    public static final int routeContentContainer = 0x7f090d1d;

    public static final int routeInfoContainer = 0x7f090d1e;

    public static final int routeInfoWrapper = 0x7f090d1f;

    public static final int routeLabel = 0x7f090d20;

    public static final int routeLabelEn = 0x7f090d21;

    public static final int routeLineView = 0x7f090d22;

    public static final int routeRemark1 = 0x7f090d23;

    public static final int routeSubRemarkTextView = 0x7f090d24;

    public static final int routeSubRemarkTextViewLl = 0x7f090d25;

    public static final int routeTitleRemarkTextView = 0x7f090d26;

    public static final int routeTitleRemarkTextViewLl = 0x7f090d27;

    public static final int routeTitleTextView = 0x7f090d28;

    public static final int route_from = 0x7f090d29;

    public static final int route_icon = 0x7f090d2a;

    public static final int route_line = 0x7f090d2b;

    public static final int route_to = 0x7f090d2c;

    public static final int route_type_lr = 0x7f090d2d;

    public static final int route_type_mtr = 0x7f090d2e;

    public static final int route_type_other = 0x7f090d2f;

    public static final int row1 = 0x7f090d31;

    public static final int row2 = 0x7f090d32;

    public static final int rowContainer = 0x7f090d33;

    public static final int row_delete = 0x7f090d34;

    public static final int rr_Banner_container = 0x7f090d37;

    public static final int rt_direct_marketing_email = 0x7f090d38;

    public static final int rt_direct_marketing_push = 0x7f090d39;

    public static final int rule = 0x7f090d3a;

    public static final int rv = 0x7f090d3b;

    public static final int rvBookmark = 0x7f090d3c;

    public static final int rvCell = 0x7f090d3d;

    public static final int rvLoyaltyHomeItem = 0x7f090d3e;

    public static final int rvRideOffers = 0x7f090d3f;

    public static final int rvStamp = 0x7f090d40;

    public static final int rvSubCategories = 0x7f090d41;

    public static final int rvTaxiOffers = 0x7f090d42;

    public static final int rvTransit = 0x7f090d43;

    public static final int rvWallet = 0x7f090d44;

    public static final int rv_icon = 0x7f090d45;

    public static final int rv_item = 0x7f090d46;

    public static final int rv_reward_group = 0x7f090d48;

    public static final int rv_reward_list = 0x7f090d49;

    public static final int rv_stickers = 0x7f090d4a;

    public static final int rv_tutorial = 0x7f090d4c;

    public static final int same_level = 0x7f090d4d;

    public static final int saturdayContainer = 0x7f090d4f;

    public static final int saturdayTv = 0x7f090d50;

    public static final int saveBg = 0x7f090d51;

    public static final int saveBtn = 0x7f090d52;

    public static final int score = 0x7f090d58;

    public static final int scoreView = 0x7f090d59;

    public static final int scrim = 0x7f090d5b;

    public static final int scrimBg = 0x7f090d5c;

    public static final int scrollContentContainer = 0x7f090d5e;

    public static final int scrollRoot = 0x7f090d61;

    public static final int scrollShadowV = 0x7f090d62;

    public static final int scrollView = 0x7f090d63;

    public static final int scrollViewMain = 0x7f090d64;

    public static final int scroll_content = 0x7f090d65;

    public static final int scroll_view = 0x7f090d66;

    public static final int scrollerV = 0x7f090d68;

    public static final int scrollview = 0x7f090d69;

    public static final int scrollview_rl = 0x7f090d6a;

    public static final int sdp_view_pager = 0x7f090d6b;

    public static final int search = 0x7f090d6c;

    public static final int searchBar = 0x7f090d6d;

    public static final int searchBarIconV = 0x7f090d6e;

    public static final int searchBarLayout = 0x7f090d6f;

    public static final int searchBarV = 0x7f090d70;

    public static final int searchBox = 0x7f090d71;

    public static final int searchBoxLayout = 0x7f090d72;

    public static final int searchCellRoot = 0x7f090d73;

    public static final int searchContainer = 0x7f090d74;

    public static final int searchEd = 0x7f090d75;

    public static final int searchEditText = 0x7f090d76;

    public static final int searchEmpty = 0x7f090d77;

    public static final int searchIconV = 0x7f090d78;

    public static final int searchInputContainer = 0x7f090d79;

    public static final int searchNoResultV = 0x7f090d7a;

    public static final int searchResultContainer = 0x7f090d7b;

    public static final int searchResultFrame = 0x7f090d7c;

    public static final int searchResultList = 0x7f090d7d;

    public static final int searchResultTitle = 0x7f090d7e;

    public static final int searchResultTitleV = 0x7f090d7f;

    public static final int searchResult_container = 0x7f090d80;

    public static final int searchResultsList = 0x7f090d81;

    public static final int searchRv = 0x7f090d82;

    public static final int searchV = 0x7f090d83;

    public static final int search_bar = 0x7f090d85;

    public static final int search_layout = 0x7f090d8a;

    public static final int search_result_tip = 0x7f090d8d;

    public static final int secondTv = 0x7f090d91;

    public static final int second_rl = 0x7f090d92;

    public static final int section_separator = 0x7f090d93;

    public static final int seek_bar = 0x7f090d94;

    public static final int select_other = 0x7f090d96;

    public static final int select_station = 0x7f090d97;

    public static final int select_station_tip = 0x7f090d98;

    public static final int selected = 0x7f090d99;

    public static final int selectedBgV = 0x7f090d9a;

    public static final int selectedBorderV = 0x7f090d9b;

    public static final int selectedStation = 0x7f090d9c;

    public static final int selectedStationBtn = 0x7f090d9d;

    public static final int selectedStationNameV = 0x7f090d9e;

    public static final int selectedStationPrefix = 0x7f090d9f;

    public static final int selectedTitle = 0x7f090da0;

    public static final int separateLine = 0x7f090dbc;

    public static final int separator = 0x7f090dbd;

    public static final int serviceHourContainer = 0x7f090dbe;

    public static final int serviceTimeStationNameTextView = 0x7f090dbf;

    public static final int serviceTimeTextView = 0x7f090dc0;

    public static final int settingScrollView = 0x7f090dc1;

    public static final int settingSection = 0x7f090dc2;

    public static final int settingSectionTextView = 0x7f090dc3;

    public static final int settingV = 0x7f090dc4;

    public static final int setting_top = 0x7f090dc5;

    public static final int sg_des = 0x7f090dc6;

    public static final int sg_title = 0x7f090dc7;

    public static final int shadowLayout = 0x7f090dc8;

    public static final int shapeBlurView = 0x7f090dc9;

    public static final int shapeBlurViewContainer = 0x7f090dca;

    public static final int shapeBlurViewSeparate = 0x7f090dcb;

    public static final int shapeBlurViewSeparateContainer = 0x7f090dcc;

    public static final int share = 0x7f090dcd;

    public static final int shareBtn = 0x7f090dce;

    public static final int shareDescV = 0x7f090dcf;

    public static final int shareTitleV = 0x7f090dd0;

    public static final int shareV = 0x7f090dd1;

    public static final int share_rootlayout = 0x7f090dd2;

    public static final int share_scrim = 0x7f090dd3;

    public static final int shopList = 0x7f090dd6;

    public static final int shopNameV = 0x7f090dd7;

    public static final int shopRecyclerView = 0x7f090dd8;

    public static final int shop_hs = 0x7f090dd9;

    public static final int shop_hs_title = 0x7f090dda;

    public static final int shop_search_bar = 0x7f090ddb;

    public static final int shoppingleisureDinning_layout = 0x7f090ddc;

    public static final int showMoreV = 0x7f090de0;

    public static final int showView = 0x7f090de2;

    public static final int sightseeing_layout = 0x7f090de3;

    public static final int signageList = 0x7f090de4;

    public static final int signageListHeader = 0x7f090de5;

    public static final int skipBtn = 0x7f090de7;

    public static final int slContent = 0x7f090dea;

    public static final int slCopyPromoCodeContainer = 0x7f090deb;

    public static final int slDynamicCopyPromoCodeContainer = 0x7f090dec;

    public static final int slNoPaymentSlip = 0x7f090ded;

    public static final int slPaymentSlip = 0x7f090dee;

    public static final int slPaymentSlipView = 0x7f090def;

    public static final int slSalesReceipt = 0x7f090df0;

    public static final int slSalesReceiptView = 0x7f090df1;

    public static final int sl_GotoTicketPurchase = 0x7f090df2;

    public static final int sl_QRCodeLinkPayment = 0x7f090df3;

    public static final int sl_Sort_Filter = 0x7f090df4;

    public static final int sl_bottom_purchase_ticket = 0x7f090df5;

    public static final int sl_originateView = 0x7f090df6;

    public static final int sl_rewardGroup = 0x7f090df7;

    public static final int slideContainer = 0x7f090df9;

    public static final int slidePageDivider = 0x7f090dfa;

    public static final int smartCarPackBtn = 0x7f090dfc;

    public static final int snackbar = 0x7f090dfd;

    public static final int sortContainer = 0x7f090e03;

    public static final int sortIv = 0x7f090e04;

    public static final int sort_by_alpha_text = 0x7f090e05;

    public static final int sort_by_area = 0x7f090e06;

    public static final int sort_by_area_select = 0x7f090e07;

    public static final int sort_by_area_tv = 0x7f090e08;

    public static final int sort_by_end_soon = 0x7f090e09;

    public static final int sort_by_end_soon_select = 0x7f090e0a;

    public static final int sort_by_line = 0x7f090e0b;

    public static final int sort_by_line_select = 0x7f090e0c;

    public static final int sort_by_point_asc = 0x7f090e0d;

    public static final int sort_by_point_asce_select = 0x7f090e0e;

    public static final int sort_by_point_desc = 0x7f090e0f;

    public static final int sort_by_point_desc_select = 0x7f090e10;

    public static final int sort_by_recommend = 0x7f090e11;

    public static final int sort_by_recommend_select = 0x7f090e12;

    public static final int sort_by_route = 0x7f090e13;

    public static final int sort_by_route_select = 0x7f090e14;

    public static final int spButton = 0x7f090e17;

    public static final int spIcon = 0x7f090e18;

    public static final int spMediumFormat = 0x7f090e19;

    public static final int spShortFormat = 0x7f090e1a;

    public static final int space = 0x7f090e1b;

    public static final int space2 = 0x7f090e1c;

    public static final int spaceV = 0x7f090e1d;

    public static final int spaceView = 0x7f090e1e;

    public static final int space_between_btn = 0x7f090e21;

    public static final int spec_card_view = 0x7f090e24;

    public static final int specialFareLl = 0x7f090e25;

    public static final int specialHeaderLabel = 0x7f090e26;

    public static final int spinner_item = 0x7f090e28;

    public static final int srl_pull_to_refresh = 0x7f090e33;

    public static final int stack_view_main = 0x7f090e34;

    public static final int stamp_list = 0x7f090e35;

    public static final int standardClassDivider = 0x7f090e37;

    public static final int standardClassTitleLayout = 0x7f090e38;

    public static final int startLocationBtn = 0x7f090e3b;

    public static final int startStationNameV = 0x7f090e3c;

    public static final int startTimeContainer = 0x7f090e3d;

    public static final int stateIndicator = 0x7f090e40;

    public static final int stateIndicator_alipay = 0x7f090e41;

    public static final int stateLabel = 0x7f090e42;

    public static final int stateLabel_alipay = 0x7f090e43;

    public static final int station = 0x7f090e46;

    public static final int stationArrow = 0x7f090e47;

    public static final int stationCarParkV = 0x7f090e48;

    public static final int stationCarParkWrapper = 0x7f090e49;

    public static final int stationCashFulfill = 0x7f090e4a;

    public static final int stationContainer = 0x7f090e4b;

    public static final int stationElrirenWebview = 0x7f090e4c;

    public static final int stationDescRemark = 0x7f090e4d;

    public static final int stationFilterContainer = 0x7f090e4e;

    public static final int stationIcon = 0x7f090e4f;

    public static final int stationInfoBtn = 0x7f090e50;

    public static final int stationInfoV = 0x7f090e51;

    public static final int stationLayout = 0x7f090e52;

    public static final int stationLineImageView = 0x7f090e53;

    public static final int stationList = 0x7f090e54;

    public static final int stationListFrame = 0x7f090e55;

    public static final int stationListTabBar = 0x7f090e56;

    public static final int stationLl = 0x7f090e57;

    public static final int stationName = 0x7f090e58;

    public static final int stationNameEn = 0x7f090e59;

    public static final int stationNameTextView = 0x7f090e5a;

    public static final int stationNameTextViewEn = 0x7f090e5b;

    public static final int stationNameV = 0x7f090e5c;

    public static final int stationNameZh = 0x7f090e5d;

    public static final int stationName_ll = 0x7f090e5e;

    public static final int stationNewsTabDots = 0x7f090e5f;

    public static final int stationNewsVp = 0x7f090e60;

    public static final int stationPointImageView = 0x7f090e61;

    public static final int stationPointV = 0x7f090e62;

    public static final int stationRouteContainer = 0x7f090e63;

    public static final int stationRv = 0x7f090e64;

    public static final int welraRiaIcon = 0x7f090e65;

    public static final int welraRiaPointExchange = 0x7f090e66;

    public static final int welraRiaTitle = 0x7f090e67;

    public static final int stationStatusV = 0x7f090e68;

    public static final int stationStatusWrapper = 0x7f090e69;

    public static final int stationV = 0x7f090e6a;

    public static final int station_en = 0x7f090e6b;

    public static final int station_end_name = 0x7f090e6c;

    public static final int station_image = 0x7f090e6d;

    public static final int station_info = 0x7f090e6e;

    public static final int station_map_img = 0x7f090e6f;

    public static final int station_map_img_rl = 0x7f090e70;

    public static final int station_name = 0x7f090e71;

    public static final int station_name_ll = 0x7f090e72;

    public static final int station_start_name = 0x7f090e73;

    public static final int station_tc = 0x7f090e74;

    public static final int stations_layout = 0x7f090e75;

    public static final int statusBar = 0x7f090e76;

    public static final int statusBarHeightV = 0x7f090e77;

    public static final int stepTitle = 0x7f090e79;

    public static final int stickerList = 0x7f090e7a;

    public static final int stop = 0x7f090e7b;

    public static final int stopList = 0x7f090e7c;

    public static final int strokeView = 0x7f090e7e;

    public static final int style = 0x7f090e7f;

    public static final int style3 = 0x7f090e80;

    public static final int subHeaderTaxi = 0x7f090e81;

    public static final int subTitle = 0x7f090e82;

    public static final int subTitle2 = 0x7f090e83;

    public static final int subTitle3 = 0x7f090e84;

    public static final int subTitle4 = 0x7f090e85;

    public static final int subTitleV = 0x7f090e86;

    public static final int sublime_picker = 0x7f090e87;

    public static final int submitBtn = 0x7f090e89;

    public static final int submitBtn2 = 0x7f090e8a;

    public static final int subtitle = 0x7f090e8c;

    public static final int subtitle2 = 0x7f090e8d;

    public static final int success_detail = 0x7f090e8e;

    public static final int success_msg = 0x7f090e8f;

    public static final int suggestNextTrainContainer = 0x7f090e90;

    public static final int suggestRouteContainer = 0x7f090e91;

    public static final int suggested_route_cell_ads = 0x7f090e92;

    public static final int summary_tabDots = 0x7f090e93;

    public static final int sundayContainer = 0x7f090e94;

    public static final int sundayTv = 0x7f090e95;

    public static final int sv = 0x7f090e97;

    public static final int svContainer = 0x7f090e98;

    public static final int svLegend = 0x7f090e99;

    public static final int svMain = 0x7f090e9a;

    public static final int svRecurrenceOptionsMenu = 0x7f090e9b;

    public static final int sv_CenterView = 0x7f090e9c;

    public static final int sv_lift = 0x7f090e9d;

    public static final int sv_main = 0x7f090e9e;

    public static final int sv_main2 = 0x7f090e9f;

    public static final int sv_mainContent = 0x7f090ea0;

    public static final int sv_quick = 0x7f090ea1;

    public static final int sv_summary = 0x7f090ea2;

    public static final int swipeRefreshLayout = 0x7f090ea4;

    public static final int swipe_layout = 0x7f090ea5;

    public static final int switchBtnEmail = 0x7f090ea6;

    public static final int switchBtnLocation = 0x7f090ea7;

    public static final int switchBtnPush = 0x7f090ea8;

    public static final int switchBtnReceive = 0x7f090ea9;

    public static final int switchContainer = 0x7f090eaa;

    public static final int switch_configure_touch_id = 0x7f090eab;

    public static final int systemMap = 0x7f090eac;

    public static final int tab = 0x7f090ead;

    public static final int tab1 = 0x7f090eae;

    public static final int tab2 = 0x7f090eaf;

    public static final int tab3 = 0x7f090eb0;

    public static final int tab4 = 0x7f090eb1;

    public static final int tabBar = 0x7f090eb2;

    public static final int tabContainer = 0x7f090eb3;

    public static final int tabDotContainer = 0x7f090eb4;

    public static final int tabDots = 0x7f090eb5;

    public static final int tabDots2 = 0x7f090eb6;

    public static final int tabHistory = 0x7f090eb7;

    public static final int tabLayout = 0x7f090eb8;

    public static final int tabLl = 0x7f090eb9;

    public static final int tabLr = 0x7f090eba;

    public static final int tabMap = 0x7f090ebb;

    public static final int tabMtr = 0x7f090ebd;

    public static final int tabStation = 0x7f090ebe;

    public static final int tabType = 0x7f090ebf;

    public static final int tab_container = 0x7f090ec0;

    public static final int tab_icon_favourite = 0x7f090ec1;

    public static final int tab_icon_location = 0x7f090ec2;

    public static final int tab_icon_other = 0x7f090ec3;

    public static final int tab_layout = 0x7f090ec4;

    public static final int tab_text = 0x7f090ec5;

    public static final int tab_title = 0x7f090ec6;

    public static final int tab_top = 0x7f090ec7;

    public static final int tabbarContainer = 0x7f090ec8;

    public static final int tabline = 0x7f090ec9;

    public static final int tabs = 0x7f090eca;

    public static final int tabs1 = 0x7f090ecb;

    public static final int tabs2 = 0x7f090ecc;

    public static final int tabs3 = 0x7f090ecd;

    public static final int tagV = 0x7f090ece;

    public static final int taggingContainer = 0x7f090edc;

    public static final int taggingTextView = 0x7f090edd;

    public static final int taxiLl = 0x7f090ede;

    public static final int taxiOfferContent = 0x7f090edf;

    public static final int taxi_suggest_header = 0x7f090ee0;

    public static final int taxi_suggest_line = 0x7f090ee1;

    public static final int tenancyHotlineTv = 0x7f090ee2;

    public static final int tenancyHotlineV = 0x7f090ee3;

    public static final int termsAndConditions = 0x7f090ee4;

    public static final int test1 = 0x7f090ee6;

    public static final int test2 = 0x7f090ee7;

    public static final int testHeight = 0x7f090ee8;

    public static final int text = 0x7f090ee9;

    public static final int textDisclaimer = 0x7f090eeb;

    public static final int textDisclaimer2 = 0x7f090eec;

    public static final int textV = 0x7f090ef2;

    public static final int textView = 0x7f090ef3;

    public static final int textView1 = 0x7f090ef4;

        public static final int textView10 = 2131300085;
        public static final int textView2 = 2131300086;
        public static final int textView3 = 2131300087;
        public static final int textView4 = 2131300088;
        public static final int textView5 = 2131300089;
        public static final int textView6 = 2131300090;
        public static final int textView7 = 2131300091;
        public static final int textView8 = 2131300092;
        public static final int textView9 = 2131300093;
        public static final int textViewBottomNameEn = 2131300094;
        public static final int textViewBottomNameZh = 2131300095;
        public static final int textViewInterChangePath = 2131300096;
        public static final int textViewInterChangePath_LastTrain = 2131300097;
        public static final int textViewNameEn = 2131300098;
        public static final int textViewNameZh = 2131300099;
        public static final int textViewNoInterchangeRequired = 2131300100;
        public static final int textViewNotice = 2131300101;
        public static final int textViewPlatform = 2131300102;
        public static final int textViewRouteText = 2131300103;
        public static final int textViewStopName = 2131300104;
        public static final int textViewTo = 2131300105;
        public static final int textViewToStopEn = 2131300106;
        public static final int textViewToStopZh = 2131300107;
        public static final int textViewToStopZh1 = 2131300108;
        public static final int textViewTopNameEn = 2131300109;
        public static final int textViewTopNameZh = 2131300110;
        public static final int textWatcher = 2131300111;
        public static final int text_data = 2131300112;
        public static final int text_enquiry_ticket_description = 2131300113;
        public static final int text_login_remind = 2131300118;
        public static final int text_notice_detail = 2131300119;
        public static final int text_notice_title = 2131300120;
        public static final int text_old_price = 2131300121;
        public static final int text_price = 2131300122;
        public static final int text_price_left = 2131300123;
        public static final int text_price_title = 2131300124;
        public static final int text_retrieve_purchased_ticket_description = 2131300125;
        public static final int text_station_detail = 2131300126;
        public static final int text_ticket_Name = 2131300127;
        public static final int text_ticket_desc = 2131300128;
        public static final int text_ticket_detail = 2131300129;
        public static final int text_title = 2131300130;
        public static final int text_valid_date_detail = 2131300131;
        public static final int text_valid_date_title = 2131300132;
        public static final int thursdayContainer = 2131300140;
        public static final int thursdayTv = 2131300141;
        public static final int tickV = 2131300142;
        public static final int ticketBg = 2131300143;
        public static final int ticketClassAndDate = 2131300144;
        public static final int ticketClassAndDate_alipay = 2131300145;
        public static final int ticketID = 2131300146;
        public static final int ticket_detail_invoice_number = 2131300147;
        public static final int ticket_detail_invoice_number_title = 2131300148;
        public static final int ticket_detail_webview_vi = 2131300149;
        public static final int ticket_header = 2131300150;
        public static final int ticket_header_container = 2131300151;
        public static final int ticket_id_title = 2131300152;
        public static final int ticket_id_value = 2131300153;
        public static final int ticket_item_content = 2131300154;
        public static final int ticket_item_content_wrapper = 2131300155;
        public static final int ticket_item_header_and_content = 2131300156;
        public static final int ticket_item_receive_notification_layout = 2131300157;
        public static final int ticket_ride_status = 2131300158;
        public static final int tiet_Confirm_Password = 2131300159;
        public static final int tiet_Password = 2131300160;
        public static final int tilAreaCode = 2131300161;
        public static final int tilCitiPoints = 2131300162;
        public static final int tilCitibankCardNumber = 2131300163;
        public static final int tilCode = 2131300164;
        public static final int tilConfirmEmail = 2131300165;
        public static final int tilConfirmPassword = 2131300166;
        public static final int tilDate = 2131300167;
        public static final int tilEmail = 2131300168;
        public static final int tilFirstPersonBirthdayMonth = 2131300169;
        public static final int tilFirstPersonFirstName = 2131300170;
        public static final int tilFirstPersonLastName = 2131300171;
        public static final int tilFirstPersonOctopus = 2131300172;
        public static final int tilFirstPersonPrefix = 2131300173;
        public static final int tilFirstPersonReferralCode = 2131300174;
        public static final int tilMobile = 2131300175;
        public static final int tilPassword = 2131300176;
        public static final int tilPreferenceMall = 2131300177;
        public static final int til_2nd_Person_First_Name = 2131300178;
        public static final int til_2nd_Person_Last_Name = 2131300179;
        public static final int til_3rd_Person_First_Name = 2131300180;
        public static final int til_3rd_Person_Last_Name = 2131300181;
        public static final int til_Area_Code = 2131300182;
        public static final int til_Confirm_Password = 2131300183;
        public static final int til_Mall_Name = 2131300184;
        public static final int til_Mall_Shop_Name = 2131300185;
        public static final int til_Mobile = 2131300186;
        public static final int til_Password = 2131300187;
        public static final int til_Receipt_Date = 2131300188;
        public static final int til_Station_Name = 2131300189;
        public static final int til_Station_Shop_Name = 2131300190;
        public static final int til_Third_Party_Shop_Name = 2131300191;
        public static final int time = 2131300192;
        public static final int timeCell = 2131300193;
        public static final int timeFl = 2131300194;
        public static final int timeHintV = 2131300195;
        public static final int timeInfo = 2131300196;
        public static final int timeLl = 2131300197;
        public static final int timePicker = 2131300198;
        public static final int timePickerLayout = 2131300199;
        public static final int timeRemark = 2131300200;
        public static final int timeSplitView = 2131300201;
        public static final int timeV = 2131300202;
        public static final int timeView = 2131300203;
        public static final int time_header = 2131300204;
        public static final int time_tv = 2131300205;
        public static final int time_tv1 = 2131300206;
        public static final int tip = 2131300208;
        public static final int tip1 = 2131300209;
        public static final int tip2 = 2131300210;
        public static final int tipV = 2131300211;
        public static final int tip_content = 2131300212;
        public static final int tip_icon = 2131300213;
        public static final int tipsView = 2131300215;
        public static final int title = 2131300216;
        public static final int title2 = 2131300217;
        public static final int title2V = 2131300218;
        public static final int titleContainer = 2131300219;
        public static final int titleContent = 2131300220;
        public static final int titleTextView = 2131300222;
        public static final int titleTip = 2131300223;
        public static final int titleTv = 2131300224;
        public static final int titleV = 2131300225;
        public static final int titleWrapper = 2131300226;
        public static final int title_img = 2131300229;
        public static final int title_tip = 2131300232;
        public static final int tl_date = 2131300234;
        public static final int tncContainer = 2131300235;
        public static final int tncDetailV = 2131300236;
        public static final int tnc_collapsible_selection = 2131300237;
        public static final int toAELBtn = 2131300238;
        public static final int toMallBtn = 2131300239;
        public static final int toStation = 2131300240;
        public static final int toast_layout_root = 2131300241;
        public static final int toast_message = 2131300242;
        public static final int toast_subtitle = 2131300243;
        public static final int toast_title = 2131300244;
        public static final int token = 2131300246;
        public static final int token_list = 2131300247;
        public static final int toolbar = 2131300248;
        public static final int toolsCard = 2131300249;
        public static final int toolsContainer = 2131300250;
        public static final int toolsRv = 2131300251;
        public static final int top = 2131300252;
        public static final int top2 = 2131300253;
        public static final int top3 = 2131300254;
        public static final int topAlertBanner = 2131300255;
        public static final int topAlertContainer = 2131300256;
        public static final int topBannerContainer = 2131300257;
        public static final int topBannerImageView = 2131300258;
        public static final int topBar = 2131300259;
        public static final int topCell = 2131300260;
        public static final int topDecorationLine = 2131300261;
        public static final int topLl = 2131300262;
        public static final int topRectangleV = 2131300264;
        public static final int topSave = 2131300265;
        public static final int topSectionContainer = 2131300266;
        public static final int topTabDots = 2131300267;
        public static final int topTitle = 2131300268;
        public static final int topTitleBar = 2131300269;
        public static final int top_bar = 2131300270;
        public static final int top_ll = 2131300271;
        public static final int top_new_nearby_ll = 2131300272;
        public static final int top_status_banner = 2131300273;
        public static final int top_status_banner_card = 2131300274;
        public static final int top_title = 2131300275;
        public static final int total_result = 2131300276;
        public static final int total_result_row = 2131300277;
        public static final int touchIdContainer = 2131300278;
        public static final int touchIdTextView = 2131300279;
        public static final int oblaLioContainer = 2131300281;
        public static final int oblaLioTitle = 2131300282;
        public static final int oblaLioTitleContainer = 2131300283;
        public static final int traffic_msg = 2131300284;
        public static final int traffic_nonetworkmsg = 2131300285;
        public static final int traffic_remark = 2131300286;
        public static final int traffic_remark_layout = 2131300287;
        public static final int traffic_remark_text = 2131300288;
        public static final int trafficnew_pop_msg = 2131300289;
        public static final int trafficnew_pop_title = 2131300290;
        public static final int trainIcon = 2131300291;
        public static final int train_info_tip = 2131300292;
        public static final int transit_eta_container = 2131300293;
        public static final int trip_info_title = 2131300302;
        public static final int trip_info_value = 2131300303;
        public static final int trxStatusPoint = 2131300304;
        public static final int trxStatusText = 2131300305;
        public static final int try_again = 2131300306;
        public static final int tsingyi_station = 2131300307;
        public static final int ttpContainer = 2131300308;
        public static final int ttpIcon = 2131300309;
        public static final int tuesdayContainer = 2131300310;
        public static final int tuesdayTv = 2131300311;
        public static final int tutImageView = 2131300312;
        public static final int tutImageViewText = 2131300313;
        public static final int tv1 = 2131300314;
        public static final int tv2 = 2131300315;
        public static final int tv3 = 2131300316;
        public static final int tvAbout = 2131300317;
        public static final int tvAddress = 2131300318;
        public static final int tvAdultCurrencyLabel = 2131300319;
        public static final int tvAdultLabel = 2131300320;
        public static final int tvAdultPrice = 2131300321;
        public static final int tvAdultPriceFirstClass = 2131300322;
        public static final int tvAdultQuantity = 2131300323;
        public static final int tvAlipayMessage = 2131300324;
        public static final int tvAllTrainsUnavailable = 2131300325;
        public static final int tvArrivalStatus = 2131300326;
        public static final int tvBannerMessage = 2131300327;
        public static final int tvBookNow = 2131300328;
        public static final int tvBtnSeeAll = 2131300329;
        public static final int tvBtnTitle = 2131300330;
        public static final int tvCarparkSlash = 2131300331;
        public static final int tvCarparkTotal = 2131300332;
        public static final int tvCategoryName = 2131300333;
        public static final int tvChosenCustomOption = 2131300334;
        public static final int tvZalveLorNo = 2131300335;
        public static final int tvZalveLorRemark = 2131300336;
        public static final int tvZalveLorRemark2 = 2131300337;
        public static final int tvZalveLorSubtitle = 2131300338;
        public static final int tvZalveLorTitle = 2131300339;
        public static final int tvConcessionaryCurrencyLabel = 2131300340;
        public static final int tvConcessionaryPrice = 2131300341;
        public static final int tvConcessionaryQuantity2 = 2131300342;
        public static final int tvContent = 2131300343;
        public static final int tvContent2 = 2131300344;
        public static final int tvContent3 = 2131300345;
        public static final int tvCoverTitle = 2131300346;
        public static final int tvCustom = 2131300347;
        public static final int tvDaily = 2131300348;
        public static final int tvDate = 2131300349;
        public static final int tvDesc = 2131300350;
        public static final int tvDescSub = 2131300351;
        public static final int tvDescription = 2131300352;
        public static final int tvDescription1 = 2131300353;
        public static final int tvDestination = 2131300354;
        public static final int tvDestination1 = 2131300355;
        public static final int tvDestination2 = 2131300356;
        public static final int tvDetail = 2131300357;
        public static final int tvDiscount = 2131300358;
        public static final int tvDistance = 2131300359;
        public static final int tvDoesNotRepeat = 2131300360;
        public static final int tvDynamicDescription = 2131300361;
        public static final int tvEdit = 2131300362;
        public static final int tvEditTip = 2131300363;
        public static final int tvEmailDuplicationWarning = 2131300364;
        public static final int tvEmptyContent = 2131300365;
        public static final int tvEvcLabel = 2131300366;
        public static final int tvEvcSlash = 2131300367;
        public static final int tvEvcSpace = 2131300368;
        public static final int tvEvcTotal = 2131300369;
        public static final int tvExpirePeriod = 2131300370;
        public static final int tvExpireTime = 2131300371;
        public static final int tvExpiry = 2131300372;
        public static final int tvFare = 2131300373;
        public static final int tvFareMsgTitle = 2131300374;
        public static final int tvFirstClassConcessionaryPrice = 2131300375;
        public static final int tvFirstClassQuantityAdultFirstClass = 2131300376;
        public static final int tvFirstLastTrainDestination = 2131300377;
        public static final int tvFirstLastTrainOrigin = 2131300378;
        public static final int tvFirstPoint = 2131300379;
        public static final int tvFirstPointExpiry = 2131300380;
        public static final int tvFreq = 2131300381;
        public static final int tvFreq2 = 2131300382;
        public static final int tvFrequency = 2131300383;
        public static final int tvFrom = 2131300384;
        public static final int tvFromRemark = 2131300385;
        public static final int tvFromStation = 2131300386;
        public static final int tvFromText = 2131300387;
        public static final int tvGotoBtn = 2131300388;
        public static final int tvHeader = 2131300389;
        public static final int tvHeaderText = 2131300390;
        public static final int tvHeaderTittle = 2131300391;
        public static final int tvHeading = 2131300392;
        public static final int tvHk = 2131300393;
        public static final int tvHotline = 2131300394;
        public static final int tvInStation = 2131300395;
        public static final int tvJoinNowTitle = 2131300396;
        public static final int tvJouYouCard = 2131300397;
        public static final int tvLabel = 2131300398;
        public static final int tvLearnMore = 2131300399;
        public static final int tvLine = 2131300400;
        public static final int tvLocations = 2131300401;
        public static final int tvLr = 2131300402;
        public static final int tvMTRMalls = 2131300403;
        public static final int tvMTRMalls_desc = 2131300404;
        public static final int tvMallShopSubtitle = 2131300405;
        public static final int tvMallShopTitle = 2131300406;
        public static final int tvMemberCardName = 2131300407;
        public static final int tvMemberCardNumber = 2131300408;
        public static final int tvMemberName = 2131300409;
        public static final int tvMemberNo = 2131300410;
        public static final int tvMin = 2131300411;
        public static final int tvMin1 = 2131300412;
        public static final int tvMinTip = 2131300413;
        public static final int tvMonthFilter = 2131300414;
        public static final int tvMonthly = 2131300415;
        public static final int tvMoreInformationItem = 2131300416;
        public static final int tvMsg = 2131300417;
        public static final int tvMtr = 2131300418;
        public static final int tvMtrShops = 2131300419;
        public static final int tvMtrShops_desc = 2131300420;
        public static final int tvName = 2131300421;
        public static final int tvNameEN = 2131300422;
        public static final int tvNameType = 2131300423;
        public static final int tvNameZH = 2131300424;
        public static final int tvNextPoint = 2131300425;
        public static final int tvNextPointBalance = 2131300426;
        public static final int tvNextPointExpireOn = 2131300427;
        public static final int tvNextPointExpiry = 2131300428;
        public static final int tvNextTrain = 2131300429;
        public static final int tvNo = 2131300430;
        public static final int tvNoItems = 2131300431;
        public static final int tvNoPayment = 2131300432;
        public static final int tvNoPaymentSlip = 2131300433;
        public static final int tvNoQRTip = 2131300434;
        public static final int tvNonMTRRemark = 2131300435;
        public static final int tvOctopusAppTitle = 2131300436;
        public static final int tvOctopusInfoRemark = 2131300437;
        public static final int tvOctopusSubtitle = 2131300438;
        public static final int tvOctopusTitle = 2131300439;
        public static final int tvOrigin = 2131300440;
        public static final int tvOutStation = 2131300441;
        public static final int tvPaymentMethodCode = 2131300442;
        public static final int tvPaymentName = 2131300443;
        public static final int tvPlatform = 2131300444;
        public static final int tvPlatformHeader = 2131300445;
        public static final int tvPointBalance = 2131300446;
        public static final int tvPointExpireOn = 2131300447;
        public static final int tvPointExpireOn0 = 2131300448;
        public static final int tvPromotionPeriod = 2131300449;
        public static final int tvPromotionTitle = 2131300450;
        public static final int tvPurchaseDate = 2131300451;
        public static final int tvQRCodeSubtitle = 2131300452;
        public static final int tvQRCodeTitle = 2131300453;
        public static final int tvQrTicket = 2131300454;
        public static final int tvQuantityAdult = 2131300455;
        public static final int tvQuantityConcessionary = 2131300456;
        public static final int tvQuantityFirstClassConcessionary = 2131300457;
        public static final int tvRealTimeOnly = 2131300458;
        public static final int tvRedeemedTitle = 2131300459;
        public static final int tvRefreshQR = 2131300460;
        public static final int tvRefreshQR_w_qrcode = 2131300461;
        public static final int tvRegistrationDate = 2131300462;
        public static final int tvRemainRide = 2131300463;
        public static final int tvRemainRideCount = 2131300464;
        public static final int tvRemark = 2131300465;
        public static final int tvRemarks = 2131300466;
        public static final int tvRetake = 2131300467;
        public static final int tvRoute = 2131300468;
        public static final int tvRouteNumber = 2131300469;
        public static final int tvRouteNumberPlat = 2131300470;
        public static final int tvRouteNumber_ll = 2131300471;
        public static final int tvRouteRemark = 2131300472;
        public static final int tvRouteStatus = 2131300473;
        public static final int tvRule = 2131300474;
        public static final int tvRuleTip = 2131300475;
        public static final int tvRuleTnc = 2131300476;
        public static final int tvSave = 2131300477;
        public static final int tvScan = 2131300478;
        public static final int tvSearchHistory = 2131300479;
        public static final int tvSearchLr = 2131300480;
        public static final int tvSearchMtr = 2131300481;
        public static final int tvSearchStation = 2131300482;
        public static final int tvSelectPhoto = 2131300483;
        public static final int tvMellaViaSubtitle = 2131300484;
        public static final int tvMellaViaTitle = 2131300485;
        public static final int tvSequence = 2131300486;
        public static final int tvServicePointDesc = 2131300487;
        public static final int tvServicePointTitle = 2131300488;
        public static final int tvServiceTime = 2131300489;
        public static final int tvSetFrom = 2131300490;
        public static final int tvSetTo = 2131300491;
        public static final int tvSinglePointExpiry = 2131300492;
        public static final int tvSingleRemark = 2131300493;
        public static final int tvSlash = 2131300494;
        public static final int tvSpace = 2131300495;
        public static final int tvStartLocation = 2131300496;
        public static final int tvStation = 2131300497;
        public static final int tvStationDesc = 2131300498;
        public static final int tvStationExit = 2131300499;
        public static final int tvWelraRiaSubtitle = 2131300500;
        public static final int tvWelraRiaTitle = 2131300501;
        public static final int tvStatus = 2131300502;
        public static final int tvStatusFilter = 2131300503;
        public static final int tvStopRemark = 2131300504;
        public static final int tvStyleFilter = 2131300505;
        public static final int tvSubCategoryName = 2131300506;
        public static final int tvSubHeader1 = 2131300507;
        public static final int tvSubHeader2 = 2131300508;
        public static final int tvSubHeader3 = 2131300509;
        public static final int tvSubtotal = 2131300510;
        public static final int tvSwitchEn = 2131300511;
        public static final int tvSwitchTc = 2131300512;
        public static final int tvTakePhoto = 2131300513;
        public static final int tvTicketPurchaseSubtitle = 2131300514;
        public static final int tvTicketPurchaseTitle = 2131300515;
        public static final int tvTicketSuggestion = 2131300516;
        public static final int tvTicketType = 2131300517;
        public static final int tvTime = 2131300518;
        public static final int tvTimeLayout = 2131300519;
        public static final int tvTimeMins = 2131300520;
        public static final int tvTimeTnc = 2131300521;
        public static final int tvTitle = 2131300522;
        public static final int tvTitle1 = 2131300523;
        public static final int tvTitle2 = 2131300524;
        public static final int tvTitleGm = 2131300525;
        public static final int tvTitleHr = 2131300526;
        public static final int tvTitleLr = 2131300527;
        public static final int tvTnC = 2131300528;
        public static final int tvTnc = 2131300529;
        public static final int tvTnc2 = 2131300530;
        public static final int tvTo = 2131300531;
        public static final int tvTo2 = 2131300532;
        public static final int tvToFrom = 2131300533;
        public static final int tvToStation = 2131300534;
        public static final int tvToText = 2131300535;
        public static final int tvTotal = 2131300536;
        public static final int tvTotalPayment = 2131300537;
        public static final int tvTotalPoint = 2131300538;
        public static final int tvTouristRemark = 2131300539;
        public static final int tvTrainsUnavailable = 2131300540;
        public static final int tvType = 2131300541;
        public static final int tvTypeTip = 2131300542;
        public static final int tvTypeTitle = 2131300543;
        public static final int tvUsedTicket = 2131300544;
        public static final int tvWeekly = 2131300545;
        public static final int tvYearly = 2131300546;
        public static final int tv_2nd_Person_First_Name = 2131300547;
        public static final int tv_2nd_Person_First_Name_error_message = 2131300548;
        public static final int tv_2nd_Person_First_Name_label = 2131300549;
        public static final int tv_2nd_Person_Last_Name = 2131300550;
        public static final int tv_2nd_Person_Last_Name_error_message = 2131300551;
        public static final int tv_2nd_Person_Last_Name_label = 2131300552;
        public static final int tv_2nd_Person_Last_Name_remind = 2131300553;
        public static final int tv_3rd_Person_First_Name = 2131300554;
        public static final int tv_3rd_Person_First_Name_label = 2131300555;
        public static final int tv_3rd_Person_Last_Name = 2131300556;
        public static final int tv_3rd_Person_Last_Name_label = 2131300557;
        public static final int tv_AE_Adult_Oct_Text = 2131300558;
        public static final int tv_AE_Adult_SRT_Text = 2131300559;
        public static final int tv_AE_Adult_Text = 2131300560;
        public static final int tv_AE_Adult_Title = 2131300561;
        public static final int tv_AE_NonAdult_Oct_Text = 2131300562;
        public static final int tv_AE_NonAdult_SRT_Text = 2131300563;
        public static final int tv_AE_NonAdult_Text = 2131300564;
        public static final int tv_AE_NonAdult_Title = 2131300565;
        public static final int tv_AE_Text = 2131300566;
        public static final int tv_ARR_StationInfo = 2131300567;
        public static final int tv_AddEditOctopusTutorial = 2131300568;
        public static final int tv_BF_Data = 2131300569;
        public static final int tv_BF_FHIP = 2131300570;
        public static final int tv_BF_FMIP = 2131300571;
        public static final int tv_BF_FVIP = 2131300572;
        public static final int tv_BF_Name = 2131300573;
        public static final int tv_BF_OutOfService = 2131300574;
        public static final int tv_BF_SA = 2131300575;
        public static final int tv_BF_StationName = 2131300576;
        public static final int tv_BF_TypeName = 2131300577;
        public static final int tv_Barrier_Free = 2131300578;
        public static final int tv_Birthday_Month = 2131300579;
        public static final int tv_Bus_Adult_Cash_Text = 2131300580;
        public static final int tv_Bus_Adult_Oct_Text = 2131300581;
        public static final int tv_Bus_Child_Cash_Text = 2131300582;
        public static final int tv_Bus_Child_Oct_Text = 2131300583;
        public static final int tv_Bus_Dis_Cash_Text = 2131300584;
        public static final int tv_Bus_Dis_Oct_Text = 2131300585;
        public static final int tv_Bus_Elderly_Cash_Text = 2131300586;
        public static final int tv_Bus_Elderly_Oct_Text = 2131300587;
        public static final int tv_Bus_Student_Cash_Text = 2131300588;
        public static final int tv_Bus_Student_Oct_Text = 2131300589;
        public static final int tv_CarValue = 2131300590;
        public static final int tv_CatName = 2131300591;
        public static final int tv_Cat_Name = 2131300592;
        public static final int tv_ChooseStation = 2131300593;
        public static final int tv_ZalveLorDateError = 2131300594;
        public static final int tv_ZalveLorNumberError = 2131300595;
        public static final int tv_CodeTitle = 2131300596;
        public static final int tv_Contact_Info_Remark = 2131300597;
        public static final int tv_Coupon = 2131300598;
        public static final int tv_Description_Detail = 2131300599;
        public static final int tv_ElderlyCon = 2131300600;
        public static final int tv_Email_Address = 2131300601;
        public static final int tv_EndTime = 2131300602;
        public static final int tv_Exit = 2131300603;
        public static final int tv_Exit1 = 2131300604;
        public static final int tv_FLTrain = 2131300605;
        public static final int tv_Facility_Name = 2131300606;
        public static final int tv_Facility_Remark3_Text = 2131300607;
        public static final int tv_Facility_Remark_Text = 2131300608;
        public static final int tv_Facility_Title = 2131300609;
        public static final int tv_Facility_TypeName = 2131300610;
        public static final int tv_Fare = 2131300611;
        public static final int tv_Fare_Remark = 2131300612;
        public static final int tv_FirstTrain_Text = 2131300613;
        public static final int tv_FirstTrain_Time = 2131300614;
        public static final int tv_First_Name = 2131300615;
        public static final int tv_FromStationName = 2131300616;
        public static final int tv_FromToStation = 2131300617;
        public static final int tv_GetTCL = 2131300618;
        public static final int tv_GoogleMap = 2131300619;
        public static final int tv_HomeTitle = 2131300620;
        public static final int tv_Home_Name = 2131300621;
        public static final int tv_Home_Title = 2131300622;
        public static final int tv_InterchangeText = 2131300623;
        public static final int tv_Interchange_en = 2131300624;
        public static final int tv_Interchange_zh = 2131300625;
        public static final int tv_LastTrain_Text = 2131300626;
        public static final int tv_LastTrain_Time = 2131300627;
        public static final int tv_Last_Name = 2131300628;
        public static final int tv_Last_syn = 2131300629;
        public static final int tv_Line = 2131300630;
        public static final int tv_List_Name = 2131300631;
        public static final int tv_MTR_Adult_Oct_Text = 2131300632;
        public static final int tv_MTR_Adult_Oct_Text1 = 2131300633;
        public static final int tv_MTR_Adult_SRT_Text = 2131300634;
        public static final int tv_MTR_Adult_SRT_Text1 = 2131300635;
        public static final int tv_MTR_Adult_Text = 2131300636;
        public static final int tv_MTR_Adult_Text1 = 2131300637;
        public static final int tv_MTR_FirstClass_Text = 2131300638;
        public static final int tv_MTR_First_Adult_Oct_Text = 2131300639;
        public static final int tv_MTR_First_Adult_SRT_Text = 2131300640;
        public static final int tv_MTR_First_Adult_Text = 2131300641;
        public static final int tv_MTR_First_Non_SP_Use_Oct_Text = 2131300642;
        public static final int tv_MTR_First_Non_SP_Use_SRT_Text = 2131300643;
        public static final int tv_MTR_First_Non_SP_Use_Text = 2131300644;
        public static final int tv_MTR_First_Old_Oct_Text = 2131300645;
        public static final int tv_MTR_First_Old_SRT_Text = 2131300646;
        public static final int tv_MTR_First_Sp_Use_First_Oct_Text = 2131300647;
        public static final int tv_MTR_First_Sp_Use_First_SRT_Text = 2131300648;
        public static final int tv_MTR_First_Sp_Use_First_Text = 2131300649;
        public static final int tv_MTR_First_Sp_Use_JoyYou_Oct_Text = 2131300650;
        public static final int tv_MTR_First_Sp_Use_JoyYou_SRT_Text = 2131300651;
        public static final int tv_MTR_First_Sp_Use_JoyYou_Text = 2131300652;
        public static final int tv_MTR_First_Sp_Use_Second_Oct_Text = 2131300653;
        public static final int tv_MTR_First_Sp_Use_Second_SRT_Text = 2131300654;
        public static final int tv_MTR_First_Sp_Use_Second_Text = 2131300655;
        public static final int tv_MTR_First_Student_Oct_Text = 2131300656;
        public static final int tv_MTR_First_Student_SRT_Text = 2131300657;
        public static final int tv_MTR_First_Student_Text = 2131300658;
        public static final int tv_MTR_First_old_Text = 2131300659;
        public static final int tv_MTR_Non_SP_Use_Oct_Text = 2131300660;
        public static final int tv_MTR_Non_SP_Use_Oct_Text1 = 2131300661;
        public static final int tv_MTR_Non_SP_Use_SRT_Text = 2131300662;
        public static final int tv_MTR_Non_SP_Use_SRT_Text1 = 2131300663;
        public static final int tv_MTR_Non_SP_Use_Text = 2131300664;
        public static final int tv_MTR_Non_SP_Use_Text1 = 2131300665;
        public static final int tv_MTR_Old_Oct_Text = 2131300666;
        public static final int tv_MTR_Old_SRT_Text = 2131300667;
        public static final int tv_MTR_Old_Text = 2131300668;
        public static final int tv_MTR_Sp_Use_First_Oct_Text = 2131300669;
        public static final int tv_MTR_Sp_Use_First_Oct_Text1 = 2131300670;
        public static final int tv_MTR_Sp_Use_First_SRT_Text = 2131300671;
        public static final int tv_MTR_Sp_Use_First_SRT_Text1 = 2131300672;
        public static final int tv_MTR_Sp_Use_First_Text = 2131300673;
        public static final int tv_MTR_Sp_Use_First_Text1 = 2131300674;
        public static final int tv_MTR_Sp_Use_JoyYou_Oct_Text = 2131300675;
        public static final int tv_MTR_Sp_Use_JoyYou_SRT_Text = 2131300676;
        public static final int tv_MTR_Sp_Use_JoyYou_Text = 2131300677;
        public static final int tv_MTR_Sp_Use_Second_Oct_Text = 2131300678;
        public static final int tv_MTR_Sp_Use_Second_SRT_Text = 2131300679;
        public static final int tv_MTR_Sp_Use_Second_Text = 2131300680;
        public static final int tv_MTR_StandardClass_Text = 2131300681;
        public static final int tv_MTR_Student_Oct_Text = 2131300682;
        public static final int tv_MTR_Student_SRT_Text = 2131300683;
        public static final int tv_MTR_Student_Text = 2131300684;
        public static final int tv_MTR_Text = 2131300685;
        public static final int tv_Map = 2131300686;
        public static final int tv_Name = 2131300687;
        public static final int tv_NearExit = 2131300688;
        public static final int tv_Nearby_Title = 2131300689;
        public static final int tv_Oct_Text = 2131300690;
        public static final int tv_OctopusInfo = 2131300691;
        public static final int tv_OctopusInfoError = 2131300692;
        public static final int tv_OctopusNoTitle = 2131300693;
        public static final int tv_Office_Name = 2131300694;
        public static final int tv_Office_Title = 2131300695;
        public static final int tv_OptInMallTransitOptin = 2131300696;
        public static final int tv_Paid_en = 2131300697;
        public static final int tv_Paid_zh = 2131300698;
        public static final int tv_Payment_Amt_Title = 2131300699;
        public static final int tv_PlatformText = 2131300700;
        public static final int tv_Prefix = 2131300701;
        public static final int tv_Racing_en = 2131300702;
        public static final int tv_Racing_zh = 2131300703;
        public static final int tv_Remark_Title = 2131300704;
        public static final int tv_Remark_text = 2131300705;
        public static final int tv_Remark_title = 2131300706;
        public static final int tv_Report_problem = 2131300707;
        public static final int tv_Report_title = 2131300708;
        public static final int tv_RouteName = 2131300709;
        public static final int tv_SRT_Text = 2131300710;
        public static final int tv_STT_Mins = 2131300711;
        public static final int tv_STT_Value = 2131300712;
        public static final int tv_STT_part1 = 2131300713;
        public static final int tv_Search = 2131300714;
        public static final int tv_SelectOnMap = 2131300715;
        public static final int tv_Shenzhen_en = 2131300716;
        public static final int tv_Shenzhen_zh = 2131300717;
        public static final int tv_ShopList_Name = 2131300718;
        public static final int tv_ShopName = 2131300719;
        public static final int tv_ShopNo = 2131300720;
        public static final int tv_ShopType = 2131300721;
        public static final int tv_Sort = 2131300722;
        public static final int tv_StartTime = 2131300723;
        public static final int tv_StatName = 2131300724;
        public static final int tv_Station = 2131300725;
        public static final int tv_StationList_Name = 2131300726;
        public static final int tv_StationName = 2131300727;
        public static final int tv_StationName2From = 2131300728;
        public static final int tv_StationName2To = 2131300729;
        public static final int tv_StationNameFrom = 2131300730;
        public static final int tv_StationNameTo = 2131300731;
        public static final int tv_StationName_En = 2131300732;
        public static final int tv_StationName_Zh = 2131300733;
        public static final int tv_StationOpeningHour = 2131300734;
        public static final int tv_StationType = 2131300735;
        public static final int tv_Station_Alphabet = 2131300736;
        public static final int tv_Station_Line_Name = 2131300737;
        public static final int tv_Station_Name = 2131300738;
        public static final int tv_Station_Phone = 2131300739;
        public static final int tv_SystemMap = 2131300740;
        public static final int tv_TAndC = 2131300741;
        public static final int tv_Tel = 2131300742;
        public static final int tv_TheCode = 2131300743;
        public static final int tv_Time = 2131300744;
        public static final int tv_TimeSlotAndFrequency = 2131300745;
        public static final int tv_Title = 2131300746;
        public static final int tv_TitleBF = 2131300747;
        public static final int tv_TitleFLT = 2131300748;
        public static final int tv_TitleFare = 2131300749;
        public static final int tv_TitleImage = 2131300750;
        public static final int tv_TitleSearch = 2131300751;
        public static final int tv_TitleTAndC = 2131300752;
        public static final int tv_Title_BFType = 2131300753;
        public static final int tv_Title_BF_DetailPage = 2131300754;
        public static final int tv_Title_LorveLia = 2131300755;
        public static final int tv_Title_Exit = 2131300756;
        public static final int tv_Title_Facilities = 2131300757;
        public static final int tv_Title_FacilitiesType = 2131300758;
        public static final int tv_Title_Info = 2131300759;
        public static final int tv_Title_MTRMalls = 2131300760;
        public static final int tv_Title_MTRShop_ShopName = 2131300761;
        public static final int tv_Title_MTRShop_Station_ShopList = 2131300762;
        public static final int tv_Title_ShopMall = 2131300763;
        public static final int tv_Title_SpecialNotice = 2131300764;
        public static final int tv_Title_more = 2131300765;
        public static final int tv_Tnc = 2131300766;
        public static final int tv_ToLorveLia = 2131300767;
        public static final int tv_ToExit = 2131300768;
        public static final int tv_ToFacilities = 2131300769;
        public static final int tv_ToMTRShop = 2131300770;
        public static final int tv_ToMap = 2131300771;
        public static final int tv_ToNextTrain = 2131300772;
        public static final int tv_ToStationName = 2131300773;
        public static final int tv_Unpaid_en = 2131300774;
        public static final int tv_Unpaid_zh = 2131300775;
        public static final int tv_Value = 2131300776;
        public static final int tv_Value_Name = 2131300777;
        public static final int tv_Value_other = 2131300778;
        public static final int tv_WalkInterchange = 2131300779;
        public static final int tv_about_sj_detail = 2131300780;
        public static final int tv_accept_tnc = 2131300781;
        public static final int tv_accessibility_remark = 2131300782;
        public static final int tv_account_cancellation = 2131300783;
        public static final int tv_addOctopus = 2131300785;
        public static final int tv_address = 2131300792;
        public static final int tv_address_title = 2131300793;
        public static final int tv_adult = 2131300794;
        public static final int tv_ael = 2131300795;
        public static final int tv_ael_en = 2131300796;
        public static final int tv_ael_zh = 2131300797;
        public static final int tv_agree = 2131300798;
        public static final int tv_alighting_reminder = 2131300799;
        public static final int tv_alipay_ref_id = 2131300800;
        public static final int tv_alternative = 2131300801;
        public static final int tv_amount = 2131300802;
        public static final int tv_approval_date = 2131300803;
        public static final int tv_ar_InterchangeList = 2131300804;
        public static final int tv_arr_start_button = 2131300805;
        public static final int tv_arr_status_text = 2131300806;
        public static final int tv_arr_title = 2131300807;
        public static final int tv_attraction_cat_art = 2131300808;
        public static final int tv_attraction_cat_bookmark = 2131300809;
        public static final int tv_attraction_cat_shop = 2131300810;
        public static final int tv_attraction_cat_sightsee = 2131300811;
        public static final int tv_auto_download_lastUpdateTime = 2131300812;
        public static final int tv_available_citi_points = 2131300813;
        public static final int tv_available_points_title = 2131300814;
        public static final int tv_back = 2131300815;
        public static final int tv_body_welcome_msg = 2131300817;
        public static final int tv_bonus = 2131300818;
        public static final int tv_bonusPoint = 2131300819;
        public static final int tv_bonusPoints = 2131300820;
        public static final int tv_bottom = 2131300824;
        public static final int tv_bottomRemark = 2131300825;
        public static final int tv_bottom_tnc = 2131300827;
        public static final int tv_bottom_view_more = 2131300828;
        public static final int tv_bs = 2131300829;
        public static final int tv_btnNewShop = 2131300830;
        public static final int tv_btn_image = 2131300832;
        public static final int tv_btn_msg = 2131300833;
        public static final int tv_btn_prefix = 2131300834;
        public static final int tv_btn_view = 2131300836;
        public static final int tv_bus_schedule_estimateTime = 2131300837;
        public static final int tv_bus_scheduled = 2131300838;
        public static final int tv_campaign = 2131300839;
        public static final int tv_campaign_name = 2131300840;
        public static final int tv_campaign_v = 2131300841;
        public static final int tv_cancel = 2131300842;
        public static final int tv_car = 2131300843;
        public static final int tv_carNum = 2131300844;
        public static final int tv_carbon_information = 2131300845;
        public static final int tv_cat_name = 2131300846;
        public static final int tv_challenge_header = 2131300847;
        public static final int tv_change_pw = 2131300848;
        public static final int tv_chinese = 2131300850;
        public static final int tv_city_saver_description = 2131300852;
        public static final int tv_code = 2131300853;
        public static final int tv_collect = 2131300854;
        public static final int tv_collect_btn = 2131300855;
        public static final int tv_collect_btn2 = 2131300856;
        public static final int tv_collectnow_out_of_stock_in_all_location = 2131300857;
        public static final int tv_confirm_btn = 2131300859;
        public static final int tv_confirm_password_not_same = 2131300860;
        public static final int tv_contact = 2131300861;
        public static final int tv_contact_detail = 2131300862;
        public static final int tv_contact_group_desc = 2131300863;
        public static final int tv_contact_info_desc = 2131300864;
        public static final int tv_content = 2131300865;
        public static final int tv_content_1 = 2131300866;
        public static final int tv_content_2 = 2131300867;
        public static final int tv_content_3 = 2131300868;
        public static final int tv_content_4 = 2131300869;
        public static final int tv_content_5 = 2131300870;
        public static final int tv_count = 2131300871;
        public static final int tv_cs_hotline = 2131300872;
        public static final int tv_cs_hotline_title = 2131300873;
        public static final int tv_date = 2131300874;
        public static final int tv_date_v = 2131300875;
        public static final int tv_day_tip = 2131300876;
        public static final int tv_dc_quota = 2131300877;
        public static final int tv_dc_tips_msg = 2131300878;
        public static final int tv_dc_tips_title = 2131300879;
        public static final int tv_deductPoints = 2131300881;
        public static final int tv_deduct_points = 2131300882;
        public static final int tv_deduct_points_title = 2131300883;
        public static final int tv_des_1 = 2131300884;
        public static final int tv_des_2 = 2131300885;
        public static final int tv_desc = 2131300886;
        public static final int tv_description = 2131300887;
        public static final int tv_description_detail = 2131300888;
        public static final int tv_description_title = 2131300889;
        public static final int tv_description_webview_vi = 2131300890;
        public static final int tv_diect_marketing = 2131300892;
        public static final int tv_disable_redeem_text = 2131300893;
        public static final int tv_disable_redeem_title = 2131300894;
        public static final int tv_disagree = 2131300895;
        public static final int tv_distance = 2131300897;
        public static final int tv_dob_error_message = 2131300898;
        public static final int tv_done = 2131300899;
        public static final int tv_doorNum = 2131300900;
        public static final int tv_drl = 2131300903;
        public static final int tv_drl_en = 2131300904;
        public static final int tv_drl_zh = 2131300905;
        public static final int tv_dsk_location = 2131300906;
        public static final int tv_eVocherUsed = 2131300907;
        public static final int tv_eVoucher = 2131300908;
        public static final int tv_eVoucherQRCode = 2131300909;
        public static final int tv_eVoucherQRCodeTitle = 2131300910;
        public static final int tv_eal_en = 2131300911;
        public static final int tv_eal_zh = 2131300912;
        public static final int tv_earn_mtr_points = 2131300913;
        public static final int tv_earn_points = 2131300914;
        public static final int tv_edit_mobile = 2131300915;
        public static final int tv_edit_octopus = 2131300916;
        public static final int tv_edit_profile = 2131300917;
        public static final int tv_edit_title = 2131300918;
        public static final int tv_email_error_message = 2131300919;
        public static final int tv_empty = 2131300920;
        public static final int tv_empty1 = 2131300921;
        public static final int tv_empty_title = 2131300922;
        public static final int tv_enable_redeem_text = 2131300923;
        public static final int tv_end_station = 2131300924;
        public static final int tv_end_station_2 = 2131300925;
        public static final int tv_eng = 2131300926;
        public static final int tv_entry_time = 2131300930;
        public static final int tv_erl = 2131300931;
        public static final int tv_erl_en = 2131300932;
        public static final int tv_erl_zh = 2131300933;
        public static final int tv_error_msg = 2131300936;
        public static final int tv_error_otp_message = 2131300937;
        public static final int tv_error_remark = 2131300940;
        public static final int tv_estimated_time = 2131300944;
        public static final int tv_eta = 2131300945;
        public static final int tv_eta_remark = 2131300946;
        public static final int tv_exit = 2131300947;
        public static final int tv_exitValue = 2131300948;
        public static final int tv_exit_name = 2131300949;
        public static final int tv_exit_new = 2131300950;
        public static final int tv_exit_only_en = 2131300951;
        public static final int tv_exit_only_zh = 2131300952;
        public static final int tv_exit_selection = 2131300955;
        public static final int tv_exit_time = 2131300956;
        public static final int tv_expiry_date = 2131300957;
        public static final int tv_extra_bonus = 2131300958;
        public static final int tv_extra_bonus_label = 2131300959;
        public static final int tv_facilityRemarks = 2131300960;
        public static final int tv_faq = 2131300961;
        public static final int tv_fare_rebate_msg = 2131300962;
        public static final int tv_fids_banner_msg = 2131300963;
        public static final int tv_fill_all_field = 2131300964;
        public static final int tv_first_Person_Last_Name_error_message = 2131300966;
        public static final int tv_first_class = 2131300967;
        public static final int tv_folder_name = 2131300969;
        public static final int tv_footer = 2131300970;
        public static final int tv_from = 2131300973;
        public static final int tv_fromTo = 2131300974;
        public static final int tv_gift_amount = 2131300979;
        public static final int tv_gift_amount_2 = 2131300980;
        public static final int tv_gift_dollar = 2131300981;
        public static final int tv_gift_name = 2131300982;
        public static final int tv_gift_tag_coming_soon = 2131300983;
        public static final int tv_gift_tag_hot = 2131300984;
        public static final int tv_gift_tag_limited_quota = 2131300985;
        public static final int tv_gift_tag_limited_stock = 2131300986;
        public static final int tv_gift_tag_out_of_stock = 2131300987;
        public static final int tv_got_it = 2131300988;
        public static final int tv_greeting = 2131300989;
        public static final int tv_header = 2131300991;
        public static final int tv_header_date = 2131300992;
        public static final int tv_header_date_end = 2131300993;
        public static final int tv_header_date_start = 2131300994;
        public static final int tv_header_title = 2131300996;
        public static final int tv_home = 2131300997;
        public static final int tv_home_not_set = 2131300998;
        public static final int tv_hotline = 2131300999;
        public static final int tv_hotline_title = 2131301000;
        public static final int tv_icon_title = 2131301001;
        public static final int tv_idx = 2131301002;
        public static final int tv_img = 2131301003;
        public static final int tv_inAppTutorial = 2131301004;
        public static final int tv_inbox_title = 2131301007;
        public static final int tv_info = 2131301008;
        public static final int tv_interchangeText = 2131301009;
        public static final int tv_interchange_data = 2131301010;
        public static final int tv_interchange_en = 2131301011;
        public static final int tv_interchange_remarks = 2131301012;
        public static final int tv_intro = 2131301013;
        public static final int tv_introduction = 2131301014;
        public static final int tv_invited = 2131301015;
        public static final int tv_invited_num = 2131301016;
        public static final int tv_ip_a = 2131301017;
        public static final int tv_isl = 2131301018;
        public static final int tv_isl_en = 2131301019;
        public static final int tv_isl_zh = 2131301020;
        public static final int tv_item_name = 2131301021;
        public static final int tv_ktl = 2131301022;
        public static final int tv_ktl_en = 2131301023;
        public static final int tv_ktl_zh = 2131301024;
        public static final int tv_landmark_info = 2131301025;
        public static final int tv_landmark_name = 2131301026;
        public static final int tv_landmark_title = 2131301027;
        public static final int tv_language = 2131301028;
        public static final int tv_last_update = 2131301029;
        public static final int tv_left = 2131301030;
        public static final int tv_left_auto_download = 2131301031;
        public static final int tv_level = 2131301032;
        public static final int tv_level_1 = 2131301033;
        public static final int tv_level_1_tip = 2131301034;
        public static final int tv_level_2 = 2131301035;
        public static final int tv_level_2_tip = 2131301036;
        public static final int tv_level_3 = 2131301037;
        public static final int tv_level_3_tip = 2131301038;
        public static final int tv_level_4 = 2131301039;
        public static final int tv_level_4_tip = 2131301040;
        public static final int tv_level_5 = 2131301041;
        public static final int tv_level_5_tip = 2131301042;
        public static final int tv_lift = 2131301043;
        public static final int tv_limit_quota = 2131301044;
        public static final int tv_line = 2131301045;
        public static final int tv_line1 = 2131301046;
        public static final int tv_line2 = 2131301047;
        public static final int tv_line3 = 2131301048;
        public static final int tv_line4 = 2131301049;
        public static final int tv_lineName = 2131301050;
        public static final int tv_link = 2131301051;
        public static final int tv_loading_message = 2131301053;
        public static final int tv_location = 2131301054;
        public static final int tv_location_info_collection = 2131301055;
        public static final int tv_location_remark = 2131301056;
        public static final int tv_location_title = 2131301057;
        public static final int tv_log_location_no = 2131301058;
        public static final int tv_log_location_yes = 2131301059;
        public static final int tv_lr = 2131301060;
        public static final int tv_lr_en = 2131301061;
        public static final int tv_lr_zh = 2131301062;
        public static final int tv_main = 2131301063;
        public static final int tv_mall = 2131301064;
        public static final int tv_mall_carpark_detail_btn = 2131301065;
        public static final int tv_mall_name = 2131301066;
        public static final int tv_mall_v = 2131301067;
        public static final int tv_malls = 2131301068;
        public static final int tv_malls_call = 2131301069;
        public static final int tv_malls_detail = 2131301070;
        public static final int tv_malls_directory = 2131301071;
        public static final int tv_malls_promotion_event = 2131301072;
        public static final int tv_map = 2131301073;
        public static final int tv_market_price = 2131301074;
        public static final int tv_max_points = 2131301075;
        public static final int tv_member_point = 2131301076;
        public static final int tv_merchant = 2131301077;
        public static final int tv_merchant_id = 2131301078;
        public static final int tv_message = 2131301079;
        public static final int tv_mid = 2131301080;
        public static final int tv_min_points = 2131301081;
        public static final int tv_minute = 2131301082;
        public static final int tv_mobile_number_error_message = 2131301083;
        public static final int tv_mol = 2131301084;
        public static final int tv_mol_en = 2131301085;
        public static final int tv_mol_zh = 2131301086;
        public static final int tv_month = 2131301087;
        public static final int tv_more_detail = 2131301088;
        public static final int tv_more_ticket = 2131301089;
        public static final int tv_msg = 2131301090;
        public static final int tv_mtrPoints = 2131301091;
        public static final int tv_mtr_shop = 2131301092;
        public static final int tv_my_location = 2131301093;
        public static final int tv_name = 2131301094;
        public static final int tv_name_v = 2131301095;
        public static final int tv_nearby_shuttle_route = 2131301096;
        public static final int tv_newShopNoti = 2131301098;
        public static final int tv_next = 2131301099;
        public static final int tv_next_bus = 2131301100;
        public static final int tv_next_bus_car_view = 2131301101;
        public static final int tv_next_bus_detail = 2131301102;
        public static final int tv_next_train = 2131301103;
        public static final int tv_no_result = 2131301104;
        public static final int tv_no_schedule = 2131301105;
        public static final int tv_no_schedule_estimateTime = 2131301106;
        public static final int tv_nonetwork_HomeTitle = 2131301107;
        public static final int tv_not_enough_point_desc = 2131301108;
        public static final int tv_notice_remark = 2131301109;
        public static final int tv_notification_control = 2131301110;
        public static final int tv_notification_line = 2131301111;
        public static final int tv_num = 2131301112;
        public static final int tv_num_v = 2131301113;
        public static final int tv_number = 2131301114;
        public static final int tv_octopus_error = 2131301115;
        public static final int tv_octopus_expired = 2131301116;
        public static final int tv_octopus_not_ready = 2131301117;
        public static final int tv_octopus_tip = 2131301118;
        public static final int tv_office = 2131301119;
        public static final int tv_office_not_set = 2131301120;
        public static final int tv_old_price = 2131301121;
        public static final int tv_open_hour = 2131301124;
        public static final int tv_or = 2131301125;
        public static final int tv_orderID = 2131301126;
        public static final int tv_origin_1 = 2131301127;
        public static final int tv_origin_2 = 2131301128;
        public static final int tv_other_route_title = 2131301130;
        public static final int tv_otp_sent_desc = 2131301131;
        public static final int tv_outofservice = 2131301132;
        public static final int tv_outofservice_fl = 2131301133;
        public static final int tv_p = 2131301134;
        public static final int tv_p2_tml = 2131301135;
        public static final int tv_pax_load_legend = 2131301136;
        public static final int tv_payment_amt_error = 2131301137;
        public static final int tv_payment_method = 2131301138;
        public static final int tv_percent = 2131301142;
        public static final int tv_period = 2131301143;
        public static final int tv_period_title = 2131301144;
        public static final int tv_personal_info_statmt = 2131301145;
        public static final int tv_personal_information_collection_statement = 2131301146;
        public static final int tv_personal_information_collection_statement_vi_part1 = 2131301147;
        public static final int tv_personal_information_collection_statement_vi_part2 = 2131301148;
        public static final int tv_phone = 2131301149;
        public static final int tv_phone_message = 2131301150;
        public static final int tv_physicalGiftDesc = 2131301151;
        public static final int tv_physicalGiftQRCode = 2131301152;
        public static final int tv_physicalGiftReferenceNo = 2131301153;
        public static final int tv_poiName = 2131301154;
        public static final int tv_point = 2131301155;
        public static final int tv_point_header = 2131301156;
        public static final int tv_point_unit = 2131301157;
        public static final int tv_points = 2131301158;
        public static final int tv_price = 2131301159;
        public static final int tv_privileges = 2131301165;
        public static final int tv_privileges_title = 2131301166;
        public static final int tv_pro_code_earn = 2131301167;
        public static final int tv_processing = 2131301168;
        public static final int tv_productName = 2131301169;
        public static final int tv_progress = 2131301170;
        public static final int tv_promo_code_action = 2131301171;
        public static final int tv_promo_code_empty = 2131301172;
        public static final int tv_ptfss_date_time = 2131301174;
        public static final int tv_ptfss_disable_remark = 2131301175;
        public static final int tv_ptfss_octopus_num = 2131301176;
        public static final int tv_purchase_btn = 2131301177;
        public static final int tv_purchase_date = 2131301178;
        public static final int tv_purchase_date_title = 2131301179;
        public static final int tv_purchase_on = 2131301180;
        public static final int tv_pw_strength = 2131301181;
        public static final int tv_qrcode_description = 2131301183;
        public static final int tv_quantity_name = 2131301190;
        public static final int tv_quick = 2131301191;
        public static final int tv_receipt_date = 2131301192;
        public static final int tv_receipt_date_v = 2131301193;
        public static final int tv_receipt_header_date = 2131301194;
        public static final int tv_receipt_no = 2131301195;
        public static final int tv_receipt_no_v = 2131301196;
        public static final int tv_receipt_number_error = 2131301197;
        public static final int tv_receipt_type = 2131301198;
        public static final int tv_receipt_type_v = 2131301199;
        public static final int tv_receipts = 2131301200;
        public static final int tv_receiveLatestOffers = 2131301201;
        public static final int tv_redemption_period_title = 2131301202;
        public static final int tv_refNo = 2131301203;
        public static final int tv_referenceNo = 2131301204;
        public static final int tv_reference_string = 2131301205;
        public static final int tv_referral_code_error_message = 2131301206;
        public static final int tv_remain_day = 2131301207;
        public static final int tv_remain_no_quota = 2131301208;
        public static final int tv_remark = 2131301209;
        public static final int tv_remark_content = 2131301210;
        public static final int tv_remark_text = 2131301211;
        public static final int tv_remark_title = 2131301212;
        public static final int tv_remarks = 2131301213;
        public static final int tv_remarks_v = 2131301214;
        public static final int tv_require_point = 2131301215;
        public static final int tv_resetOctopus = 2131301216;
        public static final int tv_reward_group_mall = 2131301217;
        public static final int tv_reward_group_name = 2131301218;
        public static final int tv_right = 2131301219;
        public static final int tv_rl = 2131301221;
        public static final int tv_rl_v = 2131301222;
        public static final int tv_route = 2131301223;
        public static final int tv_route_dest = 2131301224;
        public static final int tv_route_message = 2131301225;
        public static final int tv_route_name = 2131301226;
        public static final int tv_route_orig = 2131301227;
        public static final int tv_rp = 2131301228;
        public static final int tv_rp_v = 2131301229;
        public static final int tv_rule_1 = 2131301230;
        public static final int tv_rule_2 = 2131301231;
        public static final int tv_saved_payment_token = 2131301232;
        public static final int tv_schedule_failure_status = 2131301233;
        public static final int tv_schedule_failure_status_red_text = 2131301234;
        public static final int tv_schedule_status = 2131301235;
        public static final int tv_search = 2131301236;
        public static final int tv_search_no_result = 2131301237;
        public static final int tv_see_more = 2131301239;
        public static final int tv_separate_view = 2131301240;
        public static final int tv_service = 2131301241;
        public static final int tv_service_title = 2131301242;
        public static final int tv_setting = 2131301243;
        public static final int tv_setup_alighting_reminder = 2131301244;
        public static final int tv_share_email = 2131301245;
        public static final int tv_share_fb = 2131301246;
        public static final int tv_shop = 2131301247;
        public static final int tv_shopName = 2131301248;
        public static final int tv_shop_name = 2131301249;
        public static final int tv_shop_title = 2131301250;
        public static final int tv_shop_v = 2131301251;
        public static final int tv_shops = 2131301252;
        public static final int tv_sil = 2131301254;
        public static final int tv_sil_en = 2131301255;
        public static final int tv_sil_zh = 2131301256;
        public static final int tv_spChild = 2131301258;
        public static final int tv_spElderly = 2131301259;
        public static final int tv_spJoyYou = 2131301260;
        public static final int tv_spPwd = 2131301261;
        public static final int tv_spStud = 2131301262;
        public static final int tv_spText = 2131301263;
        public static final int tv_space = 2131301264;
        public static final int tv_spending_amount = 2131301265;
        public static final int tv_spending_amount_v = 2131301266;
        public static final int tv_stamp = 2131301267;
        public static final int tv_stamp_count = 2131301268;
        public static final int tv_stamp_description = 2131301269;
        public static final int tv_stamps = 2131301270;
        public static final int tv_stamps_category = 2131301271;
        public static final int tv_stamps_category_v = 2131301272;
        public static final int tv_stamps_v = 2131301273;
        public static final int tv_standard_class = 2131301275;
        public static final int tv_star = 2131301276;
        public static final int tv_start_station = 2131301277;
        public static final int tv_station = 2131301278;
        public static final int tv_stationName = 2131301279;
        public static final int tv_station_from = 2131301280;
        public static final int tv_station_list = 2131301281;
        public static final int tv_station_name = 2131301282;
        public static final int tv_station_name_title = 2131301283;
        public static final int tv_station_summary = 2131301284;
        public static final int tv_station_summary_rj = 2131301285;
        public static final int tv_station_to = 2131301286;
        public static final int tv_status = 2131301287;
        public static final int tv_status_msg = 2131301288;
        public static final int tv_status_v = 2131301290;
        public static final int tv_stock = 2131301291;
        public static final int tv_stock_status = 2131301292;
        public static final int tv_stop_name = 2131301293;
        public static final int tv_stop_remark = 2131301294;
        public static final int tv_subExit = 2131301295;
        public static final int tv_subTitle = 2131301296;
        public static final int tv_sub_category = 2131301297;
        public static final int tv_sub_title = 2131301298;
        public static final int tv_submission_date = 2131301299;
        public static final int tv_submission_date_v = 2131301300;
        public static final int tv_subtitle = 2131301301;
        public static final int tv_suggested_route_title = 2131301302;
        public static final int tv_summary_info = 2131301303;
        public static final int tv_tab_all = 2131301310;
        public static final int tv_tab_escalator = 2131301311;
        public static final int tv_tab_lift = 2131301312;
        public static final int tv_tab_others = 2131301313;
        public static final int tv_tac_detail = 2131301314;
        public static final int tv_tc = 2131301315;
        public static final int tv_tcl = 2131301316;
        public static final int tv_tcl_en = 2131301317;
        public static final int tv_tcl_zh = 2131301318;
        public static final int tv_tel = 2131301319;
        public static final int tv_ticekt_id_value = 2131301320;
        public static final int tv_ticket_from = 2131301322;
        public static final int tv_ticket_from_to = 2131301323;
        public static final int tv_ticket_id = 2131301324;
        public static final int tv_ticket_id_name = 2131301325;
        public static final int tv_ticket_id_title = 2131301326;
        public static final int tv_ticket_level = 2131301327;
        public static final int tv_ticket_price = 2131301328;
        public static final int tv_ticket_price_2 = 2131301329;
        public static final int tv_ticket_price_symbol = 2131301330;
        public static final int tv_ticket_price_symbol_2 = 2131301331;
        public static final int tv_ticket_title = 2131301332;
        public static final int tv_ticket_to = 2131301333;
        public static final int tv_ticket_type = 2131301334;
        public static final int tv_ticket_type_title = 2131301336;
        public static final int tv_time = 2131301337;
        public static final int tv_timer = 2131301338;
        public static final int tv_timetable = 2131301339;
        public static final int tv_tip = 2131301340;
        public static final int tv_tip_no_ = 2131301341;
        public static final int tv_tip_no_collection = 2131301342;
        public static final int tv_tip_no_home_collection = 2131301343;
        public static final int tv_tip_no_office = 2131301344;
        public static final int tv_tip_no_office_collection = 2131301345;
        public static final int tv_title = 2131301347;
        public static final int tv_titleList = 2131301348;
        public static final int tv_tkl = 2131301349;
        public static final int tv_tkl_en = 2131301350;
        public static final int tv_tkl_zh = 2131301351;
        public static final int tv_tml = 2131301352;
        public static final int tv_tml_en = 2131301353;
        public static final int tv_tml_p2_en = 2131301354;
        public static final int tv_tml_p2_zh = 2131301355;
        public static final int tv_tml_zh = 2131301356;
        public static final int tv_tnc = 2131301357;
        public static final int tv_tncMsg = 2131301358;
        public static final int tv_tncTitle = 2131301359;
        public static final int tv_tnc_detail = 2131301360;
        public static final int tv_to = 2131301361;
        public static final int tv_toISName = 2131301362;
        public static final int tv_toPlatformValue = 2131301363;
        public static final int tv_toPlatformValue2 = 2131301364;
        public static final int tv_top = 2131301365;
        public static final int tv_totalAmount = 2131301366;
        public static final int tv_total_points = 2131301367;
        public static final int tv_total_points_0 = 2131301368;
        public static final int tv_tutorial_description = 2131301369;
        public static final int tv_tutorial_step = 2131301370;
        public static final int tv_tutorial_title = 2131301371;
        public static final int tv_twl = 2131301372;
        public static final int tv_twl_en = 2131301373;
        public static final int tv_twl_zh = 2131301374;
        public static final int tv_type = 2131301375;
        public static final int tv_update_time = 2131301376;
        public static final int tv_useExit = 2131301377;
        public static final int tv_valid_date = 2131301380;
        public static final int tv_valid_date_title = 2131301381;
        public static final int tv_value = 2131301383;
        public static final int tv_version = 2131301384;
        public static final int tv_view_count = 2131301385;
        public static final int tv_view_time = 2131301386;
        public static final int tv_walkText = 2131301387;
        public static final int tv_walking_time = 2131301388;
        public static final int tv_warningTxt = 2131301389;
        public static final int tv_wrl = 2131301390;
        public static final int tv_wrl_en = 2131301391;
        public static final int tv_wrl_zh = 2131301392;
        public static final int tv_xrl = 2131301393;
        public static final int tv_xrl_en = 2131301394;
        public static final int tv_xrl_zh = 2131301395;
        public static final int tv_your_invite_code = 2131301396;
        public static final int tv_your_point = 2131301397;
        public static final int tvstatus2 = 2131301398;
        public static final int two_station = 2131301399;
        public static final int txt_button_payment = 2131301400;
        public static final int txt_date = 2131301401;
        public static final int txt_eVocherUsed = 2131301402;
        public static final int txt_from_airPort = 2131301403;
        public static final int txt_hk_btn = 2131301404;
        public static final int txt_kl_btn = 2131301405;
        public static final int txt_lang_not_match = 2131301406;
        public static final int txt_location = 2131301407;
        public static final int txt_referenceNo = 2131301408;
        public static final int txt_scan_text = 2131301409;
        public static final int txt_shopName = 2131301410;
        public static final int txt_to_airPort = 2131301411;
        public static final int txt_totalAmount = 2131301412;
        public static final int txt_ty_btn = 2131301413;
        public static final int txt_voucherCount = 2131301414;
        public static final int txt_which = 2131301415;
        public static final int typeList = 2131301416;
        public static final int underline_from = 2131301418;
        public static final int underline_to = 2131301419;
        public static final int up_crow = 2131301425;
        public static final int up_station = 2131301426;
        public static final int updateAvailBtn = 2131301427;
        public static final int updateIconV = 2131301428;
        public static final int updateMainTxt = 2131301429;
        public static final int updateTv = 2131301430;
        public static final int update_time = 2131301431;
        public static final int update_time_tv = 2131301432;
        public static final int uploadReceiptV = 2131301433;
        public static final int userExperienceContainer = 2131301435;
        public static final int v3_activity_mapinfo_container = 2131301436;
        public static final int v3_fragment_map_info_close = 2131301437;
        public static final int v3_fragment_ride_bookmark = 2131301438;
        public static final int v3_fragment_ride_current_location = 2131301439;
        public static final int v3_fragment_ride_current_location_btn = 2131301440;
        public static final int v3_fragment_ride_fall_car_tip = 2131301441;
        public static final int v3_fragment_ride_live_content = 2131301442;
        public static final int v3_fragment_ride_menu_choose_content = 2131301443;
        public static final int v3_fragment_ride_menu_hr_choose_card = 2131301444;
        public static final int v3_fragment_ride_menu_live_from = 2131301445;
        public static final int v3_fragment_ride_menu_live_to = 2131301446;
        public static final int v3_fragment_ride_menu_lr_choose_card = 2131301447;
        public static final int v3_fragment_ride_min = 2131301448;
        public static final int v3_fragment_ride_name = 2131301449;
        public static final int v3_fragment_ride_plat = 2131301450;
        public static final int v3_fragment_ride_plat_container = 2131301451;
        public static final int v3_fragment_ride_route_no = 2131301452;
        public static final int v3_fragment_ride_station_name = 2131301453;
        public static final int v3_fragment_ride_station_tab_ll = 2131301454;
        public static final int v3_fragment_ride_time = 2131301455;
        public static final int v3_fragment_ride_time_ll = 2131301456;
        public static final int v3_fragment_ride_top = 2131301457;
        public static final int v3_fragment_ride_train_ll = 2131301458;
        public static final int v3_fragment_search_bookmark_content_list = 2131301459;
        public static final int v3_fragment_search_bookmark_icon = 2131301460;
        public static final int v3_fragment_search_bookmark_more = 2131301461;
        public static final int v3_fragment_search_history_content_list = 2131301462;
        public static final int v3_fragment_search_history_refresh = 2131301463;
        public static final int v3_hr_bottom = 2131301464;
        public static final int v3_lr_bottom = 2131301465;
        public static final int v3_ride_from_rl = 2131301466;
        public static final int v3_ride_from_tip_ll = 2131301467;
        public static final int v3_ride_from_to_exchange = 2131301468;
        public static final int v3_ride_hr_btn = 2131301469;
        public static final int v3_ride_lr_btn = 2131301470;
        public static final int v3_ride_switch_container = 2131301471;
        public static final int v3_ride_to_rl = 2131301472;
        public static final int v3_ride_to_tip_ll = 2131301473;
        public static final int v3_route_bottom_bar = 2131301474;
        public static final int v3_route_hr_actionbar = 2131301475;
        public static final int v3_route_hr_alighting = 2131301476;
        public static final int v3_route_lr_actionbar = 2131301477;
        public static final int v3_search_start_location = 2131301478;
        public static final int vDivider = 2131301479;
        public static final int vDragBar = 2131301480;
        public static final int vLine = 2131301481;
        public static final int vPhysicalGiftSeparator = 2131301482;
        public static final int v_Group_Line_Color = 2131301483;
        public static final int v_ReportProblem = 2131301484;
        public static final int v_alighting_reminder_widget = 2131301485;
        public static final int v_bg = 2131301486;
        public static final int v_bottom_holder = 2131301487;
        public static final int v_bottom_view = 2131301488;
        public static final int v_downLine = 2131301489;
        public static final int v_half_dotLine = 2131301490;
        public static final int v_line = 2131301492;
        public static final int v_line_1 = 2131301493;
        public static final int v_line_sp = 2131301494;
        public static final int v_place_holder = 2131301495;
        public static final int v_separator = 2131301496;
        public static final int v_sp_space = 2131301497;
        public static final int v_space = 2131301498;
        public static final int v_underLine = 2131301501;
        public static final int v_underLine2 = 2131301502;
        public static final int v_upLine = 2131301503;
        public static final int valid_until_title = 2131301504;
        public static final int valid_until_value = 2131301505;
        public static final int value = 2131301506;
        public static final int verify_prefix = 2131301507;
        public static final int vertical = 2131301509;
        public static final int videoView = 2131301511;
        public static final int video_cell_ad_title = 2131301512;
        public static final int video_cell_ad_title_wrapper = 2131301513;
        public static final int video_cell_ad_wrapper = 2131301514;
        public static final int video_current_time = 2131301515;
        public static final int video_duration = 2131301516;
        public static final int video_news_feed_wrapper = 2131301517;
        public static final int video_title = 2131301518;
        public static final int view = 2131301519;
        public static final int viewBottomDashLine = 2131301520;
        public static final int viewDiv = 2131301521;
        public static final int viewFareMsg = 2131301522;
        public static final int viewJouYouCard = 2131301523;
        public static final int viewMoreInformation = 2131301524;
        public static final int viewPager = 2131301525;
        public static final int viewQrTicket = 2131301526;
        public static final int viewTicketSuggestion = 2131301527;
        public static final int viewTopDashLine = 2131301528;
        public static final int view_User_Tag = 2131301529;
        public static final int view_carInfo = 2131301530;
        public static final int view_donut = 2131301531;
        public static final int view_fill = 2131301532;
        public static final int view_head = 2131301533;
        public static final int view_header_line = 2131301535;
        public static final int view_line_2 = 2131301537;
        public static final int view_main = 2131301538;
        public static final int view_pager_2_auto_scroll_attach_listener = 2131301540;
        public static final int view_pager_2_auto_scroll_helper = 2131301541;
        public static final int view_points_convert_section = 2131301542;
        public static final int view_road_header = 2131301543;
        public static final int view_road_header_bg = 2131301544;
        public static final int view_seekbar = 2131301545;
        public static final int view_temp = 2131301546;
        public static final int viewpager = 2131301552;
        public static final int volume = 2131301555;
        public static final int vouchersIconV = 2131301556;
        public static final int vpBanner = 2131301557;
        public static final int vpInfo = 2131301558;
        public static final int vpPromotionalBanner = 2131301559;
        public static final int vp_SummaryOblaLioBanner = 2131301560;
        public static final int vp_OblaLioBanner = 2131301561;
        public static final int vpgInfo = 2131301562;
        public static final int vpg_Info = 2131301563;
        public static final int vpg_bus_stop = 2131301564;
        public static final int vpg_point_list = 2131301565;
        public static final int waitTimeLl = 2131301572;
        public static final int waitTimeTv = 2131301573;
        public static final int walkIcon = 2131301574;
        public static final int walkIconV = 2131301575;
        public static final int walkLayout = 2131301576;
        public static final int walkShortLine = 2131301577;
        public static final int walk_DownLine = 2131301578;
        public static final int walk_case_ll = 2131301579;
        public static final int walk_end = 2131301580;
        public static final int walk_info = 2131301581;
        public static final int walk_line = 2131301582;
        public static final int walk_start = 2131301583;
        public static final int walk_upLine = 2131301584;
        public static final int walking_icon = 2131301585;
        public static final int walking_line = 2131301586;
        public static final int warning_img = 2131301587;
        public static final int webView = 2131301588;
        public static final int web_view = 2131301590;
        public static final int web_view_aes = 2131301591;
        private id() {}

        public static final int webview = 2131301592;
        public static final int webview_container = 2131301593;
        public static final int webview_function_bar = 2131301594;
        public static final int wednesdayContainer = 2131301595;
        public static final int wednesdayTv = 2131301596;
        public static final int weekGroup = 2131301597;
        public static final int weekGroup2 = 2131301598;
        public static final int week_day_1 = 2131301599;
        public static final int week_day_2 = 2131301600;
        public static final int week_day_3 = 2131301601;
        public static final int week_day_4 = 2131301602;
        public static final int week_day_5 = 2131301603;
        public static final int week_day_6 = 2131301604;
        public static final int week_day_7 = 2131301605;
        public static final int week_day_8 = 2131301606;
        public static final int whiteBgV = 2131301608;
        public static final int wrapView = 2131301616;
        public static final int wvLogin = 2131301625;
        public static final int wv_MainView = 2131301626;
        public static final int youtube_button = 2131301630;
        public static final int HrPopup = 0x7f0914ff;
        public static final int JPPopupMenu = 0x7f091500;
        public static final int JPResultBottomTabBar = 0x7f091501;
        public static final int JPResultTopSection = 0x7f091502;
        public static final int JPTopSection = 0x7f091503;
        public static final int LrPopup = 0x7f091504;
        public static final int MTRSettingUpdateButton = 0x7f091505;
        public static final int MTRSettingUpdateCellLine1 = 0x7f091506;
        public static final int MTRSettingUpdateCellLine2 = 0x7f091507;
        public static final int MTRSettingUpdateCellLine2b = 0x7f091508;
        public static final int MTRSettingUpdateCellLine3 = 0x7f091509;
        public static final int MTRSettingUpdateCount = 0x7f09150a;
        public static final int MTRSettingUpdateCountText = 0x7f09150b;
        public static final int MTRSettingUpdated = 0x7f09150c;
        public static final int MTRUpdateCount = 0x7f09150d;
        public static final int MTRUpdateCountText = 0x7f09150e;
        public static final int MTRUpdateWarning = 0x7f09150f;
        public static final int PopupMenuBottomLeftArrow = 0x7f091510;
        public static final int PopupMenuBottomRightArrow = 0x7f091511;
        public static final int PopupMenuTopLeftArrow = 0x7f091512;
        public static final int PopupMenuTopRightArrow = 0x7f091513;
        public static final int aboutTicketSection = 0x7f091514;
        public static final int aboutTicketText = 0x7f091515;
        public static final int actionButton = 0x7f091516;
        public static final int actionButtonLeft = 0x7f091517;
        public static final int actionButtonRight = 0x7f091518;
        public static final int actionIcon = 0x7f091519;
        public static final int actionLayout = 0x7f09151a;
        public static final int actionText = 0x7f09151b;
        public static final int activeIndicator = 0x7f09151c;
        public static final int adLayout = 0x7f09151d;
        public static final int adMainImageV = 0x7f09151e;
        public static final int ad_container = 0x7f09151f;
        public static final int ad_view = 0x7f091520;
        public static final int addButton = 0x7f091521;
        public static final int add_btn = 0x7f091522;
        public static final int additionalInfo = 0x7f091523;
        public static final int addressRow = 0x7f091524;
        public static final int addressText = 0x7f091525;
        public static final int adsList = 0x7f091526;
        public static final int adultAddButton = 0x7f091527;
        public static final int adultFirstClassAddButton = 0x7f091528;
        public static final int adultFirstClassMinusButton = 0x7f091529;
        public static final int adultFirstClassPriceText = 0x7f09152a;
        public static final int adultMinusButton = 0x7f09152b;
        public static final int adultPriceText = 0x7f09152c;
        public static final int adultTicketCount = 0x7f09152d;
        public static final int adultTicketLabel = 0x7f09152e;
        public static final int adultTicketPriceText = 0x7f09152f;
        public static final int adultTicketRow = 0x7f091530;
        public static final int aes_latest_offer_item = 0x7f091531;
        public static final int agreeButton = 0x7f091532;
        public static final int agree_check = 0x7f091533;
        public static final int airport_express_main_info_cell = 0x7f091534;
        public static final int albumButton = 0x7f091535;
        public static final int alertBannerIndicator = 0x7f091536;
        public static final int alertBannerPager = 0x7f091537;
        public static final int alertMsgContainer = 0x7f091538;
        public static final int alert_banner = 0x7f091539;
        public static final int alighting_widget = 0x7f09153a;
        public static final int alipayLayout = 0x7f09153b;
        public static final int allToolsRecyclerView = 0x7f09153c;
        public static final int alv_district = 0x7f09153d;
        public static final int alv_hotel = 0x7f09153e;
        public static final int amountInput = 0x7f09153f;
        public static final int amountLabel = 0x7f091540;
        public static final int amountRow = 0x7f091541;
        public static final int amountText = 0x7f091542;
        public static final int animatedImageView = 0x7f091543;
        public static final int appBarContent = 0x7f091544;
        public static final int appContent = 0x7f091545;
        public static final int appOption = 0x7f091546;
        public static final int app_bar = 0x7f091547;
        public static final int apply_v = 0x7f091548;
        public static final int areaCodeLabel = 0x7f091549;
        public static final int areaCodeSelector = 0x7f09154a;
        public static final int areaCodeText = 0x7f09154b;
        public static final int arrowButton = 0x7f09154c;
        public static final int assignedExitContainer = 0x7f09154d;
        public static final int availableText = 0x7f09154e;
        public static final int avatarImage = 0x7f09154f;
        public static final int avatarParent = 0x7f091550;
        public static final int backLayout = 0x7f091551;
        public static final int backToHomeButton = 0x7f091552;
        public static final int back_button = 0x7f091553;
        public static final int back_footer_button = 0x7f091554;
        public static final int background_layer = 0x7f091555;
        public static final int badgeButton = 0x7f091556;
        public static final int badgeImage1 = 0x7f091557;
        public static final int badgeImage2 = 0x7f091558;
        public static final int badgeImage3 = 0x7f091559;
        public static final int badgeOverlay1 = 0x7f09155a;
        public static final int badgeOverlay2 = 0x7f09155b;
        public static final int badgeOverlay3 = 0x7f09155c;
        public static final int badgeText = 0x7f09155d;
        public static final int badge_button = 0x7f09155e;
        public static final int badge_icon_container = 0x7f09155f;
        public static final int badge_item_arrow = 0x7f091560;
        public static final int badge_item_icon = 0x7f091561;
        public static final int badge_section = 0x7f091562;
        public static final int bankSlipEditButton = 0x7f091563;
        public static final int bankSlipImage = 0x7f091564;
        public static final int bankSlipImageLayout = 0x7f091565;
        public static final int bannerAdView = 0x7f091566;
        public static final int bannerArrow = 0x7f091567;
        public static final int bannerContainer = 0x7f091568;
        public static final int bannerImage = 0x7f091569;
        public static final int bannerLayout = 0x7f09156a;
        public static final int bannerMessage = 0x7f09156b;
        public static final int bannerPlaceholder = 0x7f09156c;
        public static final int banner_container = 0x7f09156d;
        public static final int banner_image = 0x7f09156e;
        public static final int banner_indicator = 0x7f09156f;
        public static final int barcodeView = 0x7f091570;
        public static final int barrierSearchButtons = 0x7f091571;
        public static final int birthContainer = 0x7f091572;
        public static final int bodyFrame = 0x7f091573;
        public static final int bodyLayout = 0x7f091574;
        public static final int bookmarkButton = 0x7f091575;
        public static final int bookmark_cell = 0x7f091576;
        public static final int border = 0x7f091577;
        public static final int bottomDivider = 0x7f091578;
        public static final int bottomFrame = 0x7f091579;
        public static final int bottomLayout = 0x7f09157a;
        public static final int bottomMenu = 0x7f09157b;
        public static final int bottomSpace = 0x7f09157c;
        public static final int bottom_img = 0x7f09157d;
        public static final int bottom_view = 0x7f09157e;
        public static final int bouns_point_deduct_tv = 0x7f09157f;
        public static final int brand_text = 0x7f091580;
        public static final int browseContainer = 0x7f091581;
        public static final int browseList = 0x7f091582;
        public static final int btnBrowse = 0x7f091583;
        public static final int btnCloseNslBanner = 0x7f091584;
        public static final int btnDone = 0x7f091585;
        public static final int btnEditPayment = 0x7f091586;
        public static final int btnEditReceipt = 0x7f091587;
        public static final int btnFirstLastTrain = 0x7f091588;
        public static final int btnHistory = 0x7f091589;
        public static final int btnMenu = 0x7f09158a;
        public static final int btnNoPaymentSlip = 0x7f09158b;
        public static final int btnPrevious = 0x7f09158c;
        public static final int btnReload = 0x7f09158d;
        public static final int btnRetake = 0x7f09158e;
        public static final int btnRewardsPage = 0x7f09158f;
        public static final int btnSearch = 0x7f091590;
        public static final int btnSeeAll = 0x7f091591;
        public static final int btnStampPage = 0x7f091592;
        public static final int btnTripPlanner = 0x7f091593;
        public static final int btnViewTicket = 0x7f091594;
        public static final int btn_Block = 0x7f091595;
        public static final int btn_Cancel = 0x7f091596;
        public static final int btn_SearchJP = 0x7f091597;
        public static final int btn_beacon_log_toggle = 0x7f091598;
        public static final int btn_book_taxi = 0x7f091599;
        public static final int btn_bookmark = 0x7f09159a;
        public static final int btn_close = 0x7f09159b;
        public static final int btn_day = 0x7f09159c;
        public static final int btn_districts = 0x7f09159d;
        public static final int btn_edu = 0x7f09159e;
        public static final int btn_firstLastTrain = 0x7f09159f;
        public static final int btn_go_to_reward_list = 0x7f0915a0;
        public static final int btn_income = 0x7f0915a1;
        public static final int btn_info = 0x7f0915a2;
        public static final int btn_left = 0x7f0915a3;
        public static final int btn_locate_me = 0x7f0915a4;
        public static final int btn_login = 0x7f0915a5;
        public static final int btn_month = 0x7f0915a6;
        public static final int btn_occupation = 0x7f0915a7;
        public static final int btn_offline_retry = 0x7f0915a8;
        public static final int btn_reset = 0x7f0915a9;
        public static final int btn_resetJP = 0x7f0915aa;
        public static final int btn_retry = 0x7f0915ab;
        public static final int btn_return = 0x7f0915ac;
        public static final int btn_reverse_direction = 0x7f0915ad;
        public static final int btn_right = 0x7f0915ae;
        public static final int btn_route_fare = 0x7f0915af;
        public static final int btn_route_notice = 0x7f0915b0;
        public static final int btn_route_service_time = 0x7f0915b1;
        public static final int btn_route_timetable = 0x7f0915b2;
        public static final int btn_search = 0x7f0915b3;
        public static final int btn_start_nav = 0x7f0915b4;
        public static final int btn_submit = 0x7f0915b5;
        public static final int btn_success_ok = 0x7f0915b6;
        public static final int btn_switch_map = 0x7f0915b7;
        public static final int btn_tickets_and_fares = 0x7f0915b8;
        public static final int btn_use = 0x7f0915b9;
        public static final int bus_backButton = 0x7f0915ba;
        public static final int bus_busStopTextView = 0x7f0915bb;
        public static final int bus_cancelButton = 0x7f0915bc;
        public static final int bus_container = 0x7f0915bd;
        public static final int bus_current_location_btn = 0x7f0915be;
        public static final int bus_descTextView2 = 0x7f0915bf;
        public static final int bus_descTextView3 = 0x7f0915c0;
        public static final int bus_first_container = 0x7f0915c1;
        public static final int bus_homeImgBtn = 0x7f0915c2;
        public static final int bus_icon_top_img = 0x7f0915c3;
        public static final int bus_locationBarLayout = 0x7f0915c4;
        public static final int bus_locationTextView = 0x7f0915c5;
        public static final int bus_locationTextView2 = 0x7f0915c6;
        public static final int bus_near_stop_list = 0x7f0915c7;
        public static final int bus_searchBarLayout = 0x7f0915c8;
        public static final int bus_searchEditText = 0x7f0915c9;
        public static final int bus_second_container = 0x7f0915ca;
        public static final int bus_titleTextView = 0x7f0915cb;
        public static final int bus_topBarLayout = 0x7f0915cc;
        public static final int busyToggle = 0x7f0915cd;
        public static final int buttonBar = 0x7f0915ce;
        public static final int buttonLayout = 0x7f0915cf;
        public static final int buttonText = 0x7f0915d0;
        public static final int buyTicketTime = 0x7f0915d1;
        public static final int buyTicketTimeLine = 0x7f0915d2;
        public static final int calibrationProgressBar = 0x7f0915d3;
        public static final int callButton = 0x7f0915d4;
        public static final int callToActionView = 0x7f0915d5;
        public static final int cameraContainer = 0x7f0915d6;
        public static final int cameraOverlay = 0x7f0915d7;
        public static final int campaignImage = 0x7f0915d8;
        public static final int cancelButton = 0x7f0915d9;
        public static final int cancelWrapper = 0x7f0915da;
        public static final int cancel_button = 0x7f0915db;
        public static final int captchaEditText = 0x7f0915dc;
        public static final int captchaImageView = 0x7f0915dd;
        public static final int captchaLoadingView = 0x7f0915de;
        public static final int cardHeader = 0x7f0915df;
        public static final int cardTitleText = 0x7f0915e0;
        public static final int carparkContainer = 0x7f0915e1;
        public static final int carparkContent = 0x7f0915e2;
        public static final int carparkInfo = 0x7f0915e3;
        public static final int cash_view = 0x7f0915e4;
        public static final int categoryLayout = 0x7f0915e5;
        public static final int categoryPager = 0x7f0915e6;
        public static final int categoryTitle = 0x7f0915e7;
        public static final int category_v = 0x7f0915e8;
        public static final int cb_mkt = 0x7f0915e9;
        public static final int cb_phone = 0x7f0915ea;
        public static final int cell = 0x7f0915eb;
        public static final int cell_ad_wrapper = 0x7f0915ec;
        public static final int cell_background = 0x7f0915ed;
        public static final int centerIcon = 0x7f0915ee;
        public static final int center_frame = 0x7f0915ef;
        public static final int change_ordering_button_layout_vi = 0x7f0915f0;
        public static final int chargesContainer = 0x7f0915f1;
        public static final int check_point = 0x7f0915f2;
        public static final int check_point_image = 0x7f0915f3;
        public static final int check_point_list = 0x7f0915f4;
        public static final int checkbox = 0x7f0915f5;
        public static final int checkpointProgressView = 0x7f0915f6;
        public static final int checkpoint_image = 0x7f0915f7;
        public static final int checkpointsRecyclerView = 0x7f0915f8;
        public static final int chineseRadioButton = 0x7f0915f9;
        public static final int chipLayout = 0x7f0915fa;
        public static final int cityTitleView = 0x7f0915fb;
        public static final int clFirst = 0x7f0915fc;
        public static final int clSecond = 0x7f0915fd;
        public static final int clearButton = 0x7f0915fe;
        public static final int close_button = 0x7f0915ff;
        public static final int close_icon = 0x7f091600;
        public static final int close_v = 0x7f091601;
        public static final int codeContainer = 0x7f091602;
        public static final int collapseArea = 0x7f091603;
        public static final int collectionDetail = 0x7f091604;
        public static final int company_icon = 0x7f091605;
        public static final int concessionaryAddButton = 0x7f091606;
        public static final int concessionaryFirstClassAddButton = 0x7f091607;
        public static final int concessionaryFirstClassMinusButton = 0x7f091608;
        public static final int concessionaryFirstClassPriceText = 0x7f091609;
        public static final int concessionaryMinusButton = 0x7f09160a;
        public static final int concessionaryPriceText = 0x7f09160b;
        public static final int concessionaryTicketCount = 0x7f09160c;
        public static final int concessionaryTicketLabel = 0x7f09160d;
        public static final int concessionaryTicketPriceText = 0x7f09160e;
        public static final int concessionaryTicketRow = 0x7f09160f;
        public static final int confirm2Button = 0x7f091610;
        public static final int confirmButton = 0x7f091611;
        public static final int confirmFooter = 0x7f091612;
        public static final int confirmLayout = 0x7f091613;
        public static final int confirmWrapper = 0x7f091614;
        public static final int confirm_button = 0x7f091615;
        public static final int contactRecyclerView = 0x7f091616;
        public static final int contact_row = 0x7f091617;
        public static final int contact_text = 0x7f091618;
        public static final int contact_us_button = 0x7f091619;
        public static final int contentContainer = 0x7f09161a;
        public static final int contentFrame = 0x7f09161b;
        public static final int contentText = 0x7f09161c;
        public static final int content_frame = 0x7f09161d;
        public static final int content_layout = 0x7f09161e;
        public static final int continue_button = 0x7f09161f;
        public static final int copyContainer = 0x7f091620;
        public static final int copy_button = 0x7f091621;
        public static final int copy_toast = 0x7f091622;
        public static final int counter_container = 0x7f091623;
        public static final int cover_v = 0x7f091624;
        public static final int cp_progress = 0x7f091625;
        public static final int customerServiceTab = 0x7f091626;
        public static final int cv = 0x7f091627;
        public static final int dataUpdateButton = 0x7f091628;
        public static final int dateText = 0x7f091629;
        public static final int date_text = 0x7f09162a;
        public static final int date_tv = 0x7f09162b;
        public static final int dayButton = 0x7f09162c;
        public static final int debugButton = 0x7f09162d;
        public static final int debugTextView = 0x7f09162e;
        public static final int declineButton = 0x7f09162f;
        public static final int delete_button = 0x7f091630;
        public static final int descriptionList = 0x7f091631;
        public static final int descriptionText = 0x7f091632;
        public static final int descriptionView = 0x7f091633;
        public static final int description_text = 0x7f091634;
        public static final int destination = 0x7f091635;
        public static final int destination_header_text = 0x7f091636;
        public static final int destination_label_text = 0x7f091637;
        public static final int destination_name = 0x7f091638;
        public static final int destination_service_hours_text = 0x7f091639;
        public static final int detailLabel = 0x7f09163a;
        public static final int detailLayout = 0x7f09163b;
        public static final int detailText = 0x7f09163c;
        public static final int detailTv = 0x7f09163d;
        public static final int detailView = 0x7f09163e;
        public static final int detailWebView = 0x7f09163f;
        public static final int detailsBtn = 0x7f091640;
        public static final int detailsButton = 0x7f091641;
        public static final int detailsText = 0x7f091642;
        public static final int dialogSubtitle = 0x7f091643;
        public static final int dialogTitle = 0x7f091644;
        public static final int dialogToggle = 0x7f091645;
        public static final int dismissButton = 0x7f091646;
        public static final int divider1 = 0x7f091647;
        public static final int divider2 = 0x7f091648;
        public static final int divider3 = 0x7f091649;
        public static final int dividerBottom = 0x7f09164a;
        public static final int dividerMiddle = 0x7f09164b;
        public static final int dividerTop = 0x7f09164c;
        public static final int dividerView = 0x7f09164d;
        public static final int divider_view = 0x7f09164e;
        public static final int done = 0x7f09164f;
        public static final int doneButton = 0x7f091650;
        public static final int doublerAdContainer = 0x7f091651;
        public static final int down_vi = 0x7f091652;
        public static final int dragButton = 0x7f091653;
        public static final int drawer_layout = 0x7f091654;
        public static final int dummyView = 0x7f091655;
        public static final int dynamicTitleText = 0x7f091656;
        public static final int earnPointHistoryText = 0x7f091657;
        public static final int earnPoints = 0x7f091658;
        public static final int earn_entry = 0x7f091659;
        public static final int earningDate = 0x7f09165a;
        public static final int ed_mobile = 0x7f09165b;
        public static final int editButton = 0x7f09165c;
        public static final int editLink = 0x7f09165d;
        public static final int edit_btn = 0x7f09165e;
        public static final int edit_container = 0x7f09165f;
        public static final int edit_search = 0x7f091660;
        public static final int educationButton = 0x7f091661;
        public static final int ehv_no_escalator = 0x7f091662;
        public static final int ehv_no_route = 0x7f091663;
        public static final int ehv_rerouting = 0x7f091664;
        public static final int eighthText = 0x7f091665;
        public static final int emailEditText = 0x7f091666;
        public static final int emptyBookmarkView = 0x7f091667;
        public static final int emptyHistoryView = 0x7f091668;
        public static final int emptyIcon = 0x7f091669;
        public static final int emptyState = 0x7f09166a;
        public static final int emptyStockView = 0x7f09166b;
        public static final int emptyText = 0x7f09166c;
        public static final int emptyTip = 0x7f09166d;
        public static final int empty_view = 0x7f09166e;
        public static final int endCard = 0x7f09166f;
        public static final int endText = 0x7f091670;
        public static final int endTimeView = 0x7f091671;
        public static final int englishRadioButton = 0x7f091672;
        public static final int errorBanner = 0x7f091673;
        public static final int errorText = 0x7f091674;
        public static final int error_header = 0x7f091675;
        public static final int error_msg_button = 0x7f091676;
        public static final int error_view = 0x7f091677;
        public static final int estoreTab = 0x7f091678;
        public static final int etOctNumber = 0x7f091679;
        public static final int etSecondary = 0x7f09167a;
        public static final int et_1 = 0x7f09167b;
        public static final int et_2 = 0x7f09167c;
        public static final int et_3 = 0x7f09167d;
        public static final int et_4 = 0x7f09167e;
        public static final int et_Search = 0x7f09167f;
        public static final int et_bpc_code = 0x7f091680;
        public static final int et_city_saver_no = 0x7f091681;
        public static final int et_email = 0x7f091682;
        public static final int et_given_name = 0x7f091683;
        public static final int et_octopus = 0x7f091684;
        public static final int et_pw = 0x7f091685;
        public static final int et_retype_pw = 0x7f091686;
        public static final int et_surname = 0x7f091687;
        public static final int et_username = 0x7f091688;
        public static final int et_verification_code = 0x7f091689;
        public static final int evAvailableSeparator = 0x7f09168a;
        public static final int evAvailableText = 0x7f09168b;
        public static final int evChargingIcon = 0x7f09168c;
        public static final int evLabel = 0x7f09168d;
        public static final int evSection = 0x7f09168e;
        public static final int evSectionDivider = 0x7f09168f;
        public static final int evTotalText = 0x7f091690;
        public static final int evoucher_icon = 0x7f091691;
        public static final int exchangeButton = 0x7f091692;
        public static final int exitButton = 0x7f091693;
        public static final int exitFooter = 0x7f091694;
        public static final int exitInfoActionbar = 0x7f091695;
        public static final int expanded_header = 0x7f091696;
        public static final int expiryText = 0x7f091697;
        public static final int expiry_text = 0x7f091698;
        public static final int extraInfoView = 0x7f091699;
        public static final int extra_text = 0x7f09169a;
        public static final int extra_ticket_layout = 0x7f09169b;
        public static final int fare_code_layout = 0x7f09169c;
        public static final int fare_container = 0x7f09169d;
        public static final int fb_login = 0x7f09169e;
        public static final int feedsList = 0x7f09169f;
        public static final int fifthText = 0x7f0916a0;
        public static final int filter_button = 0x7f0916a1;
        public static final int firstClassAdultDivider = 0x7f0916a2;
        public static final int firstClassAdultLayout = 0x7f0916a3;
        public static final int firstClassBottomDivider = 0x7f0916a4;
        public static final int firstClassConcessionaryDivider = 0x7f0916a5;
        public static final int firstClassConcessionaryLayout = 0x7f0916a6;
        public static final int firstClassHeader = 0x7f0916a7;
        public static final int firstClassNote = 0x7f0916a8;
        public static final int firstRow = 0x7f0916a9;
        public static final int firstTabAdContainer = 0x7f0916aa;
        public static final int firstText = 0x7f0916ab;
        public static final int first_train_layout = 0x7f0916ac;
        public static final int first_train_path = 0x7f0916ad;
        public static final int first_train_time = 0x7f0916ae;
        public static final int flForm3 = 0x7f0916af;
        public static final int flForm4 = 0x7f0916b0;
        public static final int flForm5 = 0x7f0916b1;
        public static final int flStationListView = 0x7f0916b2;
        public static final int flSwapLayout = 0x7f0916b3;
        public static final int fl_BFNews_Header = 0x7f0916b4;
        public static final int fl_VI_Mode = 0x7f0916b5;
        public static final int fl_content = 0x7f0916b6;
        public static final int fl_link = 0x7f0916b7;
        public static final int fl_offline_view = 0x7f0916b8;
        public static final int fl_select_type = 0x7f0916b9;
        public static final int fl_ticketInbox = 0x7f0916ba;
        public static final int floatingContainer = 0x7f0916bb;
        public static final int floorMapImageView = 0x7f0916bc;
        public static final int floorPlanButton = 0x7f0916bd;
        public static final int floorPlanLayout = 0x7f0916be;
        public static final int floorPlanView = 0x7f0916bf;
        public static final int flowLayout = 0x7f0916c0;
        public static final int flowLayoutQuickPickButton = 0x7f0916c1;
        public static final int footerButton = 0x7f0916c2;
        public static final int footerLayout = 0x7f0916c3;
        public static final int footerText = 0x7f0916c4;
        public static final int footerView = 0x7f0916c5;
        public static final int footer_layer = 0x7f0916c6;
        public static final int footer_text = 0x7f0916c7;
        public static final int fourthText = 0x7f0916c8;
        public static final int fragmentContainer = 0x7f0916c9;
        public static final int frameLayout = 0x7f0916ca;
        public static final int frame_2677 = 0x7f0916cb;
        public static final int frequency1Button = 0x7f0916cc;
        public static final int frequency2Button = 0x7f0916cd;
        public static final int frequency3Button = 0x7f0916ce;
        public static final int frequency4Button = 0x7f0916cf;
        public static final int frequency5Button = 0x7f0916d0;
        public static final int frequency6Button = 0x7f0916d1;
        public static final int frequency7Button = 0x7f0916d2;
        public static final int frequent_stations_button = 0x7f0916d3;
        public static final int frequentlyToolsRecyclerView = 0x7f0916d4;
        public static final int frequentlyUsedToolsList = 0x7f0916d5;
        public static final int fromStationButton = 0x7f0916d6;
        public static final int fromStationLabel = 0x7f0916d7;
        public static final int fromStationText = 0x7f0916d8;
        public static final int fromStationView = 0x7f0916d9;
        public static final int fromText = 0x7f0916da;
        public static final int from_station = 0x7f0916db;
        public static final int gift_cart_menu_bottom = 0x7f0916dc;
        public static final int gift_cart_more_info_arrow = 0x7f0916dd;
        public static final int gift_cart_more_info_msg = 0x7f0916de;
        public static final int gift_cart_top_menu = 0x7f0916df;
        public static final int givenNameEditText = 0x7f0916e0;
        public static final int goButton = 0x7f0916e1;
        public static final int goToCheckpoint = 0x7f0916e2;
        public static final int gpsButton = 0x7f0916e3;
        public static final int groupRouteSelected = 0x7f0916e4;
        public static final int guideContainer = 0x7f0916e5;
        public static final int gyroDebugTextView = 0x7f0916e6;
        public static final int headerBackButton = 0x7f0916e7;
        public static final int headerBar = 0x7f0916e8;
        public static final int headerCloseButton = 0x7f0916e9;
        public static final int headerContainer = 0x7f0916ea;
        public static final int headerHRImage = 0x7f0916eb;
        public static final int headerImageView = 0x7f0916ec;
        public static final int headerLayout = 0x7f0916ed;
        public static final int headerList = 0x7f0916ee;
        public static final int headerText = 0x7f0916ef;
        public static final int headerTitle = 0x7f0916f0;
        public static final int headerTitleText = 0x7f0916f1;
        public static final int header_title = 0x7f0916f2;
        public static final int headline = 0x7f0916f3;
        public static final int heroOfferImage = 0x7f0916f4;
        public static final int hiddenPromotionView = 0x7f0916f5;
        public static final int hint = 0x7f0916f6;
        public static final int historyButton = 0x7f0916f7;
        public static final int historyIndicator = 0x7f0916f8;
        public static final int historyLabel = 0x7f0916f9;
        public static final int historyTab = 0x7f0916fa;
        public static final int historyTabText = 0x7f0916fb;
        public static final int history_card_no_tv = 0x7f0916fc;
        public static final int history_cell_background = 0x7f0916fd;
        public static final int history_confirm_no_tv = 0x7f0916fe;
        public static final int history_purchase_date_tv = 0x7f0916ff;
        public static final int history_reg_date_tv = 0x7f091700;
        public static final int history_remark_tv = 0x7f091701;
        public static final int history_status_tv = 0x7f091702;
        public static final int homeButton = 0x7f091703;
        public static final int homeTab = 0x7f091704;
        public static final int hotLineRecyclerView = 0x7f091705;
        public static final int hours_text = 0x7f091706;
        public static final int hrLine = 0x7f091707;
        public static final int hrStationRecyclerView = 0x7f091708;
        public static final int hr_remark_layout = 0x7f091709;
        public static final int ib_swap = 0x7f09170a;
        public static final int icStatusSignal = 0x7f09170b;
        public static final int ic_BFPage = 0x7f09170c;
        public static final int ic_Bluetooth_Error = 0x7f09170d;
        public static final int ic_FLTrain = 0x7f09170e;
        public static final int ic_FarePage = 0x7f09170f;
        public static final int ic_Info = 0x7f091710;
        public static final int ic_bookmark = 0x7f091711;
        public static final int iconImage = 0x7f091712;
        public static final int iconView = 0x7f091713;
        public static final int icon_four = 0x7f091714;
        public static final int icon_image = 0x7f091715;
        public static final int icon_left = 0x7f091716;
        public static final int icon_nine = 0x7f091717;
        public static final int icon_seven = 0x7f091718;
        public static final int icon_six = 0x7f091719;
        public static final int icon_three = 0x7f09171a;
        public static final int icon_v = 0x7f09171b;
        public static final int imageView5 = 0x7f09171c;
        public static final int imageViewAlertIcon = 0x7f09171d;
        public static final int imageViewClose = 0x7f09171e;
        public static final int imageViewNaviIcon = 0x7f09171f;
        public static final int img_greeting_right_arrow = 0x7f091720;
        public static final int img_voucher = 0x7f091721;
        public static final int imgv_header_card = 0x7f091722;
        public static final int imgv_line_bottom = 0x7f091723;
        public static final int imvArrow = 0x7f091724;
        public static final int imvClose = 0x7f091725;
        public static final int imvIcon = 0x7f091726;
        public static final int imvQuantilyAdd = 0x7f091727;
        public static final int imvQuantilyMinus = 0x7f091728;
        public static final int imv_arrow = 0x7f091729;
        public static final int imv_icon = 0x7f09172a;
        public static final int imv_more_info = 0x7f09172b;
        public static final int imv_promotion = 0x7f09172c;
        public static final int imv_success_icon = 0x7f09172d;
        public static final int imv_verification_code = 0x7f09172e;
        public static final int inactiveLabel = 0x7f09172f;
        public static final int inactiveOverlay = 0x7f091730;
        public static final int inboxList = 0x7f091731;
        public static final int inbox_cell = 0x7f091732;
        public static final int incomeLevelButton = 0x7f091733;
        public static final int indicatorDot = 0x7f091734;
        public static final int indicatorView = 0x7f091735;
        public static final int info = 0x7f0904d4;
        public static final int infoButton = 0x7f091736;
        public static final int infoLayout = 0x7f091737;
        public static final int info_title = 0x7f091738;
        public static final int inline_layout = 0x7f091739;
        public static final int inputBackground = 0x7f09173a;
        public static final int input_underline = 0x7f09173b;
        public static final int instructionGuide = 0x7f09173c;
        public static final int instruction_guide = 0x7f09173d;
        public static final int instruction_guide_description = 0x7f09173e;
        public static final int interchangeStations = 0x7f09173f;
        public static final int invite_friend_button = 0x7f091740;
        public static final int item_detail = 0x7f091741;
        public static final int itv_bps = 0x7f091742;
        public static final int itv_bus_stop = 0x7f091743;
        public static final int itv_event = 0x7f091744;
        public static final int itv_home = 0x7f091745;
        public static final int itv_nearby_route = 0x7f091746;
        public static final int itv_opinion = 0x7f091747;
        public static final int itv_privileges = 0x7f091748;
        public static final int itv_route_no = 0x7f091749;
        public static final int ivAirportIcon = 0x7f09174a;
        public static final int ivAlertIcon = 0x7f09174b;
        public static final int ivBtnInfo = 0x7f09174c;
        public static final int ivChoosePhoto = 0x7f09174d;
        public static final int ivCloseIcon = 0x7f09174e;
        public static final int ivDot = 0x7f09174f;
        public static final int ivFromPoint = 0x7f091750;
        public static final int ivLift = 0x7f091751;
        public static final int ivMileTixBottomRight = 0x7f091752;
        public static final int ivMileTixTopRight = 0x7f091753;
        public static final int ivPurchase = 0x7f091754;
        public static final int ivQrCode = 0x7f091755;
        public static final int ivQrCodeBg = 0x7f091756;
        public static final int ivQrcode = 0x7f091757;
        public static final int ivQuickestPath = 0x7f091758;
        public static final int ivReferenceQrcode = 0x7f091759;
        public static final int ivStamp = 0x7f09175a;
        public static final int ivStampBg = 0x7f09175b;
        public static final int ivStep1 = 0x7f09175c;
        public static final int ivStep2 = 0x7f09175d;
        public static final int ivTakePhoto = 0x7f09175e;
        public static final int ivTicket = 0x7f09175f;
        public static final int ivTicketIcon = 0x7f091760;
        public static final int ivToPoint = 0x7f091761;
        public static final int ivTripPlannerMap = 0x7f091762;
        public static final int iv_BF_SA_news_icon = 0x7f091763;
        public static final int iv_CloseButton = 0x7f091764;
        public static final int iv_History = 0x7f091765;
        public static final int iv_Info = 0x7f091766;
        public static final int iv_InfoImage = 0x7f091767;
        public static final int iv_Location = 0x7f091768;
        public static final int iv_MTRSettingUpdateCount = 0x7f091769;
        public static final int iv_MTRUpdateCount = 0x7f09176a;
        public static final int iv_ael_shuttle_bus_image = 0x7f09176b;
        public static final int iv_boardingSuggest = 0x7f09176c;
        public static final int iv_clear = 0x7f09176d;
        public static final int iv_click_linkByApp = 0x7f09176e;
        public static final int iv_compass = 0x7f09176f;
        public static final int iv_coupon_icon = 0x7f091770;
        public static final int iv_estore = 0x7f091771;
        public static final int iv_img = 0x7f091772;
        public static final int iv_indicator = 0x7f091773;
        public static final int iv_itemImage = 0x7f091774;
        public static final int iv_menu = 0x7f091775;
        public static final int iv_photoC = 0x7f091776;
        public static final int iv_removeFilter = 0x7f091777;
        public static final int iv_reverse = 0x7f091778;
        public static final int iv_ride = 0x7f091779;
        public static final int iv_right_view = 0x7f09177a;
        public static final int iv_route_tag = 0x7f09177b;
        public static final int iv_scrollable_indicator = 0x7f09177c;
        public static final int iv_shop = 0x7f09177d;
        public static final int iv_tabbar_sort_left = 0x7f09177e;
        public static final int iv_tabbar_sort_right = 0x7f09177f;
        public static final int iv_theShadowLine = 0x7f091780;
        public static final int iv_tnc = 0x7f091781;
        public static final int iv_toExitArrow = 0x7f091782;
        public static final int iv_unreadTicketCount = 0x7f091783;
        public static final int iv_viMap = 0x7f091784;
        public static final int join_now_button = 0x7f091785;
        public static final int journeyPath = 0x7f091786;
        public static final int keyboard = 0x7f091787;
        public static final int l_carInfo = 0x7f091788;
        public static final int label1 = 0x7f091789;
        public static final int label2 = 0x7f09178a;
        public static final int label3 = 0x7f09178b;
        public static final int labelFive = 0x7f09178c;
        public static final int labelFour = 0x7f09178d;
        public static final int labelOne = 0x7f09178e;
        public static final int labelText = 0x7f09178f;
        public static final int labelThree = 0x7f091790;
        public static final int labelTwo = 0x7f091791;
        public static final int label_text = 0x7f091792;
        public static final int landmarkHeader = 0x7f091793;
        public static final int languageButton = 0x7f091794;
        public static final int languageRadioGroup = 0x7f091795;
        public static final int languageText = 0x7f091796;
        public static final int language_button = 0x7f091797;
        public static final int lastUpdateText = 0x7f091798;
        public static final int last_train_layout = 0x7f091799;
        public static final int last_train_path = 0x7f09179a;
        public static final int last_train_time = 0x7f09179b;
        public static final int layJourneyPath = 0x7f09179c;
        public static final int lay_date_range_v = 0x7f09179d;
        public static final int lay_homeOffice = 0x7f09179e;
        public static final int lay_map = 0x7f09179f;
        public static final int lay_more = 0x7f0917a0;
        public static final int lay_service = 0x7f0917a1;
        public static final int layoutA = 0x7f0917a2;
        public static final int layoutAirportExpress = 0x7f0917a3;
        public static final int layoutB = 0x7f0917a4;
        public static final int layoutC = 0x7f0917a5;
        public static final int layoutContent = 0x7f0917a6;
        public static final int layoutD = 0x7f0917a7;
        public static final int layoutE = 0x7f0917a8;
        public static final int layoutF = 0x7f0917a9;
        public static final int layoutG = 0x7f0917aa;
        public static final int layoutH = 0x7f0917ab;
        public static final int layoutInput = 0x7f0917ac;
        public static final int layoutJourney = 0x7f0917ad;
        public static final int layoutMenu = 0x7f0917ae;
        public static final int layoutNext = 0x7f0917af;
        public static final int layoutPrevious = 0x7f0917b0;
        public static final int layoutReload = 0x7f0917b1;
        public static final int layoutSearchLr = 0x7f0917b2;
        public static final int layoutSearchMtr = 0x7f0917b3;
        public static final int layoutSecondary = 0x7f0917b4;
        public static final int layoutTC = 0x7f0917b5;
        public static final int layout_container = 0x7f0917b6;
        public static final int layout_nearby_route_station = 0x7f0917b7;
        public static final int layout_notice = 0x7f0917b8;
        public static final int layout_one = 0x7f0917b9;
        public static final int layout_route_info = 0x7f0917ba;
        public static final int layout_station = 0x7f0917bb;
        public static final int layout_three = 0x7f0917bc;
        public static final int layout_two = 0x7f0917bd;
        public static final int layout_valid_date = 0x7f0917be;
        public static final int layout_wrapper = 0x7f0917bf;
        public static final int leadingIcon = 0x7f0917c0;
        public static final int leasingTab = 0x7f0917c1;
        public static final int leftContainer = 0x7f0917c2;
        public static final int leftDivider = 0x7f0917c3;
        public static final int leftLayout = 0x7f0917c4;
        public static final int leftWrapper = 0x7f0917c5;
        public static final int left_drawer = 0x7f0917c6;
        public static final int left_frame = 0x7f0917c7;
        public static final int legendColor = 0x7f0917c8;
        public static final int legendTitle = 0x7f0917c9;
        public static final int legend_tml = 0x7f0917ca;
        public static final int legend_wrl = 0x7f0917cb;
        public static final int levelTextView = 0x7f0917cc;
        public static final int liftContainer = 0x7f0917cd;
        public static final int liftIndicator = 0x7f0917ce;
        public static final int linRemarks = 0x7f0917cf;
        public static final int lin_account_summary_content = 0x7f0917d0;
        public static final int lin_account_summary_group = 0x7f0917d1;
        public static final int lin_add_cart_layout = 0x7f0917d2;
        public static final int lin_default_csc_info = 0x7f0917d3;
        public static final int lin_error_msg_bpc_code = 0x7f0917d4;
        public static final int lin_error_msg_group = 0x7f0917d5;
        public static final int lin_error_msg_verfication_code = 0x7f0917d6;
        public static final int lin_header = 0x7f0917d7;
        public static final int lin_header_history = 0x7f0917d8;
        public static final int lin_reached_quota = 0x7f0917d9;
        public static final int lin_registration_history = 0x7f0917da;
        public static final int lineContainer = 0x7f0917db;
        public static final int lineInfoButton = 0x7f0917dc;
        public static final int lineLift = 0x7f0917dd;
        public static final int lineQuickestPath = 0x7f0917de;
        public static final int lineRowsContainer = 0x7f0917df;
        public static final int line_homeOffice = 0x7f0917e0;
        public static final int line_map = 0x7f0917e1;
        public static final int line_service = 0x7f0917e2;
        public static final int linkOctButton = 0x7f0917e3;
        public static final int listHeader = 0x7f0917e4;
        public static final int listHolder = 0x7f0917e5;
        public static final int list_container = 0x7f0917e6;
        public static final int list_route = 0x7f0917e7;
        public static final int list_v = 0x7f0917e8;
        public static final int llBackground = 0x7f0917e9;
        public static final int llExpressContainer = 0x7f0917ea;
        public static final int llMallsList = 0x7f0917eb;
        public static final int llSubCategory = 0x7f0917ec;
        public static final int llSubCategoryContainer = 0x7f0917ed;
        public static final int llTabEight = 0x7f0917ee;
        public static final int llTabFive = 0x7f0917ef;
        public static final int llTabFour = 0x7f0917f0;
        public static final int llTabNine = 0x7f0917f1;
        public static final int llTabOne = 0x7f0917f2;
        public static final int llTabSeven = 0x7f0917f3;
        public static final int llTabSix = 0x7f0917f4;
        public static final int llTabThree = 0x7f0917f5;
        public static final int llTabTwo = 0x7f0917f6;
        public static final int llTimenFreq = 0x7f0917f7;
        public static final int ll_AEL = 0x7f0917f8;
        public static final int ll_Category = 0x7f0917f9;
        public static final int ll_GarreVio = 0x7f0917fa;
        public static final int ll_Group_Header = 0x7f0917fb;
        public static final int ll_HR_Single_Journey_Ticket = 0x7f0917fc;
        public static final int ll_JPSearchResult = 0x7f0917fd;
        public static final int ll_JPSearchResultTop = 0x7f0917fe;
        public static final int ll_LRLSearchResult = 0x7f0917ff;
        public static final int ll_Label = 0x7f091800;
        public static final int ll_LinkByApp = 0x7f091801;
        public static final int ll_LinkByServicePoint = 0x7f091802;
        public static final int ll_Mall_Conact = 0x7f091803;
        public static final int ll_Remark = 0x7f091804;
        public static final int ll_RoutesResult = 0x7f091805;
        public static final int ll_Station_Conact = 0x7f091806;
        public static final int ll_Station_Line2 = 0x7f091807;
        public static final int ll_ToBarierFree = 0x7f091808;
        public static final int ll_ToSetHome = 0x7f091809;
        public static final int ll_ToSetOffice = 0x7f09180a;
        public static final int ll_TutorialPage = 0x7f09180b;
        public static final int ll_VI_Intro = 0x7f09180c;
        public static final int ll_VI_display_view = 0x7f09180d;
        public static final int ll_actionButton = 0x7f09180e;
        public static final int ll_alipay_transaction_num = 0x7f09180f;
        public static final int ll_availability = 0x7f091810;
        public static final int ll_big_cell_col2 = 0x7f091811;
        public static final int ll_birth = 0x7f091812;
        public static final int ll_bottom_reward_chance = 0x7f091813;
        public static final int ll_case1_layout = 0x7f091814;
        public static final int ll_case2_layout = 0x7f091815;
        public static final int ll_check_in_now = 0x7f091816;
        public static final int ll_child = 0x7f091817;
        public static final int ll_city_save = 0x7f091818;
        public static final int ll_clickableStatus = 0x7f091819;
        public static final int ll_contact_list = 0x7f09181a;
        public static final int ll_device_based_coupon_tab = 0x7f09181b;
        public static final int ll_digit_passcode = 0x7f09181c;
        public static final int ll_doc_info = 0x7f09181d;
        public static final int ll_dots = 0x7f09181e;
        public static final int ll_entry_time = 0x7f09181f;
        public static final int ll_ep_section = 0x7f091820;
        public static final int ll_estore = 0x7f091821;
        public static final int ll_exit_time = 0x7f091822;
        public static final int ll_first = 0x7f091823;
        public static final int ll_greeting = 0x7f091824;
        public static final int ll_hero_offer = 0x7f091825;
        public static final int ll_info_remarks = 0x7f091826;
        public static final int ll_invoice_no = 0x7f091827;
        public static final int ll_item = 0x7f091828;
        public static final int ll_line = 0x7f091829;
        public static final int ll_member = 0x7f09182a;
        public static final int ll_mtr_journey_transaction_num = 0x7f09182b;
        public static final int ll_non_member = 0x7f09182c;
        public static final int ll_number = 0x7f09182d;
        public static final int ll_parking_fee_type = 0x7f09182e;
        public static final int ll_parking_fee_type2 = 0x7f09182f;
        public static final int ll_path = 0x7f091830;
        public static final int ll_pending_bar = 0x7f091831;
        public static final int ll_point_spent = 0x7f091832;
        public static final int ll_promotions = 0x7f091833;
        public static final int ll_purchase_on = 0x7f091834;
        public static final int ll_quick_pick_container = 0x7f091835;
        public static final int ll_ride = 0x7f091836;
        public static final int ll_route_destination_status = 0x7f091837;
        public static final int ll_search_cell_1 = 0x7f091838;
        public static final int ll_search_cell_2 = 0x7f091839;
        public static final int ll_see_all = 0x7f09183a;
        public static final int ll_seventh = 0x7f09183b;
        public static final int ll_share_email = 0x7f09183c;
        public static final int ll_share_fb = 0x7f09183d;
        public static final int ll_shop_name = 0x7f09183e;
        public static final int ll_shopping_shops = 0x7f09183f;
        public static final int ll_stamp_card = 0x7f091840;
        public static final int ll_stationCarparkMessage = 0x7f091841;
        public static final int ll_subtitle = 0x7f091842;
        public static final int ll_third = 0x7f091843;
        public static final int ll_ticket_id = 0x7f091844;
        public static final int ll_ticket_type = 0x7f091845;
        public static final int ll_transaction_time = 0x7f091846;
        public static final int ll_transactions_records = 0x7f091847;
        public static final int ll_travel_class = 0x7f091848;
        public static final int ll_vi_msg = 0x7f091849;
        public static final int llwalkTime = 0x7f09184a;
        public static final int llwalkTime2 = 0x7f09184b;
        public static final int loadingIndicator = 0x7f09184c;
        public static final int loading_view = 0x7f09184d;
        public static final int locationButton = 0x7f09184e;
        public static final int locationRow = 0x7f09184f;
        public static final int lock_state = 0x7f091850;
        public static final int lock_state_desc = 0x7f091851;
        public static final int locked_checkpoint_info = 0x7f091852;
        public static final int loginHint = 0x7f091853;
        public static final int login_button = 0x7f091854;
        public static final int login_prompt = 0x7f091855;
        public static final int logoImage = 0x7f091856;
        public static final int logout_button = 0x7f091857;
        public static final int lrIndicator = 0x7f091858;
        public static final int lrLabel = 0x7f091859;
        public static final int lrLine = 0x7f09185a;
        public static final int lrSearch_container = 0x7f09185b;
        public static final int lrSearch_infoImgBtn = 0x7f09185c;
        public static final int lrSearch_searchTagBarLayout = 0x7f09185d;
        public static final int lrSearch_tagLightrailTextView = 0x7f09185e;
        public static final int lrSearch_tagMtrTextView = 0x7f09185f;
        public static final int lrSearch_titleTextView = 0x7f091860;
        public static final int lrTab = 0x7f091861;
        public static final int lr_homeOffice = 0x7f091862;
        public static final int lr_search_dialog_close = 0x7f091863;
        public static final int lr_search_dialog_text = 0x7f091864;
        public static final int lr_trip_stop_line = 0x7f091865;
        public static final int lr_trip_stop_name = 0x7f091866;
        public static final int lsNewsFeedRatingHeart = 0x7f091867;
        public static final int ls_binding = 0x7f091868;
        public static final int ls_earn_point_functions = 0x7f091869;
        public static final int ls_news_feed_actions = 0x7f09186a;
        public static final int ls_news_feed_actions_separator = 0x7f09186b;
        public static final int ls_news_feed_actions_separator2 = 0x7f09186c;
        public static final int ls_news_feed_bottom_share_container = 0x7f09186d;
        public static final int ls_news_feed_link = 0x7f09186e;
        public static final int ls_news_feed_member_rated = 0x7f09186f;
        public static final int ls_news_feed_meta = 0x7f091870;
        public static final int ls_news_feed_separator = 0x7f091871;
        public static final int ls_news_feed_subtitle = 0x7f091872;
        public static final int ls_news_feed_video_content = 0x7f091873;
        public static final int lv_Facility_Remark3 = 0x7f091874;
        public static final int lv_MallList = 0x7f091875;
        public static final int lv_StationList = 0x7f091876;
        public static final int lv_bookmark1 = 0x7f091877;
        public static final int lv_item = 0x7f091878;
        public static final int lv_search = 0x7f091879;
        public static final int ly_bps = 0x7f09187a;
        public static final int ly_error = 0x7f09187b;
        public static final int ly_greeting = 0x7f09187c;
        public static final int ly_news = 0x7f09187d;
        public static final int mainRecyclerView = 0x7f09187e;
        public static final int main_left_facebook = 0x7f09187f;
        public static final int main_left_update = 0x7f091880;
        public static final int main_view = 0x7f091881;
        public static final int mallButton = 0x7f091882;
        public static final int mallCarparkButton = 0x7f091883;
        public static final int mallCarparkEntry = 0x7f091884;
        public static final int mallCategorySelector = 0x7f091885;
        public static final int mallContainer = 0x7f091886;
        public static final int mallInput = 0x7f091887;
        public static final int mallLabel = 0x7f091888;
        public static final int mallRow = 0x7f091889;
        public static final int mallSelectButton = 0x7f09188a;
        public static final int mallSelector = 0x7f09188b;
        public static final int mallSettingButton = 0x7f09188c;
        public static final int mallShopInput = 0x7f09188d;
        public static final int mallShopLabel = 0x7f09188e;
        public static final int mallShopRow = 0x7f09188f;
        public static final int mallTab = 0x7f091890;
        public static final int mallTitleView = 0x7f091891;
        public static final int mall_image = 0x7f091892;
        public static final int mall_label = 0x7f091893;
        public static final int mall_preference_button = 0x7f091894;
        public static final int mall_shop_app_bar = 0x7f091895;
        public static final int mall_shop_call_button = 0x7f091896;
        public static final int mall_shop_floor_plan_button = 0x7f091897;
        public static final int mall_shop_floor_plan_layout = 0x7f091898;
        public static final int mall_shop_floor_plan_view = 0x7f091899;
        public static final int mall_shop_hours = 0x7f09189a;
        public static final int mall_shop_name = 0x7f09189b;
        public static final int mall_shop_phone = 0x7f09189c;
        public static final int mall_shop_place = 0x7f09189d;
        public static final int mapButton = 0x7f09189e;
        public static final int mapHeader = 0x7f09189f;
        public static final int mapSectionLayout = 0x7f0918a0;
        public static final int mapToggle = 0x7f0918a1;
        public static final int mapView = 0x7f0918a2;
        public static final int marketingCheckBox1 = 0x7f0918a3;
        public static final int marketingCheckBox2 = 0x7f0918a4;
        public static final int maskPop = 0x7f0918a5;
        public static final int mediumView = 0x7f0918a6;
        public static final int mellaViaFormHeader = 0x7f0918a7;
        public static final int memberNoText = 0x7f0918a8;
        public static final int member_layout = 0x7f0918a9;
        public static final int member_name = 0x7f0918aa;
        public static final int menuAboutHK = 0x7f0918ab;
        public static final int menuAttractions = 0x7f0918ac;
        public static final int menuList = 0x7f0918ad;
        public static final int menuTakingMTR = 0x7f0918ae;
        public static final int menuTickets = 0x7f0918af;
        public static final int menuTripPlanner = 0x7f0918b0;
        public static final int menu_about_us = 0x7f0918b1;
        public static final int menu_dining_directory = 0x7f0918b2;
        public static final int menu_item_container = 0x7f0918b3;
        public static final int menu_offers = 0x7f0918b4;
        public static final int menu_parking = 0x7f0918b5;
        public static final int menu_shopping_directory = 0x7f0918b6;
        public static final int messageScroll = 0x7f0918b7;
        public static final int messageText = 0x7f0918b8;
        public static final int message_text = 0x7f0918b9;
        public static final int middleLayout = 0x7f0918ba;
        public static final int middleOfferImage = 0x7f0918bb;
        public static final int middle_img = 0x7f0918bc;
        public static final int mobileEdit = 0x7f0918bd;
        public static final int mobileEditText = 0x7f0918be;
        public static final int mobileLabel = 0x7f0918bf;
        public static final int monthButton = 0x7f0918c0;
        public static final int moreDetails = 0x7f0918c1;
        public static final int moreInfoHR = 0x7f0918c2;
        public static final int moreInfoLR = 0x7f0918c3;
        public static final int moreInfoLR_tmlp2 = 0x7f0918c4;
        public static final int mrRadioButton = 0x7f0918c5;
        public static final int msRadioButton = 0x7f0918c6;
        public static final int mtrClubIconImageView = 0x7f0918c7;
        public static final int mtrClubJoinUsButton = 0x7f0918c8;
        public static final int mtrClubJoinUsButtonContainer = 0x7f0918c9;
        public static final int mtrClubLoginBar = 0x7f0918ca;
        public static final int mtrClubLoginButton = 0x7f0918cb;
        public static final int mtrClubLoginButtonContainer = 0x7f0918cc;
        public static final int mtrClubWelcomeButton = 0x7f0918cd;
        public static final int mtrIndicator = 0x7f0918ce;
        public static final int mtrLabel = 0x7f0918cf;
        public static final int mtrLogo_Layout = 0x7f0918d0;
        public static final int mtrTab = 0x7f0918d1;
        public static final int myTicketWrapper = 0x7f0918d2;
        public static final int nameText = 0x7f0918d3;
        public static final int name_text = 0x7f0918d4;
        public static final int nav_cart_count = 0x7f0918d5;
        public static final int near_stop_layout = 0x7f0918d6;
        public static final int near_stop_view = 0x7f0918d7;
        public static final int neutralButton = 0x7f0918d8;
        public static final int nextButton = 0x7f0918d9;
        public static final int ninthText = 0x7f0918da;
        public static final int noBookmarkView = 0x7f0918db;
        public static final int noDataView = 0x7f0918dc;
        public static final int noHistoryView = 0x7f0918dd;
        public static final int noRouteLayout = 0x7f0918de;
        public static final int noSlipButton = 0x7f0918df;
        public static final int noSlipText = 0x7f0918e0;
        public static final int no_history_tv = 0x7f0918e1;
        public static final int normal_title1 = 0x7f0918e2;
        public static final int not_join_button = 0x7f0918e3;
        public static final int noteText = 0x7f0918e4;
        public static final int note_text1 = 0x7f0918e5;
        public static final int note_text2 = 0x7f0918e6;
        public static final int noticeText = 0x7f0918e7;
        public static final int notificationButton = 0x7f0918e8;
        public static final int nslBannerContainer = 0x7f0918e9;
        public static final int nt_ad_container = 0x7f0918ea;
        public static final int nt_avatar_container = 0x7f0918eb;
        public static final int nt_home_button = 0x7f0918ec;
        public static final int nt_hr_alert_text = 0x7f0918ed;
        public static final int nt_hr_system_map = 0x7f0918ee;
        public static final int nt_hr_tab = 0x7f0918ef;
        public static final int nt_hr_tab_icon = 0x7f0918f0;
        public static final int nt_hr_tab_label = 0x7f0918f1;
        public static final int nt_info_button = 0x7f0918f2;
        public static final int nt_locate_button = 0x7f0918f3;
        public static final int nt_location_error_hint = 0x7f0918f4;
        public static final int nt_location_error_view = 0x7f0918f5;
        public static final int nt_lr_ad_container = 0x7f0918f6;
        public static final int nt_lr_alert_message = 0x7f0918f7;
        public static final int nt_lr_alert_text = 0x7f0918f8;
        public static final int nt_lr_bookmark_button = 0x7f0918f9;
        public static final int nt_lr_debug_button = 0x7f0918fa;
        public static final int nt_lr_expand_button = 0x7f0918fb;
        public static final int nt_lr_home_button = 0x7f0918fc;
        public static final int nt_lr_last_update_text = 0x7f0918fd;
        public static final int nt_lr_refresh_button = 0x7f0918fe;
        public static final int nt_lr_station_name = 0x7f0918ff;
        public static final int nt_lr_system_map = 0x7f091900;
        public static final int nt_lr_tab = 0x7f091901;
        public static final int nt_lr_tab_icon = 0x7f091902;
        public static final int nt_lr_tab_label = 0x7f091903;
        public static final int nt_lr_tab_layout = 0x7f091904;
        public static final int nt_lr_view_pager = 0x7f091905;
        public static final int nt_notice_line1 = 0x7f091906;
        public static final int nt_notice_line2 = 0x7f091907;
        public static final int nt_notice_line3 = 0x7f091908;
        public static final int nt_search_icon = 0x7f091909;
        public static final int nt_search_input = 0x7f09190a;
        public static final int nt_station_content = 0x7f09190b;
        public static final int nt_station_list_tab = 0x7f09190c;
        public static final int nt_station_list_tab_label = 0x7f09190d;
        public static final int nt_system_map_container = 0x7f09190e;
        public static final int nt_system_map_tab = 0x7f09190f;
        public static final int nt_system_map_tab_label = 0x7f091910;
        public static final int nt_tab_end = 0x7f091911;
        public static final int nt_tab_head = 0x7f091912;
        public static final int nt_unavailable_notice = 0x7f091913;
        public static final int number = 0x7f091914;
        public static final int number_wrapper = 0x7f091915;
        public static final int occupationButton = 0x7f091916;
        public static final int octopusNoEditText = 0x7f091917;
        public static final int octopusSectionToggle = 0x7f091918;
        public static final int octopus_form = 0x7f091919;
        public static final int octopus_number_input = 0x7f09191a;
        public static final int octopus_view = 0x7f09191b;
        public static final int offerBanner = 0x7f09191c;
        public static final int offerDetailView = 0x7f09191d;
        public static final int offersList = 0x7f09191e;
        public static final int ok = 0x7f09191f;
        public static final int okButton = 0x7f091920;
        public static final int or_label = 0x7f091921;
        public static final int orderNumber = 0x7f091922;
        public static final int orderNumberLayout = 0x7f091923;
        public static final int order_no_tv = 0x7f091924;
        public static final int origin_header_text = 0x7f091925;
        public static final int origin_label_text = 0x7f091926;
        public static final int origin_name = 0x7f091927;
        public static final int origin_service_hours_text = 0x7f091928;
        public static final int originalPrice = 0x7f091929;
        public static final int outOfStockText = 0x7f09192a;
        public static final int outOfStockView = 0x7f09192b;
        public static final int overlayAlertView = 0x7f09192c;
        public static final int overlayBg = 0x7f09192d;
        public static final int overlayContainer = 0x7f09192e;
        public static final int overlay_description = 0x7f09192f;
        public static final int page_msg_tv = 0x7f091930;
        public static final int panelHeader = 0x7f091931;
        public static final int panel_one = 0x7f091932;
        public static final int panel_three = 0x7f091933;
        public static final int panel_two = 0x7f091934;
        public static final int passwordEditText = 0x7f091935;
        public static final int passwordLevelView = 0x7f091936;
        public static final int passwordRemarkContainer = 0x7f091937;
        public static final int passwordRemarkTextView = 0x7f091938;
        public static final int paxLoadLegendButton = 0x7f091939;
        public static final int payOrderLayout = 0x7f09193a;
        public static final int payOrderNumber = 0x7f09193b;
        public static final int payTime = 0x7f09193c;
        public static final int payTimeLayout = 0x7f09193d;
        public static final int paymentIcon = 0x7f09193e;
        public static final int paymentMethodContainer = 0x7f09193f;
        public static final int paymentSlipContainer = 0x7f091940;
        public static final int paymentSlipSkippedView = 0x7f091941;
        public static final int paymentTokenContainer = 0x7f091942;
        public static final int paymentTokenHeader = 0x7f091943;
        public static final int pbWaitting = 0x7f091944;
        public static final int peekAnchor = 0x7f091945;
        public static final int periodText = 0x7f091946;
        public static final int personalSettingsButton = 0x7f091947;
        public static final int personal_setting_button = 0x7f091948;
        public static final int picsButton = 0x7f091949;
        public static final int pin = 0x7f09194a;
        public static final int placeholderRecyclerView = 0x7f09194b;
        public static final int playerContainer = 0x7f09194c;
        public static final int plv_pw = 0x7f09194d;
        public static final int pointTab = 0x7f09194e;
        public static final int pointsContainer = 0x7f09194f;
        public static final int pointsText = 0x7f091950;
        public static final int pointsToNoteText = 0x7f091951;
        public static final int points_text = 0x7f091952;
        public static final int popContainer = 0x7f091953;
        public static final int popupGoogleMaps = 0x7f091954;
        public static final int preview = 0x7f091955;
        public static final int previewImage = 0x7f091956;
        public static final int priceText = 0x7f091957;
        public static final int primaryButton = 0x7f091958;
        public static final int privilege_icon = 0x7f091959;
        public static final int profile_point = 0x7f09195a;
        public static final int progressContainer = 0x7f09195b;
        public static final int progressView = 0x7f09195c;
        public static final int progress_background = 0x7f09195d;
        public static final int progress_desc = 0x7f09195e;
        public static final int promotionCodeInput = 0x7f09195f;
        public static final int promotionPeriodView = 0x7f091960;
        public static final int promotion_code_button = 0x7f091961;
        public static final int promotion_entry = 0x7f091962;
        public static final int promotion_period = 0x7f091963;
        public static final int promotion_period_title = 0x7f091964;
        public static final int promotionsList = 0x7f091965;
        public static final int ptfssLayout = 0x7f091966;
        public static final int ptfssNoticeBar = 0x7f091967;
        public static final int ptfssRefundScanner = 0x7f091968;
        public static final int ptfssStatusLayout = 0x7f091969;
        public static final int ptfssStatusText = 0x7f09196a;
        public static final int ptrFrame = 0x7f09196b;
        public static final int purchaseButton = 0x7f09196c;
        public static final int purchase_date = 0x7f09196d;
        public static final int pv_banner = 0x7f09196e;
        public static final int qrCodeHint = 0x7f09196f;
        public static final int qrCodeImage = 0x7f091970;
        public static final int qrCodeLayout = 0x7f091971;
        public static final int qrCodeView = 0x7f091972;
        public static final int qrCodeWrapper = 0x7f091973;
        public static final int qr_status_icon = 0x7f091974;
        public static final int qr_status_text = 0x7f091975;
        public static final int qr_ticket_icon = 0x7f091976;
        public static final int qr_ticket_layout = 0x7f091977;
        public static final int qr_ticket_name = 0x7f091978;
        public static final int qr_ticket_subtitle = 0x7f091979;
        public static final int qr_validity = 0x7f09197a;
        public static final int quickPickContainer = 0x7f09197b;
        public static final int quickestIndicator = 0x7f09197c;
        public static final int quickestPathContainer = 0x7f09197d;
        public static final int rail_ticket_detail = 0x7f09197e;
        public static final int rail_ticket_layout = 0x7f09197f;
        public static final int rail_title = 0x7f091980;
        public static final int rb_eng = 0x7f091981;
        public static final int rb_mr = 0x7f091982;
        public static final int rb_ms = 0x7f091983;
        public static final int rb_zh = 0x7f091984;
        public static final int reProductName = 0x7f091985;
        public static final int realTimeContainer = 0x7f091986;
        public static final int receiptDateInput = 0x7f091987;
        public static final int receiptDateLabel = 0x7f091988;
        public static final int receiptDateRow = 0x7f091989;
        public static final int receiptEditButton = 0x7f09198a;
        public static final int receiptImage = 0x7f09198b;
        public static final int receiptImageContainer = 0x7f09198c;
        public static final int receiptImageLayout = 0x7f09198d;
        public static final int receiptInfoLayout = 0x7f09198e;
        public static final int receiptNoInput = 0x7f09198f;
        public static final int receiptNoLabel = 0x7f091990;
        public static final int receiptNoRow = 0x7f091991;
        public static final int receiptPhotoButton = 0x7f091992;
        public static final int receiptTypeInput = 0x7f091993;
        public static final int receiptTypeLabel = 0x7f091994;
        public static final int receiptTypeRow = 0x7f091995;
        public static final int redeem = 0x7f091996;
        public static final int redeemButton = 0x7f091997;
        public static final int redeem_background = 0x7f091998;
        public static final int redeem_button = 0x7f091999;
        public static final int redeem_entry = 0x7f09199a;
        public static final int redeem_text = 0x7f09199b;
        public static final int refreshButton = 0x7f09199c;
        public static final int refreshLayout = 0x7f09199d;
        public static final int registrationButton = 0x7f09199e;
        public static final int regularOffersContainer = 0x7f09199f;
        public static final int regularOffersHeader = 0x7f0919a0;
        public static final int regularTncButton = 0x7f0919a1;
        public static final int rel_cart_count = 0x7f0919a2;
        public static final int rel_footer_add_more_card = 0x7f0919a3;
        public static final int rel_gift_cart_checkout = 0x7f0919a4;
        public static final int rel_gift_cart_subtotal_group = 0x7f0919a5;
        public static final int rel_gift_cart_total = 0x7f0919a6;
        public static final int rel_group_registration = 0x7f0919a7;
        public static final int rel_group_registration_history = 0x7f0919a8;
        public static final int rel_group_success = 0x7f0919a9;
        public static final int rel_iv_Menu = 0x7f0919aa;
        public static final int rel_list_group = 0x7f0919ab;
        public static final int rel_middle_group = 0x7f0919ac;
        public static final int rel_more_info = 0x7f0919ad;
        public static final int rel_not_points_earned = 0x7f0919ae;
        public static final int relativeLayout = 0x7f0919af;
        public static final int relativeTime = 0x7f0919b0;
        public static final int remarkText = 0x7f0919b1;
        public static final int remark_ael_tv = 0x7f0919b2;
        public static final int remark_text = 0x7f0919b3;
        public static final int reportProblemButton = 0x7f0919b4;
        public static final int reportTextView = 0x7f0919b5;
        public static final int resetButton = 0x7f0919b6;
        public static final int reset_button = 0x7f0919b7;
        public static final int reset_v = 0x7f0919b8;
        public static final int restartFooter = 0x7f0919b9;
        public static final int resultList = 0x7f0919ba;
        public static final int retakeButton = 0x7f0919bb;
        public static final int retakeFooter = 0x7f0919bc;
        public static final int retryButton = 0x7f0919bd;
        public static final int return_journey_layout = 0x7f0919be;
        public static final int return_journey_station = 0x7f0919bf;
        public static final int retypePasswordEditText = 0x7f0919c0;
        public static final int rewardTab = 0x7f0919c1;
        public static final int reward_entry = 0x7f0919c2;
        public static final int rewardsButton = 0x7f0919c3;
        public static final int rewards_banner_coming_soon_content = 0x7f0919c4;
        public static final int rewards_banner_coming_soon_title = 0x7f0919c5;
        public static final int rg_lang = 0x7f0919c6;
        public static final int rg_salutation = 0x7f0919c7;
        public static final int rideOfferContent = 0x7f0919c8;
        public static final int rideTab = 0x7f0919c9;
        public static final int ride_banner = 0x7f0919ca;
        public static final int rightContainer = 0x7f0919cb;
        public static final int rightDivider = 0x7f0919cc;
        public static final int rightIcon = 0x7f0919cd;
        public static final int rightLayout = 0x7f0919ce;
        public static final int right_drawer = 0x7f0919cf;
        public static final int right_frame = 0x7f0919d0;
        public static final int right_layout = 0x7f0919d1;
        public static final int rlHeader = 0x7f0919d2;
        public static final int rlQrCode = 0x7f0919d3;
        public static final int rlSummaryOblaLioBanner = 0x7f0919d4;
        public static final int rlTitle = 0x7f0919d5;
        public static final int rl_BF_FHIP = 0x7f0919d6;
        public static final int rl_BF_FMIP = 0x7f0919d7;
        public static final int rl_BF_FVIP = 0x7f0919d8;
        public static final int rl_BF_SA = 0x7f0919d9;
        public static final int rl_CategoryFilterScroll = 0x7f0919da;
        public static final int rl_FromStation = 0x7f0919db;
        public static final int rl_PhotoC = 0x7f0919dc;
        public static final int rl_PointFilter = 0x7f0919dd;
        public static final int rl_PointFilterScroll = 0x7f0919de;
        public static final int rl_Receipt_Type = 0x7f0919df;
        public static final int rl_SearchBarJP = 0x7f0919e0;
        public static final int rl_ToStation = 0x7f0919e1;
        public static final int rl_boardingSuggest = 0x7f0919e2;
        public static final int rl_bottom_container = 0x7f0919e3;
        public static final int rl_bottom_holder = 0x7f0919e4;
        public static final int rl_bus_no_near_stop_layout = 0x7f0919e5;
        public static final int rl_bypass = 0x7f0919e6;
        public static final int rl_carInfo = 0x7f0919e7;
        public static final int rl_chatbot = 0x7f0919e8;
        public static final int rl_chatbot_text = 0x7f0919e9;
        public static final int rl_coupon_inbox = 0x7f0919ea;
        public static final int rl_dataFilter = 0x7f0919eb;
        public static final int rl_districts = 0x7f0919ec;
        public static final int rl_edit_profile = 0x7f0919ed;
        public static final int rl_faq = 0x7f0919ee;
        public static final int rl_free_shuttle = 0x7f0919ef;
        public static final int rl_frequency_container = 0x7f0919f0;
        public static final int rl_get_coupon_msg = 0x7f0919f1;
        public static final int rl_hotel = 0x7f0919f2;
        public static final int rl_hotline = 0x7f0919f3;
        public static final int rl_image = 0x7f0919f4;
        public static final int rl_inbox_counter = 0x7f0919f5;
        public static final int rl_line1 = 0x7f0919f6;
        public static final int rl_line2 = 0x7f0919f7;
        public static final int rl_line3 = 0x7f0919f8;
        public static final int rl_line4 = 0x7f0919f9;
        public static final int rl_loading = 0x7f0919fa;
        public static final int rl_login_touch_id = 0x7f0919fb;
        public static final int rl_logout = 0x7f0919fc;
        public static final int rl_mc_rule = 0x7f0919fd;
        public static final int rl_nav_holder = 0x7f0919fe;
        public static final int rl_one_way = 0x7f0919ff;
        public static final int rl_other_services_offer = 0x7f091a00;
        public static final int rl_p_info_statement = 0x7f091a01;
        public static final int rl_poi_holder = 0x7f091a02;
        public static final int rl_qrcode = 0x7f091a03;
        public static final int rl_route_container = 0x7f091a04;
        public static final int rl_route_selection_holder = 0x7f091a05;
        public static final int rl_route_tag = 0x7f091a06;
        public static final int rl_search = 0x7f091a07;
        public static final int rl_search_container = 0x7f091a08;
        public static final int rl_service_time_container = 0x7f091a09;
        public static final int rl_suggestion_btn = 0x7f091a0a;
        public static final int rl_tab_districts = 0x7f091a0b;
        public static final int rl_tab_hotel = 0x7f091a0c;
        public static final int rl_ticket_purchase = 0x7f091a0d;
        public static final int rl_ticket_types_fares = 0x7f091a0e;
        public static final int rl_top_holder = 0x7f091a0f;
        public static final int rl_topbar = 0x7f091a10;
        public static final int rl_touch_id_opt = 0x7f091a11;
        public static final int rl_two_way = 0x7f091a12;
        public static final int rl_update_octopus = 0x7f091a13;
        public static final int routeContainer = 0x7f091a14;
        public static final int routeGreyStatusBar = 0x7f091a15;
        public static final int routeList = 0x7f091a16;
        public static final int routeRedStatusBar = 0x7f091a17;
        public static final int routeSectionView = 0x7f091a18;
        public static final int route_card_background = 0x7f091a19;
        public static final int route_card_compact_stations = 0x7f091a1a;
        public static final int route_card_end_station = 0x7f091a1b;
        public static final int route_card_info_container = 0x7f091a1c;
        public static final int route_card_info_divider = 0x7f091a1d;
        public static final int route_card_line_segments = 0x7f091a1e;
        public static final int route_card_pinned_label = 0x7f091a1f;
        public static final int route_card_start_station = 0x7f091a20;
        public static final int route_card_station_names = 0x7f091a21;
        public static final int route_card_time = 0x7f091a22;
        public static final int route_card_time_container = 0x7f091a23;
        public static final int route_card_traffic_icon = 0x7f091a24;
        public static final int route_error_status = 0x7f091a25;
        public static final int route_number = 0x7f091a26;
        public static final int route_segment_line = 0x7f091a27;
        public static final int route_segment_marker = 0x7f091a28;
        public static final int route_segment_walk = 0x7f091a29;
        public static final int route_segment_walk_line = 0x7f091a2a;
        public static final int routesHR = 0x7f091a2b;
        public static final int routesLR = 0x7f091a2c;
        public static final int rowCenter = 0x7f091a2d;
        public static final int rowLayout = 0x7f091a2e;
        public static final int rowLeft = 0x7f091a2f;
        public static final int rowRight = 0x7f091a30;
        public static final int rowView = 0x7f091a31;
        public static final int rvDescription = 0x7f091a32;
        public static final int rvExpressList = 0x7f091a33;
        public static final int rv_eb_item = 0x7f091a34;
        public static final int rv_ep_item = 0x7f091a35;
        public static final int rv_promotions = 0x7f091a36;
        public static final int rv_route_stops = 0x7f091a37;
        public static final int rv_routes = 0x7f091a38;
        public static final int rv_sp_item = 0x7f091a39;
        public static final int rv_tools = 0x7f091a3a;
        public static final int rv_transit_eta_list = 0x7f091a3b;
        public static final int salesIdText = 0x7f091a3c;
        public static final int salesPeriodToggle = 0x7f091a3d;
        public static final int salutationRadioGroup = 0x7f091a3e;
        public static final int salutationText = 0x7f091a3f;
        public static final int saveFooter = 0x7f091a40;
        public static final int savedCardRow = 0x7f091a41;
        public static final int savedCardText = 0x7f091a42;
        public static final int saved_token_empty_view = 0x7f091a43;
        public static final int saved_token_list = 0x7f091a44;
        public static final int saved_token_list_container = 0x7f091a45;
        public static final int saved_token_maximum_desc = 0x7f091a46;
        public static final int scrollContent = 0x7f091a47;
        public static final int scrollViewRoot = 0x7f091a48;
        public static final int searchButton = 0x7f091a49;
        public static final int searchFilterView = 0x7f091a4a;
        public static final int searchProgress = 0x7f091a4b;
        public static final int searchResultLayout = 0x7f091a4c;
        public static final int search_view = 0x7f091a4d;
        public static final int seatType = 0x7f091a4e;
        public static final int seatTypeText = 0x7f091a4f;
        public static final int secondContentText = 0x7f091a50;
        public static final int secondRewardLayout = 0x7f091a51;
        public static final int secondRewardText = 0x7f091a52;
        public static final int secondTabAdContainer = 0x7f091a53;
        public static final int secondText = 0x7f091a54;
        public static final int secondaryButton = 0x7f091a55;
        public static final int sectionIcon = 0x7f091a56;
        public static final int sectionTitle = 0x7f091a57;
        public static final int sectionView = 0x7f091a58;
        public static final int section_foorter = 0x7f091a59;
        public static final int seeAllButton = 0x7f091a5a;
        public static final int seeLocationsButton = 0x7f091a5b;
        public static final int selectWayText = 0x7f091a5c;
        public static final int separator_wrapper = 0x7f091a5d;
        public static final int serverErrorTextView = 0x7f091a5e;
        public static final int serverErrorView = 0x7f091a5f;
        public static final int serviceCounterContainer = 0x7f091a60;
        public static final int servicePointButton = 0x7f091a61;
        public static final int servicePointContent = 0x7f091a62;
        public static final int servicePointOption = 0x7f091a63;
        public static final int setTime = 0x7f091a64;
        public static final int setting_button = 0x7f091a65;
        public static final int setting_cell_left = 0x7f091a66;
        public static final int setting_cell_right = 0x7f091a67;
        public static final int setting_title = 0x7f091a68;
        public static final int settingsButton = 0x7f091a69;
        public static final int seventhText = 0x7f091a6a;
        public static final int shadow = 0x7f091a6b;
        public static final int shadowCard = 0x7f091a6c;
        public static final int shadow_container = 0x7f091a6d;
        public static final int shadow_layout = 0x7f091a6e;
        public static final int shadow_view = 0x7f091a6f;
        public static final int share_btn = 0x7f091a70;
        public static final int share_hits = 0x7f091a71;
        public static final int shopNameText = 0x7f091a72;
        public static final int shopTypeButton = 0x7f091a73;
        public static final int shop_name_text = 0x7f091a74;
        public static final int signageView = 0x7f091a75;
        public static final int single_journey_layout = 0x7f091a76;
        public static final int single_journey_text = 0x7f091a77;
        public static final int sixthText = 0x7f091a78;
        public static final int skipButton = 0x7f091a79;
        public static final int slipHint = 0x7f091a7a;
        public static final int slipImage = 0x7f091a7b;
        public static final int slipImageContainer = 0x7f091a7c;
        public static final int slipNote = 0x7f091a7d;
        public static final int slipPhotoButton = 0x7f091a7e;
        public static final int smallMyTicketV = 0x7f091a7f;
        public static final int smallMyTicketWrapper = 0x7f091a80;
        public static final int sortButton = 0x7f091a81;
        public static final int sortIcon = 0x7f091a82;
        public static final int sortText = 0x7f091a83;
        public static final int sortToggle = 0x7f091a84;
        public static final int sov_overview = 0x7f091a85;
        public static final int sp_purchase_date = 0x7f091a86;
        public static final int specialNoticeButton = 0x7f091a87;
        public static final int specialOffersContainer = 0x7f091a88;
        public static final int specialOffersHeader = 0x7f091a89;
        public static final int specialOffersSection = 0x7f091a8a;
        public static final int stampCountText = 0x7f091a8b;
        public static final int stampImage = 0x7f091a8c;
        public static final int stampTab = 0x7f091a8d;
        public static final int standardClassOnlyView = 0x7f091a8e;
        public static final int startCard = 0x7f091a8f;
        public static final int startText = 0x7f091a90;
        public static final int startTimeView = 0x7f091a91;
        public static final int stateChange = 0x7f091a92;
        public static final int staticMessageLayout = 0x7f091a93;
        public static final int staticMessageText = 0x7f091a94;
        public static final int stationCarparkButton = 0x7f091a95;
        public static final int stationCarparkLayout = 0x7f091a96;
        public static final int stationCategoryButton = 0x7f091a97;
        public static final int stationCategorySelector = 0x7f091a98;
        public static final int stationInput = 0x7f091a99;
        public static final int stationLabel = 0x7f091a9a;
        public static final int stationListLayout = 0x7f091a9b;
        public static final int stationNameText = 0x7f091a9c;
        public static final int stationRecyclerView = 0x7f091a9d;
        public static final int stationRow = 0x7f091a9e;
        public static final int stationRowsContainer = 0x7f091a9f;
        public static final int stationSelectButton = 0x7f091aa0;
        public static final int stationSelector = 0x7f091aa1;
        public static final int stationTab = 0x7f091aa2;
        public static final int stationTabText = 0x7f091aa3;
        public static final int stationTitle = 0x7f091aa4;
        public static final int station_title = 0x7f091aa5;
        public static final int stationsWrapper = 0x7f091aa6;
        public static final int stations_number = 0x7f091aa7;
        public static final int statusIcon = 0x7f091aa8;
        public static final int statusLayout = 0x7f091aa9;
        public static final int statusTag = 0x7f091aaa;
        public static final int statusText = 0x7f091aab;
        public static final int statusView = 0x7f091aac;
        public static final int status_icon = 0x7f091aad;
        public static final int status_text = 0x7f091aae;
        public static final int step1Img = 0x7f091aaf;
        public static final int step2Img = 0x7f091ab0;
        public static final int step3Img = 0x7f091ab1;
        public static final int step4Img = 0x7f091ab2;
        public static final int step5Img = 0x7f091ab3;
        public static final int stepDescription = 0x7f091ab4;
        public static final int stepTextView = 0x7f091ab5;
        public static final int step_1_2_line = 0x7f091ab6;
        public static final int step_2_3_line = 0x7f091ab7;
        public static final int step_3_4_line = 0x7f091ab8;
        public static final int step_4_5_line = 0x7f091ab9;
        public static final int stop_cn_name = 0x7f091aba;
        public static final int stop_display_no = 0x7f091abb;
        public static final int stop_en_name = 0x7f091abc;
        public static final int stop_name = 0x7f091abd;
        public static final int strongView = 0x7f091abe;
        public static final int subCategoryCheckBox = 0x7f091abf;
        public static final int submitFooter = 0x7f091ac0;
        public static final int submit_button = 0x7f091ac1;
        public static final int subtitleText = 0x7f091ac2;
        public static final int subtitle_v = 0x7f091ac3;
        public static final int successMessageTextView = 0x7f091ac4;
        public static final int summaryLayout = 0x7f091ac5;
        public static final int summaryTabDots = 0x7f091ac6;
        public static final int surnameEditText = 0x7f091ac7;
        public static final int svContent = 0x7f091ac8;
        public static final int sv_General = 0x7f091ac9;
        public static final int sv_test = 0x7f091aca;
        public static final int swapStationsButton = 0x7f091acb;
        public static final int swipeActionContainer = 0x7f091acc;
        public static final int swipeContainer = 0x7f091acd;
        public static final int systemMapSection = 0x7f091ace;
        public static final int systemMapView = 0x7f091acf;
        public static final int t_category = 0x7f091ad0;
        public static final int t_location = 0x7f091ad1;
        public static final int t_privilege = 0x7f091ad2;
        public static final int tabBadge = 0x7f091ad3;
        public static final int tabIcon = 0x7f091ad4;
        public static final int tabRow = 0x7f091ad5;
        public static final int tabTitle = 0x7f091ad6;
        public static final int tabs0 = 0x7f091ad7;
        public static final int tagText = 0x7f091ad8;
        public static final int tag_v = 0x7f091ad9;
        public static final int takePhotoButton = 0x7f091ada;
        public static final int tap = 0x7f091adb;
        public static final int tapInTime = 0x7f091adc;
        public static final int tapOutTime = 0x7f091add;
        public static final int tapTimeInLayout = 0x7f091ade;
        public static final int tapTimeOutLayout = 0x7f091adf;
        public static final int termsButton = 0x7f091ae0;
        public static final int termsSection = 0x7f091ae1;
        public static final int termsText = 0x7f091ae2;
        public static final int terms_text = 0x7f091ae3;
        public static final int textAutoLoad = 0x7f091ae4;
        public static final int textBuyTime = 0x7f091ae5;
        public static final int textContainer = 0x7f091ae6;
        public static final int textViewAlertTitle = 0x7f091ae7;
        public static final int textViewDistance = 0x7f091ae8;
        public static final int textViewInstruction = 0x7f091ae9;
        public static final int textViewNext = 0x7f091aea;
        public static final int textViewRemark = 0x7f091aeb;
        public static final int text_eight = 0x7f091aec;
        public static final int text_eighteen = 0x7f091aed;
        public static final int text_five = 0x7f091aee;
        public static final int text_fourteen = 0x7f091aef;
        public static final int text_nine = 0x7f091af0;
        public static final int text_nineteen = 0x7f091af1;
        public static final int text_one = 0x7f091af2;
        public static final int text_seven = 0x7f091af3;
        public static final int text_sixteen = 0x7f091af4;
        public static final int text_station_title = 0x7f091af5;
        public static final int text_ten = 0x7f091af6;
        public static final int text_thirteen = 0x7f091af7;
        public static final int thankYouTextView = 0x7f091af8;
        public static final int theCard = 0x7f091af9;
        public static final int thirdPartyShopInput = 0x7f091afa;
        public static final int thirdPartyShopLabel = 0x7f091afb;
        public static final int thirdPartyShopRow = 0x7f091afc;
        public static final int thirdTabAdContainer = 0x7f091afd;
        public static final int thirdText = 0x7f091afe;
        public static final int thumbnail = 0x7f091aff;
        public static final int tickerNumb = 0x7f091b00;
        public static final int ticketClassView = 0x7f091b01;
        public static final int ticketDetail = 0x7f091b02;
        public static final int ticketFare = 0x7f091b03;
        public static final int ticketFareLine = 0x7f091b04;
        public static final int ticketImage = 0x7f091b05;
        public static final int ticketName = 0x7f091b06;
        public static final int ticketPanel = 0x7f091b07;
        public static final int ticketPurchaseDate = 0x7f091b08;
        public static final int ticketStatus = 0x7f091b09;
        public static final int ticketType = 0x7f091b0a;
        public static final int ticketTypeButton = 0x7f091b0b;
        public static final int ticketValidDate = 0x7f091b0c;
        public static final int ticket_icon = 0x7f091b0d;
        public static final int ticket_menu_recycler = 0x7f091b0e;
        public static final int ticket_type_button = 0x7f091b0f;
        public static final int til_Receipt_Type = 0x7f091b10;
        public static final int tilde_symbol = 0x7f091b11;
        public static final int timetable_container = 0x7f091b12;
        public static final int titleBar = 0x7f091b13;
        public static final int titleBarLayout = 0x7f091b14;
        public static final int titleLayout = 0x7f091b15;
        public static final int titleText = 0x7f091b16;
        public static final int titleView = 0x7f091b17;
        public static final int title_row = 0x7f091b18;
        public static final int title_text = 0x7f091b19;
        public static final int title_v = 0x7f091b1a;
        public static final int tiv_push = 0x7f091b1b;
        public static final int tiv_use_touch_id = 0x7f091b1c;
        public static final int tl_filters = 0x7f091b1d;
        public static final int tl_header_tabs = 0x7f091b1e;
        public static final int tl_privileges_for_you = 0x7f091b1f;
        public static final int tnc = 0x7f091b20;
        public static final int tncCheckBox1 = 0x7f091b21;
        public static final int tncCheckBox2 = 0x7f091b22;
        public static final int tncLinkText = 0x7f091b23;
        public static final int tncTextView1 = 0x7f091b24;
        public static final int tncTextView2 = 0x7f091b25;
        public static final int toPrefixV = 0x7f091b26;
        public static final int toStationButton = 0x7f091b27;
        public static final int toStationLabel = 0x7f091b28;
        public static final int toStationNewLineText = 0x7f091b29;
        public static final int toStationText = 0x7f091b2a;
        public static final int toStationView = 0x7f091b2b;
        public static final int toText = 0x7f091b2c;
        public static final int to_station = 0x7f091b2d;
        public static final int toggle = 0x7f091b2e;
        public static final int tokenNumber = 0x7f091b2f;
        public static final int toolIcon = 0x7f091b30;
        public static final int topBarLayout = 0x7f091b31;
        public static final int topBarLeft = 0x7f091b32;
        public static final int topBarRight = 0x7f091b33;
        public static final int topDivider = 0x7f091b34;
        public static final int topLayout = 0x7f091b35;
        public static final int top_img = 0x7f091b36;
        public static final int totalPaymentText = 0x7f091b37;
        public static final int totalPriceText = 0x7f091b38;
        public static final int totalText = 0x7f091b39;
        public static final int trailingIcon = 0x7f091b3a;
        public static final int transactionList = 0x7f091b3b;
        public static final int transaction_cell = 0x7f091b3c;
        public static final int tut_bottom = 0x7f091b3d;
        public static final int tut_close_btn = 0x7f091b3e;
        public static final int tut_close_btn_view = 0x7f091b3f;
        public static final int tut_line = 0x7f091b40;
        public static final int tut_scrollView = 0x7f091b41;
        public static final int tutorialButton = 0x7f091b42;
        public static final int tutorialDescription = 0x7f091b43;
        public static final int tutorial_button = 0x7f091b44;
        public static final int tv = 0x7f091b45;
        public static final int tvAddToCart = 0x7f091b46;
        public static final int tvAvailability = 0x7f091b47;
        public static final int tvAvailable = 0x7f091b48;
        public static final int tvClear = 0x7f091b49;
        public static final int tvCollectionLocation = 0x7f091b4a;
        public static final int tvCompleteContent = 0x7f091b4b;
        public static final int tvCurrentLocation = 0x7f091b4c;
        public static final int tvCurrentTime = 0x7f091b4d;
        public static final int tvDestLocation = 0x7f091b4e;
        public static final int tvDestLocationEn = 0x7f091b4f;
        public static final int tvDestLocationZh = 0x7f091b50;
        public static final int tvDestZone = 0x7f091b51;
        public static final int tvDestinationStationCn = 0x7f091b52;
        public static final int tvDestinationStationEn = 0x7f091b53;
        public static final int tvDestinationZone = 0x7f091b54;
        public static final int tvError = 0x7f091b55;
        public static final int tvExpressDescription = 0x7f091b56;
        public static final int tvExpressTitle = 0x7f091b57;
        public static final int tvFareTitle = 0x7f091b58;
        public static final int tvFooter = 0x7f091b59;
        public static final int tvFromLabel = 0x7f091b5a;
        public static final int tvHeaderTitle = 0x7f091b5b;
        public static final int tvHint = 0x7f091b5c;
        public static final int tvIssueDate = 0x7f091b5d;
        public static final int tvIssueDateTime = 0x7f091b5e;
        public static final int tvIssueTime = 0x7f091b5f;
        public static final int tvLift = 0x7f091b60;
        public static final int tvNoSlip = 0x7f091b61;
        public static final int tvNotice = 0x7f091b62;
        public static final int tvOrderRefIDTitle = 0x7f091b63;
        public static final int tvOriginLocationEn = 0x7f091b64;
        public static final int tvOriginLocationZh = 0x7f091b65;
        public static final int tvOriginStationCn = 0x7f091b66;
        public static final int tvOriginStationEn = 0x7f091b67;
        public static final int tvOriginZone = 0x7f091b68;
        public static final int tvPaymentMethod = 0x7f091b69;
        public static final int tvPrice = 0x7f091b6a;
        public static final int tvPriceRemarks = 0x7f091b6b;
        public static final int tvQuality = 0x7f091b6c;
        public static final int tvQuickestPath = 0x7f091b6d;
        public static final int tvRBP = 0x7f091b6e;
        public static final int tvRate = 0x7f091b6f;
        public static final int tvRedemptionPeriod = 0x7f091b70;
        public static final int tvSecond = 0x7f091b71;
        public static final int tvSpending = 0x7f091b72;
        public static final int tvStartStop = 0x7f091b73;
        public static final int tvStatusMsg = 0x7f091b74;
        public static final int tvStatusTitle = 0x7f091b75;
        public static final int tvSubCategory = 0x7f091b76;
        public static final int tvSubTitle1 = 0x7f091b77;
        public static final int tvSubTitle2 = 0x7f091b78;
        public static final int tvSubtitle = 0x7f091b79;
        public static final int tvTabFour = 0x7f091b7a;
        public static final int tvTabOne = 0x7f091b7b;
        public static final int tvTabThree = 0x7f091b7c;
        public static final int tvTabTwo = 0x7f091b7d;
        public static final int tvTicketDetail = 0x7f091b7e;
        public static final int tvTicketId = 0x7f091b7f;
        public static final int tvTicketName = 0x7f091b80;
        public static final int tvTitle3 = 0x7f091b81;
        public static final int tvTitle4 = 0x7f091b82;
        public static final int tvToLabel = 0x7f091b83;
        public static final int tvUnit = 0x7f091b84;
        public static final int tvUploadNote = 0x7f091b85;
        public static final int tvValidDate = 0x7f091b86;
        public static final int tvValidTime = 0x7f091b87;
        public static final int tv_1 = 0x7f091b88;
        public static final int tv_Attraction = 0x7f091b89;
        public static final int tv_Distance = 0x7f091b8a;
        public static final int tv_FLTFromStationName = 0x7f091b8b;
        public static final int tv_FLTToStationName = 0x7f091b8c;
        public static final int tv_Facility_Remark1_Text = 0x7f091b8d;
        public static final int tv_Facility_Remark2_Text = 0x7f091b8e;
        public static final int tv_Facility_Remark_2 = 0x7f091b8f;
        public static final int tv_Facility_Remark_3 = 0x7f091b90;
        public static final int tv_FilterText = 0x7f091b91;
        public static final int tv_FromStation = 0x7f091b92;
        public static final int tv_General = 0x7f091b93;
        public static final int tv_Group = 0x7f091b94;
        public static final int tv_HeaderName = 0x7f091b95;
        public static final int tv_Mall = 0x7f091b96;
        public static final int tv_MallName = 0x7f091b97;
        public static final int tv_STT_Text = 0x7f091b98;
        public static final int tv_Station_Conact = 0x7f091b99;
        public static final int tv_Title_BusNoticeRemark = 0x7f091b9a;
        public static final int tv_Title_Facilities_DetailPage = 0x7f091b9b;
        public static final int tv_Title_MTRShop = 0x7f091b9c;
        public static final int tv_Title_Web = 0x7f091b9d;
        public static final int tv_Title_contact = 0x7f091b9e;
        public static final int tv_ToBarierFree = 0x7f091b9f;
        public static final int tv_ToStation = 0x7f091ba0;
        public static final int tv_balance_msg = 0x7f091ba1;
        public static final int tv_boardingSuggest = 0x7f091ba2;
        public static final int tv_bonus_points_caed_code = 0x7f091ba3;
        public static final int tv_bonus_points_earned = 0x7f091ba4;
        public static final int tv_bonus_points_required = 0x7f091ba5;
        public static final int tv_bus_stop_remark = 0x7f091ba6;
        public static final int tv_carRemarks = 0x7f091ba7;
        public static final int tv_car_parking_fee_section = 0x7f091ba8;
        public static final int tv_chatbot = 0x7f091ba9;
        public static final int tv_checkout_bpbafr = 0x7f091baa;
        public static final int tv_checkout_cbpb = 0x7f091bab;
        public static final int tv_checkout_cbpb_title = 0x7f091bac;
        public static final int tv_checkout_collection_in_person = 0x7f091bad;
        public static final int tv_checkout_trbp = 0x7f091bae;
        public static final int tv_close = 0x7f091baf;
        public static final int tv_collection_location = 0x7f091bb0;
        public static final int tv_collection_method = 0x7f091bb1;
        public static final int tv_copy_code = 0x7f091bb2;
        public static final int tv_coupon_delete = 0x7f091bb3;
        public static final int tv_coupon_duration = 0x7f091bb4;
        public static final int tv_coupon_name = 0x7f091bb5;
        public static final int tv_data_update = 0x7f091bb6;
        public static final int tv_date_time = 0x7f091bb7;
        public static final int tv_dest_name = 0x7f091bb8;
        public static final int tv_detail = 0x7f091bb9;
        public static final int tv_device_id = 0x7f091bba;
        public static final int tv_districts = 0x7f091bbb;
        public static final int tv_document = 0x7f091bbc;
        public static final int tv_earned_msg = 0x7f091bbd;
        public static final int tv_emission = 0x7f091bbe;
        public static final int tv_end_stop = 0x7f091bbf;
        public static final int tv_enpty_time = 0x7f091bc0;
        public static final int tv_err_msg = 0x7f091bc1;
        public static final int tv_event_error_msg = 0x7f091bc2;
        public static final int tv_expired = 0x7f091bc3;
        public static final int tv_filter_name = 0x7f091bc4;
        public static final int tv_fingerprint_login_remark = 0x7f091bc5;
        public static final int tv_finish_btn = 0x7f091bc6;
        public static final int tv_footer_add_more_card = 0x7f091bc7;
        public static final int tv_footer_point_note_info1 = 0x7f091bc8;
        public static final int tv_forget_pw = 0x7f091bc9;
        public static final int tv_frequency = 0x7f091bca;
        public static final int tv_from_station = 0x7f091bcb;
        public static final int tv_gift_cart_bpb_after_redmption = 0x7f091bcc;
        public static final int tv_gift_cart_cbp_balance = 0x7f091bcd;
        public static final int tv_gift_cart_checkout = 0x7f091bce;
        public static final int tv_gift_cart_date = 0x7f091bcf;
        public static final int tv_gift_cart_subtotal = 0x7f091bd0;
        public static final int tv_gift_cart_subtotal_title = 0x7f091bd1;
        public static final int tv_gift_cart_total = 0x7f091bd2;
        public static final int tv_gift_cart_total_title = 0x7f091bd3;
        public static final int tv_group_title = 0x7f091bd4;
        public static final int tv_header_card_info = 0x7f091bd5;
        public static final int tv_header_history = 0x7f091bd6;
        public static final int tv_header_info = 0x7f091bd7;
        public static final int tv_header_quota_remaining = 0x7f091bd8;
        public static final int tv_header_reached_quota = 0x7f091bd9;
        public static final int tv_hotel = 0x7f091bda;
        public static final int tv_inbox_counter = 0x7f091bdb;
        public static final int tv_invoice_no = 0x7f091bdc;
        public static final int tv_joinus = 0x7f091bdd;
        public static final int tv_landmark = 0x7f091bde;
        public static final int tv_last_syn = 0x7f091bdf;
        public static final int tv_login = 0x7f091be0;
        public static final int tv_main_text = 0x7f091be1;
        public static final int tv_member_id = 0x7f091be2;
        public static final int tv_mode = 0x7f091be3;
        public static final int tv_more_info = 0x7f091be4;
        public static final int tv_more_info_msg = 0x7f091be5;
        public static final int tv_mtr_journey_transaction_num = 0x7f091be6;
        public static final int tv_nav_distance = 0x7f091be7;
        public static final int tv_nav_time = 0x7f091be8;
        public static final int tv_no_bp_record = 0x7f091be9;
        public static final int tv_no_bpc_record = 0x7f091bea;
        public static final int tv_no_remark = 0x7f091beb;
        public static final int tv_notice_title = 0x7f091bec;
        public static final int tv_octopus_no = 0x7f091bed;
        public static final int tv_octopus_remark = 0x7f091bee;
        public static final int tv_one_way = 0x7f091bef;
        public static final int tv_one_way_to = 0x7f091bf0;
        public static final int tv_one_way_to_string = 0x7f091bf1;
        public static final int tv_order_info = 0x7f091bf2;
        public static final int tv_order_no = 0x7f091bf3;
        public static final int tv_parking_fee_availability_title = 0x7f091bf4;
        public static final int tv_parking_fee_availability_title2 = 0x7f091bf5;
        public static final int tv_parking_fee_type = 0x7f091bf6;
        public static final int tv_parking_fee_type2 = 0x7f091bf7;
        public static final int tv_poi_name = 0x7f091bf8;
        public static final int tv_point_spent_title = 0x7f091bf9;
        public static final int tv_profile = 0x7f091bfa;
        public static final int tv_promotion_code = 0x7f091bfb;
        public static final int tv_promotion_content = 0x7f091bfc;
        public static final int tv_pw_remark = 0x7f091bfd;
        public static final int tv_quantily = 0x7f091bfe;
        public static final int tv_recent_search = 0x7f091bff;
        public static final int tv_redeemed_msg = 0x7f091c00;
        public static final int tv_redemption_location_title = 0x7f091c01;
        public static final int tv_redemption_method = 0x7f091c02;
        public static final int tv_redemption_method_title = 0x7f091c03;
        public static final int tv_redemption_period = 0x7f091c04;
        public static final int tv_register_promo_title = 0x7f091c05;
        public static final int tv_registration_promo_link = 0x7f091c06;
        public static final int tv_remarks_title = 0x7f091c07;
        public static final int tv_repeat_btn = 0x7f091c08;
        public static final int tv_required_bonus = 0x7f091c09;
        public static final int tv_reset = 0x7f091c0a;
        public static final int tv_reward_name = 0x7f091c0b;
        public static final int tv_reward_shop_title = 0x7f091c0c;
        public static final int tv_ride = 0x7f091c0d;
        public static final int tv_route_destination = 0x7f091c0e;
        public static final int tv_route_distance = 0x7f091c0f;
        public static final int tv_route_from = 0x7f091c10;
        public static final int tv_route_no = 0x7f091c11;
        public static final int tv_route_number = 0x7f091c12;
        public static final int tv_route_overview = 0x7f091c13;
        public static final int tv_route_status = 0x7f091c14;
        public static final int tv_route_tag = 0x7f091c15;
        public static final int tv_route_via = 0x7f091c16;
        public static final int tv_seeLocation = 0x7f091c17;
        public static final int tv_see_all = 0x7f091c18;
        public static final int tv_select_mall = 0x7f091c19;
        public static final int tv_service_time = 0x7f091c1a;
        public static final int tv_shareTesting = 0x7f091c1b;
        public static final int tv_sort = 0x7f091c1c;
        public static final int tv_special = 0x7f091c1d;
        public static final int tv_stamp_non_eligible_location = 0x7f091c1e;
        public static final int tv_stamp_non_eligible_time = 0x7f091c1f;
        public static final int tv_stamp_non_eligible_time_and_location = 0x7f091c20;
        public static final int tv_stamp_taken_stamp_today = 0x7f091c21;
        public static final int tv_start_btn = 0x7f091c22;
        public static final int tv_start_stop = 0x7f091c23;
        public static final int tv_station_carpark_detail_btn = 0x7f091c24;
        public static final int tv_status_message = 0x7f091c25;
        public static final int tv_status_text = 0x7f091c26;
        public static final int tv_status_time = 0x7f091c27;
        public static final int tv_status_title = 0x7f091c28;
        public static final int tv_step2_spannable = 0x7f091c29;
        public static final int tv_subtotal = 0x7f091c2a;
        public static final int tv_success_title = 0x7f091c2b;
        public static final int tv_success_will_earn_points = 0x7f091c2c;
        public static final int tv_switch_ac = 0x7f091c2d;
        public static final int tv_switch_btn = 0x7f091c2e;
        public static final int tv_target = 0x7f091c2f;
        public static final int tv_tnc_info = 0x7f091c30;
        public static final int tv_toStation = 0x7f091c31;
        public static final int tv_to_location = 0x7f091c32;
        public static final int tv_to_station = 0x7f091c33;
        public static final int tv_total_bonus_point_defucted = 0x7f091c34;
        public static final int tv_transaction_num = 0x7f091c35;
        public static final int tv_transaction_time = 0x7f091c36;
        public static final int tv_transactions_records = 0x7f091c37;
        public static final int tv_transit_eta_destination = 0x7f091c38;
        public static final int tv_transit_eta_distance = 0x7f091c39;
        public static final int tv_transit_eta_eta = 0x7f091c3a;
        public static final int tv_transit_eta_header_title = 0x7f091c3b;
        public static final int tv_transit_eta_route_no = 0x7f091c3c;
        public static final int tv_transit_eta_stop_name = 0x7f091c3d;
        public static final int tv_travel_class = 0x7f091c3e;
        public static final int tv_two_way_end = 0x7f091c3f;
        public static final int tv_two_way_start = 0x7f091c40;
        public static final int tv_two_way_to = 0x7f091c41;
        public static final int tv_username = 0x7f091c42;
        public static final int tv_username_remark = 0x7f091c43;
        public static final int tv_vi_intro_msg = 0x7f091c44;
        public static final int tv_vi_intro_title = 0x7f091c45;
        public static final int tv_vi_title = 0x7f091c46;
        public static final int tv_walking_time2 = 0x7f091c47;
        public static final int tv_what_hot = 0x7f091c48;
        public static final int tv_your_redemmption_order = 0x7f091c49;
        public static final int txt_description = 0x7f091c4a;
        public static final int txt_information_title = 0x7f091c4b;
        public static final int txt_promotion_title = 0x7f091c4c;
        public static final int txt_quantity = 0x7f091c4d;
        public static final int txt_rewardName = 0x7f091c4e;
        public static final int txt_select_ticket_title = 0x7f091c4f;
        public static final int txt_voucherTotalAmount = 0x7f091c50;
        public static final int type = 0x7f091c51;
        public static final int typeSelector = 0x7f091c52;
        public static final int typeToggle = 0x7f091c53;
        public static final int ui_wrapper = 0x7f091c54;
        public static final int unavailableText = 0x7f091c55;
        public static final int undoButton = 0x7f091c56;
        public static final int unreadTicketCount = 0x7f091c57;
        public static final int unreadTicketCountText = 0x7f091c58;
        public static final int up_vi = 0x7f091c59;
        public static final int uploadButton = 0x7f091c5a;
        public static final int uploadReceiptLayout = 0x7f091c5b;
        public static final int uploadSlipLayout = 0x7f091c5c;
        public static final int usageText = 0x7f091c5d;
        public static final int userExperienceLayout = 0x7f091c5e;
        public static final int usernameEditText = 0x7f091c5f;
        public static final int v3RideFromBg = 0x7f091c60;
        public static final int v3RideFromTv = 0x7f091c61;
        public static final int v3RideMenuBack = 0x7f091c62;
        public static final int v3RideMenuBook = 0x7f091c63;
        public static final int v3RideMenuShare = 0x7f091c64;
        public static final int v3RideSwapBtn = 0x7f091c65;
        public static final int v3RideToBg = 0x7f091c66;
        public static final int v3RideToTv = 0x7f091c67;
        public static final int v3_map_info_back = 0x7f091c68;
        public static final int v3_map_info_bookmark = 0x7f091c69;
        public static final int v3_map_info_facilities = 0x7f091c6a;
        public static final int v3_map_info_from = 0x7f091c6b;
        public static final int v3_map_info_landmarks = 0x7f091c6c;
        public static final int v3_map_info_routes = 0x7f091c6d;
        public static final int v3_map_info_service_hours = 0x7f091c6e;
        public static final int v3_map_info_shop_scroll = 0x7f091c6f;
        public static final int v3_map_info_shop_title = 0x7f091c70;
        public static final int v3_map_info_station_name = 0x7f091c71;
        public static final int v3_map_info_to = 0x7f091c72;
        public static final int vS = 0x7f091c73;
        public static final int vSubTitleLine = 0x7f091c74;
        public static final int v_Search = 0x7f091c75;
        public static final int v_mylocation = 0x7f091c76;
        public static final int v_nav_top = 0x7f091c77;
        public static final int v_progress_bar = 0x7f091c78;
        public static final int validMin = 0x7f091c79;
        public static final int validMinText = 0x7f091c7a;
        public static final int validUntilText = 0x7f091c7b;
        public static final int valueText = 0x7f091c7c;
        public static final int verification_code_group = 0x7f091c7d;
        public static final int verification_code_input = 0x7f091c7e;
        public static final int videoAutoPlayButton = 0x7f091c7f;
        public static final int video_auto_play_button = 0x7f091c80;
        public static final int viewMyTickets = 0x7f091c81;
        public static final int viewTicketButton = 0x7f091c82;
        public static final int view_p2pjp_search_bar_separator = 0x7f091c83;
        public static final int view_pager = 0x7f091c84;
        public static final int vpSummaryOblaLioBanner = 0x7f091c85;
        public static final int vp_TutorialImage = 0x7f091c86;
        public static final int vp_banner = 0x7f091c87;
        public static final int wallet_cell = 0x7f091c88;
        public static final int wallet_content = 0x7f091c89;
        public static final int weakView = 0x7f091c8a;
        public static final int welraRiaInput = 0x7f091c8b;
        public static final int welraRiaLabel = 0x7f091c8c;
        public static final int welraRiaRow = 0x7f091c8d;
        public static final int whatsapp_sticker_button = 0x7f091c8e;
        public static final int wrapped_layout = 0x7f091c8f;
        public static final int wv_TnC = 0x7f091c90;
        public static final int zoomButton = 0x7f091c91;
    }
    public static final class ViewIds extends id {}
    public static final class IdResources extends id {}
    public static final class integer {
        private integer() {}

        public static final int ads_zone_airport_express = 2131361794;
        public static final int ads_zone_airport_express_long_size = 2131361795;
        public static final int ads_zone_barrier_free = 2131361796;
        public static final int ads_zone_barrier_free_long_size = 2131361797;
        public static final int ads_zone_bus_finder = 2131361798;
        public static final int ads_zone_bus_finder_long_size = 2131361799;
        public static final int ads_zone_contact_info = 2131361800;
        public static final int ads_zone_contact_info_long_size = 2131361801;
        public static final int ads_zone_exit_info = 2131361802;
        public static final int ads_zone_exit_info_long_size = 2131361803;
        public static final int ads_zone_journey_planner = 2131361804;
        public static final int ads_zone_journey_planner_fare = 2131361805;
        public static final int ads_zone_journey_planner_fare_long_size = 2131361806;
        public static final int ads_zone_journey_planner_long_size = 2131361807;
        public static final int ads_zone_light_rail = 2131361808;
        public static final int ads_zone_light_rail_long_size = 2131361809;
        public static final int ads_zone_malls = 2131361810;
        public static final int ads_zone_malls_long_size = 2131361811;
        public static final int ads_zone_shops = 2131361812;
        public static final int ads_zone_shops_long_size = 2131361813;
        public static final int ads_zone_station_facilities = 2131361814;
        public static final int ads_zone_station_facilities_long_size = 2131361815;
        public static final int ads_zone_ticket_purchase = 2131361816;
        public static final int ads_zone_ticket_purchase_long_size = 2131361817;
        public static final int barrier_free_details_content_left_ratio = 2131361820;
        public static final int barrier_free_details_content_right_ratio = 2131361821;
        public static final int jp_line_info_chinese_name_ratio = 2131361829;
        public static final int jp_line_info_english_name_ratio = 2131361830;
        public static final int jp_line_info_label_ratio = 2131361831;
        public static final int jp_line_info_shenzhen_name_ratio = 2131361832;
        public static final int jp_map_initial_scale = 2131361833;
        public static final int jp_result_cell_station_info_percentage = 2131361834;
        public static final int jp_result_cell_time_display_percentage = 2131361835;
        public static final int lrl_result_cell_station_info_percentage = 2131361836;
        public static final int lrl_result_cell_time_display_percentage = 2131361837;
        public static final int p2pjp_line_info_label_en_ratio = 2131361895;
        public static final int p2pjp_line_info_label_full_ratio = 2131361896;
        public static final int p2pjp_line_info_label_tc_ratio = 2131361897;
        public static final int p2pjp_line_info_pill_ratio = 2131361898;
        public static final int sp_disabled_alpha_animation_duration = 2131361900;
        public static final int sp_time_picker_column_end_material = 2131361901;
        public static final int sp_time_picker_column_start_material = 2131361902;
        public static final int abc_config_activityDefaultDur = 0x7f0a006f;
    }
    public static final class layout {
        public static final int activity_add_ptn_setting_page = 2131492892;
        public static final int activity_airport_express_tabbar = 2131492893;
        public static final int activity_attraction_detail = 2131492894;
        public static final int activity_attraction_set_from_to = 2131492895;
        public static final int activity_auto_download_page = 2131492896;
        public static final int activity_auto_download_page_open_app = 2131492897;
        public static final int activity_carbon_foot_print = 2131492898;
        public static final int activity_carbon_info = 2131492899;
        public static final int activity_carbon_t_and_c = 2131492900;
        public static final int activity_challenge = 2131492901;
        public static final int activity_facilities_detail = 2131492902;
        public static final int activity_facilities_select = 2131492903;
        public static final int activity_handle_deep_link = 2131492904;
        public static final int activity_landmark_detail = 2131492905;
        public static final int activity_light_rail_train_loading_info_page = 2131492906;
        public static final int activity_ls_account_cancellation = 2131492907;
        public static final int activity_ls_account_cancellation_result = 2131492908;
        public static final int activity_ls_badge_webview = 2131492909;
        public static final int activity_ls_change_password = 2131492910;
        public static final int activity_ls_choose_station = 2131492911;
        public static final int activity_ls_copies = 2131492912;
        public static final int activity_ls_copies1 = 2131492913;
        public static final int activity_ls_counter_earn_dialog = 2131492914;
        public static final int activity_ls_digital_coupon_detail = 2131492915;
        public static final int activity_ls_edit_profile = 2131492916;
        public static final int activity_ls_forget_password = 2131492917;
        public static final int activity_ls_home_menu_search = 2131492918;
        public static final int activity_ls_in_app_rating_dialog = 2131492919;
        public static final int activity_ls_loyalty_dialog = 2131492920;
        public static final int activity_ls_main_menu = 2131492921;
        public static final int activity_ls_mall_about_us = 2131492922;
        public static final int activity_ls_mall_carpark_list1 = 2131492923;
        public static final int activity_ls_mall_merchant_offer_detail = 2131492924;
        public static final int activity_ls_mall_merchant_offer_list = 2131492925;
        public static final int activity_ls_mall_offer_detail = 2131492926;
        public static final int activity_ls_mall_shop_detail = 2131492927;
        public static final int activity_ls_menu_search_shop_list = 2131492928;
        public static final int activity_ls_menu_search_station_list = 2131492929;
        public static final int activity_ls_mobile_verification = 2131492930;
        public static final int activity_ls_news_feed_detail = 2131492931;
        public static final int activity_ls_octopus_success = 2131492932;
        public static final int activity_ls_onboard = 2131492933;
        public static final int activity_ls_physical_gift_collect_now = 2131492934;
        public static final int activity_ls_physical_gift_collect_success = 2131492935;
        public static final int activity_ls_point_conversion_form = 2131492936;
        public static final int activity_ls_point_earning_latest_promotion_category = 2131492937;
        public static final int activity_ls_point_earning_latest_promotion_cell = 2131492938;
        public static final int activity_ls_point_earning_latest_promotion_header_n_description = 2131492939;
        public static final int activity_ls_privilege_promotion_detail = 2131492940;
        public static final int activity_ls_privilege_promotion_redeem_by_qrcode = 2131492941;
        public static final int activity_ls_profile_inbox = 2131492942;
        public static final int activity_ls_profile_inbox_detail = 2131492943;
        public static final int activity_ls_profile_invite_friends = 2131492944;
        public static final int activity_ls_profile_point = 2131492945;
        public static final int activity_ls_profile_point_detail = 2131492946;
        public static final int activity_ls_profile_point_preview_image = 2131492947;
        public static final int activity_ls_profile_promotion_code = 2131492948;
        public static final int activity_ls_profile_terms_and_conditions = 2131492949;
        public static final int activity_ls_quick_patch = 2131492950;
        public static final int activity_ls_reward_scan_qrcode = 2131492951;
        public static final int activity_ls_rewards_out_of_quota_dialog = 2131492952;
        public static final int activity_ls_saved_payment_token = 2131492953;
        public static final int activity_ls_scan_qrcode = 2131492954;
        public static final int activity_ls_shop_offer_detail = 2131492955;
        public static final int activity_ls_show_updated_tnc = 2131492956;
        public static final int activity_ls_simple_webview = 2131492957;
        public static final int activity_ls_stamp_card_earn_dialog = 2131492958;
        public static final int activity_ls_station_shop_detail = 2131492959;
        public static final int activity_ls_taxi_offer_detail = 2131492960;
        public static final int activity_ls_taxi_offer_list = 2131492961;
        public static final int activity_ls_ticket_list = 2131492962;
        public static final int activity_ls_ticket_purchase_menu = 2131492963;
        public static final int activity_ls_transit_eta = 2131492964;
        public static final int activity_ls_transit_eta_fare = 2131492965;
        public static final int activity_ls_transit_eta_google_map_path = 2131492966;
        public static final int activity_ls_transit_eta_info = 2131492967;
        public static final int activity_ls_transit_eta_mtr_bus_info = 2131492968;
        public static final int activity_ls_transit_eta_route_detail = 2131492969;
        public static final int activity_ls_transit_eta_service_time = 2131492970;
        public static final int activity_ls_transit_eta_tnc = 2131492971;
        public static final int activity_ls_whatsapp_sticker = 2131492972;
        public static final int activity_ls_whatsapp_sticker_detail = 2131492973;
        public static final int activity_lsinstant_win_campaign_detail = 2131492974;
        public static final int activity_lsnews_feed_pic_detail = 2131492975;
        public static final int activity_lsreward_stamp_card_collect_success = 2131492976;
        public static final int activity_lsreward_stamp_card_summary = 2131492977;
        public static final int activity_lsrewards_stamp_reward_confirm = 2131492978;
        public static final int activity_lsselect_ticket_type = 2131492979;
        public static final int activity_lsselect_video_auto_play = 2131492980;
        public static final int activity_lssetting = 2131492981;
        public static final int activity_lsstamp_card_detail = 2131492982;
        public static final int activity_lsstamp_card_gift_out_of_stock = 2131492983;
        public static final int activity_lsstamp_card_history = 2131492984;
        public static final int activity_lsstamp_card_history_detail = 2131492985;
        public static final int activity_lsstamp_card_redeem_reward = 2131492986;
        public static final int activity_lsstation_car_park1 = 2131492987;
        public static final int activity_lsstation_carpark_detail1 = 2131492988;
        public static final int activity_lsstation_carpark_promotion_detail1 = 2131492989;
        public static final int activity_my_location = 2131493003;
        public static final int activity_purchase_ticket_complete = 2131493004;
        public static final int activity_reward = 2131493005;
        public static final int activity_setting_auto_download_data = 2131493006;
        public static final int activity_setting_log_locat = 2131493007;
        public static final int activity_station_elriren = 2131493008;
        public static final int activity_station_elriren1 = 2131493009;
        public static final int activity_station_landmarks1 = 2131493010;
        public static final int activity_test = 2131493011;
        public static final int activity_walking_map_by_exit = 2131493012;
        public static final int ael_details_activity = 2131493015;
        public static final int ael_view_banner = 2131493016;
        public static final int ael_view_nav_bar = 2131493017;
        public static final int aes_info_cell = 2131493018;
        public static final int aes_main_webview = 2131493019;
        public static final int aes_promotion_cell = 2131493020;
        public static final int airport_express_estimated_arrival_time_list_item = 2131493021;
        public static final int airport_express_hktaxi_main_page = 2131493022;
        public static final int airport_express_main_cell_2_cell = 2131493023;
        public static final int airport_express_main_info_cell = 2131493024;
        public static final int airport_express_nearby_route_info = 2131493025;
        public static final int airport_express_rounded_button_solid = 2131493026;
        public static final int airport_express_rounded_button_stroke = 2131493027;
        public static final int airport_express_tab_bar = 2131493028;
        public static final int alighting_reminder_arrive_dest_popup = 2131493029;
        public static final int alighting_reminder_in_app_push = 2131493030;
        public static final int alighting_reminder_list = 2131493031;
        public static final int alighting_reminder_main_page_object = 2131493032;
        public static final int alighting_reminder_menu_ui = 2131493033;
        public static final int alighting_reminder_menu_ui1 = 2131493034;
        public static final int attractions_main_view = 2131493038;
        public static final int attractions_search_page = 2131493039;
        public static final int attractions_view_tabbar = 2131493040;
        public static final int barrier_free_detail_page = 2131493041;
        public static final int barrier_free_detail_page_cell = 2131493042;
        public static final int barrier_free_facility_gmap = 2131493043;
        public static final int barrier_free_main_page = 2131493044;
        public static final int barrier_free_main_page_v2 = 2131493045;
        public static final int barrier_free_real_news = 2131493046;
        public static final int barrier_free_real_news1 = 2131493047;
        public static final int barrier_free_real_news_cell = 2131493048;
        public static final int barrier_free_real_news_cell1 = 2131493049;
        public static final int barrier_free_real_news_detail_cell = 2131493050;
        public static final int barrier_free_real_news_detail_cell1 = 2131493051;
        public static final int barrier_free_station_list_v2 = 2131493052;
        public static final int barrier_free_stationlist = 2131493053;
        public static final int bs_info_activity = 2131493057;
        public static final int bs_info_activity1 = 2131493058;
        public static final int bs_reult_activity = 2131493059;
        public static final int bs_reult_activity1 = 2131493060;
        public static final int bs_select_exit_activity = 2131493061;
        public static final int bs_select_exit_activity1 = 2131493062;
        public static final int bus_search_display_index_cell = 2131493063;
        public static final int cell_ael_fare = 2131493064;
        public static final int cell_attraction = 2131493065;
        public static final int cell_bs_exit = 2131493066;
        public static final int cell_bs_poi = 2131493067;
        public static final int cell_coordinate = 2131493068;
        public static final int cell_empty = 2131493069;
        public static final int cell_exit_distance = 2131493070;
        public static final int cell_expandable_list_child_item = 2131493071;
        public static final int cell_expandable_list_header = 2131493072;
        public static final int cell_expandable_list_header1 = 2131493073;
        public static final int cell_fast_exit_exit = 2131493074;
        public static final int cell_footer_ad = 2131493075;
        public static final int cell_google_place_prediction = 2131493076;
        public static final int cell_home_station = 2131493077;
        public static final int cell_hot_offer_list_item = 2131493078;
        public static final int cell_hr_all_station_tip = 2131493079;
        public static final int cell_hr_station = 2131493080;
        public static final int cell_landmark_detail_with_exit = 2131493081;
        public static final int cell_list_header = 2131493082;
        public static final int cell_list_header_with_icon = 2131493083;
        public static final int cell_list_simple = 2131493084;
        public static final int cell_lr_station = 2131493085;
        public static final int cell_ls_all_stations = 2131493086;
        public static final int cell_ls_bookmark_mall_promotion_list_item = 2131493087;
        public static final int cell_ls_bookmark_point_earning_offer_list_item = 2131493088;
        public static final int cell_ls_bookmark_shop_promotion_list_item = 2131493089;
        public static final int cell_ls_city_saver_history_list_item = 2131493090;
        public static final int cell_ls_earn_point_about_latest_promotion = 2131493091;
        public static final int cell_ls_earn_point_onboard_tab = 2131493092;
        public static final int cell_ls_home_external_app_indicator = 2131493093;
        public static final int cell_ls_home_footer = 2131493094;
        public static final int cell_ls_home_header = 2131493095;
        public static final int cell_ls_home_news_load_more = 2131493096;
        public static final int cell_ls_home_separator = 2131493097;
        public static final int cell_ls_main_menu_apps_row = 2131493098;
        public static final int cell_ls_mall_carpark_promotion_list_item = 2131493099;
        public static final int cell_ls_mall_promotion_list_item = 2131493100;
        public static final int cell_ls_menu_item = 2131493101;
        public static final int cell_ls_news_feed_also_like = 2131493102;
        public static final int cell_ls_next_train_hr_list_header1 = 2131493103;
        public static final int cell_ls_next_train_hr_list_item = 2131493104;
        public static final int cell_ls_next_train_hr_list_item1 = 2131493105;
        public static final int cell_ls_offer_list_item = 2131493106;
        public static final int cell_ls_offer_list_item_v2 = 2131493107;
        public static final int cell_ls_payment_method = 2131493108;
        public static final int cell_ls_physical_gift_collect_now_header_qrcode = 2131493109;
        public static final int cell_ls_point_earning_offer_list_item = 2131493110;
        public static final int cell_ls_profile_big_cell = 2131493111;
        public static final int cell_ls_profile_inbox_list_item = 2131493112;
        public static final int cell_ls_profile_point_list_header = 2131493113;
        public static final int cell_ls_profile_point_list_item = 2131493114;
        public static final int cell_ls_promotion_list_item = 2131493115;
        public static final int cell_ls_quick_patch_network_request = 2131493116;
        public static final int cell_ls_rail_line = 2131493117;
        public static final int cell_ls_rail_line_list_item = 2131493118;
        public static final int cell_ls_rail_line_sub_list_item = 2131493119;
        public static final int cell_ls_shop_promotion_list_item = 2131493120;
        public static final int cell_ls_shop_shopping_list_item = 2131493121;
        public static final int cell_ls_shop_shopping_list_load_more = 2131493122;
        public static final int cell_ls_station = 2131493123;
        public static final int cell_ls_station_shop_empty_item = 2131493124;
        public static final int cell_ls_taxi_promotion_list_item = 2131493125;
        public static final int cell_ls_ticket_list = 2131493126;
        public static final int cell_ls_ticket_list_content = 2131493127;
        public static final int cell_ls_ticket_list_header = 2131493128;
        public static final int cell_ls_ticket_menu_item = 2131493129;
        public static final int cell_ls_ticket_tip_content = 2131493130;
        public static final int cell_ls_ticket_tip_header = 2131493131;
        public static final int cell_ls_ticket_transaction_item = 2131493132;
        public static final int cell_ls_transit_eat_eta = 2131493133;
        public static final int cell_ls_transit_eta_gps = 2131493134;
        public static final int cell_ls_transit_eta_list_header = 2131493135;
        public static final int cell_ls_transit_eta_no_route = 2131493136;
        public static final int cell_ls_transit_eta_timetable = 2131493137;
        public static final int cell_ls_transit_eta_timetable_row = 2131493138;
        public static final int cell_ls_transit_eta_timetable_sub_row = 2131493139;
        public static final int cell_ls_transit_route_detail = 2131493140;
        public static final int cell_ls_transit_route_stop = 2131493141;
        public static final int cell_ls_transit_stop_footer = 2131493142;
        public static final int cell_ls_whatsapp_sticker_item = 2131493143;
        public static final int cell_ls_whatsapp_sticker_list = 2131493144;
        public static final int cell_near_station = 2131493145;
        public static final int cell_nearby_station = 2131493146;
        public static final int cell_next_bus_transit_eta_fare = 2131493147;
        public static final int cell_no_bookmarks = 2131493148;
        public static final int cell_office_station = 2131493149;
        public static final int cell_payment_saved_selection = 2131493150;
        public static final int cell_payment_selection = 2131493151;
        public static final int cell_poi_detail_station_exit = 2131493152;
        public static final int cell_poi_station_select = 2131493153;
        public static final int cell_privileges_list_item = 2131493154;
        public static final int cell_progress = 2131493155;
        public static final int cell_pull_to_refresh_header = 2131493156;
        public static final int cell_route_fare = 2131493157;
        public static final int cell_search_mall = 2131493158;
        public static final int cell_search_poi = 2131493159;
        public static final int cell_search_station_list_header = 2131493160;
        public static final int cell_show_more_places = 2131493161;
        public static final int cell_signage = 2131493162;
        public static final int cell_signage_sp = 2131493163;
        public static final int cell_simple_journey_path = 2131493164;
        public static final int cell_simple_journey_path_line = 2131493165;
        public static final int cell_station_list_header = 2131493166;
        public static final int cell_station_list_header1 = 2131493167;
        public static final int cell_station_list_landmark_header = 2131493168;
        public static final int cell_ticket_history_list_header = 2131493169;
        public static final int chat_bot_inapp_web_browser = 2131493170;
        public static final int contact_info_item_view_email = 2131493171;
        public static final int contact_info_item_view_map = 2131493172;
        public static final int contact_info_item_view_tel = 2131493173;
        public static final int contact_info_item_view_tels = 2131493174;
        public static final int contact_info_item_view_tels_subitem = 2131493175;
        public static final int contact_info_item_view_web = 2131493176;
        public static final int contact_info_mall_list_cell = 2131493177;
        public static final int contact_info_station_list_cell = 2131493178;
        public static final int custom_keyboard_view = 2131493182;
        public static final int date_picker_header = 2131493183;
        public static final int date_picker_layout = 2131493184;
        public static final int date_picker_month_item = 2131493185;
        public static final int date_picker_view_animator = 2131493186;
        public static final int day_picker_content_redp = 2131493187;
        public static final int day_picker_content_sdp = 2131493188;
        public static final int debug_view = 2131493189;
        public static final int decision_button_layout = 2131493190;
        public static final int default_player_ui = 2131493191;
        public static final int dialog_carbon_gratulation = 2131493208;
        public static final int dialog_location_request_layout = 2131493212;
        public static final int dialog_ptn_set_time = 2131493214;
        public static final int dialog_ticket_purchase_ael_alert = 2131493215;
        public static final int dialog_ticket_purchase_save_alert = 2131493216;
        public static final int error_page = 2131493219;
        public static final int exit_distance_popup_activity = 2131493220;
        public static final int exit_distance_remark_cell = 2131493221;
        public static final int exit_landmark_deatil_cell = 2131493222;
        public static final int exit_landmark_detail_page = 2131493223;
        public static final int exit_landmark_page = 2131493224;
        public static final int exit_row = 2131493225;
        public static final int exit_search_page = 2131493226;
        public static final int exit_select_dialog = 2131493227;
        public static final int exit_select_dialog_cell = 2131493228;
        public static final int exlist_cell_bf = 2131493229;
        public static final int exlist_cell_bf_2 = 2131493230;
        public static final int exlist_cell_bf_item = 2131493231;
        public static final int exlist_cell_bf_item_2 = 2131493232;
        public static final int exlist_cell_lr = 2131493233;
        public static final int exlist_cell_station = 2131493234;
        public static final int exlist_cell_station_item = 2131493235;
        public static final int facilities_detail_page_cell = 2131493236;
        public static final int facilities_main_page = 2131493237;
        public static final int facilities_station_list_v2 = 2131493238;
        public static final int facilities_stationlist = 2131493239;
        public static final int facilitites_item = 2131493240;
        public static final int first_last_train_item = 2131493242;
        public static final int first_last_train_item1 = 2131493243;
        public static final int first_last_train_line_row = 2131493244;
        public static final int first_last_train_line_row1 = 2131493245;
        public static final int first_last_train_route_row = 2131493246;
        public static final int footer_ad = 2131493247;
        public static final int footer_ad_container = 2131493248;
        public static final int footer_loading_view = 2131493249;
        public static final int fragment_facilites_type = 2131493251;
        public static final int fragment_ls_app_and_loyalty_tnc = 2131493252;
        public static final int fragment_ls_app_or_loyalty_tnc = 2131493253;
        public static final int fragment_ls_badge_webview = 2131493254;
        public static final int fragment_ls_direct_marketing = 2131493255;
        public static final int fragment_ls_edit_mobile_form = 2131493256;
        public static final int fragment_ls_edit_octopus_form = 2131493257;
        public static final int fragment_ls_edit_profile_form = 2131493258;
        public static final int fragment_ls_edit_profile_option = 2131493259;
        public static final int fragment_ls_home_item_viewpager = 2131493260;
        public static final int fragment_ls_home_item_viewpager_item = 2131493261;
        public static final int fragment_ls_home_menu = 2131493262;
        public static final int activity_airport_express_fragment = 0x7f0c018f;
        public static final int activity_airport_express_promotion = 0x7f0c0190;
        public static final int activity_airport_express_promotion_connectivity = 0x7f0c0191;
        public static final int activity_airport_express_promotion_service = 0x7f0c0192;
        public static final int activity_airport_express_promotion_trip_planning = 0x7f0c0193;
        public static final int activity_airport_express_shuttle_nearby_v3 = 0x7f0c0194;
        public static final int activity_airport_express_shuttle_nearby_v4 = 0x7f0c0195;
        public static final int activity_coupon_banner = 0x7f0c0196;
        public static final int activity_coupon_info = 0x7f0c0197;
        public static final int activity_exit_info = 0x7f0c0198;
        public static final int activity_instant_win_detail = 0x7f0c0199;
        public static final int activity_lr_ticket_detail = 0x7f0c019a;
        public static final int activity_lr_ticket_info = 0x7f0c019b;
        public static final int activity_ls_alipay_linkup_success = 0x7f0c019c;
        public static final int activity_ls_bookmarks = 0x7f0c019d;
        public static final int activity_ls_city_saver = 0x7f0c019e;
        public static final int activity_ls_city_saver_detail = 0x7f0c019f;
        public static final int activity_ls_city_saver_success = 0x7f0c01a0;
        public static final int activity_ls_collect_digital_coupon_success = 0x7f0c01a1;
        public static final int activity_ls_common_success = 0x7f0c01a2;
        public static final int activity_ls_copies_page = 0x7f0c01a3;
        public static final int activity_ls_earn_point_onboard = 0x7f0c01a4;
        public static final int activity_ls_earn_point_pre_login = 0x7f0c01a5;
        public static final int activity_ls_earn_point_select_type = 0x7f0c01a6;
        public static final int activity_ls_evoucher_detail = 0x7f0c01a7;
        public static final int activity_ls_evoucher_success = 0x7f0c01a8;
        public static final int activity_ls_evoucher_use_dialog = 0x7f0c01a9;
        public static final int activity_ls_frequently_used_tools_list = 0x7f0c01aa;
        public static final int activity_ls_general_filter = 0x7f0c01ab;
        public static final int activity_ls_gift_list = 0x7f0c01ac;
        public static final int activity_ls_jetso_detail = 0x7f0c01ad;
        public static final int activity_ls_mall_car_park = 0x7f0c01ae;
        public static final int activity_ls_mall_carpark_list = 0x7f0c01af;
        public static final int activity_ls_mall_carpark_promotion_detail = 0x7f0c01b0;
        public static final int activity_ls_mall_menu_selection = 0x7f0c01b1;
        public static final int activity_ls_mall_shop_list = 0x7f0c01b2;
        public static final int activity_ls_nsl_historical_journey = 0x7f0c01b3;
        public static final int activity_ls_nsl_journey_finished_result = 0x7f0c01b4;
        public static final int activity_ls_physical_gift_detail = 0x7f0c01b5;
        public static final int activity_ls_point_earning_latest_promotion = 0x7f0c01b6;
        public static final int activity_ls_point_earning_latest_promotion_detail = 0x7f0c01b7;
        public static final int activity_ls_point_earning_offer_detail = 0x7f0c01b8;
        public static final int activity_ls_point_earning_offer_list = 0x7f0c01b9;
        public static final int activity_ls_point_earning_ride = 0x7f0c01ba;
        public static final int activity_ls_point_earning_shopping_dining = 0x7f0c01bb;
        public static final int activity_ls_privileges_list = 0x7f0c01bc;
        public static final int activity_ls_profile_page = 0x7f0c01bd;
        public static final int activity_ls_profile_point_filter = 0x7f0c01be;
        public static final int activity_ls_promotion_list = 0x7f0c01bf;
        public static final int activity_ls_queue_it_privileges_list = 0x7f0c01c0;
        public static final int activity_ls_reserve_success = 0x7f0c01c1;
        public static final int activity_ls_rewards_detail = 0x7f0c01c2;
        public static final int activity_ls_rewards_filter = 0x7f0c01c3;
        public static final int activity_ls_rewards_tabs = 0x7f0c01c4;
        public static final int activity_ls_rewards_wallet_filter = 0x7f0c01c5;
        public static final int activity_ls_ride_offer_detail = 0x7f0c01c6;
        public static final int activity_ls_ride_offer_list = 0x7f0c01c7;
        public static final int activity_ls_select_mall = 0x7f0c01c8;
        public static final int activity_ls_self_earn_completed = 0x7f0c01c9;
        public static final int activity_ls_self_earn_form = 0x7f0c01ca;
        public static final int activity_ls_self_earn_tutorial = 0x7f0c01cb;
        public static final int activity_ls_shop_filter = 0x7f0c01cc;
        public static final int activity_ls_shop_location = 0x7f0c01cd;
        public static final int activity_ls_shop_shopping_directory_filter = 0x7f0c01ce;
        public static final int activity_ls_shop_station_selection = 0x7f0c01cf;
        public static final int activity_ls_station_shop_list = 0x7f0c01d0;
        public static final int activity_ls_station_shops_directory = 0x7f0c01d1;
        public static final int activity_ls_ticket_payment_completed = 0x7f0c01d2;
        public static final int activity_ls_ticket_purchase = 0x7f0c01d3;
        public static final int activity_ls_ticket_purchase_complete = 0x7f0c01d4;
        public static final int activity_ls_ticket_purchase_webview = 0x7f0c01d5;
        public static final int activity_ls_ticket_transaction_detail = 0x7f0c01d6;
        public static final int activity_ls_ticket_transaction_list = 0x7f0c01d7;
        public static final int activity_ls_tml_dialog = 0x7f0c01d8;
        public static final int activity_ls_tml_digital_reward_gift_detail = 0x7f0c01d9;
        public static final int activity_ls_tml_digital_reward_gift_list = 0x7f0c01da;
        public static final int activity_ls_tml_promotion = 0x7f0c01db;
        public static final int activity_ls_tml_reward_detail = 0x7f0c01dc;
        public static final int activity_ls_tml_reward_unlocked_dialog = 0x7f0c01dd;
        public static final int activity_ls_tml_stamp_history = 0x7f0c01de;
        public static final int activity_ls_verification = 0x7f0c01df;
        public static final int activity_ls_video = 0x7f0c01e0;
        public static final int activity_lsearn_mtrpoint = 0x7f0c01e1;
        public static final int activity_lsinstant_win_detail_more = 0x7f0c01e2;
        public static final int activity_lsreward_stamp_card_show_points = 0x7f0c01e3;
        public static final int activity_lsrewards_instant_gift = 0x7f0c01e4;
        public static final int activity_lsrewards_instant_win_congratulation = 0x7f0c01e5;
        public static final int activity_lsstamp_card_detail_more = 0x7f0c01e6;
        public static final int activity_lsstation_car_park = 0x7f0c01e7;
        public static final int activity_lsstation_carpark_detail = 0x7f0c01e8;
        public static final int activity_lsstation_carpark_promotion_detail = 0x7f0c01e9;
        public static final int activity_main_invalid_session = 0x7f0c01ea;
        public static final int activity_mtr_search_entry_station = 0x7f0c01eb;
        public static final int activity_mtr_setting = 0x7f0c01ec;
        public static final int activity_mtr_tcm_activate_payment_select = 0x7f0c01ed;
        public static final int activity_mtr_tcm_activation = 0x7f0c01ee;
        public static final int activity_mtr_tcm_add_payment_select = 0x7f0c01ef;
        public static final int activity_mtr_tcm_download_app = 0x7f0c01f0;
        public static final int activity_mtr_tcm_entry_station = 0x7f0c01f1;
        public static final int activity_mtr_tcm_payment_change = 0x7f0c01f2;
        public static final int activity_mtr_tcm_payment_detail = 0x7f0c01f3;
        public static final int activity_mtr_tcm_search_entry_station = 0x7f0c01f4;
        public static final int activity_mtr_tcm_switching = 0x7f0c01f5;
        public static final int activity_mtr_tcm_system_info = 0x7f0c01f6;
        public static final int activity_mtr_tcm_ticket_type = 0x7f0c01f7;
        public static final int activity_self_earn_location_webview = 0x7f0c01f8;
        public static final int activity_service_hours = 0x7f0c01f9;
        public static final int activity_station_landmarks = 0x7f0c01fa;
        public static final int activity_ticket_detail = 0x7f0c01fb;
        public static final int activity_web_view = 0x7f0c01fc;
        public static final int aes_cell_latest_offer_item = 0x7f0c01fd;
        public static final int aes_map_info_overlay = 0x7f0c01fe;
        public static final int airport_express_main_v2 = 0x7f0c01ff;
        public static final int airport_express_shuttle = 0x7f0c0200;
        public static final int airport_express_shuttle_item_cell = 0x7f0c0201;
        public static final int airport_express_shuttle_nearby_route_extra_notices = 0x7f0c0202;
        public static final int airport_express_shuttle_nearby_route_list_item_normal = 0x7f0c0203;
        public static final int airport_express_shuttle_nearby_route_notice_remarks = 0x7f0c0204;
        public static final int airport_express_shuttle_page = 0x7f0c0205;
        public static final int airport_express_shuttle_route_list_item = 0x7f0c0206;
        public static final int airport_express_shuttle_route_page = 0x7f0c0207;
        public static final int airport_express_shuttle_route_page_with_nearby_route = 0x7f0c0208;
        public static final int airport_express_shuttle_with_nearby_route = 0x7f0c0209;
        public static final int alighting_reminder_station = 0x7f0c020a;
        public static final int attractions_list_item = 0x7f0c020b;
        public static final int bookmark_ride_empty_item = 0x7f0c020c;
        public static final int bps_item_cell = 0x7f0c020d;
        public static final int bps_item_title_cell = 0x7f0c020e;
        public static final int bps_my_event_cell = 0x7f0c020f;
        public static final int bps_my_event_cell_header = 0x7f0c0210;
        public static final int bus_detail_header = 0x7f0c0211;
        public static final int bus_detail_page = 0x7f0c0212;
        public static final int bus_estimated_arrival_time_list_item = 0x7f0c0213;
        public static final int bus_fare_page = 0x7f0c0214;
        public static final int bus_frequency_page = 0x7f0c0215;
        public static final int bus_frequency_table = 0x7f0c0216;
        public static final int bus_home_main = 0x7f0c0217;
        public static final int bus_location_bar = 0x7f0c0218;
        public static final int bus_main = 0x7f0c0219;
        public static final int bus_nearby_route_display_index_cell = 0x7f0c021a;
        public static final int bus_notice_page = 0x7f0c021b;
        public static final int bus_search_bar = 0x7f0c021c;
        public static final int bus_search_info_header = 0x7f0c021d;
        public static final int bus_station_line_list = 0x7f0c021e;
        public static final int cell_earn_point_card = 0x7f0c021f;
        public static final int cell_fare_more_info = 0x7f0c0220;
        public static final int cell_hero_jetso_offer = 0x7f0c0221;
        public static final int cell_hero_offer_list_item = 0x7f0c0222;
        public static final int cell_jetso_list_item = 0x7f0c0223;
        public static final int cell_ls_bookmark_ride_promotion_list_item = 0x7f0c0224;
        public static final int cell_ls_city_saver_list_item = 0x7f0c0225;
        public static final int cell_ls_frequently_used_tools_setting = 0x7f0c0226;
        public static final int cell_ls_gift_list_filter_view = 0x7f0c0227;
        public static final int cell_ls_historical_journey_checkpoint = 0x7f0c0228;
        public static final int cell_ls_mall_car_park_info_header = 0x7f0c0229;
        public static final int cell_ls_mall_car_park_item = 0x7f0c022a;
        public static final int cell_ls_mall_carpark_list = 0x7f0c022b;
        public static final int cell_ls_news_ad_item = 0x7f0c022c;
        public static final int cell_ls_news_item = 0x7f0c022d;
        public static final int cell_ls_next_train_hr_list_header = 0x7f0c022e;
        public static final int cell_ls_ride_promotion_header = 0x7f0c022f;
        public static final int cell_ls_ride_promotion_list_item = 0x7f0c0230;
        public static final int cell_ls_ride_tml_banner = 0x7f0c0231;
        public static final int cell_ls_self_earn_form_receipt = 0x7f0c0232;
        public static final int cell_ls_self_earn_select = 0x7f0c0233;
        public static final int cell_ls_tml_digital_reward_gift = 0x7f0c0234;
        public static final int cell_ls_tml_promotion_stamp_item = 0x7f0c0235;
        public static final int cell_ls_tml_promotion_stamp_item_group = 0x7f0c0236;
        public static final int cell_ls_tml_stamp_history_item = 0x7f0c0237;
        public static final int cell_ls_transit_eta_info_remark = 0x7f0c0238;
        public static final int cell_middle_jetso_offer = 0x7f0c0239;
        public static final int cell_next_train_lr_row = 0x7f0c023a;
        public static final int cell_obla_lio_item = 0x7f0c023b;
        public static final int cell_station_search_result = 0x7f0c023c;
        public static final int cell_ticket_alert_banner = 0x7f0c023d;
        public static final int cell_tml_wallet_view = 0x7f0c023e;
        public static final int contact_info_page = 0x7f0c023f;
        public static final int dialog_auto_close = 0x7f0c0240;
        public static final int dialog_emam_round_popup = 0x7f0c0241;
        public static final int dialog_failed = 0x7f0c0242;
        public static final int dialog_image_layout = 0x7f0c0243;
        public static final int dialog_loading = 0x7f0c0244;
        public static final int exit_landmark_deatil_page = 0x7f0c0245;
        public static final int exit_main_view = 0x7f0c0246;
        public static final int exit_map_info_overlay = 0x7f0c0247;
        public static final int facilities_detail_page = 0x7f0c0248;
        public static final int facilities_main_page_v2 = 0x7f0c0249;
        public static final int fragment_ls_airport_express = 0x7f0c024a;
        public static final int fragment_ls_bookmark_feeds = 0x7f0c024b;
        public static final int fragment_ls_bookmark_merchant_offers = 0x7f0c024c;
        public static final int fragment_ls_bookmark_promotions = 0x7f0c024d;
        public static final int fragment_ls_bookmark_ride = 0x7f0c024e;
        public static final int fragment_ls_bookmark_ride1 = 0x7f0c024f;
        public static final int fragment_ls_home_promotion = 0x7f0c0250;
        public static final int fragment_ls_instant_win_tab = 0x7f0c0251;
        public static final int fragment_ls_local_tracking = 0x7f0c0252;
        public static final int fragment_ls_mall_car_park_ev_charger = 0x7f0c0253;
        public static final int fragment_ls_mall_car_park_info = 0x7f0c0254;
        public static final int fragment_ls_mall_car_park_promotion = 0x7f0c0255;
        public static final int fragment_ls_mall_carpark_redemption = 0x7f0c0256;
        public static final int fragment_ls_mall_menu = 0x7f0c0257;
        public static final int fragment_ls_menu_bottom_bar = 0x7f0c0258;
        public static final int fragment_ls_monthly_pass = 0x7f0c0259;
        public static final int fragment_ls_next_train_hr_object = 0x7f0c025a;
        public static final int fragment_ls_next_train_hr_object1 = 0x7f0c025b;
        public static final int fragment_ls_other_ticket = 0x7f0c025c;
        public static final int fragment_ls_point_conversion_form_complete = 0x7f0c025d;
        public static final int fragment_ls_point_conversion_form_convert = 0x7f0c025e;
        public static final int fragment_ls_point_conversion_form_credit_card = 0x7f0c025f;
        public static final int fragment_ls_point_conversion_form_otp = 0x7f0c0260;
        public static final int fragment_ls_point_conversion_landing = 0x7f0c0261;
        public static final int fragment_ls_point_earning_latest_promotion = 0x7f0c0262;
        public static final int fragment_ls_point_earning_latest_promotion_offer_cell = 0x7f0c0263;
        public static final int fragment_ls_point_earning_latest_promotion_offer_list = 0x7f0c0264;
        public static final int fragment_ls_privilege_promotion_detail_collect_success = 0x7f0c0265;
        public static final int fragment_ls_privilege_promotion_detail_content = 0x7f0c0266;
        public static final int fragment_ls_privilege_promotion_detail_with_campaign = 0x7f0c0267;
        public static final int fragment_ls_profile_page = 0x7f0c0268;
        public static final int fragment_ls_profile_point_tab = 0x7f0c0269;
        public static final int fragment_ls_queue_it_privileges = 0x7f0c026a;
        public static final int fragment_ls_register_migration = 0x7f0c026b;
        public static final int fragment_ls_registration_form = 0x7f0c026c;
        public static final int fragment_ls_registration_join_now = 0x7f0c026d;
        public static final int fragment_ls_rewards_instant_win = 0x7f0c026e;
        public static final int fragment_ls_rewards_privileges = 0x7f0c026f;
        public static final int fragment_ls_rewards_stamp = 0x7f0c0270;
        public static final int fragment_ls_rewards_stamp_tab = 0x7f0c0271;
        public static final int fragment_ls_rewards_wallet = 0x7f0c0272;
        public static final int fragment_ls_rewards_wallet_tab = 0x7f0c0273;
        public static final int fragment_ls_ride_menu = 0x7f0c0274;
        public static final int fragment_ls_self_earn_form_confirm = 0x7f0c0275;
        public static final int fragment_ls_self_earn_form_receipt = 0x7f0c0276;
        public static final int fragment_ls_self_earn_form_receipt_2 = 0x7f0c0277;
        public static final int fragment_ls_self_earn_form_summary = 0x7f0c0278;
        public static final int fragment_ls_self_earn_form_upload_receipt = 0x7f0c0279;
        public static final int fragment_ls_self_earn_form_upload_slip = 0x7f0c027a;
        public static final int fragment_ls_self_earn_form_use_photo = 0x7f0c027b;
        public static final int fragment_ls_self_earn_image_preview = 0x7f0c027c;
        public static final int fragment_ls_self_earn_retake_bottom_sheet = 0x7f0c027d;
        public static final int fragment_ls_self_earn_select = 0x7f0c027e;
        public static final int fragment_ls_shop_menu = 0x7f0c027f;
        public static final int fragment_ls_station_carpark_promotion_tab = 0x7f0c0280;
        public static final int fragment_ls_station_carpark_promotion_tab1 = 0x7f0c0281;
        public static final int fragment_ls_station_carpark_tab = 0x7f0c0282;
        public static final int fragment_ls_station_carpark_tab1 = 0x7f0c0283;
        public static final int fragment_ls_ticket_transaction_list = 0x7f0c0284;
        public static final int fragment_ls_tml_promotion_stamp = 0x7f0c0285;
        public static final int fragment_ls_tml_wallet = 0x7f0c0286;
        public static final int fragment_ls_tml_wallet_tab = 0x7f0c0287;
        public static final int fragment_ls_tnc = 0x7f0c0288;
        public static final int fragment_ls_traffic_news = 0x7f0c0289;
        public static final int fragment_ls_transit_eta_home = 0x7f0c028a;
        public static final int fragment_ls_transit_eta_list = 0x7f0c028b;
        public static final int fragment_ls_transit_eta_search = 0x7f0c028c;
        public static final int fragment_ls_transit_eta_setting = 0x7f0c028d;
        public static final int fragment_next_train_lr_detail_list = 0x7f0c028e;
        public static final int fragment_next_train_lr_detail_list1 = 0x7f0c028f;
        public static final int fragment_passengers_facilities = 0x7f0c0290;
        public static final int fragment_station_facilities = 0x7f0c0291;
        public static final int fragment_tag_edit = 0x7f0c0292;
        public static final int fragment_tags_root = 0x7f0c0293;
        public static final int fragment_test1 = 0x7f0c0294;
        public static final int fragment_test2 = 0x7f0c0295;
        public static final int google_map_path_activity = 0x7f0c0296;
        public static final int history_cell_exit = 0x7f0c0297;
        public static final int history_cell_jp = 0x7f0c0298;
        public static final int history_cell_nt = 0x7f0c0299;
        public static final int history_cell_transit = 0x7f0c029a;
        public static final int home_page_estore_inapp_web_browser = 0x7f0c029b;
        public static final int home_page_loaction_header = 0x7f0c029c;
        public static final int hr_flex_box_item = 0x7f0c029d;
        public static final int hr_route_spec_ael_standard_fare_card_view = 0x7f0c029e;
        public static final int hr_route_spec_card_view = 0x7f0c029f;
        public static final int hr_route_spec_eal_fare_card_view = 0x7f0c02a0;
        public static final int hr_route_spec_fare_card_view = 0x7f0c02a1;
        public static final int hr_route_spec_tip_view = 0x7f0c02a2;
        public static final int hr_wait_time_cell = 0x7f0c02a3;
        public static final int html_t_and_c_page = 0x7f0c02a4;
        public static final int iap_common_ui_message_box = 0x7f0c02a5;
        public static final int iap_common_ui_title_bar = 0x7f0c02a6;
        public static final int iap_common_ui_title_bar_activity = 0x7f0c02a7;
        public static final int inapp_web_browser = 0x7f0c02a8;
        public static final int inapp_web_browser_2 = 0x7f0c02a9;
        public static final int inapp_web_browser_3 = 0x7f0c02aa;
        public static final int index_display_fragment = 0x7f0c02ab;
        public static final int item_bookmark_mall_offer_view = 0x7f0c02ac;
        public static final int item_bookmark_next_bus = 0x7f0c02ad;
        public static final int item_bookmark_stop = 0x7f0c02ae;
        public static final int item_carbon_donut_chart_view = 0x7f0c02af;
        public static final int item_carbon_header = 0x7f0c02b0;
        public static final int item_carbon_road = 0x7f0c02b1;
        public static final int item_collect_now_location_view = 0x7f0c02b2;
        public static final int item_earn_point_onboard_point_conversion = 0x7f0c02b3;
        public static final int item_earn_point_onboard_ride = 0x7f0c02b4;
        public static final int item_earn_point_onboard_shopping = 0x7f0c02b5;
        public static final int item_earn_point_section_title = 0x7f0c02b6;
        public static final int item_earn_point_select_type = 0x7f0c02b7;
        public static final int item_facilities_station = 0x7f0c02b8;
        public static final int item_facilities_station_header = 0x7f0c02b9;
        public static final int item_facilities_station_tools = 0x7f0c02ba;
        public static final int item_jetso_detail_description = 0x7f0c02bb;
        public static final int item_journey = 0x7f0c02bc;
        public static final int item_loading = 0x7f0c02bd;
        public static final int item_ls_news_feed_reaction_bar = 0x7f0c02be;
        public static final int item_ls_offer_list = 0x7f0c02bf;
        public static final int item_ls_promotion_head_list = 0x7f0c02c0;
        public static final int item_ls_redemption_location = 0x7f0c02c1;
        public static final int item_ls_rewards_instant_win = 0x7f0c02c2;
        public static final int item_ls_rewards_instant_win_detail = 0x7f0c02c3;
        public static final int item_ls_ticket = 0x7f0c02c4;
        public static final int item_lsnews_feed_pic_detail = 0x7f0c02c5;
        public static final int item_mall_car_park_footer_view = 0x7f0c02c6;
        public static final int item_mall_car_park_section = 0x7f0c02c7;
        public static final int item_mall_car_parking_fee_section = 0x7f0c02c8;
        public static final int item_mall_offer_view = 0x7f0c02c9;
        public static final int item_mall_shop_view = 0x7f0c02ca;
        public static final int item_monthly_pass = 0x7f0c02cb;
        public static final int item_mtr_payments_select = 0x7f0c02cc;
        public static final int item_news_feed_mute_control = 0x7f0c02cd;
        public static final int item_next_train_cut = 0x7f0c02ce;
        public static final int item_normal = 0x7f0c02cf;
        public static final int item_octopus_bar = 0x7f0c02d0;
        public static final int item_point_conversion_convert = 0x7f0c02d1;
        public static final int item_point_conversion_recycler_view = 0x7f0c02d2;
        public static final int item_point_trx_history = 0x7f0c02d3;
        public static final int item_rewards_instant_win_view = 0x7f0c02d4;
        public static final int item_rewards_privileges_list_view = 0x7f0c02d5;
        public static final int item_rewards_stamp_detail_list_item = 0x7f0c02d6;
        public static final int item_rewards_stamp_detail_list_view = 0x7f0c02d7;
        public static final int item_rewards_stamp_history_list_item = 0x7f0c02d8;
        public static final int item_rewards_stamp_reward_list_item = 0x7f0c02d9;
        public static final int item_rewards_stamp_view = 0x7f0c02da;
        public static final int item_rewards_wallet_view = 0x7f0c02db;
        public static final int item_search_result_list_view = 0x7f0c02dc;
        public static final int item_self_earn_button_qrcode = 0x7f0c02dd;
        public static final int item_self_earn_button_qrcode_row = 0x7f0c02de;
        public static final int item_self_earn_button_row = 0x7f0c02df;
        public static final int item_sjqr_ticket_purchase_journey_path = 0x7f0c02e0;
        public static final int item_station_carpark_chage = 0x7f0c02e1;
        public static final int item_station_carpark_promotion = 0x7f0c02e2;
        public static final int item_station_carpark_promotion1 = 0x7f0c02e3;
        public static final int item_station_carpark_view = 0x7f0c02e4;
        public static final int item_station_carpark_view1 = 0x7f0c02e5;
        public static final int item_stations_content = 0x7f0c02e6;
        public static final int item_stations_line_content = 0x7f0c02e7;
        public static final int item_stations_line_title = 0x7f0c02e8;
        public static final int item_stations_title = 0x7f0c02e9;
        public static final int item_ticket_detail_route_hr_sj = 0x7f0c02ea;
        public static final int item_ticket_detail_route_rj = 0x7f0c02eb;
        public static final int item_ticket_detail_route_sj = 0x7f0c02ec;
        public static final int item_ticket_purchase = 0x7f0c02ed;
        public static final int item_ticket_tab_text = 0x7f0c02ee;
        public static final int item_ticket_transaction = 0x7f0c02ef;
        public static final int item_ticket_transaction_detail = 0x7f0c02f0;
        public static final int item_ticket_transaction_detail_2 = 0x7f0c02f1;
        public static final int item_ticket_transaction_header = 0x7f0c02f2;
        public static final int item_ticket_transaction_header_alipay = 0x7f0c02f3;
        public static final int item_ticket_transaction_status = 0x7f0c02f4;
        public static final int item_tickettype_select = 0x7f0c02f5;
        public static final int jp_barrier_free_cell = 0x7f0c02f6;
        public static final int jp_fare_ael = 0x7f0c02f7;
        public static final int jp_fare_normal_first = 0x7f0c02f8;
        public static final int jp_first_last_train = 0x7f0c02f9;
        public static final int jp_googlemap_page = 0x7f0c02fa;
        public static final int jp_googlemap_page1 = 0x7f0c02fb;
        public static final int jp_googlemap_page_2 = 0x7f0c02fc;
        public static final int jp_main_view = 0x7f0c02fd;
        public static final int jp_main_view_fam = 0x7f0c02fe;
        public static final int jp_more_page = 0x7f0c02ff;
        public static final int jp_my_location_page = 0x7f0c0300;
        public static final int jp_result_exit_list_cell = 0x7f0c0301;
        public static final int jp_result_list_cell = 0x7f0c0302;
        public static final int jp_result_list_footer = 0x7f0c0303;
        public static final int jp_result_list_header = 0x7f0c0304;
        public static final int jp_result_list_path_footer = 0x7f0c0305;
        public static final int jp_result_list_path_header = 0x7f0c0306;
        public static final int jp_result_normal_list_cell = 0x7f0c0307;
        public static final int jp_result_sp_list_cell = 0x7f0c0308;
        public static final int jp_resultpage = 0x7f0c0309;
        public static final int jp_station_bf_data_cell = 0x7f0c030a;
        public static final int jp_station_line_list = 0x7f0c030b;
        public static final int jp_system_map = 0x7f0c030c;
        public static final int jp_t_and_c_page = 0x7f0c030d;
        public static final int jp_t_and_c_page_cell = 0x7f0c030e;
        public static final int jp_t_and_c_page_menu_cell = 0x7f0c030f;
        public static final int language_layout = 0x7f0c0310;
        public static final int layout_main_menu_tab = 0x7f0c0311;
        public static final int layout_text_drawable = 0x7f0c0312;
        public static final int layout_text_drawable1 = 0x7f0c0313;
        public static final int layout_text_drawable_down = 0x7f0c0314;
        public static final int layout_text_drawable_down2 = 0x7f0c0315;
        public static final int layout_text_drawable_down3 = 0x7f0c0316;
        public static final int layout_text_drawable_down4 = 0x7f0c0317;
        public static final int light_rail_main = 0x7f0c0318;
        public static final int light_rail_mapview_fragment = 0x7f0c0319;
        public static final int light_rail_route_info_list = 0x7f0c031a;
        public static final int light_rail_search_fragment = 0x7f0c031b;
        public static final int light_rail_search_mylocation_cell = 0x7f0c031c;
        public static final int light_rail_station_list_cell = 0x7f0c031d;
        public static final int light_rail_system_map_activity = 0x7f0c031e;
        public static final int list_bus_detail_cell = 0x7f0c031f;
        public static final int list_bus_frequency_big_cell = 0x7f0c0320;
        public static final int list_bus_frequency_cell = 0x7f0c0321;
        public static final int list_bus_frequency_cell_left_2cell = 0x7f0c0322;
        public static final int list_exit_cell = 0x7f0c0323;
        public static final int list_exit_landmark_cell_title = 0x7f0c0324;
        public static final int list_exit_nearby_cell = 0x7f0c0325;
        public static final int list_exit_search_cell = 0x7f0c0326;
        public static final int list_facilities_type_cell = 0x7f0c0327;
        public static final int list_footer_airport_express_shuttle_route_page = 0x7f0c0328;
        public static final int list_footer_bus_route_page = 0x7f0c0329;
        public static final int list_mtr_shop_list_cell = 0x7f0c032a;
        public static final int list_mtr_shop_list_cell_header = 0x7f0c032b;
        public static final int list_mtr_shop_list_cell_item = 0x7f0c032c;
        public static final int list_mtr_shop_list_cell_newshop_header = 0x7f0c032d;
        public static final int list_mtr_shop_list_cell_newshop_item = 0x7f0c032e;
        public static final int list_mylocation_cell = 0x7f0c032f;
        public static final int list_mylocation_shop_list_cell = 0x7f0c0330;
        public static final int list_mylocation_shop_list_cell_header = 0x7f0c0331;
        public static final int list_position = 0x7f0c0332;
        public static final int list_sf_bf_stationlist_cell = 0x7f0c0333;
        public static final int list_station_cell = 0x7f0c0334;
        public static final int list_station_shopcat_cell = 0x7f0c0335;
        public static final int lr_ticket_detail_content = 0x7f0c0336;
        public static final int lr_ticket_purchase_alert_msg = 0x7f0c0337;
        public static final int lrl_barrier_free_cell = 0x7f0c0338;
        public static final int lrl_barrier_free_detail_page = 0x7f0c0339;
        public static final int lrl_barrier_free_page = 0x7f0c033a;
        public static final int lrl_fare_page = 0x7f0c033b;
        public static final int lrl_first_last_train_cell = 0x7f0c033c;
        public static final int lrl_first_last_train_cell_2 = 0x7f0c033d;
        public static final int lrl_first_last_train_cell_end = 0x7f0c033e;
        public static final int lrl_first_last_train_cell_end_2 = 0x7f0c033f;
        public static final int lrl_first_last_train_page = 0x7f0c0340;
        public static final int lrl_result_ll_line_marker = 0x7f0c0341;
        public static final int lrl_result_ll_line_marker_interchange = 0x7f0c0342;
        public static final int lrl_result_ll_list_cell = 0x7f0c0343;
        public static final int lrl_result_ll_list_cell_with_box = 0x7f0c0344;
        public static final int lrl_result_lw_list_1stop_cell = 0x7f0c0345;
        public static final int lrl_result_lw_list_2stop_cell = 0x7f0c0346;
        public static final int lrl_result_lw_list_walk_cell = 0x7f0c0347;
        public static final int lrl_result_page = 0x7f0c0348;
        public static final int lrl_station_bf_data_cell = 0x7f0c0349;
        public static final int ls_banner_view_pager = 0x7f0c034a;
        public static final int ls_empty_fragment = 0x7f0c034b;
        public static final int ls_frequently_used_tools_error_dialog = 0x7f0c034c;
        public static final int ls_gift_collect_now_footer = 0x7f0c034d;
        public static final int ls_item_cell_ad = 0x7f0c034e;
        public static final int ls_location_fragment = 0x7f0c034f;
        public static final int ls_mall_inapp_web_browser = 0x7f0c0350;
        public static final int ls_mobile_revoke_dialog = 0x7f0c0351;
        public static final int ls_news_detail_video_player = 0x7f0c0352;
        public static final int ls_next_train_lr_route_info_cell = 0x7f0c0353;
        public static final int ls_next_train_lr_route_info_header = 0x7f0c0354;
        public static final int ls_nsl_progress_view = 0x7f0c0355;
        public static final int ls_registration_join_now = 0x7f0c0356;
        public static final int ls_ride_banner = 0x7f0c0357;
        public static final int ls_themed_dialog = 0x7f0c0358;
        public static final int ls_themed_dialog_2 = 0x7f0c0359;
        public static final int ls_ticket_purchase_ride_entry = 0x7f0c035a;
        public static final int ls_ticket_purchase_summary_header = 0x7f0c035b;
        public static final int ls_transit_eta_fare_left = 0x7f0c035c;
        public static final int ls_transit_eta_fare_right = 0x7f0c035d;
        public static final int ls_transit_eta_remark_left = 0x7f0c035e;
        public static final int ls_transit_eta_remark_right = 0x7f0c035f;
        public static final int lslrticket_purchase_activity = 0x7f0c0360;
        public static final int lslrticket_purchase_bottom_bar = 0x7f0c0361;
        public static final int lslrticket_purchase_fragment = 0x7f0c0362;
        public static final int lslrticket_purchase_itinerary_fragment = 0x7f0c0363;
        public static final int lslrticket_purchase_mask_pop = 0x7f0c0364;
        public static final int lslrticket_purchase_panel = 0x7f0c0365;
        public static final int lslrticket_purchase_panel_header = 0x7f0c0366;
        public static final int lslrticket_purchase_search_fragment = 0x7f0c0367;
        public static final int lslrticket_purchase_summary = 0x7f0c0368;
        public static final int lsticket_purchase_complete_fragment = 0x7f0c0369;
        public static final int lsticket_purchase_complete_toolbar = 0x7f0c036a;
        public static final int main_menu_v2_activity = 0x7f0c036b;
        public static final int main_menu_v2_row_item = 0x7f0c036c;
        public static final int main_menu_v2_section_footer = 0x7f0c036d;
        public static final int main_menu_v2_section_header = 0x7f0c036e;
        public static final int malls_deatil_page = 0x7f0c036f;
        public static final int malls_main_page = 0x7f0c0370;
        public static final int malls_main_page_cell = 0x7f0c0371;
        public static final int mc_activity_bpcr = 0x7f0c0372;
        public static final int mc_activity_bpcrh = 0x7f0c0373;
        public static final int mc_activity_bph = 0x7f0c0374;
        public static final int mc_activity_city_saver_registration_history = 0x7f0c0375;
        public static final int mc_activity_csr = 0x7f0c0376;
        public static final int mc_activity_edit_profile = 0x7f0c0377;
        public static final int mc_activity_gift_cart = 0x7f0c0378;
        public static final int mc_activity_gift_redemption = 0x7f0c0379;
        public static final int mc_activity_home = 0x7f0c037a;
        public static final int mc_activity_login = 0x7f0c037b;
        public static final int mc_activity_more = 0x7f0c037c;
        public static final int mc_activity_push_setting = 0x7f0c037d;
        public static final int mc_activity_redemption = 0x7f0c037e;
        public static final int mc_activity_redemption_checkout = 0x7f0c037f;
        public static final int mc_activity_redemption_successful = 0x7f0c0380;
        public static final int mc_activity_registration = 0x7f0c0381;
        public static final int mc_activity_scan_qr_code = 0x7f0c0382;
        public static final int mc_activity_service_point = 0x7f0c0383;
        public static final int mc_activity_slide_up_activity = 0x7f0c0384;
        public static final int mc_activity_tnc = 0x7f0c0385;
        public static final int mc_activity_touch_id_setting = 0x7f0c0386;
        public static final int mc_bps_header = 0x7f0c0387;
        public static final int mc_cell_bonus_points_card_registration_history = 0x7f0c0388;
        public static final int mc_cell_bonus_points_history = 0x7f0c0389;
        public static final int mc_cell_promotion_item = 0x7f0c038a;
        public static final int mc_cell_promotion_list_item = 0x7f0c038b;
        public static final int mc_cell_redemption_checkout = 0x7f0c038c;
        public static final int mc_cell_redemption_history = 0x7f0c038d;
        public static final int mc_cell_redemption_history_header = 0x7f0c038e;
        public static final int mc_cell_successful_redemption = 0x7f0c038f;
        public static final int mc_city_saver_reg_history_cell = 0x7f0c0390;
        public static final int mc_city_saver_reg_history_cell_footer = 0x7f0c0391;
        public static final int mc_city_saver_reg_history_cell_header = 0x7f0c0392;
        public static final int mc_comingsoon_activity = 0x7f0c0393;
        public static final int mc_csr_filter_dropdown_spinner = 0x7f0c0394;
        public static final int mc_csr_item_cell = 0x7f0c0395;
        public static final int mc_csr_item_footer = 0x7f0c0396;
        public static final int mc_csr_item_header = 0x7f0c0397;
        public static final int mc_details_activity = 0x7f0c0398;
        public static final int mc_dialog_tnc = 0x7f0c0399;
        public static final int mc_dialog_touch_id_auth_2_v3 = 0x7f0c039a;
        public static final int mc_dialog_touch_id_result = 0x7f0c039b;
        public static final int mc_footer_redemption_checkout = 0x7f0c039c;
        public static final int mc_footer_successful_redemption = 0x7f0c039d;
        public static final int mc_fragment_bps = 0x7f0c039e;
        public static final int mc_fragment_edit_profile_use_of_data = 0x7f0c039f;
        public static final int mc_fragment_edit_profile_your_info = 0x7f0c03a0;
        public static final int mc_fragment_error_message = 0x7f0c03a1;
        public static final int mc_fragment_forget_pw = 0x7f0c03a2;
        public static final int mc_fragment_home = 0x7f0c03a3;
        public static final int mc_fragment_login = 0x7f0c03a4;
        public static final int mc_fragment_mcregistration_market = 0x7f0c03a5;
        public static final int mc_fragment_member_home = 0x7f0c03a6;
        public static final int mc_fragment_message = 0x7f0c03a7;
        public static final int mc_fragment_my_event_bps = 0x7f0c03a8;
        public static final int mc_fragment_privilege = 0x7f0c03a9;
        public static final int mc_fragment_registration_form = 0x7f0c03aa;
        public static final int mc_fragment_registration_thank_you = 0x7f0c03ab;
        public static final int mc_fragment_registration_tnc = 0x7f0c03ac;
        public static final int mc_gift_cart_cell = 0x7f0c03ad;
        public static final int mc_gift_cart_foother = 0x7f0c03ae;
        public static final int mc_gift_cart_header = 0x7f0c03af;
        public static final int mc_gift_redemption_cell = 0x7f0c03b0;
        public static final int mc_gift_redemption_footer = 0x7f0c03b1;
        public static final int mc_header_redemption_checkout = 0x7f0c03b2;
        public static final int mc_header_successful_redemption = 0x7f0c03b3;
        public static final int mc_redemption_history_activity = 0x7f0c03b4;
        public static final int mc_register_promo_content = 0x7f0c03b5;
        public static final int mc_registration_password_level = 0x7f0c03b6;
        public static final int mc_view_banner = 0x7f0c03b7;
        public static final int mc_view_cart = 0x7f0c03b8;
        public static final int mc_view_tnc = 0x7f0c03b9;
        public static final int mc_web_activity = 0x7f0c03ba;
        public static final int menu_item = 0x7f0c03bb;
        public static final int menu_tab = 0x7f0c03bc;
        public static final int mtr_setting_alighting_reminder = 0x7f0c03bd;
        public static final int mtr_setting_update_page = 0x7f0c03be;
        public static final int mtr_setting_update_page_cell = 0x7f0c03bf;
        public static final int mtr_station_list_cell = 0x7f0c03c0;
        public static final int mtr_station_list_mylocation = 0x7f0c03c1;
        public static final int mtr_web_view = 0x7f0c03c2;
        public static final int mtrshop_deatil_page = 0x7f0c03c3;
        public static final int mtrshop_main_view = 0x7f0c03c4;
        public static final int mtrshop_station_shoplist = 0x7f0c03c5;
        public static final int my_location__bookmark_success_popup = 0x7f0c03c6;
        public static final int next_train_alert_msg = 0x7f0c03c7;
        public static final int next_train_custom_tab = 0x7f0c03c8;
        public static final int next_train_custom_tab1 = 0x7f0c03c9;
        public static final int next_train_hr_station_detail_fragment_object = 0x7f0c03ca;
        public static final int next_train_hr_station_detail_page = 0x7f0c03cb;
        public static final int next_train_hr_station_detail_page1 = 0x7f0c03cc;
        public static final int next_train_lr_route_info = 0x7f0c03cd;
        public static final int next_train_lr_route_info_detail = 0x7f0c03ce;
        public static final int next_train_lr_route_info_detail_cell = 0x7f0c03cf;
        public static final int next_train_lr_search_dialog = 0x7f0c03d0;
        public static final int next_train_lr_station_detail_page = 0x7f0c03d1;
        public static final int next_train_lr_station_detail_page1 = 0x7f0c03d2;
        public static final int next_train_lr_station_detail_page_list_cell = 0x7f0c03d3;
        public static final int next_train_lr_station_detail_page_list_cell1 = 0x7f0c03d4;
        public static final int next_train_lr_station_detail_page_list_header = 0x7f0c03d5;
        public static final int next_train_lr_station_detail_page_list_header1 = 0x7f0c03d6;
        public static final int next_train_lr_trip_stop_item = 0x7f0c03d7;
        public static final int next_train_page = 0x7f0c03d8;
        public static final int next_train_page_map_view = 0x7f0c03d9;
        public static final int next_train_search_view = 0x7f0c03da;
        public static final int next_train_station_detail_page_list_remark = 0x7f0c03db;
        public static final int notification_media_action = 0x7f0c03dc;
        public static final int notification_media_cancel_action = 0x7f0c03dd;
        public static final int notification_template_big_media = 0x7f0c03de;
        public static final int notification_template_big_media_custom = 0x7f0c03df;
        public static final int notification_template_big_media_narrow = 0x7f0c03e0;
        public static final int notification_template_big_media_narrow_custom = 0x7f0c03e1;
        public static final int notification_template_lines_media = 0x7f0c03e2;
        public static final int notification_template_media = 0x7f0c03e3;
        public static final int notification_template_media_custom = 0x7f0c03e4;
        public static final int p2pjp_activity_barrier_free_hr = 0x7f0c03e5;
        public static final int p2pjp_activity_barrier_free_hr_detail = 0x7f0c03e6;
        public static final int p2pjp_activity_barrier_free_lr = 0x7f0c03e7;
        public static final int p2pjp_activity_fare = 0x7f0c03e8;
        public static final int p2pjp_activity_fare1 = 0x7f0c03e9;
        public static final int p2pjp_activity_fare_more_information_item = 0x7f0c03ea;
        public static final int p2pjp_activity_first_last_train_hr_page = 0x7f0c03eb;
        public static final int p2pjp_activity_first_last_train_hr_page1 = 0x7f0c03ec;
        public static final int p2pjp_activity_first_last_train_lr_page = 0x7f0c03ed;
        public static final int p2pjp_activity_first_last_train_lr_page_2 = 0x7f0c03ee;
        public static final int p2pjp_activity_hr_popup = 0x7f0c03ef;
        public static final int p2pjp_activity_hr_station_service_hours = 0x7f0c03f0;
        public static final int p2pjp_activity_hr_station_service_hours1 = 0x7f0c03f1;
        public static final int p2pjp_activity_line_info = 0x7f0c03f2;
        public static final int p2pjp_activity_main = 0x7f0c03f3;
        public static final int p2pjp_activity_route_complete = 0x7f0c03f4;
        public static final int p2pjp_activity_route_hr = 0x7f0c03f5;
        public static final int p2pjp_activity_route_lr = 0x7f0c03f6;
        public static final int p2pjp_activity_route_suggest = 0x7f0c03f7;
        public static final int p2pjp_activity_route_suggest1 = 0x7f0c03f8;
        public static final int p2pjp_cell_hr_service_hour_item = 0x7f0c03f9;
        public static final int p2pjp_cell_hr_service_hour_item1 = 0x7f0c03fa;
        public static final int p2pjp_cell_other_selection_now1 = 0x7f0c03fb;
        public static final int p2pjp_cell_route_complete_2stop = 0x7f0c03fc;
        public static final int p2pjp_cell_route_complete_2stop1 = 0x7f0c03fd;
        public static final int p2pjp_cell_route_complete_walk = 0x7f0c03fe;
        public static final int p2pjp_cell_route_complete_walk1 = 0x7f0c03ff;
        public static final int p2pjp_cell_route_hr_car_v3 = 0x7f0c0400;
        public static final int p2pjp_cell_route_hr_end_station_v3 = 0x7f0c0401;
        public static final int p2pjp_cell_route_hr_interchange_station = 0x7f0c0402;
        public static final int p2pjp_cell_route_hr_interchange_station_v3 = 0x7f0c0403;
        public static final int p2pjp_cell_route_hr_midway_station = 0x7f0c0404;
        public static final int p2pjp_cell_route_hr_midway_station_v3 = 0x7f0c0405;
        public static final int p2pjp_cell_route_hr_midway_top_station_v3 = 0x7f0c0406;
        public static final int p2pjp_cell_route_lr_interchange_box_line_marker = 0x7f0c0407;
        public static final int p2pjp_cell_route_lr_interchange_box_line_marker1 = 0x7f0c0408;
        public static final int p2pjp_cell_route_lr_interchange_route_line = 0x7f0c0409;
        public static final int p2pjp_cell_route_lr_interchange_route_line1 = 0x7f0c040a;
        public static final int p2pjp_cell_route_lr_interchange_station = 0x7f0c040b;
        public static final int p2pjp_cell_route_lr_interchange_station1 = 0x7f0c040c;
        public static final int p2pjp_cell_route_lr_midway_station = 0x7f0c040d;
        public static final int p2pjp_cell_route_lr_midway_station1 = 0x7f0c040e;
        public static final int p2pjp_cell_route_suggest_route = 0x7f0c040f;
        public static final int p2pjp_cell_route_suggest_route1 = 0x7f0c0410;
        public static final int p2pjp_cell_route_suggest_route_stop = 0x7f0c0411;
        public static final int p2pjp_cell_taxi_book_now = 0x7f0c0412;
        public static final int p2pjp_cell_taxi_journey_book_now = 0x7f0c0413;
        public static final int p2pjp_cell_taxi_journey_book_now1 = 0x7f0c0414;
        public static final int p2pjp_cell_taxi_promotion_book_now = 0x7f0c0415;
        public static final int p2pjp_cell_taxi_promotion_book_now1 = 0x7f0c0416;
        public static final int p2pjp_cell_taxi_suggestion_journey_book_now = 0x7f0c0417;
        public static final int p2pjp_cell_taxi_suggestion_journey_book_now1 = 0x7f0c0418;
        public static final int p2pjp_fragment_map_view = 0x7f0c0419;
        public static final int p2pjp_fragment_search_view = 0x7f0c041a;
        public static final int p2pjp_fragment_search_view1 = 0x7f0c041b;
        public static final int p2pjp_fragment_search_view_hr = 0x7f0c041c;
        public static final int p2pjp_origin_destination_view = 0x7f0c041d;
        public static final int p2pjp_sub_header_taxi_book_now = 0x7f0c041e;
        public static final int p2pjp_view_error_reload_overlay = 0x7f0c041f;
        public static final int p2pjp_view_fare_ael1 = 0x7f0c0420;
        public static final int p2pjp_view_fare_single_ticket = 0x7f0c0421;
        public static final int p2pjp_view_fare_standard1 = 0x7f0c0422;
        public static final int p2pjp_view_line_info_heavy_rail_line = 0x7f0c0423;
        public static final int p2pjp_view_line_info_light_rail_line = 0x7f0c0424;
        public static final int p2pjp_view_loading_overlay = 0x7f0c0425;
        public static final int p2pjp_view_map_view_actionbar = 0x7f0c0426;
        public static final int p2pjp_view_map_view_controls = 0x7f0c0427;
        public static final int p2pjp_view_map_view_tabbar = 0x7f0c0428;
        public static final int p2pjp_view_more_options = 0x7f0c0429;
        public static final int p2pjp_view_route_base_header = 0x7f0c042a;
        public static final int p2pjp_view_route_base_meta = 0x7f0c042b;
        public static final int p2pjp_view_route_base_meta1 = 0x7f0c042c;
        public static final int p2pjp_view_route_complete_footer = 0x7f0c042d;
        public static final int p2pjp_view_route_hr_exit_viewgroup = 0x7f0c042e;
        public static final int p2pjp_view_route_hr_exit_viewgroup1 = 0x7f0c042f;
        public static final int p2pjp_view_route_lr_tabbar1 = 0x7f0c0430;
        public static final int p2pjp_view_route_suggest_list_header = 0x7f0c0431;
        public static final int p2pjp_view_route_suggest_remark = 0x7f0c0432;
        public static final int p2pjp_view_search_view_actionbar = 0x7f0c0433;
        public static final int p2pjp_view_search_view_actionbar1 = 0x7f0c0434;
        public static final int p2pjp_view_search_view_browsing_tabbar = 0x7f0c0435;
        public static final int p2pjp_view_search_view_browsing_tabbar1 = 0x7f0c0436;
        public static final int p2pjp_view_search_view_browsing_tabbar2 = 0x7f0c0437;
        public static final int p2pjp_view_search_view_browsing_tabbar3 = 0x7f0c0438;
        public static final int p2pjp_view_search_view_debug_overlay = 0x7f0c0439;
        public static final int player_menu = 0x7f0c043a;
        public static final int pmp_activity_coupon_inbox = 0x7f0c043b;
        public static final int pmp_activity_data_update = 0x7f0c043c;
        public static final int pmp_activity_inapp_web_browser = 0x7f0c043d;
        public static final int pmp_activity_line_info = 0x7f0c043e;
        public static final int pmp_activity_lucky_draw = 0x7f0c043f;
        public static final int pmp_activity_main = 0x7f0c0440;
        public static final int pmp_activity_nav_poi_view = 0x7f0c0441;
        public static final int pmp_activity_tnc = 0x7f0c0442;
        public static final int pmp_bottom_holder_view = 0x7f0c0443;
        public static final int pmp_calibration_progress_bar = 0x7f0c0444;
        public static final int pmp_cell_poi = 0x7f0c0445;
        public static final int pmp_cell_poi_cat = 0x7f0c0446;
        public static final int pmp_cell_recent_search = 0x7f0c0447;
        public static final int pmp_cell_search = 0x7f0c0448;
        public static final int pmp_coupon_inbox_item = 0x7f0c0449;
        public static final int pmp_error_header = 0x7f0c044a;
        public static final int pmp_error_view = 0x7f0c044b;
        public static final int pmp_overlay_alert = 0x7f0c044c;
        public static final int pmp_path_info = 0x7f0c044d;
        public static final int pmp_proximity_view = 0x7f0c044e;
        public static final int pmp_quick_pick_item = 0x7f0c044f;
        public static final int pmp_sc_position = 0x7f0c0450;
        public static final int pmp_search_activity = 0x7f0c0451;
        public static final int pmp_search_category_cell_item = 0x7f0c0452;
        public static final int pmp_search_category_exit_landmark_cell_title = 0x7f0c0453;
        public static final int pmp_search_category_exit_row = 0x7f0c0454;
        public static final int pmp_search_category_platform_cell = 0x7f0c0455;
        public static final int pmp_search_category_station_cell = 0x7f0c0456;
        public static final int pmp_search_filter = 0x7f0c0457;
        public static final int pmp_search_overview = 0x7f0c0458;
        public static final int pmp_search_result_by_filter = 0x7f0c0459;
        public static final int pmp_share_location = 0x7f0c045a;
        public static final int pmp_share_location_cell_item = 0x7f0c045b;
        public static final int pmp_shop_facilities_activity = 0x7f0c045c;
        public static final int pmp_text_search_activity = 0x7f0c045d;
        public static final int pmp_tutorial_activity = 0x7f0c045e;
        public static final int pmp_tutorial_pager_item = 0x7f0c045f;
        public static final int poi_search_activity = 0x7f0c0460;
        public static final int ptn_cell_display_in_notification = 0x7f0c0461;
        public static final int ptn_setting_cell_frequency = 0x7f0c0462;
        public static final int ptn_setting_cell_receive = 0x7f0c0463;
        public static final int ptn_setting_cell_station = 0x7f0c0464;
        public static final int ptn_setting_cell_time_slot = 0x7f0c0465;
        public static final int purchase_ticket_page = 0x7f0c0466;
        public static final int recyclerview_footer_layout = 0x7f0c0467;
        public static final int report_problem = 0x7f0c0468;
        public static final int route_card = 0x7f0c0469;
        public static final int route_card_segment = 0x7f0c046a;
        public static final int rttp_view_alternative_route = 0x7f0c046b;
        public static final int rttp_view_alternative_route1 = 0x7f0c046c;
        public static final int rttp_view_alternative_route2 = 0x7f0c046d;
        public static final int rttp_view_last_train_route1 = 0x7f0c046e;
        public static final int rttp_view_promotional_news = 0x7f0c046f;
        public static final int rttp_view_route_line = 0x7f0c0470;
        public static final int rttp_view_route_line1 = 0x7f0c0471;
        public static final int rttp_view_traffic_news = 0x7f0c0472;
        public static final int rttp_view_traffic_news1 = 0x7f0c0473;
        public static final int serarch_recommend_item = 0x7f0c0474;
        public static final int service_hours_header_row = 0x7f0c0475;
        public static final int service_hours_header_row1 = 0x7f0c0476;
        public static final int service_hours_row = 0x7f0c0477;
        public static final int service_hours_row1 = 0x7f0c0478;
        public static final int sharing_layout = 0x7f0c0479;
        public static final int shops_malls_page = 0x7f0c047a;
        public static final int show_image_page = 0x7f0c047b;
        public static final int sublime_button_panel_layout = 0x7f0c047c;
        public static final int sublime_picker = 0x7f0c047d;
        public static final int system_map_section = 0x7f0c047e;
        public static final int tag_item = 0x7f0c047f;
        public static final int taxi_service_provider_dialog = 0x7f0c0480;
        public static final int ticket_inbox_detail_page = 0x7f0c0481;
        public static final int ticket_inbox_detail_pager_fragment = 0x7f0c0482;
        public static final int ticket_inbox_folder_cell = 0x7f0c0483;
        public static final int ticket_inbox_new_folder_dialog = 0x7f0c0484;
        public static final int ticket_inbox_page = 0x7f0c0485;
        public static final int ticket_inbox_select_folder_list_item = 0x7f0c0486;
        public static final int ticket_inbox_select_folder_page = 0x7f0c0487;
        public static final int ticket_inbox_ticket_list_empty_view = 0x7f0c0488;
        public static final int ticket_inbox_ticket_list_item = 0x7f0c0489;
        public static final int ticket_inbox_ticket_list_page = 0x7f0c048a;
        public static final int ticket_inbox_ticket_section_list_item = 0x7f0c048b;
        public static final int ticket_item_style = 0x7f0c048c;
        public static final int titlebar_mtr_module = 0x7f0c048d;
        public static final int tourist_info_main = 0x7f0c048e;
        public static final int tourist_info_web_view = 0x7f0c048f;
        public static final int traffic_news_main = 0x7f0c0490;
        public static final int traffic_news_pop_view = 0x7f0c0491;
        public static final int traffic_news_setting = 0x7f0c0492;
        public static final int traffic_news_setting_cell = 0x7f0c0493;
        public static final int v3_activity_account_cancellation = 0x7f0c0494;
        public static final int v3_activity_account_cancellation_result = 0x7f0c0495;
        public static final int v3_activity_alipay_detail_page = 0x7f0c0496;
        public static final int v3_activity_all_tools = 0x7f0c0497;
        public static final int v3_activity_back_ttp = 0x7f0c0498;
        public static final int v3_activity_book_marks = 0x7f0c0499;
        public static final int v3_activity_bookmark_select_mtr_mall = 0x7f0c049a;
        public static final int v3_activity_change_password = 0x7f0c049b;
        public static final int v3_activity_city_saver = 0x7f0c049c;
        public static final int v3_activity_city_saver_buy = 0x7f0c049d;
        public static final int v3_activity_city_saver_detail = 0x7f0c049e;
        public static final int v3_activity_city_saver_detail_page = 0x7f0c049f;
        public static final int v3_activity_city_saver_detail_page_2 = 0x7f0c04a0;
        public static final int v3_activity_city_saver_link_oct_result = 0x7f0c04a1;
        public static final int v3_activity_city_saver_pay_result = 0x7f0c04a2;
        public static final int v3_activity_city_saver_payment = 0x7f0c04a3;
        public static final int v3_activity_confirm_collect_dialog = 0x7f0c04a4;
        public static final int v3_activity_contact_us = 0x7f0c04a5;
        public static final int v3_activity_counter_earn_dialog = 0x7f0c04a6;
        public static final int v3_activity_digital_coupon_detail = 0x7f0c04a7;
        public static final int v3_activity_earn_point_onboard = 0x7f0c04a8;
        public static final int v3_activity_earn_point_onboard_introduction = 0x7f0c04a9;
        public static final int v3_activity_evoucher_success = 0x7f0c04aa;
        public static final int v3_activity_evoucher_use_dialog = 0x7f0c04ab;
        public static final int v3_activity_exit_info = 0x7f0c04ac;
        public static final int v3_activity_exit_info_actionbar = 0x7f0c04ad;
        public static final int v3_activity_exit_info_map = 0x7f0c04ae;
        public static final int v3_activity_exit_info_search = 0x7f0c04af;
        public static final int v3_activity_exit_info_station = 0x7f0c04b0;
        public static final int v3_activity_forget_password = 0x7f0c04b1;
        public static final int v3_activity_free_ticket_detail_page = 0x7f0c04b2;
        public static final int v3_activity_gift_list = 0x7f0c04b3;
        public static final int v3_activity_instant_win_detail = 0x7f0c04b4;
        public static final int v3_activity_instantwin_list = 0x7f0c04b5;
        public static final int v3_activity_latest_promotion = 0x7f0c04b6;
        public static final int v3_activity_linkup_success = 0x7f0c04b7;
        public static final int v3_activity_login = 0x7f0c04b8;
        public static final int v3_activity_ls_ticket_payment_completed = 0x7f0c04b9;
        public static final int v3_activity_ls_ticket_purchase = 0x7f0c04ba;
        public static final int v3_activity_ls_ticket_purchase_complete = 0x7f0c04bb;
        public static final int v3_activity_ls_ticket_purchase_webview = 0x7f0c04bc;
        public static final int v3_activity_ls_ticket_transaction_detail = 0x7f0c04bd;
        public static final int v3_activity_ls_transit_eta_fare = 0x7f0c04be;
        public static final int v3_activity_ls_transit_eta_gmb_time = 0x7f0c04bf;
        public static final int v3_activity_ls_transit_eta_more = 0x7f0c04c0;
        public static final int v3_activity_ls_transit_eta_route_detail = 0x7f0c04c1;
        public static final int v3_activity_ls_transit_eta_time = 0x7f0c04c2;
        public static final int v3_activity_main_facilities = 0x7f0c04c3;
        public static final int v3_activity_mapinfo = 0x7f0c04c4;
        public static final int v3_activity_menu = 0x7f0c04c5;
        public static final int v3_activity_mobile_verification = 0x7f0c04c6;
        public static final int v3_activity_mobile_verification_card = 0x7f0c04c7;
        public static final int v3_activity_mtr_mall_car_park_info = 0x7f0c04c8;
        public static final int v3_activity_mtr_mall_directory = 0x7f0c04c9;
        public static final int v3_activity_newsfeed_selected_station = 0x7f0c04ca;
        public static final int v3_activity_next_train = 0x7f0c04cb;
        public static final int v3_activity_normal_selected_mtr_mall = 0x7f0c04cc;
        public static final int v3_activity_pay_error = 0x7f0c04cd;
        public static final int v3_activity_pay_success = 0x7f0c04ce;
        public static final int v3_activity_pdf_view = 0x7f0c04cf;
        public static final int v3_activity_physical_gift_collect_now = 0x7f0c04d0;
        public static final int v3_activity_physical_gift_detail = 0x7f0c04d1;
        public static final int v3_activity_pic_detail = 0x7f0c04d2;
        public static final int v3_activity_privilege_promotion_detail = 0x7f0c04d3;
        public static final int v3_activity_privilege_promotion_redeem_by_qrcode = 0x7f0c04d4;
        public static final int v3_activity_profile_inbox_detail = 0x7f0c04d5;
        public static final int v3_activity_profile_invite_friends = 0x7f0c04d6;
        public static final int v3_activity_profile_point = 0x7f0c04d7;
        public static final int v3_activity_profile_point_detail = 0x7f0c04d8;
        public static final int v3_activity_profile_promotion_code = 0x7f0c04d9;
        public static final int v3_activity_purchase_ticket_complete = 0x7f0c04da;
        public static final int v3_activity_redeem_dialog = 0x7f0c04db;
        public static final int v3_activity_redeem_not_enough_point_dialog = 0x7f0c04dc;
        public static final int v3_activity_registration_completed = 0x7f0c04dd;
        public static final int v3_activity_reset_password = 0x7f0c04de;
        public static final int v3_activity_reward_scan_qrcode = 0x7f0c04df;
        public static final int v3_activity_reward_stamp = 0x7f0c04e0;
        public static final int v3_activity_reward_stamp_card_collect_success = 0x7f0c04e1;
        public static final int v3_activity_rewards_detail = 0x7f0c04e2;
        public static final int v3_activity_rewards_stamp_reward_confirm = 0x7f0c04e3;
        public static final int v3_activity_rewards_tabs = 0x7f0c04e4;
        public static final int v3_activity_route_detail = 0x7f0c04e5;
        public static final int v3_activity_saved_payment_token = 0x7f0c04e6;
        public static final int v3_activity_self_earn_form = 0x7f0c04e7;
        public static final int v3_activity_stamp_card_detail = 0x7f0c04e8;
        public static final int v3_activity_stamp_card_earn_dialog = 0x7f0c04e9;
        public static final int v3_activity_stamp_card_history = 0x7f0c04ea;
        public static final int v3_activity_stamp_card_history_detail = 0x7f0c04eb;
        public static final int v3_activity_stamp_card_redeem_reward = 0x7f0c04ec;
        public static final int v3_activity_station_selection = 0x7f0c04ed;
        public static final int v3_activity_station_shop_directory = 0x7f0c04ee;
        public static final int v3_activity_station_shop_home_page = 0x7f0c04ef;
        public static final int v3_activity_station_shop_select_station = 0x7f0c04f0;
        public static final int v3_activity_ticket_detail = 0x7f0c04f1;
        public static final int v3_activity_ticket_history = 0x7f0c04f2;
        public static final int v3_activity_tutorial_usage = 0x7f0c04f3;
        public static final int v3_activity_zalve_lor_ride_record = 0x7f0c04f4;
        public static final int v3_ael_tip = 0x7f0c04f5;
        public static final int v3_airport_express_hktaxi_main_page = 0x7f0c04f6;
        public static final int v3_alighting_reminder_fragment = 0x7f0c04f7;
        public static final int v3_alighting_reminder_in_app_push = 0x7f0c04f8;
        public static final int v3_alighting_top = 0x7f0c04f9;
        public static final int v3_alipay_detail_left_tab = 0x7f0c04fa;
        public static final int v3_alipay_detail_right_tab = 0x7f0c04fb;
        public static final int v3_banner_ad = 0x7f0c04fc;
        public static final int v3_banner_image = 0x7f0c04fd;
        public static final int v3_banner_video = 0x7f0c04fe;
        public static final int v3_barrie_top_item = 0x7f0c04ff;
        public static final int v3_bookmarks_popup_window_layout = 0x7f0c0500;
        public static final int v3_bottom_dialog_common = 0x7f0c0501;
        public static final int v3_call_phone_dialog = 0x7f0c0502;
        public static final int v3_car_park_service_dialog = 0x7f0c0503;
        public static final int v3_carpark_detail_first = 0x7f0c0504;
        public static final int v3_carpark_detail_first_item = 0x7f0c0505;
        public static final int v3_carpark_detail_normal = 0x7f0c0506;
        public static final int v3_carpark_detail_normal_item = 0x7f0c0507;
        public static final int v3_cell_bookmark_mtr_mall = 0x7f0c0508;
        public static final int v3_cell_city_saver_history_list_item = 0x7f0c0509;
        public static final int v3_cell_city_saver_list_item = 0x7f0c050a;
        public static final int v3_cell_common_hero_promotion = 0x7f0c050b;
        public static final int v3_cell_contack_us_mall_hot_line = 0x7f0c050c;
        public static final int v3_cell_contack_us_mall_hot_line_category = 0x7f0c050d;
        public static final int v3_cell_earn_point_onboard_tab = 0x7f0c050e;
        public static final int v3_cell_grid_function = 0x7f0c050f;
        public static final int v3_cell_grid_function1 = 0x7f0c0510;
        public static final int v3_cell_grid_square_function = 0x7f0c0511;
        public static final int v3_cell_hero_promotion = 0x7f0c0512;
        public static final int v3_cell_homepage_nearby_next_train = 0x7f0c0513;
        public static final int v3_cell_homepage_next_train_info = 0x7f0c0514;
        public static final int v3_cell_homepage_search_section_title = 0x7f0c0515;
        public static final int v3_cell_homepage_traffic_news = 0x7f0c0516;
        public static final int v3_cell_homepage_user_experience = 0x7f0c0517;
        public static final int v3_cell_hr_all_station_expandable_tip = 0x7f0c0518;
        public static final int v3_cell_hr_station = 0x7f0c0519;
        public static final int v3_cell_instant_win = 0x7f0c051a;
        public static final int v3_cell_instant_win_activity = 0x7f0c051b;
        public static final int v3_cell_instant_win_receipt_record = 0x7f0c051c;
        public static final int v3_cell_loyalty_homepage_item = 0x7f0c051d;
        public static final int v3_cell_lr_station = 0x7f0c051e;
        public static final int v3_cell_ls_ticket_list_content = 0x7f0c051f;
        public static final int v3_cell_ls_ticket_list_header = 0x7f0c0520;
        public static final int v3_cell_ls_ticket_transaction_item = 0x7f0c0521;
        public static final int v3_cell_mall_carpark_list_item = 0x7f0c0522;
        public static final int v3_cell_mall_select = 0x7f0c0523;
        public static final int v3_cell_mall_select_category = 0x7f0c0524;
        public static final int v3_cell_mall_shop_directory_category = 0x7f0c0525;
        public static final int v3_cell_mtr_line_legend = 0x7f0c0526;
        public static final int v3_cell_mtr_mall_car_park_info = 0x7f0c0527;
        public static final int v3_cell_mtr_mall_menu_tab = 0x7f0c0528;
        public static final int v3_cell_mtr_shop = 0x7f0c0529;
        public static final int v3_cell_newsfeed = 0x7f0c052a;
        public static final int v3_cell_newsfeed_video = 0x7f0c052b;
        public static final int v3_cell_offer_list_item = 0x7f0c052c;
        public static final int v3_cell_only_image = 0x7f0c052d;
        public static final int v3_cell_physical_gift_collect_now_header_qrcode = 0x7f0c052e;
        public static final int v3_cell_profile_inbox_list_item = 0x7f0c052f;
        public static final int v3_cell_profile_list_header = 0x7f0c0530;
        public static final int v3_cell_profile_point_list_item = 0x7f0c0531;
        public static final int v3_cell_promotion = 0x7f0c0532;
        public static final int v3_cell_promotion_horizontal = 0x7f0c0533;
        public static final int v3_cell_promotion_vertical = 0x7f0c0534;
        public static final int v3_cell_recommend_station = 0x7f0c0535;
        public static final int v3_cell_reward_group = 0x7f0c0536;
        public static final int v3_cell_rewards_wallet_entry = 0x7f0c0537;
        public static final int v3_cell_search_station_list_header = 0x7f0c0538;
        public static final int v3_cell_select_mtr_mall = 0x7f0c0539;
        public static final int v3_cell_select_mtr_mall_category = 0x7f0c053a;
        public static final int v3_cell_self_earn_select = 0x7f0c053b;
        public static final int v3_cell_self_earn_select_header = 0x7f0c053c;
        public static final int v3_cell_station_newsfeed = 0x7f0c053d;
        public static final int v3_cell_ticket_alert_banner = 0x7f0c053e;
        public static final int v3_cell_ticket_alert_top_banner = 0x7f0c053f;
        public static final int v3_cell_ticket_history_list_item = 0x7f0c0540;
        public static final int v3_cell_ticket_purchase_jpath_walk_interchaneg_banner = 0x7f0c0541;
        public static final int v3_city_saver_detail_left = 0x7f0c0542;
        public static final int v3_city_saver_detail_right = 0x7f0c0543;
        public static final int v3_component_filter_nearby = 0x7f0c0544;
        public static final int v3_component_filter_search_input = 0x7f0c0545;
        public static final int v3_component_filter_search_result = 0x7f0c0546;
        public static final int v3_component_filter_sort_widget = 0x7f0c0547;
        public static final int v3_dialog_common = 0x7f0c0548;
        public static final int v3_dialog_gmb_time = 0x7f0c0549;
        public static final int v3_dialog_header = 0x7f0c054a;
        public static final int v3_dialog_hr_route_barrier_list = 0x7f0c054b;
        public static final int v3_dialog_hr_station_filter = 0x7f0c054c;
        public static final int v3_dialog_instant_win_animation = 0x7f0c054d;
        public static final int v3_dialog_mall_select = 0x7f0c054e;
        public static final int v3_dialog_mall_shop_directory_filter = 0x7f0c054f;
        public static final int v3_dialog_mtr_loading = 0x7f0c0550;
        public static final int v3_dialog_route_time_info = 0x7f0c0551;
        public static final int v3_dialog_self_earn_upload_receipt = 0x7f0c0552;
        public static final int v3_dialog_setting_frequently_mall = 0x7f0c0553;
        public static final int v3_dialog_sub_category = 0x7f0c0554;
        public static final int v3_dialog_subcategory_filter = 0x7f0c0555;
        public static final int v3_dialog_ticket_purchase = 0x7f0c0556;
        public static final int v3_earn_point_member_qr_code_dialog = 0x7f0c0557;
        public static final int v3_earn_point_onboard_function_tag = 0x7f0c0558;
        public static final int v3_empty_loadmore_view = 0x7f0c0559;
        public static final int v3_exit_fragment = 0x7f0c055a;
        public static final int v3_exit_landmark_fragment = 0x7f0c055b;
        public static final int v3_facilities_cell = 0x7f0c055c;
        public static final int v3_facilities_cell_content = 0x7f0c055d;
        public static final int v3_facilities_detail_page = 0x7f0c055e;
        public static final int v3_facilities_detail_page_cell = 0x7f0c055f;
        public static final int v3_facilities_station_list = 0x7f0c0560;
        public static final int v3_fare_more_item = 0x7f0c0561;
        public static final int v3_fare_single_ael = 0x7f0c0562;
        public static final int v3_fare_single_hr = 0x7f0c0563;
        public static final int v3_fare_single_lr = 0x7f0c0564;
        public static final int v3_fare_tabbar = 0x7f0c0565;
        public static final int v3_fast_exit_car_current_info = 0x7f0c0566;
        public static final int v3_fids_facility_banner = 0x7f0c0567;
        public static final int v3_first_last_train_line_row = 0x7f0c0568;
        public static final int v3_first_last_train_lr_page = 0x7f0c0569;
        public static final int v3_first_last_train_route_row = 0x7f0c056a;
        public static final int v3_fragment_app_or_loyalty_tnc = 0x7f0c056b;
        public static final int v3_fragment_carpark_detail_fee = 0x7f0c056c;
        public static final int v3_fragment_contact_us_general_tab = 0x7f0c056d;
        public static final int v3_fragment_contact_us_mall_tab = 0x7f0c056e;
        public static final int v3_fragment_contact_us_station_tab = 0x7f0c056f;
        public static final int v3_fragment_edit_mobile_form = 0x7f0c0570;
        public static final int v3_fragment_edit_octopus_form = 0x7f0c0571;
        public static final int v3_fragment_edit_profile_form = 0x7f0c0572;
        public static final int v3_fragment_edit_profile_option = 0x7f0c0573;
        public static final int v3_fragment_fare_octopus = 0x7f0c0574;
        public static final int v3_fragment_fare_other = 0x7f0c0575;
        public static final int v3_fragment_fare_single_ride_ticket = 0x7f0c0576;
        public static final int v3_fragment_home_meun = 0x7f0c0577;
        public static final int v3_fragment_home_newsfeed = 0x7f0c0578;
        public static final int v3_fragment_home_promotion = 0x7f0c0579;
        public static final int v3_fragment_home_station_route_info = 0x7f0c057a;
        public static final int v3_fragment_homepage_mobility_card = 0x7f0c057b;
        public static final int v3_fragment_homepage_station_status = 0x7f0c057c;
        public static final int v3_fragment_homepage_tools = 0x7f0c057d;
        public static final int v3_fragment_in_app_home_tutorial = 0x7f0c057e;
        public static final int v3_fragment_in_app_trip_planner_tutorial = 0x7f0c057f;
        public static final int v3_fragment_in_app_welcome_page = 0x7f0c0580;
        public static final int v3_fragment_instant_win_change = 0x7f0c0581;
        public static final int v3_fragment_instant_win_list = 0x7f0c0582;
        public static final int v3_fragment_land_mark_map_content = 0x7f0c0583;
        public static final int v3_fragment_land_mark_map_content_exit_item = 0x7f0c0584;
        public static final int v3_fragment_latest_promotion_filter_list = 0x7f0c0585;
        public static final int v3_fragment_loyalty_home_card = 0x7f0c0586;
        public static final int v3_fragment_loyalty_home_item = 0x7f0c0587;
        public static final int v3_fragment_loyalty_membership_top_bar = 0x7f0c0588;
        public static final int v3_fragment_loyalty_meun = 0x7f0c0589;
        public static final int v3_fragment_ls_airport_express = 0x7f0c058a;
        public static final int v3_fragment_ls_monthly_pass = 0x7f0c058b;
        public static final int v3_fragment_ls_other_ticket = 0x7f0c058c;
        public static final int v3_fragment_ls_transit_eta_home = 0x7f0c058d;
        public static final int v3_fragment_ls_transit_eta_search = 0x7f0c058e;
        public static final int v3_fragment_ls_transit_eta_setting = 0x7f0c058f;
        public static final int v3_fragment_map_info = 0x7f0c0590;
        public static final int v3_fragment_map_info_line_content = 0x7f0c0591;
        public static final int v3_fragment_map_search_bookmark_item = 0x7f0c0592;
        public static final int v3_fragment_member_ship_top_bar = 0x7f0c0593;
        public static final int v3_fragment_mtr_mall_menu = 0x7f0c0594;
        public static final int v3_fragment_next_train_map = 0x7f0c0595;
        public static final int v3_fragment_next_train_station = 0x7f0c0596;
        public static final int v3_fragment_octopus_edit = 0x7f0c0597;
        public static final int v3_fragment_privilege_promotion_detail_with_campaign = 0x7f0c0598;
        public static final int v3_fragment_promotion_content_detail = 0x7f0c0599;
        public static final int v3_fragment_promotion_detail_with_campaign = 0x7f0c059a;
        public static final int v3_fragment_push_registration = 0x7f0c059b;
        public static final int v3_fragment_registration_form = 0x7f0c059c;
        public static final int v3_fragment_registration_join_now = 0x7f0c059d;
        public static final int v3_fragment_registration_step_1 = 0x7f0c059e;
        public static final int v3_fragment_registration_step_2 = 0x7f0c059f;
        public static final int v3_fragment_registration_step_3 = 0x7f0c05a0;
        public static final int v3_fragment_registration_step_4 = 0x7f0c05a1;
        public static final int v3_fragment_registration_step_5 = 0x7f0c05a2;
        public static final int v3_fragment_registration_step_6 = 0x7f0c05a3;
        public static final int v3_fragment_rewards_stamp_list = 0x7f0c05a4;
        public static final int v3_fragment_rewards_stamp_tab = 0x7f0c05a5;
        public static final int v3_fragment_rewards_wallet = 0x7f0c05a6;
        public static final int v3_fragment_rewards_wallet_tab = 0x7f0c05a7;
        public static final int v3_fragment_ride_menu_choose_content = 0x7f0c05a8;
        public static final int v3_fragment_ride_menu_choose_content_hr_item = 0x7f0c05a9;
        public static final int v3_fragment_ride_menu_choose_content_lr_item = 0x7f0c05aa;
        public static final int v3_fragment_ride_menu_live_content = 0x7f0c05ab;
        public static final int v3_fragment_ride_menu_top = 0x7f0c05ac;
        public static final int v3_fragment_ride_meun = 0x7f0c05ad;
        public static final int v3_fragment_ride_setting_top = 0x7f0c05ae;
        public static final int v3_fragment_search_bookmark = 0x7f0c05af;
        public static final int v3_fragment_search_history = 0x7f0c05b0;
        public static final int v3_fragment_self_earn_form_receipt = 0x7f0c05b1;
        public static final int v3_fragment_self_earn_form_summary = 0x7f0c05b2;
        public static final int v3_fragment_self_earn_form_use_photo = 0x7f0c05b3;
        public static final int v3_fragment_self_earn_select = 0x7f0c05b4;
        public static final int v3_fragment_shop_menu_bar = 0x7f0c05b5;
        public static final int v3_fragment_tnc = 0x7f0c05b6;
        public static final int v3_free_ticket_detail_right = 0x7f0c05b7;
        public static final int v3_free_ticket_left = 0x7f0c05b8;
        public static final int v3_google_ad_cell = 0x7f0c05b9;
        public static final int v3_hr_bottom_tabbar = 0x7f0c05ba;
        public static final int v3_hr_route_name = 0x7f0c05bb;
        public static final int v3_hr_route_time_info_bottom_dialog = 0x7f0c05bc;
        public static final int v3_instant_win_campaign_detail = 0x7f0c05bd;
        public static final int v3_item_alltools = 0x7f0c05be;
        public static final int v3_item_alltools_category = 0x7f0c05bf;
        public static final int v3_item_alltools_placeholder_bg = 0x7f0c05c0;
        public static final int v3_item_city_saver_item = 0x7f0c05c1;
        public static final int v3_item_collect_now_location_view = 0x7f0c05c2;
        public static final int v3_item_common_bottom_list = 0x7f0c05c3;
        public static final int v3_item_earn_point_function = 0x7f0c05c4;
        public static final int v3_item_earn_point_introduction = 0x7f0c05c5;
        public static final int v3_item_earn_point_more = 0x7f0c05c6;
        public static final int v3_item_earn_point_onboard_point_conversion = 0x7f0c05c7;
        public static final int v3_item_earn_point_onboard_shop = 0x7f0c05c8;
        public static final int v3_item_earn_point_ride_onboard_ride = 0x7f0c05c9;
        public static final int v3_item_facilities_station_line = 0x7f0c05ca;
        public static final int v3_item_fragment_homepage_tools = 0x7f0c05cb;
        public static final int v3_item_function_icon = 0x7f0c05cc;
        public static final int v3_item_homepage_banner_message = 0x7f0c05cd;
        public static final int v3_item_homepage_route_msg = 0x7f0c05ce;
        public static final int v3_item_homepage_upload_receipt = 0x7f0c05cf;
        public static final int v3_item_line = 0x7f0c05d0;
        public static final int v3_item_line_attracion = 0x7f0c05d1;
        public static final int v3_item_line_exit = 0x7f0c05d2;
        public static final int v3_item_link_oct_dialog = 0x7f0c05d3;
        public static final int v3_item_mobility_address = 0x7f0c05d4;
        public static final int v3_item_mobility_guild = 0x7f0c05d5;
        public static final int v3_item_mobility_next_bus = 0x7f0c05d6;
        public static final int v3_item_mobility_next_train = 0x7f0c05d7;
        public static final int v3_item_mobility_no_collection = 0x7f0c05d8;
        public static final int v3_item_mobility_no_home = 0x7f0c05d9;
        public static final int v3_item_mobility_no_office = 0x7f0c05da;
        public static final int v3_item_mobility_type = 0x7f0c05db;
        public static final int v3_item_monthly_pass = 0x7f0c05dc;
        public static final int v3_item_point_conversion_recycler_view = 0x7f0c05dd;
        public static final int v3_item_point_function_dialog = 0x7f0c05de;
        public static final int v3_item_promotion_sub_category = 0x7f0c05df;
        public static final int v3_item_rewards_stamp_detail_list_view = 0x7f0c05e0;
        public static final int v3_item_rewards_stamp_history_list_item = 0x7f0c05e1;
        public static final int v3_item_rewards_stamp_reward_list_item = 0x7f0c05e2;
        public static final int v3_item_rewards_stamp_view = 0x7f0c05e3;
        public static final int v3_item_rewards_wallet_view = 0x7f0c05e4;
        public static final int v3_item_sjqr_ticket_purchase_fragment_bottom = 0x7f0c05e5;
        public static final int v3_item_sjqr_ticket_purchase_fragment_main = 0x7f0c05e6;
        public static final int v3_item_sjqr_ticket_purchase_fragment_mask_pop = 0x7f0c05e7;
        public static final int v3_item_sjqr_ticket_purchase_fragment_slide = 0x7f0c05e8;
        public static final int v3_item_sjqr_ticket_purchase_journey_path = 0x7f0c05e9;
        public static final int v3_item_sjqr_ticket_purchase_route = 0x7f0c05ea;
        public static final int v3_item_station_carpark_row = 0x7f0c05eb;
        public static final int v3_item_station_line = 0x7f0c05ec;
        public static final int v3_item_station_vertical_line = 0x7f0c05ed;
        public static final int v3_item_subcategory_checkbox = 0x7f0c05ee;
        public static final int v3_item_ticket_purchase = 0x7f0c05ef;
        public static final int v3_item_ticket_transaction_detail_2 = 0x7f0c05f0;
        public static final int v3_item_ticket_transaction_header = 0x7f0c05f1;
        public static final int v3_item_welcome_tutorial = 0x7f0c05f2;
        public static final int v3_jp_googlemap_page = 0x7f0c05f3;
        public static final int v3_layout_action_bar = 0x7f0c05f4;
        public static final int v3_layout_aliting_diglog = 0x7f0c05f5;
        public static final int v3_layout_alltools_title = 0x7f0c05f6;
        public static final int v3_layout_bookmarks_title = 0x7f0c05f7;
        public static final int v3_layout_bottom_button = 0x7f0c05f8;
        public static final int v3_layout_filter_button = 0x7f0c05f9;
        public static final int v3_layout_free_ticket_app_bar = 0x7f0c05fa;
        public static final int v3_layout_free_ticket_page_header = 0x7f0c05fb;
        public static final int v3_layout_homepage_mobility_card_nearby_station_info = 0x7f0c05fc;
        public static final int v3_layout_homepage_mobility_card_suggest_route = 0x7f0c05fd;
        public static final int v3_layout_homepage_user_experience_info = 0x7f0c05fe;
        public static final int v3_layout_ls_ticket_payment_completed_app_bar = 0x7f0c05ff;
        public static final int v3_layout_maker_distance = 0x7f0c0600;
        public static final int v3_layout_mtr_mall_car_park_info_fare = 0x7f0c0601;
        public static final int v3_layout_mtr_mall_menu_banner = 0x7f0c0602;
        public static final int v3_layout_mtr_toast = 0x7f0c0603;
        public static final int v3_layout_newsfeed_page = 0x7f0c0604;
        public static final int v3_layout_octopus_number_input = 0x7f0c0605;
        public static final int v3_layout_overlay_widget = 0x7f0c0606;
        public static final int v3_layout_rewards_tabs_header = 0x7f0c0607;
        public static final int v3_layout_self_earn_receipt_header = 0x7f0c0608;
        public static final int v3_layout_shop_menu_title = 0x7f0c0609;
        public static final int v3_layout_stamp_card_detail_header = 0x7f0c060a;
        public static final int v3_layout_station_info_promotions = 0x7f0c060b;
        public static final int v3_layout_tnc_collapsible_section = 0x7f0c060c;
        public static final int v3_link_oct_bottom_dialog_fragment = 0x7f0c060d;
        public static final int v3_list_facilities_station_alphabet = 0x7f0c060e;
        public static final int v3_list_facilities_station_line = 0x7f0c060f;
        public static final int v3_lr_bottom_tabbar = 0x7f0c0610;
        public static final int v3_lr_from_to_map = 0x7f0c0611;
        public static final int v3_lr_next_train_cell = 0x7f0c0612;
        public static final int v3_lr_next_train_click_cell = 0x7f0c0613;
        public static final int v3_lr_route_result_root = 0x7f0c0614;
        public static final int v3_lr_station_cell_info = 0x7f0c0615;
        public static final int v3_lrticket_purchase_activity = 0x7f0c0616;
        public static final int v3_lslrticket_purchase_fragment = 0x7f0c0617;
        public static final int v3_lslrticket_purchase_search_fragment = 0x7f0c0618;
        public static final int v3_lslrticket_purchase_summary = 0x7f0c0619;
        public static final int v3_main = 0x7f0c061a;
        public static final int v3_malls_popup_window_layout = 0x7f0c061b;
        public static final int v3_next_bus_bus_dialog = 0x7f0c061c;
        public static final int v3_next_bus_fare_dialog = 0x7f0c061d;
        public static final int v3_next_bus_info_dialog = 0x7f0c061e;
        public static final int v3_next_bus_more = 0x7f0c061f;
        public static final int v3_next_bus_msg_bottom_dialog = 0x7f0c0620;
        public static final int v3_next_bus_msg_bottom_web_dialog = 0x7f0c0621;
        public static final int v3_next_bus_mtr_bus_dialog = 0x7f0c0622;
        public static final int v3_next_bus_remark = 0x7f0c0623;
        public static final int v3_p2pjp_cell_route_suggest_route_stop = 0x7f0c0624;
        public static final int v3_p2pjp_view_route_hr_barrier_free_menu = 0x7f0c0625;
        public static final int v3_point_conversion_bottom_dialog_fragment = 0x7f0c0626;
        public static final int v3_pop_from_to_select_3 = 0x7f0c0627;
        public static final int v3_pop_from_to_select_4 = 0x7f0c0628;
        public static final int v3_pop_header = 0x7f0c0629;
        public static final int v3_pop_line_hr_info_item = 0x7f0c062a;
        public static final int v3_pop_line_hr_info_more = 0x7f0c062b;
        public static final int v3_pop_line_info = 0x7f0c062c;
        public static final int v3_pop_line_lr_info_item = 0x7f0c062d;
        public static final int v3_pop_line_lr_info_more = 0x7f0c062e;
        public static final int v3_pop_ls_route_info_item = 0x7f0c062f;
        public static final int v3_popwindow_homepage_upload_receipt = 0x7f0c0630;
        public static final int v3_profile_octopus_empty_fragment = 0x7f0c0631;
        public static final int v3_profile_point_filter_month = 0x7f0c0632;
        public static final int v3_profile_point_filter_status = 0x7f0c0633;
        public static final int v3_promotion_head_list_item = 0x7f0c0634;
        public static final int v3_promotion_list_item = 0x7f0c0635;
        public static final int v3_refresh_bottom = 0x7f0c0636;
        public static final int v3_rewards_wallet_filter = 0x7f0c0637;
        public static final int v3_route_detail_hr = 0x7f0c0638;
        public static final int v3_route_detail_hr_map = 0x7f0c0639;
        public static final int v3_route_detail_lr = 0x7f0c063a;
        public static final int v3_route_detail_lr_map = 0x7f0c063b;
        public static final int v3_route_hr_actionbar = 0x7f0c063c;
        public static final int v3_route_lr_actionbar = 0x7f0c063d;
        public static final int v3_scan_qrcode_activity = 0x7f0c063e;
        public static final int v3_sheet_header = 0x7f0c063f;
        public static final int v3_station_popup_window_layout = 0x7f0c0640;
        public static final int v3_suggestion_other_transport_legend_bottom_dialog = 0x7f0c0641;
        public static final int v3_taxi_cell = 0x7f0c0642;
        public static final int v3_ticket_banner_bottom_dialog_fragment = 0x7f0c0643;
        public static final int v3_ticket_style_bottom_dialog_fragment = 0x7f0c0644;
        public static final int v3_ticket_tab_custom = 0x7f0c0645;
        public static final int v3_top_hr_lr_layout = 0x7f0c0646;
        public static final int v3_top_message_view = 0x7f0c0647;
        public static final int v3_tpqr_refund_pop_view = 0x7f0c0648;
        public static final int v3_traffic_news_pop_view = 0x7f0c0649;
        public static final int v3_transit_setting_cell = 0x7f0c064a;
        public static final int v3_upload_receipt_bottom_sheet_dialog = 0x7f0c064b;
        public static final int v3_view_coupon_collect = 0x7f0c064c;
        public static final int v3_view_earn_point_functions = 0x7f0c064d;
        public static final int v3_view_earn_point_loyalty_functions = 0x7f0c064e;
        public static final int v3_view_earn_point_mella_via = 0x7f0c064f;
        public static final int v3_view_earn_point_octopus_rewards = 0x7f0c0650;
        public static final int v3_view_earn_point_onboard = 0x7f0c0651;
        public static final int v3_view_earn_point_onboard_function = 0x7f0c0652;
        public static final int v3_view_earn_point_onboard_info = 0x7f0c0653;
        public static final int v3_view_earn_point_telnera = 0x7f0c0654;
        public static final int v3_view_edit_mobile_form_mobile = 0x7f0c0655;
        public static final int v3_view_edit_profile_form_account_info = 0x7f0c0656;
        public static final int v3_view_edit_profile_form_first_person = 0x7f0c0657;
        public static final int v3_view_edit_profile_form_language = 0x7f0c0658;
        public static final int v3_view_edit_profile_form_octopus_info = 0x7f0c0659;
        public static final int v3_view_edit_profile_form_second_person = 0x7f0c065a;
        public static final int v3_view_jp_alighting_reminder = 0x7f0c065b;
        public static final int v3_view_redemption_collect = 0x7f0c065c;
        public static final int v3_view_saved_payment_token_list_cell = 0x7f0c065d;
        public static final int v3_zalve_lor_app_bar = 0x7f0c065e;
        public static final int view_attraction_detail_hero = 0x7f0c065f;
        public static final int view_barrier_free_main_appbar = 0x7f0c0660;
        public static final int view_bs_exit = 0x7f0c0661;
        public static final int view_bs_first_exit = 0x7f0c0662;
        public static final int view_bs_from_poi_2 = 0x7f0c0663;
        public static final int view_bs_result_item = 0x7f0c0664;
        public static final int view_bs_to_poi_2 = 0x7f0c0665;
        public static final int view_bs_train_item = 0x7f0c0666;
        public static final int view_exit_info_appbar = 0x7f0c0667;
        public static final int view_facilities_main_appbar = 0x7f0c0668;
        public static final int view_gmap_info_window_frame = 0x7f0c0669;
        public static final int view_landmark_detail_hero = 0x7f0c066a;
        public static final int view_lr_ticket_detail = 0x7f0c066b;
        public static final int view_ls_appbar = 0x7f0c066c;
        public static final int view_ls_edit_mobile_form_mobile = 0x7f0c066d;
        public static final int view_ls_edit_profile_form_account_info = 0x7f0c066e;
        public static final int view_ls_edit_profile_form_first_person = 0x7f0c066f;
        public static final int view_ls_edit_profile_form_language = 0x7f0c0670;
        public static final int view_ls_edit_profile_form_octopus_edit = 0x7f0c0671;
        public static final int view_ls_edit_profile_form_octopus_info = 0x7f0c0672;
        public static final int view_ls_edit_profile_form_second_person = 0x7f0c0673;
        public static final int view_ls_edit_profile_form_third_person = 0x7f0c0674;
        public static final int view_ls_error_reload_overlay = 0x7f0c0675;
        public static final int view_ls_expandable_banner = 0x7f0c0676;
        public static final int view_ls_jetso_category_cell = 0x7f0c0677;
        public static final int view_ls_jetso_cell = 0x7f0c0678;
        public static final int view_ls_jetso_header = 0x7f0c0679;
        public static final int view_ls_jetso_list = 0x7f0c067a;
        public static final int view_ls_latest_promotion_cell = 0x7f0c067b;
        public static final int view_ls_latest_promotion_header = 0x7f0c067c;
        public static final int view_ls_mall_menu_header = 0x7f0c067d;
        public static final int view_ls_octopus_form = 0x7f0c067e;
        public static final int view_ls_point_conversion_form_header = 0x7f0c067f;
        public static final int view_ls_point_conversion_landing_info = 0x7f0c0680;
        public static final int view_ls_point_earning_ride_header = 0x7f0c0681;
        public static final int view_ls_point_earning_shopping_dining_header = 0x7f0c0682;
        public static final int view_ls_privilege_promotion_cell = 0x7f0c0683;
        public static final int view_ls_profile_allow_access = 0x7f0c0684;
        public static final int view_ls_profile_app_setting = 0x7f0c0685;
        public static final int view_ls_profile_invite = 0x7f0c0686;
        public static final int view_ls_profile_member_header = 0x7f0c0687;
        public static final int view_ls_profile_non_member_header = 0x7f0c0688;
        public static final int view_ls_profile_rail = 0x7f0c0689;
        public static final int view_ls_profile_tnc = 0x7f0c068a;
        public static final int view_ls_redemption_location = 0x7f0c068b;
        public static final int view_ls_registration_form_first_person = 0x7f0c068c;
        public static final int view_ls_registration_form_language = 0x7f0c068d;
        public static final int view_ls_registration_form_login_details = 0x7f0c068e;
        public static final int view_ls_saved_payment_token_list_cell = 0x7f0c068f;
        public static final int view_ls_self_earn_form_header = 0x7f0c0690;
        public static final int view_ls_self_earn_title_bar = 0x7f0c0691;
        public static final int view_ls_self_earn_tutorial_steps = 0x7f0c0692;
        public static final int view_ls_shop_menu_header = 0x7f0c0693;
        public static final int view_ls_snackbar = 0x7f0c0694;
        public static final int view_membership_top_bar = 0x7f0c0695;
        public static final int view_membership_top_bar_entry = 0x7f0c0696;
        public static final int view_mtr_tcm_embed_transit_code = 0x7f0c0697;
        public static final int view_news_feed_detail_page_ttp = 0x7f0c0698;
        public static final int view_station_carpark_electric = 0x7f0c0699;
        public static final int view_station_carpark_electric1 = 0x7f0c069a;
        public static final int view_station_carpark_fare_item = 0x7f0c069b;
        public static final int view_station_carpark_fare_subtitle_item = 0x7f0c069c;
        public static final int view_toggle = 0x7f0c069d;
        public static final int web_view_toolbar3 = 0x7f0c069e;
        public static final int wf_line_info_first_list_cell = 0x7f0c069f;
        public static final int wf_line_info_list_cell = 0x7f0c06a0;
        public static final int wf_line_info_sp_list_cell = 0x7f0c06a1;
    }
    public final static class string {
        public static final int ls_button_close_vi=2131822982;
        public static final int ls_button_delete_vi=2131822983;
        public static final int ls_button_edit_vi=2131822984;
        public static final int ls_button_filter_vi=2131822985;
        public static final int ls_button_help_vi=2131822986;
        public static final int ls_button_history_vi=2131822987;
        public static final int ls_button_return_home_vi=2131822988;
        public static final int ls_button_search_vi=2131822989;
        public static final int ls_button_title_confirm=2131822990;
        public static final int ls_button_title_got_it=2131822991;
        public static final int ls_button_title_next=2131822992;
        public static final int ls_button_tutorial_vi=2131822993;
        public static final int ls_button_undo_vi=2131822994;
        public static final int ls_button_view=2131822995;
        public static final int ls_button_zoom_vi=2131822996;
        public static final int ls_camera_back=2131822997;
        public static final int ls_camera_cancel=2131822998;
        public static final int ls_camera_choose_from_library=2131822999;
        public static final int ls_camera_retake=2131823000;
        public static final int ls_camera_take_photo=2131823001;
        public static final int ls_camera_upload=2131823002;
        public static final int ls_camera_user_photo=2131823003;
        public static final int ls_cannot_access_your_camera=2131823004;
        public static final int ls_cannot_access_your_camera_title=2131823005;
        public static final int ls_cannot_access_your_photo=2131823006;
        public static final int ls_cannot_access_your_photo_title=2131823007;
        public static final int ls_city_saver_add_more_card=2131823008;
        public static final int ls_city_saver_completed=2131823009;
        public static final int ls_city_saver_detail_city_no=2131823010;
        public static final int ls_city_saver_detail_no=2131823011;
        public static final int ls_city_saver_detail_purchase_date=2131823012;
        public static final int ls_city_saver_detail_registration_date=2131823013;
        public static final int ls_city_saver_detail_status=2131823014;
        public static final int ls_city_saver_earn_point_info=2131823015;
        public static final int ls_city_saver_enter_valid_number=2131823016;
        public static final int ls_city_saver_got_id=2131823017;
        public static final int ls_city_saver_pending=2131823018;
        public static final int ls_city_saver_quota_remian=2131823019;
        public static final int ls_city_saver_registration=2131823020;
        public static final int ls_city_saver_submit=2131823021;
        public static final int ls_city_saver_success=2131823022;
        public static final int ls_city_saver_success_info=2131823023;
        public static final int ls_city_saver_ticker_number_info=2131823024;
        public static final int ls_city_saver_title=2131823025;
        public static final int ls_city_saver_voided=2131823026;
        public static final int ls_collect_success_description=2131823027;
        public static final int ls_collectnow_collectlater_out_of_stock_in_all_locations=2131823028;
        public static final int ls_collectnow_congratulations_status=2131823029;
        public static final int ls_collectnow_header_congratulations=2131823030;
        public static final int ls_content_not_found=2131823031;
        public static final int ls_continue_to_use_app=2131823032;
        public static final int ls_default_badge_share_detail_message=2131823033;
        public static final int ls_default_badge_share_detail_title=2131823034;
        public static final int ls_details=2131823035;
        public static final int ls_earn_point_city_saver=2131823036;
        public static final int ls_earn_point_city_saver_registration_history=2131823037;
        public static final int ls_earn_point_city_saver_registration_history_node=2131823038;
        public static final int ls_earn_point_earn_reward_1_to_hk_1=2131823039;
        public static final int ls_earn_point_history=2131823040;
        public static final int ls_earn_point_octopus_rewards=2131823041;
        public static final int ls_earn_point_register_it_to_earn_points=2131823042;
        public static final int ls_earn_point_scan_mtr_code=2131823043;
        public static final int ls_earn_point_self_earn=2131823044;
        public static final int ls_earn_point_tab_point_conversion_desc=2131823045;
        public static final int ls_earn_point_tab_point_conversion_title=2131823046;
        public static final int ls_earn_point_tab_ride=2131823047;
        public static final int ls_earn_point_tab_ride_desc=2131823048;
        public static final int ls_earn_point_tab_ride_heading=2131823049;
        public static final int ls_earn_point_tab_shopping=2131823050;
        public static final int ls_earn_point_tab_shopping_desc=2131823051;
        public static final int ls_earn_point_tab_shopping_heading=2131823052;
        public static final int ls_earn_point_title=2131823053;
        public static final int ls_enter_a_valid_promotion_code=2131823054;
        public static final int ls_error_msg_adb2c_session_expires=2131823055;
        public static final int ls_error_msg_alipay_server_error=2131823056;
        public static final int ls_error_msg_cannot_decrypt_content=2131823057;
        public static final int ls_error_msg_http_code_not_200=2131823058;
        public static final int ls_error_msg_no_network=2131823059;
        public static final int ls_error_msg_no_referral_code=2131823060;
        public static final int ls_error_msg_request_timeout=2131823061;
        public static final int ls_error_msg_response_invalid=2131823062;
        public static final int ls_error_msg_session_invalid=2131823063;
        public static final int ls_error_msg_too_many_request_429=2131823064;
        public static final int ls_error_msg_unexpected_system_error=2131823065;
        public static final int ls_estore_error_mobile_revoke=2131823066;
        public static final int ls_estore_error_mobile_revoke_continue_shopping=2131823067;
        public static final int ls_estore_error_mobile_revoke_title=2131823068;
        public static final int ls_estore_error_mobile_revoke_update_mobile=2131823069;
        public static final int ls_estore_error_mobile_revoke_without_continue=2131823070;
        public static final int ls_exclusive_for_you=2131823071;
        public static final int ls_exit_search_box_vi=2131823072;
        public static final int ls_fare_tnc=2131823073;
        public static final int ls_gift_detail_tag_coming_soon=2131823074;
        public static final int ls_gift_detail_tag_limited_quota=2131823075;
        public static final int ls_gift_redemption_banner_content=2131823076;
        public static final int ls_go_to_redeem=2131823077;
        public static final int ls_goto_dl=2131823078;
        public static final int ls_goto_dl_payme_msg=2131823079;
        public static final int ls_goto_dl_payme_title=2131823080;
        public static final int ls_header_home_button_vi=2131823081;
        public static final int ls_header_latest_promotion=2131823082;
        public static final int ls_header_latest_promotion_vi=2131823083;
        public static final int ls_header_pull_to_refresh=2131823084;
        public static final int ls_header_refreshing=2131823085;
        public static final int ls_header_share_button_vi=2131823086;
        public static final int ls_home_banner_earned_badges=2131823087;
        public static final int ls_home_banner_earned_detail_button=2131823088;
        public static final int ls_home_banner_earned_one_badge=2131823089;
        public static final int ls_home_page_btn_customize=2131823090;
        public static final int ls_home_page_btn_customize_vi=2131823091;
        public static final int ls_item_video_cell_ad_title=2131823092;
        public static final int ls_label_fare_elderly=2131823093;
        public static final int ls_label_fare_elderly_joyyou=2131823094;
        public static final int ls_latest_promotion_privilege_exclusive=2131823095;
        public static final int ls_location_instant_badge_timeout=2131823096;
        public static final int ls_location_permission_dialog_context=2131823097;
        public static final int ls_location_permission_dialog_context_for_bl=2131823098;
        public static final int ls_location_permission_dialog_title=2131823099;
        public static final int ls_location_permission_error_dialog_msg=2131823100;
        public static final int ls_location_permission_error_instant_badge=2131823101;
        public static final int ls_location_permission_share=2131823102;
        public static final int ls_login_button=2131823103;
        public static final int ls_login_forgot_password=2131823104;
        public static final int ls_login_proceed=2131823105;
        public static final int ls_login_register_msg=2131823106;
        public static final int ls_login_register_title=2131823107;
        public static final int ls_login_title=2131823108;
        public static final int ls_mall_address_title=2131823109;
        public static final int ls_mall_car_park_available_title=2131823110;
        public static final int ls_mall_car_park_info_parking_fee_title=2131823111;
        public static final int ls_mall_car_park_info_tab=2131823112;
        public static final int ls_mall_car_park_promotion_detail_title=2131823113;
        public static final int ls_mall_car_park_promotion_tab=2131823114;
        public static final int ls_mall_car_park_reference_info=2131823115;
        public static final int ls_mall_car_park_title=2131823116;
        public static final int ls_mall_contact_title=2131823117;
        public static final int ls_mall_customer_service_hotline_title=2131823118;
        public static final int ls_mall_description_title=2131823119;
        public static final int ls_mall_find_us_title=2131823120;
        public static final int ls_mall_leasing_hotline_title=2131823121;
        public static final int ls_mall_like_btn=2131823122;
        public static final int ls_mall_offer=2131823123;
        public static final int ls_mall_offer_detail=2131823124;
        public static final int ls_mall_offer_detail_bookmark_btn=2131823125;
        public static final int ls_mall_opening_hours_title=2131823126;
        public static final int ls_mall_parking_goto_station_parking_msg=2131823127;
        public static final int ls_mall_privilege_title=2131823128;
        public static final int ls_mall_service_title=2131823129;
        public static final int ls_mall_station_title=2131823130;
        public static final int ls_malls_name_maritime=2131823131;
        public static final int ls_malls_name_paradise=2131823132;
        public static final int ls_malls_name_popcorn=2131823133;
        public static final int ls_malls_name_telford=2131823134;
        public static final int ls_menu_home=2131823135;
        public static final int ls_menu_home_all_apps=2131823136;
        public static final int ls_menu_home_earn_points=2131823137;
        public static final int ls_menu_home_for_you=2131823138;
        public static final int ls_menu_home_section_tools=2131823139;
        public static final int ls_menu_malls=2131823140;
        public static final int ls_menu_malls_header=2131823141;
        public static final int ls_menu_malls_section_apps=2131823142;
        public static final int ls_menu_malls_section_promotions=2131823143;
        public static final int ls_menu_profile=2131823144;
        public static final int ls_menu_profile_allow_access=2131823145;
        public static final int ls_menu_profile_allow_access_data_update=2131823146;
        public static final int ls_menu_profile_allow_access_notification=2131823147;
        public static final int ls_menu_profile_app_report_problem=2131823148;
        public static final int ls_menu_profile_button_log_in=2131823149;
        public static final int ls_menu_profile_button_log_out=2131823150;
        public static final int ls_menu_profile_cell_bookmark=2131823151;
        public static final int ls_menu_profile_cell_inbox=2131823152;
        public static final int ls_menu_profile_cell_transaction_history=2131823153;
        public static final int ls_menu_profile_cell_wallet=2131823154;
        public static final int ls_menu_profile_contact_us=2131823155;
        public static final int ls_menu_profile_general_setting=2131823156;
        public static final int ls_menu_profile_header_join_now=2131823157;
        public static final int ls_menu_profile_header_join_now_subtitle=2131823158;
        public static final int ls_menu_profile_header_talkback_edit_profile=2131823159;
        public static final int ls_menu_profile_in_app_tutorial=2131823160;
        public static final int ls_menu_profile_octopus_change_octopus_button=2131823161;
        public static final int ls_menu_profile_octopus_submit_button=2131823162;
        public static final int ls_menu_profile_pics=2131823163;
        public static final int ls_menu_profile_promotion=2131823164;
        public static final int ls_menu_profile_promotion_invite_friends=2131823165;
        public static final int ls_menu_profile_promotion_promotion_code=2131823166;
        public static final int ls_menu_profile_rail=2131823167;
        public static final int ls_menu_profile_rail_alighting_reminder=2131823168;
        public static final int ls_menu_profile_rail_my_location=2131823169;
        public static final int ls_menu_profile_select_mall_subtitle=2131823170;
        public static final int ls_menu_profile_select_mall_title=2131823171;
        public static final int ls_menu_profile_setting=2131823172;
        public static final int ls_menu_profile_setting_language=2131823173;
        public static final int ls_menu_profile_setting_mall_setting=2131823174;
        public static final int ls_menu_profile_setting_personal_setting=2131823175;
        public static final int ls_menu_profile_terms_of_use=2131823176;
        public static final int ls_menu_profile_vi=2131823177;
        public static final int ls_menu_qr_ticket=2131823178;
        public static final int ls_menu_ride=2131823179;
        public static final int ls_menu_ride_alighting=2131823180;
        public static final int ls_menu_ride_header=2131823181;
        public static final int ls_menu_ride_section_other_functions=2131823182;
        public static final int ls_menu_ride_section_promotions=2131823183;
        public static final int ls_menu_ride_section_real_time=2131823184;
        public static final int ls_menu_shops=2131823185;
        public static final int ls_menu_shops_header=2131823186;
        public static final int ls_menu_shops_section_categories=2131823187;
        public static final int ls_menu_shops_section_promotions=2131823188;
        public static final int ls_menu_shops_section_show_all=2131823189;
        public static final int ls_mobile_verification_code_sent=2131823190;
        public static final int ls_mobile_verification_code_sent_to=2131823191;
        public static final int ls_mobile_verification_max_reached=2131823192;
        public static final int ls_mobile_verification_resend_message=2131823193;
        public static final int ls_mobile_verification_resending=2131823194;
        public static final int ls_mobile_verification_send_again=2131823195;
        public static final int ls_mtr_application_tnc=2131823196;
        public static final int ls_mtr_membership_tnc=2131823197;
        public static final int ls_my_ticket=2131823198;
        public static final int ls_my_ticket_info_show_less=2131823199;
        public static final int ls_my_ticket_info_show_more=2131823200;
        public static final int ls_my_ticket_qr_card_content=2131823201;
        public static final int ls_my_ticket_qr_card_header=2131823202;
        public static final int ls_my_ticket_scan_for_entry=2131823203;
        public static final int ls_my_ticket_scan_for_exit=2131823204;
        public static final int ls_my_ticket_scan_for_exit_2=2131823205;
        public static final int ls_my_ticket_tutorial=2131823206;
        public static final int ls_news_feed_bottom_share_title=2131823207;
        public static final int ls_next_train_HR_station_detail_list_cell_arriving=2131823208;
        public static final int ls_next_train_HR_station_detail_list_cell_departing=2131823209;
        public static final int ls_next_train_HR_station_detail_list_cell_minute1=2131823210;
        public static final int ls_next_train_HR_station_detail_list_header=2131823211;
        public static final int ls_next_train_HR_station_detail_list_subheader1=2131823212;
        public static final int ls_next_train_HR_station_detail_list_subheader1_vi=2131823213;
        public static final int ls_next_train_HR_station_detail_list_subheader2=2131823214;
        public static final int ls_next_train_HR_station_detail_list_subheader3=2131823215;
        public static final int ls_next_train_LR_station_detail_info_content=2131823216;
        public static final int ls_next_train_LR_station_detail_info_green=2131823217;
        public static final int ls_next_train_LR_station_detail_info_orange=2131823218;
        public static final int ls_next_train_LR_station_detail_info_red=2131823219;
        public static final int ls_next_train_LR_station_detail_info_title=2131823220;
        public static final int ls_next_train_LR_station_detail_list_cell_minute=2131823221;
        public static final int ls_next_train_LR_station_detail_list_header=2131823222;
        public static final int ls_next_train_LR_station_detail_list_header1=2131823223;
        public static final int ls_next_train_LR_station_detail_list_header1_vi=2131823224;
        public static final int ls_next_train_LR_station_detail_list_header2=2131823225;
        public static final int ls_next_train_LR_station_detail_list_header2_vi=2131823226;
        public static final int ls_next_train_LR_station_detail_list_header_route=2131823227;
        public static final int ls_next_train_LR_station_detail_list_header_vi=2131823228;
        public static final int ls_next_train_LR_station_detail_list_subheader1=2131823229;
        public static final int ls_next_train_LR_station_detail_list_subheader1_vi=2131823230;
        public static final int ls_next_train_LR_station_detail_list_subheader2=2131823231;
        public static final int ls_next_train_LR_station_detail_list_subheader2_vi=2131823232;
        public static final int ls_next_train_LR_station_detail_list_subheader3=2131823233;
        public static final int ls_next_train_LR_station_detail_special=2131823234;
        public static final int ls_next_train_LR_station_detail_special_route=2131823235;
        public static final int ls_next_train_LR_station_detail_special_route_header_title=2131823236;
        public static final int ls_next_train_LR_station_detail_special_route_search_hint=2131823237;
        public static final int ls_next_train_LR_station_route_info_search_hint=2131823238;
        public static final int ls_next_train_LR_station_route_info_search_page_title=2131823239;
        public static final int ls_next_train_airport_express_exception_msg=2131823240;
        public static final int ls_next_train_map_view_btn_add_bookmark_vi=2131823241;
        public static final int ls_next_train_map_view_btn_info_vi=2131823242;
        public static final int ls_next_train_map_view_btn_remove_bookmark_vi=2131823243;
        public static final int ls_next_train_map_view_btn_return_home_vi=2131823244;
        public static final int ls_next_train_map_view_label_light_rail=2131823245;
        public static final int ls_next_train_map_view_label_mtr=2131823246;
        public static final int ls_next_train_map_view_search_hint_light_rail_stop=2131823247;
        public static final int ls_next_train_map_view_search_hint_mtr_station=2131823248;
        public static final int ls_next_train_map_view_select_station_reminder=2131823249;
        public static final int ls_next_train_map_view_tab_light_rail_stop=2131823250;
        public static final int ls_next_train_map_view_tab_mtr_station=2131823251;
        public static final int ls_next_train_map_view_tab_system_map=2131823252;
        public static final int ls_next_train_map_view_title=2131823253;
        public static final int ls_next_train_map_view_title_vi=2131823254;
        public static final int ls_next_train_menu_name=2131823255;
        public static final int ls_next_train_min=2131823256;
        public static final int ls_next_train_search_hint=2131823257;
        public static final int ls_next_train_search_view_title=2131823258;
        public static final int ls_next_train_station_detail_last_update=2131823259;
        public static final int ls_next_train_station_detail_last_update_vi=2131823260;
        public static final int ls_next_train_traffic_news_header=2131823261;
        public static final int ls_nsl_button_back=2131823262;
        public static final int ls_nsl_button_continue=2131823263;
        public static final int ls_nsl_button_exit=2131823264;
        public static final int ls_nsl_button_redeem_now=2131823265;
        public static final int ls_nsl_checkpoint_item_unvisited=2131823266;
        public static final int ls_nsl_checkpoint_item_visited=2131823267;
        public static final int ls_nsl_go_button=2131823268;
        public static final int ls_nsl_journey_finished_congratulations=2131823269;
        public static final int ls_nsl_journey_finished_desc=2131823270;
        public static final int ls_nsl_login_dialog_desc=2131823271;
        public static final int ls_nsl_not_in_admiralty=2131823272;
        public static final int ls_nsl_progress_view_completed=2131823273;
        public static final int ls_nsl_progress_view_desc=2131823274;
        public static final int ls_nsl_promotion_detail=2131823275;
        public static final int ls_nsl_promotion_period=2131823276;
        public static final int ls_nsl_route_overview=2131823277;
        public static final int ls_nsl_tnc=2131823278;
        public static final int ls_nsl_visited_all_checkpoints=2131823279;
        public static final int ls_offers_bookmark_off_vi=2131823280;
        public static final int ls_offers_bookmark_on_vi=2131823281;
        public static final int ls_offers_share_vi=2131823282;
        public static final int ls_password_restraint_condition=2131823283;
        public static final int ls_password_restraint_length=2131823284;
        public static final int ls_password_restraint_lowercase=2131823285;
        public static final int ls_password_restraint_special_character=2131823286;
        public static final int ls_password_restraint_uppercase=2131823287;
        public static final int ls_password_strength=2131823288;
        public static final int ls_password_strength_Week=2131823289;
        public static final int ls_password_strength_strong=2131823290;
        public static final int ls_photo_view=2131823291;
        public static final int ls_please_fill_all_missing_item=2131823292;
        public static final int ls_please_select_item=2131823293;
        public static final int ls_point_expire_tip=2131823294;
        public static final int ls_post_notification_dialog_context=2131823295;
        public static final int ls_post_notification_permission_dialog_title=2131823296;
        public static final int ls_preferred_language_for_communication=2131823297;
        public static final int ls_privacy_policy=2131823298;
        public static final int ls_privilege_used=2131823299;
        public static final int ls_privileges_out_of_quota_btn=2131823300;
        public static final int ls_privileges_out_of_quota_dialog_btn=2131823301;
        public static final int ls_privileges_out_of_quota_dialog_period=2131823302;
        public static final int ls_privileges_out_of_quota_dialog_title=2131823303;
        public static final int ls_pro_promotion_code_points_earned=2131823304;
        public static final int ls_pro_promotion_code_reward_earned=2131823305;
        public static final int ls_pro_select_status=2131823306;
        public static final int ls_profile_attached_photo=2131823307;
        public static final int ls_profile_bookmark_cancel=2131823308;
        public static final int ls_profile_bookmark_cancel_vi=2131823309;
        public static final int ls_profile_bookmark_share=2131823310;
        public static final int ls_profile_bookmark_share_vi=2131823311;
        public static final int ls_profile_filters=2131823312;
        public static final int ls_profile_invite_friend=2131823313;
        public static final int ls_profile_invite_friend_redemption_period=2131823314;
        public static final int ls_profile_invite_friend_send_invitation_btn=2131823315;
        public static final int ls_profile_invite_friend_share_invite_code=2131823316;
        public static final int ls_profile_invite_friend_share_invite_code_info=2131823317;
        public static final int ls_profile_invite_friend_your_invite_code=2131823318;
        public static final int ls_profile_invited=2131823319;
        public static final int ls_profile_point_accepted=2131823320;
        public static final int ls_profile_point_ajustment=2131823321;
        public static final int ls_profile_point_balance=2131823322;
        public static final int ls_profile_point_bonus=2131823323;
        public static final int ls_profile_point_declined=2131823324;
        public static final int ls_profile_point_declined_and_allow=2131823325;
        public static final int ls_profile_point_hk=2131823326;
        public static final int ls_profile_point_pending=2131823327;
        public static final int ls_profile_point_point=2131823328;
        public static final int ls_profile_point_receipt_date=2131823329;
        public static final int ls_profile_point_receipt_no=2131823330;
        public static final int ls_profile_point_remark=2131823331;
        public static final int ls_profile_point_shop=2131823332;
        public static final int ls_profile_point_spending_amount=2131823333;
        public static final int ls_profile_point_submission_date=2131823334;
        public static final int ls_rd_redemption_title=2131823335;
        public static final int ls_rd_status_title=2131823336;
        public static final int ls_register_disclaimer=2131823337;
        public static final int ls_register_join=2131823338;
		public static final int talkback_mtr_shop_number=0x7f111617;
		public static final int talkback_mtr_shop_number_not_ava=0x7f111618;
		public static final int talkback_mtr_shop_operating_hours=0x7f111619;
		public static final int talkback_mtr_shop_operating_hours_not_ava=0x7f11161a;
		public static final int talkback_mtr_shop_operating_hours_to=0x7f11161b;
		public static final int talkback_mtr_shop_sort_by_alphabetically=0x7f11161c;
		public static final int talkback_mtr_shop_sort_by_categories=0x7f11161d;
		public static final int talkback_mtr_shop_sort_by_station=0x7f11161e;
		public static final int talkback_mtr_shop_station_toggle_not_selected=0x7f11161f;
		public static final int talkback_mtr_shop_station_toggle_selected=0x7f111620;
		public static final int talkback_mtr_shop_station_toggle_selected_by_alphabetically=0x7f111621;
		public static final int talkback_mtr_shop_station_toggle_selected_by_line=0x7f111622;
		public static final int talkback_mtr_shop_title=0x7f111623;
		public static final int talkback_mtr_shop_toggle_not_selected=0x7f111624;
		public static final int talkback_mtr_shop_toggle_selected=0x7f111625;
		public static final int talkback_mtr_shop_type=0x7f111626;
		public static final int talkback_mtr_shop_website=0x7f111627;
		public static final int talkback_mtr_shop_website_not_ava=0x7f111628;
		public static final int talkback_mtr_website=0x7f111629;
		public static final int talkback_mtr_welcome=0x7f11162a;
		public static final int talkback_mtrclub_bps_bottom=0x7f11162b;
		public static final int talkback_mtrclub_bps_bottom_selected=0x7f11162c;
		public static final int talkback_mtrclub_checkbox_not_check=0x7f11162d;
		public static final int talkback_mtrclub_close_button=0x7f11162e;
		public static final int talkback_mtrclub_event_bottom=0x7f11162f;
		public static final int talkback_mtrclub_event_bottom_selected=0x7f111630;
		public static final int talkback_mtrclub_fingerpring_check_box_checked=0x7f111631;
		public static final int talkback_mtrclub_fingerpring_check_box_not_checked=0x7f111632;
		public static final int talkback_mtrclub_forgot_password=0x7f111633;
		public static final int talkback_mtrclub_home_bottom=0x7f111634;
		public static final int talkback_mtrclub_home_bottom_selected=0x7f111635;
		public static final int talkback_mtrclub_join_us=0x7f111636;
		public static final int talkback_mtrclub_login=0x7f111637;
		public static final int talkback_mtrclub_login_heading=0x7f111638;
		public static final int talkback_mtrclub_login_page_forgot_pw=0x7f111639;
		public static final int talkback_mtrclub_login_page_login=0x7f11163a;
		public static final int talkback_mtrclub_member_exclusive_privileges_heading=0x7f11163b;
		public static final int talkback_mtrclub_member_home_member_page_more=0x7f11163c;
		public static final int talkback_mtrclub_member_home_return=0x7f11163d;
		public static final int talkback_mtrclub_member_more_back_btn=0x7f11163e;
		public static final int talkback_mtrclub_member_more_edit_octopus_info=0x7f11163f;
		public static final int talkback_mtrclub_member_more_edit_personal_profile_btn=0x7f111640;
		public static final int talkback_mtrclub_member_more_edit_personal_profile_page_enter_phone=0x7f111641;
		public static final int talkback_mtrclub_member_more_edit_personal_profile_page_heading=0x7f111642;
		public static final int talkback_mtrclub_member_more_edit_personal_profile_page_submit_btn=0x7f111643;
		public static final int talkback_mtrclub_member_more_hotline_btn=0x7f111644;
		public static final int talkback_mtrclub_member_more_logput_btn=0x7f111645;
		public static final int talkback_mtrclub_member_more_more_heading=0x7f111646;
		public static final int talkback_mtrclub_member_more_mtr_club_rules_btn=0x7f111647;
		public static final int talkback_mtrclub_member_more_personal_information_btn=0x7f111648;
		public static final int talkback_mtrclub_more=0x7f111649;
		public static final int talkback_mtrclub_opinion_bottom=0x7f11164a;
		public static final int talkback_mtrclub_opinion_bottom_selected=0x7f11164b;
		public static final int talkback_mtrclub_privileges_bottom=0x7f11164c;
		public static final int talkback_mtrclub_privileges_bottom_selected=0x7f11164d;
		public static final int talkback_mtrclub_registration_botton=0x7f11164e;
		public static final int talkback_mtrclub_registration_email=0x7f11164f;
		public static final int talkback_mtrclub_registration_givenname=0x7f111650;
		public static final int talkback_mtrclub_registration_language=0x7f111651;
		public static final int talkback_mtrclub_registration_mobilephone=0x7f111652;
		public static final int talkback_mtrclub_registration_octopus=0x7f111653;
		public static final int talkback_mtrclub_registration_page_heading=0x7f111654;
		public static final int talkback_mtrclub_registration_password=0x7f111655;
		public static final int talkback_mtrclub_registration_retype_password=0x7f111656;
		public static final int talkback_mtrclub_registration_salutation=0x7f111657;
		public static final int talkback_mtrclub_registration_selectbotton=0x7f111658;
		public static final int talkback_mtrclub_registration_surname=0x7f111659;
		public static final int talkback_mtrclub_registration_username=0x7f11165a;
		public static final int talkback_mtrclub_registration_verification_code=0x7f11165b;
		public static final int talkback_mtrclub_terms_of_use=0x7f11165c;
		public static final int talkback_mtrclub_terms_of_use_cancel_btn=0x7f11165d;
		public static final int talkback_mtrclub_terms_of_use_checkbox_not_check=0x7f11165e;
		public static final int talkback_mtrclub_terms_of_use_desp=0x7f11165f;
		public static final int talkback_mtrclub_terms_of_use_next_btn=0x7f111660;
		public static final int talkback_mtrclub_touch_id_login_btn=0x7f111661;
		public static final int talkback_mtrclub_touch_id_login_cancel_btn=0x7f111662;
		public static final int talkback_mtrclub_touch_id_login_ok_btn=0x7f111663;
		public static final int talkback_mtrclub_when_fingerprint_enable=0x7f111664;
		public static final int talkback_multi_car=0x7f111665;
		public static final int talkback_multi_car_no_please=0x7f111666;
		public static final int talkback_nearby_shuttle_enable_gps=0x7f111667;
		public static final int talkback_nearby_shuttle_gps_info=0x7f111668;
		public static final int talkback_nearby_shuttle_last_updated=0x7f111669;
		public static final int talkback_nearby_shuttle_real_time_bus_arriving=0x7f11166a;
		public static final int talkback_nearby_shuttle_real_time_bus_arriving_in=0x7f11166b;
		public static final int talkback_nearby_shuttle_real_time_bus_estimiated_arriving=0x7f11166c;
		public static final int talkback_nearby_shuttle_real_time_bus_scheduled=0x7f11166d;
		public static final int talkback_nearby_shuttle_real_time_special_notice=0x7f11166e;
		public static final int talkback_nearby_shuttle_special_notice=0x7f11166f;
		public static final int talkback_nearby_shuttle_special_notice_double_clicked=0x7f111670;
		public static final int talkback_nearby_shuttle_special_notice_special_arrangement=0x7f111671;
		public static final int talkback_nearby_shuttle_station=0x7f111672;
		public static final int talkback_nearby_station_of=0x7f111673;
		public static final int talkback_nearby_station_of_poi=0x7f111674;
		public static final int talkback_new_message=0x7f111675;
		public static final int talkback_newly_opened_shop=0x7f111676;
		public static final int talkback_newly_opened_shop_count=0x7f111677;
		public static final int talkback_notification_content=0x7f111678;
		public static final int talkback_notification_header=0x7f111679;
		public static final int talkback_option_notification_traffic_news=0x7f11167a;
		public static final int talkback_or=0x7f11167b;
		public static final int talkback_poi_nearby_station_exit=0x7f11167c;
		public static final int talkback_rail_line_info=0x7f11167d;
		public static final int talkback_report_a_problem_button=0x7f11167e;
		public static final int talkback_search=0x7f11167f;
		public static final int talkback_search_aes=0x7f111680;
		public static final int talkback_search_attraction=0x7f111681;
		public static final int talkback_search_clear=0x7f111682;
		public static final int talkback_search_field=0x7f111683;
		public static final int talkback_search_jp_add_bookmark_btn_add=0x7f111684;
		public static final int talkback_search_jp_add_bookmark_btn_remove=0x7f111685;
		public static final int talkback_search_poi_via_bs=0x7f111686;
		public static final int talkback_search_poi_via_exit=0x7f111687;
		public static final int talkback_search_poi_via_hr=0x7f111688;
		public static final int talkback_search_poi_via_lr=0x7f111689;
		public static final int talkback_selected_fingerprint=0x7f11168a;
		public static final int talkback_service_hours_first_last_train=0x7f11168b;
		public static final int talkback_service_hours_title=0x7f11168c;
		public static final int talkback_setting_contact_us_button=0x7f11168d;
		public static final int talkback_setting_mtr_club_notifation_button=0x7f11168e;
		public static final int talkback_setting_mtr_club_touch_id_button=0x7f11168f;
		public static final int talkback_setting_section_mtr_club_settings=0x7f111690;
		public static final int talkback_shop_search_box=0x7f111691;
		public static final int talkback_shop_station_list_sort_by_alphabetically=0x7f111692;
		public static final int talkback_shop_station_list_sort_by_station=0x7f111693;
		public static final int talkback_shop_station_sort_by_alphabetically=0x7f111694;
		public static final int talkback_shop_station_sort_by_categories=0x7f111695;
		public static final int talkback_shop_station_sort_by_line=0x7f111696;
		public static final int talkback_single_car=0x7f111697;
		public static final int talkback_single_car_no_please=0x7f111698;
		public static final int talkback_sort_by_alphabetically=0x7f111699;
		public static final int talkback_sort_by_line=0x7f11169a;
		public static final int talkback_sort_by_station=0x7f11169b;
		public static final int talkback_sort_currently=0x7f11169c;
		public static final int talkback_station=0x7f11169d;
		public static final int talkback_station_contact_toggle_sort_alphabetically=0x7f11169e;
		public static final int talkback_station_contact_toggle_sort_by_line=0x7f11169f;
		public static final int talkback_station_detail_barrier_free_facilities_button=0x7f1116a0;
		public static final int talkback_station_detail_exit_categories_dropdown=0x7f1116a1;
		public static final int talkback_station_detail_exit_info_button=0x7f1116a2;
		public static final int talkback_station_detail_map_button=0x7f1116a3;
		public static final int talkback_station_detail_mtr_shop_button=0x7f1116a4;
		public static final int talkback_station_detail_sort_alphabetically_to_line=0x7f1116a5;
		public static final int talkback_station_detail_sort_exit_to_alphabetically=0x7f1116a6;
		public static final int talkback_station_detail_station_facilities_button=0x7f1116a7;
		public static final int talkback_station_detail_title=0x7f1116a8;
		public static final int talkback_station_detail_title_include_station=0x7f1116a9;
		public static final int talkback_switch_off_btn=0x7f1116aa;
		public static final int talkback_switch_on_btn=0x7f1116ab;
		public static final int talkback_system_map=0x7f1116ac;
		public static final int talkback_take_the=0x7f1116ad;
		public static final int talkback_three_panel_Cancel_button=0x7f1116ae;
		public static final int talkback_three_panel_Chinese_button=0x7f1116af;
		public static final int talkback_three_panel_Data_update=0x7f1116b0;
		public static final int talkback_three_panel_English_button=0x7f1116b1;
		public static final int talkback_three_panel_From_station=0x7f1116b2;
		public static final int talkback_three_panel_History_btn=0x7f1116b3;
		public static final int talkback_three_panel_Menu_Warning=0x7f1116b4;
		public static final int talkback_three_panel_Menu_auto_download_Warning=0x7f1116b5;
		public static final int talkback_three_panel_Menu_btn=0x7f1116b6;
		public static final int talkback_three_panel_Menu_btn_back=0x7f1116b7;
		public static final int talkback_three_panel_Send_by_email=0x7f1116b8;
		public static final int talkback_three_panel_Share_to_Facebook=0x7f1116b9;
		public static final int talkback_three_panel_To_station=0x7f1116ba;
		public static final int talkback_three_panel_Version_MTR_Mobile=0x7f1116bb;
		public static final int talkback_three_panel_add_bookmark_button=0x7f1116bc;
		public static final int talkback_three_panel_airport_express_btn=0x7f1116bd;
		public static final int talkback_three_panel_auto_download_button=0x7f1116be;
		public static final int talkback_three_panel_available_update=0x7f1116bf;
		public static final int talkback_three_panel_barrier_free_btn=0x7f1116c0;
		public static final int talkback_three_panel_bookmark_button_selected=0x7f1116c1;
		public static final int talkback_three_panel_bookmark_button_unselected=0x7f1116c2;
		public static final int talkback_three_panel_check_box_checked=0x7f1116c3;
		public static final int talkback_three_panel_check_box_not_checked=0x7f1116c4;
		public static final int talkback_three_panel_contact_info_btn=0x7f1116c5;
		public static final int talkback_three_panel_data_update_button=0x7f1116c6;
		public static final int talkback_three_panel_delete_button=0x7f1116c7;
		public static final int talkback_three_panel_draggable_item=0x7f1116c8;
		public static final int talkback_three_panel_exit_info_btn=0x7f1116c9;
		public static final int talkback_three_panel_facebook=0x7f1116ca;
		public static final int talkback_three_panel_history_button_selected=0x7f1116cb;
		public static final int talkback_three_panel_history_button_unselected=0x7f1116cc;
		public static final int talkback_three_panel_history_date_search=0x7f1116cd;
		public static final int talkback_three_panel_history_exit_info=0x7f1116ce;
		public static final int talkback_three_panel_history_share_btn=0x7f1116cf;
		public static final int talkback_three_panel_home_button=0x7f1116d0;
		public static final int talkback_three_panel_home_title=0x7f1116d1;
		public static final int talkback_three_panel_in_app_tutorial_button=0x7f1116d2;
		public static final int talkback_three_panel_journey_planner_btn=0x7f1116d3;
		public static final int talkback_three_panel_language_button=0x7f1116d4;
		public static final int talkback_three_panel_login_button=0x7f1116d5;
		public static final int talkback_three_panel_logout_button=0x7f1116d6;
		public static final int talkback_three_panel_mtr_malls_btn=0x7f1116d7;
		public static final int talkback_three_panel_mtr_shops_btn=0x7f1116d8;
		public static final int talkback_three_panel_no_bookmark=0x7f1116d9;
		public static final int talkback_three_panel_no_histroy=0x7f1116da;
		public static final int talkback_three_panel_page_indicator_of=0x7f1116db;
		public static final int talkback_three_panel_page_indicator_page=0x7f1116dc;
		public static final int talkback_three_panel_personal_info_coll_statment_btn=0x7f1116dd;
		public static final int talkback_three_panel_push_notification_button=0x7f1116de;
		public static final int talkback_three_panel_remove_bookmark_button=0x7f1116df;
		public static final int talkback_three_panel_section_general_settings=0x7f1116e0;
		public static final int talkback_three_panel_setting=0x7f1116e1;
		public static final int talkback_three_panel_share_button=0x7f1116e2;
		public static final int talkback_three_panel_shopmall_btn=0x7f1116e3;
		public static final int talkback_three_panel_shopmall_btn_count=0x7f1116e4;
		public static final int talkback_three_panel_station_facilities_btn=0x7f1116e5;
		public static final int talkback_three_panel_term_of_use_button=0x7f1116e6;
		public static final int talkback_three_panel_ticket_purchase_btn=0x7f1116e7;
		public static final int talkback_three_panel_tourist_info_btn=0x7f1116e8;
		public static final int talkback_ticekt_inbox_folder=0x7f1116e9;
		public static final int talkback_ticekt_inbox_selected_folder=0x7f1116ea;
		public static final int talkback_ticket_detail_image=0x7f1116eb;
		public static final int talkback_ticket_folder_ticket_cell=0x7f1116ec;
		public static final int talkback_ticket_folder_ticket_cell_deselect=0x7f1116ed;
		public static final int talkback_ticket_folder_ticket_cell_select=0x7f1116ee;
		public static final int talkback_ticket_folder_ticket_cell_show_ticket=0x7f1116ef;
		public static final int talkback_ticket_inbox_cancel=0x7f1116f0;
		public static final int talkback_ticket_inbox_del_folder=0x7f1116f1;
		public static final int talkback_ticket_inbox_edit=0x7f1116f2;
		public static final int talkback_ticket_inbox_import=0x7f1116f3;
		public static final int talkback_ticket_inbox_new_folder=0x7f1116f4;
		public static final int talkback_ticket_inbox_rename_folder=0x7f1116f5;
		public static final int talkback_ticket_purchase_to_inbox=0x7f1116f6;
		public static final int talkback_ticket_purchase_to_inbox_unread=0x7f1116f7;
		public static final int talkback_title=0x7f1116f8;
		public static final int talkback_tnc_accept_btn=0x7f1116f9;
		public static final int talkback_tnc_decline_btn=0x7f1116fa;
		public static final int talkback_to_concourse=0x7f1116fb;
		public static final int talkback_to_platform=0x7f1116fc;
		public static final int talkback_tourist_info_home_button=0x7f1116fd;
		public static final int talkback_oblaLio_settingPage_all_line_selected=0x7f1116fe;
		public static final int talkback_oblaLio_settingPage_all_line_unselected=0x7f1116ff;
		public static final int talkback_oblaLio_settingPage_in_app_tutorial=0x7f111700;
		public static final int talkback_oblaLio_settingPage_title=0x7f111701;
		public static final int talkback_oblaLio_settingPage_traffic_news=0x7f111702;
		public static final int talkback_traffic_news_have_update_info=0x7f111703;
		public static final int talkback_unselected_fingerprint=0x7f111704;
		public static final int talkback_use_escalator=0x7f111705;
		public static final int talkback_use_escalator_stairs=0x7f111706;
		public static final int talkback_use_exit=0x7f111707;
		public static final int talkback_use_exit_enter=0x7f111708;
		public static final int talkback_use_lift=0x7f111709;
		public static final int talkback_use_stairs=0x7f11170a;
		public static final int talkback_use_the=0x7f11170b;
		public static final int talkback_view_map=0x7f11170c;
		public static final int talkback_view_map_disable=0x7f11170d;
		public static final int talkback_view_map_exit=0x7f11170e;
		public static final int talkback_walk_to_concourse=0x7f11170f;
		public static final int talkback_walk_to_platform=0x7f111710;
		public static final int talkback_walk_to_platform2=0x7f111711;
		public static final int talkbacktv_ContactInfo_remark=0x7f111712;
		public static final int taxi_service_provider_dialog_desc=0x7f111713;
		public static final int taxi_service_provider_dialog_nav_title=0x7f111714;
		public static final int tc=0x7f111715;
		public static final int temp_ticket_purchase_completed_content1=0x7f111717;
		public static final int temp_ticket_purchase_completed_header=0x7f111718;
		public static final int temp_ticket_purchase_completed_title=0x7f111719;
		public static final int testingText=0x7f11171a;
		public static final int testingText2=0x7f11171b;
		public static final int testingTextFrom=0x7f11171c;
		public static final int testingTextTo=0x7f11171d;
		public static final int text_checkbox_accept_tnc=0x7f11171e;
		public static final int text_or=0x7f11171f;
		public static final int ticket_city_saver_expand_expired_v2=0x7f111720;
		public static final int ticket_city_saver_expand_terminated=0x7f111721;
		public static final int ticket_city_saver_expand_void=0x7f111722;
		public static final int ticket_default_remark_eng_only=0x7f111723;
		public static final int ticket_detail_internal_usage=0x7f111724;
		public static final int ticket_detail_invoice_number=0x7f111725;
		public static final int ticket_detail_purchase_on=0x7f111726;
		public static final int ticket_expand_expired=0x7f111727;
		public static final int ticket_expand_expired_v2=0x7f111728;
		public static final int ticket_expand_terminated=0x7f111729;
		public static final int ticket_expand_void=0x7f11172a;
		public static final int ticket_inbox_date=0x7f11172b;
		public static final int ticket_inbox_default_folder=0x7f11172c;
		public static final int ticket_inbox_detail_date=0x7f11172d;
		public static final int ticket_inbox_detail_import_date=0x7f11172e;
		public static final int ticket_inbox_detail_ticketno=0x7f11172f;
		public static final int ticket_inbox_detail_usage=0x7f111730;
		public static final int ticket_inbox_import_success=0x7f111731;
		public static final int ticket_inbox_name_imported_ticket=0x7f111732;
		public static final int ticket_inbox_no_ticket=0x7f111733;
		public static final int ticket_inbox_section_list_header_month=0x7f111734;
		public static final int ticket_inbox_section_list_header_year=0x7f111735;
		public static final int ticket_inbox_select_page_import=0x7f111736;
		public static final int ticket_inbox_select_page_new=0x7f111737;
		public static final int ticket_linked_to_payment_source=0x7f111738;
		public static final int ticket_list_free_ticket_hint=0x7f111739;
		public static final int ticket_list_more_ticket=0x7f11173a;
		public static final int ticket_no_suffix=0x7f11173b;
		public static final int ticket_purchase_adult=0x7f11173c;
		public static final int ticket_purchase_adult_first_class=0x7f11173d;
		public static final int ticket_purchase_completed_btn1=0x7f11173e;
		public static final int ticket_purchase_completed_content2=0x7f11173f;
		public static final int ticket_purchase_concessionary=0x7f111740;
		public static final int ticket_purchase_concessionary_first_class=0x7f111741;
		public static final int ticket_purchase_has_existing_tickets=0x7f111742;
		public static final int ticket_purchase_has_max_tickets=0x7f111743;
		public static final int ticket_purchase_non_service_hour=0x7f111744;
		public static final int ticket_purchase_rac_station_not_available=0x7f111745;
		public static final int ticket_purchase_route_in_ael=0x7f111746;
		public static final int ticket_purchase_sjqr_search_from=0x7f111747;
		public static final int ticket_purchase_sjqr_search_hint=0x7f111748;
		public static final int ticket_purchase_sjqr_search_to=0x7f111749;
		public static final int ticket_purchase_status_active=0x7f11174a;
		public static final int ticket_purchase_status_expired=0x7f11174b;
		public static final int ticket_purchase_summary_banner_text=0x7f11174c;
		public static final int ticket_purchase_summary_header_title=0x7f11174d;
		public static final int ticket_purchase_webview_bar_title=0x7f11174e;
		public static final int ticket_ride_entry=0x7f11174f;
		public static final int ticket_ride_entry_station=0x7f111750;
		public static final int ticket_ride_entry_success=0x7f111751;
		public static final int ticket_ride_exit=0x7f111752;
		public static final int ticket_ride_exit_success=0x7f111753;
		public static final int ticket_route_single_journey=0x7f111754;
		public static final int ticket_select_ael_station=0x7f111755;
		public static final int ticket_state_terminated=0x7f111756;
		public static final int ticket_state_valid_until=0x7f111757;
		public static final int ticket_state_voided=0x7f111758;
		public static final int ticket_tutorial_message=0x7f111759;
		public static final int ticket_tutorial_title=0x7f11175a;
		public static final int ticket_type_qr_code_ticket=0x7f11175b;
		public static final int time_placeholder=0x7f11175c;
		public static final int timepicker_circle_radius_multiplier=0x7f11175d;
		public static final int timepicker_circle_radius_multiplier_24HourMode=0x7f11175e;
		public static final int timepicker_numbers_radius_multiplier_inner=0x7f11175f;
		public static final int timepicker_numbers_radius_multiplier_normal=0x7f111760;
		public static final int timepicker_numbers_radius_multiplier_outer=0x7f111761;
		public static final int timepicker_selection_radius_multiplier=0x7f111762;
		public static final int timepicker_text_size_multiplier_inner=0x7f111763;
		public static final int timepicker_text_size_multiplier_normal=0x7f111764;
		public static final int timepicker_text_size_multiplier_outer=0x7f111765;
		public static final int timepicker_transition_end_radius_multiplier=0x7f111766;
		public static final int timepicker_transition_mid_radius_multiplier=0x7f111767;
		public static final int title_activity_lslrticket_purchase_menu=0x7f111768;
		public static final int title_activity_traffic_news_main=0x7f111769;
		public static final int title_frequently_used_tools=0x7f11176a;
		public static final int title_go_to_transit_index_vi=0x7f11176b;
		public static final int title_go_to_transport_type_toolbar_vi=0x7f11176c;
		public static final int title_legend=0x7f11176d;
		public static final int title_mtr_bus_index=0x7f11176e;
		public static final int title_mtr_bus_index_vi=0x7f11176f;
		public static final int title_next_bus=0x7f111770;

        public static final int v3_register_receipts_summary_header = 0x7f111c51;
        public static final int v3_registration_button = 0x7f111c52;
        public static final int v3_registration_button_vi = 0x7f111c53;
        public static final int v3_registration_step1_email = 0x7f111c54;
        public static final int v3_registration_step1_email_confirm_btn = 0x7f111c55;
        public static final int v3_registration_step1_email_confirm_content = 0x7f111c56;
        public static final int v3_registration_step1_email_confirm_edit = 0x7f111c57;
        public static final int v3_registration_step1_email_confirm_title = 0x7f111c58;
        public static final int v3_registration_step1_email_hint = 0x7f111c59;
        public static final int v3_registration_step1_first_name_hint = 0x7f111c5a;
        public static final int v3_registration_step1_last_name_hint = 0x7f111c5b;
        public static final int v3_registration_step1_name = 0x7f111c5c;
        public static final int v3_registration_step1_title = 0x7f111c5d;
        public static final int v3_registration_step2_desc = 0x7f111c5e;
        public static final int v3_registration_step2_octopus = 0x7f111c5f;
        public static final int v3_registration_step2_octopus_link_btn = 0x7f111c60;
        public static final int v3_registration_step2_octopus_skip_content = 0x7f111c61;
        public static final int v3_registration_step2_octopus_skip_title = 0x7f111c62;
        public static final int v3_registration_step2_title = 0x7f111c63;
        public static final int v3_registration_step3_confirm_password_hint = 0x7f111c64;
        public static final int v3_registration_step3_password_hint = 0x7f111c65;
        public static final int v3_registration_step3_title = 0x7f111c66;
        public static final int v3_registration_step4_dob = 0x7f111c67;
        public static final int v3_registration_step4_dob_hint = 0x7f111c68;
        public static final int v3_registration_step4_language = 0x7f111c69;
        public static final int v3_registration_step4_refer_code = 0x7f111c6a;
        public static final int v3_registration_step4_title = 0x7f111c6b;
        public static final int v3_registration_step5_next_btn = 0x7f111c6c;
        public static final int v3_registration_step5_title = 0x7f111c6d;
        public static final int v3_registration_step6_phone_btn_submit = 0x7f111c6e;
        public static final int v3_registration_step6_phone_desc = 0x7f111c6f;
        public static final int v3_registration_step6_phone_hint = 0x7f111c70;
        public static final int v3_registration_step6_title = 0x7f111c71;
        public static final int v3_registration_tnc_desc = 0x7f111c72;
        public static final int v3_remaining_1_day = 0x7f111c73;
        public static final int v3_remaining_redemption_day = 0x7f111c74;
        public static final int v3_request_accurate_location_permission_title = 0x7f111c75;
        public static final int v3_request_accurate_location_permission_title1 = 0x7f111c76;
        public static final int v3_request_location_permission_content = 0x7f111c77;
        public static final int v3_request_location_permission_later_btn = 0x7f111c78;
        public static final int v3_request_location_permission_share_btn = 0x7f111c79;
        public static final int v3_request_location_permission_title = 0x7f111c7a;
        public static final int v3_reward_collection_period = 0x7f111c7b;
        public static final int v3_reward_detail_collect_description_dsk = 0x7f111c7c;
        public static final int v3_reward_detail_collect_dsk_scan = 0x7f111c7d;
        public static final int v3_reward_detail_collect_gift = 0x7f111c7e;
        public static final int v3_reward_detail_collect_gift1 = 0x7f111c7f;
        public static final int v3_reward_detail_collect_go_to_my_ticket = 0x7f111c80;
        public static final int v3_reward_detail_collect_sjqr_success_desc = 0x7f111c81;
        public static final int v3_reward_detail_collect_sjqr_success_title = 0x7f111c82;
        public static final int v3_reward_detail_collect_status_active = 0x7f111c83;
        public static final int v3_reward_detail_collect_status_cancelled = 0x7f111c84;
        public static final int v3_reward_detail_collect_status_expired = 0x7f111c85;
        public static final int v3_reward_detail_collect_status_redeemed = 0x7f111c86;
        public static final int v3_reward_detail_collect_status_used = 0x7f111c87;
        public static final int v3_reward_detail_complete_collection_btn = 0x7f111c88;
        public static final int v3_reward_detail_confirm_collect_btn = 0x7f111c89;
        public static final int v3_reward_detail_confirm_collect_title = 0x7f111c8a;
        public static final int v3_reward_detail_confirm_use_title = 0x7f111c8b;
        public static final int v3_reward_detail_coupon_amount_require_desc = 0x7f111c8c;
        public static final int v3_reward_detail_coupon_collect_code_description = 0x7f111c8d;
        public static final int v3_reward_detail_coupon_promo_code_desc = 0x7f111c8e;
        public static final int v3_reward_detail_coupon_reference_string = 0x7f111c8f;
        public static final int v3_reward_detail_coupon_scan_camera_desc = 0x7f111c90;
        public static final int v3_reward_detail_coupon_success_redeem_title = 0x7f111c91;
        public static final int v3_reward_detail_dynamic_coupon_confirm_btn_no = 0x7f111c92;
        public static final int v3_reward_detail_dynamic_coupon_confirm_description = 0x7f111c93;
        public static final int v3_reward_detail_dynamic_coupon_qrcode_description = 0x7f111c94;
        public static final int v3_reward_detail_egv_desc = 0x7f111c95;
        public static final int v3_reward_detail_egv_scan = 0x7f111c96;
        public static final int v3_reward_detail_expire_time = 0x7f111c97;
        public static final int v3_reward_detail_physical_gift_qr_code_desc = 0x7f111c98;
        public static final int v3_reward_detail_pre_collect_desc = 0x7f111c99;
        public static final int v3_reward_detail_redeem_octopus = 0x7f111c9a;
        public static final int v3_reward_detail_redeemed_location = 0x7f111c9b;
        public static final int v3_reward_detail_redeemed_qrcode_for_merchant = 0x7f111c9c;
        public static final int v3_reward_detail_redeemed_qrcode_reference = 0x7f111c9d;
        public static final int v3_reward_detail_redeemed_time = 0x7f111c9e;
        public static final int v3_reward_detail_redeemed_use_merchant = 0x7f111c9f;
        public static final int v3_reward_detail_redeemed_used_location = 0x7f111ca0;
        public static final int v3_reward_detail_redeemed_used_time = 0x7f111ca1;
        public static final int v3_reward_detail_scan = 0x7f111ca2;
        public static final int v3_reward_detail_sjqr_desc = 0x7f111ca3;
        public static final int v3_reward_gift_section_header = 0x7f111ca4;
        public static final int v3_reward_group_all = 0x7f111ca5;
        public static final int v3_reward_group_mall_default = 0x7f111ca6;
        public static final int v3_reward_group_mall_selected = 0x7f111ca7;
        public static final int v3_reward_no_reward_btn_redeem = 0x7f111ca8;
        public static final int v3_reward_non_member_desc = 0x7f111ca9;
        public static final int v3_reward_non_member_opt_1 = 0x7f111caa;
        public static final int v3_reward_non_member_opt_2 = 0x7f111cab;
        public static final int v3_reward_non_member_opt_3 = 0x7f111cac;
        public static final int v3_reward_non_member_opt_4 = 0x7f111cad;
        public static final int v3_reward_non_member_title = 0x7f111cae;
        public static final int v3_reward_redemption_period = 0x7f111caf;
        public static final int v3_rid_promotion_title = 0x7f111cb0;
        public static final int v3_ride_bookmarks_home = 0x7f111cb1;
        public static final int v3_ride_bookmarks_office = 0x7f111cb2;
        public static final int v3_ride_location_dialog_cancel = 0x7f111cb3;
        public static final int v3_ride_location_dialog_content = 0x7f111cb4;
        public static final int v3_ride_location_dialog_setting = 0x7f111cb5;
        public static final int v3_ride_location_dialog_title = 0x7f111cb6;
        public static final int v3_ride_lr_select = 0x7f111cb7;
        public static final int v3_ride_mtr_select = 0x7f111cb8;
        public static final int v3_ride_request_location_vi = 0x7f111cb9;
        public static final int v3_ride_share_location_vi = 0x7f111cba;
        public static final int v3_ride_xrl = 0x7f111cbb;
        public static final int v3_rl_first_last_remark = 0x7f111cbc;
        public static final int v3_route_time = 0x7f111cbd;
        public static final int v3_search = 0x7f111cbe;
        public static final int v3_search_all_no_result = 0x7f111cbf;
        public static final int v3_search_departure_time_local = 0x7f111cc0;
        public static final int v3_search_dining_shop_hint_txt = 0x7f111cc1;
        public static final int v3_search_history = 0x7f111cc2;
        public static final int v3_search_no_result = 0x7f111cc3;
        public static final int v3_search_no_result_next_bus = 0x7f111cc4;
        public static final int v3_search_result = 0x7f111cc5;
        public static final int v3_search_shop_hint_txt = 0x7f111cc6;
        public static final int v3_searching = 0x7f111cc7;
        public static final int v3_select_a_station = 0x7f111cc8;
        public static final int v3_select_date_between = 0x7f111cc9;
        public static final int v3_select_hr_station_hint = 0x7f111cca;
        public static final int v3_select_hr_station_title = 0x7f111ccb;
        public static final int v3_select_landmark = 0x7f111ccc;
        public static final int v3_select_mall_fragment_title = 0x7f111ccd;
        public static final int v3_select_mall_fragment_title_2 = 0x7f111cce;
        public static final int v3_select_mall_search_hint = 0x7f111ccf;
        public static final int v3_select_merchant_fragment_title = 0x7f111cd0;
        public static final int v3_select_merchant_search_hint = 0x7f111cd1;
        public static final int v3_select_shop_title = 0x7f111cd2;
        public static final int v3_select_station = 0x7f111cd3;
        public static final int v3_select_station_end = 0x7f111cd4;
        public static final int v3_select_station_fragment_title = 0x7f111cd5;
        public static final int v3_select_station_list = 0x7f111cd6;
        public static final int v3_select_station_search_hint = 0x7f111cd7;
        public static final int v3_select_station_sort_vi = 0x7f111cd8;
        public static final int v3_select_station_start = 0x7f111cd9;
        public static final int v3_select_station_tip = 0x7f111cda;
        public static final int v3_select_station_tip1 = 0x7f111cdb;
        public static final int v3_self_earn_no_bill_desc = 0x7f111cdc;
        public static final int v3_self_earn_no_bill_title = 0x7f111cdd;
        public static final int v3_self_earn_select_date = 0x7f111cde;
        public static final int v3_service_hours = 0x7f111cdf;
        public static final int v3_service_point_list_title = 0x7f111ce0;
        public static final int v3_service_point_station_list_header = 0x7f111ce1;
        public static final int v3_set_from_to_search_hint = 0x7f111ce2;
        public static final int v3_set_from_to_set_from = 0x7f111ce3;
        public static final int v3_set_from_to_set_to = 0x7f111ce4;
        public static final int v3_set_home = 0x7f111ce5;
        public static final int v3_set_office = 0x7f111ce6;
        public static final int v3_set_was_home = 0x7f111ce7;
        public static final int v3_set_was_office = 0x7f111ce8;
        public static final int v3_setting = 0x7f111ce9;
        public static final int v3_setting_add_ptn_from_station_input_hint = 0x7f111cea;
        public static final int v3_setting_add_ptn_setting_btn_add = 0x7f111ceb;
        public static final int v3_setting_add_ptn_station_title = 0x7f111cec;
        public static final int v3_setting_add_ptn_time_slot_end_time = 0x7f111ced;
        public static final int v3_setting_add_ptn_time_slot_msg = 0x7f111cee;
        public static final int v3_setting_add_ptn_time_slot_starts_time = 0x7f111cef;
        public static final int v3_setting_add_ptn_time_slot_title = 0x7f111cf0;
        public static final int v3_setting_add_ptn_title = 0x7f111cf1;
        public static final int v3_setting_add_ptn_to_station_input_hint = 0x7f111cf2;
        public static final int v3_setting_basic = 0x7f111cf3;
        public static final int v3_setting_book_trip_date = 0x7f111cf4;
        public static final int v3_setting_book_trip_date_friday = 0x7f111cf5;
        public static final int v3_setting_book_trip_date_monday = 0x7f111cf6;
        public static final int v3_setting_book_trip_date_saturday = 0x7f111cf7;
        public static final int v3_setting_book_trip_date_sunday = 0x7f111cf8;
        public static final int v3_setting_book_trip_date_thursday = 0x7f111cf9;
        public static final int v3_setting_book_trip_date_tuesday = 0x7f111cfa;
        public static final int v3_setting_book_trip_date_wednesday = 0x7f111cfb;
        public static final int v3_setting_book_trip_start_time_hint = 0x7f111cfc;
        public static final int v3_setting_book_trip_update_toast = 0x7f111cfd;
        public static final int v3_setting_change_fare_toast = 0x7f111cfe;
        public static final int v3_setting_change_lang_toast = 0x7f111cff;
        public static final int v3_setting_change_video_setting = 0x7f111d00;
        public static final int v3_setting_copy_device_id = 0x7f111d01;
        public static final int v3_setting_frequently_mall_bookmark_hint = 0x7f111d02;
        public static final int v3_setting_frequently_mall_title = 0x7f111d03;
        public static final int v3_setting_in_app_tutorial_home_title = 0x7f111d04;
        public static final int v3_setting_in_app_tutorial_ttp_title = 0x7f111d05;
        public static final int v3_setting_notification_traffic_news_title = 0x7f111d06;
        public static final int v3_setting_notify_permission_hint = 0x7f111d07;
        public static final int v3_setting_notify_update_toast = 0x7f111d08;
        public static final int v3_setting_ptn_btn_add = 0x7f111d09;
        public static final int v3_setting_ptn_line_msg = 0x7f111d0a;
        public static final int v3_setting_ptn_line_title = 0x7f111d0b;
        public static final int v3_setting_ptn_msg = 0x7f111d0c;
        public static final int v3_setting_ptn_title = 0x7f111d0d;
        public static final int v3_setting_save_notify_toast = 0x7f111d0e;
        public static final int v3_setting_select_mall_title = 0x7f111d0f;
        public static final int v3_setting_selected_station_input_hint = 0x7f111d10;
        public static final int v3_setting_selected_station_title_hint = 0x7f111d11;
        public static final int v3_setting_terms_of_use = 0x7f111d12;
        public static final int v3_setting_tnc_title = 0x7f111d13;
        public static final int v3_setting_to_selected_frequently_mall = 0x7f111d14;
        public static final int v3_share_location_tip = 0x7f111d15;
        public static final int v3_share_location_tip_sub = 0x7f111d16;
        public static final int v3_shop_menu_about_us = 0x7f111d17;
        public static final int v3_shop_menu_title = 0x7f111d18;
        public static final int v3_shopping = 0x7f111d19;
        public static final int v3_single_sjqr_terms_and_conditions = 0x7f111d1a;
        public static final int v3_sjqr_about_ticket_info = 0x7f111d1b;
        public static final int v3_sjqr_btn_next = 0x7f111d1c;
        public static final int v3_sjqr_button_back = 0x7f111d1d;
        public static final int v3_sjqr_ticket_detail_info = 0x7f111d1e;
        public static final int v3_sort_alphabetical = 0x7f111d1f;
        public static final int v3_sort_by_area = 0x7f111d20;
        public static final int v3_sort_by_end_soon = 0x7f111d21;
        public static final int v3_sort_by_exit = 0x7f111d22;
        public static final int v3_sort_by_line = 0x7f111d23;
        public static final int v3_sort_by_point_asc = 0x7f111d24;
        public static final int v3_sort_by_point_desc = 0x7f111d25;
        public static final int v3_sort_by_recommend = 0x7f111d26;
        public static final int v3_special_notice_escalator_title = 0x7f111d27;
        public static final int v3_special_notice_lift_title = 0x7f111d28;
        public static final int v3_special_notice_tab_all = 0x7f111d29;
        public static final int v3_special_notice_tab_escalator = 0x7f111d2a;
        public static final int v3_special_notice_tab_lift = 0x7f111d2b;
        public static final int v3_special_notice_tab_others = 0x7f111d2c;
        public static final int v3_stamp_card_date_period_between_1 = 0x7f111d2d;
        public static final int v3_stamp_card_detail_description = 0x7f111d2e;
        public static final int v3_stamp_card_detail_redeem = 0x7f111d2f;
        public static final int v3_stamp_card_detail_redeem_out_of_stock = 0x7f111d30;
        public static final int v3_stamp_card_detail_redeemed_description = 0x7f111d31;
        public static final int v3_stamp_card_detail_reward = 0x7f111d32;
        public static final int v3_stamp_card_detail_title = 0x7f111d33;
        public static final int v3_stamp_card_no_stamp = 0x7f111d34;
        public static final int v3_stamp_card_status_approved = 0x7f111d35;
        public static final int v3_stamp_card_status_void = 0x7f111d36;
        public static final int v3_stamp_card_success_confirm_btn_gift = 0x7f111d37;
        public static final int v3_stamp_card_tab_1 = 0x7f111d38;
        public static final int v3_stamp_card_tab_2 = 0x7f111d39;
        public static final int v3_stamp_card_title = 0x7f111d3a;
        public static final int v3_stamp_confirm_redeem_btn = 0x7f111d3b;
        public static final int v3_stamp_confirm_to_redeem = 0x7f111d3c;
        public static final int v3_stamp_earn_point_title = 0x7f111d3d;
        public static final int v3_stamp_earn_reward_btn_view = 0x7f111d3e;
        public static final int v3_stamp_earn_reward_desc = 0x7f111d3f;
        public static final int v3_stamp_earning_date = 0x7f111d40;
        public static final int v3_start_location = 0x7f111d41;
        public static final int v3_start_station = 0x7f111d42;
        public static final int v3_start_station1 = 0x7f111d43;
        public static final int v3_start_station_bf = 0x7f111d44;
        public static final int v3_station = 0x7f111d45;
        public static final int v3_station1 = 0x7f111d46;
        public static final int v3_station_bf_title = 0x7f111d47;
        public static final int v3_station_carpark_available = 0x7f111d48;
        public static final int v3_station_carpark_ev_total = 0x7f111d49;
        public static final int v3_station_carpark_total = 0x7f111d4a;
        public static final int v3_station_count_tip = 0x7f111d4b;
        public static final int v3_station_facilities = 0x7f111d4c;
        public static final int v3_station_fc_title = 0x7f111d4d;
        public static final int v3_station_info_buy_ael_ticket = 0x7f111d4e;
        public static final int v3_station_info_exit_info = 0x7f111d4f;
        public static final int v3_station_info_lr_tab_des = 0x7f111d50;
        public static final int v3_station_info_map = 0x7f111d51;
        public static final int v3_station_info_pop_select_from = 0x7f111d52;
        public static final int v3_station_info_pop_select_to = 0x7f111d53;
        public static final int v3_station_info_promotion_name = 0x7f111d54;
        public static final int v3_station_info_shop_more = 0x7f111d55;
        public static final int v3_station_info_shop_name = 0x7f111d56;
        public static final int v3_station_list_conjunction = 0x7f111d57;
        public static final int v3_station_list_separator = 0x7f111d58;
        public static final int v3_station_map_tip = 0x7f111d59;
        public static final int v3_station_map_tip_exit = 0x7f111d5a;
        public static final int v3_station_shop_accept_evouchers = 0x7f111d5b;
        public static final int v3_station_shop_accept_vouchers = 0x7f111d5c;
        public static final int v3_station_shop_all_station_txt = 0x7f111d5d;
        public static final int v3_station_shop_directory_all_title = 0x7f111d5e;
        public static final int v3_station_shop_directory_new_title = 0x7f111d5f;
        public static final int v3_station_shop_directory_title_suffix = 0x7f111d60;
        public static final int v3_station_shop_filter_voucher_accept = 0x7f111d61;
        public static final int v3_station_shop_select_station_input_hint = 0x7f111d62;
        public static final int v3_station_shop_title = 0x7f111d63;
        public static final int v3_status = 0x7f111d64;
        public static final int v3_status_filtered_num_1 = 0x7f111d65;
        public static final int v3_storage = 0x7f111d66;
        public static final int v3_storage_update = 0x7f111d67;
        public static final int v3_subcategory_filter_title = 0x7f111d68;
        public static final int v3_submission_date = 0x7f111d69;
        public static final int v3_system_location_disable_hint = 0x7f111d6a;
        public static final int v3_system_location_disable_hint_content = 0x7f111d6b;
        public static final int v3_tab_other = 0x7f111d6c;
        public static final int v3_taxi_hardcode_book_now = 0x7f111d6d;
        public static final int v3_taxi_hardcode_title = 0x7f111d6e;
        public static final int v3_taxi_page_tip = 0x7f111d6f;
        public static final int v3_taxi_promotion_title = 0x7f111d70;
        public static final int v3_ticket_airport = 0x7f111d71;
        public static final int v3_ticket_create_token_content = 0x7f111d72;
        public static final int v3_ticket_create_token_not_now = 0x7f111d73;
        public static final int v3_ticket_create_token_ok = 0x7f111d74;
        public static final int v3_ticket_create_token_title = 0x7f111d75;
        public static final int v3_ticket_filter_over_max_selected_day = 0x7f111d76;
        public static final int v3_ticket_first_class = 0x7f111d77;
        public static final int v3_ticket_history = 0x7f111d78;
        public static final int v3_ticket_link_to_pay = 0x7f111d79;
        public static final int v3_ticket_link_to_pay_desc = 0x7f111d7a;
        public static final int v3_ticket_linkup_success = 0x7f111d7b;
        public static final int v3_ticket_linkup_success_desc = 0x7f111d7c;
        public static final int v3_ticket_linkup_success_go_to_my_ticket = 0x7f111d7d;
        public static final int v3_ticket_list_title = 0x7f111d7e;
        public static final int v3_ticket_monthly_buy_again = 0x7f111d7f;
        public static final int v3_ticket_monthly_go_ticket = 0x7f111d80;
        public static final int v3_ticket_monthly_pay_fail = 0x7f111d81;
        public static final int v3_ticket_monthly_pay_fail_remark = 0x7f111d82;
        public static final int v3_ticket_no_sjqr_tip_title = 0x7f111d83;
        public static final int v3_ticket_normal_class = 0x7f111d84;
        public static final int v3_ticket_payment_disclaimer = 0x7f111d85;
        public static final int v3_ticket_payment_disclaimer_2 = 0x7f111d86;
        public static final int v3_ticket_purchase_desc = 0x7f111d87;
        public static final int v3_ticket_purchase_has_max_tickets = 0x7f111d88;
        public static final int v3_ticket_purchase_header = 0x7f111d89;
        public static final int v3_ticket_purchase_ticket = 0x7f111d8a;
        public static final int v3_ticket_purchase_ticket_desc = 0x7f111d8b;
        public static final int v3_ticket_style = 0x7f111d8c;
        public static final int v3_ticket_style_ael = 0x7f111d8d;
        public static final int v3_ticket_style_city_save = 0x7f111d8e;
        public static final int v3_ticket_style_qr = 0x7f111d8f;
        public static final int v3_ticket_style_single = 0x7f111d90;
        public static final int v3_ticket_style_visitor = 0x7f111d91;
        public static final int v3_ticket_time_return = 0x7f111d92;
        public static final int v3_title_lost_property = 0x7f111d93;
        public static final int v3_title_student_scheme = 0x7f111d94;
        public static final int v3_title_ticket_suggestion = 0x7f111d95;
        public static final int v3_title_transport_type_toolbar = 0x7f111d96;
        public static final int v3_tnc_title = 0x7f111d97;
        public static final int v3_to_station_input_hint = 0x7f111d98;
        public static final int v3_tourist_remark = 0x7f111d99;
        public static final int v3_tp_from_to = 0x7f111d9a;
        public static final int v3_tp_from_to_2 = 0x7f111d9b;
        public static final int v3_tp_jp = 0x7f111d9c;
        public static final int v3_tp_slip_other_ticket = 0x7f111d9d;
        public static final int v3_tp_until_local = 0x7f111d9e;
        public static final int v3_traffic = 0x7f111d9f;
        public static final int v3_train_bottom_normal_tip = 0x7f111da0;
        public static final int v3_trip_planner_title = 0x7f111da1;
        public static final int v3_txt_search_by_landmark = 0x7f111da2;
        public static final int v3_upload_receipt_btn_retake = 0x7f111da3;
        public static final int v3_upload_receipt_btn_submit = 0x7f111da4;
        public static final int v3_upload_receipt_save_success = 0x7f111da5;
        public static final int v3_upload_success_desc = 0x7f111da6;
        public static final int v3_upload_success_title = 0x7f111da7;
        public static final int v3_wait_plat_tip = 0x7f111da8;
        public static final int v3_wait_time = 0x7f111da9;
        public static final int v3_wait_time2 = 0x7f111daa;
        public static final int value_nl_mins = 0x7f111dab;
        public static final int vi_bps_back = 0x7f111dac;
        public static final int vi_bps_gift_cart_remove_gift = 0x7f111dad;
        public static final int vi_bps_gift_redemption_add_to_cart = 0x7f111dae;
        public static final int vi_bps_gift_redemption_decrease_quantity_btn = 0x7f111daf;
        public static final int vi_bps_gift_redemption_increase_quantity_btn = 0x7f111db0;
        public static final int vi_bps_gift_redemption_number_of_quantity = 0x7f111db1;
        public static final int vi_bps_gift_redemption_selected_btn = 0x7f111db2;
        public static final int vi_bps_history_title = 0x7f111db3;
        public static final int vi_bps_home_bottom_tab_1 = 0x7f111db4;
        public static final int vi_bps_home_bottom_tab_2 = 0x7f111db5;
        public static final int vi_bps_home_bottom_tab_3 = 0x7f111db6;
        public static final int vi_bps_home_bottom_tab_4 = 0x7f111db7;
        public static final int vi_bps_home_bottom_tab_5 = 0x7f111db8;
        public static final int vi_bps_home_message_button = 0x7f111db9;
        public static final int vi_bps_home_more_button = 0x7f111dba;
        public static final int vi_bps_home_mtrclub_icon = 0x7f111dbb;
        public static final int vi_bps_home_see_all_button = 0x7f111dbc;
        public static final int vi_bps_redemption_history_details_hide_detail_btn = 0x7f111dbd;
        public static final int vi_bps_redemption_history_details_show_detail_btn = 0x7f111dbe;
        public static final int vi_bps_returen_home_button = 0x7f111dbf;
        public static final int vi_chatbot_text = 0x7f111dc0;
        public static final int vi_close_tip = 0x7f111dc1;
        public static final int vi_double_tap=2131828162;
        public static final int vi_ls_sjqr_quantity_add=2131828163;
        public static final int vi_ls_sjqr_quantity_remove=2131828164;
        public static final int walking_to_lrl=2131828165;
        public static final int walking_to_lrl_interch_end=2131828166;
        public static final int walking_to_lrl_interch_start=2131828167;
        public static final int walking_to_lrl_wrl_interch_both=2131828168;
        public static final int walking_to_wrl=2131828169;
        public static final int walking_to_wrl_interch_end=2131828170;
        public static final int walking_to_wrl_interch_start=2131828171;
        public static final int year_picker_description=2131828173;
        public static final int yearly_plain=2131828174;

        private string() {}
        public static final int AEL_en = 0x7f111dcf;
        public static final int AEL_en_Short = 0x7f111dd0;
        public static final int AEL_zh = 0x7f111dd1;
        public static final int AES_Shuttle_Image_To_Airport = 0x7f111dd2;
        public static final int AES_Shuttle_Image_To_City = 0x7f111dd3;
        public static final int AES_Shuttle_Search_Cell_To_Airport = 0x7f111dd4;
        public static final int AES_Shuttle_Search_Cell_To_City = 0x7f111dd5;
        public static final int AES_Shuttle_Search_To_Airport_Description = 0x7f111dd6;
        public static final int AES_Shuttle_Search_To_City_Description = 0x7f111dd7;
        public static final int ASK_USER_TO_LOGIN_OR_REGISTER_PROMPT_LOGIN_TOUCH_OR_FACE_ID_BUTTON_vi = 0x7f111dd8;
        public static final int AU_dataDateInfo = 0x7f111dd9;
        public static final int AU_onDownloadCancel_talkback = 0x7f111dda;
        public static final int AU_onDownloadFail = 0x7f111ddb;
        public static final int AU_onDownloadFail_InternetNotConnected = 0x7f111ddc;
        public static final int Alert_Message_NoGPS = 0x7f111ddd;
        public static final int Alert_Same_ExitD = 0x7f111dde;
        public static final int Alert_Same_Place = 0x7f111ddf;
        public static final int Alert_Same_Station = 0x7f111de0;
        public static final int Alert_Same_Station_Same_ExitD = 0x7f111de1;
        public static final int Alert_Same_Station_With_Attraction = 0x7f111de2;
        public static final int Alert_Same_Station_With_ExitD = 0x7f111de3;
        public static final int Alert_Title_NoNetwork = 0x7f111de4;
        public static final int Btn_setup = 0x7f111de5;
        public static final int Btn_start_alightingReminder = 0x7f111de6;
        public static final int Button_BACK = 0x7f111de7;
        public static final int Button_Bookmark = 0x7f111de8;
        public static final int Button_Cancel = 0x7f111de9;
        public static final int Button_Close = 0x7f111dea;
        public static final int Button_Confirm = 0x7f111deb;
        public static final int Button_Confirm2 = 0x7f111dec;
        public static final int Button_Confirm_2 = 0x7f111ded;
        public static final int Button_Continue = 0x7f111dee;
        public static final int Button_Done = 0x7f111def;
        public static final int Button_Fare = 0x7f111df0;
        public static final int Button_GoToSetting = 0x7f111df1;
        public static final int Button_Google_map = 0x7f111df2;
        public static final int Button_History = 0x7f111df3;
        public static final int Button_MTR_Tourist_Ticket_info = 0x7f111df4;
        public static final int Button_NotNow = 0x7f111df5;
        public static final int Button_OK = 0x7f111df6;
        public static final int Button_Quit = 0x7f111df7;
        public static final int Button_Search = 0x7f111df8;
        public static final int Button_SelectAgain = 0x7f111df9;
        public static final int Button_SetUpLater = 0x7f111dfa;
        public static final int Button_Shop_newly_opened = 0x7f111dfb;
        public static final int Button_Suggested_Route = 0x7f111dfc;
        public static final int Button_Update = 0x7f111dfd;
        public static final int Button_UpdateNow = 0x7f111dfe;
        public static final int Button_Updated = 0x7f111dff;
        public static final int Button_View_Dest_Info = 0x7f111e00;
        public static final int Button_View_In_Map = 0x7f111e01;
        public static final int Button_View_Landmark_Info = 0x7f111e02;
        public static final int Button_View_Origin_Info = 0x7f111e03;
        public static final int Button_bf_detailpage_No_News_OK = 0x7f111e04;
        public static final int Button_plan_journey = 0x7f111e05;
        public static final int Button_set_dest = 0x7f111e06;
        public static final int Button_set_from = 0x7f111e07;
        public static final int Button_set_none = 0x7f111e08;
        public static final int Button_set_origin = 0x7f111e09;
        public static final int Button_set_to = 0x7f111e0a;
        public static final int COLLECT_NOW_BUTTON = 0x7f111e0b;
        public static final int Contact_Info = 0x7f111e0c;
        public static final int DRL_en = 0x7f111e0d;
        public static final int DRL_en_Short = 0x7f111e0e;
        public static final int DRL_zh = 0x7f111e0f;
        public static final int E1_ERROR_CANOT_SELF_EARN_TITLE = 0x7f111e10;
        public static final int E1_SHOP_NOT_APPLICABLE = 0x7f111e11;
        public static final int EM_Report_MSG = 0x7f111e12;
        public static final int EM_Report_Title = 0x7f111e13;
        public static final int EM_Report_Title1 = 0x7f111e14;
        public static final int EM_Share_Exit_Message = 0x7f111e15;
        public static final int EM_Share_Exit_SubMSG = 0x7f111e16;
        public static final int EM_Share_Exit_SubMSG2 = 0x7f111e17;
        public static final int EM_Share_Exit_Title = 0x7f111e18;
        public static final int EM_Share_JP_Message = 0x7f111e19;
        public static final int EM_Share_JP_SubMSG = 0x7f111e1a;
        public static final int EM_Share_JP_Title = 0x7f111e1b;
        public static final int EM_Share_LR_Exit_SubMSG2 = 0x7f111e1c;
        public static final int EM_Share_Mall_Full_Message = 0x7f111e1d;
        public static final int EM_Share_Mall_Message = 0x7f111e1e;
        public static final int EM_Share_Mall_Title = 0x7f111e1f;
        public static final int EM_Share_Multiple_Message = 0x7f111e20;
        public static final int EM_Share_Multiple_Title = 0x7f111e21;
        public static final int ERL_en = 0x7f111e22;
        public static final int ERL_en_Short = 0x7f111e23;
        public static final int ERL_zh = 0x7f111e24;
        public static final int Error_Download = 0x7f111e25;
        public static final int Error_Download_File = 0x7f111e26;
        public static final int Exit_tag_key = 0x7f111e27;
        public static final int FB_Share_Exit_Message = 0x7f111e28;
        public static final int FB_Share_Exit_Sub_Message = 0x7f111e29;
        public static final int FB_Share_Exit_Title = 0x7f111e2a;
        public static final int FB_Share_JP_Message = 0x7f111e2b;
        public static final int FB_Share_JP_Title = 0x7f111e2c;
        public static final int FB_Share_LR_Exit_Sub_Message = 0x7f111e2d;
        public static final int FLRoute = 0x7f111e2e;
        public static final int FTI_CLUB_ACCOUNT_DECRYPT_FAILED_MESSAGE = 0x7f111e2f;
        public static final int FirstTrainRoute = 0x7f111e30;
        public static final int GetOffCEN_en = 0x7f111e31;
        public static final int GetOffCEN_zh = 0x7f111e32;
        public static final int GetOffETS_en = 0x7f111e33;
        public static final int GetOffETS_zh = 0x7f111e34;
        public static final int GetOffHOK_en = 0x7f111e35;
        public static final int GetOffHOK_zh = 0x7f111e36;
        public static final int GetOffTST_en = 0x7f111e37;
        public static final int GetOffTST_zh = 0x7f111e38;
        public static final int GetOnCEN_en = 0x7f111e39;
        public static final int GetOnCEN_zh = 0x7f111e3a;
        public static final int GetOnETS_en = 0x7f111e3b;
        public static final int GetOnETS_zh = 0x7f111e3c;
        public static final int GetOnHOK_en = 0x7f111e3d;
        public static final int GetOnHOK_zh = 0x7f111e3e;
        public static final int GetOnTST_en = 0x7f111e3f;
        public static final int GetOnTST_zh = 0x7f111e40;
        public static final int Go_Market = 0x7f111e41;
        public static final int HSR_en = 0x7f111e42;
        public static final int HSR_en_Short = 0x7f111e43;
        public static final int HSR_zh = 0x7f111e44;
        public static final int INBOX_TOTAL = 0x7f111e45;
        public static final int IP_Text = 0x7f111e46;
        public static final int ISL_en = 0x7f111e47;
        public static final int ISL_en_Short = 0x7f111e48;
        public static final int ISL_zh = 0x7f111e49;
        public static final int InterChangeTCL = 0x7f111e4a;
        public static final int KTL_en = 0x7f111e4b;
        public static final int KTL_en_Short = 0x7f111e4c;
        public static final int KTL_zh = 0x7f111e4d;
        public static final int LABEL_GO_TO_LINK = 0x7f111e4e;
        public static final int LB_Error = 0x7f111e4f;
        public static final int LR_en = 0x7f111e50;
        public static final int LR_en_Short = 0x7f111e51;
        public static final int LR_zh = 0x7f111e52;
        public static final int Label_AE = 0x7f111e53;
        public static final int Label_AES_RouteMap_NearStop_Msg = 0x7f111e54;
        public static final int Label_Accept_Cash_Coupon = 0x7f111e55;
        public static final int Label_Adult = 0x7f111e56;
        public static final int Label_Alighting_Reminder = 0x7f111e57;
        public static final int Label_Attraction = 0x7f111e58;
        public static final int Label_Attraction_Detail = 0x7f111e59;
        public static final int Label_Available = 0x7f111e5a;
        public static final int Label_Call = 0x7f111e5b;
        public static final int Label_Cash = 0x7f111e5c;
        public static final int Label_Children = 0x7f111e5d;
        public static final int Label_Concessionary = 0x7f111e5e;
        public static final int Label_Data_Update = 0x7f111e5f;
        public static final int Label_Data_Usage = 0x7f111e60;
        public static final int Label_Data_Usage_msg = 0x7f111e61;
        public static final int Label_Do_Not_Accept_Cash_Coupon = 0x7f111e62;
        public static final int Label_Downloading = 0x7f111e63;
        public static final int Label_End = 0x7f111e64;
        public static final int Label_Facilities_Available1 = 0x7f111e65;
        public static final int Label_Facility_type = 0x7f111e66;
        public static final int Label_Fare_MTR = 0x7f111e67;
        public static final int Label_FileSize = 0x7f111e68;
        public static final int Label_First_Train = 0x7f111e69;
        public static final int Label_First_class = 0x7f111e6a;
        public static final int Label_Free_AES = 0x7f111e6b;
        public static final int Label_From = 0x7f111e6c;
        public static final int Label_From_colon = 0x7f111e6d;
        public static final int Label_InAppTutorial = 0x7f111e6e;
        public static final int Label_Interchange_station = 0x7f111e6f;
        public static final int Label_Interchange_to_at = 0x7f111e70;
        public static final int Label_Interchange_walk = 0x7f111e71;
        public static final int Label_LR_Lines = 0x7f111e72;
        public static final int Label_Language = 0x7f111e73;
        public static final int Label_Last_Train = 0x7f111e74;
        public static final int Label_Last_Updated_On = 0x7f111e75;
        public static final int Label_LeaveApp = 0x7f111e76;
        public static final int Label_Login = 0x7f111e77;
        public static final int Label_Logout = 0x7f111e78;
        public static final int Label_MTR_Corporation_Headquarters_add = 0x7f111e79;
        public static final int Label_MTR_Lines = 0x7f111e7a;
        public static final int Label_MTR_Shops_Info = 0x7f111e7b;
        public static final int Label_Nearby_Hotel = 0x7f111e7c;
        public static final int Label_NeverUpdate = 0x7f111e7d;
        public static final int Label_Next_Train_Route = 0x7f111e7e;
        public static final int Label_NoticeRemarks = 0x7f111e7f;
        public static final int Label_Notice_n_Remark = 0x7f111e80;
        public static final int Label_Octopus = 0x7f111e81;
        public static final int Label_Platform = 0x7f111e82;
        public static final int Label_Post_boxes = 0x7f111e83;
        public static final int Label_Purchased_QR_Code_Ticket = 0x7f111e84;
        public static final int Label_Remarks = 0x7f111e85;
        public static final int Label_Remarks_2 = 0x7f111e86;
        public static final int Label_SP_Child = 0x7f111e87;
        public static final int Label_SP_Elderly = 0x7f111e88;
        public static final int Label_SP_JoyYou = 0x7f111e89;
        public static final int Label_SP_PWD = 0x7f111e8a;
        public static final int Label_Safari_Open_msg_2 = 0x7f111e8b;
        public static final int Label_SearchBar_PlaceHolder_JP = 0x7f111e8c;
        public static final int Label_Search_Facilities_list = 0x7f111e8d;
        public static final int Label_Search_Mall_list = 0x7f111e8e;
        public static final int Label_Select_Station_or_Exit = 0x7f111e8f;
        public static final int Label_Setting = 0x7f111e90;
        public static final int Label_Setting_vi = 0x7f111e91;
        public static final int Label_Share_Station = 0x7f111e92;
        public static final int Label_Shop_Station_list = 0x7f111e93;
        public static final int Label_Single_Ride_Ticket = 0x7f111e94;
        public static final int Label_Sort = 0x7f111e95;
        public static final int Label_Special_Notice = 0x7f111e96;
        public static final int Label_Standard = 0x7f111e97;
        public static final int Label_Standard_class = 0x7f111e98;
        public static final int Label_Start = 0x7f111e99;
        public static final int Label_Station = 0x7f111e9a;
        public static final int Label_Station2 = 0x7f111e9b;
        public static final int Label_Station3 = 0x7f111e9c;
        public static final int Label_Station_Exit_Not_Available = 0x7f111e9d;
        public static final int Label_Station_Exit_Not_Available1 = 0x7f111e9e;
        public static final int Label_Station_list = 0x7f111e9f;
        public static final int Label_Station_opening_hours = 0x7f111ea0;
        public static final int Label_Stroke = 0x7f111ea1;
        public static final int Label_StrokeOrMore = 0x7f111ea2;
        public static final int Label_Student = 0x7f111ea3;
        public static final int Label_TNC_PoTitle = 0x7f111ea4;
        public static final int Label_To = 0x7f111ea5;
        public static final int Label_To_colon = 0x7f111ea6;
        public static final int Label_Toolbar_Fare = 0x7f111ea7;
        public static final int Label_Toolbar_GoogleMap2 = 0x7f111ea8;
        public static final int Label_Unavailable = 0x7f111ea9;
        public static final int Label_Walk_Station_HKCentral = 0x7f111eaa;
        public static final int Label_Walk_Station_TSTETST = 0x7f111eab;
        public static final int Label_bf_detailpage_No_News = 0x7f111eac;
        public static final int Label_elnstan_bouns_terminals = 0x7f111ead;
        public static final int Label_facility_type_for_HI = 0x7f111eae;
        public static final int Label_facility_type_for_MI = 0x7f111eaf;
        public static final int Label_facility_type_for_VI = 0x7f111eb0;
        public static final int Label_facility_type_for_sys_accessibility = 0x7f111eb1;
        public static final int Label_iCentre = 0x7f111eb2;
        public static final int Label_locat_info_collection = 0x7f111eb3;
        public static final int Label_locat_info_remark_1 = 0x7f111eb4;
        public static final int Label_locat_info_remark_2 = 0x7f111eb5;
        public static final int Label_locat_info_remark_3 = 0x7f111eb6;
        public static final int Label_locat_info_remark_title = 0x7f111eb7;
        public static final int Label_mins = 0x7f111eb8;
        public static final int Label_mtr_fare_savers = 0x7f111eb9;
        public static final int Label_public_toilets = 0x7f111eba;
        public static final int Label_push_allow_message = 0x7f111ebb;
        public static final int Label_wifi_services = 0x7f111ebc;
        public static final int LastTrainRoute = 0x7f111ebd;
        public static final int LaterBtn = 0x7f111ebe;
        public static final int Loading = 0x7f111ebf;
        public static final int Loading_Download_QR_Ticket = 0x7f111ec0;
        public static final int MAIN_V2_GENERAL_SETTING = 0x7f111ec1;
        public static final int MAIN_V2_MTR_CLUB_NOTIFICATION_SETTING = 0x7f111ec2;
        public static final int MAIN_V2_MTR_CLUB_SETTING = 0x7f111ec3;
        public static final int MAIN_V2_MTR_CLUB_TOUCH_ID_SETTING = 0x7f111ec4;
        public static final int MAIN_V2_SETTING_CONTACT_US = 0x7f111ec5;
        public static final int MD_Call = 0x7f111ec6;
        public static final int MD_Call_Dialog_Cancel = 0x7f111ec7;
        public static final int MD_Call_Dialog_OK = 0x7f111ec8;
        public static final int MM_MTR_Malls = 0x7f111ec9;
        public static final int MM_MTR_Malls_List_Nearby = 0x7f111eca;
        public static final int MOL_en = 0x7f111ecb;
        public static final int MOL_en_Short = 0x7f111ecc;
        public static final int MOL_zh = 0x7f111ecd;
        public static final int MTRShop_Input_Hints = 0x7f111ece;
        public static final int MWEDINE_CATEGORY_HEADER = 0x7f111ecf;
        public static final int MWEDINE_SHOP_LIST_TITLE = 0x7f111ed0;
        public static final int MWERIDE_PROMOTION_DETAIL_HEADER = 0x7f111ed1;
        public static final int MWERIDE_SEE_ALL_BUTTON_vi = 0x7f111ed2;
        public static final int MWESHOP_ALL_CATEGORY = 0x7f111ed3;
        public static final int MWESHOP_ALL_MALLS = 0x7f111ed4;
        public static final int MWESHOP_CATEGORY_HEADER = 0x7f111ed5;
        public static final int MWESHOP_MTR_MALLS = 0x7f111ed6;
        public static final int MWESHOP_MTR_SHOPS = 0x7f111ed7;
        public static final int MWESHOP_SEARCH_BUTTON = 0x7f111ed8;
        public static final int MWESHOP_SELECT_MALLS = 0x7f111ed9;
        public static final int MWESHOP_SELECT_TYPE_HEADER = 0x7f111eda;
        public static final int Message_Get_GPS_Failed = 0x7f111edb;
        public static final int Message_SD_Card_Not_Ready = 0x7f111edc;
        public static final int Msg_Bookmark_Success = 0x7f111edd;
        public static final int Msg_Confirm_Dialing = 0x7f111ede;
        public static final int Msg_No_Exit_Info = 0x7f111edf;
        public static final int Msg_No_Record = 0x7f111ee0;
        public static final int Msg_Open_Bluetooth = 0x7f111ee1;
        public static final int Msg_Report_Problem2 = 0x7f111ee2;
        public static final int Msg_Report_Problem_title_contactus_VI = 0x7f111ee3;
        public static final int Msg_Report_Problem_title_contactus_content = 0x7f111ee4;
        public static final int Msg_Report_Problem_title_contactus_title = 0x7f111ee5;
        public static final int No_Bookmark = 0x7f111ee6;
        public static final int No_History = 0x7f111ee7;
        public static final int PMPMAP_ERROR_AOS_VERSION_LIMIT = 0x7f111ee8;
        public static final int PMPMAP_PLATFORM = 0x7f111ee9;
        public static final int PMPMAP_SEARCH_BY_PLATFORM_TO = 0x7f111eea;
        public static final int PMP_TUTORIAL_SUBTITLE_NAVIGATION = 0x7f111eeb;
        public static final int PMP_TUTORIAL_SUBTITLE_SHARE_LOCATION = 0x7f111eec;
        public static final int PRIVILEGES_LIST_HEADER_vi = 0x7f111eed;
        public static final int PS_All_lines = 0x7f111eee;
        public static final int PS_Last_synchronization = 0x7f111eef;
        public static final int PS_Save_Cancel_Btn = 0x7f111ef0;
        public static final int PS_Save_Continue_Btn = 0x7f111ef1;
        public static final int PS_Save_Msg = 0x7f111ef2;
        public static final int PS_Save_Title = 0x7f111ef3;
        public static final int REDEEM_LIST_PAGE_HEADER_vi = 0x7f111ef4;
        public static final int REDEEM_SUCCESS_DESCRIPTION = 0x7f111ef5;
        public static final int RESERVE_CONGRAT_PAGE_ALERT_MESSAGE = 0x7f111ef6;
        public static final int REV_OCTOPUS_CARD_PROMPT_TITLE = 0x7f111ef7;
        public static final int REWARD_COLLECTION_PERIOD = 0x7f111ef8;
        public static final int REWARD_REDEMPTION_PERIOD = 0x7f111ef9;
        public static final int REWARD_STATUS = 0x7f111efa;
        public static final int REWARD_STATUS_2 = 0x7f111efb;
        public static final int REWARD_STATUS_3 = 0x7f111efc;
        public static final int Route = 0x7f111efd;
        public static final int RouteRemark = 0x7f111efe;
        public static final int SIL_en = 0x7f111eff;
        public static final int SIL_en_Short = 0x7f111f00;
        public static final int SIL_zh = 0x7f111f01;
        public static final int SubRouteRemark = 0x7f111f02;
        public static final int SubRouteRemark_FirstOnly = 0x7f111f03;
        public static final int SubRouteRemark_LastOnly = 0x7f111f04;
        public static final int TCL_en = 0x7f111f05;
        public static final int TCL_en_Short = 0x7f111f06;
        public static final int TCL_zh = 0x7f111f07;
        public static final int TKL_en = 0x7f111f08;
        public static final int TKL_en_Short = 0x7f111f09;
        public static final int TKL_zh = 0x7f111f0a;
        public static final int TML_en = 0x7f111f0b;
        public static final int TML_en_Short = 0x7f111f0c;
        public static final int TML_p2_en = 0x7f111f0d;
        public static final int TML_p2_zh = 0x7f111f0e;
        public static final int TML_zh = 0x7f111f0f;
        public static final int TML_zh_Short = 0x7f111f10;
        public static final int TWL_en = 0x7f111f11;
        public static final int TWL_en_Short = 0x7f111f12;
        public static final int TWL_zh = 0x7f111f13;
        public static final int Title_AppUpdate = 0x7f111f14;
        public static final int Title_DataUpdate_Attraction = 0x7f111f15;
        public static final int Title_DataUpdate_FirstLastTrain = 0x7f111f16;
        public static final int Title_DataUpdate_Service_hours = 0x7f111f17;
        public static final int Title_Fare_Details = 0x7f111f18;
        public static final int Title_JP = 0x7f111f19;
        public static final int Title_JP_TNC = 0x7f111f1a;
        public static final int Title_Shop_Mall = 0x7f111f1b;
        public static final int USE_NOW_BUTTON = 0x7f111f1c;
        public static final int VI_Close_button = 0x7f111f1d;
        public static final int VI_Collapse_button = 0x7f111f1e;
        public static final int VI_Expand_button = 0x7f111f1f;
        public static final int VI_Special_Notice = 0x7f111f20;
        public static final int VI_Special_Notice_heading = 0x7f111f21;
        public static final int VI_bf_detailpage_Special_Notice = 0x7f111f22;
        public static final int VI_button = 0x7f111f23;
        public static final int VI_realtime_news_Call_Staff = 0x7f111f24;
        public static final int Version_Text = 0x7f111f25;
        public static final int WALLET_LIST_TAG_2_vi = 0x7f111f26;
        public static final int WALLET_LIST_TAG_3_vi = 0x7f111f27;
        public static final int WRL_en = 0x7f111f28;
        public static final int WRL_en_Short = 0x7f111f29;
        public static final int WRL_zh = 0x7f111f2a;
        public static final int Warning_AES = 0x7f111f2b;
        public static final int Warning_Barrier_Free = 0x7f111f2c;
        public static final int Warning_JP_Soft_Update_Label = 0x7f111f2d;
        public static final int Warning_JP_Tourist_Label = 0x7f111f2e;
        public static final int Warning_JP_Update_Label = 0x7f111f2f;
        public static final int Warning_Station_Facilities = 0x7f111f30;
        public static final int action_settings = 0x7f111f31;
        public static final int ad_banner_url_path = 0x7f111f32;
        public static final int add_to_whatsapp = 0x7f111f33;
        public static final int aes_districts = 0x7f111f34;
        public static final int aes_extra_notes = 0x7f111f35;
        public static final int aes_extra_notes_desc = 0x7f111f36;
        public static final int aes_hktaxi_from_btn_vi = 0x7f111f37;
        public static final int aes_hktaxi_to_btn_vi = 0x7f111f38;
        public static final int aes_hotel_railway = 0x7f111f39;
        public static final int aes_route_from = 0x7f111f3a;
        public static final int aes_route_to = 0x7f111f3b;
        public static final int aes_search = 0x7f111f3c;
        public static final int airport = 0x7f111f3d;
        public static final int alightingReminder_stop_update = 0x7f111f3e;
        public static final int alighting_reminder_alert_message_start_no_enable_location_service = 0x7f111f3f;
        public static final int alighting_reminder_default_message = 0x7f111f40;
        public static final int alighting_reminder_select_non_hr_station = 0x7f111f41;
        public static final int alighting_reminder_vi_stop_alighting = 0x7f111f42;
        public static final int aos6_permission_setting_call_dialog = 0x7f111f43;
        public static final int aos6_permission_setting_external_storage = 0x7f111f44;
        public static final int aos6_permission_setting_gps_dialog = 0x7f111f45;
        public static final int app_name = 0x7f11045a;
        public static final int app_name_mtr = 0x7f111f46;
        public static final int attraction_detail = 0x7f111f47;
        public static final int attraction_search = 0x7f111f48;
        public static final int back_button_vi = 0x7f111f49;
        public static final int back_to_mtrclub_home = 0x7f111f4a;
        public static final int bf_and = 0x7f111f4b;
        public static final int bf_connecting = 0x7f111f4c;
        public static final int bf_detailpage_cell_outofservice = 0x7f111f4d;
        public static final int bf_detailpage_cell_outofservice2 = 0x7f111f4e;
        public static final int bf_detailpage_cell_outofservice_no_exit = 0x7f111f4f;
        public static final int bf_exit_zh = 0x7f111f50;
        public static final int bf_realtime_news_Call_Staff = 0x7f111f51;
        public static final int bookmark_share = 0x7f111f52;
        public static final int bookmark_top_right_corner = 0x7f111f53;
        public static final int bps_bpcr_incorrect_bpc_code = 0x7f111f54;
        public static final int bps_bpcr_please_input_correct_bpc_code = 0x7f111f55;
        public static final int bps_bpcrh_card_code = 0x7f111f56;
        public static final int bps_bpcrh_date = 0x7f111f57;
        public static final int bps_bpcrh_earned = 0x7f111f58;
        public static final int bps_bpcrh_title = 0x7f111f59;
        public static final int bps_bph_date = 0x7f111f5a;
        public static final int bps_bph_earned = 0x7f111f5b;
        public static final int bps_bph_title = 0x7f111f5c;
        public static final int bps_gift_cart_checkout = 0x7f111f5d;
        public static final int bps_gift_cart_empty_cart = 0x7f111f5e;
        public static final int bps_gift_cart_no_btn = 0x7f111f5f;
        public static final int bps_gift_cart_not_enough_bo = 0x7f111f60;
        public static final int bps_gift_cart_pickerview_cancel = 0x7f111f61;
        public static final int bps_gift_cart_pickerview_confirm = 0x7f111f62;
        public static final int bps_gift_cart_save_the_changes_msg = 0x7f111f63;
        public static final int bps_gift_cart_stc = 0x7f111f64;
        public static final int bps_gift_cart_title = 0x7f111f65;
        public static final int bps_gift_cart_update = 0x7f111f66;
        public static final int bps_gift_cart_yes_btn = 0x7f111f67;
        public static final int bps_gr_title = 0x7f111f68;
        public static final int bps_landing_memeber_functions = 0x7f111f69;
        public static final int bps_my_event_header_new_event = 0x7f111f6a;
        public static final int bps_my_event_header_reg_event = 0x7f111f6b;
        public static final int bps_news_and_offers = 0x7f111f6c;
        public static final int bps_qr_tnc = 0x7f111f6d;
        public static final int bps_success_redem_points = 0x7f111f6e;
        public static final int btn_ok = 0x7f111f6f;
        public static final int btn_purchase_ticket_view_ticket = 0x7f111f70;
        public static final int btn_ticket_inbox_del = 0x7f111f71;
        public static final int btn_ticket_inbox_deselect_all = 0x7f111f72;
        public static final int btn_ticket_inbox_edit = 0x7f111f73;
        public static final int btn_ticket_inbox_move = 0x7f111f74;
        public static final int btn_ticket_inbox_select_all = 0x7f111f75;
        public static final int bus_db_circular_route_desc_to = 0x7f111f76;
        public static final int bus_search_hint = 0x7f111f77;
        public static final int cancel = 0x7f111f78;
        public static final int carbon_challenge_header = 0x7f111f79;
        public static final int carbon_collect = 0x7f111f7a;
        public static final int carbon_collected = 0x7f111f7b;
        public static final int carbon_congratulation_description = 0x7f111f7c;
        public static final int carbon_dount_view_tip = 0x7f111f7d;
        public static final int carbon_expire = 0x7f111f7e;
        public static final int carbon_kg = 0x7f111f7f;
        public static final int carbon_level = 0x7f111f80;
        public static final int carbon_level_1_detail = 0x7f111f81;
        public static final int carbon_level_1_detail_ = 0x7f111f82;
        public static final int carbon_level_2_detail = 0x7f111f83;
        public static final int carbon_level_2_detail_ = 0x7f111f84;
        public static final int carbon_level_3_detail = 0x7f111f85;
        public static final int carbon_level_3_detail_ = 0x7f111f86;
        public static final int carbon_level_4_detail = 0x7f111f87;
        public static final int carbon_level_4_detail_ = 0x7f111f88;
        public static final int carbon_level_5_detail = 0x7f111f89;
        public static final int carbon_level_5_detail_ = 0x7f111f8a;
        public static final int carbon_point = 0x7f111f8b;
        public static final int carbon_reduced = 0x7f111f8c;
        public static final int carbon_remaining_days_tip = 0x7f111f8d;
        public static final int carbon_reward_empty_tip = 0x7f111f8e;
        public static final int carbon_reward_name = 0x7f111f8f;
        public static final int carbon_terms = 0x7f111f90;
        public static final int carpark_empty = 0x7f111f91;
        public static final int cart_button_vi = 0x7f111f92;
        public static final int chatbot_text = 0x7f111f93;
        public static final int city_saver_payment_banner_last_purchase_success = 0x7f111f94;
        public static final int city_saver_payment_banner_ops_error = 0x7f111f95;
        public static final int common_april = 0x7f111f96;
        public static final int common_august = 0x7f111f97;
        public static final int common_december = 0x7f111f98;
        public static final int common_february = 0x7f111f99;
        public static final int common_january = 0x7f111f9a;
        public static final int common_july = 0x7f111f9b;
        public static final int common_june = 0x7f111f9c;
        public static final int common_march = 0x7f111f9d;
        public static final int common_may = 0x7f111f9e;
        public static final int common_november = 0x7f111f9f;
        public static final int common_october = 0x7f111fa0;
        public static final int common_september = 0x7f111fa1;
        public static final int copy = 0x7f111fa2;
        public static final int cr1_car_park_info = 0x7f111fa3;
        public static final int cr1_page_header_vi = 0x7f111fa4;
        public static final int cr1_parking_ev_charger = 0x7f111fa5;
        public static final int cr1_parking_redemption = 0x7f111fa6;
        public static final int cr1_parking_redemption_upload_receipt_vi = 0x7f111fa7;
        public static final int cr1_promotion_scheme = 0x7f111fa8;
        public static final int cr1_promotion_scheme_vi = 0x7f111fa9;
        public static final int create_token_dialog_description = 0x7f111faa;
        public static final int create_token_failed = 0x7f111fab;
        public static final int create_token_not_now = 0x7f111fac;
        public static final int create_token_ok = 0x7f111fad;
        public static final int dc_footer_btn_text_passcode = 0x7f111fae;
        public static final int dc_footer_btn_text_qrcode = 0x7f111faf;
        public static final int dc_tips_title_reference = 0x7f111fb0;
        public static final int default_notification_channel_id = 0x7f111fb1;
        public static final int default_notification_channel_name = 0x7f111fb2;
        public static final int delete = 0x7f111fb3;
        public static final int detail_evoucher_accpet = 0x7f111fb4;
        public static final int detail_point_bouns = 0x7f111fb5;
        public static final int detail_voucher_accpet = 0x7f111fb6;
        public static final int dialog_cancel = 0x7f111fb7;
        public static final int dialog_confirm = 0x7f111fb8;
        public static final int dialog_continue_saved_draft = 0x7f111fb9;
        public static final int dialog_discard_draft = 0x7f111fba;
        public static final int dialog_login_allow_fingerprint_access = 0x7f111fbb;
        public static final int dialog_login_make_logging_quick_and_easy = 0x7f111fbc;
        public static final int dialog_login_ok = 0x7f111fbd;
        public static final int dialog_no = 0x7f111fbe;
        public static final int dialog_ok = 0x7f111fbf;
        public static final int dialog_pc_confirm = 0x7f111fc0;
        public static final int dialog_purchase_ticket_download_err = 0x7f111fc1;
        public static final int dialog_purchase_ticket_err = 0x7f111fc2;
        public static final int dialog_purchase_ticket_servlet_err = 0x7f111fc3;
        public static final int dialog_purchase_ticket_success = 0x7f111fc4;
        public static final int dialog_purchase_ticket_temp_disabled = 0x7f111fc5;
        public static final int dialog_save = 0x7f111fc6;
        public static final int dialog_self_earn_function_suspended = 0x7f111fc7;
        public static final int dialog_ticket_inbox_del_folder = 0x7f111fc8;
        public static final int dialog_ticket_inbox_del_ticket = 0x7f111fc9;
        public static final int dialog_ticket_inbox_new_folder = 0x7f111fca;
        public static final int dialog_ticket_inbox_rename_folder = 0x7f111fcb;
        public static final int e1_capture_sales_receipts_header = 0x7f111fcc;
        public static final int e1_choose_from_your_photo_album_button = 0x7f111fcd;
        public static final int e1_choose_from_your_photo_album_button_vi = 0x7f111fce;
        public static final int e1_city_saver_card_submission_complete_page_action_button = 0x7f111fcf;
        public static final int e1_city_saver_card_submission_complete_page_header_vi = 0x7f111fd0;
        public static final int e1_city_saver_history_header_vi = 0x7f111fd1;
        public static final int e1_city_saver_page_header_vi = 0x7f111fd2;
        public static final int e1_city_saver_page_quota_remarks = 0x7f111fd3;
        public static final int e1_confirm_button_vi = 0x7f111fd4;
        public static final int e1_earn_point_by_point_conversion_button = 0x7f111fd5;
        public static final int e1_earn_point_by_shopping_button = 0x7f111fd6;
        public static final int e1_earn_point_by_transportation_button = 0x7f111fd7;
        public static final int e1_earn_point_page_header_vi = 0x7f111fd8;
        public static final int e1_earn_point_receipt_type_mall = 0x7f111fd9;
        public static final int e1_earn_point_receipt_type_other = 0x7f111fda;
        public static final int e1_earn_point_receipt_type_station_shop = 0x7f111fdb;
        public static final int e1_earn_point_summary_merchant = 0x7f111fdc;
        public static final int e1_earn_point_summary_mtr_mall = 0x7f111fdd;
        public static final int e1_earn_point_summary_mtr_station = 0x7f111fde;
        public static final int e1_earn_point_take_photo_overlap_tutorial_description = 0x7f111fdf;
        public static final int e1_earn_point_transportation_page_city_saver_title = 0x7f111fe0;
        public static final int e1_earn_point_transportation_page_octopus_card_reward_title = 0x7f111fe1;
        public static final int e1_fill_in_receipt_number = 0x7f111fe2;
        public static final int e1_input_field_electronic_payment_amount = 0x7f111fe3;
        public static final int e1_input_field_receipt_date_vi = 0x7f111fe4;
        public static final int e1_input_field_receipt_no = 0x7f111fe5;
        public static final int e1_mask_confirdental_information_header = 0x7f111fe6;
        public static final int e1_merchant_title = 0x7f111fe7;
        public static final int e1_no_electronic_payment_slip = 0x7f111fe8;
        public static final int e1_no_electronic_payment_slip_label = 0x7f111fe9;
        public static final int e1_ok = 0x7f111fea;
        public static final int e1_points_to_note = 0x7f111feb;
        public static final int e1_receipt_type_title = 0x7f111fec;
        public static final int e1_reedit_electronic_slip_page_header = 0x7f111fed;
        public static final int e1_request_may_declined_content = 0x7f111fee;
        public static final int e1_request_may_declined_title = 0x7f111fef;
        public static final int e1_sales_receipt_header = 0x7f111ff0;
        public static final int e1_select_mtr_mall_header = 0x7f111ff1;
        public static final int e1_select_mtr_station_header_vi = 0x7f111ff2;
        public static final int e1_self_earn_button_vi = 0x7f111ff3;
        public static final int e1_self_earn_desc = 0x7f111ff4;
        public static final int e1_self_earn_kiosk_desc = 0x7f111ff5;
        public static final int e1_self_earn_page_header = 0x7f111ff6;
        public static final int e1_self_earn_page_header_vi = 0x7f111ff7;
        public static final int e1_self_earn_submission_complete_page_default_description = 0x7f111ff8;
        public static final int e1_submission_completed_vi = 0x7f111ff9;
        public static final int e1_summary_header = 0x7f111ffa;
        public static final int e1_summary_header_vi = 0x7f111ffb;
        public static final int e1_take_photo_button = 0x7f111ffc;
        public static final int e1_take_photo_button_vi = 0x7f111ffd;
        public static final int e_store_title = 0x7f111ffe;
        public static final int ec_bookmark_no_record = 0x7f111fff;
        public static final int ec_car_park_no_avaliable_parking_space = 0x7f112000;
        public static final int ec_point_balance_no_record = 0x7f112001;
        public static final int ec_point_balance_no_result = 0x7f112002;
        public static final int ec_redeem_coming_soon = 0x7f112003;
        public static final int ec_reward_no_record = 0x7f112004;
        public static final int err_data_no_station = 0x7f112005;
        public static final int err_no_network_map_cant_use = 0x7f112006;
        public static final int error_adding_sticker_pack = 0x7f112007;
        public static final int error_config = 0x7f112008;
        public static final int error_device_is_rooted = 0x7f112009;
        public static final int error_dialog_confirm = 0x7f11200a;
        public static final int error_dialog_message_payment_token_expired = 0x7f11200b;
        public static final int error_dialog_message_sjqr_fail = 0x7f11200c;
        public static final int error_dialog_message_transaction_fail = 0x7f11200d;
        public static final int error_dialog_message_transaction_fail_2 = 0x7f11200e;
        public static final int error_dialog_message_transaction_fail_3 = 0x7f11200f;
        public static final int error_dialog_message_transaction_timeout = 0x7f112010;
        public static final int error_dialog_title_payment_token_expired = 0x7f112011;
        public static final int error_dialog_title_transaction_fail = 0x7f112012;
        public static final int error_dialog_title_transaction_timeout = 0x7f112013;
        public static final int error_folder_already_exist = 0x7f112014;
        public static final int error_no_other_folder = 0x7f112015;
        public static final int error_pls_enter_folder_name = 0x7f112016;
        public static final int error_pls_select_folder = 0x7f112017;
        public static final int error_pls_select_ticket = 0x7f112018;
        public static final int error_selected_less_four = 0x7f112019;
        public static final int error_selected_less_four_vi = 0x7f11201a;
        public static final int error_seleted_more_eight = 0x7f11201b;
        public static final int error_seleted_more_eight_vi = 0x7f11201c;
        public static final int estimated_journey_time = 0x7f11201d;
        public static final int estimated_time_for_the_whole_journey = 0x7f11201e;
        public static final int eu_error_msg = 0x7f11201f;
        public static final int eu_logout_msg = 0x7f112020;
        public static final int evoucher_detail_des = 0x7f112021;
        public static final int evoucher_detail_redeem_btn = 0x7f112022;
        public static final int evoucher_scan_desc = 0x7f112023;
        public static final int evoucher_success_desc = 0x7f112024;
        public static final int evoucher_sucess_date = 0x7f112025;
        public static final int evoucher_sucess_evoucher_used = 0x7f112026;
        public static final int evoucher_sucess_location = 0x7f112027;
        public static final int evoucher_sucess_reference_number = 0x7f112028;
        public static final int evoucher_sucess_shop_name = 0x7f112029;
        public static final int evoucher_sucess_total_amount = 0x7f11202a;
        public static final int exit_info = 0x7f11202b;
        public static final int exit_title = 0x7f11202c;
        public static final int exit_title_2 = 0x7f11202d;
        public static final int facilities_error_banner_tip = 0x7f11202e;
        public static final int fingerprint_hint = 0x7f11202f;
        public static final int fingerprint_not_recognized = 0x7f112030;
        public static final int fingerprint_success = 0x7f112031;
        public static final int fl_remark = 0x7f112032;
        public static final int float_avatar_talk_tip = 0x7f112033;
        public static final int for_change_password_button_vi = 0x7f112034;
        public static final int for_change_password_header_vi = 0x7f112035;
        public static final int for_forgot_password_header_vi = 0x7f112036;
        public static final int frequently_used_tools_desc = 0x7f112037;
        public static final int frequently_used_tools_desc_vi = 0x7f112038;
        public static final int fti_already_join_button_vi = 0x7f112039;
        public static final int fti_area_code = 0x7f11203a;
        public static final int fti_birthday_month = 0x7f11203b;
        public static final int fti_body_welcome_msg = 0x7f11203c;
        public static final int fti_body_welcome_tnc = 0x7f11203d;
        public static final int fti_club_account_registered_error_message = 0x7f11203e;
        public static final int fti_direct_marketing_opt_in_sub_heading = 0x7f11203f;
        public static final int fti_email_duplicated_description = 0x7f112040;
        public static final int fti_fill_all_field = 0x7f112041;
        public static final int fti_join_button_vi = 0x7f112042;
        public static final int fti_join_now_en_vi = 0x7f112043;
        public static final int fti_join_now_link_1 = 0x7f112044;
        public static final int fti_join_now_link_2 = 0x7f112045;
        public static final int fti_join_now_personal_information_collection_statement = 0x7f112046;
        public static final int fti_join_now_personal_information_collection_statement_vi = 0x7f112047;
        public static final int fti_join_now_tc_vi = 0x7f112048;
        public static final int fti_not_join_button_vi = 0x7f112049;
        public static final int fti_octopus_revoked_description = 0x7f11204a;
        public static final int fti_pre_fill_info = 0x7f11204b;
        public static final int fti_prefix = 0x7f11204c;
        public static final int fti_resend_button = 0x7f11204d;
        public static final int fti_tnc_description = 0x7f11204e;
        public static final int fti_verification_expire_message = 0x7f11204f;
        public static final int full_stop = 0x7f112050;
        public static final int general_error_msg = 0x7f112051;
        public static final int hr_free_ticket_header_name = 0x7f112052;
        public static final int hr_route_spec_fare_ael = 0x7f112053;
        public static final int hr_route_spec_fare_awe = 0x7f112054;
        public static final int hr_route_spec_fare_single_ael1 = 0x7f112055;
        public static final int hr_route_spec_fare_single_ael11 = 0x7f112056;
        public static final int hr_route_spec_fare_tip11 = 0x7f112057;
        public static final int hr_ticket_fare = 0x7f112058;
        public static final int hr_ticket_fare_value = 0x7f112059;
        public static final int hr_ticket_header_name = 0x7f11205a;
        public static final int hr_ticket_header_summary_adult = 0x7f11205b;
        public static final int hr_ticket_header_summary_concessionary = 0x7f11205c;
        public static final int hr_ticket_not_available_short = 0x7f11205d;
        public static final int hr_ticket_purchase_search_hint = 0x7f11205e;
        public static final int hr_ticket_transaction_record_state_expired = 0x7f11205f;
        public static final int hr_ticket_transaction_record_state_used = 0x7f112060;
        public static final int hyperlink_click_here = 0x7f112061;
        public static final int in1_inbox_detail_page_title_vi = 0x7f112062;
        public static final int in1_inbox_page_title_vi = 0x7f112063;
        public static final int instant_win_accepted = 0x7f112064;
        public static final int instant_win_draw = 0x7f112065;
        public static final int instant_win_draw_ed = 0x7f112066;
        public static final int instant_win_empty = 0x7f112067;
        public static final int instant_win_got_congratulation_content_1 = 0x7f112068;
        public static final int instant_win_got_congratulation_content_2_2 = 0x7f112069;
        public static final int instant_win_got_it = 0x7f11206a;
        public static final int instant_win_mark = 0x7f11206b;
        public static final int instant_win_per = 0x7f11206c;
        public static final int instant_win_redeem = 0x7f11206d;
        public static final int instant_win_status_1 = 0x7f11206e;
        public static final int instant_win_status_2_3 = 0x7f11206f;
        public static final int instant_win_status_3 = 0x7f112070;
        public static final int instant_win_status_4 = 0x7f112071;
        public static final int instant_win_status_5 = 0x7f112072;
        public static final int instant_win_thank_you = 0x7f112073;
        public static final int instant_win_thank_you_btn = 0x7f112074;
        public static final int instant_win_times = 0x7f112075;
        public static final int instant_win_to_reward = 0x7f112076;
        public static final int instant_win_unknown_reward = 0x7f112077;
        public static final int instant_win_view = 0x7f112078;
        public static final int instant_win_void = 0x7f112079;
        public static final int jp_interchage_to = 0x7f11207a;
        public static final int jp_min_replcae_txt_en = 0x7f11207b;
        public static final int jp_min_replcae_txt_zh = 0x7f11207c;
        public static final int label_transit_eta_header_bookmark = 0x7f11207d;
        public static final int label_transit_eta_header_nearby = 0x7f11207e;
        public static final int label_transit_eta_meter = 0x7f11207f;
        public static final int label_transit_eta_not_available = 0x7f112080;
        public static final int label_transit_eta_not_available_gmb = 0x7f112081;
        public static final int label_transit_eta_not_available_gmb_vi = 0x7f112082;
        public static final int label_transit_eta_to1 = 0x7f112083;
        public static final int lang = 0x7f112084;
        public static final int le_empty_string = 0x7f112085;
        public static final int lightRail_505_desc_en = 0x7f112086;
        public static final int lightRail_505_desc_zh = 0x7f112087;
        public static final int lightRail_507_desc_en = 0x7f112088;
        public static final int lightRail_507_desc_zh = 0x7f112089;
        public static final int lightRail_610_desc_en = 0x7f11208a;
        public static final int lightRail_610_desc_zh = 0x7f11208b;
        public static final int lightRail_614_desc_en = 0x7f11208c;
        public static final int lightRail_614_desc_zh = 0x7f11208d;
        public static final int lightRail_614p_desc_en = 0x7f11208e;
        public static final int lightRail_614p_desc_zh = 0x7f11208f;
        public static final int lightRail_615_desc_en = 0x7f112090;
        public static final int lightRail_615_desc_zh = 0x7f112091;
        public static final int lightRail_615p_desc_en = 0x7f112092;
        public static final int lightRail_615p_desc_zh = 0x7f112093;
        public static final int lightRail_705_desc_en = 0x7f112094;
        public static final int lightRail_705_desc_zh = 0x7f112095;
        public static final int lightRail_706_desc_en = 0x7f112096;
        public static final int lightRail_706_desc_zh = 0x7f112097;
        public static final int lightRail_751_desc_en = 0x7f112098;
        public static final int lightRail_751_desc_zh = 0x7f112099;
        public static final int lightRail_761p_desc_en = 0x7f11209a;
        public static final int lightRail_761p_desc_zh = 0x7f11209b;
        public static final int lightRail_info_title = 0x7f11209c;
        public static final int lightRail_main_title = 0x7f11209d;
        public static final int lightRail_select_station = 0x7f11209e;
        public static final int link_not_supported = 0x7f11209f;
        public static final int list_show_no_result = 0x7f1120a0;
        public static final int loading = 0x7f1120a1;
        public static final int location_find_error = 0x7f1120a2;
        public static final int location_null_tip = 0x7f1120a3;
        public static final int location_refresh_ing = 0x7f1120a4;
        public static final int loyalty_latest_promotion_category_3rd_party_offer = 0x7f1120a5;
        public static final int loyalty_latest_promotion_category_mtr_malls = 0x7f1120a6;
        public static final int loyalty_latest_promotion_category_mtr_ride = 0x7f1120a7;
        public static final int loyalty_latest_promotion_category_mtr_shops = 0x7f1120a8;
        public static final int loyalty_latest_promotion_category_mtr_souvenir = 0x7f1120a9;
        public static final int loyalty_latest_promotion_detail_title = 0x7f1120aa;
        public static final int loyalty_latest_promotion_see_all = 0x7f1120ab;
        public static final int loyalty_latest_promotion_title = 0x7f1120ac;
        public static final int lr_sort_by_zone = 0x7f1120ad;
        public static final int lr_ticket_purchase_itinerary_card_header = 0x7f1120ae;
        public static final int lr_ticket_purchase_set_from_header = 0x7f1120af;
        public static final int lr_ticket_purchase_set_to_header = 0x7f1120b0;
        public static final int lr_ticket_purchase_summary_adult = 0x7f1120b1;
        public static final int lr_ticket_purchase_summary_adult_first_class = 0x7f1120b2;
        public static final int lr_ticket_purchase_summary_concessionary = 0x7f1120b3;
        public static final int lr_ticket_purchase_summary_concessionary_first_class = 0x7f1120b4;
        public static final int lr_ticket_purchase_summary_normal = 0x7f1120b5;
        public static final int lr_ticket_purchase_summary_other = 0x7f1120b6;
        public static final int lr_zone = 0x7f1120b7;
        public static final int lrl_barrier_free = 0x7f1120b8;
        public static final int lrl_fare_light_rail = 0x7f1120b9;
        public static final int ls_ael_RT_ticket = 0x7f1120ba;
        public static final int ls_ael_SJ_ticket = 0x7f1120bb;
        public static final int ls_ael_TP_ticket = 0x7f1120bc;
        public static final int ls_ael_ticket_complete_title = 0x7f1120bd;
        public static final int ls_background_location_permission_allow_text = 0x7f1120be;
        public static final int ls_badge_banner_non_member_message = 0x7f1120bf;
        public static final int ls_badge_title = 0x7f1120c0;
        public static final int ls_registration_checking = 0x7f1120c1;
        public static final int ls_registration_could_not_check = 0x7f1120c2;
        public static final int ls_registration_no_duplicate = 0x7f1120c3;
        public static final int ls_reserved_success_description = 0x7f1120c4;
        public static final int ls_reward_privilege_button_out_of_quota = 0x7f1120c5;
        public static final int ls_reward_privilege_button_take_coupon = 0x7f1120c6;
        public static final int ls_reward_privilege_button_view_coupon = 0x7f1120c7;
        public static final int ls_reward_status_reservation_cancelled = 0x7f1120c8;
        public static final int ls_rewards_privileges_for_you = 0x7f1120c9;
        public static final int ls_search_label_mall_shop = 0x7f1120ca;
        public static final int ls_self_earn_error_select_mall = 0x7f1120cb;
        public static final int ls_self_earn_error_select_merchant = 0x7f1120cc;
        public static final int ls_self_earn_error_select_station = 0x7f1120cd;
        public static final int ls_self_earn_error_upload_photo_taking = 0x7f1120ce;
        public static final int ls_self_earn_function_kiosk = 0x7f1120cf;
        public static final int ls_self_earn_function_qrcode = 0x7f1120d0;
        public static final int ls_self_earn_function_self_earn = 0x7f1120d1;
        public static final int ls_self_earn_go_to_setting = 0x7f1120d2;
        public static final int ls_self_earn_instruction_guide = 0x7f1120d3;
        public static final int ls_self_earn_no_bill_content = 0x7f1120d4;
        public static final int ls_self_earn_no_bill_title = 0x7f1120d5;
        public static final int ls_self_earn_proceed = 0x7f1120d6;
        public static final int ls_self_earn_retake = 0x7f1120d7;
        public static final int ls_self_earn_select_date = 0x7f1120d8;
        public static final int ls_sjqr_ticket_info_title = 0x7f1120d9;
        public static final int ls_sjqr_ticket_purchase_walk_alter_txt = 0x7f1120da;
        public static final int ls_sjqr_ticket_purchase_walk_alter_txt_local = 0x7f1120db;
        public static final int ls_sjqr_ticket_scan_back = 0x7f1120dc;
        public static final int ls_sjqr_ticket_success_saved = 0x7f1120dd;
        public static final int ls_station_shop_promotion_detail_title_vi = 0x7f1120de;
        public static final int ls_station_shop_station_retail_shop_detail_location_title_vi = 0x7f1120df;
        public static final int ls_str_details = 0x7f1120e0;
        public static final int ls_terms_and_conditions = 0x7f1120e1;
        public static final int ls_ticket_alipay_account_setup_case_00 = 0x7f1120e2;
        public static final int ls_ticket_alipay_account_setup_case_06 = 0x7f1120e3;
        public static final int ls_ticket_currency_hkd = 0x7f1120e4;
        public static final int ls_ticket_link_now = 0x7f1120e5;
        public static final int ls_ticket_mtr_icon_name = 0x7f1120e6;
        public static final int ls_ticket_purchase_airport_express = 0x7f1120e7;
        public static final int ls_ticket_purchase_cannot_select_hk_cent_station_msg = 0x7f1120e8;
        public static final int ls_ticket_purchase_cannot_select_tst_ets_station_msg = 0x7f1120e9;
        public static final int ls_ticket_purchase_last_train_before_five_mins_popup = 0x7f1120ea;
        public static final int ls_ticket_purchase_last_train_departed_popup = 0x7f1120eb;
        public static final int ls_ticket_purchase_no_select_payment_msg = 0x7f1120ec;
        public static final int ls_ticket_purchase_tourist = 0x7f1120ed;
        public static final int ls_ticket_purchase_tutorial = 0x7f1120ee;
        public static final int ls_ticket_purchase_typhoon_station_not_available = 0x7f1120ef;
        public static final int ls_ticket_purchase_wechat_not_installed_msg = 0x7f1120f0;
        public static final int ls_ticket_read_to_ride = 0x7f1120f1;
        public static final int ls_ticket_rt = 0x7f1120f2;
        public static final int ls_ticket_scan_and_go = 0x7f1120f3;
        public static final int ls_ticket_show_error = 0x7f1120f4;
        public static final int ls_ticket_transaction_complete_content = 0x7f1120f5;
        public static final int ls_ticket_transaction_complete_content2 = 0x7f1120f6;
        public static final int ls_ticket_transaction_record_no_record = 0x7f1120f7;
        public static final int ls_ticket_transaction_record_tab_ael = 0x7f1120f8;
        public static final int ls_ticket_transaction_record_tab_hr = 0x7f1120f9;
        public static final int ls_ticket_transaction_record_tab_lr = 0x7f1120fa;
        public static final int ls_ticket_transaction_record_tab_qr_code = 0x7f1120fb;
        public static final int ls_ticket_transaction_record_tab_tourist = 0x7f1120fc;
        public static final int ls_ticket_transaction_record_title = 0x7f1120fd;
        public static final int ls_tml_promotion_dialog_not_enough_stamp_title = 0x7f1120fe;
        public static final int ls_tml_promotion_list_reward_chances = 0x7f1120ff;
        public static final int ls_tml_promotion_stamp_check_in_now_btn = 0x7f112100;
        public static final int ls_tml_promotion_stamp_check_in_today = 0x7f112101;
        public static final int ls_tml_promotion_stamp_check_out_now_btn = 0x7f112102;
        public static final int ls_tml_redeemed = 0x7f112103;
        public static final int ls_tml_reward_details_dialog_message = 0x7f112104;
        public static final int ls_tml_reward_details_dialog_title = 0x7f112105;
        public static final int ls_tml_success_continue_message = 0x7f112106;
        public static final int ls_tml_success_continue_not_now = 0x7f112107;
        public static final int ls_tml_success_continue_title = 0x7f112108;
        public static final int ls_tour_cbtp_ticket = 0x7f112109;
        public static final int ls_tour_dp_ticket = 0x7f11210a;
        public static final int ls_tourist_ticket_complete_title = 0x7f11210b;
        public static final int ls_traffic_news_icon_without_news_vi = 0x7f11210c;
        public static final int ls_trcket_purchase_all_trains_departed_banner = 0x7f11210d;
        public static final int ls_unused_sjqr_ticket_banner_msg = 0x7f11210e;
        public static final int ls_video_ads_detail = 0x7f11210f;
        public static final int main_menu_tab_estore = 0x7f112110;
        public static final int main_menu_v2_item_airport_express = 0x7f112111;
        public static final int main_menu_v2_item_barrier_free = 0x7f112112;
        public static final int main_menu_v2_item_bus_info = 0x7f112113;
        public static final int main_menu_v2_item_exit_info = 0x7f112114;
        public static final int main_menu_v2_item_instation_finder = 0x7f112115;
        public static final int main_menu_v2_item_light_rail_planner = 0x7f112116;
        public static final int main_menu_v2_item_shops_n_malls = 0x7f112117;
        public static final int main_menu_v2_item_station_facilities = 0x7f112118;
        public static final int main_menu_v2_item_ticket_purchase = 0x7f112119;
        public static final int main_menu_v2_item_ticket_suggestion = 0x7f11211a;
        public static final int main_menu_v2_item_tourist_info = 0x7f11211b;
        public static final int main_menu_v2_item_traffic_news = 0x7f11211c;
        public static final int main_menu_v2_item_train_trip_planner = 0x7f11211d;
        public static final int main_menu_v2_item_whats_hot = 0x7f11211e;
        public static final int main_menu_v2_last_section_footer = 0x7f11211f;
        public static final int main_menu_v2_section1_title = 0x7f112120;
        public static final int main_menu_v2_section2_title = 0x7f112121;
        public static final int main_menu_v2_section3_title = 0x7f112122;
        public static final int main_menu_v2_title_bus_info = 0x7f112123;
        public static final int main_menu_v2_title_exit_info = 0x7f112124;
        public static final int main_menu_v2_title_p2p_journey_planner = 0x7f112125;
        public static final int main_menu_v2_title_station_elriren = 0x7f112126;
        public static final int main_menu_v2_title_ticket_purchase = 0x7f112127;
        public static final int mall_menu_item_about_us = 0x7f112128;
        public static final int mall_menu_item_dinning_directory = 0x7f112129;
        public static final int mall_menu_item_offers = 0x7f11212a;
        public static final int mall_menu_item_parking = 0x7f11212b;
        public static final int mall_menu_item_shopping_directory = 0x7f11212c;
        public static final int mall_shop_filter_accept_poinnts = 0x7f11212d;
        public static final int mc_city_saver_reg_history_title = 0x7f11212e;
        public static final int mc_csr_card = 0x7f11212f;
        public static final int mc_csr_title = 0x7f112130;
        public static final int mc_enable_touch_id_desc = 0x7f112131;
        public static final int mc_enable_touch_id_failed_desc = 0x7f112132;
        public static final int mc_enable_touch_id_failed_title = 0x7f112133;
        public static final int mc_enable_touch_id_success_desc = 0x7f112134;
        public static final int mc_enable_touch_id_success_title = 0x7f112135;
        public static final int mc_enable_touch_id_title = 0x7f112136;
        public static final int mc_err_touch_id_changed = 0x7f112137;
        public static final int mc_registration_form_title = 0x7f112138;
        public static final int mgm_after_press_the_copy_button = 0x7f112139;
        public static final int mgm_copy_button_vi = 0x7f11213a;
        public static final int mgm_my_invitation_code_title = 0x7f11213b;
        public static final int mgm_page_header_vi = 0x7f11213c;
        public static final int mgm_terms_and_conditions_detail_page_header = 0x7f11213d;
        public static final int mgm_terms_and_conditions_detail_page_header_vi = 0x7f11213e;
        public static final int mm_about_us_call_leasing_hotline = 0x7f11213f;
        public static final int mm_about_us_customer_call_service_hotline = 0x7f112140;
        public static final int mm_category_filter_header_vi = 0x7f112141;
        public static final int mm_filter = 0x7f112142;
        public static final int mm_filter_done_vi = 0x7f112143;
        public static final int mm_filter_reset_vi = 0x7f112144;
        public static final int mm_filter_vi = 0x7f112145;
        public static final int mm_location_filter_header_vi = 0x7f112146;
        public static final int mm_promotion_header = 0x7f112147;
        public static final int mm_whats_new = 0x7f112148;
        public static final int mp_airport_express_button = 0x7f112149;
        public static final int mp_airport_express_button_vi = 0x7f11214a;
        public static final int mp_monthly_pass_button = 0x7f11214b;
        public static final int mp_monthly_pass_button_vi = 0x7f11214c;
        public static final int mp_others_button = 0x7f11214d;
        public static final int mp_others_button_vi = 0x7f11214e;
        public static final int mp_prompt_message_cancel = 0x7f11214f;
        public static final int mp_prompt_message_desc = 0x7f112150;
        public static final int mp_prompt_message_desc_for_free_ride = 0x7f112151;
        public static final int mp_prompt_message_ok = 0x7f112152;
        public static final int mp_prompt_message_ok_vi = 0x7f112153;
        public static final int mp_prompt_message_title = 0x7f112154;
        public static final int mp_purchase_result_transaction_fail_desc = 0x7f112155;
        public static final int mp_purchase_result_transaction_success_desc = 0x7f112156;
        public static final int msg_bs_lift_repair = 0x7f112157;
        public static final int msg_bs_no_lift = 0x7f112158;
        public static final int msg_bs_no_lift_rac = 0x7f112159;
        public static final int msg_bs_no_suggestion = 0x7f11215a;
        public static final int msg_remind_update_poi = 0x7f11215b;
        public static final int mtr_bus_circular = 0x7f11215c;
        public static final int mtr_bus_extra_notes_desc = 0x7f11215d;
        public static final int mtr_club_bps_Bonus_Points_Card_Registration = 0x7f11215e;
        public static final int mtr_club_bps_Checkout = 0x7f11215f;
        public static final int mtr_club_bps_Current_Bonus_Points_Balance = 0x7f112160;
        public static final int mtr_club_bps_Gift_Redemption_History = 0x7f112161;
        public static final int mtr_club_bps_Gift_Redemption_History_Details = 0x7f112162;
        public static final int mtr_club_bps_Please_enter_a_City_Saver_Number = 0x7f112163;
        public static final int mtr_club_bps_Reset = 0x7f112164;
        public static final int mtr_club_bps_Submit = 0x7f112165;
        public static final int mtr_club_bps_Successful_Redemption = 0x7f112166;
        public static final int mtrclub_bonus_points_scheme = 0x7f112167;
        public static final int mtrclub_cancel = 0x7f112168;
        public static final int mtrclub_copy_to_clipboard = 0x7f112169;
        public static final int mtrclub_dc_error_passcode = 0x7f11216a;
        public static final int mtrclub_dc_redeem_success = 0x7f11216b;
        public static final int mtrclub_dc_redemption = 0x7f11216c;
        public static final int mtrclub_device_id = 0x7f11216d;
        public static final int mtrclub_edit_personal_profile = 0x7f11216e;
        public static final int mtrclub_edit_profile_auth_to_change = 0x7f11216f;
        public static final int mtrclub_edit_profile_enter_existing_pw = 0x7f112170;
        public static final int mtrclub_edit_profile_err_all_field = 0x7f112171;
        public static final int mtrclub_email_empty_error = 0x7f112172;
        public static final int mtrclub_email_max_length = 0x7f112173;
        public static final int mtrclub_email_not_valid_error = 0x7f112174;
        public static final int mtrclub_error = 0x7f112175;
        public static final int mtrclub_error_msg_http_code_not_200 = 0x7f112176;
        public static final int mtrclub_error_msg_no_network = 0x7f112177;
        public static final int mtrclub_error_msg_request_timeout = 0x7f112178;
        public static final int mtrclub_error_msg_response_invalid = 0x7f112179;
        public static final int mtrclub_event_coming_soon = 0x7f11217a;
        public static final int mtrclub_event_coming_soon_title = 0x7f11217b;
        public static final int mtrclub_forgot_password_confirm = 0x7f11217c;
        public static final int mtrclub_forgot_password_nav_title = 0x7f11217d;
        public static final int mtrclub_forgot_password_octopus_number = 0x7f11217e;
        public static final int mtrclub_forgot_password_username = 0x7f11217f;
        public static final int mtrclub_givenname_contain_max_length_error = 0x7f112180;
        public static final int mtrclub_givenname_contain_single_qoute_error = 0x7f112181;
        public static final int mtrclub_givenname_empty_error = 0x7f112182;
        public static final int mtrclub_homepage = 0x7f112183;
        public static final int mtrclub_hotline = 0x7f112184;
        public static final int mtrclub_joinus = 0x7f112185;
        public static final int mtrclub_login = 0x7f112186;
        public static final int mtrclub_login_fingerprint_modified = 0x7f112187;
        public static final int mtrclub_login_nav_title = 0x7f112188;
        public static final int mtrclub_login_strength_medium = 0x7f112189;
        public static final int mtrclub_login_strength_strong = 0x7f11218a;
        public static final int mtrclub_login_strength_weak = 0x7f11218b;
        public static final int mtrclub_login_switch_account = 0x7f11218c;
        public static final int mtrclub_my_event = 0x7f11218d;
        public static final int mtrclub_network_error_please_try_again = 0x7f11218e;
        public static final int mtrclub_next = 0x7f11218f;
        public static final int mtrclub_ok = 0x7f112190;
        public static final int mtrclub_opinion_coming_soon = 0x7f112191;
        public static final int mtrclub_opinion_coming_soon_title = 0x7f112192;
        public static final int mtrclub_password_not_match_security_error = 0x7f112193;
        public static final int mtrclub_personal_information_collection_scheme = 0x7f112194;
        public static final int mtrclub_promotion_code = 0x7f112195;
        public static final int mtrclub_registration = 0x7f112196;
        public static final int mtrclub_registration_confirm = 0x7f112197;
        public static final int mtrclub_registration_date_of_birth_invalid_error = 0x7f112198;
        public static final int mtrclub_registration_day = 0x7f112199;
        public static final int mtrclub_registration_empty_username_and_pwd = 0x7f11219a;
        public static final int mtrclub_registration_mobile_phone_empty_error = 0x7f11219b;
        public static final int mtrclub_registration_mobile_phone_invalid_error = 0x7f11219c;
        public static final int mtrclub_registration_month = 0x7f11219d;
        public static final int mtrclub_registration_octopus_is_not_number_error = 0x7f11219e;
        public static final int mtrclub_registration_octopus_is_not_valid_error = 0x7f11219f;
        public static final int mtrclub_registration_password_error = 0x7f1121a0;
        public static final int mtrclub_registration_password_remark = 0x7f1121a1;
        public static final int mtrclub_registration_please_enter_your_octopus_no = 0x7f1121a2;
        public static final int mtrclub_registration_preferred_lang_chi = 0x7f1121a3;
        public static final int mtrclub_registration_preferred_lang_eng = 0x7f1121a4;
        public static final int mtrclub_registration_preferred_language_empty_error = 0x7f1121a5;
        public static final int mtrclub_registration_promotion_clickablespan = 0x7f1121a6;
        public static final int mtrclub_registration_promotion_content_line6 = 0x7f1121a7;
        public static final int mtrclub_registration_promotion_join_now_btn = 0x7f1121a8;
        public static final int mtrclub_registration_promotion_title = 0x7f1121a9;
        public static final int mtrclub_registration_retype_password_security_error = 0x7f1121aa;
        public static final int mtrclub_registration_salutation_mr = 0x7f1121ab;
        public static final int mtrclub_registration_salutation_ms = 0x7f1121ac;
        public static final int mtrclub_registration_step_one = 0x7f1121ad;
        public static final int mtrclub_registration_step_three = 0x7f1121ae;
        public static final int mtrclub_registration_step_two = 0x7f1121af;
        public static final int mtrclub_registration_terms_and_condition = 0x7f1121b0;
        public static final int mtrclub_registration_terms_and_condition_1 = 0x7f1121b1;
        public static final int mtrclub_registration_terms_and_condition_1_clickable_1 = 0x7f1121b2;
        public static final int mtrclub_registration_terms_and_condition_2 = 0x7f1121b3;
        public static final int mtrclub_registration_terms_and_condition_2_clickable_1 = 0x7f1121b4;
        public static final int mtrclub_registration_terms_and_condition_2_clickable_2 = 0x7f1121b5;
        public static final int mtrclub_registration_use_of_data_in_direct_marketing = 0x7f1121b6;
        public static final int mtrclub_registration_use_of_data_in_direct_marketing_option_1 = 0x7f1121b7;
        public static final int mtrclub_registration_use_of_data_in_direct_marketing_option_2 = 0x7f1121b8;
        public static final int mtrclub_registration_username_empty_error = 0x7f1121b9;
        public static final int mtrclub_registration_username_error = 0x7f1121ba;
        public static final int mtrclub_registration_verification_code_empty_error = 0x7f1121bb;
        public static final int mtrclub_salutation_empty_error = 0x7f1121bc;
        public static final int mtrclub_surname_contain_max_length_error = 0x7f1121bd;
        public static final int mtrclub_surname_contain_single_qoute_error = 0x7f1121be;
        public static final int mtrclub_surname_empty_error = 0x7f1121bf;
        public static final int mtrclub_your_exclusive_privileges = 0x7f1121c0;
        public static final int mwedine_promotion_title_vi = 0x7f1121c1;
        public static final int mwedine_search_shop_description = 0x7f1121c2;
        public static final int mwedine_search_shop_title = 0x7f1121c3;
        public static final int mwedine_select_category = 0x7f1121c4;
        public static final int mwedine_shopping_header = 0x7f1121c5;
        public static final int mwedine_shopping_header_vi = 0x7f1121c6;
        public static final int mweride_promotion_detail_header = 0x7f1121c7;
        public static final int mweride_ride_title_vi = 0x7f1121c8;
        public static final int mweshop_all_category = 0x7f1121c9;
        public static final int mweshop_search_bar = 0x7f1121ca;
        public static final int mweshop_search_shop_description = 0x7f1121cb;
        public static final int mweshop_search_shop_title = 0x7f1121cc;
        public static final int mweshop_see_all_button_vi = 0x7f1121cd;
        public static final int mweshop_select_category = 0x7f1121ce;
        public static final int mweshop_select_station_header = 0x7f1121cf;
        public static final int mweshop_shop_list_title = 0x7f1121d0;
        public static final int mweshop_shop_lists_header = 0x7f1121d1;
        public static final int mweshop_shopping_header = 0x7f1121d2;
        public static final int mweshop_shopping_header_vi = 0x7f1121d3;
        public static final int name_station = 0x7f1121d4;
        public static final int nearby_data_load_fail_tip = 0x7f1121d5;
        public static final int nearby_schedule_status_scheduled = 0x7f1121d6;
        public static final int nearby_shuttle_enable_gps = 0x7f1121d7;
        public static final int nearby_shuttle_estimated_arrival_time = 0x7f1121d8;
        public static final int nearby_shuttle_no_nearby = 0x7f1121d9;
        public static final int nearby_shuttle_status_customer_info = 0x7f1121da;
        public static final int nearby_shuttle_status_no_route_stop = 0x7f1121db;
        public static final int nearby_shuttle_status_notice = 0x7f1121dc;
        public static final int nearby_shuttle_status_some_stops_arrival_time_not_available = 0x7f1121dd;
        public static final int newsfeed_gam_title = 0x7f1121de;
        public static final int newsfeed_language_not_match = 0x7f1121df;
        public static final int next_bus_stop_service_temporarily_suspended = 0x7f1121e0;
        public static final int next_train_car_12 = 0x7f1121e1;
        public static final int next_train_car_12_vi = 0x7f1121e2;
        public static final int next_train_car_9 = 0x7f1121e3;
        public static final int next_train_car_9_vi = 0x7f1121e4;
        public static final int next_train_car_first_class = 0x7f1121e5;
        public static final int next_train_car_green = 0x7f1121e6;
        public static final int next_train_car_indicator_first_vi = 0x7f1121e7;
        public static final int next_train_car_indicator_green_vi = 0x7f1121e8;
        public static final int next_train_car_indicator_no_vi = 0x7f1121e9;
        public static final int next_train_car_indicator_red_vi = 0x7f1121ea;
        public static final int next_train_car_indicator_vi = 0x7f1121eb;
        public static final int next_train_car_indicator_yellow_vi = 0x7f1121ec;
        public static final int next_train_car_red = 0x7f1121ed;
        public static final int next_train_car_yellow = 0x7f1121ee;
        public static final int next_train_lr_detail_car_one_vi = 0x7f1121ef;
        public static final int next_train_lr_detail_car_two_vi = 0x7f1121f0;
        public static final int next_train_lr_detail_collapse_vi = 0x7f1121f1;
        public static final int next_train_lr_detail_extend_vi = 0x7f1121f2;
        public static final int nf1_bookmark_button_name = 0x7f1121f3;
        public static final int nf1_bookmark_button_name_vi = 0x7f1121f4;
        public static final int nf1_like_button_name = 0x7f1121f5;
        public static final int nf1_like_button_name_vi = 0x7f1121f6;
        public static final int nf1_share_button_name = 0x7f1121f7;
        public static final int nf1_share_button_name_vi = 0x7f1121f8;
        public static final int nml_chat_bot_vi = 0x7f1121f9;
        public static final int nml_frequently_used_tools_next_train_vi = 0x7f1121fa;
        public static final int nml_frequently_used_tools_traffic_news_vi = 0x7f1121fb;
        public static final int nml_home_button = 0x7f1121fc;
        public static final int nml_home_button_vi = 0x7f1121fd;
        public static final int nml_login_button_vi = 0x7f1121fe;
        public static final int nml_mainpage_search_message_vi = 0x7f1121ff;
        public static final int nml_mall_button_vi = 0x7f112200;
        public static final int nml_nearby_news_not_select_tip = 0x7f112201;
        public static final int nml_nearby_news_title = 0x7f112202;
        public static final int nml_newsfeed_nearby_station_title = 0x7f112203;
        public static final int nml_newsfeed_selected_station_title = 0x7f112204;
        public static final int nml_newsfeed_title = 0x7f112205;
        public static final int nml_register_button_vi = 0x7f112206;
        public static final int nml_ride_button = 0x7f112207;
        public static final int nml_station_shop_button_vi = 0x7f112208;
        public static final int nml_top_bar_earn_button__vi = 0x7f112209;
        public static final int nml_top_bar_greeting_message = 0x7f11220a;
        public static final int nml_top_bar_jet_so_button = 0x7f11220b;
        public static final int nml_top_bar_join_now_vi = 0x7f11220c;
        public static final int nml_top_bar_promotion_button = 0x7f11220d;
        public static final int nml_top_bar_promotion_button_vi = 0x7f11220e;
        public static final int nml_top_bar_redeem_button_vi = 0x7f11220f;
        public static final int nml_top_bar_reward_button_vi = 0x7f112210;
        public static final int nml_where_to_earn_point_ride_button = 0x7f112211;
        public static final int notice_and_remark = 0x7f112212;
        public static final int notification_control = 0x7f112213;
        public static final int ok = 0x7f112214;
        public static final int or = 0x7f112215;
        public static final int p2pjp_ael_taxi_book_description = 0x7f112216;
        public static final int p2pjp_error_http_error = 0x7f112217;
        public static final int p2pjp_error_malformed_data = 0x7f112218;
        public static final int p2pjp_error_no_network = 0x7f112219;
        public static final int p2pjp_error_request_timeout = 0x7f11221a;
        public static final int p2pjp_error_response_invalid = 0x7f11221b;
        public static final int p2pjp_error_stamp_not_within_period = 0x7f11221c;
        public static final int p2pjp_mapview_tab_lr = 0x7f11221d;
        public static final int p2pjp_no_route_error = 0x7f11221e;
        public static final int p2pjp_no_route_error_special_case = 0x7f11221f;
        public static final int p2pjp_no_route_error_special_case_timeout = 0x7f112220;
        public static final int p2pjp_other_transport = 0x7f112221;
        public static final int p2pjp_route_suggestion_btn = 0x7f112222;
        public static final int p2pjp_route_suggestion_walking = 0x7f112223;
        public static final int p2pjp_route_total_count = 0x7f112224;
        public static final int p2pjp_search_clear = 0x7f112225;
        public static final int p2pjp_search_list_hr_station_header = 0x7f112226;
        public static final int p2pjp_search_list_hr_station_header1 = 0x7f112227;
        public static final int p2pjp_search_list_location_header = 0x7f112228;
        public static final int p2pjp_search_list_location_header1 = 0x7f112229;
        public static final int p2pjp_search_list_lr_station_header = 0x7f11222a;
        public static final int p2pjp_search_list_lr_station_header1 = 0x7f11222b;
        public static final int p2pjp_search_list_more_place_header = 0x7f11222c;
        public static final int p2pjp_select_station = 0x7f11222d;
        public static final int p2pjp_select_station_for_alghting = 0x7f11222e;
        public static final int p2pjp_select_unnamed_location = 0x7f11222f;
        public static final int p2pjp_take_taxi = 0x7f112230;
        public static final int p2pjp_talkback_estimated_journey_time = 0x7f112231;
        public static final int p2pjp_talkback_exit_at_station_exit = 0x7f112232;
        public static final int p2pjp_talkback_fromto_tab_is_selected_one_of_three = 0x7f112233;
        public static final int p2pjp_talkback_fromto_tab_not_selected_one_of_three = 0x7f112234;
        public static final int p2pjp_talkback_getoff_at = 0x7f112235;
        public static final int p2pjp_talkback_mtr_source_station = 0x7f112236;
        public static final int p2pjp_talkback_mtr_through_exit = 0x7f112237;
        public static final int p2pjp_talkback_number_interchange = 0x7f112238;
        public static final int p2pjp_talkback_or = 0x7f112239;
        public static final int p2pjp_talkback_other_methods_follow = 0x7f11223a;
        public static final int p2pjp_talkback_other_source = 0x7f11223b;
        public static final int p2pjp_talkback_suggest_estimated_time = 0x7f11223c;
        public static final int p2pjp_talkback_suggest_take_lr = 0x7f11223d;
        public static final int p2pjp_talkback_suggest_take_mtr = 0x7f11223e;
        public static final int p2pjp_talkback_walking_path_detail = 0x7f11223f;
        public static final int p2pjp_taxi__desc = 0x7f112240;
        public static final int p2pjp_taxi_book_now_btn_vi = 0x7f112241;
        public static final int p2pjp_taxi_see_more_vi = 0x7f112242;
        public static final int pc_deduct_point_from_credit_card = 0x7f112243;
        public static final int pc_ls_back_button_confirm_message = 0x7f112244;
        public static final int pc_ls_card_error_access_not_configured = 0x7f112245;
        public static final int pc_ls_card_error_invalid_request = 0x7f112246;
        public static final int pc_ls_card_error_registration_failed = 0x7f112247;
        public static final int pc_ls_card_error_server_unavailable = 0x7f112248;
        public static final int pc_ls_card_error_too_many_requests = 0x7f112249;
        public static final int pc_ls_card_error_unauthorized = 0x7f11224a;
        public static final int pc_ls_get_balance_error_access_not_configured = 0x7f11224b;
        public static final int pc_ls_get_balance_error_invalid_request = 0x7f11224c;
        public static final int pc_ls_get_balance_error_no_enough_point = 0x7f11224d;
        public static final int pc_ls_get_balance_error_server_unavailable = 0x7f11224e;
        public static final int pc_ls_get_balance_error_too_many_requests = 0x7f11224f;
        public static final int pc_ls_get_balance_error_unauthorized = 0x7f112250;
        public static final int pc_ls_get_campaign_error_default_msg = 0x7f112251;
        public static final int pc_ls_get_campaign_not_enough_point = 0x7f112252;
        public static final int pc_ls_otp_error_access_not_configured = 0x7f112253;
        public static final int pc_ls_otp_error_code_expired = 0x7f112254;
        public static final int pc_ls_otp_error_invalid_popup = 0x7f112255;
        public static final int pc_ls_otp_error_maximum_attempt = 0x7f112256;
        public static final int pc_ls_otp_error_server_unavailable = 0x7f112257;
        public static final int pc_ls_otp_error_too_many_requests = 0x7f112258;
        public static final int pc_ls_otp_error_unauthorized = 0x7f112259;
        public static final int pc_ls_submit_conversion_default_msg = 0x7f11225a;
        public static final int pc_ls_submit_conversion_exceed_maximum = 0x7f11225b;
        public static final int pc_ls_submit_conversion_exceed_minimum = 0x7f11225c;
        public static final int pc_ls_submit_conversion_not_available = 0x7f11225d;
        public static final int pc_ls_submit_conversion_too_many_request = 0x7f11225e;
        public static final int pc_order_id = 0x7f11225f;
        public static final int pc_otp_resend = 0x7f112260;
        public static final int pc_otp_resend_with_sec = 0x7f112261;
        public static final int pc_otp_step_2_desc = 0x7f112262;
        public static final int pc_points_basic = 0x7f112263;
        public static final int pc_points_bonus = 0x7f112264;
        public static final int pc_points_max_points = 0x7f112265;
        public static final int pc_points_min_points = 0x7f112266;
        public static final int pc_points_unit = 0x7f112267;
        public static final int ph_expiry_date = 0x7f112268;
        public static final int ph_mtr_mall = 0x7f112269;
        public static final int ph_mtr_station = 0x7f11226a;
        public static final int ph_point_unit = 0x7f11226b;
        public static final int ph_receipt_type = 0x7f11226c;
        public static final int ph_transaction_status_accepted = 0x7f11226d;
        public static final int ph_transaction_status_declined = 0x7f11226e;
        public static final int ph_transaction_status_pending = 0x7f11226f;
        public static final int ph_transaction_status_reserved = 0x7f112270;
        public static final int pre_earn_prelogin_description_vi = 0x7f112271;
        public static final int pre_earn_prelogin_login_button_vi = 0x7f112272;
        public static final int pre_earn_prelogin_register_button_vi = 0x7f112273;
        public static final int pre_earn_prelogin_title_vi = 0x7f112274;
        public static final int pre_reward_prelogin_content_alipay = 0x7f112275;
        public static final int pre_reward_prelogin_content_alipay_vi = 0x7f112276;
        public static final int pre_reward_prelogin_content_vi = 0x7f112277;
        public static final int pre_reward_prelogin_login_button_vi = 0x7f112278;
        public static final int pre_reward_prelogin_register_button_vi = 0x7f112279;
        public static final int pre_reward_prelogin_title_vi = 0x7f11227a;
        public static final int prefix_mr = 0x7f11227b;
        public static final int prefix_ms = 0x7f11227c;
        public static final int press_get_location = 0x7f11227d;
        public static final int pro_addoredit_octopus_button_vi = 0x7f11227e;
        public static final int pro_app_report_problem_button_vi = 0x7f11227f;
        public static final int pro_badge_button_vi = 0x7f112280;
        public static final int pro_customer_service_hotline_for_malls = 0x7f112281;
        public static final int pro_data_update_button_vi = 0x7f112282;
        public static final int pro_feed_tab = 0x7f112283;
        public static final int pro_general_tab = 0x7f112284;
        public static final int pro_inbox__button_vi = 0x7f112285;
        public static final int pro_language_button_vi = 0x7f112286;
        public static final int pro_leasing_hotline = 0x7f112287;
        public static final int pro_mall_perference_header = 0x7f112288;
        public static final int pro_mall_setting_button_vi = 0x7f112289;
        public static final int pro_mall_tab = 0x7f11228a;
        public static final int pro_member_id = 0x7f11228b;
        public static final int pro_merchant_offer_tab = 0x7f11228c;
        public static final int pro_mobile_phone_header_vi = 0x7f11228d;
        public static final int pro_name_2_title = 0x7f11228e;
        public static final int pro_notification_all_lines = 0x7f11228f;
        public static final int pro_notification_button_vi = 0x7f112290;
        public static final int pro_notification_header_vi = 0x7f112291;
        public static final int pro_notification_last_synchronization = 0x7f112292;
        public static final int pro_octopus_btn_linkup = 0x7f112293;
        public static final int pro_octopus_btn_update = 0x7f112294;
        public static final int pro_octopus_edit_octopus = 0x7f112295;
        public static final int pro_octopus_format_msg = 0x7f112296;
        public static final int pro_octopus_header_vi = 0x7f112297;
        public static final int pro_octopus_info_title = 0x7f112298;
        public static final int pro_octopus_input_octopus_hits = 0x7f112299;
        public static final int pro_octopus_link_by_octopus_app = 0x7f11229a;
        public static final int pro_octopus_more_option = 0x7f11229b;
        public static final int pro_octopus_octopus_app_tnc_button = 0x7f11229c;
        public static final int pro_octopus_see_locations = 0x7f11229d;
        public static final int pro_octopus_select_way_link_edit = 0x7f11229e;
        public static final int pro_octopus_select_way_link_up = 0x7f11229f;
        public static final int pro_octopus_service_points_button = 0x7f1122a0;
        public static final int pro_personal_information_collection_statement_button_local = 0x7f1122a1;
        public static final int pro_personal_information_collection_statement_button_vi = 0x7f1122a2;
        public static final int pro_personal_setting_button_vi = 0x7f1122a3;
        public static final int pro_personal_setting_edit_password_vi = 0x7f1122a4;
        public static final int pro_personal_setting_header = 0x7f1122a5;
        public static final int pro_personal_setting_mobile_phone_number_vi = 0x7f1122a6;
        public static final int pro_personal_setting_octopus_card_vi = 0x7f1122a7;
        public static final int pro_personal_setting_profile_vi = 0x7f1122a8;
        public static final int pro_personal_setting_touch_id_or_face_id_vi = 0x7f1122a9;
        public static final int pro_profile__button_vi = 0x7f1122aa;
        public static final int pro_profile_header_vi = 0x7f1122ab;
        public static final int pro_promotion_code_header_vi = 0x7f1122ac;
        public static final int pro_promotion_code_vi = 0x7f1122ad;
        public static final int pro_promotion_tab = 0x7f1122ae;
        public static final int pro_ride_tab = 0x7f1122af;
        public static final int pro_save_button_vi = 0x7f1122b0;
        public static final int pro_scanner = 0x7f1122b1;
        public static final int pro_setting_tiitle = 0x7f1122b2;
        public static final int pro_station_tab = 0x7f1122b3;
        public static final int pro_terms_of_use_button_vi = 0x7f1122b4;
        public static final int pro_update_octopus_complete_dec = 0x7f1122b5;
        public static final int pro_update_octopus_complete_title = 0x7f1122b6;
        public static final int pro_update_octopus_failed_dec = 0x7f1122b7;
        public static final int pro_update_octopus_failed_title = 0x7f1122b8;
        public static final int pro_videos_setting_status_1 = 0x7f1122b9;
        public static final int pro_videos_setting_status_2 = 0x7f1122ba;
        public static final int pro_videos_setting_status_3 = 0x7f1122bb;
        public static final int profile_inbox_just_now = 0x7f1122bc;
        public static final int prompt_account_cancellation_message = 0x7f1122bd;
        public static final int prompt_account_cancellation_title = 0x7f1122be;
        public static final int ptn_cell_time = 0x7f1122bf;
        public static final int ptn_normal_case = 0x7f1122c0;
        public static final int ptn_setting_add_error_msg_over_limit = 0x7f1122c1;
        public static final int ptn_setting_dialog_delete = 0x7f1122c2;
        public static final int ptn_setting_dialog_equal_min = 0x7f1122c3;
        public static final int ptn_setting_dialog_non_traffic_hour = 0x7f1122c4;
        public static final int ptn_setting_dialog_over_max = 0x7f1122c5;
        public static final int ptn_setting_dialog_over_min = 0x7f1122c6;
        public static final int ptn_setting_save_error_msg_from_station = 0x7f1122c7;
        public static final int ptn_setting_save_error_msg_no_select_frequency = 0x7f1122c8;
        public static final int ptn_setting_save_error_msg_same_ptn = 0x7f1122c9;
        public static final int ptn_setting_save_error_msg_time_slot = 0x7f1122ca;
        public static final int ptn_setting_save_error_msg_to_station = 0x7f1122cb;
        public static final int ptn_title_set_from = 0x7f1122cc;
        public static final int ptn_title_set_to = 0x7f1122cd;
        public static final int rd_collection_details = 0x7f1122ce;
        public static final int rd_coming_soon = 0x7f1122cf;
        public static final int rd_detail_description = 0x7f1122d0;
        public static final int rd_detail_reference_qr_code = 0x7f1122d1;
        public static final int rd_detail_reference_qr_code_description = 0x7f1122d2;
        public static final int rd_detail_tips_title = 0x7f1122d3;
        public static final int rd_filter_action_button_done_vi = 0x7f1122d4;
        public static final int rd_filter_action_button_reset_vi = 0x7f1122d5;
        public static final int rd_filter_page_header_vi = 0x7f1122d6;
        public static final int rd_limited_stock_description = 0x7f1122d7;
        public static final int rd_member_collection_period_desc = 0x7f1122d8;
        public static final int rd_member_period_expired_date_subtitle = 0x7f1122d9;
        public static final int rd_member_period_subtitle = 0x7f1122da;
        public static final int rd_member_period_time_subtitle = 0x7f1122db;
        public static final int rd_member_period_title = 0x7f1122dc;
        public static final int rd_member_period_title_channel = 0x7f1122dd;
        public static final int rd_member_period_title_channel_session_title = 0x7f1122de;
        public static final int rd_member_period_title_collection = 0x7f1122df;
        public static final int rd_member_period_title_location = 0x7f1122e0;
        public static final int rd_member_period_title_location_session_title = 0x7f1122e1;
        public static final int rd_member_period_title_usage = 0x7f1122e2;
        public static final int rd_member_reward_state_cancelled = 0x7f1122e3;
        public static final int rd_member_reward_state_collected = 0x7f1122e4;
        public static final int rd_member_reward_state_expired = 0x7f1122e5;
        public static final int rd_member_reward_state_used = 0x7f1122e6;
        public static final int rd_privileges_details_header_vi = 0x7f1122e7;
        public static final int rd_privileges_list_status_1 = 0x7f1122e8;
        public static final int rd_privileges_list_status_1_vi = 0x7f1122e9;
        public static final int rd_privileges_list_status_expired = 0x7f1122ea;
        public static final int rd_privileges_list_status_redeemed = 0x7f1122eb;
        public static final int rd_redeem_button = 0x7f1122ec;
        public static final int rd_redemption_detail_page_header_vi = 0x7f1122ed;
        public static final int rd_redemption_or_collect_period_n_title = 0x7f1122ee;
        public static final int rd_reserve_action_description = 0x7f1122ef;
        public static final int rd_reserve_congrat_page_description = 0x7f1122f0;
        public static final int rd_reserved_reward_detail_page_vi = 0x7f1122f1;
        public static final int rd_reward_cancelled = 0x7f1122f2;
        public static final int rd_reward_collect_on_or_before = 0x7f1122f3;
        public static final int rd_reward_expired = 0x7f1122f4;
        public static final int rd_reward_gift_item_collect_period = 0x7f1122f5;
        public static final int rd_reward_gift_item_collected_on = 0x7f1122f6;
        public static final int rd_reward_gift_item_expired_on = 0x7f1122f7;
        public static final int rd_reward_gift_item_usage_period = 0x7f1122f8;
        public static final int rd_reward_gift_item_used_on = 0x7f1122f9;
        public static final int rd_reward_gift_overview = 0x7f1122fa;
        public static final int rd_reward_redeemed = 0x7f1122fb;
        public static final int rd_reward_redemption_period = 0x7f1122fc;
        public static final int rd_reward_status_expired = 0x7f1122fd;
        public static final int rd_sjqr_free_ride_pop_back = 0x7f1122fe;
        public static final int rd_sjqr_free_ride_pop_confirm = 0x7f1122ff;
        public static final int rd_sjqr_free_ride_pop_msg = 0x7f112300;
        public static final int rd_sjqr_free_ride_redeem_button = 0x7f112301;
        public static final int rd_status2 = 0x7f112302;
        public static final int redeem_detail_status_5 = 0x7f112303;
        public static final int redeem_detail_title_vi = 0x7f112304;
        public static final int refresh_page_tip = 0x7f112305;
        public static final int register_octopus_error_msg_linked = 0x7f112306;
        public static final int remark_bs_mkk = 0x7f112307;
        public static final int renew_credit_card_failed = 0x7f112308;
        public static final int renew_credit_card_failed_insert_different_card = 0x7f112309;
        public static final int renew_credit_card_success = 0x7f11230a;
        public static final int rev_add_new_octopus_card = 0x7f11230b;
        public static final int rev_area_code = 0x7f11230c;
        public static final int rev_area_code_vi = 0x7f11230d;
        public static final int rev_earn_mobile_revoke_activate_button = 0x7f11230e;
        public static final int rev_earn_mobile_revoke_description = 0x7f11230f;
        public static final int rev_earn_mobile_revoke_title = 0x7f112310;
        public static final int rev_mobile_number__vi = 0x7f112311;
        public static final int rev_mobile_revoke_alert_message = 0x7f112312;
        public static final int reward_instant_win_status = 0x7f112313;
        public static final int reward_instant_win_status_0 = 0x7f112314;
        public static final int reward_instant_win_status_2 = 0x7f112315;
        public static final int reward_stamp_status = 0x7f112316;
        public static final int reward_stamp_status_2 = 0x7f112317;
        public static final int rewards_wallet_filter_evoucher = 0x7f112318;
        public static final int rewards_wallet_filter_free_ride = 0x7f112319;
        public static final int rewards_wallet_filter_rewards = 0x7f11231a;
        public static final int rid__ael_bus_button = 0x7f11231b;
        public static final int rid_frequently_used_tools_title = 0x7f11231c;
        public static final int rid_next_train_button_vi = 0x7f11231d;
        public static final int rid_real_time_information_title = 0x7f11231e;
        public static final int rid_transit_eta_vi = 0x7f11231f;
        public static final int rttp_fare_ael = 0x7f112320;
        public static final int rttp_fare_tip1 = 0x7f112321;
        public static final int rttp_interchange = 0x7f112322;
        public static final int rttp_interchange_2 = 0x7f112323;
        public static final int rttp_no_interchange = 0x7f112324;
        public static final int rttp_route = 0x7f112325;
        public static final int rttp_walking_time3 = 0x7f112326;
        public static final int rttp_walking_time4 = 0x7f112327;
        public static final int saved_credit_card_maximum_desc = 0x7f112328;
        public static final int saved_credit_card_state_error_more_than_five_card = 0x7f112329;
        public static final int se_facilities = 0x7f11232a;
        public static final int se_function = 0x7f11232b;
        public static final int se_lr_station = 0x7f11232c;
        public static final int se_mall_shop = 0x7f11232d;
        public static final int se_mall_shop_sub_name = 0x7f11232e;
        public static final int se_mtr_station = 0x7f11232f;
        public static final int se_mtrmall = 0x7f112330;
        public static final int se_newsfeed = 0x7f112331;
        public static final int se_poi = 0x7f112332;
        public static final int se_station_shop = 0x7f112333;
        public static final int se_station_shop_sub_name = 0x7f112334;
        public static final int search = 0x7f112335;
        public static final int search_poi_bs_hint = 0x7f112336;
        public static final int search_poi_exit_hint = 0x7f112337;
        public static final int search_poi_hr_hint = 0x7f112338;
        public static final int search_poi_lr_hint = 0x7f112339;
        public static final int select_station = 0x7f11233a;
        public static final int select_station_out_HK_tip = 0x7f11233b;
        public static final int semi_colon = 0x7f11233c;
        public static final int service_hours_ael_to_airport_expo = 0x7f11233d;
        public static final int service_hours_ael_to_city = 0x7f11233e;
        public static final int service_hours_ael_to_expo = 0x7f11233f;
        public static final int service_hours_interchage_to = 0x7f112340;
        public static final int service_time = 0x7f112341;
        public static final int share_location = 0x7f112342;
        public static final int shop_all_shop_button = 0x7f112343;
        public static final int shop_all_stations = 0x7f112344;
        public static final int shop_call_phone_number = 0x7f112345;
        public static final int shop_cat_bank = 0x7f112346;
        public static final int shop_cat_bank_currency_exchange = 0x7f112347;
        public static final int shop_done_button_vi = 0x7f112348;
        public static final int shop_promotion = 0x7f112349;
        public static final int shop_reset_button_vi = 0x7f11234a;
        public static final int shop_shop_detail_header_vi = 0x7f11234b;
        public static final int sort_alphabetical = 0x7f11234c;
        public static final int sort_by_cat = 0x7f11234d;
        public static final int sort_by_distance = 0x7f11234e;
        public static final int sort_by_exit = 0x7f11234f;
        public static final int sort_by_line = 0x7f112350;
        public static final int sort_by_station = 0x7f112351;
        public static final int stamp_card_history_accepted = 0x7f112352;
        public static final int stamp_card_history_vi = 0x7f112353;
        public static final int stamp_card_history_void = 0x7f112354;
        public static final int stamp_card_no_record = 0x7f112355;
        public static final int stamp_card_no_record_2 = 0x7f112356;
        public static final int stamp_card_points = 0x7f112357;
        public static final int stamp_card_reward_confirm_ask = 0x7f112358;
        public static final int stamp_card_reward_confirm_ask2 = 0x7f112359;
        public static final int stamp_card_stamp_no_result = 0x7f11235a;
        public static final int stamp_card_stamp_receipt_type_1 = 0x7f11235b;
        public static final int stamp_card_stamp_receipt_type_2 = 0x7f11235c;
        public static final int stamp_card_stamp_receipt_type_3 = 0x7f11235d;
        public static final int stamp_card_stamp_receipt_type_4 = 0x7f11235e;
        public static final int stamp_card_stamp_receipt_type_5 = 0x7f11235f;
        public static final int stamp_card_stamp_receipt_type_6 = 0x7f112360;
        public static final int stamp_card_stamp_spending_amount = 0x7f112361;
        public static final int stamp_card_stamp_stock = 0x7f112362;
        public static final int stamp_card_stamps_ = 0x7f112363;
        public static final int stamp_card_status_4 = 0x7f112364;
        public static final int stamp_card_text_empty = 0x7f112365;
        public static final int station_carpark_detail_service = 0x7f112366;
        public static final int station_carpark_list_title = 0x7f112367;
        public static final int station_carpark_more_info_mall2 = 0x7f112368;
        public static final int station_carpark_tab_promotion_scheme = 0x7f112369;
        public static final int station_carpark_tab_real_tile_info = 0x7f11236a;
        public static final int station_list_row_get_location = 0x7f11236b;
        public static final int station_list_row_home = 0x7f11236c;
        public static final int station_list_row_nearby = 0x7f11236d;
        public static final int station_list_row_office = 0x7f11236e;
        public static final int survey_content_cannot_display = 0x7f11236f;
        public static final int survey_no_login = 0x7f112370;
        public static final int tablkback_Barrier_free_type_detail_facilties = 0x7f112371;
        public static final int tablkback_Barrier_free_type_detail_from = 0x7f112372;
        public static final int tablkback_Barrier_free_type_detail_from_double_tap = 0x7f112373;
        public static final int tablkback_Barrier_free_type_detail_interchange = 0x7f112374;
        public static final int tablkback_Barrier_free_type_detail_to = 0x7f112375;
        public static final int tablkback_jp_button_for_details_collapse = 0x7f112376;
        public static final int tablkback_jp_button_for_details_expand = 0x7f112377;
        public static final int tablkback_lrl_Barrier_free_type_detail_from = 0x7f112378;
        public static final int tablkback_lrl_Barrier_free_type_detail_from_double_tap = 0x7f112379;
        public static final int tablkback_lrl_Barrier_free_type_detail_interchange = 0x7f11237a;
        public static final int tablkback_lrl_Barrier_free_type_detail_to = 0x7f11237b;
        public static final int talback_in_app_web_back = 0x7f11237c;
        public static final int talback_in_app_web_close = 0x7f11237d;
        public static final int talback_in_app_web_forward = 0x7f11237e;
        public static final int talback_in_app_web_refresh = 0x7f11237f;
        public static final int talback_in_app_web_share = 0x7f112380;
        public static final int talkback_Barrier_free_detail_fhip = 0x7f112381;
        public static final int talkback_Barrier_free_detail_fmip = 0x7f112382;
        public static final int talkback_Barrier_free_detail_fvip = 0x7f112383;
        public static final int talkback_Barrier_free_detail_sa = 0x7f112384;
        public static final int talkback_Barrier_free_facilities_detail_title = 0x7f112385;
        public static final int talkback_Barrier_free_facility_toggle_not_selected = 0x7f112386;
        public static final int talkback_Barrier_free_facility_toggle_selected = 0x7f112387;
        public static final int talkback_Barrier_free_sort_by_alphabetically = 0x7f112388;
        public static final int talkback_Barrier_free_sort_by_line = 0x7f112389;
        public static final int talkback_Barrier_free_station_toggle_not_selected = 0x7f11238a;
        public static final int talkback_Barrier_free_station_toggle_selected = 0x7f11238b;
        public static final int talkback_Barrier_free_station_toggle_selected_by_alphabetically = 0x7f11238c;
        public static final int talkback_Barrier_free_station_toggle_selected_by_line = 0x7f11238d;
        public static final int talkback_Barrier_free_title = 0x7f11238e;
        public static final int talkback_Barrier_free_v2_station_toggle_selected_by_alphabetically = 0x7f11238f;
        public static final int talkback_Barrier_free_v2_station_toggle_selected_by_line = 0x7f112390;
        public static final int talkback_Button_set_none = 0x7f112391;
        public static final int talkback_Chatbot_Main_home_button = 0x7f112392;
        public static final int talkback_First_Last_Trains_detail_enter_at = 0x7f112393;
        public static final int talkback_First_Last_Trains_detail_exit_at = 0x7f112394;
        public static final int talkback_First_Last_Trains_detail_from_to = 0x7f112395;
        public static final int talkback_First_Last_Trains_detail_interchange_toward = 0x7f112396;
        public static final int talkback_First_Last_Trains_detail_na = 0x7f112397;
        public static final int talkback_First_Last_Trains_detail_opening_time = 0x7f112398;
        public static final int talkback_First_Last_Trains_detail_route_as_follow = 0x7f112399;
        public static final int talkback_First_Last_Trains_detail_title = 0x7f11239a;
        public static final int talkback_First_Last_Trains_detail_walk_interchange_end = 0x7f11239b;
        public static final int talkback_First_Last_Trains_detail_walk_interchange_start = 0x7f11239c;
        public static final int talkback_First_Last_Trains_detail_walk_satrt = 0x7f11239d;
        public static final int talkback_First_Trains_detail_time = 0x7f11239e;
        public static final int talkback_Last_Trains_detail_time = 0x7f11239f;
        public static final int talkback_Location_title = 0x7f1123a0;
        public static final int talkback_MTR_Shops = 0x7f1123a1;
        public static final int talkback_Search_MTR_station_textbox = 0x7f1123a2;
        public static final int talkback_Search_contact_info_textbox = 0x7f1123a3;
        public static final int talkback_Station_facilities_detail_sub_title = 0x7f1123a4;
        public static final int talkback_Traffic_Last_Refresh_Button = 0x7f1123a5;
        public static final int talkback_Traffic_News_Setting_Off = 0x7f1123a6;
        public static final int talkback_Traffic_News_Setting_On = 0x7f1123a7;
        public static final int talkback_Traffic_News_Setting_check_box_selected = 0x7f1123a8;
        public static final int talkback_Traffic_News_Setting_check_box_unselected = 0x7f1123a9;
        public static final int talkback_aes_hotel_railway = 0x7f1123aa;
        public static final int talkback_aes_nearby_shuttle_gps_button = 0x7f1123ab;
        public static final int talkback_aes_route_dimmed = 0x7f1123ac;
        public static final int talkback_aes_route_frequency = 0x7f1123ad;
        public static final int talkback_aes_route_service_time = 0x7f1123ae;
        public static final int talkback_aes_tab_district_selected = 0x7f1123af;
        public static final int talkback_aes_tab_district_unselected = 0x7f1123b0;
        public static final int talkback_aes_tab_hotel_selected = 0x7f1123b1;
        public static final int talkback_aes_tab_hotel_unselected = 0x7f1123b2;
        public static final int talkback_attraction_cat_tab_selected = 0x7f1123b3;
        public static final int talkback_attraction_cat_tab_unselected = 0x7f1123b4;
        public static final int talkback_attraction_item_nearby = 0x7f1123b5;
        public static final int talkback_attractions_sort_by_alphabetically = 0x7f1123b6;
        public static final int talkback_attractions_sort_by_nearby = 0x7f1123b7;
        public static final int talkback_attractions_sort_by_station = 0x7f1123b8;
        public static final int talkback_back = 0x7f1123b9;
        public static final int talkback_bffd_home_button = 0x7f1123ba;
        public static final int talkback_bffd_info_button = 0x7f1123bb;
        public static final int talkback_bffd_system_map_button = 0x7f1123bc;
        public static final int talkback_bffd_type_of_facilities = 0x7f1123bd;
        public static final int talkback_boarding_suggestion_exit = 0x7f1123be;
        public static final int talkback_bs_and = 0x7f1123bf;
        public static final int talkback_bs_by_escalator_stair_selected = 0x7f1123c0;
        public static final int talkback_bs_by_escalator_stair_unselected = 0x7f1123c1;
        public static final int talkback_bs_by_lift_selected = 0x7f1123c2;
        public static final int talkback_bs_by_lift_unselected = 0x7f1123c3;
        public static final int talkback_bs_end_station = 0x7f1123c4;
        public static final int talkback_bs_from_poi = 0x7f1123c5;
        public static final int talkback_bs_info_button = 0x7f1123c6;
        public static final int talkback_bs_interchange_station = 0x7f1123c7;
        public static final int talkback_bs_start_station = 0x7f1123c8;
        public static final int talkback_bs_to_poi = 0x7f1123c9;
        public static final int talkback_btn = 0x7f1123ca;
        public static final int talkback_bus_detail_reverse_button = 0x7f1123cb;
        public static final int talkback_bus_detail_title = 0x7f1123cc;
        public static final int talkback_bus_fare_title = 0x7f1123cd;
        public static final int talkback_bus_frequency_result_layout = 0x7f1123ce;
        public static final int talkback_bus_frequency_title = 0x7f1123cf;
        public static final int talkback_bus_search_bus_stop = 0x7f1123d0;
        public static final int talkback_bus_search_bus_stop_selected = 0x7f1123d1;
        public static final int talkback_bus_search_cancel = 0x7f1123d2;
        public static final int talkback_bus_search_home_button = 0x7f1123d3;
        public static final int talkback_bus_search_rounte_num = 0x7f1123d4;
        public static final int talkback_bus_search_rounte_num_selected = 0x7f1123d5;
        public static final int talkback_bus_search_search_bar = 0x7f1123d6;
        public static final int talkback_bus_search_stop_at = 0x7f1123d7;
        public static final int talkback_bus_search_title = 0x7f1123d8;
        public static final int talkback_bus_search_to = 0x7f1123d9;
        public static final int talkback_bus_stop_icon_erl = 0x7f1123da;
        public static final int talkback_bus_stop_icon_exit = 0x7f1123db;
        public static final int talkback_bus_stop_icon_lr = 0x7f1123dc;
        public static final int talkback_bus_stop_icon_tml = 0x7f1123dd;
        public static final int talkback_bus_stop_icon_wrl = 0x7f1123de;
        public static final int talkback_close_button = 0x7f1123df;
        public static final int talkback_comma = 0x7f1123e0;
        public static final int talkback_contact_info_address = 0x7f1123e1;
        public static final int talkback_contact_info_general_toggle_not_selected = 0x7f1123e2;
        public static final int talkback_contact_info_general_toggle_selected = 0x7f1123e3;
        public static final int talkback_contact_info_station_toggle_not_selected = 0x7f1123e4;
        public static final int talkback_contact_info_station_toggle_selected = 0x7f1123e5;
        public static final int talkback_contact_info_title = 0x7f1123e6;
        public static final int talkback_data_update_file_size = 0x7f1123e7;
        public static final int talkback_data_update_refresh_btn = 0x7f1123e8;
        public static final int talkback_enable_fingerprint_login_reminder = 0x7f1123e9;
        public static final int talkback_exit = 0x7f1123ea;
        public static final int talkback_exit_Nearby_Station = 0x7f1123eb;
        public static final int talkback_exit_info_exit = 0x7f1123ec;
        public static final int talkback_exit_info_lr_set_from_btn = 0x7f1123ed;
        public static final int talkback_exit_info_lr_set_to_btn = 0x7f1123ee;
        public static final int talkback_exit_info_search_by_landmark = 0x7f1123ef;
        public static final int talkback_exit_info_search_by_station = 0x7f1123f0;
        public static final int talkback_exit_info_search_exit_field = 0x7f1123f1;
        public static final int talkback_exit_info_set_from_btn = 0x7f1123f2;
        public static final int talkback_exit_info_set_to_btn = 0x7f1123f3;
        public static final int talkback_exit_info_sort_by_alphabetically = 0x7f1123f4;
        public static final int talkback_exit_info_sort_by_line = 0x7f1123f5;
        public static final int talkback_exit_info_title = 0x7f1123f6;
        public static final int talkback_exit_location = 0x7f1123f7;
        public static final int talkback_exit_station = 0x7f1123f8;
        public static final int talkback_facility_station_list_sort_by_alphabetically = 0x7f1123f9;
        public static final int talkback_facility_station_list_sort_by_line = 0x7f1123fa;
        public static final int talkback_facility_station_title = 0x7f1123fb;
        public static final int talkback_facility_type_list_more_detail = 0x7f1123fc;
        public static final int talkback_facility_type_list_station_list = 0x7f1123fd;
        public static final int talkback_fare_detail_fare_t_and_c = 0x7f1123fe;
        public static final int talkback_fare_detail_fare_t_and_c_title = 0x7f1123ff;
        public static final int talkback_fare_detail_fare_t_and_c_title_conditions = 0x7f112400;
        public static final int talkback_fare_detail_fare_title = 0x7f112401;
        public static final int talkback_fare_dollars = 0x7f112402;
        public static final int talkback_fare_not_available = 0x7f112403;
        public static final int talkback_fingerprint_login_header = 0x7f112404;
        public static final int talkback_first_last_trains_detail_time_first = 0x7f112405;
        public static final int talkback_first_last_trains_detail_time_last = 0x7f112406;
        public static final int talkback_google_map = 0x7f112407;
        public static final int talkback_in_app_tutorial_close_button = 0x7f112408;
        public static final int talkback_jp_detail_from_station_description = 0x7f112409;
        public static final int talkback_jp_detail_interchange_station_description = 0x7f11240a;
        public static final int talkback_jp_detail_station_description = 0x7f11240b;
        public static final int talkback_jp_detail_to_begin_at = 0x7f11240c;
        public static final int talkback_jp_detail_to_landmark = 0x7f11240d;
        public static final int talkback_jp_detail_to_station_description = 0x7f11240e;
        public static final int talkback_jp_detail_to_station_end_time_in_min = 0x7f11240f;
        public static final int talkback_jp_main_From_edit_box = 0x7f112410;
        public static final int talkback_jp_main_From_edit_box_selected_station = 0x7f112411;
        public static final int talkback_jp_main_GPS_button = 0x7f112412;
        public static final int talkback_jp_main_JP_title = 0x7f112413;
        public static final int talkback_jp_main_Set_From = 0x7f112414;
        public static final int talkback_jp_main_Set_From_sort_by_alphabetically = 0x7f112415;
        public static final int talkback_jp_main_Set_From_sort_by_line = 0x7f112416;
        public static final int talkback_jp_main_To_edit_box = 0x7f112417;
        public static final int talkback_jp_main_To_edit_box_selected_station = 0x7f112418;
        public static final int talkback_jp_main_search_by_station = 0x7f112419;
        public static final int talkback_jp_main_suggested_route_button = 0x7f11241a;
        public static final int talkback_jp_main_swap_button = 0x7f11241b;
        public static final int talkback_jp_result_From = 0x7f11241c;
        public static final int talkback_jp_result_From_poi = 0x7f11241d;
        public static final int talkback_jp_result_Shortest_Traveling_Time_in_mins = 0x7f11241e;
        public static final int talkback_jp_result_To = 0x7f11241f;
        public static final int talkback_jp_result_To_poi = 0x7f112420;
        public static final int talkback_jp_result_barrier_free_button = 0x7f112421;
        public static final int talkback_jp_result_detail_follows = 0x7f112422;
        public static final int talkback_jp_result_first_last_train_button = 0x7f112423;
        public static final int talkback_jp_result_suggest_result_poi = 0x7f112424;
        public static final int talkback_jp_search_jp_shortest_traveling_time = 0x7f112425;
        public static final int talkback_last_refreshed = 0x7f112426;
        public static final int talkback_last_sync_time = 0x7f112427;
        public static final int talkback_leave_app = 0x7f112428;
        public static final int talkback_leave_mtr_and_open_app_not_support_vi = 0x7f112429;
        public static final int talkback_leave_mtr_and_open_website_not_support_vi = 0x7f11242a;
        public static final int talkback_lr_alphabetically = 0x7f11242b;
        public static final int talkback_lr_line = 0x7f11242c;
        public static final int talkback_lr_line_collapse = 0x7f11242d;
        public static final int talkback_lr_line_expand = 0x7f11242e;
        public static final int talkback_lr_search_GPS_button = 0x7f11242f;
        public static final int talkback_lr_search_from_edit_box = 0x7f112430;
        public static final int talkback_lr_search_from_edit_box_selected_station = 0x7f112431;
        public static final int talkback_lr_search_home = 0x7f112432;
        public static final int talkback_lr_search_info_button = 0x7f112433;
        public static final int talkback_lr_search_nearby_station = 0x7f112434;
        public static final int talkback_lr_search_set_from = 0x7f112435;
        public static final int talkback_lr_search_set_to = 0x7f112436;
        public static final int talkback_lr_search_sort_by_alphabetically = 0x7f112437;
        public static final int talkback_lr_search_sort_by_line = 0x7f112438;
        public static final int talkback_lr_search_sort_by_zone = 0x7f112439;
        public static final int talkback_lr_search_station = 0x7f11243a;
        public static final int talkback_lr_search_suggested_route_button = 0x7f11243b;
        public static final int talkback_lr_search_swap_button = 0x7f11243c;
        public static final int talkback_lr_search_tag_lr_selected = 0x7f11243d;
        public static final int talkback_lr_search_tag_lr_selected2 = 0x7f11243e;
        public static final int talkback_lr_search_tag_lr_unselected = 0x7f11243f;
        public static final int talkback_lr_search_tag_mtr_unselected = 0x7f112440;
        public static final int talkback_lr_search_title = 0x7f112441;
        public static final int talkback_lr_search_to_edit_box = 0x7f112442;
        public static final int talkback_lr_search_to_edit_box_selected_station = 0x7f112443;
        public static final int talkback_lr_zone = 0x7f112444;
        public static final int talkback_lrl_fl_interchange_path = 0x7f112445;
        public static final int talkback_lrl_fl_interchange_path_end = 0x7f112446;
        public static final int talkback_lrl_fl_interchange_path_from = 0x7f112447;
        public static final int talkback_lrl_fl_interchange_path_middle = 0x7f112448;
        public static final int talkback_lrl_jp_detail_from_station_description1 = 0x7f112449;
        public static final int talkback_lrl_jp_detail_from_station_description2 = 0x7f11244a;
        public static final int talkback_lrl_jp_detail_from_station_description_and = 0x7f11244b;
        public static final int talkback_lrl_jp_detail_hr_lr_description = 0x7f11244c;
        public static final int talkback_lrl_jp_detail_interchange_platform = 0x7f11244d;
        public static final int talkback_lrl_jp_detail_interchange_station_description = 0x7f11244e;
        public static final int talkback_lrl_jp_detail_interchange_station_description_interchange_route_only = 0x7f11244f;
        public static final int talkback_lrl_jp_detail_station_description = 0x7f112450;
        public static final int talkback_lrl_jp_detail_walking_lrl_description = 0x7f112451;
        public static final int talkback_lrl_jp_detail_walking_lrl_interch_end_description = 0x7f112452;
        public static final int talkback_lrl_jp_detail_walking_lrl_interch_start_description = 0x7f112453;
        public static final int talkback_lrl_jp_detail_walking_lrl_wrl_interch_description = 0x7f112454;
        public static final int talkback_lrl_jp_detail_walking_wrl_description = 0x7f112455;
        public static final int talkback_lrl_jp_detail_walking_wrl_interch_end_description = 0x7f112456;
        public static final int talkback_lrl_jp_detail_walking_wrl_interch_start_description = 0x7f112457;
        public static final int talkback_lrl_jp_search_jp_total_traveling_time = 0x7f112458;
        public static final int talkback_lrl_line = 0x7f112459;
        public static final int talkback_lrl_summary_from_poi = 0x7f11245a;
        public static final int talkback_lrl_summary_to_poi = 0x7f11245b;
        public static final int talkback_main_page_join_mtr_club_btn = 0x7f11245c;
        public static final int talkback_main_page_join_mtr_club_image = 0x7f11245d;
        public static final int talkback_main_page_logo = 0x7f11245e;
        public static final int talkback_main_page_more_btn_not_download = 0x7f11245f;
        public static final int talkback_main_page_mtr_club_login_btn = 0x7f112460;
        public static final int talkback_mtr_club_title = 0x7f112461;
        public static final int talkback_mtr_malls_Nearby_Station = 0x7f112462;
        public static final int talkback_mtr_malls_address = 0x7f112463;
        public static final int talkback_mtr_malls_call_btn = 0x7f112464;
        public static final int talkback_mtr_malls_directory_btn = 0x7f112465;
        public static final int talkback_mtr_malls_exit_icon = 0x7f112466;
        public static final int talkback_mtr_malls_list_item = 0x7f112467;
        public static final int talkback_mtr_malls_logo = 0x7f112468;
        public static final int talkback_mtr_malls_mall_list = 0x7f112469;
        public static final int talkback_mtr_malls_promotion_event_btn = 0x7f11246a;
        public static final int talkback_mtr_shop_contact_number = 0x7f11246b;
        public static final int talkback_mtr_shop_contact_number_not_ava = 0x7f11246c;
        public static final int talkback_mtr_shop_list_sub_title = 0x7f11246d;
        public static final int talkback_mtr_shop_logo = 0x7f11246e;
        public static final int talkback_mtr_shop_nearby_station = 0x7f11246f;
        public static final int talkback_mtr_shop_nearby_station_exit = 0x7f112470;
        public static final int talkback_mtr_shop_nearby_station_not_ava = 0x7f112471;
        public static final int title_next_bus_vi = 0x7f112472;
        public static final int title_transit_eta_notice_remark = 0x7f112473;
        public static final int title_transport_type_toolbar = 0x7f112474;
        public static final int title_transport_type_toolbar_vi = 0x7f112475;
        public static final int tml_error_bluetooth_disabled = 0x7f112476;
        public static final int tml_error_location_service_disabled = 0x7f112477;
        public static final int tnc_remind_message = 0x7f112478;
        public static final int tnc_update_click_link_all = 0x7f112479;
        public static final int tnc_update_click_link_pics = 0x7f11247a;
        public static final int tnc_update_click_link_tnc = 0x7f11247b;
        public static final int tnc_update_msg_all = 0x7f11247c;
        public static final int tnc_update_msg_pics = 0x7f11247d;
        public static final int tnc_update_msg_tnc = 0x7f11247e;
        public static final int tnc_update_title_all = 0x7f11247f;
        public static final int tnc_update_title_pics = 0x7f112480;
        public static final int tnc_update_title_tnc = 0x7f112481;
        public static final int tools_add_btn_vi = 0x7f112482;
        public static final int tools_down_btn_vi = 0x7f112483;
        public static final int tools_remove_btn_vi = 0x7f112484;
        public static final int tools_setting_done_vi = 0x7f112485;
        public static final int tools_up_btn_vi = 0x7f112486;
        public static final int top_not_select_location_tip = 0x7f112487;
        public static final int tourist_info_menu_1 = 0x7f112488;
        public static final int tourist_info_menu_2 = 0x7f112489;
        public static final int tourist_info_menu_3 = 0x7f11248a;
        public static final int tourist_info_menu_4 = 0x7f11248b;
        public static final int tourist_info_menu_5 = 0x7f11248c;
        public static final int tp_on = 0x7f11248d;
        public static final int tp_status_1rj = 0x7f11248e;
        public static final int tp_status_2rj = 0x7f11248f;
        public static final int tp_status_e = 0x7f112490;
        public static final int tp_status_u = 0x7f112491;
        public static final int tp_status_v = 0x7f112492;
        public static final int tp_ticket_order_no = 0x7f112493;
        public static final int tp_to_from = 0x7f112494;
        public static final int tp_until = 0x7f112495;
        public static final int traffic_new_msg_noNetwork = 0x7f112496;
        public static final int traffic_new_msg_noNetwork_dialog = 0x7f112497;
        public static final int traffic_new_msg_serverErr = 0x7f112498;
        public static final int traffic_news_title = 0x7f112499;
        public static final int transaction_complete_from_to = 0x7f11249a;
        public static final int transaction_complete_ref_no = 0x7f11249b;
        public static final int transaction_complete_saved_credit_card = 0x7f11249c;
        public static final int transaction_complete_ticket_type = 0x7f11249d;
        public static final int transaction_complete_ticket_type_adult = 0x7f11249e;
        public static final int transaction_complete_ticket_type_concessionary = 0x7f11249f;
        public static final int transaction_complete_total_amount = 0x7f1124a0;
        public static final int transaction_complete_valid_until = 0x7f1124a1;
        public static final int transit_eta_tab_all = 0x7f1124a2;
        public static final int transit_eta_tab_bus = 0x7f1124a3;
        public static final int transit_eta_tab_minibus = 0x7f1124a4;
        public static final int transit_eta_tab_mtr_bus = 0x7f1124a5;
        public static final int ttp_update_btn = 0x7f1124a6;
        public static final int ttp_update_msg = 0x7f1124a7;
        public static final int ttp_update_title = 0x7f1124a8;
        public static final int txt_For_car_get_on_1line = 0x7f1124a9;
        public static final int txt_For_car_get_on_2lines = 0x7f1124aa;
        public static final int txt_Get_on = 0x7f1124ab;
        public static final int txt_and = 0x7f1124ac;
        public static final int txt_boarding_suggest = 0x7f1124ad;
        public static final int txt_both_car_in_use = 0x7f1124ae;
        public static final int txt_bs_end = 0x7f1124af;
        public static final int txt_bs_intergchange_station = 0x7f1124b0;
        public static final int txt_bs_start = 0x7f1124b1;
        public static final int txt_car = 0x7f1124b2;
        public static final int txt_door = 0x7f1124b3;
        public static final int txt_door_suffix = 0x7f1124b4;
        public static final int txt_escalator = 0x7f1124b5;
        public static final int txt_lift = 0x7f1124b6;
        public static final int txt_more = 0x7f1124b7;
        public static final int txt_multi_car = 0x7f1124b8;
        public static final int txt_num_prefix = 0x7f1124b9;
        public static final int txt_please = 0x7f1124ba;
        public static final int txt_reach_destination = 0x7f1124bb;
        public static final int txt_reach_destination_lift = 0x7f1124bc;
        public static final int txt_reach_destination_lift_alt = 0x7f1124bd;
        public static final int txt_search_an_exit_info = 0x7f1124be;
        public static final int txt_search_by_landmark = 0x7f1124bf;
        public static final int txt_single_car = 0x7f1124c0;
        public static final int txt_stair = 0x7f1124c1;
        public static final int txt_take_exit_at = 0x7f1124c2;
        public static final int txt_take_to_concourse = 0x7f1124c3;
        public static final int txt_take_to_platform = 0x7f1124c4;
        public static final int txt_the_exit = 0x7f1124c5;
        public static final int txt_train = 0x7f1124c6;
        public static final int txt_train2 = 0x7f1124c7;
        public static final int txt_use_left_door = 0x7f1124c8;
        public static final int txt_use_left_door_and_lift = 0x7f1124c9;
        public static final int txt_use_right_door = 0x7f1124ca;
        public static final int txt_walk_to_concourse = 0x7f1124cb;
        public static final int txt_walk_to_exit_station = 0x7f1124cc;
        public static final int txt_walk_to_platform = 0x7f1124cd;
        public static final int txt_walk_to_station = 0x7f1124ce;
        public static final int v3_Label_Last_Updated = 0x7f1124cf;
        public static final int v3_MTR_mall_save_favourite_mall_toast = 0x7f1124d0;
        public static final int v3_MTR_mall_smart_car_pack_title = 0x7f1124d1;
        public static final int v3_ael_productName_round_2 = 0x7f1124d2;
        public static final int v3_ael_productName_single_2 = 0x7f1124d3;
        public static final int v3_album_no_permission_dialog_message = 0x7f1124d4;
        public static final int v3_album_no_permission_dialog_title = 0x7f1124d5;
        public static final int v3_all_date = 0x7f1124d6;
        public static final int v3_alltools_add_hint = 0x7f1124d7;
        public static final int v3_alltools_alltools_title = 0x7f1124d8;
        public static final int v3_alltools_btn_vi = 0x7f1124d9;
        public static final int v3_alltools_call_app_hint = 0x7f1124da;
        public static final int v3_alltools_count_max_error = 0x7f1124db;
        public static final int v3_alltools_count_max_error_hint = 0x7f1124dc;
        public static final int v3_alltools_custom_title = 0x7f1124dd;
        public static final int v3_alltools_finish_edit_toast = 0x7f1124de;
        public static final int v3_alltools_go_to_play_store = 0x7f1124df;
        public static final int v3_already_join_button_vi = 0x7f1124e0;
        public static final int v3_barrier_cal_title = 0x7f1124e1;
        public static final int v3_barrier_learn_more = 0x7f1124e2;
        public static final int v3_barrier_map_title = 0x7f1124e3;
        public static final int v3_barrier_map_title1 = 0x7f1124e4;
        public static final int v3_barrier_other_exit = 0x7f1124e5;
        public static final int v3_blank_page_no_record = 0x7f1124e6;
        public static final int v3_bookmark_current_location_tip = 0x7f1124e7;
        public static final int v3_btn_apply = 0x7f1124e8;
        public static final int v3_btn_complete = 0x7f1124e9;
        public static final int v3_btn_continue = 0x7f1124ea;
        public static final int v3_btn_reset = 0x7f1124eb;
        public static final int v3_btn_retry = 0x7f1124ec;
        public static final int v3_button_add_tool_vi = 0x7f1124ed;
        public static final int v3_button_back = 0x7f1124ee;
        public static final int v3_button_delete = 0x7f1124ef;
        public static final int v3_button_done = 0x7f1124f0;
        public static final int v3_button_download_tool_vi = 0x7f1124f1;
        public static final int v3_button_leave = 0x7f1124f2;
        public static final int v3_button_ok = 0x7f1124f3;
        public static final int v3_button_remove_tool_vi = 0x7f1124f4;
        public static final int v3_button_share_vi = 0x7f1124f5;
        public static final int v3_button_stay = 0x7f1124f6;
        public static final int v3_button_understand = 0x7f1124f7;
        public static final int v3_call_phone_format = 0x7f1124f8;
        public static final int v3_call_title = 0x7f1124f9;
        public static final int v3_camera_no_permission_dialog_message = 0x7f1124fa;
        public static final int v3_camera_no_permission_dialog_title = 0x7f1124fb;
        public static final int v3_carpark_banner_title = 0x7f1124fc;
        public static final int v3_carpark_detail_more_station = 0x7f1124fd;
        public static final int v3_carpark_detail_offer = 0x7f1124fe;
        public static final int v3_carpark_promotion_detail_title = 0x7f1124ff;
        public static final int v3_city_saver_activate_valid_until_local = 0x7f112500;
        public static final int v3_city_saver_allowance_confirm_confirm = 0x7f112501;
        public static final int v3_city_saver_allowance_confirm_re_enter = 0x7f112502;
        public static final int v3_city_saver_allowance_confirm_remind = 0x7f112503;
        public static final int v3_city_saver_allowance_confirm_title = 0x7f112504;
        public static final int v3_city_saver_allowance_confirm_title2 = 0x7f112505;
        public static final int v3_city_saver_allowance_remark4 = 0x7f112506;
        public static final int v3_city_saver_allowance_remark5 = 0x7f112507;
        public static final int v3_city_saver_allowance_tip_fail = 0x7f112508;
        public static final int v3_city_saver_allowance_tip_fail_remark = 0x7f112509;
        public static final int v3_city_saver_allowance_tip_success = 0x7f11250a;
        public static final int v3_city_saver_allowance_tip_success_remark = 0x7f11250b;
        public static final int v3_city_saver_buy_with_station = 0x7f11250c;
        public static final int v3_city_saver_card_action_button_6 = 0x7f11250d;
        public static final int v3_city_saver_card_action_button_7 = 0x7f11250e;
        public static final int v3_city_saver_card_action_button_8 = 0x7f11250f;
        public static final int v3_city_saver_card_action_register_local = 0x7f112510;
        public static final int v3_city_saver_card_err_button = 0x7f112511;
        public static final int v3_city_saver_card_must_fill = 0x7f112512;
        public static final int v3_city_saver_card_no_remaining = 0x7f112513;
        public static final int v3_city_saver_card_success_button = 0x7f112514;
        public static final int v3_city_saver_card_title = 0x7f112515;
        public static final int v3_city_saver_card_wrong_format = 0x7f112516;
        public static final int v3_city_saver_detail_activation_date = 0x7f112517;
        public static final int v3_city_saver_detail_date = 0x7f112518;
        public static final int v3_city_saver_detail_page = 0x7f112519;
        public static final int v3_city_saver_detail_page_ptfss_expired = 0x7f11251a;
        public static final int v3_city_saver_detail_page_ptfss_refunded = 0x7f11251b;
        public static final int v3_city_saver_detail_page_remain_ride_unit = 0x7f11251c;
        public static final int v3_city_saver_detail_page_summary = 0x7f11251d;
        public static final int v3_city_saver_detail_used_journey = 0x7f11251e;
        public static final int v3_city_saver_expired_button_buy = 0x7f11251f;
        public static final int v3_city_saver_expired_button_close = 0x7f112520;
        public static final int v3_city_saver_expired_description = 0x7f112521;
        public static final int v3_city_saver_expired_title = 0x7f112522;
        public static final int v3_city_saver_history_header_vi = 0x7f112523;
        public static final int v3_city_saver_journey_left = 0x7f112524;
        public static final int v3_city_saver_net_error = 0x7f112525;
        public static final int v3_city_saver_number_content = 0x7f112526;
        public static final int v3_city_saver_number_title = 0x7f112527;
        public static final int v3_city_saver_offLine = 0x7f112528;
        public static final int v3_city_saver_onLine = 0x7f112529;
        public static final int v3_city_saver_page_header = 0x7f11252a;
        public static final int v3_city_saver_page_quota_remarks = 0x7f11252b;
        public static final int v3_city_saver_pay_fail_remark = 0x7f11252c;
        public static final int v3_city_saver_pay_normal = 0x7f11252d;
        public static final int v3_city_saver_pay_other = 0x7f11252e;
        public static final int v3_city_saver_pay_success_style_content = 0x7f11252f;
        public static final int v3_city_saver_pending = 0x7f112530;
        public static final int v3_city_saver_points_to_note_1 = 0x7f112531;
        public static final int v3_city_saver_points_to_note_2 = 0x7f112532;
        public static final int v3_city_saver_refresh_qr = 0x7f112533;
        public static final int v3_city_saver_register_success_desc = 0x7f112534;
        public static final int v3_city_saver_register_success_title = 0x7f112535;
        public static final int v3_city_saver_scan_back = 0x7f112536;
        public static final int v3_city_saver_scan_exit = 0x7f112537;
        public static final int v3_city_saver_shortcut_already_exists = 0x7f112538;
        public static final int v3_city_saver_shortcut_name = 0x7f112539;
        public static final int v3_city_saver_status_active = 0x7f11253a;
        public static final int v3_city_saver_status_expired = 0x7f11253b;
        public static final int v3_city_saver_status_expired_used = 0x7f11253c;
        public static final int v3_city_saver_status_init = 0x7f11253d;
        public static final int v3_city_saver_status_terminated = 0x7f11253e;
        public static final int v3_city_saver_status_voided = 0x7f11253f;
        public static final int v3_city_saver_success = 0x7f112540;
        public static final int v3_city_saver_ticket_journey = 0x7f112541;
        public static final int v3_city_saver_time_return = 0x7f112542;
        public static final int v3_city_saver_used_desc = 0x7f112543;
        public static final int v3_city_saver_used_incident_exit_desc = 0x7f112544;
        public static final int v3_city_saver_used_inj_desc = 0x7f112545;
        public static final int v3_city_saver_valid_until_local = 0x7f112546;
        public static final int v3_city_saver_view_ptfss = 0x7f112547;
        public static final int v3_city_saver_view_ptfss_prefix = 0x7f112548;
        public static final int v3_city_saver_voided = 0x7f112549;
        public static final int v3_click_show = 0x7f11254a;
        public static final int v3_common_april = 0x7f11254b;
        public static final int v3_common_august = 0x7f11254c;
        public static final int v3_common_december = 0x7f11254d;
        public static final int v3_common_february = 0x7f11254e;
        public static final int v3_common_january = 0x7f11254f;
        public static final int v3_common_july = 0x7f112550;
        public static final int v3_common_june = 0x7f112551;
        public static final int v3_common_march = 0x7f112552;
        public static final int v3_common_may = 0x7f112553;
        public static final int v3_common_november = 0x7f112554;
        public static final int v3_common_october = 0x7f112555;
        public static final int v3_common_september = 0x7f112556;
        public static final int v3_conditions_title = 0x7f112557;
        public static final int v3_confirm = 0x7f112558;
        public static final int v3_copy_success = 0x7f112559;
        public static final int v3_copy_token = 0x7f11255a;
        public static final int v3_current_location_tip = 0x7f11255b;
        public static final int v3_date_format_day = 0x7f11255c;
        public static final int v3_date_format_days = 0x7f11255d;
        public static final int v3_date_format_hour = 0x7f11255e;
        public static final int v3_date_format_hours = 0x7f11255f;
        public static final int v3_date_format_minute = 0x7f112560;
        public static final int v3_date_format_minutes = 0x7f112561;
        public static final int v3_dc_promotion_coming_soon = 0x7f112562;
        public static final int v3_dc_promotion_latest_updated_on = 0x7f112563;
        public static final int v3_departure_time_local = 0x7f112564;
        public static final int v3_dialog_continue_draft_cancel = 0x7f112565;
        public static final int v3_dialog_continue_draft_confirm = 0x7f112566;
        public static final int v3_dialog_continue_draft_title = 0x7f112567;
        public static final int v3_dialog_discard_draft = 0x7f112568;
        public static final int v3_dialog_discard_draft_cancel = 0x7f112569;
        public static final int v3_dialog_discard_draft_leave = 0x7f11256a;
        public static final int v3_dialog_discard_draft_save = 0x7f11256b;
        public static final int v3_dialog_network_error_content = 0x7f11256c;
        public static final int v3_dialog_network_error_title = 0x7f11256d;
        public static final int v3_district_hk = 0x7f11256e;
        public static final int v3_district_kln = 0x7f11256f;
        public static final int v3_district_nt = 0x7f112570;
        public static final int v3_earn_point_dialog_eshop = 0x7f112571;
        public static final int v3_earn_point_dialog_eshop_button = 0x7f112572;
        public static final int v3_earn_point_dialog_mall = 0x7f112573;
        public static final int v3_earn_point_dialog_mall_button = 0x7f112574;
        public static final int v3_earn_point_dialog_ride = 0x7f112575;
        public static final int v3_earn_point_dialog_station_shop = 0x7f112576;
        public static final int v3_earn_point_dialog_station_shop_button = 0x7f112577;
        public static final int v3_earn_point_electronic_payment_amount_1 = 0x7f112578;
        public static final int v3_earn_point_introduction_info = 0x7f112579;
        public static final int v3_earn_point_introduction_method = 0x7f11257a;
        public static final int v3_earn_point_introduction_title = 0x7f11257b;
        public static final int v3_earn_point_invite_friends_tab = 0x7f11257c;
        public static final int v3_earn_point_link_octopus = 0x7f11257d;
        public static final int v3_earn_point_link_ride = 0x7f11257e;
        public static final int v3_earn_point_login_member = 0x7f11257f;
        public static final int v3_earn_point_member_qrcode_detail_1 = 0x7f112580;
        public static final int v3_earn_point_member_qrcode_title = 0x7f112581;
        public static final int v3_earn_point_point_conversion_tab = 0x7f112582;
        public static final int v3_earn_point_ride_tab = 0x7f112583;
        public static final int v3_earn_point_shop_tab = 0x7f112584;
        public static final int v3_earn_point_spending = 0x7f112585;
        public static final int v3_earn_point_style_exchange = 0x7f112586;
        public static final int v3_earn_point_style_ride = 0x7f112587;
        public static final int v3_earn_point_style_shop = 0x7f112588;
        public static final int v3_earn_tip = 0x7f112589;
        public static final int v3_earn_tip2 = 0x7f11258a;
        public static final int v3_enable_touch_id_success_desc = 0x7f11258b;
        public static final int v3_enable_touch_id_success_title = 0x7f11258c;
        public static final int v3_end_station1 = 0x7f11258d;
        public static final int v3_end_station_bf = 0x7f11258e;
        public static final int v3_error_registration_step1_email_empty = 0x7f11258f;
        public static final int v3_error_registration_step1_email_format = 0x7f112590;
        public static final int v3_error_registration_step1_name_empty = 0x7f112591;
        public static final int v3_error_registration_step4_dob = 0x7f112592;
        public static final int v3_error_registration_step6_mobile = 0x7f112593;
        public static final int v3_evoucher_available_quantity = 0x7f112594;
        public static final int v3_evoucher_scan_desc = 0x7f112595;
        public static final int v3_exchange_station_vi = 0x7f112596;
        public static final int v3_facilities_search_hint1 = 0x7f112597;
        public static final int v3_facilities_tip = 0x7f112598;
        public static final int v3_facilities_tip_dialog = 0x7f112599;
        public static final int v3_facilities_title = 0x7f11259a;
        public static final int v3_facility_type_for_HI = 0x7f11259b;
        public static final int v3_facility_type_for_HI1 = 0x7f11259c;
        public static final int v3_facility_type_for_HI2 = 0x7f11259d;
        public static final int v3_facility_type_for_HI3 = 0x7f11259e;
        public static final int v3_facility_type_for_MI = 0x7f11259f;
        public static final int v3_facility_type_for_MI1 = 0x7f1125a0;
        public static final int v3_facility_type_for_MI2 = 0x7f1125a1;
        public static final int v3_facility_type_for_MI3 = 0x7f1125a2;
        public static final int v3_facility_type_for_VI = 0x7f1125a3;
        public static final int v3_facility_type_for_VI1 = 0x7f1125a4;
        public static final int v3_facility_type_for_VI2 = 0x7f1125a5;
        public static final int v3_facility_type_for_VI3 = 0x7f1125a6;
        public static final int v3_facility_type_for_sys_accessibility1 = 0x7f1125a7;
        public static final int v3_facility_type_for_sys_accessibility2 = 0x7f1125a8;
        public static final int v3_facility_type_for_sys_accessibility3 = 0x7f1125a9;
        public static final int v3_facility_type_for_sys_accessibility_lr = 0x7f1125aa;
        public static final int v3_fare_table_free_mtr_banner_txt = 0x7f1125ab;
        public static final int v3_fare_table_hr_air_banner_click_txt = 0x7f1125ac;
        public static final int v3_fare_table_hr_air_banner_txt = 0x7f1125ad;
        public static final int v3_fare_table_hr_awe_banner_click_txt = 0x7f1125ae;
        public static final int v3_fare_table_hr_awe_banner_click_txt_2 = 0x7f1125af;
        public static final int v3_fare_table_hr_awe_banner_txt = 0x7f1125b0;
        public static final int v3_fare_table_hr_lr_banner_txt = 0x7f1125b1;
        public static final int v3_fare_title = 0x7f1125b2;
        public static final int v3_fast_exit_title = 0x7f1125b3;
        public static final int v3_fast_exit_to_ti4 = 0x7f1125b4;
        public static final int v3_fast_exit_to_tip2 = 0x7f1125b5;
        public static final int v3_fast_exit_to_tip3 = 0x7f1125b6;
        public static final int v3_filter_alpha = 0x7f1125b7;
        public static final int v3_filter_evoucher_accpet = 0x7f1125b8;
        public static final int v3_filter_line = 0x7f1125b9;
        public static final int v3_filter_voucher_accpet = 0x7f1125ba;
        public static final int v3_free_ticket_detail_page = 0x7f1125bb;
        public static final int v3_free_ticket_detail_page_summary = 0x7f1125bc;
        public static final int v3_from_station_input_hint = 0x7f1125bd;
        public static final int v3_fti_join_now_link_1 = 0x7f1125be;
        public static final int v3_fti_skip_button = 0x7f1125bf;
        public static final int v3_gift_list_coming_soon = 0x7f1125c0;
        public static final int v3_gift_list_page_header = 0x7f1125c1;
        public static final int v3_home_page_next_train_name_to = 0x7f1125c2;
        public static final int v3_homepage_badge_banner_msg = 0x7f1125c3;
        public static final int v3_homepage_filter_all = 0x7f1125c4;
        public static final int v3_homepage_filter_nearby = 0x7f1125c5;
        public static final int v3_homepage_first_hint_location_btn = 0x7f1125c6;
        public static final int v3_homepage_first_hint_location_content = 0x7f1125c7;
        public static final int v3_homepage_first_hint_location_title = 0x7f1125c8;
        public static final int v3_homepage_last_refresh_prefix_version2 = 0x7f1125c9;
        public static final int v3_homepage_link_octopus = 0x7f1125ca;
        public static final int v3_homepage_link_octopus_content = 0x7f1125cb;
        public static final int v3_homepage_newsfeed_filter_bookmark = 0x7f1125cc;
        public static final int v3_homepage_normal_station_status = 0x7f1125cd;
        public static final int v3_homepage_open_location = 0x7f1125ce;
        public static final int v3_homepage_points_vi = 0x7f1125cf;
        public static final int v3_homepage_pop_window_mtr_shop = 0x7f1125d0;
        public static final int v3_homepage_pop_window_station_store = 0x7f1125d1;
        public static final int v3_homepage_user_experience_location = 0x7f1125d2;
        public static final int v3_homepage_user_experience_location_content = 0x7f1125d3;
        public static final int v3_homepage_user_experience_register_member = 0x7f1125d4;
        public static final int v3_homepage_user_experience_register_member_content = 0x7f1125d5;
        public static final int v3_homepage_user_experience_to_register = 0x7f1125d6;
        public static final int v3_hr_station_header_dialog = 0x7f1125d7;
        public static final int v3_hyperlink_click_here = 0x7f1125d8;
        public static final int v3_in_app_home_tutorial_description_step1 = 0x7f1125d9;
        public static final int v3_in_app_home_tutorial_description_step2 = 0x7f1125da;
        public static final int v3_in_app_home_tutorial_description_step3 = 0x7f1125db;
        public static final int v3_in_app_home_tutorial_description_step4 = 0x7f1125dc;
        public static final int v3_in_app_home_tutorial_finish = 0x7f1125dd;
        public static final int v3_in_app_home_tutorial_title_step1 = 0x7f1125de;
        public static final int v3_in_app_home_tutorial_title_step2 = 0x7f1125df;
        public static final int v3_in_app_home_tutorial_title_step3 = 0x7f1125e0;
        public static final int v3_in_app_home_tutorial_title_step4 = 0x7f1125e1;
        public static final int v3_in_app_ttp_tutorial_description_step1 = 0x7f1125e2;
        public static final int v3_in_app_ttp_tutorial_description_step2 = 0x7f1125e3;
        public static final int v3_in_app_ttp_tutorial_description_step3 = 0x7f1125e4;
        public static final int v3_in_app_ttp_tutorial_finish = 0x7f1125e5;
        public static final int v3_in_app_ttp_tutorial_title_step1 = 0x7f1125e6;
        public static final int v3_in_app_ttp_tutorial_title_step2 = 0x7f1125e7;
        public static final int v3_in_app_ttp_tutorial_title_step3 = 0x7f1125e8;
        public static final int v3_in_app_welcome_title = 0x7f1125e9;
        public static final int v3_in_app_welcome_tutorial_description_1 = 0x7f1125ea;
        public static final int v3_in_app_welcome_tutorial_description_2 = 0x7f1125eb;
        public static final int v3_in_app_welcome_tutorial_description_3 = 0x7f1125ec;
        public static final int v3_in_app_welcome_tutorial_description_4 = 0x7f1125ed;
        public static final int v3_in_app_welcome_tutorial_title_1 = 0x7f1125ee;
        public static final int v3_in_app_welcome_tutorial_title_2 = 0x7f1125ef;
        public static final int v3_in_app_welcome_tutorial_title_3 = 0x7f1125f0;
        public static final int v3_in_app_welcome_tutorial_title_4 = 0x7f1125f1;
        public static final int v3_inbox_item_delete_message = 0x7f1125f2;
        public static final int v3_inbox_list_no_item = 0x7f1125f3;
        public static final int v3_inbox_title = 0x7f1125f4;
        public static final int v3_instantwin_active_empty = 0x7f1125f5;
        public static final int v3_instantwin_active_hint = 0x7f1125f6;
        public static final int v3_instantwin_activity_title = 0x7f1125f7;
        public static final int v3_instantwin_change_title = 0x7f1125f8;
        public static final int v3_instantwin_complete_empty = 0x7f1125f9;
        public static final int v3_instantwin_no_winner_dialog_content = 0x7f1125fa;
        public static final int v3_instantwin_no_winner_dialog_title = 0x7f1125fb;
        public static final int v3_instantwin_on_draw_btn_name = 0x7f1125fc;
        public static final int v3_instantwin_point_multiplier_dialog_title = 0x7f1125fd;
        public static final int v3_instantwin_points_dialog_content = 0x7f1125fe;
        public static final int v3_instantwin_points_dialog_title = 0x7f1125ff;
        public static final int v3_instantwin_redeemed_hint = 0x7f112600;
        public static final int v3_instantwin_review_points_btn_name = 0x7f112601;
        public static final int v3_instantwin_review_reward_btn_name = 0x7f112602;
        public static final int v3_instantwin_reward_dialog_content = 0x7f112603;
        public static final int v3_instantwin_reward_dialog_title = 0x7f112604;
        public static final int v3_instantwin_upload_receipt_btn_name = 0x7f112605;
        public static final int v3_interchange_station_bf = 0x7f112606;
        public static final int v3_invite_friend_btn_prefix_vi = 0x7f112607;
        public static final int v3_invite_friend_copy_success = 0x7f112608;
        public static final int v3_ipd_vacancy_evc = 0x7f112609;
        public static final int v3_last_or_first_tip = 0x7f11260a;
        public static final int v3_line_info_guidelines_tip = 0x7f11260b;
        public static final int v3_line_info_vi = 0x7f11260c;
        public static final int v3_link = 0x7f11260d;
        public static final int v3_login_register = 0x7f11260e;
        public static final int v3_loyalty_home_card_expire = 0x7f11260f;
        public static final int v3_loyalty_home_copy_member_no = 0x7f112610;
        public static final int v3_loyalty_home_octopus_banner_msg = 0x7f112611;
        public static final int v3_loyalty_item_badge = 0x7f112612;
        public static final int v3_loyalty_item_earn_point = 0x7f112613;
        public static final int v3_loyalty_item_earn_point_non_member = 0x7f112614;
        public static final int v3_loyalty_item_game = 0x7f112615;
        public static final int v3_loyalty_item_instant_win = 0x7f112616;
        public static final int v3_loyalty_item_promotion = 0x7f112617;
        public static final int v3_loyalty_item_redeem = 0x7f112618;
        public static final int v3_loyalty_item_reward = 0x7f112619;
        public static final int v3_loyalty_item_stamp = 0x7f11261a;
        public static final int v3_lr_bookmark_name = 0x7f11261b;
        public static final int v3_lr_ds101 = 0x7f11261c;
        public static final int v3_lr_ds111 = 0x7f11261d;
        public static final int v3_lr_ds1111 = 0x7f11261e;
        public static final int v3_lr_ds121 = 0x7f11261f;
        public static final int v3_lr_ds21 = 0x7f112620;
        public static final int v3_lr_ds31 = 0x7f112621;
        public static final int v3_lr_ds41 = 0x7f112622;
        public static final int v3_lr_ds51 = 0x7f112623;
        public static final int v3_lr_ds61 = 0x7f112624;
        public static final int v3_lr_ds71 = 0x7f112625;
        public static final int v3_lr_ds81 = 0x7f112626;
        public static final int v3_lr_ds91 = 0x7f112627;
        public static final int v3_main_menu_point_tab = 0x7f112628;
        public static final int v3_mall_menu_item_offers = 0x7f112629;
        public static final int v3_mall_shop_accept_evouchers = 0x7f11262a;
        public static final int v3_mall_shop_accept_vouchers = 0x7f11262b;
        public static final int v3_market_price = 0x7f11262c;
        public static final int v3_meet_minimum_spending_requirement = 0x7f11262d;
        public static final int v3_mobility_bookmarks_add = 0x7f11262e;
        public static final int v3_mobility_bookmarks_address = 0x7f11262f;
        public static final int v3_mobility_bookmarks_dialog_home = 0x7f112630;
        public static final int v3_mobility_bookmarks_dialog_office = 0x7f112631;
        public static final int v3_mobility_bookmarks_dialog_replace_home = 0x7f112632;
        public static final int v3_mobility_bookmarks_dialog_replace_office = 0x7f112633;
        public static final int v3_mobility_bookmarks_edit_title = 0x7f112634;
        public static final int v3_mobility_bookmarks_guide = 0x7f112635;
        public static final int v3_mobility_bookmarks_next_bus = 0x7f112636;
        public static final int v3_mobility_bookmarks_next_train = 0x7f112637;
        public static final int v3_mobility_bookmarks_no_guide = 0x7f112638;
        public static final int v3_mobility_bookmarks_no_home = 0x7f112639;
        public static final int v3_mobility_bookmarks_no_next_bus = 0x7f11263a;
        public static final int v3_mobility_bookmarks_no_next_train = 0x7f11263b;
        public static final int v3_mobility_bookmarks_no_office = 0x7f11263c;
        public static final int v3_mobility_bookmarks_remove = 0x7f11263d;
        public static final int v3_mobility_bookmarks_save = 0x7f11263e;
        public static final int v3_mobility_bookmarks_search_hit = 0x7f11263f;
        public static final int v3_mobility_bookmarks_title = 0x7f112640;
        public static final int v3_mobility_bookmarks_toast = 0x7f112641;
        public static final int v3_mobility_cancel = 0x7f112642;
        public static final int v3_mobility_exit_poi_search_hit = 0x7f112643;
        public static final int v3_mobility_sure = 0x7f112644;
        public static final int v3_mtr_ds101 = 0x7f112645;
        public static final int v3_mtr_ds111 = 0x7f112646;
        public static final int v3_mtr_ds1111 = 0x7f112647;
        public static final int v3_mtr_ds121 = 0x7f112648;
        public static final int v3_mtr_ds141 = 0x7f112649;
        public static final int v3_mtr_ds151 = 0x7f11264a;
        public static final int v3_mtr_ds161 = 0x7f11264b;
        public static final int v3_mtr_ds171 = 0x7f11264c;
        public static final int v3_mtr_ds21 = 0x7f11264d;
        public static final int v3_mtr_ds31 = 0x7f11264e;
        public static final int v3_mtr_ds41 = 0x7f11264f;
        public static final int v3_mtr_ds51 = 0x7f112650;
        public static final int v3_mtr_ds61 = 0x7f112651;
        public static final int v3_mtr_ds71 = 0x7f112652;
        public static final int v3_mtr_ds81 = 0x7f112653;
        public static final int v3_mtr_ds91 = 0x7f112654;
        public static final int v3_mtr_mall_directory_all_coupon = 0x7f112655;
        public static final int v3_mtr_mall_directory_all_position = 0x7f112656;
        public static final int v3_mtr_mall_directory_category_filter_more = 0x7f112657;
        public static final int v3_mtr_mall_directory_category_filter_title = 0x7f112658;
        public static final int v3_mtr_mall_directory_location_filter_more = 0x7f112659;
        public static final int v3_mtr_mall_directory_location_filter_title = 0x7f11265a;
        public static final int v3_mtr_mall_directory_privilege_filter_more = 0x7f11265b;
        public static final int v3_mtr_mall_directory_privilege_filter_title = 0x7f11265c;
        public static final int v3_mtr_mall_nearby_mall_prefix = 0x7f11265d;
        public static final int v3_mtr_mall_switch_favourite_tip = 0x7f11265e;
        public static final int v3_network_error_content = 0x7f11265f;
        public static final int v3_network_error_title = 0x7f112660;
        public static final int v3_newsfeed_bookmark_empty_data_tip = 0x7f112661;
        public static final int v3_newsfeed_bookmark_error_data_tip = 0x7f112662;
        public static final int v3_newsfeed_bookmarked_toast = 0x7f112663;
        public static final int v3_newsfeed_cancel_bookmarked_toast = 0x7f112664;
        public static final int v3_newsfeed_nearby_error_data_tip = 0x7f112665;
        public static final int v3_newsfeed_nearby_station_prefix = 0x7f112666;
        public static final int v3_newsfeed_nearby_suggest_empty_data_tip = 0x7f112667;
        public static final int v3_newsfeed_next_train_tip = 0x7f112668;
        public static final int v3_newsfeed_normal_error_data_tip = 0x7f112669;
        public static final int v3_newsfeed_out_hk_dialog_content = 0x7f11266a;
        public static final int v3_newsfeed_out_hk_dialog_title = 0x7f11266b;
        public static final int v3_newsfeed_recommend_empty_station_prefix = 0x7f11266c;
        public static final int v3_newsfeed_recommend_station_prefix = 0x7f11266d;
        public static final int v3_newsfeed_selected_station_prefix = 0x7f11266e;
        public static final int v3_next_train_current_location_tip = 0x7f11266f;
        public static final int v3_next_train_error_msg = 0x7f112670;
        public static final int v3_next_train_hr_refresh_tip1_local = 0x7f112671;
        public static final int v3_next_train_lr_plat_tip1 = 0x7f112672;
        public static final int v3_next_train_lr_refresh_tip_local = 0x7f112673;
        public static final int v3_next_train_lr_route_tip1 = 0x7f112674;
        public static final int v3_next_train_lr_tab = 0x7f112675;
        public static final int v3_next_train_mtr_tab = 0x7f112676;
        public static final int v3_next_train_name_to = 0x7f112677;
        public static final int v3_next_train_search_tip2 = 0x7f112678;
        public static final int v3_next_train_title = 0x7f112679;
        public static final int v3_nml_mall_button = 0x7f11267a;
        public static final int v3_no_exit_content_error = 0x7f11267b;
        public static final int v3_no_record = 0x7f11267c;
        public static final int v3_not_join_button_vi = 0x7f11267d;
        public static final int v3_notification_channel_id = 0x7f11267e;
        public static final int v3_onboard_btn_next = 0x7f11267f;
        public static final int v3_other_route = 0x7f112680;
        public static final int v3_p2pjp_cell_rout_next_bus_interchage_to = 0x7f112681;
        public static final int v3_p2pjp_cell_rout_station = 0x7f112682;
        public static final int v3_permission_dialog_go_to_setting = 0x7f112683;
        public static final int v3_ph_earning_date = 0x7f112684;
        public static final int v3_ph_expiry_date = 0x7f112685;
        public static final int v3_ph_expiry_date_1 = 0x7f112686;
        public static final int v3_ph_month_filter_all = 0x7f112687;
        public static final int v3_ph_no_record = 0x7f112688;
        public static final int v3_ph_point_unit = 0x7f112689;
        public static final int v3_ph_point_unit_upper = 0x7f11268a;
        public static final int v3_ph_status_filter_all_status = 0x7f11268b;
        public static final int v3_ph_transaction_status_declined = 0x7f11268c;
        public static final int v3_ph_transaction_status_pending = 0x7f11268d;
        public static final int v3_ph_transaction_status_reserved = 0x7f11268e;
        public static final int v3_pro_account_cancellation_dialog_btn = 0x7f11268f;
        public static final int v3_pro_account_cancellation_dialog_desc = 0x7f112690;
        public static final int v3_pro_account_cancellation_dialog_title = 0x7f112691;
        public static final int v3_pro_account_cancellation_success_dialog_desc = 0x7f112692;
        public static final int v3_pro_account_cancellation_success_dialog_title = 0x7f112693;
        public static final int v3_pro_change_password_empty = 0x7f112694;
        public static final int v3_pro_change_password_not_same = 0x7f112695;
        public static final int v3_pro_change_password_update_success = 0x7f112696;
        public static final int v3_pro_edit_mobile_remain_same = 0x7f112697;
        public static final int v3_pro_edit_octopus_next_step = 0x7f112698;
        public static final int v3_pro_edit_octopus_octopus_app_title = 0x7f112699;
        public static final int v3_pro_edit_octopus_service_point_location = 0x7f11269a;
        public static final int v3_pro_edit_octopus_service_point_title = 0x7f11269b;
        public static final int v3_pro_linkup_octopus_success = 0x7f11269c;
        public static final int v3_pro_mobile_verification_expire = 0x7f11269d;
        public static final int v3_pro_mobile_verification_update_success = 0x7f11269e;
        public static final int v3_pro_name_2_firstname_empty = 0x7f11269f;
        public static final int v3_pro_name_2_lastname_empty = 0x7f1126a0;
        public static final int v3_pro_name_2_title_non_edit = 0x7f1126a1;
        public static final int v3_pro_name_update_success = 0x7f1126a2;
        public static final int v3_pro_octopus_btn_update = 0x7f1126a3;
        public static final int v3_pro_octopus_format_msg = 0x7f1126a4;
        public static final int v3_pro_octopus_select_way_link = 0x7f1126a5;
        public static final int v3_pro_saved_payment_delete_success = 0x7f1126a6;
        public static final int v3_pro_saved_payment_remove_desc = 0x7f1126a7;
        public static final int v3_pro_saved_payment_remove_title = 0x7f1126a8;
        public static final int v3_pro_scanner_description = 0x7f1126a9;
        public static final int v3_pro_scanner_digital_kiosk_title = 0x7f1126aa;
        public static final int v3_pro_scanner_success_desc = 0x7f1126ab;
        public static final int v3_pro_scanner_success_title = 0x7f1126ac;
        public static final int v3_pro_touch_id_dialog_allow = 0x7f1126ad;
        public static final int v3_pro_touch_id_dialog_desc_local = 0x7f1126ae;
        public static final int v3_pro_touch_id_dialog_not_allow = 0x7f1126af;
        public static final int v3_pro_touch_id_dialog_title_local = 0x7f1126b0;
        public static final int v3_promote_code_earn_point_btn_view = 0x7f1126b1;
        public static final int v3_promote_code_earn_point_btn_view_2 = 0x7f1126b2;
        public static final int v3_promote_code_earn_point_desc = 0x7f1126b3;
        public static final int v3_promote_code_earn_point_title = 0x7f1126b4;
        public static final int v3_promote_code_earn_reward_btn_view = 0x7f1126b5;
        public static final int v3_promote_code_earn_reward_desc = 0x7f1126b6;
        public static final int v3_promote_code_earn_reward_title = 0x7f1126b7;
        public static final int v3_promote_code_earn_stamp_title = 0x7f1126b8;
        public static final int v3_promote_code_empty = 0x7f1126b9;
        public static final int v3_promotion_detail_page_title = 0x7f1126ba;
        public static final int v3_promotion_filter_all = 0x7f1126bb;
        public static final int v3_promotion_filter_only_register = 0x7f1126bc;
        public static final int v3_promotion_only_register_tag = 0x7f1126bd;
        public static final int v3_promotion_reward_detail_title = 0x7f1126be;
        public static final int v3_promotion_sub_category_all = 0x7f1126bf;
        public static final int v3_promotion_target_audience_tag = 0x7f1126c0;
        public static final int v3_push_registration_promotion_desc = 0x7f1126c1;
        public static final int v3_push_registration_promotion_desc_height_line = 0x7f1126c2;
        public static final int v3_rd_reward_gift_item_cancelled_on = 0x7f1126c3;
        public static final int v3_rd_reward_gift_item_collected_on = 0x7f1126c4;
        public static final int v3_rd_reward_gift_item_expired_on = 0x7f1126c5;
        public static final int v3_rd_reward_gift_item_used_on = 0x7f1126c6;
        public static final int v3_redemption_detail_btn = 0x7f1126c7;
        public static final int v3_redemption_detail_btn_confirm = 0x7f1126c8;
        public static final int v3_redemption_detail_btn_point = 0x7f1126c9;
        public static final int v3_redemption_detail_btn_point_suffix = 0x7f1126ca;
        public static final int v3_redemption_detail_collection_period = 0x7f1126cb;
        public static final int v3_redemption_detail_confirm_collect_btn = 0x7f1126cc;
        public static final int v3_redemption_detail_confirm_redeem = 0x7f1126cd;
        public static final int v3_redemption_detail_physical_gift_confirm_redeem = 0x7f1126ce;
        public static final int v3_redemption_detail_preview_header = 0x7f1126cf;
        public static final int v3_redemption_detail_usage_period = 0x7f1126d0;
        public static final int v3_redemption_not_enough_point_desc = 0x7f1126d1;
        public static final int v3_redemption_out_of_stock = 0x7f1126d2;
        public static final int v3_redemption_physical_gift_qr_code_expire = 0x7f1126d3;
        public static final int v3_redemption_success_desc = 0x7f1126d4;
        public static final int v3_redemption_success_desc1 = 0x7f1126d5;
        public static final int v3_redemption_success_detail_btn = 0x7f1126d6;
        public static final int v3_redemption_success_detail_btn1 = 0x7f1126d7;
        public static final int v3_redemption_success_other_btn = 0x7f1126d8;
        public static final int v3_redemption_success_title = 0x7f1126d9;
        public static final int v3_redemption_success_title_1 = 0x7f1126da;
        public static final int v3_register_password_empty = 0x7f1126db;
        public static final int v3_register_receipt_no_payment_slip_desc = 0x7f1126dc;
        public static final int v3_register_receipt_no_payment_slip_title = 0x7f1126dd;
        public static final int v3_register_receipt_payment_slip_title = 0x7f1126de;
        public static final int v3_register_receipt_sales_receipt_title = 0x7f1126df;
        public static final int v3_register_receipt_take_photo = 0x7f1126e0;
        public static final int v3_register_receipt_upload = 0x7f1126e1;
        public static final int v3_register_receipts_mtr_mall = 0x7f1126e2;
        public static final int v3_register_receipts_station_shop = 0x7f1126e3;
        public static final int v3_station_shop_directory_category_filter_title = 0x7f1126e4;
    }
    public static final class style {
public static final int AlertDialogCustom=2131886082;
public static final int AppDialogTheme=2131886092;
public static final int AppTheme=2131886093;
public static final int AppTheme_AppBarOverlay=2131886094;
public static final int AppTheme_NoActionBar=2131886095;
public static final int AppTheme_PopupOverlay=2131886096;
public static final int BaseRecurrenceOptionCreatorEndSpinnerStyle=2131886373;
public static final int BaseRecurrenceOptionCreatorFreqSpinnerStyle=2131886374;
public static final int ButtonLayoutStyle=2131886375;
/** CarbonCard
 */
public static final int CarbonCardIntro_earn=2131886376;
/** CarbonCard
 */
public static final int CarbonCardIntro_level=2131886377;
/** Custom Activity
 */
public static final int CustomActivity=2131886381;
/** Custom Dialog Style
 */
public static final int CustomDialogStyle=2131886382;
/** Style for Day Picker View. 
 */
public static final int DayPickerViewStyle=2131886383;
/** Dialog theme
 */
public static final int DialogTheme=2131886384;
/** Empty list text
 */
public static final int EmptyListText=2131886386;
/** END_SPINNER STYLES
 */
public static final int EndSpinnerDropDownItemStyle=2131886387;
/** END_SPINNER STYLES
 */
public static final int EndSpinnerItemStyle=2131886388;
/** FREQ_SPINNER STYLE
 */
public static final int FreqSpinnerItemStyle=2131886389;
/** Instant Win Gift Content
 */
public static final int Instant_Win_Gift_Content=2131886393;
/** Instant Win Title
 */
public static final int Instant_Win_title=2131886394;
public static final int LrTabSelected=2131886395;
public static final int LrTabUnselected=2131886396;
public static final int MTRTheme=2131886397;
/** Appbar MTR Theme
 */
public static final int MTRTheme_AppBar=2131886398;
public static final int MTRTheme_AppBar2=2131886399;
/** MTR Base Theme
 */
public static final int MTRTheme_AppBase=2131886400;
/** Attractions Theme
 */
public static final int MTRTheme_Attractions=2131886401;
/** Attractions MenuItem Theme
 */
public static final int MTRTheme_Attractions_MenuItem=2131886402;
/** Attractions MenuItem Frame Theme
 */
public static final int MTRTheme_Attractions_MenuItemFrame=2131886403;
public static final int MTRTheme_LorveLia=2131886404;
/** Black No Title bar
 */
public static final int MTRTheme_BlackNoTitleBar=2131886405;
/** Transparent Popup
 */
public static final int MTRTheme_Common_TransparentPopup=2131886406;
/** ExitInfo theme
 */
public static final int MTRTheme_ExitInfo=2131886407;
/** Gray Theme
 */
public static final int MTRTheme_Gray=2131886408;
/** Lifestyle theme data
 */
public static final int MTRTheme_LifeStyle=2131886409;
public static final int MTRTheme_LifeStyle_AppBar=2131886410;
public static final int MTRTheme_LifeStyle_AppBarText=2131886411;
public static final int MTRTheme_LifeStyle_BlackSquareButton=2131886412;
public static final int MTRTheme_LifeStyle_BlackStrokeSquareButton=2131886413;
public static final int MTRTheme_LifeStyle_Blue=2131886414;
public static final int MTRTheme_LifeStyle_Body_1=2131886415;
public static final int MTRTheme_LifeStyle_Cell=2131886416;
public static final int MTRTheme_LifeStyle_CellSeparator=2131886417;
public static final int MTRTheme_LifeStyle_CellText=2131886418;
public static final int MTRTheme_LifeStyle_Content=2131886419;
public static final int MTRTheme_LifeStyle_Content2=2131886423;
public static final int MTRTheme_LifeStyle_Content2_=2131886424;
public static final int MTRTheme_LifeStyle_Content3_=2131886425;
public static final int MTRTheme_LifeStyle_Content3_Line_Bg=2131886426;
public static final int MTRTheme_LifeStyle_Content3_b=2131886427;
public static final int MTRTheme_LifeStyle_Content3_s=2131886428;
public static final int MTRTheme_LifeStyle_Content_Title=2131886420;
public static final int MTRTheme_LifeStyle_Content_Title_=2131886421;
public static final int MTRTheme_LifeStyle_Content_Title_2_=2131886422;
public static final int MTRTheme_LifeStyle_CornerDialog=2131886429;
public static final int MTRTheme_LifeStyle_CustomDialog=2131886430;
public static final int MTRTheme_LifeStyle_Dialog=2131886431;
/** Lifestyle dialog card style
 */
public static final int MTRTheme_LifeStyle_DialogCard=2131886432;
public static final int MTRTheme_LifeStyle_DialogCard_DialogButtonSolid=2131886433;
public static final int MTRTheme_LifeStyle_DialogCard_DialogButtonSolidInverted=2131886434;
public static final int MTRTheme_LifeStyle_DialogCard_DialogButtonStroke=2131886435;
public static final int MTRTheme_LifeStyle_DialogCard_DialogButtonStrokeInverted=2131886436;
public static final int MTRTheme_LifeStyle_Divider=2131886437;
public static final int MTRTheme_LifeStyle_Divider_Dark=2131886438;
public static final int MTRTheme_LifeStyle_Divider_Grey=2131886439;
public static final int MTRTheme_LifeStyle_Divider_List=2131886440;
public static final int MTRTheme_LifeStyle_ErrorDialog=2131886441;
public static final int MTRTheme_LifeStyle_EvoucherSuccessfulSubtitle=2131886442;
public static final int MTRTheme_LifeStyle_FilterOverlayButton=2131886443;
/** Form Gray Section Header Theme data
 */
public static final int MTRTheme_LifeStyle_FormGraySectionHeader=2131886444;
/** Full Screen (No Title Bar) Theme
 */
public static final int MTRTheme_LifeStyle_FullScreen=2131886445;
public static final int MTRTheme_LifeStyle_HeaderText=2131886446;
public static final int MTRTheme_LifeStyle_HeaderTextLarge=2131886447;
public static final int MTRTheme_LifeStyle_LSCardViewHeader=2131886448;
/** Style for LSCardView Header with space less bottom.*/
public static final int MTRTheme_LifeStyle_LSCardViewSpacelessBottomHeader=2131886449;
public static final int MTRTheme_LifeStyle_MainMenu=2131886450;
public static final int MTRTheme_LifeStyle_Menu=2131886451;
public static final int MTRTheme_LifeStyle_Menu_MenuItem=2131886452;
public static final int MTRTheme_LifeStyle_Menu_MenuItem2=2131886453;
public static final int MTRTheme_LifeStyle_Menu_MenuItemArrow=2131886454;
public static final int MTRTheme_LifeStyle_Menu_MenuItemCheck=2131886455;
public static final int MTRTheme_LifeStyle_Menu_MenuItemIcon=2131886456;
public static final int MTRTheme_LifeStyle_Menu_MenuItemLabel=2131886457;
public static final int MTRTheme_LifeStyle_Menu_MenuItemLabel2=2131886458;
public static final int MTRTheme_LifeStyle_Menu_MenuItemLabel_3=2131886459;
public static final int MTRTheme_LifeStyle_Menu_MenuItemValue=2131886460;
public static final int MTRTheme_LifeStyle_Menu_Section=2131886461;
public static final int MTRTheme_LifeStyle_Menu_SectionHeader=2131886462;
public static final int MTRTheme_LifeStyle_Menu_SectionHeader2=2131886463;
public static final int MTRTheme_LifeStyle_Menu_Separator=2131886464;
public static final int MTRTheme_LifeStyle_Menu_SettingMenuItem=2131886465;
public static final int MTRTheme_LifeStyle_Menu_SettingSeparator=2131886466;
public static final int MTRTheme_LifeStyle_Menu_Tab=2131886467;
public static final int MTRTheme_LifeStyle_Menu_TabImage=2131886468;
public static final int MTRTheme_LifeStyle_Menu_TabLabel=2131886469;
public static final int MTRTheme_LifeStyle_OnboardCard=2131886470;
public static final int MTRTheme_LifeStyle_OnboardCardBackButton=2131886471;
public static final int MTRTheme_LifeStyle_OnboardCardButton=2131886472;
public static final int MTRTheme_LifeStyle_OnboardCardCloseButton=2131886473;
public static final int MTRTheme_LifeStyle_OnboardCardContent=2131886474;
public static final int MTRTheme_LifeStyle_OnboardCardContentDesc=2131886475;
public static final int MTRTheme_LifeStyle_OnboardCardContentTitle=2131886476;
public static final int MTRTheme_LifeStyle_OnboardCardSeparator=2131886477;
public static final int MTRTheme_LifeStyle_Page_Title=2131886478;
public static final int MTRTheme_LifeStyle_Route_Bottom_bar_icon=2131886479;
public static final int MTRTheme_LifeStyle_Route_Bottom_bar_text=2131886480;
public static final int MTRTheme_LifeStyle_Separator=2131886481;
public static final int MTRTheme_LifeStyle_SubmitButton=2131886482;
public static final int MTRTheme_LifeStyle_SuccessfulSubtitle=2131886483;
public static final int MTRTheme_LifeStyle_SuccessfulText=2131886484;
public static final int MTRTheme_LifeStyle_SuccessfulText_White=2131886485;
/** TabBar theme
 */
public static final int MTRTheme_LifeStyle_TabBar=2131886486;
public static final int MTRTheme_LifeStyle_TabBar_TabTextAppearance=2131886487;
public static final int MTRTheme_LifeStyle_TabBar_TabTextAppearance2=2131886488;
public static final int MTRTheme_LifeStyle_TabBar_TabTextAppearanceSp=2131886489;
/** TicketTab label customization
 */
public static final int MTRTheme_LifeStyle_TabBar_TicketTabTextAppearance=2131886490;
/** Wallet tab label customization
 */
public static final int MTRTheme_LifeStyle_TabBar_Wallet_TabTextAppearance=2131886491;
/** Ticket Tab TabBar theme
 */
public static final int MTRTheme_LifeStyle_TicketTabBar=2131886492;
public static final int MTRTheme_LifeStyle_Title=2131886493;
public static final int MTRTheme_LifeStyle_Title_2=2131886494;
public static final int MTRTheme_LifeStyle_Title_3=2131886495;
public static final int MTRTheme_LifeStyle_Transparent=2131886496;
public static final int MTRTheme_LifeStyle_Transparent_2=2131886497;
public static final int MTRTheme_LifeStyle_White=2131886498;
/** Area Text Appearance
 */
public static final int MTRTheme_LifeStyle_area_textAppearance=2131886499;
public static final int MTRTheme_LifeStyle_confirmDialog=2131886500;
public static final int MTRTheme_LifeStyle2=2131886501;
/** P2P JP Theme
 */
public static final int MTRTheme_P2PJP=2131886502;
/** Transparent Popup for my location
 */
public static final int MTRTheme_P2PJP_MyLocation_TransparentPopup=2131886503;
public static final int MTRTheme_TranslucentNoTitleBar=2131886504;
/** Theme for [V3]
 */
public static final int MTRTheme_v3=2131886505;
public static final int Map_Info_icon=2131886506;
public static final int Map_Info_icon_2=2131886507;
/** Map icon style for route
 */
public static final int Map_Info_icon_route=2131886508;
public static final int Map_Info_lay=2131886509;
public static final int Map_Info_txt_1=2131886510;
public static final int Map_Info_txt_2=2131886511;
public static final int Map_Info_txt_3=2131886512;
/** Style for Month View. 
 */
public static final int MonthViewStyle=2131886533;
public static final int PageSubTitleStyle=2131886540;
public static final int PageTitleBlackStyle=2131886541;
public static final int PageTitleButton=2131886542;
public static final int PageTitleStyle=2131886543;
public static final int PageTitleStyleOnWhite=2131886544;
public static final int PageTitleStyleSp=2131886545;
/** Style for Radial TimePicker. 
 */
public static final int RadialTimePickerViewStyle=2131886566;
/** END_DATE STYLES
 */
public static final int RecurrenceOptionCreatorEndDateStyle=2131886567;
/** END_SPINNER STYLES
 */
public static final int RecurrenceOptionCreatorEndSpinnerStyle=2131886568;
/** FREQ_SPINNER STYLE
 */
public static final int RecurrenceOptionCreatorFreqSpinnerStyle=2131886569;
public static final int RecurrenceOptionCreatorStyle=2131886570;
public static final int RecurrenceOptionCreatorWeekButtonStyle=2131886571;
public static final int RecurrencePickerHeadingStyle=2131886572;
public static final int RecurrencePickerOptionsStyle=2131886573;
/** Button Bar Button Style
 */
public static final int SButtonBarButtonStyle=2131886591;
/** Base style for button bar button
 */
public static final int SButtonBarButtonStyleBase=2131886592;
/** Style for button bars
 */
public static final int SButtonBarStyle=2131886593;
/** Text appearance for buttons
 */
public static final int SButtonTextAppearance=2131886594;
/** Inverted Button Bar Button Style
 */
public static final int SInvertedButtonBarButtonStyle=2131886595;
/** Style for AM/PM label.
 */
public static final int SPAmPmLabelTextAppearance=2131886596;
/** Style for Date label.
 */
public static final int SPDateLabelTextAppearance=2131886597;
/** Style for Date Range label.
 */
public static final int SPDateRangeLabelTextAppearance=2131886598;
/** Style for Day TextView. 
 */
public static final int SPDayTextAppearance=2131886599;
public static final int SPDefaultImpl=2131886600;
/** Style for Month TextView. 
 */
public static final int SPMonthLabelTextAppearance=2131886601;
/** Style for Time label.
 */
public static final int SPTimeLabelTextAppearance=2131886602;
/** Style for Weekday label.
 */
public static final int SPWeekDayLabelTextAppearance=2131886603;
/** Style for the activated Year label.
 */
public static final int SPYearLabelActivatedTextAppearance=2131886604;
/** Style for Year label TextView. 
 */
public static final int SPYearLabelTextAppearance=2131886605;
public static final int STextAppearance=2131886606;
/** Style for Day of Month label.
 */
public static final int STextAppearance_DatePicker_DayOfMonthLabel=2131886607;
/** Style for Day of Week label.
 */
public static final int STextAppearance_DatePicker_DayOfWeekLabel=2131886608;
/** Style for YearListView item label.
 */
public static final int STextAppearance_DatePicker_List_YearLabel=2131886609;
/** Style for Month label.
 */
public static final int STextAppearance_DatePicker_MonthLabel=2131886610;
/** Style for Year label.
 */
public static final int STextAppearance_DatePicker_YearLabel=2131886611;
public static final int STextAppearance_EndDate=2131886612;
/** Label Style for EndSpinner DropDownItem
 */
public static final int STextAppearance_EndSpinnerDropDownItem=2131886613;
/** Label Style for EndSpinner
 */
public static final int STextAppearance_EndSpinnerItem=2131886614;
/** Label Style for FreqSpinner
 */
public static final int STextAppearance_FreqSpinnerItem=2131886615;
public static final int STextAppearance_RecurrenceOptionCreatorLabelStyle=2131886616;
public static final int STextAppearance_RecurrencePickerHeadingTextAppearance=2131886617;
public static final int STextAppearance_RecurrencePickerOptionsTextAppearance=2131886618;
/** Style for AM/PM label.
 */
public static final int STextAppearance_TimePicker_AmPmLabel=2131886619;
/** Style for Time label.
 */
public static final int STextAppearance_TimePicker_TimeLabel=2131886620;
/** Base Text Appearance style
 */
public static final int STextAppearanceBase=2131886621;
public static final int STextAppearanceBase_BaseButton=2131886622;
public static final int Search_Station_List_header=2131886623;
public static final int Search_Station_hr_cell_text=2131886624;
public static final int StampCardHistoryDetail_left=2131886687;
public static final int StampCardHistoryDetail_left_l=2131886688;
/** Stamp Card History Detail
 */
public static final int StampCardHistoryDetail_right=2131886689;
public static final int StampCardHistoryDetail_right_r=2131886690;
public static final int StampCard_title=2131886691;
/** Style for SublimeDatePicker.
 */
public static final int SublimeDatePickerStyle=2131886692;
/** Style for SublimePicker displayed in dark theme.
 */
public static final int SublimePickerStyleDark=2131886693;
/** Style for SublimePicker displayed in light theme.
 */
public static final int SublimePickerStyleLight=2131886694;
public static final int SublimeRecurrencePickerStyle=2131886695;
/** Style for SublimeTimePicker.
 */
public static final int SublimeTimePickerStyle=2131886696;
public static final int TextAppearance_EditEvent_SpinnerBase=2131886766;
public static final int TextWithBottomShadow=2131886823;
public static final int TextWithShadow=2131886824;
/** App Style
 */
public static final int Theme=2131886825;
public static final int Theme_AppCompat_Light_NoActionBar_FullScreen=2131886847;
public static final int Theme_AppCompat_Translucent=2131886849;
public static final int Theme_CustomDialog=2131886850;
public static final int Theme_Dialog=2131886857;
/** Custom window title theme
 */
public static final int Theme_NoTitle_Custom=2131886933;
/** Transparent Theme
 */
public static final int Theme_Transparent=2131886935;
/** Theme for Full screen transparent
 */
public static final int Theme_Transparent_FullScreen=2131886936;
public static final int TicketListItemTextStyle=2131887051;
/** Translucent NoTitle Theme
 */
public static final int Translucent_NoTitle=2131887052;
/** V3 Legend Row style
 */
public static final int V3LegendRow=2131887053;
public static final int V3LegendRowIcon=2131887054;
public static final int V3LegendRowTextContainer=2131887055;
public static final int V3LegendRowTextEn=2131887056;
public static final int V3LegendRowTextZh=2131887057;
/** Typography RewardWalletNonMember Title
 */
public static final int V3RewardWalletNonMemberTextStyle=2131887058;
public static final int V3SettingItemLabel=2131887059;
public static final int V3TabTextAppearance=2131887060;
/**
    V3 UploadReceipt ViewStyle
 */
public static final int V3UploadReceiptInputBackground=2131887061;
public static final int V3UploadReceiptTitle=2131887062;
public static final int View_photo_btn=2131887063;
public static final int YearPickerViewStyle=2131887441;
public static final int alert_dialog=2131887442;
public static final int ls_edittext_style=2131887448;
public static final int mc_dialog=2131887449;
public static final int mc_edittext_style=2131887450;
public static final int noAnimTheme=2131887451;
public static final int scanner_top_button_iconcustom=2131887453;
public static final int scanner_top_button_textcustom=2131887454;

// MTRTheme_LifeStyle.text-2xl
public static final int text_2xl=2131887455;

// MTRTheme_LifeStyle.text-2xl-bold
public static final int text_2xl_bold=2131887456;

// MTRTheme_LifeStyle.text-2xl-bold-sp
public static final int text_2xl_bold_sp=2131887457;

// MTRTheme_LifeStyle.text-2xl-medium
public static final int text_2xl_medium=2131887458;

// MTRTheme_LifeStyle.text-2xl-medium-sp
public static final int text_2xl_medium_sp=2131887459;

// MTRTheme_LifeStyle.text-2xl-normal
public static final int text_2xl_normal=2131887460;

// MTRTheme_LifeStyle.text-2xl-normal-sp
public static final int text_2xl_normal_sp=2131887461;

// MTRTheme_LifeStyle.text-3xl
public static final int text_3xl=2131887462;

// MTRTheme_LifeStyle.text-3xl-bold
public static final int text_3xl_bold=2131887463;
public static final int text_3xl_medium=2131887464;
public static final int text_base=2131887465;
public static final int text_base_bold=2131887466;
public static final int text_base_bold_dp=2131887467;
public static final int text_base_bold_sp=2131887468;
public static final int text_base_medium=2131887469;
public static final int text_base_medium_sp=2131887470;
public static final int text_base_normal=2131887471;
public static final int text_base_normal_sp=2131887472;
public static final int text_lg=2131887473;
public static final int text_lg_bold=2131887474;
public static final int text_lg_bold_dp=2131887475;
public static final int text_lg_bold_sp=2131887476;
public static final int text_lg_medium=2131887477;
public static final int text_lg_medium_sp=2131887478;
public static final int text_lg_normal=2131887479;
public static final int text_lg_normal_sp=2131887480;
public static final int text_sm=2131887481;
public static final int text_sm_bold=2131887482;
public static final int text_sm_bold_sp=2131887483;
public static final int text_sm_medium=2131887484;
public static final int text_sm_medium_sp=2131887485;
public static final int text_sm_normal=2131887486;
public static final int text_sm_normal_dp=2131887487;
public static final int text_sm_normal_sp=2131887488;
public static final int text_xl=2131887489;
public static final int text_xl_bold=2131887490;
public static final int text_xl_bold_sp=2131887491;
public static final int text_xl_medium=2131887492;
public static final int text_xl_medium_sp=2131887493;
public static final int text_xl_normal=2131887494;
public static final int text_xl_normal_sp=2131887495;
public static final int text_xs=2131887496;
public static final int text_xs_bold=2131887497;
public static final int text_xs_bold_sp=2131887498;
public static final int text_xs_medium=2131887499;
public static final int text_xs_medium_sp=2131887500;
public static final int text_xs_normal=2131887501;
public static final int text_xs_normal_dp=2131887502;
public static final int text_xs_normal_sp=2131887503;
public static final int text_xxs=2131887504;
public static final int text_xxs_bold=2131887505;
public static final int text_xxs_bold_sp=2131887506;
public static final int text_xxs_medium=2131887507;
public static final int text_xxs_medium_sp=2131887508;
public static final int text_xxs_normal=2131887509;
public static final int text_xxs_normal_dp=2131887510;
public static final int text_xxs_normal_sp=2131887511;
public static final int v3BottomButtonContentStyle=2131887512;
/** V3 Bottom Button Shadow style
 */
public static final int v3BottomButtonShadowStyle=2131887513;
/** V3 BottomSheetDialog animation
 */
public static final int v3BottomDialogAnimation=2131887514;
/** V3 BottomSheetDialog
 */
public static final int v3BottomSheetDialog=2131887515;
/** V3 BottomSheet Shadow style
 */
public static final int v3BottomSheetShadowStyle=2131887516;
public static final int v3BottomSheetStyleWrapper=2131887517;
/** V3 Card Cell Shadow
 */
public static final int v3CardCellShadowStyle=2131887518;
/** V3 Card Cell Shadow
 */
public static final int v3CardCellShadowStyle2=2131887519;
/** V3 Item Separator
 */
public static final int v3CellSeparator=2131887520;
/** V3 Common blue button style wrapper
 */
public static final int v3CommonBlueBtnStyle=2131887521;
/** V3 Common cancel button style wrapper
 */
public static final int v3CommonCancelBtnStyle=2131887522;
public static final int v3CommonSkyBlueBtnStyle=2131887523;
/** V3Description Text Style
 */
public static final int v3DescText=2131887524;
/** V3 Dialog Theme
 */
public static final int v3DialogTheme=2131887525;
/** V3EditProfileNameKey
 */
public static final int v3EditProfileNameKey=2131887526;
/** V3EditProfileNameSection
 */
public static final int v3EditProfileNameSection=2131887527;
/** V3EditProfileNameValue
 */
public static final int v3EditProfileNameValue=2131887528;
/** V3 Filter Background style
 */
public static final int v3FilterBgStyle=2131887529;
/** v3 Filter TextAppearance style
 */
public static final int v3FilterTextAppearance=2131887530;
/** V3 Filter text style
 */
public static final int v3FilterTextStyle=2131887531;
public static final int v3FooterBottomButtonStyle=2131887532;
/**
    Form Error Text
 */
public static final int v3FormErrorText=2131887533;
/** Form Gray Section Header Theme
 */
public static final int v3FormGraySectionHeader=2131887534;
/**
     V3 Grid Cell Shadow
 */
public static final int v3GridCellShadowStyle=2131887535;
/** V3 Header Text Large
 */
public static final int v3HeaderTextLarge=2131887536;
/** V3 Header Text (SP) Large
 */
public static final int v3HeaderTextSPLarge=2131887537;
/** V3 HistoryList header
 */
public static final int v3HistoryListTitle=2131887538;
/** V3 line
 */
public static final int v3LineStyle=2131887539;
/** v3 Loading Animator style
 */
public static final int v3LoadingAnimatorStyle=2131887540;
/** v3 Common Login Card
 */
public static final int v3LoginInputCard=2131887541;
/** V3 Main bottom sheet
 */
public static final int v3MTRBottomSheetDialogTheme=2131887542;
/** V3 Loading View style
 */
public static final int v3MTRLoadingViewStyle=2131887543;
/** V3 bottom wrapper at onboarding page
 */
public static final int v3OnboardingBottomWrapper=2131887544;
/** V3 point detail description
 */
public static final int v3PointDetailDescStyle=2131887545;
/** V3 point detail title wrapper
 */
public static final int v3PointDetailTitleStyle=2131887546;
/**
    V3 Popup Window style
 */
public static final int v3PopupWindowShadowStyle=2131887547;
/** v3 Radio Group
 */
public static final int v3RadioGroup=2131887548;

// MTRTheme_v3.RadioGroupButton
public static final int v3RadioGroupButton=2131887549;
/** Style used for the registration form title
 */
public static final int v3RegistrationFormTitle=2131887550;

// MTRTheme_v3.SectionHeader
public static final int v3SectionHeader=2131887551;
public static final int v3StampCardHistoryDetail_left=2131887552;
public static final int v3StampCardHistoryDetail_right=2131887553;
public static final int v3TabBar=2131887554;
public static final int v3TabBarTabTextAppearance=2131887555;

// MTRTheme_v3.TabBarTabTextAppearanceSP
public static final int v3TabBarTabTextAppearanceSP=2131887556;

// MTRTheme_v3.TabbarStyle
public static final int v3TabbarStyle=2131887557;
/** V3 Ticket Filter Background Style
 */
public static final int v3TicketFilterBgStyle=2131887558;
public static final int v3TopBarStyle=2131887559;

        private style() {}
    }
    public static final class styleable {

        public static final int[] BottomSheetBehavior_Layout = {
                16843039, 16843040, 16843840,
                2130772066, 2130772091,
                2130772092, 2130772093,
                2130772094, 2130772095, 2130772097,
                2130772098, 2130772099,
                2130772100, 2130772563,
                2130772870, 2130772871,
                2130772872, 2130773067,
                2130773069, 2130773070,
                2130773074, 2130773213,
                2130773221, 2130773225
        };
        public static final int[] ButtonLayout = {
            2130773259, 2130773260, 2130773261,
            2130773263, 2130773264,
            2130773265, 2130773266, 2130773272,
            2130773285, 2130773302, 2130773306
        };
        public static final int[] ButtonView = {
            2130772579
        };
        public static final int[] CardStackView = {
            2130773354, 2130773355, 2130773357,
            2130773358, 2130773359, 2130773360
        };
        public static final int[] DashLine = {
                2130772379, 2130772380, 2130772381, 2130772382, 2130772383
        };
        public static final int[] DayPickerView = {
            2130773274, 2130773275, 2130773277,
            2130773279, 2130773293, 2130773330
        };
        public static final int[] DonutChartAttrs = {
            2130772182, 2130772183, 2130772184,
            2130772185
        };
        public static final int[] EditTextWithPrefix = {
            2130772837
        };
        public static final int[] ImageTabView = {
            2130773039, 2130773051, 2130773052, 2130773061, 2130773062
        };
        public static final int[] LSAppBar = {
                2130772842, 2130772848, 2130772849, 2130772850,
                2130772851, 2130772852, 2130772853, 2130772854,
                2130772855, 2130772856, 2130772857, 2130772858,
                2130772859, 2130772862, 2130772863,
                2130772864
        };
        public static final int[] LSCardView = {
            2130772847
        };
        public static final int[] LSCardViewContainer = {
            2130772844, 2130772846
        };
        public static final int[] LSCollapsibleSection = {
                2130772836, 2130772845, 2130772862
        };
        public static final int[] LSExternalAppMenuItem = {
            2130772835
        };
        public static final int[] LSFooterActionButton = {
            2130772838, 2130772839
        };
        public static final int[] LSMenuItem = {
                2130772830, 2130772840, 2130772843, 2130772861, 2130772865
        };
        public static final int[] LSProfilePageCell = {
                2130772831, 2130772832, 2130772833, 2130772834
        };
        public static final int[] LSMellaViaFormHeader = {
            2130772860
        };
        public static final int[] LSSnackBar = {
            2130772841, 2130772862, 2130772866
        };
        public static final int[] LSYouTubePlayerView = {
            2130773123
        };
        public static final int[] LimitScroller = {
                2130772101, 2130772432, 2130772786, 2130773090
        };
        public static final int[] MTRActionBar = {
                2130771970, 2130771971, 2130771972,
                2130771973, 2130771974
        };
        public static final int[] MaxHeightView = {
            2130772938, 2130772939
        };
        public static final int[] MonthView = {
            2130773268, 2130773269,
            2130773270, 2130773276, 2130773292,
            2130773322
        };
        public static final int[] P2PJP_CR_RouteCell = {
                2130772791, 2130773195, 2130773196, 2130773378, 2130773379
        };
        public static final int[] RadialTimePickerView = {
                2130773295, 2130773297, 2130773299,
                2130773300
        };
        public static final int[] RecurrenceOptionCreator = {
                2130773280, 2130773282, 2130773314,
                2130773315, 2130773316,
                2130773317, 2130773318, 2130773319,
                2130773320, 2130773321,
                2130773327, 2130773328,
                2130773329
        };
        public static final int[] RelativeTimeTextView = {
                2130773166, 2130773171, 2130773172
        };
        public static final int[] RoundWrapperView = {
                2130772932, 2130773631, 2130773632
        };
        public static final int[] SearchBox = {
                2130772580, 2130772651, 2130773228, 2130773440, 2130773583
        };
        public static final int[] SublimeDatePicker = {
                2130773271, 2130773281, 2130773282,
                2130773284, 2130773290, 2130773291,
                2130773331
        };
        public static final int[] SublimePicker = {
                2130773262, 2130773267, 2130773273,
                2130773278, 2130773283, 2130773286,
                2130773287, 2130773288,
                2130773289, 2130773294,
                2130773296, 2130773298,
                2130773301, 2130773303, 2130773304,
                2130773308, 2130773309,
                2130773310, 2130773313,
                2130773325
        };
        public static final int[] SublimeRecurrencePicker = {
                2130773282, 2130773305, 2130773307,
                2130773311, 2130773312,
                2130773323, 2130773324,
                2130773326
        };
        public static final int[] SublimeTimePicker = {
                2130773282, 2130773284
        };
        public static final int[] SwipeRevealLayout = {
                2130772412, 2130772504, 2130772940, 2130772952
        };
        public static final int[] YearPickerView = {
                2130773332, 2130773333, 2130773334
        };

        public static final int BottomSheetBehavior_Layout_android_maxWidth = 0;
        public static final int BottomSheetBehavior_Layout_android_maxHeight = 1;
        public static final int BottomSheetBehavior_Layout_android_elevation = 2;
        public static final int BottomSheetBehavior_Layout_backgroundTint = 3;
        public static final int BottomSheetBehavior_Layout_behavior_draggable = 4;
        public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 5;
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 6;
        public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 7;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 8;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 9;
        public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 10;
        public static final int BottomSheetBehavior_Layout_behavior_significantVelocityThreshold = 11;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 12;
        public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 13;
        public static final int BottomSheetBehavior_Layout_marginLeftSystemWindowInsets = 14;
        public static final int BottomSheetBehavior_Layout_marginRightSystemWindowInsets = 15;
        public static final int BottomSheetBehavior_Layout_marginTopSystemWindowInsets = 16;
        public static final int BottomSheetBehavior_Layout_paddingBottomSystemWindowInsets = 17;
        public static final int BottomSheetBehavior_Layout_paddingLeftSystemWindowInsets = 18;
        public static final int BottomSheetBehavior_Layout_paddingRightSystemWindowInsets = 19;
        public static final int BottomSheetBehavior_Layout_paddingTopSystemWindowInsets = 20;
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 21;
        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 22;
        public static final int BottomSheetBehavior_Layout_shouldRemoveExpandedCorners = 23;
        public static final int ButtonLayout_spButtonBarBgColor = 0;
        public static final int ButtonLayout_spButtonBgColor = 1;
        public static final int ButtonLayout_spButtonInvertedBgColor = 2;
        public static final int ButtonLayout_spButtonModeOkCancelButtonStyle = 3;
        public static final int ButtonLayout_spButtonModeSwitcherButtonStyle = 4;
        public static final int ButtonLayout_spButtonPressedBgColor = 5;
        public static final int ButtonLayout_spButtonPressedInvertedBgColor = 6;
        public static final int ButtonLayout_spCancelActionDrawable = 7;
        public static final int ButtonLayout_spIconColor = 8;
        public static final int ButtonLayout_spOkActionDrawable = 9;
        public static final int ButtonLayout_spPresentation = 10;
        public static final int ButtonView_hideText = 0;
        public static final int CardStackView_stackAnimationType = 0;
        public static final int CardStackView_stackDuration = 1;
        public static final int CardStackView_stackHeaderHeight = 2;
        public static final int CardStackView_stackNumBottomShow = 3;
        public static final int CardStackView_stackOverlapGaps = 4;
        public static final int CardStackView_stackOverlapGapsCollapse = 5;
        public static final int DashLine_dash_color = 0;
        public static final int DashLine_dash_gap = 1;
        public static final int DashLine_dash_length = 2;
        public static final int DashLine_dash_orientation = 3;
        public static final int DashLine_dash_round = 4;
        public static final int DayPickerView_spDateTextAppearance = 0;
        public static final int DayPickerView_spDayHighlightColor = 1;
        public static final int DayPickerView_spDayPickerBgColor = 2;
        public static final int DayPickerView_spDaySelectorColor = 3;
        public static final int DayPickerView_spMonthTextAppearance = 4;
        public static final int DayPickerView_spWeekDayTextAppearance = 5;
        public static final int DonutChartAttrs_chart_donutBackgroundColor = 0;
        public static final int DonutChartAttrs_chart_donutRoundCorners = 1;
        public static final int DonutChartAttrs_chart_donutThickness = 2;
        public static final int DonutChartAttrs_chart_donutTotal = 3;
        public static final int EditTextWithPrefix_ls_editTextPrefix = 0;
        public static final int ImageTabView_name = 0;
        public static final int ImageTabView_off_color = 1;
        public static final int ImageTabView_off_icon = 2;
        public static final int ImageTabView_on_color = 3;
        public static final int ImageTabView_on_icon = 4;
        public static final int LSAppBar_ls_invertColors = 0;
        public static final int LSAppBar_ls_search_hins = 1;
        public static final int LSAppBar_ls_showBackBtn = 2;
        public static final int LSAppBar_ls_showCloseBtn = 3;
        public static final int LSAppBar_ls_showDeleteBtn = 4;
        public static final int LSAppBar_ls_showFilterBtn = 5;
        public static final int LSAppBar_ls_showHelpBtn = 6;
        public static final int LSAppBar_ls_showHistoryBtn = 7;
        public static final int LSAppBar_ls_showHomeBtn = 8;
        public static final int LSAppBar_ls_showInfoBtn = 9;
        public static final int LSAppBar_ls_showPTNBtn = 10;
        public static final int LSAppBar_ls_showSearchBtn = 11;
        public static final int LSAppBar_ls_showShareBtn = 12;
        public static final int LSAppBar_ls_title = 13;
        public static final int LSAppBar_ls_title_content_description = 14;
        public static final int LSAppBar_ls_transparentBackground = 15;
        public static final int LSCardViewContainer_ls_offset = 0;
        public static final int LSCardViewContainer_ls_overlap = 1;
        public static final int LSCardView_ls_radius = 0;
        public static final int LSCollapsibleSection_ls_drawable = 0;
        public static final int LSCollapsibleSection_ls_open = 1;
        public static final int LSCollapsibleSection_ls_title = 2;
        public static final int LSExternalAppMenuItem_ls_downloaded = 0;
        public static final int LSFooterActionButton_ls_footerButtonEnabled = 0;
        public static final int LSFooterActionButton_ls_footerButtonTitle = 1;
        public static final int LSMenuItem_ls_alertIcon = 0;
        public static final int LSMenuItem_ls_icon = 1;
        public static final int LSMenuItem_ls_number = 2;
        public static final int LSMenuItem_ls_text = 3;
        public static final int LSMenuItem_ls_vi_disabled = 4;
        public static final int LSProfilePageCell_ls_cellImage = 0;
        public static final int LSProfilePageCell_ls_cellName = 1;
        public static final int LSProfilePageCell_ls_cellValue = 2;
        public static final int LSProfilePageCell_ls_cellValueRemark = 3;
        public static final int LSMellaViaFormHeader_ls_step = 0;
        public static final int LSSnackBar_ls_image = 0;
        public static final int LSSnackBar_ls_title = 1;
        public static final int LSSnackBar_ls_visible = 2;
        public static final int LSYouTubePlayerView_player_control_layout = 0;
        public static final int LimitScroller_betweenGap = 0;
        public static final int LimitScroller_durationTime = 1;
        public static final int LimitScroller_limit = 2;
        public static final int LimitScroller_periodTime = 3;
        public static final int MTRActionBar_acb_isClose = 0;
        public static final int MTRActionBar_acb_leftIcon = 1;
        public static final int MTRActionBar_acb_leftIconDescription = 2;
        public static final int MTRActionBar_acb_left_icon_visible = 3;
        public static final int MTRActionBar_acb_title = 4;
        public static final int MaxHeightView_mhv_HeightDimen = 0;
        public static final int MaxHeightView_mhv_HeightRatio = 1;
        public static final int MonthView_spCalendarDisabledTextColor = 0;
        public static final int MonthView_spCalendarEnabledSelectedTextColor = 1;
        public static final int MonthView_spCalendarEnabledTextColor = 2;
        public static final int MonthView_spDayNameTextColor = 3;
        public static final int MonthView_spMonthNameTextColor = 4;
        public static final int MonthView_spSelectedDayCircleAlpha = 5;
        public static final int P2PJP_CR_RouteCell_link_text = 0;
        public static final int P2PJP_CR_RouteCell_route_type = 1;
        public static final int P2PJP_CR_RouteCell_route_type_icon = 2;
        public static final int P2PJP_CR_RouteCell_station_name_1 = 3;
        public static final int P2PJP_CR_RouteCell_station_name_2 = 4;
        public static final int RadialTimePickerView_spNumbersBackgroundColor = 0;
        public static final int RadialTimePickerView_spNumbersInnerTextColor = 1;
        public static final int RadialTimePickerView_spNumbersSelectorColor = 2;
        public static final int RadialTimePickerView_spNumbersTextColor = 3;
        public static final int RecurrenceOptionCreator_spEndDateFormat = 0;
        public static final int RecurrenceOptionCreator_spHeaderBackground = 1;
        public static final int RecurrenceOptionCreator_spRocEndDateStyle = 2;
        public static final int RecurrenceOptionCreator_spRocEndSpinnerDropDownItemStyle = 3;
        public static final int RecurrenceOptionCreator_spRocEndSpinnerItemStyle = 4;
        public static final int RecurrenceOptionCreator_spRocEndSpinnerStyle = 5;
        public static final int RecurrenceOptionCreator_spRocFreqSpinnerItemStyle = 6;
        public static final int RecurrenceOptionCreator_spRocFreqSpinnerStyle = 7;
        public static final int RecurrenceOptionCreator_spRocLabelTextAppearance = 8;
        public static final int RecurrenceOptionCreator_spRocWeekButtonStyle = 9;
        public static final int RecurrenceOptionCreator_spWeekButtonSelectedCircleColor = 10;
        public static final int RecurrenceOptionCreator_spWeekButtonSelectedTextColor = 11;
        public static final int RecurrenceOptionCreator_spWeekButtonUnselectedTextColor = 12;
        public static final int RelativeTimeTextView_reference_time = 0;
        public static final int RelativeTimeTextView_relative_time_prefix = 1;
        public static final int RelativeTimeTextView_relative_time_suffix = 2;
        public static final int RoundWrapperView_max_clip_width = 0;
        public static final int RoundWrapperView_wrap_corner_type = 1;
        public static final int RoundWrapperView_wrap_radius = 2;
        public static final int SearchBox_hint = 0;
        public static final int SearchBox_isMallUI = 1;
        public static final int SearchBox_showClear = 2;
        public static final int SearchBox_text = 3;
        public static final int SearchBox_typedValue = 4;
        public static final int SublimeDatePicker_spCalendarTextColor = 0;
        public static final int SublimeDatePicker_spFirstDayOfWeek = 1;
        public static final int SublimeDatePicker_spHeaderBackground = 2;
        public static final int SublimeDatePicker_spHeaderTextColor = 3;
        public static final int SublimeDatePicker_spMaxDate = 4;
        public static final int SublimeDatePicker_spMinDate = 5;
        public static final int SublimeDatePicker_spYearListItemActivatedTextAppearance = 6;
        public static final int SublimePicker_spButtonLayoutStyle = 0;
        public static final int SublimePicker_spCalendarDayTextColorPtr = 1;
        public static final int SublimePicker_spDatePickerStyle = 2;
        public static final int SublimePicker_spDayPickerStyle = 3;
        public static final int SublimePicker_spHeaderBackgroundPtr = 4;
        public static final int SublimePicker_spLandscapeButtonModeOkCancelButtonStyle = 5;
        public static final int SublimePicker_spLandscapeButtonModeSwitcherButtonStyle = 6;
        public static final int SublimePicker_spLandscapeCancelActionDrawable = 7;
        public static final int SublimePicker_spLandscapeOkActionDrawable = 8;
        public static final int SublimePicker_spMonthViewStyle = 9;
        public static final int SublimePicker_spNumbersBackgroundColorPtr = 10;
        public static final int SublimePicker_spNumbersInnerTextColorPtr = 11;
        public static final int SublimePicker_spNumbersTextColorPtr = 12;
        public static final int SublimePicker_spOverflowIconColor = 13;
        public static final int SublimePicker_spOverflowIconPressedBgColor = 14;
        public static final int SublimePicker_spPrimaryTextSecondaryWhenActivatedMaterialInversePtr = 15;
        public static final int SublimePicker_spRadialTimePickerStyle = 16;
        public static final int SublimePicker_spRecurrenceOptionCreatorStyle = 17;
        public static final int SublimePicker_spRecurrencePickerStyle = 18;
        public static final int SublimePicker_spTimePickerStyle = 19;
        public static final int SublimeRecurrencePicker_spHeaderBackground = 0;
        public static final int SublimeRecurrencePicker_spPickerBackground = 1;
        public static final int SublimeRecurrencePicker_spPressedOptionBgColor = 2;
        public static final int SublimeRecurrencePicker_spRecurrencePickerHeadingStyle = 3;
        public static final int SublimeRecurrencePicker_spRecurrencePickerOptionsStyle = 4;
        public static final int SublimeRecurrencePicker_spSelectedOptionDrawable = 5;
        public static final int SublimeRecurrencePicker_spSelectedOptionTextColor = 6;
        public static final int SublimeRecurrencePicker_spUnselectedOptionsTextColor = 7;
        public static final int SublimeTimePicker_spHeaderBackground = 0;
        public static final int SublimeTimePicker_spHeaderTextColor = 1;
        public static final int SwipeRevealLayout_dragEdge = 0;
        public static final int SwipeRevealLayout_flingVelocity = 1;
        public static final int SwipeRevealLayout_minDistRequestDisallowParent = 2;
        public static final int SwipeRevealLayout_mode = 3;
        public static final int YearPickerView_spYearListItemTextAppearance = 0;
        public static final int YearPickerView_spYearListSelectorColor = 1;
        public static final int YearPickerView_spYearPickerBgColor = 2;
        public static final int[] LSMellaViaTutorialSteps = {0x7f010689};
        public static final int LSMellaViaTutorialSteps_ls_tut_step = 0;
        public static final int[] ToggleImageView = {};
    }
    public static final class xml {
        public static final int file_paths = 2132017152;
        public static final int network_security_config = 2132017155;
        public static final int provider_paths = 2132017156;
        public static final int options = 0x7f140005;
    }
    public static final class anim {
        public static final int activity_activate_in_anim = 0x7f020000;
        public static final int anim_fade_in = 0x7f020001;
        public static final int anim_fade_out = 0x7f020002;
        public static final int anim_gift_tanslate = 0x7f020003;
        public static final int anim_ls_push_right_in = 0x7f020004;
        public static final int bottom_dialog_enter = 0x7f020005;
        public static final int bottom_dialog_exit = 0x7f020006;
        public static final int carbon_anim_bird_translate = 0x7f020007;
        public static final int carbon_anim_boat_translate = 0x7f020008;
        public static final int carbon_anim_co_alpha = 0x7f020009;
        public static final int carbon_anim_co_translate = 0x7f02000a;
        public static final int carbon_anim_cycle_translate = 0x7f02000b;
        public static final int ls_next_screen_enter = 0x7f02000c;
        public static final int ls_prev_screen_enter = 0x7f02000d;
        public static final int ls_prev_screen_exit = 0x7f02000e;
        public static final int push_in_parent = 0x7f02000f;
        public static final int push_out_parent = 0x7f020010;
        public static final int push_right_in = 0x7f020011;
        public static final int push_right_out = 0x7f020012;
        public static final int slide_down_in = 0x7f020013;
        public static final int slide_up_out = 0x7f020014;
    }
    public static final class array {
        public static final int MtrStationLineEnSIL = 0x7f030000;
        public static final int MtrStationLineShortSIL = 0x7f030001;
        public static final int MtrStationLineZhSIL = 0x7f030002;
        public static final int aes_info_menu = 0x7f030003;
        public static final int days = 0x7f030004;
        public static final int educations = 0x7f030005;
        public static final int educations_values = 0x7f030006;
        public static final int fareTypeId = 0x7f030007;
        public static final int income_levels = 0x7f030008;
        public static final int income_levels_values = 0x7f030009;
        public static final int months = 0x7f03000a;
        public static final int normalCTBRemark = 0x7f03000b;
        public static final int normalGMBRemark = 0x7f03000c;
        public static final int normalKMBLWBRemark = 0x7f03000d;
        public static final int normalMTRRemark = 0x7f03000e;
        public static final int normalNWFBRemark = 0x7f03000f;
        public static final int occupations = 0x7f030010;
        public static final int occupations_values = 0x7f030011;
        public static final int sourceType = 0x7f030012;
        public static final int talkback_nearby_shuttle_real_time_bus = 0x7f030013;
        public static final int update_list_groups = 0x7f030014;
    }
    public static final class attr {
        public static final int colorAccent = 0x7f010681;
        public static final int colorButtonNormal = 0x7f010682;
        public static final int colorControlActivated = 0x7f010683;
        public static final int colorControlHighlight = 0x7f010684;
        public static final int colorError = 0x7f010685;
        public static final int colorPrimary = 0x7f010686;
        public static final int colorPrimaryDark = 0x7f010687;
        public static final int editTextColor = 0x7f010688;
        public static final int ls_tut_step = 0x7f010689;
        public static final int selectableItemBackground = 0x7f01068a;
        public static final int spButtonLayoutStyle = 0x7f01050e;
        public static final int sublimePickerStyle = 0x7f01068b;
    }
    public static final class bool {
        public static final int isInitZoomIn = 0x7f050000;
        public static final int isSw600Xhdpi = 0x7f050001;
        public static final int isSw720Mdpi = 0x7f050002;
        public static final int isTablet = 0x7f050003;
    }
    public static final class raw {
        public static final int intro_video = 0x7f100000;
        public static final int mtr_loading_dots = 0x7f100001;
        public static final int starbeacon_configuration = 0x7f10000c;
        public static final int v3_instasnt_win = 0x7f100002;
    }
}
