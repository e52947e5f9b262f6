/*
 * Binding for a vertical layout whose only work is applying window insets to the root and the app
 * bar. The constructor maps the inflated views, hands the app bar and list container to the base
 * class, then invalidates so the first executeBindings pass makes the inset call. After that, bit
 * 0x1 is set again only by invalidateAll.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AppBarListBinding extends AppBarContainerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Two views are looked up by id and stored at slots 1 and 2; slot 0 is the root, which is
        // why mapBindings is asked for three slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.appBar, 1);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.ll_listview, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public AppBarListBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AppBarListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones starting value of the field is replaced
                // by the single bit that executeBindings tests.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so an invalidateAll that arrives
            // while binding is running is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyWindowInsets(this.rootLayout, this.appBar, null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
