/*
 * Holds typed references to the views of the system map screen so callers can reach them without
 * lookups, including three nested bindings for the toolbar, the map controls and the tab bar.
 * Every field is final and set once by the protected constructor, which a concrete subclass calls
 * after locating each view; the base class receives the binding component, root and local field
 * count.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.tripPlanner.controls.SystemMapGoogleMap;
import com.fenbetec.mtrmobile.tripPlanner.controls.SystemMapWebView;

public abstract class FragmentSystemMapBinding extends ViewDataBinding {
    @NonNull
    public final LayoutToolbarBinding toolbarInclude;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final SystemMapGoogleMap googleMap;

    @NonNull
    public final LinearLayout llBottomSheet;

    @NonNull
    public final View loadingOverlay;

    @NonNull
    public final MapViewControlsBinding mapViewControls;

    @NonNull
    public final View overlayView;

    @NonNull
    public final MapTabBarBinding contentBinding;

    @NonNull
    public final SystemMapWebView webViewMap;

    @NonNull
    public final SystemMapWebView webViewMapAlt;

    /**
     * Arguments arrive in a different order from the field declarations (for example, overlayView
     * precedes llBottomSheet and googleMap), so a subclass must pass views by this parameter list,
     * not by field order.
     */
    protected FragmentSystemMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LayoutToolbarBinding toolbarInclude, ImageButton btnBack, FrameLayout flContent,
            View overlayView, LinearLayout llBottomSheet, SystemMapGoogleMap googleMap,
            MapViewControlsBinding mapViewControls, SystemMapWebView webViewMap,
            SystemMapWebView webViewMapAlt, View loadingOverlay, MapTabBarBinding contentBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarInclude = toolbarInclude;
        this.btnBack = btnBack;
        this.flContent = flContent;
        this.overlayView = overlayView;
        this.llBottomSheet = llBottomSheet;
        this.googleMap = googleMap;
        this.mapViewControls = mapViewControls;
        this.webViewMap = webViewMap;
        this.webViewMapAlt = webViewMapAlt;
        this.loadingOverlay = loadingOverlay;
        this.contentBinding = contentBinding;
    }
}
