package com.fenbetec.mtrmobile;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.attraction.databinding.AttractionDetailBindingImpl;
import app.binding.mall.LsMallOfferDetailBinding;
import app.binding.mall.MallInfoBinding;
import app.binding.mall.MallOffersListBinding;
import app.binding.mall.OfferDetailBinding;
import app.binding12.SearchBarBindingImpl;
import app.binding12.SearchStationListBinding;
import app.binding5.CloseButtonBinding;
import app.binding5.EmailFormBindingImpl;
import app.binding5.PasswordFormBindingImpl;
import app.binding8.AppBarWithListBinding;
import app.binding8.CategoryHeaderBinding;
import app.binding8.DescriptionBinding;
import app.binding8.ExitInfoActivityBinding;
import app.binding.common.ExitInfoBinding;
import app.binding8.InboxMessageDetailBinding;
import app.binding8.LsInAppRatingDialogBinding;
import app.binding8.LsPointEarningLatestPromotionCellBinding;
import app.binding8.RouteDetailBinding;
import app.binding8.ShopDetailBindingImpl;
import app.binding8.SortListBinding;
import app.binding8.SuccessMessageBinding;
import app.binding8.TrainInfoBinding;
import app.carbon.binding.CarbonChallengeBinding;
import app.carbon.binding.CarbonContentBinding;
import app.carbon.binding.CarbonInfoLayoutBindingImpl;
import app.databinding.landmark.ExitInfoBindingImpl;
import app.databinding3.LsAccountCancellationBinding;
import app.databinding3.LsCopiesBinding;
import app.databinding3.LsProfileInboxBinding;
import app.databinding3.MemberGetMemberBinding;
import app.databinding3.MenuFormBinding;
import app.databinding3.PointsBinding;
import app.databinding3.ReceiptDetailBinding;
import app.loyalty.LoyaltyDialogBinding;
import app.telnera.databinding.TelneRaPcFormBinding;
import app.ui.binding4.WebPageBindingImpl;
import app.ui.databinding.LsMenuSearchShopListBinding;
import app.ui.onboard.OnboardVerificationBinding;
import app.ui.ptn.PtnSettingBindingImpl;
import binding2.AppBarBindingImpl;
import binding2.MainMenuBindingImpl;
import login2.LoginViewBindingImpl;
import newsfeed.databinding.NewsFeedDetailBindingImpl;
import ui.binding.ProCodeEarnBinding;

import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSCollectPhysicalGiftSuccessBindingImpl;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSDigitalCouponDetailBindingImpl;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSPhysicalGiftCollectNowBindingImpl;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSPrivilegePromotionDetailBindingImpl;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSPrivilegePromotionRedeemByQrCodeBindingImpl;

import app.attraction.route.AttractionSetFromToBinding;

/**
 * Maps a layout's internal id and the tag on its root view to the binding class that wraps that
 * view. Every supported layout needs three matching parts: an id constant, a switch case, and the
 * exact tag string in that case.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The ids run from 1 to 50 with no gaps or repeats, because the switch below matches on them.
   * Zero is never used. It is SparseIntArray's default for a missing key, and no case matches it,
   * so an unknown id gives null instead of the wrong binding.
   */
  private static final int LAYOUT_ACTIVITYADDPTNSETTINGPAGE = 1;

  private static final int LAYOUT_ACTIVITYATTRACTIONDETAIL = 2;

  private static final int LAYOUT_ACTIVITYATTRACTIONSETFROMTO = 3;

  private static final int LAYOUT_ACTIVITYCARBONFOOTPRINT = 4;

  private static final int LAYOUT_ACTIVITYCARBONINFO = 5;

  private static final int LAYOUT_ACTIVITYCARBONTANDC = 6;

  private static final int LAYOUT_ACTIVITYFACILITIESDETAIL = 7;

  private static final int LAYOUT_ACTIVITYFACILITIESSELECT = 8;

  private static final int LAYOUT_ACTIVITYLANDMARKDETAIL = 9;

  private static final int LAYOUT_ACTIVITYLIGHTRAILTRAINLOADINGINFOPAGE = 10;

  private static final int LAYOUT_ACTIVITYLSACCOUNTCANCELLATION = 11;

  private static final int LAYOUT_ACTIVITYLSACCOUNTCANCELLATIONRESULT = 12;

  private static final int LAYOUT_ACTIVITYLSBADGEWEBVIEW = 13;

  private static final int LAYOUT_ACTIVITYLSCHANGEPASSWORD = 14;

  private static final int LAYOUT_ACTIVITYLSCHOOSESTATION = 15;

  private static final int LAYOUT_ACTIVITYLSCOPIES = 16;

  /**
   * This is a separate layout from LAYOUT_ACTIVITYLSCOPIES, with its own tag
   * ("activity_ls_copies1_0") and its own binding class, so it needs its own id.
   */
  private static final int LAYOUT_ACTIVITYLSCOPIES1 = 17;

  private static final int LAYOUT_ACTIVITYLSCOUNTEREARNDIALOG = 18;

  private static final int LAYOUT_ACTIVITYLSDIGITALCOUPONDETAIL = 19;

  private static final int LAYOUT_ACTIVITYLSEDITPROFILE = 20;

  private static final int LAYOUT_ACTIVITYLSFORGETPASSWORD = 21;

  private static final int LAYOUT_ACTIVITYLSHOMEMENUSEARCH = 22;

  private static final int LAYOUT_ACTIVITYLSINAPPRATINGDIALOG = 23;

  private static final int LAYOUT_ACTIVITYLSLOYALTYDIALOG = 24;

  private static final int LAYOUT_ACTIVITYLSMAINMENU = 25;

  private static final int LAYOUT_ACTIVITYLSMALLABOUTUS = 26;

  private static final int LAYOUT_ACTIVITYLSMALLCARPARKLIST1 = 27;

  private static final int LAYOUT_ACTIVITYLSMALLMERCHANTOFFERDETAIL = 28;

  private static final int LAYOUT_ACTIVITYLSMALLMERCHANTOFFERLIST = 29;

  private static final int LAYOUT_ACTIVITYLSMALLOFFERDETAIL = 30;

  private static final int LAYOUT_ACTIVITYLSMALLSHOPDETAIL = 31;

  private static final int LAYOUT_ACTIVITYLSMENUSEARCHSHOPLIST = 32;

  private static final int LAYOUT_ACTIVITYLSMENUSEARCHSTATIONLIST = 33;

  private static final int LAYOUT_ACTIVITYLSMOBILEVERIFICATION = 34;

  private static final int LAYOUT_ACTIVITYLSNEWSFEEDDETAIL = 35;

  private static final int LAYOUT_ACTIVITYLSOCTOPUSSUCCESS = 36;

  private static final int LAYOUT_ACTIVITYLSONBOARD = 37;

  private static final int LAYOUT_ACTIVITYLSPHYSICALGIFTCOLLECTNOW = 38;

  private static final int LAYOUT_ACTIVITYLSPHYSICALGIFTCOLLECTSUCCESS = 39;

  private static final int LAYOUT_ACTIVITYLSPOINTCONVERSIONFORM = 40;

  private static final int LAYOUT_ACTIVITYLSPOINTEARNINGLATESTPROMOTIONCATEGORY = 41;

  private static final int LAYOUT_ACTIVITYLSPOINTEARNINGLATESTPROMOTIONCELL = 42;

  private static final int LAYOUT_ACTIVITYLSPOINTEARNINGLATESTPROMOTIONHEADERNDESCRIPTION = 43;

  private static final int LAYOUT_ACTIVITYLSPRIVILEGEPROMOTIONDETAIL = 44;

  private static final int LAYOUT_ACTIVITYLSPRIVILEGEPROMOTIONREDEEMBYQRCODE = 45;

  private static final int LAYOUT_ACTIVITYLSPROFILEINBOX = 46;

  private static final int LAYOUT_ACTIVITYLSPROFILEINBOXDETAIL = 47;

  private static final int LAYOUT_ACTIVITYLSPROFILEINVITEFRIENDS = 48;

  private static final int LAYOUT_ACTIVITYLSPROFILEPOINT = 49;

  private static final int LAYOUT_ACTIVITYLSPROFILEPOINTDETAIL = 50;

  /**
   * 718 is only the starting capacity; SparseIntArray grows as keys are added. Changing it affects
   * memory use, not which ids can be stored.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(718);

  static {
    // Both calls run once, in this order, when the class is initialised. That happens before any
    // instance exists, so the lookup is already filled when the mapper is first used.
    populateLayoutIds();
    initLayoutIds();
  }

  /**
   * Builds the binding for a view whose layout has the given internal id. The tag must be the
   * exact string the matching case expects. An id with no case returns null. A known id with any
   * other tag, including null, throws.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case creates a new binding on every call. Nothing is cached here, so calling this twice
    // for the same view builds two bindings.
    switch(internalId) {
      case  LAYOUT_ACTIVITYADDPTNSETTINGPAGE: {
        // The literal comes first in the equals call, so a null tag simply fails the match and
        // reaches the throw. Calling tag.equals would throw NullPointerException instead. For
        // example, id 1 accepts only "layout/activity_add_ptn_setting_page_0".
        if ("layout/activity_add_ptn_setting_page_0".equals(tag)) {
          return new PtnSettingBindingImpl(component, view);
        }
        // The id was recognised but the view's tag belongs to another layout, or is missing.
        // Failing here stops a binding from being built over a view tree it was not made for. The
        // message includes the received tag for diagnosis.
        throw new IllegalArgumentException("The tag for activity_add_ptn_setting_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYATTRACTIONDETAIL: {
        if ("layout/activity_attraction_detail_0".equals(tag)) {
          return new AttractionDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_attraction_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYATTRACTIONSETFROMTO: {
        if ("layout/activity_attraction_set_from_to_0".equals(tag)) {
          return new AttractionSetFromToBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_attraction_set_from_to is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARBONFOOTPRINT: {
        // Binding class names do not follow layout names here. activity_carbon_foot_print builds
        // CarbonInfoLayoutBindingImpl, and activity_carbon_info builds CarbonChallengeBinding.
        // This switch is the only place that ties them together, so keep each pair exactly as
        // written.
        if ("layout/activity_carbon_foot_print_0".equals(tag)) {
          return new CarbonInfoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_carbon_foot_print is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARBONINFO: {
        if ("layout/activity_carbon_info_0".equals(tag)) {
          return new CarbonChallengeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_carbon_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARBONTANDC: {
        if ("layout/activity_carbon_t_and_c_0".equals(tag)) {
          return new CarbonContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_carbon_t_and_c is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFACILITIESDETAIL: {
        if ("layout/activity_facilities_detail_0".equals(tag)) {
          return new ExitInfoActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_facilities_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFACILITIESSELECT: {
        if ("layout/activity_facilities_select_0".equals(tag)) {
          return new SortListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_facilities_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLANDMARKDETAIL: {
        if ("layout/activity_landmark_detail_0".equals(tag)) {
          // This is ExitInfoBindingImpl from app.databinding.landmark. It is a different class
          // from app.binding.common.ExitInfoBinding, which is used for LAYOUT_ACTIVITYLSCOPIES1.
          // Check the import when editing either case.
          return new ExitInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_landmark_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIGHTRAILTRAINLOADINGINFOPAGE: {
        // This layout has two versions, each with its own tag and binding class. The default
        // folder gives RouteDetailBinding. The layout-zh-rTW folder, below, gives
        // TrainInfoBinding. Which tag appears depends on the resource configuration used to
        // inflate the view.
        if ("layout/activity_light_rail_train_loading_info_page_0".equals(tag)) {
          return new RouteDetailBinding(component, view);
        }
        // The two tags can never both match, so the order of these checks does not matter.
        // Removing either one makes inflation under that configuration throw.
        if ("layout-zh-rTW/activity_light_rail_train_loading_info_page_0".equals(tag)) {
          return new TrainInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_light_rail_train_loading_info_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSACCOUNTCANCELLATION: {
        if ("layout/activity_ls_account_cancellation_0".equals(tag)) {
          return new LsAccountCancellationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_account_cancellation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSACCOUNTCANCELLATIONRESULT: {
        if ("layout/activity_ls_account_cancellation_result_0".equals(tag)) {
          return new CloseButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_account_cancellation_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSBADGEWEBVIEW: {
        if ("layout/activity_ls_badge_webview_0".equals(tag)) {
          return new WebPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_badge_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSCHANGEPASSWORD: {
        if ("layout/activity_ls_change_password_0".equals(tag)) {
          return new PasswordFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSCHOOSESTATION: {
        if ("layout/activity_ls_choose_station_0".equals(tag)) {
          // AppBarBindingImpl is named after a part of the screen, not the whole layout. The key
          // to this case is the activity_ls_choose_station tag.
          return new AppBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_choose_station is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSCOPIES: {
        if ("layout/activity_ls_copies_0".equals(tag)) {
          return new LsCopiesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_copies is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSCOPIES1: {
        if ("layout/activity_ls_copies1_0".equals(tag)) {
          return new ExitInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_copies1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSCOUNTEREARNDIALOG: {
        if ("layout/activity_ls_counter_earn_dialog_0".equals(tag)) {
          return new ProCodeEarnBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_counter_earn_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSDIGITALCOUPONDETAIL: {
        if ("layout/activity_ls_digital_coupon_detail_0".equals(tag)) {
          return new LSDigitalCouponDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_digital_coupon_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSEDITPROFILE: {
        if ("layout/activity_ls_edit_profile_0".equals(tag)) {
          return new MenuFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSFORGETPASSWORD: {
        if ("layout/activity_ls_forget_password_0".equals(tag)) {
          return new EmailFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_forget_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSHOMEMENUSEARCH: {
        if ("layout/activity_ls_home_menu_search_0".equals(tag)) {
          return new SearchBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_home_menu_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSINAPPRATINGDIALOG: {
        if ("layout/activity_ls_in_app_rating_dialog_0".equals(tag)) {
          return new LsInAppRatingDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_in_app_rating_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSLOYALTYDIALOG: {
        if ("layout/activity_ls_loyalty_dialog_0".equals(tag)) {
          return new LoyaltyDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_loyalty_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSMAINMENU: {
        if ("layout/activity_ls_main_menu_0".equals(tag)) {
          return new MainMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_main_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSMALLABOUTUS: {
        if ("layout/activity_ls_mall_about_us_0".equals(tag)) {
          return new MallInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_mall_about_us is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSMALLCARPARKLIST1: {
        if ("layout/activity_ls_mall_carpark_list1_0".equals(tag)) {
          // The "1" in this constant and in the tag is part of the layout name, so it must appear
          // in both.
          return new AppBarWithListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_mall_carpark_list1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSMALLMERCHANTOFFERDETAIL: {
        if ("layout/activity_ls_mall_merchant_offer_detail_0".equals(tag)) {
          return new OfferDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_mall_merchant_offer_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSMALLMERCHANTOFFERLIST: {
        if ("layout/activity_ls_mall_merchant_offer_list_0".equals(tag)) {
          return new MallOffersListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_mall_merchant_offer_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSMALLOFFERDETAIL: {
        if ("layout/activity_ls_mall_offer_detail_0".equals(tag)) {
          return new LsMallOfferDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_mall_offer_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSMALLSHOPDETAIL: {
        if ("layout/activity_ls_mall_shop_detail_0".equals(tag)) {
          return new ShopDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_mall_shop_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSMENUSEARCHSHOPLIST: {
        if ("layout/activity_ls_menu_search_shop_list_0".equals(tag)) {
          return new LsMenuSearchShopListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_menu_search_shop_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSMENUSEARCHSTATIONLIST: {
        if ("layout/activity_ls_menu_search_station_list_0".equals(tag)) {
          return new SearchStationListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_menu_search_station_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSMOBILEVERIFICATION: {
        if ("layout/activity_ls_mobile_verification_0".equals(tag)) {
          return new OnboardVerificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_mobile_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSNEWSFEEDDETAIL: {
        if ("layout/activity_ls_news_feed_detail_0".equals(tag)) {
          return new NewsFeedDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_news_feed_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSOCTOPUSSUCCESS: {
        if ("layout/activity_ls_octopus_success_0".equals(tag)) {
          return new SuccessMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_octopus_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSONBOARD: {
        if ("layout/activity_ls_onboard_0".equals(tag)) {
          // The onboard layout builds LoginViewBindingImpl, and activity_ls_mobile_verification
          // builds OnboardVerificationBinding. As elsewhere, match on the tag, not on the class
          // name.
          return new LoginViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_onboard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSPHYSICALGIFTCOLLECTNOW: {
        if ("layout/activity_ls_physical_gift_collect_now_0".equals(tag)) {
          return new LSPhysicalGiftCollectNowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_physical_gift_collect_now is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSPHYSICALGIFTCOLLECTSUCCESS: {
        if ("layout/activity_ls_physical_gift_collect_success_0".equals(tag)) {
          return new LSCollectPhysicalGiftSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_physical_gift_collect_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSPOINTCONVERSIONFORM: {
        if ("layout/activity_ls_point_conversion_form_0".equals(tag)) {
          return new TelneRaPcFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_point_conversion_form is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSPOINTEARNINGLATESTPROMOTIONCATEGORY: {
        if ("layout/activity_ls_point_earning_latest_promotion_category_0".equals(tag)) {
          return new CategoryHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_point_earning_latest_promotion_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSPOINTEARNINGLATESTPROMOTIONCELL: {
        if ("layout/activity_ls_point_earning_latest_promotion_cell_0".equals(tag)) {
          return new LsPointEarningLatestPromotionCellBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_point_earning_latest_promotion_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSPOINTEARNINGLATESTPROMOTIONHEADERNDESCRIPTION: {
        // The tag spells the layout name in full ("header_n_description"). A shorter or different
        // spelling never matches and throws.
        if ("layout/activity_ls_point_earning_latest_promotion_header_n_description_0".equals(tag)) {
          return new DescriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_point_earning_latest_promotion_header_n_description is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSPRIVILEGEPROMOTIONDETAIL: {
        if ("layout/activity_ls_privilege_promotion_detail_0".equals(tag)) {
          return new LSPrivilegePromotionDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_privilege_promotion_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSPRIVILEGEPROMOTIONREDEEMBYQRCODE: {
        if ("layout/activity_ls_privilege_promotion_redeem_by_qrcode_0".equals(tag)) {
          return new LSPrivilegePromotionRedeemByQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_privilege_promotion_redeem_by_qrcode is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSPROFILEINBOX: {
        if ("layout/activity_ls_profile_inbox_0".equals(tag)) {
          return new LsProfileInboxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_profile_inbox is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSPROFILEINBOXDETAIL: {
        if ("layout/activity_ls_profile_inbox_detail_0".equals(tag)) {
          return new InboxMessageDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_profile_inbox_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSPROFILEINVITEFRIENDS: {
        if ("layout/activity_ls_profile_invite_friends_0".equals(tag)) {
          return new MemberGetMemberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_profile_invite_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSPROFILEPOINT: {
        if ("layout/activity_ls_profile_point_0".equals(tag)) {
          return new PointsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_profile_point is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSPROFILEPOINTDETAIL: {
        if ("layout/activity_ls_profile_point_detail_0".equals(tag)) {
          return new ReceiptDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_profile_point_detail is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case, such as 0 or any value outside 1 to 50.
    // Callers get null, not an exception.
    return null;
  }

}
