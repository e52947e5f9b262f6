package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that StationCarParkBindingImpl binds; StationCarParkBindingImpl passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class StationCarParkBindingBase extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final in.srain.cube.views.ptr.PtrFrameLayout refreshLayout;

    @Nullable
    protected com.fenbetec.mtrmobile.stationCarPark.adapter.StationCarparkAdapter mAdapter;

    @Nullable
    protected app.carpark.CarparkOverviewViewModel mViewModel;

    protected StationCarParkBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , in.srain.cube.views.ptr.PtrFrameLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setAdapter(@Nullable com.fenbetec.mtrmobile.stationCarPark.adapter.StationCarparkAdapter adapter);

    @Nullable
    public com.fenbetec.mtrmobile.stationCarPark.adapter.StationCarparkAdapter getAdapter() {
        return mAdapter;
    }

    public abstract void setViewModel(@Nullable app.carpark.CarparkOverviewViewModel viewModel);

    @Nullable
    public app.carpark.CarparkOverviewViewModel getViewModel() {
        return mViewModel;
    }

}
