/*
 * Data-binding class for the stop-cell layout. It maps the root layout, the name TextView and two
 * ImageViews, and copies CellViewModel.stationName into the TextView. setCell and invalidateAll
 * set dirty bits and request a rebind. executeBindings later reads and clears those bits under a
 * lock, and updates the text only when a relevant bit is set. The static inflate and bind entry
 * points go through a tag check before building the binding.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.component;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.R;

public class P2PJP_SuggestedRoute_StopCellBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids go into binding slots 2 and 3. Slot 0 (root) and slot 1 (name text) are
        // found by mapBindings without an id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stationIcon, 2);
        sViewsWithIds.put(R.id.stationArrow, 3);
    }
    // views
    @NonNull
    public final android.widget.ImageView stationArrow;
    @NonNull
    public final android.widget.ImageView stationIcon;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView stationName;
    // variables
    @Nullable
    private P2PJP_SuggestedRoute_StopCell.CellViewModel mCell;

    public P2PJP_SuggestedRoute_StopCellBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 is the number of binding slots, indexed 0 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags used to locate the bound views are cleared once they are mapped.
        this.mboundView0.setTag(null);
        this.stationArrow = (android.widget.ImageView) bindings[3];
        this.stationIcon = (android.widget.ImageView) bindings[2];
        this.stationName = (android.widget.TextView) bindings[1];
        this.stationName.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets the text even before setCell
        // is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; a pending cell bit (0x1) is dropped, but the
                // full-invalidate bit 0x2 still passes the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the "cell" variable
        if (3 == variableId) {
            setCell((P2PJP_SuggestedRoute_StopCell.CellViewModel) variable);
        }
        else {
            // Any other variable id is reported as not handled by this binding.
            variableSet = false;
        }
            return variableSet;
    }

    public void setCell(@Nullable P2PJP_SuggestedRoute_StopCell.CellViewModel Cell) {
        this.mCell = Cell;
        synchronized(this) {
            // Sets bit 0 (cell) so the next pass rereads stationName.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of a change to variable id 3, the cell.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public P2PJP_SuggestedRoute_StopCell.CellViewModel getCell() {
        return mCell;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A setCell that arrives during binding
            // marks the flags dirty again and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String CellStationName = null;
        P2PJP_SuggestedRoute_StopCell.CellViewModel cell = mCell;
        // 0x3 covers both flags. After setCell the flags are 0x1 and after construction they are
        // 0x2; either one updates the text.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no cell set, null is passed as the text.
                if (cell != null) {
                    // read Cell.stationName
                    CellStationName = cell.stationName;
                }


                TextViewBindingAdapter.setText(stationName, CellStationName);
        }
    }

    @NonNull
    public static P2PJP_SuggestedRoute_StopCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static P2PJP_SuggestedRoute_StopCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil with this layout, optionally attaching to root.
        return DataBindingUtil.<P2PJP_SuggestedRoute_StopCellBinding>inflate(inflater, R.layout.p2pjp_cell_route_suggest_route_stop, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static P2PJP_SuggestedRoute_StopCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static P2PJP_SuggestedRoute_StopCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates the view detached, then binds it through the tag-checked bind below.
        return bind(inflater.inflate(R.layout.p2pjp_cell_route_suggest_route_stop, null, false), bindingComponent);
    }

    @NonNull
    public static P2PJP_SuggestedRoute_StopCellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static P2PJP_SuggestedRoute_StopCellBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's binding tag throws a RuntimeException that names
        // the tag it found.
        if (!"layout/p2pjp_cell_route_suggest_route_stop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new P2PJP_SuggestedRoute_StopCellBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cell
        flag 1 (0x2L): null
    flag mapping end*/
}
