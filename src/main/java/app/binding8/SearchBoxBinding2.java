/*
 * Exposes a search box, a container frame and two included bindings, toolbar and listHeader, plus
 * a RouteSearchViewModel variable. mViewModel is protected and this class never assigns it, so it
 * stays null until a subclass stores a value.
 */
package app.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.ui.map_info.route.RouteSearchViewModel;

public abstract class SearchBoxBinding2 extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.FrameLayout container;
  @NonNull
  public final app.binding.station.SearchResultsBinding listHeader;
  @NonNull
  public final com.fenbetec.mtrmobile.v3.common.widget.SearchBox searchBox;
  @NonNull
  public final app.databinding.ActionBarBinding toolbar;
  // variables
  protected RouteSearchViewModel mViewModel;

  /**
   * toolbar and listHeader are already-built bindings of included layouts; the order is toolbar,
   * container, searchBox, listHeader.
   */
  protected SearchBoxBinding2(Object bindingComponent, View root_, int localFieldCount
    , app.databinding.ActionBarBinding toolbar
    , android.widget.FrameLayout container
    , com.fenbetec.mtrmobile.v3.common.widget.SearchBox searchBox
    , app.binding.station.SearchResultsBinding listHeader
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.container = container;
    this.listHeader = listHeader;
    this.searchBox = searchBox;
    this.toolbar = toolbar;
  }
}
