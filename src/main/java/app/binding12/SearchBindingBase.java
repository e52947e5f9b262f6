/*
 * Declares the views a station search binding exposes: the app bar, the filter-nearby and header
 * included bindings, a container and the station list. It also holds one StationDetailViewModel.
 * The constructor stores each view in a final field, and setViewModel is left to a subclass.
 */
package app.binding12;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import app.binding.station.LocationBase;

import app.station2.StationDetailViewModel;

import app.binding9.StationListHeaderBinding;

public abstract class SearchBindingBase extends ViewDataBinding {
  public final LSAppBar appBar;

  public final LocationBase filterNearby;

  public final StationListHeaderBinding stationListHeader;

  public final LinearLayout container;

  public final RecyclerView stationList;

  /**
   * Held here so that the subclass's executeBindings can copy it into a local at the start of each
   * pass.
   */
  protected StationDetailViewModel mViewModel;

  protected SearchBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, LocationBase filterNearby, StationListHeaderBinding stationListHeader,
      LinearLayout container, RecyclerView stationList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.filterNearby = filterNearby;
    this.stationListHeader = stationListHeader;
    this.container = container;
    this.stationList = stationList;
  }

  public abstract void setViewModel(StationDetailViewModel viewModel);
}
