package app.binding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Binds the layout cell_signage_sp: the views come from their
 * ids; the signage list sets its variables (MapInfoViewModel) and a pass shows the signage or the group.
 */
public class CellSignageSpBinding extends MapInfoViewModel {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.signageView, 1);
    }

    private long mDirtyFlags = -1L;

    public CellSignageSpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CellSignageSpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.SignageCell) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }


    @Override
    public void setSignage(@Nullable com.cp.mtrapi.object.Signage signage) {
        this.mSignage = signage;
        this.mSignageGroup = null;
        markDirty();
    }

    @Override
    public void setSignageGroup(@Nullable app.attraction.model.SignageGroup signageGroup) {
        this.mSignageGroup = signageGroup;
        this.mSignage = null;
        markDirty();
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.mExpanded = expanded;
        markDirty();
    }

    @Override
    public void setHighlightSelected(boolean highlightSelected) {
        this.mHighlightSelected = highlightSelected;
        markDirty();
    }

    private void markDirty() {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0 && signageView != null) {
            // The signage cell shows either the one signage or the group set last.
            com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.SignageCell.bindSignage(signageView, mSignage);
            com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.SignageCell.bindSignageGroup(signageView, mSignageGroup);
        }
    }
}
