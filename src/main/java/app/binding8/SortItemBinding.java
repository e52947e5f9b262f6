/*
 * Binds a static sort-item layout: a FrameLayout root holding a label, a btnSort LinearLayout, an
 * image and a line view. It has no variables and observes nothing, so invalidateAll only marks one
 * pending pass, and executeBindings just clears it. The constructor maps the five views by id,
 * clears the root's tag and invalidates.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SortItemBinding extends BaseSortItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingMapper;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        bindingMapper = null;
        viewIdMap = new android.util.SparseIntArray();
        // Each id gets its index in the bindings array, 1 to 4. Index 0 is the root, which gives
        // the size 5 passed to mapBindings.
        viewIdMap.put(com.fenbetec.mtrmobile.R.id.label, 1);
        viewIdMap.put(com.fenbetec.mtrmobile.R.id.btnSort, 2);
        viewIdMap.put(com.fenbetec.mtrmobile.R.id.image, 3);
        viewIdMap.put(com.fenbetec.mtrmobile.R.id.line, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    // dirty flag
    private  long dirtyFlags = -1L;
    public SortItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, bindingMapper, viewIdMap));
    }
    @android.annotation.SuppressLint({"unchecked", "RestrictedApi"})
    private SortItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed; the views are handed to the base
        // class in its parameter order, not in index order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit; during construction it replaces the -1L set by the
                // field initializer.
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
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Any variable id is reported as set, though nothing is stored.
            boolean variableSet = true;
                return variableSet;
        }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


            @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, and it makes hasPendingBindings return false.
            this.dirtyFlags = 0;
        }
    }

}
