/*
 * Abstract binding for the nearby-stations search screen. It exposes the layout's views, two
 * nested bindings and a bindable TripPlannerSearchViewModel as public fields. The view fields are
 * final and are set once, in parameter order, by the constructor that an implementation calls
 * after mapping its views. The view model is stored in mFragment through the abstract setFragment.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.common.widget.SearchBox;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.NearbyStationCell;
import com.fenbetec.mtrmobile.tripPlanner.fragment.TripPlannerSearchViewModel;

public abstract class NearbyStationsBinding extends ViewDataBinding {
  /**
   * Nested binding for the included app bar. Its title is set through AppBarBinding.setTitle, not
   * through this class.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final FrameLayout searchContainer;

  /**
   * A nested SearchResultBinding rather than a single view, like bottomPanel below.
   */
  @NonNull
  public final SearchResultBinding nearbyPanel;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final NearbyStationCell nearbyStationCell;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout resultsLayout;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final RelativeLayout tabRow;

  @NonNull
  public final TextView tabTitle;

  @NonNull
  public final RelativeLayout stationTab;

  @NonNull
  public final LinearLayout stationsLayout;

  @NonNull
  public final LinearLayout routesLayout;

  @NonNull
  public final SearchBox searchBox;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * stationsRecycler and nearbyRecycler are separate RecyclerViews, and each needs its own adapter
   * and layout manager before it can show items.
   */
  @NonNull
  public final RecyclerView stationsRecycler;

  @NonNull
  public final RecyclerView nearbyRecycler;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final SearchTabBarBinding bottomPanel;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout footerLayout;

  /** The recommendation panel (recommend_ll), shown while the station search box is empty. */
  @NonNull
  public final LinearLayout recommendPanel;

  /**
   * Bindable view model, written by an implementation of setFragment, which accepts null.
   */
  @Bindable
  protected TripPlannerSearchViewModel mFragment;

  /**
   * Twenty-four views and nested bindings follow the three base arguments. An implementation must
   * pass them in exactly this order, because several share a type and a swap would still compile.
   */
  protected NearbyStationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarBinding appBar, FrameLayout searchContainer, SearchResultBinding nearbyPanel,
      ImageView locationIcon, TextView locationLabel, LinearLayout headerLayout,
      NearbyStationCell nearbyStationCell, TextView emptyText, LinearLayout resultsLayout,
      ImageView clearButton, RelativeLayout tabRow, TextView tabTitle, RelativeLayout stationTab,
      LinearLayout stationsLayout, LinearLayout routesLayout, SearchBox searchBox,
      FrameLayout contentContainer, RecyclerView stationsRecycler, RecyclerView nearbyRecycler,
      LinearLayout bottomLayout, SearchTabBarBinding bottomPanel, TextView footerText,
      LinearLayout footerLayout, LinearLayout recommendPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.searchContainer = searchContainer;
    this.nearbyPanel = nearbyPanel;
    this.locationIcon = locationIcon;
    this.locationLabel = locationLabel;
    this.headerLayout = headerLayout;
    this.nearbyStationCell = nearbyStationCell;
    this.emptyText = emptyText;
    this.resultsLayout = resultsLayout;
    this.clearButton = clearButton;
    this.tabRow = tabRow;
    this.tabTitle = tabTitle;
    this.stationTab = stationTab;
    this.stationsLayout = stationsLayout;
    this.routesLayout = routesLayout;
    this.searchBox = searchBox;
    this.contentContainer = contentContainer;
    this.stationsRecycler = stationsRecycler;
    this.nearbyRecycler = nearbyRecycler;
    this.bottomLayout = bottomLayout;
    this.bottomPanel = bottomPanel;
    this.footerText = footerText;
    this.footerLayout = footerLayout;
    this.recommendPanel = recommendPanel;
  }

  public abstract void setFragment(@Nullable TripPlannerSearchViewModel Fragment);
}
