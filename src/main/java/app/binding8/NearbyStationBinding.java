/*
 * Holds the views of a station list panel: top and bottom panels, a header, a station cell, a
 * nested scroll view with a recycler list, a nested binding for an included layout, and a footer.
 * Every field except llAdsContainer comes in through the constructor. The constructor looks
 * llAdsContainer up by id on the root view after the base constructor runs. That lookup yields
 * null when the inflated layout has no view with that id, so this field, unlike the others,
 * carries no @NonNull.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.v3.ui.map_info.widget.NearbyStationCell;

public abstract class NearbyStationBinding extends ViewDataBinding {
    /**
     * Callers must check this field for null before use.
     */
    public final android.widget.LinearLayout llAdsContainer;
  /**
   * Named root, but it is a LinearLayout passed in as its own parameter, separate from the _root
   * handed to the base constructor.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout topPanel;

  @NonNull
  public final RelativeLayout bottomPanel;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final NearbyStationCell stationCell;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView stationList;

  /**
   * A nested binding object rather than a View, so the included layout's views are reached through
   * it.
   */
  @NonNull
  public final NearbyListBinding emptyState;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView actionText;

  protected NearbyStationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, ImageView iconImage, RelativeLayout topPanel, RelativeLayout bottomPanel,
      ImageView closeImage, TextView headerText, LinearLayout listLayout,
      NearbyStationCell stationCell, TextView titleText, NestedScrollView scrollView,
      RecyclerView stationList, NearbyListBinding emptyState, TextView footerText,
      LinearLayout footerLayout, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
        // Runs after super(...), so _root is already the binding's root. findViewById searches
        // that view and its descendants and returns null if no view matches.
        this.llAdsContainer = (android.widget.LinearLayout) _root.findViewById(com.fenbetec.mtrmobile.R.id.llAdsContainer);
    this.root = root;
    this.iconImage = iconImage;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.closeImage = closeImage;
    this.headerText = headerText;
    this.listLayout = listLayout;
    this.stationCell = stationCell;
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.stationList = stationList;
    this.emptyState = emptyState;
    this.footerText = footerText;
    this.footerLayout = footerLayout;
    this.actionText = actionText;
  }
}
