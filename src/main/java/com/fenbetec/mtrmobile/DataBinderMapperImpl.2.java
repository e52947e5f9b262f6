package com.fenbetec.mtrmobile;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.boardingSuggestionV2.BSSelectExitBindingImpl;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSRewardScanQrCodeBindingImpl;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSRewardsOutOfQuotaDialogBindingImpl;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.databinding.LSTicketListBindingImpl;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.StationLandmarksBindingImpl;

import ui.stationselect.StationSelectBindingImpl;

import app.binding8.BackButtonAppBarBinding;
import lifestylebinding.StationCarparkPromotionDetailBinding;
import lifestylebinding.LsRewardStampCardSummaryBinding;
import lifestylebinding.TestBinding;
import lifestylebinding.StampCardEarnDialogBinding;
import app.binding8.RewardsStampHistoryBindingImpl;
import app.binding8.TaxiOfferDetailBindingImpl;
import lifestylebinding.BsResultActivityBinding;
import app.binding8.StampCardHistoryDetailBinding;
import lifestylebinding.TaxiOfferListBinding;
import app.binding8.RewardsStampRedeemBinding3;
import lifestylebinding.LsInstantWinCampaignDetailBinding;
import app.binding8.StampRewardConfirmBinding;
import app.binding8.TicketMenuBinding;
import app.binding8.OnboardingBinding;
import app.binding8.FareTypeDialogBinding;
import app.binding8.VideoSettingBinding;
import app.binding8.FareTableBinding2;
import lifestylebinding.LSSettingBinding;
import lifestylebinding.StationCarParkBinding1;
import lifestylebinding.LsRewardStampCardCollectSuccessBinding;
import lifestylebinding.StampCardDetailBinding;
import lifestylebinding.PurchaseTicketCompleteBinding;
import app.binding8.StationCarparkBinding2;

import app.databinding3.CellFormBinding;

import app.databinding.station.ChooseSortBindingImpl;

/**
 * Maps a numeric layout id and the tag on the inflated root view to the binding class for that
 * layout. The ids here run from 51 to 100 with no gaps and follow the alphabetical order of the
 * layout names, from activity_ls_profile_point_preview_image at 51 to bs_select_exit_activity1 at
 * 100.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Creates the binding for layout ids 51 to 100 after checking the root view's tag.
  private final ViewDataBinding createBinding51To100(DataBindingComponent component, View view, int layoutId, Object tag) {
    // Each case ends in a return or a throw, so no case falls through into the next. A new case
    // without its own throw would drop into the following case's tag check and report the wrong
    // layout name in its exception.
    switch(layoutId) {
      // The binding class is chosen by the id alone and is not derived from the tag text. Changing
      // which class a layout uses means editing only its case, but the id, the tag string and the
      // class must stay in step with one another.
      case 51:
          // The literal is the receiver of equals, so a null tag never throws a
          // NullPointerException here. It fails the check and reaches the IllegalArgumentException
          // below with "Received: null". Only the tag ending in "_0" is accepted for each layout,
          // so any other suffix on the same layout is rejected too.
          if ("layout/activity_ls_profile_point_preview_image_0".equals(tag)) {
            return new app.databinding3.ImageAppBarBinding(component, view);
          }
          // A mismatched tag means the root view was not inflated from the layout this id names,
          // so the binding's view references would not line up with the hierarchy. Failing here
          // stops a binding from being built over the wrong views. The message repeats the layout
          // name from the tag, so the two strings must change together.
          throw new IllegalArgumentException("The tag for activity_ls_profile_point_preview_image is invalid. Received: " + tag);
      case 52:
          if ("layout/activity_ls_profile_promotion_code_0".equals(tag)) {
            return new CellFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_profile_promotion_code is invalid. Received: " + tag);
      case 53:
          if ("layout/activity_ls_profile_terms_and_conditions_0".equals(tag)) {
            return new profilebinding.ProfileTermsAndConditionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_profile_terms_and_conditions is invalid. Received: " + tag);
      case 54:
          if ("layout/activity_ls_quick_patch_0".equals(tag)) {
            return new app.config2.DebugSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_quick_patch is invalid. Received: " + tag);
      case 55:
          if ("layout/activity_ls_reward_scan_qrcode_0".equals(tag)) {
            return new LSRewardScanQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_reward_scan_qrcode is invalid. Received: " + tag);
      case 56:
          if ("layout/activity_ls_rewards_out_of_quota_dialog_0".equals(tag)) {
            return new LSRewardsOutOfQuotaDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_rewards_out_of_quota_dialog is invalid. Received: " + tag);
      case 57:
          if ("layout/activity_ls_saved_payment_token_0".equals(tag)) {
            return new profilebinding.SavedPaymentTokenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_saved_payment_token is invalid. Received: " + tag);
      case 58:
          if ("layout/activity_ls_scan_qrcode_0".equals(tag)) {
            return new barcode.binding.BarCodeScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_scan_qrcode is invalid. Received: " + tag);
      case 59:
          if ("layout/activity_ls_shop_offer_detail_0".equals(tag)) {
            return new shopoffer.ShopOfferDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_shop_offer_detail is invalid. Received: " + tag);
      case 60:
          if ("layout/activity_ls_show_updated_tnc_0".equals(tag)) {
            // The tag and the message use bs_reult_activity1 exactly as spelled. The string must
            // match the root view's tag character for character, so changing the spelling here
            // alone would make every inflation of this layout throw.
            return new binding2.ContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_show_updated_tnc is invalid. Received: " + tag);
      case 61:
          if ("layout/activity_ls_simple_webview_0".equals(tag)) {
            return new app.binding.WebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_simple_webview is invalid. Received: " + tag);
      case 62:
          if ("layout/activity_ls_stamp_card_earn_dialog_0".equals(tag)) {
            return new StampCardEarnDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_stamp_card_earn_dialog is invalid. Received: " + tag);
      case 63:
          if ("layout/activity_ls_station_shop_detail_0".equals(tag)) {
            return new app.shop.binding.ShopDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_station_shop_detail is invalid. Received: " + tag);
      case 64:
          if ("layout/activity_ls_taxi_offer_detail_0".equals(tag)) {
            return new TaxiOfferDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_taxi_offer_detail is invalid. Received: " + tag);
      case 65:
          if ("layout/activity_ls_taxi_offer_list_0".equals(tag)) {
            return new TaxiOfferListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_taxi_offer_list is invalid. Received: " + tag);
      case 66:
          if ("layout/activity_ls_ticket_list_0".equals(tag)) {
            return new LSTicketListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_ticket_list is invalid. Received: " + tag);
      case 67:
          if ("layout/activity_ls_ticket_purchase_menu_0".equals(tag)) {
            return new TicketMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_ticket_purchase_menu is invalid. Received: " + tag);
      case 68:
          if ("layout/activity_ls_transit_eta_fare_0".equals(tag)) {
            return new FareTableBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_transit_eta_fare is invalid. Received: " + tag);
      case 69:
          if ("layout/activity_ls_transit_eta_route_detail_0".equals(tag)) {
            return new app.binding2.RouteDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_transit_eta_route_detail is invalid. Received: " + tag);
      case 70:
          if ("layout/activity_ls_transit_eta_service_time_0".equals(tag)) {
            return new app.binding2.MinoLixRouteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_transit_eta_service_time is invalid. Received: " + tag);
      case 71:
          if ("layout/activity_ls_whatsapp_sticker_0".equals(tag)) {
            return new app.binding9.ListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_whatsapp_sticker is invalid. Received: " + tag);
      case 72:
          if ("layout/activity_ls_whatsapp_sticker_detail_0".equals(tag)) {
            return new app.binding9.StickerPackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_whatsapp_sticker_detail is invalid. Received: " + tag);
      case 73:
          if ("layout/activity_lsinstant_win_campaign_detail_0".equals(tag)) {
            return new LsInstantWinCampaignDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lsinstant_win_campaign_detail is invalid. Received: " + tag);
      case 74:
          if ("layout/activity_lsnews_feed_pic_detail_0".equals(tag)) {
            return new OnboardingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lsnews_feed_pic_detail is invalid. Received: " + tag);
      case 75:
          if ("layout/activity_lsreward_stamp_card_collect_success_0".equals(tag)) {
            return new LsRewardStampCardCollectSuccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lsreward_stamp_card_collect_success is invalid. Received: " + tag);
      case 76:
          if ("layout/activity_lsreward_stamp_card_summary_0".equals(tag)) {
            return new LsRewardStampCardSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lsreward_stamp_card_summary is invalid. Received: " + tag);
      case 77:
          if ("layout/activity_lsrewards_stamp_reward_confirm_0".equals(tag)) {
            return new StampRewardConfirmBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lsrewards_stamp_reward_confirm is invalid. Received: " + tag);
      case 78:
          if ("layout/activity_lsselect_ticket_type_0".equals(tag)) {
            return new FareTypeDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lsselect_ticket_type is invalid. Received: " + tag);
      case 79:
          if ("layout/activity_lsselect_video_auto_play_0".equals(tag)) {
            return new VideoSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lsselect_video_auto_play is invalid. Received: " + tag);
      case 80:
          if ("layout/activity_lssetting_0".equals(tag)) {
            return new LSSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lssetting is invalid. Received: " + tag);
      case 81:
          if ("layout/activity_lsstamp_card_detail_0".equals(tag)) {
            return new StampCardDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lsstamp_card_detail is invalid. Received: " + tag);
      case 82:
          if ("layout/activity_lsstamp_card_gift_out_of_stock_0".equals(tag)) {
            return new BackButtonAppBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lsstamp_card_gift_out_of_stock is invalid. Received: " + tag);
      case 83:
          if ("layout/activity_lsstamp_card_history_0".equals(tag)) {
            return new RewardsStampHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lsstamp_card_history is invalid. Received: " + tag);
      case 84:
          if ("layout/activity_lsstamp_card_history_detail_0".equals(tag)) {
            return new StampCardHistoryDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lsstamp_card_history_detail is invalid. Received: " + tag);
      case 85:
          if ("layout/activity_lsstamp_card_redeem_reward_0".equals(tag)) {
            return new RewardsStampRedeemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lsstamp_card_redeem_reward is invalid. Received: " + tag);
      case 86:
          if ("layout/activity_lsstation_car_park1_0".equals(tag)) {
            return new StationCarParkBinding1(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lsstation_car_park1 is invalid. Received: " + tag);
      case 87:
          if ("layout/activity_lsstation_carpark_detail1_0".equals(tag)) {
            return new StationCarparkBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lsstation_carpark_detail1 is invalid. Received: " + tag);
      case 88:
          if ("layout/activity_lsstation_carpark_promotion_detail1_0".equals(tag)) {
            return new StationCarparkPromotionDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lsstation_carpark_promotion_detail1 is invalid. Received: " + tag);
      case 89:
          if ("layout/activity_purchase_ticket_complete_0".equals(tag)) {
            return new PurchaseTicketCompleteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_purchase_ticket_complete is invalid. Received: " + tag);
      case 90:
          if ("layout/activity_reward_0".equals(tag)) {
            return new app.carbon.binding.CarbonListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reward is invalid. Received: " + tag);
      case 91:
          if ("layout/activity_station_landmarks1_0".equals(tag)) {
            return new StationLandmarksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_station_landmarks1 is invalid. Received: " + tag);
      case 92:
          if ("layout/activity_test_0".equals(tag)) {
            return new TestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
      case 93:
          if ("layout/airport_express_hktaxi_main_page_0".equals(tag)) {
            return new StationSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for airport_express_hktaxi_main_page is invalid. Received: " + tag);
      case 94:
          if ("layout/attractions_main_view_0".equals(tag)) {
            return new com.fenbetec.mtrmobile.attraction.AttractionsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for attractions_main_view is invalid. Received: " + tag);
      case 95:
          if ("layout/barrier_free_main_page_v2_0".equals(tag)) {
            return new com.fenbetec.mtrmobile.lorveLiaV2.LorveLiaMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for barrier_free_main_page_v2 is invalid. Received: " + tag);
      case 96:
          if ("layout/barrier_free_station_list_v2_0".equals(tag)) {
            return new ChooseSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for barrier_free_station_list_v2 is invalid. Received: " + tag);
      case 97:
          if ("layout/bs_info_activity1_0".equals(tag)) {
            return new app.binding8.LiftPopBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bs_info_activity1 is invalid. Received: " + tag);
      case 98:
          if ("layout/bs_reult_activity1_0".equals(tag)) {
            return new BsResultActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bs_reult_activity1 is invalid. Received: " + tag);
      case 99:
          if ("layout/bs_select_exit_activity_0".equals(tag)) {
            return new BSSelectExitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bs_select_exit_activity is invalid. Received: " + tag);
      // This is the highest id this method handles; 101 and above skip the switch and return null
      // below.
      case 100:
          if ("layout/bs_select_exit_activity1_0".equals(tag)) {
            return new app.binding8.FastExitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bs_select_exit_activity1 is invalid. Received: " + tag);
    }
    // Reached only for ids outside 51 to 100, since every case above ends in a return or a throw.
    // An id inside this range never yields null: it gets either its binding or an exception. The
    // caller must handle null for ids this method does not cover.
    return null;
  }
}
