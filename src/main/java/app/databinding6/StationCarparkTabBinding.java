/*
 * Binds the fragment_ls_station_carpark_tab1 layout, exposing a RecyclerView and a PtrFrameLayout,
 * and keeps a StationCarparkAdapter and a MapInfoViewModel in protected fields. Only the view
 * model has a setter, and it is abstract. Instances come from the static inflate methods, where
 * the three-argument form supplies DataBindingUtil's default component to the deprecated
 * four-argument form.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.StationCarparkAdapter;

import com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel.MapInfoViewModel;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class StationCarparkTabBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final PtrFrameLayout refreshLayout;

  /**
   * This class declares no setter for the adapter, so subclasses or same-package code assign it
   * directly.
   */
  protected StationCarparkAdapter adapter;

  protected MapInfoViewModel viewModel;

  protected StationCarparkTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, PtrFrameLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public static StationCarparkTabBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StationCarparkTabBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<StationCarparkTabBinding>inflateInternal(inflater, R.layout.fragment_ls_station_carpark_tab1, root, attachToRoot, component);
  }

  public abstract void setViewModel(MapInfoViewModel viewModel);
}
