/*
 * Binds the single-FrameLayout layout: the constructor maps the root into the container field,
 * marks the binding dirty and requests a rebind, and executeBindings then only clears the dirty
 * flags. setVariable sends the view model id to setViewModel and rejects any other id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.exitinfo.viewmodel.RegisterViewModel;

public class FrameContainerBindingImpl extends FrameContainerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with all bits set, so hasPendingBindings reports true before the first binding pass.
     */
    private long mDirtyFlags = -1L;

    public FrameContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One binding slot and no include or id tables, so slot 0 is the root view itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FrameContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
        );
        // Clears the root's plain view tag; setRootTag then records this binding on the root.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // 205 is the generated id of the view model variable
        if (205 == variableId) {
            setViewModel((RegisterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(RegisterViewModel ViewModel) {
        // Only stores the model; nothing is marked dirty and executeBindings reads no variable, so
        // setting it changes no view.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole binding pass, after which hasPendingBindings returns
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
