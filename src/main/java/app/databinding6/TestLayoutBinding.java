/*
 * Binds a test layout made of a ConstraintLayout held privately here and two TextViews passed to
 * the parent. No variables are declared, so executeBindings only clears the dirty flags and no
 * view is written after construction.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class TestLayoutBinding extends TwoTextBinding2 {


    private static final ViewDataBinding.IncludedLayouts includes;


    private static final SparseIntArray viewIds;


    private
    long mDirtyFlags = -1;


    private final ConstraintLayout container;

    static {
        includes = null;
        viewIds = new SparseIntArray();
        // The ids test1 and test2 fill slots 1 and 2, which the constructor passes to the parent
        // in that order. Slot 0 becomes the container.
        viewIds.put(R.id.test1, 1);
        viewIds.put(R.id.test2, 2);
    }


    public TestLayoutBinding(@NonNull
                             DataBindingComponent bindingComponent, @NonNull
                             View root) {
        // Three slots: the container plus the two mapped TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks the binding as pending, because executeBindings tests no
            // bits.
            mDirtyFlags = 1;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable
    Object variable) {
        boolean variableSet = true;
        // Returns true for any id without keeping the value.
        return variableSet;
    }


    private
    TestLayoutBinding(@NonNull
                      DataBindingComponent bindingComponent, @NonNull
                      View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        this.container = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings read, before setRootTag attaches this binding to the root.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
