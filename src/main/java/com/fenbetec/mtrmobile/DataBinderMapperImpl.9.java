package com.fenbetec.mtrmobile;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.mall.BookmarkMallOfferBinding;
import app.binding.mall.MallOfferShareBinding;
import app.binding.PhotoPickerBinding;
import app.binding.screens.ConfirmDialogBindingImpl;
import app.binding2.HomeBindingImpl;
import app.binding2.StopListBindingImpl;
import app.binding2.SearchBusStopBindingImpl;
import app.binding2.StopListBinding2;
import app.binding8.InstantWinCampaignBinding;
import app.binding8.StationFacilitiesBinding;
import app.binding8.CarbonHeaderBinding;
import app.binding8.StampCardDetailBinding;
import app.binding8.Test1Binding;
import app.binding8.LsNewsFeedPicDetailBinding;
import app.binding8.CardIconBinding;
import app.binding8.TwoTextBinding3;
import app.binding8.MallShopBinding2;
import app.binding8.StampCardHistoryBinding;
import app.binding8.CyraNiaSpecAelStandardFareCardBinding;
import app.binding8.StampCardItemBinding;
import app.binding8.RouteSpecCardBinding;
import app.binding8.CyraNiaSpecEalFareCardBinding;
import app.binding8.FareTableBinding;
import app.binding8.RedemptionLocationBinding3;
import app.binding8.ImageTitleItemBinding;
import app.binding8.RemarkItemBinding;
import app.binding8.RecyclerListBinding3;
import app.binding8.WaitTimeBinding;
import app.binding8.PtrRecyclerBinding;
import app.binding8.InappWebBrowserBinding;
import app.binding8.OctopusBarBinding;
import app.binding8.LorveLiaDetailBinding;
import app.binding8.DonutChartBinding;

import app.binding10.ProfilePointTabBindingImpl;

import app.binding11.RegisterMigrationBinding;
import app.binding11.RegistrationFormBinding;
import app.binding11.RegistrationIntroBinding;

import app.binding12.ShopMenuFragmentBinding;
import app.binding12.LocationItemBindingImpl;

import app.telnera.databinding.TelneRaOtpBinding;
import app.telnera.databinding.TelneRaLandingBinding;
import app.telnera.databinding.TelneRaFormBinding;

import app.route.binding.NextTrainLrDetailListBinding;

import tnc.TncBinding;

import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.CollectNowRedemptionLocationCellBindingImpl;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSPrivilegePromotionDetailContentBindingImpl;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSRewardsPrivilegesListItemBindingImpl;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSRewardsWalletListItemBindingImpl;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSPrivilegePromotionDetailCollectSuccessBindingImpl;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.databinding.LSTicketTransactionListFragmentBindingImpl;

/**
 * Maps the layout ids 201 through 250 to the binding class that wraps a view inflated from each
 * layout. Each layout has exactly one id here, and the ids run without gaps, so the next free id
 * is 251.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * The ids must stay distinct compile-time constants because the switch below uses them as case
   * labels. Two layouts sharing a value will not compile, and a value changed here alone stops
   * matching the caller's id.
   */
  private static final int LAYOUT_FRAGMENTLSPOINTCONVERSIONFORMOTP = 201;
  
  private static final int LAYOUT_FRAGMENTLSPOINTCONVERSIONLANDING = 202;
  
  private static final int LAYOUT_FRAGMENTLSPOINTEARNINGLATESTPROMOTIONOFFERCELL = 203;
  
  private static final int LAYOUT_FRAGMENTLSPRIVILEGEPROMOTIONDETAILCOLLECTSUCCESS = 204;
  
  private static final int LAYOUT_FRAGMENTLSPRIVILEGEPROMOTIONDETAILCONTENT = 205;
  
  private static final int LAYOUT_FRAGMENTLSPROFILEPOINTTAB = 206;
  
  private static final int LAYOUT_FRAGMENTLSREGISTERMIGRATION = 207;
  
  private static final int LAYOUT_FRAGMENTLSREGISTRATIONFORM = 208;
  
  private static final int LAYOUT_FRAGMENTLSREGISTRATIONJOINNOW = 209;
  
  private static final int LAYOUT_FRAGMENTLSSELFEARNRETAKEBOTTOMSHEET = 210;
  
  private static final int LAYOUT_FRAGMENTLSSHOPMENU = 211;
  
  private static final int LAYOUT_FRAGMENTLSSTATIONCARPARKPROMOTIONTAB1 = 212;
  
  private static final int LAYOUT_FRAGMENTLSSTATIONCARPARKTAB1 = 213;
  
  private static final int LAYOUT_FRAGMENTLSTICKETTRANSACTIONLIST = 214;
  
  private static final int LAYOUT_FRAGMENTLSTNC = 215;
  
  private static final int LAYOUT_FRAGMENTLSTRAFFICNEWS = 216;
  
  private static final int LAYOUT_FRAGMENTLSTRANSITETAHOME = 217;
  
  private static final int LAYOUT_FRAGMENTLSTRANSITETALIST = 218;
  
  private static final int LAYOUT_FRAGMENTLSTRANSITETASEARCH = 219;
  
  private static final int LAYOUT_FRAGMENTLSTRANSITETASETTING = 220;
  
  private static final int LAYOUT_FRAGMENTNEXTTRAINLRDETAILLIST1 = 221;
  
  private static final int LAYOUT_FRAGMENTPASSENGERSFACILITIES = 222;
  
  private static final int LAYOUT_FRAGMENTSTATIONFACILITIES = 223;
  
  private static final int LAYOUT_FRAGMENTTEST1 = 224;
  
  private static final int LAYOUT_FRAGMENTTEST2 = 225;
  
  /**
   * The constant name follows the layout file name, including its spelling, so a search for the
   * layout name also finds this id.
   */
  private static final int LAYOUT_HOMEPAGELOACTIONHEADER = 226;
  
  private static final int LAYOUT_HRROUTESPECAELSTANDARDFARECARDVIEW = 227;
  
  private static final int LAYOUT_HRROUTESPECCARDVIEW = 228;
  
  private static final int LAYOUT_HRROUTESPECEALFARECARDVIEW = 229;
  
  private static final int LAYOUT_HRROUTESPECFARECARDVIEW = 230;
  
  private static final int LAYOUT_HRROUTESPECTIPVIEW = 231;
  
  private static final int LAYOUT_HRWAITTIMECELL = 232;
  
  private static final int LAYOUT_INAPPWEBBROWSER3 = 233;
  
  private static final int LAYOUT_ITEMBOOKMARKMALLOFFERVIEW = 234;
  
  private static final int LAYOUT_ITEMCARBONDONUTCHARTVIEW = 235;
  
  private static final int LAYOUT_ITEMCARBONHEADER = 236;
  
  private static final int LAYOUT_ITEMCOLLECTNOWLOCATIONVIEW = 237;
  
  private static final int LAYOUT_ITEMLSNEWSFEEDPICDETAIL = 238;
  
  private static final int LAYOUT_ITEMMALLOFFERVIEW = 239;
  
  private static final int LAYOUT_ITEMMALLSHOPVIEW = 240;
  
  private static final int LAYOUT_ITEMOCTOPUSBAR = 241;
  
  private static final int LAYOUT_ITEMPOINTCONVERSIONCONVERT = 242;
  
  private static final int LAYOUT_ITEMREWARDSINSTANTWINVIEW = 243;
  
  private static final int LAYOUT_ITEMREWARDSPRIVILEGESLISTVIEW = 244;
  
  private static final int LAYOUT_ITEMREWARDSSTAMPDETAILLISTITEM = 245;
  
  private static final int LAYOUT_ITEMREWARDSSTAMPDETAILLISTVIEW = 246;
  
  private static final int LAYOUT_ITEMREWARDSSTAMPHISTORYLISTITEM = 247;
  
  private static final int LAYOUT_ITEMREWARDSSTAMPREWARDLISTITEM = 248;
  
  private static final int LAYOUT_ITEMREWARDSSTAMPVIEW = 249;
  
  private static final int LAYOUT_ITEMREWARDSWALLETVIEW = 250;

  // Builds the binding for layout ids 201-250 once the view's tag matches the expected layout tag.
  private final ViewDataBinding createLayoutBinding(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    // An id outside 201-250 matches no case, skips every tag check and reaches the final null
    // return without throwing.
    switch(layoutId) {
      // Every case block ends in a return or a throw, so control never falls through into the next
      // case. A new case must keep that shape or it will silently run the following case's tag
      // check.
      case  LAYOUT_FRAGMENTLSPOINTCONVERSIONFORMOTP: {
        // The expected tag is "layout/" plus the layout file name plus "_0". The literal is the
        // receiver of equals, so a null tag gives false and lands on the throw with "Received:
        // null" instead of a NullPointerException.
        if("layout/fragment_ls_point_conversion_form_otp_0".equals(tag)) {
          return new TelneRaOtpBinding(bindingComponent, view);
        }
        // A known id with a wrong tag throws instead of returning null. That way no binding is
        // ever built over a view whose hierarchy belongs to a different layout. The message
        // repeats the layout name without the "layout/" prefix or "_0" suffix, followed by
        // whatever tag arrived.
        throw new IllegalArgumentException("The tag for fragment_ls_point_conversion_form_otp is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLSPOINTCONVERSIONLANDING: {
        if("layout/fragment_ls_point_conversion_landing_0".equals(tag)) {
          return new TelneRaLandingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_point_conversion_landing is invalid. Received: " + tag);
      }
      // The binding class is decided only by this case and need not share a name with the layout.
      // Here fragment_ls_point_earning_latest_promotion_offer_cell builds an
      // ImageTitleItemBinding. Renaming either side means updating the constant, the tag literal,
      // the message and the constructor together.
      case  LAYOUT_FRAGMENTLSPOINTEARNINGLATESTPROMOTIONOFFERCELL: {
        if("layout/fragment_ls_point_earning_latest_promotion_offer_cell_0".equals(tag)) {
          return new ImageTitleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_point_earning_latest_promotion_offer_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLSPRIVILEGEPROMOTIONDETAILCOLLECTSUCCESS: {
        if("layout/fragment_ls_privilege_promotion_detail_collect_success_0".equals(tag)) {
          return new LSPrivilegePromotionDetailCollectSuccessBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_privilege_promotion_detail_collect_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLSPRIVILEGEPROMOTIONDETAILCONTENT: {
        if("layout/fragment_ls_privilege_promotion_detail_content_0".equals(tag)) {
          return new LSPrivilegePromotionDetailContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_privilege_promotion_detail_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLSPROFILEPOINTTAB: {
        if("layout/fragment_ls_profile_point_tab_0".equals(tag)) {
          return new ProfilePointTabBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_profile_point_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLSREGISTERMIGRATION: {
        if("layout/fragment_ls_register_migration_0".equals(tag)) {
          return new RegisterMigrationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_register_migration is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLSREGISTRATIONFORM: {
        if("layout/fragment_ls_registration_form_0".equals(tag)) {
          return new RegistrationFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_registration_form is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLSREGISTRATIONJOINNOW: {
        if("layout/fragment_ls_registration_join_now_0".equals(tag)) {
          return new RegistrationIntroBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_registration_join_now is invalid. Received: " + tag);
      }
      // This layout builds a PhotoPickerBinding. Callers holding the result get that type for
      // fragment_ls_self_earn_retake_bottom_sheet.
      case  LAYOUT_FRAGMENTLSSELFEARNRETAKEBOTTOMSHEET: {
        if("layout/fragment_ls_self_earn_retake_bottom_sheet_0".equals(tag)) {
          return new PhotoPickerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_self_earn_retake_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLSSHOPMENU: {
        if("layout/fragment_ls_shop_menu_0".equals(tag)) {
          return new ShopMenuFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_shop_menu is invalid. Received: " + tag);
      }
      // The name ends in "tab1", so the tag ends in "tab1_0". The neighbouring
      // fragment_ls_station_carpark_tab1 case (id 213) differs only by "_promotion" and builds a
      // different binding class.
      case  LAYOUT_FRAGMENTLSSTATIONCARPARKPROMOTIONTAB1: {
        if("layout/fragment_ls_station_carpark_promotion_tab1_0".equals(tag)) {
          return new RecyclerListBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_station_carpark_promotion_tab1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLSSTATIONCARPARKTAB1: {
        if("layout/fragment_ls_station_carpark_tab1_0".equals(tag)) {
          return new PtrRecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_station_carpark_tab1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLSTICKETTRANSACTIONLIST: {
        if("layout/fragment_ls_ticket_transaction_list_0".equals(tag)) {
          return new LSTicketTransactionListFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_ticket_transaction_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLSTNC: {
        if("layout/fragment_ls_tnc_0".equals(tag)) {
          return new TncBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_tnc is invalid. Received: " + tag);
      }
      // This layout builds a ConfirmDialogBindingImpl. Any code that casts the returned binding
      // must cast to that class, whatever the layout name suggests.
      case  LAYOUT_FRAGMENTLSTRAFFICNEWS: {
        if("layout/fragment_ls_traffic_news_0".equals(tag)) {
          return new ConfirmDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_traffic_news is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLSTRANSITETAHOME: {
        if("layout/fragment_ls_transit_eta_home_0".equals(tag)) {
          return new HomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_transit_eta_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLSTRANSITETALIST: {
        if("layout/fragment_ls_transit_eta_list_0".equals(tag)) {
          return new StopListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_transit_eta_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLSTRANSITETASEARCH: {
        if("layout/fragment_ls_transit_eta_search_0".equals(tag)) {
          return new SearchBusStopBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_transit_eta_search is invalid. Received: " + tag);
      }
      // fragment_ls_transit_eta_setting builds a StopListBinding2, and
      // fragment_ls_transit_eta_list (id 218) builds a StopListBindingImpl. The two are separate
      // classes and are not interchangeable when the result is cast.
      case  LAYOUT_FRAGMENTLSTRANSITETASETTING: {
        if("layout/fragment_ls_transit_eta_setting_0".equals(tag)) {
          return new StopListBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_transit_eta_setting is invalid. Received: " + tag);
      }
      // Same rule as the other numbered names: fragment_next_train_lr_detail_list1 expects
      // "layout/fragment_next_train_lr_detail_list1_0", with the digit 1 kept before "_0".
      case  LAYOUT_FRAGMENTNEXTTRAINLRDETAILLIST1: {
        if("layout/fragment_next_train_lr_detail_list1_0".equals(tag)) {
          return new NextTrainLrDetailListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_next_train_lr_detail_list1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPASSENGERSFACILITIES: {
        if("layout/fragment_passengers_facilities_0".equals(tag)) {
          return new LorveLiaDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_passengers_facilities is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTATIONFACILITIES: {
        if("layout/fragment_station_facilities_0".equals(tag)) {
          return new StationFacilitiesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_station_facilities is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEST1: {
        if("layout/fragment_test1_0".equals(tag)) {
          return new Test1Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test1 is invalid. Received: " + tag);
      }
      // fragment_test2 builds a TwoTextBinding3, while fragment_test1 builds a Test1Binding. Only
      // the case label ties each number to its class.
      case  LAYOUT_FRAGMENTTEST2: {
        if("layout/fragment_test2_0".equals(tag)) {
          return new TwoTextBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test2 is invalid. Received: " + tag);
      }
      // The tag literal must match the layout file name character for character, spelled exactly
      // as it is here. Changing the spelling in this literal without the file name makes every
      // view from this layout throw.
      case  LAYOUT_HOMEPAGELOACTIONHEADER: {
        if("layout/home_page_loaction_header_0".equals(tag)) {
          return new LocationItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_page_loaction_header is invalid. Received: " + tag);
      }
      case  LAYOUT_HRROUTESPECAELSTANDARDFARECARDVIEW: {
        if("layout/hr_route_spec_ael_standard_fare_card_view_0".equals(tag)) {
          return new CyraNiaSpecAelStandardFareCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hr_route_spec_ael_standard_fare_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_HRROUTESPECCARDVIEW: {
        if("layout/hr_route_spec_card_view_0".equals(tag)) {
          return new RouteSpecCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hr_route_spec_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_HRROUTESPECEALFARECARDVIEW: {
        if("layout/hr_route_spec_eal_fare_card_view_0".equals(tag)) {
          return new CyraNiaSpecEalFareCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hr_route_spec_eal_fare_card_view is invalid. Received: " + tag);
      }
      // hr_route_spec_fare_card_view builds a FareTableBinding, unlike the ael and eal fare card
      // layouts at 227 and 229, which each build their own class.
      case  LAYOUT_HRROUTESPECFARECARDVIEW: {
        if("layout/hr_route_spec_fare_card_view_0".equals(tag)) {
          return new FareTableBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hr_route_spec_fare_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_HRROUTESPECTIPVIEW: {
        if("layout/hr_route_spec_tip_view_0".equals(tag)) {
          return new RemarkItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hr_route_spec_tip_view is invalid. Received: " + tag);
      }
      case  LAYOUT_HRWAITTIMECELL: {
        if("layout/hr_wait_time_cell_0".equals(tag)) {
          return new WaitTimeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hr_wait_time_cell is invalid. Received: " + tag);
      }
      // The "_0" suffix is appended after the name's own trailing "_3". So inapp_web_browser_3
      // expects "layout/inapp_web_browser_3_0", not "layout/inapp_web_browser_0" or
      // "layout/inapp_web_browser_3".
      case  LAYOUT_INAPPWEBBROWSER3: {
        if("layout/inapp_web_browser_3_0".equals(tag)) {
          return new InappWebBrowserBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for inapp_web_browser_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOOKMARKMALLOFFERVIEW: {
        if("layout/item_bookmark_mall_offer_view_0".equals(tag)) {
          return new BookmarkMallOfferBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_bookmark_mall_offer_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARBONDONUTCHARTVIEW: {
        if("layout/item_carbon_donut_chart_view_0".equals(tag)) {
          return new DonutChartBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_carbon_donut_chart_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARBONHEADER: {
        if("layout/item_carbon_header_0".equals(tag)) {
          return new CarbonHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_carbon_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOLLECTNOWLOCATIONVIEW: {
        if("layout/item_collect_now_location_view_0".equals(tag)) {
          return new CollectNowRedemptionLocationCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_collect_now_location_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLSNEWSFEEDPICDETAIL: {
        if("layout/item_lsnews_feed_pic_detail_0".equals(tag)) {
          return new LsNewsFeedPicDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_lsnews_feed_pic_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMALLOFFERVIEW: {
        if("layout/item_mall_offer_view_0".equals(tag)) {
          return new MallOfferShareBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_mall_offer_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMALLSHOPVIEW: {
        if("layout/item_mall_shop_view_0".equals(tag)) {
          return new MallShopBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_mall_shop_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOCTOPUSBAR: {
        if("layout/item_octopus_bar_0".equals(tag)) {
          return new OctopusBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_octopus_bar is invalid. Received: " + tag);
      }
      // item_point_conversion_convert builds a TelneRaFormBinding, while
      // fragment_ls_point_conversion_form_otp (id 201) builds a TelneRaOtpBinding. The
      // word "form" in a layout name does not pick the class.
      case  LAYOUT_ITEMPOINTCONVERSIONCONVERT: {
        if("layout/item_point_conversion_convert_0".equals(tag)) {
          return new TelneRaFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_point_conversion_convert is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREWARDSINSTANTWINVIEW: {
        if("layout/item_rewards_instant_win_view_0".equals(tag)) {
          return new InstantWinCampaignBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_rewards_instant_win_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREWARDSPRIVILEGESLISTVIEW: {
        if("layout/item_rewards_privileges_list_view_0".equals(tag)) {
          return new LSRewardsPrivilegesListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_rewards_privileges_list_view is invalid. Received: " + tag);
      }
      // item_rewards_stamp_detail_list_item (245) and item_rewards_stamp_detail_list_view (246)
      // differ only in the last word. Each tag literal must keep its own ending, or a view gets
      // the other layout's binding check and throws.
      case  LAYOUT_ITEMREWARDSSTAMPDETAILLISTITEM: {
        if("layout/item_rewards_stamp_detail_list_item_0".equals(tag)) {
          return new CardIconBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_rewards_stamp_detail_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREWARDSSTAMPDETAILLISTVIEW: {
        if("layout/item_rewards_stamp_detail_list_view_0".equals(tag)) {
          return new StampCardDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_rewards_stamp_detail_list_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREWARDSSTAMPHISTORYLISTITEM: {
        if("layout/item_rewards_stamp_history_list_item_0".equals(tag)) {
          return new StampCardHistoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_rewards_stamp_history_list_item is invalid. Received: " + tag);
      }
      // item_rewards_stamp_reward_list_item builds a RedemptionLocationBinding3. That class
      // belongs to this id only, though other layouts build classes with similar names.
      case  LAYOUT_ITEMREWARDSSTAMPREWARDLISTITEM: {
        if("layout/item_rewards_stamp_reward_list_item_0".equals(tag)) {
          return new RedemptionLocationBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_rewards_stamp_reward_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREWARDSSTAMPVIEW: {
        if("layout/item_rewards_stamp_view_0".equals(tag)) {
          return new StampCardItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_rewards_stamp_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREWARDSWALLETVIEW: {
        if("layout/item_rewards_wallet_view_0".equals(tag)) {
          return new LSRewardsWalletListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_rewards_wallet_view is invalid. Received: " + tag);
      }
    }
    // Null is the only result that means "no layout here owns this id". A wrong tag for a known id
    // never produces it.
    return null;
  }
}
