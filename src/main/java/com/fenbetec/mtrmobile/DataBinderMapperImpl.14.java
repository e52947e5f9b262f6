package com.fenbetec.mtrmobile;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Maps a layout id and a view's tag to the binding class for that layout. The ids handled in
 * createBindingForTag run contiguously from 451 to 500, with one case per layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 451 to 500, rejecting a view whose tag does not match the layout.
  private final ViewDataBinding createBindingForTag(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Each case pairs one layout id with exactly one expected tag and one binding class. The
    // layout name in the tag need not resemble the class name: v3_cell_mtr_line_legend creates
    // PromoItemBinding. Renaming a layout or a class means updating that pairing here.
    switch(internalId) {
      // The "_0" suffix is part of every match. "layout/v3_cell_mall_shop_directory_category_0" is
      // accepted, while the bare layout name or any other suffix is rejected.
      case 451: {
        // The literal sits on the left of equals, so a null tag gives false instead of a
        // NullPointerException. A null tag therefore reaches the throw below, and its message
        // reads "Received: null".
        if ("layout/v3_cell_mall_shop_directory_category_0".equals(tag)) {
          return new app.mall.SelectableItemBindingImpl(component, view);
        }
        // Throwing here, instead of falling through to the final null, keeps a known id with a
        // wrong tag apart from an unknown id. The message names the expected layout and the tag
        // actually received.
        throw new IllegalArgumentException("The tag for v3_cell_mall_shop_directory_category is invalid. Received: " + tag);
      }
      case 452: {
        if ("layout/v3_cell_mtr_line_legend_0".equals(tag)) {
          // Binding classes come from several unrelated packages, yet every one is built from the
          // same (component, view) pair. A replacement class needs a constructor of that shape.
          return new ui.dialog.PromoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_mtr_line_legend is invalid. Received: " + tag);
      }
      case 453: {
        if ("layout/v3_cell_mtr_mall_car_park_info_0".equals(tag)) {
          return new app.mall.CarparkItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_mtr_mall_car_park_info is invalid. Received: " + tag);
      }
      case 454: {
        if ("layout/v3_cell_mtr_mall_menu_tab_0".equals(tag)) {
          return new mall.databinding.TabItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_mtr_mall_menu_tab is invalid. Received: " + tag);
      }
      case 455: {
        if ("layout/v3_cell_mtr_shop_0".equals(tag)) {
          return new app.binding.overlay.MtrShopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_mtr_shop is invalid. Received: " + tag);
      }
      case 456: {
        if ("layout/v3_cell_newsfeed_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.main.ReplyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_newsfeed is invalid. Received: " + tag);
      }
      case 457: {
        if ("layout/v3_cell_newsfeed_video_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.main.PlayerCoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_newsfeed_video is invalid. Received: " + tag);
      }
      case 458: {
        if ("layout/v3_cell_offer_list_item_0".equals(tag)) {
          return new bindings.OfferListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_offer_list_item is invalid. Received: " + tag);
      }
      case 459: {
        if ("layout/v3_cell_only_image_0".equals(tag)) {
          return new app.binding.overlay.ImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_only_image is invalid. Received: " + tag);
      }
      case 460: {
        if ("layout/v3_cell_physical_gift_collect_now_header_qrcode_0".equals(tag)) {
          return new app.binding4.PhysicalGiftCollectNowHeaderQrcodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_physical_gift_collect_now_header_qrcode is invalid. Received: " + tag);
      }
      case 461: {
        if ("layout/v3_cell_profile_inbox_list_item_0".equals(tag)) {
          return new bindings.ProfileInboxListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_profile_inbox_list_item is invalid. Received: " + tag);
      }
      case 462: {
        if ("layout/v3_cell_profile_list_header_0".equals(tag)) {
          return new bindings.ProfileListHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_profile_list_header is invalid. Received: " + tag);
      }
      case 463: {
        if ("layout/v3_cell_profile_point_list_item_0".equals(tag)) {
          return new bindings.ProfilePointListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_profile_point_list_item is invalid. Received: " + tag);
      }
      case 464: {
        if ("layout/v3_cell_promotion_0".equals(tag)) {
          return new promotion.PromotionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_promotion is invalid. Received: " + tag);
      }
      case 465: {
        if ("layout/v3_cell_promotion_horizontal_0".equals(tag)) {
          return new app.binding.overlay.CoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_promotion_horizontal is invalid. Received: " + tag);
      }
      case 466: {
        if ("layout/v3_cell_promotion_vertical_0".equals(tag)) {
          return new app.binding.overlay.PromotionVerticalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_promotion_vertical is invalid. Received: " + tag);
      }
      case 467: {
        if ("layout/v3_cell_recommend_station_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.main.tab.home.IconItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_recommend_station is invalid. Received: " + tag);
      }
      case 468: {
        if ("layout/v3_cell_reward_group_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.redemption.adapter.RewardGroupCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_reward_group is invalid. Received: " + tag);
      }
      case 469: {
        if ("layout/v3_cell_search_station_list_header_0".equals(tag)) {
          return new app.binding.overlay.SearchStationListHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_search_station_list_header is invalid. Received: " + tag);
      }
      case 470: {
        if ("layout/v3_cell_select_mtr_mall_0".equals(tag)) {
          return new app.mall.MallItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_select_mtr_mall is invalid. Received: " + tag);
      }
      case 471: {
        if ("layout/v3_cell_select_mtr_mall_category_0".equals(tag)) {
          return new app.mall.TextItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_select_mtr_mall_category is invalid. Received: " + tag);
      }
      case 472: {
        if ("layout/v3_cell_station_newsfeed_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.main.StationNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_station_newsfeed is invalid. Received: " + tag);
      }
      case 473: {
        if ("layout/v3_cell_ticket_alert_banner_0".equals(tag)) {
          return new bindings.TicketAlertBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_ticket_alert_banner is invalid. Received: " + tag);
      }
      case 474: {
        if ("layout/v3_cell_ticket_alert_top_banner_0".equals(tag)) {
          return new bindings.TicketAlertTopBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_ticket_alert_top_banner is invalid. Received: " + tag);
      }
      case 475: {
        if ("layout/v3_cell_ticket_history_list_item_0".equals(tag)) {
          return new bindings.TicketHistoryListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_ticket_history_list_item is invalid. Received: " + tag);
      }
      case 476: {
        // The match is exact, character for character. This literal must equal the view's tag as
        // written, or case 476 always throws.
        if ("layout/v3_cell_ticket_purchase_jpath_walk_interchaneg_banner_0".equals(tag)) {
          return new bindings.TicketPurchaseJpathWalkInterchangeBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_ticket_purchase_jpath_walk_interchaneg_banner is invalid. Received: " + tag);
      }
      case 477: {
        if ("layout/v3_city_saver_detail_left_0".equals(tag)) {
          return new bindings.ZalveLorDetailLeftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_city_saver_detail_left is invalid. Received: " + tag);
      }
      case 478: {
        if ("layout/v3_city_saver_detail_right_0".equals(tag)) {
          return new bindings.ZalveLorDetailRightBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_city_saver_detail_right is invalid. Received: " + tag);
      }
      case 479: {
        if ("layout/v3_component_filter_nearby_0".equals(tag)) {
          return new app.binding.station.LocationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_component_filter_nearby is invalid. Received: " + tag);
      }
      case 480: {
        if ("layout/v3_component_filter_search_input_0".equals(tag)) {
          return new app.binding.station.SearchInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_component_filter_search_input is invalid. Received: " + tag);
      }
      case 481: {
        if ("layout/v3_component_filter_search_result_0".equals(tag)) {
          return new app.binding.station.SearchResultsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_component_filter_search_result is invalid. Received: " + tag);
      }
      case 482: {
        if ("layout/v3_component_filter_sort_widget_0".equals(tag)) {
          return new app.binding.station.VisibilityIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_component_filter_sort_widget is invalid. Received: " + tag);
      }
      case 483: {
        if ("layout/v3_dialog_common_0".equals(tag)) {
          return new ui.dialog.CommonDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_dialog_common is invalid. Received: " + tag);
      }
      case 484: {
        if ("layout/v3_dialog_hr_route_barrier_list_0".equals(tag)) {
          return new bindings.CyraNiaBarrierListDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_dialog_hr_route_barrier_list is invalid. Received: " + tag);
      }
      case 485: {
        if ("layout/v3_dialog_hr_station_filter_0".equals(tag)) {
          return new ui.dialog.HrStationFilterDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_dialog_hr_station_filter is invalid. Received: " + tag);
      }
      case 486: {
        if ("layout/v3_dialog_instant_win_animation_0".equals(tag)) {
          return new animation.AnimationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_dialog_instant_win_animation is invalid. Received: " + tag);
      }
      case 487: {
        if ("layout/v3_dialog_mall_select_0".equals(tag)) {
          return new ui.dialog.MallSelectDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_dialog_mall_select is invalid. Received: " + tag);
      }
      case 488: {
        if ("layout/v3_dialog_mall_shop_directory_filter_0".equals(tag)) {
          return new shopdirectory.MallShopDirectoryFilterDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_dialog_mall_shop_directory_filter is invalid. Received: " + tag);
      }
      case 489: {
        if ("layout/v3_dialog_mtr_loading_0".equals(tag)) {
          return new ui.dialog.MtrLoadingDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_dialog_mtr_loading is invalid. Received: " + tag);
      }
      case 490: {
        if ("layout/v3_dialog_setting_frequently_mall_0".equals(tag)) {
          return new app.ui.filter.CardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_dialog_setting_frequently_mall is invalid. Received: " + tag);
      }
      case 491: {
        if ("layout/v3_dialog_subcategory_filter_0".equals(tag)) {
          return new app.binding.overlay.SubcategoryFilterDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_dialog_subcategory_filter is invalid. Received: " + tag);
      }
      case 492: {
        if ("layout/v3_earn_point_member_qr_code_dialog_0".equals(tag)) {
          return new app.earnpoint.databinding.EarnPointMemberQrCodeDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_earn_point_member_qr_code_dialog is invalid. Received: " + tag);
      }
      case 493: {
        if ("layout/v3_earn_point_onboard_function_tag_0".equals(tag)) {
          return new bindings.EarnPointOnboardFunctionTagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_earn_point_onboard_function_tag is invalid. Received: " + tag);
      }
      case 494: {
        if ("layout/v3_exit_fragment_0".equals(tag)) {
          return new bindings.ExitFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_exit_fragment is invalid. Received: " + tag);
      }
      case 495: {
        if ("layout/v3_exit_landmark_fragment_0".equals(tag)) {
          return new bindings.ExitLandmarkFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_exit_landmark_fragment is invalid. Received: " + tag);
      }
      case 496: {
        if ("layout/v3_facilities_detail_page_0".equals(tag)) {
          return new app.databinding4.FacilityDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_facilities_detail_page is invalid. Received: " + tag);
      }
      case 497: {
        if ("layout/v3_facilities_station_list_0".equals(tag)) {
          return new app.databinding4.StationListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_facilities_station_list is invalid. Received: " + tag);
      }
      case 498: {
        if ("layout/v3_fare_tabbar_0".equals(tag)) {
          return new bindings.FareTabbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fare_tabbar is invalid. Received: " + tag);
      }
      case 499: {
        if ("layout/v3_fids_facility_banner_0".equals(tag)) {
          return new bindings.FidsFacilityBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fids_facility_banner is invalid. Received: " + tag);
      }
      case 500: {
        if ("layout/v3_first_last_train_lr_page_0".equals(tag)) {
          return new bindings.FirstLastTrainLrPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_first_last_train_lr_page is invalid. Received: " + tag);
      }
    }
    // An id outside 451 to 500 falls through to here and yields null rather than an exception.
    // Only a known id whose view carries the wrong tag throws, so a null result always means the
    // id itself was not matched.
    return null;
  }
}
