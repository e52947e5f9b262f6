/*
 * Binds a LinearLayout item wrapping one remark TextView; the layout has no data variables, so the
 * class only tracks a single pending flag. The constructor maps two slots, hands the text view to
 * the superclass and calls invalidateAll, after which executeBindings only clears that flag.
 */
package app.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.R;

public class RemarkItemBinding extends TextOnlyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The remark view is found by ID into slot 1. Slot 0, the root container, is found by its
        // tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.remark, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;

    // runtime
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirtyFlag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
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
        // No variable is stored and every id reports success; onFieldChange likewise reacts to
        // nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    public RemarkItemBinding(
          @Nullable androidx.databinding.DataBindingComponent bindingComponent
        , @NonNull View root
    ) {
        // There are two slots, 0 and 1, which is the highest index in sViewsWithIds plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RemarkItemBinding(
          @Nullable androidx.databinding.DataBindingComponent bindingComponent
        , @NonNull View root
        , Object[] bindings
    ) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Sets the single flag, so hasPendingBindings stays true until the first executeBindings
        // clears it.
        invalidateAll();
    }

}
