/*
 * Binds the shop selection screen, which has no inputs, and keeps its included filter nearby
 * binding in step. Bit 0x2 is a full refresh, which sets the action bar title from
 * v3_select_shop_title, and bit 0x1 is set when the child signals field id 0. Every
 * executeBindings pass then runs the child's pending bindings. invalidateAll, hasPendingBindings
 * and setLifecycleOwner each reach the child as well.
 */
package com.fenbetec.mtrmobile.v3.ui.mtrmall;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenbetec.mtrmobile.R;

import layoutbinding.FilterNearbyBinding;

public class ShopSelectBindingImpl extends ShopSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Uses eight slots. The filter nearby layout included under slot 0, the root
        // ConstraintLayout, is bound into slot 2. Slot 1 is the tagged action bar, and slots 3 to
        // 7 are found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
            0, new String[] {"v3_component_filter_nearby"}, new int[] {2}, new int[] {R.layout.v3_component_filter_nearby});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.horizontalScrollView, 3);
        sViewsWithIds.put(R.id.filterBtnContainer, 4);
        sViewsWithIds.put(R.id.favouriteTipV, 5);
        sViewsWithIds.put(R.id.favouriteArrowV, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ShopSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ShopSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.HorizontalScrollView) bindings[3]
            , (FilterNearbyBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        this.actionBar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the child as local field 0, which is how its changes reach onFieldChange.
        setContainedBinding(this.includedFilterNearby);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2, so the first pass sets the
        // title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes a full refresh cover the included layout.
        includedFilterNearby.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child keeps this binding pending even when its own flags are zero.
        if (includedFilterNearby.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedFilterNearby.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFilterNearby((FilterNearbyBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and returns true; any other field id from the child is ignored.
     */
    private boolean onChangeFilterNearby(FilterNearbyBinding FilterNearby, int fieldId) {
        switch (fieldId) {
            // the included binding changed as a whole
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The title depends on no input, so it is set only on a full refresh.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionBar.setTitle(this.actionBar.getResources().getString(R.string.v3_select_shop_title));
        }
        // Runs on every pass, whatever the flags, so that the child's pending changes are applied
        // together with this screen's.
        executeBindingsOn(includedFilterNearby);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedFilterNearby
        flag 1 (0x2L): null
    flag mapping end*/
}
