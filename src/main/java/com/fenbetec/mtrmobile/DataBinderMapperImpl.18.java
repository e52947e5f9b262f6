package com.fenbetec.mtrmobile;

import android.util.SparseIntArray;
import java.util.HashMap;

/**
 * Static lookup tables between data-binding layout tags and layout resource ids for this package's
 * layouts. Being static, both tables are shared by every mapper instance and live as long as the
 * class stays loaded.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  /**
   * Presized for 718 entries, so filling it does not grow its backing arrays along the way.
   * SparseIntArray keeps its keys sorted, finds them by binary search and boxes neither side. A
   * get on a key that was never put returns 0 unless a fallback is passed, so 0 cannot be a stored
   * value that callers tell apart from a missing key. Keys put in ascending order are appended at
   * the end; out-of-order keys shift the arrays.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(718);

  /**
   * Holder for the tag map. The class is abstract and never instantiated. The JVM creates its
   * static field the first time the class is touched, and runs that initialization once even when
   * several threads reach it together.
   */
  private abstract static class LayoutIdLookup {
    /**
     * Raw type: keys are tag strings and values are R.layout ints, boxed to Integer. The requested
     * capacity of 719 is rounded up to a 1024-bucket table. With the default load factor of 0.75,
     * the table first resizes after its 768th entry, so a few more layouts fit without a rehash.
     * Class initialization leaves the map empty; it holds entries only once putLayoutIds has run.
     */
    static final HashMap layoutIdMap = new HashMap<>(719);

    // Maps data-binding layout tags to their layout resource ids.
    private static void putLayoutIds() {
      // This is an alias of the shared static map, not a copy: every put below lands in
      // layoutIdMap. HashMap has no locking, so filling must finish before another thread reads
      // the map. A put with a key already present replaces the earlier id, so each tag must appear
      // only once.
      HashMap map = LayoutIdLookup.layoutIdMap;
      // Key format is "layout/" + layout file name + "_0", and the value is that layout's R.layout
      // id. Lookup is by exact string equality, so a key that differs from the tag by one
      // character makes get return null. Entries are listed alphabetically by file name only for
      // reading; HashMap ignores insertion order.
      map.put("layout/v3_first_last_train_lr_page_0", com.fenbetec.mtrmobile.R.layout.v3_first_last_train_lr_page);
      map.put("layout/v3_fragment_app_or_loyalty_tnc_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_app_or_loyalty_tnc);
      map.put("layout/v3_fragment_carpark_detail_fee_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_carpark_detail_fee);
      map.put("layout/v3_fragment_contact_us_general_tab_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_contact_us_general_tab);
      map.put("layout/v3_fragment_contact_us_mall_tab_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_contact_us_mall_tab);
      map.put("layout/v3_fragment_contact_us_station_tab_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_contact_us_station_tab);
      map.put("layout/v3_fragment_edit_mobile_form_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_edit_mobile_form);
      map.put("layout/v3_fragment_edit_octopus_form_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_edit_octopus_form);
      map.put("layout/v3_fragment_edit_profile_form_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_edit_profile_form);
      map.put("layout/v3_fragment_edit_profile_option_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_edit_profile_option);
      map.put("layout/v3_fragment_fare_octopus_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_fare_octopus);
      map.put("layout/v3_fragment_fare_other_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_fare_other);
      map.put("layout/v3_fragment_fare_single_ride_ticket_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_fare_single_ride_ticket);
      // "meun" is part of the layout file name and of the R field, and the key repeats it letter
      // for letter. Renaming the layout means changing the key and the R.layout reference
      // together; the two other "meun" entries follow the same rule.
      map.put("layout/v3_fragment_home_meun_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_home_meun);
      map.put("layout/v3_fragment_home_newsfeed_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_home_newsfeed);
      map.put("layout/v3_fragment_home_promotion_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_home_promotion);
      map.put("layout/v3_fragment_home_station_route_info_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_home_station_route_info);
      map.put("layout/v3_fragment_homepage_mobility_card_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_homepage_mobility_card);
      map.put("layout/v3_fragment_homepage_station_status_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_homepage_station_status);
      map.put("layout/v3_fragment_homepage_tools_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_homepage_tools);
      map.put("layout/v3_fragment_in_app_home_tutorial_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_in_app_home_tutorial);
      map.put("layout/v3_fragment_in_app_trip_planner_tutorial_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_in_app_trip_planner_tutorial);
      map.put("layout/v3_fragment_in_app_welcome_page_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_in_app_welcome_page);
      map.put("layout/v3_fragment_instant_win_change_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_instant_win_change);
      map.put("layout/v3_fragment_instant_win_list_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_instant_win_list);
      map.put("layout/v3_fragment_land_mark_map_content_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_land_mark_map_content);
      map.put("layout/v3_fragment_latest_promotion_filter_list_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_latest_promotion_filter_list);
      map.put("layout/v3_fragment_loyalty_home_card_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_loyalty_home_card);
      map.put("layout/v3_fragment_loyalty_home_item_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_loyalty_home_item);
      // This entry, "member_ship_top_bar" and "view_membership_top_bar" are three separate layouts
      // with similar names. Each has its own key and id, and they must not be merged into one
      // entry.
      map.put("layout/v3_fragment_loyalty_membership_top_bar_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_loyalty_membership_top_bar);
      map.put("layout/v3_fragment_loyalty_meun_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_loyalty_meun);
      map.put("layout/v3_fragment_ls_airport_express_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_ls_airport_express);
      map.put("layout/v3_fragment_ls_monthly_pass_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_ls_monthly_pass);
      map.put("layout/v3_fragment_ls_other_ticket_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_ls_other_ticket);
      map.put("layout/v3_fragment_ls_transit_eta_home_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_ls_transit_eta_home);
      map.put("layout/v3_fragment_ls_transit_eta_search_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_ls_transit_eta_search);
      map.put("layout/v3_fragment_ls_transit_eta_setting_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_ls_transit_eta_setting);
      map.put("layout/v3_fragment_map_info_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_map_info);
      map.put("layout/v3_fragment_map_info_line_content_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_map_info_line_content);
      map.put("layout/v3_fragment_member_ship_top_bar_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_member_ship_top_bar);
      map.put("layout/v3_fragment_mtr_mall_menu_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_mtr_mall_menu);
      map.put("layout/v3_fragment_next_train_map_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_next_train_map);
      map.put("layout/v3_fragment_next_train_station_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_next_train_station);
      map.put("layout/v3_fragment_octopus_edit_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_octopus_edit);
      map.put("layout/v3_fragment_privilege_promotion_detail_with_campaign_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_privilege_promotion_detail_with_campaign);
      map.put("layout/v3_fragment_promotion_content_detail_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_promotion_content_detail);
      map.put("layout/v3_fragment_promotion_detail_with_campaign_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_promotion_detail_with_campaign);
      map.put("layout/v3_fragment_push_registration_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_push_registration);
      map.put("layout/v3_fragment_registration_form_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_registration_form);
      map.put("layout/v3_fragment_registration_join_now_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_registration_join_now);
      // In the numbered steps, the "_1" belongs to the file name and "_0" is the appended suffix,
      // giving "layout/v3_fragment_registration_step_1_0". Steps 2 through 6 follow the same
      // pattern.
      map.put("layout/v3_fragment_registration_step_1_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_registration_step_1);
      map.put("layout/v3_fragment_registration_step_2_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_registration_step_2);
      map.put("layout/v3_fragment_registration_step_3_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_registration_step_3);
      map.put("layout/v3_fragment_registration_step_4_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_registration_step_4);
      map.put("layout/v3_fragment_registration_step_5_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_registration_step_5);
      map.put("layout/v3_fragment_registration_step_6_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_registration_step_6);
      map.put("layout/v3_fragment_rewards_stamp_list_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_rewards_stamp_list);
      map.put("layout/v3_fragment_rewards_stamp_tab_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_rewards_stamp_tab);
      map.put("layout/v3_fragment_rewards_wallet_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_rewards_wallet);
      map.put("layout/v3_fragment_rewards_wallet_tab_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_rewards_wallet_tab);
      map.put("layout/v3_fragment_ride_menu_choose_content_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_ride_menu_choose_content);
      map.put("layout/v3_fragment_ride_menu_live_content_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_ride_menu_live_content);
      map.put("layout/v3_fragment_ride_menu_top_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_ride_menu_top);
      map.put("layout/v3_fragment_ride_meun_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_ride_meun);
      map.put("layout/v3_fragment_search_bookmark_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_search_bookmark);
      map.put("layout/v3_fragment_search_history_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_search_history);
      map.put("layout/v3_fragment_self_earn_form_receipt_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_self_earn_form_receipt);
      map.put("layout/v3_fragment_self_earn_form_summary_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_self_earn_form_summary);
      map.put("layout/v3_fragment_self_earn_form_use_photo_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_self_earn_form_use_photo);
      map.put("layout/v3_fragment_self_earn_select_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_self_earn_select);
      map.put("layout/v3_fragment_shop_menu_bar_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_shop_menu_bar);
      // Each value names an R.layout field. Deleting a layout file removes that field and this
      // line then fails to compile, so the entry has to go together with the file.
      map.put("layout/v3_fragment_tnc_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_tnc);
      map.put("layout/v3_free_ticket_detail_right_0", com.fenbetec.mtrmobile.R.layout.v3_free_ticket_detail_right);
      map.put("layout/v3_free_ticket_left_0", com.fenbetec.mtrmobile.R.layout.v3_free_ticket_left);
      map.put("layout/v3_google_ad_cell_0", com.fenbetec.mtrmobile.R.layout.v3_google_ad_cell);
      map.put("layout/v3_hr_bottom_tabbar_0", com.fenbetec.mtrmobile.R.layout.v3_hr_bottom_tabbar);
      map.put("layout/v3_hr_route_time_info_bottom_dialog_0", com.fenbetec.mtrmobile.R.layout.v3_hr_route_time_info_bottom_dialog);
      map.put("layout/v3_instant_win_campaign_detail_0", com.fenbetec.mtrmobile.R.layout.v3_instant_win_campaign_detail);
      map.put("layout/v3_item_alltools_0", com.fenbetec.mtrmobile.R.layout.v3_item_alltools);
      map.put("layout/v3_item_alltools_category_0", com.fenbetec.mtrmobile.R.layout.v3_item_alltools_category);
      map.put("layout/v3_item_alltools_placeholder_bg_0", com.fenbetec.mtrmobile.R.layout.v3_item_alltools_placeholder_bg);
      map.put("layout/v3_item_city_saver_item_0", com.fenbetec.mtrmobile.R.layout.v3_item_city_saver_item);
      map.put("layout/v3_item_collect_now_location_view_0", com.fenbetec.mtrmobile.R.layout.v3_item_collect_now_location_view);
      map.put("layout/v3_item_common_bottom_list_0", com.fenbetec.mtrmobile.R.layout.v3_item_common_bottom_list);
      map.put("layout/v3_item_earn_point_function_0", com.fenbetec.mtrmobile.R.layout.v3_item_earn_point_function);
      map.put("layout/v3_item_earn_point_more_0", com.fenbetec.mtrmobile.R.layout.v3_item_earn_point_more);
      map.put("layout/v3_item_earn_point_onboard_point_conversion_0", com.fenbetec.mtrmobile.R.layout.v3_item_earn_point_onboard_point_conversion);
      map.put("layout/v3_item_earn_point_onboard_shop_0", com.fenbetec.mtrmobile.R.layout.v3_item_earn_point_onboard_shop);
      map.put("layout/v3_item_earn_point_ride_onboard_ride_0", com.fenbetec.mtrmobile.R.layout.v3_item_earn_point_ride_onboard_ride);
      map.put("layout/v3_item_fragment_homepage_tools_0", com.fenbetec.mtrmobile.R.layout.v3_item_fragment_homepage_tools);
      map.put("layout/v3_item_homepage_banner_message_0", com.fenbetec.mtrmobile.R.layout.v3_item_homepage_banner_message);
      map.put("layout/v3_item_homepage_route_msg_0", com.fenbetec.mtrmobile.R.layout.v3_item_homepage_route_msg);
      map.put("layout/v3_item_homepage_upload_receipt_0", com.fenbetec.mtrmobile.R.layout.v3_item_homepage_upload_receipt);
      map.put("layout/v3_item_link_oct_dialog_0", com.fenbetec.mtrmobile.R.layout.v3_item_link_oct_dialog);
      map.put("layout/v3_item_mobility_address_0", com.fenbetec.mtrmobile.R.layout.v3_item_mobility_address);
      map.put("layout/v3_item_mobility_guild_0", com.fenbetec.mtrmobile.R.layout.v3_item_mobility_guild);
      map.put("layout/v3_item_mobility_next_bus_0", com.fenbetec.mtrmobile.R.layout.v3_item_mobility_next_bus);
      map.put("layout/v3_item_mobility_next_train_0", com.fenbetec.mtrmobile.R.layout.v3_item_mobility_next_train);
      map.put("layout/v3_item_mobility_no_collection_0", com.fenbetec.mtrmobile.R.layout.v3_item_mobility_no_collection);
      map.put("layout/v3_item_mobility_no_home_0", com.fenbetec.mtrmobile.R.layout.v3_item_mobility_no_home);
      map.put("layout/v3_item_mobility_no_office_0", com.fenbetec.mtrmobile.R.layout.v3_item_mobility_no_office);
      map.put("layout/v3_item_mobility_type_0", com.fenbetec.mtrmobile.R.layout.v3_item_mobility_type);
      map.put("layout/v3_item_point_conversion_recycler_view_0", com.fenbetec.mtrmobile.R.layout.v3_item_point_conversion_recycler_view);
      map.put("layout/v3_item_point_function_dialog_0", com.fenbetec.mtrmobile.R.layout.v3_item_point_function_dialog);
      map.put("layout/v3_item_rewards_stamp_detail_list_view_0", com.fenbetec.mtrmobile.R.layout.v3_item_rewards_stamp_detail_list_view);
      map.put("layout/v3_item_rewards_stamp_history_list_item_0", com.fenbetec.mtrmobile.R.layout.v3_item_rewards_stamp_history_list_item);
      map.put("layout/v3_item_rewards_stamp_reward_list_item_0", com.fenbetec.mtrmobile.R.layout.v3_item_rewards_stamp_reward_list_item);
      map.put("layout/v3_item_rewards_stamp_view_0", com.fenbetec.mtrmobile.R.layout.v3_item_rewards_stamp_view);
      map.put("layout/v3_item_rewards_wallet_view_0", com.fenbetec.mtrmobile.R.layout.v3_item_rewards_wallet_view);
      map.put("layout/v3_item_sjqr_ticket_purchase_fragment_bottom_0", com.fenbetec.mtrmobile.R.layout.v3_item_sjqr_ticket_purchase_fragment_bottom);
      map.put("layout/v3_item_sjqr_ticket_purchase_fragment_main_0", com.fenbetec.mtrmobile.R.layout.v3_item_sjqr_ticket_purchase_fragment_main);
      map.put("layout/v3_item_sjqr_ticket_purchase_fragment_mask_pop_0", com.fenbetec.mtrmobile.R.layout.v3_item_sjqr_ticket_purchase_fragment_mask_pop);
      map.put("layout/v3_item_sjqr_ticket_purchase_fragment_slide_0", com.fenbetec.mtrmobile.R.layout.v3_item_sjqr_ticket_purchase_fragment_slide);
      map.put("layout/v3_item_sjqr_ticket_purchase_journey_path_0", com.fenbetec.mtrmobile.R.layout.v3_item_sjqr_ticket_purchase_journey_path);
      map.put("layout/v3_item_sjqr_ticket_purchase_route_0", com.fenbetec.mtrmobile.R.layout.v3_item_sjqr_ticket_purchase_route);
      map.put("layout/v3_item_station_line_0", com.fenbetec.mtrmobile.R.layout.v3_item_station_line);
      map.put("layout/v3_item_station_vertical_line_0", com.fenbetec.mtrmobile.R.layout.v3_item_station_vertical_line);
      map.put("layout/v3_item_subcategory_checkbox_0", com.fenbetec.mtrmobile.R.layout.v3_item_subcategory_checkbox);
      map.put("layout/v3_item_ticket_purchase_0", com.fenbetec.mtrmobile.R.layout.v3_item_ticket_purchase);
      // "detail_2" is the file name, so the key ends in "_2_0". Stripping only the final "_0"
      // gives back the name v3_item_ticket_transaction_detail_2.
      map.put("layout/v3_item_ticket_transaction_detail_2_0", com.fenbetec.mtrmobile.R.layout.v3_item_ticket_transaction_detail_2);
      map.put("layout/v3_item_ticket_transaction_header_0", com.fenbetec.mtrmobile.R.layout.v3_item_ticket_transaction_header);
      map.put("layout/v3_item_welcome_tutorial_0", com.fenbetec.mtrmobile.R.layout.v3_item_welcome_tutorial);
      map.put("layout/v3_layout_action_bar_0", com.fenbetec.mtrmobile.R.layout.v3_layout_action_bar);
      map.put("layout/v3_layout_alltools_title_0", com.fenbetec.mtrmobile.R.layout.v3_layout_alltools_title);
      map.put("layout/v3_layout_bookmarks_title_0", com.fenbetec.mtrmobile.R.layout.v3_layout_bookmarks_title);
      map.put("layout/v3_layout_bottom_button_0", com.fenbetec.mtrmobile.R.layout.v3_layout_bottom_button);
      map.put("layout/v3_layout_filter_button_0", com.fenbetec.mtrmobile.R.layout.v3_layout_filter_button);
      map.put("layout/v3_layout_homepage_mobility_card_nearby_station_info_0", com.fenbetec.mtrmobile.R.layout.v3_layout_homepage_mobility_card_nearby_station_info);
      map.put("layout/v3_layout_homepage_mobility_card_suggest_route_0", com.fenbetec.mtrmobile.R.layout.v3_layout_homepage_mobility_card_suggest_route);
      map.put("layout/v3_layout_homepage_user_experience_info_0", com.fenbetec.mtrmobile.R.layout.v3_layout_homepage_user_experience_info);
      map.put("layout/v3_layout_mtr_mall_car_park_info_fare_0", com.fenbetec.mtrmobile.R.layout.v3_layout_mtr_mall_car_park_info_fare);
      map.put("layout/v3_layout_mtr_mall_menu_banner_0", com.fenbetec.mtrmobile.R.layout.v3_layout_mtr_mall_menu_banner);
      map.put("layout/v3_layout_newsfeed_page_0", com.fenbetec.mtrmobile.R.layout.v3_layout_newsfeed_page);
      map.put("layout/v3_layout_overlay_widget_0", com.fenbetec.mtrmobile.R.layout.v3_layout_overlay_widget);
      map.put("layout/v3_layout_shop_menu_title_0", com.fenbetec.mtrmobile.R.layout.v3_layout_shop_menu_title);
      map.put("layout/v3_layout_station_info_promotions_0", com.fenbetec.mtrmobile.R.layout.v3_layout_station_info_promotions);
      map.put("layout/v3_layout_tnc_collapsible_section_0", com.fenbetec.mtrmobile.R.layout.v3_layout_tnc_collapsible_section);
      map.put("layout/v3_link_oct_bottom_dialog_fragment_0", com.fenbetec.mtrmobile.R.layout.v3_link_oct_bottom_dialog_fragment);
      map.put("layout/v3_lr_bottom_tabbar_0", com.fenbetec.mtrmobile.R.layout.v3_lr_bottom_tabbar);
      map.put("layout/v3_lr_from_to_map_0", com.fenbetec.mtrmobile.R.layout.v3_lr_from_to_map);
      map.put("layout/v3_lslrticket_purchase_fragment_0", com.fenbetec.mtrmobile.R.layout.v3_lslrticket_purchase_fragment);
      map.put("layout/v3_lslrticket_purchase_search_fragment_0", com.fenbetec.mtrmobile.R.layout.v3_lslrticket_purchase_search_fragment);
      map.put("layout/v3_lslrticket_purchase_summary_0", com.fenbetec.mtrmobile.R.layout.v3_lslrticket_purchase_summary);
      map.put("layout/v3_next_bus_bus_dialog_0", com.fenbetec.mtrmobile.R.layout.v3_next_bus_bus_dialog);
      map.put("layout/v3_next_bus_more_0", com.fenbetec.mtrmobile.R.layout.v3_next_bus_more);
      map.put("layout/v3_next_bus_msg_bottom_dialog_0", com.fenbetec.mtrmobile.R.layout.v3_next_bus_msg_bottom_dialog);
      map.put("layout/v3_next_bus_msg_bottom_web_dialog_0", com.fenbetec.mtrmobile.R.layout.v3_next_bus_msg_bottom_web_dialog);
      map.put("layout/v3_next_bus_mtr_bus_dialog_0", com.fenbetec.mtrmobile.R.layout.v3_next_bus_mtr_bus_dialog);
      map.put("layout/v3_next_bus_remark_0", com.fenbetec.mtrmobile.R.layout.v3_next_bus_remark);
      map.put("layout/v3_p2pjp_cell_route_suggest_route_stop_0", com.fenbetec.mtrmobile.R.layout.v3_p2pjp_cell_route_suggest_route_stop);
      map.put("layout/v3_p2pjp_view_route_hr_barrier_free_menu_0", com.fenbetec.mtrmobile.R.layout.v3_p2pjp_view_route_hr_barrier_free_menu);
      map.put("layout/v3_pop_header_0", com.fenbetec.mtrmobile.R.layout.v3_pop_header);
      map.put("layout/v3_pop_line_info_0", com.fenbetec.mtrmobile.R.layout.v3_pop_line_info);
      map.put("layout/v3_pop_ls_route_info_item_0", com.fenbetec.mtrmobile.R.layout.v3_pop_ls_route_info_item);
      map.put("layout/v3_profile_octopus_empty_fragment_0", com.fenbetec.mtrmobile.R.layout.v3_profile_octopus_empty_fragment);
      map.put("layout/v3_profile_point_filter_month_0", com.fenbetec.mtrmobile.R.layout.v3_profile_point_filter_month);
      map.put("layout/v3_profile_point_filter_status_0", com.fenbetec.mtrmobile.R.layout.v3_profile_point_filter_status);
      map.put("layout/v3_promotion_head_list_item_0", com.fenbetec.mtrmobile.R.layout.v3_promotion_head_list_item);
      map.put("layout/v3_promotion_list_item_0", com.fenbetec.mtrmobile.R.layout.v3_promotion_list_item);
      map.put("layout/v3_refresh_bottom_0", com.fenbetec.mtrmobile.R.layout.v3_refresh_bottom);
      map.put("layout/v3_rewards_wallet_filter_0", com.fenbetec.mtrmobile.R.layout.v3_rewards_wallet_filter);
      map.put("layout/v3_route_detail_hr_0", com.fenbetec.mtrmobile.R.layout.v3_route_detail_hr);
      map.put("layout/v3_route_detail_hr_map_0", com.fenbetec.mtrmobile.R.layout.v3_route_detail_hr_map);
      map.put("layout/v3_route_detail_lr_0", com.fenbetec.mtrmobile.R.layout.v3_route_detail_lr);
      map.put("layout/v3_route_detail_lr_map_0", com.fenbetec.mtrmobile.R.layout.v3_route_detail_lr_map);
      map.put("layout/v3_route_hr_actionbar_0", com.fenbetec.mtrmobile.R.layout.v3_route_hr_actionbar);
      map.put("layout/v3_route_lr_actionbar_0", com.fenbetec.mtrmobile.R.layout.v3_route_lr_actionbar);
      map.put("layout/v3_scan_qrcode_activity_0", com.fenbetec.mtrmobile.R.layout.v3_scan_qrcode_activity);
      map.put("layout/v3_suggestion_other_transport_legend_bottom_dialog_0", com.fenbetec.mtrmobile.R.layout.v3_suggestion_other_transport_legend_bottom_dialog);
      map.put("layout/v3_ticket_banner_bottom_dialog_fragment_0", com.fenbetec.mtrmobile.R.layout.v3_ticket_banner_bottom_dialog_fragment);
      map.put("layout/v3_ticket_style_bottom_dialog_fragment_0", com.fenbetec.mtrmobile.R.layout.v3_ticket_style_bottom_dialog_fragment);
      map.put("layout/v3_top_hr_lr_layout_0", com.fenbetec.mtrmobile.R.layout.v3_top_hr_lr_layout);
      map.put("layout/v3_top_message_view_0", com.fenbetec.mtrmobile.R.layout.v3_top_message_view);
      map.put("layout/v3_transit_setting_cell_0", com.fenbetec.mtrmobile.R.layout.v3_transit_setting_cell);
      map.put("layout/v3_upload_receipt_bottom_sheet_dialog_0", com.fenbetec.mtrmobile.R.layout.v3_upload_receipt_bottom_sheet_dialog);
      map.put("layout/v3_view_coupon_collect_0", com.fenbetec.mtrmobile.R.layout.v3_view_coupon_collect);
      map.put("layout/v3_view_earn_point_onboard_function_0", com.fenbetec.mtrmobile.R.layout.v3_view_earn_point_onboard_function);
      map.put("layout/v3_view_earn_point_onboard_info_0", com.fenbetec.mtrmobile.R.layout.v3_view_earn_point_onboard_info);
      // This layout and view_ls_edit_mobile_form_mobile are separate layouts with separate keys.
      // Changing one entry leaves the other untouched, and the same holds for each
      // edit_profile_form pair.
      map.put("layout/v3_view_edit_mobile_form_mobile_0", com.fenbetec.mtrmobile.R.layout.v3_view_edit_mobile_form_mobile);
      map.put("layout/v3_view_edit_profile_form_account_info_0", com.fenbetec.mtrmobile.R.layout.v3_view_edit_profile_form_account_info);
      map.put("layout/v3_view_edit_profile_form_first_person_0", com.fenbetec.mtrmobile.R.layout.v3_view_edit_profile_form_first_person);
      map.put("layout/v3_view_edit_profile_form_language_0", com.fenbetec.mtrmobile.R.layout.v3_view_edit_profile_form_language);
      map.put("layout/v3_view_edit_profile_form_octopus_info_0", com.fenbetec.mtrmobile.R.layout.v3_view_edit_profile_form_octopus_info);
      map.put("layout/v3_view_edit_profile_form_second_person_0", com.fenbetec.mtrmobile.R.layout.v3_view_edit_profile_form_second_person);
      map.put("layout/v3_view_jp_alighting_reminder_0", com.fenbetec.mtrmobile.R.layout.v3_view_jp_alighting_reminder);
      map.put("layout/v3_view_redemption_collect_0", com.fenbetec.mtrmobile.R.layout.v3_view_redemption_collect);
      map.put("layout/v3_view_saved_payment_token_list_cell_0", com.fenbetec.mtrmobile.R.layout.v3_view_saved_payment_token_list_cell);
      // From here the file names start with view_ instead of v3_, but the key rule is the same.
      // For example, view_ls_appbar becomes "layout/view_ls_appbar_0".
      map.put("layout/view_attraction_detail_hero_0", com.fenbetec.mtrmobile.R.layout.view_attraction_detail_hero);
      map.put("layout/view_barrier_free_main_appbar_0", com.fenbetec.mtrmobile.R.layout.view_barrier_free_main_appbar);
      map.put("layout/view_exit_info_appbar_0", com.fenbetec.mtrmobile.R.layout.view_exit_info_appbar);
      map.put("layout/view_facilities_main_appbar_0", com.fenbetec.mtrmobile.R.layout.view_facilities_main_appbar);
      map.put("layout/view_landmark_detail_hero_0", com.fenbetec.mtrmobile.R.layout.view_landmark_detail_hero);
      map.put("layout/view_ls_appbar_0", com.fenbetec.mtrmobile.R.layout.view_ls_appbar);
      map.put("layout/view_ls_edit_mobile_form_mobile_0", com.fenbetec.mtrmobile.R.layout.view_ls_edit_mobile_form_mobile);
      map.put("layout/view_ls_edit_profile_form_account_info_0", com.fenbetec.mtrmobile.R.layout.view_ls_edit_profile_form_account_info);
      map.put("layout/view_ls_edit_profile_form_first_person_0", com.fenbetec.mtrmobile.R.layout.view_ls_edit_profile_form_first_person);
      map.put("layout/view_ls_edit_profile_form_language_0", com.fenbetec.mtrmobile.R.layout.view_ls_edit_profile_form_language);
      map.put("layout/view_ls_edit_profile_form_octopus_info_0", com.fenbetec.mtrmobile.R.layout.view_ls_edit_profile_form_octopus_info);
      map.put("layout/view_ls_edit_profile_form_second_person_0", com.fenbetec.mtrmobile.R.layout.view_ls_edit_profile_form_second_person);
      map.put("layout/view_ls_edit_profile_form_third_person_0", com.fenbetec.mtrmobile.R.layout.view_ls_edit_profile_form_third_person);
      map.put("layout/view_ls_error_reload_overlay_0", com.fenbetec.mtrmobile.R.layout.view_ls_error_reload_overlay);
      map.put("layout/view_ls_mall_menu_header_0", com.fenbetec.mtrmobile.R.layout.view_ls_mall_menu_header);
      map.put("layout/view_ls_point_conversion_landing_info_0", com.fenbetec.mtrmobile.R.layout.view_ls_point_conversion_landing_info);
      map.put("layout/view_ls_profile_allow_access_0", com.fenbetec.mtrmobile.R.layout.view_ls_profile_allow_access);
      map.put("layout/view_ls_profile_app_setting_0", com.fenbetec.mtrmobile.R.layout.view_ls_profile_app_setting);
      map.put("layout/view_ls_profile_invite_0", com.fenbetec.mtrmobile.R.layout.view_ls_profile_invite);
      map.put("layout/view_ls_profile_rail_0", com.fenbetec.mtrmobile.R.layout.view_ls_profile_rail);
      map.put("layout/view_ls_profile_tnc_0", com.fenbetec.mtrmobile.R.layout.view_ls_profile_tnc);
      map.put("layout/view_ls_redemption_location_0", com.fenbetec.mtrmobile.R.layout.view_ls_redemption_location);
      map.put("layout/view_ls_registration_form_first_person_0", com.fenbetec.mtrmobile.R.layout.view_ls_registration_form_first_person);
      map.put("layout/view_ls_registration_form_language_0", com.fenbetec.mtrmobile.R.layout.view_ls_registration_form_language);
      map.put("layout/view_ls_registration_form_login_details_0", com.fenbetec.mtrmobile.R.layout.view_ls_registration_form_login_details);
      map.put("layout/view_ls_saved_payment_token_list_cell_0", com.fenbetec.mtrmobile.R.layout.view_ls_saved_payment_token_list_cell);
      map.put("layout/view_ls_shop_menu_header_0", com.fenbetec.mtrmobile.R.layout.view_ls_shop_menu_header);
      map.put("layout/view_ls_snackbar_0", com.fenbetec.mtrmobile.R.layout.view_ls_snackbar);
      map.put("layout/view_membership_top_bar_0", com.fenbetec.mtrmobile.R.layout.view_membership_top_bar);
      map.put("layout/view_news_feed_detail_page_ttp_0", com.fenbetec.mtrmobile.R.layout.view_news_feed_detail_page_ttp);
      // "electric1" ends in a digit with no underscore before it. The key still only appends "_0",
      // giving "layout/view_station_carpark_electric1_0".
      map.put("layout/view_station_carpark_electric1_0", com.fenbetec.mtrmobile.R.layout.view_station_carpark_electric1);
      // Last entry, with the same "_0" rule applied after the trailing "3". A layout with no put
      // in this method is absent from the map, so a lookup of its tag returns null.
      map.put("layout/web_view_toolbar3_0", com.fenbetec.mtrmobile.R.layout.web_view_toolbar3);
    }
  }
}
