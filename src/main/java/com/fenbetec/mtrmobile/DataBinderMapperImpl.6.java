package com.fenbetec.mtrmobile;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent.RedemptionLocationViewBindingImpl;
import com.fenbetec.mtrmobile.v3.ui.redemption.WalletFilterBindingImpl;

import app.binding8.ViewLsProfileInviteBinding;
import app.binding8.SuggestionOtherTransportLegendBottomDialogBinding;
import app.binding8.ViewLsProfileRailBinding;
import app.binding8.PopupDialogBinding;
import app.binding8.SettingsBinding;
import app.binding8.TopHrLrLayoutBinding;
import app.binding8.ViewLsSavedPaymentTokenListCellBinding;
import app.binding8.NameInfoBinding;
import app.binding8.OblaLioBannerBinding;
import app.binding8.ChooseStationBinding;
import app.binding8.PromotionHeadListItemBinding2;
import app.binding8.TransitSettingCellBinding2;
import app.binding8.ViewLsSnackbarBinding;
import app.binding8.PromotionItemBinding;
import app.binding8.JpRouteResultBinding;
import app.binding8.EarnPointLoginBinding;
import app.binding8.EvcSpaceBinding;
import app.binding8.RouteDetailHrMapBinding;
import app.binding8.ViewEarnPointOnboardInfoBinding;
import app.binding8.WebViewToolbar3Binding;
import app.binding8.RefreshTimeBinding;
import app.binding8.RouteResultsBinding;
import app.binding8.ArrivalStatusBinding;
import app.binding8.RouteDetailLrMapBinding;
import app.binding8.ViewSavedPaymentTokenListCellBinding;
import app.binding8.StationRouteBinding;
import app.binding8.DistrictButtonBinding;
import app.binding8.RouteFareBinding;
import app.binding8.NotificationSectionBinding;
import app.binding8.ViewLsProfileAppSettingBinding;

import app.databinding.traininfo.TrainInfoBindingImpl;
import app.cyrania.PopLsRouteInfoItemBinding;
import app.binding3.FrameContainerBindingImpl;
import app.binding3.NestedScrollBindingImpl;
import app.binding3.PointFilterStatusBindingImpl;
import app.scan.ScanBindingImpl;
import app.binding3.TicketStyleBottomDialogBindingImpl;
import app.receipt.binding.UploadReceiptBottomSheetDialogBinding;
import app.ui.giftdetail.CouponDetailBindingImpl;
import app.ui.binding.ViewEditMobileFormMobileBinding;
import app.ui.binding.ViewEditProfileFormAccountInfoBinding;
import app.ui.binding.ViewModelTextBinding2;
import app.ui.binding.RadioGroupBinding2;
import app.ui.binding.ViewEditProfileFormSecondPersonBinding;
import app.binding3.OctopusInfoFormBindingImpl;
import app.ui.giftdetail.PhysicalGiftDetailBinding2;
import app.attraction.databinding.AttractionHeroBindingImpl;
import app.databinding.station.ToolbarBindingImpl;
import app.databinding.landmark.HeaderBindingImpl;
import app.facilities.ViewFacilitiesMainAppbarBinding;
import app.databinding.landmark.LandmarkHeroBindingImpl;
import ui.appbar.AppBarBindingImpl;
import app.databinding3.ViewLsEditMobileFormMobileBinding;
import app.databinding3.AccountInfoBinding;
import app.databinding3.ViewLsEditProfileFormFirstPersonBinding;
import app.databinding3.LanguageBinding;
import app.databinding3.OctopusRewardBinding;
import app.databinding3.ThirdPersonNameBinding;
import app.databinding3.SecondPersonNameBinding;
import app.ui.overlay.ErrorOverlayBindingImpl;
import app.telnera.databinding.CampaignBannerBinding;
import app.binding11.FirstPersonFormBindingImpl;
import app.binding11.FirstPersonFormBinding2;
import app.binding11.LsRegistrationFormBinding;
import app.home.StationCardBinding;
import newsfeed.NewsDetailBindingImpl;

/**
 * Maps layout tags to binding implementations.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Builds the binding for layout ids 651 to 700. For a known id whose tag matches, it returns a
   * newly constructed binding on every call; nothing is cached or reused. A known id with any
   * other tag throws IllegalArgumentException, and an id with no case returns null, so callers
   * must handle both outcomes.
   */
  private final ViewDataBinding createBindingForLayouts651To700(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // No case has a break, and none needs one, because every block ends in return or throw. Keep
    // that rule when adding a case: a block that ended without throwing would fall into the next
    // case and test the next id's tag instead.
    switch (internalId) {
      case  651: {
        // The literal is the receiver of equals, so a null or non-String tag just fails the match
        // and reaches the throw below, never a NullPointerException. The tag must be exactly
        // "layout/" plus the layout name plus "_0"; the same name with any other suffix, such as
        // "_1", is rejected.
        if ("layout/v3_pop_header_0".equals(tag)) {
          return new NameInfoBinding(bindingComponent, view);
        }
        // An id that has a case but a tag that does not match throws rather than returning null,
        // so a view whose tag belongs to another layout is never given this binding class. The
        // layout name in this message is a separate literal from the tag string above and must be
        // kept in step with it. A null tag gives "The tag for v3_pop_header is invalid. Received:
        // null".
        throw new IllegalArgumentException("The tag for v3_pop_header is invalid. Received: " + tag);
      }
      case  652: {
        if ("layout/v3_pop_line_info_0".equals(tag)) {
          return new TrainInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_pop_line_info is invalid. Received: " + tag);
      }
      case  653: {
        // For id 653 with the tag "layout/v3_pop_ls_route_info_item_0" this returns a
        // PopLsRouteInfoItemBinding. The same id with "layout/v3_pop_ls_route_info_item_1", or
        // with null, throws.
        if ("layout/v3_pop_ls_route_info_item_0".equals(tag)) {
          return new PopLsRouteInfoItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_pop_ls_route_info_item is invalid. Received: " + tag);
      }
      case  654: {
        if ("layout/v3_profile_octopus_empty_fragment_0".equals(tag)) {
          return new FrameContainerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_profile_octopus_empty_fragment is invalid. Received: " + tag);
      }
      case  655: {
        if ("layout/v3_profile_point_filter_month_0".equals(tag)) {
          return new NestedScrollBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_profile_point_filter_month is invalid. Received: " + tag);
      }
      case  656: {
        if ("layout/v3_profile_point_filter_status_0".equals(tag)) {
          return new PointFilterStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_profile_point_filter_status is invalid. Received: " + tag);
      }
      case  657: {
        if ("layout/v3_promotion_head_list_item_0".equals(tag)) {
          return new PromotionHeadListItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_promotion_head_list_item is invalid. Received: " + tag);
      }
      case  658: {
        if ("layout/v3_promotion_list_item_0".equals(tag)) {
          return new PromotionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_promotion_list_item is invalid. Received: " + tag);
      }
      case  659: {
        if ("layout/v3_refresh_bottom_0".equals(tag)) {
          return new RefreshTimeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_refresh_bottom is invalid. Received: " + tag);
      }
      case  660: {
        if ("layout/v3_rewards_wallet_filter_0".equals(tag)) {
          return new WalletFilterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_rewards_wallet_filter is invalid. Received: " + tag);
      }
      case  661: {
        if ("layout/v3_route_detail_hr_0".equals(tag)) {
          return new JpRouteResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_route_detail_hr is invalid. Received: " + tag);
      }
      case  662: {
        if ("layout/v3_route_detail_hr_map_0".equals(tag)) {
          return new RouteDetailHrMapBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_route_detail_hr_map is invalid. Received: " + tag);
      }
      case  663: {
        if ("layout/v3_route_detail_lr_0".equals(tag)) {
          return new RouteResultsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_route_detail_lr is invalid. Received: " + tag);
      }
      case  664: {
        if ("layout/v3_route_detail_lr_map_0".equals(tag)) {
          return new RouteDetailLrMapBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_route_detail_lr_map is invalid. Received: " + tag);
      }
      case  665: {
        if ("layout/v3_route_hr_actionbar_0".equals(tag)) {
          return new StationRouteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_route_hr_actionbar is invalid. Received: " + tag);
      }
      case  666: {
        if ("layout/v3_route_lr_actionbar_0".equals(tag)) {
          return new RouteFareBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_route_lr_actionbar is invalid. Received: " + tag);
      }
      case  667: {
        if ("layout/v3_scan_qrcode_activity_0".equals(tag)) {
          return new ScanBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_scan_qrcode_activity is invalid. Received: " + tag);
      }
      case  668: {
        if ("layout/v3_suggestion_other_transport_legend_bottom_dialog_0".equals(tag)) {
          return new SuggestionOtherTransportLegendBottomDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_suggestion_other_transport_legend_bottom_dialog is invalid. Received: " + tag);
      }
      case  669: {
        if ("layout/v3_ticket_banner_bottom_dialog_fragment_0".equals(tag)) {
          return new PopupDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_ticket_banner_bottom_dialog_fragment is invalid. Received: " + tag);
      }
      case  670: {
        if ("layout/v3_ticket_style_bottom_dialog_fragment_0".equals(tag)) {
          return new TicketStyleBottomDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_ticket_style_bottom_dialog_fragment is invalid. Received: " + tag);
      }
      case  671: {
        if ("layout/v3_top_hr_lr_layout_0".equals(tag)) {
          // This constructor takes a View array, so the single view is wrapped in a one-element
          // array. Most other cases pass the view directly, so the constructor's parameter type
          // decides which form a case uses.
          return new TopHrLrLayoutBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for v3_top_hr_lr_layout is invalid. Received: " + tag);
      }
      case  672: {
        if ("layout/v3_top_message_view_0".equals(tag)) {
          return new OblaLioBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_top_message_view is invalid. Received: " + tag);
      }
      case  673: {
        if ("layout/v3_transit_setting_cell_0".equals(tag)) {
          return new TransitSettingCellBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_transit_setting_cell is invalid. Received: " + tag);
      }
      case  674: {
        if ("layout/v3_upload_receipt_bottom_sheet_dialog_0".equals(tag)) {
          return new UploadReceiptBottomSheetDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_upload_receipt_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      case  675: {
        if ("layout/v3_view_coupon_collect_0".equals(tag)) {
          return new CouponDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_view_coupon_collect is invalid. Received: " + tag);
      }
      case  676: {
        if ("layout/v3_view_earn_point_onboard_function_0".equals(tag)) {
          return new EarnPointLoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_view_earn_point_onboard_function is invalid. Received: " + tag);
      }
      case  677: {
        if ("layout/v3_view_earn_point_onboard_info_0".equals(tag)) {
          return new ViewEarnPointOnboardInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_view_earn_point_onboard_info is invalid. Received: " + tag);
      }
      case  678: {
        if ("layout/v3_view_edit_mobile_form_mobile_0".equals(tag)) {
          return new ViewEditMobileFormMobileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_view_edit_mobile_form_mobile is invalid. Received: " + tag);
      }
      case  679: {
        if ("layout/v3_view_edit_profile_form_account_info_0".equals(tag)) {
          return new ViewEditProfileFormAccountInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_view_edit_profile_form_account_info is invalid. Received: " + tag);
      }
      case  680: {
        if ("layout/v3_view_edit_profile_form_first_person_0".equals(tag)) {
          return new ViewModelTextBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_view_edit_profile_form_first_person is invalid. Received: " + tag);
      }
      case  681: {
        if ("layout/v3_view_edit_profile_form_language_0".equals(tag)) {
          return new RadioGroupBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_view_edit_profile_form_language is invalid. Received: " + tag);
      }
      case  682: {
        if ("layout/v3_view_edit_profile_form_octopus_info_0".equals(tag)) {
          return new OctopusInfoFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_view_edit_profile_form_octopus_info is invalid. Received: " + tag);
      }
      case  683: {
        if ("layout/v3_view_edit_profile_form_second_person_0".equals(tag)) {
          return new ViewEditProfileFormSecondPersonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_view_edit_profile_form_second_person is invalid. Received: " + tag);
      }
      case  684: {
        if ("layout/v3_view_jp_alighting_reminder_0".equals(tag)) {
          return new ArrivalStatusBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_view_jp_alighting_reminder is invalid. Received: " + tag);
      }
      case  685: {
        if ("layout/v3_view_redemption_collect_0".equals(tag)) {
          return new PhysicalGiftDetailBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_view_redemption_collect is invalid. Received: " + tag);
      }
      case  686: {
        if ("layout/v3_view_saved_payment_token_list_cell_0".equals(tag)) {
          return new ViewSavedPaymentTokenListCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_view_saved_payment_token_list_cell is invalid. Received: " + tag);
      }
      case  687: {
        if ("layout/view_attraction_detail_hero_0".equals(tag)) {
          return new AttractionHeroBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_attraction_detail_hero is invalid. Received: " + tag);
      }
      case  688: {
        if ("layout/view_barrier_free_main_appbar_0".equals(tag)) {
          return new ToolbarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_barrier_free_main_appbar is invalid. Received: " + tag);
      }
      case  689: {
        if ("layout/view_exit_info_appbar_0".equals(tag)) {
          return new HeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_exit_info_appbar is invalid. Received: " + tag);
      }
      case  690: {
        if ("layout/view_facilities_main_appbar_0".equals(tag)) {
          return new ViewFacilitiesMainAppbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_facilities_main_appbar is invalid. Received: " + tag);
      }
      case  691: {
        if ("layout/view_landmark_detail_hero_0".equals(tag)) {
          return new LandmarkHeroBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_landmark_detail_hero is invalid. Received: " + tag);
      }
      case  692: {
        if ("layout/view_ls_appbar_0".equals(tag)) {
          // The constructor takes a View array, so the view is wrapped in a one-element array, as
          // in case 671.
          return new AppBarBindingImpl(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_ls_appbar is invalid. Received: " + tag);
      }
      case  693: {
        if ("layout/view_ls_edit_mobile_form_mobile_0".equals(tag)) {
          return new ViewLsEditMobileFormMobileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_edit_mobile_form_mobile is invalid. Received: " + tag);
      }
      case  694: {
        if ("layout/view_ls_edit_profile_form_account_info_0".equals(tag)) {
          return new AccountInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_edit_profile_form_account_info is invalid. Received: " + tag);
      }
      case  695: {
        if ("layout/view_ls_edit_profile_form_first_person_0".equals(tag)) {
          return new ViewLsEditProfileFormFirstPersonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_edit_profile_form_first_person is invalid. Received: " + tag);
      }
      case  696: {
        if ("layout/view_ls_edit_profile_form_language_0".equals(tag)) {
          return new LanguageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_edit_profile_form_language is invalid. Received: " + tag);
      }
      case  697: {
        if ("layout/view_ls_edit_profile_form_octopus_info_0".equals(tag)) {
          return new OctopusRewardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_edit_profile_form_octopus_info is invalid. Received: " + tag);
      }
      case  698: {
        if ("layout/view_ls_edit_profile_form_second_person_0".equals(tag)) {
          return new SecondPersonNameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_edit_profile_form_second_person is invalid. Received: " + tag);
      }
      case  699: {
        if ("layout/view_ls_edit_profile_form_third_person_0".equals(tag)) {
          return new ThirdPersonNameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_edit_profile_form_third_person is invalid. Received: " + tag);
      }
      // 700 is the last id handled here; 701 onward is handled by createBindingForLayouts701To718.
      // A new id above 700 belongs in that method, because this switch returns null for it.
      case  700: {
        if ("layout/view_ls_error_reload_overlay_0".equals(tag)) {
          return new ErrorOverlayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_error_reload_overlay is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case between 651 and 700. Every case returns or throws, so
    // null here always means the id is outside this method's range, never that a tag failed to
    // match.
    return null;
  }

  /**
   * Same contract as the method above, for ids 701 to 718. Together the two methods cover every id
   * from 651 through 718 with no gaps and no id handled twice, so each id has exactly one expected
   * tag and one binding class.
   */
  private final ViewDataBinding createBindingForLayouts701To718(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // As above, each case ends in return or throw, so no break is needed and no case can fall into
    // the next.
    switch (internalId) {
      // 701 follows directly on from 700 in the method above, so the two switches form one
      // unbroken run of ids.
      case  701: {
        if ("layout/view_ls_mall_menu_header_0".equals(tag)) {
          return new DistrictButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_mall_menu_header is invalid. Received: " + tag);
      }
      case  702: {
        if ("layout/view_ls_point_conversion_landing_info_0".equals(tag)) {
          return new CampaignBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_point_conversion_landing_info is invalid. Received: " + tag);
      }
      case  703: {
        if ("layout/view_ls_profile_allow_access_0".equals(tag)) {
          return new NotificationSectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_profile_allow_access is invalid. Received: " + tag);
      }
      case  704: {
        if ("layout/view_ls_profile_app_setting_0".equals(tag)) {
          return new ViewLsProfileAppSettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_profile_app_setting is invalid. Received: " + tag);
      }
      case  705: {
        if ("layout/view_ls_profile_invite_0".equals(tag)) {
          return new ViewLsProfileInviteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_profile_invite is invalid. Received: " + tag);
      }
      case  706: {
        if ("layout/view_ls_profile_rail_0".equals(tag)) {
          return new ViewLsProfileRailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_profile_rail is invalid. Received: " + tag);
      }
      case  707: {
        if ("layout/view_ls_profile_tnc_0".equals(tag)) {
          return new SettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_profile_tnc is invalid. Received: " + tag);
      }
      case  708: {
        if ("layout/view_ls_redemption_location_0".equals(tag)) {
          return new RedemptionLocationViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_redemption_location is invalid. Received: " + tag);
      }
      case  709: {
        if ("layout/view_ls_registration_form_first_person_0".equals(tag)) {
          return new FirstPersonFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_registration_form_first_person is invalid. Received: " + tag);
      }
      case  710: {
        if ("layout/view_ls_registration_form_language_0".equals(tag)) {
          return new FirstPersonFormBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_registration_form_language is invalid. Received: " + tag);
      }
      case  711: {
        if ("layout/view_ls_registration_form_login_details_0".equals(tag)) {
          return new LsRegistrationFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_registration_form_login_details is invalid. Received: " + tag);
      }
      case  712: {
        if ("layout/view_ls_saved_payment_token_list_cell_0".equals(tag)) {
          return new ViewLsSavedPaymentTokenListCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_saved_payment_token_list_cell is invalid. Received: " + tag);
      }
      case  713: {
        if ("layout/view_ls_shop_menu_header_0".equals(tag)) {
          return new ChooseStationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_shop_menu_header is invalid. Received: " + tag);
      }
      case  714: {
        if ("layout/view_ls_snackbar_0".equals(tag)) {
          return new ViewLsSnackbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_snackbar is invalid. Received: " + tag);
      }
      case  715: {
        if ("layout/view_membership_top_bar_0".equals(tag)) {
          // The constructor takes a View array, so the view is wrapped in a one-element array, as
          // in cases 671 and 692.
          return new StationCardBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_membership_top_bar is invalid. Received: " + tag);
      }
      case  716: {
        if ("layout/view_news_feed_detail_page_ttp_0".equals(tag)) {
          return new NewsDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_news_feed_detail_page_ttp is invalid. Received: " + tag);
      }
      case  717: {
        if ("layout/view_station_carpark_electric1_0".equals(tag)) {
          return new EvcSpaceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_station_carpark_electric1 is invalid. Received: " + tag);
      }
      case  718: {
        // 718 is the highest id handled. Any larger id matches no case and falls through to the
        // null return below.
        if ("layout/web_view_toolbar3_0".equals(tag)) {
          return new WebViewToolbar3Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for web_view_toolbar3 is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case between 701 and 718. A matched id never gets here
    // because its case returns or throws.
    return null;
  }
}
