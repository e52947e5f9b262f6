package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.stationCarPark.adapter.StationCarparkAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import lifestyle.viewmodel.StationCarparkViewModel;

/**
 * Binding of fragment_ls_station_carpark_tab (real-time tab of the station car park page): the car
 * park list inside a pull-to-refresh frame, filled from the view model's car parks and availability.
 */
public abstract class StationCarparkTabBinding extends ViewDataBinding {
  @NonNull
  public final PtrFrameLayout ptrFrame;

  @NonNull
  public final RecyclerView recyclerView;

  @Nullable
  protected StationCarparkAdapter mAdapter;

  @Nullable
  protected StationCarparkViewModel mViewModel;

  protected StationCarparkTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PtrFrameLayout ptrFrame, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ptrFrame = ptrFrame;
    this.recyclerView = recyclerView;
  }

  public abstract void setAdapter(@Nullable StationCarparkAdapter adapter);

  public abstract void setViewModel(@Nullable StationCarparkViewModel viewModel);

  @NonNull
  public static StationCarparkTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<StationCarparkTabBinding>inflateInternal(inflater, R.layout.fragment_ls_station_carpark_tab,
        root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
