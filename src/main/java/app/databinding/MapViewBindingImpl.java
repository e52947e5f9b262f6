/*
 * Binds the map screen layout, which embeds three other layouts, and drives their bindings from
 * this one. The static tables tell mapBindings where the included layouts and id-marked views go
 * among thirteen slots. The constructor passes those slots to FragmentSystemGoogleMapBinding,
 * registers the included bindings as contained and invalidates everything. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to toolbarInclude,
 * mapViewControls and contentBinding, so the children are refreshed whenever this binding is.
 */
package app.databinding;

import android.view.View;

/**
 * MapViewのレイアウトをデータ連結した実装クラス
 */
public class MapViewBindingImpl extends FragmentSystemGoogleMapBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table is sized for all thirteen slots. Inside the view at slot 1, the action bar and
        // tab bar layouts fill slots 6 and 8; inside the view at slot 2, the controls layout fills
        // slot 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"p2pjp_view_map_view_actionbar", "p2pjp_view_map_view_tabbar"},
            new int[] {6, 8},
            new int[] { com.fenbetec.mtrmobile.R.layout.p2pjp_view_map_view_actionbar,
                        com.fenbetec.mtrmobile.R.layout.p2pjp_view_map_view_tabbar});
        sIncludes.setIncludes(2, 
            new String[] {"p2pjp_view_map_view_controls"},
            new int[] {7},
            new int[] {com.fenbetec.mtrmobile.R.layout.p2pjp_view_map_view_controls});
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids place plain views in slots 4, 5 and 9 to 12. Slots 0 to 3 have no id entry
        // here.
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.popupGoogleMaps, 4);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.footer_ad, 5);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.mapWebViewMTR, 9);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.mapWebViewLR, 10);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.btnGetLocation, 11);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.llAdsContainer, 12);
    }
    // views
    private final android.widget.FrameLayout rootFrame;
    private final android.widget.LinearLayout mapContainer;
    // 0x1: toolbar, 0x2: tab bar, 0x4: map controls, 0x8: invalidate all
    private long mDirtyFlags = -1L;

    public MapViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MapViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are reserved, matching the three cases handled by onFieldChange.
        super(bindingComponent, root, 3
            , (app.databinding.LayoutToolbarBinding) bindings[6]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.FrameLayout) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (com.fenbetec.mtrmobile.tripPlanner.controls.SystemMapGoogleMap) bindings[3]
            , (app.databinding.MapViewControlsBinding) bindings[7]
            , (com.fenbetec.mtrmobile.tripPlanner.controls.SystemMapWebView) bindings[10]
            , (com.fenbetec.mtrmobile.tripPlanner.controls.SystemMapWebView) bindings[9]
            , (android.view.View) bindings[4]
            , (app.databinding.MapTabBarBinding) bindings[8]
            );
        // Links each included binding to this one as its parent.
        this.setContainedBinding(this.toolbarInclude);
        this.flContent.setTag(null);
        this.googleMap.setTag(null);
        this.setContainedBinding(this.mapViewControls);
        // Slot 0 is the root frame, and slot 1 is the container that holds the action bar and tab
        // bar includes. Both have their binding tags cleared like the other bound views.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.mapContainer = (android.widget.LinearLayout) bindings[1];
        this.mapContainer.setTag(null);
        this.setContainedBinding(this.contentBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit. The children are invalidated too, so none keeps
                // stale views.
                mDirtyFlags = 0x8L;
        }
        toolbarInclude.invalidateAll();
        mapViewControls.invalidateAll();
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks this binding's own flags first, then each child in turn. The first one with
        // pending work answers true.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (mapViewControls.hasPendingBindings()) {
            return true;
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
        mapViewControls.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1 and 2 go to the toolbar, tab bar and controls handlers, which set
        // dirty bits 0x1, 0x2 and 0x4. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onActionBarChanged((app.databinding.LayoutToolbarBinding) object, fieldId);
            case 1 :
                return onTabBarChanged((app.databinding.MapTabBarBinding) object, fieldId);
            case 2 :
                return onControlsChanged((app.databinding.MapViewControlsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onActionBarChanged(app.databinding.LayoutToolbarBinding ActionBar, int fieldId) {
        // Only field id 0 sets the bit and reports the change as handled; other field ids return
        // false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTabBarChanged(app.databinding.MapTabBarBinding TabBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onControlsChanged(app.databinding.MapViewControlsBinding Controls, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read. All three children run on every pass,
        // whichever bits were set, in the order toolbar, controls, content.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarInclude);
        executeBindingsOn(mapViewControls);
        executeBindingsOn(contentBinding);
    }
}
