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
import com.fenbetec.mtrmobile.stationCarPark.adapter.StationCarparkPromotionAdapter;

import lifestyle.viewmodel.StationCarparkViewModel;

/**
 * Binding of fragment_ls_station_carpark_promotion_tab (promotion scheme tab of the station car park
 * page): the promotion list, filled from the view model's promotions.
 */
public abstract class PromotionTabBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Nullable
  protected StationCarparkPromotionAdapter mAdapter;

  @Nullable
  protected StationCarparkViewModel mViewModel;

  protected PromotionTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setAdapter(@Nullable StationCarparkPromotionAdapter adapter);

  public abstract void setViewModel(@Nullable StationCarparkViewModel viewModel);

  @NonNull
  public static PromotionTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<PromotionTabBinding>inflateInternal(inflater, R.layout.fragment_ls_station_carpark_promotion_tab,
        root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
