/*
 * Concrete binding that forwards a LineEntry to the LSMileTixCell root through
 * LSMileTixCell.bindIfPresent. setData and invalidateAll each set a dirty bit and request a
 * rebind. executeBindings later copies and clears the bits and, if either bit was set, calls the
 * binder once with the current entry. The label, pill and arrow are only exposed as fields and
 * receive no values here.
 */
package app.binding.lifestyle;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.indexDisplay.components.LSMileTixCell;

import app.miletix.LineEntry;

public class CellLsMileTixBindingImpl extends CellLsMileTixBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 marks a new entry and 0x2 a full invalidation; the initial -1 keeps every bit set
     * until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 are found by id. Slot 0 is the root mileTix, found by its binding tag.
        sViewsWithIds.put(R.id.label,1);
        sViewsWithIds.put(R.id.pillHR,2);
        sViewsWithIds.put(R.id.btnArrow,3);
    }

    public CellLsMileTixBindingImpl (@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root cell in slot 0 plus the three views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CellLsMileTixBindingImpl (androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (LSMileTixCell) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                );
        this.mileTix.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch(variableId) {
            // Variable id 147 is the one setData announces through notifyPropertyChanged; any
            // other id is rejected with false.
            case 147: {
                setData((LineEntry) variable);
                return true;
            }
        }
        return false;
    }
    @Override
    public void setData(@Nullable LineEntry data) {
        this.data = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared in one locked step, so a setData arriving while
            // binding runs sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LineEntry dataMap = this.data;

        // Mask 0x3 joins both bits: after setData the flags are 0x1 and after invalidateAll 0x2,
        // and either gives a nonzero result, so the binder runs and receives the entry even when
        // it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            com.fenbetec.mtrmobile.lifestyle.tools.indexDisplay.components.LSMileTixCell.bindIfPresent(this.mileTix, dataMap);
        }
    }

}
