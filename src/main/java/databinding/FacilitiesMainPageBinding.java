package databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.facilitiesV2.FacilitiesStationViewModel;
import com.fenbetec.mtrmobile.tools.controls.SystemMapWebViewAdv;

import facilities.ViewFacilitiesMainAppbarBinding;

/**
 * Binding of facilities_main_page_v2 (the station facilities page): the app bar, the system map,
 * the station and facility type lists (one shown at a time by the view model's mode), the locate
 * button, the mode toggles and the ad containers.
 */
public abstract class FacilitiesMainPageBinding extends ViewDataBinding {
    @NonNull
    public final ViewFacilitiesMainAppbarBinding toolbar;
    @NonNull
    public final ViewGroup avatarParent;
    @NonNull
    public final SystemMapWebViewAdv mapWebView;
    @NonNull
    public final RecyclerView stationList;
    @NonNull
    public final RecyclerView facilityList;
    @NonNull
    public final View locateButton;
    @NonNull
    public final ViewGroup floatingContainer;
    @NonNull
    public final View mapToggle;
    @NonNull
    public final View sortToggle;
    @NonNull
    public final View typeToggle;
    @NonNull
    public final ViewGroup adContainer;
    @NonNull
    public final ViewGroup bannerContainer;

    @Nullable
    protected FacilitiesStationViewModel mViewModel;

    protected FacilitiesMainPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewFacilitiesMainAppbarBinding toolbar, ViewGroup avatarParent, SystemMapWebViewAdv mapWebView,
            RecyclerView stationList, RecyclerView facilityList, View locateButton, ViewGroup floatingContainer,
            View mapToggle, View sortToggle, View typeToggle, ViewGroup adContainer, ViewGroup bannerContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.avatarParent = avatarParent;
        this.mapWebView = mapWebView;
        this.stationList = stationList;
        this.facilityList = facilityList;
        this.locateButton = locateButton;
        this.floatingContainer = floatingContainer;
        this.mapToggle = mapToggle;
        this.sortToggle = sortToggle;
        this.typeToggle = typeToggle;
        this.adContainer = adContainer;
        this.bannerContainer = bannerContainer;
    }

    public abstract void setViewModel(@Nullable FacilitiesStationViewModel viewModel);
}
