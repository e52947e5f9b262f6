/*
 * Binds a layout whose one mapped view, the root, is a WindowInsetsFrameLayout, and which declares
 * no variables or observed fields. A long of dirty flags tracks pending work. The constructor
 * marks it dirty and requests a rebind, and executeBindings only clears it. So hasPendingBindings
 * is true from construction until the first binding pass.
 */
package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;

public class WindowInsetsLayoutBinding extends InsetsBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to bit 0 before any
     * pass runs.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public WindowInsetsLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private WindowInsetsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (WindowInsetsFrameLayout) bindings[0]);
        // Clears the root's tag before setRootTag tags the root for this binding.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
