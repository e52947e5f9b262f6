/*
 * Data-binding implementation for a layout whose root is a ShadowLayout. The public constructor
 * runs mapBindings to collect the root and four id-tagged views into an array. The private
 * constructor hands those views to ProfilePointFilterMonthBinding and registers the binding on the
 * root. The layout has no variables or observables, so mDirtyFlags only records that a rebind is
 * pending: invalidateAll sets it and schedules requestRebind, and executeBindings clears it
 * without touching any view.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class NestedScrollBindingImpl extends ProfilePointFilterMonthBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.ViewIds.llHeader, 1);
        sViewsWithIds.put(R.ViewIds.ivCloseButton, 2);
        sViewsWithIds.put(R.ViewIds.nestedScrollView, 3);
        sViewsWithIds.put(R.ViewIds.llContent, 4);
    }

    private final com.lihang.ShadowLayout mRoot;

    /**
     * Starts at -1 so hasPendingBindings is already true before invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public NestedScrollBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedViews, sViewsWithIds));
    }

    private NestedScrollBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the parent constructor's parameters: bindings[2] becomes
        // ivCloseButton and bindings[3] the NestedScrollView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            );
        this.mRoot = (com.lihang.ShadowLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
}
