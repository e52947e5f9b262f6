/*
 * Binds a layout whose root view is itself the ListView, with no variables, observed fields or
 * binding expressions. The constructor takes the one mapped view from slot 0, clears its tag and
 * invalidates. executeBindings only resets the dirty mask, so a rebind pass changes no views.
 */
package app.listbinding;

import android.view.View;

public class ListViewBindingImpl extends ListViewBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;

    private static final android.util.SparseIntArray viewsIds;

    static {
        includedLayouts = null;
        // No id map is needed: the only view is the root, which mapBindings places in slot 0,
        // hence a slot count of 1.
        viewsIds = null;
    }

    private long mDirtyFlags = -1L;


    public ListViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewsIds));
    }
    private ListViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[0]
            );
        this.listView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (local field count 0), so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
