/*
 * A concrete binding for a layout with a root LinearLayout, a header text and a description text,
 * all passed up to ControlBinding. It binds no variables: setVariable stores nothing,
 * executeBindings only clears the dirty flag, and onFieldChange reports no change.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class DescriptionBinding extends ControlBinding {
        private static final ViewDataBinding.IncludedLayouts bindings;
        private static final SparseIntArray idsToViewIndex;

        /**
         * Starts with every bit set, and the constructor's invalidateAll then narrows it to bit 0.
         * Every read and write holds the instance lock.
         */
        private long dirtyFlags = -1;
        public DescriptionBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings scans the inflated tree for three views and places each into the array at
        // the index given by the table in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, bindings, idsToViewIndex));
    }

        private DescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
                // The arguments use index 0, then 2, then 1, so the description view is passed
                // before the header view.
                super(bindingComponent, root, 0
                        , (android.widget.LinearLayout) bindings[0]
                        , (android.widget.TextView) bindings[2]
                        , (android.widget.TextView) bindings[1]
                );
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Marks bit 0 dirty and asks for a rebind, so a first binding pass runs even though
        // nothing is bound.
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

        @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any id without storing it, so callers get true every time.
        boolean variableSet = true;
        return variableSet;
    }

        @Override
        protected void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Maps the header and description view ids to their index in the bindings array.
    static {
        bindings = null;
        idsToViewIndex = new SparseIntArray();
        idsToViewIndex.put(R.id.tvHeader, 1);
        idsToViewIndex.put(R.id.tvDescription, 2);
    }
}
