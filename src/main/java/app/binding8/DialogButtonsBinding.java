/*
 * Binds a two-button layout rooted in a FrameLayout. The static id table puts the cancel button in
 * slot 1 and the activate button in slot 2 of the array that mapBindings fills from the root. The
 * constructor passes both buttons up, clears the root's tag and forces a first rebind. With no
 * variables or observed fields, executeBindings only resets the bit that invalidateAll sets.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class DialogButtonsBinding extends TwoButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_cancel, 1);
        sViewsWithIds.put(R.id.btn_activate, 2);
    }

    private final FrameLayout frameRoot;
    private long mDirtyFlags = -1L;

    public DialogButtonsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (activate) is passed before slot 1 (cancel); swapping the indexes would wire each
        // parent field to the other button.
        super(bindingComponent, root, 0, (Button) bindings[2], (Button) bindings[1]);

        this.frameRoot = (FrameLayout) bindings[0];
        // Drops the binding tag that mapBindings matched on the root.
        this.frameRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
