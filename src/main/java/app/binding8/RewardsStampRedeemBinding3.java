/*
 * Binds a root ConstraintLayout, an app bar and a RecyclerView, and fills the list from a model's
 * LiveData list through an adapter. setAdapter and setModel store their value, mark a dirty bit
 * and request a rebind. A change in the observed LiveData marks another bit through onFieldChange.
 * executeBindings later takes and clears the bits under the lock, re-reads model.locationList,
 * re-registers it as local field 0, and hands the adapter and the current list to the
 * RecyclerView. Bit 0x8 comes from invalidateAll, which the constructor calls, and it gates the
 * divider setup.
 */
package app.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RewardsStampRedeemBinding3 extends RewardsStampRedeemBaseBinding {
    /**
     * Null because no included layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots of the bindings array, here placing appBar in slot 2. Slot 1, the
     * RecyclerView, is not listed, yet the constructor still reads it from the array mapBindings
     * fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.appBar, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RewardsStampRedeemBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: slot 0 holds the root ConstraintLayout, slot 1 the
        // RecyclerView and slot 2 the app bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RewardsStampRedeemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single LiveData that executeBindings registers at
        // index 0.
        super(bindingComponent, root, 1
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on the mapped views, then setRootTag records this binding on root.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets the full-bind bit, so the first executeBindings runs both the divider step and the
        // adapter step.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x8. Because 0x8 also passes the 0xf mask in
                // executeBindings, a full rebind runs every step.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, that is, between a setter call or field change and
            // the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These are the same ids that setAdapter and setModel pass to notifyPropertyChanged. Any
        // other id returns false, telling the caller this binding has no such variable.
        if (4 == variableId) {
            setAdapter((com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampRedeemRewardAdapter) variable);
        }
        else if (205 == variableId) {
            setModel((com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampRedeemRewardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampRedeemRewardAdapter Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            // Bit 0x2 reaches the adapter step in executeBindings but not the divider step. For
            // example, 0x2 & 0xf is 2, while 0x2 & 0x8 is 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setModel(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampRedeemRewardModel Model) {
        this.model = Model;
        synchronized(this) {
            // Bit 0x4 makes executeBindings read locationList from the new model and register it
            // again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData that executeBindings registers. Changes to any
                // other local field id are ignored.
                return onLocationListChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onLocationListChanged(androidx.lifecycle.LiveData LocationList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 makes the next pass re-read the LiveData value and reset the
                        // adapter with it. Returning true tells the base class that the change
                        // needs a rebind.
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
            // Takes a snapshot and clears the flags under the same lock the setters use, so a bit
            // set during this pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampRedeemRewardAdapter adapter = this.adapter;
        java.util.List locationListGet = null;
        com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampRedeemRewardModel model = this.model;
        androidx.lifecycle.LiveData locationList = null;

        if ((dirtyFlags & 0xfL) != 0) {
                // A null model leaves locationList null, so null is registered at index 0 and the
                // adapter step then receives a null list.
                if (model != null) {
                    locationList = model.locationList;
                }
                updateLiveDataRegistration(0, locationList);
                if (locationList != null) {
                    locationListGet = (java.util.List) locationList.getValue();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

                // Runs only when bit 0x8 is set, so the divider call is made on a full rebind and
                // not on ordinary data changes.
                com.fenbetec.mtrmobile.common.recycler.DividerDecoration.setDividerEnabled(this.recyclerView, false);
        }
        if ((dirtyFlags & 0xfL) != 0) {

                // Any of the four bits reaches this step. For example, a LiveData change alone
                // (0x1) refreshes the list without touching the dividers.
                com.fenbetec.mtrmobile.common.recycler.BindingAdapter.setAdapter(this.recyclerView, adapter, locationListGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.locationList
        flag 1 (0x2L): adapter
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
