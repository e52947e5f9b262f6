package com.fenbetec.mtrmobile;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Maps a numeric layout id plus the root view's tag to the generated binding for that layout. This
 * part covers ids 301 through 350, with one case per layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Builds the binding for a layoutId from 301 through 350. The id and the tag must agree. The id
   * picks the case, and the tag must then be exactly "layout/<name>_0" for that same layout, or an
   * IllegalArgumentException naming the expected layout and the received tag is thrown. Any id
   * without a case gets null, and its tag is never examined.
   */
  private final ViewDataBinding createLayoutBinding3(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // Java rejects duplicate case labels at compile time, so each id here maps to exactly one
    // layout. Adding a layout needs both a new id case and its own tag string, and both must match
    // what the view carries.
    switch(layoutId) {
      case 301: {
        // equals is called on the literal, so a null tag fails the check and reaches the throw
        // instead of raising a NullPointerException. A tag belonging to another layout fails the
        // same way. For example, id 301 with "layout/report_problem_0" throws.
        if ("layout/p2pjp_view_search_view_browsing_tabbar3_0".equals(tag)) {
          // Every branch passes the caller's bindingComponent and view straight to the binding's
          // constructor. The tag only gates the choice and is not handed on.
          return new binding.P2pjpViewSearchViewBrowsingTabbar3Binding(bindingComponent, view);
        }
        // String concatenation turns a null tag into the text "null", so building this message
        // cannot itself fail.
        throw new IllegalArgumentException("The tag for p2pjp_view_search_view_browsing_tabbar3 is invalid. Received: " + tag);
      }
      case 302: {
        if ("layout/p2pjp_view_search_view_debug_overlay_0".equals(tag)) {
          // The binding class name need not follow the layout name. Which class is built depends
          // only on the case label and the tag check, never on the class name.
          return new app.ui.binding3.SearchResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_view_search_view_debug_overlay is invalid. Received: " + tag);
      }
      case 303: {
        if ("layout/ptn_cell_display_in_notification_0".equals(tag)) {
          return new app.ui.ptn.PtnCellNotificationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ptn_cell_display_in_notification is invalid. Received: " + tag);
      }
      case 304: {
        if ("layout/ptn_setting_cell_frequency_0".equals(tag)) {
          return new app.binding8.WeekdayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ptn_setting_cell_frequency is invalid. Received: " + tag);
      }
      case 305: {
        if ("layout/ptn_setting_cell_receive_0".equals(tag)) {
          return new app.binding8.PtnSettingCellReceiveBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ptn_setting_cell_receive is invalid. Received: " + tag);
      }
      case 306: {
        if ("layout/ptn_setting_cell_station_0".equals(tag)) {
          return new app.binding8.FirstLastTrainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ptn_setting_cell_station is invalid. Received: " + tag);
      }
      case 307: {
        if ("layout/ptn_setting_cell_time_slot_0".equals(tag)) {
          return new app.binding8.PtnSettingCellTimeSlotBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ptn_setting_cell_time_slot is invalid. Received: " + tag);
      }
      case 308: {
        if ("layout/recyclerview_footer_layout_0".equals(tag)) {
          return new binding.RecyclerviewFooterLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_footer_layout is invalid. Received: " + tag);
      }
      case 309: {
        if ("layout/report_problem_0".equals(tag)) {
          return new app.binding8.ReportProblemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for report_problem is invalid. Received: " + tag);
      }
      case 310: {
        if ("layout/rttp_view_alternative_route_0".equals(tag)) {
          return new rttp.RttpViewAlternativeRouteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rttp_view_alternative_route is invalid. Received: " + tag);
      }
      case 311: {
        // This tag differs from the one in case 310 only by the "1" before "_0". equals compares
        // the whole string, so the tag of one never selects the binding of the other, even though
        // their classes sit in different packages.
        if ("layout/rttp_view_alternative_route1_0".equals(tag)) {
          return new app.cyrania.RttpViewAlternativeRoute1Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rttp_view_alternative_route1 is invalid. Received: " + tag);
      }
      case 312: {
        if ("layout/rttp_view_alternative_route2_0".equals(tag)) {
          return new app.cyrania.RouteSummaryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rttp_view_alternative_route2 is invalid. Received: " + tag);
      }
      case 313: {
        if ("layout/rttp_view_last_train_route1_0".equals(tag)) {
          return new app.cyrania.TrainTipBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rttp_view_last_train_route1 is invalid. Received: " + tag);
      }
      case 314: {
        if ("layout/rttp_view_promotional_news_0".equals(tag)) {
          return new news.RttpViewPromotionalNewsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rttp_view_promotional_news is invalid. Received: " + tag);
      }
      case 315: {
        if ("layout/rttp_view_route_line_0".equals(tag)) {
          return new rttp.RttpViewRouteLineBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rttp_view_route_line is invalid. Received: " + tag);
      }
      case 316: {
        if ("layout/rttp_view_route_line1_0".equals(tag)) {
          return new app.cyrania.RttpViewRouteLine1Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rttp_view_route_line1 is invalid. Received: " + tag);
      }
      case 317: {
        if ("layout/rttp_view_traffic_news_0".equals(tag)) {
          return new rttp.RttpViewOblaLioBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rttp_view_traffic_news is invalid. Received: " + tag);
      }
      case 318: {
        if ("layout/rttp_view_traffic_news1_0".equals(tag)) {
          return new news.RttpViewOblaLio1BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rttp_view_traffic_news1 is invalid. Received: " + tag);
      }
      case 319: {
        if ("layout/taxi_service_provider_dialog_0".equals(tag)) {
          return new fragmentbinding.ServiceFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for taxi_service_provider_dialog is invalid. Received: " + tag);
      }
      case 320: {
        if ("layout/traffic_news_main_0".equals(tag)) {
          return new databinding.appbar.AppBarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for traffic_news_main is invalid. Received: " + tag);
      }
      case 321: {
        if ("layout/v3_activity_account_cancellation_0".equals(tag)) {
          return new app.ui.binding.V3ActivityAccountCancellationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_account_cancellation is invalid. Received: " + tag);
      }
      case 322: {
        if ("layout/v3_activity_account_cancellation_result_0".equals(tag)) {
          return new account.V3ActivityAccountCancellationResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_account_cancellation_result is invalid. Received: " + tag);
      }
      case 323: {
        if ("layout/v3_activity_alipay_detail_page_0".equals(tag)) {
          return new binding.V3ActivityAlipayDetailPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_alipay_detail_page is invalid. Received: " + tag);
      }
      case 324: {
        if ("layout/v3_activity_all_tools_0".equals(tag)) {
          return new alltools.V3ActivityAllToolsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_all_tools is invalid. Received: " + tag);
      }
      case 325: {
        if ("layout/v3_activity_back_ttp_0".equals(tag)) {
          return new ttp.V3ActivityBackTtpBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_back_ttp is invalid. Received: " + tag);
      }
      case 326: {
        if ("layout/v3_activity_book_marks_0".equals(tag)) {
          return new app.binding8.V3ActivityBookMarksBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_book_marks is invalid. Received: " + tag);
      }
      case 327: {
        if ("layout/v3_activity_bookmark_select_mtr_mall_0".equals(tag)) {
          return new bookmark.V3ActivityBookmarkSelectMtrMallBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_bookmark_select_mtr_mall is invalid. Received: " + tag);
      }
      case 328: {
        if ("layout/v3_activity_change_password_0".equals(tag)) {
          return new account.V3ActivityChangePasswordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_change_password is invalid. Received: " + tag);
      }
      case 329: {
        if ("layout/v3_activity_city_saver_0".equals(tag)) {
          return new zalvelor.V3ActivityZalveLorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_city_saver is invalid. Received: " + tag);
      }
      case 330: {
        if ("layout/v3_activity_city_saver_buy_0".equals(tag)) {
          return new app.binding.link.V3ActivityZalveLorBuyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_city_saver_buy is invalid. Received: " + tag);
      }
      case 331: {
        if ("layout/v3_activity_city_saver_detail_0".equals(tag)) {
          return new app.binding.link.V3ActivityZalveLorDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_city_saver_detail is invalid. Received: " + tag);
      }
      case 332: {
        if ("layout/v3_activity_city_saver_detail_page_0".equals(tag)) {
          return new app.binding8.V3ActivityZalveLorDetailPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_city_saver_detail_page is invalid. Received: " + tag);
      }
      case 333: {
        // Only the "_2" separates this tag from the one in case 332. Each is matched in full, so a
        // view tagged for one page and passed with the other's id throws.
        if ("layout/v3_activity_city_saver_detail_page_2_0".equals(tag)) {
          return new app.binding8.TicketDetailBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_city_saver_detail_page_2 is invalid. Received: " + tag);
      }
      case 334: {
        if ("layout/v3_activity_city_saver_link_oct_result_0".equals(tag)) {
          return new zalvelor.OctResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_city_saver_link_oct_result is invalid. Received: " + tag);
      }
      case 335: {
        if ("layout/v3_activity_city_saver_pay_result_0".equals(tag)) {
          return new zalvelor.V3ActivityZalveLorPayResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_city_saver_pay_result is invalid. Received: " + tag);
      }
      case 336: {
        if ("layout/v3_activity_city_saver_payment_0".equals(tag)) {
          return new zalvelor.V3ActivityZalveLorPaymentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_city_saver_payment is invalid. Received: " + tag);
      }
      case 337: {
        if ("layout/v3_activity_confirm_collect_dialog_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.redemption.V3ActivityConfirmCollectDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_confirm_collect_dialog is invalid. Received: " + tag);
      }
      case 338: {
        if ("layout/v3_activity_contact_us_0".equals(tag)) {
          return new contact.V3ActivityContactUsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_contact_us is invalid. Received: " + tag);
      }
      case 339: {
        if ("layout/v3_activity_counter_earn_dialog_0".equals(tag)) {
          return new counterearn.V3ActivityCounterEarnDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_counter_earn_dialog is invalid. Received: " + tag);
      }
      case 340: {
        if ("layout/v3_activity_digital_coupon_detail_0".equals(tag)) {
          return new voucher.V3ActivityCouponDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_digital_coupon_detail is invalid. Received: " + tag);
      }
      case 341: {
        if ("layout/v3_activity_earn_point_onboard_0".equals(tag)) {
          return new app.earnpoint.databinding.V3ActivityEarnPointOnboardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_earn_point_onboard is invalid. Received: " + tag);
      }
      case 342: {
        if ("layout/v3_activity_earn_point_onboard_introduction_0".equals(tag)) {
          return new app.binding8.V3ActivityEarnPointOnboardIntroductionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_earn_point_onboard_introduction is invalid. Received: " + tag);
      }
      case 343: {
        if ("layout/v3_activity_evoucher_success_0".equals(tag)) {
          return new voucher.V3ActivityVoucherSuccessBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_evoucher_success is invalid. Received: " + tag);
      }
      case 344: {
        if ("layout/v3_activity_evoucher_use_dialog_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.redemption.V3ActivityEvoucherUseDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_evoucher_use_dialog is invalid. Received: " + tag);
      }
      case 345: {
        if ("layout/v3_activity_exit_info_0".equals(tag)) {
          return new app.binding8.V3ActivityExitInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_exit_info is invalid. Received: " + tag);
      }
      case 346: {
        if ("layout/v3_activity_exit_info_actionbar_0".equals(tag)) {
          return new app.binding8.OriginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_exit_info_actionbar is invalid. Received: " + tag);
      }
      case 347: {
        if ("layout/v3_activity_exit_info_map_0".equals(tag)) {
          return new binding.V3ActivityExitInfoMapBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_exit_info_map is invalid. Received: " + tag);
      }
      case 348: {
        if ("layout/v3_activity_exit_info_search_0".equals(tag)) {
          return new app.binding8.V3ActivityExitInfoSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_exit_info_search is invalid. Received: " + tag);
      }
      case 349: {
        if ("layout/v3_activity_exit_info_station_0".equals(tag)) {
          return new app.binding8.V3ActivityExitInfoStationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_exit_info_station is invalid. Received: " + tag);
      }
      case 350: {
        if ("layout/v3_activity_forget_password_0".equals(tag)) {
          return new account.V3ActivityForgetPasswordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_forget_password is invalid. Received: " + tag);
      }
    }
    // Reached for every id outside 301 to 350, including zero and negatives. Here null is returned
    // rather than an exception, unlike a listed id with a wrong tag, which always throws.
    return null;
  }

}
