/*
 * Binds an MTRMall to a search cell. setMall sets bit 0x1 and invalidateAll sets bit 0x2, and
 * either one makes executeBindings pass the current mall to SearchMallCell.bindMall. The label is
 * found by id but is not touched by any binding.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.SearchMallCell;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;

public class SearchMallItemBinding extends SearchMallCellBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The label is placed in slot 1 by its id and has no binding tag, so only the cell's tag
        // is cleared.
        sViewsWithIds.put(R.id.tvLabel, 1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public SearchMallItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills two slots: 0 is the cell and 1 the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SearchMallItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SearchMallCell) bindings[0]
            , (AutoResizeTextView) bindings[1]
            );
        this.cell.setTag(null);
        setRootTag(root);
        // The all-ones initial flags become 0x2, so the cell is bound once even while the mall is
        // still null.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 110 is accepted; other ids return false.
        if (110 == variableId) {
            setMall((MTRMall) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMall(MTRMall Mall) {
        // The field is assigned before the dirty bit is set, so the pass that follows reads the
        // new mall.
        this.mall = Mall;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData slots are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the lock, so a set arriving during the pass
            // triggers another one.
            mDirtyFlags = 0;
        }
        MTRMall mall = this.mall;

        if ((dirtyFlags & 0x3L) != 0) {
            // The mall is passed as is, and it may be null when no mall has been set yet.
            SearchMallCell.bindMall(this.cell, mall);
        }
    }
}
