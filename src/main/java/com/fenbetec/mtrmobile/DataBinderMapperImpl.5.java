package com.fenbetec.mtrmobile;


import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import actionbar.ActionBarBinding2;
import alltools.AlltoolsTitleBinding;
import app.binding8.BusListBinding;
import app.binding8.FareSelectionBinding;
import app.binding8.FooterSubtotalBinding;
import app.binding8.JourneyTabsBinding;
import app.binding8.LrBottomTabbarBinding;
import app.binding8.LslrTicketPurchaseFragmentBinding;
import app.binding8.LslrTicketPurchaseSummaryBinding;
import app.binding8.MapLocationBinding;
import app.binding8.MenuBannerBinding;
import app.binding8.MobilityTypeItemBinding2;
import app.binding8.NextBusMsgBottomDialogBinding;
import app.binding8.NextBusMsgBottomWebDialogBinding;
import app.binding8.NextBusMtrBusDialogBinding;
import app.binding8.NextBusRemarkBinding;
import app.binding8.P2pjpViewRouteHrLorveLiaMenuBinding;
import app.binding8.PointFunctionDialogBinding;
import app.binding8.RedemptionLocationBinding;
import app.binding8.RewardsStampHistoryListItemBinding;
import app.binding8.RewardsStampViewBinding2;
import app.binding8.SearchTabsBinding2;
import app.binding8.SearchTitleBarBinding;
import app.binding8.ShadowCardBinding6;
import app.binding8.ShopItemBinding;
import app.binding8.SjqrTicketPurchaseFragmentMainBinding;
import app.binding8.SjqrTicketPurchaseFragmentSlideBinding;
import app.binding8.StampCardDetailBinding2;
import app.binding8.SubcategoryCheckboxBinding;
import app.binding8.TicketDetailBinding;
import app.binding8.TicketItemBinding;
import app.binding8.TicketPurchaseItemBinding;
import app.binding8.TitleDescItemBinding;
import app.binding.carpark.CarParkFareInfoBinding;
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.NearbyStationInfoCardBinding;
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.NewsfeedPageBinding;
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.SuggestRouteBinding;
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.UserExperienceInfoBinding;
import app.binding.link.OctBottomDialogFragmentBinding;
import app.binding2.NextBusMoreBindingImpl;
import app.binding.overlay.FilterButtonBindingImpl;
import app.binding.overlay.OverlayWidgetBinding2;
import app.binding.overlay.StationInfoPromotionsBinding;
import app.binding.overlay.TncCollapsibleSectionBinding2;
import app.binding.p2pjp.RouteSuggestionCellBindingImpl;
import app.binding.rewards.RewardsWalletViewBinding;
import app.binding.station.DashLineBindingImpl;
import app.binding.station.RoundDashLineBindingImpl;
import app.binding.station.ShadowButtonBinding;
import app.binding.welcome.TutorialItemBinding;

/**
 * Maps the layout ids 601 through 650 to their binding classes. Each id must stay paired with both
 * its tag string and its binding class, because all three are matched by hand in the switch below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Builds the binding for a layout id, after checking the view's tag; unknown ids give null.
  private final ViewDataBinding createBindingForLayout(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Each case checks the layout id first and then the view's tag. A view whose id matches but
    // whose tag does not throws instead of quietly getting a binding built for another layout.
    switch(layoutId) {
        /* v3_item_mobility_type_0 */
        case  601: {
          // The equals call is made on the literal, so a null tag gives false and reaches the
          // exception below instead of throwing a NullPointerException here. The trailing "_0" in
          // every expected tag is part of the string that must match, not a separator.
          if ("layout/v3_item_mobility_type_0".equals(tag)) {
            // Binding class names here do not follow the layout names. Renaming a layout or a
            // class means updating this case by hand, since nothing ties the two together.
            return new MobilityTypeItemBinding2(component, view);
          }
          // The message names the layout without its "_0" suffix, while the check above needs the
          // suffix. Searching for the message text alone will not find the exact tag that was
          // expected.
          throw new IllegalArgumentException("The tag for v3_item_mobility_type is invalid. Received: " + tag);
        }
        /* v3_item_point_conversion_recycler_view_0 */
        case  602: {
          if ("layout/v3_item_point_conversion_recycler_view_0".equals(tag)) {
            // The point conversion recycler view layout builds a TitleDescItemBinding. The class
            // name gives no hint of which layout it serves, so this line is the only record of the
            // pairing.
            return new TitleDescItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_point_conversion_recycler_view is invalid. Received: " + tag);
        }
        /* v3_item_point_function_dialog_0 */
        case  603: {
          if ("layout/v3_item_point_function_dialog_0".equals(tag)) {
            return new PointFunctionDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_point_function_dialog is invalid. Received: " + tag);
        }
        /* v3_item_rewards_stamp_detail_list_view_0 */
        case  604: {
          if ("layout/v3_item_rewards_stamp_detail_list_view_0".equals(tag)) {
            // The stamp detail list view builds StampCardDetailBinding2, not a class named after
            // the layout. Keep the numbered suffix as written, since it selects a different class
            // from any unnumbered one.
            return new StampCardDetailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_rewards_stamp_detail_list_view is invalid. Received: " + tag);
        }
        /* v3_item_rewards_stamp_history_list_item_0 */
        case  605: {
          if ("layout/v3_item_rewards_stamp_history_list_item_0".equals(tag)) {
            return new RewardsStampHistoryListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_rewards_stamp_history_list_item is invalid. Received: " + tag);
        }
        /* v3_item_rewards_stamp_reward_list_item_0 */
        case  606: {
          if ("layout/v3_item_rewards_stamp_reward_list_item_0".equals(tag)) {
            // The stamp reward list item layout builds RedemptionLocationBinding. Any change to
            // that class's constructor must still accept a component and a view, as every case
            // here calls it that way.
            return new RedemptionLocationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_rewards_stamp_reward_list_item is invalid. Received: " + tag);
        }
        /* v3_item_rewards_stamp_view_0 */
        case  607: {
          if ("layout/v3_item_rewards_stamp_view_0".equals(tag)) {
            return new RewardsStampViewBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_rewards_stamp_view is invalid. Received: " + tag);
        }
        /* v3_item_rewards_wallet_view_0 */
        case  608: {
          if ("layout/v3_item_rewards_wallet_view_0".equals(tag)) {
            return new RewardsWalletViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_rewards_wallet_view is invalid. Received: " + tag);
        }
        /* v3_item_sjqr_ticket_purchase_fragment_bottom_0 */
        case  609: {
          if ("layout/v3_item_sjqr_ticket_purchase_fragment_bottom_0".equals(tag)) {
            // The bottom part of the single journey QR purchase fragment builds
            // FooterSubtotalBinding. Ids 609 to 614 all belong to that purchase screen, but each
            // maps to a differently named class.
            return new FooterSubtotalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_sjqr_ticket_purchase_fragment_bottom is invalid. Received: " + tag);
        }
        /* v3_item_sjqr_ticket_purchase_fragment_main_0 */
        case  610: {
          if ("layout/v3_item_sjqr_ticket_purchase_fragment_main_0".equals(tag)) {
            return new SjqrTicketPurchaseFragmentMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_sjqr_ticket_purchase_fragment_main is invalid. Received: " + tag);
        }
        /* v3_item_sjqr_ticket_purchase_fragment_mask_pop_0 */
        case  611: {
          if ("layout/v3_item_sjqr_ticket_purchase_fragment_mask_pop_0".equals(tag)) {
            // The mask pop layout builds ShadowCardBinding6. The numbered suffix tells it apart
            // from any other shadow card binding, so keep it exactly as written.
            return new ShadowCardBinding6(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_sjqr_ticket_purchase_fragment_mask_pop is invalid. Received: " + tag);
        }
        /* v3_item_sjqr_ticket_purchase_fragment_slide_0 */
        case  612: {
          if ("layout/v3_item_sjqr_ticket_purchase_fragment_slide_0".equals(tag)) {
            return new SjqrTicketPurchaseFragmentSlideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_sjqr_ticket_purchase_fragment_slide is invalid. Received: " + tag);
        }
        /* v3_item_sjqr_ticket_purchase_journey_path_0 */
        case  613: {
          if ("layout/v3_item_sjqr_ticket_purchase_journey_path_0".equals(tag)) {
            return new JourneyTabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_sjqr_ticket_purchase_journey_path is invalid. Received: " + tag);
        }
        /* v3_item_sjqr_ticket_purchase_route_0 */
        case  614: {
          if ("layout/v3_item_sjqr_ticket_purchase_route_0".equals(tag)) {
            return new FareSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_sjqr_ticket_purchase_route is invalid. Received: " + tag);
        }
        /* v3_item_station_line_0 */
        case  615: {
          if ("layout/v3_item_station_line_0".equals(tag)) {
            // Ids 615 and 616 both draw station lines but build different classes. Swapping their
            // tags would throw, because each case accepts only its own tag.
            return new DashLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_station_line is invalid. Received: " + tag);
        }
        /* v3_item_station_vertical_line_0 */
        case  616: {
          if ("layout/v3_item_station_vertical_line_0".equals(tag)) {
            return new RoundDashLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_station_vertical_line is invalid. Received: " + tag);
        }
        /* v3_item_subcategory_checkbox_0 */
        case  617: {
          if ("layout/v3_item_subcategory_checkbox_0".equals(tag)) {
            return new SubcategoryCheckboxBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_subcategory_checkbox is invalid. Received: " + tag);
        }
        /* v3_item_ticket_purchase_0 */
        case  618: {
          if ("layout/v3_item_ticket_purchase_0".equals(tag)) {
            return new TicketPurchaseItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_ticket_purchase is invalid. Received: " + tag);
        }
        /* v3_item_ticket_transaction_detail_2_0 */
        case  619: {
          if ("layout/v3_item_ticket_transaction_detail_2_0".equals(tag)) {
            return new TicketDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_ticket_transaction_detail_2 is invalid. Received: " + tag);
        }
        /* v3_item_ticket_transaction_header_0 */
        case  620: {
          if ("layout/v3_item_ticket_transaction_header_0".equals(tag)) {
            return new TicketItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_ticket_transaction_header is invalid. Received: " + tag);
        }
        /* v3_item_welcome_tutorial_0 */
        case  621: {
          if ("layout/v3_item_welcome_tutorial_0".equals(tag)) {
            return new TutorialItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_welcome_tutorial is invalid. Received: " + tag);
        }
        /* v3_layout_action_bar_0 */
        case  622: {
          if ("layout/v3_layout_action_bar_0".equals(tag)) {
            return new ActionBarBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_layout_action_bar is invalid. Received: " + tag);
        }
        /* v3_layout_alltools_title_0 */
        case  623: {
          if ("layout/v3_layout_alltools_title_0".equals(tag)) {
            return new AlltoolsTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_layout_alltools_title is invalid. Received: " + tag);
        }
        /* v3_layout_bookmarks_title_0 */
        case  624: {
          if ("layout/v3_layout_bookmarks_title_0".equals(tag)) {
            return new SearchTitleBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_layout_bookmarks_title is invalid. Received: " + tag);
        }
        /* v3_layout_bottom_button_0 */
        case  625: {
          if ("layout/v3_layout_bottom_button_0".equals(tag)) {
            return new ShadowButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_layout_bottom_button is invalid. Received: " + tag);
        }
        /* v3_layout_filter_button_0 */
        case  626: {
          if ("layout/v3_layout_filter_button_0".equals(tag)) {
            return new FilterButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_layout_filter_button is invalid. Received: " + tag);
        }
        /* v3_layout_homepage_mobility_card_nearby_station_info_0 */
        case  627: {
          if ("layout/v3_layout_homepage_mobility_card_nearby_station_info_0".equals(tag)) {
            // Classes for ids 627 to 629 and 632 live in a separate package from the rest. Moving
            // them means changing the imports as well as these cases.
            return new NearbyStationInfoCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_layout_homepage_mobility_card_nearby_station_info is invalid. Received: " + tag);
        }
        /* v3_layout_homepage_mobility_card_suggest_route_0 */
        case  628: {
          if ("layout/v3_layout_homepage_mobility_card_suggest_route_0".equals(tag)) {
            return new SuggestRouteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_layout_homepage_mobility_card_suggest_route is invalid. Received: " + tag);
        }
        /* v3_layout_homepage_user_experience_info_0 */
        case  629: {
          if ("layout/v3_layout_homepage_user_experience_info_0".equals(tag)) {
            return new UserExperienceInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_layout_homepage_user_experience_info is invalid. Received: " + tag);
        }
        /* v3_layout_mtr_mall_car_park_info_fare_0 */
        case  630: {
          if ("layout/v3_layout_mtr_mall_car_park_info_fare_0".equals(tag)) {
            return new CarParkFareInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_layout_mtr_mall_car_park_info_fare is invalid. Received: " + tag);
        }
        /* v3_layout_mtr_mall_menu_banner_0 */
        case  631: {
          if ("layout/v3_layout_mtr_mall_menu_banner_0".equals(tag)) {
            return new MenuBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_layout_mtr_mall_menu_banner is invalid. Received: " + tag);
        }
        /* v3_layout_newsfeed_page_0 */
        case  632: {
          if ("layout/v3_layout_newsfeed_page_0".equals(tag)) {
            return new NewsfeedPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_layout_newsfeed_page is invalid. Received: " + tag);
        }
        /* v3_layout_overlay_widget_0 */
        case  633: {
          if ("layout/v3_layout_overlay_widget_0".equals(tag)) {
            return new OverlayWidgetBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_layout_overlay_widget is invalid. Received: " + tag);
        }
        /* v3_layout_shop_menu_title_0 */
        case  634: {
          if ("layout/v3_layout_shop_menu_title_0".equals(tag)) {
            return new ShopItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_layout_shop_menu_title is invalid. Received: " + tag);
        }
        /* v3_layout_station_info_promotions_0 */
        case  635: {
          if ("layout/v3_layout_station_info_promotions_0".equals(tag)) {
            return new StationInfoPromotionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_layout_station_info_promotions is invalid. Received: " + tag);
        }
        /* v3_layout_tnc_collapsible_section_0 */
        case  636: {
          if ("layout/v3_layout_tnc_collapsible_section_0".equals(tag)) {
            return new TncCollapsibleSectionBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_layout_tnc_collapsible_section is invalid. Received: " + tag);
        }
        /* v3_link_oct_bottom_dialog_fragment_0 */
        case  637: {
          if ("layout/v3_link_oct_bottom_dialog_fragment_0".equals(tag)) {
            return new OctBottomDialogFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_link_oct_bottom_dialog_fragment is invalid. Received: " + tag);
        }
        /* v3_lr_bottom_tabbar_0 */
        case  638: {
          if ("layout/v3_lr_bottom_tabbar_0".equals(tag)) {
            return new LrBottomTabbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_lr_bottom_tabbar is invalid. Received: " + tag);
        }
        /* v3_lr_from_to_map_0 */
        case  639: {
          if ("layout/v3_lr_from_to_map_0".equals(tag)) {
            return new MapLocationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_lr_from_to_map is invalid. Received: " + tag);
        }
        /* v3_lslrticket_purchase_fragment_0 */
        case  640: {
          if ("layout/v3_lslrticket_purchase_fragment_0".equals(tag)) {
            return new LslrTicketPurchaseFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_lslrticket_purchase_fragment is invalid. Received: " + tag);
        }
        /* v3_lslrticket_purchase_search_fragment_0 */
        case  641: {
          if ("layout/v3_lslrticket_purchase_search_fragment_0".equals(tag)) {
            return new SearchTabsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_lslrticket_purchase_search_fragment is invalid. Received: " + tag);
        }
        /* v3_lslrticket_purchase_summary_0 */
        case  642: {
          if ("layout/v3_lslrticket_purchase_summary_0".equals(tag)) {
            return new LslrTicketPurchaseSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_lslrticket_purchase_summary is invalid. Received: " + tag);
        }
        /* v3_next_bus_bus_dialog_0 */
        case  643: {
          if ("layout/v3_next_bus_bus_dialog_0".equals(tag)) {
            return new BusListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_next_bus_bus_dialog is invalid. Received: " + tag);
        }
        /* v3_next_bus_more_0 */
        case  644: {
          if ("layout/v3_next_bus_more_0".equals(tag)) {
            // This case and a few others build an Impl class directly, while most build a plain
            // binding class. Use exactly the class written here, since the two forms are different
            // types.
            return new NextBusMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_next_bus_more is invalid. Received: " + tag);
        }
        /* v3_next_bus_msg_bottom_dialog_0 */
        case  645: {
          if ("layout/v3_next_bus_msg_bottom_dialog_0".equals(tag)) {
            return new NextBusMsgBottomDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_next_bus_msg_bottom_dialog is invalid. Received: " + tag);
        }
        /* v3_next_bus_msg_bottom_web_dialog_0 */
        case  646: {
          if ("layout/v3_next_bus_msg_bottom_web_dialog_0".equals(tag)) {
            return new NextBusMsgBottomWebDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_next_bus_msg_bottom_web_dialog is invalid. Received: " + tag);
        }
        /* v3_next_bus_mtr_bus_dialog_0 */
        case  647: {
          if ("layout/v3_next_bus_mtr_bus_dialog_0".equals(tag)) {
            return new NextBusMtrBusDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_next_bus_mtr_bus_dialog is invalid. Received: " + tag);
        }
        /* v3_next_bus_remark_0 */
        case  648: {
          if ("layout/v3_next_bus_remark_0".equals(tag)) {
            return new NextBusRemarkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_next_bus_remark is invalid. Received: " + tag);
        }
        /* v3_p2pjp_cell_route_suggest_route_stop_0 */
        case  649: {
          if ("layout/v3_p2pjp_cell_route_suggest_route_stop_0".equals(tag)) {
            // The route suggestion cell uses its Impl class like id 644. The constructor must take
            // a component and a view, matching every other case.
            return new RouteSuggestionCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_p2pjp_cell_route_suggest_route_stop is invalid. Received: " + tag);
        }
        /* v3_p2pjp_view_route_hr_barrier_free_menu_0 */
        case  650: {
          if ("layout/v3_p2pjp_view_route_hr_barrier_free_menu_0".equals(tag)) {
            return new P2pjpViewRouteHrLorveLiaMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_p2pjp_view_route_hr_barrier_free_menu is invalid. Received: " + tag);
        }
    }
    // Reached only when the id matches no case from 601 to 650. A known id with a bad tag never
    // gets here, because its case has already thrown.
    return null;
  }

}
