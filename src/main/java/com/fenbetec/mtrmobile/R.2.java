package com.fenbetec.mtrmobile;

// This file is an excerpt of the generated resource-identifier class R. It holds the
// dimen and drawable nested classes with their resource ID constants.
public final class R {
    public static final class drawable {

        public static int above_shadow=2131230842;
        public static int adv_banner_icon_close=2131230846;
        public static int ael_connectivity=2131230847;
        public static int ael_icon_bus=2131230848;
        public static int ael_icon_home=2131230849;
        public static int ael_icon_next=2131230850;
        public static int ael_icon_purchase=2131230851;
        public static int ael_icon_ticket=2131230852;
        public static int ael_image_to_airport=2131230853;
        public static int ael_image_to_airport_cn=2131230854;
        public static int ael_image_to_city=2131230855;
        public static int ael_image_to_city_cn=2131230856;
        public static int ael_taxi_from_active=2131230857;
        public static int ael_taxi_from_inactive=2131230858;
        public static int ael_taxi_to_active=2131230859;
        public static int ael_taxi_to_inactive=2131230860;
        public static int ael_trip_planning=2131230861;
        public static int ael_value_services=2131230862;
        public static int aes_bus_available=2131230863;
        public static int aes_bus_available_2_stop=2131230864;
        public static int aes_bus_available_above=2131230865;
        public static int aes_bus_oos_2_stop=2131230866;
        public static int aes_bus_oos_above=2131230867;
        public static int aes_h1_1_start_point_off=2131230868;
        public static int aes_h1_1_stop_point_off=2131230869;
        public static int aes_h1_1_stop_point_on=2131230870;
        public static int aes_h1_2_start_point_off=2131230871;
        public static int aes_h1_2_stop_point_off=2131230872;
        public static int aes_h1_2_stop_point_on=2131230873;
        public static int aes_h2_1_start_point_off=2131230874;
        public static int aes_h2_1_stop_point_off=2131230875;
        public static int aes_h2_1_stop_point_on=2131230876;
        public static int aes_h2_2_start_point_off=2131230877;
        public static int aes_h2_2_stop_point_off=2131230878;
        public static int aes_h2_2_stop_point_on=2131230879;
        public static int aes_hktaxi_red_button=2131230880;
        public static int aes_k1_1_start_point_off=2131230881;
        public static int aes_k1_1_stop_point_off=2131230882;
        public static int aes_k1_1_stop_point_on=2131230883;
        public static int aes_k2_1_start_point_off=2131230884;
        public static int aes_k2_1_stop_point_off=2131230885;
        public static int aes_k2_1_stop_point_on=2131230886;
        public static int aes_k3_1_start_point_off=2131230887;
        public static int aes_k3_1_stop_point_off=2131230888;
        public static int aes_k3_1_stop_point_on=2131230889;
        public static int aes_k4_1_start_point_off=2131230890;
        public static int aes_k4_1_stop_point_off=2131230891;
        public static int aes_k4_1_stop_point_on=2131230892;
        public static int aes_k5_1_start_point_off=2131230893;
        public static int aes_k5_1_stop_point_off=2131230894;
        public static int aes_k5_1_stop_point_on=2131230895;
        public static int aes_main_title=2131230896;
        public static int aes_main_title2=2131230897;
        public static int aes_mappin_hotel=2131230898;
        public static int aes_mappin_stop=2131230899;
        public static int aes_mappin_stop_selected=2131230900;
        public static int aes_marked_h1_1=2131230901;
        public static int aes_marked_h1_2=2131230902;
        public static int aes_marked_h2_2=2131230903;
        public static int aes_marked_h3_1=2131230904;
        public static int aes_marked_k1_1=2131230905;
        public static int aes_marked_k2_1=2131230906;
        public static int aes_marked_k3_1=2131230907;
        public static int aes_marked_k4_1=2131230908;
        public static int aes_marked_k5_1=2131230909;
        public static int aes_msg_detail=2131230910;
        public static int aes_msg_greybg=2131230911;
        public static int aes_msg_redbg=2131230912;
        public static int aes_msg_warning=2131230913;

    }
    public static final class dimen {

        public static int margin_13pt=2131166190;

        public static int margin_14pt=2131166191;

        public static int margin_15pt=2131166192;

        public static int margin_16pt=2131166193;

        public static int margin_17pt=2131166194;

        public static int margin_18pt=2131166195;

        public static int margin_19pt=2131166196;

        public static int margin_1pt=2131166197;

        public static int margin_20pt=2131166198;

        public static int margin_21pt=2131166199;

        public static int margin_22pt=2131166200;

        public static int margin_23pt=2131166201;

        public static int margin_24pt=2131166202;

        public static int margin_25pt=2131166203;

        public static int margin_2pt=2131166204;

        public static int margin_30pt=2131166205;

        public static int margin_3pt=2131166206;

        public static int margin_40pt=2131166207;

        public static int margin_44pt=2131166208;

        public static int margin_4pt=2131166209;

        public static int margin_5pt=2131166210;

        public static int margin_6pt=2131166211;

        public static int margin_7pt=2131166212;

        public static int margin_8pt=2131166213;

        public static int margin_90pt=2131166214;

        public static int margin_9pt=2131166215;

        public static int margin_left_and_right=2131166216;

        public static int mc_promotion_item_elevation=2131166254;

        public static int mc_promotion_item_radius=2131166255;

        public static int menu_dialog_container_margin=2131166256;

        public static int menu_item_padding=2131166257;

        public static int menu_item_text_size=2131166258;

        public static int next_train_load_info_icon_height=2131166457;

        public static int next_train_load_info_icon_width=2131166458;

        public static int next_train_load_info_item_height=2131166459;

        public static int next_train_load_info_text_size=2131166460;

        public static int next_train_load_info_title_size=2131166461;

        public static int options_size=2131166477;

        public static int p2pjp_actionbar_height=2131166478;

        public static int p2pjp_btn_border_radius=2131166479;

        public static int p2pjp_btn_border_width=2131166480;

        public static int p2pjp_complete_route_1stop_cell_text_size=2131166481;

        public static int p2pjp_complete_route_2stop_cell_text_size=2131166482;

        public static int p2pjp_complete_route_cell_gap=2131166483;

        public static int p2pjp_complete_route_cell_margin_left=2131166484;

        public static int p2pjp_complete_route_cell_margin_right=2131166485;

        public static int p2pjp_complete_route_walk_cell_text_size=2131166486;

        public static int p2pjp_fare_title_text_size=2131166487;

        public static int p2pjp_hr_route_barrier_free_cell_padding=2131166488;

        public static int p2pjp_hr_route_barrier_free_cell_text_size=2131166489;

        public static int p2pjp_mapview_controls_arrow_margin=2131166490;

        public static int p2pjp_mapview_controls_field_margin=2131166491;

        public static int p2pjp_mapview_controls_field_margin_right=2131166492;

        public static int p2pjp_mapview_controls_height=2131166493;

        public static int p2pjp_mapview_controls_label_margin=2131166494;

        public static int p2pjp_mapview_controls_margin_horizontal=2131166495;

        public static int p2pjp_mapview_controls_margin_inner_small=2131166496;

        public static int p2pjp_mapview_controls_margin_vertical=2131166497;

        public static int p2pjp_mapview_controls_point_margin=2131166498;

        public static int p2pjp_mapview_tabbar_height=2131166499;

        public static int p2pjp_mapview_tabbar_icon_margin=2131166500;

        public static int p2pjp_mapview_tabbar_icon_size=2131166501;

        public static int p2pjp_mapview_tabbar_text_height=2131166502;

        public static int p2pjp_mapview_tabbar_text_margin=2131166503;

        public static int p2pjp_mapview_tabbar_text_size=2131166504;

        public static int p2pjp_route_black_line_width=2131166505;

        public static int p2pjp_route_color_line_width=2131166506;

        public static int p2pjp_route_exit_label_min_width=2131166507;

        public static int p2pjp_route_exit_label_size=2131166508;

        public static int p2pjp_route_exit_label_text_size=2131166509;

        public static int p2pjp_route_header_point_text_size=2131166510;

        public static int p2pjp_route_header_station_text_size=2131166511;

        public static int p2pjp_route_header_text_size=2131166512;

        public static int p2pjp_route_header_text_size_large=2131166513;

        public static int p2pjp_route_interchange_box_border_radius=2131166514;

        public static int p2pjp_route_label_light_width=2131166515;

        public static int p2pjp_route_label_text_size=2131166516;

        public static int p2pjp_searchview_list_header_font_size=2131166517;

        public static int p2pjp_searchview_list_header_image_size=2131166518;

        public static int p2pjp_searchview_list_padding=2131166519;

        public static int p2pjp_searchview_list_row_height=2131166520;

        public static int p2pjp_suggested_route_non_mtr_remark_border_radius=2131166521;

        public static int p2pjp_suggested_route_non_mtr_remark_border_width=2131166522;

        public static int p2pjp_suggested_route_non_mtr_remark_margin=2131166523;

        public static int p2pjp_suggested_route_non_mtr_remark_padding_horizontal=2131166524;

        public static int p2pjp_suggested_route_non_mtr_remark_padding_vertical=2131166525;

        public static int padding_left_and_right=2131166526;

        public static int padding_left_right=2131166527;

        public static int padding_margin_left_right=2131166528;

        public static int pdf417_height=2131166529;

        public static int pdf417_width=2131166530;

        public static int physical_gift_cell_image_height=2131166531;

        public static int physical_gift_cell_image_width=2131166532;

        public static int pt_28_to_dp=2131166562;

        public static int push_setting_list_bottom_margin=2131166563;

        public static int push_setting_list_cell_element_margin=2131166564;

        public static int push_setting_list_cell_height=2131166565;

        public static int push_setting_list_cell_icon_width=2131166566;

        public static int push_setting_list_cell_left_right_padding=2131166567;

        public static int push_setting_list_cell_text_size=2131166568;

        public static int push_setting_list_header_height=2131166569;

        public static int push_setting_list_header_left_padding=2131166570;

        public static int push_setting_list_header_right_padding=2131166571;

        public static int push_setting_list_left_right_margin=2131166572;

        public static int push_setting_list_pending_bar_height=2131166573;

        public static int push_setting_list_pending_bar_text_size=2131166574;

        public static int push_setting_list_remark_text_size=2131166575;

        public static int push_setting_list_switch_btn_width=2131166576;

        public static int push_setting_list_top_margin=2131166577;

        public static int qr_code_height=2131166578;

        public static int qr_code_height_for_earn_point=2131166579;

        public static int qr_code_width=2131166580;

        public static int qr_code_width_for_earn_point=2131166581;

        public static int rate_margin=2131166585;

        public static int recurrence_picker_height=2131166586;

        public static int recurrence_picker_width=2131166587;

        public static int repeat_options_menu_top_margin=2131166588;

        public static int report_problem_button_bottom_margin=2131166589;

        public static int report_problem_button_height=2131166590;

        public static int report_problem_button_left_margin=2131166591;

        public static int report_problem_button_text_size=2131166592;

        public static int report_problem_button_top_margin=2131166593;

        public static int report_problem_title_text_size=2131166594;

        public static int rounded_list_bottom_margin=2131166595;

        public static int search_bar_border_radius=2131166596;

        public static int search_bar_cancel_button_text_size=2131166597;

        public static int search_bar_height=2131166598;

        public static int search_bar_left_right_margin=2131166599;

        public static int search_bar_text_left_padding=2131166600;

        public static int search_bar_text_size=2131166601;

        public static int search_bar_top_bottom_margin=2131166602;

        public static int selected_recurrence_option_drawable_padding=2131166603;

        public static int setting_cell_button_text_size=2131166604;

        public static int setting_cell_height=2131166605;

        public static int setting_cell_name_text_size=2131166606;

        public static int setting_cell_update_count_text_size=2131166607;

        public static int setting_cell_version_text_size=2131166608;

        public static int share_button_height=2131166609;

        public static int share_button_text_size=2131166610;

        public static int share_page_left_right_padding=2131166611;

        public static int share_page_top_bottom_padding=2131166612;

        public static int shop_details_category_text_size=2131166613;

        public static int shop_details_description_text_size=2131166614;

        public static int shop_details_image_height=2131166615;

        public static int shop_details_image_width=2131166616;

        public static int shop_details_left_right_padding=2131166617;

        public static int shop_details_name_text_size=2131166618;

        public static int shop_details_top_panel_bottom_padding=2131166619;

        public static int shop_details_top_panel_left_right_padding=2131166620;

        public static int shop_details_top_panel_top_padding=2131166621;

        public static int shop_list_cell_left_padding=2131166622;

        public static int shop_list_cell_right_padding=2131166623;

        public static int shop_list_exit_text_size=2131166624;

        public static int shop_list_newshop_cell_content_height=2131166625;

        public static int shop_list_newshop_nearby_shop_cell_content_height=2131166626;

        public static int shop_list_newshop_nearby_station_cell_content_height=2131166627;

        public static int shop_list_shop_name_text_size=2131166628;

        public static int shop_list_station_text_size=2131166629;

        public static int shop_mall_margin_left_right=2131166630;

        public static int shop_mall_new_shop_noti_margin_left=2131166631;

        public static int shop_mall_new_shop_noti_margin_top=2131166632;

        public static int shop_mall_page_text_size=2131166633;

        public static int shop_mall_page_text_size2=2131166634;

        public static int slip_button_height=2131166635;

        public static int slip_button_margin=2131166636;

        public static int slip_button_text_size=2131166637;

        public static int slip_button_width=2131166638;

        public static int sp_button_bar_padding_bottom=2131166640;

        public static int sp_button_bar_padding_end=2131166641;

        public static int sp_button_bar_padding_start=2131166642;

        public static int sp_button_bar_padding_top=2131166643;

        public static int sp_date_picker_date_label_size=2131166644;

        public static int sp_date_picker_date_range_label_size=2131166645;

        public static int sp_date_picker_day_height=2131166646;

        public static int sp_date_picker_day_of_week_height=2131166647;

        public static int sp_date_picker_day_of_week_text_size=2131166648;

        public static int sp_date_picker_day_selector_radius=2131166649;

        public static int sp_date_picker_day_text_size=2131166650;

        public static int sp_date_picker_day_width=2131166651;

        public static int sp_date_picker_month_height=2131166652;

        public static int sp_date_picker_month_text_size=2131166653;

        public static int sp_datepicker_list_year_activated_label_size=2131166654;

        public static int sp_datepicker_list_year_label_size=2131166655;

        public static int sp_day_picker_padding_horizontal=2131166656;

        public static int sp_day_picker_padding_top=2131166657;

        public static int sp_dialog_button_bar_height=2131166658;

        public static int sp_month_scroll_threshold=2131166659;

        public static int sp_month_view_range_padding=2131166660;

        public static int sp_timepicker_am_top_padding=2131166661;

        public static int sp_timepicker_ampm_horizontal_padding=2131166662;

        public static int sp_timepicker_ampm_label_size=2131166663;

        public static int sp_timepicker_center_dot_radius=2131166664;

        public static int sp_timepicker_header_height=2131166665;

        public static int sp_timepicker_pm_top_padding=2131166666;

        public static int sp_timepicker_radial_picker_dimen=2131166667;

        public static int sp_timepicker_radial_picker_horizontal_margin=2131166668;

        public static int sp_timepicker_radial_picker_top_margin=2131166669;

        public static int sp_timepicker_selector_dot_radius=2131166670;

        public static int sp_timepicker_selector_radius=2131166671;

        public static int sp_timepicker_selector_stroke=2131166672;

        public static int sp_timepicker_separator_padding=2131166673;

        public static int sp_timepicker_text_inset_inner=2131166674;

        public static int sp_timepicker_text_inset_normal=2131166675;

        public static int sp_timepicker_text_size_inner=2131166676;

        public static int sp_timepicker_text_size_normal=2131166677;

        public static int sp_timepicker_time_label_size=2131166678;

        public static int stamp_card_driver=2131166679;

        public static int stamp_card_history_detail_item_height=2131166680;

        public static int stamp_card_show_points_title_height=2131166681;

        public static int stamp_card_text_content=2131166682;

        public static int stamp_card_text_content2=2131166683;

        public static int stamp_card_text_title=2131166684;

        public static int station_cell_content_height=2131166685;

        public static int station_cell_content_small_text_size=2131166686;

        public static int station_cell_content_text_size=2131166687;

        public static int station_cell_group_header_height=2131166688;

        public static int station_cell_group_header_large_height=2131166689;

        public static int station_cell_group_header_text_size=2131166690;

        public static int station_cell_left_right_margin=2131166691;

        public static int station_cell_line_text_size=2131166692;

        public static int station_list_cell_left_margin=2131166693;

        public static int station_list_cell_right_margin=2131166694;

        public static int station_list_header_height=2131166695;

        public static int station_list_header_sort_button_height=2131166696;

        public static int station_list_header_sort_button_text_size=2131166697;

        public static int station_list_header_sort_button_width=2131166698;

        public static int station_list_header_title_text_size=2131166699;

        public static int sticker_pack_details_image_bottom_margin=2131166700;

        public static int sticker_pack_details_image_size=2131166701;

        public static int t_and_c_margin=2131166706;

        public static int t_and_c_text_size=2131166707;

        public static int tab_bar_button_bottom_margin=2131166708;

        public static int tab_bar_button_height=2131166709;

        public static int tab_bar_button_text_size=2131166710;

        public static int tab_bar_button_width=2131166711;

        public static int tab_bar_height=2131166712;

        public static int tab_bar_sort_button_right_margin=2131166713;

        public static int text_size_body_1=2131166714;

        public static int text_size_button_material=2131166715;

        public static int ticket_box_noti_height=2131166716;

        public static int ticket_box_noti_width=2131166717;

        public static int ticket_detail_ticket_image_height=2131166718;

        public static int ticket_detail_ticket_image_width=2131166719;

        public static int ticket_list_item_text_size=2131166720;

        public static int timepicker_ampm_horizontal_padding=2131166721;

        public static int timepicker_ampm_label_size=2131166722;

        public static int timepicker_ampm_vertical_padding=2131166723;

        public static int timepicker_header_height=2131166724;

        public static int timepicker_left_side_width=2131166725;

        public static int timepicker_pm_top_padding=2131166726;

        public static int timepicker_radial_picker_dimen=2131166727;

        public static int timepicker_separator_padding=2131166728;

        public static int timepicker_time_label_size=2131166729;

        public static int top_bar_button_text_size=2131166738;

        public static int top_bar_height=2131166739;

        public static int top_bar_icon_height=2131166740;

        public static int top_bar_icon_margin=2131166741;

        public static int top_bar_icon_width=2131166742;

        public static int top_bar_left_padding=2131166743;

        public static int top_bar_right_padding=2131166744;

        public static int top_bar_seperate_padding=2131166745;

        public static int top_bar_smaller_text_size=2131166746;

        public static int top_bar_text_size=2131166747;

        public static int top_bar_text_size_sp=2131166748;

        public static int traffic_message_text_size=2131166749;

        public static int traffic_popup_message_text_size=2131166750;

        public static int traffic_popup_title_text_size=2131166751;

        public static int traffic_refresh_button_text_size=2131166752;

        public static int traffic_title_bar_height=2131166753;

        public static int traffic_title_bar_text_size=2131166754;

        public static int traffic_web_title_bar_height=2131166755;

        public static int traffic_web_title_bar_text_size=2131166756;

        public static int transit_eta_cell_group_header_text_size=2131166757;

        public static int transit_eta_fare_price=2131166758;

        public static int transit_eta_fare_table_cell=2131166759;

        public static int transit_eta_fare_title=2131166760;

        public static int transit_eta_footer_margin=2131166761;

        public static int transit_eta_index_text_size=2131166762;

        public static int transit_eta_map_anchor_size=2131166763;

        public static int transit_eta_map_right_margin=2131166764;

        public static int transit_eta_map_small_text_size=2131166765;

        public static int transit_eta_map_stop_list_collapse_height=2131166766;

        public static int transit_eta_map_stop_name_size=2131166767;

        public static int transit_eta_remark_text_size=2131166768;

        public static int transit_eta_route_width=2131166769;

        public static int transit_eta_search_bar_text_size=2131166770;

        public static int transit_eta_service_time_from=2131166771;

        public static int transit_eta_service_time_stop=2131166772;

        public static int transit_eta_update_time_text_size=2131166773;

        public static int update_all_button_text_size=2131166774;

        public static int update_cell_description_text_size=2131166775;

        public static int update_cell_height=2131166776;

        public static int update_cell_left_right_padding=2131166777;

        public static int update_cell_title_text_size=2131166778;

        public static int update_cell_top_padding=2131166779;

        public static int update_cell_update_button_text_size=2131166780;

        public static int update_refresh_bar_height=2131166781;

        public static int update_time_text_size=2131166782;

        public static int v3_all_tools_item_icon_content_size=2131166783;

        public static int v3_common_radius=2131166784;

        public static int v3_facilities_details_icon_right_margin=2131166785;

        public static int v3_facilities_details_name_text_size=2131166786;

        public static int v3_facilities_details_remark_text_size=2131166787;

        public static int v3_homepage_mobility_card_gap=2131166788;

        public static int v3_homepage_upload_receipt_width=2131166789;

        public static int v3_loading_view_height=2131166790;

        public static int v3_loading_view_width=2131166791;

        public static int v3_main_menu_bottom=2131166792;

        public static int v3_main_menu_height=2131166793;

        public static int v3_qr_code_height=2131166794;

        public static int v3_qr_code_width=2131166795;

        public static int v3_search_input_height=2131166796;

        public static int v3_switch_btn_height=2131166797;

        public static int v3_switch_btn_width=2131166798;

        public static int v3_top_bar_height=2131166799;

        public static int v3_top_bar_icon_default_size=2131166800;

        public static int web_ad_bottom_bar=2131166801;

        public static int week_button_size=2131166802;

        public static int week_button_state_on_circle_size=2131166803;

        private dimen() {}

    }
}
