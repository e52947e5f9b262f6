package com.fenbetec.mtrmobile;

import android.util.SparseIntArray;
import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * Maps data binding layouts to their resource ids. Both tables below are static, so every instance
 * of this mapper shares one copy of each. A layout that has no entry here cannot be found by its
 * tag string.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Int-to-int table keyed by layout resource id. It stores primitives without boxing, and
     * lookups are a binary search over sorted keys. The 718 only presizes the backing arrays:
     * SparseIntArray grows on demand, so a wrong number costs memory or copying but never
     * correctness.
     */
    private static final SparseIntArray sLayoutIds = new SparseIntArray(718);

    /**
     * Holder for the tag-to-id map. It is private and abstract, so it is never instantiated and
     * only carries static state. As a nested class it is initialized on its own, on first use
     * rather than when DataBinderMapperImpl loads. That keeps the map from being allocated until
     * something actually touches it.
     */
    private abstract static class LayoutIdLookup {
        /**
         * Tag string to layout resource id. HashMap rounds the requested 719 up to a power of two:
         * 1024 buckets, with a resize threshold of 0.75 * 1024 = 768. Up to 768 entries therefore
         * fit without a rehash. The field is final, but the map is not: anything in this package
         * can still put or remove entries. A lookup of an unknown tag returns null, not 0 or -1.
         * Unboxing that null straight into an int throws NullPointerException, so a caller has to
         * test for null first.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(719);

        /**
         * Fills sKeys with one entry per tag. Each key is the resource folder name, a slash, the
         * layout file name without ".xml", then "_0". This matches the tag data binding writes on
         * the root view of a bound layout. Keys must match that tag character for character, so a
         * renamed layout file needs its key and its R.layout constant changed together. The method
         * is private, but the enclosing class can still call it. Insertion order has no effect on
         * lookups; it only matters for a repeated key, where the later put replaces the earlier
         * value. Calling the method a second time rewrites the same pairs and leaves the contents
         * unchanged. HashMap is not synchronized, so the map must be completely filled before it
         * is read from more than one thread. The exception is filling it inside class
         * initialization, which the JVM publishes safely.
         */
        private static void fillLayoutIdMap() {
            // Example of the key format: folder "layout", file activity_add_ptn_setting_page.xml,
            // suffix "_0". The value is the R.layout constant generated for that same file name.
            sKeys.put("layout/activity_add_ptn_setting_page_0", R.layout.activity_add_ptn_setting_page);
            sKeys.put("layout/activity_attraction_detail_0", R.layout.activity_attraction_detail);
            sKeys.put("layout/activity_attraction_set_from_to_0", R.layout.activity_attraction_set_from_to);
            sKeys.put("layout/activity_carbon_foot_print_0", R.layout.activity_carbon_foot_print);
            sKeys.put("layout/activity_carbon_info_0", R.layout.activity_carbon_info);
            sKeys.put("layout/activity_carbon_t_and_c_0", R.layout.activity_carbon_t_and_c);
            sKeys.put("layout/activity_facilities_detail_0", R.layout.activity_facilities_detail);
            sKeys.put("layout/activity_facilities_select_0", R.layout.activity_facilities_select);
            sKeys.put("layout/activity_landmark_detail_0", R.layout.activity_landmark_detail);
            // This layout has a second copy in a locale-qualified folder, and that copy gets its
            // own key on the next line.
            sKeys.put("layout/activity_light_rail_train_loading_info_page_0", R.layout.activity_light_rail_train_loading_info_page);
            // Same file name under the zh-rTW (Chinese, Taiwan) resource folder. R.layout has one
            // constant per file name whatever the qualifier, so this value is the same id as the
            // previous line. Two tags can therefore map to one id, and nothing may assume one key
            // per id. The tag actually seen depends on which folder's copy the resource system
            // picked for the device configuration. Without this entry, a lookup made under that
            // locale would miss.
            sKeys.put("layout-zh-rTW/activity_light_rail_train_loading_info_page_0", R.layout.activity_light_rail_train_loading_info_page);
            sKeys.put("layout/activity_ls_account_cancellation_0", R.layout.activity_ls_account_cancellation);
            sKeys.put("layout/activity_ls_account_cancellation_result_0", R.layout.activity_ls_account_cancellation_result);
            sKeys.put("layout/activity_ls_badge_webview_0", R.layout.activity_ls_badge_webview);
            sKeys.put("layout/activity_ls_change_password_0", R.layout.activity_ls_change_password);
            sKeys.put("layout/activity_ls_choose_station_0", R.layout.activity_ls_choose_station);
            sKeys.put("layout/activity_ls_copies_0", R.layout.activity_ls_copies);
            // "activity_ls_copies1" is a separate file from "activity_ls_copies". The "_0" suffix
            // goes after the whole name, digits included, giving "copies1_0" and not "copies_1".
            sKeys.put("layout/activity_ls_copies1_0", R.layout.activity_ls_copies1);
            sKeys.put("layout/activity_ls_counter_earn_dialog_0", R.layout.activity_ls_counter_earn_dialog);
            sKeys.put("layout/activity_ls_digital_coupon_detail_0", R.layout.activity_ls_digital_coupon_detail);
            sKeys.put("layout/activity_ls_edit_profile_0", R.layout.activity_ls_edit_profile);
            sKeys.put("layout/activity_ls_forget_password_0", R.layout.activity_ls_forget_password);
            sKeys.put("layout/activity_ls_home_menu_search_0", R.layout.activity_ls_home_menu_search);
            sKeys.put("layout/activity_ls_in_app_rating_dialog_0", R.layout.activity_ls_in_app_rating_dialog);
            sKeys.put("layout/activity_ls_loyalty_dialog_0", R.layout.activity_ls_loyalty_dialog);
            sKeys.put("layout/activity_ls_main_menu_0", R.layout.activity_ls_main_menu);
            sKeys.put("layout/activity_ls_mall_about_us_0", R.layout.activity_ls_mall_about_us);
            sKeys.put("layout/activity_ls_mall_carpark_list1_0", R.layout.activity_ls_mall_carpark_list1);
            sKeys.put("layout/activity_ls_mall_merchant_offer_detail_0", R.layout.activity_ls_mall_merchant_offer_detail);
            sKeys.put("layout/activity_ls_mall_merchant_offer_list_0", R.layout.activity_ls_mall_merchant_offer_list);
            sKeys.put("layout/activity_ls_mall_offer_detail_0", R.layout.activity_ls_mall_offer_detail);
            sKeys.put("layout/activity_ls_mall_shop_detail_0", R.layout.activity_ls_mall_shop_detail);
            sKeys.put("layout/activity_ls_menu_search_shop_list_0", R.layout.activity_ls_menu_search_shop_list);
            sKeys.put("layout/activity_ls_menu_search_station_list_0", R.layout.activity_ls_menu_search_station_list);
            sKeys.put("layout/activity_ls_mobile_verification_0", R.layout.activity_ls_mobile_verification);
            sKeys.put("layout/activity_ls_news_feed_detail_0", R.layout.activity_ls_news_feed_detail);
            sKeys.put("layout/activity_ls_octopus_success_0", R.layout.activity_ls_octopus_success);
            sKeys.put("layout/activity_ls_onboard_0", R.layout.activity_ls_onboard);
            sKeys.put("layout/activity_ls_physical_gift_collect_now_0", R.layout.activity_ls_physical_gift_collect_now);
            sKeys.put("layout/activity_ls_physical_gift_collect_success_0", R.layout.activity_ls_physical_gift_collect_success);
            sKeys.put("layout/activity_ls_point_conversion_form_0", R.layout.activity_ls_point_conversion_form);
            sKeys.put("layout/activity_ls_point_earning_latest_promotion_category_0", R.layout.activity_ls_point_earning_latest_promotion_category);
            sKeys.put("layout/activity_ls_point_earning_latest_promotion_cell_0", R.layout.activity_ls_point_earning_latest_promotion_cell);
            sKeys.put("layout/activity_ls_point_earning_latest_promotion_header_n_description_0", R.layout.activity_ls_point_earning_latest_promotion_header_n_description);
            sKeys.put("layout/activity_ls_privilege_promotion_detail_0", R.layout.activity_ls_privilege_promotion_detail);
            sKeys.put("layout/activity_ls_privilege_promotion_redeem_by_qrcode_0", R.layout.activity_ls_privilege_promotion_redeem_by_qrcode);
            sKeys.put("layout/activity_ls_profile_inbox_0", R.layout.activity_ls_profile_inbox);
            sKeys.put("layout/activity_ls_profile_inbox_detail_0", R.layout.activity_ls_profile_inbox_detail);
            sKeys.put("layout/activity_ls_profile_invite_friends_0", R.layout.activity_ls_profile_invite_friends);
            sKeys.put("layout/activity_ls_profile_point_0", R.layout.activity_ls_profile_point);
            sKeys.put("layout/activity_ls_profile_point_detail_0", R.layout.activity_ls_profile_point_detail);
            sKeys.put("layout/activity_ls_profile_point_preview_image_0", R.layout.activity_ls_profile_point_preview_image);
            sKeys.put("layout/activity_ls_profile_promotion_code_0", R.layout.activity_ls_profile_promotion_code);
            sKeys.put("layout/activity_ls_profile_terms_and_conditions_0", R.layout.activity_ls_profile_terms_and_conditions);
            sKeys.put("layout/activity_ls_quick_patch_0", R.layout.activity_ls_quick_patch);
            sKeys.put("layout/activity_ls_reward_scan_qrcode_0", R.layout.activity_ls_reward_scan_qrcode);
            sKeys.put("layout/activity_ls_rewards_out_of_quota_dialog_0", R.layout.activity_ls_rewards_out_of_quota_dialog);
            sKeys.put("layout/activity_ls_saved_payment_token_0", R.layout.activity_ls_saved_payment_token);
            sKeys.put("layout/activity_ls_scan_qrcode_0", R.layout.activity_ls_scan_qrcode);
            sKeys.put("layout/activity_ls_shop_offer_detail_0", R.layout.activity_ls_shop_offer_detail);
            sKeys.put("layout/activity_ls_show_updated_tnc_0", R.layout.activity_ls_show_updated_tnc);
            sKeys.put("layout/activity_ls_simple_webview_0", R.layout.activity_ls_simple_webview);
            sKeys.put("layout/activity_ls_stamp_card_earn_dialog_0", R.layout.activity_ls_stamp_card_earn_dialog);
            sKeys.put("layout/activity_ls_station_shop_detail_0", R.layout.activity_ls_station_shop_detail);
            sKeys.put("layout/activity_ls_taxi_offer_detail_0", R.layout.activity_ls_taxi_offer_detail);
            sKeys.put("layout/activity_ls_taxi_offer_list_0", R.layout.activity_ls_taxi_offer_list);
            sKeys.put("layout/activity_ls_ticket_list_0", R.layout.activity_ls_ticket_list);
            sKeys.put("layout/activity_ls_ticket_purchase_menu_0", R.layout.activity_ls_ticket_purchase_menu);
            sKeys.put("layout/activity_ls_transit_eta_fare_0", R.layout.activity_ls_transit_eta_fare);
            sKeys.put("layout/activity_ls_transit_eta_route_detail_0", R.layout.activity_ls_transit_eta_route_detail);
            sKeys.put("layout/activity_ls_transit_eta_service_time_0", R.layout.activity_ls_transit_eta_service_time);
            sKeys.put("layout/activity_ls_whatsapp_sticker_0", R.layout.activity_ls_whatsapp_sticker);
            sKeys.put("layout/activity_ls_whatsapp_sticker_detail_0", R.layout.activity_ls_whatsapp_sticker_detail);
            sKeys.put("layout/activity_lsinstant_win_campaign_detail_0", R.layout.activity_lsinstant_win_campaign_detail);
            sKeys.put("layout/activity_lsnews_feed_pic_detail_0", R.layout.activity_lsnews_feed_pic_detail);
            sKeys.put("layout/activity_lsreward_stamp_card_collect_success_0", R.layout.activity_lsreward_stamp_card_collect_success);
            sKeys.put("layout/activity_lsreward_stamp_card_summary_0", R.layout.activity_lsreward_stamp_card_summary);
            sKeys.put("layout/activity_lsrewards_stamp_reward_confirm_0", R.layout.activity_lsrewards_stamp_reward_confirm);
            sKeys.put("layout/activity_lsselect_ticket_type_0", R.layout.activity_lsselect_ticket_type);
            sKeys.put("layout/activity_lsselect_video_auto_play_0", R.layout.activity_lsselect_video_auto_play);
            sKeys.put("layout/activity_lssetting_0", R.layout.activity_lssetting);
            sKeys.put("layout/activity_lsstamp_card_detail_0", R.layout.activity_lsstamp_card_detail);
            sKeys.put("layout/activity_lsstamp_card_gift_out_of_stock_0", R.layout.activity_lsstamp_card_gift_out_of_stock);
            sKeys.put("layout/activity_lsstamp_card_history_0", R.layout.activity_lsstamp_card_history);
            sKeys.put("layout/activity_lsstamp_card_history_detail_0", R.layout.activity_lsstamp_card_history_detail);
            sKeys.put("layout/activity_lsstamp_card_redeem_reward_0", R.layout.activity_lsstamp_card_redeem_reward);
            sKeys.put("layout/activity_lsstation_car_park1_0", R.layout.activity_lsstation_car_park1);
            sKeys.put("layout/activity_lsstation_carpark_detail1_0", R.layout.activity_lsstation_carpark_detail1);
            sKeys.put("layout/activity_lsstation_carpark_promotion_detail1_0", R.layout.activity_lsstation_carpark_promotion_detail1);
            sKeys.put("layout/activity_purchase_ticket_complete_0", R.layout.activity_purchase_ticket_complete);
            sKeys.put("layout/activity_reward_0", R.layout.activity_reward);
            sKeys.put("layout/activity_station_landmarks1_0", R.layout.activity_station_landmarks1);
            sKeys.put("layout/activity_test_0", R.layout.activity_test);
            sKeys.put("layout/airport_express_hktaxi_main_page_0", R.layout.airport_express_hktaxi_main_page);
            sKeys.put("layout/attractions_main_view_0", R.layout.attractions_main_view);
            sKeys.put("layout/barrier_free_main_page_v2_0", R.layout.barrier_free_main_page_v2);
            sKeys.put("layout/barrier_free_station_list_v2_0", R.layout.barrier_free_station_list_v2);
            sKeys.put("layout/bs_info_activity1_0", R.layout.bs_info_activity1);
            sKeys.put("layout/bs_reult_activity1_0", R.layout.bs_reult_activity1);
            sKeys.put("layout/bs_select_exit_activity_0", R.layout.bs_select_exit_activity);
            sKeys.put("layout/bs_select_exit_activity1_0", R.layout.bs_select_exit_activity1);
            sKeys.put("layout/cell_ael_fare_0", R.layout.cell_ael_fare);
            sKeys.put("layout/cell_attraction_0", R.layout.cell_attraction);
            sKeys.put("layout/cell_coordinate_0", R.layout.cell_coordinate);
            sKeys.put("layout/cell_expandable_list_header_0", R.layout.cell_expandable_list_header);
            sKeys.put("layout/cell_expandable_list_header1_0", R.layout.cell_expandable_list_header1);
            sKeys.put("layout/cell_fast_exit_exit_0", R.layout.cell_fast_exit_exit);
            sKeys.put("layout/cell_footer_ad_0", R.layout.cell_footer_ad);
            sKeys.put("layout/cell_google_place_prediction_0", R.layout.cell_google_place_prediction);
            sKeys.put("layout/cell_home_station_0", R.layout.cell_home_station);
            sKeys.put("layout/cell_hot_offer_list_item_0", R.layout.cell_hot_offer_list_item);
            sKeys.put("layout/cell_hr_all_station_tip_0", R.layout.cell_hr_all_station_tip);
            sKeys.put("layout/cell_hr_station_0", R.layout.cell_hr_station);
            sKeys.put("layout/cell_landmark_detail_with_exit_0", R.layout.cell_landmark_detail_with_exit);
            sKeys.put("layout/cell_list_header_0", R.layout.cell_list_header);
            sKeys.put("layout/cell_list_header_with_icon_0", R.layout.cell_list_header_with_icon);
            sKeys.put("layout/cell_list_simple_0", R.layout.cell_list_simple);
            sKeys.put("layout/cell_lr_station_0", R.layout.cell_lr_station);
            sKeys.put("layout/cell_ls_all_stations_0", R.layout.cell_ls_all_stations);
            sKeys.put("layout/cell_ls_bookmark_mall_promotion_list_item_0", R.layout.cell_ls_bookmark_mall_promotion_list_item);
            sKeys.put("layout/cell_ls_bookmark_point_earning_offer_list_item_0", R.layout.cell_ls_bookmark_point_earning_offer_list_item);
            sKeys.put("layout/cell_ls_bookmark_shop_promotion_list_item_0", R.layout.cell_ls_bookmark_shop_promotion_list_item);
            sKeys.put("layout/cell_ls_city_saver_history_list_item_0", R.layout.cell_ls_city_saver_history_list_item);
            sKeys.put("layout/cell_ls_earn_point_about_latest_promotion_0", R.layout.cell_ls_earn_point_about_latest_promotion);
            sKeys.put("layout/cell_ls_home_external_app_indicator_0", R.layout.cell_ls_home_external_app_indicator);
            sKeys.put("layout/cell_ls_home_footer_0", R.layout.cell_ls_home_footer);
            sKeys.put("layout/cell_ls_home_header_0", R.layout.cell_ls_home_header);
            sKeys.put("layout/cell_ls_home_news_load_more_0", R.layout.cell_ls_home_news_load_more);
            sKeys.put("layout/cell_ls_home_separator_0", R.layout.cell_ls_home_separator);
            sKeys.put("layout/cell_ls_main_menu_apps_row_0", R.layout.cell_ls_main_menu_apps_row);
            sKeys.put("layout/cell_ls_mall_carpark_promotion_list_item_0", R.layout.cell_ls_mall_carpark_promotion_list_item);
            sKeys.put("layout/cell_ls_mall_promotion_list_item_0", R.layout.cell_ls_mall_promotion_list_item);
            sKeys.put("layout/cell_ls_news_feed_also_like_0", R.layout.cell_ls_news_feed_also_like);
            sKeys.put("layout/cell_ls_next_train_hr_list_header1_0", R.layout.cell_ls_next_train_hr_list_header1);
            sKeys.put("layout/cell_ls_offer_list_item_0", R.layout.cell_ls_offer_list_item);
            sKeys.put("layout/cell_ls_offer_list_item_v2_0", R.layout.cell_ls_offer_list_item_v2);
            sKeys.put("layout/cell_ls_payment_method_0", R.layout.cell_ls_payment_method);
            sKeys.put("layout/cell_ls_physical_gift_collect_now_header_qrcode_0", R.layout.cell_ls_physical_gift_collect_now_header_qrcode);
            sKeys.put("layout/cell_ls_point_earning_offer_list_item_0", R.layout.cell_ls_point_earning_offer_list_item);
            sKeys.put("layout/cell_ls_profile_inbox_list_item_0", R.layout.cell_ls_profile_inbox_list_item);
            sKeys.put("layout/cell_ls_profile_point_list_header_0", R.layout.cell_ls_profile_point_list_header);
            sKeys.put("layout/cell_ls_profile_point_list_item_0", R.layout.cell_ls_profile_point_list_item);
            sKeys.put("layout/cell_ls_promotion_list_item_0", R.layout.cell_ls_promotion_list_item);
            sKeys.put("layout/cell_ls_quick_patch_network_request_0", R.layout.cell_ls_quick_patch_network_request);
            sKeys.put("layout/cell_ls_rail_line_0", R.layout.cell_ls_rail_line);
            sKeys.put("layout/cell_ls_rail_line_list_item_0", R.layout.cell_ls_rail_line_list_item);
            sKeys.put("layout/cell_ls_rail_line_sub_list_item_0", R.layout.cell_ls_rail_line_sub_list_item);
            sKeys.put("layout/cell_ls_shop_promotion_list_item_0", R.layout.cell_ls_shop_promotion_list_item);
            sKeys.put("layout/cell_ls_shop_shopping_list_item_0", R.layout.cell_ls_shop_shopping_list_item);
            sKeys.put("layout/cell_ls_shop_shopping_list_load_more_0", R.layout.cell_ls_shop_shopping_list_load_more);
            sKeys.put("layout/cell_ls_station_0", R.layout.cell_ls_station);
            sKeys.put("layout/cell_ls_station_shop_empty_item_0", R.layout.cell_ls_station_shop_empty_item);
            sKeys.put("layout/cell_ls_taxi_promotion_list_item_0", R.layout.cell_ls_taxi_promotion_list_item);
            sKeys.put("layout/cell_ls_ticket_list_0", R.layout.cell_ls_ticket_list);
            sKeys.put("layout/cell_ls_ticket_menu_item_0", R.layout.cell_ls_ticket_menu_item);
            sKeys.put("layout/cell_ls_ticket_transaction_item_0", R.layout.cell_ls_ticket_transaction_item);
            sKeys.put("layout/cell_ls_transit_eta_gps_0", R.layout.cell_ls_transit_eta_gps);
            sKeys.put("layout/cell_ls_transit_eta_list_header_0", R.layout.cell_ls_transit_eta_list_header);
            sKeys.put("layout/cell_ls_transit_eta_no_route_0", R.layout.cell_ls_transit_eta_no_route);
            sKeys.put("layout/cell_ls_transit_route_stop_0", R.layout.cell_ls_transit_route_stop);
            sKeys.put("layout/cell_ls_transit_stop_footer_0", R.layout.cell_ls_transit_stop_footer);
            sKeys.put("layout/cell_ls_whatsapp_sticker_list_0", R.layout.cell_ls_whatsapp_sticker_list);
            sKeys.put("layout/cell_nearby_station_0", R.layout.cell_nearby_station);
            sKeys.put("layout/cell_next_bus_transit_eta_fare_0", R.layout.cell_next_bus_transit_eta_fare);
            sKeys.put("layout/cell_no_bookmarks_0", R.layout.cell_no_bookmarks);
            sKeys.put("layout/cell_office_station_0", R.layout.cell_office_station);
            sKeys.put("layout/cell_privileges_list_item_0", R.layout.cell_privileges_list_item);
            sKeys.put("layout/cell_progress_0", R.layout.cell_progress);
            sKeys.put("layout/cell_pull_to_refresh_header_0", R.layout.cell_pull_to_refresh_header);
            sKeys.put("layout/cell_route_fare_0", R.layout.cell_route_fare);
            sKeys.put("layout/cell_search_mall_0", R.layout.cell_search_mall);
            sKeys.put("layout/cell_search_station_list_header_0", R.layout.cell_search_station_list_header);
            sKeys.put("layout/cell_show_more_places_0", R.layout.cell_show_more_places);
            sKeys.put("layout/cell_signage_0", R.layout.cell_signage);
            sKeys.put("layout/cell_signage_sp_0", R.layout.cell_signage_sp);
            sKeys.put("layout/cell_simple_journey_path_0", R.layout.cell_simple_journey_path);
            sKeys.put("layout/cell_simple_journey_path_line_0", R.layout.cell_simple_journey_path_line);
            sKeys.put("layout/cell_station_list_header_0", R.layout.cell_station_list_header);
            sKeys.put("layout/cell_station_list_header1_0", R.layout.cell_station_list_header1);
            sKeys.put("layout/cell_station_list_landmark_header_0", R.layout.cell_station_list_landmark_header);
            sKeys.put("layout/cell_ticket_history_list_header_0", R.layout.cell_ticket_history_list_header);
            sKeys.put("layout/dialog_ticket_purchase_ael_alert_0", R.layout.dialog_ticket_purchase_ael_alert);
            sKeys.put("layout/dialog_ticket_purchase_save_alert_0", R.layout.dialog_ticket_purchase_save_alert);
            sKeys.put("layout/facilities_station_list_v2_0", R.layout.facilities_station_list_v2);
            sKeys.put("layout/fragment_facilites_type_0", R.layout.fragment_facilites_type);
            sKeys.put("layout/fragment_ls_app_and_loyalty_tnc_0", R.layout.fragment_ls_app_and_loyalty_tnc);
            sKeys.put("layout/fragment_ls_app_or_loyalty_tnc_0", R.layout.fragment_ls_app_or_loyalty_tnc);
            sKeys.put("layout/fragment_ls_direct_marketing_0", R.layout.fragment_ls_direct_marketing);
            sKeys.put("layout/fragment_ls_edit_mobile_form_0", R.layout.fragment_ls_edit_mobile_form);
            sKeys.put("layout/fragment_ls_edit_octopus_form_0", R.layout.fragment_ls_edit_octopus_form);
            sKeys.put("layout/fragment_ls_edit_profile_form_0", R.layout.fragment_ls_edit_profile_form);
            sKeys.put("layout/fragment_ls_edit_profile_option_0", R.layout.fragment_ls_edit_profile_option);
            sKeys.put("layout/fragment_ls_home_menu_0", R.layout.fragment_ls_home_menu);
            sKeys.put("layout/fragment_ls_home_promotion_0", R.layout.fragment_ls_home_promotion);
            sKeys.put("layout/fragment_ls_local_tracking_0", R.layout.fragment_ls_local_tracking);
            sKeys.put("layout/fragment_ls_mall_menu_0", R.layout.fragment_ls_mall_menu);
            sKeys.put("layout/fragment_ls_menu_bottom_bar_0", R.layout.fragment_ls_menu_bottom_bar);
            sKeys.put("layout/fragment_ls_next_train_hr_object1_0", R.layout.fragment_ls_next_train_hr_object1);
            sKeys.put("layout/fragment_ls_point_conversion_form_complete_0", R.layout.fragment_ls_point_conversion_form_complete);
            sKeys.put("layout/fragment_ls_point_conversion_form_convert_0", R.layout.fragment_ls_point_conversion_form_convert);
            sKeys.put("layout/fragment_ls_point_conversion_form_credit_card_0", R.layout.fragment_ls_point_conversion_form_credit_card);
            sKeys.put("layout/fragment_ls_point_conversion_form_otp_0", R.layout.fragment_ls_point_conversion_form_otp);
            sKeys.put("layout/fragment_ls_point_conversion_landing_0", R.layout.fragment_ls_point_conversion_landing);
            sKeys.put("layout/fragment_ls_point_earning_latest_promotion_offer_cell_0", R.layout.fragment_ls_point_earning_latest_promotion_offer_cell);
            sKeys.put("layout/fragment_ls_privilege_promotion_detail_collect_success_0", R.layout.fragment_ls_privilege_promotion_detail_collect_success);
            sKeys.put("layout/fragment_ls_privilege_promotion_detail_content_0", R.layout.fragment_ls_privilege_promotion_detail_content);
            sKeys.put("layout/fragment_ls_profile_point_tab_0", R.layout.fragment_ls_profile_point_tab);
            sKeys.put("layout/fragment_ls_register_migration_0", R.layout.fragment_ls_register_migration);
            sKeys.put("layout/fragment_ls_registration_form_0", R.layout.fragment_ls_registration_form);
            sKeys.put("layout/fragment_ls_registration_join_now_0", R.layout.fragment_ls_registration_join_now);
            sKeys.put("layout/fragment_ls_self_earn_retake_bottom_sheet_0", R.layout.fragment_ls_self_earn_retake_bottom_sheet);
            sKeys.put("layout/fragment_ls_shop_menu_0", R.layout.fragment_ls_shop_menu);
            sKeys.put("layout/fragment_ls_station_carpark_promotion_tab1_0", R.layout.fragment_ls_station_carpark_promotion_tab1);
            sKeys.put("layout/fragment_ls_station_carpark_tab1_0", R.layout.fragment_ls_station_carpark_tab1);
            sKeys.put("layout/fragment_ls_ticket_transaction_list_0", R.layout.fragment_ls_ticket_transaction_list);
            sKeys.put("layout/fragment_ls_tnc_0", R.layout.fragment_ls_tnc);
            sKeys.put("layout/fragment_ls_traffic_news_0", R.layout.fragment_ls_traffic_news);
            sKeys.put("layout/fragment_ls_transit_eta_home_0", R.layout.fragment_ls_transit_eta_home);
            sKeys.put("layout/fragment_ls_transit_eta_list_0", R.layout.fragment_ls_transit_eta_list);
            sKeys.put("layout/fragment_ls_transit_eta_search_0", R.layout.fragment_ls_transit_eta_search);
            sKeys.put("layout/fragment_ls_transit_eta_setting_0", R.layout.fragment_ls_transit_eta_setting);
            sKeys.put("layout/fragment_next_train_lr_detail_list1_0", R.layout.fragment_next_train_lr_detail_list1);
            sKeys.put("layout/fragment_passengers_facilities_0", R.layout.fragment_passengers_facilities);
            sKeys.put("layout/fragment_station_facilities_0", R.layout.fragment_station_facilities);
            sKeys.put("layout/fragment_test1_0", R.layout.fragment_test1);
            sKeys.put("layout/fragment_test2_0", R.layout.fragment_test2);
            sKeys.put("layout/home_page_loaction_header_0", R.layout.home_page_loaction_header);
            sKeys.put("layout/hr_route_spec_ael_standard_fare_card_view_0", R.layout.hr_route_spec_ael_standard_fare_card_view);
            sKeys.put("layout/hr_route_spec_card_view_0", R.layout.hr_route_spec_card_view);
            sKeys.put("layout/hr_route_spec_eal_fare_card_view_0", R.layout.hr_route_spec_eal_fare_card_view);
            sKeys.put("layout/hr_route_spec_fare_card_view_0", R.layout.hr_route_spec_fare_card_view);
            sKeys.put("layout/hr_route_spec_tip_view_0", R.layout.hr_route_spec_tip_view);
            sKeys.put("layout/hr_wait_time_cell_0", R.layout.hr_wait_time_cell);
            // The file name already ends in "_3", so the key ends in "_3_0". Turning a key back
            // into a file name must strip exactly the final "_0", not everything after the last
            // digit run.
            sKeys.put("layout/inapp_web_browser_3_0", R.layout.inapp_web_browser_3);
            sKeys.put("layout/item_bookmark_mall_offer_view_0", R.layout.item_bookmark_mall_offer_view);
            sKeys.put("layout/item_carbon_donut_chart_view_0", R.layout.item_carbon_donut_chart_view);
            sKeys.put("layout/item_carbon_header_0", R.layout.item_carbon_header);
            sKeys.put("layout/item_collect_now_location_view_0", R.layout.item_collect_now_location_view);
            sKeys.put("layout/item_lsnews_feed_pic_detail_0", R.layout.item_lsnews_feed_pic_detail);
            sKeys.put("layout/item_mall_offer_view_0", R.layout.item_mall_offer_view);
            sKeys.put("layout/item_mall_shop_view_0", R.layout.item_mall_shop_view);
            sKeys.put("layout/item_octopus_bar_0", R.layout.item_octopus_bar);
            sKeys.put("layout/item_point_conversion_convert_0", R.layout.item_point_conversion_convert);
            sKeys.put("layout/item_rewards_instant_win_view_0", R.layout.item_rewards_instant_win_view);
            sKeys.put("layout/item_rewards_privileges_list_view_0", R.layout.item_rewards_privileges_list_view);
            sKeys.put("layout/item_rewards_stamp_detail_list_item_0", R.layout.item_rewards_stamp_detail_list_item);
            sKeys.put("layout/item_rewards_stamp_detail_list_view_0", R.layout.item_rewards_stamp_detail_list_view);
            sKeys.put("layout/item_rewards_stamp_history_list_item_0", R.layout.item_rewards_stamp_history_list_item);
            sKeys.put("layout/item_rewards_stamp_reward_list_item_0", R.layout.item_rewards_stamp_reward_list_item);
            sKeys.put("layout/item_rewards_stamp_view_0", R.layout.item_rewards_stamp_view);
            sKeys.put("layout/item_rewards_wallet_view_0", R.layout.item_rewards_wallet_view);
            sKeys.put("layout/item_search_result_list_view_0", R.layout.item_search_result_list_view);
            sKeys.put("layout/item_station_carpark_promotion1_0", R.layout.item_station_carpark_promotion1);
            sKeys.put("layout/item_station_carpark_view1_0", R.layout.item_station_carpark_view1);
            sKeys.put("layout/item_ticket_detail_route_rj_0", R.layout.item_ticket_detail_route_rj);
            sKeys.put("layout/item_ticket_detail_route_sj_0", R.layout.item_ticket_detail_route_sj);
            // The folder prefix "layout/" and the file's own "layout_" prefix are separate parts
            // of the key, and both stay. Stripping either one breaks the match with the root tag.
            sKeys.put("layout/layout_main_menu_tab_0", R.layout.layout_main_menu_tab);
            sKeys.put("layout/layout_text_drawable_down_0", R.layout.layout_text_drawable_down);
            sKeys.put("layout/layout_text_drawable_down2_0", R.layout.layout_text_drawable_down2);
            sKeys.put("layout/layout_text_drawable_down3_0", R.layout.layout_text_drawable_down3);
            sKeys.put("layout/layout_text_drawable_down4_0", R.layout.layout_text_drawable_down4);
            sKeys.put("layout/list_facilities_type_cell_0", R.layout.list_facilities_type_cell);
            sKeys.put("layout/lr_ticket_purchase_alert_msg_0", R.layout.lr_ticket_purchase_alert_msg);
            sKeys.put("layout/ls_gift_collect_now_footer_0", R.layout.ls_gift_collect_now_footer);
            sKeys.put("layout/ls_location_fragment_0", R.layout.ls_location_fragment);
            sKeys.put("layout/ls_mall_inapp_web_browser_0", R.layout.ls_mall_inapp_web_browser);
            sKeys.put("layout/ls_mobile_revoke_dialog_0", R.layout.ls_mobile_revoke_dialog);
            sKeys.put("layout/ls_next_train_lr_route_info_cell_0", R.layout.ls_next_train_lr_route_info_cell);
            sKeys.put("layout/ls_next_train_lr_route_info_header_0", R.layout.ls_next_train_lr_route_info_header);
            sKeys.put("layout/ls_registration_join_now_0", R.layout.ls_registration_join_now);
            sKeys.put("layout/ls_themed_dialog_0", R.layout.ls_themed_dialog);
            // Same rule as above: a name ending in "_2" yields a key ending in "_2_0". That key is
            // distinct from "ls_themed_dialog_0" on the previous line.
            sKeys.put("layout/ls_themed_dialog_2_0", R.layout.ls_themed_dialog_2);
            sKeys.put("layout/ls_ticket_purchase_ride_entry_0", R.layout.ls_ticket_purchase_ride_entry);
            sKeys.put("layout/ls_transit_eta_fare_left_0", R.layout.ls_transit_eta_fare_left);
            sKeys.put("layout/ls_transit_eta_fare_right_0", R.layout.ls_transit_eta_fare_right);
            sKeys.put("layout/ls_transit_eta_remark_left_0", R.layout.ls_transit_eta_remark_left);
            sKeys.put("layout/ls_transit_eta_remark_right_0", R.layout.ls_transit_eta_remark_right);
            sKeys.put("layout/next_train_alert_msg_0", R.layout.next_train_alert_msg);
            sKeys.put("layout/next_train_hr_station_detail_page1_0", R.layout.next_train_hr_station_detail_page1);
            sKeys.put("layout/next_train_lr_route_info_0", R.layout.next_train_lr_route_info);
            sKeys.put("layout/next_train_lr_route_info_detail_0", R.layout.next_train_lr_route_info_detail);
            sKeys.put("layout/next_train_lr_route_info_detail_cell_0", R.layout.next_train_lr_route_info_detail_cell);
            sKeys.put("layout/next_train_lr_station_detail_page1_0", R.layout.next_train_lr_station_detail_page1);
            sKeys.put("layout/p2pjp_activity_fare1_0", R.layout.p2pjp_activity_fare1);
            sKeys.put("layout/p2pjp_activity_first_last_train_hr_page_0", R.layout.p2pjp_activity_first_last_train_hr_page);
            sKeys.put("layout/p2pjp_activity_first_last_train_hr_page1_0", R.layout.p2pjp_activity_first_last_train_hr_page1);
            sKeys.put("layout/p2pjp_cell_route_suggest_route_stop_0", R.layout.p2pjp_cell_route_suggest_route_stop);
            sKeys.put("layout/p2pjp_fragment_search_view_0", R.layout.p2pjp_fragment_search_view);
            sKeys.put("layout/p2pjp_fragment_search_view1_0", R.layout.p2pjp_fragment_search_view1);
            sKeys.put("layout/p2pjp_fragment_search_view_hr_0", R.layout.p2pjp_fragment_search_view_hr);
            sKeys.put("layout/p2pjp_view_fare_ael1_0", R.layout.p2pjp_view_fare_ael1);
            sKeys.put("layout/p2pjp_view_fare_single_ticket_0", R.layout.p2pjp_view_fare_single_ticket);
            sKeys.put("layout/p2pjp_view_fare_standard1_0", R.layout.p2pjp_view_fare_standard1);
            sKeys.put("layout/p2pjp_view_map_view_actionbar_0", R.layout.p2pjp_view_map_view_actionbar);
            sKeys.put("layout/p2pjp_view_map_view_tabbar_0", R.layout.p2pjp_view_map_view_tabbar);
            sKeys.put("layout/p2pjp_view_route_lr_tabbar1_0", R.layout.p2pjp_view_route_lr_tabbar1);
            sKeys.put("layout/p2pjp_view_search_view_actionbar_0", R.layout.p2pjp_view_search_view_actionbar);
            sKeys.put("layout/p2pjp_view_search_view_actionbar1_0", R.layout.p2pjp_view_search_view_actionbar1);
            sKeys.put("layout/p2pjp_view_search_view_browsing_tabbar_0", R.layout.p2pjp_view_search_view_browsing_tabbar);
            sKeys.put("layout/p2pjp_view_search_view_browsing_tabbar1_0", R.layout.p2pjp_view_search_view_browsing_tabbar1);
            sKeys.put("layout/p2pjp_view_search_view_browsing_tabbar2_0", R.layout.p2pjp_view_search_view_browsing_tabbar2);
            sKeys.put("layout/p2pjp_view_search_view_browsing_tabbar3_0", R.layout.p2pjp_view_search_view_browsing_tabbar3);
            sKeys.put("layout/p2pjp_view_search_view_debug_overlay_0", R.layout.p2pjp_view_search_view_debug_overlay);
            sKeys.put("layout/ptn_cell_display_in_notification_0", R.layout.ptn_cell_display_in_notification);
            sKeys.put("layout/ptn_setting_cell_frequency_0", R.layout.ptn_setting_cell_frequency);
            sKeys.put("layout/ptn_setting_cell_receive_0", R.layout.ptn_setting_cell_receive);
            sKeys.put("layout/ptn_setting_cell_station_0", R.layout.ptn_setting_cell_station);
            sKeys.put("layout/ptn_setting_cell_time_slot_0", R.layout.ptn_setting_cell_time_slot);
            sKeys.put("layout/recyclerview_footer_layout_0", R.layout.recyclerview_footer_layout);
            sKeys.put("layout/report_problem_0", R.layout.report_problem);
            sKeys.put("layout/rttp_view_alternative_route_0", R.layout.rttp_view_alternative_route);
            sKeys.put("layout/rttp_view_alternative_route1_0", R.layout.rttp_view_alternative_route1);
            sKeys.put("layout/rttp_view_alternative_route2_0", R.layout.rttp_view_alternative_route2);
            sKeys.put("layout/rttp_view_last_train_route1_0", R.layout.rttp_view_last_train_route1);
            sKeys.put("layout/rttp_view_promotional_news_0", R.layout.rttp_view_promotional_news);
            sKeys.put("layout/rttp_view_route_line_0", R.layout.rttp_view_route_line);
            sKeys.put("layout/rttp_view_route_line1_0", R.layout.rttp_view_route_line1);
            sKeys.put("layout/rttp_view_traffic_news_0", R.layout.rttp_view_traffic_news);
            sKeys.put("layout/rttp_view_traffic_news1_0", R.layout.rttp_view_traffic_news1);
            sKeys.put("layout/taxi_service_provider_dialog_0", R.layout.taxi_service_provider_dialog);
            sKeys.put("layout/traffic_news_main_0", R.layout.traffic_news_main);
            // The v3_ layouts are separate files with their own ids. They do not share keys with
            // the similarly named layouts earlier in the list, such as
            // "activity_ls_account_cancellation".
            sKeys.put("layout/v3_activity_account_cancellation_0", R.layout.v3_activity_account_cancellation);
            sKeys.put("layout/v3_activity_account_cancellation_result_0", R.layout.v3_activity_account_cancellation_result);
            sKeys.put("layout/v3_activity_alipay_detail_page_0", R.layout.v3_activity_alipay_detail_page);
            sKeys.put("layout/v3_activity_all_tools_0", R.layout.v3_activity_all_tools);
            sKeys.put("layout/v3_activity_back_ttp_0", R.layout.v3_activity_back_ttp);
            sKeys.put("layout/v3_activity_book_marks_0", R.layout.v3_activity_book_marks);
            sKeys.put("layout/v3_activity_bookmark_select_mtr_mall_0", R.layout.v3_activity_bookmark_select_mtr_mall);
            sKeys.put("layout/v3_activity_change_password_0", R.layout.v3_activity_change_password);
            sKeys.put("layout/v3_activity_city_saver_0", R.layout.v3_activity_city_saver);
            sKeys.put("layout/v3_activity_city_saver_buy_0", R.layout.v3_activity_city_saver_buy);
            sKeys.put("layout/v3_activity_city_saver_detail_0", R.layout.v3_activity_city_saver_detail);
            sKeys.put("layout/v3_activity_city_saver_detail_page_0", R.layout.v3_activity_city_saver_detail_page);
            sKeys.put("layout/v3_activity_city_saver_detail_page_2_0", R.layout.v3_activity_city_saver_detail_page_2);
            sKeys.put("layout/v3_activity_city_saver_link_oct_result_0", R.layout.v3_activity_city_saver_link_oct_result);
            sKeys.put("layout/v3_activity_city_saver_pay_result_0", R.layout.v3_activity_city_saver_pay_result);
            sKeys.put("layout/v3_activity_city_saver_payment_0", R.layout.v3_activity_city_saver_payment);
            sKeys.put("layout/v3_activity_confirm_collect_dialog_0", R.layout.v3_activity_confirm_collect_dialog);
            sKeys.put("layout/v3_activity_contact_us_0", R.layout.v3_activity_contact_us);
            sKeys.put("layout/v3_activity_counter_earn_dialog_0", R.layout.v3_activity_counter_earn_dialog);
            sKeys.put("layout/v3_activity_digital_coupon_detail_0", R.layout.v3_activity_digital_coupon_detail);
            sKeys.put("layout/v3_activity_earn_point_onboard_0", R.layout.v3_activity_earn_point_onboard);
            sKeys.put("layout/v3_activity_earn_point_onboard_introduction_0", R.layout.v3_activity_earn_point_onboard_introduction);
            sKeys.put("layout/v3_activity_evoucher_success_0", R.layout.v3_activity_evoucher_success);
            sKeys.put("layout/v3_activity_evoucher_use_dialog_0", R.layout.v3_activity_evoucher_use_dialog);
            sKeys.put("layout/v3_activity_exit_info_0", R.layout.v3_activity_exit_info);
            sKeys.put("layout/v3_activity_exit_info_actionbar_0", R.layout.v3_activity_exit_info_actionbar);
            sKeys.put("layout/v3_activity_exit_info_map_0", R.layout.v3_activity_exit_info_map);
            sKeys.put("layout/v3_activity_exit_info_search_0", R.layout.v3_activity_exit_info_search);
            sKeys.put("layout/v3_activity_exit_info_station_0", R.layout.v3_activity_exit_info_station);
            sKeys.put("layout/v3_activity_forget_password_0", R.layout.v3_activity_forget_password);
            sKeys.put("layout/v3_activity_free_ticket_detail_page_0", R.layout.v3_activity_free_ticket_detail_page);
            sKeys.put("layout/v3_activity_gift_list_0", R.layout.v3_activity_gift_list);
            sKeys.put("layout/v3_activity_instant_win_detail_0", R.layout.v3_activity_instant_win_detail);
            sKeys.put("layout/v3_activity_instantwin_list_0", R.layout.v3_activity_instantwin_list);
            sKeys.put("layout/v3_activity_latest_promotion_0", R.layout.v3_activity_latest_promotion);
            sKeys.put("layout/v3_activity_linkup_success_0", R.layout.v3_activity_linkup_success);
            sKeys.put("layout/v3_activity_login_0", R.layout.v3_activity_login);
            sKeys.put("layout/v3_activity_ls_ticket_payment_completed_0", R.layout.v3_activity_ls_ticket_payment_completed);
            sKeys.put("layout/v3_activity_ls_ticket_purchase_0", R.layout.v3_activity_ls_ticket_purchase);
            sKeys.put("layout/v3_activity_ls_ticket_purchase_complete_0", R.layout.v3_activity_ls_ticket_purchase_complete);
            sKeys.put("layout/v3_activity_ls_ticket_purchase_webview_0", R.layout.v3_activity_ls_ticket_purchase_webview);
            sKeys.put("layout/v3_activity_ls_ticket_transaction_detail_0", R.layout.v3_activity_ls_ticket_transaction_detail);
            sKeys.put("layout/v3_activity_ls_transit_eta_fare_0", R.layout.v3_activity_ls_transit_eta_fare);
            sKeys.put("layout/v3_activity_ls_transit_eta_gmb_time_0", R.layout.v3_activity_ls_transit_eta_gmb_time);
            sKeys.put("layout/v3_activity_ls_transit_eta_more_0", R.layout.v3_activity_ls_transit_eta_more);
            sKeys.put("layout/v3_activity_ls_transit_eta_route_detail_0", R.layout.v3_activity_ls_transit_eta_route_detail);
            sKeys.put("layout/v3_activity_ls_transit_eta_time_0", R.layout.v3_activity_ls_transit_eta_time);
            sKeys.put("layout/v3_activity_main_facilities_0", R.layout.v3_activity_main_facilities);
            sKeys.put("layout/v3_activity_mapinfo_0", R.layout.v3_activity_mapinfo);
            sKeys.put("layout/v3_activity_menu_0", R.layout.v3_activity_menu);
            sKeys.put("layout/v3_activity_mobile_verification_0", R.layout.v3_activity_mobile_verification);
            sKeys.put("layout/v3_activity_mobile_verification_card_0", R.layout.v3_activity_mobile_verification_card);
            sKeys.put("layout/v3_activity_mtr_mall_car_park_info_0", R.layout.v3_activity_mtr_mall_car_park_info);
            sKeys.put("layout/v3_activity_mtr_mall_directory_0", R.layout.v3_activity_mtr_mall_directory);
            sKeys.put("layout/v3_activity_newsfeed_selected_station_0", R.layout.v3_activity_newsfeed_selected_station);
            sKeys.put("layout/v3_activity_next_train_0", R.layout.v3_activity_next_train);
            sKeys.put("layout/v3_activity_normal_selected_mtr_mall_0", R.layout.v3_activity_normal_selected_mtr_mall);
            sKeys.put("layout/v3_activity_pay_error_0", R.layout.v3_activity_pay_error);
            sKeys.put("layout/v3_activity_pay_success_0", R.layout.v3_activity_pay_success);
            sKeys.put("layout/v3_activity_pdf_view_0", R.layout.v3_activity_pdf_view);
            sKeys.put("layout/v3_activity_physical_gift_collect_now_0", R.layout.v3_activity_physical_gift_collect_now);
            sKeys.put("layout/v3_activity_physical_gift_detail_0", R.layout.v3_activity_physical_gift_detail);
            sKeys.put("layout/v3_activity_pic_detail_0", R.layout.v3_activity_pic_detail);
            sKeys.put("layout/v3_activity_privilege_promotion_detail_0", R.layout.v3_activity_privilege_promotion_detail);
            sKeys.put("layout/v3_activity_privilege_promotion_redeem_by_qrcode_0", R.layout.v3_activity_privilege_promotion_redeem_by_qrcode);
            sKeys.put("layout/v3_activity_profile_inbox_detail_0", R.layout.v3_activity_profile_inbox_detail);
            sKeys.put("layout/v3_activity_profile_invite_friends_0", R.layout.v3_activity_profile_invite_friends);
            sKeys.put("layout/v3_activity_profile_point_0", R.layout.v3_activity_profile_point);
            sKeys.put("layout/v3_activity_profile_point_detail_0", R.layout.v3_activity_profile_point_detail);
            sKeys.put("layout/v3_activity_profile_promotion_code_0", R.layout.v3_activity_profile_promotion_code);
            sKeys.put("layout/v3_activity_purchase_ticket_complete_0", R.layout.v3_activity_purchase_ticket_complete);
            sKeys.put("layout/v3_activity_redeem_dialog_0", R.layout.v3_activity_redeem_dialog);
            sKeys.put("layout/v3_activity_redeem_not_enough_point_dialog_0", R.layout.v3_activity_redeem_not_enough_point_dialog);
            sKeys.put("layout/v3_activity_registration_completed_0", R.layout.v3_activity_registration_completed);
            sKeys.put("layout/v3_activity_reset_password_0", R.layout.v3_activity_reset_password);
            sKeys.put("layout/v3_activity_reward_scan_qrcode_0", R.layout.v3_activity_reward_scan_qrcode);
            sKeys.put("layout/v3_activity_reward_stamp_0", R.layout.v3_activity_reward_stamp);
            sKeys.put("layout/v3_activity_reward_stamp_card_collect_success_0", R.layout.v3_activity_reward_stamp_card_collect_success);
            sKeys.put("layout/v3_activity_rewards_detail_0", R.layout.v3_activity_rewards_detail);
            sKeys.put("layout/v3_activity_rewards_stamp_reward_confirm_0", R.layout.v3_activity_rewards_stamp_reward_confirm);
            sKeys.put("layout/v3_activity_rewards_tabs_0", R.layout.v3_activity_rewards_tabs);
            sKeys.put("layout/v3_activity_route_detail_0", R.layout.v3_activity_route_detail);
            sKeys.put("layout/v3_activity_saved_payment_token_0", R.layout.v3_activity_saved_payment_token);
            sKeys.put("layout/v3_activity_self_earn_form_0", R.layout.v3_activity_self_earn_form);
            sKeys.put("layout/v3_activity_stamp_card_detail_0", R.layout.v3_activity_stamp_card_detail);
            sKeys.put("layout/v3_activity_stamp_card_earn_dialog_0", R.layout.v3_activity_stamp_card_earn_dialog);
            sKeys.put("layout/v3_activity_stamp_card_history_0", R.layout.v3_activity_stamp_card_history);
            sKeys.put("layout/v3_activity_stamp_card_history_detail_0", R.layout.v3_activity_stamp_card_history_detail);
            sKeys.put("layout/v3_activity_stamp_card_redeem_reward_0", R.layout.v3_activity_stamp_card_redeem_reward);
            sKeys.put("layout/v3_activity_station_selection_0", R.layout.v3_activity_station_selection);
            sKeys.put("layout/v3_activity_station_shop_directory_0", R.layout.v3_activity_station_shop_directory);
            sKeys.put("layout/v3_activity_station_shop_home_page_0", R.layout.v3_activity_station_shop_home_page);
            sKeys.put("layout/v3_activity_station_shop_select_station_0", R.layout.v3_activity_station_shop_select_station);
            sKeys.put("layout/v3_activity_ticket_detail_0", R.layout.v3_activity_ticket_detail);
            sKeys.put("layout/v3_activity_ticket_history_0", R.layout.v3_activity_ticket_history);
            sKeys.put("layout/v3_activity_tutorial_usage_0", R.layout.v3_activity_tutorial_usage);
            sKeys.put("layout/v3_airport_express_hktaxi_main_page_0", R.layout.v3_airport_express_hktaxi_main_page);
            sKeys.put("layout/v3_alighting_reminder_fragment_0", R.layout.v3_alighting_reminder_fragment);
            sKeys.put("layout/v3_alighting_top_0", R.layout.v3_alighting_top);
            sKeys.put("layout/v3_alipay_detail_left_tab_0", R.layout.v3_alipay_detail_left_tab);
            sKeys.put("layout/v3_alipay_detail_right_tab_0", R.layout.v3_alipay_detail_right_tab);
            sKeys.put("layout/v3_banner_ad_0", R.layout.v3_banner_ad);
            sKeys.put("layout/v3_banner_image_0", R.layout.v3_banner_image);
            sKeys.put("layout/v3_banner_video_0", R.layout.v3_banner_video);
            sKeys.put("layout/v3_bottom_dialog_common_0", R.layout.v3_bottom_dialog_common);
            sKeys.put("layout/v3_car_park_service_dialog_0", R.layout.v3_car_park_service_dialog);
            sKeys.put("layout/v3_cell_bookmark_mtr_mall_0", R.layout.v3_cell_bookmark_mtr_mall);
            sKeys.put("layout/v3_cell_city_saver_history_list_item_0", R.layout.v3_cell_city_saver_history_list_item);
            sKeys.put("layout/v3_cell_city_saver_list_item_0", R.layout.v3_cell_city_saver_list_item);
            sKeys.put("layout/v3_cell_common_hero_promotion_0", R.layout.v3_cell_common_hero_promotion);
            sKeys.put("layout/v3_cell_contack_us_mall_hot_line_0", R.layout.v3_cell_contack_us_mall_hot_line);
            sKeys.put("layout/v3_cell_contack_us_mall_hot_line_category_0", R.layout.v3_cell_contack_us_mall_hot_line_category);
            sKeys.put("layout/v3_cell_grid_function_0", R.layout.v3_cell_grid_function);
            sKeys.put("layout/v3_cell_grid_square_function_0", R.layout.v3_cell_grid_square_function);
            sKeys.put("layout/v3_cell_hero_promotion_0", R.layout.v3_cell_hero_promotion);
            sKeys.put("layout/v3_cell_homepage_nearby_next_train_0", R.layout.v3_cell_homepage_nearby_next_train);
            sKeys.put("layout/v3_cell_homepage_next_train_info_0", R.layout.v3_cell_homepage_next_train_info);
            sKeys.put("layout/v3_cell_homepage_search_section_title_0", R.layout.v3_cell_homepage_search_section_title);
            sKeys.put("layout/v3_cell_homepage_traffic_news_0", R.layout.v3_cell_homepage_traffic_news);
            sKeys.put("layout/v3_cell_homepage_user_experience_0", R.layout.v3_cell_homepage_user_experience);
            sKeys.put("layout/v3_cell_hr_all_station_expandable_tip_0", R.layout.v3_cell_hr_all_station_expandable_tip);
            sKeys.put("layout/v3_cell_hr_station_0", R.layout.v3_cell_hr_station);
            sKeys.put("layout/v3_cell_instant_win_0", R.layout.v3_cell_instant_win);
            sKeys.put("layout/v3_cell_instant_win_activity_0", R.layout.v3_cell_instant_win_activity);
            sKeys.put("layout/v3_cell_instant_win_receipt_record_0", R.layout.v3_cell_instant_win_receipt_record);
            sKeys.put("layout/v3_cell_loyalty_homepage_item_0", R.layout.v3_cell_loyalty_homepage_item);
            sKeys.put("layout/v3_cell_lr_station_0", R.layout.v3_cell_lr_station);
            sKeys.put("layout/v3_cell_ls_ticket_transaction_item_0", R.layout.v3_cell_ls_ticket_transaction_item);
            sKeys.put("layout/v3_cell_mall_select_0", R.layout.v3_cell_mall_select);
            sKeys.put("layout/v3_cell_mall_select_category_0", R.layout.v3_cell_mall_select_category);
            sKeys.put("layout/v3_cell_mall_shop_directory_category_0", R.layout.v3_cell_mall_shop_directory_category);
            sKeys.put("layout/v3_cell_mtr_line_legend_0", R.layout.v3_cell_mtr_line_legend);
            sKeys.put("layout/v3_cell_mtr_mall_car_park_info_0", R.layout.v3_cell_mtr_mall_car_park_info);
            sKeys.put("layout/v3_cell_mtr_mall_menu_tab_0", R.layout.v3_cell_mtr_mall_menu_tab);
            sKeys.put("layout/v3_cell_mtr_shop_0", R.layout.v3_cell_mtr_shop);
            sKeys.put("layout/v3_cell_newsfeed_0", R.layout.v3_cell_newsfeed);
            sKeys.put("layout/v3_cell_newsfeed_video_0", R.layout.v3_cell_newsfeed_video);
            sKeys.put("layout/v3_cell_offer_list_item_0", R.layout.v3_cell_offer_list_item);
            sKeys.put("layout/v3_cell_only_image_0", R.layout.v3_cell_only_image);
            sKeys.put("layout/v3_cell_physical_gift_collect_now_header_qrcode_0", R.layout.v3_cell_physical_gift_collect_now_header_qrcode);
            sKeys.put("layout/v3_cell_profile_inbox_list_item_0", R.layout.v3_cell_profile_inbox_list_item);
            sKeys.put("layout/v3_cell_profile_list_header_0", R.layout.v3_cell_profile_list_header);
            sKeys.put("layout/v3_cell_profile_point_list_item_0", R.layout.v3_cell_profile_point_list_item);
            sKeys.put("layout/v3_cell_promotion_0", R.layout.v3_cell_promotion);
            sKeys.put("layout/v3_cell_promotion_horizontal_0", R.layout.v3_cell_promotion_horizontal);
            sKeys.put("layout/v3_cell_promotion_vertical_0", R.layout.v3_cell_promotion_vertical);
            sKeys.put("layout/v3_cell_recommend_station_0", R.layout.v3_cell_recommend_station);
            sKeys.put("layout/v3_cell_reward_group_0", R.layout.v3_cell_reward_group);
            sKeys.put("layout/v3_cell_search_station_list_header_0", R.layout.v3_cell_search_station_list_header);
            sKeys.put("layout/v3_cell_select_mtr_mall_0", R.layout.v3_cell_select_mtr_mall);
            sKeys.put("layout/v3_cell_select_mtr_mall_category_0", R.layout.v3_cell_select_mtr_mall_category);
            sKeys.put("layout/v3_cell_station_newsfeed_0", R.layout.v3_cell_station_newsfeed);
            sKeys.put("layout/v3_cell_ticket_alert_banner_0", R.layout.v3_cell_ticket_alert_banner);
            sKeys.put("layout/v3_cell_ticket_alert_top_banner_0", R.layout.v3_cell_ticket_alert_top_banner);
            sKeys.put("layout/v3_cell_ticket_history_list_item_0", R.layout.v3_cell_ticket_history_list_item);
            sKeys.put("layout/v3_cell_ticket_purchase_jpath_walk_interchaneg_banner_0", R.layout.v3_cell_ticket_purchase_jpath_walk_interchaneg_banner);
            sKeys.put("layout/v3_city_saver_detail_left_0", R.layout.v3_city_saver_detail_left);
            sKeys.put("layout/v3_city_saver_detail_right_0", R.layout.v3_city_saver_detail_right);
            sKeys.put("layout/v3_component_filter_nearby_0", R.layout.v3_component_filter_nearby);
            sKeys.put("layout/v3_component_filter_search_input_0", R.layout.v3_component_filter_search_input);
            sKeys.put("layout/v3_component_filter_search_result_0", R.layout.v3_component_filter_search_result);
            sKeys.put("layout/v3_component_filter_sort_widget_0", R.layout.v3_component_filter_sort_widget);
            sKeys.put("layout/v3_dialog_common_0", R.layout.v3_dialog_common);
            sKeys.put("layout/v3_dialog_hr_route_barrier_list_0", R.layout.v3_dialog_hr_route_barrier_list);
            sKeys.put("layout/v3_dialog_hr_station_filter_0", R.layout.v3_dialog_hr_station_filter);
            sKeys.put("layout/v3_dialog_instant_win_animation_0", R.layout.v3_dialog_instant_win_animation);
            sKeys.put("layout/v3_dialog_mall_select_0", R.layout.v3_dialog_mall_select);
            sKeys.put("layout/v3_dialog_mall_shop_directory_filter_0", R.layout.v3_dialog_mall_shop_directory_filter);
            sKeys.put("layout/v3_dialog_mtr_loading_0", R.layout.v3_dialog_mtr_loading);
            sKeys.put("layout/v3_dialog_setting_frequently_mall_0", R.layout.v3_dialog_setting_frequently_mall);
            sKeys.put("layout/v3_dialog_subcategory_filter_0", R.layout.v3_dialog_subcategory_filter);
            sKeys.put("layout/v3_earn_point_member_qr_code_dialog_0", R.layout.v3_earn_point_member_qr_code_dialog);
            sKeys.put("layout/v3_earn_point_onboard_function_tag_0", R.layout.v3_earn_point_onboard_function_tag);
            sKeys.put("layout/v3_exit_fragment_0", R.layout.v3_exit_fragment);
            sKeys.put("layout/v3_exit_landmark_fragment_0", R.layout.v3_exit_landmark_fragment);
            sKeys.put("layout/v3_facilities_detail_page_0", R.layout.v3_facilities_detail_page);
            sKeys.put("layout/v3_facilities_station_list_0", R.layout.v3_facilities_station_list);
            sKeys.put("layout/v3_fare_tabbar_0", R.layout.v3_fare_tabbar);
            sKeys.put("layout/v3_fids_facility_banner_0", R.layout.v3_fids_facility_banner);
        }
    }
}
