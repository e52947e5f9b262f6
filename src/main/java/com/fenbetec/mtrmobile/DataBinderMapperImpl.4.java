package com.fenbetec.mtrmobile;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.items.ItemBinding;
import app.databinding.items.ItemContainerBinding;
import app.databinding.items.TextItemBinding;

import bindings.ActionBarBindingImpl;
import bindings.LorveLiaBarBindingImpl;
import bindings.ZalveLorItemBindingImpl;
import bindings.EarnPointFunctionItemBindingImpl;
import bindings.FreeTicketLeftBindingImpl;
import bindings.GoogleAdCellBindingImpl;
import bindings.CyraNiaTimeInfoBottomDialogBindingImpl;
import bindings.LinkOctDialogItemBindingImpl;
import bindings.MobilityAddressItemBindingImpl;
import bindings.MobilityNextBusItemBindingImpl;
import bindings.MobilityNextTrainItemBindingImpl;
import bindings.MobilityNoCollectionItemBindingImpl;
import bindings.MobilityNoOfficeItemBindingImpl;
import bindings.NoHomeCollectionBindingImpl;
import bindings.RewardsStampTabBindingImpl;
import bindings.RideMenuChooseContentBindingImpl;
import bindings.RideMenuLiveContentBindingImpl;
import bindings.RouteEditItemBindingImpl;
import bindings.SearchBookmarkBindingImpl;
import bindings.SearchHistoryBindingImpl;
import bindings.ShopMenuBarBindingImpl;
import bindings.TicketTncBindingImpl;

import bottomlist.MallItemBindingImpl;

import app.binding4.CollectNowLocationItemBindingImpl;

import com.fenbetec.mtrmobile.v3.ui.instantwin.InstantWinDetailBindingImpl;
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.TitleItemBindingImpl;
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.OperateCardBinding;

import app.earnpoint.databinding.EarnPointMoreItemBinding;
import app.earnpoint.databinding.EarnPointOnboardBinding;
import app.earnpoint.databinding.EarnPointOnboardTelneRaBinding;
import app.earnpoint.databinding.RideOnboardBindingImpl;

import homepage.HomepageBannerMessageItemBinding;
import homepage.HomepageRouteMsgItemBinding;

import app.receipt.binding.ReceiptFormBindingImpl;
import receipt.MellaViaFormReceiptBindingImpl;
import receipt.MellaViaFormUsePhotoBindingImpl;
import receipt.MellaViaSelectBindingImpl;

import app.databinding.AreaCodeBinding;
import app.databinding.CheckDigitFormBinding;
import app.databinding.ConsentFormBindingImpl;
import app.databinding.PasswordSetupBindingImpl;
import app.databinding.Step4DobBinding;

import rewards.RewardsStampListBindingImpl;
import rewards.RewardsWalletBindingImpl;
import rewards.RewardsWalletTabBindingImpl;

import app.databinding.ridemap.RideMapBindingImpl;

import app.ui.language.StartPageBindingImpl;

/**
 * Maps layout ids 551 through 600 to their binding classes, one class per id. Class names often
 * differ from layout names, so each pairing is defined by its tag string, not by the name of the
 * class it creates.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Builds a new binding for the root view of one layout on every call. The tag must be the exact
   * string that root view carries for that layout. An id in range with any other tag throws
   * IllegalArgumentException, while an id outside 551 to 600 returns null. The component and view
   * are passed straight to the binding's constructor.
   */
  private final ViewDataBinding createBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Ids run one after another in the alphabetical order of the layout names, from
    // v3_fragment_registration_step_2 at 551 to v3_item_mobility_no_office at 600. The id, tag
    // string and class of each case belong together. Changing one of them alone either makes that
    // case always throw or builds the wrong class.
    switch (internalId) {
      case  551: {
        // String.equals on the literal returns false for a null tag rather than throwing a
        // NullPointerException, so a null tag reaches the throw below with "Received: null". Only
        // the exact "layout/" folder string with the "_0" suffix matches. A tag naming any other
        // folder or index does not.
        if ("layout/v3_fragment_registration_step_2_0".equals(tag)) {
          return new CheckDigitFormBinding(component, view);
        }
        // A known id paired with the wrong tag is treated as an error, not a miss. The message
        // gives the layout name without the "layout/" prefix or "_0" suffix, then the tag as
        // received.
        throw new IllegalArgumentException("The tag for v3_fragment_registration_step_2 is invalid. Received: " + tag);
      }
      case  552: {
        if ("layout/v3_fragment_registration_step_3_0".equals(tag)) {
          return new PasswordSetupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_registration_step_3 is invalid. Received: " + tag);
      }
      case  553: {
        if ("layout/v3_fragment_registration_step_4_0".equals(tag)) {
          return new ConsentFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_registration_step_4 is invalid. Received: " + tag);
      }
      // The step number in a layout name need not match the class name: step_5 builds
      // Step4DobBinding, and step_2 builds CheckDigitFormBinding.
      case  554: {
        if ("layout/v3_fragment_registration_step_5_0".equals(tag)) {
          return new Step4DobBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_registration_step_5 is invalid. Received: " + tag);
      }
      case  555: {
        if ("layout/v3_fragment_registration_step_6_0".equals(tag)) {
          return new AreaCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_registration_step_6 is invalid. Received: " + tag);
      }
      case  556: {
        if ("layout/v3_fragment_rewards_stamp_list_0".equals(tag)) {
          return new RewardsStampListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_rewards_stamp_list is invalid. Received: " + tag);
      }
      case  557: {
        if ("layout/v3_fragment_rewards_stamp_tab_0".equals(tag)) {
          return new RewardsStampTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_rewards_stamp_tab is invalid. Received: " + tag);
      }
      case  558: {
        if ("layout/v3_fragment_rewards_wallet_0".equals(tag)) {
          return new RewardsWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_rewards_wallet is invalid. Received: " + tag);
      }
      case  559: {
        if ("layout/v3_fragment_rewards_wallet_tab_0".equals(tag)) {
          return new RewardsWalletTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_rewards_wallet_tab is invalid. Received: " + tag);
      }
      case  560: {
        if ("layout/v3_fragment_ride_menu_choose_content_0".equals(tag)) {
          return new RideMenuChooseContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_ride_menu_choose_content is invalid. Received: " + tag);
      }
      case  561: {
        if ("layout/v3_fragment_ride_menu_live_content_0".equals(tag)) {
          return new RideMenuLiveContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_ride_menu_live_content is invalid. Received: " + tag);
      }
      // Layout v3_fragment_ride_menu_top builds ActionBarBindingImpl. Find a case by its tag, not
      // by a class named after the layout.
      case  562: {
        if ("layout/v3_fragment_ride_menu_top_0".equals(tag)) {
          return new ActionBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_ride_menu_top is invalid. Received: " + tag);
      }
      case  563: {
        // The tag spells "meun" just as the layout name does. The literal must match that name
        // character for character, so respelling it here alone makes this case always throw.
        if ("layout/v3_fragment_ride_meun_0".equals(tag)) {
          return new RideMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_ride_meun is invalid. Received: " + tag);
      }
      case  564: {
        if ("layout/v3_fragment_search_bookmark_0".equals(tag)) {
          return new SearchBookmarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_search_bookmark is invalid. Received: " + tag);
      }
      case  565: {
        if ("layout/v3_fragment_search_history_0".equals(tag)) {
          return new SearchHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_search_history is invalid. Received: " + tag);
      }
      case  566: {
        if ("layout/v3_fragment_self_earn_form_receipt_0".equals(tag)) {
          return new MellaViaFormReceiptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_self_earn_form_receipt is invalid. Received: " + tag);
      }
      case  567: {
        if ("layout/v3_fragment_self_earn_form_summary_0".equals(tag)) {
          return new ReceiptFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_self_earn_form_summary is invalid. Received: " + tag);
      }
      case  568: {
        if ("layout/v3_fragment_self_earn_form_use_photo_0".equals(tag)) {
          return new MellaViaFormUsePhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_self_earn_form_use_photo is invalid. Received: " + tag);
      }
      case  569: {
        if ("layout/v3_fragment_self_earn_select_0".equals(tag)) {
          return new MellaViaSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_self_earn_select is invalid. Received: " + tag);
      }
      case  570: {
        if ("layout/v3_fragment_shop_menu_bar_0".equals(tag)) {
          return new ShopMenuBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_shop_menu_bar is invalid. Received: " + tag);
      }
      // Layout v3_fragment_tnc builds StartPageBindingImpl, imported from app.ui.language.
      case  571: {
        if ("layout/v3_fragment_tnc_0".equals(tag)) {
          return new StartPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_tnc is invalid. Received: " + tag);
      }
      case  572: {
        if ("layout/v3_free_ticket_detail_right_0".equals(tag)) {
          return new TicketTncBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_free_ticket_detail_right is invalid. Received: " + tag);
      }
      case  573: {
        if ("layout/v3_free_ticket_left_0".equals(tag)) {
          return new FreeTicketLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_free_ticket_left is invalid. Received: " + tag);
      }
      case  574: {
        if ("layout/v3_google_ad_cell_0".equals(tag)) {
          return new GoogleAdCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_google_ad_cell is invalid. Received: " + tag);
      }
      case  575: {
        if ("layout/v3_hr_bottom_tabbar_0".equals(tag)) {
          return new LorveLiaBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_hr_bottom_tabbar is invalid. Received: " + tag);
      }
      case  576: {
        if ("layout/v3_hr_route_time_info_bottom_dialog_0".equals(tag)) {
          return new CyraNiaTimeInfoBottomDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_hr_route_time_info_bottom_dialog is invalid. Received: " + tag);
      }
      case  577: {
        if ("layout/v3_instant_win_campaign_detail_0".equals(tag)) {
          return new InstantWinDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_instant_win_campaign_detail is invalid. Received: " + tag);
      }
      // The three alltools layouts build classes from app.databinding.items: ItemBinding for the
      // item, TextItemBinding for the category and ItemContainerBinding for the placeholder
      // background.
      case  578: {
        if ("layout/v3_item_alltools_0".equals(tag)) {
          return new ItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_alltools is invalid. Received: " + tag);
      }
      case  579: {
        if ("layout/v3_item_alltools_category_0".equals(tag)) {
          return new TextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_alltools_category is invalid. Received: " + tag);
      }
      case  580: {
        if ("layout/v3_item_alltools_placeholder_bg_0".equals(tag)) {
          return new ItemContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_alltools_placeholder_bg is invalid. Received: " + tag);
      }
      case  581: {
        if ("layout/v3_item_city_saver_item_0".equals(tag)) {
          return new ZalveLorItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_city_saver_item is invalid. Received: " + tag);
      }
      case  582: {
        if ("layout/v3_item_collect_now_location_view_0".equals(tag)) {
          return new CollectNowLocationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_collect_now_location_view is invalid. Received: " + tag);
      }
      case  583: {
        if ("layout/v3_item_common_bottom_list_0".equals(tag)) {
          return new MallItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_common_bottom_list is invalid. Received: " + tag);
      }
      case  584: {
        if ("layout/v3_item_earn_point_function_0".equals(tag)) {
          return new EarnPointFunctionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_earn_point_function is invalid. Received: " + tag);
      }
      case  585: {
        if ("layout/v3_item_earn_point_more_0".equals(tag)) {
          return new EarnPointMoreItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_earn_point_more is invalid. Received: " + tag);
      }
      case  586: {
        if ("layout/v3_item_earn_point_onboard_point_conversion_0".equals(tag)) {
          return new EarnPointOnboardTelneRaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_earn_point_onboard_point_conversion is invalid. Received: " + tag);
      }
      case  587: {
        if ("layout/v3_item_earn_point_onboard_shop_0".equals(tag)) {
          return new EarnPointOnboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_earn_point_onboard_shop is invalid. Received: " + tag);
      }
      case  588: {
        if ("layout/v3_item_earn_point_ride_onboard_ride_0".equals(tag)) {
          return new RideOnboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_earn_point_ride_onboard_ride is invalid. Received: " + tag);
      }
      case  589: {
        if ("layout/v3_item_fragment_homepage_tools_0".equals(tag)) {
          return new OperateCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_fragment_homepage_tools is invalid. Received: " + tag);
      }
      case  590: {
        if ("layout/v3_item_homepage_banner_message_0".equals(tag)) {
          return new HomepageBannerMessageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_homepage_banner_message is invalid. Received: " + tag);
      }
      case  591: {
        if ("layout/v3_item_homepage_route_msg_0".equals(tag)) {
          return new HomepageRouteMsgItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_homepage_route_msg is invalid. Received: " + tag);
      }
      case  592: {
        if ("layout/v3_item_homepage_upload_receipt_0".equals(tag)) {
          return new TitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_homepage_upload_receipt is invalid. Received: " + tag);
      }
      case  593: {
        if ("layout/v3_item_link_oct_dialog_0".equals(tag)) {
          return new LinkOctDialogItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_link_oct_dialog is invalid. Received: " + tag);
      }
      case  594: {
        if ("layout/v3_item_mobility_address_0".equals(tag)) {
          return new MobilityAddressItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_mobility_address is invalid. Received: " + tag);
      }
      case  595: {
        if ("layout/v3_item_mobility_guild_0".equals(tag)) {
          return new RouteEditItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_mobility_guild is invalid. Received: " + tag);
      }
      case  596: {
        if ("layout/v3_item_mobility_next_bus_0".equals(tag)) {
          return new MobilityNextBusItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_mobility_next_bus is invalid. Received: " + tag);
      }
      case  597: {
        if ("layout/v3_item_mobility_next_train_0".equals(tag)) {
          return new MobilityNextTrainItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_mobility_next_train is invalid. Received: " + tag);
      }
      case  598: {
        if ("layout/v3_item_mobility_no_collection_0".equals(tag)) {
          return new MobilityNoCollectionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_mobility_no_collection is invalid. Received: " + tag);
      }
      case  599: {
        if ("layout/v3_item_mobility_no_home_0".equals(tag)) {
          return new NoHomeCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_mobility_no_home is invalid. Received: " + tag);
      }
      case  600: {
        if ("layout/v3_item_mobility_no_office_0".equals(tag)) {
          return new MobilityNoOfficeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_mobility_no_office is invalid. Received: " + tag);
      }
    }
    // Only ids with no case reach this line, so null here means the id is not one of 551 to 600. A
    // known id with a wrong tag never gets here; it throws instead.
    return null;
  }
}
