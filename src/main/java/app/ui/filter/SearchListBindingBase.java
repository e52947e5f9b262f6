/*
 * Declares the views and included sub-bindings of a search list layout as public final fields: the
 * action bar, a title text, the station RecyclerView, and four nested bindings for the nearby
 * filter, search input, search results and sort widget. The Impl subclass assigns them once from
 * its slot array, where each included layout's binding object, not a View, occupies its slot.
 */
package app.ui.filter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

import app.binding.station.LocationBase;
import app.binding.station.SearchInputBase;
import app.binding.station.SearchResultsBinding;
import app.binding.station.VisibilityIconBinding;

public abstract class SearchListBindingBase extends ViewDataBinding {
  @NonNull
  public final MTRActionBar actionBar;

  @NonNull
  public final LocationBase nearbyFilter;

  @NonNull
  public final SearchInputBase searchInput;

  @NonNull
  public final SearchResultsBinding searchResult;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final VisibilityIconBinding sortWidget;

  @NonNull
  public final RecyclerView stationList;

  /**
   * nearbyFilter, searchInput, searchResult and sortWidget are ViewDataBinding children. The
   * subclass registers them with setContainedBinding and forwards invalidation, pending checks,
   * lifecycle owner and execution to them.
   */
  protected SearchListBindingBase(@Nullable final Object _bindingComponent,
      @NonNull final View _root, final int _localFieldCount, @NonNull final MTRActionBar actionBar,
      @NonNull final LocationBase nearbyFilter, @NonNull final SearchInputBase searchInput,
      @NonNull final SearchResultsBinding searchResult, @NonNull final TextView titleView,
      @NonNull final VisibilityIconBinding sortWidget,
      @NonNull final RecyclerView stationList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.nearbyFilter = nearbyFilter;
    this.searchInput = searchInput;
    this.searchResult = searchResult;
    this.titleView = titleView;
    this.sortWidget = sortWidget;
    this.stationList = stationList;
  }
}
