/*
 * Binds the frame layout but observes no data: the view model is only stored, and a rebind does
 * nothing beyond clearing the dirty flags. The constructor maps the root and the id-mapped frame,
 * then invalidateAll sets one dirty bit and requests a rebind. Until that rebind runs,
 * hasPendingBindings reports true.
 */
package app.binding.form;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.BooleanStateViewModel;

import com.fenbetec.mtrmobile.R;

public class FrameBindingImpl extends FrameBindingBase {

    // include layout
    private static final ViewDataBinding.IncludedLayouts includes = null;


    // views with ids
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The view with id rootLayout2 lands at index 1 of the array mapBindings builds; index 0
        // is the root, which is why the array size passed below is 2.
        sViewsWithIds.put(R.id.rootLayout2, 1);
    }


    // root view
    private final FrameLayout childLayout;

    // dirty flags of the bindings
    private long mDirtyFlags = -1L;



    // ----------------------------------------------------------------+
    // |                                                                |
    // |                          Constructor                           |
    // |                                                                |
    // +----------------------------------------------------------------+
    public FrameBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 2, includes, sViewsWithIds));
    }

    private FrameBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // A local field count of zero means no LiveData is ever registered, so onFieldChange has
        // nothing to handle and always returns false.
        super(_bindingComponent, _root, 0, (FrameLayout) _bindings[1]);

        // root layout
        this.childLayout = ((FrameLayout) _bindings[0]);
        this.childLayout.setTag(null);


        // set total layout
        this.setRootTag(_root);

        // mark all bindings dirty
        this.invalidateAll();
    }



    // +----------------------------------------------------------------+
    // |                                                                |
    // |                            Execution                           |
    // |                                                                |
    // +----------------------------------------------------------------+
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no views to update, so clearing the flags under the lock is the whole
            // rebind; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // no handle
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 205 is accepted; any other id returns false so the caller can tell this
        // layout has no such variable. A non-null value of another type makes the cast throw
        // ClassCastException.
        if (205 == variableId) {
            setViewModel((BooleanStateViewModel) variable);
            return variableSet;
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(BooleanStateViewModel value) {
        // No dirty bit is set and no rebind is requested, since executeBindings never reads the
        // view model.
        this.viewModel = value;
    }



    // +----------------------------------------------------------------+
    // |                                                                |
    // |                               Tool                             |
    // |                                                                |
    // +----------------------------------------------------------------+
    @Override
    public boolean hasPendingBindings() {
        // data value
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The bit is assigned rather than ORed; no other bits are in use, so 0x2 alone is
            // enough to make hasPendingBindings true.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
