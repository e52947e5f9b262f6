/*
 * Binds the map-view fragment layout to typed fields. One of the static inflate methods, or bind,
 * checks the root's layout tag, and the constructor then takes twelve view or child-binding slots
 * from mapBindings using the two static tables. Three included child bindings (app bar, controls,
 * tab bar) are registered with this binding, and invalidation, pending checks, lifecycle owner and
 * execution are all forwarded to them. mDirtyFlags uses bits 1, 2 and 4 for changes reported by
 * each child and bit 8 for a full refresh. The layout has no variables of its own.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.databinding;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.fenbetec.mtrmobile.P2PJourneyPlanner.controls.SystemMapGoogleMap;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.controls.SystemMapWebView;
import com.fenbetec.mtrmobile.R;

public class P2PJPMapViewFragmentBinding extends ViewDataBinding {
    /**
     * Says which layouts are included under which parent slot; it is filled in the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to their slot index in the array mapBindings
     * returns.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final P2PJPMapViewAppBarBinding appBar;
    @NonNull
    public final ImageButton btnGetLocation;
    @Nullable
    public final View footerAd;
    @NonNull
    public final LinearLayout llAdsContainer;
    @NonNull
    public final SystemMapGoogleMap mapGM;
    @Nullable
    public final P2PJPMapViewControlsBinding mapViewControls;
    @NonNull
    public final SystemMapWebView mapWebViewLR;
    @NonNull
    public final SystemMapWebView mapWebViewMTR;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    /**
     * Bit set of pending work. It is -1 until the constructor's invalidateAll sets it to 8, and 0
     * after executeBindings runs.
     */
    private long mDirtyFlags;
    @Nullable
    public final View popupGoogleMaps;
    @Nullable
    public final P2PJPMapViewTabBarBinding tabBar;

    /**
     * No variables are declared for this layout, so every id returns true and nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        // Twelve slots: 0 and 1 are the tagged containers, 2 is the Google map, 3 and 4 are the
        // popup and footer, 5 to 7 are the included bindings, and 8 to 11 are the remaining
        // id-only views.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Root slot 0 includes the action bar into slot 5 and the tab bar into slot 7. The index
        // array must stay aligned with the name and resource arrays.
        sIncludes.setIncludes(0, new String[]{"p2pjp_view_map_view_actionbar", "p2pjp_view_map_view_tabbar"}, new int[]{5, 7}, new int[]{R.layout.p2pjp_view_map_view_actionbar, R.layout.p2pjp_view_map_view_tabbar});
        // Slot 1, the frame container, includes the controls layout into slot 6.
        sIncludes.setIncludes(1, new String[]{"p2pjp_view_map_view_controls"}, new int[]{6}, new int[]{R.layout.p2pjp_view_map_view_controls});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.popupGoogleMaps, 3);
        sViewsWithIds.put(R.id.footer_ad, 4);
        sViewsWithIds.put(R.id.mapWebViewMTR, 8);
        sViewsWithIds.put(R.id.mapWebViewLR, 9);
        sViewsWithIds.put(R.id.btnGetLocation, 10);
        sViewsWithIds.put(R.id.llAdsContainer, 11);
    }

    @NonNull
    public static P2PJPMapViewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static P2PJPMapViewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (P2PJPMapViewFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.p2pjp_fragment_map_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static P2PJPMapViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static P2PJPMapViewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so root layout params are not applied, then goes through bind
        // for the tag check.
        return bind(inflater.inflate(R.layout.p2pjp_fragment_map_view, null, false), bindingComponent);
    }

    @NonNull
    public static P2PJPMapViewFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static P2PJPMapViewFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag marks the root of this exact layout. A view from another layout, or one with no
        // tag, fails equals and throws.
        if ("layout/p2pjp_fragment_map_view_0".equals(view.getTag())) {
            return new P2PJPMapViewFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public P2PJPMapViewFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the local field count, matching the three cases handled in onFieldChange.
        super(bindingComponent, root, 3);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.appBar = (P2PJPMapViewAppBarBinding) bindings[5];
        // Makes this the containing binding, so rebind requests from the child are routed through
        // this binding.
        setContainedBinding(this.appBar);
        this.btnGetLocation = (ImageButton) bindings[10];
        this.footerAd = (View) bindings[4];
        this.llAdsContainer = (LinearLayout) bindings[11];
        this.mapGM = (SystemMapGoogleMap) bindings[2];
        // Clears the binding tag that mapBindings used to locate this view.
        this.mapGM.setTag((Object) null);
        this.mapViewControls = (P2PJPMapViewControlsBinding) bindings[6];
        setContainedBinding(this.mapViewControls);
        this.mapWebViewLR = (SystemMapWebView) bindings[9];
        this.mapWebViewMTR = (SystemMapWebView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.popupGoogleMaps = (View) bindings[3];
        this.tabBar = (P2PJPMapViewTabBarBinding) bindings[7];
        setContainedBinding(this.tabBar);
        // Stores this binding on the root so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 marks a full refresh. It replaces any earlier child bits instead of adding to
            // them.
            this.mDirtyFlags = 8;
        }
        // Children must be invalidated too, since executeBindings here only forwards to their
        // pending work.
        this.appBar.invalidateAll();
        this.mapViewControls.invalidateAll();
        this.tabBar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The result is true if this binding or any of the three children still has work.
        if (this.appBar.hasPendingBindings() || this.mapViewControls.hasPendingBindings() || this.tabBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.appBar.setLifecycleOwner(lifecycleOwner);
        this.mapViewControls.setLifecycleOwner(lifecycleOwner);
        this.tabBar.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 1 and 2 are the app bar, controls and tab bar. Any other id is reported as
        // not handled.
        switch (localFieldId) {
            case 0:
                return onChangeAppBar((P2PJPMapViewAppBarBinding) object, fieldId);
            case 1:
                return onChangeMapViewControls((P2PJPMapViewControlsBinding) object, fieldId);
            case 2:
                return onChangeTabBar((P2PJPMapViewTabBarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeAppBar(P2PJPMapViewAppBarBinding AppBar, int fieldId) {
        // Only field id 0 sets the app bar bit. Other ids return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeMapViewControls(P2PJPMapViewControlsBinding MapViewControls, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeTabBar(P2PJPMapViewTabBarBinding TabBar, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The flags are read and reset under the lock, so a change that arrives during the
            // bind sets them again for the next pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs each child's pending bindings in turn.
        executeBindingsOn(this.appBar);
        executeBindingsOn(this.mapViewControls);
        executeBindingsOn(this.tabBar);
    }
}
