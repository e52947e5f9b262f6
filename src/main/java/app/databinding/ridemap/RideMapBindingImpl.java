/*
 * Concrete binding for the ride map screen, with no variables of its own. On construction,
 * mapBindings walks the root and fills an 11-slot array using the include table and id table built
 * in the static block. The constructor casts those slots into the base class, clears tags and
 * links the three included bindings. A 64-bit dirty mask records which included binding changed,
 * and executeBindings clears it and rebinds every child.
 */
package app.databinding.ridemap;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding8.ActionBarBinding2;
import app.binding8.HomeBannerBinding;
import app.binding8.RouteOptionBinding;

import com.fenbetec.mtrmobile.R;

public class RideMapBindingImpl extends RideMapBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 3 are tagged views of this layout (0 slideFrame, 1 rootLayout, 2
        // stationFrame, 3 menuLayout), 4 to 6 are included bindings and 7 to 10 are views found by
        // id, 11 in all.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // Includes nested in slot 1 land in slot 4 (menuTop) and slot 5 (hrLrLayout); the
        // constructor casts them to those binding types.
        sIncludes.setIncludes(1,
            new String[] {"v3_fragment_ride_menu_top", "v3_top_hr_lr_layout"},
            new int[] {4, 5},
            new int[] {R.layout.v3_fragment_ride_menu_top,
                R.layout.v3_top_hr_lr_layout});
        // The include inside slot 3, menuLayout, becomes slot 6, cast to liveContent.
        sIncludes.setIncludes(3,
            new String[] {"v3_fragment_ride_menu_live_content"},
            new int[] {6},
            new int[] {R.layout.v3_fragment_ride_menu_live_content});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mapWebViewMTR, 7);
        sViewsWithIds.put(R.id.mapWebViewLR, 8);
        sViewsWithIds.put(R.id.slideContainer, 9);
        sViewsWithIds.put(R.id.station_info, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout slideFrame;
    @NonNull
    private final android.widget.FrameLayout stationFrame;

    public RideMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RideMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 matches the three ids, 0 to 2, handled in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map.SystemMapWebView1) bindings[8]
            , (com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map.SystemMapWebView1) bindings[7]
            , (HomeBannerBinding) bindings[5]
            , (com.lihang.ShadowLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (RouteOptionBinding) bindings[6]
            , (ActionBarBinding2) bindings[4]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.menuLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.slideFrame = (android.widget.FrameLayout) bindings[0];
        this.slideFrame.setTag(null);
        this.stationFrame = (android.widget.FrameLayout) bindings[2];
        this.stationFrame.setTag(null);
        // Links each included binding to this one as its container.
        setContainedBinding(this.hrLrLayout);
        setContainedBinding(this.liveContent);
        setContainedBinding(this.menuTop);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, tied to no field; it makes the mask non-zero so
                // hasPendingBindings reports true until the next bind, and each child is then
                // invalidated too.
                mDirtyFlags = 0x8L;
        }
        menuTop.invalidateAll();
        hrLrLayout.invalidateAll();
        liveContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own mask is read under the lock; children are queried after
        // releasing it, in the same order they are bound.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (menuTop.hasPendingBindings()) {
            return true;
        }
        if (hrLrLayout.hasPendingBindings()) {
            return true;
        }
        if (liveContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is reported as set and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        menuTop.setLifecycleOwner(lifecycleOwner);
        hrLrLayout.setLifecycleOwner(lifecycleOwner);
        liveContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 2 map to menuTop, liveContent and hrLrLayout, setting bits 0x1, 0x2 and
        // 0x4; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onMenuTopChanged((ActionBarBinding2) object, fieldId);
            case 1 :
                return onLiveContentChanged((RouteOptionBinding) object, fieldId);
            case 2 :
                return onHrLrLayoutChanged((HomeBannerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onMenuTopChanged(ActionBarBinding2 MenuTop, int fieldId) {
        // Only fieldId 0 marks the bit and returns true; other field ids leave the mask unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveContentChanged(RouteOptionBinding LiveContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onHrLrLayoutChanged(HomeBannerBinding HrLrLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the children run, so a change reported while they bind
            // sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(menuTop);
        executeBindingsOn(hrLrLayout);
        executeBindingsOn(liveContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menuTop
        flag 1 (0x2L): liveContent
        flag 2 (0x4L): hrLrLayout
        flag 3 (0x8L): null
    flag mapping end*/
}
