/*
 * Binds a layout made of a single TextView in slot 0, passed to TitleBinding2 as titleView. No ids
 * are mapped and no expressions are bound, so invalidateAll sets 0x1 and executeBindings only
 * clears it again.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleTextBinding5 extends TitleBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public SingleTextBinding5(
            DataBindingComponent bindingComponent, View view) {
        // With sViewsWithIds null, the one slot is filled from the view's binding tag.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private SingleTextBinding5(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // bindings: 0 = titleView
        super(bindingComponent, root, 0,
                 (TextView) bindings[0]);
        // Removes that tag once the view has been found.
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Returns true for any id without storing a value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
