/*
 * Concrete binding that feeds a StationLines value and a highlighted flag into the LSStationCell
 * root through LSStationCell.bind. Each setter stores its input, sets its own dirty bit, announces
 * the change and requests a rebind. executeBindings copies and clears the bits, then calls the
 * binder with both current inputs whenever any bit is set.
 */
package app.binding.lifestyle;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.indexDisplay.components.LSStationCell;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;

import app.miletix.StationLines;

public class CellLsStationBindingImpl extends CellLsStationBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 is data, 0x2 is highlighted and 0x4 is a full invalidation; the initial -1 keeps
     * all of them set until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvLabel,1);
        // The name text takes slot 1 and the line container slot 2; the root cell takes slot 0
        // through its binding tag.
        sViewsWithIds.put(R.id.llLine,2);
    }

    public CellLsStationBindingImpl (@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CellLsStationBindingImpl (androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 2 feeds lineContainer and slot 1 feeds
        // stationName.
        super(bindingComponent, root, 0
                , (LSStationCell) bindings[0]
                , (LinearLayout) bindings[2]
                , (AutoResizeTextView) bindings[1]
                );
        this.stationCell.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            case 189: {
                setData((StationLines) variable);
                return true;
            }
            case 49: {
                // The cast unboxes the value, so it must be a non-null Boolean.
                setHighlighted((boolean) variable);
                return true;
            }
        }
        return false;
    }
    @Override
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable StationLines data) {
        this.data = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(189);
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
        boolean highlighted = false;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StationLines data = this.data;
        // Both inputs are read on every pass because the cell binder takes them together.
        highlighted = this.highlighted;

        // Mask 0x7 covers all three bits. For example, setHighlighted alone (0x2) still rebinds
        // with the current data, and data that was never set is passed as null.
        if ((dirtyFlags & 0x7L) != 0) {
            com.fenbetec.mtrmobile.lifestyle.tools.indexDisplay.components.LSStationCell.bind(this.stationCell, data, highlighted);
        }
    }

}
