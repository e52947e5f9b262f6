package app.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The view references and variables of the layout that MapViewBindingImpl binds; MapViewBindingImpl passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class FragmentSystemGoogleMapBinding extends ViewDataBinding {

    @NonNull
    public final app.databinding.LayoutToolbarBinding toolbarInclude;

    @NonNull
    public final android.widget.ImageButton btnGetLocation;

    @NonNull
    public final android.widget.FrameLayout flContent;

    @NonNull
    public final android.view.View footerAd;

    @NonNull
    public final android.widget.LinearLayout llAdsContainer;

    @NonNull
    public final com.fenbetec.mtrmobile.tripPlanner.controls.SystemMapGoogleMap googleMap;

    @NonNull
    public final app.databinding.MapViewControlsBinding mapViewControls;

    @NonNull
    public final com.fenbetec.mtrmobile.tripPlanner.controls.SystemMapWebView mapWebViewLR;

    @NonNull
    public final com.fenbetec.mtrmobile.tripPlanner.controls.SystemMapWebView mapWebViewMTR;

    @NonNull
    public final android.view.View popupGoogleMaps;

    @NonNull
    public final app.databinding.MapTabBarBinding contentBinding;

    protected FragmentSystemGoogleMapBinding(Object _bindingComponent, View _root, int _localFieldCount
        , app.databinding.LayoutToolbarBinding toolbarInclude
        , android.widget.ImageButton btnGetLocation
        , android.widget.FrameLayout flContent
        , android.view.View footerAd
        , android.widget.LinearLayout llAdsContainer
        , com.fenbetec.mtrmobile.tripPlanner.controls.SystemMapGoogleMap googleMap
        , app.databinding.MapViewControlsBinding mapViewControls
        , com.fenbetec.mtrmobile.tripPlanner.controls.SystemMapWebView mapWebViewLR
        , com.fenbetec.mtrmobile.tripPlanner.controls.SystemMapWebView mapWebViewMTR
        , android.view.View popupGoogleMaps
        , app.databinding.MapTabBarBinding contentBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarInclude = toolbarInclude;
        this.btnGetLocation = btnGetLocation;
        this.flContent = flContent;
        this.footerAd = footerAd;
        this.llAdsContainer = llAdsContainer;
        this.googleMap = googleMap;
        this.mapViewControls = mapViewControls;
        this.mapWebViewLR = mapWebViewLR;
        this.mapWebViewMTR = mapWebViewMTR;
        this.popupGoogleMaps = popupGoogleMaps;
        this.contentBinding = contentBinding;
    }

}
