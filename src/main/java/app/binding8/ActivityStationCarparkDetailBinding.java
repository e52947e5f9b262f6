package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkDetail;
import adapters.BindingAdapters;
import app.binding.station.ShadowButtonBase;
import viewmodel.StationCarparkViewModel;
import in.srain.cube.views.ptr.PtrFrameLayout;
import app.databinding.ActionBarBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout activity_lsstation_carpark_detail1 that StationCarparkBinding2 binds; StationCarparkBinding2 passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class ActivityStationCarparkDetailBinding extends ViewDataBinding {

    @NonNull
    public final ActionBarBinding binding;

    @NonNull
    public final LinearLayout availableHeader;

    @NonNull
    public final ShadowButtonBase headerView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final View dividerEvc;

    @NonNull
    public final LinearLayout evcContainer;

    @NonNull
    public final LinearLayout go;

    @NonNull
    public final ImageView ivSpace;

    @NonNull
    public final LinearLayout layTotal;

    @NonNull
    public final LinearLayout left;

    @NonNull
    public final ImageView line;

    @NonNull
    public final ImageView lines;

    @NonNull
    public final LinearLayout bottomBinding;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final PtrFrameLayout srlPullToRefresh;

    @NonNull
    public final View tabline;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TabItem tabs1;

    @NonNull
    public final TabItem tabs2;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvCarparkSlash;

    @NonNull
    public final TextView tvCarparkTotal;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvEvcLabel;

    @NonNull
    public final TextView tvEvcSlash;

    @NonNull
    public final TextView tvEvcSpace;

    @NonNull
    public final TextView tvEvcTotal;

    @NonNull
    public final TextView tvRealTimeOnly;

    @NonNull
    public final TextView tvSpace;

    @NonNull
    public final TextView tvTotal;

    /** The same views under the names the station car park screen reads them by. */
    public final ActionBarBinding actionBar;
    public final PtrFrameLayout refreshLayout;
    public final TabLayout tabLayout;
    public final TextView carparkTotalText;
    public final TextView availabilityText;
    public final LinearLayout evChargingLayout;
    public final TextView evChargingTotalText;
    public final TextView evChargingAvailabilityText;
    public final TextView evChargingUnitText;
    public final TextView evChargingTitleText;
    public final LinearLayout googleMapButton;
    /** The bottom button include (v3_layout_bottom_button): the smart parking entry. */
    public final ShadowButtonBase smartParkingButton;
    public final ImageView evChargingIcon;
    public final View loadingIndicator;
    public final TextView unavailableText;

    @Nullable
    protected StationCarparkViewModel viewModel;

    protected ActivityStationCarparkDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionBarBinding binding
        , LinearLayout availableHeader
        , ShadowButtonBase headerView
        , FrameLayout container
        , View dividerEvc
        , LinearLayout evcContainer
        , LinearLayout go
        , ImageView ivSpace
        , LinearLayout layTotal
        , LinearLayout left
        , ImageView line
        , ImageView lines
        , LinearLayout bottomBinding
        , NestedScrollView scrollView
        , PtrFrameLayout srlPullToRefresh
        , View tabline
        , TabLayout tabs
        , TabItem tabs1
        , TabItem tabs2
        , TextView tv1
        , TextView tvCarparkSlash
        , TextView tvCarparkTotal
        , TextView tvDescription
        , TextView tvEvcLabel
        , TextView tvEvcSlash
        , TextView tvEvcSpace
        , TextView tvEvcTotal
        , TextView tvRealTimeOnly
        , TextView tvSpace
        , TextView tvTotal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.binding = binding;
        this.availableHeader = availableHeader;
        this.headerView = headerView;
        this.container = container;
        this.dividerEvc = dividerEvc;
        this.evcContainer = evcContainer;
        this.go = go;
        this.ivSpace = ivSpace;
        this.layTotal = layTotal;
        this.left = left;
        this.line = line;
        this.lines = lines;
        this.bottomBinding = bottomBinding;
        this.scrollView = scrollView;
        this.srlPullToRefresh = srlPullToRefresh;
        this.tabline = tabline;
        this.tabs = tabs;
        this.tabs1 = tabs1;
        this.tabs2 = tabs2;
        this.tv1 = tv1;
        this.tvCarparkSlash = tvCarparkSlash;
        this.tvCarparkTotal = tvCarparkTotal;
        this.tvDescription = tvDescription;
        this.tvEvcLabel = tvEvcLabel;
        this.tvEvcSlash = tvEvcSlash;
        this.tvEvcSpace = tvEvcSpace;
        this.tvEvcTotal = tvEvcTotal;
        this.tvRealTimeOnly = tvRealTimeOnly;
        this.tvSpace = tvSpace;
        this.tvTotal = tvTotal;
        this.actionBar = binding;
        this.refreshLayout = srlPullToRefresh;
        this.tabLayout = tabs;
        this.carparkTotalText = tvCarparkTotal;
        this.availabilityText = tvSpace;
        this.evChargingLayout = evcContainer;
        this.evChargingTotalText = tvEvcTotal;
        this.evChargingAvailabilityText = tvEvcSpace;
        this.evChargingUnitText = tvEvcSlash;
        this.evChargingTitleText = tvEvcLabel;
        this.googleMapButton = go;
        this.smartParkingButton = headerView;
        this.evChargingIcon = (ImageView) _root.findViewById(com.fenbetec.mtrmobile.R.id.evChargingIcon);
        this.loadingIndicator = _root.findViewById(com.fenbetec.mtrmobile.R.id.loadingIndicator);
        this.unavailableText = (TextView) _root.findViewById(com.fenbetec.mtrmobile.R.id.unavailableText);
    }

    public abstract void setViewModel(@Nullable StationCarparkViewModel viewModel);

    @Nullable
    public StationCarparkViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ActivityStationCarparkDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStationCarparkDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityStationCarparkDetailBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_lsstation_carpark_detail1, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStationCarparkDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStationCarparkDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityStationCarparkDetailBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_lsstation_carpark_detail1, null, false, component);
    }

    public static ActivityStationCarparkDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStationCarparkDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityStationCarparkDetailBinding) bind(component, view, com.fenbetec.mtrmobile.R.layout.activity_lsstation_carpark_detail1);
    }

}
