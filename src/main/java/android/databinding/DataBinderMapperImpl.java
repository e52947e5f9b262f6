/*
 * Maps layout resource ids and view tag strings to binding objects for 42 layouts, and maps
 * numeric variable ids back to variable names. getLayoutId turns a tag string into a layout id.
 * getDataBinder takes that id plus the view, whose tag must still hold the same string, and
 * constructs the matching binding class. convertBrIdToString reads a fixed name table by index.
 * Both switch statements list the same 42 tag/layout pairs, so a layout needs identical strings in
 * both or one direction of the lookup fails. The class keeps no instance state; its only shared
 * data is the static name array in the nested holder class.
 */
package android.databinding;

import android.view.View;

import com.zenmeria.pmpmap.datamodel.coupon.PMPCouponInfoBinding;
import com.fenbetec.mtrmobile.BoardingSuggestion.BSSelectExitBinding;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.component.P2PJP_SuggestedRoute_StopCellBinding;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.databinding.P2PJPHRFirstLastTrainBinding;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.databinding.P2PJPMapViewAppBarBinding;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.databinding.P2PJPMapViewControlsBinding;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.databinding.P2PJPMapViewFragmentBinding;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.databinding.P2PJPMapViewTabBarBinding;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.databinding.SearchViewAppBarBinding;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.databinding.SearchViewBinding;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.databinding.SearchViewDebugOverlayBinding;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.databinding.SearchViewTabBarBinding;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.attraction.AttractionsBinding;
import com.fenbetec.mtrmobile.attraction.NewAttractionSetJourneyBinding;
import com.fenbetec.mtrmobile.attraction.databinding.AttractionDetailBinding;
import com.fenbetec.mtrmobile.attraction.databinding.AttractionDetailHeroBinding;
import com.fenbetec.mtrmobile.databinding.ReportProblemBinding;
import com.fenbetec.mtrmobile.exitInfo.activity.ExitInfoBinding;
import com.fenbetec.mtrmobile.exitInfo.databinding.ExitInfoAppBarBinding;
import com.fenbetec.mtrmobile.exitInfo.databinding.LandmarkDetailBinding;
import com.fenbetec.mtrmobile.exitInfo.databinding.LandmarkDetailHeroBinding;
import com.fenbetec.mtrmobile.exitInfo.databinding.LandmarkDetailPage.LandmarkDetailWithExitCellBinding;
import com.fenbetec.mtrmobile.exitInfo.databinding.StationLandmarksBinding;
import com.fenbetec.mtrmobile.indexDisplay.databinding.AdFooterCellBinding;
import com.fenbetec.mtrmobile.indexDisplay.databinding.AttractionCellBinding;
import com.fenbetec.mtrmobile.indexDisplay.databinding.CoordinateCellBinding;
import com.fenbetec.mtrmobile.indexDisplay.databinding.ExpandableListHeaderCellBinding;
import com.fenbetec.mtrmobile.indexDisplay.databinding.FastExitCellBinding;
import com.fenbetec.mtrmobile.indexDisplay.databinding.GooglePlacePredictionCellBinding;
import com.fenbetec.mtrmobile.indexDisplay.databinding.HRStationCellBinding;
import com.fenbetec.mtrmobile.indexDisplay.databinding.HomeStationCellBinding;
import com.fenbetec.mtrmobile.indexDisplay.databinding.LRStationCellBinding;
import com.fenbetec.mtrmobile.indexDisplay.databinding.ListHeaderCellBinding;
import com.fenbetec.mtrmobile.indexDisplay.databinding.ListHeaderCellWithIconBinding;
import com.fenbetec.mtrmobile.indexDisplay.databinding.NearbyStationCellBinding;
import com.fenbetec.mtrmobile.indexDisplay.databinding.NoBookmarksCellBinding;
import com.fenbetec.mtrmobile.indexDisplay.databinding.OfficeStationCellBinding;
import com.fenbetec.mtrmobile.indexDisplay.databinding.ProgressCellBinding;
import com.fenbetec.mtrmobile.indexDisplay.databinding.ShowMorePlacesBinding;
import com.fenbetec.mtrmobile.indexDisplay.databinding.SignageCellBinding;
import com.fenbetec.mtrmobile.indexDisplay.databinding.StationListHeaderCellBinding;
import com.fenbetec.mtrmobile.touristInfo.TouristInfoBinding;

/**
 * Implements the three lookups required by DataBinderMapper as plain switch statements and an
 * array read, with no caching and no fields, so one instance can serve any number of calls in any
 * order.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Nothing to initialise: every lookup works from constants and the static holder array, so the
   * constructor has no work to do.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Builds the binding for one inflated layout root. The layoutId picks the case, then the view's
   * tag must equal that layout's expected string before the binding is constructed. For example,
   * layoutId R.layout.cell_progress with a view tagged "layout/cell_progress_0" returns a new
   * ProgressCellBinding. The same layoutId with a view tagged "layout/cell_signage_0" throws
   * instead of building the wrong binding. Each call constructs a fresh binding object; nothing is
   * reused between calls.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // The tag is only required to be present for known layouts; unknown ones fall through to null.
    final Object tag = view.getTag();
    // The switch is on the integer id, so the tag is only inspected once a known layout has been
    // matched. The tag is read before the switch so each case can test it without calling getTag
    // again.
    switch(layoutId) {
      // Every case follows the same three steps: reject a missing tag, accept only the one exact
      // tag string, otherwise reject the mismatch. Changing a layout's tag string means changing
      // it here and in getLayoutId together.
      case R.layout.cell_signage:
        // A null tag is checked before the string comparison so the caller gets a distinct message
        // for a view that carries no tag at all, as opposed to one that carries the wrong tag.
        if (tag == null) throw new RuntimeException("view must have a tag");
        // equals is called on the literal, so a tag that is not a String, such as an Integer,
        // simply compares false and reaches the IllegalArgumentException below rather than failing
        // with a cast error.
        if ("layout/cell_signage_0".equals(tag)) {
          return new SignageCellBinding(bindingComponent, view);
        }
        // The message embeds the received tag so a mismatch between the inflated view and the
        // requested layout can be read from the stack trace. IllegalArgumentException extends
        // RuntimeException, so a caller catching RuntimeException handles both this and the
        // missing-tag case.
        throw new IllegalArgumentException("The tag for cell_signage is invalid. Received: " + tag);
      case R.layout.activity_exit_info:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/activity_exit_info_0".equals(tag)) {
          return new ExitInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_exit_info is invalid. Received: " + tag);
      case R.layout.cell_nearby_station:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/cell_nearby_station_0".equals(tag)) {
          return new NearbyStationCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cell_nearby_station is invalid. Received: " + tag);
      case R.layout.activity_landmark_detail:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/activity_landmark_detail_0".equals(tag)) {
          return new LandmarkDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_landmark_detail is invalid. Received: " + tag);
      case R.layout.cell_no_bookmarks:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/cell_no_bookmarks_0".equals(tag)) {
          return new NoBookmarksCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cell_no_bookmarks is invalid. Received: " + tag);
      case R.layout.cell_fast_exit_exit:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/cell_fast_exit_exit_0".equals(tag)) {
          return new FastExitCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cell_fast_exit_exit is invalid. Received: " + tag);
      // The binding class names do not follow the layout names mechanically.
      // p2pjp_view_map_view_tabbar builds P2PJPMapViewTabBarBinding and
      // p2pjp_view_map_view_actionbar builds P2PJPMapViewAppBarBinding, so the pairing has to be
      // read from each case rather than inferred.
      case R.layout.p2pjp_view_map_view_tabbar:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/p2pjp_view_map_view_tabbar_0".equals(tag)) {
          return new P2PJPMapViewTabBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_view_map_view_tabbar is invalid. Received: " + tag);
      case R.layout.activity_station_landmarks:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/activity_station_landmarks_0".equals(tag)) {
          return new StationLandmarksBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_station_landmarks is invalid. Received: " + tag);
      case R.layout.cell_landmark_detail_with_exit:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/cell_landmark_detail_with_exit_0".equals(tag)) {
          return new LandmarkDetailWithExitCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cell_landmark_detail_with_exit is invalid. Received: " + tag);
      case R.layout.view_landmark_detail_hero:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/view_landmark_detail_hero_0".equals(tag)) {
          return new LandmarkDetailHeroBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_landmark_detail_hero is invalid. Received: " + tag);
      case R.layout.cell_station_list_header:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/cell_station_list_header_0".equals(tag)) {
          return new StationListHeaderCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cell_station_list_header is invalid. Received: " + tag);
      case R.layout.cell_home_station:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/cell_home_station_0".equals(tag)) {
          return new HomeStationCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cell_home_station is invalid. Received: " + tag);
      case R.layout.activity_attraction_detail:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/activity_attraction_detail_0".equals(tag)) {
          return new AttractionDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_attraction_detail is invalid. Received: " + tag);
      case R.layout.activity_attraction_set_from_to:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/activity_attraction_set_from_to_0".equals(tag)) {
          return new NewAttractionSetJourneyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_attraction_set_from_to is invalid. Received: " + tag);
      // This tabbar layout builds SearchViewTabBarBinding, while the one at the map view case
      // builds P2PJPMapViewTabBarBinding. Two similar layouts are bound to two different classes,
      // and swapping them would compile but construct the wrong binding type.
      case R.layout.p2pjp_view_search_view_browsing_tabbar:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/p2pjp_view_search_view_browsing_tabbar_0".equals(tag)) {
          return new SearchViewTabBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_view_search_view_browsing_tabbar is invalid. Received: " + tag);
      case R.layout.p2pjp_view_search_view_debug_overlay:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/p2pjp_view_search_view_debug_overlay_0".equals(tag)) {
          return new SearchViewDebugOverlayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_view_search_view_debug_overlay is invalid. Received: " + tag);
      case R.layout.p2pjp_cell_route_suggest_route_stop:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/p2pjp_cell_route_suggest_route_stop_0".equals(tag)) {
          return new P2PJP_SuggestedRoute_StopCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_cell_route_suggest_route_stop is invalid. Received: " + tag);
      case R.layout.cell_expandable_list_header:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/cell_expandable_list_header_0".equals(tag)) {
          return new ExpandableListHeaderCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cell_expandable_list_header is invalid. Received: " + tag);
      // This binding class is imported from a different package root than the rest, but it is
      // matched and constructed exactly like every other case.
      case R.layout.activity_coupon_info:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/activity_coupon_info_0".equals(tag)) {
          return new PMPCouponInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon_info is invalid. Received: " + tag);
      case R.layout.report_problem:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/report_problem_0".equals(tag)) {
          return new ReportProblemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for report_problem is invalid. Received: " + tag);
      case R.layout.cell_list_header:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/cell_list_header_0".equals(tag)) {
          return new ListHeaderCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cell_list_header is invalid. Received: " + tag);
      case R.layout.cell_progress:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/cell_progress_0".equals(tag)) {
          return new ProgressCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cell_progress is invalid. Received: " + tag);
      case R.layout.cell_google_place_prediction:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/cell_google_place_prediction_0".equals(tag)) {
          return new GooglePlacePredictionCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cell_google_place_prediction is invalid. Received: " + tag);
      case R.layout.cell_coordinate:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/cell_coordinate_0".equals(tag)) {
          return new CoordinateCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cell_coordinate is invalid. Received: " + tag);
      case R.layout.view_exit_info_appbar:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/view_exit_info_appbar_0".equals(tag)) {
          return new ExitInfoAppBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_exit_info_appbar is invalid. Received: " + tag);
      case R.layout.cell_hr_station:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/cell_hr_station_0".equals(tag)) {
          return new HRStationCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cell_hr_station is invalid. Received: " + tag);
      case R.layout.p2pjp_view_map_view_actionbar:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/p2pjp_view_map_view_actionbar_0".equals(tag)) {
          return new P2PJPMapViewAppBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_view_map_view_actionbar is invalid. Received: " + tag);
      case R.layout.p2pjp_fragment_map_view:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/p2pjp_fragment_map_view_0".equals(tag)) {
          return new P2PJPMapViewFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_fragment_map_view is invalid. Received: " + tag);
      case R.layout.p2pjp_view_search_view_actionbar:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/p2pjp_view_search_view_actionbar_0".equals(tag)) {
          return new SearchViewAppBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_view_search_view_actionbar is invalid. Received: " + tag);
      case R.layout.cell_office_station:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/cell_office_station_0".equals(tag)) {
          return new OfficeStationCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cell_office_station is invalid. Received: " + tag);
      case R.layout.cell_attraction:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/cell_attraction_0".equals(tag)) {
          return new AttractionCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cell_attraction is invalid. Received: " + tag);
      case R.layout.view_attraction_detail_hero:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/view_attraction_detail_hero_0".equals(tag)) {
          return new AttractionDetailHeroBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_attraction_detail_hero is invalid. Received: " + tag);
      // Here the layout name ends in _activity rather than starting with activity_, and the tag
      // string copies the layout name as is; the expected tag always copies the layout name
      // exactly.
      case R.layout.bs_select_exit_activity:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/bs_select_exit_activity_0".equals(tag)) {
          return new BSSelectExitBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bs_select_exit_activity is invalid. Received: " + tag);
      case R.layout.cell_lr_station:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/cell_lr_station_0".equals(tag)) {
          return new LRStationCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cell_lr_station is invalid. Received: " + tag);
      case R.layout.cell_show_more_places:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/cell_show_more_places_0".equals(tag)) {
          return new ShowMorePlacesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cell_show_more_places is invalid. Received: " + tag);
      case R.layout.cell_footer_ad:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/cell_footer_ad_0".equals(tag)) {
          return new AdFooterCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cell_footer_ad is invalid. Received: " + tag);
      case R.layout.cell_list_header_with_icon:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/cell_list_header_with_icon_0".equals(tag)) {
          return new ListHeaderCellWithIconBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cell_list_header_with_icon is invalid. Received: " + tag);
      case R.layout.p2pjp_activity_first_last_train_hr_page:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/p2pjp_activity_first_last_train_hr_page_0".equals(tag)) {
          return new P2PJPHRFirstLastTrainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_activity_first_last_train_hr_page is invalid. Received: " + tag);
      case R.layout.tourist_info_main:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/tourist_info_main_0".equals(tag)) {
          return new TouristInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tourist_info_main is invalid. Received: " + tag);
      case R.layout.attractions_main_view:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/attractions_main_view_0".equals(tag)) {
          return new AttractionsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for attractions_main_view is invalid. Received: " + tag);
      case R.layout.p2pjp_fragment_search_view:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/p2pjp_fragment_search_view_0".equals(tag)) {
          return new SearchViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_fragment_search_view is invalid. Received: " + tag);
      // Last known layout. Adding a layout needs three edits kept in step: an import for its
      // binding class, a case here, and a matching case in getLayoutId. Missing the getLayoutId
      // case makes tag lookups return 0; missing this case makes getDataBinder return null.
      case R.layout.p2pjp_view_map_view_controls:
        if (tag == null) throw new RuntimeException("view must have a tag");
        if ("layout/p2pjp_view_map_view_controls_0".equals(tag)) {
          return new P2PJPMapViewControlsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_view_map_view_controls is invalid. Received: " + tag);
    }
    // Reached for any layoutId that has no case above. The tag's value is never examined on this
    // path, so an unknown layout yields null even when the view is tagged.
    return null;
  }

  /**
   * Overload for a layout inflated with several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Returns null for every layoutId, including the 42 handled by the single-view overload, so no
    // multi-root layout gets a binding from this mapper.
    return null;
  }

  /**
   * Reverse of getDataBinder's tag check: given a tag string, returns the layout id whose case
   * expects that exact string, or 0 when nothing matches. For example, "layout/cell_footer_ad_0"
   * returns R.layout.cell_footer_ad. Passing that id together with a view carrying the same tag to
   * getDataBinder yields an AdFooterCellBinding.
   */
  @Override
  public int getLayoutId(String tag) {
    // A switch on a null String throws NullPointerException in Java, so null is turned into the
    // same 0 result as an unknown tag before the switch is reached.
    if(tag == null) {
      return 0;
    }
    // String switches match by exact, case-sensitive equality. "layout/Cell_signage_0" or
    // "layout/cell_signage_0 " with a trailing space both reach the default branch and give 0.
    switch(tag) {
      // The cases list the same pairs, in the same order, as the getDataBinder switch. Keeping the
      // order aligned makes it easy to check that both switches hold the same set.
      case "layout/cell_signage_0":
        return R.layout.cell_signage;
      case "layout/activity_exit_info_0":
        return R.layout.activity_exit_info;
      case "layout/cell_nearby_station_0":
        return R.layout.cell_nearby_station;
      case "layout/activity_landmark_detail_0":
        return R.layout.activity_landmark_detail;
      case "layout/cell_no_bookmarks_0":
        return R.layout.cell_no_bookmarks;
      case "layout/cell_fast_exit_exit_0":
        return R.layout.cell_fast_exit_exit;
      case "layout/p2pjp_view_map_view_tabbar_0":
        return R.layout.p2pjp_view_map_view_tabbar;
      case "layout/activity_station_landmarks_0":
        return R.layout.activity_station_landmarks;
      case "layout/cell_landmark_detail_with_exit_0":
        return R.layout.cell_landmark_detail_with_exit;
      case "layout/view_landmark_detail_hero_0":
        return R.layout.view_landmark_detail_hero;
      case "layout/cell_station_list_header_0":
        return R.layout.cell_station_list_header;
      case "layout/cell_home_station_0":
        return R.layout.cell_home_station;
      case "layout/activity_attraction_detail_0":
        return R.layout.activity_attraction_detail;
      case "layout/activity_attraction_set_from_to_0":
        return R.layout.activity_attraction_set_from_to;
      case "layout/p2pjp_view_search_view_browsing_tabbar_0":
        return R.layout.p2pjp_view_search_view_browsing_tabbar;
      case "layout/p2pjp_view_search_view_debug_overlay_0":
        return R.layout.p2pjp_view_search_view_debug_overlay;
      case "layout/p2pjp_cell_route_suggest_route_stop_0":
        return R.layout.p2pjp_cell_route_suggest_route_stop;
      case "layout/cell_expandable_list_header_0":
        return R.layout.cell_expandable_list_header;
      case "layout/activity_coupon_info_0":
        return R.layout.activity_coupon_info;
      case "layout/report_problem_0":
        return R.layout.report_problem;
      case "layout/cell_list_header_0":
        return R.layout.cell_list_header;
      case "layout/cell_progress_0":
        return R.layout.cell_progress;
      case "layout/cell_google_place_prediction_0":
        return R.layout.cell_google_place_prediction;
      case "layout/cell_coordinate_0":
        return R.layout.cell_coordinate;
      case "layout/view_exit_info_appbar_0":
        return R.layout.view_exit_info_appbar;
      case "layout/cell_hr_station_0":
        return R.layout.cell_hr_station;
      case "layout/p2pjp_view_map_view_actionbar_0":
        return R.layout.p2pjp_view_map_view_actionbar;
      case "layout/p2pjp_fragment_map_view_0":
        return R.layout.p2pjp_fragment_map_view;
      case "layout/p2pjp_view_search_view_actionbar_0":
        return R.layout.p2pjp_view_search_view_actionbar;
      case "layout/cell_office_station_0":
        return R.layout.cell_office_station;
      case "layout/cell_attraction_0":
        return R.layout.cell_attraction;
      case "layout/view_attraction_detail_hero_0":
        return R.layout.view_attraction_detail_hero;
      case "layout/bs_select_exit_activity_0":
        return R.layout.bs_select_exit_activity;
      case "layout/cell_lr_station_0":
        return R.layout.cell_lr_station;
      case "layout/cell_show_more_places_0":
        return R.layout.cell_show_more_places;
      case "layout/cell_footer_ad_0":
        return R.layout.cell_footer_ad;
      case "layout/cell_list_header_with_icon_0":
        return R.layout.cell_list_header_with_icon;
      case "layout/p2pjp_activity_first_last_train_hr_page_0":
        return R.layout.p2pjp_activity_first_last_train_hr_page;
      case "layout/tourist_info_main_0":
        return R.layout.tourist_info_main;
      case "layout/attractions_main_view_0":
        return R.layout.attractions_main_view;
      case "layout/p2pjp_fragment_search_view_0":
        return R.layout.p2pjp_fragment_search_view;
      case "layout/p2pjp_view_map_view_controls_0":
        return R.layout.p2pjp_view_map_view_controls;
      // Any tag not listed, including the empty string, leaves the switch here.
      default:
        break;
    }
    // 0 is the usual "no resource" id on Android, so callers must treat it as "no matching layout"
    // and never pass it on as a real layout id.
    return 0;
  }

  /**
   * Maps a numeric variable id to its name by using the id as an index into the holder array. For
   * example, 0 gives "_all", 3 gives "cell" and 26 gives "visibility", while 27 or -1 give null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Both bounds are checked before indexing, so an out-of-range id returns null instead of
    // throwing ArrayIndexOutOfBoundsException. The upper bound follows the array length, so adding
    // names needs no change here.
    if(localId >= 0 && localId < InnerBrLookup.sKeys.length) {
        return (InnerBrLookup.sKeys[localId]);
    }
    // null means "no name for this id"; it is not an error, and callers must handle it.
    return null;
  }

  /**
   * Holding the array in a nested static class means it is built on the first call to
   * convertBrIdToString, under Java's class initialisation rules, rather than when the mapper
   * itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Position is identity: the name at index i is the result for id i. There are 27 entries,
     * "_all" first and the rest in alphabetical order. Inserting or removing a name shifts the id
     * of every name after it, so the ids callers pass must be renumbered to match.
     */
    static String[] sKeys = new String[]{
        "_all"
        ,"appBarTitle"
        ,"attractionListEntry"
        ,"cell"
        ,"couponViewModel"
        ,"entry"
        ,"exit"
        ,"expandableListGroup"
        ,"hideIconCol"
        ,"hrStation"
        ,"hrStationTime"
        ,"icon"
        ,"keyword"
        ,"landmark"
        ,"lrStation"
        ,"lrStationTime"
        ,"place"
        ,"poiTime"
        ,"position"
        ,"showDistance"
        ,"showImage"
        ,"signage"
        ,"station"
        ,"title"
        ,"totalTime"
        ,"viewModel"
        ,"visibility"};
  }
}
