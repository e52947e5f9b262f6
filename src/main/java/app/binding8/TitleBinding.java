/*
 * Binds a static title layout made of a FrameLayout root and one TextView, titleV. It has no
 * variables and observes nothing, so the single dirty bit only tracks whether the initial, empty
 * pass has run. The constructor maps the two views, clears the root's tag and invalidates.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TitleBinding extends BaseTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingMapper;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        bindingMapper = null;
        viewIdMap = new android.util.SparseIntArray();
        // titleV lands at index 1 of the bindings array and the root at index 0, which is why
        // mapBindings gets a size of 2.
        viewIdMap.put(com.fenbetec.mtrmobile.R.id.titleV, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    // dirty flag
    private  long dirtyFlags = -1L;
    public TitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, bindingMapper, viewIdMap));
    }
    @android.annotation.SuppressLint({"unchecked", "RestrictedApi"})
    private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Replaces the -1L from the field initializer with the single bit 0x1.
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
            // There are no expressions to evaluate; clearing the bit makes hasPendingBindings
            // return false.
            this.dirtyFlags = 0;
        }
    }

}
