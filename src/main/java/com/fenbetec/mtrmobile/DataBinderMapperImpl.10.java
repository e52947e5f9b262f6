package com.fenbetec.mtrmobile;
import android.view.View;
import app.binding8.BottomBarBinding;
import app.binding8.ContainerBinding2;
import app.binding8.DialogBinding;
import app.binding8.DialogButtonsBinding;
import app.binding8.EarnPointsBinding;
import app.binding8.EarnPointsBinding2;
import app.binding8.FareSearchBinding;
import app.binding8.HeaderBinding;
import app.binding8.ItemTicketDetailRouteRjBinding;
import app.binding8.LayoutTextDrawableDown3Binding;
import app.binding8.LayoutTextDrawableDown4Binding;
import app.binding8.LrTicketPurchaseAlertMsgBinding;
import app.binding8.LsLocationFragmentBinding;
import app.binding8.LsNextTrainObmeRoInfoCellBinding;
import app.binding8.LsThemedDialog2Binding;
import app.binding8.LsMinoLixFareLeftBinding;
import app.binding8.LsMinoLixFareRightBinding;
import app.binding8.LsMinoLixRemarkRightBinding;
import app.binding8.MessageButtonBinding;
import app.binding8.NextBusRemarkLeftBinding;
import app.binding8.NextTrainObmeRoInfoDetailCellBinding;
import app.binding8.P2pjpActivityFirstLastTrainHrPage1Binding;
import app.binding8.P2pjpViewFareAel1Binding;
import app.binding8.P2pjpViewFareStandard1Binding;
import app.binding8.P2pjpViewSearchViewBrowsingTabbar2Binding;
import app.binding8.SearchResultListViewBinding;
import app.binding8.StationCarparkBinding;
import app.binding8.StationCarparkPromotionItemBinding;
import app.binding8.StationLineBinding;
import app.binding.mall.WebViewBinding;
import app.binding.p2pjp.StationIconCellBinding;
import app.binding11.SingleFrameBinding;
import app.facilities.databinding.FacilityTypeItemBinding;
import menu.LayoutMainMenuTabBinding;
import app.route.binding.NextTrainHrStationDetailPage1Binding;
import app.route.binding.NextTrainObmeRoInfoBinding;
import app.route.binding.NextTrainLrStationDetailPage1Binding;
import app.route.binding.RouteItemBinding;
import app.ui.binding3.AppBarBindingImpl;
import app.ui.binding3.HomeTitleBindingImpl;
import app.ui.binding3.P2pjpViewSearchViewBrowsingTabbarBinding;
import app.ui.binding3.RouteFareBindingImpl;
import app.ui.binding3.SearchFragmentBinding;
import app.ui.binding3.TabSelectorBindingImpl;
import mapinfo.databinding.P2pjpViewSearchViewActionbar1Binding;
import mapinfo.databinding.P2pjpViewSearchViewBrowsingTabbar1Binding;
import mapinfo.databinding.SearchBrowsingBinding;
import mapinfo.databinding.SearchViewBindingImpl;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.CollectNowRedemptionFooterBindingImpl;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.databinding.LSTicketPurchaseRideEntryBindingImpl;

/**
 * Maps numeric layout ids to the binding class for the matching inflated root view. Each id pairs
 * with exactly one tag string and one binding class, and all three must stay in step when a case
 * is added or changed.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  
  /**
   * Handles only layout ids 251 through 300 inclusive. For an accepted pair it returns a new
   * binding over the given view. It throws when the id is known but the tag does not match, and
   * returns null when the id is outside this range.
   */
  private final androidx.databinding.ViewDataBinding createLayoutBinding2(androidx.databinding.DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // Every case either returns or throws, so no case falls through into the next. The braces keep
    // each case's block separate.
    switch(layoutId) {
      // The tag has the form "layout/<layout name>_0". The trailing index selects the layout
      // variant, and only variant 0 is accepted for every id here. Any other suffix, including one
      // for the right layout name, ends in the exception below.
      case 251: {
        // The comparison is called on the literal, so a null tag is simply unequal and reaches the
        // throw rather than causing a NullPointerException. A view inflated without a data binding
        // root tag therefore fails with the clearer message.
        if ("layout/item_search_result_list_view_0".equals(tag)) {
          return new SearchResultListViewBinding(bindingComponent, view);
        }
        // Throwing instead of returning null separates a known id with the wrong or missing tag
        // from an id this method does not handle at all. The received tag, or "null", is appended
        // so the mismatch can be traced to the view that carried it.
        throw new IllegalArgumentException("The tag for item_search_result_list_view is invalid. Received: " + tag);
      }
      case 252: {
        if ("layout/item_station_carpark_promotion1_0".equals(tag)) {
          return new StationCarparkPromotionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_station_carpark_promotion1 is invalid. Received: " + tag);
      }
      case 253: {
        if ("layout/item_station_carpark_view1_0".equals(tag)) {
          return new StationCarparkBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_station_carpark_view1 is invalid. Received: " + tag);
      }
      case 254: {
        if ("layout/item_ticket_detail_route_rj_0".equals(tag)) {
          return new ItemTicketDetailRouteRjBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ticket_detail_route_rj is invalid. Received: " + tag);
      }
      case 255: {
        // The binding class is chosen by the id and tag, not derived from the layout name. This
        // layout builds a StationLineBinding, so renaming either the layout or the class means
        // editing this pair together.
        if ("layout/item_ticket_detail_route_sj_0".equals(tag)) {
          return new StationLineBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ticket_detail_route_sj is invalid. Received: " + tag);
      }
      case 256: {
        if ("layout/layout_main_menu_tab_0".equals(tag)) {
          return new LayoutMainMenuTabBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_menu_tab is invalid. Received: " + tag);
      }
      case 257: {
        // Ids 257 and 258 share one layout name stem and differ only by the "2" suffix, so their
        // tags must not be swapped. The tag text decides which of EarnPointsBinding and
        // EarnPointsBinding2 is built.
        if ("layout/layout_text_drawable_down_0".equals(tag)) {
          return new EarnPointsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_text_drawable_down is invalid. Received: " + tag);
      }
      case 258: {
        if ("layout/layout_text_drawable_down2_0".equals(tag)) {
          return new EarnPointsBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_text_drawable_down2 is invalid. Received: " + tag);
      }
      case 259: {
        if ("layout/layout_text_drawable_down3_0".equals(tag)) {
          return new LayoutTextDrawableDown3Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_text_drawable_down3 is invalid. Received: " + tag);
      }
      case 260: {
        if ("layout/layout_text_drawable_down4_0".equals(tag)) {
          return new LayoutTextDrawableDown4Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_text_drawable_down4 is invalid. Received: " + tag);
      }
      case 261: {
        if ("layout/list_facilities_type_cell_0".equals(tag)) {
          return new FacilityTypeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_facilities_type_cell is invalid. Received: " + tag);
      }
      case 262: {
        if ("layout/lr_ticket_purchase_alert_msg_0".equals(tag)) {
          return new LrTicketPurchaseAlertMsgBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lr_ticket_purchase_alert_msg is invalid. Received: " + tag);
      }
      case 263: {
        // The binding built here comes from the lifestyle redemption package rather than the
        // shared binding packages. Only the imports show which class each tag resolves to.
        if ("layout/ls_gift_collect_now_footer_0".equals(tag)) {
          return new CollectNowRedemptionFooterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ls_gift_collect_now_footer is invalid. Received: " + tag);
      }
      case 264: {
        if ("layout/ls_location_fragment_0".equals(tag)) {
          return new LsLocationFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ls_location_fragment is invalid. Received: " + tag);
      }
      case 265: {
        if ("layout/ls_mall_inapp_web_browser_0".equals(tag)) {
          return new WebViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ls_mall_inapp_web_browser is invalid. Received: " + tag);
      }
      case 266: {
        if ("layout/ls_mobile_revoke_dialog_0".equals(tag)) {
          return new DialogButtonsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ls_mobile_revoke_dialog is invalid. Received: " + tag);
      }
      case 267: {
        if ("layout/ls_next_train_lr_route_info_cell_0".equals(tag)) {
          return new LsNextTrainObmeRoInfoCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ls_next_train_lr_route_info_cell is invalid. Received: " + tag);
      }
      case 268: {
        if ("layout/ls_next_train_lr_route_info_header_0".equals(tag)) {
          return new HeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ls_next_train_lr_route_info_header is invalid. Received: " + tag);
      }
      case 269: {
        if ("layout/ls_registration_join_now_0".equals(tag)) {
          return new SingleFrameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ls_registration_join_now is invalid. Received: " + tag);
      }
      case 270: {
        if ("layout/ls_themed_dialog_0".equals(tag)) {
          return new DialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ls_themed_dialog is invalid. Received: " + tag);
      }
      case 271: {
        if ("layout/ls_themed_dialog_2_0".equals(tag)) {
          return new LsThemedDialog2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ls_themed_dialog_2 is invalid. Received: " + tag);
      }
      case 272: {
        if ("layout/ls_ticket_purchase_ride_entry_0".equals(tag)) {
          return new LSTicketPurchaseRideEntryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ls_ticket_purchase_ride_entry is invalid. Received: " + tag);
      }
      case 273: {
        if ("layout/ls_transit_eta_fare_left_0".equals(tag)) {
          return new LsMinoLixFareLeftBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ls_transit_eta_fare_left is invalid. Received: " + tag);
      }
      case 274: {
        if ("layout/ls_transit_eta_fare_right_0".equals(tag)) {
          return new LsMinoLixFareRightBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ls_transit_eta_fare_right is invalid. Received: " + tag);
      }
      case 275: {
        if ("layout/ls_transit_eta_remark_left_0".equals(tag)) {
          return new NextBusRemarkLeftBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ls_transit_eta_remark_left is invalid. Received: " + tag);
      }
      case 276: {
        if ("layout/ls_transit_eta_remark_right_0".equals(tag)) {
          return new LsMinoLixRemarkRightBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ls_transit_eta_remark_right is invalid. Received: " + tag);
      }
      case 277: {
        if ("layout/next_train_alert_msg_0".equals(tag)) {
          return new MessageButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for next_train_alert_msg is invalid. Received: " + tag);
      }
      case 278: {
        if ("layout/next_train_hr_station_detail_page1_0".equals(tag)) {
          return new NextTrainHrStationDetailPage1Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for next_train_hr_station_detail_page1 is invalid. Received: " + tag);
      }
      case 279: {
        if ("layout/next_train_lr_route_info_0".equals(tag)) {
          return new NextTrainObmeRoInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for next_train_lr_route_info is invalid. Received: " + tag);
      }
      case 280: {
        if ("layout/next_train_lr_route_info_detail_0".equals(tag)) {
          return new RouteItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for next_train_lr_route_info_detail is invalid. Received: " + tag);
      }
      case 281: {
        if ("layout/next_train_lr_route_info_detail_cell_0".equals(tag)) {
          return new NextTrainObmeRoInfoDetailCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for next_train_lr_route_info_detail_cell is invalid. Received: " + tag);
      }
      case 282: {
        if ("layout/next_train_lr_station_detail_page1_0".equals(tag)) {
          return new NextTrainLrStationDetailPage1Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for next_train_lr_station_detail_page1 is invalid. Received: " + tag);
      }
      case 283: {
        // As with the other cases, the exception message repeats the layout name written in the
        // tag, so the two strings are kept identical when a layout is renamed.
        if ("layout/p2pjp_activity_fare1_0".equals(tag)) {
          return new FareSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_activity_fare1 is invalid. Received: " + tag);
      }
      case 284: {
        if ("layout/p2pjp_activity_first_last_train_hr_page_0".equals(tag)) {
          return new RouteFareBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_activity_first_last_train_hr_page is invalid. Received: " + tag);
      }
      case 285: {
        if ("layout/p2pjp_activity_first_last_train_hr_page1_0".equals(tag)) {
          return new P2pjpActivityFirstLastTrainHrPage1Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_activity_first_last_train_hr_page1 is invalid. Received: " + tag);
      }
      case 286: {
        if ("layout/p2pjp_cell_route_suggest_route_stop_0".equals(tag)) {
          return new StationIconCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_cell_route_suggest_route_stop is invalid. Received: " + tag);
      }
      case 287: {
        if ("layout/p2pjp_fragment_search_view_0".equals(tag)) {
          return new SearchFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_fragment_search_view is invalid. Received: " + tag);
      }
      case 288: {
        if ("layout/p2pjp_fragment_search_view1_0".equals(tag)) {
          // The tag without a numeric suffix and the "page1" tag at 285 are distinct layouts with
          // distinct bindings. Matching is exact, so "p2pjp_activity_first_last_train_hr_page_0"
          // never matches the "page1" tag.
          return new SearchViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_fragment_search_view1 is invalid. Received: " + tag);
      }
      case 289: {
        if ("layout/p2pjp_fragment_search_view_hr_0".equals(tag)) {
          return new SearchBrowsingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_fragment_search_view_hr is invalid. Received: " + tag);
      }
      case 290: {
        if ("layout/p2pjp_view_fare_ael1_0".equals(tag)) {
          return new P2pjpViewFareAel1Binding(bindingComponent, view);
        }
        // Ids 298 through 300 differ only in the tag suffix: none, "1" and "2". Each suffix builds
        // its own binding class.
        throw new IllegalArgumentException("The tag for p2pjp_view_fare_ael1 is invalid. Received: " + tag);
      }
      case 291: {
        if ("layout/p2pjp_view_fare_single_ticket_0".equals(tag)) {
          return new ContainerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_view_fare_single_ticket is invalid. Received: " + tag);
      }
      case 292: {
        if ("layout/p2pjp_view_fare_standard1_0".equals(tag)) {
          return new P2pjpViewFareStandard1Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_view_fare_standard1 is invalid. Received: " + tag);
      }
      case 293: {
        if ("layout/p2pjp_view_map_view_actionbar_0".equals(tag)) {
          return new HomeTitleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_view_map_view_actionbar is invalid. Received: " + tag);
      }
      case 294: {
        if ("layout/p2pjp_view_map_view_tabbar_0".equals(tag)) {
          return new TabSelectorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_view_map_view_tabbar is invalid. Received: " + tag);
      }
      case 295: {
        if ("layout/p2pjp_view_route_lr_tabbar1_0".equals(tag)) {
          return new BottomBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_view_route_lr_tabbar1 is invalid. Received: " + tag);
      }
      case 296: {
        if ("layout/p2pjp_view_search_view_actionbar_0".equals(tag)) {
          return new AppBarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_view_search_view_actionbar is invalid. Received: " + tag);
      }
      case 297: {
        if ("layout/p2pjp_view_search_view_actionbar1_0".equals(tag)) {
          return new P2pjpViewSearchViewActionbar1Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_view_search_view_actionbar1 is invalid. Received: " + tag);
      }
      case 298: {
        if ("layout/p2pjp_view_search_view_browsing_tabbar_0".equals(tag)) {
          return new P2pjpViewSearchViewBrowsingTabbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_view_search_view_browsing_tabbar is invalid. Received: " + tag);
      }
      case 299: {
        if ("layout/p2pjp_view_search_view_browsing_tabbar1_0".equals(tag)) {
          return new P2pjpViewSearchViewBrowsingTabbar1Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_view_search_view_browsing_tabbar1 is invalid. Received: " + tag);
      }
      // Id 300 is the highest id this method handles. A new layout id above it is not reached by
      // any case and falls through to the null return below.
      case 300: {
        if ("layout/p2pjp_view_search_view_browsing_tabbar2_0".equals(tag)) {
          return new P2pjpViewSearchViewBrowsingTabbar2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_view_search_view_browsing_tabbar2 is invalid. Received: " + tag);
      }
    }
    // Null here means "not handled by this range", so callers can tell it apart from the
    // tag-mismatch exceptions above. An id of 250 or 301, for example, returns null without
    // looking at the tag.
    return null;
  }

}
