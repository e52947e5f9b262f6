package com.fenbetec.mtrmobile;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.mall.CellLsBookmarkMallPromotionListItemBinding;
import app.binding.mall.MallPromotionItemBinding;
import app.binding8.ArriveStationBinding;
import app.binding8.CarparkPromotionItemBinding2;
import app.binding8.CellAelFareBinding;
import app.binding8.CellLsZalveLorHistoryListItemBinding;
import app.binding8.CellLsOfferListItemV2Binding;
import lsbinding.CellLsPaymentMethodBinding;
import lsbinding.CellLsProfileInboxListItemBinding;
import lsbinding.CellLsProfilePointListItemBinding;
import lsbinding.CellLsMileTixSubListItemBinding;
import lsbinding.CellLsShopShoppingListLoadMoreBinding;
import app.binding8.ExpandLineBinding;
import app.binding8.LoadMoreBinding;
import app.binding8.RewardItemBinding;
import app.binding8.ShopInfoItemBinding;
import app.binding8.SingleTextBinding2;
import app.binding8.SingleTextBinding5;
import app.binding7.AttractionCellBindingImpl;
import app.binding7.CellExpandableListHeaderBinding;
import app.binding7.CellFastExitExitBinding;
import app.binding7.CellFooterAdBindingImpl;
import app.binding7.CellGooglePlacePredictionBinding;
import app.binding7.CellHomeStationBinding;
import app.binding7.CellHrStationBinding;
import app.binding7.CellListHeaderBinding;
import app.binding7.CellListHeaderWithIconBinding;
import app.binding7.CellListSimpleBinding;
import app.binding7.CellLrStationBinding;
import app.binding7.CoordinateCellBindingImpl;
import app.config2.NetworkRequestCellBinding;
import app.databinding.landmark.LandmarkDetailExitBindingImpl;
import app.home.HomeFooterBinding;
import app.home.HomeHeaderBinding;
import app.home.MainMenuAppsRowBinding;
import app.shop.binding.CellLsBookmarkShopPromotionListItemBinding;
import app.shop.binding.ShopOfferPromoBinding;
import app.ui.binding2.LabelFrameBinding;
import app.ui.binding2.MileTixCellBindingImpl;
import app.ui.binding2.StationCellBindingImpl;
import app.ui.databinding.CellHotOfferListItemBinding;
import app.ui.databinding.CellLsBookmarkPointEarningOfferListItemBinding;
import app.ui.databinding.CellLsEarnPointAboutLatestPromotionBinding;
import app.ui.databinding.CellLsHomeExternalAppIndicatorBinding;
import app.ui.databinding.CellLsHomeSeparatorBinding;
import app.ui.databinding.PointEarningOfferDetailBinding;
import app.ui.databinding.PointEarningOfferImageBinding;
import newsfeed.AlsoLikeCellBindingImpl;
import mapinfo.databinding.CellExpandableListHeader1Binding;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSPhysicalGiftCollectNowHeaderBindingImpl;

/**
 * Maps a layout id and the tag on an inflated root view to the ViewDataBinding subclass for that
 * layout. Each id is paired with exactly one tag string and one binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the bindings for layout ids 101 to 150
  private final ViewDataBinding createBinding2(DataBindingComponent component, View view, int layoutId, Object tag) {
    // Every case follows the same rule. A known id with the matching tag builds its binding. A
    // known id with any other tag throws. The method only returns null when the id is outside 101
    // to 150.
    switch(layoutId) {
      case 101: {
        // The tag must equal the whole string exactly, including the "layout/" prefix and the "_0"
        // suffix. Calling equals on the literal means a null tag simply fails the match instead of
        // throwing NullPointerException.
        if ("layout/cell_ael_fare_0".equals(tag)) {
          return new CellAelFareBinding(component, view);
        }
        // A view whose id is in range but whose tag does not match is rejected rather than bound
        // with the wrong class. A null tag reaches this line too, and the message then ends in
        // "Received: null".
        throw new IllegalArgumentException("The tag for cell_ael_fare is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/cell_attraction_0".equals(tag)) {
          return new AttractionCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_attraction is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/cell_coordinate_0".equals(tag)) {
          return new CoordinateCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_coordinate is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/cell_expandable_list_header_0".equals(tag)) {
          return new CellExpandableListHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_expandable_list_header is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/cell_expandable_list_header1_0".equals(tag)) {
          return new CellExpandableListHeader1Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_expandable_list_header1 is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/cell_fast_exit_exit_0".equals(tag)) {
          return new CellFastExitExitBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_fast_exit_exit is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/cell_footer_ad_0".equals(tag)) {
          return new CellFooterAdBindingImpl(component, view);
        }
        // Cases 104 and 105 have tags that differ only by the "1" before "_0". Because the match
        // is exact, each gets its own binding class from a different package.
        throw new IllegalArgumentException("The tag for cell_footer_ad is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/cell_google_place_prediction_0".equals(tag)) {
          return new CellGooglePlacePredictionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_google_place_prediction is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/cell_home_station_0".equals(tag)) {
          return new CellHomeStationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_home_station is invalid. Received: " + tag);
      }
      // cell_ls_all_stations is bound by LabelFrameBinding. Renaming either the layout or the
      // class means updating this case, because nothing else ties the two names together.
      case 110: {
        if ("layout/cell_hot_offer_list_item_0".equals(tag)) {
          return new CellHotOfferListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_hot_offer_list_item is invalid. Received: " + tag);
      }
      case 111: {
        // Cases 125 and 126 bind the home footer and header with HomeFooterBinding and
        // HomeHeaderBinding. Neither class name contains the "cell_ls_" part of its layout name.
        if ("layout/cell_hr_all_station_tip_0".equals(tag)) {
          return new SingleTextBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_hr_all_station_tip is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/cell_hr_station_0".equals(tag)) {
          return new CellHrStationBinding(component, view);
        }
        // Cases 134 and 135 are separate layouts with separate classes. A view tagged for the v2
        // item arriving with id 134 throws instead of falling back to RewardItemBinding.
        throw new IllegalArgumentException("The tag for cell_hr_station is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/cell_landmark_detail_with_exit_0".equals(tag)) {
          // cell_ls_point_earning_offer_list_item is bound by PointEarningOfferDetailBinding,
          // whose name does not follow the layout name.
          return new LandmarkDetailExitBindingImpl(component, view);
        }
        // cell_ls_profile_point_list_header is bound by SingleTextBinding2, while the list item
        // under 141 keeps a class named after its layout.
        throw new IllegalArgumentException("The tag for cell_landmark_detail_with_exit is invalid. Received: " + tag);
      }
      // cell_ls_promotion_list_item is bound by PointEarningOfferImageBinding. The layout name and
      // class name differ here too, so this case is the only record of the pairing.
      case 114: {
        if ("layout/cell_list_header_0".equals(tag)) {
          return new CellListHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_list_header is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/cell_list_header_with_icon_0".equals(tag)) {
          return new CellListHeaderWithIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_list_header_with_icon is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/cell_list_simple_0".equals(tag)) {
          return new CellListSimpleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_list_simple is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/cell_lr_station_0".equals(tag)) {
          return new CellLrStationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_lr_station is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/cell_ls_all_stations_0".equals(tag)) {
          return new LabelFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_all_stations is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/cell_ls_bookmark_mall_promotion_list_item_0".equals(tag)) {
          return new CellLsBookmarkMallPromotionListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_bookmark_mall_promotion_list_item is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/cell_ls_bookmark_point_earning_offer_list_item_0".equals(tag)) {
          return new CellLsBookmarkPointEarningOfferListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_bookmark_point_earning_offer_list_item is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/cell_ls_bookmark_shop_promotion_list_item_0".equals(tag)) {
          return new CellLsBookmarkShopPromotionListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_bookmark_shop_promotion_list_item is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/cell_ls_city_saver_history_list_item_0".equals(tag)) {
          return new CellLsZalveLorHistoryListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_city_saver_history_list_item is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/cell_ls_earn_point_about_latest_promotion_0".equals(tag)) {
          return new CellLsEarnPointAboutLatestPromotionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_earn_point_about_latest_promotion is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/cell_ls_home_external_app_indicator_0".equals(tag)) {
          return new CellLsHomeExternalAppIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_home_external_app_indicator is invalid. Received: " + tag);
      }
      case 125: {
        if ("layout/cell_ls_home_footer_0".equals(tag)) {
          return new HomeFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_home_footer is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/cell_ls_home_header_0".equals(tag)) {
          return new HomeHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_home_header is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/cell_ls_home_news_load_more_0".equals(tag)) {
          return new LoadMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_home_news_load_more is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/cell_ls_home_separator_0".equals(tag)) {
          return new CellLsHomeSeparatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_home_separator is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/cell_ls_main_menu_apps_row_0".equals(tag)) {
          return new MainMenuAppsRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_main_menu_apps_row is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/cell_ls_mall_carpark_promotion_list_item_0".equals(tag)) {
          return new CarparkPromotionItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_mall_carpark_promotion_list_item is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/cell_ls_mall_promotion_list_item_0".equals(tag)) {
          return new MallPromotionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_mall_promotion_list_item is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/cell_ls_news_feed_also_like_0".equals(tag)) {
          return new AlsoLikeCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_news_feed_also_like is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/cell_ls_next_train_hr_list_header1_0".equals(tag)) {
          return new ArriveStationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_next_train_hr_list_header1 is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/cell_ls_offer_list_item_0".equals(tag)) {
          return new RewardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_offer_list_item is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/cell_ls_offer_list_item_v2_0".equals(tag)) {
          return new CellLsOfferListItemV2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_offer_list_item_v2 is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/cell_ls_payment_method_0".equals(tag)) {
          return new CellLsPaymentMethodBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_payment_method is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/cell_ls_physical_gift_collect_now_header_qrcode_0".equals(tag)) {
          return new LSPhysicalGiftCollectNowHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_physical_gift_collect_now_header_qrcode is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/cell_ls_point_earning_offer_list_item_0".equals(tag)) {
          return new PointEarningOfferDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_point_earning_offer_list_item is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/cell_ls_profile_inbox_list_item_0".equals(tag)) {
          return new CellLsProfileInboxListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_profile_inbox_list_item is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/cell_ls_profile_point_list_header_0".equals(tag)) {
          return new SingleTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_profile_point_list_header is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/cell_ls_profile_point_list_item_0".equals(tag)) {
          return new CellLsProfilePointListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_profile_point_list_item is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/cell_ls_promotion_list_item_0".equals(tag)) {
          return new PointEarningOfferImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_promotion_list_item is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/cell_ls_quick_patch_network_request_0".equals(tag)) {
          return new NetworkRequestCellBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_quick_patch_network_request is invalid. Received: " + tag);
      }
      case 144: {
        if ("layout/cell_ls_rail_line_0".equals(tag)) {
          return new MileTixCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_rail_line is invalid. Received: " + tag);
      }
      case 145: {
        if ("layout/cell_ls_rail_line_list_item_0".equals(tag)) {
          return new ExpandLineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_rail_line_list_item is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/cell_ls_rail_line_sub_list_item_0".equals(tag)) {
          return new CellLsMileTixSubListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_rail_line_sub_list_item is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/cell_ls_shop_promotion_list_item_0".equals(tag)) {
          return new ShopOfferPromoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_shop_promotion_list_item is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/cell_ls_shop_shopping_list_item_0".equals(tag)) {
          return new ShopInfoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_shop_shopping_list_item is invalid. Received: " + tag);
      }
      case 149: {
        if ("layout/cell_ls_shop_shopping_list_load_more_0".equals(tag)) {
          return new CellLsShopShoppingListLoadMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_shop_shopping_list_load_more is invalid. Received: " + tag);
      }
      case 150: {
        if ("layout/cell_ls_station_0".equals(tag)) {
          return new StationCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_station is invalid. Received: " + tag);
      }
    }
    // Null, not an exception, tells the caller that the id belongs to none of the cases above.
    // This is different from a known id with a bad tag, which throws.
    return null;
  }

}
