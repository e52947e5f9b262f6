package com.fenbetec.mtrmobile;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ui.appbar.AppBarBindingImpl;
import app.home.StationCardBinding;
import app.binding8.TopHrLrLayoutBinding;

/**
 * Maps layout resource ids to binding objects. Each layout is known by a dense internal id (1 to
 * 718). Dispatch uses that id, not the resource id, so the two numberings must stay in step.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Resource id to internal id. A key that is absent reads back as 0, so internal ids start at 1
   * and 0 never names a layout.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(718);

  /**
   * Fills internal ids 501 to 718 in one unbroken run. A gap or a repeated number would send a
   * layout to the wrong block in getDataBinder.
   */
  private static void putLayoutIds501To718() {
    SparseIntArray ids = DataBinderMapperImpl.layoutIds;
    // The key is the resource id from R, which can change from build to build. The value is the
    // fixed internal id that the dispatch switches on.
    ids.put(R.layout.v3_fragment_app_or_loyalty_tnc, 501);
    ids.put(R.layout.v3_fragment_carpark_detail_fee, 502);
    ids.put(R.layout.v3_fragment_contact_us_general_tab, 503);
    ids.put(R.layout.v3_fragment_contact_us_mall_tab, 504);
    ids.put(R.layout.v3_fragment_contact_us_station_tab, 505);
    ids.put(R.layout.v3_fragment_edit_mobile_form, 506);
    ids.put(R.layout.v3_fragment_edit_octopus_form, 507);
    ids.put(R.layout.v3_fragment_edit_profile_form, 508);
    ids.put(R.layout.v3_fragment_edit_profile_option, 509);
    ids.put(R.layout.v3_fragment_fare_octopus, 510);
    ids.put(R.layout.v3_fragment_fare_other, 511);
    ids.put(R.layout.v3_fragment_fare_single_ride_ticket, 512);
    ids.put(R.layout.v3_fragment_home_meun, 513);
    ids.put(R.layout.v3_fragment_home_newsfeed, 514);
    ids.put(R.layout.v3_fragment_home_promotion, 515);
    ids.put(R.layout.v3_fragment_home_station_route_info, 516);
    ids.put(R.layout.v3_fragment_homepage_mobility_card, 517);
    ids.put(R.layout.v3_fragment_homepage_station_status, 518);
    ids.put(R.layout.v3_fragment_homepage_tools, 519);
    ids.put(R.layout.v3_fragment_in_app_home_tutorial, 520);
    ids.put(R.layout.v3_fragment_in_app_trip_planner_tutorial, 521);
    ids.put(R.layout.v3_fragment_in_app_welcome_page, 522);
    ids.put(R.layout.v3_fragment_instant_win_change, 523);
    ids.put(R.layout.v3_fragment_instant_win_list, 524);
    ids.put(R.layout.v3_fragment_land_mark_map_content, 525);
    ids.put(R.layout.v3_fragment_latest_promotion_filter_list, 526);
    ids.put(R.layout.v3_fragment_loyalty_home_card, 527);
    ids.put(R.layout.v3_fragment_loyalty_home_item, 528);
    ids.put(R.layout.v3_fragment_loyalty_membership_top_bar, 529);
    ids.put(R.layout.v3_fragment_loyalty_meun, 530);
    ids.put(R.layout.v3_fragment_ls_airport_express, 531);
    ids.put(R.layout.v3_fragment_ls_monthly_pass, 532);
    ids.put(R.layout.v3_fragment_ls_other_ticket, 533);
    ids.put(R.layout.v3_fragment_ls_transit_eta_home, 534);
    ids.put(R.layout.v3_fragment_ls_transit_eta_search, 535);
    ids.put(R.layout.v3_fragment_ls_transit_eta_setting, 536);
    ids.put(R.layout.v3_fragment_map_info, 537);
    ids.put(R.layout.v3_fragment_map_info_line_content, 538);
    ids.put(R.layout.v3_fragment_member_ship_top_bar, 539);
    ids.put(R.layout.v3_fragment_mtr_mall_menu, 540);
    ids.put(R.layout.v3_fragment_next_train_map, 541);
    ids.put(R.layout.v3_fragment_next_train_station, 542);
    ids.put(R.layout.v3_fragment_octopus_edit, 543);
    ids.put(R.layout.v3_fragment_privilege_promotion_detail_with_campaign, 544);
    ids.put(R.layout.v3_fragment_promotion_content_detail, 545);
    ids.put(R.layout.v3_fragment_promotion_detail_with_campaign, 546);
    ids.put(R.layout.v3_fragment_push_registration, 547);
    ids.put(R.layout.v3_fragment_registration_form, 548);
    ids.put(R.layout.v3_fragment_registration_join_now, 549);
    ids.put(R.layout.v3_fragment_registration_step_1, 550);
    ids.put(R.layout.v3_fragment_registration_step_2, 551);
    ids.put(R.layout.v3_fragment_registration_step_3, 552);
    ids.put(R.layout.v3_fragment_registration_step_4, 553);
    ids.put(R.layout.v3_fragment_registration_step_5, 554);
    ids.put(R.layout.v3_fragment_registration_step_6, 555);
    ids.put(R.layout.v3_fragment_rewards_stamp_list, 556);
    ids.put(R.layout.v3_fragment_rewards_stamp_tab, 557);
    ids.put(R.layout.v3_fragment_rewards_wallet, 558);
    ids.put(R.layout.v3_fragment_rewards_wallet_tab, 559);
    ids.put(R.layout.v3_fragment_ride_menu_choose_content, 560);
    ids.put(R.layout.v3_fragment_ride_menu_live_content, 561);
    ids.put(R.layout.v3_fragment_ride_menu_top, 562);
    ids.put(R.layout.v3_fragment_ride_meun, 563);
    ids.put(R.layout.v3_fragment_search_bookmark, 564);
    ids.put(R.layout.v3_fragment_search_history, 565);
    ids.put(R.layout.v3_fragment_self_earn_form_receipt, 566);
    ids.put(R.layout.v3_fragment_self_earn_form_summary, 567);
    ids.put(R.layout.v3_fragment_self_earn_form_use_photo, 568);
    ids.put(R.layout.v3_fragment_self_earn_select, 569);
    ids.put(R.layout.v3_fragment_shop_menu_bar, 570);
    ids.put(R.layout.v3_fragment_tnc, 571);
    ids.put(R.layout.v3_free_ticket_detail_right, 572);
    ids.put(R.layout.v3_free_ticket_left, 573);
    ids.put(R.layout.v3_google_ad_cell, 574);
    ids.put(R.layout.v3_hr_bottom_tabbar, 575);
    ids.put(R.layout.v3_hr_route_time_info_bottom_dialog, 576);
    ids.put(R.layout.v3_instant_win_campaign_detail, 577);
    ids.put(R.layout.v3_item_alltools, 578);
    ids.put(R.layout.v3_item_alltools_category, 579);
    ids.put(R.layout.v3_item_alltools_placeholder_bg, 580);
    ids.put(R.layout.v3_item_city_saver_item, 581);
    ids.put(R.layout.v3_item_collect_now_location_view, 582);
    ids.put(R.layout.v3_item_common_bottom_list, 583);
    ids.put(R.layout.v3_item_earn_point_function, 584);
    ids.put(R.layout.v3_item_earn_point_more, 585);
    ids.put(R.layout.v3_item_earn_point_onboard_point_conversion, 586);
    ids.put(R.layout.v3_item_earn_point_onboard_shop, 587);
    ids.put(R.layout.v3_item_earn_point_ride_onboard_ride, 588);
    ids.put(R.layout.v3_item_fragment_homepage_tools, 589);
    ids.put(R.layout.v3_item_homepage_banner_message, 590);
    ids.put(R.layout.v3_item_homepage_route_msg, 591);
    ids.put(R.layout.v3_item_homepage_upload_receipt, 592);
    ids.put(R.layout.v3_item_link_oct_dialog, 593);
    ids.put(R.layout.v3_item_mobility_address, 594);
    ids.put(R.layout.v3_item_mobility_guild, 595);
    ids.put(R.layout.v3_item_mobility_next_bus, 596);
    ids.put(R.layout.v3_item_mobility_next_train, 597);
    ids.put(R.layout.v3_item_mobility_no_collection, 598);
    ids.put(R.layout.v3_item_mobility_no_home, 599);
    ids.put(R.layout.v3_item_mobility_no_office, 600);
    ids.put(R.layout.v3_item_mobility_type, 601);
    ids.put(R.layout.v3_item_point_conversion_recycler_view, 602);
    ids.put(R.layout.v3_item_point_function_dialog, 603);
    ids.put(R.layout.v3_item_rewards_stamp_detail_list_view, 604);
    ids.put(R.layout.v3_item_rewards_stamp_history_list_item, 605);
    ids.put(R.layout.v3_item_rewards_stamp_reward_list_item, 606);
    ids.put(R.layout.v3_item_rewards_stamp_view, 607);
    ids.put(R.layout.v3_item_rewards_wallet_view, 608);
    ids.put(R.layout.v3_item_sjqr_ticket_purchase_fragment_bottom, 609);
    ids.put(R.layout.v3_item_sjqr_ticket_purchase_fragment_main, 610);
    ids.put(R.layout.v3_item_sjqr_ticket_purchase_fragment_mask_pop, 611);
    ids.put(R.layout.v3_item_sjqr_ticket_purchase_fragment_slide, 612);
    ids.put(R.layout.v3_item_sjqr_ticket_purchase_journey_path, 613);
    ids.put(R.layout.v3_item_sjqr_ticket_purchase_route, 614);
    ids.put(R.layout.v3_item_station_line, 615);
    ids.put(R.layout.v3_item_station_vertical_line, 616);
    ids.put(R.layout.v3_item_subcategory_checkbox, 617);
    ids.put(R.layout.v3_item_ticket_purchase, 618);
    ids.put(R.layout.v3_item_ticket_transaction_detail_2, 619);
    ids.put(R.layout.v3_item_ticket_transaction_header, 620);
    ids.put(R.layout.v3_item_welcome_tutorial, 621);
    ids.put(R.layout.v3_layout_action_bar, 622);
    ids.put(R.layout.v3_layout_alltools_title, 623);
    ids.put(R.layout.v3_layout_bookmarks_title, 624);
    ids.put(R.layout.v3_layout_bottom_button, 625);
    ids.put(R.layout.v3_layout_filter_button, 626);
    ids.put(R.layout.v3_layout_homepage_mobility_card_nearby_station_info, 627);
    ids.put(R.layout.v3_layout_homepage_mobility_card_suggest_route, 628);
    ids.put(R.layout.v3_layout_homepage_user_experience_info, 629);
    ids.put(R.layout.v3_layout_mtr_mall_car_park_info_fare, 630);
    ids.put(R.layout.v3_layout_mtr_mall_menu_banner, 631);
    ids.put(R.layout.v3_layout_newsfeed_page, 632);
    ids.put(R.layout.v3_layout_overlay_widget, 633);
    ids.put(R.layout.v3_layout_shop_menu_title, 634);
    ids.put(R.layout.v3_layout_station_info_promotions, 635);
    ids.put(R.layout.v3_layout_tnc_collapsible_section, 636);
    ids.put(R.layout.v3_link_oct_bottom_dialog_fragment, 637);
    ids.put(R.layout.v3_lr_bottom_tabbar, 638);
    ids.put(R.layout.v3_lr_from_to_map, 639);
    ids.put(R.layout.v3_lslrticket_purchase_fragment, 640);
    ids.put(R.layout.v3_lslrticket_purchase_search_fragment, 641);
    ids.put(R.layout.v3_lslrticket_purchase_summary, 642);
    ids.put(R.layout.v3_next_bus_bus_dialog, 643);
    ids.put(R.layout.v3_next_bus_more, 644);
    ids.put(R.layout.v3_next_bus_msg_bottom_dialog, 645);
    ids.put(R.layout.v3_next_bus_msg_bottom_web_dialog, 646);
    ids.put(R.layout.v3_next_bus_mtr_bus_dialog, 647);
    ids.put(R.layout.v3_next_bus_remark, 648);
    ids.put(R.layout.v3_p2pjp_cell_route_suggest_route_stop, 649);
    ids.put(R.layout.v3_p2pjp_view_route_hr_barrier_free_menu, 650);
    ids.put(R.layout.v3_pop_header, 651);
    ids.put(R.layout.v3_pop_line_info, 652);
    ids.put(R.layout.v3_pop_ls_route_info_item, 653);
    ids.put(R.layout.v3_profile_octopus_empty_fragment, 654);
    ids.put(R.layout.v3_profile_point_filter_month, 655);
    ids.put(R.layout.v3_profile_point_filter_status, 656);
    ids.put(R.layout.v3_promotion_head_list_item, 657);
    ids.put(R.layout.v3_promotion_list_item, 658);
    ids.put(R.layout.v3_refresh_bottom, 659);
    ids.put(R.layout.v3_rewards_wallet_filter, 660);
    ids.put(R.layout.v3_route_detail_hr, 661);
    ids.put(R.layout.v3_route_detail_hr_map, 662);
    ids.put(R.layout.v3_route_detail_lr, 663);
    ids.put(R.layout.v3_route_detail_lr_map, 664);
    ids.put(R.layout.v3_route_hr_actionbar, 665);
    ids.put(R.layout.v3_route_lr_actionbar, 666);
    ids.put(R.layout.v3_scan_qrcode_activity, 667);
    ids.put(R.layout.v3_suggestion_other_transport_legend_bottom_dialog, 668);
    ids.put(R.layout.v3_ticket_banner_bottom_dialog_fragment, 669);
    ids.put(R.layout.v3_ticket_style_bottom_dialog_fragment, 670);
    ids.put(R.layout.v3_top_hr_lr_layout, 671);
    ids.put(R.layout.v3_top_message_view, 672);
    ids.put(R.layout.v3_transit_setting_cell, 673);
    ids.put(R.layout.v3_upload_receipt_bottom_sheet_dialog, 674);
    ids.put(R.layout.v3_view_coupon_collect, 675);
    ids.put(R.layout.v3_view_earn_point_onboard_function, 676);
    ids.put(R.layout.v3_view_earn_point_onboard_info, 677);
    ids.put(R.layout.v3_view_edit_mobile_form_mobile, 678);
    ids.put(R.layout.v3_view_edit_profile_form_account_info, 679);
    ids.put(R.layout.v3_view_edit_profile_form_first_person, 680);
    ids.put(R.layout.v3_view_edit_profile_form_language, 681);
    ids.put(R.layout.v3_view_edit_profile_form_octopus_info, 682);
    ids.put(R.layout.v3_view_edit_profile_form_second_person, 683);
    ids.put(R.layout.v3_view_jp_alighting_reminder, 684);
    ids.put(R.layout.v3_view_redemption_collect, 685);
    ids.put(R.layout.v3_view_saved_payment_token_list_cell, 686);
    ids.put(R.layout.view_attraction_detail_hero, 687);
    ids.put(R.layout.view_barrier_free_main_appbar, 688);
    ids.put(R.layout.view_exit_info_appbar, 689);
    ids.put(R.layout.view_facilities_main_appbar, 690);
    ids.put(R.layout.view_landmark_detail_hero, 691);
    ids.put(R.layout.view_ls_appbar, 692);
    ids.put(R.layout.view_ls_edit_mobile_form_mobile, 693);
    ids.put(R.layout.view_ls_edit_profile_form_account_info, 694);
    ids.put(R.layout.view_ls_edit_profile_form_first_person, 695);
    ids.put(R.layout.view_ls_edit_profile_form_language, 696);
    ids.put(R.layout.view_ls_edit_profile_form_octopus_info, 697);
    ids.put(R.layout.view_ls_edit_profile_form_second_person, 698);
    ids.put(R.layout.view_ls_edit_profile_form_third_person, 699);
    ids.put(R.layout.view_ls_error_reload_overlay, 700);
    ids.put(R.layout.view_ls_mall_menu_header, 701);
    ids.put(R.layout.view_ls_point_conversion_landing_info, 702);
    ids.put(R.layout.view_ls_profile_allow_access, 703);
    ids.put(R.layout.view_ls_profile_app_setting, 704);
    ids.put(R.layout.view_ls_profile_invite, 705);
    ids.put(R.layout.view_ls_profile_rail, 706);
    ids.put(R.layout.view_ls_profile_tnc, 707);
    ids.put(R.layout.view_ls_redemption_location, 708);
    ids.put(R.layout.view_ls_registration_form_first_person, 709);
    ids.put(R.layout.view_ls_registration_form_language, 710);
    ids.put(R.layout.view_ls_registration_form_login_details, 711);
    ids.put(R.layout.view_ls_saved_payment_token_list_cell, 712);
    ids.put(R.layout.view_ls_shop_menu_header, 713);
    ids.put(R.layout.view_ls_snackbar, 714);
    ids.put(R.layout.view_membership_top_bar, 715);
    ids.put(R.layout.view_news_feed_detail_page_ttp, 716);
    ids.put(R.layout.view_station_carpark_electric1, 717);
    ids.put(R.layout.web_view_toolbar3, 718);
  }

  /**
   * Data binding also asks each returned mapper about layouts this one does not know. Here that is
   * only the base adapters mapper from the library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized to 1 because exactly one dependency is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id gives 0, which skips everything below and returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Views inflated from a data binding layout carry a "layout/<name>_<n>" tag. A view with no
      // tag cannot be matched to a binding, so that fails loudly instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each helper handles a block of 50 internal layout ids
      switch((localizedLayoutId - 1) / 50) {
        // Worked example: internal id 50 gives (50 - 1) / 50 = 0, id 51 gives 50 / 50 = 1, and id
        // 671 gives 670 / 50 = 13, which picks bindLayouts651To700. The largest id, 718, gives 717
        // / 50 = 14.
        case 0:
          return bindLayouts1To50(component, view, localizedLayoutId, tag);
        case 1:
          return bindLayouts51To100(component, view, localizedLayoutId, tag);
        case 2:
          return bindLayouts101To150(component, view, localizedLayoutId, tag);
        case 3:
          return bindLayouts151To200(component, view, localizedLayoutId, tag);
        case 4:
          return bindLayouts201To250(component, view, localizedLayoutId, tag);
        case 5:
          return bindLayouts251To300(component, view, localizedLayoutId, tag);
        case 6:
          return bindLayouts301To350(component, view, localizedLayoutId, tag);
        case 7:
          return bindLayouts351To400(component, view, localizedLayoutId, tag);
        case 8:
          return bindLayouts401To450(component, view, localizedLayoutId, tag);
        case 9:
          return bindLayouts451To500(component, view, localizedLayoutId, tag);
        case 10:
          return bindLayouts501To550(component, view, localizedLayoutId, tag);
        case 11:
          return bindLayouts551To600(component, view, localizedLayoutId, tag);
        case 12:
          return bindLayouts601To650(component, view, localizedLayoutId, tag);
        case 13:
          return bindLayouts651To700(component, view, localizedLayoutId, tag);
        case 14:
          return bindLayouts701To750(component, view, localizedLayoutId, tag);
        // Only reached by an id above 750, which the table never holds.
        default:
          break;
      }
    }
    // Null here means "not a layout of this mapper", so the caller can try the dependency mappers.
    return null;
  }

  /**
   * Overload for layouts whose root yields several top-level views, which are bound as one unit.
   * Only the tag of the first view is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty or null array has no first view to read a tag from, so it is treated as "not
    // handled" rather than as an error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same 0 means unknown rule as in the single-view overload.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag throws even though most layouts would go on to return null below. The tag check
      // comes before the layout check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only these three internal ids have a multi-view binding. Any other known id falls out of
      // the switch and returns null.
      switch(localizedLayoutId) {
        case 671: {
          // The tag must equal the exact string including the "_0" suffix. Any other text is not
          // treated as unknown: it throws.
          if ("layout/v3_top_hr_lr_layout_0".equals(tag)) {
            return new TopHrLrLayoutBinding(component, views);
          }
          // A known layout with an unexpected tag is an error, not a miss. The bad tag is included
          // in the message for diagnosis.
          throw new IllegalArgumentException("The tag for v3_top_hr_lr_layout is invalid. Received: " + tag);
        }
        // Internal id 692 is view_ls_appbar in the table above.
        case 692: {
          if ("layout/view_ls_appbar_0".equals(tag)) {
            return new AppBarBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_ls_appbar is invalid. Received: " + tag);
        }
        // Internal id 715 is view_membership_top_bar. A matching tag builds a StationCardBinding.
        case 715: {
          if ("layout/view_membership_top_bar_0".equals(tag)) {
            return new StationCardBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_membership_top_bar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a "layout/<name>_<n>" tag to a layout resource id. 0 means the tag is
   * unknown to this mapper.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, so the lookup table is never touched for it.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here is the first use of InnerLayoutIdLookup. That is when its static block
    // runs and fills the map. Before the first getLayoutId call, the map costs nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing entry gives 0, never null, so callers can compare against 0 without unboxing a
    // null.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Kept abstract and static only to hold the map. It is never instantiated, and the JVM
   * initialises it once in a thread-safe way on first access.
   */
  private abstract static class InnerLayoutIdLookup {
    /**
     * Holds one entry per tag, keyed by the full tag string.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(719);

    static {
      // The two fill methods each add part of the entries. Both must have run before any lookup,
      // and the static block guarantees that ordering.
      putLayoutKeysFirst();
      putLayoutKeysSecond();
    }
  }
}
