/*
 * Shows one MTRMall in a layout whose root view is a SearchMallCell and which also has a label.
 * setMall, or setVariable with id 101, stores the mall, sets dirty bit 0x1 and requests a rebind,
 * and invalidateAll sets bit 0x2. executeBindings takes the flags and clears them under the lock,
 * then passes the current mall, possibly null, to SearchMallCell.bindMall when either bit is set.
 * The label is exposed but never written here.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.SearchMallCell;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;

import androidx.databinding.DataBindingComponent;

public class MallBinding extends MallBaseBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The label is found by id and placed in slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.tvLabel, 1);
    }

    /**
     * Bit 0x1 marks a changed mall and bit 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1;

    public MallBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,  0
            , (SearchMallCell) bindings[0]
            , (AutoResizeTextView) bindings[1]
        );
        // bindings[0] is the root view, so mallCell is the root itself, and its tag is cleared
        // after mapping.
        this.mallCell.setTag(null);
        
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
        boolean variableSet = true;
        if (101 == variableId) {
            setMall((MTRMall) variable);
        }
        else {
            // Any other id returns false, which tells the caller that the variable does not belong
            // to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMall(@Nullable MTRMall mall) {
        this.mall = mall;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding learn that property 101 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setMall that runs during the bind sets a
            // fresh bit for the next pass, and that change is kept.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch variable bind expressions
        MTRMall androidXViewModelCurrentMall = mall;
        // batch value bind expressions
        if ((dirtyFlags & 0x3L) != 0) {
            SearchMallCell.bindMall(this.mallCell, androidXViewModelCurrentMall);
        }
    }
}
