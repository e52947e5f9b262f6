package com.fenbetec.mtrmobile;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding2.TabBarBindingImpl;
import app.binding8.CellLsTaxiPromotionListItemBinding;
import app.binding8.CellPullToRefreshHeaderBinding;
import app.binding8.CellRouteFareBinding;
import app.binding8.CellSimpleJourneyPathLineBinding;
import app.binding8.CellStationListLandmarkHeaderBinding;
import app.binding8.ContentAdsBinding;
import app.binding8.DetailRowBinding2;
import app.binding8.DialogTicketPurchaseSaveAlertBinding;
import cells.NextTrainViewModel;
import app.binding8.SingleContainerBinding2;
import app.binding8.SortItemBinding;
import app.binding8.StationBinding;
import app.binding8.TicketHistoryHeaderBinding;
import app.binding8.TicketListCellBinding;
import app.binding8.TicketMenuItemBinding2;
import app.binding8.ToAelDialogBinding;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketTransactionListItemBindingImpl;
import facilities.FacilitiesStationListV2Binding;
import app.binding11.FragmentLsAppAndLoyaltyTncBinding;
import app.binding11.FragmentLsHomePromotionBinding;
import app.ui.databinding.CellPrivilegesListItemBinding;
import app.ui.databinding.FrequentlyUsedToolsBinding;
import app.ui.databinding.MallBinding;
import app.binding12.FragmentMenuBindingImpl;
import app.binding12.MallMenuBinding;
import app.telnera.databinding.TelneRaFormBindingImpl;
import app.telnera.databinding.TelneRaFormBindingImpl2;
import app.telnera.databinding.TelneRaSuccessBindingImpl;
import app.databinding3.EditMobileFormBinding;
import app.databinding3.EditProfileBinding;
import app.databinding3.FragmentLsEditOctopusFormBinding;
import app.databinding3.FragmentLsEditProfileOptionBinding;
import app.route.binding.FragmentLsNextTrainHrObject1Binding;
import app.binding.screens.OffersPreferenceBindingImpl;
import app.binding.screens.SpinnerDialogBindingImpl;
import app.binding7.BooleanCellBindingImpl;
import app.binding7.CellNearbyStationBinding;
import app.binding7.CellNoBookmarksBinding;
import app.binding7.CellSignageBinding;
import app.binding7.CellSignageSpBinding;
import app.binding7.CellStationListHeaderBinding;
import app.binding7.OfficeStationCellBindingImpl;
import app.binding7.ProgressBarBindingImpl;
import app.binding7.SortButtonBindingImpl;
import tnc.FragmentLsAppOrLoyaltyTncBinding;
import app.binding2.LocationTextBindingImpl;
import app.binding2.SingleTextBindingImpl;
import app.binding2.MinoLixRouteItemBinding;
import whatsapp.CellLsWhatsappStickerListBinding;

/**
 * Maps a numeric layout id and a view to the generated binding class for that layout; the part
 * shown covers ids 151 to 200.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The ids run from 151 to 200 with no gaps, which is 50 layouts. Each id is one case label in
   * getDataBinderForLayout, so no two constants may share a value. A duplicate value would not
   * compile.
   */
  private static final int LAYOUT_CELLLSSTATIONSHOPEMPTYITEM = 151;

  /**
   * The ids follow the alphabetical order of the layout names. A layout inserted in the middle
   * would shift every later id by one. The layoutId passed in must use the same numbering, or
   * views would be matched against the wrong tag and rejected.
   */
  private static final int LAYOUT_CELLLSTAXIPROMOTIONLISTITEM = 152;

  private static final int LAYOUT_CELLLSTICKETLIST = 153;

  private static final int LAYOUT_CELLLSTICKETMENUITEM = 154;

  private static final int LAYOUT_CELLLSTICKETTRANSACTIONITEM = 155;

  private static final int LAYOUT_CELLLSTRANSITETAGPS = 156;

  private static final int LAYOUT_CELLLSTRANSITETALISTHEADER = 157;

  private static final int LAYOUT_CELLLSTRANSITETANOROUTE = 158;

  private static final int LAYOUT_CELLLSTRANSITROUTESTOP = 159;

  private static final int LAYOUT_CELLLSTRANSITSTOPFOOTER = 160;

  private static final int LAYOUT_CELLLSWHATSAPPSTICKERLIST = 161;

  private static final int LAYOUT_CELLNEARBYSTATION = 162;

  private static final int LAYOUT_CELLNEXTBUSTRANSITETAFARE = 163;

  private static final int LAYOUT_CELLNOBOOKMARKS = 164;

  private static final int LAYOUT_CELLOFFICESTATION = 165;

  private static final int LAYOUT_CELLPRIVILEGESLISTITEM = 166;

  private static final int LAYOUT_CELLPROGRESS = 167;

  private static final int LAYOUT_CELLPULLTOREFRESHHEADER = 168;

  private static final int LAYOUT_CELLROUTEFARE = 169;

  private static final int LAYOUT_CELLSEARCHMALL = 170;

  private static final int LAYOUT_CELLSEARCHSTATIONLISTHEADER = 171;

  private static final int LAYOUT_CELLSHOWMOREPLACES = 172;

  private static final int LAYOUT_CELLSIGNAGE = 173;

  private static final int LAYOUT_CELLSIGNAGESP = 174;

  private static final int LAYOUT_CELLSIMPLEJOURNEYPATH = 175;

  private static final int LAYOUT_CELLSIMPLEJOURNEYPATHLINE = 176;

  private static final int LAYOUT_CELLSTATIONLISTHEADER = 177;

  /**
   * This is a separate layout from cell_station_list_header at 177, so it gets its own id, 178.
   * Its tag carries the "1" before the "_0" suffix.
   */
  private static final int LAYOUT_CELLSTATIONLISTHEADER1 = 178;

  private static final int LAYOUT_CELLSTATIONLISTLANDMARKHEADER = 179;

  private static final int LAYOUT_CELLTICKETHISTORYLISTHEADER = 180;

  private static final int LAYOUT_DIALOGTICKETPURCHASEAELALERT = 181;

  private static final int LAYOUT_DIALOGTICKETPURCHASESAVEALERT = 182;

  private static final int LAYOUT_FACILITIESSTATIONLISTV2 = 183;

  private static final int LAYOUT_FRAGMENTFACILITESTYPE = 184;

  private static final int LAYOUT_FRAGMENTLSAPPANDLOYALTYTNC = 185;

  private static final int LAYOUT_FRAGMENTLSAPPORLOYALTYTNC = 186;

  private static final int LAYOUT_FRAGMENTLSDIRECTMARKETING = 187;

  private static final int LAYOUT_FRAGMENTLSEDITMOBILEFORM = 188;

  private static final int LAYOUT_FRAGMENTLSEDITOCTOPUSFORM = 189;

  private static final int LAYOUT_FRAGMENTLSEDITPROFILEFORM = 190;

  private static final int LAYOUT_FRAGMENTLSEDITPROFILEOPTION = 191;

  private static final int LAYOUT_FRAGMENTLSHOMEMENU = 192;

  private static final int LAYOUT_FRAGMENTLSHOMEPROMOTION = 193;

  private static final int LAYOUT_FRAGMENTLSLOCALTRACKING = 194;

  private static final int LAYOUT_FRAGMENTLSMALLMENU = 195;

  private static final int LAYOUT_FRAGMENTLSMENUBOTTOMBAR = 196;

  private static final int LAYOUT_FRAGMENTLSNEXTTRAINHROBJECT1 = 197;

  private static final int LAYOUT_FRAGMENTLSPOINTCONVERSIONFORMCOMPLETE = 198;

  private static final int LAYOUT_FRAGMENTLSPOINTCONVERSIONFORMCONVERT = 199;

  /**
   * 200 is the highest id handled here. Any larger id matches no case and returns null.
   */
  private static final int LAYOUT_FRAGMENTLSPOINTCONVERSIONFORMCREDITCARD = 200;

  // Creates the binding for layouts 151 to 200 once the view's tag matches the layout.
  private final ViewDataBinding getDataBinderForLayout(DataBindingComponent component, View view, int layoutId, Object tag) {
      // Only ids with a case below get a binding. Every case either returns a new binding or
      // throws, so no case falls through into the next one.
      switch(layoutId) {
        case  LAYOUT_CELLLSSTATIONSHOPEMPTYITEM: {
          // The literal is the receiver of equals, so a null tag compares as false instead of
          // throwing a NullPointerException. The view then reaches the IllegalArgumentException,
          // whose message reads "Received: null". The tag must match the full string, including
          // the "layout/" prefix and the "_0" suffix.
          if ("layout/cell_ls_station_shop_empty_item_0".equals(tag)) {
            // The view is passed to the binding constructor only after the tag check. A view whose
            // tag does not match never has a binding built for it.
            return new FrequentlyUsedToolsBinding(component, view);
          }
          // A known id with a wrong tag is treated as an error, not as "no binding". This keeps it
          // distinct from an unknown id, which returns null. The message carries the received tag
          // so the mismatch can be seen.
          throw new IllegalArgumentException("The tag for cell_ls_station_shop_empty_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLLSTAXIPROMOTIONLISTITEM: {
          if ("layout/cell_ls_taxi_promotion_list_item_0".equals(tag)) {
            return new CellLsTaxiPromotionListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_ls_taxi_promotion_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLLSTICKETLIST: {
          if ("layout/cell_ls_ticket_list_0".equals(tag)) {
            return new TicketListCellBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_ls_ticket_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLLSTICKETMENUITEM: {
          if ("layout/cell_ls_ticket_menu_item_0".equals(tag)) {
            return new TicketMenuItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_ls_ticket_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLLSTICKETTRANSACTIONITEM: {
          if ("layout/cell_ls_ticket_transaction_item_0".equals(tag)) {
            return new LSTicketTransactionListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_ls_ticket_transaction_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLLSTRANSITETAGPS: {
          if ("layout/cell_ls_transit_eta_gps_0".equals(tag)) {
            // This case returns its object as a ViewDataBinding like every other case. The tag
            // check is the same as for the other layouts.
            return new NextTrainViewModel(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_ls_transit_eta_gps is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLLSTRANSITETALISTHEADER: {
          if ("layout/cell_ls_transit_eta_list_header_0".equals(tag)) {
            return new LocationTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_ls_transit_eta_list_header is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLLSTRANSITETANOROUTE: {
          if ("layout/cell_ls_transit_eta_no_route_0".equals(tag)) {
            return new SingleContainerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_ls_transit_eta_no_route is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLLSTRANSITROUTESTOP: {
          if ("layout/cell_ls_transit_route_stop_0".equals(tag)) {
            return new MinoLixRouteItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_ls_transit_route_stop is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLLSTRANSITSTOPFOOTER: {
          if ("layout/cell_ls_transit_stop_footer_0".equals(tag)) {
            return new SingleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_ls_transit_stop_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLLSWHATSAPPSTICKERLIST: {
          if ("layout/cell_ls_whatsapp_sticker_list_0".equals(tag)) {
            return new CellLsWhatsappStickerListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_ls_whatsapp_sticker_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLNEARBYSTATION: {
          if ("layout/cell_nearby_station_0".equals(tag)) {
            return new CellNearbyStationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_nearby_station is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLNEXTBUSTRANSITETAFARE: {
          if ("layout/cell_next_bus_transit_eta_fare_0".equals(tag)) {
            return new DetailRowBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_next_bus_transit_eta_fare is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLNOBOOKMARKS: {
          if ("layout/cell_no_bookmarks_0".equals(tag)) {
            return new CellNoBookmarksBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_no_bookmarks is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLOFFICESTATION: {
          if ("layout/cell_office_station_0".equals(tag)) {
            return new OfficeStationCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_office_station is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLPRIVILEGESLISTITEM: {
          if ("layout/cell_privileges_list_item_0".equals(tag)) {
            return new CellPrivilegesListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_privileges_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLPROGRESS: {
          if ("layout/cell_progress_0".equals(tag)) {
            return new ProgressBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLPULLTOREFRESHHEADER: {
          if ("layout/cell_pull_to_refresh_header_0".equals(tag)) {
            return new CellPullToRefreshHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_pull_to_refresh_header is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLROUTEFARE: {
          if ("layout/cell_route_fare_0".equals(tag)) {
            return new CellRouteFareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_route_fare is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLSEARCHMALL: {
          if ("layout/cell_search_mall_0".equals(tag)) {
            return new MallBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_search_mall is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLSEARCHSTATIONLISTHEADER: {
          if ("layout/cell_search_station_list_header_0".equals(tag)) {
            return new BooleanCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_search_station_list_header is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLSHOWMOREPLACES: {
          if ("layout/cell_show_more_places_0".equals(tag)) {
            return new SortButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_show_more_places is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLSIGNAGE: {
          if ("layout/cell_signage_0".equals(tag)) {
            return new CellSignageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_signage is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLSIGNAGESP: {
          if ("layout/cell_signage_sp_0".equals(tag)) {
            return new CellSignageSpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_signage_sp is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLSIMPLEJOURNEYPATH: {
          if ("layout/cell_simple_journey_path_0".equals(tag)) {
            return new StationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_simple_journey_path is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLSIMPLEJOURNEYPATHLINE: {
          if ("layout/cell_simple_journey_path_line_0".equals(tag)) {
            return new CellSimpleJourneyPathLineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_simple_journey_path_line is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLSTATIONLISTHEADER: {
          if ("layout/cell_station_list_header_0".equals(tag)) {
            return new CellStationListHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_station_list_header is invalid. Received: " + tag);
        }
        // The tag here includes "header1". A view inflated from cell_station_list_header carries a
        // different tag and is rejected under this id.
        case  LAYOUT_CELLSTATIONLISTHEADER1: {
          if ("layout/cell_station_list_header1_0".equals(tag)) {
            return new SortItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_station_list_header1 is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLSTATIONLISTLANDMARKHEADER: {
          if ("layout/cell_station_list_landmark_header_0".equals(tag)) {
            return new CellStationListLandmarkHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_station_list_landmark_header is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLTICKETHISTORYLISTHEADER: {
          if ("layout/cell_ticket_history_list_header_0".equals(tag)) {
            return new TicketHistoryHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_ticket_history_list_header is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTICKETPURCHASEAELALERT: {
          if ("layout/dialog_ticket_purchase_ael_alert_0".equals(tag)) {
            return new ToAelDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ticket_purchase_ael_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTICKETPURCHASESAVEALERT: {
          if ("layout/dialog_ticket_purchase_save_alert_0".equals(tag)) {
            return new DialogTicketPurchaseSaveAlertBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ticket_purchase_save_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_FACILITIESSTATIONLISTV2: {
          if ("layout/facilities_station_list_v2_0".equals(tag)) {
            return new FacilitiesStationListV2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for facilities_station_list_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFACILITESTYPE: {
          if ("layout/fragment_facilites_type_0".equals(tag)) {
            return new ContentAdsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_facilites_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLSAPPANDLOYALTYTNC: {
          if ("layout/fragment_ls_app_and_loyalty_tnc_0".equals(tag)) {
            return new FragmentLsAppAndLoyaltyTncBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_app_and_loyalty_tnc is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLSAPPORLOYALTYTNC: {
          if ("layout/fragment_ls_app_or_loyalty_tnc_0".equals(tag)) {
            return new FragmentLsAppOrLoyaltyTncBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_app_or_loyalty_tnc is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLSDIRECTMARKETING: {
          if ("layout/fragment_ls_direct_marketing_0".equals(tag)) {
            return new OffersPreferenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_direct_marketing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLSEDITMOBILEFORM: {
          if ("layout/fragment_ls_edit_mobile_form_0".equals(tag)) {
            return new EditMobileFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_edit_mobile_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLSEDITOCTOPUSFORM: {
          if ("layout/fragment_ls_edit_octopus_form_0".equals(tag)) {
            return new FragmentLsEditOctopusFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_edit_octopus_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLSEDITPROFILEFORM: {
          if ("layout/fragment_ls_edit_profile_form_0".equals(tag)) {
            return new EditProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_edit_profile_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLSEDITPROFILEOPTION: {
          if ("layout/fragment_ls_edit_profile_option_0".equals(tag)) {
            return new FragmentLsEditProfileOptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_edit_profile_option is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLSHOMEMENU: {
          if ("layout/fragment_ls_home_menu_0".equals(tag)) {
            return new FragmentMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_home_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLSHOMEPROMOTION: {
          if ("layout/fragment_ls_home_promotion_0".equals(tag)) {
            return new FragmentLsHomePromotionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_home_promotion is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLSLOCALTRACKING: {
          if ("layout/fragment_ls_local_tracking_0".equals(tag)) {
            return new SpinnerDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_local_tracking is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLSMALLMENU: {
          if ("layout/fragment_ls_mall_menu_0".equals(tag)) {
            return new MallMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_mall_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLSMENUBOTTOMBAR: {
          if ("layout/fragment_ls_menu_bottom_bar_0".equals(tag)) {
            return new TabBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_menu_bottom_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLSNEXTTRAINHROBJECT1: {
          if ("layout/fragment_ls_next_train_hr_object1_0".equals(tag)) {
            return new FragmentLsNextTrainHrObject1Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_next_train_hr_object1 is invalid. Received: " + tag);
        }
        // The three point conversion layouts each have their own id (198, 199 and 200), tag and
        // binding class. The tag strings differ only in their last word, so each must be copied
        // exactly.
        case  LAYOUT_FRAGMENTLSPOINTCONVERSIONFORMCOMPLETE: {
          if ("layout/fragment_ls_point_conversion_form_complete_0".equals(tag)) {
            return new TelneRaSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_point_conversion_form_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLSPOINTCONVERSIONFORMCONVERT: {
          if ("layout/fragment_ls_point_conversion_form_convert_0".equals(tag)) {
            return new TelneRaFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_point_conversion_form_convert is invalid. Received: " + tag);
        }
        // This is the last case. Its tag is checked the same way as the others, and a mismatch
        // throws instead of returning null.
        case  LAYOUT_FRAGMENTLSPOINTCONVERSIONFORMCREDITCARD: {
          if ("layout/fragment_ls_point_conversion_form_credit_card_0".equals(tag)) {
            return new TelneRaFormBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_point_conversion_form_credit_card is invalid. Received: " + tag);
        }
      }
    // Reached only when layoutId has no case here. Ids 151 to 200 never get here, because their
    // cases return or throw first. Callers must handle null as "no binding for this id".
    return null;
  }

}
