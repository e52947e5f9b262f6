/*
 * Abstract binding for a station car park promotion tab. It exposes the recycler view, inflates
 * R.layout.fragment_ls_station_carpark_promotion_tab, and declares adapter and view model setters
 * for a concrete binding to implement.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.carpark.CarparkOverviewViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.stationCarPark.adapter.StationCarparkPromotionAdapter;

public abstract class StationCarParkTabBinding extends ViewDataBinding {

    /**
     * Not assigned here; only the subclass setters can fill these fields.
     */
    protected StationCarparkPromotionAdapter mAdapter;
    protected CarparkOverviewViewModel mViewModel;
    public final RecyclerView recyclerView;

    protected StationCarParkTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    public static StationCarParkTabBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component registered with DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StationCarParkTabBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingObj) {
        // The cast succeeds only when the inflated layout's binding class is a
        // StationCarParkTabBinding.
        return (StationCarParkTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ls_station_carpark_promotion_tab
            , root, attachToRoot, bindingObj);
    }
    public abstract void setAdapter(StationCarparkPromotionAdapter Adapter);

    public abstract void setViewModel(CarparkOverviewViewModel ViewModel);
}
