/*
 * Binds a static layout whose FrameLayout root holds a TextView (tv_line) and an ImageView
 * (iv_expand). It has no variables and observes nothing, so its dirty flag only records whether
 * the first, empty bind pass has run. The constructor maps the three views by id, clears the
 * root's tag and invalidates; executeBindings then just clears the flag.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ExpandLineBinding extends BaseExpandLineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingMapper;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        bindingMapper = null;
        viewIdMap = new android.util.SparseIntArray();
        // These are indexes 1 and 2 of the bindings array. Index 0 is the root, which makes 3 the
        // array size passed to mapBindings.
        viewIdMap.put(com.fenbetec.mtrmobile.R.id.tv_line, 1);
        viewIdMap.put(com.fenbetec.mtrmobile.R.id.iv_expand, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    // dirty flag
    private  long dirtyFlags = -1L;
    public ExpandLineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, bindingMapper, viewIdMap));
    }
    @android.annotation.SuppressLint({"unchecked", "RestrictedApi"})
    private ExpandLineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit used; it replaces the -1L set by the field initializer.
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
            // Every variable id is reported as set, and nothing is stored.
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
            // With no bound expressions, the pass only clears the flags so that hasPendingBindings
            // becomes false.
            this.dirtyFlags = 0;
        }
    }

}
