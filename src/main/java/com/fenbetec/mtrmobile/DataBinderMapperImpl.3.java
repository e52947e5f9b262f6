package com.fenbetec.mtrmobile;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.toolbar.ToolbarBindingImpl;
import app.binding3.EditProfileFormBinding;
import app.binding3.OctopusEditFragmentBindingImpl;
import app.binding4.PromotionDetailBindingImpl;
import app.binding6.LoyaltyListBindingImpl;
import app.binding6.MemberCardBindingImpl;
import app.binding8.BusStopSearchBinding;
import app.binding8.CarparkDetailFeeBinding;
import app.binding8.FareOtherBinding;
import app.binding8.FareSingleRideTicketBinding;
import app.binding8.LandMarkMapContentBinding;
import app.binding8.LsMinoLixSearchBinding;
import app.binding8.LsMinoLixSettingBinding;
import app.binding8.MapInfoLineContentBinding;
import app.binding8.NextTrainMapBinding;
import app.binding8.NextTrainStationBinding;
import app.binding8.RideMapFragmentBinding;
import app.binding8.RouteCardBinding;
import app.contactus.ContactUsGeneralTabBinding;
import app.contactus.ContactUsMallTabBinding;
import app.contactus.ContactUsStationTabBinding;
import app.databinding.FrameContainerBindingImpl;
import app.databinding.RegistrationFormBindingImpl;
import app.home.binding.HomeToolsBinding;
import app.home.binding.NewsFeedFragmentBinding;
import app.home.menu.HomeMenuBinding;
import app.home2.ListBindingImpl;
import app.loyalty.LoyaltyMenuBinding;
import app.onboarding.JoinPromptBindingImpl;
import app.onboarding.WelcomeBindingImpl;
import app.tutorial.TutorialListBindingImpl;
import app.tutorial.TutorialStepBindingImpl;
import app.tutorial.TutorialStepWithStep3BindingImpl;
import app.ticket.EnquiryTicketBindingImpl;
import app.ticket.LsOtherTicketBinding;
import app.ticket.RetrievePurchasedTicketBindingImpl;
import app.ui.binding.AccountSettingsBinding;
import app.ui.binding.EditMobileFormBinding;
import app.ui.binding.v3_fragment_edit_profile_formBinding;
import app.ui.language.TncBindingImpl;
import com.fenbetec.mtrmobile.v3.ui.instantwin.InstantWinFilterBindingImpl;
import com.fenbetec.mtrmobile.v3.ui.instantwin.InstantWinListBindingImpl;
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.LimitScrollerBindingImpl;
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.JalviLiaBinding;
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.HomepageMobilityCardBinding;
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.MobilityCardBinding;
import com.fenbetec.mtrmobile.v3.ui.promotion.view.detail.PromotionDetailWithCampaignBindingImpl;
import com.fenbetec.mtrmobile.v3.ui.promotion.view.detail.PromotionPhotoDetailBindingImpl;
import mall.databinding.MallFragmentBindingImpl;
import offer.OfferConfirmBinding;

/**
 * The pairing of layout and binding class is set by this table, not by matching names. Several
 * layouts build classes whose names have nothing in common with the layout name, so look up a
 * layout's class here rather than guessing it from the name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /*
   * Maps the internal layout ids 501 to 550 to their binding classes.
   */
  private final ViewDataBinding createBindingByLayoutId(DataBindingComponent dataBindingComponent,
      View view, int layoutId, Object tag) {
    // Every case either returns or throws, so no case falls through into the next. The id picks
    // the case, and the view's tag must then equal that layout's tag string exactly. A null tag
    // fails the equals check and throws, with "Received: null" in the message. Java rejects
    // duplicate case labels at compile time, so each id can appear only once. Adding a layout
    // means adding a new case with its own id, tag string and message.
    switch(layoutId) {
      case 501: {
        // Only the tag ending in "_0" is accepted. For example, id 501 with tag
        // "layout/v3_fragment_app_or_loyalty_tnc_0" builds a TncBindingImpl. The same id with a
        // tag ending in "_1", or with any other string, reaches the throw below. The same rule
        // holds in every case.
        if ("layout/v3_fragment_app_or_loyalty_tnc_0".equals(tag)) {
          // The component and view go straight to the binding's constructor. This method reads
          // neither of them.
          return new TncBindingImpl(dataBindingComponent, view);
        }
        // The message gives the layout name without the "layout/" prefix and the "_0" suffix, and
        // appends the received tag as it is. A mismatch therefore shows both what was expected and
        // what arrived.
        throw new IllegalArgumentException("The tag for v3_fragment_app_or_loyalty_tnc is invalid. Received: " + tag);
      }
      case 502: {
        if ("layout/v3_fragment_carpark_detail_fee_0".equals(tag)) {
          return new CarparkDetailFeeBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_carpark_detail_fee is invalid. Received: " + tag);
      }
      case 503: {
        if ("layout/v3_fragment_contact_us_general_tab_0".equals(tag)) {
          return new ContactUsGeneralTabBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_contact_us_general_tab is invalid. Received: " + tag);
      }
      case 504: {
        if ("layout/v3_fragment_contact_us_mall_tab_0".equals(tag)) {
          return new ContactUsMallTabBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_contact_us_mall_tab is invalid. Received: " + tag);
      }
      case 505: {
        if ("layout/v3_fragment_contact_us_station_tab_0".equals(tag)) {
          return new ContactUsStationTabBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_contact_us_station_tab is invalid. Received: " + tag);
      }
      case 506: {
        if ("layout/v3_fragment_edit_mobile_form_0".equals(tag)) {
          return new EditMobileFormBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_edit_mobile_form is invalid. Received: " + tag);
      }
      case 507: {
        if ("layout/v3_fragment_edit_octopus_form_0".equals(tag)) {
          return new EditProfileFormBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_edit_octopus_form is invalid. Received: " + tag);
      }
      case 508: {
        if ("layout/v3_fragment_edit_profile_form_0".equals(tag)) {
          return new v3_fragment_edit_profile_formBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_edit_profile_form is invalid. Received: " + tag);
      }
      case 509: {
        if ("layout/v3_fragment_edit_profile_option_0".equals(tag)) {
          return new AccountSettingsBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_edit_profile_option is invalid. Received: " + tag);
      }
      case 510: {
        if ("layout/v3_fragment_fare_octopus_0".equals(tag)) {
          return new RouteCardBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_fare_octopus is invalid. Received: " + tag);
      }
      case 511: {
        if ("layout/v3_fragment_fare_other_0".equals(tag)) {
          return new FareOtherBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_fare_other is invalid. Received: " + tag);
      }
      case 512: {
        if ("layout/v3_fragment_fare_single_ride_ticket_0".equals(tag)) {
          return new FareSingleRideTicketBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_fare_single_ride_ticket is invalid. Received: " + tag);
      }
      case 513: {
        if ("layout/v3_fragment_home_meun_0".equals(tag)) {
          return new HomeMenuBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_home_meun is invalid. Received: " + tag);
      }
      case 514: {
        if ("layout/v3_fragment_home_newsfeed_0".equals(tag)) {
          return new NewsFeedFragmentBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_home_newsfeed is invalid. Received: " + tag);
      }
      case 515: {
        if ("layout/v3_fragment_home_promotion_0".equals(tag)) {
          return new WelcomeBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_home_promotion is invalid. Received: " + tag);
      }
      case 516: {
        if ("layout/v3_fragment_home_station_route_info_0".equals(tag)) {
          return new MobilityCardBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_home_station_route_info is invalid. Received: " + tag);
      }
      case 517: {
        if ("layout/v3_fragment_homepage_mobility_card_0".equals(tag)) {
          return new HomepageMobilityCardBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_homepage_mobility_card is invalid. Received: " + tag);
      }
      case 518: {
        if ("layout/v3_fragment_homepage_station_status_0".equals(tag)) {
          return new LimitScrollerBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_homepage_station_status is invalid. Received: " + tag);
      }
      case 519: {
        if ("layout/v3_fragment_homepage_tools_0".equals(tag)) {
          return new JalviLiaBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_homepage_tools is invalid. Received: " + tag);
      }
      case 520: {
        if ("layout/v3_fragment_in_app_home_tutorial_0".equals(tag)) {
          return new TutorialStepBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_in_app_home_tutorial is invalid. Received: " + tag);
      }
      case 521: {
        if ("layout/v3_fragment_in_app_trip_planner_tutorial_0".equals(tag)) {
          return new TutorialStepWithStep3BindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_in_app_trip_planner_tutorial is invalid. Received: " + tag);
      }
      case 522: {
        if ("layout/v3_fragment_in_app_welcome_page_0".equals(tag)) {
          return new TutorialListBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_in_app_welcome_page is invalid. Received: " + tag);
      }
      case 523: {
        if ("layout/v3_fragment_instant_win_change_0".equals(tag)) {
          return new InstantWinFilterBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_instant_win_change is invalid. Received: " + tag);
      }
      case 524: {
        if ("layout/v3_fragment_instant_win_list_0".equals(tag)) {
          return new InstantWinListBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_instant_win_list is invalid. Received: " + tag);
      }
      case 525: {
        if ("layout/v3_fragment_land_mark_map_content_0".equals(tag)) {
          return new LandMarkMapContentBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_land_mark_map_content is invalid. Received: " + tag);
      }
      case 526: {
        if ("layout/v3_fragment_latest_promotion_filter_list_0".equals(tag)) {
          return new ListBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_latest_promotion_filter_list is invalid. Received: " + tag);
      }
      case 527: {
        if ("layout/v3_fragment_loyalty_home_card_0".equals(tag)) {
          return new MemberCardBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_loyalty_home_card is invalid. Received: " + tag);
      }
      case 528: {
        if ("layout/v3_fragment_loyalty_home_item_0".equals(tag)) {
          return new LoyaltyListBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_loyalty_home_item is invalid. Received: " + tag);
      }
      case 529: {
        if ("layout/v3_fragment_loyalty_membership_top_bar_0".equals(tag)) {
          return new ToolbarBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_loyalty_membership_top_bar is invalid. Received: " + tag);
      }
      case 530: {
        if ("layout/v3_fragment_loyalty_meun_0".equals(tag)) {
          return new LoyaltyMenuBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_loyalty_meun is invalid. Received: " + tag);
      }
      case 531: {
        if ("layout/v3_fragment_ls_airport_express_0".equals(tag)) {
          return new RetrievePurchasedTicketBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_ls_airport_express is invalid. Received: " + tag);
      }
      case 532: {
        if ("layout/v3_fragment_ls_monthly_pass_0".equals(tag)) {
          return new EnquiryTicketBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_ls_monthly_pass is invalid. Received: " + tag);
      }
      case 533: {
        if ("layout/v3_fragment_ls_other_ticket_0".equals(tag)) {
          return new LsOtherTicketBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_ls_other_ticket is invalid. Received: " + tag);
      }
      case 534: {
        if ("layout/v3_fragment_ls_transit_eta_home_0".equals(tag)) {
          return new BusStopSearchBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_ls_transit_eta_home is invalid. Received: " + tag);
      }
      case 535: {
        if ("layout/v3_fragment_ls_transit_eta_search_0".equals(tag)) {
          return new LsMinoLixSearchBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_ls_transit_eta_search is invalid. Received: " + tag);
      }
      case 536: {
        if ("layout/v3_fragment_ls_transit_eta_setting_0".equals(tag)) {
          return new LsMinoLixSettingBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_ls_transit_eta_setting is invalid. Received: " + tag);
      }
      case 537: {
        if ("layout/v3_fragment_map_info_0".equals(tag)) {
          return new RideMapFragmentBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_map_info is invalid. Received: " + tag);
      }
      case 538: {
        if ("layout/v3_fragment_map_info_line_content_0".equals(tag)) {
          return new MapInfoLineContentBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_map_info_line_content is invalid. Received: " + tag);
      }
      case 539: {
        if ("layout/v3_fragment_member_ship_top_bar_0".equals(tag)) {
          return new HomeToolsBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_member_ship_top_bar is invalid. Received: " + tag);
      }
      case 540: {
        if ("layout/v3_fragment_mtr_mall_menu_0".equals(tag)) {
          return new MallFragmentBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_mtr_mall_menu is invalid. Received: " + tag);
      }
      case 541: {
        if ("layout/v3_fragment_next_train_map_0".equals(tag)) {
          return new NextTrainMapBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_next_train_map is invalid. Received: " + tag);
      }
      case 542: {
        if ("layout/v3_fragment_next_train_station_0".equals(tag)) {
          return new NextTrainStationBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_next_train_station is invalid. Received: " + tag);
      }
      case 543: {
        if ("layout/v3_fragment_octopus_edit_0".equals(tag)) {
          return new OctopusEditFragmentBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_octopus_edit is invalid. Received: " + tag);
      }
      case 544: {
        if ("layout/v3_fragment_privilege_promotion_detail_with_campaign_0".equals(tag)) {
          return new PromotionDetailBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_privilege_promotion_detail_with_campaign is invalid. Received: " + tag);
      }
      case 545: {
        if ("layout/v3_fragment_promotion_content_detail_0".equals(tag)) {
          return new PromotionPhotoDetailBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_promotion_content_detail is invalid. Received: " + tag);
      }
      case 546: {
        if ("layout/v3_fragment_promotion_detail_with_campaign_0".equals(tag)) {
          return new PromotionDetailWithCampaignBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_promotion_detail_with_campaign is invalid. Received: " + tag);
      }
      case 547: {
        if ("layout/v3_fragment_push_registration_0".equals(tag)) {
          return new OfferConfirmBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_push_registration is invalid. Received: " + tag);
      }
      case 548: {
        if ("layout/v3_fragment_registration_form_0".equals(tag)) {
          return new FrameContainerBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_registration_form is invalid. Received: " + tag);
      }
      case 549: {
        if ("layout/v3_fragment_registration_join_now_0".equals(tag)) {
          return new JoinPromptBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_registration_join_now is invalid. Received: " + tag);
      }
      case 550: {
        if ("layout/v3_fragment_registration_step_1_0".equals(tag)) {
          return new RegistrationFormBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_registration_step_1 is invalid. Received: " + tag);
      }
    }
    // Ids outside 501 to 550 fall out of the switch and return null instead of throwing. Callers
    // get null for an unknown id and must check for it. Only a known id with the wrong tag throws.
    return null;
  }
}
