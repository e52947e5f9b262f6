/*
 * Holds typed references to the views of a content screen with a filter bar, a station selector, a
 * pager and a no-network panel. Subclasses can then reach those views without lookups. A subclass
 * resolves each view and the nested filter-sort binding, then passes them to the constructor,
 * which stores them in public final fields.
 */
package bindings;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lihang.ShadowLayout;

import app.binding.station.VisibilityIconBinding;

public abstract class ContentBindingBase extends ViewDataBinding {
  public final LinearLayout filterButtonContainer;

  public final HorizontalScrollView filterContainer;

  public final TextView newsFeedTitle;

  public final NestedScrollView noNetworkContainer;

  public final TextView selectedStation;

  public final TextView selectedStationPrefix;

  /**
   * A nested binding of an included layout, not a plain view; the subclass must register it so
   * that the nested binding's pending work runs.
   */
  public final VisibilityIconBinding filterSortWidget;

  public final ShadowLayout stationContainer;

  public final TextView titleView;

  public final ViewPager2 viewPager;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks, and it goes straight to
   * ViewDataBinding.
   */
  protected ContentBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout filterButtonContainer,
      HorizontalScrollView filterContainer, TextView newsFeedTitle, NestedScrollView noNetworkContainer,
      TextView selectedStation, TextView selectedStationPrefix, VisibilityIconBinding filterSortWidget,
      ShadowLayout stationContainer, TextView titleView, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterButtonContainer = filterButtonContainer;
    this.filterContainer = filterContainer;
    this.newsFeedTitle = newsFeedTitle;
    this.noNetworkContainer = noNetworkContainer;
    this.selectedStation = selectedStation;
    this.selectedStationPrefix = selectedStationPrefix;
    this.filterSortWidget = filterSortWidget;
    this.stationContainer = stationContainer;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }
}
