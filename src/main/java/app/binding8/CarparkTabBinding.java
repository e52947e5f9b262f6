package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import app.carpark.CarparkSettingViewModel;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.common.recycler.DividerDecoration;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.StationCarparkAdapter;
import in.srain.cube.views.ptr.PtrFrameLayout;
import java.util.List;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout fragment_ls_station_carpark_tab1 that PtrRecyclerBinding binds; PtrRecyclerBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class CarparkTabBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    /** The car park list is read under this name too. */
    public final RecyclerView carparkList;

    @NonNull
    public final PtrFrameLayout ptrFrame;

    @Nullable
    protected StationCarparkAdapter adapter;

    @Nullable
    protected CarparkSettingViewModel viewModel;

    protected CarparkTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , PtrFrameLayout ptrFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.carparkList = recyclerView;
        this.ptrFrame = ptrFrame;
    }

    public abstract void setAdapter(@Nullable StationCarparkAdapter adapter);

    @Nullable
    public StationCarparkAdapter getAdapter() {
        return adapter;
    }

    public abstract void setViewModel(@Nullable CarparkSettingViewModel viewModel);

    @Nullable
    public CarparkSettingViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static CarparkTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CarparkTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CarparkTabBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.fragment_ls_station_carpark_tab1, root, attachToRoot, component);
    }

    @NonNull
    public static CarparkTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CarparkTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CarparkTabBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.fragment_ls_station_carpark_tab1, null, false, component);
    }

    public static CarparkTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CarparkTabBinding bind(@NonNull View view, @Nullable Object component) {
        return (CarparkTabBinding) bind(component, view, com.fenbetec.mtrmobile.R.layout.fragment_ls_station_carpark_tab1);
    }

}
