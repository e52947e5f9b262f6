/*
 * Binds a LineInfo model to an expandable list header row. The constructor locates the row's views
 * and calls invalidateAll so that one binding pass is always queued. setModel or setVariable
 * stores the model, marks a dirty bit and requests a rebind. executeBindings then takes and clears
 * the bits and hands the cell a LineEntry built from the model. Every read and write of
 * mDirtyFlags is synchronized, so a setter called during a pass sets its bit again rather than
 * losing it.
 */
package app.binding9;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.attraction.model.LineInfo;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.ExpandableListHeaderCell;

public class ExpandableListHeaderBindingImpl extends ExpandableHeaderBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps layout IDs to slots in the bindings array. Slot 0, the header cell, is not listed
        // and is found through the tag the data binding library puts on it.
        sViewsWithIds.put(R.id.label, 1);
        sViewsWithIds.put(R.id.pillHR, 2);
        sViewsWithIds.put(R.id.pillLR, 3);
        sViewsWithIds.put(R.id.btnArrow, 4);
    }

    // dirty bits: 0x1 model, 0x2 invalidate all
    private long mDirtyFlags = -1L;

    public ExpandableListHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the header cell at 0 plus the four IDs mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ExpandableListHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ExpandableListHeaderCell) bindings[0]
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            );
        this.headerCell.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing into them, leaving only the invalidate-all
                // bit; the -1 start value is overwritten here during construction.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the model ID is accepted; any other ID returns false. A value that is not a
        // LineInfo throws ClassCastException.
        if (41 == variableId) {
            setModel((LineInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(LineInfo Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LineInfo Model = this.mModel;
        // 0x3 spans the model bit and the invalidate-all bit, so both setModel and the first pass
        // rebind the cell. Example: after setModel the flags are 0x1, and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            // A new LineEntry is built from index, line and selected on every pass; a null model
            // passes null to bindGroup.
            ExpandableListHeaderCell.bindGroup(this.headerCell, Model != null ? new app.map.model.LineEntry(Model.index, Model.line, Model.selected) : null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }
}
